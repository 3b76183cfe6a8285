/*
 * About screen that shows the app version name and closes when the back icon or title is tapped.
 * onCreate binds the views in initView and then applies day or night colours from the stored
 * preference, so those fields are set before onNightModelChanged uses them.
 */
package com.pelledor.smart.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.base.BaseActivity;
import com.pelledor.smart.ui.fragment.SettingFragment;

public class AboutUsActivity extends BaseActivity {
	
	private TextView tv_version;
	private View at_bg,title,line1,line2;
	private TextView tv_page_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_aboutus);
		
		initView();
		// Must follow initView, which assigns every field this method restyles.
		onNightModelChanged();
	}

	private void initView() {
		findViewById(R.id.back).setOnClickListener(backListener);
		// The title text shares the back listener, so tapping it also closes the screen.
		findViewById(R.id.tv_title).setOnClickListener(backListener);
		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_version.setText(TenGe.getAppVersionName());
		at_bg = findViewById(R.id.at_bg);
		title = findViewById(R.id.title);
		line1 = findViewById(R.id.line1);
		line2 = findViewById(R.id.line2); 
		tv_page_title = (TextView) findViewById(R.id.tv_title);
	}

	/**
	 * Reads the preference on every call and sets every view in both branches, so calling it again
	 * after a mode switch fully restyles the screen in either direction.
	 */
	public void onNightModelChanged() {
		if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
			at_bg.setBackgroundResource(R.color.nightBg);
			title.setBackgroundResource(R.color.night_title_back);
			tv_page_title.setTextAppearance(this, R.style.nightTitleFont);
			line1.setBackgroundResource(R.color.night_line_back);
			line2.setBackgroundResource(R.color.night_line_back);
			tv_version.setTextAppearance(this, R.style.nightSettingversion);
			findViewById(R.id.back).setBackgroundResource(R.drawable.night_back);
		} else {
			at_bg.setBackgroundResource(R.color.white);
			title.setBackgroundResource(R.color.title_back);
			tv_page_title.setTextAppearance(this, R.style.titleFont);
			line1.setBackgroundResource(R.color.line_back);
			line2.setBackgroundResource(R.color.line_back);
			tv_version.setTextAppearance(this, R.style.settingversion);
			findViewById(R.id.back).setBackgroundResource(R.drawable.back);
		}
	}
	
	private View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
}
