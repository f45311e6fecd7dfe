/*
 * Shows the web page named by the "artlink" intent extra inside the inherited content frame, under
 * an action bar titled "Diagnosis Results". onCreate does all the setup in one pass. It marks a
 * drawer entry, colours the status bar and swaps in a drawer toggle whose open callback calls
 * menuRun. It then fades the action bar from a start background to a new colour. Last, it inflates
 * the web layout, configures and loads the WebView, and inserts it into the content frame. A
 * WebViewClient keeps links inside the same view and shows or hides the progress bar around each
 * page load.
 */
package com.galdalio;

import android.content.Context;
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
import android.view.LayoutInflater;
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

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * findViewById runs right after super.onCreate, so the inherited setup must already have built the
 * drawer, its list and the content frame; mDrawerToggle, menuRun and setBanner come from
 * MainActivity.
 */
public class DiagnosticAidDetails extends MainActivity  {

	public static final String TAG = DiagnosticAidDetails.class.getSimpleName();
	public static DiagnosticAidDetails newInstance() {
		DiagnosticAidDetails fragment = new DiagnosticAidDetails();
	        return fragment;
	    }
	 
	 FrameLayout content;
	 /**
	  * Set only from the "artlink" extra in onCreate; it stays null when the intent carries no
	  * extras.
	  */
	 private String artlink;
	 /*******Status Bar Color Code Start********/
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	/**
	 * Re-sets the invalidated drawable as the action bar background and queues its scheduled
	 * frames on handler, which posts to the looper of the thread that built the activity.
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
	/*******Status Bar Color Code End********/
	
	ProgressBar progressBar = null;
	@Override
	public void onCreate(Bundle  savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ListView navListView = (ListView) findViewById(R.id.left_drawer);
		// Marks drawer list position 12 as checked; the drawer callback below also passes 12 to
		// menuRun.
		navListView.setItemChecked(12, true);
		
		//=============Status Bar Code Start================//
		Window window = getWindow();
		// The window must draw system bar backgrounds and have the translucent status flag off, or
		// setStatusBarColor has no visible effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));
         //=============Status Bar Code End================//
		
		
		
		//=============Navigation Drawer Logics================//
				DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				// The override does not call super, so opening the drawer only triggers menuRun
				// and skips the toggle's own open handling.
				mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
					public void onDrawerOpened(View drawerView) {
						
						menuRun(12,"DD",false);
						
					}
				};
				drawerLayout.setDrawerListener(mDrawerToggle);
				mDrawerToggle.setDrawerIndicatorEnabled(false);	
				//=============Navigation Drawer Logics================//
				
				mDrawerToggle.syncState();     
				
				//=============Action Bar Code================//
				

		/*******Status Bar Color Code Start********/
				final ColorDrawable cd = new ColorDrawable(currentColor);
				final Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
				oldBackground = new LayerDrawable(new Drawable[] { cd,bottom });

				// The colour is reassigned only after the start layer was built, so the start
				// background keeps the initial value and the target uses the parsed colour.
				currentColor = Color.parseColor("#FFAE132A");
				final ColorDrawable DaignosisaidResColordrawable = new ColorDrawable(currentColor);
				final Drawable DaignosisaidResbottom = getResources().getDrawable(R.drawable.actionbar_bottom);
				final LayerDrawable DaignosisaidResbackground = new LayerDrawable(new Drawable[] { DaignosisaidResColordrawable, DaignosisaidResbottom });
				getSupportActionBar().setBackgroundDrawable(DaignosisaidResbackground);
				
				// Layer 0 is the start and layer 1 the target; startTransition fades layer 1 in
				// over 20 ms.
				final TransitionDrawable trans = new TransitionDrawable(new Drawable[] { oldBackground, DaignosisaidResbackground });

				getSupportActionBar().setBackgroundDrawable(trans);

				trans.startTransition(20);    // to change the transition duration

				getSupportActionBar().setDisplayShowTitleEnabled(true);
				getSupportActionBar().setDisplayShowTitleEnabled(true);
				
				oldBackground =DaignosisaidResbackground;
		
			 /*******Status Bar Color Code End********/  
				
				//=============Action Bar Code================//
				
			 /*******Top Banner Code Start********/
				setBanner("DGI");
				
			 /*******Top Banner Code End********/  
				Bundle bundle = getIntent().getExtras();
				if (bundle != null) {   
					artlink = bundle.getString("artlink");
			       }
				getSupportActionBar().setTitle("Diagnosis Results");
				// Inflated with no parent, so the view is attached only when it is added to the
				// content frame at the end of onCreate.
				View rootView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.web_drug_details, null,false);
				WebView webView = (WebView)rootView.findViewById(R.id.webview);
				webView.getSettings().setJavaScriptEnabled(true);
				// Overview mode together with the wide viewport lays the page out at its own
				// viewport width and starts it zoomed out to fit the screen.
				webView.getSettings().setLoadWithOverviewMode(true);
				
				 webView.getSettings().setUseWideViewPort(true);
			     
			     webView.getSettings().setPluginState(WebSettings.PluginState.ON);
				
				webView.loadUrl(artlink);
				
				
				progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
				webView.setWebViewClient(new WebViewClient() {	
				            
				        	 
				        		@Override
								public boolean shouldOverrideUrlLoading(WebView view, String url) {
				        			 view.loadUrl(url);
									return true;
								}

								@Override
								public void onLoadResource(WebView view, String url) {
									
								}

								@Override
								public void onPageStarted(WebView view, String url, Bitmap favicon) {         
									super.onPageStarted(view, url, favicon);
									// Shown on every page start and hidden on every finish, so
									// each link followed inside the view brings the bar back.
									progressBar.setVisibility(View.VISIBLE);
								}

								@Override
								public void onPageFinished(WebView view, String url) {
									progressBar.setVisibility(View.GONE);
								}
							});

				
				// Consuming the long press and disabling long clicks together keep the WebView
				// from starting text selection or a context menu.
				webView.setOnLongClickListener(new View.OnLongClickListener() {
				    public boolean onLongClick(View v) {
				        return true;
				    }
				});
				webView.setLongClickable(false);
				
				content = (FrameLayout)findViewById(R.id.content);
				content.addView(rootView,0);

	}
		
	/**
	 * The home item goes to the parent's back handling; every item, home included, returns false.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
         int i = item.getItemId();
         if (i == android.R.id.home) {
             super.onBackPressed();
             
         }
          
         return false;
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
	@Override
	public void onBackPressed() {
		 super.onBackPressed();
	}
}
