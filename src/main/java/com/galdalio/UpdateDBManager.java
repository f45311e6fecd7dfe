package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Installs tnos_feb19.db from the app assets as a prebuilt file. UpdateDBAdapter opens the same
 * file by name.
 */
public class UpdateDBManager extends SQLiteOpenHelper {

    private static String DB_NAME = "tnos_feb19.db";

    private static SQLiteDatabase myDB;

    private final Context myContext;

    public static final int DB_Version=1;
    public static final String TAG="DatabaseHelper";
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    UpdateDBManager(Context context) {
        super(context, DB_NAME,null, DB_Version);
        this.myContext = context;
    }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
            Log.w(TAG, "Upgrading database from version " + oldversion + " to "+ newversion + ", which will destroy all old data");
            onCreate(db);
        }


    /**
     * Copies the bundled database from the assets if it is not there yet.
     * */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        // Copies only on first run, so sync dates and trigger ids written later are not replaced
        // by the bundled copy.
        if(!dbExist){
            copyDataBase();
        }
    }

    /**
     * Check if the database already exists to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        return  dbFile.exists();
    }


    private void copyDataBase() throws IOException
    {
        AssetDatabase.copy(myContext, DB_NAME);
    }

    @Override
    public synchronized void close()
    {
        // myDB is static, so this closes the handle shared by every instance.
        if(myDB != null)
            myDB.close();
        super.close();
    }
    public boolean databaseExist(){
        File dbFile
                = myContext.getDatabasePath(DB_NAME);
        return dbFile.exists();
    }

    /**
     * Opens the file by path, bypassing the helper, so onCreate and onUpgrade never run for this
     * handle. Throws SQLiteException if the file is absent.
     */
    public SQLiteDatabase openDataBase() throws SQLException {

        myDB = SQLiteDatabase.openDatabase( myContext.getDatabasePath(DB_NAME).getPath(), null , SQLiteDatabase.OPEN_READWRITE);
        return myDB;
    }
}
