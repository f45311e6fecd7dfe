/*
 * Shows one page of a two-page strip, chosen by the position argument. Position 0 shows the
 * current image-gallery question: ProgressTask downloads the combined feed into the xml field, and
 * OpenImageGal then parses it on the UI thread, caches every section through CompleteAdapter,
 * fills the views and builds the HTML for the WebView. When offline, onCreateView renders the last
 * cached question instead. Position 1 shows a paged list of previous questions, and position 0 can
 * open a paged list of submitted answers. GrabURL and GrabURLAns page those two lists and share
 * the pageCount, totalpages, first_list_load and footer fields with the scroll listeners that
 * start them.
 */
package com.galdalio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fragment created through newInstance so the page index travels in the arguments bundle; onCreate
 * reads it back before onCreateView branches on it, and login state is resolved in onCreate so the
 * submit listeners can check it later.
 */
public class ImageGallerycardStripFragment extends Fragment {

	/**
	 * Bundle key that newInstance writes and onCreate reads; both sides must use the same key or
	 * position falls back to the int default of 0.
	 */
	private static final String ARG_POSITION = "position";

	/**
	 * Selects the layout in onCreateView: 0 builds the current-question page, 1 builds the
	 * previous-questions list, and any other value inflates a blank layout.
	 */
	private int position;

	/**
	 * Number of pages requested so far, starting at 1 for the first load; a scroll listener
	 * increments it as soon as it queues the next request, and compares it with totalpages to
	 * decide whether another page exists.
	 */
	int pageCount = 1;
	/**
	 * Gate for the scroll listeners: a task sets it true after a page reaches the list on the UI
	 * thread, and a listener sets it false when it queues the next page, so only one page request
	 * is outstanding at a time.
	 */
	boolean first_list_load = false;
	/**
	 * Loading row added at the bottom of whichever list is paging; tasks remove it once their page
	 * is shown or when the response holds no list element.
	 */
	View footer;
	boolean is_last = false;
	/**
	 * Total page count parsed from the PageCount value of the latest response; with pageCount
	 * starting at 1, a value of 1 means the scroll listeners never request more.
	 */
	int totalpages = 1;

	/**
	 * Relative age of the answer being parsed, such as "2 Days ago"; GrabURLAns overwrites it for
	 * each answer before copying it into the row.
	 */
	private String strDay="";

	/**
	 * All answers loaded so far for the answers panel; its size is sent as start_from, so after 10
	 * answers the next request asks the server to start at 10.
	 */
	private ArrayList<HomeCardItems> section_list1 = new ArrayList<>();

	/**
	 * Rows shown by the previous-questions adapter; GrabURL appends one per GalleryDetails
	 * element, so it grows in step with the parallel lists below.
	 */
	private ArrayList<HomeCardItems> adapter_list = new ArrayList<>();

	/**
	 * Parallel lists for the previous-questions page: GrabURL appends exactly one value to each
	 * for every GalleryDetails element, so index i in every list describes list row i, and the
	 * item click reads them all at the clicked position. The size of section_list is the
	 * start_from offset of the next page.
	 */
	ArrayList<String> section_list = new ArrayList<String>();
	ArrayList<String> section_id_list = new ArrayList<String>();
	ArrayList<String> section_last_from_list = new ArrayList<String>();
	ArrayList<String> section_print_article_list = new ArrayList<String>();
	ArrayList<String> section_Question_list = new ArrayList<String>();
	ArrayList<String> section_ImagePath_list = new ArrayList<String>();
	ArrayList<String> section_CorrectAns_list = new ArrayList<String>();
	ArrayList<String> section_gal_btn_quest_list = new ArrayList<String>();
	ArrayList<String> section_gal_author_list = new ArrayList<String>();
	ArrayList<String> section_gal_authdetail_list = new ArrayList<String>();
	ArrayList<String> section_gal_plain_auth_list = new ArrayList<String>();
	ArrayList<String> section_gal_corr_add_list = new ArrayList<String>();
	ArrayList<String> section_gal_auth_mail_list = new ArrayList<String>();
	ArrayList<String> section_gal_kwywords_list = new ArrayList<String>();
	ArrayList<String> section_gal_img_desc_list = new ArrayList<String>();
	ArrayList<String> section_gal_img_table_list = new ArrayList<String>();
	/**
	 * Email of the logged-in user, read in onCreate from the first login row and sent URL-encoded
	 * with the feed and answer requests; it stays empty when no login row exists.
	 */
	private String uemail = "";

	RelativeLayout nointernet;
	TextView cancel_text;
	ListView listView;
	ListView imglistview;
	RelativeLayout listrel;
	RelativeLayout rel1;
	WebView webimgquest;
	RelativeLayout qofdaylyout;
	RelativeLayout qofdayspinner;
	FrameLayout qofday;
	ScrollView scrollview;
	/**
	 * Set by the Cancel button of the image-loading dialog; the background thread that compresses
	 * the picture checks it before opening the viewer, so a cancelled load never starts the image
	 * page.
	 */
	boolean cancel = false;
	/**
	 * Holds whichever progress dialog was created last, for image loading or answer submission;
	 * background threads dismiss it through this field.
	 */
	ProgressDialog myDialog;
	TextView txt_no_answer;
	/**
	 * Answer submission endpoint; the submit threads append email, answer and qid as query
	 * parameters.
	 */
	private String SubmitURL = ServerHost.getHost()+"/android_apps/Pediatric_oncall/App_Submission/Image_Gallery.aspx";
	View_Image_Answer_Adapter view_image_answer_adapter ;
	/**
	 * Failure text from the Reason element of a rejected submission, kept in a field so the
	 * runnable posted to the UI thread can show it.
	 */
	String reason;
	private ProfileDBAdapter ChkNewLogin;
	ArrayAdapter<String> ad;
	int bottom_panel_height;
	int inside_bottom_panel_height;
	/**
	 * HTML of the correct answer with newlines turned into line breaks and image or table
	 * placeholders expanded; the View Answer button and the success dialog pass whatever it holds
	 * at tap time to IGCorrectAnswer.
	 */
	private String correctanswer;
	/**
	 * Answer-state flag of the current question from cache or feed; for a logged-in non-parent
	 * user "True" keeps the answer form visible and any other value swaps it for the View Answer
	 * button.
	 */
	private String getanswer;
	/**
	 * Id of the question on screen, set from the cached row or the last ImageGallery element of
	 * the feed; it goes into answer submissions, the discussion extras and the lst_qid parameter
	 * of answer pages.
	 */
	String qid;
	/**
	 * Fields rather than locals because the worker thread started by a previous-list click
	 * rewrites them while expanding image and table placeholders, before they are packed into the
	 * extras.
	 */
	String question_index = "";
	String correctanswer_index = "";
	/**
	 * Child tag names of an ImageGallery element, passed to parser.getValue in OpenImageGal.
	 */
	static final String KEY_Qid = "gal_Qid";
	static final String KEY_Question = "gal_question";
	public final String KEY_gal_Title = "gal_title";
	static final String KEY_image_authordetais = "gal_author_details";
	static final String KEY_image_author = "gal_author";
	static final String KEY_gal_plain_authname = "gal_plain_author_name";
	static final String KEY_gal_corr_address = "gal_corr_address";
	static final String KEY_gal_authemail = "gal_authemail";
	static final String KEY_gal_keywords = "gal_keywords";
	static final String KEY_gal_gal_img_desc = "gal_img_desc";
	static final String KEY_gal_img_table = "gal_img_table";
	static final String KEY_ImagePath = "gal_ImagePath";
	/**
	 * Names of the other sections of the same feed; OpenImageGal reads only the first element of
	 * each and caches it.
	 */
	public static String KEY_DiagnosisDilemma = "DiagnosisDilemma";
	static final String KEY_diag_tblimg_desc = "diag_tblimg_desc";
	static final String KEY_diag_img_desc = "diag_img_desc";
	public static String KEY_Options = "Options";
	public static String KEY_Option = "Option";
	public static String KEY_Optionid = "Optionid";
	public static String KEY_Caption = "Caption";
	static final String KEY_GetAnswer = "gal_GetAnswer";
	static final String KEY_Subdate="gal_subdate";
	static final String KEY_CorrectAns="gal_CorrectAns";
	static final String KEY_teach_authemail = "teach_authemail";
	static final String KEY_teach_keywords = "teach_keywords";
	static final String Key_QElement = "QuestionInfo";
	static final String KEY_teach_img_table = "teach_img_table";
	/**
	 * Raw response text; ProgressTask stores the feed here for OpenImageGal, and the submit
	 * threads also write each submission response into it.
	 */
	String xml;
	public static  String KEY_Poll = "Poll";
	public static  String KEY_PediPoll = "PediPoll";
	public static  String KEY_Pollid = "Pollid";
	public static  String KEY_Pollquestion = "Pollquestion";
	public static  String KEY_poll_date = "poll_date";
	/**
	 * Poll option ids and captions filled by position from the first five Option elements; a sixth
	 * or later Option is not read.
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
	public static  String KEY_TeachingFile = "TeachingFile";
	public static String KEY_QOD = "QOD";
	public static String KEY_QODElement = "QODElement";
	static final String KEY_Clinical_problem = "gal_clinical_problem";
	public static  String KEY_diag_subdate = "diag_subdate";
	public static  String KEY_qod_Qno = "qod_Qno";
	public static  String KEY_qod_Question = "qod_Question";
	public static  String KEY_qod_Subdate = "qod_Subdate";
	public static  String KEY_Dilemma = "Dilemma";
	public static  String KEY_qod_GetAnswer = "qod_GetAnswer";
	public static  String KEY_teach_Correctans = "teach_correctanswer";
	public static  String KEY_tech_QuestionInfo = "QuestionInfo";
	public static  String KEY_teach_qid = "teach_qid";
	public static  String KEY_teach_Title = "teach_Title";
	public static  String KEY_teach_Author = "teach_Author";
	public static  String KEY_teach_AuthorDetails = "teach_AuthorDetails";
	public static  String KEY_teach_CaseImage = "teach_CaseImage";
	public static  String KEY_teach_TableImage = "teach_TableImage";
	public static  String KEY_teach_DiagnosisButtoText = "teach_DiagnosisButtoText";
	public static  String KEY_diag_GetAnswer = "diag_GetAnswer";
	public static  String KEY_teach_Discussion = "teach_Discussion";
	public static  String KEY_teach_subdate = "teach_subdate";
	public static  String KEY_teach_GetAnswer = "teach_GetAnswer";
	static final String KEY_teach_corr_address = "teach_corr_address";
	static final String KEY_teach_plain_authname = "teach_plain_author_name";
	static final String KEY_teach_img_desc = "teach_img_desc";
	static final String KEY_teach_tblimg_desc = "teach_tblimg_desc";
	public static  String KEY_teach_Question = "teach_Question";
	public static String KEY_diag_Questionby="diag_Questionby";
	public static String KEY_diag_Questionid = "diag_Questionid";
	public static String KEY_diag_Title = "diag_Title";
	public static String KEY_diag_Image = "diag_Image";
	public static String KEY_diag_Filename = "diag_Filename";
	public static String KEY_diag_Buttoncaption = "diag_Buttoncaption";
	public static String KEY_diag_Question = "diag_Question";
	/**
	 * Root of the inflated page; the tasks and listeners look up their views through it, so it
	 * must be set before any of them run.
	 */
	View rootView;
	ProgressBar progressBar;
	private Activity myactivity;
	private LoginDBAdapter ChkLogin;
	/**
	 * Feed holding the current question and the other section entries; ProgressTask appends the
	 * URL-encoded email.
	 */
	private String URL = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/App_Update/current_interactives_2021.aspx";
	/**
	 * Parses server timestamps in the pattern yyyy-MM-dd HH:mm:ss using the device time zone, and
	 * returns null when parsing fails.
	 */
	private Date ConvertToDate(String dateString) {
		Date convertedDate = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Turns the ISO date-time separator into a space so "2021-04-05T10:20:30" matches the
		// pattern; surrounding whitespace is trimmed first.
		dateString = dateString.trim().replace('T',' ');
		try {
			convertedDate = sdf.parse(dateString);
			System.out.println(convertedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return convertedDate;
	}
	/**
	 * Turns the time since d1 into a rough age label by repeated division: 93,784,000 ms gives 1
	 * day, leaves 7,384,000 for 2 hours, then 184,000 for 3 minutes and 4 seconds, and the result
	 * is "1 Day" because the day count wins.
	 */
	private String GetAge(Date d1) {
		Calendar calendar = Calendar.getInstance();
		Calendar calendar_old = Calendar.getInstance();
		calendar_old.setTime(d1);
		long diffSeconds;
		long diffMinutes;
		long diffHours;
		long diffDays;
		String diff_string = "";
		// Elapsed milliseconds from d1 to now; a d1 in the future makes this negative, and the
		// later divisions then truncate toward zero.
		long diff = calendar.getTime().getTime() - calendar_old.getTime().getTime();
		diffDays = diff / (24 * 60 * 60 * 1000);
		diff -= diffDays * (24 * 60 * 60 * 1000);
		diffHours = diff / (60 * 60 * 1000);
		diff -= diffHours * (60 * 60 * 1000);
		diffMinutes = diff / (60 * 1000);
		diff -= diffMinutes * (60 * 1000);
		diffSeconds = diff / 1000;
		// Under 31 days the label uses days or a smaller unit; from 31 days on it uses 365-day
		// years or 30-day months, so 75 days gives "2 Months" and 400 days gives "1 Year".
		if (diffDays < 31) {
			if (diffDays == 0) {
				// Same-day ages use the largest non-zero unit, hours first, then minutes, then
				// seconds.
				if (diffHours < 24 && diffHours > 0) {
					if (diffHours == 1) {
						diff_string = "1 Hour";
					} else {
						diff_string = diffHours + " Hours";
					}
				} else if (diffMinutes < 60 && diffMinutes > 0) {
					if (diffMinutes == 1) {
						diff_string = "1 Minute";
					} else {
						diff_string = diffMinutes + " Minutes";
					}
				} else if (diffSeconds < 60) {
					if (diffSeconds == 1) {
						diff_string = "1 Second";
					} else {
						// Only a negative remainder reaches this branch; a diff of -5,000 ms gives
						// -5 seconds, shown as 60 - 5 = "55 Seconds".
						if (diffSeconds < 0) {
							diff_string = (60 - (diffSeconds * -1)) + " Seconds";
						} else {
							diff_string = diffSeconds + " Seconds";
						}
					}
				} else {
					diff_string = "Few hours";
				}
			} else {
				if (diffDays == 1) {
					diff_string = "1 Day";
				} else {
					diff_string = diffDays + " Days";
				}
			}
		} else {
			// Years and months are whole-number divisions of the day count, so 729 days is still
			// "1 Year".
			if (diffDays >= 365) {
				int diff_year = (int) (diffDays / 365);
				if (diff_year == 1) {
					diff_string = "1 Year";
				} else {
					diff_string = diff_year + " Years";
				}
			} else {
				int diff_month = (int) (diffDays / 30);
				if (diff_month == 1) {
					diff_string = "1 Month";
				} else {
					diff_string = diff_month + " Months";
				}
			}
		}
		return diff_string;
	}
	/**
	 * Stores the page index in the arguments bundle instead of a field, because the framework
	 * recreates fragments through the no-argument constructor and only the arguments survive.
	 */
	public static ImageGallerycardStripFragment newInstance(int position) {
		ImageGallerycardStripFragment f = new ImageGallerycardStripFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	/**
	 * Keeps the Activity so CompleteAdapter instances can be built from it, including inside
	 * ProgressTask and OpenImageGal.
	 */
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		myactivity = activity;

	}

	/**
	 * Image options for the question picture: the same placeholder for loading, an empty URI and
	 * failure, memory and disk caching, EXIF orientation, and RGB_565 bitmaps at 2 bytes per pixel
	 * instead of 4.
	 */
	DisplayImageOptions options;

	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Builds the display options once per instance; the constructor takes no arguments because the
	 * fragment is recreated through it and receives its data via newInstance arguments.
	 */
	public ImageGallerycardStripFragment(){
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.noimagepreview)
				.showImageForEmptyUri(R.drawable.noimagepreview)
				.showImageOnFail(R.drawable.noimagepreview)
				.cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		imageLoader = ImageLoader.getInstance();
	}
	/**
	 * Reads the page index, initializes the shared image loader with default settings and resolves
	 * login state: no login row sets nologin, and a profile whose parent column is "True" sets
	 * parentlogin. Both flags decide whether an answer can be submitted and which controls appear.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// Arguments must have been set through newInstance; a fragment created any other way has
		// none here.
		position = getArguments().getInt(ARG_POSITION);
		// The image loader must be initialized before OpenImageGal or the offline path calls
		// displayImage.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		ChkLogin = new LoginDBAdapter(getActivity());
		ChkNewLogin = new ProfileDBAdapter(getActivity());


		ChkLogin.Open();
		Cursor crs = ChkLogin.fetchalllogin();
		// Hands the cursor to the activity, which deactivates and requeries it with the activity
		// lifecycle.
		getActivity().startManagingCursor(crs);

		// An empty login table marks the user as not logged in, which later replaces submission
		// with a login prompt.
		if (crs.getCount()!=0){

			uemail = crs.getString(crs.getColumnIndex("Email_Id"));
			ChkNewLogin.Open();
			Cursor crs1 = ChkNewLogin.fetchallProfileDetails();
			getActivity().startManagingCursor(crs1);
			if (crs1.getCount() != 0) {
				// Any failure reading the parent column is treated as a parent account, so
				// submission stays blocked when the profile row cannot be read.
				try {
					String parent = crs1.getString(crs1.getColumnIndex("parent"));
					if (parent.equals("True")) {
						parentlogin = true;
					}
				}
				catch(Exception e)
				{
					parentlogin = true;
				}
			}
		}
		else{
			nologin = true;

		}
	}
	/**
	 * Both flags stay false unless onCreate sets them; together they make up the three submit
	 * cases: not logged in, parent account, or allowed.
	 */
	boolean parentlogin  = false;
	boolean nologin  = false;
	/**
	 * Inflates and wires one of three layouts by position; only positions 0 and 1 load data, and
	 * they share the same fields for spinners, lists and paging.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		String firebase = "";
		try{
			Bundle extras = getActivity().getIntent().getExtras();
			if (extras != null) {
				firebase = extras.getString("firebase");
			}
		}
		catch(Exception e)
		{

		}
		if(firebase != null) {
			firebase = firebase.trim().toLowerCase();
			if (firebase.equals("true")) {

			}
		}
		setHasOptionsMenu(true);
		// Current-question page: the cached question is shown when offline, otherwise ProgressTask
		// downloads the feed and OpenImageGal renders it.
		if (position == 0) {
			rootView = inflater.inflate(R.layout.imagegallery, container, false);
			Log.d("position","0");
			progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
			qofdaylyout = (RelativeLayout)rootView.findViewById(R.id.qofdaylyout);
			qofdayspinner =(RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
			rel1 = (RelativeLayout)rootView.findViewById(R.id.rel1);
			qofday = (FrameLayout)rootView.findViewById(R.id.qofday);
			scrollview = (ScrollView)rootView.findViewById(R.id.scrollview);
			webimgquest = (WebView)rootView.findViewById(R.id.webimgquest);

			// Returning true from the long-click listener consumes long presses on the WebView, so
			// its default long-press handling, such as text selection, does not start.
			webimgquest.setLongClickable(true);
			webimgquest.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return true;
				}
			});
			// Opened here so the offline branch can read the last cached question; the cursor and
			// the adapter are closed after the branch on both paths.
			CompleteAdapter cda1 = new CompleteAdapter(myactivity);
			cda1.Open();
			Cursor c2 = cda1.fetchAllimagegalleryquestion();
			Log.d("first_complete_length",String.valueOf(c2.getCount()));
			TextView tvtitle = (TextView) rootView.findViewById(R.id.img_title);
			TextView tvimgdesc = (TextView) rootView.findViewById(R.id.imgdesc);
			TextView tvby = (TextView) rootView.findViewById(R.id.imgqby);
			TextView tvtitle1 = (TextView) rootView.findViewById(R.id.title);
			TextView alreadyanswer = (TextView) rootView.findViewById(R.id.alreadyanswer);
			TextView questionTextView = (TextView) rootView.findViewById(R.id.question);
			final EditText answerEditText = (EditText) rootView.findViewById(R.id.txt_query);
			final ImageView btnPick = (ImageView) rootView.findViewById(R.id.imgpicture);
			final ImageView btnsubmit = (ImageView) rootView.findViewById(R.id.btn_submit);
			final RelativeLayout btnPanel = (RelativeLayout)rootView.findViewById(R.id.btnPanel);
			final Button viewjoin = (Button)rootView.findViewById(R.id.viewjoindiscussion);
			final Button viewanswer = (Button)rootView.findViewById(R.id.view_answer);
			// Every action control starts hidden, and the branch below decides which to show once
			// the question and answer state are known.
			viewanswer.setVisibility(View.GONE);
			viewjoin.setVisibility(View.GONE);
			btnPanel.setVisibility(View.GONE);
			answerEditText.setVisibility(View.GONE);
			// With a connection the page waits for the download; without one it shows a notice and
			// fills the views from the cached row.
			if (isNetworkAvailable()) {
				new ProgressTask().execute();
			}
			else{
				progressBar.setVisibility(View.GONE);
				qofdayspinner.setVisibility(View.GONE);
				qofdaylyout.setVisibility(View.VISIBLE);
				viewjoin.setVisibility(View.GONE);
				btnPanel.setVisibility(View.VISIBLE);
				answerEditText.setVisibility(View.VISIBLE);
				// Resets the question frame to wrap its content at the top left, the same layout
				// ProgressTask applies after a successful load.
				FrameLayout.LayoutParams reltel1 = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.TOP
						| Gravity.LEFT);
				qofday.setLayoutParams(reltel1);
				// The dialog's OK handler does nothing; showing the dialog only informs the user
				// that cached content is on screen.
				new AlertDialog.Builder(getActivity())
						.setTitle("No internet connection")
						.setMessage("Last downloaded Spot Diagnosis will be displayed. Kindly connect to the internet to update and answer.")
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {		//Ok button
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.show();
				Log.d("Else","elseeee");

				// Show the last stored question from the local database
				c2.moveToFirst();
				String imagepath = "";
				getanswer = "false";
				// Every cached row overwrites the same views and fields, so the last row in the
				// cursor decides what is shown and which qid is used.
				for (int i = 0; i < c2.getCount(); i++) {
					String question_index = c2.getString(c2.getColumnIndex("question"));
					imagepath = c2.getString(c2.getColumnIndex("ImagePath"));
					String clinical_problem = c2.getString(c2.getColumnIndex("clinical_problem"));
					c2.getString(c2.getColumnIndex("imageauthor"));
					String authordetails_index = c2.getString(c2.getColumnIndex("imageauthordetails"));
					final String gal_corr_address = c2.getString(c2.getColumnIndex("gal_corr_address"));
					final String gal_authemail = c2.getString(c2.getColumnIndex("gal_authemail"));
					final String gal_keywords = c2.getString(c2.getColumnIndex("gal_keywords"));
					final String gal_imgdesc = c2.getString(c2.getColumnIndex("gal_img_desc"));
					final String gal_imgtable = c2.getString(c2.getColumnIndex("gal_img_table"));
					final String gal_plainauth = c2.getString(c2.getColumnIndex("gal_plain_author_name"));
					// Builds the author block from the non-blank parts only; name "A", blank
					// details, address "X" and blank email give "A<br /><br />Address for
					// Correspondence: X<br />".
					String authordetails = "";
					qid = c2.getString(c2.getColumnIndex("Qid"));
					if (!gal_plainauth.trim().equals("")) {
						authordetails = gal_plainauth.trim() + "<br />";
					}
					if (!authordetails_index.trim().equals("")) {
						authordetails = authordetails + authordetails_index.trim() + "<br />";
					}
					if (!gal_corr_address.trim().equals("")) {

						authordetails = authordetails + "<br />Address for Correspondence: " + gal_corr_address.trim();
					}

					if (!gal_authemail.trim().equals("")) {
						authordetails = authordetails + " Email: " + gal_authemail.trim();
					}
					if (!authordetails.equals("")) {
						authordetails = authordetails + "<br />";
					}
					// Keywords come first as their own paragraph, followed by the clinical problem
					// text, so the clinical problem keeps its place when no keywords exist.
					String clinicaldetails;
					if (!gal_keywords.equals("")) {
						clinicaldetails = "Keywords: " + gal_keywords.trim() + "<br /><br />";
					} else {
						clinicaldetails = "";
					}
					// Newlines become line breaks because the correct answer is later shown as
					// HTML.
					correctanswer = c2.getString(c2.getColumnIndex("CorrectAns"));
					correctanswer=correctanswer.trim().replace("\n", "<br />");
					Log.d("imagedbcorrectans",correctanswer);
					getanswer = c2.getString(c2.getColumnIndex("GetAnswer"));
					if (!clinical_problem.equals("")) {
						clinicaldetails = clinicaldetails + clinical_problem.trim();
					}
					// Html.fromHtml turns the line-break tags built above into real line breaks in
					// the TextViews.
					tvby.setText(Html.fromHtml(authordetails.trim().replace("\n", "<br />")));
					tvtitle1.setText(Html.fromHtml(clinicaldetails.trim().replace("\n", "<br />"))); // clinical problem
					questionTextView.setText(question_index.trim());
					String title = c2.getString(c2.getColumnIndex("gal_title"));
					tvtitle.setText(title);
					tvimgdesc.setText(Html.fromHtml(gal_imgdesc.trim().replace("\n", "<br />")));
					// HTML for the WebView: a bold title, then the author lines, address, optional
					// email and keywords, then the clinical problem and the question in bold.
					String finadata = "<div style='text-align:justify;padding:10px;font-size:18px;'><span style='font-size:20px;font-weight:bold;'>" + title + "</span><br /><br />";
					finadata = finadata + gal_plainauth + "<br />";
					finadata = finadata + authordetails_index + "<br />";
					finadata = finadata + "Address for Correspondence: " + gal_corr_address;
					if (!gal_authemail.trim().equals("")) {
						finadata = finadata + "Email: " + gal_authemail + "<br /><br />";
					}
					if (!gal_keywords.trim().equals("")) {
						finadata = finadata + "Keywords: " + gal_keywords + "<br /><br />";
					}
					String clincalproblemstring = clinical_problem.replace("\n", "<br />");
					// Only questions flagged "true" have image or table placeholders; their
					// replacements come from rows cached under the "I" prefix by
					// RefreshInterImageTables.
					if (gal_imgtable.toLowerCase().trim().equals("true")) {
						Cursor crs_img = cda1.fetchInterImage("I", qid);
						if (crs_img != null) {
							crs_img.moveToFirst();
							for (int j = 0; j < crs_img.getCount(); j++) {
								String caseimage = crs_img.getString(crs_img.getColumnIndex("caseimage"));
								String imagedetails = crs_img.getString(crs_img.getColumnIndex("image_details"));
								String imgtrequired = crs_img.getString(crs_img.getColumnIndex("imgprefix"));
								if (!imagedetails.trim().equals("")) {
									// String.replace swaps every occurrence of the row's
									// placeholder in both the clinical problem and the correct
									// answer; a non-blank description goes above the centered
									// image.
									clincalproblemstring = clincalproblemstring.replace(imgtrequired, imagedetails + "<br /><center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='" + ServerHost.getHost() + "/cgi_bin/caseimages/" + caseimage + "'></center>");
									correctanswer= correctanswer.replace(imgtrequired, imagedetails + "<br /><center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='" + ServerHost.getHost() + "/cgi_bin/caseimages/" + caseimage + "'></center>");
								} else {
									clincalproblemstring = clincalproblemstring.replace(imgtrequired, "<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='" + ServerHost.getHost() + "/cgi_bin/caseimages/" + caseimage + "'></center>");
									correctanswer= correctanswer.replace(imgtrequired, "<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='" + ServerHost.getHost() + "/cgi_bin/caseimages/" + caseimage + "'></center>");
								}
								crs_img.moveToNext();
							}
						}

						Cursor crs_table = cda1.fetchInterTable("I", qid);

						if (crs_table != null) {
							crs_table.moveToFirst();
							for (int j = 0; j < crs_table.getCount(); j++) {
								String tabletext = crs_table.getString(crs_table.getColumnIndex("table_text"));
								String tabletitle = crs_table.getString(crs_table.getColumnIndex("table_title"));
								String imgtrequired = crs_table.getString(crs_table.getColumnIndex("table_prefix"));
								// Tables are wrapped in a div capped at full width with overflow
								// auto, so a wide table scrolls inside its box instead of widening
								// the page.
								if (!tabletitle.trim().equals("")) {
									clincalproblemstring = clincalproblemstring.replace(imgtrequired, tabletitle + "<br /><div style='max-width:100%;overflow:auto;'>" + tabletext + "</div>");
									correctanswer= correctanswer.replace(imgtrequired, tabletitle + "<br /><div style='max-width:100%;overflow:auto;'>" + tabletext + "</div>");
								} else {
									clincalproblemstring = clincalproblemstring.replace(imgtrequired, "<div style='max-width:100%;overflow:auto;'>" + tabletext + "</div>");
									correctanswer= correctanswer.replace(imgtrequired, "<div style='max-width:100%;overflow:auto;'>" + tabletext + "</div>");
								}
								crs_table.moveToNext();
							}
						}
					}


					finadata = finadata + clincalproblemstring + "<br /><br />";
					finadata = finadata + "<b>" + question_index + "</b><br /><br />";
					// JavaScript is enabled and caching disabled before loading, so the page is
					// rebuilt from the HTML string every time.
					webimgquest.getSettings().setJavaScriptEnabled(true);
					String mime = "text/html; charset=UTF-8";
					webimgquest.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE );

					// The HTML is Base64-encoded and loaded with the "base64" encoding, so
					// characters such as '#' and '%' in the content reach the WebView unchanged;
					// getBytes uses the platform default charset, which is UTF-8 on Android and
					// matches the declared charset.
					String encodedHtml = Base64.encodeToString(finadata.getBytes(), Base64.DEFAULT);
					webimgquest.loadData(encodedHtml, mime, "base64");
					Log.d("dbqid",qid);
					btnPanel.setVisibility(View.VISIBLE);
					answerEditText.setVisibility(View.VISIBLE);
					imagepath = c2.getString(c2.getColumnIndex("ImagePath"));

					// An empty image path hides the picture; otherwise a 500-size thumbnail of the
					// stored path is loaded into it.
					if (imagepath.trim().equals("")) {
						btnPick.setVisibility(View.GONE);
					}
					else{
						btnPick.setVisibility(View.VISIBLE);
						String imageLoadurl = ServerHost.getHost() + "/controls_levioza/createthumbnail.aspx?image=cgi_bin/" + imagepath + "&size=500";
						imageLoader.displayImage(imageLoadurl, btnPick, options);
					}
				}

				// Only logged-in non-parent users see their answer state here; guests and parents
				// keep the form, and the submit handler explains why they cannot post.
				if (nologin==false){
					if (parentlogin==false){
						if (getanswer.equals("True")){
							btnPanel.setVisibility(View.VISIBLE);
							answerEditText.setVisibility(View.VISIBLE);
							alreadyanswer.setVisibility(View.GONE);

						}
						else{
							btnPanel.setVisibility(View.GONE);
							answerEditText.setVisibility(View.GONE);
							alreadyanswer.setVisibility(View.GONE);
							viewanswer.setVisibility(View.VISIBLE);
							// Anchoring the scroll view above the View Answer button keeps the
							// button from covering the end of the content.
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)scrollview.getLayoutParams();
							params.addRule(RelativeLayout.ABOVE, R.id.view_answer);
							scrollview.setLayoutParams(params);
						}
					}
				}
			}
			// Closed on both paths; the online path later opens its own CompleteAdapter instances.
			c2.close();
			cda1.close();
			// Reads correctanswer when tapped, so the answer page gets the latest text from either
			// the offline loader or OpenImageGal; the extra key is spelled "corrrectanswer".
			viewanswer.setOnClickListener( new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), IGCorrectAnswer.class);
					intent.putExtra("igname","");
					intent.putExtra("corrrectanswer",correctanswer);
					startActivity(intent);
				}
			});
			// Passes the current qid under "questionid" to the discussion screen.
			viewjoin.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),Join_View_Discussion_Image_Gallery.class);
					Bundle b = new Bundle(); // send "questionid" to Join_View_Discussion_Image_Gallery.java
					b.putString("questionid", qid);
					intent.putExtras(b);
					getActivity().startActivity(intent);

				}
			});
			// Compresses the picture currently shown in the view to PNG bytes on a worker thread
			// and opens the image page with them; the quality value of 100 does not matter for
			// lossless PNG.
			btnPick.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Reset before every load so a cancel from an earlier tap cannot block this
					// one.
					cancel = false;
					myDialog = new ProgressDialog(getActivity());
					myDialog.setMessage("loading image…");
					myDialog.setCancelable(false);
					myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							cancel = true;
							try {
								dialog.dismiss();
							} catch (Exception e) {

							}
						}
					});
					myDialog.show();
					Thread t = new Thread(new Runnable() {
						@Override
						public void run() {
							// Uses whatever bitmap the view shows at this moment, which may be the
							// placeholder if the thumbnail has not finished loading.
							Bitmap bitmap1 = ((BitmapDrawable) btnPick.getDrawable()).getBitmap();
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							bitmap1.compress(Bitmap.CompressFormat.PNG, 100, bos);
							byte[] bb = bos.toByteArray();
							Intent intent = new Intent(getActivity(), ImagePage.class);
							intent.putExtra("picture", bb);
							intent.putExtra("title", "View Image");
							intent.putExtra("hdcolor", "#FF4D6299");
							// If Cancel was pressed during compression, the viewer is skipped and
							// the dialog has already been dismissed by its button.
							if (!cancel) {
								try {
									myDialog.dismiss();
								} catch (Exception e) {

								}
								startActivity(intent);
							}
						}
					});
					t.start();
				}
			});
			// Checks in order: a connection, a login, a non-parent account, a non-empty answer,
			// and a length from 5 to 1500 characters inclusive; each failed check shows its own
			// message, and only the last case submits.
			btnsubmit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (isNetworkAvailable()) {
						if (nologin == false) {
							if (parentlogin == false) {
								// matches("") is true only for an empty field; an answer of spaces
								// passes this check and goes to the length check.
								if (!answerEditText.getText().toString().matches("")) {
									// Lengths of 5 and 1500 are accepted, while 4 or 1501
									// characters show the length toast.
									if (answerEditText.getText().length() >= 5 && answerEditText.getText().length() <= 1500) {

										myDialog = new ProgressDialog(getActivity());
										myDialog.setMessage("Submitting your answer...");
										myDialog.setCancelable(false);
										myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {


												try {
													dialog.dismiss();

												} catch (Exception e) {

												}


											}
										});
										myDialog.show();


										// Network work runs off the UI thread; every view change
										// it causes is posted back with runOnUiThread.
										Thread t = new Thread(new Runnable() {
											@Override
											public void run() {
												try {

													XMLParser parser = new XMLParser();

													// Email and answer are URL-encoded, and qid is
													// appended as it is.
													xml = parser.getXmlFromUrl(SubmitURL + "?email=" + URLEncoder.encode(uemail) + "&answer=" + URLEncoder.encode(answerEditText.getText().toString()) + "&qid=" + qid);

													Document doc = parser.getDomElement(xml);

													NodeList dd = doc.getElementsByTagName("Query");

													// Success means the first Query element has a
													// Success value of exactly "True" after trimming;
													// any other value shows the server's Reason text.
													if (dd.getLength() != 0) {
														Element e = (Element) dd.item(0);
														String Status = parser.getValue(e, "Success");
														// On success the form is cleared and hidden and View
														// Answer appears, so the same user cannot post again
														// from this screen.
														if (Status.toString().trim().equals("True")) {

															try {
																myDialog.dismiss();
															} catch (Exception e3) {

															}
															getActivity().runOnUiThread(new Runnable() {
																public void run() {
																	try {

																		answerEditText.setText("");
																		btnPanel.setVisibility(View.GONE);
																		answerEditText.setVisibility(View.GONE);
																		alreadyanswer.setVisibility(View.GONE);
																		viewanswer.setVisibility(View.VISIBLE);
																		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)scrollview.getLayoutParams();
																		params.addRule(RelativeLayout.ABOVE, R.id.view_answer);
																		scrollview.setLayoutParams(params);

																		new AlertDialog.Builder(getActivity())
																				.setTitle("Spot Diagnosis")
																				.setCancelable(false)
																				.setMessage("Thank you for your answer! Check to see if you were correct!")
																				.setNegativeButton("Back", new DialogInterface.OnClickListener() {
																					@Override
																					public void onClick(DialogInterface dialog, int which) {
																						dialog.dismiss();
																						try{
																							View view = getActivity().getCurrentFocus();
																							if (view != null) {
																								InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
																								imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
																							}
																						}
																						catch(Exception ee)
																						{

																						}

																					}
																				})
																				.setPositiveButton("View Correct Answer", new DialogInterface.OnClickListener() {
																					@Override
																					public void onClick(DialogInterface dialog, int which) {
																						Intent intent = new Intent(getActivity(), IGCorrectAnswer.class);
																						intent.putExtra("igname", "");
																						intent.putExtra("corrrectanswer", correctanswer);
																						startActivity(intent);
																					}
																				})

																				.show();
																	} catch (Exception ed) {

																	}
																}
															});


														} else {
															try {
																myDialog.dismiss();
															} catch (Exception e3) {

															}
															// Stored in the reason field so the UI-thread
															// runnable can read it after this thread moves on.
															reason = parser.getValue(e, "Reason").toString().trim();
															getActivity().runOnUiThread(new Runnable() {
																public void run() {
																	try {

																		new AlertDialog.Builder(getActivity())
																				.setTitle("Spot Diagnosis")
																				.setMessage(reason)
																				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {      //Ok button
																					@Override
																					public void onClick(DialogInterface dialog, int which) {

																					}
																				})

																				.show();

																	} catch (Exception ps) {

																	}
																}
															});
														}
													}
												} catch (Exception ee) {
													// Any exception, including a parse failure of the
													// response, is reported to the user as being
													// offline.
													try {
														myDialog.dismiss();
													} catch (Exception eeee) {

													}
													getActivity().runOnUiThread(new Runnable() {
														public void run() {
															new AlertDialog.Builder(getActivity())
																	.setTitle("Spot Diagnosis")
																	.setMessage("Your device is currently offline. Check your network settings.")
																	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {      //Ok button
																		@Override
																		public void onClick(DialogInterface dialog, int which) {

																		}
																	})

																	.show();
														}
													});

												}

											}
										});

										t.start();

									} else {
										Toast toast = Toast.makeText(getActivity(), "Please enter your answer with minimum 5 and maximum 1500 characters.", Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
									}
								} else {
									Toast toast = Toast.makeText(getActivity(), "Please enter your answer.", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}
							} else {
								new AlertDialog.Builder(getActivity())
										.setTitle("For Healthcare Professional only")
										.setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professional accounts.")
										.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {      //Ok button
											@Override
											public void onClick(DialogInterface dialog, int which) {

											}
										})

										.show();
							}
						} else {
							new AlertDialog.Builder(getActivity())
									.setTitle("Spot Diagnosis")
									.setMessage("For posting answer, kindly login in the app.")
									.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {      //Ok button
										@Override
										public void onClick(DialogInterface dialog, int which) {

										}
									})

									.show();
						}
					}
					else{
						Toast.makeText(getActivity(),"Your device is currently offline. Check your network settings.",Toast.LENGTH_SHORT).show();
					}
				}
			});
			// Closes the answers panel without clearing it; reopening it requests answers again.
			cancel_text = (TextView)rootView.findViewById(R.id.cancel_text);
			cancel_text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listrel = (RelativeLayout) rootView.findViewById(R.id.listrel);
					listrel.setVisibility(View.GONE);
				}
			});
			// The button starts hidden; a tap slides the answers panel up and requests the first
			// page of answers for the current qid.
			TextView comments_count = (TextView)rootView.findViewById(R.id.comments_count);
			Button view_comments = (Button)rootView.findViewById(R.id.view_comments);
			view_comments.setVisibility(View.GONE);
			view_comments.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {


					listrel = (RelativeLayout) rootView.findViewById(R.id.listrel);

					listrel.setVisibility(View.VISIBLE);

					imglistview = (ListView) rootView.findViewById(R.id.imglistview);
					Animation slideUpAnimation = AnimationUtils.loadAnimation(getActivity(),
							R.anim.bottom_up);
					listrel.startAnimation(slideUpAnimation);
					final RelativeLayout pr = (RelativeLayout)rootView.findViewById(R.id.progressrel);
					txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
					// When the no-answer text is already visible from a previous load, the spinner
					// is hidden instead of being used as the list's empty view.
					if (txt_no_answer.getVisibility() == View.VISIBLE) {
						Log.d("yup","visible");
						pr.setVisibility(View.GONE);
					}
					else{
						Log.d("yup","invisible");
						imglistview.setEmptyView(pr);
					}

					imglistview.setVisibility(View.VISIBLE);


					String ans_url = "";
					ans_url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/img_gal_answers.aspx";
					grabURLAns(ans_url,0,0);

					// Pages the answers list: for example with totalpages 3, pageCount 1 and 10
					// rows loaded, firstItem 4 plus 6 visible gives 10, which reaches totalItems
					// 10, so page 2 is requested with totalItems 10 and pageCount becomes 2.
					imglistview.setOnScrollListener(new AbsListView.OnScrollListener() {

						@Override
						public void onScroll(AbsListView view, int firstItem, int visibleItemCount, int totalItems) {
							Log.v("Get position 1", "--"
									+ "firstItem:"+firstItem + "  visibleItemCount:"+visibleItemCount + "  totalItems:"+totalItems + "  pageCount:"+pageCount + " first_list_load:"+first_list_load
							);
							// Scroll events before the first page, or while a page is loading, are
							// ignored.
							if (first_list_load) {

								Log.e("Get position 2", "--"
										+ "firstItem:"+firstItem + "  visibleItemCount:"+visibleItemCount + "  totalItems:"+totalItems + "  pageCount:"+pageCount + "  is_last ::"+is_last
								);
								// Index just past the last visible row; it reaches totalItems only
								// when the bottom of the list is on screen.
								final int lastItem = firstItem + visibleItemCount;
								if (pageCount < totalpages) {
									Log.e("Get position 3", "SDFS");
									// Load the next page once the end of the list is visible
									if (lastItem >= totalItems) {
										// Cleared before the request is queued so further scroll
										// events do nothing until the task sets it again.
										first_list_load = false;
										// A zero delay runs the footer insertion and the request
										// on a later main-loop pass instead of inside this scroll
										// callback.
										new Handler().postDelayed(new Runnable() {
											@Override
											public void run() {

												String new_url = "";

												new_url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/img_gal_answers.aspx";
												// The footer is added before the request, so a
												// loading row shows while the next page downloads.
												footer = ((LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_bar, null, false);
												imglistview.addFooterView(footer);

												grabURLAns(new_url, totalItems, visibleItemCount);

											}
										}, 0);


										// Counted when the request is queued, not when it
										// finishes, so a failed page still counts toward
										// totalpages.
										pageCount= pageCount+1;
									}
								}
								else {
									Log.e("hide footer", "footer hide");
								}
							}
						}

						@Override
						public void onScrollStateChanged(AbsListView view, int scrollState) {
						}
					});
				}
			});
			// The root view must be focusable in touch mode and hold focus to receive the key
			// events handled below.
			rootView.setFocusableInTouchMode(true);
			rootView.requestFocus();
			// Back first closes an open answers panel and only otherwise goes back in the
			// activity; every key event reaching this listener is consumed.
			rootView.setOnKeyListener(new android.view.View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Returning true for the up action as well as other actions keeps the activity
					// from handling the second half of a Back press.
					if (event.getAction()!= KeyEvent.ACTION_DOWN) {
						return true;
					}
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						listrel = (RelativeLayout) rootView.findViewById(R.id.listrel);
						if (listrel.getVisibility() == View.VISIBLE) {
							listrel.setVisibility(View.GONE);
							Log.d("back","temp1");
						} else {
							getActivity().onBackPressed();

							Log.d("back","temp2");
						}
						return true;
					}
					return true;
				}
			});


		}
		else  if (position == 1) {
			// Previous-questions page: a paged list whose rows open the full question in
			// CompleteImageGallery.
			rootView = inflater.inflate(R.layout.teachingpreviousfile, container, false);
			Log.d("position", "1");
			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
			nointernet = (RelativeLayout) rootView.findViewById(R.id.nointernet);
			listView = (ListView) rootView.findViewById(R.id.previous_list);

			// Online, the spinner shows and page one is requested with start_from 0 while the
			// footer marks loading; offline, a tappable notice appears instead.
			if (isNetworkAvailable()) {
				qofdayspinner.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				String url = "";
				url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/previous_image_gal_2021.aspx";
				grabURL(url, 0, 0);
				footer = ((LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_bar, null, false);
				listView.addFooterView(footer);
			} else {
				nointernet.setVisibility(View.VISIBLE);
			}
			// Tapping the offline notice retries the first page only when a connection exists
			// again; otherwise it repeats the offline toast.
			nointernet.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (isNetworkAvailable()) {
						nointernet.setVisibility(View.GONE);
						qofdayspinner.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.VISIBLE);
						String url = "";
						url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/previous_image_gal_2021.aspx";
						grabURL(url, 0, 0);
						footer = ((LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_bar, null, false);
						listView.addFooterView(footer);
					} else {
						Toast toast = Toast.makeText(getActivity(), "Your device is currently offline. Check your network settings.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			});
			// Same paging scheme as the answers list, driven by section_list.size() through
			// GrabURL.
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstItem, int visibleItemCount, int totalItems) {

					Log.v("Get position 1", "--"
							+ "firstItem:" + firstItem + "  visibleItemCount:" + visibleItemCount + "  totalItems:" + totalItems + "  pageCount:" + pageCount + " first_list_load:" + first_list_load
					);
					// Ignores scroll events until GrabURL has shown a page and set the flag.
					if (first_list_load) {

						Log.e("Get position 2", "--"
								+ "firstItem:" + firstItem + "  visibleItemCount:" + visibleItemCount + "  totalItems:" + totalItems + "  pageCount:" + pageCount + "  is_last ::" + is_last
						);
						final int lastItem = firstItem + visibleItemCount;
						if (pageCount < totalpages) {
							Log.e("Get position 3", "SDFS");
							// Load the next page once the end of the list is visible
							if (lastItem >= totalItems) {
								// Cleared here and set again by GrabURL, so only one page loads at
								// a time.
								first_list_load = false;
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {

										String new_url = "";

										new_url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/previous_image_gal_2021.aspx";
										footer = ((LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_bar, null, false);
										listView.addFooterView(footer);

										grabURL(new_url, totalItems, visibleItemCount);

									}
								}, 0);


								// Advances when the next page is queued, matching the answers
								// list.
								pageCount = pageCount + 1;
							}
						} else {
							Log.e("hide footer", "footer hide");
						}
					}
				}
			});
			// Opens the clicked question with every parallel-list value in the extras; flagged
			// questions first expand their image and table placeholders from the server on a
			// worker thread.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
					// The loading footer row sits past the end of the lists.
					if (position >= section_id_list.size())
						return;
					// Rows are opened only with a connection, since the full page and its images
					// come from the server.
					if (isNetworkAvailable()) {
						arg0.getItemIdAtPosition(position);
						// The same position indexes every parallel list, which GrabURL keeps equal
						// in length.
						String id_index = String.valueOf(section_id_list.get(position).toString());
						String title_index = String.valueOf(section_list.get(position).toString());
						String date_index = String.valueOf(section_last_from_list.get(position).toString());
						String print_article_index = String.valueOf(section_print_article_list.get(position).toString());
						question_index = String.valueOf(section_Question_list.get(position).toString());
						String imagepath_index = String.valueOf(section_ImagePath_list.get(position).toString());
						correctanswer_index = String.valueOf(section_CorrectAns_list.get(position).toString());
						String gal_btn_question_index = String.valueOf(section_gal_btn_quest_list.get(position).toString());
						String gal_author_index = String.valueOf(section_gal_author_list.get(position).toString());
						String gal_author_details_index = String.valueOf(section_gal_authdetail_list.get(position).toString());
						String gal_plain_author_index = String.valueOf(section_gal_plain_auth_list.get(position).toString());
						String gal_corr_address_index = String.valueOf(section_gal_corr_add_list.get(position).toString());
						String gal_authemail_index = String.valueOf(section_gal_auth_mail_list.get(position).toString());
						String gal_keywords_index = String.valueOf(section_gal_kwywords_list.get(position).toString());
						String gal_imgdesc_index = String.valueOf(section_gal_img_desc_list.get(position).toString());
						String gal_img_table_index = String.valueOf(section_gal_img_table_list.get(position).toString());


						// Newlines become line breaks before placeholders are replaced, so the
						// expanded images and tables stay intact.
						question_index=question_index.trim().replace("\n", "<br />");

						correctanswer_index=correctanswer_index.trim().replace("\n", "<br />");




						// Only "true" (any case, trimmed) triggers the extra download; otherwise
						// the activity starts at once with the text as it is.
						if (gal_img_table_index.toLowerCase().trim().equals("true")) {
							Thread thread = new Thread() {

								@Override
								public void run() {
									try {
										super.run();
										XMLParser parser = new XMLParser();
										// The request uses the clicked row's id, not the qid field
										// of the current-question page.
										String xml = parser.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/view_ig_img_tables.aspx?qid="+id_index); // getting XML
										Document doc = parser.getDomElement(xml); // getting DOM element
										NodeList nl = doc.getElementsByTagName("ImageDetail");

										if (nl.getLength() != 0) {
											for (int i = 0; i < nl.getLength(); i++) {
												Element e = (Element) nl.item(i);
												parser.getValue(e, "image_id");
												String caseimage = parser.getValue(e, "caseimage");
												String image_details = parser.getValue(e, "image_details");
												String imgprefix = parser.getValue(e, "imgprefix");
												// A blank description leaves only the centered
												// image; otherwise the description goes above it, as
												// in the cached rendering.
												if (image_details.trim().equals("")){
													question_index = question_index.replace(imgprefix, "<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='" + ServerHost.getHost() + "/cgi_bin/caseimages/" + caseimage + "'></center>");
													correctanswer_index = correctanswer_index.replace(imgprefix, "<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='" + ServerHost.getHost() + "/cgi_bin/caseimages/" + caseimage + "'></center>");

												}
												else {
													question_index = question_index.replace(imgprefix, image_details + "<br /><center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='" + ServerHost.getHost() + "/cgi_bin/caseimages/" + caseimage + "'></center>");
													correctanswer_index = correctanswer_index.replace(imgprefix, image_details + "<br /><center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='" + ServerHost.getHost() + "/cgi_bin/caseimages/" + caseimage + "'></center>");

												}
											}
										}


										// Tables are expanded after images, both into the question
										// and the correct answer.
										NodeList nl_table = doc.getElementsByTagName("TableDetail");

										if (nl_table.getLength() != 0) {
											for (int i = 0; i < nl_table.getLength(); i++) {
												Element e = (Element) nl_table.item(i);
												parser.getValue(e, "table_id");
												String table_text = parser.getValue(e, "table_text");
												String table_title = parser.getValue(e, "table_title");
												String table_prefix = parser.getValue(e, "table_prefix");
												if (!table_title.trim().equals("")) {
													question_index = question_index.replace(table_prefix, table_title + "<br /><div style='max-width:100%;overflow:auto;'>" + table_text + "</div>");
													correctanswer_index = correctanswer_index.replace(table_prefix, table_title + "<br /><div style='max-width:100%;overflow:auto;'>" + table_text + "</div>");
												} else {
													question_index = question_index.replace(table_prefix, "<div style='max-width:100%;overflow:auto;'>" + table_text + "</div>");
													correctanswer_index = correctanswer_index.replace(table_prefix, "<div style='max-width:100%;overflow:auto;'>" + table_text + "</div>");

												}
											}
										}

									} catch (Exception e) {

										// Errors are only printed; the finally block still opens
										// the page with whatever placeholders were replaced before
										// the failure.
										System.out.println("EXc=" + e);

									} finally {
										// The gallery page is opened whether or not the images and tables could be loaded
										Bundle b = new Bundle();
										b.putString("id", id_index);
										b.putString("title", title_index);
										b.putString("date", date_index);
										b.putString("print_article", print_article_index);
										b.putString("question", question_index);
										b.putString("imagepath", imagepath_index);
										b.putString("correct_answer", correctanswer_index);
										b.putString("gal_question", gal_btn_question_index);
										b.putString("gal_author", gal_author_index);
										b.putString("gal_author_details", gal_author_details_index);
										b.putString("gal_plain_author", gal_plain_author_index);
										b.putString("gal_corr_address", gal_corr_address_index);
										b.putString("gal_authemail", gal_authemail_index);
										b.putString("gal_keywords", gal_keywords_index);
										b.putString("gal_img_desc", gal_imgdesc_index);
										b.putString("gal_img_table", gal_img_table_index);

										Intent in1 = new Intent(getActivity(), CompleteImageGallery.class);

										in1.putExtras(b);
										startActivity(in1);
									}

								}
							};
							thread.start();


						} else {

							// Same extras as the threaded path, built without a download because
							// the question has no placeholders to expand.
							Bundle b = new Bundle();
							b.putString("id", id_index);
							b.putString("title", title_index);
							b.putString("date", date_index);
							b.putString("print_article", print_article_index);
							b.putString("question", question_index);
							b.putString("imagepath", imagepath_index);
							b.putString("correct_answer", correctanswer_index);
							b.putString("gal_question", gal_btn_question_index);
							b.putString("gal_author", gal_author_index);
							b.putString("gal_author_details", gal_author_details_index);
							b.putString("gal_plain_author", gal_plain_author_index);
							b.putString("gal_corr_address", gal_corr_address_index);
							b.putString("gal_authemail", gal_authemail_index);
							b.putString("gal_keywords", gal_keywords_index);
							b.putString("gal_img_desc", gal_imgdesc_index);
							b.putString("gal_img_table", gal_img_table_index);

							Intent in1 = new Intent(getActivity(), CompleteImageGallery.class);

							in1.putExtras(b);
							startActivity(in1);


						}
					} else {
						Toast toast = Toast.makeText(getActivity(), "Your device is currently offline. Check your network settings.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			});
		}
		else{
			rootView = inflater.inflate(R.layout.blank, container, false);
		}
		return rootView;
	}

	/**
	 * Runs a new GrabURLAns for each page; totalItems is the row count when the page was
	 * requested, and the task uses it to keep the scroll position.
	 */
	public void grabURLAns(String url,int totalItems,int visibleItems) {
		Log.d("Android Spinner", url);
		GrabURLAns grabURLumbersTask = new GrabURLAns();
		grabURLumbersTask.totalItems = totalItems;
		grabURLumbersTask.visibleItems = visibleItems;
		grabURLumbersTask.execute(url);
	}

	/**
	 * Fetches one page of answers for the current qid, appends them to section_list1 and rebuilds
	 * the answers list; failures cancel the task so onCancelled shows an error toast.
	 */
	private class GrabURLAns extends AsyncTask<String, Void, String> {
		private static final int REGISTRATION_TIMEOUT = 3 * 1000;
		private static final int WAIT_TIMEOUT = 30 * 1000;
		/**
		 * error and content record a failure message for the task; on failure the task is
		 * cancelled, so onCancelled runs instead of onPostExecute.
		 */
		private String content = null;
		private boolean error = false;
		public int totalItems = 0;
		public int visibleItems = 0;
		/**
		 * Hides the main page spinner; loading in the answers panel is shown by the footer or its
		 * empty view.
		 */
		@Override
		protected void onPreExecute() {

			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);

		}
		// Call after onPreExecute method
		@Override
		protected String doInBackground(String... urls) {
			try {
				String url = urls[0];
				XMLParser parser = new XMLParser();

				Log.d("questioniddddd",qid);
				// start_from is the number of answers already loaded, so after 10 answers the
				// request asks for rows from offset 10 of the question in lst_qid.
				String url_final = url + "?start_from=" + section_list1.size()+"&lst_qid="+qid;
				String xml = parser.getXmlFromUrl(url_final); // getting XML
				Log.d("xml_url", url +"?start_from="+ section_list1.size()+"&lst_qid="+qid);
				Document doc = parser.getDomElement(xml); // getting DOM element
				final NodeList nl_check = doc.getElementsByTagName("ImgGalAnswerList");

				Log.d("nl_length", String.valueOf(nl_check.getLength()));
				// A response without an answer-list element removes the loading footer and adds
				// nothing; onPostExecute then shows the no-answer text if the list is empty.
				if(nl_check.getLength() == 0){
					getActivity().runOnUiThread(new Runnable() {
						public void run() {

							imglistview.removeFooterView(footer);
						}
					});
				}
				else{
					final NodeList nl_page_count = doc.getElementsByTagName("ImgGalAnswerList");
					if (nl_page_count.getLength() != 0) {
						Element e = (Element) nl_page_count.item(0);
						String PageCount = parser.getValue(e, "PageCount");
						String PageCount_LastPage = parser.getValue(e, "LastPage");
						// A non-numeric PageCount throws here, and the catch below cancels the
						// task.
						totalpages = Integer.parseInt(PageCount);
						if (PageCount_LastPage.trim().toLowerCase().equals("true")) {
							is_last = true;
						}
					}


					final NodeList nl = doc.getElementsByTagName("ImgGalAnswer");
					Log.d("nl_start_lenght", String.valueOf(nl.getLength()));
					Calendar.getInstance();
					// Rows are collected off the UI thread and appended to section_list1 only on
					// the UI thread, so the list backing the adapter changes only on the main
					// thread.
					final ArrayList<HomeCardItems> new_items = new ArrayList<>();
					if (nl.getLength() != 0) {
						for (int i = 0; i < nl.getLength(); i++) {
							Element e = (Element) nl.item(i);
							String answer_id =parser.getValue(e, "answer_id");
							String q_id = parser.getValue(e, "q_id");
							String msg = parser.getValue(e, "answer");
							String is_correct = parser.getValue(e, "is_correct");
							parser.getValue(e, "answer_by");
							String date_string = parser.getValue(e, "date_answered");
							String email_string = parser.getValue(e, "email");
							String userid_string = parser.getValue(e, "userid");
							String drname_string = parser.getValue(e, "drname");

							Log.d("dateofpost",date_string);
							// Each answer's date becomes a relative label, such as "2 Days ago"
							// for an answer posted 50 hours earlier.
							Calendar calendar_old = Calendar.getInstance();
							calendar_old.setTime(ConvertToDate(date_string));

							strDay = GetAge(calendar_old.getTime())+" ago";
							Log.d("strDay",strDay);
							HomeCardItems items;
							items = new HomeCardItems();
							// answer_id and q_id must be integers; any other value throws and
							// cancels the whole page.
							items.id =  Integer.parseInt(answer_id);
							items.question_id = Integer.parseInt(q_id);
							items.is_correct = is_correct;
							items.answer = msg;
							items.answer_by = drname_string;
							items.teach_date = strDay;
							items.email = email_string;
							items.userid = userid_string;

							new_items.add(items);
							Log.d("size", String.valueOf(section_list1.size()));

						}
						Log.d("size1", String.valueOf(section_list1.size()));
					}
					// Appends the new rows, rebuilds the adapter over the full list, and re-arms
					// the scroll listener.
					getActivity().runOnUiThread(new Runnable() {

						public void run() {
							section_list1.addAll(new_items);
							Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list1.size()));
							// A new adapter is built over the whole accumulated list each page;
							// setting it resets the scroll position, which the selection below
							// restores.
							view_image_answer_adapter = new View_Image_Answer_Adapter(getActivity(), R.id.txt_comments, section_list1,rootView);
							Log.d("adapter_count",String.valueOf(view_image_answer_adapter.getCount()));
							view_image_answer_adapter.notifyDataSetChanged();
							imglistview.setAdapter(view_image_answer_adapter);
							Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(imglistview.getCount()));
							Log.d("totalItems", String.valueOf(totalItems));
							// Restores the position to the last row of the previous page:
							// totalItems 10 selects row 9; the first page passes 0 and keeps the
							// top.
							if (totalItems != 0) {
								imglistview.setSelection(totalItems - 1);
							}
							Log.e("first_list_load", "true");
							// Lets the scroll listener request the next page once the user reaches
							// the bottom again.
							first_list_load = true;

							// The footer may not be in the list, for example on the first page, so
							// removal errors are ignored.
							try {
								imglistview.removeFooterView(footer);
							} catch (Exception e) {
							}
						}
					});
					Log.d("LIstvboisdjiwh", String.valueOf(section_list1.size()));
				}
			}
			catch (Exception e) {
				// Failures keep the exception message and cancel the task, so onCancelled runs
				// instead of onPostExecute.
				Log.w("HTTP3:", e);
				content = e.getMessage();
				error = true;
				cancel(true);
			}
			return content;
		}
		/**
		 * Hides the answers spinner and shows a fixed error toast; errors while doing so are
		 * ignored.
		 */
		@Override
		protected void onCancelled() {
			try {
				rootView.findViewById(R.id.progressrel).setVisibility(View.GONE);
				Toast toast = Toast.makeText(getActivity(),
						"Error connecting to Server",
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 25, 400);
				toast.show();
			} catch (Exception e) {
			}
		}
		@Override
		protected void onPostExecute(String content) {
			// Hides both the answers spinner and the main page spinner once a page has been
			// handled.
			final RelativeLayout pr = (RelativeLayout)rootView.findViewById(R.id.progressrel);
			pr.setVisibility(View.GONE);

			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
			imglistview = (ListView) rootView.findViewById(R.id.imglistview);
			// A list with no rows shows the no-answer message; otherwise the message is hidden.
			if (imglistview.getCount() == 0){
				txt_no_answer.setText("There is no answer for this question.");
				txt_no_answer.setVisibility(View.VISIBLE);
			}
			else{
				txt_no_answer.setVisibility(View.GONE);
			}
			if (error) {
				// HTTP Error
				Toast toast = Toast.makeText(getActivity(),
						content, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 25, 400);
				toast.show();
			}
		}
	}


	/**
	 * Runs a new GrabURL for each page of previous questions; totalItems restores the scroll
	 * position as in grabURLAns.
	 */
	public void grabURL(String url,int totalItems,int visibleItems) {
		Log.d("Android Spinner", url);
		GrabURL grabURLumbersTask = new GrabURL();
		grabURLumbersTask.totalItems = totalItems;
		grabURLumbersTask.visibleItems = visibleItems;
		grabURLumbersTask.execute(url);
	}
	/**
	 * Parses the feed stored in xml: the first element of the diagnosis, poll, question-of-day and
	 * teaching sections is cached, and every ImageGallery element fills the views, wires the
	 * picture and submit handlers, updates the cached question and its images and tables, and
	 * loads the question HTML into the WebView. Any exception closes the cache and shows the
	 * offline dialog.
	 */
	public void OpenImageGal(View rootView) {
		TextView tvtitle = (TextView) rootView.findViewById(R.id.img_title);
		TextView tvby = (TextView) rootView.findViewById(R.id.imgqby);
		TextView tvtitle1 = (TextView) rootView.findViewById(R.id.title);
		TextView questionTextView = (TextView) rootView.findViewById(R.id.question);
		TextView alreadyanswer = (TextView) rootView.findViewById(R.id.alreadyanswer);
		final EditText answerEditText = (EditText) rootView.findViewById(R.id.txt_query);
		final ImageView btnPick = (ImageView) rootView.findViewById(R.id.imgpicture);
		final ImageView btnsubmit = (ImageView) rootView.findViewById(R.id.btn_submit);
		final RelativeLayout btnPanel = (RelativeLayout)rootView.findViewById(R.id.btnPanel);
		final Button viewanswer = (Button)rootView.findViewById(R.id.view_answer);
		TextView tvimgdesc = (TextView) rootView.findViewById(R.id.imgdesc);
		// Declared outside the try so the catch can close it when it was opened.
		CompleteAdapter db = null;
		try {
			XMLParser parser = new XMLParser();
			// Parses the xml field that ProgressTask filled; a download that produced no usable
			// XML fails here and reaches the offline dialog.
			Document doc = parser.getDomElement(xml); // getting DOM element

			final NodeList nl_imagegallery = doc.getElementsByTagName("ImageGallery");
			Log.d("nl_image",String.valueOf(nl_imagegallery.getLength()));
			// Each section is cached only when its element is present; an absent section leaves
			// its cached row as it was.
			NodeList nl_diagnosis = doc.getElementsByTagName(KEY_DiagnosisDilemma);
			NodeList nl_poll = doc.getElementsByTagName(KEY_Poll);
			NodeList nl_qod = doc.getElementsByTagName(KEY_QOD);
			NodeList nl_teach = doc.getElementsByTagName(KEY_TeachingFile);
			db = new CompleteAdapter(myactivity);
			db.Open();
			// Only the first diagnosis element is read and stored, with its table and image
			// description values trimmed.
			if (nl_diagnosis.getLength() != 0) {
				Element e = (Element) nl_diagnosis.item(0);
				String Qid = parser.getValue(e, KEY_diag_Questionid);
				String Title = parser.getValue(e, KEY_diag_Title);
				String Question = parser.getValue(e, KEY_diag_Question);
				String Image = parser.getValue(e, KEY_diag_Image);
				String Filename = parser.getValue(e, KEY_diag_Filename);
				String Questionby = parser.getValue(e, KEY_diag_Questionby);
				String Buttoncaption = parser.getValue(e, KEY_diag_Buttoncaption);
				String Subdate = parser.getValue(e, KEY_diag_subdate);
				String GetAnswer = parser.getValue(e, KEY_diag_GetAnswer);
				String imgtable = parser.getValue(e,KEY_diag_tblimg_desc).toString().trim();
				String imgdesc = parser.getValue(e,KEY_diag_img_desc).toString().trim();
				Cursor c = db.fetchAllDiagnosisDilemmaquestion();
				Log.d("TeachString", Qid + ":" + Title + ":" + Question + ":" + Image + ":" + Filename + ":" + Questionby + ":" + Buttoncaption + ":" + GetAnswer + ":" + Subdate);
				// Inserts under key "1" when the table is empty and updates otherwise; the same
				// pattern is used for every cached section below.
				if (c.getCount() == 0) {

					db.insertDiagnosisDilemmaquestion("1", Qid, Title, Question, Image, Filename, Questionby, Buttoncaption, GetAnswer, Subdate,imgtable,imgdesc);
				} else {
					db.updateDiagnosisDilemmaquestion("1", Qid, Title, Question, Image, Filename, Questionby, Buttoncaption, GetAnswer, Subdate,imgtable,imgdesc);
				}
			}
			// Poll options are read by position; the Options, Optionid and Caption lookups on the
			// poll element itself discard their results.
			if (nl_poll.getLength() != 0) {
				Element e = (Element) nl_poll.item(0);
				String poll_pollid = parser.getValue(e, KEY_Pollid);
				String poll_pollquestion = parser.getValue(e, KEY_Pollquestion);
				String poll_date = parser.getValue(e, KEY_poll_date);
				parser.getValue(e, KEY_Options);
				parser.getValue(e, KEY_Optionid);
				parser.getValue(e, KEY_Caption);
				// Options are looked up among the poll element's descendants, and only indexes 0
				// to 4 are stored.
				NodeList nl_options = e.getElementsByTagName(KEY_Option);
				if (nl_options.getLength() != 0) {
					for (int i = 0; i < nl_options.getLength(); i++) {
						Element e1 = (Element) nl_options.item(i);
						if (i == 0) {
							option1 = parser.getValue(e1, KEY_Optionid).toString().trim();
							caption1 = parser.getValue(e1, KEY_Caption).toString().trim();
						}
						if (i == 1) {
							option2 = parser.getValue(e1, KEY_Optionid).toString().trim();
							caption2 = parser.getValue(e1, KEY_Caption).toString().trim();
						}
						if (i == 2) {
							option3 = parser.getValue(e1, KEY_Optionid).toString().trim();
							caption3 = parser.getValue(e1, KEY_Caption).toString().trim();
						}
						if (i == 3) {
							option4 = parser.getValue(e1, KEY_Optionid).toString().trim();
							caption4 = parser.getValue(e1, KEY_Caption).toString().trim();
						}
						if (i == 4) {
							option5 = parser.getValue(e1, KEY_Optionid).toString().trim();
							caption5 = parser.getValue(e1, KEY_Caption).toString().trim();
						}
					}
				}
				Log.d("optionnn", option1 + ":" + caption1 + "::" + option2 + ":" + caption2 + "::" + option3 + ":" + caption3 + "::" + option4 + ":" + caption4 + "::" + option5 + ":" + caption5);
				Cursor c = db.fetchAllpoll();
				if (c.getCount() == 0) {
					db.insertpoll("1", poll_pollid, poll_pollquestion, option1, caption1, option2, caption2, option3, caption3, option4, caption4, option5, caption5,poll_date);
				} else {
					db.updatepoll("1", poll_pollid, poll_pollquestion, option1, caption1, option2, caption2, option3, caption3, option4, caption4, option5, caption5,poll_date);
				}
			}
			// The question-of-day entry is cached with its number, text, date and answer flag.
			if (nl_qod.getLength() != 0) {
				Element e = (Element) nl_qod.item(0);
				parser.getValue(e, KEY_QODElement);
				String qod_qno = parser.getValue(e, KEY_qod_Qno);
				String qod_qundtion = parser.getValue(e, KEY_qod_Question);
				String qod_date = parser.getValue(e, KEY_qod_Subdate);
				String qod_answer = parser.getValue(e, KEY_qod_GetAnswer);
				if (db.fetchAllqod().getCount() == 0) {
					db.insertqod("1", qod_qno, qod_qundtion, qod_date, qod_answer);
				} else {
					db.updateqod("1", qod_qno, qod_qundtion, qod_date, qod_answer);
				}
			}



			// The teaching-file entry is cached, then its image and table rows under the "T"
			// prefix are refreshed or removed to match its flag.
			if (nl_teach.getLength() != 0) {
				Element e = (Element) nl_teach.item(0);
				parser.getValue(e, KEY_tech_QuestionInfo);
				String teachingFile_Qid = parser.getValue(e, KEY_teach_qid);
				String teachingFile_title = parser.getValue(e, KEY_teach_Title);
				String teachingFile_author = parser.getValue(e, KEY_teach_Author);
				String teachingFile_authordetails = parser.getValue(e, KEY_teach_AuthorDetails);
				String teachingFile_question = parser.getValue(e, KEY_teach_Question);
				String teachingFile_discussion = parser.getValue(e, KEY_teach_Discussion);
				String teachingFile_caseimage = parser.getValue(e, KEY_teach_CaseImage);
				String teachingFile_tableimage = parser.getValue(e, KEY_teach_TableImage);
				String teachingFile_DiagnosisButtoText = parser.getValue(e, KEY_teach_DiagnosisButtoText);
				String teachingFile_subdate = parser.getValue(e, KEY_teach_subdate);
				String teachingFile_answer = parser.getValue(e, KEY_teach_GetAnswer);
				String teaching_correctanswer = parser.getValue(e, KEY_teach_Correctans);
				String gal_corr_address = parser.getValue(e, KEY_teach_corr_address);
				String gal_authemail = parser.getValue(e, KEY_teach_authemail);
				String gal_keywords = parser.getValue(e, KEY_teach_keywords);
				String gal_tblimg_desc = parser.getValue(e, KEY_teach_tblimg_desc);
				String gal_img_desc = parser.getValue(e, KEY_teach_img_desc);
				String gal_plain_author_name = parser.getValue(e, KEY_teach_plain_authname);
				String gal_img_table = parser.getValue(e, KEY_teach_img_table);
				// Insert or update under key "1" with the teaching file's twenty values.
				if (db.fetchAllteachingfile().getCount() == 0) {
					db.insertteachingfile("1", teachingFile_Qid, teachingFile_title, teachingFile_author, teachingFile_authordetails, teachingFile_question, teachingFile_discussion, teachingFile_caseimage, teachingFile_tableimage, teachingFile_DiagnosisButtoText, teachingFile_answer, teachingFile_subdate, teaching_correctanswer,gal_corr_address,gal_authemail,gal_keywords,gal_tblimg_desc,gal_img_desc,gal_plain_author_name,gal_img_table);
				} else {
					db.updateteachingfile("1", teachingFile_Qid, teachingFile_title, teachingFile_author, teachingFile_authordetails, teachingFile_question, teachingFile_discussion, teachingFile_caseimage, teachingFile_tableimage, teachingFile_DiagnosisButtoText, teachingFile_answer, teachingFile_subdate, teaching_correctanswer,gal_corr_address,gal_authemail,gal_keywords,gal_tblimg_desc,gal_img_desc,gal_plain_author_name,gal_img_table);
				}
				// RefreshInterImageTables waits for its download to finish, so the "T" rows are
				// current before the ImageGallery loop begins.
				if (gal_img_table.toLowerCase().trim().equals("true")) {
					RefreshInterImageTables("T", teachingFile_Qid, db);
				} else {
					db.deleteInterTablesByIntePrefix("T");
					db.deleteInterImagesByIntePrefix("T");
				}

			}


			// Every ImageGallery element repeats the whole render and cache step, so when several
			// are present the last one decides the views, qid and correctanswer.
			if (nl_imagegallery.getLength() != 0) {
				for (int i = 0; i < nl_imagegallery.getLength(); i++) {
					Element e = (Element) nl_imagegallery.item(i);

					String QuestionImageGallery = parser.getValue(e,KEY_Question);
					// qid and correctanswer are fields, so the View Answer button, answer paging
					// and submission all use the values from this element.
					qid = parser.getValue(e,KEY_Qid).toString().trim();
					correctanswer = parser.getValue(e,KEY_CorrectAns).toString().trim();
					Log.d("imageonlinecorrectans",correctanswer);
					// Newlines become line breaks before the placeholders are replaced further
					// down.
					correctanswer=correctanswer.trim().replace("\n", "<br />");
					getanswer  = parser.getValue(e,KEY_GetAnswer).toString().trim();

					String clinical_problem = parser.getValue(e,KEY_Clinical_problem).toString().trim();
					String gal_subdade = parser.getValue(e,KEY_Subdate).toString().trim();
					String gal_title = parser.getValue(e,KEY_gal_Title);
					String gal_author = parser.getValue(e,KEY_image_author).toString().trim();
					String gal_author_details = parser.getValue(e,KEY_image_authordetais).toString().trim();
					String gal_title_trimmed = parser.getValue(e,KEY_gal_Title).toString().trim();
					String gal_corr_address = parser.getValue(e,KEY_gal_corr_address);
					String gal_authemail = parser.getValue(e,KEY_gal_authemail);
					String gal_keywords = parser.getValue(e,KEY_gal_keywords);
					String gal_img_desc = parser.getValue(e,KEY_gal_gal_img_desc);
					String plain_author_name = parser.getValue(e,KEY_gal_plain_authname);
					String gal_img_table = parser.getValue(e,KEY_gal_img_table);
					// Same author block as the offline path, built from the non-blank parts only.
					String authordetails = "";
					if(!plain_author_name.trim().equals("")){
						authordetails = plain_author_name.trim()+"<br />";
					}
					if(!gal_author_details.trim().equals("")){

						authordetails = authordetails + gal_author_details.trim() + "<br />";

					}
					if(!gal_corr_address.trim().equals("")){
						authordetails = authordetails + "<br />Address for Correspondence: " + gal_corr_address.trim();
					}

					if(!gal_authemail.trim().equals("")){
						authordetails = authordetails+" Email: " + gal_authemail.trim();
					}
					if (!authordetails.equals("")){
						authordetails = authordetails + "<br />";
					}
					String clinicaldetails;
					if(!gal_keywords.equals("")){
						clinicaldetails = "Keywords: " + gal_keywords.trim()+"<br /><br />";
					}
					else {
						clinicaldetails = "";
					}
					if (!clinical_problem.equals("")){
						clinicaldetails  = clinicaldetails + clinical_problem.trim();
					}
					// Applies the bundled Arial font to the three HTML-filled TextViews; the asset
					// is loaded again on every pass of the loop.
					Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "arial.ttf");
					tvby.setTypeface(typeface);
					tvtitle1.setTypeface(typeface);
					tvimgdesc.setTypeface(typeface);
					// From Android N the two-argument fromHtml is used with legacy mode; older
					// versions use the one-argument form.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						tvby.setText(Html.fromHtml(authordetails.trim().replace("\n", "<br />"), Html.FROM_HTML_MODE_LEGACY));
						tvtitle1.setText(Html.fromHtml(clinicaldetails.trim().replace("\n", "<br />"), Html.FROM_HTML_MODE_LEGACY));
						tvimgdesc.setText(Html.fromHtml(gal_img_desc.trim().replace("\n", "<br />"), Html.FROM_HTML_MODE_LEGACY));
					} else {
						tvby.setText(Html.fromHtml(authordetails.trim().replace("\n", "<br />")));
						tvtitle1.setText(Html.fromHtml(clinicaldetails.trim().replace("\n", "<br />")));
						tvimgdesc.setText(Html.fromHtml(gal_img_desc.trim().replace("\n", "<br />")));
					}
					// The question is shown as plain text here and in bold inside the WebView
					// HTML.
					questionTextView.setText(parser.getValue(e,KEY_Question).toString().trim());
					tvtitle.setText(gal_title_trimmed);
					btnPanel.setVisibility(View.VISIBLE);
					answerEditText.setVisibility(View.VISIBLE);
					String imagepath = parser.getValue(e,KEY_ImagePath);
					Log.d("image_string",QuestionImageGallery+":"+qid+":"+correctanswer+":"+getanswer+":"+clinical_problem + ":"+ gal_subdade+":"+ imagepath);
					// Same answer-state rule as the offline path: only a logged-in non-parent user
					// with an answer flag other than "True" gets View Answer instead of the form.
					if (nologin==false){
						if (parentlogin==false){
							if (getanswer.equals("True")){
								btnPanel.setVisibility(View.VISIBLE);
								answerEditText.setVisibility(View.VISIBLE);
								alreadyanswer.setVisibility(View.GONE);

							}
							else{
								btnPanel.setVisibility(View.GONE);
								answerEditText.setVisibility(View.GONE);
								alreadyanswer.setVisibility(View.GONE);
								viewanswer.setVisibility(View.VISIBLE);
								RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)scrollview.getLayoutParams();
								params.addRule(RelativeLayout.ABOVE, R.id.view_answer);
								scrollview.setLayoutParams(params);
							}
						}
					}

					// Picture visibility and thumbnail loading match the offline path, and the
					// click handler is replaced with one that reads this view.
					if (imagepath.trim().equals("")) {
						btnPick.setVisibility(View.GONE);
					}
					else{
						btnPick.setVisibility(View.VISIBLE);
						String imageLoadurl = ServerHost.getHost() + "/controls_levioza/createthumbnail.aspx?image=cgi_bin/" + imagepath + "&size=500";
						imageLoader.displayImage(imageLoadurl, btnPick, options);
						// Alias of the picture view captured by the background thread below.
						ImageView imgpicture = btnPick;
						btnPick.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								cancel = false;
								myDialog = new ProgressDialog(getActivity());
								myDialog.setMessage("loading image…");
								myDialog.setCancelable(false);
								myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										cancel = true;
										try {
											dialog.dismiss();
										} catch (Exception e) {

										}
									}
								});
								myDialog.show();
								Thread t = new Thread(new Runnable() {
									@Override
									public void run() {
										Bitmap bitmap1 = ((BitmapDrawable) imgpicture.getDrawable()).getBitmap();
										ByteArrayOutputStream bos = new ByteArrayOutputStream();
										bitmap1.compress(Bitmap.CompressFormat.PNG, 100, bos);
										byte[] bb = bos.toByteArray();
										Intent intent = new Intent(getActivity(), ImagePage.class);
										intent.putExtra("picture", bb);
										intent.putExtra("title", "View Image");
										intent.putExtra("hdcolor", "#FF4D6299");
										if (!cancel) {
											try {
												myDialog.dismiss();
											} catch (Exception e) {

											}
											startActivity(intent);
										}
									}
								});
								t.start();
							}
						});
					}

					// Aliases captured by the anonymous submit listener; it replaces the listener
					// set in onCreateView on the same button.
					EditText answerEditText_tems = answerEditText;
					RelativeLayout btnPanel_temp = btnPanel;
					TextView alreadyanswer_temp = alreadyanswer;
					Button view_answer_temp = viewanswer;

					// Same validation chain, request and result handling as the submit listener
					// set in onCreateView, with the captured aliases.
					btnsubmit.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (isNetworkAvailable()) {
								if (nologin == false) {
									if (parentlogin == false) {
										if (!answerEditText_tems.getText().toString().matches("")) {
											if (answerEditText_tems.getText().length() >= 5 && answerEditText_tems.getText().length() <= 1500) {

												myDialog = new ProgressDialog(getActivity());
												myDialog.setMessage("Submitting your answer...");
												myDialog.setCancelable(false);
												myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

													@Override
													public void onClick(DialogInterface dialog, int which) {


														try {
															dialog.dismiss();

														} catch (Exception e) {

														}


													}
												});
												myDialog.show();


												Thread t = new Thread(new Runnable() {
													@Override
													public void run() {
														try {

															XMLParser parser = new XMLParser();

															// Sends the qid field, which by now holds the id
															// from the last ImageGallery element.
															xml = parser.getXmlFromUrl(SubmitURL + "?email=" + URLEncoder.encode(uemail) + "&answer=" + URLEncoder.encode(answerEditText_tems.getText().toString()) + "&qid=" + qid);

															Document doc = parser.getDomElement(xml);

															NodeList dd = doc.getElementsByTagName("Query");

															if (dd.getLength() != 0) {
																Element e = (Element) dd.item(0);
																String Status = parser.getValue(e, "Success");
																if (Status.toString().trim().equals("True")) {

																	try {
																		myDialog.dismiss();
																	} catch (Exception e3) {

																	}
																	getActivity().runOnUiThread(new Runnable() {
																		public void run() {
																			try {

																				answerEditText_tems.setText("");
																				btnPanel_temp.setVisibility(View.GONE);
																				answerEditText_tems.setVisibility(View.GONE);
																				alreadyanswer_temp.setVisibility(View.GONE);
																				view_answer_temp.setVisibility(View.VISIBLE);
																				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)scrollview.getLayoutParams();
																				params.addRule(RelativeLayout.ABOVE, R.id.view_answer);
																				scrollview.setLayoutParams(params);

																				new AlertDialog.Builder(getActivity())
																						.setTitle("Spot Diagnosis")
																						.setCancelable(false)
																						.setMessage("Thank you for your answer! Check to see if you were correct!")
																						.setNegativeButton("Back", new DialogInterface.OnClickListener() {
																							@Override
																							public void onClick(DialogInterface dialog, int which) {
																								dialog.dismiss();
																								try{
																									View view = getActivity().getCurrentFocus();
																									if (view != null) {
																										InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
																										imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
																									}
																								}
																								catch(Exception ee)
																								{

																								}
																							}
																						})
																						.setPositiveButton("View Correct Answer", new DialogInterface.OnClickListener() {
																							@Override
																							public void onClick(DialogInterface dialog, int which) {
																								Intent intent = new Intent(getActivity(), IGCorrectAnswer.class);
																								intent.putExtra("igname", "");
																								intent.putExtra("corrrectanswer", correctanswer);
																								startActivity(intent);
																							}
																						})

																						.show();
																			} catch (Exception ed) {

																			}
																		}
																	});


																} else {
																	try {
																		myDialog.dismiss();
																	} catch (Exception e3) {

																	}
																	reason = parser.getValue(e, "Reason").toString().trim();
																	getActivity().runOnUiThread(new Runnable() {
																		public void run() {
																			try {

																				new AlertDialog.Builder(getActivity())
																						.setTitle("Spot Diagnosis")
																						.setMessage(reason)
																						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {      //Ok button
																							@Override
																							public void onClick(DialogInterface dialog, int which) {

																							}
																						})

																						.show();

																			} catch (Exception ps) {

																			}
																		}
																	});
																}
															}
														} catch (Exception ee) {
															try {
																myDialog.dismiss();
															} catch (Exception eeee) {

															}
															getActivity().runOnUiThread(new Runnable() {
																public void run() {
																	new AlertDialog.Builder(getActivity())
																			.setTitle("Spot Diagnosis")
																			.setMessage("Your device is currently offline. Check your network settings.")
																			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {      //Ok button
																				@Override
																				public void onClick(DialogInterface dialog, int which) {

																				}
																			})

																			.show();
																}
															});

														}

													}
												});

												t.start();

											} else {
												Toast toast = Toast.makeText(getActivity(), "Please enter your answer with minimum 5 and maximum 1500 characters.", Toast.LENGTH_SHORT);
												toast.setGravity(Gravity.CENTER, 0, 0);
												toast.show();
											}
										} else {
											Toast toast = Toast.makeText(getActivity(), "Please enter your answer.", Toast.LENGTH_SHORT);
											toast.setGravity(Gravity.CENTER, 0, 0);
											toast.show();
										}
									} else {
										new AlertDialog.Builder(getActivity())
												.setTitle("For Healthcare Professional only")
												.setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professional accounts.")
												.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {      //Ok button
													@Override
													public void onClick(DialogInterface dialog, int which) {

													}
												})

												.show();
									}
								} else {
									new AlertDialog.Builder(getActivity())
											.setTitle("Spot Diagnosis")
											.setMessage("For posting answer, kindly login in the app.")
											.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {      //Ok button
												@Override
												public void onClick(DialogInterface dialog, int which) {

												}
											})

											.show();
								}
							}
							else{
								Toast.makeText(getActivity(),"Your device is currently offline. Check your network settings.",Toast.LENGTH_SHORT).show();
							}
						}
					});

					// Inserts the question under key "1" into an empty table or updates the
					// existing row, so the offline path shows this question next time.
					Cursor c = db.fetchAllimagegalleryquestion();
					Log.d("new_fech", String.valueOf(c.getCount()));
					if (c.getCount() == 0) {

						db.insertimagegalleryquestion("1",clinical_problem,imagepath,correctanswer,qid,getanswer,QuestionImageGallery,gal_subdade,gal_author,gal_author_details,gal_title,gal_corr_address,gal_authemail,gal_keywords,gal_img_desc,plain_author_name,gal_img_table);
					} else {
						db.updateimagegalleryquestion("1",clinical_problem,imagepath,correctanswer,qid,getanswer,QuestionImageGallery,gal_subdade,gal_author,gal_author_details,gal_title,gal_corr_address,gal_authemail,gal_keywords,gal_img_desc,plain_author_name,gal_img_table);
					}
					// The image and table rows for "I" must be refreshed before the fetches below,
					// which read them to expand placeholders; RefreshInterImageTables waits for
					// its thread, so the rows are in place.
					if (gal_img_table.toLowerCase().trim().equals("true")) {
						RefreshInterImageTables("I", qid, db);
					} else {
						db.deleteInterTablesByIntePrefix("I");
						db.deleteInterImagesByIntePrefix("I");
					}
					// Online HTML is left-aligned and includes the author name and details only
					// when they are non-blank, while the offline version is justified and always
					// includes them.
					String finadata = "<div style='text-align:left;padding:10px;font-size:18px;'><span style='font-size:20px;font-weight:bold;'>" + gal_title + "</span><br /><br />";
					if(!plain_author_name.trim().equals("")){
						finadata = finadata + plain_author_name + "<br />";
					}
					if(!gal_author_details.trim().equals("")){

						finadata = finadata + gal_author_details + "<br /><br />";

					}
					finadata = finadata + "Address for Correspondence: " + gal_corr_address;
					if(!gal_authemail.equals("")){
						finadata = finadata + "Email: " + gal_authemail + "<br /><br />";
					}
					if(!gal_keywords.equals("")){
						finadata = finadata + "Keywords: " + gal_keywords + "<br /><br />";
					}
					// Newlines become line breaks before the cached image and table rows replace
					// their placeholders.
					String clincalproblemstring = clinical_problem.replace("\n","<br />");
					// Expansion reads the rows that RefreshInterImageTables just stored, so the
					// correct answer gets the same images and tables as the question text.
					if (gal_img_table.toLowerCase().trim().equals("true")){
						Cursor crs_img = db.fetchInterImage("I",qid);
						if(crs_img != null) {
							crs_img.moveToFirst();
							for (int j = 0; j < crs_img.getCount(); j++) {
								String caseimage = crs_img.getString(crs_img.getColumnIndex("caseimage"));
								String imagedetails = crs_img.getString(crs_img.getColumnIndex("image_details"));
								String imgtrequired = crs_img.getString(crs_img.getColumnIndex("imgprefix"));
								if (!imagedetails.trim().equals(""))
								{
									clincalproblemstring = clincalproblemstring.replace(imgtrequired,imagedetails+"<br /><center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%;' src='" + ServerHost.getHost() + "/cgi_bin/caseimages/"+caseimage+"'></center>");
									correctanswer=correctanswer.replace(imgtrequired,imagedetails+"<br /><center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%;' src='" + ServerHost.getHost() + "/cgi_bin/caseimages/"+caseimage+"'></center>");
								}
								else
								{
									clincalproblemstring = clincalproblemstring.replace(imgtrequired,"<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%;' src='" + ServerHost.getHost() + "/cgi_bin/caseimages/"+caseimage+"'></center>");
									correctanswer=correctanswer.replace(imgtrequired,"<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%;' src='" + ServerHost.getHost() + "/cgi_bin/caseimages/"+caseimage+"'></center>");
								}
								crs_img.moveToNext();
							}
						}

						Cursor crs_table = db.fetchInterTable("I",qid);

						if(crs_table != null) {
							crs_table.moveToFirst();
							for (int j = 0; j < crs_table.getCount(); j++) {
								String tabletext = crs_table.getString(crs_table.getColumnIndex("table_text"));
								String tabletitle = crs_table.getString(crs_table.getColumnIndex("table_title"));
								String imgtrequired = crs_table.getString(crs_table.getColumnIndex("table_prefix"));

								if (!tabletitle.trim().equals(""))
								{
									clincalproblemstring = clincalproblemstring.replace(imgtrequired,tabletitle+"<br /><div style='max-width:100%;overflow:auto;'>"+tabletext+"</div>");
									correctanswer=correctanswer.replace(imgtrequired,tabletitle+"<br /><div style='max-width:100%;overflow:auto;'>"+tabletext+"</div>");
								}
								else
								{
									clincalproblemstring = clincalproblemstring.replace(imgtrequired,"<div style='max-width:100%;overflow:auto;'>"+tabletext+"</div>");
									correctanswer=correctanswer.replace(imgtrequired,"<div style='max-width:100%;overflow:auto;'>"+tabletext+"</div>");
								}
								crs_table.moveToNext();
							}
						}
					}
					// The clinical problem follows the header, then the question in bold, matching
					// the offline layout.
					finadata = finadata + clincalproblemstring + "<br /><br />";
					finadata = finadata + "<b>" + parser.getValue(e,KEY_Question).toString().trim() + "</b><br /><br />";
					webimgquest.getSettings().setJavaScriptEnabled(true);
					String mime = "text/html; charset=UTF-8";
					webimgquest.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE );


					// Base64 keeps characters such as '#' and '%' in the HTML from being altered
					// by loadData.
					String encodedHtml = Base64.encodeToString(finadata.getBytes(), Base64.DEFAULT);
					webimgquest.loadData(encodedHtml, mime, "base64");

				}


			}
		}
		catch (Exception e) {
			// Closes the cache before showing the dialog, and returns so the normal close below is
			// skipped.
			e.printStackTrace();
			if (db != null) db.close();
			try {
				new AlertDialog.Builder(getActivity())
						.setTitle("Spot Diagnosis")
						.setMessage("Your device is currently offline. Check your network settings.")
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {      //Ok button
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						})

						.show();
				return;
			} catch (Exception ex)  {
				return;
			}

		}
		// Normal-path close; an error while closing is ignored.
		try {
			db.close();
		}
		catch (Exception e)
		{

		}

	}

	/**
	 * Downloads the image and table rows for one question and replaces the cached rows for the
	 * prefix: "I" uses the image-gallery endpoint and "T" the teaching-file endpoint. The calling
	 * thread waits for the download, so the rows are stored before the caller reads them.
	 */
	public void RefreshInterImageTables(final String int_prefix,final String qid,final CompleteAdapter db) {
		Thread thread = new Thread() {

			@Override
			public void run() {
				try {
					// Calls Thread.run, which does nothing for a thread created without a
					// Runnable.
					super.run();
					XMLParser parser = new XMLParser();
					String url_generated = "";
					// A prefix other than "I" or "T" leaves the URL empty.
					if (int_prefix.equals("I")) {
						url_generated = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/view_ig_img_tables.aspx?qid=" + qid;
					}
					else if (int_prefix.equals("T")) {
						url_generated = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/view_tf_img_tables.aspx?qid=" + qid;
					}
					String xml = parser.getXmlFromUrl(url_generated); // getting XML
					Document doc = parser.getDomElement(xml); // getting DOM element
					// Old rows are deleted only after the response has been fetched and parsed, so
					// a failed download keeps the previously cached rows for this prefix.
					db.deleteInterImagesByIntePrefix(int_prefix);
					NodeList nl = doc.getElementsByTagName("ImageDetail");

					if (nl.getLength() != 0) {
						for (int i = 0; i < nl.getLength(); i++) {
							Element e = (Element) nl.item(i);
							String image_id = parser.getValue(e, "image_id");
							String caseimage = parser.getValue(e, "caseimage");
							String image_details = parser.getValue(e, "image_details");
							String imgprefix = parser.getValue(e, "imgprefix");
							db.insertInterImage(int_prefix, qid, image_id, caseimage, image_details, imgprefix);

						}

					}

					// Tables are replaced the same way as images: delete everything under the
					// prefix, then insert each TableDetail.
					db.deleteInterTablesByIntePrefix(int_prefix);
					NodeList nl_table = doc.getElementsByTagName("TableDetail");

					if (nl_table.getLength() != 0) {
						for (int i = 0; i < nl_table.getLength(); i++) {
							Element e = (Element) nl_table.item(i);
							String table_id = parser.getValue(e, "table_id");
							String table_text = parser.getValue(e, "table_text");
							String table_title = parser.getValue(e, "table_title");
							String table_prefix = parser.getValue(e, "table_prefix");
							db.insertInterTable(int_prefix, qid, table_id, table_text, table_title, table_prefix);
						}
					}

				} catch (Exception e) {

					// Errors are printed and swallowed; the caller continues once the thread ends.
					System.out.println("EXc=" + e);
				}

			}
		};
		// Started and then joined at once, so the caller blocks until the rows are stored.
		thread.start();
		// Wait until the images and tables are stored before continuing
		try
		{
			// If interrupted, the wait ends early and the caller continues without waiting for the
			// rows.
			thread.join();
		}
		catch (InterruptedException e)
		{
			System.out.println("Interrupt Occurred");
			e.printStackTrace();
		}
	}

	/**
	 * Reports whether the active network is connected; it does not check that the server can be
	 * reached.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network counts as offline.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}


	/**
	 * Returns true for every menu item, marking each selection as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return true;
	}

	/**
	 * Loads the current-question feed: it shows the spinner, checks that the cache can be read and
	 * recreates it if not, downloads the feed into xml, and posts OpenImageGal to the UI thread;
	 * onPostExecute reveals the content area.
	 */
	private class ProgressTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Looked up when the task is constructed, so rootView must already be inflated when the
		 * task is created.
		 */
		final RelativeLayout qofdaylyout = (RelativeLayout)rootView.findViewById(R.id.qofdaylyout);
		final RelativeLayout qofdayspinner_t = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);

		/**
		 * Shows the spinner and hides the content area until the task completes.
		 */
		@Override
		protected void onPreExecute() {
			qofdayspinner_t.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);

			qofdaylyout.setVisibility(View.GONE);

			super.onPreExecute();

		}

		/**
		 * Reveals the content with the answer form visible; OpenImageGal may then hide the form
		 * depending on the answer state.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.GONE);
			qofdayspinner_t.setVisibility(View.GONE);
			qofdaylyout.setVisibility(View.VISIBLE);
			final Button viewjoin = (Button)rootView.findViewById(R.id.viewjoindiscussion);
			viewjoin.setVisibility(View.GONE);
			RelativeLayout btnPanel = (RelativeLayout)rootView.findViewById(R.id.btnPanel);
			btnPanel.setVisibility(View.VISIBLE);
			EditText answerEditText = (EditText) rootView.findViewById(R.id.txt_query);
			answerEditText.setVisibility(View.VISIBLE);
			// Same top-left wrap layout as the offline path.
			FrameLayout.LayoutParams reltel1 = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.TOP | Gravity.LEFT);
			qofday.setLayoutParams(reltel1);
		}

		/**
		 * Runs off the UI thread; only the cache check, the database rebuild and the download
		 * happen here, and rendering is posted to the main thread.
		 */
		@Override
		protected Void doInBackground(Void... params) {


			// Recreate the database when the stored one can't be read
			boolean openedOnce = false;
			// A probe query; if it throws, the stored database is treated as unreadable and
			// rebuilt.
			CompleteAdapter db1 = new CompleteAdapter(myactivity);
			db1.Open();
			try
			{
				// The cursor from the probe is discarded; only whether the query throws matters
				// here.
				db1.fetchAllimagegalleryquestion();
			}
			catch (Exception e)
			{
				openedOnce = true;
			}
			finally
			{
				db1.close();
			}
			// The database file is deleted and then recreated through Mymanager before any further
			// access.
			if (openedOnce) {
				try {
					getActivity().deleteDatabase("ped_current_interactives_apr21.db");
				} catch (Exception ex) {

				}
				// Mymanager rebuilds the database after the delete above.
				Mymanager mydbhelper = new Mymanager(getActivity());
				try {
					mydbhelper.createDataBase();
				} catch (IOException ioe) {

					// A failure to recreate the database is rethrown as an Error out of
					// doInBackground.
					throw new Error("Unable to create database");

				}
				mydbhelper.close();
			}


			// Opens the recreated or existing database once more and closes the result at once
			// before the download.
			CompleteAdapter cda1 = new CompleteAdapter(myactivity);
			cda1.Open();
			cda1.fetchAllimagegalleryquestion().close();
			cda1.close();
			XMLParser parser = new XMLParser();

			// The download result is kept in the xml field, which OpenImageGal reads on the UI
			// thread.
			xml = parser.getXmlFromUrl(URL+"?email="+URLEncoder.encode(uemail)); // getting XML

			// This thread only posts a runnable to the UI thread, where the network is checked
			// again before rendering.
			new Thread(new Runnable() {
				public void run() {
					try {
						getActivity().runOnUiThread(new Runnable() {
							public void run() {
								Log.d("inside_if","inside if");

								// If the connection is gone by render time, the content area is
								// hidden and the offline dialog shown instead.
								if (isNetworkAvailable()){

									OpenImageGal(rootView);

								}
								else{
									// Errors while showing the offline dialog are ignored.
									try {
										RelativeLayout qofdaylyout = (RelativeLayout) rootView.findViewById(R.id.qofdaylyout);
										qofdaylyout.setVisibility(View.GONE);
										new AlertDialog.Builder(getActivity())
												.setTitle("Spot Diagnosis")
												.setMessage("Your device is currently offline. Check your network settings.")
												.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {      //Ok button
													@Override
													public void onClick(DialogInterface dialog, int which) {

													}
												})

												.show();
									}
									catch(Exception e)
									{

									}
								}

							}
						});
					} catch (Exception e) {
					}
				}
			}).start();


			return null;
		}

	}





	/**
	 * Fetches one page of previous questions starting at the current size of section_list, appends
	 * one value to every parallel list per GalleryDetails element, and rebuilds the list adapter
	 * on the UI thread.
	 */
	private class GrabURL extends AsyncTask<String, Void, String> {
		private static final int REGISTRATION_TIMEOUT = 3 * 1000;
		private static final int WAIT_TIMEOUT = 30 * 1000;
		private String content = null;
		private boolean error = false;
		public int totalItems = 0;
		public int visibleItems = 0;
		/**
		 * Shows the page spinner while a page loads.
		 */
		@Override
		protected void onPreExecute() {

			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);

		}
		// Call after onPreExecute method
		@Override
		protected String doInBackground(String... urls) {

				try {
					String url = urls[0];
					XMLParser parser = new XMLParser();
					// start_from is the number of questions already listed, so the second request
					// after 10 rows starts at 10.
					String xml = parser.getXmlFromUrl(url + "?start_from=" + section_list.size()); // getting XML

					Log.d("xml_url", url + "?start_from=" + section_list.size());
					Document doc = parser.getDomElement(xml); // getting DOM element
					final NodeList nl_check = doc.getElementsByTagName("PreviousImageGal");
					Log.d("nl_length", String.valueOf(nl_check.getLength()));
					// A response without a PreviousImageGal element adds nothing and removes the
					// loading footer.
					if(nl_check.getLength() == 0){
						getActivity().runOnUiThread(new Runnable() {
							public void run() {

								listView.removeFooterView(footer);
							}
						});
					}
					else{
						final NodeList nl_page_count = doc.getElementsByTagName("PreviousImageGal");
						if (nl_page_count.getLength() != 0) {
							Element e = (Element) nl_page_count.item(0);
							String PageCount = parser.getValue(e, "PageCount");
							String PageCount_LastPage = parser.getValue(e, "LastPage");

							// A non-numeric PageCount throws, and the catch cancels the task so
							// onCancelled reports the error.
							totalpages = Integer.parseInt(PageCount);

							if (PageCount_LastPage.trim().toLowerCase().equals("true")) {
								is_last = true;
							}

						}


						// Each GalleryDetails element adds one entry to every parallel list, in
						// the same order, which keeps all the indexes aligned with the adapter
						// rows.
						final NodeList nl = doc.getElementsByTagName("GalleryDetails");

						Log.d("nl_start_lenght", String.valueOf(nl.getLength()));
						// Adapter rows are collected here and appended to adapter_list on the UI
						// thread.
						final ArrayList<HomeCardItems> new_items = new ArrayList<>();
						if (nl.getLength() != 0) {

							for (int i = 0; i < nl.getLength(); i++) {
								Element e = (Element) nl.item(i);
								String title = parser.getValue(e, "title");

								try {
									// Reads the title's characters back as ISO-8859-1 bytes and
									// decodes them as UTF-8, so UTF-8 text that arrived as Latin-1
									// characters, such as "Ã©", becomes "é"; newlines then become
									// breaks and fromHtml gives plain text.
									String unicodeEncoded = new String(title.getBytes("ISO-8859-1"), "UTF-8");
									unicodeEncoded=unicodeEncoded.replace(Character.toString((char)10),"<br />");
									String utf_8 = Html.fromHtml(unicodeEncoded).toString();
									section_list.add(utf_8);
								} catch (UnsupportedEncodingException uee) {
									section_list.add(title);
									uee.printStackTrace();
								}

								// The raw id string is stored; the item click passes it on as the
								// "id" extra.
								String id = parser.getValue(e, "q_id");
								section_id_list.add(id);

								String last_from = parser.getValue(e, "last_from");
								section_last_from_list.add(last_from);

								String print_article = parser.getValue(e, "print_article");
								section_print_article_list.add(print_article);

								String question = parser.getValue(e, "Question");
								try {
									String unicodeEncoded = new String(question.getBytes("ISO-8859-1"), "UTF-8");
									unicodeEncoded=unicodeEncoded.replace(Character.toString((char)10),"<br />");
									String utf_8 = Html.fromHtml(unicodeEncoded).toString();
									section_Question_list.add(utf_8);
								} catch (UnsupportedEncodingException uee) {
									section_Question_list.add(question);
									uee.printStackTrace();
								}

								String imagepath = parser.getValue(e, "ImagePath");
								section_ImagePath_list.add(imagepath);

								String correctans = parser.getValue(e, "CorrectAns");
								section_CorrectAns_list.add(correctans);

								String btnquestion = parser.getValue(e, "gal_question");
								section_gal_btn_quest_list.add(btnquestion);

								String author = parser.getValue(e, "gal_author");
								section_gal_author_list.add(author);

								String authdetail = parser.getValue(e, "gal_author_details");
								section_gal_authdetail_list.add(authdetail);

								String galplainauth = parser.getValue(e, "gal_plain_author");
								section_gal_plain_auth_list.add(galplainauth);

								String galcoraddress = parser.getValue(e, "gal_corr_address");
								section_gal_corr_add_list.add(galcoraddress);

								String galauthoremail = parser.getValue(e, "gal_authemail");
								section_gal_auth_mail_list.add(galauthoremail);

								String galskeywords = parser.getValue(e, "gal_keywords");
								section_gal_kwywords_list.add(galskeywords);

								String galimgdesc = parser.getValue(e, "gal_img_desc");
								section_gal_img_desc_list.add(galimgdesc);

								String galimgtable = parser.getValue(e, "gal_img_table");
								section_gal_img_table_list.add(galimgtable);

								// The adapter row gets the raw title in its userid field and the
								// image path, while the decoded title goes into section_list.
								HomeCardItems items = new HomeCardItems();
								items.userid = title;
								items.image = imagepath;

								new_items.add(items);


							}
						}
						// Appends the rows, rebuilds the adapter over all rows, restores the
						// scroll position and re-arms the scroll listener, all on the UI thread.
						getActivity().runOnUiThread(new Runnable() {
							public void run() {
								Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list.size()));
								adapter_list.addAll(new_items);
								ImageGalleryAdapter ima = new ImageGalleryAdapter(getActivity(), R.layout.imagegalleryadapteritem,adapter_list);

								// Setting a new adapter resets the scroll position, so the
								// selection below restores it.
								listView.setAdapter(ima);
								Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(listView.getCount()));
								Log.d("totalItems", String.valueOf(totalItems));
								// totalItems 10 selects row 9, the last row of the previous page;
								// the first page passes 0 and keeps the top.
								if (totalItems != 0) {
									listView.setSelection(totalItems - 1);
								}
								Log.e("first_list_load", "true");
								first_list_load = true;

								try {
									listView.removeFooterView(footer);
								} catch (Exception e) {
								}
							}
						});
						Log.d("LIstvboisdjiwh", String.valueOf(section_list.size()));
					}

				}
				catch (Exception e) {
					Log.w("HTTP3:", e);
					content = e.getMessage();
					error = true;
					cancel(true);
				}
			return content;
		}

		/**
		 * Hides the page spinner after a page completes; the error toast shows only if the error
		 * flag is set.
		 */
		@Override
		protected void onPostExecute(String content) {
			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			// Failures normally cancel the task in doInBackground, so their toast comes from
			// onCancelled.
			if (error) {
				// HTTP Error
				Toast toast = Toast.makeText(getActivity(),
						content, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 25, 400);
				toast.show();
			}

		}

		/**
		 * Hides the spinner and shows a fixed server-error toast; errors while doing so are
		 * ignored.
		 */
		@Override
		protected void onCancelled() {
			progressBar.setVisibility(View.GONE);
			qofdayspinner.setVisibility(View.GONE);
			try {
				Toast toast = Toast.makeText(getActivity(),
						"Error connecting to Server",
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 25, 400);
				toast.show();
			} catch (Exception e) {
			}
		}
	}
}
