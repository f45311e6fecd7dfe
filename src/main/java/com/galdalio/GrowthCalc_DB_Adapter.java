/*
 * Reads growth reference tables from the local SQLite file named by DATABASE_NAME: CDC, WHO and
 * IAP tables for height, weight, HDC and BMI, each keyed by Age and Sex. A caller builds the
 * adapter with a Context, calls Open or ReadOpen to get the database through the nested
 * SQLiteOpenHelper, then calls fetch methods, and finally calls close. Every fetch method returns
 * a Cursor already moved to its first row. Three query shapes recur: an exact int age plus sex, a
 * min/max Age scan over a whole table, and an exact or open-range age given as text plus sex. The
 * column-name constants fix both which columns are selected and their index order in each returned
 * cursor.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class GrowthCalc_DB_Adapter {

	/**
	 * Log tag written only by onUpgrade.
	 */
	private static final String TAG = "BMI_DBAdapter";
	private static final String DATABASE_NAME = "growth_calc_db.db";
	/**
	 * Passed to the helper as the schema version; raising it makes SQLiteOpenHelper call onUpgrade
	 * on a device whose file was opened at a lower version.
	 */
	private static final int DATABESE_VERSION = 1; // database version
	/**
	 * Table names are concatenated into the min/max SQL and passed to query, so each must match a
	 * table already in the file; nothing in this class creates or fills them.
	 */
	private static final String DATABASE_TABLE_CDC_Height = "CDC_Height";
	private static final String DATABASE_TABLE_CDC_Weight = "CDC_Weight";
	private static final String DATABASE_TABLE_CDC_HDC = "CDC_HDC";
	private static final String DATABASE_TABLE_CDC_BMI = "CDC_BMI";

	private static final String DATABASE_TABLE_IAP_Height = "IAP_Height";
	private static final String DATABASE_TABLE_IAP_Weight = "IAP_Weight";
	private static final String DATABASE_TABLE_IAP_BMI = "IAP_BMI";

	private static final String DATABASE_TABLE_WHO_Height = "WHO_Height";
	private static final String DATABASE_TABLE_WHO_Weight = "WHO_Weight";
	private static final String DATABASE_TABLE_WHO_HDC = "WHO_HDC";
	private static final String DATABASE_TABLE_WHO_BMI = "WHO_BMI";

	// db_CDC_Height Columns
	public static final String Col_CDCH_sex = "Sex";
	/**
	 * The CDC tables share these strings, so the Col_CDCW, Col_CDCHDC and Col_CDCBMI constants
	 * below hold the same names. The order in each projection sets the cursor index: Sex 0, Age 1,
	 * L 2, M 3, S 4, then P3 through P97 at 5 to 13.
	 */
	public static final String Col_CDCH_age = "Age";
	public static final String Col_CDCH_l = "L";
	public static final String Col_CDCH_m = "M";
	public static final String Col_CDCH_s = "S";
	public static final String Col_CDCH_p3 = "P3";
	public static final String Col_CDCH_p5 = "P5";
	public static final String Col_CDCH_p10 = "P10";
	public static final String Col_CDCH_p25 = "P25";
	public static final String Col_CDCH_p50 = "P50";
	public static final String Col_CDCH_p75 = "P75";
	public static final String Col_CDCH_p90 = "P90";
	public static final String Col_CDCH_p95 = "P95";
	public static final String Col_CDCH_p97 = "P97";

	// db_CDC_Weight Columns
	public static final String Col_CDCW_sex = "Sex";
	public static final String Col_CDCW_age = "Age";
	public static final String Col_CDCW_l = "L";
	public static final String Col_CDCW_m = "M";
	public static final String Col_CDCW_s = "S";
	public static final String Col_CDCW_p3 = "P3";
	public static final String Col_CDCW_p5 = "P5";
	public static final String Col_CDCW_p10 = "P10";
	public static final String Col_CDCW_p25 = "P25";
	public static final String Col_CDCW_p50 = "P50";
	public static final String Col_CDCW_p75 = "P75";
	public static final String Col_CDCW_p90 = "P90";
	public static final String Col_CDCW_p95 = "P95";
	public static final String Col_CDCW_p97 = "P97";

	// db_CDC_HDC Columns
	public static final String Col_CDCHDC_sex = "Sex";
	public static final String Col_CDCHDC_age = "Age";
	public static final String Col_CDCHDC_l = "L";
	public static final String Col_CDCHDC_m = "M";
	public static final String Col_CDCHDC_s = "S";
	public static final String Col_CDCHDC_p3 = "P3";
	public static final String Col_CDCHDC_p5 = "P5";
	public static final String Col_CDCHDC_p10 = "P10";
	public static final String Col_CDCHDC_p25 = "P25";
	public static final String Col_CDCHDC_p50 = "P50";
	public static final String Col_CDCHDC_p75 = "P75";
	public static final String Col_CDCHDC_p90 = "P90";
	public static final String Col_CDCHDC_p95 = "P95";
	public static final String Col_CDCHDC_p97 = "P97";

	// db_CDC_BMI Columns
	public static final String Col_CDCBMI_sex = "Sex";
	public static final String Col_CDCBMI_age = "Age";
	public static final String Col_CDCBMI_l = "L";
	public static final String Col_CDCBMI_m = "M";
	public static final String Col_CDCBMI_s = "S";
	public static final String Col_CDCBMI_p3 = "P3";
	public static final String Col_CDCBMI_p5 = "P5";
	public static final String Col_CDCBMI_p10 = "P10";
	public static final String Col_CDCBMI_p25 = "P25";
	public static final String Col_CDCBMI_p50 = "P50";
	public static final String Col_CDCBMI_p75 = "P75";
	public static final String Col_CDCBMI_p90 = "P90";
	public static final String Col_CDCBMI_p95 = "P95";
	public static final String Col_CDCBMI_p97 = "P97";

	// db_IAP_Height Columns
	public static final String Col_IAPH_sex = "Sex";
	public static final String Col_IAPH_age = "Age";
	/**
	 * IAP tables carry F3 to F9 and SD in place of L, M, S and percentiles; the fetchall IAP
	 * methods return SD at index 9, while the range and text-age IAP queries leave SD out.
	 */
	public static final String Col_IAPH_f3 = "F3";
	public static final String Col_IAPH_f4 = "F4";
	public static final String Col_IAPH_f5 = "F5";
	public static final String Col_IAPH_f6 = "F6";
	public static final String Col_IAPH_f7 = "F7";
	public static final String Col_IAPH_f8 = "F8";
	public static final String Col_IAPH_f9 = "F9";
	public static final String Col_IAPH_sd = "SD";

	// db_IAP_Weight Columns
	public static final String Col_IAPW_sex = "Sex";
	public static final String Col_IAPW_age = "Age";
	public static final String Col_IAPW_f3 = "F3";
	public static final String Col_IAPW_f4 = "F4";
	public static final String Col_IAPW_f5 = "F5";
	public static final String Col_IAPW_f6 = "F6";
	public static final String Col_IAPW_f7 = "F7";
	public static final String Col_IAPW_f8 = "F8";
	public static final String Col_IAPW_f9 = "F9";
	public static final String Col_IAPW_sd = "SD";

	// db_IAP_BMI Columns
	public static final String Col_IAPBMI_sex = "Sex";
	public static final String Col_IAPBMI_age = "Age";
	public static final String Col_IAPBMI_f3 = "F3";
	public static final String Col_IAPBMI_f4 = "F4";
	public static final String Col_IAPBMI_f5 = "F5";
	public static final String Col_IAPBMI_f6 = "F6";
	public static final String Col_IAPBMI_f7 = "F7";
	public static final String Col_IAPBMI_f8 = "F8";
	public static final String Col_IAPBMI_f9 = "F9";
	public static final String Col_IAPBMI_sd = "SD";

	// db_WHO_Height Columns
	public static final String Col_WHOH_sex = "Sex";
	public static final String Col_WHOH_age = "Age";
	/**
	 * WHO height, weight and HDC use P3, P15, P25, P50, P75, P85 and P97, giving twelve columns at
	 * indices 0 to 11, a different layout from the CDC cursors.
	 */
	public static final String Col_WHOH_l = "L";
	public static final String Col_WHOH_m = "M";
	public static final String Col_WHOH_s = "S";
	public static final String Col_WHOH_p3 = "P3";
	public static final String Col_WHOH_p15 = "P15";
	public static final String Col_WHOH_p25 = "P25";
	public static final String Col_WHOH_p50 = "P50";
	public static final String Col_WHOH_p75 = "P75";
	public static final String Col_WHOH_p85 = "P85";
	public static final String Col_WHOH_p97 = "P97";

	// db_WHO_Weight Columns
	public static final String Col_WHOW_sex = "Sex";
	public static final String Col_WHOW_age = "Age";
	public static final String Col_WHOW_l = "L";
	public static final String Col_WHOW_m = "M";
	public static final String Col_WHOW_s = "S";
	public static final String Col_WHOW_p3 = "P3";
	public static final String Col_WHOW_p15 = "P15";
	public static final String Col_WHOW_p25 = "P25";
	public static final String Col_WHOW_p50 = "P50";
	public static final String Col_WHOW_p75 = "P75";
	public static final String Col_WHOW_p85 = "P85";
	public static final String Col_WHOW_p97 = "P97";

	// db_WHO_HDC Columns
	public static final String Col_WHOHDC_sex = "Sex";
	public static final String Col_WHOHDC_age = "Age";
	public static final String Col_WHOHDC_l = "L";
	public static final String Col_WHOHDC_m = "M";
	public static final String Col_WHOHDC_s = "S";
	public static final String Col_WHOHDC_p3 = "P3";
	public static final String Col_WHOHDC_p15 = "P15";
	public static final String Col_WHOHDC_p25 = "P25";
	public static final String Col_WHOHDC_p50 = "P50";
	public static final String Col_WHOHDC_p75 = "P75";
	public static final String Col_WHOHDC_p85 = "P85";
	public static final String Col_WHOHDC_p97 = "P97";

	// db_WHO_BMI Columns
	public static final String Col_WHOBMI_sex = "Sex";
	public static final String Col_WHOBMI_age = "Age";
	public static final String Col_WHOBMI_l = "L";
	public static final String Col_WHOBMI_m = "M";
	public static final String Col_WHOBMI_s = "S";
	/**
	 * WHO BMI has only five percentile columns, so its cursor has ten columns and P5, not P3, sits
	 * at index 5.
	 */
	public static final String Col_WHOBMI_p5 = "P5";
	public static final String Col_WHOBMI_p15 = "P15";
	public static final String Col_WHOBMI_p50 = "P50";
	public static final String Col_WHOBMI_p85 = "P85";
	public static final String Col_WHOBMI_p95 = "P95";

	/**
	 * Both are set by Open or ReadOpen; every fetch uses mDb and close uses mDbhelper, so calling
	 * any of them before an open throws NullPointerException.
	 */
	private DataBaseHelper mDbhelper;
	private SQLiteDatabase mDb;

	/**
	 * Kept so that each Open or ReadOpen can build a new helper against the same Context.
	 */
	private final Context mCtx;

	/**
	 * Opens the named file at the given version. onCreate does nothing, so a file that lacks the
	 * tables stays without them and any query on a missing table throws.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper {

		DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABESE_VERSION);

		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only logs and then runs the empty onCreate, so on a version bump no table is dropped
			// or rebuilt here.
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			onCreate(db);

		}

	}

	public GrowthCalc_DB_Adapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Creates a fresh helper on each call and asks for a writable database; returning this allows
	 * new GrowthCalc_DB_Adapter(ctx).Open() to be chained. An SQLException from the helper reaches
	 * the caller.
	 */
	public GrowthCalc_DB_Adapter Open() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getWritableDatabase();
		return this;
	}

	/**
	 * Same as Open but asks for a readable database; the methods in this class only read, so
	 * either open serves them.
	 */
	public GrowthCalc_DB_Adapter ReadOpen() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();
		return this;
	}

	/**
	 * Closes the helper, which closes the database it opened; needs a prior Open or ReadOpen,
	 * otherwise mDbhelper is null.
	 */
	public void close() {
		mDbhelper.close();
	}

	/**
	 * Get all data For CDC Standard by age and sex
	 */

	public Cursor fetchallCDCHeightDatas(int age, String sex)
			throws SQLException {
		// distinct is true and rows are ordered by Age. The int age is concatenated into the
		// clause while sex is bound: age 24 gives the clause Age=24 and Sex=? with the sex string
		// as its single argument. Duplicate rows collapse only when every selected column matches.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_Height,
				new String[] { Col_CDCH_sex, Col_CDCH_age, Col_CDCH_l,
						Col_CDCH_m, Col_CDCH_s, Col_CDCH_p3, Col_CDCH_p5,
						Col_CDCH_p10, Col_CDCH_p25, Col_CDCH_p50, Col_CDCH_p75,
						Col_CDCH_p90, Col_CDCH_p95, Col_CDCH_p97 }, "Age="
						+ age + " and Sex=?", new String[] { sex }, null, null,
				Col_CDCH_age, null);

		if (mCursor != null) {

			// moveToFirst leaves the cursor on the first matching row so callers can read columns
			// at once; with no match it returns false and the cursor has no current row, which is
			// not checked here.
			mCursor.moveToFirst();

		}
		return mCursor;

	}

	/**
	 * Same shape as the CDC height query, run on the weight table with the same fourteen-column
	 * layout.
	 */
	public Cursor fetchallCDCWeightDatas(int age, String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_Weight,
				new String[] { Col_CDCW_sex, Col_CDCW_age, Col_CDCW_l,
						Col_CDCW_m, Col_CDCW_s, Col_CDCW_p3, Col_CDCW_p5,
						Col_CDCW_p10, Col_CDCW_p25, Col_CDCW_p50, Col_CDCW_p75,
						Col_CDCW_p90, Col_CDCW_p95, Col_CDCW_p97 }, "Age="
						+ age + " and Sex=?", new String[] { sex }, null, null,
				Col_CDCW_age, null);

		if (mCursor != null) {

			mCursor.moveToFirst();

		}
		return mCursor;

	}

	/**
	 * Same shape again on the CDC HDC table, fourteen columns.
	 */
	public Cursor fetchallCDCHDCDatas(int age, String sex) throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_HDC,
				new String[] { Col_CDCHDC_sex, Col_CDCHDC_age, Col_CDCHDC_l,
						Col_CDCHDC_m, Col_CDCHDC_s, Col_CDCHDC_p3,
						Col_CDCHDC_p5, Col_CDCHDC_p10, Col_CDCHDC_p25,
						Col_CDCHDC_p50, Col_CDCHDC_p75, Col_CDCHDC_p90,
						Col_CDCHDC_p95, Col_CDCHDC_p97 }, "Age=" + age
						+ " and Sex=?", new String[] { sex }, null, null,
				Col_CDCHDC_age, null);

		if (mCursor != null) {

			mCursor.moveToFirst();

		}
		return mCursor;

	}

	/**
	 * Same shape on the CDC BMI table, fourteen columns.
	 */
	public Cursor fetchallCDCBMIDatas(int age, String sex) throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_BMI, new String[] {
				Col_CDCBMI_sex, Col_CDCBMI_age, Col_CDCBMI_l, Col_CDCBMI_m,
				Col_CDCBMI_s, Col_CDCBMI_p3, Col_CDCBMI_p5, Col_CDCBMI_p10,
				Col_CDCBMI_p25, Col_CDCBMI_p50, Col_CDCBMI_p75,
				Col_CDCBMI_p90, Col_CDCBMI_p95, Col_CDCBMI_p97 }, "Age=" + age
				+ " and Sex=?", new String[] { sex }, null, null, Col_CDCBMI_age,
				null);

		if (mCursor != null) {

			mCursor.moveToFirst();

		}
		return mCursor;

	}

	/**
	 * Get all data For WHO Standard by age and sex
	 */

	public Cursor fetchallWHOHeightDatas(int age, String sex)
			throws SQLException {
		// Exact int age plus bound sex on WHO height; the twelve-column projection means P50 is at
		// index 8 here, not 9 as in the CDC cursors.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_Height,
				new String[] { Col_WHOH_sex, Col_WHOH_age, Col_WHOH_l,
						Col_WHOH_m, Col_WHOH_s, Col_WHOH_p3, Col_WHOH_p15,
						Col_WHOH_p25, Col_WHOH_p50, Col_WHOH_p75, Col_WHOH_p85,
						Col_WHOH_p97 }, "Age=" + age + " and Sex=?",
						new String[] { sex }, null, null, Col_WHOH_age, null);

		if (mCursor != null) {

			mCursor.moveToFirst();

		}
		return mCursor;

	}

	public Cursor fetchallWHOWeightDatas(int age, String sex)
			throws SQLException {
		// Same as the WHO height query, on the weight table.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_Weight,
				new String[] { Col_WHOW_sex, Col_WHOW_age, Col_WHOW_l,
						Col_WHOW_m, Col_WHOW_s, Col_WHOW_p3, Col_WHOW_p15,
						Col_WHOW_p25, Col_WHOW_p50, Col_WHOW_p75, Col_WHOW_p85,
						Col_WHOW_p97 }, "Age=" + age + " and Sex=?",
						new String[] { sex }, null, null, Col_WHOW_age, null);

		if (mCursor != null) {

			mCursor.moveToFirst();

		}
		return mCursor;

	}

	public Cursor fetchallWHOHDCDatas(int age, String sex) throws SQLException {
		// Same as the WHO height query, on the HDC table.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_HDC, new String[] {
				Col_WHOHDC_sex, Col_WHOHDC_age, Col_WHOHDC_l, Col_WHOHDC_m,
				Col_WHOHDC_s, Col_WHOHDC_p3, Col_WHOHDC_p15, Col_WHOHDC_p25,
				Col_WHOHDC_p50, Col_WHOHDC_p75, Col_WHOHDC_p85,
				Col_WHOHDC_p97 }, "Age=" + age + " and Sex=?",
				new String[] { sex }, null, null, Col_WHOHDC_age, null);

		if (mCursor != null) {

			mCursor.moveToFirst();

		}
		return mCursor;

	}

	public Cursor fetchallWHOBMIDatas(int age, String sex) throws SQLException {
		// Ten columns only, matching the smaller WHO BMI set.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_BMI, new String[] {
				Col_WHOBMI_sex, Col_WHOBMI_age, Col_WHOBMI_l, Col_WHOBMI_m,
				Col_WHOBMI_s, Col_WHOBMI_p5, Col_WHOBMI_p15, Col_WHOBMI_p50,
				Col_WHOBMI_p85, Col_WHOBMI_p95 }, "Age=" + age + " and Sex=?",
				new String[] { sex }, null, null, Col_WHOBMI_age, null);

		if (mCursor != null) {

			mCursor.moveToFirst();

		}
		return mCursor;

	}

	/**
	 * Get all data For IAP Standard by age and sex
	 */

	public Cursor fetchallIAPHeightDatas(int age, String sex)
			throws SQLException {
		// Includes SD as the last column at index 9, unlike the text-age IAP queries further down.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_Height,
				new String[] { Col_IAPH_sex, Col_IAPH_age, Col_IAPH_f3,
						Col_IAPH_f4, Col_IAPH_f5, Col_IAPH_f6, Col_IAPH_f7,
						Col_IAPH_f8, Col_IAPH_f9, Col_IAPH_sd }, "Age=" + age
						+ " and Sex=?", new String[] { sex }, null, null,
				Col_IAPH_age, null);

		if (mCursor != null) {

			mCursor.moveToFirst();

		}
		return mCursor;

	}

	public Cursor fetchallIAPWeightDatas(int age, String sex)
			throws SQLException {
		// Same as the IAP height query, on the weight table, SD included.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_Weight,
				new String[] { Col_IAPW_sex, Col_IAPW_age, Col_IAPW_f3,
						Col_IAPW_f4, Col_IAPW_f5, Col_IAPW_f6, Col_IAPW_f7,
						Col_IAPW_f8, Col_IAPW_f9, Col_IAPW_sd }, "Age=" + age
						+ " and Sex=?", new String[] { sex }, null, null,
				Col_IAPW_age, null);

		if (mCursor != null) {

			mCursor.moveToFirst();

		}
		return mCursor;

	}

	public Cursor fetchallIAPBMIDatas(int age, String sex) throws SQLException {
		// Same as the IAP height query, on the BMI table, SD included.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_BMI, new String[] {
				Col_IAPBMI_sex, Col_IAPBMI_age, Col_IAPBMI_f3, Col_IAPBMI_f4,
				Col_IAPBMI_f5, Col_IAPBMI_f6, Col_IAPBMI_f7, Col_IAPBMI_f8,
				Col_IAPBMI_f9, Col_IAPBMI_sd }, "Age=" + age + " and Sex=?",
				new String[] { sex }, null, null, Col_IAPBMI_age, null);

		if (mCursor != null) {

			mCursor.moveToFirst();

		}
		return mCursor;

	}

	// CDC Get min and max age

	public Cursor fetchCDCHeightMinMaxDatas() throws SQLException {

		// Scans the whole table with no Sex filter and returns one row whose column 0 is min(Age)
		// and column 1 is max(Age); on an empty table both are NULL. The empty argument array
		// matches a clause with no placeholders.
		Cursor mCursor = mDb.rawQuery("select min(Age),max(Age) from "
				+ DATABASE_TABLE_CDC_Height, new String[] {});
		if (mCursor != null) {

			mCursor.moveToFirst();

		}
		return mCursor;

	}

	// IAP Get min and max age

	public Cursor fetchIAPHeightMinMaxDatas() throws SQLException {

		// Same min/max scan on the IAP height table, again ignoring Sex.
		Cursor mCursor = mDb.rawQuery("select min(Age),max(Age) from "
				+ DATABASE_TABLE_IAP_Height, new String[] {});
		if (mCursor != null) {

			mCursor.moveToFirst();

		}
		return mCursor;

	}

	// CDC Fetch data between min and max age .

	public Cursor fetchCDCHeightDatas(String mMinAge, String mMaxAge,
			String mSex) throws SQLException {

		// Bounds are strict: with mMinAge "2" and mMaxAge "5", rows at Age 3 and 4 come back but
		// not those at exactly 2 or 5. Arguments are bound as text; CAST(? AS NUMERIC) turns them
		// into numbers so "10" compares above "9", and text that is not numeric casts to 0.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_Height,
				new String[] { Col_CDCH_sex, Col_CDCH_age, Col_CDCH_l,
						Col_CDCH_m, Col_CDCH_s, Col_CDCH_p3, Col_CDCH_p5,
						Col_CDCH_p10, Col_CDCH_p25, Col_CDCH_p50, Col_CDCH_p75,
						Col_CDCH_p90, Col_CDCH_p95, Col_CDCH_p97 },
						"Age > CAST(? AS NUMERIC) and Age < CAST(? AS NUMERIC) and Sex = ?",
						new String[] { mMinAge, mMaxAge, mSex }, null, null, Col_CDCH_age, null);

		if (mCursor != null) {

			mCursor.moveToFirst();

		}
		return mCursor;

	}

	// CDC Fetch data with age and sex .

		public Cursor fetchCDCHeightDatas1(String mastAge, String mSex) throws SQLException {

			// Exact-age lookup with the age as text; the cast makes "24" and "24.0" both equal a
			// numeric Age of 24.
			Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_Height,
					new String[] { Col_CDCH_sex, Col_CDCH_age, Col_CDCH_l,
							Col_CDCH_m, Col_CDCH_s, Col_CDCH_p3, Col_CDCH_p5,
							Col_CDCH_p10, Col_CDCH_p25, Col_CDCH_p50, Col_CDCH_p75,
							Col_CDCH_p90, Col_CDCH_p95, Col_CDCH_p97 }, "Age=CAST(? AS NUMERIC)"
							+ " and Sex = ?", new String[] { mastAge, mSex }, null, null, Col_CDCH_age, null);

			if (mCursor != null) {

				mCursor.moveToFirst();

			}
			return mCursor;

		}
	// IAP Fetch data between min and max age .

	public Cursor fetchIAPHeightDatas(String mMinAge, String mMaxAge,
			String sex) throws SQLException {

		// Nine columns without SD, so F3 to F9 sit at indices 2 to 8 and asking this cursor for SD
		// finds no column. Bounds are strict as in the CDC range query.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_Height,
				new String[] { Col_IAPH_sex, Col_IAPH_age, Col_IAPH_f3,
						Col_IAPH_f4, Col_IAPH_f5, Col_IAPH_f6, Col_IAPH_f7,
						Col_IAPH_f8, Col_IAPH_f9 }, "Age > CAST(? AS NUMERIC)"
						+ " and Age < CAST(? AS NUMERIC) and Sex = ?",
				new String[] { mMinAge, mMaxAge, sex }, null, null, Col_IAPH_age, null);

		if (mCursor != null) {

			mCursor.moveToFirst();

		}
		return mCursor;

	}
	// IAP Fetch data with age and sex .

		public Cursor fetchIAPHeightDatas1(String mastAge, String sex) throws SQLException {

			// Exact text-age lookup on IAP height, also without SD.
			Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_Height,
					new String[] { Col_IAPH_sex, Col_IAPH_age, Col_IAPH_f3,
							Col_IAPH_f4, Col_IAPH_f5, Col_IAPH_f6, Col_IAPH_f7,
							Col_IAPH_f8, Col_IAPH_f9 }, "Age=CAST(? AS NUMERIC)"
							+ " and Sex = ?", new String[] { mastAge, sex }, null, null, Col_IAPH_age, null);

			if (mCursor != null) {

				mCursor.moveToFirst();

			}
			return mCursor;

		}

	//WHO Fetch data with age and sex .

		public Cursor fetchWHOHeightDatas(String mastAge, String mSex) throws SQLException {

			// Exact text-age lookup on WHO height with the twelve-column layout; there is no WHO
			// range or min/max query in this class.
			Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_Height,
					new String[] { Col_WHOH_sex, Col_WHOH_age, Col_WHOH_l,
							Col_WHOH_m, Col_WHOH_s, Col_WHOH_p3, Col_WHOH_p15,
							Col_WHOH_p25, Col_WHOH_p50, Col_WHOH_p75, Col_WHOH_p85,
							Col_WHOH_p97 }, "Age=CAST(? AS NUMERIC) and Sex = ?",
							new String[] { mastAge, mSex }, null, null, Col_WHOH_age, null);

			if (mCursor != null) {

				mCursor.moveToFirst();

			}
			return mCursor;

		}

	// CDC Get min and max age

		public Cursor fetchCDCWeightMinMaxDatas() throws SQLException {

			// Min/max Age over the whole CDC weight table, column 0 min and column 1 max, no Sex
			// filter.
			Cursor mCursor = mDb.rawQuery("select min(Age),max(Age) from "
					+ DATABASE_TABLE_CDC_Weight, new String[] {});
			if (mCursor != null) {

				mCursor.moveToFirst();

			}
			return mCursor;

		}

		// IAP Get min and max age

		public Cursor fetchIAPWeightMinMaxDatas() throws SQLException {

			// Min/max Age over the whole IAP weight table, same two-column result.
			Cursor mCursor = mDb.rawQuery("select min(Age),max(Age) from "
					+ DATABASE_TABLE_IAP_Weight, new String[] {});
			if (mCursor != null) {

				mCursor.moveToFirst();

			}
			return mCursor;

		}

		// CDC Fetch data between min and max age .

		public Cursor fetchCDCWeightDatas(String mMinAge, String mMaxAge,
				String mSex) throws SQLException {

			// Strict open range on CDC weight, both bounds cast from text to numbers, ordered by
			// Age.
			Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_Weight,
					new String[] { Col_CDCW_sex, Col_CDCW_age, Col_CDCW_l,
							Col_CDCW_m, Col_CDCW_s, Col_CDCW_p3, Col_CDCW_p5,
							Col_CDCW_p10, Col_CDCW_p25, Col_CDCW_p50, Col_CDCW_p75,
							Col_CDCW_p90, Col_CDCW_p95, Col_CDCW_p97 },
							"Age > CAST(? AS NUMERIC) and Age < CAST(? AS NUMERIC) and Sex = ?",
							new String[] { mMinAge, mMaxAge, mSex }, null, null, Col_CDCW_age, null);

			if (mCursor != null) {

				mCursor.moveToFirst();

			}
			return mCursor;

		}

		public Cursor fetchCDCWeightDatas1(String mastAge,
				String mSex) throws SQLException {

			// Exact text-age lookup on CDC weight, fourteen columns.
			Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_Weight,
					new String[] { Col_CDCW_sex, Col_CDCW_age, Col_CDCW_l,
							Col_CDCW_m, Col_CDCW_s, Col_CDCW_p3, Col_CDCW_p5,
							Col_CDCW_p10, Col_CDCW_p25, Col_CDCW_p50, Col_CDCW_p75,
							Col_CDCW_p90, Col_CDCW_p95, Col_CDCW_p97 }, "Age=CAST(? AS NUMERIC)"
							+ " and Sex = ?",
							new String[] { mastAge, mSex }, null, null, Col_CDCW_age, null);

			if (mCursor != null) {

				mCursor.moveToFirst();

			}
			return mCursor;

		}
		// IAP Fetch data between min and max age .

		public Cursor fetchIAPWeightDatas(String mMinAge, String mMaxAge,
				String sex) throws SQLException {

			// Strict open range on IAP weight; nine columns, SD not selected.
			Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_Weight,
					new String[] { Col_IAPW_sex, Col_IAPW_age, Col_IAPW_f3,
							Col_IAPW_f4, Col_IAPW_f5, Col_IAPW_f6, Col_IAPW_f7,
							Col_IAPW_f8, Col_IAPW_f9 }, "Age > CAST(? AS NUMERIC)"
							+ " and Age < CAST(? AS NUMERIC) and Sex = ?",
					new String[] { mMinAge, mMaxAge, sex }, null, null, Col_IAPW_age, null);

			if (mCursor != null) {

				mCursor.moveToFirst();

			}
			return mCursor;

		}
		public Cursor fetchIAPWeightDatas1(String mastAge, String sex) throws SQLException {

			// Exact text-age lookup on IAP weight, SD not selected.
			Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_Weight,
					new String[] { Col_IAPW_sex, Col_IAPW_age, Col_IAPW_f3,
							Col_IAPW_f4, Col_IAPW_f5, Col_IAPW_f6, Col_IAPW_f7,
							Col_IAPW_f8, Col_IAPW_f9 }, "Age=CAST(? AS NUMERIC)"
							+ " and Sex = ?", new String[] { mastAge, sex }, null, null, Col_IAPW_age, null);

			if (mCursor != null) {

				mCursor.moveToFirst();

			}
			return mCursor;

		}

		//WHO Fetch data with age and sex .

		public Cursor fetchWHOWeightDatas(String mastAge, String mSex) throws SQLException {

			// Exact text-age lookup on WHO weight, twelve columns.
			Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_Weight,
					new String[] { Col_WHOW_sex, Col_WHOW_age, Col_WHOW_l,
							Col_WHOW_m, Col_WHOW_s, Col_WHOW_p3, Col_WHOW_p15,
							Col_WHOW_p25, Col_WHOW_p50, Col_WHOW_p75, Col_WHOW_p85,
							Col_WHOW_p97 }, "Age=CAST(? AS NUMERIC) and Sex = ?",
							new String[] { mastAge, mSex }, null, null, Col_WHOW_age, null);

			if (mCursor != null) {

				mCursor.moveToFirst();

			}
			return mCursor;

		}


		// CDC Get min and max age

				public Cursor fetchCDCHDCMinMaxDatas() throws SQLException {

					// Min/max Age over the whole CDC HDC table, one row of two columns; both NULL
					// when the table is empty.
					Cursor mCursor = mDb.rawQuery("select min(Age),max(Age) from "
							+ DATABASE_TABLE_CDC_HDC, new String[] {});
					if (mCursor != null) {

						mCursor.moveToFirst();

					}

					return mCursor;

				}

				// CDC Fetch data between min and max age .

				public Cursor fetchCDCHDCDatas(String mMinAge, String mMaxAge,
						String mSex) throws SQLException {

					// Strict open range on CDC HDC; ages equal to either bound are excluded.
					Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_HDC,
							new String[] { Col_CDCHDC_sex, Col_CDCHDC_age, Col_CDCHDC_l,
									Col_CDCHDC_m, Col_CDCHDC_s, Col_CDCHDC_p3, Col_CDCHDC_p5,
									Col_CDCHDC_p10, Col_CDCHDC_p25, Col_CDCHDC_p50, Col_CDCHDC_p75,
									Col_CDCHDC_p90, Col_CDCHDC_p95, Col_CDCHDC_p97 },
									"Age > CAST(? AS NUMERIC) and Age < CAST(? AS NUMERIC) and Sex = ?",
									new String[] { mMinAge, mMaxAge, mSex }, null, null, Col_CDCHDC_age, null);

					if (mCursor != null) {

						mCursor.moveToFirst();

					}
					return mCursor;

				}
				public Cursor fetchCDCHDCDatas1(String mastAge,
						String mSex) throws SQLException {

					// Exact text-age lookup on CDC HDC, fourteen columns ordered as in the
					// projection.
					Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_HDC,
							new String[] { Col_CDCHDC_sex, Col_CDCHDC_age, Col_CDCHDC_l,
									Col_CDCHDC_m, Col_CDCHDC_s, Col_CDCHDC_p3, Col_CDCHDC_p5,
									Col_CDCHDC_p10, Col_CDCHDC_p25, Col_CDCHDC_p50, Col_CDCHDC_p75,
									Col_CDCHDC_p90, Col_CDCHDC_p95, Col_CDCHDC_p97 }, "Age=CAST(? AS NUMERIC)"
									+ " and Sex = ?",
									new String[] { mastAge, mSex }, null, null, Col_CDCHDC_age, null);

					if (mCursor != null) {

						mCursor.moveToFirst();

					}
					return mCursor;

				}
				//WHO Fetch data with age and sex .

				public Cursor fetchWHOHDCDatas(String mastAge, String mSex) throws SQLException {

					// Exact text-age lookup on WHO HDC, twelve columns; as everywhere here, the
					// cursor is left on its first row and the caller owns it.
					Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_HDC,
							new String[] { Col_WHOHDC_sex, Col_WHOHDC_age, Col_WHOHDC_l,
									Col_WHOHDC_m, Col_WHOHDC_s, Col_WHOHDC_p3, Col_WHOHDC_p15,
									Col_WHOHDC_p25, Col_WHOHDC_p50, Col_WHOHDC_p75, Col_WHOHDC_p85,
									Col_WHOHDC_p97 }, "Age=CAST(? AS NUMERIC) and Sex = ?",
									new String[] { mastAge, mSex }, null, null, Col_WHOHDC_age, null);

					if (mCursor != null) {

						mCursor.moveToFirst();

					}
					return mCursor;

				}
}
