/*
 * Routes an incoming deep link for the conference area. It first creates the new-login, login and
 * profile databases. If no login is stored, it wipes the profile tables and opens StartupScreen.
 * Otherwise it runs the database repair and drops links that opendeeplink.isOwnPage does not
 * accept. It then parses the link with GetDeepLink: section links with a known prefix may open a
 * native conference screen and finish this activity. Any link still open after those checks is
 * shown in the WebView, and every navigation inside that page goes back through
 * opendeeplink.openPage.
 */
package com.galdalio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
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

public class opendeeplinkUpcomingConference extends AppCompatActivity {

    /**
     * Only assigned once onCreate reaches the web view setup, so it stays null for every route
     * that finishes early.
     */
    WebView mWebView;
    /**
     * Handler bound to the thread that builds the activity; drawableCallback posts and removes
     * drawable animation runnables through it.
     */
    private final Handler handler = new Handler();
    /**
     * The layer the action bar fades from; after the fade in onCreate it holds the layer now
     * shown, so a later fade would start from the current look.
     */
    private Drawable oldBackground = null;
    /**
     * ARGB colour of the starting action bar layer; onCreate builds the old layer from this value
     * before replacing it with the target colour.
     */
    private int currentColor = 0xFF666666;
    ProgressBar progressBar = null;
    /**
     * Holds the intent for whichever native screen a section link is sent to.
     */
    Intent noti_intent;
    ActionBarDrawerToggle mDrawerToggle;

    /**
     * Redraws by setting the invalidated drawable again as the action bar background, and runs
     * scheduled animation frames on handler at the uptime the drawable supplies.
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
     * Does all routing in one pass; each route that opens another screen calls finish(), and later
     * steps check for that before building any views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This title shows until onPageFinished replaces it with the loaded page's title.
        getSupportActionBar().setTitle("Pediatric Oncall");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_launcher);

        Log.d("Activity", "Upcoming");
        setContentView(R.layout.web_page_details);

        // Setting FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar itself;
        // with the translucent flag cleared, setStatusBarColor below takes effect.
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));
        // All three databases are created before any adapter reads them; an IOException from any
        // of them is rethrown as an Error, which propagates out of onCreate.
        NewLoginManager newlogindb = new NewLoginManager(this);

        try {
            newlogindb.createDataBase();

        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        newlogindb.close();
        LoginManager logindb = new LoginManager(this);
        try {

            logindb.createDataBase();

        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        logindb.close();

        ProfileManager profdb = new ProfileManager(this);
        try {
            profdb.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        profdb.close();
        // login_result becomes 1 only when the login table is empty; if reading it throws, the
        // exception is just printed, login_result keeps 0 and deep-link handling still runs.
        LoginDBAdapter helper = null;
        int login_result = 0;
        try {
            helper = new LoginDBAdapter(this);
            helper.Open();
            Cursor c_getcount = helper.fetchalllogin();
            // Only the row count matters here: zero rows means there is no stored login.
            int i_count_record = c_getcount.getCount();
            c_getcount.close();
            helper.close();
            if (i_count_record == 0) {
                Log.d("c_getcount", ":" + i_count_record);
                login_result = 1;
                // no stored login: wipe the profile and go back to the startup screen
                ProfileDBAdapter profhelper = new ProfileDBAdapter(opendeeplinkUpcomingConference.this);
                profhelper.Open();
                profhelper.deleteAllProfile();
                profhelper.deleteAllProfessions();
                profhelper.deleteAllEducations();
                profhelper.close();

                // finish() right after startActivity removes this activity, so back from
                // StartupScreen does not return here.
                Intent intent = new Intent(opendeeplinkUpcomingConference.this, StartupScreen.class);
                startActivity(intent);
                finish();
            } else {
                login_result = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached with a stored login, or when the login check above threw before it could decide.
        if (login_result == 0) {

            try {
                // Any exception from the repair step is caught and ignored, so it never stops the
                // link from being handled.
                RepairDB objRepair = new RepairDB(this);
                objRepair.CreateDB();
                objRepair.RepairALLDB();
            } catch (Exception e) {
            }
            // The whole link taken from the launching intent's data URI.
            String urlString = getIntent().getDataString();
            Log.d("getlink", urlString);
            // A link that isOwnPage rejects closes the activity at once, before anything is parsed
            // or shown.
            if (!opendeeplink.isOwnPage(urlString)) {
                finish();
                return;
            }
            // GetDeepLink turns the URL into the fields that pick a route below: IsSection,
            // SectionPrefix, ids, names and deeplink.
            GetDeepLink objGetDeepLink = (new GetDeepLink()).ProcessDeepLink(urlString);

            if (objGetDeepLink.IsSection) {
                // Prefixes are compared after trimming and upper-casing, so " up " and "Up" both
                // take this UP route.
                if (objGetDeepLink.SectionPrefix.trim().toUpperCase().trim().equals("UP")) {

                    noti_intent = new Intent(this, ConferencesTabStripFragment.class);

                    startActivity(noti_intent);
                    finish();
                } else if (objGetDeepLink.SectionPrefix.trim().toUpperCase().trim().equals("UP1")) {

                    // Same target as UP, but this route also sends the from extra with value
                    // opendeeplinkconferenceabstract.
                    noti_intent = new Intent(this, ConferencesTabStripFragment.class);

                    noti_intent.putExtra("from", "opendeeplinkconferenceabstract");
                    startActivity(noti_intent);
                    finish();
                } else if (objGetDeepLink.SectionPrefix.trim().toUpperCase().trim().equals("MMC")) {
                    // MMC opens ConferenceArticles only when fetchAbstractTypeByTypeID finds rows
                    // for abstract_id; with no rows nothing starts and the method falls through to
                    // the web view.
                    ConfAbstractDBAdapter abs_dbAdapter = new ConfAbstractDBAdapter(this);
                    abs_dbAdapter.Open();
                    Cursor cursor = abs_dbAdapter.fetchAbstractTypeByTypeID(objGetDeepLink.abstract_id);
                    Log.d("cursor_count", String.valueOf(cursor.getCount()));

                    if (cursor.getCount() > 0) {

                        noti_intent = new Intent(this, ConferenceArticles.class);
                        noti_intent.putExtra("typeid", objGetDeepLink.abstract_id);
                        noti_intent.putExtra("title", objGetDeepLink.abstracts);
                        startActivity(noti_intent);
                        finish();
                    }
                    // Cursor and adapter are closed either way, after startActivity when it ran.
                    cursor.close();
                    abs_dbAdapter.close();
                } else if (objGetDeepLink.SectionPrefix.trim().toUpperCase().trim().equals("COA")) {
                    Log.d("string", objGetDeepLink.view_id + "::" + objGetDeepLink.abstracts + "::" + objGetDeepLink.abstract_id);

                    // The font size preference is "S" when unset and is sent to the report page as
                    // fntsize.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                    String fntsize = prefs.getString("fntsize", "S");
                    ConfAbstractDBAdapter abs_dbAdapter = new ConfAbstractDBAdapter(this);
                    abs_dbAdapter.Open();

                    // COA looks up view_id; when no rows come back nothing starts and the original
                    // link falls through to the web view.
                    Cursor cursor = abs_dbAdapter.fetchAbstractsByAbsID(objGetDeepLink.view_id);
                    if (cursor.getCount() != 0) {

                        // use the PDF viewer when the abstract has a PDF link, otherwise the report page
                        String strWebResource;
                        // A non-null column 6 with a non-empty conf_pdf_link gives an online
                        // document viewer URL, with the trimmed link URL-encoded as its url
                        // parameter. A null column 6 or an empty link gives the report page on
                        // ServerHost instead, e.g. report_id " 42 " with fntsize S ends in
                        // reportid=42&fntsize=S.
                        if (!cursor.isNull(6)) {
                            if (cursor.getString(cursor.getColumnIndex("conf_pdf_link")).isEmpty()) {
                                strWebResource = ServerHost.getHost() + "/android_apps/Pediatric_oncall/App_Articles/Conf_Abstract_Report.aspx?reportid=" + cursor.getString(cursor.getColumnIndex("report_id")).trim() + "&fntsize=" + fntsize;
                            } else {
                                strWebResource = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(cursor.getString(cursor.getColumnIndex("conf_pdf_link")).trim());
                            }
                        } else {
                            strWebResource = ServerHost.getHost() + "/android_apps/Pediatric_oncall/App_Articles/Conf_Abstract_Report.aspx?reportid=" + cursor.getString(cursor.getColumnIndex("report_id")).trim() + "&fntsize=" + fntsize;
                        }

                        // The chosen page URL goes as artlink, next to the ids and names parsed
                        // from the link.
                        noti_intent = new Intent(this, ConfAbstractArtDetails.class);
                        noti_intent.putExtra("artid", objGetDeepLink.view_id);
                        noti_intent.putExtra("artname", objGetDeepLink.view);
                        noti_intent.putExtra("catname", objGetDeepLink.abstracts);
                        noti_intent.putExtra("abstract_id", objGetDeepLink.abstract_id);
                        noti_intent.putExtra("artlink", strWebResource);
                        startActivity(noti_intent);
                        finish();
                    }
                    cursor.close();
                    abs_dbAdapter.close();
                }
                // Returns if a route above started another screen; an unknown prefix or an empty
                // lookup keeps going and loads the original link in the web view.
                if (isFinishing()) return;
            } else {
                Log.d("IsSection", "false");
                // Non-section links load GetDeepLink's deeplink in place of the raw link; an empty
                // deeplink closes the activity.
                if (!objGetDeepLink.deeplink.equals("")) {
                    urlString = objGetDeepLink.deeplink;
                } else {
                    finish();
                    return;
                }
            }

            // The old layer is the current colour under actionbar_bottom; the new layer below puts
            // the same bottom drawable over the parsed target colour.
            ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
            Drawable newBottomDrawable = this.getResources().getDrawable(R.drawable.actionbar_bottom);
            oldBackground = new LayerDrawable(new Drawable[]{oldColorDrawable, newBottomDrawable});

            currentColor = Color.parseColor("#FFAE132A");
            ColorDrawable colorDrawable = new ColorDrawable(currentColor);

            newBottomDrawable = this.getResources().getDrawable(R.drawable.actionbar_bottom);
            Drawable[] layers = new Drawable[2];
            layers[0] = colorDrawable;
            layers[1] = newBottomDrawable;

            LayerDrawable layerDrawable = new LayerDrawable(layers);
            getSupportActionBar().setBackgroundDrawable(layerDrawable);
            // The TransitionDrawable replaces the plain layer set just before it, and
            // startTransition(20) cross-fades from oldBackground to layerDrawable over 20 ms.
            TransitionDrawable trans = new TransitionDrawable(new Drawable[]{oldBackground, layerDrawable});
            getSupportActionBar().setBackgroundDrawable(trans);
            trans.startTransition(20);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            // Keeps oldBackground equal to what the bar now shows.
            oldBackground = layerDrawable;
            Log.d("weburl", urlString);
            getSupportActionBar().setTitle("Pediatric Oncall");

            progressBar = (ProgressBar) findViewById(R.id.progressBar);

            // The page runs with JavaScript and plugins on, the horizontal scrollbar off, and
            // scrollbars drawn over the content.
            mWebView = (WebView) findViewById(R.id.webview);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.loadUrl(urlString);
            mWebView.setWebViewClient(new WebViewClient() {

                // Every navigation inside the page is passed to opendeeplink.openPage; returning
                // true keeps the WebView from loading the URL itself.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    opendeeplink.openPage(view, url);
                    return true;
                }

                // Shows the progress bar at each page start; onPageFinished hides it again.
                @Override
                public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadResource(WebView view, String url) {

                }


                // Uses the page's own title when it is non-empty, and otherwise restores the
                // default title.
                @Override
                public void onPageFinished(WebView view, String url) {

                    progressBar.setVisibility(View.GONE);
                    if (!view.getTitle().equals("")) {
                        getSupportActionBar().setTitle(view.getTitle());
                    } else
                        getSupportActionBar().setTitle("Pediatric Oncall");
                }

            });

            // Returning true consumes every long press, and with long-click turned off the
            // WebView's own long-press handling does not run.
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    return true;
                }
            });
            mWebView.setLongClickable(false);

        }


    }


    /**
     * The up arrow acts like back; the method returns false for every item, the home case
     * included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {

            case android.R.id.home:
                super.onBackPressed();
        }

        return false;
    }


    /**
     * Only delegates, so back closes this activity in the normal way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
