// Stand-in for the Umeng SDK (com.umeng); it keeps what the app hands it and logs, reaching no server.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	public static boolean debugMode;

	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "updateOnlineConfig appkey=" + AnalyticsConfig.appkey + " channel=" + AnalyticsConfig.channel);
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
		Log.d(TAG, "setDebugMode " + debug);
	}
}
