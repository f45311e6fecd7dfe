/*
 * An Android screen that turns a body weight, typed in kg or lbs, into maintenance fluid figures.
 * onCreate styles the bars, inflates the calculator layout into the inherited content frame and
 * wires the listeners. Each edit of the weight field runs calculate(), which reads the unit label
 * to bring the number to kg and then writes the hourly rate, 1.5 times that rate and a 20 mL/kg
 * bolus. The unit toggle rewrites the field in the other unit, and the UnitClick flag keeps that
 * rewrite from triggering a recalculation. The options menu opens sharing, about, settings, rating
 * and feedback screens.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class MF_Calc extends MainActivity {

	public static final String TAG = "MF_Calc";

	public static MF_Calc newInstance() {
		return new MF_Calc();
	}

	FrameLayout content;

	View rootView;

	TextView Result;

	EditText Weight;

	/**
	 * Hourly rate, 1.5 times that rate and bolus volume, all in the units shown; calculate()
	 * overwrites them on each valid weight.
	 */
	double Result1, Result2, Result3;

	ImageView KgLbsCnvrtImg;

	/**
	 * The warning view holds either the grey normal-range hint or a red too-high message.
	 */
	TextView Weight_WrngTxt, Weight_UnitTxt;

	private final Handler handler = new Handler();

	private Drawable oldBackground = null;

	private int currentColor = 0xFF666666;

	/**
	 * String flag, "yes" only while the unit toggle is writing a converted value into the field.
	 */
	String UnitClick = "no";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The adapter must be opened before the update and closed after it, so every create marks
		// this menu entry read in one short session.
		NotificationsInAppDBAdapter nia = new NotificationsInAppDBAdapter(
				MF_Calc.this);
		nia.Open();
		nia.updateNotificationMenuRead("C108", "1");
		nia.close();

		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C108", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// With the drawer indicator off, the home control shows the up arrow enabled below and
		// goes to onOptionsItemSelected as android.R.id.home.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		Window window = MF_Calc.this.getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// status bar is not translucent, so both flags are set first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources()
				.getColor(R.color.status_bar_medical_calc));

		Drawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(
				new Drawable[] { colorDrawable, bottomDrawable });
		oldBackground = ld;

		// oldBackground keeps the grey layer, and currentColor now becomes the teal used for the
		// target layer.
		currentColor = Color.parseColor("#FF097679");
		Drawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2,
				bottomDrawable2 });

		getSupportActionBar().setBackgroundDrawable(ld2);

		// Fades the action bar from the grey layered background to the teal one over 20 ms.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld2 });
		getSupportActionBar().setBackgroundDrawable(td);

		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Later transitions would start from the teal background rather than the grey one.
		oldBackground = ld2;

		setBanner("MCI");
		getSupportActionBar().setTitle("Maintenance Fluids Calculations");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; the view is attached to the content frame at index 0 at the end
		// of onCreate.
		rootView = inflater.inflate(R.layout.mf_calc, null, false);

		Result = (TextView) rootView.findViewById(R.id.mfcalcrslt_txtvw);

		Weight = (EditText) rootView.findViewById(R.id.mf_weigh_edttxt);

		Weight_UnitTxt = (TextView) rootView.findViewById(R.id.mf_weightunit_txt);
		Weight_WrngTxt = (TextView) rootView.findViewById(R.id.mf_weight_wrngtxt);

		KgLbsCnvrtImg = (ImageView) rootView
				.findViewById(R.id.mf_weightuntchngimg_txt);

		RelativeLayout Ref = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);
		// The reference screen receives the calculator name and a ready-made HTML page as the
		// extras "calcname" and "reftext".
		Ref.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String htmlStrng = "";

				htmlStrng += "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>" +
						"<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
						"<li>Holiday MA, Segar WE. The maintenance need for water in parenteral fluid therapy. Pediatrics 1957.</li></ul>";
				htmlStrng += "<br />";

				htmlStrng += "</body>"
						+ "</html>";

				Intent calcref = new Intent(MF_Calc.this,
						CalcRefrence.class);

				calcref.putExtra("calcname", "Maintenance Fluids Calculations");
				calcref.putExtra("reftext", htmlStrng);
				startActivity(calcref);
			}
		});

		KgLbsCnvrtImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String wuom = Weight_UnitTxt.getText().toString().toLowerCase().trim();

				if (wuom.equals("kg")) {
					// Only a non-empty field is converted, but the unit label and hint switch
					// either way. For example, 10 kg becomes 10 × 2.20462 = 22.0462, shown as
					// 22.05 lbs.
					if (!fullstop(Weight).equals("")) {
						// Set before setText so afterTextChanged skips recalculation. The
						// converted value is the same weight, so the shown result stays valid. The
						// flag is cleared right after the converted text is set.
						UnitClick = "yes";

						hideKeyboard(MF_Calc.this);
						double chngunit = Double.parseDouble(fullstop(Weight)) * 2.20462;
						Weight.setText(""
								+ roundnum(chngunit, 2));
						UnitClick = "no";
					}
					Weight_UnitTxt.setText("lbs");

					Weight_WrngTxt.setText("Norm : 0 - 150 lbs");
				} else if (wuom.equals("lbs")) {
					if (!fullstop(Weight).equals("")) {
						UnitClick = "yes";

						hideKeyboard(MF_Calc.this);
						// Going back divides by the same factor: 22.05 / 2.20462 ≈ 10.0017, shown
						// as 10.0 kg.
						double chngunit = Double.parseDouble(fullstop(Weight)) / 2.20462;
						Weight.setText(""
								+ roundnum(chngunit, 2));
						UnitClick = "no";
					}
					Weight_UnitTxt.setText("kg");

					Weight_WrngTxt.setText("Norm : 0 - 68 kg");
				}
			}
		});

		// Tapping the field clears the flag, so typing after a conversion always recalculates.
		Weight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				UnitClick = "no";
			}
		});
		Weight.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable editable) {

				// Skip recalculation when the text was changed by a unit conversion
				if (UnitClick.equals("no")) {
					calculate();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence sequence, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence sequence, int start, int before,
					int count) {

			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}

	/* Actionbar click events */

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			break;

		case R.id.action_share:

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			sendIntent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share This"));

			break;

		case R.id.action_about:
			Intent about_screen = new Intent(MF_Calc.this,
					About.class);
			startActivity(about_screen);
			break;

		case R.id.action_settings:
			Intent settings_screen = new Intent(MF_Calc.this,
					Settings.class);
			startActivity(settings_screen);
			break;

		case R.id.action_rate:

			// Rating opens the store listing only when isNetworkAvailable reports a connected
			// network; otherwise a short toast is shown.
			if (isNetworkAvailable() == true) {

				MainActivity.startLink(MF_Calc.this, new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio")));

			} else {
				Toast.makeText(
						MF_Calc.this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.action_send_feedback:
			Bundle projBundle = new Bundle();
			projBundle.putString("title", "Send Feedback");

			Intent projintent = new Intent(MF_Calc.this,
					PostFeedback.class);
			projintent.putExtras(projBundle);
			startActivity(projintent);

			break;

		}
		return false;
	}

	/**
	 * Used by the rate action to decide between opening the store link and showing a toast.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/*
	 * Options (Actionbar) menu set up
	 */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// When the screen was opened with the extra "frmsrch" set to "y", the inherited search
		// item is hidden.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmSearch = extras.getString("frmsrch");
			if (frmSearch != null && frmSearch.equals("y")) {
				menuSearch.setVisible(false);
			}
		}

		return true;
	}

	/**
	 * Rounds to idx decimal places by scaling, rounding to the nearest long and scaling back:
	 * roundnum(22.0462, 2) gives round(2204.62) = 2205, then 22.05.
	 */
	public double roundnum(double num, int idx) {

		double fctr = Math.pow(10, idx);
		double rnum = (Math.round(num * fctr)) / fctr;

		return rnum;

	}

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

	/**
	 * Requires Weight_UnitTxt to read "kg" or "lbs"; any other label leaves the number
	 * unconverted.
	 */
	private void calculate() {

		if (!fullstop(Weight).equals("")) {

			double wght = Double.parseDouble(fullstop(Weight));

			String wuom = Weight_UnitTxt.getText().toString().toLowerCase().trim();

			// 0.453592 kg per pound, so 55 lbs becomes 24.94756 kg.
			if (wuom.equals("lbs")) { // converting lbs ==> kg
				wght = wght * 0.453592;
			}

			// The limit is tested after conversion, so 600 lbs (about 272.16 kg) is rejected while
			// 272 kg itself passes.
			if (wght > 272) {
				Weight_WrngTxt.setText("Too high; please change.");
				Weight_WrngTxt.setTextColor(Color.parseColor("#EC0000"));

				Result.setText("Please enter valid Weight");

			} else {
				Weight_WrngTxt.setText("");
				Weight_WrngTxt.setTextColor(Color.parseColor("#FF626262"));

				// Tiers: 4 mL/hr per kg up to 10 kg, then 2 mL/hr per kg up to 20 kg. For example,
				// 10 kg gives 40 and 15 kg gives 40 + 5 × 2 = 50.
				if (wght <= 10) {
					Result1 = wght * 4;
				} else if (wght <= 20) {
					Result1 = 40 + ((wght - 10) * 2);
				} else if (wght > 20) {
					// Every kg above 20 adds 1 mL/hr to 60. Any weight reaching this point is
					// above 20, so this branch always runs here.
					Result1 = 60 + (wght - 20);
				}

				// Math.round returns a long that is stored in a double, so the values are cast
				// back to long when shown to avoid a trailing ".0". With 25 kg, Result1 = 65,
				// Result2 = round(97.5) = 98 and Result3 = 500.
				Result2 = Math.round(Result1 * 1.5);
				Result3 = Math.round(wght * 20);

				Result.setText("Maintenance Fluids = " + Math.round(Result1)
						+ " mL/hr\n\nMaintenance Fluids x 1.5 = " + (long) Result2
						+ " mL/hr\n\nFluid Bolus (20mL/kg) = " + (long) Result3
						+ "  mL");

			}

		} else {

			// An empty field rewrites the unit label in its normalised form, restores that unit's
			// normal-range hint and clears the result text.
			String wuom = Weight_UnitTxt.getText().toString().toLowerCase().trim();

			if (wuom.equals("kg")) {
				Weight_UnitTxt.setText("kg");
				Weight_WrngTxt.setText("Norm : 0 - 68 kg");
			} else if (wuom.equals("lbs")) {
				Weight_UnitTxt.setText("lbs");
				Weight_WrngTxt.setText("Norm : 0 - 150 lbs");
			}
			Result.setText("");
		}
	}

	/**
	 * When no view has focus, a new View is used so getWindowToken has an object to be called on.
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		if (view == null) {
			view = new View(activity);
		}
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

}
