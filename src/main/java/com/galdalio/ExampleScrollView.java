/*
 * A ScrollView that reports each scroll position change to one optional listener, passing itself
 * with the new and previous horizontal and vertical offsets.
 */
package com.galdalio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ExampleScrollView extends ScrollView{

	private OnScrollViewListener mOnScrollViewListener;

	public ExampleScrollView(Context context) {
		super(context);
	}

	public ExampleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExampleScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * l and t are the new left and top scroll offsets, oldl and oldt the previous ones, as
	 * ScrollView supplies them.
	 */
	public interface OnScrollViewListener {
		public void onScrollChanged(ExampleScrollView v, int l, int t, int oldl, int oldt);
	}

	/**
	 * A new listener replaces the previous one; passing null stops the reports.
	 */
	public void setOnScrollViewListener(OnScrollViewListener l) {
		mOnScrollViewListener = l;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The listener, once one is set, runs before the superclass.
		if (mOnScrollViewListener != null)
			mOnScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
