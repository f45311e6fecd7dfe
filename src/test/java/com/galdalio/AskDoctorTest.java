package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ask a Doctor, from the home screen: a new question, the user's own questions and the discussions. */
@RunWith(RobolectricTestRunner.class)
public class AskDoctorTest extends StandInTest {

	/**
	 * Walks both pages of a new question. Page one refuses to go on until a problem area is
	 * picked, and page two until a gender is; only then is the question posted. The last check
	 * matches the whole recorded request, so adding, renaming or reordering a form field breaks
	 * it. Spinner position 2 goes out as catid=2 and the anq_cd choice as ques_type=CD, while
	 * weight, height and both attachments go out as empty values.
	 */
	@Test
	public void aNewQuestionIsPostedThroughBothPages() throws Exception {
		Drive.tap(Drive.tile(Drive.home(), "Ask a Doctor"), R.id.rl_asknequs);
		Activity ask = Drive.follow();
		Drive.type(ask, R.id.ques_brief, "Cough for two weeks");
		Drive.type(ask, R.id.ques_detail, "A 3 year old has a dry cough at night for two weeks.");
		Drive.tap(ask, R.id.anq_sbmit1);
		assertEquals("Please Select your problem area.", ShadowToast.getTextOfLatestToast());
		Spinner area = (Spinner) ask.findViewById(R.id.ques_descrptn);
		area.setSelection(2);
		assertEquals("Neonatology", area.getSelectedItem());
		Drive.tap(ask, R.id.anq_sbmit1);
		// Passing page one reveals the details layout, and the age and gender below are set in it.
		assertTrue(ask.findViewById(R.id.lyt_detls).isShown());
		Drive.type(ask, R.id.anq_age, "3");
		Drive.tap(ask, R.id.anq_cd);
		Drive.tap(ask, R.id.anq_sbmit2);
		assertEquals("Please Select Gender.", ShadowToast.getTextOfLatestToast());
		Drive.tap(ask, R.id.anq_gndr_male);
		Drive.tap(ask, R.id.anq_sbmit2);
		assertEquals("Your question is successfully posted.", shadowOf(Drive.dialog()).getMessage());
		assertTrue(server.requests().contains("/android_apps/ask_doctor/new_question.aspx {frm=android, email=demo@mail.example,"
				+ " catid=2, ask_for=Me, ask_age=3, ask_weight=, ask_height=, ask_gender=Male, ques_brief=Cough for two weeks,"
				+ " ques_detail=A 3 year old has a dry cough at night for two weeks., ques_file=, video_file=, ques_type=CD}"));
	}

	/**
	 * A photo attached on page one, then removed after going on to page two and back, must not
	 * travel with the question: the recorded request has to carry an empty ques_file and an empty
	 * video_file.
	 */
	@Test
	public void aPhotoRemovedAfterThePageIsLeftOutOfTheQuestion() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		Drive.tap(Drive.tile(Drive.home(), "Ask a Doctor"), R.id.rl_asknequs);
		Activity ask = Drive.follow();
		Drive.tap(ask, R.id.asknewqus_img_vid_btn);
		// The negative button of the attach dialog starts the picker. Drive.started() supplies the
		// intent the screen started, so each receiveResult below comes back as the reply to that
		// request.
		Drive.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// the gallery, then the cropper, hand back the photo
		Uri photo = Uri.parse("android.resource://com.galdalio/" + R.drawable.add_symbol);
		shadowOf(ask).receiveResult(Drive.started(), Activity.RESULT_OK, new Intent().setData(photo));
		shadowOf(ask).receiveResult(Drive.started(), Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, photo));
		Drive.type(ask, R.id.ques_brief, "Cough for two weeks");
		Drive.type(ask, R.id.ques_detail, "A 3 year old has a dry cough at night for two weeks.");
		((Spinner) ask.findViewById(R.id.ques_descrptn)).setSelection(2);
		Drive.tap(ask, R.id.anq_sbmit1);
		// The back key on page two returns to page one, where the photo's remove button is tapped.
		ask.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Drive.tap(ask, R.id.asknewqus_imgcnclimgbtn);
		Drive.tap(ask, R.id.anq_sbmit1);
		Drive.type(ask, R.id.anq_age, "3");
		Drive.tap(ask, R.id.anq_cd);
		Drive.tap(ask, R.id.anq_gndr_male);
		Drive.tap(ask, R.id.anq_sbmit2);
		assertEquals("Your question is successfully posted.", shadowOf(Drive.dialog()).getMessage());
		assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
				r.startsWith("/android_apps/ask_doctor/new_question.aspx ") && r.contains("ques_file=, video_file=,")));
	}

	/**
	 * My Asked Questions must name each question's category, and a row must open its thread, which
	 * shows both the question and the doctor's answer.
	 */
	@Test
	public void myAskedQuestionsNameTheirCategoriesAndOpenAThread() throws Exception {
		Drive.tap(Drive.tile(Drive.home(), "Ask a Doctor"), R.id.myaskdnwqus);
		Activity mine = Drive.follow();
		ListView asked = (ListView) mine.findViewById(R.id.closdques_list);
		// The adapter is filled by a background load, so the test waits for a row with Drive.until
		// rather than reading the adapter at once.
		assertTrue(Drive.until(() -> asked.getAdapter() != null && asked.getAdapter().getCount() > 0));
		String shown = Drive.shows(mine);
		assertTrue(shown, shown.contains("Posted in Infectious Diseases") && shown.contains("Posted in Neonatology"));
		Drive.forgetStarted();
		// The click goes to maq_lin inside a view built from the adapter for row 0, not to a list
		// item click.
		asked.getAdapter().getView(0, null, asked).findViewById(R.id.maq_lin).performClick();
		Activity thread = Drive.follow();
		assertTrue(Drive.until(() -> Drive.shows(thread).contains("Check for a history of atopy and exposure to smoke.")));
		assertTrue(Drive.shows(thread).contains("Persistent cough for two weeks"));
	}

	/**
	 * After a reply is posted in a thread, My Answers and Replies must show its list, and once the
	 * main looper settles no ProgressDialog may still be showing.
	 */
	@Test
	public void myAnswersAndRepliesOpenedAfterAReplyShowTheirListWithNoSpinnerLeft() throws Exception {
		Activity askDoctor = Drive.tile(Drive.home(), "Ask a Doctor");
		Drive.tap(askDoctor, R.id.myaskdnwqus);
		Activity mine = Drive.follow();
		ListView asked = (ListView) mine.findViewById(R.id.closdques_list);
		assertTrue(Drive.until(() -> asked.getAdapter() != null && asked.getAdapter().getCount() > 0));
		Drive.forgetStarted();
		asked.getAdapter().getView(0, null, asked).findViewById(R.id.maq_lin).performClick();
		Activity question = Drive.follow();
		Drive.type(question, R.id.asknewqus_quesdtl_tdrply, "The cough now wakes him up twice every night.");
		Drive.tap(question, R.id.anq_sbmit_tdrply);
		// The positive button closes the post dialog before the test goes back to the Ask a Doctor
		// screen held in askDoctor.
		Drive.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Drive.tap(askDoctor, R.id.myansnrpls);
		Activity answers = Drive.follow();
		assertTrue(Drive.until(() -> Drive.shows(answers).contains("Persistent cough for two weeks")));
		Drive.settle();
		// ShadowDialog.getShownDialogs keeps every dialog the test has shown, so the check is that
		// none still showing is a ProgressDialog.
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
	}

	/**
	 * A reply whose post fails while the server is down, and whose photo is then removed, must go
	 * out on the retry with empty attachment fields.
	 */
	@Test
	public void aReplyPhotoRemovedAfterAFailedPostIsLeftOut() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Drive.tap(Drive.tile(Drive.home(), "Ask a Doctor"), R.id.myaskdnwqus);
		Activity mine = Drive.follow();
		ListView asked = (ListView) mine.findViewById(R.id.closdques_list);
		assertTrue(Drive.until(() -> asked.getAdapter() != null && asked.getAdapter().getCount() > 0));
		Drive.forgetStarted();
		asked.getAdapter().getView(0, null, asked).findViewById(R.id.maq_lin).performClick();
		Activity question = Drive.follow();
		Drive.settle();
		Drive.forgetStarted();
		Drive.tap(question, R.id.asknewqus_imgvidbtn_tdrply);
		Drive.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// the gallery, then the cropper, hand back the photo
		Uri photo = Uri.parse("android.resource://com.galdalio/" + R.drawable.add_symbol);
		shadowOf(question).receiveResult(Drive.started(), Activity.RESULT_OK, new Intent().setData(photo));
		shadowOf(question).receiveResult(Drive.started(), Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, photo));
		Drive.type(question, R.id.asknewqus_quesdtl_tdrply, "The cough now wakes him up twice every night.");
		// With the server stopped the first post fails. The finally block restarts it even if the
		// tap throws, so the retry below has a server to reach.
		server.stop();
		try {
			Drive.tap(question, R.id.anq_sbmit_tdrply);
			Drive.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		} finally {
			server = Drive.server();
		}
		// Removing the photo after the failed post must clear what the retry sends.
		Drive.tap(question, R.id.asknewqus_imgtdrply_cnclimgbtn);
		Drive.tap(question, R.id.anq_sbmit_tdrply);
		assertEquals("Your question is successfully posted.", shadowOf(Drive.dialog()).getMessage());
		assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
				r.startsWith("/android_apps/ask_doctor/new_question.aspx ") && r.contains("ques_file=, video_file=,")));
	}

	/**
	 * Both the unanswered list and My Asked Questions must show the load failure toast while the
	 * server is down.
	 */
	@Test
	public void questionListsThatFailToLoadSaySo() throws Exception {
		Activity askDoctor = Drive.tile(Drive.home(), "Ask a Doctor");
		server.stop();
		try {
			for (int list : new int[] {R.id.unansrdqus, R.id.myaskdnwqus}) {
				// The toast record is reset for each list, so a toast left by the first list
				// cannot pass the second list's check.
				ShadowToast.reset();
				Drive.tap(askDoctor, list);
				Drive.follow();
				assertTrue(Drive.until(() -> "Unable to load questions. Please try again.".equals(ShadowToast.getTextOfLatestToast())));
			}
		} finally {
			server = Drive.server();
		}
	}

	/**
	 * Each parent discussion must show its category name.
	 */
	@Test
	public void parentDiscussionsNameTheirCategories() throws Exception {
		Drive.tap(Drive.tile(Drive.home(), "Ask a Doctor"), R.id.prntdisn);
		Activity parents = Drive.follow();
		assertTrue(Drive.until(() -> Drive.shows(parents).contains("Posted in Vaccination")));
	}
}
