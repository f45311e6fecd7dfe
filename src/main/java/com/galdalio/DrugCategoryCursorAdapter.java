package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class DrugCategoryCursorAdapter extends CursorAdapter {
    /**
     * CursorAdapter needs the cursor to contain an "_id" column. Both category queries must
     * provide one.
     */
    public DrugCategoryCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    // The newView method is used to inflate a new view and return it,
    // you don't bind any data to the view at this point.
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The row is not attached here (false) because the ListView adds it itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.drug_cat_list, parent, false);
    }

     // The bindView method is used to bind all data to a given view
     // such as setting the text on a TextView.
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
         // Find fields to populate in inflated template
         TextView txtname = (TextView) view.findViewById(R.id.title);
         TextView txtid = (TextView) view.findViewById(R.id.catid);

        // Columns are read by position: the title from index 2 and the id from index 1. Every
        // query fed to this adapter must keep that column order.
        String title = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(2)));
        String drugid = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(1)));
         // Populate fields with extracted properties
         txtname.setText(title);
         // The id is stored in the row's catid view so the fragment's click listener can read it
         // back.
         txtid.setText(drugid);

     }
}
