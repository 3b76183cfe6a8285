/*
 * Drives the favorites screen under Robolectric. With nothing stored, the empty-state view shows
 * and the list is gone. With two rows added through SQLiteManager, the list shows them newest
 * first, and a tap starts DisplayActivity with that row's type and id as extras.
 */
package com.pelledor.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelledor.smart.R;
import com.pelledor.utils.SQLiteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

	@Test
	public void withoutFavoritesTheEmptyViewShows() {
		FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_favorite).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.favoritelist).getVisibility());
	}

	@Test
	public void favoritesListNewestFirstAndATapOpensTheItem() {
		// The novel entry is added second, so it must come back at position 0; its id and type
		// return later as the content_id and content_type extras.
		SQLiteManager.addToFavorite(10001, 1, "critic title", "critic summary");
		SQLiteManager.addToFavorite(20002, 2, "novel title", "novel summary");
		FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.favoritelist);
		assertEquals(View.GONE, activity.findViewById(R.id.no_favorite).getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row, so its text views can be read
		// without laying out the list.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("novel title", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("novel summary", ((TextView) row.findViewById(R.id.tv_summary)).getText().toString());

		// Position 0 is the novel row, so the started intent must carry type 2 and id 20002.
		list.performItemClick(row, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DisplayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("content_type", 0));
		assertEquals(20002, next.getIntExtra("content_id", 0));
	}
}
