package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * MedicalEquipArtCursorAdapter extends a cursor adapter.
 * MedicalEquipArtCursorAdapter uses medical_equip_art_list.xml layout to presents
an array of medical equip articles choices to user.
 */

public class MedicalEquipArtCursorAdapter extends CursorAdapter {
    public MedicalEquipArtCursorAdapter(Context context, Cursor cursor) {super(context, cursor);}
    /**
     * Makes a new article view to hold the data pointed to by cursor.
     * @param context app context.
     * @param cursor The cursor from which to get the data.
     * @param parent The parent to which the new view is attached to.
     * @return the newly created list item view.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflate a list item view using the layout specified in medical_equip_art_list.xml
        return LayoutInflater.from(parent.getContext()).inflate(
                R.layout.medical_equip_art_list, parent, false);
    }

    /**
     * binds the article data (in the current row pointed to by cursor) to the given
     * list item layout. For example, the name for the current article can be set on
     * the article TextView in the list item layout.
     * @param view Existing view, returned earlier by newView() method.
     * @param context app context
     * @param cursor The cursor from which to get the data. The cursor is already
     * moved to the correct position.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // Find individual views that we want to modify in the list item layout
        TextView titleTextView = (TextView) view.findViewById(R.id.title);
        //get the title of article
        String articleTitle = cursor.getString(cursor.getColumnIndex(
                cursor.getColumnName(3).trim()));
        //convert each word's first letter to capitalized
        articleTitle = MakeCaps(articleTitle);
        //update title text view's text
        titleTextView.setText(articleTitle);

        TextView ArticleidTextView = (TextView) view.findViewById(R.id.artid);
        // The column is chosen by position 1, not by name, so this depends on the column order of
        // the query behind the cursor.
        String artid = cursor.getString(cursor.getColumnIndex(
                cursor.getColumnName(1).trim()));
        ArticleidTextView.setText(artid);
    }
    public String MakeCaps(String fromDB){
        StringBuilder res = new StringBuilder();
        try{
            String lowercase = fromDB;
            // Only single spaces separate words, so tabs stay inside a word; split drops trailing
            // spaces.
            String[] splitresult = lowercase.split(" ");
            // An empty input splits to one empty piece and gives an empty result. For example,
            // "heart RATE monitor" becomes "Heart Rate Monitor".
            if(splitresult[0].length() > 0) {
                if (splitresult[0].length() == 1)
                    //deal with single letter names
                    res.append(Character.toUpperCase(splitresult[0].charAt(0)));
                else {
                    //capitalize first letter
                    res.append(Character.toUpperCase(splitresult[0].charAt(0))
                            + splitresult[0].subSequence(1, splitresult[0].length()).toString().toLowerCase());
                }
                //for words other than the first one
                for (int i=1; i<splitresult.length; ++i)
                {
                    // Each later word gets back the one space that split removed.
                    res.append(" ");
                    // A doubled space leaves an empty piece here, so charAt(0) throws and the
                    // catch returns the input unchanged.
                    if (splitresult[i].length() == 1)
                        res.append(Character.toUpperCase(splitresult[i].charAt(0)));
                    else
                    res.append(Character.toUpperCase(splitresult[i].charAt(0))
                            + splitresult[i].subSequence(1, splitresult[i].length()).toString().toLowerCase());
                }
            } else {
                res.append(fromDB);
            }
        }
        catch(Exception ex){
            //fall back to the unchanged text, dropping any partial result
            res.setLength(0);
            res.append(fromDB);
        }
        return res.toString();
    }

}
