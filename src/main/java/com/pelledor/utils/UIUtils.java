/*
 * Tells whether the running device's API level is at least KitKat or Jelly Bean.
 */
package com.pelledor.utils;

import android.os.Build;

public class UIUtils {

	public static boolean hasKitKat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static boolean hasJellyBean() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}
}
