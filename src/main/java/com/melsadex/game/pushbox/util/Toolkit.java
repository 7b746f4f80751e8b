package com.melsadex.game.pushbox.util;

import java.util.Vector;

/**
 * String helpers that CLDC lacks.
 */
public class Toolkit {

	/**
	 * "a,b,c" with "," gives {"a","b","c"}. A null text gives null.
	 */
	public static String[] split(String text, String separator) {
		if (text == null)
			return null;
		Vector parts = new Vector();
		int start = 0;
		int end;
		while ((end = text.indexOf(separator, start)) != -1) {
			parts.addElement(text.substring(start, end));
			start = end + separator.length();
		}
		parts.addElement(text.substring(start));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}
}
