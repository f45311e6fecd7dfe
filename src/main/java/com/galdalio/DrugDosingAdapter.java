/*
 * Gives read and write access to two SQLite tables, Drugs_Index_Dosing and Drugs_DosingForms, in
 * drug_dosing_dec18.db. This is the same file name DrugDosingDBManager copies from assets. A
 * caller constructs the adapter, then calls Open or ReadOpen; these build a DataBaseHelper and
 * store its handle in mDb, which every insert, update, fetch and delete method reads. The helper's
 * onCreate creates no tables, so every query relies on the tables already being in the file. Fetch
 * methods hand back Cursors that are left open for the caller.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DrugDosingAdapter
{
    /**
     * Columns of the dosing table carry suffix 1 and columns of the forms table carry suffix 2;
     * formid exists in both tables, as Col_formid1 and Col_form_id2.
     */
    public static final String Col_dosingid1="dosingid";
    public static final String Col_drugid1="drugid";
    public static final String Col_formid1="formid";
    public static final String Col_strength_value1="strength_value";
    public static final String Col_stregth_unit1="stregth_unit";

    public static final String Col_form_id2="formid";
    public static final String Col_dosingform2="dosingform";
    public static final String Col_status2="status";

    /**
     * Both tables use the Android-style _id key, which is what updateCategory and updateDrug match
     * on.
     */
    public static final String PKId1 = "_id";
    public static final String PKId2 = "_id";


    private static final String DATABASE_NAME = "drug_dosing_dec18.db";
    private static final String DATABASE_TABLE1="Drugs_Index_Dosing";
    private static final String DATABASE_TABLE2="Drugs_DosingForms";

    private static final int DATABESE_VERSION=1;
    private final Context mCtx;
    public SQLiteDatabase mDb;
    private DataBaseHelper mDbhelper;

    private static final String TAG="DrugDosingAdapter";

    /**
     * Only opens or creates the file; because onCreate is empty, a brand-new file would have no
     * tables for the queries below.
     */
    private static class DataBaseHelper extends SQLiteOpenHelper
    {


        DataBaseHelper(Context context) {
            super(context,DATABASE_NAME,null,DATABESE_VERSION);

        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG,"Upgrading database from version "
                    + oldVersion + " to "
                    + newVersion
                    + ", which will destroy all old data");
            onCreate(db);

        }
    }


    /**
     * Arguments map to columns by position: drugid to dosingid, merid to drugid, catid to formid,
     * display_name to strength_value, disp_title to stregth_unit. Returns the new row id, or -1
     * when SQLiteDatabase.insert fails.
     */
    public long insertCategory(String drugid,String merid,String catid,String display_name,String disp_title){
        ContentValues val= new ContentValues();
        val.put(Col_dosingid1, drugid);
        val.put(Col_drugid1,merid);
        val.put(Col_formid1,catid);
        val.put(Col_strength_value1,display_name);
        val.put(Col_stregth_unit1,disp_title);
        return mDb.insert(DATABASE_TABLE1,null,val);

    }


    public boolean updateCategory(String rowId,String drugid,String merid,String catid,String display_name,String disp_title){

        ContentValues val = new ContentValues();

        val.put(Col_dosingid1, drugid);
        val.put(Col_drugid1,merid);
        val.put(Col_formid1,catid);
        val.put(Col_strength_value1,display_name);
        val.put(Col_stregth_unit1,disp_title);

        // Matched on _id, so an unknown rowId changes nothing and the method returns false.
        int effected = mDb.update(DATABASE_TABLE1,val,PKId1+"=?",new String[] { rowId });
        return effected>0;

    }


    /**
     * Same pattern as insertCategory, on the forms table; returns the row id or -1.
     */
    public long insertDrug(String formid,String dosingform,String status){
        ContentValues val= new ContentValues();
        val.put(Col_form_id2, formid);
        val.put(Col_dosingform2,dosingform);
        val.put(Col_status2,status);
        return mDb.insert(DATABASE_TABLE2,null,val);

    }


    public boolean updateDrug(String rowId,String formid,String dosingform,String status){

        ContentValues val = new ContentValues();

        val.put(Col_form_id2, formid);
        val.put(Col_dosingform2,dosingform);
        val.put(Col_status2,status);

        int effected = mDb.update(DATABASE_TABLE2,val,PKId2+"=?",new String[] { rowId });
        return effected>0;

    }

    /**
     * Keys the update on formid instead of _id, so a sync can overwrite a form by its own id;
     * formid is written back unchanged. Every row sharing that formid is updated, and when none
     * match nothing is inserted and the result is false.
     */
    public boolean updateSyncDrug(String formid,String dosingform,String status){

        ContentValues val = new ContentValues();

        val.put(Col_form_id2, formid);
        val.put(Col_dosingform2,dosingform);
        val.put(Col_status2,status);

        int effected = mDb.update(DATABASE_TABLE2,val,Col_form_id2+"=?",new String[] { formid });
        return effected>0;

    }




    public DrugDosingAdapter(final Context ctx){
        mCtx = ctx;
    }

    /**
     * Each call builds a fresh helper and replaces mDbhelper, so close only reaches the most
     * recent one.
     */
    public DrugDosingAdapter Open() throws SQLException{
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getWritableDatabase();
        return this;

    }




    public DrugDosingAdapter ReadOpen() throws SQLException{
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getReadableDatabase();
        return this;

    }








    /**
     * Closing the helper closes mDb as well; mDbhelper is null until Open or ReadOpen has run.
     */
    public void close(){
        mDbhelper.close();
    }


    /**
     * Although every column is selected, the limit "1" combined with ordering by drugid returns at
     * most one row: the dosing row whose drugid sorts first.
     */
    public Cursor fetchAllNotes(){
        Cursor c = mDb.query(DATABASE_TABLE1, new String[] { PKId1,
                Col_dosingid1, Col_drugid1,Col_formid1,
                Col_strength_value1,Col_stregth_unit1}, null, null, null,
                null, Col_drugid1,"1");

        return c;
    }


   /**
    * drugid is bound as a selection argument; the Cursor holds all dosing rows for that drug and
    * is empty when none match.
    */
   public Cursor fetchDrugByDrugid(String drugid)throws SQLException{
        Cursor mCursor = mDb.query(DATABASE_TABLE1,
                new String[] {PKId1,
                        Col_dosingid1, Col_drugid1,Col_formid1,
                        Col_strength_value1,Col_stregth_unit1}, Col_drugid1 + "=?", new String[] { drugid }, null,
                null, null);

        return mCursor;
    }




    /**
     * Looks up the forms-table rows for one formid, bound as an argument, so the caller can read
     * dosingform and status.
     */
    public Cursor fetchFormName(String formid)throws SQLException{
        Cursor mCursor = mDb.query(DATABASE_TABLE2,
                new String[] {PKId2,
                        Col_form_id2, Col_dosingform2,Col_status2}, Col_form_id2 + "=?", new String[] { formid }, null,
                null, null);

        return mCursor;
    }


    /**
     * The int is concatenated into the clause, for example 42 gives drugid=42, and no selection
     * arguments are passed.
     */
    public Cursor fetchDrugByDrugidint(int drugid)throws SQLException{
        Cursor mCursor = mDb.query(DATABASE_TABLE1,
                new String[] {PKId1,
                        Col_dosingid1, Col_drugid1,Col_formid1,
                        Col_strength_value1,Col_stregth_unit1}, Col_drugid1 + "=" + drugid, null, null,
                null, null);

        return mCursor;
    }




    /**
     * Removes every dosing row; returns false when the table was already empty.
     */
    public boolean deleteAllDosing(){
        int done= mDb.delete(DATABASE_TABLE1,null,null);
        return done>0;
    }


    /**
     * Same as deleteAllDosing, for the forms table.
     */
    public boolean deleteAllDosingForms(){
        int done= mDb.delete(DATABASE_TABLE2,null,null);
        return done>0;
    }


}
