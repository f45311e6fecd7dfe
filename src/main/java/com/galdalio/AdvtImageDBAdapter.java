/*
 * Stores advertisement banner rows, each with image bytes and type, code, click, URL and click-in
 * fields, in the table advt_banners of the file advt_banner_image.db. A caller first runs Open for
 * writing or ReadOpen for reading; either one builds a DataBaseHelper and keeps its handle in mDb.
 * Every query, insert, delete and update then goes through mDb, and close releases the helper.
 * Filtered lookups go by image type, alone or with a promo key, while updates match rows by
 * Promo_Key and each update variant writes a smaller set of columns.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AdvtImageDBAdapter {

	/**
	 * Column names shared by the query projections and the ContentValues keys; the raw SQL strings
	 * in the fetch methods spell the same names out by hand, so renaming a column means editing
	 * both places.
	 */
	public static final String ID = "_id";
	public static final String PROMOKEY = "Promo_Key";
	public static final String IMAGE = "Image";
	public static final String IMAGETYPE = "ImageType";
	public static final String IMAGECODE = "ImageCode";
	public static final String IMAGECLICK = "ImageClick";
	public static final String IMAGEURL = "ImageURL";
	public static final String IMAGECLICKIN = "ImageClickIn";

	private static final String TAG = "AdvtImageDBAdapter";	
	private static final String DATABASE_NAME = "advt_banner_image.db";
	private static final String DATABASE_TABLE = "advt_banners";	
	private static final int DATABESE_VERSION =	1;
	
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbhelper;
	private final Context mCtx;	
	
	public AdvtImageDBAdapter(Context context)
	{
		this.mCtx = context;
	}

	/**
	 * Each call builds a fresh helper and replaces mDb, which is set nowhere else, so Open or
	 * ReadOpen must run before any other method.
	 */
	public AdvtImageDBAdapter Open() throws SQLException
	{
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getWritableDatabase();

		return this;
	}
	public AdvtImageDBAdapter ReadOpen() throws SQLException
	{
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();

		return this;
	}	
	
	public void close(){		
		mDbhelper.close();
	}
	
	public Cursor fetchallImages()
	{
		return mDb.query(DATABASE_TABLE, new String[] {ID,PROMOKEY,IMAGE,IMAGETYPE,IMAGECODE,IMAGECLICK,IMAGEURL,IMAGECLICKIN}, null, null, null, null, null);
	}	
	
	/**
	 * Both values are bound as ? arguments; a null argument passes through String.valueOf and is
	 * bound as the text "null". The cursor is moved to its first row so the caller can read it at
	 * once, and with no match it stays empty with getCount 0.
	 */
	public Cursor fetchImageByTypeCode(String ImageType,String PromoKey)
    {    	
		Cursor mCur = mDb.rawQuery("select _id, Promo_Key, Image, ImageType, ImageCode, ImageClick, ImageURL, ImageClickIn from advt_banners where ImageType=? and Promo_Key =?", new String[]{String.valueOf(ImageType), String.valueOf(PromoKey)});
        if (mCur != null) {
            mCur.moveToFirst();
        }
        return mCur;        
    }	
	
	public Cursor fetchImageByTypes(String ImageType)
    {    	
		Cursor mCur = mDb.rawQuery("select _id, Promo_Key, Image, ImageType, ImageCode, ImageClick, ImageURL, ImageClickIn from advt_banners where ImageType=?",new String[] { String.valueOf(ImageType) });
        if (mCur != null) {
            mCur.moveToFirst();
        }
        return mCur;        
    }	
	
	/**
	 * The limit "1" returns at most one row, enough to tell whether the table holds any banners.
	 */
	public Cursor CHKDBfetchallImages()
	{
		return mDb.query(DATABASE_TABLE, new String[] {ID,PROMOKEY,IMAGE,IMAGETYPE,IMAGECODE,IMAGECLICK,IMAGEURL,IMAGECLICKIN}, null, null, null, null, "1");
	}
	
	/**
	 * Returns true when at least one row was removed; deleteimageByKey removes every row that
	 * shares the key.
	 */
	public boolean deleteimageByID(String id)
	{
		return mDb.delete(DATABASE_TABLE, ID + "=?", new String[] { String.valueOf(id) }) > 0;
	}
	
	public boolean deleteimageByKey(String PromoKey)
	{
		return mDb.delete(DATABASE_TABLE, PROMOKEY +"=?", new String[] { String.valueOf(PromoKey) }) > 0;
	}
	
	/**
	 * Returns the new row id from SQLiteDatabase.insert, which is -1 when the insert fails.
	 */
	public long insertdata(String promokey,byte[] imageBytes,String imagetype,String imagecode,String imageclick,String imageurl,String imageclickin)
	{
		ContentValues cv = new ContentValues(); 
		cv.put(PROMOKEY, promokey);				
		cv.put(IMAGE, imageBytes);
		cv.put(IMAGETYPE, imagetype);	
		cv.put(IMAGECODE, imagecode);	
		cv.put(IMAGECLICK, imageclick);	
		cv.put(IMAGEURL, imageurl);	
		cv.put(IMAGECLICKIN, imageclickin);			
		long chkid = mDb.insert(DATABASE_TABLE, null, cv);		
		return chkid;
	}
	
	// The row is matched by PromokeyData; promokey itself is not written.
	public	boolean updateData(String PromokeyData,String promokey,byte[] imageBytes,String imagetype,String imagecode,String imageclick,String imageurl,String imageclickin)
		{
			ContentValues cv = new ContentValues(); 
			cv.put(IMAGE, imageBytes);		
			cv.put(IMAGETYPE, imagetype);	
			cv.put(IMAGECODE, imagecode);	
			cv.put(IMAGECLICK, imageclick);	
			cv.put(IMAGEURL, imageurl);	
			cv.put(IMAGECLICKIN, imageclickin);			
			return mDb.update(DATABASE_TABLE,cv, PROMOKEY +"=?", new String[] { String.valueOf(PromokeyData) }) >0;
			
		}	
	
	/**
	 * Same key match as updateData, but the Image column keeps its stored bytes; returns true if
	 * any row changed.
	 */
	public	boolean updateDataWithoutIMageByKey(String PromokeyData,String imagetype,String imagecode,String imageclick,String imageurl,String imageclickin)
		{
			ContentValues cv = new ContentValues(); 
			cv.put(IMAGETYPE, imagetype);	
			cv.put(IMAGECODE, imagecode);	
			cv.put(IMAGECLICK, imageclick);	
			cv.put(IMAGEURL, imageurl);	
			cv.put(IMAGECLICKIN, imageclickin);			
			return mDb.update(DATABASE_TABLE,cv, PROMOKEY +"=?", new String[] { String.valueOf(PromokeyData) }) >0;
			
		}	

	/**
	 * Changes only the click, URL and click-in fields of the rows with the key.
	 */
	public	boolean updateDataCommonValuesByKey(String PromokeyData,String imageclick,String imageurl,String imageclickin)
		{
			ContentValues cv = new ContentValues(); 
			cv.put(IMAGECLICK, imageclick);	
			cv.put(IMAGEURL, imageurl);	
			cv.put(IMAGECLICKIN, imageclickin);			
			return mDb.update(DATABASE_TABLE,cv, PROMOKEY +"=?", new String[] { String.valueOf(PromokeyData) }) >0;
			
		}
	/**
	 * Opens the same file name and version 1 as AdvtImageManager, so both reach the database that
	 * class copies into place.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper
	{
		DataBaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABESE_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
			// The schema comes with the prepackaged database copied by AdvtImageManager.
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
			Log.w(TAG, "Upgrading database from version "+ oldversion + " to " + newversion + ", which will destroy all old data");			
			onCreate(db);
			
		}
	}
}
