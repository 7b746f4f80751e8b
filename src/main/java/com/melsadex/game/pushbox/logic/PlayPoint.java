/*
 * Player position and facing for Logic, which updates the held Point in place; facing uses the
 * DIR_ constants and defaults to DIR_DOWN.
 */
package com.melsadex.game.pushbox.logic;

import com.melsadex.game.pushbox.util.Point;

public class PlayPoint{
	public static final int DIR_UP = 1;
	public static final int DIR_DOWN = 2;
	public static final int DIR_LEFT = 3;
	public static final int DIR_RIGHT = 4;
	
	int direct;
	Point p;
	
	PlayPoint(Point p){
		this(p,DIR_DOWN);
	}
	PlayPoint(Point p,int direct){
		this.p = p;
		this.direct = direct;
	}
	/**
	 * 设置地图点.
	 * 
	 * @param p
	 */
	public void setPoint(Point p){
		this.p = p;
	}
	
	public Point getPoint(){
		return p;
	}
	/**
	 * 设置方向.
	 * 
	 * @param direct
	 */
	public void setDirect(int direct){
		this.direct = direct;
	}
	/**
	 * 获得方向.
	 */
	public int getDirect(){
		return direct;
	}
}
