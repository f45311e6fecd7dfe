/*
 * Feeds an expandable list from header titles and a map from each title to its child strings.
 * Group positions index the header list, and children are found by looking up that group's title
 * in the map. Each child string packs five fields joined by a delimiter; getChildView splits it,
 * shows the first field and, on tap, opens one of two detail screens chosen by the fifth,
 * forwarding the other fields as extras. Group rows switch between bold with one icon when
 * expanded and normal with another when collapsed.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context _context;
	private List<String> header; // header titles
	// child entries keyed by header title
	private HashMap<String, List<String>> child;
	/**
	 * Set only by the four-argument constructor and forwarded only by the first branch of the
	 * child click; with the three-argument constructor it stays null.
	 */
	private String ActivityFlowFrom;
	public ExpandableListAdapter(Context context, List<String> header,
								 HashMap<String, List<String>> child) {
		this._context = context;
		this.header = header;
		this.child = child;
	}

	public ExpandableListAdapter(Context context, List<String> header,
								 HashMap<String, List<String>> child,String ActivityFlowFrom) {
		this._context = context;
		this.header = header;
		this.child = child;
		this.ActivityFlowFrom=ActivityFlowFrom;

	}
	@Override
	public int getGroupCount() {
		return this.header.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every header title must be a key in child; for a missing key get returns null and size
		// throws.
		return this.child.get(this.header.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.header.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return this.child.get(this.header.get(groupPosition)).get(
				childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, so they change whenever the lists change; hasStableIds reports
		// false to match.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		// A recycled row is reused as is, and only its text and icon are reset below.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.header,
					parent, false);
		}
		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.header);
		ImageView imgListHeader = (ImageView) convertView
				.findViewById(R.id.indicte_plus_icn);

		lblListHeader.setText(headerTitle);
		if (isExpanded) {
			lblListHeader.setTypeface(null, Typeface.BOLD);
			imgListHeader.setImageResource(R.drawable.substraction_symbol);
		} else {
			lblListHeader.setTypeface(null, Typeface.NORMAL);
			imgListHeader.setImageResource(R.drawable.add_symbol);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final String childText = (String) getChild(groupPosition, childPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.childs, parent, false);
		}
		// The string must hold at least five parts, e.g.
		// "Asthma::,,::12::,,::3::,,::Lungs::,,::DCAN" gives name Asthma, id 12, sub id 3, sub
		// name Lungs and key DCAN; fewer parts throw ArrayIndexOutOfBoundsException.
		String[] ss = childText.split("::,,::");
		String ArtName=ss[0];
		String ArtId=ss[1];
		String SubktId=ss[2];
		String SubktName=ss[3];
		String Root_Key=ss[4];
		Log.d("ArtNameArtId", ArtName + "," + ArtId + "," + SubktId + "," + SubktName + "," + Root_Key);
		RelativeLayout rl_childyt=(RelativeLayout) convertView.findViewById(R.id.rlyt_childlyt_epndbl_dc);
		TextView txt_liststudciud_value = (TextView) convertView
				.findViewById(R.id.child);

		txt_liststudciud_value.setText(ArtName);

		// A fresh listener is set on every bind, so a recycled row opens the item it now shows
		// rather than the one it was built for.
		rl_childyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Comparing the constant first tolerates a null key; keys other than the two
				// matched here make the tap do nothing.
				if("DCAZD".equals(Root_Key)){
					Intent intent=new Intent(_context,DiseaseConditionA_Z_Details.class);
					intent.putExtra("ArtId", ArtId);
					intent.putExtra("ArtName", ArtName);
					intent.putExtra("subbktid", SubktId);
					intent.putExtra("subbktname", SubktName);
					intent.putExtra("ActivityFlowFrom",ActivityFlowFrom);
					_context.startActivity(intent);
				}else if("DCAN".equals(Root_Key)) {
					Intent intent = new Intent(_context, DiseaseConditionDetails.class);
					intent.putExtra("ArtId", ArtId);
					intent.putExtra("ArtName", ArtName);
					intent.putExtra("subbktid", SubktId);
					intent.putExtra("subbktname", SubktName);
					_context.startActivity(intent);
				}
			}
		});
		return convertView;
	}


	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
