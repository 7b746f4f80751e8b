package com.melsadex.game.pushbox.map;

import static org.junit.Assert.*;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.Set;

import org.junit.Test;

import com.melsadex.game.pushbox.Emulator;

/**
 * Every configured map loads, holds one man and as many boxes as targets, differs from the others
 * and can be solved.
 */
public class MapsTest {
	@Test
	public void everyMapIsWellFormedAndSolvable() throws Exception {
		Emulator.start();
		MapManager manager = MapManager.getInstance();
		Set<String> boards = new HashSet<String>();
		for (int level = 0; level < 10; level++) {
			GameLevel gameLevel = manager.getGameLevel(level);
			assertEquals(10, gameLevel.numOfAllMaps());
			for (int i = 0; i < 10; i++) {
				String id = gameLevel.getMapID(i);
				Map map = manager.getMap(id);
				int[][] cells = map.getMap();
				int boxes = 0, targets = 0, men = 0;
				StringBuilder board = new StringBuilder();
				for (int x = 0; x < Map.MAX_ROW; x++)
					for (int y = 0; y < Map.MAX_COL; y++) {
						int c = cells[x][y];
						boxes += c == 2 || c == 3 ? 1 : 0;
						targets += c == 3 || c == 4 ? 1 : 0;
						board.append(c);
					}
				java.io.InputStream file = getClass().getResourceAsStream(manager.config.getProperty(id));
				for (int ch; (ch = file.read()) != -1;)
					men += ch == '1' ? 1 : 0;
				assertEquals(id, 1, men);
				assertTrue(id, boxes > 0 && boxes == targets && targets == map.numOfAllAims());
				assertTrue(id, boards.add(board.append(map.getPlayPoint().x * 22 + map.getPlayPoint().y).toString()));
				assertTrue(id, solvable(cells, map.getPlayPoint().x, map.getPlayPoint().y));
			}
		}
	}

	/**
	 * Greedy search over pushes, nearest to the targets first. A state is a char for that distance,
	 * the boxes' cells and the man's first reachable cell.
	 */
	static boolean solvable(int[][] start, int manX, int manY) {
		int w = Map.MAX_COL, size = Map.MAX_ROW * w;
		boolean[] wall = new boolean[size], target = new boolean[size];
		StringBuilder boxes = new StringBuilder();
		for (int c = 0; c < size; c++) {
			int v = start[c / w][c % w];
			wall[c] = v == 5;
			target[c] = v == 3 || v == 4;
			if (v == 2 || v == 3)
				boxes.append((char) c);
		}
		int[] steps = { -w, w, -1, 1 };
		Set<String> seen = new HashSet<String>();
		PriorityQueue<String> queue = new PriorityQueue<String>();
		queue.add((char) distance(boxes.toString().toCharArray(), target) + boxes.toString() + (char) (manX * w + manY));
		while (!queue.isEmpty()) {
			String state = queue.poll();
			String box = state.substring(1, state.length() - 1);
			if (state.charAt(0) == 0)
				return true;
			boolean[] reach = reach(wall, box, state.charAt(box.length()), steps);
			for (int i = 0; i < box.length(); i++)
				for (int step : steps) {
					int from = box.charAt(i) - step, to = box.charAt(i) + step;
					if (from < 0 || to < 0 || to >= size || !reach[from] || wall[to] || box.indexOf(to) >= 0)
						continue;
					// a box in a corner off the targets can never move again
					if (!target[to] && (wall[to - w] || wall[to + w]) && (wall[to - 1] || wall[to + 1]))
						continue;
					char[] moved = box.toCharArray();
					moved[i] = (char) to;
					java.util.Arrays.sort(moved);
					String next = new String(moved);
					boolean[] r = reach(wall, next, box.charAt(i), steps);
					int man = 0;
					while (!r[man])
						man++;
					if (seen.add(next + (char) man))
						queue.add((char) distance(moved, target) + next + (char) man);
				}
		}
		return false;
	}

	/** Sum over the boxes of the steps to the nearest target; 0 when every box is on a target. */
	static int distance(char[] boxes, boolean[] target) {
		int w = Map.MAX_COL, sum = 0;
		for (int b = 0; b < boxes.length; b++) {
			int nearest = target.length;
			for (int t = 0; t < target.length; t++)
				if (target[t])
					nearest = Math.min(nearest, Math.abs(t / w - boxes[b] / w) + Math.abs(t % w - boxes[b] % w));
			sum += nearest;
		}
		return sum;
	}

	/** The cells the man can walk to from cell man without pushing. */
	static boolean[] reach(boolean[] wall, String boxes, int man, int[] steps) {
		boolean[] reach = new boolean[wall.length];
		ArrayDeque<Integer> todo = new ArrayDeque<Integer>();
		reach[man] = true;
		todo.add(man);
		while (!todo.isEmpty()) {
			int c = todo.poll();
			for (int step : steps) {
				int n = c + step;
				if (n >= 0 && n < wall.length && !reach[n] && !wall[n] && boxes.indexOf(n) < 0) {
					reach[n] = true;
					todo.add(n);
				}
			}
		}
		return reach;
	}
}
