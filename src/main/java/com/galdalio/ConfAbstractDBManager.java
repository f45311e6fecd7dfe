/*
 * Locates, provisions and opens the same conf_abstract_2015.db file that ConfAbstractDBAdapter
 * uses. createDataBase hands the file name to AssetDatabase.copy only when the file is missing
 * from the app's database directory. openDataBase then opens that path read-write into the static
 * myDB. close shuts myDB before closing the helper itself.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class ConfAbstractDBManager extends SQLiteOpenHelper
{
	private final Context myContext;
    private static String DB_NAME = "conf_abstract_2015.db";
    public static final int DB_Version = 1;
    /**
     * Static, so it is shared by every instance; each openDataBase call replaces it.
     */
    private static SQLiteDatabase myDB;
    
    public static final String TAG = "DatabaseHelper";
    
    ConfAbstractDBManager(Context context) 
    {
        super(context, DB_NAME, null, DB_Version);
        this.myContext = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) 
    {   Log.w(TAG, "Upgrading database from version " + i 
            + " to "
            + i1 + ", which will destroy all old data");
	 onCreate(sqLiteDatabase);
    }
    
    @Override
    public void onCreate(SQLiteDatabase arg0)
    {
            //do nothing - database already exist
    }
    
    public void createDataBase() throws IOException
    {
    	//If database not exists copy it from the assets
    	boolean mDataBaseExist = checkDataBase();
    	
    	// An existing file is never overwritten, so the copy only happens when no file is there
    	// yet.
    	if(!mDataBaseExist)
    	{
    		copyDataBase();
    	}
    }
    
    //Check that the database exists in the app's database directory
    private boolean checkDataBase()
    {
    	File dbFile = myContext.getDatabasePath(DB_NAME);
        return dbFile.exists();
    }
    
    //Copy the database from assets
    private void copyDataBase() throws IOException
    {
    	AssetDatabase.copy(myContext, DB_NAME);
    }
    
    //Open the database, so we can query it
    public SQLiteDatabase openDataBase() throws SQLException 
    {
    	String mPath = myContext.getDatabasePath(DB_NAME).getPath();
    	// Opened directly from the path, apart from the helper's own connection. Without a create
    	// flag this throws if the file is absent, so createDataBase has to run first.
    	myDB = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.OPEN_READWRITE);
    	return myDB;
    }
    
    @Override
	public synchronized void close() 
    {
    	    if(myDB != null)
    	    myDB.close();
    	    super.close();
	}
    
    /**
     * Same existence check as checkDataBase, exposed to callers.
     */
    public boolean databaseExist()
    {
    	File dbFile = myContext.getDatabasePath(DB_NAME);
    	return dbFile.exists();
    }
    
}
