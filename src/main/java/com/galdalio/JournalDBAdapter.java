/*
 * Reads and writes two SQLite tables, one of categories and one of articles, in a database file
 * opened through the nested SQLiteOpenHelper. Callers construct the adapter, call Open or ReadOpen
 * to set mDb, run query, insert, update and delete methods, then call close. Every data method
 * goes through mDb, so none of them works before an open call. The helper's onCreate builds no
 * tables, so both tables must already exist in the file. The year, month and per-category article
 * queries keep only rows whose volume and issue, read together as a real number, are at most the
 * value getCurrentVolIssue derives from today's date and the article table.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Calendar;

public class JournalDBAdapter {

	/**
	 * Column names of the category table; _id is the SQLite row id and cat_id is a separate key,
	 * which is why update and delete come in pairs matching one or the other.
	 */
	public static final String PKId1 = "_id";
	public static final String Col_cat_id_1 = "cat_id";
	public static final String Col_cat_name_1 = "cat_name";
	public static final String Col_sequence_1 = "sequence";

	/**
	 * Column names of the article table; _id is the row id, while art_id is the column matched by
	 * fetchArticleByArtid, UpdateArticleByArtID and deleteArticleByArtID.
	 */
	public static final String PKId2 = "_id";//column for id
	public static final String Col_art_id_2 = "art_id";
	public static final String Col_art_cat_id_2 = "art_cat_id";
	public static final String Col_art_Title_2 = "art_Title";
	public static final String Col_art_Authors_2 = "art_Authors";
	public static final String Col_art_links_2 = "art_links";
	public static final String Col_art_date_2 = "art_date";
	public static final String Col_art_issue_month_year_2 = "art_issue_month_year";
	public static final String Col_art_issue_year_2 = "art_issue_year";//column for issue year
	public static final String Col_art_code_2 = "art_code";
	public static final String Col_art_volume_2 = "art_volume";//column for issue-volume
	public static final String Col_art_issue_2 = "art_issue";//column for issue number
	public static final String Col_auth_details_2 = "auth_details";
	public static final String Col_supplement_2 = "supplement";
	public static final String Col_status_2 = "status";
	public static final String Col_DOI_NO_2 = "DOI_NO";
	public static final String Col_reportid_2 = "reportid";
	public static final String Col_type_2 = "type";
	public static final String Col_tbltype_2 = "tbltype";
	public static final String Col_galid_2 = "galid";
	public static final String Col_teachid_2 = "teachid";

	/**
	 * Passed to the helper; raising it makes the helper run onUpgrade, which only logs and calls
	 * the empty onCreate.
	 */
	private static final int DATABESE_VERSION=1;
	/**
	 * Same file name as JournalDBManager uses, so both classes open one database file.
	 */
	private static final String DATABASE_NAME="journal_jun24.db";
	private static final String DATABASE_TABLE1="Table_Search_Article_Cat"; //category
	private static final String DATABASE_TABLE2="Table_Search_articles"; //articles
	/**
	 * Null until Open or ReadOpen runs; public, so callers can also run their own statements on
	 * it.
	 */
	public SQLiteDatabase mDb;
	private static final String TAG="JournalDBAdapter";
	/**
	 * Replaced by a new helper on every Open or ReadOpen call and closed by close.
	 */
	private DataBaseHelper mDbhelper;
	private final Context mCtx;

	public Cursor fetchAllCategories() 
	{		
		// All categories sorted by name; sequence is returned but, unlike
		// fetchAllCategoryByMonthYear, not used for ordering.
		return mDb.query(DATABASE_TABLE1, new String[] {PKId1, Col_cat_id_1, Col_cat_name_1, Col_sequence_1}, null, null, null, null, Col_cat_name_1, null);
	}
	
	public Cursor CHKDBfetchAllCategories() 
	{		
		// Same query limited to one row, so an empty cursor means the category table has no rows.
		return mDb.query(DATABASE_TABLE1, new String[] {PKId1, Col_cat_id_1, Col_cat_name_1, Col_sequence_1}, null, null, null, null, Col_cat_name_1, "1");
	}
	
	public Cursor fetchCategoryByCatid(String mCat_id) //get all categories name and cat id based on catid
	{
		// Matches on cat_id rather than _id; unlike most article queries the cursor is returned
		// without moveToFirst.
		Cursor csrCat=mDb.query(DATABASE_TABLE1, new String[]{PKId1, Col_cat_id_1, Col_cat_name_1, Col_sequence_1}, Col_cat_id_1 + "=?", new String[]{String.valueOf(mCat_id)}, null, null, Col_cat_name_1,null);
		return csrCat;
	}
	
	public long insertArticleCat(String pCat_id, String pcat_name, String pSequence) // insert category
	{
		ContentValues initialValues=new ContentValues();
		initialValues.put(Col_cat_id_1,pCat_id);
		initialValues.put(Col_cat_name_1
				,pcat_name);
		initialValues.put(Col_sequence_1, pSequence);
		
		// insert returns the new row id, or -1 when SQLite rejects the row.
		return mDb.insert(DATABASE_TABLE1, null,initialValues);
	}
	
	public boolean updateArticleCat(String pid, String pCat_id, String pcat_name, String pSequence) // update category based on rowid
	{ 
		ContentValues args=new ContentValues();
		args.put(Col_cat_id_1,pCat_id);
		args.put(Col_cat_name_1,pcat_name);
		args.put(Col_sequence_1, pSequence);
		// Matches the _id row id, so cat_id itself can be rewritten here; true when at least one
		// row changed.
		return mDb.update(DATABASE_TABLE1,args,PKId1 +"=?" , new String[]{String.valueOf(pid)})>0;
	}
	
	
	public boolean updateArticleCatByCatID(String pCat_id, String pcat_name, String pSequence) // update category based on cat id
	{ 
		ContentValues args=new ContentValues();
		args.put(Col_cat_name_1,pcat_name);
		args.put(Col_sequence_1, pSequence);
		// cat_id is only the match key and stays unchanged; every row sharing it gets the new name
		// and sequence.
		return mDb.update(DATABASE_TABLE1,args,Col_cat_id_1 +"=?" , new String[]{String.valueOf(pCat_id)})>0;
	}

	public boolean deleteArticleCat(String CatRID)
	{
		// Deletes by row id; true when at least one row was removed.
		return mDb.delete(DATABASE_TABLE1,PKId1 +"=?",new String[]{String.valueOf(CatRID)})>0;
	}
	
	public boolean deleteArticleCatByCatID(String pCatId)
	{
		return mDb.delete(DATABASE_TABLE1,Col_cat_id_1 +"=?", new String[]{String.valueOf(pCatId)})>0;
	}
	
	public boolean deleteAllCategories()
	{
		// A null where clause removes every row; the result is false when the table was already
		// empty.
		return mDb.delete(DATABASE_TABLE1,null,null)>0;
	}



	//start article query
	public Cursor fetchAllSearchArticles() //get all SearchArticles
	{
		// Active rows (status '1') with a reportid, minus any art_id that also appears on a type
		// 'C' row with a reportid, so one such 'C' row hides every row sharing its art_id; only
		// _id, art_id and title come back, sorted by title.
		Cursor csrSearchArticles = mDb.query(DATABASE_TABLE2, new String[] {PKId2, Col_art_id_2,Col_art_Title_2}, " reportid is not null and status='1' and art_id not in(select art_id from "+DATABASE_TABLE2+" where "+Col_type_2+"='C' and reportid is not null) ", null, null, null, Col_art_Title_2, null);
		return csrSearchArticles;
	}
	
	public Cursor fetchAllYears() throws SQLException //get all art_issue_year
	{
		// Distinct years, newest first; volume and issue are joined with a dot and cast to real,
		// so volume 12 issue 2 compares as 12.2 against the cutoff string, which
		// getCurrentVolIssue computes with its own query before this one runs.
		Cursor csrYears = mDb.query(true, DATABASE_TABLE2, new String[] {Col_art_issue_year_2}, " status='1' and CAST("+Col_art_volume_2+"||'.'||"+Col_art_issue_2+" as real)  <= "+getCurrentVolIssue() , null, null, null, Col_art_issue_year_2+" desc", null);
		// moveToFirst lets callers read the first row at once; on an empty result it returns false
		// and the cursor stays before the first row.
		if (csrYears != null) 
			csrYears.moveToFirst();
		return csrYears;
	}
	
	public Cursor fetchAllMonths(String yearName) throws SQLException //get all art_issue_month_year
	{
		// Distinct month labels of the given year under the same status and volume.issue cutoff;
		// no order is given, so the order is whatever SQLite returns.
		Cursor csrMonths=mDb.query(true, DATABASE_TABLE2, new String[]{Col_art_issue_month_year_2}, " status='1' and "+Col_art_issue_year_2+"=? and CAST("+Col_art_volume_2+"||'.'||"+Col_art_issue_2+" as real)  <= "+getCurrentVolIssue() , new String[]{String.valueOf(yearName)}, null, null, null,null);
		if (csrMonths != null) 
			csrMonths.moveToFirst();
		return csrMonths;
	}


	public Cursor fetchAllArticles() throws SQLException //get all articles
	{
		// Every column of every article with no filter; distinct applies across all columns,
		// including _id.
		Cursor csrArticle=mDb.query(true, DATABASE_TABLE2, new String[]{PKId2, Col_art_id_2, Col_art_cat_id_2, Col_art_Title_2, Col_art_Authors_2, Col_art_links_2, Col_art_date_2, Col_art_issue_month_year_2, Col_art_issue_year_2, Col_art_code_2, Col_art_volume_2, Col_art_issue_2,Col_auth_details_2,Col_supplement_2, Col_status_2, Col_DOI_NO_2, Col_reportid_2, Col_type_2, Col_tbltype_2, Col_galid_2, Col_teachid_2}, null, null, null, null, null,null);
		if (csrArticle != null) 
			csrArticle.moveToFirst();
		return csrArticle;
	}
	
	public Cursor CHKDBfetchAllArticles() throws SQLException //get a single article to check the database
	{
		// Same columns limited to one row, so an empty result shows the article table has no rows.
		Cursor csrArticle=mDb.query(true, DATABASE_TABLE2, new String[]{PKId2, Col_art_id_2, Col_art_cat_id_2, Col_art_Title_2, Col_art_Authors_2, Col_art_links_2, Col_art_date_2, Col_art_issue_month_year_2, Col_art_issue_year_2, Col_art_code_2, Col_art_volume_2, Col_art_issue_2,Col_auth_details_2,Col_supplement_2, Col_status_2, Col_DOI_NO_2, Col_reportid_2, Col_type_2, Col_tbltype_2, Col_galid_2, Col_teachid_2}, null, null, null, null, null,"1");
		if (csrArticle != null) 
			csrArticle.moveToFirst();
		return csrArticle;
	}
	
	public Cursor fetchArticleByArtid(String ArtID) throws SQLException //get article details based on art id
	{
		// Matches on art_id, so several rows come back if that value repeats; there is no status
		// or date filter here.
		Cursor csrArticle=mDb.query(true, DATABASE_TABLE2, new String[]{PKId2, Col_art_id_2, Col_art_cat_id_2, Col_art_Title_2, Col_art_Authors_2, Col_art_links_2, Col_art_date_2, Col_art_issue_month_year_2, Col_art_issue_year_2, Col_art_code_2, Col_art_volume_2, Col_art_issue_2,Col_auth_details_2,Col_supplement_2, Col_status_2, Col_DOI_NO_2, Col_reportid_2, Col_type_2, Col_tbltype_2, Col_galid_2, Col_teachid_2}, Col_art_id_2+"=?", new String[]{String.valueOf(ArtID)}, null, null, null,null);
		if (csrArticle != null) 
			csrArticle.moveToFirst();
		return csrArticle;
	}
	
	public Cursor fetchAllCategoryByMonthYear(String mMonth, String mYear) //get categories that have active articles in the given month and year
	{
		// Categories with at least one active article in the given month label and year, ordered
		// by sequence; no volume.issue cutoff is applied. SQLite table names ignore case, so the
		// lowercase spelling reaches DATABASE_TABLE1.
		Cursor csrCat=mDb.rawQuery("SELECT "+PKId1+", "+Col_cat_id_1+", "+Col_cat_name_1+" from Table_Search_Article_cat where "+ Col_cat_id_1+" in(select distinct "+Col_art_cat_id_2+" from "+DATABASE_TABLE2+" where status='1' and art_issue_month_year=? and art_issue_year=?) order by sequence",  new String[]{String.valueOf(mMonth), String.valueOf(mYear)});
		if (csrCat != null) 
			csrCat.moveToFirst();
		
	
		return csrCat;
	}

	public Cursor fetchAllArticlesByMonthYear(String mMonth, String mYear, String mCat_id) throws SQLException //get active articles of a category in the given month and year
	{		
		// Active articles of one category in one month label and year, also limited by the
		// volume.issue cutoff; all four conditions must hold.
		Cursor csrArticle=mDb.query(true, DATABASE_TABLE2, new String[]{PKId2, Col_art_id_2, Col_art_cat_id_2, Col_art_Title_2, Col_art_Authors_2, Col_art_links_2, Col_art_date_2, Col_art_issue_month_year_2, Col_art_issue_year_2, Col_art_code_2, Col_art_volume_2, Col_art_issue_2,Col_auth_details_2,Col_supplement_2, Col_status_2, Col_DOI_NO_2, Col_reportid_2, Col_type_2, Col_tbltype_2, Col_galid_2, Col_teachid_2}, " status='1' and "+ Col_art_issue_month_year_2+"=? and "+ Col_art_issue_year_2+"=? and "+Col_art_cat_id_2+"=? and CAST("+Col_art_volume_2+"||'.'||"+Col_art_issue_2+" as real)  <= "+getCurrentVolIssue() , new String[]{String.valueOf(mMonth), String.valueOf(mYear), String.valueOf(mCat_id)}, null, null, null,null);
		if (csrArticle != null) 
			csrArticle.moveToFirst();
		return csrArticle;
	}
	
	
	/**
	 * Builds the volume.issue cutoff string for the dated queries: it names the current period,
	 * steps back one quarter, and reads volume and issue from an article of that period, falling
	 * back to a value computed from the current year and month when no article matches.
	 */
	public String getCurrentVolIssue() {
		
		String currentMonth=null;
		String currentIssueYear=null;
		
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		Calendar mCal=Calendar.getInstance();
		// Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
		int currentmonth = mCal.get(Calendar.MONTH)+1;
		
		// Years after 2013 use quarter labels such as "April-June"; earlier years use single month
		// names.
		if(currentYear > 2013)//new values
		{
			if(currentmonth>=1 && currentmonth<=3)
				currentMonth = "January-March";
			else if(currentmonth>=4 && currentmonth<=6)
				currentMonth = "April-June";	
			else if(currentmonth>=7 && currentmonth<=9)
					currentMonth = "July-September";
			else if(currentmonth>=10 && currentmonth<=12)
				currentMonth = "October-December";
		}
		else //old values
		{
			if(currentmonth==1)
				currentMonth = "January";
			else if(currentmonth==2)
				currentMonth = "February";
			else if(currentmonth==3)
				currentMonth = "March";
			else if(currentmonth==4)
				currentMonth = "April";
			else if(currentmonth==5)
				currentMonth = "May";
			else if(currentmonth==6)
				currentMonth = "June";	
			else if(currentmonth==7)
					currentMonth = "July";
			else if(currentmonth==8)
				currentMonth = "August";	
			else if(currentmonth==9)
				currentMonth = "September";
			else if(currentmonth==10)
				currentMonth = "October";
			else if(currentmonth==11)
				currentMonth = "November";
			else if(currentmonth==12)
				currentMonth = "December";
		}
		
		// look up the issue of the previous quarter
		String volIssue="";
		// The step back below matches only quarter labels; with month names (year 2013 or earlier)
		// no branch matches and the current month is kept.
		currentIssueYear=String.valueOf(currentYear);
		// Example: in February 2015 the label "January-March" becomes "October-December" with
		// issue year 2014.
		if(currentMonth.equals("January-March")) //previous quarter is in the previous year
		{
			currentMonth="October-December";
			currentIssueYear=String.valueOf(currentYear-1);
		}
		else if(currentMonth.equals("April-June"))
		{
			currentMonth="January-March";
		}
		else if(currentMonth.equals("July-September"))
		{
			currentMonth="April-June";
		}	
		else if(currentMonth.equals("October-December"))
		{
			currentMonth="July-September";
		}
		
		
		// Distinct volume and issue pairs for that period; only the first row is read below, so
		// with several pairs the one used depends on SQLite's row order.
		Cursor c = mDb.query(true,DATABASE_TABLE2,new String[]{Col_art_volume_2, Col_art_issue_2}, 
				Col_art_issue_month_year_2+"='"+currentMonth+"' and "+Col_art_issue_year_2+"='"+currentIssueYear+"'", null, null, null, null, null);
	    
	    if (c != null && c.moveToFirst()) {            
	    	// Example: volume "12" and issue "4" give "12.4".
	    	volIssue=c.getString(c.getColumnIndex(Col_art_volume_2))+"."+c.getString(c.getColumnIndex(Col_art_issue_2));
	    }
	     else
	     {
	    	// The fallback uses the current year and month, not the previous quarter; for May
	    	// 2015, mVol is 2015 - 2003 = 12 and mIssue is 2, giving "12.2".
	    	int mVol=currentYear-2003;
			int mIssue=1;
			
			if(currentYear>2013)//new values
			{
				if(currentmonth>=1 && currentmonth<=3)
					mIssue=1;
				else if(currentmonth>=4 && currentmonth<=6)
					mIssue=2;
				else if(currentmonth>=7 && currentmonth<=9)
					mIssue=3;
				else if(currentmonth>=10 && currentmonth<=12)
					mIssue=4;
			}
			else//old values
			{
				if(currentmonth==1)
					mIssue=1;
				else if(currentmonth==2)
					mIssue=2;
				else if(currentmonth==3)
					mIssue=3;
				else if(currentmonth==4)
					mIssue=4;
				else if(currentmonth==5)
					mIssue=5;
				else if(currentmonth==6)
					mIssue=6;
				else if(currentmonth==7)
					mIssue=7;
				else if(currentmonth==8)
					mIssue=8;
				else if(currentmonth==9)
					mIssue=9;
				else if(currentmonth==10)
					mIssue=10;
				else if(currentmonth==11)
					mIssue=11;
				else if(currentmonth==12)
					mIssue=12;
			}
			
		    volIssue=String.valueOf(mVol+"."+mIssue);
	     }
	    // The cursor is closed on both paths, after its values have been read.
	    if (c != null)
	    	c.close();
	    return volIssue;
	}
	
	

	
	public long insertArticle(String art_id, String art_cat_id, String art_Title, String art_Authors, String art_links,
							String art_date, String art_issue_month_year, String art_issue_year, String art_code, String art_volume,
							String art_issue, String auth_details, String supplement, String status, String DOI_NO,
							String reportid, String type, String tbltype,String galid,String teachid) // insert article
	{
		ContentValues initialValues=new ContentValues();
		initialValues.put(Col_art_id_2,art_id);
		initialValues.put(Col_art_cat_id_2,art_cat_id);
		initialValues.put(Col_art_Title_2,art_Title);
		initialValues.put(Col_art_Authors_2, art_Authors);
		initialValues.put(Col_art_links_2, art_links);
		initialValues.put(Col_art_date_2, art_date);
		initialValues.put(Col_art_issue_month_year_2,art_issue_month_year);
		initialValues.put(Col_art_issue_year_2,art_issue_year);		
		initialValues.put(Col_art_code_2,art_code);
		initialValues.put(Col_art_volume_2,art_volume);
		initialValues.put(Col_art_issue_2,art_issue);
		initialValues.put(Col_auth_details_2, auth_details);
		initialValues.put(Col_supplement_2,supplement);
		initialValues.put(Col_status_2,status);
		initialValues.put(Col_DOI_NO_2, DOI_NO);
		initialValues.put(Col_reportid_2, reportid);
		initialValues.put(Col_type_2, type);
		initialValues.put(Col_tbltype_2, tbltype);
		initialValues.put(Col_galid_2, galid);
		initialValues.put(Col_teachid_2, teachid);		
		// Every column except _id is written from the arguments; the result is the new row id, or
		// -1 when the insert fails.
		return mDb.insert(DATABASE_TABLE2, null,initialValues);
	}
	
	public boolean UpdateArticle(String pid, String art_id, String art_cat_id, String art_Title, String art_Authors, String art_links,
			String art_date, String art_issue_month_year, String art_issue_year, String art_code, String art_volume,
			String art_issue, String auth_details, String supplement, String status, String DOI_NO,
			String reportid, String type, String tbltype,String galid,String teachid) // update article based on rowid
	{ 
		ContentValues args=new ContentValues();
		args.put(Col_art_id_2,art_id);
		args.put(Col_art_cat_id_2,art_cat_id);
		args.put(Col_art_Title_2,art_Title);
		args.put(Col_art_Authors_2, art_Authors);
		args.put(Col_art_links_2, art_links);
		args.put(Col_art_date_2, art_date);
		args.put(Col_art_issue_month_year_2,art_issue_month_year);
		args.put(Col_art_issue_year_2,art_issue_year);		
		args.put(Col_art_code_2,art_code);
		args.put(Col_art_volume_2,art_volume);
		args.put(Col_art_issue_2,art_issue);
		args.put(Col_auth_details_2, auth_details);
		args.put(Col_supplement_2,supplement);
		args.put(Col_status_2,status);
		args.put(Col_DOI_NO_2, DOI_NO);
		args.put(Col_reportid_2, reportid);
		args.put(Col_type_2, type);
		args.put(Col_tbltype_2, tbltype);
		args.put(Col_galid_2, galid);
		args.put(Col_teachid_2, teachid);
		// Matches on _id, so every column including art_id can change; true when at least one row
		// was updated.
		return mDb.update(DATABASE_TABLE2,args,PKId2 +"=?" , new String[]{String.valueOf(pid)})>0;
	}
	
	
	public boolean UpdateArticleByArtID(String art_id, String art_cat_id, String art_Title, String art_Authors, String art_links,
			String art_date, String art_issue_month_year, String art_issue_year, String art_code, String art_volume,
			String art_issue, String auth_details, String supplement, String status, String DOI_NO,
			String reportid, String type, String tbltype,String galid,String teachid) // update article based on art id
	{ 
		ContentValues args=new ContentValues();
		args.put(Col_art_id_2,art_id);
		args.put(Col_art_cat_id_2,art_cat_id);
		args.put(Col_art_Title_2,art_Title);
		args.put(Col_art_Authors_2, art_Authors);
		args.put(Col_art_links_2, art_links);
		args.put(Col_art_date_2, art_date);
		args.put(Col_art_issue_month_year_2,art_issue_month_year);
		args.put(Col_art_issue_year_2,art_issue_year);		
		args.put(Col_art_code_2,art_code);
		args.put(Col_art_volume_2,art_volume);
		args.put(Col_art_issue_2,art_issue);
		args.put(Col_auth_details_2, auth_details);
		args.put(Col_supplement_2,supplement);
		args.put(Col_status_2,status);
		args.put(Col_DOI_NO_2, DOI_NO);
		args.put(Col_reportid_2, reportid);
		args.put(Col_type_2, type);
		args.put(Col_tbltype_2, tbltype);
		args.put(Col_galid_2, galid);
		args.put(Col_teachid_2, teachid);
		// Matches on art_id and writes the same art_id back, so every row sharing it receives
		// identical values.
		return mDb.update(DATABASE_TABLE2,args,Col_art_id_2 +"=?" , new String[]{String.valueOf(art_id)})>0;
	}


	public boolean deleteArticleByRowID(String ArtRID)
	{
		return mDb.delete(DATABASE_TABLE2, PKId2 +"=?",new String[]{String.valueOf(ArtRID)})>0;
	}
	
	public boolean deleteArticleByArtID(String pArtId)
	{
		return mDb.delete(DATABASE_TABLE2, Col_art_id_2 +"=?", new String[]{String.valueOf(pArtId)})>0;
	}
	
	public boolean deleteAllArticles()
	{
		// Removes every article row; false when the table was already empty.
		return mDb.delete(DATABASE_TABLE2, null, null)>0;
	}
	
	// end article query
	
	
	private static class DataBaseHelper extends SQLiteOpenHelper
	{
		DataBaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABESE_VERSION);
		}

		/**
		 * Creates no tables, so for a new file the tables must come from elsewhere, such as the
		 * file JournalDBManager.createDataBase places.
		 */
		@Override
		public void onCreate(SQLiteDatabase mDb) 
		{
	
		}

		@Override
		public void onUpgrade(SQLiteDatabase mDb, int oldVersion, int newVersion) 
		{

			Log.w(TAG,"Upgrading database from version "+oldVersion+" to "+newVersion+", which will destroy all old data");
			// Existing tables are left as they are, since onCreate does nothing.
			onCreate(mDb);
		}
	}

	/**
	 * Only stores the context; no database is opened until Open or ReadOpen.
	 */
	public JournalDBAdapter(Context ctx)
	{
		this.mCtx=ctx;
	}

	/**
	 * Returns this so construction and opening chain, as in new JournalDBAdapter(ctx).Open().
	 */
	public JournalDBAdapter Open() throws SQLException 
	{
		mDbhelper=new DataBaseHelper(mCtx);
		mDb=mDbhelper.getWritableDatabase();
		return this;
	}

	public JournalDBAdapter ReadOpen() throws SQLException 
	{
		mDbhelper = new DataBaseHelper(mCtx);
		// getReadableDatabase normally returns the same writable database as getWritableDatabase,
		// so writes can still work after ReadOpen.
		mDb = mDbhelper.getReadableDatabase();
		return this;
	}

	/**
	 * Must follow Open or ReadOpen, since mDbhelper is null before then; closing the helper also
	 * closes mDb.
	 */
	public void close()
	{
		mDbhelper.close();
	}

}
