/*
 * Shows the MCQ quiz home screen, with three short lists of quiz categories sorted from local
 * database data into pending, incomplete and complete. onCreate styles the action bar, reads the
 * login and profile rows to get the user's email and parent flag, and inflates the layout into the
 * content frame. It then shows a blocking progress dialog and starts MCQ_PullData. That task first
 * resends offline answer records to the server, then downloads category, answer and track data
 * inside one database transaction. Its onPostExecute fills the lists and dismisses the dialog
 * through myHandler. onResume repeats the same list building on every resume after the first,
 * using the shared list fields and show-more flags.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Calls setBanner, menuRun, mDrawerToggle and the drawer and content layout ids, none of which are
 * defined in this class, so they come from the MainActivity side of the hierarchy.
 */
public class MCQ_HOME extends MainActivity
{
	/**
	 * Frame from the inherited layout; rootView is added to it at index 0 in onCreate.
	 */
	FrameLayout content;
	View rootView;

	public static final String TAG = "MCQ_HOME";
	/**
	 * The login and profile adapters are created and opened in onCreate, then replaced with new
	 * instances inside the background task.
	 */
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	/**
	 * Taken from the Email_Id column of the login cursor; it stays null when the login table has
	 * no rows. It is used as the download query parameter and as the user key for track rows.
	 */
	private String uemail; // User email id

	/**
	 * Shown at the end of onCreate and dismissed only when myHandler receives message 0, which
	 * onPostExecute sends as its last step.
	 */
	ProgressDialog progressDoalog;
	LinearLayout peniding_linear, incomplete_linear, complete_linear;
	ExpandableHeightListView pending_listview, incomplete_listview,
			complete_listview;

	TextView pend_show_more, incomplete_show_more, complete_show_more,pend_hd,incomplete_hd,complete_hd;
	/**
	 * Scratch values overwritten for every category row in both list-building loops; after a loop
	 * they hold the last row read.
	 */
	String cat_id, cat_name, schedule, active_flag, incomplete_catid,author_name;

	/**
	 * Reassigned for each category and closed at the end of that category's iteration, so it is
	 * open only inside one pass.
	 */
	Cursor question_count_cursor;

	/**
	 * Collects every category that has at least one question, whatever bucket it falls into, and
	 * has no size cap.
	 */
	private ArrayList<McqItems> mcqItemsArrayList = new ArrayList<McqItems>();
	/**
	 * The three bucket lists hold at most three items each and are the data behind the three list
	 * adapters. onResume clears them before rebuilding.
	 */
	private ArrayList<McqItems> mcqPendingItemsArrayList = new ArrayList<McqItems>();
	private ArrayList<McqItems> mcqIncompleteItemsArrayList = new ArrayList<McqItems>();
	private ArrayList<McqItems> mcqCompleteItemsArrayList = new ArrayList<McqItems>();

	/**
	 * Main-thread handler that carries the scheduled frames for drawableCallback.
	 */
	private final Handler handler = new Handler();

	/**
	 * Each flag turns true when a fourth or later category qualifies for its bucket; it then makes
	 * that bucket's show-more link visible.
	 */
	boolean show_pend_button, show_incomp_button, show_comp_button;

	/**
	 * Set to false in onCreate so the onResume that directly follows creation skips its rebuild,
	 * leaving the first fill to MCQ_PullData. That onResume sets it true, so every later resume
	 * rebuilds.
	 */
	boolean shouldExecuteOnResume;
	/**
	 * parentlogin becomes true when the profile's parent column equals "True" or when reading it
	 * throws; nologin becomes true when the login table is empty.
	 */
	boolean parentlogin = false;
	boolean nologin = false;

	private Drawable oldBackground = null;
	/**
	 * Opaque grey used as the starting colour of the action bar transition; onCreate replaces it
	 * with the target colour.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Builds an MCQ_HOME with its no-argument constructor and sets no arguments on it.
	 */
	public static MCQ_HOME newInstance()
	{
		MCQ_HOME fragment = new MCQ_HOME();
		return fragment;

	}

	/**
	 * The order of steps matters here. The views must be found before MCQ_PullData is started
	 * because its onPostExecute writes to them, and the dialog is shown before execute so it
	 * covers the whole load.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws the system bar backgrounds and
		// the status bar is not translucent, so both flags are set first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));


		int colorFrom = currentColor;

		ColorDrawable colorDrawable1 = new ColorDrawable(colorFrom);
		Drawable bottomDrawable1 = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		// The layer stack puts a solid colour under the actionbar_bottom drawable. Here it is the
		// old grey background that the transition fades from.
		LayerDrawable ld1 = new LayerDrawable(new Drawable[]
		{ colorDrawable1, bottomDrawable1 });

		oldBackground = ld1;

		currentColor = Color.parseColor("#FFD24726");
		int colorTo1 = currentColor;

		ColorDrawable colorDrawable = new ColorDrawable(colorTo1);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		// The same two-layer stack, built with the new colour parsed just above.
		LayerDrawable ld = new LayerDrawable(new Drawable[]
		{ colorDrawable, bottomDrawable });

		getSupportActionBar().setBackgroundDrawable(ld);
		TransitionDrawable td = new TransitionDrawable(new Drawable[]
		{ oldBackground, ld });
		// The background set just before is immediately replaced by a TransitionDrawable that
		// cross-fades from the grey layers to the new ones over 20 milliseconds.
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the new background as the starting point for any later transition.
		oldBackground = ld;

		setBanner("MQH");

		shouldExecuteOnResume = false;

		ChkLogin = new LoginDBAdapter(this);
		ChkNewLogin = new ProfileDBAdapter(this);
		ChkLogin.Open();
		Cursor cursor = ChkLogin.fetchalllogin();
		// startManagingCursor ties the cursor's life to the activity, so it is not closed here.
		startManagingCursor(cursor);

		// When the cursor has no rows, uemail stays null and the profile table is not read.
		if (cursor.getCount() == 0)
		{
			nologin = true;
		} else
		{
			// Reads Email_Id from the cursor in the position it was returned in.
			uemail = cursor.getString(cursor.getColumnIndex("Email_Id"));
			ChkNewLogin.Open();
			Cursor cursor_Chk = ChkNewLogin.fetchallProfileDetails();
			startManagingCursor(cursor_Chk);
			if (cursor_Chk.getCount() != 0)
			{
				try
				{
					// If the column value is null, LoginBy.equals throws a NullPointerException.
					// The catch below then sets parentlogin to true, so a missing value counts the
					// same as "True".
					String LoginBy = cursor_Chk.getString(cursor_Chk
							.getColumnIndex("parent"));
					if (LoginBy.equals("True"))
					{
						parentlogin = true;
					}
				} catch (Exception ex)
				{
					parentlogin = true;
				}

			}
		}

		ListView drawerList = (ListView) findViewById(R.id.left_drawer);
		// Checks drawer entry 5, the same index that menuRun receives when the drawer opens.
		drawerList.setItemChecked(5, true);

		getSupportActionBar().setTitle("MCQ's");

		NotificationsInAppDBAdapter NotifDb = new NotificationsInAppDBAdapter(
				this);
		NotifDb.Open();
		// Updates the notification table for the "MQ" menu key with "1", then closes that adapter
		// right away.
		NotifDb.updateNotificationMenuRead("MQ", "1");
		NotifDb.close();

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle changes the action bar title as the drawer closes or opens. When the drawer
		// opens it also calls menuRun with entry 5 and the "MQ" key, and invalidateOptionsMenu
		// rebuilds the options menu.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close)
		{

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view)
			{
				getSupportActionBar().setTitle("MCQ Quiz");
				invalidateOptionsMenu();
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView)
			{

				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu();
				menuRun(5, "MQ", true);
			}
		};

		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent. Adding it at index 0 below places it beneath any views the
		// content frame already holds.
		rootView = inflater.inflate(R.layout.mcq_home, null, false);

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);

		peniding_linear = (LinearLayout) rootView
				.findViewById(R.id.peniding_linear);
		incomplete_linear = (LinearLayout) rootView
				.findViewById(R.id.incomplete_linear);
		complete_linear = (LinearLayout) rootView
				.findViewById(R.id.complete_linear);

		pending_listview = (ExpandableHeightListView) rootView
				.findViewById(R.id.pending_list);
		incomplete_listview = (ExpandableHeightListView) rootView
				.findViewById(R.id.incomplete_list);
		complete_listview = (ExpandableHeightListView) rootView
				.findViewById(R.id.complete_list);

		pend_show_more = (TextView) rootView.findViewById(R.id.pend_show_more);
		incomplete_show_more = (TextView) rootView
				.findViewById(R.id.incomplete_show_more);
		complete_show_more = (TextView) rootView
				.findViewById(R.id.complete_show_more);
		pend_hd = (TextView) rootView.findViewById(R.id.pend_hd);
		incomplete_hd = (TextView) rootView.findViewById(R.id.incomplete_hd);
		complete_hd = (TextView) rootView.findViewById(R.id.complete_hd);

		progressDoalog = new ProgressDialog(MCQ_HOME.this, R.style.MyTheme);
		progressDoalog.setIndeterminate(true);
		// The dialog cannot be dismissed by back or by outside touches, so only myHandler closes
		// it.
		progressDoalog.setCancelable(false);
		progressDoalog.setCanceledOnTouchOutside(false);

		progressDoalog.show();

		// Runs the sync and list fill off the main thread; its onPostExecute then fills the lists
		// on the main thread.
		new MCQ_PullData().execute();

		pend_show_more.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Each show-more link opens the activity with the full list for its bucket; the
				// home screen shows at most three entries per bucket.
				Intent intent = new Intent(MCQ_HOME.this, All_Pending_List.class);
				startActivity(intent);
			}
		});
		incomplete_show_more.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(MCQ_HOME.this, All_Incomplete_List.class);
				startActivity(intent);

			}
		});
		complete_show_more.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(MCQ_HOME.this,
						All_Complete_List.class);
				startActivity(intent);

			}
		});

	}

	/**
	 * Fixes the list's height to the sum of its padding, every item's measured height and the
	 * dividers between items. For example, padding 8 and 8, three items of 100 and a divider of 2
	 * give 16 + 300 + 2 × 2 = 320. With zero items the divider term is multiplied by -1.
	 */
	@Override
	public void setListViewHeightBasedOnChildren(ListView listView)
	{
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter == null)
		{
			// pre-condition
			return;
		}

		int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
		// Items are measured against the list's current width as an AT_MOST limit. Before the list
		// has been laid out, that width is 0.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				View.MeasureSpec.AT_MOST);

		for (int i = 0; i < listAdapter.getCount(); i++)
		{
			// Each item view is built fresh, with no recycled view, so the measurements do not
			// depend on views already on screen.
			View listItem = listAdapter.getView(i, null, listView);
			if (listItem != null)
			{
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				listItem.setLayoutParams(params);

				// A height spec of 0 is MeasureSpec UNSPECIFIED, which lets each item report its
				// full wrapped height.
				listItem.measure(desiredWidth, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	/**
	 * Skips the first call, since MCQ_PullData fills the lists after creation. On later calls it
	 * resets the lists, the flags and the show-more links, then rebuilds everything from the local
	 * database only, without any network step.
	 */
	protected void onResume()
	{
		super.onResume();
		if (shouldExecuteOnResume)
		{

			mcqPendingItemsArrayList.clear();
			mcqCompleteItemsArrayList.clear();
			mcqIncompleteItemsArrayList.clear();
			mcqItemsArrayList.clear();
			show_pend_button = false;
			show_incomp_button = false;
			show_comp_button = false;
			// Links are hidden here because the code below only ever switches them to visible.
			pend_show_more.setVisibility(View.GONE);
			incomplete_show_more.setVisibility(View.GONE);
			complete_show_more.setVisibility(View.GONE);

			// Opened for this rebuild and closed, together with its cursor, at the end of the
			// branch.
			MCQ_Adapter completeMcqadapter = new MCQ_Adapter(MCQ_HOME.this);
			completeMcqadapter.Open();


			Cursor mcq_cursor = completeMcqadapter.fetchAllMcqSet();
			Log.d("mcq_cursor", String.valueOf(mcq_cursor.getCount()));

			if (mcq_cursor.getCount() != 0 && mcq_cursor != null)
			{
				mcq_cursor.moveToFirst();

				// The loop walks each category row in cursor order, so the first three categories
				// that qualify for a bucket are the ones shown.
				for (int i = 0; i < mcq_cursor.getCount(); i++)
				{
					McqItems objItem = new McqItems();
					cat_id = mcq_cursor.getString(mcq_cursor.getColumnIndex("cat_id"));
					cat_name = mcq_cursor.getString(mcq_cursor.getColumnIndex("cat_name"));
					schedule = mcq_cursor.getString(mcq_cursor.getColumnIndex("schedule"));
					active_flag = mcq_cursor.getString(mcq_cursor.getColumnIndex("active_flag"));
					author_name = mcq_cursor.getString(mcq_cursor.getColumnIndex("authorname"));

					Log.d("mcq_set", cat_id + ":" + cat_name + ":" + schedule
							+ ":" + active_flag);

					question_count_cursor = completeMcqadapter
							.fetchAllquestionByCatId(cat_id);
					Log.d("question_count_cursor", cat_id + "::"
							+ String.valueOf(question_count_cursor.getCount()));
					// A category with no questions is left out of all lists and never sets any
					// show-more flag.
					if (question_count_cursor.getCount() != 0)
					{
						objItem.cat_id = cat_id;
						objItem.cat_name = cat_name;
						objItem.schedule = schedule;
						// The question count is stored as text, taken from the number of rows
						// returned for the category.
						objItem.question_count = String.valueOf(question_count_cursor.getCount());
						objItem.author_name=author_name;

						mcqItemsArrayList.add(objItem);

						// get status

						Cursor cur2 = completeMcqadapter.fetchAllMcqAnswerCounts(cat_id);

						// Columns 0 to 3 of this cursor are read as total, attempted, skipped and
						// timed-out counts. Each is compared as text, so "10" and "010" count as
						// different.
						cur2.moveToFirst();

						String MCQ_totalCount = cur2.getString(0);
						String MCQ_attemptCount = cur2.getString(1);
						String MCQ_skippedCount = cur2.getString(2);
						String MCQ_timeoutCount = cur2.getString(3);

						Log.d("countsssssss", cat_id + "::" + MCQ_totalCount+ "::" + MCQ_attemptCount + "::"+ MCQ_skippedCount);
						cur2.close();

						// Sorting rule: nothing attempted means pending. Otherwise a set goes to
						// incomplete only when its timed-out count is "0", except that all-attempted
						// with a skipped count of "0" goes to complete. Everything else goes to
						// complete. For example, total 10, attempted 10, skipped 7, timed out 3 gives
						// complete, while total 10, attempted 4, timed out 0 gives incomplete.
						if (MCQ_attemptCount.equals("0"))
						{
							// A bucket holds at most three items; a fourth or later match only
							// sets the flag that reveals the show-more link.
							if (mcqPendingItemsArrayList.size() < 3)
								mcqPendingItemsArrayList.add(objItem);
							else
								show_pend_button = true;

						} 
						else if (MCQ_totalCount.equals(MCQ_attemptCount))
						{
							if (MCQ_skippedCount.equals("0"))
							{
								if (mcqCompleteItemsArrayList.size() < 3)
									mcqCompleteItemsArrayList.add(objItem);
								else
									show_comp_button = true;
							} 
							else
							{
								if (MCQ_timeoutCount.equals("0"))
								{
									if (mcqIncompleteItemsArrayList.size() < 3)
										mcqIncompleteItemsArrayList.add(objItem);
									else
										show_incomp_button = true;
								} 
								else
								{
									if (mcqCompleteItemsArrayList.size() < 3)
										mcqCompleteItemsArrayList.add(objItem);
									else
										show_comp_button = true;
								}
							}

						} 
						else
						{
							if (!MCQ_totalCount.equals(MCQ_attemptCount))
							{
								if (MCQ_timeoutCount.equals("0"))
								{ // incomplete

									if (mcqIncompleteItemsArrayList.size() < 3)
										mcqIncompleteItemsArrayList.add(objItem);
									else
										show_incomp_button = true;
								} 
								else
								{
									if (mcqCompleteItemsArrayList.size() < 3)
										mcqCompleteItemsArrayList.add(objItem);
									else
										show_comp_button = true;

								}
							}
						}
					}
					question_count_cursor.close();

					mcq_cursor.moveToNext();

				}

				Log.d("mcqItemsArray", String.valueOf(mcqPendingItemsArrayList
						.size())
						+ "::"
						+ String.valueOf(mcqIncompleteItemsArrayList.size())
						+ "::"
						+ String.valueOf(mcqCompleteItemsArrayList.size()));

			}

			// A bucket's header is shown only when that bucket got at least one item.
			if (mcqPendingItemsArrayList.size() == 0)
				pend_hd.setVisibility(View.GONE);
			else
				pend_hd.setVisibility(View.VISIBLE);
			
			if (mcqIncompleteItemsArrayList.size() == 0)
				incomplete_hd.setVisibility(View.GONE);
			else
				incomplete_hd.setVisibility(View.VISIBLE);
			
			if (mcqCompleteItemsArrayList.size() == 0)
				complete_hd.setVisibility(View.GONE);
			else
				complete_hd.setVisibility(View.VISIBLE);
			
			if (show_pend_button)
				pend_show_more.setVisibility(View.VISIBLE);

			if (show_incomp_button)
				incomplete_show_more.setVisibility(View.VISIBLE);

			if (show_comp_button)
				complete_show_more.setVisibility(View.VISIBLE);

			// Each adapter gets its bucket's list and a one-letter tag: "p" for pending, "c" for
			// complete and "i" for incomplete.
			McqCustomItem_Adapter pending_adapter = new McqCustomItem_Adapter(MCQ_HOME.this,android.R.id.text1, mcqPendingItemsArrayList, "p");
			Log.d("mcq_adapter_count", String.valueOf(pending_adapter.getCount()));
			pending_listview.setAdapter(pending_adapter);
			// setExpanded is called right after setAdapter, on each of the three lists.
			pending_listview.setExpanded(true);

			McqCustomItem_Adapter complete_adapter = new McqCustomItem_Adapter(MCQ_HOME.this,android.R.id.text1, mcqCompleteItemsArrayList, "c");
			Log.d("mcq_adapter_count", String.valueOf(complete_adapter.getCount()));
			complete_listview.setAdapter(complete_adapter);
			complete_listview.setExpanded(true);

			McqCustomItem_Adapter incomplete_adapter = new McqCustomItem_Adapter(MCQ_HOME.this,android.R.id.text1, mcqIncompleteItemsArrayList, "i");
			Log.d("mcq_adapter_count", String.valueOf(incomplete_adapter.getCount()));
			incomplete_listview.setAdapter(incomplete_adapter);
			incomplete_listview.setExpanded(true);

			// Both are closed only after the adapters have been built from the in-memory lists,
			// which no longer depend on the cursor.
			mcq_cursor.close();
			completeMcqadapter.close();

		} else
		{
			shouldExecuteOnResume = true;
		}
	}

	/**
	 * Drawable callback that redraws by setting the drawable again as the action bar background.
	 * It also runs scheduled animation steps on handler at the uptime given to it and cancels them
	 * there.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback()
	{

		public void invalidateDrawable(Drawable who)
		{
			getSupportActionBar().setBackgroundDrawable(who);
		}

		public void scheduleDrawable(Drawable who, Runnable what, long when)
		{
			handler.postAtTime(what, when);
		}

		public void unscheduleDrawable(Drawable who, Runnable what)
		{
			handler.removeCallbacks(what);
		}
	};

	/**
	 * Created on the main thread while the activity is built, so its messages run on the main
	 * looper. Message 0 dismisses the progress dialog, and any exception from the dismiss is
	 * ignored.
	 */
	Handler myHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// process incoming messages here
			switch (msg.what)
			{
			case 0:
				try
				{
					progressDoalog.dismiss();
				} catch (Exception ex)
				{
				}
				break;
			}
		}
	};

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Runs in three steps. Offline answer records are submitted first, then server data is
	 * downloaded and stored in one transaction, then the main thread fills the three lists.
	 * Without a network only the last step has effect.
	 */
	private class MCQ_PullData extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute()
		{
		};

		@Override
		protected Void doInBackground(Void... params)
		{
			// With no connection, doInBackground returns at once and onPostExecute still builds
			// the lists from whatever is stored locally.
			if (isNetworkAvailable())
			{
				try
				{
					// Repeats the login and profile read from onCreate, on this worker thread,
					// before any network call.
					ChkLogin = new LoginDBAdapter(MCQ_HOME.this);
					ChkNewLogin = new ProfileDBAdapter(MCQ_HOME.this);

					ChkLogin.Open();
					Cursor cursor = ChkLogin.fetchalllogin();
					startManagingCursor(cursor);

					if (cursor.getCount() == 0)
					{
						nologin = true;
					} else
					{
						uemail = cursor.getString(cursor.getColumnIndex("Email_Id"));
						ChkNewLogin.Open();
						Cursor cursor_Chk = ChkNewLogin.fetchallProfileDetails();
						startManagingCursor(cursor_Chk);
						if (cursor_Chk.getCount() != 0)
						{
							try
							{
								String LoginBy = cursor_Chk.getString(cursor_Chk.getColumnIndex("parent"));
								if (LoginBy.equals("True"))
								{
									parentlogin = true;
								}
							} catch (Exception ex)
							{
								parentlogin = true;
							}
						}
					}

				} catch (Exception ex)
				{
					Log.w("HTTP3:", ex);
					return null;
				}

				try
				{

					MCQ_Adapter mcqAdapter = new MCQ_Adapter(MCQ_HOME.this);
					mcqAdapter.Open();

					try
					{
						// Each row of this cursor is one answer record saved while offline. It is
						// sent to the SubmitMCQ call with its category, question, chosen option,
						// timing and previous totals.
						Cursor mcqPendingSetCursor = mcqAdapter.fetchmcqOffTracks();
						if (mcqPendingSetCursor != null)
						{
							mcqPendingSetCursor.moveToFirst();
							for (int k = 0; k < mcqPendingSetCursor.getCount(); k++)
							{

								String mcqPendingCatID = mcqPendingSetCursor.getString(mcqPendingSetCursor.getColumnIndex("cat_id"));
								String mcqPendingQusID = mcqPendingSetCursor.getString(mcqPendingSetCursor.getColumnIndex("qus_id"));
								String mcqPendingUsrOptnIndx = mcqPendingSetCursor.getString(mcqPendingSetCursor.getColumnIndex("usroptn_indx"));
								String mcqPendingQuizBy = mcqPendingSetCursor.getString(mcqPendingSetCursor.getColumnIndex("quiz_by"));
								String mcqPendingNewTimeSpent = mcqPendingSetCursor.getString(mcqPendingSetCursor.getColumnIndex("new_time_spent"));
								String mcqPendingNewFormat = mcqPendingSetCursor.getString(mcqPendingSetCursor.getColumnIndex("newFormat"));
								String mcqPendingFormatAtmptNo = mcqPendingSetCursor.getString(mcqPendingSetCursor.getColumnIndex("atmptno"));
								String mcqPendingCorrAnsCun = mcqPendingSetCursor.getString(mcqPendingSetCursor.getColumnIndex("prev_crt_cunt"));
								String mcqPendingAttemptCount = mcqPendingSetCursor.getString(mcqPendingSetCursor.getColumnIndex("prev_totl_cunt"));
								String mcqPendingTimeSpend = mcqPendingSetCursor.getString(mcqPendingSetCursor.getColumnIndex("prev_time_spent"));
								String mcqPendingAttemptDate = mcqPendingSetCursor.getString(mcqPendingSetCursor.getColumnIndex("prev_atmpt_date"));

								GaldaLioService galdaLioServiceMQPending = new GaldaLioService();

								Log.d("nfjsaef", "SubmitMCQ#" + mcqPendingCatID + "#" + mcqPendingQusID
										+ "#" + mcqPendingUsrOptnIndx + "#" + mcqPendingQuizBy + "#" + mcqPendingNewTimeSpent
										+ "#" + mcqPendingNewFormat + "#" + mcqPendingFormatAtmptNo + "#"
										+ mcqPendingCorrAnsCun + "#" + mcqPendingAttemptCount + "#" + mcqPendingTimeSpend
										+ "#" + mcqPendingAttemptDate);

								// The category id, attempt number and the two previous counts are
								// parsed with Integer.parseInt. A non-numeric value throws, which
								// ends the whole resend loop at the catch below while the download
								// still goes ahead.
								String results = galdaLioServiceMQPending.InsertUpdateMCQ(
										"SubmitMCQ",Integer.parseInt(mcqPendingCatID), mcqPendingQusID, 
										mcqPendingUsrOptnIndx, mcqPendingQuizBy, mcqPendingNewTimeSpent, 
										mcqPendingNewFormat,Integer.parseInt(mcqPendingFormatAtmptNo), 
										Integer.parseInt(mcqPendingCorrAnsCun),Integer.parseInt(mcqPendingAttemptCount), 
										mcqPendingTimeSpend, mcqPendingAttemptDate);

								XMLParser pXMLParser = new XMLParser();

								Document doc2 = pXMLParser.getDomElement(results);
								NodeList nodeMsg2 = doc2.getElementsByTagName("SubmitMCQResult");
								Log.d("nodeList_cl", String.valueOf(nodeMsg2.getLength()));

								// Only the first SubmitMCQResult element is read. Its submitted
								// value is lower-cased and trimmed, so "True " also counts as
								// submitted.
								if (nodeMsg2.getLength() != 0)
								{

									Element dEle2 = (Element) nodeMsg2.item(0);
									String isSubmitted = pXMLParser.getValue(dEle2, "submitted").toLowerCase().trim();

									if (isSubmitted.equals("true"))
									{
										// The local offline row is deleted only when the server
										// reports it as submitted.
										mcqAdapter.deleteTrack(mcqPendingCatID);

										// The totals the server returns for this category replace
										// the local track row for this user. A row is inserted
										// when none exists for the category and email, and updated
										// otherwise.
										String attemptCount = pXMLParser.getValue(dEle2, "attemptcount");
										String correctCount = pXMLParser.getValue(dEle2, "correctanscount");
										String totalCount = pXMLParser.getValue(dEle2, "totalquescount");
										String totalTimeSpent = pXMLParser.getValue(dEle2, "timespent");
										String lastAttemptDate = pXMLParser.getValue(dEle2, "lastattemptdate");

										MCQ_Adapter completeMcqadapter = new MCQ_Adapter(MCQ_HOME.this);
										completeMcqadapter.Open();

										Cursor mcq_cursor = completeMcqadapter.fetchalltrackatmptdatasbyquiz(
												mcqPendingCatID, uemail);
										Log.d("mcq_cursor", String.valueOf(mcq_cursor.getCount()));

										if (mcq_cursor.getCount() == 0)
										{
											Log.d("inside", "insert");
											completeMcqadapter
													.inserttrackatmptdatas(
															Integer.parseInt(mcqPendingCatID),
															uemail,
															Integer.parseInt(attemptCount),
															Integer.parseInt(correctCount),
															Integer.parseInt(totalCount), totalTimeSpent,
															lastAttemptDate);

										} else
										{
											Log.d("inside", "Update");
											completeMcqadapter
													.updatetrackatmptdatas(
															Integer.parseInt(mcqPendingCatID),
															uemail,
															Integer.parseInt(attemptCount),
															Integer.parseInt(correctCount),
															Integer.parseInt(totalCount), totalTimeSpent,
															lastAttemptDate);
										}
										mcq_cursor.close();
										completeMcqadapter.close();

									}
								}
								// The loop moves on to the next row whether or not the server
								// accepted this one.
								mcqPendingSetCursor.moveToNext();
							}
							mcqPendingSetCursor.close();
						}
					} catch (Exception exSubmitPending)
					{
						exSubmitPending.printStackTrace();
					}

					// Everything written from here to setTransactionSuccessful is committed
					// together, and an exception before that point rolls it all back. The offline
					// resend above runs before the transaction starts, so its deletes and track
					// writes are not rolled back.
					mcqAdapter.mDb.beginTransaction();
					try
					{

					// The email is URL-encoded as UTF-8. String.valueOf turns a null email into
					// the text "null".
					String urlMcq = ServerHost.getHost()
							+ "/android_apps/mcq/?email=" + URLEncoder.encode(String.valueOf(uemail), "UTF-8");

					XMLParser parser = new XMLParser();
					String xmlMcq = parser.getXmlFromUrl(urlMcq);
					Document docMcq = parser.getDomElement(xmlMcq);

					NodeList nodeMsgMcq = docMcq.getElementsByTagName("MCQCat");
					Log.d("nodeList_cl", String.valueOf(nodeMsgMcq.getLength()));

					// Each MCQCat element becomes a category row keyed by cat_id, inserted when no
					// row exists and updated otherwise. cat_id, difficulty and user_count must all
					// parse as integers.
					if (nodeMsgMcq.getLength() != 0)
					{

						for (int j = 0; j < nodeMsgMcq.getLength(); j++)
						{
							Element dEle2 = (Element) nodeMsgMcq.item(j);

							String cat_id = parser.getValue(dEle2, "cat_id");
							String difficulty = parser.getValue(dEle2, "difficulty");
							String user_count = parser.getValue(dEle2, "user_count");

							int cat_id_new = Integer.parseInt(cat_id);
							int difficulty_new = Integer.parseInt(difficulty);
							int user_count_new = Integer.parseInt(user_count);

							Log.d("mcqcat", cat_id + ":" + difficulty + ":" + user_count);

							Cursor cursor = mcqAdapter
									.fetchallcatlistdatasbycatid(cat_id_new);

							if (cursor.getCount() == 0)
								mcqAdapter.insertcatlistdatas(cat_id_new,
										difficulty_new, user_count_new);
							else
								mcqAdapter.updatecatlistdatas(cat_id_new,
										difficulty_new, user_count_new);
							cursor.close();

						}

					}

					NodeList nodeMsgAns = docMcq.getElementsByTagName("MCQAnswer");
					Log.d("nodeList_al", String.valueOf(nodeMsgAns.getLength()));

					if (nodeMsgAns.getLength() != 0)
					{
						for (int j = 0; j < nodeMsgAns.getLength(); j++)
						{
							Log.d("i", "" + j);

							Element dEle3 = (Element) nodeMsgAns.item(j);

							String uans_id = parser.getValue(dEle3, "uans_id");
							String answer_cat_id = parser.getValue(dEle3,"answer_cat_id");
							String quest_id = parser.getValue(dEle3, "quest_id");
							String uans = parser.getValue(dEle3, "uans");
							String time_spent = parser.getValue(dEle3,"time_spent");
							String ans_quiz_by = parser.getValue(dEle3,"ans_quiz_by");
							String submitdate = parser.getValue(dEle3,"submitdate");
							String correctans = parser.getValue(dEle3,"correctans");
							String userans = parser.getValue(dEle3,"userans");

							int uans_id_new = Integer.parseInt(uans_id);
							int answer_cat_id_new = Integer.parseInt(answer_cat_id);
							int quest_id_new = Integer.parseInt(quest_id);

							Log.d("mcqans", uans_id + ":" + time_spent + ":"
									+ correctans + ":" + userans);

							// Stored answers are matched by question id alone: an existing row for
							// the question is updated and a missing one is inserted.
							Cursor cursor = mcqAdapter.fetchalluseransbyquesid(quest_id_new);

							// A time spent of exactly "00:00:00" replaces the stored answer with
							// "timeout". For example, time "00:00:00" with uans "2" is saved as
							// "timeout", while "00:00:01" keeps "2".
							if (time_spent.equals("00:00:00"))
							{
								uans = "timeout";
							}

							if (cursor.getCount() == 0)
							{
								
								mcqAdapter
										.insertuseransdatas(uans_id_new,
												answer_cat_id_new, quest_id_new,
												uans, time_spent, ans_quiz_by,
												submitdate, correctans, userans);

							} 
							else
							{
								mcqAdapter
										.updateuseransdatas(uans_id_new,
												answer_cat_id_new, quest_id_new,
												uans, time_spent, ans_quiz_by,
												submitdate, correctans, userans);

							}
							cursor.close();

						}

					}

					NodeList nodeMsgTrack = docMcq.getElementsByTagName("MCQTrack");
					Log.d("nodeList_ta", String.valueOf(nodeMsgTrack.getLength()));

					if (nodeMsgTrack.getLength() != 0)
					{

						for (int j = 0; j < nodeMsgTrack.getLength(); j++)
						{
							Element dEle4 = (Element) nodeMsgTrack.item(j);
							String track_id = parser.getValue(dEle4, "track_id");
							String track_cat_id = parser.getValue(dEle4,
									"track_cat_id");
							String track_quiz_by = parser.getValue(dEle4,
									"track_quiz_by");
							String attemptCount = parser.getValue(dEle4,
									"attemptcount");
							String correctCount = parser.getValue(dEle4,
									"correctanscount");
							String totalCount = parser.getValue(dEle4,
									"totalquescount");
							String timeSpent = parser.getValue(dEle4,
									"timespent");
							String lastAttempDate = parser.getValue(dEle4,
									"lastattemptdate");

							int track_id_new = Integer.parseInt(track_id);
							int track_cat_id_new = Integer
									.parseInt(track_cat_id);
							int attemptCount_new = Integer
									.parseInt(attemptCount);
							int correctCount_new = Integer
									.parseInt(correctCount);
							int totalCount_new = Integer.parseInt(totalCount);

							Log.d("mcqtrack", track_id + ":" + track_cat_id
									+ ":" + correctCount + ":" + totalCount);

							// Track rows are looked up by the category id string taken from
							// track_cat_id, not by track_id. track_id is parsed, so it must be
							// numeric, but it is only logged.
							Cursor cursor = mcqAdapter.fetchalltrackatmptdatasbytrackid(track_cat_id);

							Log.d("cat_count", String.valueOf(cursor.getCount()));

							if (cursor.getCount() == 0)
							{
								mcqAdapter
										.inserttrackatmptdatas(
												track_cat_id_new,
												track_quiz_by,
												attemptCount_new,
												correctCount_new,
												totalCount_new, timeSpent,
												lastAttempDate);

							} 
							else
							{
								mcqAdapter
										.updatetrackatmptdatas(
												track_cat_id_new,
												track_quiz_by,
												attemptCount_new,
												correctCount_new,
												totalCount_new,
												timeSpent,
												lastAttempDate
												);
							}
							cursor.close();

						}
					}

					// Marking the transaction successful is the last step, so the download only
					// commits when every element was parsed and written.
					mcqAdapter.mDb.setTransactionSuccessful();
					}
					finally
					{
						// endTransaction and close run in finally, so the adapter is closed on
						// failure as well.
						mcqAdapter.mDb.endTransaction();
						mcqAdapter.close();
					}

				} catch (Exception e1)
				{
					// A failure in the download is only logged; onPostExecute still builds the
					// lists from the rows that were committed.
					Log.w("HTTP3:", e1);
				}

			}
			return null;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Void result)
		{
			
			// All three headers are shown first and then decided again below from the size of each
			// bucket.
			pend_hd.setVisibility(View.VISIBLE);
			incomplete_hd.setVisibility(View.VISIBLE);
			complete_hd.setVisibility(View.VISIBLE);
			
			MCQ_Adapter completeMcqadapter = new MCQ_Adapter(MCQ_HOME.this);
			completeMcqadapter.Open();

			Cursor mcq_cursor = completeMcqadapter.fetchAllMcqSet();
			Log.d("mcq_cursor", String.valueOf(mcq_cursor.getCount()));

			// The same category walk as in onResume: categories with no questions are left out,
			// and each bucket takes up to three entries in cursor order.
			if (mcq_cursor.getCount() != 0 && mcq_cursor != null)
			{
				mcq_cursor.moveToFirst();

				for (int i = 0; i < mcq_cursor.getCount(); i++)
				{
					McqItems objItem = new McqItems();
					cat_id = mcq_cursor.getString(mcq_cursor.getColumnIndex("cat_id"));
					cat_name = mcq_cursor.getString(mcq_cursor.getColumnIndex("cat_name"));
					schedule = mcq_cursor.getString(mcq_cursor.getColumnIndex("schedule"));
					active_flag = mcq_cursor.getString(mcq_cursor.getColumnIndex("active_flag"));
					author_name = mcq_cursor.getString(mcq_cursor.getColumnIndex("authorname"));

					Log.d("mcq_set", cat_id + ":" + cat_name + ":" + schedule
							+ ":" + active_flag);

					question_count_cursor = completeMcqadapter
							.fetchAllquestionByCatId(cat_id);
					Log.d("question_count_cursor", cat_id + "::"
							+ String.valueOf(question_count_cursor.getCount()));

					if (question_count_cursor.getCount() != 0)
					{
						objItem.cat_id = cat_id;
						objItem.cat_name = cat_name;
						objItem.schedule = schedule;
						objItem.question_count = String.valueOf(question_count_cursor.getCount());
						objItem.author_name=author_name;

						mcqItemsArrayList.add(objItem);

						// get status
						Cursor cur2 = completeMcqadapter
								.fetchAllMcqAnswerCounts(cat_id);

						cur2.moveToFirst();

						// These hold the same columns 0 to 3 as in onResume: total,
						// attempted, skipped and timed out. The sorting below follows the same rules.
						String MCQ_totalCount = cur2.getString(0);
						String MCQ_attemptCount = cur2.getString(1);
						String MCQ_skippedCount = cur2.getString(2);
						String MCQ_timeoutCount = cur2.getString(3);

						Log.d("countsssssss", cat_id + "::" + MCQ_totalCount + "::"
								+ MCQ_attemptCount + "::" + MCQ_skippedCount);
						cur2.close();

						if (MCQ_attemptCount.equals("0"))
						{
							// pending

							if (mcqPendingItemsArrayList.size() < 3)
								mcqPendingItemsArrayList.add(objItem);
							else
								show_pend_button = true;
						} else
						{
							if (MCQ_totalCount.equals(MCQ_attemptCount))
							{
								if (MCQ_skippedCount.equals("0"))
								{
									if (mcqCompleteItemsArrayList.size() < 3)
										mcqCompleteItemsArrayList.add(objItem);
									else
										show_comp_button = true;
								} else
								{
									if (MCQ_timeoutCount.equals("0"))
									{
										if (mcqIncompleteItemsArrayList.size() < 3)
											mcqIncompleteItemsArrayList
													.add(objItem);
										else
											show_incomp_button = true;
									} else
									{
										if (mcqCompleteItemsArrayList.size() < 3)
											mcqCompleteItemsArrayList
													.add(objItem);
										else
											show_comp_button = true;
									}
								}

							} else
							{
								if (!MCQ_totalCount.equals(MCQ_attemptCount))
								{
									if (MCQ_timeoutCount.equals("0"))
									{ // incomplete

										if (mcqIncompleteItemsArrayList.size() < 3)
											mcqIncompleteItemsArrayList
													.add(objItem);
										else
											show_incomp_button = true;
									} else
									{
										if (mcqCompleteItemsArrayList.size() < 3)
											mcqCompleteItemsArrayList
													.add(objItem);
										else
											show_comp_button = true;

									}
								}
							}
						}

					}
					question_count_cursor.close();

					mcq_cursor.moveToNext();

				}

				Log.d("mcqItemsArray", String.valueOf(mcqPendingItemsArrayList
						.size())
						+ "::"
						+ String.valueOf(mcqIncompleteItemsArrayList.size())
						+ "::"
						+ String.valueOf(mcqCompleteItemsArrayList.size()));

			}
			
			// A header stays visible only when its bucket has at least one item.
			if (mcqPendingItemsArrayList.size() == 0)
				pend_hd.setVisibility(View.GONE);
			else
				pend_hd.setVisibility(View.VISIBLE);
			
			if (mcqIncompleteItemsArrayList.size() == 0)
				incomplete_hd.setVisibility(View.GONE);
			else
				incomplete_hd.setVisibility(View.VISIBLE);
			
			if (mcqCompleteItemsArrayList.size() == 0)
				complete_hd.setVisibility(View.GONE);
			else
				complete_hd.setVisibility(View.VISIBLE);

			if (show_pend_button)
				pend_show_more.setVisibility(View.VISIBLE);

			if (show_incomp_button)
				incomplete_show_more.setVisibility(View.VISIBLE);

			if (show_comp_button)
				complete_show_more.setVisibility(View.VISIBLE);

			// The adapters use the same "p", "c" and "i" tags as in onResume.
			McqCustomItem_Adapter pending_adapter = new McqCustomItem_Adapter(
					MCQ_HOME.this, android.R.id.text1, mcqPendingItemsArrayList,
					"p");
			Log.d("mcq_adapter_count", String.valueOf(pending_adapter.getCount()));
			pending_listview.setAdapter(pending_adapter);
			pending_listview.setExpanded(true);

			McqCustomItem_Adapter complete_adapter = new McqCustomItem_Adapter(
					MCQ_HOME.this, android.R.id.text1, mcqCompleteItemsArrayList,
					"c");
			Log.d("mcq_adapter_count", String.valueOf(complete_adapter.getCount()));
			complete_listview.setAdapter(complete_adapter);
			complete_listview.setExpanded(true);

			McqCustomItem_Adapter incomplete_adapter = new McqCustomItem_Adapter(
					MCQ_HOME.this, android.R.id.text1, mcqIncompleteItemsArrayList,
					"i");
			Log.d("mcq_adapter_count", String.valueOf(incomplete_adapter.getCount()));
			incomplete_listview.setAdapter(incomplete_adapter);
			incomplete_listview.setExpanded(true);

			mcq_cursor.close();
			completeMcqadapter.close();

			// The dismiss is sent last, so the dialog stays up until the lists have their
			// adapters.
			myHandler.sendEmptyMessage(0);

		}

	}

	
}
