package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** The Current tab of each weekly interactive shows the item the server sends. */
@RunWith(RobolectricTestRunner.class)
public class InteractivesTest {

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

	/** The text of the current item's view, once the tab has loaded it. */
	private String current(Class<? extends Activity> screen, int view) throws Exception {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		TextView title = null;
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			title = (TextView) activity.findViewById(view);
			if (title != null && title.getText().length() > 0)
				break;
			Thread.sleep(20);
		}
		return title.getText().toString();
	}

	@Test
	public void spotDiagnosisShowsTheCurrentCase() throws Exception {
		assertEquals("Rash on the cheeks", current(ImageGallery.class, R.id.img_title));
	}

	@Test
	public void teachingFileShowsTheCurrentCase() throws Exception {
		assertEquals("Recurrent abdominal pain", current(TeachingFiles.class, R.id.title));
	}

	@Test
	public void pediPollShowsTheCurrentQuestion() throws Exception {
		assertEquals("At what age do you start solid foods?", current(PediPoll.class, R.id.title));
	}

	@Test
	public void questionOfTheWeekShowsTheCurrentQuestion() throws Exception {
		assertEquals("Which vaccine is given at birth besides BCG and OPV?", current(QodtheDay.class, R.id.title));
	}
}
