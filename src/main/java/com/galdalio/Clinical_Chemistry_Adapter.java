/*
 * Reads reference rows from the bundled clinical chemistry SQLite file, which holds a molecule
 * table and a values table joined on mid. A caller constructs the adapter with a Context and calls
 * Open or ReadOpen to create the helper and get a database. It then runs the fetch methods on that
 * connection and finishes with Close. The string constants name the columns that both join queries
 * select.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Clinical_Chemistry_Adapter {
    /**
     * F_KEY_ID and MOLECULE_ID both hold "mid". The join queries select a.mid and b.mid, so the
     * cursor holds two columns with that name.
     */
    public static final String F_KEY_ID = "mid";
    public static final String MOLECULE_ID = "mid";
    public static final String VALUE_ID = "vid";

    public static final String TAG = "DataBase_Adapter";
    public static final String MOLECULE_NAME = "mname";

    public static final String AGE = "age";
    public static final String C_UNIT = "cunit";
    public static final String SI_UNIT = "sunit";

    public static final String PH = "ph";
    public static final String PAO_2 = "pa02";
    public static final String PACO_2 = "paco2";
    public static final String HCO_3 = "hco3";

    public static final String DESIRABLE = "desirable";
    public static final String BORDER_LINE = "borderline";
    public static final String HIGH = "high";

    public static final String TP = "tp";
    public static final String ALBUMIN = "albumin";
    public static final String ALPHA_1 = "a_1";
    public static final String ALPHA_2 = "a_2";
    public static final String BEETA = "beta";
    public static final String GAMMA = "gamma";

    public static final String FEMALE = "female";
    public static final String MALE = "male";

    /**
     * Only fetchallmolecules uses these table names; the two join queries spell out chemmole and
     * chemmoleval directly.
     */
    private static final String TABLE_MOLECULE = "chemmole";
    private static final String TABLE_VALUE = "chemmoleval";

    /**
     * Clinical_Chemistry_Manager uses the same file name and copies the prepared database into
     * place; the helper here creates no tables of its own.
     */
    private static final String DATABASE_NAME = "clinical_chemistry21.db";
    private static final int DATABASE_VERSION = 1;

    private final Context mCtx;
    private SQLiteDatabase mDB;
    private DataBaseHelper mDBhelper;

    public Clinical_Chemistry_Adapter(Context ctx) {
        mCtx = ctx;
    }

    /**
     * Each call builds a new helper and replaces mDB. Open or ReadOpen has to run before any fetch
     * method or Close, because both fields start null.
     */
    public Clinical_Chemistry_Adapter Open() throws SQLException {
        mDBhelper = new DataBaseHelper(mCtx);
        mDB = mDBhelper.getWritableDatabase();
        return this;
    }

    public Clinical_Chemistry_Adapter ReadOpen() throws SQLException {
        mDBhelper = new DataBaseHelper(mCtx);
        mDB = mDBhelper.getReadableDatabase();
        return this;
    }

    /**
     * Closes through the helper, which also closes the database it handed out.
     */
    public void Close() {
        mDBhelper.close();
    }

    public Cursor fetchallmolecules() {
        return mDB.query(TABLE_MOLECULE, new String[]{F_KEY_ID, MOLECULE_NAME}, null, null, null, null, null);
    }

    /**
     * Returns every value row for the molecule whose name equals name exactly; name is bound as a
     * parameter. The cursor is moved to its first row. On an empty result moveToFirst returns
     * false and that result is not checked, so callers should test getCount.
     */
    public Cursor fetchallages(String name) {
        Cursor mCursor = mDB.rawQuery("SELECT a." + MOLECULE_ID + ", a." + MOLECULE_NAME + ", b." + VALUE_ID + " , b." + MOLECULE_ID + ", b." + AGE + ",b." + C_UNIT + ",b." + SI_UNIT + ",b." + PH + ",b." + PAO_2 + ",b." + PACO_2 + ",b." + HCO_3 + ",b." + DESIRABLE + ",b." + BORDER_LINE + ",b." + HIGH + ",b." + TP + ",b." + ALBUMIN + ",b." + ALPHA_1 + ",b." + ALPHA_2 + ",b." + BEETA + ",b." + GAMMA + ",b." + MALE + ",b." + FEMALE + " FROM chemmole a,chemmoleval b WHERE a.mid = b.mid AND a.mname = ?", new String[]{name});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /**
     * Works like fetchallages but also filters on the age text; both values are bound as
     * parameters.
     */
    public Cursor fetchallvalues(String mname, String age) {
        Cursor mCursor = mDB.rawQuery("SELECT a." + MOLECULE_ID + ", a." + MOLECULE_NAME + ", b." + VALUE_ID + " , b." + MOLECULE_ID + ", b." + AGE + ",b." + C_UNIT + ",b." + SI_UNIT + ",b." + PH + ",b." + PAO_2 + ",b." + PACO_2 + ",b." + HCO_3 + ",b." + DESIRABLE + ",b." + BORDER_LINE + ",b." + HIGH + ",b." + TP + ",b." + ALBUMIN + ",b." + ALPHA_1 + ",b." + ALPHA_2 + ",b." + BEETA + ",b." + GAMMA + ",b." + MALE + ",b." + FEMALE + " FROM chemmole a,chemmoleval b WHERE a.mid = b.mid AND a.mname = ?" + " AND b.age = ?", new String[]{mname, age});
        // The logged text puts the values inline for reading only; the query that runs above binds
        // them as parameters.
        Log.d("test", "SELECT a." + MOLECULE_ID + ", a." + MOLECULE_NAME + ", b." + VALUE_ID + " , b." + MOLECULE_ID + ", b." + AGE + ",b." + C_UNIT + ",b." + SI_UNIT + ",b." + PH + ",b." + PAO_2 + ",b." + PACO_2 + ",b." + HCO_3 + ",b." + DESIRABLE + ",b." + BORDER_LINE + ",b." + HIGH + ",b." + TP + ",b." + ALBUMIN + ",b." + ALPHA_1 + ",b." + ALPHA_2 + ",b." + BEETA + ",b." + GAMMA + ",b." + MALE + ",b." + FEMALE + " FROM chemmole a,chemmoleval b WHERE a.mid = b.mid AND a.mname ='" + mname + "'" + " AND b.age = '" + age + "'");
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public static class DataBaseHelper extends SQLiteOpenHelper {

        public DataBaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Left empty, so nothing creates the tables if the file lacks them.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        /**
         * Calls the empty onCreate, so despite the log message no data is dropped or rebuilt.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading DataBase Version from " + oldVersion + " to " + newVersion + " ," +
                    "which will destroy all old datas");
            onCreate(db);
        }
    }
}
