package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalculatorListTest {

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
		// splash's RepairDB installs these before the list is ever shown.
		Context context = RuntimeEnvironment.getApplication();
		new CalcNamesDBManager(context).createDataBase();
		new LoginManager(context).createDataBase();
	}

	@Test
	public void tappingACalculatorInTheAToZListOpensIt() {
		MedicalCalcList screen = Robolectric.buildActivity(MedicalCalcList.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) screen.findViewById(R.id.art_list);
		// Every index 1-279 is listed; the row for index 270 opens SILC_Score.
		assertEquals(279, list.getCount());
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.calcindex)).getText().toString().equals("270")) {
				list.performItemClick(row, i, list.getItemIdAtPosition(i));
				break;
			}
		}
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(SILC_Score.class.getName(), next.getComponent().getClassName());
	}
}
