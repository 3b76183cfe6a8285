/*
 * Plain public-field holder that inherits the status and errMsg fields from BaseData.
 */
package com.pelledor.vo;

public class AdData extends BaseData {
  public int id;
  public String image;
  public String description;
  public String urlforgoto;
}
