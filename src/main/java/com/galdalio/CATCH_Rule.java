/*
 * Runs a calculator screen for a childhood head-injury decision rule. onCreate marks a
 * notification entry read, styles the action bar and status bar, and inflates the calculator
 * layout into the inherited content frame. It then wires fourteen radio buttons in yes/no pairs.
 * Each button writes 0 or 1 into one of seven int flags and calls CATCH_Rule_Calculation, which
 * sums the flags in two groups and shows one of three result messages. The flags survive
 * recreation through onSaveInstanceState and the restore block in onCreate, which runs before the
 * first calculation. The options menu handles up, share, about, settings, feedback and a store
 * link that first checks connectivity.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class CATCH_Rule extends MainActivity
{
	public static final String TAG = "CATCH_Rule";
	public static CATCH_Rule newInstance() {
		return new CATCH_Rule();
	}
	View rootView;
	FrameLayout content;
	TextView Result;
	
	/**
	 * The handler is created when the activity is constructed, so it posts to that thread's
	 * Looper; drawableCallback uses it to schedule drawable frames.
	 */
	final private Handler handler = new Handler();
	/**
	 * Holds the current action bar background so a TransitionDrawable can fade from it; it is
	 * replaced by the new layer once the transition starts.
	 */
	private Drawable oldBackground = null;
	/**
	 * ARGB colour of the starting action bar layer; onCreate overwrites it with the teal target
	 * colour after building that first layer.
	 */
	private int currentColor = 0xFF666666;
	
	 /**
	  * Each flag is only ever 0 or 1, written by its pair of radio buttons. All start at 0, so the
	  * screen opens showing low risk. GCS, SODSF, HWH and IOE feed the high-risk sum; ASBSF, LBSH
	  * and DMI feed the medium-risk sum. They are saved in onSaveInstanceState and restored in
	  * onCreate.
	  */
	 int GCS = 0;
	 int SODSF = 0;
	 int HWH = 0;
	 int IOE = 0;
	 int ASBSF = 0;
	 int LBSH = 0;
	 int DMI = 0;
	
	/**
	 * When a drawable invalidates, this callback sets that drawable on the action bar again, which
	 * redraws its current frame; timed frame updates are forwarded to handler.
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
			// Drawable passes `when` as an uptimeMillis timestamp, which is the clock postAtTime
			// expects.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) 
		{
			handler.removeCallbacks(what);
		}
	};
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState); 
		
		// Marks the notification menu entry "C98" as read each time this screen is created; the
		// adapter is opened just for this one update and then closed.
		NotificationsInAppDBAdapter Noti_db = new NotificationsInAppDBAdapter(CATCH_Rule.this);
		Noti_db.Open();
		Noti_db.updateNotificationMenuRead("C98", "1");
		Noti_db.close();
		
		
		getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Acetonogrph)));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		
		final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		
		// Links the drawer to the action bar; opening the drawer calls the inherited menuRun with
		// this screen's code "C98".
		mDrawerToggle = new ActionBarDrawerToggle(CATCH_Rule.this, drawer,R.string.drawer_open, R.string.drawer_close) 
		{
			
			@Override
			public void onDrawerOpened(View drawerView) 
			{
				
				menuRun(3, "C98", true);
			}
		};
		drawer.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows the up arrow enabled above rather
		// than the drawer icon.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		//////////////status bar///////////////-----------------///////////////
		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// translucent status flag is cleared, hence both flag changes first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		//////////////status bar///////////////-----------------///////////////
		ColorDrawable drawable = new ColorDrawable(currentColor);
		// The action bar background is two layers: a flat colour under the actionbar_bottom
		// drawable.
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);	
		LayerDrawable ld1 = new LayerDrawable(new Drawable[] { drawable,bottomDrawable });
		oldBackground = ld1;
		
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable drawable1 = new ColorDrawable(currentColor);
		Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);	
		LayerDrawable ld = new LayerDrawable(new Drawable[] { drawable1,bottomDrawable1 });
		getSupportActionBar().setBackgroundDrawable(ld);
		//------------------
		TransitionDrawable td = new TransitionDrawable( new Drawable[] { oldBackground, ld });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// The teal layer becomes the starting point for any later transition.
		oldBackground = ld;
		setBanner("MCI");
		
		// Replaces the title set earlier from the string resource with the full rule name.
		getSupportActionBar().setTitle("CATCH (Canadian Assessment of Tomography for Childhood Head injury) Rule");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; it is attached to the content frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.catch_rule, null, false);
		 
		Result = (TextView)rootView.findViewById(R.id.catchrulerslt_txtvw);
		/*Radio Button*/
		
		
		
		RadioButton rd11 = (RadioButton)rootView.findViewById(R.id.catch_gcs_no);
		RadioButton rd12 = (RadioButton)rootView.findViewById(R.id.catch_gcs_yes);
		
		RadioButton rd21 = (RadioButton)rootView.findViewById(R.id.catch_sodsf_no);
		RadioButton rd22 = (RadioButton)rootView.findViewById(R.id.catch_sodsf_yes);
		
		RadioButton rd31 = (RadioButton)rootView.findViewById(R.id.catch_hwh_no);
		RadioButton rd32 = (RadioButton)rootView.findViewById(R.id.catch_hwh_yes);
		
		RadioButton rd41 = (RadioButton)rootView.findViewById(R.id.catch_ioe_no);
		RadioButton rd42 = (RadioButton)rootView.findViewById(R.id.catch_ioe_yes);
		
		RadioButton rd51 = (RadioButton)rootView.findViewById(R.id.catch_asbsf_no);
		RadioButton rd52 = (RadioButton)rootView.findViewById(R.id.catch_asbsf_yes);
		
		RadioButton rd61 = (RadioButton)rootView.findViewById(R.id.catch_lbsh_no);
		RadioButton rd62 = (RadioButton)rootView.findViewById(R.id.catch_lbsh_yes);
		
		RadioButton rd71 = (RadioButton)rootView.findViewById(R.id.catch_dmi_no);
		RadioButton rd72 = (RadioButton)rootView.findViewById(R.id.catch_dmi_yes);
		

		
		
		
		// Tapping the reference row opens CalcRefrence, passing the calculator name and an HTML
		// page with the citation as extras.
		RelativeLayout Layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
		Layout_reference.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				String text = "<html><head>"
						+ "<meta name=\"viewport\" " + 
						"content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
						+ "</head><body>"
						+ "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />"
						+ "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
						+ "<li>Osmond MH, Klassen TP, Wells GA, et al. CATCH: a clinical decision rule for the use of computed tomography in children with minor head injury. CMAJ. 2010;182(4):341-8.</li>"
						+ "</ul>"
						+ "<br />"
						+ "</body></html>";
				Intent iReference = new Intent(CATCH_Rule.this,CalcRefrence.class);
				iReference.putExtra("calcname", "CATCH (Canadian Assessment of Tomography for Childhood Head injury) Rule");
				iReference.putExtra("reftext", text);
				startActivity(iReference);
			}
		});
		
		// The bundle exists only after recreation; a missing key falls back to 0, which counts as
		// "no".
		if (savedInstanceState != null) {
			GCS = savedInstanceState.getInt("GCS", 0);
			SODSF = savedInstanceState.getInt("SODSF", 0);
			HWH = savedInstanceState.getInt("HWH", 0);
			IOE = savedInstanceState.getInt("IOE", 0);
			ASBSF = savedInstanceState.getInt("ASBSF", 0);
			LBSH = savedInstanceState.getInt("LBSH", 0);
			DMI = savedInstanceState.getInt("DMI", 0);
		}
		
		// Runs once before any listener is attached, so the result shows the all-zero case (low
		// risk) on open, or the restored flags after a rotation.
		CATCH_Rule_Calculation();
		
		// In each pair the "no" button sets its flag to 0 and the "yes" button sets it to 1, then
		// the result is recomputed. Clicking a button that is already checked just sets the same
		// value again.
		rd11.setOnClickListener(
			      new OnClickListener() {
			           public void onClick(View v)
			           {
			        	   GCS = 0;
			        	   CATCH_Rule_Calculation();
			           }
			      });
		rd12.setOnClickListener(
			      new OnClickListener() {
			           public void onClick(View v)
			           {
			        	   GCS = 1;
			        	   CATCH_Rule_Calculation();
			           }
			      });
		rd21.setOnClickListener(
			      new OnClickListener() {
			           public void onClick(View v)
			           {
			        	   SODSF = 0;
			        	   CATCH_Rule_Calculation();
			           }
			      });
		rd22.setOnClickListener(
			      new OnClickListener() {
			           public void onClick(View v)
			           {
			        	   SODSF = 1;
			        	   CATCH_Rule_Calculation();
			           }
			      });
		rd31.setOnClickListener(
			      new OnClickListener() {
			           public void onClick(View v)
			           {
			        	   HWH = 0;
			        	   CATCH_Rule_Calculation();
			           }
			      });
		rd32.setOnClickListener(
			      new OnClickListener() {
			           public void onClick(View v)
			           {
			        	   HWH = 1;
			        	   CATCH_Rule_Calculation();
			           }
			      });
		rd41.setOnClickListener(
			      new OnClickListener() {
			           public void onClick(View v)
			           {
			        	   IOE = 0;
			        	   CATCH_Rule_Calculation();
			           }
			      });
		rd42.setOnClickListener(
			      new OnClickListener() {
			           public void onClick(View v)
			           {
			        	   IOE = 1;
			        	   CATCH_Rule_Calculation();
			           }
			      });
		rd51.setOnClickListener(
			      new OnClickListener() {
			           public void onClick(View v)
			           {
			        	   ASBSF = 0;
			        	   CATCH_Rule_Calculation();
			           }
			      });
		rd52.setOnClickListener(
			      new OnClickListener() {
			           public void onClick(View v)
			           {
			        	   ASBSF = 1;
			        	   CATCH_Rule_Calculation();
			           }
			      });
		rd61.setOnClickListener(
			      new OnClickListener() {
			           public void onClick(View v)
			           {
			        	   LBSH = 0;
			        	   CATCH_Rule_Calculation();
			           }
			      });
		rd62.setOnClickListener(
			      new OnClickListener() {
			           public void onClick(View v)
			           {
			        	   LBSH = 1;
			        	   CATCH_Rule_Calculation();
			           }
			      });
		rd71.setOnClickListener(
			      new OnClickListener() {
			           public void onClick(View v)
			           {
			        	   DMI = 0;
			        	   CATCH_Rule_Calculation();
			           }
			      });
		rd72.setOnClickListener(
			      new OnClickListener() {
			           public void onClick(View v)
			           {
			        	   DMI = 1;
			        	   CATCH_Rule_Calculation();
			           }
			      });
		

		// content comes from the inherited layout; index 0 places rootView beneath any other
		// children of that frame.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
		
	}
	/**
	 * Returns false for every item, including the ones handled here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle item selection
	switch (item.getItemId()) 
	{
    case android.R.id.home:
    	// The up arrow behaves like the back button.
    	super.onBackPressed();
        break;
      
    case R.id.action_share:
			 
			 Intent shareIntent = new Intent(Intent.ACTION_SEND);
			 shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			 shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text) );
			 shareIntent.setType("text/plain");
			 // Sends plain-text subject and body through a chooser, so the user picks the
			 // receiving app.
			 startActivity(Intent.createChooser(shareIntent,"Share This"));
        break;
    case R.id.action_about:
			 
			 Intent i = new Intent(this, About.class);
		     startActivity(i);
        break;
    case R.id.action_settings:
    	
	    	 // i was declared in the action_about case; all cases share one switch scope, so it is
	    	 // only reassigned here.
	    	 i = new Intent(this, Settings.class);
			 startActivity(i);
        break;
    case R.id.action_send_feedback:
			 
			  Bundle extras = new Bundle();
			  extras.putString("title", "Send Feedback");

			  Intent intent = new Intent(this, PostFeedback.class);
			  intent.putExtras(extras);
			  startActivity(intent);
        break;
        
    case R.id.action_rate:
	    	 
	    	// The network counts as available only when an active network exists and is connected.
	    	boolean IsNetNew =  isNetworkAvailable();
			 if(IsNetNew)
			 {
				 // Opens this package's store page through MainActivity.startLink, but only after
				 // the connectivity check passes.
				 MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW,
						 Uri.parse("market://details?id="+"com.galdalio")));
			 }
			 else
			 {
				 Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			 }
        break;
    }
		return false;
    
}
	/**
	 * getActiveNetworkInfo returns null when there is no active network, so both checks are needed
	 * before reporting true.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	/**
	 * These keys must match the getInt keys read in onCreate; if one side is renamed, that flag
	 * resets to 0 on rotation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		outState.putInt("GCS", GCS);
		outState.putInt("SODSF", SODSF);
		outState.putInt("HWH", HWH);
		outState.putInt("IOE", IOE);
		outState.putInt("ASBSF", ASBSF);
		outState.putInt("LBSH", LBSH);
		outState.putInt("DMI", DMI);
	}
	/**
	 * A counts the high-risk flags (0 to 4) and B counts the medium-risk flags (0 to 3). Any high
	 * flag decides the result: GCS=1 and DMI=1 gives A=1, so high risk. With all high flags 0 and
	 * LBSH=1, A=0 and B=1, so medium risk. All zero gives low risk. These three branches cover
	 * every combination.
	 */
	private void CATCH_Rule_Calculation()
	{
		String Highriskmsg = " Result : \n High risk.\n Consider CT.\n 100% sensitive for need for neurologic intervention.";
		String mediumriskmsg = " Result : \n Medium risk.\n Consider CT.\n 98.1% sensitive for brain injury on CT.";
		String lowriskmsg = " Result : \n Low risk.\n CT not necessary.";
		int A = GCS + SODSF + HWH + IOE;
		int B = ASBSF + LBSH + DMI;
		if(A != 0)
		{
			Result.setText(Highriskmsg);
		}
		else if(A == 0 && B !=0)
		{
			Result.setText(mediumriskmsg);
		}
		else if(A == 0 && B == 0)
		{
			Result.setText(lowriskmsg);
		}
	}
	/**
	 * Runs the inherited menu setup first, then hides menuSearch when the launching intent carries
	 * frmsrch equal to "y".
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
	    Bundle vData = getIntent().getExtras();
		if(vData!=null)
		{
	    	String FromSearch =vData.getString("frmsrch");	    	
	    	if(FromSearch != null && FromSearch.equals("y"))
	    	{
	    		menuSearch.setVisible(false);
	    	}
		}
	    return true;
		
	}

}
