/*
 * Runs a checklist screen for the DSM-5 manic episode criteria. onCreate styles the status bar and
 * action bar, inflates the checklist layout into the inherited content frame, and attaches a
 * listener to every checkbox that ends in calculateResult. Seven symptom boxes each keep a 0/1
 * counter field, and a parent box tracks whether all seven are checked; the parent and the
 * children update each other through their listeners. calculateResult reads the boxes, shows or
 * hides a follow-up section and writes an HTML result line. The menu handlers open sharing, about,
 * settings, feedback or store rating screens, the last only when a connected network is found.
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
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Calculator screen that checks the DSM-5 manic episode criteria and shows
 * whether they are met.
 */

public class DSM5_MECC extends MainActivity {
	public static final String TAG = "DSM5_MECC";

	/**
	 * Inflated checklist layout; every view reference below is looked up inside it, and it is
	 * added to the inherited content frame at the end of onCreate.
	 */
	View rootView;
	FrameLayout content;

	/**
	 * rel5 holds the follow-up questions chk5 and chk6; calculateResult shows it only while the
	 * main criteria are met.
	 */
	RelativeLayout layout_reference,rel5;

	public static DSM5_MECC newInstance() {
		return new DSM5_MECC();
	}

	/**
	 * chk2 is the parent box for the seven symptom boxes chk21 to chk27; chk1, chk3 and chk4 are
	 * further required criteria, and chk5 and chk6 only change the diagnosis text.
	 */
	CheckBox chk1,chk2,chk21,chk22,chk23,chk24,chk25,chk26,chk27,chk3,chk4,chk5,chk6;
	TextView txt_result;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// mark in-app notifications of this calculator as read
		NotificationsInAppDBAdapter NotifyDBAdapter = new NotificationsInAppDBAdapter(this);
		NotifyDBAdapter.Open();
		// The key C169 is the same one passed to menuRun when the drawer opens.
		NotifyDBAdapter.updateNotificationMenuRead("C169", "1");
		NotifyDBAdapter.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle's only override runs menuRun whenever the drawer opens; the hamburger
		// indicator is turned off below, so the home button acts as back instead.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, // DrawerLayout
																		// object
				R.string.drawer_open, // "open drawer" description
				R.string.drawer_close // "close drawer" description for
										// accessibility
		) {
			@Override
			public void onDrawerOpened(View drawerView) {
				DSM5_MECC.this.menuRun(3, "C169", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		Window window = getWindow();
		// setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
		// translucent status flag cleared, so both flags change before the color is applied.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		// currentColor still holds its field default 0xFF666666 here, because field initializers
		// run before onCreate, so the old background is grey.
		final ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		final Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
		currentColor = Color.parseColor("#FF097679");
		final ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
		final Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable1, bottomDrawable1});
		getSupportActionBar().setBackgroundDrawable(newBackground);
		// Cross-fades the action bar from the grey layer to the teal one in 20 ms; remembering
		// newBackground as oldBackground lets a later transition start from the color now shown.
		TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		transitionDrawable.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = newBackground;

		setBanner("MCI");
		getSupportActionBar().setTitle("DSM-5 Manic Episode Criteria Comparison");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);//show back button

		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = vi.inflate(R.layout.dsm5_mecc, null, false);

		rel5 = (RelativeLayout) rootView.findViewById(R.id.rel5);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		// Tapping the reference row opens CalcRefrence; the row carries no extras.
		layout_reference.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in=new Intent(DSM5_MECC.this,CalcRefrence.class);
				startActivity(in);
			}
		});
		
		//----- for DSM5 Manic Episode Criteria -----//
		chk1=(CheckBox)rootView.findViewById(R.id.dsm5mecc_opt1);
		chk2=(CheckBox)rootView.findViewById(R.id.dsm5mecc_opt2);
		chk21=(CheckBox)rootView.findViewById(R.id.dsm5meccopt2_opt1);
		chk22=(CheckBox)rootView.findViewById(R.id.dsm5meccopt2_opt2);
		chk23=(CheckBox)rootView.findViewById(R.id.dsm5meccopt2_opt3);
		chk24=(CheckBox)rootView.findViewById(R.id.dsm5meccopt2_opt4);
		chk25=(CheckBox)rootView.findViewById(R.id.dsm5meccopt2_opt5);
		chk26=(CheckBox)rootView.findViewById(R.id.dsm5meccopt2_opt6);
		chk27=(CheckBox)rootView.findViewById(R.id.dsm5meccopt2_opt7);
		chk3=(CheckBox)rootView.findViewById(R.id.dsm5mecc_opt3);
		chk4=(CheckBox)rootView.findViewById(R.id.dsm5mecc_opt4);
		chk5=(CheckBox)rootView.findViewById(R.id.chk5);
		chk6=(CheckBox)rootView.findViewById(R.id.chk6);
		txt_result=(TextView)rootView.findViewById(R.id.dsm5mecc_result);
		// Runs once before the listeners are attached, so the first result text and rel5
		// visibility come from the layout's initial checkbox states.
		calculateResult();

		chk1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				calculateResult();
			}
		});

		chk2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// Checking the parent checks all seven children, and each child's listener then
				// updates its counter and recalculates.
				if (chk2.isChecked()) {
					chk21.setChecked(true);
					chk22.setChecked(true);
					chk23.setChecked(true);
					chk24.setChecked(true);
					chk25.setChecked(true);
					chk26.setChecked(true);
					chk27.setChecked(true);
				}else {
					// Unchecking the parent clears the children only if all seven were checked.
					// When unchecking one child makes calculateResult clear chk2, this branch sees
					// six checked boxes and leaves them alone instead of wiping the other six.
					if (chk21.isChecked()&&chk22.isChecked()&&chk23.isChecked()&&chk24.isChecked()&&chk25.isChecked()&&chk26.isChecked()&&chk27.isChecked()) {
						chk21.setChecked(false);
						chk22.setChecked(false);
						chk23.setChecked(false);
						chk24.setChecked(false);
						chk25.setChecked(false);
						chk26.setChecked(false);
						chk27.setChecked(false);
					}
				}
				calculateResult();
			}
		});

		chk21.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// Keeps a 0/1 counter in step with the box; calculateResult sums the seven
				// counters rather than reading the boxes.
				if (chk21.isChecked()) {
					chk21_int=1;
				}else {chk21_int=0;}
				calculateResult();
			}
		});

		chk22.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (chk22.isChecked()) {
					chk22_int=1;
				}else {chk22_int=0;}
				calculateResult();
			}
		});

		chk23.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (chk23.isChecked()) {
					chk23_int=1;
				}else {chk23_int=0;}
				calculateResult();
			}
		});

		chk24.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (chk24.isChecked()) {
					chk24_int=1;
				}else {chk24_int=0;}
				calculateResult();
			}
		});

		chk25.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (chk25.isChecked()) {
					chk25_int=1;
				}else {chk25_int=0;}
				calculateResult();
			}
		});
		
		chk26.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (chk26.isChecked()) {
					chk26_int=1;
				}else {chk26_int=0;}
				calculateResult();
			}
		});
		
		chk27.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (chk27.isChecked()) {
					chk27_int=1;
				}else {chk27_int=0;}
				calculateResult();
			}
		});

		chk3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				calculateResult();
			}
		});

		chk4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				calculateResult();
			}
		});

		chk5.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				calculateResult();
			}
		});

		chk6.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				calculateResult();
			}
		});

		
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 places the checklist first among the content frame's children.
		content.addView(rootView, 0);

	}

	int i = 0;
	/**
	 * Counters for chk21 to chk27, 1 when checked; they change only in the child listeners.
	 */
	int chk21_int=0;
	int chk22_int=0;
	int chk23_int=0;
	int chk24_int=0;
	int chk25_int=0;
	int chk26_int=0;
	int chk27_int=0;

	/**
	 * Called from every checkbox listener and also indirectly: its own setChecked calls on chk2,
	 * chk5 and chk6 fire those listeners, which call it again. The nesting ends because setChecked
	 * only notifies when the state actually changes.
	 */
	public void calculateResult(){

		// Keeps the parent box equal to "all seven children checked", so chk2 alone can never
		// satisfy the symptom rule unless the children are full.
		if(chk21.isChecked()&&chk22.isChecked()&&chk23.isChecked()&&chk24.isChecked()&&chk25.isChecked()&&chk26.isChecked()&&chk27.isChecked()){
			chk2.setChecked(true);
		}else{
			chk2.setChecked(false);
		}

		// Example: chk21, chk23 and chk27 checked gives chkCount 3, which meets the three-symptom
		// threshold even though chk2 stays unchecked.
		int chkCount=chk21_int+chk22_int+chk23_int+chk24_int+chk25_int+chk26_int+chk27_int;
	// All four main criteria must hold; the symptom criterion passes with the parent checked or at
	// least three symptom boxes checked.
	if (chk1.isChecked()&&(chk2.isChecked()||chkCount>=3)&&chk3.isChecked()&&chk4.isChecked()) {

			rel5.setVisibility(View.VISIBLE);
			// Both follow-up boxes checked selects the first diagnosis text; any other combination
			// shows the second.
			if(chk5.isChecked()&&chk6.isChecked())
				txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b>   Bipolar and Related Disorders.</b>"));
			else
		txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b>  Manic episode criteria Disorder.</b>"));
	}	else {
		rel5.setVisibility(View.GONE);
		// Clearing the hidden follow-up boxes means they start unchecked when the section
		// reappears; their listeners re-enter this method, which takes this branch again with no
		// further state change.
		chk5.setChecked(false);
		chk6.setChecked(false);
		txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));	
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch falls through to return false, including home, which first calls the parent
		// back handling.
		int id = item.getItemId(); //check id here
		if (id == android.R.id.home) {
			super.onBackPressed();
		}
		if (id == R.id.action_share) {
					Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
				intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
				intent.setType("text/plain");
				startActivity(Intent.createChooser(intent, "Share This"));
			} else if (id == R.id.action_about) {
				Intent intent = new Intent(this, About.class);
				startActivity(intent);
			} 
					else if (id == R.id.action_settings) {
				Intent intent = new Intent(this, Settings.class);
				startActivity(intent);
			} else if (id == R.id.action_send_feedback) {
				Bundle bundle = new Bundle();
				bundle.putString("title", "Send Feedback");
				Intent intent = new Intent(this, PostFeedback.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		else if (id == R.id.action_rate) {
				// Checks for a connected network before opening the store link, and otherwise
				// shows a short toast.
				boolean connectionAvailable = isNetworkAvailable();
				if (connectionAvailable) {
					Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
					MainActivity.startLink(this, i1);
				} else {
					Toast toast=Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
					toast.show();
				}
			} return false;
	}

	/**
	 * Returns whether an active network connection exists.
	 */
	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when no network is active, which the return expression
		// treats as unavailable.
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	//This method is the override method on Physical Back button of phone.

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Main-thread handler used by drawableCallback to run and cancel scheduled drawable frames.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;

	/**
	 * Forwards drawable callbacks: an invalidation resets the action bar background to that
	 * drawable, and schedule or unschedule requests go through the handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// postAtTime expects an uptimeMillis timestamp, which is the time base Drawable uses
			// for the when value.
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

		// Hides the search menu item only when the launching intent carries frmsrch equal to "y";
		// no extras, or any other value, leave it visible.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String calledfrom = extras.getString("frmsrch");
			if (calledfrom != null) {
				if (calledfrom.equals("y")) {
		            menuSearch.setVisible(false);
				}
			}
		}
		return true;
	}

}
