/*
 * Runs a twelve-step scoring questionnaire as an Android screen: six steps in a first section,
 * then six in a second that ends with a sex choice and its genital options. Each answer sets a
 * running-total field to the previous step's total plus the option's score, hides the answered
 * step and reveals the next, so the steps must be answered in order. Picking a genital option
 * packs the first-section subtotal, the full total, the chosen captions and the first-section
 * button indices into an intent for the result screen. Hardware Back steps one question backwards
 * and clears it, and a broadcast named finish_activity closes the screen.
 */
package com.galdalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Screen that fills the content frame with the step layout and keeps all scoring state in the
 * instance fields below and in locals captured by the listeners built in onCreate. It calls
 * members it does not declare, namely mDrawerToggle, menuRun, setBanner, menuSearch and
 * MainActivity.startLink, so those come from the parent activity. The score of each step is
 * computed in the listener of that step, reading the field set by the step before it.
 */
public class Ballard_Calculator extends MainActivity {
    /**
     * Constructs the object directly with new. No intent, no extras and no lifecycle callbacks are
     * involved, so onCreate does not run on the returned object and none of its views or listeners
     * exist.
     */
    public static Ballard_Calculator newInstance() {
        return new Ballard_Calculator();
    }

    /**
     * Root of the inflated step layout. It is assigned in onCreate, and onKeyDown finds every step
     * panel through it on each Back press.
     */
    View rootView;
    /**
     * Frame found in the activity's view, into which rootView is inserted.
     */
    FrameLayout content;
    /**
     * Tappable area in the step layout that opens the reference page.
     */
    RelativeLayout layout_reference;
    /**
     * The same receiver object is passed to registerReceiver in onCreate and to unregisterReceiver
     * in onDestroy; keeping it in a field is what lets the two calls match.
     */
    BroadcastReceiver mMessageReceiver;

    /**
     * Running totals, one per step in question order. Each is set when its step is answered, to
     * the previous step's total plus the option's score, so heel ends as the subtotal of the first
     * six steps and eye as the total before the genital step. Example: posture 2 and the fourth
     * square option (+2) give squre 4. All start at 0 and are never reset.
     */
    int posture;
    int squre;
    int arm;
    int pop;
    int scraf;
    int heel;
    int skin;
    int lan;
    int plan;
    int eye;
    int gen;
    int bre;
    /**
     * Option order as text, "0" for the first button, set in the first six steps by both the radio
     * path and the picture path.
     */
    String posture_postion;
    String square_position;
    String arm_position;
    String popliteal_position;
    String scraf_position;
    String heel_position;

    /**
     * Captions of the option chosen in the second section, copied into the result intent. Each
     * stays null until its step is answered.
     */
    String sskin;
    String seye;
    String sbre;
    String splan;
    String slan;
    String sgen;

    /**
     * Child index of the checked button in each of the first six groups, taken with indexOfChild
     * whenever the group's selection changes. A clearCheck from the Back handler reports no
     * checked id, which gives -1 here until an option is picked again. These indices, not the text
     * positions above, are what the result intent carries.
     */
    int posture_pos;
    int square_pos;
    int arm_pos;
    int popliteal_pos;
    int scraf_pos;
    int heel_pos;

    private final Handler handler = new Handler();
    /**
     * Last action bar background, kept so a transition can fade from it. After onCreate it holds
     * the layered background that the transition ends on.
     */
    private Drawable oldBackground = null;
    /**
     * ARGB color for the bottom layer of the starting action bar background; onCreate overwrites
     * it with the target color once the starting layer is built.
     */
    private int currentColor = 0xFF666666;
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

    public static final String TAG = "Ballard_Calculator";
    /**
     * Builds the screen in this order: drawer and action bar setup, layout inflation and
     * insertion, status and action bar colors, the close broadcast, then one checked-change
     * listener per step and a click listener per picture in the first six steps. No score is
     * computed here; every total is set later inside the listeners as the user answers.
     */
    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        // The drawer list, drawer layout and content frame below are looked up in the activity's
        // view hierarchy, so these lookups depend on this call having run first.
        super.onCreate(savedInstanceState);
        ListView db_list = (ListView) findViewById(R.id.left_drawer);
        // Marks row 3 of the drawer list as the checked entry, the same row number passed to
        // menuRun when the drawer opens.
        db_list.setItemChecked(3, true);
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle gets the open and close description strings. Its onDrawerOpened override
        // calls menuRun with row 3, a fixed code string and true, and it does not call the
        // toggle's own onDrawerOpened.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C95", true);
            }
        };
        // Registers the toggle so the drawer reports open and close events to it, which is how the
        // override above gets called.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer icon turned off, the up arrow enabled just below is shown instead, and a
        // tap on it reaches onOptionsItemSelected as android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // Brings the toggle in line with whether the drawer is open or closed right now.
        mDrawerToggle.syncState();
        // Title text comes from a string resource.
        getSupportActionBar().setTitle(
                String.valueOf(getResources().getString(R.string.Ballard_Calculator)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's root gets no layout params from a parent at
        // this point. addView below then gives it the FrameLayout defaults, which fill both width
        // and height.
        rootView = inflater.inflate(R.layout.ballard_calculator, null, false);
        // Tapping this area opens a separate screen that shows a short HTML page.
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is built as one HTML string: a viewport meta tag that fixes the scale
                // and turns off zooming, a bold heading, a one-item list holding the citation, and
                // a closing line break.
                String dispMsg = "<html>"
                        + "<head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>"
                        + "<body>";

                dispMsg += "<span style='font-size:15px;font-weight:bold;'>";
                dispMsg += "Reference";
                dispMsg += "</span>";
                dispMsg += "<br />";
                dispMsg += "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
                dispMsg += "<li>Ballard JL, Khoury JC, Wedig K, et al: New Ballard Score, expanded to include extremely premature infants. J Pediatrics 1991; 119:417-423.</li>";

                dispMsg += "</ul>";

                dispMsg += "<br />";
                dispMsg += "</body>" + "</html>";
                // The title and the page travel as the extras calcname and reftext. These key
                // names have to match what CalcRefrence reads, so renaming either side breaks the
                // page.
                Intent i = new Intent(Ballard_Calculator.this, CalcRefrence.class);
                i.putExtra("calcname", "Ballard Score");
                i.putExtra("reftext", dispMsg);
                startActivity(i);
            }
        });
        // Frame that will host the step layout.
        content = (FrameLayout) findViewById(R.id.content);

        // Index 0 makes the step layout the first child of the frame, so any child already in the
        // frame is drawn above it.
        content.addView(rootView, 0);

        Window window = getWindow();
        // Set Status bar color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Both steps are needed for setStatusBarColor to show: the window must draw the system bar
        // backgrounds, and the translucent status flag must be off.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Status bar color comes from a color resource.
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Action bar color changes
        ColorDrawable dd = new ColorDrawable(currentColor);
        // Two-layer action bar background. The first array slot is drawn at the bottom and the
        // actionbar_bottom drawable is drawn on top of it.
        Drawable drawables[] = new Drawable[2];

        Drawable mActionBarBackgroundDrawable = getResources().getDrawable(
                R.drawable.actionbar_bottom);
        drawables[0] = dd;
        drawables[1] = mActionBarBackgroundDrawable;
        // Starting background, built from the initial currentColor. It becomes the first frame of
        // the transition.
        oldBackground = new LayerDrawable(drawables);
        Drawable oldBackgrounds[] = new Drawable[2];
        // Target color for the action bar. The same two-layer stack is built again with it.
        currentColor = Color.parseColor("#FF097679");
        oldBackgrounds[0] = new ColorDrawable(currentColor);
        oldBackgrounds[1] = getResources().getDrawable(R.drawable.actionbar_bottom);

        LayerDrawable ld = new LayerDrawable(oldBackgrounds);
        getSupportActionBar().setBackgroundDrawable(ld);
        // Cross-fades from the starting background to the new one. It replaces ld, set just above,
        // as the action bar background.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] {
                oldBackground, ld
        });
        getSupportActionBar().setBackgroundDrawable(td);
        // The fade lasts 20 milliseconds, so the change looks almost instant.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Records the background now shown, so any later transition fades from the current look
        // and not from the starting one.
        oldBackground = ld;
        // Passes this screen's fixed code string to the inherited setBanner.
        setBanner("C72I");
        // This closes the screen when a "finish_activity" broadcast arrives. The filter admits
        // only that action, so getAction() is non-null inside onReceive. It is unregistered in
        // onDestroy.
        mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("finish_activity")) {
                    finish();
                }
            }
        };
        // Registered once per onCreate and paired with the single unregister call in onDestroy.
        registerReceiver(mMessageReceiver, new IntentFilter("finish_activity"));

        // Each step adds its option's score to the running total of the previous step.
        final RadioGroup pos_r_grp = (RadioGroup) rootView.findViewById(R.id.ballard_pos);
        // Posture step: five buttons scoring 0 to 4. It is the first step, so its score is the
        // running total itself and is not added to an earlier one.
        final RadioButton pos_opt_1 = (RadioButton) rootView.findViewById(R.id.ballard_neu_pos_r1);
        final RadioButton pos_opt_2 = (RadioButton) rootView.findViewById(R.id.ballard_neu_pos_r2);
        final RadioButton pos_opt_3 = (RadioButton) rootView.findViewById(R.id.ballard_neu_pos_r3);
        final RadioButton pos_opt_4 = (RadioButton) rootView.findViewById(R.id.ballard_neu_pos_r4);
        final RadioButton pos_opt_5 = (RadioButton) rootView.findViewById(R.id.ballard_neu_pos_r5);
        // Panel and heading of this step, plus those of the square step, which every posture
        // choice reveals.
        final RelativeLayout r_pos = (RelativeLayout) rootView.findViewById(R.id.relyt_pos);
        final TextView hesd_pos = (TextView) rootView.findViewById(R.id.neu_posture);
        final RelativeLayout r_squ = (RelativeLayout) rootView.findViewById(R.id.relyt_squ);
        final TextView hesd_squ = (TextView) rootView.findViewById(R.id.neu_square);
        // Fires whenever the checked button of the group changes, including when onKeyDown clears
        // it. The branches test the buttons in order, set posture and its text position, hide this
        // step and reveal the square step. A clear leaves every button unchecked, so no branch
        // runs and posture keeps its old value until a new pick overwrites it.
        pos_r_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is turned back into its button view, and indexOfChild gives that
                // button's place among the group's children, for example 2 for the third button.
                // With checkedId -1 after a clear, the lookup finds no view and the index becomes
                // -1.
                posture_pos = pos_r_grp.indexOfChild(findViewById(checkedId));
                // Option n (1 to 5) scores n minus 1. Example: the third button gives posture 2.
                if (pos_opt_1.isChecked()) {
                    posture = 0;
                    posture_postion = "0";
                    hesd_pos.setVisibility(View.GONE);
                    r_pos.setVisibility(View.GONE);
                    hesd_squ.setVisibility(View.VISIBLE);
                    r_squ.setVisibility(View.VISIBLE);
                } else if (pos_opt_2.isChecked()) {
                    posture = 1;
                    posture_postion = "1";
                    hesd_pos.setVisibility(View.GONE);
                    r_pos.setVisibility(View.GONE);
                    hesd_squ.setVisibility(View.VISIBLE);
                    r_squ.setVisibility(View.VISIBLE);
                } else if (pos_opt_3.isChecked()) {
                    posture = 2;
                    posture_postion = "2";
                    hesd_pos.setVisibility(View.GONE);
                    r_pos.setVisibility(View.GONE);
                    hesd_squ.setVisibility(View.VISIBLE);
                    r_squ.setVisibility(View.VISIBLE);
                } else if (pos_opt_4.isChecked()) {
                    posture = 3;
                    posture_postion = "3";
                    hesd_pos.setVisibility(View.GONE);
                    r_pos.setVisibility(View.GONE);
                    hesd_squ.setVisibility(View.VISIBLE);
                    r_squ.setVisibility(View.VISIBLE);
                } else if (pos_opt_5.isChecked()) {
                    posture = 4;
                    posture_postion = "4";
                    hesd_pos.setVisibility(View.GONE);
                    r_pos.setVisibility(View.GONE);
                    hesd_squ.setVisibility(View.VISIBLE);
                    r_squ.setVisibility(View.VISIBLE);
                }
            }
        });

        // A picture tap answers the step the same way as its radio button: the fields and
        // visibility are set directly, then the matching button is checked.
        ImageView pos_i1 = (ImageView) rootView.findViewById(R.id.ballard_neu_pos_i1);
        pos_i1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posture = 0;
                posture_postion = "0";
                hesd_pos.setVisibility(View.GONE);
                r_pos.setVisibility(View.GONE);
                hesd_squ.setVisibility(View.VISIBLE);
                r_squ.setVisibility(View.VISIBLE);
                // Checking the button fires the group listener, which repeats the same assignments
                // and also records posture_pos. If this button is already checked, no change fires
                // and posture_pos keeps its earlier value.
                pos_opt_1.setChecked(true);
            }
        });
        ImageView pos_i2 = (ImageView) rootView.findViewById(R.id.ballard_neu_pos_i2);
        pos_i2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posture = 1;
                posture_postion = "1";
                hesd_pos.setVisibility(View.GONE);
                r_pos.setVisibility(View.GONE);
                hesd_squ.setVisibility(View.VISIBLE);
                r_squ.setVisibility(View.VISIBLE);
                pos_opt_2.setChecked(true);
            }
        });
        ImageView pos_i3 = (ImageView) rootView.findViewById(R.id.ballard_neu_pos_i3);
        pos_i3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posture = 2;
                posture_postion = "2";
                hesd_pos.setVisibility(View.GONE);
                r_pos.setVisibility(View.GONE);
                hesd_squ.setVisibility(View.VISIBLE);
                r_squ.setVisibility(View.VISIBLE);
                pos_opt_3.setChecked(true);
            }
        });
        ImageView pos_i4 = (ImageView) rootView.findViewById(R.id.ballard_neu_pos_i4);
        pos_i4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posture = 3;
                posture_postion = "3";
                hesd_pos.setVisibility(View.GONE);
                r_pos.setVisibility(View.GONE);
                hesd_squ.setVisibility(View.VISIBLE);
                r_squ.setVisibility(View.VISIBLE);
                pos_opt_4.setChecked(true);
            }
        });
        ImageView pos_i5 = (ImageView) rootView.findViewById(R.id.ballard_neu_pos_i5);
        pos_i5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posture = 4;
                posture_postion = "4";
                hesd_pos.setVisibility(View.GONE);
                r_pos.setVisibility(View.GONE);
                hesd_squ.setVisibility(View.VISIBLE);
                r_squ.setVisibility(View.VISIBLE);
                pos_opt_5.setChecked(true);
            }
        });
        // Square step: six buttons adding -1 to 4 to the posture total.
        final RadioGroup squ_r_grp = (RadioGroup) rootView.findViewById(R.id.ballard_squ);
        final RadioButton squ_opt_1 = (RadioButton) rootView.findViewById(R.id.ballard_neu_squ_r1);
        final RadioButton squ_opt_2 = (RadioButton) rootView.findViewById(R.id.ballard_neu_squ_r2);
        final RadioButton squ_opt_3 = (RadioButton) rootView.findViewById(R.id.ballard_neu_squ_r3);
        final RadioButton squ_opt_4 = (RadioButton) rootView.findViewById(R.id.ballard_neu_squ_r4);
        final RadioButton squ_opt_5 = (RadioButton) rootView.findViewById(R.id.ballard_neu_squ_r5);
        final RadioButton squ_opt_6 = (RadioButton) rootView.findViewById(R.id.ballard_neu_squ_r6);
        final RelativeLayout r_arm = (RelativeLayout) rootView.findViewById(R.id.relyt_arm);
        final TextView hesd_arm = (TextView) rootView.findViewById(R.id.neu_arm);
        // Same pattern as posture. Option n (1 to 6) adds n minus 2 to posture. Example: posture 2
        // and option 4 give squre 2 + 2 = 4. The result depends on the value of posture at the
        // moment of the pick, so answering this step before posture would build on the default 0.
        squ_r_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                square_pos = squ_r_grp.indexOfChild(findViewById(checkedId));
                if (squ_opt_1.isChecked()) {
                    // The first option subtracts one. With posture 0 this gives -1, so running
                    // totals can go negative; nothing in this class clamps them.
                    squre = posture - 1;
                    square_position = "0";
                    hesd_squ.setVisibility(View.GONE);
                    r_squ.setVisibility(View.GONE);
                    hesd_arm.setVisibility(View.VISIBLE);
                    r_arm.setVisibility(View.VISIBLE);
                } else if (squ_opt_2.isChecked()) {
                    squre = posture + 0;
                    square_position = "1";
                    hesd_squ.setVisibility(View.GONE);
                    r_squ.setVisibility(View.GONE);
                    hesd_arm.setVisibility(View.VISIBLE);
                    r_arm.setVisibility(View.VISIBLE);
                } else if (squ_opt_3.isChecked()) {
                    squre = posture + 1;
                    square_position = "2";
                    hesd_squ.setVisibility(View.GONE);
                    r_squ.setVisibility(View.GONE);
                    hesd_arm.setVisibility(View.VISIBLE);
                    r_arm.setVisibility(View.VISIBLE);
                } else if (squ_opt_4.isChecked()) {
                    squre = posture + 2;
                    square_position = "3";
                    hesd_squ.setVisibility(View.GONE);
                    r_squ.setVisibility(View.GONE);
                    hesd_arm.setVisibility(View.VISIBLE);
                    r_arm.setVisibility(View.VISIBLE);
                } else if (squ_opt_5.isChecked()) {
                    squre = posture + 3;
                    square_position = "4";
                    hesd_squ.setVisibility(View.GONE);
                    r_squ.setVisibility(View.GONE);
                    hesd_arm.setVisibility(View.VISIBLE);
                    r_arm.setVisibility(View.VISIBLE);
                } else if (squ_opt_6.isChecked()) {
                    squre = posture + 4;
                    square_position = "5";
                    hesd_squ.setVisibility(View.GONE);
                    r_squ.setVisibility(View.GONE);
                    hesd_arm.setVisibility(View.VISIBLE);
                    r_arm.setVisibility(View.VISIBLE);
                }
            }
        });
        // Picture taps for the square step. Each sets squre from posture with the same offset as
        // its button, then checks that button so square_pos is recorded as well.
        ImageView squ_i1 = (ImageView) rootView.findViewById(R.id.ballard_neu_squ_i1);
        squ_i1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                squre = posture - 1;
                square_position = "0";
                hesd_squ.setVisibility(View.GONE);
                r_squ.setVisibility(View.GONE);
                hesd_arm.setVisibility(View.VISIBLE);
                r_arm.setVisibility(View.VISIBLE);
                squ_opt_1.setChecked(true);
            }
        });
        ImageView squ_i2 = (ImageView) rootView.findViewById(R.id.ballard_neu_squ_i2);
        squ_i2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                squre = posture + 0;
                square_position = "1";
                hesd_squ.setVisibility(View.GONE);
                r_squ.setVisibility(View.GONE);
                hesd_arm.setVisibility(View.VISIBLE);
                r_arm.setVisibility(View.VISIBLE);
                squ_opt_2.setChecked(true);
            }
        });
        ImageView squ_i3 = (ImageView) rootView.findViewById(R.id.ballard_neu_squ_i3);
        squ_i3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                squre = posture + 1;
                square_position = "2";
                hesd_squ.setVisibility(View.GONE);
                r_squ.setVisibility(View.GONE);
                hesd_arm.setVisibility(View.VISIBLE);
                r_arm.setVisibility(View.VISIBLE);
                squ_opt_3.setChecked(true);
            }
        });
        ImageView squ_i4 = (ImageView) rootView.findViewById(R.id.ballard_neu_squ_i4);
        squ_i4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                squre = posture + 2;
                square_position = "3";
                hesd_squ.setVisibility(View.GONE);
                r_squ.setVisibility(View.GONE);
                hesd_arm.setVisibility(View.VISIBLE);
                r_arm.setVisibility(View.VISIBLE);
                squ_opt_4.setChecked(true);
            }
        });
        ImageView squ_i5 = (ImageView) rootView.findViewById(R.id.ballard_neu_squ_i5);
        squ_i5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                squre = posture + 3;
                square_position = "4";
                hesd_squ.setVisibility(View.GONE);
                r_squ.setVisibility(View.GONE);
                hesd_arm.setVisibility(View.VISIBLE);
                r_arm.setVisibility(View.VISIBLE);
                squ_opt_5.setChecked(true);
            }
        });
        ImageView squ_i6 = (ImageView) rootView.findViewById(R.id.ballard_neu_squ_i6);
        squ_i6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                squre = posture + 4;
                square_position = "5";
                hesd_squ.setVisibility(View.GONE);
                r_squ.setVisibility(View.GONE);
                hesd_arm.setVisibility(View.VISIBLE);
                r_arm.setVisibility(View.VISIBLE);
                squ_opt_6.setChecked(true);
            }
        });
        // Arm step: five buttons adding 0 to 4 to the square total. After posture, it is the only
        // step with no negative option.
        final RadioGroup arm_r_grp = (RadioGroup) rootView.findViewById(R.id.ballard_arm);
        final RadioButton arm_opt_1 = (RadioButton) rootView.findViewById(R.id.ballard_neu_arm_r1);
        final RadioButton arm_opt_2 = (RadioButton) rootView.findViewById(R.id.ballard_neu_arm_r2);
        final RadioButton arm_opt_3 = (RadioButton) rootView.findViewById(R.id.ballard_neu_arm_r3);
        final RadioButton arm_opt_4 = (RadioButton) rootView.findViewById(R.id.ballard_neu_arm_r4);
        final RadioButton arm_opt_5 = (RadioButton) rootView.findViewById(R.id.ballard_neu_arm_r5);
        final RelativeLayout r_pop = (RelativeLayout) rootView.findViewById(R.id.relyt_pop);
        final TextView hesd_pop = (TextView) rootView.findViewById(R.id.neu_pop);
        // Option n adds n minus 1. Example: squre 4 and option 3 give arm 4 + 2 = 6. Because arm
        // reads squre at the moment of the pick, the square step must be answered first; showing
        // the panels one at a time keeps that order.
        arm_r_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                arm_pos = arm_r_grp.indexOfChild(findViewById(checkedId));
                if (arm_opt_1.isChecked()) {
                    arm = squre + 0;
                    arm_position = "0";
                    hesd_arm.setVisibility(View.GONE);
                    r_arm.setVisibility(View.GONE);
                    hesd_pop.setVisibility(View.VISIBLE);
                    r_pop.setVisibility(View.VISIBLE);
                } else if (arm_opt_2.isChecked()) {
                    arm = squre + 1;
                    arm_position = "1";
                    // Writes the new total to the debug log under the tag test. Of the arm
                    // options, only the second does this, in its listener branch and in its
                    // picture handler.
                    Log.d("test", "message" + arm);
                    hesd_arm.setVisibility(View.GONE);
                    r_arm.setVisibility(View.GONE);
                    hesd_pop.setVisibility(View.VISIBLE);
                    r_pop.setVisibility(View.VISIBLE);
                } else if (arm_opt_3.isChecked()) {
                    arm = squre + 2;
                    arm_position = "2";
                    hesd_arm.setVisibility(View.GONE);
                    r_arm.setVisibility(View.GONE);
                    hesd_pop.setVisibility(View.VISIBLE);
                    r_pop.setVisibility(View.VISIBLE);
                } else if (arm_opt_4.isChecked()) {
                    arm = squre + 3;
                    arm_position = "3";
                    hesd_arm.setVisibility(View.GONE);
                    r_arm.setVisibility(View.GONE);
                    hesd_pop.setVisibility(View.VISIBLE);
                    r_pop.setVisibility(View.VISIBLE);
                } else if (arm_opt_5.isChecked()) {
                    arm = squre + 4;
                    arm_position = "4";
                    hesd_arm.setVisibility(View.GONE);
                    r_arm.setVisibility(View.GONE);
                    hesd_pop.setVisibility(View.VISIBLE);
                    r_pop.setVisibility(View.VISIBLE);
                }
            }
        });
        // Picture taps for the arm step, mirroring the buttons above, each ending with the
        // matching button being checked.
        ImageView arm_i1 = (ImageView) rootView.findViewById(R.id.ballard_neu_arm_i1);
        arm_i1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arm = squre + 0;
                arm_position = "0";
                hesd_arm.setVisibility(View.GONE);
                r_arm.setVisibility(View.GONE);
                hesd_pop.setVisibility(View.VISIBLE);
                r_pop.setVisibility(View.VISIBLE);
                arm_opt_1.setChecked(true);
            }
        });
        ImageView arm_i2 = (ImageView) rootView.findViewById(R.id.ballard_neu_arm_i2);
        arm_i2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arm = squre + 1;
                arm_position = "1";
                Log.d("test", "message" + arm);
                hesd_arm.setVisibility(View.GONE);
                r_arm.setVisibility(View.GONE);
                hesd_pop.setVisibility(View.VISIBLE);
                r_pop.setVisibility(View.VISIBLE);
                arm_opt_2.setChecked(true);
            }
        });
        ImageView arm_i3 = (ImageView) rootView.findViewById(R.id.ballard_neu_arm_i3);
        arm_i3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arm = squre + 2;
                arm_position = "2";
                hesd_arm.setVisibility(View.GONE);
                r_arm.setVisibility(View.GONE);
                hesd_pop.setVisibility(View.VISIBLE);
                r_pop.setVisibility(View.VISIBLE);
                arm_opt_3.setChecked(true);
            }
        });
        ImageView arm_i4 = (ImageView) rootView.findViewById(R.id.ballard_neu_arm_i4);
        arm_i4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arm = squre + 3;
                arm_position = "3";
                hesd_arm.setVisibility(View.GONE);
                r_arm.setVisibility(View.GONE);
                hesd_pop.setVisibility(View.VISIBLE);
                r_pop.setVisibility(View.VISIBLE);
                arm_opt_4.setChecked(true);
            }
        });
        ImageView arm_i5 = (ImageView) rootView.findViewById(R.id.ballard_neu_arm_i5);
        arm_i5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arm = squre + 4;
                arm_position = "4";
                hesd_arm.setVisibility(View.GONE);
                r_arm.setVisibility(View.GONE);
                hesd_pop.setVisibility(View.VISIBLE);
                r_pop.setVisibility(View.VISIBLE);
                arm_opt_5.setChecked(true);
            }
        });
        // Popliteal step: seven buttons adding -1 to 5 to the arm total. It is the only
        // first-section step with a seventh option.
        final RadioGroup pop_r_grp = (RadioGroup) rootView.findViewById(R.id.ballard_pop);
        final RadioButton pop_opt_1 = (RadioButton) rootView.findViewById(R.id.ballard_neu_pop_r1);
        final RadioButton pop_opt_2 = (RadioButton) rootView.findViewById(R.id.ballard_neu_pop_r2);
        final RadioButton pop_opt_3 = (RadioButton) rootView.findViewById(R.id.ballard_neu_pop_r3);
        final RadioButton pop_opt_4 = (RadioButton) rootView.findViewById(R.id.ballard_neu_pop_r4);
        final RadioButton pop_opt_5 = (RadioButton) rootView.findViewById(R.id.ballard_neu_pop_r5);
        final RadioButton pop_opt_6 = (RadioButton) rootView.findViewById(R.id.ballard_neu_pop_r6);
        final RadioButton pop_opt_7 = (RadioButton) rootView.findViewById(R.id.ballard_neu_pop_r7);
        final RelativeLayout r_scarf = (RelativeLayout) rootView.findViewById(R.id.relyt_scarf);
        final TextView hesd_scarf = (TextView) rootView.findViewById(R.id.neu_scarf);
        pop_r_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Option n adds n minus 2. Example: arm 6 and option 1 give pop 6 - 1 = 5, while
                // option 7 would give 6 + 5 = 11.
                popliteal_pos = pop_r_grp.indexOfChild(findViewById(checkedId));
                if (pop_opt_1.isChecked()) {
                    pop = arm - 1;
                    popliteal_position = "0";
                    hesd_pop.setVisibility(View.GONE);
                    r_pop.setVisibility(View.GONE);
                    hesd_scarf.setVisibility(View.VISIBLE);
                    r_scarf.setVisibility(View.VISIBLE);
                } else if (pop_opt_2.isChecked()) {
                    pop = arm + 0;
                    popliteal_position = "1";
                    hesd_pop.setVisibility(View.GONE);
                    r_pop.setVisibility(View.GONE);
                    hesd_scarf.setVisibility(View.VISIBLE);
                    r_scarf.setVisibility(View.VISIBLE);
                } else if (pop_opt_3.isChecked()) {
                    pop = arm + 1;
                    popliteal_position = "2";
                    hesd_pop.setVisibility(View.GONE);
                    r_pop.setVisibility(View.GONE);
                    hesd_scarf.setVisibility(View.VISIBLE);
                    r_scarf.setVisibility(View.VISIBLE);
                } else if (pop_opt_4.isChecked()) {
                    pop = arm + 2;
                    popliteal_position = "3";
                    hesd_pop.setVisibility(View.GONE);
                    r_pop.setVisibility(View.GONE);
                    hesd_scarf.setVisibility(View.VISIBLE);
                    r_scarf.setVisibility(View.VISIBLE);
                } else if (pop_opt_5.isChecked()) {
                    pop = arm + 3;
                    popliteal_position = "4";
                    hesd_pop.setVisibility(View.GONE);
                    r_pop.setVisibility(View.GONE);
                    hesd_scarf.setVisibility(View.VISIBLE);
                    r_scarf.setVisibility(View.VISIBLE);
                } else if (pop_opt_6.isChecked()) {
                    pop = arm + 4;
                    popliteal_position = "5";
                    hesd_pop.setVisibility(View.GONE);
                    r_pop.setVisibility(View.GONE);
                    hesd_scarf.setVisibility(View.VISIBLE);
                    r_scarf.setVisibility(View.VISIBLE);
                } else if (pop_opt_7.isChecked()) {
                    pop = arm + 5;
                    popliteal_position = "6";
                    hesd_pop.setVisibility(View.GONE);
                    r_pop.setVisibility(View.GONE);
                    hesd_scarf.setVisibility(View.VISIBLE);
                    r_scarf.setVisibility(View.VISIBLE);
                }
            }
        });
        // Picture taps for the popliteal step. There are seven pictures, one for each of the seven
        // buttons.
        ImageView pop_i1 = (ImageView) rootView.findViewById(R.id.ballard_neu_pop_i1);
        pop_i1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop = arm - 1;
                popliteal_position = "0";
                hesd_pop.setVisibility(View.GONE);
                r_pop.setVisibility(View.GONE);
                hesd_scarf.setVisibility(View.VISIBLE);
                r_scarf.setVisibility(View.VISIBLE);
                pop_opt_1.setChecked(true);
            }
        });
        ImageView pop_i2 = (ImageView) rootView.findViewById(R.id.ballard_neu_pop_i2);
        pop_i2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop = arm + 0;
                popliteal_position = "1";
                hesd_pop.setVisibility(View.GONE);
                r_pop.setVisibility(View.GONE);
                hesd_scarf.setVisibility(View.VISIBLE);
                r_scarf.setVisibility(View.VISIBLE);
                pop_opt_2.setChecked(true);
            }
        });
        ImageView pop_i3 = (ImageView) rootView.findViewById(R.id.ballard_neu_pop_i3);
        pop_i3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop = arm + 1;
                popliteal_position = "2";
                hesd_pop.setVisibility(View.GONE);
                r_pop.setVisibility(View.GONE);
                hesd_scarf.setVisibility(View.VISIBLE);
                r_scarf.setVisibility(View.VISIBLE);
                pop_opt_3.setChecked(true);
            }
        });
        ImageView pop_i4 = (ImageView) rootView.findViewById(R.id.ballard_neu_pop_i4);
        pop_i4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop = arm + 2;
                popliteal_position = "3";
                hesd_pop.setVisibility(View.GONE);
                r_pop.setVisibility(View.GONE);
                hesd_scarf.setVisibility(View.VISIBLE);
                r_scarf.setVisibility(View.VISIBLE);
                pop_opt_4.setChecked(true);
            }
        });
        ImageView pop_i5 = (ImageView) rootView.findViewById(R.id.ballard_neu_pop_i5);
        pop_i5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop = arm + 3;
                popliteal_position = "4";
                hesd_pop.setVisibility(View.GONE);
                r_pop.setVisibility(View.GONE);
                hesd_scarf.setVisibility(View.VISIBLE);
                r_scarf.setVisibility(View.VISIBLE);
                pop_opt_5.setChecked(true);
            }
        });
        ImageView pop_i6 = (ImageView) rootView.findViewById(R.id.ballard_neu_pop_i6);
        pop_i6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop = arm + 4;
                popliteal_position = "5";
                hesd_pop.setVisibility(View.GONE);
                r_pop.setVisibility(View.GONE);
                hesd_scarf.setVisibility(View.VISIBLE);
                r_scarf.setVisibility(View.VISIBLE);
                pop_opt_6.setChecked(true);
            }
        });
        ImageView pop_i7 = (ImageView) rootView.findViewById(R.id.ballard_neu_pop_i7);
        pop_i7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop = arm + 5;
                popliteal_position = "6";
                hesd_pop.setVisibility(View.GONE);
                r_pop.setVisibility(View.GONE);
                hesd_scarf.setVisibility(View.VISIBLE);
                r_scarf.setVisibility(View.VISIBLE);
                pop_opt_7.setChecked(true);
            }
        });
        // Scarf step: six buttons adding -1 to 4 to the popliteal total. The fields keep the
        // spelling scraf.
        final RadioGroup scarf_r_grp = (RadioGroup) rootView.findViewById(R.id.ballard_scarf);
        final RadioButton scarf_opt_1 = (RadioButton) rootView.findViewById(R.id.ballard_neu_scarf_r1);
        final RadioButton scarf_opt_2 = (RadioButton) rootView.findViewById(R.id.ballard_neu_scarf_r2);
        final RadioButton scarf_opt_3 = (RadioButton) rootView.findViewById(R.id.ballard_neu_scarf_r3);
        final RadioButton scarf_opt_4 = (RadioButton) rootView.findViewById(R.id.ballard_neu_scarf_r4);
        final RadioButton scarf_opt_5 = (RadioButton) rootView.findViewById(R.id.ballard_neu_scarf_r5);
        final RadioButton scarf_opt_6 = (RadioButton) rootView.findViewById(R.id.ballard_neu_scarf_r6);
        final RelativeLayout r_heel = (RelativeLayout) rootView.findViewById(R.id.relyt_heel);
        final TextView hesd_heel = (TextView) rootView.findViewById(R.id.neu_heel);
        scarf_r_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Option n adds n minus 2. Example: pop 5 and option 2 give scraf 5 + 0 = 5.
                scraf_pos = scarf_r_grp.indexOfChild(findViewById(checkedId));
                if (scarf_opt_1.isChecked()) {
                    scraf = pop - 1;
                    scraf_position = "0";
                    hesd_scarf.setVisibility(View.GONE);
                    r_scarf.setVisibility(View.GONE);
                    hesd_heel.setVisibility(View.VISIBLE);
                    r_heel.setVisibility(View.VISIBLE);
                } else if (scarf_opt_2.isChecked()) {
                    scraf = pop + 0;
                    scraf_position = "1";
                    hesd_scarf.setVisibility(View.GONE);
                    r_scarf.setVisibility(View.GONE);
                    hesd_heel.setVisibility(View.VISIBLE);
                    r_heel.setVisibility(View.VISIBLE);
                } else if (scarf_opt_3.isChecked()) {
                    scraf = pop + 1;
                    scraf_position = "2";
                    hesd_scarf.setVisibility(View.GONE);
                    r_scarf.setVisibility(View.GONE);
                    hesd_heel.setVisibility(View.VISIBLE);
                    r_heel.setVisibility(View.VISIBLE);
                } else if (scarf_opt_4.isChecked()) {
                    scraf = pop + 2;
                    scraf_position = "3";
                    hesd_scarf.setVisibility(View.GONE);
                    r_scarf.setVisibility(View.GONE);
                    hesd_heel.setVisibility(View.VISIBLE);
                    r_heel.setVisibility(View.VISIBLE);
                } else if (scarf_opt_5.isChecked()) {
                    scraf = pop + 3;
                    scraf_position = "4";
                    hesd_scarf.setVisibility(View.GONE);
                    r_scarf.setVisibility(View.GONE);
                    hesd_heel.setVisibility(View.VISIBLE);
                    r_heel.setVisibility(View.VISIBLE);
                } else if (scarf_opt_6.isChecked()) {
                    scraf = pop + 4;
                    scraf_position = "5";
                    hesd_scarf.setVisibility(View.GONE);
                    r_scarf.setVisibility(View.GONE);
                    hesd_heel.setVisibility(View.VISIBLE);
                    r_heel.setVisibility(View.VISIBLE);
                }
            }
        });
        // Picture taps for the scarf step, each setting scraf from pop and checking its button.
        ImageView scarf_i1 = (ImageView) rootView.findViewById(R.id.ballard_neu_scarf_i1);
        scarf_i1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scraf = pop - 1;
                scraf_position = "0";
                hesd_scarf.setVisibility(View.GONE);
                r_scarf.setVisibility(View.GONE);
                hesd_heel.setVisibility(View.VISIBLE);
                r_heel.setVisibility(View.VISIBLE);
                scarf_opt_1.setChecked(true);
            }
        });
        ImageView scarf_i2 = (ImageView) rootView.findViewById(R.id.ballard_neu_scarf_i2);
        scarf_i2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scraf = pop + 0;
                scraf_position = "1";
                hesd_scarf.setVisibility(View.GONE);
                r_scarf.setVisibility(View.GONE);
                hesd_heel.setVisibility(View.VISIBLE);
                r_heel.setVisibility(View.VISIBLE);
                scarf_opt_2.setChecked(true);
            }
        });
        ImageView scarf_i3 = (ImageView) rootView.findViewById(R.id.ballard_neu_scarf_i3);
        scarf_i3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scraf = pop + 1;
                scraf_position = "2";
                hesd_scarf.setVisibility(View.GONE);
                r_scarf.setVisibility(View.GONE);
                hesd_heel.setVisibility(View.VISIBLE);
                r_heel.setVisibility(View.VISIBLE);
                scarf_opt_3.setChecked(true);
            }
        });
        ImageView scarf_i4 = (ImageView) rootView.findViewById(R.id.ballard_neu_scarf_i4);
        scarf_i4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scraf = pop + 2;
                scraf_position = "3";
                hesd_scarf.setVisibility(View.GONE);
                r_scarf.setVisibility(View.GONE);
                hesd_heel.setVisibility(View.VISIBLE);
                r_heel.setVisibility(View.VISIBLE);
                scarf_opt_4.setChecked(true);
            }
        });
        ImageView scarf_i5 = (ImageView) rootView.findViewById(R.id.ballard_neu_scarf_i5);
        scarf_i5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scraf = pop + 3;
                scraf_position = "4";
                hesd_scarf.setVisibility(View.GONE);
                r_scarf.setVisibility(View.GONE);
                hesd_heel.setVisibility(View.VISIBLE);
                r_heel.setVisibility(View.VISIBLE);
                scarf_opt_5.setChecked(true);
            }
        });
        ImageView scarf_i6 = (ImageView) rootView.findViewById(R.id.ballard_neu_scarf_i6);
        scarf_i6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scraf = pop + 4;
                scraf_position = "5";
                hesd_scarf.setVisibility(View.GONE);
                r_scarf.setVisibility(View.GONE);
                hesd_heel.setVisibility(View.VISIBLE);
                r_heel.setVisibility(View.VISIBLE);
                scarf_opt_6.setChecked(true);
            }
        });
        // Heel step, the last of the first section: six buttons adding -1 to 4 to the scarf total.
        // The resulting heel value is the first-section subtotal later sent as neu_result.
        final RadioGroup heel_r_grp = (RadioGroup) rootView.findViewById(R.id.ballard_heel);
        final RadioButton heel_opt_1 = (RadioButton) rootView.findViewById(R.id.ballard_neu_heel_r1);
        final RadioButton heel_opt_2 = (RadioButton) rootView.findViewById(R.id.ballard_neu_heel_r2);
        final RadioButton heel_opt_3 = (RadioButton) rootView.findViewById(R.id.ballard_neu_heel_r3);
        final RadioButton heel_opt_4 = (RadioButton) rootView.findViewById(R.id.ballard_neu_heel_r4);
        final RadioButton heel_opt_5 = (RadioButton) rootView.findViewById(R.id.ballard_neu_heel_r5);
        final RadioButton heel_opt_6 = (RadioButton) rootView.findViewById(R.id.ballard_neu_heel_r6);
        final RelativeLayout r_skin = (RelativeLayout) rootView.findViewById(R.id.relyt_skin);
        final TextView hesd_skin = (TextView) rootView.findViewById(R.id.phy_skin);
        // Section headings. The heel handlers are the only code that changes them: answering heel
        // hides the first heading and shows the second, together with the skin step.
        final TextView hesd_neu = (TextView) rootView.findViewById(R.id.neuromuscular);
        final TextView hesd_phy = (TextView) rootView.findViewById(R.id.physical);
        heel_r_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Option n adds n minus 2. Example: scraf 5 and option 6 give heel 5 + 4 = 9. Over
                // the six steps the subtotal runs from -4, with the lowest option every time, to
                // 25, with the highest every time.
                heel_pos = heel_r_grp.indexOfChild(findViewById(checkedId));
                if (heel_opt_1.isChecked()) {
                    heel = scraf - 1;
                    heel_position = "0";
                    hesd_neu.setVisibility(View.GONE);
                    hesd_heel.setVisibility(View.GONE);
                    r_heel.setVisibility(View.GONE);
                    hesd_phy.setVisibility(View.VISIBLE);
                    hesd_skin.setVisibility(View.VISIBLE);
                    r_skin.setVisibility(View.VISIBLE);
                } else if (heel_opt_2.isChecked()) {
                    heel = scraf + 0;
                    heel_position = "1";
                    hesd_neu.setVisibility(View.GONE);
                    hesd_heel.setVisibility(View.GONE);
                    r_heel.setVisibility(View.GONE);
                    hesd_phy.setVisibility(View.VISIBLE);
                    hesd_skin.setVisibility(View.VISIBLE);
                    r_skin.setVisibility(View.VISIBLE);
                } else if (heel_opt_3.isChecked()) {
                    heel = scraf + 1;
                    heel_position = "2";
                    hesd_neu.setVisibility(View.GONE);
                    hesd_heel.setVisibility(View.GONE);
                    r_heel.setVisibility(View.GONE);
                    hesd_phy.setVisibility(View.VISIBLE);
                    hesd_skin.setVisibility(View.VISIBLE);
                    r_skin.setVisibility(View.VISIBLE);
                } else if (heel_opt_4.isChecked()) {
                    heel = scraf + 2;
                    heel_position = "3";
                    hesd_neu.setVisibility(View.GONE);
                    hesd_heel.setVisibility(View.GONE);
                    r_heel.setVisibility(View.GONE);
                    hesd_phy.setVisibility(View.VISIBLE);
                    hesd_skin.setVisibility(View.VISIBLE);
                    r_skin.setVisibility(View.VISIBLE);
                } else if (heel_opt_5.isChecked()) {
                    heel = scraf + 3;
                    heel_position = "4";
                    hesd_neu.setVisibility(View.GONE);
                    hesd_heel.setVisibility(View.GONE);
                    r_heel.setVisibility(View.GONE);
                    hesd_phy.setVisibility(View.VISIBLE);
                    hesd_skin.setVisibility(View.VISIBLE);
                    r_skin.setVisibility(View.VISIBLE);
                } else if (heel_opt_6.isChecked()) {
                    heel = scraf + 4;
                    heel_position = "5";
                    // Writes the heel total to the debug log under the tag test, for the sixth
                    // option only.
                    Log.d("test", "message_heel" + heel);
                    hesd_neu.setVisibility(View.GONE);
                    hesd_heel.setVisibility(View.GONE);
                    r_heel.setVisibility(View.GONE);
                    hesd_phy.setVisibility(View.VISIBLE);
                    hesd_skin.setVisibility(View.VISIBLE);
                    r_skin.setVisibility(View.VISIBLE);
                }
            }
        });
        // Picture taps for the heel step. Each one also swaps the section headings, like the
        // buttons do.
        ImageView heel_i1 = (ImageView) rootView.findViewById(R.id.ballard_neu_heel_i1);
        heel_i1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heel = scraf - 1;
                heel_position = "0";
                hesd_neu.setVisibility(View.GONE);
                hesd_heel.setVisibility(View.GONE);
                r_heel.setVisibility(View.GONE);
                hesd_phy.setVisibility(View.VISIBLE);
                hesd_skin.setVisibility(View.VISIBLE);
                r_skin.setVisibility(View.VISIBLE);
                heel_opt_1.setChecked(true);
            }
        });
        ImageView heel_i2 = (ImageView) rootView.findViewById(R.id.ballard_neu_heel_i2);
        heel_i2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heel = scraf + 0;
                heel_position = "1";
                hesd_neu.setVisibility(View.GONE);
                hesd_heel.setVisibility(View.GONE);
                r_heel.setVisibility(View.GONE);
                hesd_phy.setVisibility(View.VISIBLE);
                hesd_skin.setVisibility(View.VISIBLE);
                r_skin.setVisibility(View.VISIBLE);
                heel_opt_2.setChecked(true);
            }
        });
        ImageView heel_i3 = (ImageView) rootView.findViewById(R.id.ballard_neu_heel_i3);
        heel_i3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heel = scraf + 1;
                heel_position = "2";
                hesd_neu.setVisibility(View.GONE);
                hesd_heel.setVisibility(View.GONE);
                r_heel.setVisibility(View.GONE);
                hesd_phy.setVisibility(View.VISIBLE);
                hesd_skin.setVisibility(View.VISIBLE);
                r_skin.setVisibility(View.VISIBLE);
                heel_opt_3.setChecked(true);
            }
        });
        ImageView heel_i4 = (ImageView) rootView.findViewById(R.id.ballard_neu_heel_i4);
        heel_i4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heel = scraf + 2;
                heel_position = "3";
                hesd_neu.setVisibility(View.GONE);
                hesd_heel.setVisibility(View.GONE);
                r_heel.setVisibility(View.GONE);
                hesd_phy.setVisibility(View.VISIBLE);
                hesd_skin.setVisibility(View.VISIBLE);
                r_skin.setVisibility(View.VISIBLE);
                heel_opt_4.setChecked(true);
            }
        });
        ImageView heel_i5 = (ImageView) rootView.findViewById(R.id.ballard_neu_heel_i5);
        heel_i5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heel = scraf + 3;
                heel_position = "4";
                hesd_neu.setVisibility(View.GONE);
                hesd_heel.setVisibility(View.GONE);
                r_heel.setVisibility(View.GONE);
                hesd_phy.setVisibility(View.VISIBLE);
                hesd_skin.setVisibility(View.VISIBLE);
                r_skin.setVisibility(View.VISIBLE);
                heel_opt_5.setChecked(true);
            }
        });
        ImageView heel_i6 = (ImageView) rootView.findViewById(R.id.ballard_neu_heel_i6);
        heel_i6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heel = scraf + 4;
                heel_position = "5";
                Log.d("test", "message_heel" + heel);
                hesd_neu.setVisibility(View.GONE);
                hesd_heel.setVisibility(View.GONE);
                r_heel.setVisibility(View.GONE);
                hesd_phy.setVisibility(View.VISIBLE);
                hesd_skin.setVisibility(View.VISIBLE);
                r_skin.setVisibility(View.VISIBLE);
                heel_opt_6.setChecked(true);
            }
        });
        // Skin step opens the second section: seven buttons adding -1 to 5 to the heel total, so
        // the count carries on across both sections. Unlike the first six steps, the groups from
        // here on have no picture handlers and record no index.
        final RadioGroup skin_fr_grp = (RadioGroup) rootView.findViewById(R.id.ballard_skin);
        final RadioButton skin_opt_1 = (RadioButton) rootView.findViewById(R.id.ballard_phy_skin_r1);
        final RadioButton skin_opt_2 = (RadioButton) rootView.findViewById(R.id.ballard_phy_skin_r2);
        final RadioButton skin_opt_3 = (RadioButton) rootView.findViewById(R.id.ballard_phy_skin_r3);
        final RadioButton skin_opt_4 = (RadioButton) rootView.findViewById(R.id.ballard_phy_skin_r4);
        final RadioButton skin_opt_5 = (RadioButton) rootView.findViewById(R.id.ballard_phy_skin_r5);
        final RadioButton skin_opt_6 = (RadioButton) rootView.findViewById(R.id.ballard_phy_skin_r6);
        final RadioButton skin_opt_7 = (RadioButton) rootView.findViewById(R.id.ballard_phy_skin_r7);
        final RelativeLayout r_lan = (RelativeLayout) rootView.findViewById(R.id.relyt_lan);
        final TextView hesd_lan = (TextView) rootView.findViewById(R.id.phy_lan);
        skin_fr_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Option n adds n minus 2 and stores a caption. Example: heel 9 and option 3 give
                // skin 10 and the caption about smooth pink skin.
                if (skin_opt_1.isChecked()) {
                    skin = heel - 1;
                    // Captions are fixed English strings, each prefixed with the name of its item,
                    // and they reach the result screen as the sskin extra.
                    sskin = "SKIN : sticky, friable, transparent";

                    hesd_skin.setVisibility(View.GONE);
                    r_skin.setVisibility(View.GONE);
                    hesd_lan.setVisibility(View.VISIBLE);
                    r_lan.setVisibility(View.VISIBLE);
                } else if (skin_opt_2.isChecked()) {
                    skin = heel + 0;
                    sskin = "SKIN : gelatinous, red, translucent";

                    hesd_skin.setVisibility(View.GONE);
                    r_skin.setVisibility(View.GONE);
                    hesd_lan.setVisibility(View.VISIBLE);
                    r_lan.setVisibility(View.VISIBLE);
                } else if (skin_opt_3.isChecked()) {
                    skin = heel + 1;
                    sskin = "SKIN : smooth pink, visible veins";

                    hesd_skin.setVisibility(View.GONE);
                    r_skin.setVisibility(View.GONE);
                    hesd_lan.setVisibility(View.VISIBLE);
                    r_lan.setVisibility(View.VISIBLE);
                } else if (skin_opt_4.isChecked()) {
                    skin = heel + 2;
                    sskin = "SKIN : superficial peeling and/or rash, few vein";

                    hesd_skin.setVisibility(View.GONE);
                    r_skin.setVisibility(View.GONE);
                    hesd_lan.setVisibility(View.VISIBLE);
                    r_lan.setVisibility(View.VISIBLE);
                } else if (skin_opt_5.isChecked()) {
                    skin = heel + 3;
                    sskin = "SKIN : cracking, pale areas, rare veins";

                    hesd_skin.setVisibility(View.GONE);
                    r_skin.setVisibility(View.GONE);
                    hesd_lan.setVisibility(View.VISIBLE);
                    r_lan.setVisibility(View.VISIBLE);
                } else if (skin_opt_6.isChecked()) {
                    skin = heel + 4;
                    sskin = "SKIN : parchment, deep cracking, no vessels";

                    hesd_skin.setVisibility(View.GONE);
                    r_skin.setVisibility(View.GONE);
                    hesd_lan.setVisibility(View.VISIBLE);
                    r_lan.setVisibility(View.VISIBLE);
                } else if (skin_opt_7.isChecked()) {
                    skin = heel + 5;
                    sskin = "SKIN : leathery, cracked, wrinkled";

                    hesd_skin.setVisibility(View.GONE);
                    r_skin.setVisibility(View.GONE);
                    hesd_lan.setVisibility(View.VISIBLE);
                    r_lan.setVisibility(View.VISIBLE);
                }
            }
        });
        // Lan step: six buttons adding -1 to 4 to the skin total.
        final RadioGroup lan_fr_grp = (RadioGroup) rootView.findViewById(R.id.ballard_lan);
        final RadioButton lan_opt_1 = (RadioButton) rootView.findViewById(R.id.ballard_phy_lan_r1);
        final RadioButton lan_opt_2 = (RadioButton) rootView.findViewById(R.id.ballard_phy_lan_r2);
        final RadioButton lan_opt_3 = (RadioButton) rootView.findViewById(R.id.ballard_phy_lan_r3);
        final RadioButton lan_opt_4 = (RadioButton) rootView.findViewById(R.id.ballard_phy_lan_r4);
        final RadioButton lan_opt_5 = (RadioButton) rootView.findViewById(R.id.ballard_phy_lan_r5);
        final RadioButton lan_opt_6 = (RadioButton) rootView.findViewById(R.id.ballard_phy_lan_r6);
        final RelativeLayout r_plan = (RelativeLayout) rootView.findViewById(R.id.relyt_plan);
        final TextView hesd_plan = (TextView) rootView.findViewById(R.id.phy_plan);
        lan_fr_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Option n adds n minus 2. Example: skin 10 and option 4 give lan 12, and the
                // thinning caption is stored in slan.
                if (lan_opt_1.isChecked()) {
                    lan = skin - 1;
                    slan = "LANUGO : none";
                    hesd_lan.setVisibility(View.GONE);
                    r_lan.setVisibility(View.GONE);
                    hesd_plan.setVisibility(View.VISIBLE);
                    r_plan.setVisibility(View.VISIBLE);
                } else if (lan_opt_2.isChecked()) {
                    lan = skin + 0;
                    slan = "LANUGO : sparse";
                    hesd_lan.setVisibility(View.GONE);
                    r_lan.setVisibility(View.GONE);
                    hesd_plan.setVisibility(View.VISIBLE);
                    r_plan.setVisibility(View.VISIBLE);
                } else if (lan_opt_3.isChecked()) {
                    lan = skin + 1;
                    slan = "LANUGO : abundant";
                    hesd_lan.setVisibility(View.GONE);
                    r_lan.setVisibility(View.GONE);
                    hesd_plan.setVisibility(View.VISIBLE);
                    r_plan.setVisibility(View.VISIBLE);
                } else if (lan_opt_4.isChecked()) {
                    lan = skin + 2;
                    slan = "LANUGO : thinning";
                    hesd_lan.setVisibility(View.GONE);
                    r_lan.setVisibility(View.GONE);
                    hesd_plan.setVisibility(View.VISIBLE);
                    r_plan.setVisibility(View.VISIBLE);
                } else if (lan_opt_5.isChecked()) {
                    lan = skin + 3;
                    slan = "LANUGO : bald areas";
                    hesd_lan.setVisibility(View.GONE);
                    r_lan.setVisibility(View.GONE);
                    hesd_plan.setVisibility(View.VISIBLE);
                    r_plan.setVisibility(View.VISIBLE);
                } else if (lan_opt_6.isChecked()) {
                    lan = skin + 4;
                    slan = "LANUGO : mostly bald";
                    hesd_lan.setVisibility(View.GONE);
                    r_lan.setVisibility(View.GONE);
                    hesd_plan.setVisibility(View.VISIBLE);
                    r_plan.setVisibility(View.VISIBLE);
                }
            }
        });
        // Plan step: six buttons adding -1 to 4 to the lan total.
        final RadioGroup plan_fr_grp = (RadioGroup) rootView.findViewById(R.id.ballard_plan);
        final RadioButton plan_opt_1 = (RadioButton) rootView.findViewById(R.id.ballard_phy_plan_r1);
        final RadioButton plan_opt_2 = (RadioButton) rootView.findViewById(R.id.ballard_phy_plan_r2);
        final RadioButton plan_opt_3 = (RadioButton) rootView.findViewById(R.id.ballard_phy_plan_r3);
        final RadioButton plan_opt_4 = (RadioButton) rootView.findViewById(R.id.ballard_phy_plan_r4);
        final RadioButton plan_opt_5 = (RadioButton) rootView.findViewById(R.id.ballard_phy_plan_r5);
        final RadioButton plan_opt_6 = (RadioButton) rootView.findViewById(R.id.ballard_phy_plan_r6);
        final RelativeLayout r_bre = (RelativeLayout) rootView.findViewById(R.id.relyt_bre);
        final TextView hesd_bre = (TextView) rootView.findViewById(R.id.phy_bre);

        plan_fr_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Option n adds n minus 2. Example: lan 12 and option 2 give plan 12 + 0 = 12.
                if (plan_opt_1.isChecked()) {
                    plan = lan - 1;
                    splan = "PLANTAR SURFACE : heel-toe 40-50mm: -1, <40mm: -2";
                    hesd_plan.setVisibility(View.GONE);
                    r_plan.setVisibility(View.GONE);
                    hesd_bre.setVisibility(View.VISIBLE);
                    r_bre.setVisibility(View.VISIBLE);
                } else if (plan_opt_2.isChecked()) {
                    plan = lan + 0;
                    splan = "PLANTAR SURFACE : >50 mm no crease";
                    hesd_plan.setVisibility(View.GONE);
                    r_plan.setVisibility(View.GONE);
                    hesd_bre.setVisibility(View.VISIBLE);
                    r_bre.setVisibility(View.VISIBLE);
                } else if (plan_opt_3.isChecked()) {
                    plan = lan + 1;
                    splan = "PLANTAR SURFACE : faint red marks";
                    hesd_plan.setVisibility(View.GONE);
                    r_plan.setVisibility(View.GONE);
                    hesd_bre.setVisibility(View.VISIBLE);
                    r_bre.setVisibility(View.VISIBLE);
                } else if (plan_opt_4.isChecked()) {
                    plan = lan + 2;
                    splan = "PLANTAR SURFACE : anterior transverse crease only";
                    hesd_plan.setVisibility(View.GONE);
                    r_plan.setVisibility(View.GONE);
                    hesd_bre.setVisibility(View.VISIBLE);
                    r_bre.setVisibility(View.VISIBLE);
                } else if (plan_opt_5.isChecked()) {
                    plan = lan + 3;
                    splan = "PLANTAR SURFACE : creases ant. 2/3";
                    hesd_plan.setVisibility(View.GONE);
                    r_plan.setVisibility(View.GONE);
                    hesd_bre.setVisibility(View.VISIBLE);
                    r_bre.setVisibility(View.VISIBLE);
                } else if (plan_opt_6.isChecked()) {
                    plan = lan + 4;
                    splan = "PLANTAR SURFACE : creases over entire sole";
                    hesd_plan.setVisibility(View.GONE);
                    r_plan.setVisibility(View.GONE);
                    hesd_bre.setVisibility(View.VISIBLE);
                    r_bre.setVisibility(View.VISIBLE);
                }
            }
        });
        // Bre step: six buttons adding -1 to 4 to the plan total.
        final RadioGroup bre_fr_grp = (RadioGroup) rootView.findViewById(R.id.ballard_bre);
        final RadioButton bre_opt_1 = (RadioButton) rootView.findViewById(R.id.ballard_phy_bre_r1);
        final RadioButton bre_opt_2 = (RadioButton) rootView.findViewById(R.id.ballard_phy_bre_r2);
        final RadioButton bre_opt_3 = (RadioButton) rootView.findViewById(R.id.ballard_phy_bre_r3);
        final RadioButton bre_opt_4 = (RadioButton) rootView.findViewById(R.id.ballard_phy_bre_r4);
        final RadioButton bre_opt_5 = (RadioButton) rootView.findViewById(R.id.ballard_phy_bre_r5);
        final RadioButton bre_opt_6 = (RadioButton) rootView.findViewById(R.id.ballard_phy_bre_r6);
        final RelativeLayout r_eye = (RelativeLayout) rootView.findViewById(R.id.relyt_eye);
        final TextView hesd_eye = (TextView) rootView.findViewById(R.id.phy_eye);
        bre_fr_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Option n adds n minus 2. Example: plan 12 and option 5 give bre 12 + 3 = 15.
                if (bre_opt_1.isChecked()) {
                    bre = plan - 1;
                    sbre = "BREAST : imperceptable";
                    hesd_bre.setVisibility(View.GONE);
                    r_bre.setVisibility(View.GONE);
                    hesd_eye.setVisibility(View.VISIBLE);
                    r_eye.setVisibility(View.VISIBLE);
                } else if (bre_opt_2.isChecked()) {
                    bre = plan + 0;
                    sbre = "BREAST : barely perceptable";
                    hesd_bre.setVisibility(View.GONE);
                    r_bre.setVisibility(View.GONE);
                    hesd_eye.setVisibility(View.VISIBLE);
                    r_eye.setVisibility(View.VISIBLE);
                } else if (bre_opt_3.isChecked()) {
                    bre = plan + 1;
                    sbre = "BREAST : flat areola no bud";
                    hesd_bre.setVisibility(View.GONE);
                    r_bre.setVisibility(View.GONE);
                    hesd_eye.setVisibility(View.VISIBLE);
                    r_eye.setVisibility(View.VISIBLE);
                } else if (bre_opt_4.isChecked()) {
                    bre = plan + 2;
                    sbre = "BREAST : stippled areola 1-2 mm bud";
                    hesd_bre.setVisibility(View.GONE);
                    r_bre.setVisibility(View.GONE);
                    hesd_eye.setVisibility(View.VISIBLE);
                    r_eye.setVisibility(View.VISIBLE);
                } else if (bre_opt_5.isChecked()) {
                    bre = plan + 3;
                    sbre = "BREAST : raised areola 3-4 mm bud";
                    hesd_bre.setVisibility(View.GONE);
                    r_bre.setVisibility(View.GONE);
                    hesd_eye.setVisibility(View.VISIBLE);
                    r_eye.setVisibility(View.VISIBLE);
                } else if (bre_opt_6.isChecked()) {
                    bre = plan + 4;
                    sbre = "BREAST : full areola 5-10 mm bud";
                    hesd_bre.setVisibility(View.GONE);
                    r_bre.setVisibility(View.GONE);
                    hesd_eye.setVisibility(View.VISIBLE);
                    r_eye.setVisibility(View.VISIBLE);
                }
            }
        });
        // Eye step: six buttons adding -1 to 4 to the bre total. Answering it reveals the final
        // genital step.
        final RadioGroup eye_fr_grp = (RadioGroup) rootView.findViewById(R.id.ballard_eye);
        final RadioButton eye_opt_1 = (RadioButton) rootView.findViewById(R.id.ballard_phy_eye_r1);
        final RadioButton eye_opt_2 = (RadioButton) rootView.findViewById(R.id.ballard_phy_eye_r2);
        final RadioButton eye_opt_3 = (RadioButton) rootView.findViewById(R.id.ballard_phy_eye_r3);
        final RadioButton eye_opt_4 = (RadioButton) rootView.findViewById(R.id.ballard_phy_eye_r4);
        final RadioButton eye_opt_5 = (RadioButton) rootView.findViewById(R.id.ballard_phy_eye_r5);
        final RadioButton eye_opt_6 = (RadioButton) rootView.findViewById(R.id.ballard_phy_eye_r6);
        final RelativeLayout r_gen = (RelativeLayout) rootView.findViewById(R.id.relyt_gen);
        final TextView hesd_gen = (TextView) rootView.findViewById(R.id.phy_gen);
        eye_fr_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Option n adds n minus 2. Example: bre 15 and option 1 give eye 15 - 1 = 14.
                if (eye_opt_1.isChecked()) {
                    eye = bre - 1;
                    seye = "EYE / EAR : lids fused loosely: -1 ,tightly: -2";
                    hesd_eye.setVisibility(View.GONE);
                    r_eye.setVisibility(View.GONE);
                    hesd_gen.setVisibility(View.VISIBLE);
                    r_gen.setVisibility(View.VISIBLE);
                } else if (eye_opt_2.isChecked()) {
                    eye = bre + 0;
                    seye = "EYE / EAR : lids open pinna flat stays folded";
                    hesd_eye.setVisibility(View.GONE);
                    r_eye.setVisibility(View.GONE);
                    hesd_gen.setVisibility(View.VISIBLE);
                    r_gen.setVisibility(View.VISIBLE);
                } else if (eye_opt_3.isChecked()) {
                    eye = bre + 1;
                    seye = "EYE / EAR : sl. curved pinna; soft; slow recoil";
                    hesd_eye.setVisibility(View.GONE);
                    r_eye.setVisibility(View.GONE);
                    hesd_gen.setVisibility(View.VISIBLE);
                    r_gen.setVisibility(View.VISIBLE);

                } else if (eye_opt_4.isChecked()) {
                    eye = bre + 2;
                    seye = "EYE / EAR : well-curved pinna; soft but ready recoil";
                    hesd_eye.setVisibility(View.GONE);
                    r_eye.setVisibility(View.GONE);
                    hesd_gen.setVisibility(View.VISIBLE);
                    r_gen.setVisibility(View.VISIBLE);
                } else if (eye_opt_5.isChecked()) {
                    eye = bre + 3;
                    seye = "EYE / EAR : formed & firm instant recoil";
                    hesd_eye.setVisibility(View.GONE);
                    r_eye.setVisibility(View.GONE);
                    hesd_gen.setVisibility(View.VISIBLE);
                    r_gen.setVisibility(View.VISIBLE);
                } else if (eye_opt_6.isChecked()) {
                    eye = bre + 4;
                    seye = "EYE / EAR : thick cartilage ear stiff";
                    hesd_eye.setVisibility(View.GONE);
                    r_eye.setVisibility(View.GONE);
                    hesd_gen.setVisibility(View.VISIBLE);
                    r_gen.setVisibility(View.VISIBLE);
                }
            }
        });
        // Genital step. A sex group decides which of two six-button groups is shown, and both of
        // those groups start hidden.
        final RadioGroup mf_fr_grp = (RadioGroup) rootView.findViewById(R.id.ballard_mf);
        final RadioGroup male_grp, female_grp;
        male_grp = (RadioGroup) rootView.findViewById(R.id.ballard_male);
        female_grp = (RadioGroup) rootView.findViewById(R.id.ballard_female);
        male_grp.setVisibility(View.GONE);
        female_grp.setVisibility(View.GONE);
        final RadioButton male = (RadioButton) rootView.findViewById(R.id.ballard_phy_male);
        final RadioButton female = (RadioButton) rootView.findViewById(R.id.ballard_phy_female);
        final RadioButton male_1 = (RadioButton) rootView.findViewById(R.id.ballard_phy_male_r1);
        final RadioButton male_2 = (RadioButton) rootView.findViewById(R.id.ballard_phy_male_r2);
        final RadioButton male_3 = (RadioButton) rootView.findViewById(R.id.ballard_phy_male_r3);
        final RadioButton male_4 = (RadioButton) rootView.findViewById(R.id.ballard_phy_male_r4);
        final RadioButton male_5 = (RadioButton) rootView.findViewById(R.id.ballard_phy_male_r5);
        final RadioButton male_6 = (RadioButton) rootView.findViewById(R.id.ballard_phy_male_r6);
        final RadioButton female_1 = (RadioButton) rootView.findViewById(R.id.ballard_phy_female_r1);
        final RadioButton female_2 = (RadioButton) rootView.findViewById(R.id.ballard_phy_female_r2);
        final RadioButton female_3 = (RadioButton) rootView.findViewById(R.id.ballard_phy_female_r3);
        final RadioButton female_4 = (RadioButton) rootView.findViewById(R.id.ballard_phy_female_r4);
        final RadioButton female_5 = (RadioButton) rootView.findViewById(R.id.ballard_phy_female_r5);
        final RadioButton female_6 = (RadioButton) rootView.findViewById(R.id.ballard_phy_female_r6);
        // Label that shows the chosen sex.
        final TextView mf = (TextView) rootView.findViewById(R.id.ballard_tmf);
        // Each pick in the sex group sets the label, shows the matching group, hides the other and
        // attaches a listener to the shown group. setOnCheckedChangeListener replaces any earlier
        // listener, so switching sex back and forth never stacks listeners on one group.
        mf_fr_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (male.isChecked()) {
                    mf.setText("MALE");
                    male_grp.setVisibility(View.VISIBLE);
                    female_grp.setVisibility(View.GONE);
                    // Picking a male option sends the result immediately. The genital score is not
                    // stored in a field: option n passes eye plus n minus 2 as ngen.
                    male_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            if (male_1.isChecked()) {
                                // Writes the eye total to the debug log under the tag test before
                                // the first male option sends its result.
                                Log.d("test", "message" + eye);
                                // Every branch builds the same intent, differing only in ngen and
                                // the genital caption. neu_result is the first-section subtotal,
                                // ngen the total of all twelve steps, and the six position extras
                                // are the recorded button indices as text.
                                Intent in = new Intent(Ballard_Calculator.this,
                                        Ballard_calc_result.class);
                                // Worked example: posture option 3, square 4, arm 3, popliteal 1,
                                // scarf 2 and heel 6 give heel 9; then skin 3, lan 4, plan 2, bre
                                // 5 and eye 1 give eye 14. Male option 3 then sends neu_result 9
                                // and ngen 14 + 1 = 15.
                                in.putExtra("neu_result", heel);
                                in.putExtra("ngen", eye - 1);
                                in.putExtra("sskin", sskin);
                                in.putExtra("slan", slan);
                                in.putExtra("splan", splan);
                                in.putExtra("sbre", sbre);
                                in.putExtra("seye", seye);
                                in.putExtra("sgen", "GENITALS (MALE) : scrotum flat, smooth");
                                // Positions are sent as the string form of each child index, for
                                // example "2" for a third button. Note that the key for the square
                                // index is spelled squre_position.
                                in.putExtra("posture_position", String.valueOf(posture_pos));
                                in.putExtra("squre_position", String.valueOf(square_pos));
                                in.putExtra("arm_position", String.valueOf(arm_pos));
                                in.putExtra("pop_position", String.valueOf(popliteal_pos));
                                in.putExtra("scraf_position", String.valueOf(scraf_pos));
                                in.putExtra("heel_position", String.valueOf(heel_pos));
                                // This screen is not finished here, so coming back from the result
                                // shows it still on the genital step. A new result needs a
                                // different option, because picking the option that is already
                                // checked fires no change.
                                startActivity(in);
                            } else if (male_2.isChecked()) {
                                Intent in = new Intent(Ballard_Calculator.this,
                                        Ballard_calc_result.class);
                                in.putExtra("neu_result", heel);
                                in.putExtra("ngen", eye + 0);
                                in.putExtra("sskin", sskin);
                                in.putExtra("slan", slan);
                                in.putExtra("splan", splan);
                                in.putExtra("sbre", sbre);
                                in.putExtra("seye", seye);
                                in.putExtra("sgen", "GENITALS (MALE) : scrotum empty, faint rugae");
                                in.putExtra("posture_position", String.valueOf(posture_pos));
                                in.putExtra("squre_position", String.valueOf(square_pos));
                                in.putExtra("arm_position", String.valueOf(arm_pos));
                                in.putExtra("pop_position", String.valueOf(popliteal_pos));
                                in.putExtra("scraf_position", String.valueOf(scraf_pos));
                                in.putExtra("heel_position", String.valueOf(heel_pos));
                                startActivity(in);
                            } else if (male_3.isChecked()) {
                                Intent in = new Intent(Ballard_Calculator.this,
                                        Ballard_calc_result.class);
                                in.putExtra("neu_result", heel);
                                in.putExtra("ngen", eye + 1);
                                in.putExtra("sskin", sskin);
                                in.putExtra("slan", slan);
                                in.putExtra("splan", splan);
                                in.putExtra("sbre", sbre);
                                in.putExtra("seye", seye);
                                in.putExtra("sgen", "GENITALS (MALE) : testes in upper canal, rare rugae");
                                in.putExtra("posture_position", String.valueOf(posture_pos));
                                in.putExtra("squre_position", String.valueOf(square_pos));
                                in.putExtra("arm_position", String.valueOf(arm_pos));
                                in.putExtra("pop_position", String.valueOf(popliteal_pos));
                                in.putExtra("scraf_position", String.valueOf(scraf_pos));
                                in.putExtra("heel_position", String.valueOf(heel_pos));
                                startActivity(in);
                            } else if (male_4.isChecked()) {
                                Intent in = new Intent(Ballard_Calculator.this,
                                        Ballard_calc_result.class);
                                in.putExtra("neu_result", heel);
                                in.putExtra("ngen", eye + 2);
                                in.putExtra("sskin", sskin);
                                in.putExtra("slan", slan);
                                in.putExtra("splan", splan);
                                in.putExtra("sbre", sbre);
                                in.putExtra("seye", seye);
                                in.putExtra("sgen", "GENITALS (MALE) : testes descending, few rugae");
                                in.putExtra("posture_position", String.valueOf(posture_pos));
                                in.putExtra("squre_position", String.valueOf(square_pos));
                                in.putExtra("arm_position", String.valueOf(arm_pos));
                                in.putExtra("pop_position", String.valueOf(popliteal_pos));
                                in.putExtra("scraf_position", String.valueOf(scraf_pos));
                                in.putExtra("heel_position", String.valueOf(heel_pos));
                                startActivity(in);
                            } else if (male_5.isChecked()) {
                                Intent in = new Intent(Ballard_Calculator.this,
                                        Ballard_calc_result.class);
                                in.putExtra("neu_result", heel);
                                in.putExtra("ngen", eye + 3);
                                in.putExtra("sskin", sskin);
                                in.putExtra("slan", slan);
                                in.putExtra("splan", splan);
                                in.putExtra("sbre", sbre);
                                in.putExtra("seye", seye);
                                in.putExtra("sgen", "GENITALS (MALE) : testes down, good rugae");
                                in.putExtra("posture_position", String.valueOf(posture_pos));
                                in.putExtra("squre_position", String.valueOf(square_pos));
                                in.putExtra("arm_position", String.valueOf(arm_pos));
                                in.putExtra("pop_position", String.valueOf(popliteal_pos));
                                in.putExtra("scraf_position", String.valueOf(scraf_pos));
                                in.putExtra("heel_position", String.valueOf(heel_pos));
                                startActivity(in);
                            } else if (male_6.isChecked()) {
                                Intent in = new Intent(Ballard_Calculator.this,
                                        Ballard_calc_result.class);
                                in.putExtra("neu_result", heel);
                                in.putExtra("ngen", eye + 4);
                                in.putExtra("sskin", sskin);
                                in.putExtra("slan", slan);
                                in.putExtra("splan", splan);
                                in.putExtra("sbre", sbre);
                                in.putExtra("seye", seye);
                                in.putExtra("sgen", "GENITALS (MALE) : testes pendulous, deep rugae");
                                in.putExtra("posture_position", String.valueOf(posture_pos));
                                in.putExtra("squre_position", String.valueOf(square_pos));
                                in.putExtra("arm_position", String.valueOf(arm_pos));
                                in.putExtra("pop_position", String.valueOf(popliteal_pos));
                                in.putExtra("scraf_position", String.valueOf(scraf_pos));
                                in.putExtra("heel_position", String.valueOf(heel_pos));
                                startActivity(in);
                            }
                        }
                    });
                } else if (female.isChecked()) {
                    // The female branch mirrors the male one, with the same extras and offsets;
                    // only the captions differ.
                    mf.setText("FEMALE");
                    male_grp.setVisibility(View.GONE);
                    female_grp.setVisibility(View.VISIBLE);
                    // Across all twelve steps ngen runs from -10, with the lowest option
                    // everywhere, to 50, with the highest everywhere: the second section adds -6
                    // to 25 on top of the first section's -4 to 25.
                    female_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Example: eye 14 and the first female option send ngen 14 - 1 = 13.
                            if (female_1.isChecked()) {
                                Intent in = new Intent(Ballard_Calculator.this,
                                        Ballard_calc_result.class);
                                in.putExtra("neu_result", heel);
                                in.putExtra("ngen", eye - 1);
                                in.putExtra("sskin", sskin);
                                in.putExtra("slan", slan);
                                in.putExtra("splan", splan);
                                in.putExtra("sbre", sbre);
                                in.putExtra("seye", seye);
                                in.putExtra("sgen", "GENITALS (FEMALE) : clitoris prominent & labia flat");
                                in.putExtra("posture_position", String.valueOf(posture_pos));
                                in.putExtra("squre_position", String.valueOf(square_pos));
                                in.putExtra("arm_position", String.valueOf(arm_pos));
                                in.putExtra("pop_position", String.valueOf(popliteal_pos));
                                in.putExtra("scraf_position", String.valueOf(scraf_pos));
                                in.putExtra("heel_position", String.valueOf(heel_pos));
                                startActivity(in);
                            } else if (female_2.isChecked()) {
                                Intent in = new Intent(Ballard_Calculator.this,
                                        Ballard_calc_result.class);
                                in.putExtra("neu_result", heel);
                                in.putExtra("ngen", eye + 0);
                                in.putExtra("sskin", sskin);
                                in.putExtra("slan", slan);
                                in.putExtra("splan", splan);
                                in.putExtra("sbre", sbre);
                                in.putExtra("seye", seye);
                                in.putExtra("sgen",
                                        "GENITALS (FEMALE) : prominent clitoris & small labia minora");
                                in.putExtra("posture_position", String.valueOf(posture_pos));
                                in.putExtra("squre_position", String.valueOf(square_pos));
                                in.putExtra("arm_position", String.valueOf(arm_pos));
                                in.putExtra("pop_position", String.valueOf(popliteal_pos));
                                in.putExtra("scraf_position", String.valueOf(scraf_pos));
                                in.putExtra("heel_position", String.valueOf(heel_pos));
                                startActivity(in);
                            } else if (female_3.isChecked()) {
                                Intent in = new Intent(Ballard_Calculator.this,
                                        Ballard_calc_result.class);
                                in.putExtra("neu_result", heel);
                                in.putExtra("ngen", eye + 1);
                                in.putExtra("sskin", sskin);
                                in.putExtra("slan", slan);
                                in.putExtra("splan", splan);
                                in.putExtra("sbre", sbre);
                                in.putExtra("seye", seye);
                                in.putExtra("sgen",
                                        "GENITALS (FEMALE) : prominent clitoris & enlarging minora");
                                in.putExtra("posture_position", String.valueOf(posture_pos));
                                in.putExtra("squre_position", String.valueOf(square_pos));
                                in.putExtra("arm_position", String.valueOf(arm_pos));
                                in.putExtra("pop_position", String.valueOf(popliteal_pos));
                                in.putExtra("scraf_position", String.valueOf(scraf_pos));
                                in.putExtra("heel_position", String.valueOf(heel_pos));
                                startActivity(in);
                            } else if (female_4.isChecked()) {
                                Intent in = new Intent(Ballard_Calculator.this,
                                        Ballard_calc_result.class);
                                in.putExtra("neu_result", heel);
                                in.putExtra("ngen", eye + 2);
                                in.putExtra("sskin", sskin);
                                in.putExtra("slan", slan);
                                in.putExtra("splan", splan);
                                in.putExtra("sbre", sbre);
                                in.putExtra("seye", seye);
                                in.putExtra("sgen",
                                        "GENITALS (FEMALE) : majora & minora equally prominent");
                                in.putExtra("posture_position", String.valueOf(posture_pos));
                                in.putExtra("squre_position", String.valueOf(square_pos));
                                in.putExtra("arm_position", String.valueOf(arm_pos));
                                in.putExtra("pop_position", String.valueOf(popliteal_pos));
                                in.putExtra("scraf_position", String.valueOf(scraf_pos));
                                in.putExtra("heel_position", String.valueOf(heel_pos));
                                startActivity(in);
                            } else if (female_5.isChecked()) {
                                Intent in = new Intent(Ballard_Calculator.this,
                                        Ballard_calc_result.class);
                                in.putExtra("neu_result", heel);
                                in.putExtra("ngen", eye + 3);
                                in.putExtra("sskin", sskin);
                                in.putExtra("slan", slan);
                                in.putExtra("splan", splan);
                                in.putExtra("sbre", sbre);
                                in.putExtra("seye", seye);
                                in.putExtra("sgen", "GENITALS (FEMALE) : majora large, minora small");
                                in.putExtra("posture_position", String.valueOf(posture_pos));
                                in.putExtra("squre_position", String.valueOf(square_pos));
                                in.putExtra("arm_position", String.valueOf(arm_pos));
                                in.putExtra("pop_position", String.valueOf(popliteal_pos));
                                in.putExtra("scraf_position", String.valueOf(scraf_pos));
                                in.putExtra("heel_position", String.valueOf(heel_pos));
                                startActivity(in);
                            } else if (female_6.isChecked()) {
                                Intent in = new Intent(Ballard_Calculator.this,
                                        Ballard_calc_result.class);
                                in.putExtra("neu_result", heel);
                                in.putExtra("ngen", eye + 4);
                                in.putExtra("sskin", sskin);
                                in.putExtra("slan", slan);
                                in.putExtra("splan", splan);
                                in.putExtra("sbre", sbre);
                                in.putExtra("seye", seye);
                                in.putExtra("sgen", "GENITALS (FEMALE) : majora cover clitoris & minora");
                                in.putExtra("posture_position", String.valueOf(posture_pos));
                                in.putExtra("squre_position", String.valueOf(square_pos));
                                in.putExtra("arm_position", String.valueOf(arm_pos));
                                in.putExtra("pop_position", String.valueOf(popliteal_pos));
                                in.putExtra("scraf_position", String.valueOf(scraf_pos));
                                in.putExtra("heel_position", String.valueOf(heel_pos));
                                startActivity(in);
                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * Unregisters before the parent's teardown, which pairs with the single registerReceiver call
     * in onCreate.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Handles hardware Back itself and returns true, so the framework's default Back handling
     * never runs for it. Every other key goes to the parent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps to the previous question, or closes the screen on the first one
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Step views are looked up again through rootView on every press instead of being kept
            // in fields.
            RelativeLayout r_pos = (RelativeLayout) rootView.findViewById(R.id.relyt_pos);
            TextView hesd_pos = (TextView) rootView.findViewById(R.id.neu_posture);
            RelativeLayout r_squ = (RelativeLayout) rootView.findViewById(R.id.relyt_squ);
            TextView hesd_squ = (TextView) rootView.findViewById(R.id.neu_square);
            RelativeLayout r_arm = (RelativeLayout) rootView.findViewById(R.id.relyt_arm);
            TextView hesd_arm = (TextView) rootView.findViewById(R.id.neu_arm);
            RelativeLayout r_pop = (RelativeLayout) rootView.findViewById(R.id.relyt_pop);
            TextView hesd_pop = (TextView) rootView.findViewById(R.id.neu_pop);
            RelativeLayout r_scarf = (RelativeLayout) rootView.findViewById(R.id.relyt_scarf);
            TextView hesd_scarf = (TextView) rootView.findViewById(R.id.neu_scarf);
            RelativeLayout r_heel = (RelativeLayout) rootView.findViewById(R.id.relyt_heel);
            TextView hesd_heel = (TextView) rootView.findViewById(R.id.neu_heel);
            RelativeLayout r_skin = (RelativeLayout) rootView.findViewById(R.id.relyt_skin);
            TextView hesd_skin = (TextView) rootView.findViewById(R.id.phy_skin);

            RelativeLayout r_lan = (RelativeLayout) rootView.findViewById(R.id.relyt_lan);
            TextView hesd_lan = (TextView) rootView.findViewById(R.id.phy_lan);
            RelativeLayout r_plan = (RelativeLayout) rootView.findViewById(R.id.relyt_plan);
            TextView hesd_plan = (TextView) rootView.findViewById(R.id.phy_plan);
            RelativeLayout r_bre = (RelativeLayout) rootView.findViewById(R.id.relyt_bre);
            TextView hesd_bre = (TextView) rootView.findViewById(R.id.phy_bre);
            RelativeLayout r_eye = (RelativeLayout) rootView.findViewById(R.id.relyt_eye);
            TextView hesd_eye = (TextView) rootView.findViewById(R.id.phy_eye);
            RelativeLayout r_gen = (RelativeLayout) rootView.findViewById(R.id.relyt_gen);
            TextView hesd_gen = (TextView) rootView.findViewById(R.id.phy_gen);
            // On the first step, Back closes the screen. finish() does not return from this
            // method, so the tests below still run, but each of them acts only on a panel that is
            // visible.
            if (r_pos.getVisibility() == View.VISIBLE) {
                finish();
            }
            // Order matters here. Each block reveals the step before the visible one, and that
            // step has already been tested higher up, so one Back press moves exactly one step. If
            // the blocks ran from last to first, the step just revealed would match the next test,
            // and one press would cascade back to the first step and finish. The revealed step's
            // answer is cleared, so picking any option again, the same one too, fires its listener
            // and recounts the running total from the steps before it.
            if (r_squ.getVisibility() == View.VISIBLE) {
                hesd_pos.setVisibility(View.VISIBLE);
                r_pos.setVisibility(View.VISIBLE);
                ((RadioGroup) rootView.findViewById(R.id.ballard_pos)).clearCheck();
                hesd_squ.setVisibility(View.GONE);
                r_squ.setVisibility(View.GONE);
            }
            if (r_arm.getVisibility() == View.VISIBLE) {
                hesd_squ.setVisibility(View.VISIBLE);
                r_squ.setVisibility(View.VISIBLE);
                ((RadioGroup) rootView.findViewById(R.id.ballard_squ)).clearCheck();
                hesd_arm.setVisibility(View.GONE);
                r_arm.setVisibility(View.GONE);
            }
            // Example: on the popliteal step, the square and arm tests above found their panels
            // hidden; this block shows the arm step and clears it, and the scarf and later tests
            // find their panels hidden, so one press moves exactly one step.
            if (r_pop.getVisibility() == View.VISIBLE) {
                hesd_arm.setVisibility(View.VISIBLE);
                r_arm.setVisibility(View.VISIBLE);
                ((RadioGroup) rootView.findViewById(R.id.ballard_arm)).clearCheck();
                hesd_pop.setVisibility(View.GONE);
                r_pop.setVisibility(View.GONE);
            }
            if (r_scarf.getVisibility() == View.VISIBLE) {
                hesd_pop.setVisibility(View.VISIBLE);
                r_pop.setVisibility(View.VISIBLE);
                ((RadioGroup) rootView.findViewById(R.id.ballard_pop)).clearCheck();
                hesd_scarf.setVisibility(View.GONE);
                r_scarf.setVisibility(View.GONE);
            }
            if (r_heel.getVisibility() == View.VISIBLE) {
                hesd_scarf.setVisibility(View.VISIBLE);
                r_scarf.setVisibility(View.VISIBLE);
                ((RadioGroup) rootView.findViewById(R.id.ballard_scarf)).clearCheck();
                hesd_heel.setVisibility(View.GONE);
                r_heel.setVisibility(View.GONE);
            }
            if (r_skin.getVisibility() == View.VISIBLE) {
                hesd_heel.setVisibility(View.VISIBLE);
                r_heel.setVisibility(View.VISIBLE);
                ((RadioGroup) rootView.findViewById(R.id.ballard_heel)).clearCheck();
                hesd_skin.setVisibility(View.GONE);
                r_skin.setVisibility(View.GONE);
            }
            // Clearing skin fires its listener with nothing checked, so skin keeps its old total
            // until it is answered again; the new pick then recomputes skin from heel.
            if (r_lan.getVisibility() == View.VISIBLE) {
                hesd_skin.setVisibility(View.VISIBLE);
                r_skin.setVisibility(View.VISIBLE);
                ((RadioGroup) rootView.findViewById(R.id.ballard_skin)).clearCheck();
                hesd_lan.setVisibility(View.GONE);
                r_lan.setVisibility(View.GONE);
            }
            if (r_plan.getVisibility() == View.VISIBLE) {
                hesd_lan.setVisibility(View.VISIBLE);
                r_lan.setVisibility(View.VISIBLE);
                ((RadioGroup) rootView.findViewById(R.id.ballard_lan)).clearCheck();
                hesd_plan.setVisibility(View.GONE);
                r_plan.setVisibility(View.GONE);
            }
            if (r_bre.getVisibility() == View.VISIBLE) {
                hesd_plan.setVisibility(View.VISIBLE);
                r_plan.setVisibility(View.VISIBLE);
                ((RadioGroup) rootView.findViewById(R.id.ballard_plan)).clearCheck();
                hesd_bre.setVisibility(View.GONE);
                r_bre.setVisibility(View.GONE);
            }
            if (r_eye.getVisibility() == View.VISIBLE) {
                hesd_bre.setVisibility(View.VISIBLE);
                r_bre.setVisibility(View.VISIBLE);
                ((RadioGroup) rootView.findViewById(R.id.ballard_bre)).clearCheck();
                hesd_eye.setVisibility(View.GONE);
                r_eye.setVisibility(View.GONE);
            }
            // From the genital step, Back reveals the eye step, clears it and hides the genital
            // panel, so eye is recomputed from bre on the next pick.
            if (r_gen.getVisibility() == View.VISIBLE) {
                hesd_eye.setVisibility(View.VISIBLE);
                r_eye.setVisibility(View.VISIBLE);
                ((RadioGroup) rootView.findViewById(R.id.ballard_eye)).clearCheck();
                hesd_gen.setVisibility(View.GONE);
                r_gen.setVisibility(View.GONE);
            }
            // Back is consumed on every press, whether a step changed or the screen finished.
            return true;
        }
        // Keys other than Back get the parent's handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the toolbar items. Every branch falls through to the same return false at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow calls the parent's onBackPressed directly, so unlike the hardware Back
            // key handled above, it does not step back through the questions.
            super.onBackPressed();
        }

        else if (id == R.id.action_share) {
            // Share sends a plain-text subject and body, both from string resources, through the
            // system chooser.
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    getString(R.string.ShareMailSubject));
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    getString(R.string.Share_Mail_Text));
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share This"));
        }

        else if (id == R.id.action_about) {
            // Opens the About screen.
            Intent i = new Intent(this, About.class);
            startActivity(i);
        }

        else if (id == R.id.action_settings) {
            // Opens the Settings screen.
            Intent i = new Intent(this, Settings.class);
            startActivity(i);
        }
        else if (id == R.id.action_send_feedback) {
            // The feedback screen gets its title through a bundle under the key title.
            Bundle dataBundle = new Bundle();
            dataBundle.putString("title", "Send Feedback");
            Intent intMsgBody = new Intent(this, PostFeedback.class);
            intMsgBody.putExtras(dataBundle);
            startActivity(intMsgBody);
        }

        else if (id == R.id.action_rate) {
            // Rating opens a store link only when isNetworkAvailable reports a connected network;
            // otherwise a short toast says that connectivity is not available.
            if (isNetworkAvailable()) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.galdalio"));
                // The link intent is passed to the parent's static startLink with this activity as
                // the context.
                MainActivity.startLink(this, i);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.",
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false lets the framework carry on with its normal menu processing after these
        // branches.
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is why the
        // null test comes before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds the menu through the parent, then hides the search item when the launching intent has
     * frmsrch set to y.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // getExtras returns null when the intent carries no extras, hence the check below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String frmsrch = bundle.getString("frmsrch");
            // The null test comes first because getString returns null for a missing key.
            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        // Returning true makes the menu display.
        return true;
    }
}
