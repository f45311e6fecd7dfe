/*
 * Runs an asthma exacerbation risk calculator screen on top of MainActivity's drawer and menu
 * framework. onCreate styles the action bar and inflates the calculator layout. It then attaches
 * one listener per RadioGroup; each listener stores its group's points in a rad field and calls
 * calculateFunction. calculateFunction adds the five point values into a score from 0 to 100 and
 * shows the matching six-month likelihood band. It shows the score only after the three groups
 * that set a boolean flag have been answered. The options menu routes to share, about, settings,
 * feedback and store-rating screens, and rating first checks connectivity.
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

public class Risk_Score_for_Asthma_Exacerbation extends MainActivity {

    public static final String TAG = "Risk_Score_for_Asthma_Exacerbation";
    /**
     * One group per scored input; each group's change listener writes the matching rad field.
     */
    RadioGroup rdgrup_bmi,rdgrup_asthama_control,rdgrup_postbrnch,rdgrup_risku_inhaler,rdgrup_global_initiative;
    TextView txt_result,txt_asthma_exacerbation, txt_points, txt_tag;
    FrameLayout content;
    View rootView;
    RelativeLayout rel1;
    RelativeLayout rel2;
    String temp;

    /**
     * Builds an instance with the no-argument constructor and sets no other state.
     */
    public static Risk_Score_for_Asthma_Exacerbation newInstance() {
        Risk_Score_for_Asthma_Exacerbation fragment = new Risk_Score_for_Asthma_Exacerbation();
        return fragment;
    }



    // Create a Handler to perform some operation at some certain time
    private final Handler handler = new Handler();

    // The 2 drawable that TransitionDrawable needs to transition between
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the first action bar layer; onCreate overwrites it with the teal
     * colour used for the second layer.
     */
    private int currentColor = 0xFF666666;

    /**
     * Points held for the current choice in each group, in order: BMI, asthma control,
     * post-bronchodilator FEV1, rescue inhaler use, GINA step. Their maxima are 14, 13, 20, 26 and
     * 27, so the sum never exceeds 100.
     */
    int rad1 = 0, rad2 = 0, rad3 = 0, rad4 = 0, rad5 = 0;
    /**
     * Set to true by the asthma control, post-bronchodilator and rescue inhaler listeners;
     * calculateFunction shows a score only when all three are true. BMI and GINA have no flag, so
     * their 0 defaults count until changed.
     */
    boolean asthama_control = false, postbro = false, rescue_inhaler = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens the in-app notifications database, marks the entry "C119" with "1" through
        // updateNotificationMenuRead, and closes the adapter before any views are built.
        NotificationsInAppDBAdapter dbQB = new NotificationsInAppDBAdapter(this);
        dbQB.Open();
        dbQB.updateNotificationMenuRead("C119", "1");
        dbQB.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Opening the drawer calls menuRun with 3, "C119" and true; no other drawer event is
        // overridden.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C119", true);
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Hides the drawer icon so the home button shows the up arrow enabled below, and selecting
        // it reaches onOptionsItemSelected as android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = this.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Translucent status is cleared and system bar drawing is enabled, so the colour set next
        // is actually painted.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

        // Creates a ColorDrawable for the first background
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);

        // Create a bottom shadow for the action bar
        Drawable bottomDrawable = getResources().getDrawable(
                R.drawable.actionbar_bottom);

        // First layer set: the grey colour with the bottom shadow drawable on top, kept as the
        // start state of the fade.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {
                colorDrawable, bottomDrawable });

        // Keep the first layer drawable as the old background
        oldBackground = layerDrawable;

        // A second background color for the ActionBar items
        currentColor = Color.parseColor("#FF097679");

        // Second layer set: the teal colour, again paired with its own freshly loaded shadow
        // drawable.
        Drawable newBackground = new ColorDrawable(currentColor);

        // Creates a bottom shadow for the action bar
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

        // LayerDrawable ini membuat kotak warna yang menutup seluruh action bar
        layerDrawable = new LayerDrawable(new Drawable[] { newBackground,
                bottomDrawable });

        // Pengaturan background pada action bar
        getSupportActionBar().setBackgroundDrawable(layerDrawable);

        // Createing our new drawable

        TransitionDrawable transitionDrawable = new TransitionDrawable(
                new Drawable[] { oldBackground, layerDrawable });

        // Replaces the plain teal background set just before with a fade from the grey layers to
        // the teal layers.
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);

        // 20 milliseconds, so the grey to teal change is nearly instant.
        transitionDrawable.startTransition(20);

        // Show the title in action bar
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Show the title in action bar
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // redefine our old background
        oldBackground = layerDrawable;

        setBanner("MCI");

        // Set the title in action bar
        getSupportActionBar().setTitle("Risk Score for Asthma Exacerbation (RSE)");

        // Enable home icon to navigate to another activity
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater layoutInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and without attaching, so rootView stays outside the window
        // until content.addView at the end of onCreate.
        rootView = layoutInflater.inflate(R.layout.risk_score_for_asthma_exacerbation, null,
                false);

        rdgrup_bmi = (RadioGroup) rootView.findViewById(R.id.rdgrup_bmi);
        rdgrup_asthama_control = (RadioGroup) rootView.findViewById(R.id.rdgrup_asthma_control);
        rdgrup_postbrnch = (RadioGroup) rootView.findViewById(R.id.rdgrup_post);
        rdgrup_risku_inhaler = (RadioGroup) rootView.findViewById(R.id.rdgrup_rescue_inhaler);
        rdgrup_global_initiative = (RadioGroup) rootView.findViewById(R.id.rdgrup_global);

        txt_result = (TextView) rootView.findViewById(R.id.txt_result);
        txt_asthma_exacerbation = (TextView) rootView.findViewById(R.id.txt_asthma_exacerbation);
        txt_points = (TextView) rootView.findViewById(R.id.txt_points);
        txt_tag = (TextView) rootView.findViewById(R.id.txt_tag);

        // Called once before any listener exists; all three flags are still false, so it hides the
        // points labels and shows the prompt text.
        calculateFunction();



        RelativeLayout rel_reference = (RelativeLayout) rootView
                .findViewById(R.id.layout_reference);
        rel_reference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The viewport meta tag fixes the width to the device and disables zoom for the
                // reference page.
                String temp = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br />";
                temp += "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Bateman ED. et al. Development and validation of a novel risk score for asthma exacerbations: The risk score for exacerbations. Journal of Allergy and Clinical Immunology, Volume 135, Issue 6, 1457-1464.e4</li></ul>";
                temp += "<br />";
                temp += "</body></html>";
                // CalcRefrence receives the calculator name under "calcname" and the HTML under
                // "reftext".
                Intent reference = new Intent(Risk_Score_for_Asthma_Exacerbation.this,
                        CalcRefrence.class);
                reference.putExtra("calcname", "Risk Score for Asthma Exacerbation (RSE)");
                reference.putExtra("reftext", temp);

                startActivity(reference);


            }
        });

        rdgrup_bmi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                // The button is looked up through the activity, which finds it because listeners
                // only fire after rootView has been added to content at the end of onCreate.
                RadioButton rd = (RadioButton) findViewById(checkedRadioButtonId);
                String selected = rd.getText().toString();
                // Labels are lowercased before comparison; a label matching neither branch leaves
                // rad1 at its previous value.
                if (selected.toLowerCase().equals("no")) {
                    rad1 = 0;
                }
                if (selected.toLowerCase().equals("yes")) {
                    rad1 = 14;
                }

                calculateFunction();

            }
        });

        rdgrup_asthama_control.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                RadioButton rd = (RadioButton) findViewById(checkedRadioButtonId);
                String selected = rd.getText().toString();
                // The flag is set before the label is checked, so any selection in this group
                // counts as answered even if no branch matches.
                asthama_control = true;

                // Three bands give 0, 7 or 13 points; the comparisons use the exact label text,
                // including the "<" and ">=" characters.
                if (selected.toLowerCase().equals("<1.5")) {
                    rad2 = 0;
                }
                if (selected.toLowerCase().equals("1.5-2.5")) {
                    rad2 = 7;
                }
                if (selected.toLowerCase().equals(">=2.5")) {
                    rad2 = 13;
                }

                calculateFunction();

            }
        });

        // Post- Bronchodilator FEV1/ % predicted
        rdgrup_postbrnch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                RadioButton rd = (RadioButton) findViewById(checkedRadioButtonId);
                String selected = rd.getText().toString();
                // Marks this group as answered; the bands give 0, 13 or 20 points.
                postbro = true;
                if (selected.toLowerCase().equals(">=90%")) {
                    rad3 = 0;
                }
                if (selected.toLowerCase().equals("80% to 90%")) {
                    rad3 = 13;
                }
                if (selected.toLowerCase().equals("<80%")) {
                    rad3 = 20;
                }

                calculateFunction();

            }
        });

        //  Rescue Inhaler Use
        rdgrup_risku_inhaler.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                RadioButton rd = (RadioButton) findViewById(checkedRadioButtonId);
                String selected = rd.getText().toString();
                // Marks this group as answered; the bands give 0, 11 or 26 points.
                rescue_inhaler = true;

                if (selected.toLowerCase().equals("<2")) {
                    rad4 = 0;
                }
                if (selected.toLowerCase().equals("2-4")) {
                    rad4 = 11;
                }
                if (selected.toLowerCase().equals(">=4")) {
                    rad4 = 26;
                }

                calculateFunction();

            }
        });

        //  Global Initiative for Asthma (GINA) treatment steps
        rdgrup_global_initiative.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Yes adds 27, the largest single value of the five groups; no flag is set here.
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                RadioButton rd = (RadioButton) findViewById(checkedRadioButtonId);
                String selected = rd.getText().toString();
                if (selected.toLowerCase().equals("no")) {
                    rad5 = 0;
                }
                if (selected.toLowerCase().equals("yes")) {
                    rad5 = 27;
                }

                calculateFunction();

            }
        });


        // Index 0 places the calculator beneath any children already in the content frame.
        content = (FrameLayout)findViewById(R.id.content);
        content.addView(rootView, 0);

    }

    /**
     * Recomputes the whole score from the stored rad values on every call, so the listeners can
     * change in any order and the result stays consistent.
     */
    public void calculateFunction() {
        if ((asthama_control == true) && (postbro == true) && (rescue_inhaler == true)) {
            txt_points.setVisibility(View.VISIBLE);
            txt_tag.setVisibility(View.VISIBLE);
            // Example: BMI yes 14, control 1.5-2.5 7, FEV1 <80% 20, inhaler <2 0, GINA no 0 gives
            // 41, which falls in the 41-50 band and shows 12-15%.
            int cal = rad1+rad2+rad3+rad4+rad5;
            // Ten-point bands cover 0 to 100 with no gaps; since the maxima sum to 100, every
            // reachable score matches one branch.
            if (cal>= 0 && cal <= 10){
                txt_result.setText(String.valueOf(cal));
                txt_asthma_exacerbation.setText("5% Likelihood of asthma exacerbation within 6 months.");
            }
            else if (cal >= 11 && cal <= 20){
                txt_result.setText(String.valueOf(cal));
                txt_asthma_exacerbation.setText("5-7% Likelihood of asthma exacerbation within 6 months.");
            }
            else if (cal >= 21 && cal <= 30){
                txt_result.setText(String.valueOf(cal));
                txt_asthma_exacerbation.setText("7-10% Likelihood of asthma exacerbation within 6 months.");
            }
            else if (cal >= 31  && cal <= 40){
                txt_result.setText(String.valueOf(cal));
                txt_asthma_exacerbation.setText("10-12% Likelihood of asthma exacerbation within 6 months.");
            }
            else if (cal >= 41  && cal <= 50) {
                txt_result.setText(String.valueOf(cal));
                txt_asthma_exacerbation.setText("12-15% Likelihood of asthma exacerbation within 6 months.");
            }
            else if (cal >= 51  && cal <= 60) {
                txt_result.setText(String.valueOf(cal));
                txt_asthma_exacerbation.setText("15-18% Likelihood of asthma exacerbation within 6 months.");
            }
            else if (cal >= 61  && cal <= 70) {
                txt_result.setText(String.valueOf(cal));
                txt_asthma_exacerbation.setText("18-24% Likelihood of asthma exacerbation within 6 months.");
            }
            else if (cal >= 71  && cal <= 80) {
                txt_result.setText(String.valueOf(cal));
                txt_asthma_exacerbation.setText("24-30% Likelihood of asthma exacerbation within 6 months.");
            }
            else if (cal >= 81  && cal <= 90) {
                txt_result.setText(String.valueOf(cal));
                txt_asthma_exacerbation.setText("30-37% Likelihood of asthma exacerbation within 6 months.");
            }
            else if (cal >= 91  && cal <= 100) {
                txt_result.setText(String.valueOf(cal));
                txt_asthma_exacerbation.setText("37-45% Likelihood of asthma exacerbation within 6 months.");
            }
        } else {
            // Hides the points labels and resets both texts whenever any required group is still
            // unanswered.
            txt_points.setVisibility(View.GONE);
            txt_tag.setVisibility(View.GONE);
            txt_result.setText("Result: ");
            txt_asthma_exacerbation.setText("Please fill out required fields.");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // The up arrow behaves like the system back button.
        if (itemId == android.R.id.home) {
            super.onBackPressed();
        } else if (itemId == R.id.action_share) {
            // Sends plain text built from string resources through a chooser titled "Share This".
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.ShareMailSubject));
            share.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.Share_Mail_Text));
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, "Share This"));
        } else if (itemId == R.id.action_about) {
            Intent about = new Intent(this, About.class);
            startActivity(about);
        } else if (itemId == R.id.action_settings) {
            Intent i = new Intent(this, Settings.class);
            startActivity(i);
        } else if (itemId == R.id.action_send_feedback) {
            Bundle arguments = new Bundle();
            arguments.putString("title", "Send Feedback");
            Intent send_feedback = new Intent(this, PostFeedback.class);
            send_feedback.putExtras(arguments);
            startActivity(send_feedback);
        } else if (itemId == R.id.action_rate) {
            // The store link is opened through MainActivity.startLink only when a connected
            // network exists; otherwise a short toast is shown instead.
            if (isNetworkAvailable()) {
                Intent rateUs = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, rateUs);
            } else {
                Toast.makeText(this,
                        "Internet connectivity currently not available.",
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Every branch, including unknown item ids, ends here and returns false.
        return false;
    }

    /**
     * Relies on getActiveNetworkInfo returning null when no default network exists.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle bundle = this.getIntent().getExtras();
        // Hides menuSearch only when the launch intent carries the extra "frmsrch" equal to "y". A
        // missing bundle or extra leaves the search item unchanged.
        if (bundle != null) {
            String frmsrch = bundle.getString("frmsrch");
            if (frmsrch != null) {
                if (frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }

            }
        }

        // Returning true makes the menu built by the superclass call visible.
        return true;
    }

    // Color Transition
    private Drawable.Callback drawableCallback = new Drawable.Callback() {


        // Reapplies the drawable as the action bar background on each invalidation, so the action
        // bar repaints with the new frame.
        @Override
        public void invalidateDrawable(Drawable who) {
            // Set background of action bar as the dynamic drawable
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // The time is passed straight to postAtTime, which reads it on the uptime clock.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removes any pending post of the same Runnable; the drawable argument is not used.
            handler.removeCallbacks(what);
        }
    };

}
