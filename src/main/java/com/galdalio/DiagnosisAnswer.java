/*
 * Shows the answers to one diagnosis question in a paged list. onCreate reads the question id and
 * table type from the launching intent and the user's email from the login database, then starts
 * GrabURL for the first page. GrabURL fetches XML on a worker thread and turns each answer element
 * into a HomeCardItems with a relative age from ConvertToDate and GetAge. On the UI thread it then
 * appends them to section_list and rebuilds the adapter. The scroll listener asks for the next
 * page when the end of the list is in view, gated by first_list_load and by pageCount against the
 * server's totalpages. A no-internet panel lets the user retry the first load.
 */
package com.galdalio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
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
 * Relies on members inherited from MainActivity, such as mDrawerToggle, setBanner, menuRun and
 * setListViewHeightBasedOnChildren.
 */
public class DiagnosisAnswer extends MainActivity {

	FrameLayout content;
	View rootView;

	View footer;
	ListView listView;
	private int position;
	View_Dia_Answer_Adapter view_diaanswer_adapter;

	ProgressBar progressBar;
	RelativeLayout qofdayspinner;
	RelativeLayout nointernet;

	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as the gray used for the old action bar layer and is replaced by the red one in
	 * onCreate.
	 */
	private int currentColor = 0xFF666666;

	public static final String TAG = "DiagnosisAnswer";
	TextView txt_no_answer;

	String uemail;

	/**
	 * Counts pages requested so far, starting at 1 for the first load. Paging stops once it
	 * reaches totalpages, which each response sets from PageCount.
	 */
	int pageCount = 1;
	/**
	 * Gate for paging: false until a page has been shown, false again while a next page is
	 * loading, and true once a page is shown or a load fails.
	 */
	boolean first_list_load = false;
	boolean is_last = false;
	int totalpages = 1;

	private String strDay = "";

	/**
	 * Every answer loaded so far across pages. Its size is the start_from offset of the next
	 * request, and each new adapter is built over the whole list.
	 */
	private ArrayList<HomeCardItems> section_list = new ArrayList<HomeCardItems>();

	boolean teaachcancel = false;
	boolean teaachtblcancel = false;

	ProgressDialog myDialog;

	/**
	 * Uses the placeholder image while loading, for empty URIs and on failure. Images are cached
	 * in memory and on disk and decoded as RGB_565, which uses two bytes per pixel.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pedi_thumbnail)
			.showImageForEmptyUri(R.drawable.pedi_thumbnail).showImageOnFail(R.drawable.pedi_thumbnail)
			.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Filled from the intent extras dia_id and dia_table_type, and sent as lst_qid and table_type
	 * on every request.
	 */
	String question_id = "";
	String table_type = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		
		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));
		
		//Update Action Bar Colors
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		// Builds a two-layer background, a color over the actionbar_bottom drawable, first in gray
		// as the starting state.
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		currentColor = Color.parseColor("#FFAE132A");
		colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newActionbarLayer = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        getSupportActionBar().setBackgroundDrawable(newActionbarLayer);
        // Fades from the gray layer to the red one over 20 ms. oldBackground then holds the red
        // layer as the next starting point.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newActionbarLayer });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = newActionbarLayer;

		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(DiagnosisAnswer.this);
		imageLoader.init(config);
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Both drawer callbacks call invalidateOptionsMenu, so the options menu is rebuilt to
		// match whether the drawer is open or closed.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.string.drawer_open,
		R.string.drawer_close
		) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("View Answers");
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()

				menuRun(12, "DD", true);

			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		String banner_name = ("TFH");
		setBanner(banner_name);
		ListView drawerlist = ((ListView) findViewById(R.id.left_drawer));
		// Marks drawer entry 12 as checked, the same index passed to menuRun when the drawer
		// opens.
		drawerlist.setItemChecked(12, true);
		getSupportActionBar().setTitle("View Answers");

		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		// Inflated without a parent and added at index 0 of the content frame, so it is drawn
		// beneath any children the frame already holds.
		rootView = inflater.inflate(R.layout.homefirstpositionlistview, null, false);

		content = (FrameLayout) findViewById(R.id.content);

		content.addView(rootView, 0);

		// The launching intent must carry extras: getExtras returns null otherwise, and these
		// lookups then throw.
		Bundle extras = getIntent().getExtras();
		question_id = extras.getString("dia_id");
		table_type = extras.getString("dia_table_type");

		listView = (ListView) rootView.findViewById(R.id.art_list);

		txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);

		nointernet = (RelativeLayout) rootView.findViewById(R.id.nointernet);

		ImageView btn_submit = (ImageView) rootView.findViewById(R.id.btn_submit);
		EditText txt_query = (EditText) rootView.findViewById(R.id.txt_query);

		// The shared layout's query box, submit button and button panel are hidden, so this screen
		// only lists answers.
		btn_submit.setVisibility(View.GONE);

		txt_query.setVisibility(View.GONE);

		RelativeLayout btnPanel = (RelativeLayout) rootView.findViewById(R.id.btnPanel);
		btnPanel.setVisibility(View.GONE);

		LoginDBAdapter db_login = new LoginDBAdapter(this);
		ProfileDBAdapter profileAdapter = new ProfileDBAdapter(this);

		db_login.Open();

		// Email_Id is read only when the login table has rows. Otherwise uemail stays null, and
		// requests send the text null, because String.valueOf turns null into that word.
		Cursor login_cursor = db_login.fetchalllogin();

		if (login_cursor.getCount() != 0) {
			uemail = login_cursor.getString(login_cursor.getColumnIndex("Email_Id"));

		}
		login_cursor.close();
		db_login.close();

		// First page: totals of 0 and 0 mean no scroll position is restored after loading. The
		// footer progress view is attached after the task starts, and GrabURL's UI step removes
		// it.
		if (isNetworkAvailable()) {
			String xml = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/diag_dilemma_answers.aspx";

			// Get ProgressBar and show it
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			grabURL(xml, 0, 0);

			LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			footer = vi.inflate(R.layout.progress_bar, null, false);

			listView.setVisibility(View.VISIBLE);

			listView.addFooterView(footer);

		}
		else
		{
			nointernet.setVisibility(View.VISIBLE);
		}

		// Tapping the no-internet panel repeats the first-page load once a connection is present,
		// or shows a short centered toast if not.
		nointernet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isNetworkAvailable()) {
					nointernet.setVisibility(View.GONE);
					qofdayspinner.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.VISIBLE);

					String xml = ServerHost.getHost()
							+ "/android_apps/Pediatric_Oncall/Interactives/diag_dilemma_answers.aspx";

					grabURL(xml, 0, 0);

					LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					footer = vi.inflate(R.layout.progress_bar, null, false);

					listView.setVisibility(View.VISIBLE);
					listView.addFooterView(footer);

				}

				else {
					Toast toast = Toast.makeText(DiagnosisAnswer.this, "Internet connectivity currently not available.",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				}

			}
		});

			listView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					Log.v("Get position 1", "--firstItem:" + firstVisibleItem + "  visibleItemCount:"
							+ visibleItemCount + "  totalItems:" + totalItemCount + "  pageCount:" + pageCount + " first_list_load:" + first_list_load);
					if (first_list_load) {
						Log.e("Get position 2", "--firstItem:" + firstVisibleItem + "  visibleItemCount:"
								+ visibleItemCount + "  totalItems:" + totalItemCount + "  pageCount:" + pageCount + "  is_last ::" + is_last);

						// Example: with item 12 first in view, 8 items visible and 20 in total,
						// lastitem is 20, which meets the total and starts a load.
						int lastitem = firstVisibleItem + visibleItemCount;
					// Loads only while pages remain: with a PageCount of 3, scrolling requests
					// pages 2 and 3, and pageCount then stays at 3.
					if(pageCount<totalpages)
					{
						Log.e("Get position 3", "SDFS");

						// load the next page once the end of the list is reached
						if (lastitem >= totalItemCount) {
							// Cleared before the fetch is posted, because onScroll fires many
							// times while the end stays in view; only the adapter update or a
							// failed load in GrabURL sets it back to true, so only one page
							// request runs at a time.
							first_list_load = false;
							
							// Posted to the main thread to run after this scroll callback returns.
							// It adds a loading footer and passes the current item count so the
							// list can return to that place.
							new Handler().postDelayed(new Runnable() {
								public void run() {

										String url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/diag_dilemma_answers.aspx";

										LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
										footer = vi.inflate(R.layout.progress_bar, null, false);
										listView.addFooterView(footer);

										grabURL(url, totalItemCount, visibleItemCount);

								}

							}, 0);
							// pageCount advances as soon as the request is queued, before it
							// succeeds.
							pageCount = pageCount + 1;

						}
						
					}
					else
					{
						Log.e("hide footer", "footer hide");
						
					}

					}

				}
			});

	}

	/**
	 * Swaps a T separator for a space so both T-separated and space-separated timestamps fit the
	 * pattern; the text is read in the device's default time zone. On a parse failure it prints
	 * the stack trace and returns null.
	 */
	private Date ConvertToDate(String datemysql) {

		Date returndate = null;

		SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		datemysql = datemysql.trim().replace('T', ' ');

		try {
			Date dt = parseFormat.parse(datemysql);

			System.out.println(dt);
			returndate = dt;

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return returndate;

	}

	/**
	 * Starts a new GrabURL on each call, since an AsyncTask can execute only once. totalItems and
	 * visibleItems ride along so the scroll place can be restored after loading.
	 */
	public void grabURL(String url, int totalItems, int visibleItems) {

		Log.d("Android Spinner JSON Data Activity", url);
		GrabURL task = new GrabURL();
		task.totalItems = totalItems;
		task.visibleItems = visibleItems;
		task.execute(new String[] { url });

	}

	/**
	 * Loads one page of answers. doInBackground parses on a worker thread and posts the list
	 * update to the UI thread itself; any exception cancels the task so onCancelled can report it.
	 */
	private class GrabURL extends AsyncTask<String, Void, String> {

		private static final int REGISTRATION_TIMEOUT = 3 * 1000;
		private static final int WAIT_TIMEOUT = 30 * 1000;

		private String content = null;
		private boolean error = false;

		public int totalItems = 0;
		public int visibleItems = 0;

		@Override
		protected void onPreExecute() {
			
			// Views are looked up again from rootView before the spinner is shown.
			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);

			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);

		}

		protected String doInBackground(String... urls) {
			String URL = null;

			try {
				URL = urls[0];

				XMLParser parser = new XMLParser();

				int start_length = this.totalItems;

				// The start_from offset is the number of answers already held in section_list, so
				// each page continues where the last one ended. lst_qid and uemail are
				// URL-encoded, while table_type is sent as is.
				String xml = null;

				Log.d("questioniddddd", question_id);

				// getting XML from URL
				xml = parser.getXmlFromUrl(URL + "?start_from=" + section_list.size() + "&lst_qid=" + URLEncoder.encode(String.valueOf(question_id), "UTF-8")
						+ "&table_type=" + table_type+"&uemail="+URLEncoder.encode(String.valueOf(uemail), "UTF-8"));

				Log.d("xml_url", URL + "?start_from=" + (section_list.size()) + "&lst_qid=" + question_id
						+ "&table_type=" + table_type+"&uemail="+uemail);

				Document doc = parser.getDomElement(xml); // getting DOM

				HomeCardItems items = null;

				Element eventsmaintlist = null;

				// Without a DiagDilemmaAnswerList wrapper there is no page data. Only the footer
				// is removed, and first_list_load is not set back to true here.
				NodeList NL_total_List = doc.getElementsByTagName("DiagDilemmaAnswerList");

				Log.d("nl_length", String.valueOf(NL_total_List.getLength()));

				if (NL_total_List.getLength() == 0) {
					
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							listView.removeFooterView(footer);

						}
					});

				} else {

					NodeList nl_total_list = doc.getElementsByTagName("DiagDilemmaAnswerList");

					if (nl_total_list.getLength() != 0) {

						eventsmaintlist = (Element) nl_total_list.item(0);
						// PageCount must be numeric, or parseInt throws and the task is cancelled.
						// LastPage counts as true in any letter case and with surrounding spaces.
						String strpagecount = parser.getValue(eventsmaintlist, "PageCount");
						String strlastpage = parser.getValue(eventsmaintlist, "LastPage");
						totalpages = Integer.parseInt(strpagecount);
						if (strlastpage.trim().toLowerCase().equals("true"))
							is_last = true;

					}

					NodeList nl_events = doc.getElementsByTagName("DiagDilemmaAnswer");

					Log.d("nl_start_lenght", String.valueOf(nl_events.getLength()));

					Calendar cal_date = Calendar.getInstance();
					// Answers are gathered in page_items off the UI thread and added to
					// section_list in one step on it.
					final ArrayList<HomeCardItems> page_items = new ArrayList<HomeCardItems>();

					if (nl_events.getLength() != 0) {

						for (int i = 0; i < nl_events.getLength(); i++) {

							eventsmaintlist = (Element) nl_events.item(i);

							String answer_id = parser.getValue(eventsmaintlist, "answer_id");
							String answer = parser.getValue(eventsmaintlist, "answer");
							String author = parser.getValue(eventsmaintlist, "Author");
							String date_of_post = parser.getValue(eventsmaintlist, "date_of_post");
							String answer_like_id = parser.getValue(eventsmaintlist, "Answer_LikeID");
							String answer_like_my = parser.getValue(eventsmaintlist, "Answer_Like_By_Me");
							String answer_like_count = parser.getValue(eventsmaintlist, "Answer_Like_Count");

							String user_profession = parser.getValue(eventsmaintlist, "user_profession");
							String user_profile_image = parser.getValue(eventsmaintlist, "user_profile_image");

							Log.d("dateofpost", date_of_post);

							Calendar calendar_date = Calendar.getInstance();
							
							// An unparsable date gives null, and Calendar.setTime(null) throws,
							// which cancels the whole page. Otherwise the age text comes from
							// GetAge, for example 3 Hours ago.
							calendar_date.setTime(ConvertToDate(date_of_post));

							strDay = GetAge(calendar_date.getTime()) + " ago";
							Log.d("strDay", strDay);

							items = new HomeCardItems();
							// A non-numeric answer_id throws and cancels the task, dropping the
							// answers already parsed for this page.
							items.question_id = Integer.parseInt(answer_id);

							items.doctor_name = author;

							items.answer = answer;

							items.teach_date = strDay;

							items.answer_like_by_me = answer_like_my;
							items.answer_like_id = answer_like_id;

							items.answer_like_count = answer_like_count;

							items.section_name = "DD";

							items.temp = "";
							items.user_profession= user_profession;
							items.user_profile_image=user_profile_image;

							page_items.add(items);

							Log.d("size", String.valueOf(section_list.size()));

						}

						Log.d("size1", String.valueOf(section_list.size()));

					}

					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							section_list.addAll(page_items);

							Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list.size()));

							// A new adapter over the full section_list replaces the old one.
							// setAdapter puts the list back at the top, so setSelection restores
							// the place: a load started with 20 items shown lands on row 19, the
							// last row before the new page.
							view_diaanswer_adapter = new View_Dia_Answer_Adapter(DiagnosisAnswer.this,
									R.id.txt_comments, section_list, rootView);
							
							Log.d("adapter_count", String.valueOf( view_diaanswer_adapter.getCount()));

							view_diaanswer_adapter.notifyDataSetChanged();

							listView.setAdapter(view_diaanswer_adapter);

							setListViewHeightBasedOnChildren(listView);

							Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(listView.getCount()));
							
							Log.d("totalItems", String.valueOf(totalItems));

							if(totalItems!=0)
							{
							listView.setSelection(totalItems - 1);
							}

							Log.e("first_list_load", "true");
							// Set after the new adapter is in place, or after a failed load; until
							// then onScroll does not request another page.
							first_list_load = true;
							
							// An exception from removing the footer is ignored so the rest of this
							// step still runs.
							try{
								listView.removeFooterView(footer);
					
							}catch(Exception e){
								
							}

						}
					});

					Log.d("LIstvboisdjiwh", String.valueOf(section_list.size()));

				}

			} 
			catch (Exception e) {
				// Keeps the error message and cancels the task. AsyncTask then calls onCancelled
				// instead of onPostExecute.
				Log.w("HTTP3:", e);
				content = e.getMessage();
				error = true;
				this.cancel(true);

			}

			return content;

		}

		/**
		 * Hides the spinner and footer and reopens paging. pageCount was already advanced, but the
		 * next offset comes from section_list.size(), so the next scroll asks for the same rows
		 * again.
		 */
		@Override
		protected void onCancelled() {

			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			listView.removeFooterView(footer);
			first_list_load = true;

			String msg = "Error connecting to Server";
			Toast toast = Toast.makeText(DiagnosisAnswer.this, msg, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 25, 400);
			toast.show();
		}

		/**
		 * Runs after a load that was not cancelled. It hides the spinner and shows the no-answer
		 * text when the list holds no rows.
		 */
		@Override
		protected void onPostExecute(String content) {

			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);

			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);

			txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
			listView = (ListView) rootView.findViewById(R.id.art_list);

			if (listView.getCount() == 0)
			{

				txt_no_answer.setText("There is no answer for this question.");
				txt_no_answer.setVisibility(View.VISIBLE);
			}
			else
			{
				txt_no_answer.setVisibility(View.GONE);
			}

			if (error) {

				Toast toast = Toast.makeText(DiagnosisAnswer.this, content, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 25, 400);
				toast.show();
			}

		}

	}

	/**
	 * Lets an animated drawable redraw itself as the action bar background, and runs its scheduled
	 * frames on this activity's handler at the uptime given in when.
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
    
	/**
	 * Shifts an instant back by the zone's raw offset, and also by the DST saving if both the
	 * first shifted instant and the further shifted one are in daylight time. Example: at +05:30
	 * with no DST, the result is 19,800,000 ms earlier.
	 */
	private Date cvtToGmt( Date date )
	{
	   TimeZone tz = TimeZone.getDefault();
	   Date ret = new Date( date.getTime() - tz.getRawOffset() );

	   // if we are now in DST, back off by the delta.  Note that we are checking the GMT date.
	   if ( tz.inDaylightTime( ret ))
	   {
	      Date dstDate = new Date( ret.getTime() - tz.getDSTSavings() );

	      // check to make sure we have not crossed back into standard time
	  	   if ( tz.inDaylightTime( dstDate ))
	      {
	         ret = dstDate;
	      }
	   }
	   return ret;
	}
	
	/**
	 * Compares the post time, read as local wall-clock time, with the current time shifted by
	 * cvtToGmt, so server times are treated as GMT. The difference is split into whole days, then
	 * the hours, minutes and seconds of the remainder.
	 */
	private String GetAge(Date date)
	{
		Calendar now = Calendar.getInstance();
		now.setTime(cvtToGmt(now.getTime()));
		String returnstr="";
		
		Calendar dob = Calendar.getInstance();
		dob.setTime(date);

		long diff = now.getTime().getTime()-dob.getTime().getTime();

		long diffDays = diff / (24 * 60 * 60 * 1000);
		long diffHours = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
		long diffMinutes = diff % (60 * 60 * 1000) / (60 * 1000);
		long diffSeconds = diff % (60 * 1000) / (1000);

		// Under 31 days, the same day picks the largest nonzero unit among hours, minutes and
		// seconds, so 3 h 20 min gives 3 Hours. One day or more gives days, such as 12 Days. A
		// zero difference gives 0 Seconds.
		if(diffDays < 31)
		{
		if (diffDays==0)
		{ 

			if(diffHours<24 && diffHours>0)
			{
				if(diffHours==1)
				{
					returnstr = "1" + " Hour";
				}
				else
				{
				returnstr = diffHours + " Hours";
				}
				
			}
			else if(diffMinutes < 60 && diffMinutes>0)
			{
				if(diffMinutes==1)
				{
					returnstr = "1" + " Minute";
				}
				else
				{
				returnstr = diffMinutes + " Minutes";
				}
			}
			else if((diffSeconds < 60))
			{
				if(diffSeconds==1)
				{
					returnstr = "1" + " Second";
				}
				else if(diffSeconds < 0)
				{
					// A post time slightly ahead of now gives negative seconds, shown as 60 minus
					// their size, so -5 becomes 55 Seconds.
					diffSeconds = 60 - (diffSeconds * -1);
					returnstr = diffSeconds + " Seconds";
				}
				else
				{
				returnstr = diffSeconds + " Seconds";
				}
			}
			else 
			{
				returnstr = "Few hours";
			}

		}
		else if(diffDays==1)
		{
			returnstr = "1" + " Day";
		}
		else
		{
		returnstr = diffDays + " Days";
		}
		
		}
		else if(diffDays >= 365)
		{
			// 365 days or more counts whole 365-day years, so 800 days gives 2 Years.
			int years = (int)(diffDays / 365);  
			
			if(years==1)
			{
				returnstr = "1" + " Year";
			}
			else
			{
			returnstr = years + " Years";
			}
		}
		else
		{
			// 31 to 364 days counts whole 30-day months, so 45 days gives 1 Month and 364 days
			// gives 12 Months.
			int months = (int)(diffDays / 30); 
			
			if(months==1)
			{
				returnstr = "1" + " Month";
			}
			else
			{
			returnstr = months + " Months";
			}
		}
		return returnstr;
	}
	 private boolean isNetworkAvailable() {
	        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        // An active network counts only when it is connected.
	        NetworkInfo net=cm.getActiveNetworkInfo();
	        return net != null && net.isConnected();
	    }
	    
}
