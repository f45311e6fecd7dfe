/*
 * Computes the simplified autoimmune hepatitis score from six radio groups, as a screen built on
 * MainActivity. onCreate marks this calculator's notification read, sets up the drawer toggle,
 * status bar and action bar colours, inflates the form and wires the reference link and label
 * toasts. It then adds the form to the content frame and shows a first result. Each group's
 * listener writes its points into one score field and calls calculate. calculate sums those shared
 * fields and writes the score and its band into result2 and result3. The options menu and network
 * check handle share, about, settings, feedback and rating.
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
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class IAIHG extends MainActivity{

	public static final String TAG = "IAIHG";
	
	View rootView;
	RadioGroup radio1,radio2,radio3,radio4,radio5,radio6;
	RadioButton radio11,radio12,radio13,negative,radio21,radio22,positive,radio41,radio42,radio43,absent,present,radio51,radio52;
	TextView Result,result2,result3;
	String msg;
	/**
	 * These int fields start at 0 until their group reports a choice; viralScore alone is set to 1
	 * in onCreate.
	 */
	int anaSmaScore,lkm1Score,slaScore,igGScore,viralScore,histologyScore;
	FrameLayout content;
	RelativeLayout layout_reference;
	
	/*
	 * Create a new instance of this
	 */
	 
	public static IAIHG newInstance() {
		
		return new IAIHG();	
	}
	
	@Override
 	public void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		
 		
 		// Marks the menu entry "C235" as read, opening the adapter just for this single update and
 		// closing it straight after.
 		NotificationsInAppDBAdapter notificationsInAppDbAdapter = new NotificationsInAppDBAdapter(this);
 		notificationsInAppDbAdapter.Open();
 		notificationsInAppDbAdapter.updateNotificationMenuRead("C235", "1");
 		notificationsInAppDbAdapter.close();
 		
 	    DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
 	    mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
 				drawerLayout, /* DrawerLayout object */
 				R.string.drawer_open, /* "open drawer" description */
 				R.string.drawer_close /* "close drawer" description */
 		) {

 			/** Called when a drawer has settled in a completely open state. */
 			public void onDrawerOpened(View drawerView) {
 				// Runs each time the drawer settles fully open, passing the same "C235" code used
 				// for the notification above.
 				menuRun(3, "C235", true);
 				
 			}
 		};

 		drawerLayout.setDrawerListener(mDrawerToggle);
 		// With the drawer indicator off, the home button shows the up arrow enabled below, and its
 		// clicks reach onOptionsItemSelected.
 		mDrawerToggle.setDrawerIndicatorEnabled(false);
 		mDrawerToggle.syncState();
 		
 		Window window = this.getWindow();

 		// clear FLAG_TRANSLUCENT_STATUS flag:
 		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
 		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

 		// finally change the color
 		window.setStatusBarColor(getResources().getColor(
 				R.color.status_bar_medical_calc));

 		// Field initializers run before onCreate, so currentColor is still the grey 0xFF666666
 		// here. The old layer is therefore grey, and the new one built after the reassignment is
 		// teal.
 		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
 		Drawable bottomDrawable = getResources().getDrawable(
 				R.drawable.actionbar_bottom);
 		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,
 				bottomDrawable });
 		currentColor = Color.parseColor("#FF097679");

 		colorDrawable = new ColorDrawable(currentColor);
 		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
 		LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable,
 				bottomDrawable });
 		getSupportActionBar().setBackgroundDrawable(newBackground);
 		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });

 		// The plain newBackground set just above is replaced at once by the transition, which
 		// starts from the grey layer.
 		getSupportActionBar().setBackgroundDrawable(td);

 		// Fades from the grey layer to the teal layer over 20 ms.
 		td.startTransition(20);
 		
 		getSupportActionBar().setDisplayShowTitleEnabled(true);
 		getSupportActionBar().setDisplayShowTitleEnabled(true);

 		// Keeps the teal background as the starting point for any later transition.
 		oldBackground = newBackground;
 		setBanner("MCI");
 		getSupportActionBar().setTitle("International Autoimmune Hepatitis Group (IAIHG) simplified score");
 		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
 		 		
		
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
	      // Inflated without a parent; it is attached to the content frame only near the end of
	      // onCreate.
	      rootView = layoutInflater.inflate(R.layout.activity_iaihg, null, false); 
	      
	    //Reference Menu======================================================================
	        
	            	layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
	            	layout_reference.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							 // The reference HTML is rebuilt on every click and passed to
							 // CalcRefrence under the extras "calcname" and "reftext".
							 String reftextContent = "<html><head>" + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"+"</head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Hennes EM, Zeniya M, Czaja AJ, et al. Simplified criteria for the diagnosis of autoimmune hepatitis. Hepatology. 2008;48(1):169-76.</li></ul>";
		        			 reftextContent = reftextContent + "</body></html>";
		        			 Intent imain = new Intent(IAIHG.this,CalcRefrence.class);
		        			 imain.putExtra("calcname", "International Autoimmune Hepatitis Group (IAIHG) simplified score");
	      					 imain.putExtra("reftext", reftextContent);
	      					 startActivity(imain);
						}
					});
		
		radio1 = (RadioGroup)rootView.findViewById(R.id.radio1);
		radio2 = (RadioGroup)rootView.findViewById(R.id.radio2);
		radio3 = (RadioGroup)rootView.findViewById(R.id.radio3);
		radio4 = (RadioGroup)rootView.findViewById(R.id.radio4);
		radio5 = (RadioGroup)rootView.findViewById(R.id.radio5);
		radio6 = (RadioGroup)rootView.findViewById(R.id.radio6);
		radio11 =(RadioButton)rootView.findViewById(R.id.rad11);
		radio12 =(RadioButton)rootView.findViewById(R.id.rad12);
		radio13 =(RadioButton)rootView.findViewById(R.id.rad13);
		negative = (RadioButton)rootView.findViewById(R.id.negative);
		radio21 =(RadioButton)rootView.findViewById(R.id.rad21);
		radio22 =(RadioButton)rootView.findViewById(R.id.rad22);
		positive = (RadioButton)rootView.findViewById(R.id.positive);
		radio41 =(RadioButton)rootView.findViewById(R.id.rad41);
		radio42 =(RadioButton)rootView.findViewById(R.id.rad42);
		radio43 =(RadioButton)rootView.findViewById(R.id.rad43);
		absent = (RadioButton)rootView.findViewById(R.id.absent);
		present = (RadioButton)rootView.findViewById(R.id.present);
		radio51 = (RadioButton)rootView.findViewById(R.id.rad51);
		radio52 = (RadioButton)rootView.findViewById(R.id.rad52);
		result2 = (TextView)rootView.findViewById(R.id.result2);
		result3 = (TextView)rootView.findViewById(R.id.result3);
		
		TextView ittext1 = (TextView)rootView.findViewById(R.id.type);
		TextView ittext2 = (TextView)rootView.findViewById(R.id.type2);
		TextView ittext3 = (TextView)rootView.findViewById(R.id.type3);
		TextView ittext4 = (TextView)rootView.findViewById(R.id.type4);
		// The underline marks each label as clickable; a click shows its full name in a toast.
		SpannableString content1 = new SpannableString("ANA or SMA");
        content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
        ittext1.setText(content1);
        SpannableString content2 = new SpannableString("LKM1 antibody");
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        ittext2.setText(content2);
        SpannableString content3 = new SpannableString("SLA");
        content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
        ittext3.setText(content3);
        SpannableString content4 = new SpannableString("IgG");
        content4.setSpan(new UnderlineSpan(), 0, content4.length(), 0);
        ittext4.setText(content4);
		
		// Must run after all the buttons above are found, since the listeners read those fields.
		radios();
		ittext1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				msg = "Antinuclear Body or Smooth muscle antibody";
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				
			}
		});
		
		ittext2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				msg = "Liver Kidney microsomal type 1 antibody";
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				
			}
		});
		ittext3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				msg = "Soluble Liver Antigen";
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
		ittext4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				msg = "Immunoglobulin G";
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				
			}
		});
		
		// Looked up on the activity, not on rootView, so this frame comes from the MainActivity
		// layout.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
		// Set before the first calculate. With every other field at 0, the first result is score
		// 1, "Possible AIH. Investigate further.".
		viralScore = 1;
		calculate();
	}

	public void radios(){
		radio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// When no button in the group is checked, the score keeps its last value.
				if(radio11.isChecked())
					anaSmaScore = 0;
				else if(radio12.isChecked())
					anaSmaScore = 1;
				else if(radio13.isChecked())
					anaSmaScore = 2;
				calculate();
			}
		});
		
		//=======Radio two
		radio2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(radio21.isChecked())
					lkm1Score = 0;
				else if(radio22.isChecked())
					lkm1Score = 2;
				calculate();
			}
		});
		
		//======Radio three
		radio3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(negative.isChecked())
					slaScore = 0;
				else if(positive.isChecked())
					slaScore = 2;
				calculate();
			}
		});
		
		//======Radio four
		radio4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(radio41.isChecked())
					igGScore = 0;
				else if(radio42.isChecked())
					igGScore = 1;
				else if(radio43.isChecked())
					igGScore = 2;
				calculate();
			}
		});
		//======Radio five
		radio5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Unlike the other groups, the first choice here is worth 1, not 0.
				if(radio51.isChecked())
					viralScore = 1;
				else if(radio52.isChecked())
					viralScore = 2;
				calculate();
			}
		});
		//=====Radio six
		radio6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Here present gives 0 and absent gives 2.
				if(present.isChecked())
					histologyScore = 0;
				else if(absent.isChecked())
					histologyScore = 2;
				calculate();
			}
		});
	}
	
	/**
	 * Total range is 1 to 8, as autoantibody points count at most 2. Example: ANA/SMA 2 + IgG 1 +
	 * viral 2 + histology 2 = 7, which gives
	 * "Likely AIH". The three bands cover every integer, so result3 is always set.
	 */
	public void calculate(){
		// Math.min caps the three autoantibody points at 2 in total. For example, ANA/SMA 2 + LKM1
		// 2 + SLA 2 = 6 counts as 2.
		int calResult = Math.min(anaSmaScore+lkm1Score+slaScore, 2)+igGScore+viralScore+histologyScore;
		result2.setText("IAIHG Score: "+calResult);
		
		if(calResult<=5){
			showreqresult("Possible AIH. Investigate further.");
		}
		else if(calResult==6){
			showreqresult("Probable AIH");
		}
		else if(calResult>=7){
			showreqresult("Likely AIH");
		}
	}
	/**
	 * Only writes result3; result2 is set by calculate itself.
	 */
	public void showreqresult(String msg){
		result3.setText(msg);
	}
	
	/**
	 * Scales by 10^decimalPlace, rounds to the nearest long, then divides back. For example,
	 * round(1.256, 1) scales to about 12.56, rounds to 13 and returns 1.3. A negative decimalPlace
	 * throws IllegalArgumentException.
	 */
	public static double round(double value, int decimalPlace) {
		if (decimalPlace < 0)
			throw new IllegalArgumentException();

		long factor = (long) Math.pow(10, decimalPlace);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}
	@Override
 	public boolean onCreateOptionsMenu(Menu menu) {
 		// Hides the search item only when the launching intent carries the extra frmsrch equal to
 		// "y"; menuSearch is set up by MainActivity.
 		super.onCreateOptionsMenu(menu);
 		Bundle extras = getIntent().getExtras();
 		if(extras != null){
 			String frmsrch = extras.getString("frmsrch");
 			if(frmsrch != null){
 				if(frmsrch.equals("y")){
 					menuSearch.setVisible(false);
 				}
 			}
 		}
 		return true;
 	}
	@Override
 	public boolean onOptionsItemSelected(MenuItem item) {
 		// Handle action bar item clicks here. The action bar will
 		// automatically handle clicks on the Home/Up button, so long
 		// as you specify a parent activity in AndroidManifest.xml.
 		int id = item.getItemId();
 		// The home (up) button acts like the back key.
 		if (id == android.R.id.home) {
 			super.onBackPressed();
 		}
 		else if (id == R.id.action_share) {
			// Sends the share subject and text as plain text through the system chooser.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sendIntent.setType("text/plain");
	        startActivity(Intent.createChooser(sendIntent, "Share This"));
		}
		else if (id == R.id.action_about) {
			Intent intent = new Intent(this, About.class);
			startActivity(intent);
		}
		else if (id == R.id.action_settings) {
			Intent intent = new Intent(this, Settings.class);
			startActivity(intent);
		}
		else if (id == R.id.action_send_feedback) {
			// The title passes to PostFeedback as the extra "title".
			Bundle args = new Bundle();
			args.putString("title", "Send Feedback");
			Intent intent = new Intent(this, PostFeedback.class);
			intent.putExtras(args);
			startActivity(intent);
		}
		else if (id == R.id.action_rate) {
			// The store link is opened only when a connected network exists; otherwise a toast is
			// shown.
			if(isNetworkAvailable()){
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")); 
                MainActivity.startLink(this, intent);
			}
			else
			{
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}			
		}

 		// Returns false for every item, including the ones handled above.
 		return false;
 	}
	
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no default network exists, so the null check
		// comes first.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
 	 }
	 
	 @Override
	 public void onBackPressed() {
		 super.onBackPressed();
	 }
	 
	 /**
	  * Created while the activity is constructed, so it posts to that thread's looper;
	  * drawableCallback uses it to run scheduled drawable frames.
	  */
	 private final Handler handler = new Handler();

		@SuppressWarnings("deprecation")
		private Drawable oldBackground = null;
		/**
		 * Grey starting colour; onCreate reads it before switching it to teal.
		 */
		private int currentColor = 0xFF666666;

		/**
		 * Routes drawable events: an invalidation re-sets that drawable as the action bar
		 * background, and scheduled frames go through handler at their uptime and are removed from
		 * it when unscheduled.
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
	
	
}
