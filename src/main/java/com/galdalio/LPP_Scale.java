/*
 * Runs an Android calculator screen for a pediatric play-performance scale with eleven steps,
 * built on MainActivity's drawer, menu and banner. onCreate recolors the status bar and the action
 * bar, inflates the lpp_scale layout and wires eleven option text views. A tap on an option stores
 * a score from 100 down to 0 in LPP, highlights the tapped view and dims the other ten. Each tap
 * then calls LPP_Scale_Calculation, which maps LPP to a score line and a band line shown in
 * Result. A reference row opens CalcRefrence with an HTML citation page. The options menu handles
 * back, share, about, settings and feedback, plus a market rating intent that is guarded by a
 * network check.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Extends MainActivity, so mDrawerToggle, menuSearch, setBanner, menuRun and startLink come from
 * the parent. This class never sets its own content view, so the lookups of drawer_layout and
 * content in onCreate depend on the view hierarchy that the parent's onCreate provides.
 */
public class LPP_Scale extends MainActivity {

    public static final String TAG = "LPP_Scale";
    /**
     * Frame in the inherited layout that receives the inflated calculator view at the end of
     * onCreate.
     */
    FrameLayout content;
    /**
     * Root of the inflated lpp_scale layout. Every option view, the reference row and Result are
     * found under it before it is attached to the window.
     */
    View rootView;
    /**
     * Score output view. It must be assigned before the first LPP_Scale_Calculation call in
     * onCreate, because that method writes to it with no null check.
     */
    TextView Result;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity, which is the main thread. The drawable callback uses it to run and
     * cancel scheduled drawable frames.
     */
    private final Handler handler = new Handler();
    /**
     * Layer drawable that stands for the action bar background currently shown. It is the starting
     * layer of the cross-fade in onCreate and is then repointed at the new background.
     */
    private Drawable oldBackground = null;
    /**
     * Base color of the first background layer. onCreate overwrites it with the final color before
     * building the second layer, so after onCreate it holds the color actually shown.
     */
    private int currentColor = 0xff666666;
    /**
     * Selected score in points. The click handlers only ever set it to one of 100, 90, 80 and so
     * on down to 0, in steps of 10. Its starting value of 100 means the first calculation in
     * onCreate already prints the 100-point text.
     */
    int LPP = 100;

    /**
     * Callback that hands each invalidated drawable straight to the action bar as its background.
     * It routes scheduling through handler, so an animating drawable redraws the bar on the main
     * thread.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        // Scheduling requests from a drawable are forwarded as they are, with no change to the
        // timing.
        @Override
        public void scheduleDrawable(Drawable who, Runnable what,
                                     long when) {
            // postAtTime takes an uptime-based timestamp, which is what drawables supply for when,
            // so the value is passed through unchanged.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // removeCallbacks drops every pending post of this runnable, whichever drawable
            // scheduled it.
            handler.removeCallbacks(what);
        }
    };

    /**
     * Empty no-argument constructor; the platform needs one to create the activity from an Intent.
     */
    public LPP_Scale() {
    }

    /**
     * Only constructs the object with new. Nothing here starts it, so onCreate and the views exist
     * only when the platform launches the class through an Intent.
     */
    public static LPP_Scale newInstance() {
        LPP_Scale fragment = new LPP_Scale();
        return fragment;
    }

    /**
     * Order matters here. super.onCreate runs before the lookups by id. The action bar is styled
     * before its title is set. Result is found before the first calculation. rootView is attached
     * last, after every listener is wired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the notifications adapter only long enough to call updateNotificationMenuRead with
        // key C107 and value 1, then closes it. C107 is the same key that the drawer listener
        // below passes to menuRun.
        NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
        db.Open();
        db.updateNotificationMenuRead("C107", "1");
        db.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Replaces the inherited mDrawerToggle with one whose only override calls menuRun with 3,
        // C107 and true each time the drawer finishes opening.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open,
                R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C107", true);
            }
        };
        // Registers the toggle as the drawer's listener; without it, onDrawerOpened above would
        // never be called.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator turned off, the toggle draws no drawer icon, which leaves the
        // action bar home slot to the up arrow enabled further down. syncState then applies this
        // to the drawer's current state.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = this.getWindow();
        // A status bar color only takes effect when the window draws the system bar backgrounds
        // and the translucent status flag is clear, so both flag changes come before
        // setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // First background: the starting color layered under actionbar_bottom, stored in
        // oldBackground as the cross-fade's starting image.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);

        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        // Switches currentColor to the final color and builds a second layer drawable with the
        // same bottom layer, so the two backgrounds differ only in their base color.
        currentColor = Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);

        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        getSupportActionBar().setBackgroundDrawable(newBackground);
        // Layer 0 is the starting background and layer 1 is the new one; TransitionDrawable fades
        // from the first layer to the second.
        Drawable[] layers = new Drawable[2];
        layers[0] = oldBackground;
        layers[1] = newBackground;

        TransitionDrawable transitionDrawable = new TransitionDrawable(layers);

        // This replaces the background set a few lines above, so the transition drawable is what
        // the action bar actually shows.
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);

        // Runs the cross-fade over 20 milliseconds, so the bar reaches the final color almost at
        // once.
        transitionDrawable.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps oldBackground pointing at the background now shown, so any transition built from
        // it later starts from the final color.
        oldBackground = newBackground;

        setBanner("MCI");

        getSupportActionBar().setTitle("Lansky Play-Performance Scale for Pediatric Functional Status");

        // Shows the up arrow. Its taps arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and attach set to false, so the layout's root layout parameters
        // are not applied during inflation. The view is attached by hand at the end of onCreate.
        rootView = inflater.inflate(R.layout.lpp_scale, null, false);
        // Result must be found here, ahead of the first LPP_Scale_Calculation call below.
        Result = (TextView) rootView.findViewById(R.id.lppsrslt_txtvw);
        // The eleven option views, ordered from the 100-point option down to the 0-point one. They
        // are final so that every click listener can reach all eleven and reset the ones not
        // chosen.
        final TextView FAN_TxtVw = (TextView) rootView.findViewById(R.id.lpps_fan_txt);
        final TextView MRSPA_TxtVw = (TextView) rootView.findViewById(R.id.lpps_mrspa_txt);
        final TextView AGTQ_TxtVw = (TextView) rootView.findViewById(R.id.lpps_agtq_txt);
        final TextView GRPSA_TxtVw = (TextView) rootView.findViewById(R.id.lpps_grpsa_txt);
        final TextView UAMQA_TxtVw = (TextView) rootView.findViewById(R.id.lpps_uamqa_txt);
        final TextView LADPA_TxtVw = (TextView) rootView.findViewById(R.id.lpps_ladpa_txt);
        final TextView MBPQA_TxtVw = (TextView) rootView.findViewById(R.id.lpps_mbpqa_txt);
        final TextView BNAQP_TxtVw = (TextView) rootView.findViewById(R.id.lpps_bnaqp_txt);
        final TextView SPLPA_TxtVw = (TextView) rootView.findViewById(R.id.lpps_splpa_txt);
        final TextView DPOB_TxtVw = (TextView) rootView.findViewById(R.id.lpps_dpob_txt);
        final TextView Unresp_TxtVw = (TextView) rootView.findViewById(R.id.lpps_unresp_txt);

        // Tapping the reference row opens CalcRefrence with two extras: calcname, which repeats
        // the screen title, and reftext, an HTML page rebuilt on each tap.
        RelativeLayout RefLayout = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        RefLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String refText = "";
                // The viewport meta tag pins the page scale to the device width and turns off user
                // zoom in whatever view renders this HTML.
                refText += "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
                refText += "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />";
                refText += "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
                refText += "<li>Lansky DA, List MA, Lansky LL, Ritter-Sterr C, Miller DR (1987). The measurement of performance in childhood cancer patients. Cancer 60 (7): 1651\u20136.doi:10.1002/1097-0142(19871001)60:73.0.CO;2-J. PMID 3621134.</li>";
                refText += "</ul>";
                refText += "<br />";
                refText += "</body></html>";
                // Explicit intent aimed at CalcRefrence inside this app; the two extras below are
                // its only input.
                Intent refenece = new Intent(LPP_Scale.this, CalcRefrence.class);
                refenece.putExtra("calcname", "Lansky Play-Performance Scale for Pediatric Functional Status");
                refenece.putExtra("reftext", refText);
                startActivity(refenece);
            }
        });

        // Fills Result for the starting LPP of 100 before any option is tapped, so the result area
        // is never blank on first display.
        LPP_Scale_Calculation();
        // Each option listener does the same four steps. It sets LPP, gives the tapped view white
        // text on the highlight color, and gives the other ten views the dimmed text color and a
        // background_tabs drawable. It then recalculates. Each listener names all ten other views,
        // so a new option has to be added to every listener, or a stale highlight will stay on
        // screen.
        FAN_TxtVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPP = 100;
                FAN_TxtVw.setTextColor(Color.parseColor("#ffffff"));
                FAN_TxtVw.setBackgroundColor(Color.parseColor("#2da6a9"));
                MRSPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                AGTQ_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                GRPSA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                UAMQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                LADPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MBPQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                BNAQP_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                SPLPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                DPOB_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                Unresp_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                // getDrawable is called once per view, so each view gets its own drawable object
                // rather than sharing one instance.
                MRSPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                AGTQ_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                GRPSA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                UAMQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LADPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MBPQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                BNAQP_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                SPLPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                DPOB_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                Unresp_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                // The calculation runs last and reads only LPP, so it sees the value set at the
                // top of this listener no matter how the styling calls above behave.
                LPP_Scale_Calculation();
            }
        });
        // 90 points; Result then shows the same normal-activity band text as 100 and 80.
        MRSPA_TxtVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPP = 90;
                MRSPA_TxtVw.setTextColor(Color.parseColor("#ffffff"));
                MRSPA_TxtVw.setBackgroundColor(Color.parseColor("#2da6a9"));
                FAN_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                AGTQ_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                GRPSA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                UAMQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                LADPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MBPQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                BNAQP_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                SPLPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                DPOB_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                Unresp_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                FAN_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                AGTQ_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                GRPSA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                UAMQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LADPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MBPQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                BNAQP_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                SPLPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                DPOB_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                Unresp_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LPP_Scale_Calculation();
            }
        });
        // 80 points, the lowest score that still prints the normal-activity band.
        AGTQ_TxtVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPP = 80;
                AGTQ_TxtVw.setTextColor(Color.parseColor("#ffffff"));
                AGTQ_TxtVw.setBackgroundColor(Color.parseColor("#2da6a9"));
                FAN_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MRSPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                GRPSA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                UAMQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                LADPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MBPQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                BNAQP_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                SPLPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                DPOB_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                Unresp_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                FAN_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MRSPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                GRPSA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                UAMQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LADPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MBPQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                BNAQP_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                SPLPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                DPOB_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                Unresp_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LPP_Scale_Calculation();
            }
        });
        // 70 points, the highest score in the mild to moderate restriction band.
        GRPSA_TxtVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPP = 70;
                GRPSA_TxtVw.setTextColor(Color.parseColor("#ffffff"));
                GRPSA_TxtVw.setBackgroundColor(Color.parseColor("#2da6a9"));
                FAN_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MRSPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                AGTQ_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                UAMQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                LADPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MBPQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                BNAQP_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                SPLPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                DPOB_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                Unresp_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                FAN_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MRSPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                AGTQ_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                UAMQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LADPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MBPQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                BNAQP_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                SPLPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                DPOB_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                Unresp_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LPP_Scale_Calculation();
            }
        });
        // 60 points, the middle of the mild to moderate band.
        UAMQA_TxtVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPP = 60;
                UAMQA_TxtVw.setTextColor(Color.parseColor("#ffffff"));
                UAMQA_TxtVw.setBackgroundColor(Color.parseColor("#2da6a9"));
                FAN_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MRSPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                AGTQ_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                GRPSA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                LADPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MBPQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                BNAQP_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                SPLPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                DPOB_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                Unresp_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                FAN_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MRSPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                AGTQ_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                GRPSA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LADPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MBPQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                BNAQP_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                SPLPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                DPOB_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                Unresp_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LPP_Scale_Calculation();
            }
        });
        // 50 points, the lowest score of the mild to moderate band; one step lower moves Result to
        // the moderate to severe band.
        LADPA_TxtVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPP = 50;
                LADPA_TxtVw.setTextColor(Color.parseColor("#ffffff"));
                LADPA_TxtVw.setBackgroundColor(Color.parseColor("#2da6a9"));
                FAN_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MRSPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                AGTQ_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                GRPSA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                UAMQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MBPQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                BNAQP_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                SPLPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                DPOB_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                Unresp_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                FAN_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MRSPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                AGTQ_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                GRPSA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                UAMQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MBPQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                BNAQP_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                SPLPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                DPOB_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                Unresp_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LPP_Scale_Calculation();
            }
        });
        // 40 points, the highest score in the moderate to severe band.
        MBPQA_TxtVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPP = 40;
                MBPQA_TxtVw.setTextColor(Color.parseColor("#ffffff"));
                MBPQA_TxtVw.setBackgroundColor(Color.parseColor("#2da6a9"));
                FAN_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MRSPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                AGTQ_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                GRPSA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                UAMQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                LADPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                BNAQP_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                SPLPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                DPOB_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                Unresp_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                FAN_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MRSPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                AGTQ_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                GRPSA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                UAMQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LADPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                BNAQP_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                SPLPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                DPOB_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                Unresp_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LPP_Scale_Calculation();
            }
        });
        // 30 points, in the moderate to severe band.
        BNAQP_TxtVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPP = 30;
                BNAQP_TxtVw.setTextColor(Color.parseColor("#ffffff"));
                BNAQP_TxtVw.setBackgroundColor(Color.parseColor("#2da6a9"));
                FAN_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MRSPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                AGTQ_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                GRPSA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                UAMQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                LADPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MBPQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                SPLPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                DPOB_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                Unresp_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                FAN_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MRSPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                AGTQ_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                GRPSA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                UAMQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LADPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MBPQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                SPLPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                DPOB_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                Unresp_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LPP_Scale_Calculation();
            }
        });
        // 20 points, in the moderate to severe band.
        SPLPA_TxtVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPP = 20;
                SPLPA_TxtVw.setTextColor(Color.parseColor("#ffffff"));
                SPLPA_TxtVw.setBackgroundColor(Color.parseColor("#2da6a9"));
                FAN_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MRSPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                AGTQ_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                GRPSA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                UAMQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                LADPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MBPQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                BNAQP_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                DPOB_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                Unresp_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                FAN_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MRSPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                AGTQ_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                GRPSA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                UAMQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LADPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MBPQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                BNAQP_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                DPOB_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                Unresp_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LPP_Scale_Calculation();
            }
        });
        // 10 points, in the moderate to severe band.
        DPOB_TxtVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPP = 10;
                DPOB_TxtVw.setTextColor(Color.parseColor("#ffffff"));
                DPOB_TxtVw.setBackgroundColor(Color.parseColor("#2da6a9"));
                FAN_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MRSPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                AGTQ_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                GRPSA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                UAMQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                LADPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MBPQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                BNAQP_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                SPLPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                Unresp_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                FAN_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MRSPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                AGTQ_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                GRPSA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                UAMQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LADPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MBPQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                BNAQP_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                SPLPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                Unresp_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LPP_Scale_Calculation();
            }
        });
        // 0 points, the last option; it also prints the moderate to severe band, and it is the one
        // listener that leaves the unresponsive view highlighted.
        Unresp_TxtVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPP = 0;
                Unresp_TxtVw.setTextColor(Color.parseColor("#ffffff"));
                Unresp_TxtVw.setBackgroundColor(Color.parseColor("#2da6a9"));
                FAN_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MRSPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                AGTQ_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                GRPSA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                UAMQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                LADPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                MBPQA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                BNAQP_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                SPLPA_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                DPOB_TxtVw.setTextColor(Color.parseColor("#5d5a55"));
                FAN_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MRSPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                AGTQ_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                GRPSA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                UAMQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LADPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                MBPQA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                BNAQP_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                SPLPA_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                DPOB_TxtVw.setBackground(getResources().getDrawable(R.drawable.background_tabs));
                LPP_Scale_Calculation();
            }
        });

        // content is looked up on the activity, not on rootView, because it is part of the
        // inherited layout. Adding at index 0 makes the calculator the first child, drawn beneath
        // any children content already holds.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);

    }

    /**
     * Chooses an action by menu item id. Each branch handles at most one item, and the method
     * returns false on every path, including after an item is handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow calls the parent's back handling directly, which is the same code the back
        // key reaches through onBackPressed below.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return false;
        } else if (id == R.id.action_share) {
            // Sharing sends plain text whose subject and body come from string resources. It goes
            // through a chooser titled Share This, so the user picks the receiving app each time.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, "Share This"));

        } else if (id == R.id.action_about) {
            startActivity(new Intent(LPP_Scale.this, About.class));
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(LPP_Scale.this, Settings.class));
        } else if (id == R.id.action_send_feedback) {
            // The feedback screen gets its title through a bundle under the key title, added to
            // the intent as extras.
            Bundle b = new Bundle();
            b.putString("title", "Send Feedback");
            Intent feedback = new Intent(LPP_Scale.this, PostFeedback.class);
            feedback.putExtras(b);
            startActivity(feedback);
        } else if (id == R.id.action_rate) {
            // Rating needs a connection. With one, the market intent is handed to
            // MainActivity.startLink. Without one, a short toast is shown and nothing is launched.
            boolean isNetworkAvailable = isNetworkAvailable();
            if (isNetworkAvailable) {
                MainActivity.startLink(LPP_Scale.this, new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=com.galdalio")));
            } else {
                Toast.makeText(LPP_Scale.this,
                        "Internet connectivity currently not available.", Toast.LENGTH_SHORT)
                        .show();
            }
        }

        return false;
    }

    /**
     * True only when an active network exists and is connected. getActiveNetworkInfo returns null
     * when there is none.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Only delegates to the parent; it adds no steps of its own before or after.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Maps LPP to Result text in three bands, each message opening with a score line. The values
     * 100 to 80 print the normal-activity text, 70 to 50 the mild to moderate text, and 40 to 0
     * the moderate to severe text. For example, LPP 60 matches the 60 branch and prints Score: 60
     * points followed by the mild to moderate line. A value outside these eleven matches no
     * branch, and with no final else Result keeps its previous text.
     */
    private void LPP_Scale_Calculation() {

        if (LPP == 100)
            Result.setText("Score: 100 points.\nAble to carry on normal activity; no special care is needed.");
        else if (LPP == 90)
            Result.setText("Score: 90 points.\nAble to carry on normal activity; no special care is needed.");
        else if (LPP == 80)
            Result.setText("Score: 80 points.\nAble to carry on normal activity; no special care is needed.");
        else if (LPP == 70)
            Result.setText("Score: 70 points.\nMild to moderate restriction.");
        else if (LPP == 60)
            Result.setText("Score: 60 points.\nMild to moderate restriction.");
        else if (LPP == 50)
            Result.setText("Score: 50 points.\nMild to moderate restriction.");
        else if (LPP == 40)
            Result.setText("Score: 40 points.\nModerate to severe restriction.");
        else if (LPP == 30)
            Result.setText("Score: 30 points.\nModerate to severe restriction.");
        else if (LPP == 20)
            Result.setText("Score: 20 points.\nModerate to severe restriction.");
        else if (LPP == 10)
            Result.setText("Score: 10 points.\nModerate to severe restriction.");
        else if (LPP == 0)
            Result.setText("Score: 0 points.\nModerate to severe restriction.");


    }

    /**
     * The parent builds the menu first. Then menuSearch is hidden when the launching Intent
     * carried frmsrch equal to y. Missing extras, a missing key or any other value leave it
     * visible. Returning true tells the platform to show the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            // The null check comes first, so an Intent without frmsrch never calls equals on null.
            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        return true;
    }
}
