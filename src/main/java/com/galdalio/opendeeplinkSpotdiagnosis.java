/*
 * Handles an incoming link for spot-diagnosis content. It first makes sure the local databases
 * exist and that a login row is stored; with no login row it clears the profile tables and goes to
 * StartupScreen. Otherwise it parses the link with GetDeepLink and takes one of three routes. It
 * forwards straight to ImageGallery, or it fetches the question's XML on a worker thread and then
 * opens ImageGallery or CompleteImageGallery, or it shows the target page in a WebView. The
 * question fields are shared state: the worker thread writes them, and the UI-thread runnable it
 * posts afterwards reads them.
 */
package com.galdalio;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activity whose whole job happens in onCreate. Each run ends in a redirect to another screen, in
 * finish(), or in showing a page in the WebView.
 */
public class opendeeplinkSpotdiagnosis extends AppCompatActivity {

    WebView mWebView;
    ActionBarDrawerToggle mDrawerToggle;
    Intent noti_intent;
    /**
     * This first instance only serves to call ProcessDeepLink, and the returned object replaces it
     * in onCreate.
     */
    GetDeepLink deepLinkObject = new GetDeepLink();
    /**
     * Created along with the activity on the main thread, so runnables posted through
     * drawableCallback run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the layer that starts the action bar crossfade. After the transition it is replaced by
     * the new background.
     */
    private Drawable oldBackground = null;
    /**
     * ARGB colour of the first background layer. It is overwritten with the parsed colour before
     * the second layer is built.
     */
    private int currentColor = 0xFF666666;
    ProgressBar progressBar = null;

    /**
     * Filled from the XML on the worker thread before the UI runnable that reads them is posted.
     * They stay null when no ImageGallery element or no success flag is found.
     */
    String spot_title, q_id, last_from, print_article, question, imagepath, correctans, currentQuestion, gal_question, gal_author, gal_author_details,
            gal_plain_author, gal_corr_address, gal_authemail, gal_keywords, gal_img_desc;
    /**
     * Base endpoint for question lookups; the spot id is added as a qid query parameter.
     */
    private String URL = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/deeplink/ig_2019.aspx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Placeholder title. Once a page has loaded, onPageFinished replaces it with the page's
        // own title.
        getSupportActionBar().setTitle("Pediatric Oncall");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //set image for launcher
        getSupportActionBar().setIcon(R.drawable.ic_launcher);
        Log.d("Activity", "Upcoming");
        setContentView(R.layout.web_page_details);

        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent status flag cleared,
        // or setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        // Each of the three managers creates its database and closes in turn. An IOException
        // becomes an Error, which stops the activity instead of continuing without storage.
        NewLoginManager dbLogin = new NewLoginManager(this);

        try {

            dbLogin.createDataBase();

        } catch (IOException ioe) {

            throw new Error("Unable to create database");

        }
        dbLogin.close();

        LoginManager db_login = new LoginManager(this);

        try {

            db_login.createDataBase();

        } catch (IOException ioe) {

            throw new Error("Unable to create database");

        }
        db_login.close();

        ProfileManager db_profile = new ProfileManager(this);

        try {

            db_profile.createDataBase();

        } catch (IOException ioe) {

            throw new Error("Unable to create database");

        }
        db_profile.close();

        // db_userLogin
        boolean b_logout = false;
        // An empty login table means no one is signed in. The profile, profession and education
        // tables are cleared, StartupScreen is opened, and b_logout skips all link handling. If an
        // exception is thrown before b_logout is set, it is only printed and link handling still
        // runs.
        try {
            LoginDBAdapter dba_login;
            dba_login = new LoginDBAdapter(this);
            dba_login.Open();
            Cursor c_getcount = dba_login.fetchalllogin();
            if (c_getcount.getCount() == 0) {
                Log.d("c_getcount", ":" + c_getcount.getCount());
                b_logout = true;
                ProfileDBAdapter dba = new ProfileDBAdapter(this);
                dba.Open();
                dba.deleteAllProfile();
                dba.deleteAllProfessions();
                dba.deleteAllEducations();
                dba.close();
                startActivity(new Intent(opendeeplinkSpotdiagnosis.this,
                        StartupScreen.class));
                finish();
            }
            // Still reached after finish(), because finish() does not end onCreate. The cursor and
            // adapter are closed on both paths.
            c_getcount.close();
            dba_login.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (!b_logout) {
            // Fault_Db
            try {

                // Repair failures are swallowed, so they never block the link from being handled.
                RepairDB repairdb = new RepairDB(this);
                repairdb.CreateDB();
                repairdb.RepairALLDB();

            } catch (Exception e) {
            }

            // The intent's data URI is the link. isOwnPage rejects foreign links, and the activity
            // closes without showing anything.
            String getlink = getIntent().getDataString();
            Log.d("getlink", getlink);
            if (!opendeeplink.isOwnPage(getlink)) {
                finish();
                return;
            }
            deepLinkObject = deepLinkObject.ProcessDeepLink(getlink);

            // Both prefix checks trim and upper-case the prefix first, so " ig " or "Ig" take the
            // IG route.
            if (deepLinkObject.IsSection) {
                // IG route: forwards the spot type to ImageGallery and passes the firebase extra
                // as the string "true".
                if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("IG")) {
                    noti_intent = new Intent(opendeeplinkSpotdiagnosis.this,
                            ImageGallery.class);
                    noti_intent.putExtra("spot_type", deepLinkObject.spot_type);
                    noti_intent.putExtra("firebase", "true");
                    startActivity(noti_intent);
                    finish();
                } else if (deepLinkObject.SectionPrefix.trim().toUpperCase()
                        .trim().equals("SDP")) {

                    // SDP route: the dialog is shown on the UI thread before the worker starts. It
                    // is dismissed either in the finally block or in the offline branch.
                    final ProgressDialog dialog = new ProgressDialog(opendeeplinkSpotdiagnosis.this);
                    dialog.setMessage("Please wait....");
                    dialog.show();

                    final Thread thread = new Thread(new Runnable() {
                        public void run() {

                            XMLParser xmlParser = new XMLParser();
                            // Example: a spot_id of 42 gives the base URL followed by ?qid=42. The
                            // fetch happens before the connectivity check, so the check below only
                            // decides whether the result is parsed.
                            String xmlString = xmlParser.getXmlFromUrl(URL + "?qid=" + deepLinkObject.spot_id); // getting XML
                            Log.d("xml", URL + "?qid=" + deepLinkObject.spot_id);

                            if (isNetworkAvailable()) {
                                try {

                                    Document doc = xmlParser.getDomElement(xmlString);
                                    Log.d("isnetwork", "available");

                                    // Only the first ImageGallery element is read. An empty list
                                    // posts no navigation, and only the dialog is dismissed.
                                    NodeList nl = doc.getElementsByTagName("ImageGallery");

                                    Log.d("nl_length", String.valueOf(nl.getLength()));

                                    if (nl.getLength() != 0) {

                                        Element e = (Element) nl.item(0);

                                        String success;
                                        // The tag name "Sucess" is read exactly as written.
                                        // Lower-casing the value lets "True" or "TRUE" count as
                                        // success.
                                        success = xmlParser.getValue(e, "Sucess");
                                        Log.d("img_Sucess", success);

                                        if (success.toLowerCase().equals("true")) {

                                            q_id = xmlParser.getValue(e, "q_id");
                                            last_from = xmlParser.getValue(e, "last_from");
                                            print_article = xmlParser.getValue(e, "print_article");
                                            spot_title = xmlParser.getValue(e, "title");
                                            question = xmlParser.getValue(e, "Question");
                                            imagepath = xmlParser.getValue(e, "ImagePath");
                                            correctans = xmlParser.getValue(e, "CorrectAns");
                                            currentQuestion = xmlParser.getValue(e, "CurrentQuestion");

                                            gal_question = xmlParser.getValue(e, "gal_question");
                                            gal_author = xmlParser.getValue(e, "gal_author");
                                            gal_author_details = xmlParser.getValue(e, "gal_author_details");
                                            gal_plain_author = xmlParser.getValue(e, "gal_plain_author");
                                            gal_corr_address = xmlParser.getValue(e, "gal_corr_address");
                                            gal_authemail = xmlParser.getValue(e, "gal_authemail");
                                            gal_keywords = xmlParser.getValue(e, "gal_keywords");
                                            gal_img_desc = xmlParser.getValue(e, "gal_img_desc");

                                            // The values are joined with "::" for logging only;
                                            // nothing parses this string.
                                            String whole_string1 = q_id + "::" + last_from + "::" + print_article + "::" + spot_title + "::" + question + "::" + imagepath + "::" + correctans + "::" + currentQuestion;
                                            Log.d("whole_string1", whole_string1);

                                            // Activities can only be started from the UI thread,
                                            // so the routing decision is posted back there.
                                            runOnUiThread(new Runnable() {
                                                public void run() {

                                                    // "true" sends the user to ImageGallery, the same as
                                                    // the IG route. "false" opens CompleteImageGallery
                                                    // with every field. Any other value starts nothing,
                                                    // and this activity stays open.
                                                    if (currentQuestion.toLowerCase().equals("true")) {
                                                        noti_intent = new Intent(opendeeplinkSpotdiagnosis.this, ImageGallery.class);
                                                        noti_intent.putExtra("spot_type", deepLinkObject.spot_type);
                                                        noti_intent.putExtra("firebase", "true");
                                                        startActivity(noti_intent);
                                                        finish();
                                                    } else if (currentQuestion.toLowerCase().equals("false")) {

                                                    noti_intent = new Intent(opendeeplinkSpotdiagnosis.this, CompleteImageGallery.class);
                                                    // Some bundle keys differ from the XML tags:
                                                    // last_from is stored as "date", title as "title"
                                                    // and CorrectAns as "correct_answer".
                                                    Bundle b = new Bundle();
                                                    b.putString("id", q_id); // spotdiagnosis id
                                                    b.putString("date", last_from);
                                                    b.putString("print_article", print_article);
                                                    b.putString("title", spot_title);
                                                    b.putString("question", question);
                                                    b.putString("imagepath", imagepath);
                                                    b.putString("correct_answer", correctans);
                                                    b.putString("currentQuestion", currentQuestion);
                                                    b.putString("gal_question", gal_question);
                                                    b.putString("gal_author", gal_author);
                                                    b.putString("gal_author_details", gal_author_details);
                                                    b.putString("gal_plain_author", gal_plain_author);
                                                    b.putString("gal_corr_address", gal_corr_address);
                                                    b.putString("gal_authemail", gal_authemail);
                                                    b.putString("gal_keywords", gal_keywords);
                                                    b.putString("gal_img_desc", gal_img_desc);
                                                    noti_intent.putExtras(b);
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
                                    dialog.dismiss();
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        Toast.makeText(opendeeplinkSpotdiagnosis.this, "Internet Connectvity unavailable.", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                    thread.start();
                }
                // On the IG route finish() has already been called, so this returns. On the SDP
                // route the worker has only been started, so setup continues below with the
                // original link.
                if (isFinishing()) return;
            } else {
                Log.d("IsSection", "false");
                // A link that is not a section shows its deeplink target in-page. An empty target
                // closes the activity.
                if (!deepLinkObject.deeplink.equals("")) {
                    getlink = deepLinkObject.deeplink;
                } else {
                    finish();
                    return;
                }
            }

            Drawable newBackground = null;
            // Background colors
            ColorDrawable cd = new ColorDrawable(currentColor);
            Drawable backgroundImg = getResources().getDrawable(R.drawable.actionbar_bottom);
            Drawable[] arrayDrawable = new Drawable[2];
            arrayDrawable[0] = cd;
            arrayDrawable[1] = backgroundImg;
            LayerDrawable mLayerDrawable = new LayerDrawable(arrayDrawable);
            oldBackground = mLayerDrawable;
            // End Background colors
            currentColor = Color.parseColor("#FFAE132A");
            // New background: the same two layers, with the colour parsed just above.
            ColorDrawable cd1 = new ColorDrawable(currentColor);

            Drawable backgroundImg1 = getResources().getDrawable(R.drawable.actionbar_bottom);
            Drawable[] arrayDrawable1 = new Drawable[2];
            arrayDrawable1[0] = cd1;
            arrayDrawable1[1] = backgroundImg1;
            LayerDrawable mLayerDrawable1 = new LayerDrawable(arrayDrawable1);
            newBackground = mLayerDrawable1;

            getSupportActionBar().setBackgroundDrawable(mLayerDrawable1);
            final Drawable[] arrayDrawable2 = new Drawable[2];
            arrayDrawable2[0] = oldBackground;
            arrayDrawable2[1] = newBackground;

            // The crossfade goes from the old layer pair to the new one. startTransition(20)
            // animates it over 20 milliseconds.
            TransitionDrawable crossfader = new TransitionDrawable(arrayDrawable2);
            getSupportActionBar().setBackgroundDrawable(crossfader);
            crossfader.startTransition(20);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            // Keeps the current background as the starting point for any later transition.
            oldBackground = newBackground;

            // This is either the original link (a section route that did not return) or the
            // deeplink target chosen above.
            String weburl = getlink;
            Log.d("weburl", weburl);
            getSupportActionBar().setTitle("Pediatric Oncall");

//progressbar
            progressBar = (ProgressBar) findViewById(R.id.progressBar);

            mWebView = (WebView) findViewById(R.id.webview);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setScrollBarStyle(
                    WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // Loading starts before the client is attached. Later navigations go through the
            // client below.
            mWebView.loadUrl(weburl);

            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true stops the WebView from loading the URL itself. Every in-page
                    // navigation is handed to opendeeplink.openPage instead.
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
                    // Uses the page title when it is non-empty, and falls back to the fixed app
                    // title otherwise.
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

            // long presses are consumed so no context menu appears
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // Together with the listener that returns true, this disables long-press handling on
            // the page.
            mWebView.setLongClickable(false);
        }

    }

    /**
     * The action bar's up button acts like back. The method returns false for every item,
     * including home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return false;
    }

    /**
     * Bridges a drawable to the action bar. Each invalidation re-applies the drawable as the
     * background, and frame scheduling goes through handler. postAtTime takes the uptime-based
     * time that Drawable scheduling passes in.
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
     * Keeps the default back behaviour; the up button in onOptionsItemSelected relies on the same
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called from the worker thread. It returns true only when an active network exists and
     * reports itself connected; a null active network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
