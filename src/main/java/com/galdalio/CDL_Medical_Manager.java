/*
 * Puts the prebuilt new_calc_values.db in place and opens it. createDataBase checks the app's
 * database path and copies the file from assets through AssetDatabase only when it is absent.
 * openDataBase then opens that file read-write directly and keeps the handle, which close releases
 * along with the helper.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class CDL_Medical_Manager extends SQLiteOpenHelper
{

	public static final String TAG ="DataBase_Helper";

	private SQLiteDatabase myDB;
	private static final String DATABASE_NAME = "new_calc_values.db";
	
	private static final int DATABASE_VERSION =1; 
	private Context myCtx;
	
		public CDL_Medical_Manager(Context ctx)
		{
			super(ctx,DATABASE_NAME,null,DATABASE_VERSION);
			this.myCtx = ctx;
			
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			Log.w(TAG, "Upgrading DataBase Version from " + oldVersion + " to " 	+ newVersion + " ,which will destroy all old datas");
			onCreate(db);
		}
		/**
		 * The copy happens only when no file exists, so an existing file is kept as it is.
		 */
		public void createDataBase() throws IOException 
		{
			  boolean dbExist = checkDataBase();
		 
			  if(dbExist){
				       //do nothing - database already exist
				  }
			  else{
		 
			         this.copyDataBase();
		 
			  }
		}

		boolean checkDataBase()
		{		
			 // getDatabasePath gives the same location SQLiteOpenHelper uses, so the copied file
			 // is what CDL_Medical_Adapter's helper opens.
			 File file = this.myCtx.getDatabasePath(DATABASE_NAME);
			 return file.exists();	
		}

		public void copyDataBase() throws IOException
		{
		    AssetDatabase.copy(myCtx, DATABASE_NAME);
		  }

		public SQLiteDatabase openDataBase() throws SQLException
		{
			String myPath = myCtx.getDatabasePath(DATABASE_NAME).getPath();
			// Opens the file directly rather than through the helper, so onCreate and onUpgrade
			// are not run on this path.
			myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
			return myDB;
		}
	@Override
	public synchronized void close() 
	{	
		// The null check lets close run even if openDataBase was never called.
		if(myDB != null)
		    myDB.close();
		   super.close();
		}
	@Override
	public void onCreate(SQLiteDatabase arg0) {
		
	}
	
}
