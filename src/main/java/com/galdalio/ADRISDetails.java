/*
 * Shows one stored report of a suspected drug reaction (submitter, patient, history, doses,
 * suspected drugs and brands, adverse effect) as an HTML page in a WebView placed inside
 * MainActivity's content frame. onCreate runs every step in a fixed order: it checks drawer item 4
 * and installs a drawer toggle, then recolours the status bar and fades the action bar to a new
 * colour. After that it reads the "drugid" extra, fetches that row through ADRISDBAdapter and
 * builds the page field by field. Text size comes from the "fntsize" shared preference. The
 * options menu starts share, about, settings, feedback or the store page, and the store page opens
 * only when a connected network exists.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Relies on MainActivity for the drawer list, the content frame, mDrawerToggle, menuRun and
 * setBanner, so super.onCreate must run before any of them is used.
 */
public class ADRISDetails extends MainActivity{
    public static final String TAG = "ADRISDetails";

    public static ADRISDetails newInstance() {
        return new ADRISDetails();
    }
    FrameLayout content;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView Lisview = findViewById(R.id.left_drawer);
        // Index 4 is the same index that menuRun receives when the drawer opens, so the
        // highlighted entry matches this screen.
        Lisview.setItemChecked(4, true);

        final DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        // The anonymous subclass overrides only onDrawerOpened, so each opening of the drawer
        // calls menuRun(4, "DP", false).
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close)
        {

            public void onDrawerOpened(View drawerView) {
                menuRun(4, "DP", false);
            }
        };


        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the toggle does not draw the drawer icon, and a press on
        // the home icon reaches onOptionsItemSelected as android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();


        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// finally change the color
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_disease_condition));
        // Built before currentColor is reassigned below, so the starting layer uses the field's
        // initial grey value 0xFF666666.
        ColorDrawable oldColor = new ColorDrawable(currentColor);


        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);


        // Both backgrounds stack a solid colour under the same actionbar_bottom drawable, so only
        // the colour layer differs during the fade.
        oldBackground = new LayerDrawable(new Drawable[] {oldColor, bottomDrawable});


        int colorTo = android.graphics.Color.parseColor("#FF8A951E");
        currentColor = colorTo;

        ColorDrawable newColor = new ColorDrawable(currentColor);


        Drawable bottomDrawablenew = getResources().getDrawable(R.drawable.actionbar_bottom);


        LayerDrawable  newBackground = new LayerDrawable(new Drawable[] {newColor, bottomDrawablenew});


        getSupportActionBar().setBackgroundDrawable(newBackground);
        // Set last, this replaces the background set just above, so the bar shows the fade from
        // oldBackground to newBackground.
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {oldBackground, newBackground});

// set as the background
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);


        // The 20 ms duration makes the change from the old colour to the new one almost immediate.
        transitionDrawable.startTransition(20);


        getSupportActionBar().setDisplayShowTitleEnabled(true);


        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // After the fade, oldBackground refers to the new layered background.
        oldBackground = newBackground;
        setBanner("DPI");


        // With no extras, both the title and the id stay empty strings, and the empty id is still
        // passed to fetchRecordByID.
        Bundle extras = getIntent().getExtras();
        String Title = "";
        String idval = "";
        if (extras != null) {
            Title = extras.getString("drugname");
            idval = extras.getString("drugid");


        }
        getSupportActionBar().setTitle(String.valueOf(Title) );


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent and attached to the content frame only at the end of onCreate.
        final View rootView = inflater.inflate(R.layout.web_drug_details, null, false);
        ADRISDBAdapter helper = new ADRISDBAdapter(rootView.getContext());
        helper.Open();
        Cursor cursor = helper.fetchRecordByID(idval);
        // Maps the stored size code to pixels: "M" gives 14, "L" 16, "X" 18, and "S" or any other
        // value gives 12. A missing key reads as "L", so a fresh install renders at 16px.
        String fntsize = loadSavedPreferences("fntsize");
        int fntsz=12;
        if(!fntsize.equals("S")) {
            if (fntsize.equals("M")) {
                fntsz = 14;
            } else if (fntsize.equals("L")) {
                fntsz = 16;
            } else if (fntsize.equals("X")) {
                fntsz = 18;
            } else {
                fntsz = 12;
            }
        }else{
            fntsz = 12;

        }
        // The font size goes into the body style, so every paragraph below inherits it.
        String html = "<html><head><style>a{color:black;text-decoration:none;}</style></head><body bgcolor='#f7f7f7' style='margin:5px;text-align:justify;font-size:"+fntsz+"px'>";

        // Each text field below follows the same rule: it is added only when the column is
        // non-null and not blank. The value is trimmed and HTML-encoded, then its newlines become
        // <br> so line breaks survive in the page.
        if(cursor.getString(cursor.getColumnIndex("contactName"))!=null && !cursor.getString(cursor.getColumnIndex("contactName")).trim().equals("") ) {

            html = html + "<p><b>Submitted By : </b><br>" + TextUtils.htmlEncode(cursor.getString(cursor.getColumnIndex("contactName")).trim()).replace("\n", "<br>") + "</p>";

        }
        if(cursor.getString(cursor.getColumnIndex("patName"))!=null && !cursor.getString(cursor.getColumnIndex("patName")).trim().equals("") ) {

            html = html + "<p><b>Name of Patient : </b><br>" + TextUtils.htmlEncode(cursor.getString(cursor.getColumnIndex("patName")).trim()).replace("\n", "<br>") + "</p>";

        }
        if(cursor.getString(cursor.getColumnIndex("patAge"))!=null && !cursor.getString(cursor.getColumnIndex("patAge")).trim().equals("") ) {

            html = html + "<p><b>Age of Patient : </b><br>" + TextUtils.htmlEncode(cursor.getString(cursor.getColumnIndex("patAge")).trim()).replace("\n", "<br>") + "</p>";

        }

        // Only a trimmed, case-insensitive "M" shows Male; any other non-blank value shows Female,
        // and a blank value leaves the paragraph out.
        if(cursor.getString(cursor.getColumnIndex("patSex"))!=null && !cursor.getString(cursor.getColumnIndex("patSex")).trim().equals("") ) {
            if(cursor.getString(cursor.getColumnIndex("patSex")).trim().toUpperCase().equals("M")){
                html = html + "<p><b>Gender of Patient : </b><br>" + "Male" + "</p>";
            }else{
                html = html + "<p><b>Gender of Patient : </b><br>" + "Female" + "</p>";
            }
        }

        if(cursor.getString(cursor.getColumnIndex("clinicalHistory"))!=null && !cursor.getString(cursor.getColumnIndex("clinicalHistory")).trim().equals("")) {

            html = html + "<p><b>Clinical History : </b><br>" + TextUtils.htmlEncode(cursor.getString(cursor.getColumnIndex("clinicalHistory")).trim()).replace("\n", "<br>") + "</p>";
        }

        if(cursor.getString(cursor.getColumnIndex("numberOfDoses"))!=null && !cursor.getString(cursor.getColumnIndex("numberOfDoses")).trim().equals("")) {

            html = html + "<p><b>Doses given : </b><br>" + TextUtils.htmlEncode(cursor.getString(cursor.getColumnIndex("numberOfDoses")).trim()).replace("\n", "<br>") + "</p>";
        }

        // Joins drug1 to drug5 with ", ", skipping null or blank columns. For example, "A", blank,
        // "C", null, "E" gives "A, C, E". Values are joined untrimmed, even though the test trims
        // them.
        String susdrs = "";
        if( !cursor.isNull(cursor.getColumnIndex("drug1"))  && !cursor.getString(cursor.getColumnIndex("drug1")).trim().equals("") ) {
            susdrs = cursor.getString(cursor.getColumnIndex("drug1"));
        }
        if( !cursor.isNull(cursor.getColumnIndex("drug2")) && !cursor.getString(cursor.getColumnIndex("drug2")).trim().equals("") ) {
            if(susdrs.equals("")){
                susdrs =  cursor.getString(cursor.getColumnIndex("drug2"));
            }else{
                susdrs =  susdrs+ ", "  + cursor.getString(cursor.getColumnIndex("drug2"));
            }
        }
        if( !cursor.isNull(cursor.getColumnIndex("drug3")) && !cursor.getString(cursor.getColumnIndex("drug3")).trim().equals("")) {
            if(susdrs.equals("")){
                susdrs =  cursor.getString(cursor.getColumnIndex("drug3"));
            }else{
                susdrs =  susdrs  + ", "+ cursor.getString(cursor.getColumnIndex("drug3"));
            }
        }
        if( !cursor.isNull(cursor.getColumnIndex("drug4")) && !cursor.getString(cursor.getColumnIndex("drug4")).trim().equals("")){
            if(susdrs.equals("")){
                susdrs =  cursor.getString(cursor.getColumnIndex("drug4"));
            }else{
                susdrs =  susdrs + ", " +  cursor.getString(cursor.getColumnIndex("drug4"));
            }
        }
        if( !cursor.isNull(cursor.getColumnIndex("drug5")) &&  !cursor.getString(cursor.getColumnIndex("drug5")).trim().equals("") ) {
            if(susdrs.equals("")){
                susdrs =  cursor.getString(cursor.getColumnIndex("drug5"));
            }else{
                susdrs =  susdrs + ", " +  cursor.getString(cursor.getColumnIndex("drug5"));
            }
        }



        // Unlike the text fields, this paragraph is always added, even when no drug column has a
        // value. Its text is encoded but newlines are not turned into <br>.
        html = html + "<p><b>Suspected Drugs : </b><br>" + TextUtils.htmlEncode(susdrs) + "</p>";

        // Builds the brand list from brand1 to brand5 with the same skip-and-join rule as the drug
        // list.
        String brnd = "";
        if( !cursor.isNull(cursor.getColumnIndex("brand1")) && !cursor.getString(cursor.getColumnIndex("brand1")).trim().equals("") ) {
            brnd = cursor.getString(cursor.getColumnIndex("brand1"));
        }
        if( !cursor.isNull(cursor.getColumnIndex("brand2")) && !cursor.getString(cursor.getColumnIndex("brand2")).trim().equals("") ) {
            if(brnd.equals("")){
                brnd =  cursor.getString(cursor.getColumnIndex("brand2"));
            }else{
                brnd = brnd + ", " + cursor.getString(cursor.getColumnIndex("brand2"));
            }

        }
        if( !cursor.isNull(cursor.getColumnIndex("brand3")) &&  !cursor.getString(cursor.getColumnIndex("brand3")).trim().equals("") ) {
            if(brnd.equals("")){
                brnd = cursor.getString(cursor.getColumnIndex("brand3"));
            }else{
                brnd = brnd + ", " + cursor.getString(cursor.getColumnIndex("brand3"));
            }
        }
        if( !cursor.isNull(cursor.getColumnIndex("brand4")) && !cursor.getString(cursor.getColumnIndex("brand4")).trim().equals("")) {
            if(brnd.equals("")){
                brnd =  cursor.getString(cursor.getColumnIndex("brand4"));
            }else{
                brnd =  brnd + ", " + cursor.getString(cursor.getColumnIndex("brand4"));
            }
        }
        if( !cursor.isNull(cursor.getColumnIndex("brand5")) &&  !cursor.getString(cursor.getColumnIndex("brand5")).trim().equals("") ) {
            if(brnd.equals("")){
                brnd =  cursor.getString(cursor.getColumnIndex("brand5"));
            }else{
                brnd =  brnd + ", " + cursor.getString(cursor.getColumnIndex("brand5"));
            }
        }
        html = html + "<p><b>Suspected Brands : </b><br>" + TextUtils.htmlEncode(brnd) + "</p>";

        if(cursor.getString(cursor.getColumnIndex("adverseEffect"))!=null && !cursor.getString(cursor.getColumnIndex("adverseEffect")).trim().equals("")) {

            html = html + "<p><b>Adverse Effect : </b><br>" + TextUtils.htmlEncode(cursor.getString(cursor.getColumnIndex("adverseEffect")).trim()).replace("\n", "<br>") + "</p>";
        }


        // The markers are plain letters and hyphens, which htmlEncode leaves unchanged, so they
        // survive encoding and become real bold tags here.
        html = html.replace("-bold-","<b>");
        html = html.replace("-cbold-","</b>");


        html = html + "</body></html>";

        WebView wbvw = (WebView) rootView.findViewById(R.id.webview);
        wbvw.getSettings().setJavaScriptEnabled(true);
        // The page is loaded from a string with no base URL, so it references no outside files.
        wbvw.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // The HTML is already a finished string, so the cursor can be closed right after loading
        // it.
        cursor.close();
        // Consume long clicks so no text selection or context menu appears
        wbvw.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // Consuming the long click in the listener and also disabling long clicks together stop
        // text selection and the context menu.
        wbvw.setLongClickable(false);
        helper.close();


        content = (FrameLayout) findViewById(R.id.content);

        // Index 0 puts the page beneath any views already in the content frame.
        content.addView(rootView, 0);




    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Calls MainActivity's back handling directly, the same behaviour this class's own
            // onBackPressed gives.
            super.onBackPressed();

        }
        else if (id == R.id.action_share) {


            Intent share = new Intent(Intent.ACTION_SEND);


            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));


            share.setType("text/plain");


            // The chooser lets the user pick the target app for the plain-text subject and body
            // taken from string resources.
            startActivity(Intent.createChooser(share, "Share This"));
        }
        else if (id == R.id.action_about) {
            Intent myIntent = new Intent(this, About.class);

            this.startActivity(myIntent);

        }
        else if (id == R.id.action_settings) {
            Intent myIntent = new Intent(this, Settings.class);

            this.startActivity(myIntent);

        }
        else if (id == R.id.action_send_feedback) {
            // The only extra passed is "title", for PostFeedback to read.
            Bundle args = new Bundle();
            args.putString("title", "Send Feedback");
            Intent myIntent = new Intent(this, PostFeedback.class);
            myIntent.putExtras(args);
            this.startActivity(myIntent);

        }
        else if (id == R.id.action_rate) {
            if(isNetworkAvailable()) {
                // The store link is opened only after isNetworkAvailable returns true; otherwise a
                // short toast is shown.
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            }else{
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();

            }


        }

        return false;
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected.
        NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
        // Returns false when there is no active network, so a null from getActiveNetworkInfo is
        // handled.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }




    /**
     * Reads a string from the default shared preferences, using "L" when the key has never been
     * saved.
     */
    private String loadSavedPreferences(String skey) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String name = sharedPreferences.getString(skey, "L");
        return name;
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();


    }
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity.
     */
    private final Handler handler = new Handler();

    private Drawable oldBackground = null;
    /**
     * The grey starting colour for the fade; onCreate overwrites it with the new bar colour.
     */
    private int currentColor = 0xFF666666;
    /**
     * Sends redraw requests back to the action bar and forwards animation frame scheduling to the
     * handler, using the time the drawable passes in.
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

}
