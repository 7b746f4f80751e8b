/*
 * Holds one shared java.util.Timer, created when the class loads.
 */
package com.melsadex.game.pushbox.util;

import java.util.Timer;

public class DefaultTimer{        
   	public static final Timer timer = new Timer();
}
