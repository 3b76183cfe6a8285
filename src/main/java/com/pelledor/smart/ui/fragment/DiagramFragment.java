/*
 * Shows one image-based article fetched by id. onCreateView binds the views and requests the
 * content and its read count, and a failure reveals a retry image that repeats both requests. A
 * successful response is parsed into DiagramData, and setDataContent fills the views, hides the
 * title, author line and count, then loads the single image. The spinner is not hidden in
 * onSuccess: it goes when the image load finishes, fails or is cancelled, or at once when there is
 * no image. Night styling is applied only from onResume, which compares the preference with
 * now_model and then records it.
 */
package com.pelledor.smart.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelledor.network.HttpIntent;
import com.pelledor.network.HttpRequestManager;
import com.pelledor.network.IHttpRequest;
import com.pelledor.network.URLContainer;
import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.base.BaseActivity;
import com.pelledor.smart.base.BaseFragment;
import com.pelledor.utils.Logger;
import com.pelledor.utils.ToastUtil;
import com.pelledor.utils.Util;
import com.pelledor.vo.DiagramData;

public class DiagramFragment extends BaseFragment {

	private DiagramData mData;
	private TextView tv_author;
	private TextView tv_times;
	private ImageView iv_more;
	private TextView tv_content_title;
	private TextView tv_content1;
	private TextView tv_publishtime;
	private ImageView iv_image1;
	private TextView tv_content2;
	private View line_author;
	private TextView tv_author_below;
	private TextView tv_author_brief;
	private ScrollView sv_content;
	private boolean isReadCache = true;
	/**
	 * Night flag last applied. onCreateView resets it to false so that the first onResume restyles
	 * a new view when night mode is on.
	 */
	private boolean now_model = false;// day

	private View loading;

	private ImageView iv_retry;
	private View fg_bg;
	private View line3;
	private View line4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_diagram, container,
				false);
		now_model = false;// new views start with the layout's day styles
		initView(view);
		initData();
		return view;
	}

	private void initData() {
		int content_id = 0;
		Bundle data = getArguments();
		if (null != data) {
			// getInt yields 0 when the key is missing.
			content_id = data.getInt("content_id");
			if (data.getBoolean("is_from_preview")) {
				isReadCache = false;// preview none cache
			}
		}
		// Both requests run together. The count from the content response is written only while
		// isAlreadySetNewTimes is false.
		executeGetDiagramContent(content_id);
		executeGetTimes(content_id, TenGe.TYPE_BEAUTY_DIAGRAM);
	}

	/**
	 * getDiagramContent
	 */
	public void executeGetDiagramContent(int content_id) {
		// Stays visible until onFailed, the image callbacks, or the no-image branch in
		// setDataContent hides it.
		loading.setVisibility(View.VISIBLE);
		IHttpRequest request = new HttpRequestManager();
		HttpIntent httpIntent = new HttpIntent(
				URLContainer.getDiagramContent(content_id), true, isReadCache);
		request.request(httpIntent, new IHttpRequest.IHttpRequestCallBack() {

			@Override
			public void onSuccess(HttpRequestManager request) {
				Logger.showToast(request.getDataString());
				mData = request.parse(new DiagramData());
				setDataContent(mData);
				// The spinner is left on here; setDataContent decides when it goes.
				sv_content.setVisibility(View.VISIBLE);
				
			}

			@Override
			public void onFailed(String msg) {
				ToastUtil.showToast(msg);
				loading.setVisibility(View.GONE);
				iv_retry.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * init the view
	 **/
	private void initView(View v) {
		loading = v.findViewById(R.id.loading);
		iv_retry = (ImageView) v.findViewById(R.id.iv_retry);
		// Retry reruns initData, repeating both requests with the same id and cache setting.
		iv_retry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_retry.setVisibility(View.GONE);
				initData();
			}
		});
		iv_more = (ImageView) v.findViewById(R.id.iv_more);
		sv_content = (ScrollView) v.findViewById(R.id.sv_content);
		tv_publishtime = (TextView) v.findViewById(R.id.tv_publishtime);
		tv_content_title = (TextView) v.findViewById(R.id.tv_content_title);
		tv_author = (TextView) v.findViewById(R.id.tv_author);
		tv_times = (TextView) v.findViewById(R.id.tv_times);
		tv_content1 = (TextView) v.findViewById(R.id.tv_content1);
		iv_image1 = (ImageView) v.findViewById(R.id.iv_image1);
		tv_content2 = (TextView) v.findViewById(R.id.tv_content2);
		line_author = v.findViewById(R.id.line_author);
		tv_author_below = (TextView) v.findViewById(R.id.tv_author_below);
		tv_author_brief = (TextView) v.findViewById(R.id.tv_author_brief);
		fg_bg = v.findViewById(R.id.fg_bg);
		line3 = v.findViewById(R.id.line3);
		line4 = v.findViewById(R.id.line4);
	}

	private void setShareBtn(final DiagramData diagramData) {
		// Captures the latest data, so each successful load replaces the share target.
		iv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TenGe.shareVideo(getActivity(), diagramData.title, diagramData.text1,
						TenGe.TYPE_BEAUTY_DIAGRAM, diagramData.id);
			}
		});
	}

	/**
	 * setData
	 */

	protected void setDataContent(final DiagramData diagramData) {
		try {
			setShareBtn(diagramData);
			tv_publishtime.setText(Util
					.formatCSharpMiliSecondtoDate(diagramData.publishtime));
			tv_content_title.setText(diagramData.title);
			if (!TextUtils.isEmpty(diagramData.author)) {
				tv_author.setText("作者:" + diagramData.author);
				line_author.setVisibility(View.VISIBLE);
				tv_author_below.setText(diagramData.author);
			} else {
				tv_author_below.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(diagramData.authorbrief)) {
				tv_author_brief.setText(diagramData.authorbrief);
			} else {
				tv_author_brief.setText(R.string.brief_default);
			}
			// These views are filled above but are hidden whenever this method gets this far, so
			// later count updates go to a view that is not shown.
			tv_content_title.setVisibility(View.GONE);
			tv_author.setVisibility(View.GONE);
			line_author.setVisibility(View.GONE);
			tv_times.setVisibility(View.GONE);
			if (!isAlreadySetNewTimes) {
				tv_times.setText("阅读量:" + diagramData.times);
			}

			// Without image1 the text views are hidden as well, because their text is set only
			// after the image loads.
			if (TextUtils.isEmpty(diagramData.image1)) {
				iv_image1.setVisibility(View.GONE);
				tv_content1.setVisibility(View.GONE);
				tv_content2.setVisibility(View.GONE);
				// no image to wait for, so stop the loading indicator here
				loading.setVisibility(View.GONE);
			} else {
				iv_image1.setVisibility(View.VISIBLE);
				getImageWorker().displayImage(
						URLContainer.TENGE_IMAGE_DOMAIN + diagramData.image1,
						iv_image1, BaseActivity.options, new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri, View view) {

							}

							@Override
							public void onLoadingFailed(String imageUri, View view,
									FailReason failReason) {
								loading.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								// text2 is shown only when text1 is present. With an empty text1
								// both are hidden, even if text2 has content.
								if (TextUtils.isEmpty(diagramData.text1)) {
									tv_content1.setVisibility(View.GONE);
									tv_content2.setVisibility(View.GONE);
								} else {
									tv_content1.setVisibility(View.VISIBLE);
									tv_content1.setText(diagramData.text1);
									
									if (!TextUtils.isEmpty(diagramData.text2)) {
										tv_content2.setVisibility(View.VISIBLE);
										tv_content2.setText(diagramData.text2);
									} else {
										tv_content2.setVisibility(View.GONE);
									}
								}
								// The full-size viewer can be opened only once the image has
								// loaded.
								iv_image1
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												getBaseActivity()
														.goImageActivity(
																diagramData.image1);
											}
										});
								loading.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {
								loading.setVisibility(View.GONE);
							}
						});
			}
		} catch (Exception e) {
			// Logs and swallows any exception; the steps after the failing one are skipped.
			Logger.e("setDataContent", e.getMessage());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The only place night styling is applied, so a changed preference takes effect on the
		// next resume.
		onNightModelChanged();
	}

	@Override
	public void setTimes(long times) {
		// Uses the same label format as the count written in setDataContent.
		tv_times.setText("阅读量:" + times);
	}

	/**
	 * night model changed so restyle the view
	 */
	private void onNightModelChanged() {
		if (now_model == TenGe
				.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
			Logger.d("ModelChanged", "not changed");
		} else {
			if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
				fg_bg.setBackgroundResource(R.color.nightBg);
				line3.setBackgroundResource(R.color.night_line_back);
				line4.setBackgroundResource(R.color.night_line_back);
				tv_content_title.setTextAppearance(getActivity(),
						R.style.nightContentTitleFont);
				tv_author_below.setTextAppearance(getActivity(),
						R.style.nightAuthorbelowFont);
				// Both body views get a single diagram style; the font-size preference is not
				// consulted here.
				tv_content1.setTextAppearance(getActivity(),
						R.style.nightDiagramFont);
				tv_content2.setTextAppearance(getActivity(),
						R.style.nightDiagramFont);
			} else {
				fg_bg.setBackgroundResource(R.color.white);
				line3.setBackgroundResource(R.color.line_back);
				line4.setBackgroundResource(R.color.line_back);
				tv_content_title.setTextAppearance(getActivity(),
						R.style.contentTitleFont);
				tv_author_below.setTextAppearance(getActivity(),
						R.style.authorbelowFont);
				tv_content1.setTextAppearance(getActivity(),
						R.style.diagramFont);
				tv_content2.setTextAppearance(getActivity(),
						R.style.diagramFont);
			}
			// Recorded so that the next resume with the same preference skips restyling.
			now_model = TenGe
					.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL);
		}
	}
}
