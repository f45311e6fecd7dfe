/*
 * Renders GFR's items as either a section header row or an entry row, choosing the layout per
 * position from isSection. Each call inflates a fresh row, so convertView is returned only when
 * the item at that position is null.
 */
package com.galdalio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GFREntryAdapter extends ArrayAdapter<Item> {
	
	private Context context;
	/**
	 * The same list GFR fills, so adapter positions line up with GFR.items.
	 */
	private ArrayList<Item> items;
	private LayoutInflater vi;
	
	public GFREntryAdapter(Context context, ArrayList<Item> items) {
		super(context,0, items);
		this.context = context;		
        this.items = items;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final Item i = items.get(position);
        if (i != null) {
            if (i.isSection()) {
                SectionItem si = (SectionItem)i;
                v = vi.inflate(R.layout.list_item_section, null);

                // Setting a click listener, even null, makes the header view clickable, so it
                // consumes the touch and the list's item click never fires for headers, keeping
                // GFR.onItemClick's EntryItem cast away from them.
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);

                final TextView sectionView = (TextView) v.findViewById(R.id.list_item_section_text);
                sectionView.setText(si.getTitle());
            } else {
                EntryItem ei = (EntryItem)i;
                v = vi.inflate(R.layout.list_item_enty, null);
                final TextView title = (TextView)v.findViewById(R.id.list_item_entry_title);
                final TextView subtitle = (TextView)v.findViewById(R.id.list_item_entry_summary);
                
                final ImageView iconview = (ImageView)v.findViewById(R.id.list_item_entry_drawable);
                
                if (title != null) {
                    title.setText(ei.title);
                }
                
                if (subtitle != null) {
                    subtitle.setText(ei.subtitle);
                }
               
                // The icon resource is set and then hidden with GONE, so entry rows show only the
                // age and range text.
                if (iconview != null) {
                	iconview.setImageResource(ei.drawimg);
                	iconview.setVisibility(View.GONE);
                }
                

            }
        }
        return v;
    }
}
