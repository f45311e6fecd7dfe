/*
 * Shows a checklist screen for the functional nausea and functional vomiting criteria inside the
 * MainActivity shell and writes one of four verdicts into a text view. onCreate marks notification
 * entry "C154" as read, fades the action bar to teal, and inflates the checklist. It then hooks
 * all six checkboxes to one recalculation method and adds the layout to the inherited content
 * frame. The verdict depends on two separate groups of three boxes, each of which is met only when
 * fully checked. The options menu opens sharing, about, settings, feedback and store pages.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class DiagnosticCriteria_FNFV extends MainActivity {

	public static DiagnosticCriteria_FNFV newInstance() {
		DiagnosticCriteria_FNFV fragment = new DiagnosticCriteria_FNFV();
		return fragment;
	}
	
	public static final String TAG = "DiagnosticCriteria_FNFV";
	/**
	 * Widget references are filled in onCreate from rootView and read by the calculation method;
	 * they stay null until then.
	 */
	View rootView;
	FrameLayout content;
	RelativeLayout layout_reference;
	CheckBox BNPSOG_ChckBox, NCAV_ChckBox, ABM_ChckBox, OAEVW_ChckBox, ASVCED_ChckBox, AEVCE_ChckBox;
	TextView Result;
	
	/**
	 * Handler bound to the creating thread; drawableCallback posts and removes drawable animation
	 * steps through it.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as a neutral gray; onCreate uses it for the first action bar layer before switching
	 * it to teal.
	 */
	private int currentColor = 0xFF666666;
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
		
		// Marks the notification menu entry keyed "C154" as read with "1" on every creation,
		// opening the adapter only for this single update.
		NotificationsInAppDBAdapter notificationDB = new NotificationsInAppDBAdapter(this);
		notificationDB.Open();
		notificationDB.updateNotificationMenuRead("C154", "1");
		notificationDB.close();
		
		// Drawer Layout
		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// With the drawer indicator disabled the toggle acts only as a listener; opening the
		// drawer calls menuRun with key "C154".
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close){
			@Override
            public void onDrawerOpened(View drawerView) {
				menuRun(3, "C154", true);
            }

		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		// The translucent flag is cleared because setStatusBarColor only takes effect when the
		// status bar is not translucent and the window draws system bar backgrounds.
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		// Must be built before currentColor changes, otherwise both layers would be teal and the
		// fade would show nothing.
		ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
		Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld1 = new LayerDrawable(new Drawable[] { colorDrawable1, bottomDrawable1 });
		oldBackground = ld1;
		currentColor = Color.parseColor("#FF097679");
		
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });
		
		getSupportActionBar().setBackgroundDrawable(ld2);
		
		// Cross-fades from the gray layer to the teal one in 20 ms; oldBackground is then updated
		// to the teal drawable.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		oldBackground = ld2;
		
		setBanner("MCI");
	
		getSupportActionBar().setTitle("Rome 4 Criteria for Functional Nausea and Functional Vomiting");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, then added to the content frame at index 0 so it is drawn
		// under the frame's other children.
		rootView = inflater.inflate(R.layout.diagnosticcriteria_fnfv, null, false);
		
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		// Tapping the reference area opens CalcRefrence.
		layout_reference.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(DiagnosticCriteria_FNFV.this, CalcRefrence.class);
				startActivity(intent);
			}
		});
		
		Result = (TextView) rootView.findViewById(R.id.dcfnfvrslt_txtvw);
		BNPSOG_ChckBox = (CheckBox) rootView.findViewById(R.id.dcfnfv_bnpsog_chkbx);
		NCAV_ChckBox = (CheckBox) rootView.findViewById(R.id.dcfnfv_ncav_chkbx);
		ABM_ChckBox = (CheckBox) rootView.findViewById(R.id.dcfnfv_abm_chkbx);
		OAEVW_ChckBox = (CheckBox) rootView.findViewById(R.id.dcfnfv_oaevw_chkbx);
		ASVCED_ChckBox = (CheckBox) rootView.findViewById(R.id.dcfnfv_asvced_chkbx);
		AEVCE_ChckBox = (CheckBox) rootView.findViewById(R.id.dcfnfv_aevce_chkbx);
		
		// Runs once before the listeners are attached so the result text matches the starting
		// checkbox state.
		DiagnosticCriteria_FNFV_Calcuulation();
		
		// Each listener ignores isChecked and reruns the full evaluation over all six boxes.
		BNPSOG_ChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DiagnosticCriteria_FNFV_Calcuulation();
			}
		});
		
		NCAV_ChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DiagnosticCriteria_FNFV_Calcuulation();
			}
		});
		
		ABM_ChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DiagnosticCriteria_FNFV_Calcuulation();
			}
		});
		
		OAEVW_ChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DiagnosticCriteria_FNFV_Calcuulation();
			}
		});
		
		ASVCED_ChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DiagnosticCriteria_FNFV_Calcuulation();
			}
		});
		
		AEVCE_ChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DiagnosticCriteria_FNFV_Calcuulation();
			}
		});
		
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	
	}

	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {		
		super.onCreateOptionsMenu(menu);
		
		// Hides menuSearch only when the launching intent carries extra frmsrch equal to "y";
		// missing extras or any other value keep it visible.
		Bundle b = getIntent().getExtras();
		if(b != null){
			String frmSrch = b.getString("frmsrch");
			if(frmSrch != null){
				if(frmSrch.equals("y")){
					menuSearch.setVisible(false);
				}
			}
		}
        return true;
    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	int item_id = item.getItemId();
    	// Home acts like the back button; other recognised ids start an activity or chooser, and
    	// unknown ids do nothing here.
    	if(item_id == android.R.id.home){
    		super.onBackPressed();
    	} else if (item_id == R.id.action_share) {
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			i.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			i.setType("text/plain");
			startActivity(Intent.createChooser(i, "Share This"));
		} else if (item_id == R.id.action_about) {
			Intent i = new Intent(this, About.class);
			startActivity(i);
		} else if (item_id == R.id.action_settings) {
			Intent i = new Intent(this, Settings.class);
			startActivity(i);
		} else if (item_id == R.id.action_send_feedback) {
			Bundle b = new Bundle();
			b.putString("title", "Send Feedback");
			Intent i = new Intent(this, PostFeedback.class);
			i.putExtras(b);
			startActivity(i);
		} else if (item_id == R.id.action_rate) {
			// The store link opens only with a connected network; otherwise a short toast is shown
			// instead.
			if (isNetworkAvailable()) {
				Intent viewIntent = new Intent("android.intent.action.VIEW",
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, viewIntent);
			} else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
		}
		return false;
    }
    
    /**
     * Returns false when there is no active network at all.
     */
    private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// An active network counts only when it is connected.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    };
	
	/**
	 * Evaluates two independent groups: nausea needs all of BNPSOG_ChckBox, NCAV_ChckBox and
	 * ABM_ChckBox checked, vomiting needs all of OAEVW_ChckBox, ASVCED_ChckBox and AEVCE_ChckBox
	 * checked. A partly checked group counts as not met.
	 */
	private void DiagnosticCriteria_FNFV_Calcuulation(){
		
		boolean isNausea = false;
		boolean isVomiting = false;
		
		// Example: BNPSOG, NCAV and ABM checked gives isNausea true even when no vomiting box is
		// checked, while any two of the three give false.
		if(BNPSOG_ChckBox.isChecked() && NCAV_ChckBox.isChecked()
				&& ABM_ChckBox.isChecked()){
			isNausea = true;
		}else{
			isNausea = false;
		}
		
		if(OAEVW_ChckBox.isChecked() && ASVCED_ChckBox.isChecked()
				&& AEVCE_ChckBox.isChecked()){
			isVomiting = true;
		}else{
			isVomiting = false;
		}
		
		// Four outcomes: neither group met gives Insufficient, both give the combined message, and
		// exactly one gives that group's own message. Example: all three nausea boxes plus OAEVW
		// and ASVCED checked leaves vomiting unmet, so the text reads Sufficient for Functional
		// Nausea.
		if(!isNausea && !isVomiting){
			Result.setText("Result :" + "\n" + "\n" + "Insufficient Diagnostic Criteria for Functional Nausea and Functional Vomiting");
		}else if(isNausea && isVomiting){
			Result.setText("Result :" + "\n" + "\n" + "Sufficient Diagnostic Criteria for Functional Nausea and Functional Vomiting");
		}else if(isNausea){
			Result.setText("Result :" + "\n" + "\n" + "Sufficient Diagnostic Criteria for Functional Nausea");
		}else if(isVomiting){
			Result.setText("Result :" + "\n" + "\n" + "Sufficient Diagnostic Criteria for Functional Vomiting");
		}
	}
	
}
