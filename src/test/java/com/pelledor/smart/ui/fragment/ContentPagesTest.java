/*
 * Opens DisplayActivity for each content type served by ServerTestCase and checks what its
 * fragment shows. Critic articles show author, text blocks, a video link and image links; novels
 * show a summary and text; diagrams show captions after their image. The open helpers pass
 * content_type and content_id extras and wait until a chosen view of the fragment is visible. The
 * read-count test shows that each open raises the count and that the cached response serves the
 * page once the server stops, unless the intent comes from preview.
 */
package com.pelledor.smart.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelledor.Idle;
import com.pelledor.ServerTestCase;
import com.pelledor.network.URLContainer;
import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.ui.activity.DisplayActivity;
import com.pelledor.smart.ui.activity.FavoriteActivity;
import com.pelledor.smart.ui.activity.HomeActivity;
import com.pelledor.smart.ui.activity.ImageActivity;
import com.pelledor.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Critic, novel, diagram and ad pages filled from the server, and their cache. */
@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest extends ServerTestCase {

	/**
	 * The latest activity built by open, replaced on every call; tests read started intents and
	 * the fragment manager from it.
	 */
	private DisplayActivity display;

	/**
	 * Returns the fragment's root view only once the view with shownId is visible, so assertions
	 * run after the content or retry state is applied.
	 */
	private View open(Intent intent, final int shownId) {
		display = Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
		final View page = display.getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
		waitVisible(page.findViewById(shownId));
		return page;
	}

	/**
	 * Normal opens wait for the scroll view that holds the loaded content.
	 */
	private View open(int type, int id) {
		return open(new Intent().putExtra("content_type", type).putExtra("content_id", id), R.id.sv_content);
	}

	private static void waitVisible(final View view) {
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return view.getVisibility() == View.VISIBLE;
			}
		});
	}

	/**
	 * Polls because fields such as the read count are filled in after the page first shows.
	 */
	private static void waitText(final View page, final int id, final String text) {
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(text(page, id));
			}
		});
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void criticPageShowsTheArticleAndOpensItsVideoAndImages() {
		View page = open(1, 10001);
		assertEquals("光影里的城市", text(page, R.id.tv_content_title));
		assertEquals("作者:林深", text(page, R.id.tv_author));
		assertEquals("影评人，写城市与电影。", text(page, R.id.tv_author_brief));
		assertEquals("2015-06-01", text(page, R.id.tv_publishtime));
		assertEquals("这部电影把城市拍成了一个会呼吸的角色。", text(page, R.id.tv_content1));
		assertEquals("值得一看。", text(page, R.id.tv_content5));
		// Text and image slots are hidden one by one: here the fourth text block and the third
		// image are gone while the fifth block shows.
		assertEquals(View.GONE, page.findViewById(R.id.tv_content4).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.iv_image3).getVisibility());
		waitText(page, R.id.tv_times, "阅读量:121");

		// The play button starts a browser-style VIEW intent on the article's video address.
		page.findViewById(R.id.play_image).performClick();
		Intent video = next(display);
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://www.video-host.example/play/10001", video.getDataString());

		// The image's click listener appears only later, so the test waits for it before tapping.
		final View image = page.findViewById(R.id.iv_image1);
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return image.hasOnClickListeners();
			}
		});
		image.performClick();
		Intent imageScreen = next(display);
		assertEquals(ImageActivity.class.getName(), imageScreen.getComponent().getClassName());
		assertEquals("images/photo1.png", imageScreen.getStringExtra(ImageActivity.IMAGE_URL));
	}

	@Test
	public void withoutAuthorOrBriefTheDefaultsShow() {
		View page = open(1, 10002);
		// For an item without author and brief, the lower author line is hidden and the brief
		// falls back to the brief_default string.
		assertEquals(View.GONE, page.findViewById(R.id.tv_author_below).getVisibility());
		assertEquals(TenGe.context.getString(R.string.brief_default), text(page, R.id.tv_author_brief));
	}

	@Test
	public void novelPageShowsSummaryAndText() {
		View page = open(2, 20001);
		assertEquals("雨季", text(page, R.id.tv_content_title));
		assertEquals(View.VISIBLE, page.findViewById(R.id.rl_summary).getVisibility());
		assertEquals("一个关于等待的故事。", text(page, R.id.tv_summary));
		assertEquals("那年的雨下了整整一个季节。", text(page, R.id.tv_content));
		waitText(page, R.id.tv_times, "阅读量:301");
	}

	@Test
	public void diagramCaptionsShowOnceTheImageHasLoaded() {
		View page = open(3, 30001);
		// Captions are set only after the image has loaded, so the first one is waited for before
		// the others are read.
		waitText(page, R.id.tv_content1, "清晨的海。");
		assertEquals(View.VISIBLE, page.findViewById(R.id.tv_content1).getVisibility());
		assertEquals("潮水退去之后。", text(page, R.id.tv_content2));
		assertEquals(View.VISIBLE, page.findViewById(R.id.tv_content2).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.tv_content_title).getVisibility());
	}

	@Test
	public void aRecreatedPageViewKeepsTheNightStyling() {
		TenGe.savePreference(SettingFragment.IS_NIGHTMODEL, true);
		int[][] pages = { { 1, 10001 }, { 2, 20001 }, { 3, 30001 } };
		for (int[] item : pages) {
			open(item[0], item[1]);
			Fragment fragment = display.getSupportFragmentManager().findFragmentById(R.id.fragment);
			// Detaching and reattaching with commitNow rebuilds the fragment's view at once, and
			// the rebuilt view must still get the night background.
			display.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
			display.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
			assertEquals(display.getResources().getColor(R.color.nightBg),
					((ColorDrawable) fragment.getView().findViewById(R.id.fg_bg).getBackground()).getColor());
		}
	}

	@Test
	public void adPageImageOpensItsLink() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The ad page sits at index 2 of the critic pager, matching the page order
		// ContentFragmentTest checks.
		final ViewPager critic = contentPager(contentTab(home, 0));
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return critic.getAdapter() != null;
			}
		});
		critic.setCurrentItem(2);
		final View ad = page(critic, 2).getView().findViewById(R.id.ad_image);
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ad.hasOnClickListeners();
			}
		});
		ad.performClick();
		assertEquals("http://www.ad-host.example/critic", next(home).getDataString());
	}

	@Test
	public void theReadCountIsWrittenIntoTheCacheWhichServesWithTheServerStopped() throws Exception {
		// Each open counts as one read: the first shows 121 and the second 122.
		waitText(open(1, 10001), R.id.tv_times, "阅读量:121");
		waitText(open(1, 10001), R.id.tv_times, "阅读量:122");
		// The cache key is the md5 of the article URL, the same naming the list cache uses.
		final String cacheName = Util.md5(URLContainer.getCriticContent(10001));
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return JSON.parseObject(TenGe.readUrlCacheFromLocal(cacheName)).getLongValue("times") == 122;
			}
		});

		server.stop();
		// With the server stopped the page can come only from the cache, and it shows the updated
		// count of 122.
		View page = open(1, 10001);
		assertEquals("光影里的城市", text(page, R.id.tv_content_title));
		assertEquals("阅读量:122", text(page, R.id.tv_times));
	}

	@Test
	public void aPreviewNeverReadsTheCache() {
		// The first open fills the cache, yet the preview open still ends on the retry icon with
		// the content hidden.
		open(1, 10001);
		server.stop();
		View page = open(new Intent().putExtra("content_type", 1).putExtra("content_id", 10001)
				.putExtra("is_from_preview", true), R.id.iv_retry);
		assertEquals(View.GONE, page.findViewById(R.id.sv_content).getVisibility());
	}

	@Test
	public void aFavoriteFromTheMoreIconOpensAgainFromTheFavoritesScreen() {
		// The more icon opens a dialog whose favorite button stores the article; the favorites
		// screen then reopens it through its list row.
		open(1, 10001).findViewById(R.id.iv_more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.favorite_button).performClick();

		FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		ListView list = (ListView) favorites.findViewById(R.id.favoritelist);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		View page = open(next(favorites), R.id.sv_content);
		assertEquals("光影里的城市", text(page, R.id.tv_content_title));
		// The reopened type comes from the stored favorite row, so it must equal the type the
		// article had when it was favorited.
		assertEquals(1, display.getIntent().getIntExtra("content_type", 0));
	}
}
