/*
 * Runs the Pediatric Asthma Score calculator screen. It colours the status bar and action bar,
 * inflates the form into the inherited content frame, and recomputes the score whenever the age or
 * respiratory-rate text changes or any of the four radio groups changes. Each radio listener turns
 * the selected label into a 1–3 value in rad1..rad4. calculateFunction adds those values to a 1–3
 * respiratory-rate value banded by age, giving a total of 5 to 15. It then shows that total with a
 * peak-flow range and a Mild, Moderate or Severe label.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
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
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Helpers such as menuRun, setBanner, fullstop and startLink, and the mDrawerToggle and menuSearch
 * fields, are not declared here and come from MainActivity or its ancestors.
 */
public class Pediatric_Asthma extends MainActivity {

    public static final String TAG = "Pediatric_Asthma";

    public static Pediatric_Asthma newInstance() {
        Pediatric_Asthma fragment = new Pediatric_Asthma();
        return fragment;
    }

    View rootView;
    FrameLayout content;
    /**
     * Main-thread handler that drawableCallback uses to schedule and cancel drawable frame
     * callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Starts as null; onCreate sets it to the grey layer, and after the cross-fade it holds the
     * teal layer that is now shown.
     */
    private Drawable oldBackground = null;
    /**
     * Grey at start; onCreate replaces it with the teal action bar colour.
     */
    private int currentColor = 0xFF666666;
    EditText ed_age,ed_resiratory;
    TextView txt_result,txt_per_peak_low,txt_excerbation;

    RadioGroup rdgrup_oxygen,rdgrup_auscultation,rdgrup_retractions,rdgrup_dyspnea;
    RadioButton rdbtn1,rdbtn11,rdbtn12,rdbtn2,rdbtn21,rdbtn22,rdbtn3,rdbtn31,rdbtn32,rdbtn4,rdbtn41,rdbtn42;
    String temp;
    /**
     * Passed to every calculateFunction call, but calculateFunction only logs it, so its value has
     * no effect on the score.
     */
    int i=5;
    /**
     * Scores for oxygen, auscultation, retractions and dyspnea, each 1 to 3. They start at 1 to
     * match the first button that onCreate checks in each group.
     */
    int rad1=1,rad2=1,rad3=1,rad4=1;
    /**
     * Kept as fields, so they survive between calls. Clearing a field does not reset its flag,
     * which is why calculateFunction checks for empty text again before adding up the score.
     */
    boolean finalageresult=false,finalrespresult=false;

    /**
     * If set on an animated drawable, redraws it by setting it again as the action bar background,
     * and runs its frame callbacks through handler.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //...................update Notification.................///...........start..........//
        NotificationsInAppDBAdapter nda = new NotificationsInAppDBAdapter(this);
        // Opens the notification adapter, marks key "C113" as read and closes it again; the same
        // key is passed to menuRun when the drawer opens.
        nda.Open();
        nda.updateNotificationMenuRead("C113", "1");
        nda.close();
        //...................update Notification.................///...........end.............//

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle only reacts to the drawer opening. Its indicator is turned off, so the
        // home-as-up arrow set later is what appears, and onOptionsItemSelected handles it as
        // back.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                R.string.drawer_open,  /* "open drawer" description */
                R.string.drawer_close    /* "close drawer" description */
        ) {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C113", true);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        mDrawerToggle.syncState();

        Window window = this.getWindow();
        // setStatusBarColor only takes effect while the window draws system bar backgrounds and
        // the status bar is not translucent, hence these two flags are changed first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

        //  get action bar
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Grey colour layered under the actionbar_bottom drawable; this is the starting frame of
        // the cross-fade below.
        oldBackground = new LayerDrawable(new Drawable[] {colorDrawable,bottom});

        currentColor = Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);
        bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {colorDrawable,bottom});

        getSupportActionBar().setBackgroundDrawable(layerDrawable);

        // Cross-fades the action bar from the grey layer to the teal layer over 20 ms. This
        // replaces the teal background set just above.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] {oldBackground, layerDrawable});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the teal layer as the current background for any later transition.
        oldBackground = layerDrawable;

        setBanner("MCI");

        getSupportActionBar().setTitle(
                "Pediatric Asthma Score (PAS)");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so layout params come from the content frame when the view is
        // added at the end of onCreate.
        rootView = layoutInflater
                .inflate(R.layout.pediatric_asthma, null, false);
        ed_age=(EditText)rootView.findViewById(R.id.ed_age);
        ed_resiratory=(EditText)rootView.findViewById(R.id.ed_resiratory);
        rdgrup_oxygen=(RadioGroup)rootView.findViewById(R.id.rdgrup_oxygen);
        rdgrup_auscultation=(RadioGroup)rootView.findViewById(R.id.rdgrup_auscultation);
        rdgrup_retractions=(RadioGroup)rootView.findViewById(R.id.rdgrup_retractions);
        rdgrup_dyspnea=(RadioGroup)rootView.findViewById(R.id.rdgrup_dyspnea);
        rdbtn1=(RadioButton)rootView.findViewById(R.id.rdbtn1);
        rdbtn11=(RadioButton)rootView.findViewById(R.id.rdbtn11);
        rdbtn12=(RadioButton)rootView.findViewById(R.id.rdbtn12);
        rdbtn2=(RadioButton)rootView.findViewById(R.id.rdbtn2);
        rdbtn21=(RadioButton)rootView.findViewById(R.id.rdbtn21);
        rdbtn22=(RadioButton)rootView.findViewById(R.id.rdbtn22);
        rdbtn3=(RadioButton)rootView.findViewById(R.id.rdbtn3);
        rdbtn31=(RadioButton)rootView.findViewById(R.id.rdbtn31);
        rdbtn32=(RadioButton)rootView.findViewById(R.id.rdbtn32);
        rdbtn4=(RadioButton)rootView.findViewById(R.id.rdbtn4);
        rdbtn41=(RadioButton)rootView.findViewById(R.id.rdbtn41);
        rdbtn42=(RadioButton)rootView.findViewById(R.id.rdbtn42);

        // These are checked before any listener is attached, so no listener fires here, and
        // rad1..rad4 keep their default of 1, which matches these buttons.
        rdbtn1.setChecked(true);
        rdbtn2.setChecked(true);
        rdbtn3.setChecked(true);
        rdbtn4.setChecked(true);

        txt_per_peak_low=(TextView)rootView.findViewById(R.id.txt_per_peak_low);
        txt_result=(TextView)rootView.findViewById(R.id.txt_result);
        txt_excerbation=(TextView)rootView.findViewById(R.id.txt_excerbation);
        RelativeLayout layout_reference = (RelativeLayout) rootView
                .findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Builds the reference page as HTML. The click passes it to CalcRefrence as
                // "reftext", with the calculator name as "calcname".
                String summary = "<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
                        + "</head><body>" + "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />"
                        + "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>"
                        + "Kelly CS, Andersen CL, Pestian JP. Improved outcomes for hospitalized asthmatic children using a clinical pathway. Ann Allergy Asthma Immunol. 2000;84(5):509–516.</li>"
                        + "</ul>" + "<br />";

                summary = summary + "</body></html>";

                Intent refIntent = new Intent(Pediatric_Asthma.this,
                        CalcRefrence.class);
                refIntent.putExtra("calcname", "Pediatric Asthma Score (PAS)");
                refIntent.putExtra("reftext", summary);
                startActivity(refIntent);
            }
        });
        // First pass with both fields empty: both flags are still false, so the "Please fill out
        // required fields" prompt is shown.
        calculateFunction(i);
        // Recalculates on every edit, so each keystroke re-parses and re-checks the age.
        ed_age.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateFunction(i);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same as the age watcher: every change to the respiratory-rate text triggers a full
        // recalculation.
        ed_resiratory.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateFunction(i);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Maps the oxygen choice by its full lower-cased label. A label that matches none of the
        // three leaves rad1 unchanged but still recalculates.
        rdgrup_oxygen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Get the text of selected RadioButton from RadioGroup
                int checkedIdTmp = rdgrup_oxygen.getCheckedRadioButtonId();
                // Looks the button up through the activity, not rootView. This works because
                // rootView is already in the content frame by the time a user can change the
                // selection.
                String checked_value =  ((RadioButton) findViewById(checkedIdTmp)).getText().toString();
                if (checked_value.toLowerCase().equals(">95% on room air")){
                    rad1=1;
                }
                if (checked_value.toLowerCase().equals("90-95% on room air")){
                    rad1=2;
                }
                if (checked_value.toLowerCase().equals("<90% on room air or any supplemental oxygen")){
                    rad1=3;
                }
                calculateFunction(i);
            }
        });
        rdgrup_auscultation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Identifies the choice by its first two words joined without a space and
                // lower-cased; for example, a label starting "Expiratory wheezing" gives
                // "expiratorywheezing".
                int checkedIdTmp = rdgrup_auscultation.getCheckedRadioButtonId();

                String checked_value;
                String rql_string = ((RadioButton) findViewById(checkedIdTmp)).getText().toString();

                Log.d("rql_string", rql_string);

                // A label with no space is ignored entirely: rad2 stays as it was and no
                // recalculation happens.
                if (rql_string.contains(" ")) {
                    String[] parts = rql_string.split(" ");
                    String part1 = parts[0];
                    String part2 = parts[1];
                    Log.d("checked_value", part1 + part2);
                    checked_value =  part1 + part2;

                    if (checked_value.toLowerCase().trim().equals("normalbreath")){
                        rad2=1;
                    }
                    if (checked_value.toLowerCase().trim().equals("expiratorywheezing")){
                        rad2=2;
                    }
                    if (checked_value.toLowerCase().trim().equals("inspiratoryand")){
                        rad2=3;
                    }
                    calculateFunction(i);
                }

            }

        });
        // Uses the same first-two-words match as auscultation; a label that matches no constant
        // leaves rad3 unchanged but still recalculates.
        rdgrup_retractions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkedIdTmp = rdgrup_retractions.getCheckedRadioButtonId();

                String checked_value;
                String rql_string = ((RadioButton) findViewById(checkedIdTmp)).getText().toString();

                // Labels without a space skip both the mapping and the recalculation.
                if (rql_string.contains(" ")) {
                    String[] parts = rql_string.split(" ");
                    String part1 = parts[0];
                    String part2 = parts[1];
                    Log.d("checked_value", part1 + part2);
                    checked_value =  part1 + part2;

                    if (checked_value.toLowerCase().trim().equals("noneor")){
                        rad3=1;
                    }
                    if (checked_value.toLowerCase().trim().equals("intercostaland")){
                        rad3=2;
                    }
                    if (checked_value.toLowerCase().trim().equals("intercostal,substernal,andsupraclavicular")){
                        rad3=3;
                    }
                    calculateFunction(i);
                }
            }
        });
        // Joins the first three words of the label, so every dyspnea label containing a space must
        // have at least three space-separated words.
        rdgrup_dyspnea.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkedIdTmp = rdgrup_dyspnea.getCheckedRadioButtonId();

                String checked_value;
                String rql_string = ((RadioButton) findViewById(checkedIdTmp)).getText().toString();

                if (rql_string.contains(" ")) {
                    String[] parts = rql_string.split(" ");
                    String part1 = parts[0];
                    String part2 = parts[1];
                    String part3 = parts[2];
                    Log.d("checked_value", part1 + part2 + part3);
                    checked_value =  part1 + part2 +part3;

                    if (checked_value.toLowerCase().trim().equals("speaksinsentence(or")){
                        rad4=1;
                    }
                    if (checked_value.toLowerCase().trim().equals("speakspartialsentence(or")){
                        rad4=2;
                    }
                    if (checked_value.toLowerCase().trim().equals("speaksinsingle")){
                        rad4=3;
                    }
                    calculateFunction(i);
                }
            }
        });
        // The content frame comes from the layout set up by the superclass, and rootView is added
        // as its first child.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);

    }
    /**
     * Reads and range-checks both inputs, scores the respiratory rate against the age band, adds
     * the four radio scores, and writes the result views. j is only logged.
     */
    public void calculateFunction(int j) {
        Log.d("value_j", String.valueOf(j));
        // finalage stays 0 when the age is empty or out of range, but then finalageresult is false
        // or the empty check below fails, so the banding result is never shown.
        double finalage = 0,finalresp=0;
        int finalavlue=1;

        // Empty text skips validation and leaves the flag from the previous call; an empty field
        // is caught again by the check before the total.
        if (!fullstop(ed_age).equals("")) {
            // Valid ages are 2 to 19 inclusive, fractions allowed. Because this runs on each
            // keystroke, typing "15" passes through "1", which is out of range and shows the
            // toast.
            if (Double.parseDouble(fullstop(ed_age)) >=2 &&
                    Double.parseDouble(fullstop(ed_age)) <=19) {
                finalageresult = true;
                finalage = Double.parseDouble(fullstop(ed_age));
            }else{
                finalageresult = false;
                Toast.makeText(this, "Please enter age between 2 to 19.", Toast.LENGTH_SHORT).show();
            }
        }
        if (!fullstop(ed_resiratory).equals("")){
            // Valid respiratory rates are 0 to 90 inclusive; anything else clears finalrespresult
            // and shows a toast.
            if (Double.parseDouble(fullstop(ed_resiratory)) >=0 &&
                    Double.parseDouble(fullstop(ed_resiratory)) <=90) {
                finalrespresult = true;
                finalresp = Double.parseDouble(fullstop(ed_resiratory));
            }else{
                finalrespresult = false;
                Toast.makeText(this, "Please enter respiratory rate between 0 to 90.", Toast.LENGTH_SHORT).show();

            }
        }
        // The respiratory-rate score depends on the age band. For example, age 3 with a rate of 36
        // falls in the 2–4 band between 34 and 40, so finalavlue becomes 2.
        if (finalageresult && finalrespresult){
            if (finalage >=2 && finalage <4){
                if (finalresp <=34){
                    finalavlue =1;
                }else if (finalresp >34 && finalresp <40){
                    finalavlue =2;
                } else if (finalresp>= 40){
                    finalavlue =3;
                }else{
                    finalavlue =1;
                }
            }

            // For ages 4 up to but not including 6: rates up to 30 score 1, above 30 and below 36
            // score 2, and 36 or more score 3.
            if (finalage >=4 && finalage <6){
                if (finalresp <=30){
                    finalavlue =1;
                }else if (finalresp >30 && finalresp <36){
                    finalavlue =2;
                } else if (finalresp>= 36){
                    finalavlue =3;
                }
            }

            // Covers ages 6 to 12 inclusive, with cut points 26 and 31. An age such as 12.5 falls
            // into the next band instead.
            if (finalage >=6 && finalage <=12){
                if (finalresp <=26){
                    finalavlue =1;
                }else if (finalresp >26 && finalresp <31){
                    finalavlue =2;
                } else if (finalresp>= 31){
                    finalavlue =3;
                }

            }

            // Ages above 12 up to the 19 limit use cut points 23 and 28; for example, age 15 with
            // a rate of 25 scores 2.
            if (finalage > 12){
                if (finalresp <=23){
                    finalavlue =1;
                }else if (finalresp >23 && finalresp <28){
                    finalavlue =2;
                } else if (finalresp>= 28){
                    finalavlue =3;
                }else{
                    finalavlue =1;
                }
            }

            // Both flags can still be true from an earlier call after a field was cleared, so
            // empty text is checked again here.
            if (!fullstop(ed_age).equals("") && !fullstop(ed_resiratory).equals("")) {
                // Each term is 1–3, so the total runs 5–15 and one of the three severity branches
                // always matches. For example, age 5 with rate 33 scores 2, and with all radios at
                // 1 the total is 6, shown as Mild and above 70 percent.
                int finalval = finalavlue + rad1 + rad2 + rad3 + rad4;
                String scoreHtml = "<b>" + finalval + "</b>" + " " + "points" + "<br>" + "Pediatric Asthma Score";
                txt_result.setText(Html.fromHtml(scoreHtml));
                Log.d("finalval", String.valueOf(finalval));
                // Maps the total to peak-flow percentage and severity: 5-7 Mild, 8-11 Moderate,
                // 12-15 Severe.
                if (finalval >=5 && finalval <=7){
                    txt_per_peak_low.setText(Html.fromHtml("<b> &gt;70 %</b><br></br>Percent of peak flow<br></br>(personal best or predicted)"));
                    txt_excerbation.setText(Html.fromHtml("<b>Mild</b><br></br>Excerbation"));
                }else if (finalval >=8 && finalval <=11){
                    txt_per_peak_low.setText(Html.fromHtml("<b> 50-70 %</b><br></br>Percent of peak flow<br></br>(personal best or predicted)"));
                    txt_excerbation.setText(Html.fromHtml("<b>Moderate</b><br></br>Excerbation"));
                }else if (finalval >=12){
                    txt_per_peak_low.setText(Html.fromHtml("<b> &lt;50 %</b><br></br>Percent of peak flow<br></br>(personal best or predicted)"));
                    txt_excerbation.setText(Html.fromHtml("<b>Severe</b><br></br>Excerbation"));
                }
            } else {
                // Reached when both flags are true but a field is now empty; the stale result and
                // severity views are cleared.
                txt_result.setText(Html.fromHtml("<b>Result :</b><br>Please fill out required fields."));
                txt_per_peak_low.setText("");
                txt_excerbation.setText("");
                Log.d("finalval", "result");
            }
        }else{
            // Reached when either input is missing or out of range, including the first call from
            // onCreate.
            txt_result.setText(Html.fromHtml("<b>Result :</b><br>Please fill out required fields."));
            txt_per_peak_low.setText("");
            txt_excerbation.setText("");
            Log.d("finalval", "result");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home is tested on its own and then falls through to the chain below. No other id matches
        // it, so it only goes back.
        int id = item.getItemId();

        if (id == android.R.id.home) {

            super.onBackPressed();
        }

        if (id == R.id.action_share) {

            // Offers plain-text sharing of the subject and text string resources through a system
            // chooser.
            Intent i = new Intent(Intent.ACTION_SEND);

            i.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.ShareMailSubject));
            i.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));

            i.setType("text/plain");

            startActivity(Intent.createChooser(i, "Share This"));

        } else if (id == R.id.action_about) {

            Intent about = new Intent(this, About.class);
            startActivity(about);

        } else if (id == R.id.action_settings) {

            Intent settings = new Intent(this, Settings.class);
            startActivity(settings);

        } else if (id == R.id.action_send_feedback) {

            // Sends the screen title "Send Feedback" to PostFeedback in a bundle.
            Bundle bundleFeedback = new Bundle();
            bundleFeedback.putString("title", "Send Feedback");

            Intent feedback = new Intent(this, PostFeedback.class);
            feedback.putExtras(bundleFeedback);
            startActivity(feedback);

        } else if (id == R.id.action_rate) {

            // Opens the store page through MainActivity.startLink only when a connected network
            // exists; otherwise it shows a toast instead.
            if (isNetworkAvailable()) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, intent);

            } else {

                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();

            }

        }

        // Returns false for every item, including the ones handled above.
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {

        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // comes before isConnected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // The superclass builds the menu first; menuSearch is then hidden when the screen was
        // opened with the extra "frmsrch" set to "y".
        super.onCreateOptionsMenu(menu);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            String frmSrch = extras.getString("frmsrch");

            if (frmSrch != null && frmSrch.equals("y")) {

                menuSearch.setVisible(false);

            }

        }

        // Returning true makes the menu display.
        return true;
    }

}
