package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * Binds one video row of a category: its title, its author and the hidden video id that VideoList
 * reads back on a tap.
 */
public class VideoCursorAdapter extends CursorAdapter {

	public VideoCursorAdapter(Context context, Cursor c) {
		super(context, c);
	}

	@Override
	public View newView(Context context, Cursor c, ViewGroup parent) {
		LayoutInflater li = LayoutInflater.from(parent.getContext());
		return li.inflate(R.layout.video_list, parent, false);
	}

	@Override
	public void bindView(View v, Context context, Cursor c) {
		TextView tvtitle = (TextView) v.findViewById(R.id.title);
		tvtitle.setText(c.getString(c.getColumnIndex("title")));
		TextView tvauthor = (TextView) v.findViewById(R.id.vauthor);
		tvauthor.setText(c.getString(c.getColumnIndex("author")));
		TextView tvvid = (TextView) v.findViewById(R.id.vid);
		tvvid.setText(c.getString(c.getColumnIndex("vid")));
	}
}
