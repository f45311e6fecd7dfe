/*
 * Keeps profile pictures as rows of a name and a byte array in the profile_image table of
 * profile_image.db. A caller constructs the adapter, calls Open or ReadOpen to set mDb, reads or
 * writes, then calls close. The nested helper creates no table, so the file must already contain
 * profile_image; ProfileImageManager.createDataBase provides that file by copying a bundled one
 * when none exists.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

@SuppressWarnings("all")
public class ProfileImageDBAdapter {
  
	public static final String ID ="_Id";
	
	public static final String Col_image_name = "image_name";
	public static final String Col_image_data = "image_data";
	
	 private static final String TAG = "ProfileImageDBAdapter";
	 private DataBaseHelper mDbhelper;
	 private SQLiteDatabase mDb;
	  
	 private static final String DATABASE_TABLE1 = "profile_image";//This is Details Table Containing Details
	
	 private static final String DATABASE_NAME = "profile_image.db";
	
	 private static final int DATABESE_VERSION = 1;
	 private final Context mCtx;
	  
	 public ProfileImageDBAdapter(Context ctx)
	 {
		 mCtx = ctx;
		 
	 }
	  
	 public ProfileImageDBAdapter Open() throws SQLException 
	 {
		 mDbhelper = new DataBaseHelper(mCtx);
		 mDb = mDbhelper.getWritableDatabase();
		 return this;
	 }
	  
	 public ProfileImageDBAdapter ReadOpen() throws SQLException 
	 {
		 mDbhelper = new DataBaseHelper(mCtx);
		 mDb = mDbhelper.getReadableDatabase();
		 return this;
	 }
	  
	 public void close() 
	 {
		 mDbhelper.close();
	 }
	 
	
	//Profile Details	
	 public Cursor fetchallProfileDetails() {
		// Returns every stored image with the cursor on the first row. An empty table gives a
		// cursor with no row, so check getCount, and the caller closes the cursor.
		Cursor mcursor= mDb.query(DATABASE_TABLE1, new String[] {ID,Col_image_name,Col_image_data}, null, null, null,
				null, null);
		 
		 if(mcursor!=null)
		 {
			 mcursor.moveToFirst();
		 }
		 return mcursor;
	 }
	 
	 
	 /**
	  * Stores the bytes as a BLOB next to the name and returns the new row id, or -1 on failure.
	  */
	 public long insertDetailData(String image_name, byte[] image_data)
	 {
		 ContentValues Cv=new ContentValues();
		 
		 Cv.put(Col_image_name, image_name);
		 Cv.put(Col_image_data, image_data);
		 
		 return mDb.insert(DATABASE_TABLE1, null, Cv);
	 }
	 
	 /**
	  * Replaces the name and bytes in every row, since no WHERE clause is given; it returns true
	  * if any row changed and false on an empty table.
	  */
	 public boolean updateLoginDetails(String image_name, byte[] image_data) {

	        ContentValues args = new ContentValues();
	        
	        args.put(Col_image_name, image_name);
			 args.put(Col_image_data, image_data);
			 
		 return mDb.update(DATABASE_TABLE1, args, null,null) > 0;
	 }
	
	  public boolean deleteAllProfile()
	    {
	    	return mDb.delete(DATABASE_TABLE1, null, null)>0;
	    }
	
	 	  	 
	 private static class DataBaseHelper extends SQLiteOpenHelper
	 {
			 
		 DataBaseHelper(Context context)
		 {
			 super(context, DATABASE_NAME,null,DATABESE_VERSION);
		 }
		 
		 /**
		  * Creates nothing, so the profile_image table has to exist in the file beforehand.
		  */
		 public void onCreate(SQLiteDatabase db) {
		 }
	 
		 @Override
		 public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) 
		 {
			 Log.w(TAG, "Upgrading database from version " + oldVersion + " to "+ newVersion + ", which will destroy all old data");
	         onCreate(db);
	     }
	 }
	 
}
