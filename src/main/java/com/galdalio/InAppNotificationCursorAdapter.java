package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * Binds the in-app notification rows of notify.db into the inapp_notificationlist layout. The
 * header and text are shown; the id, article id, links and section code sit in hidden views of the
 * same row, where InAppNotificationPage reads them back on a tap.
 */
public class InAppNotificationCursorAdapter extends CursorAdapter{

	public InAppNotificationCursorAdapter(Context context, Cursor cursor) {
		super(context, cursor);
	}

	@Override
	public View newView(Context context, Cursor cur, ViewGroup parent) {

		LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
		View view = mInflater.inflate(R.layout.inapp_notificationlist, parent, false);

		return view ;
	}

	@Override
	public void bindView(View view, Context context, Cursor cur) {

		TextView id_txt = (TextView) view.findViewById(R.id.txt_id);
		TextView artid_txt = (TextView) view.findViewById(R.id.txt_artid);
		TextView noti_url_txt = (TextView) view.findViewById(R.id.txt_noti_url);
		TextView noti_url_inside_txt = (TextView) view.findViewById(R.id.txt_noti_url_inside);
		TextView code_txt = (TextView) view.findViewById(R.id.txt_noti_code);
		TextView header_txt = (TextView) view.findViewById(R.id.txt_noti_header);
		TextView noti_txt = (TextView) view.findViewById(R.id.txt_noti_text);

		// txt_id holds the row _id, the key updateNotificationReadID marks as read.
		id_txt.setText(cur.getString(cur.getColumnIndex("_id")));
		artid_txt.setText(cur.getString(cur.getColumnIndex("artid")));
		noti_url_txt.setText(cur.getString(cur.getColumnIndex("noti_url")));
		noti_url_inside_txt.setText(cur.getString(cur.getColumnIndex("noti_url_inside")));
		code_txt.setText(cur.getString(cur.getColumnIndex("noti_code")));
		header_txt.setText(cur.getString(cur.getColumnIndex("noti_header")));
		noti_txt.setText(cur.getString(cur.getColumnIndex("noti_text")));

		// Unread notifications (read '0') show their header in bold.
		String read = cur.getString(cur.getColumnIndex("read"));
		if (read != null && read.trim().equals("0")) {
			header_txt.setTypeface(null, Typeface.BOLD);
		} else {
			header_txt.setTypeface(null, Typeface.NORMAL);
		}
	}

}
