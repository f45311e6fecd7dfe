// Stand-in for UltimateRecyclerView's ItemTouchListenerAdapter (support-library build, API of another version): turns taps and long presses on a RecyclerView into row clicks.
package com.marshalchen.ultimaterecyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Feeds every touch the RecyclerView intercepts to a GestureDetector but never claims the gesture.
 * A single tap or long press over a row calls the listener with that row's view and adapter
 * position; over empty space it calls nothing.
 */
public class ItemTouchListenerAdapter implements RecyclerView.OnItemTouchListener {

    public interface RecyclerViewOnItemClickListener {
        void onItemClick(RecyclerView parent, View clickedView, int position);

        void onItemLongClick(RecyclerView parent, View clickedView, int position);
    }

    private final RecyclerView recyclerView;
    private final RecyclerViewOnItemClickListener listener;
    private final GestureDetector gestureDetector;

    /** The caller adds it to the RecyclerView with addOnItemTouchListener. */
    public ItemTouchListenerAdapter(RecyclerView recyclerView, RecyclerViewOnItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = ItemTouchListenerAdapter.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child == null)
                    return false;
                ItemTouchListenerAdapter.this.listener.onItemClick(ItemTouchListenerAdapter.this.recyclerView, child,
                        ItemTouchListenerAdapter.this.recyclerView.getChildAdapterPosition(child));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = ItemTouchListenerAdapter.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null)
                    ItemTouchListenerAdapter.this.listener.onItemLongClick(ItemTouchListenerAdapter.this.recyclerView, child,
                            ItemTouchListenerAdapter.this.recyclerView.getChildAdapterPosition(child));
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
