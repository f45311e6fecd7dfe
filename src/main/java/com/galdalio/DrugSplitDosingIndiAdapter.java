/*
 * Reads and edits two per-drug tables in one SQLite file. Split dosing rows hold three split
 * values per dosing_id, and indication rows hold one text per ind_id, both tied to a drug by
 * drug_id. Open or ReadOpen must run before any query so that mDb is set. The helper creates no
 * tables, so they must already exist in the file, which DrugSplitDosingIndiDBManager also uses
 * under the same name. Returned cursors are not positioned and belong to the caller.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DrugSplitDosingIndiAdapter {

	// SQL Lite configuration
    public static final String PKId = "_id";
	public static final String Col_dosingid = "dosing_id";
	public static final String Col_ind_id = "ind_id";
	public static final String Col_drugid = "drug_id";
    public static final String Col_split1 = "split1";
    public static final String Col_split2 = "split2";
    public static final String Col_split3 = "split3";
    public static final String Col_indication = "indication";
    
	private DataBaseHelper  mDbhelper;
	public SQLiteDatabase mDb;
	
	private final Context mCtx;
    private static final String DATABASE_NAME = "drug_split_dose_indi_jan24.db";
    private static final String DATABASE_TABLE1 = "Drugs_Index_Split_Dosing";
    private static final String DATABASE_TABLE2 = "Drugs_Index_Indications";
    private static final int DATABESE_VERSION = 1;
    private static final String TAG = "DrugSplitDosingIndiAdapter";
    
    
	public DrugSplitDosingIndiAdapter(Context ctx) {
	    this.mCtx = ctx;
	}
	
	/**
	 * Creates a new helper each time, and close releases only the latest one.
	 */
	public DrugSplitDosingIndiAdapter Open() throws SQLException {
	    mDbhelper = new DataBaseHelper(mCtx);
	    mDb = mDbhelper.getWritableDatabase();
	    return this;
	}
	
	public DrugSplitDosingIndiAdapter ReadOpen() throws SQLException {
	    mDbhelper = new DataBaseHelper(mCtx);
	    mDb = mDbhelper.getReadableDatabase();
	    return this;
	}
	
	public void close() {
	    // Throws NullPointerException if neither open method ran first.
	    mDbhelper.close();
	}
	
	private static class DataBaseHelper extends SQLiteOpenHelper  {
       DataBaseHelper(Context context) {
           super(context, DATABASE_NAME, null, DATABESE_VERSION);
       }
       
       /**
        * Empty: when the file reports version 0 the framework calls this and then marks it version
        * 1, creating nothing.
        */
       @Override
       public void onCreate(SQLiteDatabase db) {
           
       }
       
       @Override
       public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
           // Logs and runs the empty onCreate, so existing rows stay.
           Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                   + newVersion + ", which will destroy all old data");
           onCreate(db);
       }
   }
	
	public Cursor fetchAllDosings() {
		// Ordered by dosing_id with limit "1", so only the first row in that column's sort order
		// comes back; if the values are stored as text, "10" sorts before "9".
		return mDb.query(DATABASE_TABLE1, new String[] {PKId, Col_dosingid,
                Col_drugid, Col_split1, Col_split2,Col_split3}, null, null, null, null, Col_dosingid, "1");
		}
	
	public Cursor fetchAllIndications() {
		// Works the same way on the indications table, returning only the first row by ind_id.
		return mDb.query(DATABASE_TABLE2, new String[] {PKId, Col_ind_id,
                Col_drugid, Col_indication}, null, null, null, null, Col_ind_id, "1");
		}
	
	//Fetch split dosing of a drug
    public Cursor fetchDosingByDrugid(String drugid) throws SQLException {
		// drugid is pasted into WHERE unquoted, so it must be a bare number: "12" becomes
		// drug_id=12. Rows come back ordered by dosing_id.
		Cursor mCursor = mDb.query(DATABASE_TABLE1, new String[] {PKId, Col_dosingid,
                Col_drugid, Col_split1, Col_split2,Col_split3}, Col_drugid+"="+drugid, null, null, null, Col_dosingid);
		return mCursor;    
    }
    
  //Fetch indications of a drug
    public Cursor fetchIndicationbyDrugID(String drugid) throws SQLException {
		// Filters the same way as fetchDosingByDrugid, but orders by ind_id.
		Cursor mCursor = mDb.query(DATABASE_TABLE2, new String[] {PKId, Col_ind_id,
                Col_drugid, Col_indication}, Col_drugid+"="+drugid, null, null, null, Col_ind_id);
		return mCursor;    
    }
    
    public boolean deleteAllSplitDose() {
		// Returns true only if at least one row was removed.
		return mDb.delete(DATABASE_TABLE1, null, null) > 0;	
	}
	
	public boolean deleteAllIndications() {
		return mDb.delete(DATABASE_TABLE2, null, null) > 0;
		
	}

	public long insertDosing(String id,String drugid, String split1_, String split2_, String split3_) {
		   ContentValues initialValues = new ContentValues();
	        initialValues.put(Col_dosingid, id);
	        initialValues.put(Col_drugid, drugid);
	        initialValues.put(Col_split1, split1_);
	        initialValues.put(Col_split2, split2_);
	        initialValues.put(Col_split3, split3_);	        
	        // Returns the new row ID, or -1 on failure.
	        return mDb.insert(DATABASE_TABLE1, null, initialValues);
	
	}
	
	
	public long insertIndication(String id,String drugid, String indication) {
		   ContentValues initialValues = new ContentValues();
	        initialValues.put(Col_ind_id, id);
	        initialValues.put(Col_drugid, drugid);
	        initialValues.put(Col_indication, indication);
	        // Returns the new row ID, or -1 on failure.
	        return mDb.insert(DATABASE_TABLE2, null, initialValues);
	
	}

	public boolean updatDosing(String sid, String drugid,
			String split1_, String split2_, String split3_) {
		ContentValues args = new ContentValues();
        args.put(Col_drugid, drugid);
        args.put(Col_split1, split1_);
        args.put(Col_split2, split2_);
        args.put(Col_split3, split3_);
      // Matches by dosing_id, pasted in as-is, and leaves dosing_id itself unchanged; returns true
      // if any row matched.
      return mDb.update(DATABASE_TABLE1, args, Col_dosingid + "=" + sid, null) > 0;
	}
	
	public boolean updateIndication(String sid, String drugid,
			String indication) {
		ContentValues args = new ContentValues();
        args.put(Col_drugid, drugid);
        args.put(Col_indication, indication);
      // Matches by ind_id and rewrites only drug_id and indication.
      return mDb.update(DATABASE_TABLE2, args, Col_ind_id + "=" + sid, null) > 0;
	}
}
