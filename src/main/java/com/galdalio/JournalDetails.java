/*
 * Shows one journal or news article from a URL passed in the launching intent inside a WebView,
 * and adds a reader toolbar for sharing, find-in-page, text size, a light/dark/sepia theme and an
 * extra info panel. onCreate reads the intent extras, colours the action bar and status bar,
 * inflates the web layout into the inherited content frame, wires every control, and loads the
 * page with the saved theme appended as a query parameter. Text size and theme are kept in default
 * SharedPreferences under "artfont" and "arttheme", so they carry over to the next article.
 * Resource loads pointing at the drug site are caught and sent to native drug screens, looked up
 * through DrugsDBAdapter.
 */
package com.galdalio;

import android.content.Context;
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.regex.Pattern;

/**
 * Extends MainActivity and relies on its drawer, banner, menu fields and content frame, which
 * onCreate fills with this screen's inflated layout.
 */
public class JournalDetails extends MainActivity {
    WebView mWebView;
    RelativeLayout fontsize, search;
    private RelativeLayout findlay, sharelay, formatlay, morelay, exprellv;
    ImageButton find, share, format, more;
    IndicatorSeekBar seekbar;
    /**
     * size holds the text-size preference as a string, from "artfont" (default "50"), and is
     * parsed as an int. newsid comes from the intent and is used to build the pediatric-news share
     * link.
     */
    String size,newsid;
    Button theme1, theme2, theme3;
    FrameLayout content;
    View contentView;
    View rootView;
    /**
     * Handler bound to the thread that constructs the activity; drawableCallback uses it to run
     * and cancel drawable animation steps.
     */
    private final Handler handler = new Handler();
    private RelativeLayout textcont;
    private RelativeLayout container;
    private EditText findBox;
    ImageButton nextButton, closeButton, previousButton;
    // id for theme
    View v1, v2, v3;
    TextView text1, text2, text3, text4, t4;
    /**
     * Link handed to the share chooser; it starts as the "share_url" extra and may be replaced in
     * onCreate for pediatric news.
     */
    String share_url = "";
    public static final String TAG = "JournalDetails";

    public static JournalDetails newInstance() {
        return new JournalDetails();
    }

    ProgressBar progressBar = null;
    String catid, catname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Field initializers run before onCreate, so currentColor is still the grey 0xFF666666
        // here, and this first layer becomes the starting colour of the fade.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        // From here currentColor is the teal that the action bar fades to. The earlier grey layer
        // is the fade's starting point.
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);

        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable2, bottomDrawable2});

        getSupportActionBar().setBackgroundDrawable(newBackground);

        // Cross-fades from the grey background to the teal one over 20 ms. The plain
        // setBackgroundDrawable just above is replaced at once by this transition.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the teal background as the starting point for any later fade.
        oldBackground = newBackground;

        // Marks drawer row 17 as checked so the drawer list highlights this section's entry.
        ListView d = (ListView) findViewById(R.id.left_drawer);
        d.setItemChecked(17, true);

        DrawerLayout rlmbleft = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Opening the drawer calls the inherited menuRun with 17 and "CI", the same row index that
        // is checked above.
        mDrawerToggle = new ActionBarDrawerToggle(this, rlmbleft, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(17,"CI",false);
            }
        };

        rlmbleft.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the toggle shows no hamburger icon; the home button is
        // handled in onOptionsItemSelected as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        setBanner("CII");
        // Defaults to empty strings so a launch without extras still has values to test and load,
        // although the "&theme=" suffix is then appended to an empty URL.
        String d_weburl = "", d_title = "", d_hedcolr = "", d_from = "";

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            d_weburl = extras.getString("weburl");
            d_title = extras.getString("title");
            d_hedcolr = extras.getString("hdcolor");
            d_from = extras.getString("from");
            newsid = extras.getString("newsid");
            share_url = extras.getString("share_url");
        }
        // The three lowercase source names "pednewsonline", "currentissueonline" and
        // "advanceacess" select the medical-calc status-bar colour; any other source gets the
        // ask-doc colour.
        if (d_from.toLowerCase().toString().equals("pednewsonline") || d_from.toLowerCase().toString().equals("currentissueonline") || d_from.toLowerCase().toString().equals("advanceacess")) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        } else {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.status_bar_ask_doc));

        }
        // String.valueOf turns a missing title into the text "null" instead of passing null to
        // setTitle.
        getSupportActionBar().setTitle(String.valueOf(d_title));
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the view is added to the content frame further down, and until
        // then the toolbar views can only be found through webview.findViewById.
        View webview = inflater.inflate(R.layout.web_jrnl_details, null,
                false);
        progressBar = (ProgressBar) webview.findViewById(R.id.progressBar);
        mWebView = (WebView) webview.findViewById(R.id.webview);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // JavaScript is turned on for the article page, and plugins are set to ON.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        String arttheme = "";
        arttheme = getarttheme();
        // The saved size feeds both the seek bar and the zoom: the default 50 gives
        // setTextZoom(100), that is 100 percent, and progress 75 gives 150 percent.
        size = getfntsize();
        container = (RelativeLayout) webview.findViewById(R.id.layoutId);
        // search and container point to the same find-bar layout, so hiding either one hides the
        // find bar.
        search = (RelativeLayout) webview.findViewById(R.id.layoutId);
        fontsize = (RelativeLayout) webview.findViewById(R.id.textlayout);
        exprellv = (RelativeLayout) webview.findViewById(R.id.rlyt_expndbllv);
        sharelay = (RelativeLayout) webview.findViewById(R.id.sharelay);
        findlay = (RelativeLayout) webview.findViewById(R.id.findlay);
        seekbar = (IndicatorSeekBar) webview.findViewById(R.id.seek_bar);
        seekbar.setProgress(Integer.parseInt(size));
        mWebView.getSettings().setTextZoom(Integer.parseInt(size) * 2);
        formatlay = (RelativeLayout) webview.findViewById(R.id.formatlay);
        morelay = (RelativeLayout) webview.findViewById(R.id.morelay);
        // The more panel starts hidden.
        morelay.setVisibility(View.GONE);

        v1 = (View) webview.findViewById(R.id.v1);
        v2 = (View) webview.findViewById(R.id.v2);
        v3 = (View) webview.findViewById(R.id.v3);

        nextButton = (ImageButton) webview.findViewById(R.id.nextButton);
        closeButton = (ImageButton) webview.findViewById(R.id.closeButton);
        previousButton = (ImageButton) webview.findViewById(R.id.previousButton);
        t4 = (TextView) webview.findViewById(R.id.t4);
        findBox = (EditText) webview.findViewById(R.id.findBox);
        findBox.setSingleLine(true);


        // Every edit in the find box starts a new async search for the whole current text; an
        // empty box searches for the empty string.
        findBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                String textToFind = findBox.getText().toString();
                findInPage(textToFind);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // findNext(true) moves forward through the matches of the last findAllAsync, and the
        // previous button uses false to step back.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.findNext(true);
            }
        });

        // Closing the find bar also empties the box, which fires the watcher with an empty search,
        // then hides the keyboard and clears the highlights.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.setVisibility(View.GONE);
                mWebView.clearMatches();
                findBox.setText("");
                closeKeyboard();
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.findNext(false);
            }
        });
        // Each seek step sets zoom to twice the progress and writes it to prefs at once, so a
        // progress of 60 gives zoom 120 and "60" is stored under "artfont".
        seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                mWebView.getSettings().setTextZoom(seekbar.getProgress() * 2);
                setfntsize(String.valueOf(seekbar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // The suffix starts with "&", so the passed weburl is expected to carry a query string
        // already. This first load is always light; the block at the end of onCreate may load
        // again with the saved theme.
        mWebView.loadUrl(d_weburl + "&theme=light");
        mWebView.setWebViewClient(new WebViewClient() {
            // Every link is loaded in this same WebView and true is returned, so no link leaves
            // for an external browser.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            // Drug links are opened in the native drug screens instead of the web view
            @Override
            public void onLoadResource(WebView view, String url) {
                // onLoadResource fires for every resource the page requests, not only for
                // top-level navigation, so any image or script from the drug path also reaches
                // this branch.
                if (url.contains("kidscarehub.example/drugs")) {

                    // ProcessDeepLink returns the parsed link object, and its fields (IsSection,
                    // SectionPrefix, activity_name, ids and names) pick the target screen.
                    GetDeepLink deepLink = new GetDeepLink();
                    deepLink = deepLink.ProcessDeepLink(url);
                    if (deepLink.IsSection) {
                        DrugsDBAdapter db = new DrugsDBAdapter(JournalDetails.this);
                        db.Open();

                        Intent intent = null;
                        // Prefixes are trimmed and upper-cased, so " dp " also counts as "DP";
                        // activity_name is trimmed and lower-cased for the "drug" test. The DP
                        // branch starts DrugTabStripFragment with no extras.
                        if (deepLink.SectionPrefix.trim().toUpperCase().trim().equals("DP") && deepLink.activity_name.toLowerCase().trim().equals("drug")) {

                            intent = new Intent(JournalDetails.this, DrugTabStripFragment.class);

                        } else if (deepLink.SectionPrefix.trim().toUpperCase().trim().equals("DCDD")) {
                            // DCDD links are category links: if the local database has any drug in
                            // that category, DrugNames opens for it, otherwise the URL opens in
                            // OpenNotiLink.
                            Cursor cr_drugs_by_cat = db.fetchDrugByCatid(deepLink.cat_id);
                            Log.d("cursor_count", String.valueOf(cr_drugs_by_cat.getCount()));
                            if (cr_drugs_by_cat.getCount() > 0) {

                                cr_drugs_by_cat.moveToFirst();

                                intent = new Intent(JournalDetails.this, DrugNames.class);
                                intent.putExtra("catid", deepLink.cat_id);
                                intent.putExtra("catname", deepLink.cat_name);

                            } else {
                                // Fallback when the local database has no matching rows; the
                                // link's URL goes to OpenNotiLink with a fixed title and header
                                // colour.
                                intent = new Intent(JournalDetails.this, OpenNotiLink.class);
                                intent.putExtra("title", "Kids Care Hub");
                                intent.putExtra("weburl", url);
                                intent.putExtra("hdcolor", "#FF8A951E");
                                // get_intent_from is set to "in" just above, so the extra added is
                                // "opentab" = "in".
                                String get_intent_from = "in";
                                if (get_intent_from.toLowerCase().equals("out")) {
                                    intent.putExtra("opentab", "out");
                                } else {
                                    intent.putExtra("opentab", "in");
                                }

                            }
                            // Each branch closes its own cursor once the count has been checked.
                            cr_drugs_by_cat.close();

                        } else if (deepLink.SectionPrefix.trim().toUpperCase().trim().equals("DDD")) {
                            // DDD links name a single drug by drug_id. If it is found, DrugDetails
                            // opens with id and name.
                            Cursor cr_drugs_by_cat = db.fetchDrugByDrugid(deepLink.drug_id);
                            Log.d("cursor_count", String.valueOf(cr_drugs_by_cat.getCount()));
                            if (cr_drugs_by_cat.getCount() > 0) {

                                cr_drugs_by_cat.moveToFirst();

                                intent = new Intent(JournalDetails.this, DrugDetails.class);
                                intent.putExtra("drugid", deepLink.drug_id);
                                intent.putExtra("drugname", deepLink.drug_name);

                            } else {
                                intent = new Intent(JournalDetails.this, OpenNotiLink.class);
                                intent.putExtra("title", "Kids Care Hub");
                                intent.putExtra("weburl", url);
                                intent.putExtra("hdcolor", "#FF8A951E");
                                String get_intent_from = "in";
                                if (get_intent_from.toLowerCase().equals("out")) {
                                    intent.putExtra("opentab", "out");
                                } else {
                                    intent.putExtra("opentab", "in");
                                }
                            }
                            cr_drugs_by_cat.close();
                        } else if (deepLink.SectionPrefix.trim().toUpperCase().trim().equals("DCDCD")) {

                            // DCDCD links also look up by drug_id but add the category id and
                            // name, so DrugDetails gets four extras here instead of two.
                            Cursor cr_drugs_by_cat = db.fetchDrugByDrugid(deepLink.drug_id);
                            Log.d("cursor_count", String.valueOf(cr_drugs_by_cat.getCount()));
                            if (cr_drugs_by_cat.getCount() > 0) {

                                cr_drugs_by_cat.moveToFirst();

                                intent = new Intent(JournalDetails.this, DrugDetails.class);
                                intent.putExtra("drugid", deepLink.drug_id);
                                intent.putExtra("drugname", deepLink.drug_name);
                                intent.putExtra("catname", deepLink.cat_name);
                                intent.putExtra("catid", deepLink.cat_id);

                            } else {
                                intent = new Intent(JournalDetails.this, OpenNotiLink.class);
                                intent.putExtra("title", "Kids Care Hub");
                                intent.putExtra("weburl", url);
                                intent.putExtra("hdcolor", "#FF8A951E");
                                String get_intent_from = "in";
                                if (get_intent_from.toLowerCase().equals("out")) {
                                    intent.putExtra("opentab", "out");
                                } else {
                                    intent.putExtra("opentab", "in");
                                }

                            }
                            cr_drugs_by_cat.close();
                        }

                        // intent stays null when IsSection is false or the prefix matches none of
                        // the four, and the page then goes on loading. Otherwise the native screen
                        // starts and the WebView load is stopped.
                        if (intent != null) {
                            startActivity(intent);
                            mWebView.stopLoading();
                        }
                    }
                }
            }

            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        // Consuming long-clicks and turning off long-clickable keeps the WebView's own long-press
        // handling from starting on the article.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mWebView.setLongClickable(false);


        content =
                (FrameLayout) findViewById(R.id.content);

        // Index 0 puts the article layout below any views already in the content frame. After
        // this, activity-level findViewById can reach its children, which text() and infolay()
        // depend on.
        content.addView(webview,
                0);

        theme1 = (Button) webview.findViewById(R.id.theme1);
        theme2 = (Button) webview.findViewById(R.id.theme2);
        theme3 = (Button) webview.findViewById(R.id.theme3);

        // A final copy of the URL is kept so the theme click listeners can capture it.
        final String finalD1_weburl = d_weburl;
        // Each theme button shows only its own marker view (v1 light, v2 dark, v3 sepia), reloads
        // the page with that theme and saves it under "arttheme".
        theme1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v3.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                v1.setVisibility(View.VISIBLE);
                mWebView.loadUrl(finalD1_weburl + "&theme=light");
                setartheme("light");
            }
        });

        theme2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v1.setVisibility(View.GONE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.GONE);
                mWebView.loadUrl(finalD1_weburl + "&theme=dark");
                setartheme("dark");
            }
        });

        theme3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v1.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                v3.setVisibility(View.VISIBLE);
                mWebView.loadUrl(finalD1_weburl + "&theme=sepia");
                setartheme("sepia");
            }
        });

        // Pediatric news shares a link built from the title slug and newsid, replacing any
        // "share_url" extra, for example title "Fever in Kids" and id 42 give
        // ".../pediatric-news/fever-in-kids/42".
        if (d_from.toLowerCase().toString().equals("pednewsonline")) {
            share_url = "https://www.kidscarehub.example/pediatric-news/" + genrateReplaceString(d_title) + "/" + newsid;
        }

        share = (ImageButton) webview.findViewById(R.id.share);
        text1 = (TextView) webview.findViewById(R.id.text1);
        // The share layout, icon and label all lead to sharelink; the find, format and more groups
        // below use the same three-view pattern.
        sharelay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharelink(share_url);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharelink(share_url);
            }
        });

        text1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharelink(share_url);
            }
        });

        // The find group opens the keyboard and toggles the find bar; see findword.
        find = (ImageButton) webview.findViewById(R.id.find);
        text2 = (TextView) webview.findViewById(R.id.text2);
        findlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                findword();
            }
        });

        find.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                findword();
            }
        });

        text2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                findword();
            }
        });
        // The format group toggles the text-size panel; see formattext.
        format = (ImageButton) webview.findViewById(R.id.format);
        text3 = (TextView) webview.findViewById(R.id.text3);
        formatlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                formattext();
            }
        });

        format.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                formattext();
            }
        });

        text3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                formattext();
            }
        });

        // The more group toggles the expandable info panel; see more.
        more = (ImageButton) webview.findViewById(R.id.more);
        text4 = (TextView) webview.findViewById(R.id.text4);
        morelay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                more();
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                more();
            }
        });

        text4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                more();
            }
        });
        // Sets the marker for the saved theme and, only on a fresh start, reloads with it. An
        // unknown stored value falls back to light; lowercasing means "Dark" still matches.
        if (arttheme.toLowerCase().equals("light")) {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            // When savedInstanceState is not null, this load is skipped and onRestoreInstanceState
            // brings back the saved WebView state instead.
            if (savedInstanceState == null) {
                mWebView.loadUrl(d_weburl + "&theme=light");
            }
        } else if (arttheme.toLowerCase().equals("dark")) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.VISIBLE);
            v3.setVisibility(View.GONE);
            if (savedInstanceState == null) {
                mWebView.loadUrl(d_weburl + "&theme=dark");
            }
        } else if (arttheme.toLowerCase().equals("sepia")) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.VISIBLE);
            if (savedInstanceState == null) {
                mWebView.loadUrl(d_weburl + "&theme=sepia");
            }
        } else {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            if (savedInstanceState == null) {
                mWebView.loadUrl(d_weburl + "&theme=light");
            }
        }

    }

    /**
     * Builds the inherited menu first so menuSearch exists, then hides it when the screen was
     * opened from search ("frmsrch" equal to "y").
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }

        return true;
    }

    /**
     * Home acts as back. The share item sends the app's fixed share text, not this article's link,
     * which only the toolbar shares.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            Intent iShare = new Intent(android.content.Intent.ACTION_SEND);
            iShare.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            iShare.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            iShare.setType("text/plain");
            startActivity(Intent.createChooser(iShare, "Share This"));
        } else if (id == R.id.action_about) {
            Intent gotoAbout = new Intent(this, About.class);
            startActivity(gotoAbout);
        } else if (id == R.id.action_settings) {
            Intent gotoSettings = new Intent(this, Settings.class);
            startActivity(gotoSettings);
        } else if (id == R.id.action_send_feedback) {
            Bundle bndl = new Bundle();
            bndl.putString("title","Send Feedback");
            Intent gotoFeedback = new Intent(this, PostFeedback.class);
            gotoFeedback.putExtras(bndl);
            startActivity(gotoFeedback);

        } else if (id == R.id.action_rate) {
            // The rate action opens the store listing through MainActivity.startLink only when a
            // connected network exists; otherwise a toast says so.
            if (isNetworkAvailable()) {
                Intent intent_market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));

                MainActivity.startLink(this, intent_market);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        // False is returned for every item, handled or not.
        return false;
    }

    /**
     * Returns false when no active network exists, as well as when one exists but is not
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Reads any string pref by the key passed in, falling back to "L" when it is absent.
     */
    private String loadSavedPreferences(String d_fntsize) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String str_fntesize = sharedPreferences.getString(d_fntsize, "L");
        return str_fntesize;
    }

    /**
     * Hides the soft keyboard using the find box's window token and also clears find highlights,
     * so every panel switch that calls it drops the current matches.
     */
    private void closeKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findBox.getWindowToken(), 0);
        mWebView.clearMatches();
    }

    /**
     * Hides the text-size, find and info panels before showing the chooser, so the toolbar state
     * is tidy when the user returns.
     */
    public void sharelink(String d_share_url) {
        fontsize.setVisibility(View.GONE);
        search.setVisibility(View.GONE);
        exprellv.setVisibility(View.GONE);
        closeKeyboard();
        Intent iShare = new Intent(android.content.Intent.ACTION_SEND);
        iShare.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
        iShare.putExtra(android.content.Intent.EXTRA_TEXT, d_share_url);
        iShare.setType("text/plain");
        startActivity(Intent.createChooser(iShare, "Share This Link"));
    }

    /**
     * Hides the other two panels, focuses the box and forces the keyboard open, then toggles the
     * find bar, so a second tap can hide the bar while the keyboard stays up.
     */
    public void findword() {
        fontsize.setVisibility(View.GONE);
        exprellv.setVisibility(View.GONE);
        findBox.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        search();
    }

    /**
     * Hides the find and info panels and toggles the text-size panel.
     */
    public void formattext() {
        search.setVisibility(View.GONE);
        exprellv.setVisibility(View.GONE);
        closeKeyboard();
        text();
    }

    /**
     * Hides the find and text-size panels and toggles the info panel.
     */
    public void more() {
        search.setVisibility(View.GONE);
        fontsize.setVisibility(View.GONE);
        closeKeyboard();
        infolay();
    }

    /**
     * A fresh listener is set before each search, and only the final count (isDoneCounting) is
     * shown. activeMatchOrdinal is zero-based, so the second of five matches shows "2/5", and no
     * match shows "0/0" with the counter disabled.
     */
    public void findInPage(String textToFind) {
        mWebView.setFindListener(new WebView.FindListener() {
            @Override
            public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                if (isDoneCounting) {
                    if (numberOfMatches > 0) {
                        t4.setText(Integer.toString(activeMatchOrdinal + 1) + "/" + Integer.toString(numberOfMatches));
                        t4.setEnabled(true);
                        t4.setEnabled(true);
                    } else {
                        t4.setText("0/0");
                        t4.setEnabled(false);
                        t4.setEnabled(false);
                    }
                    t4.setVisibility(View.VISIBLE);
                }
            }
        });
        mWebView.findAllAsync(textToFind);
    }

    /**
     * Toggles between GONE and VISIBLE only; if the bar is INVISIBLE, neither branch runs and it
     * stays as it is.
     */
    public void search() {

        if (container.getVisibility() == View.GONE) {

            container.setVisibility(View.VISIBLE);

        } else if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the text-size panel up again through the activity and stores it in textcont before
     * toggling; the same GONE/VISIBLE-only rule applies.
     */
    public void text() {
        if ((textcont = (RelativeLayout) findViewById(R.id.textlayout)).getVisibility()
                == View.GONE) {
            textcont.setVisibility(View.VISIBLE);

        } else if (textcont.getVisibility() == View.VISIBLE) {
            textcont.setVisibility(View.GONE);
        }
    }

    /**
     * Reassigns exprellv from the activity's view tree on every call and then toggles it, so later
     * hides in other methods act on this same view.
     */
    public void infolay() {
        if ((exprellv = (RelativeLayout) findViewById(R.id.rlyt_expndbllv)).getVisibility()
                == View.GONE) {
            exprellv.setVisibility(View.VISIBLE);

        } else if (exprellv.getVisibility() == View.VISIBLE) {
            exprellv.setVisibility(View.GONE);
        }
    }

    /**
     * Text size is stored as a string; the default "50" maps to 100 percent zoom in onCreate. The
     * stored value must parse as an int or Integer.parseInt there throws.
     */
    private String getfntsize() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String artfontsize = sharedPreferences.getString("artfont", "50");
        return artfontsize;
    }

    /**
     * commit writes synchronously, and it runs on every seek step.
     */
    private void setfntsize(String frm_trackbar) {

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("artfont", frm_trackbar);
        editor.commit();
    }

    /**
     * Falls back to "light" when nothing is saved; onCreate also treats any unknown value as
     * light.
     */
    private String getarttheme() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String arttheme_name = sharedPreferences.getString("arttheme", "light");
        return arttheme_name;
    }

    /**
     * Stores the theme name under "arttheme"; the theme buttons pass "light", "dark" or "sepia".
     */
    private void setartheme(String frm_trackbar) {

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("arttheme", frm_trackbar);
        editor.commit();
    }

    /**
     * Drawable callback that redraws the action bar background and times drawable animation steps
     * through handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // On each invalidation, sets the drawable again as the action bar background so the
            // new frame is shown.
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // when is an uptime in milliseconds, which postAtTime takes as it is.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };
    /**
     * Declared below onCreate but, being a field, already set to null before onCreate runs.
     * onCreate then sets it to the grey layer and afterwards to the teal one.
     */
    private Drawable oldBackground = null;
    /**
     * Grey starting colour used for the first action bar layer before onCreate switches
     * currentColor to teal.
     */
    private int currentColor = 0xFF666666;

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Saves the WebView's back/forward list into the same bundle as the activity state; onCreate
     * sees that bundle as non-null and skips its themed reload.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mWebView.saveState(outState);
    }

    /**
     * Runs after onCreate, so the restored WebView history replaces the page state that onCreate
     * set up.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mWebView.restoreState(savedInstanceState);
    }

    /**
     * Turns a title into a lowercase URL slug: spaces become hyphens, ASCII letters, digits and
     * hyphens are kept, everything else is dropped. For example "Fever in Kids: 5 Tips" becomes
     * "fever-in-kids-5-tips".
     */
    public String genrateReplaceString(String strTitle) {

        String strReplaceString = "";
        strTitle = strTitle.trim();

        strTitle = strTitle.replace("\r", "").replace("\n", "");
        // Carriage returns and newlines were removed first, so a title split over lines joins with
        // no hyphen between the parts.
        char[] ch_titless = strTitle.toCharArray();

        for (int i = 0; i < ch_titless.length; i++) {

            if (ch_titless[i] == ' ') {
                strReplaceString = strReplaceString + "-";
            } else {

                // The pattern runs on one character at a time, so accented or other non-ASCII
                // letters are dropped, not kept.
                if (Pattern.compile("^[a-zA-Z0-9-]*$").matcher(String.valueOf(ch_titless[i])).find()) {
                    strReplaceString = strReplaceString + ch_titless[i];
                }
            }
        }

        // Collapses runs of hyphens: five in a row become "--" after the "----" step and then "-"
        // after the "--" step, so two spaces between words give one hyphen.
        strReplaceString = strReplaceString.replace("----", "-").replace("---", "-").replace("---", "-").replace("--", "-").replace("--", "-").replace("--", "-");
        return strReplaceString.toLowerCase();
    }
}
