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
 * FLACC behavioural pain scale: face, legs, activity, cry and consolability, each scored 0-2 in
 * the order the layout lists them.
 */
public class FLACC_sclae extends MainActivity {

	public static final String TAG = "FLACC_sclae";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	RadioGroup rg_face, rg_legs, rg_activity, rg_cry, rg_consolability;
	TextView txt_result;

	public static FLACC_sclae newInstance() {
		FLACC_sclae fragment = new FLACC_sclae();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C73" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C73", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C73", true);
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

		getSupportActionBar().setTitle("FLACC Pain Scale");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.flacc_scale, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FLACC_sclae.this, CalcRefrence.class);
				intent.putExtra("calcname", "FLACC Pain Scale");
				startActivity(intent);
			}
		});

		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		rg_face = (RadioGroup) rootView.findViewById(R.id.rg_face);
		rg_legs = (RadioGroup) rootView.findViewById(R.id.rg_legs);
		rg_activity = (RadioGroup) rootView.findViewById(R.id.rg_activity);
		rg_cry = (RadioGroup) rootView.findViewById(R.id.rg_cry);
		rg_consolability = (RadioGroup) rootView.findViewById(R.id.rg_consolability);

		RadioGroup.OnCheckedChangeListener recalc = new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				calculateFunction();
			}
		};
		rg_face.setOnCheckedChangeListener(recalc);
		rg_legs.setOnCheckedChangeListener(recalc);
		rg_activity.setOnCheckedChangeListener(recalc);
		rg_cry.setOnCheckedChangeListener(recalc);
		rg_consolability.setOnCheckedChangeListener(recalc);
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rg_face.clearCheck();
				rg_legs.clearCheck();
				rg_activity.clearCheck();
				rg_cry.clearCheck();
				rg_consolability.clearCheck();

				calculateFunction();
			}
		});
		calculateFunction();

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * Each category scores its option's position (0, 1 or 2), so the total runs from 0 to 10: 0 is
	 * relaxed and comfortable, 1-3 mild discomfort, 4-6 moderate pain and 7-10 severe discomfort or
	 * pain.
	 */
	public void calculateFunction() {
		RadioGroup[] groups = { rg_face, rg_legs, rg_activity, rg_cry, rg_consolability };
		int score = 0;
		for (int i = 0; i < groups.length; i++) {
			if (selected(groups[i]) < 0) {
				txt_result.setText("Please fill out required fields.");
				return;
			}
			score += selected(groups[i]);
		}
		String interpretation = "Severe discomfort or pain";
		if (score == 0)
			interpretation = "Relaxed and comfortable";
		else if (score <= 3)
			interpretation = "Mild discomfort";
		else if (score <= 6)
			interpretation = "Moderate pain";
		txt_result.setText("FLACC Score : " + score + "\n\nInterpretation : " + interpretation);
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
