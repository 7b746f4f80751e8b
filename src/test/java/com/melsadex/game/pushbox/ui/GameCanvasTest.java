/*
 * Plays map00 through keys and checks the scoring. A win counts only when OK is pressed on the won
 * alert. Leaving or running out of time subtracts a penalty that grows as less time remains. The
 * tests also check that the ranking stays sorted, that restarts and undos raise the gold number,
 * and that the smaller number is kept.
 */
package com.melsadex.game.pushbox.ui;

import static com.melsadex.game.pushbox.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.melsadex.game.pushbox.user.Collocate;
import com.melsadex.game.pushbox.user.PlayManager;
import com.melsadex.game.pushbox.user.Player;

/** Each test plays as a new player; map00 is worth 60 points with 30 s. */
public class GameCanvasTest {
	Player player;

	@Before
	public void newGame() throws Exception {
		start();
		// Button 1 makes a new player, so every test starts at score 0.
		menu(1);
		player = PlayManager.getInstance().getDefaultPlayer();
	}

	GameCanvas openMap00() throws Exception {
		openMap(0, 0);
		return (GameCanvas) current();
	}

	@Test
	public void winningAddsScoreKeepsMedalRecountsStarsAndRanks() throws Exception {
		// With maps 1 to 19 at gold 1, winning map 0 makes twenty and the star count reads 1.
		for (int i = 1; i < 20; i++)
			player.setGold(i, 1);
		GameCanvas game = openMap00();
		press(SOLVE_MAP00);
		assertTrue(game.isWin);
		// The score is added only on OK, not while the won alert shows.
		assertEquals(0, player.getScore());
		press(OK);
		assertTrue(current() instanceof MenuCanvas);
		// 60 for the map, (30 s / 10) >> 1 for the time left, 60 / 5 for gold
		assertEquals(60 + 1 + 12, player.getScore());
		assertEquals(1, player.getGold(0));
		assertEquals(1, player.getStar());

		Collocate ranking = PlayManager.getInstance().getDefaultCollocate();
		int mine = -1;
		// The new player's ranking row is marked with player id 1; the same scan checks that
		// scores never rise down the list.
		for (int i = 0; i < 10; i++) {
			if (ranking.getPlayerId()[i] == 1)
				mine = i;
			assertTrue(i == 0 || ranking.getScore(i - 1) >= ranking.getScore(i));
		}
		assertEquals(player.getName(), ranking.getName()[mine]);
		assertEquals(73, ranking.getScore(mine));
	}

	@Test
	public void restartsAndUndosLowerTheMedalAndTheBestIsKept() throws Exception {
		GameCanvas game = openMap00();
		// This mix gives gold 2; eight restarts later give 3 and the player keeps 2, and three
		// restarts alone give 1, which replaces 2.
		press(RIGHT, UNDO, UNDO, RESTART, RESTART, RESTART);
		press(SOLVE_MAP00);
		assertEquals(2, field(game, "gold"));
		press(OK);
		assertEquals(2, player.getGold(0));

		// The returned canvas is not kept: game still reads the new round, so the map reopens on
		// the same GameCanvas.
		openMap00();
		press(RESTART, RESTART, RESTART, RESTART, RESTART, RESTART, RESTART, RESTART);
		press(SOLVE_MAP00);
		assertEquals(3, field(game, "gold"));
		press(OK);
		assertEquals(2, player.getGold(0));

		openMap00();
		press(RESTART, RESTART, RESTART);
		press(SOLVE_MAP00);
		assertEquals(1, field(game, "gold"));
		press(OK);
		assertEquals(1, player.getGold(0));
	}

	@Test
	public void leavingAsksThenCancelResumesAndConfirmTakesThePenalty() throws Exception {
		GameCanvas game = openMap00();
		// The countdown is cancelled so that mapTime keeps the value set next.
		game.timeTask.cancel();
		game.mapTime = 10;
		press(LEAVE);
		// gameState 2 is the leave alert; RIGHT then OK cancels it and play resumes.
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
		// RIGHT then LEFT moves the focus back to confirm.
		press(LEAVE, RIGHT, LEFT, OK);
		assertTrue(current() instanceof MenuCanvas);
		// 60 / 10 * 30 / 10
		assertEquals(72 - 18, player.getScore());

		openMap00();
		game.timeTask.cancel();
		game.mapTime = 0;
		press(LEAVE, OK);
		// the last second counts as 1 s: 60 / 10 * 30 / 1
		assertEquals(72 - 18 - 180, player.getScore());
	}

	@Test
	public void countdownAtZeroLosesAndOkTakesThePenalty() throws Exception {
		GameCanvas game = openMap00();
		// The running timer finds 0 and loses; the loop waits at most four seconds.
		game.mapTime = 0;
		for (int i = 0; i < 40 && !game.isLost; i++)
			Thread.sleep(100);
		assertTrue(game.isLost);
		assertEquals(0, game.mapTime);
		press(OK);
		assertTrue(current() instanceof MenuCanvas);
		// OK on the lost alert takes 6 off.
		assertEquals(-6, player.getScore());
	}

	@Test
	public void aSecondNewGamePlaysForTheNewPlayer() throws Exception {
		// The first player leaves map00 with its penalty; after a second new game, map01's penalty
		// must reach only the new player.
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
