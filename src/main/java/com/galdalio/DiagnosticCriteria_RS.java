/*
 * Shows a four-item checklist for the rumination syndrome criteria and keeps a result line in step
 * with it. The result reads "Sufficient" only when all four boxes are checked; any other
 * combination reads "Insufficient". onCreate marks the "C155" notification as read and sets up the
 * drawer toggle with its indicator hidden. It colours the status bar, cross-fades the action bar
 * background and inflates the checklist into the inherited content frame. It then wires each
 * checkbox to re-run the evaluation. The options menu handles up navigation, sharing, about,
 * settings and feedback, and opens the store page only when a connected network is found.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class DiagnosticCriteria_RS extends MainActivity {

	public DiagnosticCriteria_RS() {
	}

	public static DiagnosticCriteria_RS newInstance() {
		final DiagnosticCriteria_RS f = new DiagnosticCriteria_RS();
		return f;
	}

	public static final String TAG = DiagnosticCriteria_RS.class.getSimpleName();
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * builds the activity; drawableCallback uses it to schedule and cancel drawable animation
	 * steps.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	/**
	 * Sends any invalidation back to the action bar as its new background, and routes scheduling
	 * to the handler above.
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
	TextView Result;
	FrameLayout content;
	View rootView;
	CheckBox REFTA_ChckBox,REFTB_ChckBox,NPR_ChckBox,AESMC_ChckBox;
	RelativeLayout layout_reference;
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is opened, used for a single update of the "C155" entry, and closed before
		// any view work starts.
		NotificationsInAppDBAdapter dbAdapter = new NotificationsInAppDBAdapter(DiagnosticCriteria_RS.this);
		dbAdapter.Open();
		dbAdapter.updateNotificationMenuRead("C155","1");
		dbAdapter.close();

		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
				mDrawerLayout, /* DrawerLayout object */
				R.string.drawer_open,
				R.string.drawer_close) {

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(final View drawerView) {
				menuRun(3,"C155",true);
			}

		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Only the up arrow from setDisplayHomeAsUpEnabled shows in the action bar here; the
		// drawer icon is hidden.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		// draw an opaque, coloured status bar
		final Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// The starting background is the initial grey currentColor (0xFF666666) layered over the
		// actionbar_bottom drawable. It is built before currentColor is reassigned below.
		final ColorDrawable oldcolorDrawable = new ColorDrawable(currentColor);
		final Drawable oldbottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { oldcolorDrawable, oldbottom });

		currentColor = Color.parseColor("#FF097679");
		final ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		final Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		final LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottom });

		getSupportActionBar().setBackgroundDrawable(ld);

		// This transition replaces the plain layered background set just above.
		// startTransition(20) cross-fades from the grey layer (index 0) to the new colour layer
		// (index 1) over 20 ms.
		final TransitionDrawable td = new TransitionDrawable(
				new Drawable[] { oldBackground, ld });
		getSupportActionBar().setBackgroundDrawable(td);

		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// After this, oldBackground holds the current background, so any later transition would
		// start from this colour rather than from grey.
		oldBackground = ld;

		setBanner("MCI");
		getSupportActionBar().setTitle("Rome 4 Criteria for Rumination Syndrome");
		final ActionBar mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent, and attached to the content frame only at the end of onCreate.
		rootView = inflater.inflate(R.layout.diagnosticcriteria_rs, null, false);

		layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DiagnosticCriteria_RS.this, CalcRefrence.class);
				startActivity(intent);
			}

		});

		Result = (TextView)rootView.findViewById(R.id.dcrsrslt_txtvw);
		REFTA_ChckBox = (CheckBox)rootView.findViewById(R.id.dcrs_refta_chkbx);
		REFTB_ChckBox = (CheckBox)rootView.findViewById(R.id.dcrs_reftb_chkbx);
		NPR_ChckBox = (CheckBox)rootView.findViewById(R.id.dcrs_npr_chkbx);
		AESMC_ChckBox = (CheckBox)rootView.findViewById(R.id.dcrs_aesmc_chkbx);

		// This must run after the four checkbox lookups, because it reads every box. It runs
		// before the listeners are attached, so the result text is filled in once for the boxes'
		// starting state.
		DiagnosticCriteria_RS_Calcuulation();

		// All four listeners ignore the new checked value and re-evaluate every box. For example,
		// unchecking any one box changes the text to "Insufficient".
		REFTA_ChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DiagnosticCriteria_RS_Calcuulation();
			}

		});

		REFTB_ChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DiagnosticCriteria_RS_Calcuulation();
			}

		});

		NPR_ChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DiagnosticCriteria_RS_Calcuulation();
			}

		});

		AESMC_ChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DiagnosticCriteria_RS_Calcuulation();
			}

		});
		content = (FrameLayout) findViewById(R.id.content);
		// Inserting at index 0 places the checklist beneath any children the content frame already
		// holds.
		content.addView(rootView, 0);

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// The parent's menu setup runs first, before menuSearch is used. The search item is hidden
		// only when the launching intent carries "frmsrch" equal to "y". A missing or null extra
		// leaves the item visible.
		super.onCreateOptionsMenu(menu);
		Bundle extras;
		extras = getIntent().getExtras();
		String frmsrch;
		if (extras != null) {
			frmsrch = extras.getString("frmsrch");
			if (frmsrch != null && frmsrch.equals("y")) {
				menuSearch.setVisible(false);
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Handle item selection
		Intent intent;
		final int id = item.getItemId();

		// The home arrow acts like the back button. Every branch, handled or not, falls through to
		// return false.
		if (id == android.R.id.home) {
			super.onBackPressed();
		} else if (id == R.id.action_share) {
			intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			intent.putExtra(
					android.content.Intent.EXTRA_TEXT,
					(getString(R.string.Share_Mail_Text)));
			intent.setType("text/plain");
			startActivity(Intent.createChooser(intent, "Share This"));
		} else if (id == R.id.action_about) {
			intent = new Intent(this, About.class);
			startActivity(intent);
		} else if (id == R.id.action_settings) {
			intent = new Intent(this, Settings.class);
			startActivity(intent);
		} else if (id == R.id.action_send_feedback) {
			final Bundle feedbackBundle = new Bundle();
			feedbackBundle.putString("title", "Send Feedback");

			final Intent intent1 = new Intent(this, PostFeedback.class);
			intent1.putExtras(feedbackBundle);
			startActivity(intent1);
		} else if(id == R.id.action_rate) {
			// The store link is opened through MainActivity.startLink only when isNetworkAvailable
			// reports a connection; otherwise a short toast is shown.
			if(isNetworkAvailable()) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, intent);
			} else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
		}

		return false;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// A null active network, as when no connection exists at all, yields false without calling
		// isConnected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Uses logical AND over all four boxes, so a single unchecked box is enough for the
	 * "Insufficient" text.
	 */
	private void DiagnosticCriteria_RS_Calcuulation(){
		if(REFTA_ChckBox.isChecked() && REFTB_ChckBox.isChecked() && NPR_ChckBox.isChecked() && AESMC_ChckBox.isChecked()){
			Result.setText("Result :\n\nSufficient Diagnostic Criteria for Rumination Syndrome");
		}else{
			Result.setText("Result :\n\nInsufficient Diagnostic Criteria for Rumination Syndrome");

		}
	}
}
