package com.pelledor;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelledor.server.ContentServer;
import com.pelledor.smart.R;
import com.pelledor.smart.ui.activity.HomeActivity;
import com.pelledor.smart.ui.fragment.ContentFragment;

import org.junit.After;
import org.junit.Before;

/** Tests of the online jobs: the content server stand-in runs as the app's HTTP proxy. */
public abstract class ServerTestCase {

	protected ContentServer server;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer();
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
		// Each test's TenGe.onCreate initialises the image loader on that test's context.
		ImageLoader.getInstance().destroy();
	}

	/** The ContentFragment on a home tab, found as HomeActivity finds it. */
	public static ContentFragment contentTab(HomeActivity home, int tab) {
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_viewpager);
		return (ContentFragment) pager.getAdapter().instantiateItem(pager, tab);
	}

	public static ViewPager contentPager(ContentFragment content) {
		return (ViewPager) content.getView().findViewById(R.id.content_viewpager);
	}

	/** The page a content pager shows now, or at position. */
	public static Fragment page(ViewPager pager, int position) {
		return (Fragment) pager.getAdapter().instantiateItem(pager, position);
	}
}
