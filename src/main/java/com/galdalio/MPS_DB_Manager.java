package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Provides mps_calc.db by copying the prebuilt file from assets. onCreate is empty because the
 * schema and rows come with that file.
 */
public class MPS_DB_Manager extends SQLiteOpenHelper {
	public static final String TAG = "DataBaseHelper"; // Tag just for the LogCat window

	private static final String DATABASE_NAME = "mps_calc.db";// Database
														// name Database
														// must be in
														// assets folder
	private static final int DATABASE_VERSION = 1;// Database version

	private Context mCtx;
	private SQLiteDatabase mDB;

	public MPS_DB_Manager(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.mCtx = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(TAG,"Upgrading DataBase Version from " + oldVersion + " to "+ newVersion + " ,which will destroy all old datas");
		onCreate(db);
	}

	/** Copies the bundled database from assets if it is not on the device yet. */

	public void createDataBase() throws IOException {
		// Copies only when no file exists. An existing file is never replaced, even if the asset
		// differs.
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			copyDataBase();
		}
	}

	/** Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't */

	boolean checkDataBase() {
		// Checks only that the file exists, not its contents or version.
		File file = mCtx.getDatabasePath(DATABASE_NAME);
		return file.exists();
	}

	/** Copies your database from your local assets-folder to the database folder on the device.*/
	public void copyDataBase() throws IOException {
		AssetDatabase.copy(mCtx, DATABASE_NAME);
	}

	public SQLiteDatabase openDataBase() throws SQLException {
		// Open the database
		String myPath = mCtx.getDatabasePath(DATABASE_NAME).getPath();
		// Opens the file directly, outside the helper's version handling. mDB is kept so that
		// close() can release it.
		mDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
		return mDB;

	}

	@Override
	public synchronized void close() {
		// Closes the directly opened database first, then lets the helper close its own
		// connection.
		if (mDB != null)
			mDB.close();
		super.close();
	}
}
