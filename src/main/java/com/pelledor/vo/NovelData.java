/*
 * Public-field record extending BaseData with a summary, a single image field and a single text
 * field.
 */
package com.pelledor.vo;

public class NovelData extends BaseData {
  public int id;
  public String title;
  public long publishtime;
  public long times;
  public String author;
  public String authorbrief;
  public String summary;
  public String image;
  public String text;
}
