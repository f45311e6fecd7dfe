package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * MedicalEquipTypeCursorAdapter lists the medical equipment types, using the
 * medical_equip_cat_list.xml row layout.
 */
public class MedicalEquipTypeCursorAdapter extends CursorAdapter {
    /**
     * The cursor is MedicalEqipDBAdapter.fetchAllTypes(): _id, art_typeid, Medical_Equip_Type,
     * status.
     */
    public MedicalEquipTypeCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.medical_equip_cat_list, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView txtname = (TextView) view.findViewById(R.id.title);
        TextView txtid = (TextView) view.findViewById(R.id.catid);

        txtname.setText(cursor.getString(cursor.getColumnIndex("Medical_Equip_Type")));
        // The type id is stored in the row's catid view so the fragment's click listener can read
        // it back and open that type's articles.
        txtid.setText(cursor.getString(cursor.getColumnIndex("art_typeid")));
    }
}
