package com.game.version.loader;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one LoaderInfo on the thread pool and reports back to MassLoader on the main thread.
 */
public class Loader extends AsyncTask<LoaderInfo, Integer, LoaderInfo> {
	private final static String TAG = "Loader";
	private LoaderInfo loaderInfo = null;
	private static int netWork;
	
	public Loader(){
	
	}	
	
	/**
	 * 开始加载
     */
	public void load(LoaderInfo info)
	{
		Log.e("ResManager","load rul : "  + info.url);
		loaderInfo = info;
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR , info);
	}

	@Override
	protected LoaderInfo doInBackground(LoaderInfo... infos) {
		LoaderInfo info = infos[0];
		if (info.error) {
			return info;
		}
		loadFile(info);
		return null;
	}
	
	@Override
	protected void onPostExecute(LoaderInfo result){
		Log.e(TAG, "");
		// A ranged download goes on with its next chunk once this one is in, on a new Loader that
		// shares the same LoaderInfo. Only the last chunk, or a failure, is reported.
		if (!loaderInfo.completeFlag && !loaderInfo.error) {
			Loader l = new Loader();
			Log.e("MY","loader.load(info)");
			l.load(loaderInfo);
			return;
		}
		MassLoader.onLoadComplete(this, loaderInfo);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		Log.e(TAG, " hahaha : " + progress[0]);
	}
	
	@Override
	protected void onCancelled(LoaderInfo result) {
		super.onCancelled(result);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	private void loadFile(LoaderInfo loadInfo) {
		HttpURLConnection conn = null;
		try {
			Log.e("MY","loadFile");
			conn = (HttpURLConnection) (new URL(loadInfo.url)).openConnection();
			int from = loadInfo.from;
			// When size is positive the file is fetched in 20000-byte ranges, and from is advanced
			// before the request so the next chunk starts where this one ends. When size is 0, one
			// request fetches the whole file.
			if (loadInfo.size > 0) {
				// 分段下载，每次请求 20000 字节
				loadInfo.from = from + 20000;
				conn.setRequestProperty("Range",  "bytes=" + from + "-" + (loadInfo.from - 1));
				// Once the next range would start at or past size, this request is treated as the
				// final chunk. Example with size 50000: chunks begin at 0, 20000 and 40000, and
				// the third sets completeFlag.
				if (loadInfo.from >= loadInfo.size) {
					loadInfo.completeFlag = true;
				}
			}
			else {
				loadInfo.completeFlag = true;
			}
			
			// 一定要见文件缓存掉
			conn.setRequestProperty("Cache-control", "no-cache");
			
			InputStream is = conn.getInputStream();
			loadInfo.bytesLoaded = from;
			if (loadInfo.size == 0)
				loadInfo.bytesTotal = conn.getContentLength();
			else
				loadInfo.bytesTotal = loadInfo.size;
			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			if (from > 0)
				bos.write(loadInfo.buf);
			byte[] b = new byte[1024];
			int j = 0;
			while ((j = is.read(b)) != -1) {
				bos.write(b, 0, j);
				// bos starts with the earlier chunks, so bytesLoaded is an absolute offset into
				// the file.
				loadInfo.bytesLoaded = bos.size();
			}
			loadInfo.buf = bos.toByteArray();
			bos.close();
			is.close();
			
		} catch (Exception e) {
			Log.e(TAG, "e.printStackTrace" + e.getMessage());
			e.printStackTrace();
			// Failures are flagged here, and MassLoader drops the download with no callback. A later
			// doInBackground on this info returns at once without retrying.
			loadInfo.error = true;
		}
		finally
		{
			if (conn!=null)
				conn.disconnect();
		}
	}
}
