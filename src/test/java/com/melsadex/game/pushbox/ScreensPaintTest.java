package com.melsadex.game.pushbox;

import static com.melsadex.game.pushbox.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class ScreensPaintTest {

	@Test
	public void everyScreenPaintsWithAllItsImages() throws Exception {
		start();
		press(BACK);
		paint(); // main menu
		menu(3);
		paint(); // ranking
		menu(4);
		paint(); // sound panel
		menu(5);
		paint(); // help
		press(BACK);
		openMap(0, 0);
		paint(); // game
		press(LEAVE);
		paint(); // leave alert
		press(RIGHT, OK);
		press(SOLVE_MAP00);
		paint(); // won alert
		press(OK);
		paint(); // room
		press(BACK);
		assertEquals("", missingImages.toString());
	}
}
