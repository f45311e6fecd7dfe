/*
 * Makes sure the prepared clinical chemistry database file exists in the app's databases
 * directory, then opens it directly. createDataBase copies the bundled asset only when no file is
 * there yet. openDataBase should follow it: it opens that path read-write and keeps the handle so
 * close can release it.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class Clinical_Chemistry_Manager extends SQLiteOpenHelper {
    /**************
     * Data base fields
     ****************/
    public static final String TAG = "DataBaseHelper";
    private static final String DATABASE_NAME = "clinical_chemistry21.db";
    private static final int DATABASE_VERSION = 1;
    // Context
    private Context mCtx;
    private SQLiteDatabase mDB;

    public Clinical_Chemistry_Manager(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mCtx = context;

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading DataBase Version from " + oldVersion + " to " + newVersion + " ," +
                "which will destroy all old datas");
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase arg0) {

    }

    public void createDataBase() throws IOException {

        // An existing file is never overwritten, so a changed asset is not copied over an earlier
        // copy.
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            this.copyDataBase();
        }

    }

    boolean checkDataBase() {

        File dbFile = mCtx.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
    }

    /**
     * Overwrites the target in 1024-byte chunks until read returns -1. The databases directory is
     * created first if it is missing.
     */
    public void copyDataBase() throws IOException {
        AssetDatabase.copy(mCtx, DATABASE_NAME);
    }

    /**
     * Opens the file without the helper's version handling. The CREATE_IF_NECESSARY flag is not
     * passed, so openDatabase throws if the file is missing.
     */
    public SQLiteDatabase openDataBase() throws SQLException {

        String mPath = mCtx.getDatabasePath(DATABASE_NAME).getPath();
        mDB = SQLiteDatabase.openDatabase(mPath, null,
                SQLiteDatabase.OPEN_READWRITE);
        return mDB;
    }

    @Override
    public synchronized void close() {
        if (mDB != null)
            mDB.close();
        super.close();
    }
}
