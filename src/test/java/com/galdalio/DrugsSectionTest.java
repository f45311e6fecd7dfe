package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Constructor;

/** The drug, poisoning, equipment, disease and diagnostic screens over their asset databases and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DrugsSectionTest extends StandInTest {

	/** The databases splash installs before these screens open. */
	@Before
	public void setUp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		for (String manager : new String[] { "NotificationsInAppDBManager", "PromoDBManager", "AppVersionDBManager",
				"DrgusIndexDBManager", "DrugDosingDBManager", "DrgusResultDBManagerNew", "PosioningDBManager",
				"MedicalEquipDBManager", "PedArticleDBManager", "Mymanager" }) {
			// Each manager needs a constructor taking a Context; setAccessible lets newInstance
			// call it even if it is not public.
			Constructor<?> c = Class.forName("com.galdalio." + manager).getDeclaredConstructor(Context.class);
			c.setAccessible(true);
			Object m = c.newInstance(context);
			// getMethod finds only public methods, so createDataBase must be public and take no
			// arguments.
			m.getClass().getMethod("createDataBase").invoke(m);
		}
	}

	/**
	 * Extras come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException when
	 * reading the last value.
	 */
	private static Intent intent(Class<?> screen, String... extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int k = 0; k < extras.length; k += 2)
			i.putExtra(extras[k], extras[k + 1]);
		return i;
	}

	/** Taps a row the way the list does, with the row view its adapter binds. */
	private static void tapRow(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}

	@Test
	public void drugCategoryListsItsDrugsWithSynonymsButNoPromoDrug() {
		DrugNames screen = Robolectric.buildActivity(DrugNames.class,
				intent(DrugNames.class, "catid", "2", "catname", "Antibiotics")).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.drug_list);
		// Vancomycin is a promo drug, shown only with promo access
		assertEquals(4, list.getAdapter().getCount());
		DrugCursorAdapter adapter = (DrugCursorAdapter) list.getAdapter();
		// The adapter's index letter for the first row.
		assertEquals("A", adapter.getIndicatorForPosition(0, 0));

		tapRow(list, 3);
		// The tap only queues the start; the intent is read from the shadow and DrugDetails is
		// never opened.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(DrugDetails.class.getName(), next.getComponent().getClassName());
		assertEquals("Gentamicin", next.getStringExtra("drugname"));
		assertEquals("107", next.getStringExtra("drugid"));
	}

	@Test
	public void poisonPageShowsItsTreatment() {
		PoisioningDetails screen = Robolectric.buildActivity(PoisioningDetails.class,
				intent(PoisioningDetails.class, "drugid", "201", "drugname", "Paracetamol")).setup().get();
		WebView page = (WebView) screen.findViewById(R.id.webview);
		// The page is loaded as data with a base URL, so its HTML is read from that call rather
		// than from a URL.
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("N-acetylcysteine"));
	}

	@Test
	public void drugSectionOpensInTheThemeAndTextSizeChosen() throws Exception {
		Activity tabs = Drive.openRow(Drive.home(), R.id.gridView1, "Drugs & Poisoning Center");
		Activity drugs = Drive.openRow(tabs, R.id.cat_list, "Antibiotics");
		DrugDetails drug = Drive.openRow(drugs, R.id.drug_list, "Gentamicin");
		ListView row = (ListView) drug.findViewById(R.id.dug_details_list);
		Drive.forgetStarted();
		// The first row of the details list is built by its adapter; tapping its mechanism layout
		// starts a section screen.
		row.getAdapter().getView(0, null, row).findViewById(R.id.mechanism_layout).performClick();
		Web_Drug_Details section = Drive.follow();
		WebView page = (WebView) section.findViewById(R.id.webview);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("30S ribosomal subunit"));

		// dark theme and a larger text on this page, kept for the next section opened
		Drive.tap(section, R.id.theme2);
		((SeekBar) section.findViewById(R.id.seek_bar)).setProgress(75);
		Drive.forgetStarted();
		// A second section opened from the same row, to check that the choices made on the first
		// were kept.
		row.getAdapter().getView(0, null, row).findViewById(R.id.contradiction_layout).performClick();
		Web_Drug_Details next = Drive.follow();
		page = (WebView) next.findViewById(R.id.webview);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		// bgcolor #353534 carries the dark theme into the next section's HTML.
		assertTrue(html, html.contains("bgcolor='#353534'") && html.contains("Myasthenia gravis"));
		assertEquals(150, page.getSettings().getTextZoom());
	}

	@Test
	public void equipmentTypeOpensTheArticleOfTheRowTapped() throws Exception {
		DrugTabStripFragment tabs = Drive.openRow(Drive.home(), R.id.gridView1, "Drugs & Poisoning Center");
		((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(2);
		Drive.settle();
		Activity types = Drive.openRow(tabs, R.id.cat_list, "Respiratory Equipment");
		MedicalEquipArtDetails article = Drive.openRow(types, R.id.art_list, "Nebulizer");
		String page = Drive.page(article);
		// The URL carries the report id of the row tapped.
		assertTrue(page, page.contains("Medical_Equip_Article.aspx?reportid=303&"));
		assertTrue(page, page.contains("<h2>Nebulizer</h2>"));
	}

	@Test
	public void previousDilemmaOpensTheCase() throws Exception {
		// Built directly with diagnostic_type previous, without driving the home screen.
		DiagnosticTabStripFragment screen = Robolectric.buildActivity(DiagnosticTabStripFragment.class,
				intent(DiagnosticTabStripFragment.class, "diagnostic_type", "previous")).setup().get();
		ListView list = null;
		// Polls up to 100 times, idling the looper and sleeping 50 ms each time, until the list
		// exists and its adapter is set. findViewById is repeated because the list may appear only
		// after the load.
		for (int i = 0; i < 100 && (list == null || list.getAdapter() == null); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			list = (ListView) screen.findViewById(R.id.new_dialistview);
			Thread.sleep(50);
		}
		assertNotNull(list.getAdapter());
		assertEquals(2, list.getAdapter().getCount());

		// Row 1 is the second dilemma; its intent must carry id 70 and the expert opinion.
		tapRow(list, 1);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(CompleteDiagnosisDilemma.class.getName(), next.getComponent().getClassName());
		assertEquals("70", next.getStringExtra("id"));
		assertEquals("Nephrotic syndrome, most likely minimal change disease.", next.getStringExtra("ExpertOpinion"));
	}
}
