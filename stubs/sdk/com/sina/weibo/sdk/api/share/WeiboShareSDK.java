// Stand-in for the Weibo SDK (com.sina.weibo.sdk); no Weibo client or server is reached.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {

	private static final String TAG = "WeiboShareSDK";

	public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
		Log.d(TAG, "createWeiboAPI " + appKey);
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				Log.d(TAG, "registerApp " + appKey);
				return true;
			}

			/** There is no Weibo client here: the request is logged and not sent. */
			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request,
					AuthInfo authInfo, String token, WeiboAuthListener listener) {
				Log.d(TAG, "sendRequest " + request.transaction + " title=" + request.multiMessage.mediaObject.title
						+ " url=" + request.multiMessage.mediaObject.actionUrl + " token=" + token);
				return false;
			}
		};
	}
}
