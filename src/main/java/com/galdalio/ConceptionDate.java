/*
 * Takes a date typed as month/day/year or picked from a dialog and shows the date 266 days earlier
 * in day/month/year form. onCreate inflates the layout into the inherited content frame, recolors
 * the action bar and wires the reset and calculate buttons. selectDate opens SelectDateFragment,
 * whose callback calls the static populateSetDate, which writes into editText1 of the static
 * rootView. That static view is shared by the activity and the fragment, so it is set on each
 * onCreate and cleared in onDestroy only by the instance that owns it. The options menu handlers
 * open other screens or send share and rate intents.
 */
package com.galdalio;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ConceptionDate extends MainActivity {
	public static final String TAG = "ConceptionDate";
	private final Handler handler = new Handler();
	public static EditText mEdit;
	int abc;
	String ovulation1;
	
	public static ConceptionDate newInstance() {
		return new ConceptionDate();
	}

	FrameLayout content;
	
	static View rootView;
	RelativeLayout layout_reference;
	String strHtml;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Marks drawer row 3 as the current screen; the same index is passed to menuRun whenever
		// the drawer is opened.
		mDrawerList.setItemChecked(3, true);
		
		// update the read flag for this menu item.
		NotificationsInAppDBAdapter DB= new NotificationsInAppDBAdapter(this);
		DB.Open();
		DB.updateNotificationMenuRead("C22", "1");
		DB.close();
		
		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle( this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.string.drawer_open,
		R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C22",true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button acts as up, which onOptionsItemSelected
		// turns into a back press.
		mDrawerToggle.setDrawerIndicatorEnabled(false); 
		mDrawerToggle.syncState();

		getSupportActionBar().setTitle("Conception Date Calculator");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Held in the static field so populateSetDate can reach the input field from the date
		// dialog without an activity reference; it joins the content frame only at the end of
		// onCreate.
		rootView = inflater.inflate(R.layout.conceptiondate, null, false);
		
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ConceptionDate.this, CalcRefrence.class);
				startActivity(i);
				
			}
		});
		
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// currentColor still holds its initial field value (0xff666666) here, so the old
		// background is built from that color layered over the bottom drawable.
		final ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		
		// currentColor is replaced before the new layer is built, so the new layer uses the parsed
		// color with the same bottom drawable.
		currentColor = Color.parseColor("#FF097679");
		final ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
		Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newLayerDrawable = new LayerDrawable(new Drawable[] { colorDrawable1, bottomDrawable1 });
		
		getSupportActionBar().setBackgroundDrawable(newLayerDrawable);
		// Changing ActionBar color
		TransitionDrawable trans2 = new TransitionDrawable(new Drawable[] { oldBackground, newLayerDrawable });
		// The transition drawable replaces the plain new layer set just before and cross-fades
		// from the old layer to the new one over 20 milliseconds.
		getSupportActionBar().setBackgroundDrawable(trans2);
		trans2.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// After this, oldBackground matches currentColor, both being the newly built layer.
		oldBackground = newLayerDrawable;

		setBanner("MCI");
		
		final EditText editText1 = (EditText) rootView.findViewById(R.id.editText1);
		final TextView conceptiondate = (TextView) rootView.findViewById(R.id.conceptiondate);
		
		Button reset = (Button) rootView.findViewById(R.id.btnreset);
		reset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				editText1.setText("");
				conceptiondate.setText("");
			}
		});
		
		Button btcalc = (Button) rootView.findViewById(R.id.btcalculate);
		btcalc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final String datefromedt = editText1.getText().toString();
				// matches("") is true only for an empty string, so whitespace-only input still
				// reaches the parser, fails there and ends in the invalid-date toast.
				if (!datefromedt.matches("")) {
					{
						try {
							// Input is read month first, which is the order populateSetDate
							// writes, while the result is formatted day first; SimpleDateFormat is
							// lenient by default, so a month value of 13 rolls into the next year
							// instead of throwing.
							final SimpleDateFormat sdfr = new SimpleDateFormat("MM/dd/yyyy");
							final SimpleDateFormat fromUser = new SimpleDateFormat("dd/MM/yyyy");
							
							final String dateToday = sdfr.format(Calendar.getInstance().getTime());
							final Date dob = sdfr.parse(datefromedt);
							final Date dateTeller = sdfr.parse(dateToday);
							final Calendar calapgr = Calendar.getInstance();
							calapgr.setTime(dob);
							// Calendar.add steps back 266 days and carries the change across month
							// and year boundaries, leap days included.
							calapgr.add(Calendar.DATE, - 266);
							final String dpdcnceptiondate = fromUser.format(calapgr.getTime());
							strHtml = "Conception Date : " + dpdcnceptiondate + " in dd/mm/yyyy.";
							conceptiondate.setText(strHtml);
							
						} catch (final ParseException e) {
							e.printStackTrace();
							// The previous result is cleared on a parse failure so an old date is
							// not left showing beside the error toast.
							conceptiondate.setText("");
							Toast.makeText(ConceptionDate.this, "Please enter a valid date.", Toast.LENGTH_SHORT).show();
						}
					}
					

				} else {
					final Toast toast1 = Toast.makeText(ConceptionDate.this, "Please select a date of birth.",
							Toast.LENGTH_SHORT);
					// Only the empty-input toast is centered; the parse-failure toast uses the
					// default position.
					toast1.setGravity(Gravity.CENTER, 0, 0);
					toast1.show();
				}
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
		
	}

	private int currentColor = 0xff666666;
	private Drawable oldBackground = null;

	/**
	 * Sets any drawable that invalidates as the action bar background and runs or cancels its
	 * scheduled frames on the activity handler.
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
    public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Bundle bundledata = getIntent().getExtras();
		// Search is hidden only when the launching intent carried frmsrch equal to "y"; a missing
		// bundle or key leaves the menu as super.onCreateOptionsMenu built it.
		if (bundledata != null) {
			String frmsrch = bundledata.getString("frmsrch");
			if (frmsrch != null) {
				if (frmsrch.equals("y")) {
					menuSearch.setVisible(false);
					
				}
			}
		}
		return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
		case android.R.id.home:
			// Home is handled as a back press through the parent's back handling.
			super.onBackPressed();
			break;
		case R.id.action_share:

			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent,"Share This"));
			break;
	   case R.id.action_about:
		   
		   Intent actintent=new Intent(this, About.class);
		   startActivity(actintent);
		   break;
		case R.id.action_settings:
			Intent intent3 = new Intent(this, Settings.class);
			startActivity(intent3);
			break;
		case  R.id.action_send_feedback:
			Bundle feedbackBundle = new Bundle();
			feedbackBundle.putString("title", "Send Feedback");
			
			Intent intent1 = new Intent(this,
					PostFeedback.class);
			intent1.putExtras(feedbackBundle);
			startActivity(intent1);
			break;
		case R.id.action_rate:
			// The market link is opened only when a connected network exists; otherwise a toast is
			// shown and nothing is launched.
			if (isNetworkAvailable()) {
				final Intent viewIntent = new Intent("android.intent.action.VIEW",
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, viewIntent);
			} else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		return false;
	}
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // An active network counts only when it is connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared statics only when rootView belongs to this instance, so destroying an
		// older screen after a newer onCreate leaves the newer view in place.
		if (rootView != null && rootView.getContext() == this) {
			rootView = null;
			mEdit = null;
		}
	}
	
	/**
	 * Shows the date selector
	 */
	public void selectDate(View view) {
		DialogFragment date = new SelectDateFragment();
		date.show(getSupportFragmentManager(), "DatePicker");
	}

	/**
	 * Handles the date selection.
	 */
	@SuppressLint("ValidFragment")
	public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Calendar c2 = Calendar.getInstance();
			int year = c2.get(Calendar.YEAR);
			int month = c2.get(Calendar.MONTH);
			int day = c2.get(Calendar.DAY_OF_MONTH);
			DatePickerDialog dateNotFuture = new DatePickerDialog(getActivity(), this, year, month, day);
			// The picker's upper bound is the current moment, so future dates cannot be chosen.
			dateNotFuture.getDatePicker().setMaxDate(new Date().getTime());
			return dateNotFuture;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// DatePicker months count from 0, so one is added before the month-first text is
			// written.
			populateSetDate(year, month + 1, day);
		}

	}

	/**
	 * Static so the fragment can reach it without an activity reference. It relies on rootView set
	 * by the most recent onCreate, until that screen is destroyed, and writes unpadded numbers,
	 * month first.
	 */
	public static void populateSetDate(int year, int month, int day) {
		// No screen left to write to once the one that set rootView is destroyed.
		if (rootView == null) return;
		mEdit = (EditText) rootView.findViewById(R.id.editText1);
		mEdit.setText(month + "/" + day + "/" + year);
	}
	public double roundnum(double value, int decimal_place) {
		// Scales, rounds to a whole number and scales back: 3.14159 with 2 places gives 314.159,
		// rounds to 314 and returns 3.14.
		double multiplier = Math.pow(10, decimal_place);
		value = Math.round(value * multiplier) / multiplier;
		return value;
	}
}
