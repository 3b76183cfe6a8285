// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi); no WeChat client or server is reached.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Gives an IWXAPI whose sendReq only logs and returns whether WeChat is installed; the real SDK
 * opens WeChat.
 */
public class WXAPIFactory {

	private static final String TAG = "WXAPIFactory";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		Log.d(TAG, "createWXAPI " + appId + " checkSignature=" + checkSignature);
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				Log.d(TAG, "registerApp " + id);
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				Log.d(TAG, "sendReq " + req.transaction + " scene=" + req.scene + " title="
						+ req.message.title + " url=" + req.message.mediaObject.webpageUrl);
				return isWXAppInstalled();
			}
		};
	}
}
