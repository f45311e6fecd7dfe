/*
 * Runs the PRAM asthma-severity calculator as an activity screen. onCreate sets up the drawer
 * toggle, status bar and an animated action-bar colour. It then inflates the form into the content
 * frame and attaches a listener to each of five radio groups. Each listener turns the chosen label
 * into points in one of the rad fields and calls calculateFunction. calculateFunction sums the
 * fields and writes the score and a Mild, Moderate or Severe band. The options menu offers back
 * navigation, sharing, about, settings, feedback and a store link.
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
 * Extends MainActivity, from which it takes the drawer toggle field, menuRun, setBanner, startLink
 * and menuSearch; the whole screen is built in onCreate.
 */
public class PRAM extends MainActivity {

    /**
     * There is one group per PRAM item, and each group feeds exactly one rad field.
     */
    RadioGroup rdgrup_wheezing, rdgrup_airentry, rdgrup_contraction, rdgrup_retraction, rdgrup_saturation;
    TextView txt_result, txt_asthma_severity;
    View rootView;
    FrameLayout content;


    public static PRAM newInstance() {
        PRAM fragment = new PRAM();
        return fragment;
    }

    String temp;
    /**
     * Backs drawableCallback, which posts and removes drawable animation runnables on this
     * handler.
     */
    final private Handler handler = new Handler();
    /**
     * onCreate fills this with the starting layered background, then swaps in the new one once the
     * transition starts.
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    public static final String TAG = "PRAM";

    /**
     * Points per item: rad1 is saturation (0–2), rad2 is retractions (0 or 2), rad3 is muscle
     * contraction (0 or 2), rad4 is air entry (0–3) and rad5 is wheezing (0–3). They all start at
     * 0, so the first total is 0, and the highest possible total is 2+2+2+3+3 = 12.
     */
    int rad1 = 0, rad2 = 0, rad3 = 0, rad4 = 0, rad5 = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks this calculator's "C116" entry as read in the in-app notification store, opening
        // and closing the adapter around that one update.
        NotificationsInAppDBAdapter NotiDbAdapter = new NotificationsInAppDBAdapter(PRAM.this);
        NotiDbAdapter.Open();
        NotiDbAdapter.updateNotificationMenuRead("C116","1");
        NotiDbAdapter.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer runs menuRun with this calculator's code. The indicator is disabled
        // so the action bar shows the up arrow set further down, and syncState applies that
        // choice.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C116", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        mDrawerToggle.syncState();

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared,
        // otherwise setStatusBarColor has no visible effect.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // The old background is layered from currentColor before currentColor is reassigned,
        // because cd captures the earlier value.
        final ColorDrawable cd = new ColorDrawable(currentColor);
        Drawable d = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { cd, d });

        currentColor = Color.parseColor("#FF097679");

        final ColorDrawable newcolorDrawable = new ColorDrawable(currentColor);
        d = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] arrayDrawable = new Drawable[] { newcolorDrawable, d };
        final Drawable cnew = new LayerDrawable(arrayDrawable);
        getSupportActionBar().setBackgroundDrawable(cnew);

        // This replaces the plain background set just above with a 20 ms fade from the old layer
        // to the new one. oldBackground then points at the new layer for any later change.
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { oldBackground, cnew });
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        transitionDrawable.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = cnew;

        setBanner("MCI");

        getSupportActionBar().setTitle("Pediatric Respiratory Assessment Measure (PRAM) for Asthma Exacerbation Severity");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The form is inflated without a parent and attached to the content frame only at the end
        // of onCreate.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.pram, null, false);

        rdgrup_wheezing = (RadioGroup) rootView.findViewById(R.id.rdgrup_wheezing);
        rdgrup_airentry = (RadioGroup) rootView.findViewById(R.id.rdgrup_airentry);
        rdgrup_contraction = (RadioGroup) rootView.findViewById(R.id.rdgrup_contraction);
        rdgrup_retraction = (RadioGroup) rootView.findViewById(R.id.rdgrup_retraction);
        rdgrup_saturation = (RadioGroup) rootView.findViewById(R.id.rdgrup_saturation);
        txt_result = (TextView) rootView.findViewById(R.id.txt_result);
        txt_asthma_severity = (TextView) rootView.findViewById(R.id.txt_asthma_severity);

        RelativeLayout layout_reference= (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        // Tapping the reference row opens CalcRefrence. It passes the calculator name and an HTML
        // page holding the citation as the "calcname" and "reftext" extras.
        layout_reference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String reference = "<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>"
                        + "<body><span style='font-size:15px;font-weight:bold;'>Reference</span>"
                        + "<br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Chalut DS, Ducharme FM, Davis GM. The Preschool Respiratory Assessment Measure (PRAM): a responsive index of acute asthma severity. J Pediatr. 2000;137:762–768.</li></ul>";
                reference = reference + "<br />";
                reference = reference + "</body></html>";

                Intent next = new Intent(PRAM.this, CalcRefrence.class);
                next.putExtra("calcname", "Pediatric Respiratory Assessment Measure (PRAM) for Asthma Exacerbation Severity");
                next.putExtra("reftext",reference);
                startActivity(next);
            }
        });

        // Called before any listener exists, so the screen first reads "0 points" and Mild.
        calculateFunction();

        rdgrup_saturation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The button is looked up through the activity rather than rootView. This works
                // because rootView is inside the content frame by the time the user can check
                // anything.
                int radioButtonID = group.getCheckedRadioButtonId();
                String value = ((RadioButton) findViewById(radioButtonID)).getText().toString();

                // Labels are matched exactly after lowercasing. For example, "92-94%" sets rad1 to
                // 1, and a label matching none of the three leaves rad1 at its previous value.
                if (value.toLowerCase().equals(">=95%")) {
                    rad1 = 0;
                }
                if (value.toLowerCase().equals("92-94%")) {
                    rad1 = 1;
                }
                if (value.toLowerCase().equals("<92%")) {
                    rad1 = 2;
                }
                calculateFunction();
            }
        });

        rdgrup_retraction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonID = group.getCheckedRadioButtonId();
                String value = ((RadioButton) findViewById(radioButtonID)).getText().toString();

                // Retractions score either 0 or 2, with no 1-point option.
                if (value.toLowerCase().equals("no")) {
                    rad2 = 0;
                }
                if (value.toLowerCase().equals("yes")) {
                    rad2 = 2;
                }
                calculateFunction();
            }
        });

        rdgrup_contraction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonID = group.getCheckedRadioButtonId();
                String value = ((RadioButton) findViewById(radioButtonID)).getText().toString();

                if (value.toLowerCase().equals("no")) {
                    rad3 = 0;
                }
                if (value.toLowerCase().equals("yes")) {
                    rad3 = 2;
                }
                calculateFunction();
            }
        });

        rdgrup_airentry.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonID = group.getCheckedRadioButtonId();
                String value = ((RadioButton) findViewById(radioButtonID)).getText().toString();

                // Air entry runs from 0 to 3 points. For example, "Decreased at the base" gives 1.
                if (value.toLowerCase().equals("normal")) {
                    rad4 = 0;
                }
                if (value.toLowerCase().equals("decreased at the base")) {
                    rad4 = 1;
                }
                if (value.toLowerCase().equals("decreased at the apex and the base")) {
                    rad4 = 2;
                }
                if (value.toLowerCase().equals("minimal or absent")) {
                    rad4 = 3;
                }
                calculateFunction();
            }
        });

        rdgrup_wheezing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonID = group.getCheckedRadioButtonId();
                String value = ((RadioButton) findViewById(radioButtonID)).getText().toString();
                // only the first word of the label decides the score
                String rql_string = value.split(" ")[0];
                Log.d("rql_string", rql_string);
                // For example, a label whose first word is "Audible" gives rad5 = 3. The
                // "inspiratory(±" case only matches when no space follows the bracket in the
                // label.
                if (rql_string.toLowerCase().equals("absent")) {
                    rad5 = 0;
                }
                if (rql_string.toLowerCase().equals("expiratory")) {
                    rad5 = 1;
                }
                if (rql_string.toLowerCase().equals("inspiratory(±")) {
                    rad5 = 2;
                }
                if (rql_string.toLowerCase().equals("audible")) {
                    rad5 = 3;
                }
                calculateFunction();
            }
        });
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);

    }
    public void calculateFunction(){
        // Worked example: saturation 92-94% (1) + retractions yes (2) + air entry decreased at the
        // base (1) + no contraction (0) + wheezing absent (0) = 4, which falls in the 4–7 band and
        // shows Moderate. With each field at its maximum the total is 12, so one of the three
        // bands always applies.
        int total=rad1+rad2+rad3+rad4+rad5;

        if(total>=0 && total<=3){
            txt_result.setText("PRAM Score : "+total +" points");
            txt_asthma_severity.setText("Asthma Severity : Mild");
        }else if(total>=4 && total<=7){
            txt_result.setText("PRAM Score : "+total +" points");
            txt_asthma_severity.setText("Asthma Severity : Moderate");
        }else if(total>=8 && total<=12){
            txt_result.setText("PRAM Score : "+total +" points");
            txt_asthma_severity.setText("Asthma Severity : Severe");
        }

    }

    @Override
    public void onBackPressed() {
        // Adds nothing beyond the inherited back behaviour.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow goes back through super.onBackPressed, and each other case starts a
        // screen or a chooser.
        switch(item.getItemId()){
            case android.R.id.home:
                super.onBackPressed();
                break;

            case R.id.action_share:

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));

                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share This"));
                break;

            case R.id.action_about:
                Intent i00 = new Intent(PRAM.this, About.class);
                startActivity(i00);
                break;

            case R.id.action_settings:
                Intent i0 = new Intent(PRAM.this, Settings.class);
                startActivity(i0);
                break;

            case R.id.action_send_feedback:
                Bundle i1_bundle = new Bundle();
                i1_bundle.putString("title", "Send Feedback");
                Intent i1 = new Intent(PRAM.this, PostFeedback.class);
                i1.putExtras(i1_bundle);
                startActivity(i1);
                break;
            case R.id.action_rate:

                // The store intent is attempted only when isNetworkAvailable reports a connected
                // network; otherwise a short toast is shown.
                if(isNetworkAvailable()){
                    Intent googleplay = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(PRAM.this, googleplay);
                }else{
                    Toast.makeText(PRAM.this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
                }
                break;
            default:

                break;
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo yields null when there is no default network, which this check
        // treats as unavailable.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * When a drawable is invalidated it is set again as the action-bar background, and its
     * animation steps are scheduled on the handler at their uptime.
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
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // After the inherited menu is built, the search item is hidden when the launching intent
        // carried the extra "frmsrch" equal to "y". A missing bundle or missing extra leaves it
        // visible.
        Bundle B_values = getIntent().getExtras();
        if (B_values != null) {
            String frmsrch = B_values.getString("frmsrch");
            if (frmsrch != null) {
                if (frmsrch.equals("y")) {
                    menuSearch.setVisible(false);

                }
            }
        }
        return true;
    }
}
