/*
 * Computes a daily maintenance fluid volume and an hourly rate from body weight. onCreate marks
 * notification entry C58 read, configures the drawer, action bar and status bar, inflates the
 * layout and wires a reset button and a calculate button. Calculate checks the weight field,
 * applies a three-band per-kilogram formula with a cap, and writes the volume and roundnum's
 * two-decimal hourly rate into tempresult. The options menu, network check and store link serve
 * the action bar items: back, share, about, settings, feedback and rate.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Intravenous_calc  extends MainActivity{

	public static final String TAG = Intravenous_calc.class.getSimpleName() ;
	RelativeLayout layout_reference;
	View rootView;
	FrameLayout content;
	
	public static Intravenous_calc newInstance() {
	  Intravenous_calc o = new Intravenous_calc();
	  return o;
	}
	
	/**
	 * Runs the frames that drawableCallback schedules, on the looper of the constructing thread.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starting grey of the action bar; it is replaced by the parsed colour once the old layer is
	 * built.
	 */
	private int currentColor = 0xff666666;

	/**
	 * Lets an animated drawable repaint the action bar: invalidation sets the drawable again as
	 * the background, and scheduled frames run through handler.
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
	    
	    // Marks notification entry C58 as read on every creation, opening and closing the adapter
	    // around the update.
	    NotificationsInAppDBAdapter notificationDb = new NotificationsInAppDBAdapter(Intravenous_calc.this); 
	    notificationDb.Open();
	    notificationDb.updateNotificationMenuRead("C58","1");
	    notificationDb.close();
	    
	    ListView drawerlisview = (ListView) findViewById(R.id.left_drawer);
		// Highlights row 3 of the drawer list while this screen is shown.
		drawerlisview.setItemChecked(3,true);
	    DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.string.drawer_open,R.string.drawer_close){
			@Override
			public void onDrawerOpened(View drawerView) {	
				menuRun(3,"C62",true);
			}		
	      };
	      
		 mDrawerLayout.setDrawerListener(mDrawerToggle);
		 // With the drawer icon off, the up arrow appears, and a press on it reaches
		 // onOptionsItemSelected as android.R.id.home.
		 mDrawerToggle.setDrawerIndicatorEnabled(false);
		 mDrawerToggle.syncState();
		 //-------------Action bar implementation------------------
		  getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Intravenous_Fluid)));//---Calculator name in action bar---			 
		  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rootView =  inflater.inflate(R.layout.intravenous_calc, null, false);
			//----------Reference Layout-----------
				layout_reference=(RelativeLayout) rootView.findViewById(R.id.layout_reference);
				layout_reference.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens CalcRefrence with no extras.
						Intent i3 = new Intent(Intravenous_calc.this, CalcRefrence.class);
						startActivity(i3);
					}
				});
			//----------End of Reference Layout-----------
				Window window = getWindow();
				// clear FLAG_TRANSLUCENT_STATUS flag:
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				// The status bar colour applies only because of the flag changes above.
				window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
				
			    ColorDrawable colorDrawable = new ColorDrawable(currentColor);
			    Drawable bottomDrawable = getResources().getDrawable(
		    			R.drawable.actionbar_bottom);
		        // The grey layer is built before currentColor changes, so it forms the first frame
		        // of the fade.
		        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,
		        		bottomDrawable });
				currentColor = Color.parseColor("#FF097679");
				
				ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
				Drawable bottomDrawable1 = getResources().getDrawable(
		    			R.drawable.actionbar_bottom);
				LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable1,
		    			bottomDrawable1 });
				
		    	getSupportActionBar().setBackgroundDrawable(ld);
		    	// Fades from grey to the parsed colour over 20 ms; ld is set first so the bar has
		    	// a background before the transition is attached.
		    	TransitionDrawable td = new TransitionDrawable(new Drawable[] {
		    			oldBackground, ld });
		    	getSupportActionBar().setBackgroundDrawable(td);
		    	td.startTransition(20);
			    getSupportActionBar().setDisplayShowTitleEnabled(true);//----For Show/hide app name in Title-----
		    	getSupportActionBar().setDisplayShowTitleEnabled(true);
		    	// Keeps the final layer as the starting point of any later transition.
		    	oldBackground = ld;			
				setBanner("C58I");
			//---------------Intravenous fluid calc implementation-----------
				
				final EditText txt_weight=(EditText) rootView.findViewById(R.id.txt_weight);
				final TextView tempresult=(TextView) rootView.findViewById(R.id.tempresult);
				
				Button btncalctemp = (Button)rootView.findViewById(R.id.btncalctemp);
				Button btnreset = (Button)rootView.findViewById(R.id.btnreset);
				btnreset.setOnClickListener(new View.OnClickListener() 
				{	
					@Override
					public void onClick(View v) 
					{
						// Clears both the field and the result, so no old result stays beside an
						// empty field.
						txt_weight.setText("");
						tempresult.setText("");	
					}
				});
				btncalctemp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							// An empty field gets the Enter_Weight_Value toast before any parsing
							// is tried.
							if(!fullstop(txt_weight).matches(""))
							{
								// Accepts weights from 3.5 to 99.99 inclusive. Other values get a
								// centred toast with 99.99 appended to the message.
								if(Float.parseFloat(fullstop(txt_weight))>=3.5 && Float.parseFloat(fullstop(txt_weight))<=99.99)
								{
									//-------------For hiding keyboard-----------------------------
										InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
										// Hides the keyboard only after valid input, so after a
										// rejected value the user can correct it straight away.
										imm.hideSoftInputFromWindow(txt_weight.getWindowToken(), 0);
									//----------End of hiding keyboard-----------------------------
										String disptxt="";
										double Fluidvolume= 0;
										double Fluidrate= 0;
									//---Formula---	
										double weightval = Double.parseDouble(fullstop(txt_weight));
										// Up to 10 kg the volume is 100 ml per kg: 8 kg gives 800
										// ml.
										if (weightval <= 10)
										{
											Fluidvolume = (weightval * 100);
										}
										else if (weightval <= 20)
										{
											// From 10 to 20 kg, 50 ml is added for each kg over
											// 10: 15 kg gives 1000 + 50 × 5 = 1250 ml.
											Fluidvolume = (1000 + (50 * (weightval - 10)));
										}
										else
										{
											// Above 20 kg, 20 ml is added for each kg over 20: 25
											// kg gives 2100 ml. The sum reaches 2400 at 40 kg, so
											// 60 kg (2800) is cut to 2400.
											Fluidvolume = (2000 + (20 * (weightval - 20)));
											if (Fluidvolume > 2400){Fluidvolume = 2400;}
										}
										
										
										// Spreads the day's volume over 24 hours: 1250 / 24 =
										// 52.083 ml per hour, shown as 52.08.
										Fluidrate = (Fluidvolume / 24);//---ml per Hour---
										// The volume is appended as a double, so 1250 shows as
										// 1250.0 ml; only the rate is rounded.
										disptxt = getResources().getString(R.string.Fluid_required_per_day)+" : "+Fluidvolume+" ml" + "\n\n"+ getResources().getString(R.string.Fluid_Rate)+": "+roundnum(Fluidrate,2)+" "+ getResources().getString(R.string.ml_per_hour);									
										tempresult.setText(disptxt);										
									//------ End Formula----
								}
								else {Toast toast=Toast.makeText(Intravenous_calc.this,getResources().getString(R.string.Enter_Valid_weight_value_min_and_max_upto) + "99.99",Toast.LENGTH_SHORT);toast.setGravity(Gravity.CENTER,0,0);toast.show();}	
							}
							else {Toast toast=Toast.makeText(Intravenous_calc.this,getResources().getString(R.string.Enter_Weight_Value),Toast.LENGTH_SHORT);toast.setGravity(Gravity.CENTER,0,0);toast.show();}
				}
				});
				//---------------End of Intravenous fluid calc implementation-------------		
				content = (FrameLayout) findViewById(R.id.content);
				// Index 0 puts the calculator before any children the content frame already holds.
				content.addView(rootView, 0); 
	}//end of onCreate method
	//------------ ActionBar menu load------------
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Each item id is tested by its own if, and the method returns false for every item,
		// handled or not.
		int id = item.getItemId();
		
		//--------------Device Back key action bar btn--------------
			if (id == android.R.id.home) 
			{	
		    	super.onBackPressed();
			} 
		//----------------------Share support in Action Bar---------------------------------------
		  
			if (id == R.id.action_share ){			
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);  
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));  
				sharingIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));  
				sharingIntent.setType("text/plain");
				startActivity(Intent.createChooser(sharingIntent, "Share This"));	  
			} 
		//----------------------------About us in Settings---------------------------------------------
			if (id == R.id.action_about )
			{			
				Intent about = new Intent(this,About.class);
				startActivity(about);
			} 
		//----------------------------General Settings---------------------------------------------
			if (id == R.id.action_settings )
			{			
				Intent settings = new Intent(this,Settings.class);
				startActivity(settings);
			} 
		//-----------------------------Send Feedback ------------------------------------------------
			if (id == R.id.action_send_feedback)
			{
				Bundle args = new Bundle();
				args.putString("title", "Send Feedback");
				Intent feedback = new Intent(this,PostFeedback.class);
				feedback.putExtras(args);
				startActivity(feedback);			
			} 
		//--------------------------- Rate this app ---------------------------------------------------	
			if (id == R.id.action_rate) 
			{			
				// The store link opens only when a connected active network is reported; otherwise
				// a toast is shown.
				if( isNetworkAvailable() ) 
				{
		          //----------- Open the Market in app---------------------------------------
					Intent goToMarket = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.galdalio"));
		          MainActivity.startLink(Intravenous_calc.this, goToMarket);  
		        } 
				else {
		        	Toast.makeText(Intravenous_calc.this, "Internet connectivity currently not available." , Toast.LENGTH_SHORT).show();
		        }  
			}  
		//-----------------------------------Rate this app end---------------------------------------------	 
	 	
		return false;
	}
	/**
	 * Reads the active network from ConnectivityManager; a null result counts as no connection.
	 */
	private boolean isNetworkAvailable()
	{
	    ConnectivityManager connectivityManager 
	         = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{	
		super.onCreateOptionsMenu(menu);	
		//---------Search view hide in calculator page when opened from search----
		Bundle menubundle = getIntent().getExtras();
		 // The search item is hidden only when the launching intent has frmsrch equal to y.
		 // Missing extras or a missing key leave it unchanged.
		 if(menubundle != null)
			 {
				String menuval = menubundle.getString("frmsrch");
			 	if(menuval != null)
			 	{ if(menuval.equals("y")){menuSearch.setVisible(false);}}			 	
			 }
		return true;	
	}
	//-----Round upto specific decimal value----
	public double roundnum(double d,int decimalPlace){
		// Scales by 10 to the power of decimalPlace, rounds half up to a long and scales back:
		// 52.0833 with 2 places gives 5208.33, which rounds to 5208, giving 52.08.
		double places = decimalPlace;
		return Math.round(d * Math.pow(10.0, places)) / Math.pow(10.0, places);
	}
}
