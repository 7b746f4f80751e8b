/*
 * Lets the user edit sound settings on a panel with twelve focus slots: a mute toggle, three rows
 * of three choices, a save slot and a discard slot. init copies the default player's choices and
 * sound flag into the fields and applies mute. keyPressed moves focus and edits the fields,
 * previewing choices through Music, and only slot 10 writes them back to the player and saves.
 * paint draws the background, the focus marker and one marker for each current choice.
 */
package com.melsadex.game.pushbox.main;

import com.melsadex.game.pushbox.CanvasChild;
import com.melsadex.game.pushbox.user.PlayManager;
import com.melsadex.game.pushbox.user.Player;
import com.melsadex.game.pushbox.util.Desplitor;
import com.melsadex.game.pushbox.util.Music;

import javax.microedition.lcdui.Graphics;

public class AudioCanvas extends CanvasChild {
	
	/**
	 * Slot 0 is the mute toggle, 1–3, 4–6 and 7–9 are the choice rows, 10 saves and 11 discards.
	 */
	private int selectIndex;
	/**
	 * Each choice keeps its raw slot number (vIndex 1–3, lIndex 4–6, bIndex 7–9), and painting
	 * subtracts the row's first slot to find the column.
	 */
	private int vIndex;
	private int lIndex;
	private int bIndex;
	
	/**
	 * True means muted, the inverse of the player's sound flag, where 0 is off.
	 */
	private boolean isClose;
	
	Player player;

	public AudioCanvas(String id) {
		super(id);
		init();
	}

	protected void init() {
		player = PlayManager.getInstance().getDefaultPlayer();
		vIndex = player.getVIndex();
		lIndex = player.getLIndex();
		bIndex = player.getBIndex();
		selectIndex = 0;
		
		if(player.getSound() == 0)
			isClose = true;
		else
			isClose = false;
		Music.getInstance().setMute(isClose);

	}

	protected void keyPressed(int keyCode) {
		switch (keyCode) { 
		case -1:
		case 38:
			// Moving up from 11 gives 8, which is pulled to 7. Results at or below 0, such as 2
			// minus 3, clamp to the toggle.
			selectIndex -= 3;
			if(selectIndex == 8)
				selectIndex = 7;
			if(selectIndex <= 0)
				selectIndex = 0;
			repaint();
			break;
		case -2:
		case 40:
			// From the toggle, 0 plus 3 is corrected to slot 1. Overshoots such as 9 plus 3 clamp
			// to 10.
			selectIndex += 3;
			if(selectIndex == 3)
				selectIndex = 1;
			if(selectIndex > 10)
				selectIndex = 10;
			repaint();
			break;
		case -4:
		case 39:
			selectIndex++;
			if(selectIndex > 11)
				selectIndex = 0;
			repaint();
			break;
		case -3:
		case 37:
			selectIndex--;
			if(selectIndex < 0)
				selectIndex = 10;
			repaint();
			break;
		case 10:
		case 13:
			switch(selectIndex){
			case 0:
				// Only the local flag flips here; Music's mute changes when slot 10 saves.
				if(isClose)
					isClose = false;
				else
					isClose = true;
				break;
			case 1:
			case 2:
			case 3:
				// The preview plays at once, but the player keeps the old value until slot 10 is
				// chosen.
				vIndex = selectIndex;
				Music.getInstance().playVSound(vIndex);
				break;
			case 4:
			case 5:
			case 6:
				lIndex = selectIndex;
				Music.getInstance().playLSound(lIndex);
				break;
			case 7:
			case 8:
			case 9:
				bIndex = selectIndex;
				Music.getInstance().playBSound(bIndex);
				break;
			case 10:
				selectIndex = 0;
				player.setVIndex(vIndex);
				player.setLIndex(lIndex);
				player.setBIndex(bIndex);
				if(isClose)
					player.setSound(0);
				else
					player.setSound(1);
				player.save();
				Music.getInstance().setMute(isClose);
				
				break;
			case 11:
				// Discards edits by reloading every value from the player.
				selectIndex = 0;
				vIndex = player.getVIndex();
				lIndex = player.getLIndex();
				bIndex = player.getBIndex();
				if(player.getSound() == 0)
					isClose = true;
				else
					isClose = false;
				break;
			}
			repaint();
			break;
		default:
         break;
		}
	}

	protected void paintSound(Graphics g){
		g.drawImage(Desplitor.getInstance().sound_bg, x, y, 0);
		drawSelectFocus(g, x, y, selectIndex);
		paintCloseSound(g, isClose);
		paintVSound(g, vIndex);
		paintLSound(g, lIndex);
		paintBSound(g, bIndex);
	}
	
	protected void paintCloseSound(Graphics g, boolean isClose){
		if(isClose)
			g.drawImage(Desplitor.getInstance().select_bg, x + 282, y + 79, Graphics.TOP|Graphics.LEFT);
	}
	
	protected void paintVSound(Graphics g, int index){
		// Columns start at x+172 and step by 160, so vIndex 3 draws at x+492.
		g.drawImage(Desplitor.getInstance().select_bg, x + 172+ 160*(index - 1), y + 141, Graphics.TOP|Graphics.LEFT);
	}

	protected void paintLSound(Graphics g, int index){
		g.drawImage(Desplitor.getInstance().select_bg, x + 172+ 160* (index - 4), y + 191, Graphics.TOP|Graphics.LEFT);
	}
	
	protected void paintBSound(Graphics g, int index){
		g.drawImage(Desplitor.getInstance().select_bg, x +172+ 160* (index - 7) , y +237, Graphics.TOP|Graphics.LEFT);
	}
	
	public void drawSelectFocus(Graphics g, int x, int y, int index){
		switch(index){
		case 0:
			x += 282;
			y += 79;
			g.drawImage(Desplitor.getInstance().select_focus, x, y, Graphics.TOP|Graphics.LEFT);
			break;
		case 1:
		case 2:
		case 3:
			x =x +  172 + 160*(index - 1);
			y += 141;
			g.drawImage(Desplitor.getInstance().select_focus, x, y, Graphics.TOP|Graphics.LEFT);
			break;
		case 4:
		case 5:
		case 6:
			x =x + 172  + 160*(index - 4);
			y += 191;
			g.drawImage(Desplitor.getInstance().select_focus, x, y, Graphics.TOP|Graphics.LEFT);
			break;
		case 7:
		case 8:
		case 9:
			x =x + 172  + 160*(index - 7);
			y += 237;
			g.drawImage(Desplitor.getInstance().select_focus, x, y, Graphics.TOP|Graphics.LEFT);
			break;
		case 10:
			x += 196;
			y += 291;
			g.drawImage(Desplitor.getInstance().sound_sure, x, y, Graphics.TOP|Graphics.LEFT);
			break;
		case 11:
			x += 363;
			y += 291;
			g.drawImage(Desplitor.getInstance().sound_exit, x, y, Graphics.TOP|Graphics.LEFT);
			break;
		default:
			break;
		}
	}
	
	public void paint(Graphics g){
		paintSound(g);
	}
	
	public int getSelectIndex(){
		return selectIndex;
	}
}
