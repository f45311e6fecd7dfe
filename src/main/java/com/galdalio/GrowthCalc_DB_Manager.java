/*
 * Opens a prebuilt SQLite database that ships in the app's assets instead of building a schema,
 * since onCreate is empty. createDataBase checks for the file in the app's databases folder and,
 * only when it is absent, hands the copy to AssetDatabase.copy. openDataBase then opens that file
 * read-write and keeps the handle in a static field that close() releases before the helper's own
 * close. Call createDataBase before openDataBase, or the open fails with SQLException.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class GrowthCalc_DB_Manager extends SQLiteOpenHelper
{
    public static final String TAG = "DatabaseHelper";
    public static final int DB_Version = 1;
    private static String DB_NAME = "growth_calc_2019.db";
    /**
     * Static, so every instance shares one handle, and close() on any instance closes it.
     */
    private static SQLiteDatabase myDB;
    private final Context myContext;

    GrowthCalc_DB_Manager(Context context)
    {
        // Version 1 equals DB_Version; onUpgrade runs only when this number rises above the stored
        // version.
        super(context, DB_NAME, null, 1);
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

    public void createDataBase() throws IOException
    {

        boolean dbExist = checkDataBase();

        if (!dbExist) {
            copyDataBase();
        }

    }

    private boolean checkDataBase()
    {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        return dbFile.exists();
    }

    // Copies the bundled database from the assets into the databases folder.
    private void copyDataBase() throws IOException
    {
        AssetDatabase.copy(myContext, DB_NAME);
    }

    public boolean databaseExist()
    {
        // Checks the same file as checkDataBase.
        File database = myContext.getDatabasePath(DB_NAME);
        if (database.exists())
        {
            return true;
        } else {
            return false;
        }
    }

    public SQLiteDatabase openDataBase() throws SQLException
    {
        String myPath = myContext.getDatabasePath(DB_NAME).getPath();
        // Throws SQLException when the file has not been copied yet; each call replaces the shared
        // myDB handle.
        myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        return myDB;
    }

    @Override
    public synchronized void close() {
        // Null until openDataBase has run, so close() before any open only closes the helper.
        if(myDB != null)
            myDB.close();
        super.close();
    }


}
