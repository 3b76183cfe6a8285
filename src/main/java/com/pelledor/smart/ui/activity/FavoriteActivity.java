/*
 * Favorites screen that reads the saved favorites from SQLite each time it resumes. It shows them
 * in a list or, when there are none, a placeholder. Tapping an entry opens DisplayActivity with
 * that entry's type and id. onCreate binds the views and applies day or night colours, so the
 * fields exist before onResume first fills the list.
 */
package com.pelledor.smart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.adapter.FavoriteListAdapter;
import com.pelledor.smart.base.BaseActivity;
import com.pelledor.smart.ui.fragment.SettingFragment;
import com.pelledor.utils.SQLiteManager;
import com.pelledor.vo.FavoriteData;

import java.util.List;

public class FavoriteActivity extends BaseActivity {

	private ListView favoriteListView;
	private View no_favorite;
	private View at_bg, title, line1, line2;
	private TextView tv_page_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_favorite);

		initView();

		onNightModelChanged();
	}

	@Override
	public void onResume() {
		// Reloading in onResume means returning from a content screen shows any favorite added or
		// removed there; a new adapter is built each time.
		initData();
		super.onResume();
	}
	
	private void initView(){
		
		at_bg = findViewById(R.id.at_bg);
		title = findViewById(R.id.title);
		line1 = findViewById(R.id.line1);
		line2 = findViewById(R.id.line2);
		
		tv_page_title = (TextView) findViewById(R.id.tv_title);
		
		favoriteListView = (ListView) findViewById(R.id.favoritelist);
		no_favorite = findViewById(R.id.no_favorite);
		
		findViewById(R.id.back).setOnClickListener(backListener);
		findViewById(R.id.tv_title).setOnClickListener(backListener);
	}

	private void initData() {
		// A null result is treated the same as an empty list.
		final List<FavoriteData> favoriteList = SQLiteManager.readFavorite();
		if (favoriteList != null && favoriteList.size() > 0) {
			
			FavoriteListAdapter flAdapter = new FavoriteListAdapter(this, favoriteList);
			favoriteListView.setAdapter(flAdapter);
			favoriteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(FavoriteActivity.this, DisplayActivity.class);
					// Indexes the same captured list the adapter was built from, so position maps
					// directly to the tapped entry.
					intent.putExtra("content_type", favoriteList.get(position).type);
					intent.putExtra("content_id", favoriteList.get(position).id);
					startActivity(intent);
				}
			});
			
			// Exactly one of the list and the placeholder is visible after either branch.
			favoriteListView.setVisibility(View.VISIBLE);
			no_favorite.setVisibility(View.GONE);
			
		} else {
			favoriteListView.setVisibility(View.GONE);

			no_favorite.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads the preference on each call and sets both branches fully, so re-calling it after a
	 * mode change restyles the screen in either direction.
	 */
	public void onNightModelChanged() {
		if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
			at_bg.setBackgroundResource(R.color.nightBg);
			title.setBackgroundResource(R.color.night_title_back);
			tv_page_title.setTextAppearance(this, R.style.nightTitleFont);
			line1.setBackgroundResource(R.color.night_line_back);
			line2.setBackgroundResource(R.color.night_line_back);
			findViewById(R.id.back).setBackgroundResource(R.drawable.night_back);
		} else {
			at_bg.setBackgroundResource(R.color.white);
			title.setBackgroundResource(R.color.title_back);
			tv_page_title.setTextAppearance(this, R.style.titleFont);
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
