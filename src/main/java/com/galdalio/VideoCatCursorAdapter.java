/*
 * Binds each category row of a cursor to an inflated video_cat_list row. The title and category-id
 * text views take cursor columns 2 and 1. The thumbnail is fetched by the shared ImageLoader from
 * a server URL built from the row's video_image value, and one placeholder drawable is shown while
 * loading, for an empty URI and on failure.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class VideoCatCursorAdapter extends CursorAdapter {

    public VideoCatCursorAdapter(Context context, Cursor c) {
        super(context,c);
    }

    /**
     * Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
     * pixel instead of four.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pedi_thumbnail) // resource or drawable
            .showImageForEmptyUri(R.drawable.pedi_thumbnail) // resource or drawable
            .showImageOnFail(R.drawable.pedi_thumbnail) // resource or drawable
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public View newView(Context context, Cursor c, ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        return li.inflate(R.layout.video_cat_list, parent, false);
    }

    @Override
    public void bindView(View v, Context context, Cursor c) {
        TextView tvtitle = (TextView) v.findViewById(R.id.title);
        // Looking up the name of column 2 and then its index gives column 2 again. With the
        // fetchVideoCategories column order (_id, cat_id, cat_name, video_image) that is cat_name,
        // and column 1 below is cat_id.
        tvtitle.setText(c.getString(c.getColumnIndex(c.getColumnName(2).trim())));
        TextView tvvcatid = (TextView) v.findViewById(R.id.vcatid);
        tvvcatid.setText(c.getString(c.getColumnIndex(c.getColumnName(1).trim())));

        ImageView imgthumbnail = (ImageView) v.findViewById(R.id.imgthumbnail);
        // The loader needs a configuration before displayImage, and here it is set up from the
        // bind context on every bind.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        String imageUri = ServerHost.getHost() + "/Controls_Levioza/CreateThumbnail.aspx?image=cgi_bin/" +  c.getString(c.getColumnIndex("video_image"));
        imageLoader.displayImage(imageUri, imgthumbnail, options);

    }
}
