/*
 * Loads a pushbox grid from a classpath resource into a fixed 14 by 22 array of cell codes,
 * recording the player position and every target cell along the way. The constructor runs loadMap
 * once. After that, getMap hands out copies of the grid, while the aim list and player point are
 * kept separately because the player's own cell is stored as empty floor. notifyDestroy drops all
 * three so the manager can release maps it evicts.
 */
package com.melsadex.game.pushbox.map;

import com.melsadex.game.pushbox.util.Point;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * 地图
 * 
 */
public class Map {
    public static final int MAP_SPACE = 0;
    private static final char MAP_CHAR_SPACE = '0';

    public static final int MAP_PEOPLE = 1;
    private static final char MAP_CHAR_PEOPLE = '1';

    public static final int MAP_BOX = 2;
    private static final char MAP_CHAR_BOX = '2';

    public static final int MAP_BOXO = 3;
    private static final char MAP_CHAR_BOXO = '3';

    public static final int MAP_AIM = 4;
    private static final char MAP_CHAR_AIM = '4';

    public static final int MAP_WALL = 5;
    private static final char MAP_CHAR_WALL = '5';

    public static final int MAX_ROW = 14;
    public static final int MAX_COL = 22;

    String id;
    int[][] map;
    Point[] aims;
    Point player;

    /**
     * A missing or unreadable resource is only reported on the console, which leaves map, aims and
     * player null.
     */
    protected Map(String id, String filePath) {
        this.id = id;
        try {
            InputStream is = this.getClass().getResourceAsStream(filePath);
            map = loadMap(is);
            is.close();
        } catch (IOException e) {
            System.out.println("Could not find the game board for level ");
        }
    }

    private int[][] loadMap(InputStream is) throws IOException {
        if ((is == null) || (is.available() == -1)) {
            throw new IOException("is is null");
        }

        // Cells the input never reaches stay 0, which equals MAP_SPACE.
        int[][] tmpMap = new int[MAX_ROW][MAX_COL];

        int x = 0;
        int y = 0;
        int ch = -1;// 保存每次读取的数据
        Vector tmpaim = new Vector();

        // Bytes other than '0' to '5', such as line breaks, match no case and are skipped, so the
        // layout depends only on the count of cell characters. Each one fills column y of row x,
        // and the 23rd character wraps to row 1, column 0. More than 308 cell characters would
        // index past the last row.
        while ((ch = is.read()) != -1) {
            switch (ch) {
            case MAP_CHAR_SPACE:// 空地
                tmpMap[x][y++] = MAP_SPACE;
                if (y >= MAX_COL) {
                    x++;
                    y = 0;
                }
                break;
            case MAP_CHAR_PEOPLE:// 人物
                // Only the position is kept and the cell itself becomes floor, so MAP_PEOPLE never
                // appears in the grid, and a later '1' replaces an earlier player.
                this.player = new Point(x, y);
                tmpMap[x][y++] = MAP_SPACE;
                if (y >= MAX_COL) {
                    x++;
                    y = 0;
                }
                break;
            case MAP_CHAR_BOX:// 箱子
                tmpMap[x][y++] = MAP_BOX;
                if (y >= MAX_COL) {
                    x++;
                    y = 0;
                }
                break;
            case MAP_CHAR_AIM:// 终点
                tmpaim.addElement(new Point(x, y));
                tmpMap[x][y++] = MAP_AIM;
                if (y >= MAX_COL) {
                    x++;
                    y = 0;
                }
                break;
            // A box already on a target still counts as a target, so aims covers both '4' and '3'
            // cells.
            case MAP_CHAR_BOXO:// 终点上的箱子
                tmpaim.addElement(new Point(x, y));
                tmpMap[x][y++] = MAP_BOXO;
                if (y >= MAX_COL) {
                    x++;
                    y = 0;
                }
                break;
            case MAP_CHAR_WALL:
                tmpMap[x][y++] = MAP_WALL;// 墙
                if (y >= MAX_COL) {
                    x++;
                    y = 0;
                }
                break;
            }
        }
        aims = new Point[tmpaim.size()];
        for (int i = 0; i < aims.length; i++) {
            aims[i] = (Point) tmpaim.elementAt(i);
        }
        tmpaim.removeAllElements();
        tmpaim = null;
        return tmpMap;
    }

    /**
     * 获取地图的ID
     * 
     * @return
     */
    public String getID() {
        return this.id;
    }

    /**
     * 获取地图的数据
     * 
     * <p>
     * 该数字表示当前地图的数据。当前定义的数字有：
     * <ol>
     * <li>空白地带：{@linkplain #MAP_SPACE}
     * <li>人：{@linkplain #MAP_PEOPLE}
     * <li>箱子：{@linkplain #MAP_BOX}
     * <li>终点上的箱子：{@linkplain #MAP_BOXO}
     * <li>终点：{@linkplain #MAP_AIM}
     * <li>墙面：{@linkplain #MAP_WALL}
     * </ol>
     * </p>
     * 
     * @return
     */
    public int[][] getMap() {
        // A fresh copy on each call lets the caller move boxes on its own grid without changing
        // the loaded layout.
        int[][] tmpMap = new int[MAX_ROW][MAX_COL];
        for (int i = 0; i < map.length; i++) {
            for (int j = 0; j < map[i].length; j++) {
                tmpMap[i][j] = this.map[i][j];
            }
        }
        return tmpMap;
    }

    /**
     * Returns the internal array itself, unlike getMap, which copies.
     */
    public Point[] listOfAllAims() {
        return aims;
    }

    public Point aimPointAt(int index) {
        if (index < 0 || index >= numOfAllAims()) {
            return null;
        }
        return aims[index];
    }

    /**
     * 该地图的终点数量。
     * 
     * @return
     */
    public int numOfAllAims() {
        if (this.aims == null)
            return 0;
        return this.aims.length;
    }

    /**
     * Returns a new Point, so changes made by the caller leave the start position intact.
     */
    public Point getPlayPoint() {
        return new Point(player.x, player.y);
    }

    protected void notifyDestroy() {
        this.player = null;
        this.aims = null;
        this.map = null;
    }
}
