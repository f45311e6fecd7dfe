/*
 * Runs a PELD score calculator screen inside the app's drawer activity. onCreate inflates the
 * liver layout, styles the action bar, and wires the unit radios, a reset button and a calculate
 * button before adding the layout to the content frame. The unit radios convert the bilirubin and
 * albumin text in place and record the shown unit in two string fields, which the reset handler
 * also sets back. The calculate handler validates age, bilirubin, albumin and INR in a fixed
 * nested order, converts to mg/dL and g/dL, applies the logarithmic formula and shows the score
 * with survival figures chosen by band. The options menu handlers open other screens or share
 * text.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Extends MainActivity, from which it uses mDrawerToggle, menuSearch, setBanner, menuRun, fullstop
 * and startLink without declaring them here.
 */
public class Liver extends MainActivity {
	/**
	 * Handler bound to the thread that builds the activity; drawableCallback uses it to post and
	 * cancel drawable frames.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Opaque grey that the action bar fades from; onCreate replaces it with the teal target
	 * colour.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Written by the calculate handler and read straight back to choose which band text to show.
	 */
	double PELD_Score;

	RelativeLayout layout_reference;
	public static final String TAG = "Liver";
	View rootView;
	FrameLayout content;
	private Spinner spinner1;

	/**
	 * Builds a bare instance; Android starts activities through intents, so calling this does not
	 * run onCreate.
	 */
	public static Liver newInstance() {
		return new Liver();
	}

	
	 /**
	  * Unit the bilirubin field currently shows: "unt1" is µmol/L and "unt2" mg/dL, matching the
	  * limits the calculate handler applies for each radio.
	  */
	 String bilrubinliver ="unt1";
	 /**
	  * Unit the albumin field shows: "unt1" is g/L and "unt2" g/dL. Both fields start at unt1, the
	  * radios the reset button checks.
	  */
	 String albuminliver ="unt1";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Highlights drawer entry 3, the same position passed to menuRun when the drawer opens.
		ListView lv = (ListView)findViewById(R.id.left_drawer);
        int position = 3;
        
        lv.setItemChecked(position, true);
        
        // Opens the notification adapter only long enough to mark the "C47" entry with "1",
        // closing it before the UI setup continues.
        NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(
				Liver.this);
		db.Open();
		db.updateNotificationMenuRead("C47", "1");
		db.close();
        
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Toggle whose only override reruns menuRun for entry 3 and "C47" each time the drawer
		// settles open.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C47", true);
			}
		};

		drawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer icon off, the action bar shows the up arrow enabled below, whose press
		// reaches the android.R.id.home case and goes back.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		getSupportActionBar().setTitle("PELD Calculator");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent so it can be added to the content frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.liver, null, false);
		layout_reference = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);
		// Tapping the reference block opens the CalcRefrence screen.
		layout_reference.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent Browser = new Intent(Liver.this,
						CalcRefrence.class);
				startActivity(Browser);
			}
		});

		setBanner("MCI");

		// (Start) For Top Action Bar Background gradient
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_medical_calc));

		// Starting background: the grey colour with the actionbar_bottom drawable layered on top.
		ColorDrawable colorDrawable0 = new ColorDrawable(currentColor);
		Drawable bottomDrawable0 = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld0 = new LayerDrawable(new Drawable[] { colorDrawable0,
				bottomDrawable0 });
		oldBackground = ld0;
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(ld);
		// Same layering in teal; the transition cross-fades from the grey layer to the teal one
		// over 20 ms.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld });
		// noinspection deprecation
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		final Drawable newBackground = ld;

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Keeps the teal layer as the current background so a later change would fade from it.
		this.oldBackground = newBackground;
		// (End) For Top Action Bar Backgroung gradient
		
		final EditText txt_age = (EditText) rootView.findViewById(R.id.txt_age);
		final EditText txt_bilrubinliver = (EditText) rootView.findViewById(R.id.txt_bilrubinliver);
		final EditText txt_albuminliver = (EditText) rootView.findViewById(R.id.txt_albuminliver);
		final EditText txt_inrliver = (EditText) rootView.findViewById(R.id.txt_inrliver);
		final TextView txt_peld = (TextView) rootView.findViewById(R.id.txt_peld);
		final RadioButton bilrubinliver_unt1 = (RadioButton) rootView.findViewById(R.id.bilrubinliver_unt1);
		final RadioButton bilrubinliver_unt2 = (RadioButton) rootView.findViewById(R.id.bilrubinliver_unt2);
		final RadioButton albuminliver_unt1 = (RadioButton) rootView.findViewById(R.id.albuminliver_unt1);
		final RadioButton albuminliver_unt2 = (RadioButton) rootView.findViewById(R.id.albuminliver_unt2);
		final RadioButton growthfailure_no = (RadioButton) rootView.findViewById(R.id.growthfailure_no);
		final RadioButton growthfailure_yes = (RadioButton) rootView.findViewById(R.id.growthfailure_yes);
		
		bilrubinliver_unt1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					// Converts to µmol/L when the field held mg/dL, e.g. 2.0 mg/dL × 17.1 = 34.2;
					// text already in µmol/L is only rounded to two places. The value is parsed as
					// a float before widening to double.
					if (fullstop(txt_bilrubinliver).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
						double bilirubin = Float.parseFloat(fullstop(txt_bilrubinliver));
						
						if(bilrubinliver.equals("unt1"))
							bilirubin =bilirubin;
						else if (bilrubinliver.equals("unt2"))
							bilirubin =bilirubin*17.1;
						
						txt_bilrubinliver.setText("" + String.valueOf(roundnum(bilirubin,2)));
					}
					// Record the new display unit after converting, also when the field is empty,
					// so the next toggle starts from the right unit.
					bilrubinliver="unt1";

				}
			
		});
		
		bilrubinliver_unt2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					// Converts into mg/dL. For example, 34.2 µmol/L / 17.1 = 2.0 mg/dL. Empty or
					// malformed text skips the conversion but still updates the tracked unit.
					if (fullstop(txt_bilrubinliver).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
						double bilirubin = Float.parseFloat(fullstop(txt_bilrubinliver));
						
						if(bilrubinliver.equals("unt1"))
							bilirubin =bilirubin/17.1;
						else if (bilrubinliver.equals("unt2"))
							bilirubin =bilirubin;
						
						txt_bilrubinliver.setText("" + String.valueOf(roundnum(bilirubin,2)));
					}
					bilrubinliver="unt2";
			
			}
			
		});
		
		
		albuminliver_unt1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					// Converts g/dL to g/L by dividing by 0.1, so 3.5 g/dL becomes 35.0 g/L; text
					// already in g/L is just rounded.
					if (fullstop(txt_albuminliver).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
						double albumin = Float.parseFloat(fullstop(txt_albuminliver));
					
						if(albuminliver.equals("unt1"))
							albumin =albumin;
						else if (albuminliver.equals("unt2"))
							albumin =albumin/0.1;
						
						txt_albuminliver.setText("" + String.valueOf(roundnum(albumin,2)));
					}
					albuminliver="unt1";

				}
			
		});
		
		
		albuminliver_unt2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					// Converts g/L to g/dL, e.g. 35 g/L × 0.1 = 3.5 g/dL, then records unt2
					// whether or not the text converted.
					if (fullstop(txt_albuminliver).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
						double albumin = Float.parseFloat(fullstop(txt_albuminliver));
					
						if(albuminliver.equals("unt1"))
							albumin =albumin*0.1;
						else if (albuminliver.equals("unt2"))
							albumin =albumin;
						
						txt_albuminliver.setText("" + String.valueOf(roundnum(albumin,2)));
					}
					albuminliver="unt2";
				
			}
			
		});
		
		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		final Button btnreset = (Button) rootView.findViewById(R.id.btnreset);

		btnreset
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// Clears every input and shows 0 as the result.
						txt_age.setText("");
						txt_bilrubinliver.setText("");
						txt_albuminliver.setText("");
						txt_inrliver.setText("");
						// setChecked does not fire the radio click listeners, so resetting the
						// units converts nothing; the tracked units are set back here. The fields
						// are cleared just above.
						txt_peld.setText("0");
						
						growthfailure_no.setChecked(true);
						growthfailure_yes.setChecked(false);
						bilrubinliver_unt1.setChecked(true);
						bilrubinliver_unt2.setChecked(false);
						albuminliver_unt1.setChecked(true);
						albuminliver_unt2.setChecked(false);
						bilrubinliver = "unt1";
						albuminliver = "unt1";
						
					}
				});
		
		btncalctemp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Limits and unit labels start at the µmol/L and g/L values and switch to 51 mg/dL
				// and 7 g/dL when the second radios are checked; they bound validation and fill
				// the error toasts.
				int bilrubinmax = 856;
				String bilrubinunt = "µmol/L";
				int albuminmax = 70;
				String albuminunt = "g/L";
				
				if (bilrubinliver_unt1.isChecked()) {
					bilrubinmax = 856;
					bilrubinunt = "µmol/L";
				}
				else if (bilrubinliver_unt2.isChecked()) {
					bilrubinmax = 51;
					bilrubinunt = "mg/dL";
				}
				
				if (albuminliver_unt1.isChecked()) {
					albuminmax = 70;
					albuminunt = "g/L";
				}
				else if (albuminliver_unt2.isChecked()) {
					albuminmax = 7;
					albuminunt = "g/dL ";
				}
				
				
			  // Each field is checked for empty text, then the number pattern, then range, in the
			  // order age, bilirubin, albumin, INR; the first failure shows its centred toast and
			  // stops the calculation. The pattern accepts forms like "12", "12.", "1.5" and ".5"
			  // but no signs or exponents.
			  if (!fullstop(txt_age).matches("")) {
					if (fullstop(txt_age).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
						if (Double.parseDouble(fullstop(txt_age)) >= 0
								&& Double.parseDouble(fullstop(txt_age)) <= 12) {
							
							if (!fullstop(txt_bilrubinliver).matches("")) {
								if (fullstop(txt_bilrubinliver).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
									if (Double.parseDouble(fullstop(txt_bilrubinliver)) >= 0
											&& Double.parseDouble(fullstop(txt_bilrubinliver)) <= bilrubinmax) {
										
										if (!fullstop(txt_albuminliver).matches("")) {
											if (fullstop(txt_albuminliver).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
												if (Double.parseDouble(fullstop(txt_albuminliver)) >= 0
														&& Double.parseDouble(fullstop(txt_albuminliver)) <= albuminmax) {
													
													if (!fullstop(txt_inrliver).matches("")) {
														if (fullstop(txt_inrliver).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
															if (Double.parseDouble(fullstop(txt_inrliver)) >= 0
																	&& Double.parseDouble(fullstop(txt_inrliver)) <= 10000) {
																
																// Hides the keyboard only once every input has
																// passed.
																InputMethodManager inputManager = (InputMethodManager) 
													                    getSystemService(Context.INPUT_METHOD_SERVICE); 
																inputManager.hideSoftInputFromWindow(txt_inrliver.getWindowToken(), 0); 
																
																Double age = Double.parseDouble(fullstop(txt_age));
																Double bilrubin = Double.parseDouble(fullstop(txt_bilrubinliver));
																Double albumin = Double.parseDouble(fullstop(txt_albuminliver));
																Double inr = Double.parseDouble(fullstop(txt_inrliver));
																
																// The formula works in mg/dL and g/dL, so µmol/L
																// bilirubin is divided by 17.1 and g/L albumin
																// multiplied by 0.1 here.
																if(bilrubinliver_unt1.isChecked())
																	bilrubin = bilrubin/17.1;
																
																if(albuminliver_unt1.isChecked())
																	albumin = albumin*0.1;
																
																// Lab values below 1 count as 1, as the PELD
																// score requires.
																if(bilrubin < 1)
																	bilrubin = 1.0;
																if(inr < 1)
																	inr = 1.0;
																if(albumin < 1)
																	albumin = 1.0;
																
																// Adds 0.436 under age 2 and 0.667 with growth
																// failure. Example: age 1, no growth failure,
																// bilirubin 34.2 µmol/L (2.0 mg/dL), INR 1.5,
																// albumin 30 g/L (3.0 g/dL): 0.480×0.693 +
																// 1.857×0.405 − 0.687×1.099 + 0.436 ≈ 0.767, times
																// 10 gives 7.7, the second band. The final else
																// covers age 2 or more with growth failure and any
																// state with neither growth radio checked. A
																// positive infinite score passes the band checks and
																// gets the first band's figures.
																if(age < 2 && growthfailure_no.isChecked())
																PELD_Score = 10*((0.480 * Math.log(bilrubin)) + (1.857 * Math.log(inr)) - (0.687 * Math.log(albumin)) + 0.436);
																else if (age >= 2 && growthfailure_no.isChecked())
																PELD_Score = 10*((0.480 * Math.log(bilrubin)) + (1.857 * Math.log(inr)) - (0.687 * Math.log(albumin)));
																else if (age < 2 && growthfailure_yes.isChecked())
																PELD_Score = 10*((0.480 * Math.log(bilrubin)) + (1.857 * Math.log(inr)) - (0.687 * Math.log(albumin)) + 0.436 + 0.667);
																else 
																PELD_Score = 10*((0.480 * Math.log(bilrubin)) + (1.857 * Math.log(inr)) - (0.687 * Math.log(albumin)) + 0.667);
																
																// Survival figures are picked by score band: below
																// 7, [7, 17), [17, 28), then 28 and above.
																if(PELD_Score < 7)
																txt_peld.setText("PELD Score : " + roundnum(PELD_Score,1) + "\n \n1-Year Waiting List Survival : 86.8% \n \n 1-Year Posttransplant Survival : 93.6%");
																else if(PELD_Score >= 7 && PELD_Score < 17)
																txt_peld.setText("PELD Score : " + roundnum(PELD_Score,1) + "\n \n1-Year Waiting List Survival : 76.3% \n \n 1-Year Posttransplant Survival : 90.9%");	
																else if (PELD_Score >= 17 && PELD_Score < 28)
															    txt_peld.setText("PELD Score : " + roundnum(PELD_Score,1) + "\n \n1-Year Waiting List Survival : 65.5% \n \n 1-Year Posttransplant Survival : 89.4%");	
																else if (Double.isInfinite(PELD_Score))
																txt_peld.setText("PELD Score : " + roundnum(PELD_Score,1) + "\n \n1-Year Waiting List Survival : 86.8% \n \n 1-Year Posttransplant Survival : 93.6%");																												
																else
																txt_peld.setText("PELD Score : " + roundnum(PELD_Score,1) + "\n \n1-Year Waiting List Survival : 66.1% \n \n 1-Year Posttransplant Survival : 84.6%");																												
																												
																
															} else {
																// Reached when INR lies outside 0 to 10000.
																Toast toast = Toast.makeText(Liver.this,
																		"Enter INR between up to 10000.",
																		Toast.LENGTH_SHORT);
																toast.setGravity(Gravity.CENTER, 0, 0);
																toast.show();
															}
														} else {
															// Shared wording for each field whose text fails the
															// number pattern.
															Toast toast = Toast.makeText(Liver.this,
																	"Only Numbers are allowed.",
																	Toast.LENGTH_SHORT);
															toast.setGravity(Gravity.CENTER, 0, 0);
															toast.show();
														}
													} else {
														Toast toast = Toast.makeText(Liver.this,
																"Please Enter INR Value.",
																Toast.LENGTH_SHORT);
														toast.setGravity(Gravity.CENTER, 0, 0);
														toast.show();
													}
																										
												} else {
													// Limit and unit in this message follow the checked
													// albumin radio, e.g. 70 g/L or 7 g/dL.
													Toast toast = Toast.makeText(Liver.this,
															"Enter Albumin between up to " + albuminmax + " " + albuminunt +  ".",
															Toast.LENGTH_SHORT);
													toast.setGravity(Gravity.CENTER, 0, 0);
													toast.show();
												}
											} else {
												Toast toast = Toast.makeText(Liver.this,
														"Only Numbers are allowed.",
														Toast.LENGTH_SHORT);
												toast.setGravity(Gravity.CENTER, 0, 0);
												toast.show();
											}
										} else {
											Toast toast = Toast.makeText(Liver.this,
													"Please Enter Albumin Value.",
													Toast.LENGTH_SHORT);
											toast.setGravity(Gravity.CENTER, 0, 0);
											toast.show();
										}
										
									} else {
										// Shows 856 µmol/L or 51 mg/dL depending on the checked
										// bilirubin radio.
										Toast toast = Toast.makeText(Liver.this,
												"Enter Bilirubin between up to " + bilrubinmax + " " + bilrubinunt +  ".",
												Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
									}
								} else {
									Toast toast = Toast.makeText(Liver.this,
											"Only Numbers are allowed.",
											Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}
							} else {
								Toast toast = Toast.makeText(Liver.this,
										"Please Enter Bilirubin Value.",
										Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
							
							
						} else {
							// Age must lie in 0 to 12 inclusive, so 12.5 lands here.
							Toast toast = Toast.makeText(Liver.this,
									"Enter Age between 0 to 12 years.",
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					} else {
						Toast toast = Toast.makeText(Liver.this,
								"Only Numbers are allowed.",
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} else {
					Toast toast = Toast.makeText(Liver.this,
							"Please Enter Age.",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}

			}
		});

		// Added last, after every listener is set, at index 0 of the content frame.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);

	}

	/**
	 * Rounds half up by scaling: roundnum(12.3456, 2) computes 1234.56, rounds it to 1235 and
	 * returns 12.35.
	 */
	public double roundnum(double decimal, int nPlace) {
		double p = Math.pow(10, nPlace);
		decimal = decimal * p;
		double tmp = Math.round(decimal);
		return tmp / p;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Hides the search item only when the launching intent carries "frmsrch" equal to "y"; the
		// menu is still shown because the method returns true.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String tagname2 = extras.getString("frmsrch");

			if (tagname2 != null) {
				if (tagname2.equals("y")) {
					menuSearch.setVisible(false);

				}
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each case starts another screen or intent; the method returns false for every item.
		switch (item.getItemId()) {

		case R.id.action_about:

			Intent i = new Intent(this, About.class);
			startActivity(i);
			break;

		case R.id.action_share:

			// Plain-text share through the system chooser, with subject and body taken from string
			// resources.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			share.setType("text/plain");
			Intent shareIntent = Intent.createChooser(share, "Share This");
			startActivity(shareIntent);
			break;
		case R.id.action_send_feedback:
			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");
			Intent c = new Intent(this, PostFeedback.class);
			c.putExtras(bundle);
			startActivity(c);
			break;

			
		case R.id.action_rate:
			// Opens the store page only when a connected network exists; otherwise shows a short
			// toast.
			if (isNetworkAvailable()) {
				MainActivity.startLink(this, new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio")));
			} else {
				Toast.makeText(
						this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.action_settings:
			Intent s = new Intent(this, Settings.class);
			startActivity(s);
			break;

		// The up arrow goes back just like the hardware button.
		case android.R.id.home:
			super.onBackPressed();

			break;
		}
		return false;
	}

	private boolean isNetworkAvailable() {
		// Reads the active network through ConnectivityManager; null means no network is active.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		boolean isAvailable = false;
		// An active network counts only when it is connected.
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			isAvailable = true;
		}

		return isAvailable;
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	/**
	 * When attached to a drawable, redraws by setting that drawable as the action bar background
	 * again, and runs or cancels its scheduled frames through the handler at the given uptime.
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

	
}
