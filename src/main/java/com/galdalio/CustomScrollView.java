package com.galdalio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	public CustomScrollView(Context context) {
		super(context);
	}
	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	
	}
	
	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	
	}
	
	private OnScrollViewListener mOnScrollViewListener;
	 
	public void setOnScrollViewListener(OnScrollViewListener l) {
	    this.mOnScrollViewListener = l;
	}
	 
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
	    // The listener is called only once one has been set through setOnScrollViewListener.
	    // The listener is told before the superclass handles the change.
	    if (mOnScrollViewListener != null) {
	        mOnScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
	    }
	    super.onScrollChanged(x, y, oldx, oldy);
	}
	 
	public interface OnScrollViewListener {
	    public void onScrollChanged(CustomScrollView v, int l, int t, int oldl, int oldt);
	}
	
}
