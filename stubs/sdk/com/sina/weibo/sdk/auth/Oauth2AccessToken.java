// Stand-in for the Weibo SDK (com.sina.weibo.sdk); no Weibo client or server is reached.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
	private String token = "";

	public String getToken() {
		return token;
	}

	/** A null bundle or one without "access_token" gives an empty token. */
	public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		if (bundle != null && bundle.getString("access_token") != null) {
			accessToken.token = bundle.getString("access_token");
		}
		return accessToken;
	}
}
