package com.pelledor.utils;

import android.util.Log;

/**
 * Log output and debug toasts, only while Profile.DEBUG is on.
 */
public class Logger {

	public static void d(String tag, String msg) {
		if (Profile.DEBUG) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (Profile.DEBUG) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void showToast(String msg) {
		if (Profile.DEBUG) {
			ToastUtil.showToast(msg);
		}
	}
}
