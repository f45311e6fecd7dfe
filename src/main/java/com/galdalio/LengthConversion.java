/*
 * Converts a length typed by the user between centimetres, inches and feet, inside an activity
 * that extends MainActivity and adds its own layout to the shared content frame. onCreate sets up
 * the drawer, tints the status bar and action bar, inflates the converter layout and attaches the
 * listeners. The Calculate button and each unit radio button validate the input and write two
 * result lines; the button shows a toast for bad input, while Calculate_Length stays silent. The
 * reset button restores the empty, centimetre state, and the menu handlers route home to back
 * navigation and open the share, about, settings, feedback and store rating screens.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class LengthConversion extends MainActivity
{
	public static final String TAG = "LengthConversion";
	FrameLayout content;
	View rootView;
	RadioButton radioCm, radioInch, radiofeet;
	private Spinner spinner1;
	TextView tempresult1, tempresult2;
	EditText txt_query;
	RelativeLayout layout_reference;
	private final Handler handler = new Handler();
	/**
	 * Holds the action bar background last shown; onCreate sets it first to the grey layer, then
	 * to the teal layer once the fade has started.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey for the first layer and is overwritten with teal in onCreate before
	 * the second layer is built.
	 */
	private int currentColor = 0xFF666666;

	// Forwards drawable updates to the action bar background
	private Drawable.Callback drawableCallback = new Drawable.Callback()
	{
		@Override
		public void invalidateDrawable(Drawable who)
		{
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when)
		{
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what)
		{
			handler.removeCallbacks(what);
		}
	};

	public static LengthConversion newInstance()
	{
		LengthConversion fragment = new LengthConversion();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The drawer list and drawer layout lookups that follow search the activity's current
		// content view, so they come after the base setup.
		super.onCreate(savedInstanceState);
		ListView mDrawerList = findViewById(R.id.left_drawer);
		// Marks drawer row 3 as the checked entry for this screen.
		mDrawerList.setItemChecked(3, true);
		NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
		// The adapter is opened before the update and closed right after it, so the connection is
		// held only for this single write of "1" against "C11".
		notificationsInAppDBAdapter.Open();
		notificationsInAppDBAdapter.updateNotificationMenuRead("C11", "1");
		notificationsInAppDBAdapter.close();
		final DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
		// The only override in this toggle reacts when the drawer finishes opening.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
			mDrawerLayout, /* DrawerLayout object */
			R.string.drawer_open, /* "open drawer" description */
			R.string.drawer_close /* "close drawer" description */
		) {
			/**
			 * Called when a drawer has settled in a completely open state.
			 */
			@Override
			public void onDrawerOpened(View drawerView)
			{
				menuRun(3, "C11", true);
			}
		};

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the indicator off, the home button shows the up arrow enabled below, and its press
		// reaches onOptionsItemSelected as android.R.id.home, which goes back.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		getSupportActionBar().setTitle("Length Calculator");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE));
		// Inflated with no parent so it can be added to the content frame at the end of onCreate;
		// nothing from this layout is visible until then.
		rootView = inflater.inflate(R.layout.lengthconversion, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

		// Tapping the reference area opens the CalcRefrence screen.
		layout_reference.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent = new Intent(LengthConversion.this, CalcRefrence.class);
				startActivity(intent);
			}
		});

		setBanner("MCI");

		Window window = getWindow();
		// Drawing system bar backgrounds must be enabled for the status bar colour set below to
		// take effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// Each layer stack puts a flat colour under the actionbar_bottom drawable; this first one
		// uses the grey starting colour.
		ColorDrawable newColor1 = new ColorDrawable(currentColor);

		Drawable[] color1 = { newColor1, getResources().getDrawable(R.drawable.actionbar_bottom) };
		oldBackground = new LayerDrawable(color1);

		currentColor = Color.parseColor("#FF097679");
		newColor1 = new ColorDrawable(currentColor);

		Drawable[] color2 = { newColor1, getResources().getDrawable(R.drawable.actionbar_bottom) };
		LayerDrawable gradient = new LayerDrawable(color2);

		getSupportActionBar().setBackgroundDrawable(gradient);

		// Fades from the grey stack to the teal one, replacing the plain teal background set just
		// above.
		TransitionDrawable transition = new TransitionDrawable(new Drawable[] { oldBackground, gradient });
		getSupportActionBar().setBackgroundDrawable(transition);

		// The duration is 20 ms, so the fade is almost instant.
		transition.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = gradient;
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		radioCm = (RadioButton) rootView.findViewById(R.id.radioCm);
		radioInch = (RadioButton) rootView.findViewById(R.id.radioInch);
		radiofeet = (RadioButton) rootView.findViewById(R.id.radiofeet);

		txt_query = (EditText) rootView.findViewById(R.id.txt_query);

		tempresult1 = (TextView) rootView.findViewById(R.id.tempresult1);
		tempresult2 = (TextView) rootView.findViewById(R.id.tempresult2);

		// Each unit button recalculates at once through Calculate_Length, so switching units
		// rewrites the results for the current input without pressing Calculate.
		radioCm.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Calculate_Length();
			}
		});

		radioInch.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Calculate_Length();
			}
		});

		radiofeet.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Calculate_Length();
			}
		});

		spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
		// Spinner choices are "cm" and "Inch"; reset selects index 0, which is "cm".
		List<String> list = new ArrayList<String>();
		list.add("cm");
		list.add("Inch");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(LengthConversion.this, R.layout.spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner1.setAdapter(dataAdapter);

		Button BtnCalcTemp = (Button) rootView.findViewById(R.id.btncalctemp);
		Button BtnReset = (Button) rootView.findViewById(R.id.btnreset);

		BtnReset.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Reset clears the input and both results and checks only the centimetre button,
				// matching the state the calculation treats as cm input.
				txt_query.setText("");
				spinner1.setSelection(0);
				tempresult1.setText("");
				tempresult2.setText("");
				radioCm.setChecked(true);
				radioInch.setChecked(false);
				radiofeet.setChecked(false);
			}
		});

		BtnCalcTemp.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Empty input shows "Please Enter Length Value.", and a value outside 0.1 to
				// 9999.9999 shows the maximum message; for example, 0.05 or 12000 gives the
				// maximum message and leaves the results unchanged.
				if (!fullstop(txt_query).matches(""))
				{
					if ((parseOrNaN(fullstop(txt_query)) >= 0.1) && (Double.parseDouble(fullstop(txt_query)) <= 9999.9999))
					{
						double d_txt_query=Double.parseDouble(fullstop(txt_query));
						if (radioCm.isChecked())
						{
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
							// For 10 cm, 10/2.54 = 3.93700787 rounds to 3.937 and 10/30.48 =
							// 0.328084 rounds to 0.3281. The left side uses Math.round, so 2.6 cm
							// is labelled 3 cm.
							tempresult1.setText(String.valueOf(Math.round(d_txt_query)) + " cm = " + String.valueOf(roundnum((d_txt_query/2.54),4)) + " inch.");
							tempresult2.setText(String.valueOf(Math.round(d_txt_query)) + " cm = " + String.valueOf(roundnum((d_txt_query/30.48),4)) + " feet.");
						}
						else if (radioInch.isChecked())
						{
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
							// For 5 inch, 5*2.54 gives 12.7 cm and 5/12 = 0.416666 rounds to
							// 0.4167 feet.
							tempresult1.setText(String.valueOf(Math.round(d_txt_query)) + " inch = " + String.valueOf(roundnum((d_txt_query*2.54),4)) + " cm.");
							tempresult2.setText(String.valueOf(Math.round(d_txt_query)) + " inch = " + String.valueOf(roundnum((d_txt_query/12),4)) + " feet.");
						}
						else if (radiofeet.isChecked())
						{
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
							// For 2 feet, 2*30.48 gives 60.96 cm and 2*12 gives 24.0 inch.
							tempresult1.setText(String.valueOf(Math.round(d_txt_query)) + " feet = " + String.valueOf(roundnum((d_txt_query*30.48),4)) + " cm.");
							tempresult2.setText(String.valueOf(Math.round(d_txt_query)) + " feet = " + String.valueOf(roundnum((d_txt_query*12),4)) + " inch.");
						}
					}
					else
					{
						Toast toast = Toast.makeText(LengthConversion.this, "Enter Valid Value maximum Upto 9999.9999", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
				else
				{
					Toast toast = Toast.makeText(LengthConversion.this, "Please Enter Length Value.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		//you need to add the view at index 0. The index are from bottom up. So 0 is bottom of all views. 1 is the layer on top of 0
		content.addView(rootView, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The base class builds the menu first; menuSearch is then hidden when the screen was
		// opened with the extra frmsrch equal to "y".
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			String frmsrch = extras.getString("frmsrch");
			if (frmsrch != null)
			{
				if (frmsrch.equals("y"))
				{
					menuSearch.setVisible(false);
				}
			}
		}
		// Returning true keeps the options menu shown.
		return(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		if (id == android.R.id.home)
		{
			super.onBackPressed();
		}
		else if (id == R.id.action_share)
		{
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
		}
		else if (id == R.id.action_about)
		{
			startActivity(new Intent(this, About.class));
		}
		else if (id == R.id.action_settings)
		{
			startActivity(new Intent(this, Settings.class));
		}
		else if (id == R.id.action_send_feedback)
		{
			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");
			Intent intent = new Intent(this, PostFeedback.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		else if (id == R.id.action_rate)
		{
			if (isNetworkAvailable())
			{
				// The market: URI goes to MainActivity.startLink only when a connected network
				// exists; otherwise a short toast is shown instead.
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
			}
			else
			{
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
		}
		return(false);
	}

	private boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, hence the null check
		// before isConnected.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return(activeNetworkInfo != null && activeNetworkInfo.isConnected());
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	public double roundnum(double value, int digit)
	{
		// Scales by 10^digit, rounds to the nearest long, then scales back: roundnum(3.93700787,
		// 4) gives 39370.0787, then 39370, then 3.937. Halves round up, and the double result
		// drops trailing zeros when printed, so 60.96 stays 60.96.
		double rounded=Math.round((value * Math.pow(10, digit)))/Math.pow(10, digit);

		return (rounded);
	}

	/**
	 * Applies the same checks and output as the Calculate button but shows no toast. Empty input,
	 * an out-of-range value or no checked radio button leaves the results as they were.
	 */
	private void Calculate_Length()
	{

		if(!fullstop(txt_query).matches(""))
		{
			// Lower bound 0.1 rejects zero and negative lengths. The lower bound is checked on the
			// float parse (NaN for text that is not a number, so it fails), while the upper bound
			// and the conversion use the double parse.
			if (parseOrNaN(fullstop(txt_query)) >= 0.1)
			{
				// Reached only once the lower bound has passed; 9999.9999 itself is accepted.
				if (Double.parseDouble(fullstop(txt_query)) <= 9999.9999)
				{
					double d_txt_query=Double.parseDouble(fullstop(txt_query));

					// The radio buttons are tested in cm, inch, feet order, and the first checked
					// one decides the output; the keyboard is hidden before the results are
					// written.
					if (radioCm.isChecked())
					{
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
						tempresult1.setText(String.valueOf(Math.round(d_txt_query)) + " cm = " + String.valueOf(roundnum((d_txt_query/2.54),4)) + " inch.");
						tempresult2.setText(String.valueOf(Math.round(d_txt_query)) + " cm = " + String.valueOf(roundnum((d_txt_query/30.48),4)) + " feet.");
					}
					else if (radioInch.isChecked())
					{
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
						tempresult1.setText(String.valueOf(Math.round(d_txt_query)) + " inch = " + String.valueOf(roundnum((d_txt_query*2.54),4)) + " cm.");
						tempresult2.setText(String.valueOf(Math.round(d_txt_query)) + " inch = " + String.valueOf(roundnum((d_txt_query/12),4)) + " feet.");
					}
					else if (radiofeet.isChecked())
					{
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
						tempresult1.setText(String.valueOf(Math.round(d_txt_query)) + " feet = " + String.valueOf(roundnum((d_txt_query*30.48),4)) + " cm.");
						tempresult2.setText(String.valueOf(Math.round(d_txt_query)) + " feet = " + String.valueOf(roundnum((d_txt_query*12),4)) + " inch.");
					}
				}
			}
		}
	}
}
