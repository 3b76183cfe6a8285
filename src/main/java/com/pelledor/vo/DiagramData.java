/*
 * Public-field record extending BaseData, with one image field and two numbered text fields.
 */
package com.pelledor.vo;

public class DiagramData extends BaseData {
  public int id;
  public String title;
  public long publishtime;
  public long times;
  public String author;
  public String authorbrief;
  public String image1;
  public String text1;
  public String text2;
}
