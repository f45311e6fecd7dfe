package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Pediatric Crohn's Disease Activity Index: history, examination and laboratory items, each scored
 * 0, 5 or 10 (haematocrit and ESR 0, 2.5 or 5), from 0 to 100.
 */
public class Crohn_Disease_Calculator extends MainActivity {

	public static final String TAG = "Crohn_Disease_Calculator";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	RadioGroup rg_pain, rg_stools, rg_wellbeing, rg_weight, rg_height, rg_abdomen, rg_perirectal, rg_eim, rg_age;
	EditText ed_hct, ed_esr, ed_albumin;
	TextView txt_result;
	// Lowest normal haematocrit (%) of each age and sex group, in the order of rg_age.
	static final double[] HCT_NORMAL = { 33, 34, 35, 37 };

	public static Crohn_Disease_Calculator newInstance() {
		Crohn_Disease_Calculator fragment = new Crohn_Disease_Calculator();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C60" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C60", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C60", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button acts as up, which MainActivity turns into
		// a back press.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		// The teal action bar of the calculators over the shared bottom edge.
		getSupportActionBar().setBackgroundDrawable(new LayerDrawable(new Drawable[] {
				new ColorDrawable(Color.parseColor("#FF097679")), getResources().getDrawable(R.drawable.actionbar_bottom) }));
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		setBanner("MCI");

		getSupportActionBar().setTitle("Pediatric Crohn's Disease Activity Index (PCDAI)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.crohn_activity_calc, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Crohn_Disease_Calculator.this, CalcRefrence.class);
				intent.putExtra("calcname", "Pediatric Crohn's Disease Activity Index (PCDAI)");
				startActivity(intent);
			}
		});

		ed_hct = (EditText) rootView.findViewById(R.id.ed_hct);
		ed_esr = (EditText) rootView.findViewById(R.id.ed_esr);
		ed_albumin = (EditText) rootView.findViewById(R.id.ed_albumin);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		rg_pain = (RadioGroup) rootView.findViewById(R.id.rg_pain);
		rg_stools = (RadioGroup) rootView.findViewById(R.id.rg_stools);
		rg_wellbeing = (RadioGroup) rootView.findViewById(R.id.rg_wellbeing);
		rg_weight = (RadioGroup) rootView.findViewById(R.id.rg_weight);
		rg_height = (RadioGroup) rootView.findViewById(R.id.rg_height);
		rg_abdomen = (RadioGroup) rootView.findViewById(R.id.rg_abdomen);
		rg_perirectal = (RadioGroup) rootView.findViewById(R.id.rg_perirectal);
		rg_eim = (RadioGroup) rootView.findViewById(R.id.rg_eim);
		rg_age = (RadioGroup) rootView.findViewById(R.id.rg_age);
		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		btncalctemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
				calculateFunction();
			}
		});
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_hct.setText("");
				ed_esr.setText("");
				ed_albumin.setText("");
				txt_result.setText("");
				rg_pain.clearCheck();
				rg_stools.clearCheck();
				rg_wellbeing.clearCheck();
				rg_weight.clearCheck();
				rg_height.clearCheck();
				rg_abdomen.clearCheck();
				rg_perirectal.clearCheck();
				rg_eim.clearCheck();
				rg_age.clearCheck();
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * The eight history and examination items score 0, 5 or 10 by the chosen option. Haematocrit
	 * scores 0 at or above the group's lowest normal, 2.5 within 5 points below it and 5 lower; ESR
	 * 0 below 20, 2.5 up to 50 and 5 above; albumin 0 from 3.5 g/dL, 5 above 3.0 and 10 at 3.0 or
	 * less. Below 10 the disease is inactive, 10-30 mild, and above 30 moderate to severe.
	 */
	public void calculateFunction() {
		RadioGroup[] items = { rg_pain, rg_stools, rg_wellbeing, rg_weight, rg_height, rg_abdomen, rg_perirectal, rg_eim };
		double hct = value(ed_hct), esr = value(ed_esr), albumin = value(ed_albumin);
		if (selected(rg_age) < 0 || Double.isNaN(hct) || Double.isNaN(esr) || Double.isNaN(albumin)) {
			showToast("Please fill out required fields.");
			return;
		}
		double score = 0;
		for (int i = 0; i < items.length; i++) {
			if (selected(items[i]) < 0) {
				showToast("Please fill out required fields.");
				return;
			}
			score += 5 * selected(items[i]);
		}
		double normal = HCT_NORMAL[selected(rg_age)];
		score += hct >= normal ? 0 : hct >= normal - 5 ? 2.5 : 5;
		score += esr < 20 ? 0 : esr <= 50 ? 2.5 : 5;
		score += albumin >= 3.5 ? 0 : albumin > 3.0 ? 5 : 10;
		String severity = "Moderate to severe disease";
		if (score < 10)
			severity = "Inactive disease";
		else if (score <= 30)
			severity = "Mild disease";
		txt_result.setText("PCDAI Score : " + score + " Points\n\nPCDAI Severity : " + severity);
	}

	/**
	 * The number in the field, or NaN when it is empty or not a number.
	 */
	private double value(EditText field) {
		try {
			return Double.parseDouble(fullstop(field));
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/**
	 * Position of the checked option in its group, or -1 when none is checked.
	 */
	int selected(RadioGroup group) {
		return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
	}

	/**
	 * Shows a short message in the middle of the screen, as the sibling calculators do.
	 */
	private void showToast(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Search is hidden when the screen was opened from the search list, with "frmsrch" = "y".
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");
			if (frmsrch != null && frmsrch.equals("y"))
				menuSearch.setVisible(false);
		}
		return true;
	}
}
