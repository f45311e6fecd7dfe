/*
 * Receives a deep-link URI and either opens one calculator screen or shows the linked page in an
 * in-app WebView. onCreate first calls createDataBase on three database managers, then reads the
 * stored login rows. With no login row, it clears the profile tables, opens StartupScreen and
 * stops. Otherwise it runs RepairDB and parses the intent's data string with GetDeepLink. A
 * section link picks an activity from its prefix code and finishes. Any other non-empty link fades
 * the action bar to a new colour and loads the URL, handing every later navigation to
 * opendeeplink.openPage.
 */
package com.galdalio;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.io.IOException;

/**
 * Activity that is launched with a URI in its intent data. Nearly all of its work is done once, in
 * onCreate. On the section-link, no-login and empty-link paths the activity finishes before any
 * WebView is set up. Only the plain-link path stays on screen, showing the page under a themed
 * action bar.
 */
public class opendeeplinkcalc extends AppCompatActivity {

	ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Assigned only on the plain-link path of onCreate. On every path that finishes early this
	 * field stays null.
	 */
	WebView mWebView;
	/**
	 * Holds the explicit intent chosen by the section-prefix chain. It is always reassigned before
	 * startActivity uses it, because the chain ends in an else that supplies a fallback screen.
	 */
	Intent noti_intent;
	/**
	 * Built when the activity is constructed, so it is bound to the main thread's looper.
	 * Runnables that drawableCallback schedules therefore run on the UI thread, where the action
	 * bar may be touched.
	 */
	private final Handler handler = new Handler();
	/**
	 * Drawable.Callback that forwards a drawable's redraw and animation requests to the action bar
	 * and to handler. It takes effect only for a drawable whose callback is set to this object.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			// Passing the invalidated drawable back to setBackgroundDrawable makes the action bar
			// repaint with the drawable's current frame.
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Drawables give their schedule time on the uptime clock, which is the same base that
			// Handler.postAtTime uses. The runnable therefore fires at the moment the drawable
			// asked for.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Cancels any pending post of this runnable, so an animation that unschedules a frame
			// does not fire it later.
			handler.removeCallbacks(what);
		}
	};
	/**
	 * Remembers the action bar background most recently shown, so it can serve as the start of a
	 * later cross-fade. It is set to the grey layer stack and then to the new background during
	 * the fade setup.
	 */
	private Drawable oldBackground = null;
	/**
	 * Colour, as an ARGB int, used for the starting layer of the action-bar fade. It is replaced
	 * by the parsed colour before the new layer is built, so after the fade it holds the colour
	 * now shown.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Looked up only on the plain-link path. The WebViewClient callbacks show it when a page
	 * starts loading and hide it when the page finishes.
	 */
	ProgressBar progressBar = null;

	/**
	 * Does all the routing in one pass: database setup, a login check, parsing the link, then
	 * opening a calculator or loading a page. Several branches call finish() and return early, so
	 * the steps after each branch run only when that branch was not taken.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {


		// Must run first. AppCompat sets up the support action bar during this call, and every
		// getSupportActionBar() call below depends on it.
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("Pediatric Oncall");

		// Shows the up arrow. Taps on it arrive in onOptionsItemSelected as android.R.id.home and
		// are handled there as a back press.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);

		// The layout must be set before findViewById is called for the progress bar and the
		// WebView further down, or those lookups would find nothing.
		setContentView(R.layout.web_page_details);
		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws the system bar backgrounds
		// itself. This flag turns that on, and the next line removes the translucent status flag,
		// which would otherwise override the colour.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));

		// The three managers follow the same steps: construct, call createDataBase, close. Each is
		// closed before the next is created, so only one manager is open at any time.
		NewLoginManager newlogin_Manager = new
				NewLoginManager(opendeeplinkcalc.this);

		try {
			newlogin_Manager.createDataBase();
		} catch (IOException ioe) {
			// An IOException is rethrown as an unchecked Error. Nothing in onCreate catches it, so
			// setup stops here and the activity never reaches the login check.
			throw new Error("Unable to create database");
		}

		newlogin_Manager.close();

		LoginManager login_Manager = new
				LoginManager(opendeeplinkcalc.this);

		try {
			login_Manager.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		login_Manager.close();

		ProfileManager profile_Manager = new
				ProfileManager(opendeeplinkcalc.this);

		try {
			profile_Manager.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		profile_Manager.close();

		// Set to true only when the login table comes back empty. It then guards the rest of
		// onCreate, because the finish() call inside the check does not end this method.
		boolean nologin = false;

		try {

			// Opens the login store and fetches every row. Only the row count is used here, so any
			// stored login, whichever it is, counts as being logged in.
			LoginDBAdapter c_dbHelper = new LoginDBAdapter(
					opendeeplinkcalc.this);
			c_dbHelper.Open();
			Cursor c_cursor = c_dbHelper.fetchalllogin();

			// No stored login: clear the profile data and go to the startup screen
			if (c_cursor.getCount() == 0) {
				Log.d("c_getcount", ":" + c_cursor.getCount());
				// When true, this skips the whole deep-link block below. The startup screen takes
				// over, and the link in the intent is not processed.
				nologin = true;

				// Empties the profile, profession and education tables before the startup screen
				// opens, so a user without a login starts with no profile rows.
				ProfileDBAdapter dbHelper = new ProfileDBAdapter(
						opendeeplinkcalc.this);
				dbHelper.Open();

				dbHelper.deleteAllProfile();
				dbHelper.deleteAllProfessions();
				dbHelper.deleteAllEducations();

				dbHelper.close();

				Intent my_startscreen_intent = new Intent(
						opendeeplinkcalc.this, StartupScreen.class);

				// The startup activity is launched before this one is finished. The user lands on
				// it with this activity already removed from the back stack.
				startActivity(my_startscreen_intent);
				finish();
			}

			// Reached only when nothing above threw. The cursor and adapter are closed on both the
			// empty and non-empty paths.
			c_cursor.close();
			c_dbHelper.close();
		} catch (Exception e) {
			// Any exception in the login check is printed and otherwise ignored. If it is thrown
			// before nologin is set, the flag stays false and the deep link is still handled
			// below.
			e.printStackTrace();

		}

		// Only a user with at least one stored login row, or one whose login check threw before
		// the flag was set, reaches the deep-link handling.
		if (!nologin) {
			try {
				// CreateDB and RepairALLDB run in this order. Any exception from either one is
				// caught and dropped, so a failed repair does not stop the link from being opened.
				RepairDB rdb = new RepairDB(opendeeplinkcalc.this);

				rdb.CreateDB();
				rdb.RepairALLDB();

			} catch (Exception e) {

			}

			String weburl = "";

			// Reads the full URI the activity was started with, as a string. This becomes the
			// input to ProcessDeepLink and, on the plain-link path, the URL the WebView loads.
			weburl = getIntent().getDataString();

			Log.d("getlink", weburl);
			// ProcessDeepLink returns a GetDeepLink object, and that result replaces the instance
			// created on this line. Every field read below (IsSection, SectionPrefix, deeplink)
			// comes from the returned object.
			GetDeepLink deepLinkObject = new GetDeepLink();
			deepLinkObject = deepLinkObject.ProcessDeepLink(weburl);

			// Logs both parsing results together, which shows which branch the link will take.
			Log.d("deepLinkObjectissection", deepLinkObject.IsSection + "::" + deepLinkObject.SectionPrefix);

				// A section link opens the matching calculator screen
				if (deepLinkObject.IsSection == true) {
					Log.d("IsSection", "true");

					// The prefix is trimmed, upper-cased and trimmed again before an exact equals
					// check. For example, " c1 " becomes "C1" and matches this branch, while "C01"
					// matches no branch and falls through to the calculator list.
					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C1")) {

						// Every branch builds an explicit intent naming a class in this package,
						// and none adds extras. The chosen screen therefore opens in its default
						// state, with nothing from the link passed in.
						noti_intent = new Intent(opendeeplinkcalc.this, Heightcalc.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C2")) {

						// The branches are tested from top to bottom. A prefix of "C2" fails the
						// C1 test above and matches here, and the first match skips every later
						// test.
						noti_intent = new Intent(opendeeplinkcalc.this, Weightcalc.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C3")) {

						noti_intent = new Intent(opendeeplinkcalc.this, HeadCalc.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C4")) {

						noti_intent = new Intent(opendeeplinkcalc.this, PredictHeight.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C5")) {

						noti_intent = new Intent(opendeeplinkcalc.this, MidParentalHeight.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C6")) {

						noti_intent = new Intent(opendeeplinkcalc.this, BodySurfaceArea.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C7")) {

						noti_intent = new Intent(opendeeplinkcalc.this, BodyMassIndex.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C8")) {

						noti_intent = new Intent(opendeeplinkcalc.this, BaselEnergyExpenditure.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C9")) {

						noti_intent = new Intent(opendeeplinkcalc.this, Temperature.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C10")) {


						// equals compares the whole string, not a prefix, so "C10" matches only
						// this branch even though the test for "C1" comes earlier in the chain.
						noti_intent = new Intent(opendeeplinkcalc.this, WeightConversion.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C11")) {

						noti_intent = new Intent(opendeeplinkcalc.this, LengthConversion.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C12")) {


						// Assigning noti_intent is all any branch does. Launching the screen and
						// finishing happen once, after the chain.
						noti_intent = new Intent(opendeeplinkcalc.this, SerumOsmality.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C13")) {


						noti_intent = new Intent(opendeeplinkcalc.this, BaseExcess.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C14")) {


						noti_intent = new Intent(opendeeplinkcalc.this, FractionalExcretionSodium.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C15")) {

						noti_intent = new Intent(opendeeplinkcalc.this, CreatinineClearance.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C16")) {

						noti_intent = new Intent(opendeeplinkcalc.this, CreatinineClearanceSchwartz.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C17")) {

						noti_intent = new Intent(opendeeplinkcalc.this, GFR.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C18")) {

						noti_intent = new Intent(opendeeplinkcalc.this, AnionGap.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C19")) {

						noti_intent = new Intent(opendeeplinkcalc.this, Apgar.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C20")) {

						noti_intent = new Intent(opendeeplinkcalc.this, OvulationDate.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C21")) {

						noti_intent = new Intent(opendeeplinkcalc.this, PregDueCal.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C22")) {

						noti_intent = new Intent(opendeeplinkcalc.this, ConceptionDate.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C23")) {


						noti_intent = new Intent(opendeeplinkcalc.this, BP.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C24")) {
						noti_intent = new Intent(opendeeplinkcalc.this, BloodGroupDetection.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C25")) {

						noti_intent = new Intent(opendeeplinkcalc.this, AAGradient.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C26")) {

						noti_intent = new Intent(opendeeplinkcalc.this, EtSize.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C27")) {

						noti_intent = new Intent(opendeeplinkcalc.this, NormalRespiRate.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C28")) {


						noti_intent = new Intent(opendeeplinkcalc.this, PredictedMeanPeak.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C29")) {


						noti_intent = new Intent(opendeeplinkcalc.this, CorrectedQT.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C30")) {

						noti_intent = new Intent(opendeeplinkcalc.this, SodiumDeficit.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C31")) {


						noti_intent = new Intent(opendeeplinkcalc.this, BurnsFluid.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C32")) {

						noti_intent = new Intent(opendeeplinkcalc.this, EmergencyDrugs.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C33")) {

						noti_intent = new Intent(opendeeplinkcalc.this, IVRates.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C34")) {

						noti_intent = new Intent(opendeeplinkcalc.this, WbcCount.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C35")) {


						noti_intent = new Intent(opendeeplinkcalc.this, coagulation_profile_new.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C36")) {

						noti_intent = new Intent(opendeeplinkcalc.this, BloodIndices.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C37")) {


						noti_intent = new Intent(opendeeplinkcalc.this, ImmunologicRefValues.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C38")) {

						noti_intent = new Intent(opendeeplinkcalc.this, ImmunoglobulinRefValues.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C39")) {

						noti_intent = new Intent(opendeeplinkcalc.this, SerumComplementRefVal.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C40")) {

						noti_intent = new Intent(opendeeplinkcalc.this, CymphocyteRefValues.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C41")) {


						noti_intent = new Intent(opendeeplinkcalc.this, CsfWbcRbc.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C42")) {

						noti_intent = new Intent(opendeeplinkcalc.this, Reticulocyte.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C43")) {


						noti_intent = new Intent(opendeeplinkcalc.this, ThyroidTest.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C44")) {

						// The class passed to the Intent constructor here is used exactly as in
						// every other branch. The intent names it as the component to start.
						noti_intent = new Intent(opendeeplinkcalc.this, AntibodiesTabStripFragment.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C45")) {

						noti_intent = new Intent(opendeeplinkcalc.this, Umbilical.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C47")) {


						// There is no branch for "C46", so that prefix reaches the final else and
						// opens the calculator list. The numbering resumes here with "C47".
						noti_intent = new Intent(opendeeplinkcalc.this, Liver.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C48")) {


						noti_intent = new Intent(opendeeplinkcalc.this, Urine_Anion.class);


					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C49")) {


						noti_intent = new Intent(opendeeplinkcalc.this, DrugInteraction.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C50")) {

						// From here on, each branch sits on a single line after its condition, but
						// it works exactly like the longer branches above it.
						noti_intent = new Intent(opendeeplinkcalc.this, saag_calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C51")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Child_Pugh.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C52")) {
						noti_intent = new Intent(opendeeplinkcalc.this, apri_calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C53")) {
						noti_intent = new Intent(opendeeplinkcalc.this, mvbp_calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C54")) {
						noti_intent = new Intent(opendeeplinkcalc.this, apnea_hypopnea_calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C55")) {
						noti_intent = new Intent(opendeeplinkcalc.this, rdi_calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C56")) {
						noti_intent = new Intent(opendeeplinkcalc.this, oxygen_saturation.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C57")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Henderson_calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C58")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Intravenous_calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C59")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Neurological_Calculator.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C60")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Crohn_Disease_Calculator.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C61")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Therapeutic_Drug_Levels.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C62")) {
						noti_intent = new Intent(opendeeplinkcalc.this, G6PD_Deficiency.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C63")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Human_Milk_Composition.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C64")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Nutritional_Fruit_Values.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C65")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Biological_Food_Values.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C66")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Protein_Requirements_Age.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C67")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Nutrition_Daily_Allowance.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C68")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Surfactant_Calculation.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C69")) {
						noti_intent = new Intent(opendeeplinkcalc.this, ABG.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C70")) {
						noti_intent = new Intent(opendeeplinkcalc.this, GIR_Calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C71")) {
						noti_intent = new Intent(opendeeplinkcalc.this, pews_calculator.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C72")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Ballard_Calculator.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C73")) {
						noti_intent = new Intent(opendeeplinkcalc.this, FLACC_sclae.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C74")) {
						noti_intent = new Intent(opendeeplinkcalc.this, clinical_chemistry_calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C75")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Lymsub_calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C76")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Dietref_calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C77")) {
						noti_intent = new Intent(opendeeplinkcalc.this, hyperbili_graph_calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C78")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Reference_RValue.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C79")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Acetonogrph.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C80")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Phnogrph.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C81")) {
						noti_intent = new Intent(opendeeplinkcalc.this, AntiMicro_Activity.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C82")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Lactate_Dehydrogenase.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C83")) {
						noti_intent = new Intent(opendeeplinkcalc.this, ALP.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C84")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Albumin.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C85")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Alpha_fetoprotein.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C86")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Ulcerative_colitis.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C87")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Glucose_Infusion_Rate.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C88")) {
						noti_intent = new Intent(opendeeplinkcalc.this, USG.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C89")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Liver_span.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C90")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Bile_acids.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C91")) {
						noti_intent = new Intent(opendeeplinkcalc.this, AltAstGgt.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C92")) {
						noti_intent = new Intent(opendeeplinkcalc.this, AlvaradoScore.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C93")) {
						noti_intent = new Intent(opendeeplinkcalc.this, AIR_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C94")) {
						noti_intent = new Intent(opendeeplinkcalc.this, BM_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C95")) {
						noti_intent = new Intent(opendeeplinkcalc.this, API_Calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C96")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Bishop_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C97")) {
						noti_intent = new Intent(opendeeplinkcalc.this, BRUE.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C98")) {
						noti_intent = new Intent(opendeeplinkcalc.this, CATCH_Rule.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C99")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Centor_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C100")) {
						// Three-digit codes start here. Because the match is exact, "C100" cannot
						// match the earlier "C10" branch, and "C10" cannot match this one.
						noti_intent = new Intent(opendeeplinkcalc.this, CHEOP_Scale.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C101")) {
						noti_intent = new Intent(opendeeplinkcalc.this, FH_Calc.class);

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C102")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Average_Glucose.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C103")) {
						noti_intent = new Intent(opendeeplinkcalc.this, FeverPAIN_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C104")) {
						noti_intent = new Intent(opendeeplinkcalc.this, IdealBodyWeight.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C105")) {
						noti_intent = new Intent(opendeeplinkcalc.this, KDD_Criteria.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C106")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Kocher_Criteria.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C107")) {
						noti_intent = new Intent(opendeeplinkcalc.this, LPP_Scale.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C108")) {
						noti_intent = new Intent(opendeeplinkcalc.this, MF_Calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C109")) {
						noti_intent = new Intent(opendeeplinkcalc.this, mAPI_Calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C110")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Palchak_Rule.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C111")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Pecarn.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C112")) {
						noti_intent = new Intent(opendeeplinkcalc.this, PAS.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C113")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Pediatric_Asthma.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C114")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Pediatric_Asthma_Severity_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C115")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Pediatric_NEXUS_II_Head.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C116")) {
						noti_intent = new Intent(opendeeplinkcalc.this, PRAM.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C117")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Pediatric_SIRS.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C118")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Prevention_Incidence_of_Asthma.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C119")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Risk_Score_for_Asthma_Exacerbation.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C120")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Rochester_Criteria_for_Febrile_Infants.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C121")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Rule_for_Lyme_Meningitis.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C122")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Sodium_Correction_Hyperglycemia.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C123")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Urine_Output_Fluid_Balance.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C124")) {
						noti_intent = new Intent(opendeeplinkcalc.this, VBAC_Risk_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C125")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Westley_Croup_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C126")) {
						noti_intent = new Intent(opendeeplinkcalc.this, US_Diagnostic_Criteria.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C127")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Steroid_Conversion_Calculator.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C128")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Febrile_Infants.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C129")) {
						noti_intent = new Intent(opendeeplinkcalc.this, BOPS.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C130")) {
						noti_intent = new Intent(opendeeplinkcalc.this, CalciumCrtnHypoal.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C131")) {
						noti_intent = new Intent(opendeeplinkcalc.this, NAC_Dosing.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C132")) {
						noti_intent = new Intent(opendeeplinkcalc.this, IBSD_Criteria.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C133")) {
						noti_intent = new Intent(opendeeplinkcalc.this, JonesCriteria_DRF.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C134")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Hemoglobin_A1C_Estimation_MPG.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C135")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Hemoglobin_Mean_Plasma_Glucose_Estimation.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C136")) {
						noti_intent = new Intent(opendeeplinkcalc.this, CSF_Protein_Concentration_Correction.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C137")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Behcet_Syndrome_International_Study_Group_Criteria.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C138")) {
						noti_intent = new Intent(opendeeplinkcalc.this, AEC_Calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C139")) {
						noti_intent = new Intent(opendeeplinkcalc.this, ANC_Calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C140")) {
						noti_intent = new Intent(opendeeplinkcalc.this, ED_Criteria.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C141")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Fractional_Excretion_Magnesium_SI.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C142")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Fractional_Excretion_Magnesium.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C143")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Wilson_Disease_Scoring_System.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C144")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Kings_College_Criteria_Acetaminophen_Toxicity.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C145")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Kings_College_Criteria.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C146")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Irondeficit.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C147")) {
						noti_intent = new Intent(opendeeplinkcalc.this, BristolStoolScale.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C148")) {
						noti_intent = new Intent(opendeeplinkcalc.this, FIB_4.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C149")) {
						noti_intent = new Intent(opendeeplinkcalc.this, FWDH.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C150")) {
						noti_intent = new Intent(opendeeplinkcalc.this, NAFLDA_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C151")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Neonatal_Partial_Exchange_Polycythemia.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C152")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Diagnostic_Criteria_Functional_Constipation.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C153")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DiagnosticCriteria_CVS.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C154")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DiagnosticCriteria_FNFV.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C155")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DiagnosticCriteria_RS.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C156")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DiagnosticCriteria_Arpga.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C157")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DiagnosticCriteria_FD.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C158")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Irritable_Bowel_Syndrome.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C159")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Diagnostic_Criteria_Abdominal_Migraine.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C160")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Diagnostic_Criteria_Functional_Abdominal_Pain_NOS.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C161")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Diagnostic_Criteria_Nonretentive_Fecal_Incontinence.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C162")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Pre_Endoscopy.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C163")) {
						// A run of branches in sequence, each mapping one code to its own activity
						// class. Two codes never share a class here, so every code opens a
						// different screen.
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_SDC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C164")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_DMDD.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C165")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_ADHDC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C166")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_PTSD.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C167")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_MDEDC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C168")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_DDPDDC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C169")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_MECC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C170")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_BIDC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C171")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_GADC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C172")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_PDACC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C173")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_SADC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C174")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_SPSADC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C175")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_CDC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C176")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_ODDC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C177")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_ANC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C178")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_BNC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C179")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_BEDC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C180")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_ARFIDC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C181")) {
						noti_intent = new Intent(opendeeplinkcalc.this, DSM5_BDDC.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C182")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Systemic_Lupus_Erythematosus_Disease.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C183")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Eosinophilic_Granulomatosis_Polyangiitis.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C184")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Fibromyalgia_Diagnosis_Calculator.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C185")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Gout_Classification_Calculator.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C186")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Henoch_Schnolein_Purpura.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C187")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Absolute_Lymphocyte_Count.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C188")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Amikacin_Dosing_Renal_Failure.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C189")) {
						noti_intent = new Intent(opendeeplinkcalc.this, BSA_Du_Bois_Method.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C190")) {
						noti_intent = new Intent(opendeeplinkcalc.this, BSA_Gehan_George_Method.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C191")) {
						noti_intent = new Intent(opendeeplinkcalc.this, BSA_Mosteller_Square_Root.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C192")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Creatinine_Clearance_Measured.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C193")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Creatinine_Clearance_Cockcroft_Gault_Equation.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C194")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C195")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Glomerular_Filtration_Rate_Estimate_Schwartz_Formula.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C196")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Glomerular_Filtration_Rate_Estimate_Updated_Schwartz_Formula.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C197")) {
						noti_intent = new Intent(opendeeplinkcalc.this, MELD_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C198")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Childhood_Hodgkin_International_Prognostic_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C199")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Absolute_Reticulocyte_Count.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C200")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Resting_Energy_Expenditure.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C201")) {
						noti_intent = new Intent(opendeeplinkcalc.this, PS_Criteria.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C202")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Rockall_Score_Complete.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C203")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Glasgow_Blatchford_Bleeding_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C204")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Intrinsic_Resistance.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C205")) {
						noti_intent = new Intent(opendeeplinkcalc.this, mentzer.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C206")) {
						noti_intent = new Intent(opendeeplinkcalc.this, fibrinogen.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C207")) {
						noti_intent = new Intent(opendeeplinkcalc.this, fetal.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C208")) {
						noti_intent = new Intent(opendeeplinkcalc.this, arterial_pressure.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C209")) {
						noti_intent = new Intent(opendeeplinkcalc.this, cerebral_perfusion.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C210")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Granulomatosis.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C211")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Polyarteritis.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C212")) {
						noti_intent = new Intent(opendeeplinkcalc.this, antivenom_dosing.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C213")) {
						noti_intent = new Intent(opendeeplinkcalc.this, sjogrens_syndrome.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C214")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Scleroderma.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C215")) {
						noti_intent = new Intent(opendeeplinkcalc.this, giant_cell.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C216")) {
						noti_intent = new Intent(opendeeplinkcalc.this, spondylitis.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C217")) {
						noti_intent = new Intent(opendeeplinkcalc.this, cardiac_output.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C218")) {
						noti_intent = new Intent(opendeeplinkcalc.this, donor_lympho.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C219")) {
						noti_intent = new Intent(opendeeplinkcalc.this, blood_volume_calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C220")) {
						noti_intent = new Intent(opendeeplinkcalc.this, rbc_exchange.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C221")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Body_water.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C222")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Estimate_Blood_Volume.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C223")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Reflux_Symptom.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C224")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Reflux_Finding_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C225")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Stool_Osmal.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C226")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Calcium_Equivalents.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C227")) {
						noti_intent = new Intent(opendeeplinkcalc.this, con2si.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C228")) {
						noti_intent = new Intent(opendeeplinkcalc.this, fev1_prediction.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C229")) {
						noti_intent = new Intent(opendeeplinkcalc.this, food_interaction.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C230")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Assess_disease_activity_in_Ankylosing_Spondylitis.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C231")) {
						noti_intent = new Intent(opendeeplinkcalc.this, BAS_G.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C232")) {
						noti_intent = new Intent(opendeeplinkcalc.this, CROP_INDEX.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C233")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Wilson_Index_for_Predicting_Mortality.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C234")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Prediction_of_Adverse_Outcomes_in_Children.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C235")) {
						noti_intent = new Intent(opendeeplinkcalc.this, IAIHG.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C236")) {
						noti_intent = new Intent(opendeeplinkcalc.this, APACHEII_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C237")) {
						noti_intent = new Intent(opendeeplinkcalc.this, ISHAK.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C238")) {
						noti_intent = new Intent(opendeeplinkcalc.this, PNFS.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C239")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Pediatric_NAFLD_histology_score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C240")) {
						// Several long class names in this part of the chain differ only in their
						// endings. A new code must point at the exact class meant for it.
						noti_intent = new Intent(opendeeplinkcalc.this, Toronto_Childhood_Cancer_Staging_criteria_for_Acute_lymphoblastic_leukaemia.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C241")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Toronto_Childhood_Cancer_Staging_criteria_for_Acute_myeloid_leukaemia.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C242")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Toronto_Childhood_Cancer_Staging_criteria_for_Hodgkin_lymphoma.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C243")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Toronto_Childhood_Cancer_Staging_criteria_for_Non_Hodgkin_lymphoma.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C244")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Toronto_Childhood_Cancer_Staging_criteria_for_Neuroblastoma.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C245")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Toronto_Childhood_Cancer_Staging_criteria_for_Wilms_tumour.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C246")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C247")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Toronto_Childhood_Cancer_Staging_criteria_for_Non_rhabdomyosarcoma_soft_tissue_sarcoma.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C248")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Toronto_Childhood_Cancer_Staging_criteria_for_Osteosarcoma.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C249")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Toronto_Childhood_Cancer_Staging_criteria_for_Ewing_sarcoma.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C250")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Toronto_Childhood_Cancer_Staging_criteria_for_Retinoblastoma.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C251")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Toronto_Childhood_Cancer_Staging_criteria_for_Hepatoblastoma.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C252")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Testicular_cancer.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C253")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Ovarian_cancer.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C254")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Toronto_Childhood_Cancer_Staging_criteria_for_Medulloblastoma_and_other_CNS_embryonal_tumours.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C255")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Toronto_Childhood_Cancer_Staging_criteria_for_Ependymoma.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C256")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Interpretation_algorithm_for_spirometry.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C257")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Predicting_PEFR_FVC_FEF50_FEF75.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C258")) {
						noti_intent = new Intent(opendeeplinkcalc.this, PRETEXT_annotation_factor_V.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C259")) {
						noti_intent = new Intent(opendeeplinkcalc.this, PRETEXT_annotation_factor_P.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C260")) {
						noti_intent = new Intent(opendeeplinkcalc.this, PRETEXT_annotation_factor_E_F_R_C_N_and_M.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C261")) {
						noti_intent = new Intent(opendeeplinkcalc.this, EASL_HEPB_Guidlines.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C262")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Pediatric_Bone_Disease_Calculator.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C263")) {
						noti_intent = new Intent(opendeeplinkcalc.this, eular_criteria_for_sle.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C264")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Pretext_for_Hepatoblastoma.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C265")) {
						noti_intent = new Intent(opendeeplinkcalc.this, HCC_Risk_Calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C266")) {
						noti_intent = new Intent(opendeeplinkcalc.this, IGERQ_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C267")) {
						noti_intent = new Intent(opendeeplinkcalc.this, endotracheal_tube_depth_and_tidal_volume.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C268")) {
						noti_intent = new Intent(opendeeplinkcalc.this, UmbilicalVein.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C269")) {
						noti_intent = new Intent(opendeeplinkcalc.this, pic_calc.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C270")) {
						noti_intent = new Intent(opendeeplinkcalc.this, SILC_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C271")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Therapeutic_Drug_Index.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C272")) {
						noti_intent = new Intent(opendeeplinkcalc.this, MPS.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C273")) {
						noti_intent = new Intent(opendeeplinkcalc.this, RejectionIndex.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C274")) {
						noti_intent = new Intent(opendeeplinkcalc.this, GSD.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C275")) {
						noti_intent = new Intent(opendeeplinkcalc.this, LRTI_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C276")) {
						noti_intent = new Intent(opendeeplinkcalc.this, RIFLE_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C277")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Eckhardt_Score.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C278")) {
						noti_intent = new Intent(opendeeplinkcalc.this, Wilson_Disease_Scoring_System_Modified.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("C279")) {
						// "C279" is the highest code tested. Any larger number, such as "C280",
						// gets no match and opens the list instead.
						noti_intent = new Intent(opendeeplinkcalc.this, JPN_Score.class);
					} else {
					  	// Fallback for any section link whose prefix matches no code, including an
					  	// empty or unknown prefix. The user is sent to the full calculator list
					  	// instead of a single screen.
					  	noti_intent = new Intent(opendeeplinkcalc.this,MedicalCalcList.class);
					}


					// Launches the chosen screen, then finish() removes this activity. Back from
					// that screen therefore does not return to this activity.
					startActivity(noti_intent);
					finish();
					// Ends onCreate here. Without this return, the action-bar fade and WebView
					// setup below would also run for a section link.
					return;



				} else {
					Log.d("IsSection", "false");
					// A non-section link is usable only when the parser produced a non-empty
					// deeplink string. With an empty string, the activity finishes without showing
					// anything.
					if(deepLinkObject.deeplink.equals("")==false) {
						Log.d("deeplink", "true");
						// The URL to load becomes the parser's deeplink value in place of the raw
						// intent data string.
						weburl = deepLinkObject.deeplink;
					}else{
						Log.d("deeplink", "false");
						finish();
						return;
					}
				}

				// Fade the action bar from the default grey to the app colour
				ColorDrawable oldColor = new ColorDrawable(currentColor);

				// The same drawable resource is placed on top of the colour layer in both the old
				// and the new stacks. Only the colour underneath changes during the fade.
				Drawable bottom2 = getResources().getDrawable(R.drawable.actionbar_bottom);

				// A LayerDrawable draws its array in order, so the colour is painted first and the
				// actionbar_bottom drawable on top of it.
				oldBackground = new LayerDrawable(new Drawable[]{oldColor, bottom2});

				// Parses the colour literal into an opaque ARGB int. It becomes the new
				// currentColor, and the new background layer below is built from it.
				currentColor = Color.parseColor("#FFAE132A");

				ColorDrawable newColor = new ColorDrawable(currentColor);

				Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);

				// Same two-layer order as the old stack, with the new colour at the bottom.
				LayerDrawable newBackground = new LayerDrawable(new Drawable[]{newColor, bottom});

				// Sets the new background straight away. The transition set two lines below then
				// replaces it, and that transition ends showing this same stack.
				getSupportActionBar().setBackgroundDrawable(newBackground);

				// A TransitionDrawable first shows its first layer. startTransition then
				// cross-fades to the second layer over the given time, here from the grey stack to
				// the new colour stack.
				TransitionDrawable td = new TransitionDrawable(new Drawable[]{

						oldBackground, newBackground});

				getSupportActionBar().setBackgroundDrawable(td);

				// The duration is in milliseconds. At 20 ms the change looks almost instant.
				td.startTransition(20);

				getSupportActionBar().setDisplayShowTitleEnabled(true);

				getSupportActionBar().setDisplayShowTitleEnabled(true);

				// Keeps the stack now shown as the starting point for any later fade, so another
				// transition would begin from this colour rather than from the grey.
				oldBackground = newBackground;

				Log.d("weburl", weburl);
				// url is a copy of weburl at this point, which is either the parser's deeplink or,
				// if the parser left it unchanged, the intent's data string.
				String url = "";
				url = weburl;

				// This default title stays in place until onPageFinished replaces it with the
				// loaded page's title.
				String title = "Pediatric Oncall";

				getSupportActionBar().setTitle(title);

				progressBar = (ProgressBar) findViewById(R.id.progressBar);

				// The layout must contain both the progressBar and webview ids. The client
				// callbacks below use progressBar without checking it for null.
				mWebView = (WebView) findViewById(R.id.webview);
				mWebView.setHorizontalScrollBarEnabled(false);
				// With SCROLLBARS_OUTSIDE_OVERLAY, the scrollbars are drawn over the edge of the
				// content and do not take up layout space.
				mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

				// Without JavaScript enabled, scripts on the loaded page would not run.
				mWebView.getSettings().setJavaScriptEnabled(true);

				mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
				// Loading is asynchronous. Client callbacks for this load are delivered to the
				// main thread after onCreate returns, so the client set on the next line receives
				// them.
				mWebView.loadUrl(url);
				mWebView.setWebViewClient(new WebViewClient() {
					// Returning true tells the WebView not to navigate on its own. Every link the
					// user follows inside the page goes to opendeeplink.openPage, which gets the
					// view and the requested URL.
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
															String url) {
						opendeeplink.openPage(view, url);
						return true;
					}

					// Shows the progress bar when a page load begins. It stays visible until
					// onPageFinished hides it.
					@Override
					public void onPageStarted(WebView view, String url,
											  Bitmap favicon) {
						super.onPageStarted(view, url, favicon);

						progressBar.setVisibility(View.VISIBLE);

					}

					// Hides the progress bar and moves the page's title into the action bar. An
					// empty title falls back to the default title string.
					@Override
					public void onPageFinished(WebView view, String url) {

						progressBar.setVisibility(View.GONE);

						// getTitle returns the title the page reported. An empty string means the
						// page gave none, and then the else branch restores the fixed title.
						if (!(view.getTitle().equals(""))) {
							getSupportActionBar().setTitle(view.getTitle());
						} else {
							getSupportActionBar().setTitle("Pediatric Oncall");

						}

					}

					// Overridden with an empty body, so loading each sub-resource triggers no
					// action here.
					@Override
					public void onLoadResource(WebView view, String url) {

					}

				});
				// Returning true marks the long press as consumed, so the WebView's own long-press
				// handling, such as text selection, does not start.
				mWebView.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						return true;
					}
				});

				// Marks the view as not long-clickable. This comes after the listener above,
				// because setting an OnLongClickListener makes a view long-clickable again.
				mWebView.setLongClickable(false);
		}
	}


	/**
	 * Handles action-bar items. Only the up arrow is acted on, and it behaves like the system back
	 * button.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case android.R.id.home:
				// The superclass back handling finishes this activity when nothing else consumes
				// the press, returning the user to the previous screen.
				super.onBackPressed();
				break;

			default:
				break;

		}

		// Returns false for every item, including the up arrow that has already been handled
		// above.
		return false;
	}

	/**
	 * Overrides back only to call the superclass. Back behaves as the default for this activity,
	 * with no extra handling such as moving back through WebView history.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
