package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Rochester criteria: a febrile infant of 60 days or younger who meets all of them is at low risk of
 * serious bacterial infection.
 */
public class Rochester_Criteria_for_Febrile_Infants extends MainActivity {

	public static final String TAG = "Rochester_Criteria_for_Febrile_Infants";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	CheckBox cb_well, cb_healthy, cb_no_focus, cb_diarrhea;
	EditText ed_wbc, ed_bands, ed_urine_wbc, ed_stool_wbc;
	TextView txt_result;

	public static Rochester_Criteria_for_Febrile_Infants newInstance() {
		Rochester_Criteria_for_Febrile_Infants fragment = new Rochester_Criteria_for_Febrile_Infants();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C120" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C120", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C120", true);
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

		getSupportActionBar().setTitle("Rochester Criteria for Febrile Infants");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.rochester_criteria, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Rochester_Criteria_for_Febrile_Infants.this, CalcRefrence.class);
				intent.putExtra("calcname", "Rochester Criteria for Febrile Infants");
				startActivity(intent);
			}
		});

		ed_wbc = (EditText) rootView.findViewById(R.id.ed_wbc);
		ed_bands = (EditText) rootView.findViewById(R.id.ed_bands);
		ed_urine_wbc = (EditText) rootView.findViewById(R.id.ed_urine_wbc);
		ed_stool_wbc = (EditText) rootView.findViewById(R.id.ed_stool_wbc);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		cb_well = (CheckBox) rootView.findViewById(R.id.cb_well);
		cb_healthy = (CheckBox) rootView.findViewById(R.id.cb_healthy);
		cb_no_focus = (CheckBox) rootView.findViewById(R.id.cb_no_focus);
		cb_diarrhea = (CheckBox) rootView.findViewById(R.id.cb_diarrhea);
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
				ed_wbc.setText("");
				ed_bands.setText("");
				ed_urine_wbc.setText("");
				ed_stool_wbc.setText("");
				txt_result.setText("");
				cb_well.setChecked(false);
				cb_healthy.setChecked(false);
				cb_no_focus.setChecked(false);
				cb_diarrhea.setChecked(false);
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * Low risk needs every criterion: well appearing, previously healthy, no focal infection, WBC
	 * 5,000-15,000/mm³, absolute bands 1,500/mm³ or less, urine WBC 10/hpf or less and, with
	 * diarrhoea, stool WBC 5/hpf or less. Each unmet criterion is listed.
	 */
	public void calculateFunction() {
		double wbc = value(ed_wbc), bands = value(ed_bands), urine = value(ed_urine_wbc), stool = value(ed_stool_wbc);
		if (Double.isNaN(wbc) || Double.isNaN(bands) || Double.isNaN(urine) || (cb_diarrhea.isChecked() && Double.isNaN(stool))) {
			txt_result.setText("Result:\n\nPlease fill out required fields.");
			return;
		}
		String unmet = "";
		if (!cb_well.isChecked())
			unmet += "\n- Does not appear generally well";
		if (!cb_healthy.isChecked())
			unmet += "\n- Not previously healthy";
		if (!cb_no_focus.isChecked())
			unmet += "\n- Skin, soft tissue, bone, joint or ear infection";
		if (wbc < 5000 || wbc > 15000)
			unmet += "\n- WBC count outside 5,000-15,000/mm³";
		if (bands > 1500)
			unmet += "\n- Absolute band count above 1,500/mm³";
		if (urine > 10)
			unmet += "\n- Urine WBC above 10/hpf";
		if (cb_diarrhea.isChecked() && stool > 5)
			unmet += "\n- Stool WBC above 5/hpf";
		if (unmet.equals(""))
			txt_result.setText("Result:\n\nLow risk: all Rochester criteria are met, low risk of serious bacterial infection.");
		else
			txt_result.setText("Result:\n\nNot low risk. Criteria not met:" + unmet);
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
