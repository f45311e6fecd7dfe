/*
 * An Android screen that shows a checklist for the DSM-5 post-traumatic stress disorder comparison
 * in children and reports in a text view whether the criteria are met. The checklist has four
 * groups of child checkboxes, each with a header checkbox, plus two standalone checkboxes.
 * Checking a header checks its whole group, and calculateResult re-derives each header from its
 * children, so headers and children stay in step through their listeners. Each child listener
 * keeps a 0/1 int in a field, and calculateResult sums those ints per group and applies the
 * threshold rule. onCreate also colours the status and action bars, sets up the drawer toggle, and
 * places the inflated layout in the inherited content frame; the options menu launches share,
 * about, settings, feedback and rating screens.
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
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Inherits the drawer layout, mDrawerToggle, menuSearch, setBanner and startLink from MainActivity
 * and adds the checklist logic on top.
 */
public class DSM5_PTSD extends MainActivity{

    /**
     * Only calls the constructor; an activity made this way is not started by the framework and
     * has no window until it is launched through an Intent.
     */
    public static DSM5_PTSD newInstance(){
        DSM5_PTSD fragment = new DSM5_PTSD();
        return fragment;
    }

    public static final String   TAG = "DSM5_PTSD";
    /**
     * Main-thread handler that drawableCallback uses to schedule and cancel drawable animation
     * steps.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the action bar background to fade from; after onCreate it holds the background that
     * was just applied.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the first layer of the fade, then is replaced by the teal action
     * bar colour.
     */
    private int currentColor = 0xFF666666;

    /**
     * Layout inflated in onCreate; every checkbox and the result text are looked up on it before
     * it is attached to the content frame.
     */
    View rootView;
    FrameLayout content;

    RelativeLayout layout_reference;
    TextView txt_result;
    /**
     * chk1 to chk4 are group headers over chk11–13, chk21–25, chk31–36 and chk41–45; chk5 and chk6
     * have no children.
     */
    CheckBox chk1, chk2, chk3, chk4,chk5, chk6;
    CheckBox chk11, chk12, chk13, chk21, chk22, chk23, chk24, chk25,chk31, chk32, chk33, chk34, chk35, chk36,chk41, chk42, chk43, chk44, chk45;

    /**
     * Each chkNN_int mirrors its checkbox as 1 or 0 and is updated only inside that checkbox's
     * listener, so calculateResult can add up a group.
     */
    int i = 0, chk11_int = 0, chk12_int = 0, chk13_int = 0, chk21_int = 0, chk22_int = 0,chk23_int = 0, chk24_int = 0, chk25_int = 0;
    int chk31_int = 0, chk32_int = 0,chk33_int = 0, chk34_int = 0, chk35_int = 0 , chk36_int = 0, chk41_int = 0, chk42_int = 0,chk43_int = 0, chk44_int = 0, chk45_int = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, because drawer_layout and content are found in the window without this
        // class setting a content view.
        super.onCreate(savedInstanceState);

        // Opens the notifications adapter, passes key "C166" with the string "1" to
        // updateNotificationMenuRead, and closes it again within onCreate.
        NotificationsInAppDBAdapter db_notc = new NotificationsInAppDBAdapter(DSM5_PTSD.this);
        db_notc.Open();
        db_notc.updateNotificationMenuRead("C166",""+1);
        db_notc.close();

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Replaces the inherited toggle so that opening the drawer calls menuRun with the same
        // "C166" key used above.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,R.string.drawer_open,R.string.drawer_close) {

            public void onDrawerOpened(View view) {

                menuRun(3, "C166",true);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows the up arrow, and
        // onOptionsItemSelected handles it as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = this.getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, hence these two flag changes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

        // Builds grey and teal layer drawables, each with the actionbar_bottom drawable on top,
        // and cross-fades between them.
        ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
        Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColorDrawable, oldBottomDrawable});
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
        Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{newColorDrawable, newBottomDrawable});
        getSupportActionBar().setBackgroundDrawable(newBackground);
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(td);
        // Fades from the first layer to the second over 20 milliseconds.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the teal background as the starting point for any later fade.
        oldBackground = newBackground;

        setBanner("MCI");

        getSupportActionBar().setTitle("DSM-5 Post-traumatic Stress Disorder Comparison Children");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater vi = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout's root layout_* attributes are not applied;
        // the view is added to the content frame at the end of onCreate.
        rootView = vi.inflate(R.layout.dsm5_ptsd, null, false);

        layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        // Tapping the reference block opens the CalcRefrence screen.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ref = new Intent(DSM5_PTSD.this, CalcRefrence.class);
                startActivity(ref);
            }
        });

        chk1 = (CheckBox)rootView.findViewById(R.id.dsm5ptsd_opt1);
        chk2 = (CheckBox)rootView.findViewById(R.id.dsm5ptsd_opt2);
        chk3 = (CheckBox)rootView.findViewById(R.id.dsm5ptsd_opt3);
        chk4 = (CheckBox)rootView.findViewById(R.id.dsm5ptsd_opt4);
        chk5 = (CheckBox)rootView.findViewById(R.id.dsm5ptsd_opt5);
        chk6 = (CheckBox)rootView.findViewById(R.id.dsm5ptsd_opt6);

        chk11 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt1_opt1);
        chk12 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt1_opt2);
        chk13 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt1_opt3);

        chk21 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt2_opt1);
        chk22 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt2_opt2);
        chk23 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt2_opt3);
        chk24 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt2_opt4);
        chk25 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt2_opt5);

        chk31 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt3_opt1);
        chk32 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt3_opt2);
        chk33 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt3_opt3);
        chk34 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt3_opt4);
        chk35 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt3_opt5);
        chk36 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt3_opt6);

        chk41 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt4_opt1);
        chk42 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt4_opt2);
        chk43 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt4_opt3);
        chk44 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt4_opt4);
        chk45 = (CheckBox)rootView.findViewById(R.id.dsm5ptsdopt4_opt5);
        txt_result = (TextView)rootView.findViewById(R.id.dsm5ptsd_result);

        // Runs before any listener is attached, so the header setChecked calls here trigger
        // nothing and the result text starts in the "not met" state while all int flags are 0.
        calculateResult();

        // Header listener: checking the header checks all three children, and each child's own
        // listener then sets its int and recomputes.
        chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk1.isChecked()){
                    chk11.setChecked(true);
                    chk12.setChecked(true);
                    chk13.setChecked(true);
                }else{
                    // The children are cleared only if all of them are still checked, which is the
                    // case when the user unchecks the header directly; when calculateResult
                    // unchecks the header because one child went off, the other children stay as
                    // they are.
                    if(chk11.isChecked() && chk12.isChecked() && chk13.isChecked()){
                        chk11.setChecked(false);
                        chk12.setChecked(false);
                        chk13.setChecked(false);
                    }
                }
                calculateResult();
            }
        });

        // Same header pattern for the five children of group 2.
        chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk2.isChecked()){
                    chk21.setChecked(true);
                    chk22.setChecked(true);
                    chk23.setChecked(true);
                    chk24.setChecked(true);
                    chk25.setChecked(true);
                }else{
                    if(chk21.isChecked() && chk22.isChecked() && chk23.isChecked() && chk24.isChecked() && chk25.isChecked()){
                        chk21.setChecked(false);
                        chk22.setChecked(false);
                        chk23.setChecked(false);
                        chk24.setChecked(false);
                        chk25.setChecked(false);
                    }
                }
                calculateResult();
            }
        });

        // Same header pattern for the six children of group 3.
        chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk3.isChecked()){
                    chk31.setChecked(true);
                    chk32.setChecked(true);
                    chk33.setChecked(true);
                    chk34.setChecked(true);
                    chk35.setChecked(true);
                    chk36.setChecked(true);
                }else{
                    if(chk31.isChecked() && chk32.isChecked() && chk33.isChecked() && chk34.isChecked() && chk35.isChecked() && chk36.isChecked()){
                        chk31.setChecked(false);
                        chk32.setChecked(false);
                        chk33.setChecked(false);
                        chk34.setChecked(false);
                        chk35.setChecked(false);
                        chk36.setChecked(false);
                    }
                }
                calculateResult();
            }
        });

        // Same header pattern for the five children of group 4.
        chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk4.isChecked()){
                    chk41.setChecked(true);
                    chk42.setChecked(true);
                    chk43.setChecked(true);
                    chk44.setChecked(true);
                    chk45.setChecked(true);
                }else{
                    if(chk41.isChecked() && chk42.isChecked() && chk43.isChecked() && chk44.isChecked() && chk45.isChecked()){
                        chk41.setChecked(false);
                        chk42.setChecked(false);
                        chk43.setChecked(false);
                        chk44.setChecked(false);
                        chk45.setChecked(false);
                    }
                }
                calculateResult();
            }
        });

        // chk5 and chk6 have no children and feed calculateResult directly as required conditions.
        chk5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                calculateResult();
            }
        });

        chk6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                calculateResult();
            }
        });


        // Child listener pattern repeated for every child: store 1 or 0 for the checkbox, then
        // recompute the headers and the result.
        chk11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk11.isChecked()){
                    chk11_int = 1;
                }else{
                    chk11_int = 0;
                }
                calculateResult();
            }
        });

        chk12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk12.isChecked()){
                    chk12_int = 1;
                }else{
                    chk12_int = 0;
                }
                calculateResult();
            }
        });

        chk13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk13.isChecked()){
                    chk13_int = 1;
                }else{
                    chk13_int = 0;
                }
                calculateResult();
            }
        });

        // Group 2 children; any one of them is enough for group 2.
        chk21.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk21.isChecked()){
                    chk21_int = 1;
                }else{
                    chk21_int = 0;
                }
                calculateResult();
            }
        });

        chk22.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk22.isChecked()){
                    chk22_int = 1;
                }else{
                    chk22_int = 0;
                }
                calculateResult();
            }
        });

        chk23.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk23.isChecked()){
                    chk23_int = 1;
                }else{
                    chk23_int = 0;
                }
                calculateResult();
            }
        });

        chk24.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk24.isChecked()){
                    chk24_int = 1;
                }else{
                    chk24_int = 0;
                }
                calculateResult();
            }
        });

        chk25.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk25.isChecked()){
                    chk25_int = 1;
                }else{
                    chk25_int = 0;
                }
                calculateResult();
            }
        });

        // Group 3 children; any one of them is enough for group 3.
        chk31.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk31.isChecked()){
                    chk31_int = 1;
                }else{
                    chk31_int = 0;
                }
                calculateResult();
            }
        });

        chk32.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk32.isChecked()){
                    chk32_int = 1;
                }else{
                    chk32_int = 0;
                }
                calculateResult();
            }
        });

        chk33.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk33.isChecked()){
                    chk33_int = 1;
                }else{
                    chk33_int = 0;
                }
                calculateResult();
            }
        });

        chk34.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk34.isChecked()){
                    chk34_int = 1;
                }else{
                    chk34_int = 0;
                }
                calculateResult();
            }
        });

        chk35.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk35.isChecked()){
                    chk35_int = 1;
                }else{
                    chk35_int = 0;
                }
                calculateResult();
            }
        });

        chk36.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk36.isChecked()){
                    chk36_int = 1;
                }else{
                    chk36_int = 0;
                }
                calculateResult();
            }
        });


        // Group 4 children; group 4 needs at least two of them.
        chk41.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk41.isChecked()){
                    chk41_int = 1;
                }else{
                    chk41_int = 0;
                }
                calculateResult();
            }
        });

        chk42.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk42.isChecked()){
                    chk42_int = 1;
                }else{
                    chk42_int = 0;
                }
                calculateResult();
            }
        });

        chk43.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk43.isChecked()){
                    chk43_int = 1;
                }else{
                    chk43_int = 0;
                }
                calculateResult();
            }
        });

        chk44.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk44.isChecked()){
                    chk44_int = 1;
                }else{
                    chk44_int = 0;
                }
                calculateResult();
            }
        });

        chk45.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chk45.isChecked()){
                    chk45_int = 1;
                }else{
                    chk45_int = 0;
                }
                calculateResult();
            }
        });
        // Places the checklist as the first child of the inherited content frame.
        content = (FrameLayout)findViewById(R.id.content);
        content.addView(rootView,0);
    }

    /**
     * Recomputes the headers from their children, then the result text. It is called from every
     * listener, and the nesting ends because setChecked only fires a listener when the checked
     * state actually changes.
     */
    public void calculateResult(){
        // Example: checking chk13 after chk11 and chk12 turns chk1 on here, and chk1's listener
        // re-checks its children without effect and calls back in; on that call chk1 is already
        // true, so nothing fires again.
        if(chk11.isChecked() && chk12.isChecked() && chk13.isChecked()){
            chk1.setChecked(true);
        }else{
            chk1.setChecked(false);
        }
        if(chk21.isChecked() && chk22.isChecked() && chk23.isChecked() && chk24.isChecked() && chk25.isChecked()){
            chk2.setChecked(true);
        }else{
            chk2.setChecked(false);
        }
        if(chk31.isChecked() && chk32.isChecked() && chk33.isChecked() && chk34.isChecked() && chk35.isChecked() && chk36.isChecked()){
            chk3.setChecked(true);
        }else{
            chk3.setChecked(false);
        }
        if(chk41.isChecked() && chk42.isChecked() && chk43.isChecked() && chk44.isChecked() && chk45.isChecked()){
            chk4.setChecked(true);
        }else{
            chk4.setChecked(false);
        }
        // Group sums come from the int fields, not from isChecked, so they reflect only changes
        // seen by the child listeners.
        int chk1_cnt = chk11_int + chk12_int + chk13_int;
        int chk2_cnt = chk21_int + chk22_int + chk23_int + chk24_int + chk25_int;
        int chk3_cnt = chk31_int + chk32_int + chk33_int + chk34_int + chk35_int + chk36_int;
        int chk4_cnt = chk41_int + chk42_int + chk43_int + chk44_int + chk45_int;

        // Met only if groups 1, 2 and 3 each have at least one child (or their header), group 4
        // has at least two (or its header), and both chk5 and chk6 are checked. Example: chk11,
        // chk21, chk31, chk41, chk42, chk5 and chk6 gives counts 1, 1, 1, 2 and "met"; with chk42
        // off, group 4 has 1 and the result is "not met".
        if(((chk1.isChecked()) || (chk1_cnt >= 1)) && ((chk2.isChecked()) || (chk2_cnt >= 1))&& ((chk3.isChecked()) || (chk3_cnt >= 1))&& ((chk4.isChecked()) || (chk4_cnt >= 2))&& (chk5.isChecked()) && (chk6.isChecked())){
            txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b> Post-traumatic Stress Disorder.</b>"));
        }else{
            txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id){
            case android.R.id.home:
                // The up arrow behaves like the back button.
                super.onBackPressed();
                break;

            case R.id.action_share:
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share This"));
                break;

            case R.id.action_about:
                Intent about = new Intent(DSM5_PTSD.this,About.class);
                startActivity(about);
                break;

            case R.id.action_settings:
                Intent settings = new Intent(DSM5_PTSD.this,Settings.class);
                startActivity(settings);
                break;

            case R.id.action_send_feedback:
                // The feedback screen receives its title through the "title" extra.
                Bundle feedbackBundle = new Bundle();
                feedbackBundle.putString("title", "Send Feedback");

                Intent sendfeed = new Intent(DSM5_PTSD.this,PostFeedback.class);
                sendfeed.putExtras(feedbackBundle);
                startActivity(sendfeed);
                break;

            case R.id.action_rate:
                // The store link is opened through MainActivity.startLink only when a connected
                // network exists; otherwise a short toast is shown.
                boolean isInternetAvailable = isNetworkAvailable();
                if(isInternetAvailable == true){
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(DSM5_PTSD.this, i);
                    break;
                }else{
                    Toast.makeText(DSM5_PTSD.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                    break;
                }
        }
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // handles.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Only delegates to MainActivity.
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        Bundle extras = this.getIntent().getExtras();
        if(extras != null){
            String frmsrch = extras.getString("frmsrch");
            if(frmsrch != null && frmsrch.equals("y")){
                menuSearch.setVisible(false);
            }
        }
        return true;
    }

    /**
     * Callback for animated action bar drawables: each invalidation re-applies the drawable as the
     * background, and animation steps run on the handler field.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // postAtTime takes an uptime timestamp, which matches the time base drawables pass
            // when they schedule frames.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };
}
