/*
 * Shows one poisoning entry from a local database as themed HTML in a WebView, inside the drawer
 * screen inherited from MainActivity. onCreate reads the drugname and drugid extras, fades the
 * action bar colour, inflates a detail view into the content frame and wires a bottom toolbar of
 * share, find, format and more controls. loadwebview turns the drug cursor's columns into HTML for
 * a theme, and the theme buttons reload it and save the choice under "arttheme". The seek bar sets
 * text zoom and saves it under "artfont". Find-in-page runs through findInPage, the next, previous
 * and close buttons, and the t4 match counter.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.Callback;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * onCreate calls super.onCreate before looking up drawer_layout, left_drawer and content, because
 * this class never sets a layout of its own. mDrawerToggle, menuSearch, menuRun, setBanner and
 * startLink are used here but not declared here.
 */
public class PoisioningDetails extends MainActivity {
    ImageButton share, find, more,format, nextButton, previousButton, closeButton;
    Button theme1, theme2, theme3;
    TextView text1, text2, t4, text3, text4;
    FrameLayout content;
    WebView WebDrug;
    /**
     * exprellv is first bound from the inflated view in onCreate and then rebound by infolay
     * through the activity's view tree. textcont is bound only inside text().
     */
    private RelativeLayout textcont, exprellv, container, morelay, formatlay, findlay, sharelay;
    RelativeLayout search, fontsize;
    private EditText findBox;
    /**
     * Holds the "fntsize" preference, which is "L" when nothing is stored.
     */
    String size;
    // demand for change the ActionBar Colour
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * The starting grey is the first layer of the action bar fade in onCreate, which then replaces
     * this value with the screen's own colour.
     */
    private int currentColor = 0xFF666666;
    public static final String TAG = "PoisioningDetails";
    View v1, v2, v3;
    IndicatorSeekBar seekbar;

    /**
     * If attached to a drawable, this re-applies the drawable as the action bar background
     * whenever it invalidates. It also runs the drawable's animation frames on handler.
     */
    private Callback drawableCallback = new Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawable scheduling passes an uptimeMillis time, which matches the clock postAtTime
            // expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    @SuppressWarnings("static-access")
    public static PoisioningDetails newInstance() {
        PoisioningDetails mf = new PoisioningDetails();
        return mf;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Opening the drawer calls menuRun with position 4, the same index that is marked checked
        // in left_drawer further down.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View view) {
                menuRun(4, "DP",false);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button is not a drawer toggle.
        // onOptionsItemSelected treats android.R.id.home as back instead.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

		/*-----------------Demand for change the Status bae Colour----------------------------*/
        Window window = this.getWindow();

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the translucent status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_disease_condition));

		/*--------------------------------------------------------------------------*/

        ColorDrawable ActionBarColor = new ColorDrawable(this.currentColor);

        Drawable ActionBarBottomBar = this.getResources().getDrawable(R.drawable.actionbar_bottom);

        // Each state is a two-layer drawable: a solid colour with the actionbar_bottom drawable on
        // top. The grey layer is the start of the fade.
        this.oldBackground = (Drawable) new LayerDrawable(
                new Drawable[] { ActionBarColor, ActionBarBottomBar });
        this.currentColor = Color.parseColor("#FF8A951E");

        ColorDrawable ActionBarCurrentColor = new ColorDrawable(this.currentColor);

        Drawable DrugActionBarBottomBar = this.getResources().getDrawable(R.drawable.actionbar_bottom);

        LayerDrawable DrugActionBarCurrent = new LayerDrawable(new Drawable[] {
                ActionBarCurrentColor, DrugActionBarBottomBar });

        getSupportActionBar().setBackgroundDrawable(DrugActionBarCurrent);

        TransitionDrawable td = new TransitionDrawable(new Drawable[] { this.oldBackground,
                DrugActionBarCurrent });

        getSupportActionBar().setBackgroundDrawable(td);

        // Fades from the grey layer to the new colour over 20 milliseconds. Then oldBackground
        // holds the new layer, so any later fade would start from this colour.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        this.oldBackground = DrugActionBarCurrent;

        // send the selection to MainActivity
        ListView drawerlistview = (ListView) findViewById(R.id.left_drawer);
        drawerlistview.setItemChecked(4, true);

        setBanner("DPI");

        String drugid = "";
        String drugname = "";
        // Without extras, drugname and drugid stay empty. A missing key in the extras gives null,
        // which String.valueOf turns into the title "null".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            drugname = extras.getString("drugname");
            drugid = extras.getString("drugid");

        }

        getSupportActionBar().setTitle(String.valueOf(drugname));

        final PoisioningDBAdapter Pdb;
        final Cursor DrugCursor;

        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent and only added to content at the end of onCreate.
        // Until then its children are reachable only through v.findViewById.
        View v = mInflater.inflate(R.layout.web_drug_details, null, false);

        WebDrug = (WebView) v.findViewById(R.id.webview);

        String theme = getarttheme();
        size = loadSavedPreferences("fntsize");



        container = (RelativeLayout) v.findViewById(R.id.layoutId);
        // container and search are the same layoutId view. Hiding search in sharelink, formattext
        // or more therefore also closes the find bar that search() toggles through container.
        search = (RelativeLayout) v.findViewById(R.id.layoutId);
        fontsize = (RelativeLayout) v.findViewById(R.id.textlayout);
        exprellv = (RelativeLayout) v.findViewById(R.id.rlyt_expndbllv);
        sharelay = (RelativeLayout) v.findViewById(R.id.sharelay);
        findlay = (RelativeLayout) v.findViewById(R.id.findlay);



        seekbar = (IndicatorSeekBar) v.findViewById(R.id.seek_bar);
        // The stored "artfont" string is parsed as the seek bar progress, and the text zoom is
        // twice that value. The default "50" gives a zoom of 100, the normal size; a saved 75
        // gives 150.
        seekbar.setProgress(Integer.parseInt(getfntsize()));
        WebDrug.getSettings().setTextZoom(Integer.parseInt(getfntsize()) * 2);
        formatlay = (RelativeLayout) v.findViewById(R.id.formatlay);
        morelay = (RelativeLayout) v.findViewById(R.id.morelay);

        morelay.setVisibility(View.GONE);
        v1 = v.findViewById(R.id.v1);
        v2 = v.findViewById(R.id.v2);
        v3 = v.findViewById(R.id.v3);

        nextButton = (ImageButton) v.findViewById(R.id.nextButton);
        closeButton = (ImageButton) v.findViewById(R.id.closeButton);
        previousButton = (ImageButton) v.findViewById(R.id.previousButton);
        t4 = (TextView) v.findViewById(R.id.t4);
        findBox = (EditText) v.findViewById(R.id.findBox);
        findBox.setSingleLine(true);

        // Each edit reruns findInPage with the whole current text of the box, so highlights and
        // the counter follow the typing.
        findBox.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchString;

                searchString = findBox.getText().toString();

                findInPage(searchString);

            }


        });

        nextButton.setOnClickListener(new OnClickListener(){
            public void onClick(View v){
                // findNext(true) moves forward and findNext(false) moves back through the matches
                // of the last findAllAsync call.
                WebDrug.findNext(true);
            }});

        // Setting the box to empty fires onTextChanged, so findInPage runs once more with an empty
        // key. closeKeyboard then clears the highlights as well.
        closeButton.setOnClickListener(new OnClickListener(){
            public void onClick(View v){
                container.setVisibility(View.GONE);
                WebDrug.clearMatches();
                findBox.setText("");
                closeKeyboard();
            }});

        previousButton.setOnClickListener(new OnClickListener(){
            public void onClick(View v){
                WebDrug.findNext(false);
            }});



        // On SeckBar Change

        seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

                // onSeeking fires repeatedly while the thumb is dragged, so the zoom changes live
                // with the progress.
                WebDrug.getSettings().setTextZoom(seekbar.getProgress() * 2);
                // Stored under "artfont", which onCreate reads back through getfntsize. commit
                // writes synchronously on every seeking callback.
                setfntsize(String.valueOf(seekbar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        // On SeckBar Change End

        // Poisoining DataBase
        Pdb = new PoisioningDBAdapter(v.getContext());
        // getString is called straight away on both cursors, so fetchDrugByID and fetchCatByCatID
        // must return cursors already positioned on a row. DrugCursor is captured by the theme
        // buttons, so it must stay usable while the screen is shown.
        Pdb.Open();
        DrugCursor = Pdb.fetchDrugByID(drugid);
        // The drug row's cat_id selects the category row. Its cat_name is needed only to build the
        // share URL.
        String catiid = DrugCursor.getString(DrugCursor.getColumnIndex("cat_id"));
        Cursor Catcursor = Pdb.fetchCatByCatID(catiid);
        String catname = Catcursor.getString(Catcursor.getColumnIndex("cat_name"));

        loadwebview(DrugCursor, theme);

        theme1 = (Button) v.findViewById(R.id.theme1);
        theme2 = (Button) v.findViewById(R.id.theme2);
        theme3 = (Button) v.findViewById(R.id.theme3);

        // Each theme button shows only its own marker view (v1 light, v2 dark, v3 sepia), rebuilds
        // the HTML from the same cursor and saves the theme name in lowercase.
        theme1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                v3.setVisibility(v.GONE);
                v2.setVisibility(v.GONE);
                v1.setVisibility(v.VISIBLE);
                loadwebview(DrugCursor, "light");
                setartheme("light");
            }

        });

        theme2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                v1.setVisibility(v.GONE);
                v2.setVisibility(v.VISIBLE);
                v3.setVisibility(v.GONE);
                loadwebview(DrugCursor, "dark");
                setartheme("dark");
            }

        });

        theme3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                v1.setVisibility(v.GONE);
                v2.setVisibility(v.GONE);
                v3.setVisibility(v.VISIBLE);
                loadwebview(DrugCursor, "sepia");
                setartheme("sepia");
            }

        });

        // Each name is slugged by genrateReplaceString. For example, category "Heavy Metals", drug
        // "Lead (Pb)", cat_id "3" and drugid "12" append heavy-metals/lead-pb/3/12 to the
        // poisoning-center base URL.
        final String share_url = "https://www.galdalio.com/poisoning-center/"
                + genrateReplaceString(catname) + "/" + genrateReplaceString(drugname) + "/" + catiid + "/"
                + drugid;

        share = (ImageButton) v.findViewById(R.id.share);
        text1 = (TextView) v.findViewById(R.id.text1);

        // The icon, its label and the surrounding cell all call the same method, so a tap anywhere
        // in the cell works. The find, format and more groups below follow the same pattern.
        sharelay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                sharelink(share_url);
            }

        });
        share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                sharelink(share_url);
            }

        });

        text1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                sharelink(share_url);
            }

        });

        find = (ImageButton) v.findViewById(R.id.find);
        text2 = (TextView) v.findViewById(R.id.text2);

        findlay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                findword();
            }

        });

        find.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                findword();
            }

        });

        text2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                findword();
            }

        });

        format = (ImageButton) v.findViewById(R.id.format);
        text3 = (TextView) v.findViewById(R.id.text3);

        formatlay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                formattext();
            }

        });

        format.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                formattext();
            }

        });
        text3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                formattext();
            }

        });

        more = (ImageButton) v.findViewById(R.id.more);
        text4 = (TextView) v.findViewById(R.id.text4);

        morelay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                more();

            }

        });

        more.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                more();

            }

        });

        text4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                more();

            }

        });

        // Shows the marker for the saved theme. Any value other than light, dark or sepia shows
        // the light marker, matching loadwebview's fallback to light colours.
        if (theme.toLowerCase().equals("light")) {
            v1.setVisibility(v.VISIBLE);
            v2.setVisibility(v.GONE);
            v3.setVisibility(v.GONE);
            loadwebview(DrugCursor, theme);
        } else if (theme.toLowerCase().equals("dark")) {
            v1.setVisibility(v.GONE);
            v2.setVisibility(v.VISIBLE);
            v3.setVisibility(v.GONE);
            loadwebview(DrugCursor, theme);
        } else if (theme.toLowerCase().equals("sepia")) {
            v1.setVisibility(v.GONE);
            v2.setVisibility(v.GONE);
            v3.setVisibility(v.VISIBLE);
            loadwebview(DrugCursor, theme);
        } else {
            v1.setVisibility(v.VISIBLE);
            v2.setVisibility(v.GONE);
            v3.setVisibility(v.GONE);
            loadwebview(DrugCursor, theme);
        }

        // Returning true consumes the long press. Together with setLongClickable(false), this
        // stops the WebView from starting its own text selection on a long press.
        WebDrug.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });

        WebDrug.setLongClickable(false);

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the detail view first among content's children, so it is drawn beneath
        // the others.
        content.addView(v, 0);

    }

    /**
     * Builds the whole page as one string. It opens the body with the theme's colours, adds one
     * paragraph per non-blank column, turns the database's bold markers into tags and closes the
     * body before loading.
     */
    public void loadwebview(Cursor DrugCursor, String theme) {

        // create html view
        String html = "";
        String tablecolor = "";
        // Theme names are compared exactly. Dark uses a #353534 background with white text; sepia
        // and light use #f4ecd8 and #f7f7f7 backgrounds with #353534 text.
        if (theme.equals("dark")) {
            tablecolor = "#353534";
            html += "<html><head><style>a{color:black;text-decoration:none;}</style></head><body bgcolor='"
                    + tablecolor
                    + "' style='margin:5px;text-align:justify;font-size:18px;color: #ffffff;'>";
        } else if (theme.equals("sepia")) {
            tablecolor = "#f4ecd8";
            html += "<html><head><style>a{color:black;text-decoration:none;}</style></head><body bgcolor='"
                    + tablecolor
                    + "' style='margin:5px;text-align:justify;font-size:18px;color:#353534'>";
        } else {
            // light theme, also used for any unknown theme
            tablecolor = "#f7f7f7";
            html += "<html><head><style>a{color:black;text-decoration:none;}</style></head><body bgcolor='"
                    + tablecolor
                    + "' style='margin:5px;text-align:justify;font-size:18px;color:#353534'>";
        }

        // The Drug_name, Route, Fatal_dose, Fatal_period, mech_action, Clinical_picture and
        // Treatment columns each get a bold label, while Drug_Details does not. A column is
        // skipped when it is null or only whitespace. Kept text is trimmed and its newlines become
        // <br>, so a two-line Route prints as two lines under "Route :".
        if (DrugCursor.getString(DrugCursor.getColumnIndex("Drug_name")) != null
                && (!DrugCursor.getString(DrugCursor.getColumnIndex("Drug_name")).trim().equals(""))) {
            html += "<p><b>Drug Name : </b><br>"
                    + DrugCursor.getString(DrugCursor.getColumnIndex("Drug_name")).trim()
                    .replace("\n", "<br>") + "</p>";
        }

        if (DrugCursor.getString(DrugCursor.getColumnIndex("Drug_Details")) != null
                && (!DrugCursor.getString(DrugCursor.getColumnIndex("Drug_Details")).trim().equals(""))) {
            html += "<p>"
                    + DrugCursor.getString(DrugCursor.getColumnIndex("Drug_Details")).trim()
                    .replace("\n", "<br>") + "</p>";
        }

        if (DrugCursor.getString(DrugCursor.getColumnIndex("Route")) != null
                && (!DrugCursor.getString(DrugCursor.getColumnIndex("Route")).trim().equals(""))) {
            html += "<p><b>Route : </b><br>"
                    + DrugCursor.getString(DrugCursor.getColumnIndex("Route")).trim()
                    .replace("\n", "<br>") + "</p>";
        }

        if (DrugCursor.getString(DrugCursor.getColumnIndex("Fatal_dose")) != null
                && (!DrugCursor.getString(DrugCursor.getColumnIndex("Fatal_dose")).trim().equals(""))) {
            html += "<p><b>Fatal Dose : </b><br>"
                    + DrugCursor.getString(DrugCursor.getColumnIndex("Fatal_dose")).trim()
                    .replace("\n", "<br>") + "</p>";
        }

        if (DrugCursor.getString(DrugCursor.getColumnIndex("Fatal_period")) != null
                && (!DrugCursor.getString(DrugCursor.getColumnIndex("Fatal_period")).trim().equals(""))) {
            html += "<p><b>Fatal Period : </b><br>"
                    + DrugCursor.getString(DrugCursor.getColumnIndex("Fatal_period")).trim()
                    .replace("\n", "<br>") + "</p>";
        }

        if (DrugCursor.getString(DrugCursor.getColumnIndex("mech_action")) != null
                && (!DrugCursor.getString(DrugCursor.getColumnIndex("mech_action")).trim().equals(""))) {
            html += "<p><b>Mechanism of action : </b><br>"
                    + DrugCursor.getString(DrugCursor.getColumnIndex("mech_action")).trim()
                    .replace("\n", "<br>") + "</p>";
        }

        if (DrugCursor.getString(DrugCursor.getColumnIndex("Clinical_picture")) != null
                && (!DrugCursor.getString(DrugCursor.getColumnIndex("Clinical_picture")).trim().equals(""))) {
            html += "<p><b>Clinical Picture : </b><br>"
                    + DrugCursor.getString(DrugCursor.getColumnIndex("Clinical_picture")).trim()
                    .replace("\n", "<br>") + "</p>";
        }

        if (DrugCursor.getString(DrugCursor.getColumnIndex("Treatment")) != null
                && (!DrugCursor.getString(DrugCursor.getColumnIndex("Treatment")).trim().equals(""))) {
            html += "<p><b>Treatment : </b><br>"
                    + DrugCursor.getString(DrugCursor.getColumnIndex("Treatment")).trim()
                    .replace("\n", "<br>") + "</p>";
        }

        // "-bold-" does not occur inside "-cbold-" because a c stands before the b, so the two
        // replacements cannot clash. For example, "give -bold-charcoal-cbold-" becomes "give
        // <b>charcoal</b>".
        html = html.replace("-bold-", "<b>");
        html = html.replace("-cbold-", "</b>");

        html += "</body></html>";

        WebDrug.getSettings().setJavaScriptEnabled(true);
        // Unlike loadData, loadDataWithBaseURL takes the markup unencoded, so characters such as
        // '#' or '%' in the database text need no escaping.
        WebDrug.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // super builds the menu and provides menuSearch. When the screen was opened with the extra
        // frmsrch set to "y", the search item is hidden.
        super.onCreateOptionsMenu(menu);
        /* just to stop search */

        Bundle extras = getIntent().getExtras();
        String frm_search = null;
        if (extras != null)
            frm_search = extras.getString("frmsrch");

        if (frm_search != null && frm_search.equals("y")) {
            menuSearch.setVisible(false);
        }

        return true;
    }

    /**
     * Home behaves like back, share sends the app's fixed subject and text, and rate opens the
     * store only when isNetworkAvailable is true. Every branch returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle your other action bar items...
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            super.onBackPressed();
        } else if (itemId == R.id.action_share) {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "Share This"));
        } else if (itemId == R.id.action_about) {
            Intent intent_about = new Intent(this, About.class);
            startActivity(intent_about);
        } else if (itemId == R.id.action_settings) {
            Intent intent_settings = new Intent(this, Settings.class);
            startActivity(intent_settings);
        } else if (itemId == R.id.action_send_feedback) {
            Bundle data = new Bundle();
            String title = "Send Feedback";
            data.putString("title", title);
            Intent intent_feedback = new Intent(this, PostFeedback.class);
            intent_feedback.putExtras(data);
            startActivity(intent_feedback);
        } else if (itemId == R.id.action_rate) {
            if (isNetworkAvailable()) {
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=com.galdalio")));
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.",
                        Toast.LENGTH_SHORT).show();
            }

        }
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private String loadSavedPreferences(String tag) {
        /*
		 * get default shared preference
		 */
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // Returns "L" when the tag has never been stored.
        return sharedPreferences.getString(tag, "L");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Uses findBox's window token to hide the keyboard and also removes the find highlights.
     * Sharing, formatting and more therefore all leave the page unhighlighted.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findBox.getWindowToken(), 0);
        WebDrug.clearMatches();
    }

    /**
     * Closes the find, font and more panels and the keyboard before opening the chooser, so no
     * panel stays open behind it.
     */
    public void sharelink(String val) {
        search.setVisibility(View.GONE);
        fontsize.setVisibility(View.GONE);
        exprellv.setVisibility(View.GONE);
        closeKeyboard();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                getString(R.string.ShareMailSubject));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, val);
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, "Share This Link"));
    }

    /**
     * Hides the font and more panels, focuses the box and forces the keyboard, then toggles the
     * find bar. A second tap closes the bar, and toggleSoftInput flips the keyboard's state.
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
     * Like more() and findword(), this hides the other two panels before toggling its own, so at
     * most one of the find, font and more panels is open after any toolbar tap.
     */
    public void formattext() {

        search.setVisibility(View.GONE);
        exprellv.setVisibility(View.GONE);

        closeKeyboard();
        text();
    }

    public void more() {
        search.setVisibility(View.GONE);
        fontsize.setVisibility(View.GONE);
        closeKeyboard();
        infolay();
    }

    public void findInPage(String key) {
        // A new listener replaces the previous one on every call, and results arrive
        // asynchronously after findAllAsync.
        WebDrug.setFindListener(new WebView.FindListener() {

            @Override
            public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches,
                                             boolean isDoneCounting) {

                // Partial counts are ignored, and only the final tally updates t4.
                // activeMatchOrdinal is zero-based, so the first of three matches shows "1/3"; no
                // match shows "0/0" with t4 disabled.
                if (!isDoneCounting)
                    return;
                if (numberOfMatches > 0) {
                    t4.setText(Integer.toString(activeMatchOrdinal + 1) + "/" + Integer.toString(numberOfMatches));
                    t4.setEnabled(true);
                    t4.setEnabled(true);
                }else{
                    t4.setText("0" + "/" + "0");
                    t4.setEnabled(false);
                    t4.setEnabled(false);
                }
                t4.setVisibility(View.VISIBLE);
            }
        });
        WebDrug.findAllAsync(key);
    }

    public void search() {
        // Only GONE and VISIBLE are swapped, so a container left INVISIBLE is not changed. text()
        // and infolay() toggle in the same way.
        if (container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);

        } else if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
        }
    }

    public void text() {

        // textlayout is the same view that onCreate bound as fontsize. It is found through the
        // activity only because the inflated view is already in content.
        textcont = (RelativeLayout) findViewById(R.id.textlayout);

        if (textcont.getVisibility() == View.GONE) {
            textcont.setVisibility(View.VISIBLE);
        } else if (textcont.getVisibility() == View.VISIBLE) {
            textcont.setVisibility(View.GONE);
        }
    }

    public void infolay() {

        exprellv = (RelativeLayout) findViewById(R.id.rlyt_expndbllv);
        if (exprellv.getVisibility() == View.GONE)
            exprellv.setVisibility(View.VISIBLE);
        else if (exprellv.getVisibility() == View.VISIBLE)
            exprellv.setVisibility(View.GONE);
    }

    private String getfntsize() {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // The size is stored as a string and parsed by onCreate. "50" is the default when nothing
        // has been saved.
        return sharedPreferences.getString("artfont", "50");
    }

    private void setfntsize(String s) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("artfont", s);
        // commit writes synchronously, so the value is on disk before the seek callback returns.
        editor.commit();
    }

    // arthemes
    private String getarttheme() {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // "light" is the default, so a first visit shows the light marker and light HTML.
        return sharedPreferences.getString("arttheme", "light");
    }

    private void setartheme(String s) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("arttheme", s);
        editor.commit();
    }

    public String genrateReplaceString(String val) {
        // The value is trimmed and its carriage returns and line feeds are removed. Each space
        // becomes a hyphen, and any other character is kept only if it is an ASCII letter, digit
        // or hyphen.
        val = val.trim();
        String s = "";
        StringBuffer strBuffer = null;
        String regex = "^[a-zA-Z0-9-]*$";
        final Pattern pattern = Pattern.compile(regex);
        Matcher matcher;

        val = val.replace("\r", "");
        val = val.replace("\n", "");
        strBuffer = new StringBuffer(val);
        char[] s1 = strBuffer.toString().toCharArray();

        for (int i = 0; i < s1.length; i++) {
            if (s1[i] == ' ') {
                s += "-";
            } else {

                matcher = pattern.matcher(String.valueOf(s1[i]));
                if (matcher.find()) {
                    s += String.valueOf(s1[i]);
                }
            }
        }

        // Runs of hyphens are collapsed by these fixed passes. For example, "A  -  B" first
        // becomes "A-----B"; the four-hyphen pass leaves "A--B", and a two-hyphen pass gives
        // "A-B", which is lowercased to "a-b".
        s = s.replace("----", "-");
        s = s.replace("---", "-");
        s = s.replace("---", "-");
        s = s.replace("--", "-");
        s = s.replace("--", "-");
        s = s.replace("--", "-");
        s = s.toLowerCase();

        return s;
    }

}
