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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Glasgow Coma Scale from the best eye, verbal and motor responses, with the infant wording of
 * the pediatric scale beside each response, and the severity band of the total.
 */
public class Neurological_Calculator extends MainActivity {

	public static final String TAG = "Neurological_Calculator";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	RadioGroup rg_eye, rg_verbal, rg_motor;
	TextView txt_result;
	// Points of each response, in the order the layout lists them.
	static final int[] EYE = { 4, 3, 2, 1 }, VERBAL = { 5, 4, 3, 2, 1 }, MOTOR = { 6, 5, 4, 3, 2, 1 };

	public static Neurological_Calculator newInstance() {
		Neurological_Calculator fragment = new Neurological_Calculator();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C59" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C59", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C59", true);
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

		getSupportActionBar().setTitle("Glasgow Coma Scale (GCS)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.neurological_calc, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Neurological_Calculator.this, CalcRefrence.class);
				intent.putExtra("calcname", "Glasgow Coma Scale (GCS)");
				startActivity(intent);
			}
		});

		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		rg_eye = (RadioGroup) rootView.findViewById(R.id.rg_eye);
		rg_verbal = (RadioGroup) rootView.findViewById(R.id.rg_verbal);
		rg_motor = (RadioGroup) rootView.findViewById(R.id.rg_motor);

		RadioGroup.OnCheckedChangeListener recalc = new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				calculateFunction();
			}
		};
		rg_eye.setOnCheckedChangeListener(recalc);
		rg_verbal.setOnCheckedChangeListener(recalc);
		rg_motor.setOnCheckedChangeListener(recalc);
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rg_eye.clearCheck();
				rg_verbal.clearCheck();
				rg_motor.clearCheck();

				calculateFunction();
			}
		});
		calculateFunction();

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * GCS = eye (1-4) + verbal (1-5) + motor (1-6), from 3 to 15. 13-15 is a mild, 9-12 a moderate
	 * and 3-8 a severe brain injury. For example, E3 V4 M5 gives 12, moderate.
	 */
	public void calculateFunction() {
		int eye = selected(rg_eye), verbal = selected(rg_verbal), motor = selected(rg_motor);
		if (eye < 0 || verbal < 0 || motor < 0) {
			txt_result.setText("Please fill out required fields.");
			return;
		}
		int score = EYE[eye] + VERBAL[verbal] + MOTOR[motor];
		String severity = "Severe brain injury (3-8)";
		if (score >= 13)
			severity = "Mild brain injury (13-15)";
		else if (score >= 9)
			severity = "Moderate brain injury (9-12)";
		txt_result.setText("GCS Score : " + score + " Points (E" + EYE[eye] + " V" + VERBAL[verbal] + " M" + MOTOR[motor]
				+ ")\n\nSeverity : " + severity);
	}

	/**
	 * Position of the checked option in its group, or -1 when none is checked.
	 */
	int selected(RadioGroup group) {
		return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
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
