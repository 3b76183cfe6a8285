// Stand-in for the QQ open SDK (com.tencent.tauth); no QQ client or server is reached.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class Tencent {

	private static final String TAG = "Tencent";
	private static final String QQ_PACKAGE = "com.tencent.mobileqq";

	private final String appId;
	private final Context context;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	public static Tencent createInstance(String appId, Context context) {
		Log.d(TAG, "createInstance " + appId);
		return new Tencent(appId, context);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share("shareToQQ", params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share("shareToQzone", params, listener);
	}

	/** With the QQ client absent the listener gets onError, else onComplete with the params. */
	private void share(String what, Bundle params, IUiListener listener) {
		Log.d(TAG, what + " appId=" + appId + " " + params);
		try {
			context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			listener.onError(new UiError(-1, "QQ client not installed", QQ_PACKAGE));
			return;
		}
		listener.onComplete(params);
	}
}
