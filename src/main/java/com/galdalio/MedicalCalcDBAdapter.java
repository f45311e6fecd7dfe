/*
 * Keeps one SQLite database file of pediatric reference tables (antibodies, blood indices,
 * coagulation, lymphocyte markers, oral solutions, immunoglobulins, peak values, complement, blood
 * pressure, growth, thyroid, white cell counts, G6PD drugs, nutrition, therapeutic drug levels and
 * surfactant doses) behind plain fetch, insert, update and delete methods. A caller builds the
 * adapter with a Context, calls Open or ReadOpen to create the helper and the shared mDb handle,
 * runs any number of table methods, then calls close. Every table method goes through mDb, so call
 * order matters: open first, close last. Fetch methods return a Cursor. Lookups by id or by a
 * filter move it to the first row, while the fetchAll methods leave it before the first row.
 * Writes report either the new row id or whether any row was affected, and the helper itself
 * creates no schema.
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
 * One instance holds at most one live helper and one database handle at a time; all table methods
 * below read the same mDb field.
 */
public class MedicalCalcDBAdapter {
		
    /**
     * Log tag used only by the upgrade warning in DataBaseHelper.
     */
    private static final String TAG = "MedicalCalcAdapter";

    /**
     * Replaced by each Open or ReadOpen call and closed by close(); stays null until the first
     * open.
     */
    private DataBaseHelper mDbhelper;
    /**
     * Handle that every query, insert, update and delete uses; null before Open or ReadOpen, so
     * table methods called earlier throw NullPointerException.
     */
    private SQLiteDatabase mDb;

    /**
     * File name handed to SQLiteOpenHelper, which resolves it inside the app's private database
     * directory.
     */
    private static final String DATABASE_NAME = "medical_calc_2015.db";
    /**
     * Passed to the helper as the schema version; when the file records a lower version,
     * SQLiteOpenHelper calls onUpgrade on open.
     */
    private static final int DATABESE_VERSION = 1;

    /**
     * Antibody names keyed by id; antibody_diseases rows point back to this id.
     */
    private static final String DATABASE_TABLE1 = "antibodies";
    
    /*****
	 * all the column names.
	 ******/   
   /***
    * names and diseases assciated with antibodies
    */
    public static final String PKId1 = "id";
	/**
	 * Sort key of fetchAllAntibodies and the only column returned by fetchantibodiesByDisease.
	 */
	public static final String Col_anti_name = "anti_name";

	public static final String Col_id = "id";
	
	/**
	 * Filled from the caller's string as is by most insert and update methods; no date formatting
	 * happens here.
	 */
	public static final String Col_date_added = "date_added"; //common column
	

	
 	/**
 	 * Link table: each row pairs a disease_name with an antibody through its id column (the same
 	 * string as PKId1), while d_id is its own key.
 	 */
 	private static final String DATABASE_TABLE2 = "antibody_diseases";

    /**
     * Key used by the ByID, delete and update methods of antibody_diseases; the id column there is
     * the antibody link, not this key.
     */
    public static final String PKId2 = "d_id";

	public static final String Col_disease_name = "disease_name";
	
	 	/**
	 	 * Blood index rows keyed by bid; each also stores an age_id that points to a
	 	 * blood_indices_age row.
	 	 */
	 	private static final String DATABASE_TABLE3 = "blood_indices";

    public static final String PKId3= "bid";      
	
	public static final String Col_age_id = "age_id";

	/**
	 * Shared name used by many tables here (blood indices, lymphocyte, immunoglobulin, complement,
	 * BP, thyroid, wbc, protein requirements).
	 */
	public static final String Col_age = "age";

	public static final String Col_hb = "hb";

	public static final String Col_hct = "hct";

	public static final String Col_mcv = "mcv";

	public static final String Col_rbc = "rbc";
	
	public static final String Col_ratio = "ratio";
	
	public static final String Col_platelets = "platelets";
	
	 	/**
	 	 * Age groups for blood indices; its age_id is the value fetchbloodindicesByAgeID filters
	 	 * blood_indices on.
	 	 */
	 	private static final String DATABASE_TABLE4 = "blood_indices_age";

    public static final String PKId4 = "age_id";

	/**
	 * Lookup column of peak_values: fetchpeakvalResultByHeight matches on it and fetchAllpeakval
	 * sorts by it.
	 */
	public static final String Col_height = "height";
	
	
	 	/**
	 	 * Coagulation test names and units keyed by test_id; coagulation_values rows refer to this
	 	 * test_id.
	 	 */
	 	private static final String DATABASE_TABLE5 = "coagulation_test";

    public static final String PKId5 = "test_id";

	public static final String Col_test_name = "test_name";

	public static final String Col_unit = "unit";
	
	
	 	/**
	 	 * Per-test reference values, one column per age band (preterm, term, 1-5, 6-10, 11-16
	 	 * years, adult), linked to coagulation_test through test_id.
	 	 */
	 	private static final String DATABASE_TABLE6 = "coagulation_values";

    public static final String PKId6 = "cid";

	public static final String Col_test_id = "test_id";

	public static final String Col_preterm = "preterm";

	public static final String Col_term = "term";

	public static final String Col_yr_1_5 = "yr_1_5";

	public static final String Col_yr_6_10 = "yr_6_10";

	public static final String Col_yr_11_16 = "yr_11_16";

	public static final String Col_adult= "adult";
	
	
	 	/**
	 	 * Lymphocyte marker values per age row; the table name is used exactly as spelled.
	 	 */
	 	private static final String DATABASE_TABLE7 = "cymphocyte_values";

    public static final String PKId7 = "id";
	

	public static final String Col_cd3 = "cd3";

	public static final String Col_cd4 = "cd4";

	public static final String Col_cd8 = "cd8";

	public static final String Col_cd4bi8 = "cd4bi8";

	public static final String Col_cd19 = "cd19";

	
	
	 	/**
	 	 * Oral solution rows with a type, a name and a strength, keyed by solution_id.
	 	 */
	 	private static final String DATABASE_TABLE8 = "diehrea_solution";

    public static final String PKId8 = "solution_id";
	
	public static final String Col_solution_name = "solution_name";

	public static final String Col_solution_type = "solution_type";

	public static final String Col_strength = "strength";
	
	
	 	/**
	 	 * Age-range rows: age1 and age2 bound each range, and fetchiggrefvalResult picks the range
	 	 * that holds a given value.
	 	 */
	 	private static final String DATABASE_TABLE9 = "igg_ref_values";

    public static final String PKId9 = "ig_id";

	public static final String Col_age1 = "age1";

	public static final String Col_age2 = "age2";

	public static final String Col_ig1 = "ig1";

	public static final String Col_ig2 = "ig2";

	public static final String Col_ig3 = "ig3";

	public static final String Col_ig4 = "ig4";

	
	 	/**
	 	 * Immunoglobulin values per age text, looked up by exact age in
	 	 * fetchimunoglobinrefvalByAge.
	 	 */
	 	private static final String DATABASE_TABLE10 = "immunoglobulin_ref_val";

    public static final String PKId10 = "id";


	public static final String Col_igg = "igg";

	public static final String Col_igm = "igm";

	public static final String Col_iga = "iga";

	public static final String Col_ige = "ige";

	
	
	 	/**
	 	 * Peak rate values keyed by peak_id and looked up by height.
	 	 */
	 	private static final String DATABASE_TABLE11 = "peak_values";

    public static final String PKId11 = "peak_id";

	
	public static final String Col_rate_value= "rate_value";

	
	
	 	/**
	 	 * Complement C3/C4 values per age, keyed by id.
	 	 */
	 	private static final String DATABASE_TABLE12 = "serum_complement";

    public static final String PKId12 = "id";
	
	public static final String Col_c3 = "c3";

	public static final String Col_c4 = "c4";

	
	 	/**
	 	 * One row per age, sex, bp_type and bp_percentile, with one value column for each height
	 	 * percentile p5 to p95; fetchbpval2 reads one of those columns by name.
	 	 */
	 	private static final String DATABASE_TABLE13 = "tbl_BP_values";

    public static final String PKId13 = "id";

	
	/**
	 * Value compared with offset in fetchbpval2 to select the row.
	 */
	public static final String Col_bp_percentile = "bp_percentile";

	/**
	 * Compared after trim() in both fetchbpval methods, so stored values with stray spaces still
	 * match.
	 */
	public static final String Col_bp_type = "bp_type";

	public static final String Col_p5 = "p5";

	public static final String Col_p10 = "p10";

	public static final String Col_p25 = "p25";

	public static final String Col_p50 = "p50";

	public static final String Col_p75 = "p75";

	public static final String Col_p90 = "p90";

	public static final String Col_p95 = "p95";
	

	
	 	/**
	 	 * Growth percentile rows (p3 to p97) per age_in_months, sex and calc_type; several
	 	 * fetchgrowth methods slice it by age.
	 	 */
	 	private static final String DATABASE_TABLE14 = "tbl_GrowthCalculator";

    public static final String PKId14 = "id";


	/**
	 * Column of Nutrition_Human_Milk; the growth table uses Col_age_in_months instead.
	 */
	public static final String Col_age_months = "age_months";

	public static final String Col_sex = "sex";

	public static final String Col_p3 = "p3";

	public static final String Col_p97 = "p97";

	/**
	 * Splits the growth table into separate charts; fetchgrowthBP is fixed to the 'HT' value.
	 */
	public static final String Col_calc_type = "calc_type";

	
	 	/**
	 	 * Thyroid reference values per age, keyed by id and sorted by age in fetchAllthyroidtest.
	 	 */
	 	private static final String DATABASE_TABLE15 = "thyroid_test";

    public static final String PKId15 = "id";

	public static final String Col_free_t4 = "free_t4";
	
	
	public static final String Col_t4 = "t4";

	public static final String Col_t3 = "t3";

	public static final String Col_tbg = "tbg";

	public static final String Col_tsh = "tsh";
    
	/**** WBC *****/
	
	private static final String DATABASE_TABLE16 = "wbc_age";

	/**
	 * Key of wbc_age and, with the same name, the link column in wbc_count used by
	 * fetchwbccountByPageID.
	 */
	public static final String PKId16 = "age_id";

	private static final String DATABASE_TABLE17 = "wbc_count";

	/**
	 * Key of wbc_count rows, used by the ByID, delete and update methods.
	 */
	public static final String PKId17 = "val_id";

	public static final String Col_wbc_count = "wbc_count";

	public static final String Col_neutro = "neutro";

	public static final String Col_neutro_per = "neutro_per";

	public static final String Col_lympho = "lympho";

	public static final String Col_lympho_per = "lympho_per";

	public static final String Col_monocyte_per = "monocyte_per";

	public static final String Col_eosinophil = "eosinophil";
	
	/**
	 * Age column of the growth table, also the sort key of fetchAllwbccount.
	 */
	public static final String Col_age_in_months= "age_in_months";
	
	/***** G6PD Deficiency Drugs ***********/
	
	
	private static final String DATABASE_TABLE18 = "G6PD_Deficiency_Drugs";
	
	/**
	 * Key of G6PD_Deficiency_Drugs; drug_name, not this key, is what fetchG6PDByDrugName matches.
	 */
	public static final String PKId18 = "drugid";
	
	/**
	 * Shared by the G6PD table and Therapeutic_Drug_Levels; both fetchAll methods sort on it.
	 */
	public static final String Col_drug_name = "drug_name";

	public static final String Col_definite_risk= "definite_risk";

	public static final String Col_possible_risk = "possible_risk";
	
	
	
	/***** Nutrition DB adapters- Foods ***********/
	
	
	private static final String DATABASE_TABLE19 = "Nutrition_Foods_Bilogical_Values";
	
	/**
	 * Key of the food table; food_item is the sort key of fetchAllFoodValues.
	 */
	public static final String PKId19 = "food_id";
	
	public static final String Col_food_item = "food_item";

	public static final String Col_Biological_Value= "Biological_Value";

	
	/***** Nutrition DB adapters- Fruit Values ***********/


    private static final String DATABASE_TABLE20 = "Nutrition_Fruit_Values";

    /**
     * Key of the fruit table used by the fruit ByID, delete and update methods.
     */
    public static final String PKId20 = "FruitID";

    public static final String Col_Fruit_Name = "Fruit_Name";

    public static final String Col_Water= "Water";

    public static final String Col_Protein = "Protein";

    public static final String Col_Fat= "Fat";

    /**
     * Column name spelled this way in the table; the string must stay as it is to match.
     */
    public static final String Col_Minreals = "Minreals";

    public static final String Col_Fiber= "Fiber";

    public static final String Col_Carbohydrates= "Carbohydrates";

    public static final String Col_Calcium= "Calcium";

    public static final String Col_Phosphorus= "Phosphorus";

    public static final String Col_Iron= "Iron";

    public static final String Col_VitaminA= "VitaminA";

    public static final String Col_VitaminC= "VitaminC";

    public static final String Col_VitaminB= "VitaminB";
    
    /***** Nutrition DB adapters- Human Milk ***********/
    private static final String DATABASE_TABLE21 = "Nutrition_Human_Milk";

    /**
     * Key of Nutrition_Human_Milk rows; lookups by age go through Col_age_months instead.
     */
    public static final String PKId21 = "id";


    public static final String Col_energy= "energy";

    public static final String Col_proteins = "proteins";

    public static final String Col_vit_a= "vit_a";

    public static final String Col_vit_d = "vit_d";

    public static final String Col_vit_b6= "vit_b6";

    public static final String Col_calcium= "calcium";

    public static final String Col_iron= "iron";

    public static final String Col_zinc= "zinc";
    
    /***** Nutrition DB adapters- Protein Requirements ***********/
    
    private static final String DATABASE_TABLE22 = "Nutrition_Protein_Requirements";

    
    /**
     * Key of Nutrition_Protein_Requirements and the sort key of fetchAllProteinReuirementsValues.
     */
    public static final String PKId22 = "id";

    public static final String Col_boy_requirement= "boy_requirement";

    public static final String Col_girl_requirement = "girl_requirement"; 
    
    /*****
    Therapeutic Drugs
    ***/
    
    public static final String PKId23 = "drug_id";

    /**
     * Range stored as the caller's text, paired with drug_name in Therapeutic_Drug_Levels.
     */
    public static final String Col_therapeutic_range= "therapeutic_range";
    
    /**
     * Therapeutic drug levels, keyed by drug_id and sorted by drug_name.
     */
    private static final String DATABASE_TABLE23 = "Therapeutic_Drug_Levels";
    
    
    /************
     * Surfactant Calculation 
     */

    private static final String DATABASE_TABLE24 = "surfactant_calculation";
    /**
     * Key of surfactant_calculation rows; unlike the other tables it is named _id.
     */
    public static final String PKId24 = "_id";
    
    /**
     * Lower bound of a weight band; fetchSurfantntCalculationByWeight matches rows whose band
     * holds the weight, both ends included.
     */
    public static final String Col_birth_weight_from= "birth_weight_from";
    
    public static final String Col_birth_weight_to= "birth_weight_to";
    
    /**
     * Column name spelled this way in the table; insert and update write to it under this exact
     * string.
     */
    public static final String Col_intial_dose= "intial_dose";
    public static final String Col_repeat_dose= "repeat_dose";

    /************************************************************************/
    
    
    

	public MedicalCalcDBAdapter(Context ctx) 
	{
		// Only stores the context; no file is opened until Open or ReadOpen.
		this.mCtx = ctx;
	}

	/**
	 * Opens the file named DATABASE_NAME at version DATABESE_VERSION; it defines no tables of its
	 * own.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper 
	{
		DataBaseHelper(Context context) 
		{
			// A null cursor factory makes queries return the default SQLite cursors.
			super(context, DATABASE_NAME, null, DATABESE_VERSION);
		}

		/**
		 * Empty: when the helper creates a new file it adds no tables, so every table the adapter
		 * uses must already exist in the file.
		 */
		@Override
		public void onCreate(SQLiteDatabase db)
		{
		}

		/**
		 * Called when the file's stored version is below DATABESE_VERSION; it logs, then calls the
		 * empty onCreate, so no table is created or dropped.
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
	 * Kept for the adapter's lifetime; each Open or ReadOpen builds a new helper from it.
	 */
	private final Context mCtx;

	/**
	 * Builds a new helper and asks it for a writable handle, which opens or creates the file and
	 * may run onCreate or onUpgrade; returns this so calls chain, as in new
	 * MedicalCalcDBAdapter(ctx).Open().fetchAllAntibodies().
	 */
	public MedicalCalcDBAdapter Open() throws SQLException 
	{
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getWritableDatabase();
		return this;
	}

	/**
	 * Same as Open but through getReadableDatabase, which gives a writable handle when it can and
	 * a read-only one otherwise; on a read-only handle the insert, update and delete methods fail.
	 */
	public MedicalCalcDBAdapter ReadOpen() throws SQLException 
	{
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();
		return this;
	}

	/**
	 * Closes the current helper and the handle it opened; it needs a prior Open or ReadOpen, since
	 * mDbhelper is null before that. After this, table methods fail until the adapter is opened
	 * again.
	 */
	public void close() 
	{
		mDbhelper.close();
	}

	/** ====Antibodies Functions ========== */


	//---retrieves all antibodies---
	public Cursor fetchAllAntibodies()
	{
		// Returns id, name and date for every antibody sorted by name; the cursor starts before
		// the first row, so callers move it before reading.
		return mDb.query(DATABASE_TABLE1, new String[] { PKId1, Col_anti_name,Col_date_added }, null, null, null, null, Col_anti_name, null);

	}

	//---retrieves an antibody by id---
	public Cursor fetchantibodiesByID(String id) throws SQLException 
	{
		// The id is spliced into the where text as is, so it must be valid SQL, normally a bare
		// number. If no row matches, moveToFirst returns false, which is ignored, so callers check
		// getCount() before reading.
		Cursor dbCursor = mDb.query(true, DATABASE_TABLE1, new String[] { PKId1,Col_anti_name,Col_date_added }, PKId1 + "=" + id, null, null, null, null, null);

		if (dbCursor != null) 
		{
			dbCursor.moveToFirst();
		} 

		return dbCursor;
	}
	
	
	//---retrieves the antibodies associated with a disease---
	public Cursor fetchantibodiesByDisease(String disease_name) 
	{
		// The subquery collects antibody ids linked to the disease in antibody_diseases; the outer
		// query returns each matching antibody name once, sorted. The disease name is bound as a
		// parameter, so any text, quotes included, is matched literally.
		String query = "select distinct anti_name from antibodies where id in" +
	    		"(select id from antibody_diseases where disease_name=?) order by anti_name";
		
		Cursor dbCursor = mDb.rawQuery(query, new String[]{disease_name});
		if(dbCursor != null)
		{
			dbCursor.moveToFirst();
		}
		return dbCursor;
	}
	

	public boolean deleteantibodiesID(String id)
	{
		// True only when at least one row with that id was removed; returns false when the id is
		// absent.
		return mDb.delete(DATABASE_TABLE1, PKId1 + "=" + id, null) > 0;
	}



	//Delete All
	public boolean deleteAllantibodies()
	{
		// A null where clause removes every row; on an already empty table nothing is deleted and
		// the result is false.
		return mDb.delete(DATABASE_TABLE1, null, null) > 0;
	}

	
	/**
	 * No id is supplied. Returns the new row id from SQLiteDatabase.insert, or -1 when the insert
	 * fails.
	 */
	public long insertantibodies(String name,String date_added)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(Col_anti_name, name);
		initialValues.put(Col_date_added,date_added);
		return mDb.insert(DATABASE_TABLE1, null, initialValues);
		
	}
	
	/**
	 * Overwrites both name and date for the row with that id; false means no row had that id.
	 */
	public boolean updateantibodies(String id,String name,String date_added)
	{
		ContentValues args = new ContentValues();
		args.put(Col_anti_name, name);
		args.put(Col_date_added,date_added);
		return mDb.update(DATABASE_TABLE1, args, PKId1+"="+id, null) > 0;
		
	}
	
	/*** ===== Antibody Diseases Functions ==== * */

	//---retrieves all distinct disease names---
	public Cursor fetchAllAntibodydiseases()
	{
		// Only disease_name is selected and distinct is true, so a disease linked to several
		// antibodies appears once, sorted by name.
		return mDb.query(true, DATABASE_TABLE2, new String[] { Col_disease_name }, null, null, null, null, Col_disease_name, null);

	}

	public Cursor fetchantibodydiseasesByID(String id) throws SQLException 
	{
		// Returns the link row, including its antibody id, for one d_id, positioned on its first
		// row.
		Cursor dbCursor = mDb.query(true, DATABASE_TABLE2, new String[] { PKId2,PKId1,Col_disease_name,Col_date_added }, PKId2 + "=" + id, null, null, null, Col_disease_name, null);

		if (dbCursor != null) 
		{
			dbCursor.moveToFirst();
		} 

		return dbCursor;
	}
	
	
	/**
	 * Filters on the antibody id column, not on a disease, so it returns every disease linked to
	 * one antibody, sorted by disease name.
	 */
	public Cursor fetchantibodydiseasesByDisease(String ant_id) throws SQLException 
	{
		Cursor mCursor =
				mDb.query(true, DATABASE_TABLE2,
						new String[] { PKId2, PKId1,Col_disease_name,
						Col_date_added}, PKId1 + "=" + ant_id, null,null, null, Col_disease_name, null);

		if (mCursor != null) 
		{
			mCursor.moveToFirst();

		}

		return mCursor;
}
	
	

	public boolean deleteantibodydiseasesID(String id)
	{
		// Removes one link row by d_id; the antibody row itself is untouched.
		return mDb.delete(DATABASE_TABLE2, PKId2 + "=" + id, null) > 0;
	}



	//Delete All
	public boolean deleteAllantibodydiseases()
	{
		// Clears all antibody–disease links at once; false if the table was already empty.
		return mDb.delete(DATABASE_TABLE2, null, null) > 0;
	}

	
	/**
	 * ant_id is stored in the id column, which ties the disease to the antibodies row that
	 * fetchantibodiesByDisease joins on.
	 */
	public long insertantibodydiseases(String ant_id,String name,String date_added)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(PKId1, ant_id);
		initialValues.put(Col_disease_name, name);
		initialValues.put(Col_date_added,date_added);
		return mDb.insert(DATABASE_TABLE2, null, initialValues);
		
	}
	
	/**
	 * Rewrites the disease name, its antibody link and the date, so one call can move a link to
	 * another antibody.
	 */
	public boolean updateantibodydiseases(String id,String ant_id,String name,String date_added)
	{
		ContentValues args = new ContentValues();
		args.put(Col_disease_name, name);
		args.put(PKId1, ant_id);
		args.put(Col_date_added,date_added);
		return mDb.update(DATABASE_TABLE2, args, PKId2+"="+id, null) > 0;
		
	}
	
	/**********
	 * Blood indices functions
	 */

	public Cursor fetchAllbloodindices()
	{
		// Returns every blood index row with its age_id link, ordered by bid.
		return mDb.query(DATABASE_TABLE3, new String[] { PKId3, PKId4,Col_age,Col_hb,
				Col_hct,Col_mcv,Col_rbc,Col_ratio,Col_platelets,Col_date_added }, null, null, null, null,PKId3, null);

	}

	public Cursor fetchbloodindicesByID(String id) throws SQLException 
	{
		// Single row by bid; the same splicing and empty-result rules as fetchantibodiesByID
		// apply.
		Cursor dbCursor = mDb.query(true, DATABASE_TABLE3, new String[] { PKId3, PKId4,Col_age,Col_hb,
				Col_hct,Col_mcv,Col_rbc,Col_ratio,Col_platelets,
				Col_date_added }, PKId3 + "=" + id, null, null, null, null, null);

		if (dbCursor != null) 
		{
			dbCursor.moveToFirst();
		} 

		return dbCursor;
	}


	public Cursor fetchbloodindicesByAgeID(String Ageid) throws SQLException 
	{
		// Returns all blood index rows for one age group, in no set order, moved to the first row.
		Cursor mCursor =
				mDb.query(true, DATABASE_TABLE3,
						new String[] { PKId3, PKId4,Col_age,Col_hb,
						Col_hct,Col_mcv,Col_rbc,Col_ratio,Col_platelets,
						Col_date_added }, 
						PKId4 + "=" + Ageid, null,null, null, null, null);

		if (mCursor != null) 
		{
			mCursor.moveToFirst();

		}

		return mCursor;
	

	}	
	
	

	public boolean deletebloodindicesID(String id)
	{
		// Deletes one row by bid; rows in blood_indices_age are untouched.
		return mDb.delete(DATABASE_TABLE3, PKId3 + "=" + id, null) > 0;
	}



//Delete All
	public boolean deleteAllbloodindices()
	{
		// Removes every blood index row; false when the table held none.
		return mDb.delete(DATABASE_TABLE3, null, null) > 0;
	}


	/**
	 * age_id must name a blood_indices_age row for fetchbloodindicesByAgeID to find this entry;
	 * every value is stored as the caller's string.
	 */
	public long insertbloodindices(String age_id,String age,String hb,String hct,String mcv,String rbc,
			String ratio,String platelet,String date_added)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(PKId4, age_id);
		initialValues.put(Col_age, age);
		initialValues.put(Col_hb, hb);
		initialValues.put(Col_hct, hct);
		initialValues.put(Col_mcv,mcv);
		initialValues.put(Col_rbc,rbc);
		initialValues.put(Col_ratio,ratio);
		initialValues.put(Col_platelets, platelet);
		initialValues.put(Col_date_added,date_added);
		return mDb.insert(DATABASE_TABLE3, null, initialValues);

	}

	/**
	 * bid picks the row; all nine other columns, including the age link, are overwritten.
	 */
	public boolean updatebloodindices(String bid,String age_id,String age,String hb,String hct,String mcv,String rbc,
			String ratio,String platelet,String date_added)
	{
		ContentValues args = new ContentValues();
		args.put(PKId4, age_id);
		args.put(Col_age, age);
		args.put(Col_hb, hb);
		args.put(Col_hct, hct);
		args.put(Col_mcv,mcv);
		args.put(Col_rbc,rbc);
		args.put(Col_ratio,ratio);
		args.put(Col_platelets, platelet);
		args.put(Col_date_added,date_added);
		return mDb.update(DATABASE_TABLE3, args, PKId3+"="+bid, null) > 0;

	}
	

	/*Blood indices age */
	
	
		public Cursor fetchAllbloodindicesage()
		{
			// Every age group sorted by age_id, cursor before the first row.
			return mDb.query(DATABASE_TABLE4, new String[] { PKId4,Col_age,Col_date_added }, null, null, null, null,PKId4, null);

		}

		public Cursor fetchbloodindicesageByID(String id) throws SQLException 
		{
			// One age group by age_id, moved to its first row.
			Cursor dbCursor = mDb.query(true, DATABASE_TABLE4, new String[] { PKId4,Col_age,Col_date_added }, PKId4 + "=" + id, null, null, null, null, null);

			if (dbCursor != null) 
			{
				dbCursor.moveToFirst();
			} 

			return dbCursor;
		}


		
		

		public boolean deletebloodindicesageID(String id)
		{
			// Removes the age group only; blood_indices rows that point to it keep their age_id.
			return mDb.delete(DATABASE_TABLE4, PKId4 + "=" + id, null) > 0;
		}



//Delete All
		public boolean deleteAllbloodindicesage()
		{
			// Clears the age group table; false when it was already empty.
			return mDb.delete(DATABASE_TABLE4, null, null) > 0;
		}


		/**
		 * Adds an age group; its generated age_id is the value later passed as age_id to
		 * insertbloodindices.
		 */
		public long insertbloodindicesage(String age,String date_added)
		{
			ContentValues initialValues = new ContentValues();
			initialValues.put(Col_age, age);
			initialValues.put(Col_date_added,date_added);
			return mDb.insert(DATABASE_TABLE4, null, initialValues);

		}

		/**
		 * Rewrites age text and date of one age group, keeping its key.
		 */
		public boolean updatebloodindicesage(String age_id,String age,String date_added)
		{
			ContentValues args = new ContentValues();
			args.put(Col_age, age);
			args.put(Col_date_added,date_added);
			return mDb.update(DATABASE_TABLE4, args, PKId4+"="+age_id, null) > 0;

		}

		/************************
		 * Coagulation tests  
		 */
		
		
		public Cursor fetchAllcoagulationtest()
		{
			// All coagulation tests ordered by test_id.
			return mDb.query(DATABASE_TABLE5, new String[] { PKId5, Col_test_name,Col_unit,Col_date_added }, null, null, null, null,PKId5, null);

		}

		public Cursor fetchcoagulationtestByID(String test_id) throws SQLException 
		{
			// One test by test_id, moved to its first row.
			Cursor dbCursor = mDb.query(true, DATABASE_TABLE5, new String[] { PKId5,Col_test_name,Col_unit,Col_date_added }, PKId5 + "=" + test_id, null, null, null, null, null);

			if (dbCursor != null) 
			{
				dbCursor.moveToFirst();
			} 

			return dbCursor;
		}


		public boolean deletecoagulationtestID(String test_id)
		{
			// Deletes the test only; its coagulation_values rows keep their test_id.
			return mDb.delete(DATABASE_TABLE5, PKId5 + "=" + test_id, null) > 0;
		}



		//Delete All
		public boolean deleteAllcoagulationtest()
		{
			// Clears the test table; false when nothing was there.
			return mDb.delete(DATABASE_TABLE5, null, null) > 0;
		}


		/**
		 * Adds a test; its test_id is the key that coagulation_values rows refer to.
		 */
		public long insertcoagulationtest(String test_name,String unit,String date_added)
		{
			ContentValues initialValues = new ContentValues();
			initialValues.put(Col_test_name, test_name);
			initialValues.put(Col_unit, unit);
			initialValues.put(Col_date_added,date_added);
			return mDb.insert(DATABASE_TABLE5, null, initialValues);

		}

		/**
		 * Rewrites name, unit and date of one test.
		 */
		public boolean updatecoagulationtest(String test_id,String test_name,String unit,String date_added)
		{
			ContentValues args = new ContentValues();
			args.put(Col_test_name, test_name);
			args.put(Col_unit, unit);
			args.put(Col_date_added,date_added);
			return mDb.update(DATABASE_TABLE5, args, PKId5+"="+test_id, null) > 0;

		}
		
		
		

		/************************
		 * Coagulation Values   
		 */
		
		
		public Cursor fetchAllcoagulationval()
		{
			// No order clause is passed, so row order is whatever SQLite returns.
			return mDb.query(DATABASE_TABLE6, new String[] { PKId6, PKId5,Col_preterm,Col_term,Col_yr_1_5,
					Col_yr_6_10,Col_yr_11_16,Col_adult,Col_date_added }, null, null, null, null,null, null);

		}

		public Cursor fetchcoagulationvalByID(String c_id) throws SQLException 
		{
			// One value row by cid, moved to its first row.
			Cursor dbCursor = mDb.query(true, DATABASE_TABLE6, new String[] { PKId6,PKId5,Col_preterm,Col_term,Col_yr_1_5,
					Col_yr_6_10,Col_yr_11_16,Col_adult,Col_date_added }, PKId6 + "=" + c_id, null, null, null, null, null);

			if (dbCursor != null) 
			{
				dbCursor.moveToFirst();
			} 

			return dbCursor;
		}

				public Cursor fetchcoagulationvalByTestID(String test_id) throws SQLException 
				{
					// Returns every value row for one coagulation test, moved to the first row;
					// several rows per test come back when several exist.
					Cursor dbCursor = mDb.query(true, DATABASE_TABLE6, new String[] {PKId6,PKId5,Col_preterm,Col_term,Col_yr_1_5,
							Col_yr_6_10,Col_yr_11_16,Col_adult,Col_date_added }, PKId5 + "=" + test_id, null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}
				
		

		public boolean deletecoagulationvalID(String c_id)
		{
			// Deletes one value row by cid.
			return mDb.delete(DATABASE_TABLE6, PKId6 + "=" + c_id, null) > 0;
		}



		//Delete All
		public boolean deleteAllcoagulationval()
		{
			// Clears all coagulation values; false when none existed.
			return mDb.delete(DATABASE_TABLE6, null, null) > 0;
		}


		/**
		 * test_id goes into the link column read by fetchcoagulationvalByTestID; the band values
		 * are stored as given.
		 */
		public long insertcoagulationval(String test_id,String preterm,String term,String yr_1_5,
				String yr_6_10,String yr_11_16,String adult,String date_added)
		{
			ContentValues initialValues = new ContentValues();
			initialValues.put(PKId5, test_id);
			initialValues.put(Col_preterm,preterm);
			initialValues.put(Col_term,term);
			initialValues.put(Col_yr_1_5,yr_1_5);
			initialValues.put(Col_yr_6_10,yr_6_10);
			initialValues.put(Col_yr_11_16,yr_11_16);
			initialValues.put(Col_adult,adult);
			
			initialValues.put(Col_date_added,date_added);
			return mDb.insert(DATABASE_TABLE6, null, initialValues);

		}

		/**
		 * c_id picks the row; the test link and all band values are overwritten.
		 */
		public boolean updatecoagulationval(String c_id,String test_id,String preterm,String term,String yr_1_5,
				String yr_6_10,String yr_11_16,String adult,String date_added)
		{
			ContentValues args = new ContentValues();
			args.put(PKId5, test_id);
			args.put(Col_preterm,preterm);
			args.put(Col_term,term);
			args.put(Col_yr_1_5,yr_1_5);
			args.put(Col_yr_6_10,yr_6_10);
			args.put(Col_yr_11_16,yr_11_16);
			args.put(Col_adult,adult);
			args.put(Col_date_added,date_added);
			return mDb.update(DATABASE_TABLE6, args, PKId6+"="+c_id, null) > 0;

		}



		/************************
		 * CD Tests   
		 */
		
	
		
				public Cursor fetchAllcymphocyte()
				{
					// All lymphocyte rows, unsorted, cursor before the first row.
					return mDb.query(DATABASE_TABLE7, new String[] { PKId7,Col_age,Col_cd3,Col_cd4,
							Col_cd8,Col_cd4bi8,Col_cd19 }, null, null, null, null,null, null);

				}

				public Cursor fetchcymphocyteByID(String c_id) throws SQLException 
				{
					// One lymphocyte row by id, moved to its first row.
					Cursor dbCursor = mDb.query(true, DATABASE_TABLE7, new String[] {PKId7,Col_age,Col_cd3,Col_cd4,
							Col_cd8,Col_cd4bi8,Col_cd19 }, PKId7 + "=" + c_id, null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}


				public boolean deletecymphocyteID(String c_id)
				{
					// Deletes one lymphocyte row by id.
					return mDb.delete(DATABASE_TABLE7, PKId7 + "=" + c_id, null) > 0;
				}



				//Delete All
				public boolean deleteAllcymphocyte()
				{
					// Clears the lymphocyte table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE7, null, null) > 0;
				}


				/**
				 * No date column is written for this table, unlike most others.
				 */
				public long insertcymphocyte(String age,String cd3,String cd4,String cd8,
						String cd4bi8,String cd19)
				{
					ContentValues initialValues = new ContentValues();
					initialValues.put(Col_age,age);
					initialValues.put(Col_cd3,cd3);
					initialValues.put(Col_cd4,cd4);
					initialValues.put(Col_cd8,cd8);
					initialValues.put(Col_cd4bi8,cd4bi8);
					initialValues.put(Col_cd19,cd19);
					
					return mDb.insert(DATABASE_TABLE7, null, initialValues);

				}

				/**
				 * Overwrites age and all five marker values for one id.
				 */
				public boolean updatecymphocyte(String c_id,String age,String cd3,String cd4,String cd8,
						String cd4bi8,String cd19)
				{
					ContentValues args = new ContentValues();
					args.put(Col_age,age);
					args.put(Col_cd3,cd3);
					args.put(Col_cd4,cd4);
					args.put(Col_cd8,cd8);
					args.put(Col_cd4bi8,cd4bi8);
					args.put(Col_cd19,cd19);
					
					return mDb.update(DATABASE_TABLE7, args, PKId7+"="+c_id, null) > 0;

				}
				
				

				/************************
				 * Diarheal solution table
				 */
				

				
				public Cursor fetchAlldiarheasoln()
				{
					// Sorted by solution_name; note the column order returns type before name.
					return mDb.query(DATABASE_TABLE8, new String[] { PKId8,Col_solution_type,Col_solution_name,Col_strength }, null, null, null, null,Col_solution_name, null);

				}

				public Cursor fetchdiarheasolnByID(String id) throws SQLException 
				{
					// One solution by solution_id, moved to its first row.
					Cursor dbCursor = mDb.query(true, DATABASE_TABLE8, new String[] {PKId8,Col_solution_type,Col_solution_name,Col_strength }, PKId8 + "=" + id, null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}


				public boolean deletediarheasolnID(String id)
				{
					// Deletes one solution by solution_id.
					return mDb.delete(DATABASE_TABLE8, PKId8 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAlldiarheasoln()
				{
					// Clears the solution table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE8, null, null) > 0;
				}


				/**
				 * Argument order is type, name, strength, matching the column order of the fetch
				 * methods.
				 */
				public long insertdiarheasoln(String type,String name,String strength)
				{
					ContentValues initialValues = new ContentValues();
					initialValues.put(Col_solution_type,type);
					initialValues.put(Col_solution_name,name);
					initialValues.put(Col_strength,strength);
					
					return mDb.insert(DATABASE_TABLE8, null, initialValues);

				}

				/**
				 * Rewrites type, name and strength of one solution.
				 */
				public boolean updatediarheasoln(String id,String type,String name,String strength)
				{
					ContentValues args = new ContentValues();
					args.put(Col_solution_type,type);
					args.put(Col_solution_name,name);
					args.put(Col_strength,strength);
					
					return mDb.update(DATABASE_TABLE8, args, PKId8+"="+id, null) > 0;

				}
				
				
				/*************************
				 * iggs Reference values
				 */
				
				public Cursor fetchAlliggrefval()
				{
					// All age-range rows ordered by ig_id.
					return mDb.query(DATABASE_TABLE9, new String[] { PKId9,
							Col_age1,Col_age2,Col_ig1,Col_ig2,Col_ig3,Col_ig4 }, null, null, null, null,PKId9, null);

				}

				public Cursor fetchiggrefvalByID(String id) throws SQLException 
				{
					// One range row by ig_id, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE9, 
									new String[] {PKId9,Col_age1,
									Col_age2,Col_ig1,Col_ig2,Col_ig3,Col_ig4 }, PKId9 + "=" + id, null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}


				// relation is the comparison operator placed between val and age1
				public Cursor fetchiggrefvalResult(String val,String relation) throws SQLException 
				{
					// val and relation are written into the where text, giving "val relation age1
					// and val <= age2". With val 24 and relation ">=", a row with age1 12 and age2
					// 36 matches; with ">" a val equal to age1 is left out, while age2 is always
					// inclusive.
					Cursor mCursor =
							mDb.query(true, DATABASE_TABLE9,
									new String[] { PKId9,Col_age1,Col_age2,Col_ig1,Col_ig2,Col_ig3,Col_ig4 
							}, 
							val+ " "+relation+" age1"
							+" and  " +val+ " <= age2", null,null, null, null, null);

					if (mCursor != null) 
					{
						mCursor.moveToFirst();

					}

					return mCursor;
				
				}
				
				

				public boolean deleteiggrefvalID(String id)
				{
					// Deletes one range row by ig_id.
					return mDb.delete(DATABASE_TABLE9, PKId9 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAlliggrefval()
				{
					// Clears the range table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE9, null, null) > 0;
				}


				/**
				 * The values are stored as given; fetchiggrefvalResult relies on age1 not
				 * exceeding age2 for a range to be found.
				 */
				public long insertiggrefval(String age1,String age2,String ig1,String ig2,String ig3,String ig4)
				{
					ContentValues initialValues = new ContentValues();
					initialValues.put(Col_age1,age1);
					initialValues.put(Col_age2,age2);
					initialValues.put(Col_ig1,ig1);
					initialValues.put(Col_ig2,ig2);
					initialValues.put(Col_ig3,ig3);
					initialValues.put(Col_ig4,ig4);
					
					return mDb.insert(DATABASE_TABLE9, null, initialValues);

				}

				/**
				 * Overwrites both bounds and all four values of one range.
				 */
				public boolean updateiggrefval(String id,String age1,String age2,String ig1,String ig2,String ig3,String ig4)
				{
					ContentValues args = new ContentValues();
					args.put(Col_age1,age1);
					args.put(Col_age2,age2);
					args.put(Col_ig1,ig1);
					args.put(Col_ig2,ig2);
					args.put(Col_ig3,ig3);
					args.put(Col_ig4,ig4);
					
					return mDb.update(DATABASE_TABLE9, args, PKId9+"="+id, null) > 0;

				}
				
				/*************************
				 * Imunoglobin Reference values
				 */

				public Cursor fetchAllimunoglobinrefval()
				{
					// All immunoglobulin rows ordered by id.
					return mDb.query(DATABASE_TABLE10, new String[] { PKId10,
							Col_age,Col_igg,Col_igm,Col_iga,Col_ige }, null, null, null, null,PKId10, null);

				}

				public Cursor fetchimunoglobinrefvalByID(String id) throws SQLException 
				{
					// One immunoglobulin row by id, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE10, 
									new String[] {PKId10,Col_age,
									Col_igg,Col_igm,Col_iga,Col_ige }, PKId10 + "=" + id, null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}

				public Cursor fetchimunoglobinrefvalByAge(String age) throws SQLException 
				{
					// age is bound as a parameter, so the match is on the exact stored value and
					// needs no quoting by the caller.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE10, 
									new String[] { PKId10,Col_age,
									Col_igg,Col_igm,Col_iga,Col_ige }, Col_age + "=?", new String[] { age }, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}
				

				public boolean deleteimunoglobinrefvalID(String id)
				{
					// Deletes one immunoglobulin row by id.
					return mDb.delete(DATABASE_TABLE10, PKId10 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllimunoglobinrefval()
				{
					// Clears the immunoglobulin table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE10, null, null) > 0;
				}


				/**
				 * Stores age and the four values exactly as given; no date column here.
				 */
				public long insertimunoglobinrefval(String age,String igg,String igm,
						String iga,String ige)
				{
					ContentValues initialValues = new ContentValues();
					initialValues.put(Col_age,age);
					initialValues.put(Col_igg,igg);
					initialValues.put(Col_igm,igm);
					initialValues.put(Col_iga,iga);
					initialValues.put(Col_ige,ige);
					
					
					return mDb.insert(DATABASE_TABLE10, null, initialValues);

				}

				/**
				 * Overwrites age and all four values for one id.
				 */
				public boolean updateimunoglobinrefval(String id,String age,String igg,String igm,
						String iga,String ige)
				{
					ContentValues args = new ContentValues();
					args.put(Col_age,age);
					args.put(Col_igg,igg);
					args.put(Col_igm,igm);
					args.put(Col_iga,iga);
					args.put(Col_ige,ige);
					
					return mDb.update(DATABASE_TABLE10, args, PKId10+"="+id, null) > 0;

				}
				
				
				/*************************
				 * peak values Reference values
				 */

				public Cursor fetchAllpeakval()
				{
					// All peak rows sorted by height.
					return mDb.query(DATABASE_TABLE11, new String[] { 
							PKId11,Col_height,Col_rate_value,Col_date_added }, null, null, null, null,Col_height, null);

				}

				public Cursor fetchpeakvalByID(String id) throws SQLException 
				{
					// One peak row by peak_id, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE11, 
									new String[] { PKId11,Col_height,Col_rate_value,Col_date_added }, 
									PKId11 + "=" + id, null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}


				public Cursor fetchpeakvalResultByHeight(String height) throws SQLException 
				{
					// Exact match on height as a bound parameter; a height between two stored
					// heights finds no row.
					Cursor mCursor =
							mDb.query(true, DATABASE_TABLE11,
									new String[] {  PKId11,Col_height,Col_rate_value,Col_date_added }, 
									Col_height+ "=?" , new String[] { height },null, null, null, null);

					if (mCursor != null) 
					{
						mCursor.moveToFirst();

					}

					return mCursor;
				

				}	
				

				public boolean deletepeakvalID(String id)
				{
					// Deletes one peak row by peak_id.
					return mDb.delete(DATABASE_TABLE11, PKId11 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllpeakval()
				{
					// Clears the peak table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE11, null, null) > 0;
				}


				/**
				 * Stores height, rate and date as given.
				 */
				public long insertpeakval(String height,String rate_value,String date_added)
				{
					ContentValues initialValues = new ContentValues();
					initialValues.put(Col_height,height);
					initialValues.put(Col_rate_value,rate_value);
					initialValues.put(Col_date_added,date_added);
					return mDb.insert(DATABASE_TABLE11, null, initialValues);

				}

				/**
				 * Overwrites height, rate and date for one peak_id.
				 */
				public boolean updatepeakval(String id,String height,String rate_value,String date_added)
				{
					ContentValues args = new ContentValues();
					args.put(Col_height,height);
					args.put(Col_rate_value,rate_value);
					args.put(Col_date_added,date_added);
					return mDb.update(DATABASE_TABLE11, args, PKId11+"="+id, null) > 0;

				}
				
				

				/*************************
				 * serum compliment 
				 */

				public Cursor fetchAllserumcompli()
				{
					// All complement rows ordered by id.
					return mDb.query(DATABASE_TABLE12, new String[] {
							PKId12,Col_age,Col_c3,Col_c4 }, null, null, null, null,PKId12, null);

				}

				public Cursor fetchserumcompliByID(String id) throws SQLException 
				{
					// One complement row by id, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE12, 
									new String[] {PKId12,Col_age,
									Col_c3,Col_c4 }, PKId12 + "=" + id, null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}


				public boolean deleteserumcompliID(String id)
				{
					// Deletes one complement row by id.
					return mDb.delete(DATABASE_TABLE12, PKId12 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllserumcompli()
				{
					// Clears the complement table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE12, null, null) > 0;
				}


				/**
				 * Stores age, C3 and C4 as given.
				 */
				public long insertserumcompli(String age,String c3,String c4)
				{
					ContentValues initialValues = new ContentValues();
					initialValues.put(Col_age,age);
					initialValues.put(Col_c3,c3);
					initialValues.put(Col_c4,c4);
					return mDb.insert(DATABASE_TABLE12, null, initialValues);

				}

				/**
				 * Overwrites age, C3 and C4 for one id.
				 */
				public boolean updateserumcompli(String id,String age,String c3,String c4)
				{
					ContentValues args = new ContentValues();
					args.put(Col_age,age);
					args.put(Col_c3,c3);
					args.put(Col_c4,c4);
					return mDb.update(DATABASE_TABLE12, args, PKId12+"="+id, null) > 0;

				}
				

				/*************************
				 * Blood Pressure 
				 */

				public Cursor fetchAllbpval()
				{
					// All blood pressure rows sorted by age.
					return mDb.query(DATABASE_TABLE13, new String[] {
							PKId13,Col_age,Col_sex,Col_bp_percentile,Col_bp_type,
							Col_p5,Col_p10,Col_p25,Col_p50,Col_p75,Col_p90,Col_p95}, null, null, null, null,Col_age, null);

				}

				public Cursor fetchbpvalByID(String id) throws SQLException 
				{
					// One blood pressure row by id, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE13, 
									new String[] { PKId13,Col_age,Col_sex,Col_bp_percentile,Col_bp_type,
											Col_p5,Col_p10,Col_p25,Col_p50,Col_p75,Col_p90,Col_p95}, PKId13 + "=" + id, null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}


			
				/**
				 * For every row of the given age, sex and trimmed bp_type, returns a range label
				 * plus that row's bp_percentile. Both inputs are cast to numbers: bp_value below
				 * offset gives 'L', equal gives offset's own text, above gives 'H'. With offset
				 * 120, bp_value 110 gives 'L', 120 gives '120' and 130 gives 'H', and each
				 * returned row carries that same label.
				 */
				public Cursor fetchbpval1(String bp_value,String offset,
						String age,String sex,String btp_type) throws SQLException 
				{
					// Parameters bind in the order the ? marks appear: bp_value, offset, bp_value,
					// offset, offset, then age, sex and btp_type.
					Cursor mCursor =
							mDb.rawQuery("Select case when cast(? as numeric) < cast(? as numeric)" 
									+ " then 'L' when cast(? as numeric) = cast(? as numeric)" +
										" then ?" 
									+ " else 'H' end as range, bp_percentile" +
									" from tbl_BP_values" +
									" where age = ? and sex = ? " +
									" and trim(bp_type)=?", new String[]{ bp_value, offset,
											bp_value, offset, offset, age, sex, btp_type });

					if (mCursor != null) 
					{
						mCursor.moveToFirst();

					}

					return mCursor;
		
				}
						
					
				//age,sex,bp_type will remain same and column name 
				//bp_percentile will change
				public Cursor fetchbpval2(String bp_percentile,String offset,
						String btp_type,String age,String sex) throws SQLException 
				{
				
					// bp_percentile names the column to read, such as p90, wrapped as a
					// double-quoted identifier with inner quotes doubled so it stays one name;
					// offset picks the row by its bp_percentile value. Note the argument order
					// differs from fetchbpval1: offset, type, age, sex.
					Cursor mCursor =
							mDb.rawQuery("Select \""+ bp_percentile.replace("\"", "\"\"") +"\" from tbl_BP_values" +
									" where bp_percentile=?" +
									" and trim(bp_type)=? and sex=? and age=?",
									new String[]{ offset, btp_type, sex, age });

					if (mCursor != null) 
					{
						mCursor.moveToFirst();

					}

					return mCursor;
				}

								
				public boolean deletebpvalID(String id)
				{
					// Deletes one blood pressure row by id.
					return mDb.delete(DATABASE_TABLE13, PKId13 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllbpval()
				{
					// Clears the blood pressure table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE13, null, null) > 0;
				}


				/**
				 * Writes all eleven columns as given; fetchbpval2 needs bp_percentile and the p
				 * columns set to return values.
				 */
				public long insertbpval(String age,String sex,String bp_percentile,String bp_type,
						String p5,String p10,String p25,String p50,String p75,String p90,String p95)
				{
					ContentValues initialValues = new ContentValues();
					initialValues.put(Col_age,age);
					initialValues.put(Col_sex,sex);
					initialValues.put(Col_bp_percentile,bp_percentile);
					initialValues.put(Col_bp_type,bp_type);
					initialValues.put(Col_p5,p5);
					initialValues.put(Col_p10,p10);
					initialValues.put(Col_p25,p25);
					initialValues.put(Col_p50,p50);
					initialValues.put(Col_p75,p75);
					initialValues.put(Col_p90,p90);
					initialValues.put(Col_p95,p95);
					
					
					return mDb.insert(DATABASE_TABLE13, null, initialValues);

				}

				/**
				 * Overwrites every column of one row, so callers pass the full set even to change
				 * one value.
				 */
				public boolean updatebpval(String id,String age,String sex,String bp_percentile,String bp_type,
						String p5,String p10,String p25,String p50,String p75,String p90,String p95)
				{
					ContentValues args = new ContentValues();
					args.put(Col_age,age);
					args.put(Col_sex,sex);
					args.put(Col_bp_percentile,bp_percentile);
					args.put(Col_bp_type,bp_type);
					args.put(Col_p5,p5);
					args.put(Col_p10,p10);
					args.put(Col_p25,p25);
					args.put(Col_p50,p50);
					args.put(Col_p75,p75);
					args.put(Col_p90,p90);
					args.put(Col_p95,p95);
					
					return mDb.update(DATABASE_TABLE13, args, PKId13+"="+id, null) > 0;

				}
				

				
				/*************************
				 * Growth Calculator
				 */

				public Cursor fetchAllgrowthcalc()
				{
					// All growth rows sorted by age_in_months.
					return mDb.query(DATABASE_TABLE14, new String[] {
							PKId14,Col_age_in_months,Col_sex,Col_p3,Col_p5,
							Col_p10,Col_p25,Col_p50,Col_p75,Col_p90,Col_p95,Col_p97,Col_calc_type}, 
							null, null, null, null,Col_age_in_months, null);

				}

				
				/**
				 * Fetches growth rows of the given sex and calc type whose age_in_months
				 * lies between p1 and p2, both inclusive.
				 */
				
				public Cursor fetchgrowthcalcDATA(String p1,String p2,
						String sex,String calc_type) throws SQLException 
						{
						
							// The six ? marks bind in order sex, calc_type, p1, p1, p2, p2;
							// results are sorted by age_in_months and moved to the first row.
							Cursor dbCursor = 
									mDb.query(true, DATABASE_TABLE14, 
											new String[] {
											PKId14,Col_age_in_months,Col_sex,Col_p3,Col_p5,Col_p10,
											Col_p25,Col_p50,Col_p75,Col_p90,Col_p95,Col_p97,Col_calc_type}, 
											Col_sex+"=? and "+Col_calc_type+"=? " +
													" and (age_in_months>?" + 
													" or age_in_months=?)" +
													" and  (age_in_months<?" + 
													" or age_in_months=?)",
													new String[] { sex, calc_type, p1, p1, p2, p2 }, 
													null, null, Col_age_in_months, null);

							if (dbCursor != null) 
							{
								dbCursor.moveToFirst();
							} 

							return dbCursor;
						}
				
				
				/**
				 * The CASE tests ht against each percentile column in turn and the first true
				 * branch wins. With p3 90, p5 92 and p10 95, an ht of 93 fails "< p3" and "< p5"
				 * and stops at "< p10", giving 'P5', the band's lower percentile. Below p3 gives
				 * 'L', equal to p97 gives 'P97', above gives 'H'; p3 and p97 come back too.
				 */
				public Cursor fetchgrowthBP(String ht,String sex,String age_in_month) throws SQLException 
					{
				  
				    	Cursor mCursor =
								mDb.rawQuery("select case when ? < p3 then 'L' " +
										"when ? < p5 then 'P3'" +
										" when ? < p10 then 'P5' " +
										" when ? < p25 then 'P10' " +
										" when ? < p50 then 'P25' " +
										" when ? < p75 then 'P50' " +
										" when ? < p90 then 'P75' " +
										" when ? < p95 then 'P90' " +
										" when ? < p97 then 'P95' " +
										" when ? = p97 then 'P97'" +
										" else 'H' end as range, p3, p97 " +
										" from tbl_GrowthCalculator " +
										" where sex =? and calc_type = 'HT' and age_in_months =?"
										, new String[]{ ht, ht, ht, ht, ht, ht, ht, ht, ht, ht, sex, age_in_month });

						if (mCursor != null) 
						{
							mCursor.moveToFirst();

						}

						return mCursor;
					}
				
				public Cursor fetchgrowthMinMAx(String calc_type) 
						throws SQLException 
					{
				  
				    	// An aggregate with no GROUP BY yields one row even when no row has that
				    	// calc_type; both values are then NULL.
				    	Cursor mCursor =
								mDb.rawQuery("select min(age_in_months),max(age_in_months) " +
										"from tbl_GrowthCalculator " +
										"where calc_type=?", 
										new String[]{calc_type});

						if (mCursor != null) 
						{
							mCursor.moveToFirst();

						}

						return mCursor;
					}
				
				
				public Cursor fetchgrowth(String calc_type,String r1,String r2,String sex) 
						throws SQLException 
					{
				  
				    	// Both age bounds are strict here, so rows exactly at r1 or r2 are left
				    	// out, unlike fetchgrowthcalcDATA; argument order is calc_type, r1, r2,
				    	// sex.
				    	Cursor mCursor =
								mDb.query(true, DATABASE_TABLE14, 
										new String[] {
										PKId14,Col_age_in_months,Col_sex,Col_p3,Col_p5,Col_p10,
										Col_p25,Col_p50,Col_p75,Col_p90,Col_p95,Col_p97,Col_calc_type},
										Col_calc_type+"=? " +
												"and "+
												Col_age_in_months+" > ?"+
												" and " +Col_age_in_months+"<?"+
												" and "+Col_sex+"=? "
												, new String[] { calc_type, r1, r2, sex }, null, null, Col_age_in_months, null);

						if (mCursor != null) 
						{
							mCursor.moveToFirst();

						}

						return mCursor;

					}
				
				
				public Cursor fetchgrowth1(String calc_type,String r1,String sex) 
						throws SQLException 
					{
				  
				    	// Exact age match for one sex and calc_type, sorted by age_in_months and
				    	// moved to the first row.
				    	Cursor mCursor =
								mDb.query(true, DATABASE_TABLE14, 
										new String[] {
										PKId14,Col_age_in_months,Col_sex,Col_p3,Col_p5,Col_p10,
										Col_p25,Col_p50,Col_p75,Col_p90,Col_p95,Col_p97,Col_calc_type},
										Col_calc_type+"=? " +
												"and "+
												Col_age_in_months+"=?"+
												" and "+Col_sex+"=? "
												, new String[] { calc_type, r1, sex }, null, null, Col_age_in_months, null);

						if (mCursor != null) 
						{
							mCursor.moveToFirst();

						}
   
						return mCursor;

					}
				
				public Cursor fetchgrowthcalcByID(String id) throws SQLException
				{
					// One growth row by id, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE14, 
									new String[] {PKId14,Col_age_in_months,Col_sex,Col_p3,Col_p5,Col_p10,
								Col_p25,Col_p50,Col_p75,Col_p90,Col_p95,Col_p97,Col_calc_type}, PKId14 + "=" + id, null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}


				public boolean deletegrowthcalcID(String id)
				{
					// Deletes one growth row by id.
					return mDb.delete(DATABASE_TABLE14, PKId14 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllgrowthcalc()
				{
					// Clears the growth table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE14, null, null) > 0;
				}


				/**
				 * Writes the age, sex, all nine percentile columns and calc_type as given.
				 */
				public long insertgrowthcalc(String age_in_months,String sex,String p3,String p5,
						String p10,String p25,String p50,String p75,String p90,
						String p95,String p97,String calc_type)
				{
					ContentValues initialValues = new ContentValues();
					initialValues.put(Col_age_in_months,age_in_months);
					initialValues.put(Col_sex,sex);
					initialValues.put(Col_p3,p3);
					initialValues.put(Col_p5,p5);
					initialValues.put(Col_p10,p10);
					initialValues.put(Col_p25,p25);
					initialValues.put(Col_p50,p50);
					initialValues.put(Col_p75,p75);
					initialValues.put(Col_p90,p90);
					initialValues.put(Col_p95,p95);
					initialValues.put(Col_p97,p97);
					initialValues.put(Col_calc_type,calc_type);
					return mDb.insert(DATABASE_TABLE14, null, initialValues);

				}

				/**
				 * Overwrites every growth column for one id.
				 */
				public boolean updategrowthcalc(String id,String age_in_months,String sex,String p3,String p5,
						String p10,String p25,String p50,String p75,String p90,
						String p95,String p97,String calc_type)
				{
					ContentValues args = new ContentValues();
					args.put(Col_age_in_months,age_in_months);
					args.put(Col_sex,sex);
					args.put(Col_p3,p3);
					args.put(Col_p5,p5);
					args.put(Col_p10,p10);
					args.put(Col_p25,p25);
					args.put(Col_p50,p50);
					args.put(Col_p75,p75);
					args.put(Col_p90,p90);
					args.put(Col_p95,p95);
					args.put(Col_p97,p97);
					args.put(Col_calc_type,calc_type);
					return mDb.update(DATABASE_TABLE14, args, PKId14+"="+id, null) > 0;

				}
				
				/*************************
				 * Thyroid_test
				 */

				public Cursor fetchAllthyroidtest()
				{
					// All thyroid rows sorted by age; t4 is returned before free_t4.
					return mDb.query(DATABASE_TABLE15, new String[] {
							PKId15,Col_age,Col_t4,Col_free_t4,Col_t3,Col_tsh,Col_tbg
								}, 
							null, null, null, null,Col_age, null);

				}


				public Cursor fetchthyroidtestByID(String id) throws SQLException 
				{
					// One thyroid row by id, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE15, 
									new String[] {PKId15,Col_age,Col_t4,Col_free_t4,Col_t3,Col_tsh,Col_tbg}, PKId15 + "=" + id, null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}


				

				public boolean deletethyroidtestID(String id)
				{
					// Deletes one thyroid row by id.
					return mDb.delete(DATABASE_TABLE15, PKId15 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllthyroidtest()
				{
					// Clears the thyroid table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE15, null, null) > 0;
				}


				/**
				 * Stores age and the five values as given.
				 */
				public long insertthyroidtest(	String age,String t4,String free_t4,
						String t3,String tsh,String tbg)
				{
					ContentValues initialValues = new ContentValues();
					initialValues.put(Col_age,age);
					initialValues.put(Col_t4,t4);
					initialValues.put(Col_free_t4,free_t4);
					initialValues.put(Col_t3,t3);
					initialValues.put(Col_tsh,tsh);
					initialValues.put(Col_tbg,tbg);
					
					return mDb.insert(DATABASE_TABLE15, null, initialValues);

				}

				/**
				 * Overwrites age and all five values for one id.
				 */
				public boolean updatethyroidtest(	String id,String age,String t4,String free_t4,
						String t3,String tsh,String tbg)
				{
					ContentValues args = new ContentValues();
					
					args.put(Col_age,age);
					args.put(Col_t4,t4);
					args.put(Col_free_t4,free_t4);
					args.put(Col_t3,t3);
					args.put(Col_tsh,tsh);
					args.put(Col_tbg,tbg);
					return mDb.update(DATABASE_TABLE15, args, PKId15+"="+id, null) > 0;

				}

				/*******************************************/
				/**
				 * wbc age
				 */
				
				public Cursor fetchAllwbcage()
				{
					// All wbc age groups sorted by age_id.
					return mDb.query(DATABASE_TABLE16, new String[] {
							PKId16,Col_age,Col_date_added
								}, 
							null, null, null, null,PKId16, null);

				}


				public Cursor fetchwbcageByID(String id) throws SQLException 
				{
					// One wbc age group by age_id, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE16, 
									new String[] {
											PKId16,Col_age,Col_date_added}, PKId16 + "=" + id,
									null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}


				

				public boolean deletewbcageID(String id)
				{
					// Deletes the age group only; wbc_count rows keep their age_id.
					return mDb.delete(DATABASE_TABLE16, PKId16 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllwbcage()
				{
					// Clears the wbc age table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE16, null, null) > 0;
				}


				/**
				 * Adds an age group; its age_id is what insertwbccount later takes as its first
				 * argument.
				 */
				public long insertwbcage(	String age,String date)
				{
					ContentValues initialValues = new ContentValues();
					
					initialValues.put(Col_age,age);
					initialValues.put(Col_date_added,date);
					
					
					return mDb.insert(DATABASE_TABLE16, null, initialValues);

				}

				/**
				 * Rewrites age and date of one wbc age group.
				 */
				public boolean updatewbcage(	String id,String age,String date)
				{
					ContentValues args = new ContentValues();

					args.put(Col_age,age);
					args.put(Col_date_added,date);
					return mDb.update(DATABASE_TABLE16, args, PKId16+"="+id, null) > 0;

				}
				
				
				/*************************************************************************/
				/**
				 * wbc count 
				 */
				
				public Cursor fetchAllwbccount()
				{
					// Sorted by age_in_months, a column that is not among those returned.
					return mDb.query(DATABASE_TABLE17, new String[] {
							PKId17,PKId16,Col_age,Col_wbc_count,Col_neutro,Col_neutro_per,Col_lympho,
							Col_lympho_per,Col_monocyte_per,Col_eosinophil,Col_date_added
								}, 
							null, null, null, null,Col_age_in_months, null);

				}


				public Cursor fetchwbccountByID(String id) throws SQLException 
				{
					// One count row by val_id, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE17, 
									new String[] {
											PKId17,PKId16,Col_age,Col_wbc_count,Col_neutro,Col_neutro_per,Col_lympho,
											Col_lympho_per,Col_monocyte_per,Col_eosinophil,Col_date_added
											}, PKId17 + "=" + id,
									null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}

				//---retrieves wbc counts by age_id
				public Cursor fetchwbccountByPageID(String id) throws SQLException 
				{
					// Filters on the age_id link instead of val_id, returning every count row of
					// one wbc age group.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE17, 
									new String[] {
											PKId17,PKId16,Col_age,Col_wbc_count,Col_neutro,Col_neutro_per,Col_lympho,
											Col_lympho_per,Col_monocyte_per,Col_eosinophil,Col_date_added
											}, PKId16 + "=" + id,
									null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}


				

				public boolean deletewbccountID(String id)
				{
					// Deletes one count row by val_id.
					return mDb.delete(DATABASE_TABLE17, PKId17 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllwbccount()
				{
					// Clears the count table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE17, null, null) > 0;
				}


				/**
				 * The first argument is the age_id link to wbc_age, not this row's val_id.
				 */
				public long insertwbccount(	String id,String age,String wbc_count,
						String neutro,String neutro_per,String lympho,String lympho_per,
						String monocyte_per,String Eosinophil,String date_added)
				{
					ContentValues initialValues = new ContentValues();
					
					initialValues.put(PKId16,id);
					initialValues.put(Col_age,age);
					initialValues.put(Col_wbc_count,wbc_count);
					initialValues.put(Col_neutro,neutro);
					initialValues.put(Col_neutro_per,neutro_per);
					initialValues.put(Col_lympho,lympho);
					initialValues.put(Col_lympho_per,lympho_per);
					initialValues.put(Col_monocyte_per,monocyte_per);
					initialValues.put(Col_eosinophil,Eosinophil);
					initialValues.put(Col_date_added,date_added);
					
					return mDb.insert(DATABASE_TABLE17, null, initialValues);

				}

				/**
				 * val_id selects the row to change; id rewrites its age_id link along with every
				 * value column.
				 */
				public boolean updatewbccount(	String val_id,String id,String age,String wbc_count,
						String neutro,String neutro_per,String lympho,String lympho_per,
						String monocyte_per,String Eosinophil,String date_added)
				{
					ContentValues initialValues = new ContentValues();
					
					initialValues.put(PKId16,id);
					initialValues.put(Col_age,age);
					initialValues.put(Col_wbc_count,wbc_count);
					initialValues.put(Col_neutro,neutro);
					initialValues.put(Col_neutro_per,neutro_per);
					initialValues.put(Col_lympho,lympho);
					initialValues.put(Col_lympho_per,lympho_per);
					initialValues.put(Col_monocyte_per,monocyte_per);
					initialValues.put(Col_eosinophil,Eosinophil);
					initialValues.put(Col_date_added,date_added);
					return mDb.update(DATABASE_TABLE17, initialValues, PKId17+"="+val_id, null) > 0;

				}
				
				
				/****************************************/
				/**
				 * Therapeutic Drug Values
				 */
				
				public Cursor fetchAllTherapeutic_DrugValues()
				{
					// All drug levels sorted by drug_name.
					return mDb.query(DATABASE_TABLE23, new String[] {PKId23,Col_drug_name,Col_therapeutic_range}, 
							null, null, null, null,Col_drug_name, null);

				}


				public Cursor fetchTherapeutic_DrugValueByID(String id) throws SQLException 
				{
					// One drug level by drug_id, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE23, 
									new String[] {PKId23,Col_drug_name,Col_therapeutic_range}, 
									PKId23 + "=" + id,
									null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}


				public boolean deleteTherapeutic_DrugID(String id)
				{
					// Deletes one drug level by drug_id.
					return mDb.delete(DATABASE_TABLE23, PKId23 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllTherapeutic_Drug()
				{
					// Clears the drug level table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE23, null, null) > 0;
				}


				/**
				 * Stores drug name and range as given.
				 */
				public long insertTherapeutic_DrugValue(	String drug_name,String therapeutic_range)
				{
					ContentValues initialValues = new ContentValues();
					
					initialValues.put(Col_drug_name,drug_name);
					initialValues.put(Col_therapeutic_range,therapeutic_range);
					
					
					return mDb.insert(DATABASE_TABLE23, null, initialValues);

				}

				/**
				 * Rewrites name and range for one drug_id.
				 */
				public boolean updateTherapeutic_DrugValue(	String drug_id,
						String drug_name,String range)
				{
					ContentValues args = new ContentValues();

					args.put(Col_drug_name,drug_name);
					args.put(Col_therapeutic_range,range);
					return mDb.update(DATABASE_TABLE23, args, PKId23+"="+drug_id, null) > 0;

				}
				

				/**
				 * ******** G6PD
				 */
				
				public Cursor fetchAllG6PD()
				{
					// Full G6PD rows sorted by drug_name.
					return mDb.query(DATABASE_TABLE18, new String[] {PKId18,Col_drug_name,
							Col_definite_risk,Col_possible_risk}, 
							null, null, null, null,Col_drug_name, null);

				}

				public Cursor fetchAllG6PDDrugs()
				{
					// Only drug names, sorted, cursor before the first row.
					return mDb.query(DATABASE_TABLE18, new String[] {Col_drug_name}, 
							null, null, null, null,Col_drug_name, null);

				}

				public Cursor fetchG6PDByID(String id) throws SQLException 
				{
					// One G6PD row by drugid, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE18, 
									new String[] {PKId18,Col_drug_name,
											Col_definite_risk,Col_possible_risk}, 
											PKId18 + "=" + id,
									null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}

				// case-insensitive match on the trimmed drug name
				public Cursor fetchG6PDByDrugName(String drug_name) throws SQLException 
				{

					// Both sides are normalised the same way: the argument in Java and the column
					// in SQL. Stored "Aspirin " and input " aspirin" both become "aspirin" and
					// match. A null drug_name throws NullPointerException before any query runs.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE18, 
									new String[] {PKId18,Col_drug_name,
											Col_definite_risk,Col_possible_risk},
									"ltrim(rtrim(lower(drug_name))) = ?",
									new String[] { drug_name.toLowerCase().trim() }, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				
				
				}


				public boolean deleteG6PDID(String id)
				{
					// Deletes one G6PD row by drugid.
					return mDb.delete(DATABASE_TABLE18, PKId18 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllG6PDS()
				{
					// Clears the G6PD table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE18, null, null) > 0;
				}


				/**
				 * The first argument, named id, is stored as drug_name; the drugid key is not
				 * supplied.
				 */
				public long insertG6PD(String id,String definite_risk,String possible_risk)
				{
					ContentValues initialValues = new ContentValues();
					
					initialValues.put(Col_drug_name,id);
					initialValues.put(Col_definite_risk,definite_risk);
					initialValues.put(Col_possible_risk,possible_risk);
					
					
					return mDb.insert(DATABASE_TABLE18, null, initialValues);

				}

				
				

				/**
				 * septicemia_id selects the row by drugid, and id becomes its new drug_name.
				 */
				public boolean updateG6PD(String septicemia_id,
						String id,String definte_risk,String possible_risk)
				{
					ContentValues args = new ContentValues();

					args.put(Col_drug_name,id);
					args.put(Col_definite_risk,definte_risk);
					args.put(Col_possible_risk,possible_risk);
					return mDb.update(DATABASE_TABLE18, args, PKId18+"="+septicemia_id, null) > 0;

				}

				
				/**
				 * Human Milk compsition values
				 */
				
				public Cursor fetchAllHumanMilkValues()
				{
					// All milk rows sorted by age_months.
					return mDb.query(DATABASE_TABLE21, new String[] {PKId21,Col_age_months,
							Col_energy,Col_proteins,Col_vit_a,Col_vit_d,Col_vit_b6,Col_calcium,
							Col_iron,Col_zinc}, 
							null, null, null, null,Col_age_months, null);

				}

						//---retrieves Human Milk values by ID
				public Cursor fetchHumanMilkValueByID(String id) throws SQLException 
				{
					// One milk row by id, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE21, 
									new String[] {PKId21,Col_age_months,
											Col_energy,Col_proteins,Col_vit_a,Col_vit_d,Col_vit_b6,Col_calcium,
											Col_iron,Col_zinc}, 
									PKId21 + "=" + id,
									null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}

				// fetch Human Milk valuesby Age_months
				public Cursor fetchHumanMilkValueByAge(String age) throws SQLException 
				{
					// Exact match on age_months as a bound parameter.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE21, 
									new String[] {PKId21,Col_age_months,
											Col_energy,Col_proteins,Col_vit_a,Col_vit_d,Col_vit_b6,Col_calcium,
											Col_iron,Col_zinc},  Col_age_months+"=?",
									new String[] { age }, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}

				

				public boolean deleteHumanMilkValueID(String id)
				{
					// Deletes one milk row by id.
					return mDb.delete(DATABASE_TABLE21, PKId21 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllHumanMilk()
				{
					// Clears the milk table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE21, null, null) > 0;
				}


				/**
				 * Writes age_months and the eight nutrient columns as given.
				 */
				public long insertHumanMilkValue(String Age_Months,
						String energy,String Protein,String vitA,String vitD,String vitB6,String Calcium,String iron,String Zinc)
				{
					ContentValues initialValues = new ContentValues();
					
					initialValues.put(Col_age_months,Age_Months);
					initialValues.put(Col_energy,energy);
					initialValues.put(Col_proteins,Protein);
					initialValues.put(Col_vit_a,vitA);
					initialValues.put(Col_vit_d,vitD);
					initialValues.put(Col_vit_b6,vitB6);
					initialValues.put(Col_calcium,Calcium);
					initialValues.put(Col_iron,iron);
					initialValues.put(Col_zinc,Zinc);

					return mDb.insert(DATABASE_TABLE21, null, initialValues);

				}

				
				/**
				 * Overwrites age and all eight nutrient columns for one id.
				 */
				public boolean updateHumanMilkValue(String id,
						String Age_Months,String energy,String Protein,
						String vitA,String vitD,String vitB6,
						String Calcium,String Iron,String Zinc)
				{
					ContentValues initialValues = new ContentValues();
					
					initialValues.put(Col_age_months,Age_Months);
					initialValues.put(Col_energy,energy);
					initialValues.put(Col_proteins,Protein);
					initialValues.put(Col_vit_a,vitA);
					initialValues.put(Col_vit_d,vitD);
					initialValues.put(Col_vit_b6,vitB6);
					initialValues.put(Col_calcium,Calcium);
					initialValues.put(Col_iron,Iron);
					initialValues.put(Col_zinc,Zinc);

					return mDb.update(DATABASE_TABLE21, initialValues, PKId21+"="+id, null) > 0;

				}
				
				
			    /********************Food and biological values*******************************************/
				
				
				
				public Cursor fetchAllFoodValues()
				{
					// All food rows sorted by food_item.
					return mDb.query(DATABASE_TABLE19, new String[] {PKId19,Col_food_item,Col_Biological_Value}, 
							null, null, null, null,Col_food_item, null);

				}


				/**
				 * One food row by food_id, moved to its first row.
				 */
				public Cursor fetchFoodValueByID(String id) throws SQLException 
				{
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE19, 
									new String[] {PKId19,Col_food_item,Col_Biological_Value}, 
									PKId19 + "=" + id,
									null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}

				

				public boolean deleteFoodValueID(String id)
				{
					// Deletes one food row by food_id.
					return mDb.delete(DATABASE_TABLE19, PKId19 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllFoodIDs()
				{
					// Clears the food table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE19, null, null) > 0;
				}


				/**
				 * Stores the item name and its biological value as given.
				 */
				public long insertFoodValue(	String food,String Biological_Value)
				{
					ContentValues initialValues = new ContentValues();
					
					initialValues.put(Col_food_item,food);
					initialValues.put(Col_Biological_Value,Biological_Value);
					
					
					return mDb.insert(DATABASE_TABLE19, null, initialValues);

				}

				/**
				 * Rewrites name and value for one food_id.
				 */
				public boolean updateFoodValue(	String food_id,
						String food,String Biological_Value)
				{
					ContentValues args = new ContentValues();

					args.put(Col_food_item,food);
					args.put(Col_Biological_Value,Biological_Value);
					return mDb.update(DATABASE_TABLE19, args, PKId19+"="+food_id, null) > 0;

				}
				
				
				
				/***********************************/
				
				public Cursor fetchAllFruitValues()
				{
					// All fruit rows sorted by Fruit_Name.
					return mDb.query(DATABASE_TABLE20, new String[] {PKId20,Col_Fruit_Name,
							Col_Water,Col_Protein,Col_Fat,Col_Minreals,Col_Fiber,Col_Carbohydrates,
							Col_Calcium,Col_Phosphorus,Col_Iron,Col_VitaminA,Col_VitaminC,
							Col_VitaminB}, 
							null, null, null, null,Col_Fruit_Name, null);

				}

						//---retrieves Fruit values by ID
				public Cursor fetchFruitValueByID(String id) throws SQLException 
				{
					// One fruit row by FruitID, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE20, 
									new String[] {PKId20,Col_Fruit_Name,
											Col_Water,Col_Protein,Col_Fat,Col_Minreals,Col_Fiber,Col_Carbohydrates,
											Col_Calcium,Col_Phosphorus,Col_Iron,Col_VitaminA,Col_VitaminC,Col_VitaminB}, 
									PKId20 + "=" + id,
									null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}

			

				public boolean deleteFruitValueID(String id)
				{
					// Deletes one fruit row by FruitID.
					return mDb.delete(DATABASE_TABLE20, PKId20 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllFruitIDs()
				{
					// Clears the fruit table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE20, null, null) > 0;
				}


				/**
				 * Writes the name and twelve nutrient columns as given.
				 */
				public long insertFruitValue(String Fruit_Name,
						String water,String protein,String fat,String minerals,
						String	fiber,String carbohydrates,String Calcium,
						String phosphorus,String iron,String vitaminA,String vitaminC,
						String vitaminB)
				{
					ContentValues initialValues = new ContentValues();
					
					initialValues.put(Col_Fruit_Name,Fruit_Name);
					initialValues.put(Col_Water,water);
					initialValues.put(Col_Protein,protein);
					
					initialValues.put(Col_Fat,fat);
					initialValues.put(Col_Minreals,minerals);
					initialValues.put(Col_Fiber,fiber);
					
					initialValues.put(Col_Carbohydrates,carbohydrates);
					initialValues.put(Col_Calcium,Calcium);
					initialValues.put(Col_Phosphorus,phosphorus);
					initialValues.put(Col_Iron,iron);
					initialValues.put(Col_VitaminA,vitaminA);
					initialValues.put(Col_VitaminC,vitaminC);
					initialValues.put(Col_VitaminB,vitaminB);
					return mDb.insert(DATABASE_TABLE20, null, initialValues);

				}

				
				/**
				 * Shares its name with the three-argument food updater, but this fourteen-argument
				 * overload writes to the fruit table, keyed by FruitID; Java chooses between them
				 * by argument count.
				 */
				public boolean updateFoodValue(	String Fruit_ID,
						String Fruit_Name,
						String water,String protein,String fat,String minerals,
						String	fiber,String carbohydrates,String Calcium,
						String phosphorus,String iron,String vitaminA,String vitaminC,
						String vitaminB)
				{
					ContentValues initialValues = new ContentValues();
					
					initialValues.put(Col_Fruit_Name,Fruit_Name);
					initialValues.put(Col_Water,water);
					initialValues.put(Col_Protein,protein);
					
					initialValues.put(Col_Fat,fat);
					initialValues.put(Col_Minreals,minerals);
					initialValues.put(Col_Fiber,fiber);
					
					initialValues.put(Col_Carbohydrates,carbohydrates);
					initialValues.put(Col_Calcium,Calcium);
					initialValues.put(Col_Phosphorus,phosphorus);
					initialValues.put(Col_Iron,iron);
					initialValues.put(Col_VitaminA,vitaminA);
					initialValues.put(Col_VitaminC,vitaminC);
					initialValues.put(Col_VitaminB,vitaminB);

					return mDb.update(DATABASE_TABLE20, initialValues, PKId20+"="+Fruit_ID, null) > 0;

				}
								
				
				
				/********Protein Requirements************/
				
				
				public Cursor fetchAllProteinReuirementsValues()
				{
					// All protein requirement rows ordered by id.
					return mDb.query(DATABASE_TABLE22, new String[] {PKId22,Col_age,
							Col_boy_requirement,Col_girl_requirement}, 
							null, null, null, null,PKId22, null);

				}

						
				public Cursor fetchProteinReuirementsValueByID(String id) throws SQLException 
				{
					// One requirement row by id, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE22, 
									new String[] {PKId22,Col_age,
											Col_boy_requirement,Col_girl_requirement
											}, 
									PKId22 + "=" + id,
									null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}

			

				public boolean deleteProteinReuirementsValueID(String id)
				{
					// Deletes one requirement row by id.
					return mDb.delete(DATABASE_TABLE22, PKId22 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllProteinReuirements()
				{
					// Clears the requirement table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE22, null, null) > 0;
				}


				/**
				 * Stores age and the boy and girl requirements as given.
				 */
				public long insertProteinReuirementsValue(String Age,
						String boy_requirement,
						String girl_requirement)
				{
					ContentValues initialValues = new ContentValues();
					
					initialValues.put(Col_age,Age);
					initialValues.put(Col_boy_requirement,boy_requirement);
					initialValues.put(Col_girl_requirement,girl_requirement);
					return mDb.insert(DATABASE_TABLE22, null, initialValues);

				}


				/**
				 * Protein_Requirements is written to boy_requirement and refernce to
				 * girl_requirement, for the row with id Nutrition_ID.
				 */
				public boolean updateProteinReuirementsValue(	String Nutrition_ID,
						String Age,
						String Protein_Requirements,
						String refernce)
				{
					ContentValues initialValues = new ContentValues();
					
					initialValues.put(Col_age,Age);
					initialValues.put(Col_boy_requirement,Protein_Requirements);
					initialValues.put(Col_girl_requirement,refernce);

					return mDb.update(DATABASE_TABLE22, initialValues, PKId22+"="+Nutrition_ID, null) > 0;

				}
				
				
				/**************Surfactant Calculation****************/
				
				
				public Cursor fetchAllSurfantntCalculation()
				{
					// All surfactant rows ordered by _id.
					return mDb.query(DATABASE_TABLE24, new String[] {PKId24,
							Col_birth_weight_from,
							Col_birth_weight_to,
							Col_intial_dose,Col_repeat_dose}, 
							null, null, null, null,
							PKId24, null);

				}

						
				public Cursor fetchSurfantntCalculationByID(String id) throws SQLException 
				{
					// One surfactant row by _id, moved to its first row.
					Cursor dbCursor = 
							mDb.query(true, DATABASE_TABLE24, 
									new String[] {PKId24,
							Col_birth_weight_from,
							Col_birth_weight_to,
							Col_intial_dose,Col_repeat_dose
											}, 
									PKId24 + "=" + id,
									null, null, null, null, null);

					if (dbCursor != null) 
					{
						dbCursor.moveToFirst();
					} 

					return dbCursor;
				}

				
				public Cursor fetchSurfantntCalculationByWeight(int birth_weight) throws SQLException 
				{
					// The weight is written into the where text as a quoted literal between both
					// bound columns, so a row matches when its band includes the weight at either
					// end; moved to the first matching row.
					Cursor mCursor =
							mDb.query(true, DATABASE_TABLE24,
									new String[] {PKId24,
									Col_birth_weight_from,
							Col_birth_weight_to,
							Col_intial_dose,Col_repeat_dose
									}, Col_birth_weight_from+ " <= '" + birth_weight+
									"' and "+Col_birth_weight_to +" >= '"+birth_weight+ "'", null, 
									null, null, null, null);

					if (mCursor != null) 
					{
						mCursor.moveToFirst();

					}

					return mCursor;

				}

				

				public boolean deleteSurfantntCalculation_ID(String id)
				{
					// Deletes one surfactant row by _id.
					return mDb.delete(DATABASE_TABLE24, PKId24 + "=" + id, null) > 0;
				}



				//Delete All
				public boolean deleteAllSurfantntCalculation()
				{
					// Clears the surfactant table; false when it was already empty.
					return mDb.delete(DATABASE_TABLE24, null, null) > 0;
				}


				
				 /**
				  * Stores the weight band and both doses as given; lookups by weight need from not
				  * to exceed to.
				  */
				 public long insertSurfantntCalculationValue(String birth_weight_from,
						 String birth_weight_to,
						 String intial_dose,
						 String repeat_dose)
				{
					ContentValues initialValues = new ContentValues();
					
					initialValues.put(Col_birth_weight_from,birth_weight_from);
					initialValues.put(Col_birth_weight_to,birth_weight_to);
					initialValues.put(Col_intial_dose,intial_dose);
					initialValues.put(Col_repeat_dose,repeat_dose);
					
					return mDb.insert(DATABASE_TABLE24, null, initialValues);

				}


				/**
				 * Overwrites the weight band and both doses for one _id.
				 */
				public boolean updateSurfantntCalculationValue(	String id,
						String birth_weight_from,
						 String birth_weight_to,
						 String intial_dose,
						 String repeat_dose)
				{
					ContentValues initialValues = new ContentValues();
					
					initialValues.put(Col_birth_weight_from,birth_weight_from);
					initialValues.put(Col_birth_weight_to,birth_weight_to);
					initialValues.put(Col_intial_dose,intial_dose);
					initialValues.put(Col_repeat_dose,repeat_dose);

					return mDb.update(DATABASE_TABLE24, initialValues, PKId24+"="+id, null) > 0;

				}
								
				

}
