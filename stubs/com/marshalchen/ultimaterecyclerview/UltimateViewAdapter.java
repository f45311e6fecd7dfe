// Stand-in for UltimateRecyclerView's adapter (support-library build, API of another version): the app's rows plus an optional header row and a load-more footer row.
package com.marshalchen.ultimaterecyclerview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The row count is the subclass's rows, plus a header at position 0 when customHeaderView is set,
 * plus a last footer row when load-more is enabled and a footer view is set. The footer holder
 * wraps a frame that each bind refills with the current footer view, so swapping footers needs no
 * new holder. Other rows go to the subclass's two-argument methods with the raw position, so a
 * header shifts every row position by one.
 */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public enum AdapterAnimationType { AlphaIn, SlideInBottom, ScaleIn, SlideInLeft, SlideInRight }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    protected View customHeaderView;
    private View customLoadMoreView;
    private boolean loadMoreEnabled = true;

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(VH holder, int position);

    /** The footer shown below the rows while more can be loaded; null removes it. */
    public void setCustomLoadMoreView(View view) {
        boolean had = hasFooter();
        customLoadMoreView = view;
        if (had != hasFooter())
            notifyDataSetChanged();
        else if (had)
            notifyItemChanged(getItemCount() - 1);
    }

    void setLoadMoreEnabled(boolean enabled) {
        boolean had = hasFooter();
        loadMoreEnabled = enabled;
        if (had != hasFooter())
            notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return loadMoreEnabled && customLoadMoreView != null;
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (customHeaderView != null ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (customHeaderView != null && position == 0)
            return TYPE_HEADER;
        if (hasFooter() && position == getItemCount() - 1)
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER)
            return getViewHolder(customHeaderView);
        if (viewType == TYPE_FOOTER) {
            // The footer view may be swapped later, so it sits in a frame that is refilled on bind.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return getViewHolder(frame);
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            if (frame.getChildCount() == 0 || frame.getChildAt(0) != customLoadMoreView) {
                frame.removeAllViews();
                if (customLoadMoreView.getParent() instanceof ViewGroup)
                    ((ViewGroup) customLoadMoreView.getParent()).removeView(customLoadMoreView);
                frame.addView(customLoadMoreView);
            }
            return;
        }
        onBindViewHolder(holder, position);
    }

    /** The animators for a row appearing; the caller sets duration and starts them. */
    protected Animator[] getAdapterAnimations(View view, AdapterAnimationType type) {
        switch (type) {
            case SlideInBottom:
                return new Animator[] { ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0) };
            case ScaleIn:
                return new Animator[] { ObjectAnimator.ofFloat(view, "scaleX", .5f, 1f), ObjectAnimator.ofFloat(view, "scaleY", .5f, 1f) };
            case SlideInLeft:
                return new Animator[] { ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0) };
            case SlideInRight:
                return new Animator[] { ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0) };
            default:
                return new Animator[] { ObjectAnimator.ofFloat(view, "alpha", 0f, 1f) };
        }
    }
}
