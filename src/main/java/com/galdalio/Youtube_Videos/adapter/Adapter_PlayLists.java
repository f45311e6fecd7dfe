/*
 * Shows playlist rows in an UltimateRecyclerView from a list of string maps: each row shows the
 * map's "title" value and loads its "url" value as a thumbnail through the shared Volley
 * ImageLoader. The constructor keeps the caller's list, getAdapterItemCount reports its size, and
 * onBindViewHolder turns adapter positions into list indices, shifting by one when a custom header
 * view is set. Rows past the highest position animated so far fade in once.
 */
package com.galdalio.Youtube_Videos.adapter;

import android.animation.Animator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.galdalio.R;
import com.galdalio.Youtube_Videos.util.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;

public class Adapter_PlayLists extends UltimateViewAdapter<RecyclerView.ViewHolder> {

    private ArrayList<HashMap<String, String>> DATA = null;
    private final ImageLoader imageLoader;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * High-water mark for the fade-in: starting at 3 means positions 0 to 3 bind without
     * animation, and each later new highest position animates and raises the mark, so scrolling
     * back does not replay it.
     */
    private int lastPosition = 3;
    private final int ANIMATION_DURATION = 300;


    public Adapter_PlayLists(Context context, ArrayList<HashMap<String, String>> data) {
        Log.d("Test1", "Adatper Item : " + DATA);
        // The list is stored as given, not copied, and must not be null because
        // getAdapterItemCount calls size() on it.
        DATA = data;
        Log.d("Test2", "Adatper Item : " + DATA);


        imageLoader = MySingleton.getInstance(context).getImageLoader();

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so that RecyclerView itself attaches the row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlists_items, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return null;
    }

    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // With a header, position 0 is the header and position p reads index p-1. For example,
        // with 5 items, positions 1 to 5 map to indices 0 to 4. Without a header, p reads index p,
        // so p must be below size.
        if (position < getItemCount() && (customHeaderView != null ? position <= DATA.size() : position < DATA.size()) && (customHeaderView == null || position > 0)) {

            HashMap<String, String> item = DATA.get(customHeaderView != null ? position - 1 : position);
            Log.d("Test", "Adatper Itemfyikusxikfrjfriuyfjxkfhjk : " + DATA);
            ViewHolder mHolder = (ViewHolder) holder;
            mHolder.txtTitle.setText(item.get("title"));
            // The same drawable is used as the placeholder while loading and as the error image.
            imageLoader.get(item.get("url"), ImageLoader.getImageListener(mHolder.imgThumbnail, R.drawable.ic_empty_photo, R.drawable.ic_empty_photo));
        }
        Log.d("Test5", "Adatper Item : ");


        if (position > lastPosition) {

            Animator[] anims = this.getAdapterAnimations(holder.itemView, AdapterAnimationType.AlphaIn);
            for (Animator animator : anims) {
                // Each AlphaIn animator runs for 300 ms on the row's view.
                animator.setDuration(ANIMATION_DURATION).start();
                animator.setInterpolator(interpolator);
            }
            lastPosition = position;
        }

    }

    @Override
    public int getAdapterItemCount() {
        Log.d("Test3", "Adatper Item : " + DATA.size());
        return DATA.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    /**
     * Caches the title and thumbnail views once per inflated row. onBindViewHolder casts to this
     * type, so item rows must come from onCreateViewHolder.
     */
    public static class ViewHolder extends UltimateRecyclerviewViewHolder {
        private ImageView imgThumbnail;
        private TextView txtTitle;

        public ViewHolder(View itemView) {

            super(itemView);

            Log.d("Test5", "Adatper Item : ");
            txtTitle = itemView.findViewById(R.id.p_txtTitle);

            //noinspection ConstantConditions
              imgThumbnail = itemView.findViewById(R.id.p_imgThumbnail);

        }
    }
}
