/*
 * Makes sure the ped_promo.db file exists in the app's databases directory, copying it with
 * AssetDatabase.copy only when it is absent, and can open that file read-write outside the
 * helper's own connection handling.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PromoDBManager extends SQLiteOpenHelper {

	public static final String TAG = "DatabaseHelper";
	public static final int DB_Version = 1;

	private static String DB_NAME = "ped_promo.db";

	/**
	 * Static, so every instance shares the connection from the latest openDataBase call.
	 */
	private static SQLiteDatabase myDB;
	private final Context myContext;

	PromoDBManager(Context context) {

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
	 * An existing file is never copied over, so rows written through PromoDBAdapter survive later
	 * calls.
	 */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (!dbExist) {
			copyDataBase();

		}

	}

	private boolean checkDataBase() {
		File dbFile  = myContext.getDatabasePath(DB_NAME);
	    return dbFile.exists();

	}

	/**
	 * The databases folder is created first, or FileOutputStream throws FileNotFoundException,
	 * an IOException.
	 */
	private void copyDataBase() throws IOException {
		AssetDatabase.copy(myContext, DB_NAME);
	}

	public SQLiteDatabase openDataBase() throws SQLException {
		myDB = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);

		return myDB;
	}

	/**
	 * Closes that shared connection, if one was opened, before the helper's own.
	 */
	@Override
	public synchronized void close() {

		if (myDB != null)
			myDB.close();
		super.close();

	}

	/**
	 * Same file check as checkDataBase, made public.
	 */
	public boolean databaseExist() {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		return dbFile.exists();
	}
}
