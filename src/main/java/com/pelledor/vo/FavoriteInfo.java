/*
 * Public-field record for one favorited item, serialized as JSON in requests.
 */
package com.pelledor.vo;

public class FavoriteInfo {
	public int id;
	public int type;
	public String title;
	public String summary;
	public long publishtime;
	public int userId;
}
