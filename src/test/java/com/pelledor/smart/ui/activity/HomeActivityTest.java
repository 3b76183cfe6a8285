/*
 * Covers the home screen's bottom tabs, the first-run helper overlay, back-key handling, the
 * settings rows and the hidden version tap. A tab tap moves the pager only after queued work runs,
 * so tapTab polls through Idle until the pager shows the wanted page before titles and icons are
 * checked. Each started screen is read back from the activity's shadow, one intent per tap.
 */
package com.pelledor.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelledor.Idle;
import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.utils.Profile;
import com.pelledor.widget.TabViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/** Taps a bottom tab and waits until the pager shows that page. */
	static void tapTab(final HomeActivity home, int tabId, final int page) {
		home.findViewById(tabId).performClick();
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((TabViewPager) home.findViewById(R.id.home_viewpager)).getCurrentItem() == page;
			}
		});
	}

	static HomeActivity startHome() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	@Test
	public void tabsSwitchPagesAndTitle() {
		HomeActivity home = startHome();
		assertEquals(View.VISIBLE, home.iv_icon.getVisibility());
		// The first tab shows the icon in place of a title; every other tab swaps the two.
		assertEquals(View.GONE, home.tv_page_title.getVisibility());

		tapTab(home, R.id.novel, 1);
		assertEquals("文章", home.tv_page_title.getText().toString());
		assertEquals(View.GONE, home.iv_icon.getVisibility());
		tapTab(home, R.id.diagram, 2);
		assertEquals("美图", home.tv_page_title.getText().toString());
		tapTab(home, R.id.setting, 3);
		assertEquals("个人中心", home.tv_page_title.getText().toString());
		tapTab(home, R.id.critic, 0);
		assertEquals(View.VISIBLE, home.iv_icon.getVisibility());
		assertEquals(View.GONE, home.tv_page_title.getVisibility());
	}

	@Test
	public void helperShowsOnceAndHidesOnTap() {
		HomeActivity first = startHome();
		assertEquals(View.VISIBLE, first.rl_helper.getVisibility());
		first.rl_helper.performClick();
		assertEquals(View.GONE, first.rl_helper.getVisibility());

		// A second HomeActivity built in the same test does not show the helper, so whatever marks
		// it as seen outlives the first instance.
		assertEquals(View.GONE, startHome().rl_helper.getVisibility());
	}

	@Test
	public void backReturnsToFirstTabThenExitsOnSecondPress() {
		final HomeActivity home = startHome();
		// Back pressed on a later tab first returns the pager to tab 0 without exiting; the
		// two-press exit only starts from there.
		tapTab(home, R.id.diagram, 2);
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((TabViewPager) home.findViewById(R.id.home_viewpager)).getCurrentItem() == 0;
			}
		});
		assertEquals(View.VISIBLE, home.iv_icon.getVisibility());

		// The first back on tab 0 shows the press-again toast and keeps the activity. The next
		// back finishes it and kills the process, which ShadowProcess records.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowToast.showedToast(TenGe.context.getString(R.string.press_again_to_exit)));
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void settingRowsOpenTheirScreens() {
		HomeActivity home = startHome();
		tapTab(home, R.id.setting, 3);
		int[] rows = { R.id.favorite, R.id.fontsetting, R.id.aboutus, R.id.feedback, R.id.testview };
		Class<?>[] screens = { FavoriteActivity.class, FontSettingActivity.class, AboutUsActivity.class,
				FeedbackActivity.class, PreViewActivity.class };
		// The test-view row is expected to be visible, which this test ties to Profile.DEBUG being
		// true. Rows and target screens are paired by array index.
		assertTrue(Profile.DEBUG);
		assertEquals(View.VISIBLE, home.findViewById(R.id.testview).getVisibility());
		for (int i = 0; i < rows.length; i++) {
			home.findViewById(rows[i]).performClick();
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void sixthTapOnVersionShowsTheChannel() {
		HomeActivity home = startHome();
		tapTab(home, R.id.setting, 3);
		TextView version = (TextView) home.findViewById(R.id.tv_version);
		assertEquals("1.0", version.getText().toString());
		// Five taps on the version must show nothing; only the sixth shows Profile's channel
		// string as a toast.
		for (int i = 0; i < 5; i++) {
			version.performClick();
		}
		assertFalse(ShadowToast.showedToast(Profile.UMENG_CHANNEL));
		version.performClick();
		assertTrue(ShadowToast.showedToast(Profile.UMENG_CHANNEL));
	}
}
