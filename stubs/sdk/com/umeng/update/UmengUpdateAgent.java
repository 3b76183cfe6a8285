// Stand-in for the Umeng SDK (com.umeng); it keeps what the app hands it and logs, reaching no server.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	private static final String TAG = "UmengUpdateAgent";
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

	/** There is no update server: the check finds no update. */
	public static void update(Context context) {
		Log.d(TAG, "update appkey=" + appkey + " channel=" + channel + ": no update");
	}
}
