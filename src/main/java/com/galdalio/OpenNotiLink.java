/*
 * Shows a web page passed through the launching intent in a WebView, with the same action-bar
 * styling and overflow menu as the other screens. onCreate reads the URL, title and open mode from
 * the extras and loads only http or https URLs in place. Store links and out-mode requests are
 * handed to MainActivity.startLink, after which the screen closes itself. A WebViewClient keeps
 * later link clicks inside the view, shows a progress bar while a page loads and sets the
 * action-bar title from the loaded page. Long presses on the page are swallowed.
 */
package com.galdalio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class OpenNotiLink extends AppCompatActivity {
	public static final String TAG = OpenNotiLink.class.getSimpleName();
	public static OpenNotiLink newInstance() {
	    return new OpenNotiLink();
	}
	
	String catname;
	View contentView;
	FrameLayout content;
	WebView mWebView;	
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666; 
	ProgressBar progressBar = null;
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
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		// Fixed title shown until the title from the extras replaces it further down.
		getSupportActionBar().setTitle("Pediatric Oncall");
   	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		ColorDrawable colorDrawable = new ColorDrawable(this.currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		
		oldBackground = ld;
		this.currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(this.currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(ld);
		
		Drawable[] arrayDrawable = new Drawable[2];
		arrayDrawable[0]=oldBackground;
		arrayDrawable[1]=ld;
		
		TransitionDrawable td = new TransitionDrawable(arrayDrawable);
		getSupportActionBar().setBackgroundDrawable(td);	
		// Fades the action bar from the starting-color layer to the target-color layer over 20
		// milliseconds.
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);	
		oldBackground = ld;
	    
	    // These defaults apply only when there are no extras; if extras exist but lack a key,
	    // getString gives null, which isWebUrl and the contains check both accept.
	    String url = "";
	    String webPageTitle="";
	    String openTabNew="in";
	    Bundle b = getIntent().getExtras();
		if (b != null) 
		{
			url  = b.getString("weburl");
			webPageTitle  = b.getString("title");
			openTabNew  = b.getString("opentab");
		}
		getSupportActionBar().setTitle(String.valueOf(webPageTitle));
		// The layout is set after the action bar is styled; the progress bar and WebView can only
		// be found after this call.
		this.setContentView(R.layout.web_page_details);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	    mWebView = (WebView) findViewById(R.id.webview);
	    mWebView.setHorizontalScrollBarEnabled(false);
	    mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
	    mWebView.getSettings().setJavaScriptEnabled(true);
	    mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
	    // Schemes other than http and https are not loaded here; an empty or null URL leaves the
	    // view blank.
	    if(isWebUrl(url))
	    {
	    	mWebView.loadUrl(url);
	    }
	    // Store links and the out mode open outside the app and then finish this screen, so the
	    // user returns to the previous screen rather than to this WebView.
	    if(url != null && url.contains("play.google.com"))
	    {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
		    i.addCategory(Intent.CATEGORY_BROWSABLE);
		    i.setData(Uri.parse(url));
		    MainActivity.startLink(this, i);
		    finish();
	    }
	    if("out".equals(openTabNew))
	    {
	    	Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
		    i.addCategory(Intent.CATEGORY_BROWSABLE);
		    i.setData(Uri.parse(url));
		    MainActivity.startLink(this, i);
		    finish();
	    }
	    mWebView.setWebViewClient(new WebViewClient() {
	        // Returning true tells the WebView not to navigate by itself; http and https targets
	        // are loaded into the same view, and every other scheme is dropped.
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            if (isWebUrl(url)) {
	                view.loadUrl(url);
	            }
	            return true;
	        }
	        
	        @Override
	        public void onPageStarted(WebView view, String url, Bitmap favicon) {
	            super.onPageStarted(view, url, favicon);
	            progressBar.setVisibility(View.VISIBLE);
	        }
	        
	        @Override
	        public void onPageFinished(WebView view, String url) {
	            // Uses the page's own title when it is non-empty, and otherwise falls back to the
	            // fixed default title.
	            progressBar.setVisibility(View.GONE);
				if(view != null) {
					if (view.getTitle() != null && !view.getTitle().equals("")) {
						getSupportActionBar().setTitle(view.getTitle());
					} else {
						getSupportActionBar().setTitle("Pediatric Oncall");
					}
				}
				else {
					getSupportActionBar().setTitle("Pediatric Oncall");
				}
	        }
	        
	        @Override
	        public void onLoadResource(WebView view, String url) {
	        }
	    });
	    
	    // Consuming the long press and disabling long clicks keeps the WebView from starting text
	    // selection or a context menu.
	    mWebView.setOnLongClickListener(new OnLongClickListener() {
	        
	        @Override
	        public boolean onLongClick(View v) {
	            return true;
	        }
	    });
	    mWebView.setLongClickable(false);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}
	
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        else if (id == R.id.action_share) {
            final Intent mExportIntent = new Intent(Intent.ACTION_SEND);
            mExportIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            mExportIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            mExportIntent.setType("text/plain");
            startActivity(Intent.createChooser(mExportIntent, "Share This"));

        }
        else if (id == R.id.action_about) {
          	Intent go = new Intent(this, About.class);
            startActivity(go);
        }
        else if (id == R.id.action_settings) {
          	Intent go = new Intent(this, Settings.class);
            startActivity(go);
        }
        else if (id == R.id.action_send_feedback) {
			String titleString = "Send Feedback";
			Bundle bundle = new Bundle();         
			bundle.putString("title", titleString);        
			Intent intent = new Intent(this, PostFeedback.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
        else if (id == R.id.action_rate) {
            if(isNetworkAvailable()) {
                Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, gotoPlayStore);
            }
            else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        // Returns false whichever item is chosen; home goes back through the normal back handling.
        return false;
    }

	/**
	 * The scheme check ignores case: an uppercase HTTPS address passes, an ftp address fails, and
	 * an empty string has no scheme, so it fails too.
	 */
	private boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Returns the stored string for the given key from the default shared preferences, or L when
	 * the key is absent.
	 */
	private String loadSavedPreferences(String settings) {
	    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    return sharedPrefs.getString(settings, "L");
	}
	@Override
	public void onBackPressed() {
		 super.onBackPressed();
	}
}
