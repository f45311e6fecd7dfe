/*
 * Feeds a list of video rows to an UltimateRecyclerView, binding one map from the caller's list
 * per row and loading each thumbnail through the process-wide Volley image loader from
 * MySingleton. When the base adapter has a custom header view, that header sits at position 0, so
 * onBindViewHolder shifts each position down by one before indexing the list. Rows also fade in
 * the first time they scroll past the furthest position already animated, which lastPosition
 * tracks across binds.
 */
package com.galdalio.Youtube_Videos.adapter;

import android.animation.Animator;
import android.content.Context;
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

/**
 * Rows of a channel's videos: thumbnail, title, published date and duration, read from the maps
 * under the keys url, title, publishedAt and duration.
 */
public class AdapterList extends UltimateViewAdapter<RecyclerView.ViewHolder> {

    private ArrayList<HashMap<String, String>> DATA = null;
    private final ImageLoader imageLoader;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Starting at 3 means positions 0 to 3 never fade, and the first animated row is position 4.
     */
    private int lastPosition = 3;
    /**
     * Length of each fade, in milliseconds.
     */
    private final int ANIMATION_DURATION = 300;

    /**
     * The caller's list is kept as is, not copied, so rows the caller adds show after a notify.
     */
    public AdapterList(Context context, ArrayList<HashMap<String, String>> data) {
        DATA = data;
        // The shared loader keeps up to 20 thumbnails in memory, so rows bound again can reuse a
        // cached bitmap.
        imageLoader = MySingleton.getInstance(context).getImageLoader();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With a custom header, position 0 is the header and data rows start at position 1.
        if (position < getItemCount() && (customHeaderView != null ? position <= DATA.size() : position < DATA.size()) && (customHeaderView == null || position > 0)) {
            // With a header and three items, positions 1, 2 and 3 read list indexes 0, 1 and 2;
            // without one, positions map straight to indexes.
            HashMap<String, String> item = DATA.get(customHeaderView != null ? position - 1 : position);
            ViewHolder mHolder = (ViewHolder) holder;
            mHolder.txtTitle.setText(item.get("title"));
            mHolder.txtPublishedAt.setText(item.get("publishedAt"));
            mHolder.txtDuration.setText(item.get("duration"));
            // The empty-photo drawable shows while the thumbnail loads and stays if the load
            // fails.
            imageLoader.get(item.get("url"), ImageLoader.getImageListener(mHolder.imgThumbnail, R.drawable.ic_empty_photo, R.drawable.ic_empty_photo));
        }

        // Only rows beyond the furthest position animated so far fade in.
        if (position > lastPosition) {
            Animator[] anims = this.getAdapterAnimations(holder.itemView, AdapterAnimationType.AlphaIn);
            for (Animator animator : anims) {
                animator.setDuration(ANIMATION_DURATION).start();
                animator.setInterpolator(interpolator);
            }
            // lastPosition only grows, so scrolling back up shows rows without fading them again.
            lastPosition = position;
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Counts data rows only, with no header included.
        return DATA.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Every position gives the same id, so all rows share one header group.
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    /**
     * Looks up the row's views once per row view.
     */
    public static class ViewHolder extends UltimateRecyclerviewViewHolder {
        private ImageView imgThumbnail;
        private TextView txtTitle;
        private TextView txtPublishedAt;
        private TextView txtDuration;

        public ViewHolder(View itemView) {
            // The four views are looked up once here, when the row view is created, not on every
            // bind.
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtPublishedAt = itemView.findViewById(R.id.txtPublishedAt);
            txtDuration = itemView.findViewById(R.id.txtDuration);
            imgThumbnail = itemView.findViewById(R.id.imgThumbnail);
        }
    }
}
