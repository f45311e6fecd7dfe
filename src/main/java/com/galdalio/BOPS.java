/*
 * Runs a three-item pain-scale calculator screen for children after surgery, plus a tap-through to
 * a reference page. onCreate marks key "C129" read, fades the action bar to teal, inflates the
 * bops layout into the inherited content frame and wires nine radio buttons. Each item has three
 * buttons that store 0, 1 or 2 into facialExpression, verbal or bodyPosture and then call
 * BOPS_Calculation. BOPS_Calculation sums the three and rewrites Result. The three fields are
 * saved in onSaveInstanceState and read back in onCreate under matching keys.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class BOPS extends MainActivity {

	public static BOPS newInstance() {
		BOPS fragment = new BOPS();
		return fragment;
	}

	/* ------------------------------------------------------------------------- */
	/* Field Members */
	/*--------------------------------------------------------------------------*/

	public static final String TAG = "BOPS";
	
	TextView Result;
	FrameLayout content;

	private final Handler handler = new Handler();
	View rootView;

	private Drawable oldBackground = null;
	/**
	 * Grey for the first action bar layer; onCreate replaces it with teal before building the
	 * second.
	 */
	private int currentColor = 0xFF666666;

	// ------ BOPS Scale Variables
	int facialExpression = 0, verbal = 0, bodyPosture = 0;

	/**
	 * Sends drawable callbacks to the action bar: invalidation re-applies the drawable as its
	 * background, and scheduling posts or removes runnables on the handler at the given uptime.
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

	/* ------------------------------------------------------------------------- */
	/* Activity Lifecycle */
	/*--------------------------------------------------------------------------*/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Same key, "C129", as the drawer's menuRun call below; the adapter is opened, updated and
		// closed before the screen is built.
		NotificationsInAppDBAdapter noti_inapp_db = new NotificationsInAppDBAdapter(
				BOPS.this);
		noti_inapp_db.Open();
		noti_inapp_db.updateNotificationMenuRead("C129", "1");
		noti_inapp_db.close();

		/* ----------- Actionbar Color Intialization Start ------------- */
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// --Action bar update--
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Only onDrawerOpened is overridden, so opening the drawer calls menuRun with this
		// screen's key instead of the toggle's own open handling.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {

			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C129", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		// Translucency is cleared and system-bar drawing enabled so the status bar colour set next
		// takes effect.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_medical_calc));

		// Grey colour under actionbar_bottom: the starting look of the fade.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		Drawable[] layers1 = new Drawable[2];
		layers1[0] = colorDrawable;
		layers1[1] = bottomDrawable;
		oldBackground = new LayerDrawable(layers1);

		// Teal colour under a freshly fetched actionbar_bottom, so the two LayerDrawables do not
		// share one bottom drawable instance.
		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		Drawable[] layers2 = new Drawable[2];
		layers2[0] = colorDrawable;
		layers2[1] = bottomDrawable;
		LayerDrawable layerDrawable2 = new LayerDrawable(layers2);

		getSupportActionBar().setBackgroundDrawable(layerDrawable2);
		TransitionDrawable res = new TransitionDrawable(new Drawable[] {
				oldBackground, layerDrawable2 });

		getSupportActionBar().setBackgroundDrawable(res);
		// Fades from the grey layers to the teal ones over 20 ms; this transition replaces the
		// teal background set a few lines above.
		res.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// oldBackground now matches the teal layers on the bar.
		oldBackground = layerDrawable2;

		/* ----------- Actionbar Color Intialization End ------------- */
		
		setBanner("MCI");
		
		getSupportActionBar().setTitle("Behavioral Observational Pain Scale (BOPS) for Post-Op Pediatric Pain");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; it joins the content frame only after every view is looked up
		// and its listener set.
		rootView = inflater1.inflate(R.layout.bops, null, false);

		// Must be assigned before the first BOPS_Calculation call, which writes to it.
		Result = (TextView) rootView.findViewById(R.id.bopsrslt_txtvw);
		final RadioButton bopsrg_fe_opt1 = (RadioButton) rootView
				.findViewById(R.id.bopsrg_fe_opt1);
		final RadioButton bopsrg_fe_opt2 = (RadioButton) rootView
				.findViewById(R.id.bopsrg_fe_opt2);
		final RadioButton bopsrg_fe_opt3 = (RadioButton) rootView
				.findViewById(R.id.bopsrg_fe_opt3);
		final RadioButton bopsrg_vrbztn_opt1 = (RadioButton) rootView
				.findViewById(R.id.bopsrg_vrbztn_opt1);
		final RadioButton bopsrg_vrbztn_opt2 = (RadioButton) rootView
				.findViewById(R.id.bopsrg_vrbztn_opt2);
		final RadioButton bopsrg_vrbztn_opt3 = (RadioButton) rootView
				.findViewById(R.id.bopsrg_vrbztn_opt3);

		final RadioButton bopsrg_bp_opt1 = (RadioButton) rootView
				.findViewById(R.id.bopsrg_bp_opt1);
		final RadioButton bopsrg_bp_opt2 = (RadioButton) rootView
				.findViewById(R.id.bopsrg_bp_opt2);
		final RadioButton bopsrg_bp_opt3 = (RadioButton) rootView
				.findViewById(R.id.bopsrg_bp_opt3);

		RelativeLayout layout_ref = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);
		layout_ref.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String calc_ref = "";
				// Builds the citation page as HTML; the page title is sent separately in the
				// calcname extra.
				calc_ref = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Anand KJ, Craig KD. New perspectives on definition of pain. Pain 1996; 67:3-6.</li>";

				calc_ref += "</ul>";
				calc_ref += "<br />";
				calc_ref += "</body></html>";

				// CalcRefrence gets the title in calcname and the HTML in reftext.
				Intent intent = new Intent(BOPS.this,
						CalcRefrence.class);
				intent.putExtra("calcname",
						"Behavioral Observational Pain Scale (BOPS) for Post-Op Pediatric Pain");
				intent.putExtra("reftext", calc_ref);
				startActivity(intent);
			}
		});

		// Uses the same keys as onSaveInstanceState; a missing key gives 0, the lowest option.
		if (savedInstanceState != null) {
			facialExpression = savedInstanceState.getInt("facialExpression", 0);
			verbal = savedInstanceState.getInt("verbal", 0);
			bodyPosture = savedInstanceState.getInt("bodyPosture", 0);
		}

		// Runs with all three items at 0 unless restored above, so a new screen opens at 0 points
		// and minimal pain. It must follow the assignment of Result.
		BOPS_Calculation();

		// Three buttons per item: opt1 stores 0, opt2 stores 1, opt3 stores 2, then the result is
		// recomputed; the same holds for verbal and bodyPosture below.
		bopsrg_fe_opt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				facialExpression = 0;
				BOPS_Calculation();
			}
		});
		bopsrg_fe_opt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				facialExpression = 1;
				BOPS_Calculation();
			}
		});
		bopsrg_fe_opt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				facialExpression = 2;
				BOPS_Calculation();
			}
		});
		bopsrg_vrbztn_opt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				verbal = 0;
				BOPS_Calculation();
			}
		});
		bopsrg_vrbztn_opt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				verbal = 1;
				BOPS_Calculation();
			}
		});
		bopsrg_vrbztn_opt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				verbal = 2;
				BOPS_Calculation();
			}
		});
		bopsrg_bp_opt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				bodyPosture = 0;
				BOPS_Calculation();
			}
		});
		bopsrg_bp_opt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				bodyPosture = 1;
				BOPS_Calculation();
			}
		});
		bopsrg_bp_opt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				bodyPosture = 2;
				BOPS_Calculation();
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 places the screen first among the frame's children, under anything already in
		// it.
		content.addView(rootView, 0);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		// The super call comes before menuSearch is used; search is hidden only when the frmsrch
		// extra is exactly "y".
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frm_sch = extras.getString("frmsrch");

			// Hide search when opened from search results
			if (frm_sch != null && frm_sch.equals("y")) {
				menuSearch.setVisible(false);
			}
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The up arrow triggers the parent activity's back handling.
		if (id == android.R.id.home) {
			super.onBackPressed();
		} else if (id == R.id.action_share) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));

		} else if (id == R.id.action_about) {
			Intent about = new Intent(this,
                    com.galdalio.About.class);
            startActivity(about);

		} else if (id == R.id.action_settings) {
			Intent settings = new Intent(this,
                    com.galdalio.Settings.class);
            startActivity(settings);

		} else if (id == R.id.action_send_feedback) {
			Bundle args = new Bundle();
			args.putString("title", "Send Feedback");
			Intent intent = new Intent(this,
                    com.galdalio.PostFeedback.class);
            intent.putExtras(args);
            startActivity(intent);

		} else if (id == R.id.action_rate) {
			// When offline, only a short toast shows and no store link opens.
			if (isNetworkAvailable()) {
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, intent);
			} else {
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

		}
		// Every branch ends here and returns false.
		return false;
	}

	/**
	 * No active network (null info) or one not connected both give false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the getInt calls in onCreate.
		outState.putInt("facialExpression", facialExpression);
		outState.putInt("verbal", verbal);
		outState.putInt("bodyPosture", bodyPosture);
	}

	// ----------- calculation --------------

	private void BOPS_Calculation() {
		int BOPS_Total = 0;
		// Each item is 0 to 2, so the total ranges from 0 to 6. Example: facialExpression 2,
		// verbal 1, bodyPosture 0 gives 3 and the significant-pain text; 1, 1, 0 gives 2 and the
		// minimal-pain text.
		BOPS_Total = facialExpression + verbal + bodyPosture;

		// 3 is the cut-off: totals from 3 to 6 give the analgesia text, and 0 to 2 give the
		// reassess-after-30-minutes text.
		if (BOPS_Total >= 3) {
			Result.setText(" Result : " + BOPS_Total + " points\n Significant pain present.\n\n Consider analgesia and reassess afterward.");
		} else {
			Result.setText(" Result : " + BOPS_Total + " points\n Minimal or no pain.\n\n Consider reassessing after 30 minutes.");
		}

	}

}
