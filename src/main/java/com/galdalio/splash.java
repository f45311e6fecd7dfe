/*
 * Runs at launch to set full-screen mode, prepare the local databases and pick the next screen.
 * onCreate repairs and creates the databases and refreshes the country_code preference. It then
 * turns the launching intent's "page" code or "url" extra into noti_intent. A url is opened in
 * OpenNotiLink, or, when it parses as a section, sent to a local screen once the item is found in
 * a local database. A background thread then unlocks calculator categories by date, patches the
 * drug data, records an update timestamp, waits the welcome delay, and uses the login, profile and
 * skip tables to choose the next activity. noti_intent and noti_intent_flag carry the launch
 * choice from onCreate to that thread, which starts noti_intent only where it would otherwise open
 * the home screen, builds the search lists once per process, and finishes the activity.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Launch activity. All of its work runs from onCreate, and the timer thread started at the end of
 * onCreate starts the next activity and then calls finish(), so the splash screen leaves the back
 * stack.
 */
public class splash extends AppCompatActivity {
	/**
	 * Profile table adapter. It is created inside the timer thread, not in onCreate, and is opened
	 * and closed there around each profile read.
	 */
	private ProfileDBAdapter mProfileDbHelper;
	/**
	 * Adapter for the login table. onCreate assigns it and the timer thread replaces it before
	 * use; its fetchalllogin result decides between the signed-in branch and the skip-or-signup
	 * branch.
	 */
	private LoginDBAdapter mDbHelper2;
	/**
	 * Adapter for the second login table that holds the skip record (Till_Date) and the login
	 * details (uname, country, mobileno). Like mDbHelper2, the timer thread re-creates it.
	 */
	private NewLoginDBAdapter mNewDbHelper2;
	/**
	 * Remote config instance set in getCountryNames. The completion listener reads it again, so
	 * the field must stay assigned until the asynchronous fetch finishes.
	 */
	private FirebaseRemoteConfig mFirebaseRemoteConfig;
	String optionid1, option_votes1, optionid2, option_votes2, optionid3,
			option_votes3, optionid4, option_votes4, optionid5, option_votes5,
			optionid6, option_votes6, optionid7, option_votes7,
			poll_question, comments_count, flag, poll_id;
	String optionid, image, imagepath, clinical_problem, date, optionid_list_str, voting_list_str;
	ArrayList<BlogTag> arraylist = new ArrayList<BlogTag>();

	/**
	 * Starts as an empty parser object. onCreate replaces it with the result of ProcessDeepLink
	 * when a "url" extra is present, and every section check afterwards reads the parsed fields
	 * (SectionPrefix, ids, names, types).
	 */
	GetDeepLink deepLinkObject = new GetDeepLink();

	String table_type, teaching_id, tbltype;
	String teaching_title, Questionby;
	String video_file;

	String caption, dia_question, Title,Buttoncaption;
	String caption1, diagnosisButtoText, Filename;
	String caption2, ExpertOpinion,tableImage,caseImage;
	String caption3, spot_title, question,currentQuestion;
	String caption4, correctans;
	String caption5, submitdate, viewcnt,q_id;
	String caption6, option_votes,querynumber;
	String caption7, quest_detail;
	String caption_list_str;

	String question_id;
	String quest_id, last_from;
	String quest_brief, quest_noti, quest_file, admin, question_title;

	String blogid, author, blog_text;
	String blog_username, blog_title, blog_on, blog_by, blog_vote_byme,
			blog_like_byme, blog_my_vote, blog_tag, blog_catname, blog_status,
			date_last_shown, blog_add_author, blog_catid, blog_text_plain,
			blog_vote_up, blog_vote_down, blog_image, blog_like_count;

	String ask_gender, ask_weight, ask_height;

	String print_article, print_flag, cat_id, tag_name, userid = "", ask_age,
			ask_for, tagid;

	/**
	 * Target screen chosen in onCreate from the notification extras. It is read on the timer
	 * thread, and that thread starts it only on paths that would otherwise open HomeFragment.
	 */
	Intent noti_intent;
	/**
	 * Becomes true as soon as a "page" code or a non-blank "url" extra is handled. While it stays
	 * false, the timer thread opens HomeFragment with count "7" instead of noti_intent.
	 */
	boolean noti_intent_flag = false;

	String ask_by, ask_by_name, ask_by_image, ask_by_profession, asked_on;
	String author_details, discussion, expertOpinion, query, replies_count;

	/**
	 * Each address is built once per instance by appending a fixed path to the host returned by
	 * ServerHost.getHost(), so a host change only affects activities created afterwards.
	 */
	private String SPOTDIAGNOSISURL = ServerHost.getHost()
			+ "/android_apps/Child_Care_Hub/deeplink/ig_2019.aspx";
	private String TEACHINGFILEURL = ServerHost.getHost()
			+ "/android_apps/Child_Care_Hub/deeplink/tf_2019.aspx";
	private String PEDIPOLLURL = ServerHost.getHost()
			+ "/android_apps/Child_Care_Hub/deeplink/pp.aspx";
	private String QODURL = ServerHost.getHost()
			+ "/android_apps/Child_Care_Hub/deeplink/qd.aspx";
	private String DILEMAURL = ServerHost.getHost()
			+ "/android_apps/Child_Care_Hub/deeplink/dd_2019.aspx";
	private String ASKDOCURL = ServerHost.getHost()
			+ "/android_apps/Child_Care_Hub/deeplink/ad.aspx";
	private String BLOGURL = ServerHost.getHost()
			+ "/android_apps/Child_Care_Hub/deeplink/bg.aspx";


	/**
	 * Runs setup in a fixed order: window flags, database repair and creation, country codes, more
	 * repairs, launch-target selection, action bar and layout. The timer thread comes last, so the
	 * databases it reads are ready before it starts.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Hides the status and navigation bars and lays the content out behind them. With
		// IMMERSIVE_STICKY, a swipe shows the bars only for a moment.
		getWindow().getDecorView().setSystemUiVisibility(

				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN);

		final View decorView = getWindow().getDecorView();
		// If the system ever clears the fullscreen flag (for example after a dialog or a swipe),
		// this listener sets the same five flags again so the splash stays immersive.
		decorView
				.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						// Checks only the FULLSCREEN bit. A change that keeps that bit set, such
						// as the navigation bar alone reappearing, does not trigger the re-apply.
						if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
							decorView
									.setSystemUiVisibility(
											View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
													| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
													| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
													| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
													| View.SYSTEM_UI_FLAG_FULLSCREEN);
						}
					}
				});
		// Repairs the login database first, before the managers below create or open it.
		RepairDB ndb = new RepairDB(splash.this);
		ndb.RepairLoginDB();
		// Asks for the push-messaging token asynchronously. Nothing below waits for it; the result
		// only reaches the log.
		logRegToken();
		// Copies or creates the new-login database. A failure here stops the app with an Error,
		// because checkDetails and the timer thread both open this database later.
		NewLoginManager NLDb = new NewLoginManager(this);
		try {
			NLDb.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		NLDb.close();
		// Same creation step for the older login database. An IOException here is ignored, so
		// launch goes on with whatever database file already exists.
		LoginManager Db = new LoginManager(this);
		try {
			Db.createDataBase();
		} catch (IOException ioe) {
		}
		Db.close();
		// These adapters are only constructed here, not opened. The timer thread builds fresh
		// instances before reading.
		this.mDbHelper2 = new LoginDBAdapter(this);
		this.mNewDbHelper2 = new NewLoginDBAdapter(this);
		// getcountrypreference writes the stored value (or the resource default) back to
		// country_code first, so the preference exists even when the remote fetch started by
		// getCountryNames fails. Any exception from either call is ignored.
		try {
			getcountrypreference();
			getCountryNames();

		} catch (Exception e) {
		}
		// Moves profile data and then creates and repairs the remaining databases. This must run
		// before the deep-link branch, which opens the drug, poisoning, equipment, abstract and
		// article databases.
		RepairDB Rep = new RepairDB(splash.this);
		Rep.TransferProfileDB();
		Rep.CreateDB();
		Rep.RepairALLDB();
		// Extras are null when the activity is launched normally from the launcher. In that case
		// noti_intent stays unset and the flag stays false.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Three keys are read from a notification payload: "page" holds a screen code, "url"
			// holds a link, and "urlopen" says whether the link opens "in" the app or "out".
			String AppointmentTime = (String) extras.get("page");
			String Link = (String) extras.get("url");
			String link_open = (String) extras.get("urlopen");
			// Any non-null page code sets the flag, even one that matches no branch below. An
			// unknown code falls through to HomeFragment.
			if (AppointmentTime != null) {
				Log.d("page_insise", AppointmentTime);
				noti_intent_flag = true;
				// Every comparison normalizes the code the same way: trim, upper-case, trim again.
				// A payload of " c1 " therefore matches "C1", and "c12" matches C12 but not C1,
				// because equals compares the whole string.
				if (AppointmentTime.trim().toUpperCase().trim().equals("C1")) {
					Log.d("page_insise_C1", AppointmentTime);
					// The C-prefixed codes each map to one calculator or reference screen. The
					// comments above each branch name the target screen, and the numbering is not
					// in strict order everywhere (C84 is tested before C83), so a new code needs
					// only a unique branch.
					noti_intent = new Intent(splash.this, Heightcalc.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C2")) {
					noti_intent = new Intent(splash.this, Weightcalc.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C3")) {
					noti_intent = new Intent(splash.this, HeadCalc.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C4")) {
					noti_intent = new Intent(splash.this, PredictHeight.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C5")) {
					noti_intent = new Intent(splash.this,
							MidParentalHeight.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C6")) {
					noti_intent = new Intent(splash.this,
							BodySurfaceArea.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C7")) {
					noti_intent = new Intent(splash.this, BodyMassIndex.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C8")) {
					noti_intent = new Intent(splash.this,
							BaselEnergyExpenditure.class);
				}
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C9")) {
					noti_intent = new Intent(splash.this, Temperature.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C10")) {
					noti_intent = new Intent(splash.this,
							WeightConversion.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C11")) {
					noti_intent = new Intent(splash.this,
							LengthConversion.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C12")) {
					noti_intent = new Intent(splash.this, SerumOsmality.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C13")) {
					noti_intent = new Intent(splash.this, BaseExcess.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C14")) {
					noti_intent = new Intent(splash.this,
							FractionalExcretionSodium.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C15")) {
					noti_intent = new Intent(splash.this,
							CreatinineClearance.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C16")) {
					noti_intent = new Intent(splash.this,
							CreatinineClearanceSchwartz.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C17")) {
					noti_intent = new Intent(splash.this, GFR.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C18")) {
					noti_intent = new Intent(splash.this, AnionGap.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C19")) {
					noti_intent = new Intent(splash.this, Apgar.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C20")) {
					noti_intent = new Intent(splash.this, OvulationDate.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C21")) {
					noti_intent = new Intent(splash.this, PregDueCal.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C22")) {
					noti_intent = new Intent(splash.this,
							ConceptionDate.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C23")) {
					noti_intent = new Intent(splash.this, BP.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C24")) {
					noti_intent = new Intent(splash.this,
							BloodGroupDetection.class);
				}
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C25")) {
					noti_intent = new Intent(splash.this, AAGradient.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C26")) {
					noti_intent = new Intent(splash.this, EtSize.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C27")) {
					noti_intent = new Intent(splash.this,
							NormalRespiRate.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C28")) {
					noti_intent = new Intent(splash.this,
							PredictedMeanPeak.class);
				}
				// CARDIAC CALCULATORS
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C29")) {
					noti_intent = new Intent(splash.this,
							CorrectedQT.class);
				}
				// FLUID-ELECTROLYTE CALCULATOR
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C30")) {
					noti_intent = new Intent(splash.this,
							SodiumDeficit.class);
				}
				// EMERGENCY CENTER
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C31")) {
					noti_intent = new Intent(splash.this,
							BurnsFluid.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C32")) {
					noti_intent = new Intent(splash.this,
							EmergencyDrugs.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C33")) {
					noti_intent = new Intent(splash.this, IVRates.class);
				}
				// HAEMATOLOGY
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C34")) {
					noti_intent = new Intent(splash.this, WbcCount.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C35")) {
					noti_intent = new Intent(splash.this,
							coagulation_profile_new.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C36")) {
					noti_intent = new Intent(splash.this,
							BloodIndices.class);
				}
				// IMMUNOLOGY
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C37")) {
					noti_intent = new Intent(splash.this,
							ImmunologicRefValues.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C38")) {
					noti_intent = new Intent(splash.this,
							ImmunoglobulinRefValues.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C39")) {
					noti_intent = new Intent(splash.this,
							SerumComplementRefVal.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C40")) {
					noti_intent = new Intent(splash.this,
							CymphocyteRefValues.class);
				}

				// URINE . FECE AND CSF ANALYSIS
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C41")) {
					noti_intent = new Intent(splash.this,
							CsfWbcRbc.class);
				}
				// OTHER TEST
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C42")) {
					noti_intent = new Intent(splash.this,
							Reticulocyte.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C43")) {
					noti_intent = new Intent(splash.this,
							ThyroidTest.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C44")) {
					// Code C44 opens a tab-strip screen, not a single calculator. It is still
					// launched with the same task flags as the rest.
					noti_intent = new Intent(splash.this,
							AntibodiesTabStripFragment.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C45")) {
					noti_intent = new Intent(splash.this,
							Umbilical.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C46")) {
					noti_intent = new Intent(splash.this,
							CorrectedReticulocyteCount.class);
				}
				// LIVER FUNCTION TEST
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C47")) {
					noti_intent = new Intent(splash.this, Liver.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C48")) {
					noti_intent = new Intent(splash.this,
							Urine_Anion.class);
				}
				// DRUG INTERACTION
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C49")) {
					noti_intent = new Intent(splash.this, DrugInteraction.class);
				}
				// SAAG
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C50")) {
					noti_intent = new Intent(splash.this, saag_calc.class);
				}
				// child_pugh
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C51")) {
					noti_intent = new Intent(splash.this, Child_Pugh.class);
				}
				// APRI
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C52")) {
					noti_intent = new Intent(splash.this, apri_calc.class);
				}
				// MVBP
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C53")) {
					noti_intent = new Intent(splash.this, mvbp_calc.class);
				}
				// Apnea Hypopnea
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C54")) {
					noti_intent = new Intent(splash.this,apnea_hypopnea_calc.class);
				}
				// RDI
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C55")) {
					noti_intent = new Intent(splash.this, rdi_calc.class);
				}
				// Oxygen Saturation
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C56")) {
					noti_intent = new Intent(splash.this,oxygen_saturation.class);
				}
				// Henderson
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C57")) {
					noti_intent = new Intent(splash.this,
							Henderson_calc.class);
				}
				// Intravenous
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C58")) {
					noti_intent = new Intent(splash.this,
							Intravenous_calc.class);
				}
				// Neurological_Calculator
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C59")) {
					noti_intent = new Intent(splash.this,
							Neurological_Calculator.class);
				}
				// Crohn_Disease_Calculator
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C60")) {
					noti_intent = new Intent(splash.this,
							Crohn_Disease_Calculator.class);
				}
				// Therapeutic_Drug_Levels
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C61")) {
					noti_intent = new Intent(splash.this,
							Therapeutic_Drug_Levels.class);
				}
				// G6PD_Deficiency
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C62")) {
					noti_intent = new Intent(splash.this,
							G6PD_Deficiency.class);
				}
				// Human_Milk_Composition
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C63")) {
					noti_intent = new Intent(splash.this,
							Human_Milk_Composition.class);
				}
				// Nutritional_Fruit_Values
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C64")) {
					noti_intent = new Intent(splash.this,
							Nutritional_Fruit_Values.class);
				}
				// Biological_Food_Values
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C65")) {
					noti_intent = new Intent(splash.this,
							Biological_Food_Values.class);
				}
				// Protein_Requirements_Age
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C66")) {
					noti_intent = new Intent(splash.this,
							Protein_Requirements_Age.class);
				}
				// Nutrition_Daily_Allowance
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C67")) {
					noti_intent = new Intent(splash.this,
							Nutrition_Daily_Allowance.class);
				}
				// Surfactant_Calculation
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C68")) {
					noti_intent = new Intent(splash.this,Surfactant_Calculation.class);
				}
				// ABG
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C69")) {
					noti_intent = new Intent(splash.this,ABG.class);
				}
				// GIR_Calc
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C70")) {
					noti_intent = new Intent(splash.this,GIR_Calc.class);
				}
				// pews_calculator
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C71")) {
					noti_intent = new Intent(splash.this,pews_calculator.class);
				}
				// Ballard_Calculator
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C72")) {
					noti_intent = new Intent(splash.this,Ballard_Calculator.class);
				}
				// FLACC_sclae
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C73")) {
					noti_intent = new Intent(splash.this,FLACC_sclae.class);
				}
				// clinical_chemistry_calc
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C74")) {
					noti_intent = new Intent(splash.this,clinical_chemistry_calc.class);
				}
				// Lymphyocyte Subpopulation
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C75")) {
					noti_intent = new Intent(splash.this,Lymsub_calc.class);
				}
				// Dieta Requirements
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C76")) {
					noti_intent = new Intent(splash.this,Dietref_calc.class);
				}
				// Hyper Billirubinemia Guide
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C77")) {
					noti_intent = new Intent(splash.this,hyperbili_graph_calc.class);
				}
				// Reference R Values
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C78")) {
					noti_intent = new Intent(splash.this,Reference_RValue.class);
				}
				// Acetonogrph
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C79")) {
					noti_intent = new Intent(splash.this,Acetonogrph.class);
				}
				// Phnogrph
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C80")) {
					noti_intent = new Intent(splash.this,Phnogrph.class);
				}
				// antimicro guide
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C81")) {
					noti_intent = new Intent(splash.this,AntiMicro_Activity.class);
				}
				// LDH Lactate Dehydrogenase
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C82")) {
					noti_intent = new Intent(splash.this,Lactate_Dehydrogenase.class);
				}
				// Albumin
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C84")) {
					noti_intent = new Intent(splash.this,Albumin.class);
				}
				// Alkaline Phosphatase
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C83")) {
					noti_intent = new Intent(splash.this,ALP.class);
				}
				// Alpha-fetoprotein Values
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C85")) {
					noti_intent = new Intent(splash.this,Alpha_fetoprotein.class);
				}

				// Ulcerative_colitis
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C86")) {
					noti_intent = new Intent(splash.this,Ulcerative_colitis.class);
				}

				// Glucose Infusion Rate
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C87")) {
					noti_intent = new Intent(splash.this,Glucose_Infusion_Rate.class);
				}
				// USG basic data
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C88")) {
					noti_intent = new Intent(splash.this,USG.class);
				}
				// Liver span
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C89")) {
					noti_intent = new Intent(splash.this,Liver_span.class);
				}
				// Bile_acids
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C90")) {
					noti_intent = new Intent(splash.this,Bile_acids.class);
				}
				// AltAstGgt
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C91")) {
					noti_intent = new Intent(splash.this,AltAstGgt.class);
				}
				// Alvarado Score
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C92")) {
					noti_intent = new Intent(splash.this,AlvaradoScore.class);
				}
				// AIR Score
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C93")) {
					noti_intent = new Intent(splash.this,AIR_Score.class);
				}
				// BM Score
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C94")) {
					noti_intent = new Intent(splash.this,BM_Score.class);
				}
				// API Calculator
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C95")) {
					noti_intent = new Intent(splash.this,API_Calc.class);
				}
				// Bishop Score
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C96")) {
					noti_intent = new Intent(splash.this,Bishop_Score.class);
				}
				// Brief Resolved Unexplained Events (BRUE)
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C97")) {
					noti_intent = new Intent(splash.this,BRUE.class);
				}
				// CATCH Rule
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C98")) {
					noti_intent = new Intent(splash.this,CATCH_Rule.class);
				}
				// Centor Score
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C99")) {
					noti_intent = new Intent(splash.this,Centor_Score.class);
				}
				// CHEOP Scale
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C100")) {
					noti_intent = new Intent(splash.this,CHEOP_Scale.class);
				}
				// Familial Hypercholesterolemia Calculator
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C101")) {
					noti_intent = new Intent(splash.this,FH_Calc.class);
				}
				// Average Glucose Calculator
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C102")) {
					noti_intent = new Intent(splash.this,Average_Glucose.class);
				}
				// FeverPAIN Score
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C103")) {
					noti_intent = new Intent(splash.this,FeverPAIN_Score.class);
				}
				// Ideal Body Weight
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C104")) {
					noti_intent = new Intent(splash.this,IdealBodyWeight.class);
				}
				// KDD Criteria
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C105")) {
					noti_intent = new Intent(splash.this,KDD_Criteria.class);
				}
				// Kocher Criteria
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C106")) {
					noti_intent = new Intent(splash.this,Kocher_Criteria.class);
				}
				// LPP Scale
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C107")) {
					noti_intent = new Intent(splash.this,LPP_Scale.class);
				}
				// Maintenance Fluid Calculator
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C108")) {
					noti_intent = new Intent(splash.this,MF_Calc.class);
				}
				// Modified API Calculator
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C109")) {
					noti_intent = new Intent(splash.this,mAPI_Calc.class);
				}
				// Palchak Rule
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C110")) {
					noti_intent = new Intent(splash.this,Palchak_Rule.class);
				}
				// PECARN
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C111")) {
					noti_intent = new Intent(splash.this,Pecarn.class);
				}
				// PAS
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C112")) {
					noti_intent = new Intent(splash.this,PAS.class);
				}
				// Pediatric Asthma
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C113")) {
					noti_intent = new Intent(splash.this,Pediatric_Asthma.class);
				}
				// Pediatric Asthma Severity score
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C114")) {
					noti_intent = new Intent(splash.this,Pediatric_Asthma_Severity_Score.class);
				}
				// Pediatric NEXUS II Traumatic Brain Injury
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C115")) {
					noti_intent = new Intent(splash.this,Pediatric_NEXUS_II_Head.class);
				}
				// PRAM
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C116")) {
					noti_intent = new Intent(splash.this,PRAM.class);
				}
				// Pediatric Systemic Inflammatory Response Syndrome Score(SIRS)
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C117")) {
					noti_intent = new Intent(splash.this,Pediatric_SIRS.class);
				}
				// Prevention of Incidence of Asthma and Mite Allergy (PIAMA)
				// score
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C118")) {
					noti_intent = new Intent(splash.this,Prevention_Incidence_of_Asthma.class);
				}
				// Risk Score for Asthma Exacerbation
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C119")) {
					noti_intent = new Intent(splash.this,Risk_Score_for_Asthma_Exacerbation.class);
				}
				// Rochester Criteria for Febrile Infants
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C120")) {
					noti_intent = new Intent(splash.this,Rochester_Criteria_for_Febrile_Infants.class);
				}
				//  Rule for Lyme Meningitis
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C121")) {
					noti_intent = new Intent(splash.this,Rule_for_Lyme_Meningitis.class);
				}
				//  Sodium Correction Hyperglycemia
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C122")) {
					noti_intent = new Intent(splash.this,Sodium_Correction_Hyperglycemia.class);
				}
				// Urine Output Fluid Balance
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C123")) {
					noti_intent = new Intent(splash.this,Urine_Output_Fluid_Balance.class);
				}
				// VBAC Risk Score
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C124")) {
					noti_intent = new Intent(splash.this,VBAC_Risk_Score.class);
				}
				// Westley Croup Score
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C125")) {
					noti_intent = new Intent(splash.this,Westley_Croup_Score.class);
				}
				// U.S diagnostic Criteria
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C126")) {
					noti_intent = new Intent(splash.this,US_Diagnostic_Criteria.class);
				}
				// Steroid Conversion Calculator
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C127")) {
					noti_intent = new Intent(splash.this,Steroid_Conversion_Calculator.class);
				}
				// Febrile Infants
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C128")) {
					noti_intent = new Intent(splash.this,Febrile_Infants.class);
				}
				// BOPS
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C129")) {
					noti_intent = new Intent(splash.this,BOPS.class);
				}
				// Calcium Creatinine , Hypocalciuria
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C130")) {
					noti_intent = new Intent(splash.this,CalciumCrtnHypoal.class);
				}
				// NAC Dosing
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C131")) {
					noti_intent = new Intent(splash.this,NAC_Dosing.class);
				}
				// IBSD Criteria
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C132")) {
					noti_intent = new Intent(splash.this,IBSD_Criteria.class);
				}
				// Jones Criteria for Rheumatic Fever
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C133")) {
					noti_intent = new Intent(splash.this,JonesCriteria_DRF.class);
				}
				// Hemoglobin A1C Estimation Mean Plasma Glucose
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C134")) {
					noti_intent = new Intent(splash.this,Hemoglobin_A1C_Estimation_MPG.class);
				}
				// Hemoglobin Mean Plasma Glucose Estimation
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C135")) {
					noti_intent = new Intent(splash.this,Hemoglobin_Mean_Plasma_Glucose_Estimation.class);
				}
				// CSF Protein Concentration Correction
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C136")) {
					noti_intent = new Intent(splash.this,CSF_Protein_Concentration_Correction.class);
				}
				// Behcet Syndrome International Study Group Criteria
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C137")) {
					noti_intent = new Intent(splash.this,Behcet_Syndrome_International_Study_Group_Criteria.class);
				}
				// Absolute Eosinophil Count
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("C138")) {
					noti_intent = new Intent(splash.this,AEC_Calc.class);
				}
				//Absolute Neutrophil Count Calculator
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C139")) {
					noti_intent = new Intent(splash.this,ANC_Calc.class);
				}
				//ED Criteria
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C140")) {
					noti_intent = new Intent(splash.this,ED_Criteria.class);
				}
				//Fractional_Excretion_Magnesium (SI)
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C141")) {
					noti_intent = new Intent(splash.this,Fractional_Excretion_Magnesium_SI.class);
				}
				//Fractional_Excretion_Magnesium
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C142")) {
					noti_intent = new Intent(splash.this,Fractional_Excretion_Magnesium.class);
				}
				//Wilson_Disease_Scoring_System
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C143")) {
					noti_intent = new Intent(splash.this,Wilson_Disease_Scoring_System.class);
				}
				//Kings_College_Criteria_Acetaminophen_Toxicity
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C144")) {
					noti_intent = new Intent(splash.this,Kings_College_Criteria_Acetaminophen_Toxicity.class);
				}
				//Kings_College_Criteria
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C145")) {
					noti_intent = new Intent(splash.this,Kings_College_Criteria.class);
				}
				//Iron Deficit
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C146")) {
					noti_intent = new Intent(splash.this,Irondeficit.class);
				}
				//Bristol Stool Scale Calculator
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C147")) {
					noti_intent = new Intent(splash.this,BristolStoolScale.class);
				}
				//FIB-4
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C148")) {
					noti_intent = new Intent(splash.this,FIB_4.class);
				}
				//Fractional_Water_Deficit_Hypernatremia
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C149")) {
					noti_intent = new Intent(splash.this,FWDH.class);
				}
				//NAFLD Activity Score
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C150")) {
					noti_intent = new Intent(splash.this,NAFLDA_Score.class);
				}
				//Neonatal_Partial_Exchange_Polycythemia
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C151")) {
					noti_intent = new Intent(splash.this,Neonatal_Partial_Exchange_Polycythemia.class);
				}
				//Diagnostic_Criteria_Functional_Constipation
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C152")) {
					noti_intent = new Intent(splash.this,Diagnostic_Criteria_Functional_Constipation.class);
				}
				//DiagnosticCriteria_CVS
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C153")) {
					noti_intent = new Intent(splash.this,DiagnosticCriteria_CVS.class);
				}
				//DiagnosticCriteria_FNFV
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C154")) {
					noti_intent = new Intent(splash.this,DiagnosticCriteria_FNFV.class);
				}
				//DiagnosticCriteria_RS
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C155")) {
					noti_intent = new Intent(splash.this,DiagnosticCriteria_RS.class);
				}
				//DiagnosticCriteria_Arpga
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C156")) {
					noti_intent = new Intent(splash.this,DiagnosticCriteria_Arpga.class);
				}
				//DiagnosticCriteria_FD
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C157")) {
					noti_intent = new Intent(splash.this,DiagnosticCriteria_FD.class);
				}
				//Irritable_Bowel_Syndrome
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C158")) {
					noti_intent = new Intent(splash.this,Irritable_Bowel_Syndrome.class);
				}
				//Diagnostic_Criteria_Abdominal_Migraine
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C159")) {
					noti_intent = new Intent(splash.this,Diagnostic_Criteria_Abdominal_Migraine.class);
				}
				//Diagnostic_Criteria_Functional_Abdominal_Pain_NOS
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C160")) {
					noti_intent = new Intent(splash.this,Diagnostic_Criteria_Functional_Abdominal_Pain_NOS.class);
				}
				//Diagnostic_Criteria_Nonretentive_Fecal_Incontinence
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C161")) {
					noti_intent = new Intent(splash.this,Diagnostic_Criteria_Nonretentive_Fecal_Incontinence.class);
				}
				//Pre_Endoscopy
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C162")) {
					noti_intent = new Intent(splash.this,Pre_Endoscopy.class);
				}
				//DSM5_SDC
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C163")) {
					noti_intent = new Intent(splash.this,DSM5_SDC.class);
				}
				//DSM-5 - Disruptive Mood Dysregulation Disorder
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C164")) {
					noti_intent = new Intent(splash.this,DSM5_DMDD.class);
				}
				//DSM-5 - Attention Deficit Hyperactivity Disorder
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C165")) {
					noti_intent = new Intent(splash.this,DSM5_ADHDC.class);
				}
				//DSM-5 - Posttraumatic Stress Disorder
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C166")) {
					noti_intent = new Intent(splash.this,DSM5_PTSD.class);
				}
				//DSM-5 - Major Depressive Episodes
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C167")) {
					noti_intent = new Intent(splash.this,DSM5_MDEDC.class);
				}
				//DSM5_DDPDDC
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C168")) {
					noti_intent = new Intent(splash.this,DSM5_DDPDDC.class);
				}
				//DSM-5 - Mood Episode Criteria
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C169")) {
					noti_intent = new Intent(splash.this,DSM5_MECC.class);
				}
				//DSM-5 - Bipolar I Disorder
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C170")) {
					noti_intent = new Intent(splash.this,DSM5_BIDC.class);
				}
				//DSM-5 - Generalized Anxiety Disorder
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C171")) {
					noti_intent = new Intent(splash.this,DSM5_GADC.class);
				}
				//DSM-5 - Panic Disorder and Panic Attack Criteria
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C172")) {
					noti_intent = new Intent(splash.this,DSM5_PDACC.class);
				}
				//DSM-5 - Social Anxiety Disorder
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C173")) {
					noti_intent = new Intent(splash.this,DSM5_SADC.class);
				}
				//DSM-5 - Schizophrenia and Schizoaffective
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C174")) {
					noti_intent = new Intent(splash.this,DSM5_SPSADC.class);
				}
				//DSM-5 - Conduct Disorder
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C175")) {
					noti_intent = new Intent(splash.this,DSM5_CDC.class);
				}
				//DSM-5 - Oppositional Defiant Disorder
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C176")) {
					noti_intent = new Intent(splash.this,DSM5_ODDC.class);
				}
				//DSM5_ANC
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C177")) {
					noti_intent = new Intent(splash.this,DSM5_ANC.class);
				}
				//DSM5_BNC
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C178")) {
					noti_intent = new Intent(splash.this,DSM5_BNC.class);
				}
				//DSM-5 - Binge Eating Disorder
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C179")) {
					noti_intent = new Intent(splash.this,DSM5_BEDC.class);
				}
				//DSM-5 - Avoidant or Restrictive Food Intake Disorder
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C180")) {
					noti_intent = new Intent(splash.this,DSM5_ARFIDC.class);
				}
				//DSM5_BDDC
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C181")) {
					noti_intent = new Intent(splash.this,DSM5_BDDC.class);
				}
				//Systemic Lupus Erythematosus Disease
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C182")) {
					noti_intent = new Intent(splash.this,Systemic_Lupus_Erythematosus_Disease.class);
				}
				//Eosinophilic Granulomatosis with Polyangiitis
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C183")) {
					noti_intent = new Intent(splash.this,Eosinophilic_Granulomatosis_Polyangiitis.class);
				}
				//Fibromyalgia Diagnosis Calculator
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C184")) {
					noti_intent = new Intent(splash.this,Fibromyalgia_Diagnosis_Calculator.class);
				}
				//Gout Classification Criteria Calculator
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C185")) {
					noti_intent = new Intent(splash.this,Gout_Classification_Calculator.class);
				}
				//Henoch Schnolein Purpura
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C186")) {
					noti_intent = new Intent(splash.this,Henoch_Schnolein_Purpura.class);
				}
				//Absolute Lymphocyte Count
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C187")) {
					noti_intent = new Intent(splash.this,Absolute_Lymphocyte_Count.class);
				}
				//Amikacin Dosing Renal Failure
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C188")) {
					noti_intent = new Intent(splash.this,Amikacin_Dosing_Renal_Failure.class);
				}
				//BSA Du Bois Method
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C189")) {
					noti_intent = new Intent(splash.this,BSA_Du_Bois_Method.class);
				}
				//BSA Gehan George Method
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C190")) {
					noti_intent = new Intent(splash.this,BSA_Gehan_George_Method.class);
				}
				//BSA Mosteller Square Root Method
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C191")) {
					noti_intent = new Intent(splash.this,BSA_Mosteller_Square_Root.class);
				}
				//Creatinine Clearance Measured
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C192")) {
					noti_intent = new Intent(splash.this,Creatinine_Clearance_Measured.class);
				}
				//Creatinine Clearance Cockcroft Gault Equation
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C193")) {
					noti_intent = new Intent(splash.this,Creatinine_Clearance_Cockcroft_Gault_Equation.class);
				}
				//Creatinine Clearance Cockcroft Gault Equation SI Unit
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C194")) {
					noti_intent = new Intent(splash.this,Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit.class);
				}
				//Glomerular Filtration Rate Estimate Schwartz Formula
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C195")) {
					noti_intent = new Intent(splash.this,Glomerular_Filtration_Rate_Estimate_Schwartz_Formula.class);
				}
				//Glomerular Filtration Rate Estimate Updated Schwartz Formula
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C196")) {
					noti_intent = new Intent(splash.this,Glomerular_Filtration_Rate_Estimate_Updated_Schwartz_Formula.class);
				}
				//MELD Score
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C197")) {
					noti_intent = new Intent(splash.this,MELD_Score.class);
				}
				//Childhood Hodgkin International Prognostic Score
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C198")) {
					noti_intent = new Intent(splash.this,Childhood_Hodgkin_International_Prognostic_Score.class);
				}
				//Absolute Reticulocyte Count
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C199")) {
					noti_intent = new Intent(splash.this,Absolute_Reticulocyte_Count.class);
				}
				//Resting Energy Expenditure
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C200")) {
					noti_intent = new Intent(splash.this,Resting_Energy_Expenditure.class);
				}
				//PS Criteria
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C201")) {
					noti_intent = new Intent(splash.this,PS_Criteria.class);
				}
				//Rockall Score Complete Assessment
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C202")) {
					noti_intent = new Intent(splash.this,Rockall_Score_Complete.class);
				}
				//Glasgow Blatchford Bleeding Score
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C203")) {
					noti_intent = new Intent(splash.this,Glasgow_Blatchford_Bleeding_Score.class);
				}
				//intrinsic	C204
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C204")) {
					noti_intent = new Intent(splash.this,Intrinsic_Resistance.class);
				}
				//mentzer C205
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C205")) {
					noti_intent = new Intent(splash.this,mentzer.class);
				}
				//fibrinogen C206
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C206")) {
					noti_intent = new Intent(splash.this,fibrinogen.class);
				}
				//fetal C207
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C207")) {
					noti_intent = new Intent(splash.this,fetal.class);
				}
				//arterial_pressure_calculator C208
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C208")) {
					noti_intent = new Intent(splash.this,arterial_pressure.class);
				}
				//cerebral_perfusion_calculator C209
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C209")) {
					noti_intent = new Intent(splash.this,cerebral_perfusion.class);
				}
				//Vasculitis Diagnostic Criteria - Granulomatosis with Polyangiitis
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C210")) {
					noti_intent = new Intent(splash.this,Granulomatosis.class);
				}
				//Vasculitis Diagnostic Criteria - Polyarteritis Nodosa
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C211")) {
					noti_intent = new Intent(splash.this,Polyarteritis.class);
				}
				//Antivenom Dosing Calculator for Snakebites
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C212")) {
					noti_intent = new Intent(splash.this,antivenom_dosing.class);
				}
				//Sjogrens Syndrome International Classification Criteria Calculator
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C213")) {
					noti_intent = new Intent(splash.this,sjogrens_syndrome.class);
				}
				//Scleroderma Diagnosis Criteria Calculator
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C214")) {
					noti_intent = new Intent(splash.this,Scleroderma.class);
				}
				//Giant Cell Arteritis Diagnosis Criteria Calculator
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C215")) {
					noti_intent = new Intent(splash.this,giant_cell.class);
				}
				//Diagnostic Spondylitis Metastatic Spread Vertebral Appearsnce MRI Calculator
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C216")) {
					noti_intent = new Intent(splash.this,spondylitis.class);
				}
				//Cardiac Output Calculator
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C217")) {
					noti_intent = new Intent(splash.this,cardiac_output.class);
				}
				//Donor Lymphocyte Calculator
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C218")) {
					noti_intent = new Intent(splash.this,donor_lympho.class);
				}
				//Blood Volume Calculator and Maximum Safe Blood Draw Volume
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C219")) {
					noti_intent = new Intent(splash.this,blood_volume_calc.class);
				}
				//RBC Exchange Transfusion Calculator
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C220")) {
					noti_intent = new Intent(splash.this,rbc_exchange.class);
				}
				//Body Water Calculator
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C221")) {
					noti_intent = new Intent(splash.this,Body_water.class);
				}
				//Estimate Blood Volume Neonates Diastolic Blood Pressure
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C222")) {
					noti_intent = new Intent(splash.this,Estimate_Blood_Volume.class);
				}
				//Reflux Symptom Index (RSI)
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C223")) {
					noti_intent = new Intent(splash.this,Reflux_Symptom.class);
				}
				//Reflux Finding Score (RFS)
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C224")) {
					noti_intent = new Intent(splash.this,Reflux_Finding_Score.class);
				}
				//Stool_Osmal
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C225")) {
					noti_intent = new Intent(splash.this,Stool_Osmal.class);
				}
				//Calcium Equivalents Calculator
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C226")) {
					noti_intent = new Intent(splash.this,Calcium_Equivalents.class);
				}
				//Conventional to SI Units Converter
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C227")) {
					noti_intent = new Intent(splash.this,con2si.class);
				}
				//FEV1 Prediction Normal Values
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C228")) {
					noti_intent = new Intent(splash.this,fev1_prediction.class);
				}
				//Food Interaction with Drugs
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C229")) {
					noti_intent = new Intent(splash.this,food_interaction.class);
				}
				//Ankylosing Disease Activity Score-CRP
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C230")) {
					noti_intent = new Intent(splash.this,Assess_disease_activity_in_Ankylosing_Spondylitis.class);
				}
				//Bath Ankylosing Spondylitis Glogal Score
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C231")) {
					noti_intent = new Intent(splash.this,BAS_G.class);
				}
				//CROP Index
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C232")) {
					noti_intent = new Intent(splash.this,CROP_INDEX.class);
				}
				//Wilson Index for Predicting Mortality
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C233")) {
					noti_intent = new Intent(splash.this,Wilson_Index_for_Predicting_Mortality.class);
				}
				//Prediction of Adverse Outcomes in Children
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C234")) {
					noti_intent = new Intent(splash.this,Prediction_of_Adverse_Outcomes_in_Children.class);
				}
				//International Autoimmune Hepatitis Group IAIHG Original Scoring System
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C235")) {
					noti_intent = new Intent(splash.this,IAIHG.class);
				}
				//APACHE II Score
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C236")) {
					noti_intent = new Intent(splash.this,APACHEII_Score.class);
				}
				//ISHAK
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C237")) {
					noti_intent = new Intent(splash.this,ISHAK.class);
				}
				//PNFS
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C238")) {
					noti_intent = new Intent(splash.this,PNFS.class);
				}
				//Pediatric_NAFLD_histology_score
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C239")) {
					noti_intent = new Intent(splash.this,Pediatric_NAFLD_histology_score.class);
				}
				//Toronto_Childhood_Cancer_Staging_criteria_for_Acute_lymphoblastic_leukaemia
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C240")) {
					noti_intent = new Intent(splash.this,Toronto_Childhood_Cancer_Staging_criteria_for_Acute_lymphoblastic_leukaemia.class);
				}
				//Toronto_Childhood_Cancer_Staging_criteria_for_Acute_myeloid_leukaemia
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C241")) {
					noti_intent = new Intent(splash.this,Toronto_Childhood_Cancer_Staging_criteria_for_Acute_myeloid_leukaemia.class);
				}
				//Toronto_Childhood_Cancer_Staging_criteria_for_Hodgkin_lymphoma
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C242")) {
					noti_intent = new Intent(splash.this,Toronto_Childhood_Cancer_Staging_criteria_for_Hodgkin_lymphoma.class);
				}
				//Toronto_Childhood_Cancer_Staging_criteria_for_Non_Hodgkin_lymphoma
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C243")) {
					noti_intent = new Intent(splash.this,Toronto_Childhood_Cancer_Staging_criteria_for_Non_Hodgkin_lymphoma.class);
				}
				//Toronto_Childhood_Cancer_Staging_criteria_for_Neuroblastoma
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C244")) {
					noti_intent = new Intent(splash.this,Toronto_Childhood_Cancer_Staging_criteria_for_Neuroblastoma.class);
				}
				//Toronto_Childhood_Cancer_Staging_criteria_for_Wilms_tumour
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C245")) {
					noti_intent = new Intent(splash.this,Toronto_Childhood_Cancer_Staging_criteria_for_Wilms_tumour.class);
				}
				//Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C246")) {
					noti_intent = new Intent(splash.this,Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma.class);
				}
				//Toronto_Childhood_Cancer_Staging_criteria_for_Non_rhabdomyosarcoma_soft_tissue_sarcoma
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C247")) {
					noti_intent = new Intent(splash.this,Toronto_Childhood_Cancer_Staging_criteria_for_Non_rhabdomyosarcoma_soft_tissue_sarcoma.class);
				}
				//Toronto_Childhood_Cancer_Staging_criteria_for_Osteosarcoma
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C248")) {
					noti_intent = new Intent(splash.this,Toronto_Childhood_Cancer_Staging_criteria_for_Osteosarcoma.class);
				}
				//Toronto_Childhood_Cancer_Staging_criteria_for_Ewing_sarcoma
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C249")) {
					noti_intent = new Intent(splash.this,Toronto_Childhood_Cancer_Staging_criteria_for_Ewing_sarcoma.class);
				}
				//Toronto_Childhood_Cancer_Staging_criteria_for_Retinoblastoma
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C250")) {
					noti_intent = new Intent(splash.this,Toronto_Childhood_Cancer_Staging_criteria_for_Retinoblastoma.class);
				}
				//Toronto_Childhood_Cancer_Staging_criteria_for_Hepatoblastoma
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C251")) {
					noti_intent = new Intent(splash.this,Toronto_Childhood_Cancer_Staging_criteria_for_Hepatoblastoma.class);
				}
				//Testicular Cancer - TNM Staging System
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C252")) {
					noti_intent = new Intent(splash.this,Testicular_cancer.class);
				}
				//Ovarian Cancer - TNM Staging System
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C253")) {
					noti_intent = new Intent(splash.this,Ovarian_cancer.class);
				}
				//Toronto_Childhood_Cancer_Staging_criteria_for_Medulloblastoma_and_other_CNS_embryonal_tumours
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C254")) {
					noti_intent = new Intent(splash.this,Toronto_Childhood_Cancer_Staging_criteria_for_Medulloblastoma_and_other_CNS_embryonal_tumours.class);
				}
				//Toronto_Childhood_Cancer_Staging_criteria_for_Ependymoma
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C255")) {
					noti_intent = new Intent(splash.this,Toronto_Childhood_Cancer_Staging_criteria_for_Ependymoma.class);
				}
				//Interpretation_algorithm_for_spirometry
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C256")) {
					noti_intent = new Intent(splash.this,Interpretation_algorithm_for_spirometry.class);
				}
				//Predicting_PEFR_FVC_FEF50_FEF75
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C257")) {
					noti_intent = new Intent(splash.this,Predicting_PEFR_FVC_FEF50_FEF75.class);
				}
				//PRETEXT_annotation_factor_V
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C258")) {
					noti_intent = new Intent(splash.this,PRETEXT_annotation_factor_V.class);
				}
				//PRETEXT_annotation_factor_P
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C259")) {
					noti_intent = new Intent(splash.this,PRETEXT_annotation_factor_P.class);
				}
				//PRETEXT_annotation_factor_E_F_R_C_N_and_M
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C260")) {
					noti_intent = new Intent(splash.this,PRETEXT_annotation_factor_E_F_R_C_N_and_M.class);
				}
				//EASL_HEPB_Guidlines for Hepatitis B Management
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C261")) {
					noti_intent = new Intent(splash.this,EASL_HEPB_Guidlines.class);
				}
				//Pediatric_Bone_Disease_Calculator
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C262")) {
					noti_intent = new Intent(splash.this,Pediatric_Bone_Disease_Calculator.class);
				}
				//eular_criteria_for_sle
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C263")) {
					noti_intent = new Intent(splash.this,eular_criteria_for_sle.class);
				}
				//Pretext_for_Hepatoblastoma
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C264")) {
					noti_intent = new Intent(splash.this,Pretext_for_Hepatoblastoma.class);
				}
				//HCC_Risk_Calc
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C265")) {
					noti_intent = new Intent(splash.this,HCC_Risk_Calc.class);
				}
				//IGERQ_Score
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C266")) {
					noti_intent = new Intent(splash.this,IGERQ_Score.class);
				}
				//endotracheal_tube_depth_and_tidal_volume
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C267")) {
					noti_intent = new Intent(splash.this,endotracheal_tube_depth_and_tidal_volume.class);
				}
				//UmbilicalVein
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C268")) {
					noti_intent = new Intent(splash.this,UmbilicalVein.class);
				}
				//PIC_Calc
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C269")) {
					noti_intent = new Intent(splash.this,pic_calc.class);
				}
				//SILC_Score
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C270")) {
					noti_intent = new Intent(splash.this,SILC_Score.class);
				}
				//Therapeutic_Drug_Index
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C271")) {
					noti_intent = new Intent(splash.this,Therapeutic_Drug_Index.class);
				}
				//Mucopolysaccharidoses_MPS
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C272")) {
					noti_intent = new Intent(splash.this,MPS.class);
				}
				//RejectionIndex
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C273")) {
					noti_intent = new Intent(splash.this,RejectionIndex.class);
				}
				//Growth_Standard_Deviation
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C274")) {
					noti_intent = new Intent(splash.this,GSD.class);
				}
				//LRTI_Score
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C275")) {
					noti_intent = new Intent(splash.this,LRTI_Score.class);
				}
				//Diagnostic_Criteria_for_Acute_Kidney_Injury
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C276")) {
					noti_intent = new Intent(splash.this,RIFLE_Score.class);
				}
				//Eckhardt_Score
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C277")) {
					noti_intent = new Intent(splash.this,Eckhardt_Score.class);
				}
				//Wilson_Disease_Scoring_System_Modified
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C278")) {
					noti_intent = new Intent(splash.this,Wilson_Disease_Scoring_System_Modified.class);
				}
				//JPN_Score
				else if (AppointmentTime.trim().toUpperCase().trim().equals("C279")) {
					noti_intent = new Intent(splash.this,JPN_Score.class);
				}
				/* Navigation pages */
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("HM")) {
					// Two-letter codes open the app's main sections. Several of them (AD, IG, TF,
					// DD, QD) first call checkDetails and send the user to GetInfo, carrying the
					// requested section in "frmPage", when login details are incomplete.
					noti_intent = new Intent(splash.this, HomeFragment.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("DC")) {
					noti_intent = new Intent(splash.this, DiseaseConditionTabStripFragment.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("MC")) {
					noti_intent = new Intent(splash.this, MedicalCalcList.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("DP")) {
					noti_intent = new Intent(splash.this, DrugTabStripFragment.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("MQ")) {
					noti_intent = new Intent(splash.this, MCQQuiz.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("AD")) {
					// checkDetails returns true only when a login row exists but the new-login
					// details table is empty. In that case GetInfo runs first, and "frmPage" tells
					// it which section was asked for.
					boolean prof_flag = checkDetails();
					if (prof_flag == true) {
						noti_intent = new Intent(splash.this,
								GetInfo.class);
						noti_intent.putExtra("frmPage", "AD");
					} else {
						noti_intent = new Intent(splash.this, AskDoctor.class);
					}
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("DI")) {
					noti_intent = new Intent(splash.this, DrugInteraction.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("SD")) {
					noti_intent = new Intent(splash.this,
							SearchDirectoryTabStripFragment.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("IG")) {
					boolean prof_flag = checkDetails();
					if (prof_flag == true) {
						noti_intent = new Intent(splash.this,
								GetInfo.class);
						noti_intent.putExtra("frmPage", "IG");
					} else {
						noti_intent = new Intent(splash.this,
								ImageGallery.class);
						// The "firebase" extra, set to the string "true", marks the gallery as
						// opened from a notification. The same extra is added for TF, DD, QD and
						// PL below.
						noti_intent.putExtra("firebase", "true");
					}
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("TF")) {
					boolean prof_flag = checkDetails();
					if (prof_flag == true) {
						noti_intent = new Intent(splash.this,
								GetInfo.class);
						noti_intent.putExtra("frmPage", "TF");
					} else {
						noti_intent = new Intent(splash.this,
								TeachingFiles.class);
						noti_intent.putExtra("firebase", "true");
					}

				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("DD")) {
					boolean prof_flag = checkDetails();
					if (prof_flag == true) {
						noti_intent = new Intent(splash.this,
								GetInfo.class);
						noti_intent.putExtra("frmPage", "DC");
					} else {
						noti_intent = new Intent(splash.this,
								DiagnosticTabStripFragment.class);
						noti_intent.putExtra("firebase", "true");
					}
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("UP")) {
					noti_intent = new Intent(splash.this,
							ConferencesTabStripFragment.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("IZ")) {
					noti_intent = new Intent(splash.this,
							VaccinationTabStripFragment.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("QD")) {
					boolean prof_flag = checkDetails();
					if (prof_flag == true) {
						noti_intent = new Intent(splash.this,
								GetInfo.class);
						noti_intent.putExtra("frmPage", "QD");
					} else {
						noti_intent = new Intent(splash.this, QodtheDay.class);
						noti_intent.putExtra("firebase", "true");
					}
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("PL")) {
						// Unlike the other content sections, polls open directly without the
						// checkDetails test.
						noti_intent = new Intent(splash.this, PediPoll.class);
						noti_intent.putExtra("firebase", "true");
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("VP")) {
					noti_intent = new Intent(splash.this, VideoTabStripFragment.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("CI")) {
					noti_intent = new Intent(splash.this,
							CurrentIssueOnline.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("NT")) {
					noti_intent = new Intent(splash.this, AdvanceAcess.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("DS")) {
					// DS and AM have no screen of their own here and land on HomeFragment, as
					// unknown codes do.
					noti_intent = new Intent(splash.this, HomeFragment.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("AM")) {
					noti_intent = new Intent(splash.this, HomeFragment.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("ST")) {
					noti_intent = new Intent(splash.this, Settings.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("UD")) {
					noti_intent = new Intent(splash.this, SyncActivity.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("PB")) {
					noti_intent = new Intent(splash.this,
							BlogsTabStripFragment.class);
				} else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("JS")) {
					noti_intent = new Intent(splash.this, Journal_Subscription.class);
				}
				else if (AppointmentTime.trim().toUpperCase().trim()
						.equals("LG")) {
					// The test is the reverse of the other sections. Incomplete details (flag
					// true) go to StartupScreen, and complete or absent ones go to MyAccount.
					boolean prof_flag = checkDetails();
					if (prof_flag == true) {
						noti_intent = new Intent(splash.this,
								StartupScreen.class);
					} else {
						noti_intent = new Intent(splash.this, MyAccount.class);
					}
				}
				 else {
					// Fallback for any code not listed above, so noti_intent is never left null
					// once a page code was given.
					noti_intent = new Intent(splash.this, HomeFragment.class);
				}
				// NEW_TASK together with CLEAR_TASK makes the chosen screen the root of a fresh
				// task, so Back does not return to an old stack. Intents built later from a "url"
				// extra do not get these flags.
				noti_intent
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}

			// A missing "urlopen" defaults to "in". Every opentab choice below puts "out" only
			// when the trimmed, lower-cased value equals "out".
			if (link_open == null) {
				link_open = "in";
			}
			// Link handling runs after page handling. When both extras are present, the link's
			// intent replaces the one built from the page code.
			if (Link != null && !Link.trim().equals("")) {
				// ProcessDeepLink returns a new object that replaces the field. IsSection tells an
				// app-section link apart from a plain web link.
				deepLinkObject = deepLinkObject.ProcessDeepLink(Link);
				// For a plain web link, the parsed deeplink value is used when non-empty, and the
				// raw "url" extra otherwise. Both cases open OpenNotiLink with the same title and
				// header color.
				if (!deepLinkObject.IsSection) {
					if (!deepLinkObject.deeplink.equals("")) {
						noti_intent_flag = true;
						String link = deepLinkObject.deeplink;
						noti_intent = new Intent(splash.this,
								OpenNotiLink.class);
						noti_intent.putExtra("title", "Child Care Hub");
						noti_intent.putExtra("weburl", link);
						noti_intent.putExtra("hdcolor", "#FF097679");
						// Example: urlopen " OUT " trims and lower-cases to "out", so opentab
						// becomes "out". "outside" or any other value gives "in".
						if (link_open.trim().toLowerCase().equals("out")) {
							noti_intent.putExtra("opentab", "out");
						} else {
							noti_intent.putExtra("opentab", "in");
						}
					} else {
						noti_intent_flag = true;
						noti_intent = new Intent(splash.this,
								OpenNotiLink.class);
						noti_intent.putExtra("title", "Child Care Hub");
						noti_intent.putExtra("weburl", Link);
						noti_intent.putExtra("hdcolor", "#FF097679");
						if (link_open.trim().toLowerCase().equals("out")) {
							noti_intent.putExtra("opentab", "out");
						} else {
							noti_intent.putExtra("opentab", "in");
						}
					}

				} else {
					// For a section link, the flag is set first and the following independent
					// if/else-if chains each compare SectionPrefix. A prefix that no chain
					// recognizes leaves noti_intent as it was before this block.
					noti_intent_flag = true;
					// This drug adapter stays open through the drug chain and the poisoning chain
					// (PCDD uses it) and is closed before the equipment chain.
					DrugsDBAdapter mDbHelper = new DrugsDBAdapter(this);
					mDbHelper.Open();
					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("DP")
							&& deepLinkObject.activity_name.toLowerCase().trim()
									.equals("drug")) {
						noti_intent = new Intent(splash.this,
								DrugTabStripFragment.class);

					} else if (deepLinkObject.SectionPrefix.trim()
							.toUpperCase().trim().equals("DCDD")) {
						// DCDD is a drug-category link. If the category id is found locally,
						// DrugNames opens with that id and name. Otherwise the original link opens
						// in OpenNotiLink with the alternative header color, so content missing
						// from the local data still opens on the web.
						Cursor cat_count = mDbHelper
								.fetchDrugByCatid(deepLinkObject.cat_id);
						Log.d("cursor_count", String.valueOf(cat_count.getCount()));
						if (cat_count.getCount() > 0) {
							cat_count.moveToFirst();
							noti_intent = new Intent(splash.this,
									DrugNames.class);
							noti_intent.putExtra("catid",
									deepLinkObject.cat_id);
							noti_intent.putExtra("catname",
									deepLinkObject.cat_name);
						} else {
							noti_intent = new Intent(splash.this,
									OpenNotiLink.class);
							noti_intent.putExtra("title", "Child Care Hub");
							noti_intent.putExtra("weburl", Link);
							noti_intent.putExtra("hdcolor", "#FF8A951E");
							if (link_open.trim().toLowerCase().equals("out")) {
								noti_intent.putExtra("opentab", "out");
							} else {
								noti_intent.putExtra("opentab", "in");
							}
						}
						cat_count.close();

					} else if (deepLinkObject.SectionPrefix.trim()
							.toUpperCase().trim().equals("DDD")) {
						// DDD is a single-drug link, checked by drug id and opened in DrugDetails
						// with its id and name when a row exists.
						Cursor drug_count = mDbHelper
								.fetchDrugByDrugid(deepLinkObject.drug_id);
						Log.d("cursor_count", String.valueOf(drug_count.getCount()));
						if (drug_count.getCount() > 0) {
							drug_count.moveToFirst();
							noti_intent = new Intent(
									splash.this, DrugDetails.class);
							noti_intent.putExtra("drugid",
									deepLinkObject.drug_id);
							noti_intent.putExtra("drugname",
									deepLinkObject.drug_name);
						} else {
							noti_intent = new Intent(splash.this, OpenNotiLink.class);
							noti_intent.putExtra("title", "Child Care Hub");
							noti_intent.putExtra("weburl", Link);
							noti_intent.putExtra("hdcolor", "#FF8A951E");
							if (link_open.trim().toLowerCase().equals("out")) {
								noti_intent.putExtra("opentab", "out");
							} else {
								noti_intent.putExtra("opentab", "in");
							}
						}
						drug_count.close();
					}
					else if(deepLinkObject.SectionPrefix.trim()
							.toUpperCase().trim().equals("DCDCD")){

						// DCDCD checks the same drug id as DDD but also sends the category name
						// and id along with the drug to DrugDetails.
						Cursor drug_count = mDbHelper
								.fetchDrugByDrugid(deepLinkObject.drug_id);
						Log.d("cursor_count", String.valueOf(drug_count.getCount()));
						if (drug_count.getCount() > 0) {
							drug_count.moveToFirst();
							noti_intent = new Intent(
									splash.this, DrugDetails.class);
							noti_intent.putExtra("drugid",
									deepLinkObject.drug_id);
							noti_intent.putExtra("drugname",
									deepLinkObject.drug_name);
							noti_intent.putExtra("catname",
									deepLinkObject.cat_name);
							noti_intent.putExtra("catid",
									deepLinkObject.cat_id);

						} else {
							noti_intent = new Intent(splash.this, OpenNotiLink.class);
							noti_intent.putExtra("title", "Child Care Hub");
							noti_intent.putExtra("weburl", Link);
							noti_intent.putExtra("hdcolor", "#FF8A951E");
							if (link_open.trim().toLowerCase().equals("out")) {
								noti_intent.putExtra("opentab", "out");
							} else {
								noti_intent.putExtra("opentab", "in");
							}
						}
						drug_count.close();

					}
					// Here the DP prefix together with the activity name "poisoning" opens the
					// drug tab strip with from = "opendeeplinkpoisoningcenter" instead of the drug
					// tab.
					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("DP")
							&& deepLinkObject.activity_name.toLowerCase().trim()
							.equals("poisoning")) {
						noti_intent = new Intent(splash.this,
								DrugTabStripFragment.class);
						Bundle bundle = new Bundle();
						bundle.putString("from", "opendeeplinkpoisoningcenter");
						noti_intent.putExtras(bundle);

					} else if (deepLinkObject.SectionPrefix.trim()
							.toUpperCase().trim().equals("PCDD")) {
						// PCDD looks the category up in the drug database held by mDbHelper, not
						// in the poisoning database. When found, it opens the tab strip's
						// poisoning entry point.
						Cursor cat_count = mDbHelper
								.fetchDrugByCatid(deepLinkObject.cat_id);
						Log.d("cursor_count", String.valueOf(cat_count.getCount()));
						if (cat_count.getCount() > 0) {
							cat_count.moveToFirst();
							noti_intent = new Intent(splash.this,
									DrugTabStripFragment.class);
							Bundle bundle = new Bundle();
							bundle.putString("from", "opendeeplinkpoisoningcenter");
							noti_intent.putExtras(bundle);
						} else {
							noti_intent = new Intent(splash.this,
									OpenNotiLink.class);
							noti_intent.putExtra("title", "Child Care Hub");
							noti_intent.putExtra("weburl", Link);
							noti_intent.putExtra("hdcolor", "#FF8A951E");
							if (link_open.trim().toLowerCase().equals("out")) {
								noti_intent.putExtra("opentab", "out");
							} else {
								noti_intent.putExtra("opentab", "in");
							}
						}
						cat_count.close();

					} else if (deepLinkObject.SectionPrefix.trim()
							.toUpperCase().trim().equals("PDD")) {

						// PDD and PCDCD open their own poisoning adapter. Each closes both its
						// cursor and the adapter inside its branch.
						PoisioningDBAdapter mPoisioningDbHelper = new PoisioningDBAdapter(this);
						mPoisioningDbHelper.Open();
						Cursor drug_count = mPoisioningDbHelper
								.fetchDrugByID(deepLinkObject.drug_id);
						Log.d("cursor_count", String.valueOf(drug_count.getCount()));
						if (drug_count.getCount() > 0) {
							drug_count.moveToFirst();
							noti_intent = new Intent(
									splash.this, PoisioningDetails.class);
							noti_intent.putExtra("drugid",
									deepLinkObject.drug_id);
							noti_intent.putExtra("drugname",
									deepLinkObject.drug_name);
						} else {
							noti_intent = new Intent(splash.this, OpenNotiLink.class);
							noti_intent.putExtra("title", "Child Care Hub");
							noti_intent.putExtra("weburl", Link);
							noti_intent.putExtra("hdcolor", "#FF8A951E");
							if (link_open.trim().toLowerCase().equals("out")) {
								noti_intent.putExtra("opentab", "out");
							} else {
								noti_intent.putExtra("opentab", "in");
							}
						}
						drug_count.close();
						mPoisioningDbHelper.close();
					}
					else if(deepLinkObject.SectionPrefix.trim()
							.toUpperCase().trim().equals("PCDCD")){

						PoisioningDBAdapter mPoisioningDbHelper = new PoisioningDBAdapter(this);
						mPoisioningDbHelper.Open();
						Cursor drug_count = mPoisioningDbHelper
								.fetchDrugByID(deepLinkObject.drug_id);
						Log.d("cursor_count", String.valueOf(drug_count.getCount()));
						if (drug_count.getCount() > 0) {
							drug_count.moveToFirst();
							noti_intent = new Intent(
									splash.this, PoisioningDetails.class);
							noti_intent.putExtra("drugid",
									deepLinkObject.drug_id);
							noti_intent.putExtra("drugname",
									deepLinkObject.drug_name);
							noti_intent.putExtra("catname",
									deepLinkObject.cat_name);
							noti_intent.putExtra("catid",
									deepLinkObject.cat_id);

						} else {
							noti_intent = new Intent(splash.this, OpenNotiLink.class);
							noti_intent.putExtra("title", "Child Care Hub");
							noti_intent.putExtra("weburl", Link);
							noti_intent.putExtra("hdcolor", "#FF8A951E");
							if (link_open.trim().toLowerCase().equals("out")) {
								noti_intent.putExtra("opentab", "out");
							} else {
								noti_intent.putExtra("opentab", "in");
							}
						}
						drug_count.close();
						mPoisioningDbHelper.close();

					}

					// Closes the drug adapter opened before the drug chain. The chains below open
					// their own adapters.
					mDbHelper.close();
					// DP with the activity name "medicalequipment" reuses the drug tab strip,
					// marking the entry point with from = "opendeeplinkmedicalequipment".
					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("DP")
							&& deepLinkObject.activity_name.toLowerCase().trim()
							.equals("medicalequipment")) {
						noti_intent = new Intent(splash.this,
								DrugTabStripFragment.class);
						Bundle bundle = new Bundle();
						bundle.putString("from", "opendeeplinkmedicalequipment");
						noti_intent.putExtras(bundle);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("MMI")) {
						// MMI is an equipment category. fetchTypeByID checks the parsed cat_id,
						// and the parsed title_name is sent as the category name. The row itself
						// is not read, so only its existence matters.
						MedicalEqipDBAdapter medicalEquipmentDb = new MedicalEqipDBAdapter(this);
						medicalEquipmentDb.Open();
						Cursor cat_count = medicalEquipmentDb
								.fetchTypeByID(deepLinkObject.cat_id);
						Log.d("cursor_count", String.valueOf(cat_count.getCount()));
						if (cat_count.getCount() > 0) {
							noti_intent = new Intent(splash.this,
									MedicalEquipArticles.class);
							noti_intent.putExtra("catname",
									deepLinkObject.title_name);
							noti_intent.putExtra("catid",
									deepLinkObject.cat_id);

						} else {
							noti_intent = new Intent(splash.this,
									OpenNotiLink.class);
							noti_intent.putExtra("title", "Child Care Hub");
							noti_intent.putExtra("weburl", Link);
							noti_intent.putExtra("hdcolor", "#FF8A951E");
							if (link_open.trim().toLowerCase().equals("out")) {
								noti_intent.putExtra("opentab", "out");
							} else {
								noti_intent.putExtra("opentab", "in");
							}
						}
						cat_count.close();
						medicalEquipmentDb.close();

					} else if(deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("MIAI")){

						// MIAI is a single equipment article, checked by art_id. On success it
						// passes the article and its category to MedicalEquipArtDetails.
						MedicalEqipDBAdapter medicalEquipmentDb = new MedicalEqipDBAdapter(this);
						medicalEquipmentDb.Open();
						Cursor cat_count = medicalEquipmentDb.fetchEqipByID(deepLinkObject.art_id);
						Log.d("cursor_count", String.valueOf(cat_count.getCount()));
						if (cat_count.getCount() > 0) {
							noti_intent = new Intent(splash.this,
									MedicalEquipArtDetails.class);
							noti_intent.putExtra("artid",
									deepLinkObject.art_id);
							noti_intent.putExtra("artname",
									deepLinkObject.art_name);
							noti_intent.putExtra("catname",
									deepLinkObject.title_name);
							noti_intent.putExtra("catid",
									deepLinkObject.cat_id);

						} else {
							noti_intent = new Intent(splash.this,
									OpenNotiLink.class);
							noti_intent.putExtra("title", "Child Care Hub");
							noti_intent.putExtra("weburl", Link);
							noti_intent.putExtra("hdcolor", "#FF8A951E");
							if (link_open.trim().toLowerCase().equals("out")) {
								noti_intent.putExtra("opentab", "out");
							} else {
								noti_intent.putExtra("opentab", "in");
							}
						}
						cat_count.close();
						medicalEquipmentDb.close();
					}

					// UP and UP1 open the conferences tab strip. UP1 adds the abstract entry-point
					// marker, and no database check is made for either.
					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("UP")) {
						noti_intent = new Intent(splash.this,
								ConferencesTabStripFragment.class);
					}
					else if(deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("UP1")){
						noti_intent = new Intent(splash.this,
								ConferencesTabStripFragment.class);
						noti_intent.putExtra("from", "opendeeplinkconferenceabstract");
					}
					else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("MMC")) {
						// MMC is an abstract type, found by abstract_id. The type id and the
						// parsed "abstracts" title go to ConferenceArticles.
						ConfAbstractDBAdapter mConfAbstractDbHelper = new ConfAbstractDBAdapter(
								this);
						mConfAbstractDbHelper.Open();

						Cursor typetab_count = mConfAbstractDbHelper
								.fetchAbstractTypeByTypeID(deepLinkObject.abstract_id);
						Log.d("cursor_count",String.valueOf(typetab_count.getCount()));
						if (typetab_count.getCount() > 0) {
							noti_intent = new Intent(splash.this, ConferenceArticles.class);
							noti_intent.putExtra("typeid",
									deepLinkObject.abstract_id);
							noti_intent.putExtra("title",
									deepLinkObject.abstracts);

						} else {
							noti_intent = new Intent(splash.this,
									OpenNotiLink.class);
							noti_intent.putExtra("title", "Child Care Hub");
							noti_intent.putExtra("weburl", Link);
							noti_intent.putExtra("hdcolor", "#FF8A951E");
							if (link_open.trim().toLowerCase().equals("out")) {
								noti_intent.putExtra("opentab", "out");
							} else {
								noti_intent.putExtra("opentab", "in");
							}
						}
						typetab_count.close();
						mConfAbstractDbHelper.close();
					} else if(deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("COA")){
						// COA opens one conference abstract. Before starting the screen, it builds
						// the article address from the local row.
						Log.d("string",deepLinkObject.view_id+"::"+deepLinkObject.abstracts+"::"+deepLinkObject.abstract_id);
						// Font size from settings, defaulting to "S". It is appended to the report
						// page address so the page renders at that size.
						String fontsize = PreferenceManager.getDefaultSharedPreferences(this).getString("fntsize", "S");
						ConfAbstractDBAdapter mConfDbHelper = new ConfAbstractDBAdapter(this);
						mConfDbHelper.Open();
						String art_link = "";
						Cursor art_count = mConfDbHelper.fetchAbstractsByAbsID(deepLinkObject.view_id);
						if (art_count.getCount() > 0) {
							// The PDF route is used only when column 6 of the row is non-null and
							// conf_pdf_link is non-empty. Every other case falls back to the
							// report page built from report_id and fntsize.
							if (!art_count.isNull(6)) {
								String pdf_link = art_count.getString(
										art_count.getColumnIndex("conf_pdf_link"))
										.toString();
								if (pdf_link.isEmpty()) {
									art_link = ServerHost.getHost()
											+ "/android_apps/Child_care_hub/App_Articles/Conf_Abstract_Report.aspx?reportid="
											+ art_count.getString(
											art_count.getColumnIndex("report_id"))
											.trim() + "&fntsize="
											+ fontsize;
								} else {
									// The PDF address is Uri.encode'd because it is put inside
									// another URL's query parameter. For example, a link with a
									// space or "&" becomes %20 or %26, so the outer query string
									// stays intact.
									art_link =  "https://docs.google.com/gview?embedded=true&url="
											+ Uri.encode(art_count.getString(
											art_count.getColumnIndex("conf_pdf_link"))
											.trim());
								}
							} else {
								art_link =  ServerHost.getHost()
										+ "/android_apps/Child_care_hub/App_Articles/Conf_Abstract_Report.aspx?reportid="
										+ art_count.getString(
										art_count.getColumnIndex("report_id"))
										.trim() + "&fntsize="
										+ fontsize;
							}
							// The abstract screen gets the ready-made address in "artlink", along
							// with the ids and names parsed from the link.
							noti_intent = new Intent(splash.this,ConfAbstractArtDetails.class);
							noti_intent.putExtra("artid",deepLinkObject.view_id);
							noti_intent.putExtra("artname", deepLinkObject.view);
							noti_intent.putExtra("catname", deepLinkObject.abstracts);
							noti_intent.putExtra("abstract_id",deepLinkObject.abstract_id);
							noti_intent.putExtra("artlink",art_link);
						} else {
							noti_intent = new Intent(splash.this,OpenNotiLink.class);
							noti_intent.putExtra("title", "Child Care Hub");
							noti_intent.putExtra("weburl", Link);
							noti_intent.putExtra("hdcolor", "#FF8A951E");
							if (link_open.trim().toLowerCase().equals("out")) {
								noti_intent.putExtra("opentab", "out");
							} else {
								noti_intent.putExtra("opentab", "in");
							}
						}
						art_count.close();
						mConfDbHelper.close();
					}

					// TF opens the teaching-files list filtered by teaching_type. TTP, like the
					// other detail prefixes below, instead sends HomeFragment a bundle with
					// SectionPrefix, the item id under "teaching_id", "tbltype" and "type".
					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("TF")) {
						noti_intent = new Intent(splash.this, TeachingFiles.class);
						noti_intent.putExtra("teaching_type",
								deepLinkObject.teaching_type);
						noti_intent.putExtra("firebase", "true");
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equals("TTP")) {
						noti_intent = new Intent(splash.this,
								HomeFragment.class);
						Bundle bundle = new Bundle();
						bundle.putString("SectionPrefix", "TTP");
						bundle.putString("teaching_id",
								deepLinkObject.teaching_id);
						bundle.putString("tbltype", deepLinkObject.table_type);
						bundle.putString("type", deepLinkObject.teaching_type);
						noti_intent.putExtras(bundle);
					}

					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("IG")) {
						noti_intent = new Intent(splash.this,
								ImageGallery.class);
						noti_intent.putExtra("spot_type",
								deepLinkObject.spot_type);
						noti_intent.putExtra("firebase", "true");
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equals("SDP")) {
						// For spot diagnosis details, tbltype is always "new" rather than a value
						// parsed from the link. The poll, question and blog detail branches do the
						// same.
						noti_intent = new Intent(splash.this,
								HomeFragment.class);
						Bundle bundle = new Bundle();
						bundle.putString("SectionPrefix", "SDP");
						bundle.putString("teaching_id", deepLinkObject.spot_id);
						bundle.putString("tbltype", "new");
						bundle.putString("type", deepLinkObject.spot_type);
						noti_intent.putExtras(bundle);
					}

					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("PL")) {
						noti_intent = new Intent(splash.this, PediPoll.class);
						noti_intent.putExtra("poll_type",
								deepLinkObject.poll_type);
						noti_intent.putExtra("firebase", "true");
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equals("PPP")
							|| deepLinkObject.SectionPrefix.trim()
									.toUpperCase().trim().equals("PPC")) {
						noti_intent = new Intent(splash.this,
								HomeFragment.class);
						Bundle bundle = new Bundle();
						// PPP and PPC are both passed on to HomeFragment as the single marker
						// "PPPPPC", so HomeFragment cannot tell them apart.
						bundle.putString("SectionPrefix", "PPPPPC");
						bundle.putString("teaching_id", deepLinkObject.poll_id);
						bundle.putString("tbltype", "new");
						bundle.putString("type", deepLinkObject.poll_type);
						noti_intent.putExtras(bundle);
					}

					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("QD")) {
						noti_intent = new Intent(splash.this, QodtheDay.class);
						noti_intent.putExtra("question_type",
								deepLinkObject.question_type);
						noti_intent.putExtra("firebase", "true");
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equals("QOTP")) {
						noti_intent = new Intent(splash.this,
								HomeFragment.class);
						Bundle bundle = new Bundle();
						bundle.putString("SectionPrefix", "QOTP");
						bundle.putString("teaching_id",
								deepLinkObject.question_id);
						bundle.putString("tbltype", "new");
						bundle.putString("type", deepLinkObject.question_type);
						noti_intent.putExtras(bundle);
					}

					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("DD")) {
						noti_intent = new Intent(splash.this,
								DiagnosticTabStripFragment.class);
						noti_intent.putExtra("diagnostic_type",
								deepLinkObject.diagnostic_type);
						noti_intent.putExtra("firebase", "true");
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equals("DDP")) {
						// DDP differs from the other detail branches in that it passes the parsed
						// table_type as tbltype, the same way TTP does.
						noti_intent = new Intent(splash.this,
								HomeFragment.class);
						Bundle bundle = new Bundle();
						bundle.putString("SectionPrefix", "DDP");
						bundle.putString("teaching_id",
								deepLinkObject.diagnostic_id);
						bundle.putString("tbltype", deepLinkObject.table_type);
						bundle.putString("type", deepLinkObject.diagnostic_type);
						noti_intent.putExtras(bundle);
					}
					
					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("ADD")) {
						// The user type is read from preferences. When the key is missing,
						// loadSavedPreferences returns a date string, which never equals "Parent",
						// so such users go to DoctorDicussions.
						String usertype = loadSavedPreferences("Check UserType");
						Log.d("UserType", "" + usertype);

						if ("Parent".equals(usertype)) {
							noti_intent = new Intent(splash.this,
									AskDoctor.class);						
						} else {
							noti_intent = new Intent(splash.this,
									DoctorDicussions.class);							
						}
					}
					
					else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("APD")) {
						noti_intent = new Intent(splash.this,
								ParentDiscussions.class);
					}
					else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("OD")) {
						// For a parent, an OD link opens the discussion detail only when od_type
						// is "par-od" (case-insensitive after trim); other types go to AskDoctor.
						// Non-parents always get the detail bundle.
						String usertype = loadSavedPreferences("Check UserType");
						Log.d("UserType", "" + usertype);
						if ("Parent".equals(usertype)) {

							if (deepLinkObject.od_type.trim().toLowerCase()
									.equals("par-od")) {
								noti_intent = new Intent(splash.this,
										HomeFragment.class);
								Bundle bundle = new Bundle();
								bundle.putString("SectionPrefix", "OD");
								bundle.putString("teaching_id",
										deepLinkObject.od_discussion_id);
								bundle.putString("tbltype", deepLinkObject.od_type);
								bundle.putString("type", "odtype");
								noti_intent.putExtras(bundle);
							} else {
								noti_intent = new Intent(splash.this,
										AskDoctor.class);
							}
						} else {
							noti_intent = new Intent(splash.this,
									HomeFragment.class);
							Bundle bundle = new Bundle();
							bundle.putString("SectionPrefix", "OD");
							bundle.putString("teaching_id",
									deepLinkObject.od_discussion_id);
							bundle.putString("tbltype", deepLinkObject.od_type);
							bundle.putString("type", "odtype");
							noti_intent.putExtras(bundle);
						}
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equals("ANQ")) {
						noti_intent = new Intent(splash.this,
								Ask_New_Question.class);
					}

					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("PB")) {
						noti_intent = new Intent(splash.this,
								BlogsTabStripFragment.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equalsIgnoreCase("PBD")) {
						// Upper-casing before equalsIgnoreCase is redundant but harmless: "pbd"
						// and "PBD" both match.
						noti_intent = new Intent(splash.this,
								HomeFragment.class);
						Bundle bundle = new Bundle();
						bundle.putString("SectionPrefix", "PBD");
						bundle.putString("teaching_id", deepLinkObject.blog_id);
						bundle.putString("tbltype", "new");
						bundle.putString("type", "blogtype");
						noti_intent.putExtras(bundle);
					}

					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equalsIgnoreCase("MQ")) {
						// MQ and QS both open the MCQ home screen. PMQ and CMQ open the pending
						// and completed lists.
						noti_intent = new Intent(splash.this, MCQ_HOME.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equals("PMQ")) {
						noti_intent = new Intent(splash.this,
								All_Pending_List.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equals("CMQ")) {
						noti_intent = new Intent(splash.this,
								All_Complete_List.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equals("QS")) {
						noti_intent = new Intent(splash.this, MCQ_HOME.class);
					}
					
					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("VP")) {
						noti_intent = new Intent(splash.this,
								VideoTabStripFragment.class);
						Bundle bundle = new Bundle();
						bundle.putString("video_type",
								deepLinkObject.video_type);
						bundle.putString("firebase", "true");
						noti_intent.putExtras(bundle);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equals("PVL")) {
						// A playlist link opens ActivityHome with the playlist title and id. A
						// video link opens VideoActivity with the keys "vedio_id" and
						// "vedio_title", which the receiving screen must read with that exact
						// spelling.
						noti_intent = new Intent(splash.this, ActivityHome.class);
						Log.d("vedio_id",deepLinkObject.playlist_name+"::"+deepLinkObject.playlist_id);
						Bundle bundle = new Bundle();
						bundle.putString("playlist_title",
								deepLinkObject.playlist_name);
						bundle.putString("playlist_id",
								deepLinkObject.playlist_id);
						noti_intent.putExtras(bundle);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equals("PVD")) {
						noti_intent = new Intent(splash.this, VideoActivity.class);
						Log.d("vedio_id",deepLinkObject.video_id+"::"+deepLinkObject.video_name);
						Bundle bundle = new Bundle();
						bundle.putString("vedio_id",
								deepLinkObject.video_id);
						bundle.putString("vedio_title",
								deepLinkObject.video_name);
						noti_intent.putExtras(bundle);
					}

					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("PN")) {
						noti_intent = new Intent(splash.this,
								PedNewsOnline.class);
					}

					else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equals("PNA")) {
						// PNA builds the news page address from the host and the parsed NewsID. It
						// also passes NewsID itself and from = "PedNewsOnline" so the detail
						// screen knows its origin.
						noti_intent = new Intent(splash.this,
								JournalDetails.class);
						noti_intent.putExtra("title", deepLinkObject.NewsTitle);
						noti_intent
								.putExtra(
										"weburl",
										ServerHost
												.getHost()
												+ "/android_apps/Child_Care_Hub/App_Articles/ReadNews.aspx?newsid="
												+ deepLinkObject.NewsID);
						noti_intent.putExtra("hdcolor", "#FF097679");
						noti_intent.putExtra("newsid", deepLinkObject.NewsID);
						noti_intent.putExtra("from", "PedNewsOnline");

					}

					if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("DC")) {
						noti_intent = new Intent(splash.this, DiseaseConditionTabStripFragment.class);
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
							.equals("DCC")) {
						// DCC looks up the main bucket by the category name from the link. A match
						// opens that category's article list; no match falls back to the web link.
						Log.d("category_name", deepLinkObject.category_name);
						PedArticleDBAdapter mPedArticleDbHelper = new PedArticleDBAdapter(
								this);
						mPedArticleDbHelper.Open();

						Cursor bucket_id_cursor = mPedArticleDbHelper
								.fetchArticleByMAinBucketurlstring(deepLinkObject.category_name);
						Log.d("cursor", String.valueOf(bucket_id_cursor.getCount()));
						if (bucket_id_cursor.getCount() != 0) {
							String bucket_id = "";
							String bucket_name = "";
							bucket_id_cursor.moveToFirst();
							// Each pass of the loop reads the row at the cursor's current
							// position, and the cursor is not moved inside the loop, so the id and
							// name sent are those of the first matching row.
							for (int index = 0; index < bucket_id_cursor
									.getCount(); index++) {
								bucket_id = bucket_id_cursor
										.getString(bucket_id_cursor
												.getColumnIndex("main_bucketid"));
								bucket_name = bucket_id_cursor
										.getString(bucket_id_cursor
												.getColumnIndex("bucket_name"));
							}
							Log.d("bucket_id", bucket_id);
							noti_intent = new Intent(splash.this,
									DiseaseConditionArtNames.class);
							noti_intent.putExtra("catid", bucket_id);
							noti_intent.putExtra("catname", bucket_name);
						} else {
							noti_intent = new Intent(splash.this,
									OpenNotiLink.class);
							noti_intent.putExtra("title", "Child Care Hub");
							noti_intent.putExtra("weburl", Link);
							noti_intent.putExtra("hdcolor", "#FF8A951E");
							if (link_open.trim().toLowerCase().equals("out")) {
								noti_intent.putExtra("opentab", "out");
							} else {
								noti_intent.putExtra("opentab", "in");
							}
						}
					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equals("DCA")) {
						PedArticleDBAdapter mPedArticleDbHelper = new PedArticleDBAdapter(
								this);
						mPedArticleDbHelper.Open();

						// DCA looks up a sub-bucket by the article name and opens ArticleHeadNode
						// with key "DCAN". The loop again keeps the first row's values.
						Cursor bucket_id_cursor = mPedArticleDbHelper
								.fetchSubBucketIdByBukName(deepLinkObject.article_name);
						Log.d("cursor", String.valueOf(bucket_id_cursor.getCount()));
						if (bucket_id_cursor.getCount() != 0) {
							String bucket_id = "";
							String bucket_name = "";
							bucket_id_cursor.moveToFirst();
							for (int index = 0; index < bucket_id_cursor
									.getCount(); index++) {
								bucket_id = bucket_id_cursor
										.getString(bucket_id_cursor
												.getColumnIndex("bucketid"));
								bucket_name = bucket_id_cursor
										.getString(bucket_id_cursor
												.getColumnIndex("bucket_name"));
							}
							Log.d("subbucket_id", bucket_id);
							noti_intent = new Intent(splash.this,
									ArticleHeadNode.class);
							noti_intent.putExtra("subbktid", bucket_id);
							noti_intent.putExtra("subbktname", bucket_name);
							noti_intent.putExtra("Key", "DCAN");
						} else {
							noti_intent = new Intent(splash.this,
									OpenNotiLink.class);
							noti_intent.putExtra("title", "Child Care Hub");
							noti_intent.putExtra("weburl", Link);
							noti_intent.putExtra("hdcolor", "#FF8A951E");
							if (link_open.trim().toLowerCase().equals("out")) {
								noti_intent.putExtra("opentab", "out");
							} else {
								noti_intent.putExtra("opentab", "in");
							}
						}

					} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
							.trim().equals("DCAD")) {
						PedArticleDBAdapter mPedArticleDbHelper = new PedArticleDBAdapter(
								this);
						mPedArticleDbHelper.Open();
						// DCAD needs two lookups, the sub-bucket by article name and the article
						// by its detail address. Only when both return rows does it open
						// ArticleHeadNode with key "DCAZD" and frmsection "1"; otherwise the web
						// link opens.
						Cursor bucket_id_cursor = mPedArticleDbHelper
								.fetchSubBucketIdByBukName(deepLinkObject.article_name);
						String bucket_id = "";
						String artitem_name = "";
						String id = "";
						Log.d("cursor", String.valueOf(bucket_id_cursor.getCount()));
						if (bucket_id_cursor.getCount() != 0) {
							bucket_id_cursor.moveToFirst();
							for (int index = 0; index < bucket_id_cursor
									.getCount(); index++) {
								bucket_id = bucket_id_cursor
										.getString(bucket_id_cursor
												.getColumnIndex("bucketid"));
							}
						}
						Log.d("article_detail", deepLinkObject.article_detail);
						// The article id and url_name read here are only logged. The intent below
						// is keyed by the sub-bucket and the article name from the link.
						Cursor art_id_cursor = mPedArticleDbHelper.fetchArticleartidByArtDetailsurl(deepLinkObject.article_detail);
						Log.d("art_cursor",String.valueOf(art_id_cursor.getCount()));
						if (art_id_cursor.getCount() != 0) {
							art_id_cursor.moveToFirst();
							for (int index = 0; index < art_id_cursor
									.getCount(); index++) {
								id = art_id_cursor
										.getString(art_id_cursor
												.getColumnIndex("artid"));
								artitem_name = art_id_cursor
										.getString(art_id_cursor
												.getColumnIndex("url_name"));
							}
						}
						Log.d("subbucket_id", bucket_id + "::" + id);
						if (bucket_id_cursor.getCount() != 0
								&& art_id_cursor.getCount() != 0) {
							noti_intent = new Intent(splash.this,
									ArticleHeadNode.class);
							noti_intent.putExtra("subbktid", bucket_id);
							noti_intent.putExtra("subbktname",
									deepLinkObject.article_name);
							noti_intent.putExtra("frmsection", "1");
							noti_intent.putExtra("Key", "DCAZD");
						} else {
							noti_intent = new Intent(splash.this,
									OpenNotiLink.class);
							noti_intent.putExtra("title", "Child Care Hub");
							noti_intent.putExtra("weburl", Link);
							noti_intent.putExtra("hdcolor", "#FF8A951E");
							if (link_open.trim().toLowerCase().equals("out")) {
								noti_intent.putExtra("opentab", "out");
							} else {
								noti_intent.putExtra("opentab", "in");
							}
						}
					}
				}

			}
		}
		// The action bar is hidden for the splash. Setting its icon afterwards has no visible
		// effect while it is hidden.
		ActionBar actionBar = getSupportActionBar();
		actionBar.hide();
		actionBar.setIcon(R.drawable.ic_launcher);
		final SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// The welcome delay is 100 ms when the "checkboxSplashPref" setting is on, which is the
		// default when it was never saved, and 0 ms when it is off.
		int welcomeScreenDisplay = 0;
		// display welcome screen
		boolean display_welcome = pref
				.getBoolean("checkboxSplashPref", true);
		if (display_welcome)
			welcomeScreenDisplay = 100;
		// The layout is set after the launch target is chosen, so the deep-link database lookups
		// above run before anything is drawn.
		setContentView(R.layout.splash);
		// Copied into a final local so the anonymous thread below can read it. The thread's own
		// "wait" counter starts at 0.
		final int welcomeTimer = welcomeScreenDisplay;
		// The thread does the slower database work off the UI thread. Every path through it starts
		// exactly one next activity (or none, on an exception before the finally block) and then
		// calls finish().
		Thread splashTimer = new Thread() {
			int wait = 0;

			@Override
			public void run() {

				CalcNamesDBAdapter mCalcNamesDbHelper1 = new CalcNamesDBAdapter(
						splash.this);
				mCalcNamesDbHelper1.Open();
				// Removes blank favourite entries before the category unlocking below runs.
				mCalcNamesDbHelper1.deleteBlankFavCalc();
				// The two arrays are read in parallel, so index J pairs a date with a category id.
				// Both hold 30 entries, matching the loop bound J <= 29; adding a date without
				// adding a category (or the reverse) breaks the pairing.
				String dateArray[] = { "01/10/2017", "15/10/2017",
						"29/10/2017", "12/11/2017", "26/11/2017",
						"10/12/2017", "24/12/2017", "07/01/2018",
						"21/01/2018", "04/02/2018", "18/02/2018",
						"04/03/2018", "18/03/2018", "01/04/2018",
						"15/04/2018", "29/04/2018", "13/05/2018",
						"27/05/2018", "10/06/2018", "24/06/2018",
						"08/07/2018", "22/07/2018", "05/08/2018",
						"19/08/2018", "02/09/2018", "16/09/2018",
						"30/09/2018", "14/10/2018", "28/10/2018","11/10/2018"};

				String categoryArray[] = { "50", "63", "52", "53",
						"54", "64", "56", "57", "58", "60", "61", "65",
						"51", "55", "62", "66", "71", "68", "69", "70",
						"67", "72", "73", "74", "75", "76", "78",
						"77","79","80" };
				// Dates are parsed as day/month/year, so "01/10/..." means the first of October.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"dd/MM/yyyy");
				try {
					for (int J = 0; J <= 29; J++) {
						Calendar c = Calendar.getInstance();
						Date strDate = sdf.parse(dateArray[J]
								.toString());
						// Parsed dates are at midnight, so a category unlocks from the start of
						// its date onward. Example: on a day between the first two dates only J =
						// 0 passes, and openCalc runs for category "50" alone.
						if (c.getTime().after(strDate)) {
							mCalcNamesDbHelper1
									.openCalc(categoryArray[J]
											.toString());
						}
					}
				} catch (Exception e) {
					// One failed parse or openCalc stops the loop, leaving later categories as
					// they were until the next launch.
					System.out.println("Excep" + e);
				}
				mCalcNamesDbHelper1.close();
				try {
					// Patches the drug data on every launch. Any failure is ignored so that
					// navigation still happens.
					DrugsDBAdapter mDbHelper2Drug = new DrugsDBAdapter(
							splash.this);
					mDbHelper2Drug.Open();
					mDbHelper2Drug.patchDB();
					mDbHelper2Drug.close();
				} catch (Exception e) {

				}
				// Fresh adapters for the navigation checks below, replacing the ones created in
				// onCreate.
				mDbHelper2 = new LoginDBAdapter(
						splash.this);
				mNewDbHelper2 = new NewLoginDBAdapter(
						splash.this);
				mProfileDbHelper = new ProfileDBAdapter(
						splash.this);
				try {
					// Records the time of the last background update under tag "1". The stored
					// time is one day and one second before now, so a run at 12:00:00 stores
					// 11:59:59 of the previous day.
					BackgroundUpdateDBAdapter mBackgroundUpdateDb = new BackgroundUpdateDBAdapter(
							splash.this);
					mBackgroundUpdateDb.Open();
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss");
					Calendar cal = Calendar.getInstance();
					cal.add(Calendar.DATE, -1);
					cal.add(Calendar.SECOND, -1);
					String last_date = dateFormat.format(cal.getTime());
					String time_tag = "ALL";

					Cursor mLastTagCursor = mBackgroundUpdateDb
							.fetchAllUpdates();
					// If the updates table has rows, the time of tag "1" is updated. If it is
					// empty or no cursor is returned, a new "ALL" row is inserted with that time.
					// Errors are ignored.
					if (mLastTagCursor != null) {
						if (mLastTagCursor.getCount() != 0) {
							mBackgroundUpdateDb.updateTagTime("1",
									last_date);
						} else {
							mBackgroundUpdateDb.insertTag("1",
									time_tag, last_date);
						}
						mLastTagCursor.close();
					} else {
						mBackgroundUpdateDb.insertTag("1", time_tag,
								last_date);
					}
					mBackgroundUpdateDb.close();

				} catch (Exception e) {

				}

				Intent Verfyintent = null;

				try {
					// This Thread has no Runnable, so super.run() does nothing. The wait loop that
					// follows is the actual delay.
					super.run();
					// Sleeps in 100 ms steps until the delay is reached. 100 gives one sleep and 0
					// gives none, so an interrupt at most shortens the wait.
					while (wait < welcomeTimer) {

						sleep(100);
						wait = wait + 100;
					}

				} catch (Exception e) {
					System.out.println("EXc=" + e);
				} finally {
					// Navigation is in the finally block, so it still runs if the sleep is
					// interrupted or throws.
					mDbHelper2.Open();
					Cursor cur_sp = mDbHelper2.fetchalllogin();
					// A row in the login table means the user has signed in. The profile table
					// then decides between going home and finishing sign-up.
					if (cur_sp.getCount() != 0) {

						String EmailId = cur_sp
								.getString(cur_sp
										.getColumnIndex("Email_Id"));
						cur_sp.close();
						mDbHelper2.close();
						mProfileDbHelper.Open();
						Cursor cur_pro_sps = mProfileDbHelper
								.fetchallProfileDetails();
						// A signed-in user with a profile goes to noti_intent if a notification or
						// link chose one, and to HomeFragment with count "7" otherwise.
						if (cur_pro_sps.getCount() != 0) {
							if (!noti_intent_flag) {
								Bundle bundle = new Bundle();
								Intent intent = new Intent(splash.this,HomeFragment.class);
								bundle.putString("count", "7");
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								startActivity(noti_intent);
							}

						} else {
							// A signed-in user without a profile goes to CreatePasswordUpdateNew
							// with the stored email and empty social and country fields.
							// NO_HISTORY keeps that screen off the back stack.
							Bundle bundle = new Bundle();
							bundle.putString("from", "updatefrom");
							bundle.putString("freshemail", EmailId);
							bundle.putString("Social_Name", "");
							bundle.putString("Social_Id", "");
							bundle.putString("Social_Uname", "");
							bundle.putString("Social_Picture", "");
							bundle.putString("Social_Birthday", "");
							bundle.putString("Social_Address","");
							bundle.putString("mob_code", "");
							bundle.putString("SignUpCountry", "");
							bundle.putString("SignUpCountryCode", "");
							Intent pass_Intent = new Intent(
									splash.this,
									CreatePasswordUpdateNew.class);
							pass_Intent
									.setFlags(pass_Intent.getFlags()
											| Intent.FLAG_ACTIVITY_NO_HISTORY);
							pass_Intent.putExtras(bundle);
							startActivity(pass_Intent);
						}

						cur_pro_sps.close();
						mProfileDbHelper.close();
						ArrayList<SearchAppObject> arraylist = new ArrayList<SearchAppObject>();
						// The search lists live in the application object, so they are built only
						// while that list is still empty, at most once per process on this path.
						if (((AppAnaylitics) getApplicationContext()).Analyticarraylist
								.isEmpty()) {
							fillSearch();
						}
					} else {
						cur_sp.close();
						mDbHelper2.close();
						mNewDbHelper2.Open();
						Cursor cur_sp1 = mNewDbHelper2.fetchallSkipDetails();
						// SkipNow is true when a skip record exists and its Till_Date is not
						// earlier than now. A date later than now, or equal to it, counts as still
						// skipping.
						Boolean SkipNow = false;
						if (cur_sp1.getCount() != 0) {
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date tilldate = null;
							Date currenttday = null;
							try {
								Calendar cal = Calendar.getInstance();
								String newDate = dateFormat.format(cal .getTime());

								// Both times go through the same "yyyy/MM/dd HH:mm:ss" format, so
								// the comparison is exact to the second and ignores milliseconds.
								String date_value = cur_sp1.getString(cur_sp1.getColumnIndex("Till_Date"));
								tilldate = dateFormat.parse(date_value);
								currenttday = dateFormat.parse(newDate);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							// skip stays valid until the stored date has passed
							if (!tilldate.before(currenttday)) {
								SkipNow = true;
							} else {
								SkipNow = false;
							}
						}
						cur_sp1.close();
						mNewDbHelper2.close();
						ArrayList<SearchAppObject> arraylist = new ArrayList<SearchAppObject>();
						// The search index is built only while the application-wide list is still
						// empty, so it is filled at most once per process.
						if (((AppAnaylitics) getApplicationContext()).Analyticarraylist .isEmpty()) {
							fillSearch();
						}
						// While skipping, a stored profile leads to VerificationScreen with the
						// saved email, country code, mobile number and both verify flags. Without
						// a profile, the user goes home or to noti_intent, as a signed-in user
						// would.
						if (SkipNow == true) {
							String email_id = "";
							String country_code = "";
							String mobno = "";
							String email_verify = "";
							String mobile_verify = "";

							ProfileDBAdapter mProfileDb = new ProfileDBAdapter(
									splash.this);
							mProfileDb.Open();

							Cursor cur_pro = mProfileDb
									.fetchallProfileDetails();
							if (cur_pro != null) {
								if (cur_pro.getCount() != 0) {
									cur_pro.moveToFirst();
									email_id = cur_pro
											.getString(cur_pro
													.getColumnIndex("email"));
									country_code = cur_pro
											.getString(cur_pro
													.getColumnIndex("country_code"));
									mobno = cur_pro.getString(cur_pro
											.getColumnIndex("mobno"));
									email_verify = cur_pro
											.getString(cur_pro
													.getColumnIndex("email_verify"));
									mobile_verify = cur_pro
											.getString(cur_pro
													.getColumnIndex("mobile_verify"));
									// NO_HISTORY is set with setFlags, replacing any earlier
									// flags, so Back from verification does not reopen it.
									Verfyintent = new Intent(
											splash.this,
											VerificationScreen.class);
									Verfyintent
											.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									Bundle BundleVerify = new Bundle();
									BundleVerify.putString("Email",
											email_id);
									BundleVerify.putString("Code",
											country_code);
									BundleVerify.putString("MobilNo",
											mobno);
									BundleVerify.putString(
											"Verifyemail_flag",
											email_verify);
									BundleVerify.putString(
											"Verifymobile_flag",
											mobile_verify);
									BundleVerify.putString("hidefield",
											"none");
									BundleVerify.putString("frmview",
											"login");
									Verfyintent.putExtras(BundleVerify);
									startActivity(Verfyintent);
								} else {
									if (!noti_intent_flag) {
										Bundle bundle = new Bundle();
										Intent intent = new Intent(
												splash.this,
												HomeFragment.class);
										bundle.putString("count", "7");
										intent.putExtras(bundle);
										startActivity(intent);
									} else {
										startActivity(noti_intent);
									}
								}
							} else {
								if (!noti_intent_flag) {
									Bundle bundle = new Bundle();
									Intent intent = new Intent(
											splash.this,
											HomeFragment.class);
									bundle.putString("count", "7");
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									startActivity(noti_intent);
								}
							}
						} else {
							// Without an active skip, the login table is checked again. If it has
							// no row and the stored profile shows email or mobile as verified
							// ("true" after trim and lower-case), the profile, professions and
							// educations are all deleted before the profile is read again.
							String email_id = "";
							String country_code = "";
							String mobno = "";
							String email_verify = "";
							String mobile_verify = "";

							ProfileDBAdapter mProfileDb = new ProfileDBAdapter(
									splash.this);
							mProfileDb.Open();

							LoginDBAdapter mLoginDb = new LoginDBAdapter(
									splash.this);
							mLoginDb.Open();
							Cursor cur_sp_log2 = mLoginDb
									.fetchalllogin();
							if (cur_sp_log2.getCount() == 0) {
								Cursor cur_check_pro_valid = mProfileDb
										.fetchallProfileDetails();
								if (cur_check_pro_valid != null) {
									if (cur_check_pro_valid.getCount() != 0) {
										cur_check_pro_valid
												.moveToFirst();
										String Verify_Email_flag = cur_check_pro_valid
												.getString(cur_check_pro_valid
														.getColumnIndex("email_verify"));
										String Verify_Mobile_flag = cur_check_pro_valid
												.getString(cur_check_pro_valid
														.getColumnIndex("mobile_verify"));
										// Either flag is enough. A profile with email_verify
										// "True" and mobile_verify "false" is deleted.
										if (Verify_Email_flag
												.toLowerCase().trim()
												.equals("true")
												|| Verify_Mobile_flag
														.toLowerCase()
														.trim()
														.equals("true")) {
											mProfileDb
													.deleteAllEducations();
											mProfileDb
													.deleteAllProfessions();
											mProfileDb
													.deleteAllProfile();
										}
									}
									cur_check_pro_valid.close();

								}
							}
							cur_sp_log2.close();
							mLoginDb.close();
							Cursor cur_pro = mProfileDb
									.fetchallProfileDetails();
							if (cur_pro != null) {
								// An empty profile table makes the choice depend on the two login
								// tables. The older one supplies the email, the newer one supplies
								// the user name, and flag records whether an email row existed.
								if (cur_pro.getCount() == 0) {
									String fresh_email = "";
									String social_name = "";
									String social_id = "";
									String country = "";
									String mobileno = "";
									String user_name = "";
									String social_address = "";
									String social_picture = "";
									String social_birthday = "";
									int flag = 0;

									LoginDBAdapter mLoginDb1 = new LoginDBAdapter(
											splash.this);
									NewLoginDBAdapter mNewLoginDb1 = new NewLoginDBAdapter(
											splash.this);
									mLoginDb1.Open();
									mNewLoginDb1.Open();
									Cursor cur_login_details = mLoginDb1
											.fetchalllogin();
									Cursor cur_n_details = mNewLoginDb1
											.fetchallLoginDetails();

									/**
									 * Fetch Login User Details.
									 */
									if (cur_n_details.getCount() != 0) {
										cur_n_details.moveToFirst();

										user_name = cur_n_details.getString(cur_n_details
												.getColumnIndex("uname"));

										country = cur_n_details.getString(cur_n_details
												.getColumnIndex("country"));

										mobileno = cur_n_details.getString(cur_n_details
												.getColumnIndex("mobileno"));
									}

									if (cur_login_details.getCount() != 0) {
										cur_login_details.moveToFirst();

										fresh_email = cur_login_details.getString(cur_login_details
												.getColumnIndex("Email_Id"));

									} else {
										flag = 1;
									}
									cur_login_details.close();
									cur_n_details.close();
									mLoginDb1.close();
									mNewLoginDb1.close();
									// With no login email row, the leftover profile data is
									// cleared and the user starts over at StartupScreen.
									if (flag != 0) {
										ProfileDBAdapter mProfileDbHelper = new ProfileDBAdapter(
												splash.this);
										mProfileDbHelper.Open();
										mProfileDbHelper
												.deleteAllProfile();
										mProfileDbHelper
												.deleteAllProfessions();
										mProfileDbHelper
												.deleteAllEducations();
										mProfileDbHelper.close();
										Intent intent = new Intent(
												splash.this,
												StartupScreen.class);
										startActivity(intent);
									} else {

										// With a login email but no profile, the user finishes
										// sign-up in CreatePasswordUpdateNew. Only the email and
										// user name are filled; the social fields are passed as
										// empty strings.
										Bundle bundle = new Bundle();
										bundle.putString("from",
												"updatefrom");
										bundle.putString(
												"freshemail",
												fresh_email);
										bundle.putString("Social_Name",
												social_name);
										bundle.putString("Social_Id",
												social_id);
										bundle.putString("Social_Uname",
												user_name);
										bundle.putString(
												"Social_Picture",
												social_picture);
										bundle.putString(
												"Social_Birthday",
												social_birthday);
										bundle.putString(
												"Social_Address",
												social_address);
										bundle.putString("mob_code", "");
										bundle.putString(
												"SignUpCountry", "");
										bundle.putString(
												"SignUpCountryCode", "");

										Intent pass_Intent = new Intent(
												splash.this,
												CreatePasswordUpdateNew.class);
										pass_Intent
												.setFlags(pass_Intent.getFlags()
														| Intent.FLAG_ACTIVITY_NO_HISTORY);
										pass_Intent.putExtras(bundle);
										startActivity(pass_Intent);
									}
								} else {

									// A remaining profile here means it was not verified (or a
									// login row still exists), so the user is sent to
									// VerificationScreen with the stored details.
									cur_pro.moveToFirst();
									email_id = cur_pro
											.getString(cur_pro
													.getColumnIndex("email"));
									country_code = cur_pro
											.getString(cur_pro
													.getColumnIndex("country_code"));
									mobno = cur_pro.getString(cur_pro
											.getColumnIndex("mobno"));
									email_verify = cur_pro
											.getString(cur_pro
													.getColumnIndex("email_verify"));
									mobile_verify = cur_pro
											.getString(cur_pro
													.getColumnIndex("mobile_verify"));

									Verfyintent = new Intent(
											splash.this,
											VerificationScreen.class);
									Verfyintent
											.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									Bundle BundleVerify = new Bundle();
									BundleVerify.putString("Email",
											email_id);
									BundleVerify.putString("Code",
											country_code);
									BundleVerify.putString("MobilNo",
											mobno);
									BundleVerify.putString(
											"Verifyemail_flag",
											email_verify);
									BundleVerify.putString(
											"Verifymobile_flag",
											mobile_verify);
									BundleVerify.putString("hidefield",
											"none");
									BundleVerify.putString("frmview",
											"login");

									Verfyintent.putExtras(BundleVerify);
									startActivity(Verfyintent);
								}
								cur_pro.close();
							} else {
								// This branch repeats the empty-profile handling for the case
								// where the profile query returns no cursor at all.
								String fresh_email = "";
								String social_name = "";
								String social_id = "";
								String country = "";
								String mobileno = "";
								String user_name = "";
								String social_address = "";
								String social_picture = "";
								String social_birthday = "";
								int flag = 0;

								LoginDBAdapter mLoginDb1 = new LoginDBAdapter(
										splash.this);
								NewLoginDBAdapter mNewLoginDb1 = new NewLoginDBAdapter(
										splash.this);
								mLoginDb1.Open();
								mNewLoginDb1.Open();
								Cursor cur_login_details = mLoginDb1
										.fetchalllogin();
								Cursor cur_n_details = mNewLoginDb1
										.fetchallLoginDetails();

								/**
								 * Fetch Login User Details.
								 */
								if (cur_n_details.getCount() != 0) {
									cur_n_details.moveToFirst();

									user_name = cur_n_details.getString(cur_n_details
											.getColumnIndex("uname"));

									country = cur_n_details.getString(cur_n_details
											.getColumnIndex("country"));

									mobileno = cur_n_details.getString(cur_n_details
											.getColumnIndex("mobileno"));
								}

								if (cur_login_details.getCount() != 0) {
									cur_login_details.moveToFirst();

									fresh_email = cur_login_details.getString(cur_login_details
											.getColumnIndex("Email_Id"));

								} else {
									flag = 1;
								}
								cur_login_details.close();
								cur_n_details.close();
								mLoginDb1.close();
								mNewLoginDb1.close();
								if (flag != 0) {
									ProfileDBAdapter mProfileDbHelper = new ProfileDBAdapter(
											splash.this);
									mProfileDbHelper.Open();
									mProfileDbHelper
											.deleteAllProfile();
									mProfileDbHelper
											.deleteAllProfessions();
									mProfileDbHelper
											.deleteAllEducations();
									mProfileDbHelper.close();
									Intent intent = new Intent(
											splash.this,
											StartupScreen.class);
									startActivity(intent);
								} else {

									Bundle bundle = new Bundle();
									bundle.putString("from",
											"updatefrom");
									bundle.putString("freshemail",
											fresh_email);
									bundle.putString("Social_Name",
											social_name);
									bundle.putString("Social_Id",
											social_id);
									bundle.putString("Social_Uname",
											user_name);
									bundle.putString("Social_Picture",
											social_picture);
									bundle.putString("Social_Birthday",
											social_birthday);
									bundle.putString("Social_Address",
											social_address);
									bundle.putString("mob_code", "");
									bundle.putString("SignUpCountry",
											"");
									bundle.putString(
											"SignUpCountryCode", "");

									Intent pass_Intent = new Intent(
											splash.this,
											CreatePasswordUpdateNew.class);
									pass_Intent
											.setFlags(pass_Intent.getFlags()
													| Intent.FLAG_ACTIVITY_NO_HISTORY);
									pass_Intent.putExtras(bundle);
									startActivity(pass_Intent);
								}

							}
							mProfileDb.close();

						}

					}

					// Runs last on every path through the finally block, so the splash closes
					// right after the next activity is started.
					finish();
				}
			}
		};
		splashTimer.start();

	}

	/**
	 * Builds the application-wide search list from each content database, tagging every entry with
	 * a short type code and an id. It then loads the drug-interaction name list and the
	 * interaction id lines from assets.
	 */
	private void fillSearch() {
		ArrayList<SearchAppObject> arraylist = new ArrayList<SearchAppObject>();
		PromoDBManager mPromoDbHelper = new PromoDBManager(this);
		// The promo database is created first because its ValidDrugIndexAccess result decides
		// which drug queries run below. A creation failure stops the app with an Error.
		try {
			mPromoDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		mPromoDbHelper.close();
		PromoDBAdapter mPromoDBAdapter = new PromoDBAdapter(this);
		mPromoDBAdapter.Open();
		// When true, drug categories, drugs and synonyms come from the promo queries instead of
		// the full ones.
		boolean valid_flag = mPromoDBAdapter.ValidDrugIndexAccess();
		mPromoDBAdapter.close();
		// CALCULATOR

		CalcNamesDBAdapter mCalcNamesDbHelper = new CalcNamesDBAdapter(this);
		mCalcNamesDbHelper.Open();
		// Each section below uses the same pattern: move to the first row, loop getCount() times,
		// and step with moveToNext. An empty cursor adds nothing.
		Cursor categoryCursor = mCalcNamesDbHelper.fetchAllCalculatorNames("0");

		categoryCursor.moveToFirst();
		for (int index = 0; index < categoryCursor.getCount(); index++) {
			String calc_name = categoryCursor.getString(categoryCursor
					.getColumnIndex("Calc_Name"));
			String calc_index = categoryCursor.getString(categoryCursor
					.getColumnIndex("calc_index"));

			String image_name = categoryCursor.getString(categoryCursor
					.getColumnIndex("image_name"));
			Log.d("calcimage", calc_name + "::" + image_name);
			// Calculators are tagged "Ca" and keep their calc_index as the id. image_name is read
			// only for the log line.
			SearchAppObject abst_obj = new SearchAppObject("Ca",
					calc_name, calc_index);
			arraylist.add(abst_obj);
			categoryCursor.moveToNext();
		}
		categoryCursor.close();
		mCalcNamesDbHelper.close();

		ConfAbstractDBAdapter mConfAbstractDbHelper = new ConfAbstractDBAdapter(
				this);
		mConfAbstractDbHelper.Open();

		Cursor AbstractCursor = mConfAbstractDbHelper
				.fetchAllSearchAbstracts();

		AbstractCursor.moveToFirst();
		for (int index = 0; index < AbstractCursor.getCount(); index++) {
			String Article_name = MakeCaps(AbstractCursor.getString(AbstractCursor
					.getColumnIndex("title")));
			String artid = AbstractCursor.getString(AbstractCursor
					.getColumnIndex("report_id"));
			// Type codes used in this list are "Ca", "C", "D", "V", "Drc", "Dr", "M", "P", "Vi",
			// "J" and "Drs". Search results use these codes to tell the kinds apart, so each must
			// stay unique.
			String cat_index = "C";
			SearchAppObject abst_obj = new SearchAppObject(cat_index,
					Article_name, artid);
			arraylist.add(abst_obj);
			AbstractCursor.moveToNext();
		}
		AbstractCursor.close();
		mConfAbstractDbHelper.close();
		// DISEASE CONDITION ARTICLES
		DiseaseConditionDBAdapter mDiseaseConditionDbHelper = new DiseaseConditionDBAdapter(
				this);
		mDiseaseConditionDbHelper.Open();

		Cursor ArticleCursor = mDiseaseConditionDbHelper
				.fetchAllSearchArticles();

		ArticleCursor.moveToFirst();
		for (int index = 0; index < ArticleCursor.getCount(); index++) {
			String Article_name = MakeCaps(ArticleCursor.getString(ArticleCursor
					.getColumnIndex("article_title")));
			String artid = ArticleCursor.getString(ArticleCursor
					.getColumnIndex("artid"));
			String cat_index = "D";
			SearchAppObject abst_obj = new SearchAppObject(cat_index,
					Article_name, artid);
			arraylist.add(abst_obj);
			ArticleCursor.moveToNext();
		}
		ArticleCursor.close();
		mDiseaseConditionDbHelper.close();
		// VACCINATION ARTICLES
		DiseaseConditionDBAdapter mDiseaseConditionDbHelper1 = new DiseaseConditionDBAdapter(
				this);
		mDiseaseConditionDbHelper1.Open();

		Cursor Article_List_Cursor = mDiseaseConditionDbHelper1
				.fetchSearchVaccinationArticles();

		Article_List_Cursor.moveToFirst();
		for (int index = 0; index < Article_List_Cursor.getCount(); index++) {
			String Article_name = MakeCaps(Article_List_Cursor.getString(Article_List_Cursor
					.getColumnIndex("article_title")));
			String artid = Article_List_Cursor.getString(Article_List_Cursor
					.getColumnIndex("artid"));
			String cat_index = "V";
			SearchAppObject abst_obj = new SearchAppObject(cat_index,
					Article_name, artid);
			arraylist.add(abst_obj);
			Article_List_Cursor.moveToNext();
		}
		Article_List_Cursor.close();
		mDiseaseConditionDbHelper1.close();

		// DRUG CATEGORIES
		DrugsDBAdapter mDrugsDBAdapter = new DrugsDBAdapter(this);
		mDrugsDBAdapter.Open();
		Cursor Category_Cursor;
		// The same valid_flag choice is applied to categories here, and to drugs and synonyms
		// below, so all three drug sections come from either the promo set or the full set.
		if (valid_flag) {
			Category_Cursor = mDrugsDBAdapter.fetchAllPromoCategories();
		} else {
			Category_Cursor = mDrugsDBAdapter.fetchAllCategories();
		}
		Category_Cursor.moveToFirst();
		for (int index = 0; index < Category_Cursor.getCount(); index++) {
			String Category_name = MakeCaps(Category_Cursor.getString(Category_Cursor
					.getColumnIndex("cat_name")));
			String cat_id = Category_Cursor.getString(Category_Cursor
					.getColumnIndex("catid"));
			// Every title except the calculator names goes through MakeCaps, so search shows
			// "Acute Renal Failure" style casing whatever is stored.
			String category = "Drc";
			SearchAppObject abst_obj = new SearchAppObject(category,
					Category_name, cat_id);
			arraylist.add(abst_obj);
			Category_Cursor.moveToNext();
		}
		Category_Cursor.close();
		mDrugsDBAdapter.close();
		// DRUGS
		DrugsDBAdapter mDb = new DrugsDBAdapter(this);
		mDb.Open();

		Cursor DrugsCursor;
		if (valid_flag) {
			DrugsCursor = mDb.fetchAllSearchPromoDrugs();
		} else {
			DrugsCursor = mDb.fetchAllSearchDrugs();
		}
		DrugsCursor.moveToFirst();
		for (int index = 0; index < DrugsCursor.getCount(); index++) {
			String drugname = MakeCaps(DrugsCursor.getString(DrugsCursor
					.getColumnIndex("drugname")));
			String drugid = DrugsCursor.getString(DrugsCursor
					.getColumnIndex("drug_id"));
			String Dr = "Dr";
			SearchAppObject abst_obj = new SearchAppObject(Dr, drugname,
					drugid);
			arraylist.add(abst_obj);
			DrugsCursor.moveToNext();
		}
		DrugsCursor.close();
		mDb.close();
		// Equipment

		MedicalEqipDBAdapter mMedicalEqipDbHelper = new MedicalEqipDBAdapter(this);
		mMedicalEqipDbHelper.Open();

		Cursor equipmentCursor = mMedicalEqipDbHelper.fetchSearchAllEqipments();

		equipmentCursor.moveToFirst();
		for (int index = 0; index < equipmentCursor.getCount(); index++) {
			String equipment_name = MakeCaps(equipmentCursor.getString(equipmentCursor
					.getColumnIndex("title")));
			String artid = equipmentCursor.getString(equipmentCursor
					.getColumnIndex("report_id"));
			String cat_index = "M";
			SearchAppObject abst_obj = new SearchAppObject(cat_index,
					equipment_name, artid);
			arraylist.add(abst_obj);
			equipmentCursor.moveToNext();
		}
		equipmentCursor.close();
		mMedicalEqipDbHelper.close();

		// POISONING DRUGS
		PoisioningDBAdapter mPoisioningDbHelper = new PoisioningDBAdapter(this);
		mPoisioningDbHelper.Open();

		Cursor PoisionDrugsCursor = mPoisioningDbHelper
				.fetchAllSearchDrugs();
		PoisionDrugsCursor.moveToFirst();
		for (int index = 0; index < PoisionDrugsCursor.getCount(); index++) {
			String drugname = MakeCaps(PoisionDrugsCursor.getString(PoisionDrugsCursor
					.getColumnIndex("Drug_name")));
			String drugid = PoisionDrugsCursor.getString(PoisionDrugsCursor
					.getColumnIndex("Drug_id"));
			String cat_index = "P";
			SearchAppObject abst_obj = new SearchAppObject(cat_index, drugname,
					drugid);
			arraylist.add(abst_obj);
			PoisionDrugsCursor.moveToNext();
		}
		PoisionDrugsCursor.close();
		mPoisioningDbHelper.close();
		// Videos

		VideoDBAdapter mVideoDbHelper = new VideoDBAdapter(this);
		mVideoDbHelper.Open();

		Cursor VideoCursor = mVideoDbHelper.fetchAllSearchVideos();
		VideoCursor.moveToFirst();
		for (int index = 0; index < VideoCursor.getCount(); index++) {
			String title = MakeCaps(VideoCursor.getString(VideoCursor
					.getColumnIndex("title")));
			String vid = VideoCursor.getString(VideoCursor
					.getColumnIndex("vid"));
			String Video = "Vi";
			SearchAppObject abst_obj = new SearchAppObject(Video, title,
					vid);
			arraylist.add(abst_obj);
			VideoCursor.moveToNext();
		}
		VideoCursor.close();
		mVideoDbHelper.close();
		// JOURNALS ARTICLES

		JournalDBAdapter mJournalDbHelper = new JournalDBAdapter(this);
		mJournalDbHelper.Open();

		Cursor ArticlesCursor = mJournalDbHelper.fetchAllSearchArticles();

		ArticlesCursor.moveToFirst();
		for (int index = 0; index < ArticlesCursor.getCount(); index++) {
			String Article_name = MakeCaps(ArticlesCursor.getString(ArticlesCursor
					.getColumnIndex("art_Title")));
			String artid = ArticlesCursor.getString(ArticlesCursor
					.getColumnIndex("art_id"));
			String cat_index = "J";
			SearchAppObject abst_obj = new SearchAppObject(cat_index,
					Article_name, artid);
			arraylist.add(abst_obj);
			ArticlesCursor.moveToNext();
		}
		ArticlesCursor.close();
		mJournalDbHelper.close();

		DrugsDBAdapter mSynonymsDrugsDbHelper = new DrugsDBAdapter(this);
		mSynonymsDrugsDbHelper.Open();

		Cursor SynonymsDrugsCursor;
		// Synonyms are tagged "Drs" and carry the drug's id, so a match on a synonym leads to the
		// same drug as its main name.
		if (valid_flag) {
			SynonymsDrugsCursor = mSynonymsDrugsDbHelper
					.fetchAllSearchPromoSynonyms();
		} else {
			SynonymsDrugsCursor = mSynonymsDrugsDbHelper
					.fetchAllSearchSynonyms();
		}
		SynonymsDrugsCursor.moveToFirst();
		for (int index = 0; index < SynonymsDrugsCursor.getCount(); index++) {
			String synonym = MakeCaps(SynonymsDrugsCursor.getString(SynonymsDrugsCursor
					.getColumnIndex("synonym")));
			String drugid = SynonymsDrugsCursor.getString(SynonymsDrugsCursor
					.getColumnIndex("drug_id"));
			String Drs = "Drs";
			SearchAppObject abst_obj = new SearchAppObject(Drs, synonym,
					drugid);
			arraylist.add(abst_obj);
			SynonymsDrugsCursor.moveToNext();
		}
		SynonymsDrugsCursor.close();
		mSynonymsDrugsDbHelper.close();

		((AppAnaylitics) getApplicationContext()).Analyticarraylist = arraylist;

        //DrugInteraction
        ArrayList<String> Drugsarraylist = new ArrayList<String>();
        // Reads the first column of every row as the list of drug names used for interaction
        // checks, and stores it in DrugInteractionList on the application object.
        DrugResultDBAdapterNew mNewDrugsDbHelper = new DrugResultDBAdapterNew(this);
        mNewDrugsDbHelper.Open();
        Cursor DrugInteractionCursor = mNewDrugsDbHelper.fetchAllDrugs();
        if (DrugInteractionCursor != null) {
            DrugInteractionCursor.moveToFirst();
            for (int index = 0; index < DrugInteractionCursor.getCount(); index++) {
                Drugsarraylist.add(DrugInteractionCursor.getString(0));
                DrugInteractionCursor.moveToNext();
            }
        }
        DrugInteractionCursor.close();
        mNewDrugsDbHelper.close();
        ((AppAnaylitics) getApplicationContext()).DrugInteractionList = Drugsarraylist;
        // Each line of the asset interid_list.txt, read as UTF-8, becomes one list entry. If the
        // asset cannot be read, DrugInteractionListStrings keeps its old value.
        try {
            ArrayList<String> arraylist1 = new ArrayList<String>();
            AssetManager am = getAssets();
            InputStream inputStream = am.open("interid_list.txt");

            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line = null;
            while ((line = r.readLine()) != null) {
                arraylist1.add(line);
            }
            r.close();
            ((AppAnaylitics) getApplicationContext()).DrugInteractionListStrings = arraylist1;

        } catch (Exception e) {

        }

	}

	/**
	 * Title-cases a string word by word, splitting on single spaces: the first letter is
	 * upper-cased and the rest lower-cased. Example: "ACUTE renal" becomes "Acute Renal", and "x
	 * ray" becomes "X Ray".
	 */
	public String MakeCaps(String str) {
		StringBuilder builder = new StringBuilder();
		try {
			// split name string by space and get all words into the array words
			String[] words = str.split(" ");
			// If the string starts with a space, words[0] is empty, nothing is appended and the
			// result is "". Trailing spaces are dropped by split, so "abc " gives "Abc".
			if (words[0].length() > 0) {
				if (words[0].length() == 1)
					builder.append(Character.toUpperCase(words[0].charAt(0)));
				else
					builder.append(Character.toUpperCase(words[0].charAt(0))
							+ words[0].subSequence(1, words[0].length())
									.toString().toLowerCase());
				// Every later word adds one space before it, even an empty one, so runs of spaces
				// are kept. Example: "a  b" splits to ["a", "", "b"] and comes back as "A  B".
				for (int i = 1; i < words.length; i++) {
					builder.append(" ");
					if (words[i].length() == 0) continue;
					if (words[i].length() == 1)
						builder.append(Character.toUpperCase(words[i].charAt(0)));
					else
						builder.append(Character.toUpperCase(words[i].charAt(0))
								+ words[i].subSequence(1, words[i].length())
										.toString().toLowerCase());
				}
			}

		} catch (Exception exception) {
			// Reached when str is null. StringBuilder.append turns the null into the text "null",
			// which is what the method returns.
			builder.append(str);
		}
		return builder.toString();
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when no network is active, which is why the null check
		// comes before isConnected.
		ConnectivityManager cm = (ConnectivityManager) this .getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true only when the login table has a row and the new-login details table is empty,
	 * meaning a sign-in whose details were never filled in. No login row, or details present,
	 * gives false.
	 */
	public boolean checkDetails() {
		boolean profile_flag = false;
		// Makes sure the new-login database exists before it is opened below. A creation failure
		// stops the app with an Error, as in onCreate.
		NewLoginManager NDb = new NewLoginManager(this);
		try {
			NDb.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		NDb.close();
		LoginDBAdapter Db = new LoginDBAdapter(this);
		Db.Open();
		Cursor Init = Db.fetchalllogin();
		// The details table is opened only when a login row exists. Both cursors and both adapters
		// are closed before the method returns.
		if (Init.getCount() != 0) {
			NewLoginDBAdapter NewDb = new NewLoginDBAdapter(this);
			NewDb.Open();
			Cursor cur_n_details = NewDb.fetchallLoginDetails();
			if (cur_n_details.getCount() != 0) {

			} else {
				profile_flag = true;
			}

			cur_n_details.close();
			NewDb.close();
		}
		Init.close();
		Db.close();
		return profile_flag;
	}

	/**
	 * Loads defaults, then fetches and activates remote config. When that succeeds, the remote
	 * "country_codes" value replaces the stored preference. Setup exceptions are ignored.
	 */
	public void getCountryNames() {
		try {
			mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
			// The builder is left at its defaults. The 60-second cache limit comes from the
			// fetch(60) call, not from these settings.
			FirebaseRemoteConfigSettings mConfigSetting = new FirebaseRemoteConfigSettings.Builder().build();
			mFirebaseRemoteConfig.setConfigSettingsAsync(mConfigSetting);
			mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

			// fetch(60) accepts cached values up to 60 seconds old. Once they are activated,
			// country_codes overwrites the country_code preference; on failure only a log line is written.
			mFirebaseRemoteConfig.fetch(60).onSuccessTask(new SuccessContinuation<Void, Boolean>() {
				@Override
				public Task<Boolean> then(Void unused) {
					// Activation makes the fetched values visible to getString. Without it, the
					// listener would still read the previous or default values.
					return mFirebaseRemoteConfig.activate();
				}
			}).addOnCompleteListener(new OnCompleteListener<Boolean>() {
				@Override
				public void onComplete(Task<Boolean> task) {
					// A failed fetch or activation leaves the country_code written by
					// getcountrypreference in place.
					if (task.isSuccessful()) {
						String countrylist = mFirebaseRemoteConfig
								.getString("country_codes");
						setcountryprefrence(countrylist);
					} else {
						Log.d("remoteconfig", "problem at fetching");
					}

				}
			});


		} catch (Exception e) {
		}
	}

	/**
	 * Reads country_code, falling back to the country_json string resource, and writes the value
	 * straight back so the key always exists after the first launch.
	 */
	private String getcountrypreference() {
		String default_codes = getResources().getString(R.string.country_json);
		String codes = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getString("country_code", default_codes);
		setcountryprefrence(codes);
		return codes;

	}

	/**
	 * commit() writes the preference synchronously. The same key is written at launch from
	 * getcountrypreference and later from the remote config listener.
	 */
	private void setcountryprefrence(String countryListString) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("country_code", countryListString);
		editor.commit();
	}


	/**
	 * Returns the saved string for key. When the key is missing, it returns the toString() of the
	 * current time minus one day instead of null.
	 */
	private String loadSavedPreferences(String key) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, -1);
		Log.d("Day", cal.getTime().toString());

		// The formatted and re-parsed date only feeds the log lines. The returned default uses
		// Date.toString, not this format.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		System.out.println(cal.getTime());
		String newDate = dateFormat.format(cal.getTime());
		try {
			Log.d("yoo",dateFormat.parse(newDate).toString());
		} catch (ParseException e) {
		}
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String user_type = sharedPreferences.getString(key, cal.getTime()
				.toString());
		return user_type;

	}

	/**
	 * Requests the messaging registration token without blocking launch. The result is only
	 * logged.
	 */
	private void logRegToken() {
		FirebaseMessaging.getInstance().getToken()
				.addOnCompleteListener(new OnCompleteListener<String>() {
					@Override
					public void onComplete(Task<String> task) {
						// On failure, the exception is logged as a warning and nothing else
						// happens, so launch does not depend on getting a token.
						if (!task.isSuccessful()) {
							Log.w("FCM Token", "Fetching FCM registration token failed", task.getException());
							return;
						}

						// the token itself is kept out of the log
						Log.d("FCM Token", "FCM Registration token received");
					}
				});
	}

}
