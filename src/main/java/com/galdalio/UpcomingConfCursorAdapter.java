/*
 * Fills each upcoming conference row from the cursor by column position: 2 for the title, 4 for
 * the venue, 5 and 6 for the start and end dates, and 7 for the link. newView only inflates the
 * row, and bindView sets all four texts for each new or reused row.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class UpcomingConfCursorAdapter extends CursorAdapter {

    public UpcomingConfCursorAdapter(Context context, Cursor cursor){
        super(context,cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because the list adds the row itself.
        View listItem = inflater.inflate(R.layout.upcoming_conf_article_list,parent,false);

        return listItem;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        //Title
        TextView title= (TextView) view.findViewById(R.id.title);
        // The name at position 2 is looked up back to an index, which gives 2 again unless an
        // earlier column shares that name. The value itself is not trimmed.
        title.setText(cursor.getString(cursor.getColumnIndex(cursor.getColumnName(2).trim())));

        //Conference Venue
        TextView confvenue= (TextView) view.findViewById(R.id.confvenue);
        confvenue.setText(cursor.getString(cursor.getColumnIndex(cursor.getColumnName(4).trim())));

        //Conference Date
        TextView confdate= (TextView) view.findViewById(R.id.confdate);
        String start_date = "";
        String end_date = "";
        // A null date is read as empty, so the text can be " - ", "start - " or " - end".
        try {
            int start = cursor.getColumnIndex(cursor.getColumnName(5));
            start_date = cursor.isNull(start) ? "" : cursor.getString(start).trim();
            int end = cursor.getColumnIndex(cursor.getColumnName(6));
            end_date = cursor.isNull(end) ? "" : cursor.getString(end).trim();
        }catch(Exception ex){
            ex.printStackTrace();
        }
        // If reading either date fails, the dates not yet read stay empty and the row is still
        // bound.
        confdate.setText(start_date+" - "+end_date);

        //Conference Link
        TextView conflink= (TextView) view.findViewById(R.id.conflink);
        conflink.setText(cursor.getString(cursor.getColumnIndex(cursor.getColumnName(7).trim())));
    }
}
