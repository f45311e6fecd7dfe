package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class BlogsTest {

	private static BackendStandIn server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BackendStandIn.start(0);
		System.setProperty(ServerHost.HOST_PROPERTY, server.getHost());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty(ServerHost.HOST_PROPERTY);
	}

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
		// as splash does at the start: install the bundled databases
		RepairDB repair = new RepairDB(RuntimeEnvironment.getApplication());
		repair.RepairLoginDB();
		repair.TransferProfileDB();
		repair.CreateDB();
		repair.RepairALLDB();
	}

	@Test
	public void blogHomeListsTheBlogsTheServerSends() throws Exception {
		BlogsTabStripFragment blogs = Robolectric.buildActivity(BlogsTabStripFragment.class).setup().get();
		ListView list = null;
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			list = (ListView) blogs.findViewById(R.id.previous_list);
			if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0)
				break;
			Thread.sleep(20);
		}
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Supporting breastfeeding in the first week",
				((TextView) row.findViewById(R.id.teachtitle)).getText().toString());
	}
}
