/*
 * Shows a BAS-G calculator where the user picks two scores from 0 to 10 in two spinners and sees
 * their mean, recomputed whenever either selection changes. onCreate marks this screen's
 * notification entry as read. It then sets up the drawer toggle, status bar and action bar,
 * inflates the layout into the inherited content frame, wires the reference link, registers both
 * spinner listeners and fills the spinners. calculate reads the selected positions rather than the
 * labels, so each position is the score. Menu handling, the network check and back handling are
 * the same as the other calculator screens.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

/**
 * Relies on MainActivity for the drawer layout, content frame, mDrawerToggle, menuSearch, menuRun
 * and setBanner, so super.onCreate must run before they are used.
 */
public class BAS_G extends MainActivity {
	View rootView;
	FrameLayout content;
	public static final String TAG = "BAS_G";
	RelativeLayout layout_reference;
	TextView Result;
	/**
	 * Scores last read by calculate from the two spinner positions, kept as boxed floats so their
	 * sum divides without integer truncation.
	 */
	Float A1,A2;
	private final Handler handler = new Handler();
	 private Drawable oldBackground = null;
	 private int currentColor = 0xFF666666;
	 /**
	  * Forwards redraws of a drawable to the action-bar background and schedules or cancels its
	  * animation frames on handler.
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
	  * Builds the object directly with the constructor, so no activity lifecycle runs and onCreate
	  * is not called by this method.
	  */
	 public static BAS_G newInstance() {
			return new  BAS_G();
		}
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// Marks the entry keyed "C231" as read with value "1", opening and closing the adapter
			// around the single update.
			NotificationsInAppDBAdapter NotiInAppDBAdapter = new NotificationsInAppDBAdapter(BAS_G.this);
			NotiInAppDBAdapter.Open();
			NotiInAppDBAdapter.updateNotificationMenuRead("C231","1");
			NotiInAppDBAdapter.close();
			
			final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout); 
	        // Opening the drawer calls menuRun with 3 and this screen's key "C231", matching the
	        // notification key above.
	        mDrawerToggle = new ActionBarDrawerToggle(BAS_G.this, drawerLayout, R.string.drawer_open, R.string.drawer_close ) {
	            @Override
	            public void onDrawerOpened(View drawerView) {
	             menuRun(3,"C231", true);
	            }
	        };
	        
	     drawerLayout.setDrawerListener(mDrawerToggle);
	       
	     mDrawerToggle.setDrawerIndicatorEnabled(false);
	     mDrawerToggle.syncState(); 
			
			//StatusBar---------------------------
			Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
			//ActionBar---------------------------
			ColorDrawable colorDrawable = new ColorDrawable(currentColor);
	        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
	        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable,bottomDrawable});
	     
				currentColor=Color.parseColor("#FF097679");
				ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		        LayerDrawable ld=new LayerDrawable(new Drawable[]{colorDrawable2,bottomDrawable2});

			    getSupportActionBar().setBackgroundDrawable(ld);
			    TransitionDrawable td=new TransitionDrawable(new Drawable[] { oldBackground,ld});
			    getSupportActionBar().setBackgroundDrawable(td);
			    // Cross-fades the action bar from the starting layer to the new colour over 20 ms.
			    // oldBackground then holds the new layer.
			    td.startTransition(20);
				  getSupportActionBar().setDisplayShowTitleEnabled(true );
				  getSupportActionBar().setDisplayShowTitleEnabled(true);
				  oldBackground = ld;
				
				setBanner("MCI");
				
			//ActionBar---------------------------------------------------
				getSupportActionBar().setTitle("Bath Ankylosing Spondylitis Global Score (BAS-G)");
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			// Inflated without a parent; it is attached by hand to the content frame at index 0 at
			// the end of onCreate.
			rootView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
	                R.layout.activity_bas__g, null, false);
			  
			// This screen's reference area uses the id layout_reference2.
			layout_reference =(RelativeLayout)rootView.findViewById(R.id.layout_reference2);
			layout_reference.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Builds the citation as an HTML page and opens CalcRefrence with the screen
					// title under "calcname" and the page under "reftext".
					String refrence="<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>"+
							"<span style='font-size:15px;font-weight:bold;'>Reference</span><br />"+
							"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"+
									"<li>Garrett S, Jenkinson T, Kennedy LG, Whitelock H, Gaisford P, Calin A A new approach to defining disease status in ankylosing spondylitis: the Bath Ankylosing Spondylitis Disease Activity Index. J Rheumatol. 1994 Dec;21(12):2286-91.</li>"+
									"</ul>";
				       refrence+="</body></html>";
					
				       Intent calcref=new Intent(BAS_G.this, CalcRefrence.class);
						calcref.putExtra("calcname", "Bath Ankylosing Spondylitis Global Score (BAS-G)");
						calcref.putExtra("reftext",refrence);
						startActivity(calcref);	
					
				}
			});
			
			// These lookups assign the spinner and result fields declared at the bottom of the
			// class, which calculate and fillspinner use.
			spinner1=(Spinner)rootView.findViewById(R.id.spinner1);
			spinner2=(Spinner)rootView.findViewById(R.id.spinner2);
			result2=(TextView) rootView.findViewById(R.id.result2);
			// Both listeners call calculate on any selection, so changing either spinner
			// recomputes the mean from both current positions.
			spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					calculate();

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					calculate();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			// Runs after the listeners are registered, so selections made once the adapter is set
			// go through calculate.
			fillspinner();
			
			
			content = (FrameLayout) findViewById(R.id.content);
			content.addView(rootView,0);
		}
		/**
		 * Converts each selected position to a float and averages the two. For example, positions
		 * 4 and 7 give (4 + 7) / 2 = 5.5, shown as "BAS-G SCORE :5.5". Both at 0 give "0.0".
		 */
		public void calculate()
		{
			
				// The position index is the score, because fillspinner places labels for 0 to 10
				// at positions 0 to 10.
				A1=Float.parseFloat(String.valueOf(spinner1.getSelectedItemPosition()));
				A2=Float.parseFloat(String.valueOf(spinner2.getSelectedItemPosition()));
				
				// Float arithmetic keeps the half: 3 and 4 give 3.5 rather than 3.
				Float result=(A1+A2)/2;
				result2.setText("BAS-G SCORE :"+result);
			
			
		}
		/**
		 * Builds 11 labels, "0" to "10", then relabels the two ends. This keeps the
		 * position-equals-score rule that calculate depends on.
		 */
		public void fillspinner(){
			ArrayList<String> stringArray = new ArrayList<String>();
			  for (int i = 0; i < 11; i++) {
			      stringArray.add(String.valueOf(i));
			   }
			  // Only the text of the ends changes: position 0 still means score 0, and position 10
			  // still means score 10.
			  stringArray.set(0, "None 0");
			  stringArray.set(10, "Very Severe - 10");
			Spinner dynamicSpinner;
			dynamicSpinner = new Spinner(this);

			// One adapter is shared by both spinners. Editing stringArray would therefore change
			// the choices in both.
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item, stringArray);
			dataAdapter
			    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			dynamicSpinner.setAdapter(dataAdapter);
			spinner1.setAdapter(dataAdapter);
			spinner2.setAdapter(dataAdapter);

		}
		

		/**
		 * Hides the search item when the launching intent carries "frmsrch" equal to "y". The
		 * value is null-checked because getString returns null when the key is absent. The method
		 * always returns true.
		 */
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {

			super.onCreateOptionsMenu(menu);
			Bundle extras = getIntent().getExtras();
			String frmsrch="";
			if(extras !=null)  {
				frmsrch=extras.getString("frmsrch");
				if(frmsrch!=null && frmsrch.equals("y")) {
					menuSearch.setVisible(false);
				}
	 		}
			return true;
		}
		 /**
		  * Starts the matching screen or chooser for each menu item and returns false in every
		  * case. Home goes straight to the superclass back handling.
		  */
		 @Override
		    public boolean onOptionsItemSelected(MenuItem item) {
		    
				int id = item.getItemId();
		        if (item.getItemId() == android.R.id.home) {
		            super.onBackPressed();
		        } else if(id == R.id.action_share){
					Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
					shareintent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
				    shareintent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
				    shareintent.setType("text/plain");
				    startActivity(Intent.createChooser(shareintent, "Share This"));
				} else if(id == R.id.action_about){
					Intent about_activity = new Intent(this, About.class);
					startActivity(about_activity);
				} else if(id == R.id.action_settings){
			        Intent settings_activity = new Intent(this, Settings.class);
					startActivity(settings_activity);
			    } else if(id == R.id.action_send_feedback){
			    	Bundle appdata = new Bundle();
					appdata.putString("title", "Send Feedback");
					Intent post_feedback = new Intent(this, PostFeedback.class);
					post_feedback.putExtras(appdata);
					startActivity(post_feedback);
			    } else if (id == R.id.action_rate){
			    	// Opens the store page only when an active network is connected; otherwise it
			    	// shows a short toast.
			    	if(isNetworkAvailable()){
			    		MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
			    	}else{
			    		Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			    	}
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
		    public void onBackPressed()
		    {            
		    	   super.onBackPressed();  
		    }

		
		/**
		 * Assigned in onCreate before fillspinner and calculate run; both methods read them
		 * without null checks.
		 */
		private Spinner spinner1, spinner2;
		private TextView result2;
		
	
}
