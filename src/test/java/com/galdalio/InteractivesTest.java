package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The weekly interactives from the home screen: answers posted, a poll vote, a previous case. */
@RunWith(RobolectricTestRunner.class)
public class InteractivesTest extends StandInTest {

	@Before
	public void setUp() throws Exception {
		// as splash does at the start: install the bundled databases
		RepairDB repair = new RepairDB(RuntimeEnvironment.getApplication());
		repair.RepairLoginDB();
		repair.TransferProfileDB();
		repair.CreateDB();
		repair.RepairALLDB();
	}

	/** Sends a too-short answer (refused with this toast), then the answer; returns the dialog's message. */
	private static String answer(Activity screen, String refusal, String text) throws Exception {
		// Fails with "no answer box" if the field never shows. "abcd" is four characters, one
		// short of the five-character minimum in each refusal message, so the first submit must
		// raise the refusal toast.
		assertTrue("no answer box", Drive.until(() -> screen.findViewById(R.id.txt_query).isShown()));
		Drive.type(screen, R.id.txt_query, "abcd");
		Drive.tap(screen, R.id.btn_submit);
		assertEquals(refusal, ShadowToast.getTextOfLatestToast());
		Drive.type(screen, R.id.txt_query, text);
		Drive.tap(screen, R.id.btn_submit);
		// After the valid answer, the screen's dialog is fetched and its message is returned for
		// the caller to compare.
		return shadowOf(Drive.dialog()).getMessage().toString();
	}

	/** The request the stand-in took on this path, or "" if none came. */
	private static String sent(String path) {
		// reduce("", (a, b) -> b) keeps the last matching entry, so with two requests on one path
		// the later one is returned. The trailing space stops a path from matching a longer path
		// that begins with it.
		return server.requests().stream().filter(r -> r.startsWith(path + " ")).reduce("", (a, b) -> b);
	}

	@Test
	public void spotDiagnosisAnswerIsPosted() throws Exception {
		Activity gallery = Drive.tile(Drive.home(), "Spot Diagnosis");
		assertTrue(Drive.until(() -> Drive.shows(gallery).contains("Rash on the cheeks")));
		assertEquals("Thank you for your answer! Check to see if you were correct!", answer(gallery,
				"Please enter your answer with minimum 5 and maximum 1500 characters.", "Erythema infectiosum"));
		// The posted form must carry the typed answer together with the case's qid, 81.
		assertTrue(sent("/android_apps/pediatric_oncall/app_submission/image_gallery.aspx")
				.contains("answer=Erythema infectiosum, qid=81"));
	}

	/** What the tile's screen shows offline: opened once online (which stores its case), then again offline. */
	private static String shownOffline(String tile) throws Exception {
		HomeFragment home = Drive.home();
		// The first open runs online and stores the case. Only then is the network switched off
		// through the shadow of the activity's ConnectivityManager, so the second open must read
		// the stored copy.
		Drive.tile(home, tile);
		shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		return Drive.shows(Drive.tile(home, tile));
	}

	@Test
	public void offlineSpotDiagnosisShowsTheStoredCaseAsText() throws Exception {
		String shows = shownOffline("Spot Diagnosis");
		// The stored case holds HTML, so the check requires newlines in the shown text and no
		// literal "<br />" tag.
		assertTrue(shows, shows.contains("P. Iyer\nDepartment of Pediatrics\n") && !shows.contains("<br />"));
	}

	@Test
	public void offlineTeachingFileShowsTheStoredCaseAsText() throws Exception {
		String shows = shownOffline("Teaching Files");
		assertTrue(shows, shows.contains("Keywords: abdominal pain\n") && !shows.contains("<br />"));
	}

	@Test
	public void tappingTheLoadingRowOfPreviousFilesOpensNothing() throws Exception {
		HomeFragment home = Drive.home();
		ConnectivityManager network = home.getSystemService(ConnectivityManager.class);
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		// The screen opens offline, so its previous list starts on the no-internet view; the
		// network is restored before the retry tap.
		Activity files = Drive.tile(home, "Teaching Files");
		shadowOf(network).setActiveNetworkInfo(online);
		((ViewPager) files.findViewById(R.id.pager)).setCurrentItem(1);
		ListView previous = (ListView) files.findViewById(R.id.previous_list);
		// back online, the retry loads the list; its loading row is the only row until the page comes
		((View) previous.getParent()).findViewById(R.id.nointernet).performClick();
		// Right after the retry, the loading row is a footer and the adapter is still empty.
		// Clicking position 0 with a null view hits that row. The test then only requires that the
		// list fills and shows the expected title.
		assertEquals(1, previous.getFooterViewsCount());
		previous.performItemClick(null, 0, 0);
		assertTrue(Drive.until(() -> previous.getAdapter() != null && previous.getAdapter().getCount() > 0));
		assertTrue(Drive.shows(previous).contains("Short stature in a 10 year old"));
	}

	@Test
	public void teachingFileAnswerIsPosted() throws Exception {
		Activity files = Drive.tile(Drive.home(), "Teaching Files");
		assertTrue(Drive.shows(files).contains("Recurrent abdominal pain"));
		assertEquals("Thank you for your answer! Check to see if you were correct!",
				answer(files, "Enter minimum 5 and maximum 1500 characters", "Functional abdominal pain"));
		assertTrue(sent("/android_apps/pediatric_oncall/app_submission/teaching_files.aspx")
				.contains("answer=Functional abdominal pain, qid=51"));
	}

	@Test
	public void questionOfTheWeekAnswerShowsInItsList() throws Exception {
		Activity qod = Drive.tile(Drive.home(), "Question of the Week");
		assertTrue(Drive.shows(qod).contains("Which vaccine is given at birth besides BCG and OPV?"));
		assertEquals("Your Answer is Successfully Submitted.",
				answer(qod, "Answer should be with Min 5 and Max 1500 Chars.", "Hepatitis B"));
		// The positive button dismisses the success dialog and settle lets the list reload before
		// the posted answer is looked for.
		Drive.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Drive.settle();
		assertTrue(Drive.shows(qod.findViewById(R.id.qodlistview1)).contains("Hepatitis B"));
	}

	/** Opens the overflow menu of the question's first answer (the user's own, just posted) and picks this item. */
	private static void pick(Activity qod, int item) {
		((ListView) qod.findViewById(R.id.qodlistview1)).getChildAt(0).findViewById(R.id.overflowmenu).performClick();
		// The menu listener is called directly with the chosen item instead of tapping the popup.
		// getChildAt(0) is the first visible row.
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
	}

	@Test
	public void anOwnAnswerWhoseEditOrRemovalFailsSaysSo() throws Exception {
		Activity qod = Drive.tile(Drive.home(), "Question of the Week");
		answer(qod, "Answer should be with Min 5 and Max 1500 Chars.", "Hepatitis B");
		Drive.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Drive.settle();
		// With the server stopped, the edit request and the removal request both fail and must
		// each show their own failure message.
		server.stop();
		try {
			pick(qod, R.id.edit_post);
			Drive.type(qod, R.id.edit_txt_answer, "Hepatitis B vaccine");
			Drive.tap(qod, R.id.btnedit);
			assertEquals("Unable to update the answer. Please try again.", shadowOf(Drive.dialog()).getMessage().toString());
			// Cancel closes the edit form before the removal is picked. The removal asks for
			// confirmation, so its positive button is clicked before the failure dialog is read.
			Drive.tap(qod, R.id.btncancel);
			pick(qod, R.id.remove_post);
			Drive.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertEquals("Unable to remove the answer. Please try again.", shadowOf(Drive.dialog()).getMessage().toString());
		} finally {
			server = Drive.server();
		}
	}

	/** Opens the tile's Previous tab and its first item. */
	private static <T extends Activity> T firstPrevious(String tile) throws Exception {
		Activity screen = Drive.tile(Drive.home(), tile);
		((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
		ListView previous = (ListView) screen.findViewById(R.id.previous_list);
		// Waits for at least one row, then taps row 0; follow returns the activity that the tap
		// started.
		assertTrue(Drive.until(() -> previous.getAdapter() != null && previous.getAdapter().getCount() > 0));
		Drive.tapRow(previous, 0);
		return Drive.follow();
	}

	@Test
	public void aPreviousCaseOpens() throws Exception {
		assertTrue(Drive.shows(firstPrevious("Spot Diagnosis")).contains("Blisters on the hands"));
	}

	@Test
	public void aPreviousQuestionShowsItsOwnAnswers() throws Exception {
		Drive.tap(firstPrevious("Question of the Week"), R.id.viewanswer);
		Activity answers = Drive.follow();
		Drive.settle();
		String shows = Drive.shows(answers.findViewById(R.id.art_list));
		// The answers must be the previous question's own; "Hepatitis B", the answer used for the
		// current question in the tests above, must not appear.
		assertTrue(shows, shows.contains("Permethrin for the whole family at once.") && !shows.contains("Hepatitis B"));
	}

	@Test
	public void aPreviousListThatFailsToLoadLeavesNoSpinner() throws Exception {
		Activity home = Drive.home();
		// Both loads fail with the server stopped. The previous list must drop its loading footer
		// and hide its spinner, and the question's progress layout must leave VISIBLE.
		server.stop();
		try {
			Activity qod = Drive.tile(home, "Question of the Week");
			((ViewPager) qod.findViewById(R.id.pager)).setCurrentItem(1);
			ListView previous = (ListView) qod.findViewById(R.id.previous_list);
			assertTrue(Drive.until(() -> previous.getFooterViewsCount() == 0));
			assertFalse(((View) previous.getParent()).findViewById(R.id.qofdayspinner).isShown());
			// nor does the question's answer list that fails to load
			assertTrue(Drive.until(() -> qod.findViewById(R.id.progressrel).getVisibility() != View.VISIBLE));
		} finally {
			server = Drive.server();
		}
	}

	@Test
	public void aPollVoteWithARemarkSendsTheRemark() throws Exception {
		PediPoll poll = Drive.tile(Drive.home(), "Pedi Poll");
		// The title view is tested for null first because the wait starts before the poll has
		// loaded.
		Drive.until(() -> poll.findViewById(R.id.title) != null
				&& ((TextView) poll.findViewById(R.id.title)).getText().length() > 0);
		assertEquals("At what age do you start solid foods?", ((TextView) poll.findViewById(R.id.title)).getText().toString());
		Drive.tap(poll, R.id.radioOption2);
		Drive.type(poll, R.id.txt_query, "Six months & later");
		Drive.tap(poll, R.id.vote_now);
		assertEquals("Your Poll has been Successfully Recorded.", shadowOf(Drive.dialog()).getMessage().toString());
		// The "&" in the remark must arrive inside the remarks value, in the same request as the
		// vote for option 2 on poll 91.
		assertTrue(server.requests().toString(), server.requests().contains("/android_apps/pediatric_oncall/app_submission/"
				+ "pedi_poll.aspx {email=demo@mail.example, option_id=2, poll_id=91, remarks=Six months & later}"));
	}

	@Test
	public void aLaterPollRemarkSendsTheVoteOfItsOwnPoll() throws Exception {
		// the vote on last week's poll, kept on the device
		PollDBAdapter votes = new PollDBAdapter(RuntimeEnvironment.getApplication()).Open();
		// Stores a vote on poll 90 with option 3. The remark later sent through btn_submit must
		// still carry this week's poll 91 and option 2, not the stored pair. The wait polls until
		// the last request on the path carries a remark.
		votes.insertRecord("90", "demo@mail.example", "3");
		votes.close();
		PediPoll poll = Drive.tile(Drive.home(), "Pedi Poll");
		Drive.until(() -> ((TextView) poll.findViewById(R.id.title)).getText().length() > 0);
		Drive.tap(poll, R.id.radioOption2);
		Drive.tap(poll, R.id.vote_now);
		Drive.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Drive.type(poll, R.id.txt_query, "Six months & later");
		Drive.tap(poll, R.id.btn_submit);
		String path = "/android_apps/pediatric_oncall/app_submission/pedi_poll.aspx";
		assertTrue(Drive.until(() -> sent(path).contains("remarks=")));
		assertEquals(path + " {email=demo@mail.example, option_id=2, poll_id=91, remarks=Six months & later}", sent(path));
	}
}
