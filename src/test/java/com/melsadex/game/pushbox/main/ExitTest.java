package com.melsadex.game.pushbox.main;

import static com.melsadex.game.pushbox.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.melsadex.game.pushbox.PushBoxMIDlet;

/** Runs in a JVM of its own (see pom.xml): after it, no MIDlet is left to test. */
public class ExitTest {

	@Test
	public void exitDestroysTheMidlet() throws Exception {
		start();
		assertSame(PushBoxMIDlet.midlet, MIDletBridge.getCurrentMIDlet());
		press(BACK, BACK);
		((MainCanvas) current()).keyPressed(OK);
		assertNotSame(PushBoxMIDlet.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
