package com.galdalio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Inherits the drawer, banner and menu helpers it calls without a qualifier (setBanner, menuRun,
 * mDrawerToggle, MakeCaps), and handles taps on its own article list.
 */
public class CurrentIssue extends MainActivity implements AdapterView.OnItemClickListener {

	// XML node key
	static final String KEY_Article = "Article"; // parent node
	/**
	 * Child element of each category record, stored with Catid and Catname by insertArticleCat.
	 */
	static final String KEY_Sequence = "Sequence";

  	/**
  	 * Per-article tags of the article feed. TableAction selects insert, update or delete, and
  	 * SrchArticleTriggerid becomes LastTOCTriggerID. The rest are passed in one fixed order to
  	 * insertArticle and UpdateArticleByArtID.
  	 */
  	static final String KEY_SrchArticleTriggerid = "SrchArticleTriggerid";
 	static final String KEY_TableAction = "TableAction";
     	static final String KEY_ArtId = "ArtId";
         static final String KEY_Reportid = "Reportid";
         static final String KEY_Type = "Type";
           static final String KEY_ArtCatId = "ArtCatId";
 	static final String KEY_ArtTitle ="ArtTitle";
	 static final String KEY_ArtAuthors ="ArtAuthors";
	  static final String KEY_ArtLinks ="ArtLinks";
	 static final String KEY_ArtDate ="ArtDate";
	 static final String KEY_ArtIssueMonthYear ="ArtIssueMonthYear";
	 static final String KEY_ArtIssueYear ="ArtIssueYear";
 static final String KEY_ArtCode ="ArtCode";
 static final String KEY_ArtVolume ="ArtVolume";
  static final String KEY_ArtIssue ="ArtIssue";
    static final String KEY_AuthDetails ="AuthDetails";
   static final String KEY_Supplement ="Supplement";
   static final String KEY_Status ="Status";
    static final String KEY_DoiNo ="DoiNo";
    
	/**
	 * Fields of each ArticleCategory record, read one node at a time in doSomeTasks20.
	 */
	static final String KEY_Catname = "Catname";
	static final String KEY_Catid = "Catid";
     
	/**
	 * Also stored per article; populateList reads them back as the galid, teachid and tbltype
	 * columns to build the full-text URLs.
	 */
	static final String KEY_Galid = "Galid";
	static final String KEY_Teachid = "Teachid";
	static final String KEY_TblType = "TblType";
    /**
     * Created in synchronize and used by doSomeTasks20 and doSomeTasks21, which open and close it
     * around each node they apply.
     */
    private JournalDBAdapter mJournalDBHelper;
	private ListView listview;
	/**
	 * Created when the activity is constructed, so it posts to the main thread; drawableCallback
	 * schedules and removes drawable frames through it.
	 */
	private final android.os.Handler handler = new android.os.Handler();
	/**
	 * Holds the action bar background that the transition in onCreate starts from; it begins as
	 * the grey currentColor layered over actionbar_bottom.
	 */
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	/**
	 * Rows shown by the adapter: CurrentSectionItem headers interleaved with CurrentEntryItem
	 * articles, in the order populateList adds them. onItemClick indexes this list by list
	 * position.
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	private CurrentEntryAdapter adapter = null;
	static final String KEY_ArticleCategory = "ArticleCategory";
	/**
	 * Trigger ids read from the stored update row at the start of synchronize. Only
	 * journaltoctriggerid is sent to the server, as the tid parameter of the article feed.
	 */
	private String drugtriggerid, intertriggerid, diseasetriggerid,
			conftriggerid, drugsyntriggerid;
	/**
	 * Counters reset on every sync; doSomeTasks20 and doSomeTasks21 set totaljournalcat and
	 * totaljournal to the node counts of their feeds.
	 */
	int totaldrugs = 0, totalinters = 0, totaldiseasecat = 0, totaldisease = 0,
			totalconfabstype = 0, totalconfablectures = 0, totalconfreports = 0,
			totalupcomingconf = 0, totalvideocat = 0;
	int totalvideos = 0, totalmedequtypes = 0, totalmedequreports = 0,
			totaldoccategories = 0, totalparcategories = 0, totalfaqcategories = 0;
	int totalpoidrugs = 0, totaladrisdrugs = 0, totaldrugcat = 0,
			totaldrugcatassign = 0, totaldrugSyn = 0, totaljournalcat = 0,
			totaljournal = 0, progressBarStatus = 0;
	/**
	 * Horizontal progress dialog owned by synchronize; the worker thread changes it only through
	 * progressBarHandler posts, except for the dismiss calls.
	 */
	ProgressDialog progressBar;
	/**
	 * stopcancel becomes true once installing starts; after that, the dialog's Cancel button only
	 * shows a toast. CancelRun stops the install loop and is set either by that button or by a
	 * parse failure.
	 */
	boolean stopcancel = false;
	boolean CancelRun = false;
	/**
	 * updateionprocess is the phase: 1 for categories, 2 for articles. entry is the index of the
	 * next node to apply in that phase's list and goes back to 0 when phase 2 starts.
	 */
	int updateionprocess = 1, entry = 0;
    /**
     * Values written back to the update row after a complete sync. They start as the stored ids,
     * and doSomeTasks21 overwrites LastTOCTriggerID with each applied article's
     * SrchArticleTriggerid.
     */
    private String LastDrugTriggerID = "0";
    private String LastAssignDrugTriggerID = "0";
    private String LastInterTriggerID = "0";
    private String LastDiseaseTriggerID = "0";
    private String LastConfTriggerID = "0";
    private String LastDrugSynTriggerID = "0";
    private String LastTOCTriggerID = "0";
    private String assigndrugtriggerid, journaltoctriggerid;
    /**
     * Created with the activity on the main thread, so runnables posted from the worker run on the
     * UI thread.
     */
    private Handler progressBarHandler = new Handler();
    /**
     * The category feed is fetched with no parameters. The article feed below gets ?tid= with the
     * last stored article trigger id, so it asks only for changes after that id.
     */
    private String TOCCatURL = ServerHost.getHost() + "/android_apps/pediatric_oncall/app_update/TOC_Article_Cat.aspx";
    private String TOCURL = ServerHost.getHost() + "/android_apps/pediatric_oncall/app_update/TOC_Articles.aspx";
   	/**
   	 * Set once the category table has been emptied during a run, so the delete happens before the
   	 * first category insert and is not repeated on later loop passes.
   	 */
   	private boolean dbCleared15 = false;
	FrameLayout content;


	/**
	 * Lets an animating drawable redraw the action bar and time its frames on handler.
	 * invalidateDrawable sets the drawable as the action bar background again, so each change
	 * shows.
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
	 * Builds the screen in order: status bar and action bar colours, drawer selection and title,
	 * notification cleanup, then the previous quarter's table of contents placed into the content
	 * frame.
	 */
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws the system bar background and
		// the translucent status flag is cleared.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		ColorDrawable top = new ColorDrawable(currentColor);
		Drawable bottom = getResources().getDrawable(
				R.drawable.actionbar_bottom);

		// The grey layered background becomes the first layer of the cross-fade below.
		oldBackground = new LayerDrawable(new Drawable[] { top, bottom });

		currentColor = Color.parseColor("#FF097679");
			top = new ColorDrawable(currentColor);
			bottom = getResources().getDrawable(R.drawable.actionbar_bottom);

			LayerDrawable newActionBar = new LayerDrawable(new Drawable[] { top,
					bottom });
			getSupportActionBar().setBackgroundDrawable(newActionBar);

			TransitionDrawable transitionDrawable;
			// Cross-fades from the grey background to the teal one over 20 ms. This replaces the
			// plain newActionBar background set just before.
			transitionDrawable = new TransitionDrawable(new Drawable[] {
					oldBackground, newActionBar });
			getSupportActionBar().setBackgroundDrawable(transitionDrawable);
			transitionDrawable.startTransition(20);

			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(true);

			oldBackground = newActionBar; // save the new background


		setBanner("CIH");

		ListView drawerList = (ListView) findViewById(R.id.left_drawer);
		// Marks drawer row 17 as selected; menuRun receives the same index when the drawer opens.
		drawerList.setItemChecked(17, true);

		// animate menu
		NotificationsInAppDBAdapter d = new NotificationsInAppDBAdapter(this);
		// Marks the notification menu entry tagged CI as read; the adapter is opened and closed
		// around this single update.
		d.Open();
		d.updateNotificationMenuRead("CI", "1"); // update if its
												// menu is coming
												// from notification
		d.close();
		// end animate menu

		// set title
		getSupportActionBar().setTitle("Current Issue");

		// set on Drawer Open Listener
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// When the drawer closes and opens, the toggle swaps the title between the section name
		// and the app name and calls invalidateOptionsMenu, so onPrepareOptionsMenu checks the
		// sync icon again.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		drawer, /* DrawerLayout object */
		R.string.drawer_open,
		R.string.drawer_close
		) {
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("Current Issue");
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
				// animate menu
				menuRun(17, "CI", true);
				// end animate menu
			}
		};
		drawer.setDrawerListener(mDrawerToggle);
		// end set on Drawer Open Listener
		
		LayoutInflater lf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; it is attached to the content frame at the end of onCreate,
		// after its list has been filled.
		View actionbarView = lf.inflate(R.layout.current_issue, null, false);

		// close notification
		try {
			// Cancels the notification that opened the activity, found by its NotifID extra. With
			// no extras, getExtras returns null and the resulting exception is swallowed. With
			// extras but no NotifID, getInt returns 0 and notification id 0 is cancelled.
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			int notificationid = getIntent().getExtras().getInt("NotifID");
			notificationManager.cancel(notificationid);
		} catch (Exception e) {

		}

		listview = (ListView) actionbarView.findViewById(R.id.listView_main);
		int mYear, mMonth;
		Calendar calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, so adding one gives 1 to 12.
		mMonth = mMonth + 1;
		String selectedMonth = "July-September";

		String monthdate = "";
		// After 2013 the month is mapped to a three-month label. For 2013 and earlier a single
		// month name is used, and no branch of the rollback below changes it, so those years show
		// the current month with the current year.
		if (mYear > 2013) {
			if (mMonth >= 1 && mMonth <= 3) {
				selectedMonth = "January-March";
			} else if (mMonth >= 4 && mMonth <= 6) {
				selectedMonth = "April-June";
			} else if (mMonth >= 7 && mMonth <= 9) {
				selectedMonth = "July-September";
			} else if (mMonth >= 10 && mMonth <= 12) {
				selectedMonth = "October-December";
			} else {
				selectedMonth = "January-March";
			}

		} else {
			if (mMonth == 1) {
				selectedMonth = "January";
			} else if (mMonth == 2) {
				selectedMonth = "February";
			} else if (mMonth == 3) {
				selectedMonth = "March";
			} else if (mMonth == 4) {
				selectedMonth = "April";
			} else if (mMonth == 5) {
				selectedMonth = "May";
			} else if (mMonth == 6) {
				selectedMonth = "June";
			} else if (mMonth == 7) {
				selectedMonth = "July";
			} else if (mMonth == 8) {
				selectedMonth = "August";
			} else if (mMonth == 9) {
				selectedMonth = "September";
			} else if (mMonth == 10) {
				selectedMonth = "October";
			} else if (mMonth == 11) {
				selectedMonth = "November";
			} else if (mMonth == 12) {
				selectedMonth = "December";
			} else {
				selectedMonth = "January-March";
			}

		}

		// show the previous quarter's issue
		monthdate = String.valueOf(mYear);
		// Worked example: mMonth 2 gives January-March, which becomes October-December with
		// monthdate set to mYear - 1. mMonth 5 gives April-June, which becomes January-March of
		// mYear. Only the first-quarter case changes the year.
		if (selectedMonth.equals("January-March")) {
			monthdate = String.valueOf(mYear - 1);
			selectedMonth = "October-December";
		} else if (selectedMonth.equals("April-June")) {
			selectedMonth = "January-March";
		} else if (selectedMonth.equals("July-September")) {
			selectedMonth = "April-June";
		} else if (selectedMonth.equals("October-December")) {
			selectedMonth = "July-September";
		}

		// The second argument is a year string, even though the parameter is named selectedday.
		populateList(selectedMonth, monthdate);

		content = (FrameLayout) findViewById(R.id.content);

		// Index 0 places the section view first inside the content frame.
		content.addView(actionbarView, 0);
	}

	// click event
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		// Each tapped row is taken from items at the same position the adapter shows. Rows with an
		// empty link do nothing. Otherwise, JournalDetails receives the title, viewer URL, share
		// URL, header colour and a source tag when a network is connected, and a toast is shown
		// when none is.
		CurrentEntryItem o = (CurrentEntryItem) items.get(position);

		if (!o.artlink.equals("")) {
			if (isNetworkAvailable()) {
				
				Intent accessmodule = new Intent(this, JournalDetails.class);
				accessmodule.putExtra("title", o.title);
				accessmodule.putExtra("weburl", o.artlink);
				accessmodule.putExtra("hdcolor", "#FF097679");
				accessmodule.putExtra("from", "CurrentIssueOnline");
				accessmodule.putExtra("share_url", o.sharelink);
				startActivity(accessmodule);
				
			} else {
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}
		}
	
	}

	// Internet check
	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when no network is active, which the check below
		// handles.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Rebuilds items for one issue from the journal database. For each category row of that month
	 * label and year, it adds a section header, then one entry for each article in that category.
	 * Column 1 of the category cursor is the key used to fetch articles, and column 2 is the
	 * header text. The adapter and click listener are attached again on every call.
	 */
	public void populateList(String selectedmonth, String selectedday) {

		JournalDBAdapter d = new JournalDBAdapter(this);
		d.Open();

		Cursor cataritcle = d.fetchAllCategoryByMonthYear(selectedmonth,
				selectedday);
		cataritcle.moveToFirst();
		// Cleared after the category query, so each call replaces the list instead of appending to
		// it.
		items.clear();
		String keycat,keyvalue;
		// Both cursors advance by hand, with moveToNext at the end of each pass, and the loops are
		// bounded by getCount.
		for (int k = 0; k < cataritcle.getCount(); k++) {
			keycat = cataritcle.getString(1);
			keyvalue = cataritcle.getString(2);
			items.add(new CurrentSectionItem(keyvalue));

			Cursor carticle = d.fetchAllArticlesByMonthYear(selectedmonth,
					selectedday, keycat);
			carticle.moveToFirst();

			for (int n = 0; n < carticle.getCount(); n++) {
				String title = "";
				String authors = "";
				String authdetails = "";
				String volume = "";
				String artId = "";
				String artLink = "";
				String type = "";
				String reportid = "";
				String teachid = "";
				String galid = "";
				String tbltype = "";
				String	ArticleUrl="";
				String shareUrl="";
				
				// Base of the public share path; the id segments are appended to it below.
				String	FullTextURL="https://www.journal.example/pediatric-journal/view/fulltext-articles/";

				// Each column is read only when it is not SQL NULL, and it is trimmed; a missing
				// value stays an empty string.
				if (!carticle.isNull(carticle.getColumnIndex("art_Title")))
					title = carticle.getString(
							carticle.getColumnIndex("art_Title")).trim();

				if (!carticle.isNull(carticle.getColumnIndex("art_Authors")))
					authors = carticle.getString(
							carticle.getColumnIndex("art_Authors")).trim();

				if (!carticle.isNull(carticle.getColumnIndex("auth_details"))) 
					authdetails = carticle.getString(
							carticle.getColumnIndex("auth_details")).trim();

				// volume builds the issue label step by step. Example: volume 12, issue 3, month
				// label April-June, a NULL year and supplement 1 give "Volume 12, Issue  3,
				// April-June (Supplement)", with the two spaces after Issue taken from the
				// literal. If art_volume is NULL, the label starts with ", Issue".
				if (!carticle.isNull(carticle.getColumnIndex("art_volume")))
					volume = "Volume "+
							carticle.getString(carticle.getColumnIndex("art_volume"))
							.trim();

				if (!carticle.isNull(carticle.getColumnIndex("art_issue")))
					volume = volume
							+ ", Issue  "
							+ carticle.getString(
									carticle.getColumnIndex("art_issue")).trim();

				if (!carticle.isNull(carticle
						.getColumnIndex("art_issue_month_year")))
					volume = volume
							+ ", "
							+ carticle.getString(
									carticle.getColumnIndex("art_issue_month_year"))
									.trim();

				if (!carticle
						.isNull(carticle.getColumnIndex("art_issue_year")))
					volume = volume
							+ " "
							+ carticle.getString(
									carticle.getColumnIndex("art_issue_year"))
									.trim();

				// Only the value 1, after trimming, adds the supplement suffix.
				if (!carticle.isNull(carticle.getColumnIndex("supplement")))
					if (carticle.getString(
							carticle.getColumnIndex("supplement")).trim()
							.equals("1"))
						volume = volume + " (Supplement)";

			
				if (!carticle.isNull(carticle.getColumnIndex("art_id")))
					artId = carticle
							.getString(carticle.getColumnIndex("art_id"))
							.trim();

				if (!carticle.isNull(carticle.getColumnIndex("art_links")))
					artLink = carticle.getString(
							carticle.getColumnIndex("art_links")).trim();

				if (!carticle.isNull(carticle.getColumnIndex("type")))
					type = carticle.getString(carticle.getColumnIndex("type"))
							.trim();

				if (!carticle.isNull(carticle.getColumnIndex("reportid")))
					reportid = carticle.getString(
							carticle.getColumnIndex("reportid")).trim();

				if (!carticle.isNull(carticle.getColumnIndex("teachid")))
					teachid = carticle.getString(
							carticle.getColumnIndex("teachid")).trim();

				if (!carticle.isNull(carticle.getColumnIndex("galid")))
					galid = carticle.getString(carticle.getColumnIndex("galid"))
							.trim();

				if (!carticle.isNull(carticle.getColumnIndex("tbltype")))
					tbltype = carticle.getString(
							carticle.getColumnIndex("tbltype")).trim();
				
					// Type is compared without regard to case. A C-type article with no report id
					// is shown through a document viewer, with its raw link URL-encoded as the url
					// parameter, and is shared by that raw link. Every other article uses the
					// server's FullText page with all ids as query parameters and shares a path
					// built from the same ids.
					if (type.toUpperCase().equals("C")) {
						if(reportid.equals("")){
							ArticleUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(artLink);
							shareUrl = artLink;
						}else{
					ArticleUrl = ServerHost.getHost() + "/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid="+ artId + "&type=" + type + "&tid=" + teachid + "&imgid=" + galid + "&reportid=" + reportid + "&tbltype=" + tbltype;
					// getifzero turns empty ids into 0, so the path always has six segments after
					// the base. Example: artId 101, type A, empty teachid, galid 7, and empty
					// reportid and tbltype give 101/A/0/7/0/0.
					shareUrl = FullTextURL+ artId +"/"+type+"/"+getifzero(teachid)+"/"+getifzero(galid)+"/"+getifzero(reportid)+"/"+getifzero(tbltype);
						}
					} else {
					// The query string keeps empty ids as empty values, unlike the share path.
					ArticleUrl = ServerHost.getHost() + "/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid="+ artId + "&type=" + type + "&tid=" + teachid + "&imgid=" + galid + "&reportid=" + reportid + "&tbltype=" + tbltype;
					shareUrl = FullTextURL+ artId +"/"+type+"/"+getifzero(teachid)+"/"+getifzero(galid)+"/"+getifzero(reportid)+"/"+getifzero(tbltype);
					}

				// ArticleUrl and shareUrl are the two links chosen above; onItemClick forwards
				// them to JournalDetails.
				items.add(new CurrentEntryItem(title, authors, authdetails,
						volume, ArticleUrl, shareUrl));
				carticle.moveToNext();
			}
			carticle.close();
			cataritcle.moveToNext();
		}
		cataritcle.close();

		adapter = new CurrentEntryAdapter(this, items, true);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		// The database is closed only after both cursors are closed and the list is bound.
		d.close();

	}

	/**
	 * The sync action is always shown. It gets the exclaim icon only when a CI row exists and its
	 * versionno is numerically below onlineversion. For example, 3 against 4 shows it, while 4
	 * against 4, or no row at all, shows the plain icon. Both values are trimmed and parsed as
	 * integers, so a non-numeric value throws NumberFormatException.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		AppVersionDBAdapter d = new AppVersionDBAdapter(getApplication());
		d.Open();
		Cursor cl = d.fetchAllRecordsByAppName("CI");
		if (cl.getCount() > 0) {
			String v = cl.getString(cl.getColumnIndex("versionno"));
			String ov = cl.getString(cl.getColumnIndex("onlineversion"));

			if ((Integer.parseInt(v.trim()) < Integer.parseInt(ov.trim()))) {
				MenuItem miSync = menu.findItem(R.id.action_sync);
				miSync.setIcon(R.drawable.ic_action_refresh_exclaim);
				miSync.setVisible(true);
			} else {
				MenuItem miSync = menu.findItem(R.id.action_sync);
				miSync.setIcon(R.drawable.ic_action_refresh);
				miSync.setVisible(true);
			}
		} else {
			MenuItem miSync = menu.findItem(R.id.action_sync);
			miSync.setIcon(R.drawable.ic_action_refresh);
			miSync.setVisible(true);
		}

		cl.close();
		d.close();
		return true;
	}

	// user selects sync or update
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_sync) {

			final View checkboxLayout = View.inflate(this, R.layout.checkbox,
					null);

			final CheckBox checkBox = (CheckBox) checkboxLayout
					.findViewById(R.id.checkbox);
			final TextView message = (TextView) checkboxLayout
					.findViewById(R.id.textbox);
			// The preference is written on every toggle, before the dialog is answered, so ticking
			// the box and then pressing Cancel still hides later confirmations.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						SharedPreferences.Editor editor = PreferenceManager
								.getDefaultSharedPreferences(getBaseContext())
								.edit();
						editor.putBoolean("sectionupdatewarn", true);
						editor.commit();

					} else {
						SharedPreferences.Editor editor = PreferenceManager
								.getDefaultSharedPreferences(getBaseContext())
								.edit();
						editor.putBoolean("sectionupdatewarn", false);
						editor.commit();

					}
				}
			});

			checkBox.setText("Do not show again.");
			message.setText("This will update the content of Current Issue of Pediatric Oncall Journal.");

			SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());
			// Defaults to false, so the confirmation appears until the box has been ticked once.
			boolean ischecked = settings.getBoolean("sectionupdatewarn", false);

			if (!ischecked) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						this);

				builder.setTitle("");
				builder.setView(checkboxLayout);
					builder.setPositiveButton("Continue",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
				synchronize();
								}
							});
					
					builder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});
					
				builder.show();
			} else {
				// Confirmation is off, so the update starts right away.
				synchronize();
			}

		}
		return super.onOptionsItemSelected(item);
	}

	// synchronize code
	private void synchronize() {
		mJournalDBHelper = new JournalDBAdapter(this);
		UpdateDBAdapter k = new UpdateDBAdapter(this);
		k.Open();
		Cursor c = k.fetchAllNotes();
		// With no stored update row, a seed row is written and every trigger id starts at "0", so
		// the article feed is requested with tid=0. The Last* fields take the seed values, which
		// the row keeps at the end unless an article moves the TOC id.
		if (c.getCount() == 0) {

			k.insertdata("-", "1959", "296", "4134", "0", "0", "0", "358", "0");
			LastDrugTriggerID = "1959";
			LastAssignDrugTriggerID = "296";
			LastInterTriggerID = "4134";
			LastDiseaseTriggerID = "0";
			LastConfTriggerID = "0";
			LastDrugSynTriggerID = "0";
			LastTOCTriggerID = "358";
			drugtriggerid = "0";
			assigndrugtriggerid = "0";
			intertriggerid = "0";
			diseasetriggerid = "0";
			conftriggerid = "0";
			drugsyntriggerid = "0";
			journaltoctriggerid = "0";
			
		} else {
			// Only the first stored row is used.
			c.moveToFirst();
			
			c.getString(c.getColumnIndex("lsdate"));
			drugtriggerid = c.getString(c.getColumnIndex("dtid"));
			assigndrugtriggerid = c.getString(c.getColumnIndex("datid"));
			intertriggerid = c.getString(c.getColumnIndex("itid"));
			diseasetriggerid = c.getString(c.getColumnIndex("dstid"));
			conftriggerid = c.getString(c.getColumnIndex("catid"));
			drugsyntriggerid = c.getString(c.getColumnIndex("dsytid"));
			journaltoctriggerid = c.getString(c.getColumnIndex("jtid"));
			
            // The Last* ids start equal to the stored ids, so the row written at the end keeps
            // every id this run does not change.
            LastDrugTriggerID = c.getString(c.getColumnIndex("dtid"));
            LastAssignDrugTriggerID = c.getString(c.getColumnIndex("datid"));
            LastInterTriggerID = c.getString(c.getColumnIndex("itid"));
            LastDiseaseTriggerID = c.getString(c.getColumnIndex("dstid"));
            LastConfTriggerID = c.getString(c.getColumnIndex("catid"));
            LastDrugSynTriggerID = c.getString(c.getColumnIndex("dsytid"));
            LastTOCTriggerID = c.getString(c.getColumnIndex("jtid"));
			

		}

		c.close();
		k.close();

		// Run state lives in fields that persist between syncs in the same activity, so it is
		// reset on every call.
		progressBarStatus = 0;
		stopcancel = false;
		totaldrugs = 0;
		totalinters = 0;
		totaldiseasecat = 0;
		totaldisease = 0;
		totalconfabstype = 0;
		totalconfablectures = 0;
		totalconfreports = 0;
		totalupcomingconf = 0;
		totalvideocat = 0;
		totalvideos = 0;
		totalmedequtypes = 0;
		totalmedequreports = 0;
		totaldoccategories = 0;
		totalparcategories = 0;
		totalfaqcategories = 0;
		totalpoidrugs = 0;
		totaladrisdrugs = 0;
		totaldrugcat = 0;
		totaldrugcatassign = 0;
		totaldrugSyn = 0;
		totaljournalcat = 0;
		totaljournal = 0;
		CancelRun = false;
		updateionprocess = 1;
		entry = 0;
	dbCleared15=false;


		// progressbar
		progressBar = new ProgressDialog(this);
		// Back presses and outside taps cannot close the dialog; stopping goes through the Cancel
		// button below, and its effect depends on stopcancel.
		progressBar.setCancelable(false);
		progressBar.setMessage("Checking for Updates...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressBar.setProgress(0);
		progressBar.setMax(100);
		// A null format hides the "n/m" count, so only the percentage is shown.
		progressBar.setProgressNumberFormat(null);

		// cancel button
		progressBar.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Before installing starts, Cancel sets CancelRun so the worker's loop
						// does not run, closes the dialog and leaves the screen with
						// onBackPressed. Once rows are being written, Cancel only shows a toast
						// explaining that it cannot stop.
						if (stopcancel == false) {
							CancelRun = true;
							progressBar.cancel();
							progressBar.dismiss();
							onBackPressed();
							Toast.makeText(CurrentIssue.this,
									"Update process was aborted by user.",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(
									CurrentIssue.this,
									"To maintain app content data consisitancy you can not abort this installation process.",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

		progressBar.show();
		CancelRun = false;
		progressBarStatus = 0;
		updateionprocess = 1;
		entry = 0;

		// Separate the Tasks on Diff. Threads as not create problems for
		// ProgressBar
		new Thread(new Runnable() {
			// Network and database work run off the main thread; every dialog change except
			// dismiss is posted through progressBarHandler.
			public void run() {
				Document doccat = null, doc = null;
				NodeList nlcat = null, nl = null;
				progressBarHandler.post(new Runnable() {
					public void run() {
						progressBar.setProgress(1);
					}
				});

				// creating new XML Parser for processing server xml
				XMLParser xmlcatParser = new XMLParser();
				XMLParser xmlParser = new XMLParser();

				progressBarHandler.post(new Runnable() {
					public void run() {
						progressBar.setMessage("Downloading Update 1 of 2");
						progressBar.setProgress(5);
					}
				});
				// Both downloads finish before any parsing starts; the article request carries the
				// stored TOC trigger id.
				String xmlcat = xmlcatParser.getXmlFromUrl(TOCCatURL);
                progressBarHandler.post(new Runnable() {
                    public void run() {
                        progressBar.setMessage("Downloading Update 2 of 2");
                        progressBar.setProgress(25);
                    }
                });
				String xml = xmlParser.getXmlFromUrl(TOCURL+"?tid="+journaltoctriggerid);
				try {
                    progressBarHandler.post(new Runnable() {
                        public void run() {
                            progressBar.setMessage("Extracting Update 1 of 2");
                            progressBar.setProgress(75);
                        }
                    });
					// If a parse or tag lookup throws, CancelRun is set, so the install loop below
					// is skipped, nothing is written and the stored ids stay as they were.
					doccat = xmlcatParser.getDomElement(xmlcat);
					nlcat = doccat.getElementsByTagName(KEY_ArticleCategory);
                    progressBarHandler.post(new Runnable() {
                        public void run() {
                            progressBar.setMessage("Extracting Update 2 of 2");
                            progressBar.setProgress(97);
                        }
                    });
					doc = xmlParser.getDomElement(xml);
					nl = doc.getElementsByTagName(KEY_Article);

				} catch (Exception e) {
					CancelRun = true;
					progressBar.dismiss();
					progressBarHandler.post(new Runnable() {
						public void run() {
							Toast.makeText(
									CurrentIssue.this,
									"Update process failed due to some data connectivity problems or server invalid response. Please try again later.",
									Toast.LENGTH_LONG).show();
						}
					});

				}

				// loop process starts here
				while (progressBarStatus < 100 && CancelRun == false) {

					// Each loop pass applies exactly one XML node and gets back a percentage. In
					// phase 1, the Cancel button is disabled and stopcancel is set before any
					// category row is deleted.
					if (updateionprocess == 1) {
						stopcancel = true;
						progressBarHandler.post(new Runnable() {
							public void run() {
								progressBar.getButton(
										DialogInterface.BUTTON_NEGATIVE)
										.setEnabled(false);
							}
						});

						// The category table is emptied once per run, before the first insert, so
						// categories are fully replaced on each sync, while articles change one by
						// one by trigger id.
						if (doccat != null && dbCleared15 == false) {
							mJournalDBHelper.Open();
							mJournalDBHelper.deleteAllCategories();
							mJournalDBHelper.close();
							dbCleared15 = true;
						}
						// Phase 1 returns 1 to 98 while categories remain and 99 after the last
						// one; phase 2 returns up to 100, which ends the loop.
						progressBarStatus = doSomeTasks20(doccat, nlcat);
					} else if (updateionprocess == 2) {
						progressBarStatus = doSomeTasks21(doc, nl);
					}

					// The posted runnable reads updateionprocess and progressBarStatus when it
					// runs on the main thread, not when it is posted.
					progressBarHandler.post(new Runnable() {
						public void run() {

                            if (updateionprocess == 1) {
                                progressBar.setMessage("Installing your update 1 of 2.");
                                progressBar.setProgress(progressBarStatus);
                            }

							if (updateionprocess == 2) {
								progressBar.setMessage("Installing your update 2 of 2.");
                                progressBar.setProgress(progressBarStatus);
							}

						}
					});

					// 99 from doSomeTasks20 marks the last category. The index restarts and the
					// bar drops to 3 for phase 2. 99 is below the exit value of 100, so the loop
					// keeps running into the article phase.
					if (progressBarStatus == 99 && updateionprocess == 1) {
						entry = 0;
						progressBarStatus = 3;
						updateionprocess = 2;

					}

				}

				// loop process ends here

				// processing completed
				if (progressBarStatus >= 100) {
					// Reached only when phase 2 returned 100; a cancel or a parse failure skips
					// saving.
					progressBarHandler.post(new Runnable() {
						public void run() {
							progressBar.setMessage("Finalizing update activities...");
						}
					});

					UpdateDBAdapter i = new UpdateDBAdapter(getApplication());
					i.Open();
					Cursor c = i.fetchAllNotes();
					CharSequence strDate = DateFormat.format(
							"MMMM d, yyyy , hh:mm AA",
							new Date().getTime());
					// synchronize seeds a row before the thread starts, so the else branch
					// normally runs. It stores this run's time and the Last* ids, then copies them
					// into the trigger id fields so that a second sync from this screen starts
					// from them.
					if (c.getCount() == 0) {
						i.insertdata(strDate.toString(), "1959", "296",
								"4134", "0", "0", "0", "358", "0");
					} else {
						c.moveToFirst();
						i.updateNote(c.getString(c
								.getColumnIndex("_id")), strDate.toString(),
								LastDrugTriggerID, LastAssignDrugTriggerID,
								LastInterTriggerID, LastDiseaseTriggerID,
								LastConfTriggerID, LastDrugSynTriggerID,
								LastTOCTriggerID);
						drugtriggerid = LastDrugTriggerID;
						assigndrugtriggerid = LastAssignDrugTriggerID;
						intertriggerid = LastInterTriggerID;
						diseasetriggerid = LastDiseaseTriggerID;
						conftriggerid = LastConfTriggerID;
						drugsyntriggerid = LastDrugSynTriggerID;
						journaltoctriggerid = LastTOCTriggerID;
					}

					c.close();
					i.close();

					// set the version sync
					AppVersionDBAdapter d = new AppVersionDBAdapter(
							getApplication());
					d.Open();
					// Marks the CI section's version as synced; onPrepareOptionsMenu compares
					// these stored versions when it picks the sync icon.
					d.updateVersionSync("CI");
					d.close();

					try {

						// A search rebuild failure does not undo the applied update; the shared
						// search list is cleared instead.
						fillsearch();

					} catch (Exception ex) {
						ex.printStackTrace();
						((AppAnaylitics) getApplicationContext()).Analyticarraylist
								.clear();
					}

					progressBarHandler.post(new Runnable() {
						public void run() {

							new AlertDialog.Builder(CurrentIssue.this)
									.setTitle("In App Content Update")
									.setMessage(
											"Current Issue section has been sucessfully updated.")
									.setPositiveButton(android.R.string.ok,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {

													// CLEAR_TOP removes the activities above
													// HomeFragment when it is already in the task.
													Intent accessmodule = new Intent(
															CurrentIssue.this,
															HomeFragment.class);
													accessmodule.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
													startActivity(accessmodule);

												}
											}).show();

						}
					});

					progressBar.dismiss();
				}

			}
		}).start();

	}

	/**
	 * Applies one category node, the one at entry, and returns a progress value. Each node except
	 * the last is inserted, entry advances, and a rounded percentage capped at 98 is returned. The
	 * last node is inserted and 99 is returned; an empty list also returns 99 with no insert. If
	 * the caller's parse left nlcat null, the list is looked up again from doccat.
	 */
	public int doSomeTasks20(Document doccat, NodeList nlcat) {
		mJournalDBHelper.Open();
	
		 XMLParser xmlParser12 = new XMLParser();
		 if(nlcat==null)
				nlcat = doccat.getElementsByTagName(KEY_ArticleCategory);
				
				totaljournalcat = nlcat.getLength();	
		// process categories
		if (totaljournalcat != 0) {
			Element e12 = (Element) nlcat.item(entry);
		
			if (entry != (nlcat.getLength() - 1)) {

				String Catid = xmlParser12.getValue(e12, KEY_Catid);
				String Catname = xmlParser12.getValue(e12, KEY_Catname);
				String Sequence = xmlParser12.getValue(e12, KEY_Sequence);
				
				mJournalDBHelper.insertArticleCat(Catid, Catname, Sequence);
			

				mJournalDBHelper.close();
				entry++;
				// Example: with 40 categories, after the 10th insert entry is 10 and value is
				// 25.0, so 25 is returned.
				double value = ((double) entry / (double) nlcat.getLength()) * 100;
				int finalValue;
				// A ratio that rounds to 99% or more is reported as 98, because synchronize reads 99 as the
				// end of phase 1 and 100 as the end of the run. Example: with 200 categories,
				// after the 198th insert entry is 198, and 198 / 200 * 100 = 99, which is reported
				// as 98.
				if (Math.round(value) >= 99) {
					finalValue = 98;
				} else {
					finalValue = (int) Math.round(value);
				}
				return finalValue;
			} else {

				String Catid = xmlParser12.getValue(e12, KEY_Catid);
				String Catname = xmlParser12.getValue(e12, KEY_Catname);
				String Sequence = xmlParser12.getValue(e12, KEY_Sequence);

						mJournalDBHelper.insertArticleCat(Catid, Catname, Sequence);
						
				mJournalDBHelper.close();

			}

		}
		mJournalDBHelper.close();
		// Reached after the last insert or when there are no categories; synchronize reads 99 as
		// the end of phase 1.
		return (99);
	}

	/**
	 * Applies the article change at entry and returns progress. TableAction, trimmed and compared
	 * without case, chooses the work: insert adds a row, update overwrites by ArtId, delete
	 * removes by ArtId, and any other action changes nothing. Each of those three actions stores
	 * its SrchArticleTriggerid in LastTOCTriggerID, so after the run it holds the id of the last
	 * recognised node.
	 */
	public int doSomeTasks21(Document doc,NodeList nl) {
		mJournalDBHelper.Open();
		
		 XMLParser xmlParser12 = new XMLParser();
		 if(nl==null)
				nl = doc.getElementsByTagName(KEY_Article);
				
				totaljournal = nl.getLength();	
		// process Article Entries
		if (totaljournal != 0) {
			Element e12 = (Element) nl.item(entry);
		
			if (entry != (nl.getLength() - 1)) {

				String TableAction = xmlParser12.getValue(e12, KEY_TableAction);
				if (TableAction.toLowerCase().trim().equals("insert")) {

					// Insert works as an upsert: when the ArtId already exists, the existing row
					// is updated instead of a second one being added.
					Cursor jal = mJournalDBHelper.fetchArticleByArtid(xmlParser12
							.getValue(e12, KEY_ArtId));

					if (jal.getCount() == 0) {
						mJournalDBHelper.insertArticle(
								xmlParser12.getValue(e12, KEY_ArtId),
								xmlParser12.getValue(e12, KEY_ArtCatId),
								xmlParser12.getValue(e12, KEY_ArtTitle),
								xmlParser12.getValue(e12, KEY_ArtAuthors),
								xmlParser12.getValue(e12, KEY_ArtLinks),
								xmlParser12.getValue(e12, KEY_ArtDate),
								xmlParser12.getValue(e12, KEY_ArtIssueMonthYear),
								xmlParser12.getValue(e12, KEY_ArtIssueYear),
								xmlParser12.getValue(e12, KEY_ArtCode),
								xmlParser12.getValue(e12, KEY_ArtVolume),
								xmlParser12.getValue(e12, KEY_ArtIssue),
								xmlParser12.getValue(e12, KEY_AuthDetails),
								xmlParser12.getValue(e12, KEY_Supplement),
								xmlParser12.getValue(e12, KEY_Status),
								xmlParser12.getValue(e12, KEY_DoiNo),
								xmlParser12.getValue(e12, KEY_Reportid),
								xmlParser12.getValue(e12, KEY_Type),
								xmlParser12.getValue(e12, KEY_TblType),
								xmlParser12.getValue(e12, KEY_Galid),
								xmlParser12.getValue(e12, KEY_Teachid));


					} else {
						// update
						mJournalDBHelper.UpdateArticleByArtID(
								xmlParser12.getValue(e12, KEY_ArtId),
								xmlParser12.getValue(e12, KEY_ArtCatId),
								xmlParser12.getValue(e12, KEY_ArtTitle),
								xmlParser12.getValue(e12, KEY_ArtAuthors),
								xmlParser12.getValue(e12, KEY_ArtLinks),
								xmlParser12.getValue(e12, KEY_ArtDate),
								xmlParser12.getValue(e12, KEY_ArtIssueMonthYear),
								xmlParser12.getValue(e12, KEY_ArtIssueYear),
								xmlParser12.getValue(e12, KEY_ArtCode),
								xmlParser12.getValue(e12, KEY_ArtVolume),
								xmlParser12.getValue(e12, KEY_ArtIssue),
								xmlParser12.getValue(e12, KEY_AuthDetails),
								xmlParser12.getValue(e12, KEY_Supplement),
								xmlParser12.getValue(e12, KEY_Status),
								xmlParser12.getValue(e12, KEY_DoiNo),
								xmlParser12.getValue(e12, KEY_Reportid),
								xmlParser12.getValue(e12, KEY_Type),
								xmlParser12.getValue(e12, KEY_TblType),
								xmlParser12.getValue(e12, KEY_Galid),
								xmlParser12.getValue(e12, KEY_Teachid));

						

					}
					jal.close();
					// Recorded after the row is written, so the saved id never runs ahead of the
					// applied changes.
					LastTOCTriggerID = xmlParser12.getValue(e12,
							KEY_SrchArticleTriggerid);

				} else if (TableAction.toLowerCase().trim().equals("update")) {
					mJournalDBHelper.UpdateArticleByArtID(
							xmlParser12.getValue(e12, KEY_ArtId),
							xmlParser12.getValue(e12, KEY_ArtCatId),
							xmlParser12.getValue(e12, KEY_ArtTitle),
							xmlParser12.getValue(e12, KEY_ArtAuthors),
							xmlParser12.getValue(e12, KEY_ArtLinks),
							xmlParser12.getValue(e12, KEY_ArtDate),
							xmlParser12.getValue(e12, KEY_ArtIssueMonthYear),
							xmlParser12.getValue(e12, KEY_ArtIssueYear),
							xmlParser12.getValue(e12, KEY_ArtCode),
							xmlParser12.getValue(e12, KEY_ArtVolume),
							xmlParser12.getValue(e12, KEY_ArtIssue),
							xmlParser12.getValue(e12, KEY_AuthDetails),
							xmlParser12.getValue(e12, KEY_Supplement),
							xmlParser12.getValue(e12, KEY_Status),
							xmlParser12.getValue(e12, KEY_DoiNo),
							xmlParser12.getValue(e12, KEY_Reportid),
							xmlParser12.getValue(e12, KEY_Type),
							xmlParser12.getValue(e12, KEY_TblType),
							xmlParser12.getValue(e12, KEY_Galid),
							xmlParser12.getValue(e12, KEY_Teachid));
					

					LastTOCTriggerID = xmlParser12.getValue(e12,
							KEY_SrchArticleTriggerid);

				} else if (TableAction.toLowerCase().trim().equals("delete")) {
					mJournalDBHelper.deleteArticleByArtID(xmlParser12.getValue(e12,
							KEY_ArtId));

					LastTOCTriggerID = xmlParser12.getValue(e12,
							KEY_SrchArticleTriggerid);


				}

				mJournalDBHelper.close();
				entry++;
				double value = ((double) entry / (double) nl.getLength()) * 100;
				int finalValue;
				// Unlike doSomeTasks20, this caps the unrounded value. With 200 articles, entry
				// 198 gives exactly 99.0 and reports 98. Entry 197 gives 98.5, which rounds to 99
				// and is returned as 99; synchronize checks for 99 only in phase 1, so in phase 2
				// it is plain progress.
				if (value >= 99) {
					finalValue = 98;
				} else {
					finalValue = (int) Math.round(value);
				}
				return finalValue;
			} else {

				// The last node goes through the same three actions, then falls through to return
				// 100.
				String TableAction = xmlParser12.getValue(e12, KEY_TableAction);
				
				if (TableAction.toLowerCase().trim().equals("insert")) {

					Cursor jal = mJournalDBHelper.fetchArticleByArtid(xmlParser12
							.getValue(e12, KEY_ArtId));

					if (jal.getCount() == 0) {
						mJournalDBHelper.insertArticle(
								xmlParser12.getValue(e12, KEY_ArtId),
								xmlParser12.getValue(e12, KEY_ArtCatId),
								xmlParser12.getValue(e12, KEY_ArtTitle),
								xmlParser12.getValue(e12, KEY_ArtAuthors),
								xmlParser12.getValue(e12, KEY_ArtLinks),
								xmlParser12.getValue(e12, KEY_ArtDate),
								xmlParser12.getValue(e12, KEY_ArtIssueMonthYear),
								xmlParser12.getValue(e12, KEY_ArtIssueYear),
								xmlParser12.getValue(e12, KEY_ArtCode),
								xmlParser12.getValue(e12, KEY_ArtVolume),
								xmlParser12.getValue(e12, KEY_ArtIssue),
								xmlParser12.getValue(e12, KEY_AuthDetails),
								xmlParser12.getValue(e12, KEY_Supplement),
								xmlParser12.getValue(e12, KEY_Status),
								xmlParser12.getValue(e12, KEY_DoiNo),
								xmlParser12.getValue(e12, KEY_Reportid),
								xmlParser12.getValue(e12, KEY_Type),
								xmlParser12.getValue(e12, KEY_TblType),
								xmlParser12.getValue(e12, KEY_Galid),
								xmlParser12.getValue(e12, KEY_Teachid));


					} else {
						// update
						mJournalDBHelper.UpdateArticleByArtID(
								xmlParser12.getValue(e12, KEY_ArtId),
								xmlParser12.getValue(e12, KEY_ArtCatId),
								xmlParser12.getValue(e12, KEY_ArtTitle),
								xmlParser12.getValue(e12, KEY_ArtAuthors),
								xmlParser12.getValue(e12, KEY_ArtLinks),
								xmlParser12.getValue(e12, KEY_ArtDate),
								xmlParser12.getValue(e12, KEY_ArtIssueMonthYear),
								xmlParser12.getValue(e12, KEY_ArtIssueYear),
								xmlParser12.getValue(e12, KEY_ArtCode),
								xmlParser12.getValue(e12, KEY_ArtVolume),
								xmlParser12.getValue(e12, KEY_ArtIssue),
								xmlParser12.getValue(e12, KEY_AuthDetails),
								xmlParser12.getValue(e12, KEY_Supplement),
								xmlParser12.getValue(e12, KEY_Status),
								xmlParser12.getValue(e12, KEY_DoiNo),
								xmlParser12.getValue(e12, KEY_Reportid),
								xmlParser12.getValue(e12, KEY_Type),
								xmlParser12.getValue(e12, KEY_TblType),
								xmlParser12.getValue(e12, KEY_Galid),
								xmlParser12.getValue(e12, KEY_Teachid));

						

					}
					jal.close();
					LastTOCTriggerID = xmlParser12.getValue(e12,
							KEY_SrchArticleTriggerid);

				} else if (TableAction.toLowerCase().trim().equals("update")) {
					mJournalDBHelper.UpdateArticleByArtID(
							xmlParser12.getValue(e12, KEY_ArtId),
							xmlParser12.getValue(e12, KEY_ArtCatId),
							xmlParser12.getValue(e12, KEY_ArtTitle),
							xmlParser12.getValue(e12, KEY_ArtAuthors),
							xmlParser12.getValue(e12, KEY_ArtLinks),
							xmlParser12.getValue(e12, KEY_ArtDate),
							xmlParser12.getValue(e12, KEY_ArtIssueMonthYear),
							xmlParser12.getValue(e12, KEY_ArtIssueYear),
							xmlParser12.getValue(e12, KEY_ArtCode),
							xmlParser12.getValue(e12, KEY_ArtVolume),
							xmlParser12.getValue(e12, KEY_ArtIssue),
							xmlParser12.getValue(e12, KEY_AuthDetails),
							xmlParser12.getValue(e12, KEY_Supplement),
							xmlParser12.getValue(e12, KEY_Status),
							xmlParser12.getValue(e12, KEY_DoiNo),
							xmlParser12.getValue(e12, KEY_Reportid),
							xmlParser12.getValue(e12, KEY_Type),
							xmlParser12.getValue(e12, KEY_TblType),
							xmlParser12.getValue(e12, KEY_Galid),
							xmlParser12.getValue(e12, KEY_Teachid));
					

					LastTOCTriggerID = xmlParser12.getValue(e12,
							KEY_SrchArticleTriggerid);

				} else if (TableAction.toLowerCase().trim().equals("delete")) {
					mJournalDBHelper.deleteArticleByArtID(xmlParser12.getValue(e12,
							KEY_ArtId));

					LastTOCTriggerID = xmlParser12.getValue(e12,
							KEY_SrchArticleTriggerid);


				}

				mJournalDBHelper.close();

			}

		}
		mJournalDBHelper.close();
		// 100 ends the install loop in synchronize; an empty article list returns it at once.
		return (100);
	}

	// all search content
	public void fillsearch() {
		DrgusIndexDBManager di = new DrgusIndexDBManager(this);
		try {

			di.createDataBase();

		} catch (IOException ioe) {

			// The IOException is rethrown as an Error, which is not an Exception, so the catch
			// around fillsearch in synchronize does not handle it.
			throw new Error("Unable to create database");

		}

		di.close();

		PosioningDBManager p = new PosioningDBManager(this);
		try {

			p.createDataBase();

		} catch (java.io.IOException ioe) {

			throw new Error("Unable to create database");

		}

		p.close();

		ADRISDBManager a = new ADRISDBManager(this);
		try {

			a.createDataBase();

		} catch (java.io.IOException ioe) {

			throw new Error("Unable to create database");

		}

		a.close();

		MedicalEquipDBManager me = new MedicalEquipDBManager(this);
		try {

			me.createDataBase();

		} catch (java.io.IOException ioe) {

			throw new Error("Unable to create database");

		}

		me.close();

		PedArticleDBManager pa = new PedArticleDBManager(this);
		try {

			pa.createDataBase();

		} catch (java.io.IOException ioe) {

			throw new Error("Unable to create database");

		}

		pa.close();

		ConfAbstractDBManager cam = new ConfAbstractDBManager(this);
		try {

			cam.createDataBase();

		} catch (java.io.IOException ioe) {

			throw new Error("Unable to create database");

		}

		cam.close();

		VideoDBManager vm = new VideoDBManager(this);
		try {

			vm.createDataBase();

		} catch (java.io.IOException ioe) {

			throw new Error("Unable to create database");

		}

		vm.close();

		JournalDBManager j = new JournalDBManager(this);
		try {

			j.createDataBase();

		} catch (java.io.IOException ioe) {

			throw new Error("Unable to create database");

		}

		j.close();

		NotificationsDBManager n = new NotificationsDBManager(this);
		try {

			n.createDataBase();

		} catch (java.io.IOException ioe) {

			throw new Error("Unable to create database");

		}

		n.close();

		PromoDBManager pr = new PromoDBManager(this);
		try {

			pr.createDataBase();

		} catch (java.io.IOException ioe) {

			throw new Error("Unable to create database");

		}

		pr.close();

		PromoDBAdapter pm = new PromoDBAdapter(this);
		pm.Open();

		// When this check passes, drug categories, synonyms and drugs come from the promo queries
		// instead of the full ones.
		boolean res = pm.ValidDrugIndexAccess();
		pm.close();

		ArrayList<SearchAppObject> app = new ArrayList<SearchAppObject>();
		CalcNamesDBAdapter c = new CalcNamesDBAdapter(this);
		c.Open();
		Cursor cui = c.fetchAllCalculatorNames("0");
		cui.moveToFirst();
		// Calculator names are added as stored; every later source passes its title through
		// MakeCaps first.
		for (int i = 0; i < cui.getCount(); i++) {
			String t = cui.getString(cui.getColumnIndex("Calc_Name"));
			String o = cui.getString(cui.getColumnIndex("calc_index"));
			cui.getString(cui.getColumnIndex("image_name"));

			app.add(new SearchAppObject("Ca", t, o));

			cui.moveToNext();
		}
		cui.close();
		c.close();

		// content search
		ConfAbstractDBAdapter s = new ConfAbstractDBAdapter(this);
		s.Open();
		Cursor cu = s.fetchAllSearchAbstracts();
		cu.moveToFirst();
		for (int i = 0; i < cu.getCount(); i++) {
			String t = MakeCaps(cu
					.getString(cu.getColumnIndex("title")));
			String o = cu.getString(cu.getColumnIndex("report_id"));

			app.add(new SearchAppObject("C", t, o));

			cu.moveToNext();
		}
		cu.close();
		s.close();

		PedArticleDBAdapter pd = new PedArticleDBAdapter(this);
		pd.Open();
		Cursor pc = pd.fetchAllSubBucketNames();
		pc.moveToFirst();
		for (int i = 0; i < pc.getCount(); i++) {
			String t = MakeCaps(pc.getString(pc
					.getColumnIndex("bucket_name")));
			String o = pc.getString(pc.getColumnIndex("bucketid"));

			app.add(new SearchAppObject("D", t, o));

			pc.moveToNext();
		}
		pc.close();
		pd.close();

		DrugsDBAdapter dc = new DrugsDBAdapter(this);
		dc.Open();
		Cursor dcc;
		// res chooses between the promo and the full category query; the two drug queries below
		// make the same choice.
		if (res == true) {
			dcc = dc.fetchAllPromoCategories();
		} else {
			dcc = dc.fetchAllCategories();
		}

		dcc.moveToFirst();
		for (int i = 0; i < dcc.getCount(); i++) {
			String t = MakeCaps(dcc
					.getString(dcc.getColumnIndex("cat_name")));
			String o = dcc.getString(dcc.getColumnIndex("catid"));

			app.add(new SearchAppObject("Drc", t, o));

			dcc.moveToNext();
		}
		dcc.close();
		dc.close();

		// drugs search
		DrugsDBAdapter d = new DrugsDBAdapter(this);
		d.Open();

		Cursor cd;
		if (res == true) {
			cd = d.fetchAllSearchPromoSynonyms();
		} else {
			cd = d.fetchAllSearchSynonyms();
		}

		cd.moveToFirst();
		for (int i = 0; i < cd.getCount(); i++) {
			String t = MakeCaps(cd
					.getString(cd.getColumnIndex("synonym")));
			String o = cd.getString(cd.getColumnIndex("drug_id"));

			app.add(new SearchAppObject("Drs", t, o));

			cd.moveToNext();
		}
		cd.close();
		d.close();

		DrugsDBAdapter dr = new DrugsDBAdapter(this);
		dr.Open();
		Cursor cdr;
		if (res == true) {
			cdr = dr.fetchAllSearchPromoDrugs();
		} else {
			cdr = dr.fetchAllSearchDrugs();
		}

		cdr.moveToFirst();
		for (int i = 0; i < cdr.getCount(); i++) {
			String t = MakeCaps(cdr
					.getString(cdr.getColumnIndex("drugname")));
			String o = cdr.getString(cdr.getColumnIndex("drug_id"));

			app.add(new SearchAppObject("Dr", t, o));

			cdr.moveToNext();
		}
		cdr.close();
		dr.close();

		MedicalEqipDBAdapter ma = new MedicalEqipDBAdapter(this);
		ma.Open();
		Cursor ca = ma.fetchSearchAllEqipments();
		ca.moveToFirst();
		for (int i = 0; i < ca.getCount(); i++) {
			String t = MakeCaps(ca
					.getString(ca.getColumnIndex("title")));
			String o = ca.getString(ca.getColumnIndex("report_id"));

			app.add(new SearchAppObject("M", t, o));

			ca.moveToNext();
		}
		ca.close();
		ma.close();

		// poisoning
		PoisioningDBAdapter pa1 = new PoisioningDBAdapter(this);
		pa1.Open();
		Cursor ca1 = pa1.fetchAllSearchDrugs();
		ca1.moveToFirst();
		for (int i = 0; i < ca1.getCount(); i++) {
			String t = MakeCaps(ca1
					.getString(ca1.getColumnIndex("Drug_name")));
			String o = ca1.getString(ca1.getColumnIndex("Drug_id"));
			app.add(new SearchAppObject("P", t, o));

			ca1.moveToNext();
		}
		ca1.close();
		pa1.close();

		// videos search
		VideoDBAdapter p1 = new VideoDBAdapter(this);
		p1.Open();
		Cursor cp1 = p1.fetchAllSearchVideos();
		cp1.moveToFirst();
		for (int i = 0; i < cp1.getCount(); i++) {
			String t = MakeCaps(cp1
					.getString(cp1.getColumnIndex("title")));
			String o = cp1.getString(cp1.getColumnIndex("vid"));
			app.add(new SearchAppObject("Vi", t, o));

			cp1.moveToNext();
		}
		cp1.close();
		p1.close();

		// journal search
		JournalDBAdapter p2 = new JournalDBAdapter(this);
		p2.Open();
		Cursor cp2 = p2.fetchAllSearchArticles();
		cp2.moveToFirst();
		for (int i = 0; i < cp2.getCount(); i++) {
			String t = MakeCaps(cp2
					.getString(cp2.getColumnIndex("art_Title")));
			String o = cp2.getString(cp2.getColumnIndex("art_id"));
			app.add(new SearchAppObject("J", t, o));

			cp2.moveToNext();
		}
		cp2.close();
		// The shared list is cleared and refilled only after every query has finished, so an
		// exception above leaves it untouched here.
		p2.close();

		((AppAnaylitics) getApplicationContext()).Analyticarraylist.clear();
		((AppAnaylitics) getApplicationContext()).Analyticarraylist
				.addAll(app);

	}

	/**
	 * Returns 0 for an empty string and the input otherwise; populateList passes only values that
	 * are trimmed and never null.
	 */
	private String getifzero(String str) {
		if (str.equals(""))
			return "0";
		else
			return str;
	}


}
