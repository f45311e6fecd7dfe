/*
 * Runs a three-stage checklist screen inside the parent activity's content frame. onCreate marks
 * the "C97" notification entry read, styles the action bar and status bar, inflates the brue
 * layout and wires each checkbox to the evaluator for its section. The evaluators cascade. The
 * first shows or hides the second section and clears its boxes. The second shows or hides the
 * third section and clears its boxes. The third picks between two result texts, and the options
 * menu and the reference panel open other screens through intents.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Inherits mDrawerToggle, menuSearch, setBanner, menuRun and startLink from MainActivity and uses
 * them as they are.
 */
public class BRUE extends MainActivity {


    public static final String TAG = "BRUE";

    /**
     * The evaluators show or hide the second and third sections; the first section is only looked
     * up.
     */
    RelativeLayout                  BRUE_RLyt1,BRUE_RLyt2,BRUE_RLyt3;

    /**
     * Section one (EC_) passes only when all four boxes are checked, section two (BC_) when at
     * least one of four is checked, and section three (LRBC_) only when all five are checked.
     */
    CheckBox EC_IYO,EC_AOP,EC_EECHP,EC_HSBRE,BC_COP,BC_ADRB,BC_MCT,BC_ALR,LRBC_EDM,LRBC_AM,LRBC_NHP,LRBC_NPBRUE,LRBC_NNCMP;

    /**
     * Written by onCreate and by all three evaluators; the last write in a cascade is what the
     * user sees.
     */
    TextView Result;

    FrameLayout content;
    View rootView;

    private final Handler handler = new Handler();
    /**
     * Holds the background the next action-bar crossfade starts from; onCreate leaves it as the
     * layered drawable it has just faded to.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as the colour of the crossfade's first frame; onCreate overwrites it with the end
     * colour before building the second layer.
     */
    private int currentColor = 0xFF666666;

    /**
     * When set as a drawable's callback, hands each redraw to the action bar as its new background
     * and runs or cancels the drawable's timed steps through handler.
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

    public static BRUE newInstance() {
        BRUE fragment = new BRUE();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens the adapter, flags the "C97" menu entry as read with "1", and closes it again
        // before the rest of setup.
        NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
        db.Open();
        db.updateNotificationMenuRead("C97","1");
        db.close();


        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Acetonogrph)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View v) {
                // Each time the drawer opens, the parent's menuRun is called with 3, this screen's
                // "C97" key and true.
                menuRun(3,"C97",true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator turned off, the toggle shows the up arrow, whose press reaches
        // android.R.id.home in onOptionsItemSelected.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        // Android applies setStatusBarColor only when the window draws system bar backgrounds and
        // the translucent status flag is cleared, so both flag changes come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Both crossfade frames stack the same actionbar_bottom drawable over a solid colour, so
        // only the colour layer appears to change.
        final ColorDrawable cd=new ColorDrawable(currentColor);
        final Drawable infolayer=getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground=new LayerDrawable(new Drawable[] {cd, infolayer});
        currentColor=Color.parseColor("#FF097679");
        ColorDrawable cd1=new ColorDrawable(currentColor);

        Drawable infolayer1=getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground=new LayerDrawable(new Drawable[] {cd1, infolayer1});
        getSupportActionBar().setBackgroundDrawable(newBackground);
        // Replaces the background set just above with a transition from the old layered drawable
        // to the new one; startTransition(20) fades over 20 milliseconds.
        TransitionDrawable crossfader=new TransitionDrawable(new Drawable[] {oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(crossfader);
        crossfader.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the faded-to drawable so any later crossfade would start from what is now on
        // screen.
        oldBackground=newBackground;

        setBanner("MCI");
        // Overrides the string-resource title set near the top of onCreate.
        getSupportActionBar().setTitle("Brief Resolved Unexplained Events (BRUE) Criteria for Infants");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached; it is added to the content frame only at the
        // end of onCreate.
        rootView = li.inflate(R.layout.brue, null, false);

        BRUE_RLyt1=(RelativeLayout)rootView.findViewById(R.id.brue_rlyt1);
        BRUE_RLyt2=(RelativeLayout)rootView.findViewById(R.id.brue_rlyt2);
        BRUE_RLyt3=(RelativeLayout)rootView.findViewById(R.id.brue_rlyt3);

        Result=(TextView)rootView.findViewById(R.id.bruerslt_txtvw);

        EC_IYO=(CheckBox)rootView.findViewById(R.id.brue_iyo_chkbx);
        EC_AOP=(CheckBox)rootView.findViewById(R.id.brue_aop_chkbx);
        EC_EECHP=(CheckBox)rootView.findViewById(R.id.brue_eechp_chkbx);
        EC_HSBRE=(CheckBox)rootView.findViewById(R.id.brue_hsbre_chkbx);

        BC_COP=(CheckBox)rootView.findViewById(R.id.brue_cop_chkbx);
        BC_ADRB=(CheckBox)rootView.findViewById(R.id.brue_adrb_chkbx);
        BC_MCT=(CheckBox)rootView.findViewById(R.id.brue_mct_chkbx);
        BC_ALR=(CheckBox)rootView.findViewById(R.id.brue_alr_chkbx);

        LRBC_EDM=(CheckBox)rootView.findViewById(R.id.brue_edm_chkbx);
        LRBC_AM=(CheckBox)rootView.findViewById(R.id.brue_am_chkbx);
        LRBC_NHP=(CheckBox)rootView.findViewById(R.id.brue_nhp_chkbx);
        LRBC_NPBRUE=(CheckBox)rootView.findViewById(R.id.brue_npbrue_chkbx);
        LRBC_NNCMP=(CheckBox)rootView.findViewById(R.id.brue_nncmp_chkbx);


        /********************* Reference Layout **********************/
        RelativeLayout ref_rstsnds=(RelativeLayout)rootView.findViewById(R.id.layout_reference) ;

        // Builds a small HTML page holding the citation and hands it to CalcRefrence with the
        // calculator name as "calcname" and the markup as "reftext".
        ref_rstsnds.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String ref="";

                ref="<html><head><meta name=\"viewport\" " +
                        "content=\"width=device-width; initial-scale=1.0; " +
                        "maximum-scale=1.0;user-scalable=0;\"></head><body>";

                ref+="<span style='font-size:15px;font-weight:bold;'>Reference</span><br />";
                ref+="<ul style='margin:0px;padding:0px;" +
                        "margin-left:10px;padding-left:10px;" +
                        "margin-top:5px;'>";

                ref+= "<li>" +
                        "Tieder JS, Bonkowsky JL, Etzel RA, et al. Brief Resolved Unexplained Events (Formerly Apparent Life-Threatening Events) and Evaluation of Lower-Risk Infants. " +
                        "Pediatrics. 2016;137(5)" +
                        "</li><br />";
                ref+="<li>" +
                        "https://pediatrics.aappublications.org/content/137/5/e20160590.figures-only" +
                        "</li>";
                ref+="</ul>";
                ref+="<br />";
                ref+="</body></html>";


                Intent in = new Intent(BRUE.this, CalcRefrence.class);
                in.putExtra("calcname","Brief Resolved Unexplained Events (BRUE) Criteria for Infants");
                in.putExtra("reftext",ref);
                startActivity(in);
            }

        });


        // Shown until the first checkbox change; after that the evaluators own this text.
        Result.setText("Diagnostic Result : Not BRUE, Entry criteria not fulfilled.");

        // Every section-one box calls BRUE_Calcuulation1 on any change, checked or unchecked, so
        // the section is judged again as a whole each time.
        EC_IYO.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on)
            {
                BRUE_Calcuulation1();
            }
        });

        EC_AOP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on)
            {
                BRUE_Calcuulation1();
            }
        });


        EC_EECHP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on)
            {
                BRUE_Calcuulation1();
            }
        });

        EC_HSBRE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on)
            {
                BRUE_Calcuulation1();
            }
        });

        /******************************** II ******************************************/

        BC_COP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Any change to a section-two box re-evaluates section two, which may then run section
            // three.
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on)
            {
                BRUE_Calcuulation2();
            }
        });

        BC_ADRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on)
            {
                BRUE_Calcuulation2();
            }
        });

        BC_MCT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on)
            {
                BRUE_Calcuulation2();
            }
        });

        BC_ALR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on)
            {
                BRUE_Calcuulation2();
            }
        });



        /******************* III ******************************************/

        LRBC_EDM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Section-three boxes call BRUE_Calcuulation3 directly; setChecked(false) from
            // BRUE_Calcuulation2 also lands here once for each box it actually changes.
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on)
            {
                BRUE_Calcuulation3();
            }
        });

        LRBC_AM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on)
            {
                BRUE_Calcuulation3();
            }
        });

        LRBC_NHP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on)
            {
                BRUE_Calcuulation3();
            }
        });

        LRBC_NPBRUE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on)
            {
                BRUE_Calcuulation3();
            }
        });

        LRBC_NNCMP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on)
            {
                BRUE_Calcuulation3();
            }
        });


        content = (FrameLayout)findViewById(R.id.content);
        // Index 0 places the checklist before any views the content frame already holds.
        content.addView(rootView, 0);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // The search item is hidden only when the extras carry frmsrch equal to "y"; missing
            // extras or a missing key leave it visible.
            String frmsrch = bundle.getString("frmsrch");
            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item acts and then falls through to the shared return false, and unknown
        // ids do nothing.
        switch (item.getItemId()) {

            case android.R.id.home:

                super.onBackPressed();
                break;

            case R.id.action_share:

                // Sends plain text built from two string resources through the system chooser
                // titled "Share This".
                Intent share_aps = new Intent(Intent.ACTION_SEND);
                share_aps.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                share_aps.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                share_aps.setType("text/plain");

                startActivity(Intent.createChooser(share_aps, "Share This"));

                break;

            case R.id.action_about:

                Intent about_aps = new Intent(this, About.class);
                startActivity(about_aps);
                break;

            case R.id.action_settings:

                Intent settings_aps = new Intent(this, Settings.class);

                startActivity(settings_aps);
                break;


            case R.id.action_send_feedback:
                Bundle bundle_aa = new Bundle();
                bundle_aa.putString("title", "Send Feedback");

                Intent intent_aa = new Intent(this, PostFeedback.class);
                intent_aa.putExtras(bundle_aa);
                startActivity(intent_aa);
                break;

            case R.id.action_rate:
                // The store page opens through MainActivity.startLink only while a connected
                // network exists; otherwise a short toast is shown and nothing is opened.
                if(isNetworkAvailable()) {
                    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.galdalio")));
                }else{
                    Toast.makeText(this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
                }
                break;

        }
        return false;
    }

    /**
     * Called only by the rate action to decide between opening the store page and showing a toast.
     */
    private boolean isNetworkAvailable() {
        /*
         * This method allows your program to determine if it can access the
         * Internet.
         */
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected.
        NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Example: checking the fourth entry box while the other three are already checked shows
     * section two and writes the proceed text. Unchecking any one of them hides section two and
     * clears its boxes, and that can cascade into clearing section three.
     */
    private void BRUE_Calcuulation1()
    {

        if(EC_IYO.isChecked() && EC_AOP.isChecked() && EC_EECHP.isChecked() && EC_HSBRE.isChecked())
        {
            BRUE_RLyt2.setVisibility(View.VISIBLE);
            Result.setText("Diagnostic Result : 'Not BRUE' Proceed with usual workup");
        }
        else
        {
            BRUE_RLyt2.setVisibility(View.GONE);
            // Each setChecked(false) that changes a box fires its listener, so clearing these
            // boxes runs BRUE_Calcuulation2 once per box, and that can in turn clear section 3
            // through BRUE_Calcuulation3. The text those nested calls write to Result is replaced
            // by the text set after them. A box that is already unchecked fires nothing.
            BC_COP.setChecked(false);
            BC_ADRB.setChecked(false);
            BC_MCT.setChecked(false);
            BC_ALR.setChecked(false);
            Result.setText("Diagnostic Result : 'Not BRUE' Entry criteria not fulfilled");
        }

    }

    /**
     * Example: unchecking the last checked section-two box clears all five section-three boxes.
     * Each clear that changes a box runs BRUE_Calcuulation3, which writes "Not lower risk", and
     * then section three is hidden and that text is replaced here.
     */
    private void BRUE_Calcuulation2()
    {

        if(!BC_COP.isChecked() && !BC_ADRB.isChecked() && !BC_MCT.isChecked() && !BC_ALR.isChecked())
        {
            LRBC_EDM.setChecked(false);
            LRBC_AM.setChecked(false);
            LRBC_NHP.setChecked(false);
            LRBC_NPBRUE.setChecked(false);
            LRBC_NNCMP.setChecked(false);

            BRUE_RLyt3.setVisibility(View.GONE);
            Result.setText("Diagnostic Result : 'Not BRUE' Proceed with usual workup");
        }
        else
        {
            // With at least one box checked, "Not lower risk" is written first, and
            // BRUE_Calcuulation3 then replaces it when all five section-three boxes are already
            // checked.
            BRUE_RLyt3.setVisibility(View.VISIBLE);
            Result.setText("Diagnostic Result : 'BRUE' Not lower risk");
            BRUE_Calcuulation3();
        }

    }

    /**
     * Reads only the five section-three boxes: all five checked gives the lower-risk advice, and
     * any single unchecked box gives "Not lower risk". Example: four checked and LRBC_NNCMP
     * unchecked gives "Not lower risk".
     */
    private void BRUE_Calcuulation3()
    {

        if(LRBC_EDM.isChecked() && LRBC_AM.isChecked() && LRBC_NHP.isChecked() && LRBC_NPBRUE.isChecked() && LRBC_NNCMP.isChecked())
        {
            Result.setText("Diagnostic Result : 'BRUE' Lower risk. Assess social risk factors to detect child abuse. " +
                    "Should not admit for monitoring or do laboratory workup. See Advice for details.");
        }
        else
        {
            Result.setText("Diagnostic Result : 'BRUE' Not lower risk");
        }
    }


}
