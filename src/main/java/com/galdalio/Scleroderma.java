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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * 2013 ACR/EULAR classification criteria for systemic sclerosis: weighted items, the higher one
 * only within the finger and fingertip groups; 9 or more classifies as systemic sclerosis.
 */
public class Scleroderma extends MainActivity {

	public static final String TAG = "Scleroderma";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	CheckBox[] cb;
	RadioGroup rg_fingers, rg_tips;
	TextView txt_result;
	// Weights of the checkboxes, in id order, and of the options of the two groups.
	static final int[] WEIGHTS = { 9, 2, 2, 2, 3, 3 }, FINGERS = { 0, 2, 4 }, TIPS = { 0, 2, 3 };

	public static Scleroderma newInstance() {
		Scleroderma fragment = new Scleroderma();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C214" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C214", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C214", true);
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

		getSupportActionBar().setTitle("Scleroderma Diagnosis Criteria");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.activity_scleroderm, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Scleroderma.this, CalcRefrence.class);
				intent.putExtra("calcname", "Scleroderma Diagnosis Criteria");
				startActivity(intent);
			}
		});

		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		rg_fingers = (RadioGroup) rootView.findViewById(R.id.rg_fingers);
		rg_tips = (RadioGroup) rootView.findViewById(R.id.rg_tips);
		RadioGroup.OnCheckedChangeListener regroup = new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				calculateFunction();
			}
		};
		rg_fingers.setOnCheckedChangeListener(regroup);
		rg_tips.setOnCheckedChangeListener(regroup);
		int[] ids = { R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4, R.id.cb5, R.id.cb6 };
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
				rg_fingers.clearCheck();
				rg_tips.clearCheck();
				calculateFunction();
			}
		});
		calculateFunction();

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * Adds the weights of the ticked items and of the chosen finger and fingertip options. Skin
	 * thickening proximal to the MCP joints (9) is sufficient alone.
	 */
	public void calculateFunction() {
		int score = 0;
		for (int i = 0; i < cb.length; i++)
			if (cb[i].isChecked())
				score += WEIGHTS[i];
		if (selected(rg_fingers) > 0)
			score += FINGERS[selected(rg_fingers)];
		if (selected(rg_tips) > 0)
			score += TIPS[selected(rg_tips)];
		if (score >= 9)
			txt_result.setText("Total Score : " + score + "\n\nClassified as systemic sclerosis (sensitivity 91%, specificity 92%).");
		else
			txt_result.setText("Total Score : " + score + "\n\nDoes not meet the classification criteria for systemic sclerosis "
					+ "(9 or more needed).");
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
