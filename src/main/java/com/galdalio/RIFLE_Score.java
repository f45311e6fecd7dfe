/*
 * Shows the RIFLE acute kidney injury screen as an activity built on MainActivity. onCreate marks
 * a notification entry, sets up the drawer toggle and status bar, fades in the action-bar colour,
 * then inflates the calculator layout into the content frame. Choosing one of five radio buttons
 * stores a class number in field1, and calculate turns that number into the text of result2. The
 * options menu opens share, about, settings, feedback and rating screens, and a reference panel
 * opens the citation screen.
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

public class RIFLE_Score extends MainActivity {

	public final static String TAG = "RIFLE_Score";

	/**
	 * Handler on the creating thread; drawableCallback posts and removes drawable animation steps
	 * through it.
	 */
	private final Handler handler = new Handler();

	View rootView;
	String msg;
	FrameLayout content;

	private Drawable oldBackground = null;
	/**
	 * Starts as the grey used for the first action-bar layer; onCreate replaces it with the teal
	 * target colour before building the second layer.
	 */
	private int currentColor = 0xFF666666;

	RadioGroup radio1;
	RadioButton radio11;
	RadioButton radio12;
	RadioButton radio13;
	RadioButton radio14;
	RadioButton radio15;
	TextView result2,  result3;
	/**
	 * Selected RIFLE class: 1 to 5 for rad11 to rad15, and 0 while nothing is checked.
	 */
	int field1 = 0;

	RelativeLayout layout_reference;
	RelativeLayout radiopanel1;
	RelativeLayout radiopanel2;
	RelativeLayout radiopanel3;

	public static RIFLE_Score newInstance() {
		RIFLE_Score fragment = new RIFLE_Score();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is opened, given the "C276" key and "1", and closed before any UI work
		// begins.
		NotificationsInAppDBAdapter obj = new NotificationsInAppDBAdapter(this);
		obj.Open();
		obj.updateNotificationMenuRead("C276", "1");
		obj.close();

		DrawerLayout mDrawerLayout;
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The anonymous toggle calls menuRun with 3 and the same key each time the drawer opens;
		// the drawer indicator is turned off just after.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
				mDrawerLayout, /* DrawerLayout object */
				R.string.drawer_open,
				R.string.drawer_close
		) {
			public void onDrawerOpened(View view) {
				menuRun(3, "C276", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle); // Set the
														// DrawerToggle as
														// the
														// DrawerListener
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		// The old background is grey plus the bottom drawable, and the new one is teal plus the
		// same drawable; the TransitionDrawable fades from the first to the second in 20 ms.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });
		oldBackground = ld;
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);

		Drawable bottomDrawable2 = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2,
				bottomDrawable2 });
		getSupportActionBar().setBackgroundDrawable(ld2);

		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld2 });

		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeping ld2 means any later transition starts from the teal background now shown.
		oldBackground = ld2;
		setBanner("MCI");

		getSupportActionBar().setTitle("RIFLE criteria for acute kidney injury");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent, so views are looked up through rootView, which is only attached
		// to the content frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.activity_rifle_score, null, false);

		layout_reference = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Builds a small HTML page with a fixed viewport and one citation, then hands it
				// to CalcRefrence through the "calcname" and "reftext" extras.
				String rText = "";
				rText += "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
				rText += "<span style='font-size:15px;font-weight:bold;'>References</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" 
						+ "<li>Jos\u00e9 Ant\u00f3nio Lopes, Sofia Jorge. The RIFLE and AKIN classifications for acute kidney injury: a critical and comprehensive review. Clin Kidney J. 2013 Feb;6(1):8-14.</li>";
				rText += "</ul>";
				rText += "<br />";
				rText += "</body></html>";
				Intent intent = new Intent(RIFLE_Score.this, CalcRefrence.class);
				intent.putExtra("calcname",
						"RIFLE criteria for acute kidney injury");
				intent.putExtra("reftext", rText);
				startActivity(intent);
			}
		});

		radio1 = (RadioGroup) rootView.findViewById(R.id.radio1);
		radio11 = (RadioButton) rootView.findViewById(R.id.rad11);
		radio12 = (RadioButton) rootView.findViewById(R.id.rad12);
		radio13 = (RadioButton) rootView.findViewById(R.id.rad13);
		radio14 = (RadioButton) rootView.findViewById(R.id.rad14);
		radio15 = (RadioButton) rootView.findViewById(R.id.rad15);
		
		result2 = (TextView) rootView.findViewById(R.id.result2);
		result3 = (TextView) rootView.findViewById(R.id.result3);
		// The listener is wired before rootView is added, so the first choice the user makes
		// already updates result2.
		radios();
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the calculator beneath any child the frame already holds.
		content.addView(rootView, 0);

	}

	/**
	 * The listener reads which button is checked rather than checkedId, testing rad11 first. If
	 * the group is cleared, field1 falls back to 0 and calculate shows the prompt.
	 */
	public void radios() {
		radio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if (radio11.isChecked()) {
					field1 = 1;
				} else if (radio12.isChecked()) {
					field1 = 2;
				} else if (radio13.isChecked()) {
					field1 = 3;
				} else if (radio14.isChecked()) {
					field1 = 4;
				} else if (radio15.isChecked()) {
					field1 = 5;
				} else {
					field1 = 0;
				}

				calculate();
			}
		});
	}

	/**
	 * Maps field1 to a class label; for example, choosing rad13 gives 3 and the "Failure, RIFLE-F"
	 * text. Any value outside 1 to 5 gives the prompt, and only result2 is written.
	 */
	public void calculate() {

		if (field1 == 1) {
			result2.setText("Risk, RIFLE-R.");
		} else if (field1 == 2) {
			result2.setText("Injury, RIFLE-I.");
		} else if (field1 == 3) {
			result2.setText("Failure, RIFLE-F (RIFLE-FO if oliguria).");
		} else if (field1 == 4) {
			result2.setText("Loss, RIFLE-L.");
		} else if (field1 == 5) {
			result2.setText("ESRD, RIFLE-E.");
		} else {
			result2.setText("Please select atleast one criteria.");
		}
	}

	/**
	 * Scales by 10^places, rounds half up to a long, and scales back. For example, round(1.25, 1)
	 * gives 12.5, then 13, then 1.3. A negative places throws IllegalArgumentException.
	 */
	public static double round(double value, int places) {
		if (places < 0)
			throw new IllegalArgumentException();

		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	/**
	 * Each handled item starts its screen or intent, yet the method returns false for every item.
	 * The rate item opens the store link only when isNetworkAvailable is true, and otherwise shows
	 * a short toast.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			break;
		case R.id.action_share:
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			intent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			intent.setType("text/plain");
			startActivity(Intent.createChooser(intent, "Share This"));
			break;
		case R.id.action_about:
			Intent x2 = new Intent(this, About.class);
			startActivity(x2);
			break;
		case R.id.action_settings:
			Intent x4 = new Intent(this, Settings.class);
			startActivity(x4);
			break;
		case R.id.action_send_feedback:
			Bundle args = new Bundle();
			args.putString("title", "Send Feedback");
			Intent intent2 = new Intent(RIFLE_Score.this, PostFeedback.class);
			intent2.putExtras(args);
			startActivity(intent2);
			break;
		case R.id.action_rate:
			if (isNetworkAvailable())
				MainActivity.startLink(RIFLE_Score.this, new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio")));
			else
				Toast.makeText(RIFLE_Score.this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			break;
		}
		return false;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager conMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network; a non-null result
		// counts only when it is connected.
		NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) { // connected to the internet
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
		// The superclass menu setup runs first. A "frmsrch" extra equal to "y" then hides
		// menuSearch, while a missing bundle or extra leaves it visible.
		super.onCreateOptionsMenu(menu);
		Intent intent_Share = getIntent();
		Bundle bundleShare = intent_Share.getExtras();
		String frmSrch = "";
		if (bundleShare != null) {
			frmSrch = bundleShare.getString("frmsrch");
			if (frmSrch != null) {
				if (frmSrch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}
		return true;
	}

	/**
	 * Routes drawable callbacks to the action bar: an invalidate sets the drawable as the
	 * background, and scheduled steps are posted through handler at their absolute uptime.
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

}
