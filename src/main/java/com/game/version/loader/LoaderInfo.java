/*
 * Carries one download's state across all its chunks: Loader fills buf and the byte counters, and
 * MassLoader reads type and callback when the download ends.
 */
package com.game.version.loader;

public class LoaderInfo {
	public String url;
	public int index;
	public byte[] buf;
	public Integer type;
	public int bytesLoaded;
	public int bytesTotal;
	public MassLoaderCallback callback;
	public double randomNum;
	public String filePath;
	public String rootPath;
	public String fileName;
	public int size = 0;
	/**
	 * Start offset of the next range request; while size is positive, Loader adds 20000 to it for
	 * each chunk.
	 */
	public int from = 0;
	public boolean completeFlag = false;
	public boolean error = false;
	
	public LoaderInfo()
	{
		filePath = "";
		rootPath = "";
		fileName ="";
	}
	
	public void dispose()
	{
		buf = null;
		callback = null;
	}
}
