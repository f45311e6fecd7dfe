/*
 * Runs a checklist screen that compares selections against DSM-5 major depressive episode criteria
 * and shows whether they are met, inside the drawer-based layout inherited from MainActivity.
 * onCreate marks a notification entry as read, sets up the drawer toggle, fades the action bar
 * colour and styles the status bar, then inflates the checklist layout into the content frame and
 * calls initControls. initControls looks up the fourteen check boxes and attaches listeners, and
 * every listener ends by calling calculateResult, which keeps the master box chk1 in step with its
 * nine sub-boxes and rewrites the result text. The options menu handles back, share, about,
 * settings, feedback and rating, and the search item is hidden when the launching intent carries
 * frmsrch equal to "y".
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
import android.text.Html;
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

public class DSM5_MDEDC extends MainActivity {

    /**
     * Identifies this screen; nothing in this class reads it.
     */
    public static final String TAG = "DSM5_MDEDC";
    RelativeLayout layout_reference;
    View rootView;
    FrameLayout content;
    TextView txt_result;
    
    

/**
 * Created on the thread that constructs the activity, so runnables posted by drawableCallback run
 * on that thread's looper.
 */
private final Handler handler = new Handler();
    
    
    /**
     * Holds the action bar background that the next colour transition starts from; onCreate
     * replaces it with the new layered drawable once the fade starts.
     */
    private Drawable oldBackground = null;
    /**
     * Starting colour for the first fade; onCreate overwrites it with the new colour before
     * building the second layer.
     */
    private int currentColor = 0xFF666666;

    /**
     * When a drawable uses this as its callback, each invalidation re-applies it as the action bar
     * background and its scheduled frames run through handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Setting the background again makes the action bar redraw with the drawable's current
            // frame.
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // The time is passed straight to postAtTime, so it is read on the uptime clock.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };
    
    public DSM5_MDEDC() {
    }

    /**
     * Creates a new instance of this activity.
     *
     * @return A new instance of DSM5_MDEDC.
     */
    public static DSM5_MDEDC newInstance() {
        DSM5_MDEDC fragment = new DSM5_MDEDC();
        return fragment;
    }
    
    
    
    
    
    /**
     * The order matters: the action bar and drawer are set up before the layout is inflated, and
     * initControls needs rootView, so it runs after the inflate and before the view is attached to
     * the content frame.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

      //Update read status in menu notifications
        NotificationsInAppDBAdapter entry2 = new NotificationsInAppDBAdapter(DSM5_MDEDC.this);
  		// The adapter has to be opened before the update and closed after it, so each use of it is
  		// bracketed the same way.
  		entry2.Open();
  		entry2.updateNotificationMenuRead("C167", "1");
  		entry2.close();
  				

		DrawerLayout drawer_layout =  (DrawerLayout) findViewById(R.id.drawer_layout);
		
		// The anonymous toggle overrides only the open callback; every time the drawer opens it
		// calls menuRun with this screen's code.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawer_layout,
		        R.string.drawer_open, R.string.drawer_close) {
		    	
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C167", true);
			}
		};
    	// Set the drawer toggle as the DrawerListener
    	drawer_layout.setDrawerListener(mDrawerToggle);
    	// With the indicator off, the toggle does not draw the drawer icon, so the home button
    	// shows the up arrow enabled further down.
    	mDrawerToggle.setDrawerIndicatorEnabled(false);
	    mDrawerToggle.syncState();
    	
		   //set the actionbar and status bar color like 'platform exclusive'
			   Window window = getWindow();
			   
			   // The system bar backgrounds flag is needed and translucent status has to be
			   // cleared, or setStatusBarColor has no visible effect.
			   window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			   window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			   window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
			   
			   
			   
			   //Create a colordrawable for "old" background
		       ColorDrawable colorDrawableOld = new ColorDrawable(currentColor);
		       // Each state is a two-layer drawable, a solid colour under the actionbar_bottom
		       // drawable, so the fade changes only the colour and keeps the bottom layer.
		       Drawable layerOldButton = getResources().getDrawable(R.drawable.actionbar_bottom);
		       oldBackground = new LayerDrawable(new Drawable[]{colorDrawableOld, layerOldButton});
		       
		       //new color for colorDrawableNew
		       currentColor = Color.parseColor("#FF097679");
			     		       
		       //Create colordrawable for "new" background
		       ColorDrawable colorDrawableNew = new ColorDrawable(currentColor);
		       
		       Drawable layerNewButton = getResources().getDrawable(R.drawable.actionbar_bottom);
		       LayerDrawable ldNew = new LayerDrawable(new Drawable[]{colorDrawableNew, layerNewButton});
		       // This background is replaced a few lines later by the transition that ends on
		       // ldNew.
		       getSupportActionBar().setBackgroundDrawable(ldNew);
		       
		       //get the transitiondrawable and pass the "old" and "new" drawable objects in the desired order of transition
		       TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground, ldNew});
		       
		       // Transition layer 0 is shown first and layer 1 fades in, so the order of the array
		       // sets the direction of the fade.
		       getSupportActionBar().setBackgroundDrawable(transitionDrawable);

		       //start the transition
		       transitionDrawable.startTransition(20);			   
		       getSupportActionBar().setDisplayShowTitleEnabled(true);
		       
		       getSupportActionBar().setDisplayShowTitleEnabled(true);
		       // Keeps the current background so that a later transition can start from it.
		       oldBackground = ldNew;
		   
		   setBanner("MCI");
		   
		   //Set action bar title
			getSupportActionBar().setTitle("DSM-5 Major Depressive Episode/Disorder Comparison");
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			
			//Inflate the layout
		   	LayoutInflater inflater = (LayoutInflater) getSystemService 
		    	      (Context.LAYOUT_INFLATER_SERVICE);
		    // Inflated with no parent; the view is attached by hand at the end of onCreate.
		    rootView = inflater.inflate(R.layout.dsm5_mdedc, null, false);
		    
		    layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);	 	   
		    
		    // Tapping anywhere in the reference block opens CalcRefrence as a separate activity.
		    layout_reference.setOnClickListener(new View.OnClickListener() 
		    {
				@Override
				public void onClick(View viewParam) 
				{
					Intent calcRefIntent = new Intent(DSM5_MDEDC.this, CalcRefrence.class);
					
					startActivity(calcRefIntent);
					
				}
			});	
		
	         initControls();
	         
	         
	         
	    // Attach the inflated layout to the content frame
	    content = (FrameLayout)findViewById(R.id.content);            
	    // Index 0 puts the checklist first among the frame's children, so it is drawn beneath
	    // anything else already in the frame.
	    content.addView(rootView, 0);
	    
	    
	        
    }
    
    
    /**
     * chk1 is the master box for the nine sub-items chk11 to chk19; chk2 to chk5 are separate
     * items that all have to be checked for a positive result.
     */
    CheckBox chk1;
    CheckBox chk11;
    CheckBox chk12;
    CheckBox chk13;
    CheckBox chk14;
    CheckBox chk15;
    CheckBox chk16;
    CheckBox chk17;
    CheckBox chk18;
    CheckBox chk19;
    CheckBox chk2;
    CheckBox chk3;
    CheckBox chk4;
    CheckBox chk5;
    
    /***
     * Initialize user interface controls
     */
    private void initControls() {

    	// Each cast assumes the matching id in the dsm5mdedc layout is a CheckBox; a missing id
    	// gives null and fails at the first listener set below.
    	chk1 = (CheckBox)rootView.findViewById(R.id.dsm5mdedc_opt1);
    	
    	chk11 = (CheckBox)rootView.findViewById(R.id.dsm5mdedcopt1_opt1);
    	chk12 = (CheckBox)rootView.findViewById(R.id.dsm5mdedcopt1_opt2);
    	chk13 = (CheckBox)rootView.findViewById(R.id.dsm5mdedcopt1_opt3);
    	chk14 = (CheckBox)rootView.findViewById(R.id.dsm5mdedcopt1_opt4);
    	chk15 = (CheckBox)rootView.findViewById(R.id.dsm5mdedcopt1_opt5);
    	chk16 = (CheckBox)rootView.findViewById(R.id.dsm5mdedcopt1_opt6);
    	chk17 = (CheckBox)rootView.findViewById(R.id.dsm5mdedcopt1_opt7);
    	chk18 = (CheckBox)rootView.findViewById(R.id.dsm5mdedcopt1_opt8);
    	chk19 = (CheckBox)rootView.findViewById(R.id.dsm5mdedcopt1_opt9);
    	chk2 = (CheckBox)rootView.findViewById(R.id.dsm5mdedc_opt2);
    	chk3 = (CheckBox)rootView.findViewById(R.id.dsm5mdedc_opt3);
    	chk4 = (CheckBox)rootView.findViewById(R.id.dsm5mdedc_opt4);
    	chk5 = (CheckBox)rootView.findViewById(R.id.dsm5mdedc_opt5);
    	
    	txt_result = (TextView)rootView.findViewById(R.id.dsm5mdedc_result);
    	
    	 // Runs before any listener is attached, so it sets the opening result text, and changing
    	 // chk1 here fires no listener.
    	 calculateResult();
    	 
    	// CompoundButton fires this listener only when the state really changes, and
    	// calculateResult also sets chk1, so the two call each other until chk1 matches the nine
    	// sub-boxes.
    	chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								
				if(chk1.isChecked())
				{
					// Each setChecked that changes a sub-box fires that box's listener, which
					// updates its counter and calls calculateResult again, so the counters stay in
					// step with the boxes.
					chk11.setChecked(true);
					chk12.setChecked(true);
					chk13.setChecked(true);
					chk14.setChecked(true);
					chk15.setChecked(true);
					chk16.setChecked(true);
					chk17.setChecked(true);
					chk18.setChecked(true);
					chk19.setChecked(true);
				}
				else
				{
					// Unchecking chk1 clears the nine only if all nine are still checked. When
					// calculateResult unchecks chk1 because one sub-box was just cleared, the rest
					// are not all checked, so they keep their state.
					if(chk11.isChecked() && chk12.isChecked() && chk13.isChecked() && chk14.isChecked() 
							&& chk15.isChecked() && chk16.isChecked() && chk17.isChecked() && chk18.isChecked() 
							&& chk19.isChecked())
					{
						chk11.setChecked(false);
						chk12.setChecked(false);
						chk13.setChecked(false);
						chk14.setChecked(false);
						chk15.setChecked(false);
						chk16.setChecked(false);
						chk17.setChecked(false);
						chk18.setChecked(false);
						chk19.setChecked(false);
					}
				}
						
				calculateResult();
			}
		});
    	
    	// The chk11 to chk19 listeners share one pattern: store 1 or 0 in the matching counter,
    	// then calculateResult. The counters have to be set first, because calculateResult adds
    	// them rather than reading the boxes.
    	chk11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					
				
				
				 if(chk11.isChecked())
				 {
					 chk11_int = 1;
				 }
				 else
				 {
					 chk11_int = 0;
				}
				 
				 calculateResult();
				 
			
			}
		});
    	
    	chk12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
			
				
				 if(chk12.isChecked())
				 {
					 chk12_int = 1;
				 }
				 else
				 {
					 chk12_int = 0;
				}
				 
				calculateResult();
			}
		});
    	
    	chk13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							
				 if(chk13.isChecked())
				 {
					 chk13_int = 1;
				 }
				 else
				 {
					 chk13_int = 0;
				}
				 
				calculateResult();
			}
		});
    	
    	chk14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			        
				 if(chk14.isChecked())
				 {
					 chk14_int = 1;
				 }
				 else
				 {
					 chk14_int = 0;
				}
				 
				calculateResult();
			}
		});
    	
    	chk15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
		
				
				 if(chk15.isChecked())
				 {
					 chk15_int = 1;
				 }
				 else
				 {
					 chk15_int = 0;
				}
				 
				calculateResult();
			}
		});
    	
    	chk16.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
				
				 if(chk16.isChecked())
				 {
					 chk16_int = 1;
				 }
				 else
				 {
					 chk16_int = 0;
				}
				 
				calculateResult();
			}
		});
    	
    	chk17.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
	
				 if(chk17.isChecked())
				 {
					 chk17_int = 1;
				 }
				 else
				 {
					 chk17_int = 0;
				}
				 
				calculateResult();
			}
		});
    	
    	chk18.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
		
				 if(chk18.isChecked())
				 {
					 chk18_int = 1;
				 }
				 else
				 {
					 chk18_int = 0;
				}
				 
				calculateResult();
			}
		});
    	
    	chk19.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				

				 if(chk19.isChecked())
				 {
					 chk19_int = 1;
				 }
				 else
				 {
					 chk19_int = 0;
				}
				 
				calculateResult();
			}
		});
    	
    	// chk2 to chk5 have no counters; calculateResult reads their checked state directly.
    	chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
		
				
			   calculateResult();
			}
		});
    	
    	chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							
					   calculateResult();
			}
		});
    	
    	chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
					
			
					   calculateResult();
			}
		});
    	
    	chk5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				
		
					   calculateResult();
			}
		});
     
    
    }
    
    /**
     * Not read anywhere in this class.
     */
    int i = 0;
    /**
     * Counters for chk11 to chk19, each 1 when its box is checked. Only the listeners change them,
     * so a box's state reaches the total only through its listener.
     */
    int chk11_int = 0;
    int chk12_int = 0;
    int chk13_int = 0;
    int chk14_int = 0;
    int chk15_int = 0;
    int chk16_int = 0;
    int chk17_int = 0;
    int chk18_int = 0;
    int chk19_int = 0;
    


    /**
     * Needs initControls to have run first, because it uses all the check box fields and
     * txt_result without null checks.
     */
    public void calculateResult()
    {
    	int max_count = 0;
    	
    	// Makes chk1 checked exactly when all nine sub-boxes are checked; this can fire chk1's
    	// listener, which comes back here.
    	if(chk11.isChecked() && chk12.isChecked() && chk13.isChecked() && chk14.isChecked() 
				&& chk15.isChecked() && chk16.isChecked() && chk17.isChecked() && chk18.isChecked() 
				&& chk19.isChecked())
    	{
    		chk1.setChecked(true);
    	}
    	else
    	{
    		chk1.setChecked(false);
    	}
    	
    	int sub_count = 0;
    	// sub_count counts checked boxes among chk11 and chk12 (0 to 2), and another_sub_count
    	// counts chk13 to chk19 (0 to 7).
    	sub_count = chk11_int + chk12_int;
    	
    	int another_sub_count = 0;
    	another_sub_count = chk13_int + chk14_int + chk15_int + chk16_int + chk17_int + chk18_int + chk19_int;
    	
    	// The threshold for the other seven shrinks as more of the first two are checked, so five
    	// in all are needed either way. For example, chk11 alone gives sub_count 1 and max_count
    	// 4, so four of chk13 to chk19 must be checked. Both give max_count 3. With none,
    	// max_count stays 0, but the sub_count check below fails anyway.
    	if (sub_count == 1) 
    	{
    		max_count = 4;
    	}
    	else if (sub_count == 2) 
    	{
    		max_count = 3;
    	}
    	
    	
    	
    	// Either chk1 is checked or the count rule holds, and in both cases chk2, chk3, chk4 and
    	// chk5 all have to be checked too. Example: chk11, chk13 to chk16 and chk2 to chk5 checked
    	// gives 1 and 4 against max 4, so the criteria are met.
    	if( ((chk1.isChecked()) || (sub_count >= 1 && another_sub_count >= max_count)) && (chk2.isChecked())
    			  && (chk3.isChecked()) && (chk4.isChecked()) && (chk5.isChecked()) )
    	{
    		// The text is parsed as HTML so the bold tags and line break are rendered.
    		txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b>Major Depressive Episode/Disorder.</b>"));
    		
    	}
    	else
    	{
    		txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));
    	}
    	
       	
    	
    	
    }
    
    
    
    /**
     * Every branch falls through to return false, including the ones that handled the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
 
        int id = item.getItemId();
 
         
        if(id == android.R.id.home)
        {
        	// The up button goes back through the superclass back handling, the same as the
        	// hardware back key.
        	super.onBackPressed();
        }else if (id == R.id.action_share) {
        	
        	// ACTION_SEND with a plain-text type makes the chooser list apps that can share text;
        	// the subject and body come from string resources.
        	Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND); 
		    
		    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
		    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text) );
		    	    
		    sendIntent.setType("text/plain");
		    startActivity(Intent.createChooser(sendIntent, "Share This"));
        	
        }else if(id == R.id.action_about)
        {
        	Intent intent_about = new Intent(DSM5_MDEDC.this, About.class);
			startActivity(intent_about);
        }else if(id == R.id.action_settings)
        {
        	Intent intent_settings = new Intent(DSM5_MDEDC.this, Settings.class);
        	startActivity(intent_settings); 
        }
        else if(id == R.id.action_send_feedback)
        {	
        	
        	// The title travels in a bundle that is added to the intent as extras for
        	// PostFeedback.
        	Bundle bundle_feedback = new Bundle();
        	bundle_feedback.putString("title", "Send Feedback");
        	
        	Intent intent_feedback = new Intent(DSM5_MDEDC.this, PostFeedback.class);
        	
        	
        	intent_feedback.putExtras(bundle_feedback);
			startActivity(intent_feedback);
        }
        else if(id == R.id.action_rate)
        {	
        	// Rating is tried only when a connected network exists; otherwise a short toast is
        	// shown and nothing else happens.
        	if(isNetworkAvailable())
            {	
            	MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            }
            else
            {
            	Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
         
        return false;
    }
    
	
    /**
     * getActiveNetworkInfo returns null when there is no default network, which is why the null
     * check comes first.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
    
    @Override
    public void onBackPressed(){
    	
    	super.onBackPressed();
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
      
    	// The superclass builds the menu and sets menuSearch; it has to run first, or menuSearch
    	// could not be changed here.
    	super.onCreateOptionsMenu(menu);
    	
 	   	//checking intent for calling activity
    	Bundle extras = getIntent().getExtras(); 
     
	    // getExtras returns null when the intent has no extras, which leaves the search item as
	    // the superclass set it.
	    if (extras != null) 
	    {
	    	String frmsrch = extras.getString("frmsrch");
	    	
	    	// Only the exact value "y" hides the search item; a missing key or any other value
	    	// leaves it alone.
	    	if(frmsrch != null && frmsrch.equals("y")) 
	    	{		
	    		menuSearch.setVisible(false);
	    	}
	    }
    	
    	
      // Returning true lets the menu be shown.
      return true;
     
      
    }
    
   
    

}
