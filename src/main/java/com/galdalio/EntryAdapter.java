/*
 * Renders a mixed list of Item objects, drawing section headers and regular entries from one row
 * layout. getView reuses recycled rows through a ViewHolder kept in the view's tag. It then checks
 * isSection to cast each item to SectionItem or EntryItem and styles the row to match.
 */
package com.galdalio;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class EntryAdapter extends ArrayAdapter<Item> {
	
	private Context context;
	private ArrayList<Item> items;
	
	public EntryAdapter(Context context, ArrayList<Item> items){
		super(context, 0, items);
		this.context = context;
		this.items = items;
	}

	
	/**
	 * Caches the three child views so that recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		private TextView title;
		private TextView subtitle;
		private ImageView entry_drawable; 

	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
	
		Item entry = items.get(position);

		ViewHolder holder;

		if (v == null) {
			final LayoutInflater vi = LayoutInflater.from(getContext());

			v = vi.inflate(R.layout.list_item_enty, parent, false);
			holder = new ViewHolder();

			holder.title = (TextView) v.findViewById(R.id.list_item_entry_title);
			holder.subtitle = (TextView) v.findViewById(R.id.list_item_entry_summary);
			holder.entry_drawable = (ImageView) v.findViewById(R.id.list_item_entry_drawable); 

			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// A recycled row may last have shown the other kind of item, so each branch resets
		// visibility, padding and typeface instead of setting only what differs.
		if(entry.isSection()){
			SectionItem sEntry = (SectionItem) entry;				
			holder.title.setText(sEntry.getTitle().toUpperCase());
			holder.subtitle.setText("");
			holder.entry_drawable.setVisibility(View.GONE);
			holder.title.setPadding(30, 20, 0, 20);
			holder.title.setTypeface(null, Typeface.BOLD);
		}
		else{
			EntryItem eEntry = (EntryItem) entry;
			holder.title.setText(eEntry.title);
			holder.subtitle.setText(eEntry.subtitle);
			holder.entry_drawable.setImageResource(eEntry.drawimg);
			holder.entry_drawable.setVisibility(View.VISIBLE);	
			holder.title.setPadding(0, 0, 0, 0);
			holder.title.setTypeface(null,Typeface.NORMAL);
		}
		return v;
	}
}
