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
 * Database helper class used to connect to the SQLite database
 */
public class Therupatic_DI_Manager extends SQLiteOpenHelper {
	 
    /** Tag for logging. */
    public static final String TAG = "DataBaseHelper";
	private SQLiteDatabase mDB;
	private Context mCtx;
	 
    private static final String DATABASE_NAME = "calc_efficiacy_ratio.db";
 
    private static final int DATABASE_VERSION = 1;
    
 

    /**
     * Constructor takes the {@code Context} used to create this database helper.
     * @param context The current context
     */
    public Therupatic_DI_Manager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mCtx = context;
    }
    

    @Override
    public void onCreate(SQLiteDatabase db) {
        
    }
     
  

    /**
     * Called when the database version changes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading DataBase Version from " +oldVersion+ " to " +newVersion+ " ," +
                "which will destroy all old datas");
        onCreate(db);
    }
    
    
    
 	/**
 	 * Copies the bundled database from the assets folder if it doesn't exist yet.
 	 * */
 	public void createDataBase() throws IOException{
 	 
 		// The asset is copied only when no database file exists, so an existing file is never
 		// replaced. The copy creates the databases directory first, because FileOutputStream
 		// does not create it.
 		boolean dbExist = checkDataBase();
 	 
 		if(!dbExist){
 			copyDataBase();
 		}
 	 
 	}
 	 
 	/**
 	 * Check if the database already exist to avoid re-copying the file each time you open the application.
 	 * @return true if it exists, false if it doesn't
 	 */
 	boolean checkDataBase(){
        // This check uses the context's database path, which the copy and open use too.
        // Both must resolve to the same file, or the copy repeats on every call.
        File dbFile = mCtx.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
 	}
 
 	/**
 	 * Copies your database from your local assets-folder to the database file in the
 	 * system folder, from where it can be accessed and handled.
 	 * This is done by transferring byte stream.
 	 * */
 	public void copyDataBase() throws IOException{
  		AssetDatabase.copy(mCtx, DATABASE_NAME);
 	}  
 	
 	public SQLiteDatabase openDataBase() throws SQLException {

        //Open the database
        String myPath = mCtx.getDatabasePath(DATABASE_NAME).getPath();
        // Opens the file directly, so this handle never passes through onCreate or onUpgrade.
        // close() releases it.
        mDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        return mDB;


    }

    @Override
    public synchronized void close() {

        // Closes the directly opened handle first, then any handle the helper opened itself.
        if (mDB != null)
            mDB.close();

        super.close();

    }
	
}
