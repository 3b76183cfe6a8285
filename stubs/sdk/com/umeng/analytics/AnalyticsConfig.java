// Stand-in for the Umeng SDK (com.umeng); it keeps what the app hands it and logs, reaching no server.
package com.umeng.analytics;

import android.util.Log;

public class AnalyticsConfig {
	private static final String TAG = "AnalyticsConfig";
	public static String appkey;
	public static String channel;

	public static void setAppkey(String key) {
		appkey = key;
		Log.d(TAG, "setAppkey " + key);
	}

	public static void setChannel(String ch) {
		channel = ch;
		Log.d(TAG, "setChannel " + ch);
	}
}
