/*
 * Callback receiving an ObservableScrollView's new and previous x and y scroll offsets.
 */
package com.pelledor.widget;

public interface ScrollViewListener {
	void onScrollChanged(ObservableScrollView scrollView, int x, int y,
			int oldx, int oldy);

}
