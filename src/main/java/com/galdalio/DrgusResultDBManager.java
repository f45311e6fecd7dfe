/*
 * Makes a prebuilt SQLite file named DB_NAME available in the app's database folder and opens it.
 * createDataBase asks AssetDatabase for a copy only when that file is absent, which is why it has
 * to come before openDataBase. openDataBase opens the file by path in read-write mode and keeps
 * the handle in myDB for close().
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class DrgusResultDBManager extends SQLiteOpenHelper {
	 
    // Logcat tag
    public static final String TAG = "DatabaseHelper";
 
     private static String DB_NAME = "New_Drug_Result.db";
    public static final int DB_Version=1;
 
    /**
     * Shared by every instance because it is static: each openDataBase overwrites it, and close()
     * on any instance shuts the latest handle.
     */
    private static SQLiteDatabase myDB; 
 
    private final Context myContext;
	
	DrgusResultDBManager(Context context) {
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
		 * A file already in place is never replaced by this method, whatever the asset holds.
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
	  * The helper's own open methods are bypassed, so onCreate and onUpgrade are not called here.
	  * A missing file makes this open fail.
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
