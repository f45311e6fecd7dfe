/*
 * Handles an incoming deep link into the diagnostic dilemma section and either shows it in a
 * WebView or forwards to another screen. onCreate does everything in order: it ensures the local
 * databases exist, checks for a stored login (sending the user to StartupScreen if there is none),
 * repairs the databases, then checks the link with opendeeplink.isOwnPage and parses it with
 * GetDeepLink.ProcessDeepLink. Plain links load in the WebView; the "DD" prefix forwards straight
 * to DiagnosticTabStripFragment; "DDP" fetches XML on a worker thread and forwards according to
 * its CurrentQuestion value. The question fields are written by that worker thread and then read
 * by a runnable posted to the UI thread.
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

public class opendeeplinkDiagnosticdilema extends AppCompatActivity {
    /**
     * Replaced by the object that ProcessDeepLink returns, and later read from the worker thread
     * for diagnostic_id, table_type and diagnostic_type.
     */
    GetDeepLink deepLinkObject = new GetDeepLink();
    ActionBarDrawerToggle mDrawerToggle;
    /**
     * Reused for whichever screen the link is forwarded to: the tab strip in the DD and DDP
     * current-question cases, or CompleteDiagnosisDilemma otherwise.
     */
    Intent noti_intent;
    /**
     * Created while the activity is constructed, so runnables that drawableCallback schedules run
     * on that thread's looper.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey and is set to opaque red in onCreate, the two ends of the action bar
     * colour transition.
     */
    private int currentColor = 0xFF666666;
    WebView mWebView;
    ProgressBar progressBar = null;
    /**
     * Filled from the XML response on the worker thread and read on the UI thread, where they
     * become extras for CompleteDiagnosisDilemma.
     */
    String question_id, question_title, date_last_shown, table_type, Title, dia_question, image, Filename, Questionby,
            Buttoncaption, ExpertOpinion, currentQuestion, imgdesc, tblimgdesc;
    /**
     * The DDP lookup appends "?qid=<diagnostic_id>&tbltype=<table_type>" to this endpoint.
     */
    private String URL = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/deeplink/dd_2019.aspx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Pediatric Oncall");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_launcher);

        Log.d("Activity", "Upcoming");

        // The layout must be set before the progress bar and WebView are looked up further down.
        setContentView(R.layout.web_page_details);

        Window window = getWindow();

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the status bar is not translucent, so both flags are changed first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        NewLoginManager newLoginManager = new NewLoginManager(this);
        // Each manager's database is created and closed before any adapter reads it; an
        // IOException is turned into an Error, which stops the activity.
        try {
            newLoginManager.createDataBase();

        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        newLoginManager.close();

		/* Create Login Manager */
        LoginManager loginManager = new LoginManager(this);
        try {
            loginManager.createDataBase();

        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        loginManager.close();

        /* Profile Manager */
        ProfileManager profileManager = new ProfileManager(this);
        try {
            profileManager.createDataBase();

        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        profileManager.close();

        // true when no login is stored and the user was sent to the startup screen
        boolean nologin = false;
        // Declared outside the try so the finally block can close it even when fetching or
        // deleting throws.
        LoginDBAdapter loginDBAdapter = null;
        try {
            loginDBAdapter = new LoginDBAdapter(this);
            loginDBAdapter.Open();
            Cursor c = loginDBAdapter.fetchalllogin();
            // An empty login table means no user: stored profile, profession and education rows
            // are cleared, StartupScreen is opened, and this activity finishes.
            if (c.getCount() == 0) {
                nologin = true;
                Log.d("c_getcount", ":" + String.valueOf(c.getCount()));
                ProfileDBAdapter profileDBAdapter = new ProfileDBAdapter(this);
                profileDBAdapter.Open();
                profileDBAdapter.deleteAllProfile();
                profileDBAdapter.deleteAllProfessions();
                profileDBAdapter.deleteAllEducations();
                profileDBAdapter.close();
                Intent startpage = new Intent(this, StartupScreen.class);
                startActivity(startpage);
                opendeeplinkDiagnosticdilema.this.finish();
            } else {
                nologin = false;

            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (loginDBAdapter != null) {
                loginDBAdapter.close();
            }
        }

        try {
            // Repair only runs for a logged-in user, and any failure is ignored so link handling
            // still goes ahead.
            if (nologin == false) {
                RepairDB rd = new RepairDB(this);
                rd.CreateDB();
                rd.RepairALLDB();
            }
        } catch (Exception e) {
        }
        String weburl = "";


        if (nologin == false) {
            // The raw link that launched the activity; links this app does not own close the
            // activity at once.
            weburl = getIntent().getDataString();
            Log.d("getlink", weburl);
            if (!opendeeplink.isOwnPage(weburl)) {
                finish();
                return;
            }

            deepLinkObject = deepLinkObject.ProcessDeepLink(weburl);

            // A non-section link is shown through its resolved deeplink, and an empty one closes
            // the activity.
            if (!deepLinkObject.IsSection) {
                Log.d("IsSection", "false");
                if (!deepLinkObject.deeplink.equals("")) {
                    weburl = deepLinkObject.deeplink;
                } else {
                    finish();
                    return;
                }
            } else {
                // The prefix is trimmed and upper-cased before comparing, so " ddp " matches DDP;
                // a prefix matching neither branch goes on to load the original link.
                if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("DD")) {

                    // The DD case needs no server call and forwards the diagnostic_type with
                    // firebase set to "true".
                    noti_intent = new Intent(this, DiagnosticTabStripFragment.class);
                    noti_intent.putExtra("diagnostic_type", deepLinkObject.diagnostic_type);
                    noti_intent.putExtra("firebase", "true");
                    startActivity(noti_intent);
                    finish();

                } else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("DDP")) {
                    // Shown on the UI thread before the worker starts. It is dismissed in the
                    // finally block after parsing, or by the runnable posted when there is no
                    // network.
                    final ProgressDialog Dialog = new ProgressDialog(this);
                    Dialog.setMessage("Please wait....");
                    Dialog.show();

                    new Thread(new Runnable() {
                        public void run() {
                            final XMLParser parser = new XMLParser();
                            // The XML is fetched before connectivity is checked; with
                            // diagnostic_id 12 and table_type A the request ends in
                            // "?qid=12&tbltype=A".
                            String xml = parser.getXmlFromUrl(URL + "?qid=" + deepLinkObject.diagnostic_id + "&tbltype=" + deepLinkObject.table_type);
                            Log.d("xml", URL + "?qid=" + deepLinkObject.diagnostic_id + "&tbltype=" + deepLinkObject.table_type);
                            if (isNetworkAvailable()) {
                                try {
                                    Document doc = parser.getDomElement(xml);

                                    Log.d("isnetwork", "available");

                                    // Only the first DiagnosticDilemma element is read, and
                                    // nothing happens unless its Sucess value is "true", ignoring
                                    // case.
                                    NodeList nl = doc.getElementsByTagName("DiagnosticDilemma");
                                    Log.d("nl_length", String.valueOf(nl.getLength()));
                                    if (nl.getLength() != 0) {
                                        Element elm = (Element) nl.item(0);
                                        String Status = parser.getValue(elm, "Sucess");
                                        Log.d("img_Sucess", Status);
                                        if (Status.toLowerCase().equals("true")) {
                                            question_id = parser.getValue(elm, "question_id");
                                            question_title = parser.getValue(elm, "question_title");
                                            date_last_shown = parser.getValue(elm, "date_last_shown");
                                            table_type = parser.getValue(elm, "table_type");
                                            Title = parser.getValue(elm, "Title");
                                            dia_question = parser.getValue(elm, "Question");
                                            image = parser.getValue(elm, "Image");
                                            Filename = parser.getValue(elm, "Filename");
                                            Questionby = parser.getValue(elm, "Questionby");
                                            Buttoncaption = parser.getValue(elm, "Buttoncaption");
                                            ExpertOpinion = parser.getValue(elm, "ExpertOpinion");
                                            currentQuestion = parser.getValue(elm, "CurrentQuestion");
                                            imgdesc = parser.getValue(elm, "diag_img_desc");
                                            tblimgdesc = parser.getValue(elm, "diag_tbimg_desc");
                                            // Joined with "::" only for the log line below; it is
                                            // not used anywhere else.
                                            String whole_string = question_id + "::" + question_title + "::" + date_last_shown
                                                    + "::" + table_type + "::" + Title + "::" + dia_question + "::" + image
                                                    + "::" + Filename + "::" + Questionby + "::" + Buttoncaption + "::"
                                                    + ExpertOpinion + "::" + currentQuestion;
                                            Log.d("whole_string1", whole_string);
                                            // Activities are started from the UI thread, which
                                            // reads the fields the worker thread set just before.
                                            opendeeplinkDiagnosticdilema.this.runOnUiThread(new Runnable() {
                                                public void run() {

                                                    // A CurrentQuestion of "true" opens the
                                                    // current-question tabs and "false" opens the full
                                                    // case. Any other value starts nothing, so the
                                                    // activity stays on the WebView.
                                                    if (currentQuestion.toLowerCase().equals("true")) {
                                                        noti_intent = new Intent(opendeeplinkDiagnosticdilema.this, DiagnosticTabStripFragment.class);

                                                        noti_intent.putExtra("diagnostic_type", deepLinkObject.diagnostic_type);
                                                        noti_intent.putExtra("firebase", "true");
                                                        startActivity(noti_intent);
                                                        finish();
                                                    } else if (currentQuestion.toLowerCase().equals("false")) {
                                                        noti_intent = new Intent(opendeeplinkDiagnosticdilema.this, CompleteDiagnosisDilemma.class);

                                                        // Every parsed value is passed as a string extra
                                                        // under the key shown, including the two image
                                                        // descriptions that were left out of the log line.
                                                        Bundle args = new Bundle();
                                                        args.putString("id", question_id);
                                                        args.putString("title", question_title);
                                                        args.putString("date", date_last_shown);
                                                        args.putString("table_type", table_type);
                                                        args.putString("section_title", Title);
                                                        args.putString("question", dia_question);
                                                        args.putString("caseimage", image);
                                                        args.putString("filename", Filename);
                                                        args.putString("questionby", Questionby);
                                                        args.putString("diagnosis_button", Buttoncaption);
                                                        args.putString("ExpertOpinion", ExpertOpinion);
                                                        args.putString("currentQuestion", currentQuestion);
                                                        args.putString("imgdesc", imgdesc);
                                                        args.putString("tblimgdesc", tblimgdesc);
                                                        noti_intent.putExtras(args);
                                                        startActivity(noti_intent);
                                                        finish();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                } finally {
                                    // Runs whether parsing succeeds or throws, so the dialog never
                                    // stays up after a reachable network.
                                    Dialog.dismiss();
                                }
                            } else {
                                // Without connectivity nothing is parsed; the dialog is closed and
                                // a toast shown on the UI thread, and the WebView stays on the
                                // link.
                                opendeeplinkDiagnosticdilema.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        Dialog.dismiss();
                                        Toast.makeText(opendeeplinkDiagnosticdilema.this, "Internet Connectvity unavailable.",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                }
                // After the DD branch calls finish() this returns before any WebView setup. In the
                // DDP branch the worker is still running, so setup continues and weburl, still the
                // incoming link, is loaded.
                if (isFinishing()) return;
            }
            // The action bar fades from a grey layer to a red layer, each stacked with the
            // actionbar_bottom drawable.
            ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
            Drawable oldBottomDrawable = getResources().getDrawable(
                    R.drawable.actionbar_bottom);

            oldBackground = new LayerDrawable(new Drawable[]{oldColorDrawable, oldBottomDrawable});

            currentColor = Color.parseColor("#FFAE132A");
            ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
            Drawable newBottomDrawable = getResources().getDrawable(
                    R.drawable.actionbar_bottom);
            LayerDrawable newBackground = new LayerDrawable(new Drawable[]{newColorDrawable, newBottomDrawable});
            // Replaced straight away by the transition below, which uses this layer as its end
            // state.
            getSupportActionBar().setBackgroundDrawable(newBackground);

            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
            getSupportActionBar().setBackgroundDrawable(transitionDrawable);

            // The cross-fade lasts 20 milliseconds.
            transitionDrawable.startTransition(20);
            getSupportActionBar().setDisplayShowTitleEnabled(true);

            getSupportActionBar().setDisplayShowTitleEnabled(true);
            // Keeps the red layer as the starting point for any later transition.
            oldBackground = newBackground;
            Log.d("weburl", weburl);
            getSupportActionBar().setTitle("Pediatric Oncall");
            progressBar = (ProgressBar) findViewById(R.id.progressBar);

            mWebView = (WebView) findViewById(R.id.webview);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            // JavaScript and plugins are turned on so the linked page can run its scripts.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.loadUrl(weburl);
            mWebView.setWebViewClient(new WebViewClient() {
                // Every navigation inside the page goes to opendeeplink.openPage; returning true
                // stops the WebView from loading the URL itself.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    opendeeplink.openPage(view, url);

                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The progress bar is visible while a page loads and hidden in onPageFinished.
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.GONE);
                    // The page's title is shown when it is not empty; otherwise the app name is
                    // restored.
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
            // Consuming long clicks and turning off long-clickability blocks the WebView's
            // long-press selection and context menu.
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            mWebView.setLongClickable(false);
        }
    }

    /**
     * Lets a drawable animate on the action bar: each invalidation sets the drawable as the
     * background again, and frame runnables go through the handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawable schedule times use the uptime clock, which is the base that postAtTime
            // expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }

    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow acts like back. False is returned for every item, including home, so the
        // menu event is not reported as consumed.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * True only when there is an active network and it reports itself connected; a null network
     * info counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
