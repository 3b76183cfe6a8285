/*
 * Fragment hosted in HomeActivity that shows one ad image. It reads content_id from its arguments,
 * requests that ad's data, displays the image stretched to fit, and opens the ad's link in a
 * browser on tap when the data carries one. While the request runs, a loading view is shown, and
 * it is hidden again on success or failure. On creation the fragment installs its own back
 * listener on the hosting activity.
 */
package com.pelledor.smart.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pelledor.network.HttpIntent;
import com.pelledor.network.HttpRequestManager;
import com.pelledor.network.IHttpRequest;
import com.pelledor.network.URLContainer;
import com.pelledor.smart.R;
import com.pelledor.smart.base.BaseFragment;
import com.pelledor.smart.ui.activity.HomeActivity;
import com.pelledor.utils.Logger;
import com.pelledor.utils.ToastUtil;
import com.pelledor.utils.Util;
import com.pelledor.vo.AdData;

public class AdFragment extends BaseFragment {

	private HomeActivity mContext;
	private View loading;
	private ImageView ad_image;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = (HomeActivity) getActivity();
		// This replaces whatever back listener the activity held before, so the fragment created
		// most recently decides back handling.
		mContext.onBackListener = onBackListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ad, container, false);
		initView(view);
		initData();
		return view;

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView(View view) {
		loading = view.findViewById(R.id.loading);
		ad_image = (ImageView) view.findViewById(R.id.ad_image);
	}

	private void initData() {
        Bundle  bundle = getArguments();
        // The id defaults to 0 when there are no arguments, and Bundle.getInt also returns 0 for a
        // missing key.
        int content_id = 0;
        if (bundle!=null) {
        	content_id = bundle.getInt("content_id");
		}
       executeGetAdContent(content_id);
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

	public void executeGetAdContent(int content_id) {
		// The loading view stays visible until one of the two callbacks hides it.
		loading.setVisibility(View.VISIBLE);
		IHttpRequest httpRequest = new HttpRequestManager();
		HttpIntent httpIntent = new HttpIntent(URLContainer.getADContent(content_id), true,true);
		httpRequest.request(httpIntent, new IHttpRequest.IHttpRequestCallBack() {

			@Override
			public void onSuccess(HttpRequestManager httpRequestManager) {
				Logger.showToast(httpRequestManager.getDataString());
				setDataContent(httpRequestManager.parse(new AdData()));
				loading.setVisibility(View.GONE);
			}

			@Override
			public void onFailed(String failReason) {
				ToastUtil.showToast(failReason);
				loading.setVisibility(View.GONE);
			}
		});
	}

	protected void setDataContent(final AdData adData) {
		// EXACTLY_STRETCHED scales the image to the view's exact size and ignores its aspect
		// ratio.
		DisplayImageOptions options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		getImageWorker().displayImage(URLContainer.TENGE_IMAGE_DOMAIN+adData.image, ad_image, options);
		// A click handler is attached only when urlforgoto is non-empty; otherwise the image is
		// not clickable.
		if (!TextUtils.isEmpty(adData.urlforgoto)) {
			ad_image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Util.goBrowser(getBaseActivity(), adData.urlforgoto);
				}
			});
		}
	}
}
