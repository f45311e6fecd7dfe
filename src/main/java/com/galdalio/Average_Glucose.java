/*
 * Shows a calculator screen that turns an HbA1c percentage typed by the user into an estimated
 * average glucose in mg/dL, recomputed on every edit. onCreate first marks this screen's
 * notification entry as read. It then sets up the drawer toggle, status bar and action bar,
 * inflates the calculator layout into the inherited content frame, and attaches a reference-link
 * handler and a text watcher. The watcher sorts the value into bands and writes a hint line and a
 * result line. The options-menu handler sends the user to sharing, about, settings, feedback or
 * the store page; the store page opens only while a network is connected.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.text.DecimalFormat;

/**
 * This class never sets its own content view. The drawer layout and content frame it looks up by
 * id, along with mDrawerToggle, menuSearch, menuRun, setBanner and fullstop, all come from
 * MainActivity, so super.onCreate must run before any of them are used.
 */
public class Average_Glucose extends MainActivity {
	   
	/**
	 * The inflated calculator layout, inserted at index 0 of the inherited content frame at the
	 * end of onCreate.
	 */
	View rootView;
	FrameLayout content;
	public static final String TAG = "Average_Glucose";
	/**
	 * Result line of the calculator: it shows either the formatted estimate or a request for valid
	 * input.
	 */
	TextView Result;
	 private final Handler handler = new Handler();
	 private Drawable oldBackground = null;
	 /**
	  * Starting colour of the action-bar fade; onCreate overwrites it with the target colour once
	  * the starting layer has been built.
	  */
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
	 public static Average_Glucose newInstance() {
			return new  Average_Glucose();
		}
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// Opens the adapter, marks the entry keyed "C102" as read with value "1", and closes
			// it again, all before any view work.
			NotificationsInAppDBAdapter NotiInAppDBAdapter = new NotificationsInAppDBAdapter(Average_Glucose.this);
			NotiInAppDBAdapter.Open();
			NotiInAppDBAdapter.updateNotificationMenuRead("C102","1");
			NotiInAppDBAdapter.close();
			
			final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout); 
	        // Opening the drawer calls menuRun with 3 and this screen's key "C102", the same key
	        // used for the notification update above.
	        mDrawerToggle = new ActionBarDrawerToggle(Average_Glucose.this, drawerLayout, R.string.drawer_open, R.string.drawer_close ) {
	            @Override
	            public void onDrawerOpened(View drawerView) {
	             menuRun(3,"C102", true);
	            }
	        };
	        
	     drawerLayout.setDrawerListener(mDrawerToggle);
	       
	     // The drawer indicator is turned off so the home button acts as the up arrow handled in
	     // onOptionsItemSelected; syncState then applies that state to the bar.
	     mDrawerToggle.setDrawerIndicatorEnabled(false);
	     mDrawerToggle.syncState(); 
			
			//StatusBar---------------------------
			Window window = getWindow();
				// setStatusBarColor only takes effect while the window draws system-bar
				// backgrounds and the translucent-status flag is cleared, hence the two flag calls
				// first.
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
			    // Cross-fades from the starting background to the new one over 20 ms.
			    // oldBackground is then set to the new layer, so any later fade would begin from
			    // the colour now shown.
			    TransitionDrawable td=new TransitionDrawable(new Drawable[] { oldBackground,ld});
			    getSupportActionBar().setBackgroundDrawable(td);
			    td.startTransition(20);
				  getSupportActionBar().setDisplayShowTitleEnabled(true );
				  getSupportActionBar().setDisplayShowTitleEnabled(true);
				  oldBackground = ld;
				
				setBanner("MCI");
				
			//ActionBar---------------------------------------------------
			getSupportActionBar().setTitle("Estimated Average Glucose (eAG) From HbA1C");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			// Inflated with no parent and without attaching, because the view is added to the
			// content frame by hand at the end of onCreate.
			rootView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
	                R.layout.average_glucose, null, false);
			  
			RelativeLayout layout_reference =(RelativeLayout)rootView.findViewById(R.id.layout_reference);
			layout_reference.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Tapping the reference area builds an HTML page holding the citation. It then
					// opens CalcRefrence with the screen title under "calcname" and the page under
					// "reftext".
					String refrence="<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>"+
							"<span style='font-size:15px;font-weight:bold;'>Reference</span><br />"+
							"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"+
									"<li>Nathan DM, Kuenen J, Borg R, Zheng H, Schoenfeld D, Heine RJ; A1c-Derived Average Glucose Study Group. Translating the A1C assay into estimated average glucose values. Diabetes Care. 2008 Aug;31(8):1473-8. Epub 2008 Jun 7. Erratum in: Diabetes Care. 2009 Jan;32(1):207. PubMed PMID: 18540046; PubMed Central PMCID: PMC2742903.</li>"+
									
									"</ul>";
				       refrence+="<br />";
				       refrence+="</body></html>";
					
				       Intent calcref=new Intent(Average_Glucose.this, CalcRefrence.class);
						calcref.putExtra("calcname", "Estimated Average Glucose (eAG) From HbA1C");
						calcref.putExtra("reftext",refrence);
						startActivity(calcref);	
					
				}
			});
			
			Result=(TextView)rootView.findViewById(R.id.avrglucoserslt_txtvw);
			
			final EditText HA1C=(EditText)rootView. findViewById(R.id.avrglucose_ha1c_edttxt);
			final TextView HA1C_WrngTxt=(TextView)rootView. findViewById(R.id.avrglucose_ha1cetv_wrngtxt);
			   	
			 HA1C.addTextChangedListener(new TextWatcher() {
			        public void afterTextChanged(Editable s) {
			        	// An empty result from fullstop restores the normal-range hint in grey and
			        	// leaves Result showing whatever it held before.
			        	String input=fullstop(HA1C);
			        	
			        	if(input.equals("")) {
			        		HA1C_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));
				   			HA1C_WrngTxt.setText("Norm : 4 - 5.6 % gly Hgb");
			        	}
			        	else {
			        		// The "##.#" pattern keeps at most one decimal and drops a zero
			        		// fraction. For example, 8 gives 28.7 × 8 − 46.7 = 182.9, shown as
			        		// "182.9", while a value that lands on a whole number shows no decimal
			        		// point.
			        		DecimalFormat df2 = new DecimalFormat( "##.#" );
							double dhba1 = Double.valueOf(input).doubleValue();
			        		// Bands are checked in order. Exactly 0 and anything above 30 are
			        		// rejected in red with no estimate. Values in (0, 2] and [14, 30] get
			        		// a yellow warning but are still computed. Every other value, such as
			        		// 7 (28.7 × 7 − 46.7 = 154.2), clears the hint and shows the estimate.
			        		if(dhba1==0){
							
			        			HA1C_WrngTxt.setText("Too low; Min 3 and Max 30 mg/dL.");
			        			HA1C_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
								Result.setText("Please enter valid input");
							}
							else if(dhba1>0 && dhba1<=2){
								HA1C_WrngTxt.setText("Very low; double-check.");
								HA1C_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
								String average=df2.format((28.7 * dhba1) - 46.7);
								Result.setText("Estimated Average Glucose : "+average+" mg/dL");								
							}
							else if(dhba1>=14 && dhba1<=30){
								HA1C_WrngTxt.setText("Very high; double-check.");
								HA1C_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
								String average=df2.format((28.7 * dhba1) - 46.7);
								Result.setText("Estimated Average Glucose : "+average+" mg/dL");								
							}
							else if(dhba1>30){
								HA1C_WrngTxt.setText("Too high; Min 3 and Max 30 mg/dL.");
								HA1C_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
								Result.setText("Please enter valid input");
								
							} else {
								HA1C_WrngTxt.setText("");
								String average=df2.format((28.7 * dhba1) - 46.7);
								Result.setText("Estimated Average Glucose : "+average+" mg/dL.");
							}
			        	}
							
			        }
			 	
					public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
					public void onTextChanged(CharSequence s, int start, int before, int count) { }
			}); 
			
			
			content = (FrameLayout) findViewById(R.id.content);
			content.addView(rootView,0);
		}
		
		 /**
		  * Handles each menu item by starting another screen or a chooser, then returns false in
		  * every case. Home calls the superclass back handling directly.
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
		    	// The store link is opened through MainActivity.startLink only when
		    	// isNetworkAvailable reports a connection; otherwise a short toast tells the user
		    	// there is no connectivity.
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
		 
	    /**
	     * Only delegates to the superclass, so back behaves exactly as in MainActivity.
	     */
	    @Override  
	    public void onBackPressed()
	    {            
	    	   super.onBackPressed();
	    	
	    }
	    
	    /**
	     * Hides the search item when the launching intent carries "frmsrch" equal to "y". The
	     * value is null-checked because getString returns null when the key is absent. The method
	     * always returns true so the menu is shown.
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
	}
