/*
 * Screen that computes a fibrosis score from six typed values and a yes/no choice, then shows the
 * score rounded to two places with a severity band. onCreate styles the action bar, inflates the
 * form into the inherited content frame, and wires the buttons, the radio listener (radios) and a
 * range watcher for each field (textboxes). Each watcher clears a value outside its range and
 * resets the result text when its field goes empty. calculate reads all six fields, stops at the
 * first empty one with a toast, and otherwise applies the formula. The radio listener calls
 * calculate on every change, so a new choice recomputes the result without pressing the button.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Covers the deprecated calls used below, such as getDrawable, getColor, setDrawerListener and
 * getActiveNetworkInfo.
 */
@SuppressWarnings("deprecation")
public class PNFS extends MainActivity {

	public static final String TAG = "PNFS";
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starting grey of the action bar fade; onCreate then sets it to the teal colour the bar ends
	 * on.
	 */
	private int currentColor = 0xFF666666;
	public static PNFS newInstance() {
		return new PNFS();
	}

	View rootView;
	RelativeLayout layout_reference;
	FrameLayout content;
	String msg;
	TextView Result;
	EditText txt_bmi, txt_age;
	EditText txt_ast, txt_alt, txt_placo, txt_albu;
	RadioGroup radio1;
	RadioButton yes, no;
	/**
	 * 1 when yes is checked and 0 when no is; it enters the score through the 1.13 term. It keeps
	 * its last value while neither button is checked.
	 */
	int radio;
	TextView result2, result3;
	Button calculate, reset;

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
		Context ctx = this;

		// Updates the stored entry keyed C238 with the value 1, opening the adapter just before
		// this single call and closing it right after.
		NotificationsInAppDBAdapter NInApp_db = new NotificationsInAppDBAdapter(
				ctx);
		NInApp_db.Open();
		NInApp_db.updateNotificationMenuRead("C238", "1");
		NInApp_db.close();

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// The toggle reacts only to the drawer opening, passing the same C238 key to menuRun. Its
		// indicator is switched off below, so the up arrow enabled later is what the bar shows.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View view) {
				menuRun(3, "C238", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		// setStatusBarColor has an effect only with the system-bar background flag set and the
		// translucent status flag cleared, hence this order.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_medical_calc));

		// The bar fades from the grey layered background to the teal one over 20 ms. Each layer
		// pairs its colour with its own copy of the same bottom drawable.
		ColorDrawable cd = new ColorDrawable(currentColor);
		Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);

		oldBackground = new LayerDrawable(new Drawable[] { cd, bottom });

		currentColor = Color.parseColor("#FF097679");
		ColorDrawable cd1 = new ColorDrawable(currentColor);
		Drawable bottom1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		Drawable newBackground = new LayerDrawable(new Drawable[] { cd1, bottom1 });
		getSupportActionBar().setBackgroundDrawable(newBackground);
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, newBackground });

		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// The teal background becomes the old one, ready as the start point of another fade.
		oldBackground = newBackground;

		setBanner("MCI");
		getSupportActionBar().setTitle("Pediatric NAFLD Fibrosis Score (PNFS)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout params of the layout's root are not applied. The
		// view is attached to the content frame at the end of onCreate.
		rootView = inflater2.inflate(R.layout.activity_pnfs, null, false);

		layout_reference = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);
		// Tapping the reference row builds the reference HTML inline and hands it to CalcRefrence
		// under the extras calcname and reftext.
		layout_reference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String Ref_string = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>"
						+ "<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
						+ "<li>Angulo P, Hui JM, Marchesini G et al. The NAFLD fibrosis score A noninvasive system that identifies liver fibrosis in patients with NAFLD Hepatology 2007;45(4):846-854</li>"
						+ "</ul>"
						+ "</body></html>";

				Intent i = new Intent(PNFS.this, CalcRefrence.class);
				i.putExtra("calcname", "Pediatric NAFLD Fibrosis Score (PNFS)");
				i.putExtra("reftext", Ref_string);
				startActivity(i);
			}
		});

		txt_bmi = (EditText) rootView.findViewById(R.id.txt_bmi);
		txt_age = (EditText) rootView.findViewById(R.id.txt_age);
		txt_ast = (EditText) rootView.findViewById(R.id.txt_ast);
		txt_alt = (EditText) rootView.findViewById(R.id.txt_alt);
		txt_albu = (EditText) rootView.findViewById(R.id.txt_albu);
		txt_placo = (EditText) rootView.findViewById(R.id.txt_placo);
		radio1 = (RadioGroup) rootView.findViewById(R.id.radio1);
		yes = (RadioButton) rootView.findViewById(R.id.yes);
		no = (RadioButton) rootView.findViewById(R.id.no);
		result2 = (TextView) rootView.findViewById(R.id.result2);
		result3 = (TextView) rootView.findViewById(R.id.result3);

		calculate = (Button) rootView.findViewById(R.id.calculate);
		reset = (Button) rootView.findViewById(R.id.reset);

		// Cleared before radios() attaches its listener, so this does not run calculate on an
		// empty form.
		radio1.clearCheck();
		calculate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// With no yes/no choice the button only shows a prompt. Once a choice is picked,
				// the radio listener has already run calculate, and pressing the button runs it
				// again.
				if (!(yes.isChecked() || no.isChecked())) {

					result2.setText("NAFLD Fibrosis Score : 0");
					result3.setText("Select IFG/Diabetes");
				} else {
					
					calculate();
				}
			}
		});

		reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each cleared field fires its watcher, which puts the prompt in the result text.
				// If a choice was made, clearCheck then fires the radio listener, which runs
				// calculate and toasts for the empty albumin field.
				txt_albu.setText("");
				txt_bmi.setText("");
				txt_age.setText("");
				txt_ast.setText("");
				txt_alt.setText("");
				txt_placo.setText("");
				radio1.clearCheck();
			}
		});

		// Both methods use the views found above, so they must run after the findViewById calls.
		radios();
		textboxes();
		
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the form beneath any views the content frame already holds.
		content.addView(rootView, 0);

	}
	
	/**
	 * Sets radio from the checked button, or shows the prompt when the group was just cleared.
	 * Either way it calls calculate, which toasts the first empty field or recomputes the score.
	 */
	public void radios(){
		radio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
				@Override
				public void onCheckedChanged(RadioGroup arg0, int arg1) {
					if(yes.isChecked())
						radio=1;
					else if(no.isChecked())
						radio=0;
					else {
		
						result2.setText("NAFLD Fibrosis Score : 0");
						result3.setText("Enter required fields!");
					}
					calculate();
					}
				});
	}
	
	/**
	 * Checks fields in a fixed order (albumin, AST, ALT, platelets, age, BMI) and toasts only the
	 * first empty one. With all six present, it normalises and parses them, then applies the
	 * formula with albumin converted from g/L.
	 */
	public void calculate(){
		radio1.getCheckedRadioButtonId();
		
		
		String sAlb = fullstop(txt_albu);
		String sBMI = fullstop(txt_bmi);
		String sAge = fullstop(txt_age);
		String sAST = fullstop(txt_ast);
		String sALT = fullstop(txt_alt);
		String sPlacount = fullstop(txt_placo);

		if (sAlb.equals("")) {
			msg = "Enter Albumin Value!";
			Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
		} else if (sAST.equals("")) {
			msg = "Enter AST Value!";
			Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
		} else if (sALT.equals("")) {
			msg = "Enter ALT Value!";
			Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
		} else if (sPlacount.equals("")) {
			msg = "Enter Platelet Count Value!";
			Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
		} else if (sAge.equals("")) {
			msg = "Enter Age Value!";
			Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
		} else if (sBMI.equals("")){
			msg = "Enter BMI Value!";
			Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
		}else {
			
			// A value typed with a leading dot gets zeros on both sides, e.g. ".5" becomes "0.50".
			// It is written back so the field shows it, which also reruns that field's watcher.
			if (sBMI.startsWith(".")) {
				sBMI = "0" + sBMI + "0";
				txt_bmi.setText(sBMI);
			}
			if (sAge.startsWith(".")) {
				sAge = "0" + sAge + "0";
				txt_age.setText(sAge);
			}
			if (sAST.startsWith(".")) {
				sAST = "0" + sAST + "0";
				txt_ast.setText(sAST);
			}
			if (sALT.startsWith(".")) {
				sALT = "0" + sALT + "0";
				txt_alt.setText(sALT);
			}
			if (sAlb.startsWith(".")) {
				sAlb = "0" + sAlb + "0";
				txt_albu.setText(sAlb);
			}
			
			if (sPlacount.startsWith(".")) {
				sPlacount = "0" + sPlacount + "0";
				txt_placo.setText(sPlacount);
			}
			

			Double BMI = Double.valueOf(sBMI);
			Double Age = Double.valueOf(sAge);
			Double AST = Double.valueOf(sAST);
			Double ALT = Double.valueOf(sALT);
			Double Placount = Double.valueOf(sPlacount);
			Double AL = Double.valueOf(sAlb);
					
			// Read again here because calculate is also reached from the button and from the radio
			// listener.
			if (yes.isChecked())
				radio=1;
			else if(no.isChecked())
				radio=0;

			// Albumin is entered in g/L and used in g/dL
			Double Alb = AL / 10;

			// Example: age 10, BMI 25, yes (1), AST 40, ALT 20, platelets 250, albumin 40 g/L
			// (4.0): -1.675 + 0.37 + 2.35 + 1.13 + 1.98 - 3.25 - 2.64 = -1.735.
			Double score =(-1.675)+(0.037*Age)+(0.094*BMI)+(1.13*radio)+(0.99*(AST/ALT)
							-(0.013*Placount)-(0.66*Alb));
			// Rounding only affects the displayed text; the band below is chosen from the
			// unrounded score.
			double rscore = round(score, 2);
			result2.setText("NAFLD Fibrosis Score: " + (rscore));
			// Bands: below -1.455 is F0-F2, -1.455 through 0.675 inclusive is indeterminate, above
			// 0.675 is F3-F4. The example score -1.735 falls in the first band.
			if(score < -1.455){
				result3.setText("Correlated Fibrosis Severity: F0-F2 \n\nFibrosis Severity Scale \nF0 = no fibrosis\nF1 = mild fibrosis\nF2 = moderate fibrosis\nF3 = severe fibrosis\nF4 = cirrhosis");
			} else if (score >= -1.455 && score <= 0.675) {
				result3.setText("Correlated Fibrosis Severity: Indeterminant score \n\nFibrosis Severity Scale \nF0 = no fibrosis\nF1 = mild fibrosis\nF2 = moderate fibrosis\nF3 = severe fibrosis\nF4 = cirrhosis");
			} else if (score > 0.675) {
				result3.setText("Correlated Fibrosis Severity: F3-F4 \n\nFibrosis Severity Scale \nF0 = no fibrosis\nF1 = mild fibrosis\nF2 = moderate fibrosis\nF3 = severe fibrosis\nF4 = cirrhosis");
			}
		}
	}
	
	/**
	 * Each watcher runs after every edit and checks only its own field. An out-of-range value is
	 * toasted and cleared, and that clearing reruns the watcher with empty text, which puts the
	 * prompt in the result text.
	 */
	public void textboxes(){
		txt_age.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				String sAge = fullstop(txt_age);
				
				if (!(sAge.equals(""))) {
					
					// Same leading-dot padding as in calculate, but only the local copy changes
					// and the field is left as typed.
					if (sAge.startsWith(".")) {
						sAge = "0" + sAge + "0";
					}
					
					Double Age = Double.valueOf(sAge);
										
					// A value above 120 or exactly 0 is rejected and cleared.
					if (!(Age <= 120 && Age != 0)) {						
						Toast.makeText(getApplicationContext(), "Enter Age Value between 1-120 years",
								Toast.LENGTH_SHORT).show();
						txt_age.setText("");
					}
					
				} else if(sAge.equals("")){
					result2.setText("NAFLD Fibrosis Score : 0");
					result3.setText("Enter required fields!");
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
		
		txt_bmi.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				String sBMI = fullstop(txt_bmi);
				
				if (!(sBMI.equals(""))) {
					
					if (sBMI.startsWith(".")) {
						sBMI = "0" + sBMI + "0";
					}
					
					Double BMI = Double.valueOf(sBMI);
										
					// A value above 120 or below 0 is rejected; 0 and 120 themselves are accepted.
					if (BMI > 120 || BMI < 0) {						
						Toast.makeText(getApplicationContext(), "Enter BMI Value between 0-100 kg/m\u00B2",
								Toast.LENGTH_SHORT).show();
						txt_bmi.setText("");
					}
					
				} else if(sBMI.equals("")){
					result2.setText("NAFLD Fibrosis Score : 0");
					result3.setText("Enter required fields!");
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
		
		
		txt_ast.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				String sAST = fullstop(txt_ast);
				
				if (!(sAST.equals(""))) {
					
					if (sAST.startsWith(".")) {
						sAST = "0" + sAST + "0";
					}
					
					Double AST = Double.valueOf(sAST);
										
					// Accepts values above 0 up to 10000, so 0 is cleared.
					if (!(AST <= 10000 && AST > 0)) {						
						Toast.makeText(getApplicationContext(), "Enter AST Value between 1-10000",
								Toast.LENGTH_SHORT).show();						
						txt_ast.setText("");
					}
					
				} else if(sAST.equals("")){
					result2.setText("NAFLD Fibrosis Score : 0");
					result3.setText("Enter required fields!");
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
		
		txt_alt.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				String sALT = fullstop(txt_alt);
				
				if (!(sALT.equals(""))) {
					
					if (sALT.startsWith(".")) {
						sALT = "0" + sALT + "0";
					}
					
					Double ALT = Double.valueOf(sALT);
										
					// Rejecting 0 keeps the AST/ALT ratio in the formula from dividing by zero for
					// any ALT value that stays in the field.
					if (!(ALT <= 10000 && ALT > 0)) {						
						Toast.makeText(getApplicationContext(), "Enter ALT Value between 1-10000",
								Toast.LENGTH_SHORT).show();
						txt_alt.setText("");
					}
					
				} else if(sALT.equals("")){
					result2.setText("NAFLD Fibrosis Score : 0");
					result3.setText("Enter required fields!");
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
		
		txt_placo.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				String sPlacount = fullstop(txt_placo);
				
				if (!(sPlacount.equals(""))) {
					
					if (sPlacount.startsWith(".")) {
						sPlacount = "0" + sPlacount + "0";
					}
					
					Double Placount = Double.valueOf(sPlacount);
										
					// Accepts values above 0 up to 3200.
					if (!(Placount <= 3200 && Placount > 0)) {						
						Toast.makeText(getApplicationContext(), "Enter Platelet count Value between 1-3200",
								Toast.LENGTH_SHORT).show();						
						txt_placo.setText("");
					}
					
				} else if(sPlacount.equals("")){
					result2.setText("NAFLD Fibrosis Score : 0");
					result3.setText("Enter required fields!");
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
		
		
		txt_albu.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				String sAlb = fullstop(txt_albu);
				
				if (!(sAlb.equals(""))) {
					
					if (sAlb.startsWith(".")) {
						sAlb = "0" + sAlb + "0";
					}
					
					Double Albumin = Double.valueOf(sAlb);
										
					// Checked in g/L as typed, before calculate divides it by 10; 0 through 70
					// inclusive is accepted.
					if (Albumin > 70 || Albumin < 0) {						
						Toast.makeText(getApplicationContext(), "Enter Albumin Value between 0-70",
								Toast.LENGTH_SHORT).show();
						txt_albu.setText("");
					}
					
				} else if(sAlb.equals("")){
					result2.setText("NAFLD Fibrosis Score : 0");
					result3.setText("Enter required fields!");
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
	}

	/**
	 * Scales, rounds to the nearest long and scales back. Example with places 2: 1.2345 → 123.45 →
	 * 123 → 1.23. A negative places count throws.
	 */
	public static double round(double value, int places) {
		if (places < 0) {
			throw new IllegalArgumentException();
		}
		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Hides the search item only when the launching intent carries frmsrch equal to "y". With
		// no extras, the menu stays as the superclass call left it.
		Bundle name = getIntent().getExtras();
		if (name != null) {
			String srch = name.getString("frmsrch");
			if (srch != null && srch.equals("y")) {
				menuSearch.setVisible(false);
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns false for every item, including the ones handled here.
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up in the action bar behaves like the back button.
			super.onBackPressed();
			break;
		case R.id.action_share:
			Intent shareInt = new Intent(Intent.ACTION_SEND);
			shareInt.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			shareInt.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			shareInt.setType("text/plain");
			startActivity(Intent.createChooser(shareInt, "Share This"));
			break;
		case R.id.action_about:
			startActivity(new Intent(this, About.class));
			break;
		case R.id.action_settings:
			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.action_send_feedback:
			Bundle bndlanimation = new Bundle();
			bndlanimation.putString("title", "Send Feedback");
			Intent i = new Intent(this, PostFeedback.class);
			i.putExtras(bndlanimation);
			startActivity(i);
			break;
		case R.id.action_rate:
			// The store link is opened only when a connected network is reported; otherwise a
			// toast explains why nothing happens.
			if (isNetworkAvailable()) {
				MainActivity.startLink(this, new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio")));
			} else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
