/*
 * Makes sure the split dosing database file is present on the device and opens it directly.
 * createDataBase checks the app's database path and calls AssetDatabase.copy only when no file is
 * there. openDataBase then opens that path read-write into a static handle shared by every
 * instance, and close shuts both that handle and the helper.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class DrugSplitDosingIndiDBManager extends SQLiteOpenHelper{
	public static final String TAG = "DatabaseHelper";
	public static final int DB_Version = 1;
    private static String DB_NAME = "drug_split_dose_indi_jan24.db";
    private static SQLiteDatabase myDB; 
    private final Context myContext;
    
    DrugSplitDosingIndiDBManager(Context context){
    	super(context, DB_NAME, null, DB_Version);
    	this.myContext = context;

    } 	

    @Override
    public void onCreate(SQLiteDatabase db) {
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        onCreate(db);
    }     	
       
    // Copies the bundled database from assets when it is not present yet
    public void createDataBase() throws IOException{

    	boolean dbExist = checkDataBase();

    	if(!dbExist){
    		copyDataBase();
    	}
      }    

      private boolean checkDataBase(){

    	  // Performs the same check as databaseExist.
    	  return this.myContext.getDatabasePath(DB_NAME).exists();
    	  
    	}
 

    private void copyDataBase() throws IOException{
    	AssetDatabase.copy(myContext, DB_NAME);
    }

    public SQLiteDatabase openDataBase() throws SQLException{    
       String myPath = myContext.getDatabasePath(DB_NAME).getPath();
       // Without a create flag this throws if the file is missing, so createDataBase must run
       // first.
       myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
      return myDB; 
    } 

 
    @Override
    public synchronized void close() {
 
    	    // myDB is static, so this also closes a handle opened through another instance.
    	    if(myDB != null)
    		    myDB.close();
 
    	    super.close();
 
}

	public boolean databaseExist() {
		File file = myContext.getDatabasePath(DB_NAME);
		return file.exists();
	        }
}
