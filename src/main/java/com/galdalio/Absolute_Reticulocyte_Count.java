/*
 * Screen that turns three typed numbers (reticulocyte percentage, patient hematocrit, normal
 * hematocrit) into an absolute reticulocyte count, a reticulocyte index and a one-line
 * interpretation. onCreate styles the window and action bar, inflates the calculator layout, looks
 * up every input and result view, and only then attaches text watchers, so the views exist before
 * any watcher can fire. Each edit to any input re-runs calculateFunction, which parses all three
 * fields and toggles the result rows against the placeholder row. Menu and drawer handling come
 * from the parent activity, with local overrides for the options items and a network check before
 * opening the store page.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.text.DecimalFormat;

public class Absolute_Reticulocyte_Count extends MainActivity{
	public static final String TAG = "Absolute_Reticulocyte_Count";
	
	View rootView;
	FrameLayout content;
	EditText ed_normal_hematocrit, ed_hematocrit, ed_reticulocytes;
	TextView txt_ar_count, txt_ri_count, txt_interpretation;
	LinearLayout linear_result, linear_absolute_count, linear_ri, linear_interpretation;
	RelativeLayout layout_reference;
	
	public static Absolute_Reticulocyte_Count newInstance() {
		return new Absolute_Reticulocyte_Count();
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ListView) findViewById(R.id.left_drawer)).setItemChecked(2, true);
        // The adapter is opened before the update and closed right after, so the notification
        // tagged C199 is flagged with "1" once per creation of this screen.
        NotificationsInAppDBAdapter mNotificationsInAppDBAdapter = new NotificationsInAppDBAdapter(Absolute_Reticulocyte_Count.this);
		mNotificationsInAppDBAdapter.Open();
		mNotificationsInAppDBAdapter.updateNotificationMenuRead("C199", "1");
		mNotificationsInAppDBAdapter.close();
		setBanner("MCI");
    	// setStatusBarColor only takes effect when the window draws system bar backgrounds and is
    	// not translucent, so both flags are set first.
    	Window window = getWindow();
    	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    	window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    	window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		// Field initializers run before onCreate, so currentColor still holds its initial grey
		// 0xFF666666 here and the old background is built from that grey.
		oldBackground = new ColorDrawable(currentColor);
		Drawable background = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { oldBackground, background });
		currentColor = Color.parseColor("#FF097679");  
		Drawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(ld);
		// The transition cross-fades from the grey layer to the teal layer over 20 ms and replaces
		// the static background just set.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the teal layer as the starting point for any later transition.
		oldBackground = ld;
		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Opening the drawer calls menuRun with the same index 2 and code C199 used when this
		// screen was created.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View drawerView) {
				menuRun(2, "C199", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows the up arrow enabled below, and its
		// click is handled in onOptionsItemSelected as a back press.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		getSupportActionBar().setTitle("Absolute Reticulocyte Count");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; it is attached later at index 0 of the content frame, below
		// anything the parent layout already placed there.
		rootView = inflater.inflate(R.layout.absolute_reticulocyte_count_reticulocyte_index, null, false);		
		
		ed_normal_hematocrit = (EditText) rootView.findViewById(R.id.ed_normal_hematocrit);
		ed_hematocrit = (EditText) rootView.findViewById(R.id.ed_hematocrit);
		ed_reticulocytes = (EditText) rootView.findViewById(R.id.ed_reticulocytes);
		
		linear_result = (LinearLayout) rootView.findViewById(R.id.linear_result);
		linear_absolute_count = (LinearLayout) rootView.findViewById(R.id.linear_absolute_count);
		linear_ri = (LinearLayout) rootView.findViewById(R.id.linear_ri);
		linear_interpretation = (LinearLayout) rootView.findViewById(R.id.linear_interpretation);

		txt_interpretation = (TextView) rootView.findViewById(R.id.txt_interpretation);
		txt_ri_count = (TextView) rootView.findViewById(R.id.txt_ri_count);
		txt_ar_count = (TextView) rootView.findViewById(R.id.txt_ar_count);
		
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		// Tapping the reference row opens CalcRefrence and passes the title and a small HTML page
		// through the calcname and reftext extras.
		layout_reference.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String calc_name = "Absolute Reticulocyte count";
				String html_text = 
						"<html><head>"
						+ "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>"
						+ "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />"
						+ "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
						+ "<li> Priya P P, A.R. S. Role of Absolute Reticulocyte Count in Evaluation of Pancytopenia-A Hospital Based Study. Journal of Clinical and Diagnostic Research\u202f: JCDR 2014;8(8):FC01-FC03. doi:10.7860/JCDR/2014/8949.4704. </li>"
						+ "</ul>"
						+ "<br />"
						+ "</body></html>";
				Intent i = new Intent(Absolute_Reticulocyte_Count.this ,CalcRefrence.class);
				i.putExtra("calcname",calc_name);
				i.putExtra("reftext",html_text);
				startActivity(i);
			}
		});
		
		// Runs once before any watcher is attached, so the visible rows match whatever text the
		// fields start with.
		calculateFunction();
		ed_normal_hematocrit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) { }
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				calculateFunction();
			}
		});
		
		ed_hematocrit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) { }
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				calculateFunction();
			}
		});
		
		ed_reticulocytes.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) { }
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				calculateFunction();
			}
		});
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}
	
	private void calculateFunction() {
		// If any field is empty, only the placeholder row is shown and all result rows are hidden.
		if (ed_reticulocytes.getText().length() == 0 || ed_hematocrit.getText().length() == 0 || ed_normal_hematocrit.getText().length() == 0) {
			linear_result.setVisibility(View.VISIBLE);
			linear_interpretation.setVisibility(View.GONE);
			linear_absolute_count.setVisibility(View.GONE);
			linear_ri.setVisibility(View.GONE);
		} else {
			// A lone "." would make Double.parseDouble throw, so it is rewritten to "0.". setText
			// also fires that field's watcher, which re-enters this method with the new text.
			if (ed_reticulocytes.getText().toString().equals(".")) {
				ed_reticulocytes.setText("0.");
			}
			if (ed_hematocrit.getText().toString().equals(".")) {
				ed_hematocrit.setText("0.");
			}
			if (ed_normal_hematocrit.getText().toString().equals(".")) {
				ed_normal_hematocrit.setText("0.");
			}
			
			double rec= Double.parseDouble(ed_reticulocytes.getText().toString());
			double hc= Double.parseDouble(ed_hematocrit.getText().toString());
			double ihc= Double.parseDouble(ed_normal_hematocrit.getText().toString());
			
			// The ranges are checked in order (reticulocytes, then hematocrit, then normal
			// hematocrit), so only the first value out of range gets a toast. Any failure hides
			// the results. Because normal hematocrit must be at least 1, the division below never
			// divides by zero.
			if(rec<1 || rec>100){
				Toast.makeText(this, "Please enter normal reticulocytes value between 1 to 100.", 
						Toast.LENGTH_SHORT).show();
				linear_result.setVisibility(View.VISIBLE);
				linear_interpretation.setVisibility(View.GONE);
				linear_absolute_count.setVisibility(View.GONE);
				linear_ri.setVisibility(View.GONE);
			}else if(hc<1 || hc>70){
				Toast.makeText(this, "Please enter hematocrit value between 1 to 70.", Toast.LENGTH_SHORT).show();
				linear_result.setVisibility(View.VISIBLE);
				linear_interpretation.setVisibility(View.GONE);
				linear_absolute_count.setVisibility(View.GONE);
				linear_ri.setVisibility(View.GONE);
			} else if(ihc<1 || ihc>70){
				Toast.makeText(this, "Please enter normal hematocrit value between 1 to 70.", Toast.LENGTH_SHORT).show();
				linear_result.setVisibility(View.VISIBLE);
				linear_interpretation.setVisibility(View.GONE);
				linear_absolute_count.setVisibility(View.GONE);
				linear_ri.setVisibility(View.GONE);
			} else{
			// All three fields are already known to be non-empty here, so each read takes its else
			// branch.
			double reticulocytes = 0;
			if (ed_reticulocytes.getText().length() == 0) {
			} else {
				reticulocytes = Double.parseDouble(ed_reticulocytes.getText().toString());
			}
			double hematocrit = 0;
			if (ed_hematocrit.getText().length() == 0) {
			} else {
				hematocrit = Double.parseDouble(ed_hematocrit.getText().toString());
			}
			double normalHematocrit = 0;
			if (ed_normal_hematocrit.getText().length() == 0) {
			} else {
				normalHematocrit = Double.parseDouble(ed_normal_hematocrit.getText().toString());
			}
			// Scales the reticulocyte percentage by the ratio of patient to normal hematocrit.
			// Example: 3 × (25 / 45) ≈ 1.667. Hematocrit 25 falls in the 1.5 band, giving an index
			// of about 1.111.
			double absoluteCount = reticulocytes * (hematocrit / normalHematocrit);
			double reticulocyteIndex = 0;
			// The divisor depends on the patient hematocrit, not on the reticulocyte value. The bands
			// cover every value, so reticulocyteIndex is always assigned.
			if (hematocrit >= 35) {
				reticulocyteIndex = absoluteCount / 1;
			} else if (hematocrit >= 25
					&& hematocrit < 35) {
				reticulocyteIndex = absoluteCount / 1.5;
			} else if (hematocrit >= 20
					&& hematocrit < 25) {
				reticulocyteIndex = absoluteCount / 2;
			} else if (hematocrit < 20) {
				reticulocyteIndex = absoluteCount / 2.5;
			}
			// The pattern keeps at most two fraction digits and drops trailing zeros, so 1.6667
			// shows as "1.67", 1.111 as "1.11" and 2.0 as "2". The default rounding mode is
			// half-even.
			DecimalFormat df = new DecimalFormat("##.##");
			txt_ar_count.setText(String.valueOf(df.format(absoluteCount)));
			txt_ri_count.setText(String.valueOf(df.format(reticulocyteIndex)));
			// reticulocyteIndex is always finite here, so exactly one of these two messages is set.
			if (reticulocyteIndex >= 2) {
				txt_interpretation
						.setText("Reticulocyte index ≥2 indicates adequate response");
			} else if (reticulocyteIndex < 2) {
				txt_interpretation
						.setText("Reticulocyte index <2 indicates hypoproliferation");
			}
			// On valid input the placeholder is hidden and all three result rows are shown, which
			// reverses the error branches.
			linear_result.setVisibility(View.GONE);
			linear_interpretation.setVisibility(View.VISIBLE);
			linear_absolute_count.setVisibility(View.VISIBLE);
			linear_ri.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch falls through to return false, including the items that were handled.
		int itemId_ = item.getItemId();
		if (itemId_ == android.R.id.home) {
			// The up arrow acts exactly like the system back button.
			super.onBackPressed();
		} else if (itemId_ == R.id.action_share) {
			 Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			 sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			 sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			 sharingIntent.setType("text/plain");
			 startActivity(Intent.createChooser(sharingIntent, "Share This"));
		} else if (itemId_ == R.id.action_about) {
			Intent i = new Intent(Absolute_Reticulocyte_Count.this, About.class);
			startActivity(i);
		} else if (itemId_ == R.id.action_settings) {
			Intent i = new Intent(Absolute_Reticulocyte_Count.this, Settings.class);
			startActivity(i);
		} else if (itemId_ == R.id.action_send_feedback) {
			// The feedback screen receives its title through a bundle under the key "title".
			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");
			Intent i = new Intent(Absolute_Reticulocyte_Count.this, PostFeedback.class);
			i.putExtras(bundle);
			startActivity(i);
		} else if (itemId_ == R.id.action_rate) {
			// The store link is attempted only when isNetworkAvailable reports a connected
			// network. Otherwise only a toast is shown.
			if (isNetworkAvailable()) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The market scheme URI names the app package. MainActivity.startLink is given the
				// intent to open it.
				i.setData(Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(Absolute_Reticulocyte_Count.this, i);
			 } else {
				 Toast.makeText(Absolute_Reticulocyte_Count.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			 }
		}
		return false;
	}
	
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager conMng = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, so the null check must come
		// before isConnected.
		NetworkInfo net = conMng.getActiveNetworkInfo();
		if (net!=null && net.isConnected()){
		return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The inherited search item is hidden only when the launching intent has extras whose frmsrch
	 * value is exactly "y". Missing extras or a missing key leave it visible.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Bundle bdl = getIntent().getExtras();
		if (bdl != null){
		String frmsrch = bdl.getString("frmsrch");
		if(frmsrch != null){
			if(frmsrch.equals("y")){
				menuSearch.setVisible(false);
		    }
		}
		}
		return true;
	}

	/**
	 * A Handler made with no arguments binds to the looper of the thread that builds the activity.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * This is the grey read at the start of onCreate. onCreate then replaces it with the teal
	 * colour.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * These callbacks route a drawable's redraw requests to the action bar by setting it again as
	 * the background. Its animation frames are posted on the handler at the requested uptime, and
	 * can be cancelled there.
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
