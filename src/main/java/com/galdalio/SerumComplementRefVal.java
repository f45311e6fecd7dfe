/*
 * Shows reference C3 and C4 values for an age picked from a list read from the database. When the
 * screen is created, each row of the cursor adds one entry to three parallel lists: ages for the
 * spinner, plus c3 and c4, so one index points to one row in all three. The enter button uses the
 * spinner's position to read both values, and reset clears the result and selects the first age
 * again. Opening the screen marks the "C39" notification as read, and opening the drawer passes
 * the same key to menuRun.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Reference values of serum complement C3 and C4 for the chosen age, from the serum_complement table.
 */
public class SerumComplementRefVal extends MainActivity {

	public static final String TAG = "SerumComplementRefVal";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	/**
	 * Its selected position indexes c3 and c4 directly, so its adapter must stay backed by the
	 * ages list built in onCreate.
	 */
	Spinner spinner1;
	TextView complementres;
	// Filled with the rows of the age list, in the same order.
	List<String> c3 = new ArrayList<String>(), c4 = new ArrayList<String>();

	public static SerumComplementRefVal newInstance() {
		SerumComplementRefVal fragment = new SerumComplementRefVal();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This must run first, because drawer_layout and content are looked up in the window
		// rather than in rootView, so they must already be present.
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C39" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C39", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C39", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button acts as up, which MainActivity turns into
		// a back press.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		// Syncing after the indicator is disabled makes the action bar show the up arrow instead
		// of the drawer icon.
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

		getSupportActionBar().setTitle("Serum Complement Reference Values");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// It is inflated without a parent, so it stays detached until it is added to content at
		// the end of onCreate.
		rootView = inflater.inflate(R.layout.serumcomplementrefval, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SerumComplementRefVal.this, CalcRefrence.class);
				intent.putExtra("calcname", "Serum Complement Reference Values");
				startActivity(intent);
			}
		});

		complementres = (TextView) rootView.findViewById(R.id.complementres);
		spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
		List<String> ages = new ArrayList<String>();
		MedicalCalcDBAdapter db = new MedicalCalcDBAdapter(SerumComplementRefVal.this);
		db.Open();
		// The spinner's order is the cursor's row order, and every row adds exactly one entry to
		// each list, which keeps ages, c3 and c4 aligned.
		Cursor c = db.fetchAllserumcompli();
		while (c.moveToNext()) {
			ages.add(c.getString(c.getColumnIndex("age")).trim());
			c3.add(c.getString(c.getColumnIndex(MedicalCalcDBAdapter.Col_c3)).trim());
			c4.add(c.getString(c.getColumnIndex(MedicalCalcDBAdapter.Col_c4)).trim());
		}
		// The cursor and database are closed before the adapter is built, because the lists
		// already hold the row strings.
		c.close();
		db.close();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ages);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(dataAdapter);
		Button btnenter = (Button) rootView.findViewById(R.id.btnenter);
		btnenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A position of -1 means nothing is selected, as with an empty table, and then the
				// result is left unchanged. For example, position 2 shows the C3 and C4 of the
				// third row.
				int position = spinner1.getSelectedItemPosition();
				if (position >= 0)
					complementres.setText("Reference values for given age are:\n\nC3 : " + c3.get(position) + " mg/dL\nC4 : "
							+ c4.get(position) + " mg/dL");
			}
		});
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				complementres.setText("");
				// Position 0 is the first age row from the cursor.
				spinner1.setSelection(0);
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Search is hidden when the screen was opened from the search list, with "frmsrch" = "y".
		Bundle extras = getIntent().getExtras();
		// Extras are null when the screen is started without any, so the search item stays
		// visible.
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");
			if (frmsrch != null && frmsrch.equals("y"))
				menuSearch.setVisible(false);
		}
		// Returning true lets the menu be shown.
		return true;
	}
}
