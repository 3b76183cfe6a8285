package com.pelledor.utils;

import android.widget.Toast;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;

public class ToastUtil {

	/** A second back press within this many ms confirms the exit. */
	private static final long EXIT_INTERVAL = 2000;

	private static long lastExitPressTime;

	public static void showToast(String text) {
		Toast.makeText(TenGe.context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(int resId) {
		Toast.makeText(TenGe.context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * true when called again within 2 s of the last call; otherwise asks to press again and
	 * returns false.
	 */
	public static boolean isConfirmedExit() {
		long now = System.currentTimeMillis();
		if (now - lastExitPressTime < EXIT_INTERVAL) {
			lastExitPressTime = 0;
			return true;
		}
		lastExitPressTime = now;
		showToast(R.string.press_again_to_exit);
		return false;
	}
}
