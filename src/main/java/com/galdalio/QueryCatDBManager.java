/*
 * Makes sure the query_category_oct18.db file exists in the app's database directory, copying it
 * from assets through AssetDatabase when it is missing, and opens it read-write. createDataBase
 * has to run before openDataBase, because openDataBase opens the path directly without the create
 * flag and fails on a missing file. The opened database sits in a static field, so all instances
 * share it and close on any instance closes it.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class QueryCatDBManager extends SQLiteOpenHelper
{

    private final Context myContext;
    private static String DB_NAME = "query_category_oct18.db";
    private static SQLiteDatabase myDB;
    public static final String TAG = "DatabaseHelper";
    public static final int DB_Version = 1;

    /**
     * Package-private; registers the same file name and version 1 with SQLiteOpenHelper, though
     * openDataBase does not go through the helper.
     */
    QueryCatDBManager(Context mycontext)
    {
        super(mycontext,DB_NAME ,null, DB_Version);
        this.myContext = mycontext;
    }

    /**
     * Creates nothing; the schema arrives with the copied asset file.
     */
    public void onCreate(SQLiteDatabase db)
    {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        // Only logs; the empty onCreate leaves the data in place.
        onCreate(db);
    }

    /**
     * An existing file is kept as it is, so a changed asset is not copied over an installed
     * database.
     */
    public void createDataBase() throws IOException
    {
        //If database not exists copy it from the assets
        boolean mDataBaseExist = checkDataBase();
        if (!mDataBaseExist)
        {
            copyDataBase();
        }
    }

    private boolean checkDataBase()
    {

        // Existence is checked with getDatabasePath, which the copy and open use too. Both
        // must resolve to the same directory.
        File file = this.myContext.getDatabasePath(DB_NAME);
        if (file.exists())
            return true;
        return false;
    }

    /**
     * Nothing here catches an IOException, so a failed copy reaches the caller of createDataBase.
     */
    private void copyDataBase() throws IOException
    {
        AssetDatabase.copy(myContext, DB_NAME);
    }

    public SQLiteDatabase openDataBase() throws SQLException
    {
        //Open the database
        String mPath = myContext.getDatabasePath(DB_NAME).getPath();
        // Opens the file by path rather than through the helper, and replaces the shared myDB
        // reference without closing an earlier one.
        myDB = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.OPEN_READWRITE);
        return myDB;
    }

    @Override
    public synchronized void close()
    {
        // Closes the directly opened database first, then anything the helper itself opened.
        if(myDB != null)
        {
            myDB.close();
        }
        super.close();
    }

    /**
     * Same existence test as checkDataBase, open to callers.
     */
    public boolean databaseExist()
    {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        return dbFile.exists();
    }

}
