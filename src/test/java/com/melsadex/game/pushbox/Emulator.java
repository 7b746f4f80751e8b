package com.melsadex.game.pushbox;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Test harness: starts PushBoxMIDlet once per JVM under MicroEmulator's Headless and presses keys
 * on the current screen with the emulator's key codes.
 */
public class Emulator {
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, OK = -5, BACK = -8;
	public static final int RESTART = 49, UNDO = 50, LEAVE = 51;
	/** The keys that solve map00. */
	public static final int[] SOLVE_MAP00 = { RIGHT, DOWN, RIGHT, DOWN, UP, LEFT, LEFT, DOWN, RIGHT, RIGHT, RIGHT,
			RIGHT, LEFT, LEFT, LEFT, DOWN, RIGHT, RIGHT, RIGHT };

	/** What the program printed about images it could not load. */
	public static final StringBuffer missingImages = new StringBuffer();

	public static synchronized void start() throws Exception {
		if (PushBoxMIDlet.midlet == null) {
			System.setOut(new PrintStream(System.out, true) {
				public void println(String line) {
					if (line.startsWith("[JAVA] load image error"))
						missingImages.append(line).append('\n');
					super.println(line);
				}
			});
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
					"--resizableDevice", "1280", "720", PushBoxMIDlet.class.getName() });
		}
		for (int i = 0; i < 200; i++) {
			Object main = PushBoxMIDlet.midlet == null ? null : PushBoxMIDlet.midlet.mainDisplayable;
			if (main != null && !field(main, "state").equals(0))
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

	/** Presses the keys, in order, on whatever screen is current, each once the screen has painted. */
	public static void press(int... keys) throws Exception {
		Method keyPressed = Canvas.class.getDeclaredMethod("keyPressed", int.class);
		keyPressed.setAccessible(true);
		for (int i = 0; i < keys.length; i++) {
			current().serviceRepaints();
			keyPressed.invoke(current(), keys[i]);
		}
		current().serviceRepaints();
	}

	/** Paints the current screen into an off-screen image. */
	public static void paint() throws Exception {
		Method paint = Canvas.class.getDeclaredMethod("paint", Graphics.class);
		paint.setAccessible(true);
		paint.invoke(current(), Image.createImage(1280, 720).getGraphics());
	}

	/** Reads a field of the screen's own state. */
	public static Object field(Object screen, String name) throws Exception {
		Field field = screen.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(screen);
	}

	/** From the main menu, opens the room on page level (0 to 9) with the focus in the level column. */
	public static void room(int level) throws Exception {
		menu(2);
		while (field(current(), "isLevel").equals(false))
			press(LEFT);
		for (int i = 0; i < 9; i++)
			press(UP);
		for (int i = 0; i < level; i++)
			press(DOWN);
	}

	/** From the main menu, opens map cell (0 to 9) of page level (0 to 9). */
	public static void openMap(int level, int cell) throws Exception {
		room(level);
		press(RIGHT);
		for (int i = 0; i < cell; i++)
			press(RIGHT);
		press(OK);
	}

	/** From the main menu, or one of its panels, presses main-menu button n (1 to 6). */
	public static void menu(int n) throws Exception {
		press(BACK, BACK);
		for (int i = n; i < 6; i++)
			press(LEFT);
		press(OK);
	}
}
