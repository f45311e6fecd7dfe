/*
 * Shows a DSM-5 avoidant/restrictive food intake checklist whose first criterion has four
 * sub-items, and reports whether the criteria are met. onCreate marks notification item C180 read,
 * styles the drawer toggle, status bar and grey-to-teal action bar, and adds the inflated
 * checklist to the content frame. The parent box chk1 and its sub-boxes chk11 to chk14 drive each
 * other through their listeners and calculateResult. Four int fields mirror the sub-box states for
 * counting. The first criterion counts when at least one sub-box is checked, and chk2 to chk4 must
 * all be checked.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class DSM5_ARFIDC extends MainActivity {
	
	
	public static final String TAG = "DSM5_ARFIDC";
	
	//*** Control Declaration *///

	View rootView;
	FrameLayout content;
	RelativeLayout layout_reference;
	/**
	 * chk1 is the parent of sub-items chk11 to chk14, while chk2 to chk4 are independent criteria.
	 */
	CheckBox chk1,chk2,chk3,chk4,chk11,chk12,chk13,chk14;
	TextView txt_result;

	//*** Class Declaration *///

	public static DSM5_ARFIDC newInstance() {

		DSM5_ARFIDC dSm5_ARFIDC = new DSM5_ARFIDC();       
		return dSm5_ARFIDC;

	}
	
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	
	
	int i = 0;
	/**
	 * Each field is 1 while its sub-box is checked and 0 otherwise, and only that box's listener
	 * updates it. Their sum counts the checked sub-items.
	 */
	int chk11_int = 0;
	int chk12_int = 0;
	int chk13_int = 0;
	int chk14_int = 0;

	/**
	 * Sends drawable redraws to the action bar background and schedules drawable animation steps
	 * on handler.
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
		
		// Marks notification item C180 read through a short open, update and close on the store.
		NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);

		notificationsInAppDBAdapter.Open();
		notificationsInAppDBAdapter.updateNotificationMenuRead("C180","1");
		notificationsInAppDBAdapter.close();
		
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Opening the drawer calls menuRun with this screen's item C180.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C180",true);
			}
		};

		// Set the drawer toggle as the DrawerListener
		drawerLayout.setDrawerListener(mDrawerToggle);

		mDrawerToggle.setDrawerIndicatorEnabled(false);

		mDrawerToggle.syncState();

		// Colour the status bar
		Window window = this.getWindow();
		// setStatusBarColor needs system bar backgrounds drawn and the translucent status flag
		// cleared, so the flags change first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


		// Fades the action bar from grey 0xFF666666 to teal #FF097679 over 20 ms, with each stage
		// layering a colour under actionbar_bottom.
		final ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		final Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

		currentColor = Color.parseColor("#FF097679");
		final ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
		final Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		final LayerDrawable newBackground = new LayerDrawable(new Drawable[] { newColorDrawable, newBottomDrawable });
		getSupportActionBar().setBackgroundDrawable(newBackground);
		final TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
		
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		
		oldBackground = newBackground;
		
		setBanner("MCI");
		
		getSupportActionBar().setTitle("DSM-5 Avoidant/Restrictive Food Intake Disorder Comparison");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);

		// Inflated without a parent, so the root's layout attributes are dropped and default
		// FrameLayout params apply when it is added.
		rootView = inflater.inflate(R.layout.dsm5_arfidc,null,false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

		layout_reference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(DSM5_ARFIDC.this, CalcRefrence.class);
				startActivity(intent); 
			}
		});
		

		// All eight boxes must be found before calculateResult first runs below, because it reads
		// every one of them.
		chk1 = (CheckBox) rootView.findViewById(R.id.dsm5arfidc_opt1);
		chk11 = (CheckBox) rootView.findViewById(R.id.dsm5arfidcopt1_opt1);
		chk12 = (CheckBox) rootView.findViewById(R.id.dsm5arfidcopt1_opt2);
		chk13 = (CheckBox) rootView.findViewById(R.id.dsm5arfidcopt1_opt3);
		chk14 = (CheckBox) rootView.findViewById(R.id.dsm5arfidcopt1_opt4);
		
		chk2 = (CheckBox) rootView.findViewById(R.id.dsm5arfidc_opt2);
		chk3 = (CheckBox) rootView.findViewById(R.id.dsm5arfidc_opt3);
		chk4 = (CheckBox) rootView.findViewById(R.id.dsm5arfidc_opt4);
		
		txt_result = (TextView) rootView.findViewById(R.id.dsm5arfidc_result);

		// Runs before any listener is registered, so setting chk1 here triggers nothing, and the
		// int fields are still 0.
		calculateResult();
		
		// Checking chk1 checks all four sub-boxes. Unchecking it clears them only when all four
		// are still checked, so when calculateResult unchecks chk1 because one sub-box was
		// cleared, the other three stay as they are.
		chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton chkView, boolean isChecked) {

				// setChecked notifies listeners only when the state changes. These calls therefore
				// re-enter calculateResult through the sub-box listeners, which may flip chk1 and
				// re-enter this listener until the states settle. For example, ticking chk1 with
				// no sub-boxes set: chk11 is set and calculateResult unchecks chk1, then once
				// chk14 is set all four are checked and chk1 ends checked.
				if ((chk1.isChecked()))
				{
					chk11.setChecked(true);
					chk12.setChecked(true);
					chk13.setChecked(true);
					chk14.setChecked(true);
				}
				else if ((chk11.isChecked() && chk12.isChecked() && chk13.isChecked() && chk14.isChecked()))
				{
					chk11.setChecked(false);
					chk12.setChecked(false);
					chk13.setChecked(false);
					chk14.setChecked(false);
				}
				
					calculateResult();
				}
			
			
		});
		
		chk11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton chkView, boolean isChecked) {

				// Mirrors the box into chk11_int before recomputing, so the count is current when
				// calculateResult reads it.
				if(chk11.isChecked())
				{
					chk11_int = 1;
				}
				else
					chk11_int = 0;
				
				
				calculateResult();
			}

		});
		
		chk12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton chkView, boolean isChecked) {

				if(chk12.isChecked())
				{
					chk12_int = 1;
				}
				else
					chk12_int = 0;

				calculateResult();
			}

		});

		chk13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton chkView, boolean isChecked) {

				if(chk13.isChecked())
				{
					chk13_int = 1;
				}
				else
					chk13_int = 0;

				calculateResult();
			}

		});
		
		chk14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton chkView, boolean isChecked) {

				if(chk14.isChecked())
				{
					chk14_int = 1;
				}
				else
					chk14_int = 0;

				calculateResult();
			}

		});
		
		// The independent criteria only trigger a recompute.
		chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton chkView, boolean isChecked) {


				calculateResult();
			}


		});
		
		chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton chkView, boolean isChecked) {


				calculateResult();
			}


		});
		
		chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton chkView, boolean isChecked) {

				calculateResult();
			}


		});

		
		

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);

		
	}
	
	
	/**
	 * First forces chk1 to match whether all four sub-boxes are checked, which fires chk1's
	 * listener on any change. Then it adds the four mirrors to count the checked sub-items.
	 */
	public void calculateResult() {
		
		if(chk11.isChecked() && chk12.isChecked() && chk13.isChecked() && chk14.isChecked())
		{
			chk1.setChecked(true);
		}
			
		else
			chk1.setChecked(false);
		
		int chk1_option_checkbox_value = chk11_int + chk12_int+ chk13_int + chk14_int;
		
		// Met needs chk1 or at least one sub-box, plus chk2, chk3 and chk4. For example, only
		// chk12 plus the other three gives a count of 1 and "met". With no sub-box checked the
		// result is "not met" even when chk2 to chk4 are checked.
		if( (chk1.isChecked() || chk1_option_checkbox_value >=1) && chk2.isChecked() && chk3.isChecked() && chk4.isChecked())
			txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b>Avoidant/Restrictive Food Intake Disorder.</b>"));
		else
			txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));
		
	}
	

	
	
	
	
	/**
	 * Returns false in every case, handled or not. Home goes back through the activity's back
	 * handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// The Home or Up button goes back
		case android.R.id.home:
			super.onBackPressed();
			
			break;
			
			
		case R.id.action_share:
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			i.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			i.setType("text/plain");
			startActivity(Intent.createChooser(i, "Share This"));
			break;

		case R.id.action_about:
			Intent aboutIntent = new Intent(this, About.class);
			startActivity(aboutIntent);
			break;

		case R.id.action_settings:
			Intent settingsIntent = new Intent(this, Settings.class);
			startActivity(settingsIntent);
			break;
		case R.id.action_send_feedback:
			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");
			Intent iSendFeedback = new Intent(this, PostFeedback.class);
			iSendFeedback.putExtras(bundle);
			startActivity(iSendFeedback);

			break;
		case R.id.action_rate:
			// The store link opens only on a connected network. Otherwise a toast is shown.
			if (isNetworkAvailable()) {
				Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, i1);
			} else
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			break;

		}

		return false;
	}

	/**
	 * getActiveNetworkInfo can return null when no network is active, so that case is checked
	 * before isConnected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Lets MainActivity build the menu, then hides menuSearch when the intent's frmsrch extra
	 * equals "y". Returning true keeps the menu shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			final String frmsrch = bundle.getString("frmsrch");

			if (frmsrch != null) {
				if (frmsrch.equals("y")) {
					menuSearch.setVisible(false);

				}
			}
		}

		return true;
	}
		

}
