/*
 * Shows the answers posted for one teaching-file question, loaded as XML pages from the server,
 * and can post a new answer. onCreate reads question_id and table_type from the intent extras and
 * the user's email from the login database, then calls grabURL. grabURL runs a GrabURL task that
 * parses one page off the main thread and hands the rows to the UI thread. There they are appended
 * to section_list and the adapter is rebuilt. The scroll listener requests further pages while
 * pageCount is below totalpages, and first_list_load blocks a second request while one is still
 * running. The submit handler posts on its own thread and appends the returned answer locally;
 * GetAge and cvtToGmt turn post times into "N units ago" labels.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * mDrawerToggle, menuRun and setBanner are not declared here, so they come from MainActivity.
 */
public class View_All_Answer extends MainActivity {

	View rootView;
	public static final String TAG = "View_All_Answer";
	RelativeLayout nointernet;

	/**
	 * The list loaders build the same endpoint path inline and append their query parameters to it
	 * in GrabURL.doInBackground.
	 */
	public static String Url = ServerHost.getHost()+ "/android_apps/Pediatric_Oncall/Interactives/teach_file_answers.aspx";
	public static String KEY_Teachingfileanswerlist = "TeachFileAnswerList";
	public static String KEY_Teachingfileanswer = "TeachFileAnswer";
	public static String KEY_id = "id";
	public static String KEY_q_id = "q_id";
	public static String KEY_dr_name = "drname";
	public static String KEY_answer = "answer";
	public static String KEY_userid = "userid";
	public static String KEY_display = "display";
	public static String KEY_date_of_post = "date_of_post";
	public static String KEY_totlacount = "TotalCount";
	public static String KEY_pagecount = "PageCount";
	public static String KEY_lastpage = "LastPage";

	String uemail;
	RelativeLayout qofdayspinner, qofdaylyout;
	private int position;

	ImageView btn_submit;
	TextView txt_no_answer;
	EditText txt_query;
	View footer, footer1;

	ListView listView;
	ProgressBar progressBar;
	FrameLayout content;

	View_Answer_Adapter view_answer_adapter;

	ProgressDialog myDialog;

	/**
	 * Handler on the creating thread, used by drawableCallback to run and cancel scheduled
	 * drawable frames.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey for the first layer of the action bar fade; onCreate then switches it
	 * to teal.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Pages requested so far, counting the first. onScroll increments it when it schedules a
	 * request, not when that request finishes.
	 */
	int pageCount = 1;

	/**
	 * Gate for paging. Set false when a next-page request is scheduled, so repeated onScroll calls
	 * at the bottom don't queue duplicates. Set true again once a page is shown or a load is
	 * cancelled.
	 */
	boolean first_list_load = false;
	/**
	 * Set true once the server's LastPage value equals "true", ignoring case and surrounding
	 * spaces.
	 */
	boolean is_last = false;
	/**
	 * The server's PageCount, replaced on every successful page parse.
	 */
	int totalpages = 1;

	/**
	 * Scratch holder for the most recent relative-age label, overwritten for each parsed row.
	 */
	private String strDay = "";

	/**
	 * Every row shown so far, in display order. Its size is sent as start_from, so it must grow
	 * only by rows already counted by the server, whether loaded pages or a submitted answer.
	 */
	private ArrayList<HomeCardItems> section_list = new ArrayList<HomeCardItems>();

	private String SubmitURL = ServerHost.getHost()
			+ "/android_apps/Pediatric_oncall/App_Submission/Teaching_Files.aspx";
	/**
	 * Written by the submit thread from the server reply and read later by the UI runnable that
	 * builds the new row.
	 */
	String new_userid, new_answerid, drname, reason;

	boolean teaachcancel = false;
	boolean teaachtblcancel = false;

	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.pedi_thumbnail)
			.showImageForEmptyUri(R.drawable.pedi_thumbnail)
			.showImageOnFail(R.drawable.pedi_thumbnail)
			.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Both stay "" when the intent carries no extras; they are sent unchanged as lst_qid/qid and
	 * table_type.
	 */
	String question_id = "", table_type = "";
	String teach_author = "";

	/**
	 * Lets an animated drawable drive the action bar. Each invalidation re-sets it as the
	 * background, and frame scheduling goes through handler.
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

		Window window = getWindow();
		// Drawing system bar backgrounds and clearing translucency are both needed for
		// setStatusBarColor to have a visible effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// Two layered backgrounds are built, grey then teal, each over the same bottom drawable,
		// so the TransitionDrawable below can cross-fade between them.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

		oldBackground = ld;
		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld1 = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

		getSupportActionBar().setBackgroundDrawable(ld1);

		// Replaces the plain teal background set just above with a 20 ms fade from grey to teal.
		// Afterwards oldBackground holds the teal layer as the current look.
		final TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld1});

		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		oldBackground = ld1;

		// The shared ImageLoader instance must be initialised with a configuration before it can
		// load images.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		// For Multi-Drawer

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Toggle that swaps the action bar title between this screen and the app name. On opening
		// it also calls menuRun for entry 9, the same entry checked in the drawer list below.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */ mDrawerLayout, /* DrawerLayout object */ R.string.drawer_open, R.string.drawer_close
		) {

			/**
			 * Called when a drawer has settled in a completely closed state.
			 */

			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("View Answers");
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}

			/**
			 * Called when a drawer has settled in a completely open state.
			 */

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				menuRun(9, "TF", true);
			}

		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);

		setBanner("TFH");

		ListView drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerList.setItemChecked(9, true);

		// Ends

		getSupportActionBar().setTitle("View Answers");

		LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The screen's layout is inflated by hand and inserted at index 0 of the shared content
		// frame from MainActivity.
		rootView = inflater1.inflate(R.layout.homefirstpositionlistview, null, false);

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);

		// ----- Get the things which are passed from the calling activity ----//

		Intent i = getIntent();

		Bundle bun = i.getExtras();

		if (bun != null) {
			question_id = bun.getString("question_id");
			table_type = bun.getString("table_type");
		}

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		qofdayspinner = (RelativeLayout) rootView
				.findViewById(R.id.qofdayspinner);
		listView = (ListView) rootView.findViewById(R.id.art_list);
		txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
		nointernet = (RelativeLayout) rootView.findViewById(R.id.nointernet);
		btn_submit = (ImageView) rootView.findViewById(R.id.btn_submit);
		txt_query = (EditText) rootView.findViewById(R.id.txt_query);

		// The answer box, submit button and button panel all start hidden; the submit listener
		// below stays attached to the hidden button.
		btn_submit.setVisibility(View.GONE);
		txt_query.setVisibility(View.GONE);

		RelativeLayout btnPanel=(RelativeLayout) rootView.findViewById(R.id.btnPanel);

		btnPanel.setVisibility(View.GONE);

		// ----- Database Initialization for Username ---------//

		LoginDBAdapter dbHelper = new LoginDBAdapter(this);
		new ProfileDBAdapter(this);

		// When the login table has rows, the email is read from the cursor's current row.
		// Otherwise uemail stays null, and String.valueOf turns it into the text "null" in request
		// URLs.
		dbHelper.Open();

		// get user email from the sqlite database//
		Cursor dbCursor = dbHelper.fetchalllogin();

		if (dbCursor.getCount() != 0) {
			uemail = dbCursor.getString(dbCursor
					.getColumnIndex("Email_Id"));
		}
		dbCursor.close();
		dbHelper.close();

		// ----- Check the Internet connection and then Get the Data from URL----
		// //

		if (isNetworkAvailable()) {
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			String country_url = ServerHost.getHost()
					+ "/android_apps/Pediatric_Oncall/Interactives/teach_file_answers.aspx";
			grabURL(country_url, 0, 0);

			final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			footer = inflater.inflate(R.layout.progress_bar, null, false);
			listView.setVisibility(View.VISIBLE);
			listView.addFooterView(footer);
		} else {
			nointernet.setVisibility(View.VISIBLE);
		}

		// Tapping the offline panel retries the same first-page load once connectivity returns;
		// otherwise a centred toast is shown.
		nointernet.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isNetworkAvailable()) {
					nointernet.setVisibility(View.GONE);
					qofdayspinner.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.VISIBLE);
					String country_url = ServerHost.getHost()
							+ "/android_apps/Pediatric_Oncall/Interactives/teach_file_answers.aspx";
					grabURL(country_url, 0, 0);

					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					footer = inflater.inflate(R.layout.progress_bar, null,
							false);
					listView.setVisibility(View.VISIBLE);
					listView.addFooterView(footer);
				} else {
					Toast toast = Toast
							.makeText(
									View_All_Answer.this,
									"Internet connectivity currently not available.",
									Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

		// Implement scroll listener

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScroll(AbsListView view, int firstVisibleItem,
					final int visibleItemCount, final int totalItemCount) {

				// Example: with 10 rows plus the footer, totalItemCount is 11. firstVisibleItem 5
				// plus visibleItemCount 6 gives 11 >= 11, so the next page is scheduled. The
				// zero-delay post defers adding a new footer and starting the request until after
				// this scroll callback returns.
				if (first_list_load) {
					final int visibleitems = firstVisibleItem
							+ visibleItemCount;
					if (pageCount < totalpages) {
						Log.e("Get position 3", "SDFS");
						if (visibleitems >= totalItemCount) {
							first_list_load = false;
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									String country_url = ServerHost.getHost()
											+ "/android_apps/Pediatric_Oncall/Interactives/teach_file_answers.aspx";

									LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
									footer = inflater.inflate(
											R.layout.progress_bar, null, false);
									listView.addFooterView(footer);

									// totalItemCount is passed on so GrabURL can move the list
									// back to the last previously visible position after the
									// adapter is replaced.
									grabURL(country_url, totalItemCount,
											visibleItemCount);
								}
							}, 0);
							pageCount++;
						}
					} else {
						Log.e("hide footer", "footer hide");
					}
				}
			}

			public void onScrollStateChanged(AbsListView v, int s) {
			}
		});

		btn_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isNetworkAvailable()) {

					// Checks run in order: non-empty, then length 5 to 1500. For example, "abcd"
					// has length 4 and gets the Min 5 toast without any request.
					if (!(txt_query.getText().toString().matches(""))) {
						if (txt_query.getText().length() >= 5
								&& txt_query.getText().length() <= 1500) {
							myDialog = new ProgressDialog(View_All_Answer.this);
							myDialog.setMessage("Please Wait. Submitting Your Answer.");
							myDialog.setCancelable(false);

							myDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
									"Cancel", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											try {
												dialog.dismiss();

											} catch (Exception e) {
											}
										}
									});
							myDialog.show();

							// The network call runs on a plain thread. Every dialog it shows is
							// posted back with runOnUiThread.
							Thread thread = new Thread(new Runnable() {

								@Override
								public void run() {

									try {
										XMLParser parser = new XMLParser();

										// The email and answer are URL-encoded; question_id is
										// appended as is.
										String xml = parser.getXmlFromUrl(SubmitURL
												+ "?email="
												+ URLEncoder.encode(String.valueOf(uemail))
												+ "&answer="
												+ URLEncoder
												.encode(txt_query
														.getText()
														.toString())
												+ "&qid="
												+ question_id); 

										Log.d("url", SubmitURL
												+ "?email="
												+ uemail
												+ "&answer="
												+ URLEncoder
												.encode(txt_query
														.getText()
														.toString())
												+ "&qid="
												+ question_id);
										
										Document doc = parser
												.getDomElement(xml);

										NodeList nl = doc.getElementsByTagName("Query");
										// A reply with no Query element is turned into an
										// exception, so the outer catch shows the connectivity
										// dialog, the same as any network or parse failure.
										if (nl.getLength() == 0)
											throw new Exception("No Query element");
										if (nl.getLength() != 0) {
											Element elements = (Element) nl
													.item(0);
											String success = parser
													.getValue(elements, "Success");
											Log.d("inside", success);

											// Only the exact text "True", after trimming, counts
											// as success; any other value shows the server's
											// Reason.
											if (success.toString().trim().equals("True")) {
												Log.d("inside", "sucess");

												try {
													new_userid = parser
															.getValue(elements, "userid");
													new_answerid = parser
															.getValue(elements, "id");
													drname = parser
															.getValue(elements, "drname");
													myDialog.dismiss();

												}catch(Exception e)
												{

												}

												runOnUiThread(new Runnable() {
													public void run() {
														try {
															Log.d("inside",
																	"dialog");
															new AlertDialog.Builder(
																	View_All_Answer.this)
																	.setTitle(
																			"Discussion")
																	.setMessage(
																			"Your Answer is Successfully Submitted.")
																	.setPositiveButton(
																			android.R.string.ok,
																			new DialogInterface.OnClickListener() {

																				@Override
																				public void onClick(
																						DialogInterface dialog,
																						int which) {

																					ArrayList<HomeCardItems> answer_list = new ArrayList<HomeCardItems>();

																					// The new row's age comes from the current time
																					// shifted to GMT. It is formatted and then parsed
																					// back through ConvertToDate, the same route server
																					// dates take. GetAge then sees a gap under a second
																					// or two, giving a label such as "0 Seconds ago".
																					Date newdate = new Date();
																					SimpleDateFormat sdf = new SimpleDateFormat(
																							"yyyy-MM-dd'T'HH:mm:ss");
																					String formatted = sdf
																							.format(cvtToGmt(newdate));

																					Log.d("date_new",
																							formatted);
																					Calendar c = Calendar
																							.getInstance();
																					c.setTime(ConvertToDate(formatted));

																					strDay = GetAge(c
																							.getTime())
																							+ " ago";
																					Log.d("newstrDay",
																							strDay);

																					HomeCardItems imgModelobj = new HomeCardItems();

																					imgModelobj.id = Integer
																							.parseInt(new_answerid);
																					imgModelobj.question_id = Integer
																							.parseInt(question_id);
																					imgModelobj.doctor_name = drname;
																					imgModelobj.answer = txt_query
																							.getText()
																							.toString();
																					imgModelobj.teach_date = strDay;
																					imgModelobj.userid = new_userid;
																					imgModelobj.answer_like_by_me = "False";
																					imgModelobj.answer_like_id = "0";
																					imgModelobj.answer_like_count = "0";
																					imgModelobj.section_name = "TF";
																					imgModelobj.temp = "";

																					// The new answer is appended to section_list, so
																					// later start_from offsets count it. The adapter is
																					// then rebuilt over the whole list.
																					section_list
																							.add(imgModelobj);

																					Log.d("Lgdfrehtgyuetgyg",
																							String.valueOf(section_list
																									.size()));

																					view_answer_adapter = new View_Answer_Adapter(
																							View_All_Answer.this,
																							R.id.txt_comments,
																							section_list,
																							rootView);
																					Log.d("adapter_count",
																							String.valueOf(view_answer_adapter
																									.getCount()));
																					view_answer_adapter
																							.notifyDataSetChanged();
																					listView.setAdapter(view_answer_adapter);
																					setListViewHeightBasedOnItems(listView);
																					Log.d("listvieweqwndfrwjfbgrwg",
																							String.valueOf(listView
																									.getCount()));

																					Log.e("first_list_load",
																							"true");
																					first_list_load = true;

																					txt_no_answer = (TextView) rootView
																							.findViewById(R.id.txt_comments);
																					listView = (ListView) rootView
																							.findViewById(R.id.art_list);

																					txt_query
																							.setText("");

																					if (listView
																							.getCount() == 0) {
																						txt_no_answer
																								.setText("There is no answer for this question.");
																						txt_no_answer
																								.setVisibility(View.VISIBLE);
																					} else {
																						txt_no_answer
																								.setVisibility(View.GONE);
																					}

																					// Footer removal errors are swallowed.
																					try {
																						listView.removeFooterView(footer);
																						listView.removeFooterView(footer1);
																					}catch(Exception e)
																					{

																					}
																				}

																			}).show();
														} catch (Exception d) {

														}
													};
												});

											} else {
												try {
													myDialog.dismiss();
												}catch(Exception e)
												{
													
												}

												// On a non-success reply, the trimmed Reason text
												// becomes the dialog message.
												reason = parser.getValue(
														elements, "Reason")
														.toString().trim();

												runOnUiThread(new Runnable() {
													public void run() {
														try {
															new AlertDialog.Builder(
																	View_All_Answer.this)
																	.setTitle(
																			"Discussion")
																	.setMessage(
																			reason)
																	.setPositiveButton(
																			android.R.string.ok,
																			new DialogInterface.OnClickListener() {

																				@Override
																				public void onClick(
																						DialogInterface dialog,
																						int which) {

																				}
																			}).show();
														} catch (Exception d) {

														}
													};
												});
											}

										}

									} catch (Exception e) {
										
										try {
											myDialog.dismiss();
										}catch(Exception ef)
										{
											
										}
										
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												new AlertDialog.Builder(
														View_All_Answer.this)
														.setTitle(
																"Discussion")
														.setMessage(
																"You have no Internet access or limited connectivity. Please try again.")
														.setPositiveButton(
																android.R.string.ok,
																new DialogInterface.OnClickListener() {

																	@Override
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																	}
																}).show();
											}
										});

									}

								}
							});
							thread.start();

						} else {
							Toast toast = Toast.makeText(View_All_Answer.this,
									"Answer should be with Min 5 and Max 1500 Chars.",
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}

					} else {
						Toast toast = Toast.makeText(View_All_Answer.this,
								"Please Enter your Answer.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}

				} else {
					Toast toast = Toast
							.makeText(
									View_All_Answer.this,
									"Internet connectivity currently not available.",
									Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

	}// End Of Oncreate

	// date convert
	private Date ConvertToDate(String strDate) {
		SimpleDateFormat dateFormatLocal = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		strDate = strDate.trim();
		strDate = strDate.replace('T', ' ');

		Date convertedDate = null;
		try {
			convertedDate = dateFormatLocal.parse(strDate);
			System.out.println(convertedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return convertedDate;
	}

	/**
	 * Each call starts a new task. totalItems is the list count at request time, and the task uses
	 * it to restore the scroll position.
	 */
	public void grabURL(String url, int totalItems, int visibleItems) {
		Log.d("Android Spinner", url);
		GrabURL task = new GrabURL();
		task.totalItems = totalItems;
		task.visibleItems = visibleItems;
		task.execute(new String[]{url});
	}

	/**
	 * Loads one page of answers. Parsing happens in doInBackground; the list and adapter are
	 * touched only in runnables posted to the UI thread. Any exception cancels the task, so
	 * onCancelled runs instead of onPostExecute.
	 */
	private class GrabURL extends AsyncTask<String, Void, String> {

		private static final int REGISTRATION_TIMEOUT = 3 * 1000;
		private static final int WAIT_TIMEOUT = 30 * 1000;

		private String content = null;
		/**
		 * Set together with content only in the catch block, which also cancels the task.
		 */
		private boolean error = false;
		public int totalItems = 0, visibleItems = 0;

		@Override
		protected void onPreExecute() {
			// Views are looked up again from rootView before the spinner is shown.
			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView
					.findViewById(R.id.qofdayspinner);
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		}

		protected String doInBackground(String... urls) {
			try {
				String URL = urls[0];
				String xml = null;

				XMLParser parser = new XMLParser();
				int countoflist = totalItems;
				Log.d("questioniddddd", question_id);
				// start_from is the number of rows already held. Example: after a first page of 10
				// rows, the next request sends start_from=10.
				xml = parser.getXmlFromUrl(URL + "?start_from="
						+ section_list.size() + "&lst_qid=" + question_id
						+ "&table_type=" + table_type + "&uemail=" + URLEncoder.encode(String.valueOf(uemail)));
				Log.d("xml_url",URL + "?start_from="
						+ section_list.size() + "&lst_qid=" + question_id
						+ "&table_type=" + table_type + "&uemail=" + uemail);
				Document doc = parser.getDomElement(xml);
				NodeList nl = doc.getElementsByTagName("TeachFileAnswerList");
				Log.d("nl_length", String.valueOf(nl.getLength()));

				// With no list element, only the footer is removed and first_list_load is left as
				// it was. After a scroll-triggered load, paging therefore stays off until a page
				// is shown or a load is cancelled.
				if (nl.getLength() == 0) {

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listView.removeFooterView(footer);
						}

					});

				} else {

					NodeList pagenl = doc.getElementsByTagName("TeachFileAnswerList");
					if (pagenl.getLength() != 0) {
						Element pageinfo = (Element) pagenl.item(0);
						String TotalCount = parser.getValue(pageinfo,
								"PageCount");
						String Lastpage = parser.getValue(pageinfo,
								"LastPage");

						// A missing or non-numeric PageCount throws here, which routes to the
						// catch and cancels the task.
						totalpages = Integer.parseInt(TotalCount);

						if (Lastpage.trim().toLowerCase()
								.equals("true".toLowerCase())) {
							is_last = true;
						}
					}

					NodeList pagenl1 = doc.getElementsByTagName("TeachFileAnswer");
					Log.d("nl_start_lenght", String.valueOf(pagenl1.getLength()));

					Calendar c = Calendar.getInstance();
					// Rows are gathered in this local list and added to section_list only on the
					// UI thread, where the adapter reads it.
					final ArrayList<HomeCardItems> page_items = new ArrayList<HomeCardItems>();

					if (pagenl1.getLength() != 0) {
						for (int i = 0; i < pagenl1.getLength(); i++) {
							Element pages2 = (Element) pagenl1.item(i);

							String KEY_question_id = parser.getValue(pages2, "q_id");
							String id_ans = parser.getValue(pages2, "id");
							String name = parser.getValue(pages2, "drname");
							String ans = parser.getValue(pages2, "answer");
							String user_id = parser.getValue(pages2, "userid");
							String display = parser.getValue(pages2, "display");
							String date = parser.getValue(pages2, "date_of_post");
							String answer_like_id = parser.getValue(pages2, "Answer_LikeID");
							String answer_like_by_me = parser.getValue(pages2,"Answer_Like_By_Me");
							String answer_like_count = parser.getValue(pages2,"Answer_Like_Count");

							Log.d("dateofpost", date);

							Calendar c1 = Calendar.getInstance();
							// Each post date becomes a relative label, for example "3 Days ago".
							c1.setTime(ConvertToDate(date));

							strDay = GetAge(c1.getTime()) + " ago";
							Log.d("strDay", strDay);

							HomeCardItems imgModelobj = new HomeCardItems();

							imgModelobj.id = Integer.parseInt(id_ans);
							imgModelobj.question_id = Integer.parseInt(KEY_question_id);
							imgModelobj.doctor_name = name;
							imgModelobj.answer = ans;
							imgModelobj.teach_date = strDay;
							
							imgModelobj.answer_like_by_me = answer_like_by_me;
							imgModelobj.answer_like_id = answer_like_id;
							imgModelobj.answer_like_count = answer_like_count;
							imgModelobj.section_name = "TF";
							imgModelobj.temp = "";
							
							page_items.add(imgModelobj);									

							Log.d("size", String.valueOf(section_list.size()));

						}

						Log.d("size1", String.valueOf(section_list.size()));

					}

					// -------- Data Loaded on List ------------//

					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							section_list.addAll(page_items);
							Log.d("Lgdfrehtgyuetgyg",String.valueOf(section_list.size()));

							// Rows are appended here on the UI thread. The adapter is rebuilt over
							// the whole list, and setting it returns the list to
							// the top, hence the setSelection below.
							view_answer_adapter = new View_Answer_Adapter(
									View_All_Answer.this, R.id.txt_comments,
									section_list, rootView);
							Log.d("adapter_count",
									String.valueOf(view_answer_adapter
											.getCount()));
							view_answer_adapter.notifyDataSetChanged();
							listView.setAdapter(view_answer_adapter);
							setListViewHeightBasedOnItems(listView);
							Log.d("listvieweqwndfrwjfbgrwg",
									String.valueOf(listView.getCount()));

							Log.d("totalItems", String.valueOf(totalItems));

							// First loads pass 0 and keep the top position. A paged load started
							// at totalItemCount 11 selects position 10, the last row seen before
							// the new page.
							if (totalItems != 0) {
								listView.setSelection(totalItems - 1);
							}

							Log.e("first_list_load", "true");
							// Paging is re-enabled only after the new rows are in the list, so the
							// next bottom-of-list scroll asks for the following page.
							first_list_load = true;

							// ------ loader removing ---------//

							try {
								
								listView.removeFooterView(footer);
							} catch (Exception e) {
							}
						}

					});

					Log.d("LIstvboisdjiwh", String.valueOf(section_list.size()));

				}
			} catch (Exception e) {
				Log.w("HTTP3:", e);
				content = e.getMessage();
				error = true;
				cancel(true);
			}
			return content;
		}

		/**
		 * Hides the spinners and footer, and re-enables paging so scrolling can trigger another
		 * attempt. It shows a fixed message rather than the exception text.
		 */
		protected void onCancelled() {
			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			try {
				listView.removeFooterView(footer);
			} catch (Exception e) {
			}
			first_list_load = true;
			Toast toast = Toast
					.makeText(
							View_All_Answer.this,
							"Error connecting to Server",
							Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 25, 400);
			toast.show();
		}

		/**
		 * Hides the spinners and shows the "no answer" text when the list has no items.
		 */
		protected void onPostExecute(String content) {
			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView
					.findViewById(R.id.qofdayspinner);

			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);

			Log.d("postlist", String.valueOf(listView.getCount()));

			txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
			listView = (ListView) rootView.findViewById(R.id.art_list);

			if (listView.getCount() == 0) {
				txt_no_answer.setText("There is no answer for this question.");
				txt_no_answer.setVisibility(View.VISIBLE);
			} else {
				txt_no_answer.setVisibility(View.GONE);
			}

			if (error) {
				Toast toast = Toast
						.makeText(View_All_Answer.this,
								content, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 25, 400);
				toast.show();

			}

		}
	}

	/**
	 * Shifts a local instant back by the zone's raw offset, then by the DST saving if the shifted
	 * time is still in daylight time. Example: raw offset +1 h with 1 h DST, so local 14:00 in
	 * summer becomes 13:00 and then 12:00. The second inDaylightTime check keeps the one-hour
	 * result when the first shift lands just before a DST change.
	 */
	private Date cvtToGmt(Date date) {
		TimeZone tz = TimeZone.getDefault();
		Date ret = new Date(date.getTime() - tz.getRawOffset());

		// if we are now in DST, back off by the delta. Note that we are
		// checking the GMT date, this is the KEY.
		if (tz.inDaylightTime(ret)) {
			Date dstDate = new Date(ret.getTime() - tz.getDSTSavings());

			// check to make sure we have not crossed back into standard time
			// this happens when we are on the cusp of DST
			if (tz.inDaylightTime(dstDate)) {
				ret = dstDate;
			}
		}

		return ret;
	}

	/**
	 * Builds the age label from the GMT-shifted current time minus the given date. Under 31 days
	 * it uses the largest non-zero unit among hours, minutes and seconds, or days. From 31 days,
	 * 30-day months are used, and from 365 days, 365-day years. Examples: 90 minutes gives "1
	 * Hour", 45 days gives "1 Month", 400 days gives "1 Year".
	 */
	private String GetAge(Date final_date) {

		Calendar c1 = Calendar.getInstance(); // today

		c1.setTime(cvtToGmt(c1.getTime()));
		Calendar currentCal = Calendar.getInstance();

		currentCal.setTime(final_date);

		long cal_time = c1.getTime().getTime()
				- currentCal.getTime().getTime();

		// Each unit is the remainder within the next larger unit. Example: 3,725,000 ms gives 1
		// hour, 2 minutes and 5 seconds.
		long diffMinutes = cal_time / (60 * 1000) % 60;

		long diffSeconds = cal_time / 1000 % 60;

		long diffHours = cal_time / (60 * 60 * 1000) % 24;

		long diffDays = cal_time / (24 * 60 * 60 * 1000);

		String out;

		if (diffDays < 31) {
			if (diffDays == 0) {
				if (diffHours < 24 && diffHours > 0) {
					if (diffHours == 1) {
						out = diffHours + " Hour";
					} else {
						out = diffHours + " Hours";
					}
				} else if (diffMinutes < 60 && diffMinutes > 0) {
					if (diffMinutes == 1) {
						out = diffMinutes + " Minute";
					} else {
						out = diffMinutes + " Minutes";
					}
				} else if (diffSeconds < 60) {
					if (diffSeconds == 1) {
						out = diffSeconds + " Second";
					} else if (diffSeconds < 0) {
						out = (60 - diffSeconds * (-1)) + " Seconds";
					} else {
						out = diffSeconds + " Seconds";
					}
				} else {
					out = "Few hours";
				}
			} else {
				if (diffDays == 1) {
					out = diffDays + " Day";
				} else {
					out = diffDays + " Days";
				}
			}
		} else {

			if (diffDays >= 365) {

				int year_count = (int) (diffDays / 365);

				if (year_count == 1) {
					out = year_count + " Year";
				} else {
					out = year_count + " Years";
				}
			} else {
				int month_count = (int) (diffDays / 30);

				if (month_count == 1) {
					out = month_count + " Month";
				} else {
					out = month_count + " Months";
				}
			}
		}

		return out;
	}

	// ---------------------Internet Connectivity
	// ---------------------------------------//

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Sizes the list to the full height of its rows so it does not scroll on its own. Each row
	 * comes from getView with no recycled view and is measured with unconstrained specs; the
	 * divider height is counted once per gap. Example: three rows of 100 px with 2 px dividers
	 * give 300 + 4 = 304 px. It returns false, changing nothing, when there is no adapter.
	 */
	public static boolean setListViewHeightBasedOnItems(ListView listView) {

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {

			int numberOfItems = listAdapter.getCount();

			// Get total height of all items.
			int totalItemsHeight = 0;
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
				View item = listAdapter.getView(itemPos, null, listView);

				item.measure(0, 0);
				totalItemsHeight += item.getMeasuredHeight();
			}

			// Get total height of all item dividers.
			int totalDividersHeight = listView.getDividerHeight()
					* (numberOfItems - 1);

			// Set list height.
			ViewGroup.LayoutParams params = listView.getLayoutParams();

			params.height = totalItemsHeight + totalDividersHeight;
			listView.setLayoutParams(params);
			listView.requestLayout();

			return true;

		} else {
			return false;
		}

	}
}
