package com.melsadex.game.pushbox.user;

/**
 * What the next start reads from the record store: a new PlayManager over the same store. The
 * running game keeps its own ranking.
 */
public class Saved {
	public final Player player;
	public final Collocate ranking;

	public Saved() {
		Collocate running = PlayManager.collocate;
		player = new PlayManager().getDefaultPlayer();
		ranking = PlayManager.collocate;
		PlayManager.collocate = running;
	}
}
