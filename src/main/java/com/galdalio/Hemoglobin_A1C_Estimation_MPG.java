/*
 * Converts between mean plasma glucose (MPG) and hemoglobin A1C in both directions, each with
 * switchable units. onCreate marks a notification read, styles the drawer toggle, status bar and a
 * fading action-bar background, then inflates the layout into the content frame and wires the
 * listeners. Two text watchers compute each field from the other using HbA1C% = (MPG mg/dL + 77.3)
 * / 35.6 and its inverse. The shared TdfyStr field, set by touch listeners, decides which watcher
 * acts, so a value written by one watcher does not set off the other in a loop.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Hemoglobin_A1C_Estimation_MPG extends MainActivity {

    public static final String TAG = "Hemoglobin_A1C_Estimation_MPG";
    /**
     * Up to two decimals with US symbols, so the separator is always '.', which Double.parseDouble
     * reads back; trailing zeros drop, so 7.50 shows as "7.5".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /** HbA1C as a fraction keeps four decimals, so 6.5 % shows as "0.065". */
    private static DecimalFormat fractionFormat = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));

    double IBW_Height_Double;
    FrameLayout content;
    TextView Result;
    View rootView;
    /**
     * Created with the activity, so drawableCallback posts its drawable frames to this thread's
     * queue.
     */
    private final Handler handler = new Handler();

    private Drawable oldBackground = null;
    /**
     * Starts grey and is used for the old background; onCreate then replaces it with the screen's
     * own color.
     */
    private int currentColor = 0xFF666666;
    // Which field the user last touched; only that field's changes drive the calculation.
    String TdfyStr="MPG";

    /**
     * Builds the object directly; no setup runs until the framework calls onCreate.
     */
    public static Hemoglobin_A1C_Estimation_MPG newInstance() {
        return new Hemoglobin_A1C_Estimation_MPG();
    }

    /**
     * Redraws the action bar whenever a drawable invalidates, and routes scheduled animation
     * frames through handler.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each visit marks the in-app notification entry "C134" as read; the adapter is opened and
        // closed at once.
        NotificationsInAppDBAdapter mDbHelperInAppNotifi = new NotificationsInAppDBAdapter(this);
        mDbHelperInAppNotifi.Open();
        mDbHelperInAppNotifi.updateNotificationMenuRead("C134","1");
        mDbHelperInAppNotifi.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                // Once the drawer is fully open, menuRun is called with 3 and the same "C134" key.
                menuRun(3,"C134",true);
            }

        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer icon off, the home button acts as up and is handled as back in
        // onOptionsItemSelected.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = this.getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and is
        // not translucent, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Built from the grey currentColor before it is reassigned below; swapping the order would
        // make both transition layers the same color.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] layers = new Drawable[]{colorDrawable, bottomDrawable};
        oldBackground = new LayerDrawable(layers);

        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable1, bottomDrawable1});
        getSupportActionBar().setBackgroundDrawable(newBackground);

        // Create transition drawable
        TransitionDrawable trans = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        // Change state of actionbar
        getSupportActionBar().setBackgroundDrawable(trans);
        // Start trasition
        trans.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The new background becomes the start point for any later transition.
        oldBackground = newBackground;

        // For Medical_Calc Banner
        setBanner("MCI");

        getSupportActionBar().setTitle("Hemoglobin A1C Estimation from Mean Plasma Glucose");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it appears only after it is added to the content frame at
        // the end of onCreate.
        rootView = inflater.inflate(R.layout.hemoglobin_a1c_estimation_mpg, null, false);

        RelativeLayout layoutReference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // The reference row opens CalcRefrence, passing the calculator name as "calcname" and an
        // HTML citation page as "reftext".
        layoutReference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String refrenceTxt = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>" +
                        "<body>" +

                        "<span style='font-size:15px;font-weight:bold;'>Reference</span>" +
                        "<br />" +
                        "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
                        "<li>Rohlfing CL, Wiedmeyer HM, Little RR, et. al. Defining the relationship between plasma glucose and HbA(1c): analysis of glucose profiles and HbA(1c) in the Diabetes Control and Complications Trial. Diabetes Care. 2002 Feb;25(2):275-8</li>" +
                        "</ul>" +
                        "<br />";
                refrenceTxt = refrenceTxt + "</body></html>";
                Intent i = new Intent(Hemoglobin_A1C_Estimation_MPG.this, CalcRefrence.class);
                i.putExtra("calcname", "Hemoglobin A1C Estimation from Mean Plasma Glucose");

                i.putExtra("reftext", refrenceTxt);

                startActivity(i);
            }
        });

        Result = (TextView)rootView.findViewById(R.id.ha1cerslt_txtvw);

        final EditText MPG=(EditText)rootView.findViewById(R.id.ha1ce_mpg_edttxt);
        final TextView MPG_UnitTxt=(TextView)rootView.findViewById(R.id.ha1ce_mpgunit_txt);
        final TextView MPG_WrngTxt=(TextView)rootView.findViewById(R.id.ha1ce_mpg_wrngtxt);
        ImageView mpgUnitChangeImg=(ImageView)rootView.findViewById(R.id.ha1ce_mpguntchngimg_txt);

        final EditText HbA1C=(EditText)rootView.findViewById(R.id.ha1ce_hba1c_edttxt);
        final TextView HbA1C_UnitTxt=(TextView)rootView.findViewById(R.id.ha1ce_hba1cunit_txt);
        final TextView HbA1C_WrngTxt=(TextView)rootView.findViewById(R.id.ha1ce_hba1c_wrngtxt);
        ImageView hba1cUnitChangeImg=(ImageView)rootView.findViewById(R.id.ha1ce_hba1cuntchngimg_txt);

        // Converts the MPG text in place using 18.018018018018 mg/dL per mmol/L, e.g. 180 mg/dL /
        // 18.018 = 9.99 mmol/L.
        mpgUnitChangeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String cat = MPG_UnitTxt.getText().toString();
                if (cat.equals("mg/dL")){
                    MPG_UnitTxt.setText("mmol/L");
                    // An empty field only swaps the unit label.
                    if (!fullstop(MPG).equals("")) {
                        double calculateUnit = Double.parseDouble(fullstop(MPG)) / 18.018018018018;
                        // This setText fires the MPG watcher, so if MPG was touched last, HbA1C is
                        // recalculated from the rounded value.
                        MPG.setText(""+decimalFormat.format(calculateUnit));
                    }
                }else{
                    // Any label other than the two known units leaves both the label and the value
                    // unchanged.
                    if (cat.equals("mmol/L")){
                        MPG_UnitTxt.setText("mg/dL");
                        if (!fullstop(MPG).equals("")) {
                            double calculateUnit = Double.parseDouble(fullstop(MPG))*18.018018018018;
                            MPG.setText(""+decimalFormat.format(calculateUnit));
                        }
                    }
                }

            }
        });


        hba1cUnitChangeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String cat1 = HbA1C_UnitTxt.getText().toString();
                if (cat1.equals("%")){
                    HbA1C_UnitTxt.setText("fraction");
                    if (!fullstop(HbA1C).equals("")) {
                        // A fraction is the percent over 100, so 6.5 % shows as 0.065. If HbA1C
                        // was touched last, its watcher then recalculates MPG from the new text.
                        double calculateUnit = Double.parseDouble(fullstop(HbA1C)) /100;
                        HbA1C.setText(""+fractionFormat.format(calculateUnit));
                    }
                }else{
                    if (cat1.equals("fraction")){
                        HbA1C_UnitTxt.setText("%");
                        if (!fullstop(HbA1C).equals("")) {
                            // Back to percent with two decimals: 0.065 × 100 gives "6.5".
                            double calculateUnit = Double.parseDouble(fullstop(HbA1C))*100;
                            HbA1C.setText(""+decimalFormat.format(calculateUnit));
                        }
                    }
                }
            }
        });

        // Returning false lets the EditText still handle the touch for focus and cursor; the
        // listener only records which field the user is editing.
        MPG.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TdfyStr="MPG";
                return false;
            }
        });
        HbA1C.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TdfyStr="HbA1C";
                return false;
            }
        });



        MPG.addTextChangedListener(new TextWatcher()  {
            @Override
            public void afterTextChanged(Editable field) {
                // Acts only when MPG was touched last, so MPG text written by the HbA1C watcher is
                // ignored here.
                if (TdfyStr.equals("MPG")) {

                    // An empty MPG shows a red prompt and clears HbA1C; that clear does not loop
                    // back, because the HbA1C watcher ignores it while TdfyStr is "MPG".
                    if (fullstop(MPG).equals("")) {
                        MPG_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
                        MPG_WrngTxt.setText("Enter Mean Plasma Glucose(MPG)");
                        HbA1C.setText("");
                    } else {
                        // Double.parseDouble throws NumberFormatException for non-numeric text,
                        // and this watcher does not catch it.
                        double mpgold=Double.parseDouble(fullstop(MPG));
                        String cat = MPG_UnitTxt.getText().toString();
                        if (cat.equals("mmol/L")){
                            // The formula works in mg/dL, so an mmol/L entry is scaled up first,
                            // e.g. 8.55 × 18.018 ≈ 154.05.
                            mpgold = mpgold*18.01801801801802;
                        }

                        // Example: 154.1 mg/dL gives (154.1 + 77.3) / 35.6 = 231.4 / 35.6 = 6.5 %.
                        double calculateHbA1C=(mpgold + 77.3)/35.6;
                        // The result defaults to two decimals; when HbA1C is shown as a fraction
                        // it is divided by 100 and given four decimals, so 6.5 becomes "0.065".
                        DecimalFormat hba1cFormat = decimalFormat;
                        if (HbA1C_UnitTxt.getText().toString().equals("fraction")) {
                            calculateHbA1C = calculateHbA1C/100;
                            hba1cFormat = fractionFormat;
                        }
                        // A valid value turns the warning grey and empties it.
                        MPG_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));
                        MPG_WrngTxt.setText("");

                        // Fires the HbA1C watcher, which does nothing while TdfyStr is "MPG".
                        HbA1C.setText(hba1cFormat.format(calculateHbA1C));
                    }

                }

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        HbA1C.addTextChangedListener(new TextWatcher()  {
            @Override
            public void afterTextChanged(Editable field) {
                // Mirrors the MPG watcher and acts only after the user touched HbA1C.
                if (TdfyStr.equals("HbA1C")) {

                    if (fullstop(HbA1C).equals("")) {

                        // An empty HbA1C clears MPG without showing any warning text.
                        MPG.setText("");
                    } else {

                        double hba1cold=Double.parseDouble(fullstop(HbA1C));
                        String cat1 = HbA1C_UnitTxt.getText().toString();
                        if (cat1.equals("fraction")) {
                            // The formula works in percent, so a fraction is scaled first: 0.065 ×
                            // 100 = 6.5.
                            hba1cold = hba1cold*100;
                        }
                        // Inverse of the MPG formula: 6.5 gives 6.5 × 35.6 − 77.3 = 154.1. The
                        // result is converted to mmol/L when MPG_UnitTxt shows mmol/L.
                        double calculateMPG = (hba1cold *35.6)-77.3;
                        if (MPG_UnitTxt.getText().toString().equals("mmol/L")) {
                            calculateMPG = calculateMPG/18.01801801801802;
                        }
                        HbA1C_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));
                        HbA1C_WrngTxt.setText("");


                        // MPG is always written with two decimals, and the MPG watcher ignores
                        // this write because TdfyStr is "HbA1C".
                        MPG.setText(decimalFormat.format(calculateMPG));
                    }
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the calculator beneath any other children of the content frame.
        content.addView(rootView,0);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem mi) {
        // Each branch ends by falling through to return false, even when it handled the item.
        final int id = mi.getItemId();
        switch (id) {
            case android.R.id.home:
                // The home arrow behaves like the back button.
                super.onBackPressed();
                break;
            case R.id.action_share:
            {
                // Shares the app's subject and text strings as plain text through a chooser.
                final Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                i.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share This"));
                break;
            }
            case R.id.action_about:
            {
                startActivity(new Intent(this, About.class));
                break;
            }
            case R.id.action_settings:
            {
                startActivity(new Intent(this, Settings.class));
                break;
            }
            case R.id.action_send_feedback: {

                    // PostFeedback gets its screen title through the "title" extra.
                    Bundle feedbackBundle = new Bundle();
                    feedbackBundle.putString("title", "Send Feedback");
                    Intent r = new Intent(this, PostFeedback.class);
                    r.putExtras(feedbackBundle);
                    startActivity(r);

                break;
            }
            case R.id.action_rate: {

                // The store link is tried only when isNetworkAvailable reports a connection;
                // otherwise a short toast is shown.
                if(isNetworkAvailable()) {
                    Intent ii = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(this, ii);
                }else{
                    Toast.makeText(this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
                }

                break;
            }
        }
        return false;
    }

    /**
     * True only when an active network exists and is connected. It does not check that the internet
     * is reachable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {

        // Only delegates, so back behaves as in MainActivity.
        super.onBackPressed();

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        // When the screen was opened with the extra "frmsrch" equal to "y", the search item is
        // hidden; missing extras or any other value leave it visible.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmCalc = extras.getString("frmsrch");
            if (frmCalc != null) {
                if (frmCalc.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }



        // Returning true makes the menu display.
        return true;
    }

    /**
     * Scales, rounds half up with Math.round, then scales back, e.g. roundnum(6.456, 2): 645.6 →
     * 646 → 6.46.
     */
    public double roundnum(double qmin, int decimal) {
        double roundqmin = qmin * Math.pow(10, decimal);

        roundqmin = Math.round(roundqmin);

        roundqmin = roundqmin / Math.pow(10, decimal);

        return roundqmin;
    }
}
