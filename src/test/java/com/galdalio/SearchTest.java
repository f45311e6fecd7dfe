package com.galdalio;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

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
	public void aSignedInUserFindsACalculatorAndADrugFromHome() throws Exception {
		MainActivity home = Drive.home();
		AppAnaylitics app = (AppAnaylitics) home.getApplicationContext();
		// splash builds the search index after it has opened the home screen
		Drive.until(() -> !app.Analyticarraylist.isEmpty());
		home.menuSearch.expandActionView();
		((SearchView) home.menuSearch.getActionView()).setQuery("acetaminophen", false);
		ListView results = (ListView) home.findViewById(R.id.searchlist);
		Drive.settle();
		String shows = Drive.shows(results);
		assertTrue(shows, shows.contains("Acetaminophen Toxicity Nomogram\n79\nCa\n"));
		assertTrue(shows, shows.startsWith("Acetaminophen\n101\nDrs\n"));
		// the drug's row, listed first: a row takes the tap itself
		results.getAdapter().getView(0, null, results).performClick();
		DrugDetails details = Drive.follow();
		Drive.settle();
		assertTrue(Drive.shows(details), Drive.shows(details).startsWith("Paracetamol(Acetaminophen)\n"));
	}
}
