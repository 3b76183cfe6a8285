/*
 * Checks shared helpers directly: SQLiteManager favorites keyed by id and type, ToastUtil's
 * two-press exit check, and Util's md5, summary cut, date conversion and browser intent.
 */
package com.pelledor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.ui.activity.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the screens rest on: favorites storage, the exit confirmation, Util's formats. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void favoritesAreKeyedByIdAndTypeNewestFirst() {
		assertTrue(SQLiteManager.addToFavorite(10001, 1, "a", "sa"));
		// Adding the same id and type twice returns false, while the same id with another type
		// counts as a separate favorite.
		assertFalse(SQLiteManager.addToFavorite(10001, 1, "a", "sa"));
		assertTrue(SQLiteManager.addToFavorite(10001, 3, "b", "sb"));
		assertFalse(SQLiteManager.isFavorited(10001, 2));
		assertFalse(SQLiteManager.deleteFavorite(10001, 2));

		// Deleting and re-adding puts the row first, so the order follows when rows were added,
		// not their ids.
		assertTrue(SQLiteManager.deleteFavorite(10001, 1));
		assertTrue(SQLiteManager.addToFavorite(10001, 1, "a again", "sa"));
		assertEquals("a again", SQLiteManager.readFavorite().get(0).title);
		assertEquals("b", SQLiteManager.readFavorite().get(1).title);
		assertEquals(2, SQLiteManager.readFavorite().size());
	}

	@Test
	public void exitIsConfirmedOnlyWithinTwoSeconds() throws InterruptedException {
		// The first call shows the toast and returns false; a second call right after returns
		// true.
		assertFalse(ToastUtil.isConfirmedExit());
		assertEquals(TenGe.context.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
		assertTrue(ToastUtil.isConfirmedExit());

		// A confirmed exit resets the check, so the next call starts over; after 2100 ms the
		// window has closed and a call is again unconfirmed.
		assertFalse(ToastUtil.isConfirmedExit());
		Thread.sleep(2100);
		assertFalse(ToastUtil.isConfirmedExit());
	}

	@Test
	public void utilFormats() {
		assertEquals("5d41402abc4b2a76b9719d911017c592", Util.md5("hello"));
		assertEquals("", Util.subStringSummary(null));
		assertEquals("short", Util.subStringSummary("short"));
		// Up to 35 characters pass through unchanged; a 36th character makes it keep the first 35
		// and append three dots.
		String s35 = "12345678901234567890123456789012345";
		assertEquals(s35, Util.subStringSummary(s35));
		assertEquals(s35 + "...", Util.subStringSummary(s35 + "6"));
		// The input counts milliseconds from year one. 62135596800000 ms is the offset the test
		// pins to the Unix epoch, and epoch milliseconds added on top give that day's date.
		assertEquals("1970-01-01", Util.formatCSharpMiliSecondtoDate(62135596800000L));
		assertEquals("2015-06-01", Util.formatCSharpMiliSecondtoDate(62135596800000L + 1433116800000L));
	}

	@Test
	public void goBrowserViewsTheUrl() {
		Activity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		// goBrowser starts a VIEW intent whose data is the given URL unchanged.
		Util.goBrowser(activity, "http://example.com/play");
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("http://example.com/play", next.getDataString());
	}
}
