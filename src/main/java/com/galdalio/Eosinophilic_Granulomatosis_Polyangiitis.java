/*
 * Shows a six-item checklist for a diagnostic rule and reports whether enough items are ticked.
 * onCreate marks this screen's notification entry, recolours the status bar and action bar, wires
 * the drawer toggle, inflates the checklist layout and attaches a listener to each box. All six
 * listeners share one counter, i. Each tick raises it and each untick lowers it, and every change
 * calls calculateFunction, which rewrites the verdict text from that count. The options menu sends
 * share, about, settings, feedback and rate actions to other screens or apps.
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
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Eosinophilic_Granulomatosis_Polyangiitis extends MainActivity {
    public static final String TAG = "Eosinophilic_Granulomatosis_Polyangiitis";
    FrameLayout content;
    View rootView;
    RelativeLayout layout_reference;
    /**
     * The six boxes counted by i; they are looked up through rootView, the inflated checklist, not
     * through the activity window.
     */
    CheckBox chk1, chk2, chk3, chk4, chk5, chk6;
    TextView txt_result;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting colour of the action bar fade; onCreate builds the old background from this value
     * and then overwrites it with the target colour.
     */
    private int currentColor = 0xFF666666;
    /**
     * Running count of ticked boxes, changed only by the listeners below and never recomputed from
     * the boxes' states, so it matches them only if every box starts unchecked.
     */
    int i = 0;

    public static Eosinophilic_Granulomatosis_Polyangiitis newInstance() {
        return new Eosinophilic_Granulomatosis_Polyangiitis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Highlights position 2 in the drawer list; the drawer callback below passes the same
        // index to menuRun.
        mDrawerList.setItemChecked(2, true);
        // Opens the notification database just long enough to update the entry keyed C183 with the
        // value "1", then closes it.
        NotificationsInAppDBAdapter NIADB=new NotificationsInAppDBAdapter(this); NIADB.Open();
        NIADB.updateNotificationMenuRead("C183","1");
        NIADB.close();

        setBanner("MCI");

        final Window window = getWindow();

        // System bar backgrounds must be drawn by the window and translucent status cleared, or
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // The old background layers the grey starting colour under the actionbar_bottom drawable;
        // the new one below differs only in its colour layer.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        currentColor = Color.parseColor("#FF097679");

        ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
        Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        final LayerDrawable newBackground = new LayerDrawable(new Drawable[]{newColorDrawable, newBottomDrawable});
        getSupportActionBar().setBackgroundDrawable(newBackground);

        // The transition replaces the background set just above and cross-fades from old to new
        // over 20 ms, so the change is almost instant.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});

        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the finished background as the starting point for any later fade.
        oldBackground = newBackground;


        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle's only override calls menuRun with this screen's drawer index and
        // notification code each time the drawer opens.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            /** Called when drawer is open */
            public void onDrawerOpened(View drawerView) {
                menuRun(2, "C183", true);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the toggle shows the up arrow enabled below instead of
        // the drawer icon.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        mDrawerToggle.syncState();
        getSupportActionBar().setTitle("Eosinophilic Granulomatosis with Polyangiitis (Churg-Strauss syndrome)-  Diagnostic criteria");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can be added to the content frame at the end of
        // onCreate; every view lookup that follows goes through rootView.
        rootView = inflater.inflate(R.layout.eosinophilic_granulomatosis_polyangiitis, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        // Opens CalcRefrence with no extras attached.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Eosinophilic_Granulomatosis_Polyangiitis.this, CalcRefrence.class);
                startActivity(i);
            }
        });

        chk1 = (CheckBox) rootView.findViewById(R.id.chk1);
        chk2 = (CheckBox) rootView.findViewById(R.id.chk2);
        chk3 = (CheckBox) rootView.findViewById(R.id.chk3);
        chk4 = (CheckBox) rootView.findViewById(R.id.chk4);
        chk5 = (CheckBox) rootView.findViewById(R.id.chk5);
        chk6 = (CheckBox) rootView.findViewById(R.id.chk6);

        txt_result = (TextView) rootView.findViewById(R.id.txt_result);

        // Sets the first verdict before any listener exists; with i at 0 the text reads
        // Insufficient.
        calculateFunction();

        // All six listeners do the same thing: add 1 on check, subtract 1 on uncheck, then
        // recompute. Ticking chk1 to chk4 takes i from 0 to 4 and flips the text to Sufficient;
        // unticking any one drops it to 3 and back to Insufficient.
        chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean position) {
                if (position) {
                    i++;
                } else {
                    i--;
                }
                calculateFunction();
            }
        });
        chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean position) {
                if (position) {
                    i++;
                } else {
                    i--;
                }
                calculateFunction();
            }
        });
        chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean position) {
                if (position) {
                    i++;
                } else {
                    i--;
                }
                calculateFunction();
            }
        });
        chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean position) {
                if (position) {
                    i++;
                } else {
                    i--;
                }
                calculateFunction();
            }
        });
        chk5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean position) {
                if (position) {
                    i++;
                } else {
                    i--;
                }
                calculateFunction();
            }
        });
        // Only the net count matters, not which boxes are ticked or in what order.
        chk6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean position) {
                if (position) {
                    i++;
                } else {
                    i--;
                }
                calculateFunction();
            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 makes the checklist the first child of the frame, so any other children of the
        // frame draw above it.
        content.addView(rootView, 0);
    }

    private void calculateFunction() {

        // The threshold is four of six: an i of 4, 5 or 6 gives the Sufficient message, and any
        // lower value gives Insufficient.
        if (i >= 4) {
            txt_result.setText("Sufficient Diagnostic Criteria for Eosinophilic Granulomatosis with Polyangiitis (Churg-Strauss syndrome)");
        } else {
            txt_result.setText("Insufficient Diagnostic Criteria for Eosinophilic Granulomatosis with Polyangiitis (Churg-Strauss syndrome)");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action buttons
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves exactly like the back button.
                super.onBackPressed();
                break;
            case R.id.action_share:
                // Plain-text share through the system chooser, using the subject and body string
                // resources.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                i.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share This"));
                break;
            case R.id.action_about:
                Intent i1 = new Intent(Eosinophilic_Granulomatosis_Polyangiitis.this, About.class);
                startActivity(i1);
                break;
            case R.id.action_settings:
                Intent i2 = new Intent(Eosinophilic_Granulomatosis_Polyangiitis.this, Settings.class);
                startActivity(i2);
                break;
            case R.id.action_send_feedback:
                // PostFeedback receives its heading through the "title" extra.
                Bundle b3 = new Bundle();
                b3.putString("title", "Send Feedback");
                Intent i3 = new Intent(Eosinophilic_Granulomatosis_Polyangiitis.this, PostFeedback.class);
                i3.putExtras(b3);
                startActivity(i3);
                break;
            case R.id.action_rate:
                // The store link is opened only when a connection exists; otherwise a short toast
                // explains why nothing happened.
                if (isNetworkAvailable()) {
                    Intent i4 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(Eosinophilic_Granulomatosis_Polyangiitis.this, i4);
                } else {
                    Toast.makeText(Eosinophilic_Granulomatosis_Polyangiitis.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that case into false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Sends invalidation of a drawable straight to the action bar background and runs the
     * drawable's scheduled frames on this activity's handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // The when argument is an uptime timestamp, which is the time base postAtTime expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removes every pending post of that Runnable from the handler.
            handler.removeCallbacks(what);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass call runs first; menuSearch is only touched after it.
        super.onCreateOptionsMenu(menu);
        Bundle b = getIntent().getExtras();

        if (b != null) {
            String frmsrch = b.getString("frmsrch");
            if (frmsrch != null) {
                // The search item is hidden only when the launching intent carried frmsrch set
                // exactly to "y"; no extras, no key or any other value leaves it visible.
                if (frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }

        return true;
    }
}
