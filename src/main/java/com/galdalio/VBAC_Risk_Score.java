/*
 * Scores a vaginal-birth-after-cesarean calculator screen from five radio groups and shows a
 * matching success percentage. onCreate styles the window and action bar and inflates the layout.
 * It calls calculateFunction once to show the fill-out prompt, attaches one listener per group,
 * and then adds the layout to the inherited content frame. Each listener turns the chosen button's
 * label into points in one of rad1 to rad5, marks its group as answered in rdgrup1 to rdgrup5, and
 * calls calculateFunction again. The menu handlers and the reference row start other screens, and
 * the share and rate items send intents out of the app.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class VBAC_Risk_Score extends MainActivity {

	/**
	 * Runs the runnables that drawableCallback is asked to schedule, and removes them again, on
	 * the thread that created this activity.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the action bar background to fade from; onCreate sets it to the layered grey drawable
	 * and, once the fade is set up, to the teal one.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey for the first layer of the fade and is set to the teal target colour
	 * in onCreate.
	 */
	private int currentColor = 0xFF666666;

	View rootView;
	FrameLayout content;
	RadioGroup rdgrup_wheezing, rdgrup_airentry, rdgrup_contraction,rdgrup_retraction,rdgrup_saturation;
	TextView txt_result, txt_asthma_severity, txt_points;
	public static final String TAG = "VBAC_Risk_Score";
	/**
	 * Points for each group, summed by calculateFunction; each stays 0 until its listener matches
	 * a label, and keeps its last value if a label matches none of the listed texts.
	 */
	int rad1 = 0, rad2 = 0, rad3 = 0,rad4 = 0,rad5 = 0;
	/**
	 * rdgrup1 to rdgrup5 stay empty until their group is first answered; calculateFunction shows a
	 * score only when all five are non-empty.
	 */
	String   temp,rdgrup1 = "",rdgrup2 = "",rdgrup3 = "",rdgrup4 = "",rdgrup5 = "";

	public static VBAC_Risk_Score newInstance() {

		return new VBAC_Risk_Score();
	}

	/**
	 * Sends each invalidated drawable to the action bar as its background and forwards the
	 * scheduling and unscheduling of its runnables to handler.
	 */
	private android.graphics.drawable.Drawable.Callback drawableCallback = new Drawable.Callback() {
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

		// Marks the in-app notification entry "C124" with "1" each time this screen is created;
		// the adapter is opened and closed around the single update.
		NotificationsInAppDBAdapter notfyDBhelper = new NotificationsInAppDBAdapter(
				this);
		notfyDBhelper.Open();
		notfyDBhelper.updateNotificationMenuRead("C124", "1");
		notfyDBhelper.close();

		DrawerLayout mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Replaces the inherited drawer toggle so that opening the drawer calls menuRun with this
		// screen's code; the indicator is turned off, so the bar shows the up arrow enabled
		// further down instead of the drawer icon.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer,
				R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C124", true);
			}
		};
		mDrawer.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		// The status bar colour only takes effect when the window draws system bar backgrounds and
		// is not translucent, which is why the flags change before setStatusBarColor.
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		// Grey colour layered under actionbar_bottom, used as the starting frame of the fade.
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });
		oldBackground = ld;

		currentColor = Color.parseColor("#FF097679");

		ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
		Drawable bottomDrawable1 = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		// Same layering in teal, used as the end frame of the fade.
		LayerDrawable ld1 = new LayerDrawable(new Drawable[] {
				colorDrawable1, bottomDrawable1 });

		getSupportActionBar().setBackgroundDrawable(ld1);

		// Fade the action bar from the old background to the new one
		android.graphics.drawable.TransitionDrawable td = new android.graphics.drawable.TransitionDrawable(
				new Drawable[] { oldBackground, ld1 });
		// The transition replaces ld1 as the background and crossfades from grey to teal over 20
		// ms; ld1 is then kept as oldBackground.
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = ld1;

		setBanner("MCI");

		getSupportActionBar().setTitle(
				"VBAC Risk Score for Successful Vaginal Delivery (Flamm Model)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflates = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; it is attached to the content frame only at the end of
		// onCreate, after every listener is set.
		rootView = inflates.inflate(R.layout.vbac_risk_score, null, false);

		rdgrup_wheezing = (RadioGroup) rootView
				.findViewById(R.id.rdgrup_wheezing);
		rdgrup_airentry = (RadioGroup) rootView
				.findViewById(R.id.rdgrup_airentry);

		rdgrup_contraction = (RadioGroup) rootView
				.findViewById(R.id.rdgrup_contraction);
		
		rdgrup_retraction = (RadioGroup) rootView
				.findViewById(R.id.rdgrup_retraction);
		rdgrup_saturation = (RadioGroup) rootView
				.findViewById(R.id.rdgrup_saturation);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		txt_asthma_severity = (TextView) rootView
				.findViewById(R.id.txt_asthma_severity);
		txt_points = (TextView) rootView.findViewById(R.id.txt_points);

		RelativeLayout reference_LAYOUT = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);

		// Builds a small HTML page holding the one reference as a list item and passes it, with
		// the calculator title, to CalcRefrence as the calcname and reftext extras.
		reference_LAYOUT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String header = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
				String description;

				description = "<li>Flamm BL, Geiger AM. Vaginal birth after cesarean delivery: an admission scoring system. Obstet Gynecol. 1997;90(6):907-10.</li>";

				header = header + description + "</ul>";

				header = header + "<br />";

				header = header + "</body></html>";

				Intent i2 = new Intent(VBAC_Risk_Score.this,
						CalcRefrence.class);
				i2.putExtra("calcname",
						"VBAC Risk Score for Successful Vaginal Delivery (Flamm Model)");
				i2.putExtra("reftext", header);
				startActivity(i2);

			}
		});
		
		
		
		// Runs before any group is answered, so every rdgrup string is still empty and the screen
		// shows the fill-out prompt.
		calculateFunction();
		
		rdgrup_saturation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup g, int checkedId) {

				// findViewById here is the activity's lookup, which finds the button only because
				// rootView has been added to content by the time a user can tap.
				int check = g.getCheckedRadioButtonId();

				String rql_string = ((RadioButton) findViewById(check)).getText()
						.toString();
				rdgrup1 = "first";
				// Labels are compared in lower case, so the layout text must match these strings
				// apart from case: "yes" gives 2 points and "no" gives 0.
				if (rql_string.toLowerCase().equals("no")) {

					rad1 = 0;
				}
				
				if (rql_string.toLowerCase().equals("yes")) {

					rad1 = 2;
				}

				calculateFunction();
			}
		});
		
		rdgrup_retraction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup g, int checkedId) {

				int check = g.getCheckedRadioButtonId();

				String rql_string = ((RadioButton) findViewById(check)).getText()
						.toString();
				rdgrup2 = "second";
				// Prior vaginal birth history: before and after the first cesarean gives 4, after
				// only gives 2, before only gives 1, and none gives 0; this group carries the
				// largest share of the 10-point maximum.
				if (rql_string.toLowerCase().equals("vaginal birth before and after first cesarean delivery")) {

					rad2 = 4;
				}
				if (rql_string.toLowerCase().equals("vaginal birth after first cesarean delivery")) {

					rad2 = 2;
				}
				if (rql_string.toLowerCase().equals("vaginal birth before cesarean delivery")) {

					rad2 = 1;
				}
				if (rql_string.toLowerCase().equals("no previous vaginal birth")) {

					rad2 = 0;
				}
				calculateFunction();
			}
		});
		

		rdgrup_contraction
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup g, int checkedId) {

						int check = g.getCheckedRadioButtonId();

						String rql_string = ((RadioButton) findViewById(check))
								.getText().toString();
						rdgrup3 = "third";
						// "yes" gives 1 point and "no" gives 0.
						if (rql_string.toLowerCase().equals("no")) {

							rad3 = 0;
						}
						
						if (rql_string.toLowerCase().equals("yes")) {

							rad3 = 1;
						}


						calculateFunction();
					}
				});

		rdgrup_airentry
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup v, int checkedId) {

						int check = v.getCheckedRadioButtonId();

						String rql_string = ((RadioButton) findViewById(check))
								.getText().toString();
						rdgrup4 = "four";
						// ">75%" gives 2 points, "25-75%" gives 1 and "<25%" gives 0.
						if (rql_string.toLowerCase().equals(">75%")) {

							rad4 = 2;
						}
						if (rql_string.toLowerCase().equals("25-75%")) {

							rad4 = 1;
						}
						if (rql_string.toLowerCase().equals("<25%")) {

							rad4 = 0;
						}
						
						

						calculateFunction();
					}
				});

		rdgrup_wheezing
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup u, int checkedId) {

						int check = u.getCheckedRadioButtonId();

						String rql_string = ((RadioButton) findViewById(check))
								.getText().toString();
						rdgrup5 = "fifth";
						// Logs the raw label, which helps when a label fails to match either
						// string below.
						Log.d("rql_string", rql_string);

						if (rql_string.toLowerCase().equals("no")) {

							rad5 = 0;
						}
						if (rql_string.toLowerCase().equals("yes")) {

							rad5 = 1;
						}

						calculateFunction();
					}
				});
		

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}
	
	/**
	 * Sums the five point fields and fills the three text views. The maximum is 2+4+1+2+1 = 10 and
	 * the minimum is 0, so the bands below cover every reachable sum. Example: yes (2), vaginal
	 * birth after first cesarean delivery (2), no (0), 25-75% (1) and yes (1) give 6, which is
	 * shown as 89%.
	 */
	public void calculateFunction(){
		
		int AE = rad1 + rad2+ rad3 + rad4 + rad5;
		
		Log.d("value", String.valueOf(rad1)+":"+String.valueOf(rad2)+":"+ String.valueOf(rad3)+":"+String.valueOf(rad4)+":"+String.valueOf(rad5)+":"+String.valueOf(AE));
		// Provisional text; for any sum from 0 to 10, one of the branches below overwrites it.
		txt_result.setText(String.valueOf(AE));
		// Until every listener has fired at least once, the prompt is shown whatever the partial
		// sum is.
		if (rdgrup1.equals("") || rdgrup2.equals("") || rdgrup3.equals("") || rdgrup4.equals("") || rdgrup5.equals("")) {

	        txt_points.setText("");
	        txt_result.setText("Result:");
	        txt_asthma_severity.setText("Please fill out required fields.");
	    } 
		else {			
			  // Sums 0 to 2 share one band, 3 to 7 each have their own band, and 8 to 10 share the
			  // top band.
			  if (AE >= 0 && AE <= 2)
			  {
                  txt_result.setText("VBAC Risk Score for Successful Vaginal Delivery : " +  String.valueOf(AE) + " points");
                  txt_asthma_severity.setText("Women with successful VBAC : 49%");
                  txt_points.setText("points");
			  }
			  else if (AE == 3){
				    
                  txt_result.setText("VBAC Risk Score for Successful Vaginal Delivery : " +  String.valueOf(AE) + " points");
                  txt_asthma_severity.setText("Women with successful VBAC : 60%");
                  txt_points.setText("points");
			  }
			  
			  else if (AE == 4){
				    
                  txt_result.setText("VBAC Risk Score for Successful Vaginal Delivery : " +  String.valueOf(AE) + " points");
                  txt_asthma_severity.setText("Women with successful VBAC : 67%");
                  txt_points.setText("points");
			  }
			  
			  else if (AE == 5){
				    
                  txt_result.setText("VBAC Risk Score for Successful Vaginal Delivery : " +  String.valueOf(AE) + " points");
                  txt_asthma_severity.setText("Women with successful VBAC : 77%");
                  txt_points.setText("points");
			  }
			  
			  else if (AE == 6){
				    
                  txt_result.setText("VBAC Risk Score for Successful Vaginal Delivery : " +  String.valueOf(AE) + " points");
                  txt_asthma_severity.setText("Women with successful VBAC : 89%");
                  txt_points.setText("points");
			  }
			  else if (AE == 7){
				    
                  txt_result.setText("VBAC Risk Score for Successful Vaginal Delivery : " +  String.valueOf(AE) + " points");
                  txt_asthma_severity.setText("Women with successful VBAC : 93%");
                  txt_points.setText("points");
			  }
			  else if (AE >= 8 && AE <= 10)
			  {
                  txt_result.setText("VBAC Risk Score for Successful Vaginal Delivery : " +  String.valueOf(AE) + " points");
                  txt_asthma_severity.setText("Women with successful VBAC : 95%");
                  txt_points.setText("points");
			  }
			 
		}
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home acts like the back button; share opens a chooser for a plain-text message built
		// from string resources; about, settings and feedback start their screens, with feedback
		// also getting a title extra.
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			break;
		case R.id.action_share:
			Intent shareintent = new Intent(Intent.ACTION_SEND);
			shareintent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			shareintent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			shareintent.setType("text/plain");
			startActivity(Intent.createChooser(shareintent, "Share This"));
			break;

		case R.id.action_about:
			Intent myintent = new Intent(VBAC_Risk_Score.this, About.class);
			startActivity(myintent);
			break;
		case R.id.action_settings:
			Intent setness = new Intent(VBAC_Risk_Score.this, Settings.class);
			startActivity(setness);
			break;

		case R.id.action_send_feedback:
			Bundle args_feed = new Bundle();

			String header_feed = "Send Feedback";

			args_feed.putString("title", header_feed);

			Intent feed = new Intent(VBAC_Risk_Score.this, PostFeedback.class);
			feed.putExtras(args_feed);
			startActivity(feed);
			break;

		case R.id.action_rate: {

			// The store link is opened only when a network is connected; otherwise a short toast
			// is shown.
			boolean isOnline = isNetworkAvailable();
			if (isOnline) {

				MainActivity.startLink(VBAC_Risk_Score.this, new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.galdalio")));

			} else {
				Toast.makeText(VBAC_Risk_Score.this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();

			}
			break;
		}
		default:
			break;
		}

		// Returns false for every item, including the items handled above.
		return false;
	}

	/**
	 * Returns false when no network is active, so callers need no null check of their own.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Online means that an active network entry exists and is connected.
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Hides the search item only when the launching intent carries frmsrch equal to "y"; a
		// missing bundle or key leaves it unchanged.
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			String frmsrch = bundle.getString("frmsrch");

			if (frmsrch != null) {
				if (frmsrch.equals("y")) {

					menuSearch.setVisible(false);

				}
			}
		}

		// Returning true lets the menu be displayed.
		return true;
	}

}
