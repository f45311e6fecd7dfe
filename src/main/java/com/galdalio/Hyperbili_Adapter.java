/*
 * Reads rows from the table hyperbili_nomogram_val in the database file hyperbili.db through a
 * nested SQLiteOpenHelper. A caller first calls Open or ReadOpen, which builds the helper and
 * stores the database handle, then one of the two query methods, then Close. The helper creates no
 * tables, so the file must already contain the table.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Hyperbili_Adapter {
	
	// DB name
	 private static final String DATABASE_NAME = "hyperbili.db";
	 
	// Table name
	 private static final String TABLE_HYPERBILI = "hyperbili_nomogram_val";
	 
	// Context of application who uses us.
	    private final Context mCtx;
	    
		public static final String TAG = "DataBase_Adapter";
		private static final int DATABASE_VERSION = 1;
		private DataBaseHelper mDBhelper;
		private SQLiteDatabase mDB;
		
		public Hyperbili_Adapter(Context ctx) {
			this.mCtx = ctx;
		} 
		
		public Hyperbili_Adapter Open() throws SQLException {
			mDBhelper = new DataBaseHelper(mCtx);
			mDB = mDBhelper.getWritableDatabase();
			return this;
		 }
		
		public Hyperbili_Adapter ReadOpen() throws SQLException {
			mDBhelper = new DataBaseHelper(mCtx);
			mDB = mDBhelper.getReadableDatabase();
			return this;
		}
		
		/**
		 * Needs Open or ReadOpen first; before either runs, mDBhelper is null.
		 */
		public void Close() {
			mDBhelper.close();
		}
		
		// Table Columns Names
		 public static final String ID = "id";
		 public static final String AGE = "age";
		 public static final String LOW_SERUM = "low_serum";
		 public static final String MEDIUM_SERUM = "med_serum";
		 public static final String HIGH_SERUM = "high_serum";
		 
		
		public Cursor fetchallhyperbilidetails() {
			return mDB.query(TABLE_HYPERBILI, new String[] { ID, AGE, LOW_SERUM, MEDIUM_SERUM, HIGH_SERUM },
		            null,
		            null, null,
		            null, null);
			}
		
		/**
		 * Rows are sorted by age, largest first, and the cursor is moved to the first row. The
		 * current row is therefore the largest age not above the argument. When no row matches,
		 * moveToFirst returns false and the cursor holds no row.
		 */
		public Cursor serumdetails(String age) {
			String countQuery = "SELECT age,low_serum,med_serum,high_serum FROM "+TABLE_HYPERBILI+" WHERE age <=? order by age desc";
			Cursor cursor = mDB.rawQuery(countQuery, new String[] { String.valueOf(age) });
	        if (cursor!=null) {
	                    cursor.moveToFirst();
	            }
	         return cursor;
			}
		
		
		/**
		 * onCreate is empty and onUpgrade only logs and calls it, so neither one creates or
		 * changes a table.
		 */
		public static class DataBaseHelper extends SQLiteOpenHelper{
			public DataBaseHelper(Context context) {
				super(context, DATABASE_NAME, null, DATABASE_VERSION);
				
			}
			
			@Override
			public void onCreate(SQLiteDatabase db) {
				
			}
			

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				Log.w(TAG, "Upgrading DataBase Version from " + oldVersion + " to "
	                     + newVersion + " ,which will destroy all old datas");
				onCreate(db);
				
			}
			
			
		}

}
