/*
 * Content screen that picks a fragment from the content_type extra and shows it in the fragment
 * container. The content id and preview flag are copied from the intent into the fragment's
 * arguments, so the fragment reads them from there. Day or night colours are then applied to the
 * surrounding chrome from the stored preference.
 */
package com.pelledor.smart.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.base.BaseActivity;
import com.pelledor.smart.ui.fragment.CriticFragment;
import com.pelledor.smart.ui.fragment.DiagramFragment;
import com.pelledor.smart.ui.fragment.NovelFragment;
import com.pelledor.smart.ui.fragment.SettingFragment;

public class DisplayActivity extends BaseActivity {

	private View at_bg,title,line1,line2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_display);
		
		initView();
		onNightModelChanged();
	}

	private void initView() {
		at_bg = findViewById(R.id.at_bg);
		title = findViewById(R.id.title);
		line1 = findViewById(R.id.line1);
		line2 = findViewById(R.id.line2);
		
		findViewById(R.id.back).setOnClickListener(backListener);
		
		// A missing id arrives as 0.
		int id = getIntent().getIntExtra("content_id", 0);

		Fragment fragment = null;
		Bundle data = new Bundle();
		// A missing type defaults to film critic, the same type BaseFragment uses as its fallback
		// for unknown types.
		int type = getIntent().getIntExtra("content_type", TenGe.TYPE_FILM_CRITIC);
		switch (type) {
		case TenGe.TYPE_FILM_CRITIC:
			fragment = new CriticFragment();
			break;
		case TenGe.TYPE_NOVEL:
			fragment = new NovelFragment();
			break;
		case TenGe.TYPE_BEAUTY_DIAGRAM:
			fragment = new DiagramFragment();
			break;
		}
		// The argument keys match the intent extra names, so fragments read the same keys the
		// launcher wrote.
		data.putInt("content_id", id);
		data.putBoolean("is_from_preview", getIntent().getBooleanExtra("is_from_preview", false));
		fragment.setArguments(data);
		
		// replace removes any fragment already in the container; commit applies the change
		// asynchronously, not before this method returns.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
	}

	/**
	 * Only the chrome owned by this activity is restyled here; the hosted fragment's views are
	 * untouched.
	 */
	public void onNightModelChanged() {
		if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
			at_bg.setBackgroundResource(R.color.nightBg);
			title.setBackgroundResource(R.color.night_title_back);
			line1.setBackgroundResource(R.color.night_line_back);
			line2.setBackgroundResource(R.color.night_line_back);
			findViewById(R.id.back).setBackgroundResource(R.drawable.night_back);
		} else {
			at_bg.setBackgroundResource(R.color.white);
			title.setBackgroundResource(R.color.title_back);
			line1.setBackgroundResource(R.color.line_back);
			line2.setBackgroundResource(R.color.line_back);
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
