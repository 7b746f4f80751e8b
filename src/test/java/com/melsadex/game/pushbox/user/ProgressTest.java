/*
 * Checks what a player's progress and the ranking keep. A new game must give a fresh, saved player
 * named from PlayerName and clear the ranking's player marks. Values written with save must come
 * back through Saved, which reads the record store as the next start would.
 */
package com.melsadex.game.pushbox.user;

import static com.melsadex.game.pushbox.Emulator.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melsadex.game.pushbox.ui.MenuCanvas;
import com.melsadex.game.pushbox.util.PlayerName;

public class ProgressTest {

	@Before
	public void setUp() throws Exception {
		start();
	}

	@Test
	public void newGameSavesAFreshPlayerAndClearsTheRankingMarks() throws Exception {
		Collocate ranking = PlayManager.getInstance().getDefaultCollocate();
		// This mark must be cleared by the new game.
		ranking.setPlayerId(0, 1);
		menu(1);
		assertTrue(current() instanceof MenuCanvas);
		Player player = PlayManager.getInstance().getDefaultPlayer();
		List<Object> names = new ArrayList<Object>();
		for (int i = 1; i <= 10; i++)
			names.add(field(PlayerName.getInstance(), "Player_" + i));
		assertTrue(names.contains(player.getName()));
		assertEquals(0, player.getScore());
		for (int i = 0; i < 100; i++)
			assertEquals(0, player.getGold(i));
		// Every mark is cleared, and the cleared marks are what the store holds.
		for (int i = 0; i < 10; i++)
			assertEquals(0, ranking.getPlayerId()[i]);
		Saved saved = new Saved();
		assertEquals(player.getName(), saved.player.getName());
		assertEquals("0,0,0,0,0,0,0,0,0,0", saved.ranking.getPlayerStr());
		press(BACK);
	}

	@Test
	public void progressComesBackFromTheRecordStore() throws Exception {
		menu(1);
		press(BACK);
		Player player = PlayManager.getInstance().getDefaultPlayer();
		player.setScore(123);
		// Gold 1 on maps 0 to 19 reads back as one star.
		for (int i = 0; i < 20; i++)
			player.setGold(i, 1);
		player.setGold(50, 3);
		player.setVIndex(3);
		player.setLIndex(6);
		player.setSound(0);
		player.save();
		Collocate ranking = PlayManager.getInstance().getDefaultCollocate();
		// Row 9 is marked for player id 1 and written with the ranking's own save, apart from the
		// player's.
		ranking.setName(9, player.getName());
		ranking.setScore(9, 123);
		ranking.setPlayerId(9, 1);
		ranking.save();

		Saved saved = new Saved();
		assertEquals(player.getName(), saved.player.getName());
		assertEquals(123, saved.player.getScore());
		assertEquals(1, saved.player.getGold(19));
		assertEquals(3, saved.player.getGold(50));
		// A map never set reads back as 0.
		assertEquals(0, saved.player.getGold(99));
		assertEquals(1, saved.player.getStar());
		assertEquals(player.getSex(), saved.player.getSex());
		assertEquals(0, saved.player.getSound());
		assertEquals(3, saved.player.getVIndex());
		assertEquals(6, saved.player.getLIndex());
		// bIndex was not set here, yet the stored player holds 7.
		assertEquals(7, saved.player.getBIndex());
		assertEquals(ranking.getNameStr(), saved.ranking.getNameStr());
		assertEquals(ranking.getScoreStr(), saved.ranking.getScoreStr());
		assertEquals(ranking.getPlayerStr(), saved.ranking.getPlayerStr());
	}
}
