/*
 * Keeps sync bookkeeping in the trcnt table of tnos_feb19.db: a last-sync date, seven text trigger
 * ids and an extra id per row. A caller constructs the adapter with a Context, calls Open or
 * ReadOpen, uses the insert, fetch, update and delete methods, then calls close. Every data method
 * goes through mDb, which is null until an open call. The helper creates trcnt when a new file is
 * first opened and reruns that create statement on upgrade.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class UpdateDBAdapter {


    public static final String KEY_ROWID="_id";
    public static final String Last_sync_Date="lsdate";
    public static final String DrugTriggerID="dtid";
    public static final String DrugAssignTriggerID="datid";
    public static final String InterTriggerID="itid";
    public static final String DiseaseTriggerID="dstid";
    public static final String ConfAbstractTriggerID="catid";
    public static final String DrugSynTriggerID="dsytid";
    public static final String JournalTriggerID="jtid";
    public static final String ExtraID="exid";

    private static final String TAG = "UpdateDBAdapter";
    private DataBaseHelper mDbhelper;
    private SQLiteDatabase mDb;

    private static final String DATABASE_NAME = "tnos_feb19.db";
    private static final String DATABASE_TABLE = "trcnt";
    /**
     * At version 2, a file still marked version 1 runs onUpgrade on the next open.
     */
    private static final int DATABESE_VERSION = 2;


    private final Context mCtx;




    /**
     * Every data column is NOT NULL, so any row missing one is rejected; IF NOT EXISTS makes the
     * statement a no-op when trcnt already exists.
     */
    private static final String DATABASE_CREATE = "create table IF NOT EXISTS trcnt(_id integer primary key autoincrement, dtid text not null, datid text not null, itid text not null, dstid text not null, catid text not null, dsytid text not null, jtid text not null, exid text not null, lsdate text not null)";

    /**
     * Fills all nine data columns, so the NOT NULL rules hold only if every argument is non-null;
     * returns the new _id, or -1 when SQLite rejects the row. lsdate comes first in the argument
     * list but is stored in its own column.
     */
    public long insertdata (String lsdate,String dtid, String datid, String itid, String dstid,String catid,String dsytid,String jtid,String exid){
        ContentValues values =new ContentValues();

        values.put(Last_sync_Date,lsdate);
        values.put(DrugTriggerID,dtid);
        values.put(DrugAssignTriggerID,datid);
        values.put(InterTriggerID,itid);
        values.put(DiseaseTriggerID,dstid);
        values.put(ConfAbstractTriggerID,catid);
        values.put(DrugSynTriggerID,dsytid);
        values.put(JournalTriggerID, jtid);
        values.put(ExtraID, exid);


        return mDb.insert(DATABASE_TABLE, null, values);
    }

    /**
     * The numeric id is concatenated into the where clause, so 5 gives "_id=5"; true if a row was
     * removed.
     */
    public boolean deleteNote(long roId){
        return  mDb.delete(DATABASE_TABLE,
                KEY_ROWID + "=" + roId,null)> 0;
    }
    /**
     * Empties the table; false when it was already empty.
     */
    public boolean deleteAllNote(){
        return  mDb.delete(DATABASE_TABLE, null,null)> 0;
    }

    /**
     * Returns every row in storage order; exid is not in the projection, so this cursor cannot
     * show it.
     */
    public Cursor fetchAllNotes(){
        return mDb.query(DATABASE_TABLE, new String[]{
                KEY_ROWID,
                Last_sync_Date,
                DrugTriggerID,
                DrugAssignTriggerID,
                InterTriggerID,
                DiseaseTriggerID,
                ConfAbstractTriggerID,
                DrugSynTriggerID,
                JournalTriggerID}, null, null, null, null, null);
    }

    /**
     * Distinct lookup by _id, moved to its first row; when nothing matches, moveToFirst's false
     * result is ignored, so callers must check getCount.
     */
    public Cursor fetchNote(long rowId) throws SQLException{
        Cursor mCursor=
                mDb.query(true,DATABASE_TABLE, new String[] {
                                KEY_ROWID,
                                Last_sync_Date,
                                DrugTriggerID,
                                DrugAssignTriggerID,
                                InterTriggerID,
                                DiseaseTriggerID,
                                ConfAbstractTriggerID,
                                DrugSynTriggerID,
                                JournalTriggerID},
                        KEY_ROWID +"=" + rowId, null, null, null, null, null);
        if (mCursor!=null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }



    /**
     * Replaces the date and the seven trigger ids of the row whose _id is Id, leaving exid as
     * stored; true if that row exists.
     */
    public boolean updateNote(String Id,String lsdate,String dtid, String datid, String itid, String dstid,String catid,String dsytid,String jtid){
        ContentValues args = new ContentValues();

        args.put(Last_sync_Date,lsdate);
        args.put(DrugTriggerID,dtid);
        args.put(DrugAssignTriggerID,datid);
        args.put(InterTriggerID,itid);
        args.put(DiseaseTriggerID,dstid);
        args.put(ConfAbstractTriggerID,catid);
        args.put(DrugSynTriggerID,dsytid);
        args.put(JournalTriggerID, jtid);

        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=?", new String[]{Id})>0;
    }

    public boolean updateNoteDate(String Id,String lsdate){
        ContentValues args2=new ContentValues();
        args2.put(Last_sync_Date, lsdate);

        return mDb.update(DATABASE_TABLE, args2, KEY_ROWID + "=?", new String[]{Id})>0;
    }

    /**
     * Changes only the seven trigger ids; lsdate and exid keep their stored values.
     */
    public boolean updateTriggerID(String Id,String dtid, String datid, String itid, String dstid,String catid,String dsytid,String jtid){
        ContentValues args2=new ContentValues();
        args2.put(DrugTriggerID,dtid);
        args2.put(DrugAssignTriggerID,datid);
        args2.put(InterTriggerID,itid);
        args2.put(DiseaseTriggerID,dstid);
        args2.put(ConfAbstractTriggerID,catid);
        args2.put(DrugSynTriggerID,dsytid);
        args2.put(JournalTriggerID, jtid);

        return mDb.update(DATABASE_TABLE, args2, KEY_ROWID + "=?", new String[]{Id})>0;
    }



    private static class DataBaseHelper extends SQLiteOpenHelper{

        DataBaseHelper(Context context){
            super(context, DATABASE_NAME, null, DATABESE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
        }

        /**
         * Logs, drops any table named trigcnt, then reruns DATABASE_CREATE; because of IF NOT
         * EXISTS an existing trcnt keeps its rows.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
            Log.w(TAG, "Upgrading database from version " + oldversion + " to "+ newversion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + "trigcnt");
             onCreate(db);

        }

    }

    public UpdateDBAdapter (Context mCtx) {
        this.mCtx =mCtx;

    }

    /**
     * Builds a fresh helper on each call, keeps its writable database in mDb and returns this so
     * calls can be chained.
     */
    public UpdateDBAdapter Open() throws SQLException {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb= mDbhelper.getWritableDatabase();
        return this;
    }

    public UpdateDBAdapter ReadOpen() throws SQLException {
        mDbhelper = new DataBaseHelper(mCtx);
        mDb= mDbhelper.getReadableDatabase();
        return this;
    }

    /**
     * Needs a prior Open or ReadOpen, since mDbhelper is unset until then.
     */
    public void close() {
        mDbhelper.close();
    }
}
