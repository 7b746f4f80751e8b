/*
 * Push-box rules for one map: initMapData loads the grid, player cell and target list for the
 * choice held in GameSelect; move walks or pushes one cell and records an undo entry; undo replays
 * entries newest first; checkWin tests the targets. The grid is indexed [row][column], with x as
 * the row and y as the column. move and resume edit it in place, so both rely on the cell codes
 * matching the player position.
 */
package com.melsadex.game.pushbox.logic;

import com.melsadex.game.pushbox.map.Map;
import com.melsadex.game.pushbox.map.MapManager;
import com.melsadex.game.pushbox.util.Point;

import java.util.Vector;

public class Logic {

	PlayPoint point;// 玩家位置
	Point[] aimsPoint;// 目标全部点
	Map map;

	int[][] useMap;

	GameSelect select;

	public static Logic logic;

	public static Logic getInstance() {
		if (logic == null) {
			logic = new Logic();
		}
		return logic;
	}

	public Logic() {
		logic = this;
		steps = new Vector();
	}

	Vector steps;

	/**
	 * Undo entries are trimmed while their count is at least this value, so the stack holds at
	 * most saveMaxStep - 1 moves; with 3, two moves can be undone.
	 */
	int saveMaxStep = 3;

	/**
	 * A negative count becomes 1; zero is kept and empties the stack on the next trim.
	 */
	public void setUndoMaxStep(int count) {
		if (count < 0) {
			count = 1;
		}
		saveMaxStep = count;
		trimSteps();

	}

	public int getMaxUndoStep() {
		return saveMaxStep;
	}

	/**
	 * One recorded move: the player's cell before the move, the facing set by that move, and
	 * whether a box was pushed.
	 */
	class UndoPoint {
		Point p;

		int dir;

		boolean isPush = false;

		UndoPoint(Point p, int dir, boolean isPush) {
			this.p = p;
			this.dir = dir;
			this.isPush = isPush;
		}
	}

	public int getUndoStep() {
		return steps.size();
	}

	/**
	 * Must run before move, undo or checkWin, because those read the player, grid and targets it
	 * sets; it also clears the undo stack.
	 */
	public void initMapData() {
		int levelIndex = GameSelect.getInstance().getLevelIndex();// 此关
		int selectIndex = GameSelect.getInstance().getSelectIndex();// 多个地图中的某一个,此为map的index
		String id = MapManager.getInstance().getGameLevel(levelIndex).getMapID(selectIndex);
		map = MapManager.getInstance().getMap(id);// 得到map

		useMap = null;
		useMap = map.getMap();// map数据

		point = null;
		point = new PlayPoint(map.getPlayPoint(), PlayPoint.DIR_DOWN);
		aimsPoint = null;
		aimsPoint = map.listOfAllAims();
		
		steps.removeAllElements();//悔棋清空
	}

	private boolean canVerticalMove(int x) {
		if (x < 0)
			return false;

		if (x >= Map.MAX_ROW)
			return false;

		return true;
	}

	private boolean canHorizontalMove(int y) {
		if (y < 0)
			return false;

		if (y >= Map.MAX_COL)
			return false;

		return true;
	}

	// 地图值: 0 空地, 2 箱子, 3 目标上的箱子, 4 目标, 5 墙壁
	public boolean move(int speedXOffset, int speedYOffset) {// 移动一格

		if (speedXOffset < 0) {// 上
			point.setDirect(PlayPoint.DIR_UP);
		} else if (speedXOffset > 0) {// 下
			point.setDirect(PlayPoint.DIR_DOWN);
		} else if (speedYOffset < 0) {// 左
			point.setDirect(PlayPoint.DIR_LEFT);
		} else if (speedYOffset > 0) {// 右
			point.setDirect(PlayPoint.DIR_RIGHT);
		}

		int nowX = point.p.x + speedXOffset;// 移动后
		if (!canVerticalMove(nowX))
			return false;

		int nowY = point.p.y + speedYOffset;// 移动后
		if (!canHorizontalMove(nowY))
			return false;

		int mapvalue = useMap[nowX][nowY];// 将要移动处判断
		boolean isPush = false;
		switch (mapvalue) {
		case Map.MAP_BOX:
		case Map.MAP_BOXO:// 该方向有箱子
			int pushx = nowX + speedXOffset;
			if (!canVerticalMove(pushx))
				return false;

			int pushy = nowY + speedYOffset;
			if (!canHorizontalMove(pushy))
				return false;

			int pushNextValue = useMap[pushx][pushy];
			if (pushNextValue == Map.MAP_WALL || pushNextValue == Map.MAP_BOX || pushNextValue == Map.MAP_BOXO) {
				return false;
			} else {
				//可能是目标 可能是空位
				if(pushNextValue == Map.MAP_AIM ){
					useMap[pushx][pushy] = Map.MAP_BOXO;
				}else{
					useMap[pushx][pushy] = Map.MAP_BOX;
				}
				
				//箱子原来的位置恢复为空地或目标
				if(useMap[nowX][nowY] == Map.MAP_BOX){
					useMap[nowX][nowY] = Map.MAP_SPACE;
				}else if(useMap[nowX][nowY] == Map.MAP_BOXO){
					useMap[nowX][nowY] = Map.MAP_AIM;
				}
			
				
				//点的处理
				isPush = true;
			}
			break;
		case Map.MAP_WALL:// 墙壁
			return false;
		}// switch

		// setPrevMove copies the old position because point.p is the same object that is updated
		// just below.
		setPrevMove(point.getPoint(), point.getDirect(),isPush);

		point.p.x = nowX;
		point.p.y = nowY;

		return true;
	}

	private void setPrevMove(Point p, int dir,boolean isPush) {
		steps.addElement(new UndoPoint(new Point(p.x, p.y), dir,isPush));
		trimSteps();
	}

	private void trimSteps() {
		while (steps.size() > 0 && steps.size() >= saveMaxStep) {
			steps.removeElementAt(0);
		}
	}

	public synchronized boolean undo() {
		if (steps.size() == 0)
			return false;

		UndoPoint unpo = (UndoPoint) steps.elementAt(steps.size() - 1);
		steps.removeElement(unpo);
		return resume(unpo);
	}

	private boolean resume(UndoPoint unpo) {
		if (unpo == null)
			return false;
		
		
		int nowX = point.p.x;
		int nowY = point.p.y;
		if(unpo.isPush){//箱子恢复
			
			// The box lies one cell beyond the player along the move: a push up from (3,4) to
			// (2,4) leaves the box at row 2 + (2 - 3) = 1, so at (1,4).
			int boxX = nowX + (nowX-unpo.p.x);
			int boxY = nowY + (nowY - unpo.p.y);
			
			//箱子当前位置恢复为空地或目标
			switch(useMap[boxX][boxY]){
			case Map.MAP_BOXO:
				useMap[boxX][boxY] = Map.MAP_AIM;
				break;
			case Map.MAP_BOX:
				useMap[boxX][boxY] = Map.MAP_SPACE;
				break;
			}
			
			//箱子放回玩家当前位置
			switch(useMap[nowX][nowY]){
			case Map.MAP_AIM:
				useMap[nowX][nowY] = Map.MAP_BOXO;
				break;
			case Map.MAP_SPACE:
				useMap[nowX][nowY] = Map.MAP_BOX;
				break;
			}
		}
		
		point.p.x = unpo.p.x;
		point.p.y = unpo.p.y;
		point.setDirect(unpo.dir);

		return true;
	}

	/**
	 * 判断是否结束
	 * 
	 * @return
	 */
	public boolean checkWin() {
		// Won when every target cell holds a box. Null entries are skipped, and an empty list counts
		// as won.
		for (int i = 0; i < aimsPoint.length; i++) {
			Point p = aimsPoint[i];// 所有目标点
			if(p == null)continue;
			
			int n = useMap[p.x][p.y];// map上该点的值
			if (n != Map.MAP_BOXO)
				return false;
		}
		return true;
	}

	public PlayPoint getPlayPoint() {
		return point;
	}

	public void setGameSelect(GameSelect select) {
		this.select = select;
	}

	public GameSelect getGameSelect() {
		return select;
	}

	public int[][] getUseMap() {
		return useMap;
	}

	public void setUseMap(int[][] arrays) {
		useMap = arrays;
	}
}
