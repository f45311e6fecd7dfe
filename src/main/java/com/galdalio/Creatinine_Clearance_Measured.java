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
 * Creatinine clearance measured from a timed urine collection, also given per 1.73 m² of body surface
 * area when height and weight are entered.
 */
public class Creatinine_Clearance_Measured extends MainActivity {

	public static final String TAG = "Creatinine_Clearance_Measured";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	EditText ed_urinecr, ed_uvol, ed_utime, ed_plasmacr, ed_height, ed_weight;
	TextView txt_result;

	public static Creatinine_Clearance_Measured newInstance() {
		Creatinine_Clearance_Measured fragment = new Creatinine_Clearance_Measured();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C192" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C192", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C192", true);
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

		getSupportActionBar().setTitle("Creatinine Clearance (Measured)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.creatinine_clearance_measured, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Creatinine_Clearance_Measured.this, CalcRefrence.class);
				intent.putExtra("calcname", "Creatinine Clearance (Measured)");
				startActivity(intent);
			}
		});

		ed_urinecr = (EditText) rootView.findViewById(R.id.ed_urinecr);
		ed_uvol = (EditText) rootView.findViewById(R.id.ed_uvol);
		ed_utime = (EditText) rootView.findViewById(R.id.ed_utime);
		ed_plasmacr = (EditText) rootView.findViewById(R.id.ed_plasmacr);
		ed_height = (EditText) rootView.findViewById(R.id.ed_height);
		ed_weight = (EditText) rootView.findViewById(R.id.ed_weight);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		btncalctemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
				Calculate_Clearance();
			}
		});
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_urinecr.setText("");
				ed_uvol.setText("");
				ed_plasmacr.setText("");
				ed_height.setText("");
				ed_weight.setText("");
				txt_result.setText("");
				ed_utime.setText("24");
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * Clearance (mL/min) = urine creatinine x urine volume / (plasma creatinine x collection time in
	 * minutes). Per 1.73 m² it is clearance x 1.73 / BSA, with BSA = √(height x weight / 3600)
	 * (Mosteller). For example, urine creatinine 80 mg/dL, 720 mL over 24 h and plasma creatinine
	 * 0.5 mg/dL give 80 x 720 / (0.5 x 1440) = 80 mL/min; at 120 cm and 25 kg (BSA 0.91 m²) that is
	 * 151.6 mL/min/1.73 m².
	 */
	public void Calculate_Clearance() {
		double urine = value(ed_urinecr), volume = value(ed_uvol), hours = value(ed_utime), plasma = value(ed_plasmacr);
		if (Double.isNaN(urine) || Double.isNaN(volume) || Double.isNaN(hours) || Double.isNaN(plasma)
				|| plasma * hours == 0) {
			showToast("Please fill out required fields.");
			return;
		}
		double clearance = urine * volume / (plasma * hours * 60);
		String text = "Creatinine Clearance : " + roundnum(clearance, 1) + " mL/min";
		double height = value(ed_height), weight = value(ed_weight);
		if (height > 0 && weight > 0) {
			double bsa = Math.sqrt(height * weight / 3600);
			text += "\n\nBody Surface Area : " + roundnum(bsa, 2) + " m²\n\nCreatinine Clearance : "
					+ roundnum(clearance * 1.73 / bsa, 1) + " mL/min/1.73 m²";
		}
		txt_result.setText(text);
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
