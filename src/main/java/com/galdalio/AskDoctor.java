/*
 * Sets up the Ask a Doctor hub screen on top of the shared drawer activity. onCreate colours the
 * status and action bars, marks the drawer entry, installs a drawer toggle that swaps titles, and
 * inflates the askdoctor layout into the content frame. Two saved preferences, read through
 * loadSavedPreferences, decide which panels are shown. Every link on the screen goes through the
 * same gate: isNetworkAvailable must report a connected active network before the matching
 * activity starts, and otherwise a short toast is shown.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The drawer views (left_drawer, drawer_layout, content), mDrawerToggle, setBanner and menuRun are
 * not declared here, so they come from MainActivity, and the findViewById calls expect those ids
 * to exist once super.onCreate returns.
 */
public class AskDoctor extends MainActivity  {

	Shared_Preference SP_Object_IsReviewer;
	Shared_Preference SP_Object_UserType;
	FrameLayout content;

	/**
	 * Holds the inflated askdoctor layout, which is inserted into the content frame rather than
	 * set as the content view.
	 */
	View rootview;
	
	// Used for changing the colour of the action bar
	private final Handler handler = new Handler();
	/**
	 * The action bar background that the next transition fades from: first the grey layer stack,
	 * then the orange one once the fade is set up.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey (ARGB 0xFF666666) for the fade's first layer and is then overwritten
	 * with the target colour before the second layer is built.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Lets an animated drawable drive the action bar. Redraw requests re-apply the drawable to the
	 * bar, and animation frames run through the handler. Drawable scheduling times are in uptime
	 * milliseconds, which is the clock Handler.postAtTime expects.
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
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Title Name
    	getSupportActionBar().setTitle("Ask a Doctor");
		
		// The system bar background flag must be set and the translucent flag cleared, or
		// setStatusBarColor has no visible effect.
		Window window = getWindow();
		// draw the system bar background and clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_ask_doc));
		
		// Builds the starting background: grey layered under the actionbar_bottom drawable, so
		// both ends of the fade share the same bottom layer.
		ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
		Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld1 = new LayerDrawable(new Drawable[] { colorDrawable1, bottomDrawable1 });
		oldBackground = ld1;
		// The target colour replaces the grey, so the second layer stack is built in orange.
		currentColor = Color.parseColor("#FFd24726");
        
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });
        getSupportActionBar().setBackgroundDrawable(ld2);
		
		// Cross-fades from the grey stack to the orange one over 20 ms. The transition replaces
		// the plain ld2 background that was set just before it.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });		
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
		
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        
        // Remembers the orange stack so that any later fade starts from the colour now showing.
        oldBackground = ld2;
        
        setBanner("ADH");
		
		final ListView l = (ListView) findViewById(R.id.left_drawer);
        
        // Highlights the drawer row at zero-based index 6, the same index that is later passed to
        // menuRun when the drawer opens.
        l.setItemChecked(6, true);
        
        // Mark the Ask a Doctor notifications as read
        NotificationsInAppDBAdapter NtfsInAppdb = new NotificationsInAppDBAdapter(AskDoctor.this);
        NtfsInAppdb.Open();
        NtfsInAppdb.updateNotificationMenuRead("AD","1");
        NtfsInAppdb.close();
        
        
		DrawerLayout mDrawerLayout= (DrawerLayout) findViewById(R.id.drawer_layout);
		   // Closing the drawer restores the screen title and opening it shows the app title. Each
		   // change calls invalidateOptionsMenu so the menu is rebuilt for the new state.
		   mDrawerToggle = new ActionBarDrawerToggle(this,                  /* host Activity */
	                mDrawerLayout,         /* DrawerLayout object */
	                R.string.drawer_open,
	                R.string.drawer_close
	                ) {
	            public void onDrawerClosed(View view) {
	            	getSupportActionBar().setTitle("Ask a Doctor");	            	
					invalidateOptionsMenu();
	            }

	            public void onDrawerOpened(View drawerView) {
	            	getSupportActionBar().setTitle("Pediatric Oncall");
					invalidateOptionsMenu();
	            	
					menuRun(6, "AD", true);
	            }
	        };
	        
	        // Set the drawer toggle as the DrawerListener
	        mDrawerLayout.setDrawerListener(mDrawerToggle);
	        
	        mDrawerToggle.setDrawerIndicatorEnabled(true);
	        // Aligns the toggle's indicator with the drawer's current open or closed state, which
	        // the toggle cannot know until it is attached.
	        mDrawerToggle.syncState();
	        
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the layout's root layout params are not resolved against a parent.
		// Adding it at index 0 makes it the first child of the frame, so it is drawn beneath any
		// later children.
		rootview = inflater.inflate(R.layout.askdoctor, null, false);
		
		 content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootview, 0);
	        
	        SP_Object_UserType = new Shared_Preference(this);
	        SP_Object_IsReviewer = new Shared_Preference(this);
	        
	        final RelativeLayout rvirpnl = (RelativeLayout) findViewById(R.id.rl_rvirpnl);
	        final RelativeLayout askBtn = (RelativeLayout) findViewById(R.id.rl_asknequs);
	        final TextView txtaskBtn = (TextView) findViewById(R.id.asknwqus);
	        final TextView txtDrDis = (TextView) findViewById(R.id.dctrdisn);
	        final TextView txtPrntdis = (TextView) findViewById(R.id.prntdisn);
	        final TextView txtMyasked = (TextView) findViewById(R.id.myaskdnwqus);
	        final TextView txtMyansnrpls = (TextView) findViewById(R.id.myansnrpls);
	        final TextView txtUnansrdqus = (TextView) findViewById(R.id.unansrdqus);
	        final TextView txtActvQus = (TextView) findViewById(R.id.actvqus);
	        final TextView txtdctrdisn = (TextView) findViewById(R.id.dctrdisn);
	        final TextView txtPrntdisn = (TextView) findViewById(R.id.prntdisn);
	      
	        // The panel shows only for the exact, case-sensitive string "True". Any other value
	        // hides it, including the fallback that loadSavedPreferences returns when the key was
	        // never saved.
	        String IsReviewer = loadSavedPreferences("Check IsReviewer");
	        Log.d("IsReviewer",IsReviewer + "");
	        
	        if("True".equals(IsReviewer))
	        {
	        	rvirpnl.setVisibility(View.VISIBLE);
	        }
	        else
	        {
	        	rvirpnl.setVisibility(View.GONE);
	        }
	        
	        String UserType = loadSavedPreferences("Check UserType");
	        Log.d("UserType",UserType + "");
	        
	        // "Doctor" shows both discussion links and "Parent" shows only the parent one. Any
	        // other value, including the missing-key fallback, leaves both at the visibility set
	        // in the layout XML.
	        if("Doctor".equals(UserType))
	        {
	        	txtdctrdisn.setVisibility(View.VISIBLE);
	        	txtPrntdisn.setVisibility(View.VISIBLE);
	        }
	        else if("Parent".equals(UserType))
	        {
	        	txtPrntdisn.setVisibility(View.VISIBLE);
	        	txtdctrdisn.setVisibility(View.GONE);
	        }
	        
	      //Button Click
	        askBtn.setOnClickListener(new OnClickListener() {
	
	            @Override
	            public void onClick(View arg0) {
	            	// Only checks that the system reports a connected active network. The next screen
	            	// does its own requests.
	            	if (isNetworkAvailable())
	            	{
	            		Intent i = new Intent(AskDoctor.this, Ask_New_Question.class);
	            		startActivity(i);
	            	}
					else
					{
						Toast.makeText(AskDoctor.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();   
					}
	            }
	        });
	      //Button Click
	        txtaskBtn.setOnClickListener(new OnClickListener() {
	
	            // The text label next to the button follows the same path, so tapping either one
	            // opens the question form.
	            @Override
	            public void onClick(View arg0) {
	            	if (isNetworkAvailable())
	            	{
	            		Intent i = new Intent(AskDoctor.this, Ask_New_Question.class);
	            		startActivity(i);
	            	}
					else
					{
						Toast.makeText(AskDoctor.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();   
					}
	            }
	        });
	      //Button Click
	        txtMyasked.setOnClickListener(new OnClickListener() {
	
	            // This and the listeners below differ only in the activity they open.
	            @Override
	            public void onClick(View arg0) {
	            	if (isNetworkAvailable())
	            	{
	            		Intent i = new Intent(AskDoctor.this, MyAskedQuestions.class);
	            		startActivity(i);
	            	}
					else
					{
						Toast.makeText(AskDoctor.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();   
					}
	            }
	        });
	      //Button Click
	        txtMyansnrpls.setOnClickListener(new OnClickListener() {
	
	            @Override
	            public void onClick(View arg0) {
	            	if (isNetworkAvailable())
	            	{
	            		Intent i = new Intent(AskDoctor.this, MyAnswersAndReplies.class);
	            		startActivity(i);
	            	}
					else
					{
						Toast.makeText(AskDoctor.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();   
					}
	            }
	        });
	      //Button Click
	        txtUnansrdqus.setOnClickListener(new OnClickListener() {
	
	            @Override
	            public void onClick(View arg0) {
	            	if (isNetworkAvailable())
	            	{
	            		Intent i = new Intent(AskDoctor.this, UnansweredQuestions.class);
	            		startActivity(i);
	            	}
					else
					{
						Toast.makeText(AskDoctor.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();   
					}
	            }
	        });
	      //Button Click
	        txtdctrdisn.setOnClickListener(new OnClickListener() {
	
	            @Override
	            public void onClick(View arg0) {
	            	if (isNetworkAvailable())
	            	{
	            		Intent i = new Intent(AskDoctor.this, DoctorDicussions.class);
	            		startActivity(i);
	            	}
					else
					{
						Toast.makeText(AskDoctor.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();   
					}
	            }
	        });
	        
	      //Button Click
	        txtPrntdisn.setOnClickListener(new OnClickListener() {
	
	            @Override
	            public void onClick(View arg0) {
	            	if (isNetworkAvailable())
	            	{
	            		Intent i = new Intent(AskDoctor.this, ParentDiscussions.class);
	            		startActivity(i);
	            	}
					else
					{
						Toast.makeText(AskDoctor.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();   
					}
	            }
	        });
	        
	        
	}
	
	/**
	 * Returns the string stored under Key in the default shared preferences. When the key is
	 * absent, it returns yesterday's date as Date.toString() text. That text never equals "True",
	 * "Doctor" or "Parent", so with nothing saved, onCreate hides the reviewer panel and neither
	 * user-type branch runs.
	 */
	private String loadSavedPreferences(String Key)
	{
		Calendar SyncDate = Calendar.getInstance();
		// Subtracting one day of the year rolls over month and year boundaries, so the fallback is
		// always the previous calendar day.
		SyncDate.add(Calendar.DAY_OF_YEAR, -1);
		
		Log.d("Day",SyncDate.getTime().toString());
		
		String YesterDay = "";						
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");						
        System.out.println(SyncDate.getTime());		
        YesterDay = format.format(SyncDate.getTime());
        
        try{
            // The format-then-parse round trip only feeds the log. A ParseException is swallowed
            // and has no effect on the returned value.
            Date date = format.parse(YesterDay);
            Log.d("yoo",date.toString());
        }catch(ParseException pe){

        }
		
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
		// getString uses the default only when the key is missing. A key stored with a non-string
		// type makes it throw ClassCastException.
		String name =(shared.getString(Key, SyncDate.getTime().toString()));
			
	return name;
	}
	
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() 
	{
	    // getActiveNetworkInfo returns null when there is no default network, for example in
	    // airplane mode, so the null check must come before isConnected.
	    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
