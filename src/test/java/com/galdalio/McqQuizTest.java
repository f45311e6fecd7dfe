package com.galdalio;

import static org.junit.Assert.assertEquals;

import org.w3c.dom.Element;

import android.content.Context;
import android.database.Cursor;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class McqQuizTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
		context = RuntimeEnvironment.getApplication();
		// as RepairDB does at the start: copy the bundled mcq_quiz.db
		MCQ_Manager manager = new MCQ_Manager(context);
		manager.createDataBase();
		manager.close();
	}

	@Test
	public void answersAtTheCorrectPositionCountAsCorrectAndTheRestAsIncorrect() {
		MCQ_Adapter mcq = new MCQ_Adapter(context);
		mcq.Open();
		List<Question> questions = mcq.getAllQuestions("1");
		assertEquals(3, questions.size());
		// as CurlActivity stores them: the chosen text, then the correct and the chosen position
		mcq.insertMCqUserAns("1", "11", "After 24 hours", "0:0:10", "user@example.com", "2024-05-14 10:00:00", "2", "2");
		mcq.insertMCqUserAns("1", "12", "Phenobarbitone", "0:0:12", "user@example.com", "2024-05-14 10:00:20", "3", "2");
		Cursor correct = mcq.fetchAllMcqCorrectAns("1");
		assertEquals(1, correct.getCount());
		correct.close();
		assertEquals(12, mcq.getAllIncorrectansQuestions("1").get(0).getID());
		// the third question has no answer yet, so a resumed quiz starts there
		List<Question> left = mcq.getAllIncompleteQuestions("1");
		assertEquals(1, left.size());
		assertEquals(13, left.get(0).getID());
		mcq.close();
	}

	@Test
	public void aFinishedQuizIsSubmittedToTheQuizServiceOverSoap() throws Exception {
		BackendStandIn server = BackendStandIn.start(0);
		System.setProperty(ServerHost.HOST_PROPERTY, server.getHost());
		try {
			// as ResultActivity sends a finished quiz
			String answer = new GaldaLioService().InsertUpdateMCQ("SubmitMCQ", 1, "11,12", "2,3", "user@example.com",
					"00:00:40", "2024-05-14 10:30:00", 1, 0, 0, "", "");
			XMLParser parser = new XMLParser();
			Element result = (Element) parser.getDomElement(answer).getElementsByTagName("SubmitMCQResult").item(0);
			assertEquals("true", parser.getValue(result, "submitted"));
		} finally {
			server.stop();
			System.clearProperty(ServerHost.HOST_PROPERTY);
		}
	}
}
