/*
 * Shows a four-item checklist and reports that the diagnostic criteria are met only when every box
 * is checked. onCreate marks the "C181" notification entry as read, sets up a drawer toggle with
 * its indicator hidden, and colours the status bar and action bar. It then inflates the checklist
 * layout, recomputes the result text on every checkbox change and adds the view to the inherited
 * content frame. The options menu handles back, share, about, settings, feedback and store rating,
 * and can hide the search item when the screen was opened from search.
 */
package com.galdalio;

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

public class DSM5_BDDC extends MainActivity {
	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	CheckBox chk1,chk2,chk3,chk4;
	TextView txt_result;
	public static final String TAG = "DSM5_BDDC";
	/**
	 * Created on the thread that builds the activity, so drawableCallback posts scheduled drawable
	 * frames back onto that thread.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Fully opaque ARGB value used for the starting layer of the action bar transition; onCreate
	 * overwrites it with the parsed target colour after building that layer.
	 */
	private int currentColor = 0xFF666666;
	int i = 0;
	/**
	 * Each invalidation resets the action bar background to the invalidated drawable, and frame
	 * scheduling and cancelling are delegated to handler.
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

	public static DSM5_BDDC newInstance() {
		return new DSM5_BDDC();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is opened, the "C181" entry is flagged with "1", and the adapter is closed
		// again before any UI work.
		NotificationsInAppDBAdapter adapter = new NotificationsInAppDBAdapter(DSM5_BDDC.this);
		adapter.Open();
		adapter.updateNotificationMenuRead("C181","1");
		adapter.close();
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// ActionBarDrawerToggle
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.string.drawer_open, R.string.drawer_close) {

			@Override
			public void onDrawerOpened(View drawerView) {
				// Reuses the same "C181" key that was marked read above.
				menuRun(3,"C181",true);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		// Set open or hide drawer indicator
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		Window window = DSM5_BDDC.this.getWindow();
		// Status bar colouring needs both flag changes in place before setStatusBarColor takes
		// effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
		Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// The starting background is built from the initial colour, with the bottom drawable
		// layered on top.
		oldBackground = new LayerDrawable(new Drawable[] { oldColorDrawable, oldBottomDrawable });



		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		// This background is replaced at once by the transition below, which ends on the same
		// layers.
		getSupportActionBar().setBackgroundDrawable(ld);

		TransitionDrawable trans = new TransitionDrawable(new Drawable[]{oldBackground, ld});
		getSupportActionBar().setBackgroundDrawable(trans);
		// Cross-fades from the first layer set to the second over 20 milliseconds.
		trans.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// A later transition would then start from the colour the bar already shows.
		oldBackground = ld;
		setBanner("MCI");
		getSupportActionBar().setTitle("DSM-5 Body Dysmorphic Disorder Comparison");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root view gets its layout parameters only when it is
		// added to content at the end of onCreate.
		rootView = inflater.inflate(R.layout.dsm5_bddc, null, false);
		layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent intent = new Intent(DSM5_BDDC.this, CalcRefrence.class);
					startActivity(intent);

			}
		});
		chk1 = (CheckBox)rootView.findViewById(R.id.dsm5bddc_opt1);
		chk2 = (CheckBox)rootView.findViewById(R.id.dsm5bddc_opt2);
		chk3 = (CheckBox)rootView.findViewById(R.id.dsm5bddc_opt3);
		chk4 = (CheckBox)rootView.findViewById(R.id.dsm5bddc_opt4);
		txt_result = (TextView)rootView.findViewById(R.id.dsm5bddc_result);

		// Runs before any listener is attached, so the result text matches the boxes' initial
		// checked states from the layout.
		calculateResult();



		// The isChecked argument is ignored, and the result is always recomputed from all four
		// boxes.
		chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {



					calculateResult();



			}
		});
		chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {



					calculateResult();



			}
		});
		chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {



					calculateResult();



			}
		});
		chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {



					calculateResult();



			}
		});


		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the checklist beneath any views content already holds.
		content.addView(rootView, 0);


	}

	public void calculateResult()
	{
		// For example, three boxes checked and one unchecked fall through to the "not met" text;
		// only all four checked give the diagnosis.
		if(chk1.isChecked() && chk2.isChecked() && chk3.isChecked() && chk4.isChecked()){
			txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b>Body Dysmorphic Disorder.</b>"));
		}else
		{
			txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				// The up arrow behaves exactly like the back button.
				super.onBackPressed();
				break;
			case R.id.action_share:
				Intent intent_share = new Intent(Intent.ACTION_SEND);
				intent_share.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
				intent_share.putExtra(Intent.EXTRA_TEXT,
						getString(R.string.Share_Mail_Text));
				intent_share.setType("text/plain");
				startActivity(Intent.createChooser(intent_share, "Share This"));
				break;
			case R.id.action_about:
				Intent aboutintent = new Intent(this, About.class);
				startActivity(aboutintent);
				break;
			case R.id.action_settings:
				Intent setintent = new Intent(this, Settings.class);
				startActivity(setintent);
				break;
			case R.id.action_send_feedback:
				Bundle bun = new Bundle();
				bun.putString("title", "Send Feedback");
				Intent int_feedbackoption = new Intent(this, PostFeedback.class);
				int_feedbackoption.putExtras(bun);
				startActivity(int_feedbackoption);
				break;
			case R.id.action_rate:
				// The store link is opened only when a connected network is reported; otherwise a
				// short toast explains why nothing happened.
				if (isNetworkAvailable()) {
					MainActivity.startLink(this, new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.galdalio")));
				} else {
					Toast.makeText(
							this,
							"Internet connectivity currently not available.",
							Toast.LENGTH_SHORT).show();
				}
				break;
		}
		// False is returned for every item, including the ones handled above.
		return false;

	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		// The search item is hidden only when the "frmsrch" extra equals "y"; a missing bundle, a
		// missing key or any other value leaves it as the superclass set it up.
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			String fromSearch = bun.getString("frmsrch");
			if (fromSearch != null) {
				if (fromSearch.equals("y"))
					menuSearch.setVisible(false);

			}
		}
		return true;
	}
}
