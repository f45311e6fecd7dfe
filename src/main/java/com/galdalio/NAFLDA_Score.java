/*
 * An activity screen that adds three selected component values into one activity score and shows
 * the total with a three-band verdict. onCreate marks an in-app notification as read, sets up the
 * drawer toggle, status bar and action bar colour, and inflates the form. It then restores the
 * three component fields from saved state, draws an initial result, and wires each radio button to
 * set one field and recompute. Those three int fields are the state shared by the click listeners,
 * onSaveInstanceState and NAFLDA_Score_Calculation. The options menu opens share, about, settings,
 * feedback and, when a network is connected, a store page.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Runs as an activity built on MainActivity and relies on members it inherits from there:
 * mDrawerToggle, menuSearch, menuRun, setBanner and startLink.
 */
public class NAFLDA_Score extends MainActivity {

    public static final String TAG = "NAFLDA_Score";
    FrameLayout content;
    View rootView;

    TextView Result;
    private final Handler handler = new Handler();
    /**
     * Holds the action bar background that the next colour transition starts from; onCreate builds
     * it first from currentColor's grey and then replaces it with the teal layer.
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    /**
     * Component values that NAFLDA_Score_Calculation sums. The listeners set STSGRADW to 0–3,
     * LBLRIFMTN to 0–3 and LCI to 0–2, so the sum stays within 0–8. onSaveInstanceState stores
     * them and onCreate reads them back.
     */
    int STSGRADW = 0;
    int LBLRIFMTN = 0;
    int LCI = 0;

    public static NAFLDA_Score newInstance() {

        NAFLDA_Score fragment = new NAFLDA_Score();
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The adapter is opened before the update and closed right after it, which marks entry
        // "C150" with "1" each time the screen is created.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(NAFLDA_Score.this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C150", "1");
        notificationsInAppDBAdapter.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer calls menuRun with this screen's "C150" key. With the drawer
        // indicator disabled, the action bar shows the up arrow enabled below instead of the
        // drawer icon.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {

                menuRun(3, "C150", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        // Android applies setStatusBarColor only when the window draws system bar backgrounds and
        // the status bar is not translucent, so both flag changes must come before the colour is
        // set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // The start layer combines the grey in currentColor with the bottom strip drawable, so
        // both transition frames have the same two-layer shape.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable1, bottomDrawable1});
        // This background lasts only until the next line replaces it with the transition, which
        // holds ld as its end frame.
        getSupportActionBar().setBackgroundDrawable(ld);
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(td);
        // TransitionDrawable fades from its first layer to its second over the given milliseconds,
        // so grey turns teal in 20 ms.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the teal layer as the current background, the start point for any later
        // transition.
        oldBackground = ld;

        setBanner("MCI");

        getSupportActionBar().setTitle("NAFLD (Non-Alcoholic Fatty Liver Disease) Activity Score");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached here; the view is added to the content frame at
        // the end of onCreate, after all its listeners are set.
        rootView = inflater.inflate(R.layout.naflda_score, null, false);

        RelativeLayout reference_layout = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Tapping the reference row opens CalcRefrence with this calculator's name and an HTML
        // page that the other activity receives as the "reftext" extra.
        reference_layout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                String message = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>"
                        + "<body>"
                        + "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />"
                        + "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
                        + "<li>Kleiner DE, Brunt EM, Van natta M, et al. Design and validation of a histological scoring system for nonalcoholic fatty liver disease. Hepatology. 2005;41(6):1313-21.</li>"
                        + "</ul>"
                        + "<br />";

                message += "</body></html>";

                Intent go_reference = new Intent(NAFLDA_Score.this, CalcRefrence.class);
                go_reference.putExtra("calcname", "NAFLD (Non-Alcoholic Fatty Liver Disease) Activity Score");
                go_reference.putExtra("reftext", message);
                startActivity(go_reference);

            }

        });

        Result = (TextView) rootView.findViewById(R.id.nafldasrslt_txtvw);

        final RadioButton ste_grde0 = (RadioButton) rootView.findViewById(R.id.nafldas_stsgrde1_rdbtn);
        final RadioButton ste_grde1 = (RadioButton) rootView.findViewById(R.id.nafldas_stsgrde2_rdbtn);
        final RadioButton ste_grde2 = (RadioButton) rootView.findViewById(R.id.nafldas_stsgrde3_rdbtn);
        final RadioButton ste_grde3 = (RadioButton) rootView.findViewById(R.id.nafldas_stsgrde4_rdbtn);

        final RadioButton lbl_rif_mtn0 = (RadioButton) rootView.findViewById(R.id.nafldas_lblrifmtn1_rgbtn);
        final RadioButton lbl_rif_mtn1 = (RadioButton) rootView.findViewById(R.id.nafldas_lblrifmtn2_rgbtn);
        final RadioButton lbl_rif_mtn2 = (RadioButton) rootView.findViewById(R.id.nafldas_lblrifmtn3_rgbtn);
        final RadioButton lbl_rif_mtn3 = (RadioButton) rootView.findViewById(R.id.nafldas_lblrifmtn4_rgbtn);

        final RadioButton lobular_inflml0 = (RadioButton) rootView.findViewById(R.id.nafldas_lci1_rdbtn);
        final RadioButton lobular_inflml1 = (RadioButton) rootView.findViewById(R.id.nafldas_lci2_rdbtn);
        final RadioButton lobular_inflml2 = (RadioButton) rootView.findViewById(R.id.nafldas_lci3_rdbtn);

        // Missing keys fall back to 0, the same value the fields start with, so a partly filled
        // Bundle still gives a valid sum.
        if (savedInstanceState != null) {
            STSGRADW = savedInstanceState.getInt("STSGRADW", 0);
            LBLRIFMTN = savedInstanceState.getInt("LBLRIFMTN", 0);
            LCI = savedInstanceState.getInt("LCI", 0);
        }

        // Result must already be bound above, or this first call fails. With all three fields
        // still 0 (not restored above), the screen opens showing a score of 0 before anything is
        // picked.
        NAFLDA_Score_Calculation();

        // Each listener overwrites only its own group's field and then recomputes. Picking several
        // buttons in a row therefore always shows the sum of the latest pick in each group. For
        // example, STSGRADW 2 then 3 gives a result based on 3.
        ste_grde0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                STSGRADW = 0;
                NAFLDA_Score_Calculation();
            }
        });

        ste_grde1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                STSGRADW = 1;
                NAFLDA_Score_Calculation();
            }
        });

        ste_grde2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                STSGRADW = 2;
                NAFLDA_Score_Calculation();
            }
        });

        ste_grde3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                STSGRADW = 3;
                NAFLDA_Score_Calculation();
            }
        });

        lbl_rif_mtn0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                LBLRIFMTN = 0;
                NAFLDA_Score_Calculation();
            }
        });

        lbl_rif_mtn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                LBLRIFMTN = 1;
                NAFLDA_Score_Calculation();
            }
        });

        lbl_rif_mtn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                LBLRIFMTN = 2;
                NAFLDA_Score_Calculation();
            }
        });

        lbl_rif_mtn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                LBLRIFMTN = 3;
                NAFLDA_Score_Calculation();
            }
        });

        lobular_inflml0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                LCI = 0;
                NAFLDA_Score_Calculation();
            }
        });

        lobular_inflml1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                LCI = 1;
                NAFLDA_Score_Calculation();
            }
        });

        lobular_inflml2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                LCI = 2;
                NAFLDA_Score_Calculation();
            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the form as the first child of the content frame, under any children
        // already there.
        content.addView(rootView, 0);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The superclass call must come first because it is expected to set menuSearch, which is
        // read below.
        super.onCreateOptionsMenu(menu);

        // Only the exact extra "frmsrch" = "y" hides search. A missing Bundle, a missing key or
        // any other value leaves the search item as the superclass set it.
        Bundle bundlefrmsrch = this.getIntent().getExtras();
        if (bundlefrmsrch != null) {

            String frmsrch = bundlefrmsrch.getString("frmsrch");

            if (frmsrch != null) {

                if (frmsrch.equals("y")) {

                    menuSearch.setVisible(false);
                }
            }
        }

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the action bar's home/up button
            case android.R.id.home:
                // Up behaves like the back key and closes this screen.
                super.onBackPressed();
                return false;
            case R.id.action_share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Share This"));
                break;
            case R.id.action_about:
                startActivity(new Intent(this, About.class));
                break;
            case R.id.action_settings:
                startActivity(new Intent(this, Settings.class));
                break;
            case R.id.action_send_feedback:
                Bundle bundle = new Bundle();
                bundle.putString("title", "Send Feedback");
                Intent sendfeedback = new Intent(this, PostFeedback.class);
                sendfeedback.putExtras(bundle);
                startActivity(sendfeedback);
                break;
            case R.id.action_rate:
                // The store link opens only while isNetworkAvailable reports a connected network;
                // otherwise a short toast is shown and nothing opens.
                if (isNetworkAvailable()) {
                    MainActivity.startLink(NAFLDA_Score.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));

                } else {
                    Toast.makeText(NAFLDA_Score.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();

                }
                break;
        }
        // Returns false for every item, including ones handled above, so selection events are not
        // reported as consumed.
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read in onCreate, or a restored screen silently falls back to 0
        // for that field.
        outState.putInt("STSGRADW", STSGRADW);
        outState.putInt("LBLRIFMTN", LBLRIFMTN);
        outState.putInt("LCI", LCI);
    }

    /**
     * Sums the three fields and writes the total with its band to Result. A sum of 0–2 gives "Not
     * steatohepatitis", 3–4 gives "Indeterminate" and 5 or more gives "Steatohepatitis". For
     * example, 2 + 1 + 2 = 5 points gives Steatohepatitis, and 1 + 1 + 0 = 2 points gives Not
     * steatohepatitis. The listeners only produce sums from 0 to 8, so one of the three branches
     * always sets the text.
     */
    private void NAFLDA_Score_Calculation() {

        int NAFLDAScoreValue = STSGRADW + LBLRIFMTN + LCI;

        if (NAFLDAScoreValue >= 0 && NAFLDAScoreValue <= 2) {
            Result.setText("NAFLD Activity Score: " + NAFLDAScoreValue + " points" + "\n\n" + "Not steatohepatitis");
        } else if (NAFLDAScoreValue >= 3 && NAFLDAScoreValue <= 4) {
            Result.setText("NAFLD Activity Score: " + NAFLDAScoreValue + " points" + "\n\n" + "Indeterminate");

        } else if (NAFLDAScoreValue >= 5) {
            Result.setText("NAFLD Activity Score: " + NAFLDAScoreValue + " points" + "\n\n" + "Steatohepatitis");

        }

    }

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
