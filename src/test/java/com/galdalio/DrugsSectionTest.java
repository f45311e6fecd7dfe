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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import backend.BackendStandIn;

/** The drug, poisoning, equipment, disease and diagnostic screens over their asset databases and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DrugsSectionTest {

	private static BackendStandIn server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BackendStandIn.start(0);
		System.setProperty(ServerHost.HOST_PROPERTY, server.getHost());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty(ServerHost.HOST_PROPERTY);
	}

	/** The databases splash installs before these screens open. */
	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
		Context context = RuntimeEnvironment.getApplication();
		for (String manager : new String[] { "NotificationsInAppDBManager", "PromoDBManager", "AppVersionDBManager",
				"DrgusIndexDBManager", "DrugDosingDBManager", "DrgusResultDBManagerNew", "PosioningDBManager",
				"MedicalEquipDBManager", "PedArticleDBManager", "Mymanager" }) {
			Constructor<?> c = Class.forName("com.galdalio." + manager).getDeclaredConstructor(Context.class);
			c.setAccessible(true);
			Object m = c.newInstance(context);
			m.getClass().getMethod("createDataBase").invoke(m);
		}
	}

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

	/** Runs the main looper until the screen starts another one (requests run on threads). */
	private static Intent nextScreen(Activity activity) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void drugCategoryListsItsDrugsWithSynonymsButNoPromoDrug() {
		DrugNames screen = Robolectric.buildActivity(DrugNames.class,
				intent(DrugNames.class, "catid", "2", "catname", "Antibiotics")).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.drug_list);
		// Vancomycin is a promo drug, shown only with promo access
		assertEquals(4, list.getAdapter().getCount());
		DrugCursorAdapter adapter = (DrugCursorAdapter) list.getAdapter();
		assertEquals("A", adapter.getIndicatorForPosition(0, 0));

		tapRow(list, 3);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(DrugDetails.class.getName(), next.getComponent().getClassName());
		assertEquals("Gentamicin", next.getStringExtra("drugname"));
		assertEquals("107", next.getStringExtra("drugid"));
	}

	@Test
	public void twoInteractingDrugsAreCountedAndTheServerResultShown() throws Exception {
		DrugInteraction screen = Robolectric.buildActivity(DrugInteraction.class).setup().get();
		AutoCompleteTextView drugs = (AutoCompleteTextView) screen.findViewById(R.id.txtDrugs);
		Button result = (Button) screen.findViewById(R.id.btnResult);
		for (String name : new String[] { "WARFARIN", "IBUPROFEN" }) {
			ListView picked = new ListView(screen);
			picked.setAdapter(new ArrayAdapter<String>(screen, android.R.layout.simple_list_item_1, Arrays.asList(name)));
			AdapterView.OnItemClickListener pick = drugs.getOnItemClickListener();
			pick.onItemClick(picked, null, 0, 0);
			// each pick recounts on its own thread; let it finish before the next
			for (int i = 0; i < 10; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
		}
		for (int i = 0; i < 100 && !result.getText().toString().startsWith("View"); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("View 1 Interaction", result.getText().toString());

		result.performClick();
		Intent next = nextScreen(screen);
		assertEquals(DrugIntResults.class.getName(), next.getComponent().getClassName());
		String page = next.getStringExtra("DrugResult");
		assertTrue(page, page.contains("Total 1 interaction found."));
		assertTrue(page, page.contains("<b>WARFARIN + IBUPROFEN</b>"));
	}

	@Test
	public void poisonPageShowsItsTreatment() {
		PoisioningDetails screen = Robolectric.buildActivity(PoisioningDetails.class,
				intent(PoisioningDetails.class, "drugid", "201", "drugname", "Paracetamol")).setup().get();
		WebView page = (WebView) screen.findViewById(R.id.webview);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("N-acetylcysteine"));
	}

	@Test
	public void equipmentTypeListsItsArticlesAndOpensOne() {
		MedicalEquipArticles screen = Robolectric.buildActivity(MedicalEquipArticles.class,
				intent(MedicalEquipArticles.class, "catid", "2", "catname", "Respiratory Equipment")).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.art_list);
		assertEquals(2, list.getAdapter().getCount());

		tapRow(list, 1);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MedicalEquipArtDetails.class.getName(), next.getComponent().getClassName());
		assertEquals("303", next.getStringExtra("artid"));
		assertEquals("Nebulizer", next.getStringExtra("artname"));
		assertEquals("2", next.getStringExtra("catid"));
	}

	@Test
	public void diseaseBucketListsItsSubBucketsAndOpensTheirHeads() {
		DiseaseConditionArtNames screen = Robolectric.buildActivity(DiseaseConditionArtNames.class,
				intent(DiseaseConditionArtNames.class, "catid", "1", "catname", "Infectious Diseases")).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.art_list);
		assertEquals(3, list.getAdapter().getCount());

		tapRow(list, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ArticleHeadNode.class.getName(), next.getComponent().getClassName());
		assertEquals("11", next.getStringExtra("subbktid"));
	}

	@Test
	public void previousDilemmaOpensTheCase() throws Exception {
		DiagnosticTabStripFragment screen = Robolectric.buildActivity(DiagnosticTabStripFragment.class,
				intent(DiagnosticTabStripFragment.class, "diagnostic_type", "previous")).setup().get();
		ListView list = null;
		for (int i = 0; i < 100 && (list == null || list.getAdapter() == null); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			list = (ListView) screen.findViewById(R.id.new_dialistview);
			Thread.sleep(50);
		}
		assertNotNull(list.getAdapter());
		assertEquals(2, list.getAdapter().getCount());

		tapRow(list, 1);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(CompleteDiagnosisDilemma.class.getName(), next.getComponent().getClassName());
		assertEquals("70", next.getStringExtra("id"));
		assertEquals("Nephrotic syndrome, most likely minimal change disease.", next.getStringExtra("ExpertOpinion"));
	}
}
