/*
 * Wraps the "journal" table of issue.db, which holds articles with their authors, link, name,
 * issue months and year, and a status. Open or ReadOpen must run before any other method because
 * they create the helper and set mDb, and close goes through that helper. The helper's onCreate
 * defines no schema, so the table has to exist in the file already; NotificationsDBManager works
 * with a file of the same name. Query methods return cursors, and the rawQuery ones move to the
 * first row before returning.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class NotificationsDBAdapter {

	/**
	 * Column names, used both as query projections and as ContentValues keys.
	 */
	public static final String ArtAuthors = "ArtAuthors";
	public static final String ArtId = "ArtId";
	public static final String _id = "_id";
	public static final String ArtLinks = "ArtLinks";
	public static final String ArtName = "ArtName";
	public static final String ArtIssueMonth = "ArtIssueMonth";
	public static final String ArtIssueYear = "ArtIssueYear";
	public static final String Status = "Status";

	private static final String TAG = "NotificationsDBAdapter";

	private static final String DATABASE_NAME = "issue.db";
	private static final String DATABASE_TABLE = "journal";
	/**
	 * Passed to SQLiteOpenHelper; a higher value than the one stored in the file triggers
	 * onUpgrade.
	 */
	private static final int DATABESE_VERSION = 1;
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbhelper;
	private final Context mCtx;

	/**
	 * Neither callback changes the schema: onCreate is empty and onUpgrade only logs before
	 * calling it.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper {

		DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABESE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase arg0) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {

			Log.w(TAG, "Upgrading database from version " + oldversion + " to "
					+ newversion + ", which will destroy all old data");
			onCreate(db);

		}

	}

	public NotificationsDBAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * getWritableDatabase opens or creates the file; returning this allows new
	 * NotificationsDBAdapter(ctx).Open() in one expression.
	 */
	public NotificationsDBAdapter Open() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getWritableDatabase();
		return this;
	}

	public NotificationsDBAdapter ReadOpen() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();
		return this;
    }
	/**
	 * mDbhelper is set only by Open or ReadOpen, so one of them must be called first.
	 */
	public void close() {
		mDbhelper.close();
	}

	/**
	 * The parameter names shadow the column constants, which is why the keys are qualified with
	 * the class name; artid is stored under ArtAuthors. Returns the new row id, or -1 if the
	 * insert fails.
	 */
	public long insertdata(String artid, String ArtId, String ArtLinks, String ArtName,String ArtIssueMonth,String ArtIssueYear,String Status) {

		ContentValues Value = new ContentValues();
		Value.put(ArtAuthors,artid);
		Value.put(NotificationsDBAdapter.ArtId, ArtId);
		Value.put(NotificationsDBAdapter.ArtLinks, ArtLinks);
		Value.put(NotificationsDBAdapter.ArtName, ArtName);
		Value.put(NotificationsDBAdapter.ArtIssueMonth, ArtIssueMonth);
		Value.put(NotificationsDBAdapter.ArtIssueYear, ArtIssueYear);
		Value.put(NotificationsDBAdapter.Status, Status);

		return mDb.insert(DATABASE_TABLE, null, Value);

	}

	public Cursor fetchAllNotifications() {

		// Newest first by _id, capped at 15 rows by the limit string.
		return mDb.query(DATABASE_TABLE, new String[] { ArtAuthors, ArtId,_id, ArtLinks, ArtName,ArtIssueMonth,ArtIssueYear,Status}, null,
				null, null, null, _id + " DESC","15");

	}	
	public Cursor CHKDBfetchAllNotifications() {

		// Same projection and order with a limit of 1, giving only the newest row, or an empty
		// cursor for an empty table.
		return mDb.query(DATABASE_TABLE, new String[] { ArtAuthors, ArtId,_id, ArtLinks, ArtName,ArtIssueMonth,ArtIssueYear,Status}, null,
				null, null, null, _id + " DESC","1");

	}
	public Cursor fetchIssue(String ArtIssueMonth,
			String ArtIssueYear) throws SQLException {

		// Both values are bound as text and must equal the stored month label and year exactly;
		// the result is newest first.
		Cursor mCursor = mDb.rawQuery("SELECT _id, ArtAuthors, ArtLinks, ArtName, ArtId, ArtIssueMonth, ArtIssueYear, Status from journal where ArtIssueMonth=? and ArtIssueYear=? order by _id desc",
				new String[] { String.valueOf(ArtIssueMonth), String.valueOf(ArtIssueYear) });

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;
		
	}
	
	public Cursor fetchNotifications(String ArtId) throws SQLException {

		// All rows whose ArtId equals the argument, in no specified order.
		Cursor mCursor = mDb.rawQuery("SELECT _id, ArtAuthors, ArtLinks, ArtName, ArtId, ArtIssueMonth, ArtIssueYear, Status from journal where ArtId=?",
				new String[] { String.valueOf(ArtId) });

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;
		
	}

	public Cursor fetchNotificationsstatus() {

		// Rows with Status 0, matched by a literal in the SQL rather than a bound argument.
		Cursor mCursor = mDb.rawQuery("SELECT _id, ArtAuthors, ArtLinks, ArtName, ArtId, ArtIssueMonth, ArtIssueYear, Status from journal where Status=0", new String[] {});

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}
	public boolean deleteAllNotification() {
		// A null where clause deletes every row; the result is true only if at least one row
		// existed.
		int count = mDb.delete(DATABASE_TABLE, null, null);
		return count > 0;
	}
	public boolean updateNotification(String ArtId_update, int Status_Update) {
		ContentValues Values = new ContentValues();
		Values.put(NotificationsDBAdapter.Status, Status_Update);

		// The row is matched on _id, with the string argument bound as the _id value; true if a
		// row was changed.
		return mDb.update(DATABASE_TABLE, Values,
				NotificationsDBAdapter._id + "=?", new String[] { String.valueOf(ArtId_update) }) > 0;
	}
	public boolean updateNotificationStatus(int Status_Update) {
		ContentValues Values = new ContentValues();
		Values.put(NotificationsDBAdapter.Status, Status_Update);

		// No where clause, so Status is set on every row; false only for an empty table.
		return mDb.update(DATABASE_TABLE, Values,
				null, null) > 0;
	}
	

	
}
