/*
 * Stores bookmarked articles in one SQLite table, keyed by an autoincrement _id and looked up by
 * title. open must run before any other call, because db stays null until then, and close releases
 * the helper's database. insertRow refuses a title already present, so titles stay unique as long
 * as rows arrive only through it. retriveAll remembers the list it returns, and
 * deleteEntryWithCheckbox reads the ticks the user set on those same objects, deletes their rows
 * by title and reloads.
 */
package com.josh.ssc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jagran.android.model.ItemModel;
import com.jagran.android.model.ItemModelList;

import java.sql.SQLException;
import java.util.List;

/**
 * The saved articles (bookmarks), one row per title, in SQLite.
 */
public class DBAdapter_telugu {

	static final String DATABASE_NAME = "bookmarks_telugu.db";
	static final int DATABASE_VERSION = 1;
	static final String TABLE = "bookmarks";

	private final DatabaseHelper helper;
	private SQLiteDatabase db;

	/** The list retriveAll last returned, whose ticked items deleteEntryWithCheckbox removes. */
	private List<ItemModel> listed = new ItemModelList();

	public DBAdapter_telugu(Context context) {
		helper = new DatabaseHelper(context);
	}

	public DBAdapter_telugu open() throws SQLException {
		try {
			db = helper.getWritableDatabase();
		} catch (android.database.SQLException e) {
			// The platform's unchecked database error is rewrapped as the checked
			// java.sql.SQLException this signature declares.
			throw new SQLException(e);
		}
		return this;
	}

	public void close() {
		helper.close();
	}

	public int getCount() {
		return (int) DatabaseUtils.queryNumEntries(db, TABLE);
	}

	/**
	 * Saves the article; false when its title is saved already.
	 */
	public boolean insertRow(String title, String date, String body) {
		if (isAvailable(title) != 0) {
			return false;
		}
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("date", date);
		values.put("body", body);
		// insert returns -1 on failure, for example when a null title meets the NOT NULL column.
		return db.insert(TABLE, null, values) != -1;
	}

	public void deleteRow(String title) {
		db.delete(TABLE, "title = ?", new String[] { title });
	}

	/**
	 * The number of rows saved under this title: 0 when it is not saved.
	 */
	public int isAvailable(String title) {
		return (int) DatabaseUtils.queryNumEntries(db, TABLE, "title = ?", new String[] { title });
	}

	/**
	 * Every saved article, oldest first.
	 */
	public List<ItemModel> retriveAll() {
		List<ItemModel> items = new ItemModelList();
		// Ordering by the autoincrementing _id gives insertion order.
		Cursor cursor = db.query(TABLE, new String[] { "title", "date", "body" }, null, null, null,
				null, "_id");
		try {
			while (cursor.moveToNext()) {
				ItemModel item = new ItemModel();
				item.setTitle(cursor.getString(0));
				item.setPublishDate(cursor.getString(1));
				item.setBody(cursor.getString(2));
				items.add(item);
			}
		} finally {
			cursor.close();
		}
		// Replaced on every call, so deleteEntryWithCheckbox acts on whichever list was fetched
		// last, including the one it reloads itself.
		listed = items;
		return items;
	}

	/**
	 * Deletes the articles ticked in the list retriveAll returned, and returns those left.
	 */
	public List<ItemModel> deleteEntryWithCheckbox() {
		// A ticked title deletes every row with that title. Unticked items, and rows not in the
		// remembered list, are kept.
		for (ItemModel item : listed) {
			if (item.isChecked()) {
				deleteRow(item.getTitle());
			}
		}
		return retriveAll();
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, date TEXT, body TEXT)");
		}

		/**
		 * Left empty: a version bump would keep the old table exactly as it is.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
