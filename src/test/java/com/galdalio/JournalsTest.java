package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The journal and conference jobs, from the home screen's tiles. */
@RunWith(RobolectricTestRunner.class)
public class JournalsTest extends StandInTest {

	@Test
	public void advanceAccessOpensAnArticlesFullText() throws Exception {
		AdvanceAcess list = Drive.tile(Drive.home(), "Advance Access");
		ListView articles = (ListView) list.findViewById(R.id.listView_main);
		// Waiting for more than one row makes sure an article row exists below the heading.
		Drive.until(() -> articles.getAdapter() != null && articles.getAdapter().getCount() > 1);
		// row 0 is the category's heading
		Drive.tapRow(articles, 1);
		JournalDetails article = Drive.follow();
		assertEquals("Serum ferritin in children with febrile seizures", article.getSupportActionBar().getTitle());
		// The "&" after artid=2101 requires further query parameters, so a longer id such as 21010
		// cannot match.
		assertTrue(Drive.page(article).contains("/Journal/FullText.aspx?artid=2101&"));
	}

	@Test
	public void aNewSubscriptionOrderIsAnsweredUnpaid() throws Exception {
		Journal_Subscription subscription = Drive.tile(Drive.home(), "Journal Subscription");
		Drive.settle();
		Drive.tap(subscription, R.id.jrnlsbctn_newsubbuybtnlyt);
		New_Subscribe order = Drive.follow();
		String[] form = { "Asha Rao", "asha@example.com", "12 Park Road", "Pune", "411001", "India", "9800000000" };
		int[] fields = { R.id.nsub_name_edt, R.id.nsub_email_edt, R.id.nsub_address_edt, R.id.nsub_city_edt,
				R.id.nsub_pincode_edt, R.id.nsub_country_edt, R.id.nsub_mobileno_edt };
		// form[i] is typed into fields[i], so the two arrays must keep the same order. The
		// three-year button appears as "3 years" on the result.
		for (int i = 0; i < fields.length; i++) Drive.type(order, fields[i], form[i]);
		Drive.tap(order, R.id.nsub_years3_rbtn);
		Drive.tap(order, R.id.nsub_proceed_btn);
		Drive.until(() -> order.findViewById(R.id.nsubpay_status_txtvw) != null);
		// The whole content text is compared, so any added or reordered view on the result page
		// breaks the check.
		assertEquals("3 years\nJan - Mar 2027 to Oct - Dec 2029\nPayment not received. No payment has been received for this order.\nDone\n",
				Drive.shows(order.findViewById(android.R.id.content)));
		// The request must mark the order as FirstTime, with subid 0 and an empty title.
		assertTrue(server.requests().toString().contains("subscription=FirstTime, subid=0, title=, name=Asha Rao"));
	}

	@Test
	public void anAbstractOpensItsPage() throws Exception {
		ConferencesTabStripFragment conferences = Drive.tile(Drive.home(), "Conferences & CME Center");
		ViewPager pager = (ViewPager) conferences.findViewById(R.id.pager);
		pager.setCurrentItem(1);
		ListView types = (ListView) pager.findViewById(R.id.type_list);
		Drive.until(() -> types.getAdapter() != null && types.getAdapter().getCount() > 0);
		assertEquals("Infectious Diseases\nNeonatology\n", Drive.shows(types));
		// Tab 1 lists two abstract types, and row 1 is Neonatology. Its first abstract must open
		// with reportid=301.
		Drive.tapRow(types, 1);
		ConferenceArticles abstracts = Drive.follow();
		Drive.tapRow((ListView) abstracts.findViewById(R.id.art_list), 0);
		ConfAbstractArtDetails abstractPage = Drive.follow();
		assertEquals("Early Onset Sepsis In Term Infants", abstractPage.getSupportActionBar().getTitle());
		assertTrue(Drive.page(abstractPage).contains("/Conf_Abstract_Report.aspx?reportid=301&"));
	}
}
