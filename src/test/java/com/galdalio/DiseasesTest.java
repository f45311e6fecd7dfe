package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/** Diseases & Conditions from the home screen: a bucket's heads come from the server and open its article. */
@RunWith(RobolectricTestRunner.class)
public class DiseasesTest {

	private static BackendStandIn server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = Drive.server();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
	}

	/** Taps the row that shows this text in a list with this id (tabs may each hold one) and follows the screen it starts. */
	static <T extends Activity> T open(Activity screen, int list, String text) throws InterruptedException {
		Drive.forgetStarted();
		if (!tapRow(screen.getWindow().getDecorView(), list, text)) throw new AssertionError("no row shows " + text);
		return Drive.follow();
	}

	private static boolean tapRow(View view, int list, String text) {
		if (view.getId() == list && view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
			AbsListView rows = (AbsListView) view;
			for (int i = 0; i < rows.getAdapter().getCount(); i++) {
				if (Drive.shows(rows.getAdapter().getView(i, null, rows)).contains(text)) {
					Drive.tapRow(rows, i);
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

	@Test
	public void specialityBucketListsItsHeadsAndAHeadOpensItsArticle() throws Exception {
		Activity tabs = open(Drive.home(), R.id.gridView1, "Diseases & Conditions");
		Activity buckets = open(tabs, R.id.cat_list, "Infectious Diseases");
		Activity heads = open(buckets, R.id.art_list, "Dengue Fever");
		ListView list = (ListView) heads.findViewById(R.id.headnode_list);
		Drive.until(() -> list.getAdapter() != null);
		assertEquals(4, list.getAdapter().getCount());
		assertTrue(Drive.shows(list).contains("Warning signs"));

		DiseaseConditionDetails article = open(heads, R.id.headnode_list, "Dengue Hemorrhagic Fever");
		String page = page(article);
		assertTrue(page, page.contains("bucketid=11&url=dengue-hemorrhagic-fever&"));
		assertTrue(page, page.contains("<h2 id=\"dengue-hemorrhagic-fever\">Dengue Hemorrhagic Fever</h2>"));
	}

	@Test
	public void aToZBucketOpensItsArticle() throws Exception {
		Activity tabs = open(Drive.home(), R.id.gridView1, "Diseases & Conditions");
		Activity heads = open(tabs, R.id.art_list, "Asthma");
		ListView list = (ListView) heads.findViewById(R.id.headnode_list);
		Drive.until(() -> list.getAdapter() != null);

		DiseaseConditionA_Z_Details article = open(heads, R.id.headnode_list, "Acute attack");
		String page = page(article);
		assertTrue(page, page.contains("bucketid=22&url=asthma&"));
		assertTrue(page, page.contains("#acute-attack\n"));
		assertTrue(page, page.contains("Salbutamol by spacer"));
	}
}
