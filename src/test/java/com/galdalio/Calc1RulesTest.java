/*
 * Checks the height, head circumference and blood pressure calculators on screens built straight
 * with Robolectric, not reached through the app. setUp first links the data directory, then
 * creates and repairs the databases the way splash does at start, so the centile tables the
 * screens query are there. Each test types values, clicks btnenter and reads the result text or
 * the latest toast. The height test also draws the chart into a bitmap and counts its blue pixels.
 */
package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Rules of the growth, conversion and blood pressure calculators, run through their screens with
 * the asset databases installed as the app's start installs them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Calc1RulesTest {

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
		// as splash installs the databases on the app's start
		RepairDB repair = new RepairDB(RuntimeEnvironment.getApplication());
		repair.CreateDB();
		repair.RepairALLDB();
	}

	@Test
	public void heightIsPlacedBetweenTheCdcCentilesOfItsAge() {
		// Age 2 years 0 months at 87 cm must fall between the 25th and 50th CDC centiles for that
		// age.
		Heightcalc screen = Robolectric.buildActivity(Heightcalc.class).setup().get();
		((EditText) screen.findViewById(R.id.txt_ageinyrmon)).setText("2");
		((EditText) screen.findViewById(R.id.txt_ageinyrmonths)).setText("0");
		((EditText) screen.findViewById(R.id.txt_heightincm)).setText("87");
		screen.findViewById(R.id.btnenter).performClick();

		String result = ((TextView) screen.findViewById(R.id.heightresult)).getText().toString();
		assertTrue(result, result.contains("For age 2 Years"));
		assertTrue(result, result.endsWith("Current Height: Between 25th and 50th centile."));

		// The chart below draws the centile lines (P75 in blue) from the reference entries.
		View chart = screen.findViewById(R.id.linechart);
		// The chart has no window here, so it is measured and laid out at 400 by 300 by hand
		// before it draws.
		chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 400, 300);
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		// Counts the pixels exactly equal to Color.BLUE among all 120000. More than 50 means a P75
		// line was drawn.
		int blue = 0;
		for (int x = 0; x < 400; x++)
			for (int y = 0; y < 300; y++)
				if (bitmap.getPixel(x, y) == Color.BLUE) blue++;
		assertTrue("no P75 line drawn", blue > 50);
	}

	@Test
	public void headCircumferenceAsksForAgeAndPlacesAValueOnItsCentile() {
		HeadCalc screen = Robolectric.buildActivity(HeadCalc.class).setup().get();
		// Submitting with no age gives a toast and no result.
		screen.findViewById(R.id.btnenter).performClick();
		assertEquals("Please Enter Age.", ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.txt_ageinyrmon)).setText("0");
		((EditText) screen.findViewById(R.id.txt_ageinyrmonths)).setText("2");
		((EditText) screen.findViewById(R.id.txt_headcircum)).setText("39.82"); // the CDC P50 of a boy of 2 months
		screen.findViewById(R.id.btnenter).performClick();
		String result = ((TextView) screen.findViewById(R.id.headcircumresult)).getText().toString();
		assertTrue(result, result.endsWith("Current Head Circumference: 50th centile."));
	}

	@Test
	public void bloodPressureAboveThe95thCentileForAgeAndHeightIsHigh() {
		// A 10 year old of 138 cm with 130 over 70: the systolic value lies above the 95th centile
		// row for that age and height, and the diastolic value lies within it.
		BP screen = Robolectric.buildActivity(BP.class).setup().get();
		((EditText) screen.findViewById(R.id.txt_ageinyr)).setText("10");
		((EditText) screen.findViewById(R.id.txt_height)).setText("138");
		((EditText) screen.findViewById(R.id.txt_entrbp)).setText("130");
		((EditText) screen.findViewById(R.id.txt_diastol)).setText("70");
		screen.findViewById(R.id.btnenter).performClick();

		String systolic = ((TextView) screen.findViewById(R.id.bpres)).getText().toString();
		assertTrue(systolic, systolic.endsWith("The given systolic BP is higher than normal."));
		String diastolic = ((TextView) screen.findViewById(R.id.bpres1)).getText().toString();
		assertTrue(diastolic, diastolic.endsWith("The given diastolic BP is normal."));

		// no centile row for a part year: a message, not a crash
		((EditText) screen.findViewById(R.id.txt_ageinyr)).setText("10.5");
		screen.findViewById(R.id.btnenter).performClick();
		assertEquals("Normal range not available for the given values.", ShadowToast.getTextOfLatestToast());
	}
}
