/*
 * Binds calculator rows from a cursor into list items and gives a quick-scroll bar its letters.
 * The constructor walks the cursor once and caches each trimmed Calc_Name in mTitles, so
 * getIndicatorForPosition can answer from the list without moving the cursor. bindView fills four
 * TextViews of each item from the current cursor row.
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

public class MediCalcCursorAdapter extends CursorAdapter implements Scrollable 
{

	/**
	 * Filled only in the constructor, so index i matches cursor row i as it was at that time.
	 */
	private final List<String> mTitles = new ArrayList<String>();
	 
	public MediCalcCursorAdapter(Context context, Cursor cursor) 
	{
	        super(context, cursor);
	        
	        // Leaves the cursor after its last row; the adapter moves it to the right position
	        // before each bindView.
	        cursor.moveToFirst();
			for (int i=0;i<cursor.getCount();i++)
			{
				
				mTitles.add(cursor.getString(cursor.getColumnIndex("Calc_Name")).trim());
			
				cursor.moveToNext();
			}
			
	}

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.calc_a_z_list, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
           
       TextView text = (TextView) view.findViewById(R.id.calcname);
        text.setText(cursor.getString(cursor.getColumnIndex("Calc_Name")).trim());  
        
        TextView text1 = (TextView) view.findViewById(R.id.calcid);
        text1.setText(cursor.getString(cursor.getColumnIndex("id")).trim()); 
        
        TextView text2 = (TextView) view.findViewById(R.id.calccatid);
        text2.setText(cursor.getString(cursor.getColumnIndex("catid")).trim());
        
        
        TextView text3 = (TextView) view.findViewById(R.id.calcindex);
        text3.setText(cursor.getString(cursor.getColumnIndex("calc_index")).trim());
    }
    
    
    /**
     * Title-cases words split on single spaces, e.g. "heart RATE" becomes "Heart Rate".
     * Consecutive spaces give empty tokens, each of which keeps its space. A name that is empty or
     * starts with a space is returned unchanged, and any exception also falls back to the input.
     */
    public String MakeCaps(String name) 
    {	
		StringBuilder sBuilder = new StringBuilder();
		
		try
		{
			String[] tokens = name.split(" ");

			if(tokens[0].length() >0)
			{
				if(tokens[0].length()==1)
				{
					sBuilder.append(Character.toUpperCase(tokens[0].charAt(0)));
				}
				else 
				{
					sBuilder.append(Character.toUpperCase(tokens[0].charAt(0))
			          + tokens[0].subSequence(1, tokens[0].length()).toString().toLowerCase());
				}
				for (int i = 1; i < tokens.length; i++)
				{
					sBuilder.append(" ");
					if(tokens[i].length()==0) continue;
					if(tokens[i].length()==1)
					{
						sBuilder.append(Character.toUpperCase(tokens[i].charAt(0)));
					}
					else
					{
						sBuilder.append(Character.toUpperCase(tokens[i].charAt(0))
			                    + tokens[i].subSequence(1, tokens[i].length()).toString().toLowerCase());
					}
				}
			}
			else
			{
				sBuilder.append(name);
			}
		}
		catch(Exception e)
	    {
			sBuilder.append(name);
	    }	
		return sBuilder.toString();
	}
    
	@Override
	public String getIndicatorForPosition(int childposition, int groupposition)
	{
		
		// The quick-scroll letter is the first character of the cached title as stored, without
		// upper-casing.
		return Character.toString(mTitles.get(childposition).charAt(0));
	}

	@Override
	public int getScrollPosition(int childposition, int groupposition) 
	{
		// List positions map one-to-one to scroll positions, and the group argument is ignored.
		return childposition;
	}
	
	
}
