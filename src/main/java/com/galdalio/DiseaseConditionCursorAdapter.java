/*
 * Adapts a Cursor of rows to disease_list items and supplies the quick-scroll indicator letters.
 * The constructor walks the whole cursor once and copies each trimmed bucket_name into mTitles.
 * getIndicatorForPosition can then read a row's first letter by list position without moving the
 * cursor. bindView reads the same column plus bucketid.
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

public class DiseaseConditionCursorAdapter extends CursorAdapter implements Scrollable{
	
	 /**
	  * Trimmed titles in the cursor's row order at construction, so index i matches list position
	  * i.
	  */
	 private final List<String> mTitles;
		public DiseaseConditionCursorAdapter(Context context, Cursor c) {
		super(context, c);
		mTitles = new ArrayList<String>();
		
		// Starts from the first row wherever the caller left the cursor; the loop then advances
		// one row per iteration, getCount times.
		c.moveToFirst();
        for (int i = 0; i < c.getCount(); i++) {
        	mTitles.add(c.getString(c.getColumnIndex("bucket_name")).trim());
            c.moveToNext();
        }
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(
			R.layout.disease_list, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(cursor.getString(cursor.getColumnIndex("bucket_name")).trim());
		TextView artid = (TextView) view.findViewById(R.id.artid);
		artid.setText(cursor.getString(cursor.getColumnIndex("bucketid")).trim());
	}
	
	/**
	 * Title-cases words split on single spaces: 'hEART  attack' splits to ['hEART','','attack']
	 * and returns 'Heart  Attack', keeping the doubled space because empty tokens still get their
	 * separator. A leading space makes the first token empty, so the input comes back as is, and
	 * trailing spaces are dropped by split.
	 */
	public String MakeCaps(String dis) {
		StringBuilder res = new StringBuilder();
		try {

			String splitStrarray[] = dis.split(" ");
			if (splitStrarray[0].length() > 0) {
				if (splitStrarray[0].length() == 1) {
					res.append(Character.toUpperCase(splitStrarray[0].charAt(0)));
				} else {
					res.append(Character.toUpperCase(splitStrarray[0].charAt(0))
							+ splitStrarray[0].subSequence(1,
									splitStrarray[0].length()).toString()
									.toLowerCase());
				}

				for (int i = 1; i < splitStrarray.length; i++) {
					res.append(" ");
					if (splitStrarray[i].length() == 0) continue;
					if (splitStrarray[i].length() == 1) {
						res.append(Character.toUpperCase(splitStrarray[i].charAt(0)));
					} else {
						res.append((Character.toUpperCase(splitStrarray[i].charAt(0)) + splitStrarray[i]
								.subSequence(1, splitStrarray[i].length())
								.toString().toLowerCase()));
					}
				}
			} else {
				res.append(dis);
			}
		} catch (Exception e) {
			res.append(dis);
		}
		return res.toString();
	}

	@Override
	public String getIndicatorForPosition(int childposition, int groupposition) {
		 // Uses the list position directly as an index into mTitles, which only lines up with the
		 // cursor that was passed to the constructor.
		 return Character.toString(mTitles.get(childposition).charAt(0));
	}

	@Override
	public int getScrollPosition(int childposition, int groupposition) {
		 // List positions map one to one onto scroll positions, so the child position is returned
		 // unchanged.
		 return childposition;
	}
}
