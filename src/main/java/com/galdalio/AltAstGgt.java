/*
 * Shows a screen, built on MainActivity, that reports fixed normal ranges of ALT, AST and GGT for
 * a chosen age group. onCreate marks the "C91" notification entry read, sets up the drawer toggle,
 * status bar and fading action bar background. It then inflates the altastggt layout with an age
 * spinner and an enzyme spinner and inserts it into the base content frame. The result button
 * picks a text from the age position and the enzyme label together. onOptionsItemSelected handles
 * the action bar items, checking the network before the rate link, and onCreateOptionsMenu hides
 * search for screens opened with frmsrch set to "y".
 */
package com.galdalio;

import android.annotation.SuppressLint;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

@SuppressLint("NewApi")
public class AltAstGgt extends MainActivity {
	View rootView;
	public static final String TAG = "AltAstGgt";
	private Spinner spinner1, spinner2;
	/**
	 * Uses the constructing thread's looper; drawableCallback schedules and cancels drawable
	 * runnables through it.
	 */
	private final Handler handler = new Handler();
	/**
	 * Old layer of the background fade, replaced at the end of onCreate by the layer the bar
	 * finishes on.
	 */
	private Drawable oldBackground = null;
	RelativeLayout layout_reference;
	/**
	 * Colour of the old layer; it is read before onCreate overwrites it with the parsed screen
	 * colour.
	 */
	private int currentColor = 0xFF666666;
	FrameLayout content;
	/**
	 * Sends invalidation back to the action bar as its background and runs scheduled frames on
	 * handler at the given uptime.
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

	/**
	 * Creates an instance with the no-argument constructor and sets nothing on it.
	 */
	public static AltAstGgt newInstance() {
		AltAstGgt frgament = new AltAstGgt();
		return frgament;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Has to run before the activity-level lookups of left_drawer, drawer_layout and content,
		// which need a layout already on the window.
		super.onCreate(savedInstanceState);
		// Update Notification Read Status
		NotificationsInAppDBAdapter dbAdapter = new NotificationsInAppDBAdapter(this);
		// Opened, used for one update with this screen's code "C91", and closed before the rest of
		// setup.
		dbAdapter.Open();
		dbAdapter.updateNotificationMenuRead("C91", "1");
		dbAdapter.close();
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerList.setItemChecked(3, true);

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Opening the drawer calls menuRun with row 3, "C91" and true; other drawer callbacks are
		// left as ActionBarDrawerToggle defines them.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			/** Called when a drawer has settled in a completely open state. */
			@SuppressLint("NewApi")
			public void onDrawerOpened(View view) {
				menuRun(3, "C91", true);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Turning off the drawer indicator lets the up arrow show, so home presses arrive in
		// onOptionsItemSelected.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		Window window = this.getWindow();

		// The status bar colour is drawn only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
		// translucent status cleared; setStatusBarColor is an API 21 call.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		Drawable[] color = { new ColorDrawable(currentColor),
				getResources().getDrawable(R.drawable.actionbar_bottom) };
		oldBackground = new LayerDrawable(color);
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable cd = new ColorDrawable(currentColor);
		Drawable finalabD = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable abD = new LayerDrawable(new Drawable[] { cd, finalabD });
		getSupportActionBar().setBackgroundDrawable(abD);
		// Crossfades over 20 ms from the old layer to abD, which replaces abD as the bar
		// background.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, abD });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = abD;

		setBanner("MCI");
		// Set Action bar title than do stuff here
		getSupportActionBar().setTitle("Normal values of ALT, AST, and GGT");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// No parent is given, so the root's layout_ attributes are dropped and the frame's default
		// parameters apply once it is added.
		rootView = inflater.inflate(R.layout.altastggt, null, false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AltAstGgt.this, CalcRefrence.class);
				startActivity(i);

			}
		});

		final Spinner age_spinner = (Spinner) rootView.findViewById(R.id.age_spinner);
		final Spinner value_spinner = (Spinner) rootView.findViewById(R.id.value_spinner);
		final Button btn_result = (Button) rootView.findViewById(R.id.btn_result);

		final TextView txt_result = (TextView) rootView.findViewById(R.id.txt_result);

		// The click handler tests these positions: 0 is the prompt, 1 Neonate, 2 Infant, 3
		// Children, so the order must stay in step with the branches.
		String options_age[] = { "---Select Age---", "Neonate", "Infant", "Children", };
		ArrayAdapter<String> adapter_age1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				options_age);
		adapter_age1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		age_spinner.setAdapter(adapter_age1);

		// No prompt entry here, so an item is always selected, "ALT(U/L)" by default, and
		// getSelectedItem returns a value.
		String options_value[] = { "ALT(U/L)", "AST(U/L)", "GGT(U/L)", };
		ArrayAdapter<String> adapter_value = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				options_value);
		adapter_value.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		value_spinner.setAdapter(adapter_value);

		btn_result.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Cleared first so the previous answer disappears even when no branch below sets a
				// new one.
				txt_result.setText("");
				String str_value = value_spinner.getSelectedItem().toString();
				if (age_spinner.getSelectedItemPosition() == 0) {
					txt_result.setText("");
					Toast.makeText(getApplicationContext(), "Please Select Age.", Toast.LENGTH_SHORT).show();
				} else if (age_spinner.getSelectedItemPosition() == 1) {
					// Labels are matched by exact text against options_value; if a label changes
					// in only one place, nothing matches and the result stays blank. For example,
					// Infant (position 2) with "AST(U/L)" gives <80U/L.
					if (str_value.equals("ALT(U/L)")) {
						txt_result.setText("Normal values of ALT :  0-40U/L");
					} else if (str_value.equals("AST(U/L)")) {
						txt_result.setText("Normal values of AST :  <120U/L");
					} else if (str_value.equals("GGT(U/L)")) {
						txt_result.setText("Normal values of GGT :  <200U/L");
					}
				} else if (age_spinner.getSelectedItemPosition() == 2) {
					if (str_value.equals("ALT(U/L)")) {
						txt_result.setText("Normal values of ALT :  10-80U/L");
					} else if (str_value.equals("AST(U/L)")) {
						txt_result.setText("Normal values of AST :  <80U/L");
					} else if (str_value.equals("GGT(U/L)")) {
						txt_result.setText("Normal values of GGT :  <120U/L");
					}
				} else if (age_spinner.getSelectedItemPosition() == 3) {
					if (str_value.equals("ALT(U/L)")) {
						txt_result.setText("Normal values of ALT :  10-40U/L");
					} else if (str_value.equals("AST(U/L)")) {
						txt_result.setText("Normal values of AST :  10-50U/L");
					} else if (str_value.equals("GGT(U/L)")) {
						txt_result.setText("Normal values of GGT :  <35U/L");
					}
				}

			}
		});

		// include the base layout
		content = (FrameLayout) findViewById(R.id.content);
		// Added as the frame's first child, so other children of content draw on top of it.
		content.addView(rootView, 0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home goes back through super.onBackPressed; share, about, settings, feedback and rate
		// start other screens. Every path returns false.
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			break;
		case R.id.action_share:
			// Builds a plain-text ACTION_SEND with subject and body from string resources and
			// shows it in a chooser titled "Share This".
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			share.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			share.setType("text/plain");
			startActivity(Intent.createChooser(share, "Share This"));
			break;
		case R.id.action_about:
			startActivity(new Intent(this, About.class));
			break;
		case R.id.action_settings:
			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.action_send_feedback:
			Bundle bd = new Bundle();
			bd.putString("title", "Send Feedback");
			Intent myintent1 = new Intent(AltAstGgt.this, PostFeedback.class);
			myintent1.putExtras(bd);
			startActivity(myintent1);
			break;
		case R.id.action_rate:
			// Opens the store page only when a connection is reported; otherwise it shows a short
			// toast and launches nothing.
			if (isNetworkAvailable() == true) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, intent);
			} else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}

			break;

		}
		return false;

	}

	/**
	 * getActiveNetworkInfo returns null when there is no active network, which yields false;
	 * otherwise the result is that network's isConnected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Super runs first. menuSearch is then hidden only for an intent extra "frmsrch" equal to
		// "y", and the menu is shown because the method returns true.
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String strFrmSrch = extras.getString("frmsrch");
			if (strFrmSrch != null) {
				if (strFrmSrch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}
		return true;
	}

}
