/*
 * Runs a diagnostic checklist screen with six checkboxes and one verdict line. onCreate marks this
 * screen's notification entry as read in the local store, sets up the drawer toggle, status bar
 * and a fading action bar background, then inflates the checklist into the parent's content frame.
 * After the boxes are looked up, checkboxes() attaches listeners that call calculate() on every
 * tap, and onRestoreInstanceState calls it again once restored ticks are back. The options menu
 * opens other screens or a share chooser.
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

public class PRETEXT_annotation_factor_P extends MainActivity{
	View rootView;
	FrameLayout content;
	/**
	 * Created on the thread that builds the activity; the drawable callback posts and cancels
	 * animation steps through it.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Colour of the first action-bar layer; onCreate then overwrites it with the parsed colour
	 * used for the second layer.
	 */
	private int currentColor = 0xFF666666;
	int field1, field2, field3, field4, field5, field6, field7, field8;
	String msg;
	/**
	 * Listeners set chb1 from whichever of cb11–cb13 was tapped and chb2 from cb21–cb23, but
	 * calculate() reads the boxes directly, so these values do not decide the verdict.
	 */
	int chb1=0,chb2=0,chb3=0,chb4=0;
	
	public static final String TAG = "PRETEXT_annotation_factor_P";
	RelativeLayout radiopanel1,radiopanel2,radiopanel3,layout_reference;
	TextView result2;
	CheckBox cb11,cb12,cb13;
	CheckBox cb21,cb22,cb23;

	/**
	 * Lets an animated drawable drive the action bar: an invalidation sets the drawable as the
	 * background again, and scheduled frames run on handler at the given uptime or are removed
	 * from it.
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

	public static PRETEXT_annotation_factor_P newInstance()
	{
		// Uses the plain constructor, so onCreate is not called here and none of the views or
		// listeners exist on the returned object.
		PRETEXT_annotation_factor_P f = new PRETEXT_annotation_factor_P();
		return f;
	}
	
	@Override
	public void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);
		
		//========= Database Operations! ========//
		NotificationsInAppDBAdapter localdb = new NotificationsInAppDBAdapter(this);
		localdb.Open();
		// Opens the local notifications store, marks the entry keyed "C259" with "1", and closes
		// it again before any view setup.
		localdb.updateNotificationMenuRead("C259", "1");
		localdb.close();
		//=======================================//
		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Only onDrawerOpened is overridden; opening the drawer calls the parent's menuRun with
		// the same "C259" key used for the database update.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.string.drawer_open, R.string.drawer_close) {
				
				//**** Called when a drawer has settled in a completely open state.***/
				@Override
				public void onDrawerOpened(View drawerView) {
					menuRun(3,"C259",true);
				}
			};
			 
				//*** Set the drawer toggle as the DrawerListener***/
				mDrawerLayout.setDrawerListener(mDrawerToggle);
				// With the indicator off the toggle still listens to the drawer but shows no
				// drawer icon; syncState then aligns the toggle with the drawer's current state.
				mDrawerToggle.setDrawerIndicatorEnabled(false);
				mDrawerToggle.syncState();
				
				
				Window window = this.getWindow();
				 // A status bar colour only takes effect when the window draws system bar
				 // backgrounds and the status bar is not translucent, so both flag changes come
				 // before setStatusBarColor.
				 window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); 
				 window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				 window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
				    
		
		 // Each background stacks a solid colour under the actionbar_bottom drawable; this one, in
		 // the starting colour, becomes the fade's first frame.
		 ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		 Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		  LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		 oldBackground = ld;

		    // set current color
		    currentColor = Color.parseColor("#FF097679");
		    ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		    Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		    LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });
		 getSupportActionBar().setBackgroundDrawable(ld2);

		    // The transition replaces ld2 as the background and fades from the starting layers to
		    // ld2 over 20 ms; oldBackground then holds ld2, so a later fade would begin from the
		    // new colour.
		    TransitionDrawable td = new TransitionDrawable(new Drawable[] {
		        oldBackground, ld2 });
		    getSupportActionBar().setBackgroundDrawable(td);
		    td.startTransition(20);
		    
		    getSupportActionBar().setDisplayShowTitleEnabled(true);
		    getSupportActionBar().setDisplayShowTitleEnabled(true);

		    oldBackground = ld2;
		    
		this.setBanner("MCI");
		getSupportActionBar().setTitle("PRETEXT annotation factor P");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
 		LayoutInflater inflater = (LayoutInflater) 
        getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        // Inflated with no parent so no container's layout params are applied; it is attached to
        // the content frame at the end of onCreate.
        rootView = inflater.inflate(R.layout.activity_pretext__p, null, false); 
        layout_reference = rootView.findViewById(R.id.layout_reference);
		// Tapping the reference area opens the reference screen and passes this calculator's name
		// in the "calcname" extra.
		layout_reference.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(PRETEXT_annotation_factor_P.this, CalcRefrence.class);
				in.putExtra("calcname", "PRETEXT annotation factor P");
				startActivity(in);
			}
		});
   		
	   
	    cb11 = (CheckBox) rootView.findViewById(R.id.cb11);
	    cb12 = (CheckBox) rootView.findViewById(R.id.cb12);
	    cb13 = (CheckBox) rootView.findViewById(R.id.cb13);
	    
	    cb21 = (CheckBox) rootView.findViewById(R.id.cb21);
	    cb22 = (CheckBox) rootView.findViewById(R.id.cb22);
	    cb23 = (CheckBox) rootView.findViewById(R.id.cb23);
	    result2 = (TextView) rootView.findViewById(R.id.result2);
	    
	    // Must come after the six findViewById calls, because each listener dereferences its
	    // checkbox field.
	    checkboxes();

	    content = (FrameLayout) findViewById(R.id.content);
	    // Index 0 makes the checklist the first child of the frame, so any children already added
	    // there are drawn above it.
	    content.addView(rootView, 0);
	    
	}

	// The boxes get their ticks back only here, after onCreate, so the result is shown again now.
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		calculate();
	}
	
	/**
	 * Each of the six boxes gets its own listener that records its state and then recomputes, so
	 * the verdict text follows every tap.
	 */
	public void checkboxes(){
		cb11.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cb11.isChecked()){
					chb1 = 1;
			    }else{
			    	chb1 = 0;
			    }
				calculate();
			}
		});
		cb12.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cb12.isChecked()){
					chb1 = 1;
			    }else{
			    	chb1 = 0;
			    }
				calculate();
			}
		});
		cb13.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cb13.isChecked()){
					chb1 = 1;
			    }else{
			    	chb1 = 0;
			    }
				calculate();
			}
		});
		
		cb21.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cb21.isChecked()){
					chb2 = 1;
			    }else{
			    	chb2 = 0;
			    }
				calculate();
			}
		});
		cb22.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cb22.isChecked()){
					chb2 = 1;
			    }else{
			    	chb2 = 0;
			    }
				calculate();
			}
		});
		cb23.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cb23.isChecked()){
					chb2 = 1;
			    }else{
			    	chb2 = 0;
			    }
				calculate();
			}
		});
		
	}
	/**
	 * Positive when cb11 and cb12 are both ticked, or when any one of cb13, cb21, cb22 or cb23 is
	 * ticked; otherwise not met. For example, cb11 alone fails both tests and gives "not met",
	 * while cb11 with cb12, or cb22 alone, gives "P-positive".
	 */
	public void calculate(){
		if(cb11.isChecked() && cb12.isChecked()){
			result2.setText("Diagnostic criteria P-positive.");
	    }
		else{
			if(cb13.isChecked() || cb21.isChecked() || cb22.isChecked() || cb23.isChecked()){
				result2.setText("Diagnostic criteria P-positive.");
		    }else{
		    	result2.setText("Diagnostic criteria not met.");
		    }
	    }
		
	}
	
	 @Override
 	public boolean onCreateOptionsMenu(Menu menu) 
 	{ 		
 		// The parent builds the menu first; the search item is hidden only when the launch extras
 		// hold "frmsrch" equal to "y", and missing extras or any other value leave it visible.
 		super.onCreateOptionsMenu(menu);
 		 Bundle extras = getIntent().getExtras();
 			if (extras != null) {
 				String ifFromSearch = extras.getString("frmsrch");
 				
 				if (ifFromSearch!=null){
 					if (ifFromSearch.equals("y")){
 						menuSearch.setVisible(false);;
 					}
 				}
 			}
 		// Returning true lets the menu be shown.
 		return true;
 	}
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {		
	    	 int itemId = item.getItemId();
		     if(itemId == android.R.id.home) {
		    	 // The home arrow acts like the back key, finishing this screen through the
		    	 // parent's back handling.
		    	 super.onBackPressed();
		     } 
		     else if(itemId == R.id.action_share) {
		    	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
		        sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
		        sharingIntent.setType("text/plain");
		        startActivity(Intent.createChooser(sharingIntent, "Share This"));
		     } 
		     else if(itemId == R.id.action_about) {
		    	Intent about_pedcall = new Intent(PRETEXT_annotation_factor_P.this,About.class); 
				startActivity(about_pedcall);
		     } 
		     else if(itemId == R.id.action_settings) {
		    	Intent playStore = new Intent(PRETEXT_annotation_factor_P.this,Settings.class); 
				startActivity(playStore);
		     } 
		     else if(itemId == R.id.action_send_feedback) {
		    	Bundle basket = new Bundle();
				basket.putString("title", "Send Feedback");
				Intent post_feedback = new Intent(PRETEXT_annotation_factor_P.this, PostFeedback.class);
				post_feedback.putExtras(basket);
				startActivity(post_feedback);
		     } 
		     else if(itemId == R.id.action_rate) {
		    	// The rate item opens the store listing through the parent's startLink only when a
		    	// connected network exists; otherwise it shows a short toast.
		    	if(isNetworkAvailable()){
		    		MainActivity.startLink(PRETEXT_annotation_factor_P.this,  new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=com.galdalio" ) ) );
		    	}else{
		    		 Toast.makeText(PRETEXT_annotation_factor_P.this,"Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
		    	}
		     } 
		// Returns false for every item, handled or not, so the framework's default item handling
		// still runs afterwards.
		return false;
	}
	private boolean isNetworkAvailable() {
		// Asks the connectivity service for the default network's info.
		ConnectivityManager cm =(ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A null result means there is no default network. A non-null result counts only when it is
		// connected.
		return activeNetwork != null && activeNetwork.isConnected();
	}
	@Override
	public void onBackPressed() {
	    // Adds nothing to the parent's back handling.
	    super.onBackPressed();
	
	}
			
}
