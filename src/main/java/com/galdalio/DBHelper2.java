/*
 * Reads organism and antimicrobial tables from the intrinsic.db file, which onCreate and onUpgrade
 * never build. The lookups chain together: a category from getAllCategories selects organism names
 * in getAllOrigins, an organism name gives its org_id through getORGId, and that id gives the
 * antimicrobial names linked to it in getAllNames. Each method opens a readable database, reads
 * the whole cursor, and closes both before returning.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHelper2 extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "intrinsic.db";
	public static final String TABLE1_NAME = "anti_drug_resis_cal";
	public static final String TABLE2_NAME = "assign_drug_resis_cal";
	public static final String TABLE3_NAME = "org_drug_resis_cal";
	/**
	 * sqlite_sequence is the table SQLite keeps for AUTOINCREMENT counters.
	 */
	public static final String TABLE4_NAME = "sqlite_sequence";
	public static final String COL_1 = "_id";
	public static final String COL_2 = "id";
	public static final String COL_3 = "antimicrobial_name";
	public static final String COL_4 = "_id";
	public static final String COL_5 = "res_id";
	public static final String COL_6 = "ant_id";
	public static final String COL_7 = "org_id";
	public static final String COL_8 = "org_id";
	public static final String COL_9 = "org_name";
	public static final String COL_10 = "category";

	public DBHelper2(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}


	public List<String> getAllCategories() {
		List<String> labelsAntiCat = new ArrayList<String>();
		
		// Adding placeholder as first item in array
		String category = "                 --Select Category--";
                // The space-padded placeholder takes index 0, ahead of the query rows.
                labelsAntiCat.add(category);
                labelsAntiCat.get(0).toUpperCase();
		
		// Select All Query
		String selectQuery = "SELECT DISTINCT category FROM " + TABLE3_NAME  + " WHERE category not in('Anaerobic Gram-Positive Bacilli','Staphylococci')";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		// Looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				labelsAntiCat.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		
		// Closing connection
		cursor.close();
		db.close();
		
		// Returning labels
		return labelsAntiCat;
	}
	
	public List<String> getAllOrigins(String category) {
		List<String> labels = new ArrayList<String>();
		
		// Select All Query
		String selectQuery = "SELECT org_id,org_name FROM " + TABLE3_NAME  + " WHERE category = ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(category) });
		
		// Looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				// Both columns are selected, but only org_name goes into the list, in query order.
				labels.add(cursor.getString(cursor.getColumnIndex(COL_9)));
			} while (cursor.moveToNext());
		}
		
		// Closing connection
		cursor.close();
		db.close();
		
		// Returning labels
		return labels;
	}

	public String getORGId(String Origin) {
		List<String> labels2 = new ArrayList<String>();
		String selectQuery = "SELECT org_id FROM " + TABLE3_NAME  + " WHERE org_name = ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Origin) });
		
		String originId = "";
		// If several rows share the name, the first row's id is returned. If none do, the empty
		// string is returned.
		if (cursor.moveToFirst()) {
			originId = cursor.getString(cursor.getColumnIndex(COL_7));
		}
		
		// Closing connection
		cursor.close();
		db.close();
		return originId;
	}
	
	public List<String> getAllNames(String orgId) {
		List<String> labelsAnti = new ArrayList<String>();
		
		// Select All Query
		String selectQuery = "select DISTINCT " + COL_3 + " from " + TABLE1_NAME + " where id in(select " + COL_6 + " from " + TABLE2_NAME + " where org_id=?)";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(orgId) });
		
		// Looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				labelsAnti.add(cursor.getString(cursor.getColumnIndex(COL_3)));
			} while (cursor.moveToNext());
		}
		
		// Closing connection
		cursor.close();
		db.close();
		
		// Returning labels
		return labelsAnti;
	}

}
