/*
 * Gives read access to the drug table in the SQLite file "pic_calc.db". A caller opens it with
 * Open or ReadOpen, runs the fetch methods, then calls Close. The fetch methods use the database
 * handle that those open methods set, so they must come after one of them. The helper creates no
 * tables, so the data must already be in the file. The queries narrow step by step: from distinct
 * drug names, to one drug's concentrations and units, to the unit, dose range, formula and notes
 * for one drug at one concentration.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class PIC_Adapter {

	private static final int DATABASE_VERSION = 1;
	private DataBaseHelper myDBhelper;
	private SQLiteDatabase myDB;
	private final Context myCtx;
	private static final String DATABASE_NAME = "pic_calc.db";
	private static final String DATABASE_TABLE = "pic_calc";
	public static final String ID = "_id";
	public static final String calc_id = "calc_id";
	public static final String drug_name = "drug_name";
	public static final String drug_unit = "drug_unit";
	public static final String drug_range_min = "drug_range_min";
	public static final String drug_range_max = "drug_range_max";
	public static final String forumla = "forumla";
	public static final String concentration = "concentration";
	public static final String notes = "notes";
	
	public static final String TAG = "PIC_Adapter";

	public PIC_Adapter(Context ctx) {
		this.myCtx = ctx;
	}

	public PIC_Adapter Open() throws SQLException {
		myDBhelper = new DataBaseHelper(myCtx);
		myDB = myDBhelper.getWritableDatabase();
		return this;
	}

	public PIC_Adapter ReadOpen() throws SQLException {
		myDBhelper = new DataBaseHelper(myCtx);
		myDB = myDBhelper.getReadableDatabase();
		return this;
	}

	public void Close() {
		myDBhelper.close();
	}

	public static class DataBaseHelper extends SQLiteOpenHelper {

		public DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		

		@Override
		public void onCreate(SQLiteDatabase db) {
			
		}

		/**
		 * Runs only when DATABASE_VERSION is higher than the stored version. It logs the change
		 * and calls the empty onCreate, so existing rows stay.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading DataBase Version from " + oldVersion + " to "
					+ newVersion + " ," + "which will destroy all old datas");
			
			onCreate(db);
		}
	}


	public Cursor fetchallrecords()
	{
		// A distinct query grouped by the concentration column, so one row comes back per
		// concentration value. Unlike the other fetch methods, the cursor is not moved to its
		// first row.
		return myDB.query(true, DATABASE_TABLE, new String[] { ID,calc_id,drug_name,drug_unit,drug_range_min,drug_range_max,forumla,concentration,notes}, null, null, concentration, null, null, null);
	}
	public Cursor fetchalldrugnames()
	{
		// SQLite table names ignore case, so PIC_Calc is the same table as DATABASE_TABLE. On an
		// empty result, moveToFirst fails and the cursor stays before its first row, so callers
		// check getCount.
		Cursor mCursor = myDB.rawQuery("SELECT distinct drug_name FROM PIC_Calc order by drug_name" , new String[] {} );
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	public Cursor fetchconcentrate(String drugname)
	{
		// A null drugname becomes the text "null" through String.valueOf, and is matched as that
		// text.
		Cursor mCursor = myDB.rawQuery("SELECT distinct concentration, drug_unit FROM PIC_Calc where drug_name=? order by concentration" , new String[] { String.valueOf(drugname) } );
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	public Cursor fetchrangeformula(String drugname,String concentration)
	{
		// Columns come back in the order unit, min, max, formula, notes, at indexes 0 to 4.
		Cursor mCursor = myDB.rawQuery("SELECT drug_unit, drug_range_min, drug_range_max, forumla, notes FROM PIC_Calc where drug_name=? and concentration=? order by concentration" , new String[] { String.valueOf(drugname), String.valueOf(concentration) } );
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
}
