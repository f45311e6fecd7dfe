/*
 * Shows a six-checkbox scoring form on top of MainActivity's drawer layout and keeps a running
 * total in the field i. Each checkbox listener adds its weight when checked and subtracts it when
 * unchecked: 1 each for chk1 to chk3, 2 for chk4, 3 for chk5 and 4 for chk6. It then calls
 * calculateFunction, which rewrites the score and a low, intermediate or high suspicion line.
 * Because the total is adjusted rather than recomputed, it stays correct only while each listener
 * sees every toggle of its box exactly once. onCreate finishes by adding the inflated view to the
 * content frame.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class SILC_Score extends MainActivity {
	public static final String TAG = SILC_Score.class.getSimpleName();
	View rootView;
	FrameLayout content;
	CheckBox chk3, chk2, chk4, chk1, chk5, chk6;
	TextView txt_result;
	RelativeLayout layout_reference;

	public static SILC_Score newInstance() {
		return new SILC_Score();
	}

	// Color Transaction -->
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Gray start color for the first layer of the action-bar fade; onCreate reassigns it to teal.
	 */
	private int currentColor = 0xFF666666;// Gray

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Checks position 2 in the left drawer list, the same index passed to menuRun when the
		// drawer opens.
		ListView lstv = (ListView) findViewById(R.id.left_drawer);
		lstv.setItemChecked(2, true);
		DrawerLayout mDrawerLayout;
		// Marks the notification menu entry keyed "C270" as read, opening the adapter only for
		// this update.
		NotificationsInAppDBAdapter notiDBA = new NotificationsInAppDBAdapter(
				this);
		notiDBA.Open();
		notiDBA.updateNotificationMenuRead("C270", "1");
		notiDBA.close();
		setBanner("MCI");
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
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,
				bottom });

		// second drawable, second color
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable toColorDrawable = new ColorDrawable(currentColor);
		Drawable bottom2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld3 = new LayerDrawable(new Drawable[] {
				toColorDrawable, bottom2 });
		getSupportActionBar().setBackgroundDrawable(ld3);

		// The transition replaces the plain ld3 background set just above and fades from gray to
		// teal over 20 milliseconds; both layer sets share the bottom drawable, so only the color
		// changes.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld3 });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Next time, transition to the second drawable set
		oldBackground = ld3;

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle reacts only to the drawer opening, passing index 2 and key "C270" to menuRun;
		// its indicator is turned off so the up arrow shows instead.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View drawerView) {
				menuRun(2, "C270", true);
			}

		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		getSupportActionBar().setTitle("Suspicious Index in Lyme Carditis (SILC) score");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because it is attached to the content frame only at the end of
		// onCreate, so views are looked up through rootView.
		rootView = inflater.inflate(R.layout.silc, null, false);
		layout_reference = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent q = new Intent(SILC_Score.this, CalcRefrence.class);
				startActivity(q);
			}
		});

		chk3 = (CheckBox) rootView.findViewById(R.id.chk3);
		chk2 = (CheckBox) rootView.findViewById(R.id.chk2);
		chk4 = (CheckBox) rootView.findViewById(R.id.chk4);
		chk1 = (CheckBox) rootView.findViewById(R.id.chk1);
		chk5 = (CheckBox) rootView.findViewById(R.id.chk5);
		chk6 = (CheckBox) rootView.findViewById(R.id.chk6);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);

		// The argument is the field i, still 0 here, so the form opens showing score 0 and the
		// low-suspicion line.
		calculateFunction(i);

		chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Weight 1: checking adds 1 and unchecking takes the same 1 back, so the
						// total returns to its prior value.
						if (isChecked)
							i++;
						else {
							i--;
						}
						calculateFunction(i);
					}
				});

		chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							i++;
						else {
							i--;
						}
						calculateFunction(i);
					}
				});

		chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							i++;// +1
						else {
							i--;
						}
						calculateFunction(i);
					}
				});

		chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Weight 2, undone the same way on uncheck; with only this box checked the
						// total is 2, still in the low band.
						if (isChecked)
							i = i + 2;// +2
						else {
							i = i - 2;
						}
						calculateFunction(i);
					}
				});

		chk5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Weight 3; with chk4 also checked the total is 2 + 3 = 5, which falls in
						// the intermediate band.
						if (isChecked)
							i = i + 3;// +3
						else {
							i = i - 3;
						}
						calculateFunction(i);
					}
				});

		chk6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Weight 4; together with chk5 the total reaches 7, the first
						// high-suspicion value. All six checked gives 1+1+1+2+3+4 = 12, the
						// largest total.
						if (isChecked)
							i = i + 4;// +4
						else {
							i = i - 4;
						}
						calculateFunction(i);
					}
				});

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}

	// Running SILC score
	int i = 0;

	/**
	 * The parameter shadows the field, so the band is judged on the value passed in: 2 or less is
	 * low, 3 to 6 intermediate, 7 and above high. setText replaces the earlier text and append
	 * adds the band line beneath it, so each call leaves exactly two lines.
	 */
	private void calculateFunction(int i) {
		txt_result.setText("The Suspicious Index in Lyme Carditis (SILC) score = "
				+ i);

		if (i <= 2) {
			txt_result.append("\nThe total summed score indicates low suspicion of Lyme carditis.");
		} else if (i > 2 && i < 7) {
			txt_result.append("\nThe total summed score indicates intermediate suspicion of Lyme carditis.");
		} 
		else if (i >= 7) {
			txt_result.append("\nThe total summed score indicates high suspicion of Lyme carditis.");
		}
	}

	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		// Every branch falls through to return false, including home, which goes back through the
		// base back handling.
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
			Intent it = new Intent(SILC_Score.this, About.class);
			startActivity(it);
		} else if (id == R.id.action_settings) {
			Intent it = new Intent(SILC_Score.this, Settings.class);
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
