package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Helper over the same appvesrsion.db file as AppVersionDBAdapter; it can seed that file from a bundled asset
 * of the same name.
 */
public class AppVersionDBManager extends SQLiteOpenHelper {
    public static final int DB_Version = 1;
    public static final String TAG = "DatabaseHelper";
    private static String DB_NAME = "appvesrsion.db";
    private final Context myContext;
    private static SQLiteDatabase myDB;

    AppVersionDBManager(Context context) {
        super(context, DB_NAME, null, DB_Version);
        this.myContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        onCreate(db);
    }

    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        // copy the bundled database from the assets only when none exists yet
        if (!dbExist) {
            copyDataBase();
        }

    }

    private boolean checkDataBase() {

        File dbFile = myContext.getDatabasePath(DB_NAME);
        return dbFile.exists();
    }

    /**
     * Copies in 1024-byte chunks until read reports no more data. The databases folder is created
     * first if it is missing.
     */
    private void copyDataBase() throws IOException {
        AssetDatabase.copy(myContext, DB_NAME);
    }

    public SQLiteDatabase openDataBase() throws SQLException {

        //Open the database
        String myPath = myContext.getDatabasePath(DB_NAME).getPath();
        // Opens the file directly, not through the helper; the handle is kept in the static
        // myDB so close() can release it.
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
        File dbFile = myContext.getDatabasePath(DB_NAME);
        return dbFile.exists();
    }
}
