/*
 * Runs the liver-disease score calculator screen: it inflates a form into the parent activity's
 * content frame, styles the action bar and drawer, and wires the buttons, unit toggles and
 * dialysis radio group to shared fields. Input flows from four text fields plus the dialysis
 * choice through per-field range checks into calculateFunction, which converts units, clamps
 * values, computes the score and writes the points and mortality text. The unit label TextViews
 * are the only record of which unit each field is in, so validation, toggling and calculation all
 * read them. selected_string holds the dialysis choice and must be non-empty before any result is
 * produced.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class MELD_Score extends MainActivity
{
	/**
	 * Builds an instance with a plain constructor, so no Intent or lifecycle callback is involved.
	 */
	public static MELD_Score newInstance() {
		return new MELD_Score();
	}
	/**
	 * Posts and removes the Runnables that drawableCallback passes to it; nothing else in this
	 * class uses it.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the action bar background that the next colour transition fades from; onCreate
	 * replaces it with the new background after starting the fade.
	 */
	private Drawable oldBackground = null;
	/**
	 * Colour of the background layer; onCreate overwrites it with the parsed teal-style value
	 * before building the new background.
	 */
	private int currentColor = 0xFF666666;
	public static final String TAG = "MELD_Score";

	/**
	 * Input fields and their controls are bound from rootView in onCreate, so they are null until
	 * then.
	 */
	EditText ed_creatinine, ed_bilirubin, ed_inr, ed_sodium;
	Button btn_calculate,btn_reset;
	RadioGroup radiogrup1;
	RadioButton rdbtn_yes, rdbtn_no;
	/**
	 * Unit labels double as unit state: a label reading µmol/L or mmol/L selects the matching
	 * range and conversion everywhere.
	 */
	TextView txt_creatinine, txt_bilirubin, txt_sodium_unit, txt_points, txt_mortality;

	RelativeLayout layout_reference, rel5;
	LinearLayout linear_result;
	FrameLayout content;
	View rootView;
	/**
	 * Starts empty and is set only by the radio listener or by Reset, so Calculate refuses to run
	 * until one of them has run.
	 */
	String selected_string = "";
	/**
	 * Last creatinine and bilirubin values in mg/dL after unit conversion and clamping in
	 * calculateFunction.
	 */
	double pass_creatinine_value = 0.0;
	double pass_bilirubin_value = 0.0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Marks drawer row 2 as this screen's entry; the same index is passed to menuRun when the
		// drawer opens.
		ListView ld = (ListView) findViewById(R.id.left_drawer);
		ld.setItemChecked(2, true);


		// The adapter is opened before the update and closed right after, using the same "C197"
		// code that menuRun receives.
		NotificationsInAppDBAdapter obj = new NotificationsInAppDBAdapter(MELD_Score.this);
		obj.Open();
		obj.updateNotificationMenuRead("C197", "1");
		obj.close();
		setBanner("MCI");

		Window window = getWindow();
	    // Drawing system bar backgrounds while not translucent is required for setStatusBarColor
	    // to take effect.
	    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		
			window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		// The starting background stacks the initial colour under the actionbar_bottom drawable.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

		// The target background uses the same two-layer stack with the new colour, so only the
		// colour changes during the fade.
		currentColor=Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

		getSupportActionBar().setBackgroundDrawable(newBackground);
		// The TransitionDrawable replaces the background set just above and cross-fades from old
		// to new over 20 milliseconds.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground});
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the new background as the start point for any later transition.
		oldBackground = newBackground;

		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Set the drawer toggle as the DrawerListener
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

					// Opening the drawer hands control to menuRun with this screen's row index and
					// code.
					@Override
					public void onDrawerOpened(View drawerView) {
						menuRun(2, "C197", true);

					}
				};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer icon hidden and home-as-up enabled, the home button shows an up arrow,
		// and onOptionsItemSelected treats it as back.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		getSupportActionBar().setTitle("Model For End-Stage Liver Disease");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent so it can be added to the content frame at the end of
		// onCreate.
		rootView = inflater.inflate(R.layout.meld_score, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		// Tapping the reference area builds a small HTML page and hands it with the calculator
		// name to CalcRefrence as the "calcname" and "reftext" extras.
		layout_reference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String link="<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
				String link1="<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>  Kamath PS, Wiesner RH, Malinchoc M, Kremers W, Therneau TM, Kosberg CL, D'Amico G, Dickson ER, Kim WR. A model to predict survival in patients with end-stage liver disease. Hepatology. 2001 Feb;33(2):464-70.   </li></ul>";
				String link2="<br />";
				String link3="</body></html>";
				Intent i = new Intent(MELD_Score.this, CalcRefrence.class);
				i.putExtra("calcname", "Model For End-Stage Liver Disease");
				i.putExtra("reftext", link + link1 + link2 + link3);
				startActivity(i);
			}
		});

		/**
		 * Description : Hooks
		 */
		ed_creatinine = (EditText) rootView.findViewById(R.id.ed_creatinine);
		ed_bilirubin = (EditText) rootView.findViewById(R.id.ed_bilirubin);
		ed_inr = (EditText) rootView.findViewById(R.id.ed_inr);
		ed_sodium = (EditText) rootView.findViewById(R.id.ed_sodium);
		radiogrup1 = (RadioGroup) rootView.findViewById(R.id.radiogrup1);
		rel5 = (RelativeLayout) rootView.findViewById(R.id.rel5);

		linear_result = (LinearLayout) rootView.findViewById(R.id.linear_result);
		txt_creatinine = (TextView) rootView.findViewById(R.id.txt_creatinine);
		txt_bilirubin = (TextView) rootView.findViewById(R.id.txt_bilirubin);
		txt_points = (TextView) rootView.findViewById(R.id.txt_points);
		txt_mortality = (TextView) rootView.findViewById(R.id.txt_mortality);
		txt_sodium_unit = (TextView) rootView.findViewById(R.id.txt_sodium_unit);
		btn_calculate = (Button) rootView.findViewById(R.id.btn_calculate);
		btn_reset = (Button) rootView.findViewById(R.id.btn_reset);

		rdbtn_yes = (RadioButton) rootView.findViewById(R.id.rdbtn_yes);
		rdbtn_no = (RadioButton) rootView.findViewById(R.id.rdbtn_no);
	
		// Clears all four fields and selects No, shows the input block rel5 and hides the result
		// block; unit labels keep their current units.
		btn_reset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ed_sodium.setText("");
				ed_bilirubin.setText("");
				ed_inr.setText("");
				ed_creatinine.setText("");
				selected_string = rdbtn_no.getText().toString();
				// selected_string is set to the "No" label first, so it matches the checked
				// button whether or not the group's change listener fires.
				rdbtn_no.setChecked(true);
				rel5.setVisibility(View.VISIBLE);
				linear_result.setVisibility(View.GONE);	
			}
		});
	
		// Shows the result block only when every check passes; any failure hides it and leaves the
		// form visible.
		btn_calculate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Checks run in a fixed order: creatinine, bilirubin, INR, sodium, then dialysis,
				// so only the first failing field's toast appears.
				if (creatninevalidation())
				{
					if (bilirubinvalidation())
					{
						if (inrvalidation())
						{				
							if (sodiumvalidation())
							{
								// Empty here means no radio listener or Reset has set a dialysis
								// choice yet.
								if (!selected_string.equals(""))
								{
									calculateFunction();
									linear_result.setVisibility(View.VISIBLE);
									rel5.setVisibility(View.GONE);
								
								}
								else
								{
									Toast.makeText(MELD_Score.this, "Please select dialysis.",Toast.LENGTH_SHORT).show();
									linear_result.setVisibility(View.GONE);
									rel5.setVisibility(View.VISIBLE);
								}
							}
							else
							{
								linear_result.setVisibility(View.GONE);
								rel5.setVisibility(View.VISIBLE);
							}
						}
						else
						{
							linear_result.setVisibility(View.GONE);
							rel5.setVisibility(View.VISIBLE);
						}
					}
					else
					{
						linear_result.setVisibility(View.GONE);	
						rel5.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					linear_result.setVisibility(View.GONE);
					rel5.setVisibility(View.VISIBLE);
				}
			
			}
		});

		// Tapping the creatinine unit label converts the entered value to the other unit, flips
		// the label and recalculates; out-of-range input leaves both unchanged.
		txt_creatinine.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {		
				
				if (ed_creatinine.getText().length() != 0) 
				{
					
					double value = parseOrNaN(fullstop(ed_creatinine));
					// Lower-casing and trimming lets the label µmol/L match this check.
					if (txt_creatinine.getText().toString().toLowerCase().trim().equals("\u00b5mol/l")) 
					{
						if (value >= 0.1 && value <= 3536.000) 
						{
							txt_creatinine.setText("mg/dL");
							// For example 176.8 µmol/L divided by 88.4 becomes 2.000 and the label
							// becomes mg/dL.
							double sum = Double.parseDouble(fullstop(ed_creatinine)) / 88.4;
							ed_creatinine.setText(String.format("%.3f", sum));
							
							// Recalculates silently; calculateFunction does nothing unless every
							// field and the dialysis choice are filled.
							calculateFunction();
							
						} 
						else 
						{
							Toast.makeText(MELD_Score.this,"Please enter creatinine value between 0.1 to 3536 \u00b5mol/l.",Toast.LENGTH_SHORT).show();
						}
					}
					else 
					{
						if (value >= 0.1 && value <= 40.000) 
						{
							txt_creatinine.setText("\u00b5mol/L");
							
							// For example 1.0 mg/dL times 88.4 becomes 88.400 and the label
							// becomes µmol/L.
							double sum = Double.parseDouble(fullstop(ed_creatinine)) * 88.4;
							ed_creatinine.setText(String.format("%.3f", sum));
							calculateFunction();
							
						} 
						else 
						{
							Toast.makeText(MELD_Score.this,"Please enter creatinine value between 0.1 to 40 mg/dL.",Toast.LENGTH_SHORT).show();
						}
					}
				}
				else
				{
					Toast.makeText(MELD_Score.this, "Please enter creatinine value.", Toast.LENGTH_SHORT).show();
				}
		
			}
		});

		// Same toggle pattern as creatinine, with factor 17.1 and ranges 0.1–855 µmol/L or 0.1–50
		// mg/dL.
		txt_bilirubin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (fullstop(ed_bilirubin).length() != 0) 
				{

					double value = parseOrNaN(fullstop(ed_bilirubin).toString());
					if (txt_bilirubin.getText().toString().toLowerCase().trim().equals("\u00b5mol/l")) 
					{
						if (value >= 0.1 && value <= 855.000) 
						{
							
							txt_bilirubin.setText("mg/dL");
							// For example 34.2 µmol/L divided by 17.1 gives 2.000 mg/dL.
							double sum = Double.parseDouble(fullstop(ed_bilirubin ).toString()) / 17.1;
							ed_bilirubin.setText(String.format("%.3f", sum));
							calculateFunction();
											
						}
						else 
						{
							
							Toast.makeText(MELD_Score.this,"Please enter bilirubin value between 0.1 to 855 \u00b5mol/l.",Toast.LENGTH_SHORT).show();
						}
					}
					else 
					{
						
						if (value >= 0.1 && value <= 50.000) 
						{
							txt_bilirubin.setText("\u00b5mol/L");
							// For example 2 mg/dL times 17.1 gives 34.200 µmol/L.
							double sum = Double.parseDouble(fullstop(ed_bilirubin).toString()) * 17.1;
							ed_bilirubin.setText(String.format("%.3f", sum));
							calculateFunction();
						}
						else 
						{
							Toast.makeText(MELD_Score.this, "Please enter bilirubin value between 0.1 to 50 mg/dL.",
									Toast.LENGTH_SHORT).show();
						}
					
					}
				} 
				else 
				{
					Toast.makeText(MELD_Score.this, "Please enter bilirubin value.", Toast.LENGTH_SHORT).show();
				}
				
			}
		});

		// Sodium toggle keeps the same 90–200 range in both units and only swaps the label and
		// reformats the number.
		txt_sodium_unit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (fullstop(ed_sodium).length() != 0) 
				{

					double value = parseOrNaN(fullstop(ed_sodium).toString());
					if (txt_sodium_unit.getText().toString().toLowerCase().trim().equals("mmol/l")) 
					{
					
						if (value >= 90.000 && value <= 200.000) 
						{
							txt_sodium_unit.setText("mEq/L");
							
							// Factor 1 leaves the number unchanged, so 135 becomes 135.000 with
							// only the label changing.
							double sum = Double.parseDouble(fullstop(ed_sodium).toString()) * 1;
							ed_sodium.setText(String.format("%.3f", sum));
							
							calculateFunction();
						}
						else 
						{
							Toast.makeText(MELD_Score.this, "Please enter sodium value between 90 to 200 mmol/L.",Toast.LENGTH_SHORT).show();
						}
					}
					else 
					{
						if (value >= 90.000 && value <= 200.000) 
						{
							txt_sodium_unit.setText("mmol/L");
							double sum = Double.parseDouble(fullstop(ed_sodium).toString()) / 1;
							
							ed_sodium.setText(String.format("%.3f", sum));
							
							calculateFunction();
						}
						else 
						{
							Toast.makeText(MELD_Score.this, "Please enter sodium value between 90 to 200 mEq/L.",Toast.LENGTH_SHORT).show();
						}
					}
				} 
				else 
				{
					Toast.makeText(MELD_Score.this, "Please enter sodium value.", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	
		// Any change of dialysis choice records the checked button's label and recalculates.
		radiogrup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// get selected radio button
				int selectedId = radiogrup1.getCheckedRadioButtonId();				
				// The lookup goes through the activity rather than rootView; it finds the button
				// because rootView is attached to the content frame before any user selection.
				RadioButton radioButton = (RadioButton) findViewById(selectedId);

				selected_string = radioButton.getText().toString();			
				
				Log.d("select_string", selected_string + "::none");
				calculateFunction();	
			}
		});
		
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the form first among the frame's children, so it draws beneath any that are
		// already there.
		content.addView(rootView, 0);
	}

	/**
	 * Both unit branches accept the same 90–200 range and differ only in the toast wording.
	 */
	private boolean sodiumvalidation() 
	{
		if (fullstop(ed_sodium).length() != 0)
		{
		
			double value = parseOrNaN(fullstop(ed_sodium ).toString());
			if (txt_sodium_unit.getText().toString().toLowerCase().trim().equals("mmol/l")) 
			{
			
				if (value >= 90.000 && value <= 200.000) 
				{

					return true;
				}
				else 
				{
					Toast.makeText(MELD_Score.this, "Please enter sodium value between 90 to 200 mmol/L.",Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			else 
			{
				if (value >= 90.000 && value <= 200.000) 
				{
					return true;
				}
				else 
				{
					Toast.makeText(MELD_Score.this, "Please enter sodium value between 90 to 200 mEq/L.",Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		} 
		else 
		{
			Toast.makeText(MELD_Score.this, "Please enter sodium value.", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * INR has no unit toggle and accepts 0 to 10000 inclusive.
	 */
	private boolean inrvalidation() 
	{
		if (ed_inr.getText().length() != 0) 
		{
			double value = parseOrNaN(fullstop(ed_inr));
			if (value >= 0 && value <= 10000) 
			{
				return true;
			}
			else 
			{
				Toast.makeText(MELD_Score.this, "Please enter inr value between 0 to 10000.",Toast.LENGTH_SHORT).show();
				return false;
			}
		} 
		else 
		{
			Toast.makeText(MELD_Score.this, "Please enter inr value.", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * Accepted range depends on the bilirubin label: 0.1–855 for µmol/L, otherwise 0.1–50.
	 */
	private boolean bilirubinvalidation() 
	{
		if (fullstop(ed_bilirubin).length() != 0) 
		{

			double value = parseOrNaN(fullstop(ed_bilirubin).toString());
			if (txt_bilirubin.getText().toString().toLowerCase().trim().equals("\u00b5mol/l")) 
			{
				if (value >= 0.1 && value <= 855.000) 
				{
					return true;
				}
				else 
				{
					Toast.makeText(MELD_Score.this, "Please enter bilirubin value between 0.1 to 855 \u00b5mol/l.",Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			else 
			{
				if (value >= 0.1 && value <= 50.000) 
				{
					return true;
				}
				else 
				{
					Toast.makeText(MELD_Score.this, "Please enter bilirubin value between 0.1 to 50 mg/dL.",Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		} 
		else 
		{
			Toast.makeText(MELD_Score.this, "Please enter bilirubin value.", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * Accepted range depends on the creatinine label: 0.1–3536 for µmol/L, otherwise 0.1–40.
	 */
	private boolean creatninevalidation() 
	{
		if (ed_creatinine.getText().length() != 0) 
		{	
			double value = parseOrNaN(fullstop(ed_creatinine));
			if (txt_creatinine.getText().toString().toLowerCase().trim().equals("\u00b5mol/l")) 
			{
				if (value >= 0.1 && value <= 3536.000) 
				{
					return true;
				}
				else 
				{
					Toast.makeText(MELD_Score.this, "Please enter creatinine value between 0.1 to 3536 \u00b5mol/l.",Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			else 
			{
				if (value >= 0.1 && value <= 40.000) 
				{
					return true;
				}
				else 
				{
					Toast.makeText(MELD_Score.this, "Please enter creatinine value between 0.1 to 40 mg/dL.",Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}
		else 
		{
			Toast.makeText(MELD_Score.this, "Please enter creatinine value.", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * Produces the score from the current fields without showing toasts; the Calculate button is
	 * what gates the range checks and visibility.
	 */
	private void calculateFunction() 
	{
		// Runs only when all four fields hold a number and a dialysis choice exists. Otherwise it
		// returns silently and leaves the previous result text in place, which lets the toggles
		// and the radio listener call it at any time.
		if (!selected_string.equals("")
				&& fullstop(ed_creatinine).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")
				&& fullstop(ed_bilirubin).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")
				&& fullstop(ed_inr).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")
				&& fullstop(ed_sodium).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {

				// INR and sodium are used as typed because neither field has a unit conversion.
				double inr=Double.parseDouble(fullstop(ed_inr));
				double sodium = Double.parseDouble( fullstop(ed_sodium ).toString());
			
				// Creatinine typed in µmol/L is turned back into mg/dL here, so the formula always
				// works in mg/dL.
				if (txt_creatinine.getText().toString().toLowerCase().trim().equals("\u00b5mol/l")) 
				{
					pass_creatinine_value = Double.parseDouble(fullstop(ed_creatinine)) / 88.4;
				} 
				else 
				{
					pass_creatinine_value = Double.parseDouble(fullstop(ed_creatinine));
				}
			
				if (txt_bilirubin.getText().toString().toLowerCase().trim().equals("\u00b5mol/l")) 
				{
					pass_bilirubin_value = Double.parseDouble(fullstop(ed_bilirubin).toString()) / 17.1;
				} 
				else 
				{
					pass_bilirubin_value = Double.parseDouble(fullstop(ed_bilirubin).toString());
				}
			
				// creatinine is capped at 4.0 mg/dL, and set to 4.0 unless dialysis is "No"
				if ((pass_creatinine_value > 4) || !selected_string.equals("No")) 
				{
					pass_creatinine_value = 4.0;
				}

				// Clamping to at least 1 keeps every log term at zero or above; values of 0.8
				// creatinine, 0.5 bilirubin and 0.9 INR all become 1.
				if (pass_creatinine_value < 1) 
				{
					pass_creatinine_value = 1;
				}

				if (pass_bilirubin_value < 1) 
				{
					pass_bilirubin_value = 1;
				}

				// With all three terms at 1 the logs are zero and the score is 0.643 times 10,
				// which is 6.43, rounded to 6.
				if (inr < 1) 
				{
					inr = 1;
				}

			// Worked case with dialysis No: creatinine 2.0, bilirubin 3.0, INR 1.5 gives 0.6633 +
			// 0.4153 + 0.4541 + 0.643 = 2.1757, times 10 is 21.757. With dialysis, creatinine is
			// 4.0 and alone adds about 13.27.
			double meld_value = (0.957 * Math.log(pass_creatinine_value) + 0.378 * Math.log(pass_bilirubin_value) + 1.12 * Math.log(inr) + 0.643) * 10;

			// Sodium is bounded to 125–137. Below 125 it counts as 125 and gives a 12-point gap.
			// Above 137 it counts as 137, so the adjustment below is zero.
			double sodiumLevel = (sodium < 125) ? 125 : ((sodium > 137) ? 137 : sodium);
			
			double meld_score;
			// sodium adjustment is applied only when the initial MELD is above 11
			if(meld_value > 11)
			{
				// Continuing the example with sodium 130, the gap is 7, so 9.24 + 21.757 − 5.026 =
				// 25.971, which rounds to 26.
				meld_score = Math.round(1.32 * (137 - sodiumLevel) + meld_value - 0.033 * meld_value * (137 - sodiumLevel));
			}
			else
				meld_score = Math.round(meld_value);
			
			
				// Logs the raw value next to the rounded score.
				Log.d("meld_value", meld_value + "::" + meld_score);
				String mortality_string = "0.0";
				// Math.round yields a whole number, so these bands cover every score; 26 falls in
				// 20–29 and shows 19.6%.
				if (meld_score <= 9) 
				{
				    mortality_string = "1.9%";
				
				}
				else if ((meld_score >= 10) && (meld_score <= 19)) 
				{
				    mortality_string = "6.0%";
				    
				}
				else if ((meld_score >= 20) && (meld_score <= 29))
				{
				    mortality_string = "19.6%";
				   
				}
				else if ((meld_score >= 30) && (meld_score <= 39))
				{
				    mortality_string = "52.6%";
				    
				}
				else 
				{
				    mortality_string = "71.3%";
				 
				}
				// The band is chosen before this cap, so a score of 45 shows 71.3% and is then
				// displayed as 40.
				if ((meld_score > 40)) 
				{
				    meld_score = 40;
				}
				// meld_score is a double, so the text shows a trailing ".0", such as 26.0.
				txt_points.setText(String.valueOf(meld_score));
				txt_mortality.setText(mortality_string);
				
			} 
	
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Handles the action bar and overflow items; home acts as back, and the rest start share,
	 * about, settings, feedback or store screens.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		if (itemId == android.R.id.home) {

			super.onBackPressed();
		} else if (itemId == R.id.action_share) {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			i.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			i.setType("text/plain");
			startActivity(Intent.createChooser(i, "Share This"));
		} else if (itemId == R.id.action_about) {
			startActivity(new Intent(MELD_Score.this, com.galdalio.About.class));
		} else if (itemId == R.id.action_settings) {
			startActivity(new Intent(MELD_Score.this, com.galdalio.Settings.class));

		} else if (itemId == R.id.action_send_feedback) {
			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");
			// The title is passed in a Bundle under "title" for PostFeedback.
			Intent frag_intent = new Intent(MELD_Score.this, com.galdalio.PostFeedback.class);
			frag_intent.putExtras(bundle);
			startActivity(frag_intent);

		} else if (itemId == R.id.action_rate) {
			// The store link opens only with a connected network; otherwise a toast explains why
			// nothing happens.
			if (isNetworkAvailable()) {
				Intent in = new Intent(Intent.ACTION_VIEW);
				in.setData(Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(MELD_Score.this, in);
			}
			else {
				Toast.makeText(MELD_Score.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT)
						.show();
			}
		
		}

		// Returns false for every item, including those handled above.
		return false;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu myMenu) {
		super.onCreateOptionsMenu(myMenu);

		// When the screen was opened with the "frmsrch" extra set to "y", the search item from the
		// parent menu is hidden.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			String fromsearch = b.getString("frmsrch");
			if (fromsearch != null) {
				if (fromsearch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}

		return true;
	}
	
	/**
	 * If attached to a Drawable, redraws set it as the action bar background and scheduled frames
	 * run through handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback()
    {
        @Override
        public void invalidateDrawable(Drawable who)
        {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when)
        {
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what)
        {
            handler.removeCallbacks(what);
        }
    };
}
