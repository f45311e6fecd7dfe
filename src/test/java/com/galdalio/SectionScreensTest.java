/*
 * Robolectric tests of the journal, news, conference, video and subscription screens. setUp
 * creates each asset-backed database the screens read. Each test builds a screen, lets its loading
 * finish with settle, then checks the adapter's rows and the intent a row tap starts. Rows are
 * tapped through performItemClick so the screen's own item listener runs, and the started activity
 * is read from the screen's shadow rather than launched.
 */
package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The journal, news, conference and video screens, each read from the stand-in or its asset database. */
@RunWith(RobolectricTestRunner.class)
public class SectionScreensTest extends StandInTest {

	@Before
	public void setUp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		new LoginManager(context).createDataBase();
		new ProfileManager(context).createDataBase();
		new NotificationsInAppDBManager(context).createDataBase();
		new AppVersionDBManager(context).createDataBase();
		new UpdateDBManager(context).createDataBase();
		new UpcomingConfDBManager(context).createDataBase();
		new ConfAbstractDBManager(context).createDataBase();
		new VideoDBManager(context).createDataBase();
		new JournalDBManager(context).createDataBase();
	}

	/** Lets the screens' background loads finish and their results reach the main thread. */
	private static void settle() throws InterruptedException {
		// Each round sleeps in real time so background threads can run, then advances the main
		// looper by 200 ms so posted results and delayed tasks are delivered; twenty rounds give
		// about two seconds of real time and four seconds of looper time.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
	}

	private static Intent tap(Activity screen, ListView list, int position) {
		// The row view comes from getView, and the position also serves as the item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// This is null if the tap started no activity.
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void currentIssueListsArticlesUnderTheirCategoryAndOpensOne() throws Exception {
		CurrentIssueOnline issue = Robolectric.buildActivity(CurrentIssueOnline.class).setup().get();
		settle();
		ListView list = (ListView) issue.findViewById(R.id.listView_main);
		// Two rows: a category header and one article under it.
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(((Item) list.getAdapter().getItem(0)).isSection());
		// The header row is disabled, so a tap on it does not count as opening an article.
		assertEquals(false, list.getAdapter().isEnabled(0));

		Intent article = tap(issue, list, 1);
		assertEquals(JournalDetails.class.getName(), article.getComponent().getClassName());
		assertTrue(article.getStringExtra("weburl").contains("/Journal/FullText.aspx?artid=2101"));
	}

	@Test
	public void newsListOpensTheNewsPage() throws Exception {
		PedNewsOnline news = Robolectric.buildActivity(PedNewsOnline.class).setup().get();
		settle();
		ListView list = (ListView) news.findViewById(R.id.listView_main);
		assertEquals(2, list.getAdapter().getCount());
		Intent page = tap(news, list, 1);
		// The second row opens its page with the news id "40" as an extra.
		assertEquals("40", page.getStringExtra("newsid"));
	}

	@Test
	public void upcomingEventsAreRefreshedFromTheServer() throws Exception {
		ConferencesTabStripFragment conferences = Robolectric.buildActivity(ConferencesTabStripFragment.class).setup().get();
		settle();
		ListView events = (ListView) conferences.findViewById(R.id.conf_list);
		// Three events are listed once the server's refresh is in, and the first row's venue comes
		// from that data.
		assertEquals(3, events.getAdapter().getCount());
		TextView venue = (TextView) events.getAdapter().getView(0, null, events).findViewById(R.id.confvenue);
		assertEquals("Pune", venue.getText().toString());
	}

	@Test
	public void videoCategoryListsItsVideosAndOpensOne() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoList.class)
				.putExtra("catid", "1").putExtra("catname", "Neonatology");
		VideoList videos = Robolectric.buildActivity(VideoList.class, open).setup().get();
		// No settle here: the list is read straight after setup.
		ListView list = (ListView) videos.findViewById(R.id.video_list);
		assertEquals(2, list.getAdapter().getCount());
		Intent watch = tap(videos, list, 0);
		assertEquals(WatchVideo.class.getName(), watch.getComponent().getClassName());
		assertEquals("202", watch.getStringExtra("vid"));
	}

	@Test
	public void aRenewalStartsAfterTheRenewedYearsAndStaysUnpaid() throws Exception {
		Intent renew = new Intent(RuntimeEnvironment.getApplication(), New_Subscribe.class)
				.putExtra("Subscription", "Renew").putExtra("SubID", "7").putExtra("Name", "Asha Rao")
				.putExtra("Email", "asha@example.com").putExtra("Address", "12 Park Road").putExtra("City", "Pune")
				.putExtra("Pincode", "411001").putExtra("Country", "India").putExtra("Mobileno", "9800000000")
				.putExtra("NoOfYears", "2").putExtra("StartFromIssue", "2").putExtra("StartFromYear", "2025");
		New_Subscribe order = Robolectric.buildActivity(New_Subscribe.class, renew).setup().get();
		// The screen derives this period from the NoOfYears, StartFromIssue and StartFromYear
		// extras of the renewal.
		assertEquals("Apr - Jun 2027 to Jan - Mar 2029",
				((TextView) order.findViewById(R.id.nsub_period_txtvw)).getText().toString());

		order.findViewById(R.id.nsub_proceed_btn).performClick();
		// settle gives the order's request time to complete before the payment status is read.
		settle();
		TextView status = (TextView) order.findViewById(R.id.nsubpay_status_txtvw);
		assertTrue(status.getText().toString().startsWith("Payment not received."));
	}
}
