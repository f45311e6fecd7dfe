package com.galdalio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a content Uri into a file path read from the MediaStore DATA column, with one method per
 * API range.
 */
public class RealPathUtil {
	
	/**
	 * This method is used to resolve image path for android API 11 to 18
	 * @param context		Activity current context
	 * @param photoUri		Image uri
	 * @return				Resolved uri location path
	 */
	@SuppressLint("NewApi") 
	public static String getRealPathFromURI_API11to18(Context context, Uri photoUri) {       
	    CursorLoader cursorLoader;
	    Cursor cursor;
	    
		String[] proj = { MediaStore.Images.Media.DATA };
	    cursorLoader = new CursorLoader(
	    		context,
	    		photoUri,
	            proj,
	            null,
	            null,
	            null);        
	    cursor = cursorLoader.loadInBackground();
	    
	    return firstPath(cursor);
	}
	
	/**
	 * This method is used to resolve uri below API 11
	 * @param context		Activity current instance
	 * @param photoUri		Image uri
	 * @return				Resolved image uri 
	 */
	public static String getRealPathFromURI_BelowAPI11(Context context, Uri photoUri){
	  String[] proj = {MediaStore.Images.Media.DATA};
	  Cursor cursor = context.getContentResolver().query(
	              photoUri, proj, null, null, null);
	  return firstPath(cursor);
	}
	
	/**
	 * The DATA column of the cursor's first row, which it closes. A null or empty cursor yields a
	 * null path.
	 */
	private static String firstPath(Cursor cursor) {
	  if (cursor == null) {
	      return null;
	  }
	  try {
	      // getColumnIndexOrThrow throws IllegalArgumentException when the DATA column is absent.
	      int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	      if (!cursor.moveToFirst()) {
	          return null;
	      }
	      return cursor.getString(column_index);
	  } finally {
	      cursor.close();
	  }
	}
	
	/**
	 * This method is used to resolve uri for Android API 19 onwards
	 * @param context 		Activity current Instance
	 * @param uri 			Image uri to resolved
	 * @return 				Resolved path
	 */
	@SuppressLint("NewApi") 
	public static String getRealPathFromURI_API19(Context context, Uri uri){
		String filePath = "";

		// The document id is expected as "type:id"; an id without a colon makes index 1 throw.
		String wholeID = DocumentsContract.getDocumentId(uri);

		// Split at colon, use second item in the array
		String id = wholeID.split(":")[1];

		String[] column = { MediaStore.Images.Media.DATA };

		// where id is equal to             
		String sel = MediaStore.Images.Media._ID + "=?";

		Cursor cursor = context.getContentResolver().
		                          query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
		                          column, sel, new String[]{ id }, null);
		if (cursor == null) {
		    return filePath;
		}

		int columnIndex = cursor.getColumnIndex(column[0]);

		// Returns the empty string when no image row matches the id.
		if (cursor.moveToFirst()) {
		    filePath = cursor.getString(columnIndex);
		}
		cursor.close();
		
		return filePath;
	}
}
