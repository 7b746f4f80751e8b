/*
 * Loads an image from a resource path; on IOException it logs the path and returns null, so
 * callers must allow for null.
 */
package com.melsadex.game.pushbox.util;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class ImageUtil {
	
	public static final Image getImage(String filepath){
		try {
			return Image.createImage(filepath);
		} catch (IOException e) {
			System.out.println("[JAVA] load image error, the path = " + filepath);
		}
		return null; 
	}
}
