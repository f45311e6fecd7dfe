package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Access to the newsletter table in Newsletter.db. RepairDB probes it to tell whether the file is
 * usable. Call Open before any query, because mDb is null until then.
 */
public class NewsLetterDBAdapter {

    private static final String TAG = "NewsLetterDBAdapter";

    private static final String DATABASE_NAME = "Newsletter.db";

    private static final String DATABASE_TABLE = "newsletter";

    public static final String PKId = "_id";

    public static final String Col_email = "email";

    public static final String Col_status = "status";

    private static final int DATABESE_VERSION = 1;

    private final Context mCtx;

    private DataBaseHelper mDbhelper;

    private SQLiteDatabase mDb;

    /**
     * Creates no tables; NewsLetterDBManager copies the prepared file from the assets.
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

    public NewsLetterDBAdapter(Context ctx) {
        this.mCtx = ctx;
    }

    public NewsLetterDBAdapter Open() throws SQLException {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDbhelper.close();
    }

    /**
     * At most one row; it throws when the table is missing, which is all the probe needs.
     */
    public Cursor CHKDBfetchAllNewsLetter() {
        return mDb.query(DATABASE_TABLE, new String[] { PKId, Col_email, Col_status }, null,
                null, null, null, null, "1");
    }

}
