/*
 * A calculator screen that adds up seven point groups picked with radio buttons and shows the
 * total with a risk band. It builds on MainActivity's drawer, banner and menu. onCreate marks a
 * notification read, styles the action bar and status bar, and fades the action bar from gray to
 * teal. It then inflates the calculator layout into the inherited content frame and gives each of
 * the nineteen radio buttons a click handler that sets one shared point field, re-sums all seven
 * and rewrites the result text. The seven fields and the result text are written to the
 * saved-instance Bundle and read back in the next onCreate. The options menu opens share, about,
 * settings, feedback and store-rating screens.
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class AIR_Score extends MainActivity {


    public static final String TAG = "AIR_Score";
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity, which is the main thread; the drawable callback below schedules and
     * cancels through it.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the action bar background that the next color fade starts from; onCreate replaces it
     * with the teal layer once the fade is set up.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque gray for the first layer of the fade, then onCreate overwrites it with the
     * teal color, so after onCreate it always holds the teal value.
     */
    private int currentColor = 0xFF666666;
    /**
     * A Drawable.Callback that pushes every invalidated drawable back in as the action bar
     * background and runs a drawable's scheduled frames through the handler field, so animation
     * steps run on the handler's thread.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // postAtTime takes an uptime-based timestamp, the same time base that drawables pass
            // as when.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };
    /**
     * The frame inside the inherited layout that receives the inflated calculator view at the end
     * of onCreate.
     */
    FrameLayout content;
    //drawer ContentView view
    View rootView;
    /**
     * These are the points per group, and all start at 0. Vomting and RIF take 0 or 1, RT takes 0
     * to 3, Temp takes 0 or 1, and PL, WBCC and CRPL take 0 to 2. Only the click handlers below
     * change them, and every handler writes to exactly one of them. They are saved in
     * onSaveInstanceState and restored in onCreate.
     */
    int Vomting = 0;
    int RIF = 0;
    int RT = 0;
    int Temp = 0;
    int PL = 0;
    int WBCC = 0;
    int CRPL = 0;
    public static AIR_Score newInstance() {
        return new AIR_Score();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the notification adapter, flags the entry with code C93 as read and closes it
        // before anything else runs; C93 is also the code passed to menuRun when the drawer opens.
        NotificationsInAppDBAdapter objNotification = new NotificationsInAppDBAdapter(AIR_Score.this);
        objNotification.Open();
        objNotification.updateNotificationMenuRead("C93", "1");
        objNotification.close();
        // Set the toolbar title
        getSupportActionBar().setTitle("Appendicitis Inflammatory Response (AIR) Score");
        // Show the back arrow in the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Check List in Drawer[Medical Calculator: AIR Score]
        ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Index 3 is zero-based, so the fourth drawer row is highlighted; the same index 3 goes to
        // menuRun in the drawer listener below.
        mDrawerList.setItemChecked(3, true); //Select in drawer item for reference

        // Initializing ActionBarDrawerToggle
        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        //ActionBarDrawerToggle
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                // Runs each time the drawer finishes opening, with the same row index and code
                // used for the checked item and the notification above.
                menuRun(3, "C93", true);
            }

        };


        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        //Hide Hamburger icon in Drawer
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // Brings the toggle's indicator in line with the drawer's current open or closed state
        // after the indicator has been hidden.
        mDrawerToggle.syncState();

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds
        // itself and the status bar is not translucent, which is why the flag changes come first.
        Window window = getWindow();

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        //END - ActionBarDrawerToggle


        //Animation
        ColorDrawable oDrawable;


        // Update action bar color
        oDrawable = new ColorDrawable(currentColor);
        // Each background is a two-layer stack: a solid color below and the actionbar_bottom
        // drawable on top, so only the base color changes during the fade.
        Drawable actionbar_bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        // The starting stack uses the initial gray from currentColor.
        oldBackground = new LayerDrawable(new Drawable[] {oDrawable, actionbar_bottom });
        // From here on currentColor holds the teal color, which builds the target stack.
        currentColor = Color.parseColor("#FF097679");
        oDrawable = new ColorDrawable(currentColor);
        // A second copy of the bottom drawable is fetched for the target stack rather than reusing
        // the one already placed in the starting stack.
        actionbar_bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        final LayerDrawable newBackground = new LayerDrawable(new Drawable[] { oDrawable,actionbar_bottom });
        // This background is replaced straight away by the transition below, which ends on this
        // same stack.
        getSupportActionBar().setBackgroundDrawable(newBackground);
        // The transition draws the gray stack first and cross-fades to the teal stack once
        // started.
        final TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
        getSupportActionBar().setBackgroundDrawable(td);
        // The fade runs over 20 milliseconds, so the gray is barely visible before the teal takes
        // over.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the teal stack as the starting point for any later fade.
        oldBackground = newBackground;

        //Set Adds Banner
        String strRecordType = "MCI";
        // Passes the record type MCI to the inherited banner setup.
        setBanner(strRecordType);

        // Inflated with a null parent and attachToRoot false, so the view is returned unattached
        // and is added to the content frame only after every listener has been wired.
        rootView = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.air_score, null,
                false);

        // The one result view shared by every click handler and by the save and restore code; it
        // is final so the anonymous listeners can capture it.
        final TextView Result = (TextView) rootView.findViewById(R.id.airscorerslt_txtvw);

        // Each point group has its own set of buttons: two for Vomting, RIF and Temp, four for RT,
        // and three each for PL, WBCC and CRPL. Each button's handler writes one fixed value into
        // its group's field.
        final RadioButton Vomting_n = (RadioButton) rootView.findViewById(R.id.airscrrg_vmtng_no);
        final RadioButton Vomting_Y = (RadioButton) rootView.findViewById(R.id.airscrrg_vmtng_yes);
        final RadioButton RIF_n = (RadioButton) rootView.findViewById(R.id.airscrrg_rif_no);
        final RadioButton RIF_Y = (RadioButton) rootView.findViewById(R.id.airscrrg_rif_yes);
        final RadioButton RT_None = (RadioButton) rootView.findViewById(R.id.airscrrg_rt_none);
        final RadioButton RT_Light = (RadioButton) rootView.findViewById(R.id.airscrrg_rt_light);
        final RadioButton RT_Medium = (RadioButton) rootView.findViewById(R.id.airscrrg_rt_medium);
        final RadioButton RT_Strong = (RadioButton) rootView.findViewById(R.id.airscrrg_rt_strong);

        final RadioButton Temp_n = (RadioButton) rootView.findViewById(R.id.airscrrg_temp_no);
        final RadioButton Temp_y = (RadioButton) rootView.findViewById(R.id.airscrrg_temp_yes);
        final RadioButton PL_O = (RadioButton) rootView.findViewById(R.id.airscrrg_pl_opt1);
        final RadioButton PL_T = (RadioButton) rootView.findViewById(R.id.airscrrg_pl_opt2);
        final RadioButton PL_Th = (RadioButton) rootView.findViewById(R.id.airscrrg_pl_opt3);
        final RadioButton WBCC_O = (RadioButton) rootView.findViewById(R.id.airscrrg_wbcc_opt1);
        final RadioButton WBCC_T = (RadioButton) rootView.findViewById(R.id.airscrrg_wbcc_opt2);
        final RadioButton WBCC_Th = (RadioButton) rootView.findViewById(R.id.airscrrg_wbcc_opt3);

        final RadioButton CRPL_O = (RadioButton) rootView.findViewById(R.id.airscrrg_crpl_opt1);
        final RadioButton CRPL_T = (RadioButton) rootView.findViewById(R.id.airscrrg_crpl_opt2);
        final RadioButton CRPL_Th = (RadioButton) rootView.findViewById(R.id.airscrrg_crpl_opt3);

        // The tappable reference row opens a separate screen that shows one citation for this
        // score.
        RelativeLayout RefrenceLink = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        RefrenceLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a small HTML page with a viewport meta tag, a bold heading and a one-item
                // list holding the citation, then hands it over as an Intent extra.
                String htmlAsString = "";
                htmlAsString = htmlAsString + "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
                htmlAsString = htmlAsString + "<span style='font-size:15px;font-weight:bold;'>Reference</span>";
                htmlAsString = htmlAsString + "<br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
                htmlAsString = htmlAsString + "<li>Andersson M, Andersson RE. The appendicitis inflammatory response score: a tool for the diagnosis of acute appendicitis that outperforms the Alvarado score. World J Surg. 2008;32(8):1843-9.</li>";
                htmlAsString = htmlAsString + "</ul>";
                htmlAsString = htmlAsString + "<br />";
                htmlAsString = htmlAsString + "</body></html>";
                // The extras are keyed calcname and reftext, so these keys must match what
                // CalcRefrence reads.
                Intent intent = new Intent(AIR_Score.this, CalcRefrence.class);
                intent.putExtra("calcname", "Appendicitis Inflammatory Response (AIR) Score");
                intent.putExtra("reftext", htmlAsString);
                startActivity(intent);
            }
        });

        // Shows the result for an all-zero selection before any click, in the same two-part layout
        // the handlers write: a score line, then a band line appended to the text already there.
        Result.setText(" Result :" + "\n" + " AIR Score: " + "0" + " Points." + "\n");
        Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

        // The restore runs after the default text, so a saved result text replaces it. The fields
        // get back their saved values, and the next click sums from them instead of from zero. A
        // missing key falls back to 0 for the fields.
        if (savedInstanceState != null) {
            Vomting = savedInstanceState.getInt("Vomting", 0);
            RIF = savedInstanceState.getInt("RIF", 0);
            RT = savedInstanceState.getInt("RT", 0);
            Temp = savedInstanceState.getInt("Temp", 0);
            PL = savedInstanceState.getInt("PL", 0);
            WBCC = savedInstanceState.getInt("WBCC", 0);
            CRPL = savedInstanceState.getInt("CRPL", 0);
            Result.setText(savedInstanceState.getCharSequence("Result"));
        }

        Vomting_n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same three steps run in every handler: set one group's field, add all seven
                // fields, and rewrite the result text.
                Vomting = 0;
                // Field ranges give a total from 0 to 12 (1+1+3+1+2+2+2 at most), so exactly one
                // of the three bands below always matches.
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                // The score line is set first and the band text is appended through getText, so
                // the band always follows the current score.
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                // Bands are 0–4 low, 5–8 indeterminate and 9–12 high; for example, all fields at 0
                // except RT at 3 and WBCC at 2 gives 5 and the indeterminate text.
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        Vomting_Y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing yes adds one point; with RIF at 1, RT at 2 and CRPL at 1 already set,
                // the total goes from 4 (low) to 5 (indeterminate).
                Vomting = 1;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });


        RIF_n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing RIF only lowers the total by whatever RIF held before; the other six
                // fields keep their values from earlier clicks or the restore.
                RIF = 0;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;

                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        RIF_Y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with Vomting 1, RT 3, Temp 1, PL 2 and WBCC 1 already set, this
                // click brings the total from 8 to 9 and the band to high.
                RIF = 1;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        RT_None.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RT has four buttons; this one sets its lowest value, 0.
                RT = 0;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        RT_Light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RT's one-point option.
                RT = 1;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        RT_Medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RT's two-point option; with every other field at 1 or more (1+1+1+1+1+1 = 6),
                // the total becomes 8, still indeterminate.
                RT = 2;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        RT_Strong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RT's top value of 3 is the largest any single field can hold, so this button can
                // move the total the most at once.
                RT = 3;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        Temp_n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Temp takes only 0 or 1, so moving between its two buttons changes the total by
                // at most one point.
                Temp = 0;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        Temp_y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With RT at 3 and WBCC at 1 already set, this click moves the total from 4 to 5
                // and the band from low to indeterminate.
                Temp = 1;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        PL_O.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PL's first option gives 0 points.
                PL = 0;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        PL_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PL's middle option gives 1 point.
                PL = 1;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        PL_Th.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PL's highest option gives 2 points; together with CRPL 2 and WBCC 2 this already
                // reaches 6 on its own.
                PL = 2;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        WBCC_O.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WBCC's first option gives 0 points.
                WBCC = 0;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        WBCC_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WBCC's middle option gives 1 point.
                WBCC = 1;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        WBCC_Th.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WBCC's highest option gives 2 points; with all other fields at their maximum,
                // this click makes the total 12, the top of the high band.
                WBCC = 2;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        CRPL_O.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CRPL's first option gives 0 points.
                CRPL = 0;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        CRPL_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CRPL's middle option gives 1 point.
                CRPL = 1;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        CRPL_Th.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CRPL's highest option gives 2 points; this is the last of the nineteen handlers,
                // and each of them repeats the same sum and band logic.
                CRPL = 2;
                int total_result = Vomting + RIF + RT + Temp + PL + WBCC + CRPL;
                Result.setText(" Result :" + "\n" + " AIR Score: " + total_result + " Points." + "\n");
                if(total_result >= 0 && total_result <=4){
                    Result.setText(Result.getText().toString() + "\n" + " Low risk. Outpatient follow-up (if unaltered general condition.");

                }else if(total_result >= 5 && total_result <=8){

                    Result.setText(Result.getText().toString() + "\n" + " Indeterminate risk. In-hospital active observation with serial re-exams, imaging, or diagnostic laparoscopy, according to local practice.");

                }else if(total_result >= 9 && total_result <=12){

                    Result.setText(Result.getText().toString() + "\n" + " High risk. Surgical exploration recommended.");

                }
            }
        });

        // content is looked up in the activity's own layout, not in rootView, because the
        // calculator view is not attached yet.
        content = (FrameLayout) findViewById(R.id.content);

        // Index 0 places the calculator view first among the frame's children, so any later
        // children of the FrameLayout are drawn over it.
        content.addView(rootView, 0);


    }

    /* (non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The item ids are checked in turn; an id that matches no branch does nothing here.
        int id = item.getItemId();

        // The up arrow enabled in onCreate arrives as android.R.id.home and is treated like a back
        // press.
        if (id == android.R.id.home) {
            // app icon in action bar clicked; go back
            super.onBackPressed();
        }else if (id == R.id.action_share) {

            // Share Button work...
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Subject and body come from string resources, and the chooser lets the user pick any
            // app that takes plain text.
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "Share This"));
        } else if (id == R.id.action_about) {

            Intent nxtPage = new Intent(this, About.class);
            startActivity(nxtPage);

        } else if (id == R.id.action_settings) {

            Intent nxtPage = new Intent(this, Settings.class);
            startActivity(nxtPage);

        } else if (id == R.id.action_send_feedback) {
            // The title extra is the only data passed to the feedback screen.
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent nxtPage = new Intent(this, PostFeedback.class);
            nxtPage.putExtras(bundle);
            startActivity(nxtPage);

        } else if (id == R.id.action_rate) {

            // The rating link opens only when a network is connected; otherwise a short toast is
            // shown and nothing starts.
            if (isNetworkAvailable()) {
                // The market URI is built from a fixed package id string, not read from the
                // running app.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id="
                                + "com.galdalio"));
                // Opening the link goes through the inherited static helper rather than
                // startActivity directly.
                MainActivity.startLink(this, intent);
            } else {
                Toast.makeText(
                        this,
                        "Internet connectivity currently not available.",
                        Toast.LENGTH_SHORT).show();
            }

        }

        // Every branch ends here with false, including the ones that handled the item.
        return false;
    }

    /**
     * Used only by the rate action above; it reads the active network from the system connectivity
     * service.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * The keys written here are the same ones read back in onCreate, so renaming one side breaks
     * the restore for that field.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("Vomting", Vomting);
        outState.putInt("RIF", RIF);
        outState.putInt("RT", RT);
        outState.putInt("Temp", Temp);
        outState.putInt("PL", PL);
        outState.putInt("WBCC", WBCC);
        outState.putInt("CRPL", CRPL);
        // The result text is saved as shown, band line included, and is put back as-is on restore
        // instead of being recomputed from the fields.
        outState.putCharSequence("Result", ((TextView) rootView.findViewById(R.id.airscorerslt_txtvw)).getText());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inherited menu setup runs first, because menuSearch is only hidden after the
        // superclass has created it.
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The search item is hidden only when the launching Intent carries frmsrch equal to y;
            // a missing extra or any other value leaves it visible.
            String Value = extras.getString("frmsrch");
            if (Value != null && Value.equals("y")) {

                menuSearch.setVisible(false);
            }
        }
        // Returning true lets the menu be displayed.
        return true;
    }

}
