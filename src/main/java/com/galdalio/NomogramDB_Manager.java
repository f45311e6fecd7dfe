package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.IOException;

/**
 * Installs nomogram.db from the app assets and opens it directly by path.
 */
public class NomogramDB_Manager extends SQLiteOpenHelper{

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "nomogram.db";
	public static final String TAG="DataBaseHelper";
	private SQLiteDatabase mDB;
	private Context mCtx;
	
	
	public NomogramDB_Manager(Context context) 
	{
		super(context,DATABASE_NAME,null,DATABASE_VERSION);
		this.mCtx=context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
	  
	}
	
	@Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion)
	{
	  Log.w(TAG,"Upgrading DataBase Version from "+ oldVersion+ " to "+newVersion +" ,which will destroy all old datas");
	  onCreate(db);
	}
	
	
	   
		
	
	
	/**
	 * Copies the bundled database into place if it is not there yet.
	 * */
	 public void createDataBase() throws IOException
	 {
		    	// The check and the copy both use getDatabasePath.
		    	// Both must resolve to the same file, or the copy runs again on
		    	// each call.
		    	boolean dbExist=checkDataBase();
		    	
		    	if(!dbExist)
		    	{
		    		
		    		// An existing file is never replaced. A changed asset therefore does not reach
		    		// installs that already have the database.
		    		this.copyDataBase();
				}
	 }
	 
	 /**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
     * */
	  boolean checkDataBase(){
	    	
	    	 return mCtx.getDatabasePath(DATABASE_NAME).exists();
	    	
	}
	 
	 /**
	 * Copies your database from your local assets-folder to the database file in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transfering bytestream.
	 * */
	 public void copyDataBase() throws IOException
	 {
		    	AssetDatabase.copy(mCtx, DATABASE_NAME);
	 }
		  
	 
	 public SQLiteDatabase openDataBase() throws SQLException
	 {
		    	
		   	//Open the database
		    	String myPath=mCtx.getDatabasePath(DATABASE_NAME).getPath();
		    	// This opens the file directly rather than through getWritableDatabase. The handle
		    	// is kept in mDB so close() can release it.
		    	mDB=SQLiteDatabase.openDatabase(myPath,null,SQLiteDatabase.OPEN_READWRITE);
		    	
		    	return mDB;
	 }
	 
	 @Override
	 public synchronized void close()
	 {
		 // mDB stays null unless openDataBase was called.
		 if(mDB!=null)
		 {
			 mDB.close();
		 }
		 
		 super.close();
		 
		  
	 }
	 
}
