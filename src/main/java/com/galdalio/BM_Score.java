/*
 * Runs a five-item yes/no calculator screen for bacterial meningitis risk in children, with an
 * instructions panel and a tap-through to a reference page. onCreate marks key "C94" read, fades
 * the action bar to teal, inflates the bm_score layout into the inherited content frame and wires
 * one click listener per radio button. Each listener writes 0 or 1 into one BMS_* field and calls
 * BM_Score_Calculation, which sums the five fields and rewrites Result, so those fields are the
 * only state the score depends on. onSaveInstanceState and onCreate carry them across recreation
 * under matching keys.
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
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class BM_Score extends MainActivity {

	/**
	 * Builds an instance with the no-argument constructor and nothing else set.
	 */
	public static BM_Score newInstance() {
		BM_Score fragment = new BM_Score();
		return fragment;
	}

	/* ------------------------------------------------------------------------- */
	/* Field Members */
	/*--------------------------------------------------------------------------*/

	public static final String TAG = "BM_Score";
	/**
	 * Output text view, assigned in onCreate; BM_Score_Calculation writes to it, so it must be set
	 * before the first calculation runs.
	 */
	TextView Result;

	FrameLayout content;

	private final Handler handler = new Handler();
	View rootView;

	/**
	 * Holds the action bar background to fade from; after onCreate it is the layered teal
	 * background now shown.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey for the first layer and is replaced by the teal value in onCreate
	 * before the second layer is built.
	 */
	private int currentColor = 0xFF666666;

	// ------ Bacterial Meningitis Score for Children Variables
	int BMS_CSFGSP = 0, BMS_CSFANC = 0, BMS_CSFP = 0, BMS_PBANC = 0,
			BMS_SIP = 0;

	/**
	 * Forwards drawable callbacks to the action bar: invalidation re-applies the drawable as its
	 * background, and scheduling posts or removes runnables on the handler at the given uptime.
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

	/* ------------------------------------------------------------------------- */
	/* Activity Lifecycle */
	/*--------------------------------------------------------------------------*/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Uses the same key, "C94", as the drawer's menuRun call below; the adapter is opened,
		// updated and closed in that order before anything else on screen is built.
		NotificationsInAppDBAdapter noti_inapp_db = new NotificationsInAppDBAdapter(
				BM_Score.this);
		noti_inapp_db.Open();
		noti_inapp_db.updateNotificationMenuRead("C94", "1");
		noti_inapp_db.close();


		/* ----------- Actionbar Color Intialization Start ------------- */
		getSupportActionBar().setTitle("Bacterial Meningitis Score for Children");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// --Action bar update--
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle overrides only onDrawerOpened, so opening the drawer runs menuRun for this
		// screen's key and does not call the toggle's own open handling.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {

			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C94", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the up arrow set by setDisplayHomeAsUpEnabled shows
		// instead, and its taps reach onOptionsItemSelected as android.R.id.home.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		// Clearing translucency and enabling system-bar drawing are both needed before
		// setStatusBarColor has a visible effect.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_medical_calc));

		// First layer pair: the grey colour under actionbar_bottom, kept as the start of the fade.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		Drawable[] layers1 = new Drawable[2];
		layers1[0] = colorDrawable;
		layers1[1] = bottomDrawable;
		oldBackground = new LayerDrawable(layers1);

		// Second layer pair: the same bottom drawable over teal; actionbar_bottom is fetched again
		// so each LayerDrawable has its own instance.
		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		Drawable[] layers2 = new Drawable[2];
		layers2[0] = colorDrawable;
		layers2[1] = bottomDrawable;
		LayerDrawable layerDrawable2 = new LayerDrawable(layers2);

		getSupportActionBar().setBackgroundDrawable(layerDrawable2);
		// The fade goes from the grey layers (index 0) to the teal layers (index 1); this replaces
		// the background set just above.
		TransitionDrawable res = new TransitionDrawable(new Drawable[] {
				oldBackground, layerDrawable2 });

		getSupportActionBar().setBackgroundDrawable(res);
		// 20 ms fade, so the bar shows teal almost at once.
		res.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps oldBackground equal to what the bar now shows, the teal layers.
		oldBackground = layerDrawable2;

		/* ----------- Actionbar Color Intialization End ------------- */

		setBanner("MCI");
		
		getSupportActionBar().setTitle(
				"Bacterial Meningitis Score for Children");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; it is attached to the content frame only at the end of
		// onCreate, after all views are looked up and wired.
		rootView = inflater1.inflate(R.layout.bm_score, null, false);

		Result = (TextView) rootView.findViewById(R.id.bmsrslt_txtvw);
		final RadioButton bmsrg_csfgsp_no = (RadioButton) rootView
				.findViewById(R.id.bmsrg_csfgsp_no);
		final RadioButton bmsrg_csfgsp_yes = (RadioButton) rootView
				.findViewById(R.id.bmsrg_csfgsp_yes);
		final RadioButton bmsrg_csfanc_no = (RadioButton) rootView
				.findViewById(R.id.bmsrg_csfanc_no);
		final RadioButton bmsrg_csfanc_yes = (RadioButton) rootView
				.findViewById(R.id.bmsrg_csfanc_yes);
		final RadioButton bmsrg_csfp_no = (RadioButton) rootView
				.findViewById(R.id.bmsrg_csfp_no);
		final RadioButton bmsrg_csfp_yes = (RadioButton) rootView
				.findViewById(R.id.bmsrg_csfp_yes);
		final RadioButton bmsrg_pbanc_no = (RadioButton) rootView
				.findViewById(R.id.bmsrg_pbanc_no);
		final RadioButton bmsrg_pbanc_yes = (RadioButton) rootView
				.findViewById(R.id.bmsrg_pbanc_yes);
		final RadioButton bmsrg_sip_no = (RadioButton) rootView
				.findViewById(R.id.bmsrg_sip_no);
		final RadioButton bmsrg_sip_yes = (RadioButton) rootView
				.findViewById(R.id.bmsrg_sip_yes);

		// Read-only panel for the instructions; the HTML is built in code, not loaded from a file
		// or URL.
		WebView BM_SCR_webvw = (WebView) rootView
				.findViewById(R.id.bms_insrtn_webvw);
		BM_SCR_webvw.setHorizontalScrollBarEnabled(false);
		BM_SCR_webvw.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		BM_SCR_webvw.getSettings().setJavaScriptEnabled(true);
		BM_SCR_webvw.getSettings().setPluginState(WebSettings.PluginState.ON);

		// Inline CSS gives any table a 1px collapsed border and 15px cell padding; the instruction
		// text itself is a heading and one paragraph.
		String dataToDisplay = "<!DOCTYPE html>" + "\n"
				+ "<html>" + "\n" + "<head>" + "\n" + "<style>" + "\n"
				+ "table, th, td {" + "\n" + "  border: 1px solid black;" + "\n"
				+ "  border-collapse: collapse;" + "\n" + "}" + "\n"
				+ "th, td {" + "\n" + "  padding: 15px;" + "\n"
				+ "  text-align: left;" + "\n" + "}" + "\n" + "</style>"
				+ "\n" + "</head>" + "\n" + "<body>" + "\n";

		dataToDisplay += "\n" + "<b>INSTRUCTIONS</b>";
		dataToDisplay += "\n" + "\n" + "<p>" + "\n";
		// The underlined > renders as a greater-than-or-equal sign next to the 10 cells threshold.
		dataToDisplay += "Use in patients aged 29 days to 19 years with CSF WBC <u>></u> 10 cells/\u00b5L. Do not use if patient is critically ill, recently received antibiotics, has a VP shunt or recent neurosurgery, is immunosuppressed, or has other bacterial infection requiring antibiotics (including Lyme disease).";
		dataToDisplay += "</p>";
		dataToDisplay += "\n" + "\n" + "\n";

		String mime = "text/html; charset=UTF-8";
		String encoding = null;
		// The charset is carried in the MIME string; encoding is passed as null.
		BM_SCR_webvw.loadData(dataToDisplay, mime, encoding);

		// Only link handling does anything here; the two overrides below leave page loading and
		// finish events unchanged.
		BM_SCR_webvw.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Open web links in an external browser
				if (url != null
						&& (url.startsWith("http://") || url
								.startsWith("https://"))) {
					view.getContext().startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					return true;
				} else {
					// Non-web schemes and null URLs return false, leaving the WebView to load them
					// itself.
					return false;
				}
			}

			@Override
			public void onLoadResource(WebView view, String url) {
			}

			@Override
			public void onPageFinished(WebView view, String url) {
			}

		});

		// Returning true consumes the long press, so the WebView does not start text selection or
		// show a context menu.
		BM_SCR_webvw.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		BM_SCR_webvw.setLongClickable(false);

		RelativeLayout layout_ref = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);
		layout_ref.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String calc_ref = "";
				// Only the fixed citation list; the page title goes separately in the calcname
				// extra.
				calc_ref = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Nigrovic LE, Kuppermann N, Macias CG, et al. Clinical prediction rule for identifying children with cerebrospinal fluid pleocytosis at very low risk of bacterial meningitis. JAMA. 2007;297(1):52-60.</li>"

						+ "<br />"

						+ "<li>Nigrovic LE, Kuppermann N, Malley R. Development and validation of a multivariate predictive model to distinguish bacterial from aseptic meningitis in children in the post-haemophilus influenza era. Pediatrics. 2002; 110: 712-9.</li>";

				calc_ref += "</ul>";
				calc_ref += "<br />";
				calc_ref += "</body></html>";

				// CalcRefrence receives two extras: calcname for its title and reftext for the
				// HTML to show.
				Intent intent = new Intent(BM_Score.this, CalcRefrence.class);
				intent.putExtra("calcname",
						"Bacterial Meningitis Score for Children");
				intent.putExtra("reftext", calc_ref);
				startActivity(intent);

			}
		});

		// Keys and the default 0 match onSaveInstanceState; a missing key falls back to 0, the
		// same as a "no" answer.
		if (savedInstanceState != null) {
			BMS_CSFGSP = savedInstanceState.getInt("BMS_CSFGSP", 0);
			BMS_CSFANC = savedInstanceState.getInt("BMS_CSFANC", 0);
			BMS_CSFP = savedInstanceState.getInt("BMS_CSFP", 0);
			BMS_PBANC = savedInstanceState.getInt("BMS_PBANC", 0);
			BMS_SIP = savedInstanceState.getInt("BMS_SIP", 0);
		}

		// Runs once with every criterion at 0 unless restored above, so a new screen opens showing
		// 0 points and very low risk before any choice. It must follow the assignment of Result.
		BM_Score_Calculation();

		// Every criterion follows one pattern: "no" stores 0, "yes" stores 1, then the result is
		// recomputed, so the total always ranges from 0 to 5.
		bmsrg_csfgsp_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BMS_CSFGSP = 0;
				BM_Score_Calculation();
			}
		});
		bmsrg_csfgsp_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BMS_CSFGSP = 1;
				BM_Score_Calculation();
			}
		});
		bmsrg_csfanc_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BMS_CSFANC = 0;
				BM_Score_Calculation();
			}
		});
		bmsrg_csfanc_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BMS_CSFANC = 1;
				BM_Score_Calculation();
			}
		});
		bmsrg_csfp_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BMS_CSFP = 0;
				BM_Score_Calculation();
			}
		});
		bmsrg_csfp_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BMS_CSFP = 1;
				BM_Score_Calculation();
			}
		});
		bmsrg_pbanc_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BMS_PBANC = 0;
				BM_Score_Calculation();
			}
		});
		bmsrg_pbanc_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BMS_PBANC = 1;
				BM_Score_Calculation();
			}
		});
		bmsrg_sip_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BMS_SIP = 0;
				BM_Score_Calculation();
			}
		});
		bmsrg_sip_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BMS_SIP = 1;
				BM_Score_Calculation();
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the screen first among the frame's children, beneath any others it already
		// holds.
		content.addView(rootView, 0);

	}
	
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The up arrow runs the parent activity's back handling, the same as pressing back.
		if (id == android.R.id.home) {
			super.onBackPressed();
		} else if (id == R.id.action_share) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));

		} else if (id == R.id.action_about) {
			Intent about = new Intent(this,
                    com.galdalio.About.class);
            startActivity(about);

		} else if (id == R.id.action_settings) {
			Intent settings = new Intent(this,
                    com.galdalio.Settings.class);
            startActivity(settings);

		} else if (id == R.id.action_send_feedback) {
			Bundle args = new Bundle();
			args.putString("title", "Send Feedback");
			Intent intent = new Intent(this,
                    com.galdalio.PostFeedback.class);
            intent.putExtras(args);
            startActivity(intent);

		} else if (id == R.id.action_rate) {
			// Skipped when offline: a short toast shows and no store link opens.
			if (isNetworkAvailable()) {
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, intent);
			} else {
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

		}
		// Returns false from every branch, including the ones handled above.
		return false;
	}

	/**
	 * Returns false when there is no active network (getActiveNetworkInfo gives null) or when it
	 * is not connected.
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
		// Keys must match the getInt calls in onCreate, or the restored score falls back to 0.
		outState.putInt("BMS_CSFGSP", BMS_CSFGSP);
		outState.putInt("BMS_CSFANC", BMS_CSFANC);
		outState.putInt("BMS_CSFP", BMS_CSFP);
		outState.putInt("BMS_PBANC", BMS_PBANC);
		outState.putInt("BMS_SIP", BMS_SIP);
	}

	// ----------- calculation --------------

	private void BM_Score_Calculation() {

		// Sums the five 0/1 flags, so the total ranges from 0 to 5. Example: BMS_CSFP = 1 and
		// BMS_SIP = 1, the rest 0, gives 2 and the "NOT very low risk" text.
		int BM_Score_Total = 0;
		BM_Score_Total = BMS_CSFGSP + BMS_CSFANC + BMS_CSFP + BMS_PBANC
				+ BMS_SIP;

		// Any single positive criterion rules out very low risk; only a total of exactly 0 gives
		// the very-low-risk text.
		if (BM_Score_Total > 0) {
			Result.setText("Result :\nBacterial Meningitis Score: "
					+ BM_Score_Total + " points.\n\nNOT very low risk for bacterial meningitis.");
		} else {
			Result.setText("Result :\nBacterial Meningitis Score: "
					+ BM_Score_Total + " points.\n\nVery low risk for bacterial meningitis.");
		}

	}

	/* ------------------------------------------------------------------------- */
	/* Options Menu */
	/*--------------------------------------------------------------------------*/

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		// The super call runs first, before menuSearch is used below.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frm_sch = extras.getString("frmsrch");

			// Hide search when opened from search results
			if (frm_sch != null && frm_sch.equals("y")) {
				// Only the exact string "y" hides search; a missing extra or any other value
				// leaves it visible.
				menuSearch.setVisible(false);
			}
		}

		// Returning true lets the menu be shown.
		return true;
	}

}
