/*
 * Shows a bleeding-risk calculator screen inside the layout inherited from MainActivity. Three
 * radio groups each set one point field (rad1, rad2, rad3). Every selection change calls
 * calculateResult, which sums the three fields into a score and a mortality line. onCreate first
 * marks the "C162" notification entry read and sets up the drawer toggle, status bar and action
 * bar colour fade. It then inflates the form, wires the listeners and adds the form to the content
 * frame. The options menu covers navigation, sharing, about, settings, feedback and rating.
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Reuses the inherited drawer, the mDrawerToggle field, setBanner and menuRun, so it relies on
 * MainActivity having built that layout in super.onCreate.
 */
public class Pre_Endoscopy  extends MainActivity {

	public static final String TAG = Pre_Endoscopy.class.getSimpleName();
	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that builds the
	 * activity; drawableCallback schedules its animation frames through it.
	 */
	private final Handler handler = new Handler();

	public static Pre_Endoscopy newInstance(){
        return new Pre_Endoscopy();
    }

	// ##### Action Bar Background Fade
	private Drawable oldBackground = null;
	/**
	 * Starting colour of the fade; onCreate replaces it with the target colour once the first
	 * layer has been built from it.
	 */
	private int currentColor = 0xFF666666;

	FrameLayout content;
	View rootView;

	RadioGroup age_rdgrup, shock_rdgrup, comorbidities_rdgrup;
	TextView txt_calculate, txt_result;
	/**
	 * Point fields start at 0, so the score shown before any selection is "0 points" with the 0.2%
	 * line.
	 */
	int rad1 = 0;
	int rad2 = 0;
	int rad3 = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The adapter is opened, used for one update and closed, so no connection outlives
		// onCreate.
		NotificationsInAppDBAdapter dbAdapterN = new NotificationsInAppDBAdapter(this);
		dbAdapterN.Open();
		dbAdapterN.updateNotificationMenuRead("C162", "1");
		dbAdapterN.close();

		DrawerLayout mDrawerList = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Opening the drawer refreshes the menu counters with the same "C162" key that was just
		// marked read.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerList, R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer is opened */
			@Override
			public void onDrawerOpened(View drawerView) {
				// Update Counters
				menuRun(3, "C162", true);

			}
		};

		mDrawerList.setDrawerListener(mDrawerToggle);

		// With the drawer indicator off, the home button shows the up arrow enabled below, and
		// onOptionsItemSelected treats it as back.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		// Action Bar Fade
		Window window = this.getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// translucent status flag is cleared.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

		// The old background wraps the grey colour with the actionbar_bottom drawable, so both
		// ends of the fade carry the same bottom layer.
		oldBackground = new ColorDrawable(currentColor);
		Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[]{oldBackground, bottom});

		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottom2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottom2});

		getSupportActionBar().setBackgroundDrawable(ld);

		// Replaces the plain background set just above with a cross-fade from the grey layer to
		// the teal one, run over 20 ms.
		TransitionDrawable trans = new TransitionDrawable(new Drawable[]{oldBackground, ld});
		getSupportActionBar().setBackgroundDrawable(trans);
		trans.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the finished target so any later fade would start from the current colours instead
		// of grey.
		oldBackground = ld;

		setBanner("MCI");
		// Get Banner

		getSupportActionBar().setTitle("Rockall score for upper gastrointestinal bleeding");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// ----------------------------------------------------------------------------------

		LayoutInflater inflater = (LayoutInflater)
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout params come from the XML alone; the view is
		// attached to the content frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.pre_endoscopy, null, false);
 
		age_rdgrup = (RadioGroup) rootView.findViewById(R.id.age_rdgrup);
		shock_rdgrup = (RadioGroup) rootView.findViewById(R.id.shock_rdgrup);
		comorbidities_rdgrup = (RadioGroup) rootView.findViewById(R.id.comorbidities_rdgrup);
		txt_calculate = (TextView) rootView.findViewById(R.id.txt_calculate);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		// ---------------------------------------------------------------------------------------------

		// Reference Button Click
		((RelativeLayout) rootView.findViewById(R.id.layout_reference))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Builds an HTML page with one reference entry and hands it to
						// CalcRefrence as the "reftext" extra, with the screen title as
						// "calcname".
						String html = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span>";
						html += "<br />";
						html += "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Rockall TA, Logan RF, Devlin HB, Northfield TC. Risk assessment after acute upper gastrointestinal haemorrhage. Gut. 1996 Mar;38(3):316-21. PMID: 8675081.</li>";
						html += "</ul><br />";

						html += "</body></html>";

						Intent showreference = new Intent(Pre_Endoscopy.this, CalcRefrence.class);
						showreference.putExtra("calcname", "Rockall score for upper gastrointestinal bleeding");
						showreference.putExtra("reftext", html);
						startActivity(showreference);
					}
				});
		// ---------------------------------------------------------------------------------------------

		calculateResult();
		// When age group clicked
		age_rdgrup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Uses the button's position in the group, not its id, so reordering buttons in
				// the layout changes the points. Any index other than 0 to 2 leaves rad1
				// unchanged.
				int selectedId = group.indexOfChild(group
						.findViewById(group.getCheckedRadioButtonId())); // Get
																			// the
																			// index
																			// of
																			// Check
																			// Box

				if (selectedId == 0) {
					rad1 = 0;
				} else if (selectedId == 1) {
					rad1 = 1;
				} else if (selectedId == 2) {
					rad1 = 2;
				}

				calculateResult();
			}
		});
		// ---------------------------------------------------------------------------------------------

		// When shock group clicked
		shock_rdgrup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Same position-to-points rule as the age group: index 0, 1 or 2 gives 0, 1 or 2
				// points.
				int selectedId = group.indexOfChild(group
						.findViewById(group.getCheckedRadioButtonId())); // Get
																			// the
																			// index
																			// of
																			// Check
																			// Box

				if (selectedId == 0) {
					rad2 = 0;
				} else if (selectedId == 1) {
					rad2 = 1;
				} else if (selectedId == 2) {
					rad2 = 2;
				}

				calculateResult();
			}
		});
		// ---------------------------------------------------------------------------------------------

		// When co-morbidities group clicked
		comorbidities_rdgrup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						// Unlike the other groups, positions map to 0, 2 and 3 points, so this
						// group never gives 1 point.
						int selectedId = group.indexOfChild(group
								.findViewById(group.getCheckedRadioButtonId())); // Get
																					// the
																					// index
																					// of
																					// Check
																					// Box
						if (selectedId == 0) {
							rad3 = 0;
						} else if (selectedId == 1) {
							rad3 = 2;
						} else if (selectedId == 2) {
							rad3 = 3;
						}

						calculateResult();
					}
				});
		// ---------------------------------------------------------------------------------------------

		// ---------------------------------------------------------------------------------------------
		content=(FrameLayout)findViewById(R.id.content);
		// Inserted at index 0, so any views already in the frame are drawn above the form.
		content.addView(rootView, 0);

	}

	/**
	 * The total ranges from 0 to 7 (at most 2 + 2 + 3), so one branch always sets the result line.
	 * Example: age index 2 (2), shock index 1 (1) and comorbidity index 2 (3) give 6 points and
	 * "48.9% mortality prior to endoscopy."
	 */
	public void calculateResult() {
		int total = rad1 + rad2 + rad3;

		txt_calculate.setText("Rockall Score: " + String.valueOf(total)
				+ " points");

			if (total == 0) {
				txt_result.setText("0.2% mortality prior to endoscopy."); 
			} else if (total == 1) {
				txt_result.setText("2.4% mortality prior to endoscopy.");
			}else if (total == 2) {
				txt_result.setText("5.6% mortality prior to endoscopy.");
			}else if (total == 3) {
				txt_result.setText("11% mortality prior to endoscopy.");
			}else if (total == 4) {
				txt_result.setText("24.6% mortality prior to endoscopy.");
			}else if (total == 5) {
				txt_result.setText("39.6% mortality prior to endoscopy.");
			}else if (total == 6) {
				txt_result.setText("48.9% mortality prior to endoscopy.");
			}else if (total == 7) {
				txt_result.setText("50% mortality prior to endoscopy.");
			}
			
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			// Calls the superclass back handling directly; the override below only delegates to
			// it, so the effect is the same.
			super.onBackPressed();
			break;
		case R.id.action_share:
			// Share Intent if share button is clicked
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			// The subject and body come from string resources, and the chooser lets the user pick
			// the sending app.
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
			break;
		case R.id.action_about:
			startActivity(new Intent(Pre_Endoscopy.this, About.class));
			break;
		case R.id.action_settings:
			startActivity(new Intent(Pre_Endoscopy.this, Settings.class));
			break;

		case R.id.action_send_feedback:
			// The title travels in a Bundle under "title", which PostFeedback reads from its
			// extras.
			Bundle feedbackType = new Bundle();
			feedbackType.putString("title", "Send Feedback");
			Intent feedback = new Intent(Pre_Endoscopy.this, PostFeedback.class);
			feedback.putExtras(feedbackType);
			startActivity(feedback);
			break;
		case R.id.action_rate:

			// The store link is only opened through MainActivity.startLink when a connected
			// network exists; otherwise a short toast is shown and nothing is started.
			if (isNetworkAvailable()) {
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(Pre_Endoscopy.this, intent);

			} else {
				Toast.makeText(Pre_Endoscopy.this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

			break;

		}

		// Returns false for every item, including those handled above.
		return false;

	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	// Action Bar Fade

	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		// Lets a drawable that is given this callback drive the action bar background.
		@Override
		public void invalidateDrawable(Drawable who) {
			// Each invalidation sets the drawable again as the action bar background, so every new
			// frame gets drawn.
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// The when value is an uptime timestamp, which is what postAtTime expects.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Removes every pending post of that runnable from the handler, whichever drawable it
			// was scheduled for.
			handler.removeCallbacks(what);
		}
	};

}
