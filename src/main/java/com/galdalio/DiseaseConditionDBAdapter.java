/*
 * Wraps the SQLite file discond_2015.db, the same name DiseaseConditionDBManager copies into
 * place, with queries, inserts, updates and deletes on two tables linked by sub_catid: category
 * rows in Discond_SubCategory and article rows in Diseases_Condition_Article. Callers construct it
 * with a Context, call Open for writing or ReadOpen for reading, which sets mDb, then run the
 * table methods and finally close. The helper's onCreate builds no tables, so every method relies
 * on tables already present in the file. Rows with sub_catid 10 are kept apart: the general
 * queries exclude them and the vaccination queries return only them.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DiseaseConditionDBAdapter {


	private static final String TAG = "DisCondDBAdapter";
	private static final String DATABASE_NAME = "discond_2015.db";

	private static final int DATABESE_VERSION = 1;
	private static final String DATABASE_TABLE1 = "Discond_SubCategory";

	public static final String PKId1 = "_id";
	public static final String Col_sub_catid1 = "sub_catid";
	public static final String Col_subcat_title1 = "subcat_title";
	public static final String Col_status1 = "status";

	private static final String DATABASE_TABLE2 = "Diseases_Condition_Article";
	public static final String PKId2 = "_id";
	public static final String Col_sub_catid2 = "sub_catid";
	public static final String Col_artid2 = "artid";
	public static final String Col_title2 = "article_title";
	
	/**
	 * Null until Open or ReadOpen runs, so every query and write method requires one of them
	 * first.
	 */
	private SQLiteDatabase mDb;
	private final Context mCtx;
	private DataBaseHelper mDbhelper;
	
	private static class DataBaseHelper extends SQLiteOpenHelper{

		DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABESE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVerson, int newVersion) {
			Log.w(TAG, "Upgrading database from version "+oldVerson
					+" to "+ newVersion +", which will destroy all old data");
			// Since onCreate is empty, an upgrade only logs the warning and leaves the existing
			// tables as they are.
			onCreate(db);
		}

	}

	/********** METHOD FOR CATEGORY START HERE*************/

	public Cursor fetchAllCategories(){
		// Returns active categories (status 1), excluding sub_catid 10, that have at least one
		// article via the IN subquery on the article table, ordered by title.
		return mDb.query(DATABASE_TABLE1, new String[] {PKId1,
				Col_sub_catid1, Col_subcat_title1, Col_status1}, 
				Col_status1+"=1 and "+Col_sub_catid1+"!=10 and "+DATABASE_TABLE1+"."+Col_sub_catid1
				+" in(select "+DATABASE_TABLE2+"."+Col_sub_catid1+" from "+DATABASE_TABLE2+") ", null, null, null,
				Col_subcat_title1, null);
	}
	
	/**
	 * Same filter as fetchAllCategories but limited to one row, which is enough to test whether
	 * any qualifying category exists.
	 */
	public Cursor CHKDBfetchAllCategories(){
		return mDb.query(DATABASE_TABLE1, new String[] {PKId1,
				Col_sub_catid1, Col_subcat_title1, Col_status1}, 
				Col_status1+"=1 and "+Col_sub_catid1+"!=10 and "+DATABASE_TABLE1+"."+Col_sub_catid1
				+" in(select "+DATABASE_TABLE2+"."+Col_sub_catid1+" from "+DATABASE_TABLE2+") ", null, null, null,
				Col_subcat_title1, "1");
	}
	
	public Cursor CHKDBfetchAllArticles() {
		return mDb.query(
				DATABASE_TABLE2,
				new String[] { PKId2, Col_artid2, Col_sub_catid2,
						Col_title2 }, Col_sub_catid2 +"!=10", null, null, null, Col_title2,
				"1");
	}

	/**
	 * Distinct query with the id concatenated into the clause. The cursor is moved to its first
	 * row so callers can read it directly; on no match, moveToFirst returns false and leaves no
	 * current row.
	 */
	public Cursor fetchCategoryByID(String catid) throws SQLException {
		Cursor mCursor =
				mDb.query(true, DATABASE_TABLE1, new String[] {PKId1,
						Col_sub_catid1, Col_subcat_title1, Col_status1}, 
						(Col_sub_catid1)
						+ "=" + catid, null, null, null,
						Col_subcat_title1, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean deleteCategoryByID(String id) {
		return mDb.delete(DATABASE_TABLE1, PKId1
				+ "=" + id, null) > 0;
	}
	
	public boolean deleteAllCategories() {
		return mDb.delete(DATABASE_TABLE1, null, null) > 0;
	}

	public long insertCategory(String sub_catid, String sub_cat_title, String status){
		ContentValues initialValues = new ContentValues();
		initialValues.put(Col_sub_catid1, sub_catid);
		initialValues.put(Col_subcat_title1, sub_cat_title);
		initialValues.put(Col_status1, status);
		return mDb.insert(DATABASE_TABLE1, null, initialValues);
	}

	public boolean updateType(String id, String sub_catid, String sub_cat_title, String status){
		ContentValues args = new ContentValues();
		args.put(Col_sub_catid1, sub_catid);
		args.put(Col_subcat_title1, sub_cat_title);
		args.put(Col_status1, status);
		return mDb.update(DATABASE_TABLE1, args, PKId1
				+ "=" + id, null) > 0;
	}

	/********** METHOD FOR CATEGORY ENDS HERE*************/

	/********** METHOD FOR ARTICLE STARTS HERE*************/
	
	public Cursor fetchAllArticles() {
		return mDb.query(
				DATABASE_TABLE2,
				new String[] { PKId2, Col_artid2, Col_sub_catid2,
						Col_title2 }, Col_sub_catid2 +"!=10", null, null, null, Col_title2,
				null);
	}
	
	/**
	 * Like fetchAllArticles but without the sub_catid column, so consumers see only _id, artid and
	 * article_title.
	 */
	public Cursor fetchAllSearchArticles() {
		return mDb.query(
				DATABASE_TABLE2,
				new String[] { PKId2, Col_artid2,
						Col_title2 }, Col_sub_catid2 +"!=10", null, null, null, Col_title2,
				null);
	}
	
	public Cursor fetchVaccinationArticles() {
		return mDb.query(
				DATABASE_TABLE2,
				new String[] { PKId2, Col_artid2, Col_sub_catid2,
						Col_title2 }, Col_sub_catid2 +"=10", null, null, null, Col_title2,
				null);
	}
	
	public Cursor fetchSearchVaccinationArticles() {
		return mDb.query(
				DATABASE_TABLE2,
				new String[] { PKId2, Col_artid2,
						Col_title2 }, Col_sub_catid2 +"=10", null, null, null, Col_title2,
				null);
	}

	/**
	 * The extra != 10 term means asking for category 10 returns an empty cursor: '10' gives
	 * 'sub_catid=10 and sub_catid!=10', which no row meets.
	 */
	public Cursor fetchArticleByCatID(String sub_catid) throws SQLException {
			Cursor mCursor = mDb.query(true,
					DATABASE_TABLE2, new String[] { PKId2, Col_artid2, Col_sub_catid2,
							Col_title2}, Col_sub_catid2
							+ "=" + sub_catid+ " and "+Col_sub_catid2 +"!=10", null, null, null, Col_title2,
					null);
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
			return mCursor;
		}
	
	/**
	 * Matches on artid rather than _id; like the category lookup, the cursor comes back positioned
	 * on its first row.
	 */
	public Cursor fetchArticleByID(String artid) throws SQLException {
		Cursor mCursor =
				mDb.query(true, DATABASE_TABLE2, new String[] {PKId2,
						Col_artid2, Col_sub_catid2, Col_title2}, 
						 Col_artid2
						+ "=" + artid, null, null, null,
						Col_title2, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean deleteArticleByID(String id) {
		return mDb.delete(DATABASE_TABLE2, PKId2
				+ "=" + id, null) > 0;
	}
	
	/**
	 * Removes every row sharing that artid, not just one, and returns true if any were removed.
	 */
	public boolean deleteArticleByArtID(String artid) {
		return mDb.delete(DATABASE_TABLE2, Col_artid2
				+ "=" + artid, null) > 0;
	}
	
	public boolean deleteAllArticles() {
		return mDb.delete(DATABASE_TABLE2, null, null) > 0;
	}

	public long insertArticle(String sub_catid, String articleid, String article_title){
		ContentValues initialValues = new ContentValues();
		initialValues.put(Col_artid2, articleid);
		initialValues.put(Col_sub_catid2, sub_catid);
		initialValues.put(Col_title2, article_title);
		return mDb.insert(DATABASE_TABLE2, null, initialValues);
	}
	
	public boolean updateArticle(String id, String sub_catid, String artid, String article_title){
		ContentValues args = new ContentValues();
		args.put(Col_sub_catid2, sub_catid);
		args.put(Col_artid2, artid);
		args.put(Col_title2, article_title);
		return mDb.update(DATABASE_TABLE2, args, PKId2
				+ "=" + id, null) > 0;
	}
	
	/**
	 * Keyed by artid and leaves artid itself unchanged, whereas updateArticle keys by _id and can
	 * rewrite artid.
	 */
	public boolean updateArticleByArtID(String sub_catid, String artid, String article_title){
		ContentValues args = new ContentValues();
		args.put(Col_sub_catid2, sub_catid);
		args.put(Col_title2, article_title);
		return mDb.update(DATABASE_TABLE2, args, Col_artid2
				+ "=" + artid, null) > 0;
	}
	/********** METHOD FOR ARTICLE ENDS HERE*************/

	public DiseaseConditionDBAdapter(Context context){
		this.mCtx = context;
	}

	/**
	 * Creates a new helper on each call, and getWritableDatabase opens the file, running onUpgrade
	 * if the stored version is older. Returns this so calls can chain, e.g. new
	 * DiseaseConditionDBAdapter(ctx).Open().
	 */
	public DiseaseConditionDBAdapter Open() throws SQLException{
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getWritableDatabase();
		return this;
	}
	
	public DiseaseConditionDBAdapter ReadOpen() throws SQLException{
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();
		return this;
	}

	/**
	 * Closes through the helper, which closes mDb; call this only after Open or ReadOpen, since
	 * mDbhelper is set there.
	 */
	public void close(){
		mDbhelper.close();
	}
}
