/*
 * Computes a sodium deficit from body weight and current and desired sodium, and shows it inside
 * the content frame of the MainActivity it extends. onCreate highlights drawer item 3, calls the
 * notification adapter with "C30", fades the action bar to teal, inflates the calculator layout,
 * and wires the unit toggles, reset and calculate buttons. These listeners share the weightunit
 * field, which tracks the unit of the text in the weight box. The calculate handler checks each
 * field in turn, converts pounds to kilograms and writes weight × 0.6 × (desired − current). The
 * options menu routes to share, about, settings, feedback and store rating.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class SodiumDeficit extends MainActivity {
	public static final String TAG = "SodiumDeficit";
	View rootView;
	RelativeLayout layout_reference;
	FrameLayout content;
	/**
	 * Runs the drawable callback's scheduled runnables and removes them again on unschedule.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the action bar's current background so a fade can start from it; after onCreate it is
	 * the teal layer.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts grey so the first layer of the fade is grey, then is overwritten with teal in
	 * onCreate.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Unit of the text now in the weight box, "kg" or "lbs"; the weight unit radios and reset keep
	 * it in step with the checked radio.
	 */
	String weightunit = "kg";

	public static SodiumDeficit newInstance() {
		SodiumDeficit fragment = new SodiumDeficit();
		return fragment;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Highlight the selected item
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Index 3 marks this calculator in the drawer list; the same id 3 goes to menuRun when the
		// drawer opens.
		mDrawerList.setItemChecked(3, true);
		// The adapter is opened before the update and closed right after it.
		NotificationsInAppDBAdapter inappins = new NotificationsInAppDBAdapter(
				this);
		inappins.Open();
		inappins.updateNotificationMenuRead("C30", "1");
		inappins.close();

			final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			// Opening the drawer calls menuRun with the same id 3 and type "C30" used above; the
			// indicator is disabled, so home shows an up arrow that onOptionsItemSelected treats
			// as back.
			mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
					R.string.drawer_open, R.string.drawer_close) {
				@Override
				public void onDrawerOpened(View drawerView) {
					int id = 3;
					String type = "C30";
					menuRun(id, type, true);
				}
			};
			drawerLayout.setDrawerListener(mDrawerToggle);
			mDrawerToggle.setDrawerIndicatorEnabled(false);
			mDrawerToggle.syncState();

		getSupportActionBar().setTitle("Sodium Deficit Hyponatremia");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
		// Inflated without a parent; it is added to the content frame only at the end of onCreate,
		// after all listeners are set.
		rootView = inflater.inflate(R.layout.sodiumdeficit, null, false);
		layout_reference = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);
		// Tapping the reference panel opens CalcRefrence.
		layout_reference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(SodiumDeficit.this, CalcRefrence.class);
				startActivity(i);
			}

		});
		final Window window = getWindow();
		// draw the system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// change the status bar color
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_medical_calc));
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		final LayerDrawable ld = new LayerDrawable(new Drawable[] {
				colorDrawable, bottomDrawable });
		// The grey layer becomes the start of the fade below.
		oldBackground = ld;
		currentColor = Color.parseColor("#FF097679");

		// create a new ColorDrawable with the new color
		ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
		// create a new LayerDrawable from the newColorDrawable and the
		// bottomDrawable
		Drawable bottomDrawable2 = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { newColorDrawable,
				bottomDrawable2 });
		// apply the LayerDrawable as background for the actionBar
		getSupportActionBar().setBackgroundDrawable(ld2);

		// fade from the old background to the new one
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld2 });
		// td replaces the ld2 background set just above; startTransition(20) fades grey to teal
		// over 20 ms, and oldBackground then keeps ld2 as the new starting point.
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = ld2;

		setBanner("MCI");

		final EditText txt_nawt = (EditText) rootView
				.findViewById(R.id.txt_nawt);
		final EditText txt_sodium = (EditText) rootView
				.findViewById(R.id.txt_sodium);
		final EditText txt_dsodium = (EditText) rootView
				.findViewById(R.id.txt_dsodium);
		final TextView txt_predictedna = (TextView) rootView
				.findViewById(R.id.predictedna);

		final RadioButton radioMale = (RadioButton) rootView
				.findViewById(R.id.sdsmale);
		final RadioButton radioFemale = (RadioButton) rootView
				.findViewById(R.id.sdsfemale);

		final RadioButton radionawtunit1 = (RadioButton) rootView
				.findViewById(R.id.nawtunit1);
		final RadioButton radionawtunit2 = (RadioButton) rootView
				.findViewById(R.id.nawtunit2);

		final RadioButton radiosodiumunit1 = (RadioButton) rootView
				.findViewById(R.id.sodiumunit1);
		final RadioButton radiosodiumunit2 = (RadioButton) rootView
				.findViewById(R.id.sodiumunit2);

		final RadioButton radiodsodiumunit1 = (RadioButton) rootView
				.findViewById(R.id.dsodiumunit1);
		final RadioButton radiodsodiumunit2 = (RadioButton) rootView
				.findViewById(R.id.dsodiumunit2);



		radionawtunit1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The pattern accepts digits with an optional dot and decimals, or a leading dot:
				// "12", "12.", "12.5" and ".5" pass; "", "-3" and "1e2" do not.
				if (fullstop(txt_nawt).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
					double weight = Double
							.parseDouble(fullstop(txt_nawt));
					// weightunit records which unit the text in the box is in, so a value is
					// converted only when the unit really changes. For example, 10 kg becomes 10 /
					// 0.453592 = 22.05 lbs, and 22.05 lbs becomes 10.0 kg. An empty box or text that is
					// not a number only skips the conversion; weightunit still follows the tapped unit.
					if (weightunit.equals("lbs")) {
						weight = weight * .453592;
					}
					txt_nawt.setText(""
							+ String.valueOf(roundnum(weight, 2)));

				}
				// Set outside the if, so the unit follows the tap even when the box holds no
				// number.
				weightunit = "kg";
			}
		});

		radionawtunit2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (fullstop(txt_nawt).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
					double weight = Double
							.parseDouble(fullstop(txt_nawt));
					if (weightunit.equals("kg")) {
						// Dividing by 0.453592 turns kilograms into pounds, e.g. 70 kg becomes
						// 154.32 lbs after rounding.
						weight = weight / .453592;
					}
					txt_nawt.setText(""
							+ String.valueOf(roundnum(weight, 2)));

				}
				weightunit = "lbs";
			}
		});




		final Button btnCalcTemp = (Button) rootView
				.findViewById(R.id.btncalctemp);
		final Button btnReset = (Button) rootView.findViewById(R.id.btnreset);
		
		

		

		// Restores every field and radio to its default, and sets weightunit back to "kg" to match
		// the checked kg radio.
		btnReset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				txt_sodium.setText("");
				txt_nawt.setText("");
				txt_dsodium.setText("");
				txt_predictedna
						.setText("Predicted Sodium Deficit in Hyponatremia is : 0 mEq.");
				radioMale.setChecked(true);
				radioFemale.setChecked(false);
				radionawtunit1.setChecked(true);
				radionawtunit2.setChecked(false);
				weightunit = "kg";
				radiosodiumunit1.setChecked(true);
				radiosodiumunit2.setChecked(false);
				radiodsodiumunit1.setChecked(true);
				radiodsodiumunit2.setChecked(false);

			}
		});

		btnCalcTemp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The result is cleared first, so a failed check never leaves an earlier result on
				// screen.
				txt_predictedna
						.setText("Predicted Sodium Deficit in Hyponatremia is : 0 mEq.");
				
				
				// Limits are 272 kg or 600 lbs; if neither radio is checked the defaults of 272
				// and "kg" stay.
				int maxweight = 272;
				String unit = "kg";
				if (radionawtunit1.isChecked()) {
					maxweight = 272;
					unit = "kg";
				} else if (radionawtunit2.isChecked()) {
					maxweight = 600;
					unit = "lbs";
				}
				
				// Checks run in order: weight filled, numeric, above 0 and at most the limit; then
				// sodium filled and numeric; then desired sodium filled and numeric. The first
				// failure shows a centred toast and stops; sodium values have no range check.
				if (!fullstop(txt_nawt).matches("")) {
					if (fullstop(txt_nawt).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
						// A weight of 0 fails, 272 kg passes and 272.01 kg fails.
						if (Double.parseDouble(fullstop(txt_nawt)) > 0
								&& Double.parseDouble(fullstop(txt_nawt)) <= maxweight) {
							if (!fullstop(txt_sodium).matches("")) {
								if (fullstop(txt_sodium).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
									if (!fullstop(txt_dsodium).matches("")) {
										if (fullstop(txt_dsodium).matches(
												"[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
											
											
											// The keyboard is hidden only once every input has
											// passed.
											InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
										    imm.hideSoftInputFromWindow(txt_dsodium.getWindowToken(), 0);
										    
 
											// Example: 70 kg, sodium 125 and desired 135 gives 70
											// × 0.6 × 10 = 420.0; 154 lbs becomes 69.853 kg and
											// gives 419.12. A desired value below the current one
											// gives a negative result, shown as is.
											double sodium = Double
													.parseDouble(fullstop(txt_sodium));
											double weight = Double
													.parseDouble(fullstop(txt_nawt));
											double desiredsodium = Double
													.parseDouble(fullstop(txt_dsodium));
											
											// Conversion follows the checked radio, not
											// weightunit.
											if (radionawtunit2.isChecked()) {
												weight = weight * 0.453592;
											}
											// deficit = weight (kg) x 0.6 x (desired - current sodium)
											double s = weight * 0.6
													* (desiredsodium - sodium);
												
												
												// The label is "mmol." only when both sodium unit
												// radios are on their first option, otherwise
												// "mEq."; the number itself is the same in both
												// cases.
												if (radiosodiumunit1.isChecked()
														&& radiodsodiumunit1.isChecked()) {
													txt_predictedna
															.setText("Predicted Sodium Deficit in Hyponatremia is : "
																	+ String.valueOf(roundnum(s, 2))
																	+ " mmol.");
												} else {
													txt_predictedna
															.setText("Predicted Sodium Deficit in Hyponatremia is : "
																	+ String.valueOf(roundnum(s, 2))
																	+ " mEq.");
												}
											

										} else {
											Toast msg = Toast
													.makeText(
															SodiumDeficit.this,
															"Only Numbers are allowed.",
															Toast.LENGTH_SHORT);
											msg.setGravity(Gravity.CENTER, 0, 0);
											msg.show();
										}
									} else {
										Toast msg = Toast.makeText(
												SodiumDeficit.this,
												"Enter Desired sodium Value.",
												Toast.LENGTH_SHORT);
										msg.setGravity(Gravity.CENTER, 0, 0);
										msg.show();
									}
								} else {
									Toast msg = Toast.makeText(
											SodiumDeficit.this,
											"Only Numbers are allowed.",
											Toast.LENGTH_SHORT);
									msg.setGravity(Gravity.CENTER, 0, 0);
									msg.show();
								}
							} else {
								Toast msg = Toast.makeText(SodiumDeficit.this,
										"Enter sodium Value.",
										Toast.LENGTH_SHORT);
								msg.setGravity(Gravity.CENTER, 0, 0);
								msg.show();
							}
						} else {
							// The message names the active limit, e.g. "Enter valid weight upto
							// 600 lbs."
							Toast msg = Toast.makeText(
									SodiumDeficit.this,
									"Enter valid weight upto " + maxweight + " " + unit
											+ ".", Toast.LENGTH_SHORT);
							msg.setGravity(Gravity.CENTER, 0, 0);
							msg.show();
						}
					} else {
						Toast msg = Toast.makeText(SodiumDeficit.this,
								"Only Numbers are allowed.", Toast.LENGTH_SHORT);
						msg.setGravity(Gravity.CENTER, 0, 0);
						msg.show();
					}
				} else {
					Toast msg = Toast.makeText(SodiumDeficit.this,
							"Enter Weight Value.", Toast.LENGTH_SHORT);
					msg.setGravity(Gravity.CENTER, 0, 0);
					msg.show();
				}
			}
		});

		// Index 0 puts the calculator below any other children of the content frame.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		// The search item is hidden only when the intent carries the extra "frmsrch" equal to "y";
		// missing extras or any other value leave it as is.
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

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home acts as back, share offers plain text through a chooser, feedback passes a "title"
		// bundle, and rate opens the store link only when a network is connected, else it shows a
		// toast.
		switch (item.getItemId()) {

		case android.R.id.home:
			super.onBackPressed();
			break;
		case R.id.action_share:
			Intent shareact = new Intent(Intent.ACTION_SEND);
			shareact.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			shareact.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			shareact.setType("text/plain");
			startActivity(Intent.createChooser(shareact, "Share This"));
			break;
		case R.id.action_about:
			startActivity(new Intent(this, About.class));
			break;
		case R.id.action_settings:
			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.action_send_feedback:
			Bundle b2 = new Bundle();
			b2.putString("title", "Send Feedback");
			Intent FeedbackIntent = new Intent(this, PostFeedback.class);
			FeedbackIntent.putExtras(b2);
			startActivity(FeedbackIntent);
			break;
		case R.id.action_rate:
			if (isNetworkAvailable()) {
				Uri uri = Uri.parse("market://details?id=com.galdalio");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				MainActivity.startLink(this, goToMarket);
			} else {
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

		// Returns false for every item, including those handled above.
		return false;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when there is no active network, which the null check
		// turns into false.
		ConnectivityManager connectivityMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivityMgr.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}
	
	/**
	 * Forwards drawable updates: invalidation sets the drawable again as the action bar
	 * background, and scheduling goes through handler at the requested uptime.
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
	
	/**
	 * Scales by 10^roundnum, rounds to the nearest whole value with halves going up, then scales
	 * back: 22.0462 with 2 gives 2204.62, then 2205, then 22.05; -2.345 gives -234.5, then -234,
	 * then -2.34.
	 */
	public double roundnum(double num, int roundnum) {

		return Math.round(num * Math.pow(10, roundnum))
				/ Math.pow(10, roundnum);
	}

}
