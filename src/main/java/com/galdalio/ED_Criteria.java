/*
 * Shows a checklist calculator screen for endocarditis and rewrites a result text each time a box
 * is ticked or cleared. onCreate styles the window and action bar and inflates the layout into a
 * detached view. It binds ten check boxes and the result view from that view, runs the calculation
 * once, and attaches a listener to every box that reruns it. Only then does it add the view to the
 * activity's content frame. The calculation reads all ten boxes afresh on each call, so the result
 * depends only on their current states, not on which box changed. The options menu and the
 * reference row launch other activities.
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
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class ED_Criteria extends MainActivity {
	public static final String TAG = "ED_Criteria";
	
	private final Handler handler = new Handler();
	/**
	 * Two pathological, two major and six minor criteria boxes; the calculation sums them in those
	 * groups by their PtgclC_, MjrC_ and MnrC_ prefixes, and nothing else reads them after
	 * onCreate.
	 */
	CheckBox PtgclC_1,PtgclC_2,MjrC_EDMDC1,MjrC_EDMDC2,MnrC_PHCID,MnrC_Temp,MnrC_VPNICJ,MnrC_IPGOR,MnrC_MEPMC,MnrC_EFCEMC;
	/**
	 * Receives the verdict and advice text, which is replaced, not appended to, on each
	 * recalculation.
	 */
	TextView Result;
	FrameLayout content;
	View rootView;
	
	public ED_Criteria()
	{
	}
	
	public static ED_Criteria newInstance()
    {
		ED_Criteria fragment = new ED_Criteria();
        return fragment;
    }
	
	/**
	 * Background the action-bar transition fades from; it starts as a layer of currentColor over
	 * the bottom underlay and is replaced by the new layer once the fade is set up.
	 */
	private Drawable oldBackground = null;
    /**
     * Holds the starting colour only until onCreate overwrites it with the parsed colour of the
     * new background.
     */
    private int currentColor = 0xFF666666;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Marks the "C140" notification entry as read each time the screen is created; the adapter
		// is opened before the update and closed right after, so no handle outlives this block.
		NotificationsInAppDBAdapter objNotificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
		objNotificationsInAppDBAdapter.Open();
		objNotificationsInAppDBAdapter.updateNotificationMenuRead("C140", "1");
		objNotificationsInAppDBAdapter.close();
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
		//UI setttings
		mDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {
            
			// Opening the drawer hands control to menuRun with this screen's code "C140"; no other
			// drawer event is overridden here.
			public void onDrawerOpened(View drawerView) {

				menuRun(3,"C140",true);

			}			
            
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the action bar shows the up arrow enabled further down
        // instead of the drawer icon; syncState applies that state to the toggle.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

    	// The status bar colour takes effect only while the window draws system bar backgrounds
    	// and is not translucent, so both flags are set before the colour.
    	Window window = ED_Criteria.this.getWindow();
    	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    	window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    	window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));//set status bar color
		
		// The action bar cross-fades from a layer of the starting colour to a layer of the new
		// colour, each drawn over the same bottom underlay.
		final ColorDrawable background = new ColorDrawable(currentColor);
        Drawable underlay1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] {background, underlay1});
        currentColor = Color.parseColor("#FF097679");
        final ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable underlay2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        final Drawable[] arrayDrawable = { colorDrawable, underlay2};
        LayerDrawable ld = new LayerDrawable(arrayDrawable);
        getSupportActionBar().setBackgroundDrawable(ld);
        // TransitionDrawable shows its first layer until startTransition, then blends to the
        // second over 20 ms; it takes the place of ld, which was set as the background just above.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
					
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the finished layer as the starting point for any later transition.
		oldBackground = ld;

		setBanner("MCI");
		//Activity title
		getSupportActionBar().setTitle("Clinical diagnosis of endocarditis - Duke Criteria");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater layoutInflater  = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
		// Inflated without a parent, so the view is not yet in the window; the widgets below are
		// looked up on rootView for that reason, and the view joins the content frame only at the
		// end of onCreate.
		rootView = layoutInflater.inflate(R.layout.ed_criteria, null,false);
		
		Result = (TextView)rootView.findViewById(R.id.edcrslt_txtvw);
		
		PtgclC_1 = (CheckBox)rootView.findViewById(R.id.edc_ptlogclc1_chkbx);
		PtgclC_2 = (CheckBox)rootView.findViewById(R.id.edc_ptlogclc2_chkbx);
		MjrC_EDMDC1 = (CheckBox)rootView.findViewById(R.id.edc_edmdc1_chkbx);
		MjrC_EDMDC2 = (CheckBox)rootView.findViewById(R.id.edc_edmdc2_chkbx);
		MnrC_PHCID= (CheckBox)rootView.findViewById(R.id.edc_phcid_chkbx);
		MnrC_Temp = (CheckBox)rootView.findViewById(R.id.edc_temp_chkbx);
		MnrC_VPNICJ = (CheckBox)rootView.findViewById(R.id.edc_vpnicj_chkbx);
		MnrC_IPGOR = (CheckBox)rootView.findViewById(R.id.edc_ipgor_chkbx);
		MnrC_MEPMC = (CheckBox)rootView.findViewById(R.id.edc_mepmc_chkbx);
		MnrC_EFCEMC = (CheckBox)rootView.findViewById(R.id.edc_efcemc_chkbx);
		
		RelativeLayout layout_refrence = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        // Tapping the reference row builds an HTML page in a string and passes it to CalcRefrence
        // as the "reftext" extra, with the calculator title as "calcname".
        layout_refrence.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String refrenceStr ="";
				  
				//Static content
				refrenceStr ="<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
				//Title
				refrenceStr = refrenceStr+"<span style='font-size:15px;font-weight:bold;'>References</span>";
				refrenceStr = refrenceStr+"<br />";
				refrenceStr = refrenceStr+"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
				  //References
				refrenceStr = refrenceStr+"<li>Durack DT, Lukes AS, Bright DK. New criteria for diagnosis of infective endocarditis: utilization of specific echocardiographic findings. Duke Endocarditis Service. American Journal of Medicine. 96(3):200-9, 1994.</li>";
				refrenceStr = refrenceStr+"<li>Lukes AS, Bright DK, Durack DT. Diagnosis of infective endocarditis. Infect Dis Clin North Am. 1993 Mar;7(1):1-8. Review.</li>";
				refrenceStr = refrenceStr+"</ul>";
				refrenceStr = refrenceStr+"<br />";
				refrenceStr = refrenceStr+"</body></html>";

				Intent objRef=new Intent(ED_Criteria.this,CalcRefrence.class);
				objRef.putExtra("calcname","Clinical diagnosis of endocarditis - Duke Criteria");
				objRef.putExtra("reftext",refrenceStr);
				
				startActivity(objRef);
				
			}
		});
        
        // Sets the initial result from the states the boxes have after inflation; this must run
        // after all ten lookups above, since the calculation reads every box.
        ED_Criteria_Calcuulation();

		// Each of the ten listeners ignores which box changed and its new state, and reruns the
		// full calculation.
		PtgclC_1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				ED_Criteria_Calcuulation();

			}
		});

		PtgclC_2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				ED_Criteria_Calcuulation();

			}
		});
		
		MjrC_EDMDC1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				ED_Criteria_Calcuulation();

			}
		});
		
		MjrC_EDMDC2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				ED_Criteria_Calcuulation();

			}
		});
        
		MnrC_PHCID.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				ED_Criteria_Calcuulation();

			}
		});
		
		MnrC_Temp.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				ED_Criteria_Calcuulation();

			}
		});
		
		MnrC_VPNICJ.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				ED_Criteria_Calcuulation();

			}
		});
		
		MnrC_IPGOR.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				ED_Criteria_Calcuulation();

			}
		});
		
		MnrC_MEPMC.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				ED_Criteria_Calcuulation();

			}
		});
		
		MnrC_EFCEMC.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				ED_Criteria_Calcuulation();
			}
		});
		
		// Index 0 makes the calculator the first child, so any children the content frame already
		// holds draw above it.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}
	
	/**
	 * Dispatches on the item id; each branch either goes back or starts an activity, and the
	 * method returns false for every item, handled or not.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    int id = item.getItemId();

	    if (id == android.R.id.home) {
	    	
	    	// The up arrow behaves like the back button.
	    	super.onBackPressed();
	    }
	    else if(id==R.id.action_share)
	    {
			
			// Sends a plain-text subject and body from string resources through the system
			// chooser, so the user picks the sending app.
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
			emailIntent.setType("text/plain");
			startActivity(Intent.createChooser(emailIntent, "Share This"));
	    	
	    }
	    else if(id==R.id.action_about)
	    {    	
			startActivity(new Intent(ED_Criteria.this,About.class));	
	    }
	    else if(id==R.id.action_settings)
	    {
    		startActivity(new Intent(ED_Criteria.this, Settings.class));
	    }
	    else if(id==R.id.action_send_feedback)
	    {

			Bundle data = new Bundle();
			data.putString("title", "Send Feedback");
			Intent objFeedback = new Intent(ED_Criteria.this,PostFeedback.class);
			objFeedback.putExtras(data);
			startActivity(objFeedback);
	    }
	    else if(id==R.id.action_rate)
	    {    	
	    	
			// The store link is opened only when a connected network exists; otherwise a short
			// toast is shown and nothing is launched.
			if(isNetworkAvailable()){
		    	MainActivity.startLink(ED_Criteria.this, new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio")));
			} else {
				Toast.makeText(ED_Criteria.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
	    }

	    return false;
	}

	/**
	 * Asks the connectivity service for the active network; getActiveNetworkInfo returns null when
	 * there is none, hence the null check.
	 */
	private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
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
    
	
	/**
	 * Recomputes the verdict from scratch: each ticked box scores 1, the scores are summed per
	 * group, and one of three verdicts is written to Result with its advice. Tracing the branches:
	 * 1 major with 1 or 2 minor is Possible in the second branch. No major with 3 or 4 minor is
	 * Possible in the third. No major with 5 or 6 minor misses the first three branches and ends
	 * in the final else as Definite. No major with at most 2 minor, or 1 major with no minor, is
	 * Rejected.
	 */
	private void ED_Criteria_Calcuulation()
	{
		
		int PtgclC_1Score,PtgclC_2Score,MjrC_CNTR,MjrC_EDMDC1Score,MjrC_EDMDC2Score,MnrC_PHCIDScore,MnrC_TempScore,MnrC_VPNICJScore,MnrC_IPGORScore,MnrC_MEPMCScore,MnrC_EFCEMCScore;
		int MnrC_CNTR;
		// All counters start at zero on each call, so unticked boxes add nothing and no state
		// carries over between calls.
		PtgclC_1Score = PtgclC_2Score =  MjrC_CNTR = MjrC_EDMDC1Score = MjrC_EDMDC2Score = MnrC_PHCIDScore = MnrC_TempScore = MnrC_VPNICJScore = MnrC_IPGORScore = MnrC_MEPMCScore = MnrC_EFCEMCScore = 0; 
		MnrC_CNTR = 0;
		
		String advice = "";
		String resultstr = "";
		
		
		if(PtgclC_1.isChecked())
		{
			PtgclC_1Score =1;
		}
		if(PtgclC_2.isChecked())
		{
			PtgclC_2Score =1;
		}
		if(MjrC_EDMDC1.isChecked())
		{
			MjrC_EDMDC1Score =1;
		}
		if(MjrC_EDMDC2.isChecked())
		{
			MjrC_EDMDC2Score =1;
		}
		if(MnrC_PHCID.isChecked())
		{
			MnrC_PHCIDScore =1;
		}
		if(MnrC_Temp.isChecked())
		{
			MnrC_TempScore =1;
		}
		if(MnrC_VPNICJ.isChecked())
		{
			MnrC_VPNICJScore =1;
		}
		if(MnrC_IPGOR.isChecked())
		{
			MnrC_IPGORScore =1;
		}
		if(MnrC_MEPMC.isChecked())
		{
			MnrC_MEPMCScore =1;
		}
		if(MnrC_EFCEMC.isChecked())
		{
			MnrC_EFCEMCScore =1;
		}
		// Count pathological, major and minor criteria
		PtgclC_1Score = PtgclC_1Score + PtgclC_2Score;
		MjrC_CNTR = MjrC_EDMDC1Score + MjrC_EDMDC2Score;
		MnrC_CNTR = MnrC_PHCIDScore + MnrC_TempScore + MnrC_VPNICJScore + MnrC_IPGORScore + MnrC_MEPMCScore + MnrC_EFCEMCScore ;
			
		// Definite when a pathological criterion, two major criteria, or at least one major and at
		// least three minor criteria are ticked. For
		// example, 1 major and 3 minor gives Definite, while 1 major and 2 minor falls through to
		// Possible.
		if((PtgclC_1Score >=1) || (MjrC_CNTR >=2) || (MjrC_CNTR >=1 && MnrC_CNTR >=3) )
		{	
			resultstr = "Endocarditis Diagnostic Result : Definite.";
			
			advice = "\n\nAdvice:";
			advice += "\n\u25CF Start antibiotic treatment based on guidelines and microbiology.";
			advice += "\n\u25CF Identify candidates who need surgical treatment.";
			
			
		}
		else if((MjrC_CNTR >0 && MnrC_CNTR >0))
		{
			resultstr = "Endocarditis Diagnostic Result : Possible.";
			
			advice = "\n\nAdvice:";
			advice += "\n\u25CF Use clinical judgment to decide if the patient has IE.";
			advice += "\n\u25CF Consider trans-esophageal echocardiography (TEE), if not done.";
			advice += "\n\u25CF Identify candidates who need surgical treatment.";
			advice +="\n\u25CF Examine the patient regularly to watch for major or minor signs of IE.";
			advice +="\n\u25CF Examine for physical findings suggestive of IE (Roth\u2019s spots, Osler's nodes, Janeway lesions.";
			advice +="\n\u25CF Draw blood cultures regularly if not positive earlier to look for microbiologic evidence.";
			
		}
		else if(PtgclC_1Score <1 && MjrC_CNTR <2 && MnrC_CNTR <5){
			if(MnrC_CNTR >=3)
			{
				resultstr = "Endocarditis Diagnostic Result : Possible.";
				
				advice = "\n\nAdvice:";
				advice += "\n\u25CF Use clinical judgment to decide if the patient has IE.";
				advice += "\n\u25CF Consider trans-esophageal echocardiography (TEE), if not done.";
				advice += "\n\u25CF Identify candidates who need surgical treatment.";
				advice +="\n\u25CF Examine the patient regularly to watch for major or minor signs of IE.";
				advice +="\n\u25CF Examine for physical findings suggestive of IE (Roth\u2019s spots, Osler's nodes, Janeway lesions.";
				advice +="\n\u25CF Draw blood cultures regularly if not positive earlier to look for microbiologic evidence.";
			}
			else
			{
				// Covers no major box with 0 to 2 minor boxes, and one major box with no minor
				// box.
				resultstr = "Endocarditis Diagnostic Result : Rejected.";
				advice = "\n\nAdvice:";
				advice += "\n\u25CF Consider other causes of fever, like other infectious sources, or rheumatologic or oncologic.";
			}
		}
		else
		{
			// Reachable only with no pathological or major box and 5 or 6 minor boxes.
			resultstr = "Endocarditis Diagnostic Result : Definite.";
			
			advice = "\n\nAdvice:";
			advice += "\n\u25CF Start antibiotic treatment based on guidelines and microbiology.";
			advice += "\n\u25CF Identify candidates who need surgical treatment.";
		}
		
		// The advice block begins with two line breaks, so it appears below the verdict in the
		// same TextView.
		resultstr = resultstr + advice;
		Result.setText(resultstr);
		
	}
	
	/**
	 * Hides the search item only when the screen was opened with the extra "frmsrch" equal to "y";
	 * a missing extras bundle or key leaves it visible. The null check on the string is needed
	 * because equals is called on it, and returning true keeps the menu shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		super.onCreateOptionsMenu(menu);
		
		//get intent values
		Bundle fromforum = getIntent().getExtras();
		if(fromforum !=null){
			String frmsrch = fromforum.getString("frmsrch");
			if(frmsrch !=null && frmsrch.equals("y")){
				menuSearch.setVisible(false);
			}
		}
		
		return true;
	}
	
}
