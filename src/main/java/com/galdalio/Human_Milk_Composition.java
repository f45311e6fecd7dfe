/*
 * Looks up human milk composition for an entered age value from 1 to 12 and shows it as text, as
 * an activity built on MainActivity. onCreate highlights drawer entry 3, passes notification code
 * "C63" to the notifications adapter, fades the action bar from grey to teal, and inflates the
 * layout into the shared content frame. The calculate button validates the field, queries
 * MedicalCalcDBAdapter for that age and lists each non-null nutrient with its unit, while reset
 * clears input and output. The options menu, rate check and search hiding follow the same steps as
 * Henoch_Schnolein_Purpura.
 */
package com.galdalio;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Human_Milk_Composition extends MainActivity {
	public final static String TAG = "Human_Milk_Composition";
	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	public static Human_Milk_Composition newInstance() {
		return new Human_Milk_Composition();

	}

	private EditText txt_query;
	/**
	 * Rebuilt from scratch on each accepted calculate tap, then shown in respiresult.
	 */
	protected String strText;
	/**
	 * Used only by drawableCallback to post and remove drawable callbacks on this thread.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Opaque grey at first; onCreate builds the start layer from it, then replaces it with the
	 * teal value.
	 */
	private int currentColor = 0xff666666;

	/**
	 * Puts a drawable back as the action bar background when it invalidates, and runs its
	 * scheduled frames through handler, posting at the given uptime and removing them on
	 * unschedule.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ListView drawerList = (ListView) findViewById(R.id.left_drawer);
		// Marks drawer entry 3 as current. The drawer listener reopens index 3 with code "C63",
		// the code the notification and banner use.
		drawerList.setItemChecked(3, true);


		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
			/** Called when a drawer has settled in a completely open state */
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C63", true);

			}
		};

		// Set the drawer toggle as the DrawerListener
		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		// Passes code "C63" with "1", the same code the drawer listener sends to menuRun; the
		// adapter is closed right after the call.
		NotificationsInAppDBAdapter dba = new NotificationsInAppDBAdapter(Human_Milk_Composition.this);
		dba.Open();

		dba.updateNotificationMenuRead("C63", "1");
		dba.close();

		getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Human_milk_composition_in_various_post_partum_period)));


		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's layout parameters are not applied here; the
		// view joins the content frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.human_milk_composition, null, false);

		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent calcReference = new Intent(Human_Milk_Composition.this, CalcRefrence.class);
				startActivity(calcReference);
			}
		});

		//set status bar to same color
		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// status bar is not translucent, hence both flag changes first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);

		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// Grey colour layer under actionbar_bottom, the starting state of the fade; the next stack
		// uses teal and is the end state.
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		oldBackground = ld;

		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });

		getSupportActionBar().setBackgroundDrawable((Drawable) ld2);
		// The teal stack set just above is replaced at once by this transition, which cross-fades
		// grey to teal over 20 ms.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Records the teal stack as the current background for any later transition.
		oldBackground = ld2;

		setBanner("C63I");

		// Declared final so the button listeners below can capture it.
		final TextView respiresult = (TextView) rootView.findViewById(R.id.respiresult);
		txt_query = (EditText) rootView.findViewById(R.id.txt_query);

		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);

		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		// Reset empties both the age field and the result text, with no database access.
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_query.setText("");
				respiresult.setText("");
			}
		});

		btncalctemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// An empty field, after fullstop and trim, shows the Please_Enter_Age toast and
				// skips the query.
				if (!fullstop(txt_query).trim().equals("")) {
					// Accepts only 1 to 12: "0" or "13" fails and shows the range toast, while "6"
					// goes on to the query. fullstop is called and parsed again for each bound.
					if (!(Integer.parseInt(fullstop(txt_query).trim()) <= 0)
							&& (!(Integer.parseInt(fullstop(txt_query).trim()) >= 13))) {
						// A new adapter is opened on each accepted tap and closed after the
						// cursor, both before the text is set.
						MedicalCalcDBAdapter calcDBAdapter = new MedicalCalcDBAdapter(Human_Milk_Composition.this);
						calcDBAdapter.Open();
						// The trimmed text is passed, not the parsed int, so an input of "06" is
						// sent as "06".
						Cursor cur = calcDBAdapter.fetchHumanMilkValueByAge(fullstop(txt_query).trim());
						// When rows come back only the first is read; zero rows give the not-found
						// message instead.
						if (cur.getCount() != 0) {
							cur.moveToFirst();

							// Heading line, then one line per column that is not null, each value
							// trimmed and followed by its unit string, in the order energy,
							// proteins, vitamins A, D and B6, calcium, iron and zinc. A row with
							// every column null shows only the heading.
							strText = getResources().getString(R.string.Human_Milk_Composition) + " : ";

							if (!cur.isNull(cur.getColumnIndex("energy"))) {
								strText = strText + "\n" + getResources().getString(R.string.Energy) + ": "
										+ cur.getString(cur.getColumnIndex("energy")).trim() + " "
										+ getResources().getString(R.string.kcal_per_g);
							}
							if (!cur.isNull(cur.getColumnIndex("proteins"))) {
								strText = strText + "\n" + getResources().getString(R.string.Proteins) + ": "
										+ cur.getString(cur.getColumnIndex("proteins")).trim() + " "
										+ getResources().getString(R.string.g_per_L);
							}
							if (!cur.isNull(cur.getColumnIndex("vit_a"))) {
								strText = strText + "\n" + getResources().getString(R.string.Vitamin) + " A : "
										+ cur.getString(cur.getColumnIndex("vit_a")).trim() + " "
										+ getResources().getString(R.string.micromoles_per_L);
							}
							if (!cur.isNull(cur.getColumnIndex("vit_d"))) {
								strText = strText + "\n" + getResources().getString(R.string.Vitamin) + " D : "
										+ cur.getString(cur.getColumnIndex("vit_d")).trim() + " "
										+ getResources().getString(R.string.mg_per_L);
							}
							if (!cur.isNull(cur.getColumnIndex("vit_b6"))) {
								strText = strText + "\n" + getResources().getString(R.string.Vitamin) + " B6 : "
										+ cur.getString(cur.getColumnIndex("vit_b6")).trim() + " "
										+ getResources().getString(R.string.mg_per_L);
							}
							if (!cur.isNull(cur.getColumnIndex("calcium"))) {
								strText = strText + "\n" + getResources().getString(R.string.Calcium) + ": "
										+ cur.getString(cur.getColumnIndex("calcium")).trim() + " "
										+ getResources().getString(R.string.mg_per_L);
							}
							if (!cur.isNull(cur.getColumnIndex("iron"))) {
								strText = strText + "\n" + getResources().getString(R.string.Iron) + ": "
										+ cur.getString(cur.getColumnIndex("iron")).trim() + " "
										+ getResources().getString(R.string.mg_per_L);
							}
							if (!cur.isNull(cur.getColumnIndex("zinc"))) {
								strText = strText + "\n" + getResources().getString(R.string.Zinc) + ": "
										+ cur.getString(cur.getColumnIndex("zinc")).trim() + " "
										+ getResources().getString(R.string.mg_per_L);
							}

						} else {
							strText = getResources().getString(R.string.No_composition_values_are_found_for_entered_age);
						}
						// Both are closed before the text is shown, so the cursor and database
						// stay open only for this lookup.
						cur.close();
						calcDBAdapter.close();
						respiresult.setText(strText);
					} else {
						Toast toast = Toast.makeText(Human_Milk_Composition.this,
								getResources().getString(R.string.Please_Enter_Age_Between_1_to_12_Months), Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();

					}
				} else {
					Toast toast = Toast.makeText(Human_Milk_Composition.this,
							getResources().getString(R.string.Please_Enter_Age), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}

			}


		});

		content = (FrameLayout) findViewById(R.id.content);

		// Index 0 places the layout first in the frame, so any views already in content are drawn
		// over it.
		content.addView(rootView, 0);
	}







	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Ids are checked one after another with separate if statements; the matching branch acts,
		// and false is returned for every item.
		int id = item.getItemId();

		if (id == android.R.id.home) {
			// Up navigation behaves like the back key.
			super.onBackPressed();
		}
		if (id == R.id.action_share) {
			Intent mail = new Intent(Intent.ACTION_SEND);
			mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			mail.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			mail.setType("text/plain");

			startActivity(Intent.createChooser(mail, "Share This"));

		}
		if (id == R.id.action_about) {

			Intent intentaboutus = new Intent(Human_Milk_Composition.this, About.class);
			startActivity(intentaboutus);

		}

		if (id == R.id.action_settings) {

			Intent intentMainSettings = new Intent(Human_Milk_Composition.this, Settings.class);
			startActivity(intentMainSettings);

		}


		if (id == R.id.action_send_feedback) {
			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");
			Intent feedback = new Intent(Human_Milk_Composition.this, PostFeedback.class);
			feedback.putExtras(bundle);
			startActivity(feedback);
		}
		if (id == R.id.action_rate) {
			// Opens the store listing for com.galdalio only while a network is connected;
			// otherwise a short toast is shown instead.
			if (isNetworkAvailable()) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(Human_Milk_Composition.this, marketIntent);
			} else {
				Toast.makeText(Human_Milk_Composition.this, "Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

		}
		return false;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when there is no active network, which counts as offline
		// here, as does a network that exists but is not connected.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The superclass menu setup runs first; then the inherited search item is hidden only when
		// the launching intent carries frmsrch equal to "y".
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");
			if (frmsrch != null) {
				if (frmsrch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}


		return true;
	}

	/**
	 * Scales by 10 to the power places, rounds to the nearest whole number and scales back:
	 * roundnum(3.14159, 2) goes 314.159 to 314 to 3.14.
	 */
	public double roundnum(double value, int places) {
		double temp = value * Math.pow(10, places);
		temp = Math.round(temp);
		temp = temp / Math.pow(10, places);
		return temp;
	}

}
