package com.pelledor.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ViewPager whose page changes from code can be made instant, and whose offscreen page limit
 * is set by name.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

	private boolean enableAnimation = true;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Whether setCurrentItem(int) scrolls smoothly. */
	public void setEnAbleAnimation(boolean enable) {
		enableAnimation = enable;
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item, enableAnimation);
	}

	/** The offscreen page limit; the support ViewPager keeps at least 1. */
	public void setDEFAULT_OFFSCREEN_PAGES(int limit) {
		setOffscreenPageLimit(limit);
	}
}
