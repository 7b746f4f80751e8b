/*
 * A lazily created single instance reads the system properties once and builds a GameLevel for
 * each ID listed under the level key. It then turns map IDs into Map objects through a cache that
 * holds at most two maps.
 */
package com.melsadex.game.pushbox.map;

import com.melsadex.game.pushbox.util.Properties;
import com.melsadex.game.pushbox.util.Toolkit;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>
 * 地图管理器
 * </p>
 * <p>
 * 单例模式。最多缓存两个地图，缓存满时销毁并清空已缓存的地图。
 * </p>
 */
public final class MapManager {
	public static final String SYSTEM_CONFIG_FILE = "/sysconfig.properties";// 系统配置文件的名称
	Properties config;
	static MapManager manager;
	GameLevel[] allLevels;
	Hashtable maping = new Hashtable(2);

	public static final MapManager getInstance() {
		if (manager == null)
			manager = new MapManager();
		return manager;
	}

	protected MapManager() {
		this.config = new Properties();
		InputStream is = this.getClass().getResourceAsStream(SYSTEM_CONFIG_FILE);
		try {
			config.load(is);
		} catch (IOException e) {
		}
		// Runs even if loading threw, because that IOException is swallowed.
		initConfig();
	}

	/**
	 * 初始化所有的配置文件
	 * 
	 */
	void initConfig() {
		String[] levels = Toolkit.split(config.getProperty("level"), ",");
		this.allLevels = new GameLevel[levels.length];
		for (int i = 0; i < allLevels.length; i++) {
			GameLevel l = new GameLevel(levels[i], this.config);
			allLevels[i] = l;
		}
	}

	/**
	 * 获取系统内的关卡
	 * 
	 * @param index
	 * @return 系统内的关卡，如果index索引越界，将返回null
	 */
	public GameLevel getGameLevel(int index) {
		if (index < 0 || index >= allLevels.length)
			return null;
		return allLevels[index];
	}

	/**
	 * 通过给定ID的Map(如果不存在,将自动通过ID获取文件路径)
	 * 
	 * @param id
	 * @return
	 */
	public Map getMap(String id) {
		if (id == null || "".equals(id))
			return null;

		Map map = (Map) maping.get(id);
		if (map == null) {
			// The map ID doubles as a property key whose value is the resource path of the map
			// file.
			String filePath = config.getProperty(id);
			map = new Map(id, filePath);
			// Eviction is all or nothing: with A and B cached, requesting C destroys both and
			// leaves only C. Map objects already returned for A or B lose their data at that
			// point.
			if (maping.size() == 2) {
				Enumeration enu = maping.elements();
				while (enu.hasMoreElements()) {
					Map m = (Map) enu.nextElement();
					m.notifyDestroy();
				}
				maping.clear();
			}
			maping.put(id, map);
		}
		return map;
	}
}
