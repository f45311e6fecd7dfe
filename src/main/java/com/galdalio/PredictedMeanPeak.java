/*
 * Screen that predicts peak expiratory flow from age, height and, for adults, sex, and compares an
 * optional measured peak flow against that prediction. onCreate sets up the drawer and a fading
 * action bar, inflates the form into the inherited content frame, and attaches every listener. The
 * listeners share the htunit field, which records which unit the height text is in, and the
 * Meanpeak and flow fields, which each calculate press overwrites. Typing an age shows or hides
 * the sex section, the unit radios convert the height text in place, and calculate checks height,
 * then age, before choosing the child or adult formula. The options menu opens the share, about,
 * settings, feedback and rating screens.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Runs as an activity built on MainActivity, which supplies the drawer, mDrawerToggle, menuSearch
 * and helpers such as fullstop, menuRun, setBanner and startLink used here.
 */
public class PredictedMeanPeak extends MainActivity {
	
	protected String strText;
	public static final String TAG = "PredictedMeanPeak";
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that built
	 * the activity; drawableCallback uses it to run drawable animation steps.
	 */
	private final Handler handler = new Handler();
	
	/**
	 * Holds the background the action bar fades from; onCreate leaves it set to the teal layer so
	 * any later fade would start from teal.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as the grey of the first layer and is replaced by the teal colour during onCreate.
	 */
	private int currentColor = 0xFF666666;
	private Spinner spinner1;
	
	View rootView;
	FrameLayout content;
	RelativeLayout layout_reference;
	/**
	 * Meanpeak is the last predicted peak flow in L/sec and flow is the measured value as a whole
	 * percent of it; both persist between presses and are overwritten on each calculation.
	 */
	double Meanpeak, flow;
	/**
	 * Unit the number in the height field is currently written in; the radio handlers read it to
	 * decide whether to convert, then set it, and reset sets it back to cm.
	 */
	String htunit = "cm";
	
	public static PredictedMeanPeak newInstance() {
		PredictedMeanPeak fragment = new PredictedMeanPeak();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		/**
		 * Set Navigation Drawer
		 * */
		
		ListView moreMenu = (ListView)findViewById(R.id.left_drawer);
		// Marks drawer row 3 as checked so the list shows this screen as the current one.
		moreMenu.setItemChecked(3, true);
		
		DrawerLayout mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		// Toggle whose open callback calls menuRun(3,"C28",true) every time the drawer finishes
		// opening.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close)
		{
			public void onDrawerOpened(View drawerView)
			{
				menuRun(3,"C28",true);
			}
		};
		
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Hide the drawer indicator in the action bar
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		// Called after the indicator is disabled so the toggle's state matches the drawer as it is
		// now.
		mDrawerToggle.syncState();
		
		getSupportActionBar().setTitle("Predicted Mean Peak Calculator");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so it stays detached until it is added to the content frame
			// at the end of onCreate; lookups through rootView work before then.
			rootView = inflater.inflate(R.layout.predictedmeanpeak, null, false);
			layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);

			// Tapping the reference area opens the CalcRefrence screen.
			layout_reference.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent i = new Intent(PredictedMeanPeak.this, CalcRefrence.class);
					startActivity(i);
				}
			});
					
			/*
			 * Set Status Bar Color
			 * */
			
			Window window = this.getWindow();
			
			// draw the system bar background and clear FLAG_TRANSLUCENT_STATUS flag:
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			
			// finally change the color
			window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
			
			// First layer of the fade: the grey colour under the actionbar_bottom drawable.
			ColorDrawable colorDrawable = new ColorDrawable(currentColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,
					bottomDrawable });

			currentColor = Color.parseColor("#FF097679");
			ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);

			Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);

			LayerDrawable ld1 = new LayerDrawable(new Drawable[] { colorDrawable1,
					bottomDrawable1 });
			// Replaced straight away by the transition drawable below, so the plain teal layer is
			// shown only once the fade ends.
			getSupportActionBar().setBackgroundDrawable(ld1);

			// fade from the old action bar background to the new one
			TransitionDrawable td = new TransitionDrawable(new Drawable[] {
					oldBackground, ld1 });
			getSupportActionBar().setBackgroundDrawable(td);
			// Fades from the grey layer to the teal layer over 20 ms.
			td.startTransition(20);

			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			oldBackground = ld1;

			setBanner("MCI");
			
			final RadioButton radioCm = (RadioButton)rootView.findViewById(R.id.radioCM);	
			final RadioButton radioInch = (RadioButton)rootView.findViewById(R.id.radioIN);
			
			final RadioButton radioMale = (RadioButton)rootView.findViewById(R.id.radioMale);	
			final RadioButton radioFemale = (RadioButton)rootView.findViewById(R.id.radioFemale);
			
			final EditText txt_pmprage = (EditText)rootView.findViewById(R.id.txt_pmprage);
			final EditText txt_pmprht = (EditText)rootView.findViewById(R.id.txt_pmprht);
			final EditText txt_pmprapfr = (EditText)rootView.findViewById(R.id.txt_pmprapfr);
			
			final TextView pmprespiresult = (TextView)rootView.findViewById(R.id.pmprespiresult);
			final TextView pmprespiresult1 = (TextView)rootView.findViewById(R.id.pmprespiresult1);
			
			Button btncalctemp = (Button)rootView.findViewById(R.id.btncalctemp);
			Button btnreset = (Button)rootView.findViewById(R.id.btnreset);
	
			final RelativeLayout sexlyt = (RelativeLayout)rootView.findViewById(R.id.pmprsexlyt);	
			
			// Index 0 is cm, which the reset handler selects; the calculation takes its unit from
			// the radio buttons.
			spinner1 = (Spinner)rootView.findViewById(R.id.spinner1);
			
			// Spinner Drop down elements
			List<String> categories = new ArrayList<String>();
			categories.add("cm");
			categories.add("inch");
			
			// Creating adapter for spinner
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String> (this, R.layout.spinner_item, categories);
			
			// Drop down layout style - list view with radio button
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			// attaching data adapter to spinner
			spinner1.setAdapter(dataAdapter);
			
			txt_pmprage.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
					// Empty text leaves the sex section as it was; age 17 hides it, 18 through 80
					// show it, and 81 hides it again.
					String strText = fullstop(txt_pmprage);

					// The sex selection only applies to the adult formula
					if (!strText.equals("")) {
						double age = Double.parseDouble(strText);
						
						if (age >= 18 && age <= 80) {	
							sexlyt.setVisibility(View.VISIBLE);
						} else {
							sexlyt.setVisibility(View.GONE);	
						}
					}
				}
			});
			
			radioCm.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) {
					
					String strText = fullstop(txt_pmprht);
					// Accepts forms such as "12", "12.", "12.5" and ".5"; a sign or an exponent
					// fails the match, so the text is left as it is while htunit still changes.
					if (strText.matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
						double height = Float.parseFloat(fullstop(txt_pmprht));
						
						if (htunit.equals("cm")) {
							height = height;
						} else if (htunit.equals("inch")) {
							// Converts inches to centimetres, e.g. 70 in / 0.393701 = 177.80 cm
							// after rounding to two places.
							height = height /0.393701;
						}

						txt_pmprht.setText(""
								+ String
								.valueOf(roundnum(height, 2)));	
					}
					// Updated after converting, and also when the field is empty or not a number, so
					// pressing the same radio again only re-rounds the value and does not convert twice.
					htunit = "cm";
					
				}
			});
			
			radioInch.setOnClickListener(new View.OnClickListener() 
			{
					
				@Override
				public void onClick(View v) {
						
					String strText = fullstop(txt_pmprht);
					if (strText.matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
						double height = Float.parseFloat(fullstop(txt_pmprht));							

						if (htunit.equals("cm")) {
							// Converts centimetres to inches, e.g. 170 cm × 0.393701 = 66.93 in
							// after rounding.
							height = height * 0.393701;
						} else if (htunit.equals("inch")) {
							height = height;
						}

						txt_pmprht.setText(""
								+ String
								.valueOf(roundnum(height, 2)));	
					}	
					htunit = "inch";
				}
			});
			
			View.OnClickListener cListener = new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					// Restores the form defaults: cm and male selected, both outputs and all
					// inputs cleared. Clearing the age fires its watcher, which ignores empty
					// text, so the sex section keeps whatever visibility it had.
					spinner1.setSelection(0);
				
					pmprespiresult.setText("");
					pmprespiresult1.setText("");
					
					txt_pmprage.setText("");
					txt_pmprht.setText("");				
					txt_pmprapfr.setText("");
					
					radioCm.setChecked(true);
					radioInch.setChecked(false);
					htunit = "cm";

					radioMale.setChecked(true);
					radioFemale.setChecked(false);
				}
			};
			
			btnreset.setOnClickListener(cListener);
			
			btncalctemp.setOnClickListener(new View.OnClickListener() 
			{
						
				@Override
				public void onClick(View v) {
						
					// Upper height limit follows the checked unit, 229 cm or 90 in, and Unit feeds
					// the range message; e.g. 90 in passes while 90.5 in is rejected.
					int MAX_HEIGHT = 229;
					String Unit = "cm";
						
					boolean result = radioCm.isChecked();
					if (result == true) 
					{
						MAX_HEIGHT = 229;
						Unit = "cm";
					} else if (radioInch.isChecked()) {
						MAX_HEIGHT = 90;
						Unit = "inch";
					}
						
					String strText = fullstop(txt_pmprht);
						
					// Checks run in a fixed order (height empty, height numeric, height range, age
					// empty, age numeric, age range) and the first failure shows a centred toast
					// and stops the calculation.
					if (!strText.matches("")) {
						if (fullstop(txt_pmprht).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) 
						{
							
							if (Double.parseDouble(fullstop(txt_pmprht)) > 0
									&& Double.parseDouble(fullstop(txt_pmprht)) <= MAX_HEIGHT) {

								if (!fullstop(txt_pmprage).matches("")) {

									if (fullstop(txt_pmprage).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {

										if (Double.parseDouble(fullstop(txt_pmprage)) > 0
												&& Double.parseDouble(fullstop(txt_pmprage)) <= 80) {
												
											// Both output lines are cleared first, so an accepted
											// age outside both bands, such as 3 or 17.5, leaves
											// them empty.
											double age = Double.parseDouble(fullstop(txt_pmprage));
											double ht = Double.parseDouble(fullstop(txt_pmprht));
											pmprespiresult.setText("");
											pmprespiresult1.setText("");
							
											// Accepted ages outside both bands, such as 3 or 17.5,
											// match neither branch, so no new result is written
											// and the result text stays empty.
											if(age>=5 && age<=17)
											{
												// Children: height-based formula, height in cm
												Toast toast;
												// The child formula works in centimetres, so a
												// height entered in inches is converted first.
												if(radioInch.isChecked())
													ht=ht/0.393701;
												
												// Example: ht 140 cm gives (100 + 40 × 5) / 60 =
												// 5.0, shown as "5.0 L/sec" because roundnum returns
												// a double.
												Meanpeak=(100+((ht-100)*5))/60;	
												pmprespiresult.setText("Estimated Peak Flow: " + String.valueOf(roundnum(Meanpeak,2)) + " L/sec");
												
												// The measured rate is optional; when it is blank
												// only the prediction line is shown.
												if (!fullstop(txt_pmprapfr).equals("")) 
												{
													double measuredPF = Double.parseDouble(fullstop(txt_pmprapfr));
													
													// Measured values from 0 to 13 inclusive are rated;
													// anything else clears the second line and shows a
													// toast.
													if(measuredPF>=0 && measuredPF<=13)
													{
														// Whole-number percent of prediction, e.g. 4 / 5.0 →
														// 80 → Yellow zone. Below 50 is red, 50 to 80 is
														// yellow, above 80 is green. Math.round's long is
														// stored in a double, so the text reads "80.0 %".
														flow = Math.round((measuredPF/Meanpeak)*100);
												
														if(flow<50)								
															pmprespiresult1.setText("Peak flow variability: " + flow + " % ( Red zone )");
														else if(flow>=50 && flow<=80)								
															pmprespiresult1.setText("Peak flow variability: " + flow + " % ( Yellow zone )");
														else
															pmprespiresult1.setText("Peak flow variability: " + flow + " % ( Green zone )");
														
													}
													else
													{
														pmprespiresult1.setText("");
														toast = Toast.makeText(PredictedMeanPeak.this,
																"Enter Actual peak flow rate between 0 to 13.",
																Toast.LENGTH_SHORT);
														toast.setGravity(Gravity.CENTER, 0, 0);
														toast.show();
													}
												}
											}
											else if(age>=18 && age<=80)
											{	
												// Adults: sex-specific formula, height in metres
												Toast toast;
												// The adult formulas take height in metres: inches ×
												// 0.0254 or centimetres × 0.01, e.g. 170 cm → 1.70
												// m.
												double h=ht;
												if(radioInch.isChecked())
													h=ht * 0.0254;
												else if(radioCm.isChecked())
												    h=ht * 0.01;
												
												if(radioMale.isChecked())
												{
													// Male prediction 5.48h + 1.58 − 0.041·age; the
													// ×60/60 leaves it unchanged. Example: h 1.70 m, age
													// 40 gives 9.316 + 1.58 − 1.64 = 9.256, shown as
													// 9.26.
													Meanpeak=((5.48 * h) +1.58 - (0.041 *age))*60/60;
													pmprespiresult.setText("Estimated Peak Flow: " + String.valueOf(roundnum(Meanpeak,2)) + " L/sec");
												}
												else if(radioFemale.isChecked())
												{
													// Female prediction 3.72h + 2.24 − 0.03·age, e.g. h
													// 1.60 m, age 30 gives 5.952 + 2.24 − 0.9 = 7.292,
													// shown as 7.29.
													Meanpeak=((3.72 * h) +2.24 - (0.03 *age))*60/60;
													pmprespiresult.setText("Estimated Peak Flow: " + String.valueOf(roundnum(Meanpeak,2)) + " L/sec");
												}
												
												if (!fullstop(txt_pmprapfr).equals("")) 
												{
													double measuredPF = Double.parseDouble(fullstop(txt_pmprapfr));
													
													if(measuredPF>=0 && measuredPF <=13)
													{
													
														// Uses the same zone bands as the child branch,
														// measured against the adult prediction.
														flow = Math.round((measuredPF / Meanpeak)*100);
												
														if(flow<50)								
															pmprespiresult1.setText("Peak flow variability: " + flow + " % ( Red zone )");
														else if(flow>=50 && flow<=80)								
															pmprespiresult1.setText("Peak flow variability: " + flow + " % ( Yellow zone )");
														else
															pmprespiresult1.setText("Peak flow variability: " + flow + " % ( Green zone )");
													}
													else
													{
														pmprespiresult1.setText("");
														toast = Toast.makeText(PredictedMeanPeak.this,
																"Enter Actual peak flow rate between 0 to 13.",
																Toast.LENGTH_SHORT);
														toast.setGravity(Gravity.CENTER, 0, 0);
														toast.show();
													}					
												}							
											}	
										} 
										else {
											// Reached when the age parses but is not above 0 and
											// at most 80.
											Toast toast = Toast.makeText(PredictedMeanPeak.this,
												"Enter Age between 1 to 80 years.",
												Toast.LENGTH_SHORT);
								
											toast.setGravity(Gravity.CENTER, 0, 0);
											toast.show();
										}
									} 
									else {
										Toast toast = Toast.makeText(PredictedMeanPeak.this,
											"Only Numbers are allowed.",
											Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
									}
								} 
								else {
									Toast toast = Toast.makeText(PredictedMeanPeak.this,
										"Please Enter Age.",Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}
							} else {
								Toast toast = Toast.makeText(PredictedMeanPeak.this,
								"Enter Height between 0 to " + MAX_HEIGHT + " " + Unit + ".",Toast.LENGTH_SHORT);																	
						
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						} else {
							Toast toast = Toast.makeText(PredictedMeanPeak.this,
									"Only Numbers are allowed.",
									Toast.LENGTH_SHORT);
							
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					} else {
						Toast toast = Toast.makeText(PredictedMeanPeak.this, "Please Enter Height.",
								Toast.LENGTH_SHORT);
						
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} 
			});	
			// The form is inserted at index 0 of the inherited content frame, so it sits beneath
			// any other children already in that frame.
			content = (FrameLayout)findViewById(R.id.content);
			content.addView(rootView, 0);
	}

			/**
			 * Hides the search item when the launching Intent carries the extra frmsrch equal to
			 * "y"; returning true keeps the menu shown.
			 */
			@Override
			public boolean onCreateOptionsMenu(Menu menu) {
					
						super.onCreateOptionsMenu(menu);
						Bundle extras = getIntent().getExtras();
						if (extras != null) {
							String frmsrch = extras.getString(
									"frmsrch");
							if (frmsrch != null && frmsrch.equals("y")) {
								menuSearch.setVisible(false);
							}
						}			
						return true;
					}

			@Override
			public boolean onOptionsItemSelected(MenuItem item) {

				// The up arrow behaves the same as the back button.
				int itemId = item.getItemId();
				if (itemId == android.R.id.home) {
					// Handle the ActionBar app logo being clicked
					super.onBackPressed();
				} else if (itemId == R.id.action_share) {
					// Offers a plain-text share through a system chooser, with subject and body
					// taken from string resources.
					Intent email = new Intent(android.content.Intent.ACTION_SEND);

					// add the subject
					email.putExtra(Intent.EXTRA_SUBJECT,
							getString(R.string.ShareMailSubject));

					// add the message
					email.putExtra(Intent.EXTRA_TEXT,
							getString(R.string.Share_Mail_Text));

					email.setType("text/plain");
					startActivity(Intent.createChooser(email, "Share This"));

				} else if (itemId == R.id.action_about) {

					Intent intent = new Intent(this, About.class);
					startActivity(intent);
				} else if (itemId == R.id.action_settings) {
					Intent intent = new Intent(this, Settings.class);
					startActivity(intent);
				} else if (itemId == R.id.action_send_feedback) {

					// This opens activity for posting feedback

					Bundle popup = new Bundle();
					// The feedback screen receives its title through the extras bundle under the
					// key "title".
					popup.putString("title", "Send Feedback");
					Intent in = new Intent(this, PostFeedback.class);
					in.putExtras(popup);
					startActivity(in);
				}else if(itemId == R.id.action_rate){
								
					// This will open rate App
					
					if (isNetworkAvailable() == true) {
						// The store page opens only when isNetworkAvailable reports a connected
						// network; otherwise a short toast is shown.
						MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=com.galdalio")));
					} else {
						Toast.makeText(this,
								"Internet connectivity currently not available.",
								Toast.LENGTH_SHORT).show();
					}			
				}
							
				// Returns false for every item, including the ones handled above.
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
			public void onBackPressed() {
				super.onBackPressed();
			}
			
			/**
			 * Scales by 10^p, rounds half up with Math.round and scales back, e.g. roundnum(9.256,
			 * 2): 925.6 → 926 → 9.26. The result is a double, so whole values print with ".0".
			 */
			public double roundnum(double num, int p)
			{
				double newnum=0;
				double po=Math.pow(10, p);
				newnum=Math.round(num*po)/po;
				return newnum;
			}
			
/**
 * Drawable callback that redraws by setting the invalidated drawable again as the action bar
 * background, and schedules or cancels animation steps through handler.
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
