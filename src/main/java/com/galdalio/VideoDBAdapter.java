/*
 * Wraps the bundled SQLite file with two tables, video categories and videos, behind query,
 * insert, update and delete methods. Open or ReadOpen must run first, because each builds a new
 * helper and sets the database handle every other method uses, and close releases it. Most fetch
 * methods filter on active_flag=1. Several place the cursor on its first row before returning it,
 * while fetchAllCategories, fetchAllVideos, fetchAllSearchVideos and the CHKDB variants return it
 * unpositioned. Ids are concatenated into the SQL text, so they must be numeric literals.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class VideoDBAdapter {
    /**
     * Column names of podcast_cat_video; the _id column is what CursorAdapter-based lists require.
     */
    public static final String PKId1 = "_id";
    public static final String Col_cat_id1 = "cat_id";
    public static final String Col_cat_name1 = "cat_name";
    public static final String Col_active_flag1 = "active_flag";

    /**
     * Column names of podcast_video; both tables share the _id key name.
     */
    public static final String PKId2 = "_id";
    public static final String Col_vid2 = "vid";
    public static final String Col_cat_id2 = "cat_id";
    public static final String Col_title2 = "title";
    public static final String Col_video_desc2 = "video_desc";
    public static final String Col_author2 = "author";
    public static final String Col_video_image2 = "video_image";
    public static final String Col_ins_date2 = "ins_date";
    public static final String Col_active_flag2 = "active_flag";
    public static final String Col_othercat2 = "othercat";
    public static final String Col_page_id2 = "page_id";
    public static final String Col_online_file2 = "online_File";
    public static final String Col_video_date2 = "video_date";

    private static final String TAG = "VideoDBAdapter";
    private static final String DATABASE_TABLE1 = "podcast_cat_video";
    private static final String DATABASE_TABLE2 = "podcast_video";
    private static final int DATABESE_VERSION = 1;
    private DataBaseHelper mDbhelper;
    /**
     * This is the same file name VideoDBManager uses, so this helper opens the file that class
     * checks for.
     */
    private static final String DATABASE_NAME = "video_2015.db";

    private SQLiteDatabase mDb;
    private final Context mCtx;

    /**
     * Opens the existing file only. Tables come from the bundled database, so onCreate adds none,
     * and onUpgrade, after logging, just calls that empty onCreate.
     */
    private static class DataBaseHelper extends SQLiteOpenHelper {
        DataBaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABESE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {}

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w( TAG,"Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
            onCreate(db);
        }
    }
    public VideoDBAdapter(Context ctx) { mCtx = ctx; }
    /**
     * Replaces any previous helper without closing it, and returns this so calls can be chained.
     */
    public VideoDBAdapter Open() throws SQLException {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getWritableDatabase();
        return this;
    }

    /**
     * Same as Open but asks for a readable database, which SQLiteOpenHelper opens read-only only
     * if it cannot open it for writing.
     */
    public VideoDBAdapter ReadOpen() throws SQLException {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb = mDbhelper.getReadableDatabase();
        return this;
    }

    /**
     * Closes the helper's database; calling it before Open or ReadOpen fails because the helper is
     * still null.
     */
    public void close() {
        mDbhelper.close();
    }

    public Cursor fetchAllCategories() {
        return mDb.query(DATABASE_TABLE1, new String[]{PKId1, Col_cat_id1, Col_cat_name1, Col_active_flag1}, "active_flag=1", null, null, null, Col_cat_name1, null);
    }

    /**
     * Same query capped at one row, which is enough to test whether any active category exists.
     */
    public Cursor CHKDBfetchAllCategories() {
        return mDb.query(DATABASE_TABLE1, new String[]{PKId1, Col_cat_id1, Col_cat_name1, Col_active_flag1}, "active_flag=1", null, null, null, Col_cat_name1, "1");
    }

    public Cursor fetchCategoryByID(String cat_id) throws SQLException {
        // Example: cat_id "7" gives the selection cat_id=7; the distinct flag drops identical
        // rows.
        Cursor mCursor = mDb.query(true, DATABASE_TABLE1, new String[]{PKId1, Col_cat_id1, Col_cat_name1, Col_active_flag1}, "cat_id=" + cat_id, null, null, null, Col_cat_name1, null);
        // The false result of moveToFirst on an empty result is ignored here, so callers must
        // check getCount before reading.
        if (mCursor != null) { mCursor.moveToFirst(); }
        return mCursor;
    }

    public Cursor fetchVideoCategories() throws SQLException {
        // For each active category that has at least one active video, the subquery takes the
        // video_image of that category's highest vid; for example, videos 10 and 14 in category 3
        // give the image of 14. Rows are ordered by cat_id with columns _id, cat_id, cat_name,
        // video_image, the order VideoCatCursorAdapter reads by index.
        Cursor mCursor = mDb.rawQuery("SELECT _id, cat_id, cat_name, (select video_image from podcast_video where podcast_video.cat_id=podcast_cat_video.cat_id order by vid desc LIMIT 1) as video_image from podcast_cat_video where active_flag='1' and cat_id in(select cat_id from podcast_video where active_flag='1') order by cat_id", new String[]{});
        if (mCursor != null) { mCursor.moveToFirst(); }
        return mCursor;
    }

    /**
     * The value is matched against _id; returns true when at least one row was removed.
     */
    public boolean deleteCategoryByID(String cat_id) {
        return mDb.delete(DATABASE_TABLE1, PKId1 + "=" + cat_id, null) > 0;
    }

    /**
     * A null where clause deletes every row; returns true if the table was not already empty.
     */
    public boolean deleteAllCategories() {
        return mDb.delete(DATABASE_TABLE1, null, null) > 0;
    }

    /**
     * _id is not supplied, so SQLite assigns it; the result is the new row id, or -1 if the insert
     * failed.
     */
    public long insertCategory(String cat_id,String cat_name,String active_flag) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Col_cat_id1, cat_id);
        initialValues.put(Col_cat_name1, cat_name);
        initialValues.put(Col_active_flag1, active_flag);
        return mDb.insert(DATABASE_TABLE1, null, initialValues);
    }

    /**
     * Rewrites all three columns of the row whose _id equals id; returns true when a row matched.
     */
    public boolean updateCategory(String id,String cat_id,String cat_name,String active_flag) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Col_cat_id1, cat_id);
        initialValues.put(Col_cat_name1, cat_name);
        initialValues.put(Col_active_flag1, active_flag);
        return mDb.update(DATABASE_TABLE1, initialValues, PKId1 + "=" + id, null) > 0;
    }

    public Cursor fetchAllVideos() {
        // Returns all thirteen video columns of active videos, ordered by title.
        return mDb.query(DATABASE_TABLE2, new String[]{PKId2,Col_vid2, Col_cat_id2, Col_title2,Col_video_desc2,Col_author2,Col_video_image2,Col_ins_date2,Col_active_flag2,Col_othercat2,Col_page_id2,Col_online_file2,Col_video_date2}, "active_flag=1", null, null, null, Col_title2, null);
    }

    public Cursor CHKDBfetchAllVideos() {
        return mDb.query(DATABASE_TABLE2, new String[]{PKId2,Col_vid2, Col_cat_id2, Col_title2,Col_video_desc2,Col_author2,Col_video_image2,Col_ins_date2,Col_active_flag2,Col_othercat2,Col_page_id2,Col_online_file2,Col_video_date2}, "active_flag=1", null, null, null, Col_title2, "1");
    }

    /**
     * Returns only _id, vid and title for active videos, sorted by title.
     */
    public Cursor fetchAllSearchVideos() {
        return mDb.query(DATABASE_TABLE2, new String[]{PKId2,Col_vid2, Col_title2}, "active_flag=1", null, null, null, Col_title2, null);
    }


    public Cursor fetchVideoByID(String vid) throws SQLException {
        // Matches vid, not _id, and an inactive video yields no row.
        Cursor mCursor = mDb.query(true, DATABASE_TABLE2, new String[]{PKId2,Col_vid2, Col_cat_id2, Col_title2,Col_video_desc2,Col_author2,Col_video_image2,Col_ins_date2,Col_active_flag2,Col_othercat2,Col_page_id2,Col_online_file2,Col_video_date2}, "vid=" + vid + " and active_flag=1", null, null, null, Col_title2, null);
        if (mCursor != null) { mCursor.moveToFirst(); }
        return mCursor;
    }

    public Cursor fetchCatByVideoID(String vid) throws SQLException {
        // The inner select finds the video's cat_id, and SQLite compares against the first row it
        // returns; active flags are not checked here.
        Cursor mCursor = mDb.rawQuery("SELECT _id, cat_id, cat_name from podcast_cat_video where podcast_cat_video.cat_id=(select podcast_video.cat_id from podcast_video where vid=" + vid + ")", new String[]{});
        if (mCursor != null) { mCursor.moveToFirst(); }
        return mCursor;
    }

    public Cursor fetchRecentVideos() throws SQLException {
        // Returns the ten active videos with the highest vid values, highest first.
        Cursor mCursor = mDb.query(true, DATABASE_TABLE2, new String[]{PKId2,Col_vid2, Col_cat_id2, Col_title2,Col_video_desc2,Col_author2,Col_video_image2,Col_ins_date2,Col_active_flag2,Col_othercat2,Col_page_id2,Col_online_file2,Col_video_date2}, "active_flag=1", null, null, null, Col_vid2 + " desc","10");
        if (mCursor != null) { mCursor.moveToFirst();}
        return mCursor;
    }

    public Cursor fetchVideoByCatID(String cat_id) throws SQLException {
        // Returns the active videos of one category, sorted by title; cat_id is concatenated like
        // the other id arguments.
        Cursor mCursor = mDb.query(true, DATABASE_TABLE2, new String[]{PKId2,Col_vid2, Col_cat_id2, Col_title2,Col_video_desc2,Col_author2,Col_video_image2,Col_ins_date2,Col_active_flag2,Col_othercat2,Col_page_id2,Col_online_file2,Col_video_date2}, "cat_id=" + cat_id + " and active_flag=1", null, null, null, Col_title2, null);
        if (mCursor != null) { mCursor.moveToFirst(); }
        return mCursor;
    }

    /**
     * The value is matched against _id, not vid.
     */
    public boolean deleteVideoByID(String vid) {
        return mDb.delete(DATABASE_TABLE2, PKId2 + "=" + vid, null) > 0;
    }

    public boolean deleteAllVideos() {
        return mDb.delete(DATABASE_TABLE2, null, null) > 0;
    }

    /**
     * Stores all twelve values as strings, and SQLite column affinity decides how they are kept.
     * Returns the new row id or -1.
     */
    public long insertVideo(String vid,String cat_id,String title,String video_desc,String author,String video_image,String ins_date,String active_flag,String othercat,String page_id,String online_file,String video_date) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Col_vid2, vid);
        initialValues.put(Col_cat_id2, cat_id);
        initialValues.put(Col_title2, title);
        initialValues.put(Col_video_desc2, video_desc);
        initialValues.put(Col_author2, author);
        initialValues.put(Col_video_image2, video_image);
        initialValues.put(Col_ins_date2, ins_date);
        initialValues.put(Col_active_flag2, active_flag);
        initialValues.put(Col_othercat2, othercat);
        initialValues.put(Col_page_id2, page_id);
        initialValues.put(Col_online_file2, online_file);
        initialValues.put(Col_video_date2, video_date);
        return mDb.insert(DATABASE_TABLE2, null, initialValues);
    }

    public boolean updateVideo(String id,String vid,String cat_id,String title,String video_desc,String author,String video_image,String ins_date,String active_flag,String othercat,String page_id,String online_file,String video_date) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Col_vid2, vid);
        initialValues.put(Col_cat_id2, cat_id);
        initialValues.put(Col_title2, title);
        initialValues.put(Col_video_desc2, video_desc);
        initialValues.put(Col_author2, author);
        initialValues.put(Col_video_image2, video_image);
        initialValues.put(Col_ins_date2, ins_date);
        initialValues.put(Col_active_flag2, active_flag);
        initialValues.put(Col_othercat2, othercat);
        initialValues.put(Col_page_id2, page_id);
        initialValues.put(Col_online_file2, online_file);
        initialValues.put(Col_video_date2, video_date);
        // Updates by _id; returns true when a row matched.
        return mDb.update(DATABASE_TABLE2, initialValues, PKId2 + "=" + id, null) > 0;
    }
}
