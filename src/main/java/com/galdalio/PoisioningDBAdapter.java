/*
 * Wraps a SQLite file named poisioning.db that holds a drug table and a drug category table, and
 * offers reads, inserts, updates and deletes over them. A caller builds the adapter with a
 * Context, calls Open or ReadOpen to set the shared mDb handle from the nested helper, runs query
 * or change methods on that handle, then calls close. The list queries keep only rows whose status
 * is 1 and sort them by drug name. The lookups by id move the cursor to its first row before
 * returning it. The change methods report success as a boolean, and the inserts return a row id.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class PoisioningDBAdapter { 


	
	//Database Table/coloumns Defined >>
	
	public static final String PKId = "_id";
	/**
	 * Holds one row per drug, and every drug query and change below targets it. DATABASE_TABLE1
	 * holds the categories, keyed by cat_id.
	 */
	private static final String DATABASE_TABLE = "tbl_Poisning_Center";
	public static final String  Col_Drug_id= "Drug_id";
	public static final String  Col_Drug_name= "Drug_name";
	public static final String  Col_Drug_Details= "Drug_Details";
	public static final String  Col_Route= "Route";
	public static final String  Col_Fatal_dose= "Fatal_dose";
	public static final String  Col_Fatal_period= "Fatal_period";
	public static final String  Col_mech_action= "mech_action";
	public static final String  Col_Clinical_picture= "Clinical_picture";
	public static final String  Col_Treatment= "Treatment";
	public static final String  Col_status= "status";
	public static final String  Col_DateofSub= "DateOfSub";
	/**
	 * cat_id appears in both tables and links a drug row to its category name.
	 */
	public static final String  Col_cat_id= "cat_id";
	public static final String  Col_cat_name= "cat_name";
	
	
	/* Drug Catergroy Table  */
	private static final String DATABASE_TABLE1 = "tbl_poison_center_cat";
	
	
	
	private static final String TAG = "PoisioningDBAdapter";
    private DataBaseHelper mDbhelper;
    
    private static final String DATABASE_NAME = "poisioning.db";
    /**
     * Raising this number makes the helper call onUpgrade the next time an older file is opened.
     */
    private static final int DATABESE_VERSION = 1;
   
  
    
    
    /**
     * Open or ReadOpen sets this handle, and every query and change method uses it, so calling any
     * of them first throws a NullPointerException.
     */
    public SQLiteDatabase mDb;
  
    private final Context mCtx;

    private static class DataBaseHelper extends SQLiteOpenHelper
    {
        DataBaseHelper(Context context){
        	
        		
            super(context,DATABASE_NAME, null, DATABESE_VERSION);
        }

   
        /**
         * Adds no tables, so the queries here rely on tbl_Poisning_Center and
         * tbl_poison_center_cat already existing in the database file.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        /**
         * Runs when the stored version is lower than DATABESE_VERSION, and after logging it only
         * calls onCreate.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            onCreate(db);
        }
    }    
    
    
    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     * 
     * @param ctx the Context within which to work
     */
    public PoisioningDBAdapter(Context ctx) 
    {
        this.mCtx = ctx;
    }
    
    /**
     * Open the database which will also Create it if it does not exist
     * 
     * @return this (self reference, allowing this to be chained in an
     *         initialisation call)
     * @throws SQLException if the database could be neither opened or created
     */
    public PoisioningDBAdapter Open() throws SQLException 
    {
        // Each call makes a new helper that replaces any earlier one, so close only closes the
        // helper from the latest open.
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getWritableDatabase();
        return this;
    }
    
    
    public PoisioningDBAdapter ReadOpen() throws SQLException 
    {
        mDbhelper = new DataBaseHelper(mCtx);
        // getReadableDatabase normally returns the same writable handle and falls back to
        // read-only only when the file cannot be opened for writing.
        mDb = mDbhelper.getReadableDatabase();
        return this;
    }
    
    public void close() 
    {
        // Must follow Open or ReadOpen, because mDbhelper is null until then; after this call, mDb
        // can no longer be used.
        mDbhelper.close();
    }

    
    /* Database Tables Controlls >>  ------------------ */
    
    public Cursor fetchAllDrugs() {
    	
        // Returns only active rows (status equal to 1), sorted by drug name with no row limit. An
        // empty table gives an empty cursor, not null.
        return mDb.query(DATABASE_TABLE,
        		new String[] {PKId, Col_Drug_id,Col_Drug_name,Col_Drug_Details,Col_Route,Col_Fatal_dose,
        						Col_Fatal_period,Col_mech_action,Col_Clinical_picture,Col_Treatment,Col_status,
        						Col_DateofSub,Col_cat_id}, 
        		                   			Col_status +  "=1", null, null,null, Col_Drug_name, null);
    }
    
    
    /**
     * Uses the same columns and filter as fetchAllDrugs but with the limit "1", so the cursor
     * holds at most one row, for example to test whether any active drug exists.
     */
    public Cursor CHKDBfetchAllDrugs() {
    	
        return mDb.query(DATABASE_TABLE,
        		new String[] {PKId, Col_Drug_id,Col_Drug_name,Col_Drug_Details,Col_Route,Col_Fatal_dose,
        						Col_Fatal_period,Col_mech_action,Col_Clinical_picture,Col_Treatment,Col_status,
        						Col_DateofSub,Col_cat_id}, 
        		                   			Col_status +  "=1", null, null,null, Col_Drug_name, "1");
    }
    
    public Cursor fetchAllSearchDrugs() {
    	
        // Returns only _id, Drug_id and Drug_name for each active drug, for lists that need
        // nothing more.
        return mDb.query(DATABASE_TABLE,
        		new String[] {PKId, Col_Drug_id,Col_Drug_name}, 
        		                   			Col_status +  "=1", null, null,null, Col_Drug_name, null);
    }
  
    
    public Cursor fetchDrugByID (String iDrugID) throws SQLException {
    	
        // Runs a distinct query with the id bound to "?" as an argument instead of being built
        // into the SQL. A null id becomes the text "null" through String.valueOf and so matches no
        // real id.
        Cursor mCursor =
            mDb.query(true,DATABASE_TABLE,
            		new String[] {PKId, Col_Drug_id,Col_Drug_name,Col_Drug_Details,Col_Route,Col_Fatal_dose,
            						Col_Fatal_period,Col_mech_action,Col_Clinical_picture,Col_Treatment,Col_status,
            						Col_DateofSub,Col_cat_id}, 
            		               			Col_Drug_id + "=?", new String[] {String.valueOf(iDrugID)},null,null,Col_Drug_name,null);
        // moveToFirst returns false when no row matches and leaves the cursor past the end, so
        // callers should check the row count before reading columns.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    public Cursor fetchDrugByCatID (String iCatID) throws SQLException {
    	
        // Has the same shape as fetchDrugByID but matches on cat_id, so it can return many drugs
        // sorted by name, and it has no status filter.
        Cursor mCursor =
            mDb.query(true,DATABASE_TABLE,
            		new String[] {PKId, Col_Drug_id,Col_Drug_name,Col_Drug_Details,Col_Route,Col_Fatal_dose,
            						Col_Fatal_period,Col_mech_action,Col_Clinical_picture,Col_Treatment,Col_status,
            						Col_DateofSub,Col_cat_id}, 
            		               			Col_cat_id + "=?", new String[] {String.valueOf(iCatID)},null,null,Col_Drug_name,null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    
    
    public Cursor fetchCatByCatID (String iCatID) throws SQLException {
    	
        // Reads the category table for one cat_id to get its cat_name, which the drug rows do not
        // carry.
        Cursor mCursor =
            mDb.query(true,DATABASE_TABLE1,
            		new String[] {PKId, Col_cat_id,Col_cat_name}, 
            		               			Col_cat_id + "=?", new String[] {String.valueOf(iCatID)},null,null,Col_cat_name,null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    
   
    public boolean deleteDrugByID(String iRowID) {
    	int z =0;
    	// Matches on the _id row key, not on Drug_id. z counts the rows removed, so an unknown id
    	// returns false.
    	z = mDb.delete(DATABASE_TABLE, PKId +"=?", new String[] {String.valueOf(iRowID)});
    	if(z>0){
    		return true;
    	}
        return false;
    }
    
    public boolean deleteAllDrugs() {
    	int z =0;
    	// A null where clause removes every row, and the result is false when the table was
    	// already empty.
    	z = mDb.delete(DATABASE_TABLE, null ,null);
    	if(z>0){
    		return true;
    	}
        return false;
    }
    
    
    /**
     * Clears the category table in the same way, which leaves any drug cat_id values with no
     * matching name for fetchCatByCatID.
     */
    public boolean deleteAllDrugCats() {
    	int z =0;
    	z = mDb.delete(DATABASE_TABLE1, null ,null);
    	if(z>0){
    		return true;
    	}
        return false;
    }
    
    public long insertDrug(String iDrugId, String iDrugName,String iDrugDetail,String iRoute, String iFataldose,String iFatalPeriod,
    						String iMechACtion,String iClinicalPicture,String iTreatment,String istatus,String iCat_id, String iDateOfSub)
    {
        // Every value is bound as a String under its column name.
        ContentValues initialValues = new ContentValues();
        
        	initialValues.put(Col_Drug_id, iDrugId);
        	initialValues.put(Col_Drug_name, iDrugName);
        	initialValues.put(Col_Drug_Details, iDrugDetail);
        	initialValues.put(Col_Route, iRoute);
        	initialValues.put(Col_Fatal_dose, iFataldose);
        	initialValues.put(Col_Fatal_period, iFatalPeriod);
        	initialValues.put(Col_mech_action, iMechACtion);
        	initialValues.put(Col_Clinical_picture, iClinicalPicture);
        	initialValues.put(Col_Treatment, iTreatment);
        	initialValues.put(Col_status, istatus);
        	initialValues.put(Col_cat_id, iCat_id);
        	initialValues.put(Col_DateofSub, iDateOfSub);
        	
        	
        // insert returns the new row id, or -1 when the insert fails.
        return mDb.insert(DATABASE_TABLE, null, initialValues);
    } 
    
    public long insertDrugCat(String iCat_id, String iCat_name)
    {
        ContentValues initialValues = new ContentValues();
        
        	initialValues.put(Col_cat_id, iCat_id);
        	initialValues.put(Col_cat_name, iCat_name);
        	
        // Returns the new category row id, or -1 on error.
        return mDb.insert(DATABASE_TABLE1, null, initialValues);
    } 
    
    
    public boolean updateDrug(String iRowId,String iDrugId, String iDrugName,String iDrugDetail,String iRoute, String iFataldose,String iFatalPeriod,
			String iMechACtion,String iClinicalPicture,String iTreatment,String istatus,String iCat_id, String iDateOfSub)
	{
		ContentValues updateValues = new ContentValues();
		
		updateValues.put(Col_Drug_id, iDrugId);
    	updateValues.put(Col_Drug_name, iDrugName);
    	updateValues.put(Col_Drug_Details, iDrugDetail);
    	updateValues.put(Col_Route, iRoute);
    	updateValues.put(Col_Fatal_dose, iFataldose);
    	updateValues.put(Col_Fatal_period, iFatalPeriod);
    	updateValues.put(Col_mech_action, iMechACtion);
    	updateValues.put(Col_Clinical_picture, iClinicalPicture);
    	updateValues.put(Col_Treatment, iTreatment);
    	updateValues.put(Col_status, istatus);
    	updateValues.put(Col_cat_id, iCat_id);
    	updateValues.put(Col_DateofSub, iDateOfSub);
		
		// Overwrites all twelve columns of the row whose _id equals iRowId, including Drug_id
		// itself. The result is true only when at least one row changed.
		return mDb.update(DATABASE_TABLE, updateValues, PKId + "=?", new String[] {String.valueOf(iRowId)}) > 0;
		

	}
    
}
