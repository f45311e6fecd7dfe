/*
 * Runs a screen that scores four yes/no criteria for septic arthritis and shows a risk message.
 * onCreate marks a notification menu entry as read, styles the status bar and action bar, inflates
 * the form and wires each radio button to set a 0 or 1 field and rescore. Saved values are
 * restored before the first scoring so the result text matches them, and onSaveInstanceState
 * writes them back under the same keys. The options menu starts share, about, settings, feedback
 * and rating screens.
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

/**
 * Uses mDrawerToggle, menuRun, setBanner, menuSearch and startLink, none of which are declared
 * here, so they come from MainActivity.
 */
public class Kocher_Criteria extends MainActivity {

	public static final String TAG = "Kocher_Criteria";

	TextView Result;
	FrameLayout content;
	View rootView;

	/**
	 * Created with no looper argument, so it posts to the looper of the thread that builds the
	 * activity; drawableCallback uses it to schedule drawable frames.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Holds the starting color only until onCreate builds the old background from it, then is
	 * overwritten with the final action bar color.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Only calls the constructor and does not start or attach the screen.
	 */
	public static Kocher_Criteria newInstance() {
		return new Kocher_Criteria();
	}

	/**
	 * Each criterion field holds 0 or 1, so the sum in Kocher_Criteria_Calculation stays within
	 * 0-4. These fields are saved in onSaveInstanceState and restored in onCreate.
	 */
	int NWB = 0;
	int Temp = 0;
	int ESR = 0;
	int WBC = 0;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The adapter is opened before the update and closed right after, so it is not held open
		// for the life of the screen.
		NotificationsInAppDBAdapter menuDBHandler = new NotificationsInAppDBAdapter(
				Kocher_Criteria.this);
		menuDBHandler.Open();
		menuDBHandler.updateNotificationMenuRead("C106", "1");
		menuDBHandler.close();

		getSupportActionBar().setTitle(
				String.valueOf(getResources()
						.getString(R.string.Acetonogrph)));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		DrawerLayout mDrawerLayout2 = (DrawerLayout) findViewById(R.id.drawer_layout);

		// The drawer indicator is turned off, but opening the drawer still calls menuRun with this
		// screen's menu code.
		mDrawerToggle = new ActionBarDrawerToggle(Kocher_Criteria.this,
				mDrawerLayout2, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C106", true);
			}
		};
		mDrawerLayout2.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		Window window = getWindow();

		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// set color status bar
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_medical_calc));

		// The old background stacks the starting color under the bottom-edge drawable, the same
		// layering the final background uses.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable drawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,
				drawable });

		// Setting new color
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable_final = new ColorDrawable(currentColor);
		Drawable drawable_final = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable finalDrawable = new LayerDrawable(new Drawable[] {
				colorDrawable_final, drawable_final });

		// This background is replaced two lines later by the transition, so the final drawable
		// ends up shown through the transition's second layer.
		getSupportActionBar().setBackgroundDrawable(finalDrawable);

		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, finalDrawable });
		getSupportActionBar().setBackgroundDrawable(td);

		// Cross-fades from the old layered background to the final one over 20 ms.
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Stored as the next starting point, so a later transition would fade from the current
		// look.
		oldBackground = finalDrawable;

		setBanner("MCI");
		// This title is set after the one read from resources, so this text is what shows.
		getSupportActionBar().setTitle("Kocher Criteria for Septic Arthritis");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and attached at the end of onCreate, after all listeners are
		// set.
		rootView = inflater.inflate(R.layout.kocher_criteria, null, false);

		Result = (TextView) rootView.findViewById(R.id.kchrcrslt_txtvw);

		RadioButton NWB_No = (RadioButton) rootView
				.findViewById(R.id.kchrcrg_nwb_no);
		RadioButton NWB_Yes = (RadioButton) rootView
				.findViewById(R.id.kchrcrg_nwb_yes);

		RadioButton Temp_No = (RadioButton) rootView
				.findViewById(R.id.kchrcrg_temp_no);
		RadioButton Temp_Yes = (RadioButton) rootView
				.findViewById(R.id.kchrcrg_temp_yes);

		RadioButton ESR_NO = (RadioButton) rootView
				.findViewById(R.id.kchrcrg_esr_no);
		RadioButton ESR_Yes = (RadioButton) rootView
				.findViewById(R.id.kchrcrg_esr_yes);

		RadioButton WBC_No = (RadioButton) rootView
				.findViewById(R.id.kchrcrg_wbc_no);
		RadioButton WBC_Yes = (RadioButton) rootView
				.findViewById(R.id.kchrcrg_wbc_yes);

		RelativeLayout ref_layout = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);

		// Tapping the reference area builds an HTML page and hands it, with the calculator name,
		// to CalcRefrence through the "calcname" and "reftext" extras.
		ref_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String RefTxt = "";

				RefTxt = "<html><head><meta name=\"viewport\" content=\"width=device-width; "
						+ "initial-scale=1.0; "
						+ "maximum-scale=1.0;user-scalable=0;\">"
						+ "</head>"
						+ "<body>"
						+ "<span style='font-size:15px;font-weight:bold;'>Reference</span>"
						+ "<br />"
						+ "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
						+ "<li>Kocher MS, Zurakowski D, Kasser JR. Differentiating between septic arthritis and transient synovitis of the hip in children: an evidence-based clinical prediction algorithm. J Bone Joint Surg Am. 1999 Dec;81(12):1662-70."
						+ "</li>" + "</ul>";

				RefTxt = RefTxt + "<br />";

				RefTxt += "</body></html>";
				Intent i = new Intent(Kocher_Criteria.this, CalcRefrence.class);

				i.putExtra("calcname", "Kocher Criteria for Septic Arthritis");
				i.putExtra("reftext", RefTxt);
				startActivity(i);
			}
		});

		// A missing key falls back to 0, the same as an unanswered criterion.
		if (savedInstanceState != null) {
			NWB = savedInstanceState.getInt("NWB", 0);
			Temp = savedInstanceState.getInt("Temp", 0);
			ESR = savedInstanceState.getInt("ESR", 0);
			WBC = savedInstanceState.getInt("WBC", 0);
		}

		// Runs once before any button is tapped, so the result matches the fields, which are 0
		// unless restored above. It must come after Result is assigned.
		Kocher_Criteria_Calculation();

		// Each criterion has a No button that sets its field to 0 and a Yes button that sets it to
		// 1, so repeated taps give the same field value and the total cannot leave 0-4.
		NWB_No.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				NWB = 0;
				Kocher_Criteria_Calculation();
			}
		});
		NWB_Yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				NWB = 1;
				Kocher_Criteria_Calculation();
			}
		});

		Temp_No.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Temp = 0;
				Kocher_Criteria_Calculation();
			}

		});
		Temp_Yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Temp = 1;
				Kocher_Criteria_Calculation();
			}

		});

		ESR_NO.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ESR = 0;
				Kocher_Criteria_Calculation();
			}

		});

		ESR_Yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ESR = 1;
				Kocher_Criteria_Calculation();
			}
		});

		WBC_No.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				WBC = 0;
				Kocher_Criteria_Calculation();
			}

		});

		WBC_Yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				WBC = 1;
				Kocher_Criteria_Calculation();
			}
		});

		// Index 0 places the form beneath any other children already in the content frame.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handle item selection

		int itemId = item.getItemId();
		// The up arrow behaves exactly like the back button.
		if (itemId == android.R.id.home) {
			super.onBackPressed();
		} else if (itemId == R.id.action_share) {

			// Shares fixed subject and body strings as plain text through a system chooser.
			Intent i = new Intent(android.content.Intent.ACTION_SEND);

			i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			i.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			i.setType("text/plain");

			startActivity(Intent.createChooser(i, "Share This"));

		} else if (itemId == R.id.action_about) {

			Intent i = new Intent(Kocher_Criteria.this, About.class);

			startActivity(i);

		} else if (itemId == R.id.action_settings) {
			Intent i = new Intent(Kocher_Criteria.this, Settings.class);
			startActivity(i);
		} else if (itemId == R.id.action_send_feedback) {
			Bundle bundle1 = new Bundle();
			bundle1.putString("title", "Send Feedback");
			Intent i = new Intent(Kocher_Criteria.this, PostFeedback.class);
			i.putExtras(bundle1);
			startActivity(i);
		} else if (itemId == R.id.action_rate) {
			// Opens the store page only when isNetworkAvailable reports a connection; otherwise a
			// short toast is shown and nothing is launched.
			if (isNetworkAvailable()) {
				Intent i = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(Kocher_Criteria.this, i);
			} else {
				Toast.makeText(Kocher_Criteria.this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}
		}

		// Every branch, handled or not, ends here and returns false.
		return false;
	}

	/**
	 * True only when an active network exists and is connected. It does not check that the store
	 * can be reached.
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
		// These keys must match the ones read in onCreate or restored scores fall back to 0.
		outState.putInt("NWB", NWB);
		outState.putInt("Temp", Temp);
		outState.putInt("ESR", ESR);
		outState.putInt("WBC", WBC);
	}

	// The score is the number of positive criteria (0-4)
	private void Kocher_Criteria_Calculation() {
		// Example: NWB 1, Temp 0, ESR 1, WBC 1 gives 3, which selects the 93% message; a total
		// outside 0-4 would leave the previous text unchanged.
		int Total = NWB + Temp + ESR + WBC;

		if (Total == 0) {
			// With no positive criteria no percentage is shown, only the low-risk advice.
			Result.setText("If no criteria are positive, this child is at very low risk for septic arthritis in the appropriate clinical setting and may be managed with observation only and close follow-up.");
		} else if (Total == 1) {
			Result.setText("Septic Arthritis probability: 3%\nIntermediate probability and may require radiology or orthopedics consultation for hip aspiration.");
		} else if (Total == 2) {
			Result.setText("Septic Arthritis probability: 40%\nIntermediate probability and may require radiology or orthopedics consultation for hip aspiration.");
		} else if (Total == 3) {
			Result.setText("Septic Arthritis probability: 93%\nMay be a candidate for aspiration in the operating room instead of the radiology suite given greater likelihood that they will require surgical drainage.");
		} else if (Total == 4) {

			Result.setText("Septic Arthritis probability: 99%\nMay be a candidate for aspiration in the operating room instead of the radiology suite given greater likelihood that they will require surgical drainage.");
		}
	}

	/**
	 * Lets an animated drawable drive the action bar: invalidation re-sets it as the background,
	 * and frame runnables go through the shared handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			// Setting the drawable again makes the action bar redraw with its current frame.
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// postAtTime expects the same uptime clock that drawables use for their frame times.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Removes every pending post of this runnable, whichever drawable scheduled it.
			handler.removeCallbacks(what);
		}
	};

	/**
	 * The parent builds the menu first; the search item is then hidden when the launching intent
	 * carries "frmsrch" equal to "y", and true is returned so the menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");
			// A missing extra or missing key leaves search visible.
			if (frmsrch != null) {
				if (frmsrch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}

		}

		return true;
	}
}
