/*
 * Wraps a SQLite file named my_profile.db that holds one profile table plus profession and
 * education tables, and gives typed insert, query, update and delete calls over them. Callers
 * construct the adapter, call Open or ReadOpen to set the shared mDb handle, run any data methods,
 * then close. The profile methods pass no where clause, so each one reads or rewrites every row of
 * that table, while the profession and education methods pick rows by their own id column. Two
 * helpers turn a comma-separated id list into bound arguments for the keep-only deletes.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Every data method uses mDb, which is null until Open or ReadOpen has run, so calling one before
 * that throws NullPointerException.
 */
public class ProfilePreviousDBAdapter {
	/**
	 * The square brackets are SQLite identifier quoting, so the table in the file is named
	 * profile.
	 */
	private static final String DATABASE_TABLE1 = "[profile]";
	private static final String DATABASE_TABLE2 = "Vaccine_User_Profession";
	private static final String DATABASE_TABLE3 = "Vaccine_User_Education";
	
	/**Profile Table**/
	public static final String Col_table = "utable";
	public static final String ID = "_Id";
	public static final String Col_userprofid = "userprofid";
	public static final String Col_title = "title";
	public static final String Col_username = "username";
	public static final String Col_password = "password";
	public static final String Col_email = "email";
	public static final String Col_mobno = "mobno";
	public static final String Col_profession = "profession";
	public static final String Col_speciality = "speciality";
	public static final String Col_address = "address";
	public static final String Col_city = "city";
	public static final String Col_pin = "pin";
	public static final String Col_country = "country";
	public static final String Col_country_code = "country_code";
	public static final String Col_mobile_verify = "mobile_verify";
	public static final String Col_email_verify = "email_verify";
	public static final String Col_dob = "dob";
	public static final String Col_profile_image = "profile_image";
	public static final String Col_parent = "parent";
	public static final String Col_state = "state";
	public static final String Col_doctorregno = "doctorregno";
	
	/**Profession Table**/
	public static final String Col_status = "status";
	public static final String Col_subdate = "subdate";
	public static final String Col_year_to = "year_to";
	public static final String Col_year_from = "year_from";
	public static final String Col_month_to = "month_to";
	public static final String Col_month_from = "month_from";
	public static final String Col_other_details = "other_details";
	public static final String Col_designation = "designation";
	public static final String Col_orgorhospname = "orgorhospname";
	public static final String Col_vac_useremail = "vac_useremail";
	public static final String Col_vacuser_profesionid = "vacuser_profesionid";
	
	/**
	 * Education columns; the education methods also reuse Col_vac_useremail, the month and year
	 * columns, Col_subdate and Col_status from the profession group.
	 */
	public static final String Col_vacuser_eduid = "vacuser_eduid";
	public static final String Col_scholorcolegename = "scholorcolegename";
	public static final String Col_degree = "degree";
	public static final String Col_description = "description";
	
	/**
	 * Same file name as DB_NAME in ProfilePreviousManager, so both classes open one database file.
	 */
	private static final String DATABASE_NAME = "my_profile.db";
	/**
	 * Matches DB_Version in ProfilePreviousManager; raising it here would make the helper run
	 * onUpgrade on the next open.
	 */
	private static final int DATABESE_VERSION = 1;
	private static final String TAG = "ProfileDBAdapter";
	private DataBaseHelper mDbhelper;
	/**
	 * Handle shared by every data method, replaced on each Open or ReadOpen.
	 */
	private SQLiteDatabase mDb;
	private final Context mCtx;

	/**
	 * Opens the file by name through SQLiteOpenHelper; it creates no tables, so every query here
	 * relies on tables already present in the database file.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper {

		DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABESE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		/**
		 * Only logs, then calls the empty onCreate, so existing tables and rows stay as they are.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "+ newVersion + ", which will destroy all old data");
			onCreate(db);
		}

	}
	/**
	 * Only stores the context; no database is opened until Open or ReadOpen.
	 */
	public ProfilePreviousDBAdapter(Context context) {
		this.mCtx = context;
	}

	/**
	 * Each call builds a new helper and replaces mDbhelper and mDb; returning this allows new
	 * ProfilePreviousDBAdapter(ctx).Open() as one expression.
	 */
	public ProfilePreviousDBAdapter Open() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getWritableDatabase();
		return this;
	}
	
	/**
	 * getReadableDatabase normally returns the same writable handle and falls back to read-only
	 * only when the file cannot be opened for writing, so writes after ReadOpen usually still
	 * succeed.
	 */
	public ProfilePreviousDBAdapter ReadOpen() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();
		return this;
	}

	/**
	 * Closing the helper also closes mDb; this throws NullPointerException if neither Open nor
	 * ReadOpen ran, and later data calls need a fresh Open.
	 */
	public void close() {
		mDbhelper.close();
	}
	
	/*** Functions For Profile ***/

	public Cursor fetchallProfileDetails() {
		// Columns are listed by literal name rather than constants, so these strings must match
		// the Col_ constants the insert writes, or reads and writes would hit different columns.
		Cursor mcursor = mDb.query(DATABASE_TABLE1, new String[] { "_Id","userprofid", "title", "username","password", "email","mobno","speciality","address"
								,"city","pin","country","country_code","mobile_verify","email_verify","dob","profile_image",
								"parent","utable","profession","state","doctorregno" }, null,
						null, null, null, null);
		// moveToFirst lets callers read the first row at once; on an empty table it returns false
		// and leaves the cursor before the first row, so callers should check getCount. The caller
		// owns the cursor and must close it.
		if (mcursor != null) {
			mcursor.moveToFirst();
		}
		return mcursor;
	}

	/**
	 * Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails. A null
	 * argument is stored as SQL NULL, and the table argument lands in the utable column.
	 */
	public long insertDetailData(String userprofid,String title,String username, 
			String password,String email,String mobno,String speciality,String address,String city,
			String pin,String country,String country_code,String mobile_verify,String email_verify,
			String dob,String profile_image,String parent,String table,String profession,String state,
			String doctorregno) {
		ContentValues values = new ContentValues();
		
		values.put(Col_userprofid, userprofid);
		values.put(Col_title, title);
		values.put(Col_username, username);
		values.put(Col_password, password);
		values.put(Col_email,email);
		values.put(Col_mobno, mobno);
		values.put(Col_speciality, speciality);
		values.put(Col_address,address);
		values.put(Col_city, city);
		values.put(Col_username, username);
		values.put(Col_pin, pin);
		values.put(Col_country, country);
		values.put(Col_country_code, country_code);
		values.put(Col_mobile_verify,mobile_verify);
		values.put(Col_email_verify, email_verify);
		values.put(Col_dob, dob);
		values.put(Col_profile_image, profile_image);
		values.put(Col_parent, parent);
		values.put(Col_table, table);
		values.put(Col_profession, profession);
		values.put(Col_state, state);
		values.put(Col_doctorregno, doctorregno);
		// A null nullColumnHack only matters for an empty ContentValues, which cannot happen here
		// since every column is put.
		return mDb.insert(DATABASE_TABLE1, null, values);
	}

	/**
	 * With no where clause, every row in the profile table is rewritten with the same values; the
	 * result is true when at least one row existed and false on an empty table.
	 */
	public boolean updateLoginDetails(String userprofid,String title,String username, 
			String password,String email,String mobno,String speciality,String address,String city,
			String pin,String country,String country_code,String mobile_verify,String email_verify,
			String dob,String profile_image,String parent,String table,String profession,String state,
			String doctorregno) {
		ContentValues values = new ContentValues();
		
		values.put(Col_userprofid, userprofid);
		values.put(Col_title, title);
		values.put(Col_username, username);
		values.put(Col_password, password);
		values.put(Col_email,email);
		values.put(Col_mobno, mobno);
		values.put(Col_speciality, speciality);
		values.put(Col_address,address);
		values.put(Col_city, city);
		values.put(Col_username, username);
		values.put(Col_pin, pin);
		values.put(Col_country, country);
		values.put(Col_country_code, country_code);
		values.put(Col_mobile_verify,mobile_verify);
		values.put(Col_email_verify, email_verify);
		values.put(Col_dob, dob);
		values.put(Col_profile_image, profile_image);
		values.put(Col_parent, parent);
		values.put(Col_table, table);
		values.put(Col_profession, profession);
		values.put(Col_state, state);
		values.put(Col_doctorregno, doctorregno);
		
		// update returns the number of rows changed, so the comparison with zero turns it into a
		// success flag.
		return mDb.update(DATABASE_TABLE1, values, null,null) > 0;
		
		
	}
	
	
	/**
	 * Writes only these eight columns, leaving password, address and the other columns of each row
	 * as they were.
	 */
	public boolean updateProfileDetails(String userprofid,String title,String username, 
			String email,String mobno,String country_code,String dob,String profile_image) {
		
		ContentValues values = new ContentValues();
		
		values.put(Col_userprofid, userprofid);
		values.put(Col_title, title);
		values.put(Col_username, username);
		values.put(Col_email,email);
		values.put(Col_mobno, mobno);
		values.put(Col_country_code, country_code);
		values.put(Col_dob, dob);
		values.put(Col_profile_image, profile_image);
		return mDb.update(DATABASE_TABLE1, values, null,null) > 0;
	}
	
	
	/**
	 * Like updateProfileDetails, it changes every profile row but only in the four given columns.
	 */
	public boolean updateProfessionalDetails(String userprofid,String profession,String speciality,
			String doctorregno) {
		
		ContentValues values = new ContentValues();
		
		values.put(Col_userprofid, userprofid);
		values.put(Col_profession, profession);
		values.put(Col_speciality, speciality);
		values.put(Col_doctorregno, doctorregno);
		return mDb.update(DATABASE_TABLE1, values, null,null) > 0;
	}
	
	
	/**
	 * The parameter order is address, state, city, pin, country, unlike the order in
	 * insertDetailData, so callers must pass state before city.
	 */
	public boolean updateGeographicDetails(String userprofid,String address,String state,String city,
			String pin,String country) {
		
		ContentValues values = new ContentValues();
		
		values.put(Col_userprofid, userprofid);
		values.put(Col_address, address);
		values.put(Col_city, city);
		values.put(Col_pin, pin);
		values.put(Col_country, country);
		values.put(Col_state, state);
		
		return mDb.update(DATABASE_TABLE1, values, null,null) > 0;
		
	}
	
	
	/**
	 * This and each single-column updater below set one column on all profile rows and return
	 * false when the table is empty.
	 */
	public boolean updatePassword(String password) {
		
		ContentValues values = new ContentValues();
		values.put(Col_password, password);
		return mDb.update(DATABASE_TABLE1, values, null,null) > 0;
	}
	
	
	public boolean updateEmailVerify(String email_verify) {
		ContentValues values = new ContentValues();
		values.put(Col_email_verify, email_verify);
		return mDb.update(DATABASE_TABLE1, values, null,null) > 0;
	}
	
	public boolean updateEmail(String email) {
		ContentValues values = new ContentValues();
		values.put(Col_email, email);
		
		return mDb.update(DATABASE_TABLE1, values, null,null) > 0;
	}
	
	
	public boolean updateMobile(String mobno) {
		ContentValues values = new ContentValues();
		values.put(Col_mobno, mobno);
		return mDb.update(DATABASE_TABLE1, values, null,null) > 0;
	}
	
	
	public boolean updateMobileVerify(String mobile_verify) {
		ContentValues values = new ContentValues();
		values.put(Col_mobile_verify, mobile_verify);
		return mDb.update(DATABASE_TABLE1, values, null,null) > 0;
	}
	
	
	/**
	 * Returns false when the table was already empty, since delete then reports zero rows.
	 */
	public boolean deleteAllProfile() {
		return mDb.delete(DATABASE_TABLE1, null, null) > 0;
	}

	
	
	
	/** Functions For Profession Table**/

	public Cursor fetchallProfessionDetails() {
		// Returns every profession row with the thirteen listed columns, the cursor already on the
		// first row as in fetchallProfileDetails.
		Cursor mcursor = mDb.query(DATABASE_TABLE2, new String[] { ID,Col_vacuser_profesionid,Col_vac_useremail,Col_orgorhospname,Col_designation,Col_city,
				Col_other_details,Col_month_from,Col_month_to,Col_year_from,Col_year_to,Col_subdate,Col_status},
								null,
						null, null, null, null);
		if (mcursor != null) {
			mcursor.moveToFirst();
		}
		return mcursor;
	}
	
	public Cursor fetchallProfessionDetailsByProfessionID(String professionid) {
		// String.valueOf on a String returns the same text, or "null" for a null id, so a null id
		// matches only rows whose id is the text null. The id is bound as an argument, not joined
		// into the SQL.
		Cursor mcursor = mDb.query(DATABASE_TABLE2, new String[] { ID,Col_vacuser_profesionid,Col_vac_useremail,Col_orgorhospname,Col_designation,Col_city,
				Col_other_details,Col_month_from,Col_month_to,Col_year_from,Col_year_to,Col_subdate,Col_status},
				Col_vacuser_profesionid+"=?",
						new String[] { String.valueOf(professionid) }, null, null, null);
		if (mcursor != null) {
			mcursor.moveToFirst();
		}
		return mcursor;
	}
	
	/**
	 * Inserts the id as given without checking for an existing row with that id; the update and
	 * delete methods act on all rows sharing an id.
	 */
	public long insertProfessionData(String vacuser_profesionid,String vac_useremail,
			String orgorhospname,String designation,String city,String other_details,String month_from,
			String month_to,String year_from,String year_to,String subdate,String status) {
		ContentValues values = new ContentValues();
		values.put(Col_vacuser_profesionid, vacuser_profesionid);
		values.put(Col_vac_useremail, vac_useremail);
		values.put(Col_orgorhospname, orgorhospname);
		values.put(Col_designation, designation);
		values.put(Col_city,city);
		values.put(Col_other_details, other_details);
		values.put(Col_month_from, month_from);
		values.put(Col_month_to,month_to);
		values.put(Col_year_from, year_from);
		values.put(Col_year_to, year_to);
		values.put(Col_subdate, subdate);
		values.put(Col_status, status);
		return mDb.insert(DATABASE_TABLE2, null, values);
	}

	/**
	 * The id goes only into the where clause, never into values, so it selects rows but is never
	 * changed; true when at least one row matched.
	 */
	public boolean updateProfessionData(String vacuser_profesionid,String vac_useremail,
			String orgorhospname,String designation,String city,String other_details,String month_from,
			String month_to,String year_from,String year_to,String subdate,String status) {
		ContentValues values = new ContentValues();
		
		values.put(Col_vac_useremail, vac_useremail);
		values.put(Col_orgorhospname, orgorhospname);
		values.put(Col_designation, designation);
		values.put(Col_city,city);
		values.put(Col_other_details, other_details);
		values.put(Col_month_from, month_from);
		values.put(Col_month_to,month_to);
		values.put(Col_year_from, year_from);
		values.put(Col_year_to, year_to);
		values.put(Col_subdate, subdate);
		values.put(Col_status, status);
		return mDb.update(DATABASE_TABLE2, values, Col_vacuser_profesionid+"=?", new String[] { String.valueOf(vacuser_profesionid) }) > 0;
	}

	public boolean deleteAllProfessions() {
		return mDb.delete(DATABASE_TABLE2, null, null) > 0;
	}
	
	
	/**
	 * Deletes every row with this id; false when none matched.
	 */
	public boolean deleteProfessionByProfessionID(String vacuser_pro_id) {
		return mDb.delete(DATABASE_TABLE2,Col_vacuser_profesionid+"=?", new String[] { String.valueOf(vacuser_pro_id) }) > 0;
	}
	
	/** exp_id is a comma-separated list of profession ids to keep **/
	public boolean deleteProfessionByProfessionNotID(String exp_id) {
		// Example: " 3, ,7," splits into " 3", " ", "7" because String.split drops the trailing
		// empty piece; trimming and skipping blanks leaves {"3","7"}, and the delete runs with not
		// in(?,?) bound to 3 and 7, removing every other profession row. A null argument throws
		// NullPointerException inside splitIds.
		String[] ids = splitIds(exp_id);
		// The count of ? marks always equals ids.length because both come from the same array,
		// which SQLite needs to bind every argument.
		return mDb.delete(DATABASE_TABLE2,Col_vacuser_profesionid+" not in("+placeholders(ids.length)+")", ids) > 0;
	}
	
	/** Functions For Education Table**/
	
	public Cursor fetchallEducationDetails() {

		// Same pattern as fetchallProfessionDetails for the education table: all rows, twelve
		// columns, cursor on the first row.
		Cursor mcursor = mDb.query(DATABASE_TABLE3,
				new String[] { ID,Col_vacuser_eduid,Col_vac_useremail,Col_scholorcolegename,
				Col_degree,Col_description,Col_month_from,Col_month_to,Col_year_from,Col_year_to,Col_subdate,Col_status },
						null,
						null, null, null, null);
		if (mcursor != null) {
			mcursor.moveToFirst();
		}
		return mcursor;
	}
	
	/**
	 * An unknown id yields an empty cursor, on which moveToFirst returns false.
	 */
	public Cursor fetchallEducationDetailsByEduID(String eduid) {

		Cursor mcursor = mDb.query(DATABASE_TABLE3,
				new String[] { ID,Col_vacuser_eduid,Col_vac_useremail,Col_scholorcolegename,
				Col_degree,Col_description,Col_month_from,Col_month_to,Col_year_from,Col_year_to,Col_subdate,Col_status },
				Col_vacuser_eduid+"=?",
						new String[] { String.valueOf(eduid) }, null, null, null);
		if (mcursor != null) {
			mcursor.moveToFirst();
		}
		return mcursor;
	}

	/**
	 * Returns the new row id or -1 on failure; it mirrors insertProfessionData with school, degree
	 * and description in place of organisation, designation, city and other details.
	 */
	public long insertEducationData(String vacuser_eduid,String vac_useremail,String scholorcolegename,
			String degree,String description,String month_from,
			String month_to,String year_from,String year_to,String subdate,String status) {
		ContentValues values = new ContentValues();
		values.put(Col_vacuser_eduid, vacuser_eduid);
		values.put(Col_vac_useremail, vac_useremail);
		values.put(Col_scholorcolegename, scholorcolegename);
		values.put(Col_degree, degree);
		values.put(Col_description, description);
		values.put(Col_month_from, month_from);
		values.put(Col_month_to,month_to);
		values.put(Col_year_from, year_from);
		values.put(Col_year_to, year_to);
		values.put(Col_subdate, subdate);
		values.put(Col_status, status);
		return mDb.insert(DATABASE_TABLE3, null, values);
	}

	/**
	 * As with professions, vacuser_eduid only picks the rows to change and is itself never
	 * rewritten.
	 */
	public boolean updateEducationData(String vacuser_eduid,String vac_useremail,String scholorcolegename,
			String degree,String description,String month_from,
			String month_to,String year_from,String year_to,String subdate,String status) {
		ContentValues values = new ContentValues();
		
		values.put(Col_vac_useremail, vac_useremail);
		values.put(Col_scholorcolegename, scholorcolegename);
		values.put(Col_degree, degree);
		values.put(Col_description, description);
		values.put(Col_month_from, month_from);
		values.put(Col_month_to,month_to);
		values.put(Col_year_from, year_from);
		values.put(Col_year_to, year_to);
		values.put(Col_subdate, subdate);
		values.put(Col_status, status);
		return mDb.update(DATABASE_TABLE3, values, Col_vacuser_eduid+"=?", new String[] { String.valueOf(vacuser_eduid) }) > 0;
	}

	public boolean deleteAllEducations() {
		return mDb.delete(DATABASE_TABLE3, null, null) > 0;
	}
	
	
	public boolean deleteEducationByEducationID(String vacuser_edu_id) {
		return mDb.delete(DATABASE_TABLE3,Col_vacuser_eduid+"=?", new String[] { String.valueOf(vacuser_edu_id) }) > 0;
	}
	
	/** edu_id is a comma-separated list of education ids to keep **/
	public boolean deleteEducationByEducationNotID(String edu_id) {
		// Works like deleteProfessionByProfessionNotID: the ids to keep are split, trimmed and
		// bound one per placeholder, and every education row with another id is deleted.
		String[] ids = splitIds(edu_id);
		return mDb.delete(DATABASE_TABLE3,Col_vacuser_eduid+" not in ("+placeholders(ids.length)+")", ids) > 0;
	}

	/**
	 * Splits on commas, trims each piece and drops empty ones, so "a,,b" and " a , b " both give
	 * {"a","b"}; order and duplicates are kept.
	 */
	private static String[] splitIds(String ids) {
		List<String> result = new ArrayList<String>();
		for (String id : ids.split(",")) {
			String trimmed = id.trim();
			if (trimmed.length() > 0) {
				result.add(trimmed);
			}
		}
		return result.toArray(new String[result.size()]);
	}

	/**
	 * Builds count question marks joined by commas: 3 gives "?,?,?" and 0 gives an empty string.
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			// A comma goes before every mark after the first, so no trailing comma is left.
			if (i > 0) {
				sb.append(",");
			}
			sb.append("?");
		}
		return sb.toString();
	}

	
}
