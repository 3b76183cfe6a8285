/*
 * Pager with animation off and setDEFAULT_OFFSCREEN_PAGES(0), whose touch handling starts
 * disabled.
 */
package com.pelledor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelledor.widget.viewpager.ViewPager;

public class TabViewPager extends ViewPager {

  private boolean pagerEnabled = false;

  public TabViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    setEnAbleAnimation(false);
    setDEFAULT_OFFSCREEN_PAGES(0);
  }

  /**
   * While paging is disabled, both touch methods return false without calling the parent, until
   * setPagingEnabled(true).
   */
  public boolean onTouchEvent(MotionEvent ev) {
    return pagerEnabled ? super.onTouchEvent(ev) : false;
  }

  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return pagerEnabled ? super.onInterceptTouchEvent(ev) : false;
  }

  public void setPagingEnabled(boolean e) {
    pagerEnabled = e;
  }
}
