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
 * 2019 EULAR/ACR classification criteria for systemic lupus erythematosus: a positive ANA to enter,
 * then weighted criteria in domains, where only the highest criterion of each domain counts.
 */
public class eular_criteria_for_sle extends MainActivity {

	public static final String TAG = "eular_criteria_for_sle";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	CheckBox cb_ana;
	CheckBox[] cb;
	TextView txt_result;
	// Weight and domain of each criterion, in id order. Domains 0-6 are clinical (constitutional,
	// hematologic, neuropsychiatric, mucocutaneous, serosal, musculoskeletal, renal), 7-9 immunologic
	// (antiphospholipid antibodies, complement, SLE-specific antibodies).
	static final int[] WEIGHTS = { 2, 3, 4, 4, 2, 3, 5, 2, 2, 4, 6, 5, 6, 6, 4, 8, 10, 2, 3, 4, 6 };
	static final int[] DOMAINS = { 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8, 9 };

	public static eular_criteria_for_sle newInstance() {
		eular_criteria_for_sle fragment = new eular_criteria_for_sle();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C263" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C263", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C263", true);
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

		getSupportActionBar().setTitle("EULAR/ACR Classification Criteria for SLE");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.activity_eular_criteria_for_sle, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(eular_criteria_for_sle.this, CalcRefrence.class);
				intent.putExtra("calcname", "EULAR/ACR Classification Criteria for SLE");
				startActivity(intent);
			}
		});

		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		cb_ana = (CheckBox) rootView.findViewById(R.id.cb_ana);
		int[] ids = { R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4, R.id.cb5, R.id.cb6, R.id.cb7, R.id.cb8,
				R.id.cb9, R.id.cb10, R.id.cb11, R.id.cb12, R.id.cb13, R.id.cb14, R.id.cb15, R.id.cb16,
				R.id.cb17, R.id.cb18, R.id.cb19, R.id.cb20, R.id.cb21 };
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
		cb_ana.setOnCheckedChangeListener(recalc);
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < cb.length; i++)
					cb[i].setChecked(false);
				cb_ana.setChecked(false);
				calculateFunction();
			}
		});
		calculateFunction();

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * Without a positive ANA the criteria do not apply. Otherwise the highest weight of each domain
	 * is added, and SLE is classified with a total of 10 or more and at least one clinical
	 * criterion. For example, anti-dsDNA (6) with low C3 and low C4 (4) reaches 10 but, with no
	 * clinical criterion, does not classify.
	 */
	public void calculateFunction() {
		if (!cb_ana.isChecked()) {
			txt_result.setText("Entry criterion not met: not classified as systemic lupus erythematosus.");
			return;
		}
		int[] highest = new int[10];
		boolean clinical = false;
		for (int i = 0; i < cb.length; i++) {
			if (cb[i].isChecked()) {
				highest[DOMAINS[i]] = Math.max(highest[DOMAINS[i]], WEIGHTS[i]);
				clinical = clinical || DOMAINS[i] <= 6;
			}
		}
		int score = 0;
		for (int i = 0; i < highest.length; i++)
			score += highest[i];
		if (clinical && score >= 10)
			txt_result.setText("Total Score : " + score + "\n\nClassified as systemic lupus erythematosus "
					+ "(sensitivity 96.1%, specificity 93.4%).");
		else
			txt_result.setText("Total Score : " + score + "\n\nDoes not meet the classification criteria for SLE "
					+ "(10 or more with at least one clinical criterion needed).");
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
