package com.galdalio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PediPollVoteTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
		context = RuntimeEnvironment.getApplication();
		// as PediPoll does when it opens: copy the bundled poll.db
		PollDBManager manager = new PollDBManager(context);
		manager.createDataBase();
		manager.close();
	}

	private int votes(String pollid, String email) {
		PollDBAdapter polls = new PollDBAdapter(context);
		polls.Open();
		Cursor c = polls.checkPoll(pollid, email);
		polls.close();
		// the count is read after close(), as PediPoll does
		return c.getCount();
	}

	@Test
	public void aRecordedVoteBlocksOnlyTheSamePollAndEmail() {
		PollDBAdapter polls = new PollDBAdapter(context);
		polls.Open();
		polls.insertRecord("91", "user@example.com", "2");
		polls.close();
		assertEquals(1, votes("91", "user@example.com"));
		assertEquals(0, votes("91", "other@example.com"));
		assertEquals(0, votes("92", "user@example.com"));
	}
}
