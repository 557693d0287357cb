package com.game.version;

/**
 * Where downloaded game resources are kept.
 */
public class ResManager {
	/**
	 * Folder of the kept map_<version>.json files; a null parent leaves that name standing alone.
	 */
	public static String resPath;
}
