/*
 * Shows the question-of-the-week screens inside a paged host. An instance for position 0 shows the
 * current question, opens an answer box for logged-in users without the parent flag, and lists
 * posted answers; position 1 lists earlier questions page by page. For position 0, ProgressTask
 * checks or rebuilds the local database and downloads the current interactives XML into the shared
 * xml field. It then posts to the UI thread, where OpenQOD caches each returned section through
 * CompleteAdapter and grabURLAns loads the first page of answers. Paging uses list sizes as
 * start_from offsets, and the first_list_load flag, pageCount and totalpages decide when scrolling
 * asks for more. Answer submission runs on a plain thread and returns to the UI thread to prepend
 * the new answer to section_list1.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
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
 * Each instance is built by newInstance for one page position, and every field below belongs to
 * that instance, so the current-question page and the previous-questions page keep separate lists
 * and paging counters.
 */
public class QOFDaycardStripFragment extends Fragment {


	/**
	 * Bundle key under which newInstance stores the page index and onCreate reads it back.
	 */
	private static final String ARG_POSITION = "position";

	/**
	 * Page index from the arguments: 0 builds the current-question layout and 1 the
	 * previous-questions list. With any other value onCreateView inflates nothing and returns
	 * whatever rootView holds.
	 */
	private int position;
	private Activity myactivity;
	/**
	 * Local stores read once in onCreate to decide whether a user is logged in and whether the
	 * profile is marked as a parent.
	 */
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	private String uemail;
	ProgressDialog myDialog;
	/**
	 * Set in onCreate. nologin is true when the login table has no rows. parentlogin is true when
	 * the profile's parent column reads "True" or cannot be read. Either flag keeps the answer box
	 * closed and makes the caption button show an explanatory alert.
	 */
	boolean parentlogin=false,nologin=false;
	ListView listView;
	ProgressBar progressBar, pDialog;
	RelativeLayout qofdayspinner, qofdaylyout, nointernet, listrel;
	FrameLayout qofday;
	/**
	 * Answers for the current question, in display order. Its size is sent as start_from by
	 * GrabURLAns and loadMoreQODAns, and compared with TotalAns to decide whether more answers
	 * exist. A submitted answer is inserted at index 0.
	 */
	private ArrayList<HomeCardItems> section_list1 = new ArrayList<HomeCardItems>();
	/**
	 * Rows backing the previous-questions list. GrabURL appends to it and builds a new QODAdapter
	 * over it after each page.
	 */
	private ArrayList<HomeCardItems> adapter_list = new ArrayList<HomeCardItems>();
	/**
	 * Parallel lists filled by GrabURL in the same loop, so index i in every list describes the
	 * same earlier question. The item click handler reads all six at the clicked position.
	 */
	ArrayList<String> query_list = new ArrayList<String>();
	ArrayList<String> admin_list = new ArrayList<String>();
	ArrayList<String> date_list = new ArrayList<String>();
	ArrayList<String> querynumber_list = new ArrayList<String>();
	ArrayList<String> file_list = new ArrayList<String>();
	ArrayList<String> ExpertOpinion_list = new ArrayList<String>();
	/**
	 * getanswer holds the "GetAnswer" value of the current question, from the XML or the local
	 * cache. strDay is the relative-age label last computed with GetAge.
	 */
	private String getanswer, strDay = "";
	View footer ,rootView, contentView ;
	String reason;
	/**
	 * pageCount counts pages requested by the scroll listeners, starting at 1 for the first load.
	 * StartsFrom is the offset loadMoreQODAns sent last.
	 */
	int pageCount = 1 , StartsFrom ;
	/**
	 * Gate for the list scroll listeners. The listeners clear it before requesting a page, and the
	 * tasks set it again once a page has been shown or the request was cancelled. Starting false,
	 * it blocks scroll-triggered loads until the first page arrives.
	 */
	boolean first_list_load = false;
	String new_answerid,new_userid,drname,xml;
	boolean is_last = false;
	/**
	 * totalpages comes from the server's PageCount. TotalAns comes from TotalCount in GrabURLAns
	 * and is compared with section_list1.size() by the scroll view listener.
	 */
	int totalpages = 1 , TotalAns ;
	FrameLayout content;
	ListView qodlistview , qodlistview1 ;
	ArrayAdapter<String> ad;
	TextView cancel_text , txt_no_answer ;
	/**
	 * Id of the current question, taken from the cached QOD rows offline or from the downloaded
	 * XML in OpenQOD. It is sent as lst_qid when answers are paged and as qid when an answer is
	 * submitted.
	 */
	String qid ;
	/**
	 * Up to five poll option ids and captions, filled by position in OpenQOD. Slots for options
	 * the XML lacks keep their earlier values, null on first use.
	 */
	String caption1, caption2, caption3, caption4, caption5;
	String option1, option2, option3, option4, option5;
	View_Qod_Answer_Adapter view_qod_answer_adapter ;
	/**
	 * Row key passed to every insert and update in OpenQOD, so each cached section holds one
	 * current record that later downloads overwrite.
	 */
	String qod_diag_id = "1";
	/**
	 * Endpoint for the current interactives; ProgressTask appends the URL-encoded email as a query
	 * parameter.
	 */
	private String URL = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/App_Update/current_interactives_2021.aspx";
	/**
	 * Endpoint the submit handlers call with email, answer and qid as query parameters.
	 */
	private String SubmitURL = ServerHost.getHost()+"/android_apps/Pediatric_oncall/App_Submission/QOD.aspx";
	/**
	 * Answers endpoint used by ProgressTask's UI callback to load the first page of answers.
	 */
	String url1 = ServerHost.getHost()+ "/android_apps/Pediatric_Oncall/Interactives/qod_answers.aspx";

	/**
	 * XML tag names looked up by OpenQOD inside each QODElement. The constant names and the tag
	 * text differ, so match them against the tag text.
	 */
	static final String KEY_Qno = "qod_Qno";
	static final String KEY_Question = "qod_Question";
	static final String KEY_Subdate= "qod_Subdate";
	static final String KEY_GetAnswer= "qod_GetAnswer";
	static final String Key_QElement = "QODElement";

	public final static String TAG = "QOFDaycardStripFragment";
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.pedi_thumbnail)
			.showImageForEmptyUri(R.drawable.pedi_thumbnail)
			.showImageOnFail(R.drawable.pedi_thumbnail)
			.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	ImageLoader imageLoader = ImageLoader.getInstance();





	/*region KEY's Poll Section*/
	/*
    The below keys are a public access ,so that to access in other activities externally
     */
	public static final String KEY_image_author= "gal_author";
	public static final String KEY_image_authordetais= "gal_author_details";

	/**
	 * Tag names for the poll block. They are public and not final, so other classes can read them
	 * and assignment elsewhere would change what OpenQOD looks up.
	 */
	public static String KEY_PediPoll="PediPoll";
	public static String KEY_Poll="Poll";
	public static String KEY_poll_date="poll_date";
	public static String KEY_Pollid="Pollid";
	public static String KEY_Pollquestion ="Pollquestion";
	public static String KEY_Options = "Options";
	public static String KEY_Optionid = "Optionid";
	public static String KEY_Caption = "Caption";
	public static String KEY_Option = "Option";
	/*endregion*/

	/*region KEY's Diagnosis & Dilemma Section*/
	public static String KEY_DiagnosisDilemma = "DiagnosisDilemma";
	public static String KEY_diag_Questionid="diag_Questionid";
	public static String KEY_diag_Title="diag_Title";
	public static String KEY_diag_Question="diag_Question";
	public static String KEY_diag_Image="diag_Image";
	public static String KEY_diag_Filename="diag_Filename";
	public static String KEY_diag_Questionby="diag_Questionby";
	public static String KEY_diag_Buttoncaption="diag_Buttoncaption";
	public static String KEY_diag_GetAnswer="diag_GetAnswer";
	public static String KEY_diag_subdate="diag_subdate";
	static final String KEY_diag_tblimg_desc ="diag_tblimg_desc";
	static final String KEY_diag_img_desc = "diag_img_desc";
    /*endregion*/

	/*region Interactive Cases Section KEY*/
	public static String KEY_ImageGallery = "ImageGallery";
	/**
	 * KEY_img_QuestionInfo and KEY_tech_QuestionInfo name the same tag. OpenQOD reads them from
	 * different parent elements, so the values do not collide.
	 */
	public static String KEY_img_QuestionInfo = "QuestionInfo";
	public static String KEY_gal_ImagePath="gal_ImagePath";
	public static String KEY_gal_CorrectAns="gal_CorrectAns";
	public static String KEY_gal_Qid="gal_Qid";
	public static String KEY_gal_GetAnswer="gal_GetAnswer";
	public static String KEY_gal_subdate="gal_subdate";
	public static String KEY_gal_question="gal_question";
	public static String KEY_gal_clinical_problem="gal_clinical_problem";
	/*endregion*/

	/*region Teaching File KEY*/
	public static String KEY_TeachingFile = "TeachingFile";
	public static String KEY_tech_QuestionInfo = "QuestionInfo";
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
	public static String KEY_teach_qid = "teach_qid";
	public static String KEY_gal_Title = "gal_title";

	/*region KEY's for Discussion Section*/
	static final String KEY_teach_img_table = "teach_img_table";
	static final String KEY_teach_corr_address = "teach_corr_address";
	static final String KEY_teach_img_desc = "teach_img_desc";
	static final String KEY_teach_authemail = "teach_authemail";
	static final String KEY_teach_keywords = "teach_keywords";
	static final String KEY_teach_tblimg_desc = "teach_tblimg_desc";
	static final String KEY_teach_plain_authname="teach_plain_author_name";
	/*endregion*/

	static final String KEY_gal_img_table = "gal_img_table";
	static final String KEY_gal_corr_address = "gal_corr_address";
	static final String KEY_gal_gal_img_desc = "gal_img_desc";
	static final String KEY_gal_authemail = "gal_authemail";
	static final String KEY_gal_keywords = "gal_keywords";
	static final String KEY_gal_plain_authname="gal_plain_author_name";

	/*endregion*/

	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				pDialog.setVisibility(View.GONE);
				break;
			}
		}
	};


	/**
	 * Factory that puts the page index into the arguments bundle. onCreate reads that bundle
	 * without a null check, so instances must be built here.
	 */
	public static QOFDaycardStripFragment newInstance(int position) {
		QOFDaycardStripFragment f = new QOFDaycardStripFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);

		f.setArguments(b);

		return f;
	}

	/**
	 * Keeps the activity for the CompleteAdapter instances built later, including those used from
	 * background code.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		myactivity = activity;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Options menu is enabled here so that onOptionsItemSelected receives the home item.
		setHasOptionsMenu(true);
		position = getArguments().getInt(ARG_POSITION);
		// Initialises the shared image loader singleton with the library's default configuration
		// for this activity.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		/*LOGIN CHECKING*/
		ChkLogin = new LoginDBAdapter(getActivity());
		ChkNewLogin = new ProfileDBAdapter(getActivity());

		// Login check: the cursor is handed to the activity with startManagingCursor, and its row
		// count decides between reading the email and setting nologin.
		ChkLogin.Open();
		Cursor crek = ChkLogin.fetchalllogin();
		getActivity().startManagingCursor(crek);

		if (crek.getCount() != 0) {
			// The email read here is later URL-encoded into the interactives request and the
			// answer submission.
			uemail = crek.getString(crek
					.getColumnIndex("Email_Id"));

			ChkNewLogin.Open();
			Cursor crek1 = ChkNewLogin.fetchallProfileDetails();
			getActivity().startManagingCursor(crek1);
			// Only an existing profile row can set parentlogin. A value other than "True" leaves
			// it false, and any exception while reading it sets it true.
			if (crek1.getCount() != 0) {
				try {
					if (crek1.getString(crek1
							.getColumnIndex("parent"))
							.equals("True")) {
						parentlogin = true;
					}

				} catch (Exception e) {
					parentlogin = true;
				}

			}
		} else {
			// An empty login table marks the user as not logged in. The caption button then asks
			// the user to log in, and the answer box is never opened.
			nologin = true;
		}
		/*LOGIN CHECKING ENDS*/
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		String strmplaunch = "";

		try {
			Intent i = getActivity().getIntent();

			// the selected bundle data will be accessed by intent extras
			Bundle extras = i.getExtras();
			if (extras != null) {
				strmplaunch = extras.getString("firebase");
			}
		} catch (Exception ex) {
			strmplaunch = "";
		}


		boolean toflash = false;
		if (strmplaunch != null) {
			strmplaunch = strmplaunch.trim().toLowerCase();
			if (strmplaunch.equals("true")) {
				toflash = true;
			}
		}

		setHasOptionsMenu(true);
		// Current-question page. The views looked up here are captured by the listeners below, so
		// the handlers act on this inflated layout.
		if (position == 0) {
			rootView = inflater.inflate(R.layout.qofday, container, false);
			Log.d("position","0");
			progressBar=(ProgressBar)rootView.findViewById(R.id.progressBar);
			qofdaylyout = (RelativeLayout) rootView
					.findViewById(R.id.qofdaylyout);
			qofdayspinner = (RelativeLayout) rootView
					.findViewById(R.id.qofdayspinner);
			qofday = (FrameLayout) rootView
					.findViewById(R.id.qofday);

			RelativeLayout rel1 = (RelativeLayout) rootView.findViewById(R.id.rel1);
			rel1.setVisibility(View.VISIBLE);

			// Opens the local cache of the current question. The cursor is read only on the
			// offline path and closed after the branch either way.
			CompleteAdapter completeAdapter = new CompleteAdapter(myactivity);
			completeAdapter.Open();
			/*complete list in local db*/
			Cursor completeddb_item = completeAdapter.fetchAllqod();

			Log.d("first_complete_length",String.valueOf(completeddb_item.getCount()));

			final TextView title = (TextView)rootView.findViewById(R.id.title);
		
			final TextView alreadyanswer = (TextView)rootView.findViewById(R.id.alreadyanswer);
			
			final EditText txt_query = (EditText)rootView.findViewById(R.id.txt_query);
			final Button btnCap = (Button)rootView.findViewById(R.id.btnCap);
			final ImageView btn_submit = (ImageView)rootView.findViewById(R.id.btn_submit);
			final Button btn_cancel = (Button)rootView.findViewById(R.id.btn_cancel);
			final RelativeLayout btnPanel = (RelativeLayout)rootView.findViewById(R.id.btnPanel);
			final RelativeLayout CaptionPanel = (RelativeLayout)rootView.findViewById(R.id.CaptionPanel);

			final Button viewjoindiscussion = (Button)rootView.findViewById(R.id.viewjoindiscussion);
			viewjoindiscussion.setVisibility(View.GONE);

			qodlistview1 = (ListView) rootView
					.findViewById(R.id.qodlistview1);

			final ExampleScrollView example_scrollview = (ExampleScrollView)rootView.findViewById(R.id.scrollview);

			pDialog = (ProgressBar) rootView.findViewById(R.id.progressBar_listview);

			// Online, ProgressTask fetches fresh data and then runs OpenQOD, which rebinds the
			// button handlers. Offline, the cached question is shown and the handlers set further
			// down stay in place.
			if (isNetworkAvailable()) {
				/*api call*/

				new ProgressTask().execute();

			} else {

				progressBar.setVisibility(View.GONE);
				qofdayspinner.setVisibility(View.GONE);
				qofdaylyout.setVisibility(View.VISIBLE);
				viewjoindiscussion.setVisibility(View.GONE);

				new AlertDialog.Builder(getActivity())
						.setTitle("Question Of The Week")
						.setMessage("Internet connectivity unavailable!\nLast updated info in app will be displayed!")
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										return;
									}
								}).show();
				/*else if complete version available*/
				Log.d("Else","elseeee");


				// Walks every cached question row. Each pass overwrites qid, getanswer and the
				// title, so the last row decides what is shown and which id is used later.
				completeddb_item.moveToFirst();
				getanswer = "false";

				for (int i = 0; i < completeddb_item.getCount(); i++) {
					qid = completeddb_item.getString(completeddb_item
							.getColumnIndex("Qno"));
					String strQuestion = completeddb_item.getString(completeddb_item
							.getColumnIndex("Question"));
					final String strSubdate = completeddb_item.getString(completeddb_item
							.getColumnIndex("subdate"));
					getanswer = completeddb_item
							.getString(completeddb_item
									.getColumnIndex("GetAnswer"));

					title.setText(strQuestion);
					CaptionPanel.setVisibility(View.VISIBLE);

				}


				// Requests the first answer page from the answers endpoint even on this offline
				// path. A failure ends in GrabURLAns.onCancelled, which hides the progress row and
				// shows the server error toast.
				grabURLAns(
						ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/qod_answers.aspx"
						, 0, 0);
				// Logged-in users without the parent flag get the answer box opened at once.
				// Everyone else keeps the caption panel, from which btnCap explains why answering
				// is not possible.
				if(nologin || parentlogin ){

				}
				else
				{
					txt_query.requestFocus();
					btnPanel.setVisibility(View.VISIBLE);
					txt_query.setVisibility(View.VISIBLE);
					CaptionPanel.setVisibility(View.GONE);
					// The already-answered label is hidden when the cache says GetAnswer is
					// "True"; otherwise its layout visibility is left as is.
					if(getanswer.equals("True")){
						alreadyanswer.setVisibility(View.GONE);
					}
				}

			}
			// Closes the cache here, which is why ProgressTask and OpenQOD open CompleteAdapter
			// instances of their own.
			completeddb_item.close();
			completeAdapter.close();
			// Loads more answers when the page is scrolled to its end: diff is the distance
			// between the bottom of the scroll view's last child and the bottom of the visible
			// area. For example, a 2000 px child in an 800 px view scrolled to 1200 gives 2000 -
			// (800 + 1200) = 0.
			example_scrollview.setOnScrollViewListener(new ExampleScrollView.OnScrollViewListener() {
				@Override
				public void onScrollChanged(ExampleScrollView v, int l, int t, int oldl, int oldt) {
					View view = (View) example_scrollview.getChildAt(example_scrollview.getChildCount() - 1);
					int diff = (view.getBottom() - (example_scrollview.getHeight() + example_scrollview.getScrollY()));

					if (diff == 0) {
						// Only while fewer answers are loaded than the server's TotalCount. For
						// example, TotalAns 25 with 10 loaded starts loadMoreQODAns with
						// start_from 10. Before the first GrabURLAns result both are 0, so nothing
						// is requested.
						if (TotalAns != section_list1.size()) {
							pDialog.setVisibility(View.VISIBLE);
							new loadMoreQODAns().execute();
						}
					}
				}
			});



			// The caption button starts hidden, but its handler is still bound so that making it
			// visible works without further wiring. OpenQOD replaces this handler when fresh data
			// arrives.
			btnCap.setVisibility(View.GONE);
			btnCap.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Checks run in this order: network, then login, then the parent flag. The
					// answer box opens only when all three pass, and each failure shows its own
					// message.
					if (isNetworkAvailable()) {
						if(!nologin) {
							if(!parentlogin) {

								txt_query.requestFocus();
								btnPanel.setVisibility(View.VISIBLE);
								txt_query.setVisibility(View.VISIBLE);
								CaptionPanel.setVisibility(View.GONE);
							}else
							{
								new AlertDialog.Builder(getActivity()).setTitle("Question Of the Week").setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professionals.")
										.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog, int which) {
												return;
											}
										}).show();
							}
						}else
						{
							new AlertDialog.Builder(getActivity()).setTitle("Question Of the Week").setMessage("For posting answer, kindly login in the app.")
									.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int which) {
											return;
										}
									}).show();
						}
					}else
					{
						Toast.makeText(getActivity(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
					}
				}
			});


			btn_submit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {


					if (isNetworkAvailable()) {



						// Validates before any network call: empty text is rejected first, then
						// lengths outside 5 to 1500 characters. For example, "abcd" (4) is refused
						// and "abcde" (5) is sent.
						if(txt_query.getText().toString().matches(""))
						{
							Toast mgs6=Toast.makeText(getActivity(), "Please Enter your Answer.", Toast.LENGTH_SHORT);
							mgs6.setGravity(Gravity.CENTER, 0, 0);
							mgs6.show();
						}
						else if(txt_query.getText().length() < 5 || txt_query.getText().length() > 1500)
						{
							Toast mgs6=Toast.makeText(getActivity(), "Answer should be with Min 5 and Max 1500 Chars.", Toast.LENGTH_SHORT);
							mgs6.setGravity(Gravity.CENTER, 0, 0);
							mgs6.show();
						}
						else
						{



							// The progress dialog cannot be dismissed by back or outside touches,
							// only by its Cancel button. Cancel closes the dialog but does not
							// stop the submission thread below.
							myDialog = new ProgressDialog(getActivity());
							myDialog.setMessage("Please Wait. Submitting Your Answer.");
							myDialog.setCancelable(false);

							myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									try
									{
										dialog.dismiss();
									}catch(Exception e)
									{

									}
								}
							}); // Set Button Title and
							// Listner on that button

							myDialog.show();

							// The submission runs on a plain thread because getXmlFromUrl does
							// network I/O. All view changes are posted back with runOnUiThread.
							new Thread(new Runnable() {
								public void run() {
									try
									{

										XMLParser parse = new XMLParser();

										// Email and answer are URL-encoded, while qid is appended
										// as it is. The response is written to the shared xml
										// field, the same field OpenQOD parses.
										xml = parse.getXmlFromUrl(SubmitURL+"?email="+
												URLEncoder.encode(uemail)+ "&answer="+URLEncoder.encode(txt_query.getText().toString())+"&qid="+qid);
										Log.d("SubmitUrl",SubmitURL+"?email="+ URLEncoder.encode(uemail)+
												"&answer="+URLEncoder.encode(txt_query.getText().toString())+"&qid="+qid);
										Document doc = parse.getDomElement(xml);

										// The server's reply is read from the first Query element.
										// When the reply has no Query element, neither branch
										// below runs.
										NodeList nl = doc.getElementsByTagName("Query");

										if(nl.getLength() !=0)
										{
											Element c = (Element) nl.item(0);

											// Success is a trimmed, case-sensitive match on
											// "True"; anything else takes the failure branch and
											// shows the server's Reason text.
											if(parse
													.getValue(c, "Success")
													.toString()
													.trim()
													.equals("True"))
											{

												try
												{

													// The new answer's user id, answer id and doctor
													// name are kept in fields so the OK handler on the
													// UI thread can build the list row from them.
													new_userid = parse.getValue(c, "userid") ;
													new_answerid = parse.getValue(c, "quesid");
													drname = parse.getValue(c, "drname");
													myDialog.dismiss();
												}catch(Exception e)
												{

												}


												getActivity().runOnUiThread(new Runnable() {
													public void run() {
														try
														{
															new AlertDialog.Builder(getActivity())
															.setTitle("Question Of the Week")
															.setMessage("Your Answer is Successfully Submitted.")
															.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																public void onClick(DialogInterface dialog, int which)
																{

																	ArrayList<HomeCardItems> adapter_list = new ArrayList<HomeCardItems>();
																	Date date = new Date();

																	// Formats the current time and parses it back with
																	// ConvertToDate, dropping the milliseconds. For
																	// example, a click at 10:30:00.750 becomes
																	// 10:30:00.000, GetAge sees a 750 ms difference and
																	// strDay becomes "0 Seconds ago".
																	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
																	String dateToStr = format.format(date);
																	Log.d("date_new",dateToStr);
																	Calendar mycal = Calendar.getInstance();

																	mycal.setTime(ConvertToDate(dateToStr));

																	strDay = GetAge(mycal.getTime()) + " ago";
																	Log.d("newstrDay",strDay);
																	// Reads the user's own profile image and profession
																	// so the new row looks like the server's answer
																	// rows. Without a profile row both stay empty
																	// strings.
																	ProfileDBAdapter pflDbAdptr = new ProfileDBAdapter(getActivity());
																	pflDbAdptr.Open();
																	Cursor UserDetail = pflDbAdptr.fetchallProfileDetails();String profile_img="",profession ="";
																	if(UserDetail.getCount() != 0 && UserDetail != null)
																	{
																		UserDetail.moveToFirst();
																		profile_img = UserDetail.getString(UserDetail.getColumnIndex("profile_image"));
																		profession = UserDetail.getString(UserDetail.getColumnIndex("profession"));
																	}
																	UserDetail.close();
																	pflDbAdptr.close();
																	HomeCardItems items = new HomeCardItems();
																	// The row is built from the server reply and the
																	// typed text. Likes start at zero and not liked, and
																	// the row is inserted at index 0 so the new answer
																	// shows first.
																	items.id = Integer.parseInt(new_answerid);
																	items.question_id = Integer.parseInt(qid);
																	items.doctor_name = drname  ;
																	items.answer = txt_query.getText().toString();
																	items.teach_date = strDay ;
																	items.userid = new_userid;
																	items.answer_like_by_me = "False" ;
																	items.answer_like_id = "0";
																	items.answer_like_count = "0";
																	items.section_name = "QD";
																	items.temp = "Join";
																	items.user_profile_image = profile_img;
																	items.user_profession = profession;
																	section_list1.add(0, items);
																	Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list1.size()));
																	// A new adapter is made over the same section_list1
																	// on each change, and setListViewHeightBasedOnItems
																	// resizes the list so it fits fully inside the outer
																	// scroll view.
																	view_qod_answer_adapter = new View_Qod_Answer_Adapter(getActivity(), R.id.txt_comments, section_list1,rootView);
																	Log.d("adapter_count", String.valueOf(view_qod_answer_adapter.getCount()));
																	view_qod_answer_adapter.notifyDataSetChanged();

																	qodlistview1.setAdapter(view_qod_answer_adapter);
																	setListViewHeightBasedOnItems(qodlistview1);
																	Log.d("listvieweqwndfrwjfbgrwg",String.valueOf(qodlistview1.getCount()));
																	Log.e("first_list_load", "true");
																	// Reopens the scroll gate so the answer list can ask
																	// for further pages after this insertion.
																	first_list_load = true;


																	// Views are looked up again from rootView so later
																	// handlers and tasks use the current instances.
																	txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
																	qodlistview1 = (ListView) rootView.findViewById(R.id.qodlistview1);

																	// Clears the typed answer and hides the keyboard
																	// before the empty-state check below.
																	txt_query.setText("");

																	InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
																	imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);

																	// Shows the "no answer" text when the list is empty
																	// and hides it otherwise; after an insertion the
																	// count is at least one.
																	if(qodlistview1.getCount() == 0)
																	{
																		txt_no_answer.setText("There is no answer for this question.");
																		txt_no_answer.setVisibility(View.VISIBLE);

																	}
																	else
																	{
																		txt_no_answer.setVisibility(View.GONE);
																	}
																	try
																	{
																		// Removes any loading footer left by an unfinished
																		// page request; the catch covers the case where no
																		// footer is attached.
																		qodlistview1.removeFooterView(footer);
																	}catch(Exception e){

																	}






																}
															}).show();
														}catch(Exception e)
														{

														}
													}
												});
											}else
											{
												try
												{

													myDialog.dismiss();

												}catch(Exception e)
												{

												}
												// Keeps the server's reason in a field so the
												// UI-thread alert can show it.
												reason = parse
														.getValue(c, "Reason")
														.toString()
														.trim();
												getActivity().runOnUiThread(new Runnable() {
													public void run() {
														try
														{
															new AlertDialog.Builder(getActivity())
															.setTitle("Question Of the Week")
															.setMessage(reason)
															.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																public void onClick(DialogInterface dialog, int which)
																{
																	return;
																}
															}).show();
														}catch(Exception e)
														{

														}
													}
												});


											}
										}
									}catch (Exception e) {
										// Any exception during the request or parsing lands here:
										// the progress dialog is closed if possible and a
										// connectivity alert is shown on the UI thread.
										try
										{

										myDialog.dismiss();

										}catch(Exception e1)
										{

										}
										getActivity().runOnUiThread(new Runnable() {
											public void run() {

												new AlertDialog.Builder(getActivity())
												.setTitle("Question of the Week")
												.setMessage("You have no Internet access or limited connectivity. Please try again.")
												.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which)
													{
														return;
													}
												}).show();

											}
										});

									}
								}}).start();

						}
					}
					else
					{
						Toast mgs=Toast.makeText(getActivity(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
						mgs.setGravity(Gravity.CENTER, 0, 0);
						mgs.show();
					}
				}
			});

			// Cancel hides the answer box and shows the caption panel again; the typed text stays
			// in the field.
			btn_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					btnPanel.setVisibility(View.GONE);
					txt_query.setVisibility(View.GONE);

					CaptionPanel.setVisibility(View.VISIBLE);

				}
			});
			// Opens the discussion screen for the current question by passing qid under
			// "questionid". The button is set to GONE above and again in
			// ProgressTask.onPostExecute.
			viewjoindiscussion.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent join_qod_discussion = new Intent(getActivity(),Join_View_Discussion_QOD.class);
					Bundle bundle = new Bundle();
					bundle.putString("questionid", qid);
					join_qod_discussion.putExtras(bundle);
					getActivity().startActivity(join_qod_discussion);
				}
			});

			// Closes the slide-up answer panel without touching the loaded answers.
			cancel_text = (TextView) rootView.findViewById(R.id.cancel_text);
			cancel_text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					listrel = (RelativeLayout) rootView
							.findViewById(R.id.listrel);
					listrel.setVisibility(View.GONE);

				}

			});

			final TextView comments_count = (TextView)rootView.findViewById(R.id.comments_count);
			Button view_comments = (Button)rootView.findViewById(R.id.view_comments);
			// The view-comments button starts hidden. Its handler slides up the answer panel,
			// starts an answer request and binds a paging scroll listener to that panel's list.
			view_comments.setVisibility(View.GONE);
			view_comments.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {


					// The panel's list shows the progress row as its empty view unless the "no
					// answer" text is already visible, in which case the progress row is hidden.
					listrel = (RelativeLayout) rootView
							.findViewById(R.id.listrel);
					listrel.setVisibility(View.VISIBLE);

					qodlistview = (ListView) rootView.findViewById(R.id.qodlistview);

					Animation bottomUp = AnimationUtils.loadAnimation(getActivity(),
							R.anim.bottom_up);
					listrel.startAnimation(bottomUp);



					final RelativeLayout progressrel = (RelativeLayout)rootView.findViewById(R.id.progressrel);

					txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
					if(txt_no_answer.getVisibility() == View.VISIBLE)
					{
						Log.d("yup","visible");
						progressrel.setVisibility(View.GONE);
					}
					else
					{
						Log.d("yup","invisible");
						qodlistview.setEmptyView(progressrel);
					}

					qodlistview.setVisibility(View.VISIBLE);
					final String url = ServerHost.getHost()+ "/android_apps/Pediatric_Oncall/Interactives/qod_answers.aspx";
					grabURLAns(url,0,0);
					// Same paging gate as the previous-questions list: a request is made only when
					// first_list_load is set, pageCount is below totalpages and the last visible
					// row reaches totalItemCount, which counts header and footer rows.
					qodlistview.setOnScrollListener(new OnScrollListener() {

						@Override
						public void onScrollStateChanged(AbsListView view, int scrollState) {

						}

						@Override
						public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

							Log.v("Get position 1"
											,"--firstItem:" + firstVisibleItem + "  visibleItemCount:" + visibleItemCount + "  totalItems:" + totalItemCount + "  pageCount:" + QOFDaycardStripFragment.this.pageCount + " first_list_load:" + QOFDaycardStripFragment.this.first_list_load);
							if(first_list_load) {
								Log.e("Get position 2", "--firstItem:" + firstVisibleItem + "  visibleItemCount:" + visibleItemCount + "  totalItems:" + totalItemCount + "  pageCount:" + QOFDaycardStripFragment.this.pageCount + "  is_last ::" + is_last);
								// For example, firstVisibleItem 10 with 5 visible rows gives
								// lastItem 15; with totalItemCount 15 the next page is requested.
								final int lastItem = firstVisibleItem + visibleItemCount;

								if (QOFDaycardStripFragment.this.pageCount < QOFDaycardStripFragment.this.totalpages) {
									Log.e("Get position 3", "SDFS");
									if (lastItem >= totalItemCount) {
										QOFDaycardStripFragment.this.first_list_load = false;
										Handler handler = new Handler();
										final int finalTotalItemCount1 = totalItemCount;
										final int finalVisibleItemCount1 = visibleItemCount;
										// Posted with no delay so the footer is added and the
										// request started after the current scroll callback
										// returns.
										handler.postDelayed(new Runnable() {
											public void run() {
												String url = ServerHost.getHost()+ "/android_apps/Pediatric_Oncall/Interactives/qod_answers.aspx";
												LayoutInflater inflater = (LayoutInflater) getActivity()
														.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
												footer = inflater.inflate(R.layout.progress_bar, null, false);
												qodlistview.addFooterView(footer);

												grabURLAns(url, finalTotalItemCount1, finalVisibleItemCount1);
											}
										}, 0);

										// pageCount is raised when the request is queued, before
										// the response arrives.
										QOFDaycardStripFragment.this.pageCount = QOFDaycardStripFragment.this.pageCount + 1;
									}
								} else {
									Log.e("hide footer", "footer hide");
								}
							}

						}
					});

				}
			});

			// Makes the root view focusable and focused so its key listener receives the back key.
			rootView.setFocusableInTouchMode(true);
			rootView.requestFocus();
			rootView.setOnKeyListener( new OnKeyListener()
			{
				@Override
				public boolean onKey( View v, int keyCode, KeyEvent event )
				{
					// Back while the answer panel is visible closes the panel; otherwise the
					// activity handles back. The listener returns true for every key event, so no
					// key reaches other handlers through this view.
					if( event.getAction() == KeyEvent.ACTION_DOWN )
					{
						if( keyCode == KeyEvent.KEYCODE_BACK )
						{
							listrel = (RelativeLayout) rootView
									.findViewById(R.id.listrel);
							if(listrel.getVisibility() == View.VISIBLE)
							{
								listrel.setVisibility(View.GONE);
								Log.d("back", "temp1");
							}
							else
							{
								getActivity().onBackPressed();
								Log.d("back","temp2");
							}

							return true;
						}
					}
					return true;
				}
			});


		} else if (position == 1) {
			// Previous-questions page: a list loaded page by page through GrabURL with a loading
			// footer row.
			rootView = inflater
					.inflate(R.layout.teachingpreviousfile, container, false);
			Log.d("position","1");
			listView = (ListView) rootView.findViewById(R.id.previous_list);

			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

			qofdayspinner = (RelativeLayout) rootView
					.findViewById(R.id.qofdayspinner);

			nointernet = (RelativeLayout) rootView
					.findViewById(R.id.nointernet);

			// The first page starts at offset 0 because query_list is empty. The footer is added
			// after the task starts and is removed by GrabURL once the page is shown or the
			// request fails.
			if (isNetworkAvailable()) {

				qofdayspinner.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);

				final String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/previous_qod.aspx";

				grabURL(url,0,0);
				LayoutInflater layoutInflater = (LayoutInflater) this.getActivity()
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				footer = (View) layoutInflater.inflate(R.layout.progress_bar, null, false);
				listView.addFooterView(footer);

			} else {

				nointernet.setVisibility(View.VISIBLE);
			}

			// Tapping the no-internet panel retries the first load when a network is present
			// again, repeating the same steps as the initial online path.
			nointernet.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isNetworkAvailable()) {
						nointernet.setVisibility(View.GONE);
						qofdayspinner.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.VISIBLE);

						final String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/previous_qod.aspx";

						grabURL(url,0,0);
						LayoutInflater inflater = (LayoutInflater) getActivity()
								.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
						footer = (View) inflater.inflate(R.layout.progress_bar, null, false);
						listView.addFooterView(footer);
					} else {
						Toast mgs = Toast.makeText(getActivity(),"Internet connectivity currently not available.",
								Toast.LENGTH_SHORT);

						mgs.setGravity(Gravity.CENTER, 0, 0);
						mgs.show();
					}

				}
			});

			listView.setOnScrollListener(new OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

					Log.v("Get position 1"
							,"--firstItem:" + firstVisibleItem + "  visibleItemCount:" + visibleItemCount + "  totalItems:" + totalItemCount + "  pageCount:" + QOFDaycardStripFragment.this.pageCount + " first_list_load:" + QOFDaycardStripFragment.this.first_list_load);
					// The gate stops repeated onScroll calls from starting overlapping page
					// requests while one is in flight.
					if(first_list_load) {
						Log.e("Get position 2", "--firstItem:" + firstVisibleItem + "  visibleItemCount:" + visibleItemCount + "  totalItems:" + totalItemCount + "  pageCount:" + QOFDaycardStripFragment.this.pageCount + "  is_last ::" + is_last);
						final int lastItem = firstVisibleItem + visibleItemCount;

						if (QOFDaycardStripFragment.this.pageCount < QOFDaycardStripFragment.this.totalpages) {
							Log.e("Get position 3", "SDFS");
							if (lastItem >= totalItemCount) {
								// Blocks further onScroll triggers until GrabURL's UI callback, or
								// its onCancelled on failure, reopens the gate with first_list_load = true.
								QOFDaycardStripFragment.this.first_list_load = false;
								Handler handler = new Handler();
								final int finalTotalItemCount = totalItemCount;
								final int finalTotalItemCount1 = totalItemCount;
								final int finalVisibleItemCount1 = visibleItemCount;
								handler.postDelayed(new Runnable() {
									public void run() {
										Log.d("bol baby bol", "Rock and role" + finalTotalItemCount);
										String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/previous_qod.aspx";
										LayoutInflater inflater = (LayoutInflater) getActivity()
												.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
										footer = inflater.inflate(R.layout.progress_bar, null, false);
										listView.addFooterView(footer);

										grabURL(url, finalTotalItemCount1, finalVisibleItemCount1);
									}
								}, 0);
								// Incremented at request time, so a request that fails still
								// counts toward totalpages.
								QOFDaycardStripFragment.this.pageCount = QOFDaycardStripFragment.this.pageCount + 1;
							}
						} else {
							Log.e("hide footer", "footer hide");
						}
					}

				}
			});

			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

					// The loading footer row sits past the end of the lists.
					if (position >= query_list.size())
						return;

					// Opening a question needs a network connection; the six parallel lists
					// provide the values the CompleteQOD screen receives in its bundle.
					if (isNetworkAvailable()) {
						long temp = parent.getItemIdAtPosition(position);

						String que = String.valueOf(query_list.get(position).toString());
						String add = String.valueOf(admin_list.get(position).toString());
						String dat = String.valueOf(date_list.get(position).toString());
						String qor = String.valueOf(querynumber_list.get(position).toString());
						String flag = String.valueOf(file_list.get(position).toString());
						String expo = String.valueOf(ExpertOpinion_list.get(position).toString());
						Bundle bundle = new Bundle();
						bundle.putString("query", que);
						bundle.putString("admin", add);
						bundle.putString("date", dat);
						bundle.putString("querynumber", qor);
						bundle.putString("flag", flag);
						bundle.putString("ExpertOpinion", expo);
						Intent intent = new Intent(getActivity(),CompleteQOD.class);
						intent.putExtras(bundle);
						startActivity(intent);
					}else
					{
						Toast mgs = Toast.makeText(getActivity(),"Internet connectivity currently not available.",
								Toast.LENGTH_SHORT);

						mgs.setGravity(Gravity.CENTER, 0, 0);
						mgs.show();
					}
				}
			});
		}


		return rootView;
	}
	/**
	 * Starts a GrabURLAns task for the current question's answers. Total_count is kept on the
	 * task, and when non-zero the list is moved to row Total_count - 1 after the page is shown.
	 */
	public void grabURLAns(String url , int Total_count , int Visible_count) {


		Log.d("Android Spinner", url);
		GrabURLAns grabURL = new GrabURLAns();
		grabURL.totalItems = Total_count;
		grabURL.visibleItems = Visible_count;
		grabURL.execute(url);
	}

	/**
	 * Starts a GrabURL task for previous questions. Total_count is kept on the task and, when
	 * non-zero, restores the list position to row Total_count - 1 after the new adapter is set.
	 */
	public void grabURL(String url , int Total_count , int Visible_count) {


		Log.d("Android Spinner", url);
		GrabURL grabURL = new GrabURL();
		grabURL.totalItems = Total_count;
		grabURL.visibleItems = Visible_count;
		grabURL.execute(url);
	}
	/**
	 * Parses the XML that ProgressTask stored in xml, caches every section found into
	 * CompleteAdapter, fills the question views and rebinds the button handlers. It touches views,
	 * so it must run on the UI thread. Any exception shows the connectivity alert instead.
	 */
	public void OpenQOD(View rootView){

		final TextView title = (TextView)rootView.findViewById(R.id.title);
		final TextView alreadyanswer = (TextView)rootView.findViewById(R.id.alreadyanswer);
		final EditText txt_query = (EditText)rootView.findViewById(R.id.txt_query);
		final Button btnCap = (Button)rootView.findViewById(R.id.btnCap);
		final ImageView btn_submit = (ImageView)rootView.findViewById(R.id.btn_submit);
		final Button btn_cancel = (Button)rootView.findViewById(R.id.btn_cancel);
		final RelativeLayout btnPanel = (RelativeLayout)rootView.findViewById(R.id.btnPanel);
		final RelativeLayout CaptionPanel = (RelativeLayout)rootView.findViewById(R.id.CaptionPanel);

		try {

			XMLParser parser = new XMLParser();
			Document doc = parser.getDomElement(xml);
			// Each lookup searches the whole document by tag name; only the first element of each
			// section is used, except for QODElement, which is looped.
			NodeList nl_QODdetails = doc.getElementsByTagName(Key_QElement);
			NodeList nl1, nl_image, nl_teaching, nl_poll, nl_diagnosis;
			nl_diagnosis = doc.getElementsByTagName(KEY_DiagnosisDilemma);
			nl1 = nl_poll = doc.getElementsByTagName(KEY_Poll);
			nl_image = doc.getElementsByTagName(KEY_ImageGallery);
			nl_teaching = doc.getElementsByTagName(KEY_TeachingFile);
			

			// One adapter serves all sections and is closed at the end of the try block. The image
			// and table refreshes get adapters of their own because their threads close them.
			CompleteAdapter completeAdapter = new CompleteAdapter(myactivity);
			completeAdapter.Open();

					/*region QuestionofWeek KEYS*/
			String strQODQuestion, strQODSubdate;
					/*endregion*/

					/*region Poll KEY's*/
			String strPollID, strPollquestion, strPolldate;
					/*endregion*/

			if (nl_diagnosis.getLength() != 0) {

					/*region diagnosis and dilemma KEYS*/
				String strQuestionID, strTitle, strQuestion, strQuestionBy, strImage, strFilename, strSubdate, strGetAnswer, strButtonCaption;
					/*endregion*/

				Element c_diagnosisDilemma = (Element) nl_diagnosis.item(0);

				// Values are read from the first DiagnosisDilemma element; the two description
				// fields are trimmed and the rest are stored as returned.
				strQuestionID = parser.getValue(c_diagnosisDilemma, KEY_diag_Questionid);
				strTitle = parser.getValue(c_diagnosisDilemma, KEY_diag_Title);
				strQuestion = parser.getValue(c_diagnosisDilemma, KEY_diag_Question);
				strImage = parser.getValue(c_diagnosisDilemma, KEY_diag_Image);
				strFilename = parser.getValue(c_diagnosisDilemma, KEY_diag_Filename);
				strQuestionBy = parser.getValue(c_diagnosisDilemma, KEY_diag_Questionby);
				strButtonCaption = parser.getValue(c_diagnosisDilemma, KEY_diag_Buttoncaption);
				strSubdate = parser.getValue(c_diagnosisDilemma, KEY_diag_subdate);
				strGetAnswer = parser.getValue(c_diagnosisDilemma, KEY_diag_GetAnswer);
				String strTableImage = parser.getValue(c_diagnosisDilemma, KEY_diag_tblimg_desc).toString().trim();
				String str_img_desc = parser.getValue(c_diagnosisDilemma, KEY_diag_img_desc).toString().trim();
				Cursor completediag = completeAdapter
						.fetchAllDiagnosisDilemmaquestion();

				Log.d("QODString",strQuestionID+":"+strTitle+":"+strQuestion+":"+strImage
						+":"+strFilename+":"+strQuestionBy+":"+strButtonCaption
						+":"+	strGetAnswer+":"+strSubdate);
				// Insert when the cache table is empty, update otherwise, both keyed by
				// qod_diag_id, so the cache holds one diagnosis record.
				if(completediag.getCount() == 0)
				{
					completeAdapter.insertDiagnosisDilemmaquestion(qod_diag_id, strQuestionID, strTitle, strQuestion,
							strImage, strFilename, strQuestionBy, strButtonCaption,
							strGetAnswer, strSubdate, strTableImage, str_img_desc);
				}else
				{
					completeAdapter.updateDiagnosisDilemmaquestion(qod_diag_id, strQuestionID, strTitle, strQuestion,
							strImage, strFilename, strQuestionBy, strButtonCaption,
							strGetAnswer, strSubdate, strTableImage, str_img_desc);
				}
				completediag.close();
				
			}


					/*region KEs Poll*/
			if (nl1.getLength() != 0) {
				int i;
				// The poll block's own fields are read first; option ids and captions then come
				// from the nested Option elements.
				Element c_pediPoll = (Element) nl1.item(0);

				strPollID = parser.getValue(c_pediPoll, KEY_Pollid);
				strPollquestion = parser.getValue(c_pediPoll, KEY_Pollquestion);
				strPolldate = parser.getValue(c_pediPoll, KEY_poll_date);
				String strOption = parser.getValue(c_pediPoll, KEY_Options);
				String strOptionid = parser.getValue(c_pediPoll, KEY_Optionid);
				String strCaption = parser.getValue(c_pediPoll, KEY_Caption);

				// Collects the "Option" elements inside the poll element only.
				NodeList nodelist_Option = c_pediPoll.getElementsByTagName(KEY_Option);
				if (nodelist_Option.getLength() != 0) {

					for (i = 0; i < nodelist_Option.getLength(); i++) {
						Element e = (Element) nodelist_Option.item(i);

						// Option elements are mapped to slots by position: the first fills option1
						// and caption1, and so on up to the fifth. A sixth or later option is
						// ignored.
						if (i == 0) {
							option1 = parser.getValue(e, KEY_Optionid).toString()
									.trim();
							caption1 = parser.getValue(e, KEY_Caption).toString()
									.trim();

						}
						if (i == 1) {

							option2 = parser.getValue(e, KEY_Optionid).toString()
									.trim();
							caption2 = parser.getValue(e, KEY_Caption).toString()
									.trim();
						}
						if (i == 2) {
							option3 = parser.getValue(e, KEY_Optionid).toString()
									.trim();
							caption3 = parser.getValue(e, KEY_Caption).toString()
									.trim();
						}
						if (i == 3) {
							option4 = parser.getValue(e, KEY_Optionid).toString()
									.trim();
							caption4 = parser.getValue(e, KEY_Caption).toString()
									.trim();
						}
						if (i == 4) {
							option5 = parser.getValue(e, KEY_Optionid).toString()
									.trim();
							caption5 = parser.getValue(e, KEY_Caption).toString()
									.trim();
						}

					}

				}
				
				Log.d("optionnn",option1+":"+caption1+"::"+option2+":"
						+caption2+"::"+option3+":"+caption3+"::"+option4
				+":"+caption4+"::"+option5+":"+caption5);
				/*Poll Items from local db*/
				Cursor pollitems = completeAdapter.fetchAllpoll();
				// Insert or update the single cached poll row. Slots for missing options pass
				// their previous values along with the rest.
				if(pollitems.getCount() == 0)
				{
					completeAdapter.insertpoll(qod_diag_id, strPollID, strPollquestion, option1, caption1,
							option2, caption2, option3, caption3, option4, caption4, option5, caption5, strPolldate);
				}else
				{
					completeAdapter.updatepoll(qod_diag_id, strPollID, strPollquestion, option1, caption1,
							option2, caption2, option3, caption3, option4, caption4, option5, caption5, strPolldate);
				}
				pollitems.close();
				
			}
					/*endregion*/

					/*region KEYs Teaching File*/

			if (nl_teaching.getLength() != 0) {


				// The teaching-file fields are stored untrimmed, except that the image-table flag
				// is trimmed and lowercased when compared below.
				Element c_teachingfile = (Element) nl_teaching.item(0);

				String strTachingQuestionImage = parser.getValue(c_teachingfile,
						KEY_tech_QuestionInfo);

				String strTeachingQuestionID = parser.getValue(c_teachingfile,
						KEY_teach_qid);
				String strTeachingTitle = parser.getValue(c_teachingfile,
						KEY_teach_Title);
				String strTeachingAuthor = parser.getValue(c_teachingfile,
						KEY_teach_Author);
				String strTeachingAuthorDetails = parser.getValue(c_teachingfile,
						KEY_teach_AuthorDetails);
				String strTeachingQuestion = parser.getValue(c_teachingfile,
						KEY_teach_Question);
				String strTeachingDiscussion = parser.getValue(c_teachingfile,
						KEY_teach_Discussion);
				String strTeachingCaseimage = parser.getValue(c_teachingfile,
						KEY_teach_CaseImage);
				String strTeachingTableImage = parser.getValue(c_teachingfile,
						KEY_teach_TableImage);
				String strTeachingDiagnosisButton = parser.getValue(
						c_teachingfile, KEY_teach_DiagnosisButtoText);
				String strTeachingSubdate = parser.getValue(c_teachingfile,
						KEY_teach_subdate);
				String strTeachingGetanswer = parser.getValue(c_teachingfile,
						KEY_teach_GetAnswer);
				String strTeachingCorrAnswer = parser.getValue(c_teachingfile,
						KEY_teach_Correctans);

				String strTeachingcorrradd = parser.getValue(c_teachingfile,
						KEY_teach_corr_address);
				String strTeachingauthemail = parser.getValue(c_teachingfile,
						KEY_teach_authemail);
				String strTeachingkeywords = parser.getValue(c_teachingfile,
						KEY_teach_keywords);

				String strTeachingtblimgdesc = parser.getValue(c_teachingfile,
						KEY_teach_tblimg_desc);

				String strTeachingimgdesc = parser.getValue(c_teachingfile,
						KEY_teach_img_desc);

				String strTeachingplainauthname = parser.getValue(c_teachingfile,
						KEY_teach_plain_authname);

				String strTeachingimgtable = parser.getValue(c_teachingfile,
						KEY_teach_img_table);

				Cursor completetf = completeAdapter
						.fetchAllteachingfile();
				
				// Insert or update the single cached teaching-file row, using the same empty-table
				// test as the other sections.
				if(completetf.getCount() == 0)
				{
					completeAdapter.insertteachingfile(qod_diag_id, strTeachingQuestionID,
							strTeachingTitle, strTeachingAuthor,
							strTeachingAuthorDetails, strTeachingQuestion,
							strTeachingDiscussion, strTeachingCaseimage,
							strTeachingTableImage, strTeachingDiagnosisButton,
							strTeachingGetanswer, strTeachingSubdate,
							strTeachingCorrAnswer,
							strTeachingcorrradd, strTeachingauthemail,
							strTeachingkeywords,
							strTeachingtblimgdesc, strTeachingimgdesc,
							strTeachingplainauthname, strTeachingimgtable);

				}
				else
				{
					completeAdapter.updateteachingfile(qod_diag_id, strTeachingQuestionID,
							strTeachingTitle, strTeachingAuthor,
							strTeachingAuthorDetails, strTeachingQuestion,
							strTeachingDiscussion, strTeachingCaseimage,
							strTeachingTableImage, strTeachingDiagnosisButton,
							strTeachingGetanswer, strTeachingSubdate,
							strTeachingCorrAnswer,
							strTeachingcorrradd, strTeachingauthemail,
							strTeachingkeywords,
							strTeachingtblimgdesc, strTeachingimgdesc,
							strTeachingplainauthname, strTeachingimgtable);
				}
				completetf.close();
				
				// A flag of "true", in any case and with surrounding spaces, starts a background
				// refresh of the "T" images and tables. Any other value clears the cached "T"
				// images and tables at once.
				if (strTeachingimgtable.toLowerCase().trim().equals("true")) {
					RefreshInterImageTables("T", strTeachingQuestionID, new CompleteAdapter(myactivity).Open());
				} else {
					completeAdapter.deleteInterTablesByIntePrefix("T");
					completeAdapter.deleteInterImagesByIntePrefix("T");
				}

			}
			if (nl_image.getLength() != 0) {

				// Image-gallery section. Its fields are read from the first ImageGallery element
				// and cached the same way as the teaching file.
				Element c_image = (Element) nl_image.item(0);

				String strImgqueryInfo = parser.getValue(c_image,
						KEY_img_QuestionInfo);
				String strclinicalproblem = parser.getValue(c_image,
						KEY_gal_clinical_problem);
				String strPath = parser.getValue(c_image, KEY_gal_ImagePath);
				String strCorrectAns = parser
						.getValue(c_image, KEY_gal_CorrectAns);
				String strQid = parser.getValue(c_image, KEY_gal_Qid);
				String strGetAnswer = parser.getValue(c_image, KEY_gal_GetAnswer);
				String strQuestion = parser.getValue(c_image, KEY_gal_question);
				String strSubdate = parser.getValue(c_image, KEY_gal_subdate);
				String strAuthor = parser.getValue(c_image, KEY_image_author);
				String strAuthorDetails = parser.getValue(c_image,
						KEY_image_authordetais);
				String strTitle = parser.getValue(c_image, KEY_gal_Title);

				String strCorrespondingadd = parser.getValue(c_image,
						KEY_gal_corr_address);
				String strauthemail = parser.getValue(c_image,
						KEY_gal_authemail);
				String strgallerykeywords = parser.getValue(c_image,
						KEY_gal_keywords);
				String strgalleryimgdesc = parser.getValue(c_image,
						KEY_gal_gal_img_desc);
				String strplainauthor = parser.getValue(c_image,
						KEY_gal_plain_authname);

				Log.d("image_qod_string",strImgqueryInfo+":"+strclinicalproblem+":"+strPath
						+":"+strCorrectAns+":"+strQid+":"+strQuestion+
						":"+strSubdate+":"+	strGetAnswer);
				String strimgtable = parser.getValue(c_image,
						KEY_gal_img_table);

                // Insert or update the single cached image-gallery row.
                Cursor completeimggallery = completeAdapter.fetchAllimagegalleryquestion();

                if(completeimggallery.getCount() == 0)
                {
                    completeAdapter.insertimagegalleryquestion(qod_diag_id, strclinicalproblem, strPath,
                            strCorrectAns, strQid, strGetAnswer, strQuestion,
                            strSubdate, strAuthor, strAuthorDetails, strTitle,
                            strCorrespondingadd, strauthemail,
                            strgallerykeywords, strgalleryimgdesc, strplainauthor,
                            strimgtable);
                }
                else
                {
                    completeAdapter.updateimagegalleryquestion(qod_diag_id, strclinicalproblem, strPath,
                            strCorrectAns, strQid, strGetAnswer, strQuestion,
                            strSubdate, strAuthor, strAuthorDetails, strTitle,
                            strCorrespondingadd, strauthemail,
                            strgallerykeywords, strgalleryimgdesc, strplainauthor,
                            strimgtable);
                }
                completeimggallery.close();


				// Same rule as for the teaching file, using prefix "I" and the gallery question
				// id.
				if (strimgtable.toLowerCase().trim().equals("true")) {
					RefreshInterImageTables("I", strQid, new CompleteAdapter(myactivity).Open());
				} else {
					completeAdapter.deleteInterTablesByIntePrefix("I");
					completeAdapter.deleteInterImagesByIntePrefix("I");
				}
			}
					/*endregion*/

					/*region Question Of the Week Element Section*/
			if(nl_QODdetails.getLength() != 0)
			{
				// When the XML holds several QODElement entries, each pass overwrites qid,
				// getanswer and the title, so the last entry wins. The handlers are rebound on
				// each pass.
				for (int i = 0; i < nl_QODdetails.getLength(); i++) {
					Element c = (Element) nl_QODdetails.item(i);

					strQODQuestion = parser.getValue(c, KEY_Question).toString().trim();
					strQODSubdate = parser.getValue(c, KEY_Subdate).toString().trim();
					title.setText(parser.getValue(c, KEY_Question).toString()
							.trim());

					qid = parser.getValue(c, KEY_Qno).toString().trim();
					getanswer = parser.getValue(c,
							KEY_GetAnswer).toString().trim();

					CaptionPanel.setVisibility(View.VISIBLE);
					// Same gating as the offline path in onCreateView: the answer box opens
					// directly only for logged-in users without the parent flag.
					if(nologin || parentlogin ){

					}
					else {
						txt_query.requestFocus();
						btnPanel.setVisibility(View.VISIBLE);
						txt_query.setVisibility(View.VISIBLE);
						CaptionPanel.setVisibility(View.GONE);
						if (getanswer.equals("True")) {
							alreadyanswer.setVisibility(View.GONE);
						}
					}
					
					// Replaces the caption button handler bound in onCreateView with an identical
					// check of network, login and parent flag.
					btnCap.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							if (isNetworkAvailable()) {
								if (!nologin) {
									if(!parentlogin) {

										txt_query.requestFocus();
										btnPanel.setVisibility(View.VISIBLE);
										txt_query.setVisibility(View.VISIBLE);
										CaptionPanel.setVisibility(View.GONE);
									}else
									{
										new AlertDialog.Builder(getActivity()).setTitle("Question Of the Week").setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professionals.")
												.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog, int which) {
														return;
													}
												}).show();
									}
								}else
								{
									new AlertDialog.Builder(getActivity()).setTitle("Question Of the Week").setMessage("For posting answer, kindly login in the app.")
											.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog, int which) {
													return;
												}
											}).show();
								}
							}else
							{
								Toast.makeText(getActivity(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
							}
						}
					});


					// Replaces the submit handler with the same validation, request and list
					// update as in onCreateView, now using the qid just parsed from the XML.
					btn_submit.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {


							if (isNetworkAvailable()) {



								if(txt_query.getText().toString().matches(""))
								{
									Toast mgs6=Toast.makeText(getActivity(), "Please Enter your Answer.", Toast.LENGTH_SHORT);
									mgs6.setGravity(Gravity.CENTER, 0, 0);
									mgs6.show();
								}
								else if(txt_query.getText().length() < 5 || txt_query.getText().length() > 1500)
								{
									Toast mgs6=Toast.makeText(getActivity(), "Answer should be with Min 5 and Max 1500 Chars.", Toast.LENGTH_SHORT);
									mgs6.setGravity(Gravity.CENTER, 0, 0);
									mgs6.show();
								}
								else
								{



									myDialog = new ProgressDialog(getActivity());
									myDialog.setMessage("Please Wait. Submitting Your Answer.");
									myDialog.setCancelable(false);

									myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											try
											{
												dialog.dismiss();
											}catch(Exception e)
											{

											}
										}
									}); // Set Button Title and
									// Listner on that button

									myDialog.show();

									new Thread(new Runnable() {
										public void run() {
											try
											{

												XMLParser parse = new XMLParser();

												// Overwrites the shared xml field with the
												// submission reply, as the handler in onCreateView
												// does.
												xml = parse.getXmlFromUrl(SubmitURL+"?email="+
														URLEncoder.encode(uemail)+ "&answer="+URLEncoder.encode(txt_query.getText().toString())+"&qid="+qid);
												Log.d("SubmitUrlll",SubmitURL+"?email="+ URLEncoder.encode(uemail)+
														"&answer="+URLEncoder.encode(txt_query.getText().toString())+"&qid="+qid);
												Document doc = parse.getDomElement(xml);

												NodeList nl = doc.getElementsByTagName("Query");

												if(nl.getLength() !=0)
												{
													Element c = (Element) nl.item(0);

													if(parse
															.getValue(c, "Success")
															.toString()
															.trim()
															.equals("True"))
													{

														try
														{

															new_userid = parse.getValue(c, "userid") ;
															new_answerid = parse.getValue(c, "quesid");
															drname = parse.getValue(c, "drname");
															myDialog.dismiss();
														}catch(Exception e)
														{

														}


														getActivity().runOnUiThread(new Runnable() {
															public void run() {
																try
																{
																	new AlertDialog.Builder(getActivity())
																	.setTitle("Question Of the Week")
																	.setMessage("Your Answer is Successfully Submitted.")
																	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog, int which)
																		{
																			ArrayList<HomeCardItems> adapter_list = new ArrayList<HomeCardItems>();
																			Date date = new Date();

																			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
																			String dateToStr = format.format(date);
																			Log.d("date_new",dateToStr);
																			Calendar mycal = Calendar.getInstance();

																			mycal.setTime(ConvertToDate(dateToStr));

																			strDay = GetAge(mycal.getTime()) + " ago";
																			Log.d("newstrDay",strDay);
																			ProfileDBAdapter pflDbAdptr = new ProfileDBAdapter(getActivity());
																			pflDbAdptr.Open();
																			Cursor UserDetail = pflDbAdptr.fetchallProfileDetails();String profile_img="",profession ="";
																			if(UserDetail.getCount() != 0 && UserDetail != null)
																			{
																				UserDetail.moveToFirst();
																				profile_img = UserDetail.getString(UserDetail.getColumnIndex("profile_image"));
																				profession = UserDetail.getString(UserDetail.getColumnIndex("profession"));
																			}
																			UserDetail.close();
																			pflDbAdptr.close();
																			HomeCardItems items = new HomeCardItems();
																			items.id = Integer.parseInt(new_answerid);
																			items.question_id = Integer.parseInt(qid);
																			items.doctor_name = drname  ;
																			items.answer = txt_query.getText().toString();
																			items.teach_date = strDay ;
																			items.userid = new_userid;
																			items.answer_like_by_me = "False" ;
																			items.answer_like_id = "0";
																			items.answer_like_count = "0";
																			items.section_name = "QD";
																			items.temp = "Join";
																			items.user_profile_image = profile_img;
																			items.user_profession = profession;
																			section_list1.add(0, items);
																			Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list1.size()));
																			view_qod_answer_adapter = new View_Qod_Answer_Adapter(getActivity(), R.id.txt_comments, section_list1,rootView);
																			Log.d("adapter_count", String.valueOf(view_qod_answer_adapter.getCount()));
																			view_qod_answer_adapter.notifyDataSetChanged();
																			qodlistview1.setAdapter(view_qod_answer_adapter);
																			setListViewHeightBasedOnItems(qodlistview1);
																			Log.d("listvieweqwndfrwjfbgrwg",String.valueOf(qodlistview1.getCount()));
																			Log.e("first_list_load", "true");
																			first_list_load = true;


																			txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
																			qodlistview1 = (ListView) rootView.findViewById(R.id.qodlistview1);

																			txt_query.setText("");

																			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
																			imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);

																			if(qodlistview1.getCount() == 0)
																			{
																				txt_no_answer.setText("There is no answer for this question.");
																				txt_no_answer.setVisibility(View.VISIBLE);

																			}
																			else
																			{
																				txt_no_answer.setVisibility(View.GONE);
																			}
																			try
																			{
																				qodlistview1.removeFooterView(footer);
																			}catch(Exception e){

																			}

																		}
																	}).show();
																}catch(Exception e)
																{

																}
															}
														});
													}else
													{
														try
														{

															myDialog.dismiss();

														}catch(Exception e)
														{

														}
														reason = parse
																.getValue(c, "Reason")
																.toString()
																.trim();
														getActivity().runOnUiThread(new Runnable() {
															public void run() {
																try
																{
																	new AlertDialog.Builder(getActivity())
																	.setTitle("Question Of the Week")
																	.setMessage(reason)
																	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog, int which)
																		{
																			return;
																		}
																	}).show();
																}catch(Exception e)
																{

																}
															}
														});


													}
												}
											}catch (Exception e) {
												try
												{

													myDialog.dismiss();

												}catch(Exception e1)
												{

												}
												getActivity().runOnUiThread(new Runnable() {
													public void run() {

														new AlertDialog.Builder(getActivity())
														.setTitle("Question of the Week")
														.setMessage("You have no Internet access or limited connectivity. Please try again.")
														.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog, int which)
															{
																return;
															}
														}).show();

													}
												});

											}
										}}).start();

								}
							}
							else
							{
								Toast mgs=Toast.makeText(getActivity(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
								mgs.setGravity(Gravity.CENTER, 0, 0);
								mgs.show();
							}
						}
					});

					// Rebinds cancel so it hides the answer box and shows the caption panel, as in
					// onCreateView.
					btn_cancel.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {


							btnPanel.setVisibility(View.GONE);
							txt_query.setVisibility(View.GONE);
							CaptionPanel.setVisibility(View.VISIBLE);

						}
					});

                    // Caches the question under the same single key, so the offline path in
                    // onCreateView can show it later.
                    Cursor complete_qod = completeAdapter.fetchAllqod();
                    Log.d("new_fech", String.valueOf(complete_qod.getCount()));
                    if (complete_qod.getCount() == 0) {
                        completeAdapter.insertqod(qod_diag_id, qid, strQODQuestion,
                                strQODSubdate, getanswer);
                    } else {
                        completeAdapter.updateqod(qod_diag_id, qid, strQODQuestion,
                                strQODSubdate, getanswer);
                    }
                    complete_qod.close();

				}


			}
					/*endregion*/

			completeAdapter.close();
		} catch (Exception e) {
			// Any failure while parsing or caching is reported as a connectivity problem; the
			// inner catch swallows errors from building the dialog.
			try
			{

				new AlertDialog.Builder(getActivity())
				.setTitle("Question of the Week")
				.setMessage("You have no Internet access or limited connectivity. Please try again.")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which)
					{
						return;
					}
				}).show();
			}catch(Exception ex)
			{

			}
		}
	}	

	/**
	 * Loads one page of previous questions. The background thread appends to the six parallel
	 * lists, and a UI-thread runnable appends to adapter_list and rebuilds the list adapter.
	 */
	private class GrabURL extends AsyncTask<String, Void, String> {
		private static final int REGISTRATION_TIMEOUT = 3 * 1000;
		private static final int WAIT_TIMEOUT = 30 * 1000;

		// response text is in content
		private String content = null;

		public int totalItems = 0 ;
		public int visibleItems = 0 ;

		private boolean error = false;

		/**
		 * Shows the full-page spinner; the views are looked up again from rootView so the task
		 * uses the current layout.
		 */
		@Override
		protected void onPreExecute() {

			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView
					.findViewById(R.id.qofdayspinner);

			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);

		}

		protected String doInBackground(String... uri) {

			try {
				// get url pointing to entry point of API

				String address = uri[0];
				XMLParser parse = new XMLParser();

				int first_total_count = this.totalItems;

				// The offset is the number of questions already loaded. For example, after a first
				// page of 10 rows the next request sends start_from=10.
				String xml1 = parse.getXmlFromUrl((address + "?start_from="
						+ query_list.size()));

				Log.d("xml_url",(address + "?start_from=" + query_list.size()));

				Document doc = parse.getDomElement(xml1);

				NodeList nl = doc.getElementsByTagName("PreviousQOD");
				Log.d("nl_length",String.valueOf(nl.getLength()));
				// A reply without a PreviousQOD element only removes the loading footer. The gate
				// stays closed, so scrolling does not ask again.
				if(nl.getLength() == 0)
				{
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							listView.removeFooterView(footer);

						}
					});

				}else
				{
					NodeList nl_pagecount = doc.getElementsByTagName("PreviousQOD");
					if(nl_pagecount.getLength() !=0)
					{
						Element c_page= (Element) nl_pagecount.item(0);
						String strPageCount = parse.getValue(c_page, "PageCount");
						String strLastPage= parse.getValue(c_page, "LastPage");
						// PageCount becomes totalpages, the limit the scroll listener compares
						// pageCount against. A non-numeric value throws and ends in onCancelled.
						totalpages = Integer.parseInt(strPageCount);
						if(strLastPage.trim().toLowerCase().equals("true"))
						{
							is_last = true;
						}
					}

					NodeList nl_start = doc.getElementsByTagName("QODDetails");
					Log.d("nl_start_lenght",String.valueOf(nl_start.getLength()));
					final ArrayList<HomeCardItems> new_items = new ArrayList<HomeCardItems>();
					if(nl_start.getLength() != 0)
					{
						for (int i = 0; i < nl_start.getLength(); i++) {
							Element e = (Element) nl_start.item(i);

							String strQuery= parse.getValue(e, "query");
							// The parallel lists are appended here on the background thread, while
							// adapter_list is updated later on the UI thread, so for a short time
							// the lists are longer than the adapter.
							query_list.add(strQuery);
							String strAdmin= parse.getValue(e, "admin");
							admin_list.add(strAdmin);
							String strDate= parse.getValue(e, "submitdate");
							date_list.add(strDate);
							String querynumber = parse.getValue(e, "querynumber");
							querynumber_list.add(querynumber);
							String flag = parse.getValue(e, "flag");
							file_list.add(flag);
							String ExpertOpinion = parse.getValue(e, "ExpertOpinion");
							ExpertOpinion_list.add(ExpertOpinion);
							// Each list row carries the question text in userid and the flag
							// "qod"; QODAdapter renders these items.
							HomeCardItems items = new HomeCardItems();
							items.userid = strQuery;
							items.flag = "qod";
							new_items.add(items);
						}

					}
					getActivity().runOnUiThread(new Runnable() {
						public void run() {

							Log.d("Lgdfrehtgyuetgyg", String.valueOf(query_list.size()));

							// The adapter is rebuilt over the growing adapter_list, which resets
							// the scroll position, so the row at totalItems - 1 is selected again
							// to keep the user's place.
							adapter_list.addAll(new_items);
							QODAdapter adapter = new QODAdapter(
									getActivity(), R.layout.qodpediitem, adapter_list);
							listView.setAdapter(adapter);
							Log.d("listvieweqwndfrwjfbgrwg",String.valueOf(listView.getCount()));

							Log.d("totalItems", String.valueOf(totalItems));
							if (totalItems != 0) {
								listView.setSelection((totalItems) - 1);
							}

							Log.e("first_list_load", "true");
							// Reopens the scroll gate after the page is shown; removing the footer
							// afterwards is wrapped because no footer may be attached.
							first_list_load = true;

							try
							{
								listView.removeFooterView(footer);

							}catch(Exception e){

							}


						}
					});

					Log.d("LIstvboisdjiwh", String.valueOf(query_list.size()));
				}

			} catch (Exception e) {

				Log.w("HTTP3:", e);
				content = e.getMessage();
				error = true;
				// Cancelling from inside doInBackground makes AsyncTask call onCancelled instead
				// of onPostExecute, which handles the failure.
				cancel(true);
			}
			return content;
		}

		/**
		 * Failure path: hides the spinner, removes the footer, reopens the gate so scrolling can
		 * retry, and shows a generic server error toast.
		 */
		@Override
		protected void onCancelled() {
			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			try
			{
				listView.removeFooterView(footer);
			}catch(Exception e){
			}
			first_list_load = true;
			try
			{
				Toast mgs = Toast.makeText(getActivity(), "Error connecting to Server",
						Toast.LENGTH_LONG);
				mgs.setGravity(Gravity.TOP, 25, 400);
				mgs.show();
			}catch(Exception e)
			{
			}
		}

		/**
		 * Success path: hides the full-page spinner. The list itself was already updated from
		 * doInBackground through runOnUiThread.
		 */
		protected void onPostExecute(String content) {

			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView
					.findViewById(R.id.qofdayspinner);
			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);

			if (error) {
				Toast mgs = Toast.makeText(getActivity(), content,
						Toast.LENGTH_LONG);
				mgs.setGravity(Gravity.TOP, 25, 400);
				mgs.show();
			}
		}
	}

	// load more QOD
	private class loadMoreQODAns extends AsyncTask<Void, Void, Void> {

		// response text is in content
		private String content = null;
		private boolean error = false;


		@Override
		protected void onPreExecute() {

		}

		/**
		 * Fetches the next page of answers for qid starting after the answers already loaded.
		 * Unlike GrabURLAns it does not read TotalCount, so TotalAns keeps the value from the
		 * first load.
		 */
		protected Void doInBackground(Void... uri) {

			try {
				String url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/qod_answers.aspx";
				// The offset is taken from section_list1 on this worker thread, so an answer
				// prepended by a submission also counts toward it.
				StartsFrom = section_list1.size();
				XMLParser parse = new XMLParser();

				Log.d("questioniddddd", qid);
				String xml1 = parse.getXmlFromUrl((url + "?start_from=" + StartsFrom + "&lst_qid="+qid));

				Log.d("xml_urllllllllll",
						(url + "?start_from=" + StartsFrom + "&lst_qid="+qid));

				Document doc = parse.getDomElement(xml1);

				NodeList nl = doc.getElementsByTagName("QODAnswerList");
				Log.d("nl_length",String.valueOf(nl.getLength()));
				// An empty reply only removes the footer; the progress bar is hidden by the
				// handler message sent afterwards.
				if(nl.getLength() == 0)
				{
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							qodlistview1.removeFooterView(footer);

						}
					});

				}else
				{
					NodeList nl_qod = doc.getElementsByTagName("QODAnswerList");
					if(nl_qod.getLength() !=0)
					{
						Element c = (Element) nl_qod.item(0);
						String strPagecount = parse.getValue(c, "PageCount");

						String strLastPage = parse.getValue(c, "LastPage");
						// Updates totalpages from PageCount; a LastPage of "true" in any case sets
						// is_last.
						totalpages = Integer.parseInt(strPagecount);
						if(strLastPage.trim().toLowerCase().equals("true"))
						{
							is_last = true;
						}
					}
					NodeList nl_start = doc.getElementsByTagName("QODAnswer");
					Log.d("nl_start_lenght",String.valueOf(nl_start.getLength()));
					final ArrayList<HomeCardItems> new_items = new ArrayList<HomeCardItems>();
					if(nl_start.getLength() != 0)
					{
						for (int i = 0; i < nl_start.getLength(); i++) {
							Element e = (Element) nl_start.item(i);

							String strQID = parse.getValue(e, "q_id");
							String strDocName = parse.getValue(e, "drname");
							String strDocEmail = parse.getValue(e, "email");
							String strDocID = parse.getValue(e, "userid");
							String strAns = parse.getValue(e, "answer");
							String strQuestionID = parse.getValue(e, "quesid");

							String strdateofpost = parse.getValue(e, "submitdate");

							String strAnsStatus = parse.getValue(e, "ansshow");

							String strQueryNo = parse.getValue(e, "querynumber");

							String answer_like_id = parse.getValue(e, "Answer_LikeID");
							String answer_like_by_me = parse.getValue(e, "Answer_Like_By_Me");
							String answer_like_count= parse.getValue(e,"Answer_Like_Count");
							String user_profession = parse.getValue(e, "user_profession");
							String user_profile_image = parse.getValue(e, "user_profile_image");

							Log.d("dateofpost", strdateofpost);

							Calendar mycal = Calendar.getInstance();

							// Converts the server's submit date into a relative label. For
							// example, a post 3 days and 5 hours old becomes "3 Days ago".
							mycal.setTime(ConvertToDate(strdateofpost));

							strDay = GetAge(mycal.getTime()) + " ago";

							Log.d("strDay", strDay);
							HomeCardItems  items = new HomeCardItems();
							// The answer id goes into both id and question_id; a non-numeric
							// quesid throws, and the whole page is then dropped through the catch
							// below.
							items.id = Integer.parseInt(strQuestionID);
							items.question_id = Integer.parseInt(strQuestionID);
							items.doctor_name = strDocName;
							items.email = strDocEmail;
							items.userid = strDocID;
							items.answer = strAns;
							items.teach_date = strDay ;
							items.querynumber = strQueryNo;
							items.ansshow = strAnsStatus ;
							items.temp = "Join" ;
							items.answer_like_by_me = answer_like_by_me ;
							items.answer_like_id = answer_like_id;
							items.answer_like_count = answer_like_count;
							items.user_profession = user_profession;
							items.user_profile_image = user_profile_image;
							items.section_name = "QD";
							new_items.add(items);
							Log.d("size", String.valueOf(section_list1.size()));

						}
						Log.d("size1", String.valueOf(section_list1.size()));

					}
					// The new rows are appended on the UI thread, the adapter is rebuilt and the
					// list height recalculated so the scroll view can reach the new rows.
					getActivity().runOnUiThread(new Runnable() {
						public void run() {

							section_list1.addAll(new_items);
							Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list1.size()));
							view_qod_answer_adapter = new View_Qod_Answer_Adapter(getActivity(), R.id.txt_comments, section_list1,rootView);
							Log.d("adapter_count", String.valueOf(view_qod_answer_adapter.getCount()));
							view_qod_answer_adapter.notifyDataSetChanged();
							qodlistview1.setAdapter(view_qod_answer_adapter);
							setListViewHeightBasedOnItems(qodlistview1);

							Log.e("first_list_load", "true");
							first_list_load = true;

							try
							{
								qodlistview1.removeFooterView(footer);

							}catch(Exception e){

							}


						}
					});

					Log.d("LIstvboisdjiwh", String.valueOf(section_list1.size()));
				}
			} catch (Exception e) {

				Log.w("HTTP3:", e);
				content = e.getMessage();
				error = true;
				cancel(true);
			}
			return null;
		}

		/**
		 * Both completion paths send message 0 so myHandler hides the answer-list progress bar.
		 */
		protected void onPostExecute(Void unused) {

				myHandler.sendEmptyMessage(0);
		}

		@Override
		protected void onCancelled() {
			myHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Loads the first or a later page of answers for the current question and records TotalCount
	 * in TotalAns. It shows the progress row while loading and switches between the list and the
	 * "no answer" text when done.
	 */
	private class GrabURLAns extends AsyncTask<String, Void, String> {
		private static final int REGISTRATION_TIMEOUT = 3 * 1000;
		private static final int WAIT_TIMEOUT = 30 * 1000;

		// response text is in content
		private String content = null;
		public int totalItems = 0 ;
		public int visibleItems = 0 ;
		private boolean error = false;

		/**
		 * The full-page spinner is hidden and the smaller progress row shown instead, since the
		 * question itself is already on screen.
		 */
		@Override
		protected void onPreExecute() {

			progressBar = (ProgressBar) rootView
					.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView
					.findViewById(R.id.qofdayspinner);

			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			final RelativeLayout progressrel = (RelativeLayout)rootView.findViewById(R.id.progressrel);
			progressrel.setVisibility(View.VISIBLE);

		}

		protected String doInBackground(String... uri) {

			try {

				String address = uri[0];
				XMLParser parse = new XMLParser();
				int first_total_count = this.totalItems;
				Log.d("questioniddddd", qid);
				// Paging is keyed by the number of answers held and by the question id, so this
				// call must come after qid is set by OpenQOD or the offline cache.
				String xml1 = parse.getXmlFromUrl((address + "?start_from=" + section_list1.size()+ "&lst_qid="+qid));

				Log.d("xml_urllllllllll",
						(address + "?start_from="  + section_list1.size() + "&lst_qid="+qid));

				Document doc = parse.getDomElement(xml1);

				NodeList nl = doc.getElementsByTagName("QODAnswerList");
				Log.d("nl_length",String.valueOf(nl.getLength()));
				if(nl.getLength() == 0)
				{
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							qodlistview1.removeFooterView(footer);

						}
					});

				}else
				{
					NodeList nl_qod = doc.getElementsByTagName("QODAnswerList");
					if(nl_qod.getLength() !=0)
					{
						Element c = (Element) nl_qod.item(0);
						String strPagecount = parse.getValue(c, "PageCount");
						String strLastPage = parse.getValue(c, "LastPage");
						// TotalCount sets TotalAns, which the scroll view listener compares with
						// section_list1.size() to decide whether loadMoreQODAns may run.
						String strTotalCount = parse.getValue(c, "TotalCount");
						TotalAns = Integer.parseInt(strTotalCount);
						totalpages = Integer.parseInt(strPagecount);
						if(strLastPage.trim().toLowerCase().equals("true"))
						{
							is_last = true;
						}
					}
					NodeList nl_start = doc.getElementsByTagName("QODAnswer");
					Log.d("nl_start_lenght",String.valueOf(nl_start.getLength()));
					Calendar mycal = Calendar.getInstance();
					final ArrayList<HomeCardItems> new_items = new ArrayList<HomeCardItems>();
					if(nl_start.getLength() != 0)
					{
						for (int i = 0; i < nl_start.getLength(); i++) {
							Element e = (Element) nl_start.item(i);

							String strQID = parse.getValue(e, "q_id");
							String strDocName = parse.getValue(e, "drname");
							String strDocEmail = parse.getValue(e, "email");
							String strDocID = parse.getValue(e, "userid");
							String strAns = parse.getValue(e, "answer");
							String strQuestionID = parse.getValue(e, "quesid");

							String strdateofpost = parse.getValue(e, "submitdate");

							String strAnsStatus = parse.getValue(e, "ansshow");

							String strQueryNo = parse.getValue(e, "querynumber");
							String answer_like_id = parse.getValue(e, "Answer_LikeID");
							String answer_like_by_me= parse.getValue(e, "Answer_Like_By_Me");
							String answer_like_count= parse.getValue(e,"Answer_Like_Count");
							String user_profession = parse.getValue(e, "user_profession");
							String user_profile_image = parse.getValue(e, "user_profile_image");

							Log.d("dateofpost", strdateofpost);

							// A fresh Calendar for each answer; its date comes from ConvertToDate
							// on the answer's submit date.
							mycal = Calendar.getInstance();

							mycal.setTime(ConvertToDate(strdateofpost));

							strDay = GetAge(mycal.getTime()) + " ago";

							Log.d("strDay", strDay);
							HomeCardItems items = new HomeCardItems();

							items.id = Integer.parseInt(strQuestionID);
							items.question_id = Integer.parseInt(strQuestionID);
							items.doctor_name = strDocName;
							items.email = strDocEmail;
							items.userid = strDocID;
							items.answer = strAns;
							items.teach_date = strDay ;
							items.querynumber = strQueryNo;
							items.ansshow = strAnsStatus ;
							items.temp = "Join" ;
							items.answer_like_by_me = answer_like_by_me ;
							items.answer_like_id = answer_like_id;
							items.answer_like_count = answer_like_count;
							items.user_profession = user_profession;
							items.user_profile_image = user_profile_image;
							items.section_name = "QD";
							new_items.add(items);
							Log.d("size", String.valueOf(section_list1.size()));

						}
						Log.d("size1", String.valueOf(section_list1.size()));

					}
					getActivity().runOnUiThread(new Runnable() {
						public void run() {

							section_list1.addAll(new_items);
							Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list1.size()));
							view_qod_answer_adapter = new View_Qod_Answer_Adapter(getActivity(), R.id.txt_comments, section_list1,rootView);
							Log.d("adapter_count", String.valueOf(view_qod_answer_adapter.getCount()));
							view_qod_answer_adapter.notifyDataSetChanged();
							qodlistview1.setAdapter(view_qod_answer_adapter);
							setListViewHeightBasedOnItems(qodlistview1);
							Log.d("listvieweqwndfrwjfbgrwg",String.valueOf(qodlistview1.getCount()));

                            Log.d("totalItems", String.valueOf(totalItems));
							// After the adapter is replaced, a non-zero totalItems moves the
							// selection back to row totalItems - 1; a first load passes 0 and
							// keeps the top.
							if (totalItems != 0) {
								qodlistview1.setSelection((totalItems)-1);
							}

							Log.e("first_list_load", "true");
							first_list_load = true;

							try
							{
								qodlistview1.removeFooterView(footer);

							}catch(Exception e){

							}


						}
					});

					Log.d("LIstvboisdjiwh", String.valueOf(section_list1.size()));
					}
			} catch (Exception e) {

				Log.w("HTTP3:", e);
				content = e.getMessage();
				error = true;
				// On failure the task is cancelled, so onCancelled below hides the progress row and
				// shows the server error toast, and onPostExecute does not run.
				cancel(true);
			}
			return content;
		}

		/**
		 * Reached when doInBackground calls cancel(true). The catch also covers a detached
		 * fragment, where the view lookup or toast would fail.
		 */
		@Override
		protected void onCancelled() {
			try
			{
				rootView.findViewById(R.id.progressrel).setVisibility(View.GONE);
				Toast mgs = Toast.makeText(getActivity(), "Error connecting to Server",
						Toast.LENGTH_LONG);
				mgs.setGravity(Gravity.TOP, 25, 400);
				mgs.show();

			}catch(Exception e)
			{

			}

		}

		/**
		 * With zero rows the list is hidden and the "There is no answer" text shown; with one or
		 * more rows the list is shown and the text hidden.
		 */
		protected void onPostExecute(String content) {

			final RelativeLayout progressrel = (RelativeLayout)rootView.findViewById(R.id.progressrel);
			progressrel.setVisibility(View.GONE);
			
			progressBar = (ProgressBar) rootView
					.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView
					.findViewById(R.id.qofdayspinner);
			

			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			
			progressrel.setVisibility(View.GONE);
			txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
			qodlistview1 = (ListView) rootView.findViewById(R.id.qodlistview1);
			if(qodlistview1.getCount() == 0)
			{
				qodlistview1.setVisibility(View.GONE);
				txt_no_answer.setText("There is no answer for this question.");
				txt_no_answer.setVisibility(View.VISIBLE);

			}
			else
			{
				qodlistview1.setVisibility(View.VISIBLE);
				txt_no_answer.setVisibility(View.GONE);
			}
			if (error) {
				Toast mgs = Toast.makeText(getActivity(), content,
						Toast.LENGTH_LONG);
				mgs.setGravity(Gravity.TOP, 25, 400);
				mgs.show();
			}
		}
	}
	/**
	 * First load of the current-question page. It must be created after rootView is inflated,
	 * because its fields look up views when the task object is built.
	 */
	private class ProgressTask extends AsyncTask<Void, Void, Void> {

		private Exception exception;

		/**
		 * These view fields shadow the fragment fields of the same names inside the task;
		 * progressBar is still the fragment's field.
		 */
		final RelativeLayout qofdaylyout = (RelativeLayout) rootView
				.findViewById(R.id.qofdaylyout);
		final RelativeLayout qofdayspinner = (RelativeLayout) rootView
				.findViewById(R.id.qofdayspinner);

		/**
		 * Shows the spinner and hides the question layout until onPostExecute reveals it again.
		 */
		@Override
		protected void onPreExecute() {

			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			qofdaylyout.setVisibility(View.GONE);
			super.onPreExecute();
		}

		/**
		 * Reveals the question layout. The UI work posted from doInBackground may run before or
		 * after this method.
		 */
		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			progressBar.setVisibility(View.GONE);
			qofdayspinner.setVisibility(View.GONE);

			qofdaylyout.setVisibility(View.VISIBLE);
			Button viewjoindiscussion = (Button)rootView.findViewById(R.id.viewjoindiscussion);
			viewjoindiscussion.setVisibility(View.GONE);


		}

		@Override
		protected Void doInBackground(Void... params) {

			CompleteAdapter completeAdapter = new CompleteAdapter(
					myactivity);
			completeAdapter.Open();
			boolean newDatabase = false;

			// Probes the cache by running fetchAllqod; if that throws, the database is treated as
			// unusable and rebuilt below.
			try {

				completeAdapter.fetchAllqod();

			} catch (Exception ex) {
				newDatabase = true;
			} finally {
				completeAdapter.close();
			}
			// Deletes the cached database file and recreates it with Mymanager.createDataBase.
			// Cached sections are lost and refilled by OpenQOD from the download.
			if (newDatabase) {

				try {

					getActivity().deleteDatabase("ped_current_interactives_apr21.db");
				} catch (Exception ex) {

				}

				Mymanager myDBHelper = new Mymanager(getActivity());

				try {
					myDBHelper.createDataBase();

				} catch (IOException ioe) {

					// An IOException while creating the database becomes an Error, which nothing
					// in this task catches.
					throw new Error("Unable to create database");

				}

				myDBHelper.close();

			}

			CompleteAdapter completeAdapter1 = new CompleteAdapter(
					myactivity);
			completeAdapter1.Open();
			Cursor complete_items = completeAdapter1.fetchAllqod();

			Log.d("complete_cursor_length",String.valueOf(complete_items.getCount()));
			complete_items.close();
			completeAdapter1.close();

			XMLParser parser = new XMLParser();
			// When no user is logged in, uemail is null and string concatenation sends the text
			// "null" as the email parameter.
			xml = parser.getXmlFromUrl(URL + "?email=" + (uemail != null ? URLEncoder.encode(uemail) : uemail));

			// The response is already in xml when this thread starts; the thread only posts to the
			// UI thread, where OpenQOD parses xml and grabURLAns loads the answers. If posting
			// throws, for example because getActivity() returns null after detaching, the
			// exception is swallowed.
			new Thread(new Runnable() {
				public void run() {
					
					try {
						getActivity().runOnUiThread(new Runnable() {
					public void run() {

						Log.d("inside_if", "inside if");
						// Connectivity is checked again on the UI thread. Without it the question
						// layout is hidden and an alert explains that the section cannot load.
						if (isNetworkAvailable()) {
							OpenQOD(rootView);
							grabURLAns(url1, 0, 0);

						} else {

							final RelativeLayout qofdaylyout=(RelativeLayout)rootView.findViewById(R.id.qofdaylyout);
							try
							{
								qofdaylyout.setVisibility(View.GONE);
								new AlertDialog.Builder(getActivity())
										.setTitle("Question of the Week")
										.setMessage(
												"Internet connectivity currently not available to load this section.")
										.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												return;
											}
										}).show();

							}catch(Exception e)
							{

							}

						}


							}
							});
						}catch(Exception spa)
						{

						}

						}
					}
			).start();

			return null;
		}

	}

	/**
	 * True only when an active network exists and is connected. It does not check that the server
	 * can be reached.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	/**
	 * Turns a past date into a coarse age label in one unit. Under 31 days it uses hours, minutes
	 * or seconds on the same day and days otherwise. From 365 days it uses whole years, and
	 * between those whole months of 30 days. For example, 45 days gives "1 Month", 364 gives "12
	 * Months" and 800 gives "2 Years".
	 */
	private String GetAge(Date date) {

		String time_string = "";
		Calendar today = Calendar.getInstance();
		Calendar mytoday = Calendar.getInstance();
		mytoday.setTime(date);

		long diff = today.getTime().getTime() - mytoday.getTime().getTime();
		// diff is in milliseconds; integer division drops the remainder, so 47 hours gives days =
		// 1 and "1 Day".
		long days = diff / (1000 * 60 * 60 * 24);

		if (days < 31) {

			if (days == 0) {
				// Hours are taken from the remainder within the day. For example, a diff of 5 h 10
				// min gives hours = 5 and "5 Hours".
				long hours = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);

				if (hours < 24 && hours > 0) {
					if (hours == 1)
						time_string = "1 Hour";
					else
						time_string = hours + " Hours";
				} else {
					// With zero hours the minutes within the hour decide. For example, 90 seconds
					// gives minutes = 1 and "1 Minute".
					long minutes = (diff % (1000 * 60 * 60)) / (1000 * 60);

					if (minutes < 60 && minutes > 0) {
						if (minutes == 1)
							time_string = "1 Minute";
						else
							time_string = minutes + " Minutes";
					} else {
						// Under a minute the seconds are shown. A date slightly in the future
						// gives a negative remainder, e.g. -5000 ms gives seconds = -5 and the
						// label "55 Seconds".
						long seconds = (diff % (1000 * 60)) / (1000);
						if (seconds < 60) {
							if (seconds == 1)
								time_string = "1 Second";
							else if (seconds < 0) {
								time_string = (60 - ((seconds) * -1)) + " Seconds";
							} else {
								time_string = seconds + " Seconds";
							}
						} else {
							time_string = "Few hours";
						}
					}
				}

			} else {
				if (days == 1) {
					time_string = "1 Day";
				} else {
					time_string = days + " Days";
				}
			}
		} else if (days >= 365) {
			int years = (int) (days / 365);
			if (years == 1) {
				time_string = "1 Year";

			} else {

				time_string = years + " Years";
			}
		} else {
			// Months count as 30 days, so 31 to 59 days give "1 Month".
			int months = (int) (days / 30);
			if (months == 1) {
				time_string = "1 Month";

			} else {

				time_string = months + " Months";
			}
		}

		return time_string;
	}


	/**
	 * Parses a server timestamp of the form yyyy-MM-dd'T'HH:mm:ss, or the same with a space, after
	 * trimming. It returns null when parsing fails, and the callers pass the result straight to
	 * Calendar.setTime.
	 */
	private Date ConvertToDate(String RequiredDate) {

		final String OLD_FORMAT = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
		RequiredDate = RequiredDate.trim();
		// Every 'T' is replaced by a space so the ISO-style separator matches the pattern above;
		// the expected format contains no other 'T'.
		RequiredDate = RequiredDate.replace('T', ' ');

		Date newDate = null;

		try {
			newDate = sdf.parse(RequiredDate);
			System.out.println(newDate);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return newDate;

	}
	/**
	 * Consumes every menu item, including home, without further action, so no item reaches the
	 * activity's own handling through this fragment.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:

			return true;
		}

		return true;
	}

	/**
	 * Sizes a list to the total height of its rows so it can sit inside a scroll view without
	 * scrolling on its own. For example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 =
	 * 304 px.
	 */
	public void setListViewHeightBasedOnItems(ListView listView) {

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {

			int numberOfItems = listAdapter.getCount();

			// Get total height of all items.
			int totalItemsHeight = 0;
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
				// Each row is built anew from the adapter and measured no wider than the list's
				// current width, so the list must already be laid out for the heights to match its
				// real width.
				View item = listAdapter.getView(itemPos, null, listView);
				item.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST),
						View.MeasureSpec.UNSPECIFIED);
				totalItemsHeight += item.getMeasuredHeight();
			}

			// Get total height of all item dividers.
			int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);

			// Set list height.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// The computed height replaces the layout height, and requestLayout makes the parent
			// apply it.
			params.height = totalItemsHeight + totalDividersHeight;
			listView.setLayoutParams(params);
			listView.requestLayout();


		}
	}
	/**
	 * Downloads the image and table list for one case and replaces the cached rows for its prefix.
	 * Prefix "I" is used by the image-gallery section and "T" by the teaching-file section. Any
	 * other prefix leaves the URL empty. It returns at once; the download runs on its own thread,
	 * which closes completeAdapter when done, so OpenQOD passes an adapter of its own.
	 */
	public void RefreshInterImageTables(final String int_prefix, final String qid, final CompleteAdapter completeAdapter) {

		Thread t = new Thread() {

			public void run() {
				try {
					super.run();
					XMLParser parser = new XMLParser();
					// The URL stays empty for prefixes other than "I" and "T", and the request
					// below is made with it as it is.
					String img_xml_url = "";
					if (int_prefix.equals("I")) {
						img_xml_url = ServerHost.getHost()+ "/android_apps/Pediatric_Oncall/Interactives/view_ig_img_tables.aspx?qid=" + qid;
					} else if (int_prefix.equals("T")) {
						img_xml_url = ServerHost.getHost()+ "/android_apps/Pediatric_Oncall/Interactives/view_tf_img_tables.aspx?qid=" + qid;
					}


					String img_xml = parser.getXmlFromUrl(img_xml_url);
					Document doc = parser.getDomElement(img_xml);

					// Cached images for the prefix are deleted only after the reply has been
					// parsed, so a failed download leaves the old images in place. The same holds
					// for tables below.
					completeAdapter.deleteInterImagesByIntePrefix(int_prefix);
					NodeList imagelist = doc.getElementsByTagName("ImageDetail");
					if (imagelist.getLength() != 0) {
						for (int img_lst = 0; img_lst < imagelist.getLength(); img_lst++) {
							Element e_image = (Element) imagelist.item(img_lst);
							String s_image_id = parser.getValue(e_image, "image_id");
							String s_image_path = parser.getValue(e_image, "caseimage");
							String s_image_desc = parser.getValue(e_image, "image_details");
							String s_imgprefix = parser.getValue(e_image, "imgprefix");

							completeAdapter.insertInterImage(int_prefix, qid, s_image_id, s_image_path, s_image_desc, s_imgprefix);


						}
					}

					// Tables are replaced the same way as images, from the same downloaded
					// document.
					completeAdapter.deleteInterTablesByIntePrefix(int_prefix);
					NodeList tablelist = doc.getElementsByTagName("TableDetail");
					if (tablelist.getLength() != 0) {
						for (int table_lst = 0; table_lst < tablelist.getLength(); table_lst++) {
							Element e_table = (Element) tablelist.item(table_lst);
							String s_table_id = parser.getValue(e_table, "table_id");
							String s_table_text = parser.getValue(e_table, "table_text");
							String s_table_title = parser.getValue(e_table, "table_title");
							String s_table_prefix = parser.getValue(e_table, "table_prefix");

							completeAdapter.insertInterTable(int_prefix, qid, s_table_id, s_table_text, s_table_title, s_table_prefix);
						}
					}
				} catch (Exception e) {
					System.out.println("EXc=" + e);
				}
				// The adapter passed in is closed here after success or failure, which is why
				// callers hand over a freshly opened adapter rather than one they still use.
				completeAdapter.close();
			}
		};

		t.start();
	}




}
