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
 * Toronto childhood cancer staging (the consensus tiers for population-based cancer registries) for
 * rhabdomyosarcoma, by the pre-treatment TNM stage from site, size, nodes and metastasis: the chosen extent gives the tier 1 and tier 2 stage.
 */
public class Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma extends MainActivity {

	public static final String TAG = "Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	RadioGroup rg_site, rg_size;
	CheckBox cb_nodes, cb_metastasis;
	TextView result2;

	public static Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma newInstance() {
		Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma fragment = new Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C246" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C246", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C246", true);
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

		getSupportActionBar().setTitle("Toronto Childhood Cancer Staging criteria for Rhabdomyosarcoma");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.activity_rhabdomyosarcoma, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma.this, CalcRefrence.class);
				intent.putExtra("calcname", "Toronto Childhood Cancer Staging criteria for Rhabdomyosarcoma");
				startActivity(intent);
			}
		});

		result2 = (TextView) rootView.findViewById(R.id.result2);
		rg_site = (RadioGroup) rootView.findViewById(R.id.rg_site);
		rg_size = (RadioGroup) rootView.findViewById(R.id.rg_size);
		cb_nodes = (CheckBox) rootView.findViewById(R.id.cb_nodes);
		cb_metastasis = (CheckBox) rootView.findViewById(R.id.cb_metastasis);
		CompoundButton.OnCheckedChangeListener rebox = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				calculateFunction();
			}
		};
		cb_nodes.setOnCheckedChangeListener(rebox);
		cb_metastasis.setOnCheckedChangeListener(rebox);
		RadioGroup.OnCheckedChangeListener recalc = new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				calculateFunction();
			}
		};
		rg_site.setOnCheckedChangeListener(recalc);
		rg_size.setOnCheckedChangeListener(recalc);
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rg_site.clearCheck();
				rg_size.clearCheck();
				cb_nodes.setChecked(false);
				cb_metastasis.setChecked(false);
				calculateFunction();
			}
		});
		calculateFunction();

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * Stage 4: distant metastasis. Stage 1: a favourable site (option 0). At an unfavourable site,
	 * stage 2 is 5 cm or less without nodes, and stage 3 is 5 cm or less with nodes or larger than
	 * 5 cm.
	 */
	public void calculateFunction() {
		int site = selected(rg_site), size = selected(rg_size);
		String stage;
		if (cb_metastasis.isChecked())
			stage = "Stage 4";
		else if (site == 0)
			stage = "Stage 1";
		else if (site < 0 || size < 0)
			stage = "";
		else if (size == 0 && !cb_nodes.isChecked())
			stage = "Stage 2";
		else
			stage = "Stage 3";
		if (stage.equals(""))
			result2.setText("No Interpretation's Detected");
		else
			result2.setText("TIER 1: " + (cb_metastasis.isChecked() ? "Metastatic" : "Localized") + ", TIER 2: " + stage);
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
