/*
 * Stores promotional activation codes in the Table_promo table of ped_promo.db and answers whether
 * an active, unexpired code exists, which sections it unlocks and whether drug-index access is
 * granted. Callers construct the adapter, call Open or ReadOpen to set mDb, run queries, then call
 * close; every query method reads mDb and fails before Open has run. Validity checks compare each
 * row's Till_date, reordered inside SQL into year-month-day text, with today's date.
 * ValidPromoAccount first deactivates expired rows and, when that leaves no valid code, rebuilds
 * the application-wide search list through fillsearch and posts an expiry notification.
 */
package com.galdalio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.util.ArrayList;

public class PromoDBAdapter {

	/**
	 * Column names of Table_promo; SQLite matches column names without regard to case, so the
	 * lowercase start_date and till_date literals in the select lists refer to the same columns as
	 * Col_Start_Date and Col_Till_date.
	 */
	public static final String Col_promo_key = "promo_key";
	public static final String Col_Start_Date = "Start_date";
	public static final String Col_Till_date = "Till_date";
	public static final String PKId = "_id";
	public static final String Col_Activated = "Activated";
	public static final String Col_sections = "sections";
	public static final String Col_drug_index_access = "drug_index_access";
	public static final String Col_med_calc_access = "med_calc_access";

	private static final String TAG = "PromoDBAdapter";

	/**
	 * Helper and connection set by Open or ReadOpen; both stay null until one of them runs, and
	 * close needs mDbhelper to be set.
	 */
	private DataBaseHelper mDbhelper;
	private SQLiteDatabase mDb;
	private final Context mCtx;
	/**
	 * Same file name that PromoDBManager checks and copies into place, so both classes work on one
	 * database file.
	 */
	private static final String DATABASE_NAME = "ped_promo.db";
	private static final String DATABASE_TABLE = "Table_promo";
	private static final int DATABESE_VERSION = 1;

	/**
	 * Returns all promo rows, highest _id first, with the cursor already on the first row; on an
	 * empty table moveToFirst finds no row, so callers check getCount before reading, and they own
	 * closing the cursor.
	 */
	public Cursor fetchAllListPromos() {

		String sql = "select " + PKId + ", " + Col_promo_key + ", "
				+ "start_date, till_date, " + Col_Activated
				+ ", " + Col_sections + ", " + Col_drug_index_access + ", "
				+ Col_med_calc_access + " from " + DATABASE_TABLE
				+ " order by " + PKId + " desc";

		Cursor mCursor = mDb.rawQuery(sql, new String[] {});

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;
	}

	/**
	 * Same columns as fetchAllListPromos but ordered by Till_date descending, which compares the
	 * stored MM/dd/yyyy text character by character, so the month digits lead the ordering.
	 */
	public Cursor fetchAllPromos() {

		String sql = "select " + PKId + ", " + Col_promo_key + ", "
				+ "start_date, till_date, " + Col_Activated
				+ ", " + Col_sections + ", " + Col_drug_index_access + ", "
				+ Col_med_calc_access + " from " + DATABASE_TABLE
				+ " order by " + Col_Till_date + " desc";

		Cursor mCursor = mDb.rawQuery(sql, new String[] {});

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;
	}

	/**
	 * The id is written into the where clause unquoted instead of bound, so callers pass the
	 * numeric _id as text; distinct is true and rows come back ordered by Start_date text.
	 */
	public Cursor fetchPromoByID(String id) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] { PKId,
				Col_promo_key, Col_Start_Date, Col_Till_date, Col_Activated,
				Col_sections, Col_drug_index_access, Col_med_calc_access, },
				PKId + "=" + id, null, null, null, Col_Start_Date, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;

	}

	/**
	 * Looks rows up by promo_key with a bound argument; String.valueOf leaves a String unchanged
	 * and turns a null key into the text null. Several rows with the same key all come back,
	 * ordered by Start_date text.
	 */
	public Cursor fetchPromoByKey(String key) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] { PKId,
				Col_promo_key, Col_Start_Date, Col_Till_date, Col_Activated,
				Col_sections, Col_drug_index_access, Col_med_calc_access, },
				Col_promo_key + "=?", new String[] { String.valueOf(key) },
				null, null, Col_Start_Date, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;

	}

	/**
	 * Removes every row carrying the key and reports whether at least one was deleted; a missing
	 * key gives false.
	 */
	public boolean deletePromoByKey(String key) {

		int result = mDb.delete(DATABASE_TABLE, Col_promo_key + "=?",
				new String[] { String.valueOf(key) });
		return (result > 0);

	}

	/**
	 * Deletes by _id placed unquoted in the clause, as in fetchPromoByID; returns false when no
	 * row has that id.
	 */
	public boolean deletePromoByID(String id) {

		int result = mDb.delete(DATABASE_TABLE, PKId + "=" + id, null);

		return (result > 0);

	}

	/**
	 * A null where clause deletes all rows and makes delete return the removed count, so an
	 * already empty table returns false.
	 */
	public boolean deleteAllPromo() {

		int doneDelete = 0;

		doneDelete = mDb.delete(DATABASE_TABLE, null, null);

		return (doneDelete > 0);
	}

	/**
	 * Inserts one row with every column taken as given and returns the new row id, or -1 when
	 * SQLiteDatabase.insert fails. The validity queries only count the row if the dates are
	 * MM/dd/yyyy and Activated is the text 1.
	 */
	public long insertPromo(String promokey, String startdate,
			String tilldate, String Activated, String sections,
			String drug_index_access, String med_calc_access) {
		ContentValues values = new ContentValues();
		values.put(Col_promo_key, promokey);
		values.put(Col_Start_Date, startdate);
		values.put(Col_Till_date, tilldate);
		values.put(Col_Activated, Activated);
		values.put(Col_sections, sections);
		values.put(Col_drug_index_access, drug_index_access);
		values.put(Col_med_calc_access, med_calc_access);

		return mDb.insert(DATABASE_TABLE, null, values);
	}

	/**
	 * Overwrites all seven data columns of the row whose _id matches, so callers must pass current
	 * values for fields they want to keep; returns true when a row matched.
	 */
	public boolean updatePromo(String id, String promokey, String startdate,
			String tilldate, String Activated, String sections,
			String drug_index_access, String med_calc_access) {
		ContentValues values = new ContentValues();
		values.put(Col_promo_key, promokey);
		values.put(Col_Start_Date, startdate);
		values.put(Col_Till_date, tilldate);
		values.put(Col_Activated, Activated);
		values.put(Col_sections, sections);
		values.put(Col_drug_index_access, drug_index_access);
		values.put(Col_med_calc_access, med_calc_access);

		int result = mDb.update(DATABASE_TABLE, values, PKId + "=" + id, null);

		return (result > 0);
	}

	/**
	 * Runs UpdateExpiredPromoAccounts first, so rows whose Till_date has passed lose Activated='1'
	 * and Isexpired records whether this call deactivated any. Because the flip is stored, only
	 * the first call after an expiry sees Isexpired true, so the search rebuild and notification
	 * happen once per expiry, not on every check.
	 */
	public boolean ValidPromoAccount() {

		boolean Isexpired = UpdateExpiredPromoAccounts();
		boolean promoexist = false;

		// Till_date is stored as MM/dd/yyyy; rebuild it as yyyy-MM-dd to compare with today
		String sql = "select " + PKId + ", " + Col_promo_key + ", "
				+ "start_date, till_date, " + Col_Activated
				+ ", " + Col_sections + ", " + Col_drug_index_access + ", "
				+ Col_med_calc_access + "  from " + DATABASE_TABLE + " "
				+ "where " + "substr(" + Col_Till_date + ", 7, 4) || '-' || "
				+ "substr(" + Col_Till_date + ", 1, 2) || '-' || " + "substr("
				+ Col_Till_date + ", 4, 2) " + ">="
				+ "  strftime('%Y-%m-%d', datetime('now')) and "
				+ Col_Activated + "='1' " + "order by " + Col_Till_date
				+ " desc";

		// A row qualifies when its rebuilt date is today or later and Activated is '1'; the text
		// comparison orders correctly because both sides are zero-padded year-month-day, and
		// datetime('now') yields the UTC date.
		Cursor mCursor = mDb.rawQuery(sql, new String[] {});

		if (mCursor != null) {

			mCursor.moveToFirst();

			if (mCursor.getCount() > 0) {

				promoexist = true;

			}
		}

		// Refresh only when something expired just now and no valid code remains; fillsearch then
		// rebuilds the search list with the non-promo drug queries, because ValidDrugIndexAccess
		// finds no active row.
		if (Isexpired == true && promoexist == false) {

			fillsearch();

			// showNotfication
			showNotification();
		}

		return promoexist;

	}

	/**
	 * Collects the distinct comma-separated section names of all active, unexpired rows in
	 * first-seen order; rows holding a,b and b,c give [a, b, c]. Tokens are not trimmed, so a
	 * stored value written with a space after the comma yields an entry that keeps its leading
	 * space.
	 */
	public ArrayList<String> GetPromoAccountSections() {

		ArrayList<String> sections = new ArrayList<String>();

		String sql = "select " + PKId + ", " + Col_promo_key + ", "
				+ "start_date, till_date, " + Col_Activated
				+ ", " + Col_sections + ", " + Col_drug_index_access + ", "
				+ Col_med_calc_access + "  from " + DATABASE_TABLE + " "
				+ "where " + "substr(" + Col_Till_date + ", 7, 4) || '-' || "
				+ "substr(" + Col_Till_date + ", 1, 2) || '-' || " + "substr("
				+ Col_Till_date + ", 4, 2) " + ">="
				+ "  strftime('%Y-%m-%d', datetime('now')) and "
				+ Col_Activated + "='1' " + "order by " + PKId + " desc";

		Cursor mCursor = mDb.rawQuery(sql, new String[] {});

		if (mCursor != null) {

			mCursor.moveToFirst();

			// Walks every row by count, advancing with moveToNext at the end of each pass; on an
			// empty result the body never runs and the list stays empty.
			for (int i = 0; i < mCursor.getCount(); i++) {

				if (mCursor.getCount() > 0) {

					String[] section = mCursor.getString(
							mCursor.getColumnIndex(Col_sections)).split(",");

					for (int index = 0; index < section.length; index++) {

						if (sections.contains(section[index].toString()) == false) {

							sections.add(section[index].toString());
						}

					}

				}

				mCursor.moveToNext();

			}

		}

		return sections;

	}

	/**
	 * Exact, case-sensitive match against the token list from GetPromoAccountSections, so the
	 * argument must equal a stored token character for character.
	 */
	public boolean ValidatePromoAccountSection(String section) {

		ArrayList<String> sections = new ArrayList<String>();
		sections = GetPromoAccountSections();

		return (sections.contains(section));

	}

	/**
	 * Returns the active, unexpired rows whose sections text contains the argument anywhere,
	 * through LIKE with % on both sides; unlike ValidatePromoAccountSection this matches
	 * substrings, so a short name also matches longer names that contain it, and SQLite's LIKE
	 * ignores ASCII case.
	 */
	public Cursor GetPromoAccountSectionDetails(String section) {

		String sql = "select " + PKId + ", " + Col_promo_key + ", "
				+ "start_date, till_date, " + Col_Activated
				+ ", " + Col_sections + ", " + Col_drug_index_access + ", "
				+ Col_med_calc_access + "  from " + DATABASE_TABLE + " "
				+ "where " + "substr(" + Col_Till_date + ", 7, 4) || '-' || "
				+ "substr(" + Col_Till_date + ", 1, 2) || '-' || " + "substr("
				+ Col_Till_date + ", 4, 2) " + ">="
				+ "  strftime('%Y-%m-%d', datetime('now')) and "
				+ Col_Activated + "='1' and " + Col_sections + " like ? "
				+ "order by " + PKId + " desc";

		Cursor mCursor = mDb.rawQuery(sql, new String[] { "%" + section + "%" });

		if (mCursor != null) {

			mCursor.moveToFirst();

		}

		return mCursor;

	}

	/**
	 * Differs from ValidPromoAccount by ignoring Activated: any row whose Till_date has not passed
	 * counts, even one marked inactive, and nothing is deactivated or refreshed.
	 */
	public boolean CheckValidityIsThere() {

		boolean promoexist = false;

		String sql = "select " + PKId + ", " + Col_promo_key + ", "
				+ "start_date, till_date, " + Col_Activated
				+ ", " + Col_sections + ", " + Col_drug_index_access + ", "
				+ Col_med_calc_access + "  from " + DATABASE_TABLE + " "
				+ "where " + "substr(" + Col_Till_date + ", 7, 4) || '-' || "
				+ "substr(" + Col_Till_date + ", 1, 2) || '-' || " + "substr("
				+ Col_Till_date + ", 4, 2) " + ">="
				+ "  strftime('%Y-%m-%d', datetime('now')) " + "order by "
				+ Col_Till_date + " desc";

		Cursor mCursor = mDb.rawQuery(sql, new String[] {});

		if (mCursor != null) {

			mCursor.moveToFirst();

			if (mCursor.getCount() > 0) {

				promoexist = true;

			}
		}

		return promoexist;

	}

	/**
	 * Same date test limited to one promo_key, again without the Activated filter; true when that
	 * key has any row still within its date.
	 */
	public boolean CheckValidityIsThere(String key) {

		boolean promoexist = false;

		String sql = "select " + PKId + ", " + Col_promo_key + ", "
				+ "start_date, till_date, " + Col_Activated
				+ ", " + Col_sections + ", " + Col_drug_index_access + ", "
				+ Col_med_calc_access + "  from " + DATABASE_TABLE + " "
				+ "where " + "substr(" + Col_Till_date + ", 7, 4) || '-' || "
				+ "substr(" + Col_Till_date + ", 1, 2) || '-' || " + "substr("
				+ Col_Till_date + ", 4, 2) " + ">="
				+ "  strftime('%Y-%m-%d', datetime('now')) and " + Col_promo_key
				+ " = ?" + " order by " + Col_Till_date + " desc";

		Cursor mCursor = mDb.rawQuery(sql, new String[] { String.valueOf(key) });

		if (mCursor != null) {

			mCursor.moveToFirst();

			if (mCursor.getCount() > 0) {

				promoexist = true;

			}
		}

		return promoexist;

	}

	/**
	 * Same filter and order as ValidPromoAccount without its expiry update or refresh, returning
	 * the cursor on its first row for the caller to read and close.
	 */
	public Cursor ValidPromoAccountDetails() {

		String sql = "select " + PKId + ", " + Col_promo_key + ", "
				+ "start_date, till_date, " + Col_Activated
				+ ", " + Col_sections + ", " + Col_drug_index_access + ", "
				+ Col_med_calc_access + "  from " + DATABASE_TABLE + " "
				+ "where " + "substr(" + Col_Till_date + ", 7, 4) || '-' || "
				+ "substr(" + Col_Till_date + ", 1, 2) || '-' || " + "substr("
				+ Col_Till_date + ", 4, 2) " + ">="
				+ "  strftime('%Y-%m-%d', datetime('now')) and "
				+ Col_Activated + "='1' " + "order by " + Col_Till_date
				+ " desc";

		Cursor mCursor = mDb.rawQuery(sql, new String[] {});

		if (mCursor != null) {

			mCursor.moveToFirst();

		}

		return mCursor;

	}

	/**
	 * Sets Activated to '0' on every active row whose rebuilt Till_date is before today, so a code
	 * ending today stays valid; returns true only when at least one row changed, which
	 * ValidPromoAccount uses to detect a fresh expiry. Rows already at '0' are excluded, so an
	 * immediate second call returns false.
	 */
	public boolean UpdateExpiredPromoAccounts() {

		ContentValues args = new ContentValues();
		args.put(Col_Activated, "0");

		int result = mDb.update(DATABASE_TABLE, args, "substr("
				+ Col_Till_date + ", 7, 4) || '-' || " + "substr("
				+ Col_Till_date + ", 1, 2) || '-' || " + "substr("
				+ Col_Till_date + ", 4, 2) " + "<"
				+ "  strftime('%Y-%m-%d', datetime('now')) and "
				+ Col_Activated + "='1'", null);

		return (result > 0);

	}

	/**
	 * Same deactivation limited to rows with the given key, which is bound as an argument.
	 */
	public boolean UpdateExpiredPromoAccounts(String key) {

		ContentValues args = new ContentValues();
		args.put(Col_Activated, "0");

		int result = mDb.update(DATABASE_TABLE, args, Col_promo_key + "=?"
				+ " and " + "substr(" + Col_Till_date + ", 7, 4) || '-' || "
				+ "substr(" + Col_Till_date + ", 1, 2) || '-' || " + "substr("
				+ Col_Till_date + ", 4, 2) " + "<"
				+ "  strftime('%Y-%m-%d', datetime('now')) and "
				+ Col_Activated + "='1'", new String[] { String.valueOf(key) });

		return (result > 0);

	}

	/**
	 * Opens ped_promo.db at version 1; onCreate creates no table, so Table_promo has to exist in
	 * the database file before any query runs.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper {

		DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABESE_VERSION);

		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		/**
		 * Only logs and calls the empty onCreate, so existing tables and rows stay as they are.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			onCreate(db);
		}
	}

	/**
	 * Stores the context only; Open or ReadOpen must follow before any query.
	 */
	public PromoDBAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Creates a fresh helper on each call and takes a writable connection, returning this so
	 * construction and opening can be chained.
	 */
	public PromoDBAdapter Open() throws SQLException {

		mDbhelper = new DataBaseHelper(mCtx);

		mDb = mDbhelper.getWritableDatabase();

		return this;

	}

	/**
	 * getReadableDatabase normally hands back the same writable connection and falls back to
	 * read-only only when writing cannot be opened, so the update and delete methods usually still
	 * work after this.
	 */
	public PromoDBAdapter ReadOpen() throws SQLException {

		mDbhelper = new DataBaseHelper(mCtx);

		mDb = mDbhelper.getReadableDatabase();

		return this;

	}

	/**
	 * Closes the connection through the helper, so it throws if neither Open nor ReadOpen ran
	 * first.
	 */
	public void close() {

		mDbhelper.close();
	}

	/**
	 * Applies the same active, unexpired filter as ValidPromoAccount, but only the first row of
	 * the Till_date-descending order decides: its drug_index_access text must equal True after
	 * trimming, matched case-sensitively. No expiry update runs here.
	 */
	public boolean ValidDrugIndexAccess() {

		boolean promoexist = false;

		String sql = "select " + PKId + ", " + Col_promo_key + ", "
				+ "start_date, till_date, " + Col_Activated
				+ ", " + Col_sections + ", " + Col_drug_index_access + ", "
				+ Col_med_calc_access + "  from " + DATABASE_TABLE + " "
				+ "where " + "substr(" + Col_Till_date + ", 7, 4) || '-' || "
				+ "substr(" + Col_Till_date + ", 1, 2) || '-' || " + "substr("
				+ Col_Till_date + ", 4, 2) " + ">="
				+ "  strftime('%Y-%m-%d', datetime('now')) and "
				+ Col_Activated + "='1' " + "order by " + Col_Till_date
				+ " desc";

		Cursor mCursor = mDb.rawQuery(sql, new String[] {});

		if (mCursor != null) {

			mCursor.moveToFirst();

			if (mCursor.getCount() > 0) {

				if (mCursor
						.getString(
								mCursor.getColumnIndex(Col_drug_index_access))
						.toString().trim().equals("True")) {
					promoexist = true;
				}

			}
		}

		return promoexist;

	}

	/**
	 * Rebuilds the application's search list from several databases, tagging each entry with a
	 * type code and the source row's id. Each source adapter is opened, its cursor read from first
	 * to last row, then the cursor and adapter are closed before the next source. Drug categories,
	 * drugs and synonyms switch to their promo queries when ValidDrugIndexAccess is true. At the
	 * end the list held by the application object is cleared, which also empties it for anyone
	 * still holding it, and the new list takes its place.
	 */
	public void fillsearch() {

		ArrayList<SearchAppObject> Analyticarraylist = new ArrayList<SearchAppObject>();

		boolean promoexist = false;

		// Makes sure ped_promo.db exists before it is queried; a failed copy becomes an Error,
		// which ordinary Exception handlers do not catch.
		PromoDBManager db = new PromoDBManager(mCtx);
		try {
			db.createDataBase();
		} catch (IOException e) {

			throw new Error("Unable to create database");
		}

		db.close();

		// ############ Promo access ############//

		PromoDBAdapter promodb = new PromoDBAdapter(mCtx);
		// A separate adapter instance is opened here, so this check does not depend on this
		// adapter's own mDb.
		promodb.Open();
		promoexist = promodb.ValidDrugIndexAccess();

		// ################for ----Calculators-------Ca########################/

		CalcNamesDBAdapter dbcalculator = new CalcNamesDBAdapter(mCtx);

		dbcalculator.Open();

		// Calculator names go in as stored; the other sources pass their titles through MakeCaps.
		Cursor calcnames_cursor = dbcalculator.fetchAllCalculatorNames("0");

		calcnames_cursor.moveToFirst();
		for (int i = 0; i < calcnames_cursor.getCount(); i++) {

			String calc_name = calcnames_cursor.getString(calcnames_cursor
					.getColumnIndex("Calc_Name"));

			String calc_index = calcnames_cursor.getString(calcnames_cursor
					.getColumnIndex("calc_index"));

			calcnames_cursor.getString(calcnames_cursor
					.getColumnIndex("image_name"));

			// Each SearchAppObject takes the type code first, then the display text, then the
			// source id; the codes used in this method are Ca, C, D, Drc, Dr, M, P, Vi, J and Drs.
			SearchAppObject search = new SearchAppObject("Ca", calc_name,
					calc_index);

			Analyticarraylist.add(search);
			calcnames_cursor.moveToNext();
		}

		// close the cursor for calculators memory
		calcnames_cursor.close();
		dbcalculator.close();

		// ##############for-----conference Abstracts------------------C##########################//
		ConfAbstractDBAdapter dbconfabs = new ConfAbstractDBAdapter(mCtx);

		dbconfabs.Open();

		Cursor confabstracts_cursor = dbconfabs.fetchAllSearchAbstracts();

		confabstracts_cursor.moveToFirst();

		for (int i = 0; i < confabstracts_cursor.getCount(); i++) {

			String abs_title = MakeCaps(confabstracts_cursor
					.getString(confabstracts_cursor
							.getColumnIndex("title")));

			String abs_reportid = confabstracts_cursor
					.getString(confabstracts_cursor
							.getColumnIndex("report_id"));

			SearchAppObject search = new SearchAppObject("C", abs_title,
					abs_reportid);

			Analyticarraylist.add(search);
			confabstracts_cursor.moveToNext();
		}

		// close the cursor for Conference abstracts
		confabstracts_cursor.close();
		dbconfabs.close();

		// ################for----Pedia_Articles-------------D#####################//
		PedArticleDBAdapter dbped_article = new PedArticleDBAdapter(mCtx);

		dbped_article.Open();

		Cursor pediatricArticle_cursor = dbped_article
				.fetchAllSubBucketNames();

		pediatricArticle_cursor.moveToFirst();

		for (int i = 0; i < pediatricArticle_cursor.getCount(); i++) {

			String sub_bucket_name = MakeCaps(pediatricArticle_cursor
					.getString(pediatricArticle_cursor
							.getColumnIndex("bucket_name")));

			String sub_bucket_id = pediatricArticle_cursor
					.getString(pediatricArticle_cursor
							.getColumnIndex("bucketid"));

			SearchAppObject search = new SearchAppObject("D", sub_bucket_name,
					sub_bucket_id);

			Analyticarraylist.add(search);
			pediatricArticle_cursor.moveToNext();
		}

		// close the cursor for pediatric articles

		pediatricArticle_cursor.close();
		dbped_article.close();

		// ################for----Drugs Drug Index------------------Drc###########################//
		DrugsDBAdapter dbdrugsCategory = new DrugsDBAdapter(mCtx);

		dbdrugsCategory.Open();

		Cursor cursor_catdrugs = null;
		// Promo access swaps in the promo category query; the drugs and synonyms sections below
		// make the same switch on the same flag.
		if (promoexist == true) {
			cursor_catdrugs = dbdrugsCategory.fetchAllPromoCategories();
		} else {
			cursor_catdrugs = dbdrugsCategory.fetchAllCategories();
		}

		cursor_catdrugs.moveToFirst();

		for (int i = 0; i < cursor_catdrugs.getCount(); i++) {

			String cat_name = MakeCaps(cursor_catdrugs.getString(cursor_catdrugs
					.getColumnIndex("cat_name")));

			String cat_id = cursor_catdrugs.getString(cursor_catdrugs
					.getColumnIndex("catid"));

			SearchAppObject search = new SearchAppObject("Drc", cat_name,
					cat_id);

			Analyticarraylist.add(search);
			cursor_catdrugs.moveToNext();
		}

		// close the cursor for drugcategory
		cursor_catdrugs.close();
		dbdrugsCategory.close();

		// ################for----Drugs---------Dr####################//
		DrugsDBAdapter dbdrugs1 = new DrugsDBAdapter(mCtx);

		dbdrugs1.Open();

		Cursor cursor_drugs1 = null;
		if (promoexist == true) {
			cursor_drugs1 = dbdrugs1.fetchAllSearchPromoDrugs();
		} else {
			cursor_drugs1 = dbdrugs1.fetchAllSearchDrugs();
		}

		cursor_drugs1.moveToFirst();

		for (int i = 0; i < cursor_drugs1.getCount(); i++) {

			String drugname = MakeCaps(cursor_drugs1.getString(cursor_drugs1
					.getColumnIndex("drugname")));

			String drugid = cursor_drugs1.getString(cursor_drugs1
					.getColumnIndex("drug_id"));

			SearchAppObject search = new SearchAppObject("Dr", drugname, drugid);

			Analyticarraylist.add(search);
			cursor_drugs1.moveToNext();
		}

		// close the cursor for drugs
		cursor_drugs1.close();
		dbdrugs1.close();

		// ################for------Medical_Equipments-----------M#####################//
		MedicalEqipDBAdapter dbMedicaEqiupment = new MedicalEqipDBAdapter(mCtx);

		dbMedicaEqiupment.Open();

		Cursor medical_cursor = dbMedicaEqiupment.fetchSearchAllEqipments();

		medical_cursor.moveToFirst();

		for (int i = 0; i < medical_cursor.getCount(); i++) {

			String med_title = MakeCaps(medical_cursor.getString(medical_cursor
					.getColumnIndex("title")));

			String med_reportid = medical_cursor
					.getString(medical_cursor
							.getColumnIndex("report_id"));

			SearchAppObject search = new SearchAppObject("M", med_title,
					med_reportid);

			Analyticarraylist.add(search);
			medical_cursor.moveToNext();
		}

		// close the cursor for MedicalDevice
		medical_cursor.close();
		dbMedicaEqiupment.close();

		// ################for------Poisoning-----------P#####################//
		PoisioningDBAdapter dbPoisioning = new PoisioningDBAdapter(mCtx);

		dbPoisioning.Open();

		Cursor Poisioning_cursor = dbPoisioning.fetchAllSearchDrugs();

		Poisioning_cursor.moveToFirst();

		for (int i = 0; i < Poisioning_cursor.getCount(); i++) {

			String Drug_name = MakeCaps(Poisioning_cursor
					.getString(Poisioning_cursor
							.getColumnIndex("Drug_name")));

			String Drug_id = Poisioning_cursor
					.getString(Poisioning_cursor
							.getColumnIndex("Drug_id"));

			SearchAppObject search = new SearchAppObject("P", Drug_name,
					Drug_id);

			Analyticarraylist.add(search);
			Poisioning_cursor.moveToNext();
		}

		// close the cursor for poisoning

		Poisioning_cursor.close();
		dbPoisioning.close();

		// ################for----Videos--------------Vi#################//

		VideoDBAdapter dbvideo = new VideoDBAdapter(mCtx);

		dbvideo.Open();

		Cursor cursor_videos = dbvideo.fetchAllSearchVideos();

		cursor_videos.moveToFirst();

		for (int i = 0; i < cursor_videos.getCount(); i++) {

			String videotitle = MakeCaps(cursor_videos.getString(cursor_videos
					.getColumnIndex("title")));

			String videoid = cursor_videos.getString(cursor_videos
					.getColumnIndex("vid"));

			SearchAppObject search = new SearchAppObject("Vi", videotitle,
					videoid);

			Analyticarraylist.add(search);
			cursor_videos.moveToNext();
		}

		// close the cursor for videos
		cursor_videos.close();
		dbvideo.close();

		// ################for--------Journal Watch---------J###################/

		JournalDBAdapter dbjournalwatch = new JournalDBAdapter(mCtx);

		dbjournalwatch.Open();

		Cursor cursor_articles = dbjournalwatch.fetchAllSearchArticles();

		cursor_articles.moveToFirst();

		for (int i = 0; i < cursor_articles.getCount(); i++) {

			String arttitle = MakeCaps(cursor_articles.getString(cursor_articles
					.getColumnIndex("art_Title")));

			String artid = cursor_articles.getString(cursor_articles
					.getColumnIndex("art_id"));

			SearchAppObject search = new SearchAppObject("J", arttitle, artid);

			Analyticarraylist.add(search);
			cursor_articles.moveToNext();
		}

		// close the cursor for journels
		cursor_articles.close();
		dbjournalwatch.close();

		// ##############for----Drug synonyms-------------------Drs#####################/
		DrugsDBAdapter dbdrugssynonyms1 = new DrugsDBAdapter(mCtx);

		dbdrugssynonyms1.Open();

		Cursor cursor_synonyms1 = null;
		if (promoexist == true) {
			cursor_synonyms1 = dbdrugssynonyms1
					.fetchAllSearchPromoSynonyms();
		} else {
			cursor_synonyms1 = dbdrugssynonyms1.fetchAllSearchSynonyms();
		}

		cursor_synonyms1.moveToFirst();

		for (int i = 0; i < cursor_synonyms1.getCount(); i++) {

			String synonymname = MakeCaps(cursor_synonyms1.getString(cursor_synonyms1
					.getColumnIndex("synonym")));

			String drugid = cursor_synonyms1.getString(cursor_synonyms1
					.getColumnIndex("drug_id"));

			SearchAppObject search = new SearchAppObject("Drs", synonymname,
					drugid);

			Analyticarraylist.add(search);
			cursor_synonyms1.moveToNext();
		}

		// close the cursor for synonyms
		cursor_synonyms1.close();
		dbdrugssynonyms1.close();

		/* ArrayList copy to globalobject */
		((AppAnaylitics) mCtx.getApplicationContext()).Analyticarraylist
				.clear();
		((AppAnaylitics) mCtx.getApplicationContext()).Analyticarraylist = Analyticarraylist;

	}
	
	/**
	 * Posts an expiry notice whose tap opens the Promo activity through an immutable
	 * PendingIntent; notify id 1 means a repeat call replaces the earlier notice instead of adding
	 * a second.
	 */
	public void showNotification() {
		

		int icon = R.drawable.ic_launcher;
		long when = System.currentTimeMillis();

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
				mCtx);
		NotificationManager mNotificationManager = (NotificationManager) mCtx
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent notificationIntent = new Intent(mCtx, Promo.class);
		
		PendingIntent intent = PendingIntent.getActivity(mCtx, 0,
				notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		
		Notification notification = notificationBuilder
				.setStyle(
						new NotificationCompat.BigTextStyle()
								.bigText("Your activation code is expired. Tap here to see details."))
				.setAutoCancel(true)
				.setTicker(
						"Your activation code is expired. Tap here to see details.")
				.setContentTitle("Activation Code Expired").setSmallIcon(icon)
				.setWhen(when).build();

		// Hide the notification after its selected
		notification.contentIntent = intent;
		// Assigning flags replaces whatever the builder set, leaving only auto-cancel, which
		// setAutoCancel already requested; the defaults lines then add the device's standard
		// light, vibration and sound.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_SOUND;

		mNotificationManager.notify(1, notification);

	}

	/**
	 * Title-cases a term word by word: splits on single spaces, upper-cases each word's first
	 * character and lower-cases the rest, then rejoins with single spaces. For aCUTE followed by
	 * two spaces and otitis, the tokens are aCUTE, an empty token and otitis, giving Acute, two
	 * spaces, Otitis.
	 */
	public String MakeCaps(String term) {

		StringBuilder sb2 = new StringBuilder();

		try {
			String[] sourceStrArray = term.split(" ");
			// When the first token is empty, as for a term starting with a space, nothing is
			// appended and the result is an empty string.
			if (sourceStrArray[0].length() > 0) {

				if (sourceStrArray[0].length() == 1) {

					sb2.append(Character.toUpperCase(sourceStrArray[0]
							.charAt(0)));

				} else {

					sb2.append(Character.toUpperCase(sourceStrArray[0]
							.charAt(0)) + sourceStrArray[0].subSequence(1,
							sourceStrArray[0].length()).toString()
							.toLowerCase());

				}

				for (int i = 1; i < sourceStrArray.length; i++) {

					sb2.append(" ");
					// The separator is appended before the empty check, so runs of spaces survive
					// into the result.
					if (sourceStrArray[i].length() == 0) continue;

					if (sourceStrArray[i].length() == 1) {

						sb2.append(Character.toUpperCase(sourceStrArray[i]
								.charAt(0)));

					} else {

						sb2.append(Character.toUpperCase(sourceStrArray[i]
								.charAt(0))
								+ sourceStrArray[i].subSequence(1,
										sourceStrArray[i].length()).toString()
										.toLowerCase());

					}

				}

			}

		} catch (Exception e) {

			// Any exception, such as a null term failing in split, appends the raw term after
			// whatever was already built; StringBuilder writes a null term as the text null.
			sb2.append(term);

		}

		return sb2.toString();
	}

}
