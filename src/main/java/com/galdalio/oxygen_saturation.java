/*
 * Runs an oxygen saturation index calculator screen inside the inherited MainActivity frame.
 * onCreate marks this screen's in-app notification read and sets up the drawer, the title, the
 * status bar and a tinted action bar. It then inflates the calculator layout, wires its listeners
 * and adds it to the shared content container. Two radio pairs switch the airway pressure and PaO2
 * units, rewriting the field value and tracking the shown unit in ap_unt_txt and pao2_unt_txt,
 * which reset restores. The calculate button validates FiO2, airway pressure and PaO2, converts
 * the values and shows a banded index, while the options menu covers back, share, about, settings,
 * feedback and the store page.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class oxygen_saturation extends MainActivity {

	public static oxygen_saturation newInstance() {
		oxygen_saturation fragment = new oxygen_saturation();
		return fragment;
	}

	public static final String TAG = "oxygen_saturation";
	FrameLayout content;
	RelativeLayout layout_reference;
	View rootView;

	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Start colour of the action bar fade; onCreate overwrites it with the teal target right after
	 * building the grey start layer.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Units the airway pressure and PaO2 fields currently show. They start at the first unit, the
	 * same state reset restores, and the radio listeners compare against them to decide whether to
	 * convert.
	 */
	String ap_unt_txt = "ap_unt1";
	String pao2_unt_txt = "pao2_unt1";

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

		// The adapter is opened before the update and closed right after it, so entry C56 is
		// marked read each time the screen is created.
		NotificationsInAppDBAdapter notdb_inapp = new NotificationsInAppDBAdapter(
				this);
		notdb_inapp.Open();
		notdb_inapp.updateNotificationMenuRead("C56", "1");
		notdb_inapp.close();

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				// Opening the drawer hands control to the inherited menuRun with position 3 and
				// code C56; the same position 3 is checked in the drawer list below.
				menuRun(3, "C56", true);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off and home-as-up on, the home button shows as up navigation,
		// which onOptionsItemSelected turns into a back press.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		getSupportActionBar().setTitle(
				String.valueOf(getResources().getString(
						R.string.Oxygen_Saturation_Index)));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; it is attached to the content frame only at the end of
		// onCreate, after every listener has been wired.
		rootView = layoutInflater.inflate(R.layout.oxygen_saturation, null,
				false);

		layout_reference = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ref_inten = new Intent(oxygen_saturation.this,
						CalcRefrence.class);
				startActivity(ref_inten);

			}
		});

		ListView drawerList = (ListView) findViewById(R.id.left_drawer);

		drawerList.setItemChecked(3, true);

		Window window = this.getWindow();

		// draw the status bar background and clear FLAG_TRANSLUCENT_STATUS:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(this.getResources().getColor(
				R.color.status_bar_medical_calc));

		// The grey layer over actionbar_bottom is the start image of the fade; the teal layer
		// built next is the end image.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });
		oldBackground = ld;

		// Set the new colour
		currentColor = Color.parseColor("#FF097679");

		// Change drawable to color based on the new color
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld1 = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });

		getSupportActionBar().setBackgroundDrawable(ld1);
		final TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld1 });

		// The TransitionDrawable replaces ld1 at once, and startTransition(20) cross-fades from
		// the grey layer to the teal one in 20 ms.
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Change oldBackground

		oldBackground = ld1;

		setBanner("C56I");

		final EditText txt_fio2 = (EditText) rootView
				.findViewById(R.id.txt_fio2);

		final EditText txt_AirwayPressure = (EditText) rootView
				.findViewById(R.id.txt_AirwayPressure);
		final EditText txt_PaO2 = (EditText) rootView
				.findViewById(R.id.txt_PaO2);

		final TextView tempresult = (TextView) rootView
				.findViewById(R.id.tempresult);

		final RadioButton radioap_unt1 = (RadioButton) rootView
				.findViewById(R.id.radioap_unt1);
		final RadioButton radioap_unt2 = (RadioButton) rootView
				.findViewById(R.id.radioap_unt2);

		final RadioButton radiopao2_unt1 = (RadioButton) rootView
				.findViewById(R.id.radiopao2_unt1);
		final RadioButton radiopao2_unt2 = (RadioButton) rootView
				.findViewById(R.id.radiopao2_unt2);

		// ap_unt_txt records the unit the airway pressure field currently shows, so the value is
		// converted only when the unit really changes. A field that is empty or not a number is
		// left alone and the tracked unit stays as it was.
		radioap_unt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only a value tracked in the second unit is divided by 0.74; if the first unit is
				// already tracked, the value is just rounded to two places. Example: 14.8 tracked
				// in the second unit becomes 20.
				if (!Float.isNaN(parseOrNaN(fullstop(txt_AirwayPressure)))) {

					double ap = Float.parseFloat(fullstop(txt_AirwayPressure));
					if (!ap_unt_txt.equals("ap_unt1")) {
						if (ap_unt_txt.equals("ap_unt2"))
							ap = ap / 0.74;
					}

					ap_unt_txt = "ap_unt1";
					txt_AirwayPressure.setText("" + roundnum(ap, 2));

				}
			}

		});

		radioap_unt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!Float.isNaN(parseOrNaN(fullstop(txt_AirwayPressure)))) {

					double ap = Float.parseFloat(fullstop(txt_AirwayPressure));
					// Example: 20 tracked in the first unit becomes 14.8, and switching back
					// restores 20.
					if (ap_unt_txt.equals("ap_unt1"))
						ap = ap * 0.74;
					else {
						if (ap_unt_txt.equals("ap_unt2"))
							ap = ap;
					}
					ap_unt_txt = "ap_unt2";
					txt_AirwayPressure.setText("" + roundnum(ap, 2));

				}
			}
		});

		// Same scheme as airway pressure, with factor 7.52: 10 in the first unit becomes 75.2 in
		// the second, and 75.2 divided back gives 10.
		radiopao2_unt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!Float.isNaN(parseOrNaN(fullstop(txt_PaO2)))) {

					double pao2 = Float.parseFloat(fullstop(txt_PaO2));
					if (!pao2_unt_txt.equals("pao2_unt1")) {
						if (pao2_unt_txt.equals("pao2_unt2"))
							pao2 = pao2 / 7.52;
					}

					pao2_unt_txt = "pao2_unt1";
					txt_PaO2.setText("" + roundnum(pao2, 2));

				}
			}

		});

		radiopao2_unt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!Float.isNaN(parseOrNaN(fullstop(txt_PaO2)))) {

					double pao2 = Float.parseFloat(fullstop(txt_PaO2));
					if (pao2_unt_txt.equals("pao2_unt1"))
						pao2 = pao2 * 7.52;
					else {
						if (pao2_unt_txt.equals("pao2_unt2"))
							pao2 = pao2;
					}
					pao2_unt_txt = "pao2_unt2";
					txt_PaO2.setText("" + roundnum(pao2, 2));

				}
			}
		});

		final Button btncalctemp = (Button) rootView
				.findViewById(R.id.btncalctemp);

		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				txt_fio2.setText("");
				txt_AirwayPressure.setText("");
				txt_PaO2.setText("");
				tempresult.setText("");
				radioap_unt1.setChecked(true);
				radioap_unt2.setChecked(false);
				radiopao2_unt1.setChecked(true);
				radiopao2_unt2.setChecked(false);
				// keep the tracked units in line with the reset radio buttons
				ap_unt_txt = "ap_unt1";
				pao2_unt_txt = "pao2_unt1";

			}
		});
		btncalctemp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run FiO2, then airway pressure, then PaO2, each first for emptiness and
				// then for range; the first failure shows a centred toast and stops. If parseOrNaN
				// yields NaN, both comparisons are false in Java, so a non-numeric entry lands in
				// the range toast, not the empty one.
				if (!fullstop(txt_fio2).matches("")) {
					if (parseOrNaN(fullstop(txt_fio2)) >= 9
							&& Float.parseFloat(fullstop(txt_fio2)) <= 100) {

						if (!fullstop(txt_AirwayPressure).matches("")) {
							// Ranges are checked on the value as typed, before any unit
							// conversion, so the limits of 0.1 to 9999.9999 apply in whichever
							// unit is selected.
							if (parseOrNaN(fullstop(txt_AirwayPressure)) >= 0.1
									&& Double.parseDouble(fullstop(txt_AirwayPressure)) <= 9999.9999) {

								if (!fullstop(txt_PaO2).matches("")) {
									if (parseOrNaN(fullstop(txt_PaO2)) >= 0.1
											&& Double.parseDouble(fullstop(txt_PaO2)) <= 9999.9999) {
										// The keyboard is hidden only once all three inputs have
										// passed.
										InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
										imm.hideSoftInputFromWindow(
												txt_fio2.getWindowToken(), 0);

										double fio2 = Double
												.parseDouble(fullstop(txt_fio2));
										double aprs = Double
												.parseDouble(fullstop(txt_AirwayPressure));
										double pao2_temp = Double
												.parseDouble(fullstop(txt_PaO2));
										// The radio state, not ap_unt_txt, decides the conversion.
										// First-unit entries are scaled to the second unit (airway
										// pressure ×0.74, PaO2 ×7.52), so the index is always
										// computed on second-unit values.
										if (radioap_unt1.isChecked())
											aprs = aprs * 0.74;
										else if (radioap_unt2.isChecked())
											aprs = aprs;

										if (radiopao2_unt1.isChecked())
											pao2_temp = pao2_temp * 7.52;
										else if (radiopao2_unt2.isChecked())
											pao2_temp = pao2_temp;

										// Example: FiO2 50, pressure 20 and PaO2 10, both in the
										// first unit, give 50 × 14.8 / 75.2 ≈ 9.84, shown as 9.8
										// with Good outcome.
										double oxi_index = (fio2 * aprs)
												/ pao2_temp;
										// Bands are 0 to 25 good outcome, above 25 up to 40 the
										// mortality text, and above 40 up to 1000 the ECMO advice;
										// each upper bound is inclusive.
										if (oxi_index >= 0 && oxi_index <= 25)

											tempresult
													.setText(getResources()
															.getString(
																	R.string.Oxygen_Saturation_Index)
															+ " : "
															+ roundnum(
																	oxi_index, 1)
															+ "\n\nGood outcome");
										else if (oxi_index > 25
												&& oxi_index <= 40)

											tempresult
													.setText(getResources()
															.getString(
																	R.string.Oxygen_Saturation_Index)
															+ " : "
															+ roundnum(
																	oxi_index, 1)
															+ "\n\nChance of death >40%");
										else if (oxi_index > 40
												&& oxi_index <= 1000)

											tempresult
													.setText(getResources()
															.getString(
																	R.string.Oxygen_Saturation_Index)
															+ " : "
															+ roundnum(
																	oxi_index, 1)
															+ "\n\nConsider ECMO (extracorporeal membrance oxygenation)");

									} else {
										Toast toast = Toast.makeText(
												oxygen_saturation.this,
												getResources()
														.getString(
																R.string.Enter_Valid_PaO2_Value_max_Upto)
														+ " 9999.9999",
												Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
									}

								} else {
									Toast toast = Toast.makeText(
											oxygen_saturation.this,
											getResources().getString(
													R.string.Please_Enter_PaO2_Value),
											Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}

							} else {
								Toast toast = Toast
										.makeText(
												oxygen_saturation.this,
												getResources()
														.getString(
																R.string.Enter_Valid_Mean_Airway_Pressure_Value_max_Upto)
														+ "9999.9999",
												Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}

						} else {
							Toast toast = Toast.makeText(
									oxygen_saturation.this,
									getResources()
											.getString(
													R.string.Please_Enter_Mean_Airway_Pressure_Value),
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}

					} else {
						// This message is a fixed literal rather than a string resource, unlike
						// the other validation toasts.
						Toast toast = Toast
								.makeText(
										oxygen_saturation.this,
										"Enter Valid FiO2 Value between 9 to 100",
										Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} else {
					Toast toast = Toast.makeText(
							oxygen_saturation.this,
							getResources().getString(
									R.string.Please_Enter_FiO2_Value),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}

			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 places the calculator first among content's children, so in the FrameLayout it
		// is drawn beneath any other child.
		content.addView(rootView, 0);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every branch breaks out of the switch, so any item, handled or not, ends in return
		// false.
		switch (item.getItemId()) {

		case android.R.id.home:
			// Home, the up arrow enabled in onCreate, behaves like the back key.
			super.onBackPressed();
			break;
		case R.id.action_share:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			share.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));

			share.setType("text/plain");
			startActivity(Intent.createChooser(share, "Share This"));
			break;

		case R.id.action_about:
			Intent about = new Intent(this, About.class);
			startActivity(about);
			break;

		case R.id.action_settings:
			Intent setting = new Intent(this, Settings.class);
			startActivity(setting);
			break;
		case R.id.action_send_feedback:
			Bundle bundle = new Bundle();
			bundle.putString("title",
					"Send Feedback");
			Intent sendfeedback = new Intent(this, PostFeedback.class);
			sendfeedback.putExtras(bundle);
			startActivity(sendfeedback);
			break;

		case R.id.action_rate:
			
			// The store link goes to MainActivity.startLink only when a connected network exists;
			// otherwise a short toast is shown and nothing is opened.
			boolean isInternetPresent2 = isNetworkAvailable();
			if (isInternetPresent2) {
				Intent view = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, view);
			} else
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			break;

		}
		return false;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// menuSearch is an inherited field, read only after super.onCreateOptionsMenu has run. It
		// is hidden when the launching intent carries frmsrch equal to "y"; missing extras or a
		// missing key leave it visible.
		super.onCreateOptionsMenu(menu);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			String frmsrch = b.getString("frmsrch");
			if (frmsrch != null) {
				if (frmsrch.equals("y"))
					menuSearch.setVisible(false);
			}
		}
		return true;
	}

	/**
	 * Scales by 10^places, rounds with Math.round (halves go up), then scales back. Example:
	 * 9.8404 with 1 place gives 98.404, then 98, then 9.8.
	 */
	public double roundnum(double value, int places) {
		double factor = Math.pow(10, places);
		double tmp = Math.round(value * factor);
		return tmp / factor;

	}

}
