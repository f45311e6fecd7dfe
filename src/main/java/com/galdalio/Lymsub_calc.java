/*
 * Shows a lymphocyte subset reference screen. The user picks a subset from a spinner filled from a
 * local database, chooses months or years, types an age and presses Calculate. Calculate looks up
 * that subset's row and shows its "n" value and the column for the matching age band. onCreate
 * does all the setup: it styles the action bar and status bar, inflates the layout into the
 * inherited content frame, prepares the database and attaches every listener. The adapter and
 * views are final locals shared by those listeners, and the months/years radio group rebinds
 * Calculate to the handler for the chosen unit.
 */
package com.galdalio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

/**
 * Builds on MainActivity and uses its drawer toggle field, banner, menu search item and startLink
 * helper.
 */
public class Lymsub_calc extends MainActivity {
	public static final String TAG = "Lymsub_calc";

	RelativeLayout layout_reference;
	View rootView;
	FrameLayout content;
	/**
	 * Handler that drawableCallback uses to post and cancel drawable animation steps. It is
	 * created during field initialisation, so it uses that thread's looper.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the starting layer of the action bar fade in onCreate, then is replaced by the final
	 * background once the fade has started.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey (alpha FF, RGB 666666) for the first layer of the fade, then is
	 * overwritten with the target colour in onCreate.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Forwards drawable redraw requests to the action bar and routes animation scheduling through
	 * the handler field.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			// Setting the drawable on the action bar again makes it show the drawable's current
			// frame.
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what,
									 long when) {
			// Drawables pass "when" in uptime milliseconds, which is the time base postAtTime
			// expects.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Drops only the given runnable, so other posted steps stay queued.
			handler.removeCallbacks(what);
		}
	};

	/**
	 * Creates the activity object directly with its constructor; none of the setup in onCreate
	 * runs here.
	 */
	public static Lymsub_calc newInstance() {

		return new Lymsub_calc();
	}

	@SuppressWarnings("deprecation")

	@SuppressLint("SetTextI18n")

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setTitle(getResources().getString(R.string.Lymphocytes_Subset_Counts) + "");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ListView r = (ListView) findViewById(R.id.left_drawer);
		// Position 3 is the fourth row of the drawer list, so the drawer highlights this screen's
		// entry.
		r.setItemChecked(3, true);

		DrawerLayout drawer = (DrawerLayout) findViewById(
				R.id.drawer_layout);
		// Replaces the inherited toggle so that opening the drawer calls menuRun with this
		// screen's arguments.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawer,
				R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View view) {

				menuRun(3, "C75", true);

			}
		};
		drawer.setDrawerListener(mDrawerToggle);

		// With the indicator off, the home button shows as an up arrow and its click reaches
		// onOptionsItemSelected as android.R.id.home.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and not attached. It is added to the content frame by hand
		// further down.
		rootView = mInflater.inflate(R.layout.lymsub_calc, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent contr = new Intent(Lymsub_calc.this, CalcRefrence.class);
				startActivity(contr);

			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts this view first among the frame's children, so any later children draw on
		// top of it.
		content.addView(rootView, 0);

		/* -------------------Set color for status bar -------------------------- */
		Window window = getWindow();
		// The system bar background flag must be set, and the translucent status flag cleared, for
		// setStatusBarColor to take effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		/* -------------------Set color for Action Bar while opening-------------------------- */

		ColorDrawable colorDrawableold = new ColorDrawable(currentColor);
		Drawable bottomDrawableold = getResources().getDrawable(R.drawable.actionbar_bottom);

		// The old background stacks the grey colour under the actionbar_bottom drawable. The new
		// background uses the same stack so only the colour changes during the fade.
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawableold, bottomDrawableold });

		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawableNew = new ColorDrawable(currentColor);
		Drawable bottomDrawableNew = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawableNew, bottomDrawableNew });

		getSupportActionBar().setBackgroundDrawable(newBackground);
		// The transition drawable replaces the plain new background set just above. Its first
		// layer is the grey stack and its second is the new colour stack.
		final TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });

		getSupportActionBar().setBackgroundDrawable(td);
		// Fades from the first layer to the second over 20 ms, leaving the action bar on the new
		// colour.
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		/* ---------------------For Banner ------------------------------- */

		oldBackground = newBackground;
		setBanner("C75I");
		// Keeps the soft keyboard hidden when the screen opens, even though the age field could
		// take focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		final Spinner subnet = (Spinner) rootView.findViewById(R.id.lumsub_sp);

		final ArrayList<String> custom_subnet = new ArrayList<String>();
		CDL_Medical_Manager db = new CDL_Medical_Manager(Lymsub_calc.this);
		try {
			// Any failure here is rethrown as an Error, which stops the activity. The manager is
			// closed afterwards, and reads go through a separate adapter.
			db.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
			throw new Error("Unable to create the database");

		}
		db.close();
		// Stays open for the activity's lifetime because every Calculate click queries through it.
		final CDL_Medical_Adapter CDL_Adapter = new CDL_Medical_Adapter(Lymsub_calc.this);
		CDL_Adapter.Open();
		Cursor c = CDL_Adapter.fetchalllymsubdetails();
		c.moveToFirst();
		// Moves to each row in turn and collects its "subset" column. The spinner order follows
		// the cursor order, and an empty cursor leaves the spinner with no items.
		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);

			custom_subnet.add(c.getString(c.getColumnIndex("subset")));

		}
		c.close();
		// Closed rows use the standard spinner item, while the opened list uses checked list
		// items.
		ArrayAdapter custom_subnet_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, custom_subnet);

		custom_subnet_adapter
				.setDropDownViewResource(android.R.layout.simple_list_item_checked);
		subnet.setAdapter(custom_subnet_adapter);

		final RadioGroup st = (RadioGroup) rootView.findViewById(R.id.r_grp_lysub_age);
		RadioButton opt_1=(RadioButton) rootView.findViewById(R.id.lymsub_opt_1);
		RadioButton opt_2=(RadioButton) rootView.findViewById(R.id.lymsub_opt_2);
		TextView m_y=(TextView) rootView.findViewById(R.id.lymsub_m_y);
		final EditText age = (EditText) rootView.findViewById(R.id.lysub_age);
		final TextView value = (TextView) rootView.findViewById(R.id.lumsub_value);
		final TextView n = (TextView) rootView.findViewById(R.id.lumsub_n);
		final TextView age_text = (TextView) rootView.findViewById(R.id.lumsub_age_text);
		final RelativeLayout rlyt_result = (RelativeLayout) rootView.findViewById(R.id.rlyt_lymsub);
		// The age field and its label stay disabled until a unit is chosen in the radio group.
		age_text.setEnabled(false);
		age.setEnabled(false);
		subnet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// Any change of subset hides the result so that values from the previous subset
				// are not left on screen.
				rlyt_result.setVisibility(View.GONE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

		st.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Changing the unit also hides the last result, because it was looked up for the
				// other unit.
				rlyt_result.setVisibility(View.GONE);

				if (opt_1.isChecked()) {
					age_text.setEnabled(true);
					age.setEnabled(true);
					m_y.setText(getResources().getString(R.string.month_bet));
					
					// Each check replaces the Calculate listener, so only the handler for the most
					// recently chosen unit is active.
					Button btn = (Button) rootView.findViewById(R.id.lymsub_calculate);
					btn.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							// The result is shown first, then hidden again by any of the input
							// checks below.
							rlyt_result.setVisibility(View.VISIBLE);
							String selected_subnet = subnet.getSelectedItem().toString();
							// Queries by the selected subset label and reads values from the first
							// returned row only.
							Cursor enable = CDL_Adapter.fetchalllymsubvalues(selected_subnet);
							enable.moveToFirst();
							if (fullstop(age).equals("")) {
								rlyt_result.setVisibility(View.GONE);
								Toast.makeText(Lymsub_calc.this, getResources().getString(R.string.Enter_the_Age), Toast.LENGTH_SHORT).show();

							}else{
								// Months are accepted only from 0 to 12 inclusive. Anything else
								// hides the result and shows the months prompt.
								if ((!(Integer.parseInt(fullstop(age)) >= 0)) || (!(Integer.parseInt(fullstop(age)) <= 12))) {
									rlyt_result.setVisibility(View.GONE);
									Toast.makeText(Lymsub_calc.this, getResources().getString(R.string.Enter_Month_only_0_12), Toast.LENGTH_SHORT).show();									
								}else{
									// Months map to columns as follows: 0–2 to months_0_3, 3–5 to
									// months_3_6, and 6–12 to months_6_12. For example, 4 shows
									// months_3_6. The ifs are independent, but at most one can
									// match a given age, and every match also shows the row's n
									// column.
									if (Integer.parseInt(fullstop(age)) == 0) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("months_0_3")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 1) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("months_0_3")).trim());

									} if (Integer.parseInt(fullstop(age)) == 2) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("months_0_3")).trim());

									} if (Integer.parseInt(fullstop(age)) == 3) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
									value.setText(enable.getString(
											enable.getColumnIndex("months_3_6")).trim());

								} if (Integer.parseInt(fullstop(age)) == 4) {

									n.setText(enable.getString(
											enable.getColumnIndex("n")).trim());
									value.setText(enable.getString(
											enable.getColumnIndex("months_3_6")).trim());

								} if (Integer.parseInt(fullstop(age)) == 5) {

									n.setText(enable.getString(
											enable.getColumnIndex("n")).trim());
									value.setText(enable.getString(
											enable.getColumnIndex("months_3_6")).trim());

								}
									if (Integer.parseInt(fullstop(age)) == 6) {

										n.setText(enable.getString(

												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("months_6_12")).trim());

									} if (Integer.parseInt(fullstop(age)) == 7) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("months_6_12")).trim());

									} if (Integer.parseInt(fullstop(age)) == 8) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("months_6_12")).trim());

									} if (Integer.parseInt(fullstop(age)) == 9) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("months_6_12")).trim());

									} if (Integer.parseInt(fullstop(age)) == 10) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("months_6_12")).trim());

									} if (Integer.parseInt(fullstop(age)) == 11) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("months_6_12")).trim());

									} if (Integer.parseInt(fullstop(age)) == 12) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("months_6_12")).trim());

									}
								if (fullstop(age).equals(""))
									Toast.makeText(Lymsub_calc.this, getResources().getString(R.string.Enter_the_Age), Toast.LENGTH_SHORT).show();

							}
							}
							// The cursor is closed at the end of every click, whether or not the
							// input passed the checks.
							enable.close();
						}
					});

				} else if (opt_2.isChecked()) {
					age_text.setEnabled(true);
					age.setEnabled(true);
					// Switches the range label to years. The checks below accept 1 to 18.
					m_y.setText(getResources().getString(R.string.years_bet));
					Button btn = (Button) rootView.findViewById(R.id.lymsub_calculate);
					btn.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							rlyt_result.setVisibility(View.VISIBLE);
							String selected_subnet = subnet.getSelectedItem().toString();
							Cursor enable = CDL_Adapter.fetchalllymsubvalues(selected_subnet);
							enable.moveToFirst();
							if (fullstop(age).equals("")) {
								rlyt_result.setVisibility(View.GONE);
								Toast.makeText(Lymsub_calc.this, getResources().getString(R.string.Enter_the_Age), Toast.LENGTH_SHORT).show();
							}else{
								// The age must be a whole number from 1 to 18 inclusive; under a
								// year is entered in months. Anything outside that range hides the
								// result and shows the years prompt.
								if ((!(Integer.parseInt(fullstop(age)) >= 1)) || (!(Integer.parseInt(fullstop(age)) <= 18))) {
									rlyt_result.setVisibility(View.GONE);
									Toast.makeText(Lymsub_calc.this, getResources().getString(R.string.Enter_Years_only_0_18), Toast.LENGTH_SHORT).show();									
								}else{
									// Years map to columns as follows: 1 to years_1_2, 2–5 to
									// years_2_6, 6–11 to years_6_12, and 12–18 to years_12_18. For
									// example, 12 shows years_12_18, not years_6_12, because each
									// band's upper bound starts the next band.
									if (Integer.parseInt(fullstop(age)) == 1) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_1_2")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 2) {

										n.setText(enable.getString(

												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_2_6")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 3) {

										n.setText(enable.getString(

												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_2_6")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 4) {

										n.setText(enable.getString(

												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_2_6")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 5) {

										n.setText(enable.getString(

												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_2_6")).trim());

									}
									// Year 6 is the first value that reads years_6_12 instead of
									// years_2_6.
									if (Integer.parseInt(fullstop(age)) == 6) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_6_12")).trim());

									}									
									if (Integer.parseInt(fullstop(age)) == 7) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_6_12")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 8) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_6_12")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 9) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_6_12")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 10) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_6_12")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 11) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_6_12")).trim());

									}
									// Year 12 is the first value that reads years_12_18, and that
									// band runs to the range limit of 18.
									if (Integer.parseInt(fullstop(age)) == 12) {

										n.setText(enable.getString(

												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_12_18")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 13) {

										n.setText(enable.getString(

												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_12_18")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 14) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_12_18")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 15) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_12_18")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 16) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_12_18")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 17) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_12_18")).trim());

									}
									if (Integer.parseInt(fullstop(age)) == 18) {

										n.setText(enable.getString(
												enable.getColumnIndex("n")).trim());
										value.setText(enable.getString(
												enable.getColumnIndex("years_12_18")).trim());

									}
								}
							}
							// Closed on every path of the years click, just as in the months
							// handler.
							enable.close();
						}
					});

				}

			}

		});
		// This is the starting listener, used until a unit is checked: it only asks the user to
		// choose months or years. onCheckedChanged replaces it.
		Button btn = (Button) rootView.findViewById(R.id.lymsub_calculate);
		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			Toast.makeText(Lymsub_calc.this, getResources().getString(R.string.Select_Month_or_Years), Toast.LENGTH_SHORT).show();

		}
	});
		Button reset3 = (Button) rootView.findViewById(R.id.lymsub_reset);
		reset3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the age, hides the result, selects the first subset and checks the months
				// option. If that changes the checked button, the group listener runs and rebinds
				// Calculate to the months handler.
				age.setText("");
				rlyt_result.setVisibility(View.GONE);
				subnet.setSelection(0);
				opt_1.setChecked(true);
			}
		});

	}

	/**
	 * Every branch falls through to return false, including the ones it handles.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// The up arrow behaves like the back button and leaves this screen.
			super.onBackPressed();
		} else if (id == R.id.action_share) {

			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			share.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			share.setType("text/plain");
			// A chooser lets the user pick the app that receives the plain-text subject and body.
			startActivity(Intent.createChooser(share, "Share This"));

		} else if (id == R.id.action_about) {

			Intent contr = new Intent(this, About.class);
			startActivity(contr);

		} else if (id == R.id.action_settings) {

			Intent contr = new Intent(this, Settings.class);
			startActivity(contr);

		} else if (id == R.id.action_send_feedback) {

			// The feedback screen receives its title in the "title" extra of the bundle.
			String title = "Send Feedback";
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			Intent contr = new Intent(this, PostFeedback.class);
			contr.putExtras(bundle);
			startActivity(contr);
		} else if (id == R.id.action_rate) {

			// The store link opens only when a connected network exists; otherwise a short toast
			// explains why nothing happened.
			if (isNetworkAvailable()) {

				Intent contr = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));

				// The launch goes through the inherited startLink helper, not startActivity
				// directly.
				MainActivity.startLink(this, contr);

			} else {

				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();

			}

		}

		return false;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so the null test
		// comes before isConnected.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * After the inherited menu is built, the search item is hidden when the launching intent
	 * carries "frmsrch" equal to "y". Returning true keeps the menu shown.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Bundle extras1 = getIntent().getExtras();
		if (null != extras1) {

			// A missing extras bundle or a missing key leaves the search item as it was.
			String frmsrch = extras1.getString("frmsrch");
			if (frmsrch != null && frmsrch.equals("y")) {
				menuSearch.setVisible(false);
			}

		}
		return true;
	}


}
