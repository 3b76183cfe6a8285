package com.pelledor.smart;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelledor.smart.ui.activity.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
			assertNotNull(LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false));
		}
	}
}
