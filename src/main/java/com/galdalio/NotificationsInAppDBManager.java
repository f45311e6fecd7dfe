package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Opens notify.db, copied once from the APK assets into the app's databases folder.
 */
public class NotificationsInAppDBManager extends SQLiteOpenHelper {
	public static final String TAG = "DatabaseHelper";
	public static final int DB_Version = 1;

	// DataBase name with extension
	private static String DB_NAME = "notify.db";

	/**
	 * Static, so close() on any instance closes whichever database openDataBase opened last.
	 */
	private static SQLiteDatabase myDB;
	private final Context myContext;

	NotificationsInAppDBManager(Context context) {
		super(context, DB_NAME, null, DB_Version);
		this.myContext = context;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newversion) {
		Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
				+ newversion + ", which will destroy all old data");
		onCreate(db);
	}

	/**
	 * Copies the bundled database from the assets if it is not present yet.
	 * */
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();

		// An existing file is never replaced, so a newer asset is not copied over a device copy
		// that is already there.
		if (!dbExist) {
			copyDataBase();
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		File checkdb = myContext.getDatabasePath(DB_NAME);

		return checkdb.exists();

	}

	/**
	 * Copies your database from your local assets-folder to the database
	 * folder, from where it can be accessed and handled. This is done by
	 * transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {
		AssetDatabase.copy(myContext, DB_NAME);
	}

	public SQLiteDatabase openDataBase() throws SQLException {
		// Open the database
		myDB = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		return myDB;
	}

	@Override
	public synchronized void close() {
		if (myDB != null)
			myDB.close();
		// Closes the database from openDataBase, then any the helper opened itself.
		super.close();
	}
	
	/**
	 * Checks getDatabasePath, like checkDataBase.
	 */
	public boolean databaseExist(){
		boolean Exists = false;
		File DatabaseFile = myContext.getDatabasePath(DB_NAME);
		Exists = DatabaseFile.exists();
		return Exists;
	}

}
