/*
 * Shows a screen, built on MainActivity, that gives a fixed Alpha Fetoprotein value for a chosen
 * age. onCreate runs its steps in order. It marks the "C85" notification entry read, wires the
 * drawer toggle, colours the status bar and fades the action bar background. It then inflates the
 * calculator layout, hides its gender controls and inserts it into the base content frame. The
 * result button maps the age spinner position to a hard-coded text, and the options menu handles
 * the action bar items, with the rate item gated by isNetworkAvailable.
 */
package com.galdalio;

import android.annotation.SuppressLint;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

@SuppressLint("NewApi")
public class Alpha_fetoprotein extends MainActivity {
	View rootView;
	public static final String TAG = "Alpha_fetoprotein";
	private Spinner spinner1, spinner2;
	/**
	 * Bound to the looper of the thread that constructs the activity; drawableCallback posts and
	 * removes scheduled drawable runnables through it.
	 */
	private final Handler handler = new Handler();
	/**
	 * Start layer of the action bar fade; by the end of onCreate it holds the layer the bar
	 * finishes on.
	 */
	private Drawable oldBackground = null;
	RelativeLayout layout_reference;
	/**
	 * Starting colour for the old layer; onCreate overwrites it with the parsed screen colour only
	 * after that layer is built.
	 */
	private int currentColor = 0xFF666666;
	FrameLayout content;
	/**
	 * Forwards invalidation by re-setting the drawable as the action bar background, and forwards
	 * scheduling to handler, where the time is in uptime milliseconds as postAtTime expects.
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

	/**
	 * Returns a new instance from the no-argument constructor and sets no state on it.
	 */
	public static Alpha_fetoprotein newInstance() {
		Alpha_fetoprotein frgament = new Alpha_fetoprotein();
		return frgament;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come first: the activity-level findViewById calls below (left_drawer,
		// drawer_layout, content) find views only once a layout is on the window, and this method
		// sets none itself.
		super.onCreate(savedInstanceState);
		// Update Notification Read Status
		NotificationsInAppDBAdapter dbAdapter = new NotificationsInAppDBAdapter(this);
		// The adapter is opened, used for one update and closed before the rest of setup.
		dbAdapter.Open();
		dbAdapter.updateNotificationMenuRead("C85", "1");
		dbAdapter.close();
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Checks row 3 of the drawer list; the same row number goes to menuRun when the drawer
		// opens.
		mDrawerList.setItemChecked(3, true);

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Only onDrawerOpened is overridden; it calls menuRun with row 3, this screen's code "C85"
		// and true, while the other drawer callbacks keep ActionBarDrawerToggle's behaviour.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			/** Called when a drawer has settled in a completely open state. */
			@SuppressLint("NewApi")
			public void onDrawerOpened(View view) {
				menuRun(3, "C85", true);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows the up arrow enabled below, and its
		// presses reach onOptionsItemSelected as android.R.id.home.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		Window window = this.getWindow();

		// A status bar colour only shows when the window draws system bar backgrounds and
		// translucent status is cleared; setStatusBarColor needs API 21, covered by the
		// class-level NewApi suppression.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		Drawable[] color = { new ColorDrawable(currentColor),
				getResources().getDrawable(R.drawable.actionbar_bottom) };
		oldBackground = new LayerDrawable(color);
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable cd = new ColorDrawable(currentColor);
		Drawable finalabD = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable abD = new LayerDrawable(new Drawable[] { cd, finalabD });
		getSupportActionBar().setBackgroundDrawable(abD);
		// The bar ends up showing td, which crossfades from the old layer to abD over 20 ms; both
		// layers share the actionbar_bottom drawable on top of their colour.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, abD });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = abD;

		setBanner("MCI");
		// Set Action bar title than do stuff here
		getSupportActionBar().setTitle("Normal values of Alpha Fetoprotein");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root's layout_ attributes are not applied; the view
		// takes the content frame's default parameters when it is added.
		rootView = inflater.inflate(R.layout.lactate_dehydrogenase, null, false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Alpha_fetoprotein.this, CalcRefrence.class);
				startActivity(i);

			}
		});

		final Spinner age_spinner = (Spinner) rootView.findViewById(R.id.age_spinner);
		final Button btn_result = (Button) rootView.findViewById(R.id.btn_result);
		RadioButton rb_male = (RadioButton) rootView.findViewById(R.id.radioMale);
		RadioButton rb_female = (RadioButton) rootView.findViewById(R.id.radioFemale);
		RadioGroup rg_gender = (RadioGroup) rootView.findViewById(R.id.radioGender);
		RelativeLayout rel = (RelativeLayout) rootView.findViewById(R.id.rel);
		// The result depends on age alone, so the rel container and every gender radio control are
		// hidden.
		rel.setVisibility(View.GONE);
		rg_gender.setVisibility(View.GONE);
		rb_male.setVisibility(View.GONE);
		rb_female.setVisibility(View.GONE);

		final TextView txt_result = (TextView) rootView.findViewById(R.id.txt_result);

		// Array index equals the position tested in the click handler: 0 is the prompt and 1 to 12
		// are the age bands in order, so inserting or reordering entries shifts every answer.
		String options_age[] = { "---Select Age---", "Premature", "Newborn", "Newborn to 2 weeks", "2 weeks to 1 month",
				"1 month", "2 months", "3 months", "4 months", "5 months", "6 months", "7 months", "8 months", };
		ArrayAdapter<String> adapter_age1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				options_age);
		adapter_age1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		age_spinner.setAdapter(adapter_age1);

		btn_result.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Cleared first so an earlier answer never stays on screen; the prompt case also
				// shows a toast.
				txt_result.setText("");
				// With 13 entries the position is 0 to 12 and exactly one branch runs; "2 months"
				// is position 6 and yields 323(ng/mL).
				if (age_spinner.getSelectedItemPosition() == 0) {
					Toast.makeText(getApplicationContext(), "Please Select Age.", Toast.LENGTH_SHORT).show();
					txt_result.setText("");
				} else if (age_spinner.getSelectedItemPosition() == 1) {
					txt_result.setText("Normal values of Alpha Fetoprotein :  134,734(ng/mL)");
				} else if (age_spinner.getSelectedItemPosition() == 2) {
					txt_result.setText("Normal values of Alpha Fetoprotein :  48,408(ng/mL)");
				} else if (age_spinner.getSelectedItemPosition() == 3) {
					txt_result.setText("Normal values of Alpha Fetoprotein :  33,113(ng/mL)");
				} else if (age_spinner.getSelectedItemPosition() == 4) {
					txt_result.setText("Normal values of Alpha Fetoprotein :  9,452(ng/mL)");
				} else if (age_spinner.getSelectedItemPosition() == 5) {
					txt_result.setText("Normal values of Alpha Fetoprotein :  2,654(ng/mL)");
				} else if (age_spinner.getSelectedItemPosition() == 6) {
					txt_result.setText("Normal values of Alpha Fetoprotein :  323(ng/mL)");
				} else if (age_spinner.getSelectedItemPosition() == 7) {
					txt_result.setText("Normal values of Alpha Fetoprotein :  88(ng/mL)");
				} else if (age_spinner.getSelectedItemPosition() == 8) {
					txt_result.setText("Normal values of Alpha Fetoprotein :  74(ng/mL)");
				} else if (age_spinner.getSelectedItemPosition() == 9) {
					txt_result.setText("Normal values of Alpha Fetoprotein :  46.5(ng/mL)");
				} else if (age_spinner.getSelectedItemPosition() == 10) {
					txt_result.setText("Normal values of Alpha Fetoprotein :  12.5(ng/mL)");
				} else if (age_spinner.getSelectedItemPosition() == 11) {
					txt_result.setText("Normal values of Alpha Fetoprotein :  9.7(ng/mL)");
				} else if (age_spinner.getSelectedItemPosition() == 12) {
					txt_result.setText("Normal values of Alpha Fetoprotein :  8.5(ng/mL)");
				}

			}
		});

		// include the base layout
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 makes the view the frame's first child, so any other children draw above it.
		content.addView(rootView, 0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home leaves the screen through super.onBackPressed; the other items start activities or
		// the share chooser. The method returns false for every item.
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			break;
		case R.id.action_share:
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			share.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			share.setType("text/plain");
			startActivity(Intent.createChooser(share, "Share This"));
			break;
		case R.id.action_about:
			startActivity(new Intent(this, About.class));
			break;
		case R.id.action_settings:
			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.action_send_feedback:
			// PostFeedback receives its heading through the "title" extra.
			Bundle bd = new Bundle();
			bd.putString("title", "Send Feedback");
			Intent myintent1 = new Intent(Alpha_fetoprotein.this, PostFeedback.class);
			myintent1.putExtras(bd);
			startActivity(myintent1);
			break;
		case R.id.action_rate:
			// The store link opens only when a connection is reported; otherwise a short toast is
			// shown and nothing is launched.
			if (isNetworkAvailable() == true) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, intent);
			} else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}

			break;

		}
		return false;

	}

	/**
	 * True only when getActiveNetworkInfo returns a network that is connected; with no active
	 * network it returns null and the result is false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// After super runs, the inherited menuSearch item is hidden only when the launch intent
		// carries "frmsrch" equal to "y"; a missing bundle, a missing key or any other value
		// leaves it untouched. Returning true lets the menu show.
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String strFrmSrch = extras.getString("frmsrch");
			if (strFrmSrch != null) {
				if (strFrmSrch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}
		return true;
	}

}
