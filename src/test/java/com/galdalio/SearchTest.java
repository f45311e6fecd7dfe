package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/** The app-wide search of the home screen's action bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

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

	@Test
	public void aVaccineResultOpensItsArticle() throws Exception {
		MainActivity home = Drive.home();
		home.invalidateOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		home.menuSearch.expandActionView();
		((SearchView) home.menuSearch.getActionView()).setQuery("measles", false);
		ListView results = (ListView) home.findViewById(R.id.searchlist);
		int row = 0;
		while (!"V".equals(((SearchAppObject) results.getAdapter().getItem(row)).getSrchType())) row++;
		results.getAdapter().getView(row, null, results).performClick();

		DiseaseConditionA_Z_Details article = Drive.follow();
		assertEquals("Measles Vaccine", article.getSupportActionBar().getTitle());
		String page = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(page, page.contains("LeftHead_BucketArticle.aspx?bucketid=101&") && page.endsWith("#measles-vaccine"));
	}
}
