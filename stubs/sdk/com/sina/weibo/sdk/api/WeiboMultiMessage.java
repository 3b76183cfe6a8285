// Stand-in for the Weibo SDK (com.sina.weibo.sdk); no Weibo client or server is reached.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
	public WebpageObject mediaObject;
}
