/*
 * Shows a stool osmolar gap calculator inside the shared layout inherited from MainActivity.
 * onCreate styles the window and action bar, inflates the form, wires a reference link and a
 * Calculate button, and mounts the form into the content frame. Pressing Calculate reads stool
 * sodium, potassium and osmolality and checks each for presence and then for range, in that order.
 * It then writes the gap and its interpretation into result2. The menu handlers open the settings,
 * share, about, rate and feedback screens, and the search item is hidden when the launch extras
 * carry frmsrch set to y.
 */
package com.galdalio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

@SuppressWarnings("deprecation")
public class Stool_Osmal extends MainActivity {
	public static final String TAG = "ANC_Calc";
	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	EditText sodiumInput,potassiumInput,osmInput;
	Button calculateButton;
	TextView result,result2;
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey, which onCreate uses for the outgoing action bar layer before
	 * replacing it with this calculator's own color.
	 */
	private int currentColor = 0xFF666666;

	// Redraws the action bar background when the drawable changes
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Animation frames are posted on the main-thread handler at the uptime the drawable
			// requests, and unscheduleDrawable removes them again.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};
	
	/**
	 * Returns a fresh instance whose fields keep only their declared defaults.
	 */
	public static Stool_Osmal newInstance() {
		Stool_Osmal fragment = new Stool_Osmal();
		return fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Before the screen is built, value "1" is recorded for key "C225" through the
		// notifications adapter, which is opened for this single call and closed right after.
		NotificationsInAppDBAdapter ploc = new NotificationsInAppDBAdapter(this);
		ploc.Open();
		ploc.updateNotificationMenuRead("C225","1");
		ploc.close();
		
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				
		// The toggle reacts only to the drawer opening, passing this calculator's key C225 to
		// menuRun; its indicator is switched off below, so the home button shows the up arrow
		// instead.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, 
				R.string.drawer_open,
				R.string.drawer_close) { 

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C225",true);
			}
		};

		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		// Let the window draw the status bar background
		Window window = this.getWindow();
		// setStatusBarColor takes effect only while this flag is set and translucent status is
		// cleared, so both steps must come before the color call.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// set color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		// The starting background is the initial grey layered under actionbar_bottom, and a second
		// pair uses the new color; the TransitionDrawable cross-fades from the first to the second
		// over 20 ms and replaces the plain layer set just before it.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new  LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
		currentColor = Color.parseColor("#FF097679");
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
        // The finished layer is kept as the starting point for any later transition.
        oldBackground = ld;
        
        //Display Banner
    			setBanner("MCI");
    			getSupportActionBar().setTitle("Stool Osmolar/Osmotic Gap"); 
    			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    			
    			LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    			// Inflated without a parent so it can be inserted into the shared content frame at
    			// the end of onCreate.
    			rootView = inflater.inflate(R.layout.activity_stool__osmal, null,false);
    			
    			layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
    			layout_reference.setOnClickListener(new View.OnClickListener() {

    				@Override
    				public void onClick(View v) {
    					// The reference page is built here as an HTML string and handed to
    					// CalcRefrence through the calcname and reftext extras.
    					String refText = "<html>" + "<head>" + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">" + 
    							"</head>" +
    							"<body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" + 
    									"<li>Eherer AJ, Fordtran JS. Fecal osmotic gap and pH in experimental diarrhea of various causes. Gastroenterology. 1992;103(2):545.</li></ul>" +
    								"</body></html>";
    					Intent ic = new Intent(Stool_Osmal.this,CalcRefrence.class);
    					ic.putExtra("calcname", "Stool Osmolar/Osmotic Gap");
    					ic.putExtra("reftext", refText);
    					startActivity(ic);
    				}
    			});
    			
    			sodiumInput=(EditText)rootView.findViewById(R.id.et1);
    			potassiumInput=(EditText)rootView.findViewById(R.id.et2);
    			osmInput=(EditText)rootView.findViewById(R.id.et3);
    			
    			calculateButton=(Button)rootView.findViewById(R.id.body);
    			result=(TextView)rootView.findViewById(R.id.result);
    			result2=(TextView)rootView.findViewById(R.id.result2);
    			// Both result views start hidden; result2 becomes visible only after a calculation
    			// passes every check.
    			result.setVisibility(View.GONE);
    			result2.setVisibility(View.GONE);
    			
    			calculateButton.setOnClickListener(new View.OnClickListener() {
    				
    				@Override
    				public void onClick(View v) {
    					
    					// The three field values are read through fullstop before any validation.
    					String sod=fullstop(sodiumInput),pot=fullstop(potassiumInput);
    					String osm=fullstop(osmInput);
    					
    					// The checks run in field order and stop at the first empty field, so each
    					// press shows at most one message.
    					if(sod.equals("")){
    						Toast.makeText(getApplicationContext(),"Please Enter Stool Sodium Value!",Toast.LENGTH_SHORT).show();
    					}
    					else if(pot.equals("")){
    						Toast.makeText(getApplicationContext(),"Please Enter Stool Potassium Value!",Toast.LENGTH_SHORT).show();
    					}
    					else if(osm.equals("")){
    						Toast.makeText(getApplicationContext(),"Please Enter Stool Osm Value!",Toast.LENGTH_SHORT).show();
    					}
    					else {
    						
    					// A value typed with a leading point is padded on both sides before
    					// parsing, so ".5" becomes "0.50", which Float.valueOf reads as 0.5.
    					if(sod.startsWith("."))
    						sod="0"+sod+"0";
    					if(pot.startsWith("."))
    						pot="0"+pot+"0";
    					if(osm.startsWith("."))
    						osm="0"+osm+"0";
    					
    						float sodium=Float.valueOf(sod),potassium=Float.valueOf(pot);
    						float sosm=Float.valueOf(osm);
    						
    						// Range checks also stop at the first failure and clear only that
    						// field, leaving the others for correction. Sodium and potassium may
    						// be at most 1000, and osmolality must lie from 200 to 500 inclusive.
    						if(sodium>1000){
    							Toast.makeText(getApplicationContext(),"Enter Stool Sodium Value upto 1000",Toast.LENGTH_SHORT).show();
    							sodiumInput.setText("");
    						}
    						else if(potassium>1000){
    							Toast.makeText(getApplicationContext(),"Enter Stool Potassium Value upto 1000",Toast.LENGTH_SHORT).show();
    							potassiumInput.setText("");
    						}
    						else if(sosm<200 || sosm>500){
    							Toast.makeText(getApplicationContext(),"Enter Stool Osm between 200 to 500",Toast.LENGTH_SHORT).show();
    							osmInput.setText("");
    						}
    						else {
    							// The gap is the measured osmolality minus twice the sum of sodium
    							// and potassium. For example, 290 - 2*(40+30) = 150 is above 100
    							// and gets the osmotic text, while 290 - 2*(120+25) = 0 gets the
    							// secretory text.
    							float osmolar=sosm-2.0f*(sodium+potassium);
    							
    							if(osmolar<=100f){
    								result.setTypeface(null, Typeface.BOLD);
    								// The float is concatenated as it is, so a gap of 150 shows as
    								// "150.0 mOsm/kg".
    								result2.setText(osmolar+" mOsm/kg\nWhile definitions vary, " +
    										"some sources suggest a Stool Osmolar Gap \u2264 100 as being a predominantly secretory diarrhea.");
    								result2.setVisibility(View.VISIBLE);
    							}
    							else {
    								result2.setText(osmolar+" mOsm/kg\nWhile definitions vary, " +
    										"some sources suggest a Stool Osmolar Gap > 100 as being a predominantly osmotic diarrhea.");
    								result2.setVisibility(View.VISIBLE);
    							}
    						}
    					}
    	
    				}
    			});
    			
    			content = (FrameLayout) findViewById(R.id.content);
    		    // Index 0 makes the form the first child of the frame, drawn beneath any children
    		    // already there.
    		    content.addView(rootView, 0);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean ret=false;
		switch (item.getItemId()) {

		// Home behaves like back by calling the inherited onBackPressed directly.
		case android.R.id.home:
			super.onBackPressed();
			break;
		case R.id.action_settings:
			startActivity(new Intent(this, Settings.class));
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
		case R.id.action_rate:
			// The store URI is opened through MainActivity.startLink only when a connected network
			// is reported; otherwise a toast explains why nothing opens.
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
		case R.id.action_send_feedback:
			// The feedback screen receives its title through a bundle under the key title.
			Bundle b=new Bundle();
			b.putString("title", "Send Feedback");
			Intent i=new Intent(this,PostFeedback.class);
			i.putExtras(b);
			startActivity(i);
			break;
		}
		return ret;
	}

	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when there is no default network, and that counts as
		// unavailable, as does a network that exists but is not connected.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inherited menu is built first because menuSearch, a parent field, is hidden
        // afterwards only when the launch extras carry frmsrch equal to y; returning true keeps
        // the menu shown.
        super.onCreateOptionsMenu(menu);

        //get the bundle and extract data by key
        Bundle b=this.getIntent().getExtras();
        if(b!=null){
    	String frmsrch=b.getString("frmsrch");
    	if(frmsrch != null && frmsrch.equals("y"))
    		menuSearch.setVisible(false);
        }
        return true;
    }

}
