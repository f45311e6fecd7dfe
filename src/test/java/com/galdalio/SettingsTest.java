/*
 * Drives the home screen's options menu to reach Settings and About, then checks what those
 * screens keep, show and send. menu() clicks an item through the activity's shadow and follows the
 * screen it starts; other steps tap views with Drive.tap, wait with Drive.until and read dialogs
 * with Drive.dialog. Settings are checked on a second Settings screen, so what is seen there is
 * what was stored, not the first screen's view state.
 */
package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StandInTest {

	/** Picks the item of the home screen's options menu and follows the screen it starts. */
	private static <T extends Activity> T menu(Activity home, int item) throws InterruptedException {
		// Drive.follow picks up the activity that the menu item started.
		shadowOf(home).clickMenuItem(item);
		return Drive.follow();
	}

	@Test
	public void fontSizeAndNotificationsStayAsChosen() throws Exception {
		HomeFragment home = Drive.home();
		Settings settings = menu(home, R.id.action_settings);
		assertTrue(((ToggleButton) settings.findViewById(R.id.notibutton)).isChecked());
		Drive.tap(settings, R.id.LayoutAppFont);
		// Item 0 of the font dialog is the size the second Settings screen shows as "Small".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Drive.tap(settings, R.id.notibutton);
		Settings again = menu(home, R.id.action_settings);
		assertEquals("Small", ((TextView) again.findViewById(R.id.txtAppFontSize)).getText().toString());
		assertFalse(((ToggleButton) again.findViewById(R.id.notibutton)).isChecked());
	}

	@Test
	public void subscribingToTheNewsletterByItsButtonTurnsTheToggleOn() throws Exception {
		Settings settings = menu(Drive.home(), R.id.action_settings);
		Drive.tap(settings, R.id.LayoutAppSubscribe);
		NewsSubscribe news = Drive.follow();
		Drive.until(() -> news.findViewById(R.id.CaptionPanel).isShown());
		Drive.tap(news, R.id.btnCap);
		assertTrue(Drive.shows(Drive.dialog().getWindow().getDecorView()).contains("You are sucessfully subscribed"));
		assertEquals("ON\nUnsubscribe if you do not want to receive Pediatric Oncall electronic newsletter.\nUnsubscribe\n",
				Drive.shows(news.findViewById(R.id.CaptionPanel)));
		Drive.settle();
		// Settling first lets any request the screen sends reach the server before the log is
		// searched for news=false.
		assertFalse(server.requests().toString(), server.requests().toString().contains("news=false"));
	}

	@Test
	public void aboutOpensEachOfItsPages() throws Exception {
		About about = menu(Drive.home(), R.id.action_about);
		int[] rows = {R.id.LayoutAppAboutUs, R.id.LayoutAppContactUs, R.id.LayoutAppTerms, R.id.LayoutAppPrivacy};
		String[] pages = {"About Us about_us", "Contact Us Contact_Us", "Terms and Conditions Terms", "Privacy Policy privacy_policy"};
		for (int i = 0; i < rows.length; i++) {
			Drive.tap(about, rows[i]);
			WebPage page = Drive.follow();
			String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
			// The regex strips everything up to the last slash and the .html suffix, so
			// ".../about_us.html" reads as "about_us".
			assertEquals(pages[i], page.getSupportActionBar().getTitle() + " " + url.replaceAll(".*/|\\.html", ""));
		}
	}

	@Test
	public void checkForUpdateSaysUpToDate() throws Exception {
		Settings settings = menu(Drive.home(), R.id.action_settings);
		Drive.tap(settings, R.id.LayoutAppUpdate);
		// the stand-in's version code is below the app's
		assertEquals("Your App is upto date!\nNo new app version available.", shadowOf(Drive.dialog()).getMessage().toString());
		// Requests are logged as the path followed by their parameters, here none, written as
		// "{}".
		assertTrue(server.requests().contains("/android_apps/pediatric_oncall/app_update/android_version.aspx {}"));
	}

	@Test
	public void rateWithNoStoreAppSaysSoInsteadOfCrashing() throws Exception {
		HomeFragment home = Drive.home();
		// With checkActivities on, starting an intent that no activity can handle throws, as on a
		// device, and the app must catch it and report it in a toast.
		shadowOf(home.getApplication()).checkActivities(true);
		shadowOf(home).clickMenuItem(R.id.action_rate);
		assertEquals("No app available to open this link.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theRatePromptComesOnTheSeventhLaunch() throws Exception {
		HomeFragment home = Drive.home();
		// the first launch was four days ago
		SharedPreferences rater = home.getSharedPreferences("apprater", 0);
		// Subtracting four days in milliseconds (4 × 24 × 3600 × 1000 = 345,600,000) moves the
		// stored first launch back; the L keeps the arithmetic in long, like the stored value.
		rater.edit().putLong("date_firstlaunch", rater.getLong("date_firstlaunch", 0) - 4 * 24 * 3600 * 1000L).commit();
		// Drive.home was launch 1, so this loop adds launches 2 to 6, none of which may prompt;
		// the next open is launch 7.
		for (int launch = 2; launch < 7; launch++) Drive.open(home.getIntent());
		assertNull(ShadowDialog.getLatestDialog());
		Drive.open(home.getIntent());
		assertTrue(Drive.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Remind me later"));
	}
}
