/*
 * Plain id and type pair used as the element type of ListData.result.
 */
package com.pelledor.vo;

public class ListItem {
  public int id;
  public int type;

  public ListItem() {
  }
}
