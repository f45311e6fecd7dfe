/*
 * Makes sure pedi.db, the file ProfileDBAdapter reads and writes, is on disk by copying a bundled
 * copy when it is absent, and opens it directly by path. Run createDataBase before
 * ProfileDBAdapter.Open: the adapter's helper creates an empty file, after which checkDataBase
 * reports it present and the copy is skipped. The connection from openDataBase lives in a static
 * field shared by all instances, and close shuts it before closing the helper.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class ProfileManager  extends SQLiteOpenHelper{
	
	public static final String TAG = "DatabaseHelper";
	public static final int DB_Version =1;
	private static String DB_NAME = "pedi.db";
	
	private static SQLiteDatabase myDB;
	private final Context myContext;
	
	
	 ProfileManager(Context context) {
	    	
	    	super(context, DB_NAME, null, DB_Version);
	    	
	    	this.myContext = context;
	    	
	    }

	    @Override
	    public void onCreate(SQLiteDatabase db)
	    {
	    	
	    	
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion)
	    {
	    	Log.w(TAG, "Upgrading database from version " + oldVersion + " to "+ newVersion + ", which will destroy all old data");
	        onCreate(db);
	    }

	    /**
	     * Copies only when the file is missing, so an existing pedi.db keeps its rows.
	     */
	    public void createDataBase() throws IOException
	    {
	    	
	    	
	    	boolean dbExist = checkDataBase();

	    	if(!dbExist)
	    	{
	    		
	    	    this.copyDataBase();

	    	}
	    }

	    private boolean checkDataBase()
	    {
	    	return myContext.getDatabasePath(DB_NAME).exists();
	    }

	    
	    // Copies the bundled database from assets into the databases folder
	    private void copyDataBase() throws IOException
	    {
	    	AssetDatabase.copy(myContext, DB_NAME);
	    }

	    
	    public SQLiteDatabase openDataBase() throws SQLException
	    {
	        
	        // Opens with OPEN_READWRITE and no create flag, so a missing file throws instead of
	        // being created. Opening this way also skips the helper's version checks.
	        @SuppressWarnings("static-access")
			String myPath = myContext.getDatabasePath(DB_NAME).getPath();
	        myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

	        
	        return myDB;
	    }

	    @Override
	    public synchronized void close()
	    {
	        if(myDB != null)
	            myDB.close();
	        super.close();
	    }
	    
	    public boolean databaseExist()
		{
			File dbFile = myContext.getDatabasePath(DB_NAME);
			return dbFile.exists();
		}
}
