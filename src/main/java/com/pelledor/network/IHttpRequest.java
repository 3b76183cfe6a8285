package com.pelledor.network;

public interface IHttpRequest {
	/**
	 * Callback pair passed to request(); success delivers the HttpRequestManager object, failure
	 * only an error message string.
	 */
	public interface IHttpRequestCallBack {
		
		public void onSuccess(HttpRequestManager obj);

		public void onFailed(String errMsg);
	}

	/**
	 * 发起请求
	 * 
	 * @param httpIntent
	 *            传递给网络连接的参数
	 * @param mCallBack
	 *            回调方法{@link IHttpRequestCallBack#onSuccess(HttpRequestManager)}、
	 *            {@link IHttpRequestCallBack#onFailed(String)}
	 */
	public void request(HttpIntent httpIntent, IHttpRequestCallBack mCallBack);

	/** 取消任务 */
	public void cancel();

	/** 获取数据 */
	public String getDataString();

	/** 解析数据*/
	public <T> T parse(T obj);

}
