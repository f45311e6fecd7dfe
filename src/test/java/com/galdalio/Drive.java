package com.galdalio;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * Drives the app as a user would: starts from splash, follows each screen that a tap starts, waits for the
 * background loads (they run on threads and post to the main looper) and reads what a screen shows.
 */
final class Drive {
	private Drive() {
	}

	/** The stand-in's port, one for the whole run (a system property: each test class has its own class loader). */
	private static final String PORT_PROPERTY = "galdalio.standin.port";

	/**
	 * Starts the backend stand-in and points the app (and the YouTube Data API) at it: on a free port the first
	 * time, then on that same port, since screens keep the address in static fields across test classes.
	 */
	static BackendStandIn server() throws IOException {
		BackendStandIn server = BackendStandIn.start(Integer.getInteger(PORT_PROPERTY, 0));
		System.setProperty(PORT_PROPERTY, String.valueOf(server.getPort()));
		System.setProperty(ServerHost.HOST_PROPERTY, server.getHost());
		AppFiles.routeGoogleApis(server.getHost());
		return server;
	}

	/** A signed-in user with a profile, started from splash: the home screen. */
	static HomeFragment home() throws InterruptedException {
		AppStartTest.signIn(RuntimeEnvironment.getApplication());
		forgetStarted();
		return (HomeFragment) AppStartTest.startFromSplash();
	}

	/** Runs the main looper, with the threads' work let in, until the condition holds (about 15 s at most). */
	static boolean until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean()) return true;
			Thread.sleep(50);
		}
		return false;
	}

	/** Lets the background loads that a screen started finish and post their results. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
	}

	/** The next screen that any screen started (waits for it), not yet created. */
	static Intent started() throws InterruptedException {
		Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertNotNull("no screen was started", next[0]);
		return next[0];
	}

	/** Forgets the screens started so far (a screen may start one on its own as it opens). */
	static void forgetStarted() {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
	}

	/** Creates and shows the screen that the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) {
		return (T) Robolectric.buildActivity(AppStartTest.activityClass(intent), intent).setup().get();
	}

	/** Follows the next started screen: waits for it, then opens it. */
	static <T extends Activity> T follow() throws InterruptedException {
		return open(started());
	}

	/** Taps the view with this id on the screen. */
	static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Taps row i of a list or grid, as a user's tap does (the row's view is made by the list's own adapter). */
	static void tapRow(AbsListView list, int i) {
		list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
	}

	/** Taps the row that shows this text in a list with this id (tabs may each hold one) and follows the screen it starts. */
	static <T extends Activity> T openRow(Activity screen, int list, String text) throws InterruptedException {
		forgetStarted();
		if (!tapRow(screen.getWindow().getDecorView(), list, text)) throw new AssertionError("no row shows " + text);
		return follow();
	}

	private static boolean tapRow(View view, int list, String text) {
		if (view.getId() == list && view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
			AbsListView rows = (AbsListView) view;
			for (int i = 0; i < rows.getAdapter().getCount(); i++) {
				if (shows(rows.getAdapter().getView(i, null, rows)).contains(text)) {
					tapRow(rows, i);
					return true;
				}
			}
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (tapRow(((ViewGroup) view).getChildAt(i), list, text)) return true;
		return false;
	}

	/** The page that the screen's web view loads, as the stand-in answers it. */
	static String page(Activity screen) {
		String url = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
		return url + "\n" + new XMLParser().getXmlFromUrl(url);
	}

	/** Taps the home screen's tile with this title and follows the screen it starts. */
	static <T extends Activity> T tile(Activity home, String title) throws InterruptedException {
		return openRow(home, R.id.gridView1, title);
	}

	/** Sets the text of the EditText (or TextView) with this id. */
	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** The latest dialog that is not a progress dialog, once one shows; null if none came. */
	static AlertDialog dialog() throws InterruptedException {
		AlertDialog[] d = new AlertDialog[1];
		until(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && !(d[0] instanceof ProgressDialog));
		return d[0] instanceof ProgressDialog ? null : d[0];
	}

	/** The texts that the visible views of the screen show, one a line. */
	static String shows(Activity screen) {
		StringBuilder text = new StringBuilder();
		collect(screen.getWindow().getDecorView(), text);
		return text.toString();
	}

	static String shows(View view) {
		StringBuilder text = new StringBuilder();
		collect(view, text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			CharSequence t = ((TextView) view).getText();
			if (t != null && t.toString().trim().length() > 0) text.append(t.toString().trim()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), text);
		}
	}
}
