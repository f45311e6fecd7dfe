/*
 * Handles an incoming deep link for the poisoning center section, in the same way as the medical
 * equipment handler. onCreate ensures the login and profile databases exist. When no login is
 * stored it wipes profile data and goes to the startup screen. Otherwise it repairs the databases,
 * drops links that opendeeplink.isOwnPage rejects, and parses the rest with GetDeepLink. Drug and
 * poisoning section prefixes with matching rows open a native screen and finish this one. Other
 * accepted links load in a WebView that hands clicked links to opendeeplink.openPage.
 */
package com.galdalio;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.io.IOException;

public class opendeeplinkpoisoningcenter extends AppCompatActivity {

	WebView mWebView;
	Intent noti_intent;

	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starting grey of the action bar fade; it is overwritten with the red end color after the old
	 * background is built.
	 */
	private int currentColor = 0xFF666666;
	ActionBarDrawerToggle mDrawerToggle;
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
	 * Looked up after setContentView; visible while a page loads and gone once it finishes.
	 */
	ProgressBar progressBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("Pediatric Oncall");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		// Has to come before the findViewById calls below.
		setContentView(R.layout.web_page_details);
		Window window = this.getWindow();

		// draw system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// set your desired color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));
		//LoginManager
		NewLoginManager loginManager = new NewLoginManager(this);
		// An IOException from any createDataBase call becomes an Error, so the activity never runs
		// without these databases.
		try {
			loginManager.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		loginManager.close();

		LoginManager loginManager1 = new LoginManager(this);
		try {
			loginManager1.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		loginManager1.close();
		ProfileManager profileManager = new ProfileManager(this);
		try {
			profileManager.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		profileManager.close();
		// True only when no login row exists; it skips the rest of onCreate, since the startup
		// screen has already been launched.
		Boolean redirect = false;
		try {
			LoginDBAdapter loginDBAdapter = new LoginDBAdapter(this);
			loginDBAdapter.Open();
			Cursor c_getcount = loginDBAdapter.fetchalllogin();

			// With no login stored, profile, profession and education rows are cleared before
			// leaving this screen.
			if (c_getcount.getCount() == 0) {
				redirect = true;
				Log.d("c_getcount", ":" + c_getcount.getCount());
				ProfileDBAdapter profileDBAdapter = new ProfileDBAdapter(this);
				profileDBAdapter.Open();
				profileDBAdapter.deleteAllProfile();
				profileDBAdapter.deleteAllProfessions();
				profileDBAdapter.deleteAllEducations();
				profileDBAdapter.close();

				Intent lead_intent = new Intent(this, StartupScreen.class);
				startActivity(lead_intent);
				finish();
			}
			c_getcount.close();
			loginDBAdapter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//RepairDB
		if (!redirect) {
			// Errors from the repair step are caught and dropped, so the link still opens.
			try {
				RepairDB repairDB = new RepairDB(this);
				repairDB.CreateDB();
				repairDB.RepairALLDB();
			} catch (Exception e) {
			}
			Intent startingIntent = getIntent();
			// If there was a deeplink in the intent, grab it ...
			String url = startingIntent.getDataString();
			Log.d("getlink", url);
			// Links refused by isOwnPage close the activity without loading anything.
			if (!opendeeplink.isOwnPage(url)) {
				finish();
				return;
			}
			GetDeepLink deepLinkProcessor = new GetDeepLink().ProcessDeepLink(url);
			// Non-section links are shown as a web page using the URL from GetDeepLink; an empty
			// URL ends the activity.
			if (deepLinkProcessor.IsSection == false) {
				Log.d("IsSection", "false");
				if (!deepLinkProcessor.deeplink.equals("")) {
					url = deepLinkProcessor.deeplink;
				} else {
					finish();
					return;
				}
			} else {
				// Prefixes are compared trimmed and uppercased, so "pdd " matches "PDD".
				if (deepLinkProcessor.SectionPrefix.trim().toUpperCase().trim().equals("DP")) {
					noti_intent = new Intent(this, DrugTabStripFragment.class);
					Bundle bundle = new Bundle();
					bundle.putString("from","opendeeplinkpoisoningcenter");
					noti_intent.putExtras(bundle);
					startActivity(noti_intent);
					finish();
				}
				else if (deepLinkProcessor.SectionPrefix.trim().toUpperCase().trim().equals("PCDD")) {
					PoisioningDBAdapter poisioningDBAdapter = new PoisioningDBAdapter(this);
					poisioningDBAdapter.Open();
					Cursor cursor = poisioningDBAdapter.fetchDrugByCatID(deepLinkProcessor.cat_id);
					Log.d("cursor_count", String.valueOf(cursor.getCount()));
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						noti_intent = new Intent(this, DrugTabStripFragment.class);
						Bundle bundle = new Bundle();
						bundle.putString("from","opendeeplinkpoisoningcenter");
						noti_intent.putExtras(bundle);
						startActivity(noti_intent);
						finish();
					}
					cursor.close();
					poisioningDBAdapter.close();
				}
				else if (deepLinkProcessor.SectionPrefix.trim().toUpperCase().trim().equals("PDD")) {
					PoisioningDBAdapter poisioningDBAdapter = new PoisioningDBAdapter(this);
					poisioningDBAdapter.Open();
					Cursor cursor = poisioningDBAdapter.fetchDrugByID(deepLinkProcessor.drug_id);
					Log.d("cursor_count", String.valueOf(cursor.getCount()));
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						String term_name = (cursor.getString(cursor.getColumnIndex("Drug_name")));
						noti_intent = new Intent(this, PoisioningDetails.class);
						noti_intent.putExtra("drugid", deepLinkProcessor.drug_id);
						noti_intent.putExtra("drugname", term_name);
						startActivity(noti_intent);
						finish();
					}
					cursor.close();
					poisioningDBAdapter.close();
				}
				else if (deepLinkProcessor.SectionPrefix.trim().toUpperCase().trim().equals("PCDCD")) {
					PoisioningDBAdapter poisioningDBAdapter = new PoisioningDBAdapter(this);
					poisioningDBAdapter.Open();
					Cursor cursor = poisioningDBAdapter.fetchDrugByID(deepLinkProcessor.drug_id);
					Log.d("cursor_count", String.valueOf(cursor.getCount()));
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						String term_name = (cursor.getString(cursor.getColumnIndex("Drug_name")));
						noti_intent = new Intent(this, PoisioningDetails.class);
						noti_intent.putExtra("drugid", deepLinkProcessor.drug_id);
						noti_intent.putExtra("drugname", term_name);
						noti_intent.putExtra("catname", deepLinkProcessor.cat_name);
						noti_intent.putExtra("catid", deepLinkProcessor.cat_id);
						startActivity(noti_intent);
						finish();
					}
					cursor.close();
					poisioningDBAdapter.close();
				}
				// Every branch that launched a screen called finish(), so this ends onCreate; an
				// unknown prefix or an empty cursor falls through to load the URL in the WebView.
				if (isFinishing()) return;

			}
			// Builds a grey and a red copy of the background over the actionbar_bottom drawable,
			// so the bar can fade between them.
			ColorDrawable colorDrawable = new ColorDrawable(currentColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
			// Set color
			currentColor = Color.parseColor("#FFAE132A");
			colorDrawable = new ColorDrawable(currentColor);
			bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
			// Transition from old color to new color
			getSupportActionBar().setBackgroundDrawable(newBackground);
			TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
			getSupportActionBar().setBackgroundDrawable(transitionDrawable);
			// Cross-fades from grey to red over 20 milliseconds.
			transitionDrawable.startTransition(20);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			// Save old drawable
			oldBackground = newBackground;
			Log.d("weburl", url);
			getSupportActionBar().setTitle("Pediatric Oncall");
			progressBar = (ProgressBar) findViewById(R.id.progressBar);
			mWebView = (WebView) findViewById(R.id.webview);
			mWebView.setHorizontalScrollBarEnabled(false);
			mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
			mWebView.loadUrl(url);
			// Returning true from shouldOverrideUrlLoading stops the WebView from following links
			// itself; opendeeplink.openPage decides where each clicked link goes.
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					opendeeplink.openPage(view, url);
					return true;
				}

				@Override
				public void onLoadResource(WebView view, String url) {
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					progressBar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					progressBar.setVisibility(View.GONE);
					// Uses the page title when it is not empty, otherwise restores the default
					// action bar title.
					if(!view.getTitle().equals("")){
						getSupportActionBar().setTitle(view.getTitle());
					}else{
						getSupportActionBar().setTitle("Pediatric Oncall");
					}
				}

			});
			// Swallows long presses and disables long clicking, so no WebView long-press action is
			// triggered.
			mWebView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return true;
				}
			});
			mWebView.setLongClickable(false);

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow behaves like back; false is returned for every menu item.
		if(item.getItemId() == android.R.id.home){
			super.onBackPressed();
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
