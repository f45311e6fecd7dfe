/*
 * Binds database rows to list items inflated from poi_drug_name_list, putting the cursor's third
 * column into the title view and its second into the drugid view.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class PoisioningCursorAdapter extends CursorAdapter {

    public PoisioningCursorAdapter(Context context, Cursor c) {
        super(context, c);
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing the parent supplies its layout parameters; false leaves attaching to the list
        // itself.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.poi_drug_name_list, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
    	// Find fields to populate in inflated template
    	TextView tv = (TextView) view.findViewById(R.id.title);
    	// The column is chosen by position: the name at index 2 is looked up, then its index is
    	// used to read the text.
    	tv.setText(cursor.getString(cursor.getColumnIndex(cursor.getColumnName(2))));
    	TextView tv1 = (TextView) view.findViewById(R.id.drugid);
    	tv1.setText(cursor.getString(cursor.getColumnIndex(cursor.getColumnName(1))));
    }

}
