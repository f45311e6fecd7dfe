/*
 * Runs a corrected reticulocyte count calculator inside the parent activity's content frame.
 * onCreate checks a drawer entry, updates the in-app notification store, styles the action bar and
 * status bar, inflates the calculator layout, wires its buttons, and then adds the layout to the
 * content frame. The calculate button validates both fields and picks a divisor from the
 * hematocrit band. It then scales the reticulocyte value by hematocrit over 45 and shows the
 * result rounded to two decimals. The options menu starts the share, about, settings, feedback and
 * store screens.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Reticulocyte extends MainActivity {
	public static final String TAG = "Reticulocyte";

	public static Reticulocyte newInstance() {
		return new Reticulocyte();
	}
	
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starting color of the old action bar layer; onCreate replaces it with the parsed color
	 * before it builds the new layer.
	 */
	private int currentColor = 0xFF666666;

	// Forwards drawable invalidation and scheduling to the action bar and handler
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

	FrameLayout content;
	RelativeLayout layout_reference;
	View rootView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((ListView) findViewById(R.id.left_drawer)).setItemChecked(3, true);
		// The adapter is opened before the update and closed right after, so no connection stays
		// open past onCreate.
		NotificationsInAppDBAdapter objNotificationsInApp = new NotificationsInAppDBAdapter(this);
		objNotificationsInApp.Open();
		objNotificationsInApp.updateNotificationMenuRead("C42", "1");
		objNotificationsInApp.close();
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C42", true);
			}
		};

		drawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the up arrow enabled below is shown, and taps on it reach
		// the home case in onOptionsItemSelected.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		getSupportActionBar().setTitle("Corrected Reticulocyte Count");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and not attached; it joins the screen only when added to the
		// content frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.reticulocyte, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Reticulocyte.this, CalcRefrence.class);
				startActivity(intent);
			}
		});

		setBanner("MCI");

		Window window = getWindow();
		// The status bar color only takes effect when system bar backgrounds are drawn and
		// translucent status is cleared, so both flags are set before the color.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// Both backgrounds stack a solid color under the same bottom drawable; only the color
		// layer differs between old and new.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });
		getSupportActionBar().setBackgroundDrawable(newBackground);
		TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
		// The transition replaces the plain new background set just above and cross-fades from the
		// old layers to the new ones over 20 ms.
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		transitionDrawable.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the new background as the starting point for any later transition.
		oldBackground = newBackground;

		final EditText txt_reticulocyte = (EditText) rootView.findViewById(R.id.txt_reticulocyte);
		final EditText txt_pathematocrit = (EditText) rootView.findViewById(R.id.txt_pathematocrit);
		final TextView txt_reticulorate = (TextView) rootView.findViewById(R.id.txt_reticulorate);

		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);

		// Reset clears both inputs and puts the result back to 0.
		btnreset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				txt_reticulocyte.setText("");
				txt_pathematocrit.setText("");
				txt_reticulorate.setText("0");
			}
		});

		btncalctemp.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Clearing the result first means a failed validation never leaves an earlier
				// result on screen.
				txt_reticulorate.setText("0");
				// Checks run in order: reticulocyte empty, reticulocyte non-numeric, hematocrit
				// empty, hematocrit non-numeric, and only the first failure shows a toast. The
				// pattern accepts digits with an optional point and decimals, or a point followed
				// by digits, so "12", "12." and ".5" pass while "-1" and "1e3" fail, and parsed
				// values are never negative.
				if (!(fullstop(txt_reticulocyte).matches(""))) {
					if (fullstop(txt_reticulocyte).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
						if (!(fullstop(txt_pathematocrit).matches(""))) {
							if (fullstop(txt_pathematocrit).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
								// The keyboard is hidden only once both inputs are valid, so it
								// stays open while the user corrects a field.
								InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(txt_pathematocrit.getWindowToken(), 0);

								double reticulocytecount = Double.parseDouble(fullstop(txt_reticulocyte));
								double hematocrit = Double.parseDouble(fullstop(txt_pathematocrit));

								// Divisors by hematocrit band are 1 for 36 and above, 1.5 for 26
								// up to 36, 2 for 16 up to 26, and 2.5 below 16. Example:
								// reticulocyte 6 and hematocrit 30 give 6 / 1.5 = 4, then 4 × 30 /
								// 45 = 2.6667, shown as "2.67 %". A whole result such as 3 with
								// hematocrit 45 shows as "3.0 %".
								if (hematocrit >= 36) {
									double correctedcount = (reticulocytecount / 1) * (hematocrit / 45.00);
									txt_reticulorate.setText(String.valueOf(roundnum(correctedcount, 2)) + " %");
								} else if (hematocrit >= 26 && hematocrit < 36) {
									double correctedcount = (reticulocytecount / 1.5) * (hematocrit / 45.00);
									txt_reticulorate.setText(String.valueOf(roundnum(correctedcount, 2)) + " %");
								} else if (hematocrit >= 16 && hematocrit < 26) {
									double correctedcount = (reticulocytecount / 2) * (hematocrit / 45.00);
									txt_reticulorate.setText(String.valueOf(roundnum(correctedcount, 2)) + " %");
								} else if (hematocrit < 16) {
									double correctedcount = (reticulocytecount / 2.5) * (hematocrit / 45.00);
									txt_reticulorate.setText(String.valueOf(roundnum(correctedcount, 2)) + " %");
								} else {
									txt_reticulorate.setText("Infinity");
								}

							} else {
								Toast alert = Toast.makeText(Reticulocyte.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
								alert.setGravity(Gravity.CENTER, 0, 0);
								alert.show();
								txt_reticulorate.setText("0");
							}
						} else {
							Toast alert = Toast.makeText(Reticulocyte.this, "Please Enter Patients Hematocryte Value.", Toast.LENGTH_SHORT);
							alert.setGravity(Gravity.CENTER, 0, 0);
							alert.show();
							txt_reticulorate.setText("0");
						}
					} else {
						Toast alert = Toast.makeText(Reticulocyte.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
						alert.setGravity(Gravity.CENTER, 0, 0);
						alert.show();
						txt_reticulorate.setText("0");
					}
				} else {
					Toast alert = Toast.makeText(Reticulocyte.this, "Please Enter Reticulocyte Value.", Toast.LENGTH_SHORT);
					alert.setGravity(Gravity.CENTER, 0, 0);
					alert.show();
					txt_reticulorate.setText("0");
				}
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The null checks keep the activity working when it is started without extras; the search
		// item is hidden only when "frmsrch" is exactly "y".
		Bundle b = getIntent().getExtras();
		if (b != null) {
			String frommain = b.getString("frmsrch");
			if (frommain != null)
				if (frommain.equals("y"))
					menuSearch.setVisible(false);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home calls the parent's back handling, so the up arrow acts like the back button.
			super.onBackPressed();
			break;
		case R.id.action_share:
			// Subject and body come from string resources, and the chooser lets the user pick any
			// app that handles plain text.
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			share.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			share.setType("text/plain");
			startActivity(Intent.createChooser(share, "Share This"));
			break;
		case R.id.action_about:
			Intent ref = new Intent(this, About.class);
			startActivity(ref);
			break;

		case R.id.action_settings:
			Intent settings = new Intent(this, Settings.class);
			startActivity(settings);
			break;
		case R.id.action_send_feedback:
			// The feedback screen receives its title through the "title" key of this bundle.
			Bundle b = new Bundle();
			b.putString("title", "Send Feedback");

			Intent menu_feedback = new Intent(this, PostFeedback.class);
			menu_feedback.putExtras(b);
			startActivity(menu_feedback);
			break;
		case R.id.action_rate:
			// Rating is offered only when a connected network exists; otherwise a short toast
			// explains why nothing opens.
			if (!isNetworkAvailable()) {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			} else {
				// Opens the store listing through the market scheme.
				Intent gotoMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, gotoMarket);
			}
			break;
		default:
			return false;
		}
		return false;
	}

	/**
	 * Asks the connectivity service for the active network, which is null when no network is
	 * active.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * Multiplies by 10 to the power of precision, rounds to the nearest whole number with
	 * Math.round, and divides back. Example: 2.6667 with precision 2 becomes 266.67, rounds to
	 * 267, and returns 2.67.
	 */
	public double roundnum(double unrounded, int precision) {
		double power_of_ten = Math.pow(10, precision);
		return Math.round(unrounded * power_of_ten) / power_of_ten;
	}
}
