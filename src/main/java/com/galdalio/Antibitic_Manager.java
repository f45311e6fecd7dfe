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
 * Installs the bundled dosage database from the assets on first use. It uses the same file name as
 * the helper in Antibiotic_Adapter.
 */
public class Antibitic_Manager extends SQLiteOpenHelper
{
	public static final String TAG = "DataBase_Helper";

	private static final String DATABASE_NAME = "antimicrobial_dosages.db";
	private static final int DATABASE_VERSION = 1;

	private SQLiteDatabase myDB; 
	private Context myCtx;
	/**
	 * Constructor Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public Antibitic_Manager(Context context) {

		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myCtx = context;
	}	

	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(TAG, "Upgrading DataBase Version from " + oldVersion+ " to "+ newVersion + " ,which will destroy all old datas");
		onCreate(db);
	}
	public void createDataBase() throws IOException
	{
		// The check and the copy both use getDatabasePath. Both must name the
		// same file, or the copy runs on every start.
		boolean dbExist = checkDataBase();

		// copy the bundled database only if none exists yet
		if(!dbExist)
		{
			myCtx.getDatabasePath(DATABASE_NAME).getParentFile().mkdirs();
			this.copyDataBase();

		}

	}


	boolean checkDataBase()
	{	
		File dbFile = myCtx.getDatabasePath(DATABASE_NAME);
		return dbFile.exists();

	}
	/**
	 * Copies the file in 1024-byte chunks until read returns no bytes. Only the bytes actually
	 * read are written, so a short final chunk adds no padding. The databases directory is
	 * created first if it is missing.
	 */
	public void copyDataBase() throws IOException
	{
		AssetDatabase.copy(myCtx, DATABASE_NAME);
	}

	public SQLiteDatabase openDataBase() throws SQLException
	{ 
		//Open the database
		String myPath = myCtx.getDatabasePath(DATABASE_NAME).getPath();
		// The handle is kept in myDB so that close() also closes it.
		myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		return myDB;
	}

	@Override
	public synchronized void  close() 
	{

		// Closes the directly opened database first, then whatever the helper opened.
		if(myDB != null)
			myDB.close();
		super.close();
	}
}
