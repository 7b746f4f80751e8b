/*
 * Full-screen MIDP canvas that keeps an ordered list of CanvasChild views and paints them over a
 * background, while subclasses add setup through initCanvas and work through run. Each paint first
 * fills the screen black or draws the background image at the top-left, then calls every child's
 * paint in list order, so children added later draw on top.
 */
package com.melsadex.game.pushbox;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BasicCavnas extends Canvas   implements Runnable{
	Vector childs;
	
	Image backgroundImg;
	
	protected BasicCavnas(){
		setFullScreenMode(true);
		childs = new Vector();
		initCanvas();
	}
	
	/**
	 * Removing the view before appending it keeps each view in the list once, and moves a re-added
	 * view to the end so it paints last.
	 */
	public void add(CanvasChild view) {
		if (view == null)
			return;
		childs.removeElement(view);
		childs.addElement(view);
		view.canvas = this;
	}
	
	public void remove(CanvasChild view) {
		if (view == null || !childs.contains(view))
			return;
		childs.removeElement(view);
		view.canvas = null;
	}  
	
	public void run() {
	
	}
	protected void initCanvas(){
		
	}
	protected void notifyDestroy() {
		System.gc();
	}

	/**
	 * 设置画布的背景图片.
	 * 
	 * @param b
	 */
	public void setBackgroundImg(Image b) {
		backgroundImg = null;
		backgroundImg = b;
	}
	
	public Image getBackgroundImg(){
		return backgroundImg;
	}
	/**
	 * 画板背景绘制
	 * 
	 * @param gc
	 */
	protected void drawBackground(Graphics gc) {
		if (backgroundImg == null) {
			gc.setColor(0x000000);
			gc.fillRect(0, 0, getWidth(), getHeight());
		} else {
			gc.drawImage(backgroundImg, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}

	protected void paint(Graphics gc){
		drawBackground(gc);
		paintAllChild(gc);
	}
	
	/**
	 * 绘制
	 * 
	 * @param gc
	 */
	protected void paintAllChild(Graphics gc) {
		int num = childs.size();
		for (int i = 0; i < num; i++) {
			CanvasChild view = (CanvasChild) childs.elementAt(i);
			if (view != null) view.paint(gc);
		}
		
    }
}
