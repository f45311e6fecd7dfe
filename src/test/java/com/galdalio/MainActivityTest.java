/*
 * Robolectric tests of MainActivity that call its members directly and then read back the views
 * they change. setUp links the data directory and builds a fully set-up activity for each test, so
 * every test starts from the databases that ship with the app. counterOf reads a drawer row
 * through the list's adapter rather than from the screen. The last test instead runs the app
 * through Drive against a BackendStandIn, with Remote Config values put in
 * FirebaseRemoteConfig.server before and during the run.
 */
package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
		// setup() runs create, start, resume and visible, so the drawer, menu and views exist
		// before any test touches them; linkDataDir runs first so that creation already sees the
		// data it links.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * fullstop takes a field, not a string, so the typed text is wrapped in a throwaway EditText
	 * tied to the activity.
	 */
	private String fullstopOf(String typed) {
		EditText field = new EditText(activity);
		field.setText(typed);
		return activity.fullstop(field);
	}

	@Test
	public void fullstopPadsALeadingDot() {
		// As asserted, a leading dot gets a zero in front: ".5" comes back as "0.50" and a lone
		// "." as "0.0".
		assertEquals("0.50", fullstopOf(".5"));
		assertEquals("0.0", fullstopOf("."));
	}

	@Test
	public void fullstopLeavesOtherTextAsTyped() {
		assertEquals("12.5", fullstopOf("12.5"));
		// Empty input comes back empty rather than padded to "0.0".
		assertEquals("", fullstopOf(""));
	}

	/** The number beside a drawer row, or "" when none is shown. */
	private String counterOf(int row) {
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		// A null convertView makes the adapter build a fresh row, so the result reflects the
		// adapter's current counts, not a recycled view.
		View view = drawer.getAdapter().getView(row, null, drawer);
		TextView counter = (TextView) view.findViewById(R.id.counter);
		// A counter that is not VISIBLE yields "" whatever text it still holds, so INVISIBLE and
		// GONE both read as no count.
		return counter.getVisibility() == View.VISIBLE ? counter.getText().toString() : "";
	}

	@Test
	public void drawerOpeningClearsTheScreensOwnCount() {
		// notify.db ships with one unread MC and one unread QD notification.
		activity.menuRun(3, "MC", true);
		// Opening row 3 with its own code clears that row's count, while row 13 keeps its single
		// unread entry; the opened row is also marked checked in the drawer.
		assertEquals("", counterOf(3));
		assertEquals("1", counterOf(13));
		assertTrue(((ListView) activity.findViewById(R.id.left_drawer)).isItemChecked(3));
	}

	@Test
	public void calculatorCodesCountUnderMedicalCalculators() {
		NotificationsInAppDBAdapter noti = new NotificationsInAppDBAdapter(activity);
		noti.Open();
		// The extra unread row carries code C18; opening row 0 with "HM" does not clear row 3, so
		// its count is the shipped MC entry plus this one, giving 2.
		noti.insertdata("103", "Anion gap", "Updated", "C18", "", "1", "1", "", "1", "0", "", "", "", "", "");
		noti.close();
		activity.menuRun(0, "HM", true);
		assertEquals("2", counterOf(3));
	}

	@Test
	public void bannerStaysHiddenWithoutAValidPromoAccount() {
		activity.setBanner("MCI");
		// The linked data holds no promo account, so the banner view is left GONE.
		assertEquals(View.GONE, activity.findViewById(R.id.imgbanner).getVisibility());
	}

	@Test
	public void upAfterTheScreenWentBackDoesNotGoBackAgain() {
		// With the indicator off, the toggle no longer takes the home press, so the activity's own
		// Up handling runs; the flag set next marks a back already taken, so the first Up only
		// clears it and the second finishes the activity.
		activity.mDrawerToggle.setDrawerIndicatorEnabled(false);
		activity.home_back_executed = true;
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertFalse(activity.isFinishing());
		assertFalse(activity.home_back_executed);

		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void searchListsPrefixMatchesFirstAndKeepsTheSharedList() {
		AppAnaylitics app = (AppAnaylitics) activity.getApplicationContext();
		app.Analyticarraylist.clear();
		app.Analyticarraylist.add(new SearchAppObject("Ca", "Mean Arterial Pressure", "61"));
		app.Analyticarraylist.add(new SearchAppObject("Dr", "amikacin", "12"));
		app.Analyticarraylist.add(new SearchAppObject("Ca", "Anion Gap", "18"));
		app.Analyticarraylist.add(new SearchAppObject("D", "Measles", "7"));
		// The looper is drained before and after the menu is invalidated, so the rebuilt menu with
		// menuSearch is in place before it is expanded.
		shadowOf(Looper.getMainLooper()).idle();
		activity.invalidateOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();

		activity.menuSearch.expandActionView();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mainsearch).getVisibility());
		ListView results = (ListView) activity.findViewById(R.id.searchlist);
		// Before any text the whole list shows, sorted by title whatever the case.
		assertEquals("amikacin", ((SearchAppObject) results.getAdapter().getItem(0)).getTitle());
		assertEquals("Anion Gap", ((SearchAppObject) results.getAdapter().getItem(1)).getTitle());

		((SearchView) activity.menuSearch.getActionView()).setQuery("an", false);
		// "an" matches "Anion Gap" at its start and "Mean Arterial Pressure" inside it, and the
		// prefix match comes first; the shared list still holds all four, so filtering does not
		// remove from it.
		assertEquals(2, results.getAdapter().getCount());
		assertEquals("Anion Gap", ((SearchAppObject) results.getAdapter().getItem(0)).getTitle());
		assertEquals("Mean Arterial Pressure", ((SearchAppObject) results.getAdapter().getItem(1)).getTitle());
		assertEquals(4, app.Analyticarraylist.size());

		activity.menuSearch.collapseActionView();
		assertEquals(View.GONE, activity.findViewById(R.id.mainsearch).getVisibility());
	}

	@Test
	public void remoteConfigValuesAreUsedOnceFetched() throws Exception {
		// The Remote Config server holds another country list as the app starts, then a new YouTube key.
		FirebaseRemoteConfig.server.put("country_codes", "[{\"coun_code\":\"44\"}]");
		// The server starts after the country list is put, so the fetch the app makes as it starts
		// picks that list up; the finally block clears the map, settles and stops the server so
		// later tests see none of this.
		BackendStandIn server = Drive.server();
		try {
			HomeFragment home = Drive.home();
			assertEquals("[{\"coun_code\":\"44\"}]", PreferenceManager.getDefaultSharedPreferences(home).getString("country_code", ""));
			FirebaseRemoteConfig.server.put("youtube_api_key", "new-key");
			Drive.tile(home, "Videos");
			// Drive.until polls because the Videos screen asks for its videos in the background;
			// the new key must appear between "&key=" and "&" in a videos query.
			assertTrue("the videos were asked for with another key",
					Drive.until(() -> server.queries().stream().anyMatch(q -> q.startsWith("/youtube/v3/videos?") && q.contains("&key=new-key&"))));
		} finally {
			FirebaseRemoteConfig.server.clear();
			Drive.settle();
			server.stop();
		}
	}
}
