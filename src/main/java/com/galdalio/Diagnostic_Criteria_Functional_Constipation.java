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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Rome 4 criteria for functional constipation in children and adolescents: two or more of the six
 * symptoms, and all three conditions.
 */
public class Diagnostic_Criteria_Functional_Constipation extends MainActivity {

	public static final String TAG = "Diagnostic_Criteria_Functional_Constipation";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	CheckBox[] cb;
	TextView txt_result;

	public static Diagnostic_Criteria_Functional_Constipation newInstance() {
		Diagnostic_Criteria_Functional_Constipation fragment = new Diagnostic_Criteria_Functional_Constipation();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C152" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C152", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C152", true);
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

		getSupportActionBar().setTitle("Rome 4 Criteria for Functional Constipation");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.diagnostic_criteria_functional_constipation, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Diagnostic_Criteria_Functional_Constipation.this, CalcRefrence.class);
				intent.putExtra("calcname", "Rome 4 Criteria for Functional Constipation");
				startActivity(intent);
			}
		});

		txt_result = (TextView) rootView.findViewById(R.id.txt_result);

		int[] ids = { R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4, R.id.cb5, R.id.cb6, R.id.cb7, R.id.cb8,
				R.id.cb9 };
		cb = new CheckBox[ids.length];
		CompoundButton.OnCheckedChangeListener recalc = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				calculateFunction();
			}
		};
		for (int i = 0; i < ids.length; i++) {
			cb[i] = (CheckBox) rootView.findViewById(ids[i]);
			cb[i].setOnCheckedChangeListener(recalc);
		}
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < cb.length; i++)
					cb[i].setChecked(false);

				calculateFunction();
			}
		});
		calculateFunction();

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * cb[0]-cb[5] are the symptoms, of which two are needed; cb[6]-cb[8] are the conditions
	 * (at least once a week for a month, not IBS, not explained otherwise), all needed.
	 */
	public void calculateFunction() {
		int symptoms = 0;
		for (int i = 0; i < 6; i++)
			if (cb[i].isChecked())
				symptoms++;
		if (symptoms >= 2 && cb[6].isChecked() && cb[7].isChecked() && cb[8].isChecked())
			txt_result.setText("Result :\n\nSufficient Diagnostic Criteria for Functional Constipation");
		else
			txt_result.setText("Result :\n\nInsufficient Diagnostic Criteria for Functional Constipation");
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
