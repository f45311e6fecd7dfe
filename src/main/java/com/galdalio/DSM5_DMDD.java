/*
 * Shows an eleven-item checklist and reports "criteria met" with a diagnosis only when every box
 * is checked; otherwise it reports "not met". onCreate first marks the "C164" entry as read in the
 * notifications database. It then styles the status bar and the action bar, inflates the
 * checklist, and wires each checkbox so that any change reruns calculateResult. calculateResult
 * reads all eleven boxes fresh on every call and keeps no state between calls, but it needs
 * onCreate to have bound every checkbox field first. The options menu sends home, share, about,
 * settings, feedback and rate actions to other screens, and the rate action is gated by
 * isNetworkAvailable.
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
 * Inherits mDrawerToggle and menuSearch from MainActivity, along with helpers such as menuRun,
 * setBanner and startLink, since this class declares none of them.
 */
public class DSM5_DMDD extends MainActivity {

    public static final String TAG = "DSM5_DMDD";
    View rootView;
    FrameLayout content;
    RelativeLayout layout_reference;
    /**
     * These stay null until onCreate binds them, and calculateResult dereferences all eleven, so
     * it must not run before that binding.
     */
    CheckBox chk1, chk2, chk3, chk4, chk5, chk6, chk7, chk8, chk9, chk10, chk11;
    /**
     * Overwritten on every calculateResult call, so it always reflects the latest checkbox states.
     */
    TextView txt_result;

    /**
     * Bound to the thread that constructs the activity; drawableCallback posts and removes
     * drawable runnables through it.
     */
    private final Handler handler = new Handler();

    /**
     * Holds the starting layered background for the action-bar transition, then is reassigned to
     * the final layer so a later transition would start from what is on screen.
     */
    private Drawable oldBackground = null;

    /**
     * Opaque ARGB grey used as the transition's starting color before being replaced by the parsed
     * color.
     */
    private int currentColor = 0xFF666666;

    int i = 0;

    /**
     * Returns a bare instance with no setup; all initialization happens in onCreate when the
     * lifecycle drives it.
     */
    public static DSM5_DMDD newInstance() {
        return new DSM5_DMDD();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Open must come before the update and close after it, so the adapter is not left open;
        // "C164" is the same key later passed to menuRun.
        NotificationsInAppDBAdapter objADB = new NotificationsInAppDBAdapter(DSM5_DMDD.this);
        objADB.Open();
        objADB.updateNotificationMenuRead("C164", "1");
        objADB.close();

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The anonymous subclass calls menuRun(3, "C164", true) each time the drawer finishes
        // opening.
        mDrawerToggle = new ActionBarDrawerToggle(DSM5_DMDD.this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerOpened(View drawerView) {

                menuRun(3, "C164", true);
            }
        };

        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off and home-as-up enabled further down, the action bar shows
        // an up arrow; syncState applies this toggle state.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        // setStatusBarColor only takes effect when system-bar backgrounds are drawn and
        // translucent status is cleared, hence these two flag changes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // LayerDrawable paints in array order, so the solid color goes underneath and
        // actionbar_bottom is drawn over it.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

        Drawable[] layers = {colorDrawable, bottomDrawable};

        oldBackground = new LayerDrawable(layers);

        // Builds the target layer the same way, swapping in the new color.
        currentColor = Color.parseColor("#FF097679");

        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

        layers = new Drawable[]{colorDrawable, bottomDrawable};

        LayerDrawable newDrawable = new LayerDrawable(layers);

        getSupportActionBar().setBackgroundDrawable(newDrawable);

        // Cross-fades from the grey layer to the new one; startTransition(20) runs the fade over
        // 20 ms, so the change looks nearly instant.
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground, newDrawable});

        getSupportActionBar().setBackgroundDrawable(transitionDrawable);

        transitionDrawable.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        oldBackground = newDrawable;

        setBanner("MCI");
        getSupportActionBar().setTitle("DSM-5 Disruptive Mood Dysregulation Disorder (or DMDD) Comparison");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent and attached later through content.addView, so nothing is added
        // to the screen until the end of onCreate.
        rootView = inflater.inflate(R.layout.dsm5_dmdd, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        // Tapping the reference block opens CalcRefrence.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(DSM5_DMDD.this, CalcRefrence.class);
                startActivity(intent);

            }
        });

        chk1 = (CheckBox) rootView.findViewById(R.id.dsm5dmdd_opt1);
        chk2 = (CheckBox) rootView.findViewById(R.id.dsm5dmdd_opt2);
        chk3 = (CheckBox) rootView.findViewById(R.id.dsm5dmdd_opt3);
        chk4 = (CheckBox) rootView.findViewById(R.id.dsm5dmdd_opt4);
        chk5 = (CheckBox) rootView.findViewById(R.id.dsm5dmdd_opt5);
        chk6 = (CheckBox) rootView.findViewById(R.id.dsm5dmdd_opt6);
        chk7 = (CheckBox) rootView.findViewById(R.id.dsm5dmdd_opt7);
        chk8 = (CheckBox) rootView.findViewById(R.id.dsm5dmdd_opt8);
        chk9 = (CheckBox) rootView.findViewById(R.id.dsm5dmdd_opt9);
        chk10 = (CheckBox) rootView.findViewById(R.id.dsm5dmdd_opt10);
        chk11 = (CheckBox) rootView.findViewById(R.id.dsm5dmdd_opt11);
        txt_result = (TextView) rootView.findViewById(R.id.dsm5dmdd_result);

        // Runs once before any listener exists, so the result text matches the initial checkbox
        // states (for example, all unchecked gives "not met").
        calculateResult();

        // Each of the eleven listeners ignores isChecked and recomputes from every box, so the
        // order in which boxes are toggled never changes the result.
        chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                calculateResult();

            }
        });
        chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                calculateResult();

            }
        });

        chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                calculateResult();

            }
        });

        chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                calculateResult();

            }
        });

        chk5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                calculateResult();

            }
        });

        chk6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                calculateResult();

            }
        });

        chk7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                calculateResult();

            }
        });

        chk8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                calculateResult();

            }
        });

        chk9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                calculateResult();

            }
        });

        chk10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                calculateResult();

            }
        });

        chk11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                calculateResult();

            }
        });
        // Index 0 places the checklist beneath any children already in the content frame.
        content = (FrameLayout) findViewById(R.id.content);

        content.addView(rootView, 0);

    }

    /**
     * Example: if boxes 1 to 6 and 8 to 11 are checked but chk7 is not, the loop reaches index 6,
     * sets stateFound to false and stops, so the "not met" text is shown.
     */
    public void calculateResult() {

        boolean[] arrayofCheckedOp1;
        arrayofCheckedOp1 = new boolean[11];
        arrayofCheckedOp1[0] = chk1.isChecked();
        arrayofCheckedOp1[1] = chk2.isChecked();
        arrayofCheckedOp1[2] = chk3.isChecked();
        arrayofCheckedOp1[3] = chk4.isChecked();
        arrayofCheckedOp1[4] = chk5.isChecked();
        arrayofCheckedOp1[5] = chk6.isChecked();
        arrayofCheckedOp1[6] = chk7.isChecked();
        arrayofCheckedOp1[7] = chk8.isChecked();
        arrayofCheckedOp1[8] = chk9.isChecked();
        arrayofCheckedOp1[9] = chk10.isChecked();
        arrayofCheckedOp1[10] = chk11.isChecked();

        // Criteria are met only when every option is checked
        boolean stateFound = true;
        // Stops at the first unchecked entry; later entries are not inspected.
        for (int i = 0; i < arrayofCheckedOp1.length; i++) {
            if (!arrayofCheckedOp1[i]) {
                stateFound = false;
                break;
            }
        }
        if (stateFound) {
            // Html.fromHtml renders the b tags as bold and br as a line break in the TextView.
            txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> " +
                    "<br></br>Diagnosis: <b>Disruptive for Mood Dysregulation Disorder (or DMDD).</b>"));

        } else
            txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));
    }

    /**
     * Every branch falls through to return false, including the ones that handle the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Home calls the superclass back behaviour directly, skipping this class's own
            // onBackPressed override.
            super.onBackPressed();
        } else if (id == R.id.action_share) {

            // A plain-text send wrapped in a chooser, so the user picks the target app each time;
            // the subject and body come from string resources.
            Intent mailIntent = new Intent(android.content.Intent.ACTION_SEND);
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            mailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            mailIntent.setType("text/plain");
            startActivity(Intent.createChooser(mailIntent, "Share This"));
        } else if (id == R.id.action_about) {
            Intent intent = new Intent(DSM5_DMDD.this, About.class);
            startActivity(intent);
        } else if (id == R.id.action_settings) {
            Intent intent = new Intent(DSM5_DMDD.this, Settings.class);
            startActivity(intent);
        } else if (id == R.id.action_send_feedback) {
            // Passes the title "Send Feedback" to PostFeedback as an extra.
            Bundle extras = new Bundle();
            extras.putString("title", "Send Feedback");
            Intent intent = new Intent(DSM5_DMDD.this, PostFeedback.class);
            intent.putExtras(extras);
            startActivity(intent);
        } else if (id == R.id.action_rate) {
            // Shows a toast and returns before the store intent is built when there is no
            // connected network.
            if (!isNetworkAvailable()) {
                Toast.makeText(DSM5_DMDD.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                return false;
            }
            // The market URI is handed to MainActivity.startLink rather than to startActivity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
            MainActivity.startLink(DSM5_DMDD.this, intent);
        }

        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected. That does not prove it can reach the
        // store.
        NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Only delegates, so the back key behaves exactly as in the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Lets an animated drawable redraw itself: each invalidation sets that drawable again as the
     * action-bar background, and frame callbacks are scheduled on or removed from handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawables pass "when" in uptime milliseconds, which matches the time base of
            // postAtTime.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Builds the menu in the superclass first, then adjusts it.
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // When the activity is launched with "frmsrch" set to "y", the search item is hidden;
            // missing extras, a missing key or any other value leave it visible.
            String frmNotify = extras.getString("frmsrch");
            if (frmNotify != null) {
                if (frmNotify.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        // Returning true lets the menu be shown.
        return true;
    }
}
