/*
 * Reads and writes email entries in table Table_Login of the SQLite database login.db, keyed by an
 * integer _Id. Open or ReadOpen must be called before any query method, since they create the
 * helper and set mDb, and close releases the helper afterwards.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class LoginDBAdapter {
    public static final String ID = "_Id";
    public static final String Email_Id = "Email_Id";
    private static final String TAG = "LoginDBAdapter";
    private final Context mCtx;
    private static final String DATABASE_NAME = "login.db";
    private static final String DATABASE_TABLE = "Table_Login";
    private static final int DATABESE_VERSION = 1;
    private SQLiteDatabase mDb;
    private DataBaseHelper mDbhelper;

    public LoginDBAdapter(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Each call creates a new helper, so pair every Open or ReadOpen with close.
     */
    public LoginDBAdapter Open() throws SQLException {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getWritableDatabase();
        return this;
    }

    public LoginDBAdapter ReadOpen() throws SQLException {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getReadableDatabase();
        return this;
    }

    public void close() {
        mDbhelper.close();
    }

    /**
     * Selects both columns of every row and moves the cursor to the first row; on an empty table
     * moveToFirst leaves it with no current row.
     */
    public Cursor fetchalllogin() {
        Cursor c = mDb.query(DATABASE_TABLE, new String[] {ID, Email_Id},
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
     * The caller supplies the _Id value p; insert returns the new row id, or -1 on failure.
     */
    public long insertdata(String email, int p) {
        ContentValues initialvalue = new ContentValues();
        initialvalue.put(Email_Id, email);
        initialvalue.put(ID, p);
        return mDb.insert(DATABASE_TABLE, null, initialvalue);
    }


    public boolean updateLogin(long rowIndex, String emailId) {
        ContentValues args = new ContentValues();
        args.put(Email_Id, emailId);
        // True when at least one row with that _Id was changed.
        return mDb.update(DATABASE_TABLE, args, ID + "=" + rowIndex, null) > 0;
    }

    public boolean deleteAllLogin() {
        // A null where clause deletes every row; the result is false when the table was already
        // empty.
        return mDb.delete(DATABASE_TABLE, null, null) > 0;
    }

    private static class DataBaseHelper extends SQLiteOpenHelper {
        DataBaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABESE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade only logs a warning and calls onCreate on the open database.
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            onCreate(db);
        }
    }
}
