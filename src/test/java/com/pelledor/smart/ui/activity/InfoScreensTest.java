/*
 * Checks four small screens. About and feedback show fixed text and close from their back
 * controls. The preview screen rejects an id that is not five digits and otherwise starts
 * DisplayActivity flagged as a preview. goImageActivity starts ImageActivity, which closes when
 * its image is tapped.
 */
package com.pelledor.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelledor.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About, feedback, preview and image screens. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	@Test
	public void aboutShowsTheVersionAndBackOrTitleCloseIt() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
		about.findViewById(R.id.back).performClick();
		assertTrue(about.isFinishing());

		// A fresh instance is needed because the first one is already finishing; the title acts as
		// a second close control.
		about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		about.findViewById(R.id.tv_title).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void feedbackShowsTheContactTextAndBackClosesIt() {
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		String wechat = ((TextView) feedback.findViewById(R.id.tv_wechat)).getText().toString();
		assertTrue(wechat, wechat.contains("“十个”"));
		assertTrue(wechat, wechat.contains("example_account"));
		feedback.findViewById(R.id.back).performClick();
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void previewOpensOnlyAFiveDigitId() {
		PreViewActivity preview = Robolectric.buildActivity(PreViewActivity.class).setup().get();
		EditText id = (EditText) preview.findViewById(R.id.idtext);
		// Four digits fail the check: a toast appears and no activity is started.
		id.setText("1234");
		preview.findViewById(R.id.gobutton).performClick();
		assertEquals("id必须是五位数字，别瞎填，瞎填剁手！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(preview).getNextStartedActivity());

		((RadioButton) preview.findViewById(R.id.novel)).setChecked(true);
		id.setText("20001");
		preview.findViewById(R.id.gobutton).performClick();
		Intent next = shadowOf(preview).getNextStartedActivity();
		assertEquals(DisplayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("content_type", 0));
		assertEquals(20001, next.getIntExtra("content_id", 0));
		assertTrue(next.getBooleanExtra("is_from_preview", false));
	}

	@Test
	public void goImageActivityOpensTheImageScreenAndATapClosesIt() {
		// goImageActivity is called on an AboutUsActivity, so it must be reachable from that
		// class.
		Activity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		((AboutUsActivity) host).goImageActivity("images/a.png");
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());

		// The captured intent is handed to the built ImageActivity so that it starts with the same
		// extras.
		ImageActivity image = Robolectric.buildActivity(ImageActivity.class, next).setup().get();
		image.findViewById(R.id.image).performClick();
		assertTrue(image.isFinishing());
	}
}
