/*
 * Binds each cursor row's art_name and artid columns into list rows and gives a quick-scroll
 * indicator letter for each position. The constructor walks the cursor once to cache the trimmed
 * titles. getIndicatorForPosition reads that cache by position, so the cache must follow the
 * cursor's row order. MakeCaps is a standalone title-casing helper.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.andraskindler.quickscroll.Scrollable;

import java.util.ArrayList;
import java.util.List;

public class DCArtCatListCursorAdapter extends CursorAdapter implements Scrollable {
	 
	/**
	 * Trimmed art_name values in cursor row order, filled only in the constructor.
	 */
	private final List<String> mTitles = new ArrayList<String>();
	
	 public DCArtCatListCursorAdapter(Context context, Cursor cursor) {
	     super(context, cursor);

	   
	     // Starts at the first row and steps getCount() times, so each row's title is cached. On
	     // an empty cursor the loop does nothing.
	     cursor.moveToFirst();
	     for(int i = 0; i< cursor.getCount();i++) {
	        mTitles.add(cursor.getString(cursor.getColumnIndex("art_name")).trim());
	        cursor.moveToNext();
	    } 
	    
	 }
	    // the two necessary methods to override
	    @Override
	    public View newView(Context context, Cursor cursor, ViewGroup parent) {
	        return LayoutInflater.from(parent.getContext()).inflate(R.layout.disease_list, parent, false);
	    }
	
	    @Override
	    public void bindView(View view, Context context, Cursor cursor) {
	        ((TextView)view.findViewById(R.id.title)).setText(cursor.getString(cursor.getColumnIndex("art_name")).trim());
	        ((TextView)view.findViewById(R.id.artid)).setText(cursor.getString(cursor.getColumnIndex("artid")).trim());
	       
	    }

	    /**
	     * Upper-cases the first letter of each space-separated word and lower-cases the rest, so
	     * "hELLO wORLD" gives "Hello World". Runs of spaces are kept. Empty input, or input with a
	     * leading space, comes back unchanged.
	     */
	    public String MakeCaps(String strvalue)    {
	    	
	    	StringBuilder sb = new StringBuilder();
	    	
	    	try {
	    	    
	    		String[] userNames = strvalue.split(" ");
	    		int i=1;
	    	
	    		if (userNames[0].length() > 0) {
	    		   if (userNames[0].length() == 1)
	    			   sb.append(Character.toUpperCase(userNames[0].charAt(0)));
	    		   else
	    			   sb.append(Character.toUpperCase(userNames[0].charAt(0)) + userNames[0].subSequence(1, userNames[0].length()).toString().toLowerCase());
	    		   
	    			for (i=1; i<userNames.length; i++) {
	    				sb.append(" ");
	    				if (userNames[i].length() == 0) continue;
	    				if (userNames[i].length() == 1)
	    					sb.append(Character.toUpperCase(userNames[i].charAt(0)));
	    				else
	    					sb.append(Character.toUpperCase(userNames[i].charAt(0)) + userNames[i].subSequence(1, userNames[i].length()).toString().toLowerCase());
	    		 }
	    	  } else {
	    		  sb.append(strvalue);
	    	  }
	    	} catch (Exception e) {
	    		sb.append(strvalue);
	    	}
    	
	    	return sb.toString();
	    }
	    
	     @Override
	     public String getIndicatorForPosition(int childPosition, int groupPosition) {
	         // Uses the first character of the cached title at childPosition and ignores
	         // groupPosition, so each title needs at least one character after trimming.
	         return Character.toString(mTitles.get(childPosition).charAt(0));
	     }
	
	     @Override
	     public int getScrollPosition(int childPosition, int groupPosition) {
	        return childPosition;
	     }
}
