/*
 * Reads countries from a single SQLite file, Country.db, through three queries on one table. The
 * helper's onCreate makes no tables, and onUpgrade only re-runs it, so the table must already
 * exist in the file. Open or ReadOpen sets mDb and must run before any query. close releases the
 * helper they created.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SimpleDBAdapter {
	public static final String ID = "_id";
	public static final String COUNNAME = "coun_name";
	public static final String COUNCODE = "coun_code";
	public static final String FLAGNAME = "flag_Name";
	public static final String ACTIVEFLAG = "active_flag";
	
	
	
	private static final String TAG = "SimpleDBAdapter";

	private static final String DATABASE_NAME = "Country.db";
	private static final String DATABASE_TABLE = "Table_Countries";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open.
	 */
	private static final int DATABESE_VERSION = 1;

	private DataBaseHelper mDbhelper;
	private SQLiteDatabase mDb;
	private final Context mCtx;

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
					+ newVersion + ", which will destroy all old data");
			onCreate(db);

		}
	}

	public SimpleDBAdapter(Context ctx) {
		this.mCtx = ctx;

	}

	public SimpleDBAdapter Open() throws SQLException {

		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getWritableDatabase();
		return this;
	}
	
	/**
	 * Works like Open but asks the helper for a readable database.
	 */
	public SimpleDBAdapter ReadOpen() throws SQLException {

		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();
		return this;
	}
	

	public void close() {
		mDbhelper.close();
	}

	public Cursor fetchallCountries() {
		return mDb.query(DATABASE_TABLE, new String[] { ID, COUNNAME,
				COUNCODE, FLAGNAME, ACTIVEFLAG }, null, null, null,
				null, null);
	}
	/**
	 * Returns the same columns as fetchallCountries, limited by the limit argument "1" to at most
	 * one row. A caller can tell from the count whether the table has any rows.
	 */
	public Cursor CHKDBfetchallCountries() {
		return mDb.query(DATABASE_TABLE, new String[] { ID, COUNNAME,
				COUNCODE, FLAGNAME, ACTIVEFLAG }, null, null, null,
				null, "1");
	}

	// countries whose name starts with the input first, then those that only contain it
	public Cursor fetchCountryByName(String inputText) {
		// The third pattern repeats the first so the second part skips rows already returned. For
		// example, "ar" matches Argentina in the first part and Qatar in the second, and Argentina
		// is not repeated. Any % or _ in the input acts as a wildcard.
		Cursor mCursor = mDb
				.rawQuery(
						"select _id, coun_name, coun_code, flag_Name, active_flag  from Table_Countries where coun_name like ?"
								+ " union all select _id, coun_name, coun_code, flag_Name, active_flag  from Table_Countries where coun_name like ?"
								+ " and _id not in(select _id from Table_Countries where coun_name like ?)",
						new String[] { inputText + "%", "%" + inputText + "%", inputText + "%" });
		
		
				
		// Moves to the first row so callers can read it at once. On an empty result moveToFirst
		// just returns false.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

}
