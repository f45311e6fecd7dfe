/*
 * Routes a deep link either to one of several app screens or to an in-app web view, after making
 * sure the local databases exist and a login is stored. onCreate prepares three databases and
 * checks the login table, clearing profile data and starting StartupScreen when no login exists.
 * Links that opendeeplink.isOwnPage rejects close the activity; the rest go through GetDeepLink.
 * Section links with prefix MQ, PMQ, CMQ or QS start MCQ_HOME, All_Pending_List, All_Complete_List
 * or CurlActivity and close this screen. Other resolved links load in a WebView whose navigation
 * goes through opendeeplink.openPage.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

	public class opendeeplinkmcq extends AppCompatActivity {

	WebView mWebView;
	ActionBarDrawerToggle mDrawerToggle;
	
	/**
	 * Handler created on the thread that builds the activity; the drawable callback posts
	 * scheduled frames to it using the uptime-based time it is given.
	 */
	private final Handler handler = new Handler();
	 private Drawable oldBackground = null;
	  private int currentColor = 0xFF666666;
	  ProgressBar progressBar=null;
	  String quest_id,ask_for,ask_by,ask_by_image,ask_by_name,asked_on,
	    	quest_brief,quest_detail,comments_count,viewcnt,quest_file,
	    	cat_id,ask_height,ask_weight,ask_age,ask_gender,ask_by_profession,
	    	tbltype,video_file,quest_noti;
	    Intent noti_intent;

	  /**
	   * Inside onCreate a local variable named URL shadows this field, so the WebView loads the
	   * address taken from the link rather than this one.
	   */
	  private String URL = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/deeplink/ad.aspx";

	  // Forwards redraw and scheduling requests of the action bar background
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
	  * Created with the activity; onCreate replaces it with the result of ProcessDeepLink and then
	  * reads IsSection, deeplink and SectionPrefix from that result.
	  */
	 GetDeepLink dl_obj=new GetDeepLink();
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		 
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("Pediatric Oncall");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
 getSupportActionBar().setIcon(R.drawable.ic_launcher);
 Log.d("Activity", "Upcoming");
		// The layout must be set before findViewById further down can return the progress bar and
		// web view.
		setContentView(R.layout.web_page_details);
		final Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor( getResources().getColor(R.color.status_bar));
		
		
		NewLoginManager dbHelper = new NewLoginManager(opendeeplinkmcq.this);

		// Each helper's createDataBase runs before any adapter opens a table; an IOException
		// becomes an Error, which stops the app instead of continuing without that database.
		try {

			dbHelper.createDataBase();

		} catch (IOException ioe) {

			throw new Error("Unable to create database");

		}
		dbHelper.close();		
		
		LoginManager dbHelper1 = new LoginManager(opendeeplinkmcq.this);

		try {

			dbHelper1.createDataBase();

		} catch (IOException ioe) {

			throw new Error("Unable to create database");

		}
		dbHelper1.close();
		ProfileManager dbHelper2 = new ProfileManager(opendeeplinkmcq.this);

		try {

			dbHelper2.createDataBase();

		} catch (IOException ioe) {

			throw new Error("Unable to create database");

		}
		dbHelper2.close();
		// Stays false unless the login table is read and found empty; it decides whether the link
		// is routed at all.
		boolean nologin=false;
		
		 try{	 		 
	 			LoginDBAdapter cma= new LoginDBAdapter(opendeeplinkmcq.this);	 			
	 			cma.Open();
	 			Cursor cur=cma.fetchalllogin();
	 				
	 		// With no stored login, profile, profession and education rows are cleared and
	 		// StartupScreen is started. finish() does not end onCreate, so nologin is what skips
	 		// the routing below.
	 		if(cur.getCount()==0){
	 			  Log.d("c_getcount", ":"+cur.getCount() );
	 			  nologin=true;
	 			 ProfileDBAdapter pdbAdapter = new ProfileDBAdapter(opendeeplinkmcq.this);
	 			 pdbAdapter.Open();
	 			 pdbAdapter.deleteAllProfile();
	 			 pdbAdapter.deleteAllProfessions();
	 			 pdbAdapter.deleteAllEducations();
	 			pdbAdapter.close();
	 			
	 			 
	 			 Intent intent = new Intent(opendeeplinkmcq.this,StartupScreen.class);				
	 			startActivity(intent); 
	 			finish();
	 			
	 	 		}	 
	 		cur.close();
	 		cma.close();
	 		}catch (Exception e) {
	 			e.printStackTrace();
	 		}
	 		
		 
		 if(nologin==false){
			 
			 // Repair failures are swallowed, so a database problem does not block routing the
			 // link.
			 try {
				
				 RepairDB repair_obj= new RepairDB(opendeeplinkmcq.this);
		 			repair_obj.CreateDB();
		 			repair_obj.RepairALLDB();	
					
						
			} catch (Exception e) {
			}
				
				String getlink=getIntent().getDataString();
				Log.d("getlink", getlink);
				// Links that isOwnPage rejects close the activity before any parsing, so only
				// accepted links reach ProcessDeepLink or the WebView.
				if (!opendeeplink.isOwnPage(getlink)) {
					finish();
					return;
				}
				String weburl=getlink ;
				
				 // A non-section result needs a non-empty deeplink, which then replaces the raw
				 // link as the page address; an empty one closes the activity.
				 dl_obj=dl_obj.ProcessDeepLink(getlink);
				 if(dl_obj.IsSection==false)
				 {
					 Log.d("IsSection", "false");
					 if(!dl_obj.deeplink.equals(""))
					 
					 {
						weburl=dl_obj.deeplink;
						
						 
					 }
					 else
					 {
						 finish();
						 return;
					 }
					 
				 }
				 else
				 {
					 // The prefix is trimmed and upper-cased before comparing, so for example "
					 // pmq" becomes "PMQ" and opens All_Pending_List. Each matching branch starts
					 // its screen and then calls finish().
					 if(dl_obj.SectionPrefix.trim().toUpperCase().trim().equals("MQ"))
					 {
						noti_intent = new Intent(opendeeplinkmcq.this, MCQ_HOME.class);
						 
					 startActivity(noti_intent);
						 finish(); 		         
						
					 }
					 else if(dl_obj.SectionPrefix.trim().toUpperCase().trim().equals("PMQ"))
					 {
						 
						  noti_intent = new Intent(opendeeplinkmcq.this, All_Pending_List.class);
						 
						 startActivity(noti_intent);
						 finish();
						
					 }
					 
					 
					 else if(dl_obj.SectionPrefix.trim().toUpperCase().trim().equals("CMQ"))
					 {
						 
						 noti_intent = new Intent(opendeeplinkmcq.this, All_Complete_List.class);
						
						 startActivity(noti_intent);
						 finish();
						
					 }
					 
					 
					 else if(dl_obj.SectionPrefix.trim().toUpperCase().trim().equals("QS"))
					 {
						 
						 noti_intent = new Intent(opendeeplinkmcq.this, CurlActivity.class);
						 
						 startActivity(noti_intent);
						 finish();
						
					 }
					
					 // finish() does not stop onCreate, so this check returns after a matched
					 // section. An unmatched prefix leaves the activity running, and the raw link
					 // still held in weburl is loaded in the WebView below.
					 if (isFinishing()) return;
				 }
				
		
		 // The action bar fades from the starting color to the target color; each layer stacks its
		 // color under the same bottom drawable.
		 ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
		 Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		 oldBackground = new LayerDrawable(new Drawable[] { oldColorDrawable, oldBottomDrawable });

		 currentColor = Color.parseColor("#FFAE132A");
		 ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
		 Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		 LayerDrawable newBackground = new LayerDrawable(new Drawable[] { newColorDrawable, newBottomDrawable });

		 getSupportActionBar().setBackgroundDrawable(newBackground);

		 TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
		 // The TransitionDrawable replaces the plain background set just above;
		 // startTransition(20) blends from the first layer to the second over 20 milliseconds.
		 getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		 transitionDrawable.startTransition(20);

		 getSupportActionBar().setDisplayShowTitleEnabled(true);
		 getSupportActionBar().setDisplayShowTitleEnabled(true);

		 oldBackground = newBackground;
		 // weburl is either the raw link or the resolved deeplink, depending on the branch taken
		 // above.
		 String URL=weburl;
		 Log.d("weburl", weburl);
		 getSupportActionBar().setTitle("Pediatric Oncall");
				 
progressBar= (ProgressBar) findViewById(R.id.progressBar);
		 
			 mWebView = (WebView) findViewById(R.id.webview);
				
				mWebView.setHorizontalScrollBarEnabled(false);

				mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
				mWebView.getSettings().setJavaScriptEnabled(true);
				mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
				
		        // JavaScript and plugins are enabled before the chosen address is loaded.
		        mWebView.loadUrl(URL);
		
			mWebView.setWebViewClient(new WebViewClient() {
				
			 
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after openPage keeps the WebView from loading the address itself, so
			// every link followed inside the page goes through opendeeplink.openPage.
			opendeeplink.openPage(view, url);
			return true;
			}
			
			@Override
			public void onLoadResource(WebView view, String url) {
			// This fires for each resource while a page loads; the bar is shown only while the
			// reported progress is below 100, and onPageFinished hides it again.
			if (view.getProgress() < 100) progressBar.setVisibility(ProgressBar.VISIBLE);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(ProgressBar.GONE);
			
			// An empty page title falls back to the fixed app title.
			if(!view.getTitle().equals(""))
			{
			getSupportActionBar().setTitle(view.getTitle());
			}
			else
			{
			getSupportActionBar().setTitle("Pediatric Oncall");
			}
			
			
			}
			});
					
		// The listener consumes every long press, and setLongClickable(false) below turns long
		// clicks off on the view.
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {

		    @Override
		    public boolean onLongClick(View v) {
		    	 
		        return true;               
		    }
		});
		
		mWebView.setLongClickable(false);
	
	}
	
	}
	
	 /**
	  * The up arrow enabled in onCreate acts like Back. The method returns false in every case,
	  * including after the home item has been handled.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	 switch (item.getItemId()) {
	     case android.R.id.home:
	    	 super.onBackPressed();
	     
	 }
	 return false;
	 }
	 @Override
	 public void onBackPressed() {
	 super.onBackPressed();
	 }
	 /**
	  * True only when an active network exists and reports itself connected; a null from
	  * getActiveNetworkInfo gives false.
	  */
	 private boolean isNetworkAvailable() {
		   ConnectivityManager connectivityManager 
		        = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		 }
	 /**
	  * Reads the string stored under str_File in the default shared preferences. The formatted and
	  * reparsed copy of the time is only logged and does not affect what is returned.
	  */
	 private String loadSavedPreferences(String str_File) {

			
			Calendar c = Calendar.getInstance();
			// Moves the calendar back one day from the current moment, keeping the time of day.
			c.add(Calendar.DAY_OF_YEAR, -1);
			Date DayBeforeYesterday= c.getTime();
		    Log.d("Day", DayBeforeYesterday.toString());
		    
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    System.out.println(c.getTime());
			    String formattedDate = df.format(c.getTime());
		        
		        Date date1 = null;
				try {
					date1 = df.parse(formattedDate);
					Log.d("yoo",date1.toString());
				} catch (ParseException e) {
				}
		 	 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			      
			    // c.getTime()+"" turns the Date into text with Date.toString, so a missing key
			    // returns that text rather than the yyyy-MM-dd HH:mm:ss form built above.
			    String M1 = prefs.getString(str_File, c.getTime()+"");
			      
			    return M1;
			}
	 

}
