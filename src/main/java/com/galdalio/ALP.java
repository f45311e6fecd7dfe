/*
 * Shows a reference screen of normal ALP ranges that depend on age group and gender, inside the
 * drawer-and-action-bar shell inherited from MainActivity. onCreate marks the "C83" notification
 * menu entry as read and checks drawer row 3. It colours the status bar and fades the action bar
 * background, then inflates the form into the inherited content frame. The gender field is shared
 * state: the radio listener writes it and the result button reads it, together with the spinner
 * position, to pick one fixed range text. The options menu opens other screens, shares text, or
 * opens the store page when a network is connected.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Builds on MainActivity and uses its inherited mDrawerToggle, menuSearch, menuRun, setBanner and
 * startLink.
 */
public class ALP extends MainActivity{
	public static final String TAG = "ALP";
	/**
	 * Returns a new object from the no-argument constructor and sets no extras or other state on
	 * it.
	 */
	public static ALP newInstance() {
		ALP menuAboutFragment = new ALP();
		return menuAboutFragment;
	}

	FrameLayout content;
    private Spinner spinner1, spinner2;
    View rootView;
	String gender;
	RelativeLayout layout_reference;
	/**
	 * Built in a field initializer, so it binds to the looper of the thread that constructs the
	 * activity.
	 */
	private final Handler handler = new Handler();
    private Drawable oldBackground = null;
	/**
	 * ARGB value with full alpha; onCreate uses it for the first fade layer and then replaces it
	 * with the second colour.
	 */
	private int currentColor = 0xFF666666;

	 /**
	  * Routes redraw requests from a drawable to the action bar background and routes its timed
	  * frames through the handler field.
	  */
	 private Drawable.Callback drawableCallback = new Drawable.Callback() {

	        @SuppressWarnings("deprecation")
	        @Override 
	        public void invalidateDrawable(Drawable who) { 
	            // Setting the background again makes the action bar redraw with the updated
	            // drawable.
	            getSupportActionBar().setBackgroundDrawable(who);     
	        }
	        @Override 
	        public void scheduleDrawable(Drawable who, Runnable what, long when) { 
	            // Drawable scheduling gives times on the uptime clock, the same base that
	            // postAtTime expects.
	            handler.postAtTime(what, when);
	        } 
	        @Override 
	        public void unscheduleDrawable(Drawable who, Runnable what) { 
	            handler.removeCallbacks(what); 
	        } 
	    };
	
	/************* onCreate ************/
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// No content view is set in this class, so the drawer, list and content frame looked up
		// below must already exist once super.onCreate returns.
		super.onCreate(savedInstanceState);
		// Open, update and close run in that order; "C83" is also the key passed to menuRun when
		// the drawer opens.
		NotificationsInAppDBAdapter dba = new NotificationsInAppDBAdapter(ALP.this);
		dba.Open();
		dba.updateNotificationMenuRead("C83","1");
		dba.close();
		ListView drawList=(ListView) this.findViewById(R.id.left_drawer);
		// Row 3 matches the index given to menuRun, so the drawer highlights this screen's entry.
		drawList.setItemChecked(3,true);		
		final DrawerLayout mdrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Replaces the inherited toggle; each time the drawer opens it calls menuRun(3, "C83",
		// true).
		mDrawerToggle = new ActionBarDrawerToggle(this, mdrawerLayout,R.string.drawer_open,R.string.drawer_close) {
			@Override 
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C83",true);
			}
		};
		mdrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows as an up arrow, and
		// onOptionsItemSelected handles it as back.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// translucent status flag is cleared.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		// Starting layer of the fade: the initial grey colour under actionbar_bottom.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
	     Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		    LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		    oldBackground = ld;
		    // "#FF097679" parses to an opaque ARGB int, which becomes the new current colour.
		    currentColor = Color.parseColor("#FF097679");
		    ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		    bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		    LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable });
		    // The td set at 106 replaces this background right away; ld2 is then shown as the end
		    // layer of the fade.
		    getSupportActionBar().setBackgroundDrawable(ld2);
		    // fade from the previous action bar background to the new one
		    TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });
		    getSupportActionBar().setBackgroundDrawable(td);
		    td.startTransition(20);
		    getSupportActionBar().setDisplayShowTitleEnabled(true);
		    getSupportActionBar().setDisplayShowTitleEnabled(true);
		 
		    // Keeps the finished background so that any later fade would start from what is now
		    // shown.
		    oldBackground = ld2;
	
    	setBanner("MCI");
      getSupportActionBar().setTitle("Normal values of ALP");
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      rootView =  layoutInflater.inflate(R.layout.lactate_dehydrogenase, null, false);  
      layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
	        
	      // Tapping the reference row opens CalcRefrence.
	      layout_reference.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent obj = new Intent(ALP.this,CalcRefrence.class);
					startActivity(obj);
				}
			});
	        
	        final Spinner age_spinner = (Spinner)rootView.findViewById(R.id.age_spinner);	        
	        Button resultButton = (Button) rootView.findViewById(R.id.btn_result);
	        
	       
	       RadioButton rb_male = (RadioButton) rootView.findViewById(R.id.radioMale);
	        RadioButton rb_female = (RadioButton) rootView.findViewById(R.id.radioFemale);
	        RadioGroup rb_group = (RadioGroup) rootView.findViewById(R.id.radioGender);
	        final TextView txt_result = (TextView) rootView.findViewById(R.id.txt_result);
  		    
	        // Index 0 is the placeholder; indexes 1 to 10 match the position branches in the
	        // result listener.
	        String[] stringAge = { "---Select Age---",
	        		"Preterm",
	        		"Term neonate",
	        		"Infant",
	        		"2-5 years",
	        		"6-7 years",
	        		"8-9 years",
	        		"10-11 years",
	        		"12-13 years",
	        		"14-15 years",
	        		"16-18 years",
	 				};

	 				ArrayAdapter<String> adapterage = new ArrayAdapter<String>(this,
	 						android.R.layout.simple_spinner_item, stringAge);
	 				adapterage
	 						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	 				age_spinner.setAdapter(adapterage);
	 				// Starts as "male", so the male ranges apply until the radio group reports a
	 				// change.
	 				gender = "male";
	        rb_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	 			
	 			@Override
	 			public void onCheckedChanged(RadioGroup group, int checkedId) {
	 				RadioButton radioButton = (RadioButton) findViewById(checkedId);
	 				// Stores the button's label, which the result listener compares with "male"
	 				// after lowercasing it.
	 				gender = radioButton.getText().toString();
	 			}
	 		});
	        
	       
	        
	        resultButton.setOnClickListener(new View.OnClickListener() {
	        	
	        	@SuppressWarnings("deprecation")
				@Override
	        	public void onClick(View v) {
	        		// Clears the output first, so a stale range never stays on screen after a new
	        		// tap.
	        		txt_result.setText("");
	        		
	        		// Example: label "Male" at position 9 gives "170-970 U/L"; any other label at
	        		// position 9 goes to the else branch and gives "170-460 U/L".
	        		if(gender.toLowerCase().equals("male")) {
	        			// Position 0 is the placeholder, so the user gets a toast and an empty
	        			// result.
	        			if(age_spinner.getSelectedItemPosition() == 0){
	        				Toast.makeText(ALP.this,"Please Selct Age.",Toast.LENGTH_SHORT).show();
	        				txt_result.setText("");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 1){
	        				txt_result.setText("Normal values of ALP :  Up to 1500 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 2){
	        				txt_result.setText("Normal values of ALP :  Up to 700 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 3){
	        				txt_result.setText("Normal values of ALP :  250-1000 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 4){
	        				txt_result.setText("Normal values of ALP :  250-850 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 5){
	        				txt_result.setText("Normal values of ALP :  250-1000 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 6){
	        				txt_result.setText("Normal values of ALP :  250-750 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 7){
	        				txt_result.setText("Normal values of ALP :  250-730 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 8){
	        				txt_result.setText("Normal values of ALP :  275-875 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 9){
	        				txt_result.setText("Normal values of ALP :  170-970 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 10){
	        				txt_result.setText("Normal values of ALP :  125-720 U/L");
	        			}
	        		}
	        		else{
	        			if(age_spinner.getSelectedItemPosition() == 0){
	        				Toast.makeText(ALP.this,"Please Selct Age.",Toast.LENGTH_SHORT).show();
	        				txt_result.setText("");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 1){
	        				txt_result.setText("Normal values of ALP :  Up to 1500 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 2){
	        				txt_result.setText("Normal values of ALP :  Up to 700 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 3){
	        				txt_result.setText("Normal values of ALP :  250-1000 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 4){
	        				txt_result.setText("Normal values of ALP :  250-850 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 5){
	        				txt_result.setText("Normal values of ALP :  250-1000 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 6){
	        				txt_result.setText("Normal values of ALP :  250-750 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 7){
	        				txt_result.setText("Normal values of ALP :  250-950 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 8){
	        				txt_result.setText("Normal values of ALP :  200-730 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 9){
	        				txt_result.setText("Normal values of ALP :  170-460 U/L");
	        			}
	        			else if(age_spinner.getSelectedItemPosition() == 10){
	        				txt_result.setText("Normal values of ALP :  75-270 U/L");
	        			}
	        		}
	        		
	        	}
			});
	        // The content frame comes from the inherited layout; index 0 puts the form before any
	        // other children of the frame.
	        content = (FrameLayout)findViewById(R.id.content);
			content.addView(rootView, 0);

        
    }

	/********** Options On Action Bar Item Click ************/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home acts like back and closes this screen.
			super.onBackPressed();
			break;
	        case R.id.action_share:
	        	// Shares plain text with subject and body taken from string resources, through a
	        	// chooser titled "Share This".
	        	Intent i = new Intent(android.content.Intent.ACTION_SEND);
	       	    	i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
	   	    	    i.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
	   	    	    i.setType("text/plain");
	        	startActivity(Intent.createChooser(i, "Share This"));
	            break;
	        case R.id.action_about:
	        	Intent abIntent=new Intent(this,About.class);
	        	startActivity(abIntent);
	            break;
	        case R.id.action_settings:
	        	Intent setIntent=new Intent(this,Settings.class);
	        	startActivity(setIntent);
	            break;
	        case R.id.action_send_feedback:
	        	// The feedback screen receives its title through the "title" extra.
	        	Bundle b1=new Bundle();
	        	b1.putString("title","Send Feedback");
	        	Intent actAIntent=new Intent(this,PostFeedback.class);
	        	actAIntent.putExtras(b1);
	        	startActivity(actAIntent);
	            break;
	            
	        case R.id.action_rate:
	        	// The store link is opened only while a network is connected; otherwise a toast is
	        	// shown.
	        	if(isNetworkAvailable()){
	        		MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
	        	}
	        	else{
	        		Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
	        	}
	        }
		// Returns false for every item, including the ones handled above.
		return false;
	}
	
	
	
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when there is no default network, and the null check
	    // covers that case.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	  
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The super call runs first; after that, the inherited search item is hidden only when the
		// launching intent carries "frmsrch" equal to "y".
		super.onCreateOptionsMenu(menu);
		Bundle extras=getIntent().getExtras();

		// Both the extras bundle and the value can be missing, so each is checked before the
		// comparison.
		if(extras!=null){
			String frmsrchValue=extras.getString("frmsrch");  
			if(frmsrchValue!=null){
				if(frmsrchValue.equals("y")){
					menuSearch.setVisible(false);
				}
			}
		}
		// Returning true lets the menu be displayed.
		return true;
	}
}
