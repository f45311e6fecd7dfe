/*
 * Handles a link that opens the app: it first makes sure the local databases exist and the user is
 * still logged in, then reads the incoming URI. Section links whose prefix is VP, PVL or PVD are
 * handed off to the matching video, playlist or home screen, and this activity closes. Any other
 * accepted link is shown in an embedded WebView whose page title becomes the action bar title. The
 * database setup, login check and routing all run once in onCreate, and each exit path calls
 * finish and returns before the WebView is set up.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class opendeeplinkvideo extends AppCompatActivity{
    /**
     * Starts as a placeholder whose only job is to call ProcessDeepLink; it is then replaced by
     * the object that call returns, whose fields drive the routing.
     */
    GetDeepLink deepLinkObject = new GetDeepLink();

    WebView mWebView;
    public opendeeplinkvideo() {
        super();
    }

    ActionBarDrawerToggle mDrawerToggle;
    /** String vars acting as temporal container for data for processing **/
    String quest_id, cat_id, ask_by, ask_by_name, ask_by_profession, asked_on,
            ask_for, ask_gender, ask_height, ask_weight, ask_age, quest_brief,
            ask_by_image, quest_file, quest_detail, quest_noti, video_file;
    String viewcnt, comments_count;
    String tbltype;
    Intent noti_intent;

    /**
     * Runs the Runnables that drawableCallback schedules and removes the ones it cancels.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting action bar color for the background transition; onCreate reassigns it to the target
     * color before building the new layer.
     */
    private int currentColor = 0xFF666666;

    ProgressBar progressBar = null;

    /**
     * Built once per instance by appending a fixed path to the host from ServerHost.
     */
    private String URL = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/deeplink/ad.aspx";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getSupportActionBar().setTitle("Pediatric Oncall");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_launcher);
        Log.d("Activity", "Upcoming");

        setContentView(R.layout.web_page_details);

        Window window = this.getWindow();

        // draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar));

        // Each manager creates its database and is closed right away, before the login lookup
        // below. An IOException is rethrown as an Error, which ends the activity instead of going
        // on without the data.
        NewLoginManager nlogin = new NewLoginManager(opendeeplinkvideo.this);

        try {
            nlogin.createDataBase();
        } catch (IOException ioe1) {
            throw new Error("Unable to create database");
        }

        nlogin.close();

        LoginManager login = new LoginManager(opendeeplinkvideo.this);

        try {
            login.createDataBase();
        } catch (IOException ioe1) {
            throw new Error("Unable to create database");
        }

        login.close();


        ProfileManager pmanager=new ProfileManager(
                opendeeplinkvideo.this);

        try {
            pmanager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        pmanager.close();


        // Set to true only when the login table has no rows. finish() does not stop onCreate, so
        // this flag is what skips the rest of the method after the redirect to StartupScreen.
        boolean logout = false;

        try {

            LoginDBAdapter db = new LoginDBAdapter(
                    opendeeplinkvideo.this);
            db.Open();
            Cursor c = db.fetchalllogin();

            // An empty login table means no logged-in user, so the stored profile, profession and
            // education data is wiped before going to the startup screen.
            if (c.getCount() == 0) {
                Log.d("c_getcount", ":"
                        + c.getCount());
                logout = true;

                ProfileDBAdapter pdb = new ProfileDBAdapter(
                        opendeeplinkvideo.this);
                pdb.Open();
                pdb.deleteAllProfile();
                pdb.deleteAllProfessions();
                pdb.deleteAllEducations();
                pdb.close();

                Intent intent = new Intent(
                        opendeeplinkvideo.this,
                        StartupScreen.class);
                startActivity(intent);
                finish();
            } else {
                logout = false;
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (logout == false) {


            try {
                // Failures here are swallowed so that a repair problem never blocks opening the
                // link.
                RepairDB repdb = new RepairDB(opendeeplinkvideo.this);
                repdb.CreateDB();
                repdb.RepairALLDB();
            } catch (Exception e) {
            }

            String weblink = getIntent().getDataString();
            Log.d("getlink",weblink);
            // Links that isOwnPage rejects close the activity at once, before any parsing.
            if (!opendeeplink.isOwnPage(weblink)) {
                finish();
                return;
            }
            deepLinkObject = deepLinkObject.ProcessDeepLink(weblink);
            // A link that is not a section link needs a non-empty deeplink value to replace
            // weblink. If it is empty, there is nothing to show and the activity closes.
            if(deepLinkObject.IsSection == false)
            {
                Log.d("IsSection","false");
                if(!deepLinkObject.deeplink.equals(""))
                {
                    weblink = deepLinkObject.deeplink;
                }
                else
                {
                    finish();
                    return;
                }
            }
            else
            {
                // The prefix is trimmed and upper-cased before comparing, so " pvd " matches PVD.
                // A section prefix that matches none of the three falls through and loads the
                // original data string in the WebView.
                if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("VP")) {

                    noti_intent = new Intent(opendeeplinkvideo.this, VideoTabStripFragment.class);
                    noti_intent.putExtra("video_type", deepLinkObject.video_type);
                    noti_intent.putExtra("firebase","true");
                    startActivity(noti_intent);
                    finish();
                    return;

                }
                else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("PVL")) {


                    noti_intent = new Intent(opendeeplinkvideo.this, ActivityHome.class);
                    Log.d("vedio_id", deepLinkObject.playlist_name + "::" + deepLinkObject.playlist_id);
                    noti_intent.putExtra("playlist_title", deepLinkObject.playlist_name);
                    noti_intent.putExtra("playlist_id", deepLinkObject.playlist_id);
                    startActivity(noti_intent);
                    finish();
                    return;

                }
                else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("PVD")) {
                    noti_intent = new Intent(opendeeplinkvideo.this, VideoActivity.class);
                    Log.d("vedio_id", deepLinkObject.video_id + "::" + deepLinkObject.video_name);
                    noti_intent.putExtra("vedio_id", deepLinkObject.video_id);
                    noti_intent.putExtra("vedio_title", deepLinkObject.video_name);
                    startActivity(noti_intent);
                    finish();
                    return;
                }
            }

            // Builds the old and new action bar backgrounds as a color layer under the same bottom
            // drawable, so the transition only changes the color.
            final ColorDrawable colorDrawable = new ColorDrawable(currentColor);
            final Drawable actionBarBottom = getResources().getDrawable(
                    R.drawable.actionbar_bottom);

            oldBackground = new LayerDrawable(new Drawable[]{colorDrawable,
                    actionBarBottom});

            currentColor = Color.parseColor("#FFAE132A");
            final ColorDrawable colorDrawableNew = new ColorDrawable(
                    currentColor);
            final Drawable actionBarBottomNew = getResources().getDrawable(
                    R.drawable.actionbar_bottom);

            final Drawable[] transition = new LayerDrawable[]{
                    new LayerDrawable(new Drawable[]{colorDrawableNew,
                            actionBarBottomNew})};

            getSupportActionBar().setBackgroundDrawable(transition[0]);

            // Fades from the old background to the new one over 20 milliseconds. The new layer is
            // then kept as oldBackground for any later transition.
            final TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                    oldBackground, transition[0]});
            getSupportActionBar().setBackgroundDrawable(td);
            td.startTransition(20);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            oldBackground = transition[0];


            Log.d("weburl", weblink);
            getSupportActionBar().setTitle("Pediatric Oncall");

            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            mWebView = (WebView) findViewById(R.id.webview);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // The client is set after loadUrl, so which client handles this first load's callbacks
            // depends on WebView timing.
            mWebView.loadUrl(weblink);

            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        String url) {
                    // keep the app's own links inside this WebView; others open in a browser
                    opendeeplink.openPage(view, url);
                    // Returning true tells the WebView that openPage has taken over the navigation
                    // and it should not load the URL itself.
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url,
                                          Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.GONE);
                    // A page with an empty title falls back to the app name in the action bar.
                    if (!view.getTitle().equals("")) {
                        getSupportActionBar().setTitle(view.getTitle());
                    } else {
                        getSupportActionBar().setTitle("Pediatric Oncall");
                    }
                }
            });

            mWebView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Consuming the long click blocks the WebView's default long-press handling,
                    // such as text selection.
                    return true;
                }
            });

            mWebView.setLongClickable(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The action bar up arrow acts like the back button. The method returns false for every
        // item, including home.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        // True only when there is an active network and it reports as connected. When there is no
        // active network, the null check returns false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Lets an animated background drawable repaint the action bar and schedule its frames on the
     * activity's handler. Each invalidation sets the drawable as the action bar background again.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @SuppressWarnings("deprecation")
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // postAtTime takes an uptime-based timestamp, which matches the time a Drawable passes
            // to scheduleDrawable.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    private String loadSavedPreferences(String key) {
        // Moves the calendar back one day. Only that date is used; the format and parse below just
        // log it.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        Log.d("Day", calendar.getTime().toString());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println(calendar.getTime());
        String test = sdf.format(calendar.getTime());
        try {
            String parsedDate = sdf.parse(test).toString();
            Log.d("yoo", parsedDate);
        } catch (ParseException e) {
        }
        // get shared pref file's key value
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(opendeeplinkvideo.this);
        // Returns the stored string for the key. If the key is missing, it returns yesterday's
        // date in Date.toString form, not in the yyyy-MM-dd pattern. For example, when run on the
        // 10th, a missing key yields a string for the 9th at the current time.
        String value = settings.getString(key, calendar.getTime().toString());
        return value;
    }


}
