package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class McqHomeTest {

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
		// splash installs the bundled databases, mcq_quiz.db among them
		new RepairDB(RuntimeEnvironment.getApplication()).CreateDB();
	}

	@Test
	public void homeListsTheUnattemptedSetsAsPending() throws Exception {
		MCQ_HOME home = Robolectric.buildActivity(MCQ_HOME.class).setup().get();
		ListView pending = (ListView) home.findViewById(R.id.pending_list);
		for (int i = 0; i < 200 && pending.getAdapter() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, pending.getAdapter().getCount());
	}

}
