package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

/** Diagnostic Center from the home screen: the current dilemma's answers and posting one, and Diagnostic Aid. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticCenterTest extends StandInTest {

	@Test
	public void currentDilemmaShowsItsAnswersAndPostsTheOneTyped() throws Exception {
		Activity center = Drive.openRow(Drive.home(), R.id.gridView1, "Diagnostic Center");
		// Clears the screens started while the center opened, so follow below takes the one the
		// diag button starts rather than an earlier one.
		Drive.forgetStarted();
		Drive.tap(center, R.id.diagbutton);
		Join_View_Discussion_Dianostic answers = Drive.follow();
		ListView list = (ListView) answers.findViewById(R.id.art_list);
		// The answers load on a thread and post to the main looper, so this waits until the
		// adapter is set and holds at least two rows.
		Drive.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		assertTrue(Drive.shows(list).contains("Transient synovitis is likelier"));

		Drive.tap(answers, R.id.btn_submit);
		// An empty answer is turned away with a toast before the typed one is sent.
		assertEquals("Please Enter your Answer.", ShadowToast.getTextOfLatestToast());
		Drive.type(answers, R.id.txt_query, "Check the CRP & ESR, then aspirate the hip.");
		Drive.tap(answers, R.id.btn_submit);
		assertEquals("Your Answer is Successfully Submitted.", shadowOf(Drive.dialog()).getMessage().toString());
		assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
				r.startsWith("/android_apps/pediatric_oncall/app_submission/diagnosis_dilemma.aspx")
						&& r.contains("answer=Check the CRP & ESR, then aspirate the hip.") && r.contains("qid=71")));
	}

	@Test
	public void anAnswerJustPostedWestOfGreenwichShowsSecondsOld() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// Runs in a zone behind UTC; the finally block puts the saved zone back so later tests
		// keep the default.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			Activity center = Drive.openRow(Drive.home(), R.id.gridView1, "Diagnostic Center");
			Drive.forgetStarted();
			Drive.tap(center, R.id.diagbutton);
			Join_View_Discussion_Dianostic answers = Drive.follow();
			ListView list = (ListView) answers.findViewById(R.id.art_list);
			Drive.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
			Drive.type(answers, R.id.txt_query, "Ultrasound of the hip first.");
			Drive.tap(answers, R.id.btn_submit);
			// Confirms the success dialog; settle then lets background work post before the first
			// row is read.
			Drive.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Drive.settle();
			// Row 0 is built straight from the adapter, so it is read even if the list has not
			// laid it out.
			String row = Drive.shows(list.getAdapter().getView(0, null, list));
			// (?s) lets .* cross line breaks, since shows puts one text per line; the age must
			// read 0 or 1 Second or Seconds.
			assertTrue(row, row.contains("Ultrasound of the hip first.") && row.matches("(?s).*\\b[01] Seconds? ago.*"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void answersThatFailToLoadLeaveNoSpinner() throws Exception {
		Activity center = Drive.openRow(Drive.home(), R.id.gridView1, "Diagnostic Center");
		Drive.forgetStarted();
		// Stopped before the tap so the answers load cannot connect.
		server.stop();
		try {
			Drive.tap(center, R.id.diagbutton);
			Join_View_Discussion_Dianostic answers = Drive.follow();
			// until returns false once its wait runs out, so a toast that never comes fails here.
			assertTrue(Drive.until(() -> "Error connecting to Server".equals(ShadowToast.getTextOfLatestToast())));
			assertFalse(answers.findViewById(R.id.qofdayspinner).isShown());
		} finally {
			server = Drive.server();
		}
	}

	@Test
	public void diagnosticAidListsTheConditionsWithTheFindingsTyped() throws Exception {
		DiagnosticTabStripFragment center = Drive.openRow(Drive.home(), R.id.gridView1, "Diagnostic Center");
		((ViewPager) center.findViewById(R.id.pager)).setCurrentItem(2);
		Drive.settle();
		Drive.tap(center, R.id.btnResult);
		assertEquals("Please enter the findings.", ShadowToast.getTextOfLatestToast());

		Drive.type(center, R.id.txt_query, "Fever, rash and red eyes");
		// Cleared after typing, so follow takes the result screen this tap starts.
		Drive.forgetStarted();
		Drive.tap(center, R.id.btnResult);
		Activity result = Drive.follow();
		String page = Drive.page(result);
		assertTrue(page, page.contains("<li data-findings=\"fever, rash, red eyes, red lips, swollen hands, lymph node\">Kawasaki disease</li>"));
		assertFalse(page, page.contains("Dengue fever") || page.contains("No condition"));
	}
}
