package com.galdalio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Home grid of section tiles over two parallel lists: the label at index i is shown with the icon
 * at index i. The grid's click handler reads the label back from textView1 to pick the screen.
 */
public class GridViewAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> listCountry;
	private ArrayList<Integer> listFlag;

	public GridViewAdapter(Context context, ArrayList<String> listCountry, ArrayList<Integer> listFlag) {
		this.context = context;
		this.listCountry = listCountry;
		this.listFlag = listFlag;
	}

	@Override
	public int getCount() {
		return listCountry.size();
	}

	@Override
	public Object getItem(int position) {
		return listCountry.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.gridview_row, null);
			holder = new ViewHolder();
			holder.imgViewFlag = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.txtViewTitle = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtViewTitle.setText(listCountry.get(position));
		holder.imgViewFlag.setImageResource(listFlag.get(position));
		return convertView;
	}

	private static class ViewHolder {
		ImageView imgViewFlag;
		TextView txtViewTitle;
	}
}
