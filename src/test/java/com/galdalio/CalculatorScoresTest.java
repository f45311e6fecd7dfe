/*
 * Robolectric tests that drive single calculator screens of the app and check what they display.
 * Each test gets an activity either by building it with Robolectric or through the shared
 * calculator lookup, feeds it input by checking buttons, clicking or typing through Drive, and
 * then reads the text of result views with the text helper. Some tests also watch side effects:
 * toasts shown, the next started activity, receivers still registered, and open file descriptors
 * on the nomogram database.
 */
package com.galdalio;

import static com.galdalio.CalculatorListTest.calculator;
import static com.galdalio.CalculatorListTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CalculatorScoresTest extends StandInTest {

	/**
	 * Casts the view to TextView, so an id naming any other kind of view fails the test with a
	 * ClassCastException rather than returning text.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Picks the n-th button of a group whose code reads the position of the checked button. */
	private static void pick(Activity a, int group, int n) {
		((RadioButton) ((RadioGroup) a.findViewById(group)).getChildAt(n)).setChecked(true);
	}

	@Test
	public void catchRuleHighRiskFindingOutranksMediumRiskOnes() {
		// Ticking the first finding alone gives medium risk; ticking the second while the first
		// stays ticked must show high risk, so the higher band wins when both apply.
		CATCH_Rule a = Robolectric.buildActivity(CATCH_Rule.class).setup().get();
		a.findViewById(R.id.catch_lbsh_yes).performClick();
		assertTrue(text(a, R.id.catchrulerslt_txtvw).contains("Medium risk"));
		a.findViewById(R.id.catch_gcs_yes).performClick();
		assertTrue(text(a, R.id.catchrulerslt_txtvw).contains("High risk"));
	}

	@Test
	public void appendicitisScoreAddsTheWeightOfEachYes() {
		// No calculate tap is made, so the score must update as each button is checked.
		PAS a = Robolectric.buildActivity(PAS.class).setup().get();
		((RadioButton) a.findViewById(R.id.txt_rlq_yes)).setChecked(true);
		((RadioButton) a.findViewById(R.id.txt_fever_yes)).setChecked(true);
		// Working back from the three totals: right lower quadrant plus fever is 3, adding
		// tenderness gives 5, and dropping the quadrant leaves 3, so the weights are quadrant 2,
		// fever 1 and tenderness 2.
		assertEquals("3", text(a, R.id.txt_result_number));
		((RadioButton) a.findViewById(R.id.txt_tenderness_yes)).setChecked(true);
		assertEquals("5", text(a, R.id.txt_result_number));
		// A total of 5 falls in the band whose message starts with this phrase.
		assertTrue(text(a, R.id.txt_result).startsWith("Cannot definitively"));
		((RadioButton) a.findViewById(R.id.txt_rlq_no)).setChecked(true);
		assertEquals("3", text(a, R.id.txt_result_number));
	}

	@Test
	public void anxietyNeedsOneAssociatedSymptomInAChildButThreeInAnAdult() {
		DSM5_GADC a = Robolectric.buildActivity(DSM5_GADC.class).setup().get();
		for (int id : new int[] { R.id.dsm5gadc_opt1, R.id.dsm5gadc_opt2, R.id.dsm5gadc_opt4, R.id.dsm5gadc_opt5,
				R.id.dsm5gadc_opt6, R.id.dsm5gadcopt3_opt4 })
			((CheckBox) a.findViewById(id)).setChecked(true);
		// The same ticks meet the criteria under the first age button and fail under the second,
		// which is the child-versus-adult rule in the test name.
		pick(a, R.id.rdgrupage, 0);
		assertTrue(text(a, R.id.dsm5gadc_result).contains("criteria met"));
		pick(a, R.id.rdgrupage, 1);
		assertTrue(text(a, R.id.dsm5gadc_result).contains("not met"));
	}

	@Test
	public void blatchfordScoresTheSameHaemoglobinLowerInWomen() {
		Glasgow_Blatchford_Bleeding_Score a = Robolectric.buildActivity(Glasgow_Blatchford_Bleeding_Score.class).setup().get();
		pick(a, R.id.radgrup_gender, 0);
		pick(a, R.id.radgrup_urea, 1);
		pick(a, R.id.radgrup_hb, 2);
		// The first systolic button must add nothing, since 2 for urea plus 3 for haemoglobin
		// already gives the expected 5.
		pick(a, R.id.radgrup_systolic, 0);
		// urea 6.5-7.9 gives 2; haemoglobin 10-11.9 gives 3 for a man and 1 for a woman
		assertEquals("5", text(a, R.id.txt_score));
		// Only the gender changes, so the drop from 5 to 3 is the 2-point gap between the male and
		// female haemoglobin weights.
		pick(a, R.id.radgrup_gender, 1);
		assertEquals("3", text(a, R.id.txt_score));
	}

	@Test
	public void switchingAUnitConvertsTheValueWithoutALimitToastOfTheOtherUnit() throws Exception {
		donor_lympho dli = calculator("Donor Lymphocyte Infusion (DLI) Volume");
		Drive.tap(dli, R.id.radiolb);
		Drive.type(dli, R.id.weight, "400");
		// The toast count is cleared just before the unit switch, so the later zero check counts
		// only toasts raised by the conversion.
		ShadowToast.reset();
		Drive.tap(dli, R.id.radiokg);
		// 400 lb times 0.45359237 is 181.437 kg, shown rounded to two decimals.
		assertEquals("181.44", text(dli, R.id.weight));
		assertEquals(0, ShadowToast.shownToastCount());
		cardiac_output co = calculator("Cardiac Output (Ficks Formula)");
		Drive.type(co, R.id.het, "150");
		Drive.tap(co, R.id.radiolb);
		Drive.type(co, R.id.wet, "400");
		ShadowToast.reset();
		// The height unit is switched before the weight unit; 150 cm divided by 2.54 is 59.055,
		// shown as 59.06 in.
		Drive.tap(co, R.id.radioin);
		Drive.tap(co, R.id.radiokg);
		assertEquals("59.06", text(co, R.id.het));
		assertEquals("181.44", text(co, R.id.wet));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void mentzerShowsTwoDecimalsAndSiConversionNamesTheUnitItGives() throws Exception {
		mentzer m = calculator("Mentzer Index for Thalassemia");
		Drive.type(m, R.id.txt_mcv, "72");
		Drive.type(m, R.id.txt_rbc, "6");
		Drive.tap(m, R.id.calculate);
		// MCV over RBC is 72 / 6 = 12, and the result must keep two decimals.
		assertEquals("Mentzer Index: 12.00", text(m, R.id.result2));
		con2si si = calculator("SI Conversion Calculator");
		choose(si, R.id.spinner, "Albumin");
		// Choosing this button sets the direction to SI-to-conventional; albumin 35 g/L divided by
		// 10 gives 3.5 g/dL.
		Drive.tap(si, R.id.si2co);
		Drive.type(si, R.id.txt_quantity, "35");
		Drive.tap(si, R.id.calculate);
		assertEquals("Conventional Unit = 3.5 g/dL", text(si, R.id.result2));
	}

	@Test
	public void kilogramsAreConvertedToGramsAndPoundsAsTypedUpToTheMaximum() throws Exception {
		WeightConversion a = calculator("Weight Conversion");
		Drive.type(a, R.id.txt_query, "10");
		Drive.tap(a, R.id.btncalctemp);
		assertEquals("10 kg = 10000.0 gram.", text(a, R.id.tempresult1));
		// 10 kg times 2.20462 is 22.0462 lb, printed without rounding.
		assertEquals("10 kg = 22.0462 pound.", text(a, R.id.tempresult2));
		Drive.type(a, R.id.txt_query, "1.5");
		Drive.tap(a, R.id.btncalctemp);
		assertEquals("1.5 kg = 1500.0 gram.", text(a, R.id.tempresult1));
		Drive.type(a, R.id.txt_query, "9999.9999");
		Drive.tap(a, R.id.btncalctemp);
		// The largest value this test types must still be converted, and the gram result is
		// printed in plain notation, not exponent form.
		assertEquals("9999.9999 kg = 9999999.9 gram.", text(a, R.id.tempresult1));
	}

	@Test
	public void brueAsksForTheEntryCriteriaAgainWhenOneIsUnticked() throws Exception {
		BRUE a = calculator("Brief Resolved Unexplained Events (BRUE) Criteria for Infants");
		// The first box appears twice in the list, so it is ticked at the start and unticked at
		// the end while all the other boxes stay ticked.
		for (int id : new int[] { R.id.brue_iyo_chkbx, R.id.brue_aop_chkbx, R.id.brue_eechp_chkbx, R.id.brue_hsbre_chkbx,
				R.id.brue_cop_chkbx, R.id.brue_iyo_chkbx })
			Drive.tap(a, id);
		assertEquals("Diagnostic Result : 'Not BRUE' Entry criteria not fulfilled", text(a, R.id.bruerslt_txtvw));
	}

	@Test
	public void aRapidShallowBreathingIndexAbove105PredictsAFailedExtubation() throws Exception {
		CROP_INDEX a = calculator("Predictive Indices for Weaning");
		String[] values = { "8", "20", "5", "30", "80", "40", "0.4", "35", "250" };
		int[] ids = { R.id.txt_mvb, R.id.txt_pip, R.id.txt_peep, R.id.txt_pmax, R.id.txt_pao2, R.id.txt_paco, R.id.txt_flo,
				R.id.txt_resprate, R.id.txt_tidavol };
		for (int i = 0; i < ids.length; i++)
			Drive.type(a, ids[i], values[i]);
		// 35 breaths/min over 250 mL is 140 breaths/min/L
		assertTrue(text(a, R.id.result2), text(a, R.id.result2).endsWith("140.0 breaths/min/L\nLikely to fail extubation, 'negative'"));
		// Only tidal volume changes and no calculate tap follows, so the index must be recomputed
		// from the edit: 35 over 0.5 L is 70, below the 105 cut-off.
		Drive.type(a, R.id.txt_tidavol, "500");
		assertTrue(text(a, R.id.result2), text(a, R.id.result2).endsWith("70.0 breaths/min/L"
				+ "\nLikely successful wean to extubation (97% sensitive, original study), 'positive'"));
	}

	@Test
	public void childCreatinineClearanceWaitsForAValidHeight() throws Exception {
		CreatinineClearance a = calculator("Creatinine Clearance");
		Drive.tap(a, R.id.radioChild);
		Drive.type(a, R.id.txt_childwt, "20");
		Drive.type(a, R.id.txt_utime, "24");
		Drive.type(a, R.id.txt_uvol, "1000");
		Drive.type(a, R.id.txt_urinecr, "50");
		Drive.type(a, R.id.txt_plasmacr, "0.5");
		Drive.tap(a, R.id.btncalctemp);
		// A missing height is refused with a toast, and the result view stays empty instead of
		// showing a partial value.
		assertEquals("Please Enter Child Height.", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(a, R.id.fractionresult));
		Drive.type(a, R.id.txt_childht, "250");
		Drive.tap(a, R.id.btncalctemp);
		// Heights over 200 cm are refused the same way.
		assertEquals("Enter Height Upto 200cm.", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(a, R.id.fractionresult));
		Drive.type(a, R.id.txt_childht, "110");
		Drive.tap(a, R.id.btncalctemp);
		// 50 x 1000 / (0.5 x 1440) mL/min, times 1.73 over a surface of 0.775 m2
		assertEquals("Creatinine Clearance : 155.01 ml/min", text(a, R.id.fractionresult));
	}

	@Test
	public void rateOnTheLymphocyteScreenOpensTheStorePage() throws Exception {
		CymphocyteRefValues a = calculator("Lymphocyte Reference Values");
		// Earlier started intents are cleared so that the one read below can only come from the
		// rate menu item.
		Drive.forgetStarted();
		shadowOf(a).clickMenuItem(R.id.action_rate);
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// A null intent is compared as null, so a missing launch fails the assertion rather than
		// throwing.
		assertEquals("market://details?id=com.galdalio", store == null ? null : store.getDataString());
	}

	@Test
	public void ballardRecountsAPhysicalAnswerPickedAgainAfterBack() throws Exception {
		Ballard_Calculator a = calculator("New Ballard Score");
		for (int id : new int[] { R.id.ballard_neu_pos_r1, R.id.ballard_neu_squ_r2, R.id.ballard_neu_arm_r1, R.id.ballard_neu_pop_r2,
				R.id.ballard_neu_scarf_r2, R.id.ballard_neu_heel_r2, R.id.ballard_phy_skin_r2 })
			Drive.tap(a, id); // each scores 0
		// Two back presses step back from the answers already given, so the heel and skin picks
		// can be made again.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Drive.tap(a, R.id.ballard_neu_heel_r6); // now 4
		Drive.tap(a, R.id.ballard_phy_skin_r2); // the same skin as before
		// Picking the same skin answer again must still move the screen on to the next section.
		assertEquals(View.VISIBLE, a.findViewById(R.id.relyt_lan).getVisibility());
		Drive.forgetStarted();
		for (int id : new int[] { R.id.ballard_phy_lan_r2, R.id.ballard_phy_plan_r2, R.id.ballard_phy_bre_r2, R.id.ballard_phy_eye_r2,
				R.id.ballard_phy_male, R.id.ballard_phy_male_r2 })
			Drive.tap(a, id);
		// Every other pick scores 0, so a total of 4 means the new heel score replaced the earlier
		// 0 and the repeated skin answer added nothing extra.
		assertEquals("4", text(Drive.follow(), R.id.total_ballard_result));
	}

	@Test
	public void aLeftPewsStepLeavesNoReceiverBehind() throws Exception {
		Drive.tap(calculator("Pediatric Early Warning Score (PEWS)"), R.id.bvr_opt1);
		// The step activity is built from the intent that the first tap started, so it receives
		// the same extras the app passes.
		ActivityController<pews_calculator_cdv> step = Robolectric.buildActivity(pews_calculator_cdv.class, Drive.started()).setup();
		step.get().onBackPressed();
		// The full lifecycle is run to destroy after the back press, so any receiver the step
		// registered should be unregistered by now.
		step.pause().stop().destroy();
		for (ShadowApplication.Wrapper r : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			assertTrue(r.getBroadcastReceiver().getClass().getEnclosingClass() != pews_calculator_cdv.class);
	}

	@Test
	public void aChildHeightOrWeightWithTwoPointsOnlySwitchesTheUnit() throws Exception {
		CreatinineClearance a = calculator("Creatinine Clearance");
		Drive.tap(a, R.id.radioChild);
		// Values with two points do not parse as numbers, so switching units must leave the typed
		// text as it is.
		Drive.type(a, R.id.txt_childht, "1..2");
		Drive.type(a, R.id.txt_childwt, "3..4");
		Drive.tap(a, R.id.radioIN);
		Drive.tap(a, R.id.radioLB);
		assertEquals("1..2", text(a, R.id.txt_childht));
		assertEquals("3..4", text(a, R.id.txt_childwt));
	}

	/** The files of the app's process that are open on this database. */
	private static int openFiles(String db) throws Exception {
		int n = 0;
		for (File fd : new File("/proc/self/fd").listFiles())
			try {
				// A descriptor can close between listing and resolving its path; that IOException
				// is ignored and the entry is not counted.
				if (fd.getCanonicalPath().endsWith("/" + db)) n++;
			} catch (java.io.IOException gone) {
			}
		return n;
	}

	/** Types the age and level into a nomogram chart, taps Calculate, and checks its result and that no file on its database is left open. */
	private static void chart(Activity a, int age, String hours, int level, String value, int calc, int result, int expected) throws Exception {
		// Counting before and after makes the check relative, so descriptors open before the tap
		// do not matter.
		int before = openFiles("nomogram.db");
		Drive.type(a, age, hours);
		Drive.type(a, level, value);
		Drive.tap(a, calc);
		// The expected text comes from a string resource, so the check follows the resource rather
		// than a literal.
		assertEquals(a.getString(expected), text(a, result));
		assertEquals(before, openFiles("nomogram.db"));
	}

	@Test
	public void theNomogramChartsCloseTheDatabaseTheyRead() throws Exception {
		// A bilirubin of 12 at 48 hours must fall in the low-intermediate zone.
		chart(calculator("Phototherapy Nomogram"), R.id.photo_pt1, "48", R.id.photo_pt2, "12", R.id.photo_bt_calc,
				R.id.txtv_photo_result, R.string.Low_Intermediate_Risk_Zone);
		// A level of 90 at 8 hours must be in the possible hepatic toxicity zone.
		chart(calculator("Acetaminophen Toxicity Nomogram"), R.id.aceto_pt1, "8", R.id.aceto_pt2, "90", R.id.aceto_bt_calc,
				R.id.txtv_aceto_result, R.string.Possible_Hepatic_Toxicity);
		chart(calculator("Hyperbilirubinemia Nomogram"), R.id.hyperbili_pt1, "48", R.id.hyperbili_pt2, "9", R.id.hyperbili_bt_calc,
				R.id.txtv_hyperbali_result, R.string.Low_Intermediate_Risk_Zone);
	}
}
