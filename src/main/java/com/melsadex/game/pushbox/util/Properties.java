package com.melsadex.game.pushbox.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Config reader for CLDC: one key=value a line, lines starting with # are comments.
 */
public class Properties {
	Hashtable table = new Hashtable();

	public void load(InputStream is) throws IOException {
		if (is == null)
			throw new IOException("no config stream");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int ch;
		while ((ch = is.read()) != -1) {
			bytes.write(ch);
		}
		is.close();
		String[] lines = Toolkit.split(new String(bytes.toByteArray(), "UTF-8"), "\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			int eq = line.indexOf('=');
			if (line.startsWith("#") || eq == -1)
				continue;
			table.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
		}
	}

	/**
	 * Returns null for an absent key.
	 */
	public String getProperty(String key) {
		return (String) table.get(key);
	}
}
