// Stand-in for the QQ open SDK (com.tencent.tauth); no QQ client or server is reached.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
