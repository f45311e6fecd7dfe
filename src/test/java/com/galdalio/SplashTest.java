/*
 * Robolectric tests that launch splash with a chosen intent and check which screen its startup
 * thread starts next. routeOf builds and sets up splash, then polls the application's queue of
 * started activities while idling the main looper. Each test signs in first with
 * AppStartTest.signIn and passes its route in a "url" or "page" extra. notificationOpens clears
 * earlier starts with Drive.forgetStarted and then opens the routed screen with Drive.open, so a
 * test can call it several times in a row. setUp links the data directory before every test.
 */
package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher: splash repairs its databases and routes by login, profile, notification and link (the new-user and signed-in
 * routes are AppStartTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
		context = RuntimeEnvironment.getApplication();
	}

	/** Starts splash with the given intent and waits for the screen its startup thread opens. */
	private Intent routeOf(Intent launch) throws InterruptedException {
		Robolectric.buildActivity(splash.class, launch).setup();
		// 600 rounds with a 50 ms sleep bound the wait at about 30 seconds plus idle time; on
		// timeout null comes back, and the caller's next.getComponent() then fails the test.
		for (int i = 0; i < 600; i++) {
			// Idling runs the work the startup thread posted to the main looper, so a start it
			// posted is queued before the queue is read.
			shadowOf(Looper.getMainLooper()).idle();
			// Each call takes the oldest started intent off the shadow application's queue, so a
			// start that has been read is not seen again.
			Intent next = shadowOf((android.app.Application) context).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void grandRoundLinkOpensItsCaseOnTheHomeScreen() throws Exception {
		// Signing in first puts splash on the signed-in route rather than the new-user one.
		AppStartTest.signIn(context);
		Intent launch = new Intent(context, splash.class)
				.putExtra("url", "https://www.site-host.example/grand-round/tf/fever-without-focus/123");
		Intent next = routeOf(launch);
		assertEquals(HomeFragment.class.getName(), next.getComponent().getClassName());
		assertEquals("TTP", next.getStringExtra("SectionPrefix"));
		// The link's last path segment, 123, comes through as teaching_id.
		assertEquals("123", next.getStringExtra("teaching_id"));
	}

	@Test
	public void conferenceAbstractLinkOpensTheConferencesOnce() throws Exception {
		AppStartTest.signIn(context);
		Intent next = routeOf(new Intent(context, splash.class)
				.putExtra("url", "https://www.site-host.example/conference/abstract"));
		assertEquals(ConferencesTabStripFragment.class.getName(), next.getComponent().getClassName());
		assertEquals("opendeeplinkconferenceabstract", next.getStringExtra("from"));
		// splash's startup thread routes last; nothing is started after it.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getClass().getName().startsWith(splash.class.getName() + "$")) thread.join(30000);
		// With every splash thread joined, idling runs anything they still posted, so the null
		// check below covers all of their starts and not only those already queued.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf((android.app.Application) context).getNextStartedActivity());
	}

	/** Opens the screen that splash routes a notification's launch (its extras) to. */
	private Activity notificationOpens(String extra, String value) throws InterruptedException {
		// Called before each notification, so the screen opened is the one this launch routed to
		// and not an earlier start.
		Drive.forgetStarted();
		return Drive.open(routeOf(new Intent(context, splash.class).putExtra(extra, value)));
	}

	@Test
	public void notificationPageCodesOpenACalculatorAndASection() throws Exception {
		AppStartTest.signIn(context);
		assertEquals(BodyMassIndex.class, notificationOpens("page", "C7").getClass());
		// The padded " dp " still reaches the drug screen, so spaces around a page code do not
		// stop it from routing.
		assertEquals(DrugTabStripFragment.class, notificationOpens("page", " dp ").getClass());
	}

	@Test
	public void notificationWebLinkOpensInTheAppsWebPage() throws Exception {
		AppStartTest.signIn(context);
		Activity page = notificationOpens("url", "https://www.example.org/safe-sleep");
		assertEquals(OpenNotiLink.class, page.getClass());
		// The web view loads the notification's url exactly as it was sent.
		assertEquals("https://www.example.org/safe-sleep",
				shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
