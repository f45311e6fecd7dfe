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
 * Volume of a fetomaternal hemorrhage from the Kleihauer-Betke fetal cell count, and the number of
 * 300 µg vials of Rh(D) immune globulin it needs.
 */
public class fetal extends MainActivity {

	public static final String TAG = "fetal";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	EditText ed_fetal_cells, ed_blood_volume;
	TextView txt_result;

	public static fetal newInstance() {
		fetal fragment = new fetal();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C207" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C207", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C207", true);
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

		getSupportActionBar().setTitle("Maternal-Fetal Hemorrhage Rh(D) Immune Globulin Dosage");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.activity_fetal, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(fetal.this, CalcRefrence.class);
				intent.putExtra("calcname", "Maternal-Fetal Hemorrhage Rh(D) Immune Globulin Dosage");
				startActivity(intent);
			}
		});

		ed_fetal_cells = (EditText) rootView.findViewById(R.id.ed_fetal_cells);
		ed_blood_volume = (EditText) rootView.findViewById(R.id.ed_blood_volume);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		btncalctemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
				Calculate_Dose();
			}
		});
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_fetal_cells.setText("");
				ed_blood_volume.setText("");
				txt_result.setText("");

			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * Fetal bleed (mL of whole blood) = fetal cells (%) / 100 x maternal blood volume, 5000 mL when
	 * left empty. One 300 µg vial covers 30 mL: the quotient is rounded down below .5 and up from .5,
	 * and one vial is added. For example, 1.1% of 5000 mL is 55 mL, 1.83 rounds to 2, so 3 vials.
	 */
	public void Calculate_Dose() {
		double cells = value(ed_fetal_cells), volume = value(ed_blood_volume);
		if (Double.isNaN(cells)) {
			showToast("Please enter the fetal cell percentage.");
			return;
		}
		if (Double.isNaN(volume))
			volume = 5000;
		double bleed = cells / 100 * volume;
		long vials = Math.round(bleed / 30) + 1;
		txt_result.setText("Fetal Bleed Volume : " + roundnum(bleed, 1) + " mL of whole blood\n\nRhIG Dose : " + vials
				+ " vial(s) of 300 µg");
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
