/*
 * Estimates creatinine clearance with the Cockcroft-Gault formula inside an activity that extends
 * MainActivity. onCreate styles the status and action bars, inflates the calculator layout into
 * the content frame, fills the five unit spinners and attaches listeners. Every text change,
 * gender choice and spinner selection funnels into calculateFunction. The listeners write
 * conversion factors and positions into shared fields, which calculateFunction reads together with
 * the three edit texts to compute and format the result or to blank it. The options menu routes to
 * sharing, about, settings, feedback and store-rating screens.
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
import android.util.Log;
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Creatinine_Clearance_Cockcroft_Gault_Equation extends MainActivity {
	public static final String TAG = "Creatinine_Clearance_Cockcroft_Gault_Equation";
	/**
	 * Runs the runnables that drawableCallback schedules; created with the object, so it uses the
	 * looper of the constructing thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * When its drawable invalidates, this callback sets that drawable again as the action bar
	 * background so an animating drawable is redrawn there; scheduling and unscheduling are
	 * forwarded to handler at the given uptime.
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
	Spinner spinner_age, spinner_serum_creat, spinner_weight,
			spinner_creat_clear, spinner_decimal;
	/**
	 * Conversion factors and selections shared between the listeners and calculateFunction; each
	 * starts at 0 until its listener sets it. gender_vaule is 1 for male, 0.85 for female and 0
	 * for none, and 0 blanks the result. The two _pos fields hold spinner positions as doubles,
	 * and spinner_decimal_pos is cast to int when the format is built.
	 */
	double gender_vaule = 0, age_vaule = 0, serum_vaule = 0, weight_vaule = 0,
			spinner_create_clear_pos = 0, spinner_decimal_pos = 0;
	EditText ed_age, ed_serum_creat, ed_weight, ed_creat_clear;
	RadioGroup gender_grup;
	RelativeLayout layout_reference;
	View rootView;
	FrameLayout content;
	/**
	 * Current action bar background, kept so a later transition can start from it; onCreate swaps
	 * it for the teal layer after starting the fade.
	 */
	private Drawable oldBackground;
	/**
	 * Starts as opaque grey, the colour the action bar fades from, and is then reassigned to the
	 * teal target.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Builds an instance with the plain constructor; nothing is passed to it and no arguments are
	 * set.
	 */
	public static Creatinine_Clearance_Cockcroft_Gault_Equation newInstance() {
		Creatinine_Clearance_Cockcroft_Gault_Equation fragment = new Creatinine_Clearance_Cockcroft_Gault_Equation();

		return fragment;
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		ListView listView = (ListView) findViewById(R.id.left_drawer);
		// Highlights the drawer entry at position 2 as this screen's item.
		listView.setItemChecked(2, true);
		// Marks the in-app notification entry keyed C193 as read, opening the adapter before the
		// update and closing it right after.
		NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(
				com.galdalio.Creatinine_Clearance_Cockcroft_Gault_Equation.this);
		notificationsInAppDBAdapter.Open();
		notificationsInAppDBAdapter
				.updateNotificationMenuRead("C193", "1");
		notificationsInAppDBAdapter.close();
		setBanner("MCI");

		Window window = getWindow();
		// Lets the window draw the status bar background itself and turns translucency off, both
		// needed for setStatusBarColor to take effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_medical_calc));
		// Starting layer: the grey currentColor over the actionbar_bottom drawable.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });

		currentColor = Color.parseColor("#FF097679");

		colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable1 = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable1 });
		getSupportActionBar().setBackgroundDrawable(ld);
		// Cross-fades from the grey layer to the teal layer; the transition replaces the plain
		// teal background that was set just before it.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld });

		getSupportActionBar().setBackgroundDrawable(td);

		// Begin the transition...
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the teal layer as the starting point for any later transition.
		oldBackground = ld;
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer's open callback calls menuRun with this screen's position 2 and key C193. Its
		// indicator is disabled so the action bar shows the up arrow, which onOptionsItemSelected
		// treats as back.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
		R.string.drawer_open,
		R.string.drawer_close) {

			public void onDrawerOpened(View drawerView) {

				menuRun(2, "C193", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);

		mDrawerToggle.syncState();
		getSupportActionBar().setTitle(
				"Creatinine Clearance Estimate By Cockcroft-Gault Equation");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so layout params from the XML root are not applied until the
		// view is added to content below.
		rootView = inflater.inflate(R.layout.creatinine_cockcroft_gault_equ,
				null, false);

		layout_reference = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);

		// Opens CalcRefrence with the calculator name and an HTML reference page, passed as the
		// calcname and reftext extras.
		layout_reference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String htmlString = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>"
						+ "<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
						+ "<li>  Cockcroft DW, Gault MH. Prediction of creatinine clearance from serum creatinine. Nephron. 1976;16(1):31-41.  "
						+ "</li></ul>" + "<br />" + "</body></html>";
				Intent intent = new Intent(
						Creatinine_Clearance_Cockcroft_Gault_Equation.this,
						CalcRefrence.class);
				intent.putExtra("calcname",
						"Creatinine Clearance Estimate By Cockcroft-Gault Equation");
				intent.putExtra("reftext", htmlString);
				startActivity(intent);

			}
		});
		gender_grup = (RadioGroup) rootView.findViewById(R.id.gender_grup);
		ed_age = (EditText) rootView.findViewById(R.id.ed_age);
		ed_serum_creat = (EditText) rootView.findViewById(R.id.ed_serum_creat);
		ed_weight = (EditText) rootView.findViewById(R.id.ed_weight);
		ed_creat_clear = (EditText) rootView.findViewById(R.id.ed_creat_clear);

		spinner_age = (Spinner) rootView.findViewById(R.id.spinner_age);
		spinner_serum_creat = (Spinner) rootView
				.findViewById(R.id.spinner_serum_creat);
		spinner_weight = (Spinner) rootView.findViewById(R.id.spinner_weight);
		spinner_creat_clear = (Spinner) rootView
				.findViewById(R.id.spinner_creat_clear);
		spinner_decimal = (Spinner) rootView.findViewById(R.id.spinner_decimal);

		// Each listener below maps a spinner position to the order of these arrays, so reordering
		// an array means changing its listener too.
		String[] ageArray = { "mo", "yr" };
		String[] serumcreatArray = { "gm/L", "gm/dL", "mg%", "mg/dL", "mg/mL" };
		String[] weightArray = { "kg", "lb" };
		String[] creatclearArray = { "L/hr", "mL/hr", "mL/min" };
		String[] decimalArray = { "0", "1", "2", "3" };

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, ageArray);

		spinner_age.setAdapter(arrayAdapter);
		arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, serumcreatArray);
		spinner_serum_creat.setAdapter(arrayAdapter);
		arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, weightArray);
		spinner_weight.setAdapter(arrayAdapter);
		arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, creatclearArray);
		spinner_creat_clear.setAdapter(arrayAdapter);
		arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, decimalArray);
		spinner_decimal.setAdapter(arrayAdapter);
		// Starts at three decimals, so a small clearance such as 0.6 L/hr does not show as 1.
		spinner_decimal.setSelection(3);

		// Ignores checkedId and re-reads the checked button through the activity's view tree. It
		// compares the trimmed lower-case label, so any label other than male or female sets 0 and
		// blanks the result.
		gender_grup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup radiogrup,
							int checkedId) {
						int selectedId = gender_grup.getCheckedRadioButtonId();
						RadioButton radioButton = (RadioButton) findViewById(selectedId);
						String rdo_text = radioButton.getText().toString();
						Log.d("gender_vaule", rdo_text);
						if (rdo_text.toLowerCase().trim().equals("male")) {
							gender_vaule = 1;
						} else {
							if (rdo_text.toLowerCase().trim().equals("female")) {
								gender_vaule = 0.85;
							} else {
								gender_vaule = 0;
							}
						}
						calculateFunction();

					}
				});

		// Each of the three text watchers recalculates on every edit, through onTextChanged only.
		ed_age.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				calculateFunction();

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		ed_serum_creat.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				calculateFunction();

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		ed_weight.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				calculateFunction();

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		// Converts age to years: months are multiplied by 1/12, so 720 mo gives 60 yr.
		spinner_age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					age_vaule = 0.0833333333333333;
				} else {
					if (position == 1) {
						age_vaule = 1;
					}
				}
				calculateFunction();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Converts the entered creatinine to mg/dL: gm/L times 100, gm/dL times 1000, mg% and
		// mg/dL unchanged, mg/mL times 100. For example, 0.01 gm/L becomes 1 mg/dL.
		spinner_serum_creat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					serum_vaule = 100;
				} else {
					if (position == 1) {
						serum_vaule = 1000;
					} else {
						if (position == 2) {
							serum_vaule = 1;
						} else {
							if (position == 3) {
								serum_vaule = 1;
							} else {
								if (position == 4) {
									serum_vaule = 100;
								}
							}
						}
					}
				}
				calculateFunction();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Converts pounds to kilograms with 0.45359237, so 160 lb becomes about 72.57 kg.
		spinner_weight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					weight_vaule = 1;
				} else {
					if (position == 1) {
						weight_vaule = 0.45359237;
					}
				}
				calculateFunction();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Stores the output unit position: 0 is L/hr, 1 is mL/hr and 2 is mL/min.
		spinner_creat_clear
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						spinner_create_clear_pos = position;
						calculateFunction();

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		// Stores the decimal count, 0 to 3, that calculateFunction puts into its format string.
		spinner_decimal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				spinner_decimal_pos = position;
				calculateFunction();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Index 0 puts the calculator below any other children of content, since a FrameLayout
		// draws later children on top.
		content = (FrameLayout) findViewById(R.id.content);

		// Add view in index 0 (zero).
		content.addView(rootView, 0);
	}

	/**
	 * Recomputes the clearance from the shared fields and writes it to ed_creat_clear. Age is
	 * checked through its raw text, while serum and weight go through fullstop. The result is
	 * cleared whenever one of them is empty or no gender is chosen.
	 */
	private void calculateFunction() {

		if (fullstop(ed_serum_creat).length() == 0
				|| ed_age.getText().length() == 0
				|| fullstop(ed_weight).length() == 0 || gender_vaule == 0) {
			Log.d("inside", "else");
			ed_creat_clear.setText("");
		} else {
			// Converted inputs: age in years, creatinine in mg/dL, weight in kg.
			double tmp_age, tmp_serum, tmp_weight;

			tmp_age = age_vaule * Double.parseDouble(fullstop(ed_age));
			tmp_serum = serum_vaule
					* Double.parseDouble(fullstop(ed_serum_creat).toString());
			tmp_weight = weight_vaule
					* Double.parseDouble(fullstop(ed_weight).toString());
			Log.d("inside", "if1");

			double return_value;
			// Builds a format such as %.3f when the decimal spinner is at position 3.
			String decimal_format = "%." + (int) spinner_decimal_pos + "f";
			// gender × (140 − age) / creatinine × weight / 72 gives mL/min, and dividing by
			// 16.666666667 turns that into L/hr. Example: male, 60 yr, 1 mg/dL, 72 kg gives 80
			// mL/min, shown as 4.800 L/hr with three decimals; the female factor of 0.85 makes it
			// 68 mL/min.
			if (spinner_create_clear_pos == 0) {
				return_value = (gender_vaule)
						* ((140 - tmp_age) / (tmp_serum))
						* ((tmp_weight) / (72)) / (16.666666667);
				// The result is shown with the number of decimals chosen in the decimal spinner.
				ed_creat_clear.setText(String.format(decimal_format, return_value));

			} else {
				// Dividing by 0.01666666667 multiplies by 60, so 80 mL/min becomes 4800 mL/hr.
				if (spinner_create_clear_pos == 1) {
					Log.d("inside", "elseif1");
					return_value = (gender_vaule)
							* ((140 - tmp_age) / (tmp_serum))
							* ((tmp_weight) / (72)) / (0.01666666667);
					ed_creat_clear.setText(String.format(decimal_format, return_value));
				} else {
					// mL/min is the formula's own unit, so the divisor is 1; a position outside 0
					// to 2 leaves the field unchanged.
					if (spinner_create_clear_pos == 2) {
						Log.d("inside", "elseif2");
						return_value = (gender_vaule)
								* ((140 - tmp_age) / (tmp_serum))
								* ((tmp_weight) / (72)) / (1);
						ed_creat_clear
								.setText(String.format(decimal_format, return_value));
					}

				}

			}

		}

	}

	/**
	 * Only delegates to the parent's back handling.
	 */
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == android.R.id.home) {

			super.onBackPressed();
		} else if (id == R.id.action_share) {

			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));

			shareIntent.setType("text/plain");
			startActivity(Intent.createChooser(shareIntent, "Share This"));

		} else if (id == R.id.action_about) {
			Intent i = new Intent(this, About.class);
			startActivity(i);

		} else if (id == R.id.action_settings) {

			Intent i = new Intent(this, Settings.class);
			startActivity(i);

		} else if (id == R.id.action_send_feedback) {
			Bundle bundle = new Bundle();
			// PostFeedback receives its screen title through the title extra.
			bundle.putString("title", "Send Feedback");

			Intent intchome = new Intent(this, PostFeedback.class);
			intchome.putExtras(bundle);
			startActivity(intchome);

		} else if (id == R.id.action_rate) {
			// Opens the store page through startLink only when a network is connected; otherwise a
			// short toast explains why nothing opens.
			if (isNetworkAvailable()) {
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, i);

			} else {
				Toast.makeText(
						this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

		}
		return false;

	}

	/**
	 * Reports true only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");
			if (frmsrch != null) {
				if (frmsrch.equals("y")) {
					menuSearch.setVisible(false);

				}
			}
		}
		return true;
	}

}
