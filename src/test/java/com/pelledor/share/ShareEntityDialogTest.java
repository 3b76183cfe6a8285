/*
 * Opens the share dialog for type 2, id 20001 from an AboutUsActivity host and clicks its buttons.
 * Favoriting stores and removes the row through SQLiteManager and flips the label, missing WeChat
 * and QQ clients produce toasts, and cancel or the area above the panel closes the dialog.
 */
package com.pelledor.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.pelledor.Idle;
import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.ui.activity.AboutUsActivity;
import com.pelledor.utils.SQLiteManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ShareEntityDialogTest {

	/**
	 * Forty characters long, so the stored summary is expected to be cut to its first 35 plus
	 * "...".
	 */
	private static final String SUMMARY = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";

	private Activity host;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
	}

	private ShareEntityDialog open() {
		TenGe.shareVideo(host, "标题", SUMMARY, 2, 20001);
		// Takes the dialog from Robolectric's record of the latest one shown.
		return (ShareEntityDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void favoriteButtonStoresAndRemovesTheItem() {
		ShareEntityDialog dialog = open();
		TextView label = (TextView) dialog.findViewById(R.id.tv_favorite);
		assertEquals("收藏", label.getText().toString());

		dialog.findViewById(R.id.favorite_button).performClick();
		assertTrue(SQLiteManager.isFavorited(20001, 2));
		assertEquals("已收藏", label.getText().toString());
		assertEquals(SUMMARY.substring(0, 35) + "...", SQLiteManager.readFavorite().get(0).summary);
		// A freshly opened dialog reads the stored favorite, so its label starts in the favorited
		// text.
		assertEquals("已收藏", ((TextView) open().findViewById(R.id.tv_favorite)).getText().toString());

		dialog.findViewById(R.id.favorite_button).performClick();
		assertFalse(SQLiteManager.isFavorited(20001, 2));
		assertEquals("收藏", label.getText().toString());
	}

	@Test
	public void absentClientsGiveTheirToasts() {
		ShareEntityDialog dialog = open();
		dialog.findViewById(R.id.weixin_button).performClick();
		assertEquals("请先安装微信客户端。", ShadowToast.getTextOfLatestToast());
		// The WeChat case toasts at once and keeps the dialog open.
		assertTrue(dialog.isShowing());

		for (int button : new int[] { R.id.qq_button, R.id.qqzone_button }) {
			// Clears earlier toasts so that the wait below matches only this button's toast.
			ShadowToast.reset();
			dialog = open();
			dialog.findViewById(button).performClick();
			assertFalse(dialog.isShowing());
			// The QQ toast is not there at once, so the looper is run until it appears.
			Idle.until(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return "分享错误，请检查您是否已安装QQ".equals(ShadowToast.getTextOfLatestToast());
				}
			});
		}
	}

	@Test
	public void cancelAndTheAreaAboveThePanelClose() {
		ShareEntityDialog dialog = open();
		dialog.findViewById(R.id.cancel_button).performClick();
		assertFalse(dialog.isShowing());

		dialog = open();
		dialog.findViewById(R.id.top_layout).performClick();
		assertFalse(dialog.isShowing());
	}
}
