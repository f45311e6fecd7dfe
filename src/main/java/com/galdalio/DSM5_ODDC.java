/*
 * Checks the DSM-5 oppositional defiant disorder criteria from checkboxes and shows whether they
 * are met, with an optional severity line. onCreate marks a notification item read, colours the
 * status and action bars, inflates the layout into the inherited content frame and attaches
 * listeners. Every checkbox and the severity radio group ends by calling calculateResult, which
 * rebuilds the result text from the current state. The eight symptom boxes mirror their state into
 * 0/1 int fields that calculateResult sums, and chk1 works as a select-all box that
 * calculateResult keeps in step with them. The options menu handles back, share, about, settings,
 * feedback and rate actions, and rate only proceeds when a network is connected.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class DSM5_ODDC extends MainActivity{

	public static final String TAG = "DSM5_ODDC";	
	View rootView;
	FrameLayout content;
	RelativeLayout layout_reference;
	CheckBox chk1,chk2,chk3,chk11,chk12,chk13,chk14,chk15,chk16,chk17,chk18;
	TextView txt_result;
	RelativeLayout relative_severity;
	RadioGroup rdgrupseverity;
	int i = 0;
	// 1 when the matching symptom checkbox is checked, else 0
	int chk11_int = 0;
	int chk12_int = 0;
	int chk13_int = 0;
	int chk14_int = 0;
	int chk15_int = 0;
	int chk16_int = 0;
	int chk17_int = 0;
	int chk18_int = 0;
	
	public static DSM5_ODDC newInstance() {

		DSM5_ODDC fragment = new DSM5_ODDC();
		return fragment;
	}

	/****** Create Actionbar theme wise ******/
	private final Handler handler = new Handler();

	/**
	 * Background the next action bar transition starts from; onCreate replaces it with the teal
	 * layer once the first transition is set up.
	 */
	private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the outgoing layer, then onCreate reassigns it to teal for the
     * incoming layer.
     */
    private int currentColor = 0xFF666666;
	/**
	 * Empty means no severity has been picked, and calculateResult then leaves out the severity
	 * line; a value stays set even while the severity panel is hidden.
	 */
	String current_severity="";
 @Override
 public  void onCreate(Bundle savedInstanceState)
    {
        super .onCreate(savedInstanceState);
    	NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
    	db.Open();
    	// The adapter is opened before the update and closed right after, so the database is held
    	// only for this one write.
    	db.updateNotificationMenuRead("C176", "1");
    	db.close();

    	final DrawerLayout mDrawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle ( this,  mDrawerLayout, R.string.drawer_open,R.string.drawer_close)
        {
            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened (View drawerView )
            {
            	menuRun(3,"C176", true);
            }

        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener( mDrawerToggle );
        // With the drawer indicator off the action bar shows the up arrow instead, and
        // onOptionsItemSelected treats that home press as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState() ;

        Window window = getWindow();
    	
    	// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        currentColor = Color.parseColor("#FF097679");
         colorDrawable = new ColorDrawable(currentColor);
         bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ald = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
         getSupportActionBar().setBackgroundDrawable(ald);
        // Fades from the grey layer to the teal layer over 20 ms, with the actionbar_bottom
        // drawable on top of each colour.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ald });
         getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        oldBackground = ald;
         
 		setBanner("MCI");
         getSupportActionBar().setTitle("DSM-5 Oppositional Defiant Disorder Comparison");

		         getSupportActionBar().setDisplayHomeAsUpEnabled(true);   		


		LayoutInflater mInflater =(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent so that it can be added to the activity's content frame at the
		// end of onCreate.
		rootView=mInflater.inflate(R.layout.dsm5_oddc, null, false);
		layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(DSM5_ODDC.this,
		                 CalcRefrence.class);
		         startActivity(in);	
			}
		});
		chk1=(CheckBox)rootView.findViewById(R.id.dsm5oddc_opt1);
		chk2=(CheckBox)rootView.findViewById(R.id.dsm5oddc_opt2);
		chk3=(CheckBox)rootView.findViewById(R.id.dsm5oddc_opt3);
		chk11=(CheckBox)rootView.findViewById(R.id.dsm5oddcopt1_opt1);
		chk12=(CheckBox)rootView.findViewById(R.id.dsm5oddcopt1_opt2);
		chk13=(CheckBox)rootView.findViewById(R.id.dsm5oddcopt1_opt3);
		chk14=(CheckBox)rootView.findViewById(R.id.dsm5oddcopt1_opt4);
		chk15=(CheckBox)rootView.findViewById(R.id.dsm5oddcopt1_opt5);
		chk16=(CheckBox)rootView.findViewById(R.id.dsm5oddcopt1_opt6);
		chk17=(CheckBox)rootView.findViewById(R.id.dsm5oddcopt1_opt7);
		chk18=(CheckBox)rootView.findViewById(R.id.dsm5oddcopt1_opt8);
		txt_result=(TextView)rootView.findViewById(R.id.dsm5oddc_result);
		relative_severity=(RelativeLayout)rootView.findViewById(R.id.relative_severity);
		rdgrupseverity=(RadioGroup)rootView.findViewById(R.id.rdgrupseverity);
		// Runs once before any listener is attached, so it sets the starting result text and hides
		// or shows the panel, and the chk1 sync here triggers no handler.
		calculateResult();

		chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// Checking chk1 checks all eight symptoms, and each of those calls runs that box's
				// listener and calculateResult. That can clear chk1 for a moment until the eighth
				// box is set, and then calculateResult checks chk1 again.
				if(chk1.isChecked())
				{
					chk11.setChecked(true);
					chk12.setChecked(true);
					chk13.setChecked(true);
					chk14.setChecked(true);
					chk15.setChecked(true);
					chk16.setChecked(true);
					chk17.setChecked(true);
					chk18.setChecked(true);
				}
				else if (chk11.isChecked() && chk12.isChecked()&&chk13.isChecked()&&chk14.isChecked()&&chk15.isChecked()&&chk16.isChecked()&&chk17.isChecked()&&chk18.isChecked())
				{
					chk11.setChecked(false);
					chk12.setChecked(false);
					chk13.setChecked(false);
					chk14.setChecked(false);
					chk15.setChecked(false);
					chk16.setChecked(false);
					chk17.setChecked(false);
					chk18.setChecked(false);					
				}
				calculateResult();
			}
		});
		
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

		chk11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				// The int mirror is written before calculateResult runs so that the sum it reads
				// includes this change.
				if(chk11.isChecked())
					chk11_int=1;
				else
					chk11_int=0;		

				calculateResult();
			}
		});

		chk12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(chk12.isChecked())
					chk12_int=1;
				else
					chk12_int=0;	
				
				calculateResult();
			}
		});

		chk13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(chk13.isChecked())
					chk13_int=1;
				else
					chk13_int=0;	
				
				calculateResult();
			}
		});

		chk14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(chk14.isChecked())
					chk14_int=1;
				else
					chk14_int=0;	
				
				calculateResult();
			}
		});

		chk15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(chk15.isChecked())
					chk15_int=1;
				else
					chk15_int=0;	
				calculateResult();
			}
		});

		chk16.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(chk16.isChecked())
					chk16_int=1;
				else
					chk16_int=0;	
				calculateResult();
			}
		});

		chk17.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(chk17.isChecked())
					chk17_int=1;
				else
					chk17_int=0;	
				calculateResult();
			}
		});

		chk18.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(chk18.isChecked())
					chk18_int=1;
				else
					chk18_int=0;	
				calculateResult();
			}
		});
		
		rdgrupseverity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				int selectedId = rdgrupseverity.getCheckedRadioButtonId();

				View radio = rdgrupseverity.findViewById(selectedId);

				// The severity comes from the position of the checked child in the group, not from
				// its view id; any other index, such as -1 when the group is cleared, keeps the
				// previous severity.
				int index = rdgrupseverity.indexOfChild(radio);
				if (index == 0) { // first radio button: mild
					current_severity="Mild.";					
				} else if (index == 1) {// second radio button: moderate
					current_severity="Moderate.";					
				}else if (index == 2) {// third radio button: severe
					current_severity="Severe.";					
				}
				calculateResult();
			}
		});
		
		
		content = (FrameLayout) findViewById(R.id.content);

		// Index 0 puts this screen first among the frame's children, so it is drawn behind any
		// views the frame already holds.
		content.addView(rootView, 0);
 }
	
	/**
	 * chk1 is first set to match whether all eight symptoms are checked. Then the criteria count
	 * as met when chk1 is checked or at least four symptom ints are 1, and both chk2 and chk3 are
	 * checked. For example, four symptoms plus chk2 and chk3 give a sum of 4 and a met result,
	 * while three symptoms give not met and hide the severity panel.
	 */
	public void calculateResult()
	{		
		// setChecked only notifies chk1's listener when the state actually changes, which stops
		// the loop between chk1's handler and this method.
		if(chk11.isChecked() && chk12.isChecked() && chk13.isChecked() && chk14.isChecked() && chk15.isChecked() && chk16.isChecked() && chk17.isChecked() && chk18.isChecked())
		{
			chk1.setChecked(true);
		}
		else
		{
			chk1.setChecked(false);
		}
		
			int opt1_sum =chk11_int+chk12_int+chk13_int+chk14_int+chk15_int+chk16_int+chk17_int+chk18_int;
		
			// Uses the int sum rather than counting the boxes directly, so the four-symptom
			// threshold relies on the listeners having updated the mirrors.
			if((chk1.isChecked() || opt1_sum >=4) && chk2.isChecked() && chk3.isChecked())
			{		
				relative_severity.setVisibility(View.VISIBLE);
				// A severity shows only after one has been chosen in the group; otherwise the met
				// result has no severity line.
				if(!(current_severity.equals("")))
				{
				
				// Html.fromHtml turns the bold and line-break markup into styled text for the
				// TextView.
				txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b>Oppositional Defiant Disorder.</b><br></br>Current severity: <b>"
						+current_severity+"</b>"));
				}
				else
				{
					txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b>Oppositional Defiant Disorder.</b><br></br>"));
				}
			}
			else
			{
				relative_severity.setVisibility(View.GONE);
				txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));	
			}
	}
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// When opened from search with the frmsrch extra equal to "y", the search item is hidden;
		// a missing extra or any other value leaves it visible.
		super.onCreateOptionsMenu(menu);

 		Bundle extras;
		extras = getIntent().getExtras();

		if (extras != null) {

		String frmsrch = extras.getString("frmsrch");

		if (frmsrch != null && frmsrch.equals("y")) {

		menuSearch.setVisible(false);

		}
		}
		

		// Returning true makes the menu display.
		return true;
	}
	
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {

     // Each known id starts its own activity or action, and the method returns false for every
     // item, handled ones included.
     int id = item.getItemId();

	    	  if (id == android.R.id.home) {
	              super.onBackPressed();
	          }
	    	  else if(id ==R.id.action_share)
				{

					 Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			         sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			         sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			         sharingIntent.setType("text/plain");
			         // The chooser lets the user pick the app that gets the subject and body
			         // strings as plain text.
			         startActivity(Intent.createChooser(sharingIntent, "Share This"));
				}
				else if (id ==R.id.action_about)
				{
					 Intent i2 = new Intent(this,About.class);

			         startActivity(i2);
				}

				else if(id ==R.id.action_settings)
				{
										Intent settingsIntent = new Intent(this,Settings.class);
						                 startActivity(settingsIntent);
						}
				else if(id ==R.id.action_send_feedback)
				{
				               Bundle b = new Bundle();
				               // The title goes into the extras so the feedback screen can read it
				               // under the "title" key.
				               b.putString("title", "Send Feedback");
				               Intent feedbackIntent = new Intent(this,PostFeedback.class);
				               feedbackIntent.putExtras(b);
				               startActivity(feedbackIntent);

				}
				else if(id ==R.id.action_rate)
				{
					// The store link is only opened when a connected network exists; otherwise a
					// short toast says connectivity is unavailable.
					if(isNetworkAvailable())
					{
										String url = "market://details?id=com.galdalio";
										 Intent i2 = new Intent(Intent.ACTION_VIEW);
									        i2.setData(Uri.parse(url));
									        MainActivity.startLink(this, i2);
					}
					else
					{
						Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
					}
				}
				
	
      return false;

  }
  /**
   * True only when an active network exists and is connected.
   */
  private  boolean isNetworkAvailable()
  {
  	boolean isNetwork=false;

  	ConnectivityManager cm =
              (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

          // getActiveNetworkInfo returns null when no default network exists, and that case gives
          // false.
          NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
          if (activeNetwork != null && activeNetwork.isConnected()) {
              // connected to the internet

                  isNetwork=true;		
          }

          return isNetwork;
  }


 	@Override
 	public void onBackPressed() 
 	{
 		super.onBackPressed();
 	}
 	/****** Create Actionbar theme wise ******/

		/* Callback that applies the drawable to the action bar and schedules its animation */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
	        // Each time the drawable redraws, it is assigned to the action bar again so the bar
	        // shows the current frame of an animating background.
	        @Override
	        public void invalidateDrawable(Drawable who) {
	        	 getSupportActionBar().setBackgroundDrawable(who);
	        }

	        @Override
	        public void scheduleDrawable(Drawable who, Runnable what, long when) {
	            // postAtTime uses the uptime clock, which is the clock the drawable's scheduled
	            // times are based on.
	            handler.postAtTime(what, when);
	        }

	        @Override
	        public void unscheduleDrawable(Drawable who, Runnable what) {
	            // Removes any pending posts of that runnable, so a cancelled animation step does
	            // not run later.
	            handler.removeCallbacks(what);
	        }
	    };
}
