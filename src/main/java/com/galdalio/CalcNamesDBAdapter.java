/*
 * Wraps one SQLite database holding three tables (calculator categories, calculator names and
 * favorites) and exposes query, insert, update and delete calls on them. Open or ReadOpen must run
 * before any other call, because only they create the helper and set mDb, which every data method
 * uses; close releases it. The helper's onCreate builds no tables, so the file must already exist,
 * as CalcNamesDBManager.createDataBase copies it under the same name. Several queries filter by a
 * comma-separated list of calculator indexes, which listValues splits and placeholders turns into
 * bound ? markers. Fetch methods return Cursors that the caller owns and must close.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Arrays;

public class CalcNamesDBAdapter {

	/**
	 * All three tables share the column name _id; each constant ties a query to its own table.
	 */
	public static final String PKId1 = "_id";
	public static final String PKId2 = "_id";
	public static final String PKId3 = "_id";
	
	public static final String Col_Calc_Name = "Calc_Name";
	/**
	 * Favorites stores the calculator name under the same column name as Calcultor_Names, so the
	 * two constants hold the same text.
	 */
	public static final String Col_Fav_Calc_Name = "Calc_Name";
	/**
	 * In Favorites the calculator index lives in col_index, while Calcultor_Names uses calc_index.
	 */
	public static final String Col_Fav_calc_index = "col_index";

	public static final String Col_calc_index = "calc_index";
	public static final String Col_status = "col_status";
	public static final String Col_image_name = "image_name";
	public static final String Col_grid_image_name = "grid_image_name";
	public static final String Col_catid = "catid";
	public static final String Col_id = "id";
	public static final String Col_catname = "catname";
	public static final String Col_catindex = "catindex";
	public static final String Col_promo = "promo";
	/**
	 * The favorite image columns share their names with the image columns of Calcultor_Names.
	 */
	public static final String Col_fav_image_name = "image_name";
	public static final String Col_fav_grid_image_name = "grid_image_name";
	
	
	// DATABASE NAME
	private static final String DATABASE_NAME = "calc_names_jul23.db";


	// TABLES
	private static final String DATABASE_TABLE1 = "Calcultor_Names_Category";
	private static final String DATABASE_TABLE2 = "Calcultor_Names";
	private static final String DATABASE_TABLE3 = "Favorites";
	
	// CONTEXT
	private final Context mCtx;

	private static final String TAG = "CalcNamesDBAdapter";
	/**
	 * Both are set only by Open or ReadOpen and stay null until then; each of those calls replaces
	 * them with a new helper and database.
	 */
	private DataBaseHelper mDbhelper;
	private SQLiteDatabase mDb;

	// DATABASE VERSION
	private static final int DATABESE_VERSION = 1;

	/**
	 * Splits a comma list into bind values, trimming each item and stripping one pair of
	 * surrounding single quotes, so "'3', 7 ,''" gives ["3", "7", ""]. A null or blank list gives
	 * an empty array. String.split drops trailing empty items, so "1,2," gives only two values.
	 */
	private static String[] listValues(String list) {
		if (list == null || list.trim().length() == 0) {
			return new String[0];
		}
		String[] values = list.split(",");
		for (int i = 0; i < values.length; i++) {
			String v = values[i].trim();
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1);
			}
			values[i] = v;
		}
		return values;
	}

	/**
	 * Builds the bound marker list for an IN clause with one ? per value, for example 3 gives
	 * "?,?,?". A count of 0 gives an empty string, so the resulting in() list holds no values.
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append("?");
		}
		return sb.toString();
	}

	
	/**
	 * Orders by category name without regard to case; the search variant below orders by catindex
	 * instead.
	 */
	public Cursor fetchAllCategories() {

		return mDb.query(DATABASE_TABLE1, new String[] { PKId1, Col_catid, Col_catname, Col_catindex}, null,
				null, null, null, Col_catname+" collate nocase", null);
	}
	public Cursor fetchAllCategoriesforsearch() {

		return mDb.query(DATABASE_TABLE1, new String[] { PKId1, Col_catid, Col_catname, Col_catindex}, null,
				null, null, null, Col_catindex, null);
	}
	/**
	 * Matches the category name exactly and orders the matches by catindex.
	 */
	public Cursor fetchAllCategories(String CategoryName) {

		return mDb.query(DATABASE_TABLE1, new String[] { PKId1, Col_catid, Col_catname, Col_catindex},
				"catname=?", new String[] { CategoryName }, null, null,
				Col_catindex, null);
	}//end fetchAllCategories()


	/**
	 * The argument is compared with the promo column of Calcultor_Names, not with a category name.
	 * The result is each category that has at least one calculator with that promo value.
	 */
	public Cursor fetchAllCategoriesNoPromo(String CategoryName) {

		Cursor c = mDb.rawQuery("select "+PKId1+", "+Col_catid+", "+Col_catname+", "+Col_catindex+" from " +
				" " +DATABASE_TABLE1+" where "+ Col_catid+" in(select "+Col_catid+" from "+DATABASE_TABLE2+" where "+Col_promo+"=?)", new String[]{ CategoryName });
		if(c!=null)
		{
			// Unlike the plain query methods, the cursor comes back already on its first row, so
			// callers that loop with moveToNext would skip that row.
			c.moveToFirst();
		}
	return c;

	}//end fetchAllCategoriesNoPromo()

	/**
	 * Keeps each category that holds a calculator with promo '0', or with promo '1' and an index
	 * in the list. For example "'12','40'" binds ["12", "40"] into "in(?,?)".
	 */
	public Cursor fetchAllCategoriesPromo(String CategoryName) {

		String[] indexes = listValues(CategoryName);
		Cursor c = mDb.rawQuery("select "+PKId1+", "+Col_catid+", "+Col_catname+", "+Col_catindex+" from " +
				" " +DATABASE_TABLE1+" where "+ Col_catid+" in(select "+Col_catid+" from "+DATABASE_TABLE2+" " +
				"where "+Col_promo+"='0' or ("+Col_promo+"='1' and "+Col_calc_index+" in("+placeholders(indexes.length)+")))", indexes);
		if(c!=null)
		{
			c.moveToFirst();
		}
		return c;

	}//end fetchAllCategoriesPromo()


	public Cursor fetchAllCatPromo(String CategoryName,String subcat) {

		String[] indexes = listValues(CategoryName);
		// The index values come first and subcat last, matching the order of the ? markers in the
		// SQL below. For example "5,9" with subcat "3" binds ["5", "9", "3"].
		String[] args = Arrays.copyOf(indexes, indexes.length + 1);
		args[indexes.length] = subcat;
		Cursor c = mDb.rawQuery("select "+PKId2+","+Col_id+","+Col_catid+","+Col_Calc_Name+","+Col_calc_index+","+Col_promo+","+Col_image_name+","+Col_grid_image_name+" " +
				"from "+DATABASE_TABLE2+" where  ("+Col_promo +"='0' or ("+Col_promo+"='1' and "+Col_calc_index+" in("+placeholders(indexes.length)+")))" +
				" and "+Col_catid+"=?", args);
		Log.d("cat id","select "+PKId2+","+Col_id+","+Col_catid+","+Col_Calc_Name+","+Col_calc_index+","+Col_promo+","+Col_image_name+","+Col_grid_image_name+" " +
				"from "+DATABASE_TABLE2+" where  "+Col_promo +"='0' or ("+Col_promo+"='1' and "+Col_calc_index+" in("+CategoryName+"))" +
				" and "+Col_catid+"='"+subcat+"'");

		if(c!=null)
		{
			c.moveToFirst();
		}
	return c;

	}//end fetchAllCatPromo()

	/**
	 * Matches on catid rather than _id, and the distinct flag removes duplicate rows.
	 */
	public Cursor fetchCategoryByID(String rowID) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE1, new String[] {
				PKId1, Col_catid, Col_catname, Col_catindex }, Col_catid
				+ "=?", new String[] { rowID }, null, null, null, null);

		// move theCursor to the top
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	// fetchAllCalculatorNames
	public Cursor fetchAllCalculatorNames(String CategoryName) {

		// The argument filters on promo, not on category; the rows are ordered by name without
		// regard to case.
		return mDb.query(DATABASE_TABLE2, new String[] { PKId2, Col_id,
				Col_catid, Col_Calc_Name, Col_calc_index, Col_promo, Col_image_name, Col_grid_image_name },
				Col_promo +"=?", new String[] { CategoryName }, null, null,
				Col_Calc_Name + " COLLATE NOCASE "	, null);
	}//end fetchAllCalculatorNames()
	public Cursor fetchAllCalculatorNames() {

		return mDb.query(DATABASE_TABLE2, new String[] { PKId2, Col_id,
				Col_catid, Col_Calc_Name, Col_calc_index,Col_promo, Col_image_name, Col_grid_image_name }, null,
				null, null, null, Col_Calc_Name + " COLLATE NOCASE "  , null);
	}//end fetchAllCalculatorNames()
	public Cursor fetchAllCalculatorNamesByCatID(String CategortID, String promo) {

		return mDb.query(DATABASE_TABLE2, new String[]{PKId2, Col_id,
						Col_catid, Col_Calc_Name, Col_calc_index,Col_promo, Col_image_name, Col_grid_image_name},
				Col_catid + "=? and "+Col_promo+"=?", new String[] { CategortID, promo }, null, null,
				Col_Calc_Name + " COLLATE NOCASE ", null);
	}//end fetchAllCalculatorNamesByCatID()
	public Cursor fetchAllCalculatorNamesByName(String name) {

		return mDb.query(DATABASE_TABLE2, new String[] { PKId2, Col_id,
				Col_catid, Col_Calc_Name, Col_calc_index,Col_promo, Col_image_name, Col_grid_image_name },
				Col_Calc_Name + "=?", new String[] { name }, null, null,
				Col_Calc_Name, null);
	}//end fetchAllCalculatorNamesByName()
	
	public Cursor fetchAllCalculatorNamesByNameAndPromo(String name, String promo) {

		return mDb.query(DATABASE_TABLE2, new String[] { PKId2, Col_id,
						Col_catid, Col_Calc_Name, Col_calc_index,Col_promo, Col_image_name, Col_grid_image_name },
				Col_Calc_Name + "=? and "+Col_promo+"=?" , new String[] { name, promo }, null, null,
				Col_Calc_Name, null);
	}//end fetchAllCalculatorNamesByNameAndPromo()
	public Cursor fetchAllCalculatorNamesByActiveCalcID(String catid, String active_calcs) {

		String[] indexes = listValues(active_calcs);
		// catid fills args[0] to match the first ?, and the indexes follow for the IN list. For
		// example catid "2" with "7,8" gives ["2", "7", "8"]. A row passes when promo is '0' or
		// its index is listed, whatever its promo value.
		String[] args = new String[indexes.length + 1];
		args[0] = catid;
		System.arraycopy(indexes, 0, args, 1, indexes.length);
		return mDb.query(DATABASE_TABLE2, new String[] { PKId2, Col_id,
						Col_catid, Col_Calc_Name, Col_calc_index,Col_promo, Col_image_name, Col_grid_image_name },
				Col_catid+"=? and ("+Col_promo +"='0' or "+Col_calc_index + " in("+placeholders(indexes.length)+")) ", args, null, null,
				Col_Calc_Name, null);
	}//end fetchAllCalculatorNamesByActiveCalcID()
	

	public Cursor fetchAllCalculatorNamesByCatID(String CategortID) {

		return mDb.query(DATABASE_TABLE2, new String[] { PKId2, Col_id,
				Col_catid, Col_Calc_Name, Col_calc_index,Col_promo, Col_image_name, Col_grid_image_name },
				Col_catid + "=?", new String[] { CategortID }, null, null,
				Col_Calc_Name, null);
	}//end fetchAllCalculatorNamesByCatID()
	
	
	// fetchAllFavCalculatorNames
	public Cursor fetchAllFavCalculatorNames() {

		// All favorites queries return the same six columns, ordered by calculator name.
		return mDb.query(DATABASE_TABLE3, new String[] {PKId3, Col_Fav_Calc_Name, Col_Fav_calc_index, Col_status,Col_fav_image_name, Col_fav_grid_image_name }, null,
				null, null, null, Col_Fav_Calc_Name, null);
	}//end fetchAllFavCalculatorNames()

	public Cursor fetchAllFavCalculatorNamesByIndex(String index) {

		return mDb.query(DATABASE_TABLE3, new String[] { PKId3, Col_Fav_Calc_Name, Col_Fav_calc_index, Col_status,Col_fav_image_name, Col_fav_grid_image_name },
				Col_Fav_calc_index + "=?", new String[] { index }, null, null,
				Col_Fav_Calc_Name, null);
	}//end fetchAllFavCalculatorNamesByIndex()

	public Cursor fetchAllFavCalculatorNamesByCalcName(String calcName) {

		return mDb.query(DATABASE_TABLE3, new String[] { PKId3, Col_Fav_Calc_Name, Col_Fav_calc_index, Col_status,Col_fav_image_name, Col_fav_grid_image_name },
				Col_Fav_Calc_Name + "=?", new String[] { calcName }, null, null,
				Col_Fav_Calc_Name, null);
	}//end fetchAllFavCalculatorNamesByCalcName()

	public Cursor fetchAllFavCalculatorNamesByStatus(String status) {

		return mDb.query(DATABASE_TABLE3, new String[] { PKId3, Col_Fav_Calc_Name, Col_Fav_calc_index, Col_status,Col_fav_image_name, Col_fav_grid_image_name },
				Col_status + "=?", new String[] { status }, null, null,
				Col_Fav_Calc_Name, null);
	}//end fetchAllFavCalculatorNamesByStatus()
	
	
	

	/**
	 * Deletes by catid, not by _id; returns true only when at least one row was removed.
	 */
	public boolean deleteCalculatorCategory(String rowID) {
		return mDb.delete(DATABASE_TABLE1, Col_catid + "=?", new String[] { rowID }) > 0;
	}
	
	public boolean deleteAllCategories() {
		return mDb.delete(DATABASE_TABLE1, null, null) > 0;
	}

	public boolean deleteCalculatorName(String rowID) {
		// Matches the id column, not _id.
		return mDb.delete(DATABASE_TABLE2, Col_id + "=?", new String[] { rowID }) > 0;
	}

	public boolean deleteCalculatorNameByCatID(String catID) {
		return mDb.delete(DATABASE_TABLE2, Col_catid + "=?", new String[] { catID }) > 0;
	}

	public boolean deleteAllCalculatorNames() {
		return mDb.delete(DATABASE_TABLE2, null, null) > 0;
	}
	
	
	public boolean deleteAllFavCalculatorNames() {
		return mDb.delete(DATABASE_TABLE3, null, null) > 0;
	}

	public boolean deleteFavCalculatorNameByName(String name) {
		return mDb.delete(DATABASE_TABLE3, Col_Fav_Calc_Name + "=?", new String[] { name }) > 0;
	}

	public boolean deleteFavCalculatorNameByIndex(String index) {
		return mDb.delete(DATABASE_TABLE3, Col_Fav_calc_index + "=?", new String[] { index }) > 0;
	}

	public boolean deleteBlankFavCalc() {
		// Removes each favorite in which any of the five columns equals the empty string. Columns
		// holding NULL do not satisfy = '', so such rows stay.
		return mDb.delete(DATABASE_TABLE3, (Col_Fav_Calc_Name + "=''" +" or "+ Col_Fav_calc_index + "=''"+" or "+Col_status+"=''"+" or "+Col_fav_image_name+"=''"+" or "+Col_fav_grid_image_name+"=''"), null) > 0;
	}
	// createCalculatorCategory()
	public long insertCalculatorCategory(String category_id, String category_name, String category_index)	{
		ContentValues values = new ContentValues();

		values.put(Col_catid, category_id);
		values.put(Col_catname, category_name);
		values.put(Col_catindex, category_index);
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		return mDb.insert(DATABASE_TABLE1, null, values);
	}//end createCalculatorCategory()


	// updateCalculatorCategory(pID,cat_name)
	public boolean updateCalculatorCategory(String rowID,String Cat_Name)
	{
		ContentValues args = new ContentValues();

		args.put(Col_catname, Cat_Name);
		// rowID is matched against catid, and only the category name is changed.
		return mDb.update(DATABASE_TABLE1, args, Col_catid + "=?", new String[] { rowID }) > 0;

	}//end updateCalculatorCategory()


		public boolean updateCalculatorStatus() 
		{
			ContentValues args = new ContentValues();

			args.put(Col_promo, "0");
			// Sets promo to "0" for the two listed calc_index values at once. The result is true
			// when at least one of those rows changed.
			return mDb.update(DATABASE_TABLE2, args,Col_calc_index+"='59' or "+Col_calc_index+"='50'", null) > 0;

		}//end updateCalculatorStatus()

		public boolean openCalc(String rowIndex)
		{
			ContentValues args = new ContentValues();

			args.put(Col_promo, "0");
			// Setting promo to "0" lets the row pass every promo = '0' filter used by the fetch
			// methods above.
			return mDb.update(DATABASE_TABLE2, args, Col_calc_index + "=?", new String[] { rowIndex }) > 0;

		}//end openCalc()
	public long insertCalculatorNames(String id, String row_category_id, String calcultor_name,
			String random_number, String promo,String imagename, String gridimagename)	{
		ContentValues values = new ContentValues();
		values.put(Col_id, id);
		values.put(Col_catid, row_category_id);
		values.put(Col_Calc_Name, calcultor_name);
		values.put(Col_calc_index, random_number);
		values.put(Col_promo, promo);
		values.put(Col_image_name, imagename);
		values.put(Col_grid_image_name, gridimagename);

		return mDb.insert(DATABASE_TABLE2, null, values);
	}//end insertCalculatorNames()

	public long insertFavCalculatorNames(String calculatorName, String calcIndex, boolean status,String imageName, String gridImgName)	{
		ContentValues values = new ContentValues();

		values.put(Col_Fav_Calc_Name, calculatorName);
		values.put(Col_Fav_calc_index, calcIndex);
		// ContentValues binds the boolean as the integer 1 or 0.
		values.put(Col_status, status);
		values.put(Col_fav_image_name, imageName);
		values.put(Col_fav_grid_image_name, gridImgName);

		return mDb.insert(DATABASE_TABLE3, null, values);
	}//end insertFavCalculatorNames()

	public boolean updateCalculatorNames(String id, String row_category_id, String calcultor_name, String random_number, String promo,String imagename, String gridimagename)
	{
		ContentValues args = new ContentValues();

		args.put(Col_catid, row_category_id);
		args.put(Col_Calc_Name, calcultor_name);
		args.put(Col_calc_index, random_number);
		args.put(Col_promo, promo);
		args.put(Col_image_name, imagename);
		args.put(Col_grid_image_name, gridimagename);



		// The id column only selects the row; it is not itself overwritten.
		return mDb.update(DATABASE_TABLE2,args,Col_id+"=?",new String[] { id })>0;


	}//end updateCalculatorNames()

	public boolean updateFavCalculatorNames(String id,  String calcultor_name, String random_number, boolean status, String imagename, String gridimagename)	{
		ContentValues args = new ContentValues();

		args.put(Col_Fav_Calc_Name, calcultor_name);
		args.put(Col_Fav_calc_index, random_number);
		args.put(Col_status, status);
		args.put(Col_fav_image_name, imagename);
		args.put(Col_fav_grid_image_name, gridimagename);


		return mDb.update(DATABASE_TABLE3,args,Col_id+"=?",new String[] { id })>0;

	}//end updateFavCalculatorNames()



	private static class DataBaseHelper extends SQLiteOpenHelper {

		
		DataBaseHelper(Context context) {
			// Uses the same file name as CalcNamesDBManager. If that file is missing,
			// SQLiteOpenHelper creates an empty database, and the empty onCreate leaves it without
			// tables.
			super(context, DATABASE_NAME, null, DATABESE_VERSION);



		}

		// Tables come from the bundled database file, so nothing is created here.
		@Override
		public void onCreate(SQLiteDatabase db) {
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			onCreate(db);

		}//onUpgrade()

	}//DataBaseHelper

	

	/**
	 * Only stores the context; nothing is opened until Open or ReadOpen.
	 */
	public CalcNamesDBAdapter( Context ctx) 	{
		this.mCtx = ctx;
	}

	public CalcNamesDBAdapter Open() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		// Returns this so that construction and opening can be chained.
		mDb = mDbhelper.getWritableDatabase();
	return this;

	}//end open()

	public CalcNamesDBAdapter ReadOpen() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();
		return this;

	}//end ReadOpen()

	public void close() {
		// Requires an earlier Open or ReadOpen, since mDbhelper is set only there.
		mDbhelper.close();
	}//end Close()




}//end DBAdapter
