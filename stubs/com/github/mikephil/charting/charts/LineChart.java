// Stand-in for MPAndroidChart's LineChart (library not served by any reachable registry): draws axes, grid, lines, legend and description of its LineData.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LineChart extends View {

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private Description description = new Description();

    private boolean scaleEnabled = true;
    private float zoom = 1f;
    private float offsetX, offsetY;
    private float phaseY = 1f;
    private ScaleGestureDetector scaleDetector;

    private final Paint gridPaint = new Paint();
    private final Paint axisPaint = new Paint();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        gridPaint.setColor(Color.rgb(220, 220, 220));
        gridPaint.setStrokeWidth(dp(0.75f));
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(dp(1f));
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(sp(10f));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2f));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        valuePaint.setColor(Color.DKGRAY);
        valuePaint.setTextSize(sp(9f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        legendPaint.setColor(Color.DKGRAY);
        legendPaint.setTextSize(sp(11f));
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    /** Grows the lines up from the bottom of their axis over the given milliseconds. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    /** Pinch zooming of both axes; turning it off also resets the zoom. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
        // Resetting the zoom goes beyond MPAndroidChart, whose setScaleEnabled only sets the scale
        // flags and keeps the current zoom.
        if (!enabled) {
            zoom = 1f;
            offsetX = 0f;
            offsetY = 0f;
            invalidate();
        }
    }

    /**
     * Only pinch zoom is handled, unlike MPAndroidChart, where dragging pans the chart, double tap
     * zooms and a tap highlights a value.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleEnabled && data != null) {
            scaleDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void zoomAround(float factor, float focusX, float focusY) {
        if (content.width() <= 0 || content.height() <= 0)
            return;
        float newZoom = Math.max(1f, Math.min(10f, zoom * factor));
        float fx = (focusX - content.left) / content.width();
        float fy = (content.bottom - focusY) / content.height();
        offsetX = clampOffset(offsetX + fx / zoom - fx / newZoom, newZoom);
        offsetY = clampOffset(offsetY + fy / zoom - fy / newZoom, newZoom);
        zoom = newZoom;
        invalidate();
    }

    private static float clampOffset(float offset, float zoom) {
        return Math.max(0f, Math.min(1f - 1f / zoom, offset));
    }

    /** Without a set height (wrap_content, or inside a ScrollView) the chart takes 300dp. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(Math.max(getSuggestedMinimumHeight(), (int) dp(300f)), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<ILineDataSet> sets = data == null ? null : data.getDataSets();
        if (sets == null || sets.isEmpty()) {
            labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, labelPaint);
            return;
        }

        float[] xRange = range(xAxis, sets, null, true);
        float[] leftRange = range(axisLeft, sets, YAxis.AxisDependency.LEFT, false);
        float[] rightRange = hasSets(sets, YAxis.AxisDependency.RIGHT) || axisRight.hasCustomMinimum() || axisRight.hasCustomMaximum()
                ? range(axisRight, sets, YAxis.AxisDependency.RIGHT, false) : leftRange;
        float[] xLabels = labels(xAxis, xRange);
        float[] leftLabels = labels(axisLeft, leftRange);
        float[] rightLabels = labels(axisRight, rightRange);

        float gap = dp(4f);
        float textHeight = labelPaint.getFontSpacing();
        float leftWidth = widest(leftLabels, leftRange) + 2 * gap;
        float rightWidth = widest(rightLabels, rightRange) + 2 * gap;
        XAxis.XAxisPosition position = xAxis.getPosition();
        boolean labelsTop = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED;
        boolean labelsBottom = position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED;

        List<List<Integer>> legendRows = layoutLegend(sets, getWidth() - 2 * gap);
        float legendHeight = legendRows.size() * legendPaint.getFontSpacing();
        float top = gap + (labelsTop ? textHeight + gap : 0);
        float bottom = getHeight() - gap - legendHeight - (labelsBottom ? textHeight + gap : 0);
        content.set(leftWidth, top, getWidth() - rightWidth, bottom);
        if (content.width() <= 0 || content.height() <= 0)
            return;

        // grid and axis labels
        labelPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : xLabels) {
            float px = mapX(v, xRange);
            if (px < content.left - 1 || px > content.right + 1)
                continue;
            canvas.drawLine(px, content.top, px, content.bottom, gridPaint);
            String text = format(v, xRange);
            if (labelsBottom)
                canvas.drawText(text, px, content.bottom + gap + textHeight * 0.8f, labelPaint);
            if (labelsTop)
                canvas.drawText(text, px, content.top - gap, labelPaint);
            if (position == XAxis.XAxisPosition.BOTTOM_INSIDE)
                canvas.drawText(text, px, content.bottom - gap, labelPaint);
            if (position == XAxis.XAxisPosition.TOP_INSIDE)
                canvas.drawText(text, px, content.top + gap + textHeight * 0.8f, labelPaint);
        }
        for (float v : leftLabels) {
            float py = mapY(v, leftRange);
            if (py < content.top - 1 || py > content.bottom + 1)
                continue;
            canvas.drawLine(content.left, py, content.right, py, gridPaint);
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(v, leftRange), content.left - gap, py + textHeight * 0.3f, labelPaint);
        }
        labelPaint.setTextAlign(Paint.Align.LEFT);
        for (float v : rightLabels) {
            float py = mapY(v, rightRange);
            if (py < content.top - 1 || py > content.bottom + 1)
                continue;
            canvas.drawText(format(v, rightRange), content.right + gap, py + textHeight * 0.3f, labelPaint);
        }
        canvas.drawLine(content.left, content.top, content.left, content.bottom, axisPaint);
        canvas.drawLine(content.right, content.top, content.right, content.bottom, axisPaint);
        float axisY = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE ? content.top : content.bottom;
        canvas.drawLine(content.left, axisY, content.right, axisY, axisPaint);
        if (position == XAxis.XAxisPosition.BOTH_SIDED)
            canvas.drawLine(content.left, content.top, content.right, content.top, axisPaint);

        // the lines, their points and values
        canvas.save();
        canvas.clipRect(content);
        for (ILineDataSet set : sets) {
            float[] yRange = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? rightRange : leftRange;
            drawLine(canvas, set, xRange, yRange);
        }
        canvas.restore();

        // description in the bottom right corner of the chart area
        String text = description == null ? null : description.getText();
        if (text != null && text.length() > 0) {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, content.right - gap, content.bottom - gap, labelPaint);
        }

        drawLegend(canvas, sets, legendRows, getHeight() - gap - legendHeight, gap);
    }

    private void drawLine(Canvas canvas, ILineDataSet set, float[] xRange, float[] yRange) {
        int count = set.getEntryCount();
        float[] px = new float[count];
        float[] py = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            px[i] = mapX(e.getX(), xRange);
            py[i] = mapY(yRange[0] + (e.getY() - yRange[0]) * phaseY, yRange);
        }
        boolean oneColour = true;
        for (int i = 1; i < count - 1; i++)
            if (set.getColor(i) != set.getColor(0))
                oneColour = false;
        if (oneColour && count > 1) {
            Path path = new Path();
            path.moveTo(px[0], py[0]);
            for (int i = 1; i < count; i++)
                path.lineTo(px[i], py[i]);
            linePaint.setColor(set.getColor(0));
            canvas.drawPath(path, linePaint);
        } else {
            for (int i = 0; i < count - 1; i++) {
                linePaint.setColor(set.getColor(i));
                canvas.drawLine(px[i], py[i], px[i + 1], py[i + 1], linePaint);
            }
        }
        if (set.isDrawCirclesEnabled()) {
            circlePaint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++)
                canvas.drawCircle(px[i], py[i], dp(4f), circlePaint);
        }
        if (set.isDrawValuesEnabled()) {
            for (int i = 0; i < count; i++)
                canvas.drawText(String.format(Locale.getDefault(), "%.1f", set.getEntryForIndex(i).getY()),
                        px[i], py[i] - dp(6f), valuePaint);
        }
    }

    /** Splits the legend entries into rows; without word wrap everything stays on one row. */
    private List<List<Integer>> layoutLegend(List<ILineDataSet> sets, float width) {
        List<List<Integer>> rows = new ArrayList<List<Integer>>();
        List<Integer> row = new ArrayList<Integer>();
        float used = 0;
        for (int i = 0; i < sets.size(); i++) {
            String label = sets.get(i).getLabel();
            if (label == null)
                continue;
            float w = legendWidth(label);
            if (legend.isWordWrapEnabled() && !row.isEmpty() && used + w > width) {
                rows.add(row);
                row = new ArrayList<Integer>();
                used = 0;
            }
            row.add(i);
            used += w;
        }
        if (!row.isEmpty())
            rows.add(row);
        return rows;
    }

    private float legendWidth(String label) {
        return dp(8f) + dp(4f) + legendPaint.measureText(label) + dp(10f);
    }

    private void drawLegend(Canvas canvas, List<ILineDataSet> sets, List<List<Integer>> rows, float top, float left) {
        float lineHeight = legendPaint.getFontSpacing();
        float box = dp(8f);
        legendPaint.setTextAlign(Paint.Align.LEFT);
        for (int r = 0; r < rows.size(); r++) {
            float x = left;
            float baseline = top + (r + 1) * lineHeight - legendPaint.descent();
            for (int index : rows.get(r)) {
                ILineDataSet set = sets.get(index);
                circlePaint.setColor(set.getColor(0));
                canvas.drawRect(x, baseline - box, x + box, baseline, circlePaint);
                canvas.drawText(set.getLabel(), x + box + dp(4f), baseline, legendPaint);
                x += legendWidth(set.getLabel());
            }
        }
    }

    private static boolean hasSets(List<ILineDataSet> sets, YAxis.AxisDependency side) {
        for (ILineDataSet set : sets)
            if (set.getAxisDependency() == side && set.getEntryCount() > 0)
                return true;
        return false;
    }

    /** The axis range: the set minimum and maximum, or else those of the data (y with a margin). */
    private static float[] range(AxisBase axis, List<ILineDataSet> sets, YAxis.AxisDependency side, boolean isX) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : sets) {
            if (side != null && set.getAxisDependency() != side)
                continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float v = isX ? set.getEntryForIndex(i).getX() : set.getEntryForIndex(i).getY();
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        if (!isX) {
            float margin = (max - min) * 0.1f;
            min -= margin;
            max += margin;
        }
        if (axis.hasCustomMinimum())
            min = axis.getAxisMinimum();
        if (axis.hasCustomMaximum())
            max = axis.getAxisMaximum();
        if (max <= min)
            max = min + 1f;
        return new float[] { min, max };
    }

    /** Label values: forced ones evenly from minimum to maximum, else round steps inside the range. */
    private static float[] labels(AxisBase axis, float[] range) {
        int count = axis.getLabelCount();
        float span = range[1] - range[0];
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++)
                values[i] = range[0] + span * i / (count - 1);
            return values;
        }
        float step = niceStep(span / (count - 1));
        float first = (float) Math.ceil(range[0] / step) * step;
        int n = (int) Math.floor((range[1] - first) / step + 1e-4) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++)
            values[i] = first + i * step;
        return values;
    }

    private static float niceStep(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    private static String format(float value, float[] range) {
        float span = range[1] - range[0];
        int digits = span >= 10 ? 0 : span >= 1 ? 1 : 2;
        if (digits == 0 || value == Math.round(value) && span >= 5)
            return String.valueOf(Math.round(value));
        return String.format(Locale.getDefault(), "%." + digits + "f", value);
    }

    private float widest(float[] values, float[] range) {
        float w = 0;
        for (float v : values)
            w = Math.max(w, labelPaint.measureText(format(v, range)));
        return w;
    }

    private float mapX(float x, float[] range) {
        float f = (x - range[0]) / (range[1] - range[0]);
        return content.left + (f - offsetX) * zoom * content.width();
    }

    private float mapY(float y, float[] range) {
        float f = (y - range[0]) / (range[1] - range[0]);
        return content.bottom - (f - offsetY) * zoom * content.height();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
