/*
 * Makes sure the banner database file exists on the device and opens it. createDataBase copies the
 * prepackaged file through AssetDatabase.copy only when getDatabasePath shows no file there, and
 * openDataBase then opens that path read-write. createDataBase must run first, because opening
 * with OPEN_READWRITE alone does not create a missing file.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class AdvtImageManager extends SQLiteOpenHelper{
  
	public static final int DB_Version=1;
	 /**
	  * Static, so every instance shares it; close on any instance closes whatever openDataBase
	  * opened last.
	  */
	 private static SQLiteDatabase myDB;
	  private final Context myContext;
	 
	  private static String DB_NAME = "advt_banner_image.db";
  public static final String TAG = "DatabaseHelper";	 
	  
	  AdvtImageManager(Context context)  {    
		  
	      super(context, DB_NAME, null, DB_Version);    
	      this.myContext = context;
	  }  
	  
	  @Override
	  public void onCreate(SQLiteDatabase sqLiteDatabase) {
	  }    
	 
	  @Override
		public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
			Log.w(TAG, "Upgrading database from version "+ oldversion + " to " + newversion + ", which will destroy all old data");			
			onCreate(db);
			
		}
	  
	  /**
	   * Skips the copy when the file is present, so an existing database is never overwritten.
	   */
	  public void createDataBase() throws IOException{
	 
	    	boolean dbExist = checkDataBase();
		 
		    if(!dbExist){
	    		copyDataBase();
	    	}
	 
	    }
	  private boolean checkDataBase(){
	        File dbFile = myContext.getDatabasePath(DB_NAME);
	        return dbFile.exists();
	    }
	  
	 /**
	  * The existence check and this method both use getDatabasePath, so both name the same file.
	  * The databases folder is created first if it is missing.
	  */
	 private void copyDataBase() throws IOException{
	  	AssetDatabase.copy(myContext, DB_NAME);
	}
	 
	public SQLiteDatabase openDataBase() throws SQLException{		 
		//Open the database
		String myPath = myContext.getDatabasePath(DB_NAME).getPath();
		myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		 
		return myDB;
	}
	 
	/**
	 * The null check covers an instance whose openDataBase never ran; super.close then closes the
	 * helper's own connection.
	 */
	@Override
	public synchronized void close() 
		{	    
		if(myDB != null)    
			myDB.close();	   
		super.close();
	}
	
	/**
	 * Same check as checkDataBase.
	 */
	public boolean databaseExist(){
		boolean dbAlreayExist=false;			
		File dbFile=null;
		
		dbFile = myContext.getDatabasePath(DB_NAME);
		if(dbFile!=null){
			dbAlreayExist=dbFile.exists();				
		}
		
		return dbAlreayExist;
	}
}
