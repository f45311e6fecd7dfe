/*
 * Reads rows from eleven SQLite tables in the database file growth_calc_2019.db, each row keyed by
 * an Age value and a sex value. A caller builds the adapter with a Context, calls Open or ReadOpen
 * to set the shared mDb handle, runs fetch methods and then calls close. Each row fetch is a
 * DISTINCT query ordered by Age ascending, and it returns a Cursor already moved to its first row.
 * Rows are filtered in one of three ways: one age, every age of one sex, or ages strictly between
 * two bounds. The min/max methods return a single row holding the lowest and highest Age of one
 * table.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Every fetch goes to the database again, since nothing is cached, and the caller owns and should
 * close each returned Cursor. The adapter can only be used after Open or ReadOpen has run, because
 * every fetch reads mDb.
 */
public class GrowthCalc19_DB_Adapter {

	/**
	 * Log tag used only by the warning in onUpgrade.
	 */
	private static final String TAG = "BMI_DBAdapter";

	// Database table
	private static final String DATABASE_TABLE_WHO_Weight = "WHO_Weight";
	private static final String DATABASE_TABLE_WHO_Height = "WHO_Height";
	private static final String DATABASE_TABLE_WHO_HDC = "WHO_Head_Circum";
	private static final String DATABASE_TABLE_WHO_BMI = "WHO_BMI";
	private static final String DATABASE_TABLE_CDC_Weight = "CDC_Weight";
	private static final String DATABASE_TABLE_CDC_Height = "CDC_Height";
	private static final String DATABASE_TABLE_CDC_HDC = "CDC_Head_Circum";
	private static final String DATABASE_TABLE_CDC_BMI = "CDC_BMI";
	/**
	 * The IAP tables are weight, height and BMI only, and their column groups below end in an SD
	 * column instead of starting with L, M and S.
	 */
	private static final String DATABASE_TABLE_IAP_Weight = "IAP_Weight";
	private static final String DATABASE_TABLE_IAP_Height = "IAP_Height";
	private static final String DATABASE_TABLE_IAP_BMI = "IAP_BMI";


	/**
	 * Context handed to each new DataBaseHelper; every Open or ReadOpen builds its helper from it.
	 */
	private final Context mCtx;
	/**
	 * Shared handle read by every fetch method. It is null until Open or ReadOpen assigns it, so a
	 * fetch before either call throws NullPointerException.
	 */
	private SQLiteDatabase mDb;
	/**
	 * Helper behind mDb; it is replaced on every Open or ReadOpen and closed by close, so close
	 * also needs one of those calls to have run first.
	 */
	private DataBaseHelper mDbhelper;

	/**
	 * Column names grouped by table. Many groups repeat the same text (every age constant is
	 * "Age", every median is "P50"), so in SQL they are interchangeable; what differs is which
	 * columns each projection lists. The WHO groups carry L, M and S followed by percentile
	 * columns from P01 to P999.
	 */
	public static final String Col_WHOW_sex = "sex";
	public static final String Col_WHOW_age = "Age";
	public static final String Col_WHOW_l = "L";
	public static final String Col_WHOW_m = "M";
	public static final String Col_WHOW_s = "S";
	public static final String Col_WHOW_p01 = "P01";
	public static final String Col_WHOW_p1 = "P1";
	public static final String Col_WHOW_p3 = "P3";
	public static final String Col_WHOW_p5 = "P5";
	public static final String Col_WHOW_p10 = "P10";
	public static final String Col_WHOW_p15 = "P15";
	public static final String Col_WHOW_p25 = "P25";
	public static final String Col_WHOW_p50 = "P50";
	public static final String Col_WHOW_p75 = "P75";
	public static final String Col_WHOW_p85 = "P85";
	public static final String Col_WHOW_p90 = "P90";
	public static final String Col_WHOW_p95 = "P95";
	public static final String Col_WHOW_p97 = "P97";
	public static final String Col_WHOW_p99 = "P99";
	public static final String Col_WHOW_p999 = "P999";

	/**
	 * Same column set as the WHO weight group. A WHO_Height cursor holds 20 columns: sex at 0, Age
	 * at 1, L, M and S at 2 to 4, and P999 at 19.
	 */
	public static final String Col_WHOH_sex = "sex";
	public static final String Col_WHOH_age = "Age";
	public static final String Col_WHOH_l = "L";
	public static final String Col_WHOH_m = "M";
	public static final String Col_WHOH_s = "S";
	public static final String Col_WHOH_p01 = "P01";
	public static final String Col_WHOH_p1 = "P1";
	public static final String Col_WHOH_p3 = "P3";
	public static final String Col_WHOH_p5 = "P5";
	public static final String Col_WHOH_p10 = "P10";
	public static final String Col_WHOH_p15 = "P15";
	public static final String Col_WHOH_p25 = "P25";
	public static final String Col_WHOH_p50 = "P50";
	public static final String Col_WHOH_p75 = "P75";
	public static final String Col_WHOH_p85 = "P85";
	public static final String Col_WHOH_p90 = "P90";
	public static final String Col_WHOH_p95 = "P95";
	public static final String Col_WHOH_p97 = "P97";
	public static final String Col_WHOH_p99 = "P99";
	public static final String Col_WHOH_p999 = "P999";

	/**
	 * Age and sex are declared in swapped order here, but the projections list sex first, so the
	 * cursor indices match the other WHO groups.
	 */
	public static final String Col_WHOHDC_age = "Age";
	public static final String Col_WHOHDC_sex = "sex";
	public static final String Col_WHOHDC_l = "L";
	public static final String Col_WHOHDC_m = "M";
	public static final String Col_WHOHDC_s = "S";
	public static final String Col_WHOHDC_p01 = "P01";
	public static final String Col_WHOHDC_p1 = "P1";
	public static final String Col_WHOHDC_p3 = "P3";
	public static final String Col_WHOHDC_p5 = "P5";
	public static final String Col_WHOHDC_p10 = "P10";
	public static final String Col_WHOHDC_p15 = "P15";
	public static final String Col_WHOHDC_p25 = "P25";
	public static final String Col_WHOHDC_p50 = "P50";
	public static final String Col_WHOHDC_p75 = "P75";
	public static final String Col_WHOHDC_p85 = "P85";
	public static final String Col_WHOHDC_p90 = "P90";
	public static final String Col_WHOHDC_p95 = "P95";
	public static final String Col_WHOHDC_p97 = "P97";
	public static final String Col_WHOHDC_p99 = "P99";
	public static final String Col_WHOHDC_p999 = "P999";

	/**
	 * The sex constant here is "Sex"; SQLite matches unquoted column names regardless of case, so
	 * it names the same kind of column as "sex". This group has no P10, so a WHO_BMI cursor has 19
	 * columns, and every percentile from P15 on sits one index lower than in the other WHO
	 * cursors. For example, P50 is at 11 here and at 12 in a WHO_Weight cursor.
	 */
	public static final String Col_WHOBMI_sex = "Sex";
	public static final String Col_WHOBMI_age = "Age";
	public static final String Col_WHOBMI_l = "L";
	public static final String Col_WHOBMI_m = "M";
	public static final String Col_WHOBMI_s = "S";
	public static final String Col_WHOBMI_p01 = "P01";
	public static final String Col_WHOBMI_p1 = "P1";
	public static final String Col_WHOBMI_p3 = "P3";
	public static final String Col_WHOBMI_p5 = "P5";
	public static final String Col_WHOBMI_p15 = "P15";
	public static final String Col_WHOBMI_p25 = "P25";
	public static final String Col_WHOBMI_p50 = "P50";
	public static final String Col_WHOBMI_p75 = "P75";
	public static final String Col_WHOBMI_p85 = "P85";
	public static final String Col_WHOBMI_p90 = "P90";
	public static final String Col_WHOBMI_p95 = "P95";
	public static final String Col_WHOBMI_p97 = "P97";
	public static final String Col_WHOBMI_p99 = "P99";
	public static final String Col_WHOBMI_p999 = "P999";

	/**
	 * The CDC groups have no L, M or S columns. Their weight, height and head cursors hold 11
	 * columns: sex at 0, Age at 1, and P3 through P97 at 2 to 10.
	 */
	public static final String Col_CDCW_sex = "sex";
	public static final String Col_CDCW_age = "Age";
	public static final String Col_CDCW_p3 = "P3";
	public static final String Col_CDCW_p5 = "P5";
	public static final String Col_CDCW_p10 = "P10";
	public static final String Col_CDCW_p25 = "P25";
	public static final String Col_CDCW_p50 = "P50";
	public static final String Col_CDCW_p75 = "P75";
	public static final String Col_CDCW_p90 = "P90";
	public static final String Col_CDCW_p95 = "P95";
	public static final String Col_CDCW_p97 = "P97";

	public static final String Col_CDCH_sex = "sex";
	public static final String Col_CDCH_age = "Age";
	public static final String Col_CDCH_p3 = "P3";
	public static final String Col_CDCH_p5 = "P5";
	public static final String Col_CDCH_p10 = "P10";
	public static final String Col_CDCH_p25 = "P25";
	public static final String Col_CDCH_p50 = "P50";
	public static final String Col_CDCH_p75 = "P75";
	public static final String Col_CDCH_p90 = "P90";
	public static final String Col_CDCH_p95 = "P95";
	public static final String Col_CDCH_p97 = "P97";

	public static final String Col_CDCHDC_age = "Age";
	public static final String Col_CDCHDC_sex = "sex";
	public static final String Col_CDCHDC_p3 = "P3";
	public static final String Col_CDCHDC_p5 = "P5";
	public static final String Col_CDCHDC_p10 = "P10";
	public static final String Col_CDCHDC_p25 = "P25";
	public static final String Col_CDCHDC_p50 = "P50";
	public static final String Col_CDCHDC_p75 = "P75";
	public static final String Col_CDCHDC_p90 = "P90";
	public static final String Col_CDCHDC_p95 = "P95";
	public static final String Col_CDCHDC_p97 = "P97";

	/**
	 * Adds P85 between P75 and P90, so a CDC_BMI cursor has 12 columns, with P85 at 8 and P90, P95
	 * and P97 at 9, 10 and 11.
	 */
	public static final String Col_CDCBMI_sex = "sex";
	public static final String Col_CDCBMI_age = "Age";
	public static final String Col_CDCBMI_p3 = "P3";
	public static final String Col_CDCBMI_p5 = "P5";
	public static final String Col_CDCBMI_p10 = "P10";
	public static final String Col_CDCBMI_p25 = "P25";
	public static final String Col_CDCBMI_p50 = "P50";
	public static final String Col_CDCBMI_p75 = "P75";
	public static final String Col_CDCBMI_p85 = "P85";
	public static final String Col_CDCBMI_p90 = "P90";
	public static final String Col_CDCBMI_p95 = "P95";
	public static final String Col_CDCBMI_p97 = "P97";

	/**
	 * The IAP weight and height groups list seven percentiles followed by SD. In their cursors P3
	 * is at 2, P97 at 8 and SD at 9.
	 */
	public static final String Col_IAPW_sex = "sex";
	public static final String Col_IAPW_age = "Age";

	public static final String Col_IAPW_P3 = "P3";
	public static final String Col_IAPW_P10 = "P10";
	public static final String Col_IAPW_P25 = "P25";
	public static final String Col_IAPW_P50 = "P50";
	public static final String Col_IAPW_P75 = "P75";
	public static final String Col_IAPW_P90 = "P90";
	public static final String Col_IAPW_P97 = "P97";

	public static final String Col_IAPW_sd = "SD";

	public static final String Col_IAPH_sex = "sex";
	public static final String Col_IAPH_age = "Age";
	public static final String Col_IAPH_P3 = "P3";
	public static final String Col_IAPH_P10 = "P10";
	public static final String Col_IAPH_P25 = "P25";
	public static final String Col_IAPH_P50 = "P50";
	public static final String Col_IAPH_P75 = "P75";
	public static final String Col_IAPH_P90 = "P90";
	public static final String Col_IAPH_P97 = "P97";
	public static final String Col_IAPH_sd = "SD";

	/**
	 * The BMI group uses the set P3, P5, P10, P25, P50, P71 and P90 before SD. The cursor is still
	 * ten columns wide with SD at 9, but indices 2 to 8 hold different columns than in the IAP
	 * weight or height cursors.
	 */
	public static final String Col_IAPBMI_sex = "sex";
	public static final String Col_IAPBMI_age = "Age";
	public static final String Col_IAPBMI_P3 = "P3";
	public static final String Col_IAPBMI_P5 = "P5";
	public static final String Col_IAPBMI_P10 = "P10";
	public static final String Col_IAPBMI_P25 = " P25";
	public static final String Col_IAPBMI_P50 = "P50";
	public static final String Col_IAPBMI_P71 = "P71";	
	public static final String Col_IAPBMI_P90 = "P90";
	public static final String Col_IAPBMI_sd = "SD";

	/**
	 * Plain file name, which SQLiteOpenHelper resolves inside the app's database directory.
	 */
	private static final String DATABASE_NAME = "growth_calc_2019.db";
	/**
	 * Version handed to SQLiteOpenHelper; raising it makes the next open call onUpgrade with the
	 * old and new numbers.
	 */
	private static final int DATABESE_VERSION = 1;

	/**
	 * Only stores the Context; no database work happens until Open or ReadOpen.
	 */
	public GrowthCalc19_DB_Adapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Opens the named file with a null CursorFactory, so default cursors are used.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper {

		DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABESE_VERSION);

		}

		/**
		 * No tables are created here, so the tables queried below have to be in the file already.
		 * On a new empty file, every fetch fails with a no-such-table SQLiteException.
		 */
		@Override
		public void onCreate(SQLiteDatabase _db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");

			// Runs onCreate, whose body is empty, so an upgrade changes no table in this class.
			onCreate(_db);
		}
	}

	/**
	 * Builds a fresh helper and asks it for a writable handle, which can create the file or
	 * trigger onUpgrade. It returns this so the call can be chained, as in new
	 * GrowthCalc19_DB_Adapter(ctx).Open().
	 */
	public GrowthCalc19_DB_Adapter Open() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getWritableDatabase();
		return this;
	}

	/**
	 * Same as Open, but asks for a readable handle; the fetch methods only read, so either open
	 * works for them.
	 */
	public GrowthCalc19_DB_Adapter ReadOpen() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();
		return this;
	}

	/**
	 * Closes the helper and with it the handle in mDb. mDb still holds that closed handle
	 * afterwards, so any later fetch needs a new Open or ReadOpen first.
	 */
	public void close() {
		mDbhelper.close();
	}

	/**
	 * Rows of CDC_Height for one integer age and one sex. The age is written into the SQL text
	 * (age 24 gives "Age=24 and sex=?"), while sex is bound as an argument. The leading true makes
	 * the query DISTINCT, so identical rows collapse into one.
	 */
	public Cursor fetchallCDCHeightDatas(int age, String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_Height,
				new String[] { Col_CDCH_sex, Col_CDCH_age, Col_CDCH_p3,
						Col_CDCH_p5, Col_CDCH_p10, Col_CDCH_p25, Col_CDCH_p50,
						Col_CDCH_p75, Col_CDCH_p90, Col_CDCH_p95, Col_CDCH_p97},
				"Age=" + age + " and sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_CDCH_age, null);

		// Positions the cursor on the first row. With no match the cursor is empty (getCount() is
		// 0), so callers must check that before reading a column.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Every CDC_Height row for the given sex in ascending Age order, so a caller can walk the
	 * whole series with moveToNext. A null sex becomes the text "null" through String.valueOf
	 * before binding.
	 */
	public Cursor fetchallCDCHeightDatasComplete(String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_Height,
				new String[] { Col_CDCH_sex, Col_CDCH_age, Col_CDCH_p3,
						Col_CDCH_p5, Col_CDCH_p10, Col_CDCH_p25, Col_CDCH_p50,
						Col_CDCH_p75, Col_CDCH_p90, Col_CDCH_p95, Col_CDCH_p97},
				"sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_CDCH_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Like the CDC height lookup, but on CDC_Weight; the 11 columns arrive as sex, Age, then P3 to
	 * P97 at indices 2 to 10.
	 */
	public Cursor fetchallCDCWeightDatas(int age, String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_Weight,
				new String[] { Col_CDCW_sex, Col_CDCW_age, Col_CDCW_p3,
						Col_CDCW_p5, Col_CDCW_p10, Col_CDCW_p25, Col_CDCW_p50,
						Col_CDCW_p75, Col_CDCW_p90, Col_CDCW_p95, Col_CDCW_p97 },
				"Age=" + age + " and sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_CDCW_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();

		}
		return mCursor;
	}


	/**
	 * All CDC_Weight rows for one sex in Age order. There is no age filter, so the row count is
	 * the number of distinct stored rows for that sex.
	 */
	public Cursor fetchallCDCWeightDatasComplete(String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_Weight,
				new String[] { Col_CDCW_sex, Col_CDCW_age, Col_CDCW_p3,
						Col_CDCW_p5, Col_CDCW_p10, Col_CDCW_p25, Col_CDCW_p50,
						Col_CDCW_p75, Col_CDCW_p90, Col_CDCW_p95, Col_CDCW_p97 },
				"sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_CDCW_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();

		}
		return mCursor;
	}


	/**
	 * CDC_Head_Circum rows for one integer age and sex; the filter is built inline, so age 6
	 * yields "Age=6 and sex=?".
	 */
	public Cursor fetchallCDCHDCDatas(int age, String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_HDC,
				new String[] { Col_CDCHDC_sex, Col_CDCHDC_age, Col_CDCHDC_p3,
						Col_CDCHDC_p5, Col_CDCHDC_p10, Col_CDCHDC_p25,
						Col_CDCHDC_p50, Col_CDCHDC_p75, Col_CDCHDC_p90,
						Col_CDCHDC_p95, Col_CDCHDC_p97 }, "Age=" + age
						+ " and sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_CDCHDC_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();

		}
		return mCursor;
	}


	/**
	 * Whole CDC_Head_Circum series for one sex, sorted by Age.
	 */
	public Cursor fetchallCDCHDCDatasComplete(String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_HDC,
				new String[] { Col_CDCHDC_sex, Col_CDCHDC_age, Col_CDCHDC_p3,
						Col_CDCHDC_p5, Col_CDCHDC_p10, Col_CDCHDC_p25,
						Col_CDCHDC_p50, Col_CDCHDC_p75, Col_CDCHDC_p90,
						Col_CDCHDC_p95, Col_CDCHDC_p97 }, "sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_CDCHDC_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();

		}
		return mCursor;
	}



	/**
	 * CDC_BMI rows for one age and sex; the projection has 12 columns because of the extra P85.
	 */
	public Cursor fetchallCDCBMIDatas(int age, String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_BMI, new String[] {
						Col_CDCBMI_sex, Col_CDCBMI_age, Col_CDCBMI_p3,
						Col_CDCBMI_p5, Col_CDCBMI_p10, Col_CDCBMI_p25,
						Col_CDCBMI_p50, Col_CDCBMI_p75, Col_CDCBMI_p85,
						Col_CDCBMI_p90, Col_CDCBMI_p95, Col_CDCBMI_p97 },
				"Age=" + age + " and sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_CDCBMI_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();

		}
		return mCursor;
	}


	/**
	 * Full CDC_BMI series for one sex in Age order, with the same 12-column layout.
	 */
	public Cursor fetchallCDCBMIDatasComplete(String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_BMI, new String[] {
						Col_CDCBMI_sex, Col_CDCBMI_age, Col_CDCBMI_p3,
						Col_CDCBMI_p5, Col_CDCBMI_p10, Col_CDCBMI_p25,
						Col_CDCBMI_p50, Col_CDCBMI_p75, Col_CDCBMI_p85,
						Col_CDCBMI_p90, Col_CDCBMI_p95, Col_CDCBMI_p97 },
				"sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_CDCBMI_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();

		}
		return mCursor;
	}


	/**
	 * WHO_Height rows for one age and sex: 20 columns, with L, M and S at 2, 3 and 4 ahead of the
	 * percentiles.
	 */
	public Cursor fetchallWHOHeightDatas(int age, String sex)
			throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_Height, new String[] {
						Col_WHOH_sex, Col_WHOH_age, Col_WHOH_l, Col_WHOH_m,
						Col_WHOH_s, Col_WHOH_p01, Col_WHOH_p1, Col_WHOH_p3,
						Col_WHOH_p5, Col_WHOH_p10, Col_WHOH_p15, Col_WHOH_p25,
						Col_WHOH_p50, Col_WHOH_p75, Col_WHOH_p85, Col_WHOH_p90,
						Col_WHOH_p95, Col_WHOH_p97, Col_WHOH_p99, Col_WHOH_p999 },
				"Age=" + age + " and sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_WHOH_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();

		}
		return mCursor;
	}

	/**
	 * Every WHO_Height row for one sex. The filter " Sex = ?" differs from the lowercase form used
	 * elsewhere only in spacing and letter case, which SQLite does not distinguish here.
	 */
	public Cursor fetchWHOHeightDatasComplete(String sex) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_Height, new String[] {
						Col_WHOH_sex, Col_WHOH_age, Col_WHOH_l, Col_WHOH_m,
						Col_WHOH_s, Col_WHOH_p01, Col_WHOH_p1, Col_WHOH_p3,
						Col_WHOH_p5, Col_WHOH_p10, Col_WHOH_p15, Col_WHOH_p25,
						Col_WHOH_p50, Col_WHOH_p75, Col_WHOH_p85, Col_WHOH_p90,
						Col_WHOH_p95, Col_WHOH_p97, Col_WHOH_p99, Col_WHOH_p999 },
				" Sex = ?", new String[] { String.valueOf(sex) }, null, null,
				Col_WHOH_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();

		}
		return mCursor;
	}


	/**
	 * WHO_Weight rows for one integer age and one sex, in the 20-column WHO layout with P50 at
	 * index 12.
	 */
	public Cursor fetchallWHOWeightDatas(int age, String sex) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_Weight, new String[] {
						Col_WHOW_sex, Col_WHOW_age, Col_WHOW_l, Col_WHOW_m,
						Col_WHOW_s, Col_WHOW_p01, Col_WHOW_p1, Col_WHOW_p3,
						Col_WHOW_p5, Col_WHOW_p10, Col_WHOW_p15, Col_WHOW_p25,
						Col_WHOW_p50, Col_WHOW_p75, Col_WHOW_p85, Col_WHOW_p90,
						Col_WHOW_p95, Col_WHOW_p97, Col_WHOW_p99, Col_WHOW_p999 },
				"Age=" + age + " and sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_WHOW_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * All WHO_Weight rows for one sex, ascending by Age.
	 */
	public Cursor fetchallWHOWeightDatasComplete(String sex) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_Weight, new String[] {
						Col_WHOW_sex, Col_WHOW_age, Col_WHOW_l, Col_WHOW_m,
						Col_WHOW_s, Col_WHOW_p01, Col_WHOW_p1, Col_WHOW_p3,
						Col_WHOW_p5, Col_WHOW_p10, Col_WHOW_p15, Col_WHOW_p25,
						Col_WHOW_p50, Col_WHOW_p75, Col_WHOW_p85, Col_WHOW_p90,
						Col_WHOW_p95, Col_WHOW_p97, Col_WHOW_p99, Col_WHOW_p999 },
				"sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_WHOW_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();

		}
		return mCursor;
	}


	/**
	 * WHO_Head_Circum rows for one age and sex; the projection puts sex before Age, even though
	 * the constants declare Age first.
	 */
	public Cursor fetchallWHOHDCDatas(int age, String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_HDC, new String[] {
						Col_WHOHDC_sex, Col_WHOHDC_age, Col_WHOHDC_l,
						Col_WHOHDC_m, Col_WHOHDC_s, Col_WHOHDC_p01,
						Col_WHOHDC_p1, Col_WHOHDC_p3, Col_WHOHDC_p5,
						Col_WHOHDC_p10, Col_WHOHDC_p15, Col_WHOHDC_p25,
						Col_WHOHDC_p50, Col_WHOHDC_p75, Col_WHOHDC_p85,
						Col_WHOHDC_p90, Col_WHOHDC_p95, Col_WHOHDC_p97,
						Col_WHOHDC_p99, Col_WHOHDC_p999 },

				"Age=" + age + " and sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_WHOHDC_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * WHO_BMI rows for one age and sex. The cursor uses the 19-column BMI layout without P10.
	 */
	public Cursor fetchallWHOBMIDatas(int age, String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_BMI, new String[] {
						Col_WHOBMI_sex, Col_WHOBMI_age, Col_WHOBMI_l,
						Col_WHOBMI_m, Col_WHOBMI_s, Col_WHOBMI_p01,
						Col_WHOBMI_p1, Col_WHOBMI_p3, Col_WHOBMI_p5,
						Col_WHOBMI_p15, Col_WHOBMI_p25, Col_WHOBMI_p50,
						Col_WHOBMI_p75, Col_WHOBMI_p85, Col_WHOBMI_p90,
						Col_WHOBMI_p95, Col_WHOBMI_p97, Col_WHOBMI_p99,
						Col_WHOBMI_p999 },
				"Age=" + age + " and Sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_WHOBMI_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Every WHO_BMI row for one sex in Age order, in the same 19-column layout.
	 */
	public Cursor fetchallWHOBMIDatasComplete(String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_BMI, new String[] {
						Col_WHOBMI_sex, Col_WHOBMI_age, Col_WHOBMI_l,
						Col_WHOBMI_m, Col_WHOBMI_s, Col_WHOBMI_p01,
						Col_WHOBMI_p1, Col_WHOBMI_p3, Col_WHOBMI_p5,
						Col_WHOBMI_p15, Col_WHOBMI_p25, Col_WHOBMI_p50,
						Col_WHOBMI_p75, Col_WHOBMI_p85, Col_WHOBMI_p90,
						Col_WHOBMI_p95, Col_WHOBMI_p97, Col_WHOBMI_p99,
						Col_WHOBMI_p999 },
				"Sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_WHOBMI_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}


	/**
	 * IAP_Height rows for one integer age and sex: ten columns, with SD last at index 9.
	 */
	public Cursor fetchallIAPHeightDatas(int age, String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_Height, new String[] {
						Col_IAPH_sex, Col_IAPH_age, Col_IAPH_P3, Col_IAPH_P10,
						Col_IAPH_P25, Col_IAPH_P50, Col_IAPH_P75, Col_IAPH_P90,
						Col_IAPH_P97, Col_IAPH_sd },
				"Age=" + age + " and sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_IAPH_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Whole IAP_Height series for one sex, Age ascending.
	 */
	public Cursor fetchallIAPHeightDatasComplete(String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_Height, new String[] {
						Col_IAPH_sex, Col_IAPH_age, Col_IAPH_P3, Col_IAPH_P10,
						Col_IAPH_P25, Col_IAPH_P50, Col_IAPH_P75, Col_IAPH_P90,
						Col_IAPH_P97, Col_IAPH_sd },
				"sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_IAPH_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}


	/**
	 * IAP_Weight rows for one age and sex, in the same ten-column layout as IAP height.
	 */
	public Cursor fetchallIAPWeightDatas(int age, String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_Weight, new String[] {
						Col_IAPW_sex, Col_IAPW_age, Col_IAPW_P3, Col_IAPW_P10,
						Col_IAPW_P25, Col_IAPW_P50, Col_IAPW_P75, Col_IAPW_P90,
						Col_IAPW_P97, Col_IAPW_sd },
				"Age=" + age + " and sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_IAPW_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}


	/**
	 * All IAP_Weight rows for one sex in Age order.
	 */
	public Cursor fetchallIAPWeightDatasComplete(String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_Weight, new String[] {
						Col_IAPW_sex, Col_IAPW_age, Col_IAPW_P3, Col_IAPW_P10,
						Col_IAPW_P25, Col_IAPW_P50, Col_IAPW_P75, Col_IAPW_P90,
						Col_IAPW_P97, Col_IAPW_sd },
				"sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_IAPW_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}


	/**
	 * IAP_BMI rows for one age and sex; the cursor is as wide as the other IAP cursors but carries
	 * the BMI percentile set.
	 */
	public Cursor fetchallIAPBMIDatas(int age, String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_BMI, new String[] {
						Col_IAPBMI_sex, Col_IAPBMI_age, Col_IAPBMI_P3,
						Col_IAPBMI_P5, Col_IAPBMI_P10, Col_IAPBMI_P25,
						Col_IAPBMI_P50, Col_IAPBMI_P71, Col_IAPBMI_P90,
						Col_IAPBMI_sd },
				"Age=" + age + " and sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_IAPBMI_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}


	/**
	 * All IAP_BMI rows for one sex, Age ascending.
	 */
	public Cursor fetchallIAPBMIDatasComplete(String sex)
			throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_BMI, new String[] {
						Col_IAPBMI_sex, Col_IAPBMI_age, Col_IAPBMI_P3,
						Col_IAPBMI_P5, Col_IAPBMI_P10, Col_IAPBMI_P25,
						Col_IAPBMI_P50, Col_IAPBMI_P71, Col_IAPBMI_P90,
						Col_IAPBMI_sd },
				"sex=?", new String[] { String.valueOf(sex) }, null, null,
				Col_IAPBMI_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Lowest and highest Age in CDC_Height across both sexes. An aggregate without GROUP BY always
	 * yields exactly one row, with the minimum in column 0 and the maximum in column 1. On an
	 * empty table both values are NULL; the cursor itself is not empty.
	 */
	public Cursor fetchCDCHeightMinMaxDatas() throws SQLException {

		Cursor mCursor = mDb.rawQuery(
				"select min(Age),max(Age) from CDC_Height", new String[] {});

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Age bounds of IAP_Height in the same one-row, two-column shape; there is no sex filter, so
	 * the range covers both sexes.
	 */
	public Cursor fetchIAPHeightMinMaxDatas() throws SQLException {

		Cursor mCursor = mDb.rawQuery(
				"select min(Age),max(Age) from IAP_Height", new String[] {});

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Age bounds of WHO_Height in the same one-row shape.
	 */
	public Cursor fetchWHOHeightMinMaxDatas() throws SQLException {

		Cursor mCursor = mDb.rawQuery(
				"select min(Age),max(Age) from WHO_Height", new String[] {});

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * CDC_Height rows for one sex with Age strictly between the two bounds, both ends excluded.
	 * For example, lowerAge "24" and upperAge "36" give "Age > 24 and Age <36 and Sex = ?", which
	 * keeps 25 to 35 for whole-number ages. The bound strings go into the SQL unquoted, so they
	 * have to be numeric text to compare as numbers.
	 */
	public Cursor fetchCDCHeightDatas(String lowerAge, String upperAge, String sex) throws SQLException {

		Cursor mCursor =

				mDb.query(true, DATABASE_TABLE_CDC_Height, new String[] {
								Col_CDCH_sex, Col_CDCH_age, Col_CDCH_p3, Col_CDCH_p5,
								Col_CDCH_p10, Col_CDCH_p25, Col_CDCH_p50, Col_CDCH_p75,
								Col_CDCH_p90, Col_CDCH_p95, Col_CDCH_p97},
						Col_CDCH_age + " > " + lowerAge + " and "
								+ Col_CDCH_age + " <" + upperAge + " and "
								+ "Sex = ?", new String[] { String.valueOf(sex) }, null, null,
						Col_CDCH_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * CDC_Height rows for one age given as text. "Age=" + age places the string unquoted, so "12"
	 * gives the same filter as the int overload with 12.
	 */
	public Cursor fetchCDCHeightDatas1(String age, String sex) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_Height, new String[] {
						Col_CDCH_sex, Col_CDCH_age, Col_CDCH_p3, Col_CDCH_p5,
						Col_CDCH_p10, Col_CDCH_p25, Col_CDCH_p50, Col_CDCH_p75,
						Col_CDCH_p90, Col_CDCH_p95, Col_CDCH_p97 },
				Col_CDCH_age + "=" + age + " and "
						+ "Sex = ?", new String[] { String.valueOf(sex) }, null, null,
				Col_CDCH_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * IAP_Height rows for one sex with Age strictly between two bounds, both ends excluded, as in
	 * the CDC height range query.
	 */
	public Cursor fetchIAPHeightDatas(String lowerAge, String upperAge, String sex) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_Height, new String[] {
						Col_IAPH_sex, Col_IAPH_age, Col_IAPH_P3, Col_IAPH_P10,
						Col_IAPH_P25, Col_IAPH_P50, Col_IAPH_P75, Col_IAPH_P90,
						Col_IAPH_P97, Col_IAPH_sd },
				Col_IAPH_age + " > " + lowerAge + " and "
						+ Col_IAPH_age + " <" + upperAge + " and "
						+ "Sex = ?", new String[] { String.valueOf(sex) }, null, null,
				Col_IAPH_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * IAP_Height rows for one age passed as text and placed unquoted into the filter, plus a bound
	 * sex.
	 */
	public Cursor fetchIAPHeightDatas1(String age, String sex) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_Height, new String[] {
						Col_IAPH_sex, Col_IAPH_age, Col_IAPH_P3, Col_IAPH_P10,
						Col_IAPH_P25, Col_IAPH_P50, Col_IAPH_P75, Col_IAPH_P90,
						Col_IAPH_P97, Col_IAPH_sd },
				Col_IAPH_age + "=" + age + " and "
						+ "Sex = ?", new String[] { String.valueOf(sex) }, null, null,
				Col_IAPH_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * WHO_Height rows for one textual age and one sex; this matches fetchallWHOHeightDatas when
	 * the text is the decimal form of that int.
	 */
	public Cursor fetchWHOHeightDatas(String age, String sex) throws SQLException {

		Cursor mCursor =

				mDb.query(true, DATABASE_TABLE_WHO_Height, new String[] {
								Col_WHOH_sex, Col_WHOH_age, Col_WHOH_l, Col_WHOH_m,
								Col_WHOH_s, Col_WHOH_p01, Col_WHOH_p1, Col_WHOH_p3,
								Col_WHOH_p5, Col_WHOH_p10, Col_WHOH_p15, Col_WHOH_p25,
								Col_WHOH_p50, Col_WHOH_p75, Col_WHOH_p85, Col_WHOH_p90,
								Col_WHOH_p95, Col_WHOH_p97, Col_WHOH_p99, Col_WHOH_p999 },
						Col_WHOH_age + "=" + age + " and "
								+ "Sex = ?", new String[] { String.valueOf(sex) }, null, null,
						Col_WHOH_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Age bounds of CDC_Weight: one row, with the minimum in column 0 and the maximum in column 1,
	 * over both sexes.
	 */
	public Cursor fetchCDCWeightMinMaxDatas() throws SQLException {

		Cursor mCursor = mDb.rawQuery(
				"select min(Age),max(Age) from CDC_Weight", new String[] {});

		if (mCursor != null) {

			mCursor.moveToFirst();

		}

		return mCursor;

	}

	/**
	 * Age bounds of IAP_Weight in the same one-row shape.
	 */
	public Cursor fetchIAPWeightMinMaxDatas() throws SQLException {

		Cursor mCursor = mDb.rawQuery(
				"select min(Age),max(Age) from IAP_Weight", new String[] {});

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Age bounds of WHO_Weight in the same one-row shape.
	 */
	public Cursor fetchWHOWeightMinMaxDatas() throws SQLException {

		Cursor mCursor = mDb.rawQuery(
				"select min(Age),max(Age) from WHO_Weight", new String[] {});

		if (mCursor != null) {

			mCursor.moveToFirst();

		}

		return mCursor;

	}

	/**
	 * CDC_Weight rows for one sex with Age strictly inside the two bounds. An Age equal to a
	 * bound, such as 24 for lowerAge "24", is left out.
	 */
	public Cursor fetchCDCWeightDatas(String lowerAge, String upperAge, String sex) throws SQLException {

		Cursor mCursor =

				mDb.query(true, DATABASE_TABLE_CDC_Weight, new String[] {
								Col_CDCW_sex, Col_CDCW_age, Col_CDCW_p3, Col_CDCW_p5,
								Col_CDCW_p10, Col_CDCW_p25, Col_CDCW_p50, Col_CDCW_p75,
								Col_CDCW_p90, Col_CDCW_p95, Col_CDCW_p97},

						Col_CDCW_age + " > " + lowerAge + " and "
								+ Col_CDCW_age + " <" + upperAge + " and "
								+ "Sex = ?", new String[] { String.valueOf(sex) }, null, null,
						Col_CDCW_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * CDC_Weight rows for one textual age and one sex.
	 */
	public Cursor fetchCDCWeightDatas1(String age, String sex) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_Weight, new String[] {
						Col_CDCW_sex, Col_CDCW_age, Col_CDCW_p3, Col_CDCW_p5,
						Col_CDCW_p10, Col_CDCW_p25, Col_CDCW_p50, Col_CDCW_p75,
						Col_CDCW_p90, Col_CDCW_p95, Col_CDCW_p97 },
				Col_CDCW_age + "=" + age + " and " + "Sex = ?", new String[] { String.valueOf(sex) }, null, null, Col_CDCW_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * IAP_Weight rows for one sex with Age strictly between the bounds, in Age order. If lowerAge
	 * is not below upperAge, no row can satisfy both tests and the cursor is empty.
	 */
	public Cursor fetchIAPWeightDatas(String lowerAge, String upperAge, String sex) throws SQLException {

		Cursor mCursor =
				mDb.query(true, DATABASE_TABLE_IAP_Weight, new String[] {
						Col_IAPW_sex, Col_IAPW_age, Col_IAPW_P3, Col_IAPW_P10,
						Col_IAPW_P25, Col_IAPW_P50, Col_IAPW_P75, Col_IAPW_P90,
						Col_IAPW_P97, Col_IAPW_sd },

						Col_IAPW_age + " > " + lowerAge + " and "
								+ Col_IAPW_age + " <" + upperAge + " and "
								+ "Sex = ?", new String[] { String.valueOf(sex) }, null, null,
						Col_IAPW_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * IAP_Weight rows for one textual age and one sex.
	 */
	public Cursor fetchIAPWeightDatas1(String age, String sex) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE_IAP_Weight, new String[] {
						Col_IAPW_sex, Col_IAPW_age, Col_IAPW_P3, Col_IAPW_P10,
						Col_IAPW_P25, Col_IAPW_P50, Col_IAPW_P75, Col_IAPW_P90,
						Col_IAPW_P97, Col_IAPW_sd },
				Col_IAPW_age + "=" + age + " and " + "Sex = ?", new String[] { String.valueOf(sex) }, null, null, Col_IAPW_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * WHO_Weight rows for one textual age and one sex, in the 20-column WHO layout.
	 */
	public Cursor fetchWHOWeightDatas(String age, String sex) throws SQLException {

		Cursor mCursor =
				mDb.query(true, DATABASE_TABLE_WHO_Weight, new String[] {
								Col_WHOW_sex, Col_WHOW_age, Col_WHOW_l, Col_WHOW_m,
								Col_WHOW_s, Col_WHOW_p01, Col_WHOW_p1, Col_WHOW_p3,
								Col_WHOW_p5, Col_WHOW_p10, Col_WHOW_p15, Col_WHOW_p25,
								Col_WHOW_p50, Col_WHOW_p75, Col_WHOW_p85, Col_WHOW_p90,
								Col_WHOW_p95, Col_WHOW_p97, Col_WHOW_p99, Col_WHOW_p999 },

						Col_WHOW_age + "=" + age + " and "
								+ "Sex = ?", new String[] { String.valueOf(sex) }, null, null,
						Col_WHOW_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Age bounds of CDC_Head_Circum: one row, with the minimum at 0 and the maximum at 1.
	 */
	public Cursor fetchCDCHDCMinMaxDatas() throws SQLException {

		Cursor mCursor = mDb.rawQuery(
				"select min(Age),max(Age) from CDC_Head_Circum", new String[] {});

		if (mCursor != null) {

			mCursor.moveToFirst();

		}

		return mCursor;

	}

	/**
	 * Age bounds of WHO_Head_Circum in the same shape.
	 */
	public Cursor fetchWHOHDCMinMaxDatas() throws SQLException {

		Cursor mCursor =

				mDb.rawQuery("select min(Age),max(Age) from WHO_Head_Circum",
						new String[] {});

		if (mCursor != null) {

			mCursor.moveToFirst();

		}

		return mCursor;

	}

	/**
	 * CDC_Head_Circum rows for one sex with Age strictly between the two bounds, Age ascending.
	 */
	public Cursor fetchCDCHDCDatas(String lowerAge, String upperAge, String sex) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE_CDC_HDC, new String[] {
						Col_CDCHDC_sex, Col_CDCHDC_age, Col_CDCHDC_p3, Col_CDCHDC_p5,
						Col_CDCHDC_p10, Col_CDCHDC_p25, Col_CDCHDC_p50, Col_CDCHDC_p75,
						Col_CDCHDC_p90, Col_CDCHDC_p95, Col_CDCHDC_p97},
				Col_CDCHDC_age + " > " + lowerAge + " and "
						+ Col_CDCHDC_age + " <" + upperAge + " and "
						+ "Sex = ?", new String[] { String.valueOf(sex) }, null, null,
				Col_CDCHDC_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * CDC_Head_Circum rows for one textual age and one sex.
	 */
	public Cursor fetchCDCHDCDatas1(String age, String sex) throws SQLException {

		Cursor mCursor =

				mDb.query(true, DATABASE_TABLE_CDC_HDC, new String[] {
								Col_CDCHDC_sex, Col_CDCHDC_age, Col_CDCHDC_p3, Col_CDCHDC_p5,
								Col_CDCHDC_p10, Col_CDCHDC_p25, Col_CDCHDC_p50, Col_CDCHDC_p75,
								Col_CDCHDC_p90, Col_CDCHDC_p95, Col_CDCHDC_p97 },
						Col_CDCHDC_age + "=" + age + " and "
								+ "Sex = ?", new String[] { String.valueOf(sex) }, null, null,
						Col_CDCHDC_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * WHO_Head_Circum rows for one textual age and one sex, with sex first and Age second in the
	 * projection.
	 */
	public Cursor fetchWHOHDCDatas(String age, String sex) throws SQLException {

		Cursor mCursor =

				mDb.query(true, DATABASE_TABLE_WHO_HDC, new String[] {
								Col_WHOHDC_sex, Col_WHOHDC_age, Col_WHOHDC_l,
								Col_WHOHDC_m, Col_WHOHDC_s, Col_WHOHDC_p01,
								Col_WHOHDC_p1, Col_WHOHDC_p3, Col_WHOHDC_p5,
								Col_WHOHDC_p10, Col_WHOHDC_p15, Col_WHOHDC_p25,
								Col_WHOHDC_p50, Col_WHOHDC_p75, Col_WHOHDC_p85,
								Col_WHOHDC_p90, Col_WHOHDC_p95, Col_WHOHDC_p97,
								Col_WHOHDC_p99, Col_WHOHDC_p999 },

						Col_WHOHDC_age + "=" + age + " and "
								+ "Sex = ?", new String[] { String.valueOf(sex) }, null, null,
						Col_WHOHDC_age, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Every WHO_Head_Circum row for one sex in Age order; this is the whole-series counterpart of
	 * fetchWHOHDCDatas.
	 */
	public Cursor fetchWHOHDCDatasComplete(String sex) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE_WHO_HDC, new String[] {
						Col_WHOHDC_sex, Col_WHOHDC_age, Col_WHOHDC_l,
						Col_WHOHDC_m, Col_WHOHDC_s, Col_WHOHDC_p01,
						Col_WHOHDC_p1, Col_WHOHDC_p3, Col_WHOHDC_p5,
						Col_WHOHDC_p10, Col_WHOHDC_p15, Col_WHOHDC_p25,
						Col_WHOHDC_p50, Col_WHOHDC_p75, Col_WHOHDC_p85,
						Col_WHOHDC_p90, Col_WHOHDC_p95, Col_WHOHDC_p97,
						Col_WHOHDC_p99, Col_WHOHDC_p999 },
				" Sex = ?", new String[] { String.valueOf(sex) }, null, null,
				Col_WHOHDC_age, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
}
