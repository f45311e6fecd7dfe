/*
 * Wraps one SQLite file holding three tables: login details, skip-login dates and app settings. A
 * caller creates the adapter with a context and must call Open or ReadOpen before any query,
 * insert, update or delete, because those methods use the database handle those calls set. close
 * releases the helper. Fetch methods return cursors already moved to the first row, and update and
 * delete report whether any row changed.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class NewLoginDBAdapter {
//login_details
    public static final String ID2 = "_Id";
    public static final String parent = "parent";
    public static final String uname = "uname";
    public static final String mobileno = "mobileno";
    public static final String country = "country";
    public static final String extras = "extras";
    public static final String extras1 = "extras1";
//SKip login
    public static final String ID1 = "_Id";
    public static final String Skip_Date = "Skip_Date";
    public static final String Till_Date = "Till_Date";
    //app_settings
    public static final String ID3 = "_Id";
    public static final String noti = "noti";

    //other constants
    private static final String TAG = "NewLoginDBAdapter";

    //database name and version no
    private static final String DATABASE_NAME = "new_login.db";
    /**
     * Table names are separate from the file name; the version stays 1, so onUpgrade runs only if
     * that number is raised.
     */
    private static final String DATABASE_TABLE1 = "Skip_Login";
    private static final String DATABASE_TABLE2 = "login_details";
    private static final String DATABASE_TABLE3 = "app_settings";
    private static final int DATABESE_VERSION = 1;
    //database objects

    private DataBaseHelper mDbhelper;
    private SQLiteDatabase mDb;
    //context object
    private final Context mCtx;

    private static class DataBaseHelper extends SQLiteOpenHelper {
        DataBaseHelper (Context ctx) {
            super(ctx, DATABASE_NAME, null, DATABESE_VERSION);
        }

        /**
         * Runs no SQL, so every method below needs the three tables to be present in the database
         * file already.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");

            // Calls the same empty onCreate, so an upgrade only writes the log line.
            onCreate(db);
        }
    }

    //constructor
    public NewLoginDBAdapter(Context ctx) {
        this.mCtx=ctx;
    }


    //open database
    public NewLoginDBAdapter Open() throws SQLException{
        // Each call makes a new helper and writable handle, replacing any earlier one held by this
        // adapter.
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getWritableDatabase();
        return this;
    }

    //open database in reading mode

    public NewLoginDBAdapter ReadOpen() throws SQLException{

        // Same as Open but asks for a readable handle; inserts, updates and deletes still go
        // through whatever handle this returns.
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getReadableDatabase();
        return this;
    }
    //close database
    public void close() {
        // Closes through the helper, so it works only after Open or ReadOpen has set it.
        mDbhelper.close();
    }

    //login_details

    public Cursor fetchallLoginDetails() {

        // Returns every login row with five of its columns; the cursor already points at the first
        // row, and the caller must close it.
        Cursor cursor= mDb.query(DATABASE_TABLE2, new String[] {
                        ID2, uname, parent,country,mobileno},
                null, null,null, null,null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;

    }

    /**
     * The caller chooses the row id; extras and extras1 are always stored as empty strings.
     * SQLiteDatabase.insert returns -1 when the row cannot be written, for example on a duplicate
     * id.
     */
    public long insertLoginDetailData(String uname1,String parent1,String country1,String mobileno1,int id1){

        ContentValues initalValues = new ContentValues();
        initalValues.put(uname, uname1);
        initalValues.put(parent,parent1);
        initalValues.put(country,country1);
        initalValues.put(mobileno,mobileno1);
        initalValues.put(extras,"");
        initalValues.put(extras1,"");
        initalValues.put(ID2,id1);

        return mDb.insert(DATABASE_TABLE2, null, initalValues);
    }

    public boolean updateLoginDetails(long rowId,String uname1,String parent1,String country1,String mobileno1) {


        ContentValues args=new ContentValues();
        args.put(uname, uname1);
        args.put(parent,parent1);
        args.put(country,country1);
        args.put(mobileno,mobileno1);

        // The row id is joined straight into the where clause; the result is true when at least
        // one row changed.
        return mDb.update(DATABASE_TABLE2, args, ID2 + "=" + rowId, null) > 0;


    }
    /**
     * Same as updateLoginDetails but leaves the parent column as it is.
     */
    public boolean updateLoginDetails1(long rowId,String uname1,String country1,String mobileno1) {


        ContentValues args=new ContentValues();
        args.put(uname, uname1);
        args.put(country,country1);
        args.put(mobileno,mobileno1);

        return mDb.update(DATABASE_TABLE2, args, ID2 + "=" + rowId, null) > 0;


    }
  //Skip_Login
  public Cursor fetchallSkipDetails() {

      // Returns the skip id and both dates for every row, positioned on the first row.
      Cursor cursor= mDb.query(DATABASE_TABLE1, new String[] {
                      ID1, Skip_Date, Till_Date},
              null, null,null, null,null);
      if (cursor != null) {
          cursor.moveToFirst();
      }
      return cursor;

  }
    /**
     * Stores both dates as strings under the given id.
     */
    public long insertSkipDetailData(String Skip_Date1,String Till_Date1,int id1){

        ContentValues initalValues = new ContentValues();
        initalValues.put(Skip_Date, Skip_Date1);
        initalValues.put(Till_Date,Till_Date1);
        initalValues.put(ID1,id1);

        return mDb.insert(DATABASE_TABLE1, null, initalValues);
    }
    public boolean updateSkipDetails(long rowId,String Skip_Date1,String Till_Date1) {


        ContentValues args=new ContentValues();
        args.put(Skip_Date, Skip_Date1);
        args.put(Till_Date,Till_Date1);
        return mDb.update(DATABASE_TABLE1, args, ID1 + "=" + rowId, null) > 0;


    }

    public boolean deleteAllLogin() {

        // Clears the login table only; true when at least one row was removed.
        return mDb.delete(DATABASE_TABLE2, null, null) > 0;
    }

    //for app_settings
    public Cursor fetchallSettingsDetails() {

        Cursor cursor= mDb.query(DATABASE_TABLE3, new String[] {
                        ID3, noti},
                null, null,null, null,null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;

    }
    /**
     * Stores the setting string under a caller-chosen id.
     */
    public long insertSettingsData(String noti1,int id3){

        ContentValues initalValues = new ContentValues();
        initalValues.put(noti, noti1);
        initalValues.put(ID3,id3);

        return mDb.insert(DATABASE_TABLE3, null, initalValues);
    }
    public boolean updateSettingsDetails(String noti1,int id3) {


        ContentValues args=new ContentValues();
        args.put(noti, noti1);


        // Changes only the setting value; the id picks the row and is not rewritten.
        return mDb.update(DATABASE_TABLE3, args, ID3 + "=" + id3, null) > 0;


    }
}
