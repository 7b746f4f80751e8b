/*
 * Runs one push-box level on screen. Key presses drive moves, restarts, undos and an exit dialog
 * through the Logic singleton, and paint redraws only the parts that gameState names. keyPressed
 * and paint use logic, which only setMapInfo assigns, so setMapInfo must run before the canvas
 * receives keys or paints. A MinuteMonitorTask lowers mapTime each second and asks for a Game_Time
 * repaint, and that paint's paintGameTime schedules the next tick. When the level is won, lost or
 * quit, setGold and setScore turn restarts, undos and remaining time into a medal and a score
 * change, and contiune stores them in the player and the ranking before returning to the menu.
 */
package com.melsadex.game.pushbox.ui;

import com.melsadex.game.pushbox.BasicCavnas;
import com.melsadex.game.pushbox.PushBoxMIDlet;
import com.melsadex.game.pushbox.logic.GameSelect;
import com.melsadex.game.pushbox.logic.Logic;
import com.melsadex.game.pushbox.logic.PlayPoint;
import com.melsadex.game.pushbox.map.Map;
import com.melsadex.game.pushbox.user.Collocate;
import com.melsadex.game.pushbox.user.PlayManager;
import com.melsadex.game.pushbox.user.Player;
import com.melsadex.game.pushbox.util.DefaultTimer;
import com.melsadex.game.pushbox.util.Desplitor;
import com.melsadex.midp.event.RCKeyEventAdapter;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends BasicCavnas {
	Logic logic;
	RCKeyEventAdapter rcKey;
	/**
	 * Top-left pixel of the board; cell (row, col) is drawn at mapX + col * width, mapY + row *
	 * width.
	 */
	private int mapX; // 地图开始位置
	private int mapY;
	/**
	 * Focused button in the exit dialog: 0 confirms leaving, 1 cancels; the left and right keys
	 * set it.
	 */
	private int exitSelect;
	/**
	 * Change applied to the player's total score by contiune; negative on a loss or a quit.
	 */
	private int getScore;
	/**
	 * Time and medal bonus shown in the win dialog, already included in getScore.
	 */
	private int score;
	boolean isWin;
	private boolean isExit;
	boolean isLost;
	private int stepNum; // 步数
	/**
	 * Counts restarts and accepted undos; setGold turns it into a medal.
	 */
	private int goldStep;
	/**
	 * 0 means none yet; lower is better: 1 gold, 2 silver, 3 bronze.
	 */
	private int getGold; // 已获取到的奖牌
	private int gold; // 本次获取的奖牌
	private int mapScore; // 赢得的分数
	int mapTime; // 剩余时间
	private int allTime; // 所有时间
	private Player player = PlayManager.getInstance().getDefaultPlayer();
	private Collocate collocate = PlayManager.getInstance()
			.getDefaultCollocate();

	/**
	 * Chooses which parts paint redraws; only Game_Info draws the whole screen.
	 */
	int gameState;
	private final static int Game_Info = 0;// 绘制游戏信息
	final static int Game_Play = 1;// 绘制游戏
	private final static int Game_End = 2; // 游戏结束,退出游戏
	final static int Game_Time = 3;// 绘制剩余时间
	/**
	 * Pixel size of one board cell, used on both axes.
	 */
	private static final int width = 36;
	private Timer timer = DefaultTimer.timer; // 默认计时器
	TimerTask timeTask; // 游戏实现的timeTask
	public GameCanvas() {
		super();
		mapX = 374;
		mapY = 114;
		resetInfo();
		rcKey = new RCKeyEventAdapter();
	}
	private void resetInfo() {
		getScore = 0;
		goldStep = 0;
		stepNum = 0;
		// isWin stays true unless the exit dialog is open or the countdown runs out.
		isWin = true;
		isLost = false;
		exitSelect = 0;
		isExit = false;
		// Game_Info makes the next paint draw the full screen and start the countdown.
		gameState = Game_Info;
	}
	public void setMapInfo() {
		player = PlayManager.getInstance().getDefaultPlayer();
		logic = Logic.getInstance();
		logic.initMapData();
		// Later levels pay more and allow more time: mapNum 0 gives 60 points and 30 s, mapNum 2
		// gives 80 points and 90 s.
		mapScore = 50 + 10 * (GameSelect.getInstance().getMapNum() + 1);
		mapTime = allTime = 30 + 30 * GameSelect.getInstance().getMapNum();
		// Previous best medal for this level, kept or improved by setGold.
		getGold = player.getGold(GameSelect.getInstance().getMapNum());
	}

	/**
	 * 过关时根据重玩和撤销的次数设置得奖
	 * */
	private void setGold() {
		// Only a win awards a medal; with the exit dialog open or after a timeout, isWin is false
		// and nothing changes here.
		if (isWin) {
			// 0 to 3 restarts or undos earn gold (1), 4 to 7 silver (2), and 8 or more bronze (3).
			if (goldStep <= 3) {
				gold = 1;
			} else if (goldStep > 3 && goldStep < 8) {
				gold = 2;
			} else {
				gold = 3;
			}
			// Keeps the better, that is the smaller, of the new and the stored medal; a stored 0
			// is always replaced.
			if (getGold == 0) {
				getGold = gold;
			} else {
				if (gold < getGold) {
					getGold = gold;
				}
			}
		}
	}
	/**
	 * 设置本关得分与过关时奖励的分数
	 * 
	 * */
	private void setScore() {
		if (isWin) {
			// This is mapTime / 20 rounded down: 25 s left gives 2 >> 1 = 1.
			score = (mapTime / 10) >> 1;
			// Gold adds a fifth of mapScore and silver a tenth; bronze adds nothing. Map 0 won
			// with gold and 25 s left: score 1 + 12 = 13, getScore 60 + 13 = 73.
			switch (gold) {
			case 1:
				score += mapScore / 5;
				break;
			case 2:
				score += mapScore / 10;
				break;
			default:
				break;
			}
			getScore = mapScore + score;
		}else{
			// On a timeout there is no bonus and a tenth of mapScore is lost, e.g. -6 on map 0.
			score=0;
			getScore=0-mapScore / 10;
		}
		if (isExit) {
			score=0;
			// Evaluated left to right as (mapScore / 10) * allTime / mapTime, so the penalty grows
			// as time runs down: map 0 with 15 of 30 s left gives -6 * 30 / 15 = -12. 0 s counts as 1.
			getScore = 0 - mapScore / 10 * allTime / Math.max(mapTime, 1);
		}
	}
	private void contiune() {
		// New total after this level's change; the same value goes into the ranking.
		int score = player.getScore() + getScore;
		player.setScore(score);
		player.setGold(GameSelect.getInstance().getMapNum(), getGold);
		player.save();

		// If matches() holds, the ranking slot at getIndex() is overwritten; otherwise the total
		// replaces slot 9 only when it is higher than that slot's score.
		if (collocate.matches()) {
			collocate.setScore(collocate.getIndex(), score);
		} else {
			if (score > collocate.getScore(9)) {
				collocate.setScore(9, score);
				collocate.setName(9, player.getName());
				collocate.setPlayerId(9, 1); // 设置玩家ID
			}
		}
		collocate.save();
		// Sets gameState back to Game_Info, so the next level starts with a full-screen paint.
		resetInfo();
		// Stops the countdown so no tick repaints this canvas while the menu is shown.
		timeTask.cancel();// 终止任务
		PushBoxMIDlet.midlet.showDisplayable(PushBoxMIDlet.ACTIVE_MENU);
	}
	private void paintGameBackground(Graphics g) {
		g.drawImage(Desplitor.getInstance().game_bg, 0, 0, 0);
		g.drawImage(Desplitor.getInstance().game_top, 367, 27, 0);
		g.drawImage(Desplitor.getInstance().game_bottom, 419, 649, 0);
		g.drawImage(Desplitor.getInstance().game_select, 86, 435, 0);
	}
	/**
	 * @param x
	 * @param y
	 *            打印区域左上角的坐标
	 * @param state
	 *            状态：箱子;到位的箱子;目标点;墙
	 * */
	private void drawGameInfo(Graphics g, int x, int y, int state) {
		// Any other value draws nothing, so the board background shows through.
		switch (state) {
		case Map.MAP_BOX:
			g.drawImage(Desplitor.getInstance().box, x, y, 0);
			break;
		case Map.MAP_BOXO:
			g.drawImage(Desplitor.getInstance().boxo, x, y, 0);
			break;
		case Map.MAP_AIM:
			g.drawImage(Desplitor.getInstance().aim, x, y, 0);
			break;
		case Map.MAP_WALL:
			g.drawImage(Desplitor.getInstance().wall, x, y, 0);
			break;
		default:
			break;
		}
	}
	/**
	 * 
	 * @param x
	 *            ,y人的位置座标
	 * @param direct
	 *            人的方向
	 * */
	private void drawGameMan(Graphics g, int x, int y, int direct) {
		Image img = null;
		switch (direct) {
		case PlayPoint.DIR_UP:
			img = Desplitor.getInstance().man_up;
			break;
		case PlayPoint.DIR_DOWN:
			img = Desplitor.getInstance().man_down;
			break;
		case PlayPoint.DIR_LEFT:
			img = Desplitor.getInstance().man_left;
			break;
		case PlayPoint.DIR_RIGHT:
			img = Desplitor.getInstance().man_right;
			break;
		default:
			break;
		}
		// The sprite is drawn 10 px above the cell's top edge.
		g.drawImage(img, x, y - 10, 0);
	}
	/**
	 * 绘制玩家头像、名字和分数
	 * 
	 * @param sex
	 *            性别；名字；分数；player
	 * */
	private void drawGamePlayerInfo(Graphics g, int x, int y, int sex,
			String name, int score) {
		Image img = null;
		// Code 1 picks the boy portrait; 2 and any other value pick the girl.
		switch (sex) {
		case 1:
			img = Desplitor.getInstance().boy;
			break;
		case 2:
			img = Desplitor.getInstance().girl;
			break;
		default:
			img = Desplitor.getInstance().girl;
			break;
		}
		g.drawImage(img, x, y, 0);
		// Shift binds looser than minus, so this is 65 + (222 - textWidth) / 2, centring the name
		// in a 222 px box at x 65; the score below is centred the same way in a 113 px box at x
		// 173.
		int strX = 65 + (222 - Desplitor.font.stringWidth(name) >> 1);
		int strY = 150 + (39 - Desplitor.font.getHeight() >> 1);
		g.setFont(Desplitor.font);
		g.setColor(0xffffff);
		g.drawString(name, strX, strY, Graphics.LEFT | Graphics.TOP);
		g.drawImage(Desplitor.getInstance().player_score, 55, 200, 0);
		int scX = 173 + (113 - Desplitor.font.stringWidth(Integer
				.toString(score)) >> 1);
		int scY = 223 + (30 - Desplitor.font.getHeight() >> 1);
		g.drawString(Integer.toString(score), scX, scY, Graphics.LEFT
				| Graphics.TOP);
	}
	/**
	 * 游戏等级,与星星
	 * */
	private void drawGameLevelAndStar(Graphics g, int y, int level, int star) {
		// Centres the level image in a 350 px column; the star row goes 5 px below it and is
		// centred the same way.
		int x = (350 - Desplitor.getInstance().game_level[level].getWidth()) >> 1;
		g.drawImage(Desplitor.getInstance().game_level[level], x, y, 0);
		int width = Desplitor.getInstance().starImg.getWidth();
		x = (350 - width * star) >> 1;
		y += Desplitor.getInstance().game_level[level].getHeight() + 5;
		for (int i = 0; i < star; i++) {
			g.drawImage(Desplitor.getInstance().starImg, x, y, 0);
			x += width;
		}
	}
	/**
	 * 游戏关数,是双位数字
	 * */
	private void drawGameSelectNum(Graphics g, int y, int mapNum) {
		int width = Desplitor.getInstance().game_num[0].getWidth();
		String str = Integer.toString(mapNum);
		int length = str.length();
		// Pads to two digits, so level 7 shows as 07; longer numbers keep their length.
		if (str.length() < 2) {
			str = "0" + str;
			length = 2;
		}
		// Each digit after the first is drawn 3 px closer than its width, so neighbours overlap,
		// and the row starts 3 px right of where length * width would be centred.
		int x = ((350 - width * length) >> 1) + 3;
		// 提供地图数的间隙
		for (int i = 0; i < str.length(); i++) {
			int digit = str.charAt(i) - '0';
			g.drawImage(Desplitor.getInstance().game_num[digit], x, y, 0);
			x += width - 3;
		}
	}
	/**
	 * 继续框
	 * */
	private void drawAlertContinue(Graphics g, int x, int y, int mscore,
			int gscore, int goldState, boolean isWin) {
		String str = "";
		if (isWin) {
			str = "恭喜过关！得分:" + mscore + "  奖励分:" + gscore;
			// goldState 1 to 3 names a gold, silver or bronze medal; the loss text shows only
			// mscore.
			switch (goldState) {
			case 1:
				str += ", 获得金牌!";
				break;
			case 2:
				str += ", 获得银牌!";
				break;
			case 3:
				str += ", 获得铜牌!";
				break;
			default:
				break;
			}
		} else {
			str = "挑战失败! " + mscore + " 分!";
		}

		g.drawImage(Desplitor.getInstance().alert, x, y, 0);
		// The single OK button is centred horizontally, 133 px below the dialog's top.
		g.drawImage(Desplitor.getInstance().sure_focus, x
				+ ((Desplitor.getInstance().alert.getWidth() - Desplitor
						.getInstance().sure_focus.getWidth()) >> 1), y + 133, 0);

		g.setFont(Desplitor.font);
		g.setColor(0xffffff);

		int strX = x + (Desplitor.getInstance().alert.getWidth() - Desplitor.font
				.stringWidth(str) >> 1);
		int strY = y + (Desplitor.getInstance().alert.getHeight() - Desplitor.font
				.getHeight() >> 1);
		// The text is centred in the dialog and lifted 10 px above its middle.
		g.drawString(str, strX, strY - 10, Graphics.LEFT | Graphics.TOP);
	}
	/**
	 * 退出框
	 * */
	private void drawAlertExit(Graphics g, int x, int y, int score,
			int selectIndex) {
		String str = "";
		g.drawImage(Desplitor.getInstance().alert, x, y, 0);
		// selectIndex 0 highlights confirm and 1 highlights cancel; any other value highlights
		// neither.
		switch (selectIndex) {
		case 0:
			g
					.drawImage(Desplitor.getInstance().sure_focus, x + 83,
							y + 133, 0);
			g.drawImage(Desplitor.getInstance().cancel, x + 250, y + 133, 0);
			break;
		case 1:
			g.drawImage(Desplitor.getInstance().sure, x + 83, y + 133, 0);
			g.drawImage(Desplitor.getInstance().cancel_focus, x + 250, y + 133,
					0);
			break;
		default:
			g.drawImage(Desplitor.getInstance().sure, x + 83, y + 133, 0);
			g.drawImage(Desplitor.getInstance().cancel, x + 250, y + 133, 0);
			break;
		}
		// score is the getScore that setScore makes negative on exit, so it is printed with its
		// minus sign.
		str = "游戏中,如要退出会扣除: " + score + " 分!";
		g.setFont(Desplitor.font);
		g.setColor(0xffffff);
		int strX = x + (Desplitor.getInstance().alert.getWidth() - Desplitor.font
				.stringWidth(str) >> 1);
		int strY = y + (Desplitor.getInstance().alert.getHeight() - Desplitor.font
				.getHeight() >> 1);
		g.drawString(str, strX, strY - 10, Graphics.LEFT | Graphics.TOP);
	}
	/**
	 * 打印数字,不足两位的数字前面补0
	 * */
	private void drawGameNum(Graphics g, int x, int y, int num) {
		int width = Desplitor.getInstance().numImg[0].getWidth();
		// The sign is dropped, single digits get a leading 0, and the digits are centred in
		// numImg_bg on both axes.
		String str = Integer.toString(Math.abs(num));
		int length = str.length();
		if (str.length() < 2) {
			str = "0" + str;
			length = 2;
		}
		g.drawImage(Desplitor.getInstance().numImg_bg, x, y, 0);
		int numX = x
				+ ((Desplitor.getInstance().numImg_bg.getWidth() - width * length) >> 1);
		y += (Desplitor.getInstance().numImg_bg.getHeight() - Desplitor
				.getInstance().numImg[0].getHeight()) >> 1;
		for (int i = 0; i < str.length(); i++) {
			int digit = str.charAt(i) - '0';
			g.drawImage(Desplitor.getInstance().numImg[digit], numX, y, 0);
			numX += width;
		}
	}
	public void keyPressed(int keyCode) {
		// 转换遥控器键值
		keyCode = rcKey.getRCAction(keyCode);
		// Once the level is won or the time is up, only OK (10 or 13 after mapping) is handled,
		// and it saves and leaves.
		if (logic.checkWin() || isLost) {
			switch (keyCode) {
			case 10:
			case 13:
				contiune();
				break;
			}
		} else {
			if (isExit) {
				// Left and right only move the focus and redraw the dialog; OK either quits
				// through contiune, which applies the quit penalty, or restores isWin and resumes
				// play.
				switch (keyCode) {
				case -4:
				case 39:
					exitSelect = 1;
					gameState = Game_End;
					repaint();
					break;
				case -3:
				case 37:
					exitSelect = 0;
					gameState = Game_End;
					repaint();
					break;
				case 10:
				case 13:
					switch (exitSelect) {
					case 0:
						contiune();
						break;
					case 1:
						isExit = false;
						isWin = true;
						gameState = Game_Play;
						repaint();
						break;
					}
					break;
				}
			} else {
				switch (keyCode) {
				case -1:
				case 38:
					// 向上走
					if (logic.move(-1, 0)) {
						stepNum++;
						gameState = Game_Play;
						repaint();
					}
					break;

				case -2:
				case 40:
					// 向下走
					if (logic.move(1, 0)) {
						stepNum++;
						gameState = Game_Play;
						repaint();
					}
					break;
				case -4:
				case 39:
					// 向右走
					if (logic.move(0, 1)) {
						stepNum++;
						gameState = Game_Play;
						repaint();
					}
					break;
				case -3:
				case 37:
					// 向左走
					if (logic.move(0, -1)) {
						stepNum++;
						gameState = Game_Play;
						repaint();
					}
					break;
				case KEY_NUM1:
				case 1049:
					// 重新开始本关
					logic.initMapData();
					gameState = Game_Play;
					goldStep++;
					stepNum = 0;
					repaint();
					break;
				case KEY_NUM2:
				case 1050:
					// 撤销一步
					if (logic.undo()) {
						gameState = Game_Play;
						goldStep++;
						stepNum--;
						repaint();
					}
					break;
				case KEY_NUM3:
				case 1051:
					// isWin false keeps setGold from awarding a medal and lets setScore compute
					// the quit penalty.
					isExit = true;
					isWin = false;
					gameState = Game_End;
					repaint();
					break;
				default:
					break;
				}
			}
		}
	}
	private void paintMap(Graphics g) {
		g.drawImage(Desplitor.getInstance().gameImg_bg, mapX, mapY, 0);
		int rows = logic.getUseMap().length;
		// The column count is taken from row 0.
		int cols = logic.getUseMap()[0].length;
		int x = mapX; // 单元格左边起始位置
		int y = mapY;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				drawGameInfo(g, x, y, logic.getUseMap()[i][j]);
				x += width;
			}
			x = mapX;
			y += width;
		}
		// 绘制用户
		int playX = mapX + logic.getPlayPoint().getPoint().getY() * width;
		int playY = mapY + logic.getPlayPoint().getPoint().getX() * width;
		drawGameMan(g, playX, playY, logic.getPlayPoint().getDirect());
	}
	private void paintGameInfo(Graphics g) {
		drawGamePlayerInfo(g, 122, 40, player.getSex(), player.getName(),
				player.getScore());
		drawGameLevelAndStar(g, 285, player.getLevel(), player.getStar());
		drawGameSelectNum(g, 435, GameSelect.getInstance().getMapNum() + 1);
	}
	private void paintGameStep(Graphics g) {
		drawGameNum(g, 1058, 48, stepNum);
	}
	private void paintGameScore(Graphics g) {
		drawGameNum(g, 528, 48, mapScore);
	}
	private void paintGameTime(Graphics g) {
		drawGameNum(g, 782, 48, mapTime);
		// Each time the clock is painted while the level is unsolved, the one-second tick is
		// re-armed; this keeps the countdown going after each tick's repaint.
		if (!logic.checkWin()) {
			startMinuteMonitor();
		} else {
			timeTask.cancel();
		}
	}
	/**
	 * 需要两个分数,一个当前分,一个奖励分5/10
	 * 
	 * */
	private void paintAlertContiune(Graphics g) {
		// Computed during paint, so the medal and the score shown are the values contiune will
		// store.
		setGold();
		setScore();
		drawAlertContinue(g, 557, 245, getScore, score, gold, isWin);
	}
	/**
	 * 需要知道扣分是多少
	 * */
	private void paintAlertExit(Graphics g) {
		setGold();
		setScore();
		drawAlertExit(g, 557, 245, getScore, exitSelect);
	}
	// 每隔1s 倒计时一次并重绘
	private void startMinuteMonitor() {
		// Cancelling first keeps one tick task per canvas, even though every clock paint calls
		// this.
		if (timeTask != null) {
			timeTask.cancel();
		}
		timeTask = new MinuteMonitorTask(this);
		// The first tick comes one second from now, then one every second until cancelled.
		timer.schedule(timeTask, 1000, 1000);
	}
	protected void paint(Graphics g) {
		// Game_Play and Game_Time draw only over the board and the counters, relying on the rest
		// of the screen from an earlier Game_Info paint.
		switch (gameState) {
		case Game_Info:
			paintGameBackground(g);
			paintGameInfo(g);
			paintMap(g);
			paintGameStep(g);
			paintGameScore(g);
			paintGameTime(g);
			break;
		case Game_Play:
			paintMap(g);
			paintGameStep(g);
			if (logic.checkWin() || isLost) {
				paintAlertContiune(g);
				// Stops the countdown once the result dialog is shown.
				timeTask.cancel();
			}
			break;
		case Game_End:
			paintAlertExit(g);
			break;
		case Game_Time:
			paintGameTime(g);
			break;
		default:
			break;
		}
	}
	public void run() {
		resetInfo();
	}
}
