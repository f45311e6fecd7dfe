/*
 * Shows one disease or condition article in a WebView loaded from the server, with a bottom
 * toolbar for sharing, find-in-page, text formatting and a panel of related article buckets.
 * onCreate reads the article and bucket ids from the launching intent, builds the page URL from
 * stored font and theme preferences, and fills an expandable list from the local article database
 * with the current bucket plus five randomly drawn ones. Each toolbar action hides the other
 * panels before toggling its own, and closeKeyboard hides the keyboard and clears WebView match
 * highlights together. Theme and text-zoom choices are written to default shared preferences, so
 * the next article opens with them.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Relies on mDrawerToggle, getSupportActionBar and the R.id.content frame from MainActivity being
 * usable right after super.onCreate.
 */
public class DiseaseConditionDetails extends MainActivity {
    private RelativeLayout exprellv;
    private RelativeLayout findlay;
    private RelativeLayout sharelay;
    private RelativeLayout formatlay;
    private RelativeLayout morelay;


    /**
     * Query field of the find bar; every edit reruns the search through findInPage.
     */
    private EditText findBox;
    /**
     * container and search both hold R.id.layoutId, the find bar, so hiding it through either
     * field hides the same view.
     */
    private RelativeLayout container;
    RelativeLayout search;
    private RelativeLayout textcont;
    RelativeLayout fontsize;
    ImageButton closeButton;
    ScrollView scrollView;
    FrameLayout content;

    ImageButton nextButton;
    ImageButton previousButton;
    ImageButton find;
    ImageButton share,more,format;
    TextView t4,text1,text2,text3,text4;

    Button theme1,theme2,theme3;
    public static final String TAG = DiseaseConditionDetails.class.getSimpleName();

    WebView WebDrug;
    View rootView,v1,v2,v3;
    TextView textView;
    String ArtName;
    String ArtId;
    String subbktname;
    String subbktid;
    /**
     * Its progress is stored under the "artfont" preference and doubled into the WebView text
     * zoom.
     */
    IndicatorSeekBar seekbar;
    /**
     * Value of the "fntsize" preference (default "L"), sent as the fntsize query parameter; it is
     * read once in onCreate and is not changed by the seek bar.
     */
    String size;
    public static DiseaseConditionDetails newInstance() {
        DiseaseConditionDetails fragment = new DiseaseConditionDetails();
        return fragment;
    }
    //Animation Header
    View contentView;
    private final Handler handler=new Handler();
    /**
     * Last action bar background, used as the starting layer of the colour transition.
     */
    private Drawable oldBackground=null;
    /**
     * Starts as grey and is replaced in onCreate by the colour the action bar fades to.
     */
    private int currentColor=0xFF666666; // default action bar color
    private ExpandableListAdapter adapter;
    private CustomExpandableListView expandableListView;
    ProgressBar progressBar = null;
    /**
     * Empty means the page URL is built without a url parameter; any other value is passed on as
     * url=.
     */
    String urlname = "";
    /**
     * Appended after # in the page URL, so the WebView scrolls to that anchor once loaded.
     */
    String artlink = "";

    // Redraws the action bar background while its drawable animates
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Setting the drawable again makes the action bar repaint with the drawable's new
            // state.
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // when is in uptime milliseconds, which is the clock Handler.postAtTime expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows an up arrow instead of the drawer icon; a tap arrives as android.R.id.home in
        // onOptionsItemSelected.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Window window = getWindow();
        // The system-bar flag must be added and the translucent flag cleared, or setStatusBarColor
        // has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_disease_condition));

        // Set Default Color
        ColorDrawable ColorDrawable = new ColorDrawable(currentColor);
        Drawable appbar_background = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{ColorDrawable,appbar_background});
        currentColor = Color.parseColor("#FF8A951E");
        ColorDrawable ColorDrawable2 = new ColorDrawable(currentColor);
        Drawable appbar_background2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] drawables2 = {ColorDrawable2,appbar_background2};
        LayerDrawable layerDrawable2 = new LayerDrawable(drawables2);
        getSupportActionBar().setBackgroundDrawable(layerDrawable2);
        // Fades from the grey layer stack to the 0xFF8A951E stack over 20 ms; both stacks put the
        // actionbar_bottom drawable on top of the colour.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground,layerDrawable2});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // sets the old color
        oldBackground = layerDrawable2;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ArtName = extras.getString("ArtName");
            ArtId = extras.getString("ArtId");
            subbktname = extras.getString("subbktname");
            subbktid = extras.getString("subbktid");
        }
        // A missing urlname extra keeps the empty-string default. A missing urllink extra leaves
        // its default in place only when there are no extras at all.
        if (extras != null) {
            try {
                urlname = extras.getString("urlname", "");
            } catch (Exception e) {

            }
        }
        if (extras != null) {
            try {
                artlink = extras.getString("urllink");
            } catch (Exception e) {

            }
        }

        // String.valueOf turns a missing ArtName into the title text "null" instead of throwing.
        getSupportActionBar().setTitle(String.valueOf(ArtName));

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is attached to the activity's content frame further down.
        View contentView = inflater.inflate(R.layout.web_discond_details, null, false);

        // Read once here; the theme buttons later both reload the page and overwrite this
        // preference.
        String theme = getarttheme();
        size = loadSavedPreferences("fntsize");
        container = (RelativeLayout) contentView.findViewById(R.id.layoutId);
        search = (RelativeLayout) contentView.findViewById(R.id.layoutId);
        fontsize = (RelativeLayout) contentView.findViewById(R.id.textlayout);
        exprellv = (RelativeLayout) contentView.findViewById(R.id.rlyt_expndbllv);
        sharelay = (RelativeLayout) contentView.findViewById(R.id.sharelay);
        findlay = (RelativeLayout) contentView.findViewById(R.id.findlay);
        seekbar=(IndicatorSeekBar)contentView.findViewById(R.id.seek_bar) ;
        formatlay = (RelativeLayout) contentView.findViewById(R.id.formatlay);
        morelay = (RelativeLayout) contentView.findViewById(R.id.morelay);


        WebDrug = (WebView) contentView.findViewById(R.id.webview);
        WebDrug.getSettings().setJavaScriptEnabled(true);
        WebDrug.getSettings().setPluginState(WebSettings.PluginState.ON);
        // A wide viewport lets the page's viewport meta tag decide the layout width.
        WebDrug.getSettings().setUseWideViewPort(true);

        // Example: subbktid 12, size "L", theme "light" and artlink "a5" with no urlname give
        // .../LeftHead_BucketArticle.aspx?bucketid=12&fntsize=L&theme=light#a5.
        if (urlname.equals("")){
            WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid=" + subbktid + "&fntsize=" + size + "&theme=" + theme + "#" + artlink);
        } else {
            WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid=" + subbktid + "&url=" + urlname + "&fntsize=" + size + "&theme=" + theme + "#" + artlink);
        }

        v1 = contentView.findViewById(R.id.v1);
        v2 = contentView.findViewById(R.id.v2);
        v3 = contentView.findViewById(R.id.v3);
        progressBar = (ProgressBar)contentView.findViewById(R.id.progressBar);
        WebDrug.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link inside this WebView and returns true so the system
                // does not hand it to a browser.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner is shown for each page start and hidden on finish, so it also covers
                // in-page link loads.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadResource(WebView view, String url) {

            }


        });

        // Consuming the long press and disabling long clicks keeps the WebView from starting text
        // selection or its context menu.
        WebDrug.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        WebDrug.setLongClickable(false);

        // Add the inflated layout to the activity content
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the article layout first among the content frame's children, so it is
        // drawn beneath any others.
        content.addView(contentView, 0);

        theme1 = (Button)contentView.findViewById(R.id.theme1);
        theme2 = (Button)contentView.findViewById(R.id.theme2);
        theme3 = (Button)contentView.findViewById(R.id.theme3);

        // Each theme button reloads the page with a fixed theme value, shows only its marker view
        // (v1 light, v2 dark, v3 sepia) and saves the choice as "arttheme"; font size and anchor
        // stay the same.
        theme1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v3.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                v1.setVisibility(View.VISIBLE);
                if (urlname.equals("")){
                    WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid=" + subbktid + "&fntsize=" + size + "&theme=light#" + artlink);
                } else {
                    WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid=" + subbktid + "&url=" + urlname + "&fntsize=" + size + "&theme=light#" + artlink);
                }
                setartheme("light");
            }
        });

        theme2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (urlname.equals("")){
                    WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid=" + subbktid + "&fntsize=" + size + "&theme=dark#" + artlink);
                } else {
                    WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid=" + subbktid + "&url=" + urlname + "&fntsize=" + size + "&theme=dark#" + artlink);
                }
                v1.setVisibility(View.GONE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.GONE);
                setartheme("dark");
            }
        });

        theme3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (urlname.equals("")){
                    WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid=" + subbktid + "&fntsize=" + size + "&theme=sepia#" + artlink);
                } else {
                    WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid=" + subbktid + "&url=" + urlname + "&fntsize=" + size + "&theme=sepia#" + artlink);
                }
                v1.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                v3.setVisibility(View.VISIBLE);
                setartheme("sepia");
            }
        });

        nextButton = (ImageButton)contentView.findViewById(R.id.nextButton);
        closeButton = (ImageButton)contentView.findViewById(R.id.closeButton);
        previousButton = (ImageButton)contentView.findViewById(R.id.previousButton);
        t4 = (TextView)contentView.findViewById(R.id.t4);
        findBox = (EditText) contentView.findViewById(R.id.findBox);
        findBox.setSingleLine(true);
        // Runs on every keystroke, including the reset to empty done by the close button, which
        // then searches for an empty string.
        findBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strfindbox = findBox.getText().toString();
                findInPage(strfindbox);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // findNext(true) moves forward and findNext(false) backward through the matches of
                // the last findAllAsync; findInPage's listener updates the counter.
                WebDrug.findNext(true);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the find bar, removes highlights and empties the query; closeKeyboard
                // clears the matches again.
                container.setVisibility(View.GONE);
                WebDrug.clearMatches();
                findBox.setText("");
                closeKeyboard();
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebDrug.findNext(false);
            }
        });
        seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Text zoom is a percentage, so progress 50 gives 100% and progress 60 gives 120%;
                // the value is saved on every seek change.
                WebDrug.getSettings().setTextZoom(seekbar.getProgress()*2);
                setfntsize(String.valueOf(seekbar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        RelativeLayout exprellv = (RelativeLayout)contentView.findViewById(R.id.rlyt_expndbllv);

        scrollView = (ScrollView) contentView.findViewById(R.id.dcazd_scrlvw);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                scrollView.getMeasuredHeight();
                scrollView.getChildAt(0).getHeight();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                }
            });
        }
        //Expandable ListView
        PedArticleDBAdapter db = new PedArticleDBAdapter(contentView.getContext());
        // Opened for the share names and the bucket lists; it is closed once all cursors have been
        // read.
        db.Open();

        //Share Article Artid
        Cursor share1 = db.fetchShare1(ArtId);
        Cursor share2 = db.fetchShare2(subbktid);
        String articlename = "";
        // Column 0 of share1 holds the article name; share2 gives the bucket name in column 0 and
        // its parent bucket name in column 1.
        if (share1 != null) {
            share1.moveToFirst();
            articlename = share1.getString(0);
        }

        String articleBucketname = "";
        String bucketname = "";
        if (share2 != null) {
            share2.moveToFirst();
            bucketname = share2.getString(0);
            articleBucketname = share2.getString(1);

        }

        // Example: parent "Disease & Condition", bucket "Neonatal Care" and article "Heart
        // Disease" give .../articles/disease-condition/neonatal-care/heart-disease.
        bucketname = genrateReplaceString(bucketname);
        articleBucketname = genrateReplaceString(articleBucketname);
        articlename = genrateReplaceString(articlename);
        String share_url =  "https://www.galdalio.com/articles/" + articleBucketname + "/" + bucketname + "/" + articlename;
        Log.d("share_url",share_url);
        // get the listview
        expandableListView = contentView.findViewById(R.id.simple_expandable_listview);

        // Removes the default expand arrow from group rows.
        expandableListView.setGroupIndicator(null);
        // adding data to group and child
        // Cursor of Bucket
        Cursor bucketListCurser = db.fetchAllSubBucketNames();

        // Create Lists
        ArrayList<String> bucketList = new ArrayList<String>();
        List<String> buckets = new ArrayList<String>();

        // Each bucket is packed as name::,,::id so one list entry carries both; the split below
        // recovers them.
        bucketListCurser.moveToFirst();
        for(int i = 0; i < bucketListCurser.getCount(); i++) {
            buckets.add(bucketListCurser.getString(bucketListCurser.getColumnIndex("bucket_name")) + "::,,::" + bucketListCurser.getString(bucketListCurser.getColumnIndex("bucketid")));
            bucketListCurser.moveToNext();
        }
        // Pick five random buckets
        Random pick = new Random();
        List<String> buckets1 = new ArrayList<String>();
        // Draws are independent, so a bucket can be picked more than once or match the current
        // bucket; buckets must be non-empty because nextInt needs a positive bound.
        for (int i = 0; i < 5; i++) {
            int index = pick.nextInt(buckets.size());
            buckets1.add(buckets.get(index));
        }

        String bucket1 = buckets1.get(0);
        String bucket2 = buckets1.get(1);
        String bucket3 = buckets1.get(2);
        String bucket4 = buckets1.get(3);
        String bucket5 = buckets1.get(4);
        // After splitting, index 0 is the bucket name and index 1 its id.
        String[] bucket1pair = bucket1.split("::,,::");
        String[] bucket2pair = bucket2.split("::,,::");
        String[] bucket3pair = bucket3.split("::,,::");
        String[] bucket4pair = bucket4.split("::,,::");
        String[] bucket5pair = bucket5.split("::,,::");
        String bucket1name = bucket1pair[0];
        String bucket2name = bucket2pair[0];
        String bucket3name = bucket3pair[0];
        String bucket4name = bucket4pair[0];
        String bucket5name = bucket5pair[0];


        // Group order is the current bucket first, then the five drawn buckets in draw order.
        bucketList.add(subbktname);
        bucketList.add( bucket1name);
        bucketList.add( bucket2name);
        bucketList.add( bucket3name);
        bucketList.add( bucket4name);
        bucketList.add( bucket5name);

        String bucket1ID = bucket1pair[1];
        String bucket2ID = bucket2pair[1];
        String bucket3ID = bucket3pair[1];
        String bucket4ID = bucket4pair[1];
        String bucket5ID = bucket5pair[1];


        // Create Child Lists.
        List<String> articleList = new ArrayList<String>();
        List<String> articleList2 = new ArrayList<String>();
        List<String> articleList3 = new ArrayList<String>();
        List<String> articleList4 = new ArrayList<String>();
        List<String> articleList5 = new ArrayList<String>();
        List<String> articleList6 = new ArrayList<String>();

        Cursor articleListCurser = db.fetchArticleBySubBucketID(subbktid);
        articleListCurser.moveToFirst();
        for(int i = 0; i < articleListCurser.getCount(); i++) {
            // Each child entry packs five fields with the same separator: article name, artid,
            // bucket id, bucket name and the fixed tag DCAZD.
            articleList.add(articleListCurser.getString(articleListCurser.getColumnIndex("art_name")) + "::,,::" + articleListCurser.getString(articleListCurser.getColumnIndex("artid")) + "::,,::" + subbktid + "::,,::" + subbktname + "::,,::DCAZD");
            articleListCurser.moveToNext();
        }

        Cursor articleListCurser2 = db.fetchArticleBySubBucketID(bucket1ID);
        articleListCurser2.moveToFirst();
        for(int i = 0; i < articleListCurser2.getCount(); i++) {
            articleList2.add(articleListCurser2.getString(articleListCurser2.getColumnIndex("art_name")) + "::,,::" + articleListCurser2.getString(articleListCurser2.getColumnIndex("artid")) + "::,,::" + bucket1ID + "::,,::" + bucket1name + "::,,::DCAZD");
            articleListCurser2.moveToNext();
        }

        Cursor articleListCurser3 = db.fetchArticleBySubBucketID(bucket2ID);
        articleListCurser3.moveToFirst();
        for(int i = 0; i < articleListCurser3.getCount(); i++) {
            articleList3.add(articleListCurser3.getString(articleListCurser3.getColumnIndex("art_name")) + "::,,::" + articleListCurser3.getString(articleListCurser3.getColumnIndex("artid")) + "::,,::" + bucket2ID  + "::,,::" + bucket2name + "::,,::DCAZD");
            articleListCurser3.moveToNext();
        }

        Cursor articleListCurser4 = db.fetchArticleBySubBucketID(bucket3ID);
        articleListCurser4.moveToFirst();
        for(int i = 0; i < articleListCurser4.getCount(); i++) {
            articleList4.add(articleListCurser4.getString(articleListCurser4.getColumnIndex("art_name")) + "::,,::" + articleListCurser4.getString(articleListCurser4.getColumnIndex("artid")) + "::,,::" + bucket3ID + "::,,::" + bucket3name + "::,,::DCAZD");
            articleListCurser4.moveToNext();
        }

        Cursor articleListCurser5 = db.fetchArticleBySubBucketID(bucket4ID);
        articleListCurser5.moveToFirst();
        for(int i = 0; i < articleListCurser5.getCount(); i++) {
            articleList5.add(articleListCurser5.getString(articleListCurser5.getColumnIndex("art_name")) + "::,,::" + articleListCurser5.getString(articleListCurser5.getColumnIndex("artid")) + "::,,::" + bucket4ID + "::,,::" + bucket4name + "::,,::DCAZD");
            articleListCurser5.moveToNext();
        }

        Cursor articleListCurser6 = db.fetchArticleBySubBucketID(bucket5ID);
        articleListCurser6.moveToFirst();
        for(int i = 0; i < articleListCurser6.getCount(); i++) {
            articleList6.add(articleListCurser6.getString(articleListCurser6.getColumnIndex("art_name")) + "::,,::" + articleListCurser6.getString(articleListCurser6.getColumnIndex("artid")) + "::,,::" + bucket5ID + "::,,::" + bucket5name + "::,,::DCAZD");
            articleListCurser6.moveToNext();
        }

        // Keys are bucket names, so a repeated name maps to a single entry; a repeated draw is the
        // same bucket, so its article list is the same.
        HashMap<String, List<String>> bucketListArticle = new HashMap<String, List<String>>();
        bucketListArticle.put(bucketList.get(0), articleList);
        bucketListArticle.put(bucketList.get(1), articleList2);
        bucketListArticle.put(bucketList.get(2), articleList3) ;
        bucketListArticle.put(bucketList.get(3), articleList4);
        bucketListArticle.put(bucketList.get(4), articleList5);
        bucketListArticle.put(bucketList.get(5), articleList6);


        // Group labels come from bucketList and each group's children from the map entry under
        // that label.
        adapter = new ExpandableListAdapter(this, bucketList, bucketListArticle);

        //Adapter
        expandableListView.setAdapter(adapter);

        // Expand the first group
        expandableListView.expandGroup(0);
        expandableListView.setExpanded(true);
        expandableListView.setChildDivider(getResources().getDrawable(R.color.white));
        expandableListView.setDivider(getResources().getDrawable(R.color.white));
        // All cursors above have been read into lists, so they and the database can be closed
        // before the screen is used.
        if (share1 != null)
            share1.close();
        if (share2 != null)
            share2.close();
        bucketListCurser.close();
        articleListCurser.close();
        articleListCurser2.close();
        articleListCurser3.close();
        articleListCurser4.close();
        articleListCurser5.close();
        articleListCurser6.close();
        db.close();

        share = (ImageButton)contentView.findViewById(R.id.share);
        text1 = (TextView)contentView.findViewById(R.id.text1);

        // Captured by the share listeners below.
        final String share_url1 = share_url;
        // The layout, icon and label of each toolbar item all call the same action, so a tap
        // anywhere on the item works.
        sharelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharelink(share_url1);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharelink(share_url1);
            }
        });
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharelink(share_url1);
            }
        });


        find = (ImageButton)contentView.findViewById(R.id.find);
        text2 = (TextView)contentView.findViewById(R.id.text2);

        findlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findword();
            }
        });

        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findword();
            }
        });

        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findword();
            }
        });

        format = (ImageButton)contentView.findViewById(R.id.format);
        text3 = (TextView)contentView.findViewById(R.id.text3);

        formatlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formattext();
            }
        });
        format.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formattext();
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formattext();
            }
        });
        more = (ImageButton)contentView.findViewById(R.id.more);
        text4 = (TextView)contentView.findViewById(R.id.text4);

        morelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more();
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more();
            }
        });
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more();
            }
        });


        // Marks the saved theme; any value other than light, dark or sepia, compared
        // case-insensitively, shows the light marker, while the page URL already carried the
        // stored value unchanged.
        if(theme.toLowerCase().equals("light")){
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
        }
        else if(theme.toLowerCase().equals("dark")){
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.VISIBLE);
            v3.setVisibility(View.GONE);
        }
        else if(theme.toLowerCase().equals("sepia")){
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.VISIBLE);
        }
        else
        {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
        }
        // Restores zoom and seek bar from "artfont"; the default "50" gives 100% zoom. parseInt
        // needs an integer string, and setfntsize stores the seek bar progress as one.
        String datatheme = getfntsize();
        WebDrug.getSettings().setTextZoom(Integer.parseInt(datatheme)*2);
        seekbar.setProgress(Integer.parseInt(datatheme));
    }

    //Options Menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each id is checked on its own, and the method returns false even after handling one.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // super.onBackPressed skips this class's override, so the up arrow leaves the screen
            // even while the find bar is open.
            super.onBackPressed();
        }
        if (id == R.id.action_share) {
            // Shares the app's fixed text from resources, unlike sharelink, which shares the
            // article's web address.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share This"));
        }
        if (id == R.id.action_about) {
            startActivity(new Intent(this, About.class));

        }
        if (id == R.id.action_settings)
        {
            startActivity(new Intent(this,Settings.class));
        }
        if (id == R.id.action_send_feedback)
        {
            Bundle mBundle = new Bundle();
            mBundle.putString("title","Send Feedback");
            Intent eDrugIntent=new Intent(this,PostFeedback.class);
            eDrugIntent.putExtras(mBundle);
            startActivity(eDrugIntent);
        }
        if (id == R.id.action_rate) {
            // The store page is opened only when a network is connected; otherwise a toast is
            // shown.
            if (isNetworkAvailable()) {
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.galdalio")));
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Returns "L" when the key has never been saved.
     */
    private String loadSavedPreferences(String Key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String datatheme = sp.getString(Key, "L");
        return datatheme;
    }
    /**
     * "50" is the stored text size until the seek bar is first moved.
     */
    private String getfntsize() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String datatheme = sp.getString("artfont", "50");
        return datatheme;
    }
    private void setfntsize(String data) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("artfont", data);
        // commit writes synchronously, so each seek change waits for the write.
        editor.commit();
    }
    private String getarttheme() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String datatheme = sp.getString("arttheme", "light");
        return datatheme;
    }
    private void setartheme(String data) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("arttheme", data);
        editor.commit();
    }

    @Override
    public void onBackPressed() {
            // The first back press closes an open find bar and its keyboard; only the next one
            // leaves the screen.
            if (container.getVisibility() == View.VISIBLE) {
                closeKeyboard();
                container.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
    }
    public void search() {
        // Toggles between GONE and VISIBLE; a bar left INVISIBLE stays as it is.
        if (container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        } else if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
        }
    }
    public void text() {
        // Looks the font panel up through the activity on each call, which finds it because the
        // inflated layout is attached to the content frame.
        textcont = (RelativeLayout)findViewById(R.id.textlayout);
        if (textcont.getVisibility() == View.GONE) {
            textcont.setVisibility(View.VISIBLE);
        } else if (textcont.getVisibility() == View.VISIBLE) {
            textcont.setVisibility(View.GONE);
        }
    }
    public void infolay() {
        // Reassigns the field from the activity view tree, the same panel onCreate found.
        exprellv = (RelativeLayout)findViewById(R.id.rlyt_expndbllv);
        if (exprellv.getVisibility() == View.GONE) {
            exprellv.setVisibility(View.VISIBLE);
        } else if (exprellv.getVisibility() == View.VISIBLE) {
            exprellv.setVisibility(View.GONE);
        }
    }
    public String genrateReplaceString(String val) {
        // Trims and strips line breaks first, so edge whitespace and CR/LF never become hyphens.
        String shareurl = val.trim();
        shareurl = shareurl.replace("\r", "");
        shareurl = shareurl.replace("\n", "");
        char[] shareChar = shareurl.toCharArray();
        // Rebuild the slug from the allowed characters only
        shareurl = "";
        for (int i = 0; i < shareChar.length; i++){
            // Each space becomes a hyphen; letters, digits and hyphens are kept; every other
            // character, including punctuation and accented letters, is dropped.
            if (shareChar[i] == ' ') {
                shareurl = shareurl + "-";
            } else {

                // Tested against one character at a time, so the pattern accepts a single ASCII
                // letter, digit or hyphen.
                Pattern pattern = Pattern.compile("^[a-zA-Z0-9-]*$");
                Matcher matcher = pattern.matcher(String.valueOf(shareChar[i]));
                if(matcher.find()) {
                    shareurl = shareurl + shareChar[i];
                }
            }
        }
        // Example: "Heart  Disease & Care" becomes "Heart--Disease--Care" after the loop, then
        // "Heart-Disease-Care" here, and "heart-disease-care" after lowercasing.
        shareurl = shareurl.replace("----", "-");
        shareurl = shareurl.replace("---", "-");
        shareurl = shareurl.replace("---", "-");
        shareurl = shareurl.replace("--", "-");
        shareurl = shareurl.replace("--", "-");
        shareurl = shareurl.replace("--", "-");
        shareurl = shareurl.toLowerCase();
        return shareurl;
    }

    public void findInPage(String find) {
        // The listener is replaced on each call, so only results for the latest query update the
        // counter.
        WebDrug.setFindListener(new WebView.FindListener() {
            @Override
            public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                // Partial counts are skipped so the counter changes once per search.
                if (!isDoneCounting) {
                    return;
                }
                if (numberOfMatches > 0) {
                    // activeMatchOrdinal is zero-based, so the first of three matches shows "1/3";
                    // no matches show "0/0" and disable the counter.
                    t4.setText(Integer.toString(activeMatchOrdinal + 1 ) + "/" + Integer.toString(numberOfMatches));
                    t4.setEnabled(true);
                    t4.setEnabled(true);
                } else {
                    t4.setText("0/0");
                    t4.setEnabled(false);
                    t4.setEnabled(false);
                }
                t4.setVisibility(View.VISIBLE);
            }
        });

        // Runs in the background; results arrive through the listener set above.
        WebDrug.findAllAsync(find);

    }
    private void closeKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Only hides the keyboard and clears highlights; the find bar keeps its
                // visibility.
                imm.hideSoftInputFromWindow(findBox.getWindowToken(), 0);

        WebDrug.clearMatches();
    }

    public void sharelink(String link) {
        // Closes the find, font and related panels before opening the chooser, so none is left
        // open behind it.
        search.setVisibility(View.GONE);
        fontsize.setVisibility(View.GONE);
        exprellv.setVisibility(View.GONE);
        closeKeyboard();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share This Link"));
    }
    public void findword() {
        fontsize.setVisibility(View.GONE);
        exprellv.setVisibility(View.GONE);
        findBox.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED toggles the keyboard and search() toggles the bar, so a second tap
                // on find hides the bar again.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        search();
    }
    public void formattext() {
        search.setVisibility(View.GONE);
        exprellv.setVisibility(View.GONE);
        // Closing the keyboard also clears match highlights left by an earlier search.
        closeKeyboard();
        text();
    }
    public void more() {
        search.setVisibility(View.GONE);
        fontsize.setVisibility(View.GONE);
        closeKeyboard();
        // infolay shows or hides the related-articles panel after the other two panels are hidden.
        infolay();
    }
}
