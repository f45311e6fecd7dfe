/*
 * Shows a spirometry interpretation screen inside the inherited MainActivity frame. onCreate marks
 * notification entry C256 read, sets up the drawer toggle, the status bar and a fading action bar
 * background, inflates the layout, wires the reference link and hands the three radio groups to
 * radios(). An answer in radio1 shows one of two hidden layouts (airob or noob), hides the other
 * and clears one of the answer groups. radio2 or radio3 then write the final reading into result2.
 * The options menu and network check serve the action bar items: back, share, about, settings,
 * feedback and rate.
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
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Interpretation_algorithm_for_spirometry  extends MainActivity{

	public static final String TAG = Interpretation_algorithm_for_spirometry.class.getSimpleName() ;
	RelativeLayout layout_reference;
	View rootView;
	FrameLayout content;
	
	public static Interpretation_algorithm_for_spirometry newInstance() {
		  Interpretation_algorithm_for_spirometry o = new Interpretation_algorithm_for_spirometry();
	  return o;
	}
	
	/**
	 * Runs the frames that drawableCallback schedules, on the looper of the thread that constructs
	 * the activity.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starting grey of the action bar; onCreate builds the old layer from it before replacing it
	 * with the parsed colour.
	 */
	private int currentColor = 0xff666666;
	RadioButton morelln1,morelln2,morelln3,lesslln1,lesslln2,lesslln3;
	TextView result1,result2,result3;
	int rad1=0,rad2=0,rad3=0,rad4=0,rad5=0,rad6=0,rad7=0,rad8=0;
	String rdgrup1="",rdgrup2="",rdgrup3="",rdgrup4="",rdgrup5="",rdgrup6="",rdgrup7="",rdgrup8="";
	RelativeLayout airob,noob;
	RadioGroup radio1,radio2,radio3;

	/**
	 * Lets an animated drawable repaint the action bar: invalidation sets the drawable again as
	 * the bar background, and scheduled frames run through handler at their uptime.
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Marks notification entry C256 as read each time the screen is created; the adapter is
	    // opened, updated and closed in that order.
	    NotificationsInAppDBAdapter notificationDb = new NotificationsInAppDBAdapter(Interpretation_algorithm_for_spirometry.this); 
	    notificationDb.Open();
	    notificationDb.updateNotificationMenuRead("C256","1");
	    notificationDb.close();
	    
	    DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.string.drawer_open,R.string.drawer_close){
			@Override
			public void onDrawerOpened(View drawerView) {	
				menuRun(3,"C256",true);
			}		
	      };
	      
		 mDrawerLayout.setDrawerListener(mDrawerToggle);
		 // With the drawer icon off, the bar shows the up arrow enabled below, and a press on it
		 // reaches onOptionsItemSelected as android.R.id.home.
		 mDrawerToggle.setDrawerIndicatorEnabled(false);
		 mDrawerToggle.syncState();
		 
		  //---Status bar color change----
		  //remove FLAG_TRANSLUCENT_STATUS flag:
		  Window window = getWindow();
		  // setStatusBarColor takes effect only with system bar background drawing enabled and
		  // translucency cleared.
		  window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		  window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		  window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		    //---Action bar color---
		    ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		    Drawable bottomDrawable = getResources().getDrawable(
	    			R.drawable.actionbar_bottom);
	        // The grey layer is built from the initial currentColor and becomes the first frame of
	        // the transition below.
	        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,
	        		bottomDrawable });
			// currentColor is replaced only after the grey layer exists, so the two layers differ.
			currentColor = Color.parseColor("#FF097679");
			
			ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
			Drawable bottomDrawable1 = getResources().getDrawable(
	    			R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable1,
	    			bottomDrawable1 });
			
	    	getSupportActionBar().setBackgroundDrawable(ld);
	    	// Fades the bar from the grey layer to the new colour over 20 ms; setting ld first
	    	// gives the bar a background before the transition is attached.
	    	TransitionDrawable td = new TransitionDrawable(new Drawable[] {
	    			oldBackground, ld });
	    	getSupportActionBar().setBackgroundDrawable(td);
	    	td.startTransition(20);
		    getSupportActionBar().setDisplayShowTitleEnabled(true);//----For Show/hide app name in Title-----
	    	getSupportActionBar().setDisplayShowTitleEnabled(true);
	    	// Keeps the final layer, so any later transition would start from the current colour
	    	// and not from grey.
	    	oldBackground = ld;			
		setBanner("MCI");
	  //---Calculator name in action bar---
	  getSupportActionBar().setTitle(("Interpretation algorithm for spirometry"));
	  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	  final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  // Inflated without a parent; the view is attached to the content frame at the end of
	  // onCreate.
	  rootView =  inflater.inflate(R.layout.activity_interpretation_algorithm_for_spirometry, null, false);
	  //-----------Reference Layout---------
	  layout_reference=(RelativeLayout) rootView.findViewById(R.id.layout_reference);
	  layout_reference .setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// The reference is sent as a whole HTML page with a viewport meta tag; CalcRefrence
			// receives it under reftext and the calculator name under calcname.
			String mHtmlString = "<html><head>" +
			    		"<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">" +
			    		"</head><body>" +
			    		"<span style='font-size:15px;font-weight:bold;'>" + "Reference" + "</span>"
			    		+ "<br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"+
						"<li>Kuppermann N, Holmes JF, Dayan PS, Hoyle JD Jr, Atabaki SM, Holubkov R, Nadel FM, Monroe D, Stanley RM, Borgialli DA, Badawy MK, Schunk JE, Quayle KS, Mahajan P, Lichenstein R, Lillis KA, Tunik MG, Jacobs ES, Callahan JM, Gorelick MH, Glass TF, Lee LK, Bachman MC, Cooper A, Powell EC, Gerardi MJ, Melville KA, Muizelaar JP, Wisner DH, Zuspan SJ, Dean JM, Wootton-Gorges SL; Pediatric Emergency Care Applied Research Network (PECARN). Identification of children at very low risk of clinically-important brain injuries after head trauma: a prospective cohort study. Lancet. 2009 Oct 3;374(9696):1160-70. doi: 10.1016/S0140-6736(09)61558-0. Epub 2009 Sep 14. Erratum in: Lancet. 2014 Jan 25;383(9914):308."+"</li>"
			    		+"</ul>"+
						"</body>" +
			    	"</html>";
			 Intent i3 = new Intent(Interpretation_algorithm_for_spirometry.this, CalcRefrence.class);
			    	   i3.putExtra("calcname", "Interpretation algorithm for spirometry");
			    	   i3.putExtra("reftext", mHtmlString);
			    	   startActivity(i3);
		}
	});
	
	radio1=(RadioGroup)rootView.findViewById(R.id.radio1);
	radio2=(RadioGroup)rootView.findViewById(R.id.radio2);
	radio3=(RadioGroup)rootView.findViewById(R.id.radio3);
	result2=(TextView)rootView.findViewById(R.id.result2);
	morelln1=(RadioButton)rootView.findViewById(R.id.morelln1);
	morelln2=(RadioButton)rootView.findViewById(R.id.morelln2);
	morelln3=(RadioButton)rootView.findViewById(R.id.morelln3);
	lesslln1=(RadioButton)rootView.findViewById(R.id.lesslln1);
	lesslln2=(RadioButton)rootView.findViewById(R.id.lesslln2);
	lesslln3=(RadioButton)rootView.findViewById(R.id.lesslln3);
	airob=(RelativeLayout)rootView.findViewById(R.id.airob);
	noob=(RelativeLayout)rootView.findViewById(R.id.nooob);
	// Both follow-up layouts stay hidden until radio1 has an answer.
	airob.setVisibility(View.GONE);
	noob.setVisibility(View.GONE);
	// The listeners dereference the fields looked up above, so they are attached only after every
	// lookup.
	radios();
	
	content = (FrameLayout) findViewById(R.id.content);
	// Index 0 puts the calculator before any children the content frame already holds.
	content.addView(rootView, 0); 
	}//end of onCreate method

	/**
	 * Wires the decision steps: radio1 picks the branch, and radio2 or radio3 gives the reading.
	 * Each listener tests the buttons' checked state and ignores checkedId.
	 */
	public void radios(){
		radio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(lesslln1.isChecked()){
					// Drops any earlier radio2 answer. If clearing notifies radio2's listener, its
					// else branch writes Pure Obstruction, so the neutral text below must be set
					// afterwards.
					radio2.clearCheck();
					airob.setVisibility(View.VISIBLE);
					noob.setVisibility(View.GONE);
					result2.setText("No Interpretations Detected");
				}else if(morelln1.isChecked()){
					// Clears radio3 in the same way. Its listener would write Normal Spirometry on
					// a cleared group, and the text set afterwards replaces that.
					radio3.clearCheck();
					noob.setVisibility(View.VISIBLE);
					airob.setVisibility(View.GONE);
					result2.setText("No Interpretations Detected");
				}
			}
		});
		radio2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any change that leaves lesslln2 unchecked, a cleared group included, falls to
				// the else branch. Picking morelln2 gives Pure Obstruction.
				if(lesslln2.isChecked()){
					result2.setText("Air Trapping or Mixed Disorder");
				}else{
					result2.setText("Pure Obstruction");
				}
			}
		});
		radio3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// With lesslln3 unchecked, for example after morelln3 is picked or the group is
				// cleared, the result reads Normal Spirometry.
				if(lesslln3.isChecked()){
					result2.setText("Suggestive Of Restriction");
				}else{
					result2.setText("Normal Spirometry");
				}
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{	
		super.onCreateOptionsMenu(menu);	
		//---------Search view hide in calculator page when opened from search----
		Bundle menubundle = getIntent().getExtras();
		 // The search item is hidden only when the launching intent carries frmsrch equal to y.
		 // Missing extras or a missing key leave it as the superclass left it.
		 if(menubundle != null)
			 {
				String menuval = menubundle.getString("frmsrch");
			 	if(menuval != null)
			 	{ if(menuval.equals("y")){menuSearch.setVisible(false);}}			 	
			 }
		return true;	
	}
			
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Each item id is tested by its own if, not an else chain, and the method returns false
		// for every item, handled or not.
		int id = item.getItemId();
		//--------------Device Back key action bar btn--------------
			if (id == android.R.id.home) 
			{	
		    	// The up arrow is routed to the inherited back handling.
		    	super.onBackPressed();
			} 
					
	//----------------------Share support in Action Bar---------------------------------------
		  
			if (id == R.id.action_share ){			
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);  
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));  
				sharingIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));  
				sharingIntent.setType("text/plain");
				startActivity(Intent.createChooser(sharingIntent, "Share This"));	  
			} 
		//----------------------------About us in Settings---------------------------------------------
			if (id == R.id.action_about )
			{			
				Intent about = new Intent(this,About.class);
				startActivity(about);
			} 
		//----------------------------General Settings---------------------------------------------
			if (id == R.id.action_settings )
			{			
				Intent settings = new Intent(this,Settings.class);
				startActivity(settings);
			} 
		//-----------------------------Send Feedback ------------------------------------------------
			if (id == R.id.action_send_feedback)
			{
				Bundle args = new Bundle();
				args.putString("title", "Send Feedback");
				Intent feedback = new Intent(this,PostFeedback.class);
				feedback.putExtras(args);
				startActivity(feedback);			
			} 
		//--------------------------- Rate this app ---------------------------------------------------	
			if (id == R.id.action_rate) 
			{			
				// The store link opens only when isNetworkAvailable reports a connected network;
				// otherwise a short toast is shown.
				if( isNetworkAvailable() ) 
				{
		          //----------- Open the Market in app---------------------------------------
					Intent goToMarket = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.galdalio"));
		          MainActivity.startLink(Interpretation_algorithm_for_spirometry.this, goToMarket);  
		        } 
				else {
		        	Toast.makeText(Interpretation_algorithm_for_spirometry.this, "Internet connectivity currently not available." , Toast.LENGTH_SHORT).show();
		        }  
			}  
		//-----------------------------------Rate this app end---------------------------------------------	 
	 	
		return false;
	}
	/**
	 * Defers entirely to MainActivity's back handling.
	 */
	@Override
	public void onBackPressed() {
	
		super.onBackPressed();
	}
	/**
	 * Reads the active network from ConnectivityManager; a null result, which means no active
	 * network, counts as unavailable.
	 */
	private boolean isNetworkAvailable()
	{
	    ConnectivityManager connectivityManager 
	         = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // An active network counts only when it is connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
