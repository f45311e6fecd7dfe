package com.galdalio;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows CurrentSectionItem category headers and CurrentEntryItem articles mixed in one list.
 * showIssue tells whether the article rows carry their volume and issue line: the issue lists pass
 * true, Advance Access, whose articles are not yet in an issue, passes false.
 */
public class CurrentEntryAdapter extends ArrayAdapter<Item> {

	private Context context;
	private ArrayList<Item> items;
	private LayoutInflater vi;
	private boolean showIssue;

	public CurrentEntryAdapter(Context context, ArrayList<Item> items, boolean showIssue) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
		this.showIssue = showIssue;
		this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Headers take no taps, so the screens' click handlers only ever see article rows.
	 */
	@Override
	public boolean isEnabled(int position) {
		return !items.get(position).isSection();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final Item i = items.get(position);
		if (i != null) {
			if (i.isSection()) {
				CurrentSectionItem si = (CurrentSectionItem) i;
				v = vi.inflate(R.layout.current_list_item_section, null);
				v.setOnClickListener(null);
				v.setOnLongClickListener(null);
				v.setLongClickable(false);

				final TextView sectionView = (TextView) v.findViewById(R.id.list_item_section_text);
				sectionView.setText(si.title);
			} else {
				CurrentEntryItem ei = (CurrentEntryItem) i;
				v = vi.inflate(R.layout.current_list_item_enty, null);

				TextView title = (TextView) v.findViewById(R.id.title);
				TextView authorname = (TextView) v.findViewById(R.id.authorname);
				TextView authordetail = (TextView) v.findViewById(R.id.authordetail);
				TextView artvolume = (TextView) v.findViewById(R.id.artvolume);

				title.setText(ei.title);
				// Author fields hold HTML markup and are shown as styled text.
				authorname.setText(Html.fromHtml(ei.authors));
				if (ei.authdetails == null || ei.authdetails.equals("")) {
					authordetail.setVisibility(View.GONE);
				} else {
					authordetail.setText(Html.fromHtml(ei.authdetails));
				}
				if (showIssue) {
					artvolume.setText(ei.volume);
				} else {
					artvolume.setVisibility(View.GONE);
				}
			}
		}
		return v;
	}
}
