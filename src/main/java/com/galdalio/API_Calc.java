/*
 * Shows an Asthma Predictive Index screen inside the drawer layout inherited from MainActivity,
 * and scores it live as the user answers yes/no questions. onCreate marks the "C95" notification
 * as read, styles the status and action bars, and inflates the question form into the content
 * frame. It wires each radio button to set one 0/1 field and then call API_Calculation.
 * API_Calculation reads those fields plus the checked state of the wheeze-episode buttons and
 * writes the verdict into the result TextView. The six answer fields survive recreation through
 * onSaveInstanceState and onCreate, and onRestoreInstanceState recomputes the result once the
 * buttons' own checked state is back.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class API_Calc extends MainActivity {
	
	public static final String TAG = "API_Calc";
	
	/**
	 * Bound to the looper of the thread that constructs the activity; drawableCallback posts and
	 * cancels drawable work on it.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque gray, the color the action bar fades from; onCreate then overwrites it with
	 * the teal target color.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Receives every result message; it is assigned from rootView in onCreate, so API_Calculation
	 * must not run before that assignment.
	 */
	TextView Result;
	FrameLayout content;
	View rootView;
	
	/**
	 * Each answer field is 0 or 1 and is set only by its radio listener. All of them start at 0,
	 * so an unanswered yes/no question counts as "no". They are saved in onSaveInstanceState and
	 * restored in onCreate.
	 */
	int WEY = 0;
	int MjrC_PWA = 0;
	int MjrC_PWE = 0;
	int MnrC_PHAR = 0;
	int MnrC_WAFC = 0;
	int MnrC_ECBC = 0;
	
	/**
	 * Routes a drawable's redraw requests to the action bar background, and its scheduled steps to
	 * handler by time and by runnable.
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
	
	public static API_Calc newInstance() {
		return new API_Calc();
	}
	
	@Override
    public void onCreate(android.os.Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		
		// The adapter is opened before the update and closed right after, so no database handle
		// outlives this call.
		NotificationsInAppDBAdapter notificatinn_indbadapter = new NotificationsInAppDBAdapter(this);
		notificatinn_indbadapter.Open();
		notificatinn_indbadapter.updateNotificationMenuRead("C95", "1");
		notificatinn_indbadapter.close();
		
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Highlights drawer row 3 as the current screen; the same index 3 is passed to menuRun
		// when the drawer opens.
		mDrawerList.setItemChecked(3, true);
		
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Each time the drawer opens, menuRun receives row 3, the label "C95" and true.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				
				String label = "C95";
				int dms_fg = 3;
				menuRun(dms_fg, label, true);
				
			}
		};
		
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		
		// With the drawer indicator off, the home button shows as an up arrow, and
		// onOptionsItemSelected turns it into back navigation.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// finally change the color
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));
			
			
		
		
		// The starting background is the gray color layered under the shared bottom shadow
		// drawable.
		ColorDrawable color1 = new ColorDrawable(currentColor);
		Drawable shadow1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] {color1, shadow1});
		
		currentColor = Color.parseColor("#FF097679");
		
		ColorDrawable color2 = new ColorDrawable(currentColor);
		Drawable shadow2 = getResources().getDrawable(R.drawable.actionbar_bottom);

		LayerDrawable newBackground = new LayerDrawable(new Drawable[] {color2, shadow2});
		
		getSupportActionBar().setBackgroundDrawable(newBackground);
		// The direct setBackgroundDrawable(newBackground) call just above is replaced at once by
		// this cross-fade from gray to teal, which runs over 20 ms.
		TransitionDrawable transtn = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
		getSupportActionBar().setBackgroundDrawable(transtn);
		transtn.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// After the fade, oldBackground holds the teal layers, so it matches what the bar now
		// shows.
		oldBackground = newBackground;
		setBanner("MCI");
		getSupportActionBar().setTitle("Asthma Predictive Index (API)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The form is inflated with no parent and attached to the content frame only at the end of
		// onCreate.
		rootView = inflater.inflate(R.layout.api_calc, null, false);
		
		Result = (TextView) rootView.findViewById(R.id.apicmnrcrslt_txtvw);
		
		
		RadioButton apicrg_wey_opt1 = (RadioButton) rootView.findViewById(R.id.apicrg_wey_opt1);
		RadioButton apicrg_wey_opt2 = (RadioButton) rootView.findViewById(R.id.apicrg_wey_opt2);
		RadioButton apicmjrcrg_pwa_no = (RadioButton) rootView.findViewById(R.id.apicmjrcrg_pwa_no);
		RadioButton apicmjrcrg_pwa_yes = (RadioButton) rootView.findViewById(R.id.apicmjrcrg_pwa_yes);
		RadioButton apicmjrcrg_pwe_no = (RadioButton) rootView.findViewById(R.id.apicmjrcrg_pwe_no);
		RadioButton apicmjrcrg_pwe_yes = (RadioButton) rootView.findViewById(R.id.apicmjrcrg_pwe_yes);
		RadioButton apicmnrcrg_phar_no = (RadioButton) rootView.findViewById(R.id.apicmnrcrg_phar_no);
		RadioButton apicmnrcrg_phar_yes = (RadioButton) rootView.findViewById(R.id.apicmnrcrg_phar_yes);
		RadioButton apicmnrcrg_wafc_no = (RadioButton) rootView.findViewById(R.id.apicmnrcrg_wafc_no);
		
		RadioButton apicmnrcrg_wafc_yes = (RadioButton) rootView.findViewById(R.id.apicmnrcrg_wafc_yes);
		
		RadioButton apicmnrcrg_ecbc_no = (RadioButton) rootView.findViewById(R.id.apicmnrcrg_ecbc_no);
		RadioButton apicmnrcrg_ecbc_yes = (RadioButton) rootView.findViewById(R.id.apicmnrcrg_ecbc_yes);
		
		
		RelativeLayout reference_layout = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		
		
		//show reference when reference button clicked
		reference_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Builds a small HTML page holding the reference entry; CalcRefrence receives the
				// calculator name under "calcname" and this HTML under "reftext".
				String ref = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>";
				ref = ref + "<body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
				
				ref = ref
						+ "<li>Castro-Rodríguez JA, et al. A clinical index to define risk of asthma in young children with recurrent wheezing. Am J Respir Crit Care Med. 2000; 162: 1403–1406.</li>";
				
				
				ref = ref + "</ul><br />";

				ref = ref + "</body></html>";
				
				Intent reft = new Intent(API_Calc.this, CalcRefrence.class);
				reft.putExtra("calcname", "Asthma Predictive Index (API)");
				reft.putExtra("reftext", ref);
				startActivity(reft);
				
				
			}
		});
		
		
		
		
		
		// This placeholder stays in place until a listener or onRestoreInstanceState calls
		// API_Calculation; restoring the fields alone does not change it.
		Result.setText("Result : \n\n" + "Please fill out required fields.");
		
		// The keys must match those written in onSaveInstanceState; a missing key yields 0, which
		// is the same as the field's start value.
		if (savedInstanceState != null) {
			WEY = savedInstanceState.getInt("WEY", 0);
			MjrC_PWA = savedInstanceState.getInt("MjrC_PWA", 0);
			MjrC_PWE = savedInstanceState.getInt("MjrC_PWE", 0);
			MnrC_PHAR = savedInstanceState.getInt("MnrC_PHAR", 0);
			MnrC_WAFC = savedInstanceState.getInt("MnrC_WAFC", 0);
			MnrC_ECBC = savedInstanceState.getInt("MnrC_ECBC", 0);
		}
		
		// Every listener pair follows one pattern: the first or "no" button writes 0, the second
		// or "yes" button writes 1, and then the result is recomputed. Clicking an already-checked
		// button recomputes with an unchanged value.
		apicrg_wey_opt1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				WEY = 0;
				API_Calculation();
			}
		});
		apicrg_wey_opt2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				WEY = 1;
				API_Calculation();
			}
		});
		apicmjrcrg_pwa_no.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MjrC_PWA = 0;
				API_Calculation();
			}
		});
		apicmjrcrg_pwa_yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MjrC_PWA = 1;
				API_Calculation();
			}
		});
		apicmjrcrg_pwe_no.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MjrC_PWE = 0;
				API_Calculation();
			}
		});
		apicmjrcrg_pwe_yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MjrC_PWE = 1;
				API_Calculation();
			}
		});
		apicmnrcrg_phar_no.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MnrC_PHAR = 0;
				API_Calculation();
			}
		});
		apicmnrcrg_phar_yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MnrC_PHAR = 1;
				API_Calculation();
			}
		});
		apicmnrcrg_wafc_no.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MnrC_WAFC = 0;
				API_Calculation();
			}
		});
		apicmnrcrg_wafc_yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MnrC_WAFC = 1;
				API_Calculation();
			}
		});
		
		apicmnrcrg_ecbc_no.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MnrC_ECBC = 0;
				API_Calculation();
			}
		});
		apicmnrcrg_ecbc_yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				MnrC_ECBC = 1;
				API_Calculation();
			}
		});
		
		
		// The content frame comes from the inherited layout; adding at index 0 places the form
		// beneath any children the frame already has.
		content = (FrameLayout)findViewById(R.id.content);
		content.addView(rootView, 0);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		
		// The method returns false for every item, including the ones it handles here.
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			super.onBackPressed();
		}
		else if (itemId == R.id.action_share) {
			Intent share_self_intent = new Intent(android.content.Intent.ACTION_SEND);
			share_self_intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			share_self_intent.putExtra(android.content.Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			share_self_intent.setType("text/plain");
			startActivity(Intent.createChooser(share_self_intent, "Share This"));
			
		}
		else if (itemId == R.id.action_about) {
			startActivity(new Intent(this, About.class));
		}
		else if (itemId == R.id.action_settings) {
			startActivity(new Intent(this, Settings.class));
		}
		else if (itemId == R.id.action_send_feedback) {
			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");
			Intent send_feedback_intent = new Intent(this, PostFeedback.class);
			send_feedback_intent.putExtras(bundle);
			startActivity(send_feedback_intent);
		}
		else if (itemId == R.id.action_rate) {
			
			// The rate link is opened only when a connected network exists; without one, only a
			// toast is shown.
			if (isNetworkAvailable() == true) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, intent);
			}
			else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			
		}
		
		return false;
	}
	
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key names must stay identical to those read in onCreate, or the restored answers
		// fall back to 0.
		outState.putInt("WEY", WEY);
		outState.putInt("MjrC_PWA", MjrC_PWA);
		outState.putInt("MjrC_PWE", MjrC_PWE);
		outState.putInt("MnrC_PHAR", MnrC_PHAR);
		outState.putInt("MnrC_WAFC", MnrC_WAFC);
		outState.putInt("MnrC_ECBC", MnrC_ECBC);
	}
	
	// API_Calculation reads the wheeze buttons, whose checked state comes back only here.
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		API_Calculation();
	}
	
	/**
	 * Classifies the index as Positive when at least one major criterion is met or at least two
	 * minor ones are. The wheeze-episode answer only chooses between the strict and loose
	 * explanation texts; it does not change the thresholds.
	 */
	private void API_Calculation() {

		// Each term is 0 or 1, so Mnr_Crit ranges from 0 to 3 and Mjr_Crit from 0 to 2.
		int Mnr_Crit = MnrC_PHAR + MnrC_WAFC + MnrC_ECBC;
		int Mjr_Crit = MjrC_PWA + MjrC_PWE;
		String GetRes = "";
		String sResult = "";
		
		RadioButton apicrg_wey_opt1 = (RadioButton) rootView.findViewById(R.id.apicrg_wey_opt1);
		RadioButton apicrg_wey_opt2 = (RadioButton) rootView.findViewById(R.id.apicrg_wey_opt2);
		
		// This checks the buttons rather than WEY because WEY starts at 0 and cannot tell
		// "unanswered" from the first option; until one of the two is checked, the placeholder is
		// shown.
		if (apicrg_wey_opt1.isChecked()||apicrg_wey_opt2.isChecked()) {
		
		
		// Example: WEY 0, both major answers 0, PHAR 1, WAFC 1, ECBC 0 gives Mjr_Crit 0 and
		// Mnr_Crit 2; since 2 > 1, the result is Positive with the strict result2 text. With only
		// PHAR at 1, Mnr_Crit is 1 and the result is Negative.
		if (WEY == 0) {
			if (Mjr_Crit > 0) {
				sResult = "Positive";
				GetRes = getResources().getString(R.string.apicalc_strictcriteria_result2);
			}
			else if (Mnr_Crit > 1) {
				sResult = "Positive";
				GetRes = getResources().getString(R.string.apicalc_strictcriteria_result2);
			}
			else {
				sResult = "Negative";
				GetRes = getResources().getString(R.string.apicalc_strictcriteria_result1);
			}
		}
		else if (WEY == 1) {
			if (Mjr_Crit > 0) {
				sResult = "Positive";
				GetRes = getResources().getString(R.string.apicalc_loosecriteria_result2);
			}
			else if (Mnr_Crit > 1) {
				sResult = "Positive";
				GetRes = getResources().getString(R.string.apicalc_loosecriteria_result2);
			}
			else {
				sResult = "Negative";
				GetRes = getResources().getString(R.string.apicalc_loosecriteria_result1);
			}
		}
		
		// The text is set here only when one wheeze option was checked; any other WEY value would
		// leave both strings empty.
		Result.setText(" Asthma Predictive Index (API):  " + sResult + "\n\n " + GetRes);
		}
		else{
			Result.setText("Result : \n\n" + "Please fill out required fields.");
		}
	}
	
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // When the activity was launched with extra "frmsrch" equal to "y", the inherited search
        // item is hidden; with no extras or any other value, it stays visible.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
        	String fromsearch = bundle.getString("frmsrch");
        	if (fromsearch != null && fromsearch.equals("y")) {
        		menuSearch.setVisible(false);
        	}
        }
        return true;
    }
	
	
}
