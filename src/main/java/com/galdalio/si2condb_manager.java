package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class si2condb_manager extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME = "convention_to_si.db";
	private static final int DATABASE_VERSION = 1;

	private SQLiteDatabase myDB;
	private Context myCtx;

	public static final String TAG = "si2condb_manager";
	
		/**
	* Constructor
	* Takes and keeps a reference of the passed context in order to access to
	* the application assets and resources.
	*
	* @param context
	*/
	public si2condb_manager(Context context)
	{
		// Version 1 matches DATABASE_VERSION. onUpgrade runs only when this number is raised above
		// the one stored with the database on the device.
		super(context, DATABASE_NAME, null, 1);
		this.myCtx = context;

	}

	/**
	 * Empty because the tables come from the asset file copied by copyDataBase, not from SQL run
	 * here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{		
		Log.w(TAG, "Upgrading DataBase Version from " + oldVersion + " to " + newVersion
		+ " ,which will destroy all old datas");
		onCreate(db);
	}

	/**
	* Copies the bundled database from the assets if it is not on the device yet.
	* */
	public void createDataBase() throws IOException
	{
		boolean dbExist = checkDataBase();

		if(dbExist)
		{
			// do nothing - database already exist
		}
		else
		{
			this.copyDataBase();
		}
	}

	/**
	* Check if the database already exist to avoid re-copying the file each time you open the application.
	* @return true if it exists, false if it doesn't
	*/
	boolean checkDataBase()
	{
		File dbFile = myCtx.getDatabasePath(DATABASE_NAME);
		if (dbFile.exists()) {
		return true;
		}
		// A FileOutputStream cannot create missing parent folders, so the folder that
		// getDatabasePath points into is created here on a first run, before any copy is written.
		dbFile.getParentFile().mkdirs();
		return false;
		
	}


	/**
	* Copies your database from your local assets-folder to the just created empty database in the
	* system folder, from where it can be accessed and handled.
	* This is done by transferring bytestream.
	* */
	public void copyDataBase() throws IOException
	{
		AssetDatabase.copy(myCtx, DATABASE_NAME);
	}

	public SQLiteDatabase openDataBase() throws SQLException
	{
		String myPath = myCtx.getDatabasePath(DATABASE_NAME).getPath();
		// Opens the file by path rather than through getWritableDatabase, so this handle is
		// tracked in myDB and closed separately in close().
		myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		return myDB;
	}

	@Override
	public synchronized void close()
	{
		// myDB stays null until openDataBase has been called.
		if (myDB != null)
			myDB.close();
		super.close();
	}

}
