package com.game.version.loader;

import android.util.Log;

import java.util.HashMap;

public class MassLoader {
	private static HashMap<String, LoaderInfo> infos = new HashMap<String, LoaderInfo>();
	public static final int JSON = 1;
	public static final int BYTEARRAY = 2;
	private static Loader _nowLoader;
	private static final String TAG = "MassLoader";

	public static LoaderInfo load(int type, String url, MassLoaderCallback callback) {
		// URLs are the map keys, so a repeated URL is rejected and the caller gets null.
		if (infos.containsKey(url)) {
			Log.e(TAG, "load: 资源包出错，重复url = " + url);
			return null;
		}
		LoaderInfo loadInfo = new LoaderInfo();
		loadInfo.callback = callback;
		loadInfo.type = type;
		loadInfo.url = url;
		infos.put(url, loadInfo);
		
		Log.e("ResManager","MassLoader.start");

		start(loadInfo);

		return loadInfo;

	}

	private static void start(LoaderInfo loadInfo) {
		Loader loader = new Loader();
		// Each call to load starts a Loader for its own entry right away, even if one is already running.
		Log.e("ResManager","MassLoader.start() info url : "  + loadInfo.url);
		loader.load(loadInfo);

		_nowLoader = loader;
	}

	public static void onLoadComplete(Loader loader, LoaderInfo info) {
		infos.remove(info.url);
		// The entry is removed before the callback runs, so the same URL can be loaded again from
		// inside it. A failed download, or any type other than JSON or BYTEARRAY, is dropped with
		// no callback.
		if (info.error)
			return;
		if (info.type == JSON) {
			String str = new String(info.buf);
			info.callback.onLoaded(str);
		} else if (info.type == BYTEARRAY) {
			info.callback.onLoaded(info);
		}
	}
}
