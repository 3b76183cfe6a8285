package com.pelledor.network;

/**
 * One GET request: its URL and whether its answer is written to, or first read from, the local
 * URL cache.
 */
public class HttpIntent {

	public final String url;

	public final boolean isSetCache;

	public final boolean isReadCache;

	public HttpIntent(String url, boolean isSetCache, boolean isReadCache) {
		this.url = url;
		this.isSetCache = isSetCache;
		this.isReadCache = isReadCache;
	}
}
