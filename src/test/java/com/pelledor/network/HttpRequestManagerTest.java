/*
 * Drives HttpRequestManager against the test content server, running the main looper with Idle
 * until a callback lands. It checks four cases: a cache miss that fetches and stores the body, a
 * cache hit that skips the network, a failing status that neither succeeds nor caches, and a
 * cancel that suppresses the callback.
 */
package com.pelledor.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelledor.Idle;
import com.pelledor.ServerTestCase;
import com.pelledor.smart.TenGe;
import com.pelledor.utils.Util;
import com.pelledor.vo.ListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

/** Requests, the URL cache and cancel. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest extends ServerTestCase {

	/** Keeps what the callback got. */
	static class Answer implements IHttpRequest.IHttpRequestCallBack {
		HttpRequestManager success;
		String failure;
		/**
		 * Counts both callbacks, so tests can wait for the first one and then check that no second
		 * one came.
		 */
		int calls;

		@Override
		public void onSuccess(HttpRequestManager obj) {
			success = obj;
			calls++;
		}

		@Override
		public void onFailed(String errMsg) {
			failure = errMsg;
			calls++;
		}
	}

	/**
	 * Fails the test if no callback arrives within Idle.until's 10 s.
	 */
	private static Answer request(HttpIntent intent) {
		final Answer answer = new Answer();
		new HttpRequestManager().request(intent, answer);
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return answer.calls > 0;
			}
		});
		return answer;
	}

	@Test
	public void aCacheMissGoesToTheNetworkAndStoresTheBody() {
		final String url = URLContainer.getList(3);
		Answer answer = request(new HttpIntent(url, true, true));
		ListData list = answer.success.parse(new ListData());
		assertEquals(0, list.status);
		assertEquals(30001, list.result.get(0).id);
		final String body = answer.success.getDataString();
		// Saving may finish after the callback, so a read that throws or does not match is retried
		// until it matches.
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return TenGe.readUrlCacheFromLocal(Util.md5(url)).equals(body);
			}
		});
	}

	@Test
	public void aCacheHitAnswersWithoutTheNetworkAndAnUnparsableBodyGivesTheObjectBack() throws Exception {
		final String url = URLContainer.getList(2);
		// Plants a body the server never sends, so getting it back proves the answer came from the
		// cache.
		TenGe.saveUrlCacheToLocal(Util.md5(url), "not json");
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return TenGe.readUrlCacheFromLocal(Util.md5(url)).equals("not json");
			}
		});
		Answer cached = request(new HttpIntent(url, false, true));
		assertEquals("not json", cached.success.getDataString());
		ListData empty = new ListData();
		assertSame(empty, cached.success.parse(empty));

		// The same URL without cache reading reaches the server, whose list 2 holds id 20001.
		assertTrue(request(new HttpIntent(url, false, false)).success.getDataString().contains("20001"));
	}

	@Test
	public void aStatusOtherThan200Fails() {
		Answer answer = request(new HttpIntent(URLContainer.getCriticContent(19999), true, false));
		assertNull(answer.success);
		assertTrue(answer.failure, answer.failure.contains("404"));
		// The 404 made get throw before saving, so isSetCache left no file.
		assertTrue(!new File(TenGe.URLCacheDataPath, Util.md5(URLContainer.getCriticContent(19999))).exists());
	}

	@Test
	public void afterCancelNoCallbackComes() {
		Answer answer = new Answer();
		HttpRequestManager manager = new HttpRequestManager();
		manager.request(new HttpIntent(URLContainer.getList(1), false, false), answer);
		manager.cancel();
		Answer later = request(new HttpIntent(URLContainer.getList(1), false, false));
		// Gives the cancelled request's posted answer time to arrive as well, so the test can
		// check it was dropped.
		Idle.forMillis(200);
		assertEquals(1, later.calls);
		assertEquals(0, answer.calls);
	}
}
