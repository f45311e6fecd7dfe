/*
 * Checks scoring calculators built straight with Robolectric: the Glasgow Coma Scale, the
 * Rochester criteria, the EULAR SLE criteria, rhabdomyosarcoma staging, the Ganzoni iron deficit
 * and intrinsic resistance. The helpers choose, tick and type set a radio option, a check box or a
 * field, and text reads a result view. Most of these screens recompute on each change, so their
 * results are read with no button tap. The Rochester and Ganzoni screens need btncalctemp clicked
 * first.
 */
package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the calculators that had no file, run through their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CalcNewRulesTest {

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
	}

	/**
	 * Checks the child at this index of the radio group, so option 0 is the first button as laid
	 * out.
	 */
	private static void choose(Activity screen, int group, int option) {
		((RadioButton) ((RadioGroup) screen.findViewById(group)).getChildAt(option)).setChecked(true);
	}

	private static void tick(Activity screen, int box) {
		((CheckBox) screen.findViewById(box)).setChecked(true);
	}

	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	private static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	@Test
	public void glasgowComaScaleAddsTheResponsesAndBandsTheTotal() {
		Neurological_Calculator screen = Robolectric.buildActivity(Neurological_Calculator.class).setup().get();
		// Option 0 of each group is the top response, E4, V5 and M6, which add up to 15. With only
		// two groups answered, the screen asks for the third. Moving motor to option 5 (M1) drops
		// the total by 5 to 10, which falls in the Moderate band.
		choose(screen, R.id.rg_eye, 0);
		choose(screen, R.id.rg_verbal, 0);
		assertEquals("Please fill out required fields.", text(screen, R.id.txt_result));
		choose(screen, R.id.rg_motor, 0);
		assertTrue(text(screen, R.id.txt_result).startsWith("GCS Score : 15 Points (E4 V5 M6)"));
		assertTrue(text(screen, R.id.txt_result).contains("Mild"));
		choose(screen, R.id.rg_motor, 5);
		assertTrue(text(screen, R.id.txt_result).startsWith("GCS Score : 10 Points"));
		assertTrue(text(screen, R.id.txt_result).contains("Moderate"));
	}

	@Test
	public void rochesterLowRiskNeedsEveryCriterion() {
		Rochester_Criteria_for_Febrile_Infants screen = Robolectric.buildActivity(Rochester_Criteria_for_Febrile_Infants.class).setup().get();
		// Three ticked boxes, WBC 9000, bands 600 and urine WBC 3 meet every low risk criterion.
		// Raising the WBC alone to 18000 breaks one criterion, and the result names it.
		tick(screen, R.id.cb_well);
		tick(screen, R.id.cb_healthy);
		tick(screen, R.id.cb_no_focus);
		type(screen, R.id.ed_wbc, "9000");
		type(screen, R.id.ed_bands, "600");
		type(screen, R.id.ed_urine_wbc, "3");
		screen.findViewById(R.id.btncalctemp).performClick();
		assertTrue(text(screen, R.id.txt_result).contains("Low risk"));

		type(screen, R.id.ed_wbc, "18000");
		screen.findViewById(R.id.btncalctemp).performClick();
		assertTrue(text(screen, R.id.txt_result).contains("Not low risk"));
		assertTrue(text(screen, R.id.txt_result).contains("WBC count outside"));
	}

	@Test
	public void eularSleCountsTheHighestOfEachDomainAndNeedsAClinicalCriterion() {
		eular_criteria_for_sle screen = Robolectric.buildActivity(eular_criteria_for_sle.class).setup().get();
		tick(screen, R.id.cb_ana);
		tick(screen, R.id.cb19); // low C3 or low C4 (3)
		tick(screen, R.id.cb20); // low C3 and low C4 (4): the complement domain counts 4
		tick(screen, R.id.cb21); // anti-dsDNA (6)
		// Ten points from the immunology items alone still fail, because no clinical criterion is
		// ticked yet.
		assertTrue(text(screen, R.id.txt_result).startsWith("Total Score : 10"));
		assertTrue(text(screen, R.id.txt_result).contains("Does not meet"));
		tick(screen, R.id.cb1); // fever (2), a clinical criterion
		assertTrue(text(screen, R.id.txt_result).startsWith("Total Score : 12"));
		assertTrue(text(screen, R.id.txt_result).contains("Classified as systemic lupus erythematosus"));
	}

	@Test
	public void rhabdomyosarcomaStageFollowsSiteSizeNodesAndMetastasis() {
		Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma screen = Robolectric
				.buildActivity(Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma.class).setup().get();
		// Site option 1 with size option 0 gives Stage 2. Positive nodes raise it to Stage 3, and
		// metastasis overrides both to Stage 4 with TIER 1 Metastatic.
		choose(screen, R.id.rg_site, 1);
		choose(screen, R.id.rg_size, 0);
		assertEquals("TIER 1: Localized, TIER 2: Stage 2", text(screen, R.id.result2));
		tick(screen, R.id.cb_nodes);
		assertEquals("TIER 1: Localized, TIER 2: Stage 3", text(screen, R.id.result2));
		tick(screen, R.id.cb_metastasis);
		assertEquals("TIER 1: Metastatic, TIER 2: Stage 4", text(screen, R.id.result2));
	}

	@Test
	public void ganzoniIronStoresAndTargetFollowTheWeight() {
		// Worked through: 20 x 5 x 2.4 is 240, plus stores of 300, which gives 540. Then 50 x 7 x
		// 2.4 is 840, plus a fixed 500, which gives 1340.
		Irondeficit screen = Robolectric.buildActivity(Irondeficit.class).setup().get();
		type(screen, R.id.ed_weight, "20");
		type(screen, R.id.ed_actual_hb, "8");
		screen.findViewById(R.id.btncalctemp).performClick();
		// 20 x (13 - 8) x 2.4 + 15 x 20
		assertTrue(text(screen, R.id.txt_result).startsWith("Total Iron Deficit : 540 mg"));
		type(screen, R.id.ed_weight, "50");
		screen.findViewById(R.id.btncalctemp).performClick();
		// 50 x (15 - 8) x 2.4 + 500
		assertTrue(text(screen, R.id.txt_result).startsWith("Total Iron Deficit : 1340 mg"));
	}

	@Test
	public void intrinsicResistanceListsWhatTheOrganismResists() throws Exception {
		// The intrinsic resistance database is created before the screen opens, because its
		// spinners are filled from it.
		new intrinsicdbmanager(RuntimeEnvironment.getApplication()).createDataBase();
		Intrinsic_Resistance screen = Robolectric.buildActivity(Intrinsic_Resistance.class).setup().get();
		Spinner categories = (Spinner) screen.findViewById(R.id.spinner);
		// No category in the first spinner may read Staphylococci.
		for (int i = 0; i < categories.getCount(); i++)
			assertFalse(categories.getItemAtPosition(i).toString().equals("Staphylococci"));
		for (int i = 0; i < categories.getCount(); i++)
			if (categories.getItemAtPosition(i).toString().equals("Non-fermentative Gram-Negative Bacilli"))
				categories.setSelection(i);
		// A spinner selection may only post its work, so the main looper is idled before the
		// organism list is read and again before the result is read.
		shadowOf(Looper.getMainLooper()).idle();
		Spinner organisms = (Spinner) screen.findViewById(R.id.spinner2);
		for (int i = 0; i < organisms.getCount(); i++)
			if (organisms.getItemAtPosition(i).toString().equals("Pseudomonas aeruginosa"))
				organisms.setSelection(i);
		shadowOf(Looper.getMainLooper()).idle();
		String result = text(screen, R.id.result2);
		// The result must list Ertapenem and must leave out Meropenem.
		assertTrue(result.startsWith("Pseudomonas aeruginosa is intrinsically resistant to:"));
		assertTrue(result.contains(". Ertapenem"));
		assertFalse(result.contains("Meropenem"));
	}
}
