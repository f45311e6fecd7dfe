/*
 * Shows the HTML risk summary passed in the "DrugResult" extra inside a WebView, under the same
 * drawer, status bar and action bar setup as the drug picking screen. onCreate inflates the result
 * layout, loads the HTML, blocks long presses on the WebView, and attaches the layout to the
 * inherited content frame. The options menu opens the same share, about, settings, feedback and
 * rating screens as the picking screen.
 */
package com.galdalio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class G6PD_DeficiencyResults extends MainActivity{
	
	FrameLayout content;
	View rootView;
	
	/**
	 * Created on the main thread with the activity, so runnables posted through drawableCallback
	 * run there.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	
	/**
	 * Passes a drawable's redraws to the action bar background and its timed steps to handler.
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
               
        // For Navigation Drawer
        ListView lvDrawerItem = (ListView) findViewById(R.id.left_drawer);
    	// Keeps drawer entry 3 highlighted, the same entry as the picking screen.
    	lvDrawerItem.setItemChecked(3, true); 
        
    	// from navigation drawer
	    DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    // Opening the drawer calls menuRun with position 3 and key "C62", as on the picking
	    // screen.
	    mDrawerToggle = new ActionBarDrawerToggle(
	            this,                           /* host Activity */
	            mDrawerLayout,                  /* DrawerLayout object */
	            R.string.drawer_open,           /* "open drawer" description */
	            R.string.drawer_close ) {         /* "close drawer" description */
	
	        public void onDrawerOpened(View drawerView) {
	        	menuRun(3, "C62", true);
	        }
	    };
	    mDrawerLayout.setDrawerListener(mDrawerToggle);
	    // With the indicator off, home shows as Up and is handled in onOptionsItemSelected.
	    mDrawerToggle.setDrawerIndicatorEnabled(false);
	    mDrawerToggle.syncState();
	    
	    getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Drugs_to_Avoid_In_G6PD_Deficiency)));
	    
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    
	    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	    rootView = inflater.inflate(R.layout.drug_interaction_result, null,false);
	    
	    // Status bar color
	    Window window = getWindow();
        // The status bar colour only applies once system bar backgrounds are drawn and
        // translucency is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
	    
		// For ActionBar Custom color
	    final ColorDrawable clrTop = new ColorDrawable(currentColor);
        final Drawable btmBck = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{clrTop, btmBck});
        currentColor = Color.parseColor("#FF097679");
        final ColorDrawable newbackground = new ColorDrawable(currentColor);
        // A separate actionbar_bottom drawable keeps the old and new layers from sharing one
        // object.
        final Drawable bottombck = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable finalnewbackground = new LayerDrawable(new Drawable[]{newbackground, bottombck});
        getSupportActionBar().setBackgroundDrawable(finalnewbackground);
        
        TransitionDrawable transitionDrawable = new TransitionDrawable(
                new Drawable[]{oldBackground, finalnewbackground});
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        
        // Fades the action bar from the grey layers to the target layers over 20 ms.
        transitionDrawable.startTransition(20);
        
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = finalnewbackground;
		
		// For Set Banner
		setBanner("C62I");
		
		Bundle extras = getIntent().getExtras();
		// Without extras the WebView stays blank, but the layout is still attached below.
		if(extras!=null){
			
			String DrugResult = (String) extras.get("DrugResult");
			
			final WebView webtext = (WebView) rootView.findViewById(R.id.webview);
			// The summary is loaded as UTF-8 HTML with no base URL, so it has no origin for
			// relative links.
			webtext.loadDataWithBaseURL(null, DrugResult, "text/html", "utf-8", null);
			
		    // Consuming the long press and turning off long-clickability keeps the WebView from
		    // starting text selection.
		    webtext.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					
					return true; //To control long click on webview
				}
			});
		    
		    webtext.setLongClickable(false);  //To control long click on webview
		}
		
		content = (FrameLayout) findViewById(R.id.content);
	    // Index 0 puts the result layout first among content's children.
	    content.addView(rootView,0);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    // Respond to the action bar's Up/Home button
	    case android.R.id.home:
	    	// Up acts like Back and returns to the drug picking screen.
	    	super.onBackPressed();
	        break;
	    case R.id.action_share:
			Intent email = new Intent(android.content.Intent.ACTION_SEND);
		    email.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
		    email.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
		    email.setType("text/plain");
			startActivity(Intent.createChooser(email, "Share This"));
			
			break;
		    
	    case R.id.action_about:
			Intent newIntent = new Intent(this, About.class);
		    startActivity(newIntent);
			break;
		case R.id.action_settings:
			Intent settings = new Intent(this, Settings.class);
		    startActivity(settings);
			break;
		case R.id.action_send_feedback:
			Bundle args = new Bundle();
            args.putString("title", "Send Feedback");
            
			Intent feedback = new Intent(this, PostFeedback.class);
			feedback.putExtras(args);
			
		    startActivity(feedback);
			break;
		case R.id.action_rate:
			// The store page opens only with a connected network; otherwise a toast is shown.
			if(isNetworkAvailable()){
				Intent rate = new Intent(Intent.ACTION_VIEW,  Uri.parse("market://details?id=com.galdalio"));
			    MainActivity.startLink(this, rate);
			} else {
		  		Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// Returns false after every case, handled or not.
		return false;
	}
	
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // An active network counts only when it is connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
    public void onBackPressed() {
		super.onBackPressed();
    }

}
