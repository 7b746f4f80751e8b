/*
 * Describes one level as set up in a properties table. The constructor looks up the level ID to
 * get a comma-separated list of map IDs, then loads four border images from keys built on that
 * same ID. The map IDs are later turned into maps by the manager. The images serve the
 * level-selection screen in its focused, unfocused, selected and unselected states.
 */
package com.melsadex.game.pushbox.map;

import com.melsadex.game.pushbox.util.ImageUtil;
import com.melsadex.game.pushbox.util.Properties;
import com.melsadex.game.pushbox.util.Toolkit;

import javax.microedition.lcdui.Image;

/**
 * <p>
 * 仓库工人游戏关卡
 * </p>
 * <p>
 * 关卡的地图ID及各状态图片均取自配置文件。
 * </p>
 * 
 */
public class GameLevel {
    String id;
    String[] mapIds;
    Image unfocusImg;
    Image focusImg;
    Image selectunFocusImg;
    Image selectFocusImg;

    protected GameLevel(String id, Properties config) {
        this.id = id;
        // The value under the bare ID is the map list; for example "m1,m2,m3" yields three map
        // IDs.
        String txt = config.getProperty(id);
        this.mapIds = Toolkit.split(txt, ",");
        // Image keys append a suffix to the ID, so level1 reads level1_img, level1_fimg,
        // level1_s_img and level1_s_fimg.
        this.unfocusImg = ImageUtil.getImage(config.getProperty(id + "_img"));
        this.focusImg = ImageUtil.getImage(config.getProperty(id + "_fimg"));
        this.selectunFocusImg = ImageUtil.getImage(config
                .getProperty(id + "_s_img"));
        this.selectFocusImg = ImageUtil.getImage(config.getProperty(id
                + "_s_fimg"));

    }

    /**
     * 获取关卡的ID
     * 
     * @return 关卡的ID
     */
    public String getID() {
        return this.id;
    }

    /**
     * 获取带选择的Square
     * 
     * <p>
     * 带选择的Square为代被选中时的关卡边框。
     * </p>
     * 
     * @return
     */
    public Image getSelectFocusImg() {
        return this.selectFocusImg;
    }

    /**
     * 获取未被选中的borderImage
     * 
     * @return
     */
    public Image getSelectUnFocusImg() {
        return this.selectunFocusImg;
    }

    /**
     * 获取被选中时的关卡边框。
     * 
     * @return
     */
    public Image getFocusImg() {
        return this.focusImg;
    }

    /**
     * 获取未被选中时的关卡边框。
     * 
     * @return
     */
    public Image getUnFocusImg() {
        return this.unfocusImg;
    }

    /**
     * 获取指定索引的地图ID
     * 
     * <p>
     * 关联的ID，取自配置文件：sysconfig.properties
     * </p>
     * 
     * @param index
     * @return
     */
    public String getMapID(int index) {
        // The bounds check goes through numOfAllMaps, so a level with no map list returns null
        // instead of indexing a null array.
        if (index < 0 || index >= numOfAllMaps())
            return null;
        return mapIds[index];
    }

    /**
     * 该关卡中共有多少地图
     * 
     * @return
     */
    public int numOfAllMaps() {
        if (mapIds == null)
            return 0;
        return mapIds.length;
    }
}
