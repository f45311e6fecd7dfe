package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
public class SpotDiagnosisTest {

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
	public void currentTabShowsTheCaseTheServerSends() throws Exception {
		ImageGallery gallery = Robolectric.buildActivity(ImageGallery.class).setup().get();
		TextView title = null;
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			title = (TextView) gallery.findViewById(R.id.img_title);
			if (title != null && title.getText().length() > 0)
				break;
			Thread.sleep(20);
		}
		assertEquals("Rash on the cheeks", title.getText().toString());
	}
}
