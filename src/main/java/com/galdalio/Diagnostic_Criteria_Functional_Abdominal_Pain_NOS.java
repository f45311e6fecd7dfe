/*
 * Shows the checklist for functional abdominal pain not otherwise specified by reusing the
 * abdominal migraine layout. onCreate marks the "C160" notification read, applies the same status
 * bar, action bar and drawer setup, hides rows rel4 to rel6, and rewrites the labels of chk1 to
 * chk3 and the two heading texts. Each of the three boxes calls calculateResult, which reports
 * sufficient criteria only when all three are ticked. The menu handlers open sharing, about,
 * settings, feedback or the store page, and onCreateOptionsMenu hides search when the screen is
 * launched with frmsrch set to "y".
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

public class Diagnostic_Criteria_Functional_Abdominal_Pain_NOS extends MainActivity {

	public static final String TAG = "Diagnostic_Criteria_Functional_Abdominal_Pain_NOS";

	/**
	 * Runs the drawable callbacks below; it binds to the looper of the thread that constructs the
	 * activity.
	 */
	private final Handler handler = new Handler();

	/**
	 * Background the action bar fades from; after onCreate it holds the teal layer, so a later
	 * transition starts from the current look.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey for the first layer; onCreate reassigns it to teal before the second
	 * layer is built.
	 */
	private int currentColor = 0xFF666666;

	View rootView;
	FrameLayout content;
	RelativeLayout layout_reference;

	CheckBox chk1;
	CheckBox chk2;
	CheckBox chk3;
	

	RelativeLayout rel4;
	RelativeLayout rel5;
	RelativeLayout rel6;
	
	TextView txt_result;
	TextView txtnote;
	TextView main_text;
	
	int i = 0;

	/**
	 * Builds an instance through the no-argument constructor; no views exist until onCreate runs
	 * on it.
	 */
	public static Diagnostic_Criteria_Functional_Abdominal_Pain_NOS newInstance() {
		Diagnostic_Criteria_Functional_Abdominal_Pain_NOS f = new Diagnostic_Criteria_Functional_Abdominal_Pain_NOS();
		return f;
	}

	public Diagnostic_Criteria_Functional_Abdominal_Pain_NOS() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter NotificationDB = new NotificationsInAppDBAdapter(
				this);
		NotificationDB.Open();
		// Marks the menu entry keyed "C160" as read before the screen is built, opening and
		// closing the adapter around the update.
		NotificationDB.updateNotificationMenuRead("C160","1");
		NotificationDB.close();
		
		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Opening the drawer calls menuRun with this screen's key; with the indicator disabled,
		// the home button is handled in onOptionsItemSelected as Up.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View v) {
				menuRun(3, "C160", true);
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


		// Builds a grey and a teal layered background, each topped by the same bottom drawable,
		// with currentColor switched in between.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });

		getSupportActionBar().setBackgroundDrawable(ld);

		// Cross-fades from grey to teal over 20 ms, replacing the plain teal background set just
		// above.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {oldBackground, ld });

		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);


		// Keeps the teal layer as the base for any later background change.
		oldBackground = ld;
		setBanner("MCI");
		getSupportActionBar().setTitle("Rome 4 Criteria for Functional Abdominal Pain-NOS");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates the abdominal migraine layout with no parent; both screens share this resource,
		// so a change to it affects both.
		rootView = inflater.inflate(R.layout.diagnostic_criteria_abdominal_migraine, null, false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent j = new Intent(Diagnostic_Criteria_Functional_Abdominal_Pain_NOS.this,
						CalcRefrence.class);
				startActivity(j);
			}
		});

		// The boxes and result view must be found before calculateResult runs, because it reads
		// all of them.
		chk1 = (CheckBox) rootView.findViewById(R.id.chk1);
		chk2 = (CheckBox) rootView.findViewById(R.id.chk2);
		chk3 = (CheckBox) rootView.findViewById(R.id.chk3);
		
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		
		rel4 = (RelativeLayout) rootView.findViewById(R.id.rel4);
		rel5 = (RelativeLayout) rootView.findViewById(R.id.rel5);
		rel6 = (RelativeLayout) rootView.findViewById(R.id.rel6);
		main_text = (TextView) rootView.findViewById(R.id.main_text);
		txtnote = (TextView) rootView.findViewById(R.id.txtnote);
		
		// Hides rows rel4, rel5 and rel6 of the shared layout; this screen reads only chk1 to
		// chk3.
		rel4.setVisibility(View.GONE);
		rel6.setVisibility(View.GONE);
		rel5.setVisibility(View.GONE);
		
		// Labels, heading and note are set here, after the lookups, replacing whatever the shared
		// layout shows.
		chk1.setText("Episodic or continuous abdominal pain that does not occur solely during physiologic events (eg,eating,menses)");
		chk2.setText("Insufficient criteria for irritable bowel syndrome, functional dyspepsia, or abdominal migraine");
		chk3.setText("After appropriate evaluation, the abdominal pain cannot be fully explained by another medical condition");
		main_text.setText("Must be fulfilled at least 4 times per month and include all of the following:");
		txtnote.setText("Criteria fulfilled for at least 2 months before diagnosis.");
		
		// Sets the first result text from the inflated state, before any listener is attached.
		calculateResult();

		
		// Each box only recomputes; this screen keeps no counter.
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
		
		// Inserting at index 0 makes the checklist the first child of the frame, so views already
		// in the frame draw over it.
		content = (FrameLayout)findViewById(R.id.content);
		content.addView(rootView,0);
	}
	
	/**
	 * All three boxes must be ticked for the sufficient text. Example: chk1 and chk3 ticked with
	 * chk2 clear gives the insufficient text; ticking chk2 then switches it to sufficient.
	 */
	public void calculateResult() {
		
				if(chk1.isChecked()&&chk2.isChecked()&&chk3.isChecked())
				{
					txt_result.setText("Result :\n\nSufficient Diagnostic Criteria for Functional Abdominal Pain-NOS");
					
				}
				else
				{
					txt_result.setText("Result :\n\nInsufficient Diagnostic Criteria for Functional Abdominal Pain-NOS.");
				}

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Dispatches menu items by id; unmatched ids do nothing, and every path returns false.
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
			i = new Intent(Diagnostic_Criteria_Functional_Abdominal_Pain_NOS.this,
					About.class);
			startActivity(i);
		}
		else if (id == R.id.action_settings) {
			i = new Intent(Diagnostic_Criteria_Functional_Abdominal_Pain_NOS.this,
					Settings.class);
			startActivity(i);
		} else if (id == R.id.action_send_feedback) {
			// The feedback screen receives its heading through the "title" extra.
			Bundle b3 = new Bundle();
			b3.putString("title", "Send Feedback");
			i = new Intent(Diagnostic_Criteria_Functional_Abdominal_Pain_NOS.this,
					PostFeedback.class);
			i.putExtras(b3);
			startActivity(i);
		} else if (id == R.id.action_rate) {
			// An active network counts here only when it is connected.
			boolean isConnected = isNetworkAvailable();
			// The store link is opened only when the check passes; otherwise a short toast is
			// shown.
			if (isConnected == true) {
				final String appName = "com.galdalio";
				MainActivity.startLink(Diagnostic_Criteria_Functional_Abdominal_Pain_NOS.this, new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + appName)));
			} else {
				Toast.makeText(Diagnostic_Criteria_Functional_Abdominal_Pain_NOS.this,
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
	 * Lets the parent build the menu, then hides menuSearch when the intent carries frmsrch equal
	 * to "y"; a missing bundle or key leaves it visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Bundle params = getIntent().getExtras();

		if (params != null) {
			final String frmSrch = params.getString("frmsrch");

			if (frmSrch != null)
				if (frmSrch.equals("y"))
					menuSearch.setVisible(false);
		}
		return true;
	}

	/**
	 * Sends drawable callbacks to the action bar and handler: an invalidate sets the drawable as
	 * the background again, and runnables are posted at the given uptime or removed.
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
