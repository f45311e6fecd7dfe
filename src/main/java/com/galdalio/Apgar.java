/*
 * Hosts the APGAR score calculator inside the shared drawer shell of MainActivity. onCreate first
 * marks the drawer entry and records the matching notification as read. It then recolors the
 * action bar and status bar, inflates the calculator layout and fills five spinners with three
 * choices each. Finally it wires the reference, reset and calculate buttons and adds the layout to
 * the content frame. The calculate handler scores each spinner's first, second and third choice as
 * 2, 1 and 0, sums them into a 0 to 10 total and shows it with a Low or Normal label, while the
 * options menu handlers open sharing, about, settings, feedback and store screens.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class Apgar extends MainActivity {
	
	public final static String TAG = "Apgar";
	public static Apgar newInstance() {
        return new Apgar();
    }
	FrameLayout content;
	View rootView;
	private Spinner spinner1, spinner2, spinner3, spinner4, spinner5;
	RelativeLayout layout_reference;
	/**
	 * Bound to the looper of the thread that builds the activity; drawableCallback uses it to run
	 * and cancel drawable animation steps.
	 */
	private final Handler handler = new Handler();

    /**
     * Holds the background a later fade starts from; onCreate first builds it from the gray in
     * currentColor and then swaps in the teal one.
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    /**
     * Sends a drawable's redraw requests to the action bar background and its timed animation
     * frames to handler, so a drawable given this callback can animate on the bar.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) 
        {
        	getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) 
        {
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) 
        {
            handler.removeCallbacks(what);
        }
    };
    
    @Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ListView list_menudrawer = (ListView)findViewById(R.id.left_drawer);
		// Position 3 of the drawer list is checked so the drawer highlights this calculator; the
		// same number goes to menuRun when the drawer opens.
		list_menudrawer.setItemChecked(3, true);
		// Open must come before updateNotificationMenuRead and close after it; the "C19" entry is
		// set to "1" each time the screen is created.
		NotificationsInAppDBAdapter notdbadp = new NotificationsInAppDBAdapter(this);
		notdbadp.Open();
		notdbadp.updateNotificationMenuRead("C19", "1");
		notdbadp.close();
		
		DrawerLayout drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Calls menuRun with this screen's position, identifier and tracking flag each time the
        // drawer opens.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer_layout, R.string.drawer_open, R.string.drawer_close) {
        	@Override public void onDrawerOpened(View drawerView) 
        	{
        		int nummenu = 3;
				String menuidentifier = "C19";
				boolean trackwithgoogle = true;
				menuRun(nummenu, menuidentifier, trackwithgoogle);
        	}
        };

        drawer_layout.setDrawerListener(mDrawerToggle);
        // With the indicator disabled the toggle draws no drawer icon, leaving the up arrow
        // enabled below, which onOptionsItemSelected treats as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
	    mDrawerToggle.syncState();
	    
	    getSupportActionBar().setTitle("APGAR Score");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because it is added to the content frame by hand at the end of
		// onCreate.
		rootView = inflater.inflate(R.layout.apgar, null, false);
	
        
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View cc) {
	            
			    // The reference screen receives HTML; the viewport meta tag fixes the scale so the
			    // page fits the device width without zooming.
			    String querystring = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>" +
			    		"<span style='font-size:15px;font-weight:bold;'>Reference</span><br />" +
			    		"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
			    		"<li>Apgar V. A proposal for a new method of evaluation of the newborn infant. Curr Res Anesth Analg 1953;32:260\u2013267.</li>" +
			    		"</ul>" +
			    		"<br />";
			    
			    querystring += "</body></html>";
	        	
	        	
	        	Intent ref_intent = new Intent(Apgar.this, CalcRefrence.class);
	            ref_intent.putExtra("calcname", "APGAR Score");
	        	ref_intent.putExtra("reftext", querystring);
	            Apgar.this.startActivity(ref_intent);
	        	
	        }
	    });
		
		Window window = getWindow();
        // A status bar color only shows when the window draws system bar backgrounds and the
        // status bar is not translucent, hence both flag changes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        
        ColorDrawable c = new ColorDrawable(currentColor);
        Drawable s = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Gray layered under the actionbar_bottom drawable forms the fade's start state.
        oldBackground = new LayerDrawable(new Drawable[]{c,s});
        
        currentColor = Color.parseColor("#FF097679");
        
        c = new ColorDrawable(currentColor);
        s = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[] {c, s});
        getSupportActionBar().setBackgroundDrawable(newBackground);
        
        
        @SuppressWarnings("deprecation")
		TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {oldBackground, newBackground });
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        transitionDrawable.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        
        // Keeps the teal background as the start state for any later fade.
        oldBackground = newBackground;

		
        setBanner("MCI");
		
		
		final TextView apgarres = (TextView)rootView.findViewById(R.id.apgarres);
		final TextView apgarres1 = (TextView)rootView.findViewById(R.id.apgarres1);
		
		spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
        
        // Order sets the score: the first item scores 2, the second 1, the third 0, matched by
        // text in the calculate handler, so a renamed label must change in both places.
        List<String> list1 = new ArrayList<String>();
        
        list1.add("Pink");
        list1.add("Blue");
        list1.add("Pale");
        
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item1, list1);
        
        dataAdapter1.setDropDownViewResource(R.layout.spinner_item);
        spinner1.setAdapter(dataAdapter1);
        
        spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);
        
        List<String> list2 = new ArrayList<String>();
        
        list2.add("> 100 per min");
        list2.add("< 100 per min");
        list2.add("Absent");
        
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item1, list2);
        
        dataAdapter2.setDropDownViewResource(R.layout.spinner_item);
        spinner2.setAdapter(dataAdapter2);
        
        spinner3 = (Spinner) rootView.findViewById(R.id.spinner3);
        
        List<String> list3 = new ArrayList<String>();
        
        list3.add("Cry Active");
        list3.add("Grimance");
        list3.add("Absent");
        
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this, R.layout.spinner_item1, list3);
        
        dataAdapter3.setDropDownViewResource(R.layout.spinner_item);
        spinner3.setAdapter(dataAdapter3);
        
        spinner4 = (Spinner) rootView.findViewById(R.id.spinner4);
        
        List<String> list4 = new ArrayList<String>();
        
        list4.add("Active");
        list4.add("Some Tone");
        list4.add("Limp");
        
        ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(this, R.layout.spinner_item1, list4);
        
        dataAdapter4.setDropDownViewResource(R.layout.spinner_item);
        spinner4.setAdapter(dataAdapter4);
        
        spinner5 = (Spinner) rootView.findViewById(R.id.spinner5);
        
        List<String> list5 = new ArrayList<String>();
        
        list5.add("Regular & Crying");
        list5.add("Irregular");
        list5.add("Absent");
        
        ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<String>(this, R.layout.spinner_item1, list5);
        
        dataAdapter5.setDropDownViewResource(R.layout.spinner_item);
        spinner5.setAdapter(dataAdapter5);
		
		final Button calcButton = (Button) rootView.findViewById(R.id.btncalctemp);
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		
		final RelativeLayout CaptionPane2 = (RelativeLayout) rootView.findViewById(R.id.CaptionPane2);
		
		btnreset.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Position 0 is the 2-point choice in every spinner, so reset returns all five to
				// the top score and hides the result pane.
				spinner1.setSelection(0);
				spinner2.setSelection(0);
				spinner3.setSelection(0);
				spinner4.setSelection(0);
				spinner5.setSelection(0);
				
				
				apgarres.setText("");
				apgarres1.setText("");
				
				CaptionPane2.setVisibility(View.GONE);
			}
		});
			    
		calcButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Each score compares the trimmed selected text, and any text other than the first
				// two labels scores 0; for example Pink, < 100 per min, Grimance, Some Tone and
				// Irregular give 2+1+1+1+1 = 6.
				int score1 = spinner1.getSelectedItem().toString().trim().equals("Pink") ? 2 : spinner1.getSelectedItem().toString().trim().equals("Blue") ? 1 : 0;
				
				int score2 = spinner2.getSelectedItem().toString().trim().equals("> 100 per min") ? 2 : spinner2.getSelectedItem().toString().trim().equals("< 100 per min") ? 1 : 0;
				
				int score3 = spinner3.getSelectedItem().toString().trim().equals("Cry Active") ? 2 : spinner3.getSelectedItem().toString().trim().equals("Grimance") ? 1 : 0;
				
				int score4 = spinner4.getSelectedItem().toString().trim().equals("Active") ? 2 : spinner4.getSelectedItem().toString().trim().equals("Some Tone") ? 1 : 0;
				
				int score5 = spinner5.getSelectedItem().toString().trim().equals("Regular & Crying") ? 2 : spinner5.getSelectedItem().toString().trim().equals("Irregular") ? 1 : 0;
				
				int result = score1+score2+score3+score4+score5;
												
				// Totals run from 0 to 10, so one branch always applies: 6 shows Low APGAR, while
				// 7 through 10 show Normal APGAR.
				if(result < 7)
				{
					apgarres.setText("Total Score: "+ String.valueOf(result));
					CaptionPane2.setVisibility(View.VISIBLE);
					apgarres1.setText("Low APGAR");
				}
				else if(result >= 7 && result <= 10)
				{
					apgarres.setText("Total Score: "+ String.valueOf(result));
					CaptionPane2.setVisibility(View.VISIBLE);
					apgarres1.setText("Normal APGAR");
				}
				
				
			}
		});
		
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 places the calculator beneath any views already in the frame.
		content.addView(rootView, 0);
		
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Hides the search item only when the launching intent carries frmsrch equal to "y"; a
        // missing bundle or extra leaves it visible.
        Bundle b = getIntent().getExtras();
        if(b != null) 
        {
        	String frmsrc_str = b.getString("frmsrch");
        	if(frmsrc_str != null)
        	{
        		if(frmsrc_str.equals("y"))
                {
        			menuSearch.setVisible(false);
                }
        		
        	}
        }

        
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	// Every branch ends by returning false, so handled items are not reported as consumed.
    	int itemId = item.getItemId();
    	if(itemId == android.R.id.home)
        {
    		// Up navigation acts like the back key and finishes this screen.
    		super.onBackPressed();
        }
    	else if (itemId == R.id.action_share) {
    		
    		Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share This"));
			
			
        } else if (itemId == R.id.action_about) {
            Intent intentabout = new Intent(Apgar.this, com.galdalio.About.class);
            startActivity(intentabout);
            return false;

        } else if (itemId == R.id.action_settings) {
            Intent intent_settings = new Intent(Apgar.this, com.galdalio.Settings.class);
            startActivity(intent_settings);
            return false;
        }else if (itemId == R.id.action_send_feedback) {
			Bundle param_bundle = new Bundle();
			param_bundle.putString("title", "Send Feedback");
			Intent act_intent = new Intent(Apgar.this, com.galdalio.PostFeedback.class);
			act_intent.putExtras(param_bundle);
			startActivity(act_intent);  
        } else if (itemId == R.id.action_rate) {
               
        	// The store link opens only on a connected network; otherwise a short toast explains
        	// why nothing happened.
        	if(isNetworkAvailable())
    		{
        		MainActivity.startLink(Apgar.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
    		}
    		else
    		{
    			Toast.makeText(Apgar.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
    		}
        }
    	
        return false;
    }
    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when there is no default network, which the null check
	    // covers.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
    @Override
    public void onBackPressed() {
            super.onBackPressed();
    }
    public double roundnum(double value, int places) {
   
	// Scales, rounds to the nearest whole number and scales back: roundnum(3.14159, 2) gives
	// 314.159, rounds to 314 and returns 3.14.
	final double factor = Math.pow(10, places);

	return Math.round(value * factor) / factor;
    }
}
