/*
 * Runs a checkbox calculator for ankylosing spondylitis inside the activity shell it extends from
 * MainActivity. onCreate updates the notification row tagged C216 and swaps in its own drawer
 * toggle. It then tints the status and action bars, inflates the calculator layout by hand and
 * inserts it into the content frame. Each checkbox click records its state and calls
 * calculateFunction, which rewrites the verdict from the boxes' checked states. The options menu
 * leads to sharing, about, settings, feedback and a store page. onRestoreInstanceState reruns the
 * calculation once the boxes regain their saved state.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class spondylitis extends MainActivity {
    public static final String TAG = "ANC_Calc";
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Action-bar color before the transition; onCreate replaces it with the target color.
     */
    private int currentColor = 0xFF666666;
    /**
     * Each chbN mirrors whether cbN is checked, as 1 or 0. calculateFunction reads the boxes
     * themselves, not these values.
     */
    int chb1 = 0, chb2 = 0, chb3 = 0, chb4 = 0, chb5 = 0;
    TextView result1, result2, result3;
    CheckBox cb1, cb2, cb3, cb4, cb5;
    RelativeLayout layout_reference;
    View rootView;
    FrameLayout content;

    /**
     * Lets an animated drawable redraw the action bar. Invalidation sets it again as the
     * background, and scheduled frames run on this activity's handler at the given uptime.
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

    public static spondylitis newInstance() {
        return new spondylitis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is opened, used for one update with status 1 for tag C216, and closed before
        // the rest of the setup.
        NotificationsInAppDBAdapter notDbadpter = new NotificationsInAppDBAdapter(this);
        notDbadpter.Open();
        String status = "1";
        String not_tag = "C216";
        notDbadpter.updateNotificationMenuRead(not_tag, status);
        notDbadpter.close();
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Replaces the toggle held in the inherited mDrawerToggle field. Opening the drawer calls
        // menuRun with 3 and tag C216.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {

                menuRun(3, "C216", true);
            }
        };
        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the indicator disabled, the toggle does not draw its drawer icon, which leaves room
        // for the up arrow enabled further down.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        Window window = this.getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, so both flag changes come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int color = getResources().getColor(R.color.status_bar_medical_calc );
        window.setStatusBarColor(color);
        // Both backgrounds stack a solid color under the same actionbar_bottom drawable, so only
        // the color layer differs between them.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable b = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, b});
        // Set new currentColor
        currentColor = Color.parseColor("#FF097679");
        // Set new drawable in action bar
        ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
        Drawable c = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable2, c});
        getSupportActionBar().setBackgroundDrawable(newBackground);

        // Start animation between old and new
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        // Cross-fades from the old layer to the new one over 20 ms, replacing the plain
        // newBackground set just before.
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);

        transitionDrawable.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);


        // Keeps the background now shown as the starting point for any later color change.
        oldBackground = newBackground;

        setBanner("MCI");
        getSupportActionBar().setTitle("Ankylosing Spondylitis");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can be added to the content frame at the end of
        // onCreate.
        rootView = inflater.inflate(R.layout.activity_spondylitis, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reference goes to CalcRefrence as HTML under reftext, with the calculator
                // name under calcname.
                String is = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Van der Linden et al. Arthritis Rheum 1984; 27:361.</li></ul>";
                is = is + "</body></html>";
                Intent i = new Intent(spondylitis.this, CalcRefrence.class);
                i.putExtra("calcname", "Ankylosing Spondylitis");
                i.putExtra("reftext", is);
                startActivity(i);
            }
        });
        result1 = (TextView) rootView.findViewById(R.id.result1);
        result2 = (TextView) rootView.findViewById(R.id.result2);
        result3 = (TextView) rootView.findViewById(R.id.result3);
        cb1 = (CheckBox) rootView.findViewById(R.id.cb1);
        cb2 = (CheckBox) rootView.findViewById(R.id.cb2);
        cb3 = (CheckBox) rootView.findViewById(R.id.cb3);
        cb4 = (CheckBox) rootView.findViewById(R.id.cb4);

        // result2 starts hidden, but the calculateFunction call at the end of onCreate makes it
        // visible at once. Nothing in this class makes result3 visible.
        result2.setVisibility(View.GONE);
        result3.setVisibility(View.GONE);

        // Each of the four listeners stores its box's state and recomputes, so the verdict follows
        // every click.
        cb1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (cb1.isChecked()) {
                    chb1 = 1;
                } else {
                    chb1 = 0;
                }
                calculateFunction();
            }

        });
        cb2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (cb2.isChecked()) {
                    chb2 = 1;
                } else {
                    chb2 = 0;
                }
                calculateFunction();
            }

        });
        cb3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (cb3.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;
                }
                calculateFunction();
            }

        });
        cb4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (cb4.isChecked()) {
                    chb4 = 1;
                } else {
                    chb4 = 0;
                }
                calculateFunction();
            }

        });
        // Runs once with the boxes as inflated, so the verdict line appears before any click.
        calculateFunction();
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 puts the calculator first among the frame's children, beneath any views the
        // content frame already holds.
        content.addView(rootView, 0);
    }

    /**
     * Sufficient needs cb4 plus at least one of cb1 to cb3. For example, cb4 with cb2 gives
     * Sufficient, while cb1, cb2 and cb3 without cb4 give Insufficient, as does cb4 alone.
     */
    public void calculateFunction() {

        result1.setText("RESULT: ");
        if (cb4.isChecked() && (cb1.isChecked() || cb2.isChecked() || cb3.isChecked())) {
            result2.setText("Sufficient Diagnostic Criteria for Ankylosing Spondylitis.");
            result2.setVisibility(View.VISIBLE);
        } else {
            result2.setText("Insufficient Diagnostic Criteria for Ankylosing Spondylitis.");
            result2.setVisibility(View.VISIBLE);
        }

    }

    //====================================== Menu Option Method==================================
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every branch falls through to return false, including the ones that start an activity.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow behaves like the back key.
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share This"));
        } else if (id == R.id.action_about) {
            Intent i = new Intent(spondylitis.this, About.class);
            startActivity(i);
        }
        else if (id == R.id.action_settings) {
            Intent i = new Intent(spondylitis.this, Settings.class);
            startActivity(i);
        }
        else if (id == R.id.action_send_feedback) {
            // The feedback screen receives its title through the bundle key title.
            Bundle b = new Bundle();
            b.putString("title", "Send Feedback");
            Intent i = new Intent(spondylitis.this, PostFeedback.class);
            i.putExtras(b);
            startActivity(i);
        }
        else if (id == R.id.action_rate) {
            // The store page is opened only when a connected network exists; otherwise a short
            // toast explains why nothing happens.
            if (isNetworkAvailable()) {

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                // Opening goes through MainActivity.startLink rather than a direct startActivity
                // call.
                MainActivity.startLink(spondylitis.this, i);
            }
            else
                Toast.makeText(spondylitis.this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
        }

        return false;
    }
    /**
     * True only when an active network exists and is connected. getActiveNetworkInfo gives null
     * when there is no default network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        }
        return false;
    }
    //=========================================End========================================
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // The boxes get their checked state back in super.onRestoreInstanceState, after the
    // calculateFunction call in onCreate, so the result is shown again here.
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        calculateFunction();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuSearch is touched only after the base class has built the menu.
        super.onCreateOptionsMenu(menu);
        // Hide search when opened from search results
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Search stays visible when there are no extras, no frmsrch value, or any value other
            // than y.
            String value = extras.getString("frmsrch");
            if (value != null) {
                if (value.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        // Returning true lets the menu be displayed.
        return true;
    }
}
