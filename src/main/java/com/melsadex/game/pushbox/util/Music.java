/*
 * Plays one wav or mp3 resource at a time through a single shared MMAPI player, held in a static
 * field of a lazily created singleton. Asked for the same path, playgames restarts the current
 * clip from the beginning; asked for another, it closes the old player and builds a new one. Each
 * caught failure leaves no player, so the next request starts over. Muting blocks all playback and
 * stops whatever is playing. The playVSound, playLSound and playBSound helpers turn the index
 * settings kept by the user Player class into fixed clip paths.
 */
package com.melsadex.game.pushbox.util;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Music {
	static Music music;
	static Player p;
	private String audioPath = null;
	private static final String AUDIO_TYPE_WAV = "audio/x-wav";
	private static final String AUDIO_TYPE_MP3 = "audio/mpeg";
	private boolean mute = false;
	
	
	public static Music getInstance(){
		if(music == null){
			music = new Music();
		}
		return music;
	}

	public boolean isMute() {
		return mute;
	}

	/**
	 * Stopping happens whether muting or unmuting, so unmuting stays silent until the next
	 * playgames call.
	 */
	public synchronized void setMute(boolean mute) {
		this.mute = mute;
		stopPlayer();
	}

	/***********************************************************
	 * 根据指定的URL地址创建Player实例. 只支持wav和mp3资源,
	 * 其他类型返回null. 当该URL地址不存在时,返回null
	 **********************************************************
	 */
	private Player createPlayer(String url) {
		String type = "";
		// The type comes from the path suffix alone, in lower case or all upper case; a mixed-case
		// suffix such as .Wav returns null.
		if (url.endsWith("wav") || url.endsWith("WAV")) {
			type = AUDIO_TYPE_WAV;
		} else if (url.endsWith("mp3") || url.endsWith("MP3")) {
			type = AUDIO_TYPE_MP3;
		} else {
			return null;
		}
		InputStream is = getClass().getResourceAsStream(url);
		try {
			// A missing resource gives a null stream, and that failure, like any other, is caught
			// below and yields null.
			return Manager.createPlayer(is, type);
		} catch (IOException e) {
			return null;
		} catch (MediaException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/***********************************************************
	 * 播放url表示的资源. 静音或url为null或""时,直接返回.
	 * 当url与当前资源相同时,从头重新播放
	 **********************************************************
	 */
	public synchronized void playgames(String url) {
		if (mute || url == null || "".equals(url)) return;
		try {
			if (p == null) {

				audioPath = url;
				p = createPlayer(audioPath);

			} else if (!url.equals(audioPath)) {
				// A different path closes the old player before the new one replaces it.
				stopPlayer();
				audioPath = url;
				p = createPlayer(audioPath);
			} else {
				startPlayer();
				return;
			}
			// audioPath already holds url here, but with p null the next call takes the first
			// branch and tries again.
			if (p == null) return;
			p.realize();
			p.prefetch();
			p.start();
		} catch (MediaException e) {
			System.out.println("[JAVA] media error, msg = " + e.getMessage());
			// Closing and clearing p makes the next call build a new player.
			stopPlayer();
		}
	}

	public synchronized void startPlayer() {
		if (!mute && p != null) {
			try {
				// Rewinding to zero makes a repeated request replay the clip from the start.
				p.setMediaTime(0);
				p.start();
			} catch (MediaException e) {
				stopPlayer();
			}
		}
	}

	public synchronized void stopPlayer() {
		if (p != null) {
			try {
				p.stop();
				p.close();
			} catch (MediaException e) {
			} finally {
				// p is cleared even when stop or close throws; audioPath is kept but is not
				// consulted while p is null.
				p = null;
			}
		}
	}

	/**
	 * Accepts 1 to 3; any other index plays nothing.
	 */
	public void playVSound(int vIndex) {
		switch (vIndex) {
		case 1:
			this.playgames("/audio/v1.wav");
			break;
		case 2:
			this.playgames("/audio/v2.wav");
			break;
		case 3:
			this.playgames("/audio/v3.wav");
			break;
		}
	}

	/**
	 * Indices 4 to 6 map to l1 to l3; other values play nothing.
	 */
	public void playLSound(int lIndex) {
		switch (lIndex) {
		case 4:
			this.playgames("/audio/l1.wav");
			break;
		case 5:
			this.playgames("/audio/l2.wav");
			break;
		case 6:
			this.playgames("/audio/l3.wav");
			break;
		}
	}

	/**
	 * Indices 7 to 9 map to b1 to b3, each path logged before playing.
	 */
	public void playBSound(int bIndex) {
		switch (bIndex) {
		case 7:
			System.out.println("---------/audio/b1.wav");
			this.playgames("/audio/b1.wav");
			break;
		case 8:
			System.out.println("---------/audio/b2.wav");
			this.playgames("/audio/b2.wav");
			break;
		case 9:
			System.out.println("---------/audio/b3.wav");
			this.playgames("/audio/b3.wav");
			break;
		}
	}
}
