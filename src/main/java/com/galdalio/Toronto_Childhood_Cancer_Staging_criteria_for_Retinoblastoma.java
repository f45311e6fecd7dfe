/*
 * Shows a checklist of retinoblastoma staging tiers and writes the ticked entries as one
 * comma-separated summary. onCreate tints the action bar, inflates the layout into the inherited
 * content frame, binds eight checkboxes and then calls checkboxes() to attach listeners; each
 * click calls calculate(), which rebuilds the summary by reading the checkboxes' own checked
 * states. onRestoreInstanceState runs calculate() again so the summary matches the restored ticks.
 * The options menu opens the share, about, settings, feedback and store-rating screens, and the
 * rating screen opens only when isNetworkAvailable() reports a connection.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Toronto_Childhood_Cancer_Staging_criteria_for_Retinoblastoma extends MainActivity {
	
	public static final String TAG = "Toronto_Childhood_Cancer_Staging_criteria_for_Retinoblastoma";
	
	/**
	 * Builds a plain instance with no arguments or setup, which gives the same result as calling
	 * the constructor directly.
	 */
	public static Toronto_Childhood_Cancer_Staging_criteria_for_Retinoblastoma newInstance(){
		
		Toronto_Childhood_Cancer_Staging_criteria_for_Retinoblastoma fragment = new Toronto_Childhood_Cancer_Staging_criteria_for_Retinoblastoma();
		return fragment;
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity, so
	 * scheduled drawable callbacks run there.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the background the action bar transition fades from; onCreate points it at the new
	 * layered background after the transition starts.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as the grey base for the first layer and is overwritten in onCreate with the parsed
	 * color used for the second layer.
	 */
	private int currentColor = 0xFF666666;
	
	// Forwards drawable updates to the action bar background
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Drawables pass an uptime-based time for when, which matches the clock that
			// postAtTime expects.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};
	
	RelativeLayout layout_reference;
	View rootView;
	FrameLayout content;
	String msg;
	
	// Declarations
	CheckBox cb1;
	CheckBox cb2;
	CheckBox cb3;
	CheckBox cb4;
	CheckBox cb5;
	CheckBox cb6;
	CheckBox cb7;
	CheckBox cb8;
	CheckBox cb9;
	CheckBox cb10;
	CheckBox cb11;
	CheckBox cb12;
	CheckBox cb13;
	CheckBox cb14;
	CheckBox cb15;
	CheckBox cb16;
	CheckBox cb17;
	CheckBox cb18;
	CheckBox cb19;
	CheckBox cb20;
	CheckBox cb21;
	CheckBox cb22;
	CheckBox cb23;
	CheckBox cb24;
	CheckBox cb25;
	CheckBox cb26;
	CheckBox cb27;
	CheckBox cb28;
	CheckBox cb29;
	CheckBox cb30;
	CheckBox cb31;
	CheckBox cb32;
	CheckBox cb33;
	CheckBox cb34;
	CheckBox cb35;
	CheckBox cb36;
	CheckBox cb37;
	CheckBox cb38;
	CheckBox cb39;
	CheckBox cb40;
	
	TextView result2;
	int field1,field2,field3,field4,field5,field6,field7,field8;
	
	/**
	 * Each listener sets one of these flags to 1 or 0: cb1 to cb3 share chb1, cb4 sets chb2, and
	 * cb5 to cb8 share chb3, while calculate reads the checkboxes instead.
	 */
	int chb1 = 0;
	int chb2 = 0;
	int chb3 = 0;
	int chb4 = 0;
	int chb5 = 0;
	int chb6 = 0;
	
	RelativeLayout radiopanel1;
	RelativeLayout radiopanel2;
	RelativeLayout radiopanel3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Update notification number menu.
		NotificationsInAppDBAdapter mySQLiteAdapter = new NotificationsInAppDBAdapter(this);
		mySQLiteAdapter.Open();
		mySQLiteAdapter.updateNotificationMenuRead("C250","1");
		mySQLiteAdapter.close();
		
		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		 // Opening the drawer calls menuRun with this screen's key "C250"; with the drawer
		 // indicator disabled, the action bar shows the up arrow enabled later in onCreate.
		 mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,  R.string.drawer_open, R.string.drawer_close) {
			 
			 /** Called when a drawer has settled in a completely open state. */
	            @Override
	            public void onDrawerOpened(View drawerView) {
	                menuRun(3, "C250", true);
	            }
        };
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
	    // Setting the system bar background flag and clearing translucent status are both needed
	    // before setStatusBarColor has any visible effect.
	    Window window = getWindow();
	    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    
	    window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		// The first pair of layers is the grey start state, with the shared bottom drawable
		// stacked over the plain color.
		final ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
		final Drawable actionbarbottom1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[]{
				colorDrawable1,
				actionbarbottom1
		});
		
		currentColor = Color.parseColor("#FF097679");
		final ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		final Drawable actionbarbottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[]{
				colorDrawable,
				actionbarbottom
		});
		getSupportActionBar().setBackgroundDrawable(newBackground);
		
		// Cross-fades from the grey background to the new one over 20 ms; setting td replaces the
		// newBackground that was set just before.
		final TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
    	
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        
        // Keeps the new background as the starting point for any later transition.
        oldBackground = newBackground;
        
        setBanner("MCI");
		getSupportActionBar().setTitle("Toronto Childhood Cancer Staging criteria for Retinoblastoma");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so it is attached only when added to content at the end of
        // onCreate.
        rootView = mInflater.inflate(R.layout.activity_retinoblastoma, null, false);
        
        // References
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        
        // Opens the reference screen and passes the calculator title under the "calcname" extra.
        layout_reference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(Toronto_Childhood_Cancer_Staging_criteria_for_Retinoblastoma.this,CalcRefrence.class);
				in.putExtra("calcname", "Toronto Childhood Cancer Staging criteria for Retinoblastoma");
				startActivity(in);
			}
		});
        
        // Only cb1 to cb8 are bound, and both checkboxes() and calculate() use just these eight.
        cb1 = (CheckBox)rootView.findViewById(R.id.cb1);
		cb2 = (CheckBox)rootView.findViewById(R.id.cb2);
		cb3 = (CheckBox)rootView.findViewById(R.id.cb3);
		cb4 = (CheckBox)rootView.findViewById(R.id.cb4);
		cb5 = (CheckBox)rootView.findViewById(R.id.cb5);
		cb6 = (CheckBox)rootView.findViewById(R.id.cb6);
		cb7 = (CheckBox)rootView.findViewById(R.id.cb7);
		cb8 = (CheckBox)rootView.findViewById(R.id.cb8);
		
		result2 = (TextView)rootView.findViewById(R.id.result2);
		
		// This call must come after the binding above, because it calls methods on cb1 to cb8.
		checkboxes();
		
		content = (FrameLayout)findViewById(R.id.content);
        // Index 0 puts this view below any children that content already holds.
        content.addView(rootView, 0);
	}

	// The boxes get their ticks back only here, after onCreate, so the result is shown again now.
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		calculate();
	}
	
	/**
	 * Gives each of the eight boxes a listener that copies its state into a flag and then
	 * recomputes the summary.
	 */
	public void checkboxes()
    {
		cb1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(cb1.isChecked()){
					chb1 = 1;
				}else{
					chb1 = 0;
				}
				calculate();
			}
	    });
		
		cb2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(cb2.isChecked()){
					chb1 = 1;
				}else{
					chb1 = 0;
				}
				calculate();
			}
	    });
		cb3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(cb3.isChecked()){
					chb1 = 1;
				}else{
					chb1 = 0;
				}
				calculate();
			}
	    });
		
		cb4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(cb4.isChecked()){
					chb2 = 1;
				}else{
					chb2 = 0;
				}
				calculate();
			}
	    });
		
		cb5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(cb5.isChecked()){
					chb3 = 1;
				}else{
					chb3 = 0;
				}
				calculate();
			}
	    });
		cb6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(cb6.isChecked()){
					chb3 = 1;
				}else{
					chb3 = 0;
				}
				calculate();
			}
	    });
		cb7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(cb7.isChecked()){
					chb3 = 1;
				}else{
					chb3 = 0;
				}
				calculate();
			}
	    });
		cb8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(cb8.isChecked()){
					chb3 = 1;
				}else{
					chb3 = 0;
				}
				calculate();
			}
	    });
		
    }
	
    public void calculate()
    {
    	String InterpretationSelected = "";
		
		// Starts the text with no separator; each later entry adds ", " only if the text is not
		// empty, so cb2 and cb5 ticked gives "TIER 1: Regional, TIER 2: Stage I".
		if(cb1.isChecked()) {InterpretationSelected = InterpretationSelected+"TIER 1: Localized";}
			
		if(cb2.isChecked()) 
		{
			if(!InterpretationSelected.equals("")) {InterpretationSelected = InterpretationSelected+", ";}
			InterpretationSelected = InterpretationSelected+"TIER 1: Regional";
			
		}
		
		if(cb3.isChecked())
		{
			if(!InterpretationSelected.equals("")) {InterpretationSelected = InterpretationSelected+", ";}
			InterpretationSelected = InterpretationSelected+"TIER 1: Metastatic";
			
		}
		
		if(cb4.isChecked())
		{
			if(!InterpretationSelected.equals("")) {InterpretationSelected = InterpretationSelected+", ";}
			InterpretationSelected = InterpretationSelected+"TIER 2: Stage 0";
			
		}
			
		if(cb5.isChecked())
		{
			if(!InterpretationSelected.equals("")) {InterpretationSelected = InterpretationSelected+", ";}
			InterpretationSelected = InterpretationSelected+"TIER 2: Stage I";
			
		}
			
		if(cb6.isChecked())
		{
			if(!InterpretationSelected.equals("")) {InterpretationSelected = InterpretationSelected+", ";}
			InterpretationSelected = InterpretationSelected+"TIER 2: Stage II";
			
		}
			
		if(cb7.isChecked()) 
		{
			if(!InterpretationSelected.equals("")) {InterpretationSelected = InterpretationSelected+", ";}
			InterpretationSelected = InterpretationSelected+"TIER 2: Stage III";
			
		}
			
		if(cb8.isChecked()) 
		{
			if(!InterpretationSelected.equals("")) {InterpretationSelected = InterpretationSelected+", ";}
			InterpretationSelected = InterpretationSelected+"TIER 2: Stage IV";
			
		}
			
		
		// With no box ticked, the fixed message shows instead of an empty label.
		if(InterpretationSelected.equals("")) {InterpretationSelected = "No Interpretation's Detected";}
		
		result2.setText(InterpretationSelected);
    	
    } 
    
    
    /**
     * Scales by 10 to the power of places, rounds half up with Math.round, then divides back, so
     * round(3.14159, 2) gives 314.159, then 314, then 3.14; a negative places throws, and places
     * up to 18 keep the factor exact in a long.
     */
    public static double round(double value, int places)
    {
	    if (places < 0) throw new IllegalArgumentException(); 
	    long factor = (long) Math.pow(10, places); 
	    value = value * factor; 
	    long tmp = Math.round(value); 
	    return (double) tmp / factor; 
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
    	super.onCreateOptionsMenu(menu); //Make sure you call the existing implementation of this method.
		
		// The search item is hidden only when the launching intent has "frmsrch" set to "y";
		// missing extras or a missing key leave it visible.
		Bundle extras = getIntent().getExtras();
    	if (extras != null) {
    		String fromSearch = extras.getString("frmsrch");
    		if (fromSearch != null){
    			if (fromSearch.equals("y")){
    				menuSearch.setVisible(false);
    			}
    		}
    	}
		
        // Returning true lets the menu built by the superclass be shown.
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // Up navigation runs the inherited back behaviour, the same as pressing back.
            super.onBackPressed();
            break;
        
        case R.id.action_share:
        	Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share This"));
			break;
			
        case R.id.action_about:
        	Intent showabout = new Intent(this,About.class);
			startActivity(showabout);
			break;
        case R.id.action_settings:
        	Intent i_settings = new Intent(this,Settings.class);
        	startActivity(i_settings);
        	break;
        
        case R.id.action_send_feedback:
        	Bundle appInfoFB = new Bundle();
			appInfoFB.putString("title", "Send Feedback");
			
			Intent fbIntent = new Intent(this, PostFeedback.class);
			fbIntent.putExtras(appInfoFB);
			startActivity(fbIntent);
			
			break;
        
        case R.id.action_rate:
        	// The store page opens only when a connected network is found; otherwise a short toast
        	// explains why nothing opened.
        	if(isNetworkAvailable()){
            	MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW ,  
            			Uri.parse("market://details?id=com.galdalio")));
			}else{
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			break;

        default:
        	break;
        }

        // Returns false whichever case ran, including the items handled above.
        return false;
    }
    
    
    /*==========================================================================
    Called from: onOptionsItemSelected
    Purpose  : To check whether internet connecion is available or not.
    Return   : boolean
    ============================================================================*/
    private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when there is no default network, which is why the
	    // null check comes first.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // An active network counts only when it is connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
    
    @Override
    public void onBackPressed() {
    	
    	
    	
    	// Passes straight through to the inherited back handling without extra steps.
    	super.onBackPressed();
    }

}
