/*
 * Drives the title screen: a loading bar, then a two-row menu of six buttons that shows the
 * ACTIVE_MENU displayable, a ranking screen, the sound panel or a help image, or exits. run does
 * the one-time loading while a thread launched by start animates the bar toward the loading value
 * and switches to the menu at maxLoading. After that, state decides both how keyPressed reads each
 * key and what paint draws. In the sound state, keys and painting go to the embedded AudioCanvas.
 */
package com.melsadex.game.pushbox.main;

import com.melsadex.game.pushbox.BasicCavnas;
import com.melsadex.game.pushbox.PushBoxMIDlet;
import com.melsadex.game.pushbox.map.MapManager;
import com.melsadex.game.pushbox.user.Collocate;
import com.melsadex.game.pushbox.user.PlayManager;
import com.melsadex.game.pushbox.user.Player;
import com.melsadex.game.pushbox.util.Desplitor;
import com.melsadex.game.pushbox.util.ImageUrl;
import com.melsadex.game.pushbox.util.ImageUtil;
import com.melsadex.game.pushbox.util.PlayerName;
import com.melsadex.midp.event.RCKeyEventAdapter;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends BasicCavnas {

	private final static int STATE_INIT   = 0;
	private final static int STATE_BUTTON = 1;
	private final static int STATE_HELP = 2;
	private final static int STATE_COLLOCATE = 3;
	private final static int STATE_CONFIG = 4;
	private final static int STATE_MAIN   = 5;
	
	RCKeyEventAdapter rcKey;

	/**
	 * Holds one of the STATE_ constants. STATE_MAIN asks for a full menu redraw, and paint changes
	 * it to STATE_BUTTON once that is done.
	 */
	int state;
	int buttonIndex;
	boolean initFinish;
	int maxLoading = 26;
	/**
	 * loading is the step run has reached and load is the step the bar shows. The thread moves
	 * load up by one toward loading, and both end at maxLoading.
	 */
	int loading;
	int load;
	int loadX = 307;
	int loadY = 510;
	int loadMaxW = 678;
	int loadMaxH = 32;

	Image gameLogo;

	Image newgameBut;		// 新游戏
	Image gogameBut;		// 进入游戏 
	Image colloBut;			// 游戏配置
	Image soundBut;			// 声音
	Image helpBut;			// 游戏帮助
	Image exitBut;			// 退出

	Image fnewgameBut;		// 新游戏
	Image fgogameBut;		// 进入游戏 
	Image fcolloBut;		// 游戏配置
	Image fsoundBut;		// 声音
	Image fhelpBut;			// 游戏帮助
	Image fexitBut;			// 退出
		
	Image loadF;
	Image loadC;
	Image loadR;
	
	boolean isSure;
	int soundIndex;
	int sureIndex;
	int soundSureIndex;
	
	AudioCanvas audio;						// 音量设置面板
	public MainCanvas(){
		initFinish = false;				// 游戏是否已经加载相关资源
		loading    = 0;
		isSure = false;
		soundIndex = 0;
		soundSureIndex = 0;
		sureIndex = -1;
	}
	
	protected void initCanvas() {
		setBackgroundImg(ImageUtil.getImage(ImageUrl.MAIN_bg));
		gameLogo = ImageUtil.getImage(ImageUrl.MAIN_logo);
		loadF = ImageUtil.getImage("/menu_img/jdt_left.gif");
		loadC = ImageUtil.getImage("/menu_img/jdt_center.gif");
		loadR = ImageUtil.getImage("/menu_img/jdt_right.gif");
		state = STATE_INIT;
		rcKey = new RCKeyEventAdapter();
	}

	public void run() {

		// initFinish is set inside start, so only the first call gets past this check.
		if(initFinish)
			return ;
		start();
		
		// Each assignment lets the bar thread advance to that step while the next stage loads.
		loading = 5;
		Player player = PlayManager.getInstance().getDefaultPlayer(); 
		Collocate collocate = PlayManager.getInstance().getDefaultCollocate();
		
		// If either is missing, both a new player under the current name and a new collocate are
		// created.
		if(player == null || collocate == null){
			player = PlayManager.getInstance().createPlayer(PlayerName.getInstance().getPlayerName());
			collocate =  PlayManager.getInstance().createCollocate();
		}	
		loading = 10;
		MapManager.getInstance();
		loading = 15;
		loadImages();
		loading = 20;
		Desplitor.getInstance();
		
		loading = maxLoading;
		
		// Centres the 680 by 351 panel. On a 1280 by 720 screen it would sit at 300, 184.
		int x = (this.getWidth() - 680) >> 1;
		int y = (this.getHeight() - 351) >> 1;
		audio = new AudioCanvas("audio");
		audio.setBound(x, y, 680, 351);
		add(audio);
		
	}
	

	private void loadImages(){
		// The f-prefixed fields hold the plain images and the unprefixed ones the _focus images.
		fnewgameBut = ImageUtil.getImage(ImageUrl.MAIN_new_gameImg);
		fgogameBut = ImageUtil.getImage(ImageUrl.MAIN_go_gameImg);
		fcolloBut = ImageUtil.getImage(ImageUrl.MAIN_collocateImg);
		fsoundBut = ImageUtil.getImage(ImageUrl.MAIN_soundImg);
		fhelpBut = ImageUtil.getImage(ImageUrl.MAIN_helpImg);
		fexitBut = ImageUtil.getImage(ImageUrl.MAIN_exitImg);
		
		newgameBut = ImageUtil.getImage(ImageUrl.MAIN_new_gameImg_focus);
		gogameBut = ImageUtil.getImage(ImageUrl.MAIN_go_gameImg_focus);
		colloBut = ImageUtil.getImage(ImageUrl.MAIN_collocateImg_focus);
		soundBut = ImageUtil.getImage(ImageUrl.MAIN_soundImg_focus);
		helpBut = ImageUtil.getImage(ImageUrl.MAIN_helpImg_focus);
		exitBut = ImageUtil.getImage(ImageUrl.MAIN_exitImg_focus);
	}
	
	public void keyPressed(int keyCode) {
		// The codes below are compared after RCKeyEventAdapter has translated them.
		keyCode = rcKey.getRCAction(keyCode);
		
		switch(state){
		case STATE_BUTTON:	// 按键
		case STATE_MAIN:
			switch(keyCode){
			case -4:
			case 39:
				// Buttons 0–2 form the top row and 3–5 the bottom. Left and right wrap between 0
				// and 5, and only the menu area is repainted, where STATE_BUTTON paints the logo
				// and buttons without the background.
				buttonIndex++;
				if(buttonIndex > 5)
					buttonIndex = 0;
				repaint(290,440, 700, 200);
			
				break;
			case -3:
			case 37:
				buttonIndex--;
				if(buttonIndex < 0)
					buttonIndex = 5;
				repaint(290,440, 700, 200);
				break;
			case -1:	
			case 38:
				// Up works only from the bottom row and down only from the top, moving to the
				// button three slots away.
				if(buttonIndex < 3)
					return;
				buttonIndex -= 3;
				repaint(290,440, 700, 200); 
				break;
			case -2:
			case 40:
				if(buttonIndex >= 3)
					return;
				buttonIndex += 3;
				repaint(290,440, 700, 200);
				break;
			case 3:
			case 640:
				// These codes jump the focus straight to the exit button.
				if(buttonIndex == 5)
					return;
				buttonIndex = 5;
				repaint(290,440, 700, 200);
				break;
			case 10:
			case 13:
				select(buttonIndex);
				break;
			}
			break;
		case STATE_HELP:
		case STATE_COLLOCATE:
			switch(keyCode){
			case 3:
			case 8:
			case 640:
				// Returning to STATE_MAIN makes paint redraw the full menu over the help or
				// ranking screen.
				state = STATE_MAIN;
				repaint(); 
				return ;
			default: break;
			}
			break;
		case STATE_CONFIG:
			// Leaves the panel without passing the key on, so the player is not saved.
			if(keyCode == 640 || keyCode == 8){
				state = STATE_MAIN;
				repaint(); 
				return;
			}
			// Enter on slot 10 or 11 is forwarded first so the panel saves or discards, then the
			// menu returns. Every other key is only forwarded.
			if((keyCode == 13 || keyCode == 10) &&
					(audio.getSelectIndex() == 10 || audio.getSelectIndex() == 11)){
				audio.keyPressed(keyCode);
				state = STATE_MAIN;
				repaint();
				return;
			}
			audio.keyPressed(keyCode);
			break;
		}
	}

	
	/**
	 * A new game replaces the default player and resets the collocate. It then calls audio.init so
	 * the panel shows the new player's settings before the game menu opens.
	 */
	public synchronized void select(int index){
		switch(index){
		case 0:	// 新游戏
			state = STATE_MAIN;
			String name = PlayerName.getInstance().getPlayerName();
			PlayManager.getInstance().createPlayer(name);
			PlayManager.getInstance().resetCollocate();
			audio.init();
			PushBoxMIDlet.midlet.showDisplayable(PushBoxMIDlet.ACTIVE_MENU); 
			break;
		case 1:	// 进入游戏
			state = STATE_MAIN;
			PushBoxMIDlet.midlet.showDisplayable(PushBoxMIDlet.ACTIVE_MENU); 
			break;
		case 2:	// 配置
			state = STATE_COLLOCATE;
			repaint();
			break;
		case 3:	// 声音设置
			state = STATE_CONFIG;
			repaint();
			break;
		case 4:	// 帮助
			state = STATE_HELP;
			repaint();
			break;
		case 5:	// 退出
			PushBoxMIDlet.midlet.exit(); 
			break;
		}
	}
	/**
	 * Only the first call launches the thread. The thread steps load up to loading, repainting and
	 * flushing the bar area each step, and sleeps 300 ms whenever it has caught up. On reaching
	 * maxLoading it resets the focus, switches to STATE_MAIN and drops the bar images.
	 */
	protected synchronized void start(){
		if(!initFinish) {
			initFinish = true;
		}
		else{
			return;
		}

		new Thread(new Runnable(){
			public void run() {
				load = 0;
				while(load <= maxLoading) {
					if(load < loading){
						load++;					// 前加载
						MainCanvas.this.repaint(loadX, loadY, loadMaxW, loadMaxH);
						MainCanvas.this.serviceRepaints();
					}else{
						if(load == maxLoading){
							buttonIndex   = 0;
							state = STATE_MAIN;
							MainCanvas.this.repaint();
							// With the pieces nulled, any later drawLoading call falls back to the
							// flat grey bar.
							loadF = null;
							loadC = null;
							loadR = null;
							break;
						}
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
						}
					}
				}
			}
		}).start();
	}
	protected void paint(Graphics g){
		switch(state){
		case STATE_INIT: 
			drawBackground(g); 
			drawGameLogo(g);
			drawLoading(g, load);
			break; // 初始化场景背景
		case STATE_BUTTON:	// 按键
			drawGameLogo(g);
			drawMenu(g, buttonIndex); 
			break;
		case STATE_HELP:  // 帮助
			drawHelpBackground(g);
			break;
		case STATE_COLLOCATE: // 配置信息
			drawCollocateBackground(g);
			paintGameInfo(g);
			drawCollocateInfo(g);
			break;
		case STATE_CONFIG: 	// 声音设置
			audio.paint(g);
			break;
		case STATE_MAIN:
			drawBackground(g);
			drawGameLogo(g);
			drawMenu(g, buttonIndex); 
			state = STATE_BUTTON;
			break;
		}
	}
	protected void drawLoading(Graphics g , int pro){
		// This fallback runs when any bar piece is missing. Width is (pro+2) steps of 678/26,
		// which integer division makes 26 px, so pro 10 gives 312 px and pro 26 gives 728, capped
		// at 678.
		if(loadF == null || loadC == null || loadR == null){
			pro += 2;
			int p = pro*(loadMaxW/maxLoading);
			if(p > loadMaxW)
				p = loadMaxW;
			g.setColor(0x636363);
			g.fillRect(loadX, loadY, p, loadMaxH);
		}else{
			int fw = loadF.getWidth();
			int cw = loadC.getWidth();
			int dx = loadX;
			g.drawImage(loadF, dx, loadY, Graphics.TOP|Graphics.LEFT);
			dx += fw;
			// Otherwise draws the left cap, one centre tile per step and the right cap, so the bar
			// grows with pro.
			for(int i=0; i<pro; i++){
				g.drawImage(loadC, dx, loadY, Graphics.TOP|Graphics.LEFT);
				dx += cw;
			}
			g.drawImage(loadR, dx, loadY, Graphics.TOP|Graphics.LEFT);
		}
	}
	protected void drawGameLogo(Graphics g){
		if(gameLogo == null)
			return ;
		g.drawImage(gameLogo, 275, 58, Graphics.TOP|Graphics.LEFT);
	}
	
	/**
	 * Draws the six plain images at columns 293, 531 and 768 and rows 447 and 552, then overlays
	 * the focus image on the selected button. A null image skips only its own draw.
	 */
	protected void drawMenu(Graphics g, int index){
			
		if(fnewgameBut != null)
			g.drawImage(fnewgameBut, 293, 447, Graphics.TOP|Graphics.LEFT);
		if(fgogameBut != null)
			g.drawImage(fgogameBut, 531, 447, Graphics.TOP|Graphics.LEFT);
		if(fcolloBut != null)
			g.drawImage(fcolloBut, 768, 447, Graphics.TOP|Graphics.LEFT);
		
		if(fsoundBut != null)
			g.drawImage(fsoundBut, 293, 552, Graphics.TOP|Graphics.LEFT);
		if(fhelpBut != null)
			g.drawImage(fhelpBut, 531, 552, Graphics.TOP|Graphics.LEFT);
		if(fexitBut != null)
			g.drawImage(fexitBut, 768, 552, Graphics.TOP|Graphics.LEFT);
		

		switch(index){
		case 0:
			if(newgameBut == null)
				return ;
			g.drawImage(newgameBut, 293, 447, Graphics.TOP|Graphics.LEFT);
			break;
		case 1:
			if(gogameBut == null)
				return ;
			g.drawImage(gogameBut, 531, 447, Graphics.TOP|Graphics.LEFT);
			break;
		case 2: 
			if(colloBut == null)
				return ;
			g.drawImage(colloBut, 768, 447, Graphics.TOP|Graphics.LEFT);
			break;
		case 3: 
			if(soundBut == null)
				return ;
			g.drawImage(soundBut, 293, 552, Graphics.TOP|Graphics.LEFT);
			break;
		case 4: 
			if(helpBut == null)
				return ;
			g.drawImage(helpBut, 531, 552, Graphics.TOP|Graphics.LEFT);
			break;
		case 5: 
			if(exitBut == null)
				return ;
			g.drawImage(exitBut, 768, 552, Graphics.TOP|Graphics.LEFT);
			break;
		}
	}
	
	protected void drawHelpBackground(Graphics g){
		Image img = ImageUtil.getImage(ImageUrl.MAIN_helplogo);
		if(img == null)
			return ;
		g.drawImage(img, 225, 0, Graphics.TOP|Graphics.LEFT); 
		img=null;
	}
	
	protected void drawCollocateBackground(Graphics g){
		Image img = ImageUtil.getImage(ImageUrl.Room_Bg);
		if(img != null){
			g.drawImage(img, 0, 0, Graphics.TOP|Graphics.LEFT);
			img = null;
		}
		img = ImageUtil.getImage(ImageUrl.player_score);
		if(img != null)
			g.drawImage(img, 55, 200, Graphics.TOP|Graphics.LEFT);
			img = null;
		img = ImageUtil.getImage(ImageUrl.MAIN_collocate);
		if(img != null)
		g.drawImage(img, 368, 23, Graphics.TOP|Graphics.LEFT);
			img = null;
	}
	
	protected void drawCollocateInfo(Graphics g){
		Collocate collocate = PlayManager.getInstance().getDefaultCollocate();
		Font font = Desplitor.font;
		g.setFont(font);
		g.setColor(0xFFFFFF);
		
		int width1 = 0, width2 = 0, width3 = 0, y = 164, fontY = 0;
		String num = "", name = "", score = "";
		// Draws ten rows 45 px apart from y 164 and expects at least ten names. Rank, name and
		// score are centred in columns 140, 486 and 146 wide starting at 387, 527 and 1013, so a
		// 10 px rank lands at 387 + 65 = 452.
		for(int i = 0; i < 10; i++){
			num = String.valueOf(i+1);
			name = collocate.getName()[i];
			score = String.valueOf(collocate.getScore(i));
			width1 = 140 - font.stringWidth(num); width1 >>= 1;
			width2 = 486 - font.stringWidth(name); width2 >>= 1;
			width3 = 146 - font.stringWidth(score); width3 >>= 1;
			fontY = y + ((45 - font.getHeight()) >> 1);
			g.drawString(num, 387 + width1, fontY, Graphics.TOP|Graphics.LEFT);
			g.drawString(name, 527 + width2, fontY, Graphics.TOP|Graphics.LEFT);
			g.drawString(score, 1013 + width3, fontY, Graphics.TOP|Graphics.LEFT);
			y += 45;
		}
	}
	
	private void paintGameInfo(Graphics g){
		Player player = PlayManager.getInstance().getDefaultPlayer(); 
		drawGamePlayerInfo(g, 122 , 40, player.getSex(), player.getName(), player.getScore());
	}
	
	private void drawGamePlayerInfo(Graphics g, int x, int y, int sex, String name, int score){
		Image img = null;
		// Sex 1 shows the boy image, and 2 or any other value shows the girl image.
		switch(sex){
		case 1:
			img = ImageUtil.getImage(ImageUrl.Room_boy);
			break;
		case 2:
			img = ImageUtil.getImage(ImageUrl.Room_girl);
			break;
		default:
			img = ImageUtil.getImage(ImageUrl.Room_girl);
		}
		if(img !=null){
			// Only the avatar uses x and y; the name, score frame and score use fixed positions.
			g.drawImage(img, x, y, 0);
		}
		
		Font font = Desplitor.font;
		// Centres the name in a 222 px box from x 65, and the score below it in a 113 px box from
		// x 173.
		int strX = 65 + ((222 - font.stringWidth(name)) >> 1) ;
		int strY = 150 + ((39 - font.getHeight()) >> 1);
		g.setFont(font);
		g.setColor(0xFFFFFF);
		g.drawString(name, strX , strY, Graphics.TOP|Graphics.LEFT);
		
		g.drawImage(Desplitor.getInstance().player_score, 55, 200, 0);
		int scX = 173 + ((113 - font.stringWidth(Integer.toString(score)))>>1);
		int scY = 223 + ((30 - font.getHeight())>>1);
		g.drawString(Integer.toString(score), scX , scY, Graphics.TOP|Graphics.LEFT);
	}

}
