/*
 * Shows an age-based table of daily vitamin and mineral intakes inside the drawer screen layout it
 * inherits. onCreate marks the "C67" in-app notification as read, sets up the drawer toggle and a
 * fading action bar colour, inflates the form and adds it to the inherited content frame. The
 * Calculate listener reads an age, checks that it lies between 1 and 18, and picks each nutrient's
 * text by comparing the age with a few fixed thresholds. It then joins these texts into one string
 * for the result view. The options menu sends the user back, or to share, about, settings,
 * feedback or rating screens.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Uses findViewById for left_drawer, drawer_layout and content on the activity itself right after
 * super.onCreate, so the layout set up by MainActivity must contain those ids.
 */
public class Nutrition_Daily_Allowance extends MainActivity {

    public static final String TAG = "Nutrition_Daily_Allowance";
    public static Nutrition_Daily_Allowance newInstance() {
        return new Nutrition_Daily_Allowance();
    }

    /**
     * Holds the inflated form. Its children are looked up through it, and it is attached to the
     * content frame only at the end of onCreate.
     */
    View rootView;
    RelativeLayout layout_reference;
    FrameLayout content;
    /**
     * Runs the Runnables that drawableCallback is asked to schedule, on the looper of the thread
     * that built this activity.
     */
    private final Handler handler=new Handler();
    /**
     * Starts as null, holds the grey layer stack while the transition is built, and after onCreate
     * holds the second layer stack.
     */
    private Drawable oldBackground = null;
    /**
     * Grey is used only for the first ColorDrawable. The field is overwritten with the parsed
     * colour before the second layer is made.
     */
    private int currentColor=0xFF666666;
    /**
     * Forwards a drawable's redraw requests to the action bar and its frame scheduling to handler,
     * the way an animated background needs.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Setting the same drawable again makes the action bar redraw it with its new state.
            getSupportActionBar().setBackgroundDrawable(who);
        }
        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // postAtTime counts time in uptime milliseconds, which is the clock a Drawable uses
            // for the when it passes here.
            handler.postAtTime(what, when);
        }
        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Marks menu entry "C67" as read before the screen is built. The adapter is opened before
        // the update and closed right after it, so no connection stays open.
        NotificationsInAppDBAdapter adNotification = new NotificationsInAppDBAdapter(Nutrition_Daily_Allowance.this);
        adNotification.Open();
        adNotification.updateNotificationMenuRead("C67", "1");
        adNotification.close();
        ListView lv = (ListView) findViewById(R.id.left_drawer);
        // Marks row 3 of the drawer list as checked, the same row number that menuRun receives
        // when the drawer opens.
        lv.setItemChecked(3, true);
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // This toggle replaces the inherited one. Its indicator is turned off below, so the home
        // button shows the up arrow and onOptionsItemSelected handles it as back.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close)
        {
            @Override
            public void onDrawerOpened(View drawerView)
            {
                // Opening the drawer hands control to menuRun with row 3 and "C67".
                menuRun(3, "C67", true);

            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // Syncs the toggle's icon with the drawer's current open or closed state after it has been
        // configured.
        mDrawerToggle.syncState();
        getSupportActionBar().setTitle(""+getResources().getString(R.string.Recommended_Daily_Allowance_Various_Vitamins_Minerals));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //initializing our views
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and attachToRoot false, so the root's layout params take effect
        // only when content.addView attaches it.
        rootView = inflater.inflate(com.galdalio.R.layout.nutrition_daily_allowance, null, false);
        layout_reference = (RelativeLayout)rootView.findViewById(com.galdalio.R.id.layout_reference);

        // Tapping the reference area opens CalcRefrence on top of this screen.
        layout_reference.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent newIntent = new Intent(Nutrition_Daily_Allowance.this, CalcRefrence.class);
                startActivity(newIntent);
            }
        });
        Window window = this.getWindow();
        // A status bar colour is drawn only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, so both flag calls must come before
        // setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        // First layer stack: the grey colour with actionbar_bottom drawn on top of it.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = (Drawable)getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] layers = new Drawable[2];

        layers[0] = (Drawable)colorDrawable;
        layers[1] = bottomDrawable;

        oldBackground = new LayerDrawable(layers);
        // The first ColorDrawable was already built with grey, so this reassignment affects only
        // the second stack below.
        currentColor = Color.parseColor("#FF097679");

        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] layers1 = new Drawable[2];

        layers1[0] = (Drawable)colorDrawable1;
        layers1[1] =(Drawable)bottomDrawable1;

        LayerDrawable layerDrawable = new LayerDrawable(layers1);
        //set the new background before starting the transition
        getSupportActionBar().setBackgroundDrawable(layerDrawable);
        // Cross-fades from layer 0 (grey) to layer 1 (the new colour). Setting it replaces the
        // plain layerDrawable set just above.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, layerDrawable });
        //transition from old background to new
        getSupportActionBar().setBackgroundDrawable(td);
        // The 20 ms duration makes the colour change almost immediate.
        td.startTransition(20);// duration of transition
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        //make the new background the old, for the next transition
        oldBackground = layerDrawable;
        // Passes the "C67I" key to the inherited setBanner.
        setBanner("C67I");
        final EditText txt_query = (EditText) rootView.findViewById(R.id.txt_query);
        final TextView tempresult = (TextView) rootView.findViewById(R.id.tempresult);
        final RadioButton radioBoy = (RadioButton) rootView.findViewById(R.id.radioBoy);
        final RadioButton radioGirl = (RadioButton) rootView.findViewById(R.id.radioGirl);
        Button calcButton = (Button) rootView.findViewById(R.id.btncalctemp);
        Button btnreset =  (Button)rootView.findViewById(R.id.btnreset);
        // Reset clears the age field and result text and selects the boy option again.
        btnreset.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                txt_query.setText("");
                tempresult.setText("");
                radioBoy.setChecked(true);
                radioGirl.setChecked(false);
            }
        }) ;
        calcButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {

                // matches("") is true only for an empty string, so an empty field shows the
                // Please_Enter_Age toast.
                if (!(fullstop(txt_query).matches("")))
                {
                    // Accepts ages from 1 to 18 inclusive, and fractions such as 4.5 pass too. "0"
                    // or "19" show the range toast. Text that is not a number makes
                    // Float.parseFloat throw NumberFormatException, which this listener does not
                    // catch.
                    if ((Float.parseFloat(fullstop(txt_query))>=1) && (Float.parseFloat(fullstop(txt_query))<=18) )
                    {
                        // Hides the soft keyboard so the result text below the field can be seen.
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(txt_query.getWindowToken(),0);
                        float age = Float.parseFloat(fullstop(txt_query));
                        // Each nutrient starts as an empty string and gets its text from one
                        // branch of the threshold checks below.
                        String vitaminA = "";
                        String vitaminD = "";
                        String vitaminE = "";
                        String vitaminK = "";
                        String vitaminB1 = "";
                        String vitaminB2 = "";
                        String vitaminB3 = "";
                        String vitaminB5 = "";
                        String vitaminB6 = "";
                        String vitaminB7 = "";
                        String vitaminB12 = "";
                        String folicacid = "";
                        String calcium = "";
                        String phosphorus = "";
                        String magnesium = "";
                        String potassium = "";
                        String sodium = "";
                        String chromium = "";
                        String copper = "";
                        String fluoride = "";
                        String manganese = "";
                        String zinc = "";
                        // With accepted input, ages 1 to 8 take the child values and anything
                        // above 8 takes the else values. For example, 8 gives calcium
                        // "210-800mg/day" and 8.5 gives "1300mg/day".
                        if (age >= 0 && age <= 8)
                        {
                            vitaminA = "RDA is 4-8mcg/d";
                            vitaminE = "4-8mg/day";
                            vitaminB1 = "0.2-0.6 mg/day";
                            vitaminB2 = "0.3-0.6 mg/day";
                            vitaminB3 = "2-8mg/day";
                            vitaminB5 = "1.7-2mg/day";
                            vitaminB6 = "0.2-0.6mg/day";
                            vitaminB7 = "5-8mcg/day";
                            vitaminB12 = "0.4-0.9mcg/day";
                            folicacid = "65-200mcg/day";
                            calcium = "210-800mg/day";
                            phosphorus = "100-500mg/day";
                            potassium = "0.4-3.8g/day";
                            copper = "200-440mcg/day";
                            zinc = "2-5md/day";
                        }
                        else
                        {
                            vitaminA = "RDA is 600-700 mcg/d (boys 14-18 years should take 900 mcg/d)";
                            vitaminE = "11-15 mg/day of vitamin E is sufficient to meet the daily requirements.";
                            vitaminB1 = "0.9-1.2mg/day";
                            vitaminB2 = "0.9-1.2mg/day";
                            vitaminB3 = "12-14 mg/day";
                            vitaminB5 = "4-5mg/day";
                            vitaminB6 = "1.0-1.2mg/day";
                            vitaminB7 = "20-25mcg/day";
                            vitaminB12 = "1.2-2.4mcg/day";
                            folicacid = "300-400mcg/day";
                            calcium = "1300mg/day";
                            phosphorus = "1,250mg/day";
                            potassium = "4.5-4.7g/day";
                            copper = "700-890mcg/day";
                            zinc = "8-11mg/day";
                        }

                        if (age==0)
                        {
                            vitaminK = "2-2.5mcg/day";
                            sodium = "0.12-0.37g/day";
                            manganese = "0.003-0.6mg/day";
                        }
                        else
                        {
                            vitaminK = "50-75mcg/day";
                            sodium="1-1.5g/day";
                            manganese = "1.5-2.2 mg/day";

                        }

                        // The test works on the float value: 4 gives magnesium "30-80mg/day",
                        // while 4.5 gives "130-410mg/day".
                        if (age >= 0 && age <= 4)
                        {
                            magnesium = "30-80mg/day";
                            fluoride = "0.01-0.7 mg/day";
                        }
                        else
                        {
                            magnesium = "130-410mg/day";
                            fluoride = "1-3mg/day";
                        }

                        // Chromium switches at 3: an age of 3 gives the low range, and 3.1 gives
                        // "25-35mcg/day".
                        if (age >= 0 && age <= 3)
                        {
                            chromium = "0.2-11mcg/day";
                        }
                        else
                        {
                            chromium = "25-35mcg/day";
                        }
                        if (radioBoy.isChecked()) {
                            if ((age==0)) {
                                vitaminD = "400 IU(10 mcg)";
                            }
                            else
                            {
                                vitaminD = "600 IU(15 mcg)";
                            }
                        }

                        else
                            {
                            if ((age==0)) {
                                vitaminD = "400 IU(10 mcg)";
                            }
                            else
                            {
                                vitaminD = "600 IU(15 mcg)";
                            }
                        }
                        String result="";
                        // Joins every entry with a blank line between them. Vitamin C, iron,
                        // iodine and selenium use fixed text that is the same for every age.
                        // Labels come from string resources so they follow the device language.
                        result = "" + getResources().getString(R.string.Vitamin) + " A : " + vitaminA + "\n\n" + getResources().getString(R.string.Vitamin) + " E : " + vitaminE + "\n\n" + getResources().getString(R.string.Vitamin) + " D : " + vitaminD + "\n\n" + getResources().getString(R.string.Vitamin) + " K : " + vitaminK + "\n\n" +"" +
                                "Thiamine (" + getResources().getString(R.string.Vitamin) + " B1) : " + vitaminB1 + "\n\n" +
                                "Riboflavin (" + getResources().getString(R.string.Vitamin) + " B2) : " + vitaminB2 + "\n\n" +
                                "Niacin (" + getResources().getString(R.string.Vitamin) + " B3) : " + vitaminB3 + "\n\n" +
                                "Pantothenic Acid (" + getResources().getString(R.string.Vitamin) + " B5) : " + vitaminB5 + "\n\n" +
                                "Pyridoxine (" + getResources().getString(R.string.Vitamin) + " B6) : " + vitaminB6 + "\n\n" +
                                "Biotin (" + getResources().getString(R.string.Vitamin) + " B7) : " + vitaminB7 + "\n\n" +
                                "Cobalamin (" + getResources().getString(R.string.Vitamin) + " B12) : " + vitaminB12 + "\n\n" +
                                "Folic Acid : " + folicacid + "\n\n" + getResources().getString(R.string.Vitamin) + " C : The RDA is 40-70 microgram per day.\n\n" + getResources().getString(R.string.Calcium) + " : " + calcium + "\n\n" + getResources().getString(R.string.Iron) + " : 7-15mg/day\n\n" + getResources().getString(R.string.Magnesium) + " : " + magnesium + "\n\n" + getResources().getString(R.string.Phosphorus) + " : " + phosphorus + "\n\n" + getResources().getString(R.string.potassium) + potassium + "\n\n" + getResources().getString(R.string.sodium) + sodium + "\n\n" + getResources().getString(R.string.Chromium) + " : " + chromium + "\n\n" + getResources().getString(R.string.Copper) + " : " + copper + "\n\n" + getResources().getString(R.string.Fluoride) + " : " + fluoride + "\n\n" + getResources().getString(R.string.Iodine) + " : 90-150mcg/d\n\n" + getResources().getString(R.string.Manganese) + " : " + manganese + "\n\n" + getResources().getString(R.string.Selenium) + " : 15-55mcg/d\n\n" + getResources().getString(R.string.Zinc) + " : " + zinc + "\n\n";
                        tempresult.setText(result);
                    }
                    else
                    {
                        // The range message comes from a resource and has the upper limit " 18"
                        // added after it.
                        Toast toast= Toast.makeText(Nutrition_Daily_Allowance.this,getResources().getString(R.string.Enter_Valid_Value_max_Upto) + " 18",Toast.LENGTH_SHORT);
                        // Gravity.CENTER OR'ed with itself is still CENTER, so the toast appears
                        // in the middle of the screen.
                        toast.setGravity(Gravity.CENTER|Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                else
                {
                    Toast toast= Toast.makeText(Nutrition_Daily_Allowance.this,getResources().getString(R.string.Please_Enter_Age),Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER|Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }) ;

        //add the custom layout of this activity to frame layout.
        content = (FrameLayout)findViewById(R.id.content); //fragment content container
        // Index 0 puts the form beneath any children the content frame already has.
        content.addView(rootView,0);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:
                // Home, shown as the up arrow because the drawer indicator is off, acts like the
                // back button.
                super.onBackPressed();
                break;

            case R.id.action_share:
                // Sends the subject and text as plain text through a chooser, so the user picks
                // the app that receives them.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent,"Share This"));
                break;

            case R.id.action_about:
                startActivity(new Intent(Nutrition_Daily_Allowance.this, About.class));
                break;
            case R.id.action_settings:
                Intent diet_settings = new Intent(this, Settings.class);
                startActivity(diet_settings);
                break;
            case R.id.action_send_feedback:
                // Passes the title "Send Feedback" to PostFeedback as an extra.
                Bundle in = new Bundle();
                in.putString("title","Send Feedback");
                Intent feedback_intent = new Intent(Nutrition_Daily_Allowance.this,PostFeedback.class);
                feedback_intent.putExtras(in);
                startActivity(feedback_intent);
                break;
            case R.id.action_rate:
                // The store link is opened through MainActivity.startLink only when
                // isNetworkAvailable reports a connection. Otherwise a short toast is shown.
                if(isNetworkAvailable() == true) {
                    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
                }else{
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        return false;
    }
    /**
     * True only when an active network exists and is connected. A null NetworkInfo means no
     * network.
     */
    private boolean isNetworkAvailable(){
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
    /**
     * Rounds by scaling, calling Math.round, then scaling back. For example, roundnum(3.14159, 2)
     * gives var 100, n 314.159, rounded to 314, returned as 3.14.
     */
    public double roundnum(double num, int decimal)
    {
        double n;
        double var;

        var = Math.pow(10, decimal);
        n = (num * (var));
        n = Math.round(n);
        n = n / (var);
        return n;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String value = extras.getString("frmsrch");
            if(value!=null) {
                if (value.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }

        }
        return true;
    }

}
