/*
 * Runs a checklist screen for one diagnostic decision. Eight sub-item checkboxes roll up into a
 * parent criterion, three more criteria checkboxes sit beside it, and a result line is rewritten
 * after every change. onCreate marks a notification entry read, configures the drawer toggle,
 * status bar and a fading action bar background, then inflates the layout, binds the views and
 * listeners, and finally inserts the layout into the inherited content frame. Every checkbox
 * listener ends in calculateResult, which keeps the parent box and the result text in step with
 * the boxes. Menu handling covers navigation, sharing, info screens, feedback and a rating link
 * that is only opened when a network is connected.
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

public class DSM5_SADC extends MainActivity{

    /**
     * Simple class name, usable as a log tag.
     */
    public static final String TAG = DSM5_SADC.class.getSimpleName();

    /**
     * Builds an instance through the default constructor; no arguments or views are set on it.
     */
    public static DSM5_SADC newInstance() {
        DSM5_SADC fragment = new DSM5_SADC();
        return fragment;
    }

    FrameLayout content;
    View rootView;
    CheckBox chk1, chk11, chk12, chk13, chk14, chk15, chk16, chk17, chk18, chk2, chk3, chk4;
    TextView txt_result;
    RelativeLayout layout_reference;

    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * ARGB grey used as the starting colour of the action bar fade; onCreate overwrites it with
     * the teal end colour.
     */
    private int currentColor = 0xff666666;
    int i = 0;
    /**
     * Each chk1N_int mirrors one sub-item checkbox as 0 or 1, so calculateResult can add them up
     * instead of testing eight booleans.
     */
    int chk11_int = 0;
    int chk12_int = 0;
    int chk13_int = 0;
    int chk14_int = 0;
    int chk15_int = 0;
    int chk16_int = 0;
    int chk17_int = 0;
    int chk18_int = 0;

    // Redraws the action bar background whenever the drawable changes
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawable animations pass `when` as an uptime in milliseconds, which is the clock
            // postAtTime expects, so frames run on this activity's handler at the requested time.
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

        // The adapter is opened, used for one update and closed right away, so no database handle
        // outlives onCreate.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();

        // Marks the entry keyed "C173" with "1"; the drawer callback below passes the same key to
        // menuRun.
        notificationsInAppDBAdapter.updateNotificationMenuRead("C173","1");
        notificationsInAppDBAdapter.close();

        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The anonymous subclass only adds behaviour on open: each time the drawer opens, menuRun
        // is called with 3, the same key and true.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close ){
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3,"C173",true);
            }
        };

        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the toggle does not draw its own icon, so the home-as-up
        // arrow enabled below stays visible and its press reaches onOptionsItemSelected.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Both backgrounds are a solid colour with the same bottom drawable layered on top. Only
        // the colour changes, grey to teal, so the fade looks like a pure colour change.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        Drawable secondBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable1, secondBottomDrawable});
        getSupportActionBar().setBackgroundDrawable(newBackground);

        // The transition drawable replaces the background set just above and cross-fades from the
        // grey layer to the teal layer over 20 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the teal layer as the current background so any later fade can start from it
        // rather than from grey.
        oldBackground = newBackground;

        setBanner("MCI");

        getSupportActionBar().setTitle("DSM-5 Separation Anxiety Disorder Comparison");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent and attachToRoot false, the inflated tree is detached and its root
        // layout_ attributes are not applied. It is attached only at the end of onCreate, as child
        // 0 of the content frame.
        rootView = layoutInflater.inflate(R.layout.dsm5_sadc, null, false);

        layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DSM5_SADC.this,CalcRefrence.class);
                startActivity(intent);
            }
        });

        // Every checkbox must be bound before the first calculateResult call below, because that
        // method dereferences all twelve of them and the result view.
        chk1 = (CheckBox)rootView.findViewById(R.id.dsm5sadc_opt1);
        chk11 = (CheckBox)rootView.findViewById(R.id.dsm5sadcopt1_opt1);
        chk12 = (CheckBox)rootView.findViewById(R.id.dsm5sadcopt1_opt2);
        chk13 = (CheckBox)rootView.findViewById(R.id.dsm5sadcopt1_opt3);
        chk14 = (CheckBox)rootView.findViewById(R.id.dsm5sadcopt1_opt4);
        chk15 = (CheckBox)rootView.findViewById(R.id.dsm5sadcopt1_opt5);
        chk16 = (CheckBox)rootView.findViewById(R.id.dsm5sadcopt1_opt6);
        chk17 = (CheckBox)rootView.findViewById(R.id.dsm5sadcopt1_opt7);
        chk18 = (CheckBox)rootView.findViewById(R.id.dsm5sadcopt1_opt8);

        chk2 = (CheckBox)rootView.findViewById(R.id.dsm5sadc_opt2);
        chk3 = (CheckBox)rootView.findViewById(R.id.dsm5sadc_opt3);
        chk4 = (CheckBox)rootView.findViewById(R.id.dsm5sadc_opt4);

        txt_result = (TextView)rootView.findViewById(R.id.dsm5sadc_result);

        // This runs before any listener is attached, so the setChecked call on chk1 inside it
        // fires no callback. With every counter at 0, the screen starts by showing "not met"
        // unless chk1 through chk4 happen to be checked in the layout.
        calculateResult();

        chk1.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking the parent sets all eight sub-items. setChecked only notifies when the
                // state actually changes, so a sub-item that is already checked keeps its counter
                // unchanged.
                if(chk1.isChecked())
                {
                    chk11.setChecked(true);
                    chk12.setChecked(true);
                    chk13.setChecked(true);
                    chk14.setChecked(true);
                    chk15.setChecked(true);
                    chk16.setChecked(true);
                    chk17.setChecked(true);
                    chk18.setChecked(true);
                }
                else
                {
                    // Unchecking the parent clears the sub-items only when all eight are still
                    // checked. When calculateResult unchecks chk1 because one sub-item was
                    // cleared, the other seven keep their state instead of all being wiped.
                    if(chk11.isChecked() && chk12.isChecked() && chk13.isChecked() && chk14.isChecked() && chk15.isChecked() && chk16.isChecked() && chk17.isChecked() && chk18.isChecked())
                    {
                        chk11.setChecked(false);
                        chk12.setChecked(false);
                        chk13.setChecked(false);
                        chk14.setChecked(false);
                        chk15.setChecked(false);
                        chk16.setChecked(false);
                        chk17.setChecked(false);
                        chk18.setChecked(false);
                    }
                }

                calculateResult();
            }
        });

        // Each sub-item listener updates its counter before calling calculateResult; reversing the
        // order would make the total read one change behind.
        chk11.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk11.isChecked())
                    chk11_int = 1;
                else
                    chk11_int = 0;

                calculateResult();
            }
        });

        chk12.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk12.isChecked())
                    chk12_int = 1;
                else
                    chk12_int = 0;

                calculateResult();
            }
        });

        chk13.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk13.isChecked())
                    chk13_int = 1;
                else
                    chk13_int = 0;

                calculateResult();
            }
        });

        chk14.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk14.isChecked())
                    chk14_int = 1;
                else
                    chk14_int = 0;

                calculateResult();
            }
        });

        chk15.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk15.isChecked())
                    chk15_int = 1;
                else
                    chk15_int = 0;

                calculateResult();
            }
        });

        chk16.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk16.isChecked())
                    chk16_int = 1;
                else
                    chk16_int = 0;

                calculateResult();
            }
        });

        chk17.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk17.isChecked())
                    chk17_int = 1;
                else
                    chk17_int = 0;

                calculateResult();
            }
        });

        chk18.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk18.isChecked())
                    chk18_int = 1;
                else
                    chk18_int = 0;

                calculateResult();
            }
        });

        // Criteria 2 to 4 have no counters, because calculateResult reads their isChecked state
        // directly; these listeners only trigger a refresh.
        chk2.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk3.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk4.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });
        // Adding the view last means the listeners and the first result text are already in place
        // when the checklist becomes part of the screen.
        content = (FrameLayout)findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    public void calculateResult()
    {
        // chk1 is derived here rather than kept by the user: it is checked exactly when all eight
        // sub-items are checked, and cleared otherwise.
        if(chk11.isChecked() && chk12.isChecked() && chk13.isChecked() && chk14.isChecked() && chk15.isChecked() && chk16.isChecked() && chk17.isChecked() && chk18.isChecked()){
            chk1.setChecked(true);}
        else{
            chk1.setChecked(false);}

        // Sums the 0/1 counters. For example, sub-items 1, 3 and 6 checked gives 1+0+1+0+0+1+0+0 =
        // 3, which with chk2, chk3 and chk4 all checked shows "met". Two sub-items give 2, which
        // shows "not met" whatever the other boxes say.
        int total_val = chk11_int + chk12_int + chk13_int + chk14_int + chk15_int + chk16_int + chk17_int + chk18_int;
        // Criteria met when at least three sub-items (or all) are checked and criteria 2 to 4 hold
        if((chk1.isChecked() || total_val >= 3) && (chk2.isChecked()) && (chk3.isChecked()) && (chk4.isChecked()))
        {
            // Html.fromHtml turns the bold tags and the line break into styled text for the
            // TextView.
            txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b>Separation Anxiety Disorder.</b>"));
        }
        else
        {
            txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Item ids that match no case fall through the switch without any action.
        switch (item.getItemId()) {

            case android.R.id.home:
                // The home arrow behaves like the back button: it calls the inherited back
                // handling rather than navigating to a parent screen.
                super.onBackPressed();
                break;

            case R.id.action_share:

                // A plain-text ACTION_SEND with a subject and body from string resources, shown
                // through a chooser so the user picks the target app each time.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
                sendIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share This"));
                break;

            case R.id.action_about:
                Intent NewRun = new Intent(DSM5_SADC.this, About.class);
                startActivity(NewRun);
                break;

            case R.id.action_settings:
                Intent NewRun1 = new Intent(DSM5_SADC.this, Settings.class);
                startActivity(NewRun1);
                break;

            case R.id.action_send_feedback:

                // The title is passed as a Bundle extra under the key "title", from which the
                // feedback screen can read it.
                Bundle arguments = new Bundle();
                arguments.putString("title", "Send Feedback");
                Intent intent = new Intent(DSM5_SADC.this, PostFeedback.class);
                intent.putExtras(arguments);
                startActivity(intent);
                break;

            case R.id.action_rate:

                // Only launches the store link when a network is connected; otherwise it shows a
                // short toast and launches nothing.
                if (isNetworkAvailable()){
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=com.galdalio"));
                    // The market: URI goes through MainActivity.startLink, not startActivity.
                    MainActivity.startLink(DSM5_SADC.this, i);}
                else{
                    Toast toast = Toast.makeText(DSM5_SADC.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                    toast.show();}
                break;
        }
        // The method returns false for every item, including the ones handled above.
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // below must run before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){

        // The inherited menu is built first; the search item is hidden only when the launching
        // intent has the extra "frmsrch" equal to "y". A missing bundle, a missing key or any
        // other value leaves it visible. Returning true makes the menu show.
        super.onCreateOptionsMenu(menu);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String frmsrchValue = bundle.getString("frmsrch");
            if (frmsrchValue != null && frmsrchValue.equals("y"))
                menuSearch.setVisible(false);
        }
        return true;
    }
}
