/*
 * Prepares and opens a prebuilt SQLite file stored under DB_NAME in the app's database folder.
 * createDataBase hands the copy to AssetDatabase only when no file of that name exists yet, so it
 * must run before openDataBase. openDataBase opens the path read-write directly and stores the
 * handle in myDB, which close() later shuts.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class DrgusIndexDBManager extends SQLiteOpenHelper {
	 
    // Logcat tag
    public static final String TAG = "DatabaseHelper";
	
    private static String DB_NAME = "drugs_index_jul20.db";
    
    public static final int DB_Version=1;
 
    /**
     * Static, so it holds the handle from the latest openDataBase call on any instance of this
     * class, and close() on any instance closes that handle.
     */
    private static SQLiteDatabase myDB; 
 
    private final Context myContext;
	
	DrgusIndexDBManager(Context context) {
        super(context, DB_NAME, null, DB_Version);
        this.myContext=context;
    }

	 @Override
	 public void onCreate(SQLiteDatabase db)
	 {
	 }

	 @Override
	 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	    {
	        Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
	             + newVersion + ", which will destroy all old data");
	        onCreate(db);
	    }

		/**
		 * An existing file is kept as it is, even if the bundled asset differs.
		 */
		public void createDataBase() throws IOException{
		 boolean dbExist = checkDataBase();
		 if(dbExist)
		 {
		 //do nothing - database already exist
		 }
		 else
		 {
		 //copy the bundled database from the assets
		 copyDataBase();
		 }
	 }
	
	 private boolean checkDataBase(){
		 File file = myContext.getDatabasePath(DB_NAME);
		    return file.exists();
	 }
	 
	 private void copyDataBase() throws IOException{
		 AssetDatabase.copy(myContext, DB_NAME);
	 }
	 
	 /**
	  * Opening by path skips the helper's getWritableDatabase, so onCreate and onUpgrade never run
	  * for this handle. If the file is missing, the open fails.
	  */
	 public SQLiteDatabase openDataBase() throws SQLException{
		 String myPath = myContext.getDatabasePath(DB_NAME).getPath();
		 myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		 return myDB;
	 }
	 
	 @Override
	 public synchronized void close() {
		 if(myDB != null) {
				myDB.close();
		 } 
		 super.close();
	 }
	 
	 public boolean databaseExist()
		{
		    File dbFile = myContext.getDatabasePath(DB_NAME);
		    return dbFile.exists();
		}
	 
}
