/*
 * Shows a dietary reference lookup screen: the user picks a nutrient from a spinner, chooses
 * months or years, and for years a gender, enters an age, and taps calculate to see values read
 * from a local database. onCreate styles the action bar and status bar, inflates the form into the
 * inherited content frame, ensures the database exists, fills the spinner, and wires the
 * listeners. The two radio-group listeners replace the calculate button's click handler, so which
 * age bands and columns are read depends on the last radio choice. The menu handlers give share,
 * about, settings, feedback and rate actions.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

/**
 * Extends MainActivity and reuses its content frame, drawer toggle field, banner, menu search item
 * and menuRun helper, so it relies on MainActivity.onCreate having set up that layout first.
 */
public class Dietref_calc extends MainActivity{
	/**
	 * Builds the object with the plain constructor and sets no arguments or state on it.
	 */
	public static Dietref_calc newInstance() {
		Dietref_calc fragment = new Dietref_calc();

		return fragment;
	}

	public static final String TAG = "Dietref_calc";

	/**
	 * Frame from the inherited layout that receives the inflated dietref_calc form at index 0.
	 */
	FrameLayout content;
	/**
	 * Root of the inflated form; every form widget is looked up from it, including inside
	 * listeners.
	 */
	View rootView;
	RelativeLayout layout_reference;

	/**
	 * Main-thread handler that drawableCallback uses to post and cancel a drawable's scheduled
	 * runnables.
	 */
	private final Handler handler = new Handler();
	/**
	 * After onCreate this holds the final teal layered background, so a later transition could
	 * start from it.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as the gray value shown for the transition's starting layer and is overwritten in
	 * onCreate with the target action bar color.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * When set as a drawable's callback, it pushes each invalidated frame back into the action bar
	 * as its background and schedules or cancels animation steps on handler.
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
	 * Builds the whole screen in one pass, and the order matters: the superclass sets up the
	 * layout before the drawer and content lookups, and the database must exist before the adapter
	 * is opened and queried. All later behaviour lives in the listeners registered here, which
	 * close over the local views and the open CDL_Adapter.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Opens the notifications adapter just long enough to call updateNotificationMenuRead with
		// "C76" and "1", then closes it.
		NotificationsInAppDBAdapter menuUpdate;
		menuUpdate = new NotificationsInAppDBAdapter(this);
		menuUpdate.Open();
		menuUpdate.updateNotificationMenuRead("C76","1");
		menuUpdate.close();
		
		
		// This title is replaced by the DRI title set further down, so the later one is what stays
		// shown.
		getSupportActionBar().setTitle(String.valueOf(getResources()
					.getString(R.string.Acetonogrph)));
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle's only override calls the inherited menuRun with 3, "C76" and true each time
		// the drawer finishes opening.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open,
				R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C76", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows the up arrow enabled above instead
		// of the drawer icon, and a tap on it reaches onOptionsItemSelected as android.R.id.home.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		Window window = getWindow();
		
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and translucent status cleared, or
		// setStatusBarColor has no effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

		// The starting background stacks the initial gray color under the actionbar_bottom
		// drawable, so the transition fades between two layers of the same shape.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable mLayerGradient = getResources().getDrawable(R.drawable.actionbar_bottom);

		oldBackground = new LayerDrawable(new Drawable[] {colorDrawable, mLayerGradient});

		// currentColor now holds the target color; the new LayerDrawable pairs it with a fresh
		// actionbar_bottom instance, not a shared one.
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
		Drawable mLayerGradient1 = getResources().getDrawable(R.drawable.actionbar_bottom);

		LayerDrawable newBackground = new LayerDrawable(new Drawable[] {colorDrawable1, mLayerGradient1});
		getSupportActionBar().setBackgroundDrawable(newBackground);

		// The TransitionDrawable replaces the plain new background set just above and cross-fades
		// from old to new over 20 ms once startTransition runs.
		TransitionDrawable trans = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });

		getSupportActionBar().setBackgroundDrawable(trans);
		trans.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the finished background so any later color change can start its transition from
		// the current look.
		oldBackground = newBackground;
		
		
		// Passes "MCI" to the inherited setBanner.
		setBanner("MCI");
		

		
		getSupportActionBar().setTitle(String.valueOf(getResources()
					.getString(R.string.DRI)));
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent and attachToRoot false, so the views are added to the
		// content frame by hand below.
		rootView = inflater2.inflate(R.layout.dietref_calc, null, false);
		
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		// Tapping the reference panel opens the CalcRefrence activity on top of this one.
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent myIntent = new Intent(Dietref_calc.this, CalcRefrence.class);
				startActivity(myIntent);

			}
		});
		
		content = (FrameLayout) findViewById(R.id.content);

		// Index 0 puts the form beneath any children the frame already has.
		content.addView(rootView, 0);
		
		
		// Keeps the keyboard hidden when the screen opens, even though the age field is present.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		Spinner nutriant = (Spinner) rootView.findViewById(R.id.dietref_sp);

				// createDataBase runs before any query; any exception is printed and rethrown as
				// an Error, which stops the activity instead of leaving the spinner empty.
				CDL_Medical_Manager myDbHelper = new CDL_Medical_Manager(this);

				try {
					myDbHelper.createDataBase();

				} catch (Exception ioe) {

					ioe.printStackTrace();
					throw new Error("Unable to create the database");
				}
				myDbHelper.close();
				
		// This adapter stays open for the rest of onCreate and is shared by every calculate
		// handler, each of which runs one query on it per tap.
		final CDL_Medical_Adapter CDL_Adapter = new CDL_Medical_Adapter(this);
		CDL_Adapter.Open();
		
		
		// Reads the nutriant column of each row into a list, in cursor order; the spinner text
		// chosen later is passed back as the lookup key, so these strings must match what
		// fetchalldietrefnutriant expects.
		Cursor cDetails = CDL_Adapter.fetchalldietrefdetails();
		ArrayList<String> dataAdapter = new ArrayList<String>();
		cDetails.moveToFirst();
		for (int i = 0; i < cDetails.getCount(); i++) {
			dataAdapter.add(cDetails.getString(cDetails
					.getColumnIndex("nutriant")));

			cDetails.moveToNext();
		}
		cDetails.close();
			
			// Uses a multiline layout for dropdown rows and the platform single-line layout for
			// the closed spinner.
			ArrayAdapter<String> dataAdapteru5;
			dataAdapteru5 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, dataAdapter);			
			dataAdapteru5
					.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);
			
			nutriant.setAdapter(dataAdapteru5);

		// Each widget is final so the anonymous listeners below can read it; the age group's first
		// two options choose months or years and the gender group's two options choose the column
		// set used for years.
		final RadioGroup rd_grp_birth = (RadioGroup) rootView
				.findViewById(R.id.r_grp_dietref_mo_ye);
		final RadioGroup rd_grp_gender = (RadioGroup) rootView
				.findViewById(R.id.r_grp_dietref_gender);
		final RadioButton opt_1 = (RadioButton) rootView
				.findViewById(R.id.dietref_opt_1);
		final RadioButton opt_2 = (RadioButton) rootView
				.findViewById(R.id.dietref_opt_2);
		final RadioButton opt_3 = (RadioButton) rootView
				.findViewById(R.id.dietref_opt_3);
		final RadioButton opt_4 = (RadioButton) rootView
				.findViewById(R.id.dietref_opt_4);
		final TextView m_y = (TextView) rootView
				.findViewById(R.id.dietref_m_y);
		final TextView m_f = (TextView) rootView
				.findViewById(R.id.dietref_ma_fe);
		final TextView value = (TextView) rootView
				.findViewById(R.id.dietref_value);
		final TextView pr = (TextView) rootView
				.findViewById(R.id.dietref_pr);
		final TextView lac = (TextView) rootView
				.findViewById(R.id.dietref_lac);
		final TextView gender = (TextView) rootView
				.findViewById(R.id.dietref_gender);
		
		final TextView age_text = (TextView) rootView
				.findViewById(R.id.dietref_age_text);
		final EditText age = (EditText) rootView
				.findViewById(R.id.dietref_age);
		final RelativeLayout rlyt_result = (RelativeLayout) rootView
				.findViewById(R.id.rlyt_dietref);
		
		// Age input stays disabled until a months or years choice enables it.
		age_text.setEnabled(false);
		age.setEnabled(false);
		
		// Reacts to the months-or-years choice; only the months branch installs a new calculate
		// handler, while the years branch just shows the gender group and waits for a gender
		// choice.
		rd_grp_birth
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						
						// Months mode: enables the age field, clears the years label and any
						// entered age, and hides the gender choice and previous results.
						if(opt_1.isChecked())
						{
							age_text.setEnabled(true);
							age.setEnabled(true);
							m_y.setText(getResources().getString(R.string.month_bet));
							m_f.setText("");
							age.setText("");
							
							gender.setText(getResources().getString(R.string.Gender_Male_or_Female));
							gender.setVisibility(View.VISIBLE);
							rd_grp_gender.setVisibility(View.GONE);
							rlyt_result.setVisibility(View.GONE);
							// Clearing the gender group fires its listener with no option checked,
							// and that listener then does nothing, so the handler installed below
							// stays in place.
							rd_grp_gender.clearCheck();
							
							// Replaces the default calculate handler with the month lookup; every
							// later tap reads the age fresh from the field.
							Button calculate =(Button) rootView.findViewById(R.id.dietref_calculate);
							
							calculate.setOnClickListener(new View.OnClickListener() {
								
							@Override
							public void onClick(View v) {
										
								// Results are shown first and hidden again if the age is empty or
								// out of range, so they appear only when a valid age is entered.
								rlyt_result.setVisibility(View.VISIBLE);
								
								String Nutriant = nutriant.getSelectedItem().toString();
																	
								// Reads the row for the selected nutrient; the cursor is opened
								// before validation and closed at the end on every branch.
								Cursor cDetails = CDL_Adapter.fetchalldietrefnutriant(Nutriant);
								
								cDetails.moveToFirst();
								
								if(age.getText().toString().equals("")){
									rlyt_result.setVisibility(View.GONE);
									Toast.makeText(Dietref_calc.this, getResources().getString(R.string.Enter_the_Age), Toast.LENGTH_SHORT).show();
								}else{
									
									// Accepts 0 to 12 months; for example, 13 hides the results
									// and shows the month-range toast without writing any values.
									if(Integer.parseInt(age.getText().toString()) < 0 || Integer.parseInt(age.getText().toString()) > 12){
										rlyt_result.setVisibility(View.GONE);
										Toast.makeText(Dietref_calc.this, getResources().getString(R.string.Enter_Month_only_0_12), Toast.LENGTH_SHORT).show();
									}else{
								
								// Ages 0 through 6 read the in_0_6_mo column; pr18 and la18 are
								// read the same way for every age, so only the main value depends
								// on the band.
								if(Integer.parseInt(age.getText().toString()) == 0){
									value.setText(cDetails.getString(cDetails.getColumnIndex("in_0_6_mo")).trim()); 
									pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
									lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
								}
								
								if(Integer.parseInt(age.getText().toString()) == 1){
									value.setText(cDetails.getString(cDetails.getColumnIndex("in_0_6_mo")).trim()); 
									pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
									lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
								}
								
								if(Integer.parseInt(age.getText().toString()) == 2){
									value.setText(cDetails.getString(cDetails.getColumnIndex("in_0_6_mo")).trim()); 
									pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
									lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
								}
								
								if(Integer.parseInt(age.getText().toString()) == 3){
									value.setText(cDetails.getString(cDetails.getColumnIndex("in_0_6_mo")).trim()); 
									pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
									lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
								}
								
								if(Integer.parseInt(age.getText().toString()) == 4){
									value.setText(cDetails.getString(cDetails.getColumnIndex("in_0_6_mo")).trim()); 
									pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
									lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
								}
								
								if(Integer.parseInt(age.getText().toString()) == 5){
									value.setText(cDetails.getString(cDetails.getColumnIndex("in_0_6_mo")).trim()); 
									pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
									lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
								}
								
								if(Integer.parseInt(age.getText().toString()) == 6){
									value.setText(cDetails.getString(cDetails.getColumnIndex("in_0_6_mo")).trim()); 
									pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
									lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
								}
								
								// Ages 7 through 12 switch the main value to the in_7_12_mo
								// column; for example, an entry of 9 shows in_7_12_mo with the
								// same pr18 and la18 as any other month.
								if(Integer.parseInt(age.getText().toString()) == 7){
									value.setText(cDetails.getString(cDetails.getColumnIndex("in_7_12_mo")).trim()); 
									pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
									lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
								}
								
								if(Integer.parseInt(age.getText().toString()) == 8){
									value.setText(cDetails.getString(cDetails.getColumnIndex("in_7_12_mo")).trim()); 
									pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
									lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
								}
								
								if(Integer.parseInt(age.getText().toString()) == 9){
									value.setText(cDetails.getString(cDetails.getColumnIndex("in_7_12_mo")).trim()); 
									pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
									lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
								}
								
								if(Integer.parseInt(age.getText().toString()) == 10){
									value.setText(cDetails.getString(cDetails.getColumnIndex("in_7_12_mo")).trim()); 
									pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
									lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
								}
								
								if(Integer.parseInt(age.getText().toString()) == 11){
									value.setText(cDetails.getString(cDetails.getColumnIndex("in_7_12_mo")).trim()); 
									pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
									lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
								}
								
								if(Integer.parseInt(age.getText().toString()) == 12){
									value.setText(cDetails.getString(cDetails.getColumnIndex("in_7_12_mo")).trim()); 
									pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
									lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
								}}
								}
								// Closes this tap's cursor; the shared adapter stays open for the
								// next tap.
								cDetails.close();
								
							}
							});
									
						}else if(opt_2.isChecked())
						{
							// Years mode disables the age field until a gender is picked, clears
							// the month label and age, and shows the gender group. The calculate
							// handler is not replaced here, so the previous one stays active until
							// a gender is chosen.
							age_text.setEnabled(false);
							age.setEnabled(false);
							m_y.setText("");
							age.setText("");
							
							gender.setText(getResources().getString(R.string.Select_Gender));
							gender.setVisibility(View.VISIBLE);
							rd_grp_gender.setVisibility(View.VISIBLE);
							rlyt_result.setVisibility(View.GONE);
							
						}
					}
				});
		
		// Reacts to the gender choice; each gender installs its own years handler over whatever
		// calculate handler was active, and a cleared group (no option checked) changes nothing.
		rd_grp_gender
		.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// First gender option: enables the age field, labels it in years, and installs the
				// handler that reads the ma_ columns from age 9 upward.
				if(opt_3.isChecked())
				{
					age_text.setEnabled(true);
					age.setEnabled(true);
					m_f.setText(getResources().getString(R.string.years_bet));
					
					Button calculate =(Button) rootView.findViewById(R.id.dietref_calculate);
					
					calculate.setOnClickListener(new View.OnClickListener() {
						
					@Override
					public void onClick(View v) {
									
						rlyt_result.setVisibility(View.VISIBLE);
						
						String Nutriant = nutriant.getSelectedItem().toString();
											
						// Same query pattern as the month handler: one cursor per tap on the
						// selected nutrient, closed at the end.
						Cursor cDetails = CDL_Adapter.fetchalldietrefnutriant(Nutriant);
						
						cDetails.moveToFirst();
						
						if(age.getText().toString().equals("")){
							rlyt_result.setVisibility(View.GONE);
							Toast.makeText(Dietref_calc.this, getResources().getString(R.string.Enter_the_Age), Toast.LENGTH_SHORT).show();
						}else{
							
							// Accepts 1 to 18 years; an entry of 0 is rejected here even though
							// the toast's resource name mentions 0.
							if(Integer.parseInt(age.getText().toString()) < 1 || Integer.parseInt(age.getText().toString()) > 18){
								rlyt_result.setVisibility(View.GONE);
								Toast.makeText(Dietref_calc.this, getResources().getString(R.string.Enter_Years_only_0_18), Toast.LENGTH_SHORT).show();
							}else{
						
						// Ages 1 to 3 read chi_1_3_y for both genders, so the gender choice makes
						// no difference below 9.
						if(Integer.parseInt(age.getText().toString()) == 1){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_1_3_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 2){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_1_3_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 3){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_1_3_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						// Ages 4 to 8 read chi_4_8_y.
						if(Integer.parseInt(age.getText().toString()) == 4){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_4_8_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 5){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_4_8_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 6){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_4_8_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 7){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_4_8_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 8){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_4_8_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						// Ages 9 to 13 read ma_9_13_y; for example, an entry of 11 shows that
						// column's trimmed text.
						if(Integer.parseInt(age.getText().toString()) == 9){
							value.setText(cDetails.getString(cDetails.getColumnIndex("ma_9_13_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 10){
							value.setText(cDetails.getString(cDetails.getColumnIndex("ma_9_13_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 11){
							value.setText(cDetails.getString(cDetails.getColumnIndex("ma_9_13_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 12){
							value.setText(cDetails.getString(cDetails.getColumnIndex("ma_9_13_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 13){
							value.setText(cDetails.getString(cDetails.getColumnIndex("ma_9_13_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						// Ages 14 to 18 read ma_14_18_y, the top band allowed by the range check.
						if(Integer.parseInt(age.getText().toString()) == 14){
							value.setText(cDetails.getString(cDetails.getColumnIndex("ma_14_18_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 15){
							value.setText(cDetails.getString(cDetails.getColumnIndex("ma_14_18_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 16){
							value.setText(cDetails.getString(cDetails.getColumnIndex("ma_14_18_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 17){
							value.setText(cDetails.getString(cDetails.getColumnIndex("ma_14_18_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 18){
							value.setText(cDetails.getString(cDetails.getColumnIndex("ma_14_18_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}}
						}
						// Closes the cursor once per tap, including the empty and out-of-range
						// paths.
						cDetails.close();
						
					}
					});
								
				}else if(opt_4.isChecked())
				{
					// Second gender option: same steps as the first, but the handler it installs
					// reads the fe_ columns from age 9 upward.
					age_text.setEnabled(true);
					age.setEnabled(true);
					m_f.setText(getResources().getString(R.string.years_bet));
					
					Button calculate =(Button) rootView.findViewById(R.id.dietref_calculate);
					
					calculate.setOnClickListener(new View.OnClickListener() {
						
					@Override
					public void onClick(View v) {
									
						rlyt_result.setVisibility(View.VISIBLE);
						
						String Nutriant = nutriant.getSelectedItem().toString();
											
						Cursor cDetails = CDL_Adapter.fetchalldietrefnutriant(Nutriant);
						
						cDetails.moveToFirst();
						
						if(age.getText().toString().equals("")){
							rlyt_result.setVisibility(View.GONE);
							Toast.makeText(Dietref_calc.this, getResources().getString(R.string.Enter_the_Age), Toast.LENGTH_SHORT).show();
						}else{
							
							// Same 1 to 18 year range as the other gender, with the same toast on
							// rejection.
							if(Integer.parseInt(age.getText().toString()) < 1 || Integer.parseInt(age.getText().toString()) > 18){
								rlyt_result.setVisibility(View.GONE);
								Toast.makeText(Dietref_calc.this, getResources().getString(R.string.Enter_Years_only_0_18), Toast.LENGTH_SHORT).show();
							}else{
						
						if(Integer.parseInt(age.getText().toString()) == 1){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_1_3_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 2){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_1_3_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 3){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_1_3_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 4){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_4_8_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 5){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_4_8_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 6){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_4_8_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 7){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_4_8_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 8){
							value.setText(cDetails.getString(cDetails.getColumnIndex("chi_4_8_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						// Ages 9 to 13 read fe_9_13_y, the counterpart of ma_9_13_y.
						if(Integer.parseInt(age.getText().toString()) == 9){
							value.setText(cDetails.getString(cDetails.getColumnIndex("fe_9_13_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 10){
							value.setText(cDetails.getString(cDetails.getColumnIndex("fe_9_13_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 11){
							value.setText(cDetails.getString(cDetails.getColumnIndex("fe_9_13_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 12){
							value.setText(cDetails.getString(cDetails.getColumnIndex("fe_9_13_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 13){
							value.setText(cDetails.getString(cDetails.getColumnIndex("fe_9_13_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						// Ages 14 to 18 read fe_14_18_y; for example, 16 shows that column's
						// trimmed text.
						if(Integer.parseInt(age.getText().toString()) == 14){
							value.setText(cDetails.getString(cDetails.getColumnIndex("fe_14_18_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 15){
							value.setText(cDetails.getString(cDetails.getColumnIndex("fe_14_18_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 16){
							value.setText(cDetails.getString(cDetails.getColumnIndex("fe_14_18_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 17){
							value.setText(cDetails.getString(cDetails.getColumnIndex("fe_14_18_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}
						
						if(Integer.parseInt(age.getText().toString()) == 18){
							value.setText(cDetails.getString(cDetails.getColumnIndex("fe_14_18_y")).trim()); 
							pr.setText(cDetails.getString(cDetails.getColumnIndex("pr18")).trim()); 
							lac.setText(cDetails.getString(cDetails.getColumnIndex("la18")).trim());
						}}
						}
						// Closes the per-tap cursor, as in the other two handlers.
						cDetails.close();
						
					}
					});
								
				}
			}
		});
		
		// The initial calculate handler only shows a toast asking for months or years; the radio
		// listeners replace it once a months choice or a gender is checked.
		Button calculate =(Button) rootView.findViewById(R.id.dietref_calculate);
		
		calculate.setOnClickListener(new View.OnClickListener() {
			
		@Override
		public void onClick(View v) {
						Toast.makeText(Dietref_calc.this, getResources().getString(R.string.Select_Month_or_Years), Toast.LENGTH_SHORT).show();	
				
						}
		});
		
		// Reset clears the three result fields and the age and hides the results, but leaves the
		// radio choices and the active calculate handler unchanged.
		Button reset =(Button) rootView.findViewById(R.id.dietref_reset);
		
		reset.setOnClickListener(new View.OnClickListener() {
			
		@Override
		public void onClick(View v) {
						
						lac.setText("");
						pr.setText("");
						value.setText("");
						age.setText("");
						rlyt_result.setVisibility(View.GONE);
						
				
						}
		});
	}
	
	/**
	 * Runs the action for the tapped menu item. It returns false even after handling one, so the
	 * framework may still pass the event on.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		if (id == android.R.id.home) {
			// The up arrow acts like the back button and finishes this screen.
			super.onBackPressed();
		}
		else if (id == R.id.action_share) {

			// Plain-text share through a chooser, with the subject and body taken from string
			// resources.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);

			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
		} else if (id == R.id.action_about) {
			Intent ToolsIntent = new Intent(Dietref_calc.this,
					About.class);
			startActivity(ToolsIntent);
		} else if (id == R.id.action_settings) {
			Intent ToolsIntent = new Intent(Dietref_calc.this,
					Settings.class);
			startActivity(ToolsIntent);
		} else if (id == R.id.action_send_feedback) {
			// Opens the feedback screen with a "title" extra of "Send Feedback".
			Bundle bundle_new = new Bundle();
			bundle_new.putString("title", "Send Feedback");

			Intent ToolsIntent = new Intent(Dietref_calc.this,
					PostFeedback.class);
			ToolsIntent.putExtras(bundle_new);
			startActivity(ToolsIntent);
		} else if (id == R.id.action_rate) {

			// The store link is opened through MainActivity.startLink only when a network is
			// connected; otherwise a toast is shown and nothing opens.
			if (isNetworkAvailable()) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(Dietref_calc.this, intent);
			} else {
				Toast.makeText(Dietref_calc.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}

		}

		// Also returned for ids not listed above, so those get no handling here.
		return false;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, which the null check
		// turns into false.
		NetworkInfo nInfo = cManager.getActiveNetworkInfo();
		if(nInfo != null && nInfo.isConnected()){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Builds the menu through the superclass, then hides the inherited search item when this
	 * screen was opened with the extra frmsrch set to "y".
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		// Defaults to "n"; if extras exist but lack the key, getString returns null, and the null
		// check below treats that like "n".
		String frmsrch="n";

		if (extras != null) {
			frmsrch= extras.getString("frmsrch");
		}

		// Only an exact "y" hides search; returning true lets the menu display.
		if(frmsrch!=null && frmsrch.equals("y")){
			menuSearch.setVisible(false);

		}
		return true;
	}
}
