/*
 * Wraps one SQLite database holding three tables: main buckets, sub buckets linked to them through
 * main_bucketid, and articles linked to sub buckets through bucketid. Its query, insert, update
 * and delete methods return Cursors, row ids or booleans. Open or ReadOpen must run first, because
 * they build the private DataBaseHelper and store the connection in mDb, which every other method
 * uses; close releases it. The helper creates no tables, so the schema must already be in
 * ped_articles_jun24.db, the file name PedArticleDBManager also uses. Most single-lookup methods
 * move the cursor to its first row before returning, while the fetchAll and CHKDB methods return
 * it unpositioned.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class PedArticleDBAdapter {
	/**
	 * Context kept from the constructor and used by Open and ReadOpen to build a DataBaseHelper.
	 */
	private final Context mCtx; 	
	
	private static final String TAG = "PedArticleDBAdapter"; 
	/**
	 * Same file name as PedArticleDBManager.DB_NAME, so both classes work on one database file.
	 */
	private static final String DATABASE_NAME = "ped_articles_jun24.db";
    private static final String DATABASE_TABLE1 = "Ped_Main_Buckets";
    private static final String DATABASE_TABLE2 = "Ped_Buckets"; 
    private static final String DATABASE_TABLE4 = "Ped_Articles_New";  
    /**
     * Passed to the helper; a higher number would make SQLiteOpenHelper call onUpgrade on an
     * existing file.
     */
    private static final int DATABESE_VERSION = 1;
    /**
     * Connection used by every query and change; it is null until Open or ReadOpen runs, so
     * calling any other method first throws NullPointerException.
     */
    public SQLiteDatabase mDb;
    
  //Ped_Main_Buckets
    public static final String PKId1 = "_id";
    public static final String Col_main_bucketid = "main_bucketid";
    public static final String Col_bucket_name = "bucket_name";
    public static final String Col_status = "status";
    /**
     * Each of the three tables names its URL column url_string, so Col_mainbckturlstrng,
     * Col_subbckturlstrng and Col_bcktarturlstrng hold the same text.
     */
    public static final String Col_mainbckturlstrng = "url_string";
    //Ped_Buckets
    public static final String PKId2 = "_id";
    public static final String Col_bucketid = "bucketid";
    public static final String Col_sub_bucketid = "sub_bucketid";
    public static final String Col_bucket_image = "bucket_image";
    public static final String Col_bucket_image1 = "bucket_image1";
    public static final String Col_bucket_image2 = "bucket_image2";
    public static final String Col_show_priority = "show_priority";
    public static final String Col_subbckturlstrng = "url_string";
    /**
     * Every PKId constant is "_id", the column name Android's CursorAdapter expects in a cursor.
     */
    public static final String PKId3 = "_id";
    public static final String Col_linkid = "linkid";
    public static final String Col_appid = "appid";
    public static final String Col_app_type = "app_type";
    public static final String Col_Count = "Count";
    public static final String Col_UpdatedDate = "UpdatedDate";
    //Ped_Articles_New
    public static final String PKId4 = "_id";
    public static final String Col_artid = "artid";
    public static final String Col_art_name = "art_name";
    public static final String Col_url_name = "url_name";
    public static final String Col_author_name = "author_name";
    public static final String Col_author_details = "author_details";
    public static final String Col_first_created = "first_created";
    public static final String Col_last_updated = "last_updated";
    public static final String Col_art_refernces = "art_refernces";
    public static final String Col_tabid = "tabid";
    public static final String Col_bcktarturlstrng = "url_string"; 
    /**
     * Set by Open or ReadOpen; close calls close on it, so close must come after one of them.
     */
    private DataBaseHelper mDbhelper;    
    
    
    /**
     * Opens the database file by name and version only; it defines no schema.
     */
    private static class DataBaseHelper extends SQLiteOpenHelper {
    	
    	DataBaseHelper(Context context) {
    		
    		super(context, DATABASE_NAME, null, DATABESE_VERSION);    		
    	}
    	
    	/**
    	 * Runs only when SQLiteOpenHelper finds no database at this version, and it creates no
    	 * tables, so queries against a fresh empty file throw because the tables are missing.
    	 */
    	@Override
        public void onCreate(SQLiteDatabase db) 
    	{     
		}             
    	@Override
    	public void onUpgrade(SQLiteDatabase db, int oldVersion,
    			int newVersion) {
    		Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
    				+ newVersion + ", which will destroy all old data");
    		onCreate(db);
    	}   	
    } // DataBaseHelper End  
    
   //Ped_Main_Buckets  
    //Get Category
    public Cursor fetchAllMainBucketNames() {
		// Returns every row with status=1, sorted by bucket_name; the cursor is not moved, so the
		// caller must move it before reading.
		return mDb.query(DATABASE_TABLE1, new String[] { PKId1,
				Col_main_bucketid, Col_bucket_name,Col_status }, "status=1", null, null, null,
				Col_bucket_name, null);
	}
    public Cursor CHKDBfetchAllBuckets() {
		  // Same filter and order as fetchAllMainBucketNames but with limit "1", so getCount() is
		  // 0 or 1.
		  return mDb.query(DATABASE_TABLE1, new String[] { PKId1,
				  Col_main_bucketid, Col_bucket_name,Col_status }, "status=1", null, null, null,
		    		Col_bucket_name, "1");
	  }
  //fetch main category by id  
	public Cursor fetchMainBucketByID(String nid) throws SQLException
	{
		// nid is joined unquoted into the where clause, for example "7" gives main_bucketid=7, so
		// it is read as SQL text; moveToFirst returns false when nothing matched.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE1, new String[] {PKId1,
				Col_main_bucketid, Col_bucket_name,Col_status }, Col_main_bucketid + "=" + nid,
				null, null, null, Col_bucket_name, null);
		if (mCursor != null) 
			{
			mCursor.moveToFirst();
			}
		return mCursor;
	}	
	//get main bucket by URL string
	public Cursor fetchArticleByMAinBucketurlstring(String urlstrng) throws SQLException 
	{
		// The URL string goes in as a bound ? argument, so it is matched as a plain value with no
		// quoting; unlike the lookup by id, this also returns url_string.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE1, new String[] { PKId1,
				Col_main_bucketid, Col_bucket_name,Col_status,Col_mainbckturlstrng }, Col_mainbckturlstrng + "=?", new String[] { String.valueOf(urlstrng) }, null,
				null, Col_bucket_name, null);
		if (mCursor != null) 
		{
		mCursor.moveToFirst();
		}
		return mCursor;

	}		
	//delete record
	public boolean deleteMainBucketByID(String nid) {
		// True when at least one row had this main_bucketid; sub buckets with that main_bucketid
		// stay until deleteSubBucketByMainBucketID removes them.
		return mDb.delete(DATABASE_TABLE1, Col_main_bucketid + "=" + nid, null) > 0;
	}
	//delete all records
	public boolean deleteAllCategories() {
		// A null where clause removes every row of the main bucket table.
		return mDb.delete(DATABASE_TABLE1, null, null) > 0;
	}	   
	//insert record
	public long insertMainBucket(String nmain_bucketid,String nbucket_name,String nstatus,String acturlstrng) {
		ContentValues initialValues = new ContentValues();
  	  	initialValues.put(Col_main_bucketid,nmain_bucketid);
		initialValues.put(Col_bucket_name, nbucket_name);
		initialValues.put(Col_status,nstatus);
		initialValues.put(Col_mainbckturlstrng,acturlstrng);    
		  // Returns the new row id, or -1 if SQLite rejects the row.
		  return mDb.insert(DATABASE_TABLE1, null, initialValues);
	}	  
  //update recored  
	public boolean updateMainBucket(String nid,String nmain_bucketid,String nbucket_name,String nstatus) {
  	  	ContentValues args = new ContentValues();
  	  	args.put(Col_main_bucketid,nmain_bucketid);
		args.put(Col_bucket_name, nbucket_name);
		args.put(Col_status,nstatus);
		// Matches on _id, not main_bucketid, and writes only three columns, so url_string keeps
		// its stored value; true when at least one row matched.
		return mDb.update(DATABASE_TABLE1, args, PKId1 + "=" + nid, null) > 0;
	}
  
  
 //Ped_Buckets 
	//Get Category
	 public Cursor fetchAllSubBucketNames() {
			// Active sub buckets of all main buckets, sorted by name, with all three image
			// columns; the cursor is left before its first row.
			return mDb.query(DATABASE_TABLE2, new String[] { PKId2, Col_bucketid, Col_main_bucketid,
					Col_bucket_name, Col_bucket_image, Col_status,Col_bucket_image1,Col_bucket_image2}, "status=1", null,
					null, null, Col_bucket_name, null);
		}
	 public Cursor CHKDBfetchAllSubBuckets() {
		  // Limit "1" leaves at most one active sub bucket in the cursor; "status==1" is the same
		  // equality test as status=1 in SQLite.
		  return mDb.query(DATABASE_TABLE2, new String[] { PKId2, Col_bucketid, Col_main_bucketid,
		    		Col_bucket_name, Col_bucket_image, Col_status,Col_bucket_image1,
		    		Col_bucket_image2 }, "status==1", null,null, null, Col_bucket_name, "1");
	  }
//fetch sub category by id  
	public Cursor fetchSubBucketByID(String bid) throws SQLException {
			// Builds bucketid=<bid> and status='1', for example bid "12" gives bucketid=12 and
			// status='1', so an inactive sub bucket yields an empty cursor.
			Cursor mCursor = mDb.query(true, DATABASE_TABLE2, new String[] { PKId2,
					Col_bucketid, Col_main_bucketid, Col_bucket_name, Col_bucket_image, Col_status,Col_bucket_image1,
					Col_bucket_image2}, Col_bucketid + "=" + bid+" and status='1'", null, null,
					null, Col_bucket_name, null);
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
			return mCursor;

		}	
	//get sub category by name
	public Cursor fetchSubBucketByBukName(String bucketname) throws SQLException 
	  {
	    // bucketname is appended without quotes or binding, so it becomes part of the SQL text of
	    // the where clause.
	    Cursor mCursor = mDb.query(true, DATABASE_TABLE2, new String[] { PKId2,
	    		Col_bucketid, Col_main_bucketid, Col_bucket_name, Col_bucket_image, Col_status,
	    		Col_bucket_image1,Col_bucket_image2}, Col_bucket_name +"="+ bucketname, null, null,
	        null, Col_bucket_name, null);
	    if (mCursor != null) {
	      mCursor.moveToFirst();
	    }
	    return mCursor;

	  }
	//get sub category _id by URL String
	public Cursor fetchSubBucketIdByBukName(String urlstrng) throws SQLException 
	  {
	    // Matches on url_string, not bucket_name, through a bound argument, and returns the whole
	    // row with url_string included.
	    Cursor mCursor = mDb.query(true, DATABASE_TABLE2, new String[] { PKId2,
	    		Col_bucketid, Col_main_bucketid, Col_bucket_name, Col_bucket_image, Col_status,
	    		Col_bucket_image1,Col_bucket_image2,Col_subbckturlstrng }, Col_subbckturlstrng + "=?", new String[] { String.valueOf(urlstrng) }, null,
	        null, Col_bucket_name, null);
	    if (mCursor != null) {
	      mCursor.moveToFirst();
	    }
	    return mCursor;

	  }
	//select sub cat category
	public Cursor fetchSubBucketByMainBucketID(String bid) throws SQLException {
	    // Returns every sub bucket of one main bucket whatever its status, sorted by name; bid is
	    // pasted into main_bucketid=<bid>.
	    Cursor mCursor = mDb.query(true, DATABASE_TABLE2, new String[] { PKId2,Col_bucketid, Col_main_bucketid,
	                Col_bucket_name, Col_bucket_image, Col_status,Col_bucket_image1,Col_bucket_image2},  
	                Col_main_bucketid + "=" + bid, null, null, null, Col_bucket_name, null);  
	    if (mCursor != null) {
	        mCursor.moveToFirst();
	    }
	    return mCursor;
	}
	//delete sub category by id
	public boolean deleteSubBucketByID(String bid) {
		// Removes rows by the bucketid column, not _id; articles whose bucketid matches stay in
		// Ped_Articles_New.
		return mDb.delete(DATABASE_TABLE2, Col_bucketid + "=" + bid, null) > 0;
	}
	public boolean deleteSubBucketByMainBucketID(String nid) {
		// Counterpart of deleteMainBucketByID for the sub bucket table: removes every sub bucket
		// whose main_bucketid equals nid.
		return mDb.delete(DATABASE_TABLE2, Col_main_bucketid + "=" + nid, null) > 0;
	}
	//delete all sub category 
	public boolean deleteAllSubBuckets() {
		return mDb.delete(DATABASE_TABLE2, null, null) > 0;
	}	
	//insert sub category
	public long insertSubBucket(String nbucketid,String nmain_bucketid,String nbucket_name,String nbucket_image,
				String nstatus,String nbucket_image1,String nbucket_image2,String actsaburlstrng) {
		ContentValues initialValues = new ContentValues();
	  	initialValues.put(Col_bucketid,nbucketid);
	  	initialValues.put(Col_main_bucketid,nmain_bucketid);
		initialValues.put(Col_bucket_name,nbucket_name);
		initialValues.put(Col_bucket_image,nbucket_image);
		initialValues.put(Col_status,nstatus);
		initialValues.put(Col_bucket_image1,nbucket_image1);
		initialValues.put(Col_bucket_image2,nbucket_image2);
		initialValues.put(Col_subbckturlstrng,actsaburlstrng);
		// Returns the new row id or -1 on failure; nothing here checks whether bucketid already
		// exists.
		return mDb.insert(DATABASE_TABLE2, null, initialValues);
	}	  
	//update sub category by id
 	public boolean updateSubBucket(String nid, String nbucketid,String nmain_bucketid,String nbucket_name,String nbucket_image,
 				String nstatus,String nbucket_image1,String nbucket_image2,String subbckturlstrng) 
 	{
	  	ContentValues args = new ContentValues();
	  	args.put(Col_bucketid,nbucketid);
	  	args.put(Col_main_bucketid,nmain_bucketid);
		args.put(Col_bucket_name,nbucket_name);
		args.put(Col_bucket_image,nbucket_image);
		args.put(Col_status,nstatus);
		args.put(Col_bucket_image1,nbucket_image1);
		args.put(Col_bucket_image2,nbucket_image2);
		args.put(Col_subbckturlstrng,subbckturlstrng);
		// Locates the row by _id and overwrites all eight data columns, bucketid and url_string
		// included.
		return mDb.update(DATABASE_TABLE2, args, PKId2 + "=" + nid, null) > 0;
	}
 	//update sub category by sub bucketid
 	public boolean updateSubBucketByBucketId(String bid, String mainid,String bname,String bimage,String bstat,
				String bimage1,String bimage2,String subrurlstrng) 
	{
	  	ContentValues args = new ContentValues();	  	
	  	args.put(Col_bucketid,bid);
	  	args.put(Col_main_bucketid,mainid);
		args.put(Col_bucket_name,bname);
		args.put(Col_bucket_image,bimage);
		args.put(Col_status,bstat);
		args.put(Col_bucket_image1,bimage1);
		args.put(Col_bucket_image2,bimage2);
		args.put(Col_subbckturlstrng,subrurlstrng);
		// Locates rows by bucketid and writes bid back into that column, so the key stays fixed;
		// every row sharing that bucketid gets the new values.
		return mDb.update(DATABASE_TABLE2, args, Col_bucketid+ "=" + bid,null) > 0;
	}

//url string of an article
	public Cursor fetchShare1(String artid) 
	{
		// The bound artid selects only url_string; SQLite table names ignore case, so
		// Ped_Articles_new is the DATABASE_TABLE4 table. An unknown artid gives an empty cursor.
		Cursor mCursor = mDb.rawQuery("SELECT url_string from Ped_Articles_new WHERE artid=?",new String[] { String.valueOf(artid) });
		if(mCursor!=null)
	    {
		    mCursor.moveToFirst();
	    }
	    return mCursor;
	}
	//sub bucket name together with its main bucket name
	public Cursor fetchShare2(String subbckid) 
	{
		// Column 0 is the sub bucket's own name; column 1 comes from a subquery on
		// Ped_Main_Buckets matching main_bucketid, is NULL when no main bucket matches, and has no
		// simple column name, so read it by index.
		Cursor mCursor = mDb.rawQuery("select bucket_name, (SELECT bucket_name FROM Ped_Main_Buckets WHERE Ped_Main_Buckets.main_bucketid=Ped_Buckets.main_bucketid) FROM Ped_Buckets WHERE bucketid=?",new String[] { String.valueOf(subbckid) });
		if(mCursor!=null)
	    {
		    mCursor.moveToFirst();
	    }
	    return mCursor;
	}
	
//Ped_Articles_New 
	//fetch all articles
	 public Cursor fetchAllArticles() {
			// Every article sorted by art_name, with the cursor not yet positioned; bucketid ties
			// each article to a Ped_Buckets row.
			return mDb.query(DATABASE_TABLE4, new String[] { PKId4,Col_artid,Col_art_name, Col_url_name, Col_author_name, Col_author_details, Col_first_created,
					Col_last_updated, Col_art_refernces,Col_tabid, Col_bucketid,Col_bcktarturlstrng}, null, null, null, null,
					Col_art_name, null);
		}
	 // fetch all article links
	public Cursor CHKDBfetchAllArticleLinks() {
	    	  // Limit "1" returns at most one article row, so the count shows whether the table
	    	  // has any.
	    	  return mDb.query(DATABASE_TABLE4, new String[] { PKId4,Col_artid,Col_art_name, Col_url_name, Col_author_name, Col_author_details, Col_first_created,
						Col_last_updated, Col_art_refernces,Col_tabid, Col_bucketid,Col_bcktarturlstrng}, null, null, null, null,Col_art_name, "1");
	  }
	//fetch article by artid
	public Cursor fetchArticleByArtID(String artid) throws SQLException 
	  {
		// Bound artid lookup; when several rows share an artid, all are returned, sorted by
		// art_name.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE4,
				new String[] { PKId4,Col_artid,Col_art_name, Col_url_name, Col_author_name, Col_author_details, Col_first_created,
						Col_last_updated, Col_art_refernces,Col_tabid, Col_bucketid,Col_bcktarturlstrng},Col_artid + "=?", new String[] { String.valueOf(artid) }, null, null,Col_art_name, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	//fetch articlr by article name
	 public Cursor fetchArticleByArtName(String artname) throws SQLException 
	  {
	    // Exact, case-sensitive match on art_name through a bound argument, since SQLite's default
	    // comparison is binary.
	    Cursor mCursor = mDb.query(true, DATABASE_TABLE4, new String[] {PKId4,Col_artid, Col_art_name,Col_url_name,Col_author_name,Col_author_details, Col_first_created,Col_last_updated,
				Col_art_refernces,Col_tabid, Col_bucketid,Col_bcktarturlstrng}, Col_art_name + "=?", new String[] { String.valueOf(artname) }, null, null,Col_art_name, null);
	    if (mCursor != null) {
	      mCursor.moveToFirst();
	    }
	    return mCursor;

	  }
	//article code using urlstring 
	public Cursor fetchArticleartidByArtDetailsurl(String artturlstrng) throws SQLException 
	  {
		 // Finds the article whose url_string equals the argument; the caller reads artid or any
		 // other column from the first row.
		 Cursor mCursor = mDb.query(true, DATABASE_TABLE4,
					new String[] { PKId4, Col_artid, Col_art_name,Col_url_name,Col_author_name,Col_author_details,Col_first_created,Col_last_updated,
							Col_art_refernces,Col_tabid,Col_bucketid,Col_bcktarturlstrng},
							Col_bcktarturlstrng + "=?",new String[] { String.valueOf(artturlstrng) }, null, null, Col_art_name,null);
	    if (mCursor != null) {
	      mCursor.moveToFirst();
	    }
	    return mCursor;
	  }
	//articles of a sub bucket ordered by tabid
	public Cursor fetchArticleBySubBucketID(String artsubid) throws SQLException 
	{
 		// Raw SQL lists the same twelve columns as the query-based fetches but orders by tabid
 		// instead of art_name.
 		Cursor nCursor = mDb.rawQuery("SELECT _id, artid, art_name, url_name, author_name, author_details, first_created, last_updated, art_refernces, tabid, bucketid,"
				+ " url_string FROM Ped_Articles_new WHERE bucketid=? order by tabid",new String[] { String.valueOf(artsubid) }); 
   
		if (nCursor != null) {
			nCursor.moveToFirst();
		}
		return nCursor; 
	}
	//delete article by recored id
	public boolean deleteArticleByID(String bid) {
		// bid is the _id value, pasted unquoted into the where clause.
		return mDb.delete(DATABASE_TABLE4, PKId4 + "=" + bid, null) > 0;
	}
	//delete article by artid
	public boolean deleteArticleByArtID(String did) {
		// Removes by artid instead, so every row carrying that artid is deleted.
		return mDb.delete(DATABASE_TABLE4, Col_artid + "=" +did, null) > 0;
	}
	//delete all article
	public boolean deleteAllArticles() {
		return mDb.delete(DATABASE_TABLE4, null, null) > 0;
	}		
	//insert article
	public long insertArticle(String artid, String artname,String url_name,String authname,String authdetails, String fcreated,
			String lastupdated, String artrefernces,String artubbckid, String artbckid,String artbckturlstrng) 
	{
		ContentValues initialValues = new ContentValues();
  	  	initialValues.put(Col_artid,artid);
		initialValues.put(Col_art_name, artname);
		initialValues.put(Col_url_name, url_name);
		initialValues.put(Col_author_name,authname);
		initialValues.put(Col_author_details,authdetails);
		initialValues.put(Col_first_created,fcreated);
		initialValues.put(Col_last_updated,lastupdated);
		initialValues.put(Col_art_refernces,artrefernces);
		// The artubbckid argument is stored in tabid, the column fetchArticleBySubBucketID sorts
		// by.
		initialValues.put(Col_tabid,artubbckid);
		initialValues.put(Col_bucketid,artbckid);  
		initialValues.put(Col_bcktarturlstrng,artbckturlstrng);   
		// Returns the new row id, or -1 on failure.
		return mDb.insert(DATABASE_TABLE4, null, initialValues);
	}
  	
	//update article by recored id
	public boolean updateArticle(String recordid,String artid, String artname,String url_name,String authname,String authdetails, String fcreated,
			String lastupdated,String artrefernces,String artsubtabid, String artbckid,String artbckturlstrng) 
	{
  	  	ContentValues args = new ContentValues();
  	  	args.put(Col_artid,artid);
		args.put(Col_art_name, artname);
		args.put(Col_url_name, url_name);
		args.put(Col_author_name,authname);
		args.put(Col_author_details,authdetails);
		args.put(Col_first_created,fcreated);
		args.put(Col_last_updated,lastupdated);
		args.put(Col_art_refernces,artrefernces);
		args.put(Col_tabid,artsubtabid);
		args.put(Col_bucketid,artbckid);  
		args.put(Col_bcktarturlstrng,artbckturlstrng);
		// Matches on _id; every data column, artid included, is overwritten.
		return mDb.update(DATABASE_TABLE4, args, PKId4 + "=" + recordid, null) > 0;
	}
  	
	//update article by artid
	public boolean updateArticleByArtID(String artid, String artname,String url_name,String authname,String authdetails, String fcreated,String lastupdated,
					String artrefernces, String artsubtabid, String artbckid,String artbckturlstrng) 
	{
  	  	ContentValues args = new ContentValues();
  	  	args.put(Col_artid,artid);
		args.put(Col_art_name, artname);
		args.put(Col_url_name, url_name);
		args.put(Col_author_name,authname);
		args.put(Col_author_details,authdetails);
		args.put(Col_first_created,fcreated);
		args.put(Col_last_updated,lastupdated);
		args.put(Col_art_refernces,artrefernces);
		args.put(Col_tabid,artsubtabid);
		args.put(Col_bucketid,artbckid);  
		args.put(Col_bcktarturlstrng,artbckturlstrng);
		// Matches on artid and writes the same artid back; all rows sharing that artid get the new
		// values.
		return mDb.update(DATABASE_TABLE4, args, Col_artid + "=" + artid, null) > 0;
	}
  	

	 /**
	  * Only stores the context; no database is opened until Open or ReadOpen.
	  */
	 public PedArticleDBAdapter(Context ctx) {
			this.mCtx = ctx; 
		}
	 /**
	  * Builds a new helper and a writable connection on each call and returns this so calls can be
	  * chained, for example new PedArticleDBAdapter(ctx).Open().
	  */
	 public PedArticleDBAdapter  Open() throws SQLException {
			mDbhelper = new DataBaseHelper(mCtx);
			mDb = mDbhelper.getWritableDatabase();
			return this;
		}
	 /**
	  * getReadableDatabase normally returns the same writable connection and falls back to
	  * read-only only when the file cannot be opened for writing.
	  */
	 public PedArticleDBAdapter ReadOpen() throws SQLException
		{
			mDbhelper = new DataBaseHelper(mCtx);
			mDb = mDbhelper.getReadableDatabase();
			return this;
		}

		public void close() {
			// Closing the helper closes the connection held in mDb; Open or ReadOpen can open it
			// again later.
			mDbhelper.close();
			
		}

	

}
