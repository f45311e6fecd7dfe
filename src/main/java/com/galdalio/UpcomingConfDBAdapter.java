/*
 * Wraps the pedi_conferences table of conferences.db so callers can read, insert, update, delete
 * and switch an active flag on conference rows. A caller constructs it with a Context and calls
 * Open or ReadOpen, which stores the database in mDb. It then runs the query and update methods
 * and finally calls close. Every data method goes through mDb, so none may run before an open
 * call. The list queries return only rows whose active_flag is 1, and disableConfrences and
 * enableConfrences set that flag by comparing each row's enddate with the current date.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class UpcomingConfDBAdapter {

    /**
     * Column names shared by every projection and ContentValues below; PKId is the SQLite row key,
     * while Col_confid is a separate text identifier that only fetchConfrenceByID filters on.
     */
    public static final String PKId="_id";
    public static final String Col_confid="confid";
    public static final String Col_confname="confname";
    public static final String Col_confdet="confdet";
    public static final String Col_confvenue="confvenue";
    public static final String Col_startdate="startdate";
    public static final String Col_enddate="enddate";
    public static final String Col_extra_info="extra_info";
    public static final String Col_active_flag="active_flag";
    public static final String Col_sponser="sponser";

    private static final String TAG = "UpcomingConfDBAdapter";
    private DataBaseHelper mDbhelper;
    /**
     * Set by Open or ReadOpen and null until one of them has run.
     */
    public SQLiteDatabase mDb;

    private static final String DATABASE_NAME = "conferences.db";
    private static final String DATABASE_TABLE = "pedi_conferences";
    private static final int DATABESE_VERSION = 1;

    private final Context mCtx;


    public UpcomingConfDBAdapter(Context mCtx) {
        this.mCtx =mCtx;

    }
    /**
     * Returns every row with active_flag = 1, with all ten columns, ordered by _id; when no row
     * matches the cursor is empty rather than null.
     */
    public Cursor fetchAllConfrerences(){

        return mDb.query(DATABASE_TABLE, new String[]{
                PKId,
                Col_confid,
                Col_confname,
                Col_confdet,
                Col_confvenue,
                Col_startdate,
                Col_enddate,
                Col_extra_info,
                Col_active_flag,
                Col_sponser

        }, Col_active_flag +"=1", null, null, null, PKId, null);
    }
    /**
     * Same filter and order as fetchAllConfrerences but with limit "1", so the cursor holds at
     * most the lowest-_id active row, enough to tell whether any active conference exists.
     */
    public Cursor CHKDBfetchAllConfrerences(){

        return mDb.query(DATABASE_TABLE, new String[]{
                PKId,
                Col_confid,
                Col_confname,
                Col_confdet,
                Col_confvenue,
                Col_startdate,
                Col_enddate,
                Col_extra_info,
                Col_active_flag,
                Col_sponser

        }, Col_active_flag +"=1", null, null, null, PKId, "1");
    }


    /**
     * Looks rows up by the confid column rather than _id, with DISTINCT over the selected columns
     * and the earliest startdate first; id is bound as a parameter, not concatenated.
     */
    public Cursor fetchConfrenceByID(String id) throws SQLException{
        Cursor mCursor=
                mDb.query(true,DATABASE_TABLE, new String[] {
                                PKId,
                                Col_confid,
                                Col_confname,
                                Col_confdet,
                                Col_confvenue,
                                Col_startdate,
                                Col_enddate,
                                Col_extra_info,
                                Col_active_flag,
                                Col_sponser
                        },
                        Col_confid +"=?", new String[]{id}, null, null, Col_startdate, null);
        // Moves to the first row so callers can read columns at once; when nothing matched,
        // moveToFirst's false result is ignored and the cursor stays empty, so callers must check
        // getCount before reading.
        if (mCursor!=null) {
            mCursor.moveToFirst();
        }

        return mCursor;
    }
    /**
     * Deletes by the _id key, unlike the confid lookup above; true only when at least one row was
     * removed.
     */
    public boolean deleteRecordByID(String id){
        return  mDb.delete(DATABASE_TABLE,
                PKId +"=?", new String[]{id})>0;
    }
    /**
     * A null where clause removes every row; returns false when the table was already empty.
     */
    public boolean deleteAllRecords(){
        return  mDb.delete(DATABASE_TABLE,
                null,null)>0;
    }

    /**
     * Stores the nine text values and leaves _id to SQLite; returns the new row id, or -1 when
     * SQLite rejects the insert.
     */
    public long insertConference(
            String confid,
            String confname,
            String confdet,
            String confvenue,
            String startdate,
            String enddate,
            String extra_info,
            String active_flag,
            String sponser){
        ContentValues initialValues=new ContentValues();
        initialValues.put(Col_confid,confid);
        initialValues.put(Col_confname,confname);
        initialValues.put(Col_confdet,confdet);
        initialValues.put(Col_confvenue,confvenue);
        initialValues.put(Col_startdate,startdate);
        initialValues.put(Col_enddate,enddate);
        initialValues.put(Col_extra_info,extra_info);
        initialValues.put(Col_active_flag,active_flag);
        initialValues.put(Col_sponser,sponser);

        return mDb.insert(DATABASE_TABLE,null,initialValues);
    }

    /**
     * Sets active_flag to 0 on each row whose enddate, read as M/D/YYYY, lies before today. The
     * where clause rebuilds enddate as YYYY-MM-DD: the year is the four characters after the
     * second slash, and the first and second parts are padded to two digits with a leading '0'.
     * Here substr(x, 0, n) yields the n-1 characters before the slash. So "3/7/YYYY" becomes
     * "YYYY-03-07", which compares as text with date('now') in the same form. Returns true if any
     * row changed.
     */
    public boolean disableConfrences () {
        ContentValues args2=new ContentValues();
        args2.put(Col_active_flag, "0");

        return mDb.update(DATABASE_TABLE, args2, " (substr((substr(enddate,instr(enddate, '/') + 1, length(enddate))), instr((substr(enddate,instr(enddate, '/') + 1, length(enddate))),'/') +1, 4) || '-' || case when length(substr(enddate,0,instr(enddate, '/'))) = 2 then substr(enddate,0,instr(enddate,'/')) else '0' || substr(enddate,0,instr(enddate, '/')) end  || '-' || case when length(substr((substr(enddate,instr(enddate, '/') + 1, length(enddate))), 0, instr((substr(enddate,instr(enddate, '/') + 1, length(enddate))),'/'))) = 2 then substr((substr(enddate,instr(enddate, '/') + 1, length(enddate))), 0, instr((substr(enddate,instr(enddate, '/') + 1, length(enddate))),'/')) else '0' || substr((substr(enddate,instr(enddate, '/') + 1, length(enddate))), 0, instr((substr(enddate,instr(enddate, '/') + 1, length(enddate))),'/')) end) < date('now')", null)>0;
    }
    /**
     * Uses the same rebuilt date as disableConfrences but sets active_flag to 1 for end dates
     * strictly after today; a row ending today matches neither method and keeps its flag.
     */
    public boolean enableConfrences () {
        ContentValues args2=new ContentValues();
        args2.put(Col_active_flag, "1");

        return mDb.update(DATABASE_TABLE, args2, " (substr((substr(enddate,instr(enddate, '/') + 1, length(enddate))), instr((substr(enddate,instr(enddate, '/') + 1, length(enddate))),'/') +1, 4) || '-' || case when length(substr(enddate,0,instr(enddate, '/'))) = 2 then substr(enddate,0,instr(enddate,'/')) else '0' || substr(enddate,0,instr(enddate, '/')) end  || '-' || case when length(substr((substr(enddate,instr(enddate, '/') + 1, length(enddate))), 0, instr((substr(enddate,instr(enddate, '/') + 1, length(enddate))),'/'))) = 2 then substr((substr(enddate,instr(enddate, '/') + 1, length(enddate))), 0, instr((substr(enddate,instr(enddate, '/') + 1, length(enddate))),'/')) else '0' || substr((substr(enddate,instr(enddate, '/') + 1, length(enddate))), 0, instr((substr(enddate,instr(enddate, '/') + 1, length(enddate))),'/')) end) > date('now')", null)>0;
    }
    /**
     * Reactivates every row whatever its date; false only when the table is empty.
     */
    public boolean enableAllConfrences () {
        ContentValues args2=new ContentValues();
        args2.put(Col_active_flag, "1");
        return mDb.update(DATABASE_TABLE, args2, null, null)>0;
    }
    /**
     * Overwrites all nine data columns of the row whose _id equals id; true if that row existed.
     */
    public boolean updateConference(
            String id,
            String confid,
            String confname,
            String confdet,
            String confvenue,
            String startdate,
            String enddate,
            String extra_info,
            String active_flag,
            String sponser){

        ContentValues initialValues=new ContentValues();
        initialValues.put(Col_confid,confid);
        initialValues.put(Col_confname,confname);
        initialValues.put(Col_confdet,confdet);
        initialValues.put(Col_confvenue,confvenue);
        initialValues.put(Col_startdate,startdate);
        initialValues.put(Col_enddate,enddate);
        initialValues.put(Col_extra_info,extra_info);
        initialValues.put(Col_active_flag,active_flag);
        initialValues.put(Col_sponser,sponser);
        return  mDb.update(DATABASE_TABLE, initialValues, PKId + "=?", new String[]{id})>0;
    }


    /**
     * Opens conferences.db at version 1; onCreate creates no tables, so every query above relies
     * on pedi_conferences already being in the file.
     */
    private static class DataBaseHelper extends SQLiteOpenHelper{

        DataBaseHelper(Context context){
            super(context, DATABASE_NAME, null, DATABESE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        /**
         * Logs the version change, then calls onCreate, which makes no schema change.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
            Log.w(TAG, "Upgrading database from version " + oldversion + " to " + newversion + ", which will destroy all old data");
            onCreate(db);
        }

    }

    /**
     * Builds a fresh helper on each call and keeps its writable database in mDb; returning this
     * lets a caller chain construction, opening and a query.
     */
    public UpcomingConfDBAdapter Open() throws SQLException {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb= mDbhelper.getWritableDatabase();
        return this;
    }

    /**
     * Same as Open but uses getReadableDatabase, which normally gives the same writable handle and
     * falls back to read-only only when the file cannot be opened for writing.
     */
    public UpcomingConfDBAdapter ReadOpen() throws SQLException {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb= mDbhelper.getReadableDatabase();
        return this;
    }

    /**
     * Closes the helper from the latest open call; calling it before Open or ReadOpen throws a
     * NullPointerException because mDbhelper is still unset.
     */
    public void close() {
        mDbhelper.close();
    }
}
