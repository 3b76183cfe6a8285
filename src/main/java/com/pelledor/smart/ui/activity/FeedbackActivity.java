/*
 * Feedback screen that shows contact details and closes when the back icon or title is tapped.
 * initView binds the views and fills the account text from an HTML string. onNightModelChanged
 * then restyles the background, divider lines and the three text blocks for day or night mode,
 * based on the stored preference.
 */
package com.pelledor.smart.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.base.BaseActivity;
import com.pelledor.smart.ui.fragment.SettingFragment;

public class FeedbackActivity extends BaseActivity {
	
	/**
	 * Text blocks whose fonts switch with night mode; tv_wechat is the only one filled in code.
	 */
	private TextView tv_qq,text,tv_wechat;
	/**
	 * Divider and chrome views recoloured by onNightModelChanged; all five lines must exist in the
	 * layout or the restyle throws.
	 */
	private View at_bg,title,line1,line2,line3,line4,line5;
	private TextView tv_page_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feedback);
		
		initView();
		onNightModelChanged();
	}

	private void initView() {
		
		findViewById(R.id.back).setOnClickListener(backListener);
		findViewById(R.id.tv_title).setOnClickListener(backListener);
		
		at_bg = findViewById(R.id.at_bg);
		title = findViewById(R.id.title);
		line1 = findViewById(R.id.line1);
		line2 = findViewById(R.id.line2);
		line3 = findViewById(R.id.line3);
		line4 = findViewById(R.id.line4);
		line5 = findViewById(R.id.line5); 
		tv_page_title = (TextView) findViewById(R.id.tv_title);
		tv_qq = (TextView) findViewById(R.id.tv_qq);
		text = (TextView) findViewById(R.id.text);
		tv_wechat = (TextView) findViewById(R.id.tv_wechat);
		
		// Parsed as HTML, so plain spaces would collapse. &#160; keeps the visible gap before each
		// quoted name, and <br/> puts each way on its own line.
		String str_wechat = "方式一：搜索公共账号&#160;&#160;“十个”<br/>"+
				"方式二：搜索账号&#160;&#160;“"+"example_account"+"”";
		// fromHtml returns styled text, so the &#160; entities and line breaks render instead of
		// showing as markup.
		tv_wechat.setText(Html.fromHtml(str_wechat));
	}
	
	/**
	 * Restyles the chrome and also the three contact text views, so the body text stays readable
	 * on the night background.
	 */
	public void onNightModelChanged() {
		if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
			at_bg.setBackgroundResource(R.color.nightBg);
			title.setBackgroundResource(R.color.night_title_back);
			tv_page_title.setTextAppearance(this, R.style.nightTitleFont);
			line1.setBackgroundResource(R.color.night_line_back);
			line2.setBackgroundResource(R.color.night_line_back);
			line3.setBackgroundResource(R.color.night_line_back);
			line4.setBackgroundResource(R.color.night_line_back);
			line5.setBackgroundResource(R.color.night_line_back);
			// setTextAppearance replaces the font style but keeps the text, including the
			// HTML-formatted account lines.
			tv_qq.setTextAppearance(this, R.style.nightFeedbackFont);
			tv_wechat.setTextAppearance(this, R.style.nightFeedbackFont);
			text.setTextAppearance(this, R.style.nightFeedbackFont);
			findViewById(R.id.back).setBackgroundResource(R.drawable.night_back);
		} else {
			at_bg.setBackgroundResource(R.color.white);
			title.setBackgroundResource(R.color.title_back);
			tv_page_title.setTextAppearance(this, R.style.titleFont);
			line1.setBackgroundResource(R.color.line_back);
			line2.setBackgroundResource(R.color.line_back);
			line3.setBackgroundResource(R.color.line_back);
			line4.setBackgroundResource(R.color.line_back);
			line5.setBackgroundResource(R.color.line_back);
			tv_qq.setTextAppearance(this, R.style.feedbackFont);
			tv_wechat.setTextAppearance(this, R.style.feedbackFont);
			text.setTextAppearance(this, R.style.feedbackFont);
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
