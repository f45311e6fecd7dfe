package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Drug Interaction from the home screen: the pairs among the drugs picked, as the stand-in finds them. */
@RunWith(RobolectricTestRunner.class)
public class DrugInteractionTest extends StandInTest {

	/** Opens Drug Interaction from the home screen and picks each drug from the suggestions typing shows. */
	private static DrugInteraction pick(String... drugs) throws InterruptedException {
		DrugInteraction screen = Drive.openRow(Drive.home(), R.id.gridView1, "Drug Interaction");
		AutoCompleteTextView box = (AutoCompleteTextView) screen.findViewById(R.id.txtDrugs);
		for (String drug : drugs) {
			// Types the first four letters in capitals, e.g. WARF for Warfarin. A name shorter
			// than four letters would throw here.
			String typed = drug.substring(0, 4).toUpperCase();
			box.requestFocus();
			box.setText(typed);
			// the suggestions filter on a thread; a test's window has no focus, so the list is shown as focus would
			Drive.until(() -> box.getAdapter().getCount() > 0 && box.getAdapter().getItem(0).toString().startsWith(typed));
			box.showDropDown();
			Drive.settle();
			// the first suggestion, as a keyboard picks it
			for (int key : new int[] { KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER }) {
				box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
				box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			}
			// each pick recounts the known pairs on a thread and sets the button's caption
			Drive.until(() -> !box.isPopupShowing() && screen.progressdialog != null && !screen.progressdialog.isShowing());
		}
		// One list row per drug shows that no pick was lost or added twice.
		assertEquals(drugs.length, ((ListView) screen.findViewById(R.id.listView_items)).getCount());
		return screen;
	}

	@Test
	public void threeDrugsShowEveryPairAmongThem() throws Exception {
		DrugInteraction screen = pick("Warfarin", "Ibuprofen", "Paracetamol");
		Button result = (Button) screen.findViewById(R.id.btnResult);
		// Of the three pairs, only the 2 with Warfarin count, so the caption shows 2.
		assertEquals("View 2 Interactions", result.getText().toString());

		result.performClick();
		Activity results = Drive.follow();
		// The result HTML is read from the intent extra, not from a web view.
		String page = results.getIntent().getStringExtra("DrugResult");
		assertTrue(page, page.contains("Total 2 interaction found."));
		assertTrue(page, page.contains("<b>WARFARIN + IBUPROFEN</b>"));
		assertTrue(page, page.contains("<b>WARFARIN + PARACETAMOL</b>"));
		// The recorded request is the path followed by the fields sent, in braces; drugid lists
		// the three picked drugs' ids.
		assertTrue(server.requests().toString(), server.requests().contains(
				"/android_apps/pediatric_oncall/interaction/default.aspx {drugid=3,4,11}"));
	}

	@Test
	public void aPairWithNoInteractionShowsTheAppsOwnMessage() throws Exception {
		DrugInteraction screen = pick("Amoxicillin", "Salbutamol");
		Button result = (Button) screen.findViewById(R.id.btnResult);
		// With no known pair, the caption stays plain instead of showing a count.
		assertEquals("Get Interaction", result.getText().toString());

		Drive.forgetStarted();
		result.performClick();
		// The check runs on a thread, so the toast shows only after the looper runs.
		Drive.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals(screen.getString(R.string.No_Interactions_Found_with_select_drug), ShadowToast.getTextOfLatestToast());
		assertTrue(server.requests().toString(), server.requests().contains(
				"/android_apps/pediatric_oncall/interaction/default.aspx {drugid=1,12}"));
	}

	@Test
	public void anUpdateWithTheServerUnreachableClosesItsDialogWithAMessage() throws Exception {
		DrugInteraction screen = Drive.openRow(Drive.home(), R.id.gridView1, "Drug Interaction");
		// Waits for the screen's opening load to close its progress dialog before the sync is
		// tapped.
		Drive.until(() -> !screen.progressdialog.isShowing());
		System.setProperty(ServerHost.HOST_PROPERTY, "http://127.0.0.1:1");
		try {
			shadowOf(screen).clickMenuItem(R.id.action_sync);
			Drive.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertTrue("the update dialog stayed", Drive.until(() -> !screen.UpdateProgress.isShowing()));
			assertEquals("Update is not available right now.", ShadowToast.getTextOfLatestToast());
		} finally {
			System.setProperty(ServerHost.HOST_PROPERTY, server.getHost());
		}
	}
}
