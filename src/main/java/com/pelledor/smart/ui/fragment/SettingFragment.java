/*
 * Builds the settings screen inside HomeActivity, which has entries that open the favourites,
 * font, about and feedback screens, plus a test entry that is shown only in debug builds. Each
 * time the screen resumes, it calls the host activity's night-mode handler and then restyles its
 * own backgrounds, divider lines and item text from the stored night-mode preference. Tapping the
 * version label repeatedly shows the channel name in a toast. onCreate registers a back listener
 * on the host, so the host must be a HomeActivity.
 */
package com.pelledor.smart.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.base.BaseFragment;
import com.pelledor.smart.ui.activity.AboutUsActivity;
import com.pelledor.smart.ui.activity.FavoriteActivity;
import com.pelledor.smart.ui.activity.FeedbackActivity;
import com.pelledor.smart.ui.activity.FontSettingActivity;
import com.pelledor.smart.ui.activity.HomeActivity;
import com.pelledor.smart.ui.activity.PreViewActivity;
import com.pelledor.utils.Profile;
import com.pelledor.utils.ToastUtil;

public class SettingFragment extends BaseFragment {

	/**
	 * Preference key for the night-mode flag, which NovelFragment also reads; it is static but not
	 * final, so any reassignment would change the key for every reader.
	 */
	public static String IS_NIGHTMODEL = "is_nightmodel";
	private HomeActivity mContext;
	/**
	 * Returns false for every back press; it is attached to the host activity in onCreate.
	 */
	HomeActivity.OnBackListener onBackListener = new HomeActivity.OnBackListener() {

		@Override
		public boolean onClickBackListener() {
			return false;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException if the fragment is attached to any activity other
		// than HomeActivity, and mContext is used later for the night-mode calls.
		mContext = (HomeActivity) getActivity();
		mContext.onBackListener = onBackListener;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_setting, container,
				false);
		initView(rootView);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
        // Runs on every resume, so a night-mode change made on another screen is picked up when
        // the user comes back here.
        onNightModelChanged();
	}

	/**
	 * Counts version taps since the last toast; it lives with the fragment instance and is not
	 * saved.
	 */
	private int versionClickTimes = 0;
    private View fg_bg,
                 line3,
                 line4,
                 line5,
                 line6,
                 line7;

    private TextView tv_favor,
                     tv_font,
                     tv_about,
                     tv_feedback,
                     tv_test,
                     tv_version;
	private void initView(View rootView) {
        fg_bg =rootView.findViewById(R.id.fg_bg);
        line3 =rootView.findViewById(R.id.line3);
        line4 =rootView.findViewById(R.id.line4);
        line5 =rootView.findViewById(R.id.line5);
        line6 =rootView.findViewById(R.id.line6);
        line7 =rootView.findViewById(R.id.line7);
        tv_favor = (TextView)rootView.findViewById(R.id.tv_favor);
        tv_font = (TextView)rootView.findViewById(R.id.tv_font);
        tv_about = (TextView)rootView.findViewById(R.id.tv_about);
        tv_feedback = (TextView)rootView.findViewById(R.id.tv_feedback);
        tv_test = (TextView)rootView.findViewById(R.id.tv_test);
        tv_version = (TextView)rootView.findViewById(R.id.tv_version);
		tv_version.setText(TenGe.getAppVersionName());
		// Repeated taps on the version show the channel name
		tv_version.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: taps one to five raise the count from 0 to 5, and the sixth tap sees 5,
				// resets to 0 and shows the toast, so the toast appears on every sixth tap.
				if (versionClickTimes < 5) {
					versionClickTimes++;
				} else {
					versionClickTimes = 0;
					ToastUtil.showToast(Profile.UMENG_CHANNEL);
				}
			}
		});
		View favoriteLayout = rootView.findViewById(R.id.favorite);
		favoriteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(getBaseActivity(), FavoriteActivity.class);
				getBaseActivity().startActivity(it);
			}
		});
		View fontSettingLayout = rootView.findViewById(R.id.fontsetting);
		fontSettingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(getBaseActivity(), FontSettingActivity.class);
				getBaseActivity().startActivity(it);
			}
		});
		View aboutUsLayout = rootView.findViewById(R.id.aboutus);
		aboutUsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(getBaseActivity(), AboutUsActivity.class);
				getBaseActivity().startActivity(it);
			}
		});

		View feedbackLayout = rootView.findViewById(R.id.feedback);
		feedbackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(getBaseActivity(), FeedbackActivity.class);
				getBaseActivity().startActivity(it);
			}
		});

		// In a non-debug build the test entry and line7 keep their layout visibility and have no
		// click handler.
		if (Profile.DEBUG) {
			View testviewLayout = rootView.findViewById(R.id.testview);
			testviewLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent it = new Intent();
					it.setClass(getBaseActivity(), PreViewActivity.class);
					getBaseActivity().startActivity(it);

				}
			});
			testviewLayout.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.line7).setVisibility(View.VISIBLE);
		}
	}

    /**
     * The settings screen has no read count to display, so the override does nothing.
     */
    @Override
    public void setTimes(long times) {

    }

    private void onNightModelChanged(){
        // The host activity's handler runs first, before this fragment's own views are restyled.
        mContext.onNightModelChanged();
        // Unlike NovelFragment, there is no check against a remembered state, so one of the two
        // full style sets is applied on every resume; tv_test and line7 are styled even when they
        // are hidden.
        if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
            fg_bg.setBackgroundResource(R.color.nightBg);
            line3.setBackgroundResource(R.color.night_line_back);
            line4.setBackgroundResource(R.color.night_line_back);
            line5.setBackgroundResource(R.color.night_line_back);
            line6.setBackgroundResource(R.color.night_line_back);
            line7.setBackgroundResource(R.color.night_line_back);
            tv_favor.setTextAppearance(mContext,R.style.nightSettingItemFont);
            tv_font.setTextAppearance(mContext,R.style.nightSettingItemFont);
            tv_about.setTextAppearance(mContext,R.style.nightSettingItemFont);
            tv_feedback.setTextAppearance(mContext,R.style.nightSettingItemFont);
            tv_test.setTextAppearance(mContext,R.style.nightSettingItemFont);
            tv_version.setTextAppearance(mContext,R.style.nightSettingversion);


        }else {
            fg_bg.setBackgroundResource(R.color.white);
            line3.setBackgroundResource(R.color.line_back);
            line4.setBackgroundResource(R.color.line_back);
            line5.setBackgroundResource(R.color.line_back);
            line6.setBackgroundResource(R.color.line_back);
            line7.setBackgroundResource(R.color.line_back);
            tv_favor.setTextAppearance(mContext,R.style.settingItemFont);
            tv_font.setTextAppearance(mContext,R.style.settingItemFont);
            tv_about.setTextAppearance(mContext,R.style.settingItemFont);
            tv_feedback.setTextAppearance(mContext,R.style.settingItemFont);
            tv_test.setTextAppearance(mContext,R.style.settingItemFont);
            tv_version.setTextAppearance(mContext,R.style.settingversion);

        }

    }

}
