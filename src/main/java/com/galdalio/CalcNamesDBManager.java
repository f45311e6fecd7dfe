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
 * Copies the bundled database out of the assets and opens it directly by path. The
 * SQLiteOpenHelper callbacks do nothing.
 */
public class CalcNamesDBManager extends SQLiteOpenHelper {
	
	public static final String TAG = "DatabaseHelper"; // Tag just for the
	// LogCat window
	/**
	 * Must match the asset file name and DATABASE_NAME in CalcNamesDBAdapter.
	 */
	private static String DB_NAME = "calc_names_jul23.db"; // Database name
	
	public static final int DB_Version = 1;
	/**
	 * Static, so it is shared by every instance. close() on any instance closes it for all.
	 */
	private static SQLiteDatabase myDB;
	private final Context myContext;
	
	
	CalcNamesDBManager(Context context) {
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
	 * Copies the bundled database from the assets if it isn't on the device
	 * yet.
	 * */
	public void createDataBase() throws IOException {
		// Only the file's existence is checked. Any existing file, even one left by an interrupted
		// copy, skips the copy.
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			copyDataBase();
		}//end if
	}// end createDataBase()

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		return dbFile.exists();
	}// end checkDataBase()

	/**
	 * Copies your database from your local assets-folder to the databases
	 * folder, from where it can be accessed and handled. This is done by
	 * transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		// Path of the db on the device
		File outFile = myContext.getDatabasePath(DB_NAME);
		String outFileName = outFile.getPath();
		File outDir = outFile.getParentFile();
		if (outDir != null) {
			outDir.mkdirs();
		}
		OutputStream myOutput = null;
		boolean copied = false;
		try {
			// Open the target file as the output stream
			myOutput = new FileOutputStream(outFileName);
			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			// read returns -1 at end of stream, and the data is copied in 1024-byte chunks.
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}//end while
			// Close the streams
			myOutput.flush();
			myOutput.close();
			copied = true;
		} finally {
			if (!copied) {
				if (myOutput != null) {
					try {
						myOutput.close();
					} catch (IOException e) {
						Log.w(TAG, "Could not close database output", e);
					}
				}
				outFile.delete();
			}
			myInput.close();
		}

	}//end copyDatabase()

	public SQLiteDatabase openDataBase() throws SQLException {
		// Open the database
		String myPath = myContext.getDatabasePath(DB_NAME).getPath();
		// Opened without the helper, so onCreate, onUpgrade and the version number are not
		// applied.
		myDB = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
		
		return myDB;
	}//end openDatabase()

	@Override
	public synchronized void close() {
		if (myDB != null)
			myDB.close();
		super.close();
	}//end close()

	public boolean databaseExist() {
	  boolean mres = false;
	  
	  // Checks the same file as checkDataBase does.
	  File databasefile = myContext.getDatabasePath(DB_NAME);
	  mres = databasefile.exists() ;
	return mres;	
	}//end fuction
	
}//end class
