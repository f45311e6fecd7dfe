/*
 * Stores drug pairs and their interaction result text in the drug_result table of an on-device
 * SQLite file, and answers lookups over it. The constructor only keeps the Context. Open or
 * ReadOpen must run before any other method, because they create the helper and set mDb, and close
 * releases that helper. The helper's onCreate is empty, so the table must already exist in the
 * file. Read methods that call moveToFirst hand back a cursor already on its first row, and the
 * caller owns each cursor and must close it.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DrugResultDBAdapter {

	// SQL Lite configuration
    public static final String Id = "_id";
	public static final String Col_id = "id";
    public static final String Col_drugA = "drugA";
    public static final String Col_drugB = "drugB";
    public static final String Col_result = "result";
    
	private DataBaseHelper  mDbhelper;
	public SQLiteDatabase mDb;
	
	private final Context mCtx;
    private static final String DATABASE_NAME = "New_Drug_Result.db";
    private static final String DATABASE_TABLE = "drug_result";
    private static final int DATABESE_VERSION = 1;
    private static final String TAG = "DrugResultDBAdapter";
    
    //Code related to Drug Table Starts here
    public Cursor fetchAllDrugs() throws SQLException{   
        // UNION merges names from both columns and drops repeats, so a drug found as drugA in one
        // row and as drugB in another is listed once, sorted by the no-case name.
        Cursor mCursor = mDb.rawQuery("select distinct drugA collate nocase as drugname "+
        		" from drug_result union select distinct drugB collate nocase as drugname "+
        		"from drug_result order by drugname", new String[] { });
    	
		// moveToFirst places the cursor on row one so callers can read at once; on an empty result
		// it returns false and the cursor has no current row, so check getCount first.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		 return mCursor;   
    }
    
    //Fetch Matching result
    public Cursor fetchDrugResult(String sessionid,String partname) throws SQLException{   
    	// Matches the pair in either order with case ignored:
    	// fetchDrugResult("aspirin","warfarin") finds a row stored as drugA "Warfarin", drugB
    	// "Aspirin" through the second branch, and UNION drops a repeated result string.
    	String selectQuery = "select result from drug_result where upper(drugA)=?"+
    			" and upper(drugB)=? union select result from drug_result where "+
    			"upper(drugB)=? and upper(drugA)=?";
        Cursor mCursor = mDb.rawQuery(selectQuery, new String[] { sessionid.toUpperCase(), partname.toUpperCase(),
        		sessionid.toUpperCase(), partname.toUpperCase() });
    	
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		 return mCursor;   
    }
    
    //Fetch interactions among the given drug list
    public Cursor fetchDrugInter(String drugids) throws SQLException{
    	// drugids is pasted into both IN lists as raw SQL, so it must already be a comma-separated
    	// list of quoted names such as 'A','B'; only rows whose two drugs are both in that list
    	// come back.
    	String selectQuery = "select drugA, drugB, result from drug_result where upper(drugA) in("+drugids.toUpperCase()+") and upper(drugB) in("+drugids.toUpperCase()+")";
	    Cursor mCursor = mDb.rawQuery(selectQuery, new String[] { });  	
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		 return mCursor;   
     }
    
    //Fetch Drugs details
    public Cursor fetchdrugdetail(String rtid) throws SQLException {
		// Filters on the id column, not the _id row key, and DISTINCT removes duplicate rows.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] { Id,
				Col_id, Col_drugA, Col_drugB, Col_result }, Col_id + " = ?", new String[] { String.valueOf(rtid) },
				null, null, null, null);   
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		 return mCursor;    
    }

    
    //Code related to Drug Table ends here 
	public DrugResultDBAdapter(Context ctx) {
	    this.mCtx = ctx;
	}
	
	/**
	 * Each call builds a new helper, and close releases only the last one built.
	 */
	public DrugResultDBAdapter Open() throws SQLException {
	    mDbhelper = new DataBaseHelper(mCtx);
	    mDb = mDbhelper.getWritableDatabase();
	    return this;
	}
	
	public DrugResultDBAdapter ReadOpen() throws SQLException {
	    mDbhelper = new DataBaseHelper(mCtx);
	    mDb = mDbhelper.getReadableDatabase();
	    return this;
	}
	
	/**
	 * Throws NullPointerException if neither Open nor ReadOpen ran first.
	 */
	public void close() {
	    mDbhelper.close();
	}
	public boolean deleteDrugByID(String rowId) {
	    // rowId is pasted into the WHERE clause against the id column; returns true when at least
	    // one row was removed.
	    return mDb.delete(DATABASE_TABLE, Col_id + "=" + rowId, null) > 0;
	}
	
	private static class DataBaseHelper extends SQLiteOpenHelper  {
       DataBaseHelper(Context context) {
           super(context, DATABASE_NAME, null, DATABESE_VERSION);
       }
       
       /**
        * Left empty so any table already in the file is kept; when the file reports version 0 the
        * framework calls this and then marks it version 1.
        */
       @Override
       public void onCreate(SQLiteDatabase db) {
           
       }
       
       @Override
       public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
           // Only logs and runs the empty onCreate, so existing rows are kept.
           Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                   + newVersion + ", which will destroy all old data"); 
           onCreate(db);
       }
   }

	public long insertdata(String id,String drugA, String drugB, String result) {
		   ContentValues initialValues = new ContentValues();
	        initialValues.put(Col_id, id);
	        initialValues.put(Col_drugA, drugA);
	        initialValues.put(Col_drugB, drugB);
	        initialValues.put(Col_result, result);
	        // Returns the new row ID, or -1 if the insert fails.
	        return mDb.insert(DATABASE_TABLE, null, initialValues);
	
	}

	public Cursor fetchAllNewsLetter() {
		return mDb.query(DATABASE_TABLE, new String[] {
                Id, Col_id, Col_drugA, Col_drugB, Col_result}, null, null, null, null, null, null);
		}
	
	/**
	 * The limit "1" returns at most one row, enough to tell through getCount whether the table
	 * holds data.
	 */
	public Cursor CHKDBfetchAllNewsLetter() {
		return mDb.query(DATABASE_TABLE, new String[] {
                Id, Col_id, Col_drugA, Col_drugB, Col_result}, null, null, null, null, null, "1");
		}

	public boolean deleteAllNews() {
		// Returns true only if the table held rows.
		return mDb.delete(DATABASE_TABLE, null, null) > 0;
		
	}

	public boolean updateDrugs(String rowval, String id,String drugA, String drugB, String result) {
		ContentValues args = new ContentValues();
        args.put(Col_id, id);
        args.put(Col_drugA, drugA);
        args.put(Col_drugB, drugB);
        args.put(Col_result, result);
      // Finds the row by its _id key and overwrites all four columns, id included.
      return mDb.update(DATABASE_TABLE, args, Id + "=" + rowval, null) > 0;  
	}

	public boolean updateSyncDrugs(String id, String drugA, String drugB,
			String result) {
		ContentValues args = new ContentValues();
        args.put(Col_drugA, drugA);
        args.put(Col_drugB, drugB);
        args.put(Col_result, result);
      // Finds rows by the id column and leaves id unchanged; every row sharing that id gets the
      // new values.
      return mDb.update(DATABASE_TABLE, args, Col_id + "=" + id, null) > 0;  
	}
}
