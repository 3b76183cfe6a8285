// Stand-in for the Umeng SDK (com.umeng); it keeps what the app hands it and logs, reaching no server.
package com.umeng.update;

import android.util.Log;

public class UpdateConfig {
	public static boolean debug;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
		Log.d("UpdateConfig", "setDebug " + isDebug);
	}
}
