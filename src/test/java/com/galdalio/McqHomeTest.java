package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
public class McqHomeTest extends StandInTest {

	@Before
	public void setUp() throws Exception {
		// as splash does at the start: install the bundled databases, mcq_quiz.db among them
		RepairDB repair = new RepairDB(RuntimeEnvironment.getApplication());
		repair.RepairLoginDB();
		repair.TransferProfileDB();
		repair.CreateDB();
		repair.RepairALLDB();
	}

	@Test
	public void setsAreSortedByTheAnswersThePullBrings() throws Exception {
		MCQ_HOME home = Robolectric.buildActivity(MCQ_HOME.class).setup().get();
		ListView pending = (ListView) home.findViewById(R.id.pending_list);
		ListView incomplete = (ListView) home.findViewById(R.id.incomplete_list);
		for (int i = 0; i < 300 && pending.getAdapter() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// the stand-in returns one answer of the first set, so only the second is still pending
		assertEquals(1, pending.getAdapter().getCount());
		assertEquals(1, incomplete.getAdapter().getCount());
	}

	@Test
	public void aPullThatFailsMidwayStillListsTheSets() throws Exception {
		HomeFragment home = Drive.home();
		// the server is out of reach when the sync asks for the sets, after its transaction began
		String host = System.getProperty(ServerHost.HOST_PROPERTY);
		System.setProperty(ServerHost.HOST_PROPERTY, "http://127.0.0.1:1");
		try {
			MCQ_HOME mcq = Drive.tile(home, "MCQ's");
			ListView pending = (ListView) mcq.findViewById(R.id.pending_list);
			assertTrue(Drive.until(() -> pending.getAdapter() != null));
			assertEquals(2, pending.getAdapter().getCount());
		} finally {
			System.setProperty(ServerHost.HOST_PROPERTY, host);
		}
	}
}
