/*
 * Shows a web page opened from a notification in a WebView. onCreate cancels the status-bar
 * notification named by the NotifID extra and passes notiid to updateNotificationReadID. It then
 * cross-fades the action bar to the colour sent along and loads the URL. The WebViewClient keeps
 * every followed link inside this view and shows the progress bar while a page loads, and long
 * presses are swallowed. The home button acts as back.
 */
package com.galdalio;

import android.app.NotificationManager;
import android.content.Context;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.legacy.app.ActionBarDrawerToggle;

public class NotiWebPage extends AppCompatActivity {
 
	WebView mWebView;
	ActionBarDrawerToggle mDrawerToggle;
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	ProgressBar progressBar = null;
	
	/**
	 * Forwards drawable invalidations to the action bar background and runs scheduled frames
	 * through handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
	    @Override
	    public void invalidateDrawable(Drawable who) {
	        getSupportActionBar().setBackgroundDrawable(who);;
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
			
			
			
			// Any exception while cancelling is caught and ignored, so the page still opens; with
			// no NotifID extra the id is -1.
			try {

				if (getIntent().getExtras() != null) {

					int vid = getIntent().getIntExtra("NotifID", -1);

		Log.d("NotifID", String.valueOf(vid));

		NotificationManager notMan = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		 notMan.cancel(vid);

		}

		} catch (Exception e) {

		}

        setContentView(R.layout.web_page_details);
        // These values apply when the activity starts without extras: an empty URL, an empty title
        // and the #FF3F9FE0 header colour.
        String weburl = "" ,notitle = "";
        
        String hdcol = "#FF3F9FE0";
        Bundle bun = getIntent().getExtras();
		
		if (bun != null) {
			
             // Bundle.getString returns null for an absent key, so a sender that passes extras
             // must include hdcolor in a form Color.parseColor accepts.
             weburl = bun.getString("weburl");
             notitle = bun.getString("title");
             hdcol = bun.getString("hdcolor");
            String readID = bun.getString("notiid");
            
            NotificationsInAppDBAdapter notidbadpt = new NotificationsInAppDBAdapter(NotiWebPage.this);
            notidbadpt.Open();
            notidbadpt.updateNotificationReadID(readID, "1");
            
		}

        
        // Cross-fades the action bar from the start value of currentColor to hdcol over 20 ms,
        // with actionbar_bottom layered over each colour.
        ColorDrawable currentColorDrawable = new ColorDrawable(currentColor);
		
		Drawable imageDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		
		
		
		oldBackground = new LayerDrawable(new Drawable[]{currentColorDrawable,imageDrawable});

		currentColor = Color.parseColor(hdcol);
		
		
		
		
		ColorDrawable newDrawable = new ColorDrawable(currentColor);
		imageDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		Drawable newBackground = new LayerDrawable(new Drawable[]{newDrawable,imageDrawable});

		getSupportActionBar().setBackgroundDrawable(newBackground);
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
		        oldBackground,
		        newBackground
		});
		getSupportActionBar().setBackgroundDrawable(td);
		
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = newBackground;
		 
		// The title from the extras replaces the fixed title set at the top of onCreate.
		getSupportActionBar().setTitle(notitle);
		
		progressBar = (ProgressBar)findViewById(R.id.progressBar);

        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setHorizontalScrollBarEnabled(false);


        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setPluginState(WebSettings.PluginState.ON);
		    
        mWebView.loadUrl(weburl);
        
        mWebView.setWebViewClient(new WebViewClient()	
        {

            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // handing links to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onLoadResource(WebView view, String url) {

            }
            
            // Shown on each page start and hidden on finish, so the bar tracks every navigation,
            // not just the first load.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
               
                
                progressBar.setVisibility(View.VISIBLE);
               
            }

            public void onPageFinished(WebView view, String url) {

            	progressBar.setVisibility(View.GONE);
            	
           

            }

        });
        
        // Consuming long presses and disabling long-click stops the WebView's text selection and
        // its long-press actions.
        mWebView.setOnLongClickListener(new View.OnLongClickListener(){

        	@Override
        	public boolean onLongClick(View v) 
        	{
        		
        		return true;
        	}});

        mWebView.setLongClickable(false);
        
	}
	
	@Override

	public boolean onOptionsItemSelected(MenuItem item)

	{

		switch (item.getItemId())

		{

		case android.R.id.home:

			// Home in the action bar triggers the same back behaviour as the back key.
			super.onBackPressed();

			break;
		

		default:

			break;

		}

		return false;

	}



    public void onBackPressed() {

		super.onBackPressed();

	}
}
