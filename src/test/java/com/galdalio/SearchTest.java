/*
 * Tests the home screen's search end to end against StandInTest's server. search() waits for the
 * app's search list, types a query and returns the result list. Each test then taps a row and
 * follows the activity it starts with Drive.follow. Results are read as text through Drive.shows
 * or by item type, and the opened screen's title or loaded page is checked.
 */
package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app-wide search of the home screen's action bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends StandInTest {

	/** Types the query in the home screen's search, once splash has built the search list; the results. */
	static ListView search(MainActivity home, String query) throws InterruptedException {
		AppAnaylitics app = (AppAnaylitics) home.getApplicationContext();
		// splash builds the search index after it has opened the home screen
		Drive.until(() -> !app.Analyticarraylist.isEmpty());
		// The search view is expanded before its query is set, so that the result list is the one
		// showing.
		home.menuSearch.expandActionView();
		((SearchView) home.menuSearch.getActionView()).setQuery(query, false);
		// settle lets the filter's result reach the list before the list is returned.
		Drive.settle();
		return (ListView) home.findViewById(R.id.searchlist);
	}

	@Test
	public void aSignedInUserFindsACalculatorAndADrugFromHome() throws Exception {
		MainActivity home = Drive.home();
		ListView results = search(home, "acetaminophen");
		String shows = Drive.shows(results);
		// Drive.shows joins each row's texts with newlines, so a row reads as title, number and
		// type; the drug row must lead, and the calculator row may appear anywhere.
		assertTrue(shows, shows.contains("Acetaminophen Toxicity Nomogram\n79\nCa\n"));
		assertTrue(shows, shows.startsWith("Acetaminophen\n101\nDrs\n"));
		// the drug's row, listed first: a row takes the tap itself
		results.getAdapter().getView(0, null, results).performClick();
		DrugDetails details = Drive.follow();
		Drive.settle();
		assertTrue(Drive.shows(details), Drive.shows(details).startsWith("Paracetamol(Acetaminophen)\n"));
	}

	@Test
	public void aVaccineResultOpensItsArticle() throws Exception {
		MainActivity home = Drive.home();
		ListView results = search(home, "measles");
		// Rows are scanned for the first one of type "V"; if there is none, getItem runs past the
		// end and the test fails there.
		int row = 0;
		while (!"V".equals(((SearchAppObject) results.getAdapter().getItem(row)).getSrchType())) row++;
		results.getAdapter().getView(row, null, results).performClick();

		DiseaseConditionA_Z_Details article = Drive.follow();
		assertEquals("Measles Vaccine", article.getSupportActionBar().getTitle());
		String page = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
		// The article page is reached by its bucket id and opened at the vaccine's anchor.
		assertTrue(page, page.contains("LeftHead_BucketArticle.aspx?bucketid=101&") && page.endsWith("#measles-vaccine"));
	}

	@Test
	public void aDiseaseResultOpensItsBucketsArticles() throws Exception {
		ListView results = search(Drive.home(), "dengue");
		results.getAdapter().getView(0, null, results).performClick();
		ArticleHeadNode bucket = Drive.follow();
		Drive.settle();
		assertEquals("Dengue Fever", bucket.getSupportActionBar().getTitle());
		// openRow taps the row with this title in the bucket's list and follows the screen it
		// starts.
		DiseaseConditionA_Z_Details article = Drive.openRow(bucket, R.id.headnode_list, "Dengue Hemorrhagic Fever");
		assertTrue(Drive.page(article), Drive.page(article).contains("LeftHead_BucketArticle.aspx?bucketid=11&"));
	}

	@Test
	public void aCalculatorResultOpensThatCalculator() throws Exception {
		ListView results = search(Drive.home(), "criteria for hodgkin");
		results.getAdapter().getView(0, null, results).performClick();
		Toronto_Childhood_Cancer_Staging_criteria_for_Hodgkin_lymphoma calculator = Drive.follow();
		assertEquals("Toronto Childhood Cancer Staging criteria for Hodgkin lymphoma", calculator.getSupportActionBar().getTitle());
	}
}
