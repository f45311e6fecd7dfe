/*
 * Shows a checklist of DSM-5 panic disorder and agoraphobia criteria and prints whether they are
 * met. Three parent boxes (chk1, chk2, chk11) each own a group of sub-boxes. Checking a parent
 * checks its whole group, and calculateResult re-derives every parent from its group after each
 * change. Each sub-box listener keeps a 0/1 int mirror in step, and calculateResult sums these to
 * test group thresholds of 4 of 13, 2 of 5 and 1 of 2, together with ten standalone boxes, then
 * writes the verdict to txt_result. onCreate also styles the window and action bar and wires the
 * reference row, and the options menu handles back, share, about, settings, feedback and rating.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Relies on members inherited from MainActivity: mDrawerToggle, menuRun, setBanner, menuSearch and
 * startLink. onCreate looks up drawer_layout and content with findViewById after super.onCreate,
 * so both views must exist once the parent's onCreate returns.
 */
public class DSM5_PDACC extends MainActivity {

    public static final String TAG="DSM5_PDACC";
    /**
     * Inflated screen layout. Every checkbox and the result text are found inside it, and it joins
     * the activity's view tree only when added to content at the end of onCreate.
     */
    View rootView;

    RelativeLayout layout_reference;


    /**
     * Top-level criteria. chk1, chk2 and chk11 are parents whose state calculateResult computes
     * from their groups; each of the other ten must be checked for a met result.
     */
    CheckBox chk1, chk2, chk3, chk4, chk5, chk6, chk7, chk8, chk9, chk10, chk11, chk12, chk13;
    /**
     * Group under chk1, 13 boxes; at least four must be checked.
     */
    CheckBox chk1_1, chk1_2, chk1_3, chk1_4, chk1_5, chk1_6, chk1_7, chk1_8, chk1_9, chk1_10, chk1_11, chk1_12, chk1_13;
    /**
     * Group under chk2, five boxes; at least two must be checked.
     */
    CheckBox chk2_1, chk2_2, chk2_3, chk2_4, chk2_5;
    /**
     * Group under chk11, two boxes; at least one must be checked. These two are bound to the
     * dsm5pdaccopt3_ ids.
     */
    CheckBox chk11_1, chk11_2;

    TextView txt_result;
    FrameLayout content;



    /**
     * Builds a plain instance with no intent or extras; nothing here starts it as an activity.
     */
    public static DSM5_PDACC newInstance(){
        DSM5_PDACC fragment = new DSM5_PDACC();
        return fragment;
    }

    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the
     * activity, and Runnables posted through drawableCallback run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Action bar background that a fade starts from; onCreate leaves it set to the teal layer.
     */
    private Drawable oldBackground = null;
    /**
     * Starting gray ARGB colour for the first layer; onCreate replaces it with the teal value.
     */
    private int currentColor = 0xFF666666;

    /**
     * Routes drawable redraws and animation frames. An invalidated drawable is set again as the
     * action bar background, scheduled frames are posted to handler at their uptime, and
     * unscheduled ones are removed from it.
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



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent setup runs first, because the drawer_layout and content lookups below depend
        // on the views it makes available.
        super.onCreate(savedInstanceState);

        // Opens the notification adapter, updates the C172 menu entry with "1", and closes the
        // adapter again before the rest of the screen is built.
        NotificationsInAppDBAdapter indb = new NotificationsInAppDBAdapter(DSM5_PDACC.this);
        indb.Open();
        indb.updateNotificationMenuRead("C172","1");
        indb.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle is stored in the inherited mDrawerToggle. Every time the drawer opens, it
        // calls menuRun with this screen's code C172, the same code that was marked above.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C172", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows the up arrow enabled below. A tap
        // on it reaches onOptionsItemSelected as android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();


        Window window = getWindow();
        // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, so both flag changes come before it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


        // First layer pair is the gray colour under the actionbar_bottom drawable. It is kept as
        // the starting frame of the fade.
        Drawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        oldBackground = ld;

        // Second pair uses teal #FF097679 and loads a fresh actionbar_bottom drawable, rather than
        // reusing the one already placed in ld.
        currentColor =  Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        getSupportActionBar().setBackgroundDrawable(ld2);

        // The transition replaces ld2 as the background just set and fades from gray to teal over
        // 20 ms, ending on ld2.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // The teal layer becomes the starting point for any later fade.
        oldBackground = ld2;

        //Set Banner
        setBanner("MCI");

        getSupportActionBar().setTitle("DSM-5 Panic Disorder and Agoraphobia Criteria Changes");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so layout_ attributes on the layout's root get no parent to
        // apply them here. The view is attached to content only after all listeners are set.
        rootView = layoutInflater.inflate(R.layout.dsm5_pdacc, null, false);

        layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        // A tap anywhere on the reference row opens CalcRefrence.
        layout_reference.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DSM5_PDACC.this, CalcRefrence.class);
                startActivity(i);
            }
        });

        //CheckBox Declaration
        chk1 = (CheckBox)rootView.findViewById(R.id.dsm5pdacc_opt1);
        chk2 = (CheckBox)rootView.findViewById(R.id.dsm5pdacc_opt2);
        chk3 = (CheckBox)rootView.findViewById(R.id.dsm5pdacc_opt3);
        chk4 = (CheckBox)rootView.findViewById(R.id.dsm5pdacc_opt4);
        chk5 = (CheckBox)rootView.findViewById(R.id.dsm5pdacc_opt5);
        chk6 = (CheckBox)rootView.findViewById(R.id.dsm5pdacc_opt6);
        chk7 = (CheckBox)rootView.findViewById(R.id.dsm5pdacc_opt7);
        chk8 = (CheckBox)rootView.findViewById(R.id.dsm5pdacc_opt8);
        chk9 = (CheckBox)rootView.findViewById(R.id.dsm5pdacc_opt9);
        chk10 = (CheckBox)rootView.findViewById(R.id.dsm5pdacc_opt10);
        chk11 = (CheckBox)rootView.findViewById(R.id.dsm5pdacc_opt11);
        chk12 = (CheckBox)rootView.findViewById(R.id.dsm5pdacc_opt12);
        chk13 = (CheckBox)rootView.findViewById(R.id.dsm5pdacc_opt13);

        chk1_1 = (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt1_opt1);
        chk1_2 = (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt1_opt2);
        chk1_3 = (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt1_opt3);
        chk1_4  = (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt1_opt4);
        chk1_5  = (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt1_opt5);
        chk1_6  = (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt1_opt6);
        chk1_7  = (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt1_opt7);
        chk1_8  = (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt1_opt8);
        chk1_9  = (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt1_opt9);
        chk1_10 = (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt1_opt10);
        chk1_11 = (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt1_opt11);
        chk1_12 = (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt1_opt12);
        chk1_13 = (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt1_opt13);

        chk2_1 =  (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt2_opt1);
        chk2_2 =  (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt2_opt2);
        chk2_3 =  (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt2_opt3);
        chk2_4 =  (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt2_opt4);
        chk2_5 =  (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt2_opt5);

        chk11_1 =  (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt3_opt1);
        chk11_2 =  (CheckBox)rootView.findViewById(R.id.dsm5pdaccopt3_opt2);

        //TextView Declaration
        txt_result = (TextView)rootView.findViewById(R.id.dsm5pdacc_result);

        // Runs before any listener exists, so its setChecked calls on chk1, chk2 and chk11 fire
        // nothing, and the result text shows the starting state. The sums use the int mirrors,
        // which are all 0 at this point.
        calculateResult();

        // Checking chk1 checks the 13 children one by one. Each child's listener sets its int and
        // calls calculateResult, which unchecks chk1 while the group is partial. Once the last
        // child is set, calculateResult checks chk1 again. That re-check runs this listener once
        // more, but it changes nothing, because setChecked only notifies when the state actually
        // changes.
        chk1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (chk1.isChecked()) {
                    chk1_1.setChecked(true);
                    chk1_2.setChecked(true);
                    chk1_3.setChecked(true);
                    chk1_4.setChecked(true);
                    chk1_5.setChecked(true);
                    chk1_6.setChecked(true);
                    chk1_7.setChecked(true);
                    chk1_8.setChecked(true);
                    chk1_9.setChecked(true);
                    chk1_10.setChecked(true);
                    chk1_11.setChecked(true);
                    chk1_12.setChecked(true);
                    chk1_13.setChecked(true);
                } else {
                    // Unchecking clears the group only when every child is still checked, which is
                    // the case when the user clears chk1 directly. When calculateResult unchecks
                    // chk1 because a single child was cleared, the group is already partial, so
                    // the remaining children keep their state.
                    if(chk1_1.isChecked() && chk1_2.isChecked() && chk1_3.isChecked() &&
                            chk1_4.isChecked() && chk1_5.isChecked() && chk1_6.isChecked() &&
                            chk1_7.isChecked() && chk1_8.isChecked() && chk1_9.isChecked() &&
                            chk1_10.isChecked() && chk1_11.isChecked() && chk1_12.isChecked() && chk1_13.isChecked()) {
                        chk1_1.setChecked(false);
                        chk1_2.setChecked(false);
                        chk1_3.setChecked(false);
                        chk1_4.setChecked(false);
                        chk1_5.setChecked(false);
                        chk1_6.setChecked(false);
                        chk1_7.setChecked(false);
                        chk1_8.setChecked(false);
                        chk1_9.setChecked(false);
                        chk1_10.setChecked(false);
                        chk1_11.setChecked(false);
                        chk1_12.setChecked(false);
                        chk1_13.setChecked(false);
                    }
                }
                // Recomputes after any cascade; even when neither branch changed a child, this
                // refreshes the parents and the text.
                calculateResult();
            }
        });

        // Same parent logic as chk1, applied to the five chk2 children.
        chk2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk2.isChecked()) {
                    chk2_1.setChecked(true);
                    chk2_2.setChecked(true);
                    chk2_3.setChecked(true);
                    chk2_4.setChecked(true);
                    chk2_5.setChecked(true);
                } else {
                    if(chk2_1.isChecked() && chk2_2.isChecked() && chk2_3.isChecked() &&
                            chk2_4.isChecked() && chk2_5.isChecked()) {
                        chk2_1.setChecked(false);
                        chk2_2.setChecked(false);
                        chk2_3.setChecked(false);
                        chk2_4.setChecked(false);
                        chk2_5.setChecked(false);
                    }
                }
                calculateResult();

            }
        });



        // Standalone criteria chk3 to chk10, chk12 and chk13 only refresh the result; each of them
        // must be checked for a met verdict.
        chk3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk5.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk6.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk7.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk8.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });


        chk9.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });


        chk10.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        // Same parent logic for the two chk11 children. Tapping chk11 while only one child is
        // checked checks both; unchecking it while both are checked clears both.
        chk11.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (chk11.isChecked()) {
                    chk11_1.setChecked(true);
                    chk11_2.setChecked(true);
                } else {
                    if(chk11_1.isChecked() && chk11_2.isChecked()) {
                        chk11_1.setChecked(false);
                        chk11_2.setChecked(false);

                    }
                }
                calculateResult();
            }
        });

        chk12.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });


        chk13.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });




        //chk1_x options

        chk1_1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Each child keeps an int mirror at 1 when checked and 0 when not. calculateResult
                // sums these mirrors rather than reading the boxes, and the other twelve chk1
                // children follow the same pattern.
                if(chk1_1.isChecked()) {
                    chk1_1_int = 1;
                } else {
                    chk1_1_int = 0;
                }
                calculateResult();
            }
        });

        chk1_2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk1_2.isChecked()) {
                    chk1_2_int = 1;
                } else {
                    chk1_2_int = 0;
                }
                calculateResult();
            }
        });

        chk1_3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk1_3.isChecked()) {
                    chk1_3_int = 1;
                } else {
                    chk1_3_int = 0;
                }
                calculateResult();
            }
        });

        chk1_4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk1_4.isChecked()) {
                    chk1_4_int = 1;
                } else {
                    chk1_4_int = 0;
                }
                calculateResult();
            }
        });

        chk1_5.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk1_5.isChecked()) {
                    chk1_5_int = 1;
                } else {
                    chk1_5_int = 0;
                }
                calculateResult();
            }
        });

        chk1_6.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk1_6.isChecked()) {
                    chk1_6_int = 1;
                } else {
                    chk1_6_int = 0;
                }
                calculateResult();
            }
        });

        chk1_7.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk1_7.isChecked()) {
                    chk1_7_int = 1;
                } else {
                    chk1_7_int = 0;
                }
                calculateResult();
            }
        });

        chk1_8.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk1_8.isChecked()) {
                    chk1_8_int = 1;
                } else {
                    chk1_8_int = 0;
                }
                calculateResult();
            }
        });

        chk1_9.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk1_9.isChecked()) {
                    chk1_9_int = 1;
                } else {
                    chk1_9_int = 0;
                }
                calculateResult();
            }
        });

        chk1_10.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk1_10.isChecked()) {
                    chk1_10_int = 1;
                } else {
                    chk1_10_int = 0;
                }
                calculateResult();
            }
        });

        chk1_11.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk1_11.isChecked()) {
                    chk1_11_int = 1;
                } else {
                    chk1_11_int = 0;
                }
                calculateResult();
            }
        });

        chk1_12.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk1_12.isChecked()) {
                    chk1_12_int = 1;
                } else {
                    chk1_12_int = 0;
                }
                calculateResult();
            }
        });

        chk1_13.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Last of the chk1 group. When this box completes the group, including during a
                // chk1 cascade, calculateResult checks chk1 again.
                if(chk1_13.isChecked()) {
                    chk1_13_int = 1;
                } else {
                    chk1_13_int = 0;
                }
                calculateResult();
            }
        });


        //chk2_x options
        chk2_1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Feeds chk2Sum, where the group needs two of five; the other chk2 children work
                // the same way.
                if(chk2_1.isChecked()) {
                    chk2_1_int = 1;
                } else {
                    chk2_1_int = 0;
                }
                calculateResult();
            }
        });

        chk2_2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk2_2.isChecked()) {
                    chk2_2_int = 1;
                } else {
                    chk2_2_int = 0;
                }
                calculateResult();
            }
        });

        chk2_3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk2_3.isChecked()) {
                    chk2_3_int = 1;
                } else {
                    chk2_3_int = 0;
                }
                calculateResult();
            }
        });

        chk2_4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk2_4.isChecked()) {
                    chk2_4_int = 1;
                } else {
                    chk2_4_int = 0;
                }
                calculateResult();
            }
        });

        chk2_5.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk2_5.isChecked()) {
                    chk2_5_int = 1;
                } else {
                    chk2_5_int = 0;
                }
                calculateResult();
            }
        });

        //chk11_x options

        chk11_1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Feeds chk11Sum, where one of the two is enough.
                if(chk11_1.isChecked()) {
                    chk11_1_int = 1;
                } else {
                    chk11_1_int = 0;
                }
                calculateResult();
            }
        });

        chk11_2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk11_2.isChecked()) {
                    chk11_2_int = 1;
                } else {
                    chk11_2_int = 0;
                }
                calculateResult();
            }
        });

        // content comes from the parent's view tree. Index 0 places rootView ahead of any children
        // content already holds.
        content = (FrameLayout)findViewById(R.id.content);
        content.addView(rootView, 0);

    }



    /**
     * First derives each parent from its group, then decides the verdict. A parent is checked only
     * when its whole group is, so a checked parent implies a full sum. For example, chk1 checked
     * means all 13 mirrors are 1, which already passes the 4-or-more test.
     */
    public void calculateResult() {

        if(chk1_1.isChecked() && chk1_2.isChecked() && chk1_3.isChecked() && chk1_4.isChecked() &&
                chk1_5.isChecked() && chk1_6.isChecked() && chk1_7.isChecked() && chk1_8.isChecked() &&
                chk1_9.isChecked() && chk1_10.isChecked() && chk1_11.isChecked() && chk1_12.isChecked() &&
                chk1_13.isChecked()) {
            // Setting a parent here fires its listener only when its state changes. The listener's
            // guards then find the group already matching, so the children are left as they are.
            chk1.setChecked(true);
        } else {
            chk1.setChecked(false);
        }

        if(chk2_1.isChecked() && chk2_2.isChecked() && chk2_3.isChecked() && chk2_4.isChecked() &&
                chk2_5.isChecked()) {
            chk2.setChecked(true);
        } else {
            chk2.setChecked(false);
        }

        if (chk11_1.isChecked() && chk11_2.isChecked()) {
            chk11.setChecked(true);
        } else {
            chk11.setChecked(false);

        }


        // Each sum counts the children whose mirror is 1. For example, chk1_1, chk1_4, chk1_7 and
        // chk1_9 checked gives chk1Sum 4.
        int chk1Sum = chk1_1_int + chk1_2_int + chk1_3_int + chk1_4_int + chk1_5_int + chk1_6_int +
                chk1_7_int + chk1_8_int + chk1_9_int + chk1_10_int + chk1_11_int + chk1_12_int +
                chk1_13_int;

        int chk2Sum = chk2_1_int + chk2_2_int + chk2_3_int + chk2_4_int + chk2_5_int;

        int chk11Sum = chk11_1_int + chk11_2_int;

        // The result is not met if any test fails: fewer than 4 in the chk1 group, fewer than 2 in
        // the chk2 group, fewer than 1 in the chk11 group, or any of the ten standalone boxes
        // unchecked. Example: 4 of 13, 2 of 5, 1 of 2 and all ten standalone boxes checked gives
        // met; dropping to 3 of 13 gives not met.
        if ( (!chk1.isChecked() && chk1Sum < 4) ||
                (!chk2.isChecked() && chk2Sum < 2)
                ||!chk3.isChecked()
                ||!chk4.isChecked()
                ||!chk5.isChecked()
                ||!chk6.isChecked()
                ||!chk7.isChecked()
                ||!chk8.isChecked()
                ||!chk9.isChecked()
                ||!chk10.isChecked()
                || (!chk11.isChecked() && chk11Sum < 1)
                ||!chk12.isChecked()
                ||!chk13.isChecked()){
            // Html.fromHtml renders the b tags as bold in the TextView.
            txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));
        } else {
            // The met text adds a line break and the bold diagnosis line.
            txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b>Panic Disorder and Agoraphobia.</b>"));
        }



    }

    /**
     * Int mirrors of the chk1 children, each 0 or 1. They start at 0 and are written only by the
     * child listeners.
     */
    int chk1_1_int = 0;
    int chk1_2_int = 0;
    int chk1_3_int = 0;
    int chk1_4_int = 0;
    int chk1_5_int = 0;
    int chk1_6_int = 0;
    int chk1_7_int = 0;
    int chk1_8_int = 0;
    int chk1_9_int = 0;
    int chk1_10_int = 0;
    int chk1_11_int = 0;
    int chk1_12_int = 0;
    int chk1_13_int = 0;

    /**
     * Int mirrors of the five chk2 children, same rules.
     */
    int chk2_1_int = 0;
    int chk2_2_int = 0;
    int chk2_3_int = 0;
    int chk2_4_int = 0;
    int chk2_5_int = 0;

    /**
     * Int mirrors of the two chk11 children, same rules.
     */
    int chk11_1_int = 0;
    int chk11_2_int = 0;





    int i = 0;

    /**
     * Routes action bar and overflow items. It returns false for every item, so each selection is
     * reported to the framework as not consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow goes back through the parent's back handling.
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            // Plain-text share with subject and body taken from string resources, offered through
            // a chooser titled Share This.
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.ShareMailSubject));
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.Share_Mail_Text));

            shareIntent.setType("text/plain");

            Intent i = Intent.createChooser(shareIntent, "Share This");
            startActivity(i);
        } else if (id == R.id.action_about) {
            // About and Settings each open their own screen with no extras.
            Intent screenAbutIntent = new Intent(this, About.class);
            startActivity(screenAbutIntent);
        } else if (id == R.id.action_settings) {
            Intent screenSettingIntent = new Intent(this, Settings.class);
            startActivity(screenSettingIntent);
        } else if (id == R.id.action_send_feedback) {
            // PostFeedback receives a title extra of Send Feedback in a bundle.
            Bundle bndc = new Bundle();
            bndc.putString("title", "Send Feedback");
            Intent vpf = new Intent(this, PostFeedback.class);
            vpf.putExtras(bndc);
            startActivity(vpf);
        } else if (id == R.id.action_rate) {

            // The store link is opened through MainActivity.startLink only when isNetworkAvailable
            // returns true; otherwise a short toast reports that there is no connectivity.
            if(isNetworkAvailable()) {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, in);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }

        }
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // counts that case as unavailable.
        NetworkInfo info=connectivityManager.getActiveNetworkInfo();
        if(info==null || !info.isConnected())
            return false;
        else
            return true;
    }

    @Override
    public void onBackPressed() {
        // Defers entirely to the parent's back handling.
        super.onBackPressed();

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The parent builds its menu first; the inherited menuSearch item is then used below.
        super.onCreateOptionsMenu(menu);

        Bundle bn = getIntent().getExtras();
        if (bn != null) {
            String frmsrch = bn.getString("frmsrch");
            if(frmsrch != null) {
                // Only the exact value "y" hides search; a missing bundle, a missing key or any
                // other value leaves it visible.
                if (frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        // Returning true lets the menu be displayed.
        return true;
    }
}
