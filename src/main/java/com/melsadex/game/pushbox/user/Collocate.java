/*
 * Holds a ten-entry leaderboard of names, scores and a 0/1 flag marking the current player's
 * entry. It is built either with defaults or from three comma-separated strings read by
 * PlayManager, and saved back as three such strings into record 2 of the player record store. save
 * sorts the three arrays together by score before writing, while matches copies the default
 * player's score into the flagged slot.
 */
package com.melsadex.game.pushbox.user;

import com.melsadex.game.pushbox.util.Toolkit;

import java.io.IOException;

/**
 * 玩家积分排行列表
 * 
 *
 */
public class Collocate {
	/**
	 * 玩家索引
	 */
	private int index;
	/**
	 * 玩家名字
	 */
	private String[] name;
	
	/**
	 * 玩家通关分数
	 */
	private int[] score;
	
	/**
	 * 0与1匹配，0为不是当前玩家，1为当前玩家
	 */
	private int[] playerId;
	
	protected Collocate(){
		init();
	}
	private void init(){
		// Ten default names with zero scores and flags, the size the sort in setArray expects.
		name = new String[]{"未知","未知","未知","未知","未知","未知","未知","未知","未知","未知"};
		score = new int[10];
		playerId = new int[10];
	}
	/**
	 * Each string must split into the same number of parts, because the three arrays are indexed
	 * in parallel.
	 */
	protected Collocate(String nameStr,String scoreStr,String playerStr){
		name = Toolkit.split(nameStr, ",");
		score = strToInt(scoreStr);
		playerId = strToInt(playerStr);
	}
	
	/**
	 * 将以 ","为分割符的字符串转换为int 数组
	 * @param strInt
	 * @return
	 */
	private int[] strToInt(String strInt){
		// Any part that is not a decimal integer makes Integer.parseInt throw
		// NumberFormatException.
		String[] str = Toolkit.split(strInt, ",");
		int length = str.length;
		int[] num = new int[length];
		for(int i=0 ; i<length ; i++){
			num[i] = Integer.parseInt(str[i]);
		}
		return num;
	}
	/**
	 * Sorting first keeps the stored record in descending score order.
	 */
	public synchronized void save(){
		setArray(score, name,playerId);
		try {
			byte[] bytWrite = PlayManager.getInstance().serializeC(getNameStr(), getScoreStr(),getPlayerStr());
			PlayManager.getInstance().saveRecordStore(bytWrite, 2, PlayManager.record);
		} catch (IOException e) {
			e.printStackTrace();
			
		}
	}
	/**
	 * Clears every current-player flag and stores the list without re-sorting.
	 */
	public synchronized void reset(){
		playerId = new int[10];
		try {
			byte[] bytWrite = PlayManager.getInstance().serializeC(getNameStr(), getScoreStr(),getPlayerStr());
			PlayManager.getInstance().saveRecordStore(bytWrite, 2, PlayManager.record);
		} catch (IOException e) {
			e.printStackTrace();
			
		}
	}
	/**
	 * Returns on the first slot flagged 1 and records its position in index; without a flag
	 * nothing changes and false is returned.
	 */
	public boolean matches(){
		int length = playerId.length;
		for(int i=0 ; i<length ; i++){
			if(playerId[i] == 1){
				score[i] = PlayManager.getInstance().getDefaultPlayer().getScore();
				index = i;
				return true;
			}
		}
		return false;
	}
	/**
	 * 通过冒泡排序法将同步后的分数进行排列
	 * @param score
	 * @param name
	 * @param playerId
	 */
	private final void setArray(int[] score,String[] name,int[] playerId){
		int a = 0 ;
		String str = "";
		int pl = 0;
		// Bubble sort over exactly ten entries that swaps score, name and flag together, so each
		// entry keeps its own name and flag; scores 5 and 9 in slots 0 and 1 swap so 9 leads.
		for(int i = 0 ;i<10; i++){
			for(int j = 9 ; j>i ; j--){
				// The strict comparison leaves equal scores in their current order.
				if(score[j]>score[j-1]){
					a = score[j];
					str = name[j];
					pl = playerId[j];
					//int
					score[j]=score[j-1];
					playerId[j]=playerId[j-1];
					//
					name[j] = name[j-1];
					score[j-1] = a;
					playerId[j-1] = pl;
					//
					name[j-1] = str;
					
				}
			}
		}
	}
	/**
	 * Returns the live array, so changes by the caller alter this list.
	 */
	public String[] getName() {
		return name;
	}
	/**
	 * @param index
	 * @param name 不能有","
	 */
	public void setName(int index ,String name) {
		this.name[index] = name;
	}
	public int getScore(int index) {
		return score[index];
	}
	public void setScore(int index,int score) {
		this.score[index] = score;
	}
	public int[] getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int index,int playerId) {
		this.playerId[index] = playerId;
	}
	/**
	 * 转换为以","分隔的字符串，用于存入RecordStore
	 * 
	 * @return
	 */
	public String getNameStr() {
		// Joins with commas, so a name containing a comma would split into extra entries when read
		// back.
		StringBuffer strBuffer = new StringBuffer();
		int length = name.length;
		for(int i=0 ; i<length ; i++){
			strBuffer.append(name[i]);
			if(i<length-1){
				strBuffer.append(",");
			}
		}
		return strBuffer.toString();
	}
	public String getScoreStr() {
		StringBuffer strBuffer = new StringBuffer();
		int length = score.length;
		for(int i=0 ; i<length ; i++){
			strBuffer.append(score[i]);
			if(i<length-1){
				strBuffer.append(",");
			}
		}
		return strBuffer.toString();
	}
	public String getPlayerStr() {
		StringBuffer strBuffer = new StringBuffer();
		int length = playerId.length;
		for(int i=0 ; i<length ; i++){
			strBuffer.append(playerId[i]);
			if(i<length-1){
				strBuffer.append(",");
			}
		}
		return strBuffer.toString();
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	
	
}
