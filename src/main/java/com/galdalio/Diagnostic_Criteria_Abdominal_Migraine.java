/*
 * Shows a checklist for the abdominal migraine criteria and prints whether the ticked boxes are
 * enough. onCreate marks the "C159" notification read, styles the status bar and action bar,
 * inflates the checklist into the content frame and wires every checkbox to calculateResult. Five
 * boxes (chk1 to chk4 and chk11) are all required, while chk5 to chk10 feed the shared counter i,
 * which must reach at least two. The menu handlers open sharing, about, settings, feedback or the
 * store page, and onCreateOptionsMenu hides search when the screen is launched with frmsrch set to
 * "y".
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
import android.util.Log;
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

public class Diagnostic_Criteria_Abdominal_Migraine extends MainActivity {

	public static final String TAG = "Diagnostic_Criteria_Abdominal_Migraine";

	/**
	 * Runs the drawable callbacks below; it binds to the looper of the thread that constructs the
	 * activity.
	 */
	private final Handler handler = new Handler();

	/**
	 * Background the action bar fades from; after onCreate it holds the teal layer, so any later
	 * transition starts from the current look.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey for the first layer; onCreate then reassigns it to the teal colour for
	 * the second layer.
	 */
	private int currentColor = 0xFF666666;

	View rootView;
	FrameLayout content;
	RelativeLayout layout_reference;

	CheckBox chk1;
	CheckBox chk2;
	CheckBox chk3;
	CheckBox chk4;
	CheckBox chk5;
	CheckBox chk6;
	CheckBox chk7;
	CheckBox chk8;
	CheckBox chk9;
	CheckBox chk10;
	CheckBox chk11;
	

	TextView txt_result;
	/**
	 * Count of ticked boxes among chk5 to chk10, kept by their listeners (+1 on check, -1 on
	 * uncheck). It starts at 0 and no initial count is taken, so it equals the real count only if
	 * those boxes start unchecked.
	 */
	int i = 0;

	/**
	 * Builds an instance through the no-argument constructor; none of the views exist until
	 * onCreate runs on it.
	 */
	public static Diagnostic_Criteria_Abdominal_Migraine newInstance() {
		Diagnostic_Criteria_Abdominal_Migraine f = new Diagnostic_Criteria_Abdominal_Migraine();
		return f;
	}


	public Diagnostic_Criteria_Abdominal_Migraine() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Marks the menu entry keyed "C159" as read before the screen is built; the adapter is
		// opened and closed around this single update.
		NotificationsInAppDBAdapter NotificationDB = new NotificationsInAppDBAdapter(
				this);
		NotificationDB.Open();
		NotificationDB.updateNotificationMenuRead("C159","1");
		NotificationDB.close();
		
		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Opening the drawer calls menuRun with this screen's key; the indicator is disabled, so
		// the home button is handled in onOptionsItemSelected as Up.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View v) {
				menuRun(3, "C159", true);
			};
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		Window window = this.getWindow();

		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		// finally change the color
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));


		// Builds two layered backgrounds, grey first and then teal after currentColor is
		// reassigned, each with the same bottom drawable on top.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });

		getSupportActionBar().setBackgroundDrawable(ld);

		// Cross-fades from the grey layer to the teal layer over 20 ms; this drawable replaces the
		// plain teal one set just above.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {oldBackground, ld });

		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);


		// Keeps the teal layer as the starting point for any later background change.
		oldBackground = ld;
		setBanner("MCI");
		getSupportActionBar().setTitle("Rome 4 Criteria for Abdominal Migraine");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so nothing is attached yet; the view joins the content frame at
		// the end of onCreate.
		rootView = inflater.inflate(R.layout.diagnostic_criteria_abdominal_migraine, null, false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent j = new Intent(Diagnostic_Criteria_Abdominal_Migraine.this,
						CalcRefrence.class);
				startActivity(j);
			}
		});

		// These lookups must finish before calculateResult runs, since it reads every required box
		// and txt_result.
		chk1 = (CheckBox) rootView.findViewById(R.id.chk1);
		chk2 = (CheckBox) rootView.findViewById(R.id.chk2);
		chk3 = (CheckBox) rootView.findViewById(R.id.chk3);
		chk4 = (CheckBox) rootView.findViewById(R.id.chk4);
		chk5 = (CheckBox) rootView.findViewById(R.id.chk5);
		chk6 = (CheckBox) rootView.findViewById(R.id.chk6);
		chk7 = (CheckBox) rootView.findViewById(R.id.chk7);
		chk8 = (CheckBox) rootView.findViewById(R.id.chk8);
		chk9 = (CheckBox) rootView.findViewById(R.id.chk9);
		chk10 = (CheckBox) rootView.findViewById(R.id.chk10);
		chk11 = (CheckBox) rootView.findViewById(R.id.chk11);

		txt_result = (TextView) rootView.findViewById(R.id.txt_result);

		// Sets the first result text from the inflated state; the listeners are not attached yet,
		// so this call leaves i unchanged.
		calculateResult();


		// Required boxes only trigger a recompute; they do not change the counter.
		chk1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				calculateResult();
			}
		});

		chk2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				calculateResult();
			}
		});

		chk3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				calculateResult();
			}
		});


		chk4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				calculateResult();
			}
		});

		// Optional boxes chk5 to chk10 adjust i before recomputing, so the count is current when
		// calculateResult reads it. Example: ticking chk5 and then chk7 gives i = 2; unticking
		// chk7 drops it to 1.
		chk5.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) 
				{i++; } else { i--; }
				calculateResult();
			}
		});

		chk6.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) 
				{i++; } else { i--; }
				calculateResult();
			}
		});

		chk7.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) 
				{i++; } else { i--; }
				calculateResult();
			}
		});

		chk8.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) 
				{i++; } else { i--; }
				calculateResult();
			}
		});

		chk9.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) 
				{i++; } else { i--; }
				calculateResult();
			}
		});

		chk10.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) 
				{i++; } else { i--; }
				calculateResult();
			}
		});

		// chk11 is required like chk1 to chk4, so it only recomputes.
		chk11.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				calculateResult();
			}
		});
		
		// Inserting at index 0 makes the checklist the first child of the frame, so views already
		// in the frame draw over it.
		content = (FrameLayout)findViewById(R.id.content);
		content.addView(rootView,0);
	}

	/**
	 * Reports sufficient only when chk1 to chk4 and chk11 are all ticked and i is at least 2.
	 * Example: those five plus chk6 and chk9 give i = 2 and the sufficient text; with only chk6
	 * added, i = 1 and the text stays insufficient, as it does whenever any required box is clear.
	 */
	public void calculateResult() {

		// Logs the counter under the tag "value_i" on each recompute.
		Log.d("value_i",String.valueOf(i));

		if(chk1.isChecked()&&chk2.isChecked()&&chk3.isChecked()
				&&chk4.isChecked()&&chk11.isChecked())
		{
			if(i>=2)
			{
				txt_result.setText("Result : \n\n" 
						+ "Sufficient Diagnostic Criteria for Abdominal Migraine");				
			}
			else {
				txt_result.setText("Result : \n\n" 
						+ "Insufficient Diagnostic Criteria for Abdominal Migraine");		
			}
		}
		else
		{
			txt_result.setText("Result : \n\n" 
					+ "Insufficient Diagnostic Criteria for Abdominal Migraine");	
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Dispatches menu items by id; ids that match no branch do nothing, and every path returns
	 * false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		Intent i;

		// Home acts like the back button and leaves this screen.
		if (id == android.R.id.home) {
			super.onBackPressed();
		}

		else if (id == R.id.action_share) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			shareIntent.setType("text/plain");
			startActivity(Intent.createChooser(shareIntent, "Share This"));
		}
		else if (id == R.id.action_about) {
			i = new Intent(Diagnostic_Criteria_Abdominal_Migraine.this,
					About.class);
			startActivity(i);
		}
		else if (id == R.id.action_settings) {
			i = new Intent(Diagnostic_Criteria_Abdominal_Migraine.this,
					Settings.class);
			startActivity(i);
		} else if (id == R.id.action_send_feedback) {
			// The feedback screen receives its heading through the "title" extra.
			Bundle b3 = new Bundle();
			b3.putString("title", "Send Feedback");
			i = new Intent(Diagnostic_Criteria_Abdominal_Migraine.this,
					PostFeedback.class);
			i.putExtras(b3);
			startActivity(i);
		} else if (id == R.id.action_rate) {
			// An active network counts here only when it is connected.
			boolean isConnected = isNetworkAvailable();
			// The store link is opened only when the check passes; otherwise a short toast is
			// shown and nothing is launched.
			if (isConnected == true) {
				final String appName = "com.galdalio";
				MainActivity.startLink(Diagnostic_Criteria_Abdominal_Migraine.this, new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + appName)));
			} else {
				Toast.makeText(Diagnostic_Criteria_Abdominal_Migraine.this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}
		}

		return false;
	}

	// function to find network connectivity
	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when no network is active, and the null check keeps
		// isConnected from being called on it.
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Lets the parent build the menu first, then hides menuSearch when the launching intent
	 * carries frmsrch equal to "y". A missing bundle or key leaves it visible, and returning true
	 * shows the menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Bundle params = getIntent().getExtras();

		if (params != null) {
			final String frmSrch = params.getString("frmsrch");

			// frmSrch is null-checked first because equals is called on it.
			if (frmSrch != null)
				if (frmSrch.equals("y"))
					menuSearch.setVisible(false);
		}
		return true;
	}

	/**
	 * Sends drawable callbacks to the action bar and handler: an invalidate sets the drawable as
	 * the background again, scheduled runnables are posted at the given uptime, and unscheduling
	 * removes them by runnable.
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
