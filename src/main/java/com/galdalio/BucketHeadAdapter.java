/*
 * Fills each bucketitem row from a BucketCardItems, keeping the row's five TextViews in a
 * ViewHolder on the view's tag so recycled rows skip the lookups. The constructor scans the items
 * once: if any item's type is "S" (ignoring case and surrounding spaces), rows of type "L" are
 * drawn bold with no indent and all other rows are indented. If no item has type "S", every row is
 * plain and unindented.
 */
package com.galdalio;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class  BucketHeadAdapter extends ArrayAdapter<BucketCardItems> {
	
	private static class ViewHolder {
		
		private TextView HeadTitle;
		private TextView HeadLink;
		private TextView HeadType;
		private TextView HeadArtID;
		private TextView HeadArtURL;
		
	}
	
	/**
	 * Set only in the constructor, so items added to the adapter later never change it.
	 */
	boolean apply_bold = false;   
	
	public BucketHeadAdapter(Context context, int textViewResourceId,
			ArrayList<BucketCardItems> items) 
	{
		super(context, textViewResourceId, items);
		
		// Stops at the first match; an item whose HeadType is null makes toUpperCase throw here.
		for (int i=0;i<items.size();i++) {
			
			if (items.get(i).HeadType.toUpperCase().trim().equals("S")) {
				apply_bold = true;
				break;
			}
			 
		}
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{

		ViewHolder holder;
		
		
 
		// A new row is inflated and its views cached only when no recycled view is offered;
		// otherwise the cached holder is reused.
		if (convertView == null) {
			LayoutInflater vieditem = LayoutInflater.from(getContext());
			convertView = vieditem.inflate(R.layout.bucketitem, parent, false);
			holder = new ViewHolder();
			
				
			holder.HeadTitle = (TextView) convertView
					.findViewById(R.id.HeadTitle);
			holder.HeadLink = (TextView) convertView.findViewById(R.id.HeadLink);
			holder.HeadType = (TextView) convertView.findViewById(R.id.HeadType);
			holder.HeadArtID = (TextView) convertView.findViewById(R.id.HeadArtID);
			holder.HeadArtURL = (TextView) convertView.findViewById(R.id.HeadArtURL);
			
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BucketCardItems BucketCardItems = getItem(position);

		if (BucketCardItems != null) {
					    
			holder.HeadTitle.setText(BucketCardItems.HeadText);
			holder.HeadLink.setText(BucketCardItems.HeadLink);
			holder.HeadType.setText(BucketCardItems.HeadType);
			holder.HeadArtID.setText(BucketCardItems.HeadArtID);
			holder.HeadArtURL.setText(BucketCardItems.HeadURL);
			
			if (apply_bold) {
				// Every branch sets both typeface and padding, because a recycled row keeps the
				// styling of whichever row it showed before. The 10 passed to setPadding is in
				// pixels.
				if (BucketCardItems.HeadType.toUpperCase().equals("L"))
				{
					//BOLD TEXT 
					holder.HeadTitle.setTypeface(null, Typeface.BOLD);
					
					//REMOVE INDENTATION
					holder.HeadTitle.setPadding(0, 0, 0, 0) ;
				}
				
				else {
						//REMOVE BOLD TEXT
						holder.HeadTitle.setTypeface(null, Typeface.NORMAL);
					
						//ADD INDENTATION
						holder.HeadTitle.setPadding(10, 0, 0, 0) ;
					}
			}
			else {
				//REMOVE BOLD TEXT
				holder.HeadTitle.setTypeface(null, Typeface.NORMAL);
				
				//REMOVE INDENTATION
				holder.HeadTitle.setPadding(0, 0, 0, 0) ;
			}
			
		}

				
		return convertView;
	}

	
}
