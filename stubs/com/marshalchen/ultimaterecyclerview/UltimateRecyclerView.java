// Stand-in for UltimateRecyclerView (support-library build, API of another version): an androidx RecyclerView that asks for more rows when the user scrolls its last row into view.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class UltimateRecyclerView extends FrameLayout {

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public RecyclerView mRecyclerView;
    private UltimateViewAdapter<?> adapter;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled;
    private int lastAskedCount = -1;

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A layout also reports (0, 0); only a scroll by the user asks for more.
                if (dx != 0 || dy != 0)
                    askForMore();
            }
        });
    }

    public void setAdapter(UltimateViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setLoadMoreEnabled(loadMoreEnabled);
        mRecyclerView.setAdapter(adapter);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void enableLoadmore() {
        loadMoreEnabled = true;
        if (adapter != null)
            adapter.setLoadMoreEnabled(true);
    }

    public void disableLoadmore() {
        loadMoreEnabled = false;
        if (adapter != null)
            adapter.setLoadMoreEnabled(false);
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Tells the listener once per row count when a scroll brought the last row on screen. */
    private void askForMore() {
        if (!loadMoreEnabled || onLoadMoreListener == null || adapter == null)
            return;
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        // In this stub a StaggeredGridLayoutManager never triggers loadMore, unlike the library,
        // which also reads the last visible positions of a staggered grid.
        if (!(manager instanceof LinearLayoutManager))
            return;
        int count = adapter.getItemCount();
        int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (count > 0 && lastVisible >= count - 1 && count != lastAskedCount) {
            lastAskedCount = count;
            onLoadMoreListener.loadMore(count, lastVisible);
        }
    }
}
