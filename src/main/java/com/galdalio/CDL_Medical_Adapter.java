/*
 * Reads reference values from the bundled SQLite file new_calc_values.db. An instance opens the
 * file through the nested helper (Open for writable, ReadOpen for readable), runs query methods
 * that return Cursors over five tables, and releases the helper with Close. The constants name
 * each table's columns. Several tables share the column name "id", and "mid" is both chemmole's
 * key and chemmoleval's link to it. The helper's onCreate creates no tables, so they must already
 * exist in the file, which CDL_Medical_Manager copies from assets under the same name. Open or
 * ReadOpen must run before any fetch, and callers close the returned cursors.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CDL_Medical_Adapter {
//TABLE NAME
	
	private static final String TABLE_CHEMMOLE = "chemmole";
	private static final String TABLE_CHEMMOLEVAL = "chemmoleval";
	private static final String TABLE_LYMSUB = "lymsub";
	private static final String TABLE_DIETREF = "dietref";
	/**
	 * DATABASE_TABLE is the csf table, queried by the two CSF methods below.
	 */
	private static final String DATABASE_TABLE = "csf";
	
	// TABLE CHEMMOLE FIELDS
	
	public static final String MOLECULE_ID = "mid";
	public static final String MOLECULE_NAME = "mname";
		
	// TABLE CHEMMOLEVAL FIELDS
		
	public static final String DITR_ID = "id";
	public static final String VALUE_ID = "vid";
	public static final String F_KEY_ID = "mid";
	public static final String AGE = "age";
	public static final String C_UNIT = "cunit";
	public static final String SI_UNIT = "sunit";
	public static final String PH = "ph";
	public static final String PAO_2 = "pa02";
	public static final String PACO_2 = "paco2";
	public static final String HCO_3 = "hco3";
	public static final String DESIRABLE = "desirable";
	public static final String BORDER_LINE = "borderline";
	public static final String HIGH = "high";
	public static final String TP = "tp";
	public static final String ALBUMIN = "albumin";
	public static final String ALPHA_1 = "a_1";
	public static final String ALPHA_2 = "a_2";
	public static final String BEETA = "beta";
	public static final String GAMMA = "gamma";
	public static final String MALE = "male";
	public static final String FEMALE = "female";
	// TABLE LYMSUB FIELDS
	
	public static final String LS_ID = "id";
	public static final String SUBSET = "subset";
	public static final String N = "n";
    public static final String	MONTHS_0_3 = "months_0_3";
	public static final String	MONTHS_3_6 = "months_3_6";
	public static final String	MONTHS_6_12 = "months_6_12";
	public static final String	YEAR_1_2 = "years_1_2";
	public static final String	YEAR_2_6 = "years_2_6";
	public static final String	YEAR_6_12 = "years_6_12";
	public static final String	YEAR_12_18 = "years_12_18";
	
	// TABLE DIETREF FIELDS
	
	public static final String ID = "id";
	public static final String NUTRIANT = "nutriant";
	public static final String IN_0_6_MO = "in_0_6_mo";
	public static final String IN_7_12_MO = "in_7_12_mo";
	public static final String CHI_1_3_Y = "chi_1_3_y";
	public static final String CHI_4_8_Y = "chi_4_8_y";
	public static final String MA_9_13_Y = "ma_9_13_y";
	public static final String MA_14_18_Y = "ma_14_18_y";
	public static final String FE_9_13_Y = "fe_9_13_y";
	public static final String FE_14_18_Y = "fe_14_18_y";
	public static final String PR_18 = "pr18";
	public static final String LA_18 = "la18";
	
	// TABLE CSF FIELDS
	
	public static final String COMONENT = "comonent";
	public static final String PRETERM = "preterm_newborn";
	public static final String FULLTERM_1_7 = "full_term_1_7_days";
	public static final String FULLTERM_8_30 = "full_term_8_30_days";
	public static final String MONTHS_1_3 = "months_1_3";
	public static final String MONTHS_4_YEAR_16 = "months_4_years_16";
	public static final String ADULTS = "adult";
			
	//--------------------
	
	public static final String TAG = "DataBase_Adapter";
	private DataBaseHelper myDBhelper;
	private SQLiteDatabase myDB;
	/**
	 * The name and version match CDL_Medical_Manager, so this helper opens the same file that the
	 * manager copies into place.
	 */
	private static final String DATABASE_NAME = "new_calc_values.db";
	private static final int DATABASE_VERSION =1; 
	private final Context myCtx;
	
	
	/**
	 * onUpgrade logs a warning and calls the empty onCreate, so a version change drops and
	 * recreates no tables.
	 */
	public static class DataBaseHelper extends SQLiteOpenHelper
	{
		public DataBaseHelper(Context ctx)
		{
			super(ctx,DATABASE_NAME,null,DATABASE_VERSION);
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			Log.w(TAG, "Upgrading DataBase Version from " + oldVersion + " to " 	+ newVersion + " ,which will destroy all old datas");
			onCreate(db);
		}
		@Override
		public void onCreate(SQLiteDatabase arg0) {
			
		}
		
	}
	
	public CDL_Medical_Adapter(Context ctx)
	{
		this.myCtx = ctx;
	}
	/**
	 * Must run before any fetch, because myDB stays null until Open or ReadOpen assigns it; each
	 * call builds a new helper.
	 */
	public CDL_Medical_Adapter Open() throws SQLException
	{
		myDBhelper = new DataBaseHelper(myCtx);
		myDB = myDBhelper.getWritableDatabase();
		return this;
	}
	public CDL_Medical_Adapter ReadOpen() throws SQLException
	{
		myDBhelper = new DataBaseHelper(myCtx);
		myDB = myDBhelper.getReadableDatabase();
		return this;
	}
	/**
	 * Closing the helper also closes the database it opened, so this instance cannot query again
	 * until it is reopened.
	 */
	public void Close()
	{
		myDBhelper.close();
	}
	
	/************ LYMSUB TABLE *************/
	
	public Cursor fetchalllymsubdetails() 
	{
		// Returns every lymsub row in storage order; the age-band columns follow SUBSET and N in
		// the order listed.
		return myDB.query(TABLE_LYMSUB, new String[] { SUBSET, N , MONTHS_0_3 ,
				MONTHS_3_6 ,MONTHS_6_12, YEAR_1_2, YEAR_2_6,YEAR_6_12,YEAR_12_18}, null, null, null, null, null);
	}
	public Cursor fetchalllymsubvalues(String subset) 
	{
		// The subset value is passed as a bound argument, so quotes in it are not parsed as SQL.
		return myDB.query(TABLE_LYMSUB, new String[] { SUBSET, N , MONTHS_0_3 ,
				MONTHS_3_6 ,MONTHS_6_12, YEAR_1_2, YEAR_2_6,YEAR_6_12,YEAR_12_18}, "subset=?", new String[] { subset }, null, null, null);
	}
	
	/************ DITARY REFERENCE TABLE *************/
	
	public Cursor fetchalldietrefdetails() 
	{
		// Every dietref row, sorted by nutrient name so lists come out alphabetical.
		return myDB.query(TABLE_DIETREF, new String[] { ID, NUTRIANT , IN_0_6_MO ,
				IN_7_12_MO ,CHI_1_3_Y, CHI_4_8_Y, MA_9_13_Y,MA_14_18_Y,
						FE_9_13_Y, FE_14_18_Y, PR_18, LA_18}, null, null,
				null, null, "nutriant ASC");
	}
	/**
	 * Selects only the rows whose nutriant equals the argument exactly, through a bound parameter.
	 */
	public Cursor fetchalldietrefnutriant(String nutriant) 
	{
		return myDB.query(TABLE_DIETREF, new String[] { ID, NUTRIANT , IN_0_6_MO ,
				IN_7_12_MO ,CHI_1_3_Y, CHI_4_8_Y, MA_9_13_Y,MA_14_18_Y,
						FE_9_13_Y, FE_14_18_Y, PR_18, LA_18}, "nutriant=?", new String[] { nutriant },
				null, null, null);
	}
	
	/************ CSF TABLE *************/
	
		
	public Cursor fetchallcsfdetails() 
	{
		// Every csf row, with no ORDER BY, so rows come back in the database's own order.
		return myDB.query(DATABASE_TABLE, new String[] { ID, COMONENT , PRETERM ,
			FULLTERM_1_7 , FULLTERM_8_30, MONTHS_1_3, MONTHS_4_YEAR_16,
				ADULTS}, null, null,
			null, null, null);
	}
	public Cursor fetchallcomonentdetails(String comonent) 
	{
		return myDB.query(DATABASE_TABLE, new String[] { ID, COMONENT , PRETERM ,
			FULLTERM_1_7 , FULLTERM_8_30, MONTHS_1_3, MONTHS_4_YEAR_16, ADULTS}, 
			"comonent=?", new String[] { comonent }, null, null, null);
	}

	/************ CHEMMOLE TABLE *************/
	
	public Cursor fetchallmolecules(String mid) {
		// Filters by molecule id rather than name, so the cursor has at most the rows sharing that
		// mid.
		return myDB.query(TABLE_CHEMMOLE, new String[] { MOLECULE_ID,
				MOLECULE_NAME}, MOLECULE_ID + "=?", new String[] { mid }, null, null, null);
	} 
	
	public Cursor newfetchallmolecules() {
		// Keeps only molecules that have at least one row in chemmoleval, sorted by name; the
		// subquery is built only from the constants above.
		return myDB.query(TABLE_CHEMMOLE, new String[] { MOLECULE_ID,
				MOLECULE_NAME}, " " + MOLECULE_ID + " " +
						"in (select "+F_KEY_ID+" from "+TABLE_CHEMMOLEVAL+")", null, null, null, MOLECULE_NAME+" ASC");
	}
	
	public Cursor fetchallages(String mname) {

		// Implicit join of chemmole (a) and chemmoleval (b) on mid, filtered by molecule name.
		// There is one result row per value row, so a molecule with three age rows returns three
		// rows.
		Cursor cursor = myDB.rawQuery(
				"SELECT a." + MOLECULE_ID
						+ ", a." + MOLECULE_NAME + ", b." + VALUE_ID + " , b."
						+ F_KEY_ID + ", b." + AGE + ",b." + C_UNIT + ",b."
						+ SI_UNIT + ",b." + PH + ",b." + PAO_2 + ",b." + PACO_2
						+ ",b." + HCO_3 + ",b." + DESIRABLE + ",b."
						+ BORDER_LINE + ",b." + HIGH + ",b." + TP + ",b."
						+ ALBUMIN + ",b." + ALPHA_1 + ",b." + ALPHA_2 + ",b."
						+ BEETA + ",b." + GAMMA + ",b." + MALE + ",b." + FEMALE
						+ " FROM " + TABLE_CHEMMOLE + " a," + TABLE_CHEMMOLEVAL
						+ " b WHERE a." + MOLECULE_ID + " = b." + F_KEY_ID
						+ " AND a." + MOLECULE_NAME + " =?",
				new String[] { mname });
		if (cursor != null) {

			// moveToFirst lets the caller read the first row straight away; on an empty result it
			// returns false and the cursor has no current row, so callers check getCount first.
			cursor.moveToFirst();

		}
		return cursor;
	}
	public Cursor fetchallvalues(String molcName, String age) {

		// Same join as fetchallages, narrowed to the single age passed in; both values are bound
		// parameters.
		Cursor cursor = myDB.rawQuery(
				"SELECT a." + MOLECULE_ID + ", a." + MOLECULE_NAME
						+ ", b." + VALUE_ID + " , b." + F_KEY_ID + ", b." + AGE
						+ ",b." + C_UNIT + ",b." + SI_UNIT + ",b." + PH + ",b."
						+ PAO_2 + ",b." + PACO_2 + ",b." + HCO_3 + ",b."
						+ DESIRABLE + ",b." + BORDER_LINE + ",b." + HIGH + ",b."
						+ TP + ",b." + ALBUMIN + ",b." + ALPHA_1 + ",b."
						+ ALPHA_2 + ",b." + BEETA + ",b." + GAMMA + ",b." + MALE
						+ ",b." + FEMALE + " FROM " + TABLE_CHEMMOLE + " a,"
						+ TABLE_CHEMMOLEVAL + " b WHERE a." + MOLECULE_ID
						+ " = b." + F_KEY_ID + " AND a." + MOLECULE_NAME + " =?"
						+ " AND b." + AGE + " = ?",
				new String[] { molcName, age });
		// Logs an equivalent statement with the values written inline in quotes; only the bound
		// query above is executed.
		Log.d("test",
				"SELECT a." + MOLECULE_ID + ", a." + MOLECULE_NAME
						+ ", b." + VALUE_ID + " , b." + F_KEY_ID + ", b." + AGE
						+ ",b." + C_UNIT + ",b." + SI_UNIT + ",b." + PH + ",b."
						+ PAO_2 + ",b." + PACO_2 + ",b." + HCO_3 + ",b."
						+ DESIRABLE + ",b." + BORDER_LINE + ",b." + HIGH + ",b."
						+ TP + ",b." + ALBUMIN + ",b." + ALPHA_1 + ",b."
						+ ALPHA_2 + ",b." + BEETA + ",b." + GAMMA + ",b." + MALE
						+ ",b." + FEMALE + " FROM " + TABLE_CHEMMOLE + " a,"
						+ TABLE_CHEMMOLEVAL + " b WHERE a." + MOLECULE_ID
						+ " = b." + F_KEY_ID + " AND a." + MOLECULE_NAME + " ='"
						+ molcName + "'" + " AND b." + AGE + " = '" + age + "'");
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}
}
