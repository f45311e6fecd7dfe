package com.galdalio;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Ovulation date, fertile window and next period from the first day of the last menstrual period
 * and the cycle length.
 */
public class OvulationDate extends MainActivity {

	public static final String TAG = "OvulationDate";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	EditText editText1, ed_cycle;
	TextView ovulationdate;

	public static OvulationDate newInstance() {
		OvulationDate fragment = new OvulationDate();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C20" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C20", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C20", true);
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

		getSupportActionBar().setTitle("Ovulation Date");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.ovulationdate, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OvulationDate.this, CalcRefrence.class);
				intent.putExtra("calcname", "Ovulation Date");
				startActivity(intent);
			}
		});

		editText1 = (EditText) rootView.findViewById(R.id.editText1);
		ed_cycle = (EditText) rootView.findViewById(R.id.ed_cycle);
		ovulationdate = (TextView) rootView.findViewById(R.id.ovulationdate);
		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		btncalctemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
				Calculate_Ovulation_Date();
			}
		});
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText1.setText("");
				ovulationdate.setText("");
				ed_cycle.setText("28");
			}
		});

		// The date field opens a picker capped at today, like the sibling date calculators.
		editText1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar today = Calendar.getInstance();
				DatePickerDialog picker = new DatePickerDialog(OvulationDate.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int day) {
						// Picker months are zero-based; the field is written month first.
						editText1.setText((month + 1) + "/" + day + "/" + year);
					}
				}, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
				picker.getDatePicker().setMaxDate(today.getTimeInMillis());
				picker.show();
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * Ovulation falls about 14 days before the next period: LMP + (cycle length - 14) days. The
	 * fertile window is the five days before ovulation and the day itself. For example, an LMP of
	 * 03/01/2024 with a 28-day cycle gives ovulation on 15/03/2024, a window from 10/03/2024 and the
	 * next period on 29/03/2024. Input is month first, output day first.
	 */
	public void Calculate_Ovulation_Date() {
		if (editText1.getText().toString().matches("")) {
			showToast("Please select the first day of the last menstrual period.");
			return;
		}
		double cycle = value(ed_cycle);
		if (Double.isNaN(cycle) || cycle < 1 || cycle > 60) {
			showToast(getResources().getString(R.string.Enter_average_length_of_cycle_upto_60_days));
			return;
		}
		try {
			SimpleDateFormat fromUser = new SimpleDateFormat("MM/dd/yyyy");
			SimpleDateFormat shown = new SimpleDateFormat("dd/MM/yyyy");
			Calendar cal = Calendar.getInstance();
			cal.setTime(fromUser.parse(editText1.getText().toString()));
			cal.add(Calendar.DATE, (int) cycle);
			String nextPeriod = shown.format(cal.getTime());
			cal.add(Calendar.DATE, -14);
			String ovulation = shown.format(cal.getTime());
			cal.add(Calendar.DATE, -5);
			String windowStart = shown.format(cal.getTime());
			ovulationdate.setText("Ovulation Date : " + ovulation + " in dd/mm/yyyy.\n\nFertile Window : " + windowStart
					+ " to " + ovulation + "\n\nNext Period : " + nextPeriod);
		} catch (ParseException e) {
			e.printStackTrace();
		}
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
