/*
 * Manages a prebuilt SQLite database file that is copied into the app's databases directory
 * instead of being built with SQL. Callers first run createDataBase, which hands the copy to
 * AssetDatabase only when the file is absent, then openDataBase, which opens the file read-write
 * by its path. The helper's own onCreate builds nothing. The opened handle lives in a static field
 * shared by every instance, and close shuts it before the helper's own connection.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class Mymanager extends SQLiteOpenHelper{
    public static final String TAG="DatabaseHelper";
    /**
     * The same name sets the helper's file, the existence check and the path opened, so all three
     * point at one file.
     */
    private static String DB_NAME = "ped_current_interactives_apr21.db";
    public static final int DB_Version = 1;
    /**
     * Because this field is static, opening through any instance replaces the handle that every
     * instance's close will shut.
     */
    private static SQLiteDatabase myDB;
    private final Context myContext;
    Mymanager(Context context)
    {
        super(context, DB_NAME, null, DB_Version);
        this.myContext = context;

    }
    /**
     * Left empty, so the tables come only from the copied file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        Log.w(TAG, "Upgrading database from version " + i + " to "
                + i2 + ", which will destroy all old data");
        onCreate(sqLiteDatabase);
    }
    /**
     * Must run before openDataBase, which opens without a create flag and so fails when the file
     * is missing. An existing file is never replaced, so a newer bundled copy is ignored while the
     * old file is on disk.
     */
    public void createDataBase() throws IOException{
        boolean dbExist = checkDataBase();
        if(!dbExist){
            copyDataBase();
        }
    }

    private boolean checkDataBase(){
        File file = myContext.getDatabasePath(DB_NAME);
        return file.exists();
    }
    /**
     * Copies in 1 KB chunks. The databases directory is created first if it does not exist yet.
     */
    private void copyDataBase() throws IOException{
        AssetDatabase.copy(myContext, DB_NAME);
    }

    public SQLiteDatabase openDataBase() throws SQLException{
        String myPath = myContext.getDatabasePath(DB_NAME).getPath();
        // Opens directly by path and not through getWritableDatabase, so onCreate and onUpgrade
        // are never triggered here.
        myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        return myDB;
    }
    @Override
    public synchronized void close() {

        // The null check covers a close that comes before any openDataBase call.
        if(myDB != null)
            myDB.close();

        super.close();

    }

    /**
     * Performs the same existence check as checkDataBase but is public, so callers can test for
     * the file before opening it.
     */
    public boolean databaseExist(){
        File file=myContext.getDatabasePath(DB_NAME);
        if(file.exists())
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
