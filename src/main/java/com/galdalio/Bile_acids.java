/*
 * Shows a lookup screen that prints a fixed reference value for a chosen age band and bile acid
 * type. onCreate does all setup in one pass. It marks notification key "C90" read and sets up the
 * action bar, drawer toggle and status bar. It fades the action bar background, inflates the
 * layout, and wires the reference link, both spinners and the result button. Last, it adds the
 * inflated view to the content frame. Menu handling, the network check and the drawable callback
 * share the action bar. Construction sets the handler, oldBackground and currentColor fields, so
 * they hold their initial values when onCreate starts.
 */
package com.galdalio;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

@SuppressLint("InlinedApi")
public class Bile_acids extends MainActivity {
	public final static String TAG = "Bile_acids"; 

	/**
	 * Frame from the activity's layout that receives rootView as its first child at the end of
	 * onCreate.
	 */
	FrameLayout content;
	RelativeLayout  layout_reference;	
	/**
	 * Inflated calculator layout; every widget this screen uses is looked up inside it, not in the
	 * activity's own view tree.
	 */
	View rootView;
	private Spinner  spinner1,spinner2;

     // Creates a new instance
	    public static Bile_acids newInstance() {
	    	Bile_acids fragment = new Bile_acids();
        return fragment;
    }
    
	@SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	
	    // Runs before anything else so the base activity's setup is in place before this screen
	    // looks up its views and action bar.
	    super.onCreate(savedInstanceState);		
		
		//Mark this Menu to open 
		NotificationsInAppDBAdapter objnotifications = new NotificationsInAppDBAdapter(this);
		// The adapter is opened, the "C90" entry is updated with "1", and the adapter is closed
		// again straight away, so no database handle is held for the life of the screen.
		objnotifications.Open();
		objnotifications.updateNotificationMenuRead("C90", "1");
		objnotifications.close();

		getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Acetonogrph)));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
		// The toggle overrides only onDrawerOpened, which calls menuRun with key "C90"; with the
		// indicator disabled below, the home button shows the up arrow that onOptionsItemSelected
		// handles, not the drawer icon.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open,
				R.string.drawer_close) {
				
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C90",true);		
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		// syncState matches the toggle to the drawer's current open or closed state once the
		// listener is attached.
		mDrawerToggle.syncState();
		
		   // Colour the status bar
	    	Window window = getWindow();
	    		// Drawing system bar backgrounds and clearing the translucent flag are both
	    		// required for setStatusBarColor to take effect.
	    		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	    		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		 
		    // Actionbar Color Animation
		       
		     ColorDrawable cd = new ColorDrawable(currentColor);
		     Drawable Bottom_cd = getResources().getDrawable(R.drawable.actionbar_bottom);
		     // currentColor still holds its field value 0xFF666666 here, so the old layer stack is
		     // that colour under the actionbar_bottom drawable.
		     oldBackground = new LayerDrawable(new Drawable[] { cd, Bottom_cd});
		     // Reassigned only after the old background has been built; if this line moved above
		     // that step, the fade would run from the new colour to itself.
		     currentColor = Color.parseColor("#FF097679") ;// MCI Clr code
		     
			ColorDrawable cdNew = new ColorDrawable(currentColor);
			Drawable Bottom_cdNew =  getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable newBackground = new LayerDrawable(new Drawable[] { cdNew, Bottom_cdNew});
				
			getSupportActionBar().setBackgroundDrawable(newBackground);
			// Cross-fades from the old layer stack to the new one; startTransition(20) runs the
			// fade over 20 milliseconds.
			TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });

			getSupportActionBar().setBackgroundDrawable(td);
			td.startTransition(20);
		       
			getSupportActionBar().setDisplayShowTitleEnabled(true);		    
			
			// Keeps oldBackground pointing at the background now shown, which is the starting
			// layer for any transition built from it later.
			oldBackground = newBackground;
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			setBanner("MCI");
		    // Replaces the title set earlier from R.string.Acetonogrph; the last setTitle call
		    // decides what is shown.
		    getSupportActionBar().setTitle("Primary & Total Bile acids");
		    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			
		    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		    // Inflated with no parent and not attached, so it becomes visible only when it is
		    // added to content at the end of onCreate.
		    rootView = inflater.inflate(R.layout.altastggt, null, false);
               
            layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);
			
           // Tapping the reference area opens CalcRefrence.
           layout_reference.setOnClickListener(new View.OnClickListener() 
            {
            		 
			@Override

	   			public void onClick(View v) 
			{
			// Go to Calc Ref 	      
			Intent pro_intent = new Intent(Bile_acids.this,CalcRefrence.class);
			startActivity(pro_intent);
			   				
			}
	   			
			});

    		// age
    		final Spinner spnLabel1=(Spinner)rootView.findViewById(R.id.age_spinner);
    		// bile acid type
    		final Spinner spnChild_sex=(Spinner)rootView.findViewById(R.id.value_spinner);  		
    					
    		// The spinners and txt_result are final locals so that the click listener below can
    		// read them.
    		Button btn_result=(Button)rootView.findViewById(R.id.btn_result);
    		final TextView txt_result=(TextView)rootView.findViewById(R.id.txt_result);
    		
    		 // Applying the adapter to the age spinner.
    		String[] spnheight = new String[] 
                	{
                	"---Select Age---",
                	"Day 1","Day 2","Day 3","Day 4","Day 5","Day 6","1 month","2 months","3 months","5 months","1 year","2 years","3 years","4-6 years","7-9 years","10-15 years"
                	};   
	        // Position 0 is the prompt and positions 1 to 16 are the age bands in array order. The
	        // click listener picks its branch by position, not by text, so this array and those
	        // branches must stay in the same order; "Day 3", for example, is position 3.
	        ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spnheight);
	        adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spnLabel1.setAdapter(adp);
    		
    		
    		// bile acid type
    		String[] spngender = new String[] 
                	{
                		"Primary bile acid (uM/L)","Total bile acid (uM/L)"
                	};    		
    		// The click listener matches these two strings with equals, so changing the text here
    		// without changing it there leaves the result empty.
    		ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spngender);
    		adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spnChild_sex.setAdapter(adp1);		
        
    		
    		btn_result.setOnClickListener(new View.OnClickListener() {
    						
    		@Override
    			public void onClick(View v) 
    			{
    				// Cleared first so that a selection with no matching branch leaves the field
    				// empty instead of showing the previous answer.
    				txt_result.setText("");
    	  				
            // bile acid type
    					String selectedindex2 = spnChild_sex.getSelectedItem().toString();
    					
    					// Position 0 is the prompt, so no value is looked up and a toast asks for
    					// an age.
    					if(spnLabel1.getSelectedItemPosition() == (0))
    				    	{
    				    	 	Toast.makeText(Bile_acids.this.getApplicationContext(), "Please Select Age.", Toast.LENGTH_SHORT).show();
    				    	 	txt_result.setText("");
    				 		
    				    	}  					
    					else if(spnLabel1.getSelectedItemPosition() == (1))
    					{
    						    // Each age branch then tests the type text; for example, position
    						    // 1 ("Day 1") with "Total bile acid (uM/L)" shows "Total Bile
    						    // Acids :  17.6uM/L".
    						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  11.7uM/L");
   						    }
   						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  17.6uM/L");
   						    }
    					}			
    					else if(spnLabel1.getSelectedItemPosition() == (2))
    					{
    						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  14.5uM/L");
   						    }
 						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  18.9uM/L");
   						    }
    					}	    					
    					else if(spnLabel1.getSelectedItemPosition() == (3))
    					{
    						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  16.6uM/L");
   						    }
  						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  19.9uM/L");
   						    }  	
    					}	
    					else if(spnLabel1.getSelectedItemPosition() == (4))
    					{
    						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  21.4uM/L");
   						    }
    						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  24.0uM/L");
   						    }
    					}		
    					else if(spnLabel1.getSelectedItemPosition() == (5))
    					{
    						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  21.9uM/L");
   						    }
    						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  23.9uM/L");
   						    }
    					}								
    					else if(spnLabel1.getSelectedItemPosition() == (6))
    					{
    						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  24.3uM/L");
   						    }
    						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
  						    	txt_result.setText("Total Bile Acids :  27.1uM/L");
   						    }
    					}				
    					else if(spnLabel1.getSelectedItemPosition() == (7))
    					{
    						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  24.7uM/L");
   						    }
 						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  27.1uM/L");
   						    }
    					}						
    					else if(spnLabel1.getSelectedItemPosition() == (8))
    					{
    						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  22.8uM/L");
   						    }
 						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  25.2uM/L");
   						    }   	
    					}	
    					else if(spnLabel1.getSelectedItemPosition() == (9))
    					{
 						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  20.2uM/L");
   						    }
 						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  22.6uM/L");
   						    }  				
    					}	
    					else if(spnLabel1.getSelectedItemPosition() == (10))
    					{
 						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  15.0uM/L");
   						    }
 						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  17.0uM/L");
   						    }    		
    					}	
    					else if(spnLabel1.getSelectedItemPosition() == (11))
    					{
 						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  10.8uM/L");
   						    }
 						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  15.3uM/L");
   						    }   	
    					}	
    					else if(spnLabel1.getSelectedItemPosition() == (12))
    					{
						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  8.1uM/L");
   						    }
						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  12.0uM/L");
   						    }	   	
    					}
    					else if(spnLabel1.getSelectedItemPosition() == (13))
    					{
						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  8.7uM/L");
   						    }
						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  13.5uM/L");
   						    }    				
    					}
    					else if(spnLabel1.getSelectedItemPosition() == (14))
    					{
						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  4.1uM/L");
   						    }
 						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  6.3uM/L");
   						    }  	
    					}
    					else if(spnLabel1.getSelectedItemPosition() == (15))
    					{
						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  3.2uM/L");
   						    }
						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  4.8uM/L");
   						    }	      		
    					}	
    					else if(spnLabel1.getSelectedItemPosition() == (16))
    					{
						    // Position 16 is the last entry in the age array, "10-15 years", so
						    // this is the final branch that can match.
						    if(selectedindex2.equals("Primary bile acid (uM/L)"))
   						    {
   						    	txt_result.setText("Primary Bile Acids :  2.9uM/L");
   						    }
 						    else if(selectedindex2.equals("Total bile acid (uM/L)"))
						    {
   						    	txt_result.setText("Total Bile Acids :  4.4uM/L");
   						    }   	
    					}	    				
			
    		}
				});
    		
        	 // Adding LayoutView
            content = (FrameLayout) findViewById(R.id.content);
            // Index 0 makes rootView the first child of content, drawn beneath any children
            // already in the frame.
            content.addView(rootView, 0);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	            
	int itemId = item.getItemId();
	
	// The up arrow is passed to the base class's back handling.
	if (itemId == android.R.id.home) {
		
		 // Go to Previous Activity
	   super.onBackPressed();
	} else if (itemId == R.id.action_share) {
			// Share Content with Friends
			Intent iShare = new Intent(Intent.ACTION_SEND);
			// Subject and body come from string resources and are offered through a chooser titled
			// "Share This".
			iShare.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			iShare.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			iShare.setType("text/plain");
			startActivity(Intent.createChooser(iShare, "Share This"));
	} else if (itemId == R.id.action_about) {
	    	Intent i = new Intent(Bile_acids.this, About.class);
		startActivity(i);
	} else if (itemId == R.id.action_settings) {
	    	Intent i1 = new Intent(Bile_acids.this,Settings.class);
		startActivity(i1);
	} else if (itemId == R.id.action_send_feedback) {
	// Send Feedback
		Bundle mBundle = new Bundle();
		// PostFeedback receives its title through the "title" extra.
		mBundle.putString("title", "Send Feedback");
		Intent intent = new Intent(Bile_acids.this, PostFeedback.class);
		intent.putExtras(mBundle);
		startActivity(intent);	
	} else if (itemId == R.id.action_rate) {
		// The store link is opened only when isNetworkAvailable reports a connected network;
		// otherwise a toast is shown and nothing is launched.
		if (isNetworkAvailable()) {
			final String appPackageName = "com.galdalio"; // package name of the app
			MainActivity.startLink(Bile_acids.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appPackageName)));
		} else {
			Toast.makeText(Bile_acids.this, "Internet connectivity currently not available.",
					Toast.LENGTH_SHORT).show();
			}    
	}
	// false is returned for every item, whether or not one of the branches above acted on it.
	return false;
	}
	
    /**
     * True only when an active network exists and is connected. getActiveNetworkInfo gives null
     * when there is none.
     */
    private boolean isNetworkAvailable() {
    	ConnectivityManager connectivityManager
    	= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    	return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The base class builds the menu first; this override only adjusts the search item
		// afterwards.
		super.onCreateOptionsMenu(menu);
		// The search item is hidden only when the launch intent carries extra "frmsrch" equal to
		// "y"; no extras, no such key or any other value leaves it visible.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String  mfrmSearch = extras.getString("frmsrch");
			if (mfrmSearch != null)
			{
				if (mfrmSearch.equals("y"))
				{
						menuSearch.setVisible(false);
				}							
			}									
		} 
		// true so that the menu is displayed.
		return true;
	}
    
	/**
	 * Bound to the looper of the thread that constructs the activity, so runnables scheduled
	 * through drawableCallback run on that thread.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	// The current (ActionBar) background color
	private int currentColor = 0xFF666666;
    
	/**
	 * Callback for an action bar drawable: each invalidate installs that drawable as the
	 * background again, and animation frames are posted to and removed from handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() 
    {
			
		@Override
		public void invalidateDrawable(Drawable who) 
		{
	     getSupportActionBar().setBackgroundDrawable(who);
	    }

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) 
		{
			// Drawable scheduling times use the uptimeMillis time base, the same base postAtTime
			// expects, so when is passed through unchanged.
			handler.postAtTime(what, when);

		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) 
		{
			// Removes every pending post of this runnable, whichever drawable scheduled it.
			handler.removeCallbacks(what);
		}

	};
}
