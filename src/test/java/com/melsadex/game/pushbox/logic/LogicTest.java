/*
 * Drives the shared Logic singleton directly, with no key presses, on a fresh map00 for each test.
 * The setup starts the emulator, selects page 0 and cell 0 through GameSelect, then calls
 * initMapData. Moves of an earlier test therefore never carry over. The checks read the man's cell
 * and facing and the raw cell codes from getUseMap: 2 is a box, 3 a box on a target and 4 an empty
 * target.
 */
package com.melsadex.game.pushbox.logic;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.melsadex.game.pushbox.Emulator;

/**
 * Rules of a move, on map00 as GameCanvas opens it. Its room starts at row 4, column 6: the man at
 * (5,7) under the top wall, a box at (5,8) beside a target at (5,9), boxes at (7,8) and (7,9) and
 * targets at (7,12) and (8,12).
 */
public class LogicTest {
	/**
	 * Each pair is a row delta and a column delta, because x is the row.
	 */
	static final int[] U = { -1, 0 }, D = { 1, 0 }, L = { 0, -1 }, R = { 0, 1 };
	Logic logic;

	@Before
	public void openMap00() throws Exception {
		Emulator.start();
		// Both indexes are set before initMapData, which opens the map they select.
		GameSelect.getInstance().setLevelIndex(0);
		GameSelect.getInstance().setSelectIndex(0);
		logic = Logic.getInstance();
		logic.initMapData();
	}

	boolean move(int[] d) {
		return logic.move(d[0], d[1]);
	}

	void assertMan(int x, int y) {
		assertEquals(x, logic.getPlayPoint().getPoint().x);
		assertEquals(y, logic.getPlayPoint().getPoint().y);
	}

	@Test
	public void wallTurnsTheManWithoutMoving() {
		// Row 4 above the man is wall, so move returns false, yet the man now faces up.
		assertFalse(move(U));
		assertMan(5, 7);
		assertEquals(PlayPoint.DIR_UP, logic.getPlayPoint().getDirect());
	}

	@Test
	public void pushMovesTheBoxOntoTheTarget() {
		// The man takes the box's old cell 5,8, which becomes 0, and the box lands on the target
		// at 5,9 as code 3.
		assertTrue(move(R));
		assertMan(5, 8);
		assertEquals(0, logic.getUseMap()[5][8]);
		assertEquals(3, logic.getUseMap()[5][9]);
	}

	@Test
	public void boxAgainstWallOrBoxDoesNotMove() {
		// From 6,7 the man steps right to 6,8; pushing up would drive the box at 5,8 into the wall
		// row, so neither man nor box moves.
		move(D);
		move(R);
		assertFalse(move(U));
		assertMan(6, 8);
		assertEquals(2, logic.getUseMap()[5][8]);
		// Back to 6,7 and down to 7,7; pushing right would drive the box at 7,8 into the box at
		// 7,9.
		move(L);
		move(D);
		assertFalse(move(R));
		assertMan(7, 7);
		assertEquals(2, logic.getUseMap()[7][8]);
		assertEquals(2, logic.getUseMap()[7][9]);
	}

	@Test
	public void undoPutsManAndBoxBackTwoStepsAtMost() {
		// A limit of 3 keeps two steps, so only the push and the step up come back and the third
		// undo fails.
		move(D);
		move(U);
		move(R);
		assertTrue(logic.undo());
		assertMan(5, 7);
		assertEquals(2, logic.getUseMap()[5][8]);
		assertEquals(4, logic.getUseMap()[5][9]);
		assertTrue(logic.undo());
		assertMan(6, 7);
		assertFalse(logic.undo());
	}

	@Test
	public void undoLimitCanBeRaisedLoweredAndSwitchedOff() {
		try {
			move(D);
			// The step down was recorded before the limit rose, so four moves count; lowering the
			// limit to 3 trims the count to 2, and 0 records nothing.
			logic.setUndoMaxStep(10);
			move(U);
			move(R);
			move(L);
			assertEquals(4, logic.getUndoStep());
			logic.setUndoMaxStep(3);
			assertEquals(2, logic.getUndoStep());
			logic.setUndoMaxStep(0);
			assertEquals(0, logic.getUndoStep());
			assertTrue(move(R));
			assertFalse(logic.undo());
		} finally {
			// Later tests expect the limit of 3 on this shared singleton.
			logic.setUndoMaxStep(3);
		}
	}

	@Test
	public void solvingTheMapWins() {
		// These are the same moves as Emulator.SOLVE_MAP00; checkWin stays false until the last
		// push.
		int[][] solution = { R, D, R, D, U, L, L, D, R, R, R, R, L, L, L, D, R, R, R };
		for (int i = 0; i < solution.length; i++) {
			assertFalse(logic.checkWin());
			assertTrue(move(solution[i]));
		}
		assertTrue(logic.checkWin());
	}
}
