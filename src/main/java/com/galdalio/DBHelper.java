/*
 * Reads the convention_to_si table of an existing database file, which lists analytes with their
 * conventional and SI ranges, units and conversion factor. getAllAnalytes builds a pick list with
 * a placeholder first. Each other getter looks up one analyte by exact name and returns one column
 * from the first matching row, or an empty string when nothing matches. onCreate and onUpgrade do
 * nothing, so the table must already exist in the file at version 1.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

	// Table and column names
	public static final String DATABASE_NAME = "convention_to_si.db";
	public static final String TABLE_NAME = "convention_to_si";
	public static final String COL_1 = "analyte";
	public static final String COL_2 = "speciman";
	public static final String COL_3 = "ref_range";
	public static final String COL_4 = "conv_unit";
	public static final String COL_5 = "conv_factor";
	public static final String COL_6 = "range_si_unit";
	public static final String COL_7 = "si_unit";

	// Constructor and methods
	public DBHelper(Context context) {
		// Version 1 with no cursor factory. No schema is created or migrated here.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// All analytes, preceded by a placeholder entry
	public List<String> getAllAnalytes() {
		List<String> labelsAnalytes = new ArrayList<String>();
		// Adding placeholder as first item in array
		String analyte = "--Select Analyte--";
		// The placeholder sits at index 0, so row n of the query appears at list index n + 1.
		labelsAnalytes.add(analyte);

		String selectQuery = "SELECT analyte FROM " + TABLE_NAME;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				labelsAnalytes.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}

		cursor.close();
		// This method closes the database after reading. The single-value getters below close only
		// their cursors.
		db.close();
		return labelsAnalytes;
	}

	public String GetUnit2ByAnalyte(String analyte) {
		SQLiteDatabase db = this.getReadableDatabase();
		String unit2 = new String();
		// The analyte is bound as a parameter rather than spliced into the SQL, and only si_unit
		// is read back.
		Cursor cursor = db.query(TABLE_NAME, new String[] {COL_1, COL_7}, COL_1
				+ "=?", new String[] { String.valueOf(analyte) }, null, null,
				null, null);

		// On a fresh cursor, moveToNext lands on the first row, so only the first match is used.
		// With no match, the empty string is returned.
		if (cursor.moveToNext()) {
			unit2 = cursor.getString(cursor.getColumnIndex(COL_7));
		}
		cursor.close();
		return unit2;
	}

	public String GetHintByAnalyte(String analyte) {
		SQLiteDatabase db = this.getReadableDatabase();
		String hint = new String();
		Cursor cursor = db.query(TABLE_NAME, new String[] {COL_1, COL_3}, COL_1 +
				"=?", new String[] { String.valueOf(analyte) }, null, null, null, null);

		if (cursor.moveToNext()) {
			hint = cursor.getString(cursor.getColumnIndex(COL_3));
		}
		cursor.close();
		return hint;

	}

	public String GetHint2ByAnalyte(String analyte) {
		SQLiteDatabase db = this.getReadableDatabase();
		String hint2 = new String();
		Cursor cursor = db.query(TABLE_NAME, new String[] {COL_1, COL_6}, COL_1
				+ "=?", new String[] { String.valueOf(analyte) }, null, null, null, null);

		if (cursor.moveToNext()) {
			hint2 = cursor.getString(cursor.getColumnIndex(COL_6));
		}
		cursor.close();
		return hint2;
	}

	public String GetUnitByAnalyte(String analyte) {
		SQLiteDatabase db = this.getReadableDatabase();
		String unit = new String();
		Cursor cursor = db.query(TABLE_NAME, new String[] {COL_1, COL_4}, COL_1
				+ "=?", new String[] { String.valueOf(analyte) }, null, null,
				null, null);

		if (cursor.moveToNext()) {
			unit = cursor.getString(cursor.getColumnIndex(COL_4));
		}
		cursor.close();
		return unit;
	}

	/**
	 * The factor comes back as the stored text, not as a number.
	 */
	public String GetConFact(String analyte) {
		SQLiteDatabase db = this.getReadableDatabase();
		String conFactor = new String();
		Cursor cursor = db.query(TABLE_NAME, new String[] {COL_1, COL_5}, COL_1
				+ "=?", new String[] { String.valueOf(analyte) }, null, null,
				null, null);

		if (cursor.moveToNext()) {
			conFactor = cursor.getString(cursor.getColumnIndex(COL_5));
		}
		cursor.close();
		return conFactor;
	}

}
