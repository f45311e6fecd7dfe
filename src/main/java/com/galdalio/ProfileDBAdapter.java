/*
 * Stores one user's profile, their work history and their education records in three tables of the
 * pedi.db SQLite file. Reads return cursors, inserts return row ids, and updates or deletes return
 * whether any row changed. A caller constructs the adapter, calls Open or ReadOpen to set mDb,
 * runs queries, then calls close; each data method uses mDb and throws NullPointerException before
 * an open. The nested helper creates no tables, so the file must already hold pedi_details,
 * Vaccine_User_Profession and Vaccine_User_Education. AddFirstLastName adds the name columns the
 * profile methods expect, and two private helpers turn a comma-separated id list into bound
 * parameters for the keep-only deletes.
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

@SuppressWarnings("all")
public class ProfileDBAdapter {
	
	/**
	 * SQLite matches column names without regard to case, so _Id and _id name the same column.
	 */
	public static final String ID ="_Id";
	/**
	 * Holds the column name utable, not a table name; insertDetailData and updateLoginDetails
	 * write it.
	 */
	public static final String Col_table ="utable";
	public static final String Col_status ="status";
	public static final String Col_vacuser_eduid ="vacuser_eduid";
	public static final String Col_subdate ="subdate";
	public static final String Col_month_from ="month_from";
	public static final String Col_description ="description";
	public static final String Col_scholorcolegename ="scholorcolegename";
	public static final String Col_vacuser_profesionid ="vacuser_profesionid";
	public static final String Col_userprofid ="userprofid";
	public static final String Col_title ="title";
	public static final String Col_username = "username";
	public static final String Col_password = "password";
	public static final String Col_email = "email";
	public static final String Col_mobno = "mobno";
	public static final String Col_speciality = "speciality";
	public static final String Col_address="address";
	public static final String Col_city="city";
	public static final String Col_pin = "pin";
	public static final String Col_country ="country";
	public static final String Col_country_code ="country_code";
	public static final String Col_mobile_verify = "mobile_verify";
	public static final String Col_email_verify = "email_verify";
	public static final String Col_dob = "dob";
	public static final String Col_profile_image = "profile_image";
	public static final String Col_parent = "parent";
	public static final String Col_profession = "profession";
	public static final String Col_designation = "designation";
	public static final String Col_state="state";
	public static final String Col_doctorregno="doctorregno";
	
	public static final String Col_firstname = "firstname";
	public static final String Col_lastname = "lastname";
	
	public static final String Col_orgorhospname ="orgorhospname";
	public static final String Col_year_from ="year_from";
	public static final String Col_year_to ="year_to";
	public static final String Col_month_to ="month_to";
	public static final String Col_vac_useremail ="vac_useremail";
	public static final String Col_degree ="degree";
	
	public static final String Col_other_details="other_details";
	
	 private static final String TAG = "ProfileDBAdapter";
	 /**
	  * Both are set by Open or ReadOpen; every query and write goes through mDb, and close
	  * releases it through the helper.
	  */
	 private DataBaseHelper mDbhelper;
	 private SQLiteDatabase mDb;
	  
	 private static final String DATABASE_TABLE1 = "pedi_details";//This is Details Table Containing Details
	 private static final String DATABASE_TABLE2 = "Vaccine_User_Profession";
	 private static final String DATABASE_TABLE3 = "Vaccine_User_Education";
	 /**
	  * ProfileManager copies and opens a file of this same name in the same databases folder, so
	  * both classes work on one database.
	  */
	 private static final String DATABASE_NAME = "pedi.db";
	 private static final String DATABASE_CREATE="CREATE TABLE IF NOT EXISTS \"my_ped_profile\" (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `userprofid` TEXT, `title` TEXT, `username` TEXT, `password` TEXT, `email` TEXT, `mobno` TEXT, `speciality` TEXT, `address` TEXT, `city` TEXT, `pin` TEXT, `country` TEXT, `country_code` TEXT,`mobile_verify` TEXT, `email_verify` TEXT, `dob` TEXT, `profile_image` TEXT, `parent` TEXT, `utable` TEXT, `profession` TEXT, `state` TEXT, `doctorregno` TEXT)";
	 /**
	  * The helper stamps this version on the file; raising it makes the helper call onUpgrade on
	  * the next open.
	  */
	 private static final int DATABESE_VERSION = 1;
	 private final Context mCtx;
	  
	 public ProfileDBAdapter(Context ctx)
	 {
		 mCtx = ctx;
		 
	 }
	  
	 /**
	  * Builds a fresh helper on each call and keeps its writable connection in mDb, returning this
	  * so a caller can write new ProfileDBAdapter(ctx).Open(). If the file has no tables, opening
	  * still succeeds and the later queries fail.
	  */
	 public ProfileDBAdapter Open() throws SQLException 
	 {
		 mDbhelper = new DataBaseHelper(mCtx);
		 mDb = mDbhelper.getWritableDatabase();
		 return this;
	 }
	  
	 /**
	  * Same sequence as Open but requests the connection through getReadableDatabase, for callers
	  * that only fetch.
	  */
	 public ProfileDBAdapter ReadOpen() throws SQLException 
	 {
		 mDbhelper = new DataBaseHelper(mCtx);
		 mDb = mDbhelper.getReadableDatabase();
		 return this;
	 }
	  
	 /**
	  * Closing the helper closes the connection held in mDb; calling this before Open throws
	  * NullPointerException because mDbhelper is still null.
	  */
	 public void close() 
	 {
		 mDbhelper.close();
	 }
	
	//Profile Details	
	 public Cursor fetchallProfileDetails() {
		// Reads every row of pedi_details with the 24 listed columns, then moves to the first row
		// so callers can read columns at once. On an empty table moveToFirst returns false and the
		// cursor holds no row, so check getCount first. The firstname and lastname columns must
		// exist, which AddFirstLastName ensures, and the caller owns and must close the cursor.
		Cursor mcursor= mDb.query(DATABASE_TABLE1, new String[] {ID,Col_userprofid,Col_title,Col_username,Col_password,Col_email,Col_mobno,Col_speciality,Col_address,Col_city,Col_pin,Col_country,Col_country_code,
				Col_mobile_verify,Col_email_verify,Col_dob,Col_profile_image,Col_parent,Col_table,Col_profession,Col_state,Col_doctorregno,Col_firstname,Col_lastname}, null, null, null,
				null, null);
		 
		 if(mcursor!=null)
		 {
			 mcursor.moveToFirst();
		 }
		 return mcursor;
	 }
	 
	 
	 /**
	  * Inserts one profile row from 23 values, one per named column, and returns the new row id,
	  * or -1 when SQLite rejects the insert. Nothing here limits the table to one row, while the
	  * update methods below change all rows alike.
	  */
	 public long insertDetailData(String user_profile_id, String title,String name,String user_psw,String email,String mobile,
			 String sepciality,String address,String city,String pin,String country,String code,String mobile_ver,String email_ver,
			 String dob,String profile_img1,String parent,String utable,String profession,String state,String doctorregno,String firstname,String lastname)
	 {
		 ContentValues Cv=new ContentValues();
		 
		 Cv.put(Col_userprofid, user_profile_id);
		 Cv.put(Col_title, title);
		 Cv.put(Col_username, name);
		 Cv.put(Col_password, user_psw);
		 Cv.put(Col_email, email);
		 Cv.put(Col_mobno, mobile);
		 Cv.put(Col_speciality, sepciality);
		 Cv.put(Col_address, address);
		 Cv.put(Col_city, city);
		 Cv.put(Col_username, name);
		 Cv.put(Col_pin, pin);
		 Cv.put(Col_country, country);
		 Cv.put(Col_country_code, code);
		 Cv.put(Col_mobile_verify, mobile_ver);
		 Cv.put(Col_email_verify, email_ver);
		 Cv.put(Col_dob, dob);
		 Cv.put(Col_profile_image, profile_img1);
		 Cv.put(Col_parent, parent);
		 Cv.put(Col_table, utable);
		 Cv.put(Col_profession,profession);
		 Cv.put(Col_state,state);
		 Cv.put(Col_doctorregno,doctorregno);
		 
		 Cv.put(Col_firstname,firstname);
		 Cv.put(Col_lastname,lastname);
		 
		 return mDb.insert(DATABASE_TABLE1, null, Cv);
	 }
	 
	 /**
	  * Overwrites all 23 profile columns, the password included, with no WHERE clause, so every
	  * row in pedi_details takes these values. It returns true when at least one row changed and
	  * false on an empty table.
	  */
	 public boolean updateLoginDetails(String user_profile_id, String title,String name,String user_psw,String email,String mobile,
			 String sepciality,String address,String city,String pin,String country,String code,String mobile_ver,String email_ver,
			 String dob,String profile_img1,String parent,String utable,String profession,String state,String doctorregno,String firstname,String lastname) {

	        ContentValues args = new ContentValues();
	        
	        args.put(Col_userprofid, user_profile_id);
			 args.put(Col_title, title);
			 args.put(Col_username, name);
			 args.put(Col_password, user_psw);
			 args.put(Col_email, email);
			 args.put(Col_mobno, mobile);
			 args.put(Col_speciality, sepciality);
			 args.put(Col_address, address);
			 args.put(Col_city, city);
			 args.put(Col_username, name);
			 args.put(Col_pin, pin);
			 args.put(Col_country, country);
			 args.put(Col_country_code, code);
			 args.put(Col_mobile_verify, mobile_ver);
			 args.put(Col_email_verify, email_ver);
			 args.put(Col_dob, dob);
			 args.put(Col_profile_image, profile_img1);
			 args.put(Col_parent, parent);
			 args.put(Col_table, utable);
			 args.put(Col_profession,profession);
			 args.put(Col_state,state);
			 args.put(Col_doctorregno,doctorregno);
			 
			 args.put(Col_firstname,firstname);
			 args.put(Col_lastname,lastname);
			 
		 return mDb.update(DATABASE_TABLE1, args, null,null) > 0;
	 }
	 
	 
	 
	 /**
	  * Rewrites ten identity and contact columns in every row and leaves password, address, the
	  * verification flags and the rest as stored. A null argument stores SQL NULL rather than
	  * keeping the old value.
	  */
	 public boolean updateProfileDetails(String user_profile_id, String title,String name,String email,String mobile,
			 String code,String dob,String profile_img1,String firstname,String lastname) {

	        ContentValues args = new ContentValues();
	        
	        args.put(Col_userprofid, user_profile_id);
			 args.put(Col_title, title);
			 args.put(Col_username, name);
			 args.put(Col_email, email);
			 args.put(Col_mobno, mobile);
			 args.put(Col_country_code, code);
			 args.put(Col_dob, dob);
			 args.put(Col_profile_image, profile_img1);
			 args.put(Col_firstname,firstname);
			 args.put(Col_lastname,lastname);
		 return mDb.update(DATABASE_TABLE1, args, null,null) > 0;
	 }
	 
	 /**
	  * Changes only the two name columns, again across all rows; without the columns added by
	  * AddFirstLastName the update throws.
	  */
	 public boolean updateProfilefirstlastname(String firstname,String lastname) {

	        ContentValues args = new ContentValues();
	       
			 args.put(Col_firstname,firstname);
			 args.put(Col_lastname,lastname);
		 return mDb.update(DATABASE_TABLE1, args, null,null) > 0;
	 }
	 
	 
	 
	 
	 /**
	  * Works like updateProfileDetails but swaps dob for speciality, profession, city and country,
	  * writing 13 columns in every row.
	  */
	 public boolean updateNewProfileDetails(String user_profile_id, String title,String name,String email,String mobile,
			 String code,String profile_img1,String speciality,String profession,String city,String country,String firstname,String lastname) {

	        ContentValues args = new ContentValues();
	        
	        args.put(Col_userprofid, user_profile_id);
			 args.put(Col_title, title);
			 args.put(Col_username, name);
			 args.put(Col_email, email);
			 args.put(Col_mobno, mobile);
			 args.put(Col_country_code, code);
			 args.put(Col_profile_image, profile_img1);
			 args.put(Col_speciality, speciality);
			 args.put(Col_profession, profession);
			 args.put(Col_city, city);
			 args.put(Col_country, country);
			 args.put(Col_firstname,firstname);
			 args.put(Col_lastname,lastname);
		 return mDb.update(DATABASE_TABLE1, args, null,null) > 0;
	 }
	 
	 /**
	  * Writes the user id plus the three professional columns in every row and reports whether any
	  * row changed.
	  */
	 public boolean updateProfessionalDetails(String user_profile_id,String profession, String speciality,String doctorregno) {

	        ContentValues args = new ContentValues();
	        
	        args.put(Col_userprofid, user_profile_id);
			 args.put(Col_profession, profession);
			 args.put(Col_speciality, speciality);
			 args.put(Col_doctorregno, doctorregno);
			 
		 return mDb.update(DATABASE_TABLE1, args, null,null) > 0;
	 }
	 
	 /**
	  * Writes the user id with address, state, city, pin and country; the parameter order differs
	  * from the put order, with state as the second argument.
	  */
	 public boolean updateGeographicDetails(String user_profile_id, String address,String state,String city,String pin,String country) {

	        ContentValues args = new ContentValues();
	        
	        args.put(Col_userprofid, user_profile_id);
			 args.put(Col_address, address);
			 args.put(Col_city, city);
			 args.put(Col_pin, pin);
			 args.put(Col_country, country);
			 args.put(Col_state,state);
			 
		 return mDb.update(DATABASE_TABLE1, args, null,null) > 0;
	 }
	 
	  /**
	   * The single-column setters from here down share one pattern: one value, written to every
	   * row, with true returned when any row changed.
	   */
	  public boolean updatePassword(String password) {

	        ContentValues args = new ContentValues();
	        args.put(Col_password, password);
			 
		 return mDb.update(DATABASE_TABLE1, args, null,null) > 0;
	 }
	  public boolean updateEmailVerify(String verify) {

	        ContentValues args = new ContentValues();
	        args.put(Col_email_verify, verify);
			 
		 return mDb.update(DATABASE_TABLE1, args, null,null) > 0;
	 }
	  
	  public boolean updateEmail(String email) {

	        ContentValues args = new ContentValues();
	        args.put(Col_email, email);
			 
		 return mDb.update(DATABASE_TABLE1, args, null,null) > 0;
	 }
	  
	  public boolean updateMobile(String mobileno) {

	        ContentValues args = new ContentValues();
	        args.put(Col_mobno, mobileno);
			 
		 return mDb.update(DATABASE_TABLE1, args, null,null) > 0;
	 }
	  
	 /**
	  * Sets the country code and the number in one statement, so a row never holds a new number
	  * with an old code.
	  */
	 public boolean updateMobileandcode(String code,String mobileno) {

	        ContentValues args = new ContentValues();
	        args.put(Col_country_code, code);
	        args.put(Col_mobno, mobileno);
			 
		 return mDb.update(DATABASE_TABLE1, args, null,null) > 0;
	 }
	  
	  public boolean updateMobileVerify(String verify) {

	        ContentValues args = new ContentValues();
	        args.put(Col_mobile_verify, verify);
			 
		 return mDb.update(DATABASE_TABLE1, args, null,null) > 0;
	 }
	  
	  /**
	   * Removes every profile row and returns false when the table was already empty.
	   */
	  public boolean deleteAllProfile()
	    {
	    	return mDb.delete(DATABASE_TABLE1, null, null)>0;
	    }
	 
	   //End Profile Details
	 
		//Profession 	  
	 
		 public Cursor fetchallProfessionDetails() {
			// Reads all rows of Vaccine_User_Profession with 13 columns and positions the cursor
			// on the first row, as fetchallProfileDetails does.
			Cursor mcursor= mDb.query(DATABASE_TABLE2, new String[] {ID,Col_vacuser_profesionid,Col_vac_useremail,Col_orgorhospname,Col_designation,Col_city,Col_other_details,Col_month_from,Col_month_to,Col_year_from,Col_year_to,Col_subdate,Col_status}, null, null, null,
					null, null);
			 
			 if(mcursor!=null)
			 {
				 mcursor.moveToFirst();
			 }
			 return mcursor;
		 }
		 
		 
		 public Cursor fetchallProfessionDetailsByProfessionID(String pid) {
				// Filters on vacuser_profesionid through a bound parameter. String.valueOf turns a
				// null pid into the text null, which then matches only rows holding that text.
				Cursor mcursor= mDb.query(DATABASE_TABLE2, new String[] {ID,Col_vacuser_profesionid,Col_vac_useremail,Col_orgorhospname,Col_designation,Col_city,Col_other_details,Col_month_from,Col_month_to,Col_year_from,Col_year_to,Col_subdate,Col_status}, Col_vacuser_profesionid+"=?", new String[] {String.valueOf(pid)}, null,
						null, null);
				 
				 if(mcursor!=null)
				 {
					 mcursor.moveToFirst();
				 }
				 return mcursor;
			 }
		 
		 /**
		  * Adds one work-history row and returns its row id, or -1 on failure. Months and years
		  * are stored as the strings given, each in its own column.
		  */
		 public long insertProfessionData(String vacuser_professionid,String vac_useremail,String orgorhosname,String designation, 
				 String city,String other_details,String month_from,String month_to,String year_from,String year_to,String subdate,String status)
		 {
			 ContentValues Cv=new ContentValues();
			 Cv.put(Col_vacuser_profesionid, vacuser_professionid);
			 Cv.put(Col_vac_useremail, vac_useremail);
			 Cv.put(Col_orgorhospname, orgorhosname);
			 Cv.put(Col_designation, designation);
			 Cv.put(Col_city, city);
			 Cv.put(Col_other_details, other_details);
			 Cv.put(Col_month_from, month_from);
			 Cv.put(Col_month_to, month_to);
			 Cv.put(Col_year_from, year_from);
			 Cv.put(Col_year_to, year_to);
			 Cv.put(Col_subdate, subdate);
			 Cv.put(Col_status, status);
			 return mDb.insert(DATABASE_TABLE2, null, Cv);
		 }
		 
		 /**
		  * Finds rows by vacuser_profesionid and rewrites the other eleven columns. The id only
		  * appears in the WHERE clause, so it never changes, and the method returns false when no
		  * row has that id.
		  */
		 public boolean updateProfessionData(String vacuser_professionid,String vac_useremail,String orgorhosname,String designation, 
				 String city,String other_details,String month_from,String month_to,String year_from,String year_to,String subdate,String status) {

		        ContentValues args = new ContentValues();
		       
		        args.put(Col_vac_useremail, vac_useremail);
				 args.put(Col_orgorhospname, orgorhosname);
				 args.put(Col_designation, designation);
				 args.put(Col_city, city);
				 args.put(Col_other_details, other_details);
				 args.put(Col_month_from, month_from);
				 args.put(Col_month_to, month_to);
				 args.put(Col_year_from, year_from);
				 args.put(Col_year_to, year_to);
				 args.put(Col_subdate, subdate);
				 args.put(Col_status, status);
				 
			 return mDb.update(DATABASE_TABLE2, args, Col_vacuser_profesionid+"=?",new String[] {String.valueOf(vacuser_professionid)}) > 0;
		 }
		 
		 
		 /**
		  * Clears all work history and returns false when nothing was there.
		  */
		 public boolean deleteAllProfessions()
		    {
		    	return mDb.delete(DATABASE_TABLE2, null, null)>0;
		    }
		 
		 /**
		  * Deletes the rows whose id equals the bound value and returns true if at least one was
		  * removed.
		  */
		 public boolean deleteProfessionByProfessionID(String professionid)
		    {
		    	return mDb.delete(DATABASE_TABLE2, Col_vacuser_profesionid+"=?", new String[] {String.valueOf(professionid)})>0;
		    }
		 
		 
		 // professionid is a comma-separated list of ids to keep
		 public boolean deleteProfessionByProfessionNotID(String professionid)
		    {
		    	// For example "3, 7" becomes {"3","7"}, giving the clause vacuser_profesionid not
		    	// in(?,?) with both ids bound, so every row except those two is deleted.
		    	String[] ids = splitIdList(professionid);
		    	// A blank list yields zero placeholders and the clause not in(). SQLite treats an
		    	// empty NOT IN list as true, so every row is deleted.
		    	return mDb.delete(DATABASE_TABLE2, Col_vacuser_profesionid+" not in("+placeholders(ids.length)+")", ids)>0;
		    }
		 
		 //End Profession
	 
		 //Education Start
	 
		 public Cursor fetchallEducationDetails() {
				// Reads all education rows with 12 columns and positions the cursor on the first
				// row.
				Cursor mcursor= mDb.query(DATABASE_TABLE3, new String[] {ID,Col_vacuser_eduid,Col_vac_useremail,Col_scholorcolegename,Col_degree,Col_description,Col_month_from,Col_month_to,Col_year_from,Col_year_to,Col_subdate,Col_status}, null, null, null,
						null, null);
				 
				 if(mcursor!=null)
				 {
					 mcursor.moveToFirst();
				 }
				 return mcursor;
		}
		 
		 /**
		  * Works like fetchallEducationDetails, restricted by a bound vacuser_eduid.
		  */
		 public Cursor fetchallEducationDetailsByEduID(String eid) {
				Cursor mcursor= mDb.query(DATABASE_TABLE3, new String[] {ID,Col_vacuser_eduid,Col_vac_useremail,Col_scholorcolegename,Col_degree,Col_description,Col_month_from,Col_month_to,Col_year_from,Col_year_to,Col_subdate,Col_status}, Col_vacuser_eduid+"=?", new String[] {String.valueOf(eid)}, null,
						null, null);
				 
				 if(mcursor!=null)
				 {
					 mcursor.moveToFirst();
				 }
				 return mcursor;
		}
	 
		 /**
		  * Adds one education row and returns its id, or -1 on failure; the college_nme argument
		  * goes into the scholorcolegename column.
		  */
		 public long insertEducationData(String vacuser_eduid,String vac_useremail,String college_nme,String degree,String description,String month_from,String month_to,
				 String year_from,String year_to,String subdate,String status)
		 {
			 ContentValues Cv=new ContentValues();
			 Cv.put(Col_vacuser_eduid, vacuser_eduid);
			 Cv.put(Col_vac_useremail, vac_useremail);
			 Cv.put(Col_scholorcolegename, college_nme);
			 Cv.put(Col_degree, degree);
			 Cv.put(Col_description, description);
			 Cv.put(Col_month_from, month_from);
			 Cv.put(Col_month_to, month_to);
			 Cv.put(Col_year_from, year_from);
			 Cv.put(Col_year_to, year_to);
			 Cv.put(Col_subdate, subdate);
			 Cv.put(Col_status, status);
			 return mDb.insert(DATABASE_TABLE3, null, Cv);
		 }
		 
		 /**
		  * Rewrites the ten non-key columns of the rows matching vacuser_eduid and returns false
		  * when none match.
		  */
		 public boolean updateEducationData(String vacuser_eduid,String vac_useremail,String college_nme,String degree,String description,String month_from,String month_to,
				 String year_from,String year_to,String subdate,String status) {

		        ContentValues args = new ContentValues();
		        
		        args.put(Col_vac_useremail, vac_useremail);
				 args.put(Col_scholorcolegename, college_nme);
				 args.put(Col_degree, degree);
				 args.put(Col_description, description);
				 args.put(Col_month_from, month_from);
				 args.put(Col_month_to, month_to);
				 args.put(Col_year_from, year_from);
				 args.put(Col_year_to, year_to);
				 args.put(Col_subdate, subdate);
				 args.put(Col_status, status);
				 
			 return mDb.update(DATABASE_TABLE3, args, Col_vacuser_eduid+"=?",new String[] {String.valueOf(vacuser_eduid)}) > 0;
		 }
		 
		 
		 public boolean deleteAllEducations()
		    {
		    	return mDb.delete(DATABASE_TABLE3, null, null)>0;
		    }
		 
		 public boolean deleteEducationByEducationID(String educationid)
		    {
		    	return mDb.delete(DATABASE_TABLE3, Col_vacuser_eduid+"=?", new String[] {String.valueOf(educationid)})>0;
		    }
		 
		 // educationid is a comma-separated list of ids to keep
		 public boolean deleteEducationByEducationNotID(String educationid)
		    {
		    	// Works like the keep-only delete for professions: "12" deletes every education
		    	// row whose id is not 12, and a blank list deletes them all.
		    	String[] ids = splitIdList(educationid);
		    	return mDb.delete(DATABASE_TABLE3, Col_vacuser_eduid+" not in ("+placeholders(ids.length)+")", ids)>0;
		    }
		 
		 /**
		  * Trims the whole string to test for blank input, which returns an empty array, then
		  * splits on commas and trims each piece. Trailing commas produce no piece because
		  * String.split drops trailing empty strings, but "4,,9" keeps an empty id that is bound
		  * as an empty string. A null list throws NullPointerException.
		  */
		 private static String[] splitIdList(String idList)
		    {
		    	if (idList.trim().length() == 0) {
		    		return new String[0];
		    	}
		    	String[] parts = idList.split(",");
		    	for (int i = 0; i < parts.length; i++) {
		    		parts[i] = parts[i].trim();
		    	}
		    	return parts;
		    }
		 
		 /**
		  * Builds count question marks joined by commas, for example 3 gives ?,?,? and 0 gives an
		  * empty string. Both callers pass ids.length, so the placeholders match the bound array.
		  */
		 private static String placeholders(int count)
		    {
		    	StringBuilder sb = new StringBuilder();
		    	for (int i = 0; i < count; i++) {
		    		if (i > 0) {
		    			sb.append(",");
		    		}
		    		sb.append("?");
		    	}
		    	return sb.toString();
		    }
		 
		 //Education End
	
		 
		 
		 
	 private static class DataBaseHelper extends SQLiteOpenHelper
	 {
			 
		 /**
		  * Opens pedi.db at version 1 with the default cursor factory.
		  */
		 DataBaseHelper(Context context)
		 {
			 super(context, DATABASE_NAME,null,DATABESE_VERSION);
		 }
		 
		 /**
		  * Runs when the helper meets a new, empty file and adds no tables, so a fresh file has
		  * none of the three tables the adapter queries.
		  */
		 public void onCreate(SQLiteDatabase db) {
		 }
	 
		 /**
		  * Only logs; the call to the empty onCreate leaves the schema and the rows as they are.
		  */
		 @Override
		 public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) 
		 {
			 Log.w(TAG, "Upgrading database from version " + oldVersion + " to "+ newVersion + ", which will destroy all old data");
	         onCreate(db);
	     }
	 }
	 
		/**
		 * Adds firstname and lastname as text columns defaulting to an empty string, and needs an
		 * open mDb. Each ALTER has its own try, so if the first fails, for instance because the
		 * column is already there, the second still runs. Failures are only printed, so the method
		 * can be called again.
		 */
		public void AddFirstLastName() {

			try {
				mDb.execSQL("ALTER TABLE " + DATABASE_TABLE1 + " ADD COLUMN "
						+ Col_firstname + " text DEFAULT ''");
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				mDb.execSQL("ALTER TABLE " + DATABASE_TABLE1 + " ADD COLUMN "
						+ Col_lastname + " text DEFAULT ''");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	 	
		
		
	/**
	 * Splits a full name on single spaces and returns a two-element list: first name, then last
	 * name. With two or more pieces the last piece becomes the last name and the rest are joined
	 * with no separator, so "Ab Cd Ef" gives "AbCd" and "Ef". A single word, or an empty string,
	 * gives an empty first name and the whole input as the last name. "Ab " also takes that branch
	 * because split drops the trailing empty piece, so the last name keeps the space. A null name
	 * throws NullPointerException.
	 */
	public static ArrayList getNameSplit(String name) {

		ArrayList<String> result = new ArrayList<String>();

		String[] split = name.split(" ");
		String firstname = "";
		String lastname = "";

		if (split.length >= 2) {
			for (int i = 0; i < split.length - 1; i++) {
				firstname = firstname + split[i].toString();
			}

			lastname = split[split.length - 1];
		} else {

			lastname = name;
		}

		result.add(firstname);
		result.add(lastname);

		return result;
	}
}
