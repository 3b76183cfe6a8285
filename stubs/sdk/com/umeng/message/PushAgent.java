// Stand-in for the Umeng SDK (com.umeng); it keeps what the app hands it and logs, reaching no server.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
	private static final String TAG = "PushAgent";
	private static PushAgent instance;
	public String appkey;
	public String secret;
	public String channel;
	public boolean enabled;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void setAppkeyAndSecret(String appkey, String secret) {
		this.appkey = appkey;
		this.secret = secret;
		Log.d(TAG, "setAppkeyAndSecret " + appkey);
	}

	public void setMessageChannel(String channel) {
		this.channel = channel;
		Log.d(TAG, "setMessageChannel " + channel);
	}

	public void enable() {
		enabled = true;
		Log.d(TAG, "enable " + appkey + " " + channel);
	}
}
