/*
 * Makes sure the database file exists on the device and opens it directly by path. createDataBase
 * checks the file under getDatabasePath and, only when it is missing, hands the copy to
 * AssetDatabase.copy; openDataBase then opens that path read-write and keeps the handle in a
 * static field that close shuts. It shares its file name with JournalDBAdapter, which opens the
 * same file through its own helper.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class JournalDBManager extends SQLiteOpenHelper {

	
	private final Context myContext;
	
	private static String DB_NAME="journal_jun24.db";
	
	/**
	 * Static, so all instances share the last opened handle, and close on any instance closes it.
	 */
	private static SQLiteDatabase myDB;
	
	JournalDBManager(Context mContext) 
	{  
        super(mContext, DB_NAME, null, DB_Version);  
        this.myContext = mContext;  
	}

	@Override  
	public void onCreate(SQLiteDatabase db) 
	{  
         
	} 

	@Override  
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{  
        Log.w(TAG,"Upgrading database from version "+oldVersion+" to "+newVersion+", which will destroy all old data");  
        onCreate(db);  
	}

    public static final String TAG="DatabaseHelper";

    public static final int DB_Version=1; 

    
    /**
     * Call before openDataBase or before JournalDBAdapter opens the file; an existing file is kept
     * as it is.
     */
    public void createDataBase() throws IOException
    {
    	boolean dbExist=checkDataBase();
    	if(!dbExist)
    	{
    		this.copyDataBase();
    	}
    }
    
    private boolean checkDataBase()
    {
    	// This check and copyDataBase both use getDatabasePath; both must point to
    	// the same file.
    	File dbFile=myContext.getDatabasePath(DB_NAME);
        return dbFile.exists();
    }
    
    private void copyDataBase() throws IOException
    {
		AssetDatabase.copy(myContext, DB_NAME);
    }
    
	public SQLiteDatabase openDataBase() throws SQLException{

		String mPath = myContext.getDatabasePath(DB_NAME).getPath();
		myDB = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.OPEN_READWRITE);
		return myDB;
	}
	
    @Override
    public synchronized void close() {  

	    if(myDB != null)  
	    myDB.close();  
	    super.close();
	}
    
    /**
     * Same existence check as checkDataBase, made public for callers.
     */
    public boolean databaseExist(){
    	File mFile = myContext.getDatabasePath(DB_NAME);
    	return mFile.exists();
    }
	
}
