/*
 * Drives the level-selection screen: a left column browses a group of ten maps (levelIndex 0–9),
 * and a right 3x3 grid plus one promotion item picks a map inside that group. keyPressed moves
 * focus between the column (isLevel) and the grid (isSelect), changes the indexes, sets roomState
 * and repaints. paint draws background and player only in Room_Info; every key event switches to
 * Room_Select so later repaints redraw just the column and grid. setMenuInfo loads the default
 * player that paintPlayer and paintSelect read, so it has to run before painting, and contiune
 * hands the chosen map to GameSelect.
 */
package com.melsadex.game.pushbox.ui;

import com.melsadex.game.pushbox.BasicCavnas;
import com.melsadex.game.pushbox.PushBoxMIDlet;
import com.melsadex.game.pushbox.logic.GameSelect;
import com.melsadex.game.pushbox.map.MapManager;
import com.melsadex.game.pushbox.user.PlayManager;
import com.melsadex.game.pushbox.user.Player;
import com.melsadex.game.pushbox.util.Desplitor;
import com.melsadex.game.pushbox.util.ImageUrl;
import com.melsadex.game.pushbox.util.ImageUtil;
import com.melsadex.midp.event.RCKeyEventAdapter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends BasicCavnas {
	
	/**
	 * Converts each raw key code first, so the codes the switches in keyPressed compare against
	 * are this adapter's results.
	 */
	RCKeyEventAdapter rcKey;

	GameSelect gameSelect;

	//选关功能
	private int selectIndex;
	/**
	 * Current group of ten maps, kept in 0–9; the chosen map number is levelIndex*10+selectIndex.
	 */
	private int levelIndex;
	private int selectX;
	private int selectY;
	/**
	 * Holds 40 or 38 and decides which arrow drawLevelSelect highlights: 40 the lower arrow, 38
	 * the upper one.
	 */
	private int levelKey;
	
	/**
	 * keyPressed always sets isSelect and isLevel to opposite values, so exactly one area owns the
	 * focus.
	 */
	private boolean isSelect;
	private boolean isLevel;
	
	private Player player;
	
	/**
	 * Room_Info means a full repaint including background and player; Room_Select repaints only
	 * the parts that change on a key press.
	 */
	private int roomState;
	
	private static final int Room_Info  = 0;
	private static final int Room_Select = 1;

	public MenuCanvas(){
		init();
	}
	
	/**
	 * Starts with focus in the column, group 0, grid origin at (406,126) and the lower arrow
	 * highlighted.
	 */
	public void init() {
		this.selectX = 406;
		this.selectY = 126;
		this.selectIndex = 0;
		this.levelIndex = 0;
		this.isSelect = false;
		this.isLevel = true;
		
		rcKey = new RCKeyEventAdapter();
		//同一个UP和DOWN会用到，用一个变量当UP和DOWN
		levelKey = 40;
		
		roomState = Room_Info;
	}
	
	public void setMenuInfo(){
		this.player = PlayManager.getInstance().getDefaultPlayer();
		levelKey = 40;
		roomState = Room_Info;
		
	}
	
	/**
	 * Draws the previous group above, the current group button in the middle and the next group
	 * below, each in its focused or unfocused image according to isLevel, then the two arrows.
	 */
	public void drawLevelSelect(Graphics g , int level , int levelKey , boolean isLevel){
		//1.
		g.drawImage(Desplitor.getInstance().level_up_bg, 67, 219, 0);
		if((level-1)>=0){
			if(isLevel){
				g.drawImage((MapManager.getInstance().getGameLevel(level-1)).getSelectFocusImg(), 95, 219, 0);
			}else{
				g.drawImage((MapManager.getInstance().getGameLevel(level-1)).getSelectUnFocusImg(), 95, 219, 0);
			}
		}
		
		//2
		int x = 69+((Desplitor.getInstance().level_button_focus_bg.getWidth()-Desplitor.getInstance().level_button_focus[level].getWidth())>>1);
		if(isLevel){
			g.drawImage(Desplitor.getInstance().level_button_focus_bg, 69, 287, 0);
			g.drawImage((MapManager.getInstance().getGameLevel(level)).getFocusImg(), x, 364, 0);
		}else{
			g.drawImage(Desplitor.getInstance().level_button_bg, 69, 287, 0);
			g.drawImage((MapManager.getInstance().getGameLevel(level)).getUnFocusImg(), x, 364, 0);
		}
		
		//3
		g.drawImage(Desplitor.getInstance().level_down_bg, 67, 444, 0);
		// Groups stop at 9, so at level 9 only the empty lower background is drawn, as level 0
		// shows nothing above.
		if((level+1)<=9){
			if(isLevel){
				g.drawImage((MapManager.getInstance().getGameLevel(level+1)).getSelectFocusImg(), 95, 444, 0);
			}else{
				g.drawImage((MapManager.getInstance().getGameLevel(level+1)).getSelectUnFocusImg(), 95, 444, 0);
			}
		}
		//4
		if(isLevel){
			// Values other than 40 and 38 draw no arrows while the column has focus.
			switch(levelKey){
				case 40:
					g.drawImage(Desplitor.getInstance().level_up, 149, 259, Graphics.TOP|Graphics.LEFT);
					g.drawImage(Desplitor.getInstance().level_down_focus, 149, 415, Graphics.TOP|Graphics.LEFT);
					break;
				case 38:
					g.drawImage(Desplitor.getInstance().level_up_focus, 149, 259, Graphics.TOP|Graphics.LEFT);
					g.drawImage(Desplitor.getInstance().level_down, 149, 415, Graphics.TOP|Graphics.LEFT);
					break;
			}
		}else{
			g.drawImage(Desplitor.getInstance().level_up_nofocus, 149, 259, Graphics.TOP|Graphics.LEFT);
			g.drawImage(Desplitor.getInstance().level_down_nofocus, 149, 415, Graphics.TOP|Graphics.LEFT);
		}
		
	}
	/**
	 * Only draws the focused image when the grid has focus and selectIndex is 9.
	 */
	public void drawPromotion(Graphics g , int x , int y , int index , boolean isSelect){
		if(index == 9 && isSelect){
			g.drawImage(Desplitor.getInstance().promotion_focus, x, y, Graphics.TOP|Graphics.LEFT);	
		}else{
			g.drawImage(Desplitor.getInstance().promotion, x, y, Graphics.TOP|Graphics.LEFT);
		}
	}
	/**
	 * Maps index to column index%3 and row index/3 with 265 and 123 pixel steps; index 5 gives
	 * x+530, y+123, and index 9 draws no frame here.
	 */
	public void drawSelectFocus(Graphics g , int x , int y ,int index , boolean isSelect){
		if(isSelect){
			switch(index){
				case 0:case 1:case 2:
					x+=265*index;
					g.drawImage(Desplitor.getInstance().selectImg_focus, x, y, Graphics.TOP|Graphics.LEFT);	
					break;
				case 3:case 4:case 5:
					x+=265*(index-3);y+=123;
					g.drawImage(Desplitor.getInstance().selectImg_focus, x, y, Graphics.TOP|Graphics.LEFT);	
					break;
				case 6:case 7:case 8:
					x+=265*(index-6);y+=123*2;
					g.drawImage(Desplitor.getInstance().selectImg_focus, x, y, Graphics.TOP|Graphics.LEFT);	
					break;
			}	
		}
	}

	/**
	 * Draws a number as digit images, stepping width-3 pixels per digit so neighbours overlap by
	 * three pixels.
	 */
	public void drawSelectNum(Graphics g ,int x ,int y ,int blank){
		int width = Desplitor.getInstance().select_num[0].getWidth();
		String str = Integer.toString(blank);
		// Pads single digits, so 7 is drawn as "07"; values up to 99 stay two digits.
		if(str.length()<2){
			str = "0"+str;
		}
		int digit=0;
		for(int i=0; i<str.length(); i++){
			digit = str.charAt(i)-'0';
			g.drawImage(Desplitor.getInstance().select_num[digit], x, y, 0);
			x+=(width-3);
		}
	}
	/**
	 * States 1, 2 and 3 pick the gold, arg and cop images; any other state draws nothing.
	 */
	public void drawGold(Graphics g , int x , int y ,int state){
		switch(state){
			case 3:
				g.drawImage(Desplitor.getInstance().cop, x, y, Graphics.TOP|Graphics.LEFT);	
				break;
			case 2:
				g.drawImage(Desplitor.getInstance().arg, x, y, Graphics.TOP|Graphics.LEFT);	
				break;
			case 1:
				g.drawImage(Desplitor.getInstance().gold, x, y, Graphics.TOP|Graphics.LEFT);
				break;
		}
	}
	
	/**
	 * Sex 1 selects the boy image and every other value the girl image.
	 */
	public void drawPlayer(Graphics g , int x , int y , int sex , String name){
		Image img = null;
		switch(sex){
			case 1:img=Desplitor.getInstance().boy;
				break;
			case 2:img=Desplitor.getInstance().girl;
				break;
			default:img=Desplitor.getInstance().girl;
				break;
		}
		g.drawImage(img, x, y, 0);
		// The name is centred in a fixed 222x39 box at (65,150), independent of the x and y passed
		// in.
		int strX = 65+((222-Desplitor.font.stringWidth(name))>>1);
		int strY = 150+((39-Desplitor.font.getHeight())>>1);
		
		g.setFont(Desplitor.font);
		g.setColor(0xffffff);
		g.drawString(name, strX, strY, Graphics.TOP|Graphics.LEFT);
	}
	
	public void paintPlayer(Graphics g){
		drawPlayer(g, 122, 40, player.getSex(), player.getName());
	}
	public void paintLevelSelect(Graphics g){
		drawLevelSelect(g, this.levelIndex , this.levelKey , this.isLevel);
	}
	
	/**
	 * Draws the nine cell backgrounds, the focus frame over them, then labels and medals, so the
	 * frame sits behind the text.
	 */
	public void paintSelect(Graphics g){
		int x = selectX;
		int y = selectY;
		for(int i=0; i<3; i++){
			for(int j=0; j<3; j++){
				g.drawImage(Desplitor.getInstance().selectImg, x, y, 0);
				x+=265;
			}
			x=selectX;y+=123;
		}
		
		drawSelectFocus(g, selectX, selectY, selectIndex, isSelect);
		
		x=selectX;y=selectY;
		int k=1;
		for(int i=0; i<3; i++){
			for(int j=0; j<3; j++){
				// Cell k shows map number levelIndex*10+k but reads medal slot levelIndex*10+k-1;
				// at level 2 the fifth cell shows 25 and uses slot 24, the same number contiune
				// stores for selectIndex 4.
				drawSelectNum(g, x+140, y+48, levelIndex*10+k);
				drawGold(g, x+25, y+10, player.getGold(levelIndex*10+k-1));
				x+=265;k++;
			}
			x=selectX;y+=123;
		}
		// After both loops y equals selectY+3*123, so the promotion item sits directly below the
		// last row.
		drawPromotion(g, selectX, y, selectIndex, isSelect);
	}
	
	public void keyPressed(int keyCode) {
		keyCode = rcKey.getRCAction(keyCode);
		// Switches to the main screen, but the switches below still run for the same key.
		if(keyCode==640|| keyCode ==8){
			PushBoxMIDlet.midlet.showDisplayable(PushBoxMIDlet.ACTIVE_MAIN);
		}
		
		// Column mode: up and down clamp levelIndex to 0–9, and left or right moves focus into the
		// grid at cell 0.
		if(isLevel){
			switch(keyCode){
				case 40:
				case -2:
					levelKey = 40;
					levelIndex++;if(levelIndex>9){levelIndex=9;} 
					roomState = Room_Select;
					repaint();
					break;
				case 38:
				case -1:
					levelKey = 38; 
					levelIndex--;if(levelIndex<0){levelIndex=0;}
					roomState = Room_Select;
					repaint();
					break;	
				case 37:
				case 39:
				case -3:
				case -4:
					isLevel = false;
					isSelect = true;
					selectIndex = 0;
					roomState = Room_Select;
					repaint();
					break;
				default:
					break;
			}
		}else{
			switch(keyCode){
				case 40:
				case -2:
					// Moving down from the last row (6, 7, 8 becoming 9–11) lands on the promotion
					// item; from 9 the sum is 12, which wraps to cell 0 of the next group, and at
					// group 9 it stays on 9.
					selectIndex+=3;
					if(selectIndex>9){
						if(selectIndex==10 || selectIndex==11){
							selectIndex = 9;
						}else{selectIndex = 0;levelIndex++;}
						if(levelIndex>9){levelIndex=9;selectIndex = 9;}
					}
					roomState = Room_Select;
					repaint();
					break;
				case 38:
				case -1:
					selectIndex-=3;
					// Above the top row the focus moves to the promotion item of the previous
					// group; in group 0 the negative values -1, -2, -3 map back to 2, 1, 0, so the
					// cell does not change.
					if(selectIndex<0){
						levelIndex--;
						if(levelIndex<0){
							 levelIndex=0;
							 if(selectIndex==-1){selectIndex=2;}
							 else if (selectIndex==-2){selectIndex=1;}
							 else if (selectIndex==-3){selectIndex=0;}
						}else{
							selectIndex=9;
						}
					}
					roomState = Room_Select;
					repaint();
					break;	
				case 37:
				case -3:
					selectIndex--;
					// The decremented values -1, 2, 5 and 8 come from stepping left off cells 0,
					// 3, 6 or the promotion item, and each hands focus back to the column.
					if(selectIndex<0 || selectIndex==5 || selectIndex==8 || selectIndex==2){
						selectIndex = 0 ; 
						isLevel = true ;
						isSelect = false;
						}
					roomState = Room_Select;
					repaint();
					break;
				case 39:
				case -4:
					selectIndex++;
					// Stepping right from 2 or 5 continues on the next row; only going past 9
					// returns focus to the column.
					if(selectIndex>9){
						selectIndex = 9 ;
						isLevel = true ;
						isSelect = false;
					}
					roomState = Room_Select;
					repaint();
					break;
				case 13:
				case 10:
					contiune();
					break;
			}
		}
	}
	/**
	 * Resets roomState so the next paint after returning to this screen draws the full room again.
	 */
	private void contiune(){
		roomState = Room_Info;
		GameSelect.getInstance().setLevelIndex(levelIndex);
		GameSelect.getInstance().setSelectIndex(selectIndex);
		GameSelect.getInstance().setMapNum(levelIndex*10+selectIndex);
		PushBoxMIDlet.midlet.showDisplayable(PushBoxMIDlet.ACTIVE_GAME);
	}
	private void paintBackground(Graphics g){
		g.drawImage(ImageUtil.getImage(ImageUrl.Room_Bg), 0, 0, Graphics.TOP|Graphics.LEFT);
	}
	protected void paint(Graphics g) {
		switch(roomState){
		case Room_Info:
			paintBackground(g);
			paintPlayer(g);
			paintLevelSelect(g);
			paintSelect(g);
			break;
		// Draws no background, relying on what the previous full paint left on screen.
		case Room_Select:
			paintLevelSelect(g);
			paintSelect(g);
			break;
			
		}
	}
	
	
	
}
