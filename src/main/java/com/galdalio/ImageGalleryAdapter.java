/*
 * Lists HomeCardItems as rows that show the item's userid text and, when the item has an image
 * path, a thumbnail generated by the server. getView reuses row views through a ViewHolder stored
 * in the view tag, initialises the shared ImageLoader, and hands it the thumbnail URL with the
 * options below. Those options show a placeholder while loading, for an empty URL and on failure.
 */
package com.galdalio;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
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

public class ImageGalleryAdapter extends ArrayAdapter<HomeCardItems>
{
	/**
	 * RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory; loaded images are
	 * cached both in memory and on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.noimagepreview)
			.showImageForEmptyUri(R.drawable.noimagepreview)
			.showImageOnFail(R.drawable.noimagepreview)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Holds the two child views so recycled rows skip findViewById.
	 */
	private static class ViewHolder
	{
		private TextView image_txt;
		private ImageView image;
	}

	public ImageGalleryAdapter(Context context, int textViewResourceId, ArrayList<HomeCardItems> users)
	{
		super(context, textViewResourceId, users);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		// Get the data item for this position
		HomeCardItems item = null;
		final ViewHolder viewHolder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.imagegalleryadapteritem, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.image_txt = (TextView) convertView.findViewById(R.id.teachtitle);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.img_doctor);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Initialisation runs on every bind and takes its Context from the row view.
		imageLoader.init(ImageLoaderConfiguration.createDefault(convertView.getContext()));

		Log.d("position", String.valueOf(position));


		item = getItem(position);
		Log.d("position1", String.valueOf(position));
		if (item != null)
		{
			Log.d("inside_qod", "inside imagegallery");
			String imgdesc = item.userid;
			String imageurl = item.image;

			viewHolder.image_txt.setText(imgdesc);

			// A blank image path hides the image. The other branch sets it visible again because a
			// recycled row may have been hidden earlier.
			if (imageurl.trim().equals(""))
			{
				viewHolder.image.setVisibility(View.GONE);
			}
			else
			{
				viewHolder.image.setVisibility(View.VISIBLE);
				// The thumbnail URL joins the server host, a fixed thumbnail path, the item's
				// image path and a size of 100.
				String img_url = ServerHost.getHost() + "/controls_levioza/createthumbnail.aspx?image=cgi_bin/" + imageurl + "&size=" + 100;
				imageLoader.displayImage(img_url, viewHolder.image, options);
			}
		}

		return convertView;
	}
}
