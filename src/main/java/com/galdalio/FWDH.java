/*
 * Runs a free water deficit calculator screen on top of the shared MainActivity layout. onCreate
 * marks a notification entry read, styles the status bar and action bar, inflates the form, wires
 * its listeners and finally inserts the form into the content frame. Three text watchers
 * range-check weight, serum sodium and desired sodium as they are typed, write a hint or warning
 * under each field and record in three boolean flags whether each value may be used. The calculate
 * button reads those flags, picks a body water fraction from the sex and age radio buttons and
 * multiplies it by weight in kilograms and by the ratio of the two sodium values minus one. Menu
 * handling covers back, share, about, settings, feedback and a store link guarded by a
 * connectivity check.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.text.DecimalFormat;

/**
 * Extends MainActivity, so the drawer, mDrawerToggle, menuSearch and helpers called unqualified
 * here, such as fullstop, setBanner and menuRun, are inherited from it.
 */
public class FWDH extends MainActivity {
	public static final String TAG = FWDH.class.getSimpleName();
	/**
	 * Shared output line. Most input changes clear it so a result does not stay beside edited
	 * inputs, and the watchers also write validation messages into it.
	 */
	TextView Result;
	FrameLayout content;
	View rootView;

	private final Handler handler = new Handler();

	private Drawable oldBackground = null;

	private int currentColor = 0xFF666666;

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

	public static FWDH newInstance() {
		FWDH fragment = new FWDH();

		return fragment;
	}

	public FWDH() {

	}

	/**
	 * These flags gate the calculate button: each watcher sets its flag true when the value is
	 * usable and false when it is out of range. Weight and sodium start false, so those fields
	 * must be typed at least once before calculation; desired sodium starts true. Emptying a field
	 * leaves its flag as it was, which is why calculate also checks for empty text.
	 */
	boolean Weight_Boln = false, Sodium_Boln = false,
			SodiumDsird_Boln = true;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Marks the menu entry C149 as read before the screen is built; the adapter is opened and
		// closed around this single update.
		NotificationsInAppDBAdapter ntfyDBAdapter = new NotificationsInAppDBAdapter(
				this);
		ntfyDBAdapter.Open();
		ntfyDBAdapter.updateNotificationMenuRead("C149", "1");
		ntfyDBAdapter.close();

		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle's only override reacts to the drawer opening by calling menuRun with this
		// screen's code C149; the drawer indicator itself is turned off below.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C149", true);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		Window window = getWindow();
		// The status bar colour takes effect only when the window draws system bar backgrounds and
		// is not translucent, so both flags are set before setStatusBarColor.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_medical_calc));

		// Set the old background
		ColorDrawable cd = new ColorDrawable(currentColor);
		Drawable ABbottom = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		// Starting layer: a fill in the initial currentColor under the actionbar_bottom drawable,
		// used as the first frame of the transition below.
		oldBackground = new LayerDrawable(new Drawable[] { cd, ABbottom });

		// currentColor now holds the target colour, which the new layer is built from.
		currentColor = Color.parseColor("#FF097679");

		cd = new ColorDrawable(currentColor);
		ABbottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		Drawable[] newarr = new Drawable[2];
		newarr[0] = cd;
		newarr[1] = ABbottom;
		LayerDrawable newBackground = new LayerDrawable(newarr);
		getSupportActionBar().setBackgroundDrawable(newBackground);
		// TransitionDrawable fades from its first layer to its second; startTransition(20) makes
		// the fade last 20 milliseconds, after which the action bar shows the new layer.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, newBackground });

		getSupportActionBar().setBackgroundDrawable(td);

		// Begin the transition
		td.startTransition(20);

		// Show title text
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Keep the new background as the old one for the next transition
		oldBackground = newBackground;

		setBanner("MCI");

		getSupportActionBar().setTitle("Free water deficit in Hypernatremia");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent, so the form is not attached until content.addView at the end of
		// onCreate; every lookup below searches rootView rather than the activity.
		rootView = inflater.inflate(R.layout.fwdh, null);

		final RelativeLayout reference = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);
		reference.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Builds the reference page as one HTML string and hands it, with the calculator
				// title, to CalcRefrence through the extras calcname and reftext.
				String usage = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
				usage = usage
						+ "<span style='font-size:15px;font-weight:bold;'>References</span><br />";

				usage = usage + "<ul style='" + "margin:0px;" + "padding:0px;"
						+ "margin-left:10px;" + "padding-left:10px;"
						+ "margin-top:5px;" + "'>";

				usage = usage + "<li>Adrogue HJ and Madias NE. Primary Care: Hypernatremia. New England Journal of Medicine 2000; 342(20):1493-1499</li>"
						+ "<li>Adrogue HJ and Madias NE. Primary Care: Hyponatremia. New England Journal of Medicine 2000; 342(21):1581-1589."
						+ "</li>";

				usage += "</ul>";
				usage += "</body></html>";

				Intent howitem = new Intent(FWDH.this, CalcRefrence.class);
				howitem.putExtra("calcname",
						"Free water deficit in Hypernatremia");
				howitem.putExtra("reftext", usage);
				startActivity(howitem);
			}
		});

		Result = (TextView) rootView.findViewById(R.id.fwdhrslt_txtvw);
		final RadioButton Female_RdBtn = (RadioButton) rootView
				.findViewById(R.id.fwdhrg_sex_female);
		final RadioButton Male_RdBtn = (RadioButton) rootView
				.findViewById(R.id.fwdhrg_sex_male);
		final RadioButton Child_RdBtn = (RadioButton) rootView
				.findViewById(R.id.fwdhrg_agerng_child);
		final RadioButton Adult_RdBtn = (RadioButton) rootView
				.findViewById(R.id.fwdhrg_agerng_adult);
		final RadioButton Elderly_RdBtn = (RadioButton) rootView
				.findViewById(R.id.fwdhrg_agerng_elderly);

		final EditText Weight = (EditText) rootView
				.findViewById(R.id.fwdh_weight_edttxt);
		final EditText Sodium = (EditText) rootView
				.findViewById(R.id.fwdh_sodium_edttxt);
		final EditText SodiumDsird = (EditText) rootView
				.findViewById(R.id.fwdh_sodiumdsird_edttxt);

		final TextView Weight_UnitTxt = (TextView) rootView
				.findViewById(R.id.fwdh_weightunit_txt);
		final TextView Sodium_UnitTxt = (TextView) rootView
				.findViewById(R.id.fwdh_sodiumunit_txt);
		final TextView SodiumDsird_UnitTxt = (TextView) rootView
				.findViewById(R.id.fwdh_sodiumdsirdunit_txt);

		final TextView Weight_WrngTxt = (TextView) rootView
				.findViewById(R.id.fwdh_weight_wrngtxt);
		final TextView Sodium_WrngTxt = (TextView) rootView
				.findViewById(R.id.fwdh_sodium_wrngtxt);
		final TextView SodiumDsird_WrngTxt = (TextView) rootView
				.findViewById(R.id.fwdh_sodiumdsird_wrngtxt);

		final ImageView Weight_UnitChngimg = (ImageView) rootView
				.findViewById(R.id.fwdh_weightuntchngimg_txt);
		final ImageView Sodium_UnitChngimg = (ImageView) rootView
				.findViewById(R.id.fwdh_sodiumuntchngimg_txt);
		final ImageView SodiumDsird_UnitChngimg = (ImageView) rootView
				.findViewById(R.id.fwdh_sodiumdsirduntchngimg_txt);

		Button calculateBtn = (Button) rootView
				.findViewById(R.id.fwdh_calculate_btn);
		Button resetBtn = (Button) rootView.findViewById(R.id.fwdh_reset_btn);

		// Sex and age choose the water fraction, so each radio button only clears the result; the
		// calculation reads the checked states when the button is pressed.
		Female_RdBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Result.setText("");
			}
		});
		Male_RdBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Result.setText("");
			}
		});
		Child_RdBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Result.setText("");
			}
		});
		Adult_RdBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Result.setText("");
			}
		});
		Elderly_RdBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Result.setText("");
			}
		});

		Weight_UnitChngimg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label is lowercased and trimmed before comparing, so the toggle switches
				// only between kg and lbs; any other label leaves field and hint unchanged.
				String uvalue = Weight_UnitTxt.getText().toString()
						.toLowerCase().trim();
				double Weightvalue = 0.0;
				if (uvalue.equals("kg")) {
					Weight_UnitTxt.setText("lbs");
					if (!fullstop(Weight).equals("")) {
						// Converts the entered value into the other unit and rounds it to 2
						// decimals, e.g. 70 kg × 2.20462 = 154.3234, shown as 154.32 lbs. This
						// setText fires the weight watcher, which reads the new unit set above.
						Weightvalue = Double.parseDouble(fullstop(Weight)) * 2.20462;
						Weight.setText(""
								+ roundnum(Weightvalue, 2));
					}
					// This runs after the watcher fired by setText, so this hint replaces whatever
					// range message the watcher wrote, while the flag and text colour it set
					// remain.
					Weight_WrngTxt.setText("Norm : 100 - 250 lbs");
				} else if (uvalue.equals("lbs")) {
					Weight_UnitTxt.setText("kg");
					if (!fullstop(Weight).equals("")) {
						// Reverse conversion, e.g. 154.32 lbs / 2.20462 = 69.9985, shown as 70.0
						// after roundnum.
						Weightvalue = Double.parseDouble(fullstop(Weight)) / 2.20462;
						Weight.setText(""
								+ roundnum(Weightvalue, 2));
					}
					Weight_WrngTxt.setText("Norm : 45 - 113 kg");
				}
			}
		});

		Sodium_UnitChngimg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Sodium reads the same in mmol/L and mEq/L, so this toggle only swaps the label
				// and hint and clears the result; the typed number is not touched.
				String uvalue = Sodium_UnitTxt.getText().toString();
				if (uvalue.equals("mmol/L")) {
					Sodium_UnitTxt.setText("mEq/L");
					Sodium_WrngTxt.setText("Norm : 136 - 145 mEq/L");
					Result.setText("");
				} else if (uvalue.equals("mEq/L")) {
					Sodium_UnitTxt.setText("mmol/L");
					Sodium_WrngTxt.setText("Norm : 136 - 145 mmol/L");
					Result.setText("");
				}
			}
		});

		SodiumDsird_UnitChngimg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Same label-only toggle, applied to the desired sodium field and its hint.
				String uvalue = SodiumDsird_UnitTxt.getText().toString();
				if (uvalue.equals("mmol/L")) {
					SodiumDsird_UnitTxt.setText("mEq/L");
					SodiumDsird_WrngTxt.setText("Norm : 136 - 145 mEq/L");
					Result.setText("");
				} else if (uvalue.equals("mEq/L")) {
					SodiumDsird_UnitTxt.setText("mmol/L");
					SodiumDsird_WrngTxt.setText("Norm : 136 - 145 mmol/L");
					Result.setText("");
				}
			}
		});

		// Initialize Weight ...
		Weight.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// An emptied field shows the normal range for the current unit in the neutral hint
				// colour and leaves Weight_Boln unchanged.
				if (fullstop(Weight).equals("")) {
					Weight_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));
					String u_Weight = Weight_UnitTxt.getText().toString();
					if (u_Weight.equals("kg")) {
						Weight_WrngTxt.setText("Norm : 45 - 113 kg");
						Result.setText("");
					} else if (u_Weight.equals("lbs")) {
						Weight_WrngTxt.setText("Norm : 100 - 250 lbs");
						Result.setText("");
					}
				} else {
					// Ranges are checked in kilograms, so pounds are converted first: 550 lbs ×
					// 0.453592 = 249.5 kg lands in the double-check band and still allows
					// calculation, while 650 lbs gives 294.8 kg and blocks it.
					double WeightVal = Double.parseDouble(fullstop(Weight));
					String u_Weight = Weight_UnitTxt.getText().toString();
					if (u_Weight.equals("lbs")) {
						WeightVal = WeightVal * 0.453592;
					}
					// Only zero, above 226 and above 272 are singled out; every other value, the
					// normal range included, clears the hint and sets the flag true.
					if (WeightVal == 0.0) {
						Weight_WrngTxt.setText("Very low; double-check.");
						Weight_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
						Weight_Boln = true;
						Result.setText("");
					} else if (WeightVal > 226 && WeightVal <= 272) {
						Weight_WrngTxt.setText("Very high; double-check.");
						Weight_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
						Weight_Boln = true;
						Result.setText("");
					} else if (WeightVal > 272) {
						Weight_WrngTxt.setText("Too high; please change.");
						Weight_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
						Result.setText("Please enter valid Weight");
						Weight_Boln = false;
					} else {
						Weight_WrngTxt.setText("");
						Result.setText("");
						Weight_Boln = true;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});

		// Initialize Sodium serum ...
		Sodium.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

				// Like weight, an emptied field restores the unit's normal-range hint and leaves
				// Sodium_Boln unchanged.
				if (fullstop(Sodium).equals("")) {
					String u_Sodium = Sodium_UnitTxt.getText().toString();
					Sodium_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));
					if (u_Sodium.equals("mmol/L")) {
						Sodium_WrngTxt.setText("Norm : 136 - 145 mmol/L");
						Result.setText("");
					} else if (u_Sodium.equals("mEq/L")) {
						Sodium_WrngTxt.setText("Norm : 136 - 145 mEq/L");
						Result.setText("");
					}
				} else {
					// Bands on the typed number: 0 up to 89 blocks calculation, 90 to 99 and above
					// 170 up to 200 warn but allow it, above 200 blocks, and anything else is
					// accepted silently; e.g. 160 falls to the last branch and sets Sodium_Boln
					// true.
					double SodiumVal = Double.parseDouble(fullstop(Sodium));
					if (SodiumVal == 0.0) {
						Sodium_WrngTxt.setText("Too low; please change.");
						Sodium_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
						Result.setText("Please enter valid Sodium");
						Sodium_Boln = false;
					} else if (SodiumVal > 0 && SodiumVal <= 89) {
						Sodium_WrngTxt.setText("Too low; please change.");
						Sodium_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
						Result.setText("Please enter valid Sodium");
						Sodium_Boln = false;
					} else if (SodiumVal >= 90 && SodiumVal <= 99) {
						Sodium_WrngTxt.setText("Very low; double-check.");
						Sodium_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
						Sodium_Boln = true;
						Result.setText("");
					} else if (SodiumVal > 170 && SodiumVal <= 200) {
						Sodium_WrngTxt.setText("Very high; double-check.");
						Sodium_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
						Sodium_Boln = true;
						Result.setText("");
					} else if (SodiumVal > 200) {
						Sodium_WrngTxt.setText("Too high; please change.");
						Sodium_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
						Result.setText("Please enter valid Sodium");
						Sodium_Boln = false;
					} else {
						Sodium_WrngTxt.setText("");
						Result.setText("");
						Sodium_Boln = true;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});

		// Initialize Sodium desired...
		SodiumDsird.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

				if (fullstop(SodiumDsird).equals("")) {
					String s_Sodiumdsird = SodiumDsird_UnitTxt.getText()
							.toString();
					SodiumDsird_WrngTxt
							.setTextColor(Color.parseColor("#A7A6A5"));
					if (s_Sodiumdsird.equals("mmol/L")) {
						SodiumDsird_WrngTxt.setText("Norm : 136 - 145 mmol/L");
						Result.setText("");
					} else if (s_Sodiumdsird.equals("mEq/L")) {
						SodiumDsird_WrngTxt.setText("Norm : 136 - 145 mEq/L");
						Result.setText("");
					}
				} else {
					// Uses the same bands as serum sodium, but writes to the desired-sodium hint
					// and SodiumDsird_Boln, with messages naming Sodium desired.
					double SodiumdesrdVal = Double
							.parseDouble(fullstop(SodiumDsird));
					if (SodiumdesrdVal == 0.0) {
						SodiumDsird_WrngTxt.setText("Too low; please change.");
						SodiumDsird_WrngTxt.setTextColor(Color
								.parseColor("#EC0000"));
						Result.setText("Please enter valid Sodium desired");
						SodiumDsird_Boln = false;
					} else if (SodiumdesrdVal > 0 && SodiumdesrdVal <= 89) {
						SodiumDsird_WrngTxt.setText("Too low; please change.");
						SodiumDsird_WrngTxt.setTextColor(Color
								.parseColor("#EC0000"));
						Result.setText("Please enter valid Sodium desired");
						SodiumDsird_Boln = false;
					} else if (SodiumdesrdVal >= 90 && SodiumdesrdVal <= 99) {
						SodiumDsird_WrngTxt.setText("Very low; double-check.");
						SodiumDsird_WrngTxt.setTextColor(Color
								.parseColor("#D6CB00"));
						SodiumDsird_Boln = true;
						Result.setText("");
					} else if (SodiumdesrdVal > 170 && SodiumdesrdVal <= 200) {
						SodiumDsird_WrngTxt
								.setText("Very high; double-check.");
						SodiumDsird_WrngTxt.setTextColor(Color
								.parseColor("#D6CB00"));
						SodiumDsird_Boln = true;
						Result.setText("");
					} else if (SodiumdesrdVal > 200) {
						SodiumDsird_WrngTxt.setText("Too high; please change.");
						SodiumDsird_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
						Result.setText("Please enter valid Sodium desired");
						SodiumDsird_Boln = false;
					} else {
						SodiumDsird_WrngTxt.setText("");
						SodiumDsird_Boln = true;
						Result.setText("");
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});

		calculateBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Total body water fraction defaults to 0.5 (adult female, elderly male)
				double weightval = 0.0, sodiumval = 0.0, Femalewratiopct = 0.5, sodmdsrdval = 0.0, freewaderf = 0.0;

				// Emptiness is checked field by field before the flags, so the toast names the
				// first blank field in the order weight, sodium, desired sodium; only when all
				// three hold text do the flags decide.
				if (!fullstop(Weight).matches("")) {
					if (!fullstop(Sodium).matches("")) {
						if (!fullstop(SodiumDsird).matches("")) {
							Log.d("AD", Weight_Boln + "::" + Sodium_Boln
									+ "::" + SodiumDsird_Boln);
							if (Weight_Boln && Sodium_Boln && SodiumDsird_Boln) {
								// The formula works in kilograms; pounds are divided by 2.205,
								// e.g. 154 lbs gives 69.84 kg.
								weightval = Double.parseDouble(fullstop(Weight));
								String u_Weight = Weight_UnitTxt.getText()
										.toString();
								if (u_Weight.equals("lbs")) {
									weightval = (weightval / 2.205);
								}

								sodiumval = Double.parseDouble(fullstop(Sodium));

								sodmdsrdval = Double
										.parseDouble(fullstop(SodiumDsird));
								// Fraction choice: a checked male gets 0.6 except elderly at 0.5.
								// A checked female gets 0.6 as child, 0.45 as elderly, keeps the
								// default as adult and gets 0.6 with no age checked. With no sex
								// checked the fraction is 0.6.
								if (Male_RdBtn.isChecked()) {
									if (Child_RdBtn.isChecked()) {
										Femalewratiopct = 0.6;
									} else if (Adult_RdBtn.isChecked()) {
										Femalewratiopct = 0.6;
									} else if (Elderly_RdBtn.isChecked()) {
										Femalewratiopct = 0.5;
									} else {
										Femalewratiopct = 0.6;
									}
								} else if (Female_RdBtn.isChecked()) {
									if (!Child_RdBtn.isChecked()) {
										if (!Adult_RdBtn.isChecked()) {
											if (Elderly_RdBtn.isChecked()) {
												Femalewratiopct = 0.45;
											} else {
												Femalewratiopct = 0.6;
											}
										}
									} else {
										Femalewratiopct = 0.6;
									}
								} else {
									Femalewratiopct = 0.6;
								}
								// Worked example: adult male, 70 kg, sodium 160, desired 140 gives
								// 0.6 × 70 × (160 / 140 − 1) = 42 × 0.142857 = 6.0, shown as 6 L.
								// A desired value above the serum value makes the result negative.
								freewaderf = Femalewratiopct
										* weightval
										* ((sodiumval / sodmdsrdval) - 1);

								// The pattern keeps at most one decimal and drops a zero fraction,
								// e.g. 5.27 prints as 5.3 and 6.0 as 6.
								DecimalFormat fourDForm = new DecimalFormat(
										"##.#");
								Result.setText("Free Water Deficit = " + fourDForm
										.format(freewaderf) + " L");

							} else {
								Toast toast = Toast.makeText(FWDH.this,
										"Please Enter Valid Values.",
										Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						} else {
							Toast toast = Toast.makeText(FWDH.this,
									"Please Enter Sodium desired.",
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					} else {
						Toast toast = Toast.makeText(FWDH.this,
								"Please Enter Sodium.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} else {
					Toast toast = Toast.makeText(FWDH.this,
							"Please Enter Weight.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}

			}
		});

		// Clearing the fields fires each watcher, which restores the normal-range hints. The flags
		// and radio buttons keep their last states, but calculate rejects empty fields before
		// reading any flag.
		resetBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Weight.setText("");
				Sodium.setText("");
				SodiumDsird.setText("");
				Result.setText("");
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the form first among the frame's children, so anything already in the
		// content frame draws above it.
		content.addView(rootView, 0);
	}

	/**
	 * Calls the superclass first, then hides menuSearch when the launching intent carried frmsrch
	 * set to y; with no extras or any other value the menu is left as built.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String b = extras.getString("frmsrch");
			if (b != null && b.equals("y")) {
				menuSearch.setVisible(false);
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each recognised id starts its screen or action, and home goes back. The method returns
		// false for every item, handled or not.
		int id = item.getItemId();
		if (id == android.R.id.home) {
			super.onBackPressed();
		} else if (id == R.id.action_share) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			sendIntent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share This"));
		} else if (id == R.id.action_about) {
			Intent intabout = new Intent(FWDH.this, About.class);
			startActivity(intabout);
		} else if (id == R.id.action_settings) {
			startActivity(new Intent(this, Settings.class));
		} else if (id == R.id.action_send_feedback) {
			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");
			Intent intnews = new Intent(this, PostFeedback.class);
			intnews.putExtras(bundle);
			startActivity(intnews);
		} else if (id == R.id.action_rate) {
			// The store link opens only on a connected network; otherwise a toast says
			// connectivity is unavailable and nothing else happens.
			if (isNetworkAvailable()) {
				MainActivity.startLink(this, new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id="
								+ "com.galdalio")));
			} else {
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}

	/**
	 * Asks ConnectivityManager for the active network; getActiveNetworkInfo returns null when
	 * there is none, so the null test must come first.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		if (networkInfo != null && networkInfo.isConnected())
			return true;
		return false;
	}

	@Override
	public void onBackPressed() {
		// Delegates straight to MainActivity's back handling; FWDH.super means the same as super
		// here.
		FWDH.super.onBackPressed();

	}

	/**
	 * Scales by ten to the power of precision, rounds half up with Math.round and scales back,
	 * e.g. 69.8481 with precision 2 becomes 6984.81, then 6985, then 69.85.
	 */
	public double roundnum(double x, int precision) {
		double y = x * Math.pow(10.0, precision);
		double round = Math.round(y);
		return round / Math.pow(10.0, precision);
	}
}
