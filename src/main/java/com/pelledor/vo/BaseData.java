/*
 * Holds a status code and error message shared by every data class that extends it.
 */
package com.pelledor.vo;

public class BaseData {
  public int status;
  public String errMsg;
}
