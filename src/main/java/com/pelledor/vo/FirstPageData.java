/*
 * Public-field record extending BaseData: the AdData fields plus an int addisplaytime.
 */
package com.pelledor.vo;

public class FirstPageData extends BaseData {
  public int id;
  public String image;
  public String description;
  public int addisplaytime;
  public String urlforgoto;
}
