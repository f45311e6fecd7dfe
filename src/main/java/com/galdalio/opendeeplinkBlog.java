/*
 * Handles an incoming link for the blog section. It makes sure the local databases exist, sends
 * users with no stored login to StartupScreen, and then routes the link. A link that resolves to a
 * plain page is shown in an embedded WebView whose in-page navigation is handed to
 * opendeeplink.openPage. A "PB" section link opens BlogsTabStripFragment, and a "PBD" link fetches
 * one blog entry as XML on a worker thread, then opens BlogDescribe with its fields in a Bundle.
 * The blog fields and tag list are activity fields written by that worker thread and read by the
 * UI-thread runnable it posts afterwards.
 */
package com.galdalio;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.net.URLEncoder;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class opendeeplinkBlog extends AppCompatActivity {

    
    /**
     * Assigned only when onCreate reaches the page-view setup; the StartupScreen redirect and the
     * early finish paths leave it null.
     */
    WebView mWebView;
    ActionBarDrawerToggle mDrawerToggle;
    /**
     * Created with the activity, so scheduled drawable frames from drawableCallback run on this
     * thread's looper.
     */
    private final Handler handler =new Handler();
    /**
     * Holds the action bar background the next transition starts from; onCreate replaces it with
     * the red layer once the fade is set up.
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;


    /**
     * Stays empty when no profile row exists, so the blog request then carries an empty userid
     * parameter.
     */
    String userid = "";

    /**
     * The initial instance only serves to call ProcessDeepLink; onCreate replaces it with the
     * returned result.
     */
    GetDeepLink deepLinkObject = new GetDeepLink();

    Intent noti_intent;
    /**
     * Filled by the "PBD" worker thread and then copied into the BlogDescribe Bundle by the
     * runnable it posts to the main thread.
     */
    String tagid, blogid, blog_catid, blog_catname, blog_title, blog_text, blog_text_plain, blog_image, blog_by, blog_on, blog_status,
            blog_add_author, blog_username, blog_like_count, blog_like_byme, blog_vote_byme, blog_my_vote, blog_vote_up, blog_vote_down,
            blog_tag, tag_name, replies_count;

    /**
     * Collects one BlogTag per blog_tag element of the fetched entry; it is passed whole to
     * BlogDescribe.
     */
    ArrayList<BlogTag> arraylist = new ArrayList<BlogTag>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Placeholder title; once a page finishes loading, onPageFinished replaces it with the
        // page title when that is not empty.
        getSupportActionBar().setTitle("Pediatric Oncall");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_launcher);

        Log.d("Activity", "Upcoming");
        setContentView(R.layout.web_page_details);

        Window window = this.getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent-status flag is cleared, hence both flag calls first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar));

        NewLoginManager dbCreate = new NewLoginManager(opendeeplinkBlog.this);
        try {
            // Each helper creates its database and is closed right away; an IOException becomes an
            // Error, so the activity crashes rather than carrying on without a database.
            dbCreate.createDataBase();

        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        dbCreate.close();

        LoginManager dbCreate3 = new LoginManager(opendeeplinkBlog.this);
        try {
            dbCreate3.createDataBase();

        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        dbCreate3.close();

        ProfileManager dbCreate2 = new ProfileManager(opendeeplinkBlog.this);
        try {
            dbCreate2.createDataBase();

        } catch (IOException e) {
            throw new Error("Unable to create database");
        }

        dbCreate2.close();

        int flag1 = 0;
        // Any exception here is only printed; flag1 then stays 0 and link handling continues as if
        // a login existed.
        try {
            //create LoginDBAdapter class object
            LoginDBAdapter loginentry = new LoginDBAdapter(opendeeplinkBlog.this);
            //Open the database
            loginentry.Open();

            //get the all user in cursor
            Cursor c = loginentry.fetchalllogin();

            // An empty login table means no signed-in user: saved profile data is wiped and the
            // user is sent to StartupScreen.
            if (c.getCount() == 0) {
                Log.d("c_getcount", ":" + c.getCount());
                flag1 = 1;
                ProfileDBAdapter profileentry = new ProfileDBAdapter(opendeeplinkBlog.this);
                //Open the database
                profileentry.Open();
                profileentry.deleteAllProfile();
                profileentry.deleteAllProfessions();
                profileentry.deleteAllEducations();
                //Close the database
                profileentry.close();

                Intent intent = new Intent(opendeeplinkBlog.this,
                        StartupScreen.class);
                startActivity(intent);
                // finish() does not end onCreate; flag1 = 1 is what keeps the link handling below
                // from running.
                finish();
            }
            c.close();
            loginentry.close();


        } catch (Exception e) {

            e.printStackTrace();
        }

        if (flag1 == 0) {
            try {
                // Database repair failures are swallowed so they never block opening the link.
                RepairDB mc = new RepairDB(opendeeplinkBlog.this);
                mc.CreateDB();

                mc.RepairALLDB();

            } catch (Exception e) {
            }

            Intent prv_intent = getIntent();
            // This raw link string drives the ownership check and is also the URL the WebView
            // loads unless a resolved deeplink replaces it.
            String str = prv_intent.getDataString();
            Log.d("getlink", str);
            // Links that isOwnPage rejects close the activity with nothing shown.
            if (!opendeeplink.isOwnPage(str)) {
                finish();
                return;
            }

            deepLinkObject = deepLinkObject.ProcessDeepLink(str);

            // A non-section link must resolve to a non-empty deeplink, which becomes the page to
            // load; an empty one closes the activity.
            if (deepLinkObject.IsSection == false) {
                Log.d("IsSection", "false");

                if (!deepLinkObject.deeplink.equals("")) {
                    str = deepLinkObject.deeplink;

                } else {
                    finish();
                    return;
                }


            } else {


                // The prefix is trimmed and upper-cased, so for example " pbd " matches "PBD"; any
                // other prefix gets no special handling and the incoming link itself is loaded
                // below.
                if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("PB")) {

                    noti_intent = new Intent(opendeeplinkBlog.this, BlogsTabStripFragment.class);

                    startActivity(noti_intent);
                    finish();

                } else if (deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("PBD")) {

                    // The dialog stays up until the worker thread dismisses it, either in its
                    // finally block or on the offline path.
                    final ProgressDialog pd = new ProgressDialog(opendeeplinkBlog.this);
                    pd.setMessage("Please wait....");
                    pd.show();

                    ProfileDBAdapter profileentry = new ProfileDBAdapter(opendeeplinkBlog.this);
                    //Open the database
                    profileentry.Open();

                    //fetch the saved profile through a Cursor
                    Cursor c = profileentry.fetchallProfileDetails();
                    // With no profile row userid keeps its empty default; otherwise the "email"
                    // column is used as the user id.
                    if (c.getCount() == 0) {

                    } else {
                        userid = c.getString(c.getColumnIndex("email"));
                    }
                    c.close();
                    profileentry.close();

                    // The request and XML parsing run off the main thread; everything that touches
                    // views or starts activities is posted back with runOnUiThread.
                    new Thread(new Runnable() {

                        public void run() {

                            final XMLParser parser = new XMLParser();

                            final String xml = parser.getXmlFromUrl(URL + "?qid=" + deepLinkObject.blog_id + "&userid=" + URLEncoder.encode(String.valueOf(userid)));

                            Log.d("xml", URL + "?qid=" + deepLinkObject.blog_id + "&userid=" + userid);

                            // When offline the fetched response is ignored, and the dialog is
                            // dismissed and a toast shown on the main thread.
                            if (isNetworkAvailable()) {
                                try {
                                    Document doc = parser.getDomElement(xml);
                                    Log.d("isnetwork", "available");
                                    NodeList nl = doc
                                            .getElementsByTagName("Blog");

                                    Log.d("nl_length", String.valueOf(nl.getLength()));
                                    if (nl.getLength() != 0) {
                                        // only the first <Blog> node is used
                                        Element e = (Element) nl.item(0);
                                        // Only a "Sucess" value equal to "true" ignoring case
                                        // proceeds, so "True" passes but "1" does not; otherwise
                                        // nothing is opened and the activity keeps showing the
                                        // WebView set up in onCreate.
                                        String img_Sucess = parser.getValue(e, "Sucess");
                                        Log.d("img_Sucess", img_Sucess);
                                        if (img_Sucess.toLowerCase().equals("true")) {

                                            blogid = parser.getValue(e, "blogid");
                                            blog_catid = parser.getValue(e, "blog_catid");
                                            blog_catname = parser.getValue(e, "blog_catname");
                                            blog_title = parser.getValue(e, "blog_title");
                                            // The body is read with getValueCDData, unlike every
                                            // other field here, which uses getValue.
                                            blog_text = parser.getValueCDData(e, "blog_text");
                                            blog_text_plain = parser.getValue(e, "blog_text_plain");
                                            blog_image = parser.getValue(e, "blog_image");
                                            blog_by = parser.getValue(e, "blog_by");
                                            blog_on = parser.getValue(e, "blog_on");
                                            blog_status = parser.getValue(e, "blog_status");
                                            blog_add_author = parser.getValue(e, "blog_add_author");
                                            blog_username = parser.getValue(e, "blog_username");
                                            blog_like_count = parser.getValue(e, "blog_like_count");
                                            blog_like_byme = parser.getValue(e, "blog_like_byme");
                                            blog_vote_byme = parser.getValue(e, "blog_vote_byme");
                                            blog_my_vote = parser.getValue(e, "blog_my_vote");
                                            blog_vote_up = parser.getValue(e, "blog_vote_up");
                                            blog_vote_down = parser.getValue(e, "blog_vote_down");
                                            replies_count = parser.getValue(e, "replies_count");

                                            // Tags are searched only inside this Blog element;
                                            // note that BlogTag takes the name first and the id
                                            // second.
                                            NodeList nl_tags = e.getElementsByTagName("blog_tag");
                                            for (int j = 0; j < nl_tags.getLength(); j++) {

                                                Element e1 = (Element) nl_tags.item(j);
                                                String tag_id = parser.getValue(e1, "tagid");
                                                String tagName = parser.getValue(e1, "tag_name");

                                                BlogTag tag = new BlogTag(tagName, tag_id);
                                                arraylist.add(tag);

                                            }

                                            // Posted only after all fields and tags are filled, so
                                            // the runnable reads complete values when it builds
                                            // the Bundle.
                                            runOnUiThread(new Runnable() {
                                                public void run() {

                                                    noti_intent = new Intent(opendeeplinkBlog.this, BlogDescribe.class);
                                                    Bundle args = new Bundle();
                                                    args.putString("blogid", blogid);
                                                    args.putString("blog_catid", blog_catid);
                                                    args.putString("blog_catname", blog_catname);
                                                    args.putString("blog_title", blog_title);
                                                    args.putString("blog_text", blog_text);

                                                    args.putString("blog_text_plain", blog_text_plain);
                                                    args.putString("blog_image", blog_image);
                                                    args.putString("blog_by", blog_by);
                                                    args.putString("blog_on", blog_on);
                                                    args.putString("blog_status", blog_status);

                                                    args.putString("blog_add_author", blog_add_author);
                                                    args.putString("blog_username", blog_username);
                                                    args.putString("blog_like_count", blog_like_count);
                                                    args.putString("blog_like_byme", blog_like_byme);
                                                    args.putString("blog_vote_byme", blog_vote_byme);

                                                    args.putString("blog_my_vote", blog_my_vote);
                                                    args.putString("blog_vote_up", blog_vote_up);
                                                    // The replies count goes under the key
                                                    // "blog_replies_count", not the XML tag name
                                                    // "replies_count".
                                                    args.putString("blog_replies_count", replies_count);

                                                    args.putString("blog_vote_down", blog_vote_down);

                                                    // putParcelableArrayList requires BlogTag to be
                                                    // Parcelable for the list to travel in the Intent.
                                                    args.putParcelableArrayList("tagslist", arraylist);
                                                    noti_intent.putExtras(args);

                                                    startActivity(noti_intent);
                                                    finish();

                                                }
                                            });

                                        }

                                    }


                                } catch (Exception es) {
                                    // Parse failures are only printed; the finally block dismisses
                                    // the dialog whether or not BlogDescribe was started.
                                    es.printStackTrace();
                                } finally {
                                    pd.dismiss();
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        pd.dismiss();
                                        Toast.makeText(opendeeplinkBlog.this, "Internet Connectvity unavailable.", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        }
                    }).start();
                }
                // After the "PB" branch has called finish() setup stops here; the "PBD" branch is
                // not finishing yet, so the page view is still built while its fetch runs.
                if (isFinishing()) return;

            }

            // The starting background layers the grey currentColor over nothing but the
            // actionbar_bottom drawable, giving the fade its first frame.
            ColorDrawable colorDrawable = new ColorDrawable(currentColor);
            Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
            oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

            currentColor=Color.parseColor("#AE132A");
            ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
            Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);


            final LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable1, bottomDrawable1 });

            // The red background is set first and then immediately replaced by the transition that
            // fades into it.
            getSupportActionBar().setBackgroundDrawable(newBackground);

            final TransitionDrawable td =
                    new TransitionDrawable(new Drawable[] { oldBackground, newBackground });

            getSupportActionBar().setBackgroundDrawable(td);
            // And this starts the transition
            td.startTransition(20);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            // Recording the red layer as oldBackground means any later transition would start from
            // red, not grey.
            oldBackground = newBackground;

            getSupportActionBar().setDisplayShowTitleEnabled(true);



            // str is now either the resolved deeplink or, for section links other than "PB", the
            // original incoming link.
            Log.d("weburl", str);

            getSupportActionBar().setTitle("Pediatric Oncall");

            // progressBar must be assigned here because the WebViewClient callbacks below show and
            // hide it.
            progressBar = (ProgressBar)findViewById(R.id.progressBar);

            mWebView = (WebView) findViewById(R.id.webview);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

            // JavaScript and plugins are switched on for the loaded pages.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

            mWebView.loadUrl(str);
                mWebView.setWebViewClient(new WebViewClient() {
                 // Returning true stops the WebView from following the link itself;
                 // opendeeplink.openPage decides what to do with every in-page navigation.
                 public boolean shouldOverrideUrlLoading(WebView view, String url) {
                     opendeeplink.openPage(view, url);

                    return true;
                }

                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progressBar.setVisibility(View.VISIBLE);
                }


                public void onLoadResource(WebView view, String url) {
                }

                // The action bar shows the page title, falling back to "Pediatric Oncall" when the
                // title is empty.
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.GONE);
                    if(!view.getTitle().equals(""))
                    {
                        getSupportActionBar().setTitle(view.getTitle());
                    }
                    else
                    {
                        getSupportActionBar().setTitle("Pediatric Oncall");
                    }

                }
            });
            // Consuming long presses here, together with setLongClickable(false), suppresses the
            // WebView's long-press selection and context menu.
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
        // The Up button behaves like Back; the method still returns false in every case, reporting
        // the item as not consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                //Previous Activity
                super.onBackPressed();
                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        //Previous Activity
        super.onBackPressed();
    }

    /**
     * Redirects a drawable's invalidations into re-setting the action bar background and runs its
     * scheduled frames on handler; Drawable times are uptime-based, which matches
     * Handler.postAtTime.
     */
    private final Drawable.Callback drawableCallback = new Drawable.Callback() {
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

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network and a network that exists but is not connected both count as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    //reads a saved preference, defaulting to the time one day ago
    private String loadSavedPreferences(String key_id) {

        // The fallback is the current time minus one day; the format-and-parse round trip below
        // only logs it and does not change the return value.
        Calendar lastDay = Calendar.getInstance();
        lastDay.add(Calendar.DAY_OF_YEAR, -1);
        Log.d("Day", lastDay.getTime().toString());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        System.out.println(lastDay.getTime());

        String formattedDate = dateFormat.format(lastDay.getTime());

        try {
            Date when = dateFormat.parse(formattedDate);

            Log.d("yoo", when.toString());
        } catch (ParseException ex) {

        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key returns that fallback in Date.toString() form, not the "yyyy-MM-dd
        // HH:mm:ss" pattern used above.
        return preferences.getString(key_id, lastDay.getTime().toString());
    }

    /**
     * Stays null until onCreate finds the view during page setup.
     */
    ProgressBar progressBar = null;
    //Blog details endpoint
    private String URL = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/deeplink/bg.aspx";

}
