/*
 * SQLiteOpenHelper for the same file as VideoDBAdapter, used to put the bundled database in place.
 * createDataBase checks whether the file already exists in the app's database directory and, only
 * if it does not, hands the file name to AssetDatabase.copy, so an existing file is never
 * replaced. openDataBase opens the file directly in read-write mode and stores the handle in a
 * static field that close shuts before closing the helper's own database.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class VideoDBManager extends SQLiteOpenHelper {
    public static final String TAG = "DatabaseHelper";
    private static String DB_NAME = "video_2015.db";
    /**
     * Static, so the handle is shared by all instances, and close on any instance closes it.
     */
    private static SQLiteDatabase myDB;
    private final Context myContext;
    public static final int DB_Version = 1;

    VideoDBManager(Context context) {
        super(context, DB_NAME, null, DB_Version);
        this.myContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG,"Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        onCreate(db);
    }

    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if(!dbExist){ copyDataBase(); }
    }

    private boolean checkDataBase() {
        return myContext.getDatabasePath(DB_NAME).exists();
    }

    private void copyDataBase() throws IOException {
        AssetDatabase.copy(myContext, DB_NAME);
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        String myPath = myContext.getDatabasePath(DB_NAME).getPath();
        myDB = SQLiteDatabase.openDatabase( myPath , null, SQLiteDatabase.OPEN_READWRITE);
        return myDB;
    }

    @Override
    public synchronized void close() {
        if(myDB != null) myDB.close();
        super.close();
    }

    public boolean databaseExist(){
        File dbFile = myContext.getDatabasePath(DB_NAME);
        return dbFile.exists();
    }
}
