/*
 * Wraps the antimicrobial_dosages table in antimicrobial_dosages.db and answers the three queries
 * the dosage screen needs. Open or ReadOpen must run before any fetch method, since they create
 * the helper and set myDB; Close closes the helper. The helper's onCreate creates nothing, so the
 * table must already be in the file when it is opened.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Antibiotic_Adapter
{
	
private static final String DATABASE_NAME = "antimicrobial_dosages.db";
private static final String DATABASE_TABLE = "antimicrobial_dosages";
private static final int DATABASE_VERSION = 1;
public static final String TAG = "DataBase_Adapter";
private SQLiteDatabase myDB;  
private DataBaseHelper myDBhelper;
private final Context myCtx;

public static final String ID = "id";
/**
 * Column names used both in queries and by callers reading cursor columns.
 */
public static final String ANTIBIOTIC="anitibiotic";
public static final String ROUTE="Route";
public static final String ZERO_SEVEN_LESS="ZSdayslesswt";
public static final String EIGHT_TWEIGHT_LESS="ETwentyEdayslesswt";
public static final String ZERO_SEVEN_MORE="ZSdaysmorewt";
public static final String EIGHT_TWEIGHT_MORE="ETwentyEdaysmorewt";
public static final String TNINE_SIXTY_DAYS="TnSixtydays";

/**
* Constructor
* @param ctx
*/
public Antibiotic_Adapter(Context ctx) 
{
this.myCtx = ctx;
}

public Antibiotic_Adapter Open() throws SQLException
{
myDBhelper = new DataBaseHelper(myCtx);
// If no file exists, the helper creates an empty one, and onCreate adds no table to it.
myDB = myDBhelper.getWritableDatabase();
return this;
}
public Antibiotic_Adapter ReadOpen() throws SQLException
{
myDBhelper = new DataBaseHelper(myCtx);
myDB = myDBhelper.getReadableDatabase();
return this;
}
public void Close()
{
myDBhelper.close();
}
public static class DataBaseHelper extends SQLiteOpenHelper
{
public DataBaseHelper(Context context) 
{
	super(context, DATABASE_NAME, null, DATABASE_VERSION);
}
@Override
public void onCreate(SQLiteDatabase db) 
{
}

@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	Log.w(TAG, "Upgrading DataBase Version from " + oldVersion+ " to "+ newVersion + " ,which will destroy all old datas");
	// Logs, then calls onCreate, which does nothing, so tables and rows are left in place.
	onCreate(db);
}
}
public Cursor fetchallAntibiotic()
{
// Distinct plus grouping by ANTIBIOTIC returns one row per name; the other columns come from
// whichever row SQLite picks within each group.
return myDB.query(true, DATABASE_TABLE, new String[] {ID,ANTIBIOTIC,ROUTE,
	ZERO_SEVEN_LESS,EIGHT_TWEIGHT_LESS,ZERO_SEVEN_MORE,EIGHT_TWEIGHT_MORE,
	TNINE_SIXTY_DAYS}, null, null, ANTIBIOTIC, null, null, null);
}
public Cursor fetchallRoutebyantibiotic(String antibiotic)
{
// Matches the name exactly, with the value bound as a query argument.
return myDB.query(DATABASE_TABLE, new String[] {ID,ANTIBIOTIC,ROUTE,
	ZERO_SEVEN_LESS,EIGHT_TWEIGHT_LESS,ZERO_SEVEN_MORE,EIGHT_TWEIGHT_MORE,
	TNINE_SIXTY_DAYS}, ANTIBIOTIC+"=?", new String[] {antibiotic}, null, null, null);
}
public Cursor fetchresult( String antibiotic , String route)
{
// Can return several rows for one antibiotic and route; the screen reads only the first.
return myDB.query(DATABASE_TABLE, new String[] {ID,ANTIBIOTIC,ROUTE,
	ZERO_SEVEN_LESS,EIGHT_TWEIGHT_LESS,ZERO_SEVEN_MORE,EIGHT_TWEIGHT_MORE,
	TNINE_SIXTY_DAYS}, ANTIBIOTIC+"=?"+" and"+" "+ROUTE+"=?", new String[] {antibiotic, route}, null, null, null);
}

}
