/*
 * Shows a four-item Rome 4 checklist for cyclic vomiting syndrome and states whether the criteria
 * are met. The result reads "Sufficient" only while all four boxes are ticked. onCreate marks
 * notification entry "C153" as read and sets up a drawer toggle that calls menuRun when opened. It
 * then colours the status bar, fades in the action bar colour, and sets the banner, title and up
 * arrow. After that it inflates the checklist, hooks each box to one shared check method and
 * places the view in the inherited content frame. The options menu hides search for launches with
 * "frmsrch" equal to "y" and sends share, about, settings, feedback and rate items to their
 * targets.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class DiagnosticCriteria_CVS extends MainActivity {

	public static final String TAG = DiagnosticCriteria_CVS.class.getSimpleName();
	public static DiagnosticCriteria_CVS newInstance() {
		DiagnosticCriteria_CVS fragment = new DiagnosticCriteria_CVS();
	        return fragment;
	    }
	 
	 FrameLayout content;
	 /**
	  * Four criteria boxes whose checked states are combined with AND each time any of them
	  * changes.
	  */
	 CheckBox OMIUPV_ChckBox,ESEP_ChckBox,ESMBHE_ChckBox,AMESC_ChckBox;
	 TextView Result;
	 
	 /**
	  * rootView is the inflated checklist; layout_reference is the panel whose tap opens the
	  * reference screen.
	  */
	 View rootView;
	 RelativeLayout layout_reference;
	 /*******Status Bar Color Code Start********/
		private final Handler handler = new Handler();
		private Drawable oldBackground = null;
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
		/*******Status Bar Color Code End********/
	
	@Override
	public void onCreate(Bundle  savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The database update opens and closes its own adapter in place, so nothing stays open
		// afterwards; "C153" matches the key given to menuRun in the drawer callback.
		NotificationsInAppDBAdapter notificationDBHelper = new NotificationsInAppDBAdapter(this); notificationDBHelper.Open();
		notificationDBHelper.updateNotificationMenuRead("C153", "1");
		notificationDBHelper.close();
		
				
				//=============Navigation Drawer Logics================//
		        
				DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				// No super call in onDrawerOpened, so opening the drawer does nothing but call
				// menuRun.
				mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
					public void onDrawerOpened(View drawerView) {
						
						menuRun(3,"C153",true);
						
					}
				};
				drawerLayout.setDrawerListener(mDrawerToggle);
				// Turning the indicator off removes the drawer icon; syncState applies that to the
				// action bar.
				mDrawerToggle.setDrawerIndicatorEnabled(false);	
				//=============Navigation Drawer Logics================//
				
				mDrawerToggle.syncState();  
		
		//=============Status Bar Code Start================//
		Window window = getWindow();
		// The status bar colour below only shows when system bar backgrounds are drawn and
		// translucent status is off.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);				
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        //=============Status Bar Code End================//
		
		
		
		
		
		//=============Action Bar Code================//
				
		
  /*******Status Bar Color Code Start********/
		final ColorDrawable cd = new ColorDrawable(currentColor);
		final Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { cd,bottom });

		// The start layer was built before this reassignment, so the fade goes from the initial
		// value to the parsed colour.
		currentColor = Color.parseColor("#FF097679");
		final ColorDrawable DiagnosticCriteria_CVSod = new ColorDrawable(currentColor);
		final Drawable DiagnosticCriteria_CVSottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		final LayerDrawable DiagnosticCriteria_CVSackground = new LayerDrawable(new Drawable[] { DiagnosticCriteria_CVSod, DiagnosticCriteria_CVSottom });
		getSupportActionBar().setBackgroundDrawable(DiagnosticCriteria_CVSackground);
		
		// Fades from layer 0, the start background, to layer 1 over the 20 ms passed to
		// startTransition.
		final TransitionDrawable trans = new TransitionDrawable(new Drawable[] { oldBackground, DiagnosticCriteria_CVSackground });

		getSupportActionBar().setBackgroundDrawable(trans);

		trans.startTransition(20);    // to change the transition duration

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		// A later transition would begin from the current colour instead of the initial one.
		oldBackground = DiagnosticCriteria_CVSackground;

 /*******Status Bar Color Code End********/  
		
		//=============Action Bar Code================//
		
 /*******Top Banner Code Start********/
		setBanner("MCI");
		
 /*******Top Banner Code End********/  
		getSupportActionBar().setTitle("Rome 4 Criteria for Cyclic Vomiting Syndrome");
		
		 /*******Up Navigation Code Start********/
		 getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		 /*******UP Navigation Code End********/    
		
		
		LayoutInflater inflator =  (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With no parent given, the checklist is attached only when it is added to the content
		// frame at the end of onCreate.
		rootView = inflator.inflate(R.layout.diagnosticcriteria_cvs, null,false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Opens a new CalcRefrence screen for every tap on the panel.
				Intent i = new Intent(DiagnosticCriteria_CVS.this,CalcRefrence.class);
				startActivity(i);
			}
		});
		
		Result=(TextView)rootView.findViewById(R.id.dccvsrslt_txtvw);
		OMIUPV_ChckBox=(CheckBox)rootView.findViewById(R.id.dccvs_omiupv_chkbx);
		ESEP_ChckBox=(CheckBox)rootView.findViewById(R.id.dccvs_esep_chkbx);
		ESMBHE_ChckBox=(CheckBox)rootView.findViewById(R.id.dccvs_esmbhe_chkbx);
		AMESC_ChckBox=(CheckBox)rootView.findViewById(R.id.dccvs_amesc_chkbx);
		
		// Needs Result and the four boxes already found, or it would hit null fields; it fills the
		// text for the starting states before listeners are set.
		DiagnosticCriteria_CVS_Calcuulation();
		
		// The isChecked argument is unused; each listener re-reads all four boxes, so the outcome
		// does not depend on which box changed.
		OMIUPV_ChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				
				DiagnosticCriteria_CVS_Calcuulation();
			}
		});
		
		ESEP_ChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				
				DiagnosticCriteria_CVS_Calcuulation();
			}
		}); 
		
		ESMBHE_ChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				
				DiagnosticCriteria_CVS_Calcuulation();
			}
		});
		
		AMESC_ChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				
				DiagnosticCriteria_CVS_Calcuulation();
			}
		});
		
		
		
		// Added at index 0, the checklist becomes the frame's first child and draws beneath any
		// existing child.
		content = (FrameLayout)findViewById(R.id.content);
		content.addView(rootView,0);
	}

	
	/**
	 * After the parent builds the menu, search is hidden only when "frmsrch" is exactly "y"; the
	 * null check covers launches without that extra. Returning true keeps the menu shown.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String frmSearch = bundle.getString("frmsrch");
			if (frmSearch != null && frmSearch.equals("y")) {
				menuSearch.setVisible(false);
			}
		}
		return true;
	}

	

	public boolean onOptionsItemSelected(MenuItem item) {
		  int i = item.getItemId();
	         if (i == android.R.id.home) {
	             // The up arrow shown in onCreate arrives here and is handled as a back press.
	             super.onBackPressed();
	             
	         }
	         else  if (i == R.id.action_share) {
				// Sends plain text with subject and body from string resources through a chooser,
				// so the user picks the target app.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
				sharingIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
				sharingIntent.setType("text/plain");
				startActivity(Intent.createChooser(sharingIntent, "Share This"));

			}
			
			else  if (i == R.id.action_about) {
				Intent about = new Intent(DiagnosticCriteria_CVS.this,About.class);
	    		startActivity(about);

			}
			
			else if (i== R.id.action_settings){
				Intent settings = new Intent(DiagnosticCriteria_CVS.this,com.galdalio.Settings.class);
				startActivity(settings);}

			 else if (i == R.id.action_send_feedback) {
				 // PostFeedback receives its screen title through the "title" extra.
				 Bundle bundle = new Bundle();
				 bundle.putString("title", "Send Feedback");
				 Intent postFeedbackIntent = new Intent(DiagnosticCriteria_CVS.this,PostFeedback.class);
				 postFeedbackIntent.putExtras(bundle);
				 startActivity(postFeedbackIntent);
	            }    
			  
			   else if (i == R.id.action_rate) {
				   // The store link starts only while a network is connected; without one, the
				   // user sees a short toast instead.
				   if(isNetworkAvailable())
				   {
					   Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
					   MainActivity.startLink(this, rate);
				   }
				   else{
					   Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
				   }
	            }  
	         
	         
	          // The result is false for all items, handled or not.
	          return false;
	    }
	
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo gives null when no default network exists, so null is ruled out
	    // before isConnected is called.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	@Override
	public void onBackPressed() {
		 super.onBackPressed();
	}
	
	//=============   Diagnostic Criteria Check  =============//
	private void DiagnosticCriteria_CVS_Calcuulation(){
		// Sufficient only with all four ticked; for example, ticking the first three but not the
		// fourth gives the "Insufficient" text.
		if(OMIUPV_ChckBox.isChecked() && ESEP_ChckBox.isChecked() && ESMBHE_ChckBox.isChecked() && AMESC_ChckBox.isChecked() )
			Result.setText("Result :\n\nSufficient Diagnostic Criteria for Cyclic Vomiting Syndrome");
		else
			Result.setText("Result :\n\nInsufficient Diagnostic Criteria for Cyclic Vomiting Syndrome");
	}
	
}
