/*
 * Locates the bgupd.db file, copies it from the app's assets through AssetDatabase.copy when it is
 * absent, and opens it read-write by path. Callers run createDataBase before openDataBase, because
 * opening with OPEN_READWRITE alone does not create a missing file. The opened handle is kept in
 * the static myDB, so all instances share it and close on any instance closes it.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class BackgroundUpdateManager extends SQLiteOpenHelper {

    public static final String TAG = "DatabaseHelper";

    private static String DB_NAME = "bgupd.db";
    private static SQLiteDatabase myDB;
    private final Context myContext;
    public static final int DB_Version = 1;

    BackgroundUpdateManager(Context context) {

        super(context, DB_NAME, null, DB_Version);

        this.myContext = context;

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

    /**
     * Copies only when the database path has no file, so an existing file is never overwritten.
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (dbExist) {
            // do nothing
        } else {
            this.copyDataBase();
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
        // Opens by path instead of through getWritableDatabase, so the helper's onCreate and
        // onUpgrade never run for this handle.
        myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        return myDB;

    }

    @Override
    public synchronized void close() {

        if (myDB != null)
            myDB.close();

        super.close();

    }

    public boolean databaseExist() {

        File dbfile = myContext.getDatabasePath(DB_NAME);
        return dbfile.exists();

    }

}
