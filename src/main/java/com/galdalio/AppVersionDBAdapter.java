package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Access to the app_version table in appvesrsion.db: one row per section code (CI, DI, DP, DC, AD,
 * UP, VP...) with the content version the app holds (versionno) and the one online
 * (onlineversion). A section is out of date while versionno is below onlineversion. Call Open or
 * ReadOpen before any query, because mDb is null until then.
 */
public class AppVersionDBAdapter {

    private static final String TAG = "AppVersionDBAdapter";

    private static final String DATABASE_NAME = "appvesrsion.db";

    private static final String DATABASE_TABLE = "app_version";

    public static final String PKId = "_id";

    public static final String Col_versionid = "versionid";

    public static final String Col_appname = "appname";

    public static final String Col_versionno = "versionno";

    public static final String Col_onlineversion = "onlineversion";

    public static final String Col_status = "status";

    private static final int DATABESE_VERSION = 1;

    private final Context mCtx;

    private DataBaseHelper mDbhelper;

    private SQLiteDatabase mDb;

    /**
     * Shares the file name appvesrsion.db with AppVersionDBManager, which copies a prepared
     * database from assets. This helper creates no tables itself.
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
            Log.w(TAG, "Upgrading" + oldVersion + "to" + newVersion + ", which will destroy all old data");
            onCreate(db);
        }

    }

    public AppVersionDBAdapter(Context ctx) {
        this.mCtx = ctx;
    }

    public AppVersionDBAdapter Open() throws SQLException {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getWritableDatabase();
        return this;
    }

    public AppVersionDBAdapter ReadOpen() throws SQLException {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getReadableDatabase();
        return this;
    }

    public void close() {
        mDbhelper.close();
    }

    /**
     * Every section row. The caller moves to the first row itself and closes the cursor.
     */
    public Cursor fetchAllRecords() {
        return mDb.query(DATABASE_TABLE, new String[] { PKId, Col_versionid, Col_appname,
                Col_versionno, Col_onlineversion, Col_status }, null, null, null, null, null);
    }

    /**
     * The row of one section code. The cursor is moved to its first row, so callers read it
     * straight after checking getCount.
     */
    public Cursor fetchAllRecordsByAppName(String appname) {
        Cursor mCursor = mDb.query(DATABASE_TABLE, new String[] { PKId, Col_versionid,
                Col_appname, Col_versionno, Col_onlineversion, Col_status }, Col_appname + "=?",
                new String[] { appname }, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public long insertdata(String versionid, String appname, String versionno,
            String onlineversion, String status) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Col_versionid, versionid);
        initialValues.put(Col_appname, appname);
        initialValues.put(Col_versionno, versionno);
        initialValues.put(Col_onlineversion, onlineversion);
        initialValues.put(Col_status, status);
        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }

    /**
     * Changes only versionno of the section; the other columns keep what insertdata wrote.
     */
    public boolean updateRecordByAppName(String appname, String versionno) {
        ContentValues args = new ContentValues();
        args.put(Col_versionno, versionno);
        return mDb.update(DATABASE_TABLE, args, Col_appname + "=?", new String[] { appname }) > 0;
    }

    /**
     * Marks a section as synced after its content update: versionno takes the online version, so
     * the section no longer counts as out of date.
     */
    public boolean updateVersionSync(String appname) {
        mDb.execSQL("update " + DATABASE_TABLE + " set " + Col_versionno + "=" + Col_onlineversion
                + " where " + Col_appname + "=?", new Object[] { appname });
        return true;
    }

}
