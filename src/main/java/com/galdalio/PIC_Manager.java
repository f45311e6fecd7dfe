/*
 * Gives the app a prebuilt SQLite file that ships with it. createDataBase copies that file into
 * the app's database directory only when no file of that name is there yet. openDataBase then
 * opens the copy read-write and keeps the handle, so close can release it along with the helper's
 * own connection.
 */
package com.galdalio;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class PIC_Manager extends SQLiteOpenHelper {
    public static final String TAG = "DataBase_Helper";

	// Database name within assets folder for all calculators
	private static final String DATABASE_NAME = "pic_calc.db";
	// Database version
	private static final int DATABASE_VERSION = 1;

    private SQLiteDatabase myDB;
    private Context myCtx;
	
	public PIC_Manager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myCtx  = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading DataBase Version from " + oldVersion + " to " + newVersion + " ,which will destroy all old datas");
        onCreate(db);
    }

    // Copies the bundled database from assets unless it already exists.
    public void createDataBase() throws IOException {
        if (!checkDataBase()) {
            copyDataBase();
        }
    }

    /**
     * Only checks whether the file exists, so any file already on disk under this name is kept and
     * never copied over again.
     */
    boolean checkDataBase() {
        File dbFile = myCtx.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
    }

    public void copyDataBase() throws IOException {
        AssetDatabase.copy(myCtx, DATABASE_NAME);
    }

    /**
     * Opens the file by path, not through getWritableDatabase, and keeps the handle in myDB for
     * close. Run createDataBase first, because opening without a create flag fails when the file
     * is missing.
     */
    public SQLiteDatabase openDataBase() throws SQLException {
        final String THE_DATABASE_PATH = myCtx.getDatabasePath(DATABASE_NAME).getPath();
        myDB = SQLiteDatabase.openDatabase(THE_DATABASE_PATH, null,SQLiteDatabase.OPEN_READWRITE);
        return myDB;
    }

    @Override
    public synchronized void close() {
        if (myDB != null)
            myDB.close();
        super.close();
    }
}
