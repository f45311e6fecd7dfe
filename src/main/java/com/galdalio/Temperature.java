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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Converts a temperature between Celsius, Fahrenheit and Kelvin. The entered value is read in the
 * checked unit and shown in the other two.
 */
public class Temperature extends MainActivity {

	public static final String TAG = "Temperature";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	EditText txt_query;
	TextView tempresult1, tempresult2;
	RadioButton radioCelsius, radioFahrenheit, radioKelvin;

	public static Temperature newInstance() {
		Temperature fragment = new Temperature();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C9" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C9", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C9", true);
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

		getSupportActionBar().setTitle("Temperature Conversion");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.temperature, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Temperature.this, CalcRefrence.class);
				intent.putExtra("calcname", "Temperature Conversion");
				startActivity(intent);
			}
		});

		txt_query = (EditText) rootView.findViewById(R.id.txt_query);
		tempresult1 = (TextView) rootView.findViewById(R.id.tempresult1);
		tempresult2 = (TextView) rootView.findViewById(R.id.tempresult2);
		radioCelsius = (RadioButton) rootView.findViewById(R.id.radioCelsius);
		radioFahrenheit = (RadioButton) rootView.findViewById(R.id.radioFahrenheit);
		radioKelvin = (RadioButton) rootView.findViewById(R.id.radioKelvin);
		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		btncalctemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
				Calculate_Temperature();
			}
		});
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_query.setText("");
				tempresult1.setText("");
				tempresult2.setText("");
				radioCelsius.setChecked(true);
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * Every unit goes through Celsius: F = C x 9/5 + 32 and K = C + 273.15. For example, 37 °C
	 * gives 98.6 °F and 310.15 K.
	 */
	public void Calculate_Temperature() {
		double value = value(txt_query);
		if (Double.isNaN(value)) {
			showToast("Please Enter Temperature Value.");
			return;
		}
		double celsius = value;
		if (radioFahrenheit.isChecked())
			celsius = (value - 32) * 5 / 9;
		else if (radioKelvin.isChecked())
			celsius = value - 273.15;
		String fahrenheit = roundnum(celsius * 9 / 5 + 32, 2) + " °F";
		String kelvin = roundnum(celsius + 273.15, 2) + " K";
		String entered = value + (radioFahrenheit.isChecked() ? " °F" : radioKelvin.isChecked() ? " K" : " °C") + " = ";
		tempresult1.setText(entered + (radioFahrenheit.isChecked() ? roundnum(celsius, 2) + " °C" : fahrenheit) + ".");
		tempresult2.setText(entered + (radioKelvin.isChecked() ? roundnum(celsius, 2) + " °C" : kelvin) + ".");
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
