/*
 * Every method opens its own DBHelper on TenGe.context, runs one statement and closes the helper
 * in finally, so no connection is kept between calls. The favorite table has an AUTOINCREMENT _id
 * that gives the order and a UNIQUE (id, type) constraint, which makes a repeated add fail instead
 * of adding a duplicate.
 */
package com.pelledor.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelledor.smart.TenGe;
import com.pelledor.vo.FavoriteData;

import java.util.ArrayList;
import java.util.List;

/**
 * Local favorites, one row per (id, type), in the app's database on TenGe.context.
 */
public class SQLiteManager {

	private static final String DB_NAME = "tenge.db";
	/**
	 * onUpgrade does nothing, so raising this version keeps the old table as it is.
	 */
	private static final int DB_VERSION = 1;
	private static final String TABLE_FAVORITE = "favorite";

	static class DBHelper extends SQLiteOpenHelper {

		DBHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " id INTEGER NOT NULL, type INTEGER NOT NULL, title TEXT, summary TEXT,"
					+ " UNIQUE (id, type))");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/** true when the favorite was stored; an item already stored is not stored twice. */
	public static boolean addToFavorite(int id, int type, String title, String summary) {
		DBHelper helper = new DBHelper(TenGe.context);
		try {
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("type", type);
			values.put("title", title);
			values.put("summary", summary);
			// insert returns -1 when the row is rejected; for example, a second add of id 20001,
			// type 2 breaks UNIQUE (id, type), and that gives false.
			return helper.getWritableDatabase().insert(TABLE_FAVORITE, null, values) != -1;
		} finally {
			helper.close();
		}
	}

	/** true when a row was removed. */
	public static boolean deleteFavorite(int id, int type) {
		DBHelper helper = new DBHelper(TenGe.context);
		try {
			// The ids are passed as string arguments, and SQLite converts them for comparison
			// against the INTEGER columns by column affinity.
			return helper.getWritableDatabase().delete(TABLE_FAVORITE, "id = ? AND type = ?",
					new String[] { String.valueOf(id), String.valueOf(type) }) > 0;
		} finally {
			helper.close();
		}
	}

	public static boolean isFavorited(int id, int type) {
		DBHelper helper = new DBHelper(TenGe.context);
		try {
			Cursor cursor = helper.getReadableDatabase().query(TABLE_FAVORITE, new String[] { "id" },
					"id = ? AND type = ?", new String[] { String.valueOf(id), String.valueOf(type) },
					null, null, null);
			try {
				return cursor.getCount() > 0;
			} finally {
				cursor.close();
			}
		} finally {
			helper.close();
		}
	}

	/** Every favorite, newest first. */
	public static List<FavoriteData> readFavorite() {
		List<FavoriteData> list = new ArrayList<FavoriteData>();
		DBHelper helper = new DBHelper(TenGe.context);
		try {
			Cursor cursor = helper.getReadableDatabase().query(TABLE_FAVORITE,
					new String[] { "id", "type", "title", "summary" }, null, null, null, null, "_id DESC");
			try {
				while (cursor.moveToNext()) {
					FavoriteData data = new FavoriteData();
					// Column indexes 0 to 3 follow the projection order above.
					data.id = cursor.getInt(0);
					data.type = cursor.getInt(1);
					data.title = cursor.getString(2);
					data.summary = cursor.getString(3);
					list.add(data);
				}
			} finally {
				cursor.close();
			}
		} finally {
			helper.close();
		}
		return list;
	}
}
