package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Calculated serum osmolality from sodium, glucose and BUN, with where it falls against the normal range.
 */
public class SerumOsmality extends MainActivity {

	public static final String TAG = "SerumOsmality";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	EditText txt_sodium, txt_glucose, txt_bun;
	TextView txt_osmality;

	public static SerumOsmality newInstance() {
		SerumOsmality fragment = new SerumOsmality();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C12" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C12", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C12", true);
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

		getSupportActionBar().setTitle("Serum Osmolality");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.serumosmality, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SerumOsmality.this, CalcRefrence.class);
				intent.putExtra("calcname", "Serum Osmolality");
				startActivity(intent);
			}
		});

		txt_sodium = (EditText) rootView.findViewById(R.id.txt_sodium);
		txt_glucose = (EditText) rootView.findViewById(R.id.txt_glucose);
		txt_bun = (EditText) rootView.findViewById(R.id.txt_bun);
		txt_osmality = (TextView) rootView.findViewById(R.id.txt_osmality);
		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		btncalctemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
				Calculate_Osmolality();
			}
		});
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_sodium.setText("");
				txt_glucose.setText("");
				txt_bun.setText("");
				txt_osmality.setText("");

			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * Serum osmolality = 2 x Na + glucose / 18 + BUN / 2.8, with Na in mmol/L and glucose and BUN in
	 * mg/dL. For example, Na 140, glucose 90 and BUN 14 give 280 + 5 + 5 = 290 mOsm/kg, within the
	 * normal 275-295. The band is read from the rounded value that is shown.
	 */
	public void Calculate_Osmolality() {
		double na = value(txt_sodium), glucose = value(txt_glucose), bun = value(txt_bun);
		if (Double.isNaN(na) || Double.isNaN(glucose) || Double.isNaN(bun)) {
			showToast("Please fill out required fields.");
			return;
		}
		double osmolality = roundnum(2 * na + glucose / 18 + bun / 2.8, 1);
		String band = "Within the normal range (275-295 mOsm/kg)";
		if (osmolality < 275)
			band = "Below the normal range (275-295 mOsm/kg)";
		else if (osmolality > 295)
			band = "Above the normal range (275-295 mOsm/kg)";
		txt_osmality.setText("Calculated Serum Osmolality : " + osmolality + " mOsm/kg\n\n" + band);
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

	/**
	 * Rounds half up to the given number of places: roundnum(3.14159, 2) gives 3.14.
	 */
	public double roundnum(double value, int places) {
		double factor = Math.pow(10, places);
		return Math.round(value * factor) / factor;
	}

	/**
	 * Shows a short message in the middle of the screen, as the sibling calculators do.
	 */
	private void showToast(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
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
