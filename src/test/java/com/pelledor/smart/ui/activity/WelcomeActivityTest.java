/*
 * Times the welcome screen against the server from ServerTestCase. Without an ad, HomeActivity
 * opens after three seconds. With an ad, the ad image replaces the logo after the splash and home
 * opens once the ad's display time is over. The launcher shortcut is requested only on the first
 * of two launches. The clock moves only through Idle, so each check sits just before or just after
 * a deadline.
 */
package com.pelledor.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;

import com.pelledor.Idle;
import com.pelledor.ServerTestCase;
import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends ServerTestCase {

	/**
	 * The handler message code for showing the ad, read against the activity's private handler, so
	 * it must match the value the activity posts.
	 */
	private static final int MSG_DISPLAY_AD = 202;

	private WelcomeActivity launch() {
		return Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
	}

	private static void assertHomeStarted(WelcomeActivity welcome) {
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void withoutAnAdHomeOpensAfterThreeSeconds() {
		// Removing the ad entry makes the server answer without an ad.
		server.data.remove("firstPageAd");
		final WelcomeActivity welcome = launch();
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// firstPageData becomes non-null once the server reply has been handled, so the
				// timing below starts from a known point.
				return ReflectionHelpers.getField(welcome, "firstPageData") != null;
			}
		});
		// 1500 ms is short of three seconds, and 1500 + 1600 = 3100 ms passes it.
		Idle.advance(1500);
		assertNull(shadowOf(welcome).getNextStartedActivity());
		Idle.advance(1600);
		assertHomeStarted(welcome);
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.iv_logo).getVisibility());
	}

	@Test
	public void theAdShowsForItsDisplayTimeThenHomeOpens() {
		final WelcomeActivity welcome = launch();
		final Handler handler = ReflectionHelpers.getField(welcome, "mWelHandler");
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return handler.hasMessages(MSG_DISPLAY_AD);
			}
		});
		// The ad replaces the logo once the splash's 3 s are over, and stays addisplaytime (2) s.
		for (int i = 0; i < 30 && welcome.findViewById(R.id.iv_logo).getVisibility() == View.VISIBLE; i++) {
			// Steps of 100 ms, at most 30 of them (3 s), until the logo hides and the ad takes its
			// place.
			Idle.advance(100);
		}
		assertEquals(View.GONE, welcome.findViewById(R.id.iv_logo).getVisibility());
		assertTrue(welcome.findViewById(R.id.main_bg).getBackground() instanceof BitmapDrawable);
		// Once the logo is gone, 1800 ms is still inside the two-second display time, and 300 ms
		// more brings the total to 2100 ms, past it.
		Idle.advance(1800);
		assertNull(shadowOf(welcome).getNextStartedActivity());
		Idle.advance(300);
		assertHomeStarted(welcome);
	}

	@Test
	public void theShortcutIsAskedForOnce() {
		String tip = TenGe.context.getString(R.string.tip_create);
		for (int launch = 0; launch < 2; launch++) {
			ShadowToast.reset();
			WelcomeActivity welcome = launch();
			// Each launch is carried past every timer before home is checked, and the toast record
			// is reset so each launch is judged alone.
			Idle.forMillis(300);
			Idle.advance(6000);
			assertHomeStarted(welcome);
			assertEquals(launch == 0, ShadowToast.showedToast(tip));
		}
		int asked = 0;
		// Counts every shortcut broadcast the application sent across both launches; exactly one
		// means the request is not repeated.
		for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(broadcast.getAction())) {
				asked++;
			}
		}
		assertEquals(1, asked);
	}
}
