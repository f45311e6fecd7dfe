/*
 * Wraps the SQLite file conf_abstract_2015.db and offers query, insert, update and delete calls on
 * three tables: abstract types, lectures and reports. A caller builds the adapter with a Context,
 * then calls Open or ReadOpen to get the shared mDb handle from the nested helper. It then runs
 * any of the table methods and calls close when done. Every query returns a live Cursor over mDb,
 * so the cursor is usable only until close. The helper creates no tables, so the tables must
 * already exist in the file when Open runs.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ConfAbstractDBAdapter 
{
	private static final String TAG = "ConfAbstractDBAdapter";
	
    /**
     * The three table names. Each column constant below ends in the number of the table it belongs
     * to.
     */
    private static final String DATABASE_TABLE1 = "Conf_Abstract_type";
    private static final String DATABASE_TABLE2 = "Conf_Abstract_Lectures";
    private static final String DATABASE_TABLE3 = "Conf_Abstract_Report";
	/**
	 * Same file name and version as ConfAbstractDBManager, so both classes open one database file.
	 */
	private static final String DATABASE_NAME = "conf_abstract_2015.db";
    
    private static final int DATABESE_VERSION = 1;
    
    private final Context mCtx;

    /**
     * Every table keys its rows on a column named _id. The delete and update methods that take a
     * rowId match on it.
     */
    public static final String PKId1 = "_id";
    public static final String Col_art_typeid_1 = "art_typeid";
    public static final String Col_Journal_type_1 = "journal_type";
    public static final String Col_Status_1 = "status";
    
    
    public static final String PKId2 = "_id";
    public static final String Col_lecture_id_2 = "lecture_id";
    public static final String Col_lecture_name_2 = "lecture_name";
    
    
    
    public static final String PKId3 = "_id";
    public static final String Col_report_id_3 = "report_id";
    public static final String Col_art_typeid_3 = "art_typeid";
    public static final String Col_title_3 = "title";
    public static final String Col_status_3 = "status";
    public static final String Col_art_lect_3 = "art_lect";
    public static final String Col_conf_pdf_link_3 = "conf_pdf_link";
       
    /**
     * Null until Open or ReadOpen sets it. Every query, insert, update and delete method
     * dereferences it, so one of those two must run first.
     */
    public SQLiteDatabase mDb;
    
    private DataBaseHelper mDbhelper;
    
    /**
     * Returns the id, journal type and status of types whose status equals 1, highest art_typeid
     * first.
     */
    public Cursor fetchAllAbstractTypes() {

        return mDb.query(DATABASE_TABLE1, new String[] { PKId1, 
        		Col_art_typeid_1, Col_Journal_type_1, Col_Status_1 }, 
        		Col_Status_1+"=1", null, null, null, Col_art_typeid_1+" desc", null);
    }
    
    /**
     * Same filter and order as fetchAllAbstractTypes but limited to one row. getCount is therefore
     * 0 or 1 and tells whether any active type exists.
     */
    public Cursor CHKDBfetchAllAbstractTypes() {

        return mDb.query(DATABASE_TABLE1, new String[] { PKId1, 
        		Col_art_typeid_1, Col_Journal_type_1, Col_Status_1 }, 
        		Col_Status_1+"=1", null, null, null, Col_art_typeid_1+" desc","1");
    }
    
    /**
     * Keeps only active types that have at least one active report. The correlated subquery counts
     * report rows with status '1' and the same art_typeid as the outer type row. Example: a type
     * with two reports of status '1' and '0' counts 1 and is kept; if both were '0' it counts 0
     * and is dropped.
     */
    public Cursor fetchAllAbstractValidTypes() {
 
         return mDb.query(DATABASE_TABLE1, new String[] { PKId1, 
         		Col_art_typeid_1, Col_Journal_type_1, Col_Status_1 }, 
         		""+Col_Status_1+"='1'" +
         		           " and (select count(*) from "+DATABASE_TABLE3 +" where " +
         		           		DATABASE_TABLE3+"."+Col_status_3+"='1' and " +
         		           		DATABASE_TABLE3+"."+Col_art_typeid_3+" = " +
         		           		DATABASE_TABLE1+"."+Col_art_typeid_1+") > 0", 
         		null, null, null, Col_art_typeid_1+" desc", null);
     }
    
    /**
     * Returns every lecture row, unfiltered and in no set order.
     */
    public Cursor fetchAllAbstractLectures() {

        return mDb.query(DATABASE_TABLE2, new String[] { PKId2, 
        		Col_lecture_id_2, Col_lecture_name_2 }, 
        		null, null, null, null, null, null);
    }
    
    /**
     * Limit 1 on the unfiltered lecture table, so a non-empty result shows the table holds at
     * least one row.
     */
    public Cursor CHKDBfetchAllAbstractLectures() {

        return mDb.query(DATABASE_TABLE2, new String[] { PKId2, 
        		Col_lecture_id_2, Col_lecture_name_2 }, 
        		null, null, null, null, null,"1");
    }
    
    /**
     * Returns all columns of every report whose status is '1', in no set order.
     */
    public Cursor fetchAllAbstracts() {
 
         return mDb.query(DATABASE_TABLE3,	new String[] { PKId3, 
         		Col_report_id_3, Col_art_typeid_3,Col_title_3,Col_status_3,
         		Col_art_lect_3,Col_conf_pdf_link_3
         		                }, 
         		""+Col_status_3+"='1'", 
         		null, null, null, null, null);
     }
    
    /**
     * Same as fetchAllAbstracts with a limit of one row, so the count shows whether any active
     * report exists.
     */
    public Cursor CHKDBfetchAllAbstracts() {
    	 
        return mDb.query(DATABASE_TABLE3,	new String[] { PKId3, 
        		Col_report_id_3, Col_art_typeid_3,Col_title_3,Col_status_3,
        		Col_art_lect_3,Col_conf_pdf_link_3
        		                }, 
        		""+Col_status_3+"='1'", 
        		null, null, null, null, "1");
    }
    
    /**
     * Narrower projection of the active reports: only _id, report_id and title.
     */
    public Cursor fetchAllSearchAbstracts() {
 
         return mDb.query(DATABASE_TABLE3,	new String[] { PKId3, 
         		Col_report_id_3, Col_title_3
         		                }, 
         		""+Col_status_3+"='1'", 
         		null, null, null, null, null);
     }
    
    /**
     * Looks up types by art_typeid, not by _id, with the value bound as a parameter. There is no
     * status filter, so inactive types are returned too.
     */
    public Cursor fetchAbstractTypeByTypeID(String art_typeid) {
       	 
        return mDb.query(DATABASE_TABLE1,	new String[] {PKId1, 
        		Col_art_typeid_1, Col_Journal_type_1, Col_Status_1 }, 
        		Col_art_typeid_1+"=?",
        		new String[] { art_typeid }, null, null, null,null);
           
    }
    
    /**
     * Returns distinct active reports of one type, sorted by title, with the cursor already moved
     * to the first row. On an empty result moveToFirst fails, but the cursor is still returned
     * with a count of 0.
     */
    public Cursor fetchAbstractsByType(String art_typeid) throws SQLException 
    {
        Cursor mCursor =
                mDb.query(true, DATABASE_TABLE3, new String[] {PKId3, 
                		Col_report_id_3, Col_art_typeid_3,Col_title_3,Col_status_3,
                		Col_art_lect_3,Col_conf_pdf_link_3
                		}, 
                		Col_art_typeid_3+"=? and "+Col_status_3+"=1",
                            new String[] { art_typeid }, null, null, Col_title_3, null);
        if (mCursor != null) 
        {mCursor.moveToFirst();}
        
        return mCursor;

    }
    
    /**
     * Matches on report_id with no status filter, so inactive reports are found too. The cursor is
     * positioned on the first row when there is one.
     */
    public Cursor fetchAbstractsByAbsID(String report_id) throws SQLException 
    {
        Cursor mCursor =
                mDb.query(true, DATABASE_TABLE3, new String[] {PKId3, 
                		Col_report_id_3, Col_art_typeid_3,Col_title_3,Col_status_3,
                		Col_art_lect_3,Col_conf_pdf_link_3
                		}, 
                		Col_report_id_3+"=?",
                            new String[] { report_id }, null, null, null, null);
        if (mCursor != null) 
        {mCursor.moveToFirst();}
        
        return mCursor;

    }
    
    /**
     * Each delete returns true only when at least one row was removed. A rowId matching nothing
     * gives false.
     */
    public boolean deleteAbstractType(String rowId) {

        return mDb.delete(DATABASE_TABLE1, PKId1 + "=?", new String[] { rowId }) > 0;  
    }
    
    /**
     * A null where clause removes every row. On an empty table the count is 0 and the result is
     * false.
     */
    public boolean deleteAllAbstractTypes() {

        return mDb.delete(DATABASE_TABLE1, null, null) > 0;
    }
    
    public boolean deleteAbstractLecture(String rowId) {

        return mDb.delete(DATABASE_TABLE2, PKId2 + "=?", new String[] { rowId }) > 0;  
    }
    
    public boolean deleteAllAbstractLectures() {

        return mDb.delete(DATABASE_TABLE2, null, null) > 0;
    }
    
    public boolean deleteAbstract(String rowId) {

        return mDb.delete(DATABASE_TABLE3, PKId3 + "=?", new String[] { rowId }) > 0;  
    }
    
    /**
     * Matches report_id, not _id, so it removes every row sharing that report_id.
     */
    public boolean deleteAbstractByReportID(String  report_id) {

        return mDb.delete(DATABASE_TABLE3, Col_report_id_3 + "=?", new String[] { report_id }) > 0;  
    }
    
    public boolean deleteAllAbstracts() {

        return mDb.delete(DATABASE_TABLE3, null, null) > 0;
    }
    
    //----------------------- Insert Data --------------
    public long insertAbstractType(String art_typeid,String Journal_type,String status) 
    {
        // Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails. No
        // duplicate check is made here before inserting.
        ContentValues initialValues = new ContentValues();
        initialValues.put(Col_art_typeid_1, art_typeid);
        initialValues.put(Col_Journal_type_1, Journal_type);
        initialValues.put(Col_Status_1, status);
        return mDb.insert(DATABASE_TABLE1, null, initialValues); 
    }
    
    public long insertAbstractLecture(String lecture_id,String lecture_name) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Col_lecture_id_2, lecture_id);
        initialValues.put(Col_lecture_name_2, lecture_name);
        return mDb.insert(DATABASE_TABLE2, null, initialValues); 
    }
    
    public long insertAbstract(String report_id,String art_typeid,String title,String status,
    		          String art_lect,String conf_pdf_link) 
    {
        // Each argument goes into the column of the same name. _id is not set here, and the
        // returned row id is -1 on failure.
        ContentValues initialValues = new ContentValues();
        initialValues.put(Col_report_id_3, report_id);
        initialValues.put(Col_art_typeid_3,art_typeid);
        initialValues.put(Col_title_3, title);
        initialValues.put(Col_status_3,status);
        initialValues.put(Col_art_lect_3,art_lect);
        initialValues.put(Col_conf_pdf_link_3,conf_pdf_link);
        return mDb.insert(DATABASE_TABLE3, null, initialValues); 
    }
    
    // --------------Update Data ////////////////////////
    
    public boolean updateAbstractType(String rowId,String art_typeid,String journal_type,String status) 
    {
        // Overwrites all three columns of the row whose _id equals rowId. Returns true only if
        // such a row existed.
        ContentValues args = new ContentValues();
        args.put(Col_art_typeid_1, art_typeid);
        args.put(Col_Journal_type_1, journal_type);
        args.put(Col_Status_1, status);
        return mDb.update(DATABASE_TABLE1, args, PKId1 + "=?", new String[] { rowId }) > 0;
    }
    
    public boolean updateAbstractLecture(String rowId,String lecture_id,String lecture_name) 
    {
        ContentValues args = new ContentValues();
        args.put(Col_lecture_id_2, lecture_id);
        args.put(Col_lecture_name_2, lecture_name);
        return mDb.update(DATABASE_TABLE2, args, PKId2 + "=?", new String[] { rowId }) > 0;
    }
    
    public boolean updateAbstract(String rowId,String report_id,String art_typeid,String title,String status,
    		          String art_lect,String conf_pdf_link) 
    {
        // Rewrites every column, including report_id, of the single row chosen by _id.
        ContentValues args = new ContentValues();
        args.put(Col_report_id_3, report_id);
        args.put(Col_art_typeid_3,art_typeid);
        args.put(Col_title_3, title);
        args.put(Col_status_3,status);
        args.put(Col_art_lect_3,art_lect);
        args.put(Col_conf_pdf_link_3,conf_pdf_link);
        return mDb.update(DATABASE_TABLE3, args, PKId3 + "=?", new String[] { rowId }) > 0;
    }
    
    public boolean updateAbstractByReportID(String report_id,String art_typeid,String title,String status,
	          String art_lect,String conf_pdf_link) 
    {
      // report_id is the match key and is left unchanged. Every row with that report_id gets the
      // same new values, and the result is true if any row matched.
      ContentValues args = new ContentValues();
      args.put(Col_art_typeid_3,art_typeid);
      args.put(Col_title_3, title);
      args.put(Col_status_3,status);
      args.put(Col_art_lect_3,art_lect);
      args.put(Col_conf_pdf_link_3,conf_pdf_link);
      return mDb.update(DATABASE_TABLE3, args, Col_report_id_3 + "=?", new String[] { report_id }) > 0;
    }
    
    
    

    public ConfAbstractDBAdapter(Context ctx) 
    {
        this.mCtx = ctx;
    }

    /**
     * Creates a new helper on each call and opens the database for writing. Returns this so the
     * call can be chained after the constructor.
     */
    public ConfAbstractDBAdapter Open() throws SQLException 
    {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getWritableDatabase();
        return this;
    }
    
    /**
     * Same as Open but goes through getReadableDatabase; also returns this for chaining.
     */
    public ConfAbstractDBAdapter ReadOpen() throws SQLException 
    {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getReadableDatabase();
        return this;
    }

    /**
     * Closes the helper made by the latest Open or ReadOpen, which also closes mDb. Calling it
     * before either of them throws a NullPointerException, because mDbhelper is still null.
     */
    public void close() 
    {
        mDbhelper.close();
    }
    
    /**
     * Opens the file named by DATABASE_NAME at version DATABESE_VERSION. It runs no schema
     * statements of its own.
     */
    private static class DataBaseHelper extends SQLiteOpenHelper 
    {
        DataBaseHelper(Context context) 
        {
            super(context, DATABASE_NAME, null, DATABESE_VERSION);
        }

        /**
         * Runs no statements, so a database file created fresh through this helper has no tables.
         */
        @Override
        public void onCreate(SQLiteDatabase db) 
        {
                             
        }

        /**
         * Logs the version change and then calls onCreate, which runs no statements, so the tables
         * in the file are left as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
        {
            Log.w(TAG, "Upgrading database from version " + oldVersion 
                    + " to "
                    + newVersion + ", which will destroy all old data");
            
            
            
            onCreate(db);
        }
    }

}
