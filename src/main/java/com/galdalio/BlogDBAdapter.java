/*
 * Wraps a SQLite file named ped_blog.db that holds a blog category table and a tag table, with
 * lookups, inserts, updates and deletes for each. A caller first calls Open or ReadOpen, which
 * builds the nested helper and stores the database handle in mDb. Every query and write method
 * then goes through that handle, so calling one before opening fails on a null field. Group
 * deletes turn a comma-separated id string into bound parameters through splitIdList and
 * placeholders. close releases the helper when the caller is done.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BlogDBAdapter {
	private static final String DATABASE_NAME = "ped_blog.db";
	private static final int DATABESE_VERSION = 1;
	private static final String DATABASE_TABLE = "Ped_Blog_Category";
	private static final String DATABASE_TABLE1 = "Ped_Blog_Tags";
	public static final String PKId = "_id";
	public static final String Col_catid = "catid";
	public static final String Col_cat_name = "cat_name";
	public static final String Col_cat_status = "cat_status";
	public static final String Col_tagid = "tagid";
	public static final String Col_tag_name = "tag_name";
	public static final String Col_tag_status = "tag_status";

	private final Context mCtx;
	private DataBaseHelper mDbhelper;
	private SQLiteDatabase mDb;
	private static final String TAG = "BlogDBAdapter";

	/**
	 * Its onCreate creates nothing, so the category and tag tables must already exist in the
	 * database file. onUpgrade only logs and calls that same empty onCreate.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper {
		DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABESE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", " + "which will destroy all old data");
			onCreate(db);
		}
	}

	public BlogDBAdapter(Context context) {
		this.mCtx = context;
	}

	/**
	 * Each call builds a fresh helper and writable handle. The instance is returned so calls can
	 * be chained, e.g. new BlogDBAdapter(ctx).Open().fetchAllTags().
	 */
	public BlogDBAdapter Open() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getWritableDatabase();
		return this;
	}

	/**
	 * Works like Open but takes the handle from getReadableDatabase.
	 */
	public BlogDBAdapter ReadOpen() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();
		return this;
	}

	/**
	 * Closes through the helper stored by the last Open or ReadOpen, so calling it before either
	 * one throws a NullPointerException.
	 */
	public void close() {
		mDbhelper.close();
	}

	/**
	 * Returns a cursor of _id, catid, cat_name and cat_status sorted by cat_name. The id is bound
	 * as a parameter rather than pasted into the SQL text.
	 */
	public Cursor fetchCategoryByCatID(String category_id) {
		return mDb.query(DATABASE_TABLE, new String[] { PKId, Col_catid,
				Col_cat_name, Col_cat_status }, Col_catid + "=?",
				new String[] { category_id }, null, null, Col_cat_name, null);
	}

	public Cursor fetchCategoryByCatName(String category_name) {
		return mDb.query(DATABASE_TABLE, new String[] { PKId, Col_catid,
				Col_cat_name, Col_cat_status }, Col_cat_name + "=?",
				new String[] { category_name }, null, null, Col_cat_name, null);
	}

	public Cursor fetchAllCategories() {
		return mDb.query(DATABASE_TABLE, new String[] { PKId, Col_catid,
				Col_cat_name, Col_cat_status }, null, null, null, null,
				Col_cat_name, null);
	}

	/**
	 * Tag lookups mirror the category ones on the tag table and sort by tag_name.
	 */
	public Cursor fetchTagByTagID(String tag_id) {
		return mDb.query(DATABASE_TABLE1, new String[] { PKId, Col_tagid,
				Col_tag_name, Col_tag_status }, Col_tagid + "=?",
				new String[] { tag_id }, null, null, Col_tag_name, null);
	}

	public Cursor fetchTagByTagName(String tag_name) {
		return mDb.query(DATABASE_TABLE1, new String[] { PKId, Col_tagid,
				Col_tag_name, Col_tag_status }, Col_tag_name + "=?",
				new String[] { tag_name }, null, null, Col_tag_name, null);
	}

	public Cursor fetchAllTags() {
		return mDb.query(DATABASE_TABLE1, new String[] { PKId, Col_tagid,
				Col_tag_name, Col_tag_status }, null, null, null, null,
				Col_tag_name, null);
	}

	/**
	 * Returns true only when at least one row with that catid was removed.
	 */
	public boolean deleteCategoryByID(String category_id) {
		int cnt = mDb.delete(DATABASE_TABLE, Col_catid + "=?",
				new String[] { category_id });

		return (cnt > 0);
	}

	public boolean deleteTagByID(String tag_id) {
		int cnt = mDb.delete(DATABASE_TABLE1, Col_tagid + "=?",
				new String[] { tag_id });

		return (cnt > 0);
	}

	// Removes every category whose id is not in the given comma-separated list.
	public boolean deleteCategoryGroup(String category_id) {
		int cnt;
		// For " 5, 7 " the split gives ["5","7"], and the condition becomes "catid not in(?,?)"
		// with those values bound. A blank string gives no ids and the text "catid not in()".
		String[] ids = splitIdList(category_id);
		cnt = mDb.delete(DATABASE_TABLE, Col_catid + " not in("
				+ placeholders(ids.length) + ")", ids);

		return (cnt > 0);
	}

	// Removes every tag whose id is not in the given comma-separated list.
	public boolean deleteTagGroup(String tag_id) {
		int cnt;
		String[] ids = splitIdList(tag_id);
		cnt = mDb.delete(DATABASE_TABLE1, Col_tagid + " not in("
				+ placeholders(ids.length) + ")", ids);

		return (cnt > 0);
	}

	/**
	 * Trims the whole string and returns an empty array when nothing remains; otherwise it splits
	 * on commas and trims each piece. A null argument throws at trim. Empty pieces inside the
	 * list, as in "5,,7", are kept as empty strings.
	 */
	private static String[] splitIdList(String ids) {
		String trimmed = ids.trim();
		if (trimmed.length() == 0) {
			return new String[0];
		}
		String[] parts = trimmed.split(",");
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}

	/**
	 * Emits one "?" per id, joined by commas, so the placeholder count matches the bound array: 3
	 * gives "?,?,?" and 0 gives "".
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append('?');
		}
		return sb.toString();
	}

	/**
	 * A null where clause deletes every row, and the result tells whether the table held any.
	 */
	public boolean deleteAllCategories() {
		int cnt = mDb.delete(DATABASE_TABLE, null, null);
		return (cnt > 0);
	}

	public boolean deleteAllTags() {
		int cnt = mDb.delete(DATABASE_TABLE1, null, null);
		return (cnt > 0);
	}

	/**
	 * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails.
	 */
	public long insertCategory(String Category_id, String Category_name,
			String Category_status) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(Col_catid, Category_id);
		initialValues.put(Col_cat_name, Category_name);
		initialValues.put(Col_cat_status, Category_status);

		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	public long insertTag(String Tag_id, String Tag_name, String Tag_status) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(Col_tagid, Tag_id);
		initialValues.put(Col_tag_name, Tag_name);
		initialValues.put(Col_tag_status, Tag_status);
		return mDb.insert(DATABASE_TABLE1, null, initialValues);
	}

	/**
	 * Changes only the name and status of rows whose catid matches; the id column itself is left
	 * as it is. Returns true if any row matched.
	 */
	public boolean updateCategory(String Category_id, String Category_name,
			String Category_status) {
		ContentValues args = new ContentValues();
		args.put(Col_cat_name, Category_name);
		args.put(Col_cat_status, Category_status);
		int cnt = mDb.update(DATABASE_TABLE, args, Col_catid + "=?",
				new String[] { Category_id });
		return (cnt > 0);
	}

	public boolean updateTag(String Tag_id, String Tag_name, String Tag_status) {
		ContentValues args = new ContentValues();
		args.put(Col_tag_name, Tag_name);
		args.put(Col_tag_status, Tag_status);
		int cnt = mDb.update(DATABASE_TABLE1, args, Col_tagid + "=?",
				new String[] { Tag_id });
		return (cnt > 0);
	}
}
