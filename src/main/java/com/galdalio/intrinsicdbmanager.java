package com.galdalio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Copies the bundled intrinsic.db, the intrinsic drug resistance tables that DBHelper2 reads, from
 * the assets into the application's database folder. onCreate is empty, so this helper never
 * creates tables itself.
 */
public class intrinsicdbmanager extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME = "intrinsic.db";
	private static final int DATABASE_VERSION = 1;

	private Context myCtx;

	public static final String TAG = "intrinsicdbmanager";

	public intrinsicdbmanager(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myCtx = context;
	}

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
		if (!checkDataBase())
		{
			this.copyDataBase();
		}
	}

	/**
	* Check if the database already exist to avoid re-copying the file each time you open the application.
	* The databases folder is created on a first run, so that the copy can open its output file.
	* @return true if it exists, false if it doesn't
	*/
	boolean checkDataBase()
	{
		File dbFile = myCtx.getDatabasePath(DATABASE_NAME);
		if (dbFile.exists()) {
			return true;
		}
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

}
