/*
 * Reads and edits two tables in the bp_values_2018.db file: BP percentile rows in tbl_BP_values
 * and growth percentile rows in tbl_GrowthCalculator. Open or ReadOpen must run before any query
 * and Close afterwards, since every method uses the mDb they set. Numbers and column names passed
 * in are checked by sqlOperand and written into the SQL text, while sex and BP type go in as bound
 * ? arguments. The helper creates no tables, so the file must already hold them; bpval_manager
 * copies a file of the same name from assets.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class bpval_adapter {
    public static final String PKId13 = "id";
    private static final String TAG = "csf_adapter";

    private static final String DATABASE_TABLE = "tbl_BP_values";
    private static final String DATABASE_TABLE1 = "tbl_GrowthCalculator";

    public static final String Col_age = "age";
    public static final String Col_sex = "sex";
    public static final String Col_bp_percentile = "bp_percentile";
    public static final String Col_calc_type = "calc_type";
    public static final String Col_p5 = "p5";
    public static final String Col_p10 = "p10";
    public static final String Col_p25 = "p25";
    public static final String Col_p50 = "p50";
    public static final String Col_p75 = "p75";
    public static final String Col_p90 = "p90";
    public static final String Col_p95 = "p95";
    public static final String Col_p97 = "p97";
    /**
     * p3 and p97 are read only from the growth table; the BP-value queries, insert and update
     * never use them.
     */
    public static final String Col_p3 = "p3";
    public static final String Col_bp_type = "bp_type";
    public static final String Col_age_in_months = "age_in_months";
	public static final String PKId14 = "id";

    private static final String DATABASE_NAME = "bp_values_2018.db";
    private static final int DATABASE_VERSION = 1;

    private final Context mCtx;

    private DataBaseHelper mDbhelper;
    private SQLiteDatabase mDb;

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     * 
     * @param ctx
     *            the Context within which to work
     */
    public bpval_adapter(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Open the database for writing.
     * 
     * @return this (self reference, allowing this to be chained in an
     *         initialisation call)
     * @throws SQLException
     *             if the database could be neither opened or created
     */

    public bpval_adapter Open() throws SQLException {
        // Each call builds a new helper and replaces mDbhelper, so Close only closes the helper
        // from the latest Open or ReadOpen.
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getWritableDatabase();
        return this;
    }

    public bpval_adapter ReadOpen() throws SQLException {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getReadableDatabase();
        return this;
    }

    /**
     * Throws NullPointerException if neither Open nor ReadOpen has run, since mDbhelper is still
     * null.
     */
    public void Close() {
        mDbhelper.close();
    }

    /**
     * Return a cursor over all BP value rows, ordered by age.
     */
    public Cursor fetchAllbpval() {

        // Unlike the single-lookup methods below, this cursor is returned before its first row. It
        // also leaves out p3 and p97.
        return mDb.query(DATABASE_TABLE, new String[] { PKId13, Col_age, Col_sex, Col_bp_percentile, Col_bp_type, Col_p5,Col_p10,Col_p25,Col_p50,Col_p75,Col_p90,Col_p95}, null, null, null,
                null,Col_age, null);
    }

    
 
	public Cursor fetchbpvalByID(String id) throws SQLException {
        // moveToFirst returns false on an empty result, but the cursor is returned either way, so
        // callers must check its count.
        id = sqlOperand(id);

        Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {
        		PKId13, Col_age, Col_sex, Col_bp_percentile, Col_bp_type, Col_p5,Col_p10,Col_p25,Col_p50,Col_p75,Col_p90,Col_p95}, PKId13 + "=" + id, null, null, null, null,
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }
    
	
	/**
	 * Labels bpValue against presperc for each row matching age, sex and trimmed bp_type, and
	 * returns that row's bp_percentile beside the label. Either operand may be a number or a
	 * column name. Example: bpValue 110 with presperc p90, on a row whose p90 is 112, gives 'L'.
	 * If bpValue is 112 it gives the literal text 'p90', and if it is 115 it gives 'H'.
	 */
	public Cursor fetchbpval1(String bpValue , String presperc , String age , String sex , String bp_type) throws SQLException
	{
		Cursor mCursor = null;
		bpValue = sqlOperand(bpValue);
		presperc = sqlOperand(presperc);
		age = sqlOperand(age);
    // trim applies only to the stored bp_type, so padding in the table is ignored, but the
    // argument itself must match exactly.
    mCursor = mDb.rawQuery("Select case when " + bpValue + " < " + presperc 
    	+" then 'L' when " + bpValue + " = " + presperc + " then '" + presperc + "'" 
    	+" else 'H' end as range, "
    	+ Col_bp_percentile +  " from "
		+ DATABASE_TABLE + " where " + Col_age + " = " + age + " and " + Col_sex + " = ?"
		+" and trim(" + Col_bp_type + ")=?", new String[] { String.valueOf(sex), String.valueOf(bp_type) });
        
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

	}
	

	
	/**
	 * Returns the single column named or computed by col from rows whose bp_percentile equals
	 * presperc. For example, col p50 with presperc 90 yields p50 from the row whose bp_percentile
	 * is 90 for that type, sex and age.
	 */
	public Cursor fetchbpval2(String col , String presperc , String bp_type, String age, String gender) throws SQLException
	{
		Cursor mCursor = null;
		col = sqlOperand(col);
		presperc = sqlOperand(presperc);
		age = sqlOperand(age);
																																						
        mCursor = mDb.rawQuery("Select " + col + " from " + DATABASE_TABLE + 
        		" where " 
        		+ Col_bp_percentile + "=" + presperc + " and trim(" + Col_bp_type + ")=?"
        		+ " and " + Col_sex + "=? and " + Col_age + "=" + age,
        		new String[] { String.valueOf(bp_type), String.valueOf(gender) });
        
		if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

	}
	
    public boolean deletebpvalID(String id) {
        // True when at least one row had that id; text that is neither a number nor an identifier
        // throws SQLException.
        return mDb.delete(DATABASE_TABLE, PKId13 + "=" + sqlOperand(id), null) > 0;
    }

    public boolean deleteAllbpval() {
        // A null WHERE clause removes every row; on an already empty table this returns false.
        return mDb.delete(DATABASE_TABLE, null, null) > 0;
    }

    /**
     * Insert record.
     * 
     */
    
    public long insertbpval(String age, String sex, String bppercentile, String bp_type,String p5,String p10,
    				String p25,String p50, String p75, String p90, String p95) {

    	// insert returns the new row id, or -1 if SQLite rejects the row.
    	ContentValues values = new ContentValues();
        values.put(Col_age, age);
        values.put(Col_sex, sex);
        values.put(Col_bp_percentile, bppercentile);
        values.put(Col_bp_type, bp_type);
        values.put(Col_p5, p5);
        values.put(Col_p10, p10);
        values.put(Col_p25, p25);
        values.put(Col_p50, p50);
        values.put(Col_p75, p75);
        values.put(Col_p90, p90);
        values.put(Col_p95, p95);
        
        return mDb.insert(DATABASE_TABLE, null, values);
    }

   
    
    
    /**
     * Update the BP value row with the given id using the values passed in.
     * 
     
     * @return true if the row was successfully updated, false otherwise
     */
    public boolean updatebpval(String id,String age, String sex, String bppercentile, String bp_type,String p5,String p10,
			String p25,String p50, String p75, String p90, String p95) {

        ContentValues values = new ContentValues();

        values.put(Col_age, age);
        values.put(Col_sex, sex);
        values.put(Col_bp_percentile, bppercentile);
        values.put(Col_bp_type, bp_type);
        values.put(Col_p5, p5);
        values.put(Col_p10, p10);
        values.put(Col_p25, p25);
        values.put(Col_p50, p50);
        values.put(Col_p75, p75);
        values.put(Col_p90, p90);
        values.put(Col_p95, p95);
         
        // Writes the same eleven columns as insert to the row with that id; returns false when no
        // row matched.
        return mDb.update(DATABASE_TABLE, values, PKId13 + "=" + sqlOperand(id), null) > 0;
    }

    

    
		//BP assessment using GrowthCalc
			public Cursor fetchgrowthBP(String x , String sex , String ageinmonths) throws SQLException{
				Cursor mCursor = null;
				x = sqlOperand(x);
				ageinmonths = sqlOperand(ageinmonths);
					
				  								   
				  // Walks the percentile columns upward from p3 and labels x by the highest one it
				  // reaches: below p3 gives 'L', from p5 up to but not including p10 gives 'P5',
				  // equal to p97 gives 'P97', and above p97 gives 'H'. Example: with p5 at 92 and
				  // p10 at 95, x of 93 gives 'P5'. Only 'HT' rows for that sex and age in months
				  // are read.
				  mCursor = mDb.rawQuery("select case when " + x + " < p3 then 'L' when " + x + 
				  		" < p5 then 'P3' when " + x + " < p10 then 'P5' when " + x + 
				  		" < p25 then 'P10' when " + x + " < p50 then 'P25' when " + 
				  		x + " < p75 then 'P50' when " + x + " < p90 then 'P75' when " + 
				  		x + " < p95 then 'P90' when " + x + " < p97 then 'P95' when " + x + 
				  		" = p97 then 'P97' else 'H' end as range, " + Col_p3 + ", " + 
				  		Col_p97 + 
				  		" from " + DATABASE_TABLE1 + " where " + Col_sex + " =?" + 
				  		" and " + Col_calc_type + " = 'HT' and " + Col_age_in_months + 
				  		" =" + ageinmonths , new String[] { String.valueOf(sex) }); 
			
			    if (mCursor != null) {
			        mCursor.moveToFirst();
			    }
			    return mCursor;
}

				
			public Cursor fetchAllgrowthcalc() {

			    // Every growth row, ordered by age_in_months; the cursor is not moved.
			    return mDb.query(DATABASE_TABLE1, new String[] { PKId14, Col_age_in_months, Col_sex, Col_p3, Col_p5,Col_p10,Col_p25,Col_p50,Col_p75,
			    		Col_p90,Col_p95,Col_p97,Col_calc_type}, 
			    		null, null, null, null,Col_age_in_months, null);
			}
			
			
			  
  // Accepts a numeric literal or a plain column name for use inside a query.
  private static String sqlOperand(String value) throws SQLException {
      // Trims the value and returns it if Double.parseDouble accepts it, or if it is a letter or
      // underscore followed by letters, digits or underscores; anything else throws SQLException.
      // Examples: " 120 " gives "120", "p95" passes, and "12a" throws. A null argument becomes
      // "null", which passes as an identifier.
      String v = String.valueOf(value).trim();
      try {
          Double.parseDouble(v);
          return v;
      } catch (NumberFormatException e) {
          // not a number; may name a column
      }
      if (v.matches("[A-Za-z_][A-Za-z0-9_]*")) {
          return v;
      }
      throw new SQLException("Invalid query operand: " + value);
  }

  private static class DataBaseHelper extends SQLiteOpenHelper {

      public DataBaseHelper(Context context) {
          super(context, DATABASE_NAME, null, DATABASE_VERSION);
      }

      /**
       * Creates nothing, so every query above needs the tables to be present in the file already.
       */
      @Override
      public void onCreate(SQLiteDatabase db) {
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
          // Only logs; onCreate does nothing, so no table or row is dropped or rebuilt.
          Log.w(TAG, "Upgarging DataBase from version " + oldVersion + "to"
                  + newVersion + " , Which will destroy all old datas");

          onCreate(db);
      }
  }
}
