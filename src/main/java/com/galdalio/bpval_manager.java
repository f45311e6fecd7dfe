/*
 * Makes the bundled bp_values_2018.db available on the device: createDateBase copies it from
 * assets through AssetDatabase when no file of that name exists, and openDataBase then opens it
 * read-write by path. onCreate and onUpgrade change nothing, so the schema comes from the copied
 * file.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class bpval_manager extends SQLiteOpenHelper {

	private static int DATABASE_VERSION = 1;
	private static String DATABASE_NAME = "bp_values_2018.db";

	private SQLiteDatabase mDb;

	private Context mCtx;

	public static final String TAG = "DataBaseHelper";

	public bpval_manager(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		this.mCtx = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		Log.w(TAG, "Upgrading DataBase from version " + oldVersion + " to "
				+ newVersion + ", Which will destroys all old datas");
		onCreate(db);
	}

	// Copies the bundled database from assets if it is not present yet.
	public void createDateBase() throws IOException {
		boolean dbExist = checkDataBase();

		if (!dbExist) {
			copyDataBase();
		}
	}

	/**
	 * Only checks that the file exists, so an existing file is never replaced by the asset.
	 */
	boolean checkDataBase() {
		File dbFile = mCtx.getDatabasePath(DATABASE_NAME);

		return dbFile.exists();

	}

	private void copyDataBase() throws IOException {
		AssetDatabase.copy(mCtx, DATABASE_NAME);
	}

	/**
	 * Without OPEN_CREATE, a missing file makes this throw, so createDateBase needs to have run
	 * first.
	 */
	public SQLiteDatabase openDataBase() throws SQLException {
		String myPath = mCtx.getDatabasePath(DATABASE_NAME).getPath();
		mDb = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
		return mDb;

	}

	/**
	 * Closes the handle from openDataBase as well as any handle the helper opened itself.
	 */
	@Override
	public synchronized void close() {
		if (mDb != null) {
			mDb.close();
		}
		super.close();
	}

	public boolean DataBaseExists() {
		File dbFile = mCtx.getDatabasePath(DATABASE_NAME);
		return dbFile.exists();

	}

}
