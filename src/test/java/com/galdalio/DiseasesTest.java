package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.BackendStandIn;

/** Diseases & Conditions from the home screen: a bucket's heads come from the server and open its article. */
@RunWith(RobolectricTestRunner.class)
public class DiseasesTest extends StandInTest {

	@Test
	public void specialityBucketListsItsHeadsAndAHeadOpensItsArticle() throws Exception {
		Activity tabs = Drive.openRow(Drive.home(), R.id.gridView1, "Diseases & Conditions");
		Activity buckets = Drive.openRow(tabs, R.id.cat_list, "Infectious Diseases");
		Activity heads = Drive.openRow(buckets, R.id.art_list, "Dengue Fever");
		ListView list = (ListView) heads.findViewById(R.id.headnode_list);
		// Heads come from the server on a thread, so the adapter must be set before the rows are
		// counted.
		Drive.until(() -> list.getAdapter() != null);
		assertEquals(4, list.getAdapter().getCount());
		assertTrue(Drive.shows(list).contains("Warning signs"));

		DiseaseConditionDetails article = Drive.openRow(heads, R.id.headnode_list, "Dengue Hemorrhagic Fever");
		String page = Drive.page(article);
		// The URL line carries the bucket id and the head's slug.
		assertTrue(page, page.contains("bucketid=11&url=dengue-hemorrhagic-fever&"));
		assertTrue(page, page.contains("<h2 id=\"dengue-hemorrhagic-fever\">Dengue Hemorrhagic Fever</h2>"));
	}

	@Test
	public void aRelatedArticleOpens() throws Exception {
		Activity tabs = Drive.openRow(Drive.home(), R.id.gridView1, "Diseases & Conditions");
		Activity buckets = Drive.openRow(tabs, R.id.cat_list, "Infectious Diseases");
		Activity heads = Drive.openRow(buckets, R.id.art_list, "Dengue Fever");
		// The heads list must be filled before openRow can find the row to tap.
		Drive.until(() -> ((ListView) heads.findViewById(R.id.headnode_list)).getAdapter() != null);
		DiseaseConditionDetails article = Drive.openRow(heads, R.id.headnode_list, "Dengue Hemorrhagic Fever");
		// the first group of the related list holds the articles of the open bucket
		ExpandableListView related = (ExpandableListView) article.findViewById(R.id.simple_expandable_listview);
		// Cleared so follow takes the screen the related row starts.
		Drive.forgetStarted();
		// The child view comes straight from the adapter, so the group need not be expanded before
		// the click.
		related.getExpandableListAdapter().getChildView(0, 0, false, null, related)
				.findViewById(R.id.rlyt_childlyt_epndbl_dc).performClick();
		DiseaseConditionA_Z_Details other = Drive.follow();
		// The title is the related article's name, not that of the article opened before.
		assertEquals("Dengue Fever", other.getSupportActionBar().getTitle());
		String page = Drive.page(other);
		assertTrue(page, page.contains("bucketid=11&") && page.contains("<h2 id=\"dengue-fever\">Dengue Fever</h2>"));
	}

	@Test
	public void aToZBucketOpensItsArticle() throws Exception {
		Activity tabs = Drive.openRow(Drive.home(), R.id.gridView1, "Diseases & Conditions");
		Activity heads = Drive.openRow(tabs, R.id.art_list, "Asthma");
		ListView list = (ListView) heads.findViewById(R.id.headnode_list);
		Drive.until(() -> list.getAdapter() != null);

		DiseaseConditionA_Z_Details article = Drive.openRow(heads, R.id.headnode_list, "Acute attack");
		String page = Drive.page(article);
		assertTrue(page, page.contains("bucketid=22&url=asthma&"));
		// The head travels as a # fragment at the end of the URL, and Drive.page ends that line
		// with a newline.
		assertTrue(page, page.contains("#acute-attack\n"));
		assertTrue(page, page.contains("Salbutamol by spacer"));
	}

	@Test
	public void anUpdateTheServerHasNotGotClosesItsDialogWithAMessage() throws Exception {
		DiseaseConditionTabStripFragment tabs = Drive.openRow(Drive.home(), R.id.gridView1, "Diseases & Conditions");
		File data = Files.createTempDirectory("standin").toFile();
		File descriptor = new File(data, "sitedatapackage/default.aspx@package=bucket");
		descriptor.getParentFile().mkdirs();
		Files.write(descriptor.toPath(), "<SiteDataDownload><Status>False</Status></SiteDataDownload>".getBytes());
		// Port 0 lets the system pick a free port, so it does not clash with the shared server.
		BackendStandIn noUpdate = BackendStandIn.start(0, data);
		System.setProperty(ServerHost.HOST_PROPERTY, noUpdate.getHost());
		try {
			shadowOf(tabs).clickMenuItem(R.id.action_sync);
			// Confirms the update prompt.
			Drive.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The update dialog must close when the server reports no update; until returns false
			// if it stays open.
			assertTrue("the update dialog stayed", Drive.until(() -> !tabs.UpdateProgress.isShowing()));
			assertEquals("Update is not available right now.", ShadowToast.getTextOfLatestToast());
		} finally {
			System.setProperty(ServerHost.HOST_PROPERTY, server.getHost());
			noUpdate.stop();
		}
	}
}
