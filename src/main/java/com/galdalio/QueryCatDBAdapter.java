/*
 * Reads and writes three tables in the query_category_oct18.db SQLite file: categories,
 * faq_category and parent_categories, each with an _id key plus catid and catname columns. Open or
 * ReadOpen must run first, since they create the helper and set mDb, and close must follow to
 * release them. The helper creates no tables, so the file must already hold its schema;
 * QueryCatDBManager, which uses the same file name, copies it from assets. Fetch methods sort by
 * catname and hand the cursor to the caller, who must close it; only the catid and exact-name
 * lookups move it to the first row.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class QueryCatDBAdapter
{
    private static final String TAG = "QueryCatDBAdapter";
    /**
     * Version the helper expects; if the file records a lower one, onUpgrade runs, and it changes
     * nothing.
     */
    private static final int DATABESE_VERSION = 1;

    private DataBaseHelper mDbhelper;
    /**
     * Null until Open or ReadOpen; every query and write method dereferences it.
     */
    public SQLiteDatabase mDb;
    private final Context mCtx;

    /**
     * Same file name that QueryCatDBManager uses, so both classes work on one database file.
     */
    private static final String DATABASE_NAME = "query_category_oct18.db";

    private static final String DATABASE_TABLE1 ="categories";
    public static final String PKId1 = "_id";
    public static final String Col_catid1 = "catid";
    public static final String Col_catname1 = "catname";

    public Cursor fetchAllCategories()
    {
        // All rows, ordered by catname; the cursor starts before the first row.
        Cursor mCursor = mDb.query(DATABASE_TABLE1, new String[] { PKId1,Col_catid1,Col_catname1 }, null,null, null, null, Col_catname1, null);

        return mCursor;

    }

    /**
     * catid is spliced into the WHERE clause as a quoted literal, so 7 becomes catid='7'; the
     * cursor is moved to the first row, and an empty result reports getCount() 0.
     */
    public Cursor fetchAllCategoriesbyCatid(int catid)
    {
        Cursor mCursor = mDb.query(DATABASE_TABLE1, new String[] { PKId1,Col_catid1,Col_catname1 }
                ,Col_catid1+"='"+catid+"'",null, null, null, Col_catname1, null);

        if (mCursor != null)
        {
            mCursor.moveToFirst();
        }

        return mCursor;
    }

    /**
     * Limit "1" returns at most the first row by catname, so getCount() is 0 or 1 and shows
     * whether the table has any rows.
     */
    public Cursor CHKDBfetchAllCategories()
    {
        Cursor mCursor = mDb.query(DATABASE_TABLE1, new String[] { PKId1,Col_catid1,Col_catname1 }, null,null, null, null, Col_catname1, "1");

        return mCursor;

    }
    /**
     * Prefix match: the input gets "%" appended and is bound to LIKE, so "Ca" finds every catname
     * starting with "Ca", ignoring case for ASCII letters; a % or _ inside the input also acts as
     * a wildcard.
     */
    public Cursor fetchAllCategoriesByName(String inputText)
    {
        Cursor mCursor = mDb.query(DATABASE_TABLE1, new String[] { PKId1,Col_catid1,Col_catname1 }
                ,Col_catname1+" like ?", new String[] { inputText + "%" }, null, null, Col_catname1, null);

        return mCursor;
    }

    /**
     * Distinct rows whose catname equals the input exactly, bound as a parameter, with the cursor
     * on the first row.
     */
    public Cursor fetchCategoryByName(String inputText)throws SQLException
    {
        Cursor mCursor = mDb.query(true,DATABASE_TABLE1,new String[] { PKId1,Col_catid1,Col_catname1 },
                Col_catname1+" =?",
                new String[] { String.valueOf(inputText) }, null,null,Col_catname1,null);

        if (mCursor != null)
        {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /**
     * Deletes by _id; true when at least one row went away, false when the id matched nothing.
     */
    public boolean deleteCategoryByID(String rowID)
    {
        return mDb.delete(DATABASE_TABLE1, PKId1 + "=?", new String[] { String.valueOf(rowID) }) > 0;
    }

    public boolean deleteAllCategories()
    {
        // Empties the table; an already empty table gives false.
        return mDb.delete(DATABASE_TABLE1, null, null) > 0;
    }

    /**
     * Returns the new row's _id, or -1 when the insert fails.
     */
    public long insertCategory(String CategoryId,String CategoryName)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Col_catid1, CategoryId);
        initialValues.put(Col_catname1, CategoryName);
        return mDb.insert(DATABASE_TABLE1, null, initialValues);
    }

    /**
     * Overwrites both catid and catname of the row with that _id; false when no row has it.
     */
    public boolean updateCategory(String rowId, String CategoryId,String CategoryName)
    {
        ContentValues args = new ContentValues();
        args.put(Col_catid1, CategoryId);
        args.put(Col_catname1, CategoryName);
        return mDb.update(DATABASE_TABLE1, args, PKId1 + "=?", new String[] { String.valueOf(rowId) }) > 0;
    }

    /**
     * Second table with the same three columns; the methods below mirror the categories ones.
     */
    private static final String DATABASE_TABLE2 ="faq_category";
    public static final String PKId2 = "_id";
    public static final String Col_catid2 = "catid";
    public static final String Col_catname2 = "catname";

    public Cursor fetchAllFAQCategories()
    {
        Cursor mCursor = mDb.query(DATABASE_TABLE2, new String[] { PKId2,Col_catid2,Col_catname2 }, null,null, null, null, Col_catname2, null);

        return mCursor;

    }

    /**
     * At most one row, as in CHKDBfetchAllCategories.
     */
    public Cursor CHKDBfetchAllFAQCategories()
    {
        Cursor mCursor = mDb.query(DATABASE_TABLE2, new String[] { PKId2,Col_catid2,Col_catname2 }, null,null, null, null, Col_catname2, "1");

        return mCursor;

    }


    /**
     * Exact, distinct name match with the cursor on the first row.
     */
    public Cursor fetchFAQCategoryByName(String inputText)throws SQLException
    {
        Cursor mCursor = mDb.query(true,DATABASE_TABLE2,new String[] { PKId2,Col_catid2,Col_catname2 },
                Col_catname2+" =?",
                new String[] { String.valueOf(inputText) }, null,null,Col_catname2,null);

        if (mCursor != null)
        {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public boolean deleteFAQCategoryByID(String rowID)
    {
        return mDb.delete(DATABASE_TABLE2, PKId2 + "=?", new String[] { String.valueOf(rowID) }) > 0;
    }

    public boolean deleteAllFAQCategories()
    {
        return mDb.delete(DATABASE_TABLE2, null, null) > 0;
    }

    /**
     * Returns the new _id, or -1 on failure.
     */
    public long insertFAQCategory(String CategoryId,String CategoryName)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Col_catid2, CategoryId);
        initialValues.put(Col_catname2, CategoryName);
        return mDb.insert(DATABASE_TABLE2, null, initialValues);
    }

    public boolean updateFAQCategory(String rowId, String CategoryId,String CategoryName)
    {
        ContentValues args = new ContentValues();
        args.put(Col_catid2, CategoryId);
        args.put(Col_catname2, CategoryName);
        return mDb.update(DATABASE_TABLE2, args, PKId2 + "=?", new String[] { String.valueOf(rowId) }) > 0;
    }

    /**
     * Third table with the same three columns.
     */
    private static final String DATABASE_TABLE3 ="parent_categories";
    public static final String PKId3 = "_id";
    public static final String Col_catid3 = "catid";
    public static final String Col_catname3 = "catname";

    public Cursor fetchAllParentCategories()
    {
        // The selection is only the column name catid, so SQLite keeps just the rows whose catid
        // is true as a condition; rows with NULL or a value that evaluates to 0 are left out.
        Cursor mCursor = mDb.query(DATABASE_TABLE3, new String[] { PKId3,Col_catid3,Col_catname3 }, Col_catid3,null, null, null, Col_catname3, null);

        return mCursor;

    }

    /**
     * Same quoted-literal catid filter as fetchAllCategoriesbyCatid, with the cursor on the first
     * row.
     */
    public Cursor fetchAllParentCategoriesbyCatid(int catid)
    {
        Cursor mCursor = mDb.query(DATABASE_TABLE3, new String[] { PKId3,Col_catid3,Col_catname3 }
                ,Col_catid3+"='"+catid+"'",null, null, null, Col_catname3, null);

        if (mCursor != null)
        {
            mCursor.moveToFirst();
        }

        return mCursor;
    }


    /**
     * At most one row, as in CHKDBfetchAllCategories.
     */
    public Cursor CHKDBfetchAllParentCategories()
    {
        Cursor mCursor = mDb.query(DATABASE_TABLE3, new String[] { PKId3,Col_catid3,Col_catname3 }, null,null, null, null, Col_catname3, "1");

        return mCursor;

    }


    public Cursor fetchParentCategoryByName(String inputText)throws SQLException
    {
        Cursor mCursor = mDb.query(true,DATABASE_TABLE3,new String[] { PKId3,Col_catid3,Col_catname3 },
                Col_catname3+" =?",
                new String[] { String.valueOf(inputText) }, null,null,Col_catname3,null);

        if (mCursor != null)
        {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public boolean deleteParentCategoryByID(String rowID)
    {
        return mDb.delete(DATABASE_TABLE3, PKId3 + "=?", new String[] { String.valueOf(rowID) }) > 0;
    }

    public boolean deleteAllParentCategories()
    {
        return mDb.delete(DATABASE_TABLE3, null, null) > 0;
    }

    public long insertParentCategory(String CategoryId,String CategoryName)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Col_catid3, CategoryId);
        initialValues.put(Col_catname3, CategoryName);
        return mDb.insert(DATABASE_TABLE3, null, initialValues);
    }

    public boolean updateParentCategory(String rowId, String CategoryId,String CategoryName)
    {
        ContentValues args = new ContentValues();
        args.put(Col_catid3, CategoryId);
        args.put(Col_catname3, CategoryName);
        return mDb.update(DATABASE_TABLE3, args, PKId3 + "=?", new String[] { String.valueOf(rowId) }) > 0;
    }
    /**
     * Only stores the context; no database is opened until Open or ReadOpen.
     */
    public QueryCatDBAdapter(Context ctx)
    {
        this.mCtx = ctx;
    }

    /**
     * Each call builds a new helper and replaces both fields, dropping the reference to any
     * earlier helper without closing it.
     */
    public QueryCatDBAdapter Open() throws SQLException
    {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getWritableDatabase();
        return this;

    }

    /**
     * Same as Open, but goes through getReadableDatabase.
     */
    public QueryCatDBAdapter ReadOpen() throws SQLException
    {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getReadableDatabase();
        return this;

    }
    /**
     * Closes the helper and its database; it must follow Open or ReadOpen, since mDbhelper is null
     * before them.
     */
    public void close()
    {
        mDbhelper.close();
    }

    private static class DataBaseHelper extends SQLiteOpenHelper
    {

        DataBaseHelper(Context context)
        {
            // Binds the helper to the shared file name and version 1.
            super(context, DATABASE_NAME, null, DATABESE_VERSION);

        }

        /**
         * Creates nothing, so on a new, empty file the tables are absent and the queries above
         * throw.
         */
        @Override
        public void onCreate(SQLiteDatabase db)
        {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion)
        {
            // Only logs and calls the empty onCreate, so tables and rows stay as they were despite
            // the message.
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            onCreate(db);
        }

    }
}
