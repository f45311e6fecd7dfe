/*
 * Runs a screen that walks the user through a pediatric head-injury decision flow and shows a CT
 * recommendation, and also styles the action bar, status bar and drawer and handles the options
 * menu. onCreate wires everything: it inflates the layout into the content frame, then attaches
 * click handlers that form a chain of age band, then GCS question, then history question. Each
 * step reveals or hides the next section, clears later answers and resets or sets the result text.
 * The field ageBand is written by the age handlers and read by the GCS-yes and history-no
 * handlers, so an age button must be clicked before those results appear.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Builds on MainActivity, using its mDrawerToggle, menuSearch, menuRun, setBanner and startLink as
 * called below.
 */
public class Pecarn extends MainActivity {

	public static final String TAG = "Pecarn";

	View rootView;
	FrameLayout content;

	public static Pecarn newInstance() {
		Pecarn f = new Pecarn();
		return f;
	}

	TextView txt_gcs, txt_result, txt_history_loc, txt_mvc;
	RadioButton txt_less_two, txt_greater_two, txt_gcs_yes, txt_gcs_no,
			txt_history_yes, txt_history_no;
	LinearLayout linear_history, linear_gcs;

	/**
	 * Holds "less" or "greater" after an age button click and is null before one, since nothing
	 * else assigns it.
	 */
	String ageBand;

	private final Handler handler = new Handler();

	/**
	 * Keeps the action bar background that the next color transition starts from.
	 */
	private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    
    /**
     * Lets a drawable drive the action bar: each invalidation re-sets the drawable as its
     * background, and animation frames are scheduled on the handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawable schedule times use the uptime clock, which is the base postAtTime expects,
            // so no conversion is needed.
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

		// Marks the notification menu entry "C111" as read with the value "1" each time this
		// screen is created; the adapter is opened before the update and closed right after.
		NotificationsInAppDBAdapter notificationsInAppDB = new NotificationsInAppDBAdapter(
				Pecarn.this);
		notificationsInAppDB.Open();
		notificationsInAppDB.updateNotificationMenuRead("C111", "1");
		notificationsInAppDB.close();

		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// The drawer toggle's only change is calling menuRun with this screen's code "C111"
		// whenever the drawer opens.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C111", true);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows the up arrow enabled further down
		// rather than the drawer icon.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// translucent status flag is cleared.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_medical_calc));

		// Builds the starting layer, the initial currentColor over the bottom drawable, which
		// becomes the transition's first frame.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });

		oldBackground = ld;

		// Builds the target layer in the same way with the screen's own color.
		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });

		getSupportActionBar().setBackgroundDrawable(ld2);

		// Cross-fades from the starting layer to the target layer over 20 ms.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld2 });
		// set the background, else we can not see oldBackground
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Stores the target layer so any later transition begins from the color now showing.
		oldBackground = ld2;

		setBanner("MCI");

		getSupportActionBar().setTitle(
				"PECARN Pediatric Head Injury/Trauma Algorithm");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; it joins the view tree only when added to the content frame at
		// the end of onCreate.
		rootView = li.inflate(R.layout.pacarn, null, false);

		txt_less_two = (RadioButton) rootView.findViewById(R.id.txt_less_two);
		txt_greater_two = (RadioButton) rootView
				.findViewById(R.id.txt_greater_two);
		txt_gcs = (TextView) rootView.findViewById(R.id.txt_gcs);
		txt_gcs_no = (RadioButton) rootView.findViewById(R.id.txt_gcs_no);
		txt_gcs_yes = (RadioButton) rootView.findViewById(R.id.txt_gcs_yes);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		txt_history_yes = (RadioButton) rootView
				.findViewById(R.id.txt_history_yes);
		txt_history_no = (RadioButton) rootView
				.findViewById(R.id.txt_history_no);
		linear_history = (LinearLayout) rootView
				.findViewById(R.id.linear_history);
		linear_gcs = (LinearLayout) rootView.findViewById(R.id.linear_gcs);
		txt_history_loc = (TextView) rootView.findViewById(R.id.txt_history_loc);
		txt_mvc = (TextView) rootView.findViewById(R.id.txt_mvc);
		
		
		RelativeLayout layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		
		
		// Opens CalcRefrence with the calculator title as "calcname" and an HTML citation page as
		// "reftext".
		layout_reference.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				String formdata = 
						"<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>"
						+ "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />" +
						"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
						"<li>Kuppermann N, Holmes JF, Dayan PS, Hoyle JD Jr, Atabaki SM, Holubkov R, Nadel FM, Monroe D, Stanley RM, Borgialli DA, Badawy MK, Schunk JE, Quayle KS, Mahajan P, Lichenstein R, Lillis KA, Tunik MG, Jacobs ES, Callahan JM, Gorelick MH, Glass TF, Lee LK, Bachman MC, Cooper A, Powell EC, Gerardi MJ, Melville KA, Muizelaar JP, Wisner DH, Zuspan SJ, Dean JM, Wootton-Gorges SL; Pediatric Emergency Care Applied Research Network (PECARN). Identification of children at very low risk of clinically-important brain injuries after head trauma: a prospective cohort study. Lancet. 2009 Oct 3;374(9696):1160-70. doi: 10.1016/S0140-6736(09)61558-0. Epub 2009 Sep 14. Erratum in: Lancet. 2014 Jan 25;383(9914):308.</li>" +
						"</ul>" + "</body></html>";
				
				Intent intent = new Intent(Pecarn.this, CalcRefrence.class);
				intent.putExtra("calcname", "PECARN Pediatric Head Injury/Trauma Algorithm");
				intent.putExtra("reftext", formdata);
				startActivity(intent);
				
			}
		});
		
		
		
		

		// Initial prompt shown until an answer yields a recommendation.
		txt_result
				.setText("Results:\nPlease field out required field.");

		// Choosing under-two checks only this button, clears all GCS and history answers, hides
		// the history section, shows the GCS question with its age-specific label and records
		// ageBand as "less".
		txt_less_two.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				txt_less_two.setChecked(true);
				txt_greater_two.setChecked(false);
				linear_gcs.setVisibility(View.VISIBLE);
				linear_history.setVisibility(View.GONE);
				txt_gcs_no.setChecked(false);
				txt_gcs_yes.setChecked(false);
				txt_history_yes.setChecked(false);
				txt_history_no.setChecked(false);
				txt_gcs.setText(getResources().getString(R.string.gcs_less));
				txt_result
						.setText("Results:\nPlease field out required field.");
				ageBand = "less";
			}
		});
		// Mirror of the under-two handler for the older band, setting the other label and ageBand
		// to "greater".
		txt_greater_two.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				txt_less_two.setChecked(false);
				txt_greater_two.setChecked(true);
				linear_gcs.setVisibility(View.VISIBLE);
				linear_history.setVisibility(View.GONE);
				txt_gcs_no.setChecked(false);
				txt_gcs_yes.setChecked(false);
				txt_history_yes.setChecked(false);
				txt_history_no.setChecked(false);
				txt_gcs.setText(getResources().getString(R.string.gcs_greater));
				txt_result
						.setText("Results:\nPlease field out required field.");
				ageBand = "greater";
			}
		});

		// A "no" GCS answer needs the history question: it clears any previous history answer,
		// shows that section and resets the result.
		txt_gcs_no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				txt_gcs_no.setChecked(true);
				txt_gcs_yes.setChecked(false);
				txt_history_no.setChecked(false);
				txt_history_yes.setChecked(false);
				linear_history.setVisibility(View.VISIBLE);
				// The age text is chosen from the under-two button state rather than ageBand; the
				// age handlers always set both together, and when no age is checked the else
				// branch picks the older-band texts.
				if(txt_less_two.isChecked())
				{
					txt_history_loc.setText(getResources().getString(R.string.history_loc_1));
					txt_mvc.setText(getResources().getString(R.string.mvc_1));
				}
				else
				{
					txt_history_loc.setText(getResources().getString(R.string.history_loc_2));
					txt_mvc.setText(getResources().getString(R.string.mvc_2));
										
				}
				txt_result
						.setText("Results:\nPlease field out required field.");
			}
		});

		// A "yes" GCS answer settles the result at once, so the history section is hidden and its
		// answers cleared.
		txt_gcs_yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				txt_gcs_no.setChecked(false);
				txt_gcs_yes.setChecked(true);
				txt_history_no.setChecked(false);
				txt_history_yes.setChecked(false);
				linear_history.setVisibility(View.GONE);
				// ageBand is "less" or "greater" only after an age button has been clicked. Any other
				// value leaves the result text unchanged.
				if(ageBand.equals("less"))
					txt_result.setText("PECARN recommends CT; 4.4% risk of clinically important Traumatic Brain Injury.");
				else if(ageBand.equals("greater"))
					txt_result.setText("PECARN recommends CT; 4.3% risk of clinically important Traumatic Brain Injury.");
			}
		});

		// The no-CT risk figure depends on the age band saved in ageBand.
		txt_history_no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				txt_history_no.setChecked(true);
				txt_history_yes.setChecked(false);
				
				if(ageBand.equals("less"))
					txt_result.setText("PECARN recommends No CT; Risk of ciTBI <0.02%, \u201cExceedingly Low, generally lower than risk of CT-induced malignancies.\u201d");
				else if(ageBand.equals("greater"))
					txt_result.setText("PECARN recommends No CT; Risk <0.05%, \u201cExceedingly Low, generally lower than risk of CT-induced malignancies.\u201d");
			}
		});

		// A "yes" history answer gives a single result from a string resource, whatever the age
		// band.
		txt_history_yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				txt_history_no.setChecked(false);
				txt_history_yes.setChecked(true);
				txt_result.setText(getResources().getString(
						R.string.history_yes_result));
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}

	/**
	 * Only delegates to the default back behavior.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Every branch returns false, the home branch included, since it falls through to the final
	 * return after going back.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == android.R.id.home) {
			super.onBackPressed();

		} else if (id == R.id.action_share) {
			// Shares plain text through a system chooser, using subject and body from string
			// resources.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			sendIntent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share This"));

			return false;
		} else if (id == R.id.action_about) {
			startActivity(new Intent(Pecarn.this, About.class));
			return false;
		} else if (id == R.id.action_settings) {
			startActivity(new Intent(Pecarn.this, Settings.class));
			return false;
		} else if (id == R.id.action_send_feedback) {
			// The feedback screen receives its title in a "title" extra.
			Bundle b = new Bundle();
			b.putString("title", "Send Feedback");
			Intent i = new Intent(Pecarn.this, PostFeedback.class);
			i.putExtras(b);
			startActivity(i);
			return false;
		} else if (id == R.id.action_rate) {
			// Opens the store link only when a connected network exists; otherwise a short toast
			// explains why nothing opened.
			boolean isNetworkAvailable = isNetworkAvailable();
			if (isNetworkAvailable) {
				MainActivity.startLink(Pecarn.this, new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.galdalio")));
			} else {
				Toast.makeText(
						Pecarn.this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		return false;
	}

	/**
	 * Returns false when no network is active, and true only for an active network that is
	 * connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);

		// When the launching intent carries "frmsrch" equal to "y", the search menu item is
		// hidden; without extras or with any other value it stays as set by the superclass call.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmsrch_pecarn = extras.getString("frmsrch");
			if (frmsrch_pecarn != null && frmsrch_pecarn.equals("y")) {
				menuSearch.setVisible(false);
			}
		}

		// Returning true keeps the menu displayed.
		return true;

	}

}
