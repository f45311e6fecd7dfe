/*
 * An Android screen that shows a staging checklist for ependymoma inside the content frame
 * inherited from MainActivity. onCreate marks this screen's in-app notification as read, sets up
 * the drawer toggle, colours the status bar and action bar, inflates the layout, looks up the
 * checkboxes and wires their listeners. Each checkbox click runs calculate, which reads the seven
 * boxes directly and writes their labels into one text view. The options menu offers back
 * navigation, sharing, about, settings, feedback and a store rating link that needs a network
 * connection. Views must be looked up before checkboxes() and calculate() use them.
 */
package com.galdalio;

import android.app.Activity;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Toronto_Childhood_Cancer_Staging_criteria_for_Ependymoma extends MainActivity{

	public static final String TAG = "Toronto_Childhood_Cancer_Staging_criteria_for_Ependymoma";

	/**
	 * Created with the constructing thread's looper; drawableCallback posts and removes drawable
	 * animation runnables on it.
	 */
	private final Handler handler = new Handler();

	private Drawable oldBackground = null;

	/**
	 * Starts as opaque grey so onCreate can build the old background from it before switching it
	 * to the teal target colour.
	 */
	private int currentColor = 0xFF666666;

	FrameLayout content;

	View rootView;

	RelativeLayout layout_reference,radiopanel1,radiopanel2,radiopanel3;

	CheckBox cb1,cb2,cb3,cb4,cb5,cb6,cb7,cb8,cb9,cb10,cb11,cb12,cb13,cb14,
	cb15,cb16,cb17,cb18,cb19,cb20,cb21,cb22,cb23,cb24,cb25,cb26,cb27,
	cb28,cb29,cb30,cb31,cb32,cb33,cb34,cb35,cb36,cb37,cb38,cb39,cb40;

	/**
	 * Set to 1 or 0 by the click listeners; calculate reads the checkboxes themselves, not these
	 * flags.
	 */
	int chb1=0,chb2=0,chb3=0,chb4=0,chb5=0,chb6=0;

	TextView result2;

	int field1,field2,field3,field4,field5,field6,field7,field8;
	String msg;

	public static Toronto_Childhood_Cancer_Staging_criteria_for_Ependymoma newInstance()
	{
		Toronto_Childhood_Cancer_Staging_criteria_for_Ependymoma fragment = new Toronto_Childhood_Cancer_Staging_criteria_for_Ependymoma();
		return fragment;
	}

	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		// Opens the in-app notification store, marks the entry keyed "C255" as read, and closes it
		// again around that single update.
		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		nm.updateNotificationMenuRead("C255","1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Opening the drawer calls menuRun with this screen's key "C255".
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C255",true);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the toggle shows the home-as-up arrow enabled further
		// down instead of the drawer icon.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		Window window = getWindow();
		// The system bar background flag has to be set and translucent status cleared, or
		// setStatusBarColor has no visible effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// The old background is grey layered over the action bar bottom drawable; the new one
		// below uses the same bottom layer over teal.
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		Drawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

		getSupportActionBar().setBackgroundDrawable(newBackground);
		// The transition fades from the grey layer pair to the teal pair over 20 ms.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Keeps the teal background as the starting point for any later transition.
		oldBackground = newBackground;

		setBanner("MCI");

		getSupportActionBar().setTitle("Toronto Childhood Cancer Staging criteria for Ependymoma");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; it is attached to the content frame only after its listeners
		// are wired.
		rootView = inflater.inflate(R.layout.activity_ependymoma, null, false);


		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		// Tapping the reference row opens CalcRefrence, passing this calculator's name as the
		// "calcname" extra.
		layout_reference.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Toronto_Childhood_Cancer_Staging_criteria_for_Ependymoma.this, CalcRefrence.class);
				intent.putExtra("calcname", "Toronto Childhood Cancer Staging criteria for Ependymoma");
				startActivity(intent);
			}
		});

		// Only cb2 to cb8 are looked up, so the other checkbox fields stay null and must not be
		// used.
		cb2 = (CheckBox) rootView.findViewById(R.id.cb2);
		cb3 = (CheckBox) rootView.findViewById(R.id.cb3);
		cb4 = (CheckBox) rootView.findViewById(R.id.cb4);
		cb5 = (CheckBox) rootView.findViewById(R.id.cb5);
		cb6 = (CheckBox) rootView.findViewById(R.id.cb6);
		cb7 = (CheckBox) rootView.findViewById(R.id.cb7);
		cb8 = (CheckBox) rootView.findViewById(R.id.cb8);
		result2 = (TextView) rootView.findViewById(R.id.result2);

		// calculate is not called here, so the result text keeps its layout value until a box is
		// clicked or state is restored.
		checkboxes();

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 places the calculator first among the content frame's children, so it draws
		// beneath any views already there.
		content.addView(rootView, 0);

	}

	// The boxes get their ticks back only here, after onCreate, so the result is shown again now.
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		calculate();
	}

	// registers click listeners that track each checkbox's state and refresh the result
	public void checkboxes() {
		cb2.setOnClickListener(new OnClickListener() { public void onClick(View v) { if(cb2.isChecked()){ chb1 = 1;} else { chb1 = 0; } calculate(); } });
		cb3.setOnClickListener(new OnClickListener() { public void onClick(View v) { if(cb3.isChecked()){ chb1 = 1;} else { chb1 = 0; } calculate(); } });
		cb4.setOnClickListener(new OnClickListener() { public void onClick(View v) { if(cb4.isChecked()){ chb2 = 1;} else { chb2 = 0; } calculate(); } });
		cb5.setOnClickListener(new OnClickListener() { public void onClick(View v) { if(cb5.isChecked()){ chb3 = 1;} else { chb3 = 0; } calculate(); } });
		cb6.setOnClickListener(new OnClickListener() { public void onClick(View v) { if(cb6.isChecked()){ chb3 = 1;} else { chb3 = 0; } calculate(); } });
		cb7.setOnClickListener(new OnClickListener() { public void onClick(View v) { if(cb7.isChecked()){ chb3 = 1;} else { chb3 = 0; } calculate(); } });
		cb8.setOnClickListener(new OnClickListener() { public void onClick(View v) { if(cb8.isChecked()){ chb3 = 1;} else { chb3 = 0; } calculate(); } });
	}

	/**
	 * Appends the label of each ticked box in fixed box order, adding ", " only once the string is
	 * non-empty. With cb2 and cb5 ticked the text becomes "TIER 1: Localized, TIER 2: M1".
	 */
	public void calculate() {


		String result1 = "";

		// cb2 comes first, so its label never needs a separator.
		if(cb2.isChecked()) result1+= "TIER 1: Localized"; 
		if(cb3.isChecked()) { if(!result1.equals("")) result1+=", "; result1+= "TIER 1: Metastatic"; }
		if(cb4.isChecked()) { if(!result1.equals("")) result1+=", "; result1+= "TIER 2: M0"; }
		if(cb5.isChecked()) { if(!result1.equals("")) result1+=", "; result1+= "TIER 2: M1"; }
		if(cb6.isChecked()) { if(!result1.equals("")) result1+=", "; result1+= "TIER 2: M2"; }
		if(cb7.isChecked()) { if(!result1.equals("")) result1+=", "; result1+= "TIER 2: M3"; }
		if(cb8.isChecked()) { if(!result1.equals("")) result1+=", "; result1+= "TIER 2: M4"; }


		// Nothing ticked gives the fallback message instead of an empty result.
		if(result1.equals("")) result1 = "No Interpretation's Detected";


		result2.setText(result1);

	}


	/**
	 * Scales by 10^precision, rounds half up with Math.round, then scales back; round(3.14159, 2)
	 * gives 314.159, then 314, then 3.14. A negative precision throws IllegalArgumentException.
	 */
	public static double round(double unrounded, int precision) {
		if (precision<0) {
			throw new IllegalArgumentException();
		}
		long powerOfTen = (long) Math.pow(10, precision);
		return ((double) Math.round(unrounded*powerOfTen))/powerOfTen;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// When the screen was opened from search with "frmsrch" set to "y", the inherited
		// menuSearch item is hidden.
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			String frmsearch = extras.getString("frmsrch");
			if(frmsearch!=null && frmsearch.equals("y"))
				menuSearch.setVisible(false);
		}

		// Returning true lets the menu be displayed.
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The action bar up arrow behaves like the back button.
		if(id == android.R.id.home)
		{

			super.onBackPressed();
		}
		else if (id == R.id.action_share) {

			// Sends the share subject and text as plain text through a system chooser.
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent,"Share This"));

		}
		else if (id == R.id.action_about) {


			startActivity(new Intent(this, About.class));

			return false;
		}
		else if (id == R.id.action_settings) {


			startActivity(new Intent(this, Settings.class));

			return false;
		}
		else if (id == R.id.action_send_feedback) {	Bundle b=new Bundle();
			b.putString("title", "Send Feedback");
			Intent jsPF = new Intent(this, PostFeedback.class);
			jsPF.putExtras(b);
			startActivity(jsPF);
		}
		else if (id == R.id.action_rate) {
			// The store rating link is opened through MainActivity.startLink only when a
			// connection is present; otherwise a short toast explains why nothing happened.
			if (isNetworkAvailable()) {
				MainActivity.startLink(this, new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.galdalio")));
			} else {
				String errorMessage = "Internet connectivity currently not available.";
				Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
			}
		}

		return false;
	}

	/**
	 * A null active network counts as no connectivity, as does a network that exists but is not
	 * connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {


		super.onBackPressed();
	}


	/**
	 * When a drawable invalidates, it is set again as the action bar background so the change is
	 * redrawn. Its scheduling requests are posted to and removed from the handler.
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
