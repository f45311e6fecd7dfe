package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Read helper over the trigger table of DisConTriggers_oct18.db, the file that
 * DisConTrigrDB_Manager copies. Open() must run before the fetch, and close() after.
 */
public class DisConTrigrDB_Adapter {

	private static final String TAG = "DisConTrigrDB_Adapter";
	private static final String DATABASE_NAME = "DisConTriggers_oct18.db";

	private static final int DATABESE_VERSION = 1;
	private static final String DATABASE_TABLE1 = "DisCon_Triggers";

	public static final String PKId1 = "_id";
	public static final String Col_trigger_id1 = "trigger_id";

	private SQLiteDatabase mDb;
	private final Context mCtx;
	private DataBaseHelper mDbhelper;

	/**
	 * onCreate builds no tables, so the bundled file must be copied before this helper opens it.
	 */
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
			onCreate(db);
		}

	}

	/**
	 * Every trigger row, ordered by trigger id. Throws when the table is missing, which RepairDB
	 * takes as a broken file.
	 */
	public Cursor fetchallDisConTriggers(){
		return mDb.query(DATABASE_TABLE1, new String[] {PKId1,
				Col_trigger_id1}, null, null, null, null,
				Col_trigger_id1, null);
	}

	public DisConTrigrDB_Adapter(Context context){
		this.mCtx = context;
	}

	public DisConTrigrDB_Adapter Open() throws SQLException{
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getWritableDatabase();
		return this;
	}

	public void close(){
		mDbhelper.close();
	}
}
