// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi); no WeChat client or server is reached.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;
}
