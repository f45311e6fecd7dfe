/*
 * Shows a list of pediatric news items, fetched as XML from the server, inside the drawer layout
 * inherited from MainActivity. onCreate colours the status bar and action bar, passes "PN" to the
 * in-app notification store, cancels the notification whose id came with the intent, inflates the
 * layout and starts ProgressTask. ProgressTask downloads the XML into the xml field off the main
 * thread, then posts loadrecent to the UI thread. loadrecent parses each PedNews element into
 * pednewslist and binds the adapter. Tapping a row that has a non-empty link opens JournalDetails.
 * Both loading and tapping first check that a network is available.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PedNewsOnline extends MainActivity implements AdapterView.OnItemClickListener {
	private String conftriggerid;
	private String intertriggerid, journaltoctriggerid;
	private String diseasetriggerid;
	private String assigndrugtriggerid;
	private String drugsyntriggerid;
	private String drugtriggerid;
	/**
	 * Used by drawableCallback to run and cancel drawable animation steps on the main thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the previous action bar background so the TransitionDrawable has a starting layer to
	 * fade from.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque gray and is replaced by the teal colour in onCreate.
	 */
	private int currentColor = 0xff666666;	
	private PenNewsEntryAdapter adapter = null;
	
	// XML node keys
	static final String KEY_PedNews = "PedNews"; // parent node
	/**
	 * Of these keys, loadrecent reads only KEY_PedNews and the six field keys below.
	 */
	static final String KEY_PedNewsList = "PedNewsList"; // parent node	
	static final String KEY_newsid = "newsid";
	static final String KEY_news_title = "news_title";
	static final String KEY_news_text = "news_text";
	static final String KEY_news_image = "news_image";
	static final String KEY_news_date = "news_date";
	static final String KEY_news_link = "news_link";
	String qid;
	
	/**
	 * Written by ProgressTask's background step and read by loadrecent on the UI thread once the
	 * download has returned.
	 */
	String xml;
	String reason;
	View rootView;
	RelativeLayout qofdaylyout, qofdayspinner;
	FrameLayout qofday,content;
	/**
	 * loadrecent appends to this list and does not clear it. Row positions in the adapter match
	 * list indexes, which onItemClick relies on.
	 */
	final ArrayList<PedNews> pednewslist = new ArrayList<PedNews>();

	int totaldrugs = 0;
	int totalinters = 0;
	int totaldiseasecat = 0;
	int totaldisease = 0;
	int totalconfabstype = 0;
	int totalconfablectures = 0;
	int totalconfreports = 0;
	int totalupcomingconf = 0;
	int totalvideocat = 0;
	int totalvideos = 0;
	int totalmedequtypes = 0;
	int totalmedequreports = 0;
	int totaldoccategories = 0;
	int totalparcategories = 0;
	int totalfaqcategories = 0;
	int totalpoidrugs = 0;
	int totaladrisdrugs = 0;
	int totaldrugcat = 0;
	int totaldrugcatassign = 0;
	int totaldrugSyn = 0;
	int totaljournalcat = 0;
	int totaljournal = 0;
	int progressBarStatus = 0;
	boolean stopcancel = false;
	boolean CancelRun = false;
	int updateionprocess = 1;
	int entry = 0;
	private String LastDrugTriggerID = "0";
	private String LastAssignDrugTriggerID = "0";
	private String LastInterTriggerID = "0";
	private String LastDiseaseTriggerID = "0";
	private String LastConfTriggerID = "0";
	private String LastDrugSynTriggerID = "0";
	private String LastTOCTriggerID = "0";
	
	private Handler progressBarHandler = new Handler();
	private JournalDBAdapter mJournalDBHelper;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			
			Window window = getWindow();
	        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

	        // clear FLAG_TRANSLUCENT_STATUS flag:
	        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

	        // finally change the color
	        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
			

			/* ACTION BAR COLOR SETTINGS - START */
			ColorDrawable colorDrawable = new ColorDrawable(currentColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			// The gray colour layered over the bottom drawable forms the starting state of the
			// fade.
			oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
			currentColor = Color.parseColor("#FF097679");
			colorDrawable = new ColorDrawable(currentColor);
			bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
			getSupportActionBar().setBackgroundDrawable(ld);

			// Fades from the gray layer to the teal layer over 20 ms. Afterwards oldBackground
			// points at the teal layer.
			TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
			getSupportActionBar().setBackgroundDrawable(td);
			td.startTransition(20);
			getSupportActionBar().setDisplayShowTitleEnabled(true);

			getSupportActionBar().setDisplayShowTitleEnabled(true);
			oldBackground = ld;
			/* ACTION BAR COLOR SETTINGS - END */

			setBanner("PNH");
			ListView drawerList = (ListView) findViewById(R.id.left_drawer);
			// Highlights drawer row 1 as the current section.
			drawerList.setItemChecked(1, true);
			NotificationsInAppDBAdapter mNotificationsInAppHelper = new NotificationsInAppDBAdapter(this);
			mNotificationsInAppHelper.Open();
			// The helper is opened, updated with "PN" and "1", and closed again straight away, so
			// no open handle is kept.
			mNotificationsInAppHelper.updateNotificationMenuRead("PN", "1");
			mNotificationsInAppHelper.close();
			getSupportActionBar().setTitle("Pediatric News");
			DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			// On close the title goes back to "Pediatric News". On open it shows "Child Health
			// Guide" and calls menuRun with this section's code.
			mDrawerToggle = new ActionBarDrawerToggle(PedNewsOnline.this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

				/** Called when a drawer has settled in a completely closed state. */
				@Override
				public void onDrawerClosed(View view) {
					getSupportActionBar().setTitle("Pediatric News");
					invalidateOptionsMenu();
				}

				/** Called when a drawer has settled in a completely open state. */
				@Override
				public void onDrawerOpened(View drawerView) {
					getSupportActionBar().setTitle("Child Health Guide");
					invalidateOptionsMenu();
					menuRun(1,"PN",true);
				}
			};
			mDrawerLayout.setDrawerListener(mDrawerToggle);
			int resID = R.layout.advance_access;
						 
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(resID, null, false);
			
			int newsID = 0;				 
			// If the activity starts without extras, the bundle is null, getInt throws and the
			// catch skips cancelling. If extras exist but lack NotifID, getInt returns 0 and
			// notification 0 is cancelled.
			try {
				NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				Bundle bundle = getIntent().getExtras();
				newsID = bundle.getInt("NotifID");
				
				
				nMgr.cancel(newsID);
			} catch (Exception e) {
				
			}
			// listview must be assigned here, before ProgressTask reaches loadrecent, because
			// loadrecent sets the adapter on it.
			listview = (ListView) rootView.findViewById(R.id.listView_main);
			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdaylyout  = (RelativeLayout)rootView.findViewById(R.id.qofdaylyout);
			qofdayspinner  = (RelativeLayout)rootView.findViewById(R.id.qofdayspinner);

			qofday = (FrameLayout)rootView.findViewById(R.id.qofday);
			
				// Started before rootView is attached to content. The list is filled later, when
				// the UI-thread runnable runs.
				new ProgressTask().execute();
			
			content = (FrameLayout) findViewById(R.id.content);			
			// Index 0 puts the news view beneath any other children already in content.
			content.addView(rootView, 0);
				
				
		
	}
	


	private String URL = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/ped_news.aspx";
	ProgressBar progressBar = null;
	private boolean dbCleared15 = false;
	/**
	 * onPreExecute shows the spinner and hides the content area, doInBackground fetches the XML,
	 * and onPostExecute swaps them back.
	 */
	private class ProgressTask extends AsyncTask<Void, Void, Void> {
	    /**
	     * These lookups run when the task is created in onCreate, after rootView has been
	     * inflated.
	     */
	    final RelativeLayout qofdaylyout = (RelativeLayout)rootView.findViewById(R.id.qofdaylyout);
    	final RelativeLayout qofdayspinner = (RelativeLayout)rootView.findViewById(R.id.qofdayspinner);

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        qofdayspinner.setVisibility(View.VISIBLE);
	        progressBar.setVisibility(View.VISIBLE);
	        qofdaylyout.setVisibility(View.GONE);
	    }
	    @Override
	    protected void onPostExecute(Void result) {
	        super.onPostExecute(result);
	        progressBar.setVisibility(View.GONE);
	        qofdayspinner.setVisibility(View.GONE);
	        qofdaylyout.setVisibility(View.VISIBLE);	
	    }
	    @Override
	    protected Void doInBackground(Void... params) {
	    	XMLParser parser = new XMLParser();
			// The blocking download happens here, on the AsyncTask worker thread.
			xml = parser.getXmlFromUrl(URL); // getting XML from URL	
			// The list fill is posted to the UI thread separately, so it can run before or after
			// onPostExecute switches the layouts.
			new Thread(new Runnable() {
				public void run() {
					
					try {
						runOnUiThread(new Runnable() {
							public void run() {
								
								
								// When there is no network, the downloaded text is never parsed;
								// the content area is hidden and a dialog explains why.
								if (isNetworkAvailable() == true) {
									
						    		loadrecent(rootView);
								}else {
									
										try{
                                            
                                            RelativeLayout qofdaylyout = (RelativeLayout)rootView.findViewById(R.id.qofdaylyout);
                                            
											qofdaylyout.setVisibility(View.GONE);
											
											
						    				 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(rootView.getContext()).setTitle("Pediatric News")
						    		    					.setMessage("Internet connectivity currently not available to load this section.")
						    		    					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						    		    						public void onClick(DialogInterface dialog, int which) {
						    		    							
						    		    							
						    		    						}
						    		    					});
						    				 alertDialogBuilder.show();
										}catch(Exception ed) {}
									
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
	  * Lets an animating drawable redraw the action bar and schedule its frames through handler.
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

	      
		  
		
		
		private ListView listView;
		private ListView listview;
		/**
		 * Parses the xml field into a DOM and turns each PedNews element into one PedNews built
		 * from its six child values; for example, two PedNews elements add two rows. Any
		 * exception, such as when xml could not be parsed, shows the no-connectivity dialog
		 * instead of the list.
		 */
		public void loadrecent(View v) {
			listView = (ListView) v.findViewById(R.id.video_list);								
			try {
					XMLParser parser = new XMLParser();
					EditText txt_query = (EditText) v.findViewById(R.id.txt_query);    
					Document doc = parser.getDomElement(xml); // getting DOM element
					NodeList nl = doc.getElementsByTagName(KEY_PedNews);
					
					// looping through all <PedNews> nodes
					for (int i = 0; i < nl.getLength(); i++) {
						Element e = (Element) nl.item(i);
						  String newsid	   = parser.getValue(e, KEY_newsid);
						  String news_title = parser.getValue(e, KEY_news_title);
						  String news_text  = parser.getValue(e, KEY_news_text);
						  String news_image  = parser.getValue(e, KEY_news_image);
						  String news_date  = parser.getValue(e, KEY_news_date);
						  String news_link  = parser.getValue(e, KEY_news_link);
						  pednewslist.add(new PedNews(newsid,news_title,news_text,news_image,news_date,news_link));				
					}
					// The adapter wraps the same list object that onItemClick indexes, so rows and
					// entries stay aligned.
					adapter = new PenNewsEntryAdapter(this, pednewslist);
					
					listview.setAdapter(adapter);
					// The activity itself handles row taps through onItemClick.
					listview.setOnItemClickListener(this);
				} catch (Exception e) {
					try{
						new AlertDialog.Builder(this).setTitle("Pediatric News")
						.setMessage("You have no Internet access or limited connectivity. Please try again.")
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							
								
								}
							}).show();
						}catch (Exception f){}
				}
			
		}
		 
		
		 @Override  
		    public void onItemClick(AdapterView parent, View view, int pos, long id) {  
			    // pos is the tapped row, which indexes pednewslist directly because the adapter
			    // was built over that list.
			    PedNews entry = (PedNews) pednewslist.get(pos);
				
					
					
					 // A row with an empty link does nothing when tapped. Otherwise the page opens
					 // only if a network is available, and a toast appears if not.
					 if (!entry.news_link.equals("")) {
						if (isNetworkAvailable() == true) {
							// JournalDetails receives the title, link, header colour, source
							// screen name and news id as extras.
							Intent JDetails = new Intent(this, JournalDetails.class);			
							JDetails.putExtra("title", entry.news_title);						
							JDetails.putExtra("weburl", entry.news_link);
							JDetails.putExtra("hdcolor", "#FF097679");
							JDetails.putExtra("from", "PedNewsOnline");
							JDetails.putExtra("newsid", entry.newsid);
							startActivity(JDetails);
		  
						 }else{
							 Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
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
}
