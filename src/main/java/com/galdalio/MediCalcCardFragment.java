/*
 * Builds one page of a paged list of calculators. The page is chosen by an integer that
 * newInstance stores in the fragment arguments and onCreate reads before onCreateView branches on
 * it: page 0 is a flat list read straight from a database cursor, page 1 is a list of category
 * headers with their entries, and any other page inflates an empty layout. A promo-account check
 * made through a database adapter decides which calculator rows each page queries. On both lists a
 * tapped row yields an index string, and a long if-else chain turns that string into an explicit
 * activity launch.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.andraskindler.quickscroll.QuickScroll;

import java.util.ArrayList;

/**
 * The fields below hold the page number and the views and adapter that onCreateView builds. Each
 * call to onCreateView assigns rootView again, and on page 0 it also assigns the adapter again, so
 * any later use of either sees the most recent view.
 */
public class MediCalcCardFragment extends Fragment {
	/**
	 * Bundle key that newInstance writes and onCreate reads. getInt returns 0 for a missing key,
	 * so if the key is renamed in only one of the two places, every instance quietly shows page 0.
	 */
	private static final String ARG_POSITION = "position";
	/**
	 * Root of the inflated page. The click listeners and isNetworkAvailable take their Context
	 * from this view, so they depend on onCreateView having run first.
	 */
	View rootView;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * artListView is assigned only in the page-0 branch. The page-1 branch declares a local
	 * ListView with the same name, so this field is not set on page 1.
	 */
	private ListView listView, artListView;
	/**
	 * Page selector copied from the arguments in onCreate: 0 is the flat list, 1 is the sectioned
	 * list, and any other value gives the blank layout.
	 */
	private int position;
	/**
	 * Cursor adapter for page 0. The same instance is bound to the list and passed to QuickScroll.
	 * It stays null when the chosen query returns a null cursor.
	 */
	private MediCalcCursorAdapter MedicCalcAdapter;

	/**
	 * Factory that puts the page number into the arguments Bundle. The framework keeps that Bundle
	 * with the fragment when it recreates it, so the page survives recreation. A fragment built
	 * with the plain constructor has no arguments, so getArguments() returns null and the read in
	 * onCreate fails.
	 */
	public static MediCalcCardFragment newInstance(int position) {
		MediCalcCardFragment f = new MediCalcCardFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	/**
	 * Reads the page number before any view exists. The fragment lifecycle calls onCreate before
	 * onCreateView, so position is always set by the time the layout branch tests it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets this fragment take part in the options menu. Menu selections then reach
		// onOptionsItemSelected at the bottom of this class.
		setHasOptionsMenu(true);
		// Requires that the fragment was made through newInstance. With the key present, this
		// returns the stored page number exactly; with it absent, it returns 0.
		position = getArguments().getInt(ARG_POSITION);
	}

	/**
	 * Inflates one of three layouts according to position and wires up its list. The result is
	 * also kept in rootView so that the listeners created here can reach a Context later. All
	 * database reads happen inside this call, so each list is complete before the view is
	 * returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Starts as true. Only the page-1 branch sets it to false, and only when the promo check
		// fails; page 1 then uses it to choose between the full category listing and the
		// promo-filtered listing.
		boolean promoflag = true;
		setHasOptionsMenu(true);
		// Page 0 is a single ListView bound to a Cursor, with a QuickScroll indicator attached to
		// the same list and adapter.
		if (position == 0) {
			rootView = inflater.inflate(R.layout.disease_a_z, container, false);
			// Adapter for the calculator-names data. Open is called before any fetch, and the same
			// object serves the query made after the click listener is set up.
			CalcNamesDBAdapter calcAdapter = new CalcNamesDBAdapter(
					rootView.getContext());
			calcAdapter.Open();

			// The list view from the page-0 layout. It is given the listener here and later
			// receives both the cursor adapter and the QuickScroll binding.
			artListView = (ListView) rootView.findViewById(R.id.art_list);
			// The listener is attached before the adapter is set. This order is harmless because
			// taps can only arrive once rows have been drawn.
			artListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				// Dispatch reads the tapped row's own TextViews rather than the cursor, so it
				// depends on the row layout that MediCalcCursorAdapter binds putting the index
				// string into R.id.calcindex. The position parameter here is the tapped row number
				// and hides the fragment's position field.
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The title, id and category views are looked up, but only the index view
					// below decides which screen opens.
					TextView txtCalctitle = (TextView) view
							.findViewById(R.id.calcname);
					TextView txtCalcid = (TextView) view
							.findViewById(R.id.calcid);
					TextView txtCateid = (TextView) view
							.findViewById(R.id.calccatid);
					// The row layout must contain this id. If it does not, findViewById returns
					// null and the getText call in the first test fails.
					TextView txtIndex = (TextView) view
							.findViewById(R.id.calcindex);
					// Exact string comparison, tried in ascending order, with the text read again
					// for every test. For example, a row showing "17" fails the tests for "1"
					// through "16" and opens GFR on the seventeenth test. Text such as " 17" or
					// "017" matches no branch, and the tap then does nothing.
					if (txtIndex.getText().toString().equals("1")) {
						// Each branch builds an explicit Intent from the root view's Context and
						// starts it through the fragment's startActivity. No extras are added, so
						// the opened screen learns nothing about which row was tapped.
						Intent intent = new Intent(rootView.getContext(),
								Heightcalc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("2")) {
						Intent intent = new Intent(rootView.getContext(),
								Weightcalc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("3")) {
						Intent intent = new Intent(rootView.getContext(),
								HeadCalc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("4")) {
						Intent intent = new Intent(rootView.getContext(),
								PredictHeight.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("5")) {
						Intent intent = new Intent(rootView.getContext(),
								MidParentalHeight.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("6")) {
						Intent intent = new Intent(rootView.getContext(),
								BodySurfaceArea.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("7")) {
						Intent intent = new Intent(rootView.getContext(),
								BodyMassIndex.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("8")) {
						Intent intent = new Intent(rootView.getContext(),
								BaselEnergyExpenditure.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("9")) {
						Intent intent = new Intent(rootView.getContext(),
								Temperature.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("10")) {
						// Two-digit indices begin here. Because each test compares the whole
						// string, "10" never matches the "1" branch above, even though it starts
						// with the same character.
						Intent intent = new Intent(rootView.getContext(),
								WeightConversion.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("11")) {
						Intent intent = new Intent(rootView.getContext(),
								LengthConversion.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("12")) {
						Intent intent = new Intent(rootView.getContext(),
								SerumOsmality.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("13")) {
						Intent intent = new Intent(rootView.getContext(),
								BaseExcess.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("14")) {
						Intent intent = new Intent(rootView.getContext(),
								FractionalExcretionSodium.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("15")) {
						Intent intent = new Intent(rootView.getContext(),
								CreatinineClearance.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("16")) {
						// Indices 15, 16 and 17 open CreatinineClearance,
						// CreatinineClearanceSchwartz and GFR. Indices 192 to 196 open further
						// classes whose names begin with Creatinine_Clearance or
						// Glomerular_Filtration_Rate, so entries with similar names sit at both
						// ends of the range and must not be mixed up when the table is edited.
						Intent intent = new Intent(rootView.getContext(),
								CreatinineClearanceSchwartz.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("17")) {
						Intent intent = new Intent(rootView.getContext(),
								GFR.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("18")) {
						Intent intent = new Intent(rootView.getContext(),
								AnionGap.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("19")) {
						Intent intent = new Intent(rootView.getContext(),
								Apgar.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("20")) {
						Intent intent = new Intent(rootView.getContext(),
								OvulationDate.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("21")) {
						Intent intent = new Intent(rootView.getContext(),
								PregDueCal.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("22")) {
						Intent intent = new Intent(rootView.getContext(),
								ConceptionDate.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("23")) {
						Intent intent = new Intent(rootView.getContext(),
								BP.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("24")) {
						Intent intent = new Intent(rootView.getContext(),
								BloodGroupDetection.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("25")) {
						Intent intent = new Intent(rootView.getContext(),
								AAGradient.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("26")) {
						Intent intent = new Intent(rootView.getContext(),
								EtSize.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("27")) {
						Intent intent = new Intent(rootView.getContext(),
								NormalRespiRate.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("28")) {
						Intent intent = new Intent(rootView.getContext(),
								PredictedMeanPeak.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("29")) {
						Intent intent = new Intent(rootView.getContext(),
								CorrectedQT.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("30")) {
						Intent intent = new Intent(rootView.getContext(),
								SodiumDeficit.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("31")) {
						Intent intent = new Intent(rootView.getContext(),
								BurnsFluid.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("32")) {
						Intent intent = new Intent(rootView.getContext(),
								EmergencyDrugs.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("33")) {
						Intent intent = new Intent(rootView.getContext(),
								IVRates.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("34")) {
						Intent intent = new Intent(rootView.getContext(),
								WbcCount.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("35")) {
						Intent intent = new Intent(rootView.getContext(),
								coagulation_profile_new.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("36")) {
						Intent intent = new Intent(rootView.getContext(),
								BloodIndices.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("37")) {
						Intent intent = new Intent(rootView.getContext(),
								ImmunologicRefValues.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("38")) {
						Intent intent = new Intent(rootView.getContext(),
								ImmunoglobulinRefValues.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("39")) {
						Intent intent = new Intent(rootView.getContext(),
								SerumComplementRefVal.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("40")) {
						Intent intent = new Intent(rootView.getContext(),
								CymphocyteRefValues.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("41")) {
						Intent intent = new Intent(rootView.getContext(),
								CsfWbcRbc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("42")) {
						Intent intent = new Intent(rootView.getContext(),
								Reticulocyte.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("43")) {
						Intent intent = new Intent(rootView.getContext(),
								ThyroidTest.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("44")) {
						Intent intent = new Intent(rootView.getContext(),
								AntibodiesTabStripFragment.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("45")) {
						Intent intent = new Intent(rootView.getContext(),
								Umbilical.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("46")) {
						Intent intent = new Intent(rootView.getContext(),
								CorrectedReticulocyteCount.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("47")) {
						Intent intent = new Intent(rootView.getContext(),
								Liver.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("48")) {
						Intent intent = new Intent(rootView.getContext(),
								Urine_Anion.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("49")) {
						Intent intent = new Intent(rootView.getContext(),
								DrugInteraction.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("50")) {
						Intent intent = new Intent(rootView.getContext(),
								saag_calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("51")) {
						Intent intent = new Intent(rootView.getContext(),
								Child_Pugh.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("52")) {
						Intent intent = new Intent(rootView.getContext(),
								apri_calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("53")) {
						Intent intent = new Intent(rootView.getContext(),
								mvbp_calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("54")) {
						Intent intent = new Intent(rootView.getContext(),
								apnea_hypopnea_calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("55")) {
						Intent intent = new Intent(rootView.getContext(),
								rdi_calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("56")) {
						Intent intent = new Intent(rootView.getContext(),
								oxygen_saturation.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("57")) {
						Intent intent = new Intent(rootView.getContext(),
								Henderson_calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("58")) {
						Intent intent = new Intent(rootView.getContext(),
								Intravenous_calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("59")) {
						Intent intent = new Intent(rootView.getContext(),
								Neurological_Calculator.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("60")) {
						Intent intent = new Intent(rootView.getContext(),
								Crohn_Disease_Calculator.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("61")) {
						Intent intent = new Intent(rootView.getContext(),
								Therapeutic_Drug_Levels.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("62")) {
						Intent intent = new Intent(rootView.getContext(),
								G6PD_Deficiency.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("63")) {
						Intent intent = new Intent(rootView.getContext(),
								Human_Milk_Composition.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("64")) {
						Intent intent = new Intent(rootView.getContext(),
								Nutritional_Fruit_Values.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("65")) {
						Intent intent = new Intent(rootView.getContext(),
								Biological_Food_Values.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("66")) {
						Intent intent = new Intent(rootView.getContext(),
								Protein_Requirements_Age.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("67")) {
						Intent intent = new Intent(rootView.getContext(),
								Nutrition_Daily_Allowance.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("68")) {
						Intent intent = new Intent(rootView.getContext(),
								Surfactant_Calculation.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("69")) {
						Intent intent = new Intent(rootView.getContext(),
								ABG.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("70")) {
						Intent intent = new Intent(rootView.getContext(),
								GIR_Calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("71")) {
						Intent intent = new Intent(rootView.getContext(),
								pews_calculator.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("72")) {
						Intent intent = new Intent(rootView.getContext(),
								Ballard_Calculator.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("73")) {
						Intent intent = new Intent(rootView.getContext(),
								FLACC_sclae.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("74")) {
						Intent intent = new Intent(rootView.getContext(),
								clinical_chemistry_calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("75")) {
						Intent intent = new Intent(rootView.getContext(),
								Lymsub_calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("76")) {
						Intent intent = new Intent(rootView.getContext(),
								Dietref_calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("77")) {
						Intent intent = new Intent(rootView.getContext(),
								hyperbili_graph_calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("78")) {
						Intent intent = new Intent(rootView.getContext(),
								Reference_RValue.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("79")) {
						Intent intent = new Intent(rootView.getContext(),
								Acetonogrph.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("80")) {
						Intent intent = new Intent(rootView.getContext(),
								Phnogrph.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("81")) {
						Intent intent = new Intent(rootView.getContext(),
								AntiMicro_Activity.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("82")) {
						Intent intent = new Intent(rootView.getContext(),
								Lactate_Dehydrogenase.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("83")) {
						Intent intent = new Intent(rootView.getContext(),
								ALP.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("84")) {
						Intent intent = new Intent(rootView.getContext(),
								Albumin.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("85")) {
						Intent intent = new Intent(rootView.getContext(),
								Alpha_fetoprotein.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("86")) {
						Intent intent = new Intent(rootView.getContext(),
								Ulcerative_colitis.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("87")) {
						Intent intent = new Intent(rootView.getContext(),
								Glucose_Infusion_Rate.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("88")) {
						Intent intent = new Intent(rootView.getContext(),
								USG.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("89")) {
						Intent intent = new Intent(rootView.getContext(),
								Liver_span.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("90")) {
						Intent intent = new Intent(rootView.getContext(),
								Bile_acids.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("91")) {
						Intent intent = new Intent(rootView.getContext(),
								AltAstGgt.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("92")) {
						Intent intent = new Intent(rootView.getContext(),
								AlvaradoScore.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("93")) {
						Intent intent = new Intent(rootView.getContext(),
								AIR_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("94")) {
						Intent intent = new Intent(rootView.getContext(),
								BM_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("95")) {
						Intent intent = new Intent(rootView.getContext(),
								API_Calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("96")) {
						Intent intent = new Intent(rootView.getContext(),
								Bishop_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("97")) {
						Intent intent = new Intent(rootView.getContext(),
								BRUE.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("98")) {
						Intent intent = new Intent(rootView.getContext(),
								CATCH_Rule.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("99")) {
						Intent intent = new Intent(rootView.getContext(),
								Centor_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("100")) {
						// Three-digit indices begin here. Matching is still an exact comparison,
						// so "100" cannot be caught by the "10" or "1" branches.
						Intent intent = new Intent(rootView.getContext(),
								CHEOP_Scale.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("101")) {
						Intent intent = new Intent(rootView.getContext(),
								FH_Calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("102")) {
						Intent intent = new Intent(rootView.getContext(),
								Average_Glucose.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("103")) {
						Intent intent = new Intent(rootView.getContext(),
								FeverPAIN_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("104")) {
						Intent intent = new Intent(rootView.getContext(),
								IdealBodyWeight.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("105")) {
						Intent intent = new Intent(rootView.getContext(),
								KDD_Criteria.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("106")) {
						Intent intent = new Intent(rootView.getContext(),
								Kocher_Criteria.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("107")) {
						Intent intent = new Intent(rootView.getContext(),
								LPP_Scale.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("108")) {
						Intent intent = new Intent(rootView.getContext(),
								MF_Calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("109")) {
						Intent intent = new Intent(rootView.getContext(),
								mAPI_Calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("110")) {
						Intent intent = new Intent(rootView.getContext(),
								Palchak_Rule.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("111")) {
						Intent intent = new Intent(rootView.getContext(),
								Pecarn.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("112")) {
						Intent intent = new Intent(rootView.getContext(),
								PAS.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("113")) {
						Intent intent = new Intent(rootView.getContext(),
								Pediatric_Asthma.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("114")) {
						Intent intent = new Intent(rootView.getContext(),
								Pediatric_Asthma_Severity_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("115")) {
						Intent intent = new Intent(rootView.getContext(),
								Pediatric_NEXUS_II_Head.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("116")) {
						Intent intent = new Intent(rootView.getContext(),
								PRAM.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("117")) {
						Intent intent = new Intent(rootView.getContext(),
								Pediatric_SIRS.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("118")) {
						Intent intent = new Intent(rootView.getContext(),
								Prevention_Incidence_of_Asthma.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("119")) {
						Intent intent = new Intent(rootView.getContext(),
								Risk_Score_for_Asthma_Exacerbation.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("120")) {
						Intent intent = new Intent(rootView.getContext(),
								Rochester_Criteria_for_Febrile_Infants.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("121")) {
						Intent intent = new Intent(rootView.getContext(),
								Rule_for_Lyme_Meningitis.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("122")) {
						Intent intent = new Intent(rootView.getContext(),
								Sodium_Correction_Hyperglycemia.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("123")) {
						Intent intent = new Intent(rootView.getContext(),
								Urine_Output_Fluid_Balance.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("124")) {
						Intent intent = new Intent(rootView.getContext(),
								VBAC_Risk_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("125")) {
						Intent intent = new Intent(rootView.getContext(),
								Westley_Croup_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("126")) {
						Intent intent = new Intent(rootView.getContext(),
								US_Diagnostic_Criteria.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("127")) {
						Intent intent = new Intent(rootView.getContext(),
								Steroid_Conversion_Calculator.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("128")) {
						Intent intent = new Intent(rootView.getContext(),
								Febrile_Infants.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("129")) {
						Intent intent = new Intent(rootView.getContext(),
								BOPS.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("130")) {
						Intent intent = new Intent(rootView.getContext(),
								CalciumCrtnHypoal.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("131")) {
						Intent intent = new Intent(rootView.getContext(),
								NAC_Dosing.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("132")) {
						Intent intent = new Intent(rootView.getContext(),
								IBSD_Criteria.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("133")) {
						Intent intent = new Intent(rootView.getContext(),
								JonesCriteria_DRF.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("134")) {
						Intent intent = new Intent(rootView.getContext(),
								Hemoglobin_A1C_Estimation_MPG.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("135")) {
						// From here on, some Intent constructors span three lines because the
						// class names are long. They behave exactly like the two-line form.
						Intent intent = new Intent(
								rootView.getContext(),
								Hemoglobin_Mean_Plasma_Glucose_Estimation.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("136")) {
						Intent intent = new Intent(rootView.getContext(),
								CSF_Protein_Concentration_Correction.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("137")) {
						Intent intent = new Intent(rootView.getContext(),
								Behcet_Syndrome_International_Study_Group_Criteria.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("138")) {
						Intent intent = new Intent(rootView.getContext(),
								AEC_Calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("139")) {
						Intent intent = new Intent(rootView.getContext(),
								ANC_Calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("140")) {
						Intent intent = new Intent(rootView.getContext(),
								ED_Criteria.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("141")) {
						// Indices 141 and 142 open two classes whose names differ only by the _SI
						// suffix. Swapping the two strings would send each row to the other class
						// without any error.
						Intent intent = new Intent(rootView.getContext(),
								Fractional_Excretion_Magnesium_SI.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("142")) {
						Intent intent = new Intent(rootView.getContext(),
								Fractional_Excretion_Magnesium.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("143")) {
						Intent intent = new Intent(rootView.getContext(),
								Wilson_Disease_Scoring_System.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("144")) {
						// Indices 144 and 145 open two classes that share the
						// Kings_College_Criteria prefix, one with an extra suffix. As with 141 and
						// 142, each string must stay with its own class.
						Intent intent = new Intent(rootView.getContext(),
								Kings_College_Criteria_Acetaminophen_Toxicity.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("145")) {
						Intent intent = new Intent(rootView.getContext(),
								Kings_College_Criteria.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("146")) {
						Intent intent = new Intent(rootView.getContext(),
								Irondeficit.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("147")) {
						Intent intent = new Intent(rootView.getContext(),
								BristolStoolScale.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("148")) {
						Intent intent = new Intent(rootView.getContext(),
								FIB_4.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("149")) {
						Intent intent = new Intent(rootView.getContext(),
								FWDH.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("150")) {
						Intent intent = new Intent(rootView.getContext(),
								NAFLDA_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("151")) {
						Intent intent = new Intent(rootView.getContext(),
								Neonatal_Partial_Exchange_Polycythemia.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("152")) {
						Intent intent = new Intent(rootView.getContext(),
								Diagnostic_Criteria_Functional_Constipation.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("153")) {
						Intent intent = new Intent(rootView.getContext(),
								DiagnosticCriteria_CVS.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("154")) {
						Intent intent = new Intent(rootView.getContext(),
								DiagnosticCriteria_FNFV.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("155")) {
						Intent intent = new Intent(rootView.getContext(),
								DiagnosticCriteria_RS.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("156")) {
						Intent intent = new Intent(rootView.getContext(),
								DiagnosticCriteria_Arpga.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("157")) {
						Intent intent = new Intent(rootView.getContext(),
								DiagnosticCriteria_FD.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("158")) {
						Intent intent = new Intent(rootView.getContext(),
								Irritable_Bowel_Syndrome.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("159")) {
						Intent intent = new Intent(rootView.getContext(),
								Diagnostic_Criteria_Abdominal_Migraine.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("160")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Diagnostic_Criteria_Functional_Abdominal_Pain_NOS.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("161")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Diagnostic_Criteria_Nonretentive_Fecal_Incontinence.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("162")) {
						Intent intent = new Intent(rootView.getContext(),
								Pre_Endoscopy.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("163")) {
						// Indices 163 through 181 form one unbroken run in which each branch opens
						// a class whose name starts with DSM5_.
						Intent intent = new Intent(rootView.getContext(),
								DSM5_SDC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("164")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_DMDD.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("165")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_ADHDC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("166")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_PTSD.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("167")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_MDEDC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("168")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_DDPDDC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("169")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_MECC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("170")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_BIDC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("171")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_GADC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("172")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_PDACC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("173")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_SADC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("174")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_SPSADC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("175")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_CDC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("176")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_ODDC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("177")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_ANC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("178")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_BNC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("179")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_BEDC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("180")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_ARFIDC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("181")) {
						Intent intent = new Intent(rootView.getContext(),
								DSM5_BDDC.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("182")) {
						Intent intent = new Intent(rootView.getContext(),
								Systemic_Lupus_Erythematosus_Disease.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("183")) {
						Intent intent = new Intent(rootView.getContext(),
								Eosinophilic_Granulomatosis_Polyangiitis.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("184")) {
						Intent intent = new Intent(rootView.getContext(),
								Fibromyalgia_Diagnosis_Calculator.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("185")) {
						Intent intent = new Intent(rootView.getContext(),
								Gout_Classification_Calculator.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("186")) {
						Intent intent = new Intent(rootView.getContext(),
								Henoch_Schnolein_Purpura.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("187")) {
						Intent intent = new Intent(rootView.getContext(),
								Absolute_Lymphocyte_Count.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("188")) {
						Intent intent = new Intent(rootView.getContext(),
								Amikacin_Dosing_Renal_Failure.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("189")) {
						// Indices 189, 190 and 191 open three classes with the BSA_ prefix, one
						// per suffix. Index 6 separately opens BodySurfaceArea.
						Intent intent = new Intent(rootView.getContext(),
								BSA_Du_Bois_Method.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("190")) {
						Intent intent = new Intent(rootView.getContext(),
								BSA_Gehan_George_Method.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("191")) {
						Intent intent = new Intent(rootView.getContext(),
								BSA_Mosteller_Square_Root.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("192")) {
						Intent intent = new Intent(rootView.getContext(),
								Creatinine_Clearance_Measured.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("193")) {
						// Indices 193 and 194 open classes whose names differ only by the _SI_Unit
						// suffix. Indices 195 and 196 likewise differ only by the word Updated.
						Intent intent = new Intent(
								rootView.getContext(),
								Creatinine_Clearance_Cockcroft_Gault_Equation.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("194")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("195")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Glomerular_Filtration_Rate_Estimate_Schwartz_Formula.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("196")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Glomerular_Filtration_Rate_Estimate_Updated_Schwartz_Formula.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("197")) {
						Intent intent = new Intent(rootView.getContext(),
								MELD_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("198")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Childhood_Hodgkin_International_Prognostic_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("199")) {
						Intent intent = new Intent(rootView.getContext(),
								Absolute_Reticulocyte_Count.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("200")) {
						Intent intent = new Intent(rootView.getContext(),
								Resting_Energy_Expenditure.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("201")) {
						Intent intent = new Intent(rootView.getContext(),
								PS_Criteria.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("202")) {
						Intent intent = new Intent(rootView.getContext(),
								Rockall_Score_Complete.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("203")) {
						Intent intent = new Intent(rootView.getContext(),
								Glasgow_Blatchford_Bleeding_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("204")) {
						Intent intent = new Intent(rootView.getContext(),
								Intrinsic_Resistance.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("205")) {
						Intent intent = new Intent(rootView.getContext(),
								mentzer.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("206")) {
						Intent intent = new Intent(rootView.getContext(),
								fibrinogen.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("207")) {
						Intent intent = new Intent(rootView.getContext(),
								fetal.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("208")) {
						Intent intent = new Intent(rootView.getContext(),
								arterial_pressure.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("209")) {
						Intent intent = new Intent(rootView.getContext(),
								cerebral_perfusion.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("210")) {
						Intent intent = new Intent(rootView.getContext(),
								Granulomatosis.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("211")) {
						Intent intent = new Intent(rootView.getContext(),
								Polyarteritis.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("212")) {
						Intent intent = new Intent(rootView.getContext(),
								antivenom_dosing.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("213")) {
						Intent intent = new Intent(rootView.getContext(),
								sjogrens_syndrome.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("214")) {
						Intent intent = new Intent(rootView.getContext(),
								Scleroderma.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("215")) {
						Intent intent = new Intent(rootView.getContext(),
								giant_cell.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("216")) {
						Intent intent = new Intent(rootView.getContext(),
								spondylitis.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("217")) {
						Intent intent = new Intent(rootView.getContext(),
								cardiac_output.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("218")) {
						Intent intent = new Intent(rootView.getContext(),
								donor_lympho.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("219")) {
						Intent intent = new Intent(rootView.getContext(),
								blood_volume_calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("220")) {
						Intent intent = new Intent(rootView.getContext(),
								rbc_exchange.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("221")) {
						Intent intent = new Intent(rootView.getContext(),
								Body_water.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("222")) {
						Intent intent = new Intent(rootView.getContext(),
								Estimate_Blood_Volume.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("223")) {
						Intent intent = new Intent(rootView.getContext(),
								Reflux_Symptom.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("224")) {
						Intent intent = new Intent(rootView.getContext(),
								Reflux_Finding_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("225")) {
						Intent intent = new Intent(rootView.getContext(),
								Stool_Osmal.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("226")) {
						Intent intent = new Intent(rootView.getContext(),
								Calcium_Equivalents.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("227")) {
						Intent intent = new Intent(rootView.getContext(),
								con2si.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("228")) {
						Intent intent = new Intent(rootView.getContext(),
								fev1_prediction.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("229")) {
						Intent intent = new Intent(rootView.getContext(),
								food_interaction.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("230")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Assess_disease_activity_in_Ankylosing_Spondylitis.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("231")) {
						Intent intent = new Intent(rootView.getContext(),
								BAS_G.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("232")) {
						Intent intent = new Intent(rootView.getContext(),
								CROP_INDEX.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("233")) {
						Intent intent = new Intent(rootView.getContext(),
								Wilson_Index_for_Predicting_Mortality.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("234")) {
						Intent intent = new Intent(rootView.getContext(),
								Prediction_of_Adverse_Outcomes_in_Children.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("235")) {
						Intent intent = new Intent(rootView.getContext(),
								IAIHG.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("236")) {
						Intent intent = new Intent(rootView.getContext(),
								APACHEII_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("237")) {
						Intent intent = new Intent(rootView.getContext(),
								ISHAK.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("238")) {
						Intent intent = new Intent(rootView.getContext(),
								PNFS.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("239")) {
						Intent intent = new Intent(rootView.getContext(),
								Pediatric_NAFLD_histology_score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("240")) {
						// Indices 240 through 251, plus 254 and 255, open classes whose names
						// start with Toronto_Childhood_Cancer_Staging_criteria_for. Indices 252
						// and 253 interrupt the run with Testicular_cancer and Ovarian_cancer.
						Intent intent = new Intent(
								rootView.getContext(),
								Toronto_Childhood_Cancer_Staging_criteria_for_Acute_lymphoblastic_leukaemia.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("241")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Toronto_Childhood_Cancer_Staging_criteria_for_Acute_myeloid_leukaemia.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("242")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Toronto_Childhood_Cancer_Staging_criteria_for_Hodgkin_lymphoma.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("243")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Toronto_Childhood_Cancer_Staging_criteria_for_Non_Hodgkin_lymphoma.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("244")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Toronto_Childhood_Cancer_Staging_criteria_for_Neuroblastoma.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("245")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Toronto_Childhood_Cancer_Staging_criteria_for_Wilms_tumour.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("246")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("247")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Toronto_Childhood_Cancer_Staging_criteria_for_Non_rhabdomyosarcoma_soft_tissue_sarcoma.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("248")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Toronto_Childhood_Cancer_Staging_criteria_for_Osteosarcoma.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("249")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Toronto_Childhood_Cancer_Staging_criteria_for_Ewing_sarcoma.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("250")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Toronto_Childhood_Cancer_Staging_criteria_for_Retinoblastoma.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("251")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Toronto_Childhood_Cancer_Staging_criteria_for_Hepatoblastoma.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("252")) {
						Intent intent = new Intent(rootView.getContext(),
								Testicular_cancer.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("253")) {
						Intent intent = new Intent(rootView.getContext(),
								Ovarian_cancer.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("254")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Toronto_Childhood_Cancer_Staging_criteria_for_Medulloblastoma_and_other_CNS_embryonal_tumours.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("255")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Toronto_Childhood_Cancer_Staging_criteria_for_Ependymoma.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("256")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Interpretation_algorithm_for_spirometry.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("257")) {
						Intent intent = new Intent(
								rootView.getContext(),
								Predicting_PEFR_FVC_FEF50_FEF75.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("258")) {
						// Indices 258 to 260 open classes with the PRETEXT_annotation_factor_
						// prefix. Index 264 separately opens Pretext_for_Hepatoblastoma.
						Intent intent = new Intent(
								rootView.getContext(),
								PRETEXT_annotation_factor_V.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("259")) {
						Intent intent = new Intent(
								rootView.getContext(),
								PRETEXT_annotation_factor_P.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("260")) {
						Intent intent = new Intent(
								rootView.getContext(),
								PRETEXT_annotation_factor_E_F_R_C_N_and_M.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("261")) {
						Intent intent = new Intent(rootView.getContext(),
								EASL_HEPB_Guidlines.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("262")) {
						Intent intent = new Intent(rootView.getContext(),
								Pediatric_Bone_Disease_Calculator.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("263")) {
						Intent intent = new Intent(rootView.getContext(),
								eular_criteria_for_sle.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("264")) {
						Intent intent = new Intent(rootView.getContext(),
								Pretext_for_Hepatoblastoma.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("265")) {
						Intent intent = new Intent(rootView.getContext(),
								HCC_Risk_Calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("266")) {
						Intent intent = new Intent(rootView.getContext(),
								IGERQ_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("267")) {
						Intent intent = new Intent(rootView.getContext(),
								endotracheal_tube_depth_and_tidal_volume.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("268")) {
						Intent intent = new Intent(rootView.getContext(),
								UmbilicalVein.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("269")) {
						Intent intent = new Intent(rootView.getContext(),
								pic_calc.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("270")) {
						Intent intent = new Intent(rootView.getContext(),
								SILC_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("271")) {
						Intent intent = new Intent(rootView.getContext(),
								Therapeutic_Drug_Index.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("272")) {
						Intent intent = new Intent(rootView.getContext(),
								MPS.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("273")) {
						Intent intent = new Intent(rootView.getContext(),
								RejectionIndex.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("274")) {
						Intent intent = new Intent(rootView.getContext(),
								GSD.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("275")) {
						Intent intent = new Intent(rootView.getContext(),
								LRTI_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("276")) {
						Intent intent = new Intent(rootView.getContext(),
								RIFLE_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("277")) {
						Intent intent = new Intent(rootView.getContext(),
								Eckhardt_Score.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("278")) {
						// Index 278 opens the _Modified class paired with
						// Wilson_Disease_Scoring_System at index 143.
						Intent intent = new Intent(rootView.getContext(),
								Wilson_Disease_Scoring_System_Modified.class);
						startActivity(intent);
					} else if (txtIndex.getText().toString().equals("279")) {
						// This is the last branch. Any index text above "279", or any text outside
						// "1" to "279", reaches no branch and the tap is ignored. A new calculator
						// needs a matching branch both here and in the page-1 chain, or it opens
						// on one page only.
						Intent intent = new Intent(rootView.getContext(),
								JPN_Score.class);
						startActivity(intent);
					}

				}
			});

			ArrayList<String> lst_img_path;
			lst_img_path = new ArrayList<String>();
			// A promo-account adapter is opened here. On this page only its ValidPromoAccount
			// answer is used, to pick the flag for the calculator query.
			PromoDBAdapter PromoAdapter = new PromoDBAdapter(rootView.getContext());
			PromoAdapter.Open();
			// Declared before the branch so that either side can assign it. It stays null only if
			// the chosen fetch returns null.
			Cursor calccursor = null;
			// A valid promo account passes "1" to fetchAllCalculatorNames and any other result
			// passes "0". Which rows each flag returns is decided inside CalcNamesDBAdapter.
			if (PromoAdapter.ValidPromoAccount())
			{
			
				calccursor = calcAdapter.fetchAllCalculatorNames("1");
				// On a null cursor neither the adapter nor the list binding is created. The list
				// then stays empty and MedicCalcAdapter stays null.
				if (calccursor != null) {
					// Positions the cursor on its first row before it is wrapped. On an empty
					// result moveToFirst returns false and the adapter simply reports zero rows.
					calccursor.moveToFirst();
					// Kept in the field rather than a local because QuickScroll.init below must
					// receive the same instance that the list shows.
					MedicCalcAdapter = new MediCalcCursorAdapter(rootView.getContext(),calccursor); // Create cursor adapter
					artListView.setAdapter(MedicCalcAdapter);
				}
			}
			else
			{
				// Same steps as the promo branch, with the "0" flag. The null check keeps the list
				// unbound when no cursor comes back.
				calccursor = calcAdapter.fetchAllCalculatorNames("0");
				if (calccursor != null) {
					calccursor.moveToFirst();
					MedicCalcAdapter = new MediCalcCursorAdapter(rootView.getContext(),calccursor); // Create cursor adapter
					artListView.setAdapter(MedicCalcAdapter);
				}
			}
			
			// The QuickScroll view comes from the page-0 layout. It is set up only after the
			// adapter assignment above, so it receives the bound adapter whenever the query
			// produced a cursor.
			QuickScroll quickscroll = (QuickScroll) rootView.findViewById(R.id.quickscroll);
			// Binds the scroller to this list and adapter, using the indicator-with-handle type
			// and the holo style constants from the same library.
			quickscroll.init(QuickScroll.TYPE_INDICATOR_WITH_HANDLE, artListView, MedicCalcAdapter, QuickScroll.STYLE_HOLO);
			quickscroll.setFixedSize(1);
			quickscroll.setPadding(0, 0, 0, 0);
			// The size is given in density-independent pixels, so it scales with the screen. For
			// example, 48 dip becomes 96 physical pixels on a screen with density 2.0.
			quickscroll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);

		}

		else if (position == 1) {
			// Page 1 inflates medi_home. Its ListView receives a mixed list of section headers and
			// calculator entries.
			rootView = inflater.inflate(R.layout.medi_home, container, false);
			// Filled only when the promo check passes. The non-promo path never reads it.
			ArrayList<String> promoSections = new ArrayList<String>();
			PromoDBAdapter PromoAdapter = new PromoDBAdapter(rootView.getContext());
			PromoAdapter.Open();
			// A valid promo account loads its section codes and leaves promoflag true, which
			// selects the filtered listing below.
			if (PromoAdapter.ValidPromoAccount())
			{
			promoSections=PromoAdapter.GetPromoAccountSections();
			}
			else
			{
				// With no valid promo account, promoflag is set to false, which selects the
				// listing of all categories below.
				promoflag=false;
			}
			
			// Declared final because the anonymous click listener reads it. The same list object
			// is passed to EntryAdapter, so a click position indexes it directly.
			final ArrayList<Item> items = new ArrayList<Item>();
			
			// This local ListView hides the artListView field. The field is not touched on page 1.
			ListView artListView = (ListView) rootView.findViewById(R.id.listView_main);
			// The non-promo path lists every category, using the same "0" flag that page 0 uses
			// for non-promo accounts.
			if(!promoflag)
			{
			CalcNamesDBAdapter calcAdapter = new CalcNamesDBAdapter(rootView.getContext());
			calcAdapter.Open();
			
			// The result is used without a null check, so fetchAllCategories must return a cursor
			// here.
			Cursor catCursor = calcAdapter.fetchAllCategories();
			
			// A new cursor starts before its first row. moveToFirst puts it on row 0, and the loop
			// then counts getCount rows, advancing with moveToNext at the end of each pass.
			catCursor.moveToFirst();
			for (int i2 = 0; i2 < catCursor.getCount(); i2++) {
				// Columns are looked up by name on every row. getColumnIndex returns -1 for an
				// unknown name, so catid and catname must match the query's result columns.
				String catid=catCursor.getString(catCursor.getColumnIndex("catid"));
				String catname=catCursor.getString(catCursor.getColumnIndex("catname"));
				// One extra query per category, so N categories cost N+1 queries. The catid read
				// from the outer cursor scopes this query.
				Cursor artCursor = calcAdapter.fetchAllCalculatorNamesByCatID(catid,"0");
				// Categories with no calculators get no header, so a header always has at least
				// one entry under it.
				if(artCursor.getCount()!=0)
				{
				// The header is added before its entries. The list ends up ordered header,
				// entries, header, entries, following the category cursor.
				items.add(new SectionItem(catname));
				artCursor.moveToFirst();
				for(int i = 0; i < artCursor.getCount(); i++){
					// Calc_Name, calc_index and image_name must all be columns of the per-category
					// result.
					String calcname=artCursor.getString(artCursor.getColumnIndex("Calc_Name"));
					String calcindex=artCursor.getString(artCursor.getColumnIndex("calc_index"));					
					String calcimgname=artCursor.getString(artCursor.getColumnIndex("image_name"));		
					Context bcontext=rootView.getContext();
					// The drawable is found by name at runtime. getIdentifier returns 0 when no
					// drawable has that name, and the entry is then built with image id 0.
					int imageId=bcontext.getResources().getIdentifier(calcimgname,	"drawable", bcontext.getPackageName());
				    // Only the displayed name is trimmed. The index string is stored as read, so
				    // the dispatch below sees it unchanged and any padding in the data would stop
				    // it from matching.
				    items.add(new EntryItem(calcname.trim(), calcindex,imageId));
					artCursor.moveToNext();
				}
				}
				// Closed for every category, including ones that returned no rows, because the
				// close sits outside the count check.
				artCursor.close();
				catCursor.moveToNext();
			}
			// The category cursor is closed only after every per-category query has finished with
			// it.
			catCursor.close();
			}
			else
			{
				// Collects the promo section codes into one comma-separated list of single-quoted
				// values. It stays empty when no code qualifies.
				String sectionindex = "";
				
				for (int i2 = 0; i2 < promoSections.size(); i2++) {
					// Only codes that end with H are kept. A code such as "C5I" is skipped
					// entirely.
					if (promoSections.get(i2).endsWith("H"))
					{
						if (sectionindex.equals("")) {
							sectionindex = "'"+ promoSections.get(i2).replace("C", "").replace("H", "").replace("I", "").trim()+ "'";
						} else {
							// Later matches are appended after a comma. For example, "'12'"
							// followed by "C7H" gives "'12','7'".
							sectionindex = sectionindex + ","+ "'"+ promoSections.get(i2).replace("C", "").replace("H", "").replace("I", "").trim()+ "'";
						}
					}
				}
				
				// Logs the finished list under the PromoSectionIndex tag.
				Log.d("PromoSectionIndex", sectionindex);
				
				/*************** get promo calculators according to their section (categories)*******************/
				CalcNamesDBAdapter promocalcAdapter = new CalcNamesDBAdapter(rootView.getContext());
				// A separate adapter instance for the promo path, opened before its first fetch.
				promocalcAdapter.Open();
				
			   // As on the non-promo path, the category cursor is used without a null check and is
			   // walked by count after moveToFirst.
			   Cursor promocatCursor = promocalcAdapter.fetchAllCategories();
				promocatCursor.moveToFirst();
				for (int i2 = 0; i2 < promocatCursor.getCount(); i2++) {
					String catid=promocatCursor.getString(promocatCursor.getColumnIndex("catid"));
					String catname=promocatCursor.getString(promocatCursor.getColumnIndex("catname"));
					// The quoted list built above filters this category's calculators. An empty
					// string is passed when no section code ended with H.
					Cursor promoartCursor = promocalcAdapter.fetchAllCalculatorNamesByActiveCalcID(catid,sectionindex);
					// Same rule as the other path: a category appears only when at least one
					// calculator matched.
					if (promoartCursor.getCount() != 0) {
						items.add(new SectionItem(catname));
						promoartCursor.moveToFirst();
						for (int i = 0; i < promoartCursor.getCount(); i++) {
							// Reads the same three columns as the non-promo path, in a different
							// order. Order does not matter because each column is looked up by
							// name.
							String calcname = promoartCursor.getString(promoartCursor.getColumnIndex("Calc_Name"));
							String calcimgname = promoartCursor.getString(promoartCursor.getColumnIndex("image_name"));
							String calcindex = promoartCursor.getString(promoartCursor.getColumnIndex("calc_index"));
							// The resources and package name are fetched on every row. Together
							// they make getIdentifier look in this app's drawables.
							Resources rootviewresources=rootView.getContext().getResources();
							String packagename=rootView.getContext().getPackageName();
							// Logs each name with its image name under the calcnewimage tag. This
							// is useful when an entry shows image id 0.
							Log.d("calcnewimage", calcname+"::"+calcimgname);
							// Returns 0 when the image name matches no drawable in this package.
							int imageId=rootviewresources.getIdentifier(calcimgname, "drawable", packagename);
							items.add(new EntryItem(calcname.trim(),calcindex,imageId));
							promoartCursor.moveToNext();
							}
					}
					// Closed after every category, whether or not it had rows.
					promoartCursor.close();
					promocatCursor.moveToNext();
				}
				// The category cursor is closed once every per-category query is done.
				promocatCursor.close();
				/*************** get promo calculators according to their section (categories)*******************/
				
			}			
			
	        // Both paths arrive here with the items list fully built. EntryAdapter receives that
	        // same list, so row N of the list view is items.get(N).
	        EntryAdapter main_listviewadapter=new EntryAdapter(rootView.getContext(),items);
			artListView.setAdapter(main_listviewadapter);
			// The logged count includes the header rows, so it is the number of sections plus the
			// number of entries.
			Log.d("listviewcount", String.valueOf(artListView.getCount()));	
			// The position given to this listener indexes items directly, because no header or
			// footer views are added to this list.
			artListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						// Taps on section headers are ignored, so only entry rows reach the
						// dispatch chain.
						if (items.get(position).isSection()== false) {						
							// Every item added above that is not a section is an EntryItem, so
							// this cast matches what this method built.
							EntryItem curritem = (EntryItem) items.get(position);
							// Unlike page 0, the key comes from the item data rather than from the
							// row's views, so it does not depend on the row layout.
							String selectedCalcIndex = curritem.subtitle.toString();							
							if (selectedCalcIndex.equals("1")) {
									// The chain below pairs each index with the same class that
									// the page-0 chain uses, from "1" to "279". It is exact string
									// matching tried in order, so "279" costs 279 comparisons and
									// unmatched text does nothing.
									Intent intent = new Intent(rootView.getContext(), Heightcalc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("2")) {
									Intent intent = new Intent(rootView.getContext(), Weightcalc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("3")) {
									Intent intent = new Intent(rootView.getContext(), HeadCalc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("4")) {
									Intent intent = new Intent(rootView.getContext(), PredictHeight.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("5")) {
									Intent intent = new Intent(rootView.getContext(), MidParentalHeight.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("6")) {
									Intent intent = new Intent(rootView.getContext(), BodySurfaceArea.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("7")) {
									Intent intent = new Intent(rootView.getContext(), BodyMassIndex.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("8")) {
									Intent intent = new Intent(rootView.getContext(), BaselEnergyExpenditure.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("9")) {
									Intent intent = new Intent(rootView.getContext(), Temperature.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("10")) {
									// Two-digit indices begin here. As on page 0, the whole string
									// must match, so "10" is never taken by the "1" branch.
									Intent intent = new Intent(rootView.getContext(), WeightConversion.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("11")) {
									Intent intent = new Intent(rootView.getContext(), LengthConversion.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("12")) {
									Intent intent = new Intent(rootView.getContext(), SerumOsmality.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("13")) {
									Intent intent = new Intent(rootView.getContext(), BaseExcess.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("14")) {
									Intent intent = new Intent(rootView.getContext(), FractionalExcretionSodium.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("15")) {
									Intent intent = new Intent(rootView.getContext(), CreatinineClearance.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("16")) {
									Intent intent = new Intent(rootView.getContext(), CreatinineClearanceSchwartz.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("17")) {
									Intent intent = new Intent(rootView.getContext(), GFR.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("18")) {
									Intent intent = new Intent(rootView.getContext(), AnionGap.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("19")) {
									Intent intent = new Intent(rootView.getContext(), Apgar.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("20")) {
									Intent intent = new Intent(rootView.getContext(), OvulationDate.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("21")) {
									Intent intent = new Intent(rootView.getContext(), PregDueCal.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("22")) {
									Intent intent = new Intent(rootView.getContext(), ConceptionDate.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("23")) {
									Intent intent = new Intent(rootView.getContext(), BP.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("24")) {
									Intent intent = new Intent(rootView.getContext(), BloodGroupDetection.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("25")) {
									Intent intent = new Intent(rootView.getContext(), AAGradient.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("26")) {
									Intent intent = new Intent(rootView.getContext(), EtSize.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("27")) {
									Intent intent = new Intent(rootView.getContext(), NormalRespiRate.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("28")) {
									Intent intent = new Intent(rootView.getContext(), PredictedMeanPeak.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("29")) {
									Intent intent = new Intent(rootView.getContext(), CorrectedQT.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("30")) {
									Intent intent = new Intent(rootView.getContext(), SodiumDeficit.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("31")) {
									Intent intent = new Intent(rootView.getContext(), BurnsFluid.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("32")) {
									Intent intent = new Intent(rootView.getContext(), EmergencyDrugs.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("33")) {
									Intent intent = new Intent(rootView.getContext(), IVRates.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("34")) {
									Intent intent = new Intent(rootView.getContext(), WbcCount.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("35")) {
									Intent intent = new Intent(rootView.getContext(), coagulation_profile_new.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("36")) {
									Intent intent = new Intent(rootView.getContext(), BloodIndices.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("37")) {
									Intent intent = new Intent(rootView.getContext(), ImmunologicRefValues.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("38")) {
									Intent intent = new Intent(rootView.getContext(), ImmunoglobulinRefValues.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("39")) {
									Intent intent = new Intent(rootView.getContext(), SerumComplementRefVal.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("40")) {
									Intent intent = new Intent(rootView.getContext(), CymphocyteRefValues.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("41")) {
									Intent intent = new Intent(rootView.getContext(), CsfWbcRbc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("42")) {
									Intent intent = new Intent(rootView.getContext(), Reticulocyte.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("43")) {
									Intent intent = new Intent(rootView.getContext(), ThyroidTest.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("44")) {
									Intent intent = new Intent(rootView.getContext(), AntibodiesTabStripFragment.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("45")) {
									Intent intent = new Intent(rootView.getContext(), Umbilical.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("46")) {
									Intent intent = new Intent(rootView.getContext(), CorrectedReticulocyteCount.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("47")) {
									Intent intent = new Intent(rootView.getContext(), Liver.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("48")) {
									Intent intent = new Intent(rootView.getContext(), Urine_Anion.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("49")) {
									Intent intent = new Intent(rootView.getContext(), DrugInteraction.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("50")) {
									Intent intent = new Intent(rootView.getContext(), saag_calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("51")) {
									Intent intent = new Intent(rootView.getContext(), Child_Pugh.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("52")) {
									Intent intent = new Intent(rootView.getContext(), apri_calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("53")) {
									Intent intent = new Intent(rootView.getContext(), mvbp_calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("54")) {
									Intent intent = new Intent(rootView.getContext(), apnea_hypopnea_calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("55")) {
									Intent intent = new Intent(rootView.getContext(), rdi_calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("56")) {
									Intent intent = new Intent(rootView.getContext(), oxygen_saturation.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("57")) {
									Intent intent = new Intent(rootView.getContext(), Henderson_calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("58")) {
									Intent intent = new Intent(rootView.getContext(), Intravenous_calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("59")) {
									Intent intent = new Intent(rootView.getContext(), Neurological_Calculator.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("60")) {
									Intent intent = new Intent(rootView.getContext(), Crohn_Disease_Calculator.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("61")) {
									Intent intent = new Intent(rootView.getContext(), Therapeutic_Drug_Levels.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("62")) {
									Intent intent = new Intent(rootView.getContext(), G6PD_Deficiency.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("63")) {
									Intent intent = new Intent(rootView.getContext(), Human_Milk_Composition.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("64")) {
									Intent intent = new Intent(rootView.getContext(), Nutritional_Fruit_Values.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("65")) {
									Intent intent = new Intent(rootView.getContext(), Biological_Food_Values.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("66")) {
									Intent intent = new Intent(rootView.getContext(), Protein_Requirements_Age.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("67")) {
									Intent intent = new Intent(rootView.getContext(), Nutrition_Daily_Allowance.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("68")) {
									Intent intent = new Intent(rootView.getContext(), Surfactant_Calculation.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("69")) {
									Intent intent = new Intent(rootView.getContext(), ABG.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("70")) {
									Intent intent = new Intent(rootView.getContext(), GIR_Calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("71")) {
									Intent intent = new Intent(rootView.getContext(), pews_calculator.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("72")) {
									Intent intent = new Intent(rootView.getContext(), Ballard_Calculator.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("73")) {
									Intent intent = new Intent(rootView.getContext(), FLACC_sclae.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("74")) {
									Intent intent = new Intent(rootView.getContext(), clinical_chemistry_calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("75")) {
									Intent intent = new Intent(rootView.getContext(), Lymsub_calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("76")) {
									Intent intent = new Intent(rootView.getContext(), Dietref_calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("77")) {
									Intent intent = new Intent(rootView.getContext(), hyperbili_graph_calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("78")) {
									Intent intent = new Intent(rootView.getContext(), Reference_RValue.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("79")) {
									Intent intent = new Intent(rootView.getContext(), Acetonogrph.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("80")) {
									Intent intent = new Intent(rootView.getContext(), Phnogrph.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("81")) {
									Intent intent = new Intent(rootView.getContext(), AntiMicro_Activity.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("82")) {
									Intent intent = new Intent(rootView.getContext(), Lactate_Dehydrogenase.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("83")) {
									Intent intent = new Intent(rootView.getContext(), ALP.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("84")) {
									Intent intent = new Intent(rootView.getContext(), Albumin.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("85")) {
									Intent intent = new Intent(rootView.getContext(), Alpha_fetoprotein.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("86")) {
									Intent intent = new Intent(rootView.getContext(), Ulcerative_colitis.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("87")) {
									Intent intent = new Intent(rootView.getContext(), Glucose_Infusion_Rate.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("88")) {
									Intent intent = new Intent(rootView.getContext(), USG.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("89")) {
									Intent intent = new Intent(rootView.getContext(), Liver_span.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("90")) {
									Intent intent = new Intent(rootView.getContext(), Bile_acids.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("91")) {
									Intent intent = new Intent(rootView.getContext(), AltAstGgt.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("92")) {
									Intent intent = new Intent(rootView.getContext(), AlvaradoScore.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("93")) {
									Intent intent = new Intent(rootView.getContext(), AIR_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("94")) {
									Intent intent = new Intent(rootView.getContext(), BM_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("95")) {
									Intent intent = new Intent(rootView.getContext(), API_Calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("96")) {
									Intent intent = new Intent(rootView.getContext(), Bishop_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("97")) {
									Intent intent = new Intent(rootView.getContext(), BRUE.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("98")) {
									Intent intent = new Intent(rootView.getContext(), CATCH_Rule.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("99")) {
									Intent intent = new Intent(rootView.getContext(), Centor_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("100")) {
									Intent intent = new Intent(rootView.getContext(), CHEOP_Scale.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("101")) {
									Intent intent = new Intent(rootView.getContext(), FH_Calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("102")) {
									Intent intent = new Intent(rootView.getContext(), Average_Glucose.class);
									startActivity(intent);
								} else if (selectedCalcIndex.toString().equals("103")) {
									// Calling toString on a String returns the same string, so
									// this test behaves like its neighbours.
									Intent intent = new Intent(rootView.getContext(), FeverPAIN_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("104")) {
									Intent intent = new Intent(rootView.getContext(), IdealBodyWeight.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("105")) {
									Intent intent = new Intent(rootView.getContext(), KDD_Criteria.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("106")) {
									Intent intent = new Intent(rootView.getContext(), Kocher_Criteria.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("107")) {
									Intent intent = new Intent(rootView.getContext(), LPP_Scale.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("108")) {
									Intent intent = new Intent(rootView.getContext(), MF_Calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("109")) {
									Intent intent = new Intent(rootView.getContext(), mAPI_Calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("110")) {
									Intent intent = new Intent(rootView.getContext(), Palchak_Rule.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("111")) {
									Intent intent = new Intent(rootView.getContext(), Pecarn.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("112")) {
									Intent intent = new Intent(rootView.getContext(), PAS.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("113")) {
									Intent intent = new Intent(rootView.getContext(), Pediatric_Asthma.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("114")) {
									Intent intent = new Intent(rootView.getContext(), Pediatric_Asthma_Severity_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("115")) {
									Intent intent = new Intent(rootView.getContext(), Pediatric_NEXUS_II_Head.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("116")) {
									Intent intent = new Intent(rootView.getContext(), PRAM.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("117")) {
									Intent intent = new Intent(rootView.getContext(), Pediatric_SIRS.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("118")) {
									Intent intent = new Intent(rootView.getContext(), Prevention_Incidence_of_Asthma.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("119")) {
									Intent intent = new Intent(rootView.getContext(), Risk_Score_for_Asthma_Exacerbation.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("120")) {
									Intent intent = new Intent(rootView.getContext(), Rochester_Criteria_for_Febrile_Infants.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("121")) {
									Intent intent = new Intent(rootView.getContext(), Rule_for_Lyme_Meningitis.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("122")) {
									Intent intent = new Intent(rootView.getContext(), Sodium_Correction_Hyperglycemia.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("123")) {
									Intent intent = new Intent(rootView.getContext(), Urine_Output_Fluid_Balance.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("124")) {
									Intent intent = new Intent(rootView.getContext(), VBAC_Risk_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("125")) {
									Intent intent = new Intent(rootView.getContext(), Westley_Croup_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("126")) {
									Intent intent = new Intent(rootView.getContext(), US_Diagnostic_Criteria.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("127")) {
									Intent intent = new Intent(rootView.getContext(), Steroid_Conversion_Calculator.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("128")) {
									Intent intent = new Intent(rootView.getContext(), Febrile_Infants.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("129")) {
									Intent intent = new Intent(rootView.getContext(), BOPS.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("130")) {
									Intent intent = new Intent(rootView.getContext(), CalciumCrtnHypoal.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("131")) {
									Intent intent = new Intent(rootView.getContext(), NAC_Dosing.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("132")) {
									Intent intent = new Intent(rootView.getContext(), IBSD_Criteria.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("133")) {
									Intent intent = new Intent(rootView.getContext(), JonesCriteria_DRF.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("134")) {
									Intent intent = new Intent(rootView.getContext(), Hemoglobin_A1C_Estimation_MPG.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("135")) {
									Intent intent = new Intent(rootView.getContext(), Hemoglobin_Mean_Plasma_Glucose_Estimation.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("136")) {
									Intent intent = new Intent(rootView.getContext(), CSF_Protein_Concentration_Correction.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("137")) {
									Intent intent = new Intent(rootView.getContext(), Behcet_Syndrome_International_Study_Group_Criteria.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("138")) {
									Intent intent = new Intent(rootView.getContext(), AEC_Calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("139")) {
									Intent intent = new Intent(rootView.getContext(), ANC_Calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("140")) {
									Intent intent = new Intent(rootView.getContext(), ED_Criteria.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("141")) {
									// As on page 0, 141 and 142 open the _SI and plain
									// Fractional_Excretion_Magnesium classes. Both chains must
									// keep the same pairing.
									Intent intent = new Intent(rootView.getContext(), Fractional_Excretion_Magnesium_SI.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("142")) {
									Intent intent = new Intent(rootView.getContext(), Fractional_Excretion_Magnesium.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("143")) {
									Intent intent = new Intent(rootView.getContext(), Wilson_Disease_Scoring_System.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("144")) {
									Intent intent = new Intent(rootView.getContext(), Kings_College_Criteria_Acetaminophen_Toxicity.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("145")) {
									Intent intent = new Intent(rootView.getContext(), Kings_College_Criteria.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("146")) {
									Intent intent = new Intent(rootView.getContext(), Irondeficit.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("147")) {
									Intent intent = new Intent(rootView.getContext(), BristolStoolScale.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("148")) {
									Intent intent = new Intent(rootView.getContext(), FIB_4.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("149")) {
									Intent intent = new Intent(rootView.getContext(), FWDH.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("150")) {
									Intent intent = new Intent(rootView.getContext(), NAFLDA_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("151")) {
									Intent intent = new Intent(rootView.getContext(), Neonatal_Partial_Exchange_Polycythemia.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("152")) {
									Intent intent = new Intent(rootView.getContext(), Diagnostic_Criteria_Functional_Constipation.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("153")) {
									Intent intent = new Intent(rootView.getContext(), DiagnosticCriteria_CVS.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("154")) {
									Intent intent = new Intent(rootView.getContext(), DiagnosticCriteria_FNFV.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("155")) {
									Intent intent = new Intent(rootView.getContext(), DiagnosticCriteria_RS.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("156")) {
									Intent intent = new Intent(rootView.getContext(), DiagnosticCriteria_Arpga.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("157")) {
									Intent intent = new Intent(rootView.getContext(), DiagnosticCriteria_FD.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("158")) {
									Intent intent = new Intent(rootView.getContext(), Irritable_Bowel_Syndrome.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("159")) {
									Intent intent = new Intent(rootView.getContext(), Diagnostic_Criteria_Abdominal_Migraine.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("160")) {
									Intent intent = new Intent(rootView.getContext(), Diagnostic_Criteria_Functional_Abdominal_Pain_NOS.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("161")) {
									Intent intent = new Intent(rootView.getContext(), Diagnostic_Criteria_Nonretentive_Fecal_Incontinence.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("162")) {
									Intent intent = new Intent(rootView.getContext(), Pre_Endoscopy.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("163")) {
									// Indices 163 to 181 are the DSM5_ run here too, in the same
									// order as on page 0.
									Intent intent = new Intent(rootView.getContext(), DSM5_SDC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("164")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_DMDD.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("165")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_ADHDC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("166")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_PTSD.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("167")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_MDEDC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("168")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_DDPDDC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("169")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_MECC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("170")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_BIDC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("171")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_GADC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("172")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_PDACC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("173")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_SADC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("174")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_SPSADC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("175")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_CDC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("176")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_ODDC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("177")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_ANC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("178")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_BNC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("179")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_BEDC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("180")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_ARFIDC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("181")) {
									Intent intent = new Intent(rootView.getContext(), DSM5_BDDC.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("182")) {
									Intent intent = new Intent(rootView.getContext(), Systemic_Lupus_Erythematosus_Disease.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("183")) {
									Intent intent = new Intent(rootView.getContext(), Eosinophilic_Granulomatosis_Polyangiitis.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("184")) {
									Intent intent = new Intent(rootView.getContext(), Fibromyalgia_Diagnosis_Calculator.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("185")) {
									Intent intent = new Intent(rootView.getContext(), Gout_Classification_Calculator.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("186")) {
									Intent intent = new Intent(rootView.getContext(), Henoch_Schnolein_Purpura.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("187")) {
									Intent intent = new Intent(rootView.getContext(), Absolute_Lymphocyte_Count.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("188")) {
									Intent intent = new Intent(rootView.getContext(), Amikacin_Dosing_Renal_Failure.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("189")) {
									// Indices 189 to 191 open the BSA_ classes, matching the
									// page-0 chain.
									Intent intent = new Intent(rootView.getContext(), BSA_Du_Bois_Method.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("190")) {
									Intent intent = new Intent(rootView.getContext(), BSA_Gehan_George_Method.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("191")) {
									Intent intent = new Intent(rootView.getContext(), BSA_Mosteller_Square_Root.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("192")) {
									Intent intent = new Intent(rootView.getContext(), Creatinine_Clearance_Measured.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("193")) {
									Intent intent = new Intent(rootView.getContext(), Creatinine_Clearance_Cockcroft_Gault_Equation.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("194")) {
									Intent intent = new Intent(rootView.getContext(), Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("195")) {
									Intent intent = new Intent(rootView.getContext(), Glomerular_Filtration_Rate_Estimate_Schwartz_Formula.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("196")) {
									Intent intent = new Intent(rootView.getContext(), Glomerular_Filtration_Rate_Estimate_Updated_Schwartz_Formula.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("197")) {
									Intent intent = new Intent(rootView.getContext(), MELD_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("198")) {
									Intent intent = new Intent(rootView.getContext(), Childhood_Hodgkin_International_Prognostic_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("199")) {
									Intent intent = new Intent(rootView.getContext(), Absolute_Reticulocyte_Count.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("200")) {
									Intent intent = new Intent(rootView.getContext(), Resting_Energy_Expenditure.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("201")) {
									Intent intent = new Intent(rootView.getContext(), PS_Criteria.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("202")) {
									Intent intent = new Intent(rootView.getContext(), Rockall_Score_Complete.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("203")) {
									Intent intent = new Intent(rootView.getContext(), Glasgow_Blatchford_Bleeding_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("204")) {
									Intent intent = new Intent(rootView.getContext(), Intrinsic_Resistance.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("205")) {
									Intent intent = new Intent(rootView.getContext(), mentzer.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("206")) {
									Intent intent = new Intent(rootView.getContext(), fibrinogen.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("207")) {
									Intent intent = new Intent(rootView.getContext(), fetal.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("208")) {
									Intent intent = new Intent(rootView.getContext(), arterial_pressure.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("209")) {
									Intent intent = new Intent(rootView.getContext(), cerebral_perfusion.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("210")) {
									Intent intent = new Intent(rootView.getContext(), Granulomatosis.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("211")) {
									Intent intent = new Intent(rootView.getContext(), Polyarteritis.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("212")) {
									Intent intent = new Intent(rootView.getContext(), antivenom_dosing.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("213")) {
									Intent intent = new Intent(rootView.getContext(), sjogrens_syndrome.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("214")) {
									Intent intent = new Intent(rootView.getContext(), Scleroderma.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("215")) {
									Intent intent = new Intent(rootView.getContext(), giant_cell.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("216")) {
									Intent intent = new Intent(rootView.getContext(), spondylitis.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("217")) {
									Intent intent = new Intent(rootView.getContext(), cardiac_output.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("218")) {
									Intent intent = new Intent(rootView.getContext(), donor_lympho.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("219")) {
									Intent intent = new Intent(rootView.getContext(), blood_volume_calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("220")) {
									Intent intent = new Intent(rootView.getContext(), rbc_exchange.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("221")) {
									Intent intent = new Intent(rootView.getContext(), Body_water.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("222")) {
									Intent intent = new Intent(rootView.getContext(), Estimate_Blood_Volume.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("223")) {
									Intent intent = new Intent(rootView.getContext(), Reflux_Symptom.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("224")) {
									Intent intent = new Intent(rootView.getContext(), Reflux_Finding_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("225")) {
									Intent intent = new Intent(rootView.getContext(), Stool_Osmal.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("226")) {
									Intent intent = new Intent(rootView.getContext(), Calcium_Equivalents.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("227")) {
									Intent intent = new Intent(rootView.getContext(), con2si.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("228")) {
									Intent intent = new Intent(rootView.getContext(), fev1_prediction.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("229")) {
									Intent intent = new Intent(rootView.getContext(), food_interaction.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("230")) {
									Intent intent = new Intent(rootView.getContext(), Assess_disease_activity_in_Ankylosing_Spondylitis.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("231")) {
									Intent intent = new Intent(rootView.getContext(), BAS_G.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("232")) {
									Intent intent = new Intent(rootView.getContext(), CROP_INDEX.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("233")) {
									Intent intent = new Intent(rootView.getContext(), Wilson_Index_for_Predicting_Mortality.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("234")) {
									Intent intent = new Intent(rootView.getContext(), Prediction_of_Adverse_Outcomes_in_Children.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("235")) {
									Intent intent = new Intent(rootView.getContext(), IAIHG.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("236")) {
									Intent intent = new Intent(rootView.getContext(), APACHEII_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("237")) {
									Intent intent = new Intent(rootView.getContext(), ISHAK.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("238")) {
									Intent intent = new Intent(rootView.getContext(), PNFS.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("239")) {
									Intent intent = new Intent(rootView.getContext(), Pediatric_NAFLD_histology_score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("240")) {
									// The Toronto_Childhood_Cancer_Staging run from 240 to 255,
									// broken by 252 and 253, matches page 0 here.
									Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Acute_lymphoblastic_leukaemia.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("241")) {
									Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Acute_myeloid_leukaemia.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("242")) {
									Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Hodgkin_lymphoma.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("243")) {
									Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Non_Hodgkin_lymphoma.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("244")) {
									Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Neuroblastoma.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("245")) {
									Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Wilms_tumour.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("246")) {
									Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("247")) {
									Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Non_rhabdomyosarcoma_soft_tissue_sarcoma.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("248")) {
									Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Osteosarcoma.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("249")) {
									Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Ewing_sarcoma.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("250")) {
									Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Retinoblastoma.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("251")) {
									Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Hepatoblastoma.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("252")) {
									Intent intent = new Intent(rootView.getContext(), Testicular_cancer.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("253")) {
									Intent intent = new Intent(rootView.getContext(), Ovarian_cancer.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("254")) {
									Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Medulloblastoma_and_other_CNS_embryonal_tumours.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("255")) {
									Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Ependymoma.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("256")) {
									Intent intent = new Intent(rootView.getContext(), Interpretation_algorithm_for_spirometry.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("257")) {
									Intent intent = new Intent(rootView.getContext(), Predicting_PEFR_FVC_FEF50_FEF75.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("258")) {
									Intent intent = new Intent(rootView.getContext(), PRETEXT_annotation_factor_V.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("259")) {
									Intent intent = new Intent(rootView.getContext(), PRETEXT_annotation_factor_P.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("260")) {
									Intent intent = new Intent(rootView.getContext(), PRETEXT_annotation_factor_E_F_R_C_N_and_M.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("261")) {
									Intent intent = new Intent(rootView.getContext(), EASL_HEPB_Guidlines.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("262")) {
									Intent intent = new Intent(rootView.getContext(), Pediatric_Bone_Disease_Calculator.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("263")) {
									Intent intent = new Intent(rootView.getContext(), eular_criteria_for_sle.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("264")) {
									Intent intent = new Intent(rootView.getContext(), Pretext_for_Hepatoblastoma.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("265")) {
									Intent intent = new Intent(rootView.getContext(), HCC_Risk_Calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("266")) {
									Intent intent = new Intent(rootView.getContext(), IGERQ_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("267")) {
									Intent intent = new Intent(rootView.getContext(), endotracheal_tube_depth_and_tidal_volume.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("268")) {
									Intent intent = new Intent(rootView.getContext(), UmbilicalVein.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("269")) {
									Intent intent = new Intent(rootView.getContext(), pic_calc.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("270")) {
									Intent intent = new Intent(rootView.getContext(), SILC_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("271")) {
									Intent intent = new Intent(rootView.getContext(), Therapeutic_Drug_Index.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("272")) {
									Intent intent = new Intent(rootView.getContext(), MPS.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("273")) {
									Intent intent = new Intent(rootView.getContext(), RejectionIndex.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("274")) {
									Intent intent = new Intent(rootView.getContext(), GSD.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("275")) {
									Intent intent = new Intent(rootView.getContext(), LRTI_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("276")) {
									Intent intent = new Intent(rootView.getContext(), RIFLE_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("277")) {
									Intent intent = new Intent(rootView.getContext(), Eckhardt_Score.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("278")) {
									Intent intent = new Intent(rootView.getContext(), Wilson_Disease_Scoring_System_Modified.class);
									startActivity(intent);
								} else if (selectedCalcIndex.equals("279")) {
									// This is the last branch. Any index outside "1" to "279"
									// falls through with no action, so a new index must be added
									// here and in the page-0 chain.
									Intent intent = new Intent(rootView.getContext(), JPN_Score.class);
									startActivity(intent);
								}
						}
					}
				});
		} else {
			// Any position other than 0 or 1 gets an empty layout with no list and no listeners.
			rootView = inflater.inflate(R.layout.blank, container, false);
		}

		// rootView has been assigned on every branch above, so the returned view is never left
		// over from an earlier page.
		return rootView;
	}

	/**
	 * Reports whether the device has an active network. It reaches the system service through
	 * rootView, so it can only be called after onCreateView has run.
	 */
	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when there is no active network. The null test in the
		// return statement below covers that case.
		ConnectivityManager connectivityManager = (ConnectivityManager) rootView
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Returns true for every menu item, which tells the framework the selection was handled, so it
	 * is not passed on. No item triggers any action here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

}
