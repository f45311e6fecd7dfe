package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The home screen: four banner slides over the "Home" / "News & Updates" tabs and the tile grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends StandInTest {

	@Before
	public void setUp() throws Exception {
		// The databases splash installs before it opens the home screen.
		Context context = RuntimeEnvironment.getApplication();
		new LoginManager(context).createDataBase();
		new ProfileManager(context).createDataBase();
		new ProfileImageManager(context).createDataBase();
		new NewLoginManager(context).createDataBase();
		new PromoDBManager(context).createDataBase();
		new Mymanager(context).createDataBase();
		new NotificationsInAppDBManager(context).createDataBase();
	}

	@Test
	public void homeShowsSlidesTabsAndTilesAndATileOpensItsSection() {
		// Builds the activity directly rather than through Drive.home(), then drains the main
		// looper so that work posted during setup has run before the pagers and grid are read.
		HomeFragment home = Robolectric.buildActivity(HomeFragment.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// R.id.pager is the banner with four slides; R.id.pager1 is the tab pager, whose page 1 is
		// titled "News & Updates".
		assertEquals(4, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
		ViewPager tabs = (ViewPager) home.findViewById(R.id.pager1);
		assertEquals("News & Updates", tabs.getAdapter().getPageTitle(1));

		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		assertEquals(18, grid.getAdapter().getCount());
		// Index 13 of the 18 tiles is "Videos". performItemClick gets a freshly built row view for
		// that position, with position and id both 13, as a real tap would supply.
		int videos = 13;
		assertEquals("Videos", grid.getAdapter().getItem(videos));
		grid.performItemClick(grid.getAdapter().getView(videos, null, grid), videos, videos);

		// The click only records an intent; nothing is opened, and only the component class is
		// compared.
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(VideoTabStripFragment.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void newsAndUpdatesCardsOpenTheirScreens() throws Exception {
		HomeFragment home = Drive.home();
		((ViewPager) home.findViewById(R.id.pager1)).setCurrentItem(1);
		ListView cards = (ListView) home.findViewById(R.id.art_list);
		// The wait passes only once the card list has an adapter holding exactly six cards.
		assertTrue(Drive.until(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 6));
		// buttons[i] is the button on card i, so the two arrays line up by index. Each click's
		// intent is collected by short class name, and next keeps the last one, for the news card.
		int[] buttons = { R.id.diabutton, R.id.imgbutton, R.id.pollbutton, R.id.qodbutton, R.id.teachbutton, R.id.newsbutton };
		List<String> opened = new ArrayList<>();
		Intent next = null;
		for (int i = 0; i < buttons.length; i++) {
			Drive.forgetStarted();
			cards.getAdapter().getView(i, null, cards).findViewById(buttons[i]).performClick();
			opened.add((next = Drive.started()).getComponent().getShortClassName());
		}
		assertEquals("[.DiagnosticTabStripFragment, .ImageGallery, .PediPoll, .QodtheDay, .TeachingFiles, .JournalDetails]",
				opened.toString());
		// Opens the news card's intent and requires its web view to load the news page with
		// theme=light appended. Banner slide 3 passes the same page without the theme.
		WebView page = (WebView) Drive.open(next).findViewById(R.id.webview);
		assertEquals(server.getHost() + "/android_apps/Child_Care_Hub/App_Articles/ReadNews.aspx?newsid=41&theme=light",
				shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void incompleteProfileWithoutAPictureShowsHowMuchIsComplete() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Prepares the login database, then stores the signed-in email, then writes the profile
		// row for that same email.
		new RepairDB(context).RepairLoginDB();
		LoginDBAdapter login = new LoginDBAdapter(context);
		login.Open();
		login.insertdata("demo@mail.example", 1);
		login.close();
		// No picture was ever stored, and mobile and country are still empty: 4 of 7 fields.
		ProfileDBAdapter profile = new ProfileDBAdapter(context);
		profile.Open();
		profile.insertDetailData("5120", "Dr.", "Demo User", "", "demo@mail.example", "", "Pediatrics",
				"", "Pune", "", "", "91", "True", "True", "", null, "False", "Doctor", "Doctor", "", "", "Demo", "User");
		profile.close();
		AppStartTest.startFromSplash();
		Dialog shown = ShadowDialog.getLatestDialog();
		// Four of seven fields filled is 4 / 7 = 57.1 %, which the dialog must show as "57 %
		// Complete".
		assertEquals("57 % Complete", ((TextView) shown.findViewById(R.id.myTextProgress)).getText().toString());
	}

	@Test
	public void firstStartWithNetworkChecksTheStoreForANewerVersion() throws Exception {
		// Asserts nothing about dialogs; it only waits until something is logged under the "New
		// Version" tag.
		Drive.home();
		// No store is reachable here: the check reads no version, so it shows no dialog.
		assertTrue(Drive.until(() -> !ShadowLog.getLogsForTag("New Version").isEmpty()));
	}

	/** The banner page that shows this text, or null while none does. */
	private static View slide(ViewPager slides, String text) {
		// Searches only the pages the pager has created as children, so a slide not yet built
		// gives null.
		for (int k = 0; k < slides.getChildCount(); k++)
			if (Drive.shows(slides.getChildAt(k)).contains(text)) return slides.getChildAt(k);
		return null;
	}

	/** Shows slide i of the banner and taps its picture. */
	private static void tapSlide(ViewPager slides, int i, String text) throws InterruptedException {
		// The page may be created after setCurrentItem returns, so the wait polls until a child
		// shows the text. forgetStarted then clears earlier starts so the next Drive.started()
		// returns the tap's intent.
		slides.setCurrentItem(i);
		assertTrue(Drive.until(() -> slide(slides, text) != null));
		Drive.forgetStarted();
		slide(slides, text).findViewById(R.id.image1).performClick();
	}

	@Test
	public void bannerSlidesOpenTheirSectionOrPage() throws Exception {
		ViewPager slides = (ViewPager) Drive.home().findViewById(R.id.pager);
		tapSlide(slides, 1, "Over 250 medical calculators");
		assertEquals(MedicalCalcList.class.getName(), Drive.started().getComponent().getClassName());
		tapSlide(slides, 3, "New guidance on fever in infants");
		Intent page = Drive.started();
		// Slide 3 opens WebPage and hands it the address in the "weburl" extra; this test does not
		// load the page.
		assertEquals(WebPage.class.getName(), page.getComponent().getClassName());
		assertEquals(server.getHost() + "/android_apps/Child_Care_Hub/App_Articles/ReadNews.aspx?newsid=41",
				page.getStringExtra("weburl"));
	}
}
