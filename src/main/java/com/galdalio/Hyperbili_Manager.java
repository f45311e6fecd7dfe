package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The nomogram database ships as an asset and is copied into the app's database directory, not
 * built in onCreate. Call createDataBase before openDataBase.
 */
public class Hyperbili_Manager  extends SQLiteOpenHelper{
	 
	 private static final String DATABASE_NAME = "hyperbili.db";
	 	
		public static final String TAG = "DataBaseHelper";
		private static final int DATABASE_VERSION = 1;
		private SQLiteDatabase mDB;
		
		//Context of application who uses us.
		 
	    private Context mCtx;
	    
		public Hyperbili_Manager(Context ctx) {
			super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
			this.mCtx =ctx;
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading DataBase Version from " + oldVersion + " to "
	                     + newVersion + " ,which will destroy all old datas");
			onCreate(db);
		}
		
		public void createDataBase() throws IOException {
			 
	    	// Copies only when no file exists yet. An existing file is kept even if the bundled
	    	// asset differs.
	    	boolean dbExist = checkDataBase();
	    	if(dbExist){
	    		//do nothing - DB already exists.
	    	}else{
	    		// copying the DB to device
	    		copyDataBase();
	    	}
	    }
		
		/**
		 * Checks getDatabasePath, which copy and open use too. Both must name
		 * the same file for this check to hold.
		 */
		boolean checkDataBase() {
	    	
	    	File dbFile = mCtx.getDatabasePath(DATABASE_NAME);
	    	return dbFile.exists();
	    }
		
		/**
		 * Overwrites any file at the target. FileOutputStream does not create missing directories,
		 * so the databases directory is created first.
		 */
		public void copyDataBase() throws IOException {
	    	AssetDatabase.copy(mCtx, DATABASE_NAME);
		}
		
		/**
		 * Opens by path rather than through the helper, so onCreate and onUpgrade never run for
		 * this handle. It is kept in mDB so that close() releases it.
		 */
		public SQLiteDatabase openDataBase() throws SQLException{
			 
	    	//Open the database
	        String path123 = mCtx.getDatabasePath(DATABASE_NAME).getPath();
	   	    mDB = SQLiteDatabase.openDatabase(path123, null, SQLiteDatabase.OPEN_READWRITE);
	   	    return mDB;
	    }
		 

	    @Override
	 	public synchronized void close() {
	    	    // Closes the handle from openDataBase, then any handle the helper itself opened.
	    	    if(mDB != null)
	    		    mDB.close();
	    	    super.close();
		}
		
		
}
