/*
 * Runs a mean arterial pressure calculator inside the layout supplied by MainActivity. onCreate
 * marks a notification entry, colours the status bar and action bar, inflates the calculator
 * layout and wires its fields, and only then adds it to the shared content frame. Watchers on the
 * two pressure fields reject values above 300 as they are typed. The Calculate button reads both
 * fields and writes the rounded MAP into result2. The options menu starts sharing, about,
 * settings, feedback and store-rating screens, and tapping the reference area opens the citation
 * screen.
 */
package com.galdalio;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * This class never calls setContentView, so drawer_layout and content are looked up in whatever
 * layout MainActivity's onCreate set.
 */
public class arterial_pressure extends MainActivity {
	public static final String TAG = "ANC_Calc";

	/**
	 * content is the inherited frame that receives rootView, and rootView is the inflated
	 * calculator layout that every view lookup below searches.
	 */
	FrameLayout content;
	View rootView;
	EditText systolic, diastolic;
	Button calculate;
	TextView result2, result3;
	RelativeLayout layout_reference;

	public static arterial_pressure newInstance() {
		return new arterial_pressure();
	}

	private final Handler handler = new Handler();
	/**
	 * oldBackground holds the action bar background the crossfade starts from. currentColor starts
	 * as opaque grey and is replaced by the screen colour in onCreate.
	 */
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;

	boolean Nutrpls_Boln = false;
	boolean Bands_Boln = false;
	boolean WBCC_Boln = false;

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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This local adapter named handler hides the Handler field for the rest of onCreate. It
		// opens the notifications database, sets the "C208" entry to "1" and closes it again
		// before any UI work.
		NotificationsInAppDBAdapter handler = new NotificationsInAppDBAdapter(
				this);
		handler.Open();
		handler.updateNotificationMenuRead("C208", "1");
		handler.close();

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C208", true);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows the up arrow enabled below, and a
		// tap on it reaches onOptionsItemSelected as android.R.id.home.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		// Window manager stuff
		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// status bar is not translucent, so both flag changes come first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// The start state of the crossfade is the grey currentColor layered under the
		// actionbar_bottom drawable.
		ColorDrawable oldColor = new ColorDrawable(
				currentColor);
		Drawable[] layers = new Drawable[2];
		layers[0] = oldColor;
		int bottomID = R.drawable.actionbar_bottom;
		layers[1] = getResources().getDrawable(bottomID);
		oldBackground = new LayerDrawable(layers);

		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(bottomID);

		// Set the current background
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] {
				colorDrawable, bottomDrawable });

		getSupportActionBar().setBackgroundDrawable(newBackground);

		// TransitionDrawable fades from layer 0 to layer 1, and startTransition(20) runs that fade
		// over 20 ms. The crossfader replaces the background set just above.
		TransitionDrawable crossfader = new TransitionDrawable(new Drawable[] {
				oldBackground, newBackground });

		getSupportActionBar().setBackgroundDrawable(crossfader);

		crossfader.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Cache the last background
		oldBackground = newBackground;

		setBanner("MCI");

		getSupportActionBar().setTitle("Mean Arterial Pressure (MAP)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and attachToRoot false, so its root layout params
		// are not applied here. It is attached later by addView into content.
		rootView = layoutInflater.inflate(R.layout.activity_arterial_pressure, null,false);

		layout_reference = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);
		// Each tap rebuilds the HTML and starts CalcRefrence with the calculator name under
		// "calcname" and the page under "reftext".
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String mHtmlString = "<html><head>"
						+ "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
						+ "</head><body>"

						+ "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />"
						+ "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
						+ "<li>Magder SA. The highs and lows of blood pressure: toward meaningful clinical targets in patients with shock. Crit Care Med. 2014;42(5):1241\u20131251. </li>"
						+ "</ul>";
				mHtmlString += "</body></html>";

				Intent i = new Intent(arterial_pressure.this,
						CalcRefrence.class);
				Bundle extras = new Bundle();
				extras.putString("calcname", "Mean Arterial Pressure (MAP)");
				extras.putString("reftext", mHtmlString);
				i.putExtras(extras);
				startActivity(i);
			}
		});

		// The views are found through rootView, because it is not attached to the activity yet and
		// findViewById on the activity would not see them.
		systolic = (EditText) rootView.findViewById(R.id.sysbp);
		diastolic = (EditText) rootView.findViewById(R.id.diabp);
		calculate = (Button) rootView.findViewById(R.id.calculate);
		result2 = (TextView) rootView.findViewById(R.id.result2);
		result3 = (TextView) rootView.findViewById(R.id.result3);

		// Both calls use the fields assigned just above, so they must stay after the lookups;
		// moved earlier, they would throw NullPointerException.
		textboxes();
		calculate();

		content = (FrameLayout) findViewById(R.id.content);
		// Add main layout to the framelayout defined in mainactivity.
		content.addView(rootView, 0);

	}

	/**
	 * Shows a modal error dialog. setCancelable(false) blocks dismissal by the back key or an
	 * outside tap, so the BACK button, which cancels the dialog, is the only way out.
	 */
	public void ShowAlert(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setTitle("Error");
		builder.setCancelable(false).setPositiveButton("BACK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Each watcher runs after every edit, so typing "350" checks "3", then "35", and rejects only
	 * the third digit. The calculate() call inside only re-registers the button listener; the
	 * result text changes only on a button tap.
	 */
	public void textboxes() {
		systolic.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String weightStr = systolic.getText().toString();
				if (!weightStr.equals("")) {
					// A leading dot is padded only in this local copy so it parses, e.g. ".5"
					// becomes "0.5"; the field still shows ".5".
					if (weightStr.startsWith(".")) {
						weightStr = "0" + weightStr;
					}
					double weight = Double.valueOf(weightStr);
					// Values from 0 to 300 are accepted. A larger value is cleared, which fires
					// this watcher again with empty text, and that pass is skipped by the empty
					// check.
					if (weight > 300) {
						Toast.makeText(getApplicationContext(),
								"Enter systolic BP value between 0-300",
								Toast.LENGTH_SHORT).show();
						systolic.setText("");
					}
					calculate();
				}
			}
		});

		diastolic.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String weightStr = diastolic.getText().toString();
				if (!weightStr.equals("")) {
					if (weightStr.startsWith(".")) {
						weightStr = "0" + weightStr;
					}
					double weight = Double.valueOf(weightStr);
					// The diastolic limit is 300, as for systolic. The field is cleared the same
					// way when the value is over the limit.
					if (weight > 300) {
						Toast.makeText(getApplicationContext(),
								"Enter diastolic BP value between 0-300",
								Toast.LENGTH_SHORT).show();
						diastolic.setText("");
					}
					calculate();
				}
			}
		});
	}

	/**
	 * Each call replaces the button's previous click listener, so the repeated calls from the
	 * watchers still leave a single listener, which reads both fields when tapped.
	 */
	public void calculate() {
		calculate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String a = systolic.getText().toString();
				String b = diastolic.getText().toString();

				// When both fields are empty, only the systolic message is shown. Any earlier result
				// in result2 is cleared.
				if (a.equals("") || b.equals("")) {
					if (a.equals("")) {
						Toast.makeText(getApplicationContext(),
								"Enter the Systolic BP value!",
								Toast.LENGTH_SHORT).show();
						result2.setText("");
					} else if (b.equals("")) {
						Toast.makeText(getApplicationContext(),
								"Enter the Diastolic BP value!",
								Toast.LENGTH_SHORT).show();
						result2.setText("");
					}
				} else {

					// Here a leading dot is written back to the field with a trailing zero, e.g.
					// ".5" becomes "0.50". That setText fires the field's watcher, which checks
					// the limit again.
					if (a.startsWith(".")) {
						a = "0" + a + "0";
						systolic.setText(a);
					}
					if (b.startsWith(".")) {
						b = "0" + b + "0";
						diastolic.setText(b);
					}
					// MAP = SBP / 3 + 2 * DBP / 3
					Double d = Double
							.valueOf(Math.round(Double.valueOf(Double
									.valueOf(a).doubleValue() / 3.0D
									+ 2.0D * Double.valueOf(b).doubleValue()
									/ 3.0D)));

					// d already holds the rounded value as a Double. Rounding again gives a long,
					// so the text shows "93", not "93.0". Example: SBP 120 and DBP 80 give 40 +
					// 53.33 = 93.33, rounded to 93.
					String bpsuggestion = String.valueOf(Math.round(d));
					result2.setText("Mean Arterial Pressure (MAP): "
							+ bpsuggestion + " mm Hg");
					result2.setVisibility(View.VISIBLE);

				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			super.onBackPressed();
			break;

		case R.id.action_share:
			Intent newIntent = new Intent(Intent.ACTION_SEND);
			 newIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
			 getString(R.string.ShareMailSubject));
			 newIntent.putExtra(android.content.Intent.EXTRA_TEXT,
			 getString(R.string.Share_Mail_Text));
			 newIntent.setType("text/plain");
			 startActivity(Intent.createChooser(newIntent, "Share This"));
			break;
		case R.id.action_about:

			Intent intent = new Intent(this, About.class);
			startActivity(intent);

			break;

		case R.id.action_settings:

			Intent intent2 = new Intent(this, Settings.class);
			startActivity(intent2);

			break;

		case R.id.action_send_feedback:
			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");
			Intent intent3 = new Intent(this, PostFeedback.class);
			intent3.putExtras(bundle);
			startActivity(intent3);
			break;

		case R.id.action_rate:

			// The store link is opened only when isNetworkAvailable reports a connected network;
			// otherwise a short toast is shown and nothing is started.
			if (isNetworkAvailable()) {
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.galdalio")));
			} else {
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}

		// Returns false for every item, including the ones handled above.
		return false;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * menuSearch is hidden only when the launching intent has the extra "frmsrch" equal to "y";
	 * missing extras or any other value leave it untouched. Returning true lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String value = extras.getString("frmsrch");
			if (value != null) {
				if (value.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}

		return true;
	}

}
