/*
 * Wraps the SQLite table bgupd in the file bgupd.db; each row is keyed by _id and holds a tag id,
 * a tag and a last execution time. A caller builds the adapter with a Context, calls Open or
 * ReadOpen to create the helper and the database handle, runs its reads or writes, then calls
 * close. Every data method uses mDb, so each one needs one of the open calls first. The helper's
 * onCreate defines no tables, so the table has to exist in the file already.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BackgroundUpdateDBAdapter {

    private static final String TAG = "BackgroundUpdateDBAdapter";

    private static final String DATABASE_NAME = "bgupd.db";

    private static final String DATABASE_TABLE1 = "bgupd";

    public static final String PKId1 = "_id";

    public static final String Col_tagid = "tagid";

    public static final String Col_tag = "tag";

    public static final String Col_last_exec = "last_exec";

    private static final int DATABESE_VERSION = 1;

    private final Context mCtx;

    private DataBaseHelper mDbhelper;

    private SQLiteDatabase mDb;

    private static class DataBaseHelper extends SQLiteOpenHelper {

        DataBaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABESE_VERSION );
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading" + oldVersion + "to" + newVersion + ", which will destroy all old data");
            onCreate(db);
        }

    }

    /**
     * Returns every row sorted by tag id descending; the caller closes the returned cursor.
     */
    public Cursor fetchAllUpdates() {

        return mDb.query(DATABASE_TABLE1, new String[] {
                        PKId1,
                        Col_tagid,
                        Col_tag,
                        Col_last_exec
                }, null, null, null, null,
                Col_tagid+" desc", null);

    }

    /**
     * Looks up rows by tag id with a bound argument; the cursor may hold zero or several rows,
     * since nothing here makes tag id unique.
     */
    public Cursor FetchUpdateByTAGID(String tagid) {

        Cursor mCursor =

                mDb.query(DATABASE_TABLE1, new String[] {
                        PKId1,
                        Col_tagid,
                        Col_tag,
                        Col_last_exec
                }, Col_tagid+"=?", new String[] { tagid },
                        null, null, null, null);

        return mCursor;
    }

    /**
     * True if at least one row with that _id was removed.
     */
    public boolean deleteUpdate(String rowId) {

        return mDb.delete(DATABASE_TABLE1, PKId1 + "=" + rowId, null) > 0;
    }

    public boolean deleteAllUpdates() {

        // A null where clause removes every row; the result is false when the table was already
        // empty.
        return mDb.delete(DATABASE_TABLE1, null, null) > 0;
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    public long insertTag(String tagid, String tag, String last_exec_time) {

        ContentValues initialValues = new ContentValues();
        initialValues.put(Col_tagid, tagid);
        initialValues.put(Col_tag, tag);
        initialValues.put(Col_last_exec, last_exec_time);

        return mDb.insert(DATABASE_TABLE1, null, initialValues);

    }

    /**
     * Changes the tag and time of every row with the given tag id; returns false when no row
     * matches.
     */
    public boolean updateTag(String tagid, String tag, String last_exec_time) {

        ContentValues args = new ContentValues();
        args.put(Col_tag, tag);
        args.put(Col_last_exec, last_exec_time);

        return mDb.update(DATABASE_TABLE1, args, Col_tagid + "=?", new String[] { tagid }) > 0;
    }

    /**
     * Same as updateTag but changes only the last execution time.
     */
    public boolean updateTagTime(String tagid, String last_exec_time) {

        ContentValues args = new ContentValues();
        args.put(Col_last_exec, last_exec_time);

        return mDb.update(DATABASE_TABLE1, args, Col_tagid + "=?", new String[] { tagid }) > 0;
    }

    public BackgroundUpdateDBAdapter(Context ctx) {

        this.mCtx = ctx;

    }

    public BackgroundUpdateDBAdapter Open() throws SQLException {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getWritableDatabase();

        return this;
    }
    public BackgroundUpdateDBAdapter ReadOpen() throws SQLException {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getReadableDatabase();

        return this;
    }

    /**
     * Closes the helper and with it the database that mDb came from.
     */
    public void close() {
        mDbhelper.close();
    }

}
