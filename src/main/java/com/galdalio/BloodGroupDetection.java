/*
 * Shows a blood group prediction screen inside the drawer layout of the MainActivity it extends.
 * onCreate inflates a form with four spinners, a group and an Rh value for each of two parents,
 * styles the action bar and status bar, and wires a calculate button and a reset button. The
 * calculate listener reads the spinners and matches the unordered pair of groups against ten fixed
 * rules and the Rh pair against three cases. It stores the resulting percentage strings in
 * instance fields and prints them into one TextView. The options menu handlers start other screens
 * or a share chooser, and a connectivity check guards the store link.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class BloodGroupDetection extends MainActivity {
	/**
	 * Inflated form layout. The form widgets are looked up in it rather than in the activity,
	 * because it is attached to the content frame only at the end of onCreate.
	 */
	View rootView;
	RelativeLayout layout_reference;
	FrameLayout content;
	/**
	 * Bound to the thread that constructs the activity; drawableCallback posts and removes
	 * drawable runnables through it.
	 */
	private final Handler handler = new Handler();
	/**
	 * Builds the object with the no-argument constructor only, so none of the setup in onCreate
	 * runs for it.
	 */
	public static BloodGroupDetection newInstance() {
		BloodGroupDetection fragment = new BloodGroupDetection ();
		return fragment;
	}

	/**
	 * Background the action bar fade starts from. onCreate first sets it to the layer built from
	 * 0xFF666666, then to the layer it faded to.
	 */
	private Drawable oldBackground = null;
	/**
	 * ARGB color of the newest action bar layer. It starts at 0xFF666666 and is replaced by the
	 * parsed color in onCreate before the second layer is built.
	 */
	private int currentColor = 0xFF666666;

	public static final String TAG = "BloodGroupDetection";

	private Spinner spinner1, spinner2, spinner3, spinner4;
	/**
	 * Spinner texts and derived Rh values from the latest calculate click. They are fields, not
	 * locals, so the anonymous listener can assign them.
	 */
	String mgrp, mgrp1, fgrp, fgrp1, mainrh, ans;
	String rhm, rhf;
	/**
	 * Result strings, each a number followed by " %". The calculate listener writes them and reads
	 * them back to build the result text; they stay null until the first click.
	 */
	String percentA;
	String percentB;
	String percentO;
	String percentAB;
	String percentRhpos;
	String percentRhneg;

	String strHtml;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first so that the drawer list, drawer layout and content frame
		// looked up below already exist.
		super.onCreate(savedInstanceState);

		ListView listView = (ListView) findViewById(R.id.left_drawer);

		// Index 3 of the drawer list is marked checked, and the same index is passed to menuRun
		// when the drawer opens.
		int pos = 3;
		listView.setItemChecked(pos, true);

		// For Top In App Menu Notification Icon Menu Read Boolean update
		// Used 3 methods --- below 3 lines
		NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
		// Kept as one open, update, close sequence so the adapter is closed again before onCreate
		// goes on.
		notificationsInAppDBAdapter.Open();
		notificationsInAppDBAdapter.updateNotificationMenuRead("C24", "1");
		notificationsInAppDBAdapter.close();

		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// The toggle is stored in the inherited mDrawerToggle field and overrides only
		// onDrawerOpened, so each opening of the drawer calls menuRun with this screen's index and
		// the "C24" key.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C24", true);
			}
		};

		drawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer icon off, the home-as-up arrow enabled below is shown instead, and
		// onOptionsItemSelected turns its press into a back press.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		getSupportActionBar().setTitle("Blood Group Detection");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater myInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; it is added to the content frame at the end of onCreate.
		rootView = myInflater.inflate(R.layout.bloodgroupdetection, null, false);

		layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);

		//Reference Button
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(BloodGroupDetection.this, CalcRefrence.class);
				startActivity(intent);
			}
		});

		//Change Status Bar Color --- can be written in MainActivity
		Window window = BloodGroupDetection.this.getWindow();
		// setStatusBarColor only takes effect when the window draws the system bar backgrounds and
		// the status bar is not translucent, so both flags are set first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		//Fade to Color
		ColorDrawable colorDrawable = new ColorDrawable(currentColor); 

		//This is bottom ActionBarTabSeparator
		Drawable drawableName = (Drawable) getResources().getDrawable(R.drawable.actionbar_bottom);

		// Each background is a two-layer stack: a solid color under the actionbar_bottom drawable,
		// so only the color differs between the start and the end of the fade.
		oldBackground = new LayerDrawable(new Drawable[] {colorDrawable, drawableName });

		// Parsed into the shared field so the new layer uses it. From here on currentColor no
		// longer holds the starting color.
		currentColor = Color.parseColor("#FF097679"); 

		ColorDrawable colorDrawable1 = new ColorDrawable(currentColor); 

		//This is bottom ActionBarTabSeparator
		Drawable drawableName1 = (Drawable) getResources().getDrawable(R.drawable.actionbar_bottom);

		LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {colorDrawable1, drawableName1 });

		// This background is replaced a few lines below by the TransitionDrawable that fades into
		// the same layer.
		getSupportActionBar().setBackgroundDrawable(layerDrawable); 
		//Fade to Drawable

		Drawable newDrawable = layerDrawable;

		// We have two `Drawable` objects, the old one and the new one.
		// Now, setup the Transition Drawable 
		final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { oldBackground, newDrawable });

		// Set the background.
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		// Transition immediately
		transitionDrawable.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// The layer just faded to becomes the starting point for any later fade.
		oldBackground = newDrawable;

		// End of Change Status Bar Color --- can be written in MainActivity

		setBanner("MCI");

		// SPINNER 1
		spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);

		// Order matters: index 0, "A", is what the reset button restores. The rules below compare
		// against these exact strings.
		List<String> categories = new ArrayList<String>();
		categories.add("A");
		categories.add("B");
		categories.add("AB");
		categories.add("O");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item1, categories);

		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(R.layout.spinner_item);

		// attaching data adapter to spinner
		spinner1.setAdapter(dataAdapter);

		// SPINNER2
		spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);

		// Index 0 is "+ve", so reset restores a positive Rh. The calculate listener compares
		// against these exact strings.
		List<String> categories1 = new ArrayList<String>();
		categories1.add("+ve");
		categories1.add("-ve");


		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item1, categories1);

		// Drop down layout style - list view with radio button
		dataAdapter1.setDropDownViewResource(R.layout.spinner_item);

		// attaching data adapter to spinner
		spinner2.setAdapter(dataAdapter1);

		// SPINNER3
		spinner3 = (Spinner) rootView.findViewById(R.id.spinner3);

		// Same four groups in the same order as spinner1, for the second parent.
		List<String> categories2 = new ArrayList<String>();
		categories2.add("A");
		categories2.add("B");
		categories2.add("AB");
		categories2.add("O");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item1, categories2);

		// Drop down layout style - list view with radio button
		dataAdapter2.setDropDownViewResource(R.layout.spinner_item);

		// attaching data adapter to spinner
		spinner3.setAdapter(dataAdapter2);

		// SPINNER4
		spinner4 = (Spinner) rootView.findViewById(R.id.spinner4);

		// Same two Rh values as spinner2, for the second parent.
		List<String> categories3 = new ArrayList<String>();
		categories3.add("+ve");
		categories3.add("-ve");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this, R.layout.spinner_item1, categories3);

		// Drop down layout style - list view with radio button
		dataAdapter3.setDropDownViewResource(R.layout.spinner_item);

		// attaching data adapter to spinner
		spinner4.setAdapter(dataAdapter3);


		// attaching buttons
		final TextView bloodgrpres = (TextView) rootView.findViewById(R.id.bloodgrpres);

		// Both buttons and the result view come from rootView, because the layout is not yet
		// attached to the activity.
		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);

		// Selecting index 0 on every spinner restores A and "+ve" for both parents and empties the
		// result view. The stored result fields keep their old values until the next calculate.
		btnreset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				spinner1.setSelection(0);
				spinner2.setSelection(0);
				spinner3.setSelection(0);
				spinner4.setSelection(0);
				bloodgrpres.setText("");
			}
		});

		btncalctemp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rh of the first parent. Any text other than "+ve" counts as "-ve", so rhm and
				// rhf always hold one of the two strings the rules test.
				mgrp1 = spinner2.getSelectedItem().toString();

				if (mgrp1.equals("+ve")) {
					rhm = "+ve";
				} else {
					rhm = "-ve";
				}

				fgrp1 = spinner4.getSelectedItem().toString();

				if (fgrp1.equals("+ve")) {
					rhf = "+ve";
				} else {
					rhf = "-ve";
				}

				// mainrh is "-ve" only when both parents are "-ve"; any "+ve" gives the combined
				// text "+ve Or -ve".
				if (rhm.equals("-ve") && rhf.equals("-ve")) {
					mainrh = "-ve";
				} else {
					mainrh = "+ve Or -ve";
				}

				// The group rules are unordered, since each tests both orders of the pair. The ten
				// rules cover all ten unordered pairs of A, B, AB and O, so exactly one rule fires
				// per click even though they are separate ifs.
				mgrp = spinner1.getSelectedItem().toString();
				fgrp = spinner3.getSelectedItem().toString();
				//Rule 1
				if((mgrp.equals("A") && fgrp.equals("B")) || (fgrp.equals("A") && mgrp.equals("B"))){
					percentA = "18.75 %";
					percentB = "18.75 %";
					percentAB = "56.25 %";
					percentO = "6.25 %";

					// In every rule the Rh split depends only on the two Rh values: both "+ve"
					// gives 93.75 and 6.25, exactly one "+ve" gives 75 and 25, and both "-ve"
					// gives 0 and 100. Because rhm and rhf are always "+ve" or "-ve", one of the
					// three branches always runs.
					if((mgrp.equals("A") && rhm.equals("+ve") && fgrp.equals("B") && rhf.equals("+ve")) || (fgrp.equals("A") && rhf.equals("+ve") && mgrp.equals("B") && rhm.equals("+ve"))){
						percentRhpos = "93.75 %";
						percentRhneg = "6.25 %";
					} 
					else if((mgrp.equals("A") && rhm.equals("+ve") && fgrp.equals("B") && rhf.equals("-ve")) ||
							(mgrp.equals("A") && rhm.equals("-ve") && fgrp.equals("B") && rhf.equals("+ve")) || 
							(mgrp.equals("B") && rhm.equals("+ve") && fgrp.equals("A") && rhf.equals("-ve")) ||
							(mgrp.equals("B") && rhm.equals("-ve") && fgrp.equals("A") && rhf.equals("+ve"))) {
						percentRhpos = "75 %";
						percentRhneg = "25 %";
					} 
					else if ((mgrp.equals("A") && rhm.equals("-ve") && fgrp.equals("B") && rhf.equals("-ve")) ||
							(mgrp.equals("B") && rhm.equals("-ve") && fgrp.equals("A") && rhf.equals("-ve"))) {
						percentRhpos = "0 %";
						percentRhneg = "100 %";
					}
				}

				//Rule 2
				if((mgrp.equals("A") && fgrp.equals("O")) || (fgrp.equals("A") && mgrp.equals("O"))) {
					percentA = "75 %";
					percentB = "0 %";
					percentAB = "0 %";
					percentO = "25 %";

					if((mgrp.equals("A") && rhm.equals("+ve") && fgrp.equals("O") && rhf.equals("+ve")) || (fgrp.equals("A") && rhf.equals("+ve") && mgrp.equals("O") && rhm.equals("+ve"))){
						percentRhpos = "93.75 %";
						percentRhneg = "6.25 %";
					} 
					else if((mgrp.equals("A") && rhm.equals("+ve") && fgrp.equals("O") && rhf.equals("-ve")) ||
							(mgrp.equals("A") && rhm.equals("-ve") && fgrp.equals("O") && rhf.equals("+ve")) || 
							(mgrp.equals("O") && rhm.equals("+ve") && fgrp.equals("A") && rhf.equals("-ve")) ||
							(mgrp.equals("O") && rhm.equals("-ve") && fgrp.equals("A") && rhf.equals("+ve"))) {
						percentRhpos = "75 %";
						percentRhneg = "25 %";
					} 
					else if ((mgrp.equals("A") && rhm.equals("-ve") && fgrp.equals("O") && rhf.equals("-ve")) ||
							(mgrp.equals("O") && rhm.equals("-ve") && fgrp.equals("A") && rhf.equals("-ve"))) {
						percentRhpos = "0 %";
						percentRhneg = "100 %";
					}

				}

				//Rule 3
				if((mgrp.equals("A") && fgrp.equals("AB")) || (fgrp.equals("A") && mgrp.equals("AB"))) {
					percentA = "50 %";
					percentB = "12.50 %";
					percentAB = "37.50 %";
					percentO = "0 %";

					if((mgrp.equals("A") && rhm.equals("+ve") && fgrp.equals("AB") && rhf.equals("+ve")) || (fgrp.equals("A") && rhf.equals("+ve") && mgrp.equals("AB") && rhm.equals("+ve"))){
						percentRhpos = "93.75 %";
						percentRhneg = "6.25 %";
					} 
					else if((mgrp.equals("A") && rhm.equals("+ve") && fgrp.equals("AB") && rhf.equals("-ve")) ||
							(mgrp.equals("AB") && rhm.equals("-ve") && fgrp.equals("A") && rhf.equals("+ve")) || 
							(mgrp.equals("AB") && rhm.equals("+ve") && fgrp.equals("A") && rhf.equals("-ve")) ||
							(mgrp.equals("A") && rhm.equals("-ve") && fgrp.equals("AB") && rhf.equals("+ve"))) {
						percentRhpos = "75 %";
						percentRhneg = "25 %";
					} 
					else if ((mgrp.equals("A") && rhm.equals("-ve") && fgrp.equals("AB") && rhf.equals("-ve")) ||
							(mgrp.equals("AB") && rhm.equals("-ve") && fgrp.equals("A") && rhf.equals("-ve"))) {
						percentRhpos = "0 %";
						percentRhneg = "100 %";
					}

				}

				//Rule 4
				if((mgrp.equals("B") && fgrp.equals("AB")) || (fgrp.equals("B") && mgrp.equals("AB"))) {
					percentA = "12.50 %";
					percentB = "50 %";
					percentAB = "37.50 %";
					percentO = "0 %";

					if((mgrp.equals("B") && rhm.equals("+ve") && fgrp.equals("AB") && rhf.equals("+ve")) || (fgrp.equals("B") && rhf.equals("+ve") && mgrp.equals("AB") && rhm.equals("+ve"))){
						percentRhpos = "93.75 %";
						percentRhneg = "6.25 %";
					} 
					else if((mgrp.equals("B") && rhm.equals("+ve") && fgrp.equals("AB") && rhf.equals("-ve")) ||
							(mgrp.equals("B") && rhm.equals("-ve") && fgrp.equals("AB") && rhf.equals("+ve")) || 
							(mgrp.equals("AB") && rhm.equals("-ve") && fgrp.equals("B") && rhf.equals("+ve")) ||
							(mgrp.equals("AB") && rhm.equals("+ve") && fgrp.equals("B") && rhf.equals("-ve"))) {
						percentRhpos = "75 %";
						percentRhneg = "25 %";
					} 
					else if ((mgrp.equals("B") && rhm.equals("-ve") && fgrp.equals("AB") && rhf.equals("-ve")) ||
							(mgrp.equals("AB") && rhm.equals("-ve") && fgrp.equals("B") && rhf.equals("-ve"))) {
						percentRhpos = "0 %";
						percentRhneg = "100 %";
					}
				}

				//Rule 5
				if(mgrp.equals("B") && fgrp.equals("O") || (fgrp.equals("B") && mgrp.equals("O"))) {
					percentA = "0 %";
					percentB = "75 %";
					percentAB = "0 %";
					percentO = "25 %";

					if((mgrp.equals("B") && rhm.equals("+ve") && fgrp.equals("O") && rhf.equals("+ve")) || (fgrp.equals("B") && rhf.equals("+ve") && mgrp.equals("O") && rhm.equals("+ve"))){
						percentRhpos = "93.75 %";
						percentRhneg = "6.25 %";
					} 
					else if((mgrp.equals("B") && rhm.equals("+ve") && fgrp.equals("O") && rhf.equals("-ve")) ||
							(mgrp.equals("B") && rhm.equals("-ve") && fgrp.equals("O") && rhf.equals("+ve")) || 
							(mgrp.equals("O") && rhm.equals("-ve") && fgrp.equals("B") && rhf.equals("+ve")) ||
							(mgrp.equals("O") && rhm.equals("+ve") && fgrp.equals("B") && rhf.equals("-ve"))) {
						percentRhpos = "75 %";
						percentRhneg = "25 %";
					} 
					else if ((mgrp.equals("B") && rhm.equals("-ve") && fgrp.equals("O") && rhf.equals("-ve")) ||
							(fgrp.equals("B") && rhf.equals("-ve") && mgrp.equals("O") && rhm.equals("-ve"))) {
						percentRhpos = "0 %";
						percentRhneg = "100 %";
					}
				}



				//Rule 6
				if((mgrp.equals("O") && fgrp.equals("AB") )|| (fgrp.equals("O") && mgrp.equals("AB"))) {
					percentA = "50 %";
					percentB = "50 %";
					percentAB = "0 %";
					percentO = "0 %";

					if((mgrp.equals("O") && rhm.equals("+ve") && fgrp.equals("AB") && rhf.equals("+ve")) || (fgrp.equals("O") && rhf.equals("+ve") && mgrp.equals("AB") && rhm.equals("+ve"))){
						percentRhpos = "93.75 %";
						percentRhneg = "6.25 %";
					} 
					else if((mgrp.equals("O") && rhm.equals("+ve") && fgrp.equals("AB") && rhf.equals("-ve")) ||
							(mgrp.equals("O") && rhm.equals("-ve") && fgrp.equals("AB") && rhf.equals("+ve")) || 
							(mgrp.equals("AB") && rhm.equals("-ve") && fgrp.equals("O") && rhf.equals("+ve")) ||
							(mgrp.equals("AB") && rhm.equals("+ve") && fgrp.equals("O") && rhf.equals("-ve"))) {
						percentRhpos = "75 %";
						percentRhneg = "25 %";
					} 
					else if ((mgrp.equals("O") && rhm.equals("-ve") && fgrp.equals("AB") && rhf.equals("-ve")) ||
							(fgrp.equals("O") && rhf.equals("-ve") && mgrp.equals("AB") && rhm.equals("-ve"))) {
						percentRhpos = "0 %";
						percentRhneg = "100 %";
					}
				}

				//Rule 7
				if((mgrp.equals("A") && fgrp.equals("A")) || (fgrp.equals("A") && mgrp.equals("A"))) {
					ans = "A or O";
					percentA = "93.75 %";
					percentB = "0 %";
					percentAB = "0 %";
					percentO = "6.25 %";

					if((mgrp.equals("A") && rhm.equals("+ve") && fgrp.equals("A") && rhf.equals("+ve")) || (fgrp.equals("A") && rhf.equals("+ve") && mgrp.equals("A") && rhm.equals("+ve"))){
						percentRhpos = "93.75 %";
						percentRhneg = "6.25 %";
					} 
					else if((mgrp.equals("A") && rhm.equals("+ve") && fgrp.equals("A") && rhf.equals("-ve")) ||
							(mgrp.equals("A") && rhm.equals("-ve") && fgrp.equals("A") && rhf.equals("+ve")) || 
							(mgrp.equals("A") && rhm.equals("-ve") && fgrp.equals("A") && rhf.equals("+ve")) ||
							(mgrp.equals("A") && rhm.equals("+ve") && fgrp.equals("A") && rhf.equals("-ve"))) {
						percentRhpos = "75 %";
						percentRhneg = "25 %";
					} 
					else if ((mgrp.equals("A") && rhm.equals("-ve") && fgrp.equals("A") && rhf.equals("-ve")) ||
							(fgrp.equals("A") && rhf.equals("-ve") && mgrp.equals("A") && rhm.equals("-ve"))) {
						percentRhpos = "0 %";
						percentRhneg = "100 %";
					}

				}


				//Rule 8
				if((mgrp.equals("AB") && fgrp.equals("AB")) || (fgrp.equals("AB") && mgrp.equals("AB"))) {
					percentA = "25 %";
					percentB = "25 %";
					percentAB = "50 %";
					percentO = "0 %";

					if((mgrp.equals("AB") && rhm.equals("+ve") && fgrp.equals("AB") && rhf.equals("+ve")) || (fgrp.equals("AB") && rhf.equals("+ve") && mgrp.equals("AB") && rhm.equals("+ve"))){
						percentRhpos = "93.75 %";
						percentRhneg = "6.25 %";
					} 
					else if((mgrp.equals("AB") && rhm.equals("+ve") && fgrp.equals("AB") && rhf.equals("-ve")) ||
							(mgrp.equals("AB") && rhm.equals("-ve") && fgrp.equals("AB") && rhf.equals("+ve")) || 
							(mgrp.equals("AB") && rhm.equals("-ve") && fgrp.equals("AB") && rhf.equals("+ve")) ||
							(mgrp.equals("AB") && rhm.equals("+ve") && fgrp.equals("AB") && rhf.equals("-ve"))) {
						percentRhpos = "75 %";
						percentRhneg = "25 %";
					} 
					else if ((mgrp.equals("AB") && rhm.equals("-ve") && fgrp.equals("AB") && rhf.equals("-ve")) ||
							(fgrp.equals("AB") && rhf.equals("-ve") && mgrp.equals("AB") && rhm.equals("-ve"))) {
						percentRhpos = "0 %";
						percentRhneg = "100 %";
					}

				}

				//Rule 9
				if((mgrp.equals("B") && fgrp.equals("B")) || (fgrp.equals("B") && mgrp.equals("B"))) {
					percentA = "0 %";
					percentB = "93.75 %";
					percentAB = "0 %";
					percentO = "6.25 %";

					if((mgrp.equals("B") && rhm.equals("+ve") && fgrp.equals("B") && rhf.equals("+ve")) || (fgrp.equals("B") && rhf.equals("+ve") && mgrp.equals("B") && rhm.equals("+ve"))){
						percentRhpos = "93.75 %";
						percentRhneg = "6.25 %";
					} 
					else if((mgrp.equals("B") && rhm.equals("+ve") && fgrp.equals("B") && rhf.equals("-ve")) ||
							(mgrp.equals("B") && rhm.equals("-ve") && fgrp.equals("B") && rhf.equals("+ve")) || 
							(mgrp.equals("B") && rhm.equals("-ve") && fgrp.equals("B") && rhf.equals("+ve")) ||
							(mgrp.equals("B") && rhm.equals("+ve") && fgrp.equals("B") && rhf.equals("-ve"))) {
						percentRhpos = "75 %";
						percentRhneg = "25 %";
					} 
					else if ((mgrp.equals("B") && rhm.equals("-ve") && fgrp.equals("B") && rhf.equals("-ve")) ||
							(fgrp.equals("B") && rhf.equals("-ve") && mgrp.equals("B") && rhm.equals("-ve"))) {
						percentRhpos = "0 %";
						percentRhneg = "100 %";
					}

				}

				//Rule 10
				if((mgrp.equals("O") && fgrp.equals("O")) || (fgrp.equals("O") && mgrp.equals("O"))) {
					percentA = "0 %";
					percentB = "0 %";
					percentAB = "0 %";
					percentO = "100 %";

					if((mgrp.equals("O") && rhm.equals("+ve") && fgrp.equals("O") && rhf.equals("+ve")) || (fgrp.equals("O") && rhf.equals("+ve") && mgrp.equals("O") && rhm.equals("+ve"))){
						percentRhpos = "93.75 %";
						percentRhneg = "6.25 %";
					} 
					else if((mgrp.equals("O") && rhm.equals("+ve") && fgrp.equals("O") && rhf.equals("-ve")) ||
							(mgrp.equals("O") && rhm.equals("-ve") && fgrp.equals("O") && rhf.equals("+ve")) || 
							(mgrp.equals("O") && rhm.equals("-ve") && fgrp.equals("O") && rhf.equals("+ve")) ||
							(mgrp.equals("O") && rhm.equals("+ve") && fgrp.equals("O") && rhf.equals("-ve"))) {
						percentRhpos = "75 %";
						percentRhneg = "25 %";
					} 
					else if ((mgrp.equals("O") && rhm.equals("-ve") && fgrp.equals("O") && rhf.equals("-ve")) ||
							(fgrp.equals("O") && rhf.equals("-ve") && mgrp.equals("O") && rhm.equals("-ve"))) {
						percentRhpos = "0 %";
						percentRhneg = "100 %";
					}
				}

				// Every value printed was set on this click, because one group rule and one Rh
				// branch always match. mainrh and ans are not part of the text.
				bloodgrpres.setText("Chance for type A : "+percentA           
						+ " \n \nChance for type B : " + percentB    		  
						+ " \n \nChance for type AB : " +percentAB            
						+ " \n \nChance for type O : " + percentO
						+ " \n \nChance for type Rh+ : " + percentRhpos       
						+ " \n \n Chance for type Rh- : "+percentRhneg + " \n \n");                     
			}
		});


		// Added as child 0 of the content frame, below any later children. This is where the
		// inflated form becomes visible.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The super call runs first and builds the inherited menu that menuSearch belongs to.
		super.onCreateOptionsMenu(menu);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");
			if (frmsrch != null && frmsrch.equals("y")) {
				// Search is hidden only when the starting intent carries the extra "frmsrch" with
				// the value "y". A missing bundle or a missing extra leaves the menu as built.
				menuSearch.setVisible(false);
			}
		}
		// true keeps the menu shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each case acts and then breaks, so only one action runs per selection.
		switch (item.getItemId()) {

		case android.R.id.home:
			// Home calls the parent's onBackPressed, so the up arrow behaves like the back key.
			super.onBackPressed();
			break;

		case R.id.action_share:
			// Plain-text share with subject and body taken from string resources, sent through a
			// chooser so the user picks the target app.
			Intent shareintent = new Intent(Intent.ACTION_SEND);
			shareintent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			shareintent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			shareintent.setType("text/plain");
			startActivity(Intent.createChooser(shareintent, "Share This"));
			break;

		case R.id.action_about:
			Intent intentAbout = new Intent(this,About.class);
			startActivity(intentAbout);
			break;

		case R.id.action_settings:
			Intent intentSettings = new Intent(this,Settings.class);
			startActivity(intentSettings);
			break;

		case R.id.action_send_feedback:
			// The target screen gets its title through the "title" extra.
			Bundle post_fb_bundle = new Bundle();
			post_fb_bundle.putString("title", "Send Feedback");
			Intent intent_send_feedback = new Intent(this,PostFeedback.class);
			intent_send_feedback.putExtras(post_fb_bundle);
			startActivity(intent_send_feedback);
			break;

		case R.id.action_rate:
			// The store link opens only while an active network is connected; otherwise a short
			// toast explains why nothing happened.
			if (isNetworkAvailable()) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.galdalio"));
				// Opening is delegated to the static MainActivity.startLink with this activity as
				// context.
				MainActivity.startLink(this, intent);
			} else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
		// false is returned for every item, handled or not.
		return false;
	}

	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo may return null when no network is active, which the check below
		// covers.
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo= cm.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		if (netInfo!=null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Only delegates to the parent's back handling.
		super.onBackPressed(); 
	}

	public double roundnum(double value, int places) {
		// Scales, rounds to the nearest whole number and scales back. For example, roundnum(1.236,
		// 2) gives p = 100, value about 123.6, rounded 124, result 1.24; places 0 gives p = 1 and
		// plain rounding.
		double p = Math.pow(10, places);
		value = value * p;
		double tmp = Math.round(value);
		return tmp / p;
	}

	/**
	 * Routes drawable callbacks to the action bar and to handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			// Each invalidation sets the drawable as the action bar background again so its new
			// state is shown.
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// when is an uptimeMillis time, which is what Handler.postAtTime expects.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Removes every pending post of this runnable from handler, whichever drawable
			// scheduled it.
			handler.removeCallbacks(what);
		}
	};

}
