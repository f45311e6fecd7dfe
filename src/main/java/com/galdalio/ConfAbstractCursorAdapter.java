/*
 * Binds abstract rows from a cursor to list items, showing the trimmed third column as the title
 * and the trimmed second as the type.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class ConfAbstractCursorAdapter extends CursorAdapter {
	public ConfAbstractCursorAdapter(Context context, Cursor cursor) {
		super(context, cursor);
	}

	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		 return LayoutInflater.from(parent.getContext()).inflate(R.layout.abstract_list, parent, false);
	}
		public void bindView(View view, Context context, Cursor cursor) {
			TextView tv1 = (TextView) view.findViewById(R.id.title);
			// Columns are read by position, since looking up a column's own name normally resolves
			// back to that index.
			String label = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(2))); 
			tv1.setText(label.trim());
			TextView tv2 = (TextView) view.findViewById(R.id.typeid);
			String type = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(1))); 
			tv2.setText(type.trim());
	}
}
