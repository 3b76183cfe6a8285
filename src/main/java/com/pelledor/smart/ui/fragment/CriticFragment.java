/*
 * Shows one film critique fetched by id. onCreateView binds the views, applies night or day
 * colors, then requests the article and its read count. A successful response is parsed into
 * CriticData and written into the views by setDataContent. A failure hides the spinner and shows a
 * retry image that repeats both requests. now_model and now_font hold the night-mode and font-size
 * preferences last applied, so onNightModelChanged and setContentSize restyle only when the stored
 * preferences differ. onNightModelChanged never records the mode itself; setContentSize stores
 * both values, so it has to run after onNightModelChanged, as it does in onResume.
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
import com.pelledor.smart.ui.activity.FontSettingActivity;
import com.pelledor.utils.Logger;
import com.pelledor.utils.ToastUtil;
import com.pelledor.utils.Util;
import com.pelledor.vo.CriticData;

public class CriticFragment extends BaseFragment {

	private TextView tv_author;
	private TextView tv_times;
	private TextView tv_publishtime;
	private ImageView iv_more;
	private TextView tv_content_title;
	private TextView tv_content1;
	private ImageView iv_image1;
	private TextView tv_content2;
	private ImageView iv_image2;
	private TextView tv_content3;
	private ImageView iv_image3;
	private TextView tv_content4;
	private ImageView iv_image4;
	private TextView tv_content5;
	private View line_author;
	private TextView tv_author_below;
	private TextView tv_author_brief;
	private ImageView play;
	private ScrollView sv_content;
	private CriticData mData;
	/**
	 * Passed as the third HttpIntent argument. Once a preview argument sets it false, it stays
	 * false for this instance, retries included.
	 */
	private boolean isReadCache = true;
	/**
	 * Night-mode flag last applied to the text styles. False matches the layout's own day styles.
	 */
	private boolean now_model = false;// day
	/**
	 * Font-size preference last applied. It is compared with the stored preference so the body
	 * styles are reset only when the setting changes.
	 */
	private int now_font = FontSettingActivity.FONT_SIZE_SMALL;

	private View loading;

	private ImageView iv_retry;
	private View fg_bg;
	private ImageView play_image;
	private View line3;
	private View line4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_critic, container, false);
		now_model = false;// new views start with the layout's day, small styles
		now_font = FontSettingActivity.FONT_SIZE_SMALL;
		initView(view);
		// now_model is false at this point, so night colors are applied here only when the night
		// preference is on; the day case already matches the layout.
		onNightModelChanged();
		initData();
		return view;
	}

	private void initData() {
		int content_id = 0;
		Bundle data = getArguments();
		if (null != data) {
			// Bundle.getInt returns 0 when the key is missing, so a missing id requests content 0.
			content_id = data.getInt("content_id");
			if (data.getBoolean("is_from_preview")) {
				isReadCache = false;// preview none cache
			}
		}
		// Both requests start together and may finish in either order. setDataContent checks
		// isAlreadySetNewTimes before it writes the count from this response.
		executeGetCriticContent(content_id);
		executeGetTimes(content_id, TenGe.TYPE_FILM_CRITIC);
	}

	/**
	 * getCriticContent
	 */
	public void executeGetCriticContent(int content_id) {
		// The spinner stays visible until onSuccess or onFailed hides it.
		loading.setVisibility(View.VISIBLE);
		IHttpRequest request = new HttpRequestManager();
		HttpIntent httpIntent = new HttpIntent(
				URLContainer.getCriticContent(content_id), true, isReadCache);
		request.request(httpIntent, new IHttpRequest.IHttpRequestCallBack() {

			@Override
			public void onSuccess(HttpRequestManager request) {
				Logger.showToast(request.getDataString());
				// setDataContent catches its own exceptions, so the scroll view is still shown and
				// the spinner still hidden even if filling a view fails.
				mData = request.parse(new CriticData());
				setDataContent(mData);
				sv_content.setVisibility(View.VISIBLE);
				loading.setVisibility(View.GONE);
			}

			@Override
			public void onFailed(String msg) {
				ToastUtil.showToast(msg);
				loading.setVisibility(View.GONE);
				iv_retry.setVisibility(View.VISIBLE);
			}
		});
	}

	/** init the view **/
	private void initView(View v) {
		loading = v.findViewById(R.id.loading);
		iv_retry = (ImageView) v.findViewById(R.id.iv_retry);
		// Retry reruns initData, so both the content request and the read-count request are issued
		// again with the same arguments.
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
		play_image = (ImageView) v.findViewById(R.id.play_image);
		play = (ImageView) v.findViewById(R.id.play);
		tv_content_title = (TextView) v.findViewById(R.id.tv_content_title);
		tv_author = (TextView) v.findViewById(R.id.tv_author);
		tv_times = (TextView) v.findViewById(R.id.tv_times);
		tv_content1 = (TextView) v.findViewById(R.id.tv_content1);
		iv_image1 = (ImageView) v.findViewById(R.id.iv_image1);
		tv_content2 = (TextView) v.findViewById(R.id.tv_content2);
		iv_image2 = (ImageView) v.findViewById(R.id.iv_image2);
		tv_content3 = (TextView) v.findViewById(R.id.tv_content3);
		iv_image3 = (ImageView) v.findViewById(R.id.iv_image3);
		tv_content4 = (TextView) v.findViewById(R.id.tv_content4);
		iv_image4 = (ImageView) v.findViewById(R.id.iv_image4);
		tv_content5 = (TextView) v.findViewById(R.id.tv_content5);
		line_author = v.findViewById(R.id.line_author);
		tv_author_below = (TextView) v.findViewById(R.id.tv_author_below);
		tv_author_brief = (TextView) v.findViewById(R.id.tv_author_brief);
		fg_bg = v.findViewById(R.id.fg_bg);
		line3 = v.findViewById(R.id.line3);
		line4 = v.findViewById(R.id.line4);

	}

	/**
	 * setData
	 */

	protected void setDataContent(final CriticData criticData) {
		try {
			// The share listener captures this response's data, so each successful load replaces
			// the previous share target.
			setShareBtn(criticData);
			tv_publishtime.setText(Util
					.formatCSharpMiliSecondtoDate(criticData.publishtime));
			// The cover loads asynchronously. The play overlay appears only after the image has
			// loaded and only when a play URL exists, so a failed load never shows it.
			getImageWorker().displayImage(
					URLContainer.TENGE_IMAGE_DOMAIN
							+ criticData.imageforplay, play_image, BaseActivity.options,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {

						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							if (!TextUtils.isEmpty(criticData.urlforplay)) {
								play.setVisibility(View.VISIBLE);
							}
							
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}
					});
			// With no play URL no listener is attached, and tapping the cover does nothing.
			if (!TextUtils.isEmpty(criticData.urlforplay)) {
				play_image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Util.goBrowser(getBaseActivity(),
								criticData.urlforplay);
					}
				});
			}
			tv_content_title.setText(criticData.title);
			// With no author, only tv_author_below is hidden; tv_author and line_author keep their
			// layout state.
			if (!TextUtils.isEmpty(criticData.author)) {
				tv_author.setText("作者:" + criticData.author);
				line_author.setVisibility(View.VISIBLE);
				tv_author_below.setText(criticData.author);
			} else {
				tv_author_below.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(criticData.authorbrief)) {
				tv_author_brief.setText(criticData.authorbrief);
			} else {
				tv_author_brief.setText(R.string.brief_default);
			}
			// When the inherited isAlreadySetNewTimes flag is set, the count already on screen is
			// kept instead of this response's value.
			if (!isAlreadySetNewTimes) {
				tv_times.setText("阅读量:" + criticData.times);
			}

			// setIvClick, setTvText, getImageWorker and executeGetTimes are inherited members.
			setIvClick(iv_image1, criticData.image1);
			setIvClick(iv_image2, criticData.image2);
			setIvClick(iv_image3, criticData.image3);
			setIvClick(iv_image4, criticData.image4);
			setTvText(tv_content1, criticData.text1);
			setTvText(tv_content2, criticData.text2);
			setTvText(tv_content3, criticData.text3);
			setTvText(tv_content4, criticData.text4);
			setTvText(tv_content5, criticData.text5);
			// Applies the current font style to the five body views and records now_model and
			// now_font.
			setContentSize();
		} catch (Exception e) {
			// Any exception skips the remaining steps, and views filled before it keep their
			// values.
			Logger.e("setDataContent", e.getMessage());
		}
	}

	private void setShareBtn(final CriticData criticData) {
		iv_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TenGe.shareVideo(getActivity(), criticData.title,
						criticData.text1, TenGe.TYPE_FILM_CRITIC, criticData.id);

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Order matters here: onNightModelChanged compares against now_model before setContentSize
		// overwrites it with the current preferences.
		onNightModelChanged();
		setContentSize();
	}

	private void setContentSize() {
		// Restyling is skipped only when both the night flag and the font size match what was last
		// applied. Example: night on and font FONT_SIZE_MID, with day/small last applied. The
		// night branch sets nightFontmid on all five views and records night/MID, so the next
		// onResume with the same settings logs not changed.
		if (now_model == TenGe
				.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)
				&& now_font == TenGe.getPreferenceInt(
						FontSettingActivity.FONT_SIZE, FontSettingActivity.FONT_SIZE_SMALL)) {
			Logger.d("ContentChanged", "not changed");
		} else {
			if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
				switch (TenGe.getPreferenceInt(FontSettingActivity.FONT_SIZE,
						FontSettingActivity.FONT_SIZE_SMALL)) {
				case FontSettingActivity.FONT_SIZE_SMALL:
					tv_content1.setTextAppearance(getActivity(),
							R.style.nightFontsmall);
					tv_content2.setTextAppearance(getActivity(),
							R.style.nightFontsmall);
					tv_content3.setTextAppearance(getActivity(),
							R.style.nightFontsmall);
					tv_content4.setTextAppearance(getActivity(),
							R.style.nightFontsmall);
					tv_content5.setTextAppearance(getActivity(),
							R.style.nightFontsmall);
					break;
				case FontSettingActivity.FONT_SIZE_MID:
					tv_content1.setTextAppearance(getActivity(),
							R.style.nightFontmid);
					tv_content2.setTextAppearance(getActivity(),
							R.style.nightFontmid);
					tv_content3.setTextAppearance(getActivity(),
							R.style.nightFontmid);
					tv_content4.setTextAppearance(getActivity(),
							R.style.nightFontmid);
					tv_content5.setTextAppearance(getActivity(),
							R.style.nightFontmid);
					break;
				case FontSettingActivity.FONT_SIZE_BIG:
					tv_content1.setTextAppearance(getActivity(),
							R.style.nightFontbig);
					tv_content2.setTextAppearance(getActivity(),
							R.style.nightFontbig);
					tv_content3.setTextAppearance(getActivity(),
							R.style.nightFontbig);
					tv_content4.setTextAppearance(getActivity(),
							R.style.nightFontbig);
					tv_content5.setTextAppearance(getActivity(),
							R.style.nightFontbig);
					break;
				// An unrecognised font value falls back to the small night style.
				default:
					tv_content1.setTextAppearance(getActivity(),
							R.style.nightFontsmall);
					tv_content2.setTextAppearance(getActivity(),
							R.style.nightFontsmall);
					tv_content3.setTextAppearance(getActivity(),
							R.style.nightFontsmall);
					tv_content4.setTextAppearance(getActivity(),
							R.style.nightFontsmall);
					tv_content5.setTextAppearance(getActivity(),
							R.style.nightFontsmall);
					break;

				}
			} else {
				switch (TenGe.getPreferenceInt(FontSettingActivity.FONT_SIZE,
						FontSettingActivity.FONT_SIZE_SMALL)) {
				case FontSettingActivity.FONT_SIZE_SMALL:
					tv_content1.setTextAppearance(getActivity(),
							R.style.Fontsmall);
					tv_content2.setTextAppearance(getActivity(),
							R.style.Fontsmall);
					tv_content3.setTextAppearance(getActivity(),
							R.style.Fontsmall);
					tv_content4.setTextAppearance(getActivity(),
							R.style.Fontsmall);
					tv_content5.setTextAppearance(getActivity(),
							R.style.Fontsmall);
					break;
				case FontSettingActivity.FONT_SIZE_MID:
					tv_content1
							.setTextAppearance(getActivity(), R.style.Fontmid);
					tv_content2
							.setTextAppearance(getActivity(), R.style.Fontmid);
					tv_content3
							.setTextAppearance(getActivity(), R.style.Fontmid);
					tv_content4
							.setTextAppearance(getActivity(), R.style.Fontmid);
					tv_content5
							.setTextAppearance(getActivity(), R.style.Fontmid);
					break;
				case FontSettingActivity.FONT_SIZE_BIG:
					tv_content1
							.setTextAppearance(getActivity(), R.style.Fontbig);
					tv_content2
							.setTextAppearance(getActivity(), R.style.Fontbig);
					tv_content3
							.setTextAppearance(getActivity(), R.style.Fontbig);
					tv_content4
							.setTextAppearance(getActivity(), R.style.Fontbig);
					tv_content5
							.setTextAppearance(getActivity(), R.style.Fontbig);
					break;
				// An unrecognised font value falls back to the small day style.
				default:
					tv_content1.setTextAppearance(getActivity(),
							R.style.Fontsmall);
					tv_content2.setTextAppearance(getActivity(),
							R.style.Fontsmall);
					tv_content3.setTextAppearance(getActivity(),
							R.style.Fontsmall);
					tv_content4.setTextAppearance(getActivity(),
							R.style.Fontsmall);
					tv_content5.setTextAppearance(getActivity(),
							R.style.Fontsmall);
					break;
				}
			}
			// This record also serves onNightModelChanged, which reads now_model but never writes
			// it.
			now_model = TenGe
					.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL);
			now_font = TenGe.getPreferenceInt(FontSettingActivity.FONT_SIZE,
					FontSettingActivity.FONT_SIZE_SMALL);
		}
	}

	@Override
	public void setTimes(long times) {
		// Overrides the inherited read-count hook, using the same label format as setDataContent.
		tv_times.setText("阅读量:" + times);
	}

	/**
	 * night model changed so restyle the view
	 */
	private void onNightModelChanged() {
		// Compares only the night flag; when it is unchanged, the background, divider and title
		// styles are left as they are.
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

			} else {
				fg_bg.setBackgroundResource(R.color.white);
				line3.setBackgroundResource(R.color.line_back);
				line4.setBackgroundResource(R.color.line_back);
				tv_content_title.setTextAppearance(getActivity(),
						R.style.contentTitleFont);
				tv_author_below.setTextAppearance(getActivity(),
						R.style.authorbelowFont);
			}

		}
	}
}
