/*
 * Reply holder whose result list carries the user's favorite entries.
 */
package com.pelledor.vo;

import java.util.List;

public class FavoriteListData extends BaseData{
	public List<FavoriteInfo> result;
}
