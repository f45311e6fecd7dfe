package com.galdalio;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Rows of the recent videos list. Besides the title and author shown, each row keeps the video's
 * id, category, file and description in hidden text views, which the list's click handler reads
 * back as the extras for WatchRecentVideo.
 */
public class ItemAdapter extends ArrayAdapter<RecentVideo> {

	private ArrayList<RecentVideo> objects;
	private int resource;

	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.pedi_thumbnail)
			.showImageForEmptyUri(R.drawable.pedi_thumbnail)
			.showImageOnFail(R.drawable.pedi_thumbnail)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	ImageLoader imageLoader = ImageLoader.getInstance();

	public ItemAdapter(Context context, int textViewResourceId, ArrayList<RecentVideo> objects) {
		super(context, textViewResourceId, objects);
		this.objects = objects;
		this.resource = textViewResourceId;
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(resource, null);
		}

		RecentVideo i = objects.get(position);
		if (i != null) {
			((TextView) v.findViewById(R.id.title)).setText(i.Title);
			((TextView) v.findViewById(R.id.vauthor)).setText(i.Author);
			((TextView) v.findViewById(R.id.vid)).setText(i.Vid);
			((TextView) v.findViewById(R.id.vcatname)).setText(i.CatName);
			((TextView) v.findViewById(R.id.vonlinefile)).setText(i.Onlinefile);
			((TextView) v.findViewById(R.id.vdesc)).setText(i.VideoDesc);
			// The server resizes the video's image, as for the category thumbnails.
			ImageView imgthumbnail = (ImageView) v.findViewById(R.id.imgthumbnail);
			imageLoader.displayImage(ServerHost.getHost() + "/Controls_Levioza/CreateThumbnail.aspx?image=cgi_bin/" + i.Videoimage, imgthumbnail, options);
		}
		return v;
	}
}
