/*
 * Prepares the database file the adapter reads. createDataBase looks for ped_articles_jun24.db in
 * the app's database directory and, if it is absent, hands the copy to AssetDatabase.copy.
 * openDataBase then opens that path read-write directly, not through the helper, and keeps the
 * connection in a static field that close shuts. The calls must run in that order.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class PedArticleDBManager extends SQLiteOpenHelper {

	private static String DB_NAME="ped_articles_jun24.db";
	/**
	 * Static, so one connection is shared by all instances, and close on any instance closes it.
	 */
	private static SQLiteDatabase myDB;
	public static final String TAG = "DatabaseHelper";
    private final Context myContext;	
    public static final int DB_Version = 1;
    
    
    PedArticleDBManager(Context context) 
    {
        super(context, DB_NAME, null, DB_Version);
        this.myContext = context;
    }	
  
   @Override 
public void onCreate(SQLiteDatabase db) 
    {     
	}
    
   @Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		onCreate(db);
	}   
    //copies the bundled database from assets when it is not there yet
    public void createDataBase() throws IOException
    {
     
    	boolean dbExist = checkDataBase();
      // An existing file is kept as it is, so a changed asset is not copied over it.
      if(!dbExist)
      {
        copyDataBase();
       } 
    }  
    private boolean checkDataBase(){
    	return myContext.getDatabasePath(DB_NAME).exists();   	
    }
    private void copyDataBase() throws IOException{
    	AssetDatabase.copy(myContext, DB_NAME);
    }
    public SQLiteDatabase openDataBase() throws SQLException{	
    	String mPath = myContext.getDatabasePath(DB_NAME).getPath();	   
    	// OPEN_READWRITE without CREATE_IF_NECESSARY throws when the file is missing, so
    	// createDataBase must run first.
    	myDB = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.OPEN_READWRITE);	   
    	return myDB;
    }
    @Override
    public synchronized void close() 
    {    	
    	    if(myDB != null)
    	    {
    	    	myDB.close();	
    	    }
    	    // Also closes any connection the SQLiteOpenHelper base class opened itself.
    	    super.close();
     	    
 
    }
	public boolean databaseExist()
	{
		File database = myContext.getDatabasePath(DB_NAME);
		if(database.exists())
		return true;
		else
		  return false;
	}	

}
