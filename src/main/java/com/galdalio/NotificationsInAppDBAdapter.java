/*
 * Wraps the "noti" table of notify.db, where each row holds one in-app notification: header, text,
 * code, images, badges, article id, URLs, button labels and two string flags, notify and read. As
 * with the issue adapter, Open or ReadOpen must be called first to set mDb, and the helper creates
 * no schema, so the table has to exist in the file. A row can be addressed by its _id, by noti_id
 * or by noti_code, and the update methods differ in which key they match. fetchActiveNotifications
 * and fetchActiveDisplays select rows whose notify or read flag is '0', so code that sets these
 * flags decides what those queries return.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class NotificationsInAppDBAdapter {

	/**
	 * Column names, used both as query projections and as ContentValues keys.
	 */
	public static final String _id = "_id";
	public static final String NOTIFY = "notify";
	public static final String READ = "read";
	public static final String NOTIID = "noti_id";
	public static final String NOTIHEADER = "noti_header";
	public static final String NOTITEXT = "noti_text";
	public static final String NOTICODE = "noti_code";
	public static final String NOTIIMAGE = "noti_image";
	public static final String SECBADGE = "sec_badge";
	public static final String NOTIBADGE = "noti_badge";
	public static final String ARTID = "artid";
	public static final String NOTIURL = "noti_url";
	public static final String NOTIURLINSIDE = "noti_url_inside";
	public static final String NOTITHUMBIMAGE = "noti_thumb_image";
	public static final String NOTIBUTTON1 = "noti_button1";
	public static final String NOTIBUTTON2 = "noti_button2";

	private static final String TAG = "NotificationsInAppDBAdapter";

	/**
	 * A separate file from issue.db; this adapter and NotificationsInAppDBManager use the same
	 * name.
	 */
	private static final String DATABASE_NAME = "notify.db";
	private static final String DATABASE_TABLE = "noti";
	private static final int DATABESE_VERSION = 1;
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbhelper;
	private final Context mCtx;

	/**
	 * onCreate is empty and onUpgrade only logs and calls it, so no table is created or changed
	 * here.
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

	public NotificationsInAppDBAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * getWritableDatabase opens or creates the file; returns this so the call can be chained after
	 * the constructor.
	 */
	public NotificationsInAppDBAdapter Open() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getWritableDatabase();
		return this;
	}

	/**
	 * getReadableDatabase opens read-only only when the file can't be opened for writing, so
	 * writes through mDb may still succeed.
	 */
	public NotificationsInAppDBAdapter ReadOpen() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();
		return this;
	}

	/**
	 * Relies on mDbhelper, which only Open or ReadOpen assign.
	 */
	public void close() {
		mDbhelper.close();
	}

	/**
	 * The parameter order differs from the order of the query projections, so callers must pass by
	 * position carefully. Every value, including the notify and read flags, is stored as a string,
	 * and _id is left for the table to assign. Returns the new row id, or -1 on failure.
	 */
	public long insertdata(String notiid, String notiheader, String notitext,
			String noticode, String notiimage, String secbadge,
			String notibadge, String artid, String notify, String read,
			String noti_url, String noti_url_inside, String noti_button1,
			String noti_button2, String noti_thumb_image) {

		ContentValues Value = new ContentValues();
		Value.put(NotificationsInAppDBAdapter.NOTIID, notiid);
		Value.put(NotificationsInAppDBAdapter.NOTIHEADER, notiheader);
		Value.put(NotificationsInAppDBAdapter.NOTITEXT, notitext);
		Value.put(NotificationsInAppDBAdapter.NOTICODE, noticode);
		Value.put(NotificationsInAppDBAdapter.NOTIIMAGE, notiimage);
		Value.put(NotificationsInAppDBAdapter.SECBADGE, secbadge);
		Value.put(NotificationsInAppDBAdapter.NOTIBADGE, notibadge);
		Value.put(NotificationsInAppDBAdapter.ARTID, artid);
		Value.put(NotificationsInAppDBAdapter.NOTIFY, notify);
		Value.put(NotificationsInAppDBAdapter.READ, read);
		Value.put(NotificationsInAppDBAdapter.NOTIURL, noti_url);
		Value.put(NotificationsInAppDBAdapter.NOTIURLINSIDE, noti_url_inside);
		Value.put(NotificationsInAppDBAdapter.NOTIBUTTON1, noti_button1);
		Value.put(NotificationsInAppDBAdapter.NOTIBUTTON2, noti_button2);
		Value.put(NotificationsInAppDBAdapter.NOTITHUMBIMAGE, noti_thumb_image);

		return mDb.insert(DATABASE_TABLE, null, Value);

	}

	public Cursor fetchAllNotifications() {

		// Every row, newest first by _id, with no limit.
		return mDb.query(
				DATABASE_TABLE,
				new String[] { _id, NOTIID, NOTIHEADER, NOTITEXT, NOTICODE,
						NOTIIMAGE, SECBADGE, NOTIBADGE, ARTID, NOTIFY, READ,
						NOTIURL, NOTIURLINSIDE, NOTIBUTTON1, NOTIBUTTON2,
						NOTITHUMBIMAGE }, null, null, null, null, _id + " DESC", null);

	}

	public Cursor CHKDBfetchAllNotifications() {

		// Same query limited to 1 row: the newest notification, or an empty cursor when the table
		// is empty.
		return mDb.query(
				DATABASE_TABLE,
				new String[] { _id, NOTIID, NOTIHEADER, NOTITEXT, NOTICODE,
						NOTIIMAGE, SECBADGE, NOTIBADGE, ARTID, NOTIFY, READ,
						NOTIURL, NOTIURLINSIDE, NOTIBUTTON1, NOTIBUTTON2,
						NOTITHUMBIMAGE }, null, null, null, null, _id + " DESC",
				"1");

	}

	public Cursor fetchActiveNotifications() {

		// Rows whose notify flag equals '0', newest first; setting notify to any other value
		// through updateNotificationNotify drops a row from this result.
		Cursor mCursor = mDb
				.rawQuery(
						"SELECT _id, noti_id, noti_header, noti_text, noti_code, noti_image, sec_badge, noti_badge, artid, notify, read, noti_url, noti_url_inside, noti_button1, noti_button2, noti_thumb_image from noti where notify='0' order by _id DESC",
						new String[] {});

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;

	}

	public Cursor fetchActiveDisplays() {

		// Rows whose read flag equals '0', newest first; the updateNotificationRead methods change
		// which rows appear here.
		Cursor mCursor = mDb
				.rawQuery(
						"SELECT _id, noti_id, noti_header, noti_text, noti_code, noti_image, sec_badge, noti_badge, artid, notify, read, noti_url, noti_url_inside, noti_button1, noti_button2, noti_thumb_image from noti where read='0' order by _id DESC",
						new String[] {});

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;

	}

	public Cursor fetchNotifications(String noti_id) throws SQLException {

		// Rows whose noti_id equals the argument; the cursor is positioned on the first match, or
		// moveToFirst returns false when none match.
		Cursor mCursor = mDb
				.rawQuery(
						"SELECT _id, noti_id, noti_header, noti_text, noti_code, noti_image, sec_badge, noti_badge, artid, notify, read, noti_url, noti_url_inside, noti_button1, noti_button2, noti_thumb_image from noti where noti_id=?",
						new String[] { String.valueOf(noti_id) });

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;

	}

	public Cursor fetchMaxNotifications() throws SQLException {

		// Always one row with a single column named noti_id: the largest noti_id, or '0' when the
		// table is empty and max gives NULL. For rows with noti_id 3 and 7 the result is 7.
		Cursor mCursor = mDb.rawQuery(
				"select ifnull(max(noti_id),'0') as noti_id from noti",
				new String[] {});

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;

	}

	public boolean deleteAllNotification() {
		// A null where clause deletes every row; true only if at least one row existed.
		int count = mDb.delete(DATABASE_TABLE, null, null);
		return count > 0;
	}

	public boolean updateNotification(String noti_id, String noti_header,
			String noti_text, String noti_code, String noti_image,
			String sec_badge, String noti_badge, String artid, String notify,
			String read, String noti_url, String noti_url_inside,
			String noti_button1, String noti_button2, String noti_thumb_image) {
		// Rewrites every column except noti_id and _id for rows whose noti_id matches, so all
		// fields must be passed again even if unchanged.
		ContentValues Value = new ContentValues();
		Value.put(NotificationsInAppDBAdapter.NOTIHEADER, noti_header);
		Value.put(NotificationsInAppDBAdapter.NOTITEXT, noti_text);
		Value.put(NotificationsInAppDBAdapter.NOTICODE, noti_code);
		Value.put(NotificationsInAppDBAdapter.NOTIIMAGE, noti_image);
		Value.put(NotificationsInAppDBAdapter.SECBADGE, sec_badge);
		Value.put(NotificationsInAppDBAdapter.NOTIBADGE, noti_badge);
		Value.put(NotificationsInAppDBAdapter.ARTID, artid);
		Value.put(NotificationsInAppDBAdapter.NOTIFY, notify);
		Value.put(NotificationsInAppDBAdapter.READ, read);
		Value.put(NotificationsInAppDBAdapter.NOTIURL, noti_url);
		Value.put(NotificationsInAppDBAdapter.NOTIURLINSIDE, noti_url_inside);
		Value.put(NotificationsInAppDBAdapter.NOTIBUTTON1, noti_button1);
		Value.put(NotificationsInAppDBAdapter.NOTIBUTTON2, noti_button2);
		Value.put(NotificationsInAppDBAdapter.NOTITHUMBIMAGE, noti_thumb_image);

		// True if at least one row had a matching noti_id.
		return mDb.update(DATABASE_TABLE, Value, NOTIID + "=?", new String[] { String.valueOf(noti_id) }) > 0;
	}

	public boolean updateNotificationNotify(String NOTI_ID, String notify) {
		ContentValues Value = new ContentValues();
		Value.put(NotificationsInAppDBAdapter.NOTIFY, notify);
		// Matches on _id, not noti_id, so the argument must be the row id taken from a cursor.
		return mDb.update(DATABASE_TABLE, Value, _id + "=?", new String[] { String.valueOf(NOTI_ID) }) > 0;
	}

	public boolean updateNotificationRead(String NOTI_ID, String read) {
		ContentValues Value = new ContentValues();
		Value.put(NotificationsInAppDBAdapter.READ, read);

		// Matches on noti_id; updateNotificationReadID does the same update keyed on _id.
		return mDb.update(DATABASE_TABLE, Value, NOTIID + "=?", new String[] { String.valueOf(NOTI_ID) }) > 0;
	}
	public boolean updateNotificationReadID(String NOTI_ID, String read) {
		ContentValues Value = new ContentValues();
		Value.put(NotificationsInAppDBAdapter.READ, read);

		// Matches on _id, with the string argument bound as the row id.
		return mDb.update(DATABASE_TABLE, Value, _id + "=?", new String[] { String.valueOf(NOTI_ID) }) > 0;
	}

	public boolean updateNotificationMenuRead(String MENU_CODE, String read) {
		ContentValues Value = new ContentValues();
		Value.put(NotificationsInAppDBAdapter.READ, read);

		// Matches on noti_code, so every row sharing that code has its read flag set at once.
		return mDb.update(DATABASE_TABLE, Value, NOTICODE + "=?", new String[] { String.valueOf(MENU_CODE) }) > 0;
	}

}
