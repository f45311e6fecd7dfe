/*
 * Shows an incoming deep-link address in a WebView, but only when isOwnPage accepts it; any other
 * address closes the screen at once. Every link tapped inside the page goes through openPage.
 * openPage keeps accepted addresses in the web view and hands any other address to an ACTION_VIEW
 * intent, doing nothing if no app can take it. A progress bar shows while a page loads, and the
 * window title then takes the page's title. The action bar background fades to a new colour, and
 * long presses on the page are consumed.
 */
package com.galdalio;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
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

public class opendeeplink extends AppCompatActivity {
	WebView mWebView;
	ActionBarDrawerToggle mDrawerToggle;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
        ProgressBar progressBar=null;

    /**
     * Sends drawable invalidations to the action bar background and runs scheduled frames through
     * the activity's handler.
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

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("Pediatric Oncall");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		setContentView(R.layout.web_page_details);
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));

		// Takes the address from the data of the intent that started this screen.
		String getedeeplink = getIntent().getDataString();

		Log.d("getlink", getedeeplink);
		// A rejected link finishes the activity before the web view is set up, so nothing is
		// loaded for it.
		if (!isOwnPage(getedeeplink)) {
			finish();
			return;
		}

		// Builds a grey background and a new-colour background, each layered over
		// actionbar_bottom, and fades between them over 20 ms.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[]{ colorDrawable, bottomDrawable });

		currentColor = Color.parseColor("#FFAE132A");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		Drawable newBackground = new LayerDrawable(new Drawable[]{ colorDrawable, bottomDrawable });

		getSupportActionBar().setBackgroundDrawable(newBackground);

		final TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground,
				newBackground
		});

		getSupportActionBar().setBackgroundDrawable(td);

		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		oldBackground = newBackground;


		getSupportActionBar().setTitle("Pediatric Oncall");

                progressBar=(ProgressBar)findViewById(R.id.progressBar);

		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		mWebView.loadUrl(getedeeplink);
		mWebView.setWebViewClient(new WebViewClient() {
			// Returning true stops the web view from navigating by itself; openPage decides
			// whether the address loads here or opens outside the app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				openPage(view, url);
				return true;
			}
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}
                        @Override
		   public void onPageFinished(WebView view, String url)
		   {
		       progressBar.setVisibility(View.GONE);
			   // Replaces the window title with the loaded page's title once loading ends.
			   opendeeplink.this.setTitle(view.getTitle());

		   }
		   @Override
		   public void onLoadResource(WebView view, String url)
		   {

		   }
	});
		// long presses are consumed so no context menu appears
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		mWebView.setLongClickable(false);
	}

	/** True for an http(s) address on the site whose links the deep-link screens take, or on the app's backend. */
	static boolean isOwnPage(String url) {
		Uri uri = Uri.parse(url);
		return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
				&& ("www.site-host.example".equalsIgnoreCase(uri.getEncodedAuthority())
				|| Uri.parse(ServerHost.getHost()).getEncodedAuthority().equalsIgnoreCase(uri.getEncodedAuthority()));
	}

	/** Loads a page of the app's own in the web view; any other address opens outside the app, as in a browser. */
	static void openPage(WebView view, String url) {
		if (isOwnPage(url)) {
			view.loadUrl(url);
		} else try {
			// ActivityNotFoundException is caught, so an address that no installed app can open is
			// silently ignored.
			view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
		}
	}

	/**
	 * The up button runs the normal back behaviour; the method returns false for every item.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
		}

		return false;
	}


    @Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
}
