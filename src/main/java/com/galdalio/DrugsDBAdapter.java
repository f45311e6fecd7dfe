/*
 * Wraps one SQLite database file of drug reference data: a caller builds the adapter with a
 * Context, calls Open or ReadOpen to set the shared mDb handle, runs fetch, insert, update and
 * delete methods, then calls close. Seven tables are reached: categories, drugs, category-to-drug
 * assignments, synonyms, renal GFR dosing, renal therapies and hepatic dosing, linked through
 * their drug_id and cat_id columns. Fetch methods return Cursors from SQLiteDatabase.query or
 * rawQuery, and each returned Cursor is the caller's to close. Listing methods filter on status
 * and, outside the Promo variants, leave out drugs whose promo is '1'. Inserts return the new row
 * id, while most updates and deletes report whether at least one row was affected.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Holds no cached data: every method runs its SQL when called, so results always reflect the
 * file's current contents.
 */
public class DrugsDBAdapter {
	/**
	 * Every table exposes its row key under the same name _id, so these seven constants are
	 * interchangeable; the methods mix them freely, for example PKId2 on the synonym table and
	 * PKId6 on the hepatic table.
	 */
	public static final String PKId1 = "_id";
	public static final String PKId2 = "_id";
	public static final String PKId3 = "_id";
	public static final String PKId4 = "_id";
	public static final String PKId5 = "_id";
	public static final String PKId6 = "_id";
	public static final String PKId7 = "_id";
	
	/**
	 * Columns of Drug_Index_Categories. catid is the category's own id, distinct from the _id row
	 * key; Col_cat_id2 names the cat_id column used both in Drugs_Index and in the assignment
	 * subqueries.
	 */
	public static final String Col_catid1 = "catid";
	public static final String Col_cat_name1 = "cat_name";
	public static final String Col_status1 = "status";
	public static final String Col_cat_id2 = "cat_id";
	
	/**
	 * Columns of Drugs_Index. drug_id and cat_id also exist in Assign_Drug_Index_Cat, so the
	 * joined raw queries below prefix them with the table name to keep them unambiguous.
	 */
	public static final String Col_drugname2 = "drugname";
	public static final String Col_mechanism2  = "mechanism";
	public static final String Col_Indication2  = "Indication";
	public static final String Col_Contrdiction2  = "Contrdiction";
	public static final String Col_dose1 = "dose";
	public static final String Col_dosing2  = "dosing";
	public static final String Col_adv_effect2  = "adv_effect";
	public static final String Col_interaction2  = "interaction";
	public static final String Col_drug_desc2 = "drug_desc";
	public static final String Col_status2 = "status";
	public static final String Col_drug_id2 = "drug_id";
	public static final String Col_promo = "promo";
	
	public static final String Col_cat_assign_id3 = "cat_assign_id";
	public static final String Col_cat_id3 = "cat_id";
	public static final String Col_drug_id3 = "drug_id";
	
	public static final String Col_Syn_id = "Syn_id";
	public static final String Col_drug_id4 = "drug_id";
	public static final String Col_Synonym = "synonym";
	
	/**
	 * Col_dose2 is also the dose column of the renal therapy table, which has no dose constant of
	 * its own.
	 */
	public static final String Col_gfrid = "gfrid";
	public static final String Col_drug_id5 = "drug_id";
	public static final String Col_gfr = "gfr";
	public static final String Col_dose2 = "dose";
	
	public static final String Col_thearpy_id = "thearpy_id";
	public static final String Col_drug_id6 = "drug_id";
	public static final String Col_thearpy_name = "thearpy_name";
	
	public static final String Col_hepatic_id = "hepatic_id";
	public static final String Col_drug_id7 = "drug_id";
	public static final String Col_hepatic_dose = "hepatic_dose";
	
	private static final String TAG = "DrugsDBAdapter";
	private DataBaseHelper mDbhelper;
    /**
     * Set only by Open or ReadOpen. Every query method dereferences it, so calling one before
     * opening throws NullPointerException.
     */
    public SQLiteDatabase mDb;
    private final Context mCtx;
    
	/**
	 * If this file does not exist, the helper creates an empty database; because onCreate adds
	 * nothing, any query then fails with a no such table error.
	 */
	private static final String DATABASE_NAME = "drugs_index_jul20.db";
	
	
	private static final String DATABASE_TABLE1 = "Drug_Index_Categories";
	private static final String DATABASE_TABLE2 = "Drugs_Index";
	private static final String DATABASE_TABLE3 = "Assign_Drug_Index_Cat";
	private static final String DATABASE_TABLE4= "Drugs_Index_Synonyms";
    private static final String DATABASE_TABLE5 = "Drugs_Index_Renal_GFR_Imapair";
    private static final String DATABASE_TABLE6 = "Drugs_Index_Renal_Thearpies";
    private static final String DATABASE_TABLE7 = "Drugs_Index_Hepatic";
    
    /**
     * Compared with the version stored in the file; a higher value here makes the helper call
     * onUpgrade on the next open.
     */
    private static final int DATABESE_VERSION = 1;
	
    /**
     * Opens DATABASE_NAME at version DATABESE_VERSION. It defines no schema of its own.
     */
    private static class DataBaseHelper extends SQLiteOpenHelper
    {
    	DataBaseHelper(Context context)
    	{
    		super(context, DATABASE_NAME, null, DATABESE_VERSION);
    	}
    	
		/**
		 * Creates no tables. The tables queried below must already be present in the file for any
		 * method to succeed.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		/**
		 * Runs when the stored version is lower than DATABESE_VERSION; its only schema step is the
		 * delegation to onCreate.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
	                + newVersion + ", which will destroy all old data");
			onCreate(db);
		}
    	
    }
    
    public DrugsDBAdapter(Context ctx)
    {
    	this.mCtx = ctx;
    }
    /**
     * Builds a fresh helper on each call and opens the file for reading and writing, running
     * onCreate or onUpgrade first when needed. Returning this lets calls chain, as in new
     * DrugsDBAdapter(ctx).Open().
     */
    public DrugsDBAdapter Open() throws SQLException
    {
    	mDbhelper = new DataBaseHelper(mCtx);
    	mDb = mDbhelper.getWritableDatabase();
    	return this;
    }
    /**
     * Same as Open but uses getReadableDatabase, which can hand back a read-only handle when the
     * file cannot be opened for writing; the write methods would then fail.
     */
    public DrugsDBAdapter ReadOpen() throws SQLException
    {
    	mDbhelper = new DataBaseHelper(mCtx);
    	mDb = mDbhelper.getReadableDatabase();
    	return this;
    }
    /**
     * Closes the helper's database, after which mDb cannot be used until Open or ReadOpen runs
     * again. Throws NullPointerException if neither was ever called.
     */
    public void close()
    {
    	mDbhelper.close();
    }
    /**
     * Returns active categories (status 1) that have at least one assigned drug with status '1'
     * and promo other than '1', sorted by name. A category whose only drugs are promo drugs is
     * left out; the nested IN subqueries walk categories to assignments to drugs.
     */
    public Cursor fetchAllCategories() {

		return mDb.query(DATABASE_TABLE1, new String[] {PKId1,Col_catid1,
                Col_cat_name1,Col_status1 }, Col_status1+ "=1 and "+Col_catid1+" in(select "+Col_cat_id2+" from "
                + DATABASE_TABLE3 + " where "+Col_drug_id3+" in (select "+Col_drug_id2+" from " + DATABASE_TABLE2 + " where "+Col_promo+" != '1' and "+Col_status2+"='1'))", null, null,
				null, Col_cat_name1, null);
	}
    /**
     * Same filter as fetchAllCategories but limited to one row, so the result is empty exactly
     * when no category qualifies.
     */
    public Cursor CHKDBfetchAllCategories() {

		return mDb.query(DATABASE_TABLE1, new String[] {PKId1,Col_catid1,
                Col_cat_name1,Col_status1 }, Col_status1+ "=1 and "+Col_catid1+" in(select "+Col_cat_id2+" from "
                + DATABASE_TABLE3 + " where "+Col_drug_id3+" in (select "+Col_drug_id2+" from " + DATABASE_TABLE2 + " where "+Col_promo+" != '1' and "+Col_status2+"='1'))", null, null,
				null, Col_cat_name1, "1");
	}
    /**
     * Like fetchAllCategories without the promo test, so categories holding only promo drugs are
     * included.
     */
    public Cursor fetchAllPromoCategories() {

		return mDb.query(DATABASE_TABLE1, new String[] {PKId1,Col_catid1,
                Col_cat_name1,Col_status1 }, Col_status1+ "=1 and "+Col_catid1+" in(select "+Col_cat_id2+" from "
                + DATABASE_TABLE3 + " where "+Col_drug_id3+" in (select "+Col_drug_id2+" from " + DATABASE_TABLE2 + " where "+Col_status2+"='1'))", null, null,
				null, Col_cat_name1, null);
	}
    
    /**
     * Every synonym row, unfiltered, ordered alphabetically by synonym text.
     */
    public Cursor fetchAllSynonyms() {

		return mDb.query(DATABASE_TABLE4, new String[] {PKId2,Col_Syn_id,
                Col_drug_id4,Col_Synonym }, null, null, null,
				null, Col_Synonym, null);
	}
    /**
     * Only the first synonym in alphabetical order, or an empty cursor when the table has no rows.
     */
    public Cursor fetchAllFirstSynonyms() {

		return mDb.query(DATABASE_TABLE4, new String[] {PKId3,Col_Syn_id,
                Col_drug_id4,Col_Synonym }, null, null, null,
				null, Col_Synonym, "1");
	}
    /**
     * At most one row: the one with the lowest gfrid in that column's sort order.
     */
    public Cursor fetchAllFirstGFRImpair() {
		return mDb.query(DATABASE_TABLE5, new String[] {PKId4,Col_gfrid,
                Col_drug_id5,Col_gfr ,Col_dose2}, null, null, null,
				null, Col_gfrid, "1");
	}
    public Cursor fetchAllFirstGFRTherapy() {
		return mDb.query(DATABASE_TABLE6, new String[] {PKId5,Col_thearpy_id,
                Col_drug_id6,Col_thearpy_name, Col_dose2 }, null, null, null,
				null, Col_thearpy_id, "1");
	}
    /**
     * At most one row, chosen by the lowest drug_id rather than by hepatic_id.
     */
    public Cursor fetchAllFirstHepatic() {
		return mDb.query(DATABASE_TABLE7, new String[] {PKId6,Col_hepatic_id,
                Col_drug_id7,Col_hepatic_dose }, null, null, null,
				null, Col_drug_id7, "1");
	}
    /**
     * Synonyms of non-promo drugs that do not duplicate any drug name. Both sides are lower-cased
     * and trimmed of spaces before comparing, so a synonym of " Foo " is dropped when some drug is
     * named "foo". Drug status is not checked here.
     */
    public Cursor fetchAllSearchSynonyms() {

		return mDb.query(DATABASE_TABLE4, new String[] {PKId2,Col_Syn_id,
                Col_drug_id4,Col_Synonym }, " "+Col_drug_id4+" in(select "+Col_drug_id2+" from "+DATABASE_TABLE2+" where "+Col_promo+"!='1') and ltrim(rtrim(lower("+Col_Synonym+"))) not in(select ltrim(rtrim(lower("+Col_drugname2+"))) from "+DATABASE_TABLE2+")", null, null,
				null, Col_Synonym, null);
	}
    
    /**
     * Same name-duplicate exclusion as fetchAllSearchSynonyms, with no promo restriction on the
     * owning drug.
     */
    public Cursor fetchAllSearchPromoSynonyms() {

		return mDb.query(DATABASE_TABLE4, new String[] {PKId2,Col_Syn_id,
                Col_drug_id4,Col_Synonym }, " ltrim(rtrim(lower("+Col_Synonym+"))) not in(select ltrim(rtrim(lower("+Col_drugname2+"))) from "+DATABASE_TABLE2+")", null, null,
				null, Col_Synonym, null);
	}
    /**
     * Looks up by the Syn_id column, bound as a parameter, not by the _id key. DISTINCT removes
     * rows identical in all four columns.
     */
    public Cursor fetchSynonymBySynID(String Synid) throws SQLException {
    	
    	Cursor mCursor = mDb.query(true, DATABASE_TABLE4, new String[] {
    			PKId2,Col_Syn_id,
                Col_drug_id4,Col_Synonym }, Col_Syn_id+"=?", new String[] {Synid},
                null, null, null, null);
    	
    	// Positions the cursor on its first row so callers can read columns immediately. On an
    	// empty result moveToFirst returns false and the cursor stays before the first row, so
    	// callers check getCount first; the other lookups below follow the same pattern.
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    /**
     * Returns every synonym row whose drug_id matches, already positioned on the first.
     */
    public Cursor fetchSynonymByDrugID(String DrugID) throws SQLException {
    	
    	Cursor mCursor = mDb.query(true, DATABASE_TABLE4, new String[] {
    			PKId2,Col_Syn_id,
                Col_drug_id4,Col_Synonym }, Col_drug_id4+"=?", new String[] {DrugID},
                null, null, null, null);
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    /**
     * The int is written into the SQL text instead of being bound, e.g. DrugID 42 gives the clause
     * drug_id=42.
     */
    public Cursor fetchImpairmByDrugID(int DrugID) throws SQLException {
    	
    	Cursor mCursor = mDb.query(true, DATABASE_TABLE5, new String[] {
    			PKId4,Col_gfrid,
                Col_drug_id5,Col_gfr,Col_dose2 }, Col_drug_id5+"="+DrugID, null,
                null, null, null, null);
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    /**
     * Same pattern as fetchImpairmByDrugID, on the renal therapy table.
     */
    public Cursor fetchThearpymByDrugID(int DrugID) throws SQLException {
    	
    	Cursor mCursor = mDb.query(true, DATABASE_TABLE6, new String[] {
    			PKId5,Col_thearpy_id,
                Col_drug_id6,Col_thearpy_name,Col_dose2 }, Col_drug_id6+"="+DrugID, null,
                null, null, null, null);
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    
    /**
     * Same pattern, on the hepatic table.
     */
    public Cursor fetchHepaticmByDrugID(int DrugID) throws SQLException {
    	
    	Cursor mCursor = mDb.query(true, DATABASE_TABLE7, new String[] {
    			PKId6,Col_hepatic_id,
                Col_drug_id7,Col_hepatic_dose }, Col_drug_id7+"="+DrugID, null,
                null, null, null, null);
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    /**
     * Matches the catid column, not _id; ordering by catid has no effect when every match shares
     * that one value.
     */
    public Cursor fetchCategoryByID(String catID) throws SQLException {
    	
    	Cursor mCursor = mDb.query(true, DATABASE_TABLE1, new String[] {
    			PKId1,Col_catid1,
                Col_cat_name1,Col_status1 }, Col_catid1+"=?", new String[] {catID},
                null, null, Col_catid1, null);
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    /**
     * Exact, case-sensitive match on cat_name under SQLite's default comparison.
     */
    public Cursor fetchCategoryByName(String catName) throws SQLException {
    	
    	Cursor mCursor = mDb.query(true, DATABASE_TABLE1, new String[] {
    			PKId1,Col_catid1,
                Col_cat_name1,Col_status1 }, Col_cat_name1+"=?", new String[] {catName},
                null, null, Col_cat_name1, null);
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    /**
     * Matches the _id row key, not the catid column, despite the parameter name.
     */
    public boolean deleteCategoryByID(String catID)
    {
    	return mDb.delete(DATABASE_TABLE1, PKId1+"=?",new String[] {catID}) >0;
    }
    /**
     * Returns false when the table was already empty, since zero rows were deleted.
     */
    public boolean deleteAllCategories()
    {
    	return mDb.delete(DATABASE_TABLE1, null,null) >0;
    }
    /**
     * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example on a
     * constraint violation.
     */
    public long insertCategory(String catID,String catName,String status)
    {
    	ContentValues initialValues = new ContentValues();
		initialValues.put(Col_catid1, catID);
		initialValues.put(Col_cat_name1, catName);
		initialValues.put(Col_status1, status);
		return mDb.insert(DATABASE_TABLE1, null, initialValues);
    }
    public long insertSynonym(String Synid,String drugid,String synonym)
    {
    	ContentValues initialValues = new ContentValues();
		initialValues.put(Col_Syn_id, Synid);
		initialValues.put(Col_drug_id4, drugid);
		initialValues.put(Col_Synonym, synonym);
		return mDb.insert(DATABASE_TABLE4, null, initialValues);
    }
    /**
     * id selects the row by _id; id1 becomes its new catid value.
     */
    public boolean updateCategory(String id,String id1, String catName,String status)
    {
    	ContentValues initialValues = new ContentValues();
		initialValues.put(Col_catid1, id1);
		initialValues.put(Col_cat_name1, catName);
		initialValues.put(Col_status1, status);
		return mDb.update(DATABASE_TABLE1, initialValues,PKId1+"=?",new String[] {id}) > 0;
    }
    /**
     * id selects the row by _id; id1 overwrites its Syn_id.
     */
    public boolean UpdateSynonym(String id,String id1, String drugid,String synonym)
    {
    	ContentValues initialValues = new ContentValues();
		initialValues.put(Col_Syn_id, id1);
		initialValues.put(Col_drug_id4, drugid);
		initialValues.put(Col_Synonym, synonym);
		return mDb.update(DATABASE_TABLE4, initialValues,PKId2+"=?",new String[] {id}) > 0;
    }
    /**
     * Matches on Syn_id and leaves that column unchanged. String.valueOf turns a null id into the
     * text "null", which matches only a Syn_id of that exact text.
     */
    public boolean UpdateSynonymBySynID(String id1, String drugid,String synonym)
    {
    	ContentValues initialValues = new ContentValues();
		initialValues.put(Col_drug_id4, drugid);
		initialValues.put(Col_Synonym, synonym);
		return mDb.update(DATABASE_TABLE4, initialValues,Col_Syn_id+"=?",new String[] {String.valueOf(id1)}) > 0;
    }
    
    /**
     * Deletes by Syn_id, so every row sharing that value goes.
     */
    public boolean deleteSynBySynID(String id)
    {
    	return mDb.delete(DATABASE_TABLE4, Col_Syn_id+"=?",new String[] {String.valueOf(id)}) >0;
    }

    public boolean deleteAllSynonyms()
    {
    	return mDb.delete(DATABASE_TABLE4, null,null) >0;
    }

    /**
     * Active, non-promo drugs in name order. Rows whose promo is NULL also fail promo != '1' under
     * SQL comparison rules and are left out.
     */
    public Cursor fetchAllDrugs() {

		return mDb.query(DATABASE_TABLE2, new String[] {PKId2,Col_drug_id2,
                Col_drugname2,Col_mechanism2,Col_Indication2,Col_Contrdiction2,Col_dosing2,Col_adv_effect2,
				Col_interaction2,Col_drug_desc2, Col_status2,Col_cat_id2,Col_promo },Col_status2+ "=1 and "+Col_promo+"!='1'", null, null,
				null, Col_drugname2, null);
	}
    /**
     * Same filter as fetchAllDrugs limited to one row, so an empty cursor means no drug qualifies.
     */
    public Cursor CHKDBfetchAllDrugs() {

		return mDb.query(DATABASE_TABLE2, new String[] {PKId2,Col_drug_id2,
                Col_drugname2,Col_mechanism2,Col_Indication2,Col_Contrdiction2,Col_dosing2,Col_adv_effect2,
				Col_interaction2,Col_drug_desc2, Col_status2,Col_cat_id2,Col_promo },Col_status2+ "=1 and "+Col_promo+"!='1'", null, null,
				null, Col_drugname2, "1");
	}
    /**
     * Active drugs including promo ones, with all detail columns.
     */
    public Cursor fetchAllPromoDrugs() {

		return mDb.query(DATABASE_TABLE2, new String[] {PKId2,Col_drug_id2,
                Col_drugname2,Col_mechanism2,Col_Indication2,Col_Contrdiction2,Col_dosing2,Col_adv_effect2,
				Col_interaction2,Col_drug_desc2, Col_status2,Col_cat_id2,Col_promo },Col_status2+ "=1", null, null,
				null, Col_drugname2, null);
	}
    /**
     * Only the key, id and name columns, enough to list or search by name without loading drug
     * details.
     */
    public Cursor fetchAllSearchDrugs() {

		return mDb.query(DATABASE_TABLE2, new String[] {PKId2,Col_drug_id2,
                Col_drugname2 },Col_status2+ "=1 and "+Col_promo+"!='1'", null, null,
				null, Col_drugname2, null);
	}
    /**
     * Like fetchAllSearchDrugs, but promo drugs are kept.
     */
    public Cursor fetchAllSearchPromoDrugs() {

		return mDb.query(DATABASE_TABLE2, new String[] {PKId2,Col_drug_id2,
                Col_drugname2 },Col_status2+ "=1", null, null,
				null, Col_drugname2, null);
	}
    /**
     * Joins drugs to assignments on drug_id and keeps those assigned to catid that are active and
     * not promo. A drug assigned to the same category twice appears twice, since there is no
     * DISTINCT.
     */
    public Cursor fetchDrugByCatid(String catid) throws SQLException {
    	
    	Cursor mCursor = mDb.rawQuery("SELECT "+DATABASE_TABLE2+"."+PKId2+", "+DATABASE_TABLE2+"."+Col_drug_id2+", " +
    			""+Col_drugname2+", "+Col_mechanism2+", "+Col_Indication2+", "+Col_Contrdiction2+", "+Col_dosing2+", " +
    					""+Col_adv_effect2+", "+Col_interaction2+", "+Col_drug_desc2+", "+DATABASE_TABLE2+"."+Col_status2+
    					", "+DATABASE_TABLE2+"."+Col_cat_id2+", "+DATABASE_TABLE2+"."+Col_promo+" from "+DATABASE_TABLE2+", "+DATABASE_TABLE3+" where "+Col_promo+
    					" != '1' and "+Col_status2+
    					"='1' and "+DATABASE_TABLE2+"."+Col_drug_id2+" = "+DATABASE_TABLE3+"."+Col_drug_id3+" and "+DATABASE_TABLE3+"."+Col_cat_id3+"=? "
    			
    			                   +"order by "+Col_drugname2, new String[] {catid});
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    /**
     * Same join as fetchDrugByCatid without the promo test.
     */
    public Cursor fetchPromoDrugByCatid(String catid) throws SQLException {
    	
    	Cursor mCursor = mDb.rawQuery("SELECT "+DATABASE_TABLE2+"."+PKId2+", "+DATABASE_TABLE2+"."+Col_drug_id2+", " +
    			""+Col_drugname2+", "+Col_mechanism2+", "+Col_Indication2+", "+Col_Contrdiction2+", "+Col_dosing2+", " +
    					""+Col_adv_effect2+", "+Col_interaction2+", "+Col_drug_desc2+", "+DATABASE_TABLE2+"."+Col_status2+
    					", "+DATABASE_TABLE2+"."+Col_cat_id2+", "+DATABASE_TABLE2+"."+Col_promo+" from "+DATABASE_TABLE2+", "+DATABASE_TABLE3+" where "+
    					Col_status2+
    					"='1' and "+DATABASE_TABLE2+"."+Col_drug_id2+" = "+DATABASE_TABLE3+"."+Col_drug_id3+" and "+DATABASE_TABLE3+"."+Col_cat_id3+"=? "
    			
    			                   +"order by "+Col_drugname2, new String[] {catid});
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    

    
    /**
     * UNION of the category's qualifying drugs with the synonyms of those same drugs, each synonym
     * renamed as drugname, so one list holds both names sharing a drug_id. catid is bound twice,
     * once per half. UNION drops rows identical in all three columns, and NOCASE sorts "apple" and
     * "Banana" alphabetically regardless of case.
     */
    public Cursor fetchDrugWithSynoByCatid(String catid) throws SQLException {
    	
    	Cursor mCursor = mDb.rawQuery("SELECT "+DATABASE_TABLE2+"."+PKId2+" as "+PKId2+", "+DATABASE_TABLE2+"."+Col_drug_id2+" as "+Col_drug_id2+", " +
    			""+Col_drugname2+" from "+DATABASE_TABLE2+", "+DATABASE_TABLE3+" where "+Col_promo+
    			" != '1' and "+Col_status2+
    			"='1' and "+DATABASE_TABLE2+"."+Col_drug_id2+" = "+DATABASE_TABLE3+"."+Col_drug_id3+" and "+DATABASE_TABLE3+"."+Col_cat_id3+"=? "+
    					"union select "+DATABASE_TABLE4+"."+PKId2+" as "+PKId2+", "+DATABASE_TABLE4+"."+Col_drug_id4+" as "+Col_drug_id2+", " +
    					""+Col_Synonym+" as "+Col_drugname2+" from "+DATABASE_TABLE4+" where "+DATABASE_TABLE4+"."+Col_drug_id4+" in(select "+DATABASE_TABLE2+"."+Col_drug_id2+" from "+DATABASE_TABLE2+", "+DATABASE_TABLE3+" where "+Col_promo+
    	    			" != '1' and "+Col_status2+
    	    			"='1' and "+DATABASE_TABLE2+"."+Col_drug_id2+" = "+DATABASE_TABLE3+"."+Col_drug_id3+" and "+DATABASE_TABLE3+"."+Col_cat_id3+"=?)"
    			
    			                   +"order by "+Col_drugname2+" COLLATE NOCASE", new String[] {catid, catid});
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    /**
     * Same union as fetchDrugWithSynoByCatid, with promo drugs and their synonyms included.
     */
    public Cursor fetchPromoDrugWithSynoByCatid(String catid) throws SQLException {
    	
    	Cursor mCursor = mDb.rawQuery("SELECT "+DATABASE_TABLE2+"."+PKId2+" as "+PKId2+", "+DATABASE_TABLE2+"."+Col_drug_id2+" as "+Col_drug_id2+", " +
    			""+Col_drugname2+" from "+DATABASE_TABLE2+", "+DATABASE_TABLE3+" where "+
    			Col_status2+
    			"='1' and "+DATABASE_TABLE2+"."+Col_drug_id2+" = "+DATABASE_TABLE3+"."+Col_drug_id3+" and "+DATABASE_TABLE3+"."+Col_cat_id3+"=? "+
    					"union select "+DATABASE_TABLE4+"."+PKId2+" as "+PKId2+", "+DATABASE_TABLE4+"."+Col_drug_id4+" as "+Col_drug_id2+", " +
    					""+Col_Synonym+" as "+Col_drugname2+" from "+DATABASE_TABLE4+" where "+DATABASE_TABLE4+"."+Col_drug_id4+" in(select "+DATABASE_TABLE2+"."+Col_drug_id2+" from "+DATABASE_TABLE2+", "+DATABASE_TABLE3+" where "+
    	    			Col_status2+
    	    			"='1' and "+DATABASE_TABLE2+"."+Col_drug_id2+" = "+DATABASE_TABLE3+"."+Col_drug_id3+" and "+DATABASE_TABLE3+"."+Col_cat_id3+"=?)"
    			
    			                   +"order by "+Col_drugname2+" COLLATE NOCASE", new String[] {catid, catid});
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    
    /**
     * Overload with no category: the union covers all active non-promo drugs and their synonyms,
     * so there are no parameters to bind.
     */
    public Cursor fetchDrugWithSynoByCatid() throws SQLException {
    	
    	Cursor mCursor = mDb.rawQuery("SELECT "+DATABASE_TABLE2+"."+PKId2+" as "+PKId2+", "+DATABASE_TABLE2+"."+Col_drug_id2+" as "+Col_drug_id2+", " +
    			""+Col_drugname2+" from "+DATABASE_TABLE2+" where "+Col_promo+
    			" != '1' and "+Col_status2+
    			"='1' "+
    					"union select "+DATABASE_TABLE4+"."+PKId2+" as "+PKId2+", "+DATABASE_TABLE4+"."+Col_drug_id4+" as "+Col_drug_id2+", " +
    					""+Col_Synonym+" as "+Col_drugname2+" from "+DATABASE_TABLE4+" where "+DATABASE_TABLE4+"."+Col_drug_id4+" in(select "+DATABASE_TABLE2+"."+Col_drug_id2+" from "+DATABASE_TABLE2+" where "+Col_promo+
    	    			" != '1' and "+Col_status2+
    	    			"='1')"
    			
    			                   +"order by "+Col_drugname2+" COLLATE NOCASE", null);
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    /**
     * Overload with no category, covering all active drugs and their synonyms, promo ones
     * included.
     */
    public Cursor fetchPromoDrugWithSynoByCatid() throws SQLException {
    	
    	Cursor mCursor = mDb.rawQuery("SELECT "+DATABASE_TABLE2+"."+PKId2+" as "+PKId2+", "+DATABASE_TABLE2+"."+Col_drug_id2+" as "+Col_drug_id2+", " +
    			""+Col_drugname2+" from "+DATABASE_TABLE2+" where "+Col_status2+
    			"='1' "+
    					"union select "+DATABASE_TABLE4+"."+PKId2+" as "+PKId2+", "+DATABASE_TABLE4+"."+Col_drug_id4+" as "+Col_drug_id2+", " +
    					""+Col_Synonym+" as "+Col_drugname2+" from "+DATABASE_TABLE4+" where "+DATABASE_TABLE4+"."+Col_drug_id4+" in(select "+DATABASE_TABLE2+"."+Col_drug_id2+" from "+DATABASE_TABLE2+" where "+
    	    			Col_status2+
    	    			"='1')"
    			
    			                   +"order by "+Col_drugname2+" COLLATE NOCASE", null);
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }

    
    /**
     * Looks up by drug_id, bound as a parameter; the _id row key is not consulted.
     */
    public Cursor fetchDrugByDrugid(String drugid) throws SQLException {
    	
    	Cursor mCursor = mDb.query(true, DATABASE_TABLE2, new String[] {PKId2,Col_drug_id2,
                Col_drugname2,Col_mechanism2,Col_Indication2,Col_Contrdiction2,Col_dosing2,Col_adv_effect2,
				Col_interaction2,Col_drug_desc2, Col_status2,Col_cat_id2,Col_promo }, Col_drug_id2+"=?", new String[] {drugid},
                null, null, Col_drugname2, null);
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    /**
     * Deletes drugs by the cat_id stored on the drug row itself; rows in the assignment table are
     * left as they are.
     */
    public boolean deleteDrugByCatid(String id)
    {
    	return mDb.delete(DATABASE_TABLE2, Col_cat_id2+"=?",new String[] {id}) >0;
    }
    /**
     * Matches the _id row key, not drug_id.
     */
    public boolean deleteDrugByDrugid(String id)
    {
    	return mDb.delete(DATABASE_TABLE2, PKId2+"=?",new String[] {id}) >0;
    }
    
    public boolean deleteAllDrugs()
    {
    	return mDb.delete(DATABASE_TABLE2, null,null) >0;
    }
    /**
     * Writes all twelve columns; the _id key is left for SQLite to assign.
     */
    public long insertDrug(String id,String name,String mech,String indic,String contra,String dosing,String adv,String intract,String desc,String status,String catid,String promo)
    {
    	ContentValues initialValues = new ContentValues();
		initialValues.put(Col_drug_id2, id);
		initialValues.put(Col_drugname2, name);
		initialValues.put(Col_mechanism2, mech);
		initialValues.put(Col_Indication2, indic);
		initialValues.put(Col_Contrdiction2, contra);
		initialValues.put(Col_dosing2, dosing);
		initialValues.put(Col_adv_effect2, adv);
		initialValues.put(Col_interaction2, intract);
		initialValues.put(Col_drug_desc2, desc);
		initialValues.put(Col_status2, status);
		initialValues.put(Col_cat_id2, catid);
		initialValues.put(Col_promo, promo);
		return mDb.insert(DATABASE_TABLE2, null, initialValues);
    }
    /**
     * id selects the row by _id; id1 becomes its new drug_id, and every other column is
     * overwritten, so passing null clears that column.
     */
    public boolean updateDrug(String id,String id1,String name,String mech,String indic,String contra,String dosing,String adv,String intract,String desc,String status,String catid,String promo)
    {
    	ContentValues initialValues = new ContentValues();
		initialValues.put(Col_drug_id2, id1);
		initialValues.put(Col_drugname2, name);
		initialValues.put(Col_mechanism2, mech);
		initialValues.put(Col_Indication2, indic);
		initialValues.put(Col_Contrdiction2, contra);
		initialValues.put(Col_dosing2, dosing);
		initialValues.put(Col_adv_effect2, adv);
		initialValues.put(Col_interaction2, intract);
		initialValues.put(Col_drug_desc2, desc);
		initialValues.put(Col_status2, status);
		initialValues.put(Col_cat_id2, catid);
		initialValues.put(Col_promo, promo);
		return mDb.update(DATABASE_TABLE2, initialValues,PKId2+"=?",new String[] {id}) > 0;
    }
    /**
     * Matches on drug_id and writes the same value back, so the id never changes while the
     * remaining columns are replaced.
     */
    public boolean updateSyncDrug(String id,String name,String mech,String indic,String contra,String dosing,String adv,String intract,String desc,String status,String catid,String promo)
    {
    	ContentValues initialValues = new ContentValues();
		initialValues.put(Col_drug_id2, id);
		initialValues.put(Col_drugname2, name);
		initialValues.put(Col_mechanism2, mech);
		initialValues.put(Col_Indication2, indic);
		initialValues.put(Col_Contrdiction2, contra);
		initialValues.put(Col_dosing2, dosing);
		initialValues.put(Col_adv_effect2, adv);
		initialValues.put(Col_interaction2, intract);
		initialValues.put(Col_drug_desc2, desc);
		initialValues.put(Col_status2, status);
		initialValues.put(Col_cat_id2, catid);
		initialValues.put(Col_promo, promo);
		return mDb.update(DATABASE_TABLE2, initialValues,Col_drug_id2+"=?",new String[] {id}) > 0;
    }
    
    /**
     * Every assignment row, ordered by drug_id so the rows for one drug sit together.
     */
    public Cursor fetchAllDrugAssignments() {

		return mDb.query(DATABASE_TABLE3, new String[] {PKId3,Col_cat_assign_id3,
                Col_drug_id3,Col_cat_id3 }, null, null, null,
				null, Col_drug_id3, null);
	}
    
    /**
     * Looks up by cat_assign_id rather than _id.
     */
    public Cursor fetchAssignByAssignid(String id) throws SQLException {
    	
    	Cursor mCursor = mDb.query(true, DATABASE_TABLE3, new String[] {PKId3,Col_cat_assign_id3,
                Col_drug_id3,Col_cat_id3 }, Col_cat_assign_id3+"=?", new String[] {id},
                null, null, null, null);
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    
    /**
     * Removes every assignment of one category, matched on the cat_id column.
     */
    public boolean deleteAssignByCatid(String id)
    {
    	return mDb.delete(DATABASE_TABLE3, Col_cat_id3+"=?",new String[] {id}) >0;
    }
    /**
     * Removes every assignment of one drug, matched on the drug_id column.
     */
    public boolean deleteAssignByDrugid(String id)
    {
    	return mDb.delete(DATABASE_TABLE3, Col_drug_id3+"=?",new String[] {id}) >0;
    }
    public boolean deleteAssignByAssigngid(String id)
    {
    	return mDb.delete(DATABASE_TABLE3, Col_cat_assign_id3+"=?",new String[] {id}) >0;
    }
    /**
     * Matches the _id row key.
     */
    public boolean deleteAssignByID(String id)
    {
    	return mDb.delete(DATABASE_TABLE3, PKId3+"=?",new String[] {id}) >0;
    }
    public boolean deleteAllAssignments()
    {
    	return mDb.delete(DATABASE_TABLE3, null,null) >0;
    }
    public long insertAssign(String assinid, String catid,String drugid)
    {
    	ContentValues initialValues = new ContentValues();
		initialValues.put(Col_cat_assign_id3, assinid);
		initialValues.put(Col_cat_id3, catid);
		initialValues.put(Col_drug_id3, drugid);
		return mDb.insert(DATABASE_TABLE3, null, initialValues);
    }
    /**
     * Writes id back into _id, the same value it matches on, so the row key is unchanged.
     */
    public boolean updateAssign(String id,String assinid, String catid,String drugid)
    {
    	ContentValues initialValues = new ContentValues();
    	initialValues.put(PKId3, id);
		initialValues.put(Col_cat_assign_id3, assinid);
		initialValues.put(Col_drug_id3, drugid);
		initialValues.put(Col_cat_id3, catid);
		return mDb.update(DATABASE_TABLE3, initialValues,PKId3+"=?",new String[] {id}) > 0;
    }
    /**
     * Matches on cat_assign_id and rewrites only drug_id and cat_id.
     */
    public boolean updateAssignByAssignID(String assignid, String catid,String drugid)
    {
    	ContentValues initialValues = new ContentValues();
		initialValues.put(Col_drug_id3, drugid);
		initialValues.put(Col_cat_id3, catid);
		return mDb.update(DATABASE_TABLE3, initialValues,Col_cat_assign_id3+"=?",new String[] {assignid}) > 0;
    }
    /**
     * int overload of fetchDrugByDrugid; the value is written into the SQL text instead of being
     * bound.
     */
    public Cursor fetchDrugByDrugidint(int drugid) throws SQLException {
    	
    	Cursor mCursor = mDb.query(true, DATABASE_TABLE2, new String[] {PKId2,Col_drug_id2,
                Col_drugname2,Col_mechanism2,Col_Indication2,Col_Contrdiction2,Col_dosing2,Col_adv_effect2,
				Col_interaction2,Col_drug_desc2, Col_status2,Col_cat_id2,Col_promo }, Col_drug_id2+"="+drugid, null,
                null, null, Col_drugname2, null);
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    /**
     * int overload of fetchSynonymByDrugID, writing the value into the SQL text.
     */
    public Cursor fetchSynonymByDrugIDint(int DrugID) throws SQLException {
    	
    	Cursor mCursor = mDb.query(true, DATABASE_TABLE4, new String[] {
    			PKId2,Col_Syn_id,
                Col_drug_id4,Col_Synonym }, Col_drug_id4+"="+DrugID, null,
                null, null, null, null);
    	
    	if(mCursor != null)
    	{
    		mCursor.moveToFirst();
    	}
    	return mCursor;
    }
    
    public boolean deleteAllGFRImpairs()
    {
    	return mDb.delete(DATABASE_TABLE5, null,null) >0;
    }
    
    /**
     * assinid is stored as gfrid; returns the new row id or -1.
     */
    public long insertGFRImpair(String assinid, String drugid,String gfr, String dose)
    {
    	ContentValues initialValues = new ContentValues();
		initialValues.put(Col_gfrid, assinid);
		initialValues.put(Col_drug_id5, drugid);
		initialValues.put(Col_gfr, gfr);
		initialValues.put(Col_dose2, dose);
		return mDb.insert(DATABASE_TABLE5, null, initialValues);
    }

    
    public boolean deleteAllRenalThearpy()
    {
    	return mDb.delete(DATABASE_TABLE6, null,null) >0;
    }
    
    /**
     * The parameter named gfr is stored in the thearpy_name column, and assinid becomes
     * thearpy_id.
     */
    public long insertRenalThearpy(String assinid, String drugid,String gfr, String dose)
    {
    	ContentValues initialValues = new ContentValues();
		initialValues.put(Col_thearpy_id, assinid);
		initialValues.put(Col_drug_id6, drugid);
		initialValues.put(Col_thearpy_name, gfr);
		initialValues.put(Col_dose2, dose);
		return mDb.insert(DATABASE_TABLE6, null, initialValues);
    }
    
    /**
     * Overwrites the dosing text of rows whose drugname matches the literal exactly; names
     * differing in case or spacing are not touched. The update's row count is discarded, so a
     * missing drug goes unreported.
     */
    public void patchDB()
    {
    	ContentValues initialValues = new ContentValues();
    	initialValues.put(Col_dosing2, "Neonates: 40-100 mg/kg/ 24hr divided 12 hrly IM/IV. \nChildren: 20-40mg/kg/24hr divided 8 hrly IM/ IV. Oral- 20-30mg/kg/day divided 8 hrly. Maximum of 1.5 gm/dose IV or 6 gm/day.");
    	mDb.update(DATABASE_TABLE2, initialValues, Col_drugname2+"='Cefuroxime'", null);
    }
}
