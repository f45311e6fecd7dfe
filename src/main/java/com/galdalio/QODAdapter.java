/*
 * Renders HomeCardItems as rows of the qodpediitem layout. Each row shows the item's userid as its
 * title, with the first character of that title, upper-cased, on a coloured circle. The circle is
 * one of five drawables chosen by that character's code modulo 5, so the same first character
 * always gets the same circle. Rows are recycled through a ViewHolder kept in the view tag. The
 * shared ImageLoader is fetched once in the constructor and initialised on each getView call.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * ArrayAdapter can be used by passing any kind of object, not only Strings.
 * Default implementation is to call toString() on each object to get it's
 * string representation. In order to display our cards' objects in a proper
 * way we create an adapter that extends ArrayAdapter and calls super
 * constructor using the correct list view layout.
 */
public class QODAdapter extends ArrayAdapter<HomeCardItems>
{
    /**
     * The process-wide ImageLoader singleton, taken in the constructor.
     */
    ImageLoader imageLoader;
    /**
     * Display settings for loaded images: the pedi_thumbnail drawable while loading, for an empty
     * URI and on failure, with memory and disk caching, and RGB_565 bitmaps that use two bytes per
     * pixel.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pedi_thumbnail)
            .showImageForEmptyUri(R.drawable.pedi_thumbnail)
            .showImageOnFail(R.drawable.pedi_thumbnail)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * resourceId goes only to the superclass; getView inflates qodpediitem itself.
     */
    public QODAdapter(Context context, int resourceId, ArrayList<HomeCardItems> items)
    {
        super(context, resourceId, items);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Holds the views of one list row.
     */
    private static class ViewHolder
    {
        private TextView teachtitle;
        private TextView teachtext;
        private ImageView teachimage;
        private RelativeLayout LinearLayout02;
    }

    /**
     * Reuses convertView and its holder when one is given; otherwise it inflates a row and stores
     * a new holder in its tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Holder pattern
        ViewHolder holder = null;

        if (convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.qodpediitem, parent, false);

            holder = new ViewHolder();
            holder.teachtitle = (TextView) convertView.findViewById(R.id.teachtitle);
            holder.teachtext = (TextView) convertView.findViewById(R.id.myImageViewText);
            holder.teachimage = (ImageView) convertView.findViewById(R.id.img_doctor);
            holder.LinearLayout02 = (RelativeLayout) convertView.findViewById(R.id.LinearLayout02);
            // The tag carries the holder, so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        }
        else
        {
            // view already defined, retrieve view holder
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs on every row bind, with a default configuration built from the row's context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(convertView.getContext()));
        Log.d("position", String.valueOf(position));
        HomeCardItems cardItemss = getItem(position);

        Log.d("position1", String.valueOf(position));
        // A null item returns the row untouched, so a recycled view keeps the text and circle of
        // whatever it showed before.
        if (cardItemss != null)
        {
            Log.d("flag", cardItemss.flag);
            // flag and userid must be non-null, and userid non-empty, since both are read without
            // checks; the flag test ignores case, and both branches fill the row the same way.
            if (cardItemss.flag.toLowerCase().equals("qod"))
            {
                Log.d("inside_qod", "inside qod");
                String title = cardItemss.userid;
                holder.teachtitle.setText(title);
                char firstletter = title.charAt(0);
                Log.d("char", String.valueOf(firstletter));
                holder.teachtext.setText(String.valueOf(firstletter).toUpperCase());

                ArrayList<Integer> numbers = new ArrayList<Integer>();
                // The index comes from the character before upper-casing: 'A' (65) gives 0 and
                // background_circle, while 'a' (97) gives 2 and background_circle2, though both
                // rows show "A". A char is never negative, so the index stays between 0 and 4.
                int index = firstletter % 5;
                numbers.add(R.drawable.background_circle);
                numbers.add(R.drawable.background_circle1);
                numbers.add(R.drawable.background_circle2);
                numbers.add(R.drawable.background_circle3);
                numbers.add(R.drawable.background_circle4);
                int color = numbers.get(index);
                holder.teachimage.setBackgroundResource(color);
            }
            else
            {
                // Any other flag value lands here and gets the same title, letter and circle as
                // the qod branch.
                Log.d("inside_poll", "inside poll");
                String title = cardItemss.userid;
                holder.teachtitle.setText(title);
                char firstletter = title.charAt(0);
                Log.d("char", String.valueOf(firstletter));
                holder.teachtext.setText(String.valueOf(firstletter).toUpperCase());

                ArrayList<Integer> numbers = new ArrayList<Integer>();
                int index = firstletter % 5;
                numbers.add(R.drawable.background_circle);
                numbers.add(R.drawable.background_circle1);
                numbers.add(R.drawable.background_circle2);
                numbers.add(R.drawable.background_circle3);
                numbers.add(R.drawable.background_circle4);
                int color = numbers.get(index);
                holder.teachimage.setBackgroundResource(color);
            }
        }
        return convertView;
    }
}
