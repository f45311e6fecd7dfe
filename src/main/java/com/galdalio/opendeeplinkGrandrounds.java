/*
 * Opens an incoming deep link inside the app. It first prepares the local databases and sends
 * users with no stored login to the startup screen. It then lets GetDeepLink classify the link and
 * either hands off to a teaching-file screen or shows the page in a WebView. For a TTP link, a
 * worker thread fetches XML describing one teaching file, copies its fields into this activity's
 * string fields, and then posts a UI runnable that reads them to choose TeachingFiles or
 * CompleteTeachingFile. Links the WebView follows later are passed back through
 * opendeeplink.openPage.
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

public class opendeeplinkGrandrounds extends AppCompatActivity {

    /**
     * onCreate replaces this with the result of ProcessDeepLink, and the worker thread and UI
     * runnables read teaching_id, table_type and teaching_type from that result.
     */
    GetDeepLink deepLinkObject = new GetDeepLink();
    /**
     * These stay null until the TTP fetch succeeds. The worker thread sets them, and the runnable
     * it posts afterwards reads them to build the intent extras.
     */
    String table_type, diagnosisButtoText, tableImage, caseImage,
            clinical_problem, discussion, expertOpinion, currentQuestion, teaching_title, date;
    String teaching_id, teach_plain_author_names, teach_corr_address, teach_authemail, teach_keywords, teach_tblimg_desc, teach_img_desc;
    String author, author_details, print_flag;
    /**
     * ActionBarDrawerToggle ties together DrawerLayout and a sliding ActionBar icon.
     */
    ActionBarDrawerToggle mDrawerToggle;
    /**
     * One field is reused for whichever teaching-file screen gets launched, whether from the TF
     * branch or from the UI runnable.
     */
    Intent noti_intent;
    WebView mWebView;
    /**
     * The handler is created with the activity, on the thread that builds it, so runnables
     * scheduled through drawableCallback run on that thread.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * This is the opaque start colour of the action bar fade. onCreate overwrites it with the
     * target colour before building the second background layer.
     */
    private int currentColor = 0xFF666666;

    ProgressBar progressBar = null;
    /**
     * The teaching-file XML is requested from this endpoint, with qid and tbltype appended as
     * query parameters.
     */
    private String URL = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/deeplink/tf_2019.aspx";

    /**
     * The callback pushes a redrawn drawable onto the action bar background and maps animation
     * scheduling onto the handler, so time-based drawables can run their frames there.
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
     * The order of steps matters: database setup comes before the login check, the login check
     * before any link handling, and the link decision before any WebView setup.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Pediatric Oncall");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_launcher);
        Log.d("Activity", "Upcoming");
        setContentView(R.layout.web_page_details);

        // Android applies setStatusBarColor only when system bar backgrounds are drawn and
        // translucent status is off, so both flags are set before the colour.
        Window window = getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        // Each manager creates its database and is closed straight away. An IOException is
        // rethrown as an Error, so the activity stops instead of running on without its tables.
        NewLoginManager loginmanager = new NewLoginManager(opendeeplinkGrandrounds.this);
        try {
            loginmanager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        loginmanager.close();

        LoginManager loginmanager1 = new LoginManager(opendeeplinkGrandrounds.this);
        try {
            loginmanager1.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        loginmanager1.close();

        ProfileManager profilemanager = new ProfileManager(opendeeplinkGrandrounds.this);
        try {
            profilemanager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        profilemanager.close();
        // A value of 0 means the link is handled; only an empty login table sets it to 1. If the
        // query throws, the flag keeps whatever value it had, so the activity goes on.
        int flag = 0;
        try {
            LoginDBAdapter ladapter = new LoginDBAdapter(
                    opendeeplinkGrandrounds.this);
            ladapter.Open();
            Cursor c1 = ladapter.fetchalllogin();
            // With no stored login, the profile, profession and education rows are cleared and the
            // startup screen opens. finish() does not end onCreate, which is why the flag is what
            // skips the rest.
            if (c1.getCount() == 0) {
                Log.d("c_getcount", ":" + c1.getCount());
                flag = 1;

                ProfileDBAdapter pAdapter = new ProfileDBAdapter(opendeeplinkGrandrounds.this);
                pAdapter.Open();
                pAdapter.deleteAllProfile();
                pAdapter.deleteAllProfessions();
                pAdapter.deleteAllEducations();
                pAdapter.close();

                Intent i = new Intent(opendeeplinkGrandrounds.this, StartupScreen.class);
                startActivity(i);
                finish();
            } else {
                flag = 0;
            }
            c1.close();
            ladapter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (flag == 0) {
            try {
                // Errors from the repair step are swallowed, so link handling goes ahead even if
                // it fails.
                RepairDB db = new RepairDB(opendeeplinkGrandrounds.this);
                db.CreateDB();
                db.RepairALLDB();
            } catch (Exception e) {
            }

            String getlink = getIntent().getDataString();
            Log.d("getlink", getlink);
            // Links that isOwnPage rejects close the activity at once.
            if (!opendeeplink.isOwnPage(getlink)) {
                finish();
                return;
            }
            deepLinkObject = deepLinkObject.ProcessDeepLink(getlink);
            // For a non-section link, the WebView loads the processed deeplink instead of the raw
            // data string. An empty result closes the activity.
            if (!deepLinkObject.IsSection) {
                Log.d("IsSection", "false");
                if (!deepLinkObject.deeplink.equals("")) {
                    getlink = deepLinkObject.deeplink;
                } else {
                    finish();
                    return;
                }
            } else {
                // The prefix is trimmed and upper-cased before comparing, so "tf" or " Tf " also
                // match.
                if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("TF"))//It's Teaching File
                {
                    noti_intent = new Intent(opendeeplinkGrandrounds.this, TeachingFiles.class);
                    noti_intent.putExtra("teaching_type", deepLinkObject.teaching_type);
                    noti_intent.putExtra("firebase", "true");
                    startActivity(noti_intent);
                    finish();
                } else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("TTP"))
                {
                    // The dialog is shown on the UI thread before the worker starts. Every path
                    // through the worker dismisses it.
                    final ProgressDialog progressDialog = new ProgressDialog(opendeeplinkGrandrounds.this);
                    progressDialog.setMessage("Please wait....");
                    progressDialog.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            XMLParser parser = new XMLParser();
                            // The request is sent before connectivity is checked. For example, qid
                            // 123 and tbltype A give URL?qid=123&tbltype=A.
                            String xml = parser.getXmlFromUrl(URL+"?qid=" + deepLinkObject.teaching_id + "&tbltype=" + deepLinkObject.table_type);
                            Log.d("xml", URL+"?qid=" + deepLinkObject.teaching_id + "&tbltype=" + deepLinkObject.table_type);
                            if (isNetworkAvailable()) {
                                try {
                                    Document doc = parser.getDomElement(xml);
                                    Log.d("isnetwork", "available");
                                    NodeList nl = doc.getElementsByTagName("TeachFile");
                                    Log.d("nl_length", String.valueOf(nl.getLength()));
                                    // The loop bound is 1, so only the first TeachFile element is
                                    // read, and only when at least one exists.
                                    if (nl.getLength() != 0) {
                                        for (int i = 0; i < 1; i++) {
                                            Element e = (Element) nl.item(i);
                                            String success = parser.getValue(e, "Sucess");
                                            Log.d("Sucess", success);
                                            // The tag name is read exactly as spelled. The fields
                                            // are copied only when its value is "true", compared
                                            // case-insensitively; any other value leaves them
                                            // unset and launches nothing.
                                            if (success.toLowerCase().equals("true")) {
                                                author = parser.getValue(e, "author");
                                                author_details = parser.getValue(e, "author_det");
                                                clinical_problem = parser.getValue(e, "clinical_problem");
                                                discussion = parser.getValue(e, "discussion");
                                                caseImage = parser.getValue(e, "CaseImage");
                                                tableImage = parser.getValue(e, "TableImage");
                                                diagnosisButtoText = parser.getValue(e, "DiagnosisButtoText");
                                                expertOpinion = parser.getValue(e, "ExpertOpinion");
                                                currentQuestion = parser.getValue(e, "CurrentQuestion");
                                                date = parser.getValue(e, "date_last_shown");
                                                table_type = parser.getValue(e, "table_type");
                                                print_flag = parser.getValue(e, "print_flag");
                                                teaching_title = parser.getValue(e, "title");
                                                teaching_id = parser.getValue(e, "id");
                                                teach_plain_author_names = parser.getValue(e, "plain_author_names");
                                                teach_corr_address = parser.getValue(e, "teach_corr_address");
                                                teach_authemail = parser.getValue(e, "teach_authemail");
                                                teach_keywords = parser.getValue(e, "teach_keywords");
                                                teach_tblimg_desc = parser.getValue(e, "teach_tblimg_desc");
                                                teach_img_desc = parser.getValue(e, "teach_img_desc");
                                                Log.d("whole_string1", author + "::" + author_details + "::" + clinical_problem + "::" + discussion + "::" + caseImage + "::" + tableImage + "::" + diagnosisButtoText + "::" + expertOpinion + "::" + currentQuestion);

                                                // Fields are assigned on the worker thread before
                                                // this runnable is posted, so the UI code sees the
                                                // parsed values.
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        // "true" routes to TeachingFiles just like a TF
                                                        // link. "false" opens the full file. Any other value
                                                        // launches nothing, and the activity stays on its
                                                        // web view.
                                                        if (currentQuestion.toLowerCase().equals("true"))
                                                        {
                                                            noti_intent = new Intent(opendeeplinkGrandrounds.this, TeachingFiles.class);
                                                            noti_intent.putExtra("teaching_type", deepLinkObject.teaching_type);
                                                            noti_intent.putExtra("firebase", "true");
                                                            startActivity(noti_intent);
                                                            finish();
                                                        } else if (currentQuestion.toLowerCase().equals("false"))
                                                        {
                                                            noti_intent = new Intent(opendeeplinkGrandrounds.this, CompleteTeachingFile.class);

                                                            // The bundle keys differ from the XML tag names; for
                                                            // example, CaseImage becomes "caseimage" and
                                                            // plain_author_names becomes "plain_author".
                                                            // CompleteTeachingFile must read these keys.
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("author", author);
                                                            bundle.putString("author_details", author_details);
                                                            bundle.putString("clinical_problem", clinical_problem);
                                                            bundle.putString("discussion", discussion);
                                                            bundle.putString("caseimage", caseImage);
                                                            bundle.putString("tableimage", tableImage);
                                                            bundle.putString("diagnosis_button", diagnosisButtoText);
                                                            bundle.putString("ExpertOpinion", expertOpinion);
                                                            bundle.putString("print_flag", print_flag);
                                                            bundle.putString("table_type", table_type);
                                                            bundle.putString("date", date);
                                                            bundle.putString("currentQuestion", currentQuestion);
                                                            bundle.putString("title", teaching_title);
                                                            bundle.putString("id", teaching_id);
                                                            bundle.putString("plain_author", teach_plain_author_names);
                                                            bundle.putString("corr_address", teach_corr_address);
                                                            bundle.putString("authemail", teach_authemail);
                                                            bundle.putString("keywords", teach_keywords);
                                                            bundle.putString("tblimg_desc", teach_tblimg_desc);
                                                            bundle.putString("img_desc", teach_img_desc);

                                                            noti_intent.putExtras(bundle);
                                                            startActivity(noti_intent);
                                                            finish();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // The dialog closes whether parsing succeeded or threw. The
                                    // posted launch runnable may run after this point.
                                    progressDialog.dismiss();
                                }
                            } else {
                                // When offline, the dialog is dismissed and a toast is shown on
                                // the UI thread, and no screen is launched.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        Toast.makeText(opendeeplinkGrandrounds.this, "Internet Connectvity unavailable.", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                }
                // After the TF branch has called finish(), this return skips the web view setup. A
                // TTP link is not finishing yet, so it falls through and loads the raw link while
                // the worker thread runs. Other prefixes also fall through.
                if (isFinishing()) return;
            }
            // Custom ActionBar
            ColorDrawable colorDrawable = new ColorDrawable(currentColor);

            Drawable bottomDrawable = getResources()
                    .getDrawable(R.drawable.actionbar_bottom);
            oldBackground = new LayerDrawable(new Drawable[]{colorDrawable,
                    bottomDrawable});

            currentColor = Color.parseColor("#FFAE132A");
            ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);

            Drawable bottomDrawable2 = getResources().getDrawable(
                    R.drawable.actionbar_bottom);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                    colorDrawable2, bottomDrawable2});
            // This background is replaced two lines later by the transition drawable, which ends
            // on the same layer.
            getSupportActionBar().setBackgroundDrawable(layerDrawable);
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, layerDrawable});
            getSupportActionBar().setBackgroundDrawable(td);
            td.startTransition(20);

            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            // The new layer is kept as oldBackground so a later colour change can fade from it.
            oldBackground = layerDrawable;

            //End Custom ActionBar
            Log.d("weburl", getlink);
            getSupportActionBar().setTitle("Pediatric Oncall");

            progressBar = (ProgressBar) findViewById(R.id.progressBar);

            mWebView = (WebView) findViewById(R.id.webview);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            // JavaScript is enabled and plugins are allowed for the loaded page.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.loadUrl(getlink);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    opendeeplink.openPage(view, url);
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The progress bar is visible between each page start and finish callback.
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.GONE);
                    // An empty page title falls back to the app name on the action bar.
                    if (!view.getTitle().equals("")) {
                        getSupportActionBar().setTitle(view.getTitle());
                    } else {
                        getSupportActionBar().setTitle("Pediatric Oncall");
                    }
                }
            });
            // The long press is consumed and long clicks are disabled, which suppresses the
            // WebView's selection and context popup.
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            mWebView.setLongClickable(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back. The method returns false whether or not the item was
        // handled.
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
     * The result is true only when an active network exists and reports itself connected. The
     * worker thread calls this after the XML has already been requested.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
