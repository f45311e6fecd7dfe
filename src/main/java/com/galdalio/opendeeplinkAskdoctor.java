/*
 * Handles an incoming deep link for the ask-doctor area. It first makes sure the local databases
 * exist. If no login row is stored, it clears the profile tables and sends the user to the startup
 * screen. Otherwise the link is parsed into a GetDeepLink object and its section prefix picks a
 * target screen. For the "OD" prefix, question details may be fetched as XML on a background
 * thread before the detail screen opens. Links without a section prefix, and any case where the
 * activity has not finished yet, fall through to loading the link in a WebView under an action bar
 * with an animated background.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class opendeeplinkAskdoctor extends AppCompatActivity {

	WebView mWebView;
	Intent noti_intent;
	
	private final Handler handler = new Handler();
	ActionBarDrawerToggle mDrawerToggle;	
	private Drawable oldBackground = null;
	private int currentColor = 0xff666666;
	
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
	 * Question fields are filled from the XML reply on the background thread and then read by the
	 * runnable posted to the UI thread, which passes them on to MyAskedQuestions_Page_OQ.
	 */
	String quest_id;
	String cat_id;
	String ask_for;
	String ask_age;
	String ask_weight;
	String ask_height;
	String ask_gender;
	String quest_brief;
	String quest_detail;
	String quest_file;
	String ask_by;
	String asked_on;
	String quest_noti;
	String tbltype;
	String ask_by_name;
	String ask_by_image;
	String ask_by_profession;
	String viewcnt;
	String video_file;
	String comments_count;
	/**
	 * Endpoint for the "OD" lookup; qid and tbltype query parameters are added to it before the
	 * request.
	 */
	private String URL=ServerHost.getHost() +  "/android_apps/Pediatric_Oncall/deeplink/ad.aspx";
    /**
     * Replaced in onCreate by the object returned from ProcessDeepLink, whose fields drive all
     * routing below.
     */
    GetDeepLink deepLinkObject = new GetDeepLink();
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		getSupportActionBar().setTitle("Pediatric Oncall");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);

		Log.d("Activity", "Upcoming" );
		setContentView(R.layout.web_page_details);

            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.status_bar));

		
    	// Each of the three managers creates its database before use; an IOException becomes an
    	// Error, so the activity stops here rather than running against a missing database.
    	NewLoginManager db = new NewLoginManager(this);
     	try {
            db.createDataBase();
     		} catch (IOException ioe) {
    		throw new Error("Unable to create database");
            }
     		
      		db.close();
      		
  	 	LoginManager manager=new LoginManager(this);	
    	try {
      		manager.createDataBase();
              } catch (IOException ioe) {
      		throw new Error("Unable to create database");
              }
      		
      		manager.close();

            ProfileManager proManager=new ProfileManager(this);	
        	try {
          		proManager.createDataBase();
                  } catch (IOException ioe) {
          		throw new Error("Unable to create database");
                  }
          		
          		proManager.close();
      		
      		
      		boolean callLoginScreen=false;
      		
  		
  		
  		// If opening or reading the login table throws, the exception is only printed and
  		// callLoginScreen stays false, so the deep link is still processed.
  		try {
  			 LoginDBAdapter loginDataBaseAdapter=new LoginDBAdapter(this);
  			 loginDataBaseAdapter.Open();
			 Cursor c_result=loginDataBaseAdapter.fetchalllogin();
			 // An empty login table means no user is signed in: stored profile, profession and
			 // education rows are deleted before the startup screen opens, and callLoginScreen
			 // skips all deep-link handling.
			 if(c_result.getCount()==0){
				 Log.d("c_getcount", ":"+c_result.getCount());
				 callLoginScreen=true;

                ProfileDBAdapter profileManager = new ProfileDBAdapter(this);
                profileManager.Open();

                profileManager.deleteAllProfile();
                profileManager.deleteAllProfessions();
                profileManager.deleteAllEducations();

                profileManager.close();
				 
    	     		
    			Intent login_page = new Intent(this, StartupScreen.class);
    			startActivity(login_page);
    			finish();						 
			 }
			 c_result.close();
			 loginDataBaseAdapter.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
  		
  		
  		if(!callLoginScreen ){
  		
  	 		
  			try {
  	    		
  	    		// Failures while repairing the databases are swallowed, so routing goes on even if
  	    		// the repair fails.
  	    		RepairDB rpDB=new RepairDB(opendeeplinkAskdoctor.this);
  	    		rpDB.CreateDB();
  	    		
  	    		rpDB.RepairALLDB();
  	    		
  	    		
  	    	} catch (Exception e) {
  			}

	String dataString = getIntent().getDataString();
	Log.d("getlink",dataString);
	// Data that opendeeplink.isOwnPage rejects closes the activity at once, without parsing the
	// link or showing any page.
	if (!opendeeplink.isOwnPage(dataString)) {
		this.finish();
		return;
	}

	deepLinkObject =  deepLinkObject.ProcessDeepLink(dataString);

	if (deepLinkObject.IsSection == true) {

		// Prefixes are trimmed and upper-cased before comparing, so " add" and "Add" both match
		// "ADD"; an unmatched prefix opens no other screen.
		if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("ADD")) {

			// If the preference is unset, loadSavedPreferences returns a date string, which never
			// equals "Parent", so that user goes to DoctorDicussions.
			String UserType=loadSavedPreferences("Check UserType");
			Log.d("UserType",""+UserType);

			//check if the user type s Parent
			if ("Parent".equals(UserType)) {
				noti_intent = new Intent(this, AskDoctor.class);
				startActivity(noti_intent);
				this.finish();
			} else {
				noti_intent = new Intent(this, DoctorDicussions.class);
				startActivity(noti_intent);
				this.finish();

			}
			//open Doctor Discussions Page if logged in as Doctor

		} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("APD")) {
			noti_intent = new Intent(this, ParentDiscussions.class);
			startActivity(noti_intent);
			this.finish();
			//open Parent Discussions Page

		} else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("OD")) {
			String UserType=loadSavedPreferences("Check UserType");
			Log.d("UserType",""+UserType);


			//check if the user type s Parent and od_type is doc-od

			if ("Parent".equals(UserType) && deepLinkObject.od_type.trim().toLowerCase().equals("doc-od")) {

				noti_intent = new Intent(this, AskDoctor.class);
				startActivity(noti_intent);
				this.finish();
			} else {
				final ProgressDialog dialog=new ProgressDialog(opendeeplinkAskdoctor.this);
				dialog.setMessage("Please wait....");
				dialog.show();
				//fetch ASk doctor details using deeplink parameters and open Ask Doctor Pages
				new Thread(new Runnable() {
					public void run() {
						XMLParser parser = new XMLParser();
						// The request URL is URL plus "?qid=" plus od_discussion_id plus
						// "&tbltype=" plus od_type; with id 42 and type "x" the query string is
						// "?qid=42&tbltype=x". The parameters are appended as they are, without
						// encoding.
						String xml = parser.getXmlFromUrl(URL + "?qid="+deepLinkObject.od_discussion_id + "&tbltype="+deepLinkObject.od_type); // getting XML from URL
						Log.d("xml", URL + "?qid="+deepLinkObject.od_discussion_id + "&tbltype="+deepLinkObject.od_type);
						// Connectivity is checked only after getXmlFromUrl returns, so the offline
						// toast shows after the request has already been attempted.
						if(isNetworkAvailable()){
							try {
								Document doc = parser.getDomElement(xml); // getting DOM element

								Log.d("isnetwork", "available");

								NodeList nl = doc.getElementsByTagName("AskDoctor");
								Log.d("nl_length", String.valueOf(nl.getLength()));
								// Only the first AskDoctor element is read. If there is none, or
								// its "Sucess" value is not "true" in any case, nothing opens; the
								// dialog is dismissed and the WebView set up in onCreate stays.
								if(nl.getLength()!=0){
									Element e = (Element) nl.item(0);

									String bol = parser.getValue(e, "Sucess"); 
									Log.d("img_Sucess", bol);
									if(bol.toLowerCase().equals("true")){


										quest_id = parser.getValue(e, "quest_id"); 

										cat_id = parser.getValue(e, "cat_id"); 

										ask_for = parser.getValue(e, "ask_for"); 

										ask_age = parser.getValue(e, "ask_age"); 

										ask_weight = parser.getValue(e, "ask_weight"); 

										ask_height = parser.getValue(e, "ask_height"); 

										ask_gender = parser.getValue(e, "ask_gender"); 

										quest_brief = parser.getValue(e, "quest_brief"); 

										quest_detail = parser.getValue(e, "quest_detail"); 

										quest_file = parser.getValue(e, "quest_file"); 

										ask_by = parser.getValue(e, "ask_by"); 

										asked_on = parser.getValue(e, "asked_on"); 

										quest_noti = parser.getValue(e, "quest_noti"); 

										tbltype = parser.getValue(e, "tbltype"); 

										ask_by_name = parser.getValue(e, "ask_by_name"); 

										ask_by_image = parser.getValue(e, "ask_by_image"); 

										ask_by_profession =  parser.getValue(e, "ask_by_profession"); 

										viewcnt = parser.getValue(e, "viewcnt"); 

										video_file = parser.getValue(e, "video_file"); 

										comments_count = parser.getValue(e, "comments_count");
										Log.d("comments_count",comments_count);

										// The Intent is built and started on the UI thread, after
										// the fields above have been assigned on this worker
										// thread.
										runOnUiThread(new Runnable() {
											public void run() {

												try {
												noti_intent = new Intent(opendeeplinkAskdoctor.this, MyAskedQuestions_Page_OQ.class);
												Bundle b = new Bundle();
												
												// The numeric fields go through Integer.parseInt; a
												// value such as "" or "12.5" throws
												// NumberFormatException, which is caught below, so
												// no screen opens and this activity is not finished.
												b.putInt("quesid", Integer.parseInt(quest_id));
												b.putInt("catid", Integer.parseInt(cat_id));
												b.putString("askfor", ask_for);
												b.putInt("age", Integer.parseInt(ask_age));
												b.putInt("weight", Integer.parseInt(ask_weight));
												b.putInt("height", Integer.parseInt(ask_height));
												b.putString("gender", ask_gender);
												b.putString("brif", quest_brief);
												b.putString("qusdtl", quest_detail);
												b.putString("maqimgfile", quest_file);
												b.putString("date", asked_on);
												
												b.putString("tbltyp", tbltype);
											
												b.putString("maqaskbyname", ask_by_name);
												b.putString("askbyprofsn", ask_by_profession);
												b.putString("maqvidfile", video_file);
												Log.d("comments_count1", comments_count);
												b.putString("maqcmntcount", comments_count);
												b.putString("classname", "classname");
												b.putString("showmore_key", "showmore_key");
												noti_intent.putExtras(b);
												startActivity(noti_intent);
												opendeeplinkAskdoctor.this.finish();
												} catch (NumberFormatException ex) {
													ex.printStackTrace();
												}
											}});
										
									}
								}
							}catch (Exception e) {
								e.printStackTrace();
							}
							finally{
								// The finally block dismisses the dialog whether the parsing
								// succeeded or threw.
								dialog.dismiss();
							}
						}
						else{
							// With no active network, the dialog is dismissed and a toast is shown
							// on the UI thread; the activity stays open.
							runOnUiThread(new Runnable() {
								public void run() {
									dialog.dismiss();
									Toast.makeText(opendeeplinkAskdoctor.this, "Internet Connectvity unavailable.", Toast.LENGTH_SHORT).show();
								}
							});
						}
						
					}
				}).start();

			}
			//open Ask Doctor DetailPage


		}  else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("ANQ")) {
			//open Ask Doctor means Ask New Question Page
			noti_intent = new Intent(this, Ask_New_Question.class);
			startActivity(noti_intent);
			this.finish();
		}
		// Every branch that started another screen has called finish(), so setup stops here. The
		// "OD" fetch path and an unmatched prefix are not finishing, so they go on to load the raw
		// link in the WebView.
		if (isFinishing()) return;

	}
	else{
		Log.d("IsSection", "false");
		
		// Without a section, the URL from the parsed link replaces the incoming data string; an
		// empty one closes the activity.
		if(!deepLinkObject.deeplink.equals("")) {
			dataString=deepLinkObject.deeplink;

		}
		else{
			this.finish();
			return;
		}

	}

	// The old background is the starting color layered under the actionbar_bottom drawable. The
	// new one uses the parsed color, and the TransitionDrawable fades between them over 20 ms.
	ColorDrawable myColorDrawable1 = new ColorDrawable(currentColor);
    Drawable myDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
    oldBackground  = new LayerDrawable(new Drawable[]{myColorDrawable1,myDrawable1});
    
    currentColor=Color.parseColor("#FFAE132A");
    ColorDrawable myColorDrawable2 = new ColorDrawable(currentColor);
    Drawable myDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
    LayerDrawable myLayerDrawable =new LayerDrawable(new Drawable[]{myColorDrawable2,myDrawable2});
    getSupportActionBar().setBackgroundDrawable(myLayerDrawable);
	
	TransitionDrawable transitionDrawable=new TransitionDrawable(new Drawable[]{oldBackground,myLayerDrawable});
	getSupportActionBar().setBackgroundDrawable(transitionDrawable);
	
	 transitionDrawable.startTransition(20);
     getSupportActionBar().setDisplayShowTitleEnabled(true);
     getSupportActionBar().setDisplayShowTitleEnabled(true);
     // The new layer is kept as oldBackground, ready to be the start of a later transition.
     oldBackground=myLayerDrawable;

	Log.d("weburl", dataString);
    getSupportActionBar().setTitle("Pediatric Oncall");
    
    // progressBar must be assigned before any page load, because the WebViewClient callbacks below
    // show and hide it.
    progressBar = (ProgressBar)findViewById(R.id.progressBar);  
    
    mWebView = (WebView) findViewById(R.id.webview);
    mWebView.setHorizontalScrollBarEnabled(false);
    mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    mWebView.getSettings().setJavaScriptEnabled(true);

    mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
    
    mWebView.loadUrl(dataString);
    
    
    mWebView.setWebViewClient(new WebViewClient(){
        // Keep the app's own links and redirects inside the WebView; others open in a browser
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
        	
            // Returning true stops the WebView from loading the URL itself; opendeeplink.openPage
            // decides what to do with each clicked link.
            opendeeplink.openPage(view, url);
            return true;
            
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) 
        {
            super.onPageStarted(view, url, favicon);
            // The bar shows for each page start and is hidden again in onPageFinished.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadResource (WebView view, String url) {
        }

        @Override
		public void onPageFinished(WebView view, String url) {
            
   		 progressBar.setVisibility(View.GONE);
   		 
   		 // The page title becomes the action bar title; an empty title falls back to the fixed app
   		 // name.
   		 if(!view.getTitle().equals(""))
   				 opendeeplinkAskdoctor.this.getSupportActionBar().setTitle(view.getTitle());
   		 else
   			 opendeeplinkAskdoctor.this.getSupportActionBar().setTitle("Pediatric Oncall");
       
    }
    });
    
    // Returning true consumes the long press, so the WebView's default long-press handling never
    // runs.
    mWebView.setOnLongClickListener(new View.OnLongClickListener() {
        
        public boolean onLongClick(View v) {
            return true;
        }
    });
    mWebView.setLongClickable(false);
    
    
  		}
	}
	
	
	/**
	 * Initialised when the activity is constructed, which is before onCreate runs, even though the
	 * declaration comes after it.
	 */
	ProgressBar progressBar = null;
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{	
		
		// The home (up) button acts like back; the method returns false in every case.
		switch (item.getItemId())
		{
			case android.R.id.home:
				super.onBackPressed();
			    return false;
			default:
		}
		
		return false;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	
	/**
	 * True only when an active network exists and reports itself connected; a null NetworkInfo
	 * counts as offline.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	/**
	 * Reads a string from the default shared preferences. If the key is missing, it returns the
	 * toString() of a date one day before now. The formatting and re-parsing of that date only
	 * feed log lines, and a ParseException is ignored.
	 */
	private String loadSavedPreferences(String name){

		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_YEAR, 0-1);
		Log.d("Day",calendar.getTime().toString());
		SimpleDateFormat formatter  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		System.out.println(calendar.getTime());

		String strDate = formatter.format(calendar.getTime());

		try {
			Log.d("yoo",formatter.parse(strDate).toString());

		} catch (ParseException e) {}

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

		String UserType = sp.getString(name,calendar.getTime().toString());

		return UserType;
	}

}
