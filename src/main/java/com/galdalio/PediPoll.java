/*
 * Shows the Pedi Poll screen. The activity downloads one XML feed of current interactives, caches
 * each section in local tables, and lets a logged-in user send a vote, with a local record used to
 * refuse repeat votes. onCreate reads the login and profile tables to set the email and login
 * flags, prepares the poll database, fades the action bar to orange and attaches a two-tab pager.
 * OpenPediPoll parses the feed held in the shared xml field, stores the diagnosis dilemma,
 * question of the day, teaching file, image gallery and poll rows, fills up to five radio buttons
 * and wires the submit button. Submission runs on a worker thread that calls the submit page and
 * reports the server's Success or Reason on the UI thread. ProgressTask either downloads the feed
 * or reuses the cached poll row, then runs the same UI setup.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import java.io.IOException;
import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PediPoll extends MainActivity {

	ProgressBar progressBar;
	public static final String TAG = "PediPoll";
	/**
	 * Failure message from the last submission reply. It is written on the worker thread before
	 * runOnUiThread is called, so the posted runnable reads the value that was just parsed.
	 */
	String reason;
	/**
	 * Option ids for up to five radio buttons, filled in feed order by OpenPediPoll. They are also
	 * passed to insertpoll or updatepoll, so the option loop must run before that call.
	 */
	String option1, option2, option3, option4, option5;
	/**
	 * Captions matching option1 to option5 by index, filled and stored alongside them in
	 * OpenPediPoll.
	 */
	String caption1, caption2, caption3, caption4, caption5;
	/**
	 * Pager layout inflated in onCreate. ProgressTask looks up the poll widgets inside it, so
	 * onCreate must have run before that task does.
	 */
	View rootView;
	/**
	 * Feed with every current interactive section. ProgressTask downloads it only when the local
	 * poll table has no row.
	 */
	private String URL = ServerHost.getHost()
			+ "/android_apps/Pediatric_Oncall/App_Update/current_interactives_2021.aspx";
	/**
	 * Vote endpoint. The click handlers append email, option_id, poll_id and remarks to it as
	 * query parameters.
	 */
	private String SubmitURL = ServerHost.getHost()
			+ "/android_apps/Pediatric_oncall/App_Submission/Pedi_Poll.aspx";
	RelativeLayout qofdaylyout, qofdayspinner;
	FrameLayout qofday;

	/**
	 * Tag and child names for the poll part of the feed. The poll comes from the first Poll tag,
	 * and each Option tag supplies one Optionid and one Caption.
	 */
	static final String Key_QElement = "Poll";
	static final String KEY_PollOptionid = "Optionid";
	static final String KEY_Pollid = "Pollid";
	static final String KEY_PollCaption = "Caption";
	static final String KEY_PollOption = "Option";
	static final String KEY_Pollquestion = "Pollquestion";

	/**
	 * Last XML text fetched, shared by ProgressTask, OpenPediPoll and the submit threads. A submit
	 * overwrites it with the server reply, so OpenPediPoll parses whatever text was stored here
	 * most recently.
	 */
	String xml;
	/**
	 * Id of the poll on screen. OpenPediPoll sets it, and the submit handlers read it for both the
	 * local duplicate check and the request.
	 */
	String pollid;
	/**
	 * Child element names for the sections of the feed. The diag_, qod_, teach_ and gal_ prefixes
	 * match the section tag that each group is read from in OpenPediPoll.
	 */
	public static String KEY_poll_date = "poll_date";
	public static String KEY_diag_Questionid = "diag_Questionid";
	public static String KEY_diag_Title = "diag_Title";
	public static String KEY_diag_Question = "diag_Question";
	public static String KEY_diag_Image = "diag_Image";
	public static String KEY_diag_Filename = "diag_Filename";
	public static String KEY_diag_Questionby = "diag_Questionby";
	public static String KEY_diag_Buttoncaption = "diag_Buttoncaption";
	public static String KEY_diag_subdate = "diag_subdate";
	public static String KEY_diag_GetAnswer = "diag_GetAnswer";

	public static String KEY_qod_Qno = "qod_Qno";
	public static String KEY_qod_Question = "qod_Question";
	public static String KEY_qod_Subdate = "qod_Subdate";
	public static String KEY_qod_GetAnswer = "qod_GetAnswer";

	public static String KEY_teach_qid = "teach_qid";
	public static String KEY_teach_Title = "teach_Title";
	public static String KEY_teach_Author = "teach_Author";
	public static String KEY_teach_AuthorDetails = "teach_AuthorDetails";
	public static String KEY_teach_Question = "teach_Question";
	public static String KEY_teach_Discussion = "teach_Discussion";
	public static String KEY_teach_CaseImage = "teach_CaseImage";
	public static String KEY_teach_TableImage = "teach_TableImage";
	public static String KEY_teach_DiagnosisButtoText = "teach_DiagnosisButtoText";
	public static String KEY_teach_subdate = "teach_subdate";
	public static String KEY_teach_GetAnswer = "teach_GetAnswer";
	public static String KEY_teach_Correctans = "teach_correctanswer";

	public static String KEY_gal_Qid = "gal_Qid";
	public static String KEY_gal_question = "gal_question";
	public static String KEY_gal_subdate = "gal_subdate";
	public static String KEY_gal_ImagePath = "gal_ImagePath";
	public static String KEY_gal_CorrectAns = "gal_CorrectAns";
	public static String KEY_gal_GetAnswer = "gal_GetAnswer";
	public static String KEY_gal_clinical_problem = "gal_clinical_problem";
	public static String KEY_gal_Title = "gal_title";

	static final String KEY_gal_corr_address = "gal_corr_address";
	static final String KEY_gal_authemail = "gal_authemail";
	static final String KEY_gal_keywords = "gal_keywords";
	static final String KEY_gal_plain_authname = "gal_plain_author_name";
	static final String KEY_gal_img_table = "gal_img_table";

	static final String KEY_gal_gal_img_desc = "gal_img_desc";

	static final String KEY_teach_corr_address = "teach_corr_address";
	static final String KEY_teach_authemail = "teach_authemail";
	static final String KEY_teach_keywords = "teach_keywords";
	static final String KEY_teach_img_desc = "teach_img_desc";
	static final String KEY_teach_plain_authname = "teach_plain_author_name";
	static final String KEY_teach_img_table = "teach_img_table";

	static final String KEY_teach_tblimg_desc = "teach_tblimg_desc";

	static final String KEY_diag_img_desc = "diag_img_desc";
	static final String KEY_diag_tblimg_desc = "diag_tblimg_desc";

	public static final String KEY_image_authordetais = "gal_author_details";
	public static final String KEY_image_author = "gal_author";

	/**
	 * Section tag names. OpenPediPoll looks each one up across the whole document and reads only
	 * the first element found.
	 */
	public static String KEY_img_QuestionInfo = "QuestionInfo";
	public static String KEY_DiagnosisDilemma = "DiagnosisDilemma";
	public static String KEY_Dilemma = "Dilemma";
	public static String KEY_ImageGallery = "ImageGallery";
	public static String KEY_QOD = "QOD";
	public static String KEY_QODElement = "QODElement";
	public static String KEY_TeachingFile = "TeachingFile";
	public static String KEY_tech_QuestionInfo = "QuestionInfo";

	/**
	 * Progress dialog for the current submission. It is a field so that the worker thread can
	 * dismiss it before the result alert is posted.
	 */
	ProgressDialog myDialog;
	/**
	 * Email read from the login cursor in onCreate. It is sent with each vote and paired with
	 * pollid for the local duplicate check.
	 */
	private String uemail;
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	/**
	 * Set when the profile's parent column reads exactly "True", or when reading that column
	 * throws.
	 */
	boolean parentlogin = false;
	/**
	 * True when the login table has no rows. The submit handlers then show a login prompt instead
	 * of voting.
	 */
	boolean nologin = false;

	public static PediPoll newInstance() {

		PediPoll title = new PediPoll();

		return title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drawing the system bar background and clearing translucency are both needed for
		// setStatusBarColor to take effect.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_pedi_poll));

		// The login table decides who may vote. With a row, the email is kept and the profile is
		// checked; with none, nologin is set and the profile table is not opened.
		ChkLogin = new LoginDBAdapter(this);
		ChkNewLogin = new ProfileDBAdapter(this);

		ChkLogin.Open();
		Cursor cLogin = ChkLogin.fetchalllogin();
		startManagingCursor(cLogin);

		// getCount() is checked before any column is read, because getString on an empty cursor
		// throws.
		if (cLogin.getCount() != 0) {
			uemail = cLogin.getString(cLogin.getColumnIndex("Email_Id"));

			ChkNewLogin.Open();
			Cursor cNewLogin = ChkNewLogin.fetchallProfileDetails();
			startManagingCursor(cNewLogin);

			if (cNewLogin.getCount() != 0) {
				// A missing parent column makes getColumnIndex return -1 and getString throw, and
				// a null value makes equals throw. In both cases the catch sets parentlogin as
				// well.
				try {
					String dblogin = cNewLogin.getString(cNewLogin
							.getColumnIndex("parent"));
					if (dblogin.equals("True")) {
						parentlogin = true;
					}
				} catch (Exception e) {
					parentlogin = true;
				}
			}
		} else {
			nologin = true;
		}

		// ---------------- poll----------------
		PollDBManager db = new PollDBManager(this);

		// The poll database must exist before any PollDBAdapter opens it in the submit handlers.
		// An IOException here is rethrown as an Error that nothing here catches, so startup stops
		// instead of carrying on without it.
		try {
			db.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		db.close();
		final ListView items = (ListView) findViewById(R.id.left_drawer);
		// Highlights drawer entry 14, the same index that menuRun is given when the drawer opens.
		items.setItemChecked(14, true);
		// Calls updateNotificationMenuRead for the PL entry with "1" every time the screen is
		// created, then closes the adapter.
		NotificationsInAppDBAdapter db2 = new NotificationsInAppDBAdapter(this);
		db2.Open();

		db2.updateNotificationMenuRead("PL", "1");
		db2.close();

		// The old layer is built from currentColor while it still holds the starting grey
		// 0xFF666666, before currentColor is moved to orange. If these steps were swapped, both
		// layers would be orange and the fade would show no change.
		ColorDrawable newBackground = new ColorDrawable(currentColor);

		Drawable mActionBarBackgroundDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);

		oldBackground = new LayerDrawable(new Drawable[] { newBackground,
				mActionBarBackgroundDrawable });
		currentColor = Color.parseColor("#FFD24726");

		newBackground = new ColorDrawable(currentColor);

		mActionBarBackgroundDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);

		LayerDrawable ld = new LayerDrawable(new Drawable[] { newBackground,
				mActionBarBackgroundDrawable });

		getSupportActionBar().setBackgroundDrawable(ld);

		// TransitionDrawable fades from layer 0, the grey old background, to layer 1, the orange
		// ld. startTransition(20) runs that fade over 20 ms.
		TransitionDrawable trans = new TransitionDrawable(new Drawable[] {
				oldBackground, ld });

		getSupportActionBar().setBackgroundDrawable(trans);

		trans.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// oldBackground now holds the orange layers, which become the start point of any
		// transition later built from it.
		oldBackground = ld;

		setBanner("PPH");

		getSupportActionBar().setTitle("Pedi Poll");

		final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// When the drawer opens, the title changes to the app name and menuRun is called with
		// entry 14 and code PP. When it closes, the screen title comes back. Each change calls
		// invalidateOptionsMenu so the menu is rebuilt.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("Pedi Poll");
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu();
				menuRun(14, "PP", true);
			}
		};

		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(true);

		// syncState matches the indicator to the drawer's current open or closed state once the
		// listener is in place.
		mDrawerToggle.syncState();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent, so it is attached to content by hand at the end
		// of onCreate.
		rootView = inflater.inflate(R.layout.teachingfile, null, false);
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView
				.findViewById(R.id.tabs);
		// The adapter must be set before setViewPager, because the tab strip reads its pages from
		// the pager.
		pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		tabs.setViewPager(pager);
		tabs.setIndicatorColor(Color.parseColor("#FFD24726"));

		// poll_type picks the tab. "current" in any case, with surrounding spaces, selects tab 0,
		// and any other non-null value selects tab 1. A missing extra keeps the default first tab.
		// For example, " Current " trims and lowercases to "current" and opens tab 0, while "old"
		// opens tab 1.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String pollStatus = extras.getString("poll_type");
			if (pollStatus != null) {
				if (pollStatus.toLowerCase().trim().equals("current")) {
					pager.setCurrentItem(0);
				} else {
					pager.setCurrentItem(1);
				}
			}
		}

		// Index 0 puts the pager first in content, so it draws beneath any views content already
		// holds.
		content = (FrameLayout) findViewById(R.id.content);
		// passing in the base layer.
		content.addView(rootView, 0);

	}

	/**
	 * Supplies two pages. The page position is both the index into TITLES and the argument to
	 * PedipollcardStripFragment.newInstance, so position 0 is Current and 1 is Previous. getCount
	 * follows the length of TITLES, so the titles and the page count cannot drift apart.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		private final String[] TITLES = { "Current", "Previous" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public Fragment getItem(int position) {

			return PedipollcardStripFragment.newInstance(position);

		}

	}

	FrameLayout content;

	// ---------------poll web service----------------//
	public void OpenPediPoll(View rootview) {
		// Parses the feed already held in xml, so a fetch must come first. The method caches each
		// section, then builds the poll form and its submit handler. Any exception raised while
		// parsing or storing skips the remaining steps and falls to the catch at the end, which
		// shows the connectivity alert.
		final TextView title;
		final EditText txt_query;
		final RadioGroup radioOptions;
		final RadioButton radioOption1;
		final RadioButton radioOption2;
		final RadioButton radioOption3;
		final RadioButton radioOption4;
		final RadioButton radioOption5;
		final Button btnsubmit;
		final RelativeLayout btnPanel;

		// Widgets are looked up in the view passed in. The only caller shown passes rootView, the
		// inflated pager layout.
		title = (TextView) rootview.findViewById(R.id.title);
		radioOptions = (RadioGroup) rootview.findViewById(R.id.radioOptions);
		radioOption1 = (RadioButton) rootview.findViewById(R.id.radioOption1);
		radioOption2 = (RadioButton) rootview.findViewById(R.id.radioOption2);
		radioOption3 = (RadioButton) rootview.findViewById(R.id.radioOption3);
		radioOption4 = (RadioButton) rootview.findViewById(R.id.radioOption4);
		radioOption5 = (RadioButton) rootview.findViewById(R.id.radioOption5);
		txt_query = (EditText) rootview.findViewById(R.id.txt_query);
		btnsubmit = (Button) rootview.findViewById(R.id.btn_submit);

		btnPanel = (RelativeLayout) rootview.findViewById(R.id.btnPanel);

		try {
			// Creating XML parser Object

			XMLParser parser = new XMLParser();

			// creating new XML Document

			Document doc = parser.getDomElement(xml);

			// getElementsByTagName searches the whole document, so a matching tag nested anywhere
			// counts. Only item(0) of each list is used below.
			NodeList node = doc.getElementsByTagName(Key_QElement);

			NodeList nl_diag = doc.getElementsByTagName(KEY_DiagnosisDilemma);

			NodeList nl_img_gal = doc.getElementsByTagName(KEY_ImageGallery);

			NodeList nl_diag_qod = doc.getElementsByTagName(KEY_QOD);

			NodeList nl_diag_teach = doc.getElementsByTagName(KEY_TeachingFile);

			// This adapter stays open for the whole method and is used again after the click
			// handler is set, to store the poll row.
			CompleteAdapter adb = new CompleteAdapter(this);
			adb.Open();
			// Insert Diagnosis Dilemma
			if (nl_diag.getLength() != 0) {
				Element e_diag = (Element) nl_diag.item(0);

				String diag_Questionid = parser.getValue(e_diag,
						KEY_diag_Questionid);
				String diag_Title = parser.getValue(e_diag, KEY_diag_Title);
				String diag_Question = parser.getValue(e_diag,
						KEY_diag_Question);
				String diag_Image = parser.getValue(e_diag, KEY_diag_Image);
				String diag_Filename = parser
						.getValue(e_diag, KEY_diag_Filename);
				String diag_Questionby = parser.getValue(e_diag,
						KEY_diag_Questionby);
				String diag_Buttoncaption = parser.getValue(e_diag,
						KEY_diag_Buttoncaption);
				String diag_subdate = parser.getValue(e_diag, KEY_diag_subdate);
				String diag_GetAnswer = parser.getValue(e_diag,
						KEY_diag_GetAnswer);

				// Only the two description values are trimmed before storing. The other diagnosis
				// fields are kept exactly as returned by getValue.
				String diag_tblimg_desc = parser
						.getValue(e_diag, KEY_diag_tblimg_desc).toString()
						.trim();

				String diag_img_desc = parser
						.getValue(e_diag, KEY_diag_img_desc).toString().trim();

				// Each section table keeps a single row with id "1". It inserts when the table is
				// empty and otherwise updates that row, so a new feed replaces the previous
				// question instead of adding another.
				if (adb.fetchAllDiagnosisDilemmaquestion().getCount() == 0) {
					adb.insertDiagnosisDilemmaquestion("1", diag_Questionid,
							diag_Title, diag_Question, diag_Image,
							diag_Filename, diag_Questionby, diag_Buttoncaption,
							diag_GetAnswer, diag_subdate, diag_tblimg_desc,
							diag_img_desc);
				} else {
					adb.updateDiagnosisDilemmaquestion("1", diag_Questionid,
							diag_Title, diag_Question, diag_Image,
							diag_Filename, diag_Questionby, diag_Buttoncaption,
							diag_GetAnswer, diag_subdate, diag_tblimg_desc,
							diag_img_desc);
				}

			}

			// Insert QOD
			if (nl_diag_qod.getLength() != 0) {
				Element e_qod = (Element) nl_diag_qod.item(0);
				String qod_QuestionInfo = parser.getValue(e_qod,
						KEY_QODElement);
				String qod_Qno = parser.getValue(e_qod, KEY_qod_Qno);
				String qod_Question = parser.getValue(e_qod, KEY_qod_Question);
				String qod_Subdate = parser.getValue(e_qod, KEY_qod_Subdate);
				String qod_GetAnswer = parser.getValue(e_qod, KEY_qod_GetAnswer);

				// Same single-row rule for the question of the day: insert row "1" when empty,
				// otherwise overwrite it.
				if (adb.fetchAllqod().getCount() == 0) {
					adb.insertqod("1", qod_Qno, qod_Question, qod_Subdate,
							qod_GetAnswer);
				} else {
					adb.updateqod("1", qod_Qno, qod_Question, qod_Subdate,
							qod_GetAnswer);
				}
			}

			// Insert Teaching File
			if (nl_diag_teach.getLength() != 0) {
				Element e = (Element) nl_diag_teach.item(0);
				String teach_QuestionInfo = parser.getValue(e,
						KEY_tech_QuestionInfo);
				String teach_qid = parser.getValue(e, KEY_teach_qid);
				String teach_Title = parser.getValue(e, KEY_teach_Title);
				String teach_Author = parser.getValue(e, KEY_teach_Author);

				String teach_AuthorDetails = parser.getValue(e,
						KEY_teach_AuthorDetails);
				String teach_Question = parser.getValue(e, KEY_teach_Question);
				String teach_Discussion = parser.getValue(e,
						KEY_teach_Discussion);
				String teach_CaseImage = parser.getValue(e,
						KEY_teach_CaseImage);
				String teach_TableImage = parser.getValue(e,
						KEY_teach_TableImage);
				String teach_DiagnosisButtoText = parser.getValue(e,
						KEY_teach_DiagnosisButtoText);

				String teach_subdate = parser
						.getValue(e, KEY_teach_subdate);
				String teach_GetAnswer = parser.getValue(e,
						KEY_teach_GetAnswer);
				String teach_correctanswer = parser.getValue(e,
						KEY_teach_Correctans);

				String teach_corr_address = parser.getValue(e,
						KEY_teach_corr_address);
				String teach_authemail = parser.getValue(e, KEY_teach_authemail);
				String teach_keywords = parser.getValue(e, KEY_teach_keywords);
				String teach_tblimg_desc = parser.getValue(e,
						KEY_teach_tblimg_desc);
				String teach_img_desc = parser
						.getValue(e, KEY_teach_img_desc);
				String teach_plain_author_name = parser.getValue(e,
						KEY_teach_plain_authname);
				String teach_img_table = parser.getValue(e, KEY_teach_img_table);

				// Same single-row rule for the teaching file. The twenty values are passed in the
				// order that insertteachingfile and updateteachingfile expect.
				if (adb.fetchAllteachingfile().getCount() == 0) {
					adb.insertteachingfile("1", teach_qid, teach_Title,
							teach_Author, teach_AuthorDetails, teach_Question,
							teach_Discussion, teach_CaseImage, teach_TableImage,
							teach_DiagnosisButtoText, teach_GetAnswer,
							teach_subdate, teach_correctanswer,
							teach_corr_address, teach_authemail, teach_keywords,
							teach_tblimg_desc, teach_img_desc,
							teach_plain_author_name, teach_img_table);
				} else {

					adb.updateteachingfile("1", teach_qid, teach_Title,
							teach_Author, teach_AuthorDetails, teach_Question,
							teach_Discussion, teach_CaseImage, teach_TableImage,
							teach_DiagnosisButtoText, teach_GetAnswer,
							teach_subdate, teach_correctanswer,
							teach_corr_address, teach_authemail, teach_keywords,
							teach_tblimg_desc, teach_img_desc,
							teach_plain_author_name, teach_img_table);
				}

				// When the teaching file reports image tables ("true" in any case, spaces
				// ignored), RefreshInterImageTables reloads the T-prefixed rows for teach_qid.
				// Otherwise every stored T table and image is deleted.
				if (teach_img_table.toLowerCase().trim().equals("true")) {
					RefreshInterImageTables("T", teach_qid, adb);
				} else {
					adb.deleteInterTablesByIntePrefix("T");
					adb.deleteInterImagesByIntePrefix("T");
				}
			}

			// Insert Image Gallery
			if (nl_img_gal.getLength() != 0) {
				Element e_img_gal = (Element) nl_img_gal.item(0);
				String img_QuestionInfo = parser.getValue(e_img_gal,
						KEY_img_QuestionInfo);
				String gal_clinical_problem = parser.getValue(e_img_gal,
						KEY_gal_clinical_problem);
				String gal_ImagePath = parser
						.getValue(e_img_gal, KEY_gal_ImagePath);
				String gal_CorrectAns = parser.getValue(e_img_gal,
						KEY_gal_CorrectAns);
				String gal_Qid = parser.getValue(e_img_gal, KEY_gal_Qid);
				String gal_question = parser
						.getValue(e_img_gal, KEY_gal_question);
				String gal_subdate = parser
						.getValue(e_img_gal, KEY_gal_subdate);
				String gal_GetAnswer = parser.getValue(e_img_gal,
						KEY_gal_GetAnswer);
				String gal_author = parser.getValue(e_img_gal, KEY_image_author);
				String gal_author_details = parser.getValue(e_img_gal,
						KEY_image_authordetais);
				String gal_title = parser.getValue(e_img_gal, KEY_gal_Title);

				String gal_plain_author_name = parser.getValue(e_img_gal,
						KEY_gal_plain_authname);
				String gal_corr_address = parser.getValue(e_img_gal,
						KEY_gal_corr_address);
				String gal_authemail = parser.getValue(e_img_gal, KEY_gal_authemail);
				String gal_keywords = parser.getValue(e_img_gal, KEY_gal_keywords);
				String gal_img_desc = parser.getValue(e_img_gal, KEY_gal_gal_img_desc);
				String gal_img_table = parser.getValue(e_img_gal, KEY_gal_img_table);

				// Same single-row rule for the image gallery, with its seventeen values in the
				// adapter's order.
				if (adb.fetchAllimagegalleryquestion().getCount() == 0) {
					adb.insertimagegalleryquestion("1", gal_clinical_problem,
							gal_ImagePath, gal_CorrectAns, gal_Qid,
							gal_GetAnswer, gal_question, gal_subdate,
							gal_author, gal_author_details, gal_title,
							gal_corr_address, gal_authemail, gal_keywords,
							gal_img_desc, gal_plain_author_name, gal_img_table);
				} else {

					adb.updateimagegalleryquestion("1", gal_clinical_problem,
							gal_ImagePath, gal_CorrectAns, gal_Qid,
							gal_GetAnswer, gal_question, gal_subdate,
							gal_author, gal_author_details, gal_title,
							gal_corr_address, gal_authemail, gal_keywords,
							gal_img_desc, gal_plain_author_name, gal_img_table);
				}

				if (gal_img_table.toLowerCase().trim().equals("true")) {
					RefreshInterImageTables("I", gal_Qid, adb);
				} else {
					adb.deleteInterTablesByIntePrefix("I");
					adb.deleteInterImagesByIntePrefix("I");
				}
			}

			// Insert Pedi Poll

			if (node.getLength() != 0) {
				Element e = (Element) node.item(0);

				// The question is read twice, once for storage and once for the title. Both copies
				// are trimmed, so they match.
				String cPollquestion = parser.getValue(e, KEY_Pollquestion)
						.toString().trim();
				String cPoll_date = parser.getValue(e, KEY_poll_date);

				title.setText(parser.getValue(e, KEY_Pollquestion).toString()
						.trim());
				pollid = parser.getValue(e, KEY_Pollid).toString().trim();
				// The submit panel is shown only once a poll element has been found in the feed.
				btnPanel.setVisibility(View.VISIBLE);
				// Option tags are collected from the whole document, not only from inside the poll
				// element. Index i fills radio button i+1, and a sixth or later option is skipped.
				// For example, three options fill buttons 1 to 3 and leave buttons 4 and 5 in
				// whatever state they already had.
				NodeList nodes = doc.getElementsByTagName(KEY_PollOption);

				if (nodes.getLength() != 0) {
					for (int i = 0; i < nodes.getLength(); i++) {

						Element ee = (Element) nodes.item(i);

						if (i == 0) {
							radioOption1.setVisibility(View.VISIBLE);
							radioOption1.setText(parser.getValue(ee,
									KEY_PollCaption).toString().trim());
							option1 = parser.getValue(ee, KEY_PollOptionid)
									.toString().trim();
							caption1 = parser.getValue(ee, KEY_PollCaption)
									.toString().trim();
							// The first option is checked, so the group starts with a selection.
							radioOption1.setChecked(true);
						}
						if (i == 1) {
							radioOption2.setVisibility(View.VISIBLE);
							radioOption2.setText(parser.getValue(ee,
									KEY_PollCaption).toString().trim());
							option2 = parser.getValue(ee, KEY_PollOptionid)
									.toString().trim();
							caption2 = parser.getValue(ee, KEY_PollCaption)
									.toString().trim();
						}
						if (i == 2) {
							radioOption3.setVisibility(View.VISIBLE);
							radioOption3.setText(parser.getValue(ee,
									KEY_PollCaption).toString().trim());
							option3 = parser.getValue(ee, KEY_PollOptionid)
									.toString().trim();
							caption3 = parser.getValue(ee, KEY_PollCaption)
									.toString().trim();
						}

						if (i == 3) {
							radioOption4.setVisibility(View.VISIBLE);
							radioOption4.setText(parser.getValue(ee,
									KEY_PollCaption).toString().trim());
							option4 = parser.getValue(ee, KEY_PollOptionid)
									.toString().trim();
							caption4 = parser.getValue(ee, KEY_PollCaption)
									.toString().trim();
						}
						if (i == 4) {
							radioOption5.setVisibility(View.VISIBLE);
							radioOption5.setText(parser.getValue(ee,
									KEY_PollCaption).toString().trim());
							option5 = parser.getValue(ee, KEY_PollOptionid)
									.toString().trim();
							caption5 = parser.getValue(ee, KEY_PollCaption)
									.toString().trim();

						}
					}

				}

				// The click checks, in this order: a login exists, no local vote row exists for
				// this poll and email, a network is connected, and the remarks length is valid.
				// Each failed check shows its own toast and stops there.
				btnsubmit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						if (nologin == false) {
							PollDBAdapter adb = new PollDBAdapter(PediPoll.this);
							adb.Open();
							Cursor allrecords = adb.checkPoll(pollid, uemail);
							adb.close();
							// A non-empty result means insertRecord already stored this poll id
							// and email after an earlier successful submit.
							if (allrecords.getCount() == 0) {
								if (isNetworkAvailable()) {
									// remarks are optional, but if given they must be 5 to 1500 chars
									if (!txt_query.getText().toString()
											.matches("")
											&& (txt_query.getText().toString()
											.matches("")
											|| txt_query.getText().length() < 5 || txt_query
											.getText().length() > 1500)) {

										// Reached for non-empty remarks outside the allowed
										// length. For example, "abc" has 3 characters and 1501
										// characters is one too many. Empty remarks skip this and
										// go on to submit.
										Toast toast = Toast
												.makeText(
														PediPoll.this,
														"Remarks should be with Min 5 and Max 1500 Chars.",
														Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();

									} else {

										// The dialog cannot be cancelled by back or outside taps.
										// Its Cancel button only closes the dialog: the worker
										// thread is not stopped, so its result alert still appears
										// later.
										myDialog = new ProgressDialog(
												PediPoll.this);

										myDialog.setMessage("Please Wait. Submitting Your Poll.");
										myDialog.setCancelable(false);
										myDialog.setButton(
												ProgressDialog.BUTTON_NEGATIVE,
												"Cancel",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														try {
															dialog.dismiss();
														} catch (Exception e) {

														}

													}
												});
										myDialog.show();

										// The database read, request and parsing run off the UI
										// thread. The result alerts are posted back with
										// runOnUiThread.
										Thread thread = new Thread(
												new Runnable() {

													@Override
													public void run() {

														try {
															XMLParser parser = new XMLParser();

															// optionyesno defaults to "0". It is replaced by the
															// optionid column of the first PollDBAdapter record
															// when one exists, and that value is sent as
															// option_id.
															String optionyesno = "0";

															PollDBAdapter adb = new PollDBAdapter(
																	PediPoll.this);
															adb.Open();
															Cursor cursors = adb
																	.fetchAllRecords();

															if (cursors
																	.getCount() != 0
																	&& cursors != null) {
																cursors.moveToFirst();
																optionyesno = cursors
																		.getString(cursors
																				.getColumnIndex("optionid"));
															}

															if (optionyesno
																	.equals("")) {

																Toast toast = Toast
																		.makeText(
																				PediPoll.this,
																				"Please Vote.",
																				Toast.LENGTH_SHORT);

																toast.show();

															} else {

																// The single-argument URLEncoder.encode uses the
																// platform default charset and turns spaces into
																// plus signs, so remarks "good poll!" become
																// "good+poll%21". option_id and poll_id are appended
																// without encoding. The reply replaces the shared
																// xml field.
																xml = parser
																		.getXmlFromUrl(SubmitURL
																				+ "?email="
																				+ URLEncoder
																				.encode(uemail)
																				+ "&option_id="
																				+ optionyesno
																				+ "&poll_id="
																				+ pollid
																				+ "&remarks="
																				+ URLEncoder
																				.encode(txt_query
																						.getText()
																						.toString()));

																Log.d("pollurl2", SubmitURL
																		+ "?email="
																		+ URLEncoder
																		.encode(uemail)
																		+ "&option_id="
																		+ optionyesno
																		+ "&poll_id="
																		+ pollid
																		+ "&remarks="
																		+ URLEncoder
																		.encode(txt_query
																				.getText()
																				.toString()));

															}

															// The reply must contain a Query element. Its
															// Success child must read exactly "True" after
															// trimming; any other value, "true" included, takes
															// the failure branch and shows the Reason text.
															NodeList node = parser
																	.getDomElement(
																			xml)
																	.getElementsByTagName(
																			"Query");

															// If the reply has no Query element, neither branch
															// runs, nothing throws, and the thread ends with the
															// progress dialog still showing.
															if (node.getLength() != 0) {
																Element e = (Element) node
																		.item(0);

																String mylogin = parser
																		.getValue(
																				e,
																				"Success")
																		.toString()
																		.trim();

																if (mylogin
																		.equals("True")) {

																	try {
																		myDialog.dismiss();
																	} catch (Exception e1) {

																	}
																	// On the UI thread, insertRecord stores the poll id
																	// and email with a null option. That is the same
																	// pair checkPoll is given on the next click, so a
																	// repeat vote is refused. The remarks box is then
																	// cleared.
																	runOnUiThread(new Runnable() {

																		@Override
																		public void run() {

																			try {
																				PollDBAdapter adb = new PollDBAdapter(
																						PediPoll.this);
																				adb.Open();
																				adb.insertRecord(
																						pollid,
																						uemail,
																						null);
																				adb.close();
																				txt_query
																						.setText("");

																				new AlertDialog.Builder(
																						PediPoll.this)
																						.setTitle(
																								"Pedi Poll")
																						.setMessage(
																								"Your Poll has been Successfully Recorded.")
																						.setPositiveButton(
																								android.R.string.ok,
																								new DialogInterface.OnClickListener() {
																									public void onClick(
																											DialogInterface dialog,
																											int whichButton) {

																									}
																								})
																						.show();
																			} catch (Exception e) {

																			}

																		}
																	});

																} else {
																	try {
																		myDialog.dismiss();
																	} catch (Exception e1) {

																	}
																	// Reason is parsed on this thread before posting, so
																	// the alert shows the text from this reply.
																	reason = parser
																			.getValue(
																					e,
																					"Reason")
																			.toString()
																			.trim();

																	runOnUiThread(new Runnable() {

																		@Override
																		public void run() {
																			try {
																				new AlertDialog.Builder(
																						PediPoll.this)
																						.setTitle(
																								"Pedi Poll")
																						.setMessage(
																								reason)
																						.setPositiveButton(
																								android.R.string.ok,
																								new DialogInterface.OnClickListener() {
																									public void onClick(
																											DialogInterface dialog,
																											int whichButton) {

																									}
																								})
																						.show();
																			} catch (Exception e) {

																			}

																		}
																	});

																}
															}
														} catch (Exception e) {
															// Any exception from the database, the request or
															// the parsing ends up here. The dialog is dismissed
															// and the problem is reported as lost connectivity.
															try {
																myDialog.dismiss();
															} catch (Exception e1) {

															}
															runOnUiThread(new Runnable() {

																@Override
																public void run() {
																	new AlertDialog.Builder(
																			PediPoll.this)
																			.setTitle(
																					"Pedi Poll")
																			.setMessage(
																					"You have no Internet access or limited connectivity. Please try again.")
																			.setPositiveButton(
																					android.R.string.ok,
																					new DialogInterface.OnClickListener() {
																						public void onClick(
																								DialogInterface dialog,
																								int whichButton) {

																						}
																					})
																			.show();

																}
															});
														}

													}
												});
										// start() returns at once, so the click handler finishes
										// while the request is still running.
										thread.start();

									}

								} else {
									Toast.makeText(
											PediPoll.this,
											"Internet connectivity currently not available.",
											Toast.LENGTH_SHORT).show();
								}

							} else {

								Toast.makeText(
										PediPoll.this,
										"You are already voted for this poll.",
										Toast.LENGTH_SHORT).show();
							}
							allrecords.close();
						} else {
							Toast.makeText(PediPoll.this,
									"For voting answer, kindly login in the app.",
									Toast.LENGTH_SHORT).show();
						}

					}
				});

				// Stores the poll under id "1" using the option and caption fields filled by the
				// loop above. An update replaces the previous poll's question, options and date.
				Cursor c = adb.fetchAllpoll();
				Log.d("new_fech", String.valueOf(c.getCount()));

				if (c.getCount() == 0) {
					c.moveToFirst();

					adb.insertpoll("1", pollid, cPollquestion, option1,
							caption1, option2, caption2, option3, caption3,
							option4, caption4, option5, caption5, cPoll_date);

				} else {

					adb.updatepoll("1", pollid, cPollquestion, option1,
							caption1, option2, caption2, option3, caption3,
							option4, caption4, option5, caption5, cPoll_date);

				}

			}
		} catch (Exception e) {

			// Showing the alert has its own try, so a failure while building or showing it is
			// ignored.
			try {

				new AlertDialog.Builder(PediPoll.this)
						.setTitle("Pedi Poll")
						.setMessage(
								"You have no Internet access or limited connectivity. Please try again.")
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								}).show();

			} catch (Exception e1) {

			}
		}

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	/**
	 * True only when an active network exists and is connected. That does not prove it can reach
	 * the server. Null means there is no default network.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Shows the spinner, loads the poll, then restores the layout. doInBackground downloads the
	 * feed only when no poll row is cached, then starts a thread whose only job is to post the
	 * widget setup to the UI thread.
	 */
	private class ProgressTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Both layouts are looked up when the task object is constructed, so it has to be created
		 * after the activity's content holds them.
		 */
		final RelativeLayout qofdaylyout = (RelativeLayout) findViewById(R.id.qofdaylyout);
		final RelativeLayout qofdayspinner = (RelativeLayout) findViewById(R.id.qofdayspinner);

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground: the spinner and progress bar are shown
			// and the content is hidden.
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			qofdaylyout.setVisibility(View.GONE);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// onPostExecute runs as soon as doInBackground returns, which is right after the inner
			// thread starts, not after the poll widgets have been filled.
			progressBar.setVisibility(View.GONE);
			qofdayspinner.setVisibility(View.GONE);
			qofdaylyout.setVisibility(View.VISIBLE);
			// Resets qofday to wrap its content, anchored at the top left.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.LEFT | Gravity.TOP);
			qofday.setLayoutParams(params);
		}

		@Override
		protected Void doInBackground(Void... params) {
			CompleteAdapter adb;
			adb = new CompleteAdapter(PediPoll.this);
			adb.Open();
			// Whether the poll table has a row decides the source. With no row, URL is fetched
			// into xml here on the background thread, before OpenPediPoll parses it.
			final Cursor complete_cursor = adb.fetchAllpoll();
			Log.d("complete_cursor_length",
					String.valueOf(complete_cursor.getCount()));
			XMLParser parser = new XMLParser();

			if (complete_cursor.getCount() == 0 || complete_cursor == null) {
				xml = parser.getXmlFromUrl(URL);
			}

			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {

					try {

						// Widget lookups and changes must happen on the UI thread, so the whole
						// setup is posted there.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {

								final TextView title;
								final EditText txt_query;
								final RadioGroup radioOptions;
								final RadioButton radioOption1;
								final RadioButton radioOption2;
								final RadioButton radioOption3;
								final RadioButton radioOption4;
								final RadioButton radioOption5;
								final Button btnsubmit;
								final RelativeLayout btnPanel;

								title = (TextView) rootView
										.findViewById(R.id.title);
								radioOptions = (RadioGroup) rootView
										.findViewById(R.id.radioOptions);
								radioOption1 = (RadioButton) rootView
										.findViewById(R.id.radioOption1);
								radioOption2 = (RadioButton) rootView
										.findViewById(R.id.radioOption2);
								radioOption3 = (RadioButton) rootView
										.findViewById(R.id.radioOption3);
								radioOption4 = (RadioButton) rootView
										.findViewById(R.id.radioOption4);
								radioOption5 = (RadioButton) rootView
										.findViewById(R.id.radioOption5);
								txt_query = (EditText) rootView
										.findViewById(R.id.txt_query);
								btnsubmit = (Button) rootView
										.findViewById(R.id.btn_submit);

								btnPanel = (RelativeLayout) rootView
										.findViewById(R.id.btnPanel);
								// With no cached poll and a connected network, OpenPediPoll parses
								// the xml fetched above and stores the poll row, so the next run
								// of this task takes the cached branch.
								if (complete_cursor.getCount() == 0
										|| complete_cursor == null) {
									Log.d("inside_if", "inside if");
									if (isNetworkAvailable()) {
										OpenPediPoll(rootView);
									} else {
										try {

											// Without a network, the section is hidden and an
											// alert explains that it cannot load.
											RelativeLayout layout = (RelativeLayout) rootView
													.findViewById(R.id.qofdaylyout);
											layout.setVisibility(View.GONE);

											new AlertDialog.Builder(
													PediPoll.this)
													.setTitle("Pedi Poll")
													.setMessage(
															"Internet connectivity currently not available to load this section.")
													.setPositiveButton(
															android.R.string.ok,
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int whichButton) {

																}
															}).show();

										} catch (Exception e1) {

										}
									}
								} else {
									// Cached branch: reads the Pollquestion, Optionid1 to
									// Optionid5 and Caption1 to Caption5 columns that insertpoll
									// and updatepoll wrote.
									Log.d("Else", "elseeee");
									complete_cursor.moveToFirst();
									for (int i = 0; i < complete_cursor
											.getCount(); i++) {

										btnPanel.setVisibility(View.VISIBLE);
										String PollQuestion = complete_cursor
												.getString(complete_cursor
														.getColumnIndex("Pollquestion"));
										String Optionid1 = complete_cursor
												.getString(complete_cursor
														.getColumnIndex("Optionid1"));
										String Optionid2 = complete_cursor
												.getString(complete_cursor
														.getColumnIndex("Optionid2"));
										String Optionid3 = complete_cursor
												.getString(complete_cursor
														.getColumnIndex("Optionid3"));
										String Optionid4 = complete_cursor
												.getString(complete_cursor
														.getColumnIndex("Optionid4"));
										String Optionid5 = complete_cursor
												.getString(complete_cursor
														.getColumnIndex("Optionid5"));
										String Caption1 = complete_cursor
												.getString(complete_cursor
														.getColumnIndex("Caption1"));

										String Caption2 = complete_cursor
												.getString(complete_cursor
														.getColumnIndex("Caption2"));

										String Caption3 = complete_cursor
												.getString(complete_cursor
														.getColumnIndex("Caption3"));

										String Caption4 = complete_cursor
												.getString(complete_cursor
														.getColumnIndex("Caption4"));

										String Caption5 = complete_cursor
												.getString(complete_cursor
														.getColumnIndex("Caption5"));

										if (Caption1
												.toLowerCase()
												.toString()
												.equals("")) {

											radioOption1.setText(Caption1);
											radioOption1
													.setVisibility(View.VISIBLE);
											option1 = Optionid1;

										} else if (Caption2
												.toLowerCase()
												.toString()
												.equals("")) {

											radioOption2.setText(Caption1);
											radioOption2
													.setVisibility(View.VISIBLE);
											option2 = Optionid2;

										} else if (Caption3
												.toLowerCase()
												.toString()
												.equals("")) {

											radioOption3.setText(Caption1);
											radioOption3
													.setVisibility(View.VISIBLE);
											option3 = Optionid3;

										} else if (Caption4
												.toLowerCase()
												.toString()
												.equals("")) {

											radioOption4.setText(Caption1);
											radioOption4
													.setVisibility(View.VISIBLE);
											option4 = Optionid4;

										} else if (Caption5
												.toLowerCase()
												.toString()
												.equals("")) {

											radioOption5.setText(Caption1);
											radioOption5
													.setVisibility(View.VISIBLE);
											option5 = Optionid5;
										}
										title.setText(PollQuestion);
									}
								}

								// setOnClickListener replaces any earlier listener, so this one is
								// active in both branches, even after OpenPediPoll has set its
								// own. It repeats the same submit steps.
								btnsubmit
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View view) {

												if (nologin == false) {
													PollDBAdapter adb = new PollDBAdapter(
															PediPoll.this);
													adb.Open();
													// Same duplicate check: any stored row for pollid
													// and uemail blocks a second vote.
													Cursor allrecords = adb
															.checkPoll(pollid,
																	uemail);
													adb.close();
													if (allrecords.getCount() == 0) {
														if (isNetworkAvailable()) {
															// remarks are optional, but if given they must be 5 to 1500 chars
															if (!txt_query
																	.getText()
																	.toString()
																	.matches("")
																	&& (txt_query
																	.getText()
																	.toString()
																	.matches(
																			"")
																	|| txt_query
																	.getText()
																	.length() < 5 || txt_query
																	.getText()
																	.length() > 1500)) {

																// Shown for non-empty remarks shorter than 5 or
																// longer than 1500 characters, such as 4 or 1501.
																// Empty remarks go straight on to submission.
																Toast toast = Toast
																		.makeText(
																				PediPoll.this,
																				"Remarks should be with Min 5 and Max 1500 Chars.",
																				Toast.LENGTH_SHORT);
																toast.setGravity(
																		Gravity.CENTER,
																		0, 0);
																toast.show();

															} else {

																myDialog = new ProgressDialog(
																		PediPoll.this);

																myDialog.setMessage("Please Wait. Submitting Your Poll.");
																myDialog.setCancelable(false);
																// As in the other handler, Cancel only dismisses the
																// dialog; the request thread keeps running.
																myDialog.setButton(
																		ProgressDialog.BUTTON_NEGATIVE,
																		"Cancel",
																		new DialogInterface.OnClickListener() {
																			@Override
																			public void onClick(
																					DialogInterface dialog,
																					int which) {
																				try {
																					dialog.dismiss();
																				} catch (Exception e) {

																				}

																			}
																		});
																myDialog.show();

																Thread thread = new Thread(
																		new Runnable() {

																			@Override
																			public void run() {

																				try {
																					XMLParser parser = new XMLParser();

																					// Same option lookup: "0" unless PollDBAdapter has a
																					// record, in which case its optionid column is used.
																					String optionyesno = "0";

																					PollDBAdapter adb = new PollDBAdapter(
																							PediPoll.this);
																					adb.Open();
																					Cursor cursors = adb
																							.fetchAllRecords();

																					if (cursors
																							.getCount() != 0
																							&& cursors != null) {
																						cursors.moveToFirst();
																						optionyesno = cursors
																								.getString(cursors
																										.getColumnIndex("optionid"));
																					}

																					if (optionyesno
																							.equals("")) {

																						Toast toast = Toast
																								.makeText(
																										PediPoll.this,
																										"Please Vote.",
																										Toast.LENGTH_SHORT);

																						toast.show();

																					} else {

																						// Same request string. Afterward, the shared xml
																						// field holds this submit reply.
																						xml = parser
																								.getXmlFromUrl(SubmitURL
																										+ "?email="
																										+ URLEncoder
																										.encode(uemail)
																										+ "&option_id="
																										+ optionyesno
																										+ "&poll_id="
																										+ pollid
																										+ "&remarks="
																										+ URLEncoder
																										.encode(txt_query
																												.getText()
																												.toString()));

																						Log.d("pollurl2",
																								SubmitURL
																										+ "?email="
																										+ URLEncoder
																										.encode(uemail)
																										+ "&option_id="
																										+ optionyesno
																										+ "&poll_id="
																										+ pollid
																										+ "&remarks="
																										+ URLEncoder
																										.encode(txt_query
																												.getText()
																												.toString()));

																					}

																					NodeList node = parser
																							.getDomElement(
																									xml)
																							.getElementsByTagName(
																									"Query");

																					if (node.getLength() != 0) {
																						Element e = (Element) node
																								.item(0);

																						String mylogin = parser
																								.getValue(
																										e,
																										"Success")
																								.toString()
																								.trim();

																						// Only an exact "True" counts as success. Otherwise
																						// the Reason text is shown.
																						if (mylogin
																								.equals("True")) {

																							try {
																								myDialog.dismiss();
																							} catch (Exception e1) {

																							}
																							// On success, the vote pair is recorded locally so
																							// checkPoll refuses a repeat, and the remarks are
																							// cleared.
																							runOnUiThread(new Runnable() {

																								@Override
																								public void run() {

																									try {
																										PollDBAdapter adb = new PollDBAdapter(
																												PediPoll.this);
																										adb.Open();
																										adb.insertRecord(
																												pollid,
																												uemail,
																												null);
																										adb.close();
																										txt_query
																												.setText("");

																										new AlertDialog.Builder(
																												PediPoll.this)
																												.setTitle(
																														"Pedi Poll")
																												.setMessage(
																														"Your Poll has been Successfully Recorded.")
																												.setPositiveButton(
																														android.R.string.ok,
																														new DialogInterface.OnClickListener() {
																															public void onClick(
																																	DialogInterface dialog,
																																	int whichButton) {

																															}
																														})
																												.show();
																									} catch (Exception e) {

																									}

																								}
																							});

																						} else {
																							try {
																								myDialog.dismiss();
																							} catch (Exception e1) {

																							}
																							reason = parser
																									.getValue(
																											e,
																											"Reason")
																									.toString()
																									.trim();

																							runOnUiThread(new Runnable() {

																								@Override
																								public void run() {
																									try {
																										new AlertDialog.Builder(
																												PediPoll.this)
																												.setTitle(
																														"Pedi Poll")
																												.setMessage(
																														reason)
																												.setPositiveButton(
																														android.R.string.ok,
																														new DialogInterface.OnClickListener() {
																															public void onClick(
																																	DialogInterface dialog,
																																	int whichButton) {

																															}
																														})
																												.show();
																									} catch (Exception e) {

																									}

																								}
																							});

																						}
																					}
																				} catch (Exception e) {
																					// Failures here also end with the connectivity
																					// alert, after the dialog is dismissed.
																					try {
																						myDialog.dismiss();
																					} catch (Exception e1) {

																					}
																					runOnUiThread(new Runnable() {

																						@Override
																						public void run() {
																							new AlertDialog.Builder(
																									PediPoll.this)
																									.setTitle(
																											"Pedi Poll")
																									.setMessage(
																											"You have no Internet access or limited connectivity. Please try again.")
																									.setPositiveButton(
																											android.R.string.ok,
																											new DialogInterface.OnClickListener() {
																												public void onClick(
																														DialogInterface dialog,
																														int whichButton) {

																												}
																											})
																									.show();

																						}
																					});
																				}

																			}
																		});
																thread.start();

															}

														} else {
															Toast.makeText(
																	PediPoll.this,
																	"Internet connectivity currently not available.",
																	Toast.LENGTH_SHORT)
																	.show();
														}

													} else {

														Toast.makeText(
																PediPoll.this,
																"You are already voted for this poll.",
																Toast.LENGTH_SHORT)
																.show();
													}
													allrecords.close();
												} else {
													Toast.makeText(
															PediPoll.this,
															"For voting answer, kindly login in the app.",
															Toast.LENGTH_SHORT)
															.show();
												}

											}
										});

							}
						});

					} catch (Exception e) {

					}

				}
			});
			thread.start();

			// Returns at once. The posted setup may still be waiting to run when onPostExecute
			// restores the layout.
			return null;
		}

	}

	// --------------------------actionbarTransition-------------------------
	private final Handler handler = new Handler();
	/**
	 * Background last applied to the action bar. onCreate starts its fade from this value and then
	 * stores the orange layers here.
	 */
	private Drawable oldBackground = null;
	/**
	 * ARGB grey used as the first fade's starting layer. onCreate then changes it to the orange
	 * 0xFFD24726.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Routes a drawable's redraw requests to the action bar and its animation steps to handler.
	 * Setting the drawable again on each invalidate reapplies every frame of an animating
	 * background.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// postAtTime takes an uptimeMillis time, the same clock that Drawable uses for the
			// when argument.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Removes a pending animation step from handler so it does not run after being
			// unscheduled.
			handler.removeCallbacks(what);
		}
	};

}
