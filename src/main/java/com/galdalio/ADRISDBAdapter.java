/*
 * Data access for the adrismasterdoc table in adris.db. Open or ReadOpen creates a DataBaseHelper
 * and sets mDb, and every query, insert, update and delete runs on that handle. One of them must
 * therefore be called first, and close afterwards. The list queries return only rows with
 * display=1, ordered by adrisID. The single-record fetch matches adrisID, while updates and
 * deletes match the _id key. The helper's onCreate builds no tables, so the table must already
 * exist in the adris.db file, the same name ADRISDBManager checks and opens.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ADRISDBAdapter
{
    private static final String TAG = "ADRISDBAdapter";
    private static final String DATABASE_NAME = "adris.db";
    private static final String DATABASE_TABLE = "adrismasterdoc";

    /**
     * Passed to the helper as the schema version; raising it makes the helper run onUpgrade on an
     * existing file.
     */
    private static final int DATABESE_VERSION = 1;

    public static final String Col_adrisid = "adrisID";
    public static final String PKId = "_id";
    public static final String Col_patName = "patName";
    public static final String Col_patAge = "patAge";
    public static final String Col_patSex = "patSex";
    public static final String Col_clinicalHistory = "clinicalHistory";
    public static final String Col_suspectedDrug = "suspectedDrug";
    public static final String Col_drugIngredients = "drugIngredients";
    public static final String Col_numberOfDoses = "numberOfDoses";
    public static final String Col_adverseEffect = "adverseEffect";
    public static final String Col_contactName = "contactName";
    public static final String Col_submitteddate = "submitteddate";
    public static final String Col_display = "display";
    public static final String Col_submittedby = "submittedby";
    public static final String Col_forward = "forward";
    public static final String Col_brand1 = "brand1";
    public static final String Col_brand2 = "brand2";
    public static final String Col_brand3 = "brand3";
    public static final String Col_brand4 = "brand4";
    public static final String Col_brand5 = "brand5";
    public static final String Col_drug1 = "drug1";
    public static final String Col_drug2 = "drug2";
    public static final String Col_drug3 = "drug3";
    public static final String Col_drug4 = "drug4";
    public static final String Col_drug5 = "drug5";

    /**
     * Null until Open or ReadOpen runs; it is public, so callers can query it directly.
     */
    public SQLiteDatabase mDb;
    private DataBaseHelper mDbhelper;
    private final Context mCtx;

    /**
     * Uses the same filter and order as fetchAllRecords but with a limit of 1, so it returns at
     * most the first displayed row in adrisID order. With no displayed rows the cursor is empty.
     */
    public Cursor CHKDBfetchAllRecords() {
        return mDb.query(DATABASE_TABLE, new String[] {PKId, Col_adrisid, Col_patName,
                        Col_patAge, Col_patSex, Col_clinicalHistory, Col_suspectedDrug,
                        Col_drugIngredients, Col_numberOfDoses, Col_adverseEffect, Col_contactName,
                        Col_submitteddate, Col_display, Col_submittedby, Col_forward, Col_brand1,
                        Col_brand2, Col_brand3, Col_brand4, Col_brand5, Col_drug1, Col_drug2,
                        Col_drug3, Col_drug4, Col_drug5}, "display=1", null, null,
                null, Col_adrisid, "1");
    }
    /**
     * Returns all 25 selected columns, with _id first and adrisID second, for every row with
     * display=1, sorted by adrisID; the cursor is left before its first row.
     */
    public Cursor fetchAllRecords() {
        return mDb.query(DATABASE_TABLE, new String[] {PKId, Col_adrisid, Col_patName,
                        Col_patAge, Col_patSex, Col_clinicalHistory, Col_suspectedDrug,
                        Col_drugIngredients, Col_numberOfDoses, Col_adverseEffect, Col_contactName,
                        Col_submitteddate, Col_display, Col_submittedby, Col_forward, Col_brand1,
                        Col_brand2, Col_brand3, Col_brand4, Col_brand5, Col_drug1, Col_drug2,
                        Col_drug3, Col_drug4, Col_drug5}, "display=1", null, null,
                null, Col_adrisid, null);
    }

    /**
     * distinct is set, and the id is written into the WHERE text unquoted, so it must be a literal
     * SQLite reads as a value; for example, 42 becomes adrisID=42. The display flag is not checked
     * here.
     */
    public Cursor fetchRecordByID(String adrisid) throws SQLException {
        Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {PKId, Col_adrisid, Col_patName,
                        Col_patAge, Col_patSex, Col_clinicalHistory, Col_suspectedDrug,
                        Col_drugIngredients, Col_numberOfDoses, Col_adverseEffect, Col_contactName,
                        Col_submitteddate, Col_display, Col_submittedby, Col_forward, Col_brand1,
                        Col_brand2, Col_brand3, Col_brand4, Col_brand5, Col_drug1, Col_drug2,
                        Col_drug3, Col_drug4, Col_drug5}, Col_adrisid + "=" + adrisid, null, null,
                null, Col_adrisid, null);
        if (mCursor != null) {
            // Positions the cursor on its first row. When nothing matches, moveToFirst returns
            // false and the cursor has no current row, which callers must check.
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public boolean deleteRecordByID(String DRUG_ID) {
        // Deletes by the _id key, not adrisID. Returns true when at least one row was removed and
        // false for an unknown id.
        return mDb.delete(DATABASE_TABLE, PKId + "=" + DRUG_ID, null) > 0;
    }

    public boolean deleteAllRecords() {
        // A null where clause targets every row; the result reflects the count that delete
        // reports.
        return mDb.delete(DATABASE_TABLE, null, null) > 0;
    }

    public long insertRecord(String adrisid, String patName, String patAge, String patSex,
                             String clinicalHistory, String suspectedDrug, String drugIngredients,
                             String drugDosage, String numberOfDoses, String adverseEffect,
                             String contactName, String submitteddate, String display,
                             String submittedby, String forward, String brand1, String brand2,
                             String brand3, String brand4, String brand5, String drug1, String drug2,
                             String drug3, String drug4, String drug5) {
        // Writes 24 columns and leaves _id out of the values. The return is the new row id, or -1
        // when the insert fails.
        ContentValues initialValues = new ContentValues();
        initialValues.put(Col_adrisid, adrisid);
        initialValues.put(Col_patName, patName);
        initialValues.put(Col_patAge, patAge);
        initialValues.put(Col_patSex, patSex);
        initialValues.put(Col_clinicalHistory, clinicalHistory);
        initialValues.put(Col_suspectedDrug, suspectedDrug);
        initialValues.put(Col_drugIngredients, drugIngredients);
        initialValues.put(Col_numberOfDoses, numberOfDoses);
        initialValues.put(Col_adverseEffect, adverseEffect);
        initialValues.put(Col_contactName, contactName);
        initialValues.put(Col_submitteddate, submitteddate);
        initialValues.put(Col_display, display);
        initialValues.put(Col_submittedby, submittedby);
        initialValues.put(Col_forward, forward);
        initialValues.put(Col_brand1, brand1);
        initialValues.put(Col_brand2, brand2);
        initialValues.put(Col_brand3, brand3);
        initialValues.put(Col_brand4, brand4);
        initialValues.put(Col_brand5, brand5);
        initialValues.put(Col_drug1, drug1);
        initialValues.put(Col_drug2, drug2);
        initialValues.put(Col_drug3, drug3);
        initialValues.put(Col_drug4, drug4);
        initialValues.put(Col_drug5, drug5);

        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }

    public boolean updateDrug(String id, String adrisid, String patName, String patAge, String patSex,
                              String clinicalHistory, String suspectedDrug, String drugIngredients,
                              String drugDosage, String numberOfDoses, String adverseEffect,
                              String contactName, String submitteddate, String display,
                              String submittedby, String forward, String brand1, String brand2,
                              String brand3, String brand4, String brand5, String drug1, String drug2,
                              String drug3, String drug4, String drug5) {
        // Overwrites the same 24 columns of the row whose _id equals id, with id placed unquoted
        // into the WHERE text; returns false when no row has that key.
        ContentValues Values = new ContentValues();
        Values.put(Col_adrisid, adrisid);
        Values.put(Col_patName, patName);
        Values.put(Col_patAge, patAge);
        Values.put(Col_patSex, patSex);
        Values.put(Col_clinicalHistory, clinicalHistory);
        Values.put(Col_suspectedDrug, suspectedDrug);
        Values.put(Col_drugIngredients, drugIngredients);
        Values.put(Col_numberOfDoses, numberOfDoses);
        Values.put(Col_adverseEffect, adverseEffect);
        Values.put(Col_contactName, contactName);
        Values.put(Col_submitteddate, submitteddate);
        Values.put(Col_display, display);
        Values.put(Col_submittedby, submittedby);
        Values.put(Col_forward, forward);
        Values.put(Col_brand1, brand1);
        Values.put(Col_brand2, brand2);
        Values.put(Col_brand3, brand3);
        Values.put(Col_brand4, brand4);
        Values.put(Col_brand5, brand5);
        Values.put(Col_drug1, drug1);
        Values.put(Col_drug2, drug2);
        Values.put(Col_drug3, drug3);
        Values.put(Col_drug4, drug4);
        Values.put(Col_drug5, drug5);

        return mDb.update(DATABASE_TABLE, Values, PKId + "=" + id, null) > 0;
    }

    private static class DataBaseHelper extends SQLiteOpenHelper
    {
        DataBaseHelper(Context context)
        {
            // A null cursor factory selects the default cursors.
            super(context, DATABASE_NAME, null, DATABESE_VERSION);
        }

        /**
         * Creates no tables; the helper only opens a file whose schema is already present.
         */
        @Override
        public void onCreate(SQLiteDatabase db)
        {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
            // Logs the upgrade and calls the empty onCreate, so an upgrade leaves the stored
            // tables unchanged.
            onCreate(db);
        }
    }
    public ADRISDBAdapter(Context ctx)
    {
        this.mCtx = ctx;
    }
    public ADRISDBAdapter Open() throws SQLException
    {
        // Each open builds a new helper; getWritableDatabase creates or opens the file and throws
        // if it cannot be opened for writing.
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getWritableDatabase();
        return this;
    }
    public ADRISDBAdapter ReadOpen() throws SQLException
    {
        mDbhelper = new DataBaseHelper(mCtx);
        // getReadableDatabase returns a writable handle when it can, and falls back to read-only
        // only if writing fails.
        mDb = mDbhelper.getReadableDatabase();
        return this;
    }
    public void close()
    {
        // Requires a prior Open or ReadOpen, since mDbhelper is set only there; closing the helper
        // closes the handle held in mDb.
        mDbhelper.close();
    }
}
