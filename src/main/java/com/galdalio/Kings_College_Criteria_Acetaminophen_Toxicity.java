/*
 * An Android screen asks four yes/no questions about pH, INR, creatinine and hepatic
 * encephalopathy, and shows a transplant-referral verdict that updates as the answers change.
 * onCreate first marks the "C144" notification as read and styles the bars. It then inflates the
 * calculator layout, finds its views, runs calculateFunction once, attaches the radio listeners,
 * and only at the end adds the layout to the content frame. Each listener records its answer
 * twice, as a boolean flag and as a 0/1 counter, and then calls calculateFunction, which reads
 * those shared fields and rewrites the score and message views. The options menu launches sharing,
 * about, settings, feedback or the store page.
 */
package com.galdalio;

import android.content.ActivityNotFoundException;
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
import android.view.View.OnClickListener;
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

/**
 * mDrawerToggle, menuRun, setBanner and menuSearch are not declared here, so this screen relies on
 * MainActivity providing them.
 */
public class Kings_College_Criteria_Acetaminophen_Toxicity extends MainActivity {
	public static final String TAG = "Kings_College_Criteria_Acetaminophen_Toxicity";
	/**
	 * The object comes from a plain constructor call, so it is not started by Android and has not
	 * yet gone through onCreate.
	 */
	public static Kings_College_Criteria_Acetaminophen_Toxicity newInstance() {
		return new Kings_College_Criteria_Acetaminophen_Toxicity();
	}
	FrameLayout content;
	View rootView;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity;
	 * drawableCallback posts and removes runnables through it.
	 */
	private final Handler handler = new Handler();
	/**
	 * First holds the grey layered background that the fade starts from; after onCreate it points
	 * at the teal background currently shown.
	 */
	private Drawable oldBackground = null;
	/**
	 * ARGB value with alpha FF, so the starting grey is fully opaque; onCreate replaces it with
	 * the teal colour.
	 */
	private int currentColor = 0xFF666666;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The adapter is opened before the update and closed straight after, so no database handle
		// outlives this step.
		NotificationsInAppDBAdapter dbAdapter = new NotificationsInAppDBAdapter(Kings_College_Criteria_Acetaminophen_Toxicity.this);
		dbAdapter.Open();
		dbAdapter.updateNotificationMenuRead("C144", "1");
		dbAdapter.close();
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The anonymous toggle subclass calls menuRun(3, "C144", true) each time the drawer opens,
		// then is stored in the inherited mDrawerToggle field.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {			
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C144", true);
			}
		}; 		

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator turned off, the home slot shows the up arrow enabled further
		// down instead of the drawer icon; syncState runs after the listener is attached.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		final Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// translucent-status flag is cleared, so both flag changes must come before it.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// Each background is a two-layer stack: a solid colour under the actionbar_bottom
		// drawable.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ldt = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(ldt);

		// The transition cross-fades from layer 0, the grey stack, to layer 1, the teal stack,
		// over 20 ms once startTransition runs. It replaces the static teal background that was
		// set just above.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {oldBackground, ldt });

		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = ldt;

		setBanner("MCI");

		getSupportActionBar().setTitle("Kings College Criteria for Acetaminophen Toxicity and Indication for Liver Transplant");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so it is detached until the addView call at the
		// end of onCreate.
		rootView = inflator.inflate(R.layout.kings_college_criteria_acetaminophen_toxicity, null, false);
		
		RelativeLayout layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The HTML is rebuilt on every tap and handed to CalcRefrence under the extras
				// "calcname" and "reftext".
				String text = "<html><head>"
						+ "<meta name=\"viewport\" "
						+ "content=\"width=device-width; initial-scale=1.0; "
						+ "maximum-scale=1.0;user-scalable=0;\"></head>"
						+ "<body>"
						+ "<span style='font-size:15px;font-weight:bold;'>"
						+ "Reference" + "</span>" + "<br />"
						+ "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
						+ "<li>O'Grady J, Alexander G, Hayllar K, Williams R (1989). Early indicators of prognosis in fulminant hepatic failure. Gastroenterology 97 (2): 439\u201345</li>"
						+ "</ul>" + "<br />";
						
				Intent inx = new Intent(Kings_College_Criteria_Acetaminophen_Toxicity.this, CalcRefrence.class);
				inx.putExtra("calcname", "Kings College Criteria for Acetaminophen Toxicity and Indication for Liver Transplant");
				inx.putExtra("reftext", text);
				startActivity(inx);
			}
		});

		// These lookups go through rootView rather than the activity, because rootView is not yet
		// in the window. The listeners below use the activity's findViewById, which can find the
		// tapped button only because the layout has been attached by the time a user taps.
		rdgrup_ph = (RadioGroup) rootView.findViewById(R.id.rdgrup_ph);
		rdgrup_inr = (RadioGroup) rootView.findViewById(R.id.rdgrup_inr);
		rdgrup_creatinine = (RadioGroup) rootView.findViewById(R.id.rdgrup_creatinine);
		rdgrup_hepatic_encephalopathy = (RadioGroup) rootView.findViewById(R.id.rdgrup_hepatic_encephalopathy);
		txt_score = (TextView) rootView.findViewById(R.id.txt_score);
		txt_first = (TextView) rootView.findViewById(R.id.txt_first);
		txt_second = (TextView) rootView.findViewById(R.id.txt_second);
		
		// The first call runs with every flag false, so the screen opens showing "Result : 0" and
		// the not-meeting-criteria message.
		calculateFunction();
		
		rdgrup_ph
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The answer is chosen by the checked button's label, lower-cased and
						// trimmed: "no" sets the flag false and rad1 to 0, "yes" sets it true and
						// rad1 to 1. Any other label leaves both unchanged, but the result is
						// still recalculated.
						int radio_selected = group.getCheckedRadioButtonId();
						RadioButton radioButtonBtn_selected = (RadioButton) findViewById(radio_selected);
						if (radioButtonBtn_selected.getText().toString().toLowerCase().trim().equals("no")) {
							ph_value = false;
							rad1 = 0;
						} else if (radioButtonBtn_selected.getText().toString().toLowerCase().trim().equals("yes")){
							ph_value = true;
							rad1 = 1;
						}
						calculateFunction();
					}
				});

		// Same label mapping as the pH group, writing inr_value and rad2.
		rdgrup_inr
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int radio_selected = group.getCheckedRadioButtonId();
						RadioButton radioButtonBtn_selected = (RadioButton) findViewById(radio_selected);
						if (radioButtonBtn_selected.getText().toString().toLowerCase().trim().equals("no")) {
							inr_value = false;
							rad2 = 0;
						} else if (radioButtonBtn_selected.getText().toString().toLowerCase().trim().equals("yes")){
							inr_value = true;
							rad2 = 1;
						}
						calculateFunction();
					}
				});

		// Same label mapping, writing creatinine_value and rad3.
		rdgrup_creatinine
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int radio_selected = group.getCheckedRadioButtonId();
						RadioButton radioButtonBtn_selected = (RadioButton) findViewById(radio_selected);
						if (radioButtonBtn_selected.getText().toString().toLowerCase().trim().equals("no")) {
							creatinine_value = false;
							rad3 = 0;
						} else if (radioButtonBtn_selected.getText().toString().toLowerCase().trim().equals("yes")){
							creatinine_value = true;
							rad3 = 1;
						}
						calculateFunction();
					}
				});

		// Same label mapping, writing hepatic_value and rad4.
		rdgrup_hepatic_encephalopathy
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int radio_selected = group.getCheckedRadioButtonId();
						RadioButton radioButtonBtn_selected = (RadioButton) findViewById(radio_selected);
						if (radioButtonBtn_selected.getText().toString().toLowerCase().trim().equals("no")) {
							hepatic_value = false;
							rad4 = 0;
						} else if (radioButtonBtn_selected.getText().toString().toLowerCase().trim().equals("yes")){
							hepatic_value = true;
							rad4 = 1;
						}
						calculateFunction();
					}
				});
		
		content = (FrameLayout) findViewById(R.id.content);
		// Inserting at index 0 puts the calculator beneath any views the content frame already
		// holds.
		content.addView(rootView, 0);
	}

	/**
	 * The four answers are combined into a score and a verdict. A yes to pH alone is enough to
	 * recommend transfer. Otherwise b_d counts the INR, creatinine and encephalopathy yes answers.
	 * Example: pH no, with INR, creatinine and encephalopathy all yes, gives b_d = 3, the 24-hour
	 * transfer message, and "Result : 3".
	 */
	public void calculateFunction() {
		int b = rad2;
		int c = rad3;
		int d = rad4;
		
		int f = rad5;
		int g = rad6;
		
		int b_d = b + c + d;
		// f_g counts the two extra indicators: 0 hides the second line, 1 shows the lactate or
		// phosphate note depending on lactate_value, and 2 shows the combined note.
		int f_g = f + g;
		
		// The score is simply the number of yes answers to the four questions. Example: yes, no,
		// yes, no gives 2.
		int result = rad1 + rad2 + rad3 + rad4; 
		txt_score.setText("Result : " + result);
		
		if(ph_value || inr_value || creatinine_value || hepatic_value || lactate_value || phosphate_value) {
			if(ph_value){
				txt_first.setText("Transfer to transplant center and list for transplant.");
				if(f_g == 0) {
					txt_second.setVisibility(View.GONE);
				} else if(f_g == 1){
					txt_second.setVisibility(View.VISIBLE);
					if(lactate_value) {
						txt_second.setText("While not part of the King's Criteria, hyperlactatemia is a strong predictor of poor prognosis for survival without transplantation.");
					} else {
						txt_second.setText("While not part of the King's Criteria, hyperphosphatemia is a strong predictor of poor prognosis for survival without transplantation.");
					}
				} else if(f_g == 2){
					txt_second.setVisibility(View.VISIBLE);
					txt_second.setText("While not part of the King's Criteria, hyperlactatemia and hyperphosphatemia are strong predictors of poor prognosis for survival without transplantation.");
				}
			} else {
				// Each counter is 0 or 1, so b_d ranges from 0 to 3, and the else branch is
				// reached only when b_d is 3.
				if(b_d == 1 || b_d == 2 || b_d == 0){
					txt_first.setText("Does not meet transplant or referral criteria.");
					if(f_g == 0) {
						txt_second.setVisibility(View.GONE);
					} else if(f_g == 1){
						txt_second.setVisibility(View.VISIBLE);
						if(lactate_value) {
							txt_second.setText("While not part of the King's Criteria, hyperlactatemia is a strong predictor of poor prognosis for survival without transplantation.");
						} else {
							txt_second.setText("While not part of the King's Criteria, hyperphosphatemia is a strong predictor of poor prognosis for survival without transplantation.");
						}
					} else if(f_g == 2){
						txt_second.setVisibility(View.VISIBLE);
						txt_second.setText("While not part of the King's Criteria, hyperlactatemia and hyperphosphatemia are strong predictors of poor prognosis for survival without transplantation.");
					}
				} else {
					txt_first.setText("Transfer to transplant center and list for transplant if INR, Creatinine, and Encephalopathy indicators all present in a 24 hour period.");
					if(f_g == 0) {
						txt_second.setVisibility(View.GONE);
					} else if(f_g == 1){
						txt_second.setVisibility(View.VISIBLE);
						if(lactate_value) {
							txt_second.setText("While not part of the King's Criteria, hyperlactatemia is a strong predictor of poor prognosis for survival without transplantation.");
						} else {
							txt_second.setText("While not part of the King's Criteria, hyperphosphatemia is a strong predictor of poor prognosis for survival without transplantation.");
						}
					} else if(f_g == 2){
						txt_second.setVisibility(View.VISIBLE);
						txt_second.setText("While not part of the King's Criteria, hyperlactatemia and hyperphosphatemia are strong predictors of poor prognosis for survival without transplantation.");
					}
				}
			}
		} else {
			// This branch is reached only when every flag is false, so the second line is always
			// hidden here.
			txt_first.setText("Does not meet transplant or referral criteria.");
			txt_second.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Home behaves like back, and each other recognised item starts its own screen or intent. The
	 * method returns false whether or not an item was handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
		} else if (id == R.id.action_share) {
			// Sharing sends a plain-text subject and body, both from string resources, through a
			// system chooser titled "Share This".
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			share.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			share.setType("text/plain");
			startActivity(Intent.createChooser(share, "Share This"));
		} else if (id == R.id.action_about) {
			Intent intent = new Intent(Kings_College_Criteria_Acetaminophen_Toxicity.this, About.class);
			startActivity(intent);
		} else if (id == R.id.action_settings) {
			Intent intent = new Intent(Kings_College_Criteria_Acetaminophen_Toxicity.this, Settings.class);
			startActivity(intent);
		} else if (id == R.id.action_send_feedback) {
			Bundle args = new Bundle();
			args.putString("title", "Send Feedback");
			Intent intent = new Intent(Kings_College_Criteria_Acetaminophen_Toxicity.this, PostFeedback.class);
			intent.putExtras(args);
			startActivity(intent);
		} else if(id == R.id.action_rate){
			// The store intent is tried only when a connected network exists.
			// ActivityNotFoundException is caught because no installed app may handle the market:
			// scheme.
			if(isNetworkAvailable()) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
				try {
					startActivity(browserIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(Kings_College_Criteria_Acetaminophen_Toxicity.this, "No app available to open the store page.", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(Kings_College_Criteria_Acetaminophen_Toxicity.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}	
		}
		return false;
	}
	
	private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected. Actual internet reachability is not
        // checked before opening the store page.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	
	/**
	 * The listeners set these flags and calculateFunction reads them to pick the verdict.
	 */
	boolean ph_value = false;
	boolean inr_value = false;
	boolean creatinine_value = false;
	boolean hepatic_value = false;
	boolean lactate_value = false;
	boolean phosphate_value = false;
	
	/**
	 * rad1 to rad4 mirror the four flags as 0 or 1 so they can be added together, while rad5 and
	 * rad6 feed f_g.
	 */
	int rad1=0,rad2=0,rad3=0,rad4=0,rad5=0,rad6=0;
	TextView txt_score, txt_first, txt_second;
	RadioGroup rdgrup_ph, rdgrup_inr, rdgrup_creatinine, rdgrup_hepatic_encephalopathy;

	/**
	 * After the inherited menu setup runs, the menuSearch item is hidden when the launching intent
	 * carries the extra "frmsrch" equal to "y". The method returns true so the menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");
			if (frmsrch != null && frmsrch.equals("y")) {
				menuSearch.setVisible(false);
			}
		}
		return true;
	}
	
	/**
	 * When installed as a drawable's callback, each invalidation re-applies that drawable as the
	 * action bar background. Animation steps are posted at their uptime-based time through
	 * handler, and removed from it when unscheduled.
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
}
