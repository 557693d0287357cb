/*
 * Gives the page the resource map for a version and keeps a copy for later. initVersion first
 * looks for map_<version>.json under ResManager.resPath and, if the file is there, sends its text
 * straight to the page. If the file is missing or cannot be read, MassLoader fetches mapUrl as
 * JSON, the result is written to that file, and the map is sent on even when the write fails.
 * callPage depends on Global.main being set and on that activity having a WebView with the
 * root_web_view id.
 */
package com.game.version;

import android.util.Log;
import android.webkit.WebView;

import com.game.version.loader.MassLoader;
import com.game.version.loader.MassLoaderCallback;
import com.zalnetor.yiyou.R;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Scanner;

/**
 * Gives the page the resource map of its version: the one kept under ResManager.resPath when it is
 * for that version, else a fresh one fetched from mapUrl and kept for the next time.
 */
public class VersionCompare {
	private static final String TAG = "VersionCompare";

	public void initVersion(final int version, String mapUrl, final String callbackName) {
		final File mapFile = new File(ResManager.resPath, "map_" + version + ".json");
		try {
			if (mapFile.exists()) {
				Scanner scanner = new Scanner(mapFile, "UTF-8");
				// The \A delimiter matches only at the start of input, so the whole file comes
				// back as one token; an empty file gives "".
				String map = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
				scanner.close();
				callPage(callbackName, map);
				return;
			}
		} catch (Exception e) {
			Log.e(TAG, "read map: " + e.getMessage());
		}
		MassLoader.load(MassLoader.JSON, mapUrl, new MassLoaderCallback<String, Integer>() {
			@Override
			public void onLoaded(String map) {
				try {
					FileOutputStream out = new FileOutputStream(mapFile);
					out.write(map.getBytes("UTF-8"));
					out.close();
				} catch (Exception e) {
					Log.e(TAG, "keep map: " + e.getMessage());
				}
				callPage(callbackName, map);
			}

			@Override
			public void onProgressUpdate(Integer progress) {
			}
		});
	}

	private void callPage(final String callbackName, final String map) {
		Global.main.runOnUiThread(new Runnable() {
			public void run() {
				WebView webView = Global.main.findViewById(R.id.root_web_view);
				// JSONObject.quote turns the map into a JavaScript string literal, so the page
				// gets text rather than an object, for example onMap("{\"a.png\":\"a_2.png\"}").
				webView.evaluateJavascript(callbackName + "(" + JSONObject.quote(map) + ")", null);
			}
		});
	}
}
