/*
 * Cursor adapter for a drug-name list. newView inflates adris_drug_name_list for each row, and
 * bindView fills it from the cursor's current row. bindView puts the cursor's second column into
 * drugid and a comma-joined list of drug1 to drug5 into title, so the cursor must expose all five
 * drug columns.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class ADRISCursorAdapter extends CursorAdapter {

    public ADRISCursorAdapter(Context context, Cursor cursor ){
        super(context, cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        // Inflating against parent without attaching gives the row the parent's layout params; the
        // list then attaches and recycles the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adris_drug_name_list, parent, false);
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView text = (TextView)view.findViewById(R.id.title);
        TextView drugid = (TextView)view.findViewById(R.id.drugid);
        // Looks up column 1 by name and reads it back; with ADRISDBAdapter's query projection,
        // column 1 is adrisID.
        drugid.setText(cursor.getString(cursor.getColumnIndex(cursor.getColumnName(1))));

        String drugtext = "";
        // drug1 to drug5 are each skipped when empty or
        // whitespace-only. Example: drug1 "A", drug2 NULL, drug3 "B" displays "A, B".
        if(!cursor.isNull(cursor.getColumnIndex("drug1")) && !cursor.getString(cursor.getColumnIndex("drug1")).trim().equals(""))
        {
            drugtext = cursor.getString(cursor.getColumnIndex("drug1"));
        }
        if(!cursor.isNull(cursor.getColumnIndex("drug2")) && !cursor.getString(cursor.getColumnIndex("drug2")).trim().equals(""))
        {
            // The first non-empty value goes in bare and later ones are prefixed with a comma and
            // a space, so the text never starts with a separator.
            if(drugtext.equals(""))
            {
                drugtext = cursor.getString(cursor.getColumnIndex("drug2"));
            }
            else
            {
                drugtext += ", " + cursor.getString(cursor.getColumnIndex("drug2"));
            }
        }
        if(!cursor.isNull(cursor.getColumnIndex("drug3")) && !cursor.getString(cursor.getColumnIndex("drug3")).trim().equals(""))
        {
            if(drugtext.equals(""))
            {
                drugtext = cursor.getString(cursor.getColumnIndex("drug3"));
            }
            else
            {
                drugtext += ", " + cursor.getString(cursor.getColumnIndex("drug3"));
            }
        }
        if(!cursor.isNull(cursor.getColumnIndex("drug4")) && !cursor.getString(cursor.getColumnIndex("drug4")).trim().equals(""))
        {
            if(drugtext.equals(""))
            {
                drugtext = cursor.getString(cursor.getColumnIndex("drug4"));
            }
            else
            {
                drugtext += ", " + cursor.getString(cursor.getColumnIndex("drug4"));
            }
        }
        if(!cursor.isNull(cursor.getColumnIndex("drug5")) && !cursor.getString(cursor.getColumnIndex("drug5")).trim().equals(""))
        {
            if(drugtext.equals(""))
            {
                drugtext = cursor.getString(cursor.getColumnIndex("drug5"));
            }
            else
            {
                drugtext += ", " + cursor.getString(cursor.getColumnIndex("drug5"));
            }
        }
        // If all five drug columns are null or blank, the title is set to an empty string.
        text.setText(drugtext);
    }
}
