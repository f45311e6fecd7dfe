/*
 * Android calculator screen that sorts a patient into a risk group from two radio groups and six
 * checkboxes. onCreate styles the action bar and status bar, inflates the form, looks up its views
 * and then calls radios(). radios() attaches a listener to every input; each listener rewrites its
 * own integer flag fields and calls calculate(). calculate() adds the flags into three scores and
 * writes a label to result2. The reference row opens CalcRefrence with an HTML string, and the
 * options menu starts the share, about, settings, feedback and rate actions.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Screen built on MainActivity, so it uses that class's drawer toggle, banner, menuRun and
 * menuSearch members instead of declaring its own.
 */
public class Pretext_for_Hepatoblastoma extends MainActivity{

	/**
	 * Form inflated in onCreate; every view lookup below goes through this root, not through the
	 * activity.
	 */
	View rootView;
	public static final String TAG = "mentzer"; 
	public Pretext_for_Hepatoblastoma() {	}	
	FrameLayout content;
	RelativeLayout layout_reference;
	TextView result2,result3;
	
	int age;
	CheckBox cb1,cb2,cb3,cb4,cb5,cb6;
	RadioGroup radio1,radio2;
	RadioButton radio11,radio12,radio13,radio14;
	RadioButton radio21,radio22,radio23,radio24;
	
	/**
	 * Handler on the creating thread, used by drawableCallback to run and cancel drawable
	 * animation steps.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	
	/**
	 * Sends drawable invalidations to the action bar background and scheduling requests to
	 * handler.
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
	
	public static Pretext_for_Hepatoblastoma newInstance() {
		Pretext_for_Hepatoblastoma fragment = new Pretext_for_Hepatoblastoma();
		return fragment;
	}

	String msg;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Marks in-app notification "C264" as read each time the screen is created; the adapter is
		// opened and closed around the single update.
		NotificationsInAppDBAdapter menunotificationDB = new NotificationsInAppDBAdapter(this);
		menunotificationDB.Open();
		menunotificationDB.updateNotificationMenuRead("C264", "1");
		menunotificationDB.close();
		
		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Opening the drawer calls menuRun with this screen's code "C264".
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close)
	    {
			public void onDrawerOpened(View drawerView)
	        {
				menuRun(3,"C264",true);	            	
	        }
	    };
	    mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the action bar shows the up arrow enabled below.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
	    Window window = getWindow();
	    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		//set Action Bar background
    	ColorDrawable oldColor = new ColorDrawable(currentColor);
		// The old background stacks the grey starting colour with the bottom image, so both ends
		// of the transition share the same layers.
		Drawable oldLogo = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldLogo});
		
		//transition to the new Action Bar color
		currentColor = Color.parseColor("#FF097679");
	    ColorDrawable newColor = new ColorDrawable(currentColor);
	    Drawable newlogo = getResources().getDrawable(R.drawable.actionbar_bottom);
	    Drawable[] layers = new Drawable[2];
	    layers[0] = newColor;
	    layers[1] = newlogo;
	    LayerDrawable newBackground = new LayerDrawable(layers);
	    getSupportActionBar().setBackgroundDrawable(newBackground);
	    
	    // Fades from the grey layer to the teal layer over 20 ms and replaces the plain background
	    // set just above.
	    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		transitionDrawable.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the new background so that any later transition would start from the teal colour.
		oldBackground = newBackground;	  
	    
		setBanner("MCI");
		
	    getSupportActionBar().setTitle("Pretext for Hepatoblastoma");
	   	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Inflated with no parent; the view is attached to the content frame at the end of
	    // onCreate.
	    rootView =inflater.inflate(R.layout.activity_pretext_for__hepatoblastoma, null, false);
	    
	    layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);
	    layout_reference.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds an HTML page with a viewport meta tag and one reference list, sent as the
				// "reftext" extra.
				String msg="<html><head><meta name=\"viewport\" content=\"width=device-width; "+
								"initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>" +
								"<body>";
				    		
				msg=msg+"<span style='font-size:15px;font-weight:bold;'>Reference</span>";
				msg=msg+"<br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
				msg=msg+"<li>Towbin, A.J., Meyers, R.L., Woodley, H. et al. 2017 PRETEXT: radiologic staging " +
						   "system for primary hepatic malignancies of childhood</li><li>revised for the " +
						   "Paediatric Hepatic International Tumour Trial (PHITT). Pediatr Radiol 48, " +
						   "536–554 (2018). https://doi.org/10.1007/s00247018-4078-z</li>";
				msg=msg+"</ul>";	
				
				msg=msg+"</body></html>";
				Intent in=new Intent(Pretext_for_Hepatoblastoma.this,CalcRefrence.class);
				in.putExtra("calcname", "Pretext for Hepatoblastoma");
				in.putExtra("reftext", msg);
				startActivity(in);
			}
		});
	    
	    radio1 = (RadioGroup) rootView.findViewById (R.id.radio1);
	    radio2 = (RadioGroup) rootView.findViewById (R.id.radio2);
	    
	    radio11=(RadioButton)rootView.findViewById(R.id.rad11);
	    radio12=(RadioButton)rootView.findViewById(R.id.rad12);
	    radio13=(RadioButton)rootView.findViewById(R.id.rad13);
	    
	    radio21=(RadioButton)rootView.findViewById(R.id.rad21);
	    radio22=(RadioButton)rootView.findViewById(R.id.rad22);
	    radio23=(RadioButton)rootView.findViewById(R.id.rad23);
	    radio24=(RadioButton)rootView.findViewById(R.id.rad24);
	    
	    cb1=(CheckBox)rootView.findViewById(R.id.cb1);
	    cb2=(CheckBox)rootView.findViewById(R.id.cb2);
	    cb3=(CheckBox)rootView.findViewById(R.id.cb3);
	    cb4=(CheckBox)rootView.findViewById(R.id.cb4);
	    cb5=(CheckBox)rootView.findViewById(R.id.cb5);
	    cb6=(CheckBox)rootView.findViewById(R.id.cb6);
	    
	    result2=(TextView)rootView.findViewById(R.id.result2);
	    result3=(TextView)rootView.findViewById(R.id.result3);
	    // Must run after every findViewById above, because the listeners read these fields.
	    radios();
	    
	    content=(FrameLayout) findViewById(R.id.content); 
	    // Index 0 puts the form below any views already in the content frame.
	    content.addView(rootView,0);
	}	
    
	/**
	 * Flags written by the listeners and summed in calculate(); all start at 0 until an input
	 * changes.
	 */
	int a1=0,a2=0,a3=0,afp=0;
	int af1=0,af2=0,af3=0,af4=0,vperf=0;
	int v1=0,v2=0,v3=0,v4=0,v5=0,dm=0;
	
	/**
	 * Each radio listener clears its group's flags, then sets the flag of the checked button; the
	 * third button of radio1 adds 2 instead of 1.
	 */
	public void radios() {
		
		radio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()     	
		{
		         public void onCheckedChanged(RadioGroup group,int checkedId) 
		         {					// Check which radio button has been clicked
		        	 // All flags are cleared first, then only the flag for the checked button is
		        	 // set.
		        	 a1=0;a2=0;a3=0;
		        	 if (radio11.isChecked()) 
	      			 {a1=1;}
					 else if (radio12.isChecked()) 
				     {a2=1;}
					 else if (radio13.isChecked())					
					 {a3=2;}
		        	 calculate();		        	
		         }
		});	
		
		radio2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()     	
		{
		         public void onCheckedChanged(RadioGroup group,int checkedId) 
		         {					// Check which radio button has been clicked
		        	 // Clears all four flags so that switching buttons leaves only one set; afp
		        	 // therefore ends up as 0 or 1.
		        	 af1=0;af2=0;af3=0;af4=0;
		        	 if (radio21.isChecked()) 
	      			 {af1=1;}
					 else if (radio22.isChecked()) 
				     {af2=1;}
					 else if (radio23.isChecked())					
					 {af3=1;}
					 else if (radio24.isChecked())					
					 {af4=1;}
		        	 calculate();		        	
		         }
		});	
		
		// Each checkbox sets its own flag to 1 or 0 from its checked state and then recomputes.
		cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (cb1.isChecked())  v1=1;
				else v1=0;			
			    calculate();
				}
		});	
		cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (cb2.isChecked())  v2=1;
				else v2=0;			
			    calculate();
				}
		});	
		cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (cb3.isChecked())  v3=1;
				else v3=0;			
			    calculate();
					}
		});	
		cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (cb4.isChecked())  v4=1;
				else v4=0;			
			    calculate();
				}
		});	
		cb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (cb5.isChecked())  v5=1;
				else v5=0;			
			    calculate();
				}
		});	
		cb6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The sixth checkbox feeds dm, not vperf, so it is handled on its own in
				// calculate().
				if (cb6.isChecked())  dm=1;
				else dm=0;			
			    calculate();
				}
		});
	}
	
	public void calculate() {		
		age=a1+a2+a3;
		afp=af1+af2+af3+af4;
		vperf=v1+v2+v3+v4+v5;
		
		// With no checkbox among cb1 to cb5 checked, this test always matches, because every sum
		// is 0 or more.
		if (vperf<=0 && age>=0 && afp>=0) {			
			result2.setText("Low Risk(LR) (primary resection at diagnosis)");
		}
		if (vperf<=0 && age==1 && afp==4) {			
			result2.setText("Low Risk(LR) (primary resection at diagnosis)");	
		}
		if (vperf<=0 && age==1 && afp==3) {			
			result2.setText("Intermediate Risk(IR)");
		}
		if (vperf<=0 && age==1 && afp==4) {			
			result2.setText("Intermediate Risk(IR)");
		}
		// Any of cb1 to cb5 together with any radio2 button gives High Risk here, unless a later
		// test overrides it.
		if (vperf>=1 && age<3 && afp>=1) {			
			result2.setText("High Risk(HR)");
		}
		if (vperf>=1 && age==2) {			
			result2.setText("High Risk(HR)");
		}
		if (vperf>=1 && age==2 && afp==3) {			
			result2.setText("High Risk(HR)");
		}
		if (afp>=2) {			
			result2.setText("High Risk(HR)");
		}
		if (vperf>=1 && age==3) {			
			result2.setText("Very High Risk(VHR)");
		}
		if (afp==1 && age==3) {			
			result2.setText("Very High Risk(VHR)");
		}
		// Checking cb6 gives Very High Risk whatever the other inputs are, because this test runs
		// last.
		if (dm>=1) {			
			result2.setText("Very High Risk(VHR)");
		}
	}

	/**
	 * Writes the given text into the second result view.
	 */
	public void showreqresult(String displayres) {		
		result3.setText(displayres);
	}
	
	/**
	 * Scales by 10^places, rounds to the nearest long, then scales back; round(3.14159, 2) gives
	 * 314.159, then 314, then 3.14. A negative places throws IllegalArgumentException.
	 */
	public static double round(double value, int places) {
	    if (places < 0) throw new IllegalArgumentException();
	    long factor = (long) Math.pow(10, places);
	    value = value * factor;
	    long tmp = Math.round(value);
	    return (double) tmp / factor;
	}

	/**
	 * Returns false for every item, including the ones handled here.
	 */
	@Override
	   public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {	        	
	            default:
	                break;
	            // The up arrow goes through the superclass back handling.
	            case android.R.id.home:
	                  super.onBackPressed();
	                  break;
	            case R.id.action_share:
	            	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	            	sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
	            	sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
	            	sharingIntent.setType("text/plain");
	            	startActivity(Intent.createChooser(sharingIntent, "Share This"));
	                break;
	            case R.id.action_about:
	            	Intent in=new Intent(this,About.class);
					startActivity(in);
	                break;	                
	            case R.id.action_settings:
	            	Intent in1=new Intent(this,Settings.class);
					startActivity(in1);
	                break;
	            case R.id.action_send_feedback:
	            	Bundle b=new Bundle();
	        		b.putString("title", "Send Feedback");
	            	Intent in5=new Intent(this,PostFeedback.class);
	            	in5.putExtras(b);
					startActivity(in5);
	                break;
	            case R.id.action_rate:
	            	// Opens the store page only when a network is connected; otherwise it shows a
	            	// short toast.
	            	if (isNetworkAvailable()) 
	            		MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
			    	else
			    		Toast.makeText(this,"Internet connectivity currently not available.",
			    				Toast.LENGTH_SHORT).show();
	                break;	                    
	        }
			return false;
	    }
	
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when there is no active network, and the null check
		// covers that case.
		NetworkInfo netinfo = mgr.getActiveNetworkInfo();
		if (netinfo != null && netinfo.isConnected()) {
			return true;			
		}			
		return false;
	}		
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * The superclass builds the menu first; afterwards the search item is hidden when the screen
	 * was started with extra "frmsrch" set to "y".
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Bundle b=getIntent().getExtras();
		// Extras are null when the launching intent carried none, so both checks skip the hiding
		// step.
		if (b!=null) {
			String frmSearch=b.getString("frmsrch");
			if (frmSearch!=null) {
				if (frmSearch.equals("y")) menuSearch.setVisible(false);
			}
		}
		return true;
	}
	
	
}
