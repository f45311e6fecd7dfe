/*
 * Binds rows of a notification cursor to notificationlist views: newView inflates a row, and
 * bindView fills article name, link and authors from the ArtName, ArtLinks and ArtAuthors columns.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class NotificationCursorAdapter extends CursorAdapter{

	public NotificationCursorAdapter(Context context, Cursor cursor) {
		super(context, cursor);
	}
	
	@Override
	public View newView(Context context, Cursor cur, ViewGroup parent) {
		
		LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
	return mInflater.inflate(R.layout.notificationlist, parent, false);
	}

	
	@Override
	public void bindView(View view, Context context, Cursor cur) {
		
		
		TextView articlename = (TextView) view.findViewById(R.id.articlename);
		
		TextView authorname = (TextView) view.findViewById(R.id.authorname);
		
		TextView articleurl = (TextView) view.findViewById(R.id.articleurl);
		
		
		String artname= cur.getString(cur.getColumnIndex("ArtName"));
		// Sentence-cases the name, so "hEART rate" becomes "Heart rate"; ArtName must be non-null
		// and non-empty, or substring throws.
		artname=artname.substring(0,1).toUpperCase()+artname.substring(1).toLowerCase();
		
		
		
		articlename.setText(artname);
		 articleurl.setText(cur.getString(cur.getColumnIndex("ArtLinks")));
		 
		 authorname.setText(cur.getString(cur.getColumnIndex("ArtAuthors")));
		 
		
		 
		 Log.d("bindurl", articleurl.getText().toString());
	}

}
