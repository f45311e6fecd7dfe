/*
 * Makes sure ped_blog.db exists on disk and opens it directly. createDataBase checks the app's
 * database path and, when no file is there, calls AssetDatabase.copy. openDataBase then opens that
 * path read-write and keeps the handle in a static field, which close releases.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.IOException;

public class BlogDBManager extends SQLiteOpenHelper {
	public static final String TAG = "DatabaseHelper";
	public static final int DB_Version = 1;
	private static String DB_NAME = "ped_blog.db";
	/**
	 * Static and shared by every instance, so close on any instance closes the last handle opened
	 * by any of them.
	 */
	private static SQLiteDatabase myDB;
	private final Context myContext;

	BlogDBManager(Context context) {
		super(context, DB_NAME, null, DB_Version);
		this.myContext = context;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", " + "which will destroy all old data");
		onCreate(db);

	}

	// Copies the bundled database from the assets on first use.
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			copyDataBase();
		}
	}

	private boolean checkDataBase() {
		return myContext.getDatabasePath(DB_NAME).exists();
	}

	private void copyDataBase() throws IOException {
		AssetDatabase.copy(myContext, DB_NAME);
	}

	/**
	 * Opens the path directly instead of through getWritableDatabase, so onCreate and onUpgrade
	 * never run here. Throws if the file is missing, so call createDataBase first.
	 */
	public SQLiteDatabase openDataBase() throws SQLException {
		String mPath = myContext.getDatabasePath(DB_NAME).getPath();
		myDB = SQLiteDatabase.openDatabase(mPath, null,
				SQLiteDatabase.OPEN_READWRITE);
		return myDB;
	}

	@Override
	public synchronized void close() {
		if (myDB != null) {
			myDB.close();
		}
		super.close();
	}

	public boolean databaseExist() {
		return myContext.getDatabasePath(DB_NAME).exists();
	}
}
