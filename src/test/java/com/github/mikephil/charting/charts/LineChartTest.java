package com.github.mikephil.charting.charts;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class LineChartTest {

	@Test
	public void drawsARisingLineThroughItsEntries() {
		// Set up as the growth screens do: one centile line, no circles or values, fixed axes.
		List<Entry> entries = new ArrayList<>();
		entries.add(new Entry(0f, 0f));
		entries.add(new Entry(24f, 100f));
		LineDataSet set = new LineDataSet(entries, "P50");
		set.setColors(new int[]{Color.RED});
		set.setDrawCircles(false);
		set.setDrawValues(false);
		LineChart chart = new LineChart(RuntimeEnvironment.getApplication());
		chart.setData(new LineData(set));
		chart.getXAxis().setAxisMinimum(0f);
		chart.getXAxis().setAxisMaximum(24f);
		chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
		chart.getAxisLeft().setAxisMinimum(0f);
		chart.getAxisLeft().setAxisMaximum(100f);

		chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 400, 300);
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));

		int left = redRow(bitmap, 150);
		int right = redRow(bitmap, 250);
		assertTrue("no line colour in the chart", left >= 0 && right >= 0);
		// Screen y grows downwards, so the rising line is higher (smaller y) further right.
		assertTrue(right < left);
	}

	/** The first row of the column whose pixel is the line's red, or -1. */
	private static int redRow(Bitmap bitmap, int x) {
		for (int y = 0; y < bitmap.getHeight(); y++) {
			int p = bitmap.getPixel(x, y);
			if (Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60)
				return y;
		}
		return -1;
	}
}
