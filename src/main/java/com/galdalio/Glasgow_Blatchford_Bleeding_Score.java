/*
 * Shows a bleeding-risk scoring screen that keeps a running total as the user answers four
 * single-choice questions (gender, urea, haemoglobin, systolic pressure) and ticks five yes/no
 * items. onCreate styles the inherited drawer and action bar, inflates the form, and gives every
 * radio group and checkbox a listener. Each listener turns its choice into points held in a shared
 * int field and then calls calculateFunction, which sums those fields into txt_score. Haemoglobin
 * is stored only as a position and becomes points at calculation time, because its points depend
 * on the chosen gender. The options menu handles share, about, settings, feedback and rate
 * actions.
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
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Glasgow_Blatchford_Bleeding_Score extends MainActivity {
	
	public static final String TAG = "Glasgow_Blatchford_Bleeding_Score";
	public static Glasgow_Blatchford_Bleeding_Score newInstance() {
		Glasgow_Blatchford_Bleeding_Score view = new Glasgow_Blatchford_Bleeding_Score();
	    return view;
	  }
	
	View rootView;
	FrameLayout content;
	RelativeLayout layout_reference;
	
	RadioGroup radgrup_gender,radgrup_urea,radgrup_hb,radgrup_systolic;
	CheckBox chk1,chk2,chk3,chk4,chk5;
	TextView txt_score;
	
	private final Handler handler = new Handler();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Checks position 2 of the drawer list, the same position passed to menuRun when the
		// drawer opens.
		ListView lv = (ListView) findViewById(R.id.left_drawer);
		lv.setItemChecked(2, true);
		
		// Marks the notification menu entry "C203" as read; the adapter is opened before the
		// update and closed right after it.
		NotificationsInAppDBAdapter mDbHelper = new NotificationsInAppDBAdapter(Glasgow_Blatchford_Bleeding_Score.this);
		mDbHelper.Open();
		mDbHelper.updateNotificationMenuRead("C203","1");
		mDbHelper.close();
		
		setBanner("MCI");
		
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		// This runs before currentColor is reassigned, so the old layer uses the grey field
		// default 0xFF666666 and the transition fades from grey to teal.
		ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
		Drawable oldColor = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[]{oldColorDrawable,oldColor});
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable,bottomDrawable});
		getSupportActionBar().setBackgroundDrawable(ld);
		// This transition replaces the plain layer set just above; ld is stored in oldBackground
		// as the start of any later fade.
		TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = ld;
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Opening the drawer calls menuRun with the same position 2 and menu code "C203" used
		// above; the drawer icon is turned off, so the up arrow shows instead.
		mDrawerToggle = new ActionBarDrawerToggle(Glasgow_Blatchford_Bleeding_Score.this,drawerLayout,R.string.drawer_open,R.string.drawer_close){
			@Override
			public void onDrawerOpened(View drawerView){
				menuRun(2,"C203",true);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		getSupportActionBar().setTitle("Glasgow Blatchford Bleeding Score(GBS)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is inflated without a parent and only attached to the content frame at the end
		// of onCreate.
		rootView = (View) inflater.inflate(R.layout.glasgow_blatchford_bleeding_score, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
			        Intent myIntent = new Intent(Glasgow_Blatchford_Bleeding_Score.this,CalcRefrence.class);
			        startActivity(myIntent);
			  }
		});
		
		radgrup_gender = (RadioGroup)rootView.findViewById(R.id.radgrup_gender);
		radgrup_urea = (RadioGroup)rootView.findViewById(R.id.radgrup_urea);
		radgrup_hb = (RadioGroup)rootView.findViewById(R.id.radgrup_hb);
		radgrup_systolic = (RadioGroup)rootView.findViewById(R.id.radgrup_systolic);
		
		chk1 = (CheckBox) rootView.findViewById(R.id.chk1);
		chk2 = (CheckBox) rootView.findViewById(R.id.chk2);
		chk3 = (CheckBox) rootView.findViewById(R.id.chk3);
		chk4 = (CheckBox) rootView.findViewById(R.id.chk4);
		chk5 = (CheckBox) rootView.findViewById(R.id.chk5);
		
		txt_score = (TextView)rootView.findViewById(R.id.txt_score);
		
		// Runs after txt_score is found, so the prompt text shows at once, because no question has
		// been answered yet.
		calculateFunction();
		
		radgrup_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(RadioGroup rgp, int checkedId)
	        {
	            // The points come from the checked button's position among the group's children,
	            // so the layout's button order decides the mapping; a position matching no branch
	            // leaves the old value in place.
	            int radioButtonID = radgrup_gender.getCheckedRadioButtonId();
	            View radioButton = radgrup_gender.findViewById(radioButtonID);
	            int idx = radgrup_gender.indexOfChild(radioButton);

	            if (idx == 0) {
	            	// Only the gender is stored here; the haemoglobin points are worked out from
	            	// it in calculateFunction.
	            	radgrup1_string = "male";
	            } else if (idx == 1) {
	            	radgrup1_string = "female";
	            }
	            calculateFunction();
	        }
	    });
		
		radgrup_urea.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(RadioGroup rgp, int checkedId)
	        {
	            int radioButtonID = radgrup_urea.getCheckedRadioButtonId();
	            View radioButton = radgrup_urea.findViewById(radioButtonID);
	            int idx = radgrup_urea.indexOfChild(radioButton);

	            // Positions 0 to 4 give 0, 2, 3, 4 and 6 points, so choosing the third button
	            // (index 2) adds 3.
	            if (idx == 0) {
	            	rad2 = 0;
	            } 
	            else if (idx == 1) {
	            	rad2 = 2;
	            } 
	            else if (idx == 2) {
	            	rad2 = 3;
	            } 
	            else if (idx == 3) {
	            	rad2 = 4;
	            } 
	            else if (idx == 4) {
	            	rad2 = 6;
	            }
	            
	            // Setting the marker string tells calculateFunction that this question has been
	            // answered; it is never cleared afterwards.
	            radgrup2_string = "urea";
	            calculateFunction();
	        }
	    });
		
		radgrup_hb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(RadioGroup rgp, int checkedId)
	        {
	            int radioButtonID = radgrup_hb.getCheckedRadioButtonId();
	            View radioButton = radgrup_hb.findViewById(radioButtonID);
	            int idx = radgrup_hb.indexOfChild(radioButton);

	            // The position is stored, not points, because the same position scores differently
	            // for male and female.
	            if (idx == 0) {
	            	radgrup_hb_pos = 0;
	            } else if (idx == 1) {
	            	radgrup_hb_pos = 1;
	            } else if (idx == 2) {
	            	radgrup_hb_pos = 2;
	            } else if (idx == 3) {
	            	radgrup_hb_pos = 3;
	            }
	            
	            radgrup3_string = "hb";
	            calculateFunction();
	        }
	    });
		
		radgrup_systolic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(RadioGroup rgp, int checkedId)
	        {
	            int radioButtonID = radgrup_systolic.getCheckedRadioButtonId();
	            View radioButton = radgrup_systolic.findViewById(radioButtonID);
	            int idx = radgrup_systolic.indexOfChild(radioButton);

	            // Here the position is the points value itself, from 0 to 3.
	            if (idx == 0) {
	            	rad4 = 0;
	            } else if (idx == 1) {
	            	rad4 = 1;
	            } else if (idx == 2) {
	            	rad4 = 2;
	            } else if (idx == 3) {
	            	rad4 = 3;
	            }
	            
	            radgrup4_string = "systolic";
	            calculateFunction();
	        }
	    });
		
		chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The first two checkboxes are worth 1 point each; the other three below are worth
				// 2 points each.
				if (isChecked) {
					chk1_value = 1;
				} else {
					chk1_value = 0;
				}
	            calculateFunction();
			}
		});
		
		chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					chk2_value = 1;
				} else {
					chk2_value = 0;
				}
	            calculateFunction();
			}
		});
		
		chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					chk3_value = 2;
				} else {
					chk3_value = 0;
				}
	            calculateFunction();
			}
		});
		
		chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					chk4_value = 2;
				} else {
					chk4_value = 0;
				}
	            calculateFunction();
			}
		});
		
		chk5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					chk5_value = 2;
				} else {
					chk5_value = 0;
				}
	            calculateFunction();
			}
		});
		
		content = (FrameLayout)findViewById(R.id.content);	
		content.addView(rootView, 0);
	}
	
	/**
	 * Recomputes the whole score from the stored fields on every change, so the order in which
	 * answers arrive does not matter.
	 */
	private void calculateFunction(){
		// Until all four radio groups have been changed at least once, only the prompt is shown
		// and the checkbox values wait in their fields.
		if(radgrup1_string.equals("") || radgrup2_string.equals("") || radgrup3_string.equals("") || radgrup4_string.equals("")){
			txt_score.setText("Please fill out required field.");
		}
		else
		{
			// Male positions 0 to 3 give 0, 1, 3 and 6 points; female positions give 0, 0, 1 and
			// 6, so position 2 scores 3 for male but 1 for female.
			if(radgrup1_string.equals("male")){
				if(radgrup_hb_pos == 0){
					rad3 = 0;
				} else if(radgrup_hb_pos == 1){
					rad3 = 1;
				} else if(radgrup_hb_pos == 2){
					rad3 = 3;
				} else if(radgrup_hb_pos == 3){
					rad3 = 6;
				}
			} 
			else if(radgrup1_string.equals("female")){
				if(radgrup_hb_pos == 0){
					rad3 = 0;
				}
				else if(radgrup_hb_pos == 1){
					rad3 = 0;
				} 
				else if(radgrup_hb_pos == 2){
					rad3 = 1;
				} 
				else if(radgrup_hb_pos == 3){
					rad3 = 6;
				}
			}
			
			// Example: male with haemoglobin position 2 (3), urea index 1 (2), systolic index 3
			// (3) and chk3 ticked (2) gives 3+2+3+2 = 10.
			int total = rad1+rad2+rad3+rad4+chk1_value+chk2_value+chk3_value+chk4_value+chk5_value;
			
			txt_score.setText(String.valueOf(total));
		}
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}
	
	/**
	 * Routes a drawable's redraw and timing requests to the action bar and to the handler:
	 * invalidation sets the drawable again as the action bar background, and scheduled runnables
	 * are posted at their uptime or removed.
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

	/**
	 * Holds the last action bar background so a later colour change can fade from it.
	 */
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	/**
	 * Position 0 to 3 of the haemoglobin choice, turned into rad3 only inside calculateFunction.
	 */
	int radgrup_hb_pos = 0;
	
	int rad1 = 0;
	int rad2 = 0;
	int rad3 = 0;
	int rad4 = 0;
	int rad5 = 0;
	int chk1_value = 0;
	int chk2_value = 0;
	int chk3_value = 0;
	int chk4_value = 0;
	int chk5_value = 0;
	
	/**
	 * An empty string means the matching radio group has not been answered yet; calculateFunction
	 * checks all four.
	 */
	String radgrup1_string = "";
	String radgrup2_string = "";
	String radgrup3_string = "";
	String radgrup4_string = "";
	
	@Override	
	public boolean onOptionsItemSelected(MenuItem item) {  
		
		// The method returns false for every item, including the ones it handles.
		int itemId = item.getItemId();
		if(itemId == android.R.id.home)
		{
			// The up button behaves like the back button.
			super.onBackPressed();
		}
		else if(itemId == R.id.action_share)
		{
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
		}
		else if(itemId == R.id.action_about)
		{
			Intent myintent = new Intent(this,About.class);
			startActivity(myintent);
		}
		else if(itemId == R.id.action_settings)
		{
			Intent myintent = new Intent(this,Settings.class);
			startActivity(myintent);
		}
		else if(itemId == R.id.action_send_feedback)
		{
			// The title is passed in a Bundle under the key "title" for the feedback screen.
			Bundle bundle = new Bundle();
			bundle.putString("title","Send Feedback");
			Intent myintent = new Intent(this,PostFeedback.class);
			myintent.putExtras(bundle);
			startActivity(myintent);
		}
		else if(itemId == R.id.action_rate)
		{
			// Only tries to open the store link when a connected network is reported; otherwise a
			// short toast is shown.
			if(isNetworkAvailable() == true)
			{
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
			}
			else
			{
				Toast.makeText(this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
			}
		}    
		return false;  
	}
	
	/**
	 * True only when an active network exists and is connected. This does not confirm that the
	 * store can actually be reached.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The parent's menu setup runs first, then the inherited menuSearch item is changed.
		super.onCreateOptionsMenu(menu);
		
		Bundle extras = getIntent().getExtras(); 
		if(extras !=null)
		{
		    // The search item is hidden only when the screen was started with extra "frmsrch"
		    // equal to "y"; the null check keeps equals from running on a missing extra.
		    String tmp =extras.getString("frmsrch");
		    if(tmp != null)
		    {
		    	if(tmp.equals("y"))
			    {
			    	menuSearch.setVisible(false);
			    }
		    }
		}
		return true;
	}
}
