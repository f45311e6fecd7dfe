/*
 * Handles an incoming question-of-the-day deep link after making sure the local databases exist
 * and a login is stored; without a login it clears profile data and opens the startup screen
 * instead. The link is parsed by GetDeepLink. A "QD" section opens QodtheDay directly. A "QOTP"
 * section fetches question details on a worker thread and opens QodtheDay or CompleteQOD according
 * to the server's CurrentQuestion value. Other links load in a WebView whose in-page navigation is
 * handed to opendeeplink.openPage, and the worker passes its parsed fields to the UI thread
 * through instance fields.
 */
package com.galdalio;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Finishes itself whenever it forwards to another screen, so it never stays on the back stack
 * behind the screen it opens.
 */
public class opendeeplinkQuestiooftheday extends AppCompatActivity {

    /**
     * Assigned from the first QOD element on the worker thread before the UI-thread runnable is
     * posted, which then reads them to pick the next screen and fill the CompleteQOD bundle.
     */
    String query, admin, submitdate, querynumber, flag, ExpertOpinion, currentQuestion;

    /**
     * The initial instance is only used to call ProcessDeepLink, whose result replaces this field
     * in onCreate.
     */
    GetDeepLink deepLinkObject = new GetDeepLink();
    /**
     * Created with the activity, so runnables that drawableCallback schedules run on the thread
     * that constructed the activity.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting ARGB grey for the old action bar layer; onCreate replaces it with the new color
     * before building the new layer.
     */
    private int currentColor = 0xFF666666;
    ProgressBar progressBar = null;
    WebView mWebView;

    ActionBarDrawerToggle mDrawerToggle;

    /**
     * Question details are requested from this endpoint with "?qid=" and the link's question id
     * appended.
     */
    private String URL = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/deeplink/qd.aspx";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Pediatric Oncall");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_launcher);

        Log.d("Activity", "Upcoming");
        setContentView(R.layout.web_page_details);

        Window window = this.getWindow();
        // Drawing system bar backgrounds must be enabled and translucent status cleared for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar));

        NewLoginManager logindb = new NewLoginManager(this);

        // Each of the three createDataBase calls runs before any adapter below opens a table, and
        // an IOException is rethrown as an unchecked Error, so onCreate cannot continue without
        // these databases.
        try {
            logindb.createDataBase();

        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        logindb.close();


        LoginManager old_loginDb = new LoginManager(this);
        try {
            old_loginDb.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        old_loginDb.close();

        ProfileManager profiledb = new ProfileManager(this);
        try {
            profiledb.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        profiledb.close();

        // No stored login: clear profile data and go to the startup screen
        boolean nos = false;
        try {
            LoginDBAdapter db = new LoginDBAdapter(this);
            db.Open();
            Cursor c_getcount = db.fetchalllogin();
            // nos becomes true only when the login table is empty; if the query throws, nos stays
            // false and the link is still processed.
            if (c_getcount.getCount() == 0) {
                Log.d("c_getcount", ":" + c_getcount.getCount());
                nos = true;
                ProfileDBAdapter dbadapter = new ProfileDBAdapter(this);
                dbadapter.Open();
                dbadapter.deleteAllProfile();
                dbadapter.deleteAllProfessions();
                dbadapter.deleteAllEducations();
                dbadapter.close();

                Intent intent = new Intent(this, StartupScreen.class);
                startActivity(intent);
                finish();
            } else {
                nos = false;
            }
            c_getcount.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Repair failures are swallowed so that they do not stop link handling.
        if (nos == false) {
            try {
                RepairDB repairDb = new RepairDB(this);
                repairDb.CreateDB();
                repairDb.RepairALLDB();
            } catch (Exception e) {
            }


            Intent i = getIntent();
            String weburl = i.getDataString();

            Log.d("getlink", weburl);
            // Links that isOwnPage rejects close the activity without showing anything.
            if (!opendeeplink.isOwnPage(weburl)) {
                finish();
                return;
            }

            deepLinkObject = deepLinkObject.ProcessDeepLink(weburl);

            // A non-section link must resolve to a non-empty deeplink, which replaces weburl for
            // the WebView; an empty one ends the activity.
            if (!deepLinkObject.IsSection) {
                Log.d("IsSection", "false");
                if (!deepLinkObject.deeplink.equals("")) {
                    weburl = deepLinkObject.deeplink;
                } else {
                    finish();
                    return;
                }
            } else {
                // The prefix is trimmed and upper-cased before comparing, so " qd " and "Qd" both
                // take this branch.
                if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("QD")) {

                    // QodtheDay receives the link's question_type and a "firebase" extra of
                    // "true".
                    noti_intent = new Intent(this, QodtheDay.class);
                    noti_intent.putExtra("question_type", deepLinkObject.question_type);
                    noti_intent.putExtra("firebase", "true");

                    startActivity(noti_intent);
                    finish();
                } else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("QOTP")) {
                    // Shown on the UI thread before the worker starts; both worker branches below
                    // dismiss it.
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("Please wait....");
                    progressDialog.show();

                    // Fetch the question details and open either the current question or the completed one
                    new Thread(new Runnable() {
                        public void run() {

                            XMLParser parser = new XMLParser();
                            // For a question_id of 42 the request goes to URL + "?qid=42"; the
                            // fetch happens before the connectivity check below.
                            String xml = parser.getXmlFromUrl(URL + "?qid=" + deepLinkObject.question_id);
                            Log.d("xml", URL + "?qid=" + deepLinkObject.question_id);
                            if (isNetworkAvailable()) {
                                try {
                                    Document doc = parser.getDomElement(xml); // getting DOM element


                                    Log.d("isnetwork", "available");

                                    NodeList nl = doc.getElementsByTagName("QOD");
                                    Log.d("nl_length", String.valueOf(nl.getLength()));

                                    // Only the first QOD element is read; an empty list, or a
                                    // Sucess value other than "true" in any case, ends the worker
                                    // with the dialog dismissed and nothing opened.
                                    if (nl.getLength() != 0) {

                                        Element e = (Element) nl.item(0);

                                        String Sucess = parser.getValue(e, "Sucess");

                                        Log.d("img_Sucess", Sucess);

                                        if (Sucess.toLowerCase().equals("true")) {

                                            query = parser.getValue(e, "query");
                                            admin = parser.getValue(e, "admin");
                                            submitdate = parser.getValue(e, "submitdate");
                                            querynumber = parser.getValue(e, "querynumber");
                                            flag = parser.getValue(e, "flag");
                                            ExpertOpinion = parser.getValue(e, "ExpertOpinion");
                                            currentQuestion = parser.getValue(e, "CurrentQuestion");

                                            Log.d("whole_string1", query + "::" + admin + "::" + submitdate + "::" + querynumber + "::" + flag + "::" + ExpertOpinion + "::" + currentQuestion);

                                            // CurrentQuestion "true" opens QodtheDay, "false"
                                            // opens CompleteQOD with the parsed values, and any
                                            // other value leaves the activity as it is.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (currentQuestion.toLowerCase().equals("true")) {


                                                        noti_intent = new Intent(opendeeplinkQuestiooftheday.this, QodtheDay.class);
                                                        noti_intent.putExtra("question_type", deepLinkObject.question_type);
                                                        noti_intent.putExtra("firebase", "true");

                                                        startActivity(noti_intent);
                                                        finish();
                                                    } else if (currentQuestion.toLowerCase().equals("false")) {


                                                        noti_intent = new Intent(opendeeplinkQuestiooftheday.this, CompleteQOD.class);
                                                        Bundle b = new Bundle();
                                                        b.putString("query", query);
                                                        b.putString("admin", admin);
                                                        b.putString("date", submitdate);
                                                        b.putString("querynumber", querynumber);
                                                        b.putString("flag", flag);
                                                        b.putString("ExpertOpinion", ExpertOpinion);
                                                        b.putString("currentQuestion", currentQuestion);
                                                        noti_intent.putExtras(b);///passing bundle to new activity

                                                        startActivity(noti_intent);
                                                        finish();
                                                    }
                                                }
                                            });

                                        }

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Runs even when parsing throws, and can run before the posted
                                    // navigation runnable executes.
                                    progressDialog.dismiss();
                                }
                            } else {
                                // Without a network the dialog is dismissed and a toast shown, and
                                // the activity stays open.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        Toast.makeText(opendeeplinkQuestiooftheday.this, "Internet Connectvity unavailable.", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                }
                // After the QD branch has called finish the rest of setup is skipped; in the QOTP
                // branch finish has not run yet because the worker posts it to this busy UI
                // thread, so setup continues and the WebView loads weburl meanwhile, as it does
                // for any other prefix.
                if (isFinishing()) return;

            }

            // The old layer, current grey plus the bottom drawable, is the starting image of the
            // fade below.
            final ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
            final Drawable oldBottomDrawable = getResources().getDrawable(
                    R.drawable.actionbar_bottom);
            final LayerDrawable oldLayerDrawable = new LayerDrawable(
                    new Drawable[]{oldColorDrawable, oldBottomDrawable});

            oldBackground = oldLayerDrawable;

            currentColor = Color.parseColor("#FFAE132A");

            final ColorDrawable colorDrawable = new ColorDrawable(currentColor);
            final Drawable bottomDrawable = getResources().getDrawable(
                    R.drawable.actionbar_bottom);
            final LayerDrawable layerDrawable = new LayerDrawable(
                    new Drawable[]{colorDrawable, bottomDrawable});

            // Replaced at once by the transition below, which ends on this same layer.
            getSupportActionBar().setBackgroundDrawable(layerDrawable);

            // Fade the action bar from the old background to the new color
            final TransitionDrawable td = new TransitionDrawable(
                    new Drawable[]{oldLayerDrawable, layerDrawable});
            getSupportActionBar().setBackgroundDrawable(td);
            // Fades from the grey layer to the new color layer over 20 ms.
            td.startTransition(20);

            getSupportActionBar().setDisplayShowTitleEnabled(true);

            getSupportActionBar().setDisplayShowTitleEnabled(true);

            // After the fade the new layer is the background that later changes would start from.
            oldBackground = layerDrawable;

            Log.d("weburl",weburl);

            getSupportActionBar().setTitle("Pediatric Oncall");
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            mWebView = (WebView) findViewById(R.id.webview);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // The URL is loaded before the WebViewClient is set, so the first load starts before
            // these callbacks are installed.
            mWebView.loadUrl(weburl);

            mWebView.setWebViewClient(new WebViewClient() {
                // Every navigation inside the page goes to opendeeplink.openPage, and returning
                // true stops the WebView from loading it itself.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    opendeeplink.openPage(view, url);
                    return true;
                }


                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progressBar.setVisibility(View.VISIBLE);

                }

                @Override
                public void onPageFinished(WebView view, String url) {


                    progressBar.setVisibility(View.GONE);

                    // A non-empty page title replaces the action bar title; an empty one restores
                    // the default.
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

            // Returning true marks each long press as handled, and long clicks are also disabled,
            // so pressing and holding on the page brings up no default long-press action.
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    return true;
                }
            });

            mWebView.setLongClickable(false);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; the method returns false for every item, including this
        // one.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    Intent noti_intent;
    /**
     * Forwards drawable invalidations to the action bar background and runs scheduled drawable
     * frames through handler.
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
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
