/*
 * Shows a diagnostic checklist with one required box and four minor boxes, and tells whether the
 * checked boxes are enough for a diagnosis. onCreate marks a notification entry read, sets up the
 * drawer toggle and the status-bar and action-bar colours, inflates the layout, and wires one
 * listener to each box. Each listener updates the shared requiredCount or minorCount field and
 * then calls calculateFunction, which rewrites three text views. The result views must be looked
 * up before the first calculateFunction call, because that method writes to them directly. The
 * options menu adds share, about, settings, feedback and rate actions.
 */
package com.galdalio;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Behcet_Syndrome_International_Study_Group_Criteria extends MainActivity {
	
	public static final String TAG = "Steroid_Conversion_Calculator";
	
	public Behcet_Syndrome_International_Study_Group_Criteria(){}
	
	/**
	 * Inflated layout for the calculator; it is not attached to the window until the end of
	 * onCreate, so its child views are looked up through it rather than through the activity.
	 */
	View rootView;
	CheckBox chk_required_criteria, 
		chk_minor_criteria1, chk_minor_criteria2, 
		chk_minor_criteria3, chk_minor_criteria4;
	LinearLayout result_linear;
	TextView txt_result, txt_calculate, txt_result_req_criteria, 
		txt_result_minor_criteria;
	
	/** 
	Creates a new Hemoglobin_Mean_Plasma_Glucose_Estimation instance.
	*/
	public static Hemoglobin_Mean_Plasma_Glucose_Estimation newInstance() {
		Hemoglobin_Mean_Plasma_Glucose_Estimation f = 
			new Hemoglobin_Mean_Plasma_Glucose_Estimation();return f;
	}
	/**
	 * Frame in the activity's own layout that receives rootView.
	 */
	FrameLayout content;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The adapter is opened, used for one update keyed by "C135" with the value "1", and
		// closed again before anything else runs.
		NotificationsInAppDBAdapter notificationsInAppDBAdapter;
		notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
    	notificationsInAppDBAdapter.Open();
    	notificationsInAppDBAdapter.updateNotificationMenuRead("C135", "1");
    	notificationsInAppDBAdapter.close();
    	
		// The drawer indicator is turned off, so together with setDisplayHomeAsUpEnabled below the
		// home button shows an up arrow; opening the drawer still runs menuRun with this screen's
		// "C135" key.
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {

            	menuRun(3,"C135",true);
            }};
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        
        /** Section sets the color of the status bar */
        final Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// translucent status flag is cleared, so both flags are set first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		ColorDrawable newColor;
		Drawable[] layers;
		Drawable oldBottom;
		
		// The starting layer uses currentColor before it is overwritten, that is the grey field
		// default, stacked under the action bar bottom drawable.
		ColorDrawable oldColor = new ColorDrawable(currentColor);
		oldBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldBottom});
		
		currentColor = Color.parseColor("#FF097679");		
		newColor = new ColorDrawable(currentColor);
        oldBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        layers = new Drawable[]{newColor, oldBottom};
		
        LayerDrawable newLayers = new LayerDrawable(layers);
		getSupportActionBar().setBackgroundDrawable(newLayers);
		
		// Cross-fades the action bar from the grey layer stack to the new colour stack over 20 ms.
		TransitionDrawable transition = new TransitionDrawable(new Drawable[]{oldBackground, newLayers});
		getSupportActionBar().setBackgroundDrawable(transition);
		
		transition.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		// Keeps the stack now on screen as oldBackground.
		oldBackground = newLayers; 		
		
		setBanner("MCI");
		
		getSupportActionBar().setTitle("Behcets Syndrome International Study Group Criteria");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the root's XML layout params are dropped; the FrameLayout supplies
		// its default match_parent params when the view is added at the end of onCreate.
		rootView =  inflater.inflate(R.layout.behcet_syndrome_international_study_group_criteria, null, false);
		
		TextView txtReference = (TextView) rootView.findViewById(R.id.txtRefrence);
		txtReference.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Builds a small HTML page with a viewport meta tag and a one-item reference list;
				// CalcRefrence receives it as the "reftext" extra along with the calculator name
				// as "calcname".
				String appendRef	= 	"<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>" +
				"<span style='font-size:15px;font-weight:bold;'>Reference</span>";
				appendRef +="<br />";
					appendRef	+=	"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
											
					appendRef	+=	"<li>International Study Group for Behcet's Disease. Criteria for diagnosis of Behcet's disease. Lancet. 1990 May 5;335(8697):1078-80.</li>";
					
				appendRef	+=	"</ul>";
				appendRef +="<br />";
				appendRef	+=	"</body></html>";
				
				Intent referenceActivity = new Intent(Behcet_Syndrome_International_Study_Group_Criteria.this, CalcRefrence.class);
				referenceActivity.putExtra("calcname", "Behcets Syndrome International Study Group Criteria");
				referenceActivity.putExtra("reftext", appendRef);
				Behcet_Syndrome_International_Study_Group_Criteria.this.startActivity(referenceActivity);
			}						
		});
		
		chk_required_criteria 	= (CheckBox) 	rootView.findViewById(R.id.chk_required_criteria);
		chk_minor_criteria1 	= (CheckBox) 	rootView.findViewById(R.id.chk_minor_criteria1);
		chk_minor_criteria2 	= (CheckBox) 	rootView.findViewById(R.id.chk_minor_criteria2);
		chk_minor_criteria3 	= (CheckBox) 	rootView.findViewById(R.id.chk_minor_criteria3);
		chk_minor_criteria4 	= (CheckBox) 	rootView.findViewById(R.id.chk_minor_criteria4);
		
		result_linear 			= (LinearLayout) 	rootView.findViewById(R.id.result_linear);
		txt_result 				= (TextView) 	rootView.findViewById(R.id.txt_result);
		txt_calculate 			= (TextView) 	rootView.findViewById(R.id.txt_calculate);
		
		txt_result_req_criteria 	= (TextView) 	rootView.findViewById(R.id.txt_result_req_criteria);
		txt_result_minor_criteria 	= (TextView) 	rootView.findViewById(R.id.txt_result_minor_criteria);
		
		// Both counters still hold their initial 0 here, so the screen first shows "Insufficient
		// with :", 0 required and 0 minor criteria.
		calculateFunction(requiredCount, minorCount);
		
		// Only the required box changes requiredCount; the four minor boxes below all change
		// minorCount, so their order does not matter.
		chk_required_criteria.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The listener fires only when the checked state actually changes, so each check
				// and uncheck pairs one increment with one decrement.
				if(isChecked){
					requiredCount++;	
				} else {
					requiredCount--;
				}
				calculateFunction(requiredCount, minorCount);
			}
		});
		
		chk_minor_criteria1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					minorCount++;
				} else {
					minorCount--;
				}
				calculateFunction(requiredCount, minorCount);			
			}
		});
		
		chk_minor_criteria2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					minorCount++;
				} else {
					minorCount--;
				}
				calculateFunction(requiredCount, minorCount);			
			}
		});
		
		chk_minor_criteria3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					minorCount++;
				} else {
					minorCount--;
				}
				calculateFunction(requiredCount, minorCount);			
			}
		});
		
		chk_minor_criteria4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					minorCount++;
				} else {
					minorCount--;
				}
				calculateFunction(requiredCount, minorCount);			
			}
		});	
		// Index 0 puts the calculator view first among the frame's children, so any children
		// already present are drawn over it.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}
	
	/**
	 * These counters mirror the checkboxes: each listener adds one on check and takes one away on
	 * uncheck. If the boxes start unchecked, requiredCount stays within 0..1 and minorCount within
	 * 0..4.
	 */
	int minorCount		=	0;
	int requiredCount		=	0;

	/**
	Shows whether the checked required and minor criteria are diagnostic
	@param reqCre number of required criteria checked
	@param minorCre number of minor criteria checked
	 */
	public void calculateFunction(int reqCre, int minorCre) {
		 // The result is diagnostic only when exactly one required criterion and at least two
		 // minor criteria are checked. For example, (1, 2) gives "Diagnostic with :", (1, 1) gives
		 // "Insufficient", and (0, 4) also gives "Insufficient" because the required box is
		 // unchecked.
		 if(reqCre==1){
			if(minorCre==1 || minorCre==0) {
				txt_calculate.setText("Insufficient with :");
				
				txt_result_req_criteria.setText(String.valueOf(reqCre) + " Required criteria");
				txt_result_minor_criteria.setText(String.valueOf(minorCre) + " Minor criteria");	
			} else {
				txt_calculate.setText("Diagnostic with :");
				
				txt_result_req_criteria.setText(String.valueOf(reqCre) + " Required criteria");
				txt_result_minor_criteria.setText(String.valueOf(minorCre) + " Minor criteria");								
			}
		 } else {
			 // Any required count other than 1 is insufficient whatever the minor count; the
			 // counts are still shown so the user sees what was checked.
			 txt_calculate.setText("Insufficient with :");
			 
			 txt_result_req_criteria.setText(String.valueOf(reqCre) + " Required criteria");
		txt_result_minor_criteria.setText(String.valueOf(minorCre) + " Minor criteria");
		 }
	}
	
	@Override
	public void onBackPressed() {
  	super.onBackPressed();
	}
	
	/** When an item is selected from the overflow menu 
	 * the following method is called.
     */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
			// Each branch starts its screen or action and falls through to the same return value,
			// false.
			int id = item.getItemId();
	    	if (id == android.R.id.home) {
	    		// The toolbar home arrow behaves like the system back button.
	    		super.onBackPressed();
	    	} else if(id == R.id.action_share) {        		                			
	    		// Sends the shared subject and body strings as plain text through a chooser titled
	    		// "Share This", so the user picks the target app.
	    		Intent share = new Intent(Intent.ACTION_SEND);
				share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
				share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
				share.setType("text/plain");
				startActivity(Intent.createChooser(share, "Share This"));
	    	} else if(id == R.id.action_about){
	    		Intent about = new Intent(this, About.class);
	        	startActivity(about);                	            	
	        } else if (id == R.id.action_settings) {
	        	Intent settings = new Intent(this, Settings.class);
	        	startActivity(settings);
	        } else if(id == R.id.action_send_feedback){
	        	// The feedback screen receives its title through a Bundle under the key "title".
	        	Bundle bundle = new Bundle();
				 bundle.putString("title", "Send Feedback");
				 Intent feedback = new Intent(this,PostFeedback.class);
				 feedback.putExtras(bundle);
				 startActivity(feedback);
			}
			else if(id== R.id.action_rate){
				// The store link is opened through MainActivity.startLink only when a network is
				// connected; otherwise a short toast explains that the internet is unavailable.
				if(isNetworkAvailable()){
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(Behcet_Syndrome_International_Study_Group_Criteria.this, intent);
				} else {
				Toast.makeText(Behcet_Syndrome_International_Study_Group_Criteria.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
				}
			}		
	        return false;
	}
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable(){
		ConnectivityManager cm =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
		}
	
    /** Hides the search item when opened from search. */
  	@Override
  	public boolean onCreateOptionsMenu(Menu menu) {
  		super.onCreateOptionsMenu(menu);
	  		// Extras are null when the activity is started without any, and a missing "frmsrch"
	  		// key returns null, so both checks keep the search item visible in those cases; only
	  		// the exact value "y" hides it.
	  		Bundle extras = getIntent().getExtras();		    	
	  		if (extras != null) {
	  			String frmSrch =extras.getString("frmsrch");
	  			if (frmSrch!=null && frmSrch.equals("y")) {
	  				menuSearch.setVisible(false);
	  			}
	  		}
		return true;
  	}
	
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Opaque grey, used only as the starting colour of the action-bar fade in onCreate before it
	 * is replaced by the teal value.
	 */
	private int currentColor = 0xFF666666;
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

	
}
