/*
 * Tests content updates end to end against the HTTP server that StandInTest starts, going in
 * through the settings screen or through the drug screen's sync action. Each test taps through
 * screens with the Drive helpers and waits with Drive.until for the syncing screen to finish. It
 * then follows to the screen started next and reads list rows as text. openTile finds a home grid
 * tile by its label, and rows joins the Drive.shows text of every row its adapter builds.
 */
package com.galdalio;

import static com.galdalio.SearchTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The content updates: a package from the stand-in is downloaded, unpacked and applied, and the screens show it. */
@RunWith(RobolectricTestRunner.class)
public class UpdatesTest extends StandInTest {

	/** Opens the home grid's tile with this label. */
	private static <T extends Activity> T openTile(Activity home, String label) throws InterruptedException {
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (label.equals(grid.getAdapter().getItem(i))) Drive.tapRow(grid, i);
		return Drive.follow();
	}

	/** The texts of a list's rows, as its adapter makes them. */
	private static String rows(Activity screen, int list) {
		ListView l = (ListView) screen.findViewById(list);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			text.append(Drive.shows(l.getAdapter().getView(i, null, l)));
		return text.toString();
	}

	@Test
	public void fullUpdateFromSettingsRenamesADrugAndMarksTheUpdate() throws Exception {
		HomeFragment home = Drive.home();
		shadowOf(home).clickMenuItem(R.id.action_settings);
		Drive.tap(Drive.follow(), R.id.LayoutAppContent);
		SyncActivity sync = Drive.follow();
		// Earlier starts are dropped here, so the follow after the update returns the screen
		// started once syncing ends.
		Drive.forgetStarted();
		Drive.tap(sync, R.id.btnsync);
		// A false result from Drive.until fails with this message instead of a bare assertion
		// error.
		assertTrue("the update did not finish", Drive.until(sync::isFinishing));

		Activity back = Drive.follow();
		Activity drugs = openTile(back, "Drugs & Poisoning Center");
		String names = rows(drugs, R.id.drug_name_list);
		assertTrue(names, names.contains("Ibuprofen Syrup\n"));
		shadowOf(back).clickMenuItem(R.id.action_settings);
		String settings = Drive.shows(Drive.follow());
		assertTrue(settings, settings.contains("Last Updated : ") && !settings.contains("Not Updated."));
		// the search list is rebuilt once, so the renamed drug is found once
		assertEquals("Ibuprofen Syrup\n102\nDr\n", Drive.shows(search((MainActivity) back, "ibuprofen syrup")));
	}

	@Test
	public void drugSectionUpdateAddsACategoryAndItsDrug() throws Exception {
		Activity drugs = openTile(Drive.home(), "Drugs & Poisoning Center");
		// As in the full update, earlier starts are dropped so that the follow below gets the
		// screen started after the sync.
		Drive.forgetStarted();
		shadowOf(drugs).clickMenuItem(R.id.action_sync);
		// The positive button confirms the dialog that the sync menu item opens.
		Drive.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue("the update did not finish", Drive.until(drugs::isFinishing));

		Activity again = Drive.follow();
		String categories = rows(again, R.id.cat_list);
		assertTrue(categories, categories.contains("Macrolides\n"));
		assertTrue(rows(again, R.id.drug_name_list).contains("Azithromycin\n"));
	}
}
