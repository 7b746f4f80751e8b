package com.melsadex.game.pushbox.main;

import static com.melsadex.game.pushbox.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.melsadex.game.pushbox.ui.MenuCanvas;

public class MainCanvasTest {

	@Before
	public void setUp() throws Exception {
		start();
	}

	@Test
	public void enterOpensRoomAndBackspaceReturns() throws Exception {
		menu(1);
		assertTrue(current() instanceof MenuCanvas);
		press(BACK);
		assertTrue(current() instanceof MainCanvas);
	}
}
