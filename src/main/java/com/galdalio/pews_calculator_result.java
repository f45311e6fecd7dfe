/*
 * Final screen of the score flow: it reads five integer scores from its Intent, adds them and
 * shows a risk band message. An extra note appears when any of the bvr, cdv or res scores reaches
 * 3 or more. onCreate repeats the drawer, layout and action bar fade setup of pews_calculator_res.
 * The reset button restarts pews_calculator and finishes the earlier screens through their static
 * finish fields. The back key finishes this screen and broadcasts "finish_activity" so that
 * pews_calculator_res closes too.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Extends MainActivity for its drawer, content frame, mDrawerToggle and menuRun.
 */
public  class pews_calculator_result extends MainActivity {

	View rootView;

	public pews_calculator_result(){

	}

	public static pews_calculator_result newInstance() {
		pews_calculator_result M = new pews_calculator_result();
        return M;
    }



	FrameLayout content;
	public static final String TAG = "pews_calculator_result";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Same drawer row 3 as the input screen.
		mDrawerList.setItemChecked(3, true);

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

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
		// Added at index 0 of the inherited content frame, as on the previous screen.
		rootView = layoutInflater.inflate(R.layout.pews_calc_result, null, false);

		content = (FrameLayout)findViewById(R.id.content);
		content.addView(rootView, 0);


		final Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


		// Grey-to-teal 20 ms fade, built the same way as in pews_calculator_res.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
		oldBackground = ld;


		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
		getSupportActionBar().setBackgroundDrawable(ld);

		Drawable[] arrayDrawable = new Drawable[2];
		arrayDrawable[0] = oldBackground;
		arrayDrawable[1] = ld;

		TransitionDrawable transitionDrawable = new TransitionDrawable(arrayDrawable);
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		transitionDrawable.startTransition(20);



		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = ld;



		((Button)rootView.findViewById(R.id.button_pews_reset)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				// The new calculator screen is started before the old ones are finished, so the
				// task keeps a screen to show; each static finish field holds the instance its
				// class stored in onCreate.
				Intent intent = new Intent(pews_calculator_result.this, pews_calculator.class);
				startActivity(intent);
				pews_calculator.finish.finish();
				pews_calculator_cdv.finish.finish();
				pews_calculator_res.finish.finish();
				pews_calculator_result.this.finish();
			}
		});

		getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.header)));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();

		// Each score defaults to 0 when its extra is absent, so a missing part adds nothing to the
		// total.
		final Integer bvr_n = intent.getIntExtra("bvr_n",0);
		final Integer cdv_n = intent.getIntExtra("cdv_n",0);
		final Integer res_n = intent.getIntExtra("res_n",0);
		final Integer qhn_n = intent.getIntExtra("qhn_n",0);
		final Integer pvfs_n = intent.getIntExtra("pvfs_n",0);

		final String bvr_s = intent.getStringExtra("bvr_s");
		final String cdv_s = intent.getStringExtra("cdv_s");
		final String res_s = intent.getStringExtra("res_s");



		TextView pews_result = (TextView) rootView.findViewById(R.id.pews_result);
		TextView pews_result_1 = (TextView) rootView.findViewById(R.id.pews_result_1);
		TextView pews_result_2 = (TextView) rootView.findViewById(R.id.pews_result_2);
		TextView pews_result_3 = (TextView) rootView.findViewById(R.id.pews_result_3);

		// Example: bvr 3, cdv 0, res 1, qhn 0 and pvfs 0 give 4, the intermediate band; because
		// bvr_n is not below 3, the longer message with the single-parameter note is shown.
		Integer total_score = bvr_n + cdv_n + res_n + qhn_n + pvfs_n;

		// Bands are 0 to 2 low, 3 to 4 intermediate, and 5 or more high; a negative total matches
		// none and leaves the text view unchanged.
		if(total_score >=0 && total_score <=2){
			pews_result.setText("Total Score : +"+total_score+ " points\n\nLow risk for deterioration. Reassess as needed.\n");

		}
		else if(total_score >=3 && total_score <=4){
			// Only bvr_n, cdv_n and res_n are tested for a score of 3; qhn_n and pvfs_n arrive as
			// 0 or 1 from the previous screen.
			if(bvr_n < 3 && cdv_n < 3 && res_n < 3) {
				pews_result.setText("Total Score : +" + total_score + " points\n\nIntermediate risk for deterioration. Consider escalation of care and increased frequency of monitoring.\n");
			}
			else{
				pews_result.setText("Total Score : +" + total_score + " points\n\nIntermediate risk for deterioration. Consider escalation of care and increased frequency of monitoring.\n\nFor any single parameter with assigned score of 3, consider escalation of care.");
			}
		}
		else if(total_score >= 5){
			// Same single-parameter check as in the intermediate band.
			if(bvr_n<3 && cdv_n<3 && res_n<3){
				pews_result.setText("Total Score : +"+total_score+ " points\n\nHigh risk for deterioration. Consider transfer to a monitored setting and other necessary interventions as needed.\n");
			}
			else{
				pews_result.setText("Total Score : +"+total_score+ " points\n\nHigh risk for deterioration. Consider transfer to a monitored setting and other necessary interventions as needed.\n\nFor any single parameter with assigned score of 3, consider escalation of care.");

			}
		}

	}

	/**
	 * Back finishes this screen and broadcasts "finish_activity", which the receiver in
	 * pews_calculator_res uses to close itself as well. Returning true stops the default back
	 * handling; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			sendBroadcast(new Intent("finish_activity"));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Returns false for every item; the branches are independent checks of the same id.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			// Takes the superclass onBackPressed path, so onKeyDown above is not invoked for the
			// up arrow.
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
			// The store link opens only with a connected network; otherwise a toast is shown.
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
	 * getActiveNetworkInfo returns null when there is no default network, which the check below
	 * treats as offline.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}




	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Initial grey, replaced in onCreate by the teal target colour.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Forwards redraws to the action bar background and scheduled drawable frames to handler.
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
