// Stand-in for the QuickScroll widget (library not served by any reachable registry): a scroll bar at the right edge of a list; dragging it jumps the list and shows the adapter's indicator.
package com.andraskindler.quickscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

/**
 * Draws a thin track down a right-hand strip of its own area, plus a rounded handle for the two
 * *_WITH_HANDLE types, once init has bound a ListView and a Scrollable; before that it refuses
 * touches and draws no bar. While no drag is on, the list's scroll listener sets handleFraction
 * from the first visible row. A drag that starts inside the strip, allowed only when the list has
 * more rows than it shows, maps the touch height to a row, asks the Scrollable for that row's
 * indicator text and target row, and shows the text in a box until the finger lifts: centred for
 * popup types, beside the handle otherwise.
 */
public class QuickScroll extends RelativeLayout {

    public static final int TYPE_POPUP = 0;
    public static final int TYPE_INDICATOR = 1;
    public static final int TYPE_POPUP_WITH_HANDLE = 2;
    public static final int TYPE_INDICATOR_WITH_HANDLE = 3;
    public static final int STYLE_NONE = 0;
    public static final int STYLE_HOLO = 1;

    private int type;
    private ListView listView;
    private Scrollable scrollable;
    private int fixedSize;
    private boolean dragging;
    private float touchY;
    private String indicator;
    private float handleFraction;
    private boolean scrollableList;

    private final Paint trackPaint = new Paint();
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuickScroll(Context context) {
        super(context);
        setup();
    }

    public QuickScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public QuickScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        textPaint.setTextSize(dp(32));
        setWillNotDraw(false);
    }

    /** Binds the bar to the list; the adapter answers which text and row belong to a bar position. */
    public void init(int type, ListView list, Scrollable scrollable, int style) {
        this.type = type;
        this.listView = list;
        this.scrollable = scrollable;
        int accent = style == STYLE_HOLO ? Color.rgb(51, 181, 229) : Color.DKGRAY;
        trackPaint.setColor(style == STYLE_HOLO ? Color.argb(80, 51, 181, 229) : Color.LTGRAY);
        handlePaint.setColor(accent);
        boxPaint.setColor(accent);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        list.setVerticalScrollBarEnabled(false);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollableList = totalItemCount > visibleItemCount;
                if (!dragging) {
                    handleFraction = scrollableList ? firstVisibleItem / (float) (totalItemCount - visibleItemCount) : 0f;
                    invalidate();
                }
            }
        });
    }

    /** The indicator is made wide enough for this many characters. */
    public void setFixedSize(int characters) {
        fixedSize = characters;
        invalidate();
    }

    public void setTextSize(int unit, float size) {
        textPaint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    private boolean hasHandle() {
        return type == TYPE_POPUP_WITH_HANDLE || type == TYPE_INDICATOR_WITH_HANDLE;
    }

    private float stripWidth() {
        return dp(hasHandle() ? 28 : 20);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listView == null || scrollable == null)
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scrollableList || event.getX() < getWidth() - stripWidth())
                    return false;
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging)
                    return false;
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging)
                    return false;
                dragging = false;
                indicator = null;
                invalidate();
                return true;
        }
        return dragging;
    }

    private void scrollTo(float y) {
        ListAdapter adapter = listView.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0)
            return;
        touchY = Math.max(0, Math.min(getHeight(), y));
        handleFraction = getHeight() == 0 ? 0 : touchY / getHeight();
        int position = Math.min(count - 1, (int) (handleFraction * count));
        indicator = scrollable.getIndicatorForPosition(position, 0);
        listView.setSelection(scrollable.getScrollPosition(position, 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (listView == null || !scrollableList)
            return;
        float strip = stripWidth();
        float centre = getWidth() - strip / 2;
        canvas.drawRect(centre - dp(1), 0, centre + dp(1), getHeight(), trackPaint);
        float handleHeight = dp(40);
        float handleTop = handleFraction * (getHeight() - handleHeight);
        if (hasHandle())
            canvas.drawRoundRect(new RectF(centre - dp(4), handleTop, centre + dp(4), handleTop + handleHeight), dp(4), dp(4), handlePaint);

        if (dragging && indicator != null) {
            String sizing = fixedSize > 0 ? new String(new char[fixedSize]).replace('\0', 'W') : indicator;
            float boxWidth = Math.max(textPaint.measureText(sizing), textPaint.measureText(indicator)) + dp(24);
            float boxHeight = textPaint.getFontSpacing() + dp(16);
            RectF box;
            if (type == TYPE_POPUP || type == TYPE_POPUP_WITH_HANDLE) {
                float left = (getWidth() - boxWidth) / 2;
                float top = (getHeight() - boxHeight) / 2;
                box = new RectF(left, top, left + boxWidth, top + boxHeight);
            } else {
                float top = Math.max(0, Math.min(getHeight() - boxHeight, handleTop + handleHeight / 2 - boxHeight / 2));
                float right = getWidth() - strip - dp(4);
                box = new RectF(right - boxWidth, top, right, top + boxHeight);
            }
            canvas.drawRoundRect(box, dp(6), dp(6), boxPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(indicator, box.centerX(), box.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
