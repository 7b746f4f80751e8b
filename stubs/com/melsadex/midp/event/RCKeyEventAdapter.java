package com.melsadex.midp.event;

/**
 * Stand-in for the maker's remote-control key library, which is not in this repository. It maps
 * the emulator's select key (-5) to OK (13) and its clear key (-8) to back (640); every other code
 * passes unchanged.
 */
public class RCKeyEventAdapter {

	public int getRCAction(int keyCode) {
		switch (keyCode) {
		case -5:
			return 13;
		case -8:
			return 640;
		default:
			return keyCode;
		}
	}
}
