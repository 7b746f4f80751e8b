/*
 * Checks the main menu's six buttons. Each test begins on one MainCanvas, which two BACKs reach
 * from any panel, and reads its buttonIndex and state.
 */
package com.melsadex.game.pushbox.main;

import static com.melsadex.game.pushbox.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.melsadex.game.pushbox.ui.MenuCanvas;

public class MainCanvasTest {
	MainCanvas main;

	@Before
	public void setUp() throws Exception {
		start();
		press(BACK, BACK);
		main = (MainCanvas) current();
	}

	@Test
	public void arrowsMoveTheFocusAndBackspaceJumpsToExit() throws Exception {
		// RIGHT from button 5 wraps to 0 and LEFT from 0 wraps to 5; DOWN on 5 stays, and UP moves
		// 5 to 2 and 4 to 1, as in two rows of three.
		press(RIGHT);
		assertEquals(0, main.buttonIndex);
		press(LEFT);
		assertEquals(5, main.buttonIndex);
		press(DOWN);
		assertEquals(5, main.buttonIndex);
		press(UP);
		assertEquals(2, main.buttonIndex);
		press(UP, LEFT);
		assertEquals(1, main.buttonIndex);
		press(DOWN);
		assertEquals(4, main.buttonIndex);
		press(BACK);
		assertEquals(5, main.buttonIndex);
	}

	@Test
	public void enterGameOpensTheRoomAndBackspaceReturns() throws Exception {
		menu(2);
		assertTrue(current() instanceof MenuCanvas);
		press(BACK);
		assertSame(main, current());
	}

	@Test
	public void rankingAndHelpOpenAndBackspaceReturns() throws Exception {
		// State 3 is the ranking, 2 the help and 1 the bare menu.
		menu(3);
		assertEquals(3, main.state);
		press(BACK);
		assertEquals(1, main.state);
		menu(5);
		assertEquals(2, main.state);
		press(BACK);
		assertEquals(1, main.state);
	}
}
