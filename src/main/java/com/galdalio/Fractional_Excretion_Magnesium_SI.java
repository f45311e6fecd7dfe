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
 * Fractional excretion of magnesium from values in SI units: magnesium in mmol/L, serum creatinine
 * in µmol/L and urine creatinine in mmol/L. It is the SI twin of Fractional_Excretion_Magnesium and
 * uses the same formula.
 */
public class Fractional_Excretion_Magnesium_SI extends MainActivity {

	public static final String TAG = "Fractional_Excretion_Magnesium_SI";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	EditText ed_magnesiums, ed_magnesiumu, ed_creatinines, ed_creatinineu;
	TextView txt_femg_result;

	public static Fractional_Excretion_Magnesium_SI newInstance() {
		Fractional_Excretion_Magnesium_SI fragment = new Fractional_Excretion_Magnesium_SI();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C141" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C141", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C141", true);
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

		getSupportActionBar().setTitle("Fractional Excretion of Magnesium (SI Units)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.fractional_excretion_magnesium_si, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Fractional_Excretion_Magnesium_SI.this, CalcRefrence.class);
				intent.putExtra("calcname", "Fractional Excretion of Magnesium (SI Units)");
				startActivity(intent);
			}
		});

		ed_magnesiums = (EditText) rootView.findViewById(R.id.ed_magnesiums);
		ed_magnesiumu = (EditText) rootView.findViewById(R.id.ed_magnesiumu);
		ed_creatinines = (EditText) rootView.findViewById(R.id.ed_creatinines);
		ed_creatinineu = (EditText) rootView.findViewById(R.id.ed_creatinineu);
		txt_femg_result = (TextView) rootView.findViewById(R.id.txt_femg_result);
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
				ed_magnesiums.setText("");
				ed_magnesiumu.setText("");
				ed_creatinines.setText("");
				ed_creatinineu.setText("");
				txt_femg_result.setText("");

			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * FEMg = (urine Mg x serum creatinine) / (serum Mg x urine creatinine). Urine creatinine comes
	 * in mmol/L and serum creatinine in µmol/L, so urine creatinine is multiplied by 1000 for the
	 * units to cancel. For example, urine Mg 2, serum creatinine 50, serum Mg 0.8 and urine
	 * creatinine 5 give 100 / 4000 = 0.025, shown as 0.025 fraction and 2.5 %.
	 */
	public void calculateFunction() {
		double magnesiums = value(ed_magnesiums), magnesiumu = value(ed_magnesiumu);
		double creatinines = value(ed_creatinines), creatinineu = value(ed_creatinineu);
		if (Double.isNaN(magnesiums) || Double.isNaN(magnesiumu) || Double.isNaN(creatinines) || Double.isNaN(creatinineu)
				|| magnesiums * creatinineu == 0) {
			showToast("Please fill out required fields.");
			return;
		}
		double result = (magnesiumu * creatinines) / (magnesiums * creatinineu * 1000);
		txt_femg_result.setText("Fraction excretion of magnesium: " + roundnum(result, 3) + " fraction or "
				+ roundnum(result * 100, 3) + " %");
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
