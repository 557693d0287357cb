package com.game.version;

import android.app.Activity;

/**
 * The game's activity, for the parts of the version check that call back into its page.
 */
public class Global {
	/**
	 * VersionCompare.callPage reads this on every answer, so it must be set before any version
	 * check.
	 */
	public static Activity main;
}
