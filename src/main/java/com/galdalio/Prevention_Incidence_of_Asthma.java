/*
 * Shows a points-based asthma risk calculator screen: seven radio groups each set one integer
 * score, and every change re-sums the scores and shows a risk band. onCreate marks this screen's
 * notification entry read, styles the status bar and action bar, inflates the form, wires one
 * listener per group and finally attaches the form to the inherited content frame. Shared fields
 * rad1 to rad7 hold the current points, while gender and wheezing_frequency act as markers that
 * must both be non-empty before calculateFunction shows a score. The options menu routes to share,
 * about, settings, feedback and store-rating screens.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Builds on MainActivity, which supplies the drawer toggle field, menuRun, setBanner, menuSearch
 * and startLink used here.
 */
public class Prevention_Incidence_of_Asthma extends MainActivity {
    public static final String TAG = "Prevention_Incidence_of_Asthma";
    /**
     * One group per risk factor; each group's listener writes exactly one of rad1 to rad7.
     */
    RadioGroup rdgrup_sex, rdgrup_education, rdgrup_parental_asthma, rdgrup_preterm_birth, rdgrup_wheezing_frequency,
            rdgrup_colds, rdgrup_eczema;
    TextView txt_result, txt_output, txt_points, txt_tag;
    FrameLayout content;
    View rootView;
    String temp;
    /**
     * Returns an object created with new, so Android lifecycle callbacks such as onCreate have not
     * run on it and none of its views are bound.
     */
    public static Prevention_Incidence_of_Asthma newInstance() {
        return new Prevention_Incidence_of_Asthma();
    }

    /**
     * Created with the activity, so it posts to the looper of the thread that constructed it;
     * drawableCallback schedules drawable frames through it.
     */
    private final Handler handler = new Handler();

    /**
     * Starting layer of the action bar colour transition; after onCreate it holds the teal layer
     * that was transitioned to.
     */
    private Drawable oldBackground = null;

    /**
     * Opaque grey used for the starting action bar layer; onCreate then overwrites it with the
     * teal header colour.
     */
    private int currentColor = 0xFF666666;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the menu entry with code C118 as read, opening the adapter before the update and
        // closing it afterwards.
        NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
        db.Open();
        db.updateNotificationMenuRead("C118", "1");
        db.close();
        final LayoutInflater inflater;

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer passes this screen's code C118 to the inherited menuRun.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C118", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer icon hidden, the home button acts as Up and is handled by the
        // android.R.id.home case in onOptionsItemSelected.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, hence these two flag changes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color

        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Grey colour layered under the actionbar_bottom drawable forms the starting background.
        ColorDrawable c = new ColorDrawable(currentColor);
        Drawable cr = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { c, cr });

        // Change Action bar header color here:
       currentColor = Color.parseColor("#FF097679");

        // Same layering with the teal colour forms the target background.
        ColorDrawable d = new ColorDrawable(currentColor);
        Drawable dr = getResources().getDrawable(R.drawable.actionbar_bottom);
        @SuppressWarnings({ "deprecation", "NewApi" })
        LayerDrawable ld = new LayerDrawable(new Drawable[] { d, dr });
        getSupportActionBar().setBackgroundDrawable(ld);
        // Replaces the plain layer set just above with a cross-fade from the grey layer to the
        // teal one, run over 20 milliseconds.
        TransitionDrawable td = new TransitionDrawable(
                new Drawable[] { oldBackground, ld });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the teal layer as the base for any later transition.
        oldBackground = ld;
        this.setBanner("MCI");


        getSupportActionBar().setTitle("Prevention and Incidence of Asthma and Mite Allergy (PIAMA) Risk Score");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Enable Up
        // button



        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; it is attached to the content frame at the end of onCreate.
        rootView = inflater.inflate(
                R.layout.prevention_incidence_of_asthma, null, false);
        rdgrup_sex = (RadioGroup) rootView.findViewById(R.id.rdgrup_sex);
        rdgrup_education = (RadioGroup) rootView.findViewById(R.id.rdgrup_education);
        rdgrup_parental_asthma = (RadioGroup) rootView.findViewById(R.id.rdgrup_parental_asthma);
        rdgrup_preterm_birth = (RadioGroup) rootView.findViewById(R.id.rdgrup_preterm_birth);
        rdgrup_wheezing_frequency = (RadioGroup) rootView.findViewById(R.id.rdgrup_wheezing_frequency);
        rdgrup_colds = (RadioGroup) rootView.findViewById(R.id.rdgrup_colds);
        rdgrup_eczema = (RadioGroup) rootView.findViewById(R.id.rdgrup_eczema);
        txt_output = (TextView) rootView.findViewById(R.id.txt_output);
        txt_result = (TextView) rootView.findViewById(R.id.txt_result);
        txt_points = (TextView) rootView.findViewById(R.id.txt_points);
        txt_tag = (TextView) rootView.findViewById(R.id.txt_tag);

        RelativeLayout layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        // Tapping the reference area builds a small HTML page with the citation and hands it to
        // CalcRefrence together with the calculator name.
        layout_reference
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String str_refrnce = "";
                        String complete_str_refrnce = "", strhead = "";

                        // The viewport meta tag fixes the page at device width and disables
                        // zooming.
                        str_refrnce = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";


                        strhead = "<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
                        str_refrnce = str_refrnce + strhead + "<li>Brunekreef B, et al. The prevention and incidence of asthma and mite allergy (PIAMA) birth cohort study: design and first results. Pediatr Allergy Immunol. 2002; 13: 55\u201360.</li>" + "</ul>";

                        complete_str_refrnce = str_refrnce
                                + "<br />";
                        complete_str_refrnce = complete_str_refrnce
                                + "</body></html>";
                        Intent regin = new Intent(Prevention_Incidence_of_Asthma.this,
                                CalcRefrence.class);
                        regin.putExtra("calcname",
                                "Prevention and Incidence of Asthma and Mite Allergy (PIAMA) Risk Score");
                        regin.putExtra("reftext", complete_str_refrnce);
                        startActivity(regin);

                    }
                });
        // Runs once before any choice is made; gender and wheezing_frequency are still empty here,
        // so the prompt text is shown and the points and tag views are hidden.
        calculateFunction();
        rdgrup_sex
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // find which radio button is selected
                        int selectedId = group.getCheckedRadioButtonId();
                        // Looked up on the activity, not rootView; this finds the button because
                        // rootView is attached to the content frame before the user can tap
                        // anything.
                        RadioButton rdbtn = (RadioButton) findViewById(selectedId);

                        String rql_string = rdbtn.getText().toString().trim();
                        Log.d("rql_string", rql_string);
                        // Any sex choice sets this marker, which satisfies one of the two
                        // conditions calculateFunction checks.
                        gender = "male";
                        // Labels are trimmed and lower-cased before exact comparison; female
                        // scores 0, male scores 2, and any other label leaves rad1 unchanged.
                        if(rql_string.toLowerCase().equals("female"))
                        {
                            rad1 = 0;
                        }
                        if(rql_string.toLowerCase().equals("male"))
                        {
                            rad1 = 2;
                        }
                        calculateFunction();

                    }
                });
        rdgrup_education
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // find which radio button is selected
                        int selectedId = group.getCheckedRadioButtonId();
                        RadioButton rdbtn = (RadioButton) findViewById(selectedId);

                        String rql_string = rdbtn.getText().toString().trim();

                        // Yes scores 1 point, no scores 0.
                        if(rql_string.toLowerCase().equals("no"))
                        {
                            rad2 = 0;
                        }
                        if(rql_string.toLowerCase().equals("yes"))
                        {
                            rad2 = 1;
                        }
                        calculateFunction();

                    }
                });
        rdgrup_parental_asthma
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // find which radio button is selected
                        int selectedId = group.getCheckedRadioButtonId();
                        RadioButton rdbtn = (RadioButton) findViewById(selectedId);

                        String rql_string = rdbtn.getText().toString().trim();

                        // Yes scores 4 points, no scores 0.
                        if(rql_string.toLowerCase().equals("no"))
                        {
                            rad3 = 0;
                        }
                        if(rql_string.toLowerCase().equals("yes"))
                        {
                            rad3 = 4;
                        }
                        calculateFunction();

                    }
                });
        rdgrup_preterm_birth
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // find which radio button is selected
                        int selectedId = group.getCheckedRadioButtonId();
                        RadioButton rdbtn = (RadioButton) findViewById(selectedId);

                        String rql_string = rdbtn.getText().toString().trim();

                        // Yes scores 1 point, no scores 0.
                        if(rql_string.toLowerCase().equals("no"))
                        {
                            rad4 = 0;
                        }
                        if(rql_string.toLowerCase().equals("yes"))
                        {
                            rad4 = 1;
                        }
                        calculateFunction();

                    }
                });
        rdgrup_wheezing_frequency
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // find which radio button is selected
                        int selectedId = group.getCheckedRadioButtonId();
                        RadioButton rdbtn = (RadioButton) findViewById(selectedId);

                        String rql_string = rdbtn.getText().toString().trim();
                        // Any wheezing choice sets this marker, the second condition
                        // calculateFunction needs.
                        wheezing_frequency = "frequency";
                        Log.d("rql_string", rql_string);
                        // Labels must match with no spaces; 1-3times/year scores 4 and
                        // >=4times/year scores 7, while any other label leaves rad5 at its
                        // previous value, 0 if unset.
                        if(rql_string.toLowerCase().equals("1-3times/year"))
                        {
                            rad5 = 4;
                        }
                        if(rql_string.toLowerCase().equals(">=4times/year"))
                        {
                            rad5 = 7;
                        }
                        calculateFunction();

                    }
                });
        rdgrup_colds
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // find which radio button is selected
                        int selectedId = group.getCheckedRadioButtonId();
                        RadioButton rdbtn = (RadioButton) findViewById(selectedId);

                        String rql_string = rdbtn.getText().toString().trim();

                        // Yes scores 2 points, no scores 0.
                        if(rql_string.toLowerCase().equals("no"))
                        {
                            rad6 = 0;
                        }
                        if(rql_string.toLowerCase().equals("yes"))
                        {
                            rad6 = 2;
                        }
                        calculateFunction();

                    }
                });

        rdgrup_eczema
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // find which radio button is selected
                        int selectedId = group.getCheckedRadioButtonId();
                        RadioButton rdbtn = (RadioButton) findViewById(selectedId);

                        String rql_string = rdbtn.getText().toString().trim();

                        // Yes scores 6 points, no scores 0.
                        if(rql_string.toLowerCase().equals("no"))
                        {
                            rad7 = 0;
                        }
                        if(rql_string.toLowerCase().equals("yes"))
                        {
                            rad7 = 6;
                        }
                        calculateFunction();

                    }
                });


        // The form becomes visible only here, after all listeners are in place.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }
    /**
     * Points per factor, all 0 until chosen; the largest options give 2+1+4+1+7+2+6 = 23, so
     * totals range from 0 to 23.
     */
    int rad1 = 0,rad2 = 0,rad3 = 0,rad4 = 0,rad5 = 0,rad6 = 0,rad7 = 0;
    /**
     * Both stay empty until the sex and wheezing groups have each been answered; no other code
     * sets them.
     */
    String gender = "",wheezing_frequency = "";
    /**
     * Recomputes the whole score from the seven stored values on every call, so it may run after
     * any single change and in any order.
     */
    public void calculateFunction()
    {
        int result;
        Log.d("gender",gender+"::"+wheezing_frequency+"::");
// Until both markers are set the other groups' points are kept but not shown, and the points and
// tag labels are hidden.
if(gender.equals("") || wheezing_frequency.equals(""))
{
    txt_result.setText("Result:");

    txt_output.setText("Please fill out required fields.");

    txt_points.setVisibility(View.GONE);
    txt_tag.setVisibility(View.GONE);
}else
{
    // Plain integer sum; no overflow is possible within the 0 to 23 range.
    result = rad1 + rad2 + rad3 + rad4 + rad5 + rad6 + rad7;
    // Three bands cover every total: 0 to 7, 8 to 15, and 16 or more; for example male 2, parental
    // asthma 4 and wheezing four or more times 7 give 13, which lands in the 6-22% band.
    if(result<=7){
        txt_result.setText(String.valueOf(result));

        txt_output.setText("<=5% risk of asthma by school age");
    }else if(result>=8 && result<=15){
        txt_result.setText(String.valueOf(result));

        txt_output.setText("6-22% risk of asthma by school age");
    }else if(result>=16){
        txt_result.setText(String.valueOf(result));

        txt_output.setText("25-60% risk of asthma by school age");
    }
    // Shown again once a score is displayed, undoing the hiding from the prompt branch.
    txt_points.setVisibility(View.VISIBLE);
    txt_tag.setVisibility(View.VISIBLE);
}
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up navigation reuses the inherited back behaviour, so the home button and the system
            // back button end up in the same place.
            case android.R.id.home:
                super.onBackPressed();
                break;
            // Sends the shared subject and text from string resources through a system chooser.
            case R.id.action_share:

                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.ShareMailSubject));
                shareintent.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.Share_Mail_Text));
                shareintent.setType("text/plain");
                startActivity(Intent.createChooser(shareintent, "Share This"));
                break;
            case R.id.action_about:

                Intent inabt = new Intent(this, About.class);
                startActivity(inabt);
                break;
            case R.id.action_settings:
                Intent inhm = new Intent(this, Settings.class);
                startActivity(inhm);

                break;
            case R.id.action_send_feedback:
                // The feedback screen receives its title through a Bundle under the key title.
                Bundle bnd = new Bundle();
                bnd.putString("title", "Send Feedback");
                Intent feedback = new Intent(this, PostFeedback.class);
                feedback.putExtras(bnd);
                startActivity(feedback);

                break;
            case R.id.action_rate:
                // Checks connectivity first; without a connected network only a short toast is
                // shown and no intent is sent.
                boolean isNetConnected = isNetworkAvailable();
                if (isNetConnected) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Store link built from the package name and opened through the inherited
                    // startLink.
                    intent.setData(Uri.parse("market://details?id="
                            + "com.galdalio"));

                    MainActivity.startLink(this, intent);
                } else {
                    Toast.makeText(
                            this,
                            "Internet connectivity currently not available.",
                            Toast.LENGTH_SHORT).show();

                }
                break;
        }

        return false;
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo yields null in
     * that case.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            // Missing extras or any other frmsrch value leave the search item visible.
            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);

            }

        }

        return true;
    }

    /**
     * Callback that would let an animating drawable drive the action bar: each invalidation sets
     * it as the background again and frame runnables go through handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Re-setting the background makes the action bar redraw with the drawable's current
            // frame.
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // postAtTime takes an uptime-based timestamp, which matches the when value drawables
            // pass to scheduleDrawable.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removes every pending post of that runnable from handler, whichever drawable
            // scheduled it.
            handler.removeCallbacks(what);
        }
    };

}
