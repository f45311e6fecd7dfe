/*
 * Shows a three-item checkbox score for severe complications in a child with sickle cell disease,
 * placed inside the content frame inherited from MainActivity. onCreate marks the screen's
 * notification entry as read, styles the status bar and action bar, inflates the layout and wires
 * the reference row and the checkboxes. Each checkbox click stores 0 or 1 in its own int field and
 * calls calculateFunction, which sums the three fields and writes the message into result2. The
 * three ints are saved in onSaveInstanceState and read back in onCreate, so the score survives
 * recreation. The options menu handles back, share, about, settings, feedback and store rating.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Prediction_of_Adverse_Outcomes_in_Children extends MainActivity{

    public final static String TAG = "Prediction_of_Adverse_Outcomes_in_Children";
    /**
     * Builds the object with its constructor and returns it; nothing here attaches it to a window.
     */
    public static Prediction_of_Adverse_Outcomes_in_Children newInstance(){
        Prediction_of_Adverse_Outcomes_in_Children Prediction_of_Adverse_Outcomes_in_Children=new Prediction_of_Adverse_Outcomes_in_Children();
        return Prediction_of_Adverse_Outcomes_in_Children;
    }

    /**
     * Frame taken from the inherited layout; rootView is inserted into it at index 0 as the last
     * step of onCreate.
     */
    FrameLayout content;
    View rootView ;

    TextView Result;

    RelativeLayout layout_reference;

    TextView result1;
    TextView result2;
    CheckBox cb1;
    CheckBox cb2;
    CheckBox cb3;

    /**
     * Each holds 0 or 1 to match its checkbox, so their sum is the score from 0 to 3; the values
     * are the state that is saved and restored, not the checkbox views.
     */
    int chb1=0;
    int chb2=0;
    int chb3=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the notification-menu entry keyed "C234" as read on every creation; the adapter is
        // opened before the update and closed right after it.
        NotificationsInAppDBAdapter objEventDboper = new NotificationsInAppDBAdapter(Prediction_of_Adverse_Outcomes_in_Children.this);
        objEventDboper.Open();
        objEventDboper.updateNotificationMenuRead("C234", "1");
        objEventDboper.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer calls the inherited menuRun with the same "C234" key, and the drawer
        // indicator is turned off so the home button works as the up arrow enabled further down.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close){
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C234", true);
            }

        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        // currentColor still holds its field default here, so oldBackground gets the default color
        // and only then is currentColor changed, giving the transition a start and an end layer.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        currentColor=Color.parseColor("#FF097679");
        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable sLayerDrawable = new LayerDrawable(new Drawable[]{colorDrawable1, bottomDrawable1});
        getSupportActionBar().setBackgroundDrawable(sLayerDrawable);
        // Fades the action bar from the default-colored layers to the new ones over 20 ms; it
        // replaces the plain layer set on the line above.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, sLayerDrawable});

        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the new layers as the starting point for any later transition.
        oldBackground=sLayerDrawable;

        setBanner("MCI");

        getSupportActionBar().setTitle("Predicting Risk of Severe Complications in a child with Sickle cell disease (Miller et al)");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the view finds below work on a detached tree until it is
        // added to content at the end.
        rootView = inflater.inflate(R.layout.activity_prediction_of__adverse__outcomes_in__children, null, false);


        layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);

        layout_reference.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String strHtml = "";
                // Builds a small HTML page with a bold heading and a one-item list, which goes
                // with the calculator name as extras to CalcRefrence.
                strHtml = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>" + "Reference" + "</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>"+"Little P, et al. Incidence and clinical variables associated with streptococcal throat infections: a prospective diagnostic cohort study. Br J Gen Pract. 2012 Nov;62(604):e787-94."+"</li></ul>";

                strHtml += "</body></html>";

                Intent i = new Intent(Prediction_of_Adverse_Outcomes_in_Children.this, CalcRefrence.class);
                i.putExtra("calcname","Predicting Risk of Severe Complications in a child with Sickle cell disease (Miller et al)");
                i.putExtra("reftext",strHtml);
                startActivity(i);


            }
        });


        result1=(TextView)rootView.findViewById(R.id.result1);

        result2=(TextView)rootView.findViewById(R.id.result2);






        cb1=(CheckBox) rootView.findViewById(R.id.cb1);
        cb2=(CheckBox) rootView.findViewById(R.id.cb2);
        cb3=(CheckBox) rootView.findViewById(R.id.cb3);

        // By the time onClick runs the click has already toggled the box, so isChecked gives the
        // new state; each of the three listeners follows the same pattern.
        cb1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (cb1.isChecked()) {

                    chb1=1;

                } else {

                    chb1=0;
                }

                calculateFunction();
            }

        });

        cb2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (cb2.isChecked()) {

                    chb2=1;

                } else {

                    chb2=0;
                }

                calculateFunction();
            }

        });

        cb3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (cb3.isChecked()) {

                    chb3=1;

                } else {

                    chb3=0;
                }

                calculateFunction();
            }

        });

        // This must come after result2 is looked up, because calculateFunction writes to it; a
        // missing key reads as 0, and a first launch with no bundle computes nothing, so result2
        // keeps its layout text.
        if (savedInstanceState != null) {
            chb1 = savedInstanceState.getInt("chb1", 0);
            chb2 = savedInstanceState.getInt("chb2", 0);
            chb3 = savedInstanceState.getInt("chb3", 0);
            calculateFunction();
        }

        // The inflated screen only becomes visible here, after all listeners and any restored
        // result are in place.
        content=(FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);

    }


    /**
     * The score is the count of ticked boxes, 0 to 3. The branches test 0, then 2 or more, then 1,
     * so every possible total sets a message. For example, ticking cb1 and cb3 gives 2 and the
     * severe message "Score is 2 points." result2 stays unchanged until the first checkbox click
     * or a restore after a rotation.
     */
    public void calculateFunction(){

        int totalvalue=0;
        totalvalue=chb1+chb2+chb3;

        if(totalvalue==0){

            result2.setText("Score is 0 points.\n<9% chance of having severe disease by the age of 10 years");

        }else if(totalvalue>=2){
            result2.setText("Score is "+totalvalue+" points.\nSickle cell disease would be severe (36 percent chance) by the age of 10 years");

        }else if(totalvalue==1){

            result2.setText("Score is 1 point.\nMedium risk of Sickle cell disease");

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Hides the inherited search item only when the launching intent has the extra "frmsrch"
        // equal to "y"; no extras, a missing key or any other value leaves it showing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String test = extras.getString("frmsrch");
            if(test != null){
                if (test.equals("y"))
                {
                    menuSearch.setVisible(false);
                }
            }
        }

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // The up arrow behaves like the back key.
            case android.R.id.home:
                super.onBackPressed();
                break;

            case R.id.action_share:

                // Plain-text share of the subject and body string resources through the system
                // chooser.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                i.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share This"));
                break;

            case R.id.action_about:
                startActivity(new Intent(this,About.class));
                break;
            case R.id.action_settings:
                startActivity(new Intent(this,Settings.class));
                break;

            case R.id.action_send_feedback:
                Intent feedbackinent = new Intent(this,PostFeedback.class);
                Bundle send_feedback = new Bundle();
                send_feedback.putString("title", "Send Feedback");
                feedbackinent.putExtras(send_feedback);
                startActivity(feedbackinent);
                break;

            case R.id.action_rate:

                // The store link is opened through MainActivity.startLink only when
                // isNetworkAvailable reports a connection; otherwise a short toast is shown
                // instead.
                if (isNetworkAvailable())
                    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.galdalio")));
                else
                    Toast.makeText(this,
                            "Internet connectivity currently not available.",
                            Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {


        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate, or restored scores fall back to 0.
        outState.putInt("chb1", chb1);
        outState.putInt("chb2", chb2);
        outState.putInt("chb3", chb3);
    }

    /**
     * Runs the Runnables that drawableCallback is asked to schedule, keyed by their uptime
     * timestamps.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    @SuppressWarnings("deprecation")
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
