package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.IOException;

/**
 * Ships a prebuilt database from assets. Call createDataBase before openDataBase, because
 * openDataBase opens the file at getDatabasePath directly.
 */
public class DrugDosingDBManager extends SQLiteOpenHelper {

    public static final String TAG = "DatabaseHelper";

    public final static int DB_Version =1;
    private static String DB_NAME = "drug_dosing_dec18.db"; //file name

    private static SQLiteDatabase myDB = null;
    private final Context myContext;



    DrugDosingDBManager(Context context) {
        super(context,DB_NAME,null,DB_Version);

        this.myContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG,"Upgrading database from version "
                + oldVersion + " to "
                + newVersion
                + ", which will destroy all old data");
        onCreate(db);

    }

    public void createDataBase() throws IOException {

        // The check and the copy both use getDatabasePath. Both must point at the
        // same file, or the copy runs on every call.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            // Do Nothing
        } else {
            // An existing file is never overwritten, so a newer asset with the same name is only
            // picked up after the old file is removed.
            copyDataBase();
        }
    }

    private boolean checkDataBase() {
        return myContext.getDatabasePath(DB_NAME).exists();
    }

    private void copyDataBase() throws IOException {
        AssetDatabase.copy(myContext, DB_NAME);
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        String myPath = myContext.getDatabasePath(DB_NAME).getPath();
        myDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
        return myDB;
    }

    /**
     * myDB is static, so this closes the connection opened through openDataBase by any instance.
     */
    @Override
    public synchronized void close() {
        if (myDB != null)
            myDB.close();

        super.close();
    }

    public boolean databaseExist()
   	{
   		return myContext.getDatabasePath(DB_NAME).exists();
   		
   	}
}
