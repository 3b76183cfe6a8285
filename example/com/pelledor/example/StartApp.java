package com.pelledor.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelledor.Idle;
import com.pelledor.ServerTestCase;
import com.pelledor.server.ContentServer;
import com.pelledor.smart.R;
import com.pelledor.smart.ui.activity.HomeActivity;
import com.pelledor.smart.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Starts the app as Android would (Application TenGe, then the launcher WelcomeActivity) under
 * Robolectric, against the content server stand-in, and prints what the first screens show.
 * Run from the project root: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ContentServer server = new ContentServer();
		System.out.println("content server stand-in on 127.0.0.1:" + server.start());
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();

		// The splash waits for its first-page ad, then counts down on the UI thread's clock.
		Idle.forMillis(1500);
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(welcome).getNextStartedActivity();
		}
		System.out.println("splash: " + (welcome.findViewById(R.id.iv_logo).getVisibility() == View.GONE
				? "showed the first-page ad" : "logo only") + ", then " + next.getComponent().getShortClassName());

		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		final View[] page = new View[1];
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				page[0] = ServerTestCase.page(ServerTestCase.contentPager(ServerTestCase.contentTab(home, 0)),
						1).getView();
				return page[0] != null && page[0].findViewById(R.id.sv_content).getVisibility() == View.VISIBLE
						&& text(page[0], R.id.tv_times).length() > 0;
			}
		});
		System.out.println("page title: " + (home.iv_icon.getVisibility() == View.VISIBLE ? "(logo)"
				: home.tv_page_title.getText()));
		System.out.println("first critic: " + text(page[0], R.id.tv_content_title));
		System.out.println(text(page[0], R.id.tv_author) + "  " + text(page[0], R.id.tv_times)
				+ "  " + text(page[0], R.id.tv_publishtime));
		server.stop();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}
