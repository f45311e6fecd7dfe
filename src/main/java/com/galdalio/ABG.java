/*
 * Hosts an arterial blood gas interpreter screen inside the drawer-based layout inherited from
 * MainActivity. onCreate marks a notification entry as read, sets up the drawer toggle, the status
 * bar and a fading action bar background, then inflates the calculator layout and wires its
 * reference, reset and calculate buttons before adding it to the content frame. Calculate reads
 * pH, PaCO2 and HCO3, grades each as low, normal or high against fixed ranges, and maps the three
 * grades to an interpretation string. The options menu opens sharing, about, settings, feedback
 * and rating screens, and the rating item first checks for a connected network.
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class ABG extends MainActivity
{
    public static final String TAG="ABG";
    public static ABG newInstance() {
        return new ABG();
    }
    RelativeLayout layout_reference;

    /******************* BACKGROUND COLOR CHANGER IN ACTIONBAR CODE START ********************/
    private final Handler handler = new Handler();
    /**
     * Holds the last action bar background so the next color change can fade from it; onCreate
     * replaces it after each transition.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey (alpha FF) and is overwritten with the parsed target color in
     * onCreate, so the first fade runs from grey.
     */
    private int currentColor = 0xFF666666;
    /**
     * Lets animated drawables redraw the action bar: each invalidation sets the drawable as the
     * bar background again, and frame callbacks go through the shared handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);

        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // The when value is an uptime in milliseconds, the clock Handler.postAtTime expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removes every pending post of this runnable from the handler, whichever drawable
            // scheduled it.
            handler.removeCallbacks(what);
        }
    };
    /******************* BACKGROUND COLOR CHANGER IN ACTIONBAR CODE FINISH ********************/

    // This is View Root
    View rootView;
    /**
     * The frame from the parent layout that the inflated calculator view is inserted into at the
     * end of onCreate.
     */
    FrameLayout content;
    /**
     * Shows the normal reference ranges; they are the same bounds the classification below uses.
     */
    TextView txt_temp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before any view lookup, since drawer_layout and content are looked up in the
        // activity's views after it.
        super.onCreate(savedInstanceState);

        // Mark this calculator's notification as read
        NotificationsInAppDBAdapter nid=new NotificationsInAppDBAdapter(this);
        // Opened just before the update and closed right after, so the adapter is held only for
        // this one write.
        nid.Open();
        nid.updateNotificationMenuRead("C69", "1");
        nid.close();

        //ActionBarDrawerToggle ties together the the proper interactions between the sliding drawer and the action bar app icon

        DrawerLayout l = (DrawerLayout)findViewById(R.id.drawer_layout);

        // mDrawerToggle is inherited; replacing it here makes opening the drawer refresh the menu
        // for this screen's notification entry.
        mDrawerToggle = new ActionBarDrawerToggle( this, l,R.string.drawer_open,R.string.drawer_close )
        {
            /** Called when a drawer has settled in a completely open state */
            @Override
            public void onDrawerOpened(View view)
            {
                // Add Unread Notification Number while open dropdown menu
                menuRun(3, "C69", true);
            }
        };

        l.setDrawerListener(mDrawerToggle);
        // VERY IMPORTANT LINE FOR SHOWING ACTIONBAR BACK BUTTON AND REMOVE HAMBURGER MENU
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // Applies the disabled indicator to the action bar now, so the up arrow shows instead of
        // the drawer icon.
        mDrawerToggle.syncState();

        // Status Bar Setting
        Window window = getWindow();
        // The system-bar flag is needed for setStatusBarColor to take effect, and the translucent
        // flag is cleared so the color is not drawn over.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Background Color Changer in Actionbar
        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Layer order draws the solid color first and the bottom drawable on top of it.
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable1, bottomDrawable1});
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable2, bottomDrawable2});
        getSupportActionBar().setBackgroundDrawable(newBackground);
        // Fades from the old layered background to the new one; startTransition(20) runs the fade
        // over 20 ms.
        TransitionDrawable background = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(background);
        background.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        //Set Action Bar Title and Up Button
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the new background so a later transition starts from it.
        oldBackground = newBackground;
        setBanner("MCI");
        getSupportActionBar().setTitle(getResources().getString(R.string.ABG));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Setting the Layout file linked to the calc java
        /********************* START FROM HERE ************************/
        rootView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.abg_calc,null,false);

        // Reference Layout
        layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);

        // Tapping the reference block opens the CalcRefrence screen.
        layout_reference.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent Myintent=new Intent(ABG.this,CalcRefrence.class);
                startActivity(Myintent);
            }
        });

        // Background Color Changer in Actionbar
        ColorDrawable colorDrawable3 = new ColorDrawable(currentColor);
        Drawable bottomDrawable3 = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable3, bottomDrawable3});
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable4 = new ColorDrawable(currentColor);
        Drawable bottomDrawable4 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground2 = new LayerDrawable(new Drawable[]{colorDrawable4, bottomDrawable4});
        getSupportActionBar().setBackgroundDrawable(newBackground2);
        TransitionDrawable background2 = new TransitionDrawable(new Drawable[]{oldBackground, newBackground2});
        getSupportActionBar().setBackgroundDrawable(background2);
        background2.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        //Set Action Bar Title and Up Button
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Again stores the latest background as the starting point of any later fade.
        oldBackground = newBackground2;

        //--------------------------CAP Changing Here Start---------------------------------------
        setBanner("C69I");
        //--------------------------CAP Changing Here Finish---------------------------------------

        /******************************************* SOLUTION CODE STARTS FROM HERE *********************************************/
        final EditText txt_query=(EditText) rootView.findViewById(R.id.txt_query);
        final EditText txt_gquery=(EditText) rootView.findViewById(R.id.txt_gquery);
        final TextView txt=(TextView) rootView.findViewById(R.id.txt_pserum);
        final EditText txt_bquery=(EditText) rootView.findViewById(R.id.txt_bquery);
        txt_temp=(TextView) rootView.findViewById(R.id.txt_temp);
        txt_temp.setText("Normal Arterial Blood Gas Values"+"\n\n"+"pH : 7.36-7.44"+"\n\n"+"PaCO2 : 36-44 mm Hg"+"\n\n"+"HCO3 : 22-26 mEq/L");
        Button btncalctemp=(Button) rootView.findViewById(R.id.btncalctemp);
        Button btnreset=(Button) rootView.findViewById(R.id.btnreset);
        // Reset empties the three inputs and puts the placeholder interpretation back.
        btnreset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                txt_query.setText("");
                txt_gquery.setText("");
                txt.setText(getResources().getString(R.string.No_Interpretation));
                txt_bquery.setText("");
            }
        });
        btncalctemp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the previous result first, so a rejected input never leaves an old
                // interpretation on screen.
                txt.setText(getResources().getString(R.string.No_Interpretation));
                String x = fullstop(txt_query);
                String i="";
                String j="";
                String k="";
                // Checks run in order: all three empty gives one combined toast, otherwise only
                // the first empty field in pH, PaCO2, HCO3 order is reported.
                if (x.equals("")&&fullstop(txt_gquery).equals("")&&fullstop(txt_bquery).equals(""))
                {
                    Toast.makeText(ABG.this, getResources().getString(R.string.Enter_the_all_Values), Toast.LENGTH_SHORT).show();
                }
                else if (fullstop(txt_query).equals(""))
                {
                    Toast.makeText(ABG.this, getResources().getString(R.string.Enter_ph_value_Values), Toast.LENGTH_SHORT).show();
                }
                else if (fullstop(txt_gquery).equals(""))
                {
                    Toast.makeText(ABG.this, getResources().getString(R.string.Enter_pco2_value_Values), Toast.LENGTH_SHORT).show();
                }
                else if (fullstop(txt_bquery).equals(""))
                {
                    Toast.makeText(ABG.this, getResources().getString(R.string.Enter_hco3_value_Values), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Parsing happens only once all three are non-empty; text that still isn't a
                    // number makes parseDouble throw NumberFormatException.
                    double ph = Double.parseDouble(fullstop(txt_query));
                    double pco2 = Double.parseDouble(fullstop(txt_gquery));
                    double hco3 = Double.parseDouble(fullstop(txt_bquery));

                    // Classify each value as Low, Normal or High against the normal range
                    if (ph == 0)
                        i="0";
                    else if (ph < 7.36)
                        i="L";
                    else if (ph >= 7.36 && ph <= 7.44)
                        i = "N";
                    else if (ph > 7.44)
                        i="H";
                    // pH uses the "0" marker only for exactly zero (a negative pH grades as L),
                    // while PaCO2 and HCO3 mark only negative values, so a PaCO2 of 0 grades as L.
                    // Bounds are inclusive: 44 gives N and 44.1 gives H.
                    if (pco2 < 0)
                        j="0";
                    else if (pco2 < 36)
                        j="L";
                    else if (pco2 >= 36 && pco2 <= 44)
                        j = "N";
                    else if (pco2 > 44)
                        j="H";

                    // HCO3 follows the same scheme with 22 and 26 as inclusive bounds; for example
                    // 21.9 gives L and 26 gives N.
                    if (hco3 < 0)
                        k="0";
                    else if (hco3 < 22)
                        k="L";
                    else if (hco3 >= 22 && hco3 <= 26)
                        k = "N";
                    else if (hco3 > 26)
                        k="H";
                    // Any "0" grade wins over every pattern. Otherwise the grades are matched as
                    // one pH, PaCO2, HCO3 triple against eleven patterns; for example pH 7.30,
                    // PaCO2 50, HCO3 24 gives L, H, N and the acute respiratory acidosis text. The
                    // other sixteen of the 27 possible triples, such as L, L, N, fall through to
                    // the No_Interpretation text.
                    if (i.equals("0")||j.equals("0")||k.equals("0"))
                    {
                        txt.setText("Unable to determine interpretation.");
                    }
                    else if (i.equals("L") && j.equals("H") && k.equals("N"))
                        txt.setText(getResources().getString(R.string.Acute_Respiratory_Acidosis));
                    else if (i.equals("L") && j.equals("H") && k.equals("H"))
                        txt.setText(getResources().getString(R.string.Partly_Compensated_Respiratory_Acidosis));
                    else if (i.equals("H") && j.equals("L") && k.equals("N"))
                        txt.setText(getResources().getString(R.string.Acute_Respiratory_Alkalosis));
                    else if (i.equals("H") && j.equals("L") && k.equals("L"))
                        txt.setText(getResources().getString(R.string.Partly_Compensated_Respiratory_Alkalosis));
                    else if (i.equals("N") && j.equals("L") && k.equals("L"))
                        txt.setText(getResources().getString(R.string.Compensated_Respiratory_Alkalosis_and_Metabolic_Acidosis));
                    else if (i.equals("L") && j.equals("N") && k.equals("L"))
                        txt.setText(getResources().getString(R.string.Acute_Metabolic_Acidosis));
                    else if (i.equals("L") && j.equals("L") && k.equals("L"))
                        txt.setText(getResources().getString(R.string.Partly_Compensated_Metabolic_Acidosis));
                    else if (i.equals("H") && j.equals("N") && k.equals("H"))
                        txt.setText(getResources().getString(R.string.Acute_Metabolic_Alkalosis));
                    else if (i.equals("H") && j.equals("H") && k.equals("H"))
                        txt.setText(getResources().getString(R.string.Partly_Compensated_Metabolic_Alkalosis));
                    else if (i.equals("N") && j.equals("H") && k.equals("H"))
                        txt.setText("Compensated Respiratory Acidosis and Metabolic Alkalosis");
                    else if (i.equals("N") && j.equals("N") && k.equals("N"))
                        txt.setText(getResources().getString(R.string.Normal));
                    else
                        txt.setText(getResources().getString(R.string.No_Interpretation));
                }
            }
        });

        /******************************************* SOLUTION CODE ENDS AT HERE *********************************************/
        // Adding rootView to Cotent View To Show The Calc Layout when call Calculator
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 puts the calculator first among the frame's children, so any other children of
        // content are drawn over it.
        content.addView(rootView, 0);
    }

    /**
     * Rounds half up to the given decimal places by scaling, rounding to a whole number and
     * scaling back; roundnum(3.14159, 2) scales to 314.159, rounds to 314 and returns 3.14.
     */
    public double roundnum(double num, int places) {
        double scale = Math.pow(10,(double)places);

        return Math.round(num*scale)/scale;

    }

    /**
     * Handles the up button and the overflow items directly instead of passing them to the parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button behaves like the back key and leaves this screen.
                super.onBackPressed();
                break;
            case R.id.action_share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                sharingIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
                sharingIntent.setType("text/plain");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(sharingIntent, "Share This"));
                break;

            /******************* OPEN NEW ACTIVITY FOR ABOUT MENU************/
            case R.id.action_about:
                Intent intent_aboutsub3 = new Intent(this,com.galdalio.About.class);
                startActivity(intent_aboutsub3);
                break;
            case R.id.action_settings:
                Intent intent_setting = new Intent(this,com.galdalio.Settings.class);
                startActivity(intent_setting);
                break;
            case R.id.action_send_feedback:
                // The title extra is the only data passed to the feedback screen.
                Bundle bundle = new Bundle();
                // New activity
                bundle.putString("title", "Send Feedback");
                Intent intent2 = new Intent(this, PostFeedback.class);
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
            case R.id.action_rate:
                // When User Click on RATE than we can directly open us on playstore
                if (this.isNetworkAvailable()) {
                    final String appName = "com.galdalio";
                    // The market URI for the package name is opened through the inherited
                    // startLink helper.
                    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appName)));

                } else {
                    // if no network connectivity, should display text to talk to "Network not found"
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Returns false for every item, handled or not.
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network at all, which also yields false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Keeps the default back behaviour, finishing this screen.
        super.onBackPressed();
    }
}
