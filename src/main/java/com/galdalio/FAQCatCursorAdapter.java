/*
 * Binds each cursor row's "catname" and "catid" columns, trimmed, to the title and id text views
 * of a row layout that CursorAdapter creates in newView and refills in bindView.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class FAQCatCursorAdapter extends CursorAdapter {
    public FAQCatCursorAdapter(Context context, Cursor cursor)
    {
        super(context, cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_cat_list, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        // Both columns must exist in the query and hold non-null text, since trim is called on
        // each value read.
        String title = cursor.getString(cursor.getColumnIndex("catname"));
        tvTitle.setText(title.trim());
        TextView tvCatId = (TextView) view.findViewById(R.id.catid);
        String catid = cursor.getString(cursor.getColumnIndex("catid"));
        tvCatId.setText(catid.trim());
    }
}
