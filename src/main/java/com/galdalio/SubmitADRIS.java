/*
 * Shows a web page for submitting ADRIS inside the shared layout inherited from MainActivity,
 * choosing what to load from the local login and profile tables. onCreate reads the stored login
 * email and the profile's parent flag, then styles the status bar and action bar. It also sets up
 * a WebView whose client keeps app-server links inside the view and hands other links to external
 * apps. A logged-in non-parent user gets the server page with the email as uid, while parent and
 * logged-out users get bundled asset pages. Back steps through WebView history first, and
 * onDestroy closes the database adapters that onCreate opened.
 */
package com.galdalio;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import java.net.URLEncoder;

@SuppressWarnings("deprecation")
public class SubmitADRIS extends MainActivity {
	public static final String TAG = "SubmitADRIS";
	FrameLayout content;
	View rootView;
	WebView WebDrug;
	String catname;
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	/**
	 * Both start false; onCreate sets nologin when no login row exists, and sets parentlogin when
	 * the profile marks a parent or cannot be read.
	 */
	boolean parentlogin=false,nologin=false;
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	private String uemail;
	ProgressBar progressBar=null;
	
	public static SubmitADRIS newInstance() {
		SubmitADRIS fragment = new SubmitADRIS();
		return fragment;
	}

	// Redraws the action bar background when the drawable changes
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			ActionBar bar = getSupportActionBar();
			bar.setBackgroundDrawable(who);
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

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("Submit ADRIS");

        ChkLogin = new LoginDBAdapter(this);
        ChkNewLogin = new ProfileDBAdapter(this);
        ChkLogin.Open(); 
        // The login cursor is handed to the activity to manage; with zero rows, nologin is set and
        // the profile table is never opened.
        Cursor c=ChkLogin.fetchalllogin();
        startManagingCursor(c);
		if(c.getCount()!=0){
        	uemail=c.getString(c.getColumnIndex("Email_Id"));

        	ChkNewLogin.Open();
        	c=ChkNewLogin.fetchallProfileDetails();
        	startManagingCursor(c);
        	if(c.getCount()!=0){
        		try{
        			// Only the exact string True marks a parent, but any exception while reading
        			// the parent column, such as a missing column or a null value, also sets
        			// parentlogin.
        			String PA=c.getString(c.getColumnIndex("parent"));
        			if(PA.equals("True"))
        				parentlogin=true;
        		}catch(Exception e){
        			parentlogin=true;
        		}
        	}
        }
		else {
			nologin=true;
		}

		//Left Navigation Drawer
		final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, 
				R.string.drawer_open,
				R.string.drawer_close) { 

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				// Opening the drawer passes index 4 and key DP to menuRun, and the same position 4
				// is marked checked in the drawer list below.
				menuRun(4,"DP",false);
			}
		};

		// Let the window draw the status bar background
		Window window = this.getWindow();
		// The status bar color set below shows only while the window draws system bar backgrounds
		// and translucent status is off.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// set color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_disease_condition));

		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		// Styling ActionBar with transitions
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new  LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
		// The grey start layer fades into this color, layered with actionbar_bottom, over 20 ms;
		// the transition replaces the plain layer set just before it.
		currentColor = Color.parseColor("#FF8A951E");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(ld);
		
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
                oldBackground, ld });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld;
        
        //Display Banner
        setBanner("DPI");
		ListView mDrawerList=(ListView)findViewById(R.id.left_drawer);
		// Highlights position 4 in the left drawer list, matching the index passed to menuRun.
		mDrawerList.setItemChecked(4, true);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.web_drug_details, null,false);
		
		DrugsDBAdapter ploadp = new DrugsDBAdapter(view.getContext());
		ploadp.Open();

		WebDrug=(WebView)view.findViewById(R.id.webview);
		// JavaScript is enabled for the loaded pages, and plugins are switched on through the same
		// settings object.
		WebDrug.getSettings().setJavaScriptEnabled(true);
		WebDrug.setHorizontalScrollBarEnabled(false);
		WebDrug.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		//PlugIns
		WebSettings wSettings = WebDrug.getSettings();
		wSettings.setPluginState(WebSettings.PluginState.ON);

		progressBar = (ProgressBar)view.findViewById(R.id.progressBar);

		WebDrug.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Null URLs and any URL containing /android_apps/ return false, so the WebView
				// loads them itself. Every other URL goes to an external app through ACTION_VIEW,
				// and returning true stops the WebView from loading it.
				if (url == null || url.contains("/android_apps/")) {
					return (false);
				}
				view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return (true);
			}
			@Override
			public void onLoadResource(final WebView view, final String url) {
				// The progress bar is shown whenever any resource starts loading, and it is hidden
				// only when a page finishes.
				progressBar.setVisibility(View.VISIBLE);

			}
			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}
		});

        // With no login row, no_login.html is loaded, and a parent profile loads
        // parent_login.html. Otherwise the server AppLogin page is requested with the URL-encoded
        // email as uid and pg=adris.
        if(!nologin) {
            if (!parentlogin)
                WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/apple/AppLogin/?uid=" + URLEncoder.encode(String.valueOf(uemail)) + "&pg=adris");
            else
                WebDrug.loadUrl("file:///android_asset/parent_login.html");
        }
        else{
		WebDrug.loadUrl("file:///android_asset/no_login.html");
		}

		//Disabling onLongClick
		WebDrug.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		WebDrug.setLongClickable(false);
		
		ploadp.close();
		
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the web view first in the content frame, beneath any children already
		// there.
		content.addView(view, 0);
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        //get the bundle and extract data by key
        Bundle b=this.getIntent().getExtras();
        if(b!=null){
    	String frmsrch=b.getString("frmsrch");
    	// The inherited search item is hidden only when the activity was launched with frmsrch
    	// equal to y.
    	if(frmsrch != null && frmsrch.equals("y"))
    		menuSearch.setVisible(false);
        }
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean ret=false;
		switch (item.getItemId()) {			
		// Home calls the parent's onBackPressed directly, bypassing the WebView history check in
		// this class's own override.
		case android.R.id.home:
			super.onBackPressed();
			break;
		case R.id.action_share:
			Intent email = new Intent(Intent.ACTION_SEND);
			email.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			email.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			email.setType("text/plain");
			startActivity(Intent.createChooser(email, "Share This"));
			break;
		case R.id.action_about:
			startActivity(new Intent(this, About.class));
			break;
		case R.id.action_settings:
			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.action_send_feedback:
			Bundle b=new Bundle();
			b.putString("title", "Send Feedback");
			Intent i=new Intent(this,PostFeedback.class);
			i.putExtras(b);
			startActivity(i);
			break;
		case R.id.action_rate:
			// The store page opens only when a connected network is reported; otherwise a toast is
			// shown instead.
			if (isNetworkAvailable()) {
				final Uri uri = Uri.parse("market://details?id=com.galdalio");
				final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
				MainActivity.startLink(this, rateAppIntent);
			}
			else
			{
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		return ret;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// A missing active network, reported as null, counts as unavailable, as does one that
		// exists but is not connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	protected void onDestroy() {
		// ChkNewLogin was opened only when a login row existed, which is exactly when nologin is
		// false, while ChkLogin was opened unconditionally; both close before the superclass
		// teardown.
		if(!nologin)
			ChkNewLogin.close();
		ChkLogin.close();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView's page history and defers to the parent handler only when
		// no earlier page remains.
		if(WebDrug.canGoBack()) {
			WebDrug.goBack();
		}
		else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Returns the default shared preference stored under key pred, or L when that key has no
	 * value; the lookup overwrites the initial L assignment.
	 */
	private String loadSavedPreferences(String pred) {
    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	String localizationName = "L";
    	localizationName = sharedPreferences.getString(pred, "L");
    	return localizationName;
    	}

}
