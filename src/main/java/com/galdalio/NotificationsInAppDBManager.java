package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		try {
			// Path of the target db
			String outFileName = myContext.getDatabasePath(DB_NAME).getPath();
			new File(outFileName).getParentFile().mkdirs();
			// Open the target db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);
			try {
				// transfer bytes from the inputfile to the outputfile
		
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream; a 3000-byte file is copied as 1024, 1024 and 952
				// bytes.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				// Close the streams
				myOutput.flush();
			} finally {
				myOutput.close();
			}
		} finally {
			myInput.close();
		}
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
