/*
 * Estimates creatinine clearance with the Cockcroft-Gault equation from age, serum creatinine,
 * weight and sex, each entered with its own unit, and shows the result in a chosen flow unit and
 * number of decimals. onCreate styles the inherited screen, inflates the form, attaches listeners
 * and then places the form in the content frame. Every keystroke, radio change or spinner
 * selection stores a unit factor or position in a field and calls calculateFunction, which rereads
 * all three text boxes and rewrites the output box. The menu handler opens share, about, settings,
 * feedback and store screens.
 */
package com.galdalio;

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

public class Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit extends MainActivity {
	public static final String TAG = "Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit";
	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	Spinner spinner_age, spinner_serum_creat, spinner_weight,spinner_creat_clear,spinner_decimal;
	EditText ed_age, ed_serum_creat, ed_weight, ed_creat_clear;
	RadioGroup gender_grup;
	/**
	 * Runs the frames that drawableCallback schedules, on the thread that built this activity.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the previous action bar background so the transition can fade from it; after onCreate
	 * it holds the teal layer.
	 */
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	/**
	 * Conversion factors set by the listeners: sex multiplier (0 means no sex chosen, which blanks
	 * the result), age to years, serum creatinine to mcmol/L and weight to kg, plus the two output
	 * spinner positions stored as doubles.
	 */
	double gender_vaule=0,age_vaule=0,serum_vaule=0,weight_vaule=0,spinner_create_clear_pos=0,spinner_decimal_pos=0;

	public static Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit newInstance() {
		Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit fragment = new Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit();
		return fragment;
	}
	/**
	 * Forwards a drawable's redraw request to the action bar background and its animation steps to
	 * the handler, so a background drawable can animate in place.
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

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Marks drawer entry 2 as the current screen; the drawer handler below passes the same
		// index to menuRun.
		mDrawerList.setItemChecked(2, true);

		NotificationsInAppDBAdapter cdb = new NotificationsInAppDBAdapter(this);
		cdb.Open();
		// Marks the notification keyed "C194" as read, the same key the drawer handler passes to
		// menuRun.
		cdb.updateNotificationMenuRead("C194", "1");
		cdb.close();

		setBanner("MCI");

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// Builds the starting grey layer (current colour over the bottom edge drawable) that the
		// transition fades from.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		oldBackground = ld;
		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(ld);

		Drawable d = ld;
		// Cross-fades from the grey layer to the teal one over 20 ms, replacing the plain teal
		// background set just before.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, d });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = d;

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(2, "C194", true);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer icon disabled, the home button shows as an up arrow and
		// android.R.id.home in onOptionsItemSelected goes back.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		getSupportActionBar().setTitle(
				"Creatinine Clearance Estimate by Cockcroft-Gault Equation (SI units)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; it is attached to the content frame only at the end of
		// onCreate.
		rootView = layoutInflater.inflate(R.layout.creatinine_cockcroft_gault_equ_si_unit, null,false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

		// Builds a small HTML page with one reference list item and passes it, with the calculator
		// title, to CalcRefrence.
		layout_reference.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String calcref = "";
				String ref="";

				ref += "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
				ref += "<li>";
				ref += "   Cockcroft DW, Gault MH. Prediction of creatinine clearance from serum creatinine. Nephron. 1976;16(1):31-41   ";
				ref += "</li>";
				ref += "</ul>";
				calcref += "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
				calcref += "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />" + ref;
				calcref += "<br />";
				calcref += "</body></html>";

				Intent innerIntent = new Intent(Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit.this, CalcRefrence.class);
				innerIntent.putExtra("calcname", "Creatinine Clearance Estimate by Cockcroft-Gault Equation (SI units)");
				innerIntent.putExtra("reftext", calcref);
				startActivity(innerIntent);
			}
		});
		gender_grup = (RadioGroup) rootView.findViewById(R.id.gender_grup);
		ed_age=(EditText)rootView.findViewById(R.id.ed_age);
		ed_serum_creat=(EditText)rootView.findViewById(R.id.ed_serum_creat);
		ed_weight=(EditText)rootView.findViewById(R.id.ed_weight);
		ed_creat_clear=(EditText)rootView.findViewById(R.id.ed_creat_clear);
		spinner_age=(Spinner)rootView.findViewById(R.id.spinner_age);
		spinner_serum_creat=(Spinner)rootView.findViewById(R.id.spinner_serum_creat);
		spinner_weight=(Spinner)rootView.findViewById(R.id.spinner_weight);
		spinner_creat_clear=(Spinner)rootView.findViewById(R.id.spinner_creat_clear);
		spinner_decimal=(Spinner)rootView.findViewById(R.id.spinner_decimal);

		// The order of each array must match the position checks in the listeners and in
		// calculateFunction; reordering items means changing those checks.
		String item_age[] = {"mo", "yr" };
		String item_other[] = {"mcmol/L","mg%","mg/dL", "mmol/L"};
		String item_weight[] = {"kg","lb"};
		// Positions 0 to 4 select the divisors used in calculateFunction.
		String item_create_cle[] = {"L/min","L/sec","mL/hr","mL/min","mL/sec"};
		// The selected position is used directly as the precision in the format string, so
		// position 2 gives "%.2f".
		String item_decimal[] = {"0","1","2","3"};

		ArrayAdapter adapter_age = new ArrayAdapter(this, android.R.layout.simple_list_item_1, item_age);
		spinner_age.setAdapter(adapter_age);

		ArrayAdapter adapter_other = new ArrayAdapter(this, android.R.layout.simple_list_item_1, item_other);
		spinner_serum_creat.setAdapter(adapter_other);

		ArrayAdapter adapter_weight = new ArrayAdapter(this, android.R.layout.simple_list_item_1, item_weight);
		spinner_weight.setAdapter(adapter_weight);

		ArrayAdapter adapter_create_clear = new ArrayAdapter(this, android.R.layout.simple_list_item_1, item_create_cle);
		spinner_creat_clear.setAdapter(adapter_create_clear);

		ArrayAdapter adapter_decimal = new ArrayAdapter(this, android.R.layout.simple_list_item_1, item_decimal);
		spinner_decimal.setAdapter(adapter_decimal);
		// Starts at three decimals, so a small clearance such as 0.086 L/min does not show as 0.
		spinner_decimal.setSelection(3);

//********************************* Gender ************************************************

		gender_grup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Looks the checked button up in the activity's view tree, which holds rootView by
				// the time a user can tap it.
				int selectedId = gender_grup.getCheckedRadioButtonId();
				RadioButton radioButton = (RadioButton) findViewById(selectedId);
				String gender = radioButton.getText().toString();
				Log.d("gender_vaule",gender);
				// Matches the label text ignoring case and surrounding spaces; any other label
				// sets 0, which blanks the result.
				if (gender.toLowerCase().trim().equals("male"))
				{
					gender_vaule=1;
				}
				else if(gender.toLowerCase().trim().equals("female"))
				{
					// Female results are 85% of the male result for the same inputs.
					gender_vaule=0.85;
				}
				else
				{
					gender_vaule=0;
				}
				calculateFunction();
			}
		});
//********************************* Edit Text Listener ************************************************

		ed_age.addTextChangedListener(new  TextWatcher() {
			public void afterTextChanged(Editable arg0) {	}
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {	}
			// Recomputes on every keystroke; the other two callbacks do nothing.
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) { calculateFunction();	}
		});

		ed_serum_creat.addTextChangedListener(new  TextWatcher() {
			public void afterTextChanged(Editable arg0) {	}
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {	}
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) { calculateFunction();	}
		});

		ed_weight.addTextChangedListener(new  TextWatcher() {
			public void afterTextChanged(Editable arg0) {	}
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {	}
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) { calculateFunction();	}
		});

//********************************* Spinner Selection Listener ************************************************

		spinner_age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int position, long arg3) {

				if (position == 0) {
					// One twelfth turns months into years, so 24 mo becomes 2 yr before it is
					// subtracted from 140.
					age_vaule= 0.0833333333333333; //Month
				} else if (position == 1) {
					age_vaule= 1; //year
				}
				calculateFunction();
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spinner_serum_creat
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int position, long arg3) {

						if (position == 0) { //mcmol/L
							// Factors turn each unit into mcmol/L: mg% and mg/dL share 88.4, so
							// 1.0 mg/dL gives 88.4, and 0.0884 mmol/L times 1000 also gives 88.4.
							serum_vaule= 1;
						} else if (position == 1) { //mg%
							serum_vaule= 88.4;
						} else if (position == 2) { //mg/dL
							serum_vaule= 88.4;
						} else if (position == 3) { //mmol/L
							serum_vaule= 1000;
						}
						calculateFunction();
					}

					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});


		spinner_weight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int position, long arg3) {

				if (position == 0) {
					weight_vaule= 1; //Kg
				} else if (position == 1) {
					// Pounds to kilograms, so 154 lb becomes about 69.85 kg.
					weight_vaule= 0.45359237; //Lb
				}
				calculateFunction();
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spinner_creat_clear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int position, long arg3) {

				// Stored as the raw position; calculateFunction compares it with 0 to 4.
				spinner_create_clear_pos=position;
				calculateFunction();
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spinner_decimal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int position, long arg3) {

				// Stored as the raw position, which equals the number of decimals shown.
				spinner_decimal_pos=position;
				calculateFunction();
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});


		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the form behind any other children of the inherited content frame.
		content.addView(rootView, 0);
	}

	private void calculateFunction()
	{
		// Only checks that the boxes are not empty and a sex is chosen; until then the output box
		// is cleared instead of computed.
		if(fullstop(ed_serum_creat).length()==0 || fullstop(ed_age).length()==0 || fullstop(ed_weight).length()==0 ||gender_vaule==0)
		{
			Log.d("inside","else");
			ed_creat_clear.setText("");
		}
		else
		{
			// Each entry is multiplied by its unit factor, giving age in years, creatinine in
			// mcmol/L and weight in kg.
			double age_val=age_vaule *  Double.parseDouble((fullstop(ed_age)).toString());
			double ser_create_val =serum_vaule * Double.parseDouble((fullstop(ed_serum_creat)).toString());
			double weight=weight_vaule * Double.parseDouble((fullstop(ed_weight)).toString());
			Log.d("inside","if1");
			// clearance in mL/sec, divided by the size of the selected output unit in mL/sec
			if(spinner_create_clear_pos==0)
			{
				// 0.0205 is 1.23 divided by 60, giving mL/sec. Example: male, 60 yr, 70 kg, 88.4
				// mcmol/L gives 1 × 0.0205 × 80 × 70 / 88.4 ≈ 1.2986 mL/sec; divided by 16.667
				// that is about 0.0779 L/min, shown as 0.078 at three decimals.
				double value = gender_vaule * 0.0205 * (140 - (age_val)) * (weight) / (ser_create_val) / 16.6666666666667;

				// Builds the pattern from the decimal position, so position 3 formats with "%.3f".
				ed_creat_clear.setText(String.format("%." + (int) spinner_decimal_pos + "f", value));
				Log.d("inside","if2");
			}
			else if(spinner_create_clear_pos==1)
			{
				Log.d("inside","elseif1");
				// One L/sec is 1000 mL/sec, so the example gives about 0.0013.
				double value = gender_vaule * 0.0205 * (140 - (age_val)) * (weight) / (ser_create_val) / 1000.0;
				ed_creat_clear.setText(String.format("%." + (int) spinner_decimal_pos + "f", value));
			}
			else if(spinner_create_clear_pos==2)
			{
				Log.d("inside","elseif2");
				// One mL/hr is 1/3600 mL/sec, so the example gives about 4675 mL/hr.
				double value = gender_vaule * 0.0205 * (140 - (age_val)) * (weight) / (ser_create_val) / 0.000277777777833333;
				ed_creat_clear.setText(String.format("%." + (int) spinner_decimal_pos + "f", value));
			}
			else if(spinner_create_clear_pos==3)
			{
				Log.d("inside","elseif1");
				// One mL/min is 1/60 mL/sec, so the example gives about 77.92 mL/min.
				double value = gender_vaule * 0.0205 * (140 - (age_val)) * (weight) / (ser_create_val) / 0.0166666666666667;
				ed_creat_clear.setText(String.format("%." + (int) spinner_decimal_pos + "f", value));
			}
			else if(spinner_create_clear_pos==4)
			{
				Log.d("inside","elseif1");
				// Already in mL/sec, so the example shows 1.299 at three decimals.
				double value = gender_vaule * 0.0205 * (140 - (age_val)) * (weight) / (ser_create_val) / 1.0;
				ed_creat_clear.setText(String.format("%." + (int) spinner_decimal_pos + "f", value));
			}
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch falls through to return false, including the ones that start another
		// screen.
		int iID = item.getItemId();

		if (iID == android.R.id.home) {
			// The up arrow behaves like the back key.
			super.onBackPressed();
		} else if (iID == R.id.action_share) {
			// Shares the subject and body text from string resources through the system chooser.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			String shareSubText = getString(R.string.ShareMailSubject);
			String shareBodyText = getString(R.string.Share_Mail_Text);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubText);
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
			shareIntent.setType("text/plain");
			startActivity(Intent.createChooser(shareIntent, "Share This"));
		} else if (iID == R.id.action_about) {
			Intent innerIntent = new Intent(
					Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit.this,
					About.class);
			startActivity(innerIntent);
		} else if (iID == R.id.action_settings) {
			Intent innerIntent = new Intent(
					Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit.this,
					Settings.class);
			startActivity(innerIntent);
		} else if (iID == R.id.action_send_feedback) {
			// The feedback screen receives its title as a "title" extra.
			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");
			Intent innerIntent = new Intent(Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit.this,
					PostFeedback.class);
			innerIntent.putExtras(bundle);
			startActivity(innerIntent);
		} else if (iID == R.id.action_rate) {
			// This checks that an active network is connected, not that it can reach the store.
			if (isNetworkAvailable() == true) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, marketIntent);
			} else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}

	/**
	 * True only when an active network exists and reports connected; with no active network the
	 * info is null and the result is false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Runs the inherited menu setup first, then hides the search item when this screen was
		// opened with the extra "frmsrch" set to "y".
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");
			if (frmsrch != null && frmsrch.equals("y")) {
				menuSearch.setVisible(false);
			}
		}
		return true;
	}
}
