package com.melsadex.game.pushbox;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Base for views drawn by a BasicCavnas. x and y are in canvas coordinates, and canvas is set only
 * while the view is added.
 */
public abstract class CanvasChild {
	
	protected Canvas canvas;

	protected String id;

	protected int x;

	protected int y;
    
	protected int w;
	
	protected int h;
	  
	protected boolean visible = true;

	public CanvasChild(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	} 
	
	/**
	 * Showing a view repaints only its own area. Hiding it repaints the whole canvas, because
	 * repaint() does nothing once visible is false.
	 */
	public void setVisible(boolean b) {
		if (visible == b) return;
		visible = b;
		if (visible) {
			repaint();
		}else {
			if(canvas == null)return;
			canvas.repaint();	
		}
	}
	
	public boolean isVisible(){
		return visible;
	}
	
	/**
	 * 设置本视图的边界。
	 * @param w 本视图的新宽度。
	 * @param h 本视图的新高度。
	 */
	public synchronized void setBound(int x,int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	/**
	 * 获取本视图的X坐标。
	 *
	 * @return 视图X坐标。
	 */
	
	public int getX() {
		return x;
	}

	/**
	 * 获取本视图的Y坐标。
	 *
	 * @return 视图Y坐标。
	 */
	
	public int getY() {
		return y;
	}
	/**
	 * 获取本视图的宽度。
	 *
	 * @return 视图宽度。
	 */
	
	public int getWidth() {
		return w;
	}

	/**
	 * 获取本视图的高度。
	 *
	 * @return 视图高度。
	 */
	
	public int getHeight() {
		return h;
	}
 
	/**
	 * Handle button pressed events.
	 *
	 * @param keyCode The keycode that was pressed.
	 */
	protected void keyPressed(int keyCode) {
		
	}

	/**
	 * Handle button released events.
	 *
	 * @param keyCode The keycode that was released.
	 */
  	protected void keyReleased(int keyCode) {
		
  	}
	   
 
	/**
	 * Paint the view to the Graphics context.
	 *
	 * @param g The Graphics context.
	 * @see #repaint()
	 * @see #repaint(int, int, int, int)
	 */
	public abstract void paint(Graphics g);

	/**
	 * Repaint the entire area of this view on its canvas, if it has a
	 * canvas and is visible.
	 *
	 * @see #repaint(int, int, int, int)
	 */
    public final void repaint() {
        repaint(0, 0, w, h);
    }

	/**
	 * Repaint a subset of this view's area on its canvas, if it has a
	 * canvas and is visible. The rectangle is relative to the view.
	 *
	 * @param x0 The X location of the top-left of the repaint rectangle.
	 * @param y0 The Y location of the top-left of the repaint rectangle.
     * @param w The width of the repaint rectangle.
	 * @param h The height of the repaint rectangle.
     * @see #repaint()
	 */
    public final synchronized void repaint(int x0, int y0, int w, int h) {
        // The rectangle is shifted by the view's origin: a view at (10,20) repainting (5,5,8,8)
        // asks the canvas for (15,25,8,8). Nothing happens while the view is detached or hidden.
        if (canvas != null && visible)
            canvas.repaint(this.x + x0, this.y + y0, w, h);
    }
}
