package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Serves a prebuilt database copied from the app assets; onCreate creates no tables, so all schema
 * and rows come from the bundled file.
 */
public class DisConTrigrDB_Manager extends SQLiteOpenHelper {
 
    /**
     * Used both as the asset file name and as the file name on the device.
     */
    private static String DB_NAME = "DisConTriggers_oct18.db";
    public static final String TAG = "DatabaseHelper";
    public static final int DB_Version = 1;

    private static SQLiteDatabase myDB;
    private final Context myContext;
 
    /**

     * Constructor

     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.

     * @param context

     */
    
    DisConTrigrDB_Manager(Context context)
    {
        super(context,DB_NAME ,null, DB_Version);
        this.myContext = context;
 
    }	
 
  @Override
  public void onCreate(SQLiteDatabase db) {
  }
    
    
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {

      Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                 + newVersion + ", which will destroy all old data");
      onCreate(db);
  }
    
 
 /**

     * Copies the bundled database from the assets when it is not yet on the device.

     * */
 
  public void createDataBase() throws IOException{
 
    // Copies only when no file exists at the database path. A file already on the device is kept,
    // so a changed asset reaches existing installs only under a new DB_NAME.
    boolean dbExist = checkDataBase();
 
    if(!dbExist){
    		copyDataBase();
    }
 
  }
 
    
 /**

     * Check if the database already exist to avoid re-copying the file each time you open the application.

     * @return true if it exists, false if it doesn't

     */
 
  private boolean checkDataBase(){
      
       return myContext.getDatabasePath(DB_NAME).exists();
  }	
 
 
    /**

     * Copies your database from your local assets-folder to the system database folder,

     * from where it can be accessed and handled.

     * This is done by transferring bytestream.

     * */
 
    private void copyDataBase() throws IOException
    {
		AssetDatabase.copy(myContext, DB_NAME);
    }
 
    public SQLiteDatabase openDataBase() throws SQLException 
    {
	// Opens the file by its database path rather than through getWritableDatabase, and keeps the
	// handle in the static myDB so close() can release it.
	myDB =  SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    	return myDB;
    }
 
    @Override

    public synchronized void close() {
 
    	    // myDB is static and shared by every instance; it stays null until openDataBase has
    	    // run.
    	    if(myDB != null)
    		    myDB.close();
 
    	    super.close();
 
    }
    public boolean databaseExist(){
		File dbFile = myContext.getDatabasePath(DB_NAME);
    	return dbFile.exists();
    }
    
}
