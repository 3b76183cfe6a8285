// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi); no WeChat client or server is reached.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** Whether the WeChat client (package com.tencent.mm) is installed. */
	boolean isWXAppInstalled();

	/** Hands the request to the WeChat client; false when it is not installed. */
	boolean sendReq(SendMessageToWX.Req req);
}
