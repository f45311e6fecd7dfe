/*
 * Shows the table of contents of the current journal issue as a list of section headers and
 * article rows, each row opening a detail screen for the article's link. onCreate themes the
 * action bar and status bar, sets up the navigation drawer, marks this section's in-app
 * notification as read and cancels the system notification whose id came with the intent. It then
 * inflates the layout and starts ProgressTask. ProgressTask downloads the issue XML into the
 * shared xml field on a background thread, and loadrecent then runs on the UI thread to parse it
 * into the shared items list. populateList builds the same kind of list from the local journal
 * database for a given month and year. onItemClick reads items by position, so items must match
 * the rows the adapter shows.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CurrentIssueOnline extends MainActivity implements AdapterView.OnItemClickListener {
	private JournalDBAdapter mJournalDBHelper;
	FrameLayout content;
	String qid;
	RelativeLayout qofdaylyout,qofdayspinner;
	FrameLayout qofday;
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey so the first layer of the background transition is grey; onCreate then
	 * switches it to the teal header colour.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Holds header and entry rows in display order; onItemClick indexes it by list position, so it
	 * must stay the exact list given to the adapter.
	 */
	ArrayList<Item> items = new ArrayList<Item>(); 
	private CurrentEntryAdapter adapter = null;
	
	int totaldrugs=0,totalinters=0,totaldiseasecat=0,totaldisease=0,totalconfabstype=0,totalconfablectures=0,totalconfreports=0,totalupcomingconf=0,totalvideocat=0,totalvideos=0,totalmedequtypes=0,totalmedequreports=0,
			totaldoccategories=0,totalparcategories=0,totalfaqcategories=0,totalpoidrugs=0,totaladrisdrugs=0,totaldrugcat=0,totaldrugcatassign=0,totaldrugSyn=0,totaljournalcat=0,totaljournal=0;
	
	int progressBarStatus = 0; boolean stopcancel = false;
	private String assigndrugtriggerid,drugtriggerid,intertriggerid,diseasetriggerid,conftriggerid,drugsyntriggerid,journaltoctriggerid;
	String reason;
	
	/**
	 * xml is written by ProgressTask.doInBackground and read by loadrecent; it stays null until
	 * the download finishes.
	 */
	boolean CancelRun = false; int updateionprocess =1; String xml;
	
	int entry = 0;
	
	private String LastDrugTriggerID = "0";
	private String LastAssignDrugTriggerID = "0";
	private String LastInterTriggerID = "0";
	private String LastDiseaseTriggerID = "0";
	private String LastConfTriggerID = "0";
	private String LastDrugSynTriggerID = "0";
	private String LastTOCTriggerID = "0";
	 

	private Handler progressBarHandler = new Handler();
	/**
	 * The endpoint that returns the current issue as XML; the request is sent with no query
	 * parameters.
	 */
	private String URL = ServerHost.getHost()+"/android_apps/Pediatric_oncall/App_Update/current_issue.aspx";
	/**
	 * These KEY_ constants are child tag names read from each Article element in the downloaded
	 * XML.
	 */
	static final String KEY_AuthDetails = "AuthDetails";
	static final String KEY_TblType = "TblType";
	static final String KEY_ArtId = "ArtId";
	static final String KEY_ArtCatId = "ArtCatId";
	static final String KEY_ArtCatName = "ArtCatName";
	static final String KEY_ArtTitle = "ArtTitle";
	static final String KEY_ArtAuthors = "ArtAuthors";
	static final String KEY_ArtLinks = "ArtLinks";
	static final String KEY_ArtDate = "ArtDate";
	static final String KEY_ArtIssueMonthYear = "ArtIssueMonthYear";
	static final String KEY_ArtIssueYear = "ArtIssueYear";
	static final String KEY_ArtCode = "ArtCode";
	static final String KEY_ArtVolume = "ArtVolume";
	static final String KEY_ArtIssue = "ArtIssue";
	static final String KEY_Advacnce_Access = "Advacnce_Access";
	static final String KEY_Supplement = "Supplement";
	static final String KEY_Status = "status";
	static final String KEY_DoiNo = "DoiNo";
	static final String KEY_Reportid = "Reportid";
	static final String KEY_Type = "Type";
	static final String KEY_Galid = "Galid";
	static final String KEY_Teachid = "Teachid";
	static final String KEY_Article = "Article";
	ProgressBar progressBar = null;
	private ListView listview;
	private boolean dbCleared15=false;
	private ListView listView;
	View rootView;

	/**
	 * Forwards a drawable's redraw to the action bar background and runs its scheduled frames
	 * through the shared handler.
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
  		// Lets the window draw the status bar background itself so setStatusBarColor takes effect
  		// instead of the translucent default.
  		Window window = this.getWindow();
  		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
  		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
  		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// The grey layer plus bottom edge becomes the starting frame of the cross-fade below.
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,bottomDrawable });
		 
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable1, bottomDrawable1 });

        // Sets the teal background directly first, then replaces it with a transition from grey to
        // teal that runs for 20 ms.
        getSupportActionBar().setBackgroundDrawable(newBackground);
		TransitionDrawable td = new TransitionDrawable(
				new Drawable[] { oldBackground, newBackground });

		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Remembers the teal background so any later transition would start from the colour now
		// shown.
		oldBackground = newBackground;
		  setBanner("CIH");
		  ListView mDrawerList = (ListView)findViewById(R.id.left_drawer);
		  // Highlights the drawer entry at position 17 as the current section.
		  mDrawerList.setItemChecked(17, true);
			// Marks notifications with the "CI" key as read, using a database helper that is
			// opened and closed within these lines.
			NotificationsInAppDBAdapter mNotificationInAppDBHelper = new NotificationsInAppDBAdapter(CurrentIssueOnline.this); 
			mNotificationInAppDBHelper.Open();
			mNotificationInAppDBHelper.updateNotificationMenuRead("CI","1");
			mNotificationInAppDBHelper.close();
		  getSupportActionBar().setTitle("Current Issue");
		  DrawerLayout drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);

		  		// ActionBarDrawerToggle ties together the the proper interactions
		  		// between the sliding drawer and the action bar app icon
		  		mDrawerToggle = new ActionBarDrawerToggle(
		  				this,   /* host Activity */
		  		        drawer_layout,          /* DrawerLayout object */
		  		        R.string.drawer_open,
		  		        R.string.drawer_close
		  		        ) {
		  		    // Restores this screen's title when the drawer closes and rebuilds the options
		  		    // menu.
		  		    @Override
		  		    public void onDrawerClosed(View view) {
		  		    	getSupportActionBar().setTitle("Current Issue");
		  		    	invalidateOptionsMenu(); 
		  		    }

		  		    @Override
		  		    public void onDrawerOpened(View drawerView) {
		  		    	
		  		    	getSupportActionBar().setTitle("Child Health Portal");
		  		    	invalidateOptionsMenu(); 
		  		    	// Called with this section's drawer position and key each time the drawer
		  		    	// opens.
		  		    	menuRun(17,"CI",true);
		  		    }
		  		};
		  		
		  		drawer_layout.setDrawerListener(mDrawerToggle);
		 
     // Inflated with no parent, so the view is only attached to the screen when it is added to the
     // content frame further down.
     rootView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.advance_access, null, false);
   
     // getExtras() returns null when the intent carries no extras, and the NullPointerException
     // that follows is swallowed, so opening without a notification id just skips the cancel.
     try{NotificationManager nMgr = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	     int notifwsId = getIntent().getExtras().getInt("NotifID");
	     nMgr.cancel(notifwsId);
     }catch(Exception e){}
     listview = ((ListView) rootView.findViewById(R.id.listView_main));
     progressBar = ((ProgressBar) rootView.findViewById(R.id.progressBar));
     qofdaylyout = ((RelativeLayout)rootView.findViewById(R.id.qofdaylyout));
     qofdayspinner = ((RelativeLayout)rootView.findViewById(R.id.qofdayspinner));
     qofday = (FrameLayout)rootView.findViewById(R.id.qofday);
     
     // The task is started only after rootView is assigned, because ProgressTask looks up its
     // views from rootView when it is constructed.
     new ProgressTask().execute();
     
    
     // Calendar.MONTH is zero-based, hence the +1: in May 2024, month is 5, year is above 2013, so
     // monthname becomes "April-June".
     Calendar c = Calendar.getInstance(); 
     int year = c.get(Calendar.YEAR);
     int month = c.get(Calendar.MONTH) + 1;
     String monthname="";
     if(year>2013)
     {
	     if(month>=1&&month<=3)
	     {
	    	 monthname = "January-March";
	     }else if(month>=4&&month<=6)
	     {
	    	 monthname = "April-June";
	     }else if(month>=7&&month<=9)
	     {
	    	 monthname = "July-September";
	     }
	     else if(month>=10&&month<=12)
	     {
	    	 monthname = "October-December";
	     }
	     else{
	    	 monthname = "January-March";
	     } 
     }else{
	     if(month==1){monthname="January";}
	     else if(month==2){monthname="February";}
	     else if(month==3){monthname="March";}
	     else if(month==4){monthname="April";}
	     else if(month==5){monthname="May";}
	     else if(month==6){monthname="June";}
	     else if(month==7){monthname="July";}
	     else if(month==8){monthname="August";}
	     else if(month==9){monthname="September";}
	     else if(month==10){monthname="October";}
	     else if(month==11){monthname="November";}
	     else if(month==12){monthname="December";}
	     else{monthname="January-March";}
    	 
     }
     String pubyear = String.valueOf(year);
     // The January-March quarter takes the previous year: February 2024 gives pubyear "2023",
     // while May 2024 gives "2024".
     if(monthname.equals("January-March"))
     {
    	 pubyear = String.valueOf(year-1);
     }else if(monthname.equals("April-June"))
     {
    	 pubyear = String.valueOf(year);
     }else if(monthname.equals("July-September"))
     {
    	 pubyear = String.valueOf(year);
     }else if(monthname.equals("October-December"))
     {
    	 pubyear = String.valueOf(year);
     }
     
	 content = (FrameLayout) findViewById(R.id.content);
	 		// Index 0 places the inflated screen beneath any views the content frame already
	 		// holds.
	 		content.addView(rootView, 0);	 
  	}
	
	
 
	 
	/**
	 * Parses the downloaded XML into rows and binds them; any failure while parsing or binding,
	 * including a null or malformed xml string, falls to the catch and shows a connectivity
	 * dialog.
	 */
	public void loadrecent(View view)
	 {
		 	 
		 listView = (ListView) view.findViewById(R.id.video_list); 
 		 
	  		 try {
			 	 new ArrayList<Item>();
				
						XMLParser parser = new XMLParser();
						EditText inputSearch = (EditText) view.findViewById(R.id.txt_query);
						Document doc = parser.getDomElement(xml); // getting DOM element
		 
						
						// Each Article element becomes one entry row, possibly preceded by a
						// section header.
						NodeList nl = doc.getElementsByTagName(KEY_Article);
						// looping through all article nodes
						String lastcat = "0"; String catid,catname,title,authors,artlinks,date,issuemonthyear,issueyear,code,volume,issue,authdetails,supplement,status,doi,reportId,type,tbltype,galid,teachid,authinfo="",artlink,sharelink,artid;
						 for (int i = 0; i < nl.getLength(); i++) {
							Element e = (Element) nl.item(i);
							artid = parser.getValue(e, KEY_ArtId); // ART_ID hidden value
							
							catid = parser.getValue(e, KEY_ArtCatId);
							catname = parser.getValue(e, KEY_ArtCatName);
							title = parser.getValue(e, KEY_ArtTitle);
							authors = parser.getValue(e, KEY_ArtAuthors);
							artlinks = parser.getValue(e, KEY_ArtLinks);
							date = parser.getValue(e, KEY_ArtDate);
							issuemonthyear = parser.getValue(e, KEY_ArtIssueMonthYear);
							issueyear = parser.getValue(e, KEY_ArtIssueYear);
							code = parser.getValue(e, KEY_ArtCode);
							volume = parser.getValue(e, KEY_ArtVolume);
							issue = parser.getValue(e, KEY_ArtIssue);
							authdetails = parser.getValue(e, KEY_AuthDetails);
							supplement = parser.getValue(e, KEY_Supplement);
							status = parser.getValue(e, KEY_Status);
							doi = parser.getValue(e, KEY_DoiNo);
							reportId = parser.getValue(e, KEY_Reportid);
							type = parser.getValue(e, KEY_Type);
							tbltype = parser.getValue(e, KEY_TblType);
							galid = parser.getValue(e, KEY_Galid);
							teachid = parser.getValue(e, KEY_Teachid);
							
							if(!catid.equals(lastcat)){items.add(new CurrentSectionItem(catname));
							lastcat = catid;}
							 
							// Builds the issue line: volume 12, issue 3, "July-September", 2024
							// gives "Volume 12, Issue  3, July-September, 2024", with the two
							// spaces after Issue kept as written.
							authinfo = "";
							authinfo = "Volume " + volume;
							authinfo = authinfo + ", Issue  " + issue;
							authinfo = authinfo + ", " + issuemonthyear;
							authinfo = authinfo + ", "+issueyear;
							// Only the trimmed value "1" marks a supplement.
							if(supplement.trim().equals("1"))
							{
								authinfo = authinfo + " (Supplement)";
							}
							
							
							// Type "C" is matched case-insensitively; with an empty report id the
							// row opens its raw link URL-encoded inside an embedded document
							// viewer and gets an empty share link.
							if(type.toUpperCase().equals("C"))
							{
								if(reportId.equals(""))
								{
									artlink = "https://docs.google.com/gview?embedded=true&url="+Uri.encode(artlinks);
									sharelink = "";
								}
								else
								{
									artlink = ServerHost.getHost()+"/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid="+artid+"&type="+type+"&tid="+teachid+"&imgid="+galid+"&reportid="+reportId+"&tbltype="+tbltype;
									// getifzero turns each empty id into "0", so the share path
									// never has an empty segment.
									sharelink ="https://www.child-health-journal.example/journal/view/fulltext-articles/"+artid+"/"+type+"/"+getifzero(teachid)+"/"+getifzero(galid)+"/"+getifzero(reportId)+"/"+getifzero(tbltype);
								}
								 
							}
							else{
								artlink = ServerHost.getHost()+"/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid="+artid+"&type="+type+"&tid="+teachid+"&imgid="+galid+"&reportid="+reportId+"&tbltype="+tbltype;
								sharelink ="https://www.child-health-journal.example/journal/view/fulltext-articles/"+artid+"/"+type+"/"+getifzero(teachid)+"/"+getifzero(galid)+"/"+getifzero(reportId)+"/"+getifzero(tbltype);
							}
							// items is not cleared here, so new rows are appended after whatever
							// the list already holds.
							items.add(new CurrentEntryItem(title,authors,authdetails,authinfo,artlink, sharelink));
						 }
 		 
	  		// The adapter wraps the same items list that onItemClick indexes, keeping positions in
	  		// step.
	  		adapter = new CurrentEntryAdapter(this, items, true);
					listview.setAdapter(adapter);
					listview.setOnItemClickListener(this);
		  		} catch (Exception e) { 
					// Any failure while showing the dialog itself is ignored.
					try{
		            new AlertDialog.Builder(this)
					.setTitle("Current Issue")
					.setMessage("You have no Internet access or limited connectivity. Please try again.") 
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) { 

						}
					}).show();
					}catch(Exception e1){} 
		  		 
					
        } 
		 
	 }
	  
	private class ProgressTask extends AsyncTask<Void, Void, Void> {
 
		/**
		 * These views are looked up when the task object is created, which happens in onCreate
		 * after rootView is inflated.
		 */
		RelativeLayout qofdaylyout = ((RelativeLayout)rootView.findViewById(R.id.qofdaylyout));
	    RelativeLayout qofdayspinner = ((RelativeLayout)rootView.findViewById(R.id.qofdayspinner));
		/**
		 * Shows the spinner and hides the list area before the download begins.
		 */
		@Override
		protected void onPreExecute() {
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			qofdaylyout.setVisibility(View.GONE);
			super.onPreExecute();
		}
 
		/**
		 * doInBackground returns as soon as its helper thread starts, so this runs without waiting
		 * for loadrecent and may hide the spinner before the rows are bound.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.GONE);
			qofdayspinner.setVisibility(View.GONE);
			qofdaylyout.setVisibility(View.VISIBLE);
		}
 
		/**
		 * Downloads on the AsyncTask worker thread, then starts a separate thread whose only job
		 * is to post the parsing to the UI thread, where the list views may be touched.
		 */
		@Override
		protected Void doInBackground(Void... arg0) {
 
			XMLParser parser = new XMLParser();
			// The assignment to xml happens before thread.start(), so the UI code posted by that
			// thread sees the downloaded string.
			xml = parser.getXmlFromUrl(URL); // getting XML from URL
			
		    Thread thread = new Thread(new Runnable() {
				public void run() 
				{
					try{
						runOnUiThread(new Runnable() { 
							public void run() {
								// Connectivity is checked again at posting time; when offline the
								// list area is hidden and an alert explains that the section
								// cannot load.
								if (isNetworkAvailable() == true) { 
											loadrecent(rootView);
								}
								else
								{
									 try{   	
										RelativeLayout qofdaylyout = ((RelativeLayout)rootView.findViewById(R.id.qofdaylyout));
										qofdaylyout.setVisibility(View.GONE);
						                new AlertDialog.Builder(rootView.getContext())
										.setTitle("Current Issue")
										.setMessage("Internet connectivity currently not available to load this section.") 
										.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) { 
						
											}
										}).show();
									 }catch(Exception e){}
								     
								}
							}
						});
					}catch(Exception e)
					{
						
					}
					
					
				}
			});
			thread.start();
		
			// Returning null is required by the Void result type; onPostExecute ignores it.
			return null;
		}
	 
	}
	
	@Override
	public void onItemClick(AdapterView a, View v, int position, long id) {
		
		// The position indexes items directly and the row is cast to CurrentEntryItem.
		CurrentEntryItem item = (CurrentEntryItem) items.get(position);
		
		// Rows with an empty link do nothing on click.
		if(!item.artlink.equals(""))
		{
			if(isNetworkAvailable() == true)
			{
				// Passes the row's title, link, header colour, source screen name and share link
				// to JournalDetails; with no connection only a short toast is shown.
				Intent intent = new Intent(CurrentIssueOnline.this, JournalDetails.class); 
				intent.putExtra("title", item.title) ;
				intent.putExtra("weburl", item.artlink) ;
				intent.putExtra("hdcolor", "#FF097679");
				intent.putExtra("from", "CurrentIssueOnline");
				intent.putExtra("share_url", item.sharelink);
				startActivity(intent);
				
			}
			else
			{
				Toast.makeText(CurrentIssueOnline.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
		} 
	} 
	

	
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() { 
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	/**
	 * Rebuilds items from the local journal database for the given month and year, then binds a
	 * new adapter; the database helper is opened here and closed at the end.
	 */
	public void populateList(String month, String year)
	{
		JournalDBAdapter journalDBHelper = new JournalDBAdapter(CurrentIssueOnline.this);
		journalDBHelper.Open(); 
		String TOCCatId = "",TOCCatName = "";
		String artId = "",articleTitle = "",articleAuth = "",articleCatId = "",articleCatName = "",articleLinks = "",type = "",tbltype = "",reportId = "",teachid = "",galid = "";
		// Category rows supply the id in column 1 and the name in column 2.
		Cursor allArticleCat = journalDBHelper.fetchAllCategoryByMonthYear(month,year);
		allArticleCat.moveToFirst();
		// Clearing first makes this a full replacement of the list, unlike loadrecent, which
		// appends.
		items.clear();
		for (int i = 0; i < allArticleCat.getCount(); i++)
		{
			TOCCatId = allArticleCat.getString(1);
			TOCCatName = allArticleCat.getString(2);
			// A header is added for every category, even one whose article query returns no rows.
			items.add(new CurrentSectionItem(TOCCatName));
			Cursor allArticle = journalDBHelper.fetchAllArticlesByMonthYear(month,year,TOCCatId);
			allArticle.moveToFirst();
			for (int j = 0; j < allArticle.getCount(); j++)
			{
				// All fields are reset for each article so a null column never carries the
				// previous article's value.
				articleTitle = articleAuth = articleCatId = articleCatName = articleLinks = artId = reportId = type = teachid = galid = tbltype = "";
				
				if(!allArticle.isNull(allArticle.getColumnIndex("art_Title")))
				{
					articleTitle = allArticle.getString(allArticle.getColumnIndex("art_Title")).trim();
				}
				if(!allArticle.isNull(allArticle.getColumnIndex("art_Authors")))
				{
					articleAuth = allArticle.getString(allArticle.getColumnIndex("art_Authors")).trim();
				}
				if(!allArticle.isNull(allArticle.getColumnIndex("auth_details")))
				{
					// The author details column is stored in articleCatId and passed as the third
					// argument of the entry, matching the authdetails argument in loadrecent.
					articleCatId = allArticle.getString(allArticle.getColumnIndex("auth_details")).trim();
				}
				if(!allArticle.isNull(allArticle.getColumnIndex("art_volume")))
				{
					// articleCatName holds the issue line; unlike loadrecent the year follows a
					// space, giving "Volume 12, Issue  3, July-September 2024". A null volume
					// leaves the line starting with ", Issue".
					articleCatName = "Volume "+allArticle.getString(allArticle.getColumnIndex("art_volume")).trim();
				}
				if(!allArticle.isNull(allArticle.getColumnIndex("art_issue")))
				{
					articleCatName += ", Issue  " + allArticle.getString(allArticle.getColumnIndex("art_issue")).trim();
				}
				if(!allArticle.isNull(allArticle.getColumnIndex("art_issue_month_year")))
				{
					articleCatName += ", "+allArticle.getString(allArticle.getColumnIndex("art_issue_month_year")).trim();
				}
				if(!allArticle.isNull(allArticle.getColumnIndex("art_issue_year")))
				{
					articleCatName += " "+allArticle.getString(allArticle.getColumnIndex("art_issue_year")).trim();
				}
				if(!allArticle.isNull(allArticle.getColumnIndex("supplement")))
				{
					if(allArticle.getString(allArticle.getColumnIndex("supplement")).trim().equals("1"))
					{
						articleCatName += " (Supplement)";
					}
				}
				if(!allArticle.isNull(allArticle.getColumnIndex("art_id")))
				{
					artId = allArticle.getString(allArticle.getColumnIndex("art_id")).trim();
				}
				if(!allArticle.isNull(allArticle.getColumnIndex("art_links")))
				{
					articleLinks = allArticle.getString(allArticle.getColumnIndex("art_links")).trim();
				}
				if(!allArticle.isNull(allArticle.getColumnIndex("type")))
				{
					type = allArticle.getString(allArticle.getColumnIndex("type")).trim();
				}
				if(!allArticle.isNull(allArticle.getColumnIndex("reportid")))
				{
					reportId = allArticle.getString(allArticle.getColumnIndex("reportid")).trim();
				}
				if(!allArticle.isNull(allArticle.getColumnIndex("teachid")))
				{
					teachid = allArticle.getString(allArticle.getColumnIndex("teachid")).trim();
				}
				if(!allArticle.isNull(allArticle.getColumnIndex("galid")))
				{
					galid = allArticle.getString(allArticle.getColumnIndex("galid")).trim();
				}
				if(!allArticle.isNull(allArticle.getColumnIndex("tbltype")))
				{
					tbltype = allArticle.getString(allArticle.getColumnIndex("tbltype")).trim();
				}
				String artlink = "",sharelink = "";
				// Same link rules as loadrecent, except that the document-viewer case keeps the
				// raw link as its share link instead of an empty one.
				if(type.toUpperCase().equals("C"))
				{
					if(reportId.equals(""))
					{
						artlink = "https://docs.google.com/gview?embedded=true&url="+Uri.encode(articleLinks); 
						sharelink = articleLinks;
					}
					else
					{
						artlink = ServerHost.getHost()+"/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid="+artId+"&type="+type+"&tid="+teachid+"&imgid="+galid+"&reportid="+reportId+"&tbltype="+tbltype;
						sharelink ="https://www.child-health-journal.example/journal/view/fulltext-articles/"+artId+"/"+type+"/"+getifzero(teachid)+"/"+getifzero(galid)+"/"+getifzero(reportId)+"/"+getifzero(tbltype);
					}
				}
				else{ 
					artlink = ServerHost.getHost()+"/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid="+artId+"&type="+type+"&tid="+teachid+"&imgid="+galid+"&reportid="+reportId+"&tbltype="+tbltype;
					sharelink ="https://www.child-health-journal.example/journal/view/fulltext-articles/"+artId+"/"+type+"/"+getifzero(teachid)+"/"+getifzero(galid)+"/"+getifzero(reportId)+"/"+getifzero(tbltype);
				}
				items.add(new CurrentEntryItem(articleTitle,articleAuth,articleCatId,articleCatName,artlink, sharelink));
				allArticle.moveToNext();
			}
			// Each category's article cursor is closed before moving to the next category; the
			// category cursor is closed after the loop.
			allArticle.close();
			allArticleCat.moveToNext();
		}
		allArticleCat.close();
		
		adapter = new CurrentEntryAdapter(this, items, true);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		journalDBHelper.close();
	
	}
	
	/**
	 * Returns "0" only for the exact empty string; whitespace is kept as is, and a null argument
	 * throws NullPointerException from equals.
	 */
	private String getifzero(String val)
	{
		val = val.equals("")?"0":val;
		return val;
	}
}
