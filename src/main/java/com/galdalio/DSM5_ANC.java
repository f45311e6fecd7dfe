/*
 * Shows a three-item DSM-5 anorexia nervosa checklist inside MainActivity's content frame and
 * reports whether the criteria are met. onCreate marks notification item C177 as read and sets up
 * the drawer toggle, the status bar and a grey-to-teal action bar transition. It then inflates the
 * checklist and wires each checkbox to calculateResult. The result text is rebuilt from the three
 * checkbox states on every change, so no other state is kept. The options menu handles back,
 * share, about, settings, feedback and store rating, and hides search when the intent carries
 * frmsrch=y.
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

public class DSM5_ANC extends MainActivity {
	
	
	public static final String TAG = "DSM5_ANC";
	
	//*** Control Declaration *///

	View rootView;
	FrameLayout content;
	RelativeLayout layout_reference;
	CheckBox chk1,chk2,chk3;
	TextView txt_result;

	//*** Class Declaration *///

	public static DSM5_ANC newInstance() {

		// Builds the activity with its constructor only. An instance made this way is not started
		// by the system, so onCreate does not run on it.
		DSM5_ANC dSm5_ANC = new DSM5_ANC();       
		return dSm5_ANC;

	}
	
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	
	
	int i = 0;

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
		
		// Opens the notification store, marks C177 read and closes it again before any UI is
		// built.
		NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);

		notificationsInAppDBAdapter.Open();
		notificationsInAppDBAdapter.updateNotificationMenuRead("C177","1");
		notificationsInAppDBAdapter.close();
		
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C177",true);
			}
		};

		// Set the drawer toggle as the DrawerListener
		drawerLayout.setDrawerListener(mDrawerToggle);

		// With the drawer indicator off, the home button shows as Up, which onOptionsItemSelected
		// handles.
		mDrawerToggle.setDrawerIndicatorEnabled(false);

		mDrawerToggle.syncState();

		// Colour the status bar
		Window window = this.getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// status bar is not translucent, so the flags change first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


		// Fades the action bar from grey 0xFF666666 to teal #FF097679 over 20 ms. Each stage
		// layers a solid colour under actionbar_bottom.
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
		
		
		// Keeps the teal background as the start point for any later transition.
		oldBackground = newBackground;
		
		setBanner("MCI");
		
		getSupportActionBar().setTitle("DSM-5 Anorexia Nervosa Disorder");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);

		// Inflated without a parent, so the root's own layout attributes are dropped and it takes
		// default FrameLayout params when added below.
		rootView = inflater.inflate(R.layout.dsm5_anc,null,false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

		layout_reference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(DSM5_ANC.this, CalcRefrence.class);
				startActivity(intent); 
			}
		});
		

		chk1 = (CheckBox) rootView.findViewById(R.id.dsm5anc_opt1);
		chk2 = (CheckBox) rootView.findViewById(R.id.dsm5anc_opt2);
		chk3 = (CheckBox) rootView.findViewById(R.id.dsm5anc_opt3);
		
		txt_result = (TextView) rootView.findViewById(R.id.dsm5anc_result);

		// Runs once before the listeners exist, so the result text matches the boxes' initial
		// states.
		calculateResult();
		
		// Each box only triggers a recompute, and the result never depends on which box changed.
		chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton chkView, boolean isChecked) {

				
					calculateResult();
				}
			
			
		});
		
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
		
		
		

		
		

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 places the checklist beneath any children that content already holds.
		content.addView(rootView, 0);

		
	}
	
	
	/**
	 * Criteria are met only when all three boxes are checked, so two of three gives "not met".
	 * Html.fromHtml renders the bold markup.
	 */
	public void calculateResult() {
		
		if (chk1.isChecked() && chk2.isChecked() && chk3.isChecked())
			txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b>Anorexia Nervosa Disorder.</b>"));
		else
			txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));
		
	}
	

	
	
	
	
	/**
	 * Handles each known item, then returns false in every case, including the handled ones. Home
	 * goes back through the activity's back handling.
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
			// The store link opens only when a connected network exists. Otherwise a short toast
			// explains why.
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
	 * Lets MainActivity build the menu, then hides menuSearch when the starting intent has the
	 * extra frmsrch equal to "y". Returning true keeps the menu shown.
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
