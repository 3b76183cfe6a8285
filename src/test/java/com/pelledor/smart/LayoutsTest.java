/*
 * Checks that each listed layout inflates in an activity context, and that TengeImageView with
 * minstyle 1 measures to a 16:9 box that fits inside the exact space given.
 */
package com.pelledor.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import com.pelledor.smart.ui.activity.AboutUsActivity;
import com.pelledor.widget.TengeImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void everyLayoutInflates() {
		AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		int[] layouts = { R.layout.activity_welcom, R.layout.activity_home, R.layout.home_bottom_bar,
				R.layout.fragment_content, R.layout.fragment_blank, R.layout.fragment_ad, R.layout.fragment_critic,
				R.layout.fragment_novel, R.layout.fragment_diagram, R.layout.fragment_setting,
				R.layout.activity_display, R.layout.activity_favorite, R.layout.list_item_favorite,
				R.layout.activity_fontsetting, R.layout.activity_aboutus, R.layout.activity_feedback,
				R.layout.activity_preview, R.layout.dialog_share_layout, R.layout.standard_image };
		for (int layout : layouts) {
			// Passing a parent without attaching to it lets root-level layout params be resolved
			// as in real use.
			assertNotNull(LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false));
		}
	}

	/** minstyle 1 fits the 16:9 image inside the space given, on whichever side limits it. */
	@Test
	public void aSmallerSideImageFitsItsRatioInsideTheSpace() throws Exception {
		AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		TengeImageView image = new TengeImageView(activity);
		Field minstyle = TengeImageView.class.getDeclaredField("minstyle");
		minstyle.setAccessible(true);
		// Reflection reaches the declared field directly, and setAccessible allows it even if it
		// is not public.
		minstyle.setInt(image, 1);
		// Each row holds space width, space height, expected width and expected height. A 200×150
		// space gives 200×112, because 200·9/16 = 112.5 is truncated and fits under 150. A 400×150
		// space gives 266×150, because 150·16/9 ≈ 266.7 is truncated and fits under 400.
		int[][] spaceAndSize = { { 200, 150, 200, 112 }, { 400, 150, 266, 150 } };
		for (int[] c : spaceAndSize) {
			image.measure(MeasureSpec.makeMeasureSpec(c[0], MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(c[1], MeasureSpec.EXACTLY));
			assertEquals(c[2], image.getMeasuredWidth());
			assertEquals(c[3], image.getMeasuredHeight());
		}
	}
}
