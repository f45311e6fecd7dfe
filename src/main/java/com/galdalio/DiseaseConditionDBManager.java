package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.IOException;

/**
 * Seeds the app database from the asset of the same name. createDataBase() must run before any
 * open, because no onCreate here builds tables.
 */
public class DiseaseConditionDBManager extends SQLiteOpenHelper {
	public static final String TAG = "DatabaseHelper"; // Tag for LogCat messages
   
    private static String DB_NAME = "discond_2015.db";// Database name
    public static final int DB_Version = 1;// Database version
   
    /**
     * Static, so close() on any instance closes the database from the most recent openDataBase()
     * call.
     */
    private static SQLiteDatabase myDB;
    private final Context myContext;

   /**
    * Constructor
    * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
    * @param context
    */
    DiseaseConditionDBManager(Context context) {
    	super(context, DB_NAME, null, DB_Version);
        this.myContext = context;
    }   
 
  /**
	* Called when the stored database version differs from DB_Version;
	* logs the upgrade and re-runs onCreate(db).
	*/
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		onCreate(db);
	}
	
	/**
    * Copies the bundled database into the system folder if the user doesn't already have it.
    */
    public void createDataBase() throws IOException{
    	boolean dbExist = checkDataBase();
        // An existing file is never overwritten, so changes to the bundled asset do not reach
        // installs that already hold a copy.
        if(!dbExist){
        	copyDataBase();
        }
    }
    	
    

    /**
    * Check if the database already exist to avoid re-creating it when it exists
    * @return true if it exists, false if it doesn't
    */
    private boolean checkDataBase(){
    	return myContext.getDatabasePath(DB_NAME).exists();
    }
 
    /**
    * Copies your database from your local assets-folder to the database path in the
    * system folder, from where it can be accessed and handled.
    * This is done by transferring bytestream.
    */
    private void copyDataBase() throws IOException{
        AssetDatabase.copy(myContext, DB_NAME);
	}
	 
	    /**
	    * Opens the database for 
	    * allows reading or writing strategy
	    * @throws SQLException
	    */
	    public SQLiteDatabase openDataBase() throws SQLException{
	    //Open the database, do writing operation
    	myDB = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	   return myDB;
	}
	   
	    @Override
	    public synchronized void close() {
	        if(myDB != null)
	            myDB.close();
	        super.close();
	}
	    @Override
	    public void onCreate(SQLiteDatabase database) {
	    	
	 }
	    /**
	     * Same check as checkDataBase.
	     */
	    public boolean databaseExist(){
	    return (myContext.getDatabasePath(DB_NAME)).exists();
	}
}
