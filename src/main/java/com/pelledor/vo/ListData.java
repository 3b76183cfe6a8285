/*
 * Wraps a list of ListItem id/type pairs under BaseData's status fields; result stays null until
 * set.
 */
package com.pelledor.vo;

import java.util.List;

public class ListData extends BaseData {
  public List<ListItem> result;
}
