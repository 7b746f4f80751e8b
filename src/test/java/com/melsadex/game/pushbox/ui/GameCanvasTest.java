package com.melsadex.game.pushbox.ui;

import static com.melsadex.game.pushbox.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.melsadex.game.pushbox.user.PlayManager;
import com.melsadex.game.pushbox.user.Player;

/** Each test plays as a new player; map00 is worth 60 points with 30 s. */
public class GameCanvasTest {
	Player player;

	@Before
	public void newGame() throws Exception {
		start();
		menu(1);
		player = PlayManager.getInstance().getDefaultPlayer();
	}

	GameCanvas openMap00() throws Exception {
		openMap(0, 0);
		return (GameCanvas) current();
	}

	@Test
	public void leavingAsksThenCancelResumesAndConfirmTakesThePenalty() throws Exception {
		GameCanvas game = openMap00();
		game.timeTask.cancel();
		game.mapTime = 10;
		press(LEAVE);
		assertEquals(2, game.gameState);
		press(RIGHT, OK);
		press(SOLVE_MAP00);
		assertTrue(game.isWin);
		press(OK);
		// a win with 10 s left: 60 + 0 + 12
		assertEquals(72, player.getScore());

		openMap00();
		game.timeTask.cancel();
		game.mapTime = 10;
		press(LEAVE, RIGHT, LEFT, OK);
		assertTrue(current() instanceof MenuCanvas);
		// 60 / 10 * 30 / 10
		assertEquals(72 - 18, player.getScore());
	}

	@Test
	public void aSecondNewGamePlaysForTheNewPlayer() throws Exception {
		openMap00();
		press(LEAVE, OK);
		Player old = player;
		int oldScore = old.getScore();
		menu(1);
		player = PlayManager.getInstance().getDefaultPlayer();
		openMap(0, 1);
		assertTrue(current() instanceof GameCanvas);
		press(LEAVE, OK);
		assertEquals(oldScore, old.getScore());
		// map01: 70 points with 60 s, 70 / 10 * 60 / 60
		assertEquals(-7, player.getScore());
	}
}
