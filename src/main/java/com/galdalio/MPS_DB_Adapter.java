/*
 * Opens the mps_calc.db database through a SQLiteOpenHelper and queries mps_tbl, where each row
 * holds a chkid, a mainf value and seven type columns. A caller builds the adapter with a Context,
 * calls Open or ReadOpen, runs fetchallmpsdetails or mpsdetails, and then calls Close. Both query
 * methods use the mDB field set by the open call, so they fail before it.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MPS_DB_Adapter {

	public static final String TAG="MPS_DB_Adapter";
	/**
	 * This is the same file name that MPS_DB_Manager copies from assets. The helper here creates
	 * no tables, so the file must already contain mps_tbl.
	 */
	private static final String DATABASE_NAME="mps_calc.db";
	private static final String TABLE_Theruptic_drug_index="mps_tbl"; 
	
	private static final int DATABASE_VERSION=1;

	public static final String ID = "_id";
	
	public static final String chkid = "chkid";
	public static final String mainf = "mainf";
	
	public static final String ih = "ih";
	public static final String is = "is";
	public static final String ii = "ii";
	public static final String iii = "iii";
	public static final String iv = "iv";
	public static final String vi = "vi";
	public static final String vii = "vii";
	
	
	private final Context mCtx;
	private DataBaseHelper mDBhelper;
	private SQLiteDatabase mDB;

	
	public MPS_DB_Adapter(Context ctx) {
		this.mCtx = ctx;
	}

	public MPS_DB_Adapter Open() throws SQLException {

		mDBhelper = new DataBaseHelper(mCtx);
		mDB = mDBhelper.getWritableDatabase();
		return this;
	}
	
	public MPS_DB_Adapter ReadOpen() throws SQLException {

		mDBhelper = new DataBaseHelper(mCtx);
		mDB = mDBhelper.getReadableDatabase();
		return this;
	}
	
	
	/**
	 * Closing the helper also closes the database it returned, so the adapter must be opened again
	 * before any further query.
	 */
	public void Close() {
		mDBhelper.close();
	}

	public Cursor fetchallmpsdetails()
	{	
		return mDB.query(TABLE_Theruptic_drug_index, new String[]{ ID,chkid,mainf,ih,is,ii,iii,iv,vi,vii},null, null, null, null, null);		
	}
	
	// idtoget is a comma-separated list of chkid values
	public Cursor mpsdetails(String idtoget) {

		// is is bracket-quoted because IS is an SQL keyword. The SELECT order fixes the column
		// indexes 3 to 9 that calculateResult reads, and the cursor is moved to its first row
		// before it is returned.
		Cursor mCursor =
				mDB.rawQuery("SELECT _id, chkid, mainf,ih, [is], ii, iii, iv, vi, vii" + " FROM mps_tbl WHERE chkid in("+idtoget+")", new String[]{});
		
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
		

	}
	
	
	
	
	
	public static class DataBaseHelper extends SQLiteOpenHelper {
	     public DataBaseHelper(Context context){ 
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
			
        }

		/**
		 * Runs no statements, so a database file created here has no mps_tbl; onUpgrade logs and
		 * then calls this same empty method.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        	Log.w(TAG, "Upgrading DataBase Version from "+oldVersion+" to "+newVersion+" ,which will destroy all old datas");
        	onCreate(db);
        }
		
		
	}
	
}
