package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PediPollTest extends StandInTest {

	@Test
	public void aVoteWithARemarkSendsTheRemark() throws Exception {
		PediPoll poll = Drive.tile(Drive.home(), "Pedi Poll");
		Drive.until(() -> poll.findViewById(R.id.title) != null
				&& ((TextView) poll.findViewById(R.id.title)).getText().length() > 0);
		Drive.tap(poll, R.id.radioOption2);
		Drive.type(poll, R.id.txt_query, "Six months & later");
		Drive.tap(poll, R.id.vote_now);
		assertEquals("Your Poll has been Successfully Recorded.", shadowOf(Drive.dialog()).getMessage().toString());
		assertTrue(server.requests().toString(), server.requests().contains("/android_apps/pediatric_oncall/app_submission/"
				+ "pedi_poll.aspx {email=demo@mail.example, option_id=2, poll_id=91, remarks=Six months & later}"));
	}
}
