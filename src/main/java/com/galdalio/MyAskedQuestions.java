/*
 * Shows the signed-in user's asked questions in two lists, built from the Asked_CD_Question and
 * Asked_OD_Question elements of an XML reply from the server. onCreate attaches the layout, shows
 * a progress dialog that can't be cancelled, and starts MyAskedQuestions_Data. Its doInBackground
 * reads the email from the local login table, fetches and parses the XML, fills the two item lists
 * and writes each CD question's thread into default SharedPreferences. onPostExecute then binds
 * the adapters, and myHandler closes the dialog. onResume runs the same load again when the
 * "ReplyPost" preference reads "ReplyPosted"; onPreExecute and onBackPressed both remove that key.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MyAskedQuestions extends MainActivity {

	/**
	 * Login and profile adapters; the background task creates and opens a new pair on every load.
	 */
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	/**
	 * Email from the first login row, URL-encoded into the request. If the login table is empty it
	 * keeps its earlier value, which is null on the first load, so the encode call throws and the
	 * load is marked failed.
	 */
	private String uemail;
	ProgressDialog progressDoalog;
	TextView cd_ques_showmore, od_ques_showmore, cd_ques_noqus,
			od_ques_noqus, closdques_hd, opnques_hd;
	ExpandableHeightListView cdqus_list, odqus_list;
	/**
	 * Parallel arrays indexed by thread position t, reallocated for each CD question that has a
	 * nonzero previous-question id, so they only ever hold the last such question's thread.
	 */
	int[] cd_thrd_qus_id, cd_thrd_ans_id, cd_thrd_prv_qust_id;
	String[] cd_thrd_qus_dtl, cd_thrd_image_file, cd_thrd_video_file,
			cd_thrd_ask_on, cd_thrd_ans, cd_thrd_ans_by_name,
			cd_thrd_ans_by_img, cd_thrd_ans_by_profsn, cd_thrd_ans_on;
	View rootview;

	/**
	 * Posts and removes the Runnables that drawableCallback is asked to schedule.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Colour of the first layer of the starting action-bar background; onCreate then replaces it
	 * with the target colour.
	 */
	private int currentColor = 0xFF666666;

	FrameLayout content;
	/**
	 * Set true when the profile "parent" column equals "True" or when reading that column throws.
	 */
	boolean parentlogin = false;
	/**
	 * Set true when the login table has no rows.
	 */
	boolean nologin = false;

	/**
	 * Filled by the background task and handed to new adapters in onPostExecute; onResume replaces
	 * both lists before a reload.
	 */
	private ArrayList<MyAskedQuestions_Items> Asked_CD_Question = new ArrayList<MyAskedQuestions_Items>();
	private ArrayList<MyAskedQuestions_Items> Asked_OD_Question = new ArrayList<MyAskedQuestions_Items>();

	/**
	 * Sends drawable redraws to the action-bar background, and routes animation frames through
	 * handler using the drawable's own timing.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setTitle("My Asked Question");

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_ask_doc));

		// The old background layers the starting colour over actionbar_bottom, and the new one
		// layers the target colour over the same drawable. The TransitionDrawable fades between
		// them in 20 ms and replaces the ldnew background that was set just before it.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });

		oldBackground = ld;

		currentColor = Color.parseColor("#FFD24726");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ldnew = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });

		getSupportActionBar().setBackgroundDrawable(ldnew);

		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ldnew });

		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Keeps the current background as the starting point for any later transition.
		oldBackground = ldnew;

		setBanner("ADH");
		// Drawer row 6 is marked checked here, and the same index is passed to menuRun when the
		// drawer opens.
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerList.setItemChecked(6, true);

		// The notification adapter is opened and closed around this single update, and the update
		// runs on every create.
		NotificationsInAppDBAdapter NotifyDB = new NotificationsInAppDBAdapter(
				this);
		NotifyDB.Open();
		NotifyDB.updateNotificationMenuRead("AD", "1");
		NotifyDB.close();

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Swaps the title between "My Asked Question" when the drawer is closed and "Pediatric
		// Oncall" when it is open, rebuilding the options menu each time.
		mDrawerToggle = new ActionBarDrawerToggle(MyAskedQuestions.this,
				mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

			@Override
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("My Asked Question");
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu();
				menuRun(6, "AD", true);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(true);
		mDrawerToggle.syncState();
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout is inflated without a parent and put at index 0 of the content frame. The
		// findViewById lookups below search the activity's view tree, so views defined in this
		// layout are found only because it is already attached.
		rootview = inflater.inflate(R.layout.myaskedquestions, null, false);

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootview, 0);

		// The alert doesn't stop the code below: the progress dialog and the load still start, and
		// the activity closes only when OK is pressed.
		if (!isNetworkAvailable()) {
			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setCancelable(true);
			alert.setTitle("Alert..!");
			alert.setMessage("Internet connectivity currently not available.");
			alert.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alert.show();
		}

		// Can't be cancelled by back or by an outside touch; it closes only when myHandler
		// receives message 0 at the end of onPostExecute.
		progressDoalog = new ProgressDialog(MyAskedQuestions.this,
				R.style.MyTheme);
		progressDoalog.setIndeterminate(true);
		progressDoalog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		progressDoalog.setCancelable(false);
		progressDoalog.setCanceledOnTouchOutside(false);
		progressDoalog.show();

		cdqus_list = (ExpandableHeightListView) findViewById(R.id.closdques_list);
		odqus_list = (ExpandableHeightListView) findViewById(R.id.opnques_list);

		cd_ques_showmore = (TextView) findViewById(R.id.closdques_show_more);
		od_ques_showmore = (TextView) findViewById(R.id.opnques_show_more);

		cd_ques_noqus = (TextView) findViewById(R.id.closdques_noqus);
		od_ques_noqus = (TextView) findViewById(R.id.opnques_noqus);

		closdques_hd = (TextView) findViewById(R.id.closdques_hd);
		opnques_hd = (TextView) findViewById(R.id.opnques_hd);

		// The listeners are set after execute returns; this is fine because results reach the
		// views only through onPostExecute and the Runnables posted to the UI thread.
		new MyAskedQuestions_Data().execute();

		// Each show-more label opens Ques_Showmore, and its "showmore" extra tells that screen
		// which list was chosen.
		cd_ques_showmore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent ques_showmore = new Intent(MyAskedQuestions.this,
						Ques_Showmore.class);
				ques_showmore.putExtra("showmore", "Ques_CD_Showmore");
				startActivity(ques_showmore);
			}
		});

		od_ques_showmore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent ques_showmore = new Intent(MyAskedQuestions.this,
						Ques_Showmore.class);
				ques_showmore.putExtra("showmore", "Ques_OD_Showmore");
				startActivity(ques_showmore);
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();

		// Reads "NULL" when the key is absent. execute() runs onPreExecute at once on this thread
		// and removes the key, so the onResume that follows onCreate finds nothing and does not
		// load a second time.
		String ReplyStatus = loadSavedPreferences("ReplyPost");

		Log.d("ReplyPost", "Reply" + ReplyStatus);
		if ("ReplyPosted".equals(ReplyStatus)) {
			Log.d("ReplyPost", "Reply");
			// Replaces the field with a new dialog; myHandler dismisses whichever dialog the field
			// holds when message 0 arrives.
			progressDoalog = new ProgressDialog(MyAskedQuestions.this,
					R.style.MyTheme);
			progressDoalog.setIndeterminate(true);
			progressDoalog
					.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			progressDoalog.setCancelable(false);
			progressDoalog.setCanceledOnTouchOutside(false);
			progressDoalog.show();

			// Both lists are replaced with new ones before reloading; the attached adapters keep
			// the old lists. Otherwise the new task would append every question a second time.
			Asked_CD_Question = new ArrayList<MyAskedQuestions_Items>();
			Asked_OD_Question = new ArrayList<MyAskedQuestions_Items>();

			new MyAskedQuestions_Data().execute();
		}
	}

	@Override
	public void onBackPressed() {

		// Clears the reply marker so a later visit doesn't start with a reload, then finishes
		// without calling the superclass handler.
		final SharedPreferences ReplyPost = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		SharedPreferences.Editor replypost = ReplyPost.edit();
		replypost.remove("ReplyPost");
		replypost.commit();

		finish();
	}

	/**
	 * commit writes synchronously and blocks the calling thread until the value is stored.
	 */
	private void savePreferences(String key, String value) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns the literal string "NULL" instead of null when the key is missing, so callers can
	 * compare the result without checking for null.
	 */
	private String loadSavedPreferences(String key) {

		final SharedPreferences ReplyPost = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		return ReplyPost.getString(key, "NULL");
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so the null check
		// must come first.
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Built on the UI thread, so message 0 is handled on the main looper; sendEmptyMessage queues
	 * the dismissal until after onPostExecute returns.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0)
				progressDoalog.dismiss();
		}
	};

	private class MyAskedQuestions_Data extends AsyncTask<Void, Void, Void> {
		/**
		 * Set when anything in doInBackground throws; onPostExecute passes it to
		 * toastIfLoadFailed.
		 */
		boolean loadFailed = false;

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread during execute(), before any network work, so a "ReplyPosted"
			// marker triggers at most one reload.
			final SharedPreferences ReplyPost = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());

			SharedPreferences.Editor replypost = ReplyPost.edit();
			replypost.remove("ReplyPost");
			replypost.commit();
		}

		@Override
		protected Void doInBackground(Void... params) {

			String MyAskedQuestions_url = "";

			try {

				ChkLogin = new LoginDBAdapter(MyAskedQuestions.this);
				ChkNewLogin = new ProfileDBAdapter(MyAskedQuestions.this);

				ChkLogin.Open();
				Cursor c = ChkLogin.fetchalllogin();
				startManagingCursor(c);

				// Only the login row's email is read here; the profile row only sets parentlogin.
				if (c.getCount() != 0) {

					uemail = c.getString(c.getColumnIndex("Email_Id"));

					ChkNewLogin.Open();
					Cursor cNew = ChkNewLogin.fetchallProfileDetails();
					startManagingCursor(cNew);

					if (cNew.getCount() != 0) {
						// Reading the parent column has its own catch, so a missing column sets
						// parentlogin instead of failing the whole load.
						try {
							String chkParent = cNew.getString(cNew
									.getColumnIndex("parent"));

							if (chkParent.equals("True")) {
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

				MyAskedQuestions_url = ServerHost.getHost()
						+ "/android_apps/ask_doctor/"
						+ "my_asked_questions.aspx?email="
						+ URLEncoder.encode(uemail, "UTF-8");

				XMLParser parser = new XMLParser();
				String xml = parser.getXmlFromUrl(MyAskedQuestions_url);
				Document doc = parser.getDomElement(xml);
				NodeList items;

				// Every Asked_CD_Question element becomes one item, in document order.
				items = doc.getElementsByTagName("Asked_CD_Question");

				if (items.getLength() != 0) {
					for (int i = 0; i < items.getLength(); i++) {

						Element elementNti = (Element) items.item(i);
						String cd_quest_id = parser.getValue(elementNti,
								"cd_quest_id");
						String cd_cat_id = parser.getValue(elementNti,
								"cd_cat_id");
						String cd_ask_for = parser.getValue(elementNti,
								"cd_ask_for");
						String cd_ask_age = parser.getValue(elementNti,
								"cd_ask_age");
						String cd_ask_weight = parser.getValue(elementNti,
								"cd_ask_weight");
						String cd_ask_height = parser.getValue(elementNti,
								"cd_ask_height");
						String cd_ask_gender = parser.getValue(elementNti,
								"cd_ask_gender");
						String cd_quest_brief = parser.getValue(elementNti,
								"cd_quest_brief");
						String cd_asked_on = parser.getValue(elementNti,
								"cd_asked_on");
						String cd_tbltype = parser.getValue(elementNti,
								"cd_tbltype");
						String cd_quest_detail = parser.getValue(elementNti,
								"cd_quest_detail");
						String cd_ask_by = parser
								.getValue(elementNti, "cd_ask_by");
						String cd_ask_by_name = parser.getValue(elementNti,
								"cd_ask_by_name");
						String cd_ask_by_image = parser.getValue(elementNti,
								"cd_ask_by_image");
						String cd_ask_by_profession = parser.getValue(
								elementNti, "cd_ask_by_profession");
						String cd_viewcnt = parser.getValue(elementNti,
								"cd_viewcnt");
						String cd_prev_quest_id = parser.getValue(elementNti,
								"cd_prev_quest_id");
						String cd_next_quest_id = parser.getValue(elementNti,
								"cd_next_quest_id");
						String cd_quest_file = parser.getValue(elementNti,
								"cd_quest_file");
						String cd_video_file = parser.getValue(elementNti,
								"cd_video_file");
						String cd_ans_count = parser.getValue(elementNti,
								"cd_ans_count");

						// Unlike the fields parsed further down, this value has no empty-string
						// fallback. An empty or non-numeric value throws NumberFormatException,
						// the outer catch marks the load failed, and no later elements are parsed.
						int cd_prv_qust_id = Integer.parseInt(cd_prev_quest_id);

						Log.d("testcatid", "" + cd_cat_id);
						Log.d("testingpquid1", "" + cd_prev_quest_id);
						Log.d("testingpquid2", "" + cd_prv_qust_id);
						// A nonzero previous-question id means the question has a thread. Each
						// child of the element's last child node is read as one thread entry.
						if (cd_prv_qust_id != 0) {
							NodeList ItemsThread = items.item(i)
									.getLastChild().getChildNodes();

							Log.d("testingpquid3",
									"" + ItemsThread.getLength());

							// All twelve arrays share the child count as their length, so index t
							// lines up across them.
							cd_thrd_qus_id = new int[ItemsThread.getLength()];
							cd_thrd_qus_dtl = new String[ItemsThread
									.getLength()];
							cd_thrd_image_file = new String[ItemsThread
									.getLength()];
							cd_thrd_video_file = new String[ItemsThread
									.getLength()];
							cd_thrd_ask_on = new String[ItemsThread.getLength()];
							cd_thrd_ans_id = new int[ItemsThread.getLength()];
							cd_thrd_ans = new String[ItemsThread.getLength()];
							cd_thrd_ans_by_name = new String[ItemsThread
									.getLength()];
							cd_thrd_ans_by_img = new String[ItemsThread
									.getLength()];
							cd_thrd_ans_by_profsn = new String[ItemsThread
									.getLength()];
							cd_thrd_ans_on = new String[ItemsThread.getLength()];
							cd_thrd_prv_qust_id = new int[ItemsThread
									.getLength()];
							for (int t = 0; t < ItemsThread.getLength(); t++) {

								Element elementThread = (Element) ItemsThread
										.item(t);
								String thrd_qust_id = parser.getValue(
										elementThread, "thread_quest_id");
								String thrd_qus_dtl = parser.getValue(
										elementThread, "thread_quest_detail");
								String thrd_qust_file = parser.getValue(
										elementThread, "thread_quest_file");
								String thrd_video_file = parser.getValue(
										elementThread, "thread_video_file");
								String thrd_ask_on = parser.getValue(
										elementThread, "thread_ask_on");
								String thrd_ans_id = parser.getValue(
										elementThread, "thread_ans_id");
								String thrd_ans = parser.getValue(
										elementThread, "thread_answer");
								String thrd_ans_by_name = parser.getValue(
										elementThread, "thread_ans_by_name");
								String thrd_ans_by_image = parser.getValue(
										elementThread, "thread_ans_by_image");
								String thrd_ans_by_profession = parser.getValue(
										elementThread,
										"thread_ans_by_profession");
								String thrd_ans_on = parser.getValue(
										elementThread, "thread_ans_on");
								String thrd_prev_quest_id = parser.getValue(
										elementThread, "thread_prev_quest_id");

								int thread_quest_id, thread_ans_id, thread_prev_quest_id;

								// An empty id or answer id becomes 0; any other value must parse
								// as an int or the whole load fails.
								if (thrd_qust_id.equals("")) {
									thread_quest_id = 0;
								} else {
									thread_quest_id = Integer
											.parseInt(thrd_qust_id);
								}

								if (thrd_ans_id.equals("")) {
									thread_ans_id = 0;
								} else {
									thread_ans_id = Integer
											.parseInt(thrd_ans_id);
								}

								// Parsed without an empty check, so an empty value ends the load
								// through the outer catch.
								thread_prev_quest_id = Integer
										.parseInt(thrd_prev_quest_id);

								// Placeholder strings stand in for empty file names and empty
								// answerer images before they are stored.
								if (thrd_qust_file.equals("")) {
									thrd_qust_file = "No Image";
								}

								if (thrd_video_file.equals("")) {
									thrd_video_file = "No Video";
								}

								if (thrd_ans_by_image.equals("")) {
									thrd_ans_by_image = "NULL";
								}

								cd_thrd_qus_id[t] = thread_quest_id;
								cd_thrd_qus_dtl[t] = thrd_qus_dtl;
								cd_thrd_image_file[t] = thrd_qust_file;
								cd_thrd_video_file[t] = thrd_video_file;
								cd_thrd_ask_on[t] = thrd_ask_on;
								cd_thrd_ans_id[t] = thread_ans_id;
								cd_thrd_ans[t] = thrd_ans;
								cd_thrd_ans_by_name[t] = thrd_ans_by_name;
								cd_thrd_ans_by_img[t] = thrd_ans_by_image;
								cd_thrd_ans_by_profsn[t] = thrd_ans_by_profession;
								cd_thrd_ans_on[t] = thrd_ans_on;
								cd_thrd_prv_qust_id[t] = thread_prev_quest_id;

								// Thread arrays are stored per question id as "::,,::"-separated strings
								final SharedPreferences AskedQus = PreferenceManager
										.getDefaultSharedPreferences(MyAskedQuestions.this);

								// The joined strings are rebuilt and committed on every pass of t.
								// After t=0 of a three-entry thread whose first id is 5, the id
								// key holds "5::,,::0::,,::0::,,::", and string slots not yet
								// filled join as "null". Only the last pass leaves every slot
								// filled.
								SharedPreferences.Editor SavedPrefAskedQus = AskedQus
										.edit();

								StringBuilder builderthrd_qust_id = new StringBuilder();
								for (int s = 0; s < cd_thrd_qus_id.length; s++) {
									builderthrd_qust_id.append(cd_thrd_qus_id[s]);
									builderthrd_qust_id.append("::,,::");
								}

								// Keys are the raw question id string followed by a field suffix;
								// for example id "12" gives "12cd_thrd_qus_id". Every value ends
								// with a trailing separator.
								SavedPrefAskedQus.putString(cd_quest_id
										+ "cd_thrd_qus_id",
										builderthrd_qust_id.toString());

								StringBuilder builderthrd_qust_dtl = new StringBuilder();
								for (int s = 0; s < cd_thrd_qus_dtl.length; s++) {
									builderthrd_qust_dtl
											.append(cd_thrd_qus_dtl[s]);
									builderthrd_qust_dtl.append("::,,::");
								}

								SavedPrefAskedQus.putString(cd_quest_id
										+ "cd_thrd_qus_dtl",
										builderthrd_qust_dtl.toString());

								StringBuilder builderthrd_img_file = new StringBuilder();
								for (int s = 0; s < cd_thrd_image_file.length; s++) {
									builderthrd_img_file
											.append(cd_thrd_image_file[s]);
									builderthrd_img_file.append("::,,::");
								}

								SavedPrefAskedQus.putString(cd_quest_id
										+ "cd_thrd_img_file",
										builderthrd_img_file.toString());

								StringBuilder builderthrd_vid_file = new StringBuilder();
								for (int s = 0; s < cd_thrd_video_file.length; s++) {
									builderthrd_vid_file
											.append(cd_thrd_video_file[s]);
									builderthrd_vid_file.append("::,,::");
								}

								SavedPrefAskedQus.putString(cd_quest_id
										+ "cd_thrd_vid_file",
										builderthrd_vid_file.toString());

								StringBuilder builderthrd_ask_on = new StringBuilder();
								for (int s = 0; s < cd_thrd_ask_on.length; s++) {
									builderthrd_ask_on
											.append(cd_thrd_ask_on[s]);
									builderthrd_ask_on.append("::,,::");
								}

								SavedPrefAskedQus.putString(cd_quest_id
										+ "cd_thrd_ask_on",
										builderthrd_ask_on.toString());

								StringBuilder builderthrd_ans_id = new StringBuilder();
								for (int s = 0; s < cd_thrd_ans_id.length; s++) {
									builderthrd_ans_id
											.append(cd_thrd_ans_id[s]);
									builderthrd_ans_id.append("::,,::");
								}

								SavedPrefAskedQus.putString(cd_quest_id
										+ "cd_thrd_ans_id",
										builderthrd_ans_id.toString());

								StringBuilder builderthrd_ans = new StringBuilder();
								for (int s = 0; s < cd_thrd_ans.length; s++) {
									builderthrd_ans.append(cd_thrd_ans[s]);
									builderthrd_ans.append("::,,::");
								}

								SavedPrefAskedQus.putString(cd_quest_id
										+ "cd_thrd_ans",
										builderthrd_ans.toString());

								StringBuilder builderthrd_ans_by_name = new StringBuilder();
								for (int s = 0; s < cd_thrd_ans_by_name.length; s++) {
									builderthrd_ans_by_name
											.append(cd_thrd_ans_by_name[s]);
									builderthrd_ans_by_name.append("::,,::");
								}

								SavedPrefAskedQus.putString(cd_quest_id
										+ "cd_thrd_ans_by_name",
										builderthrd_ans_by_name.toString());

								StringBuilder builderthrd_ans_by_img = new StringBuilder();
								for (int s = 0; s < cd_thrd_ans_by_img.length; s++) {
									builderthrd_ans_by_img
											.append(cd_thrd_ans_by_img[s]);
									builderthrd_ans_by_img.append("::,,::");
								}

								SavedPrefAskedQus.putString(cd_quest_id
										+ "cd_thrd_ans_by_img",
										builderthrd_ans_by_img.toString());

								StringBuilder builderthrd_ans_by_profsn = new StringBuilder();
								for (int s = 0; s < cd_thrd_ans_by_profsn.length; s++) {
									builderthrd_ans_by_profsn
											.append(cd_thrd_ans_by_profsn[s]);
									builderthrd_ans_by_profsn.append("::,,::");
								}

								SavedPrefAskedQus.putString(cd_quest_id
										+ "cd_thrd_ans_by_profsn",
										builderthrd_ans_by_profsn.toString());

								StringBuilder builderthrd_ans_on = new StringBuilder();
								for (int s = 0; s < cd_thrd_ans_on.length; s++) {
									builderthrd_ans_on.append(cd_thrd_ans_on[s]);
									builderthrd_ans_on.append("::,,::");
								}

								SavedPrefAskedQus.putString(cd_quest_id
										+ "cd_thrd_ans_on",
										builderthrd_ans_on.toString());

								StringBuilder builderthrd_prv_qust_id = new StringBuilder();
								for (int s = 0; s < cd_thrd_prv_qust_id.length; s++) {
									builderthrd_prv_qust_id
											.append(cd_thrd_prv_qust_id[s]);
									builderthrd_prv_qust_id.append("::,,::");
								}

								SavedPrefAskedQus.putString(cd_quest_id
										+ "cd_thrd_prv_qust_id",
										builderthrd_prv_qust_id.toString());

								// commit is synchronous, so every thread entry costs one blocking
								// write of all twelve keys on the background thread.
								SavedPrefAskedQus.commit();

							}

						}

						// Empty numeric fields become 0; non-empty values must parse as ints or
						// the load fails at that element.
						final int quest_id, cat_id, ask_age, ask_weight, ask_height;

						if (cd_quest_id.equals("")) {
							quest_id = 0;
						} else {
							quest_id = Integer.parseInt(cd_quest_id);
						}

						if (cd_cat_id.equals("")) {
							cat_id = 0;
						} else {
							cat_id = Integer.parseInt(cd_cat_id);
						}

						if (cd_ask_age.equals("")) {
							ask_age = 0;
						} else {
							ask_age = Integer.parseInt(cd_ask_age);
						}

						if (cd_ask_weight.equals("")) {
							ask_weight = 0;
						} else {
							ask_weight = Integer.parseInt(cd_ask_weight);
						}

						if (cd_ask_height.equals("")) {
							ask_height = 0;
						} else {
							ask_height = Integer.parseInt(cd_ask_height);
						}

						String cd_quest_filename = cd_quest_file;

						if (cd_quest_filename.equals("")) {
							cd_quest_filename = "No Image";
						}

						String cd_video_filename = cd_video_file;

						if (cd_video_filename.equals("")) {
							cd_video_filename = "No Video";
						}

						// No empty fallback here, so an empty answer count ends the load through
						// the outer catch.
						int ans_count = Integer.parseInt(cd_ans_count);

						Asked_CD_Question
								.add(new MyAskedQuestions_Items(quest_id,
										cat_id, cd_ask_for, ask_age,
										ask_weight, ask_height, cd_ask_gender,
										cd_quest_brief, cd_asked_on,
										cd_tbltype, cd_quest_detail,
										cd_ask_by, cd_ask_by_name,
										cd_ask_by_image, cd_ask_by_profession,
										cd_viewcnt, cd_prv_qust_id,
										cd_next_quest_id, cd_quest_filename,
										cd_video_filename, ans_count));

						// Reads the list size when the Runnable runs on the UI thread, not when it
						// is posted. The label is hidden below three items and shown at three or
						// more; for example, 2 items hide it and 3 show it.
						runOnUiThread(new Runnable() {
							public void run() {

								if (Asked_CD_Question.size() < 3) {
									cd_ques_showmore.setVisibility(View.GONE);
								} else {
									cd_ques_showmore.setVisibility(View.VISIBLE);
								}

							}
						});
					}
				}

				// Repeats the parsing for Asked_OD_Question elements; this section has no thread
				// handling and no preference writes.
				items = doc.getElementsByTagName("Asked_OD_Question");

				if (items.getLength() != 0) {
					for (int i = 0; i < items.getLength(); i++) {

						Log.d("i", "" + i);
						int od_quest_id, od_cat_id, od_ask_age, od_ask_weight, od_ask_height;

						Element elementNti = (Element) items.item(i);
						String od_quest_id_s = parser.getValue(elementNti,
								"od_quest_id");
						String od_cat_id_s = parser.getValue(elementNti,
								"od_cat_id");
						String od_ask_for = parser.getValue(elementNti,
								"od_ask_for");
						String od_ask_age_s = parser.getValue(elementNti,
								"od_ask_age");
						String od_ask_weight_s = parser.getValue(elementNti,
								"od_ask_weight");
						String od_ask_height_s = parser.getValue(elementNti,
								"od_ask_height");
						String od_ask_gender = parser.getValue(elementNti,
								"od_ask_gender");
						// The lookup uses the tag "od_uest_brief" exactly as written, so the brief
						// is filled only if the XML uses that spelling.
						String od_uest_brief = parser.getValue(elementNti,
								"od_uest_brief");
						String od_asked_on = parser.getValue(elementNti,
								"od_asked_on");
						String od_tbltype = parser.getValue(elementNti,
								"od_tbltype");
						String od_ask_by_name = parser.getValue(elementNti,
								"od_ask_by_name");
						String od_ask_by_image = parser.getValue(elementNti,
								"od_ask_by_image");
						String od_quest_detail = parser.getValue(elementNti,
								"od_quest_detail");
						String od_ask_by_profession = parser.getValue(
								elementNti, "od_ask_by_profession");
						String od_quest_file = parser.getValue(elementNti,
								"od_quest_file");
						String od_video_file = parser.getValue(elementNti,
								"od_video_file");
						String od_viewcnt = parser.getValue(elementNti,
								"od_viewcnt");
						String od_comments_count = parser.getValue(elementNti,
								"od_comments_count");

						if (od_quest_id_s.equals("")) {
							od_quest_id = 0;
						} else {
							od_quest_id = Integer.parseInt(od_quest_id_s);
						}

						if (od_cat_id_s.equals("")) {
							od_cat_id = 0;
						} else {
							od_cat_id = Integer.parseInt(od_cat_id_s);
						}

						if (od_ask_age_s.equals("")) {
							od_ask_age = 0;
						} else {
							od_ask_age = Integer.parseInt(od_ask_age_s);
						}

						if (od_ask_weight_s.equals("")) {
							od_ask_weight = 0;
						} else {
							od_ask_weight = Integer.parseInt(od_ask_weight_s);
						}

						if (od_ask_height_s.equals("")) {
							od_ask_height = 0;
						} else {
							od_ask_height = Integer.parseInt(od_ask_height_s);
						}

						String od_quest_filename = od_quest_file;

						if (od_quest_filename.equals("")) {
							od_quest_filename = "No Image";
						}

						String od_video_filename = od_video_file;

						if (od_video_filename.equals("")) {
							od_video_filename = "No Video";
						}

						// Uses the 18-argument constructor: the OD image and video names come
						// before the view count, and the comment count is passed as a string.
						Asked_OD_Question
								.add(new MyAskedQuestions_Items(od_quest_id,
										od_cat_id, od_ask_for, od_ask_age,
										od_ask_weight, od_ask_height,
										od_ask_gender, od_uest_brief,
										od_asked_on, od_tbltype,
										od_ask_by_name, od_ask_by_image,
										od_quest_detail, od_ask_by_profession,
										od_quest_filename, od_video_filename,
										od_viewcnt, od_comments_count));

						// Same three-item rule as the CD list, applied to the OD show-more label.
						runOnUiThread(new Runnable() {
							public void run() {

								if (Asked_OD_Question.size() < 3) {
									od_ques_showmore.setVisibility(View.GONE);
								} else {
									od_ques_showmore
											.setVisibility(View.VISIBLE);
								}

							}
						});
					}
				}

			} catch (Exception e) {
				// Items added before the exception stay in the lists and are still shown by
				// onPostExecute.
				Log.w("HTTP3:", e);
				loadFailed = true;
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {

			// A new adapter is built over the current list on every load, so a reload binds the
			// lists that onResume just replaced.
			MyAskedQuestions_Adapter CD_adapter = new MyAskedQuestions_Adapter(
					MyAskedQuestions.this, android.R.id.text1,
					Asked_CD_Question, "MAQ");

			Log.d("mcq_adapter_count", String.valueOf(CD_adapter.getCount()));

			// The header is shown in both branches; an empty list hides the list view and shows
			// the no-questions text instead.
			if (CD_adapter.getCount() != 0) {

				closdques_hd.setVisibility(View.VISIBLE);
				cd_ques_noqus.setVisibility(View.GONE);
				cdqus_list.setVisibility(View.VISIBLE);

				cdqus_list.setAdapter(CD_adapter);
				cdqus_list.setExpanded(true);
			} else {
				closdques_hd.setVisibility(View.VISIBLE);
				cdqus_list.setVisibility(View.GONE);
				cd_ques_noqus.setVisibility(View.VISIBLE);
			}

			MyAskDoctor_OdList_Adapter OD_adapter = new MyAskDoctor_OdList_Adapter(
					MyAskedQuestions.this, android.R.id.text1,
					Asked_OD_Question, "MAQ");

			Log.d("mcq_adapter_count", String.valueOf(OD_adapter.getCount()));

			// Same rule for the OD list, using its own adapter class.
			if (OD_adapter.getCount() != 0) {
				opnques_hd.setVisibility(View.VISIBLE);
				od_ques_noqus.setVisibility(View.GONE);
				odqus_list.setVisibility(View.VISIBLE);

				odqus_list.setAdapter(OD_adapter);
				odqus_list.setExpanded(true);
			} else {
				opnques_hd.setVisibility(View.VISIBLE);
				odqus_list.setVisibility(View.GONE);
				od_ques_noqus.setVisibility(View.VISIBLE);
			}

			// Runs after both lists are bound, so a failed load still shows whatever items were
			// parsed before the error.
			toastIfLoadFailed(loadFailed);
			myHandler.sendEmptyMessage(0);

		}
	}

}
