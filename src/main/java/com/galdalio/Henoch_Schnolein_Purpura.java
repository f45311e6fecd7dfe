/*
 * Shows a Henoch Schnolein Purpura criteria checklist as an activity built on MainActivity.
 * onCreate highlights drawer entry 2, passes notification code "C186" to the notifications
 * adapter, fades the action bar from grey to teal, then inflates the checklist layout into the
 * shared content frame. Four checkboxes feed one counter, checkedCount, and each change calls
 * calculateFunction, which rewrites the result text. The options menu handles up navigation,
 * share, about, settings, feedback and rate, and onCreateOptionsMenu hides search when the intent
 * says the screen came from search.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Henoch_Schnolein_Purpura extends MainActivity {
	public final static String TAG = "Henoch_Schnolein_Purpura";
	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	/**
	 * Creates an instance directly; its views and listeners exist only after onCreate has run.
	 */
	public static Henoch_Schnolein_Purpura newInstance() {
		return new Henoch_Schnolein_Purpura();
 
	}
 
	/**
	 * The four criteria boxes; each one moves checkedCount by one on every state change.
	 */
	CheckBox chk1, chk2, chk3, chk4;
	TextView txt_result;
	/**
	 * Used only by drawableCallback to post and remove drawable callbacks on this thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * Background the next transition starts from: the grey stack first, then the teal stack once
	 * the fade has begun.
	 */
	private Drawable oldBackground = null;
	/**
	 * Opaque grey at first; onCreate builds the start layer from it, then replaces it with the
	 * teal value before building the end layer.
	 */
	private int currentColor = 0xff666666;
	/**
	 * Number of ticked boxes as tracked by the listeners; it starts at 0, so the first result
	 * shown is the insufficient text.
	 */
	int checkedCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);


		ListView drawerList = (ListView) findViewById(R.id.left_drawer);
		// Highlights position 2, the same index the drawer listener below passes to menuRun.
		drawerList.setItemChecked(2, true);
		// Passes code "C186" with "1" to the adapter, opened just before the call and closed right
		// after; the drawer listener uses the same code.
		NotificationsInAppDBAdapter dba = new NotificationsInAppDBAdapter(Henoch_Schnolein_Purpura.this);
		dba.Open();
		dba.updateNotificationMenuRead("C186", "1");
		dba.close();
		setBanner("MCI");
		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// status bar is not translucent, hence both flag changes first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);

		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// Grey colour layer with actionbar_bottom drawn over it; this is the starting state of the
		// fade.
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		oldBackground = ld;

		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		// The same stack over the teal colour; this is the end state.
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });

		getSupportActionBar().setBackgroundDrawable((Drawable) ld2);
		// The teal stack set just above is replaced at once by this transition, which cross-fades
		// grey to teal over 20 ms.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Records the teal stack as the current background for any later transition.
		oldBackground = ld2;
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Only onDrawerOpened is overridden. With the indicator disabled, the home button shows
		// the up arrow enabled below instead of the drawer icon.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
			/** Called when a drawer has settled in a completely open state */
			@Override
			public void onDrawerOpened(View drawerView) {


				menuRun(2, "C186", true);
			}
		};

		// Set the drawer toggle as the DrawerListener
		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		getSupportActionBar().setTitle("Henoch Schnolein Purpura");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's layout parameters are not applied here; the
		// view is attached to the content frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.henoch_schnolein_purpura, null, false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent calcReference = new Intent(Henoch_Schnolein_Purpura.this, CalcRefrence.class);
				startActivity(calcReference);
			}
		});
		chk1 = (CheckBox) rootView.findViewById(R.id.chk1);
		chk2 = (CheckBox) rootView.findViewById(R.id.chk2);
		chk3 = (CheckBox) rootView.findViewById(R.id.chk3);
		chk4 = (CheckBox) rootView.findViewById(R.id.chk4);

		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		// Sets the starting text from a count of 0 before any listener is attached.
		calculateFunction(checkedCount);
		// Each listener adds one on tick and subtracts one on untick, then recomputes. Ticking
		// chk1 and chk3 gives 2 and the sufficient text; unticking chk3 drops the count to 1 and
		// the text back to insufficient.
		chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {
					checkedCount++;
				} else {
					checkedCount--;
				}
				Henoch_Schnolein_Purpura.this.calculateFunction(Henoch_Schnolein_Purpura.this.checkedCount);
			}
		});
		chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkedCount++;
				} else {
					checkedCount--;
				}
				Henoch_Schnolein_Purpura.this.calculateFunction(Henoch_Schnolein_Purpura.this.checkedCount);
			}
		});
		chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkedCount++;
				} else {
					checkedCount--;
				}
				Henoch_Schnolein_Purpura.this.calculateFunction(Henoch_Schnolein_Purpura.this.checkedCount);
			}
		});
		chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {
					checkedCount++;
				} else {
					checkedCount--;
				}
				Henoch_Schnolein_Purpura.this.calculateFunction(Henoch_Schnolein_Purpura.this.checkedCount);
			}
		});
		content = (FrameLayout) findViewById(R.id.content);

		// Index 0 places the checklist first in the frame, so any views already in content are
		// drawn over it.
		content.addView(rootView, 0);
	}

	/**
	 * Two or more ticked criteria give the sufficient message; 0 or 1 give the insufficient one.
	 */
	private void calculateFunction(int count) {
		if (count >= 2) {
			txt_result.setText("Sufficient Diagnostic Criteria for Henoch Schnolein Purpura (HSP)");
		} else {
			txt_result.setText("Insufficient Diagnostic Criteria for Henoch Schnolein Purpura (HSP)");
		}

	}


	/**
	 * Puts a drawable back as the action bar background when it invalidates, and runs its
	 * scheduled frames through handler, posting at the given uptime and removing them on
	 * unschedule.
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
	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Ids are checked one after another with separate if statements; the matching branch acts,
		// and false is returned for every item.
		int id = item.getItemId();

		if (id == android.R.id.home) {
			// Up navigation behaves like the back key.
			super.onBackPressed();
		}
		if (id == R.id.action_share) {
			// Plain-text share whose subject and body come from string resources, offered through
			// a chooser.
			Intent mail = new Intent(Intent.ACTION_SEND);
			mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			mail.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			mail.setType("text/plain");

			startActivity(Intent.createChooser(mail, "Share This"));

		}
		if (id == R.id.action_about) {

			Intent intentaboutus = new Intent(Henoch_Schnolein_Purpura.this, About.class);
			startActivity(intentaboutus);

		}

		if (id == R.id.action_settings) {

			Intent intentMainSettings = new Intent(Henoch_Schnolein_Purpura.this, Settings.class);
			startActivity(intentMainSettings);

		}


		if (id == R.id.action_send_feedback) {
			Bundle bundle = new Bundle();
			// The feedback screen receives "Send Feedback" under the "title" extra.
			bundle.putString("title", "Send Feedback");
			Intent feedback = new Intent(Henoch_Schnolein_Purpura.this, PostFeedback.class);
			feedback.putExtras(bundle);
			startActivity(feedback);
		}
		if (id == R.id.action_rate) {
			// Opens the store listing for com.galdalio only while a network is connected;
			// otherwise a short toast is shown instead.
			if (isNetworkAvailable()) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(Henoch_Schnolein_Purpura.this, marketIntent);
			} else {
				Toast.makeText(Henoch_Schnolein_Purpura.this, "Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

		}
		return false;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The superclass menu setup runs first; then the inherited search item is hidden only when
		// the launching intent carries frmsrch equal to "y". Missing extras or a missing key leave
		// it visible.
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");
			if (frmsrch != null) {
				if (frmsrch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}


		return true;
	}

}
