/*
 * Holds one player's profile: name, sex, score, level, star rating, a per-level medal array and
 * three audio choice indices. A new player is built from a name and filled with defaults by init.
 * A returning player is rebuilt from stored values, with the medal array passed as a
 * comma-separated string. save turns every field except playerId into strings and writes them
 * through PlayManager as record 1. setGold stores one medal result and recomputes star from all
 * medals.
 */
package com.melsadex.game.pushbox.user;

import com.melsadex.game.pushbox.util.Toolkit;

import java.io.IOException;
import java.util.Random;

public class Player {
	private String name;
	private int score;
	private int level;
	private int sex;
	private int star;
	private int[] gold;
	private int playerId;
	private int sound;
	private int vIndex;
	private int lIndex;
	private int bIndex;
	
	
	protected Player(String name){
		this.name = name;
		init();
	}
	
	protected Player(String name,int sex,int score,int level,int star,String gold,int sound,int vIndex,int lIndex,int bIndex){
		this.name = name;
		this.sex = sex;
		this.score = score;
		this.level = level;
		this.star = star;
		this.gold = goldInt(gold);
		this.sound = sound;
		this.vIndex = vIndex;
		this.lIndex = lIndex;
		this.bIndex = bIndex;
	}
	
	public void init(){
		  Random ran = new Random();
		  // nextInt(100)%2 is 0 or 1, so sex starts as 1 or 2.
		  sex = ran.nextInt(100)%2+1;
		  score = 0;
		  level = 0;
		  star  = 0;		
		  // 100 slots, all 0; a restored player gets as many slots as the stored string has
		  // pieces.
		  gold  = new int[100];
		  playerId = 0;
		  sound = 1;
		  vIndex = 1;
		  // These defaults fall in the ranges that Music's playVSound (1-3), playLSound (4-6) and
		  // playBSound (7-9) act on.
		  lIndex = 4;
		  bIndex = 7;
		  
	}
	
	/**
	 * Parses each comma-separated piece as one int, so "1,0,3" becomes {1,0,3}; a non-numeric
	 * piece throws NumberFormatException.
	 */
	private int[] goldInt(String gold){
		String[] str = Toolkit.split(gold, ",");
		int length = str.length;
		int[] num = new int[length];
		for(int i=0; i<length; i++){
			num[i] = Integer.parseInt(str[i]);
		}
		return num;
	}
	
	//保存玩家的数据

	public synchronized void save() {
		try {
			// Fields go out as strings in the same order as the restoring constructor's
			// parameters, so changing one order means changing the other; playerId is not part of
			// the record.
			byte[] bytWrite = PlayManager.getInstance().serializeP(name, String.valueOf(sex), String.valueOf(score), 
					String.valueOf(level), String.valueOf(star), 
					getGoldStr(), String.valueOf(sound),String.valueOf(vIndex),
					String.valueOf(lIndex), String.valueOf(bIndex) );
			// An IOException is only logged, so the caller is not told that the save failed.
			PlayManager.getInstance().saveRecordStore(bytWrite, 1, PlayManager.record);
		} catch (IOException e) {
			System.out.println("[JAVA] IOException " + e.getMessage());
		}
	}
	
	public int getSex(){
		return sex;
	}
	
	public void setSex(int sex){
		this.sex = sex;
	}
	
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	
	public String getName() {
		return name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public int getGold(int index) {
		return gold[index];
	}

	
	public void setGold(int i, int getGold) {
		this.gold[i] = getGold;
		int goldLength = gold.length;
		int goldNum = 0;
		int argNum = 0;
		int copNum = 0;
		// Only medal values 1, 2 and 3 are counted; any other value, such as the initial 0, adds
		// nothing.
		for(int j=0; j<goldLength; j++){
			if(gold[j] == 1){
				goldNum += 1;
			}else if(gold[j] == 2){
				argNum += 1;
			}else if(gold[j] == 3){
				copNum += 1;
			}
		}
		// Medals weigh 4, 2 and 1 points, and each 80 points is one star. For example, 20 medals
		// of value 1 plus 10 of value 2 give 80+20=100, which is star 1, and 100 medals of value 1
		// give 400, which is star 5.
		int num = (goldNum<<2)+(argNum<<1)+(copNum);
		if(num < 80){
			star = 0;
		}else if(num >= 80 && num < 160){
			star = 1;
		}else if(num >= 160 && num < 240){
			star = 2;
		}else if(num >= 240 && num < 320){
			star = 3;
		}else if(num >= 320 && num < 400){
			star = 4;
		}else if(num == 400){
			star = 5;
		}
	}
	
	/**
	 * Writes the inverse of goldInt's format, with commas only between values, so {1,0,3} gives
	 * "1,0,3".
	 */
	private String getGoldStr(){
		StringBuffer strBuffer = new StringBuffer();
		int length = gold.length;
		for(int i=0; i<length; i++){
			strBuffer.append(gold[i]);
			if(i < length-1){
				strBuffer.append(",");
			}
		}
		return strBuffer.toString();
	}

	public int getPlayerId() {
		return playerId;
	}


	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	
	/**
	 * After this, save, getGold and setGold throw NullPointerException, because they read gold.
	 */
	public void destroy(){
		name = null;
		gold = null;
	}
	
	public int getBIndex(){
		return bIndex;
	}
	
	public void setBIndex(int index){
		bIndex = index;
	}
	
	public int getLIndex(){
		return lIndex;
	}
	
	public void setLIndex(int index){
		lIndex = index;
	}
	
	public int getSound(){
		return sound;
	}
	
	public void setSound(int sound){
		this.sound = sound;
	}
	
	public int getVIndex(){
		return vIndex;
	}
	
	public void setVIndex(int index){
		vIndex = index;
	}
}
