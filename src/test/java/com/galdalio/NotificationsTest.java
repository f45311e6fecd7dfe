package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The background notification pass: scheduled on boot, run as a job, posting what the server sends. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends StandInTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	private List<JobInfo> jobs() {
		return app.getSystemService(JobScheduler.class).getAllPendingJobs();
	}

	@Test
	public void bootBroadcastSchedulesTheJob() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, jobs().size());
		assertEquals(TestJobService.class.getName(), jobs().get(0).getService().getClassName());
	}

	@Test
	public void passPostsTheServersNotificationAndItsTapOpensItsScreen() throws Exception {
		Drive.home();
		assertEquals(1, jobs().size());
		// the system runs the job the home screen scheduled, and the job starts the pass
		Robolectric.buildService(TestJobService.class).create().get().onStartJob(null);
		Intent pass = shadowOf(app).getNextStartedService();
		assertEquals(NotificationServiceManager.class.getName(), pass.getComponent().getClassName());
		Robolectric.buildService(NotificationServiceManager.class, pass).create();
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		Drive.until(() -> shadowOf(manager).size() > 0);
		// the server sends an NT notification too, which the pass keeps without posting
		assertEquals(1, shadowOf(manager).size());
		Notification posted = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Medical Calculators", shadowOf(posted).getContentTitle().toString());
		assertEquals("The PEWS score is now in Medical Calculators.", shadowOf(posted).getContentText().toString());
		Drive.forgetStarted();
		Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(MedicalCalcList.class, Drive.open(tap).getClass());
	}

	@Test
	public void anAlertWhoseArticleIsGoneDoesNotStopTheOthers() throws Exception {
		Drive.home();
		// two alerts an earlier pass stored and has not shown yet; the article of the second is gone
		NotificationsInAppDBAdapter alerts = new NotificationsInAppDBAdapter(app);
		alerts.Open();
		alerts.insertdata("0", "Safe sleep", "Safe sleep", "WP", "", "0", "1", "0", "0", "0", "https://www.example.org/safe-sleep", "True", "", "", "");
		alerts.insertdata("0", "Current issue", "Current issue", "CI", "", "0", "1", "999999", "0", "0", "", "True", "", "", "");
		alerts.close();
		Robolectric.buildService(TestJobService.class).create().get().onStartJob(null);
		Robolectric.buildService(NotificationServiceManager.class, shadowOf(app).getNextStartedService()).create();
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// the server's MC notification, the current issue (no article to open) and the web page
		Drive.until(() -> shadowOf(manager).size() >= 3);
		assertEquals(CurrentIssueOnline.class.getName(), tap(manager, "Current issue").getComponent().getClassName());
		assertEquals("https://www.example.org/safe-sleep", tap(manager, "Safe sleep").getStringExtra("weburl"));
	}

	/** What tapping the posted notification with this title starts. */
	private static Intent tap(NotificationManager manager, String title) {
		for (Notification posted : shadowOf(manager).getAllNotifications())
			if (title.equals(String.valueOf(shadowOf(posted).getContentTitle())))
				return shadowOf(posted.contentIntent).getSavedIntent();
		throw new AssertionError("not posted: " + title);
	}
}
