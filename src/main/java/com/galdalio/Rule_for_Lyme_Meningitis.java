/*
 * Shows a three-question calculator on top of MainActivity's drawer layout. Each RadioGroup answer
 * sets one 0/1 field, and every change calls calculateFunction, which sums the fields and writes
 * the score, the risk label and the advice. onCreate works in a fixed order: it tints the bars,
 * inflates the layout, looks up views, shows the all-zero result, attaches listeners and finally
 * adds the inflated view to the content frame. A reference row opens CalcRefrence with an HTML
 * string built on tap, and the options menu opens share, about, settings, feedback and store
 * rating screens.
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

public class Rule_for_Lyme_Meningitis extends MainActivity {
	public static final String TAG = Rule_for_Lyme_Meningitis.class
			.getSimpleName();
	View rootView;
	FrameLayout content;
	RadioGroup rdgrup_headache, rdgrup_mononuclear, rdgrup_cranial;
	TextView txt_score, txt_risk, txt_result;
	public static Rule_for_Lyme_Meningitis newInstance() {
		return new Rule_for_Lyme_Meningitis();
	}

	// Color Transaction -->
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * The first layer of the action-bar fade starts as opaque gray, and onCreate then reassigns
	 * this field to the teal value.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * The suppression covers the deprecated getColor, getDrawable and setDrawerListener calls used
	 * below.
	 */
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Marks the notification menu entry keyed "C121" as read; the adapter is opened just for
		// this update and closed right after.
		NotificationsInAppDBAdapter notiDBA = new NotificationsInAppDBAdapter(
				this);
		notiDBA.Open();
		notiDBA.updateNotificationMenuRead("C121", "1");
		notiDBA.close();
		DrawerLayout mDrawerLayout;
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle only reacts to the drawer opening, passing the same "C121" key to menuRun;
		// its drawer indicator is turned off so the up arrow enabled later shows instead.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C121", true);
			}

		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		Window window = getWindow();
		// Drawing system bar backgrounds must be enabled and translucency cleared, or
		// setStatusBarColor has no visible effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_medical_calc));

		// first drawable, first color
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		// Both layer sets pair a solid color with the same bottom drawable, so only the color
		// changes during the fade.
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,
				bottom });

		// second drawable, second color
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable toColorDrawable = new ColorDrawable(currentColor);
		Drawable bottom2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld3 = new LayerDrawable(new Drawable[] {
				toColorDrawable, bottom2 });
		getSupportActionBar().setBackgroundDrawable(ld3);

		// The transition replaces the plain ld3 background set just above; startTransition(20)
		// fades from gray to teal over 20 milliseconds.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld3 });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Next time, transition to the second drawable set
		oldBackground = ld3;
		setBanner("MCI");
		getSupportActionBar().setTitle("Rule of 7s for Lyme Meningitis");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent so it can be inserted into the content frame at the end of
		// onCreate; until then views are looked up through rootView rather than the activity.
		rootView = inflater
				.inflate(R.layout.rule_lyme_meningitis, null, false);
		rdgrup_headache = (RadioGroup) rootView
				.findViewById(R.id.rdgrup_headache);
		rdgrup_mononuclear = (RadioGroup) rootView
				.findViewById(R.id.rdgrup_mononuclear);
		rdgrup_cranial = (RadioGroup) rootView.findViewById(R.id.rdgrup_cranial);
		txt_score = (TextView) rootView.findViewById(R.id.txt_score);
		txt_risk = (TextView) rootView.findViewById(R.id.txt_risk);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);

		// Runs once with all three fields at 0, so the screen opens showing score 0 and the "Low"
		// result.
		calculateFunction();

		RelativeLayout layout_reference = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The whole HTML page travels to CalcRefrence in the "reftext" extra, alongside
				// the calculator name in "calcname".
				String ref_txt = "<html><head>"
						+ "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
						+ "</head><body>"
						+ "<span style='font-size:15px;font-weight:bold;'>Reference</span>"
						+ "<br />"
						+ "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
						+ "<li>Garro AC, Rutman M, Simonsen K, Jaeger JL, Chapin K, Lockhart G. Prospective validation of a clinical prediction model for Lyme meningitis in children. Pediatrics. 2009;123(5):e829-34.</li>"
						+ "</ul>";
				ref_txt += "<br />";
				ref_txt += "</body></html>";
				Intent q = new Intent(Rule_for_Lyme_Meningitis.this,
						CalcRefrence.class);
				q.putExtra("calcname", "Rule of 7s for Lyme Meningitis");
				q.putExtra("reftext", ref_txt);
				startActivity(q);
			}
		});

		rdgrup_headache.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The activity-level findViewById finds the button because rootView is in
						// the content frame by the time a user taps. Labels are matched exactly
						// after lowercasing; a label matching neither value leaves rad1 unchanged.
						int selectedId = group.getCheckedRadioButtonId();
						RadioButton radioRpdgrup_headache = (RadioButton) findViewById(selectedId);
						String selSex = radioRpdgrup_headache.getText()
								.toString();
						if (selSex.toLowerCase().equals("<7")) {
							rad1 = 0;
						}
						if (selSex.toLowerCase().equals(">=7")) {
							rad1 = 1;
						}
						calculateFunction();
					}
				});

		rdgrup_mononuclear
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int selectedId = group.getCheckedRadioButtonId();
						RadioButton radiordgrup_mononuclear = (RadioButton) findViewById(selectedId);
						String selSex = radiordgrup_mononuclear.getText()
								.toString();
						// Same pattern for the percentage question: "<70%" scores 0 and ">=70%"
						// scores 1.
						if (selSex.toLowerCase().equals("<70%")) {
							rad2 = 0;
						}
						if (selSex.toLowerCase().equals(">=70%")) {
							rad2 = 1;
						}
						calculateFunction();
					}
				});

		rdgrup_cranial
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int selectedId = group.getCheckedRadioButtonId();
						RadioButton radiordgrup_cranial = (RadioButton) findViewById(selectedId);
						String rdgrup_cranialstr = radiordgrup_cranial
								.getText().toString();
						// Labels are lowercased before comparing, so "Yes" or "YES" on the button
						// still scores 1.
						if (rdgrup_cranialstr.toLowerCase().equals("no")) {
							rad3 = 0;
						}
						if (rdgrup_cranialstr.toLowerCase().equals("yes")) {
							rad3 = 1;
						}
						calculateFunction();
					}
				});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 makes the calculator the first child of the frame, drawn beneath any other
		// children.
		content.addView(rootView, 0);
	}

	// Radio
	int rad1 = 0, rad2 = 0, rad3 = 0;

	/**
	 * Any single positive answer makes the risk "Not low". For example, only the headache group at
	 * ">=7" gives sum 1, shows score "1" and the antibiotics advice, while all three at 0 gives
	 * "Low".
	 */
	public void calculateFunction() {
		int sum = rad1 + rad2 + rad3;
		
		txt_score.setText(String.valueOf(sum));
		if (sum > 0) {
			txt_risk.setText("Not low");
			txt_result.setText("for Lyme meningitis. Consider antibiotics to cover Borrelia burgdorferi.");
		} else {
			txt_risk.setText("Low");
			txt_result.setText("for Lyme meningitis. Antibiotics not recommended, ensure close patient follow up, use clinical judgement re: disposition.");
		}
	}

	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every branch falls through to return false, including home, which goes back through the
		// base back handling.
		int id = item.getItemId();
		if (id == android.R.id.home) {
			super.onBackPressed();
		} else if (id == R.id.action_share) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			sendIntent
					.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share This"));
		} else if (id == R.id.action_about) {
			Intent it = new Intent(Rule_for_Lyme_Meningitis.this, About.class);
			startActivity(it);
		} else if (id == R.id.action_settings) {
			Intent it = new Intent(Rule_for_Lyme_Meningitis.this,
					Settings.class);
			startActivity(it);
		} else if (id == R.id.action_send_feedback) {
			
			Bundle args = new Bundle();
			args.putString("title", "Send Feedback");
			Intent i = new Intent(this, PostFeedback.class);
			i.putExtras(args);
			startActivity(i);
		}else if(id == R.id.action_rate){
			// The store link opens only when a connected network is found; otherwise a short toast
			// is shown instead.
			if (isNetworkAvailable()) {
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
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
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		// When the screen was started with extra "frmsrch" equal to "y", the inherited search item
		// menuSearch is hidden; missing extras or a missing key leave it visible.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");
			if (frmsrch != null) {
				if(frmsrch.equals("y")){
					menuSearch.setVisible(false);
				}
			}
						
		}
		return true;
	}
	/**
	 * Forwards a drawable's redraw requests to the action bar background and posts or removes its
	 * scheduled frames on the handler field.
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
