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
 * Toronto childhood cancer staging (the consensus tiers for population-based cancer registries) for
 * non-Hodgkin lymphoma, by the St Jude (Murphy) stage: the chosen extent gives the tier 1 and tier 2 stage.
 */
public class Toronto_Childhood_Cancer_Staging_criteria_for_Non_Hodgkin_lymphoma extends MainActivity {

	public static final String TAG = "Toronto_Childhood_Cancer_Staging_criteria_for_Non_Hodgkin_lymphoma";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	RadioGroup rg_stage;
	TextView result2;
	// Tier 1 and tier 2 stage of each option, in the order the layout lists them.
	static final String[] TIER1 = { "Limited", "Limited", "Advanced", "Advanced" };
	static final String[] TIER2 = { "Stage I", "Stage II", "Stage III", "Stage IV" };

	public static Toronto_Childhood_Cancer_Staging_criteria_for_Non_Hodgkin_lymphoma newInstance() {
		Toronto_Childhood_Cancer_Staging_criteria_for_Non_Hodgkin_lymphoma fragment = new Toronto_Childhood_Cancer_Staging_criteria_for_Non_Hodgkin_lymphoma();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C243" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C243", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C243", true);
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

		getSupportActionBar().setTitle("Toronto Childhood Cancer Staging criteria for Non Hodgkin lymphoma");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.activity_non__hodgkin_lymphoma, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Toronto_Childhood_Cancer_Staging_criteria_for_Non_Hodgkin_lymphoma.this, CalcRefrence.class);
				intent.putExtra("calcname", "Toronto Childhood Cancer Staging criteria for Non Hodgkin lymphoma");
				startActivity(intent);
			}
		});

		result2 = (TextView) rootView.findViewById(R.id.result2);
		rg_stage = (RadioGroup) rootView.findViewById(R.id.rg_stage);

		RadioGroup.OnCheckedChangeListener recalc = new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				calculateFunction();
			}
		};
		rg_stage.setOnCheckedChangeListener(recalc);
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rg_stage.clearCheck();

				calculateFunction();
			}
		});
		calculateFunction();

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	public void calculateFunction() {
		int stage = selected(rg_stage);
		if (stage < 0)
			result2.setText("No Interpretation's Detected");
		else
			result2.setText("TIER 1: " + TIER1[stage] + ", TIER 2: " + TIER2[stage]);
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
