/*
 * Runs a calculator screen that adds three event counts, scales the total by 60, divides it by a
 * sleep-time value and shows the result rounded to two decimals. onCreate marks notification "C55"
 * as read, sets up the drawer toggle and the status and action bars, inflates the calculator
 * layout and attaches the reset, calculate and reference listeners. The calculate listener checks
 * each field in a fixed order before computing and passes the result through roundnum.
 * onOptionsItemSelected routes toolbar actions to other screens, using isNetworkAvailable before
 * the rating link, and onCreateOptionsMenu hides the search item for one launch extra. The
 * inherited MainActivity members mDrawerToggle, menuSearch, fullstop, menuRun, setBanner and
 * startLink carry state and helpers shared with the superclass.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * onCreate looks up left_drawer, drawer_layout and content through the activity after
 * super.onCreate, so those views must already be in the window by then, or the calls on them fail
 * with a NullPointerException.
 */
public class rdi_calc extends MainActivity {

    public static final String TAG = "rdi_calc";
    /**
     * content is the activity frame that receives rootView, and rootView is the inflated
     * calculator layout that every listener searches for its child views.
     */
    FrameLayout content;
    View rootView;
    RelativeLayout layout_reference;

    /**
     * Returns a plain constructed instance with no lifecycle calls made on it; onCreate runs only
     * when the framework starts the activity through an Intent.
     */
    public static rdi_calc newInstance() {
        rdi_calc fragment = new rdi_calc();
        return fragment;
    }

    /**
     * Android instantiates activities through a public no-argument constructor, so this must stay
     * public and take no arguments.
     */
    public rdi_calc() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires activities to call through to super.onCreate, and it runs first so the
        // inherited views and fields exist before this method uses them.
        super.onCreate(savedInstanceState);

        // The adapter is opened, used for one update that sets id "C55" to "1", and closed at
        // once, so no database handle outlives this call.
        NotificationsInAppDBAdapter objNotificationDB = new NotificationsInAppDBAdapter(rdi_calc.this);
        objNotificationDB.Open();
        String noti_id="";
        noti_id="C55";
        objNotificationDB.updateNotificationMenuRead(noti_id,"1");
        objNotificationDB.close();
        //set item
        ListView mDrawerList;
        // Marks row 3 of the drawer list as checked, so the drawer highlights this screen's entry.
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        mDrawerList.setItemChecked(3, true);

        DrawerLayout mDrawerLayout;
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Replaces the inherited mDrawerToggle; the override calls menuRun with the same row 3 and
        // id "C55" each time the drawer finishes opening.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View view) {
                menuRun(3,"C55",true);
            }
        };
        // Registering the toggle as the drawer listener is what makes onDrawerOpened fire;
        // disabling the indicator makes the action bar show the up arrow instead of the drawer
        // icon, and syncState applies that now.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();


        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Respiratory_Disturbance_Index_RDI)));
        // With home-as-up enabled, a tap on the arrow reaches onOptionsItemSelected as
        // android.R.id.home, which goes back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and attachToRoot false, so it is outside the window until
        // added to content at the end of onCreate; that is why the lookups below go through
        // rootView.findViewById.
        rootView = inflater.inflate(R.layout.rdi_calc, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        //----------Click reference button click
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In this screen the reference activity is started without extras.
                Intent intent = new Intent(rdi_calc.this, CalcRefrence.class);
                startActivity(intent);


            }
        });
        Window window = getWindow();
        // The status bar colour set below only takes effect while the window draws system bar
        // backgrounds and the status bar is not translucent, so both flag changes must precede
        // setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        // Actionbar color changes
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        // oldBackground is built from currentColor before it is reassigned, so the first layer
        // uses the field's starting value, stacked under the actionbar_bottom drawable.
        Drawable colorDrawable_bottom= getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,colorDrawable_bottom });
        // From here currentColor holds the target colour, used for the new layer and kept in the
        // field afterwards.
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable newwBackground = new ColorDrawable(currentColor);
        Drawable newwBackground_bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable mLayerDrawable = new LayerDrawable(new Drawable[] {
                newwBackground,newwBackground_bottom});
        getSupportActionBar().setBackgroundDrawable(mLayerDrawable);

        // The transition draws oldBackground first and cross-fades to mLayerDrawable over 20
        // milliseconds, ending on the new colour.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground,mLayerDrawable });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeping the final layer as oldBackground means any later transition built the same way
        // starts from the colour reached here.
        oldBackground=mLayerDrawable;
        setBanner("C55I"); // Call for Advertise

        // The inputs, result view and buttons are final locals so the anonymous click listeners
        // below can capture them.
        final EditText txt_RERAs=(EditText) rootView.findViewById(R.id.txt_RERAs);
        final EditText txt_apnea_events=(EditText) rootView.findViewById(R.id.txt_apnea_events);
        final EditText txt_hypopnea_events=(EditText) rootView.findViewById(R.id.txt_hypopnea_events);
        final EditText txt_TST=(EditText) rootView.findViewById(R.id.txt_TST);

        final TextView resulttxt=(TextView) rootView.findViewById(R.id.tempresult);
        final Button btncalctemp=(Button) rootView.findViewById(R.id.btncalctemp);
        final Button btnreset=(Button) rootView.findViewById(R.id.btnreset);

        // Reset clears all four inputs and the result text, leaving the fields ready for a new
        // calculation.
        btnreset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                txt_RERAs.setText("");
                txt_apnea_events.setText("");
                txt_hypopnea_events.setText("");
                txt_TST.setText("");
                resulttxt.setText("");
            }
        });

        // Fields are checked in the order RERAs, apnea, hypopnea, TST; for each, empty text shows
        // a please-enter toast and a value out of range shows a valid-value toast with "
        // 9999.9999" appended, and the first failure ends the click with no result written.
        btncalctemp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                //---condition for RERAs---
                if(!fullstop(txt_RERAs).matches(""))
                {
                    // Both bounds are inclusive and the same for every field: 0.1 and 9999.9999
                    // pass, while 0 or 0.05 fall to the else branch with its toast.
                    if(Double.parseDouble(fullstop(txt_RERAs)) >= 0.1 && Double.parseDouble(fullstop(txt_RERAs)) <= 9999.9999)
                    {


                        //---Checking empty condition---
                        if(!fullstop(txt_apnea_events).matches(""))
                        {

                            //---condition for apnea event---
                            if(Double.parseDouble(fullstop(txt_apnea_events)) >= 0.1 && Double.parseDouble(fullstop(txt_apnea_events)) <= 9999.9999)
                            {


                                //---Checking empty condition---
                                if(!fullstop(txt_hypopnea_events).matches(""))
                                {

                                    //---condition for hypopnea events---
                                    if(Double.parseDouble(fullstop(txt_hypopnea_events)) >= 0.1 && Double.parseDouble(fullstop(txt_hypopnea_events)) <= 9999.9999)
                                    {


                                        //---Checking empty condition---
                                        if(!fullstop(txt_TST).matches(""))
                                        {

                                            //---condition for TST---
                                            if(Double.parseDouble(fullstop(txt_TST)) >= 0.1 && Double.parseDouble(fullstop(txt_TST)) <= 9999.9999)
                                            {


                                                // The keyboard is hidden only on the success path;
                                                // the RERAs field's window token serves because
                                                // every field shares this window.
                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(txt_RERAs.getWindowToken(), 0);


                                                // Every input is read again through fullstop for the
                                                // arithmetic rather than reusing the values parsed
                                                // during validation.
                                                double result=0,sum=0;

                                                sum=Double.parseDouble(fullstop(txt_RERAs))+Double.parseDouble(fullstop(txt_apnea_events))+Double.parseDouble(fullstop(txt_hypopnea_events));

                                                // Example: RERAs 10, apnea 20 and hypopnea 30 give a
                                                // sum of 60, and TST 240 gives 60*60/240 = 15.0; the
                                                // 0.1 lower bound keeps the divisor from being zero.
                                                result=((sum*60)/(Double.parseDouble(fullstop(txt_TST))));
                                                // The text is the title string, the value rounded by
                                                // roundnum to two places, then a fixed note from
                                                // resources that is appended whatever the value is.
                                                resulttxt.setText(getResources().getString(R.string.Respiratory_Disturbance_Index_RDI)+" : "+ roundnum(result,2)+".\n\n"+getResources().getString(R.string.RDI_greater_than_or_equal_to_15_events_per_hour));

                                            }
                                            else
                                            {
                                                // Every toast here is centred on screen with
                                                // setGravity before show; the others follow the same
                                                // pattern with their own messages.
                                                Toast toast = Toast.makeText(rdi_calc.this,getResources().getString(R.string.Enter_Valid_TST_Value_max)+" 9999.9999",Toast.LENGTH_SHORT);
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.show();

                                            }
                                        }
                                        else
                                        {
                                            Toast toast = Toast.makeText(rdi_calc.this, getResources().getString(R.string.Please_Enter_TST_Value),Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        }
                                    }
                                    else
                                    {
                                        Toast toast = Toast.makeText(rdi_calc.this,getResources().getString(R.string.Enter_Valid_Number_of_hypoapnea_Value_max)+" 9999.9999",Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();

                                    }
                                }
                                else
                                {
                                    Toast toast = Toast.makeText(rdi_calc.this, getResources().getString(R.string.Please_Enter_Number_of_hypoapnea_Value),Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            }
                            else
                            {
                                Toast toast = Toast.makeText(rdi_calc.this,getResources().getString(R.string.Enter_Valid_Number_of_apnea_Value_max)+" 9999.9999",Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                        else
                        {
                            Toast toast = Toast.makeText(rdi_calc.this, getResources().getString(R.string.Please_Enter_Number_of_apnea_Value),Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                    else
                    {
                        Toast toast = Toast.makeText(rdi_calc.this,getResources().getString(R.string.Enter_Valid_RERAs_Value_max)+" 9999.9999",Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                else
                {
                    Toast toast = Toast.makeText(rdi_calc.this, getResources().getString(R.string.Please_Enter_RERAs_Value),Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });
        // Index 0 makes rootView the first child of the FrameLayout, so any children already in
        // the frame draw on top of it.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity.
     */
    private final Handler handler = new Handler();

    private Drawable oldBackground = null;
    /**
     * This starting colour is read once, by the first layer built in onCreate, before onCreate
     * overwrites the field.
     */
    private int currentColor = -10066330;

    // Actionbar For the color changes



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
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each menu id leads to one action, and the method returns false after any of them.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The home arrow goes straight to the superclass back handling, closing this screen.
            super.onBackPressed();
        } else if (itemId == R.id.action_share) {
            // Builds a plain-text ACTION_SEND with subject and body from string resources and
            // wraps it in a chooser titled "Share This", so the user picks the app that sends it.
            Intent mailIntent = new Intent(android.content.Intent.ACTION_SEND);
            String strEmailSubject = this.getString(R.string.ShareMailSubject);
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, strEmailSubject);
            String strEmailText = this.getString(R.string.Share_Mail_Text);
            mailIntent.putExtra(Intent.EXTRA_TEXT, strEmailText);
            mailIntent.setType("text/plain");
            startActivity(Intent.createChooser(mailIntent, "Share This"));
        } else if (itemId == R.id.action_about) {
            Intent About = new Intent(this, About.class);
            startActivity(About);
        } else if (itemId == R.id.action_settings) {
            Intent Settings = new Intent(this, Settings.class);
            startActivity(Settings);


        } else if (itemId == R.id.action_send_feedback) {
            // The feedback screen receives its title through the "title" extra set in this bundle.
            Bundle bundle = new Bundle();
            bundle.putString("title","Send Feedback");
            Intent Feedback = new Intent(this, PostFeedback.class);
            Feedback.putExtras(bundle);
            startActivity(Feedback);
        }
        else if(itemId == R.id.action_rate)
        {
            // The rating link is opened only when a connected network is present; otherwise a
            // short toast is shown and no intent is started.
            if(isNetworkAvailable())
            {
                MainActivity.startLink(rdi_calc.this, new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.galdalio")));
        }
            else
            {
                Toast toast = Toast.makeText(rdi_calc.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
        return false;
    }


    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(rdi_calc.this.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is why the
        // null test must come before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * super.onCreateOptionsMenu runs first, then menuSearch is hidden only when the launch extra
     * frmsrch equals "y"; missing extras, a missing key or any other value leave it visible, and
     * returning true shows the menu.
     */
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            if (frmsrch != null) {
                if (frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;
    }


    /**
     * Scales by 10 to the power places, rounds to the nearest whole number and scales back: 15.126
     * with places 2 becomes 1512.6, then 1513, then 15.13.
     */
    public double roundnum(double value, int places)
    {

        double p = Math.pow(10,places);
        value = value * p;
        // Math.round rounds halves toward positive infinity, so 12.5 becomes 13 while -12.5
        // becomes -12.
        double tmp = Math.round(value);
        return tmp/p;

    }

}// main class
