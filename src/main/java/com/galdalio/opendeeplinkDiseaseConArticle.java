/*
 * Opens a deep-link URL that the system hands to this activity. onCreate first makes sure the
 * local databases exist, then checks for a stored login; if there is none, it clears the profile
 * tables and sends the user to StartupScreen. Otherwise the URL must pass opendeeplink.isOwnPage
 * and is parsed by GetDeepLink.ProcessDeepLink. A section link with a known prefix is resolved
 * through PedArticleDBAdapter lookups into extras for another activity, and this one finishes. Any
 * other link is shown in a WebView whose in-page navigation goes back through
 * opendeeplink.openPage.
 */
package com.galdalio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

public class opendeeplinkDiseaseConArticle extends AppCompatActivity {

	String q_id, question,  imagepath, correctans,
			currentQuestion,spot_title,last_from,print_article;

	ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Replaced in onCreate by the object that ProcessDeepLink returns, so the instance created
	 * here only serves to make that call.
	 */
	GetDeepLink deepLinkObject = new GetDeepLink();
	Intent noti_intent;

	WebView mWebView;

	/**
	 * Runs the runnables that drawableCallback schedules and cancels on the main thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * Keeps the last layered action-bar background so a TransitionDrawable can fade from it to the
	 * next one.
	 */
	private Drawable oldBackground = null;
	/**
	 * ARGB colour, starting as opaque grey; onCreate later overwrites it with the red #FFAE132A.
	 */
	private int currentColor = 0xFF666666;
	ProgressBar progressBar = null;

	/**
	 * Full address built by prefixing the host that ServerHost.getHost() returns.
	 */
	private String URL = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/deeplink/ig_2019.aspx";


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("Pediatric Oncall");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		Log.d("Activity", "Upcoming");
		setContentView(R.layout.web_page_details);
		Window window = getWindow();
		// Draw the status bar background ourselves instead of a translucent one
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));

		// Each helper creates its database and closes it again before any query runs. An
		// IOException becomes an Error, which the catch (Exception) below does not catch, so
		// onCreate ends there.
		NewLoginManager dbhelper = new NewLoginManager(
				opendeeplinkDiseaseConArticle.this);
		try {
			dbhelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		dbhelper.close();
		LoginManager dbhelper1 = new LoginManager(
				opendeeplinkDiseaseConArticle.this);
		try {
			dbhelper1.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		dbhelper1.close();

		ProfileManager dbhelper2 = new ProfileManager(
				opendeeplinkDiseaseConArticle.this);
		try {
			dbhelper2.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		dbhelper2.close();

		// Stays false if the login query throws before reaching the empty check, so a failed query
		// still lets the deep link open.
		boolean failed_Validation = false;
		try {

			LoginDBAdapter loginDAO = new LoginDBAdapter(
					opendeeplinkDiseaseConArticle.this);
			loginDAO.Open();
			Cursor c_getcount = loginDAO.fetchalllogin();

			// Zero login rows means nobody is signed in. Profile, profession and education rows
			// are deleted, and finish() removes this activity so Back does not return to it.
			if (c_getcount.getCount() == 0) {
				Log.d("c_getcount", ":" + c_getcount.getCount());

				failed_Validation = true;

				ProfileDBAdapter profileDAO = new ProfileDBAdapter(
						opendeeplinkDiseaseConArticle.this);
				profileDAO.Open();
				profileDAO.deleteAllProfile();
				profileDAO.deleteAllProfessions();
				profileDAO.deleteAllEducations();
				profileDAO.close();

				Intent intent = new Intent(opendeeplinkDiseaseConArticle.this,
						StartupScreen.class);
				startActivity(intent);
				finish();

			} else {
				failed_Validation = false;
			}
			c_getcount.close();
			loginDAO.close();

		}

		catch (Exception e) {
			e.printStackTrace();

		}

		if (failed_Validation == false) {

			try {
				// Errors from the repair step are ignored so that the link still opens.
				RepairDB con_del = new RepairDB(
						opendeeplinkDiseaseConArticle.this);
				con_del.CreateDB();
				con_del.RepairALLDB();
			} catch (Exception e) {
			}

			String sourceurl = getIntent().getDataString();
			Log.d("getlink", sourceurl);
			// A URL rejected by isOwnPage closes the activity at once, and the return skips all
			// the view setup below.
			if (!opendeeplink.isOwnPage(sourceurl)) {
				finish();
				return;
			}
			deepLinkObject = deepLinkObject.ProcessDeepLink(sourceurl);

			// A non-section link is loaded from the deeplink string that ProcessDeepLink returned.
			// An empty string leaves nothing to show, so the activity closes.
			if (deepLinkObject.IsSection == false) {
				Log.d("IsSection", "false");

				if (!deepLinkObject.deeplink.equals("")) {
					sourceurl = deepLinkObject.deeplink;
				} else {

					finish();
					return;

				}
			} else {

				// The prefix is trimmed and upper-cased before an exact match, so " dcc " selects
				// the DCC branch, and DCAD never falls into the DCA branch.
				if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim()
						.equals("DC")) {
					// DC opens the tab-strip screen with no extras.
					noti_intent = new Intent(opendeeplinkDiseaseConArticle.this,
							DiseaseConditionTabStripFragment.class);
					startActivity(noti_intent);

					finish();

				} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
						.trim().equals("DCC")) {

					Log.d("category_name", deepLinkObject.category_name);

					PedArticleDBAdapter dbpedArticleAdapter = new PedArticleDBAdapter(
							opendeeplinkDiseaseConArticle.this);
					dbpedArticleAdapter.Open();
					Cursor c_main_bucket = dbpedArticleAdapter
							.fetchArticleByMAinBucketurlstring(deepLinkObject.category_name);

					Log.d("cursor",
							String.valueOf(c_main_bucket.getCount()));

					// The loop never moves the cursor, so catid and catname come from the first
					// matching row. With no rows, nothing is started and the activity stays open.
					if (c_main_bucket.getCount() != 0) {

						c_main_bucket.moveToFirst();

						String bucket_id = "", bucket_name = "";

						for (int j = 0; j < c_main_bucket.getCount(); j++) {

							bucket_id = c_main_bucket
									.getString(c_main_bucket
											.getColumnIndex("main_bucketid"));

							bucket_name = c_main_bucket
									.getString(c_main_bucket
											.getColumnIndex("bucket_name"));

						}

						Log.d("bucket_id", bucket_id);

						noti_intent = new Intent(
								opendeeplinkDiseaseConArticle.this,
								DiseaseConditionArtNames.class);
						noti_intent.putExtra("catid", bucket_id);
						noti_intent.putExtra("catname", bucket_name);
						startActivity(noti_intent);
						finish();

					}
					c_main_bucket.close();
					dbpedArticleAdapter.close();

				} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
						.trim().equals("DCA")) {

					PedArticleDBAdapter dbpedArticleAdapter = new PedArticleDBAdapter(
							opendeeplinkDiseaseConArticle.this);
					dbpedArticleAdapter.Open();
					// The sub-bucket is looked up by the article_name from the link. Its bucketid
					// and bucket_name go to ArticleHeadNode with Key DCAN.
					Cursor c_sub_bucket = dbpedArticleAdapter
							.fetchSubBucketIdByBukName(deepLinkObject.article_name);

					Log.d("cursor",
							String.valueOf(c_sub_bucket.getCount()));

					if (c_sub_bucket.getCount() != 0) {

						c_sub_bucket.moveToFirst();

						String subbucket_id = "", subbucket_name = "";

						for (int j = 0; j < c_sub_bucket.getCount(); j++) {

							subbucket_id = c_sub_bucket
									.getString(c_sub_bucket
											.getColumnIndex("bucketid"));

							subbucket_name = c_sub_bucket
									.getString(c_sub_bucket
											.getColumnIndex("bucket_name"));

						}

						Log.d("subbucket_id", subbucket_id);

						noti_intent = new Intent(
								opendeeplinkDiseaseConArticle.this,
								ArticleHeadNode.class);
						noti_intent.putExtra("subbktid", subbucket_id);
						noti_intent.putExtra("subbktname", subbucket_name);
						noti_intent.putExtra("Key", "DCAN");
						startActivity(noti_intent);
						finish();

					}
					c_sub_bucket.close();
					dbpedArticleAdapter.close();

				} else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
						.trim().equals("DCAD")) {

					PedArticleDBAdapter dbpedArticleAdapter = new PedArticleDBAdapter(
							opendeeplinkDiseaseConArticle.this);
					dbpedArticleAdapter.Open();
					// DCAD needs two lookups: the sub-bucket by article_name and the article by
					// article_detail. Only the bucket id comes from the first cursor.
					Cursor c_sub_bucket = dbpedArticleAdapter
							.fetchSubBucketIdByBukName(deepLinkObject.article_name);

					Log.d("cursor",
							String.valueOf(c_sub_bucket.getCount()));

					String subbucket_id = "", subbucket_name = "";

					if (c_sub_bucket.getCount() != 0) {

						c_sub_bucket.moveToFirst();

						for (int j = 0; j < c_sub_bucket.getCount(); j++) {

							subbucket_id = c_sub_bucket.getString(c_sub_bucket
									.getColumnIndex("bucketid"));

						}
					}

					Log.d("article_detail", deepLinkObject.article_detail);

					String pedarticleartid = "";
					Cursor c_article = dbpedArticleAdapter
							.fetchArticleartidByArtDetailsurl(deepLinkObject.article_detail);

					Log.d("art_cursor",
							String.valueOf(c_article.getCount()));

					// When the article is found, the display name comes straight from the link's
					// article_name, not from a cursor column. The artid read here is only logged.
					if (c_article.getCount() != 0) {

						String art_url_name = "";
						c_article.moveToFirst();

						for (int j = 0; j < c_article.getCount(); j++) {

							pedarticleartid = c_article
									.getString(c_article
											.getColumnIndex("artid"));

							art_url_name = c_article
									.getString(c_article
											.getColumnIndex("url_name"));

						}

						subbucket_name = deepLinkObject.article_name;

					}

					Log.d("subbucket_id", subbucket_id + "::"
							+ pedarticleartid);

					// Both lookups must return rows before ArticleHeadNode is opened. It then gets
					// frmsection "1" and Key DCAZD.
					if (c_sub_bucket.getCount() != 0
							&& c_article.getCount() != 0) {

						noti_intent = new Intent(opendeeplinkDiseaseConArticle.this,
								ArticleHeadNode.class);
						noti_intent.putExtra("subbktid", subbucket_id);
						noti_intent.putExtra("subbktname", subbucket_name);
						noti_intent.putExtra("frmsection", "1");
						noti_intent.putExtra("Key", "DCAZD");
						startActivity(noti_intent);
						finish();
					}
					c_sub_bucket.close();
					c_article.close();
					dbpedArticleAdapter.close();

				}
				// isFinishing() is true after any finish() above. If no branch matched or a lookup
				// was empty, execution continues and the section link's original URL is loaded in
				// the WebView.
				if (isFinishing()) return;

			}

			// ------------------For Actionbar Actual Background Color-------------------------
			ColorDrawable colorDrawable = new ColorDrawable(currentColor);
			// Each background stacks a solid colour under the actionbar_bottom drawable. This
			// first grey stack is kept only as the fade's starting layer.
			Drawable bottomDrawable = getResources().getDrawable(
					R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,
					bottomDrawable });
			oldBackground = ld;

			currentColor = Color.parseColor("#FFAE132A");
			colorDrawable = new ColorDrawable(currentColor);
			bottomDrawable = getResources()
					.getDrawable(R.drawable.actionbar_bottom);
			ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

			getSupportActionBar().setBackgroundDrawable(ld);

			// --------------------Action Bar Background -------------------------
			TransitionDrawable transitionDrawable = new TransitionDrawable(
					new Drawable[] { oldBackground, ld });
			getSupportActionBar().setBackgroundDrawable(transitionDrawable);
			transitionDrawable.startTransition(20);

			getSupportActionBar().setDisplayShowTitleEnabled(true);

			getSupportActionBar().setDisplayShowTitleEnabled(true);

			// The red stack becomes the starting point for any later transition.
			oldBackground = ld;

			String url = sourceurl;
			Log.d("weburl", url);

			getSupportActionBar().setTitle("Pediatric Oncall");
			progressBar = (ProgressBar) findViewById(R.id.progressBar);

			// The WebView and progress bar come from web_page_details, so setContentView must have
			// run first.
			mWebView = (WebView) findViewById(R.id.webview);

			mWebView.setHorizontalScrollBarEnabled(false);
			mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
			mWebView.loadUrl(url);
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					opendeeplink.openPage(view, url);
					return true;
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					// The progress bar is visible from page start until onPageFinished hides it.
					progressBar.setVisibility(ProgressBar.VISIBLE);

				}

				@Override
				public void onPageFinished(WebView view, String url) {
					progressBar.setVisibility(View.GONE);

					// The page's own title replaces the action-bar title. An empty title falls
					// back to the app name.
					if (!view.getTitle().equals("")) {
						getSupportActionBar().setTitle(view.getTitle());

					} else {
						getSupportActionBar().setTitle("Pediatric Oncall");
					}
				}

				@Override
				public void onLoadResource(WebView view, String url) {
				}
			});

			// Swallow long clicks so no text selection or context menu appears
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

		// The action-bar up arrow acts like the Back key. Every item, including home, returns
		// false.
		switch (item.getItemId()) {
			case android.R.id.home:
				super.onBackPressed();
		}
		return false;

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * Lets a drawable act as the action-bar background: invalidations reset the background, and
	 * animation frames are posted to or removed from handler at their scheduled uptime.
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

	/**
	 * Returns true only when an active network exists and reports itself connected. A null
	 * NetworkInfo, meaning no active network, gives false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
