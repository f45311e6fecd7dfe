/*
 * Collects three more score inputs from radio buttons on top of the bvr_n and cdv_n scores
 * received in its Intent, and starts pews_calculator_result with all five numbers and some label
 * strings. onCreate builds the drawer toggle, inflates the layout into the inherited content
 * frame, fades the action bar colour and wires the result button. It also stores itself in the
 * static finish field and registers a receiver for "finish_activity". The result screen can then
 * close it directly on reset or by broadcast on back; the receiver is removed in onDestroy.
 */
package com.galdalio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Extends MainActivity, whose drawer layout, content frame, mDrawerToggle and menuRun this screen
 * reuses without declaring them.
 */
public  class pews_calculator_res extends MainActivity {

	/**
	 * Inflated pews_calc_res layout; the radio buttons and the result button are looked up inside
	 * it, not in the activity's own view tree.
	 */
	View rootView;
	/**
	 * Kept so onDestroy can unregister the same instance that onCreate registered.
	 */
	BroadcastReceiver broadcastReceiver;

	public pews_calculator_res(){

	}

	/**
	 * Only builds the object through the empty constructor; no extras are read and no views are
	 * set up until onCreate runs.
	 */
	public static pews_calculator_res newInstance() {
		pews_calculator_res M = new pews_calculator_res();
        return M;
    }


	FrameLayout content;
	public static final String TAG = "pews_calculator_res";



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Marks drawer row 3 as checked, the same index passed to menuRun below.
		mDrawerList.setItemChecked(3, true);

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Opening the drawer hands control to the inherited menuRun with that row index; with the
		// indicator disabled, the home button shows the up arrow enabled further down instead of
		// the drawer icon.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C71", true);
			}

		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent so it can be added at index 0 of the content frame, which draws
		// it beneath any children the frame already holds.
		rootView = layoutInflater.inflate(R.layout.pews_calc_res, null, false);

		content = (FrameLayout)findViewById(R.id.content);
		content.addView(rootView, 0);


		final Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


		// currentColor still holds the field's initial grey 0xFF666666 here, so this layer pair is
		// the starting background of the fade.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
		oldBackground = ld;


		// Teal target colour, layered over the same bottom drawable as the start state.
		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
		getSupportActionBar().setBackgroundDrawable(ld);

		Drawable[] arrayDrawable = new Drawable[2];
		arrayDrawable[0] = oldBackground;
		arrayDrawable[1] = ld;

		// Cross-fades from the grey layers to the teal ones over 20 ms, replacing the plain teal
		// background that was set just above.
		TransitionDrawable transitionDrawable = new TransitionDrawable(arrayDrawable);
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		transitionDrawable.startTransition(20);



		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the teal layers as the starting point for any later transition.
		oldBackground = ld;



		getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.header)));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Closes this screen when pews_calculator_result broadcasts "finish_activity" on its back
		// key. It is unregistered in onDestroy.
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action.equals("finish_activity")) {
					//finish current activity
					pews_calculator_res.this.finish();
				}
			}
		};
		// register the receiver
		registerReceiver(broadcastReceiver, new IntentFilter("finish_activity"));

		// Static handle to the newest instance, which pews_calculator_result finishes when its
		// reset button is pressed.
		finish = this;

		Intent intent = getIntent();
		// Scores from the previous screen; a missing extra becomes 0, while the two label strings
		// are null when absent.
		final Integer cdv_n = intent.getIntExtra("cdv_n",0);
		final Integer bvr_n = intent.getIntExtra("bvr_n",0);
		final String bvr_s = intent.getStringExtra("bvr_s");
		final String cdv_s = intent.getStringExtra("cdv_s");

		Log.d("test","message" +cdv_n);
		Log.d("test","message" +bvr_s);
		Log.d("test","message" +cdv_s);

		// Of these strings, only res is sent on, as res_s.
		final String res = getResources().getString(R.string.temp);
		final String res_1 = getResources().getString(R.string.temp1);
		final String res_2 = getResources().getString(R.string.temp2);
		final String res_3 = getResources().getString(R.string.temp3);
		final String res_4 = getResources().getString(R.string.temp4);








		final Button pewsBtn = (Button)rootView.findViewById(R.id.pewsresult_btn);

		final RadioButton r_opt_1 = (RadioButton) rootView.findViewById(R.id.res_opt1);
		final RadioButton r_opt_2 = (RadioButton) rootView.findViewById(R.id.res_opt2);
		final RadioButton r_opt_3 = (RadioButton) rootView.findViewById(R.id.res_opt3);
		final RadioButton r_opt_4 = (RadioButton) rootView.findViewById(R.id.res_opt4);
		final RadioButton r_opt_5 = (RadioButton) rootView.findViewById(R.id.res_opt5);

		final RadioButton qhn_opt_1 = (RadioButton) rootView.findViewById(R.id.qhn_opt1);
		final RadioButton qhn_opt_2 = (RadioButton) rootView.findViewById(R.id.qhn_opt2);
		// One-element arrays let the click listener, an inner class, overwrite these values while
		// the local references stay final.
		final Integer[] qhn_n = {0};

		final RadioButton pvfs_opt_1 = (RadioButton) rootView.findViewById(R.id.pvfs_opt1);
		final RadioButton pvfs_opt_2 = (RadioButton) rootView.findViewById(R.id.pvfs_opt2);
		final Integer[] pvfs_n = {0};


		pewsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Starts at 0, and the first checked option among the first four sets it, e.g.
				// res_opt3 gives 2; if none of those four is checked, 0 is forwarded.
				final Integer[] res_n = {0};

				if(r_opt_1.isChecked()==true){ res_n[0] = 0;}
				else if(r_opt_2.isChecked()==true){ res_n[0] = 1;}
				else if(r_opt_3.isChecked()==true){ res_n[0] = 2;}
				else if(r_opt_4.isChecked()==true){ res_n[0] = 3;}

				// Scores 1 only when the second option is checked and the first is not; no
				// selection or the first option gives 0. The same rule sets pvfs_n below.
				if( qhn_opt_1.isChecked()==false && qhn_opt_2.isChecked()==true){ qhn_n[0] = 1;}
				else{ qhn_n[0] = 0; }

				if( pvfs_opt_1.isChecked()==false && pvfs_opt_2.isChecked()==true){ pvfs_n[0] = 1;}
				else{ pvfs_n[0] = 0; }

				// All five scores travel as int extras, which pews_calculator_result adds
				// together; any extra it does not find counts as 0 there.
				Intent intent = new Intent(pews_calculator_res.this, pews_calculator_result.class);

				intent.putExtra("bvr_n", bvr_n);
				intent.putExtra("cdv_n", cdv_n);
				intent.putExtra("res_n", res_n[0]);
				intent.putExtra("qhn_n", qhn_n[0]);
				intent.putExtra("pvfs_n", pvfs_n[0]);

				intent.putExtra("bvr_s",bvr_s);
				intent.putExtra("cdv_s",cdv_s);
				intent.putExtra("res_s",res);

				startActivity(intent);
			}
		});




	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy so the receiver from onCreate does not stay attached
		// after the activity is gone.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}


	/**
	 * Each branch is tested on its own, and the method returns false for every item, including the
	 * ones it handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			// The up arrow behaves like the back button.
			super.onBackPressed();
		}


		if (id == R.id.action_share) {
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			emailIntent.setType("text/plain");
			startActivity(Intent.createChooser(emailIntent, "Share This"));
		}

		if (id == R.id.action_about) {
			startActivity(new Intent(this,About.class));

		}

		if (id == R.id.action_settings) {
			startActivity(new Intent(this,Settings.class));

		}

		if (id == R.id.action_send_feedback) {
			Bundle b = new Bundle();
			b.putString("title", "Send Feedback");
			Intent i = new Intent(this, PostFeedback.class);
			i.putExtras(b);
			startActivity(i);
		}

		if (id == R.id.action_rate) {
			// The store link opens only with a connected network; otherwise a short toast is shown
			// and nothing is started.
			if(isNetworkAvailable()) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, intent);
			}else{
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
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}


	/**
	 * Set in onCreate to the latest instance and read by pews_calculator_result's reset handler.
	 */
	public static Activity finish;

	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starting grey of the action bar fade; onCreate replaces it with the teal target.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Routes a drawable's redraw requests to the action bar background and its scheduled frames to
	 * handler, which runs them on the thread that created the activity.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(final Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(final Drawable who, final Runnable what, final long when) {
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(final Drawable who, final Runnable what) {
			handler.removeCallbacks(what);
		}
	};


}
