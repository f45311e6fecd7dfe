package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Site links opened in the app: the screen that takes the link's VIEW intent routes it to its page. */
@RunWith(RobolectricTestRunner.class)
public class GetDeepLinkTest extends StandInTest {

	private static final String SITE = "https://www.site-host.example";

	/** Opens the link as the system does: the VIEW intent goes to the screen whose filter takes it. */
	private static <T extends Activity> T link(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + path)).addCategory(Intent.CATEGORY_BROWSABLE);
		ActivityInfo taker = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
		return Drive.open(intent.setComponent(new ComponentName(taker.packageName, taker.name)));
	}

	/** Opens the address in this link screen as another app may: its VIEW intent names the screen, on whatever site. */
	private static <T extends Activity> T link(Class<? extends Activity> screen, String url) {
		return Drive.open(new Intent(Intent.ACTION_VIEW, Uri.parse(url), RuntimeEnvironment.getApplication(), screen)
				.addCategory(Intent.CATEGORY_BROWSABLE));
	}

	/** Each link screen with a path of the site that it shows as a page in its web view (no screen of the app has it). */
	private static final Object[][] PAGES = {{opendeeplink.class, "/pediatric-news/fever"},
			{opendeeplinkAskdoctor.class, "/ask-doctor/faq"}, {opendeeplinkBlog.class, "/blogs/faq"},
			{opendeeplinkDiagnosticdilema.class, "/diagnosis-dilemma/faq"}, {opendeeplinkDiseaseConArticle.class, "/articles/a/b/c/d"},
			{opendeeplinkGrandrounds.class, "/grand-round/faq"}, {opendeeplinkPedipoll.class, "/pedi-poll/faq"},
			{opendeeplinkQuestiooftheday.class, "/question-of-the-day/faq"}, {opendeeplinkSpotdiagnosis.class, "/spot-diagnosis/faq"},
			{opendeeplinkUpcomingConference.class, "/conference/faq"}, {opendeeplinkdrug.class, "/drugs/faq"},
			{opendeeplinkmcq.class, "/quiz/faq"}, {opendeeplinkmedicalequipment.class, "/medical-equipment/faq"},
			{opendeeplinkpoisoningcenter.class, "/poisoning-center/faq"}, {opendeeplinkvideo.class, "/videos/faq"},
			{opendeeplinkcalc.class, "/pediatric-journal/view-article/4471"}, {opendeeplinkjournal.class, "/pediatric-journal/view-article/4471"}};

	private static String loaded(Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void linkToAnotherSiteIsNotLoadedInTheApp() throws Exception {
		AppStartTest.signIn(RuntimeEnvironment.getApplication());
		for (Object[] page : PAGES) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) page[0];
			String path = (String) page[1];
			if (path.startsWith("/pediatric-journal")) continue; // these two screens load only the app's own report for a link
			assertEquals(SITE + path, loaded(link(screen, SITE + path)));
			Activity outside = link(screen, "https://pages.example.org" + path);
			assertTrue(screen.getSimpleName(), outside.isFinishing());
			assertNull(screen.getSimpleName(), loaded(outside));
		}
	}

	@Test
	public void pageOfAnotherSiteOpensOutsideTheApp() throws Exception {
		AppStartTest.signIn(RuntimeEnvironment.getApplication());
		for (Object[] page : PAGES) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) page[0];
			Activity shown = link(screen, SITE + page[1]);
			WebView view = shown.findViewById(R.id.webview);
			WebViewClient client = shadowOf(view).getWebViewClient();
			Drive.forgetStarted();
			// A tap on a link to another site: the browser takes it, the screen's page stays.
			client.shouldOverrideUrlLoading(view, "https://pages.example.org/offer");
			assertNotEquals(screen.getSimpleName(), "https://pages.example.org/offer", loaded(shown));
			Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(screen.getSimpleName(), Intent.ACTION_VIEW, browser.getAction());
			assertEquals(screen.getSimpleName(), "https://pages.example.org/offer", browser.getDataString());
			// A tap on another page of the site loads it in the screen, as before.
			client.shouldOverrideUrlLoading(view, SITE + "/pediatric-news");
			assertEquals(screen.getSimpleName(), SITE + "/pediatric-news", loaded(shown));
		}
	}

	private static <T extends Activity> T signedInLink(String path) throws InterruptedException {
		AppStartTest.signIn(RuntimeEnvironment.getApplication());
		link(path);
		return Drive.follow();
	}

	@Test
	public void calculatorLinkOpensItsCalculator() throws Exception {
		Activity screen = signedInLink("/calculators/alvarado-score-for-acute-appendicitis-calculator");
		assertEquals(AlvaradoScore.class, screen.getClass());
	}

	@Test
	public void meldScoreAddressGivesTheMeldCalculatorCode() {
		GetDeepLink caller = new GetDeepLink();
		caller.ProcessDeepLink(SITE + "/calculators/meld-score");
		// The calculator branch writes its code to the object it is called on. C197 is MELD_Score in the
		// calculator list; C198 is the Hodgkin prognostic score.
		assertEquals("C197", caller.SectionPrefix);
	}

	@Test
	public void calculatorAddressWithTrailingSlashMatchesNothing() {
		GetDeepLink caller = new GetDeepLink();
		GetDeepLink link = caller.ProcessDeepLink(SITE + "/calculators/weight-calculator/");
		assertEquals("", link.SectionPrefix);
	}

	@Test
	public void drugLinkOpensTheDrugByItsId() throws Exception {
		Activity screen = signedInLink("/drugs/ibuprofen/102");
		assertTrue(Drive.shows(screen).contains("Ibuprofen"));
	}

	@Test
	public void diseaseCategoryLinkListsItsTopics() throws Exception {
		Activity screen = signedInLink("/articles/respiratory-diseases");
		assertTrue(Drive.shows(screen).contains("Asthma\nBronchiolitis"));
	}

	@Test
	public void journalArticleLinkLoadsItsReport() throws Exception {
		AppStartTest.signIn(RuntimeEnvironment.getApplication());
		Activity screen = link("/pediatric-journal/view-article/4471");
		String url = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals(server.getHost() + "/android_apps/Pediatric_Oncall/App_Articles/Journal/Report.aspx?artid=4471", url);
	}

	@Test
	public void spotDiagnosisLinkAsksForItsCase() throws Exception {
		Activity screen = signedInLink("/spot-diagnosis/rash-on-the-cheeks/81");
		assertTrue(server.requests().contains("/android_apps/pediatric_oncall/deeplink/ig_2019.aspx {qid=81}"));
		assertEquals(ImageGallery.class, screen.getClass());
	}

	@Test
	public void linkOpenedWhileSignedOutGoesToTheStartupScreen() throws Exception {
		link("/calculators/alvarado-score-for-acute-appendicitis-calculator");
		assertEquals(StartupScreen.class, Drive.follow().getClass());
	}

	@Test
	public void linkScreenThatHandedTheLinkOnLoadsNoPage() throws Exception {
		AppStartTest.signIn(RuntimeEnvironment.getApplication());
		// No page for the bare calculator and drug paths; the video and blog lists open their own screens.
		for (String path : new String[] {"/calculators", "/drugs", "/videos/all", "/blogs/ped-blogs/latest-post"}) {
			Activity screen = link(path);
			assertTrue(path, screen.isFinishing());
			assertNull(path, shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
		}
	}

	@Test
	public void caseLinkOpenedOfflineTakesItsSpinnerDown() throws Exception {
		AppStartTest.signIn(RuntimeEnvironment.getApplication());
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// Each case link waits for its case behind a spinner; offline it says so and takes the spinner down.
		for (String path : new String[] {"/spot-diagnosis/rash-on-the-cheeks/81", "/grand-round/tf/fever-without-focus/51",
				"/pedi-poll/screen-time/90", "/question-of-the-day/fever/60", "/diagnosis-dilemma/cd/a-rash/69",
				"/blogs/view/sleep/401", "/ask-doctor/open-discussion/doc-od/3051"}) {
			int toasts = ShadowToast.shownToastCount();
			link(path);
			Dialog spinner = ShadowDialog.getLatestDialog();
			assertTrue(path, Drive.until(() -> ShadowToast.shownToastCount() > toasts));
			assertEquals(path, "Internet Connectvity unavailable.", ShadowToast.getTextOfLatestToast());
			assertFalse(path, spinner.isShowing());
		}
	}
}
