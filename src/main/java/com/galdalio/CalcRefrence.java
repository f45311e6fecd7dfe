/*
 * Shows a reference page in a WebView: the text passed in the "reftext" extra, followed by a fixed
 * disclaimer in HTML. It also colours the status bar and cross-fades the action bar background
 * from a grey layer stack to a new colour. Links that use http or https open in an outside app,
 * and a progress bar shows while resources load. Long presses on the page are swallowed, and the
 * Up button behaves like Back.
 */
package com.galdalio;

import android.content.Intent;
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

public class CalcRefrence extends AppCompatActivity {

    ActionBarDrawerToggle mDrawerToggle;
    WebView mWebView;
    /**
     * Used only by drawableCallback to post and cancel a drawable's scheduled frames.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Colour of the bottom layer at the start of the action bar fade.
     */
    private int currentColor = 0xFF666666;
    ProgressBar progressBar = null;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title and icon set here are replaced by those set at the end of the background setup
        // below.
        getSupportActionBar().setTitle("References");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.mc_logo);
        setContentView(R.layout.web_page_details);
        Window window = CalcRefrence.this.getWindow();

// draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
        window.setStatusBarColor(CalcRefrence.this.getResources().getColor(R.color.status_bar_medical_calc));

        Bundle extras = getIntent().getExtras();

        String RefText = "";

        // Without extras RefText stays empty, and getString can still yield null, which is handled
        // before the HTML is built.
        if (extras != null) {

            RefText = extras.getString("reftext");
            extras.getString("calcname");


        }

        // Each background stacks a solid colour under the actionbar_bottom drawable; this one is
        // the starting state.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        final int newColor = Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(newColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        currentColor = newColor; // save the new color for the next transition...
        getSupportActionBar().setBackgroundDrawable(newBackground);
        // Cross-fades from the old to the new layer stack over 20 ms and replaces the plain
        // newBackground just set.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});

        getSupportActionBar().setBackgroundDrawable(td);

// Start the transition
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the new background as the start point for any later transition.
        oldBackground = newBackground;
        getSupportActionBar().setIcon(R.drawable.mc_action);
        getSupportActionBar().setTitle("References & Disclaimer");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        if (RefText == null)
            RefText = "";
        // The passed text is placed before the disclaimer's html tag, so reftext "<p>A</p>"
        // produces "<p>A</p><html>..." with the disclaimer after it.
        RefText = RefText + "<html>\n" +
                "<head>\n" +
                "<title>Medical Calculator Disclaimer</title>\n" +
                "<body style=\"font-family:Arial\">\n" +
                "<h3>Legal Notices and Disclaimer</h3>\n\n" +

                "<span style=\"font-size:16px\">\n" +
                "All Information contained in and produced by the Kidscare Atlas system is provided for educational purposes only. This information should not be used for the diagnosis or treatment of any health problem or disease. This information is not intended to replace clinical judgement or guide individual patient care in any manner." +
                "</span>\n" +
                "<br /><br />\n\n" +
                "Copyright &copy; 2001 - 2019 Kidscare Atlas All Rights Reserved. \n" +
                "</body>\n" +
                "</html>";


        mWebView.loadDataWithBaseURL(null, RefText, "text/html", "UTF-8", null);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links are handed to an outside app and true stops the WebView from loading
                // them itself. A null URL or any other scheme returns false, so the WebView loads
                // it in place.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Shown again for each resource request, and hidden only when the whole page
                // finishes.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // Swallowing the long press, and then disabling long clicks, stops the WebView's default
        // long-press handling on the page.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                return true;//Return true to indicate that the callback consumed the long click, false otherwise.
            }
        });

        mWebView.setLongClickable(false);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is passed to the default back handling; false is returned for every item, home
        // included.
        if (item.getItemId() == android.R.id.home) {

            super.onBackPressed();
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    /**
     * Lets an animated drawable repaint the action bar background and time its frames through
     * handler.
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
