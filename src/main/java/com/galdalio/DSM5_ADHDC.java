/*
 * Runs a checklist screen that reads DSM-5 ADHD criteria from checkboxes and shows whether they
 * are met and which presentation applies. onCreate styles the window and action bar, inflates the
 * checklist layout, finds every checkbox and gives each a listener that ends by calling
 * calculateResult. Two groups of nine item boxes feed 0/1 int fields that calculateResult adds up.
 * A group box stays checked only while all nine of its items are, and the top box only while both
 * group boxes are. Four more boxes must all be checked before any diagnosis is shown, and the
 * options menu opens the share, about, settings, feedback and rating screens.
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
 * Fields and helpers used below but not declared here, such as mDrawerToggle, menuSearch,
 * setBanner, menuRun and startLink, come from MainActivity.
 */
public class DSM5_ADHDC extends MainActivity {

    public static final String TAG = "DSM5_ADHDC";
    /**
     * Row in the inflated layout that opens CalcRefrence when tapped.
     */
    RelativeLayout layout_reference;
    /**
     * chk1 is the top box tied to both groups, and chk2 to chk5 are extra conditions that must all
     * be checked. chk11 and chk12 are the group boxes, and chk11_x and chk12_x are the nine item
     * boxes of each group.
     */
    CheckBox chk1, chk2, chk3, chk4, chk5, chk11, chk12, chk11_1, chk11_2, chk11_3, chk11_4, chk11_5, chk11_6, chk11_7,
            chk11_8, chk11_9, chk12_1, chk12_2, chk12_3, chk12_4, chk12_5, chk12_6, chk12_7, chk12_8, chk12_9;

    TextView txt_result;

    /**
     * Frame from the activity's own layout that receives rootView at the end of onCreate.
     */
    FrameLayout content;
    View rootView;

    /**
     * Created with the looper of the thread that constructs the activity; drawableCallback posts
     * and removes drawable runnables on it.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the action bar background a transition starts from; after onCreate it holds the teal
     * layer so a later transition would fade from the current look.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the old background layer, then is replaced with teal in onCreate.
     */
    private int currentColor = 0xFF666666;
    /**
     * Each int mirrors one item box as 1 when checked and 0 when not, and only the item listeners
     * update it. calculateResult sums the ints, so each group total ranges from 0 to 9.
     */
    int chk11_1_int = 0, chk11_2_int = 0, chk11_3_int = 0, chk11_4_int = 0, chk11_5_int = 0, chk11_6_int = 0, chk11_7_int = 0,
            chk11_8_int = 0, chk11_9_int = 0, chk12_1_int = 0, chk12_2_int = 0, chk12_3_int = 0, chk12_4_int = 0, chk12_5_int = 0, chk12_6_int = 0,
            chk12_7_int = 0, chk12_8_int = 0, chk12_9_int = 0;
    int i = 0;

    // Redraws the action bar background while an animated drawable runs
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        // Setting the drawable again makes the action bar pick up each new frame of an animating
        // drawable.
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        // The time given is in uptime milliseconds, the same time base Handler.postAtTime expects.
        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            handler.postAtTime(what, when);
        }

        // Drops a pending frame runnable that scheduleDrawable posted earlier.
        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    /**
     * Builds the object with the no-arg constructor and attaches no intent or extras.
     */
    public static DSM5_ADHDC newInstance() {
        DSM5_ADHDC fragment = new DSM5_ADHDC();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // drawer_layout and content are looked up on the activity itself, so they must come from
        // the layout the superclass sets up here.
        super.onCreate(savedInstanceState);

        // Marks the notification entry keyed "C165" as read with value "1"; the adapter is opened
        // before the update and closed straight after.
        NotificationsInAppDBAdapter inAppDBAdapter = new NotificationsInAppDBAdapter(DSM5_ADHDC.this);
        inAppDBAdapter.Open();
        inAppDBAdapter.updateNotificationMenuRead("C165", "1");
        inAppDBAdapter.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The drawer toggle only overrides onDrawerOpened, which passes the same "C165" key to
        // menuRun.
        mDrawerToggle = new ActionBarDrawerToggle(
                DSM5_ADHDC.this,                          /* Host activity */
                mDrawerLayout,                     /* DrawerLayout object */
                R.string.drawer_open,             /* "open drawer" description */
                R.string.drawer_close) {
            /* "open drawer" description */
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C165", true);
            }
        };

        // Registers the toggle so it receives the drawer open and close events.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Turning the drawer indicator off lets the up arrow enabled later take its place;
        // syncState then applies that state to the toggle.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        // setStatusBarColor takes effect only when the window draws the system bar backgrounds and
        // the translucent status flag is cleared, so both flag changes come first.
        Window window = this.getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// finally change the color
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

        // The old background layers the grey currentColor under the actionbar_bottom drawable.
        ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable oldBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldBottom});

        // The new background uses the same two layers with a teal colour on top.
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottom});

        // This call is replaced at once by the transition drawable below, which ends on the same
        // layer.
        getSupportActionBar().setBackgroundDrawable(ld);

        final TransitionDrawable td =
                new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(td);
        // Fades from the grey layer to the teal layer over 20 ms.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the layer now on screen as the start point for any later transition.
        oldBackground = ld;

        setBanner("MCI");

        getSupportActionBar().setTitle("DSM-5 Attention-Deficit/Hyperactivity Disorder Comparison");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the root's own layout attributes are not applied. The view stays
        // detached until it is added to content at the end of onCreate.
        rootView = inflater.inflate(R.layout.dsm5_adhdc, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        // Opens the reference screen on top of this one.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(DSM5_ADHDC.this, CalcRefrence.class);
                startActivity(in);
            }
        });

        // All checkboxes are looked up in rootView, not in the activity, because rootView is not
        // yet attached.
        chk1 = (CheckBox) rootView.findViewById(R.id.dsm5adhdc_opt1);
        chk2 = (CheckBox) rootView.findViewById(R.id.dsm5adhdc_opt2);
        chk3 = (CheckBox) rootView.findViewById(R.id.dsm5adhdc_opt3);
        chk4 = (CheckBox) rootView.findViewById(R.id.dsm5adhdc_opt4);
        chk5 = (CheckBox) rootView.findViewById(R.id.dsm5adhdc_opt5);
        chk11 = (CheckBox) rootView.findViewById(R.id.dsm5adhdcaopt1_opt1);
        chk12 = (CheckBox) rootView.findViewById(R.id.dsm5adhdcaopt1_opt2);
        chk11_1 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca1_opta);
        chk11_2 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca1_optb);
        chk11_3 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca1_optc);
        chk11_4 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca1_optd);
        chk11_5 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca1_opte);
        chk11_6 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca1_optf);
        chk11_7 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca1_optg);
        chk11_8 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca1_opth);
        chk11_9 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca1_opti);
        chk12_1 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca2_opta);
        chk12_2 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca2_optb);
        chk12_3 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca2_optc);
        chk12_4 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca2_optd);
        chk12_5 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca2_opte);
        chk12_6 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca2_optf);
        chk12_7 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca2_optg);
        chk12_8 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca2_opth);
        chk12_9 = (CheckBox) rootView.findViewById(R.id.dsm5adhdca2_opti);

        txt_result = (TextView) rootView.findViewById(R.id.dsm5adhdc_result);
        // Runs before any listener is attached, so the group and top box changes it makes fire
        // nothing. The int fields are still zero here, so both totals start at 0 whatever the
        // layout presets.
        calculateResult();

        // Checking chk1 checks both group boxes, and each of them in turn checks its nine items,
        // so all 18 items become checked.
        chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk1.isChecked()) {
                    chk11.setChecked(true);
                    chk12.setChecked(true);
                } else {
                    // calculateResult unchecks chk1 whenever either group is incomplete. Without
                    // this guard, clearing a single item would fire this listener and clear both
                    // groups.
                    if (chk11.isChecked() && chk12.isChecked()) {
                        chk11.setChecked(false);
                        chk12.setChecked(false);
                    }
                }
                calculateResult();
            }
        });

        // chk2 to chk5 have no linked boxes; a change only recomputes the result.
        chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        // Checking chk11 sets all nine items one by one. Each item's listener runs
        // calculateResult, which unchecks chk11 until the ninth item is set and then checks it
        // again, so the box ends checked.
        chk11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk11.isChecked()) {
                    chk11_1.setChecked(true);
                    chk11_2.setChecked(true);
                    chk11_3.setChecked(true);
                    chk11_4.setChecked(true);
                    chk11_5.setChecked(true);
                    chk11_6.setChecked(true);
                    chk11_7.setChecked(true);
                    chk11_8.setChecked(true);
                    chk11_9.setChecked(true);
                } else {
                    // calculateResult unchecks chk11 as soon as any item is cleared. This guard
                    // makes sure that case leaves the other items alone, and only a direct uncheck
                    // while all nine are checked clears the group.
                    if (chk11_1.isChecked() && chk11_2.isChecked() && chk11_3.isChecked() && chk11_4.isChecked() &&
                            chk11_5.isChecked() && chk11_6.isChecked() && chk11_7.isChecked() && chk11_8.isChecked() &&
                            chk11_9.isChecked()) {
                        chk11_1.setChecked(false);
                        chk11_2.setChecked(false);
                        chk11_3.setChecked(false);
                        chk11_4.setChecked(false);
                        chk11_5.setChecked(false);
                        chk11_6.setChecked(false);
                        chk11_7.setChecked(false);
                        chk11_8.setChecked(false);
                        chk11_9.setChecked(false);
                    }
                }
                calculateResult();
            }
        });

        // Same cascade as chk11, for the nine chk12 items.
        chk12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk12.isChecked()) {
                    chk12_1.setChecked(true);
                    chk12_2.setChecked(true);
                    chk12_3.setChecked(true);
                    chk12_4.setChecked(true);
                    chk12_5.setChecked(true);
                    chk12_6.setChecked(true);
                    chk12_7.setChecked(true);
                    chk12_8.setChecked(true);
                    chk12_9.setChecked(true);

                } else {
                    // Same guard as for chk11: an uncheck caused by one cleared item does not
                    // clear the rest of the group.
                    if (chk12_1.isChecked() && chk12_2.isChecked() && chk12_3.isChecked() && chk12_4.isChecked() &&
                            chk12_5.isChecked() && chk12_6.isChecked() && chk12_7.isChecked() && chk12_8.isChecked() &&
                            chk12_9.isChecked()) {
                        chk12_1.setChecked(false);
                        chk12_2.setChecked(false);
                        chk12_3.setChecked(false);
                        chk12_4.setChecked(false);
                        chk12_5.setChecked(false);
                        chk12_6.setChecked(false);
                        chk12_7.setChecked(false);
                        chk12_8.setChecked(false);
                        chk12_9.setChecked(false);
                    }
                }
                calculateResult();
            }
        });

        // Each item listener sets its int before calling calculateResult, so the totals already
        // include the change.
        chk11_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk11_1.isChecked()) {
                    chk11_1_int = 1;
                } else {
                    chk11_1_int = 0;
                }
                calculateResult();
            }
        });

        chk11_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk11_2.isChecked()) {
                    chk11_2_int = 1;
                } else {
                    chk11_2_int = 0;
                }
                calculateResult();
            }
        });

        chk11_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk11_3.isChecked()) {
                    chk11_3_int = 1;
                } else {
                    chk11_3_int = 0;
                }
                calculateResult();
            }
        });

        chk11_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk11_4.isChecked()) {
                    chk11_4_int = 1;
                } else {
                    chk11_4_int = 0;
                }
                calculateResult();
            }
        });

        chk11_5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk11_5.isChecked()) {
                    chk11_5_int = 1;
                } else {
                    chk11_5_int = 0;
                }
                calculateResult();
            }
        });

        chk11_6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk11_6.isChecked()) {
                    chk11_6_int = 1;
                } else {
                    chk11_6_int = 0;
                }
                calculateResult();
            }
        });

        chk11_7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk11_7.isChecked()) {
                    chk11_7_int = 1;
                } else {
                    chk11_7_int = 0;
                }
                calculateResult();
            }
        });

        chk11_8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk11_8.isChecked()) {
                    chk11_8_int = 1;
                } else {
                    chk11_8_int = 0;
                }
                calculateResult();
            }
        });

        chk11_9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk11_9.isChecked()) {
                    chk11_9_int = 1;
                } else {
                    chk11_9_int = 0;
                }
                calculateResult();
            }
        });

        chk12_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk12_1.isChecked()) {
                    chk12_1_int = 1;
                } else {
                    chk12_1_int = 0;
                }
                calculateResult();
            }
        });

        chk12_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk12_2.isChecked()) {
                    chk12_2_int = 1;
                } else {
                    chk12_2_int = 0;
                }
                calculateResult();
            }
        });

        chk12_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk12_3.isChecked()) {
                    chk12_3_int = 1;
                } else {
                    chk12_3_int = 0;
                }
                calculateResult();
            }
        });

        chk12_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk12_4.isChecked()) {
                    chk12_4_int = 1;
                } else {
                    chk12_4_int = 0;
                }
                calculateResult();
            }
        });

        chk12_5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk12_5.isChecked()) {
                    chk12_5_int = 1;
                } else {
                    chk12_5_int = 0;
                }
                calculateResult();
            }
        });

        chk12_6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk12_6.isChecked()) {
                    chk12_6_int = 1;
                } else {
                    chk12_6_int = 0;
                }
                calculateResult();
            }
        });

        chk12_7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk12_7.isChecked()) {
                    chk12_7_int = 1;
                } else {
                    chk12_7_int = 0;
                }
                calculateResult();
            }
        });

        chk12_8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk12_8.isChecked()) {
                    chk12_8_int = 1;
                } else {
                    chk12_8_int = 0;
                }
                calculateResult();
            }
        });

        chk12_9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk12_9.isChecked()) {
                    chk12_9_int = 1;
                } else {
                    chk12_9_int = 0;
                }
                calculateResult();
            }
        });

        // Index 0 places the checklist first among content's children, beneath any views added
        // later.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    /**
     * Called by every checkbox listener. It first brings the group boxes and chk1 in line with the
     * items, then sums the item ints and writes the verdict into txt_result. Its setChecked calls
     * can fire listeners that call it again, and that chain stops once no box changes state.
     */
    public void calculateResult() {

        // A group box is checked only while all nine of its items are checked; one cleared item
        // unchecks it.
        if (chk11_1.isChecked() && chk11_2.isChecked() && chk11_3.isChecked() && chk11_4.isChecked() && chk11_5.isChecked() && chk11_6.isChecked() && chk11_7.isChecked() && chk11_8.isChecked() && chk11_9.isChecked()) {
            chk11.setChecked(true);
        } else {
            chk11.setChecked(false);
        }

        if (chk12_1.isChecked() && chk12_2.isChecked() && chk12_3.isChecked() && chk12_4.isChecked() && chk12_5.isChecked() && chk12_6.isChecked() && chk12_7.isChecked() && chk12_8.isChecked() && chk12_9.isChecked()) {
            chk12.setChecked(true);
        } else {
            chk12.setChecked(false);
        }
        // chk1 follows the two group boxes and is checked only when both are.
        if (chk11.isChecked() && chk12.isChecked()) {
            chk1.setChecked(true);
        } else {
            chk1.setChecked(false);
        }

        // Each total counts the checked items of its group, from 0 to 9.
        int inattentiveTotal = chk11_1_int + chk11_2_int + chk11_3_int + chk11_4_int + chk11_5_int + chk11_6_int + chk11_7_int + chk11_8_int + chk11_9_int;
        int hyperactiveTotal = chk12_1_int + chk12_2_int + chk12_3_int + chk12_4_int + chk12_5_int + chk12_6_int + chk12_7_int + chk12_8_int + chk12_9_int;

        // Not met when no group is ticked and both totals are below 6, or when any of chk2 to chk5
        // is unchecked. With 6 inattentive items, 3 hyperactive items and chk2 to chk5 checked,
        // the first part is false because 6 < 6 fails, so the else branch runs.
        if ((!chk1.isChecked() && !chk11.isChecked() && inattentiveTotal < 6 && !chk12.isChecked() && hyperactiveTotal < 6) || !chk2.isChecked() || !chk3.isChecked() || !chk4.isChecked() || !chk5.isChecked()) {
            // Result : DSM-5 diagnostic criteria not met
            txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));
        } else {
            // Combined presentation needs at least 6 in each group, for example 9 and 7.
            if (inattentiveTotal >= 6 && hyperactiveTotal >= 6) {
                // Diagnosis: Attention-Deficit/Hyperactivity Disorder. Combined presentation
                txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> " +
                        "<br></br>Diagnosis: <b>Attention-Deficit/Hyperactivity Disorder.</b>" +
                        "<br></br><b>Combined presentation.</b>"));
            } else {
                // With 6 inattentive and 3 hyperactive, the combined test fails and this branch
                // shows the inattentive presentation.
                if (inattentiveTotal >= 6) {
                    // Diagnosis: Attention-Deficit/Hyperactivity Disorder. Predominantly inattentive presentation
                    txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> " +
                            "<br></br>Diagnosis: <b>Attention-Deficit/Hyperactivity Disorder.</b>" +
                            "<br></br><b>Predominantly inattentive presentation.</b>"));
                } else {
                    // Reached with fewer than 6 inattentive items, so at least 6 hyperactive items
                    // give the hyperactive-impulsive presentation.
                    if (hyperactiveTotal >= 6) {
                        // Diagnosis: Attention-Deficit/Hyperactivity Disorder. Predominantly hyperactive-impulsive presentation
                        txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> " +
                                "<br></br>Diagnosis: <b>Attention-Deficit/Hyperactivity Disorder.</b>" +
                                "<br></br><b>Predominantly hyperactive-impulsive presentation.</b>"));
                    }
                }
            }
        }
    }


    /**
     * Handles the menu items in a single if-else chain and returns false for every item, including
     * those it handles.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The up arrow behaves the same as the back button.
        if (itemId == android.R.id.home) {
            super.onBackPressed();
        } else if (itemId == R.id.action_share) {
            // Offers a plain-text share of the subject and body strings through the system
            // chooser.
            final Intent intent = new Intent(Intent.ACTION_SEND);

            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            intent.setType("text/plain");

            startActivity(Intent.createChooser(intent, "Share This"));
        } else if (itemId == R.id.action_about) {
            startActivity(new Intent(DSM5_ADHDC.this, About.class));
        } else if (itemId == R.id.action_settings) {
            startActivity(new Intent(DSM5_ADHDC.this, Settings.class));
        } else if (itemId == R.id.action_send_feedback) {
            // The feedback screen gets a "title" extra; inside this branch the local Intent named
            // i hides the int field i.
            Bundle bun = new Bundle();
            bun.putString("title", "Send Feedback");
            Intent i = new Intent(DSM5_ADHDC.this, PostFeedback.class);
            i.putExtras(bun);
            startActivity(i);
        } else if (itemId == R.id.action_rate) {
            // Opens the store listing only when a connected network is found, otherwise shows a
            // short toast.
            if (isNetworkAvailable()) {
                MainActivity.startLink(DSM5_ADHDC.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            } else {
                Toast.makeText(DSM5_ADHDC.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, so the null check runs
     * before isConnected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Adds nothing to the superclass behaviour; the home menu item leads to the same call.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The superclass builds the menu first, so menuSearch must be set before it is hidden
        // below.
        super.onCreateOptionsMenu(menu);

        // Screens opened with the extra "frmsrch" equal to "y" hide the search item. A missing
        // bundle or key leaves it visible, and the null check keeps equals from running on null.
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            String from_srch = bun.getString("frmsrch");
            if (from_srch != null && from_srch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }

        // Returning true keeps the menu shown.
        return true;
    }

}
