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
 * Total iron deficit for parenteral iron, by the Ganzoni formula.
 */
public class Irondeficit extends MainActivity {

	public static final String TAG = "Irondeficit";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	EditText ed_weight, ed_actual_hb, ed_target_hb;
	TextView txt_result;

	public static Irondeficit newInstance() {
		Irondeficit fragment = new Irondeficit();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C146" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C146", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C146", true);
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

		getSupportActionBar().setTitle("Iron Replacement: Parenteral Dosing for Iron Deficiency");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.irondeficit, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Irondeficit.this, CalcRefrence.class);
				intent.putExtra("calcname", "Iron Replacement: Parenteral Dosing for Iron Deficiency");
				startActivity(intent);
			}
		});

		ed_weight = (EditText) rootView.findViewById(R.id.ed_weight);
		ed_actual_hb = (EditText) rootView.findViewById(R.id.ed_actual_hb);
		ed_target_hb = (EditText) rootView.findViewById(R.id.ed_target_hb);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		btncalctemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
				Calculate_Iron_Deficit();
			}
		});
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_weight.setText("");
				ed_actual_hb.setText("");
				ed_target_hb.setText("");
				txt_result.setText("");

			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * Ganzoni: total iron deficit (mg) = weight (kg) x (target Hb - actual Hb) (g/dL) x 2.4 + iron
	 * stores. Below 35 kg the stores are 15 mg/kg and an empty target is 13 g/dL; from 35 kg they are
	 * 500 mg and the target 15 g/dL. For example, 20 kg with Hb 8 gives 20 x 5 x 2.4 + 300 = 540 mg.
	 */
	public void Calculate_Iron_Deficit() {
		double weight = value(ed_weight), actual = value(ed_actual_hb), target = value(ed_target_hb);
		if (Double.isNaN(weight) || Double.isNaN(actual)) {
			showToast("Please fill out required fields.");
			return;
		}
		double stores = weight < 35 ? 15 * weight : 500;
		if (Double.isNaN(target))
			target = weight < 35 ? 13 : 15;
		double deficit = weight * (target - actual) * 2.4 + stores;
		txt_result.setText("Total Iron Deficit : " + Math.round(deficit) + " mg\n\n(target Hb " + target
				+ " g/dL, iron stores " + Math.round(stores) + " mg)");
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
