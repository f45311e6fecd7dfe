/*
 * Gives query access to the calc_efficiacy_ratio table in calc_efficiacy_ratio.db. Open or
 * ReadOpen must be called before any query, since each one sets mDB through a new helper, and
 * Close closes that helper. The queries form a cascade: distinct organisms, then antimicrobials
 * for one organism, then bactaria for both, then the full rows matching all three. Every step
 * skips rows whose mic_score is '-'. Each returned cursor has already been moved to its first row.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Therupatic_DI_Adapter
{
	public static final String TAG="Therupatic_DI_Adapter";
	
	public static final String ID="_id";
	public static final String mic_id="mic_id";
	public static final String organism="organism";
	public static final String antimicrobial="antimicrobial";
	public static final String bactaria="bactaria";
	public static final String mic_score="mic_score";
	public static final String mic_score_r="mic_score_r";
	public static final String mic_score_s="mic_score_s";
	public static final String disk_content="disk_content";
	
	private DataBaseHelper mDBhelper;
    private SQLiteDatabase mDB;
    private final Context mCtx;
    
    private static final String TABLE_calc_efficiacy_ratio = "calc_efficiacy_ratio";
    
    private static final int DATABASE_VERSION = 1;
    /**
     * This is the same file name Therupatic_DI_Manager copies from assets, so both classes work on
     * one database file.
     */
    private static final String DATABASE_NAME = "calc_efficiacy_ratio.db";
    
    public Therupatic_DI_Adapter(Context ctx)
    {
        this.mCtx = ctx;
    }
	
    /**
     * Open asks for a writable database and ReadOpen for a readable one; either must come before a
     * query.
     */
    public Therupatic_DI_Adapter Open() throws SQLException
    {
        mDBhelper = new DataBaseHelper(mCtx);
        mDB = mDBhelper.getWritableDatabase();
        return this;
    }
    public Therupatic_DI_Adapter ReadOpen() throws SQLException
    {
        mDBhelper = new DataBaseHelper(mCtx);
        mDB = mDBhelper.getReadableDatabase();
        return this;
    }
    public void Close()
    {
    	mDBhelper.close();
    }
    public Cursor fetchallmicdetails()	
    {
        // Returns six columns of every row, with no filter and no ordering.
        return mDB.query(TABLE_calc_efficiacy_ratio, new String[] {ID, mic_id, organism, antimicrobial, bactaria,mic_score}, null, null, null, null, null);
    }
    public Cursor micdetails(String id)	
    {
        // The id is bound through the ? placeholder rather than joined into the SQL text.
        Cursor mCursor = mDB.rawQuery("SELECT " + ID + ", " + mic_id + ", "+organism+", "+antimicrobial+", "+bactaria+", "+mic_score+" FROM "+ TABLE_calc_efficiacy_ratio+" WHERE "+mic_id+" =?", new String[]{id}); 

        // On an empty result moveToFirst returns false and the cursor stays before the first row,
        // so callers need getCount() before reading.
        if (mCursor != null) {
        	mCursor.moveToFirst();
        }           
        return mCursor;
    	
    }
    public Cursor getdistinctorganism()	
    {
        // No placeholders, so the argument array is empty. The organisms are distinct and sorted.
        Cursor mCursor = mDB.rawQuery("SELECT distinct " + organism+" FROM calc_efficiacy_ratio where "+mic_score+"<>'-' order by "+organism+"", new String[]{}); 

        if (mCursor != null) {
        	mCursor.moveToFirst();
        }           
        return mCursor;
    }
    public Cursor getantimicrobialbyorganism(String orgname)	
    {
        Cursor mCursor = mDB.rawQuery("SELECT distinct " + antimicrobial+" FROM calc_efficiacy_ratio where "+mic_score+"<>'-' and "+organism+" = ? order by "+antimicrobial+"", new String[]{orgname}); 

        if (mCursor != null) {
        	mCursor.moveToFirst();
        }           
        return mCursor;
    }
    public Cursor getbactariabyorganism(String orgname,String antimicrob)	
    {
        // Besides the '-' score filter, rows with an empty bactaria value are left out, so the
        // list never shows a blank entry.
        Cursor mCursor = mDB.rawQuery("SELECT distinct " + bactaria+" FROM calc_efficiacy_ratio where "+mic_score+"<>'-' and "+organism+" = ? and "+antimicrobial+" = ? and bactaria <> '' order by "+bactaria+"", new String[]{orgname, antimicrob}); 

        if (mCursor != null) {
        	mCursor.moveToFirst();
        }           
        return mCursor;
    }
    public Cursor getmicbyorganism_microbial(String orgname,String antimicrob,String bactaria1)	
    {
        // All matching rows are returned unsorted and without DISTINCT, so duplicate rows come
        // back as separate rows.
        Cursor mCursor = mDB.rawQuery("SELECT " + ID + ", " + mic_id + ", "+organism+", "+antimicrobial+", "+bactaria+", "+mic_score+" FROM "+ TABLE_calc_efficiacy_ratio+" where "+mic_score+"<>'-' and "+organism+" = ? and "+antimicrobial+"=? and bactaria = ?", new String[]{orgname, antimicrob, bactaria1}); 

        if (mCursor != null) {
        	mCursor.moveToFirst();
        }           
        return mCursor;
    }
	 
  //Database helper class
  public static class DataBaseHelper extends SQLiteOpenHelper
  {
    	public DataBaseHelper(Context context)
    	{
    		super(context, DATABASE_NAME, null, DATABASE_VERSION);
    	}

    	/**
    	 * Creates nothing, so a newly created database has no table and the queries throw. The
    	 * table exists only once the bundled file has been copied into place.
    	 */
    	public void onCreate(SQLiteDatabase db)
    	{
    		
    	}
        @Override
    	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    	{
    		// Logs, then delegates to the empty onCreate, so existing tables and rows stay as they
    		// are.
    		Log.w(TAG, "Upgrading DataBase Version from " +oldVersion+ " to " +newVersion+ " ," +
                    "which will destroy all old datas");
    		onCreate(db);
    	}
    } 
  

}
