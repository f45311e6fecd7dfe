/*
 * Runs a five-question croup scoring screen inside the activity shell that MainActivity provides.
 * onCreate styles the action bar, inflates the form into the shared content frame and attaches a
 * listener to each radio group. Each listener maps the chosen label to points in one of rad1..rad5
 * and calls calculateFunction, which sums those fields and shows the total and a severity message.
 * The five point fields are the only state shared between the listeners and the calculation. The
 * remaining methods handle the options menu, the up button and a network check used before opening
 * the store link.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Westley_Croup_Score extends MainActivity {

    public static VBAC_Risk_Score newInstance() {
        return new VBAC_Risk_Score();
    }

    public static final String TAG = "Westley_Croup_Score";

    /**
     * Main-thread handler used by drawableCallback to run or cancel a drawable's scheduled frames.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting action-bar color for the fade; onCreate replaces it with the final color once the
     * first layer has been built from it.
     */
    private int currentColor = 0xFF666666;
    View rootView;
    FrameLayout content;

    RadioGroup rdgrup_wheezing,rdgrup_airentry,rdgrup_contraction,rdgrup_retraction,rdgrup_saturation;
    TextView txt_result,txt_asthma_severity,txt_points;

    /**
     * Points for each question, all starting at 0, so the score reads 0 until an answer is picked.
     * Their largest values are 3, 2, 5, 5 and 2, which caps the total at 17.
     */
    int rad1=0,rad2=0,rad3=0,rad4=0,rad5=0;
    String rdgrup1="",rdgrup2="",rdgrup3="",rdgrup4="",rdgrup5="";
    String temp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the "C125" in-app notification entry as read. The adapter is opened before the
        // update and closed right after it.
        NotificationsInAppDBAdapter NotificationsInAppDBAdapter = new NotificationsInAppDBAdapter(
                this);
        NotificationsInAppDBAdapter.Open();
        NotificationsInAppDBAdapter.updateNotificationMenuRead("C125", "1");
        NotificationsInAppDBAdapter.close();
        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer indicator is turned off, so the toolbar shows the up arrow instead. Opening
        // the drawer still calls menuRun with this screen's "C125" code.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close)
        {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C125", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Builds two layered backgrounds, the start color and then the final color, each over
        // actionbar_bottom. Separate ColorDrawable and bottom drawable instances are created for
        // each layer so the two layers do not share drawable objects.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        oldBackground = ld;
        currentColor = Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

        LayerDrawable ld1 = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        getSupportActionBar().setBackgroundDrawable(ld1);

        // Cross-fades from the start background to the final one over 20 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld1 });

        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the background now showing as the starting point for any later transition.
        oldBackground = ld1;
        setBanner("MCI");

        getSupportActionBar().setTitle("Westley Croup Score");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Inflated with no parent, so the layout is not attached until it is added to content at
        // the end of onCreate.
        rootView = inflater.inflate(R.layout.westley_croup_score, null,false);

        rdgrup_wheezing=(RadioGroup)rootView.findViewById(R.id.rdgrup_wheezing);
        rdgrup_airentry=(RadioGroup)rootView.findViewById(R.id.rdgrup_airentry);
        rdgrup_contraction=(RadioGroup)rootView.findViewById(R.id.rdgrup_contraction);
        rdgrup_retraction=(RadioGroup)rootView.findViewById(R.id.rdgrup_retraction);
        rdgrup_saturation=(RadioGroup)rootView.findViewById(R.id.rdgrup_saturation);

        txt_result=(TextView)rootView.findViewById(R.id.txt_result);
        txt_asthma_severity=(TextView)rootView.findViewById(R.id.txt_asthma_severity);
        txt_points = (TextView)rootView.findViewById(R.id.txt_points);

        RelativeLayout layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        // Tapping the reference area builds a small HTML page holding the citation. CalcRefrence
        // receives it with the calculator name through the "calcname" and "reftext" extras.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc="";
                String html="<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
                        + "</head><body>";
                html=html+"<span style='font-size:15px;font-weight:bold;'>Reference</span><br />";
                desc="<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Westley CR, Cotton EK, Brooks JG. Nebulized racemic epinephrine by IPPB for the treatment of croup: a double-blind study. Am J Dis Child. 1978 May;132(5):484-7.</li></ul>";
                html=html+desc+"<br />";
                html=html+"</body></html>";

                Intent go = new Intent(Westley_Croup_Score.this,
                        CalcRefrence.class);
                go.putExtra("calcname", "Westley Croup Score");
                go.putExtra("reftext", html);
                startActivity(go);
            }
        });


        // Runs once before any answer is chosen, so the screen opens showing 0 and "Mild croup
        // severity."
        calculateFunction();
        // The listeners find the checked button through the activity's findViewById. That works
        // because rootView is added to content at the end of onCreate, before the user can tap
        // anything. Labels are lowercased before matching, so a label that matches none of the
        // cases leaves the old point value unchanged.
        rdgrup_saturation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int select_id=group.getCheckedRadioButtonId();
                String rql_string=((RadioButton)findViewById(select_id)).getText().toString();

                // This group scores 0 to 3 into rad1: none=0, mild=1, moderate=2, severe=3.
                rdgrup1="first";
                if(rql_string.toLowerCase().equals("none"))
                {rad1=0;}
                if(rql_string.toLowerCase().equals("mild"))
                {rad1=1;}
                if(rql_string.toLowerCase().equals("moderate"))
                {rad1=2;}
                if(rql_string.toLowerCase().equals("severe"))
                {rad1=3;}

                calculateFunction();
            }
        });

        rdgrup_retraction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int select_id=group.getCheckedRadioButtonId();
                String rql_string=((RadioButton)findViewById(select_id)).getText().toString();
                rdgrup2="second";

                // Scores 0 to 2 into rad2: none=0, with agitation=1, at rest=2.
                if(rql_string.toLowerCase().equals("none"))
                {rad2=0;}
                if(rql_string.toLowerCase().equals("with agitation"))
                {rad2=1;}
                if(rql_string.toLowerCase().equals("at rest"))
                {rad2=2;}

                calculateFunction();
            }
        });

        rdgrup_contraction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int select_id=group.getCheckedRadioButtonId();
                String rql_string=((RadioButton)findViewById(select_id)).getText().toString();
                rdgrup3="third";

                // Uses the same labels as the previous group but scores higher. Into rad3: none=0,
                // with agitation=4, at rest=5.
                if(rql_string.toLowerCase().equals("none"))
                {rad3=0;}
                if(rql_string.toLowerCase().equals("with agitation"))
                {rad3=4;}
                if(rql_string.toLowerCase().equals("at rest"))
                {rad3=5;}

                calculateFunction();
            }
        });

        rdgrup_airentry.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int select_id=group.getCheckedRadioButtonId();
                String rql_string=((RadioButton)findViewById(select_id)).getText().toString();
                rdgrup4="four";

                // Only two options, worth 0 or 5 in rad4. A jump like this can move the band by a
                // whole step.
                if(rql_string.toLowerCase().equals("normal"))
                {rad4=0;}
                if(rql_string.toLowerCase().equals("disoriented"))
                {rad4=5;}
                calculateFunction();
            }
        });

        rdgrup_wheezing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int select_id=group.getCheckedRadioButtonId();
                String rql_string=((RadioButton)findViewById(select_id)).getText().toString();

                rdgrup5="fifth";
                Log.d("rql_string",rql_string);

                // Scores 0 to 2 into rad5 from the air-entry wording: normal, decreased, markedly
                // decreased.
                if(rql_string.toLowerCase().equals("normal"))
                {rad5=0;}
                if(rql_string.toLowerCase().equals("decreased"))
                {rad5=1;}
                if(rql_string.toLowerCase().equals("markedly decreased"))
                {rad5=2;}

                calculateFunction();
            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        // Inserted at index 0 of the shared content frame, below any views already in it.
        content.addView(rootView, 0);
    }

    /**
     * Recomputes the score from the five point fields on every call and holds no other state.
     * Example: moderate (2) + at rest (2) + none (0) + normal (0) + decreased (1) = 5, giving
     * "Moderate croup severity"; changing normal to disoriented adds 5 and gives 10, "Severe
     * croup". The bands 0-2, 3-5, 6-11 and 12-17 cover every total the fields can produce, 0 to
     * 17.
     */
    public void calculateFunction() {

        int total = rad1 + rad2 + rad3+ rad4+ rad5 ;
        txt_result.setText(String.valueOf(total));

        /* Mild (0-2 points)
        Moderate (3-5 points)
        Severe (6-11 points)
        Scores of 12 or greater indicated impending respiratory failure!*/

        if((total>=0&&total<=2)){
            txt_asthma_severity.setText("Mild croup severity.");
        } else if((total>=3&&total<=5)){
            txt_asthma_severity.setText("Moderate croup severity.");
        } else if((total>=6&&total<=11)){
            txt_asthma_severity.setText("Severe croup; admission is recommended.");
        } else if((total>=12&&total<=17)){
            txt_asthma_severity.setText("Scores of 12 or greater indicated impending respiratory failure! Get to the bedside, the child may require intubation!");
        }

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * The up button goes back before the switch runs. The method returns false whatever item was
     * chosen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            super.onBackPressed();
        }
        switch (item.getItemId()) {
            case R.id.action_share:
                // Plain-text share with a subject and body from string resources, offered through
                // a system chooser titled "Share This".
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent
                        .putExtra(Intent.EXTRA_SUBJECT,
                                getString(R.string.ShareMailSubject));
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.Share_Mail_Text));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share This"));

                break;
            case R.id.action_about:
                startActivity(new Intent(this, About.class));
                break;
            case R.id.action_settings:
                startActivity(new Intent(this, Settings.class));
                break;
            case R.id.action_send_feedback:
                // Opens the feedback screen with its title passed in a Bundle under the key
                // "title".
                Bundle bundle = new Bundle();
                bundle.putString("title", "Send Feedback");

                Intent gotoIntent = new Intent(this, PostFeedback.class);
                gotoIntent.putExtras(bundle);
                startActivity(gotoIntent);

                break;
            case R.id.action_rate:
                // The store link opens only when a connected network is reported. Otherwise a
                // short toast explains why nothing happened.
                if (isNetworkAvailable()) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(this, browserIntent);
                } else {
                    Toast.makeText(this,
                            "Internet connectivity currently not available.",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }

        return false;
    }

    /**
     * Uses the system ConnectivityManager. A null active network means there is no connection.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The parent call runs first, so the menu and menuSearch are in place before search is
        // hidden. Search is hidden only when the launching intent carries frmsrch equal to "y".
        super.onCreateOptionsMenu(menu);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");

            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);

            }
        }
        return true;
    }

    /**
     * Forwards drawable animation requests to the action bar and handler. invalidateDrawable sets
     * the drawable again as the action-bar background so each frame shows. Schedule and unschedule
     * post or remove the frame runnables on the main-thread handler.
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
}
