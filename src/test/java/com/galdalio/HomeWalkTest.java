package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A signed-in user on the home screen: every grid tile and every drawer row opens its screen without a throw. */
@RunWith(RobolectricTestRunner.class)
public class HomeWalkTest extends StandInTest {

	/** Clicks each row of the list and starts the screen it opens; returns the rows whose screen threw. */
	private static List<String> walk(AbsListView list) {
		Application app = RuntimeEnvironment.getApplication();
		List<String> failures = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			while (shadowOf(app).getNextStartedActivity() != null) ;
			list.performItemClick(adapter.getView(i, null, list), i, i);
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next == null) {
				failures.add(i + " opened nothing");
				continue;
			}
			try {
				Robolectric.buildActivity(AppStartTest.activityClass(next), next).setup();
				// a moment for the screen's own background loads to post their results
				for (int w = 0; w < 5; w++) {
					shadowOf(Looper.getMainLooper()).idle();
					Thread.sleep(100);
				}
			} catch (Throwable e) {
				e.printStackTrace();
				failures.add(i + " " + next.getComponent().getShortClassName() + ": " + e);
			}
		}
		return failures;
	}

	@Test
	public void everyTileAndDrawerRowOpensItsScreen() throws Exception {
		AppStartTest.signIn(RuntimeEnvironment.getApplication());
		Activity home = AppStartTest.startFromSplash();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[]", walk((AbsListView) home.findViewById(R.id.gridView1)).toString());
		AbsListView drawer = (AbsListView) home.findViewById(R.id.left_drawer);
		assertEquals(20, drawer.getAdapter().getCount());
		assertEquals("[]", walk(drawer).toString());
	}
}
