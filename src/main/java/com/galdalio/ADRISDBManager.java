/*
 * Opens adris.db through a SQLiteOpenHelper subclass whose own onCreate builds nothing. Call
 * createDataBase first: when the file is missing from the app's database directory, it passes the
 * copy to AssetDatabase.copy. openDataBase then opens that path read-write and stores the handle
 * in a static field shared by all instances.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class ADRISDBManager extends SQLiteOpenHelper{
    private static String DB_NAME = "adris.db";
    /**
     * Static, so calling close on any instance closes the handle opened most recently through
     * openDataBase.
     */
    private static SQLiteDatabase myDB;
    private final Context myContext;
    public static final int DB_Version = 1;
    public static final String TAG = "DatabaseHelper";

    ADRISDBManager(Context context){
        super(context, DB_NAME, null, DB_Version);
        this.myContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        onCreate(db);
    }

    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            copyDataBase();
        }
    }

    private boolean checkDataBase() {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        return dbFile.exists();
    }

    private void copyDataBase() throws IOException {
        AssetDatabase.copy(myContext, DB_NAME);
    }

    public SQLiteDatabase openDataBase() throws SQLException {

        String myPath = myContext.getDatabasePath(DB_NAME).getPath();
        // Opening by path bypasses the helper, so onCreate and onUpgrade do not run for this
        // handle.
        myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        return myDB;
    }
    @Override
    public synchronized void close() {
        // Skips the handle when openDataBase was never called, then closes any connection the
        // helper itself manages.
        if (myDB != null)
            myDB.close();
        super.close();
    }
    public boolean databaseExist() {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        return dbFile.exists();
    }
}
