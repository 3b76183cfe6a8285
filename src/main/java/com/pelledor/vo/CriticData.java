/*
 * Public-field record extending BaseData, with four numbered image fields and five numbered text
 * fields as separate members, plus imageforplay and urlforplay.
 */
package com.pelledor.vo;

public class CriticData extends BaseData {
  public int id;
  public String title;
  public long publishtime;
  public long times;
  public String author;
  public String authorbrief;
  public String image1;
  public String text1;
  public String image2;
  public String text2;
  public String image3;
  public String text3;
  public String image4;
  public String text4;
  public String text5;
  public String imageforplay;
  public String urlforplay;
}
