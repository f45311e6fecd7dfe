/*
 * Runs a calculator screen that subtracts an ascitic albumin value from a serum albumin value and
 * picks one of two interpretation strings by comparing the difference with 1.1. onCreate marks
 * notification "C50" as read, sets up the drawer, the status and action bars and the advertising
 * banner, inflates the layout and attaches reset, calculate and reference listeners. The calculate
 * listener validates the serum field and then the ascitic field before computing and formatting
 * the result through roundnum. The toolbar menu handling and the search-item hiding follow the
 * same paths as the other calculator screens and share the inherited MainActivity members.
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
 * The drawer, content frame and action bar used in onCreate come from the superclass, so
 * super.onCreate must have put them in the window first.
 */
public class saag_calc extends MainActivity {

    public static final String TAG = "saag_calc";
    FrameLayout content;
    View rootView;
    RelativeLayout layout_reference;

    /**
     * Constructs an instance without running any lifecycle method; onCreate only runs when the
     * framework starts the activity.
     */
    public static saag_calc newInstance() {
        saag_calc fragment = new saag_calc();
        return fragment;
    }

    /**
     * The framework needs this public no-argument constructor to create the activity.
     */
    public saag_calc() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Opens the adapter, sets id "C50" to "1" and closes it within this block, so no handle
        // stays open.
        NotificationsInAppDBAdapter objNotificationDB = new NotificationsInAppDBAdapter(saag_calc.this);
        objNotificationDB.Open();
        String noti_id="";
        noti_id="C50";
        objNotificationDB.updateNotificationMenuRead(noti_id,"1");
        objNotificationDB.close();
        //set item
        ListView mDrawerList;
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Row 3 of the drawer list is shown as checked for this screen.
        mDrawerList.setItemChecked(3, true);

        DrawerLayout mDrawerLayout;
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle's onDrawerOpened calls menuRun with row 3 and id "C95" each time the drawer
        // opens.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View view) {
                menuRun(3,"C95",true);
            }
        };
        // The listener makes the open callback fire; with the indicator disabled the action bar
        // shows the up arrow, and syncState applies that now.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();


        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Serum_Ascites_Album_in_Gradient_SAAG)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated detached and only added to content at the end of onCreate, so
        // child views are found through rootView.
        rootView = inflater.inflate(R.layout.saag_calc, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        //----------Click reference button click
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Builds a complete HTML page, with a viewport meta tag and a one-item reference
                // list, that the reference screen receives as the "reftext" extra next to the
                // calculator title in "calcname".
                String reference = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Hoefs JC. The mechanism of ascitic fluid protein concentration increase during diuresis in patients with chronic liver disease. Am J Gastroenterol. 1981 Nov;76(5):423-31. PMID:7337129.</li></ul><br />";
               reference+="</body></html>";

                Intent intent = new Intent(saag_calc.this, CalcRefrence.class);
                intent.putExtra("calcname", String.valueOf(getResources().getString(R.string.Serum_Ascites_Album_in_Gradient_SAAG)));
                intent.putExtra("reftext", reference);
                startActivity(intent);


            }
        });
        Window window = getWindow();
        // Drawing system bar backgrounds and clearing translucency must come before
        // setStatusBarColor for the colour to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        // Actionbar color changes

        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable colorDrawable_bottom= getResources().getDrawable(R.drawable.actionbar_bottom);
        // The old layer uses currentColor before the next line replaces it, so the fade starts
        // from the field's initial colour.
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,colorDrawable_bottom });
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable newwBackground = new ColorDrawable(currentColor);
        Drawable newwBackground_bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable mLayerDrawable = new LayerDrawable(new Drawable[] {
                newwBackground,newwBackground_bottom});
        getSupportActionBar().setBackgroundDrawable(mLayerDrawable);

        // The action bar ends on this transition drawable, which fades from oldBackground to
        // mLayerDrawable over 20 milliseconds.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground,mLayerDrawable });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // After the fade the new layer becomes oldBackground, so a later transition would start
        // from it.
        oldBackground=mLayerDrawable;
        setBanner("C50I"); // Call for Advertise

        // Both inputs and the result view are final so the listeners below can capture them.
        final EditText txt_serum=(EditText)rootView.findViewById(R.id.txt_serum);
        final EditText txt_ascitic=(EditText)rootView.findViewById(R.id.txt_ascitic);
        final TextView resulttxt=(TextView) rootView.findViewById(R.id.tempresult);



        final Button btncalctemp=(Button) rootView.findViewById(R.id.btncalctemp);
        final Button btnreset=(Button) rootView.findViewById(R.id.btnreset);


        // Reset empties both albumin fields and the result text.
        btnreset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                txt_serum.setText("");
                txt_ascitic.setText("");
                resulttxt.setText("");
            }
        });

        // Serum is checked first, then ascitic; each must be non-empty and lie in the inclusive
        // range 0.1 to 9999.9999, and the first failing check shows its toast and stops the click.
        btncalctemp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                //---Checking empty condition---
                if(!fullstop(txt_serum).matches(""))
                {

                    //---condition for serum albumin---

                    if(Float.parseFloat(fullstop(txt_serum)) >= 0.1 && Double.parseDouble(fullstop(txt_serum)) <= 9999.9999)
                    {

                        //---Checking empty condition---
                        if(!fullstop(txt_ascitic).matches(""))
                        {

                            //---condition for ascitic albumin---
                            if(Float.parseFloat(fullstop(txt_ascitic)) >= 0.1 && Double.parseDouble(fullstop(txt_ascitic)) <= 9999.9999)
                            {


                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                // The keyboard is hidden only once both values have passed
                                // validation.
                                imm.hideSoftInputFromWindow(txt_ascitic.getWindowToken(), 0);


                                double result=0;

                                // The difference can be negative when the ascitic value exceeds
                                // the serum value, for example 2.0 minus 3.0 gives -1.0.
                                result=Double.parseDouble(fullstop(txt_serum))-Double.parseDouble(fullstop(txt_ascitic));
                                // Example: serum 3.5 and ascitic 2.0 give 1.5, which is at least
                                // 1.1 and selects the This_Seen_in_tmpn string; 3.0 and 2.5 give
                                // 0.5 and select the portal-hypertension string. A difference of
                                // exactly 1.1 takes the first branch.
                                if(result >= 1.1d)
                                    resulttxt.setText("SAAG: "+ roundnum(result,2)+" gm/dl. \n\nInterpretation:\n"+ getResources().getString(R.string.This_Seen_in_tmpn));
                                else
                                    resulttxt.setText("SAAG: "+ roundnum(result,2)+" gm/dl. \n\nInterpretation:\n"+ getResources().getString(R.string.This_Seen_in_portal_hypertension));

                            }
                            else
                            {
                                // The range toasts append " 9999.9999" to the resource message and
                                // are centred before being shown.
                                Toast toast = Toast.makeText(saag_calc.this, getResources().getString(R.string.Enter_Valid_Ascitic_Albumin_Value_max_Upto) +" 9999.9999",Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            }
                        }
                        else
                        {
                            Toast toast = Toast.makeText(saag_calc.this, getResources().getString(R.string.Please_Enter_Ascitic_Albumin_Value),Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                    else
                    {
                        //--------else condition for valid serum albumin
                        Toast toast = Toast.makeText(saag_calc.this, getResources().getString(R.string.Enter_Valid_Serum_Albumin_Value_max_Upto) +" 9999.9999",Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                else
                {
                    Toast toast = Toast.makeText(saag_calc.this, getResources().getString(R.string.Please_Enter_Serum_Albumin_Value), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });

        // Adding rootView at index 0 places it beneath any children the content frame already
        // holds.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }






    /**
     * The Handler binds to the Looper of the thread that builds the activity.
     */
    private final Handler handler = new Handler();

    private Drawable oldBackground = null;
    /**
     * This starting colour is read only by the first layer in onCreate, before the field is
     * overwritten.
     */
    private int currentColor = -10066330;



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

        // Each menu id maps to one action, and the method returns false after any of them.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            super.onBackPressed();
        } else if (itemId == R.id.action_share) {
            // The share intent carries a subject and body from resources and goes through a
            // chooser, so the user picks the receiving app.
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
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent Feedback = new Intent(this, PostFeedback.class);
            Feedback.putExtras(bundle);
            startActivity(Feedback);
        }
        else if(itemId == R.id.action_rate)
        {
            // The rating link is attempted only with a connected network; otherwise a short toast
            // explains and nothing is started.
            if(isNetworkAvailable())
            {
                MainActivity.startLink(saag_calc.this, new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.galdalio")));
        }
            else
            {
                Toast toast = Toast.makeText(saag_calc.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
        return false;
    }


    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(saag_calc.this.CONNECTIVITY_SERVICE);
        // A null result means there is no default network, so it is tested before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Rounds to the given number of places by scaling, rounding and scaling back: -1.005 with
     * places 2 scales to about -100.5 and comes back as -1.0 or -1.01 depending on the exact
     * double value, so results are approximate at halves.
     */
    public double roundnum(double value, int places)
    {

        double p = Math.pow(10,places);
        value = value * p;
        double tmp = Math.round(value);
        return tmp/p;

    }

    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);

        // The search item is hidden only when the launch extra frmsrch is exactly "y"; no extras
        // or any other value leave it visible.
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

}// main class
