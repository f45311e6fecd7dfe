/*
 * Opens the gsd.db SQLite file and returns cursors over its four tables. Callers must call Open or
 * ReadOpen before any fetch method, since those set mDB, and each open builds a new helper. The
 * projection order of each query fixes the column indices GSD reads.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class GSD_DB_Adapter {

    public static final String ID = "id";
    public static final String clinical_syndrome = "clinical_syndrome";
    public static final String neonatal = "neonatal";
    public static final String org_name = "org_name";
    /**
     * Column names. GSD reads feature as the comma-separated syndrome ids of a result row, and org
     * and neonatal as its organ and neonatal ids.
     */
    public static final String org = "org";
    public static final String feature = "feature";
    public static final String result = "result";
    public static final String disease_name = "disease_name";
    public static final String _id = "_id";
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "gsd.db";
    private static final String TABLE_gsd_clinical_syndrome = "gsd_clinical_syndrome";
    private static final String TABLE_gsd_neonatal = "gsd_neonatal";
    private static final String TABLE_gsd_organs = "gsd_organs";
    private static final String TABLE_gsd_result = "gsd_result";
    public static final String TAG = "GSD_DB_Adapter";
    private final Context mCtx;

    private DataBaseHelper mDBhelper;
    private SQLiteDatabase mDB;

    public GSD_DB_Adapter(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Creates no tables because onCreate is empty, so the fetch methods depend on the four tables
     * already being in gsd.db.
     */
    public static class DataBaseHelper extends SQLiteOpenHelper {

        public DataBaseHelper(final Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);


        }

        @Override
        public void onCreate(final SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                              final int newVersion) {

            Log.w(TAG, "Upgrading DataBase Version from " + oldVersion + " to "
                    + newVersion + " ,which will destroy all old datas");
            // Delegates to onCreate, which issues no statements.
            onCreate(db);
        }
    }

    public GSD_DB_Adapter Open() throws SQLException { // open Database
        mDBhelper = new DataBaseHelper(mCtx);
        mDB = mDBhelper.getWritableDatabase();
        return this;
    }

    public GSD_DB_Adapter ReadOpen() throws SQLException { // open Database
        mDBhelper = new DataBaseHelper(mCtx);
        mDB = mDBhelper.getReadableDatabase();
        return this;
    }

    public void Close() {// CLose Database
        mDBhelper.close();
    }

    /**
     * Returns _id, id and syndrome name for every row, ordered by name. The organ and neonatal
     * fetches follow the same three-column pattern.
     */
    public Cursor fetchallsyndromes() {

        return mDB.query(TABLE_gsd_clinical_syndrome, new String[]{_id, ID,
                clinical_syndrome}, null, null, null, null, clinical_syndrome);

    }

    public Cursor fetchallneonatal() {

        return mDB.query(TABLE_gsd_neonatal, new String[]{_id, ID,
                neonatal}, null, null, null, null, neonatal);

    }


    public Cursor fetchallorgans() {

        return mDB.query(TABLE_gsd_organs, new String[]{_id, ID,
                org_name}, null, null, null, null, org_name);

    }

    /**
     * Returns all result rows with no ORDER BY, in the column order _id, id, org, feature,
     * neonatal, result, disease_name, which calculateResult indexes from 0 to 6.
     */
    public Cursor fetchallresult() {

        return mDB.query(TABLE_gsd_result, new String[]{_id, ID, org,feature,neonatal,result,disease_name}, null, null,
                null, null, null);

    }


}
