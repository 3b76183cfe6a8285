/*
 * Checks the critic, novel and diagram pagers that HomeActivity's tabs build from list data served
 * by ServerTestCase. Each load replaces the pager's adapter, so loaded waits for an adapter
 * different from the previous one, which tells a reload apart from the first load. The lists get
 * one blank page at each end that bounces the pager back with a toast. A stopped server falls back
 * to the cached list, or to a retry icon when there is no cache.
 */
package com.pelledor.smart.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelledor.Idle;
import com.pelledor.ServerTestCase;
import com.pelledor.network.URLContainer;
import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.ui.activity.HomeActivity;
import com.pelledor.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

/** The three content pagers on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ContentFragmentTest extends ServerTestCase {

	/**
	 * Set by each test before loaded is called, because loaded's polling callback reads it.
	 */
	private HomeActivity home;

	/** Waits until the pager of a home tab has an adapter other than the one given. */
	private ViewPager loaded(final int tab, final PagerAdapter old) {
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				PagerAdapter adapter = contentPager(contentTab(home, tab)).getAdapter();
				return adapter != null && adapter != old;
			}
		});
		return contentPager(contentTab(home, tab));
	}

	@Test
	public void listsLoadIntoPagesWithABlankPageAtEachEnd() {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager critic = loaded(0, null);
		// Three critic items plus two blank end pages give five pages, and the first real item at
		// index 1 is selected.
		assertEquals(3 + 2, critic.getAdapter().getCount());
		assertEquals(1, critic.getCurrentItem());
		assertTrue(page(critic, 0) instanceof BlankFragment);
		assertTrue(page(critic, 1) instanceof CriticFragment);
		assertTrue(page(critic, 2) instanceof AdFragment);

		// Moving onto either blank end page shows a toast and moves the pager back one page: 0
		// returns to 1, and 4 returns to 3.
		critic.setCurrentItem(0);
		assertTrue(ShadowToast.showedToast(TenGe.context.getString(R.string.already_first)));
		assertEquals(1, critic.getCurrentItem());
		critic.setCurrentItem(4);
		assertTrue(ShadowToast.showedToast(TenGe.context.getString(R.string.already_last)));
		assertEquals(3, critic.getCurrentItem());

		ViewPager novel = loaded(1, null);
		assertEquals(2 + 2, novel.getAdapter().getCount());
		assertTrue(page(novel, 1) instanceof NovelFragment);
	}

	@Test
	public void tappingTheCurrentTabReloadsAndAStoppedServerFallsBackToTheCache() {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final PagerAdapter first = loaded(0, null).getAdapter();
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The cache file name is the md5 of the list URL, so the file's presence shows the
				// first response was written before the server is stopped.
				return new File(TenGe.URLCacheDataPath, Util.md5(URLContainer.getList(1))).exists();
			}
		});
		home.findViewById(R.id.critic).performClick();
		PagerAdapter second = loaded(0, first).getAdapter();
		assertEquals(5, second.getCount());

		// With the server stopped, a tap on the current tab still yields five pages, now from the
		// cache, and shows the no-network toast.
		server.stop();
		ShadowToast.reset();
		home.findViewById(R.id.critic).performClick();
		assertEquals(5, loaded(0, second).getAdapter().getCount());
		assertTrue(ShadowToast.showedToast("暂无网络链接，无法获取最新内容。"));
	}

	@Test
	public void withNoServerAndNoCacheTheRetryIconReloadsOnceTheServerIsBack() throws Exception {
		server.stop();
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final View retry = contentTab(home, 0).getView().findViewById(R.id.iv_retry);
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return retry.getVisibility() == View.VISIBLE;
			}
		});
		// No adapter is set when neither the server nor the cache can supply the list.
		assertEquals(null, contentPager(contentTab(home, 0)).getAdapter());

		server.start();
		retry.performClick();
		// The retry icon hides as soon as it is tapped, before the reload completes.
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(5, loaded(0, null).getAdapter().getCount());
	}
}
