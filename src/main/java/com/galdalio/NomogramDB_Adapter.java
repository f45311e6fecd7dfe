/*
 * Reads three lookup tables from the SQLite file nomogram.db through a nested SQLiteOpenHelper.
 * Open or ReadOpen must run first, since only they set mDB, and Close releases the helper
 * afterwards. Each table has a fetch-all query and an age lookup. The lookup returns rows whose
 * age is at or below the given value, in descending age order, already moved to the first row. The
 * helper's onCreate builds no tables, so every query relies on the file already holding them.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class NomogramDB_Adapter {
	
	/**
	 * Column names of the acetonogrph table; A_AGE, P_AGE and H_AGE all hold the same text, age.
	 */
	public static final String  A_ID="id";
	public static final String  A_AGE="age";
	public static final String  A_AGEFORSECOND="Ageforsecond";
	public static final String  A_LOW="low";
	public static final String  A_HIGH="high";
	public static final String  A_YCORDINATE="ycordinate";
	
	
    public static final String P_ID="id";
	public static final String P_AGE="age";
	public static final String P_LOW="low";
	public static final String P_MEDIUM="medium";
	public static final String P_HIGH="high";
		
	
	  public static final String  H_ID="id";
	  public static final String  H_AGE="age";
	  public static final String  H_LOW_SERUM="low_serum";
	  public static final String  H_MEDIUM_SERUM="med_serum";
	  public static final String  H_HIGH_SERUM="high_serum";
	      
	     	
	private static final int     DATABASE_VERSION = 1;
	private static final String  DATABASE_NAME ="nomogram.db";
	
	
	private static final String  TABLE_HYPERBILI	="hyperbili_nomogram_val";
	private static final String  TABLE_ACETONOGRPH ="acetonogrph";
	private static final String  TABLE_PHNOGRPH ="phnogrph";
	
	public static final String TAG="DataBase_Adapter";
	/**
	 * Both stay null until Open or ReadOpen runs, so a query or Close before that throws
	 * NullPointerException.
	 */
	private DataBaseHelper mDBhelper;
	private SQLiteDatabase mDB;
	private final Context mCtx;
	

	public NomogramDB_Adapter(Context ctx)
	{
		this.mCtx=ctx;
	}

	/**
	 * Builds a fresh helper and keeps a writable handle; returning this lets a caller chain, as in
	 * new NomogramDB_Adapter(ctx).Open().serumdetails(age).
	 */
	public NomogramDB_Adapter Open() throws SQLException
	{
		mDBhelper=new DataBaseHelper(mCtx);
		mDB=mDBhelper.getWritableDatabase();

		return this;
	}
	
	/**
	 * Same as Open but asks for a readable handle; every query here only reads, so either opener
	 * serves them.
	 */
	public NomogramDB_Adapter ReadOpen() throws SQLException
	{
		mDBhelper=new DataBaseHelper(mCtx);
		mDB=mDBhelper.getReadableDatabase();

		return this;
	}

	/**
	 * Closing the helper also closes the database object it handed out into mDB.
	 */
	public void Close()
	{
		mDBhelper.close();
	}
	
	
	
	//retrive list of hyperbilimblanom
	public Cursor fetchallhyperbilidetails() 
	{
		// Every row with the five listed columns, with no filter and no ORDER BY, so row order is
		// whatever SQLite yields.
		return mDB.query(TABLE_HYPERBILI, new String[] {
												H_ID,
												H_AGE, 
												H_LOW_SERUM,
												H_MEDIUM_SERUM,
												H_HIGH_SERUM
												},
												null, 
												null,
												null,
												null,
												null);

	}
	
	//retrive serumdetails
	public Cursor serumdetails(String agestring)

	{
		// The age is bound as a parameter, not spliced into the SQL. With stored ages 12, 24 and
		// 36 and agestring "30", rows come back 24 then 12, so the first row is the largest
		// tabulated age not above the input; with "10" no row qualifies.
		Cursor cursor=mDB.rawQuery("SELECT " +""
				                 + H_AGE +","
		                         + H_LOW_SERUM +"," 
		                         + H_MEDIUM_SERUM + ","
		                         + H_HIGH_SERUM +" FROM "
				                 + TABLE_HYPERBILI +" WHERE "
				                 + H_AGE +" <= ? order by "+H_AGE+" desc", new String[]{String.valueOf(agestring)});
	    // moveToFirst leaves callers on the nearest row; when no age qualifies it returns false
	    // and the cursor is empty, so callers must check before reading columns.
	    if(cursor!=null)
	    {
	        cursor.moveToFirst();
	    }
	return cursor;
    }
	
	

	//retrive list of acetonogrphdetails
	public Cursor fetchallacetonogrphdetails() 
	{
		// All rows with six columns, including Ageforsecond and ycordinate, which
		// acetonogrphvaluedetails does not select.
		return mDB.query(TABLE_ACETONOGRPH, new String[] {
												A_ID, 
												A_AGE,
												A_LOW,
												A_HIGH,
												A_AGEFORSECOND,
												A_YCORDINATE
												},
												null, 
												null,
												null,
												null,
												null);

	}
	
	//retrive valuedatils of acetonogrph
	public Cursor acetonogrphvaluedetails(String Agestring)

	{
		// Same at-or-below lookup as serumdetails, run against acetonogrph and returning only age,
		// low and high.
		Cursor cursor=mDB.rawQuery("SELECT " +""
				                 + A_AGE +","
		                         + A_LOW +"," 
		                         + A_HIGH +" FROM "
				                 + TABLE_ACETONOGRPH +" WHERE "
				                 + A_AGE +" <= ? order by "+A_AGE+" desc", new String[]{String.valueOf(Agestring)});
	    if(cursor!=null)
	    {
	        cursor.moveToFirst();
	    }
	return cursor;
    }
	

	//retrive list of phnogrphdetails
		public Cursor fetchallphnogrphdetails() 
		{
			return mDB.query(TABLE_PHNOGRPH, new String[] {
													P_ID, 
													P_AGE,
													P_LOW,
													P_MEDIUM,
													P_HIGH
													},
													null, 
													null,
													null,
													null,
													null);

		}

		
   //retrive valuedatils of phnogrph
		public Cursor phnogrphvaluedetails(String Agestring)
        {
			// A_AGE and P_AGE are both "age", so the first selected column is phnogrph's own age
			// column.
			Cursor cursor=mDB.rawQuery("SELECT " +""
					                 + A_AGE +","
			                         + P_LOW +"," 
			                         + P_MEDIUM + ","
			                         + P_HIGH +" FROM "
					                 + TABLE_PHNOGRPH +" WHERE "
					                 + P_AGE +" <= ? order by "+P_AGE+" desc", new String[]{String.valueOf(Agestring)});
		    if(cursor!=null)
		    {
		        cursor.moveToFirst();
		    }
		return cursor;
        }
	



public static class DataBaseHelper extends SQLiteOpenHelper
{
	public DataBaseHelper(Context context)
	{
		super(context,DATABASE_NAME,null,DATABASE_VERSION);
	}
	/**
	 * Creates no tables, so a database file opened before the populated one is in place has none
	 * of the three tables.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}
	
	@Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion)
	{
	  Log.w(TAG,"Upgrading DataBase Version from "+ oldVersion+ " to "+newVersion +" ,which will destroy all old datas");
	  onCreate(db);
	}
	
}

}
