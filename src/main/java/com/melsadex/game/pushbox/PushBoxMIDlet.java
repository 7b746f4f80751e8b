/*
 * MIDlet entry point that switches the display between the main, menu and game canvases by command
 * string. startApp opens the main canvas. showDisplayable creates each canvas on first use and
 * then reuses it, refreshes the menu or map data, hands the canvas to the Display, and calls its
 * run on the caller's thread. The static midlet reference set in the constructor is what the
 * Display lookup uses.
 */
package com.melsadex.game.pushbox;

import com.melsadex.game.pushbox.main.MainCanvas;
import com.melsadex.game.pushbox.ui.GameCanvas;
import com.melsadex.game.pushbox.ui.MenuCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class PushBoxMIDlet extends MIDlet {
	public static PushBoxMIDlet midlet;
	/**
	 * 跳转字符串
	 */
	public static final String ACTIVE_MAIN = "active_main";

	public static final String ACTIVE_MENU = "active_menu";

	public static final String ACTIVE_GAME = "active_game";
	MainCanvas mainDisplayable;
	MenuCanvas menuDisplayable;
	GameCanvas gameDisplayable;
	
	public PushBoxMIDlet(){
		PushBoxMIDlet.midlet = this;
	}
	protected void destroyApp(boolean b) throws MIDletStateChangeException {
	
	}

	protected void pauseApp() {
	
	}

	protected void startApp() throws MIDletStateChangeException {
		showDisplayable(ACTIVE_MAIN);
	}
	

	/**
	 * Commands are compared by reference to the ACTIVE_ constants, so callers pass those
	 * constants; null, empty or any other string does nothing.
	 */
	public synchronized void showDisplayable(String cmd) {
		if (cmd == null || "".equals(cmd)) {
			return;
		} else {
			if (cmd == ACTIVE_MAIN) {
				if(mainDisplayable == null){
					mainDisplayable = new MainCanvas();
				}
				showDisplayable(mainDisplayable);
				mainDisplayable.run();
			} else if (cmd == ACTIVE_MENU) {
				if(menuDisplayable == null){
					menuDisplayable = new MenuCanvas();
				}
				menuDisplayable.setMenuInfo();
				showDisplayable(menuDisplayable);
				menuDisplayable.run();
			}else if (cmd == ACTIVE_GAME) {
				if(gameDisplayable == null){
					gameDisplayable = new GameCanvas();
				}
				gameDisplayable.setMapInfo();//走到此这时才设置好读的是哪个地图,切记
				showDisplayable(gameDisplayable);
				gameDisplayable.run();
			}
		}
	}

	void showDisplayable(Displayable d) {
		if (d == null) {
			return;
		}
		Display.getDisplay(midlet).getCurrent();
		Display.getDisplay(midlet).setCurrent(d);
	}


	/**
	 * notifyDestroyed is called first, and a MIDletStateChangeException from destroyApp is
	 * ignored.
	 */
	public void exit() {
		try {
		notifyDestroyed();
		destroyApp(true);
		} catch (MIDletStateChangeException ex) {
		}
	}
}
