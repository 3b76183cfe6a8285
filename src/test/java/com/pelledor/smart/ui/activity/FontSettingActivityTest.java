/*
 * Exercises the font settings screen. Each of the three size taps stores its index under
 * FONT_SIZE, enlarges the example text and marks its own label with the selected color. A tap on
 * the night row toggles the IS_NIGHTMODEL preference, its checkbox and the page background. The
 * AboutUsActivity built mid-test shows that screens started later read the stored flag.
 */
package com.pelledor.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.ui.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontSettingActivityTest {

	/**
	 * Reads the color of a view whose background is a ColorDrawable; the cast throws if the layout
	 * gives that view any other kind of drawable.
	 */
	static int backgroundColor(android.app.Activity activity, int id) {
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void sizeTapsStoreTheSizeAndRestyleTheExample() {
		FontSettingActivity activity = Robolectric.buildActivity(FontSettingActivity.class).setup().get();
		TextView example = (TextView) activity.findViewById(R.id.tv_example_content);
		// The taps are listed from small to big, so the loop index doubles as the expected stored
		// size (0, 1, 2), and each tap must raise the text size above the previous one.
		int[] taps = { R.id.tv_small, R.id.tv_mid, R.id.tv_big };
		float lastSize = 0;
		for (int size = 0; size < taps.length; size++) {
			activity.findViewById(taps[size]).performClick();
			assertEquals(size, TenGe.getPreferenceInt(FontSettingActivity.FONT_SIZE));
			assertTrue(example.getTextSize() > lastSize);
			lastSize = example.getTextSize();
			assertEquals(activity.getResources().getColor(R.color.fontsizeselect),
					((TextView) activity.findViewById(taps[size])).getCurrentTextColor());
		}
	}

	@Test
	public void nightRowFlipsStoresAndRestylesWhatOtherScreensRead() {
		FontSettingActivity activity = Robolectric.buildActivity(FontSettingActivity.class).setup().get();
		int white = activity.getResources().getColor(R.color.white);
		int night = activity.getResources().getColor(R.color.nightBg);
		assertEquals(white, backgroundColor(activity, R.id.at_bg));

		// The first tap turns night mode on: the preference, the checkbox and this screen's
		// background all change at once.
		activity.findViewById(R.id.nightmodel).performClick();
		assertTrue(TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL));
		assertTrue(((CheckBox) activity.findViewById(R.id.checkbox_night)).isChecked());
		assertEquals(night, backgroundColor(activity, R.id.at_bg));
		assertEquals(night, backgroundColor(Robolectric.buildActivity(AboutUsActivity.class).setup().get(), R.id.at_bg));

		// A second tap must undo the first, setting the flag back to false and the background back
		// to white.
		activity.findViewById(R.id.nightmodel).performClick();
		assertFalse(TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL));
		assertEquals(white, backgroundColor(activity, R.id.at_bg));
	}
}
