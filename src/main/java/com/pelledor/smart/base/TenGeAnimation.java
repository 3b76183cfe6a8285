/*
 * Static helpers that apply the app's open and close transition pairs to an activity and load view
 * animations from resources.
 */
package com.pelledor.smart.base;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelledor.smart.R;

public class TenGeAnimation {
	
	/**
	 * The context must be an Activity or the cast throws; call this right after startActivity or
	 * finish.
	 */
	public static void activityOpen(Context context) {
		((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
	}
	
	public static void activityClose(Context context) {
		((Activity) context).overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}
	
	public static Animation obtain(Context context, int resId) {
		// A null context returns null instead of throwing.
		return context == null ? null : AnimationUtils.loadAnimation(context, resId);
	}
}
