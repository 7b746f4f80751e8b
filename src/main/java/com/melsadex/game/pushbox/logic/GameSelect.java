/*
 * Process-wide holder of the player's choice, reached through getInstance: the level index, the
 * map index within that level, and a map count. Logic.initMapData reads the two indices to find
 * the map id, and getGameLevel looks up the level in MapManager by levelIndex.
 */
package com.melsadex.game.pushbox.logic;

import com.melsadex.game.pushbox.map.GameLevel;
import com.melsadex.game.pushbox.map.MapManager;

public class GameSelect {
	
	static GameSelect gameSelect;
	int levelIndex;//当前选择的关卡的index

	int selectIndex;//在一级关卡中选择的地图的index
	int mapNum;
	
	
	public static GameSelect getInstance(){
		if(gameSelect == null){
			gameSelect =  new GameSelect();
		}
		return gameSelect;
	}
	
	//这个gamelevl存了多个地图id
	GameLevel gamelevel;
	public GameLevel getGameLevel(){
		System.out.println("------00000"+(gamelevel == null));
		return MapManager.getInstance().getGameLevel(levelIndex);
	}
	public void setGameLevel(GameLevel gameLevel) {
		this.gamelevel = gameLevel;
	}
	public int getLevelIndex() {
		return levelIndex;
	}
	public void setLevelIndex(int index) {
		this.levelIndex = index;
	}
	
	public int getMapNum() {
		return mapNum;
	}
	public void setMapNum(int mapNum) {
		
		this.mapNum = mapNum;
	}
	public int getSelectIndex() {
		return selectIndex;
	}
	public void setSelectIndex(int index) {
		this.selectIndex = index;
	}



}
