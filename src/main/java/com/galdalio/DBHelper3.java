/*
 * Reads drug and food interaction text from the FoodInterCalc table in an existing
 * FoodInteraction.db file; no schema is created or upgraded here. getAllCategories lists each drug
 * name once behind a padded placeholder. getResult returns the distinct interaction details stored
 * for one exact drug name, so a name picked from the first list can be passed to the second.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHelper3 extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "FoodInteraction.db";
	public static final String TABLE1_NAME = "FoodInterCalc";
	public static final String COL_1 = "interid";
	public static final String COL_2 = "drug_name";
	public static final String COL_3 = "interdetail";

	public DBHelper3(Context context) {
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
                labelsAntiCat.add(category);
                labelsAntiCat.get(0).toUpperCase();
		
		// Select All Query
		String selectQuery = "SELECT DISTINCT drug_name FROM " + TABLE1_NAME;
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
	
	public List<String> getResult(String Category) {
		List<String> labels = new ArrayList<String>();
		
		// Select All Query
		String selectQuery = "select DISTINCT interdetail from FoodInterCalc where drug_name =?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Category) });
		
		// Looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(cursor.getColumnIndex(COL_3)));
			} while (cursor.moveToNext());
		}
		
		// Closing connection
		cursor.close();
		db.close();
		
		// Returning labels
		return labels;
	}

}
