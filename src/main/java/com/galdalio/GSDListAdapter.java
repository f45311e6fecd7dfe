/*
 * Shows one checkbox row per item, labelled with the item name and carrying its id in a second
 * text view. Each tick is written back into the Boolean list passed in, so the list's owner can
 * read the state at any time. All three lists are indexed by the same position.
 */
package com.galdalio;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

public class GSDListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Boolean> criteria_chk;
    private ArrayList<String> criteria;
    private ArrayList<String> criteria_id;
    SharedPreferences.Editor editor;
    private String gettag = "";

    /**
     * Keeps the caller's lists themselves, so the adapter sees later changes to them and the
     * caller sees tick changes.
     */
    public GSDListAdapter(ArrayList<String> criteria,  ArrayList<String> criteria_id,ArrayList<Boolean> criteria_chk,Context context) {
        this.criteria = criteria;
        this.criteria_id = criteria_id;
        this.criteria_chk = criteria_chk;
        this.context = context;
    }

    @Override
    public int getCount() {
        return criteria.size();
    }

    @Override
    public Object getItem(int i) {
        return criteria.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Reuses a recycled row's holder when one is passed in; otherwise it inflates and tags a
        // new row.
        ViewHolder holder = null;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.gsd_list_row, null);
            holder = new ViewHolder();
            holder.chk_criteria = (CheckBox) view.findViewById(R.id.chk_criteria);
            holder.criteri_id = (TextView) view.findViewById(R.id.criteri_id);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.chk_criteria.setTag(position);

        holder.chk_criteria.setText(criteria.get(position));
        holder.criteri_id.setText(criteria_id.get(position));
        // The listener for this position is attached before setChecked, so applying the stored
        // state never fires a listener left over from the row's previous position.
        holder.chk_criteria.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                criteria_chk.set(position,isChecked);
            }
        });
        holder.chk_criteria.setChecked(criteria_chk.get(position));
        return view;
    }

    private static class ViewHolder {
        CheckBox chk_criteria;
        TextView criteri_id;

    }

}
