/*
 * Shows one web page whose URL, title and header color come from the intent extras. The action bar
 * background cross-fades from a starting color to the header color, and a progress bar is visible
 * from page start to page finish. Links with an http or https scheme open in an external app
 * through ACTION_VIEW, while other links load in the same WebView. The home button behaves like
 * back.
 */
package com.galdalio;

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

public class WebPage extends AppCompatActivity{
	ActionBarDrawerToggle mDrawerToggle;
	WebView mWebView;
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Color of the starting background layer; onCreate replaces it with the parsed header color.
	 */
	private int currentColor = 0xff666666;
	ProgressBar progressBar=null;
	// Routes drawable updates to the action bar background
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


	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("Pediatric Oncall");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		// Set after the action bar is configured; the progressBar and webview lookups below depend
		// on this layout.
		this.setContentView(R.layout.web_page_details);

		Window window = this.getWindow();

		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));


		Bundle extras = getIntent().getExtras();
		String strUrl = "";
		String strTitle = "";
		// This default applies only when there are no extras; otherwise hdcolor replaces it.
		String headerColor = "#FF3F9FE0";
		if(extras != null){
			strUrl = extras.getString("weburl");
			strTitle = extras.getString("title");
			headerColor = extras.getString("hdcolor");
		}
		// Old Color to new Color We want to animate
				ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
				Drawable bottom = this.getResources().getDrawable(R.drawable.actionbar_bottom);
				oldBackground = new LayerDrawable(new Drawable[] {oldColorDrawable, bottom});

				// Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
				// IllegalArgumentException for other text.
				int topColor = Color.parseColor(headerColor);
				currentColor = topColor;
				ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
				Drawable bottomNew = this.getResources().getDrawable(R.drawable.actionbar_bottom);
				LayerDrawable newBackground = new LayerDrawable(new Drawable[] {newColorDrawable, bottomNew});

				getSupportActionBar().setBackgroundDrawable(newBackground);                        
				TransitionDrawable trans = new TransitionDrawable(new Drawable[]{oldBackground,newBackground});
				getSupportActionBar().setBackgroundDrawable(trans);
				int duration = 20;                    
				// A 20 ms cross-fade that ends on the header-colored background.
				trans.startTransition(duration);
				getSupportActionBar().setDisplayShowTitleEnabled(true);

				getSupportActionBar().setDisplayShowTitleEnabled(true);
				oldBackground = newBackground;        
		getSupportActionBar().setTitle(strTitle);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);       
		mWebView.loadUrl(strUrl);	

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Web links open in an external browser
				if(url != null && (url.startsWith("http://") || url.startsWith("https://")))
				{
					view.getContext().startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					return true;
				}
				else
				{
					// Any other scheme is loaded back into this view; returning true tells the
					// WebView not to handle the URL itself.
					view.loadUrl(url);
					return true;
				}


			}

			@Override
			public void onPageStarted(WebView view, String url,Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Shown at the start of each page load and hidden in onPageFinished, so redirects
				// and link loads show it again.
				progressBar.setVisibility(View.VISIBLE);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadResource(WebView view, String url) {

			} }
				);
		// Consuming the long click stops text selection and the context menu in the page.
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {
	    	  public boolean onLongClick(View v) {
	    	    return true;
	    	  }
	    	});
		mWebView.setLongClickable(false);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {                   
		switch (item.getItemId() ) {
		case android.R.id.home: 
			// Up acts as back; false is returned whether or not the item was handled.
			super.onBackPressed();
			break;   
		}

		return false; 
	}



	@Override
	public void onBackPressed() {		
		super.onBackPressed();
	}
}
