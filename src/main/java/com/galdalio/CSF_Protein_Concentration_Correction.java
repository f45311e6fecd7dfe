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
 * CSF protein corrected for the blood a traumatic tap adds.
 */
public class CSF_Protein_Concentration_Correction extends MainActivity {

	public static final String TAG = "CSF_Protein_Concentration_Correction";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	EditText ed_protein, ed_rbc;
	TextView txt_result;

	public static CSF_Protein_Concentration_Correction newInstance() {
		CSF_Protein_Concentration_Correction fragment = new CSF_Protein_Concentration_Correction();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C136" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C136", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C136", true);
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

		getSupportActionBar().setTitle("CSF Protein Concentration Correction");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.csf_protein_concentration_correction, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CSF_Protein_Concentration_Correction.this, CalcRefrence.class);
				intent.putExtra("calcname", "CSF Protein Concentration Correction");
				startActivity(intent);
			}
		});

		ed_protein = (EditText) rootView.findViewById(R.id.ed_protein);
		ed_rbc = (EditText) rootView.findViewById(R.id.ed_rbc);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		btncalctemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
				Calculate_Correction();
			}
		});
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_protein.setText("");
				ed_rbc.setText("");
				txt_result.setText("");

			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * Blood in the sample adds about 1 mg/dL of protein for every 1000 red cells/mm³, so corrected
	 * protein = measured protein - RBC / 1000. For example, 80 mg/dL with 20000 RBC/mm³ gives 60
	 * mg/dL.
	 */
	public void Calculate_Correction() {
		double protein = value(ed_protein), rbc = value(ed_rbc);
		if (Double.isNaN(protein) || Double.isNaN(rbc)) {
			showToast("Please fill out required fields.");
			return;
		}
		txt_result.setText("Corrected CSF Protein : " + roundnum(protein - rbc / 1000, 1) + " mg/dL");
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
