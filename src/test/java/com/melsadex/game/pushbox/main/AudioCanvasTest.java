/*
 * Tests the sound panel of MainCanvas through keys. Each test makes a new player with menu button
 * 1, goes back to the main menu and opens panel 4. It then checks the panel's selection, the
 * player and path Music holds, and what the player and the record store keep.
 */
package com.melsadex.game.pushbox.main;

import static com.melsadex.game.pushbox.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.melsadex.game.pushbox.user.PlayManager;
import com.melsadex.game.pushbox.user.Player;
import com.melsadex.game.pushbox.user.Saved;
import com.melsadex.game.pushbox.util.Music;

public class AudioCanvasTest {
	MainCanvas main;
	Player player;

	@Before
	public void newPlayerOpensTheSoundPanel() throws Exception {
		start();
		// Button 1 starts a new game in the room; BACK returns to the main menu.
		menu(1);
		press(BACK);
		main = (MainCanvas) current();
		player = PlayManager.getInstance().getDefaultPlayer();
		menu(4);
		// State 4 is the sound panel.
		assertEquals(4, main.state);
	}

	/** The emulator's player closes itself at the end of a sound; a stop at that moment races it. */
	void letItEnd() throws InterruptedException {
		Thread.sleep(500);
	}

	@Test
	public void okPlaysAChoiceAndConfirmSavesTheSettings() throws Exception {
		press(RIGHT, DOWN, RIGHT, OK);
		assertNotNull(field(Music.getInstance(), "p"));
		assertEquals("/audio/l2.wav", field(Music.getInstance(), "audioPath"));
		letItEnd();
		// OK two rows up switches the sound off, as the saved sound of 0 shows; LEFT then reaches
		// item 10, the confirm button.
		press(UP, UP, OK, LEFT);
		assertEquals(10, main.audio.getSelectIndex());
		press(OK);
		// Confirming returns to state 1, mutes Music, drops its player and writes the settings,
		// which a fresh Saved reads back from the store.
		assertEquals(1, main.state);
		assertTrue(Music.getInstance().isMute());
		assertNull(field(Music.getInstance(), "p"));
		Player saved = new Saved().player;
		assertEquals(0, saved.getSound());
		assertEquals(1, saved.getVIndex());
		assertEquals(5, saved.getLIndex());
		assertEquals(7, saved.getBIndex());

		// With the sound off, OK on a choice plays nothing.
		menu(4);
		press(RIGHT, OK);
		assertNull(field(Music.getInstance(), "p"));
	}

	@Test
	public void aSoundOfAnotherTypePlaysNothingAndTheNextChoiceStillPlays() throws Exception {
		// playgames given a MIDI path leaves p null, yet the next wav choice still plays.
		Music.getInstance().playgames("/audio/v1.mid");
		assertNull(field(Music.getInstance(), "p"));
		press(RIGHT, OK);
		assertNotNull(field(Music.getInstance(), "p"));
		letItEnd();
	}

	@Test
	public void exitThrowsTheEditsAwayAndBackspaceReturns() throws Exception {
		press(OK, RIGHT, RIGHT, RIGHT, OK);
		// The edit changes only the panel's vIndex, from 1 to 3.
		assertEquals(3, field(main.audio, "vIndex"));
		letItEnd();
		press(DOWN, DOWN, DOWN, RIGHT);
		assertEquals(11, main.audio.getSelectIndex());
		// Item 11 is exit: the panel returns vIndex to 1, leaves isClose false, and the player
		// keeps vIndex 1 and sound 1.
		press(OK);
		assertEquals(1, main.state);
		assertEquals(1, field(main.audio, "vIndex"));
		assertEquals(false, field(main.audio, "isClose"));
		assertEquals(1, player.getVIndex());
		assertEquals(1, player.getSound());
		menu(4);
		// BACK also closes the panel.
		press(BACK);
		assertEquals(1, main.state);
	}
}
