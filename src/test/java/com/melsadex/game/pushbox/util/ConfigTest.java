/*
 * Checks Toolkit.split and Properties.load on small inputs and a null stream.
 */
package com.melsadex.game.pushbox.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class ConfigTest {

	@Test
	public void splitCutsAtEverySeparator() {
		assertArrayEquals(new String[] { "a", "b", "c" }, Toolkit.split("a,b,c", ","));
		// Empty pieces between two separators are kept, and text without a separator gives one
		// piece.
		assertArrayEquals(new String[] { "1", "", "3" }, Toolkit.split("1,,3", ","));
		assertArrayEquals(new String[] { "a" }, Toolkit.split("a", ","));
		assertNull(Toolkit.split(null, ","));
	}

	@Test
	public void loadReadsKeyValueLinesAndSkipsComments() throws IOException {
		Properties config = new Properties();
		// Lines are cut at \n, and trim drops the \r and the spaces around key and value; the
		// blank line has no = and is skipped, as is the # line.
		config.load(new ByteArrayInputStream("# a=1\r\nlevel=l0,l1\n\n l0_img = /x.gif \n".getBytes("UTF-8")));
		assertEquals("l0,l1", config.getProperty("level"));
		assertEquals("/x.gif", config.getProperty("l0_img"));
		assertNull(config.getProperty("# a"));
		assertNull(config.getProperty("absent"));
	}

	@Test(expected = IOException.class)
	public void loadOfMissingResourceThrows() throws IOException {
		// A null stream is refused with IOException.
		new Properties().load(null);
	}
}
