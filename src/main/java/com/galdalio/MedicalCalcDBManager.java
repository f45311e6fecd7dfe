package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Opens a prebuilt database shipped in assets, which is copied to the databases folder on first
 * use.
 */
public class MedicalCalcDBManager extends SQLiteOpenHelper
{
	public static final int DB_Version = 1;
	public static final String TAG = "DatabaseHelper";
	private static String DB_NAME = "medical_calc_2015.db";
	private static SQLiteDatabase myDB;
	private final Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	MedicalCalcDBManager(Context context)
	{
		super(context, DB_NAME, null, DB_Version);
		this.myContext = context;
	}

	/**
	 * Left empty because the schema comes from the copied file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		// onCreate does nothing, so an upgrade leaves the existing tables as they are.
		onCreate(db);
	}

	/**
	 * Copies the bundled database from the assets if it isn't present yet.
	 * */
	public void createDataBase() throws IOException
	{
		boolean dbExist = checkDataBase();

		if (dbExist)
		{
			// do nothing - database already exist
		} 
		else
		{
			copyDataBase();
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase()
	{
		// This checks getDatabasePath, which copying and opening use too. Both must name the
		// same file, or the copy repeats or is never made.
		return myContext.getDatabasePath(DB_NAME).exists();
	}

	/**
	 * Copies your database from your local assets-folder to the database path
	 * of the application, from where it can be accessed and handled. This is
	 * done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException
	{
		AssetDatabase.copy(myContext, DB_NAME);
	}

	public SQLiteDatabase openDataBase() throws SQLException
	{
		// Open the database
		String myPath = myContext.getDatabasePath(DB_NAME).getPath();
		// The file is opened by path rather than through the helper. The handle is kept in the
		// static field so close() can release it.
		myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

		return myDB;
	}

	@Override
	public synchronized void close()
	{
		// Null when openDataBase was never called.
		if (myDB != null)
		{
			myDB.close();
		}
		super.close();
	}
	
	public boolean databaseExist() {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		return dbFile.exists();
	}
	
}
