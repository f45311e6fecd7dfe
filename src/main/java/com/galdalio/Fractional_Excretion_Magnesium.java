/*
 * Android calculator screen that computes fractional excretion of magnesium from four numeric
 * inputs and shows the result both as a fraction and as a percentage. onCreate styles the status
 * bar and action bar, inflates the calculator layout, and adds it to the inherited content frame.
 * Each of the four text watchers and the unit spinner updates shared fields (a value plus a
 * has-value flag per input) and then calls calculateFunction, which reads those fields and
 * rewrites the result text. The options menu handles back, share, about, settings, feedback and
 * rating, and can hide the inherited search item depending on a launch extra.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Fractional_Excretion_Magnesium extends com.galdalio.MainActivity {
	TextView txt_femg_result;
	TextView magnesiums_spinner;
	TextView magnesiumu_spinner;
	TextView creatinines_spinner;
	TextView creatinineu_spinner;
	EditText ed_magnesiums;
	EditText ed_magnesiumu;
	EditText ed_creatinines;
	EditText ed_creatinineu;
	Spinner femg_spinner;
	FrameLayout content;
	View rootView;

	public static final String TAG = "Fractional_Excretion_Magnesium";
	RelativeLayout layout_reference;

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * builds the activity; drawableCallback schedules and cancels drawable frames through it.
	 */
	private final Handler handler = new Handler();

	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey so onCreate can build the fade-out background from it before switching
	 * it to the calculator colour.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Returns a new instance built with the plain constructor; no arguments or extras are
	 * attached.
	 */
	public static Fractional_Excretion_Magnesium newInstance() {
		Fractional_Excretion_Magnesium fragment = new Fractional_Excretion_Magnesium();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NotificationsInAppDBAdapter controller=new NotificationsInAppDBAdapter(this);
		controller.Open();
        // The adapter is opened, updated and closed before any UI work, so the database is not
        // held while the screen is built.
        controller.updateNotificationMenuRead("C135", "1");
        controller.close();

		DrawerLayout mNavigationDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mNavigationDrawer,R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View view) {
				menuRun(3,"C135",true);
			}
		};
		// Set the drawer toggle as the DrawerListener
		mNavigationDrawer.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows the up arrow enabled below, and
		// onOptionsItemSelected treats its tap as back.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		Window window = getWindow();
		// Color the status bar
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		int color = this.getResources().getColor(R.color.status_bar_medical_calc);
		window.setStatusBarColor(color);

		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// Captures the grey background before currentColor is switched, giving the fade its
		// starting layer.
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });

		getSupportActionBar().setBackgroundDrawable(ld2);

		// Fade the action bar from the grey background to the calculator color
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the teal layer as the current background so any later fade would start from it.
		oldBackground = ld2;
		setBanner("MCI");

		getSupportActionBar().setTitle("Fraction excretion of magnesium calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; nothing is visible until it is added to the content frame at
		// the end of onCreate.
		rootView = inflater.inflate(R.layout.fractional_excretion_magnesium, null, false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Builds a small HTML page with the citation and passes it, with the calculator
				// title, to CalcRefrence as the extras "reftext" and "calcname".
				String reftext = "<html><head>"
						+ "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
						+ "</head><body>"
						+ "<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Elisaf M, Panteli K, Theodorou J, Siamopoulos KC. Fractional excretion of magnesium in normal subjects and in patients with hypomagnesemia.Magnes Res. 1997 Dec;10(4):315-20.[PMID: 9513927]</li></ul>";
				
				reftext += "<br />";
				reftext += "</body></html>";
				Intent myIntent = new Intent(Fractional_Excretion_Magnesium.this, CalcRefrence.class);
				myIntent.putExtra("calcname", "Fraction excretion of magnesium calculator");
				myIntent.putExtra("reftext", reftext);
				startActivity(myIntent);
			}
		});

		magnesiums_spinner = (TextView) rootView.findViewById(R.id.magnesiums_spinner);
		magnesiumu_spinner = (TextView) rootView.findViewById(R.id.magnesiumu_spinner);
		creatinines_spinner = (TextView) rootView.findViewById(R.id.creatinines_spinner);
		creatinineu_spinner = (TextView) rootView.findViewById(R.id.creatinineu_spinner);

		femg_spinner = (Spinner) rootView.findViewById(R.id.femg_spinner);

		ed_magnesiums = (EditText) rootView.findViewById(R.id.ed_magnesiums);
		ed_magnesiumu = (EditText) rootView.findViewById(R.id.ed_magnesiumu);
		ed_creatinines = (EditText) rootView.findViewById(R.id.ed_creatinines);
		ed_creatinineu = (EditText) rootView.findViewById(R.id.ed_creatinineu);

		// ... View for Results
		txt_femg_result = (TextView) rootView.findViewById(R.id.txt_femg_result);
		// All four input flags are still false here, so the calculateFunction call below
		// immediately replaces this text with an empty string.
		txt_femg_result.setText("Fraction excretion of magnesium: 0 fraction or 0 %");

		String[] femg_list = new String[] { "%", "fraction" };
		ArrayAdapter<String> femg_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				femg_list);
		femg_spinner.setAdapter(femg_adapter);
		femg_spinner.setSelection(0);
		calculateFunction();
		// ... Listeners
		femg_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Stores the chosen label ("%" or "fraction") in femg_in and recalculates;
				// calculateFunction itself always prints both forms.
				femg_in = String.valueOf(femg_spinner.getItemAtPosition(position));
				calculateFunction();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		ed_magnesiums.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Text passes through fullstop before parsing; when the field becomes empty the
				// flag is cleared, so calculateFunction blanks the result instead of using the
				// last parsed value.
				if (fullstop(ed_magnesiums).length() != 0) {
					magnesiums_in = Double.parseDouble(fullstop(ed_magnesiums).toString());
					magnesiums = true;
				} else
					magnesiums = false;
				calculateFunction();
			}
		});

		ed_magnesiumu.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (fullstop(ed_magnesiumu).length() != 0) {
					magnesiumu_in = Double.parseDouble(fullstop(ed_magnesiumu).toString());
					magnesiumu = true;
				} else
					magnesiumu = false;
				calculateFunction();
			}
		});

		ed_creatinines.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (fullstop(ed_creatinines).length() != 0) {
					creatinines_in = Double.parseDouble(fullstop(ed_creatinines).toString());
					creatinines = true;
				} else
					creatinines = false;
				calculateFunction();
			}
		});

		ed_creatinineu.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (fullstop(ed_creatinineu).length() != 0) {
					creatinineu_in = Double.parseDouble(fullstop(ed_creatinineu).toString());
					creatinineu = true;
				} else
					creatinineu = false;
				calculateFunction();
			}
		});

		// ... Adding rootView to Content Frame
		content = (FrameLayout) findViewById(R.id.content);
		// Inserted at index 0, so the calculator sits beneath any other children already in the
		// content frame.
		content.addView(rootView, 0);
	}

	// ... Variables
	double magnesiums_in, magnesiumu_in, creatinines_in, creatinineu_in;
	/**
	 * Each flag is true only while its field holds parsed text; the matching *_in value is kept
	 * even after the flag turns false.
	 */
	boolean magnesiums = false, magnesiumu = false, creatinines = false, creatinineu = false;
	/**
	 * Empty until the spinner listener fires.
	 */
	String femg_in = "";

	public void calculateFunction() {
		// A zero denominator gives Infinity/NaN, which the rounding helpers cannot parse back
		if (magnesiums && magnesiumu && creatinines && creatinineu && magnesiums_in * creatinineu_in != 0) {
			// Example: magnesiumu_in 2, creatinines_in 1, magnesiums_in 2, creatinineu_in 50 gives
			// 2×1 / (2×50) = 0.02.
			double result = (magnesiumu_in * creatinines_in) / (magnesiums_in * creatinineu_in);
			// result * 100 / 100 is the fraction itself; with 0.02 the text reads "0.02 fraction
			// or 2.0 %" because Double.valueOf("2") prints as 2.0.
			txt_femg_result.setText("Fraction excretion of magnesium: "
					+ String.valueOf(roundThreeDecimals(result * 100 / 100)) + " fraction or "
					+ String.valueOf(roundThreeDecimals(result * 100)) + " %");
		} else
			txt_femg_result.setText("");

	}

	// ... (Round up results)
	double roundTwoDecimals(double d) {
		// Formats with the default locale's symbols and parses back; 2.346 becomes "2.35" and then
		// 2.35.
		DecimalFormat twoDForm = new DecimalFormat("#.##");
		return Double.valueOf(twoDForm.format(d));
	}

	double roundOneDecimals(double d) {
		// Keeps at most one decimal; 2.36 becomes "2.4" and then 2.4.
		DecimalFormat twoDForm = new DecimalFormat("#.#");
		return Double.valueOf(twoDForm.format(d));
	}

	double roundDecimals(double d) {
		// Drops all decimals; 2.6 becomes "3" and then 3.0.
		DecimalFormat twoDForm = new DecimalFormat("#");
		return Double.valueOf(twoDForm.format(d));
	}

	double roundThreeDecimals(double d) {
		// US symbols make the formatted text use '.' as the decimal point, which is the form
		// Double.valueOf parses; 0.02 stays 0.02 and 1.23456 becomes 1.235.
		DecimalFormat twoDForm = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.US));
		return Double.valueOf(twoDForm.format(d));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle your other action bar items...
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up arrow behaves exactly like the back key.
			super.onBackPressed();
			break;

		case R.id.action_share:
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			// Wraps the plain-text share in a chooser so the user picks the receiving app each
			// time.
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
			break;
		case R.id.action_about:
			startActivity(new Intent(this, About.class));
			break;
		case R.id.action_settings:
			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.action_send_feedback:

			// The bundle carries only the screen title "Send Feedback" to PostFeedback.
			Bundle bndlanimation = new Bundle();
			bndlanimation.putString("title", "Send Feedback");
			Intent intent = new Intent(this, PostFeedback.class);
			intent.putExtras(bndlanimation);
			startActivity(intent);
			break;
		case R.id.action_rate:
			// Connectivity is checked first; without an active connected network only a short
			// toast is shown and no link is opened.
			if (isNetworkAvailable()) {
				// Opens the store page for the com.galdalio package through
				// MainActivity.startLink.
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
			} else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;

		}

		// Reached after every branch, so the method returns false for handled items as well as
		// unknown ones.
		return false;

	}

	/**
	 * True only when an active network exists and is connected. It does not test whether that
	 * network actually reaches anything.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// return true if internet connection is available
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The inherited menu is built first; menuSearch, an inherited field, is then adjusted.
		super.onCreateOptionsMenu(menu);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String valueFrmSrch = extras.getString("frmsrch");
			// Search stays visible when there are no extras, no "frmsrch" value, or any value
			// other than "y".
			if (valueFrmSrch != null && valueFrmSrch.equals("y")) {
				menuSearch.setVisible(false);

			}

		}

		return true;
	}
	
	/**
	 * Forwards drawable callbacks: each invalidation re-sets the drawable as the action bar
	 * background, and frame runnables are posted to or removed from handler at their scheduled
	 * times.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// when is an uptime-based time, matching what Handler.postAtTime expects.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};
}
