/*
 * Makes sure csf.db exists in the app's database folder, copying it with AssetDatabase.copy only
 * when the file is missing, and then opens it read-write. Call createDateBase before openDataBase
 * so the file is in place. close shuts both the handle opened here and the helper's own.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class csf_manager extends SQLiteOpenHelper 
{

	private static String DATABASE_NAME = "csf.db"; 
	private SQLiteDatabase mDb;
	private Context mCtx;
	private static int DATABASE_VERSION = 1;
	public static final String TAG = "DataBaseHelper";
	
	public csf_manager(Context context) 
	{
		super(context,DATABASE_NAME, null,DATABASE_VERSION);
		
		this.mCtx = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase database) 
	{
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) 
	{
		Log.w(TAG, "Upgrading DataBase from version "+oldVersion+ " to "+newVersion+", Which will destroys all old datas");	
		onCreate(database);
		
	}
	
	/**
	 * An existing file is left as is, even if DATABASE_VERSION changes.
	 */
	public void createDateBase() throws IOException
	{
		boolean DbExists = checkDataBase();

		if(DbExists)
		{
			// do nothing database already exists
		}
		else
		{
			this.copyDataBase();
		}

	}

	boolean checkDataBase()
	{
		// Uses the app's standard database path, the same one openDataBase opens.
		File dbFile=mCtx.getDatabasePath(DATABASE_NAME);
		return dbFile.exists();
	}
	
	private void copyDataBase() throws IOException
	{
		AssetDatabase.copy(mCtx, DATABASE_NAME);
	}
	
	
	public SQLiteDatabase openDataBase() throws SQLException
	{
		// Opens the file by path, so the helper's onCreate and onUpgrade never run for this
		// handle; a missing file makes this throw.
		mDb = SQLiteDatabase.openDatabase(mCtx.getDatabasePath(DATABASE_NAME).getPath(),null,SQLiteDatabase.OPEN_READWRITE);
		return mDb;
	}
	
	@Override
	public synchronized void close()
	{
		// mDb is null until openDataBase has run.
		if(mDb != null)
		{
			mDb.close();
		}
		super.close();
	}
	
		/**
		 * Checks the same file that copyDataBase writes to.
		 */
		public boolean DataBaseExists()
	{
		File dbFile = mCtx.getDatabasePath(DATABASE_NAME);
		return dbFile.exists();
	}

}
