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
 * Rome 4 criteria for irritable bowel syndrome in children and adolescents.
 */
public class Irritable_Bowel_Syndrome extends MainActivity {

	public static final String TAG = "Irritable_Bowel_Syndrome";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	CheckBox[] cb;
	TextView txt_result;

	public static Irritable_Bowel_Syndrome newInstance() {
		Irritable_Bowel_Syndrome fragment = new Irritable_Bowel_Syndrome();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C158" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C158", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C158", true);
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

		getSupportActionBar().setTitle("Rome 4 Criteria for Irritable Bowel Syndrome");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.irritable_bowel_syndrome, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Irritable_Bowel_Syndrome.this, CalcRefrence.class);
				intent.putExtra("calcname", "Rome 4 Criteria for Irritable Bowel Syndrome");
				startActivity(intent);
			}
		});

		txt_result = (TextView) rootView.findViewById(R.id.txt_result);

		int[] ids = { R.id.chk1, R.id.chk2, R.id.chk3, R.id.chk4, R.id.chk5, R.id.chk6, R.id.chk7 };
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
	 * Pain at least 4 days a month (cb[0]) with one or more of its associations (cb[1]-cb[3]), and
	 * all of: pain not resolving with the constipation, not explained otherwise, for at least 2
	 * months (cb[4]-cb[6]).
	 */
	public void calculateFunction() {
		boolean associated = cb[1].isChecked() || cb[2].isChecked() || cb[3].isChecked();
		if (cb[0].isChecked() && associated && cb[4].isChecked() && cb[5].isChecked() && cb[6].isChecked())
			txt_result.setText("Result :\n\nSufficient Diagnostic Criteria for Irritable Bowel Syndrome");
		else
			txt_result.setText("Result :\n\nInsufficient Diagnostic Criteria for Irritable Bowel Syndrome");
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
