/*
 * Checks focus in the room: a level column of ten pages and a grid of ten map cells on each page.
 * Each test opens the room on page 0 with the focus in the column. It reads levelIndex, isLevel
 * and selectIndex from the same MenuCanvas. The map opened is the page times ten plus the cell.
 */
package com.melsadex.game.pushbox.ui;

import static com.melsadex.game.pushbox.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.melsadex.game.pushbox.logic.GameSelect;
import com.melsadex.game.pushbox.logic.Logic;
import com.melsadex.game.pushbox.map.MapManager;

public class MenuCanvasTest {
	MenuCanvas room;

	@Before
	public void openTheRoomOnTheFirstPage() throws Exception {
		start();
		room(0);
		room = (MenuCanvas) current();
	}

	void assertFocus(int level, boolean inColumn, int cell) throws Exception {
		// selectIndex is checked only when the focus is in the grid.
		assertEquals(level, field(room, "levelIndex"));
		assertEquals(inColumn, field(room, "isLevel"));
		if (!inColumn)
			assertEquals(cell, field(room, "selectIndex"));
	}

	@Test
	public void levelColumnPagesWithinTheTenLevels() throws Exception {
		// UP on page 0 and DOWN past page 9 both stay within 0 to 9.
		press(UP);
		assertFocus(0, true, 0);
		press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
		assertFocus(9, true, 0);
	}

	@Test
	public void gridMovesBetweenCellsAndPagesAndOpensItsMap() throws Exception {
		press(RIGHT);
		assertFocus(0, false, 0);
		press(LEFT);
		assertFocus(0, true, 0);
		// Three DOWNs carry cell 0 to 9; one more goes to cell 0 of page 1, and UP from there
		// returns to cell 9 of page 0.
		press(RIGHT, DOWN, DOWN, DOWN);
		assertFocus(0, false, 9);
		press(DOWN);
		assertFocus(1, false, 0);
		press(UP);
		assertFocus(0, false, 9);
		// DOWN goes back to page 1, cell 0, and four RIGHTs then reach cell 4.
		press(DOWN, RIGHT, RIGHT, RIGHT, RIGHT);
		assertFocus(1, false, 4);
		press(OK);
		assertTrue(current() instanceof GameCanvas);
		// Page 1, cell 4 gives map 14, and Logic's cells equal those of map14.
		assertEquals(14, GameSelect.getInstance().getMapNum());
		assertArrayEquals(MapManager.getInstance().getMap("map14").getMap(), Logic.getInstance().getUseMap());
		press(LEAVE, OK);
		// Leaving the game returns to the same room object.
		assertSame(room, current());
	}
}
