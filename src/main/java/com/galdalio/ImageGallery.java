/*
 * Shows one image question in a two-tab pager (current and previous items) and lets a logged-in
 * user send a free-text answer to the server. onCreate reads the login and profile tables to set
 * the email, nologin and parentlogin values that every submit handler checks. The question comes
 * from the local CompleteAdapter table when a row exists; otherwise the server's XML is fetched
 * into the shared xml field, and OpenImageGal parses it, stores each section it finds and fills
 * the views. Background threads write xml, qid, correctanswer, reason and cancel, and UI callbacks
 * read them later, so the order in which these fields are filled matters.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Relies on the parent activity for the inherited drawer toggle field, menuRun, setBanner,
 * RefreshInterImageTables and the layout that holds the drawer list and the content frame.
 */
public class ImageGallery extends MainActivity {

	public static final String TAG = ImageGallery.class.getSimpleName();
	/**
	 * Builds the object with its constructor and returns it. Nothing here attaches it to a window
	 * or starts it.
	 */
	public static ImageGallery newInstance() {
		ImageGallery fragment = new ImageGallery();
		return fragment;
	}

	/**
	 * Opened in onCreate. Whether its login table has a row decides both uemail and nologin.
	 */
	private LoginDBAdapter ChkLogin;
	/**
	 * Profile table adapter. Its parent column sets parentlogin, which blocks answer submission.
	 */
	private ProfileDBAdapter ChkNewLogin;
	FrameLayout content;
	/**
	 * Raw XML text of the most recent server reply. Both the initial fetch and every answer
	 * submission overwrite it, and OpenImageGal parses whatever it holds at call time.
	 */
	String xml;
	View rootView;
	/**
	 * The preview dialog's Cancel button sets this to true. The preview worker thread reads it
	 * after compressing the image, so a cancel pressed during compression stops the preview from
	 * opening.
	 */
	boolean cancel = false;
	private String uemail;
	/**
	 * One shared reference for whichever progress dialog was shown last. A new preview or submit
	 * replaces it, and worker threads dismiss the dialog it points to when they finish.
	 */
	ProgressDialog myDialog;
	/**
	 * Text shown in the result dialog after the server accepts an answer. It is filled from the
	 * stored row or from the gallery question's gal_CorrectAns tag.
	 */
	private String correctanswer;
	/**
	 * The exact string "True" keeps the answer box and submit panel visible. Any other value, null
	 * included, shows the already-answered label instead.
	 */
	private String getanswer;
	/**
	 * Question id appended unencoded as the qid parameter of each submission.
	 */
	String qid;
	/**
	 * Set on the worker thread from the reply's Reason tag before a UI runnable reads it for the
	 * failure dialog.
	 */
	String reason;
	/**
	 * Endpoint for answer submission. The email, answer and qid are added as query parameters.
	 */
	private String SubmitURL = ServerHost.getHost() + "/android_apps/Pediatric_oncall/App_Submission/Image_Gallery.aspx";
	/**
	 * Endpoint for the current interactive content, called with the user's email when no question
	 * is stored locally.
	 */
	private String URL = ServerHost.getHost()+ "/android_apps/Pediatric_Oncall/App_Update/current_interactives_2021.aspx";
	/**
	 * Set when the profile row says "True" or cannot be read. It blocks submission with a message
	 * that only healthcare professionals may answer.
	 */
	boolean parentlogin = false;
	/**
	 * True when the login table has no row. The submit handlers then ask the user to log in, and
	 * the answered/unanswered visibility switch is skipped.
	 */
	boolean nologin = false;
	/**
	 * Created on the thread that constructs the activity, so the runnables that drawableCallback
	 * schedules run on that thread.
	 */
	private final Handler handler = new Handler();
	WebView webimgquest;

	/**
	 * Builds the whole screen in one pass: drawer state, status bar, notification cleanup, login
	 * flags, action bar color, the pager and its tabs, and finally the inflated layout placed into
	 * the content frame.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Marks drawer entry 8 as checked so the side menu shows this section as selected.
		ListView left = (ListView) findViewById(R.id.left_drawer);
		left.setItemChecked(8, true);
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and is
		// not translucent, so both flags are set before the color is applied.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_vaccination));
		// When the activity was opened from a notification, it clears that notification by id. A
		// missing NotifID gives -1. Any failure here is swallowed so the screen still opens.
		try {
			if (getIntent().getExtras() != null) {
				int notifid = getIntent().getIntExtra("NotifID", -1);
				Log.d("NotifID", String.valueOf(notifid));
				NotificationManager nt = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
				nt.cancel(notifid);
			}
		} catch (Exception e) {

		}

		// The image loader must be configured before any displayImage call made further down by
		// the question views.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		ChkLogin = new LoginDBAdapter(this);
		ChkNewLogin = new ProfileDBAdapter(this);
		// Opens the login table and lets the activity manage the cursor's lifecycle. The email is
		// read from the cursor as the adapter leaves it positioned.
		ChkLogin.Open();
		Cursor login = ChkLogin.fetchalllogin();
		startManagingCursor(login);
		if (login.getCount() != 0) {
			uemail = login.getString(login.getColumnIndex("Email_Id"));
			ChkNewLogin.Open();
			Cursor profile = ChkNewLogin.fetchallProfileDetails();
			startManagingCursor(profile);
			// A profile value of "True" marks a parent account. If the read throws, for example
			// because the column is null and equals is called on null, the catch also sets
			// parentlogin, so an unreadable profile is treated as a parent and cannot submit.
			if (profile.getCount() != 0) {
				try {
					String prof_type = profile.getString(profile.getColumnIndex("parent"));
					if (prof_type.equals("True")) {
						parentlogin = true;
					}
				} catch (Exception e) {
					parentlogin = true;
				}
			}
		} else {
			nologin = true;
		}

		getSupportActionBar().setTitle("Spot Diagnosis");

		// Marks this section's in-app notification menu entry as read each time the screen opens,
		// then closes the adapter right away.
		NotificationsInAppDBAdapter nmRead = new NotificationsInAppDBAdapter(this);
		nmRead.Open();
		nmRead.updateNotificationMenuRead("IG", "1");
		nmRead.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Changes the action bar title when the drawer opens or closes, and invalidates the
		// options menu so icons are shown or hidden to match.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			// Called when a drawer has settled in a completely closed state.
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("Spot Diagnosis");
				// calling onPrepareOptionsMenu() to show action bar icons
				invalidateOptionsMenu();
			}

			// Called when a drawer has settled in a completely open state.
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				// calling onPrepareOptionsMenu() to hide action bar icons
				invalidateOptionsMenu();
				// Opening the drawer also calls menuRun with the same drawer index 8 highlighted
				// above.
				menuRun(8, "IG", true);
			}
		};
		// Without this listener, the toggle would never receive the drawer's open and close
		// events.
		mDrawerLayout.setDrawerListener(mDrawerToggle);


		setBanner("IGH");

		// Set Color
		ColorDrawable from = new ColorDrawable(currentColor);
		// The old layer uses currentColor as it is before onCreate changes it, which is the
		// field's starting value. The new layer uses the section color. Both put the
		// actionbar_bottom drawable on top of the color.
		Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { from, bottom });

		currentColor = Color.parseColor("#FF4D6299");
		ColorDrawable to = new ColorDrawable(currentColor);
		Drawable bottom1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		Drawable newBackground = new LayerDrawable(new Drawable[] { to, bottom1 });

		// This call is replaced two lines later by the transition drawable, which fades from the
		// old layer to the new one over 20 ms.
		getSupportActionBar().setBackgroundDrawable(newBackground);
		TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the new background as the starting point for any later color transition.
		oldBackground = newBackground;

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so layout params are only applied when the view is added to
		// the content frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.teachingfile, null, false);

		webimgquest = (WebView) rootView.findViewById(R.id.webimgquest);
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView
				.findViewById(R.id.tabs);

		// The adapter uses the activity's fragment manager, so the two tab fragments are kept in
		// that manager.
		MyPagerAdapter pagerAdapter = new MyPagerAdapter(
				getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);

		// The tab strip reads its titles and page count from the pager's adapter, so the adapter
		// must be set first.
		tabs.setViewPager(pager);

		// set the indicator color
		tabs.setIndicatorColor(Color.parseColor("#FF4D6299"));

		// Picks the starting tab from the spot_type extra. " Current " is lowercased and trimmed
		// to "current" and opens tab 0. Any other non-null value opens tab 1. A missing extra
		// leaves the pager on tab 0.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String spot_type = bundle.getString("spot_type");

			if (spot_type != null) {
				if (spot_type.toLowerCase().trim().equals("current")) {
					pager.setCurrentItem(0);
				} else {
					pager.setCurrentItem(1);
				}
			}
		}

		// The listener is set on the tab strip, which receives the pager's page changes. Switching
		// tabs hides the soft keyboard from whichever view has focus, so text typed on one page
		// does not keep the keyboard open over the other.
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// hide the soft keyboard when switching tabs
				try {
					View view = ImageGallery.this.getCurrentFocus();
					if (view != null) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}
		});

		// Added at index 0, so in this FrameLayout the inflated view is drawn first, beneath any
		// children the frame already holds.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);

	}

	/**
	 * XML tag names read by OpenImageGal. This group covers the poll section and its Option
	 * children.
	 */
	public static String KEY_Poll = "Poll";
	public static String KEY_PediPoll = "PediPoll";
	public static String KEY_Pollid = "Pollid";
	public static String KEY_Options = "Options";
	public static String KEY_Optionid = "Optionid";
	public static String KEY_Caption = "Caption";
	public static String KEY_Pollquestion = "Pollquestion";
	/**
	 * Tag names of the QOD section, stored in its own table by OpenImageGal.
	 */
	public static String KEY_QOD = "QOD";
	public static String KEY_QODElement = "QODElement";
	public static String KEY_qod_Question = "qod_Question";
	public static String KEY_qod_Qno = "qod_Qno";
	public static String KEY_qod_Subdate = "qod_Subdate";
	public static String KEY_qod_GetAnswer = "qod_GetAnswer";

	/**
	 * KEY_tech_QuestionInfo and Key_QElement both hold "QuestionInfo". The first is read inside
	 * the teaching file element; the second selects the elements that hold the gallery question.
	 */
	public static String KEY_poll_date = "poll_date";
	public static String KEY_tech_QuestionInfo = "QuestionInfo";

	public static String KEY_Option = "Option";

	static final String Key_QElement = "QuestionInfo";

	/**
	 * ProgressTask declares its own qofdaylyout and qofdayspinner, so only progressBar and qofday
	 * from this group are read by it.
	 */
	FrameLayout qofday;
	ProgressBar progressBar;
	RelativeLayout qofdayspinner, qofdaylyout;
	/**
	 * Tag names of the diagnosis dilemma section, copied into its table through insert or update
	 * of row "1".
	 */
	public static String KEY_DiagnosisDilemma = "DiagnosisDilemma";
	public static String KEY_diag_Questionid = "diag_Questionid";
	public static String KEY_diag_Title = "diag_Title";
	public static String KEY_diag_Question = "diag_Question";
	public static String KEY_diag_Image = "diag_Image";
	public static String KEY_diag_Filename = "diag_Filename";
	public static String KEY_diag_Questionby = "diag_Questionby";
	public static String KEY_diag_Buttoncaption = "diag_Buttoncaption";
	public static String KEY_diag_GetAnswer = "diag_GetAnswer";
	public static String KEY_diag_subdate = "diag_subdate";

	/**
	 * Tag names of the teaching file section. KEY_teach_img_table decides whether its extra images
	 * and tables are refreshed or deleted.
	 */
	public static String KEY_TeachingFile = "TeachingFile";
	public static String KEY_teach_qid = "teach_qid";
	public static String KEY_teach_Title = "teach_Title";
	public static String KEY_teach_Author = "teach_Author";
	public static String KEY_teach_AuthorDetails = "teach_AuthorDetails";

	public static String KEY_teach_Question = "teach_Question";
	public static String KEY_teach_Discussion = "teach_Discussion";
	public static String KEY_teach_CaseImage = "teach_CaseImage";
	public static String KEY_teach_TableImage = "teach_TableImage";
	public static String KEY_teach_DiagnosisButtoText = "teach_DiagnosisButtoText";
	public static String KEY_teach_GetAnswer = "teach_GetAnswer";
	public static String KEY_teach_Correctans = "teach_correctanswer";
	public static String KEY_teach_subdate = "teach_subdate";
	/**
	 * Tag names of the gallery question. This element fills the screen and supplies qid,
	 * correctanswer and getanswer for submission.
	 */
	public static final String KEY_gal_Title = "gal_title";
	public static String KEY_Dilemma = "Dilemma";
	static final String KEY_Qid = "gal_Qid";
	static final String KEY_GetAnswer = "gal_GetAnswer";
	static final String KEY_CorrectAns = "gal_CorrectAns";
	static final String KEY_Question = "gal_question";
	static final String KEY_Clinical_problem = "gal_clinical_problem";
	static final String KEY_ImagePath = "gal_ImagePath";
	static final String KEY_Subdate = "gal_subdate";
	static final String KEY_gal_keywords = "gal_keywords";
	static final String KEY_gal_plain_authname = "gal_plain_author_name";
	static final String KEY_gal_gal_img_desc = "gal_img_desc";
	static final String KEY_gal_img_table = "gal_img_table";
	public static final String KEY_image_author = "gal_author";
	public static final String KEY_image_authordetais = "gal_author_details";
	/**
	 * Hold up to five poll option ids and captions, one pair per Option element, in document
	 * order. They are instance fields and are not reset, so with fewer than five options the later
	 * pairs keep their earlier values, which are null on the first call.
	 */
	String option1;
	String caption1;
	String option2;
	String caption2;
	String option3;
	String caption3;
	String option4;
	String caption4;
	String option5;
	String caption5;

    /**
     * More gallery and teaching file tags for correspondence address, author email, keywords,
     * plain author name and image or table descriptions.
     */
    static final String KEY_gal_corr_address = "gal_corr_address";
    static final String KEY_gal_authemail = "gal_authemail";
    static final String KEY_teach_corr_address = "teach_corr_address";
	static final String KEY_teach_authemail = "teach_authemail";
	static final String KEY_teach_keywords = "teach_keywords";
	static final String KEY_teach_plain_authname = "teach_plain_author_name";
	static final String KEY_teach_tblimg_desc = "teach_tblimg_desc";
	static final String KEY_diag_tblimg_desc = "diag_tblimg_desc";

	static final String KEY_teach_img_desc = "teach_img_desc";
	static final String KEY_diag_img_desc = "diag_img_desc";

	static final String KEY_teach_img_table = "teach_img_table";


	/**
	 * Supplies the two tab pages. Each page is a fragment that
	 * ImageGallerycardStripFragment.newInstance creates from its position, 0 for "Current" and 1
	 * for "Previous".
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		private final String[] TITLES = { "Current", "Previous" };

		public MyPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			// The page count comes from the title array, so adding a title also adds a page.
			return TITLES.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			// Valid positions are 0 and 1. Any other index throws ArrayIndexOutOfBoundsException.
			return TITLES[position];
		}

		@Override
		public Fragment getItem(int position) {

			return ImageGallerycardStripFragment.newInstance(position);
		}
	}

	/**
	 * Only delegates, so back navigation behaves as in the parent activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Loads the gallery question. onPreExecute shows the spinner, the background step reads the
	 * stored question or fetches XML, and the view work is posted back to the UI thread.
	 */
	private class ProgressTask extends
			AsyncTask<Void, Void, Void> {
		/**
		 * These views are found when the task is constructed, through the activity's view tree.
		 * The task must therefore be built after onCreate has added rootView to the content frame.
		 */
		final RelativeLayout qofdaylyout = (RelativeLayout) findViewById(R.id.qofdaylyout);
		final RelativeLayout qofdayspinner = (RelativeLayout) findViewById(R.id.qofdayspinner);

		@Override
		protected void onPreExecute() {

			// Shows the spinner and hides the question layout while loading.
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			qofdaylyout.setVisibility(View.GONE);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(final Void unused) {
			super.onPostExecute(unused);
			// Reverses the pre-step and gives qofday WRAP_CONTENT size anchored top-left. Because
			// doInBackground only starts a thread, this can run before the posted UI work has
			// filled the views.
			progressBar.setVisibility(View.GONE);
			qofdayspinner.setVisibility(View.GONE);
			qofdaylyout.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams paramstitle = new FrameLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.LEFT);
			qofday.setLayoutParams(paramstitle);
		}

		@Override
		protected Void doInBackground(final Void... params) {
			// The helper stays open past this method and is closed inside the UI runnable after
			// the cursor has been read.
			CompleteAdapter templateDBHelper = new CompleteAdapter(ImageGallery.this);
			templateDBHelper.Open();

			final Cursor complete_cursor = templateDBHelper
					.fetchAllimagegalleryquestion();

			Log.d("complete_cursor_length",
					String.valueOf(complete_cursor.getCount()));

			XMLParser parser = new XMLParser();

			if (complete_cursor.getCount() == 0 || complete_cursor == null) {

				xml = parser
						.getXmlFromUrl(URL + "?email=" + URLEncoder.encode(String.valueOf(uemail)));

			}

			// Starts a second thread whose only job is to post the view work to the UI thread,
			// then returns at once.
			new Thread(new Runnable() {
				public void run() {
					try {
						ImageGallery.this
								.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										TextView txtTitle = (TextView) rootView
												.findViewById(R.id.title);
										TextView alreadyanswer = (TextView) rootView
												.findViewById(R.id.alreadyanswer);
										final EditText txt_query = (EditText) rootView
												.findViewById(R.id.txt_query);
										ImageView imgpicture = (ImageView) rootView
												.findViewById(R.id.imgpicture);
										Button btnsubmit = (Button) rootView
												.findViewById(R.id.btn_submit);
										RelativeLayout btnpanel = (RelativeLayout) rootView
												.findViewById(R.id.btnPanel);
										
										// Stored-question path: fills the title, qid, correct
										// answer and answer flag from the cursor and shows the
										// answer box and submit panel before the flag is checked
										// below.
										if (complete_cursor.getCount() != 0
												&& complete_cursor != null) {

											Log.d("Else", "elseeee");

											complete_cursor.moveToFirst();
											for (int x = 0; x < complete_cursor
													.getCount(); x++) {
												String question1 = complete_cursor
														.getString(complete_cursor
																.getColumnIndex("question"));

												String imgpath1 = complete_cursor
														.getString(complete_cursor
																.getColumnIndex("ImagePath"));

												txtTitle.setText(question1);
												qid = complete_cursor
														.getString(complete_cursor
																.getColumnIndex("Qid"));
												correctanswer = complete_cursor
														.getString(complete_cursor
																.getColumnIndex("CorrectAns"));
												getanswer = complete_cursor
														.getString(complete_cursor
																.getColumnIndex("GetAnswer"));

												btnpanel.setVisibility(View.VISIBLE);
												txt_query
														.setVisibility(View.VISIBLE);

												// An empty or blank path hides the picture.
												// Otherwise a 500-pixel thumbnail URL is built; path
												// "x/y.jpg" gives host +
												// "/controls_levioza/createthumbnail.aspx?image=cgi_bin/x/y.jpg&size=500",
												// with the path not URL-encoded.
												if (imgpath1.trim().equals("")) {
													imgpicture
															.setVisibility(View.GONE);

												} else {
													imgpicture
															.setVisibility(View.VISIBLE);

													String url = ServerHost.getHost()+ "/controls_levioza/createthumbnail.aspx?image=cgi_bin/"
															+ imgpath1
															+ "&size=500";

													imageLoader
															.displayImage(
																	url,
																	imgpicture,
																	options);
												}
											}
										}
										else {
											Log.d("inside_if", "inside if");
											// No stored question: when a connection exists,
											// OpenImageGal parses the XML fetched above. Otherwise
											// the question layout is hidden and an alert explains
											// that the section needs internet.
											if (isNetworkAvailable() == true) {
												OpenImageGal(rootView);
											} else {

												try {
													RelativeLayout qofdaylyout = (RelativeLayout) rootView
															.findViewById(R.id.qofdaylyout);
													qofdaylyout
															.setVisibility(View.GONE);

													new AlertDialog.Builder(
															ImageGallery.this)
															.setTitle(
																	"Spot Diagnosis")
															.setMessage(
																	"Internet connectivity currently not available to load this section.")
															.setPositiveButton(
																	android.R.string.ok,
																	new DialogInterface.OnClickListener() {
																		public void onClick(
																				DialogInterface dialog,
																				int which) {
																		}
																	}).show();
												} catch (Exception e) {

												}
											}

										}
										// Both are closed only after every cursor read above,
										// because the cursor depends on the open helper.
										complete_cursor.close();
										templateDBHelper.close();

										// Tapping the picture opens it full screen. A cancellable
										// progress dialog covers the time it takes to encode the
										// bitmap.
										imgpicture
												.setOnClickListener(new View.OnClickListener() {

													@Override
													public void onClick(View v) {
														// Reset on each tap so an earlier cancel does not
														// block a new preview.
														cancel = false;

														myDialog = new ProgressDialog(
																ImageGallery.this);
														myDialog.setMessage("Please Wait. Generating Full Screen Preview.");
														myDialog.setCancelable(false);
														myDialog.setButton(
																DialogInterface.BUTTON_NEGATIVE,
																"Cancel",
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int whichButton) {
																		cancel = true;
																		try {
																			dialog.dismiss();
																		} catch (Exception e) {
																		}
																	}
																});
														myDialog.show();

														// Encodes the displayed bitmap as PNG off the UI
														// thread; the quality value of 100 has no effect on
														// PNG, which is lossless. The bytes go to ImagePage
														// with a title and header color, and the activity is
														// started only if Cancel was not pressed meanwhile.
														new Thread(
																new Runnable() {
																	public void run() {

																		// do
																		// the
																		// thing
																		// that
																		// takes
																		// a
																		// long
																		// time

																		Bitmap b = ((BitmapDrawable) imgpicture
																				.getDrawable())
																				.getBitmap();
																		ByteArrayOutputStream stream = new ByteArrayOutputStream();
																		b.compress(
																				Bitmap.CompressFormat.PNG,
																				100,
																				stream);
																		byte[] bytes = stream
																				.toByteArray();
																		Intent i = new Intent(
																				ImageGallery.this,
																				ImagePage.class);
																		i.putExtra(
																				"picture",
																				bytes);
																		i.putExtra(
																				"title",
																				"Spot Diagnosis");
																		i.putExtra(
																				"hdcolor",
																				"#FF4D6299");

																		if (!cancel) {
																			try {
																				myDialog.dismiss();
																			} catch (Exception e) {

																			}
																			startActivity(i);
																		}
																	}

																})
																.start();

													}
												});

										// Applies only to a logged-in, non-parent user.
										// "True".equals also covers a null getanswer, which shows
										// the already-answered label.
										if (nologin == false
												&& parentlogin == false) {
											if ("True".equals(getanswer)) {
												btnpanel.setVisibility(View.VISIBLE);
												txt_query
														.setVisibility(View.VISIBLE);
												alreadyanswer
														.setVisibility(View.GONE);
											} else {
												btnpanel.setVisibility(View.GONE);
												txt_query
														.setVisibility(View.GONE);

												alreadyanswer
														.setVisibility(View.VISIBLE);
											}
										}

										// Submission checks run in this order: connectivity,
										// login, parent account, empty text, then length. Only
										// when all pass is the request sent on a worker thread.
										btnsubmit
												.setOnClickListener(new View.OnClickListener() {

													@Override
													public void onClick(
															View v) {
														if (isNetworkAvailable() == true) {
															if (nologin == true) {
																new AlertDialog.Builder(
																		ImageGallery.this)
																		.setTitle(
																				"Spot Diagnosis")
																		.setMessage(
																				"For posting answer, kindly login in the app.")
																		.setPositiveButton(
																				android.R.string.ok,
																				new DialogInterface.OnClickListener() {
																					public void onClick(
																							DialogInterface dialog,
																							int which) {
																					}
																				})
																		.show();
															} else {
																if (parentlogin == true) {
																	new AlertDialog.Builder(
																			ImageGallery.this)
																			.setTitle(
																					"Spot Diagnosis")
																			.setMessage(
																					"This section deals with clinical problems. Answer can only be submitted by healthcare professionals.")
																			.setPositiveButton(
																					android.R.string.ok,
																					new DialogInterface.OnClickListener() {
																						public void onClick(
																								DialogInterface dialog,
																								int which) {
																						}
																					})
																			.show();
																} else {
																	// matches("") is true only for an empty string.
																	// Blank text such as "   " passes this check and is
																	// then judged by length, so it is rejected as 3
																	// characters.
																	if (!txt_query
																			.getText()
																			.toString()
																			.matches("")) {
																		// Accepts 5 to 1500 characters inclusive. "abcd" (4)
																		// and a 1501-character answer both get the length
																		// toast.
																		if (txt_query
																				.getText()
																				.length() >= 5
																				&& txt_query
																						.getText()
																						.length() <= 1500) {

																			// This dialog's Cancel only dismisses it. The
																			// request keeps running, and its result dialog still
																			// appears.
																			myDialog = new ProgressDialog(
																					ImageGallery.this);
																			myDialog.setMessage(
																					"Please Wait. Submitting Your Answer.");
																			myDialog.setCancelable(false);
																			myDialog.setButton(
																					DialogInterface.BUTTON_NEGATIVE,
																					"Cancel",
																					new DialogInterface.OnClickListener() {
																						public void onClick(
																								DialogInterface dialog,
																								int whichButton) {
																							try {
																								dialog.dismiss();
																							} catch (Exception e) {
																							}
																						}
																					});
																			myDialog.show();
																			new Thread(
																					new Runnable() {
																						public void run() {

																							try {

																								XMLParser parser = new XMLParser();

																								// The email and answer text are URL-encoded. For example,
																								// "a b&c" becomes "a+b%26c", so a user's & cannot
																								// split the query string.
																								xml = parser
																										.getXmlFromUrl(SubmitURL
																												+ "?email="
																												+ URLEncoder.encode(String.valueOf(uemail))
																												+ "&answer="
																												+ URLEncoder
																														.encode(txt_query
																																.getText()
																																.toString())
																												+ "&qid="
																												+ qid);

																								// The reply is expected to hold a Query element
																								// whose Success and Reason children report the
																								// outcome. Only the first Query is read.
																								Document doc = parser
																										.getDomElement(xml);

																								NodeList nlQuery = doc
																										.getElementsByTagName("Query");
																								if (nlQuery
																										.getLength() != 0) {
																									Element eleQuery = (Element) nlQuery
																											.item(0);

																									// Success is trimmed and compared exactly, so "true"
																									// in another case counts as a failure and shows the
																									// Reason text instead.
																									String success = parser
																											.getValue(
																													eleQuery,
																													"Success")
																											.toString()
																											.trim();
																									if (success
																											.equals("True")) {
																										try {
																											myDialog.dismiss();
																										} catch (Exception e) {
																										}
																										// UI changes go through runOnUiThread because this
																										// code runs on the worker thread. On success the
																										// input is cleared and correctanswer is shown.
																										ImageGallery.this
																												.runOnUiThread(new Runnable() {
																													@Override
																													public void run() {
																														try {

																															txt_query
																																	.setText("");
																															new AlertDialog.Builder(
																																	ImageGallery.this)
																																	.setTitle(
																																			"Corrrect Answer")
																																	.setMessage(
																																			correctanswer)
																																	.setPositiveButton(
																																			android.R.string.ok,
																																			new DialogInterface.OnClickListener() {
																																				public void onClick(
																																						DialogInterface dialog,
																																						int which) {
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
																										} catch (Exception e) {
																										}
																										// Stored in the field before posting, since the UI
																										// runnable reads reason when it runs rather than a
																										// local copy.
																										reason = parser
																												.getValue(
																														eleQuery,
																														"Reason")
																												.toString()
																												.trim();
																										ImageGallery.this
																												.runOnUiThread(new Runnable() {
																													@Override
																													public void run() {
																														try {
																															new AlertDialog.Builder(
																																	ImageGallery.this)
																																	.setTitle(
																																			"Spot Diagnosis")
																																	.setMessage(
																																			reason)
																																	.setPositiveButton(
																																			android.R.string.ok,
																																			new DialogInterface.OnClickListener() {
																																				public void onClick(
																																						DialogInterface dialog,
																																						int which) {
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
																								// Any exception in the request or parsing, whether
																								// network, malformed XML or a missing tag, ends
																								// here. The dialog is dismissed and a connectivity
																								// message is shown.
																								try {
																									myDialog.dismiss();
																								} catch (Exception ex) {
																								}
																								ImageGallery.this
																										.runOnUiThread(new Runnable() {
																											@Override
																											public void run() {
																												new AlertDialog.Builder(
																														ImageGallery.this)
																														.setTitle(
																																"Spot Diagnosis")
																														.setMessage(
																																"You have no Internet access or limited connectivity. Please try again.")
																														.setPositiveButton(
																																android.R.string.ok,
																																new DialogInterface.OnClickListener() {
																																	public void onClick(
																																			DialogInterface dialog,
																																			int which) {
																																	}
																																})
																														.show();
																											}
																										});

																							}

																						}
																					})
																					.start();

																		} else {

																			// Centered toast for answers outside the 5 to 1500
																			// character range.
																			Toast a = Toast
																					.makeText(
																							ImageGallery.this,
																							"Answer should be with Min 5 and Max 1500 Chars.",
																							Toast.LENGTH_SHORT);
																			a.setGravity(
																					Gravity.CENTER,
																					0,
																					0);
																			a.show();

																		}
																	}

																	else {
																		Toast a = Toast
																				.makeText(
																						ImageGallery.this,
																						"Please Enter your Answer.",
																						Toast.LENGTH_SHORT);
																		a.setGravity(
																				Gravity.CENTER,
																				0,
																				0);
																		a.show();
																	}
																}
															}
														} else {
															// Shown when no connected network exists at tap
															// time, before any other check.
															Toast.makeText(
																	ImageGallery.this,
																	"Internet connectivity currently not available.",
																	Toast.LENGTH_SHORT)
																	.show();
														}
													}
												});

									}
								});
					} catch (Exception ex) {

					}
				}
			}).start();
			// The returned value is unused. All results come through the fields and the posted UI
			// runnable.
			return null;

		}
	}

	/**
	 * Parses xml and stores each section found (diagnosis dilemma, poll, QOD, teaching file,
	 * gallery question) into CompleteAdapter tables, always as row "1": insert when the table is
	 * empty, update otherwise. It then fills the gallery question views and wires the preview and
	 * submit actions. xml must already hold a reply; a null or unparsable value goes to the catch
	 * block.
	 */
	public void OpenImageGal(View rootview) {

		TextView txtTitle = (TextView) rootview
				.findViewById(R.id.title);
		TextView alreadyanswer = (TextView) rootview
				.findViewById(R.id.alreadyanswer);
		final EditText txt_query = (EditText) rootview
				.findViewById(R.id.txt_query);
		ImageView imgpicture = (ImageView) rootview
				.findViewById(R.id.imgpicture);
		Button btnsubmit = (Button) rootview
				.findViewById(R.id.btn_submit);
		RelativeLayout btnpanel = (RelativeLayout) rootview
				.findViewById(R.id.btnPanel);
		try {

			XMLParser parser = new XMLParser();
			Document doc = parser.getDomElement(xml); // getting DOM element

			// Each list is taken from the whole document, and only item(0) of each is used. nlQOD
			// holds the QuestionInfo elements; nlQuest holds the QOD elements.
			NodeList nlQOD = doc.getElementsByTagName(Key_QElement);
			NodeList nlDiag = doc
					.getElementsByTagName(KEY_DiagnosisDilemma);
			NodeList nlPoll = doc.getElementsByTagName(KEY_Poll);
			NodeList nlQuest = doc.getElementsByTagName(KEY_QOD);
			NodeList nlTeach = doc
					.getElementsByTagName(KEY_TeachingFile);
			
			CompleteAdapter templateDBHelper = new CompleteAdapter(
					ImageGallery.this);
			templateDBHelper.Open();

			// Only the two description values are trimmed; the other diagnosis fields are stored
			// as getValue returns them.
			if (nlDiag.getLength() != 0) {
				Element eleDiagnousis = (Element) nlDiag.item(0);

				String diag_Questionid = parser.getValue(eleDiagnousis,
						KEY_diag_Questionid);
				String diag_Title = parser.getValue(eleDiagnousis,
						KEY_diag_Title);
				String diag_Question = parser.getValue(eleDiagnousis,
						KEY_diag_Question);
				String diag_Image = parser.getValue(eleDiagnousis,
						KEY_diag_Image);
				String diag_Filename = parser.getValue(eleDiagnousis,
						KEY_diag_Filename);
				String diag_Questionby = parser.getValue(eleDiagnousis,
						KEY_diag_Questionby);
				String diag_Buttoncaption = parser.getValue(eleDiagnousis,
						KEY_diag_Buttoncaption);
				String diag_subdate = parser.getValue(eleDiagnousis,
						KEY_diag_subdate);
				String KEY_diag_GetAnswer1 = parser.getValue(eleDiagnousis,
						KEY_diag_GetAnswer);

				String KEY_gal_img_table1 = parser.getValue(eleDiagnousis,
						KEY_diag_tblimg_desc).toString().trim();
				String KEY_gal_gal_img_desc1 = parser.getValue(eleDiagnousis,
						KEY_diag_img_desc).toString().trim();

				Cursor diagdilemma_count = templateDBHelper
						.fetchAllDiagnosisDilemmaquestion();
				// Insert or update depends only on whether the table is empty, so the table keeps
				// a single row keyed "1".
				if (diagdilemma_count.getCount() == 0) {
					templateDBHelper
							.insertDiagnosisDilemmaquestion("1",
									diag_Questionid, diag_Title, diag_Question,
									diag_Image, diag_Filename, diag_Questionby,
									diag_Buttoncaption, KEY_diag_GetAnswer1,
									diag_subdate, KEY_gal_img_table1,
									KEY_gal_gal_img_desc1);
				} else {
					templateDBHelper.updateDiagnosisDilemmaquestion("1",
							diag_Questionid, diag_Title, diag_Question,
							diag_Image, diag_Filename, diag_Questionby,
							diag_Buttoncaption, KEY_diag_GetAnswer1,
							diag_subdate, KEY_gal_img_table1,
							KEY_gal_gal_img_desc1);
				}
				diagdilemma_count.close();

			}

			if (nlPoll.getLength() != 0) {
				Element elePoll = (Element) nlPoll.item(0);

				String poll_id = parser.getValue(elePoll, KEY_Pollid);
				String poll_title = parser.getValue(elePoll, KEY_Pollquestion);
				String poll_date = parser.getValue(elePoll, KEY_poll_date);
				String opttitles = parser.getValue(elePoll, KEY_Options);
				String optids = parser.getValue(elePoll, KEY_Optionid);
				String optcaptionsMoz = parser.getValue(elePoll, KEY_Caption);

				// Option elements are searched across the whole document, not only inside the poll
				// element. Index 0 to 4 fill option1 to option5; a sixth or later option is
				// ignored.
				NodeList nlPolloptions = doc.getElementsByTagName(KEY_Option);
				if (nlPolloptions.getLength() != 0) {

					for (int j = 0; j < nlPolloptions.getLength(); j++) {
						Element elePolloptions = (Element) nlPolloptions
								.item(j);
						if (j == 0) {
							option1 = parser.getValue(elePolloptions,
									KEY_Optionid).toString().trim();
							caption1 = parser.getValue(elePolloptions,
									KEY_Caption).toString().trim();
						}

						if (j == 1) {
							option2 = parser.getValue(elePolloptions,
									KEY_Optionid).toString().trim();
							caption2 = parser.getValue(elePolloptions,
									KEY_Caption).toString().trim();
						}

						if (j == 2) {
							option3 = parser.getValue(elePolloptions,
									KEY_Optionid).toString().trim();
							caption3 = parser.getValue(elePolloptions,
									KEY_Caption).toString().trim();
						}

						if (j == 3) {
							option4 = parser.getValue(elePolloptions,
									KEY_Optionid).toString().trim();
							caption4 = parser.getValue(elePolloptions,
									KEY_Caption).toString().trim();
						}

						if (j == 4) {
							option5 = parser.getValue(elePolloptions,
									KEY_Optionid).toString().trim();
							caption5 = parser.getValue(elePolloptions,
									KEY_Caption).toString().trim();
						}

					}
				}

				Log.d("optionnn", option1 + ":" + caption1 + "::" + option2 + ":"
						+ caption2 + "::" + option3 + ":" + caption3 + "::" + option4
						+ ":" + caption4 +"::" + option5 + ":" + caption5 );

				// Stores the poll with whatever the five option pairs hold after the loop,
				// including values left over from before.
				Cursor poll_count = templateDBHelper.fetchAllpoll();
				if (poll_count.getCount() == 0) {
					templateDBHelper.insertpoll("1", poll_id, poll_title,
							option1, caption1, option2, caption2, option3, caption3, option4, caption4, option5, caption5, poll_date);
				} else {
					templateDBHelper.updatepoll("1", poll_id, poll_title, option1,
							caption1, option2, caption2, option3, caption3, option4, caption4,option5, caption5, poll_date);
				}
				poll_count.close();


			}

			// QOD section: the question number, text, date and answer flag go to the qod table as
			// row "1".
			if (nlQuest.getLength() != 0) {
				Element eleQuestion = (Element) nlQuest.item(0);

				String qodelement = parser.getValue(eleQuestion, KEY_QODElement);
				String qod_qno = parser.getValue(eleQuestion, KEY_qod_Qno);
				String qod_question = parser.getValue(eleQuestion,
						KEY_qod_Question);
				String qod_subdate = parser.getValue(eleQuestion,
						KEY_qod_Subdate);
				String qod_GetAnswer = parser.getValue(eleQuestion,
						KEY_qod_GetAnswer);

				Cursor qod_count = templateDBHelper.fetchAllqod();
				if (qod_count.getCount() == 0) {
					templateDBHelper.insertqod("1", qod_qno, qod_question,
							qod_subdate, qod_GetAnswer);
				} else {
					templateDBHelper.updateqod("1", qod_qno, qod_question,
							qod_subdate, qod_GetAnswer);
				}
				qod_count.close();

			}

			// Teaching file section: every value is copied into row "1", then tbimage decides
			// whether its extra images and tables are refreshed.
			if (nlTeach.getLength() != 0) {
				Element eleTeach = (Element) nlTeach.item(0);

				String questiontech = parser.getValue(eleTeach,
						KEY_tech_QuestionInfo);
				String teach_qid = parser.getValue(eleTeach, KEY_teach_qid);
				String teach_Title = parser.getValue(eleTeach, KEY_teach_Title);
				String teach_Author = parser
						.getValue(eleTeach, KEY_teach_Author);
				String teach_AuthorDetails = parser.getValue(eleTeach,
						KEY_teach_AuthorDetails);
				String teach_Question = parser.getValue(eleTeach,
						KEY_teach_Question);
				String teach_Discussion = parser.getValue(eleTeach,
						KEY_teach_Discussion);
				String teach_CaseImage = parser.getValue(eleTeach,
						KEY_teach_CaseImage);
				String teach_TableImage = parser.getValue(eleTeach,
						KEY_teach_TableImage);
				String teach_DiagnosisButtoText = parser.getValue(eleTeach,
						KEY_teach_DiagnosisButtoText);
				String teach_subdate = parser.getValue(eleTeach,
						KEY_teach_subdate);
				String teach_GetAnswer = parser.getValue(eleTeach,
						KEY_teach_GetAnswer);
				String KEY_teach_Correctans1 = parser.getValue(eleTeach,
						KEY_teach_Correctans);

				String KEY_corr_address1 = parser.getValue(eleTeach,
						KEY_teach_corr_address);
				String KEY_authemail1 = parser.getValue(eleTeach,
						KEY_teach_authemail);
				String KEY_keywords1 = parser.getValue(eleTeach,
						KEY_teach_keywords);
				String KEY_gal_img_img1 = parser.getValue(eleTeach,
						KEY_teach_tblimg_desc);
				String KEY_gal_img_desc1 = parser.getValue(eleTeach,
						KEY_teach_img_desc);
				String KEY_plain_author1 = parser.getValue(eleTeach,
						KEY_teach_plain_authname);
				String tbimage = parser.getValue(eleTeach, KEY_teach_img_table);

				Cursor teach_count = templateDBHelper.fetchAllteachingfile();
				if (teach_count.getCount() == 0) {
					templateDBHelper.insertteachingfile("1", teach_qid,
							teach_Title, teach_Author, teach_AuthorDetails,
							teach_Question, teach_Discussion, teach_CaseImage,
							teach_TableImage, teach_DiagnosisButtoText,
							teach_GetAnswer, teach_subdate,
							KEY_teach_Correctans1, KEY_corr_address1,
							KEY_authemail1, KEY_keywords1, KEY_gal_img_img1,
							KEY_gal_img_desc1, KEY_plain_author1, tbimage);
				} else {
					templateDBHelper.updateteachingfile("1", teach_qid,
							teach_Title, teach_Author, teach_AuthorDetails,
							teach_Question, teach_Discussion, teach_CaseImage,
							teach_TableImage, teach_DiagnosisButtoText,
							teach_GetAnswer, teach_subdate,
							KEY_teach_Correctans1, KEY_corr_address1,
							KEY_authemail1, KEY_keywords1, KEY_gal_img_img1,
							KEY_gal_img_desc1, KEY_plain_author1, tbimage);

				}
				teach_count.close();

				boolean isImageOrTable = false;
				// Case-insensitive and trimmed, so " TRUE " counts. When it matches,
				// RefreshInterImageTables gets prefix "T", the teaching qid and the still-open
				// helper. Any other value deletes the stored tables and images under prefix "T".
				if (tbimage.toLowerCase().trim().equals("true"))
					isImageOrTable = true;

				if (isImageOrTable) {
					RefreshInterImageTables("T", teach_qid, templateDBHelper);
				} else {
					templateDBHelper.deleteInterTablesByIntePrefix("T");
					templateDBHelper.deleteInterImagesByIntePrefix("T");
				}
			}
			
			// Gallery question section. It sets qid, correctanswer and getanswer, which the submit
			// handler and result dialog use later.
			if (nlQOD.getLength() != 0) {
				Element eleQuestion = (Element) nlQOD.item(0);

				String title1 = parser.getValue(eleQuestion, KEY_Question);

				txtTitle.setText(parser.getValue(eleQuestion, KEY_Question)
						.toString().trim());
				qid = parser.getValue(eleQuestion, KEY_Qid).toString()
						.trim();
				correctanswer = parser.getValue(eleQuestion,
						KEY_CorrectAns).toString().trim();
				getanswer = parser.getValue(eleQuestion, KEY_GetAnswer)
						.toString().trim();
				String KEY_Clinical_problem1 = parser.getValue(eleQuestion,
						KEY_Clinical_problem).toString().trim();
				String KEY_Subdate1 = parser.getValue(eleQuestion, KEY_Subdate)
						.toString().trim();

				String KEY_image_author1 = parser.getValue(eleQuestion,
						KEY_image_author);
				String KEY_image_authordetais1 = parser.getValue(eleQuestion,
						KEY_image_authordetais);
				String KEY_gal_title1 = parser.getValue(eleQuestion,
						KEY_gal_Title);

                String KEY_corr_address = parser.getValue(eleQuestion,
                        KEY_gal_corr_address);
                String KEY_authemail = parser.getValue(eleQuestion,
                        KEY_gal_authemail);
                String KEY_keywords = parser.getValue(eleQuestion,
                        KEY_gal_keywords);
                String KEY_gal_img_img = parser.getValue(eleQuestion,
                        KEY_gal_gal_img_desc);
                String KEY_plain_author = parser.getValue(eleQuestion,
                        KEY_gal_plain_authname);
                String tbimage = parser.getValue(eleQuestion,
                        KEY_gal_img_table);

				// Shown by default, then hidden below for a logged-in non-parent user whose answer
				// flag is not "True".
				btnpanel.setVisibility(View.VISIBLE);
				txt_query.setVisibility(View.VISIBLE);

				String KEY_gal_ImagePath1 = parser.getValue(eleQuestion,
						KEY_ImagePath);

				if (nologin == false && parentlogin == false) {
					// Unlike the stored-question path, this uses getanswer.equals, with getanswer
					// already trimmed from the XML.
					if (getanswer.equals("True")) {
						btnpanel.setVisibility(View.VISIBLE);
						txt_query.setVisibility(View.VISIBLE);
						alreadyanswer.setVisibility(View.GONE);
					} else {
						btnpanel.setVisibility(View.GONE);
						txt_query.setVisibility(View.GONE);

						alreadyanswer.setVisibility(View.VISIBLE);
					}
				}


				// Here the full image is loaded rather than a thumbnail: path "x/y.jpg" gives host
				// + "/cgi_bin/x/y.jpg". The preview listener is attached only when a path exists.
				if (KEY_gal_ImagePath1.trim().equals("")) {
					imgpicture.setVisibility(View.GONE);
				} else {
					imgpicture.setVisibility(View.VISIBLE);

					String url = ServerHost.getHost()+ "/cgi_bin/"
							+ KEY_gal_ImagePath1+"";

					imageLoader.displayImage(url, imgpicture,
							options);
					imgpicture.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							cancel = false;

							myDialog = new ProgressDialog(ImageGallery.this);
							myDialog.setMessage("Please Wait. Generating Full Screen Preview.");
							myDialog.setCancelable(false);
							myDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
									"Cancel", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int whichButton) {
											cancel = true;
											try {
												dialog.dismiss();
											} catch (Exception e) {
											}
										}
									});
							myDialog.show();

							new Thread(new Runnable() {
								public void run() {

									// do the thing that takes a long time

									Bitmap b = ((BitmapDrawable) imgpicture
											.getDrawable()).getBitmap();
									ByteArrayOutputStream stream = new ByteArrayOutputStream();
									b.compress(Bitmap.CompressFormat.PNG, 100, stream);
									byte[] bytes = stream.toByteArray();
									Intent i = new Intent(ImageGallery.this,
											ImagePage.class);
									i.putExtra("picture", bytes);
									i.putExtra("title", "Spot Diagnosis");
									i.putExtra("hdcolor", "#FF4D6299");

									if (!cancel) {
										try {
											myDialog.dismiss();
										} catch (Exception e) {

										}
										startActivity(i);
									}
								}

							}).start();

						}
					});
				}

				// Same submit flow as the stored-question path. It uses the qid and correctanswer
				// just read from this XML.
				btnsubmit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isNetworkAvailable() == true) {
							if (nologin == true) {
								new AlertDialog.Builder(ImageGallery.this)
										.setTitle("Spot Diagnosis")
										.setMessage(
												"For posting answer, kindly login in the app.")
										.setPositiveButton(
												android.R.string.ok,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
													}
												}).show();
							} else {
								if (parentlogin == true) {
									new AlertDialog.Builder(ImageGallery.this)
											.setTitle("Spot Diagnosis")
											.setMessage(
													"This section deals with clinical problems. Answer can only be submitted by healthcare professionals.")
											.setPositiveButton(
													android.R.string.ok,
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
														}
													}).show();
								} else {
									if (!txt_query.getText().toString()
											.matches("")) {
										if (txt_query.getText().length() >= 5
												&& txt_query.getText().length() <= 1500) {

											myDialog = new ProgressDialog(
													ImageGallery.this);
											myDialog.setMessage("Please Wait. Submitting Your Answer.");
											myDialog.setCancelable(false);
											myDialog.setButton(
													DialogInterface.BUTTON_NEGATIVE,
													"Cancel", new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int whichButton) {
															try {
																dialog.dismiss();
															} catch (Exception e) {
															}
														}
													});
											myDialog.show();

											new Thread(
													new Runnable() {
														public void run() {

															try {

																XMLParser parser = new XMLParser();

																xml = parser
																		.getXmlFromUrl(SubmitURL
																				+ "?email="
																				+ URLEncoder.encode(String.valueOf(uemail))
																				+ "&answer="
																				+ URLEncoder.encode(txt_query.getText().toString())
																				+ "&qid="
																				+ qid);

																Document doc = parser.getDomElement(xml);

																NodeList nlQuery = doc.getElementsByTagName("Query");
																if (nlQuery.getLength() != 0) {
																	Element eleQuery = (Element) nlQuery.item(0);

																	String success = parser.getValue(eleQuery,"Success").toString().trim();
																	if (success.equals("True")) {
																		try {
																			myDialog.dismiss();
																		} catch (Exception e) {
																		}
																		ImageGallery.this.runOnUiThread(new Runnable() {
																			@Override
																			public void run() {
																				try {
																					txt_query.setText("");
																					new AlertDialog.Builder(ImageGallery.this).setTitle("Corrrect Answer").setMessage(correctanswer).setPositiveButton(android.R.string.ok,
																							new DialogInterface.OnClickListener() {
																								public void onClick(DialogInterface dialog,int which) {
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
																		} catch (Exception e) {
																		}
																		reason = parser.getValue(eleQuery,"Reason").toString().trim();
																		ImageGallery.this.runOnUiThread(new Runnable() {
																			@Override
																			public void run() {
																				try {
																					new AlertDialog.Builder(ImageGallery.this).setTitle("Spot Diagnosis").setMessage(reason)
																							.setPositiveButton(android.R.string.ok,
																									new DialogInterface.OnClickListener() {
																										public void onClick(DialogInterface dialog,int which) {
																										}
																									}).show();
																				} catch (Exception e) {
																				}
																			}
																		});
																	}
																}

															} catch (Exception e) {
																try {
																	myDialog.dismiss();
																} catch (Exception ex) {
																}
																ImageGallery.this
																		.runOnUiThread(new Runnable() {
																			@Override
																			public void run() {
																				new AlertDialog.Builder(
																						ImageGallery.this)
																						.setTitle(
																								"Spot Diagnosis")
																						.setMessage(
																								"You have no Internet access or limited connectivity. Please try again.")
																						.setPositiveButton(
																								android.R.string.ok,
																								new DialogInterface.OnClickListener() {
																									public void onClick(
																											DialogInterface dialog,
																											int which) {
																									}
																								})
																						.show();
																			}
																		});

															}

														}
													}).start();

										} else {

											Toast a = Toast
													.makeText(
															ImageGallery.this,
															"Answer should be with Min 5 and Max 1500 Chars.",
															Toast.LENGTH_SHORT);
											a.setGravity(Gravity.CENTER, 0,
													0);
											a.show();

										}
									}

									else {
										Toast a = Toast.makeText(
												ImageGallery.this,
												"Please Enter your Answer.",
												Toast.LENGTH_SHORT);
										a.setGravity(Gravity.CENTER, 0, 0);
										a.show();
									}
								}
							}
						} else {
							Toast.makeText(
									ImageGallery.this,
									"Internet connectivity currently not available.",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

				// Saves the question as row "1" so the next load can come from the table without a
				// fetch. title1 is stored untrimmed, while the title view got the trimmed text.
				Cursor question_count = templateDBHelper
						.fetchAllimagegalleryquestion();
				Log.d("new_fech", String.valueOf(question_count.getCount()));
				if (question_count.getCount() == 0) {

					// On an empty cursor this returns false and changes nothing before the insert.
					question_count.moveToFirst();

					templateDBHelper.insertimagegalleryquestion("1",
							KEY_Clinical_problem1, KEY_gal_ImagePath1,
							correctanswer, qid, getanswer, title1,
							KEY_Subdate1, KEY_image_author1,
							KEY_image_authordetais1, KEY_gal_title1,
							KEY_corr_address, KEY_authemail, KEY_keywords,
							KEY_gal_img_img, KEY_plain_author, tbimage);

				} else {
					templateDBHelper.updateimagegalleryquestion("1",
							KEY_Clinical_problem1, KEY_gal_ImagePath1,
							correctanswer, qid, getanswer, title1,
							KEY_Subdate1, KEY_image_author1,
							KEY_image_authordetais1, KEY_gal_title1,
							KEY_corr_address, KEY_authemail, KEY_keywords,
							KEY_gal_img_img, KEY_plain_author, tbimage);
				}
				question_count.close();

				// Same refresh-or-delete rule as the teaching file section, using prefix "I" and
				// the gallery qid.
				boolean isImageOrTable = false;
				if (tbimage.toLowerCase().trim().equals("true"))
					isImageOrTable = true;

				if (isImageOrTable) {
					RefreshInterImageTables("I", qid, templateDBHelper);
				} else {
					templateDBHelper.deleteInterTablesByIntePrefix("I");
					templateDBHelper.deleteInterImagesByIntePrefix("I");
				}

	
			}
			// Reached only when every section above was handled without an exception.
			templateDBHelper.close();

		} catch (Exception e) {
			
			// Any failure in parsing, database writes or view setup ends here with a connectivity
			// alert. The show call has its own guard, so a failure while showing the alert is
			// swallowed.
			e.printStackTrace();

			try{
			new AlertDialog.Builder(this)
					.setTitle("Spot Diagnosis")
					.setMessage(
							"You have no Internet access or limited connectivity. Please try again.")
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// The OK button only closes the alert; nothing is retried.
									return;
								}
							}).show();
			}catch(Exception e1){
				
			}
		}

	}

	/**
	 * True only when an active network exists and is connected, even if it cannot reach the server.
	 * That is why each request also has its own failure dialog.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	

	/**
	 * Header background that the next color transition starts from. onCreate replaces it with the
	 * layer it has just applied.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starting ARGB color for the first transition. onCreate reads it once, then overwrites it
	 * with the section color.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Shared by every displayImage call here: the same placeholder while loading, for an empty URI
	 * and on failure, with memory and disk caching and EXIF orientation. RGB_565 uses 2 bytes per
	 * pixel instead of 4, so a 500x500 thumbnail takes 500,000 bytes rather than 1,000,000.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.pedi_thumbnail)
			// resource or
			// drawable
			.showImageForEmptyUri(R.drawable.pedi_thumbnail) // resource
			// or
			// drawable
			.showImageOnFail(R.drawable.pedi_thumbnail) // resource
			// or
			// drawable
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * The process-wide loader instance. onCreate calls init on it before the first displayImage.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * When a drawable that uses this callback changes, it is set again as the action bar
	 * background, and its frame runnables are scheduled on the activity's handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Drawable callbacks give when in uptime milliseconds, which matches the time base of
			// Handler.postAtTime.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};
}
