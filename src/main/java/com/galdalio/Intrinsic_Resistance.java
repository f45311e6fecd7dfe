package com.galdalio;

import android.content.Context;
import android.content.Intent;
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
import android.widget.AdapterView;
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
 * Lists the antimicrobials an organism is intrinsically resistant to. The category and organism
 * lists and the result come from intrinsic.db through DBHelper2.
 */
public class Intrinsic_Resistance extends MainActivity {

	public static final String TAG = "Intrinsic_Resistance";

	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	Spinner spinner, spinner2;
	TextView result2;

	public static Intrinsic_Resistance newInstance() {
		Intrinsic_Resistance fragment = new Intrinsic_Resistance();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationsInAppDBAdapter nm = new NotificationsInAppDBAdapter(this);
		nm.Open();
		// The same "C204" key goes to menuRun when the drawer opens, so both must change together.
		nm.updateNotificationMenuRead("C204", "1");
		nm.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C204", true);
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

		getSupportActionBar().setTitle("Intrinsic Drug Resistance");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.activity_intrinsic, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intrinsic_Resistance.this, CalcRefrence.class);
				intent.putExtra("calcname", "Intrinsic Drug Resistance");
				startActivity(intent);
			}
		});

		spinner = (Spinner) rootView.findViewById(R.id.spinner);
		spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);
		result2 = (TextView) rootView.findViewById(R.id.result2);
		ArrayAdapter<String> categories = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				new DBHelper2(getApplicationContext()).getAllCategories());
		categories.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(categories);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the "--Select Category--" placeholder, which lists no organisms.
				List<String> origins = new ArrayList<String>();
				if (position > 0)
					origins = new DBHelper2(getApplicationContext()).getAllOrigins(spinner.getSelectedItem().toString());
				loadOrigins(origins);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String organism = spinner2.getSelectedItem().toString();
				DBHelper2 db = new DBHelper2(getApplicationContext());
				List<String> names = db.getAllNames(db.getORGId(organism));
				// Numbered from 1, one antimicrobial a line, like the drug-food interaction list.
				result2.setText(organism + " is intrinsically resistant to:");
				for (int i = 0; i < names.size(); i++)
					result2.append("\n" + (i + 1) + ". " + names.get(i));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spinner.setSelection(0);
				loadOrigins(new ArrayList<String>());
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view beneath any children content already holds.
		content.addView(rootView, 0);
	}

	/**
	 * Fills the organism list and clears the result until an organism is chosen.
	 */
	private void loadOrigins(List<String> origins) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, origins);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner2.setAdapter(adapter);
		result2.setText("");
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
