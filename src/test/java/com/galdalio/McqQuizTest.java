package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class McqQuizTest extends StandInTest {

	/**
	 * Takes the first pending set from home's MCQ tile: its details (the set's time shown), start, the first
	 * question's first answer, next, this answer to the second, next (with the server stopped first if asked); the
	 * result screen.
	 */
	private static ResultActivity takeFirstPendingSet(int secondAnswer, boolean serverDown) throws InterruptedException {
		MCQ_HOME mcq = Drive.tile(Drive.home(), "MCQ's");
		ListView pending = (ListView) mcq.findViewById(R.id.pending_list);
		Drive.until(() -> pending.getAdapter() != null);
		pending.getAdapter().getView(0, null, pending).findViewById(R.id.mcqlinear).performClick();
		Mcq_Details details = Drive.follow();
		assertTrue(Drive.shows(details), Drive.shows(details).contains("Time : 00:15:00"));
		Drive.tap(details, R.id.start_quiz);
		CurlActivity quiz = Drive.follow();
		Drive.settle();
		Drive.tap(quiz, R.id.rdans1);
		Drive.tap(quiz, R.id.next);
		Drive.settle();
		Drive.tap(quiz, secondAnswer);
		if (serverDown) server.stop();
		Drive.tap(quiz, R.id.next);
		ResultActivity result = Drive.follow();
		Drive.settle();
		return result;
	}

	@Test
	public void aPendingSetTakenAndSubmittedShowsItsScoreAndTheTimeSpent() throws Exception {
		// the first answer right (Hepatitis B), the second wrong (6 weeks, not 6 months)
		ResultActivity result = takeFirstPendingSet(R.id.rdans1, false);
		String shows = Drive.shows(result);
		assertTrue(shows, shows.contains("Total Correct Answer : 1 of 2"));
		assertTrue(shows, shows.matches("(?s).*Total Time Spent : 00:00:[0-5][0-9].*"));
		// the server's record of the attempt, as the app stores it: scored from the answers sent
		MCQ_Adapter answers = new MCQ_Adapter(result);
		answers.Open();
		Cursor[] track = new Cursor[1];
		assertTrue(Drive.until(() -> (track[0] = answers.fetchalltrackatmptdatasbyquiz("2", "demo@mail.example")).moveToFirst()));
		assertEquals("1 of 2", track[0].getString(track[0].getColumnIndex("correctanscount")) + " of "
				+ track[0].getString(track[0].getColumnIndex("totalquescount")));
		assertTrue(track[0].getString(track[0].getColumnIndex("time_spend")).matches("00:00:[0-5][0-9]"));
		answers.close();
	}

	@Test
	public void aCompletedSetRetriedKeepsOneRecordOfItsAttempts() throws Exception {
		takeFirstPendingSet(R.id.rdans4, false);
		// the set, now complete, opened again from the list and retried
		ListView complete = (ListView) Drive.tile(Drive.home(), "MCQ's").findViewById(R.id.complete_list);
		assertTrue(Drive.until(() -> complete.getAdapter() != null && complete.getAdapter().getCount() > 0));
		complete.getAdapter().getView(0, null, complete).findViewById(R.id.mcqlinear).performClick();
		ResultActivity result = Drive.follow();
		Drive.tap(result, R.id.retry_quiz);
		Drive.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// the server's record after the removal replaces the category's one record of attempts
		MCQ_Adapter answers = new MCQ_Adapter(result);
		answers.Open();
		assertTrue(Drive.until(() -> {
			Cursor track = answers.fetchalltrackatmptdatasbytrackid("2");
			boolean reset = track.moveToFirst() && "0".equals(track.getString(track.getColumnIndex("correctanscount")));
			int rows = track.getCount();
			track.close();
			return reset && rows == 1;
		}));
		answers.close();
	}

	@Test
	public void aSetSubmittedWhileTheServerIsDownIsSentOnceItIsBack() throws Exception {
		try {
			ResultActivity result = takeFirstPendingSet(R.id.rdans1, true);
			// the failed submission is kept as the set's offline answers
			MCQ_Adapter answers = new MCQ_Adapter(result);
			answers.Open();
			assertTrue(Drive.until(() -> {
				Cursor kept = answers.fetchmcqTracksByCatId("2");
				boolean one = kept.getCount() == 1;
				kept.close();
				return one;
			}));
			answers.close();
		} finally {
			server = Drive.server();
		}
		// with the server back, MCQ's sends them
		Drive.tile(Drive.home(), "MCQ's");
		assertTrue(server.requests().toString(), Drive.until(() -> server.requests().stream().anyMatch(r ->
				r.startsWith("/android_apps/mcq/mcq.asmx ") && r.contains("soapaction=submitmcq") && r.contains("cat_id=2,"))));
	}
}
