/*
 * Wraps the SQLite file medical_equip.db with queries and edits for two tables: equipment types
 * (Medical_Equip_Type) and equipment reports (Medical_Equip_Report). Open or ReadOpen must be
 * called first; each builds a new helper, stores the database in mDb, and returns the adapter so
 * calls can be chained. close releases the helper. The list queries return only rows whose status
 * is 1, sorted by type name or title; the CHKDB variants cap that result at one row.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MedicalEqipDBAdapter { 
	 
	/**
	 * Log tag used by the helper when it upgrades the schema.
	 */
	private static final String TAG = "MedicalEquipDBAdapter";

	private DataBaseHelper mDbhelper; 
    /**
     * Null until Open or ReadOpen runs, so every query, insert, update or delete called before
     * then throws a NullPointerException.
     */
    public SQLiteDatabase mDb; 
    
  
    
   /**
    * Both tables expose their key as "_id", the column name Android cursor adapters look for.
    */
   public static final String PKId1 = "_id";
   public static final String Col_art_typeid1 = "art_typeid"; 
   public static final String Col_Medical_Equip_Type1 = "Medical_Equip_Type";  
   public static final String Col_status1 = "status"; 
   private static final String DATABASE_TABLE1 = "Medical_Equip_Type"; 
  

   public static final String PKId2 = "_id";
   public static final String Col_art_typeid2 = "art_typeid";
   public static final String Col_report_id2 = "report_id";
   public static final String Col_title2 = "title";
   public static final String Col_status2 = "status";
   
   private static final String DATABASE_TABLE2 = "Medical_Equip_Report";

   
     
    /**
     * The helper opens this file in the app's database directory; version 1 decides whether
     * onUpgrade is called.
     */
    private static final String DATABASE_NAME = "medical_equip.db";
    
    private static final int DATABESE_VERSION = 1; 
     
    private final Context mCtx; 

    private static class DataBaseHelper extends SQLiteOpenHelper { 
            
        DataBaseHelper(Context context) { 
            super(context, DATABASE_NAME, null, DATABESE_VERSION); 
        } 

        /**
         * Creates no tables, so the queries below only work if the database file already holds
         * both tables.
         */
        @Override
		public void onCreate(SQLiteDatabase db) {
        	
        } 
        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { 
            // After logging, it only calls the empty onCreate, so an upgrade leaves the existing
            // tables as they are.
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to " 
                    + newVersion + ", which will destroy all old data"); 
            
            onCreate(db);
        } 
    }

    public MedicalEqipDBAdapter(Context ctx) { 
        this.mCtx = ctx; 
    } 

    public MedicalEqipDBAdapter Open() throws SQLException { 
        // A new helper is made on each open; calling Open twice without close leaves the first
        // helper unclosed, because mDbhelper is overwritten.
        mDbhelper = new DataBaseHelper(mCtx); 
        mDb = mDbhelper.getWritableDatabase(); 
        return this;
    } 
    

    public MedicalEqipDBAdapter ReadOpen() throws SQLException { 
    	mDbhelper = new DataBaseHelper(mCtx); 
        // getReadableDatabase normally returns a writable database too, falling back to read-only
        // only when the file cannot be opened for writing.
        mDb = mDbhelper.getReadableDatabase(); 
        return this;
    } 

    public void close() { 
        // Called before Open, mDbhelper is still null and this throws.
        mDbhelper.close();        
    } 
    
 // ********************Medical Types Table********************** 
   
    public Cursor fetchAllTypes()  
    { 
              // The status filter is written into the WHERE text as the literal status=1, so rows
              // with any other value, or a null status, are left out.
              return mDb.query(DATABASE_TABLE1, new String[] { PKId1, 
            		Col_art_typeid1, Col_Medical_Equip_Type1, Col_status1, 
                      }, Col_status1 + "=" + "1", null, null, null, Col_Medical_Equip_Type1, null); 
    }
    
    public Cursor CHKDBfetchAllTypes() 
    { 
              return mDb.query(DATABASE_TABLE1, new String[] { PKId1, 
            		Col_art_typeid1, Col_Medical_Equip_Type1, Col_status1, 
                      }, Col_status1 + "=" + "1", null, null, null, Col_Medical_Equip_Type1, "1"); 
    }
    
    public Cursor fetchTypeByID(String mt_id) throws SQLException { 
        // Matches on art_typeid, not _id, with distinct rows; moveToFirst places the cursor on the
        // first row so callers can read it at once, and an empty result leaves a cursor with no
        // rows.
        Cursor types = mDb.query(true, DATABASE_TABLE1, new String[] { PKId1, 
            	Col_art_typeid1, Col_Medical_Equip_Type1, Col_status1, 
                }, Col_art_typeid1 + "=?", new String[] { mt_id }, null, null, Col_Medical_Equip_Type1, null); 
        if (types != null) { 
            types.moveToFirst(); 
        } 
        return types; 

    } 
    
    public boolean deleteTypeByID(String id) { 
        // Deletes by the _id key, unlike fetchTypeByID which matches art_typeid; returns true when
        // at least one row was removed.
        return mDb.delete(DATABASE_TABLE1, PKId1 + "=?", new String[] { id }) > 0; 
    } 

    public boolean deleteAllTypes() { 
        // A null WHERE clause removes every row; the result is false when the table was already
        // empty.
        return mDb.delete(DATABASE_TABLE1, null, null) > 0; 
    } 

    public long insertType(String artTypeid, String MedEquipType, String Status) { 
             
        ContentValues initialValues = new ContentValues(); 
        
        initialValues.put(Col_art_typeid1, artTypeid); 
        initialValues.put(Col_Medical_Equip_Type1, MedEquipType); 
        initialValues.put(Col_status1, Status); 
       
                 
        // Returns the new row id, or -1 if the insert failed.
        return mDb.insert(DATABASE_TABLE1, null, initialValues); 
    } 
    
    public boolean updateType(String c_id, String artTypeid, String MedEquipType, String Status) { 
        ContentValues initialValues = new ContentValues(); 
        
        initialValues.put(Col_art_typeid1, artTypeid); 
        initialValues.put(Col_Medical_Equip_Type1, MedEquipType); 
        initialValues.put(Col_status1, Status); 
              
        // Returns true only when a row with this _id existed and was changed.
        return mDb.update(DATABASE_TABLE1, initialValues, PKId1 + "=?", new String[] { c_id }) > 0; 
    } 
    
     // ********************Medical Equipments Table********************** 
    
    public Cursor fetchAllEqipments() 
    { 
              return mDb.query(DATABASE_TABLE2, new String[] { PKId2, Col_report_id2, Col_art_typeid2, Col_title2, 
            		  Col_status2 

            		}, Col_status2 + "=" + "1", null, null, null, Col_title2, null); 
    } 
    
    public Cursor CHKDBfetchAllEqipments() 
    { 
              return mDb.query(DATABASE_TABLE2, new String[] { PKId2, Col_report_id2, Col_art_typeid2, Col_title2, 
            		  Col_status2 

            		}, Col_status2 + "=" + "1", null, null, null, Col_title2, "1"); 
    } 
    
    
    public Cursor fetchSearchAllEqipments() 
    { 
              // Leaves out art_typeid and status, giving just the key, report id and title for
              // search lists.
              return mDb.query(DATABASE_TABLE2, new String[] { PKId2, Col_report_id2,  Col_title2 
            		}, Col_status2 + "=" + "1", null, null, null, Col_title2, null); 
    }
    
    public Cursor fetchEqipByTypeID(String EType_id) throws SQLException { 
        // Unlike fetchEqipByID, this also filters on status 1, so inactive reports of a type are
        // not returned.
        Cursor equipCursor = mDb.query(true, DATABASE_TABLE2, new String[] { PKId2, Col_report_id2, Col_art_typeid2, Col_title2, 
                Col_status2 

                }, Col_art_typeid2 + "=? and " +  Col_status2 + "=" + "1", new String[] { EType_id }, null, null, Col_title2, null); 
        if (equipCursor != null) { 
            equipCursor.moveToFirst(); 
        } 
        return equipCursor; 

    }
    
    public Cursor fetchEqipByID(String Report_id) throws SQLException { 
        // Matches report_id without a status check, so an inactive report is still returned.
        Cursor equipCursor = mDb.query(true, DATABASE_TABLE2, new String[] { PKId2, Col_report_id2, Col_art_typeid2, Col_title2, 
                Col_status2 
                }, Col_report_id2 + "=?", new String[] { Report_id }, null, null, Col_title2, null); 
        if (equipCursor != null) { 
            equipCursor.moveToFirst(); 
        } 
        return equipCursor; 

    }
    
    public boolean deleteEquipByID(String id) { 
        // Removes by _id; returns true when a row was deleted.
        return mDb.delete(DATABASE_TABLE2, PKId2 + "=?", new String[] { id }) > 0; 
    } 
    
    public boolean deleteAllEquipments() { 
        return mDb.delete(DATABASE_TABLE2, null, null) > 0; 
    } 
    
    public long insertEquipments(String reportId, String ArtTypeId, String Title, String Status) { 
             
        ContentValues initialValues = new ContentValues(); 
        
        initialValues.put(Col_report_id2, reportId); 
        initialValues.put(Col_art_typeid2, ArtTypeId); 
        initialValues.put(Col_title2, Title); 
        initialValues.put(Col_status2, Status); 
      
                 
        return mDb.insert(DATABASE_TABLE2, null, initialValues); 
    } 
     
     
    /**
     * Shares its name with the type update but takes five arguments and writes to the report
     * table, so the argument count picks the table.
     */
    public boolean updateType( String c_id, String reportId, String ArtTypeId, String Title, String Status) { 
        ContentValues initialValues = new ContentValues(); 
        
        initialValues.put(Col_report_id2, reportId); 
        initialValues.put(Col_art_typeid2, ArtTypeId); 
        initialValues.put(Col_title2, Title); 
        initialValues.put(Col_status2, Status);
    
             
        return mDb.update(DATABASE_TABLE2, initialValues, PKId2 + "=?", new String[] { c_id }) > 0; 
    } 
}
