/*
 * Fetches a URL's body on a new background thread per call and hands the answer to a Handler on
 * the main looper, so callbacks run on the UI thread. request picks the source: the local URL
 * cache, keyed by the URL's MD5, when isReadCache; otherwise, or on a miss, the network through
 * get, which also writes the cache when isSetCache. On success the body is kept in dataString and
 * the manager itself is passed to onSuccess, so getDataString and parse only mean something from
 * then on.
 */
package com.pelledor.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.pelledor.smart.TenGe;
import com.pelledor.utils.Logger;
import com.pelledor.utils.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs a GET off the UI thread and answers on the UI thread. With isReadCache the local URL cache
 * is asked first; with isSetCache a 200 body is written to it.
 */
public class HttpRequestManager implements IHttpRequest {

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 15000;

	/**
	 * Volatile because cancel may come from any thread while the posted Runnable reads it on the
	 * UI thread; cancelling only drops the callback, while the fetch and the cache write still
	 * run.
	 */
	private volatile boolean isCancelled = false;

	private String dataString;

	@Override
	public void request(final HttpIntent httpIntent, final IHttpRequestCallBack mCallBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				String cacheName = Util.md5(httpIntent.url);
				String body = null;
				String errMsg = null;
				if (httpIntent.isReadCache) {
					try {
						// A throwing read counts as a miss, so body stays null and the network is
						// tried next.
						body = TenGe.readUrlCacheFromLocal(cacheName);
					} catch (Exception e) {
						Logger.d("HttpRequestManager", "no cache for " + httpIntent.url);
					}
				}
				if (body == null) {
					try {
						body = get(httpIntent.url);
						if (httpIntent.isSetCache) {
							TenGe.saveUrlCacheToLocal(cacheName, body);
						}
					} catch (Exception e) {
						// Any failure ends here, including a non-200 status from get, and the
						// cache is then not written because saving follows get.
						errMsg = e.getMessage() != null ? e.getMessage() : e.toString();
					}
				}
				final String result = body;
				final String failReason = errMsg;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (isCancelled) {
							return;
						}
						if (result != null) {
							dataString = result;
							mCallBack.onSuccess(HttpRequestManager.this);
						} else {
							mCallBack.onFailed(failReason);
						}
					}
				});
			}
		}.start();
	}

	/** The body of a 200 answer; any other status throws. */
	private static String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			// getResponseCode opens the connection; a 404 becomes "HTTP 404: <url>", which is the
			// text onFailed receives.
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + ": " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("utf-8");
		} finally {
			connection.disconnect();
		}
	}

	@Override
	public void cancel() {
		isCancelled = true;
	}

	@Override
	public String getDataString() {
		return dataString;
	}

	/** The body parsed into obj's class, or obj itself when the body does not parse. */
	@SuppressWarnings("unchecked")
	@Override
	public <T> T parse(T obj) {
		try {
			// Builds a new instance of obj's class instead of filling obj; a body such as "not
			// json" throws, and obj itself comes back.
			T result = (T) JSON.parseObject(dataString, obj.getClass());
			return result != null ? result : obj;
		} catch (Exception e) {
			return obj;
		}
	}
}
