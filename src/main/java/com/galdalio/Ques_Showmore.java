/*
 * Shows one paged list of ask-a-doctor questions or answers inside the drawer layout that
 * MainActivity provides, with the list type chosen by the "showmore" intent extra. onCreate styles
 * the action bar and status bar, inflates the list, and starts the AsyncTask that matches the
 * extra. The scroll listener starts that same task again when the user stops at the bottom while
 * fewer rows are held than TotalAns. Each task reads the stored login e-mail, asks the server for
 * the page that starts at the current row count, and appends the parsed rows to the shared
 * Ques_Array; the non-OD tasks also write threaded follow-ups into default SharedPreferences. Each
 * onPostExecute rebuilds the adapter over all rows, scrolls to the first new row, and messages
 * myHandler to hide the spinners.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Extends MainActivity so the drawer, the action bar and the content frame already exist when
 * onCreate runs. Calls such as setBanner, menuRun and toastIfLoadFailed come from that parent.
 */
public class Ques_Showmore extends MainActivity {
	/**
	 * Handler bound to the thread that builds the activity. drawableCallback is its only user,
	 * posting and removing drawable animation frames through it.
	 */
	private final Handler handler = new Handler();
	/**
	 * Action-bar background that the colour transition fades from. onCreate sets it first to the
	 * grey layer and then, once the fade has started, to the new coloured layer.
	 */
	private Drawable oldBackground = null;
	/**
	 * Colour of the action-bar layer. It starts opaque grey and is replaced by the parsed colour
	 * before the second layer is built.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Total row count the server reports, taken from TotalCount of the most recent page header.
	 * The scroll listener keeps paging while Ques_Array.size() differs from it. It stays 0 until a
	 * page that carries a header has been parsed.
	 */
	int TotalAns;
	/**
	 * Recreated and opened at the start of every load task to read the stored login row. It is a
	 * field, so each new task replaces the adapter left by the one before.
	 */
	private LoginDBAdapter ChkLogin;

	/**
	 * Profile adapter that is opened only when a login row exists, so the parent flag can be read
	 * from the profile table.
	 */
	private ProfileDBAdapter ChkNewLogin;

	/**
	 * E-mail read from the login row and URL-encoded into every request. Each task writes it on
	 * its background thread before building the URL.
	 */
	private String uemail;


	/**
	 * Centre spinner, made visible in onCreate for the first page. myHandler hides it after any
	 * task finishes.
	 */
	ProgressBar ProgressBar_Centr;
	/**
	 * Bottom spinner, shown by the scroll listener while a later page loads. It is hidden by the
	 * same message as the centre spinner.
	 */
	ProgressBar ProgressBar_Btom;

	/**
	 * Size of Ques_Array at the moment the latest request was built. It is sent as start_from, and
	 * onPostExecute uses it to scroll to the first row of the new page. Example: with 10 rows held
	 * the request carries start_from=10, and row 10 then sits at the top of the list.
	 */
	int StartsFrom;

	/**
	 * Both flags are only ever set to true by the load tasks and are never reset in this class.
	 */
	boolean parentlogin = false;
	boolean nologin = false;

	/**
	 * Every row loaded so far, in server order. Each task appends one page, and nothing here
	 * clears it, so the size always equals the offset for the next request. All tasks and every
	 * adapter built in onPostExecute share this one list.
	 */
	private ArrayList<MyAskedQuestions_Items> Ques_Array = new ArrayList<MyAskedQuestions_Items>();

	/**
	 * Value of the "showmore" extra. onCreate and the scroll listener both compare it with the
	 * same literals, so later pages always come from the same task class as the first page.
	 */
	String Showmore;

	/**
	 * Inflated ques_showmore layout, added into the content frame that the parent activity
	 * provides.
	 */
	View rootview;

	FrameLayout content;

	/**
	 * List that shows Ques_Array. Its adapter is replaced after every page.
	 */
	ListView list_showmore;

	/**
	 * Parallel arrays for the follow-up thread of the question being parsed. Each array is
	 * reallocated to the thread's length for every threaded question, so index sl refers to the
	 * same thread entry in all twelve. After a load they hold only the last threaded question that
	 * was seen.
	 */
	String[] cd_thrd_qus_dtl;
	String[] cd_thrd_image_file;
	String[] cd_thrd_video_file;
	String[] cd_thrd_ask_on;
	String[] cd_thrd_ans;
	String[] cd_thrd_ans_by_name;
	String[] cd_thrd_ans_by_img;
	String[] cd_thrd_ans_by_profsn;
	String[] cd_thrd_ans_on;
	int[] cd_thrd_qus_id;
	int[] cd_thrd_ans_id;
	int[] cd_thrd_prv_qust_id;


	/**
	 * Builds the screen and starts the first page load. The parent onCreate must run first because
	 * the drawer, the toolbar and the content frame it sets up are looked up below.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Placeholder title. The branch that matches Showmore replaces it further down.
		getSupportActionBar().setTitle("Ask a Doctor");
		Window window = getWindow();
		// Drawing system bar backgrounds must be enabled, and translucent status must be cleared,
		// for setStatusBarColor to take effect on the status bar.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_ask_doc));

		// Old background: the grey colour layered under the actionbar_bottom drawable. It is the
		// starting frame of the fade.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		// New colour for the second layer. The ColorDrawable above already captured the grey
		// value, so changing the field here does not alter the old layer.
		currentColor=Color.parseColor("#FFD24726");

		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

		// New background: the same bottom drawable, now over the new colour.
		LayerDrawable newDrawable = new LayerDrawable(
				new Drawable[] { colorDrawable, bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(newDrawable);
		// TransitionDrawable draws its first layer and cross-fades to the second once
		// startTransition is called. Here the fade from grey to the new colour takes 20 ms.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground,newDrawable });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the coloured layer as the starting point for any later transition.
		oldBackground=newDrawable;

		setBanner("ADH");
		ListView listmain = (ListView) findViewById(R.id.left_drawer);
		// Marks drawer row 6 as the checked entry for this screen. The drawer-opened callback
		// passes the same index to menuRun.
		listmain.setItemChecked(6, true);
		// The notification adapter is opened only around the single update with "AD" and "1", and
		// is closed again at once.
		NotificationsInAppDBAdapter notifyAdptr = new NotificationsInAppDBAdapter(this);
		notifyAdptr.Open();
		notifyAdptr.updateNotificationMenuRead("AD","1");
		notifyAdptr.close();

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer toggle switches the title between the screen name and the app name as the
		// drawer closes or opens. On open it also calls menuRun with this screen's row and code.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
				mDrawerLayout, /* DrawerLayout object */
				R.string.drawer_open,
				R.string.drawer_close
		) {
			/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("Ask a Doctor");
				invalidateOptionsMenu(); // creates call to
				// onPrepareOptionsMenu()
			}

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu(); // creates call to
				// onPrepareOptionsMenu()
				menuRun(6,"AD",true);

			}
		};
		// Registers the toggle so the open and close callbacks above actually fire.
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		mDrawerToggle.setDrawerIndicatorEnabled(true);
		// Syncs the toggle's indicator with the drawer's current open or closed state after the
		// indicator is enabled.
		mDrawerToggle.syncState();

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent and attach set to false, then inserted at index 0 of the content
		// frame so that it sits beneath any children the frame already holds.
		rootview = inflater.inflate(R.layout.ques_showmore, null, false);

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootview, 0);



		ProgressBar_Centr = (ProgressBar) findViewById(R.id.prgsbar_qusshwmr_centr);
		// Stays visible until the first task's onPostExecute sends message 0 to myHandler.
		ProgressBar_Centr.setVisibility(View.VISIBLE);

		ProgressBar_Btom = (ProgressBar) findViewById(R.id.prgsbar_qusshwmr_botm);

		list_showmore = (ListView) findViewById(R.id.ques_showmore_list);
		// Paging hook: the listener starts the next page load when scrolling stops at the bottom
		// of the list.
		list_showmore.setOnScrollListener(onScrollListener());

		// check for recive the vlue from putextra.
		Intent i = getIntent();

		// The extra must be present, because equals is called on it directly in the chain below.
		Showmore = i.getStringExtra("showmore");

		// Each recognised value starts one load task and sets a matching title. An unrecognised
		// value starts nothing and leaves the placeholder title.
		if (Showmore.equals("Ques_CD_Showmore")) {
			Log.d("breif1", Showmore);
			new MyAskedQuestions_CD_Ques_Showmore().execute();
			getSupportActionBar().setTitle("Closed Questions");

		} else if (Showmore.equals("Ques_OD_Showmore")) {
			Log.d("breif2", Showmore);
			new MyAskedQuestions_OD_Ques_Showmore().execute();
			getSupportActionBar().setTitle("Open Questions");

		} else if (Showmore.equals("UA_Doc_Ques_Showmore")) {
			Log.d("breif3", Showmore);
			new UA_Doctor_Questions_Showmore().execute();
			getSupportActionBar().setTitle("Doctor Questions");

		} else if (Showmore.equals("UA_Par_Ques_Showmore")) {
			Log.d("breif4", Showmore);
			new UA_Parent_Questions_Showmore().execute();
			getSupportActionBar().setTitle("Parent Questions");

		} else if (Showmore.equals("A_Doc_Ques_Showmore")) {
			Log.d("breif5", Showmore);
			getSupportActionBar().setTitle("Doctor Questions");

		} else if (Showmore.equals("A_Par_Ques_Showmore")) {
			Log.d("breif7", Showmore);
			getSupportActionBar().setTitle("Parent Questions");

		} else if (Showmore.equals("AD_My_Doctor_List_Showmore")) {
			Log.d("breif8", Showmore);
			new RA_Doctor_Answers_Showmore().execute();
			getSupportActionBar().setTitle("Doctor Answers");

		} else if (Showmore.equals("AD_My_Parent_List_Showmore")) {
			Log.d("breif9", Showmore);
			new RA_Parent_Answers_Showmore().execute();
			getSupportActionBar().setTitle("Parent Answers");

		} else if (Showmore.equals("AD_My_OD_List_Showmore")) {
			Log.d("breif10", Showmore);
			new RA_Open_Question_Answers_Showmore().execute();
			getSupportActionBar().setTitle("Open Question Answers");

		}

	}


	/**
	 * Returns a new listener each time it is called. It reads list_showmore, Ques_Array, TotalAns
	 * and Showmore from the activity whenever the scroll state changes.
	 */
	private AbsListView.OnScrollListener onScrollListener() {
		return new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// A threshold of 1 means the last row must be visible. Example: with 20 rows,
				// paging fires once getLastVisiblePosition() is 19 or more.
				int threshold = 1;
				int count = list_showmore.getCount();

				// The check runs only when scrolling settles to idle, so a single fling leads to
				// at most one check when it ends.
				if (scrollState == SCROLL_STATE_IDLE) {
					if (list_showmore.getLastVisiblePosition() >= count
							- threshold) {
						/*
						 * Reached the end of the list: load the next page
						 * while not all items have been fetched yet.
						 */
						Log.d("TotalAns1" , String.valueOf(TotalAns));
						Log.d("ViewAns1", String.valueOf(Ques_Array.size()));
						// Loads more only while the held rows differ from the server total.
						// Example: with TotalAns 25 and 20 rows a request for start_from=20 is
						// sent; at 25 rows nothing happens. With no header parsed and no rows,
						// both are 0 and no request is sent.
						if(TotalAns != Ques_Array.size()) {
							// Bottom spinner for the page in flight. The task's onPostExecute
							// hides it through myHandler.
							ProgressBar_Btom.setVisibility(View.VISIBLE);

							// Same mapping from Showmore to task class as in onCreate, without the
							// title changes. The two A_ values only log here.
							if (Showmore.equals("Ques_CD_Showmore")) {
								Log.d("breif1", Showmore);

								new MyAskedQuestions_CD_Ques_Showmore()
										.execute();

							} else if (Showmore.equals("Ques_OD_Showmore")) {
								Log.d("breif2", Showmore);
								new MyAskedQuestions_OD_Ques_Showmore()
										.execute();

							} else if (Showmore.equals("UA_Doc_Ques_Showmore")) {
								Log.d("breif3", Showmore);
								new UA_Doctor_Questions_Showmore()

										.execute();

							} else if (Showmore.equals("UA_Par_Ques_Showmore")) {
								Log.d("breif4", Showmore);
								new UA_Parent_Questions_Showmore()

										.execute();

							} else if (Showmore.equals("A_Doc_Ques_Showmore")) {
								Log.d("breif5", Showmore);

							} else if (Showmore.equals("A_Par_Ques_Showmore")) {
								Log.d("breif7", Showmore);

							} else if (Showmore
									.equals("AD_My_Doctor_List_Showmore")) {
								Log.d("breif8", Showmore);
								new RA_Doctor_Answers_Showmore()
										.execute();

							} else if (Showmore
									.equals("AD_My_Parent_List_Showmore")) {
								Log.d("breif9", Showmore);
								new RA_Parent_Answers_Showmore()
										.execute();

							} else if (Showmore
									.equals("AD_My_OD_List_Showmore")) {
								Log.d("breif10", Showmore);
								new RA_Open_Question_Answers_Showmore()
										.execute();

							}
						}
					}
				}
			}

			// Left empty, because paging decisions are made only when the scroll state changes.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {

			}
		};
	}

		/**
		 * Created with no looper argument, so it is bound to the thread that constructs the
		 * activity. Every load task sends it message 0 from onPostExecute, and any other code is
		 * ignored.
		 */
		Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case 0:

					// Hides both spinners whichever one was showing, so the first page and later
					// pages share one ending step.
					ProgressBar_Centr.setVisibility(View.GONE);
					ProgressBar_Btom.setVisibility(View.GONE);

					break;

			}
		}

	};

	/**
	 * Loads one page of closed questions from my_cd_questions and appends it to Ques_Array. For
	 * any question with a nonzero prev_quest_id it also saves that question's follow-up thread
	 * into SharedPreferences.
	 */
	private class MyAskedQuestions_CD_Ques_Showmore extends AsyncTask<Void,Void,Void>{
		/**
		 * Set in the catch of doInBackground and handed to toastIfLoadFailed in onPostExecute. It
		 * lives on the task instance, so each page reports only its own failure.
		 */
		boolean loadFailed = false;


		@Override
		protected void onPreExecute() {

		}

		/**
		 * Runs off the main thread. Its output reaches the UI only through shared fields: uemail,
		 * StartsFrom, TotalAns, Ques_Array and the thread arrays.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			try {

				ChkLogin = new LoginDBAdapter(Ques_Showmore.this);

				ChkNewLogin = new ProfileDBAdapter(
						Ques_Showmore.this);

				ChkLogin.Open();

				// The cursor is handed to the activity to manage. Only its row count and its
				// current row are read.
				Cursor ChkCur = ChkLogin.fetchalllogin();
				startManagingCursor(ChkCur);

				// With no login row, nologin is set and uemail keeps whatever value it held
				// before.
				if (ChkCur.getCount() != 0) {
					// Takes Email_Id from the cursor's current row.
					uemail = ChkCur.getString(ChkCur
							.getColumnIndex("Email_Id"));

					ChkNewLogin.Open();

					Cursor ChkNewcur = ChkNewLogin
							.fetchallProfileDetails();
					startManagingCursor(ChkNewcur);

					// The parent flag is read only when a profile row exists.
					if (ChkNewcur.getCount() != 0) {

						try {

							String parentchk = ChkNewcur
									.getString(ChkNewcur
											.getColumnIndex("parent"));

							// Only the exact string "True" counts; "true" or "TRUE" leave the flag
							// unchanged.
							if (parentchk.equals("True")) {
								parentlogin = true;
							}

						} catch (Exception e) {
							// Any failure while reading the parent column also sets parentlogin.
							parentlogin = true;
						}
					}

				} else {
					nologin = true;
				}

				Log.d("email", uemail);

				// Snapshot of the row count before the request. It doubles as the server offset
				// and as the scroll target after the page arrives.
				StartsFrom = Ques_Array.size();

				// The e-mail is URL-encoded as UTF-8 so characters such as '+' and '@' reach the
				// server as %2B and %40. start_from is the plain row count.
				String urlString = ServerHost.getHost()
						+ "/android_apps/ask_doctor/my_cd_questions.aspx?email="
						+ URLEncoder.encode(uemail, "UTF-8")
						+ "&start_from="
						+ StartsFrom;

				XMLParser parser = new XMLParser();

				// Fetches and parses the page synchronously. Any exception from these calls skips
				// straight to the catch below.
				String xml = parser.getXmlFromUrl(urlString); // getting XML from
				// URL
				Document doc = parser.getDomElement(xml); // getting DOM element
				NodeList nle = doc.getElementsByTagName("AD_CD_QuestionList");

				// The header element is optional. Without it TotalAns keeps its previous value.
				if (nle.getLength() != 0) {
					Element e = (Element) nle.item(0);

					String TotalCount =   parser.getValue(e,
							"TotalCount");
					String LastPage =   parser.getValue(e,
							"LastPage");

					// A non-numeric TotalCount throws NumberFormatException, which abandons the
					// whole page through the outer catch. Example: "25" gives TotalAns 25.
					TotalAns = Integer.parseInt(TotalCount);
					boolean Lastpage = LastPage.trim().toLowerCase().equals("true") ? true
							: false;

					Log.d("TotalAns", String.valueOf(TotalAns));
				}

				Log.d("email_1", uemail);
				NodeList nl = doc.getElementsByTagName("Asked_CD_Question");

				Log.d("email_2", uemail);

				// Each Asked_CD_Question element becomes one row, added in document order.
				if (nl.getLength() != 0) {
					for (int i = 0; i < nl.getLength(); i++) {

						Element e = (Element) nl.item(i);

						String quest_id = parser.getValue(e,
								"quest_id");
						String cat_id = parser.getValue(e,
								"cat_id");
						String ask_for = parser.getValue(e,
								"ask_for");
						String ask_age = parser.getValue(e,
								"ask_age");
						String ask_weight = parser.getValue(e,
								"ask_weight");
						String ask_height = parser.getValue(e,
								"ask_height");
						String ask_gender = parser.getValue(e,
								"ask_gender");
						String quest_brief = parser.getValue(e,
								"quest_brief");
						String asked_on = parser.getValue(e,
								"asked_on");
						String tbltype =   parser.getValue(e,
								"tbltype");
						String quest_detail = parser.getValue(e,
								"quest_detail");

						String ask_by = parser.getValue(e,
								"ask_by");
						String ask_by_name = parser.getValue(e,
								"ask_by_name");
						String ask_by_image = parser.getValue(e,
								"ask_by_image");
						String ask_by_profession = parser.getValue(e,
								"ask_by_profession");
						String viewcnt = parser.getValue(e,
								"viewcnt");

						String prev_quest_id = parser.getValue(e,
								"prev_quest_id");
						String next_quest_id = parser.getValue(e,
								"next_quest_id");
						String quest_file = parser.getValue(e,
								"quest_file");
						String video_file = parser.getValue(e,
								"video_file");
						String ans_count = parser.getValue(e,
								"ans_count");

						// prev_quest_id is parsed without an empty-string default. An empty value
						// therefore throws and ends the page, while rows already added stay in
						// Ques_Array.
						int pquid = Integer.parseInt(prev_quest_id);

						Log.d("testingpquid1", "" + prev_quest_id);
						Log.d("testingpquid2", "" + pquid);

						String CD_TRD_QID;
						String CD_TRD_QDTL;
						String CD_TRD_IMG;
						String CD_TRD_VID;
						String CD_TRD_A_ON;
						String CD_TRD_AID;
						String CD_TRD_A;
						String CD_TRD_A_BY_NM;
						String CD_TRD_A_BY_IM;
						String CD_TRD_A_BY_PRF;
						String CD_TRD_ANS_ON;
						String CD_TRD_PRV_Q_ID;

						// Nonzero prev_quest_id marks a question with follow-ups. Its thread
						// entries are taken from the children of the question node's last child.
						if (pquid != 0) {
							// the thread of follow-up questions is the last child of the question node
							NodeList threadlst = nl.item(i).getLastChild().getChildNodes();

							Log.d("testingpquid3", "" + threadlst.getLength());
							// Every array gets the thread's length, so index sl lines up across
							// all twelve arrays for this one question.
							cd_thrd_qus_id = new int[threadlst.getLength()];
							cd_thrd_qus_dtl = new String[threadlst.getLength()];
							cd_thrd_image_file = new String[threadlst.getLength()];
							cd_thrd_video_file = new String[threadlst.getLength()];
							cd_thrd_ask_on = new String[threadlst.getLength()];
							cd_thrd_ans_id = new int[threadlst.getLength()];
							cd_thrd_ans = new String[threadlst.getLength()];
							cd_thrd_ans_by_name = new String[threadlst.getLength()];
							cd_thrd_ans_by_img = new String[threadlst.getLength()];
							cd_thrd_ans_by_profsn = new String[threadlst.getLength()];
							cd_thrd_ans_on = new String[threadlst.getLength()];
							cd_thrd_prv_qust_id = new int[threadlst.getLength()];

							for (int sl = 0; sl < threadlst.getLength(); sl++) {
								// Each child of the thread node is cast to Element. Its fields are
								// read by tag name, the same way as the question itself.
								Element seconde = (Element) threadlst.item(sl);

								CD_TRD_QID = parser.getValue(seconde,
										"thread_quest_id");
								CD_TRD_QDTL = parser.getValue(seconde,
										"thread_quest_detail");
								CD_TRD_IMG = parser.getValue(seconde,
										"thread_quest_file");
								CD_TRD_VID = parser.getValue(seconde,
										"thread_video_file");
								CD_TRD_A_ON = parser.getValue(seconde,
										"thread_ask_on");
								CD_TRD_AID = parser.getValue(seconde,
										"thread_ans_id");
								CD_TRD_A = parser.getValue(seconde,
										"thread_answer");
								CD_TRD_A_BY_NM = parser.getValue(seconde,
										"thread_ans_by_name");
								CD_TRD_A_BY_IM = parser.getValue(seconde,
										"thread_ans_by_image");
								CD_TRD_A_BY_PRF = parser.getValue(
										seconde, "thread_ans_by_profession");
								CD_TRD_ANS_ON = parser.getValue(seconde,
										"thread_ans_on");
								CD_TRD_PRV_Q_ID = parser.getValue(
										seconde, "thread_prev_quest_id");

								Log.d("videofilecheck", "" + CD_TRD_VID);

								// An empty thread_quest_id or thread_ans_id becomes 0.
								// thread_prev_quest_id has no such default, so an empty value
								// throws.
								int CD_TRD_QD = CD_TRD_QID.equals("") ? 0 : Integer
										.parseInt(CD_TRD_QID);
								int CD_TRD_AD = CD_TRD_AID.equals("") ? 0 : Integer
										.parseInt(CD_TRD_AID);
								int CD_TRD_P_Q_ID = Integer
										.parseInt(CD_TRD_PRV_Q_ID);

								Log.d("testing333", quest_id + "test");

								// Empty media fields become the placeholder strings "No Image" and
								// "No Video", and an empty answerer image becomes the string
								// "NULL". This keeps "::,,::" from joining empty strings.
								CD_TRD_IMG = CD_TRD_IMG.equals("") ? "No Image"
										: CD_TRD_IMG;

								CD_TRD_VID = CD_TRD_VID.equals("") ? "No Video"
										: CD_TRD_VID;

								CD_TRD_A_BY_IM = CD_TRD_A_BY_IM.equals("") ? "NULL"
										: CD_TRD_A_BY_IM;

								// Stores the converted values of entry sl into the shared arrays.
								cd_thrd_qus_id[sl] = CD_TRD_QD;
								cd_thrd_qus_dtl[sl] = CD_TRD_QDTL;
								cd_thrd_image_file[sl] = CD_TRD_IMG;
								cd_thrd_video_file[sl] = CD_TRD_VID;
								cd_thrd_ask_on[sl] = CD_TRD_A_ON;
								cd_thrd_ans_id[sl] = CD_TRD_AD;
								cd_thrd_ans[sl] = CD_TRD_A;
								cd_thrd_ans_by_name[sl] = CD_TRD_A_BY_NM;
								cd_thrd_ans_by_img[sl] = CD_TRD_A_BY_IM;
								cd_thrd_ans_by_profsn[sl] = CD_TRD_A_BY_PRF;
								cd_thrd_ans_on[sl] = CD_TRD_ANS_ON;
								cd_thrd_prv_qust_id[sl] = CD_TRD_P_Q_ID;

								Log.d("testing333_1",
										"cd_thrd_qus_id:" + cd_thrd_qus_id.length
												+ " ::cd_thrd_qus_dtl:"
												+ cd_thrd_qus_dtl.length
												+ " ::cd_thrd_image_file:"
												+ cd_thrd_image_file.length
												+ " ::cd_thrd_video_file:"
												+ cd_thrd_video_file.length
												+ " ::cd_thrd_ask_on:"
												+ cd_thrd_ask_on.length
												+ " ::cd_thrd_ask_on:"
												+ cd_thrd_ask_on.length
												+ " ::cd_thrd_ans_id:"
												+ cd_thrd_ans_id.length);

								// Default preferences are fetched again for each thread entry. All
								// entries write to the same keys for this question.
								final SharedPreferences prefs = PreferenceManager
										.getDefaultSharedPreferences(Ques_Showmore.this);

								final SharedPreferences.Editor editor = prefs.edit();

								// Store each thread field as one "::,,::"-separated string keyed by question id
								StringBuilder s_thrd_qus_id = new StringBuilder();
								StringBuilder s_thrd_qus_dtl = new StringBuilder();
								StringBuilder s_thrd_image_file = new StringBuilder();
								StringBuilder s_thrd_video_file = new StringBuilder();
								StringBuilder s_thrd_ask_on = new StringBuilder();
								StringBuilder s_thrd_ans_id = new StringBuilder();
								StringBuilder s_thrd_ans = new StringBuilder();
								StringBuilder s_thrd_ans_by_name = new StringBuilder();
								StringBuilder s_thrd_ans_by_img = new StringBuilder();
								StringBuilder s_thrd_ans_by_profsn = new StringBuilder();
								StringBuilder s_thrd_ans_on = new StringBuilder();
								StringBuilder s_thrd_prv_qust_id = new StringBuilder();

								// Joins every slot of the arrays, so this runs once per thread
								// entry. Slots not yet filled are included, and the write made on
								// the final entry holds the full thread. Example: ids 7 and 9 give
								// "7::,,::9::,,::", with the separator after each value including
								// the last.
								for (int j = 0; j < cd_thrd_qus_id.length; j++) {

									s_thrd_qus_id.append(cd_thrd_qus_id[j])
											.append("::,,::");
									s_thrd_qus_dtl.append(cd_thrd_qus_dtl[j])
											.append("::,,::");
									s_thrd_image_file
											.append(cd_thrd_image_file[j])
											.append("::,,::");
									s_thrd_video_file
											.append(cd_thrd_video_file[j])
											.append("::,,::");
									s_thrd_ask_on.append(cd_thrd_ask_on[j])
											.append("::,,::");
									s_thrd_ans_id.append(cd_thrd_ans_id[j])
											.append("::,,::");
									s_thrd_ans.append(cd_thrd_ans[j]).append(
											"::,,::");
									s_thrd_ans_by_name
											.append(cd_thrd_ans_by_name[j])
											.append("::,,::");
									s_thrd_ans_by_img
											.append(cd_thrd_ans_by_img[j])
											.append("::,,::");
									s_thrd_ans_by_profsn
											.append(cd_thrd_ans_by_profsn[j])
											.append("::,,::");
									s_thrd_ans_on.append(cd_thrd_ans_on[j])
											.append("::,,::");
									s_thrd_prv_qust_id
											.append(cd_thrd_prv_qust_id[j])
											.append("::,,::");
								}

								Log.d("testing333_2",
										"cd_thrd_qus_id:" + cd_thrd_qus_id.length
												+ " ::cd_thrd_qus_dtl:"
												+ cd_thrd_qus_dtl.length
												+ " ::cd_thrd_image_file:"
												+ cd_thrd_image_file.length
												+ " ::cd_thrd_video_file:"
												+ cd_thrd_video_file.length
												+ " ::cd_thrd_ask_on:"
												+ cd_thrd_ask_on.length
												+ " ::cd_thrd_ask_on:"
												+ cd_thrd_ask_on.length
												+ " ::cd_thrd_ans_id:"
												+ cd_thrd_ans_id.length);

								// Keys are the raw quest_id followed by the field name. Example:
								// "42" gives "42cd_thrd_qus_id". An empty quest_id gives keys with
								// no prefix, because the "0" default is applied only after this
								// step.
								editor.putString(
										quest_id + "cd_thrd_qus_id",
										s_thrd_qus_id.toString());
								editor.putString(
										quest_id + "cd_thrd_qus_dtl",
										s_thrd_qus_dtl.toString());
								editor.putString(
										quest_id + "cd_thrd_img_file",
										s_thrd_image_file.toString());
								editor.putString(
										quest_id + "cd_thrd_vid_file",
										s_thrd_video_file.toString());
								editor.putString(
										quest_id + "cd_thrd_ask_on",
										s_thrd_ask_on.toString());
								editor.putString(
										quest_id + "cd_thrd_ans_id",
										s_thrd_ans_id.toString());
								editor.putString(
										quest_id + "cd_thrd_ans",
										s_thrd_ans.toString());
								editor.putString(
										quest_id + "cd_thrd_ans_by_name",
										s_thrd_ans_by_name.toString());
								editor.putString(
										quest_id + "cd_thrd_ans_by_img",
										s_thrd_ans_by_img.toString());
								editor.putString(
										quest_id + "cd_thrd_ans_by_profsn",
										s_thrd_ans_by_profsn.toString());
								editor.putString(
										quest_id + "cd_thrd_ans_on",
										s_thrd_ans_on.toString());
								editor.putString(
										quest_id + "cd_thrd_prv_qust_id",
										s_thrd_prv_qust_id.toString());

								// commit writes synchronously and returns only when the write has
								// finished. That is acceptable here because this code runs on the
								// background thread.
								editor.commit(); // Apply the changes
								Log.d("testing333_3",
										"cd_thrd_qus_id:" + cd_thrd_qus_id.length
												+ " ::cd_thrd_qus_dtl:"
												+ cd_thrd_qus_dtl.length
												+ " ::cd_thrd_image_file:"
												+ cd_thrd_image_file.length
												+ " ::cd_thrd_video_file:"
												+ cd_thrd_video_file.length
												+ " ::cd_thrd_ask_on:"
												+ cd_thrd_ask_on.length
												+ " ::cd_thrd_ask_on:"
												+ cd_thrd_ask_on.length
												+ " ::cd_thrd_ans_id:"
												+ cd_thrd_ans_id.length);
							}
						}

						// Empty id, category, age, weight and height become "0" so the parseInt
						// calls below succeed. ans_count gets no such default.
						quest_id = quest_id.equals("") ? "0" : quest_id;
						cat_id = cat_id.equals("") ? "0" : cat_id;
						ask_age = ask_age.equals("") ? "0" : ask_age;
						ask_weight = ask_weight.equals("") ? "0" : ask_weight;
						ask_height = ask_height.equals("") ? "0" : ask_height;

						int qusid = Integer.parseInt(quest_id);
						int catid = Integer.parseInt(cat_id);
						int qusage = Integer.parseInt(ask_age);
						int qusweight = Integer.parseInt(ask_weight);
						int qusheight = Integer.parseInt(ask_height);
						int ansvw = Integer.parseInt(ans_count);

						// Empty question media become the same placeholders as the thread entries.
						quest_file = quest_file.equals("") ? "No Image"
								: quest_file;
						video_file = video_file.equals("") ? "No Video"
								: video_file;

						// 21-argument row: question fields, asker fields, pquid, next_quest_id,
						// media and the parsed answer count.
						Ques_Array.add(new MyAskedQuestions_Items(qusid, catid,
								ask_for, qusage, qusweight, qusheight,
								ask_gender, quest_brief, asked_on, tbltype,
								quest_detail, ask_by, ask_by_name, ask_by_image,
								ask_by_profession, viewcnt, pquid,
								next_quest_id, quest_file, video_file, ansvw));

					}

				}

			} catch (Exception e) {

				// Any failure, from the network, parsing or a number, is logged and marks the load failed.
				// Rows added before the failure stay in Ques_Array, and onPostExecute still runs,
				// so the spinners are hidden and the list shows what was parsed.
				Log.w("HTTP3:", e);
				loadFailed = true;
			}

			// AsyncTask<Void,Void,Void> needs a return value. The results travel through the
			// activity's fields.
			return null;
		}

		/**
		 * Runs on the main thread after doInBackground, whether or not the load failed. A new
		 * adapter is built over the whole Ques_Array and replaces the previous one.
		 */
		@Override
		protected void onPostExecute(Void result) {
			MyAskedQuestions_Adapter queslist_adapter = new MyAskedQuestions_Adapter(Ques_Showmore.this,
					android.R.id.text1, Ques_Array, "QSM", Showmore);
			Log.d("mcq_adapter_count", String.valueOf(queslist_adapter.getCount()));
			list_showmore.setAdapter(queslist_adapter);

			// Scrolls so the first row of the new page is at the top. Example: after 10 old rows
			// and 10 new ones, row 10 is shown first.
			list_showmore.setSelectionFromTop(StartsFrom, 0);

			toastIfLoadFailed(loadFailed);
			// Hides both spinners once the adapter is in place.
			myHandler.sendEmptyMessage(0);

		}

	}
	/**
	 * Loads one page of open questions from my_od_questions. It uses the AD_OD_QuestionList header
	 * and Asked_OD_Question nodes, reads no thread, writes no preferences, and shows rows through
	 * MyAskDoctor_OdList_Adapter.
	 */
	private class MyAskedQuestions_OD_Ques_Showmore extends AsyncTask<Void,Void,Void>{
		boolean loadFailed = false;


		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				ChkLogin = new LoginDBAdapter(Ques_Showmore.this);

				ChkNewLogin = new ProfileDBAdapter(Ques_Showmore.this);

				ChkLogin.Open();

				Cursor ChkCur = ChkLogin.fetchalllogin();
				startManagingCursor(ChkCur);

				// Same login and parent-flag handling as the closed-question task. Only uemail is
				// used later in this method.
				if (ChkCur.getCount() != 0) {
					uemail = ChkCur.getString(ChkCur
							.getColumnIndex("Email_Id"));

					ChkNewLogin.Open();

					Cursor ChkNewcur = ChkNewLogin
							.fetchallProfileDetails();
					startManagingCursor(ChkNewcur);

					if (ChkNewcur.getCount() != 0) {

						try {

							String parentchk = ChkNewcur
									.getString(ChkNewcur
											.getColumnIndex("parent"));

							if (parentchk.equals("True")) {
								parentlogin = true;
							}

						} catch (Exception e) {
							parentlogin = true;
						}
					}

				} else {
					nologin = true;
				}

				Log.d("email", uemail);

				// The offset is again the current row count, shared with whichever task filled
				// Ques_Array before.
				StartsFrom = Ques_Array.size();

				String urlString = ServerHost.getHost()
						+ "/android_apps/ask_doctor/my_od_questions.aspx?email="
						+ URLEncoder.encode(uemail, "UTF-8")
						+ "&start_from="
						+ StartsFrom;

				XMLParser parser = new XMLParser();

				String xml = parser.getXmlFromUrl(urlString); // getting XML from
				// URL
				Document doc = parser.getDomElement(xml); // getting DOM element
				// Open lists use their own header tag. When it is missing, TotalAns keeps its
				// earlier value.
				NodeList nle = doc.getElementsByTagName("AD_OD_QuestionList");

				if (nle.getLength() != 0) {
					Element e = (Element) nle.item(0);

					String TotalCount = parser.getValue(e,
							"TotalCount");
					String LastPage = parser.getValue(e,
							"LastPage");

					TotalAns = Integer.parseInt(TotalCount);
					boolean Lastpage = LastPage.trim().toLowerCase().equals("true") ? true
							: false;

					Log.d("TotalAns", String.valueOf(TotalAns));
				}

				NodeList nl = doc.getElementsByTagName("Asked_OD_Question");

				if (nl.getLength() != 0) {
					for (int i = 0; i < nl.getLength(); i++) {
						Log.d("i", ""+i);
						Element e = (Element) nl.item(i);

						String quest_id = parser.getValue(e,
								"quest_id");
						String cat_id = parser.getValue(e,
								"cat_id");
						String ask_for = parser.getValue(e,
								"ask_for");
						String ask_age = parser.getValue(e,
								"ask_age");
						String ask_weight = parser.getValue(e,
								"ask_weight");
						String ask_height = parser.getValue(e,
								"ask_height");
						String ask_gender = parser.getValue(e,
								"ask_gender");
						String quest_brief = parser.getValue(e,
								"quest_brief");
						String asked_on = parser.getValue(e,
								"asked_on");
						String tbltype =   parser.getValue(e,
								"tbltype");

						// For open questions, ask_by is filled from the ask_by_name tag.
						String ask_by = parser.getValue(e,
								"ask_by_name");
						String ask_by_image = parser.getValue(e,
								"ask_by_image");
						String quest_detail = parser.getValue(e,
								"quest_detail");
						String ask_by_profession = parser.getValue(e,
								"ask_by_profession");
						String quest_file = parser.getValue(e,
								"quest_file");
						String video_file = parser.getValue(e,
								"video_file");
						String viewcnt = parser.getValue(e,
								"viewcnt");
						// comments_count is passed on as a string without parsing, so an empty
						// value does not fail the page.
						String comments_count = parser.getValue(e,
								"comments_count");
						// Only these five numeric fields are parsed here, and each has a "0"
						// default, so empty values cannot throw on this path.
						quest_id = quest_id.equals("") ? "0" : quest_id;
						cat_id = cat_id.equals("") ? "0" : cat_id;
						ask_age = ask_age.equals("") ? "0" : ask_age;
						ask_weight = ask_weight.equals("") ? "0" : ask_weight;
						ask_height = ask_height.equals("") ? "0" : ask_height;

						int qusid = Integer.parseInt(quest_id);
						int catid = Integer.parseInt(cat_id);
						int qusage = Integer.parseInt(ask_age);
						int qusweight = Integer.parseInt(ask_weight);
						int qusheight = Integer.parseInt(ask_height);

						quest_file = quest_file.equals("") ? "No Image" : quest_file;

						video_file = video_file.equals("") ? "No Video" : video_file;

						// 18-argument row. Its order differs from the closed-question rows:
						// ask_by, ask_by_image and quest_detail come before the profession, the
						// media, viewcnt and comments_count.
						Ques_Array.add(new MyAskedQuestions_Items(qusid, catid,
								ask_for, qusage, qusweight, qusheight,
								ask_gender, quest_brief, asked_on, tbltype,
								ask_by, ask_by_image, quest_detail,
								ask_by_profession, quest_file, video_file,
								viewcnt, comments_count));

					}

				}

			} catch (Exception e) {

				Log.w("HTTP3:", e);
				loadFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Open-question rows go through MyAskDoctor_OdList_Adapter rather than
			// MyAskedQuestions_Adapter.
			MyAskDoctor_OdList_Adapter queslist_adapter = new MyAskDoctor_OdList_Adapter(Ques_Showmore.this,
					android.R.id.text1, Ques_Array, "QSM", Showmore);
			Log.d("mcq_adapter_count", String.valueOf(queslist_adapter.getCount()));
			list_showmore.setAdapter(queslist_adapter);

			// Keeps the reading position at the first newly loaded row, as in the other tasks.
			list_showmore.setSelectionFromTop(StartsFrom, 0);

			toastIfLoadFailed(loadFailed);
			myHandler.sendEmptyMessage(0);

		}

	}

	/**
	 * Loads one page from rev_doc_unanswered. It parses the same AD_CD_QuestionList and
	 * Asked_CD_Question structure as the closed-question task, saves threads the same way, and
	 * tags each row with an extra "UAQ" argument.
	 */
	private class UA_Doctor_Questions_Showmore extends AsyncTask<Void,Void,Void> {
		boolean loadFailed = false;


		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				ChkLogin = new LoginDBAdapter(Ques_Showmore.this);

				ChkNewLogin = new ProfileDBAdapter(Ques_Showmore.this);

				ChkLogin.Open();

				Cursor ChkCur = ChkLogin.fetchalllogin();
				startManagingCursor(ChkCur);

				if (ChkCur.getCount() != 0) {
					uemail = ChkCur.getString(ChkCur
							.getColumnIndex("Email_Id"));

					ChkNewLogin.Open();

					Cursor ChkNewcur = ChkNewLogin
							.fetchallProfileDetails();
					startManagingCursor(ChkNewcur);

					if (ChkNewcur.getCount() != 0) {

						try {

							String parentchk = ChkNewcur
									.getString(ChkNewcur
											.getColumnIndex("parent"));

							if (parentchk.equals("True")) {
								parentlogin = true;
							}

						} catch (Exception e) {
							parentlogin = true;
						}
					}

				} else {
					nologin = true;
				}

				Log.d("email", uemail);

				// Offset of the request. After an earlier page of 10 rows the server is asked for
				// start_from=10.
				StartsFrom = Ques_Array.size();

				String urlString = ServerHost.getHost()
						+ "/android_apps/ask_doctor/rev_doc_unanswered.aspx?email="
						+ URLEncoder.encode(uemail, "UTF-8")
						+ "&start_from="
						+ StartsFrom;

				XMLParser parser = new XMLParser();

				String xml = parser.getXmlFromUrl(urlString); // getting XML from
				// URL
				Document doc = parser.getDomElement(xml); // getting DOM element
				// This endpoint answers with the closed-question tag names, so parsing matches
				// that task.
				NodeList nle = doc.getElementsByTagName("AD_CD_QuestionList");

				if (nle.getLength() != 0) {
					Element e = (Element) nle.item(0);

					String TotalCount =  parser.getValue(e,
							"TotalCount");
					String LastPage =    parser.getValue(e,
							"LastPage");

					TotalAns = Integer.parseInt(TotalCount);
					boolean Lastpage = LastPage.trim().toLowerCase().equals("true") ? true
							: false;

					Log.d("TotalAns", String.valueOf(TotalAns));
				}

				NodeList nl = doc.getElementsByTagName("Asked_CD_Question");

				if (nl.getLength() != 0) {
					for (int i = 0; i < nl.getLength(); i++) {

						Log.d("i", ""+i);
						Element e = (Element) nl.item(i);

						String quest_id =parser.getValue(e,
								"quest_id");
						String cat_id = parser.getValue(e,
								"cat_id");
						String ask_for = parser.getValue(e,
								"ask_for");
						String ask_age = parser.getValue(e,
								"ask_age");
						String ask_weight = parser.getValue(e,
								"ask_weight");
						String ask_height = parser.getValue(e,
								"ask_height");
						String ask_gender = parser.getValue(e,
								"ask_gender");
						String quest_brief = parser.getValue(e,
								"quest_brief");
						String asked_on = parser.getValue(e,
								"asked_on");
						String tbltype =   parser.getValue(e,
								"tbltype");
						String quest_detail = parser.getValue(e,
								"quest_detail");

						String ask_by = parser.getValue(e,
								"ask_by");
						String ask_by_name = parser.getValue(e,
								"ask_by_name");
						String ask_by_image = parser.getValue(e,
								"ask_by_image");
						String ask_by_profession = parser.getValue(e,
								"ask_by_profession");
						String viewcnt = parser.getValue(e,
								"viewcnt");
						String prev_quest_id = parser.getValue(e,
								"prev_quest_id");
						String next_quest_id = parser.getValue(e,
								"next_quest_id");
						String quest_file = parser.getValue(e,
								"quest_file");
						String video_file = parser.getValue(e,
								"video_file");
						String ans_count = parser.getValue(e,
								"ans_count");

						// Empty prev_quest_id throws here and ends the page through the outer
						// catch.
						int pquid = Integer.parseInt(prev_quest_id);

						Log.d("testingpquid1", prev_quest_id+"");
						Log.d("testingpquid2", pquid+"");

						if (pquid != 0) {
							NodeList threadlst = nl.item(i).getLastChild()
									.getChildNodes();

							Log.d("testingpquid3", threadlst.getLength()+"");

							// Overwrites the shared arrays left by the previous threaded question
							// of this page.
							cd_thrd_qus_id = new int[threadlst.getLength()];
							cd_thrd_qus_dtl = new String[threadlst.getLength()];
							cd_thrd_image_file = new String[threadlst
									.getLength()];
							cd_thrd_video_file = new String[threadlst
									.getLength()];
							cd_thrd_ask_on = new String[threadlst.getLength()];
							cd_thrd_ans_id = new int[threadlst.getLength()];
							cd_thrd_ans = new String[threadlst.getLength()];
							cd_thrd_ans_by_name = new String[threadlst
									.getLength()];
							cd_thrd_ans_by_img = new String[threadlst
									.getLength()];
							cd_thrd_ans_by_profsn = new String[threadlst
									.getLength()];
							cd_thrd_ans_on = new String[threadlst.getLength()];
							cd_thrd_prv_qust_id = new int[threadlst.getLength()];

							for (int sl = 0; sl < threadlst.getLength(); sl++) {
								Element seconde = (Element) threadlst.item(sl);

								String CD_TRD_QID = parser.getValue(
										seconde, "thread_quest_id");
								String CD_TRD_QDTL = parser.getValue(
										seconde, "thread_quest_detail");
								String CD_TRD_IMG = parser.getValue(
										seconde, "thread_quest_file");
								String CD_TRD_VID = parser.getValue(
										seconde, "thread_video_file");
								String CD_TRD_A_ON = parser.getValue(
										seconde, "thread_ask_on");
								String CD_TRD_AID =parser.getValue(
										seconde, "thread_ans_id");
								String CD_TRD_A = parser.getValue(seconde,
										"thread_answer");
								String CD_TRD_A_BY_NM = parser.getValue(
										seconde, "thread_ans_by_name");
								String CD_TRD_A_BY_IM = parser.getValue(
										seconde, "thread_ans_by_image");
								String CD_TRD_A_BY_PRF = parser.getValue(
										seconde, "thread_ans_by_profession");
								String CD_TRD_ANS_ON = parser.getValue(
										seconde, "thread_ans_on");
								String CD_TRD_PRV_Q_ID = parser.getValue(
										seconde, "thread_prev_quest_id");

								Log.d("videofilecheck", "" + CD_TRD_VID);

								// Thread ids default to 0 when empty. The previous-question id is
								// parsed as it stands.
								int CD_TRD_QD = CD_TRD_QID.equals("") ? 0
										: Integer
										.parseInt(CD_TRD_QID);
								int CD_TRD_AD = CD_TRD_AID.equals("") ? 0
										: Integer
										.parseInt(CD_TRD_AID);
								int CD_TRD_P_Q_ID = Integer
										.parseInt(CD_TRD_PRV_Q_ID);

								Log.d("testing333", quest_id + "test");

								CD_TRD_IMG = CD_TRD_IMG.equals("") ? "No Image"
										: CD_TRD_IMG;

								CD_TRD_VID = CD_TRD_VID.equals("") ? "No Video"
										: CD_TRD_VID;

								// Same "NULL" placeholder for a missing answerer image as in the
								// closed-question task.
								CD_TRD_A_BY_IM = CD_TRD_A_BY_IM.equals("") ? "NULL"
										: CD_TRD_A_BY_IM;

								cd_thrd_qus_id[sl] = CD_TRD_QD;
								cd_thrd_qus_dtl[sl] = CD_TRD_QDTL;
								cd_thrd_image_file[sl] = CD_TRD_IMG;
								cd_thrd_video_file[sl] = CD_TRD_VID;
								cd_thrd_ask_on[sl] = CD_TRD_A_ON;
								cd_thrd_ans_id[sl] = CD_TRD_AD;
								cd_thrd_ans[sl] = CD_TRD_A;
								cd_thrd_ans_by_name[sl] = CD_TRD_A_BY_NM;
								cd_thrd_ans_by_img[sl] = CD_TRD_A_BY_IM;
								cd_thrd_ans_by_profsn[sl] = CD_TRD_A_BY_PRF;
								cd_thrd_ans_on[sl] = CD_TRD_ANS_ON;
								cd_thrd_prv_qust_id[sl] = CD_TRD_P_Q_ID;

								final SharedPreferences prefs = PreferenceManager
										.getDefaultSharedPreferences(Ques_Showmore.this);

								final SharedPreferences.Editor editor = prefs.edit();

								// Store each thread field as one "::,,::"-separated string keyed by question id
								StringBuilder s_thrd_qus_id = new StringBuilder();
								StringBuilder s_thrd_qus_dtl = new StringBuilder();
								StringBuilder s_thrd_image_file = new StringBuilder();
								StringBuilder s_thrd_video_file = new StringBuilder();
								StringBuilder s_thrd_ask_on = new StringBuilder();
								StringBuilder s_thrd_ans_id = new StringBuilder();
								StringBuilder s_thrd_ans = new StringBuilder();
								StringBuilder s_thrd_ans_by_name = new StringBuilder();
								StringBuilder s_thrd_ans_by_img = new StringBuilder();
								StringBuilder s_thrd_ans_by_profsn = new StringBuilder();
								StringBuilder s_thrd_ans_on = new StringBuilder();
								StringBuilder s_thrd_prv_qust_id = new StringBuilder();

								// Each field gets its own join loop, followed at once by its put.
								// The stored strings match those of the single combined loop in
								// the closed-question task.
								for (int j = 0; j < cd_thrd_qus_id.length; j++) {

									s_thrd_qus_id.append(cd_thrd_qus_id[j] + "")
											.append("::,,::");
								}

								// Stored under quest_id plus the field name, before quest_id's "0"
								// default is applied.
								editor.putString(
										quest_id + "cd_thrd_qus_id",
										s_thrd_qus_id.toString());

								for (int j = 0; j < cd_thrd_qus_dtl.length; j++) {

									s_thrd_qus_dtl.append(cd_thrd_qus_dtl[j])
											.append("::,,::");
								}

								editor.putString(
										quest_id + "cd_thrd_qus_dtl",
										s_thrd_qus_dtl.toString());

								for (int j = 0; j < cd_thrd_image_file.length; j++) {
									s_thrd_image_file
											.append(cd_thrd_image_file[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_img_file",
										s_thrd_image_file.toString());
								for (int j = 0; j < cd_thrd_video_file.length; j++) {
									s_thrd_video_file
											.append(cd_thrd_video_file[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_vid_file",
										s_thrd_video_file.toString());
								for (int j = 0; j < cd_thrd_ask_on.length; j++) {
									s_thrd_ask_on.append(cd_thrd_ask_on[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ask_on",
										s_thrd_ask_on.toString());
								for (int j = 0; j < cd_thrd_ans_id.length; j++) {
									s_thrd_ans_id.append(cd_thrd_ans_id[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_id",
										s_thrd_ans_id.toString());
								for (int j = 0; j < cd_thrd_ans.length; j++) {
									s_thrd_ans.append(cd_thrd_ans[j]).append(
											"::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans",
										s_thrd_ans.toString());
								for (int j = 0; j < cd_thrd_ans_by_name.length; j++) {
									s_thrd_ans_by_name
											.append(cd_thrd_ans_by_name[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_by_name",
										s_thrd_ans_by_name.toString());
								for (int j = 0; j < cd_thrd_ans_by_img.length; j++) {
									s_thrd_ans_by_img
											.append(cd_thrd_ans_by_img[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_by_img",
										s_thrd_ans_by_img.toString());
								for (int j = 0; j < cd_thrd_ans_by_profsn.length; j++) {
									s_thrd_ans_by_profsn
											.append(cd_thrd_ans_by_profsn[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_by_profsn",
										s_thrd_ans_by_profsn.toString());
								for (int j = 0; j < cd_thrd_ans_on.length; j++) {
									s_thrd_ans_on.append(cd_thrd_ans_on[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_on",
										s_thrd_ans_on.toString());
								for (int j = 0; j < cd_thrd_prv_qust_id.length; j++) {
									s_thrd_prv_qust_id
											.append(cd_thrd_prv_qust_id[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_prv_qust_id",
										s_thrd_prv_qust_id.toString());
								// All twelve puts are applied together by this synchronous commit,
								// on the background thread.
								editor.commit(); // Apply the changes
							}

						}

						quest_id = quest_id.equals("") ? "0" : quest_id;
						cat_id = cat_id.equals("") ? "0" : cat_id;
						ask_age = ask_age.equals("") ? "0" : ask_age;
						ask_weight = ask_weight.equals("") ? "0" : ask_weight;
						ask_height = ask_height.equals("") ? "0" : ask_height;

						int qusid = Integer.parseInt(quest_id);
						int catid = Integer.parseInt(cat_id);
						int qusage = Integer.parseInt(ask_age);
						int qusweight = Integer.parseInt(ask_weight);
						int qusheight = Integer.parseInt(ask_height);
						// ans_count has no default, so an empty count throws and stops the page.
						int ansvw = Integer.parseInt(ans_count);

						quest_file = quest_file.equals("") ? "No Image"
								: quest_file;
						video_file = video_file.equals("") ? "No Video"
								: video_file;

						// 22-argument row: the closed-question fields plus the "UAQ" argument.
						Ques_Array.add(new MyAskedQuestions_Items(qusid, catid,
								ask_for, qusage, qusweight, qusheight,
								ask_gender, quest_brief, asked_on, tbltype,
								quest_detail, ask_by, ask_by_name, ask_by_image,
								ask_by_profession, viewcnt, pquid,
								next_quest_id, quest_file, video_file, ansvw,"UAQ"));

					}

				}

			} catch (Exception e) {

				Log.w("HTTP3:", e);
				loadFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Built over the whole list, so earlier pages stay visible after each load.
			MyAskedQuestions_Adapter queslist_adapter = new MyAskedQuestions_Adapter(Ques_Showmore.this,
					android.R.id.text1, Ques_Array, "QSM", Showmore);
			Log.d("mcq_adapter_count", String.valueOf(queslist_adapter.getCount()));
			list_showmore.setAdapter(queslist_adapter);

			list_showmore.setSelectionFromTop(StartsFrom, 0);

			toastIfLoadFailed(loadFailed);
			myHandler.sendEmptyMessage(0);

		}

	}

	/**
	 * Loads one page from rev_par_unanswered. Its parsing, thread saving and "UAQ" rows are the
	 * same as in the doctor unanswered task.
	 */
	private class UA_Parent_Questions_Showmore extends
			AsyncTask<Void,Void,Void> {
		boolean loadFailed = false;


		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				// Fresh adapters are created for each page, replacing the instances held by the
				// fields.
				ChkLogin = new LoginDBAdapter(Ques_Showmore.this);

				ChkNewLogin = new ProfileDBAdapter(Ques_Showmore.this);

				ChkLogin.Open();

				Cursor ChkCur = ChkLogin.fetchalllogin();
				startManagingCursor(ChkCur);

				if (ChkCur.getCount() != 0) {
					uemail = ChkCur.getString(ChkCur
							.getColumnIndex("Email_Id"));

					ChkNewLogin.Open();

					Cursor ChkNewcur = ChkNewLogin
							.fetchallProfileDetails();
					startManagingCursor(ChkNewcur);

					if (ChkNewcur.getCount() != 0) {

						try {

							String parentchk = ChkNewcur
									.getString(ChkNewcur
											.getColumnIndex("parent"));

							if (parentchk.equals("True")) {
								parentlogin = true;
							}

						} catch (Exception e) {
							parentlogin = true;
						}
					}

				} else {
					nologin = true;
				}

				Log.d("email", uemail);

				// Offset taken from the shared list. A page that failed partway still counts the
				// rows it added.
				StartsFrom = Ques_Array.size();

				String urlString = ServerHost.getHost()
						+ "/android_apps/ask_doctor/rev_par_unanswered.aspx?email="
						+ URLEncoder.encode(uemail, "UTF-8")
						+ "&start_from="
						+ StartsFrom;

				XMLParser parser = new XMLParser();

				String xml = parser.getXmlFromUrl(urlString); // getting XML from
				// URL
				Document doc = parser.getDomElement(xml); // getting DOM element
				// Reads the total from the first AD_CD_QuestionList element only.
				NodeList nle = doc.getElementsByTagName("AD_CD_QuestionList");

				if (nle.getLength() != 0) {
					Element e = (Element) nle.item(0);

					String TotalCount =  parser.getValue(e,
							"TotalCount");
					String LastPage =   parser.getValue(e,
							"LastPage");

					// Sets the limit that the scroll listener compares with Ques_Array.size().
					TotalAns = Integer.parseInt(TotalCount);
					boolean Lastpage = LastPage.trim().toLowerCase().equals("true") ? true
							: false;

					Log.d("TotalAns", String.valueOf(TotalAns));
				}

				NodeList nl = doc.getElementsByTagName("Asked_CD_Question");

				if (nl.getLength() != 0) {
					for (int i = 0; i < nl.getLength(); i++) {
						Log.d("i", ""+i);
						Element e = (Element) nl.item(i);

						String quest_id =  parser.getValue(e,
								"quest_id");
						String cat_id =   parser.getValue(e,
								"cat_id");
						String ask_for =  parser.getValue(e,
								"ask_for");
						String ask_age =   parser.getValue(e,
								"ask_age");
						String ask_weight =  parser.getValue(e,
								"ask_weight");
						String ask_height =   parser.getValue(e,
								"ask_height");
						String ask_gender =  parser.getValue(e,
								"ask_gender");
						String quest_brief =  parser.getValue(e,
								"quest_brief");
						String asked_on =  parser.getValue(e,
								"asked_on");
						String tbltype = parser.getValue(e, "tbltype");
						String quest_detail =  parser.getValue(e,
								"quest_detail");
						String ask_by =   parser.getValue(e,
								"ask_by");
						String ask_by_name =  parser.getValue(e,
								"ask_by_name");
						String ask_by_image =  parser.getValue(e,
								"ask_by_image");
						String ask_by_profession =  parser.getValue(e,
								"ask_by_profession");
						String viewcnt =   parser.getValue(e,
								"viewcnt");
						String prev_quest_id =  parser.getValue(e,
								"prev_quest_id");
						String next_quest_id =   parser.getValue(e,
								"next_quest_id");
						String quest_file =   parser.getValue(e,
								"quest_file");
						String video_file =   parser.getValue(e,
								"video_file");
						String ans_count =  parser.getValue(e,
								"ans_count");

						int pquid = Integer.parseInt(prev_quest_id);

						Log.d("testingpquid1", prev_quest_id + "");
						Log.d("testingpquid2", pquid + "");

						// Only questions with a nonzero previous id carry a thread to save.
						if (pquid != 0) {
							NodeList threadlst = nl.item(i).getLastChild()
									.getChildNodes();

							Log.d("testingpquid3", threadlst.getLength()+"");

							cd_thrd_qus_id = new int[threadlst.getLength()];
							cd_thrd_qus_dtl = new String[threadlst.getLength()];
							cd_thrd_image_file = new String[threadlst
									.getLength()];
							cd_thrd_video_file = new String[threadlst
									.getLength()];
							cd_thrd_ask_on = new String[threadlst.getLength()];
							cd_thrd_ans_id = new int[threadlst.getLength()];
							cd_thrd_ans = new String[threadlst.getLength()];
							cd_thrd_ans_by_name = new String[threadlst
									.getLength()];
							cd_thrd_ans_by_img = new String[threadlst
									.getLength()];
							cd_thrd_ans_by_profsn = new String[threadlst
									.getLength()];
							cd_thrd_ans_on = new String[threadlst.getLength()];
							cd_thrd_prv_qust_id = new int[threadlst.getLength()];

							// Walks every child of the thread node. A child that is not an Element
							// fails the cast and goes to the outer catch.
							for (int sl = 0; sl < threadlst.getLength(); sl++) {
								Element seconde = (Element) threadlst.item(sl);

								String CD_TRD_QID = parser.getValue(
										seconde, "thread_quest_id");
								String CD_TRD_QDTL = parser.getValue(
										seconde, "thread_quest_detail");
								String CD_TRD_IMG =   parser.getValue(
										seconde, "thread_quest_file");
								String CD_TRD_VID =	parser.getValue(
										seconde, "thread_video_file");
								String CD_TRD_A_ON = parser.getValue(
										seconde, "thread_ask_on");
								String CD_TRD_AID =  parser.getValue(
										seconde, "thread_ans_id");
								String CD_TRD_A = parser.getValue(seconde,
										"thread_answer");
								String CD_TRD_A_BY_NM =  parser.getValue(
										seconde, "thread_ans_by_name");
								String CD_TRD_A_BY_IM =  parser.getValue(
										seconde, "thread_ans_by_image");
								String CD_TRD_A_BY_PRF =  parser.getValue(
										seconde, "thread_ans_by_profession");
								String CD_TRD_ANS_ON =  parser.getValue(
										seconde, "thread_ans_on");
								String CD_TRD_PRV_Q_ID = parser.getValue(
										seconde, "thread_prev_quest_id");

								Log.d("videofilecheck", "" + CD_TRD_VID);

								int CD_TRD_QD = CD_TRD_QID.equals("") ? 0
										: Integer
										.parseInt(CD_TRD_QID);
								int CD_TRD_AD = CD_TRD_AID.equals("") ? 0
										: Integer
										.parseInt(CD_TRD_AID);
								int CD_TRD_P_Q_ID = Integer
										.parseInt(CD_TRD_PRV_Q_ID);

								Log.d("testing333", quest_id + "test");

								CD_TRD_IMG = CD_TRD_IMG.equals("") ? "No Image"
										: CD_TRD_IMG;

								CD_TRD_VID = CD_TRD_VID.equals("") ? "No Video"
										: CD_TRD_VID;

								CD_TRD_A_BY_IM = CD_TRD_A_BY_IM.equals("") ? "NULL"
										: CD_TRD_A_BY_IM;

								cd_thrd_qus_id[sl] = CD_TRD_QD;
								cd_thrd_qus_dtl[sl] = CD_TRD_QDTL;
								cd_thrd_image_file[sl] = CD_TRD_IMG;
								cd_thrd_video_file[sl] = CD_TRD_VID;
								cd_thrd_ask_on[sl] = CD_TRD_A_ON;
								cd_thrd_ans_id[sl] = CD_TRD_AD;
								cd_thrd_ans[sl] = CD_TRD_A;
								cd_thrd_ans_by_name[sl] = CD_TRD_A_BY_NM;
								cd_thrd_ans_by_img[sl] = CD_TRD_A_BY_IM;
								cd_thrd_ans_by_profsn[sl] = CD_TRD_A_BY_PRF;
								cd_thrd_ans_on[sl] = CD_TRD_ANS_ON;
								cd_thrd_prv_qust_id[sl] = CD_TRD_P_Q_ID;

								final SharedPreferences prefs = PreferenceManager
										.getDefaultSharedPreferences(Ques_Showmore.this);

								final SharedPreferences.Editor editor = prefs.edit();

								// Store each thread field as one "::,,::"-separated string keyed by question id
								StringBuilder s_thrd_qus_id = new StringBuilder();
								StringBuilder s_thrd_qus_dtl = new StringBuilder();
								StringBuilder s_thrd_image_file = new StringBuilder();
								StringBuilder s_thrd_video_file = new StringBuilder();
								StringBuilder s_thrd_ask_on = new StringBuilder();
								StringBuilder s_thrd_ans_id = new StringBuilder();
								StringBuilder s_thrd_ans = new StringBuilder();
								StringBuilder s_thrd_ans_by_name = new StringBuilder();
								StringBuilder s_thrd_ans_by_img = new StringBuilder();
								StringBuilder s_thrd_ans_by_profsn = new StringBuilder();
								StringBuilder s_thrd_ans_on = new StringBuilder();
								StringBuilder s_thrd_prv_qust_id = new StringBuilder();

								// Joins the ids with the "::,,::" separator. This runs again for
								// each thread entry, and the final entry's write holds the
								// complete thread.
								for (int j = 0; j < cd_thrd_qus_id.length; j++) {

									s_thrd_qus_id.append(cd_thrd_qus_id[j] + "")
											.append("::,,::");
								}

								editor.putString(
										quest_id + "cd_thrd_qus_id",
										s_thrd_qus_id.toString());

								for (int j = 0; j < cd_thrd_qus_dtl.length; j++) {

									s_thrd_qus_dtl.append(cd_thrd_qus_dtl[j])
											.append("::,,::");
								}

								editor.putString(
										quest_id + "cd_thrd_qus_dtl",
										s_thrd_qus_dtl.toString());

								for (int j = 0; j < cd_thrd_image_file.length; j++) {
									s_thrd_image_file
											.append(cd_thrd_image_file[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_img_file",
										s_thrd_image_file.toString());
								for (int j = 0; j < cd_thrd_video_file.length; j++) {
									s_thrd_video_file
											.append(cd_thrd_video_file[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_vid_file",
										s_thrd_video_file.toString());
								for (int j = 0; j < cd_thrd_ask_on.length; j++) {
									s_thrd_ask_on.append(cd_thrd_ask_on[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ask_on",
										s_thrd_ask_on.toString());
								for (int j = 0; j < cd_thrd_ans_id.length; j++) {
									s_thrd_ans_id.append(cd_thrd_ans_id[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_id",
										s_thrd_ans_id.toString());
								for (int j = 0; j < cd_thrd_ans.length; j++) {
									s_thrd_ans.append(cd_thrd_ans[j]).append(
											"::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans",
										s_thrd_ans.toString());
								for (int j = 0; j < cd_thrd_ans_by_name.length; j++) {
									s_thrd_ans_by_name
											.append(cd_thrd_ans_by_name[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_by_name",
										s_thrd_ans_by_name.toString());
								for (int j = 0; j < cd_thrd_ans_by_img.length; j++) {
									s_thrd_ans_by_img
											.append(cd_thrd_ans_by_img[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_by_img",
										s_thrd_ans_by_img.toString());
								for (int j = 0; j < cd_thrd_ans_by_profsn.length; j++) {
									s_thrd_ans_by_profsn
											.append(cd_thrd_ans_by_profsn[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_by_profsn",
										s_thrd_ans_by_profsn.toString());
								for (int j = 0; j < cd_thrd_ans_on.length; j++) {
									s_thrd_ans_on.append(cd_thrd_ans_on[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_on",
										s_thrd_ans_on.toString());
								for (int j = 0; j < cd_thrd_prv_qust_id.length; j++) {
									s_thrd_prv_qust_id
											.append(cd_thrd_prv_qust_id[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_prv_qust_id",
										s_thrd_prv_qust_id.toString());
								// Writes this question's thread strings before parsing of the
								// question row continues.
								editor.commit(); // Apply the changes
							}

						}

						quest_id = quest_id.equals("") ? "0" : quest_id;
						cat_id = cat_id.equals("") ? "0" : cat_id;
						ask_age = ask_age.equals("") ? "0" : ask_age;
						ask_weight = ask_weight.equals("") ? "0" : ask_weight;
						ask_height = ask_height.equals("") ? "0" : ask_height;

						int qusid = Integer.parseInt(quest_id);
						int catid = Integer.parseInt(cat_id);
						int qusage = Integer.parseInt(ask_age);
						int qusweight = Integer.parseInt(ask_weight);
						int qusheight = Integer.parseInt(ask_height);
						int ansvw = Integer.parseInt(ans_count);

						quest_file = quest_file.equals("") ? "No Image"
								: quest_file;
						video_file = video_file.equals("") ? "No Video"
								: video_file;

						// Appends the row with "UAQ", like the doctor unanswered task.
						Ques_Array.add(new MyAskedQuestions_Items(qusid, catid,
								ask_for, qusage, qusweight, qusheight,
								ask_gender, quest_brief, asked_on, tbltype,
								quest_detail, ask_by, ask_by_name, ask_by_image,
								ask_by_profession, viewcnt, pquid,
								next_quest_id, quest_file, video_file, ansvw,"UAQ"));

					}

				}

			} catch (Exception e) {

				Log.w("HTTP3:", e);
				loadFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			MyAskedQuestions_Adapter queslist_adapter = new MyAskedQuestions_Adapter(Ques_Showmore.this,
					android.R.id.text1, Ques_Array, "QSM", Showmore);
			Log.d("mcq_adapter_count", String.valueOf(queslist_adapter.getCount()));
			list_showmore.setAdapter(queslist_adapter);

			list_showmore.setSelectionFromTop(StartsFrom, 0);

			toastIfLoadFailed(loadFailed);
			myHandler.sendEmptyMessage(0);

		}

	}

	/**
	 * Loads one page of answered doctor questions from my_rev_doc_answered. It parses and saves
	 * threads like the closed-question task and appends 21-argument rows without "UAQ".
	 */
	private class RA_Doctor_Answers_Showmore extends AsyncTask<Void,Void,Void> {
		boolean loadFailed = false;


		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				ChkLogin = new LoginDBAdapter(Ques_Showmore.this);

				ChkNewLogin = new ProfileDBAdapter(Ques_Showmore.this);

				ChkLogin.Open();

				Cursor ChkCur = ChkLogin.fetchalllogin();
				startManagingCursor(ChkCur);

				if (ChkCur.getCount() != 0) {
					uemail = ChkCur.getString(ChkCur
							.getColumnIndex("Email_Id"));

					ChkNewLogin.Open();

					Cursor ChkNewcur = ChkNewLogin
							.fetchallProfileDetails();
					startManagingCursor(ChkNewcur);

					if (ChkNewcur.getCount() != 0) {

						try {

							String parentchk = ChkNewcur
									.getString(ChkNewcur
											.getColumnIndex("parent"));

							if (parentchk.equals("True")) {
								parentlogin = true;
							}

						} catch (Exception e) {
							parentlogin = true;
						}
					}

				} else {
					nologin = true;
				}

				Log.d("email", uemail);

				// Start offset for this page, equal to the rows already shown.
				StartsFrom = Ques_Array.size();

				// Only the endpoint path differs from the other CD-shaped tasks. The e-mail and
				// offset are encoded the same way.
				String urlString = ServerHost.getHost()
						+ "/android_apps/ask_doctor/my_rev_doc_answered.aspx?email="
						+ URLEncoder.encode(uemail, "UTF-8")
						+ "&start_from="
						+ StartsFrom;

				XMLParser parser = new XMLParser();

				String xml = parser.getXmlFromUrl(urlString); // getting XML from
				// URL
				Log.d("email_1", uemail);

				Document doc = parser.getDomElement(xml); // getting DOM element
				// The TotalCount in this header drives whether scrolling requests another page.
				NodeList nle = doc.getElementsByTagName("AD_CD_QuestionList");

				if (nle.getLength() != 0) {
					Element e = (Element) nle.item(0);

					String TotalCount = parser.getValue(e,
							"TotalCount");
					String LastPage = parser.getValue(e,
							"LastPage");

					TotalAns = Integer.parseInt(TotalCount);
					boolean Lastpage = LastPage.trim().toLowerCase().equals("true") ? true
							: false;

					Log.d("TotalAns", String.valueOf(TotalAns));
				}

				NodeList nl = doc.getElementsByTagName("Asked_CD_Question");
				if (nl.getLength() != 0) {
					for (int i = 0; i < nl.getLength(); i++) {
						Log.d("i", ""+i);
						Element e = (Element) nl.item(i);

						String quest_id = parser.getValue(e,
								"quest_id");
						String cat_id = parser.getValue(e,
								"cat_id");
						String ask_for = parser.getValue(e,
								"ask_for");
						String ask_age =parser.getValue(e,
								"ask_age");
						String ask_weight =parser.getValue(e,
								"ask_weight");
						String ask_height =   parser.getValue(e,
								"ask_height");
						String ask_gender = parser.getValue(e,
								"ask_gender");
						String quest_brief = parser.getValue(e,
								"quest_brief");
						String asked_on = parser.getValue(e,
								"asked_on");
						String tbltype =   parser.getValue(e,
								"tbltype");
						String quest_detail =   parser.getValue(e,
								"quest_detail");
						String ask_by =   parser.getValue(e,
								"ask_by");
						String ask_by_name =  parser.getValue(e,
								"ask_by_name");
						String ask_by_image =  parser.getValue(e,
								"ask_by_image");
						String ask_by_profession =   parser.getValue(e,
								"ask_by_profession");
						String viewcnt =    parser.getValue(e,
								"viewcnt");
						String prev_quest_id =  parser.getValue(e,
								"prev_quest_id");
						String next_quest_id = parser.getValue(e,
								"next_quest_id");
						String quest_file =  parser.getValue(e,
								"quest_file");
						String video_file =   parser.getValue(e,
								"video_file");
						String ans_count =  parser.getValue(e,
								"ans_count");

						// A non-numeric or empty prev_quest_id ends the page here. Rows parsed
						// earlier remain in the list.
						int pquid = Integer.parseInt(prev_quest_id);

						Log.d("testingpquid1", prev_quest_id + "");
						Log.d("testingpquid2", pquid + "");

						if (pquid != 0) {
							NodeList threadlst = nl.item(i).getLastChild()
									.getChildNodes();

							Log.d("testingpquid3", threadlst.getLength()+"");

							// The arrays take the length of this question's thread, which comes
							// from the children of its last child node.
							cd_thrd_qus_id = new int[threadlst.getLength()];
							cd_thrd_qus_dtl = new String[threadlst.getLength()];
							cd_thrd_image_file = new String[threadlst
									.getLength()];
							cd_thrd_video_file = new String[threadlst
									.getLength()];
							cd_thrd_ask_on = new String[threadlst.getLength()];
							cd_thrd_ans_id = new int[threadlst.getLength()];
							cd_thrd_ans = new String[threadlst.getLength()];
							cd_thrd_ans_by_name = new String[threadlst
									.getLength()];
							cd_thrd_ans_by_img = new String[threadlst
									.getLength()];
							cd_thrd_ans_by_profsn = new String[threadlst
									.getLength()];
							cd_thrd_ans_on = new String[threadlst.getLength()];
							cd_thrd_prv_qust_id = new int[threadlst.getLength()];

							for (int sl = 0; sl < threadlst.getLength(); sl++) {
								Element seconde = (Element) threadlst.item(sl);

								String CD_TRD_QID =   parser.getValue(
										seconde, "thread_quest_id");
								String CD_TRD_QDTL =  parser.getValue(
										seconde, "thread_quest_detail");
								String CD_TRD_IMG =
										parser.getValue(seconde,
												"thread_quest_file");
								String CD_TRD_VID =  parser.getValue(
										seconde, "thread_video_file");
								String CD_TRD_A_ON =  parser.getValue(
										seconde, "thread_ask_on");
								String CD_TRD_AID = parser.getValue(
										seconde, "thread_ans_id");
								String CD_TRD_A =   parser.getValue(seconde,
										"thread_answer");
								String CD_TRD_A_BY_NM =  parser.getValue(
										seconde, "thread_ans_by_name");
								String CD_TRD_A_BY_IM =   parser.getValue(
										seconde, "thread_ans_by_image");
								String CD_TRD_A_BY_PRF = parser.getValue(
										seconde, "thread_ans_by_profession");
								String CD_TRD_ANS_ON =   parser.getValue(
										seconde, "thread_ans_on");
								String CD_TRD_PRV_Q_ID =	parser.getValue(
										seconde, "thread_prev_quest_id");

								Log.d("videofilecheck", "" + CD_TRD_VID);

								// An empty id becomes 0 instead of failing the parse.
								int CD_TRD_QD = CD_TRD_QID.equals("") ? 0
										: Integer
										.parseInt(CD_TRD_QID);
								int CD_TRD_AD = CD_TRD_AID.equals("") ? 0
										: Integer
										.parseInt(CD_TRD_AID);
								int CD_TRD_P_Q_ID = Integer
										.parseInt(CD_TRD_PRV_Q_ID);

								Log.d("testing333", quest_id + "test");

								CD_TRD_IMG = CD_TRD_IMG.equals("") ? "No Image"
										: CD_TRD_IMG;

								CD_TRD_VID = CD_TRD_VID.equals("") ? "No Video"
										: CD_TRD_VID;

								CD_TRD_A_BY_IM = CD_TRD_A_BY_IM.equals("") ? "NULL"
										: CD_TRD_A_BY_IM;

								cd_thrd_qus_id[sl] = CD_TRD_QD;
								cd_thrd_qus_dtl[sl] = CD_TRD_QDTL;
								cd_thrd_image_file[sl] = CD_TRD_IMG;
								cd_thrd_video_file[sl] = CD_TRD_VID;
								cd_thrd_ask_on[sl] = CD_TRD_A_ON;
								cd_thrd_ans_id[sl] = CD_TRD_AD;
								cd_thrd_ans[sl] = CD_TRD_A;
								cd_thrd_ans_by_name[sl] = CD_TRD_A_BY_NM;
								cd_thrd_ans_by_img[sl] = CD_TRD_A_BY_IM;
								cd_thrd_ans_by_profsn[sl] = CD_TRD_A_BY_PRF;
								cd_thrd_ans_on[sl] = CD_TRD_ANS_ON;
								cd_thrd_prv_qust_id[sl] = CD_TRD_P_Q_ID;

								final SharedPreferences prefs = PreferenceManager
										.getDefaultSharedPreferences(Ques_Showmore.this);

								final SharedPreferences.Editor editor = prefs.edit();

								// Store each thread field as one "::,,::"-separated string keyed by question id
								StringBuilder s_thrd_qus_id = new StringBuilder();
								StringBuilder s_thrd_qus_dtl = new StringBuilder();
								StringBuilder s_thrd_image_file = new StringBuilder();
								StringBuilder s_thrd_video_file = new StringBuilder();
								StringBuilder s_thrd_ask_on = new StringBuilder();
								StringBuilder s_thrd_ans_id = new StringBuilder();
								StringBuilder s_thrd_ans = new StringBuilder();
								StringBuilder s_thrd_ans_by_name = new StringBuilder();
								StringBuilder s_thrd_ans_by_img = new StringBuilder();
								StringBuilder s_thrd_ans_by_profsn = new StringBuilder();
								StringBuilder s_thrd_ans_on = new StringBuilder();
								StringBuilder s_thrd_prv_qust_id = new StringBuilder();

								// Builds the stored id string. Example: a single entry with id 5
								// gives "5::,,::".
								for (int j = 0; j < cd_thrd_qus_id.length; j++) {

									s_thrd_qus_id.append(cd_thrd_qus_id[j] + "")
											.append("::,,::");
								}

								editor.putString(
										quest_id + "cd_thrd_qus_id",
										s_thrd_qus_id.toString());

								for (int j = 0; j < cd_thrd_qus_dtl.length; j++) {

									s_thrd_qus_dtl.append(cd_thrd_qus_dtl[j])
											.append("::,,::");
								}

								editor.putString(
										quest_id + "cd_thrd_qus_dtl",
										s_thrd_qus_dtl.toString());

								for (int j = 0; j < cd_thrd_image_file.length; j++) {
									s_thrd_image_file
											.append(cd_thrd_image_file[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_img_file",
										s_thrd_image_file.toString());
								for (int j = 0; j < cd_thrd_video_file.length; j++) {
									s_thrd_video_file
											.append(cd_thrd_video_file[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_vid_file",
										s_thrd_video_file.toString());
								for (int j = 0; j < cd_thrd_ask_on.length; j++) {
									s_thrd_ask_on.append(cd_thrd_ask_on[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ask_on",
										s_thrd_ask_on.toString());
								for (int j = 0; j < cd_thrd_ans_id.length; j++) {
									s_thrd_ans_id.append(cd_thrd_ans_id[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_id",
										s_thrd_ans_id.toString());
								for (int j = 0; j < cd_thrd_ans.length; j++) {
									s_thrd_ans.append(cd_thrd_ans[j]).append(
											"::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans",
										s_thrd_ans.toString());
								for (int j = 0; j < cd_thrd_ans_by_name.length; j++) {
									s_thrd_ans_by_name
											.append(cd_thrd_ans_by_name[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_by_name",
										s_thrd_ans_by_name.toString());
								for (int j = 0; j < cd_thrd_ans_by_img.length; j++) {
									s_thrd_ans_by_img
											.append(cd_thrd_ans_by_img[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_by_img",
										s_thrd_ans_by_img.toString());
								for (int j = 0; j < cd_thrd_ans_by_profsn.length; j++) {
									s_thrd_ans_by_profsn
											.append(cd_thrd_ans_by_profsn[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_by_profsn",
										s_thrd_ans_by_profsn.toString());
								for (int j = 0; j < cd_thrd_ans_on.length; j++) {
									s_thrd_ans_on.append(cd_thrd_ans_on[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_on",
										s_thrd_ans_on.toString());
								for (int j = 0; j < cd_thrd_prv_qust_id.length; j++) {
									s_thrd_prv_qust_id
											.append(cd_thrd_prv_qust_id[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_prv_qust_id",
										s_thrd_prv_qust_id.toString());
								// Synchronous write of the joined thread fields for this question
								// id.
								editor.commit(); // Apply the changes
							}

						}

						quest_id = quest_id.equals("") ? "0" : quest_id;
						cat_id = cat_id.equals("") ? "0" : cat_id;
						ask_age = ask_age.equals("") ? "0" : ask_age;
						ask_weight = ask_weight.equals("") ? "0" : ask_weight;
						ask_height = ask_height.equals("") ? "0" : ask_height;

						int qusid = Integer.parseInt(quest_id);
						int catid = Integer.parseInt(cat_id);
						int qusage = Integer.parseInt(ask_age);
						int qusweight = Integer.parseInt(ask_weight);
						int qusheight = Integer.parseInt(ask_height);
						// Answer count parsed without a default, like the other CD-shaped tasks.
						int ansvw = Integer.parseInt(ans_count);

						quest_file = quest_file.equals("") ? "No Image"
								: quest_file;
						video_file = video_file.equals("") ? "No Video"
								: video_file;

						// Same 21-argument row as the closed-question task.
						Ques_Array.add(new MyAskedQuestions_Items(qusid, catid,
								ask_for, qusage, qusweight, qusheight,
								ask_gender, quest_brief, asked_on, tbltype,
								quest_detail, ask_by, ask_by_name, ask_by_image,
								ask_by_profession, viewcnt, pquid,
								next_quest_id, quest_file, video_file, ansvw));

					}

				}

			} catch (Exception e) {

				Log.w("HTTP3:", e);
				loadFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			MyAskedQuestions_Adapter queslist_adapter = new MyAskedQuestions_Adapter(Ques_Showmore.this,
					android.R.id.text1, Ques_Array, "QSM", Showmore);
			Log.d("mcq_adapter_count", String.valueOf(queslist_adapter.getCount()));
			list_showmore.setAdapter(queslist_adapter);

			list_showmore.setSelectionFromTop(StartsFrom, 0);

			// Reports this page's failure flag before the spinners are hidden.
			toastIfLoadFailed(loadFailed);
			myHandler.sendEmptyMessage(0);

		}

	}

	/**
	 * Loads one page of answered parent questions from my_rev_par_answered, with the same parsing,
	 * thread saving and row shape as the answered doctor task.
	 */
	private class RA_Parent_Answers_Showmore extends AsyncTask<Void,Void,Void> {
		boolean loadFailed = false;


		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				ChkLogin = new LoginDBAdapter(Ques_Showmore.this);

				ChkNewLogin = new ProfileDBAdapter(Ques_Showmore.this);

				ChkLogin.Open();

				Cursor ChkCur = ChkLogin.fetchalllogin();
				startManagingCursor(ChkCur);

				if (ChkCur.getCount() != 0) {
					uemail = ChkCur.getString(ChkCur
							.getColumnIndex("Email_Id"));

					ChkNewLogin.Open();

					Cursor ChkNewcur = ChkNewLogin
							.fetchallProfileDetails();
					startManagingCursor(ChkNewcur);

					if (ChkNewcur.getCount() != 0) {

						try {

							String parentchk = ChkNewcur
									.getString(ChkNewcur
											.getColumnIndex("parent"));

							if (parentchk.equals("True")) {
								parentlogin = true;
							}

						} catch (Exception e) {
							parentlogin = true;
						}
					}

				} else {
					nologin = true;
				}

				Log.d("email", uemail);

				// The offset mirrors the list length, so repeated scrolls move through the
				// server's pages in order.
				StartsFrom = Ques_Array.size();

				String urlString = ServerHost.getHost()
						+ "/android_apps/ask_doctor/my_rev_par_answered.aspx?email="
						+ URLEncoder.encode(uemail, "UTF-8")
						+ "&start_from="
						+ StartsFrom;

				XMLParser parser = new XMLParser();

				String xml = parser.getXmlFromUrl(urlString); // getting XML from
				// URL
				Document doc = parser.getDomElement(xml); // getting DOM element
				// First read of the page total from the header.
				NodeList nle = doc.getElementsByTagName("AD_CD_QuestionList");

				if (nle.getLength() != 0) {
					Element e = (Element) nle.item(0);

					String TotalCount = parser.getValue(e,
							"TotalCount");
					String LastPage =
							parser.getValue(e, "LastPage");

					TotalAns = Integer.parseInt(TotalCount);
					boolean Lastpage = LastPage.trim().toLowerCase().equals("true") ? true
							: false;

					Log.d("TotalAns", String.valueOf(TotalAns));
				}

				// Reads the first AD_CD_QuestionList element again, giving TotalAns the same value
				// as the block above.
				NodeList nle_rep = doc
						.getElementsByTagName("AD_CD_QuestionList");

				if (nle_rep.getLength() != 0) {
					Element e = (Element) nle_rep.item(0);

					String TotalCount = parser.getValue(e,
							"TotalCount");
					String LastPage = parser.getValue(e,
							"LastPage");

					TotalAns = Integer.parseInt(TotalCount);
					boolean Lastpage = LastPage.trim().toLowerCase().equals("true") ? true
							: false;

					Log.d("TotalAns", String.valueOf(TotalAns));
				}

				NodeList nl = doc.getElementsByTagName("Asked_CD_Question");
				if (nl.getLength() != 0) {
					for (int i = 0; i < nl.getLength(); i++) {
							Log.d("i", ""+i);
						Element e = (Element) nl.item(i);

						String quest_id =  parser.getValue(e,
								"quest_id");
						String cat_id =  parser.getValue(e,
								"cat_id");
						String ask_for = parser.getValue(e,
								"ask_for");
						String ask_age = parser.getValue(e,
								"ask_age");
						String ask_weight =  parser.getValue(e,
								"ask_weight");
						String ask_height =  parser.getValue(e,
								"ask_height");
						String ask_gender =  parser.getValue(e,
								"ask_gender");
						String quest_brief =  parser.getValue(e,
								"quest_brief");
						String asked_on = parser.getValue(e,
								"asked_on");
						String tbltype = parser.getValue(e,
								"tbltype");
						String quest_detail =  parser.getValue(e,
								"quest_detail");
						String ask_by =  parser.getValue(e,
								"ask_by");
						String ask_by_name =  parser.getValue(e,
								"ask_by_name");
						String ask_by_image =  parser.getValue(e,
								"ask_by_image");
						String ask_by_profession =  parser.getValue(e,
								"ask_by_profession");
						String viewcnt =  parser.getValue(e,
								"viewcnt");
						String prev_quest_id =  parser.getValue(e,
								"prev_quest_id");
						String next_quest_id =  parser.getValue(e,
								"next_quest_id");
						String quest_file =  parser.getValue(e,
								"quest_file");
						String video_file =parser.getValue(e,
								"video_file");
						String ans_count =  parser.getValue(e,
								"ans_count");

						// The previous-question id decides whether a thread is read for this row.
						// An empty value throws.
						int pquid = Integer.parseInt(prev_quest_id);

						Log.d("testingpquid1", prev_quest_id + "");
						Log.d("testingpquid2", pquid + "");

						if (pquid != 0) {
							NodeList threadlst = nl.item(i).getLastChild()
									.getChildNodes();

							Log.d("testingpquid3", threadlst.getLength()+"");

							// The arrays are resized for this question's thread before its entries
							// are filled.
							cd_thrd_qus_id = new int[threadlst.getLength()];
							cd_thrd_qus_dtl = new String[threadlst.getLength()];
							cd_thrd_image_file = new String[threadlst
									.getLength()];
							cd_thrd_video_file = new String[threadlst
									.getLength()];
							cd_thrd_ask_on = new String[threadlst.getLength()];
							cd_thrd_ans_id = new int[threadlst.getLength()];
							cd_thrd_ans = new String[threadlst.getLength()];
							cd_thrd_ans_by_name = new String[threadlst
									.getLength()];
							cd_thrd_ans_by_img = new String[threadlst
									.getLength()];
							cd_thrd_ans_by_profsn = new String[threadlst
									.getLength()];
							cd_thrd_ans_on = new String[threadlst.getLength()];
							cd_thrd_prv_qust_id = new int[threadlst.getLength()];

							for (int sl = 0; sl < threadlst.getLength(); sl++) {
								Element seconde = (Element) threadlst.item(sl);

								String CD_TRD_QID =  parser.getValue(
										seconde, "thread_quest_id");
								String CD_TRD_QDTL =  parser.getValue(
										seconde, "thread_quest_detail");
								String CD_TRD_IMG =parser.getValue(
										seconde, "thread_quest_file");
								String CD_TRD_VID =parser.getValue(
										seconde, "thread_video_file");
								String CD_TRD_A_ON =parser.getValue(
										seconde, "thread_ask_on");
								String CD_TRD_AID = parser.getValue(
										seconde, "thread_ans_id");
								String CD_TRD_A =  parser.getValue(seconde,
										"thread_answer");
								String CD_TRD_A_BY_NM = parser.getValue(
										seconde, "thread_ans_by_name");
								String CD_TRD_A_BY_IM = parser.getValue(
										seconde, "thread_ans_by_image");
								String CD_TRD_A_BY_PRF = parser.getValue(
										seconde, "thread_ans_by_profession");
								String CD_TRD_ANS_ON = parser.getValue(
										seconde, "thread_ans_on");
								String CD_TRD_PRV_Q_ID = parser.getValue(
										seconde, "thread_prev_quest_id");

								Log.d("videofilecheck", "" + CD_TRD_VID);

								// Missing thread ids fall back to 0.
								int CD_TRD_QD = CD_TRD_QID.equals("") ? 0
										: Integer
										.parseInt(CD_TRD_QID);
								int CD_TRD_AD = CD_TRD_AID.equals("") ? 0
										: Integer
										.parseInt(CD_TRD_AID);
								int CD_TRD_P_Q_ID = Integer
										.parseInt(CD_TRD_PRV_Q_ID);

								Log.d("testing333", quest_id + "test");

								CD_TRD_IMG = CD_TRD_IMG.equals("") ? "No Image"
										: CD_TRD_IMG;

								CD_TRD_VID = CD_TRD_VID.equals("") ? "No Video"
										: CD_TRD_VID;

								CD_TRD_A_BY_IM = CD_TRD_A_BY_IM.equals("") ? "NULL"
										: CD_TRD_A_BY_IM;

								cd_thrd_qus_id[sl] = CD_TRD_QD;
								cd_thrd_qus_dtl[sl] = CD_TRD_QDTL;
								cd_thrd_image_file[sl] = CD_TRD_IMG;
								cd_thrd_video_file[sl] = CD_TRD_VID;
								cd_thrd_ask_on[sl] = CD_TRD_A_ON;
								cd_thrd_ans_id[sl] = CD_TRD_AD;
								cd_thrd_ans[sl] = CD_TRD_A;
								cd_thrd_ans_by_name[sl] = CD_TRD_A_BY_NM;
								cd_thrd_ans_by_img[sl] = CD_TRD_A_BY_IM;
								cd_thrd_ans_by_profsn[sl] = CD_TRD_A_BY_PRF;
								cd_thrd_ans_on[sl] = CD_TRD_ANS_ON;
								cd_thrd_prv_qust_id[sl] = CD_TRD_P_Q_ID;

								final SharedPreferences prefs = PreferenceManager
										.getDefaultSharedPreferences(Ques_Showmore.this);

								final SharedPreferences.Editor editor = prefs.edit();

								// Store each thread field as one "::,,::"-separated string keyed by question id
								StringBuilder s_thrd_qus_id = new StringBuilder();
								StringBuilder s_thrd_qus_dtl = new StringBuilder();
								StringBuilder s_thrd_image_file = new StringBuilder();
								StringBuilder s_thrd_video_file = new StringBuilder();
								StringBuilder s_thrd_ask_on = new StringBuilder();
								StringBuilder s_thrd_ans_id = new StringBuilder();
								StringBuilder s_thrd_ans = new StringBuilder();
								StringBuilder s_thrd_ans_by_name = new StringBuilder();
								StringBuilder s_thrd_ans_by_img = new StringBuilder();
								StringBuilder s_thrd_ans_by_profsn = new StringBuilder();
								StringBuilder s_thrd_ans_on = new StringBuilder();
								StringBuilder s_thrd_prv_qust_id = new StringBuilder();

								// The id string is rebuilt from the whole array on every pass over
								// the thread.
								for (int j = 0; j < cd_thrd_qus_id.length; j++) {

									s_thrd_qus_id.append(cd_thrd_qus_id[j] + "")
											.append("::,,::");
								}

								editor.putString(
										quest_id + "cd_thrd_qus_id",
										s_thrd_qus_id.toString());

								for (int j = 0; j < cd_thrd_qus_dtl.length; j++) {

									s_thrd_qus_dtl.append(cd_thrd_qus_dtl[j])
											.append("::,,::");
								}

								editor.putString(
										quest_id + "cd_thrd_qus_dtl",
										s_thrd_qus_dtl.toString());

								for (int j = 0; j < cd_thrd_image_file.length; j++) {
									s_thrd_image_file
											.append(cd_thrd_image_file[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_img_file",
										s_thrd_image_file.toString());
								for (int j = 0; j < cd_thrd_video_file.length; j++) {
									s_thrd_video_file
											.append(cd_thrd_video_file[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_vid_file",
										s_thrd_video_file.toString());
								for (int j = 0; j < cd_thrd_ask_on.length; j++) {
									s_thrd_ask_on.append(cd_thrd_ask_on[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ask_on",
										s_thrd_ask_on.toString());
								for (int j = 0; j < cd_thrd_ans_id.length; j++) {
									s_thrd_ans_id.append(cd_thrd_ans_id[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_id",
										s_thrd_ans_id.toString());
								for (int j = 0; j < cd_thrd_ans.length; j++) {
									s_thrd_ans.append(cd_thrd_ans[j]).append(
											"::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans",
										s_thrd_ans.toString());
								for (int j = 0; j < cd_thrd_ans_by_name.length; j++) {
									s_thrd_ans_by_name
											.append(cd_thrd_ans_by_name[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_by_name",
										s_thrd_ans_by_name.toString());
								for (int j = 0; j < cd_thrd_ans_by_img.length; j++) {
									s_thrd_ans_by_img
											.append(cd_thrd_ans_by_img[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_by_img",
										s_thrd_ans_by_img.toString());
								for (int j = 0; j < cd_thrd_ans_by_profsn.length; j++) {
									s_thrd_ans_by_profsn
											.append(cd_thrd_ans_by_profsn[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_by_profsn",
										s_thrd_ans_by_profsn.toString());
								for (int j = 0; j < cd_thrd_ans_on.length; j++) {
									s_thrd_ans_on.append(cd_thrd_ans_on[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_ans_on",
										s_thrd_ans_on.toString());
								for (int j = 0; j < cd_thrd_prv_qust_id.length; j++) {
									s_thrd_prv_qust_id
											.append(cd_thrd_prv_qust_id[j])
											.append("::,,::");
								}
								editor.putString(
										quest_id + "cd_thrd_prv_qust_id",
										s_thrd_prv_qust_id.toString());
								// Commits the joined strings for the current question's thread.
								editor.commit(); // Apply the changes
							}

						}

						quest_id = quest_id.equals("") ? "0" : quest_id;
						cat_id = cat_id.equals("") ? "0" : cat_id;
						ask_age = ask_age.equals("") ? "0" : ask_age;
						ask_weight = ask_weight.equals("") ? "0" : ask_weight;
						ask_height = ask_height.equals("") ? "0" : ask_height;

						int qusid = Integer.parseInt(quest_id);
						int catid = Integer.parseInt(cat_id);
						int qusage = Integer.parseInt(ask_age);
						int qusweight = Integer.parseInt(ask_weight);
						int qusheight = Integer.parseInt(ask_height);
						int ansvw = Integer.parseInt(ans_count);

						quest_file = quest_file.equals("") ? "No Image"
								: quest_file;
						video_file = video_file.equals("") ? "No Video"
								: video_file;

						// Adds the row after its thread, if any, has been stored.
						Ques_Array.add(new MyAskedQuestions_Items(qusid, catid,
								ask_for, qusage, qusweight, qusheight,
								ask_gender, quest_brief, asked_on, tbltype,
								quest_detail, ask_by, ask_by_name, ask_by_image,
								ask_by_profession, viewcnt, pquid,
								next_quest_id, quest_file, video_file, ansvw));

					}

				}

			} catch (Exception e) {

				Log.w("HTTP3:", e);
				loadFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			MyAskedQuestions_Adapter queslist_adapter = new MyAskedQuestions_Adapter(Ques_Showmore.this,
					android.R.id.text1, Ques_Array, "QSM", Showmore);
			Log.d("mcq_adapter_count", String.valueOf(queslist_adapter.getCount()));
			list_showmore.setAdapter(queslist_adapter);

			// Scroll target taken from the row count recorded before this page was requested.
			list_showmore.setSelectionFromTop(StartsFrom, 0);

			toastIfLoadFailed(loadFailed);
			myHandler.sendEmptyMessage(0);

		}

	}

	/**
	 * Loads one page of answered open questions from my_od_answered. It reuses the open-question
	 * tags, the 18-argument rows and MyAskDoctor_OdList_Adapter, with no thread handling.
	 */
	private class RA_Open_Question_Answers_Showmore extends AsyncTask<Void,Void,Void> {
		boolean loadFailed = false;


		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				ChkLogin = new LoginDBAdapter(Ques_Showmore.this);

				ChkNewLogin = new ProfileDBAdapter(Ques_Showmore.this);

				ChkLogin.Open();

				Cursor ChkCur = ChkLogin.fetchalllogin();
				startManagingCursor(ChkCur);

				if (ChkCur.getCount() != 0) {
					uemail = ChkCur.getString(ChkCur
							.getColumnIndex("Email_Id"));

					ChkNewLogin.Open();

					Cursor ChkNewcur = ChkNewLogin
							.fetchallProfileDetails();
					startManagingCursor(ChkNewcur);

					if (ChkNewcur.getCount() != 0) {

						try {

							String parentchk = ChkNewcur
									.getString(ChkNewcur
											.getColumnIndex("parent"));

							if (parentchk.equals("True")) {
								parentlogin = true;
							}

						} catch (Exception e) {
							parentlogin = true;
						}
					}

				} else {
					nologin = true;
				}

				Log.d("email", uemail);

				// Row count before the request, used both as start_from and as the scroll target.
				StartsFrom = Ques_Array.size();

				String urlString = ServerHost.getHost()
						+ "/android_apps/ask_doctor/my_od_answered.aspx?email="
						+ URLEncoder.encode(uemail, "UTF-8")
						+ "&start_from="
						+ StartsFrom;

				XMLParser parser = new XMLParser();

				String xml = parser.getXmlFromUrl(urlString); // getting XML from
				// URL
				Document doc = parser.getDomElement(xml); // getting DOM element
				// Open-question header. Its TotalCount bounds paging for this list.
				NodeList nle = doc.getElementsByTagName("AD_OD_QuestionList");

				if (nle.getLength() != 0) {
					Element e = (Element) nle.item(0);

					String TotalCount =

							parser.getValue(e, "TotalCount");

					String LastPage = parser.getValue(e,
							"LastPage");

					TotalAns = Integer.parseInt(TotalCount);
					boolean Lastpage = LastPage.trim().toLowerCase().equals("true") ? true
							: false;

					Log.d("TotalAns", String.valueOf(TotalAns));
				}

				NodeList nl = doc.getElementsByTagName("Asked_OD_Question");

				if (nl.getLength() != 0) {
					for (int i = 0; i < nl.getLength(); i++) {
						Log.d("i", ""+i);
						Element e = (Element) nl.item(i);

						String quest_id =  parser.getValue(e,
								"quest_id");
						String cat_id = parser.getValue(e,
								"cat_id");
						String ask_for = parser.getValue(e,
								"ask_for");
						String ask_age =  parser.getValue(e,
								"ask_age");
						String ask_weight =  parser.getValue(e,
								"ask_weight");
						String ask_height = parser.getValue(e,
								"ask_height");
						String ask_gender =  parser.getValue(e,
								"ask_gender");
						String quest_brief =  parser.getValue(e,
								"quest_brief");
						String asked_on = parser.getValue(e,
								"asked_on");
						String tbltype =  parser.getValue(e,
								"tbltype");

						// The asker name is read from ask_by_name and passed where the
						// open-question task passes its ask_by value.
						String ask_by_name =  parser.getValue(e,
								"ask_by_name");
						String ask_by_image = parser.getValue(e,
								"ask_by_image");
						String quest_detail =  parser.getValue(e,
								"quest_detail");
						String ask_by_profession =  parser.getValue(e,
								"ask_by_profession");
						String quest_file =   parser.getValue(e,
								"quest_file");
						String video_file =  parser.getValue(e,
								"video_file");
						String viewcnt =  parser.getValue(e,
								"viewcnt");
						String comments_count =  parser.getValue(e,
								"comments_count");
						// Defaults applied to the five parsed numbers. No other field is parsed on
						// this path.
						quest_id = quest_id.equals("") ? "0" : quest_id;
						cat_id = cat_id.equals("") ? "0" : cat_id;
						ask_age = ask_age.equals("") ? "0" : ask_age;
						ask_weight = ask_weight.equals("") ? "0" : ask_weight;
						ask_height = ask_height.equals("") ? "0" : ask_height;

						int qusid = Integer.parseInt(quest_id);
						int catid = Integer.parseInt(cat_id);
						int qusage = Integer.parseInt(ask_age);
						int qusweight = Integer.parseInt(ask_weight);
						int qusheight = Integer.parseInt(ask_height);

						quest_file = quest_file.equals("") ? "No Image" : quest_file;

						video_file = video_file.equals("") ? "No Video" : video_file;

						Log.d("ansandresult3", quest_brief+"");

						// 18-argument row in the same order as the open-question task, with the
						// name in the asker slot.
						Ques_Array.add(new MyAskedQuestions_Items(qusid, catid,
								ask_for, qusage, qusweight, qusheight,
								ask_gender, quest_brief, asked_on, tbltype,
								ask_by_name, ask_by_image, quest_detail,
								ask_by_profession, quest_file, video_file,
								viewcnt, comments_count));

					}

				}

			} catch (Exception e) {

				Log.w("HTTP3:", e);
				loadFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Same open-list adapter as the open-question task, rebuilt over all rows.
			MyAskDoctor_OdList_Adapter queslist_adapter = new MyAskDoctor_OdList_Adapter(Ques_Showmore.this,
					android.R.id.text1, Ques_Array, "QSM", Showmore);
			Log.d("mcq_adapter_count", String.valueOf(queslist_adapter.getCount()));
			list_showmore.setAdapter(queslist_adapter);

			list_showmore.setSelectionFromTop(StartsFrom, 0);

			toastIfLoadFailed(loadFailed);
			myHandler.sendEmptyMessage(0);

		}

	}


	/**
	 * Drawable.Callback that sends an invalidated drawable back into the action-bar background. It
	 * runs scheduled frames on the handler field; the when value it receives uses the same uptime
	 * clock as Handler.postAtTime.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Posts the frame runnable for the uptime the drawable requested.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Cancels that runnable wherever it was queued on the handler.
			handler.removeCallbacks(what);
		}
	};

	/**
	 * Stores one string under key in the default preferences. commit blocks until the write has
	 * finished.
	 */
	private void savePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

}
