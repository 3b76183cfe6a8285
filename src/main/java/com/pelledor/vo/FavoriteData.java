/*
 * Plain public-field record that does not extend BaseData, so it carries no status or errMsg.
 */
package com.pelledor.vo;

public class FavoriteData {
  public int id;
  public String title;
  public String summary;
  public int type;
}
