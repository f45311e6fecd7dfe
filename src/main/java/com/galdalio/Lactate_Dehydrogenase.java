/*
 * Displays the lactate dehydrogenase reference range for a chosen age band and gender, as a screen
 * built on the app's shared activity. onCreate marks an in-app notification entry as read, styles
 * the action bar and status bar, inflates the calculator layout, and wires an age spinner, a
 * gender radio group and a result button. It then inserts the inflated view at the bottom of the
 * content frame. The gender field is the state shared between the radio listener and the button
 * listener, and the spinner position picks the range text. The options menu routes toolbar actions
 * to sharing, to other screens, or to the store page when a network is connected.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Lactate_Dehydrogenase extends MainActivity{
	/**
	 * Tag string naming this screen.
	 */
	public static final String TAG = "Lactate_Dehydrogenase";
	RelativeLayout layout_reference;
	/**
	 * gender holds the current radio label; onCreate starts it as "male", and it is replaced by
	 * the label of whichever radio button becomes checked.
	 */
	View rootView;String gender;
	FrameLayout content;
	private final Handler handler = new Handler();
    /**
     * Background the action bar fades from; onCreate builds it from the grey currentColor, then
     * stores the teal layer here once the fade starts.
     */
    private Drawable oldBackground = null;
    private Spinner spinner1;
    private Spinner spinner2;
    /**
     * Opaque grey (alpha FF, RGB 666666) used as the starting action bar colour before onCreate
     * switches it to the teal value.
     */
    private int currentColor = 0xFF666666;

    public static Lactate_Dehydrogenase newInstance() {
    	Lactate_Dehydrogenase fragment = new Lactate_Dehydrogenase();
        return fragment;
    }
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// The adapter is opened before the update and closed right after, so the database handle
    	// is held only for this one write.
    	NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
		db.Open();
		db.updateNotificationMenuRead("C82", "1");;
		db.close();
		
		
		 getSupportActionBar().setTitle(String.valueOf(this.getResources().getString(R.string.Acetonogrph)));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				// Subclassing the toggle lets an opening drawer call menuRun with this screen's
				// code; the drawer indicator is disabled below, while home-as-up stays enabled.
				mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
					public void onDrawerOpened(View drawerView) {
						menuRun(3,"C82",true);
						}
				};
				mDrawerLayout.setDrawerListener(mDrawerToggle);
				mDrawerToggle.setDrawerIndicatorEnabled(false);
				mDrawerToggle.syncState();
				Window window = getWindow();
		        // Drawing system bar backgrounds and clearing translucency are both needed for
		        // setStatusBarColor to take effect.
		        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		        // The old layer pairs the grey colour with the actionbar_bottom drawable; the new
		        // one pairs the teal colour with a fresh copy of the same drawable, so only the
		        // colour changes.
		        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		    	currentColor = Color.parseColor("#FF097679");
		    	colorDrawable = new ColorDrawable(currentColor);
		        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		        LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		        getSupportActionBar().setBackgroundDrawable(newBackground);
		        // The transition cross-fades from the grey layer to the teal layer over 20 ms, and
		        // afterwards oldBackground is set to the teal layer now shown.
		        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
		        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		        transitionDrawable.startTransition(20);
		        getSupportActionBar().setDisplayShowTitleEnabled(true);
				 getSupportActionBar().setDisplayShowTitleEnabled(true);
		        oldBackground = newBackground;
		
		setBanner("MCI");
		// This title replaces the string-resource title set earlier in onCreate.
		getSupportActionBar().setTitle("Lactate Dehydrogenase");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent so the view can be added to the content frame at the end of
        // onCreate; its layout params come from that addView call.
        rootView = inflater.inflate(R.layout.lactate_dehydrogenase, null, false);	
        layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        // Tapping the reference area opens the CalcRefrence screen.
        layout_reference.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(Lactate_Dehydrogenase.this,CalcRefrence.class);
				startActivity(i);
			}
		});
        final Spinner age_spinner=(Spinner) rootView.findViewById(R.id.age_spinner);
        final Button btn_result = (Button) rootView.findViewById(R.id.btn_result);
        final RadioButton bleeding_male = (RadioButton) rootView.findViewById(R.id.radioMale);
        final RadioButton bleeding_female = (RadioButton) rootView.findViewById(R.id.radioFemale);
		final RadioGroup gender_radio = (RadioGroup) rootView.findViewById(R.id.radioGender);
		final TextView txt_result=(TextView) rootView.findViewById(R.id.txt_result);
		
		// Index 0 is a prompt, and indices 1 to 8 line up with the position checks in the result
		// listener, so inserting or reordering bands requires editing both branches there.
		String[] array_age = {"---Select Age---" ,
				"0-5 Days" ,
				"1-3 Years" ,
				"4-6 Years" ,
				"7-9 Years" ,
				"10-11 Years" ,
				"12-13 Years" ,
				"14-15 Years" ,
				"16-19 Years"
			
		};
		ArrayAdapter<String> age_adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,array_age);
		age_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		age_spinner.setAdapter(age_adapter);
		// Default matching the male branch, so a result can be shown before any radio button is
		// touched.
		gender="male";
		gender_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = (RadioButton)findViewById(checkedId);
                // The gender is taken from the checked button's label
                gender = checkedRadioButton.getText().toString();
	        }
        });
		btn_result.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing first means a stale range never stays visible; when no age is chosen
				// the text stays empty and a toast asks for an age.
				txt_result.setText("");
				
				// Any label other than "male", in any letter case, falls to the second branch. For
				// example, position 5 (10-11 Years) gives 345-550 U/L here and 305-605 U/L in the
				// other branch; positions 1 to 4 and 8 give the same range in both.
				if(gender.toLowerCase().equals("male")){
					if(age_spinner.getSelectedItemPosition()==0){
						Toast.makeText(Lactate_Dehydrogenase.this, "Please Select Age.", Toast.LENGTH_SHORT).show();
						txt_result.setText("");
						}
					else if(age_spinner.getSelectedItemPosition()==1)
						{
						txt_result.setText("Lactate Dehydrogenase  :  730-1650 U/L");
						}
					 else if(age_spinner.getSelectedItemPosition()==2)
						{
						txt_result.setText("Lactate Dehydrogenase  : 400-720 U/L");
						}
					 else if(age_spinner.getSelectedItemPosition()==3)
						{
						txt_result.setText("Lactate Dehydrogenase  : 375-700 U/L");
						}
					 else if(age_spinner.getSelectedItemPosition()==4)
						{
						txt_result.setText("Lactate Dehydrogenase  : 335-590 U/L");
						}
					 else if(age_spinner.getSelectedItemPosition()==5)
						{
						txt_result.setText("Lactate Dehydrogenase  : 345-550 U/L");
						}
					 else if(age_spinner.getSelectedItemPosition()==6)
						{
						txt_result.setText("Lactate Dehydrogenase  : 375-590 U/L");
						}
					 else if(age_spinner.getSelectedItemPosition()==7)
						{
						txt_result.setText("Lactate Dehydrogenase  : 290-570 U/L");
						}
					 else if(age_spinner.getSelectedItemPosition()==8)
						{
						txt_result.setText("Lactate Dehydrogenase  : 275-525 U/L");
						}
					
					}
				else{
					if(age_spinner.getSelectedItemPosition()==0){
						Toast.makeText(Lactate_Dehydrogenase.this, "Please Select Age.", Toast.LENGTH_SHORT).show();
						txt_result.setText("");
						}
					else if(age_spinner.getSelectedItemPosition()==1)
						{
						txt_result.setText("Lactate Dehydrogenase  : 730-1650 U/L");
						}
					 else if(age_spinner.getSelectedItemPosition()==2)
						{
						txt_result.setText("Lactate Dehydrogenase  : 400-720 U/L");
						}
					 else if(age_spinner.getSelectedItemPosition()==3)
						{
						txt_result.setText("Lactate Dehydrogenase  : 375-700 U/L");
						}
					 else if(age_spinner.getSelectedItemPosition()==4)
						{
						txt_result.setText("Lactate Dehydrogenase  : 335-590 U/L");
						}
					 else if(age_spinner.getSelectedItemPosition()==5)
						{
						txt_result.setText("Lactate Dehydrogenase  : 305-605 U/L");
						}
					 else if(age_spinner.getSelectedItemPosition()==6)
						{
						txt_result.setText("Lactate Dehydrogenase  : 305-505 U/L");
						}
					 else if(age_spinner.getSelectedItemPosition()==7)
						{
						txt_result.setText("Lactate Dehydrogenase  : 315-460 U/L");
						}
					 else if(age_spinner.getSelectedItemPosition()==8)
						{
						txt_result.setText("Lactate Dehydrogenase  : 275-525 U/L");
						}
					
				}
		 }
		});

		 // Index 0 places the calculator view beneath any children the content frame already has.
		 content=(FrameLayout)findViewById(R.id.content);
		( ( FrameLayout ) content).addView(rootView, 0);
	}
    @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
		  
		  // The parent builds the menu first, so menuSearch is set before it may be hidden here.
		  super.onCreateOptionsMenu(menu);
		  // The search item is hidden only when the launching intent carries "frmsrch" equal to
		  // "y"; missing extras or other values leave it visible.
		  Bundle bundle=getIntent().getExtras();
		  if(bundle!=null){
			  String content=bundle.getString("frmsrch");
			  if(content!=null){
				 if(content.equals("y")){
					 menuSearch.setVisible(false); 
				 } 
			  }
		  }
		  return true;
	  }
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id=item.getItemId();
		switch(id){
		// The home arrow behaves like the back button.
		case android.R.id.home:
			super.onBackPressed();
			break;
		case R.id.action_share:
			// Plain-text share with subject and body taken from string resources, offered through
			// a system chooser.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
			sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share This"));
			break;
		case R.id.action_about:
			Intent ia = new Intent(this,About.class);
			startActivity(ia);
			break;
		case R.id.action_settings:
			Intent is = new Intent(this,Settings.class);
			startActivity(is);
			break;
		case R.id.action_send_feedback:
			// The title is passed to the feedback screen as a bundle extra.
			Bundle bundle = new Bundle();
			bundle.putString("title","Send Feedback");
			Intent ifeedback = new Intent(this,PostFeedback.class);
			ifeedback.putExtras(bundle);
        	startActivity(ifeedback);
			break;			
		case R.id.action_rate:
			// get the network info
			if(isNetworkAvailable()) {
				
				// Reached only when isNetworkAvailable reports a connected network; otherwise a
				// toast reports that connectivity is unavailable.
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, rateIntent);
			} else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			
			break;		
		default:
			break;
		}
	return false;	
	}
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // in the return covers.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return (info != null && info.isConnected());
    }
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
