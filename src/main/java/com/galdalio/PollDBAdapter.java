package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Access to Table_Poll in poll.db, the votes this device has sent. Call Open or ReadOpen before any
 * query and close when done.
 */
public class PollDBAdapter {
	public static final String ID = "_id";
	public static final String Col_pollid = "pollid";
	public static final String Col_email = "email";
	public static final String Col_optionid = "optionid";
	private static final String TAG = "PollDBAdapter";
	private final Context mCtx;
	private static final String DATABASE_NAME = "poll.db";
	private static final String DATABASE_TABLE = "Table_Poll";
	private static final int DATABESE_VERSION = 1;
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbhelper;

	public PollDBAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	public PollDBAdapter Open() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getWritableDatabase();
		return this;
	}

	public PollDBAdapter ReadOpen() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();
		return this;
	}

	public void close() {
		mDbhelper.close();
	}

	/**
	 * The votes stored for this poll and email. The cursor comes back on its first row, so its
	 * count is known even after close().
	 */
	public Cursor checkPoll(String pollid, String email) {
		Cursor c = mDb.query(DATABASE_TABLE, new String[] {ID, Col_pollid, Col_email, Col_optionid},
				Col_pollid + "=? and " + Col_email + "=?",
				new String[] {String.valueOf(pollid), String.valueOf(email)},
				null,
				null,
				null);
		if (c != null)
			c.moveToFirst();
		return c;
	}

	public Cursor fetchAllRecords() {
		Cursor c = mDb.query(DATABASE_TABLE, new String[] {ID, Col_pollid, Col_email, Col_optionid},
				null,
				null,
				null,
				null,
				null);
		if (c != null)
			c.moveToFirst();
		return c;
	}

	/**
	 * Used by RepairDB: throws when Table_Poll is missing.
	 */
	public Cursor CHKDBfetchAllRecords() {
		return mDb.query(DATABASE_TABLE, new String[] {ID, Col_pollid, Col_email, Col_optionid},
				null, null, null, null, null);
	}

	/**
	 * The result is the new row id, or -1 on failure.
	 */
	public long insertRecord(String pollid, String email, String optionid) {
		ContentValues initialvalue = new ContentValues();
		initialvalue.put(Col_pollid, pollid);
		initialvalue.put(Col_email, email);
		initialvalue.put(Col_optionid, optionid);
		return mDb.insert(DATABASE_TABLE, null, initialvalue);
	}

	private static class DataBaseHelper extends SQLiteOpenHelper {
		DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABESE_VERSION);
		}

		/**
		 * Creates no table, so Table_Poll has to exist in poll.db before any query.
		 */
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
}
