package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Opens my_profile.db, the same file ProfilePreviousDBAdapter uses, and seeds it from the copy in
 * assets. onCreate is empty, so the tables come only from that asset.
 */
public class ProfilePreviousManager extends SQLiteOpenHelper {

	public static final String TAG = "DatabaseHelper";

	public static final int DB_Version = 1;

	private static String DB_NAME = "my_profile.db";
	/**
	 * Static, so all instances share it. close() on any instance closes the database last returned
	 * by openDataBase.
	 */
	private static SQLiteDatabase myDB;
	private final Context myContext;
	
	ProfilePreviousManager(Context context) {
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

	/**
	 * Copies the bundled database from the assets folder if it doesn't exist yet
	 * */
	public void createDataBase() throws IOException {
		// Copies only when no file exists. Run this before anything calls getWritableDatabase on
		// this name, because that creates an empty file and the copy would then be skipped.
		if (!checkDataBase()) {
			copyDataBase();
		}
	}

	/** Check if the database already exists to avoid re-copying the file each time **/
	private boolean checkDataBase() {
		return myContext.getDatabasePath(DB_NAME).exists();
	}

	/** Copy the database from the local assets-folder to the system folder, from where it can be accessed and handled. This is done by a transfering bytestream. **/
	private void copyDataBase() throws IOException {
		AssetDatabase.copy(myContext, DB_NAME);
	}

	/** Opens the Database **/
	public SQLiteDatabase openDataBase() throws SQLException {
		String myPath = myContext.getDatabasePath(DB_NAME).getPath();
		// No create flag is passed, so this fails when the file is missing instead of
		// making an empty one.
		myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		return myDB;
	}

	@Override
	public synchronized void close() {
		if (myDB != null)
			myDB.close();
		super.close();
	}

	/**
	 * Checks Context.getDatabasePath, like checkDataBase.
	 */
	public boolean databaseExist() {
		String myPath = myContext.getDatabasePath(DB_NAME).getPath();
		File f = new File(myPath);
		if (f.exists()) {
			return true;
		} else {
			return false;
		}
	}
	
}
