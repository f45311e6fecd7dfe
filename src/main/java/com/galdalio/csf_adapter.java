/*
 * Reads rows of the csf table from the SQLite file csf.db, either all of them or those matching
 * one component value. Callers open it with Open or ReadOpen, query through the fetch methods,
 * then call Close. The helper's onCreate and onUpgrade create nothing, so the table must already
 * exist in the file; csf_manager's copy step uses the same file name.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class csf_adapter
{
	/**
	 * Same file name as csf_manager, so both classes open the same database file.
	 */
	private static final String DATABASE_NAME = "csf.db"; 
	private static final String DATABASE_TABLE = "csf";
	private static final int DATABASE_VERSION = 1;
	private DataBaseHelper mDbhelper;
	private SQLiteDatabase mDb;
	private static final String TAG = "csf_adapter";
	/**
	 * These column names must match the columns of the shipped table exactly, or the queries below
	 * throw.
	 */
	public static final String ID = "id";
	public static final String COMONENT = "comonent";  
	public static final String PRETERM = "preterm_newborn"; 
	public static final String FULLTERM_1_7 = "full_term_1_7_days";
	public static final String FULLTERM_8_30 = "full_term_8_30_days";
	public static final String MONTHS_1_3 = "months_1_3";
	public static final String MONTHS_4_YEAR_16 = "months_4_years_16";
	public static final String ADULTS = "adult";
	


	private final Context mCtx;

	private static class DataBaseHelper extends SQLiteOpenHelper
	{
		public DataBaseHelper(Context context)
		{    

			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase database)
		{
		}

		@Override
		public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) 
		{
			Log.w(TAG, "Upgarging DataBase from version "+oldVersion + "to"+newVersion+" , Which will destroy all old datas");	
			onCreate(database);
		}
	}
	public csf_adapter(Context ctx){
		this.mCtx = ctx;

	}

	public  csf_adapter Open()throws SQLException
	{

		mDbhelper = new DataBaseHelper(mCtx);
		// Either open method must run before a fetch, because mDb stays null until one of them
		// assigns it.
		mDb = mDbhelper.getWritableDatabase();
		return this;


	}

	public csf_adapter ReadOpen() throws SQLException
	{
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();
		return this;
	}


	public void Close()
	{
		// Closing the helper closes mDb, so callers should finish reading any cursor before this
		// call.
		mDbhelper.close();
	}


	/**
	 * Returns every row with all eight columns, unfiltered and unsorted; the caller owns the
	 * cursor and should close it.
	 */
	public Cursor fetchallcsfdetails()
	{
		return mDb.query(DATABASE_TABLE, 
				new String[] {ID,
				COMONENT,PRETERM,FULLTERM_1_7,FULLTERM_8_30,
				MONTHS_1_3,MONTHS_4_YEAR_16,ADULTS
				},
				null, 
				null,
				null,
				null,
				null);
	}
	
	
	/**
	 * The component is bound to the ? placeholder rather than joined into the SQL; no match gives
	 * an empty cursor.
	 */
	public Cursor fetchallcomonentdetails(String comonent)
	{
		return mDb.query(DATABASE_TABLE, 
				new String[] {ID,
				COMONENT,PRETERM,FULLTERM_1_7,FULLTERM_8_30,
				MONTHS_1_3,MONTHS_4_YEAR_16,ADULTS
						},
				COMONENT+"=?", 
				new String[] {comonent},
				null,
				null,
				null);
	}

}
