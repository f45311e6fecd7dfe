/*
 * Reaches each calculator the way a user does. calculators() taps the Medical Calculators row of
 * the home grid, calculator(name) taps the named row of the A to Z list, and Drive.follow returns
 * the screen that opened, typed as the caller's variable. Each test then taps, types or picks
 * spinner items and checks the result text or the latest toast. Two tests build their screen in an
 * ActivityController from the started intent, so that recreate() can stand for a rotation. choose
 * settles the looper after each spinner pick.
 */
package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Calculators reached as a user reaches them: home screen, Medical Calculators, the list, the calculator. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorListTest extends StandInTest {

	/** Taps the row of the list that shows this text. */
	private static void tapText(AbsListView list, String text) {
		// Scans every row through views built from the adapter and taps the first row whose shown
		// text holds the name followed by a newline. The newline keeps a name that begins a longer
		// name from matching the longer row.
		for (int i = 0; i < list.getCount(); i++)
			if (Drive.shows(list.getAdapter().getView(i, null, list)).contains(text + "\n")) {
				Drive.tapRow(list, i);
				return;
			}
		// When no row matches, the test fails with the name it asked for.
		throw new AssertionError("no row shows " + text);
	}

	/** The calculator list, opened from the home screen's Medical Calculators tile. */
	private static MedicalCalcList calculators() throws InterruptedException {
		tapText((AbsListView) Drive.home().findViewById(R.id.gridView1), "Medical Calculators");
		return Drive.follow();
	}

	/** The calculator with this name, opened from the A to Z list. */
	static <T extends Activity> T calculator(String name) throws InterruptedException {
		// The generic return takes its type from the assignment, so naming the wrong class fails
		// there with a ClassCastException.
		tapText((AbsListView) calculators().findViewById(R.id.art_list), name);
		return Drive.follow();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void tap(Activity screen, int... ids) {
		// Taps the ids in the order given, so a later id in the same group replaces an earlier
		// one.
		for (int id : ids) Drive.tap(screen, id);
	}

	@Test
	public void alvaradoAddsTheWeightOfEachYes() throws Exception {
		// Three yes answers adding up to 5 points land in the possible appendicitis band.
		AlvaradoScore screen = calculator("Alvarado Score for Acute Appendicitis");
		tap(screen, R.id.assrg_rlqt_yes, R.id.aslbvlrg_lekcys_yes, R.id.assrg_et_yes);
		assertTrue(text(screen, R.id.alvaradoscorerslt_txtvw).contains(": 5 points\n Possible appendicitis"));
	}

	@Test
	public void kocherKeepsItsCriteriaAcrossARotation() throws Exception {
		tapText((AbsListView) calculators().findViewById(R.id.art_list), "Kocher Criteria for Septic Arthritis");
		// The screen is built from the intent the list started, instead of being followed, so the
		// controller can recreate it like a rotation. The two criteria must survive that and read
		// 40%, and a third criterion raises the result to 93%.
		ActivityController<Kocher_Criteria> screen = Robolectric.buildActivity(Kocher_Criteria.class, Drive.started()).setup();
		tap(screen.get(), R.id.kchrcrg_nwb_yes, R.id.kchrcrg_temp_yes);
		screen.recreate();
		assertTrue(text(screen.get(), R.id.kchrcrslt_txtvw).startsWith("Septic Arthritis probability: 40%"));
		tap(screen.get(), R.id.kchrcrg_esr_yes);
		assertTrue(text(screen.get(), R.id.kchrcrslt_txtvw).startsWith("Septic Arthritis probability: 93%"));
	}

	@Test
	public void pretextFactorsStayMetWhileABoxOfEachGroupIsTicked() throws Exception {
		tapText((AbsListView) calculators().findViewById(R.id.art_list), "PRETEXT annotation factors E, F, R, C, N and M");
		ActivityController<PRETEXT_annotation_factor_E_F_R_C_N_and_M> screen =
				Robolectric.buildActivity(PRETEXT_annotation_factor_E_F_R_C_N_and_M.class, Drive.started()).setup();
		// cb12 is tapped twice and ends unticked, but cb11 of its group stays ticked, so the
		// criteria stay met before and after the recreate.
		tap(screen.get(), R.id.cb11, R.id.cb12, R.id.cb21, R.id.cb31, R.id.cb41, R.id.cb51, R.id.cb61, R.id.cb12);
		assertTrue(text(screen.get(), R.id.result2).startsWith("Diagnostic criteria met."));
		screen.recreate();
		assertTrue(text(screen.get(), R.id.result2).startsWith("Diagnostic criteria met."));
	}

	@Test
	public void depressionNeedsFourMoreSymptomsBesideOneCoreSymptom() throws Exception {
		DSM5_MDEDC screen = calculator("DSM-5 Major Depressive Episode/Disorder Comparison");
		tap(screen, R.id.dsm5mdedcopt1_opt1, R.id.dsm5mdedcopt1_opt3, R.id.dsm5mdedcopt1_opt4, R.id.dsm5mdedcopt1_opt5,
				R.id.dsm5mdedc_opt2, R.id.dsm5mdedc_opt3, R.id.dsm5mdedc_opt4, R.id.dsm5mdedc_opt5);
		// The first eight taps leave the result at not met. One more item from the dsm5mdedcopt1
		// group then meets the episode criteria.
		assertTrue(text(screen, R.id.dsm5mdedc_result).contains("not met"));
		tap(screen, R.id.dsm5mdedcopt1_opt6);
		assertTrue(text(screen, R.id.dsm5mdedc_result).contains("Major Depressive Episode/Disorder."));
	}

	@Test
	public void nacIntravenousDosesFollowTheWeight() throws Exception {
		NAC_Dosing screen = calculator("Acetaminophen Overdose and NAC Dosing");
		// On the IV route, 10 kg gives a 1500 mg loading dose, which is 150 mg/kg. Weights of 0.5
		// and 0 are refused, while 230 still gives IV dosing.
		tap(screen, R.id.nacdrg_nac_iv);
		Drive.type(screen, R.id.nacd_weight_edttxt, "10");
		assertTrue(text(screen, R.id.nacdrslt_txtvw).contains("Loading Dose of: 1500 mg IV in 30 mL"));
		Drive.type(screen, R.id.nacd_weight_edttxt, "0.5");
		assertEquals("Please enter valid Weight", text(screen, R.id.nacdrslt_txtvw));
		Drive.type(screen, R.id.nacd_weight_edttxt, "230");
		assertTrue(text(screen, R.id.nacdrslt_txtvw).startsWith("IV Dosing"));
		Drive.type(screen, R.id.nacd_weight_edttxt, "0");
		assertEquals("Please enter valid Weight", text(screen, R.id.nacdrslt_txtvw));
	}

	@Test
	public void neonatalAntimicrobialDoseFollowsAgeAndWeightInGrams() throws Exception {
		AntiMicro_Activity screen = calculator("Antimicrobial Dosages For Neonates");
		// Ampicillin for an 8-28 day old of 2000 g or less must give 75 mg/kg every 12 hours.
		choose(screen, R.id.antibioticspinner, "Ampicillin");
		choose(screen, R.id.agespinner, "8-28 days");
		choose(screen, R.id.weightspinner, "<=2000 g");
		tap(screen, R.id.btn_result);
		assertEquals("Dosage : 75 mg/kg every 12 hours", text(screen, R.id.txt_result));
	}

	/** Picks the spinner item that shows this label. */
	static void choose(Activity screen, int id, String label) throws InterruptedException {
		// Matches the item's toString exactly. After setSelection the looper is settled, so any
		// work the pick posts runs before the caller reads the screen.
		Spinner spinner = (Spinner) screen.findViewById(id);
		for (int i = 0; i < spinner.getCount(); i++)
			if (spinner.getItemAtPosition(i).toString().equals(label)) {
				spinner.setSelection(i);
				Drive.settle();
				return;
			}
		throw new AssertionError("no item shows " + label);
	}

	@Test
	public void calciumIsCorrectedByPoint02MmolPerGramOfMissingAlbumin() throws Exception {
		CalciumCrtnHypoal screen = calculator("Calcium Correction for Hypoalbuminemia");
		Drive.type(screen, R.id.cch_calcium_edttxt, "2");
		Drive.type(screen, R.id.cch_albumin_edttxt, "30");
		Drive.type(screen, R.id.cch_noralbumin_edttxt, "40");
		tap(screen, R.id.cch_calculate_btn);
		// 2 + 0.02 x (40 - 30) mmol/L, which is 8 + 0.8 x (4 - 3) mg/dL
		assertEquals("Corrected Calcium : 2.2 mmol/L", text(screen, R.id.result2));
		// cchcrg_unt2_rdobtn switches to mg/dL, and the same inputs then read 8.8.
		tap(screen, R.id.cchcrg_unt2_rdobtn, R.id.cch_calculate_btn);
		assertEquals("Corrected Calcium : 8.8 mg/dL", text(screen, R.id.result2));
	}

	@Test
	public void aZeroDivisorIsRefusedRatherThanShownAsAResult() throws Exception {
		// A zero divisor must never reach a result. A zero RR interval leaves the QT result at its
		// label, a zero blood RBC leaves the CSF result empty and toasts, and a zero weight leaves
		// the urine result at just Result:.
		CorrectedQT qt = calculator("Corrected QT Interval (QTc)");
		Drive.type(qt, R.id.txt_rrinterval, "0");
		Drive.type(qt, R.id.txt_qt, "0.4");
		tap(qt, R.id.btncalctemp);
		assertEquals("Corrected QT interval", text(qt, R.id.result2));
		CsfWbcRbc csf = calculator("Corrected CSF WBC Count for RBC");
		Drive.type(csf, R.id.txt_csfwbc, "100");
		Drive.type(csf, R.id.txt_csfrbc, "1000");
		Drive.type(csf, R.id.txt_bloodwbc, "10000");
		Drive.type(csf, R.id.txt_bloodrbc, "0");
		tap(csf, R.id.btncalctemp);
		assertEquals("", text(csf, R.id.correctedcsfwbc));
		assertEquals("Blood RBC must be greater than zero.", ShadowToast.getTextOfLatestToast());
		Urine_Output_Fluid_Balance urine = calculator("Urine Output and Fluid Balance");
		Drive.type(urine, R.id.ed_weight, "0");
		Drive.type(urine, R.id.ed_total_urine_output, "480");
		assertEquals("Result:", text(urine, R.id.txt_result));
	}

	@Test
	public void malformedOrOverlongNumbersGetAMessageRatherThanACrash() throws Exception {
		Umbilical umbilical = calculator("Umbilical Arterial Line Catheter Placement Calculator");
		// 1..2 is not a number, so the weight gets the range toast. 99999999999 is above the int
		// maximum of 2147483647 and also gets the range toast. On the sodium deficit screen a unit
		// switch leaves 1..2 as typed, and calculate answers that only numbers are allowed.
		Drive.type(umbilical, R.id.txt_wt, "1..2");
		tap(umbilical, R.id.btncalctemp);
		assertEquals("Enter Weight Upto 10 kg.", ShadowToast.getTextOfLatestToast());
		Surfactant_Calculation surfactant = calculator("Natural Porcine Surfactant");
		Drive.type(surfactant, R.id.txt_query, "99999999999");
		tap(surfactant, R.id.btncalctemp);
		assertEquals("Enter birth weight between 600 and 2000 grams.", ShadowToast.getTextOfLatestToast());
		SodiumDeficit deficit = calculator("Sodium Deficit Hyponatremia");
		Drive.type(deficit, R.id.txt_nawt, "1..2");
		tap(deficit, R.id.nawtunit2);
		assertEquals("1..2", text(deficit, R.id.txt_nawt));
		Drive.type(deficit, R.id.txt_nawt, "20");
		Drive.type(deficit, R.id.txt_sodium, "125");
		Drive.type(deficit, R.id.txt_dsodium, "1..2");
		tap(deficit, R.id.btncalctemp);
		assertEquals("Only Numbers are allowed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void steroidEquivalentKeepsItsDecimals() throws Exception {
		Steroid_Conversion_Calculator screen = calculator("Steroid Conversion Calculator");
		((ViewGroup) screen.findViewById(R.id.rdgrup_converting_from)).getChildAt(6).performClick(); // Prednisone
		((ViewGroup) screen.findViewById(R.id.rdgrup_converting_to)).getChildAt(2).performClick(); // Dexamethasone
		Drive.type(screen, R.id.ed_dosage, "10");
		// 10 x 0.75 / 5
		assertEquals("1.5", text(screen, R.id.txt_result));
	}

	@Test
	public void softTissueSarcomaStageOneTakesTheSixthTumourBox() throws Exception {
		Toronto_Childhood_Cancer_Staging_criteria_for_Non_rhabdomyosarcoma_soft_tissue_sarcoma screen = calculator("Toronto Childhood Cancer Staging criteria for Non-rhabdomyosarcoma soft tissue sarcoma");
		tap(screen, R.id.cb9, R.id.cb10, R.id.cb11, R.id.cb12); // T0, N0, M0, G1
		assertTrue(text(screen, R.id.result2).contains("TIER 2: Stage I"));
	}

	@Test
	public void reticulocytesAboveAHematocritOf45AreCorrectedWithFactorOne() throws Exception {
		Reticulocyte screen = calculator("Corrected Reticulocyte Count");
		Drive.type(screen, R.id.txt_reticulocyte, "3");
		Drive.type(screen, R.id.txt_pathematocrit, "54");
		tap(screen, R.id.btncalctemp);
		// 3 / 1 x 54 / 45
		assertEquals("3.6 %", text(screen, R.id.txt_reticulorate));
	}

	@Test
	public void restingEnergyAsksForTheGenderAgainAfterAReset() throws Exception {
		Resting_Energy_Expenditure screen = calculator("Resting Energy Expenditure");
		// The gender is picked and then btn_reset clears it, so the later calculate must toast for
		// the gender and leave the result blank.
		tap(screen, R.id.rdbtnmale, R.id.btn_reset);
		choose(screen, R.id.spinner_age, "3 to 10 years");
		Drive.type(screen, R.id.ed_height, "120");
		Drive.type(screen, R.id.ed_weight, "25");
		tap(screen, R.id.btn_calculate);
		assertEquals("Please select gender.", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(screen, R.id.txt_ree_result));
	}

	@Test
	public void restingEnergyOfAWomanOf18To30TakesTheHeightInCentimetres() throws Exception {
		Resting_Energy_Expenditure screen = calculator("Resting Energy Expenditure");
		tap(screen, R.id.rdbtnfmale);
		choose(screen, R.id.spinner_age, "18 to 30 years");
		Drive.type(screen, R.id.ed_height, "165");
		Drive.type(screen, R.id.ed_weight, "60");
		tap(screen, R.id.btn_calculate);
		// Schofield: 13.623 x 60 kg + 2.83 x 165 cm + 98.2
		assertEquals("BMR : 1382.53 Kcal/day", text(screen, R.id.txt_bmr_result));
	}

	@Test
	public void lymphocyteSubsetsTurnAwayAnAgeOfZeroYears() throws Exception {
		Lymsub_calc screen = calculator("Lymphocyte Subset Counts");
		// An age of 0 in years is refused: the toast appears and the result layout stays hidden.
		tap(screen, R.id.lymsub_opt_2);
		Drive.type(screen, R.id.lysub_age, "0");
		tap(screen, R.id.lymsub_calculate);
		assertEquals("Enter years between 0 and 18 only.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, screen.findViewById(R.id.rlyt_lymsub).getVisibility());
	}

	@Test
	public void aLoneDotIsTurnedAwayRatherThanCrashingTheScreen() throws Exception {
		Phnogrph screen = calculator("Phototherapy Nomogram");
		// A lone dot cannot be parsed as a number, so the age check turns it away with its range
		// toast.
		Drive.type(screen, R.id.photo_pt1, ".");
		Drive.type(screen, R.id.photo_pt2, "10");
		tap(screen, R.id.photo_bt_calc);
		assertEquals("Enter the age between 0 and 144 hours.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void polycythemiaExchangeTurnsAwayAWeightThatIsNoNumber() throws Exception {
		Neonatal_Partial_Exchange_Polycythemia screen = calculator("Partial Exchange for Polycythemia in Neonates");
		// The message follows the typing alone, with no tap, so this screen checks the weight as
		// it changes.
		Drive.type(screen, R.id.ed_weight, "1..2");
		assertEquals("Please enter weight between 0 to 10kg.", text(screen, R.id.txt_temp));
	}

	@Test
	public void predictedHeightIsTheParentsAverageAndHalfOf13Cm() throws Exception {
		PredictHeight screen = calculator("Predict Height Calculator");
		// A unit switch while the mother's height reads 1..2 leaves the text as typed. Then 180
		// and 160 cm give (180 + 160) / 2 + 6.5 = 176.5.
		Drive.type(screen, R.id.txt_mquery, "1..2");
		tap(screen, R.id.radioinchmh, R.id.radiocmmh);
		assertEquals("1..2", text(screen, R.id.txt_mquery));
		Drive.type(screen, R.id.txt_query, "180");
		Drive.type(screen, R.id.txt_mquery, "160");
		tap(screen, R.id.btnenter);
		assertEquals("176.5", text(screen, R.id.txt_pquery));
	}

	@Test
	public void peakFlowEstimateIsNotLeftShownForAnAgeWithoutFormula() throws Exception {
		PredictedMeanPeak screen = calculator("Predicted Mean Peak Calculator");
		// Age 10 at 140 cm gives 5.0 L/sec. For age 3 the earlier estimate must be cleared, not
		// left on screen.
		Drive.type(screen, R.id.txt_pmprage, "10");
		Drive.type(screen, R.id.txt_pmprht, "140");
		tap(screen, R.id.btncalctemp);
		assertEquals("Estimated Peak Flow: 5.0 L/sec", text(screen, R.id.pmprespiresult));
		Drive.type(screen, R.id.txt_pmprage, "3");
		tap(screen, R.id.btncalctemp);
		assertEquals("", text(screen, R.id.pmprespiresult));
	}

	@Test
	public void asthmaScoreRatesAHalfYearAgeAndCallsFifteenSevere() throws Exception {
		Pediatric_Asthma screen = calculator("Pediatric Asthma Score (PAS)");
		// The second option of each of the four rows, with age 3.5 and a rate of 45, add up to 15
		// points, which is the Severe band.
		tap(screen, R.id.rdbtn12, R.id.rdbtn22, R.id.rdbtn32, R.id.rdbtn42);
		Drive.type(screen, R.id.ed_age, "3.5");
		Drive.type(screen, R.id.ed_resiratory, "45");
		assertTrue(text(screen, R.id.txt_result).startsWith("15 points"));
		assertTrue(text(screen, R.id.txt_excerbation).startsWith("Severe"));
	}

	@Test
	public void organDysfunctionWithoutInfectionIsNoSepsis() throws Exception {
		Pediatric_SIRS screen = calculator("Pediatric SIRS, Sepsis, and Septic Shock Criteria");
		// Child 1 of each group is its Yes. Three Yes answers with no infection chosen give SIRS
		// alone, not sepsis.
		for (int group : new int[] { R.id.rdgrup_temp, R.id.rdgrup_tachycardia, R.id.rdgrup_cardiovascular })
			((RadioGroup) screen.findViewById(group)).getChildAt(1).performClick(); // Yes
		assertEquals("This patient meet SIRS criteria.", text(screen, R.id.txt_result));
	}

	@Test
	public void hepatoblastomaRiskFollowsTheLastAfpPicked() throws Exception {
		Pretext_for_Hepatoblastoma screen = calculator("Pretext for Hepatoblastoma");
		// rad22 and then rad23 are picked, and the risk follows rad23, the last one picked.
		tap(screen, R.id.rad11, R.id.rad22, R.id.rad23);
		assertTrue(text(screen, R.id.result2).startsWith("Low Risk"));
	}

	@Test
	public void unitSwitchesConvertTheTypedHeightAndWeight() throws Exception {
		blood_volume_calc volume = calculator("Blood Volume Calculation");
		// 150 cm is 150 / 2.54 = 59.055 in, shown as 59.06, and the exchange screen converts its
		// height the same way with no toast at all. Switching its empty weight to pounds toasts,
		// and 300 lb switched back to kg is 300 x 0.4536, which is 136.08.
		tap(volume, R.id.childg25);
		Drive.type(volume, R.id.height, "150");
		tap(volume, R.id.radioin);
		assertEquals("59.06", text(volume, R.id.height));
		rbc_exchange exchange = calculator("Sickle Cell RBC Exchange Volume");
		Drive.type(exchange, R.id.et1, "150");
		tap(exchange, R.id.radioin);
		assertEquals("59.06", text(exchange, R.id.et1));
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		tap(exchange, R.id.radiolb);
		assertEquals("Enter some value", ShadowToast.getTextOfLatestToast());
		Drive.type(exchange, R.id.et2, "300");
		tap(exchange, R.id.radiokg);
		assertEquals("136.08", text(exchange, R.id.et2));
	}

	@Test
	public void alveolarGradientTakesFio2AsAFractionAndShowsKpaInKpa() throws Exception {
		AAGradient screen = calculator("Alveolar arterial Gradient");
		Drive.type(screen, R.id.txt_atmos_pressure, "760");
		Drive.type(screen, R.id.txt_query, "0.21");
		Drive.type(screen, R.id.txt_gquery, "40");
		// A malformed value in txt_bquery is refused first. With 90 instead: 0.21 x 713 = 149.73,
		// minus 50, minus 90, gives 9.73, shown as 9.7 mm Hg. After the three kPa switches the
		// same gradient reads 9.73 / 7.5, which is 1.3 kPa.
		Drive.type(screen, R.id.txt_bquery, "1..2");
		Drive.type(screen, R.id.txt_age, "40");
		tap(screen, R.id.btncalctemp);
		assertEquals("Only Numbers are allowed.", ShadowToast.getTextOfLatestToast());
		Drive.type(screen, R.id.txt_bquery, "90");
		tap(screen, R.id.btncalctemp);
		// 0.21 x (760 - 47) - 40 / 0.8 - 90
		assertEquals("9.7 mm Hg", text(screen, R.id.txt_oxygengradient));
		tap(screen, R.id.radiokpa1, R.id.radiokpa2, R.id.radiokpa3, R.id.btncalctemp);
		assertEquals("1.3 kPa", text(screen, R.id.txt_oxygengradient));
	}

	@Test
	public void apacheScoresHeartRateByTheStandardBandsAndDropsClearedOrReplacedItems() throws Exception {
		APACHEII_Score screen = calculator("APACHE II score");
		// Age 70 is typed and then cleared, so it adds nothing, and a heart rate of 52 scores 3.
		// Tapping gre50 after less50 and rad102 after rad92 replaces the first picks, so only the
		// later picks count, bringing the total to 5.
		Drive.type(screen, R.id.txt_age, "70");
		Drive.type(screen, R.id.txt_age, "");
		Drive.type(screen, R.id.txt_hrtp, "52");
		assertEquals("APACHE-II SCORE: 3 points", text(screen, R.id.result2));
		tap(screen, R.id.less50, R.id.rad92, R.id.gre50, R.id.rad102);
		assertEquals("APACHE-II SCORE: 5 points", text(screen, R.id.result2));
	}

	@Test
	public void bmiJustBelow25IsInTheNormalRange() throws Exception {
		BodyMassIndex screen = calculator("Body Mass Index");
		// 99.98 kg over 2.0 m squared is 24.995. That is just below 25, so the band is Normal.
		Drive.type(screen, R.id.txt_query, "200");
		Drive.type(screen, R.id.txt_wquery, "99.98");
		tap(screen, R.id.btcalculate);
		assertEquals("24.995", text(screen, R.id.result2));
		assertEquals("Result : Normal range", text(screen, R.id.bmaval));
	}

	@Test
	public void meldNaTakesSodiumBetween125And137AndResetKeepsNoDialysis() throws Exception {
		MELD_Score screen = calculator("Model For End-Stage Liver Disease");
		Drive.type(screen, R.id.ed_creatinine, "2");
		Drive.type(screen, R.id.ed_bilirubin, "3");
		Drive.type(screen, R.id.ed_inr, "1.5");
		Drive.type(screen, R.id.ed_sodium, "130");
		tap(screen, R.id.rdbtn_no, R.id.btn_calculate);
		// MELD(i) 21.76, then + 1.32 x (137 - 130) - 0.033 x 21.76 x (137 - 130)
		assertEquals("26.0", text(screen, R.id.txt_points));
		// Sodium 140 counts as 137, so both sodium terms vanish and MELD(i) 21.76 rounds to 22.0.
		// No dialysis is not tapped again after the reset, so the reset has to keep it chosen.
		tap(screen, R.id.btn_reset);
		Drive.type(screen, R.id.ed_creatinine, "2");
		Drive.type(screen, R.id.ed_bilirubin, "3");
		Drive.type(screen, R.id.ed_inr, "1.5");
		Drive.type(screen, R.id.ed_sodium, "140");
		tap(screen, R.id.btn_calculate);
		assertEquals("22.0", text(screen, R.id.txt_points));
	}

	@Test
	public void peldCountsLabValuesBelowOneAsOneAndLowScoresInTheBestBand() throws Exception {
		Liver screen = calculator("PELD Calculator");
		Drive.type(screen, R.id.txt_age, "5");
		Drive.type(screen, R.id.txt_bilrubinliver, "5"); // umol/L, 0.29 mg/dL counts as 1
		Drive.type(screen, R.id.txt_albuminliver, "70"); // g/L
		Drive.type(screen, R.id.txt_inrliver, "1");
		tap(screen, R.id.btncalctemp);
		// 10 x (0.480 ln 1 + 1.857 ln 1 - 0.687 ln 7)
		assertTrue(text(screen, R.id.txt_peld).startsWith("PELD Score : -13.4\n \n1-Year Waiting List Survival : 86.8%"));
	}

	@Test
	public void aMalformedParentHeightOnlySwitchesTheUnit() throws Exception {
		MidParentalHeight screen = calculator("Mid Parental Height");
		// Switching the unit while the father's height reads 1..2 changes only the unit and leaves
		// the text as typed.
		Drive.type(screen, R.id.txt_query, "1..2");
		tap(screen, R.id.radioinchfh);
		assertEquals("1..2", text(screen, R.id.txt_query));
	}

	@Test
	public void pewsAddsTheScoresOfItsThreeScreens() throws Exception {
		Activity screen = calculator("Pediatric Early Warning Score (PEWS)");
		// PEWS spans three screens, each followed after a tap. Its parts add up as 2 + 1 + 2 + 1 =
		// 6, which is high risk.
		tap(screen, R.id.bvr_opt3); // irritable: 2
		screen = Drive.follow();
		tap(screen, R.id.cdv_opt2); // 1
		screen = Drive.follow();
		tap(screen, R.id.res_opt3, R.id.qhn_opt2, R.id.pewsresult_btn); // 2 + 1
		screen = Drive.follow();
		assertTrue(text(screen, R.id.pews_result).startsWith("Total Score : +6 points\n\nHigh risk"));
	}

	@Test
	public void glycogenStorageDiseaseMatchesOrgansAndSyndromes() throws Exception {
		GSD screen = calculator("Glycogen Storage Disease");
		// Next with no organ ticked is refused. After Muscle and Exercise intolerance are ticked,
		// two more Next taps reach the result, which is matched at its end.
		tap(screen, R.id.txt_Next);
		assertEquals("Please select atleast one affected organ.", ShadowToast.getTextOfLatestToast());
		tick(screen, R.id.organlist, "Muscle");
		tap(screen, R.id.txt_Next);
		tick(screen, R.id.syndromelist, "Exercise intolerance");
		tap(screen, R.id.txt_Next, R.id.txt_Next);
		assertTrue(text(screen, R.id.res_1), text(screen, R.id.res_1).endsWith("Result:\nGSD type V (McArdle disease)\n"
				+ "Muscle phosphorylase deficiency. Exercise intolerance, cramps, myoglobinuria."));
	}

	/** Ticks the box of the list that shows this label, in the row view that the screen reads back. */
	private static void tick(GSD screen, int id, String label) {
		ListView list = (ListView) screen.findViewById(id);
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is read through the screen's own getViewByPosition, and a box is ticked
			// only where its label matches exactly.
			CheckBox box = (CheckBox) screen.getViewByPosition(i, list).findViewById(R.id.chk_criteria);
			if (box.getText().toString().equals(label)) box.setChecked(true);
		}
	}

	@Test
	public void categoryTabListsEachCategoryWithItsCalculators() throws Exception {
		MedicalCalcList screen = calculators();
		((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
		assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
		ListView list = (ListView) screen.findViewById(R.id.listView_main);
		// Finds the ENDOCRINE & METABOLIC header row. The row three below it must read Glycogen
		// Storage Disease and must open the GSD screen.
		int header = -1;
		for (int i = 0; i < list.getCount() && header < 0; i++)
			if (Drive.shows(list.getAdapter().getView(i, null, list)).startsWith("ENDOCRINE & METABOLIC\n")) header = i;
		assertTrue(Drive.shows(list.getAdapter().getView(header + 3, null, list)).startsWith("Glycogen Storage Disease\n"));
		Drive.tapRow(list, header + 3);
		assertEquals(GSD.class, Drive.follow().getClass());
	}

	@Test
	public void twoMajorDukeCriteriaMakeEndocarditisDefinite() throws Exception {
		ED_Criteria screen = calculator("Clinical diagnosis of endocarditis - Duke Criteria");
		// Ticking edc_edmdc1, edc_edmdc2 and edc_phcid must give a Definite result.
		tap(screen, R.id.edc_edmdc1_chkbx, R.id.edc_edmdc2_chkbx, R.id.edc_phcid_chkbx);
		assertTrue(text(screen, R.id.edcrslt_txtvw).startsWith("Endocarditis Diagnostic Result : Definite."));
	}

	@Test
	public void hccRiskTakesLabValuesWithDecimals() throws Exception {
		HCC_Risk_Calc screen = calculator("Hepatocellular carcinoma(HCC) Risk Calculator");
		// Decimal lab values such as BMI 24.5, albumin 3.5, INR 1.1 and hemoglobin 13.5 must be
		// accepted, and together they give 6.39 %.
		tap(screen, R.id.cir1, R.id.svr1, R.id.radm, R.id.gen1);
		Drive.type(screen, R.id.txt_age, "60");
		Drive.type(screen, R.id.txtbmi, "24.5");
		Drive.type(screen, R.id.txt_pltcnt, "150");
		Drive.type(screen, R.id.txt_ast, "40");
		Drive.type(screen, R.id.txt_alt, "25");
		Drive.type(screen, R.id.txt_albu, "3.5");
		Drive.type(screen, R.id.txt_inr, "1.1");
		Drive.type(screen, R.id.txt_hemo, "13.5");
		tap(screen, R.id.btncalctemp);
		assertEquals("3 year HCC risk : 6.39 %", text(screen, R.id.result2));
	}

	@Test
	public void autoantibodiesAddAtMostTwoPointsToTheIaihgScore() throws Exception {
		IAIHG screen = calculator("International Autoimmune Hepatitis Group (IAIHG) simplified score");
		// These five picks total 4, with the autoantibody items capped at 2 points together.
		tap(screen, R.id.rad13, R.id.positive, R.id.rad42, R.id.rad51, R.id.present);
		assertEquals("IAIHG Score: 4", text(screen, R.id.result2));
	}

	@Test
	public void maintenanceFluidFollowsTheHollidaySegarTiers() throws Exception {
		Intravenous_calc screen = calculator("Intravenous Fluid");
		Drive.type(screen, R.id.txt_weight, "10.5");
		tap(screen, R.id.btncalctemp);
		// 1000 mL for the first 10 kg, 50 mL/kg for the next 10
		assertTrue(text(screen, R.id.tempresult).startsWith("Fluid required per day : 1025.0 ml"));
	}

	@Test
	public void bloodVolumeInPoundsIsWorkedOutFromTheWeightInKilograms() throws Exception {
		Estimate_Blood_Volume screen = calculator("Estimated Blood Volume");
		// 220.46 lb is 100 kg. At 75 mL/kg for men that is 7500 mL, which is compared within 0.01.
		tap(screen, R.id.lb);
		Drive.type(screen, R.id.et1, "220.46");
		tap(screen, R.id.Men, R.id.calculate);
		// 100 kg at 75 mL/kg
		assertEquals(7500, Double.parseDouble(text(screen, R.id.result2).replace("mL", "").trim()), 0.01);
	}

	@Test
	public void meanPlasmaGlucoseIsShownInTheUnitItsLabelShows() throws Exception {
		Hemoglobin_A1C_Estimation_MPG screen = calculator("Hemoglobin A1C Estimation from Mean Plasma Glucose");
		// The glucose unit is switched to mmol/L, and the HbA1c field is touched before typing, as
		// a user would touch it. Typing 6.5 then fills the glucose field with 154.1 mg/dL divided
		// by about 18, which is 8.55.
		tap(screen, R.id.ha1ce_mpguntchngimg_txt);
		screen.findViewById(R.id.ha1ce_hba1c_edttxt).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Drive.type(screen, R.id.ha1ce_hba1c_edttxt, "6.5");
		// 6.5 x 35.6 - 77.3 = 154.1 mg/dL
		assertEquals("mmol/L", text(screen, R.id.ha1ce_mpgunit_txt));
		assertEquals("8.55", text(screen, R.id.ha1ce_mpg_edttxt));
	}

	@Test
	public void hemoglobinA1cAsAFractionIsThePercentOverAHundred() throws Exception {
		Hemoglobin_A1C_Estimation_MPG screen = calculator("Hemoglobin A1C Estimation from Mean Plasma Glucose");
		// 154 mg/dL gives (154 + 77.3) / 35.6 = 6.497, shown as 6.5. Switching to a fraction shows
		// 0.065. Typing 0.07 is 7 %, which gives 171.9 mg/dL, and switching back shows 7.
		Drive.type(screen, R.id.ha1ce_mpg_edttxt, "154");
		assertEquals("6.5", text(screen, R.id.ha1ce_hba1c_edttxt));
		tap(screen, R.id.ha1ce_hba1cuntchngimg_txt);
		assertEquals("0.065", text(screen, R.id.ha1ce_hba1c_edttxt));
		screen.findViewById(R.id.ha1ce_hba1c_edttxt).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Drive.type(screen, R.id.ha1ce_hba1c_edttxt, "0.07");
		// 7 % x 35.6 - 77.3
		assertEquals("171.9", text(screen, R.id.ha1ce_mpg_edttxt));
		tap(screen, R.id.ha1ce_hba1cuntchngimg_txt);
		assertEquals("7", text(screen, R.id.ha1ce_hba1c_edttxt));
	}

	@Test
	public void bloodVolumePerKgIsInMillilitresAndAGramWeightSwitchesToOuncesWithoutAFalseToast() throws Exception {
		blood_volume_calc screen = calculator("Blood Volume Calculation");
		// With childl25 and radiolb2 picked, the weight hint reads Norm:10-55. For pneon, 1500 g
		// typed after radiolb5 switches to 52.91 oz when radiokg5 is tapped, and that button then
		// reads oz.
		tap(screen, R.id.childl25, R.id.radiolb2);
		assertEquals("Norm:10-55", ((TextView) screen.findViewById(R.id.c25w)).getHint().toString());
		tap(screen, R.id.pneon, R.id.radiolb5);
		Drive.type(screen, R.id.hemato, "40");
		Drive.type(screen, R.id.pnw, "1500");
		tap(screen, R.id.radiokg5);
		assertEquals("Enter some value", ShadowToast.getTextOfLatestToast());
		// 52.91 oz is 1.5 kg, at 100 mL/kg, in the unit its button names
		assertEquals("52.91", text(screen, R.id.pnw));
		assertEquals("oz", text(screen, R.id.radiokg5));
		assertEquals("Total Blood Volume 150.0 mL", text(screen, R.id.result2));
	}

	@Test
	public void sickleCellExchangeRefusesAZeroInitialHgbSOrTransfusedHematocrit() throws Exception {
		rbc_exchange screen = calculator("Sickle Cell RBC Exchange Volume");
		tap(screen, R.id.radiomale);
		Drive.type(screen, R.id.et1, "170");
		Drive.type(screen, R.id.et2, "70");
		Drive.type(screen, R.id.hema, "25");
		// An initial HgbS of 0 is asked for again. Once it is 100, the zero transfused hematocrit
		// is asked for next, so the message names one missing value at a time.
		Drive.type(screen, R.id.ihgbs, "0");
		Drive.type(screen, R.id.ghgbs, "30");
		Drive.type(screen, R.id.hema2, "0");
		tap(screen, R.id.calculate);
		assertEquals("Enter The Patient Initial HgbS Value", text(screen, R.id.result2));
		Drive.type(screen, R.id.ihgbs, "100");
		tap(screen, R.id.calculate);
		assertEquals("Enter The patient tranfused hematocrit Value", text(screen, R.id.result2));
	}

	@Test
	public void rdiTakesTheStatedMaximumOfEachField() throws Exception {
		rdi_calc screen = calculator("Respiratory Disturbance Index (RDI)");
		// 9999.9999, each field's stated maximum, must be accepted in all four fields. 3 x
		// 9999.9999 x 60 / 9999.9999 gives 180.0.
		for (int id : new int[] { R.id.txt_RERAs, R.id.txt_apnea_events, R.id.txt_hypopnea_events, R.id.txt_TST })
			Drive.type(screen, id, "9999.9999");
		tap(screen, R.id.btncalctemp);
		// 3 x 9999.9999 events x 60 / 9999.9999 minutes
		assertTrue(text(screen, R.id.tempresult).startsWith("Respiratory Disturbance Index (RDI) : 180.0."));
	}

	@Test
	public void oxygenationIndexTurnsAwayALoneMinusSign() throws Exception {
		oxygen_saturation screen = calculator("Oxygenation Index");
		Drive.type(screen, R.id.txt_fio2, "60");
		// A lone minus sign is left as typed by the unit switch, and calculate turns it away with
		// a toast.
		Drive.type(screen, R.id.txt_AirwayPressure, "-");
		tap(screen, R.id.radioap_unt2, R.id.btncalctemp);
		assertEquals("-", text(screen, R.id.txt_AirwayPressure));
		assertEquals("Enter valid mean airway pressure value, maximum up to9999.9999", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sjogrenCountsAGroupWhoseOtherBoxStaysTicked() throws Exception {
		sjogrens_syndrome screen = calculator("Sjogren Syndrome");
		// cb2 is tapped twice and ends unticked, but cb1 stays ticked, so its group still counts.
		tap(screen, R.id.cb1, R.id.cb2, R.id.cb2, R.id.cb4, R.id.cb9, R.id.cb13);
		// four of the six items, with histopathology
		assertEquals("PRIMARY SJOGREN\u2019S SYNDROME!", text(screen, R.id.result2));
	}

	@Test
	public void meanArterialPressureIsClearedWhenAValueIsMissing() throws Exception {
		arterial_pressure screen = calculator("Mean Arterial Pressure (MAP)");
		Drive.type(screen, R.id.sysbp, "120");
		Drive.type(screen, R.id.diabp, "80");
		// 120 and 80 give (120 + 2 x 80) / 3 = 93.3, shown as 93. Clearing the diastolic value
		// must blank the result, not leave the old one.
		tap(screen, R.id.calculate);
		assertEquals("Mean Arterial Pressure (MAP): 93 mm Hg", text(screen, R.id.result2));
		Drive.type(screen, R.id.diabp, "");
		tap(screen, R.id.calculate);
		assertEquals("", text(screen, R.id.result2));
	}

	@Test
	public void meanArterialPressureTakesAHypertensiveReading() throws Exception {
		arterial_pressure screen = calculator("Mean Arterial Pressure (MAP)");
		Drive.type(screen, R.id.sysbp, "160");
		Drive.type(screen, R.id.diabp, "100");
		tap(screen, R.id.calculate);
		// 160 / 3 + 2 x 100 / 3
		assertEquals("Mean Arterial Pressure (MAP): 120 mm Hg", text(screen, R.id.result2));
	}

	@Test
	public void alpOfAnInfantIsARangeWithItsLowerBoundFirst() throws Exception {
		ALP screen = calculator("Normal values of ALP");
		// An infant's ALP range must read 250-1000 with its lower bound first, and it must read
		// the same after Female is picked.
		choose(screen, R.id.age_spinner, "Infant");
		tap(screen, R.id.btn_result);
		assertEquals("Normal values of ALP :  250-1000 U/L", text(screen, R.id.txt_result));
		tap(screen, R.id.radioFemale, R.id.btn_result);
		assertEquals("Normal values of ALP :  250-1000 U/L", text(screen, R.id.txt_result));
	}

	@Test
	public void tidalVolumesShowOnlyFromTheHeightTheirWeightFormulaHolds() throws Exception {
		endotracheal_tube_depth_and_tidal_volume screen = calculator("Endotracheal Tube Depth and Tidal Volume");
		// 80 cm is about 31.5 in, below the 60 in the ideal weight formula counts from, so both
		// tidal volume lines stay hidden. At 170 cm they show.
		Drive.type(screen, R.id.txtheight, "80");
		assertEquals("ETT depth from front teeth : 12.0 cm", text(screen, R.id.result1));
		assertEquals(View.GONE, screen.findViewById(R.id.result2).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.result3).getVisibility());
		Drive.type(screen, R.id.txtheight, "170");
		// 170 cm is 67 in: 50 + 2.3 x (67 - 60) kg at 6 mL/kg
		assertEquals(View.VISIBLE, screen.findViewById(R.id.result2).getVisibility());
		assertEquals("Tidal volume if target is 6 mL/kg, IBW 66 kg : 396.0 mL", text(screen, R.id.result2));
	}
}
