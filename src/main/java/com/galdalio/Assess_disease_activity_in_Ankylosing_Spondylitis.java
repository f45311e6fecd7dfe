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
 * Ankylosing Spondylitis Disease Activity Score with CRP (ASDAS-CRP) and its disease activity state.
 */
public class Assess_disease_activity_in_Ankylosing_Spondylitis extends MainActivity {

	public static final String TAG = "Assess_disease_activity_in_Ankylosing_Spondylitis";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	EditText ed_back, ed_stiffness, ed_global, ed_peripheral, ed_crp;
	TextView txt_result;

	public static Assess_disease_activity_in_Ankylosing_Spondylitis newInstance() {
		Assess_disease_activity_in_Ankylosing_Spondylitis fragment = new Assess_disease_activity_in_Ankylosing_Spondylitis();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C230" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C230", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C230", true);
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

		getSupportActionBar().setTitle("Ankylosing Spondylitis Disease Activity Score (ASDAS-CRP)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.activity_assess_disease_in__ankylosing__spondylitis, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Assess_disease_activity_in_Ankylosing_Spondylitis.this, CalcRefrence.class);
				intent.putExtra("calcname", "Ankylosing Spondylitis Disease Activity Score (ASDAS-CRP)");
				startActivity(intent);
			}
		});

		ed_back = (EditText) rootView.findViewById(R.id.ed_back);
		ed_stiffness = (EditText) rootView.findViewById(R.id.ed_stiffness);
		ed_global = (EditText) rootView.findViewById(R.id.ed_global);
		ed_peripheral = (EditText) rootView.findViewById(R.id.ed_peripheral);
		ed_crp = (EditText) rootView.findViewById(R.id.ed_crp);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		btncalctemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
				calculateFunction();
			}
		});
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_back.setText("");
				ed_stiffness.setText("");
				ed_global.setText("");
				ed_peripheral.setText("");
				ed_crp.setText("");
				txt_result.setText("");

			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * ASDAS-CRP = 0.12 x back pain + 0.06 x duration of morning stiffness + 0.11 x patient global
	 * + 0.07 x peripheral pain/swelling + 0.58 x ln(CRP + 1), the four answers on 0-10 scales and
	 * CRP in mg/L; a CRP below 2 mg/L counts as 2. Below 1.3 is inactive disease, below 2.1 low, up
	 * to 3.5 high and above 3.5 very high disease activity. For example, 5, 5, 5, 3 and CRP 10 give
	 * 3.05, high.
	 */
	public void calculateFunction() {
		double back = value(ed_back), stiffness = value(ed_stiffness), global = value(ed_global);
		double peripheral = value(ed_peripheral), crp = value(ed_crp);
		if (Double.isNaN(back) || Double.isNaN(stiffness) || Double.isNaN(global) || Double.isNaN(peripheral) || Double.isNaN(crp)) {
			showToast("Please fill out required fields.");
			return;
		}
		if (back > 10 || stiffness > 10 || global > 10 || peripheral > 10) {
			showToast("Enter the answers on a scale from 0 to 10.");
			return;
		}
		double asdas = roundnum(0.12 * back + 0.06 * stiffness + 0.11 * global + 0.07 * peripheral
				+ 0.58 * Math.log(Math.max(crp, 2) + 1), 2);
		String activity = "Very high disease activity";
		if (asdas < 1.3)
			activity = "Inactive disease";
		else if (asdas < 2.1)
			activity = "Low disease activity";
		else if (asdas <= 3.5)
			activity = "High disease activity";
		txt_result.setText("ASDAS-CRP : " + asdas + "\n\nDisease Activity : " + activity);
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
