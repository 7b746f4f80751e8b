/*
 * Picks one of ten fixed player names at random through a lazily created singleton.
 */
package com.melsadex.game.pushbox.util;

import java.util.Random;

public class PlayerName {
	static PlayerName me;
	/**
	 * Ten names written as Unicode escapes, read only by getPlayerName.
	 */
	private static String Player_1="\u897f\u74dc";
	private static String Player_2="\u6728\u74dc";
	private static String Player_3="\u751c\u74dc";
	private static String Player_4="\u82e6\u74dc";
	private static String Player_5="\u5357\u74dc";
	private static String Player_6="\u4e1c\u74dc";
	private static String Player_7="\u9752\u74dc";
	private static String Player_8="\u9ec4\u74dc";
	private static String Player_9="\u4e1d\u74dc";
	private static String Player_10="\u7b0b\u74dc";
	
	public static PlayerName getInstance(){
		if(me == null){
			me = new PlayerName();
		}
		return me;
	}
	
	/**
	 * nextInt(10) yields 0 to 9, and case n returns Player_(n+1), so every draw hits a case and
	 * the empty default is never returned; each call makes a new Random.
	 */
	public String getPlayerName(){
		Random ran = new Random();
		int num = ran.nextInt(10);
		String str="";
		switch(num){
		case 0:
			str = Player_1;
			break;
		case 1:
			str = Player_2;
			break;
		case 2:
			str = Player_3;
			break;
		case 3:
			str = Player_4;
			break;
		case 4:
			str = Player_5;
			break;
		case 5:
			str = Player_6;
			break;
		case 6:
			str = Player_7;
			break;
		case 7:
			str = Player_8;
			break;
		case 8:
			str = Player_9;
			break;	
		case 9:
			str = Player_10;
			break;
		}
		
		return str;
	}

}
