/*
 * Adapts a Cursor over category rows to list items. newView inflates disease_cat_list without
 * attaching it to the parent, and bindView fills the title text with the trimmed bucket_name
 * column and the catid text with the trimmed main_bucketid column, so the cursor must carry both
 * columns.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class DiseaseConditionCatCursorAdapter extends CursorAdapter{
	
	public DiseaseConditionCatCursorAdapter(Context context, Cursor c) {
        super(context, c);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(
			R.layout.disease_cat_list, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(cursor.getString(cursor.getColumnIndex("bucket_name")).trim());
		TextView catid = (TextView) view.findViewById(R.id.catid);
		catid.setText(cursor.getString(cursor.getColumnIndex("main_bucketid")).trim());
	}
}
