/*
 * Reads and edits drug interaction pairs in the Calc_DrugInter table and drug names in
 * Calc_DrugNames, both kept in one SQLite file. Each interaction row links two drug IDs under an
 * interid, and names are looked up separately in the names table. Open or ReadOpen must run first
 * to set mDb. The helper creates no tables, so both must already exist in the file. Callers own
 * every returned cursor.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DrugResultDBAdapterNew {

	// SQL Lite configuration
    public static final String Id = "_id";
	public static final String Col_interid = "interid";
    public static final String Col_drugaid = "drugaid";
    public static final String Col_drugbid = "drugbid";
    public static final String Col_drugid = "drugid";
    public static final String Col_drug_name = "drug_name";
    String passphrase="";
	private DataBaseHelper  mDbhelper;
	private SQLiteDatabase mDb;
	
	private final Context mCtx;
    private static final String DATABASE_NAME = "drug_inter_may19.db";
    private static final String DATABASE_TABLE1 = "Calc_DrugInter";

	private static final String DATABASE_TABLE2 = "Calc_DrugNames";
    private static final int DATABESE_VERSION = 1;
    private static final String TAG = "DrugResultDBAdapterNew";
    
    //Code related to Drug Table Starts here
    public Cursor fetchAllDrugs() throws SQLException{   
        // Names are upper-cased before DISTINCT, so "Aspirin" and "ASPIRIN" appear once as
        // ASPIRIN, sorted by that value.
        Cursor mCursor = mDb.rawQuery("select distinct upper(drug_name) collate nocase as drugname "+
        		"from "+DATABASE_TABLE2+" order by drugname", new String[] { });
    	
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		 return mCursor;   
    }
    
    //Fetch All drugs inter
    public Cursor fetchAllInters() throws SQLException{   
        // Returns every stored pair of drug IDs, unsorted.
        Cursor mCursor = mDb.rawQuery("select drugaid, drugbid from "+DATABASE_TABLE1,
        		new String[] { });
    	
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		 return mCursor;   
    }
    
    //Fetch Matching result
    public Cursor fetchDrugResult(String sessionid,String partname) throws SQLException{   
    	// Tests the pair in both orders, so IDs 3 and 7 also match a row stored as drugaid 7,
    	// drugbid 3; SQLite column names ignore case, so drugBid and drugAid name the same
    	// columns.
    	String selectQuery = "select interid from "+DATABASE_TABLE1+" where (drugaid=?"+
    			" and drugbid=?) or (drugBid=? and drugAid=?)";
        Cursor mCursor = mDb.rawQuery(selectQuery, new String[] { String.valueOf(sessionid), String.valueOf(partname),
        		String.valueOf(sessionid), String.valueOf(partname) });
    	

		 // Unlike the other reads, this cursor is not moved, so the caller must call moveToFirst
		 // or moveToNext before reading interid.
		 return mCursor;   
    }
    
    //Fetch Drugs details
    public Cursor fetchdrugdetailbydrugname(String rtid) throws SQLException {
    	// COLLATE NOCASE makes the name match ignore ASCII case, and every column of the names
    	// table is returned.
    	String selectQuery = "select * from "+DATABASE_TABLE2+ " where drug_name=? collate nocase";
		Cursor mCursor = mDb.rawQuery(selectQuery, new String[] { rtid});   
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		 return mCursor;    
    }
    
    //Fetch Drugs details
    public Cursor fetchdrugdetail(String rtid) throws SQLException {
		// Looks up the interaction table by interid, not by _id, and DISTINCT removes duplicate
		// rows.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE1, new String[] { Id,
				Col_interid, Col_drugaid, Col_drugbid }, Col_interid + " = ?", new String[] { String.valueOf(rtid) },
				null, null, null, null);   
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		 return mCursor;    
    }
    
    //Code related to Drug Table ends here 
	public DrugResultDBAdapterNew(Context ctx) {
	    this.mCtx = ctx;
	}
	
	/**
	 * Builds a new helper on each call, and close releases only the last one.
	 */
	public DrugResultDBAdapterNew Open() throws SQLException {
	    mDbhelper = new DataBaseHelper(mCtx);
	    mDb = mDbhelper.getWritableDatabase();
	    return this;
	}
	
	public DrugResultDBAdapterNew ReadOpen() throws SQLException {
	    mDbhelper = new DataBaseHelper(mCtx);
	    mDb = mDbhelper.getReadableDatabase();
	    return this;
	}
	
	public void close() {
	    // Throws NullPointerException if no open call ran first.
	    mDbhelper.close();
	}
	public boolean deleteDrugByID(String rowId) {
	    // The interid value is pasted straight into WHERE; returns true when one or more rows were
	    // deleted.
	    return mDb.delete(DATABASE_TABLE1, Col_interid + "=" + rowId, null) > 0;
	}
	
	private static class DataBaseHelper extends SQLiteOpenHelper  {
       DataBaseHelper(Context context) {
           super(context, DATABASE_NAME, null, DATABESE_VERSION);
       }
       
       /**
        * Empty, so a file without the two tables is not filled in; when the file reports version 0
        * the framework calls this and then marks it version 1.
        */
       @Override
       public void onCreate(SQLiteDatabase db) {
           
       }
       
       @Override
       public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
           Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                   + newVersion + ", which will destroy all old data"); 
           // Logs, then runs the empty onCreate, so stored rows remain.
           onCreate(db);
       }
   }

	public long insertdata(String interid, String drugaid, String drugbid) {
		   ContentValues initialValues = new ContentValues();
		   initialValues.put(Col_interid, interid);
	        initialValues.put(Col_drugaid, drugaid);
	        initialValues.put(Col_drugbid, drugbid);
	        // Returns the new row ID, or -1 when the insert fails.
	        return mDb.insert(DATABASE_TABLE1, null, initialValues);
	
	}

	public Cursor fetchAllNewsLetter() {
		return mDb.query(DATABASE_TABLE1, new String[] {
                Id, Col_interid, Col_drugaid, Col_drugbid}, null, null, null, null, null, null);
		}
	
	/**
	 * The limit "1" returns at most one row.
	 */
	public Cursor fetchAllFirstNewsLetter() {
		return mDb.query(DATABASE_TABLE1, new String[] {
                Id, Col_interid, Col_drugaid, Col_drugbid}, null, null, null, null, null, "1");
		}

	public boolean deleteAllNews() {
		return mDb.delete(DATABASE_TABLE1, null, null) > 0;
		
	}

	public boolean updateDrugs(String rowval, String interid,String drugaid, String drugbid) {
		ContentValues args = new ContentValues();
		args.put(Col_interid, interid);
        args.put(Col_drugaid, drugaid);
        args.put(Col_drugbid, drugbid);
      // Matches by _id and rewrites interid as well as both drug IDs.
      return mDb.update(DATABASE_TABLE1, args, Id + "=" + rowval, null) > 0;  
	}

	public boolean updateSyncDrugs(String interid, String drugaid, String drugbid) {
		ContentValues args = new ContentValues();
        args.put(Col_drugaid, drugaid);
        args.put(Col_drugbid, drugbid);
      // Matches by interid, and every row with that interid gets the new drug IDs.
      return mDb.update(DATABASE_TABLE1, args, Col_interid + "=" + interid, null) > 0;  
	}
}
