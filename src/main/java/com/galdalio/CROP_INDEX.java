/*
 * Runs a weaning calculator screen: nine numeric fields feed calculate(), which derives a rapid
 * shallow breathing index and a CROP index and writes both, with verdict text, into one result
 * view. onCreate marks a notification read, sets up the drawer toggle and status bar, fades the
 * action bar background, and inflates the form into the inherited content frame. A text watcher on
 * each field and the Calculate button call calculate() again, so the output follows every edit.
 * The options menu handlers and onBackPressed rely on behaviour inherited from MainActivity.
 */
package com.galdalio;

import android.annotation.SuppressLint;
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
import androidx.drawerlayout.widget.DrawerLayout;

public class CROP_INDEX extends MainActivity {

	public static final String TAG = "CROP_INDEX";
	EditText txt_flo, txt_mvb, txt_resprate, txt_tidavol, txt_pmax, txt_paco, txt_pao2, txt_peep, txt_pip;
	TextView Result;
	TextView result;

	String msg;
	Button calculate;

	/**
	 * Only calls the constructor, so onCreate has not run and none of the view fields are set on
	 * the returned object.
	 */
	public static CROP_INDEX newInstance() {
		return new CROP_INDEX();
	}
	
	/**
	 * Created while the activity is being built, so it posts to the looper of that thread, which
	 * the drawable callback below uses for scheduling.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Colour of the first layer of the action bar fade; onCreate builds the old background from it
	 * and then replaces it with the new colour.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Sends drawable invalidations to the action bar background and drawable scheduling to the
	 * handler above.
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
	
	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;

	@SuppressLint({ "InflateParams", "DefaultLocale" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opens the adapter, marks the entry keyed "C232" with "1", and closes it before any view
		// setup.
		NotificationsInAppDBAdapter dba = new NotificationsInAppDBAdapter(this);
		dba.Open();
		dba.updateNotificationMenuRead("C232","1");
		dba.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, 
				R.string.drawer_close) {
			// Opening the drawer calls the inherited menuRun with this screen's key instead of
			// only showing the drawer.
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C232", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the toggle shows the up arrow enabled below rather than
		// the drawer icon.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		Window window = this.getWindow();
		// The status bar colour set next only takes effect when the window draws system bar
		// backgrounds and the translucent status flag is cleared.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		Drawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		// The layered old colour is kept so the transition below can fade from it to the new
		// layer.
		oldBackground = ld;
		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld1 = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(ld1);
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld1 });
		// This replaces the background set on the line above, so the action bar ends up showing
		// the transition drawable, which fades from old to new over 20 ms.
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = ld1;
		setBanner("MCI");
		getSupportActionBar().setTitle("Predictive Indices for Weaning");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; the view is attached later, when it is added to the content
		// frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.activity_crop__index, null, false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		// Tapping the reference area opens CalcRefrence and passes this calculator's title as
		// "calcname".
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent refrence = new Intent(CROP_INDEX.this, CalcRefrence.class);
				refrence.putExtra("calcname", "Predictive Indices for Weaning");
				startActivity(refrence);
			}
		});
		txt_pmax = (EditText) rootView.findViewById(R.id.txt_pmax);

		txt_paco = (EditText) rootView.findViewById(R.id.txt_paco);

		txt_pao2 = (EditText) rootView.findViewById(R.id.txt_pao2);

		txt_peep = (EditText) rootView.findViewById(R.id.txt_peep);

		txt_pip = (EditText) rootView.findViewById(R.id.txt_pip);

		txt_flo = (EditText) rootView.findViewById(R.id.txt_flo);

		txt_mvb = (EditText) rootView.findViewById(R.id.txt_mvb);

		txt_resprate = (EditText) rootView.findViewById(R.id.txt_resprate);

		txt_tidavol = (EditText) rootView.findViewById(R.id.txt_tidavol);

		result = (TextView) rootView.findViewById(R.id.result2);

		calculate = (Button) rootView.findViewById(R.id.calculate);

		// Each of the nine fields has the same watcher: any non-empty text reruns calculate(), and
		// clearing this one field shows a zeroed result instead of the "Enter Required Values"
		// prompt. A leading dot is padded on both sides here, so ".5" becomes "0.50" and "."
		// becomes "0.0" before parsing.
		txt_pmax.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String maxs = txt_pmax.getText().toString();
				if (!maxs.equals("")) {
					if (maxs.startsWith(".")) {
						maxs = "0" + maxs + "0";
					}
					Double maxa = Double.valueOf(maxs);
					calculate();

				} else {
					// Clearing any single field resets the result to this zero template, even when
					// the other fields still hold values.
					result.setText("CROP INDEX:\n0 mL/kg\nRAPID SHALLOW BREATHING INDEX:\n0 breaths/min/L");
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
		});

		// Same handling as the first watcher, for the PaCO2 field.
		txt_paco.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String maxs = txt_paco.getText().toString();
				if (!maxs.equals("")) {
					if (maxs.startsWith(".")) {
						maxs = "0" + maxs + "0";
					}
					Double maxa = Double.valueOf(maxs);
					calculate();

				} else {
					result.setText("CROP INDEX:\n0 mL/kg\nRAPID SHALLOW BREATHING INDEX:\n0 breaths/min/L");
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
		});

		txt_pao2.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String maxs = txt_pao2.getText().toString();
				if (!maxs.equals("")) {
					if (maxs.startsWith(".")) {
						maxs = "0" + maxs + "0";
					}
					Double maxa = Double.valueOf(maxs);
					calculate();

				} else {
					result.setText("CROP INDEX:\n0 mL/kg\nRAPID SHALLOW BREATHING INDEX:\n0 breaths/min/L");
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
		});

		// Same handling as the first watcher, for the PEEP field.
		txt_peep.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String maxs = txt_peep.getText().toString();
				if (!maxs.equals("")) {
					if (maxs.startsWith(".")) {
						maxs = "0" + maxs + "0";
					}
					Double maxa = Double.valueOf(maxs);
					calculate();

				} else {
					result.setText("CROP INDEX:\n0 mL/kg\nRAPID SHALLOW BREATHING INDEX:\n0 breaths/min/L");
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
		});

		txt_pip.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String maxs = txt_pip.getText().toString();
				if (!maxs.equals("")) {
					if (maxs.startsWith(".")) {
						maxs = "0" + maxs + "0";
					}
					Double maxa = Double.valueOf(maxs);
					calculate();

				} else {
					result.setText("CROP INDEX:\n0 mL/kg\nRAPID SHALLOW BREATHING INDEX:\n0 breaths/min/L");
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
		});

		txt_flo.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String maxs = txt_flo.getText().toString();
				if (!maxs.equals("")) {
					if (maxs.startsWith(".")) {
						maxs = "0" + maxs + "0";
					}
					Double maxa = Double.valueOf(maxs);
					calculate();

				} else {
					result.setText("CROP INDEX:\n0 mL/kg\nRAPID SHALLOW BREATHING INDEX:\n0 breaths/min/L");
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
		});

		txt_mvb.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String maxs = txt_mvb.getText().toString();
				if (!maxs.equals("")) {
					if (maxs.startsWith(".")) {
						maxs = "0" + maxs + "0";
					}
					Double maxa = Double.valueOf(maxs);
					calculate();

				} else {
					result.setText("CROP INDEX:\n0 mL/kg\nRAPID SHALLOW BREATHING INDEX:\n0 breaths/min/L");
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
		});

		// Same handling as the first watcher, for the respiratory rate field.
		txt_resprate.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String maxs = txt_resprate.getText().toString();
				if (!maxs.equals("")) {
					if (maxs.startsWith(".")) {
						maxs = "0" + maxs + "0";
					}
					Double maxa = Double.valueOf(maxs);
					calculate();

				} else {
					result.setText("CROP INDEX:\n0 mL/kg\nRAPID SHALLOW BREATHING INDEX:\n0 breaths/min/L");
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
		});

		txt_tidavol.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String maxs = txt_tidavol.getText().toString();
				if (!maxs.equals("")) {
					if (maxs.startsWith(".")) {
						maxs = "0" + maxs + "0";
					}
					Double maxa = Double.valueOf(maxs);
					calculate();

				} else {
					result.setText("CROP INDEX:\n0 mL/kg\nRAPID SHALLOW BREATHING INDEX:\n0 breaths/min/L");
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
		});

		// The button runs the same calculation that every text watcher already triggers after each
		// edit.
		calculate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				calculate();
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the form first among the frame's children, so views the base layout already
		// placed in the frame are drawn above it.
		content.addView(rootView, 0);

	}

	public void calculate() {
		String maxs = txt_pmax.getText().toString();
		String pacos = txt_paco.getText().toString();
		String pao2s = txt_pao2.getText().toString();
		String peeps = txt_peep.getText().toString();
		String pips = txt_pip.getText().toString();
		String flos = txt_flo.getText().toString();
		String mvbs = txt_mvb.getText().toString();
		String resprates = txt_resprate.getText().toString();
		String tidavols = txt_tidavol.getText().toString();

		// All nine fields must be non-empty; if even one is empty, only the prompt is shown and
		// nothing is parsed.
		if (maxs.equals("") || pacos.equals("") || pao2s.equals("") || flos.equals("") || mvbs.equals("") || resprates.equals("") || pips.equals("") || peeps.equals("") || tidavols.equals("")) {
			result.setText("Enter Required Values!!!");

		} else {
			if (maxs.startsWith(".")) {
				maxs = "0" + maxs + "0";
				// Writing the padded text back fires that field's watcher, which calls calculate()
				// again; because the text no longer starts with a dot, that nested call goes
				// straight to parsing.
				txt_pmax.setText(maxs);
			}
			if (pacos.startsWith(".")) {
				pacos = "0" + pacos + "0";
				txt_paco.setText(pacos);
			}
			if (pao2s.startsWith(".")) {
				pao2s = "0" + pao2s + "0";
				txt_pao2.setText(pao2s);
			}
			if (flos.startsWith(".")) {
				flos = "0" + flos + "0";
				txt_flo.setText(flos);
			}
			if (mvbs.startsWith(".")) {
				mvbs = "0" + mvbs + "0";
				txt_mvb.setText(mvbs);
			}
			if (resprates.startsWith(".")) {
				resprates = "0" + resprates + "0";
				txt_resprate.setText(resprates);
			}
			if (peeps.startsWith(".")) {
				peeps = "0" + peeps + "0";
				txt_peep.setText(peeps);
			}
			if (pips.startsWith(".")) {
				pips = "0" + pips + "0";
				txt_pip.setText(pips);
			}
			if (tidavols.startsWith(".")) {
				tidavols = "0" + tidavols + "0";
				txt_tidavol.setText(tidavols);
			}

			Double maxi = Double.valueOf(maxs);
			Double paco = Double.valueOf(pacos);
			Double pao2 = Double.valueOf(pao2s);
			Double peep = Double.valueOf(peeps);
			Double pip = Double.valueOf(pips);
			Double flo = Double.valueOf(flos);
			Double mvb = Double.valueOf(mvbs);
			Double resprate = Double.valueOf(resprates);
			Double tidavol = Double.valueOf(tidavols);

			// Respiratory rate over tidal volume, scaled by 1000 and rounded to two places: a rate
			// of 20 with a volume of 400 gives 20 / 400 = 0.05, times 1000 = 50.0.
			Double rsbi = round((resprate / tidavol) * 1000, 2);
			// Compliance is the minute-volume field divided by the PIP-minus-PEEP difference: 500
			// with PIP 25 and PEEP 5 gives 500 / 20 = 25.0.
			Double co = mvb / (pip - peep);

			// CROP = compliance x Pmax x (PaO2 / (flo x 713 - PaCO2 / 0.8)) / respiratory rate
			Double dem1 = flo * 713;
			Double dem2 = paco / 0.8;
			Double dem3 = dem1 - dem2;
			// Continuing the example with flo 0.21, PaCO2 40, PaO2 80, Pmax 30 and rate 20: dem3 =
			// 149.73 - 50 = 99.73, and 25 x 30 x (80 / 99.73) / 20 rounds to 30.08.
			Double crop = round(co * maxi * (pao2 / dem3) / resprate, 2);
			result.setText("CROP INDEX:\n" + crop + " mL/kg\n" + "\nRAPID SHALLOW BREATHING INDEX:\n" + rsbi + " breaths/min/L ");

			// Each branch replaces the text set just above with the same two values plus a verdict
			// line, chosen by the CROP value; 30.08 from the example is at least 0.15, so it gets
			// the successful line.
			if (crop >= 0.15) {
				result.setText("CROP INDEX:\n" + crop + " mL/kg\nSUCCESSFUL EXTUBATION\n" + "\nRAPID SHALLOW BREATHING INDEX:\n" + rsbi + " breaths/min/L");

			} else {
				result.setText("CROP INDEX:\n" + crop + " mL/kg\nUNSUCCESSFUL EXTUBATION\n" + "\nRAPID SHALLOW BREATHING INDEX:\n" + rsbi + " breaths/min/L");
			}

			// Only an RSBI strictly below 105 gets the first message; exactly 105 gets the second.
			// The message is appended after the CROP text.
			if (rsbi<105) {
				result.append("\nLikely successful wean to extubation (97% sensitive, original study), 'positive'");
			} else {
				result.append("\nLikely to fail extubation, 'negative'");
			}

		}
	}

	/**
	 * Concatenating with an empty string turns a null message into the text "null" rather than
	 * passing null to the toast.
	 */
	public void showtoast(String msg) {
		Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Rounds to the given number of decimal places by scaling, rounding to a long, and scaling
	 * back: 3.14159 with 2 places gives 314.159, then 314, then 3.14.
	 */
	public static double round(double value, int places) {
		if (places < 0) {
			// A negative place count is rejected before any scaling is done.
			throw new IllegalArgumentException();
		}
		long factor = (long) Math.pow(10, places);
		value = value * factor;
		// Math.round rounds halves upward, so a scaled value of -2.5 becomes -2 and 2.5 becomes 3.
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The base class builds the menu first; menuSearch is the inherited item this screen may
		// hide afterwards.
		super.onCreateOptionsMenu(menu);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			String checkfrmsrch = b.getString("frmsrch");
			if (checkfrmsrch != null) {
				// The search item is hidden only when the launching intent carried "frmsrch" equal
				// to "y"; with no extras or any other value it stays visible.
				if (checkfrmsrch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}

		}
		// Returning true tells the framework to display the menu.
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home button goes straight to the inherited back handling, the same path as the
		// system back key.
		if (id == android.R.id.home) {
			super.onBackPressed();

		} else if (id == R.id.action_share) {
			// Sends a plain-text subject and body, both taken from string resources, through the
			// system chooser so the user picks the receiving app.
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			i.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			i.setType("text/plain");
			startActivity(Intent.createChooser(i, "Share This"));
		} else if (id == R.id.action_about) {
			Intent sendIntent = new Intent(this, About.class);
			startActivity(sendIntent);
		} else if (id == R.id.action_settings) {
			Intent sendIntent = new Intent(this, Settings.class);
			startActivity(sendIntent);
		} else if (id == R.id.action_send_feedback) {
			// The feedback screen gets its title through a bundle of extras rather than a single
			// intent extra.
			Bundle args = new Bundle();
			args.putString("title", "Send Feedback");
			Intent sendIntent = new Intent(this, PostFeedback.class);
			sendIntent.putExtras(args);
			startActivity(sendIntent);
		} else if (id == R.id.action_rate) {
			// The store page is opened only when a connected network is reported; otherwise a
			// short toast is shown and nothing is launched.
			if (isNetworkAvailable()) {
				MainActivity.startLink(this, 
						new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.galdalio")));
			} else {
				Toast.makeText(
						this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

		}
		// Returns false for every item, whether or not one of the branches above handled it.
		return false;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// The framework returns null here when there is no default network, which the null check
		// below covers.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	@Override
	public void onBackPressed() {
		// Delegates unchanged to the inherited back handling, which the home menu item also uses.
		super.onBackPressed();
	}
}
