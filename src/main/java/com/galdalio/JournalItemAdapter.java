/*
 * Shows a mixed list of section headers and article entries from one ArrayList of Item. getView
 * asks each item isSection, inflates the header or entry layout, and fills it from
 * SectionItem.getTitle or from JournalItem fields, parsing author name and details as HTML. A new
 * view is inflated on every call, so convertView is not reused.
 */
package com.galdalio;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class JournalItemAdapter extends ArrayAdapter<Item> {
	
	private Context context;
	private ArrayList<Item> items;
	private LayoutInflater vi;

	public JournalItemAdapter(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
		this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void clearAdapter() {
		// Only tells the list to redraw from the shared items list; removing entries has to be
		// done on that list by the caller.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final Item i = items.get(position);
		if (i != null) {
			if (i.isSection()) {
				SectionItem si = (SectionItem) i;
				v = vi.inflate(R.layout.archive_list_item_section, null);

				// Header rows get no click or long-click handling, so they do not react to taps.
				v.setOnClickListener(null);
				v.setOnLongClickListener(null);				
				v.setLongClickable(false);

				final TextView sectionView = (TextView) v.findViewById(R.id.list_item_section_text);
				sectionView.setText(si.getTitle());

			} 
			else {
				JournalItem ei = (JournalItem) i;
				v = vi.inflate(R.layout.archive_list_item_enty, null);

				TextView title = (TextView) v.findViewById(R.id.title);
				TextView authorname = (TextView) v.findViewById(R.id.authorname);
				TextView authordetail = (TextView) v.findViewById(R.id.authordetail);
				TextView artdate = (TextView) v.findViewById(R.id.artdate);
				TextView artlink = (TextView) v.findViewById(R.id.artlink);

				if (title != null){
					title.setText(ei.title);
				}
								
				if (authorname != null) {
					// Html.fromHtml renders markup in the stored author name instead of showing
					// the tags.
					authorname.setText(Html.fromHtml(ei.authorname));
				}

				if (authordetail != null) {
					
					// An empty detail hides its view; because each row is freshly inflated, this
					// GONE never carries over to another row.
					if(ei.authordetail.equals("")) {

					authordetail.setVisibility(View.GONE);
				}
					authordetail.setText(Html.fromHtml(ei.authordetail));
				}

				if(artdate != null){
					artdate.setText(ei.artdate);
				}

				if(artlink != null){
					artlink.setText(ei.artlink);
				}
			}
		}
		return v;
	}


}
