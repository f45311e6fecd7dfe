/*
 * Prepares and opens a prebuilt SQLite file, FoodInteraction.db, kept in the app's database folder
 * rather than built by the helper's callbacks, whose onCreate is empty. Callers run createDataBase
 * first: it checks for the file and, only when it is absent, makes the folder and hands the copy
 * to AssetDatabase.copy. openDataBase then opens that path read-write and keeps the handle in
 * myDB, which close shuts before the helper's own connection.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class foodinteractiondbmanager extends SQLiteOpenHelper {
    public static final String TAG = "DataBase_Helper";

    // Here you can change your version number to upgrade the DataBase
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "FoodInteraction.db";

    private SQLiteDatabase myDB;
    private Context myCtx;

    public foodinteractiondbmanager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        this.myCtx = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading DataBase Version from " + oldVersion + " to " + newVersion + " ,which will destroy all old datas");
        onCreate(db);
    }

    /*
     * Copies the bundled SQLite DataBase from the assets into the
     * application's database folder if it is not there yet
     */
    public void createDataBase() throws IOException {
        boolean mDataBaseExist = checkDataBase();

        if (!mDataBaseExist) {
            copyDataBase();
        }
    }

    /**
     * Returns whether the file is present; when it is not, it also creates the parent folder as a
     * side effect, so the copy that follows has somewhere to write.
     */
    boolean checkDataBase() {
        File dbFile = myCtx.getDatabasePath(DATABASE_NAME);
        if (dbFile.exists()) {
            return true;
        } else {
            File dbDirectory = dbFile.getParentFile();
            dbDirectory.mkdirs();
            return false;
        }
    }

    public void copyDataBase() throws IOException {
        AssetDatabase.copy(myCtx, DATABASE_NAME);
    }

    public SQLiteDatabase openDataBase() throws SQLException {

        // No create flag is passed, so opening before createDataBase has produced the file throws
        // instead of making an empty database; each call overwrites myDB.
        myDB = SQLiteDatabase.openDatabase(myCtx.getDatabasePath(DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        return myDB;
    }

    @Override
    public synchronized void close() {
        if (myDB != null)
            myDB.close();
        super.close();
    }
}
