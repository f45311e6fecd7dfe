/*
 * Shows the Pediatric Asthma Severity Score calculator: three radio groups rate wheezing, work of
 * breathing and prolonged expiration at 0, 1 or 2 points each, and their sum is shown as a score
 * with a treatment suggestion. onCreate styles the window and action bar, inflates the form, sets
 * every label in code, attaches one listener per group and then places the form in the parent
 * activity's content frame. Each listener reads the checked button's text, maps it to a point
 * value in shared fields, marks its group as answered and calls calculateFunction, which shows a
 * result only once all three groups are marked.
 */
package com.galdalio;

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
import android.text.Html;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Pediatric_Asthma_Severity_Score extends MainActivity {

    FrameLayout content;
    /**
     * Despite their names, the groups hold the wheezing, work-of-breathing and expiration answers
     * in that order, matching radiogrp1, radiogrp2 and radiogrp3.
     */
    RadioGroup rdgrup_oxygen, rdgrup_auscultation, rdgrup_retractions;
    RadioButton rdbtn1, rdbtn11, rdbtn12, rdbtn2, rdbtn21, rdbtn22, rdbtn3, rdbtn31, rdbtn32;
    TextView txt_wheezing, txt_work_of_breathing, txt_prolongation_of_expiration, txt_result;
    View rootView;
    public static final String TAG = "Pediatric_Asthma";
    String temp;
    public static Pediatric_Asthma_Severity_Score newInstance() {
        return new Pediatric_Asthma_Severity_Score();

    }
    private final Handler handler = new Handler();
    /**
     * If set as a drawable's callback, redraws push the drawable back onto the action bar, and
     * scheduled animation frames run on the handler field above, which posts to the thread that
     * built the activity.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @SuppressWarnings("deprecation")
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
    private Drawable oldBackground = null;
    /**
     * Starting color for the old action bar layer; onCreate later replaces it with the final bar
     * color.
     */
    private int currentColor = 0xFF666666;

    EditText ed_age, ed_resiratory;
    /**
     * Points chosen in each group, 0 to 2; they keep their last value because the flags in the
     * next line are never cleared.
     */
    int rad1=0, rad2=0, rad3=0;
    /**
     * An empty string means the group has not been answered yet; the listeners set any non-empty
     * text to mark it.
     */
    String radiogrp1="",radiogrp2="",radiogrp3="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the in-app notification menu entry for this calculator as read, opening and
        // closing the database around the single update; the same key is passed to menuRun when
        // the drawer opens.
        NotificationsInAppDBAdapter dbAdapter = new NotificationsInAppDBAdapter(Pediatric_Asthma_Severity_Score.this);
        dbAdapter.Open();
        dbAdapter.updateNotificationMenuRead("C114", "1");
        dbAdapter.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {

            /**
             * Called when a drawer has settled in a completely open state.
             */
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C114", true);
            }

        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer icon off, the home-as-up arrow enabled below is shown instead, and
        // onOptionsItemSelected treats it as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        // The status bar color set below only takes effect when the window draws system bar
        // backgrounds and the translucent status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        // The old layer pairs the starting color with the bottom drawable so the fade runs between
        // two layers of the same shape.
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        currentColor = Color.parseColor("#FF097679");

        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        getSupportActionBar().setBackgroundDrawable(ld);

        // fade from the previous action bar background to the new one
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                oldBackground, ld
        });
        getSupportActionBar().setBackgroundDrawable(td);

        // Runs the fade from the old layer to the new one over 20 milliseconds.
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(true);
        // Keeps the current background so any later transition starts from what is on screen.
        oldBackground = ld;

        setBanner("MCI");
        getSupportActionBar().setTitle("Pediatric Asthma Severity Score (PASS) for Asthma Exacerbation Severity");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the form is attached to the content frame only at the end of
        // onCreate.
        rootView = layoutInflater.inflate(R.layout.pediatric_asthma_severity_score, null, false);

        ed_age = (EditText) rootView.findViewById(R.id.ed_age);
        ed_resiratory = (EditText) rootView.findViewById(R.id.ed_resiratory);
        rdgrup_oxygen = (RadioGroup) rootView.findViewById(R.id.rdgrup_oxygen);
        rdgrup_auscultation = (RadioGroup) rootView.findViewById(R.id.rdgrup_auscultation);
        rdgrup_retractions = (RadioGroup) rootView.findViewById(R.id.rdgrup_retractions);
        rdbtn1 = (RadioButton) rootView.findViewById(R.id.rdbtn1);
        rdbtn11 = (RadioButton) rootView.findViewById(R.id.rdbtn11);
        rdbtn12 = (RadioButton) rootView.findViewById(R.id.rdbtn12);
        rdbtn2 = (RadioButton) rootView.findViewById(R.id.rdbtn2);
        rdbtn21 = (RadioButton) rootView.findViewById(R.id.rdbtn21);
        rdbtn22 = (RadioButton) rootView.findViewById(R.id.rdbtn22);
        rdbtn3 = (RadioButton) rootView.findViewById(R.id.rdbtn3);
        rdbtn31 = (RadioButton) rootView.findViewById(R.id.rdbtn31);
        rdbtn32 = (RadioButton) rootView.findViewById(R.id.rdbtn32);

        txt_wheezing = (TextView) rootView.findViewById(R.id.txt_oxygen_req);
        txt_work_of_breathing = (TextView) rootView.findViewById(R.id.txt_auscultation);
        txt_prolongation_of_expiration = (TextView) rootView.findViewById(R.id.txt_retractions);

        // The scoring listeners compare against the exact button texts set below, lower-cased, so
        // any label change must be matched in the listener comparisons or that choice will leave
        // the points unchanged.
        txt_wheezing.setText(Html.fromHtml("<b> Wheezing</b>"));
        txt_work_of_breathing.setText(Html.fromHtml("<b>Work of breathing</b><br></br>Use of accessory <br></br>muscles,retractions"));
        txt_prolongation_of_expiration.setText(Html.fromHtml("<b>Prolongation of<br></br>expiration</b><br></br>Ratio of expiration<br></br>to inspiration"));

        rdbtn1.setText("None or mild");
        rdbtn11.setText("Moderate");
        rdbtn12.setText("Severe wheezing or absent due to poor air movement");
        rdbtn2.setText("Normal or mildly diminished");
        rdbtn21.setText("Moderate");
        rdbtn22.setText("Severe");
        rdbtn3.setText("Normal or mindly prolonged");
        rdbtn31.setText("Moderately prolonged");
        rdbtn32.setText("Severely prolonged");

        txt_result = (TextView) rootView.findViewById(R.id.txt_result);

        RelativeLayout layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Opens the reference screen with the calculator title and a small HTML page built here,
        // passed as the calcname and reftext extras.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String start = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";

                start += "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />" +
                        "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Gorelick MH, et al. Performance of a novel clinical score, the Pediatric Asthma Severity Score (PASS), in the evaluation of acute asthma.Acad Emerg Med. 2004 Jan;11(1):10-8.</li></ul>" + "<br />";

                start += "</body></html>";
                Intent reIntent = new Intent(Pediatric_Asthma_Severity_Score.this, CalcRefrence.class);
                reIntent.putExtra("calcname", "Pediatric Asthma Severity Score (PASS) for Asthma Exacerbation Severity");
                reIntent.putExtra("reftext", start);
                startActivity(reIntent);
            }
        });
        // Must run after txt_result is found; with no group answered yet it shows the fill-out
        // prompt.
        calculateFunction();

        // Maps the wheezing answer to points. The checked button is looked up through the
        // activity, which finds it because the form is in the content frame by the time the user
        // taps.
        rdgrup_oxygen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = group.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                String rql_string = radioButton.getText().toString();
                radiogrp1 = "one";
                if (rql_string.toLowerCase().equals("none or mild")) {
                    rad1 = 0;
                }
                if (rql_string.toLowerCase().equals("moderate")) {
                    rad1 = 1;
                }

                if (rql_string.toLowerCase().equals("severe wheezing or absent due to poor air movement")) {
                    rad1 = 2;
                }
                calculateFunction();
            }
        });

        // Maps the work-of-breathing answer; the moderate and severe comparisons also trim spaces,
        // so padded labels still match.
        rdgrup_auscultation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = group.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                String rql_string = radioButton.getText().toString();
                Log.d("rql_string", rql_string);
                radiogrp2 = "two";
                if (rql_string.toLowerCase().equals("normal or mildly diminished")) {
                    rad2 = 0;
                }
                if (rql_string.toLowerCase().trim().equals("moderate")) {
                    rad2 = 1;
                }

                if (rql_string.toLowerCase().trim().equals("severe")) {
                    rad2 = 2;
                }
                calculateFunction();

            }
        });

        // Maps the expiration answer; recalculation happens only when the label contains a space,
        // which holds for all three labels set above.
        rdgrup_retractions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = group.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                String rql_string = radioButton.getText().toString();
                radiogrp3 = "three";


                if (rql_string.contains(" ")) {
                    if (rql_string.toLowerCase().trim().equals("normal or mindly prolonged")) {
                        rad3 = 0;
                    }
                    if (rql_string.toLowerCase().trim().equals("moderately prolonged")) {
                        rad3 = 1;
                    }

                    if (rql_string.toLowerCase().trim().equals("severely prolonged")) {
                        rad3 = 2;
                    }
                    calculateFunction();
                }


            }
        });


        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);

    }


    /**
     * Sums the three group points and shows a score with a suggestion, or a prompt while any group
     * is unanswered. Each group gives 0 to 2, so the sum is always 0 to 6 and falls in one of the
     * two branches. Example: moderate wheezing (1), normal work of breathing (0) and moderately
     * prolonged expiration (1) give 2, which selects the admission message; changing wheezing to
     * none or mild gives 1 and the outpatient message.
     */
    public void calculateFunction() {

        // A group counts as answered once its flag is non-empty, even if its point value is 0.
        if (radiogrp1.equals("") || radiogrp2.equals("") || radiogrp3.equals("")) {
            Log.d("value_j", "All groups are not selected.");
            txt_result.setText(Html.fromHtml("<b> Result :</b> Please fill out required fields."));
        } else {
            int val_j = rad1 + rad2 + rad3;
            Log.d("value_j", String.valueOf(val_j));
            // Scores 0 and 1 form the outpatient band.
            if (val_j >= 0 && val_j <= 1) {
                String sval = "<b>Pediatric Asthma Severity Score: "+ Integer.toString(val_j) + "</b> points<br>PASS suggests asthma may be treatable as outpatient.";
                txt_result.setText(Html.fromHtml(sval));

            } else if (val_j >= 2 && val_j <= 6) {
                String sval = "<b>Pediatric Asthma Severity Score: "+ Integer.toString(val_j) + "</b> points<br>PASS suggests severe asthma - consider admission to PICU.";
                txt_result.setText(Html.fromHtml(sval));
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            // The up arrow acts like the back key, leaving this screen.
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_share:
                // Opens the system chooser so the user picks an app for the plain-text share
                // message.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.ShareMailSubject));
                share.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.Share_Mail_Text));
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, "Share This"));
                break;
            case R.id.action_about:
                Intent i1 = new Intent(this, About.class);
                startActivity(i1);
                break;
            case R.id.action_settings:
                Intent i2 = new Intent(this, Settings.class);
                startActivity(i2);
                break;
            case R.id.action_send_feedback:
                // The feedback screen reads its heading from the title extra.
                Bundle b = new Bundle();

                String titlestr = "Send Feedback";
                b.putString("title", titlestr);
                Intent i = new Intent(this, PostFeedback.class);
                i.putExtras(b);
                startActivity(i);
                break;
            case R.id.action_rate:
                // Opens the store page through MainActivity.startLink only when a connected
                // network exists, otherwise shows a short toast.
                if (isNetworkAvailable()) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));

                    MainActivity.startLink(this, intent);
                } else {
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();

                }

                break;
            default:
                break;

        }
        return false;

    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The parent builds the menu first; the extra check below only hides the search item.
        super.onCreateOptionsMenu(menu);
        // hide the search item when opened from search
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String str = bundle.getString("frmsrch");
            if (str != null) {
                if (str.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        // Returning true keeps the menu displayed.
        return true;

    }


}
