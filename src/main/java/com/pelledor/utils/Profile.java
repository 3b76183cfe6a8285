package com.pelledor.utils;

/**
 * Build switches and the keys handed to the share and analytics SDKs.
 */
public class Profile {
	/** true: the test API host; false: the official one (TenGe.onCreate reads it). */
	public static final boolean IS_TEST_HOST = false;
	/** Shows the settings test entry and turns Logger output on. */
	public static final boolean DEBUG = true;

	public static final String WEICHAT_APPID = "weichat_appid";
	public static final String WEIBO_APPKEY = "weibo_appkey";
	public static final String QQ_APPID = "qq_appid";
	public static final String UMENG_APPKEY = "umeng_appkey";
	public static final String UMENG_CHANNEL = "umeng_channel";
	public static final String UMENG_MESSAGE_SECRET = "umeng_message_secret";
}
