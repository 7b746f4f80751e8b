package com.melsadex.game.pushbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

/**
 * Test harness: starts PushBoxMIDlet once per JVM under MicroEmulator's Headless and presses keys
 * on the current screen with the emulator's key codes.
 */
public class Emulator {
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, OK = -5, BACK = -8;

	public static synchronized void start() throws Exception {
		if (PushBoxMIDlet.midlet == null) {
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
					"--resizableDevice", "1280", "720", PushBoxMIDlet.class.getName() });
		}
		Field state = Class.forName("com.melsadex.game.pushbox.main.MainCanvas").getDeclaredField("state");
		state.setAccessible(true);
		for (int i = 0; i < 200; i++) {
			Object main = PushBoxMIDlet.midlet == null ? null : PushBoxMIDlet.midlet.mainDisplayable;
			if (main != null && state.getInt(main) != 0)
				return;
			Thread.sleep(50);
		}
		throw new IllegalStateException("the main menu did not show");
	}

	/** The current screen, once the emulator has shown every screen asked for so far. */
	public static Canvas current() throws Exception {
		Display display = Display.getDisplay(PushBoxMIDlet.midlet);
		final CountDownLatch done = new CountDownLatch(1);
		display.callSerially(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		done.await(5, TimeUnit.SECONDS);
		return (Canvas) display.getCurrent();
	}

	/** Presses the keys, in order, on whatever screen is current at each press. */
	public static void press(int... keys) throws Exception {
		Method keyPressed = Canvas.class.getDeclaredMethod("keyPressed", int.class);
		keyPressed.setAccessible(true);
		for (int i = 0; i < keys.length; i++)
			keyPressed.invoke(current(), keys[i]);
	}

	/** From the main menu, or one of its panels, presses main-menu button n (1 to 6). */
	public static void menu(int n) throws Exception {
		press(BACK, BACK);
		for (int i = n; i < 6; i++)
			press(LEFT);
		press(OK);
	}
}
