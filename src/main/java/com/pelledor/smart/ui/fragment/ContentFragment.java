/*
 * Fragment hosted in HomeActivity that loads a list for the content type in its arguments and
 * shows it in a ViewPager through ContentVPAdapter. executeGetList tries the network first, and on
 * failure retries once from the cache. A bad or empty result, or a failed cache read, shows a
 * retry button that reloads from the network. Each resume reapplies the night-mode background, and
 * refresh reloads from the network.
 */
package com.pelledor.smart.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelledor.network.HttpIntent;
import com.pelledor.network.HttpRequestManager;
import com.pelledor.network.IHttpRequest;
import com.pelledor.network.URLContainer;
import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.adapter.ContentVPAdapter;
import com.pelledor.smart.base.BaseFragment;
import com.pelledor.smart.ui.activity.HomeActivity;
import com.pelledor.utils.Logger;
import com.pelledor.utils.ToastUtil;
import com.pelledor.vo.ListData;

public class ContentFragment extends BaseFragment {

	private HomeActivity mContext;
	private View loading, fg_bg;
	private ImageView iv_retry;
	private ViewPager contentViewPager;
	public static final String CONTENT_TYPE = "content_type";
	public static final String CONTENT_ID = "content_id";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = (HomeActivity) getActivity();
		// Installs this fragment's back listener on the activity, replacing any earlier one.
		mContext.onBackListener = onBackListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_content, container, false);
		contentViewPager = (ViewPager) view.findViewById(R.id.content_viewpager);
		loading = view.findViewById(R.id.loading);
		iv_retry = (ImageView) view.findViewById(R.id.iv_retry);
		iv_retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry hides the button and starts again from the network, not from the cache.
				iv_retry.setVisibility(View.GONE);
				initData();
			}
		});
		fg_bg = view.findViewById(R.id.fg_bg);
		initData();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The preference is checked on every resume, so a night-mode change made elsewhere applies
		// when the user returns here.
		if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
			fg_bg.setBackgroundResource(R.color.nightBg);
		} else {
			fg_bg.setBackgroundResource(R.color.white);
		}
	}

	private void initData() {
		// The arguments must not be null. A missing CONTENT_TYPE key yields 0.
		executeGetList(getArguments().getInt(CONTENT_TYPE), false);
	}

	HomeActivity.OnBackListener onBackListener = new HomeActivity.OnBackListener() {

		@Override
		public boolean onClickBackListener() {
			return false;
		}
	};

	@Override
	public void setTimes(long times) {
	}

	/**
	 * Each call issues at most two requests: a network read with isReadCache false, then, only if
	 * that fails, one recursive cache read with isReadCache true.
	 */
	public void executeGetList(final int content_type, final boolean isReadCache) {
		Logger.e("ReadList", "ReadFrom" + (isReadCache ? " cache" : " net"));
		loading.setVisibility(View.VISIBLE);
		IHttpRequest httpRequest = new HttpRequestManager();
		HttpIntent httpIntent = new HttpIntent(URLContainer.getList(content_type), true, isReadCache);
		httpRequest.request(httpIntent, new IHttpRequest.IHttpRequestCallBack() {

			@Override
			public void onSuccess(HttpRequestManager httpRequestManager) {
				ListData listData = httpRequestManager.parse(new ListData());
				loading.setVisibility(View.GONE);
				// A status of -1 or a null result counts as no data, so only the retry button is
				// shown.
				if (listData.status == -1 || listData.result == null) {
					iv_retry.setVisibility(View.VISIBLE);
				} else {
					ContentVPAdapter mVPadapter = new ContentVPAdapter(mContext, getChildFragmentManager(),
							listData.result, contentViewPager);
					contentViewPager.setAdapter(mVPadapter);
					// The adapter also serves as the page-change listener and receives the
					// ViewPager itself.
					contentViewPager.setOnPageChangeListener(mVPadapter);
					// The pager opens on index 1, the second page, rather than the first.
					contentViewPager.setCurrentItem(1);
				}
				// Content served from the cache still shows the no-network notice, so the user
				// knows it may be stale.
				if (isReadCache) {
					ToastUtil.showToast("暂无网络链接，无法获取最新内容。");
				}
			}

			@Override
			public void onFailed(String failReason) {
				// Only a failed cache read ends the chain with an error toast and the retry
				// button. A failed network read falls back to the cache instead.
				if (isReadCache) {
					ToastUtil.showToast(failReason);
					loading.setVisibility(View.GONE);
					iv_retry.setVisibility(View.VISIBLE);
				} else {
					executeGetList(content_type, true);
				}
			}
		});
	}

	public void refresh() {
		initData();
	}
}
