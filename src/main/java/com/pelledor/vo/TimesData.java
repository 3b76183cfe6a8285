/*
 * Carries only a long times value on top of BaseData's status and errMsg fields.
 */
package com.pelledor.vo;

public class TimesData extends BaseData {
  public long times;
}
