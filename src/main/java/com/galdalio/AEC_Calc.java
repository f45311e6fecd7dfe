/*
 * Absolute eosinophil count calculator screen built on MainActivity. onCreate first passes
 * notification key "C134" to NotificationsInAppDBAdapter, then sets up the drawer toggle and the
 * action bar colour fade the same way ADRISDetails does. It then inflates aec_calc into the
 * content frame and wires up the reference row and the calculate and reset buttons. Calculate
 * multiplies the WBC value by the eosinophil percentage and divides by 100, and shows a centred
 * toast when a field is empty. The options menu hides search when the "frmsrch" extra is "y" and
 * starts share, about, settings, feedback or rate actions.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class AEC_Calc extends MainActivity{
    public static final String TAG = "AEC_Calc";
    FrameLayout content;
    RelativeLayout layout_reference;
    /**
     * Result display shared by the calculate and reset listeners.
     */
    TextView Result;

    /**
     * Kept as a field because the listeners and the content frame all use the same inflated
     * layout.
     */
    View rootView;

    private final Handler handler = new Handler();

    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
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

    public static AEC_Calc newInstance() {
        return new AEC_Calc();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The adapter is opened only for this one update and closed straight after it.
        NotificationsInAppDBAdapter helper = new NotificationsInAppDBAdapter(this);
        helper.Open();
        helper.updateNotificationMenuRead("C134", "1");
        helper.close();

        final DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close)
        {

            public void onDrawerOpened(View drawerView) {
                // Uses the same "C134" key as the notification update above, with menu index 3.
                menuRun(3, "C134", true);
            }
        };


        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();


        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// finally change the color
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));
        // Created before currentColor is replaced, so the fade starts from the initial grey
        // 0xFF666666.
        ColorDrawable oldColor = new ColorDrawable(currentColor);


        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);


        oldBackground = new LayerDrawable(new Drawable[] {oldColor, bottomDrawable});


        int colorTo = android.graphics.Color.parseColor("#FF097679");
        currentColor = colorTo;

        ColorDrawable newColor = new ColorDrawable(currentColor);


        Drawable bottomDrawablenew = getResources().getDrawable(R.drawable.actionbar_bottom);


        LayerDrawable  newBackground = new LayerDrawable(new Drawable[] {newColor, bottomDrawablenew});


        getSupportActionBar().setBackgroundDrawable(newBackground);
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {oldBackground, newBackground});

// set as the background
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);


        // Fades over 20 ms from the grey layered background to the new one set just above.
        transitionDrawable.startTransition(20);


        getSupportActionBar().setDisplayShowTitleEnabled(true);


        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = newBackground;
        setBanner("MCI");


        //Just to display title
        getSupportActionBar().setTitle("Absolute eosinophil count calculator");
        //Enabling Back navigation on Action Bar icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent; added to the content frame at the end of onCreate.
        rootView = inflater.inflate(R.layout.aec_calc, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Tapping the reference row opens CalcRefrence.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AEC_Calc.this, CalcRefrence.class);
                startActivity(i);

            }
        });
        Result = (TextView) rootView.findViewById(R.id.aeccrslt_txtvw);
        final EditText WBC_EdtTxt = (EditText) rootView.findViewById(R.id.aecc_wbc_edttxt);
        final EditText Esnpls_EdtTxt = (EditText) rootView.findViewById(R.id.aecc_esnpls_edttxt);
        Button calculate_Btn = (Button) rootView.findViewById(R.id.aecc_calculate_btn);
        Button reset_Btn = (Button) rootView.findViewById(R.id.aecc_reset_btn);
        calculate_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WBC field is checked before the eosinophil field, so when both are empty
                // only the WBC toast appears.
                if(!fullstop(WBC_EdtTxt).matches("")) {
                    if(!fullstop(Esnpls_EdtTxt).matches("")) {
                        // AEC = WBC x eosinophil percentage / 100
                        double aec = (Double.parseDouble(fullstop(WBC_EdtTxt))) * (Double.parseDouble(fullstop(Esnpls_EdtTxt))) / 100;
                        // Example: WBC 8 and eosinophils 5 give 8 × 5 / 100 = 0.4, shown as
                        // "Absolute eosinophil count = 0.4 ×10³/μL". The value is printed with the
                        // default double formatting, without rounding.
                        Result.setText("Absolute eosinophil count = " + aec + " \u00d710\u00b3/\u03bcL");
                    }else{
                        Toast toast = Toast.makeText(AEC_Calc.this, "Please Enter Eosinophils.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }else{
                    Toast toast = Toast.makeText(AEC_Calc.this, "Please Enter White blood cells(WBC).", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        // Clears both inputs and the previous result, so a stale answer is never left next to
        // empty fields.
        reset_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WBC_EdtTxt.setText("");
                Esnpls_EdtTxt.setText("");
                Result.setText("");
            }
        });



        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the calculator beneath any views already in the frame.
        content.addView(rootView, 0);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu);
        // Search stays visible when there are no extras, when "frmsrch" is absent, or when it is
        // any value other than "y".
        Bundle extras = getIntent().getExtras();
        String frmsrch = "";
        if(extras !=null) {
            frmsrch = extras.getString("frmsrch");
            if(frmsrch!=null) {
                if (frmsrch.equals("y")) {
                    // menuSearch is a MainActivity field; it is changed here only after
                    // super.onCreateOptionsMenu has run.
                    menuSearch.setVisible(false);
                }
            }
        }




        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Goes straight to MainActivity's back handling; this class's onBackPressed does the
            // same by calling super.
            super.onBackPressed();

        }
        else if (id == R.id.action_share) {


            Intent share = new Intent(Intent.ACTION_SEND);


            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));


            share.setType("text/plain");


            // The subject and body both come from string resources and are sent as plain text
            // through a chooser.
            startActivity(Intent.createChooser(share, "Share This"));
        }
        else if (id == R.id.action_about) {
            Intent myIntent = new Intent(this, About.class);

            this.startActivity(myIntent);

        }
        else if (id == R.id.action_settings) {
            Intent myIntent = new Intent(this, Settings.class);

            this.startActivity(myIntent);

        }
        else if (id == R.id.action_send_feedback) {
            Bundle args = new Bundle();
            args.putString("title", "Send Feedback");
            Intent myIntent = new Intent(this, PostFeedback.class);
            myIntent.putExtras(args);
            this.startActivity(myIntent);

        }
        else if (id == R.id.action_rate) {
            if(isNetworkAvailable()) {
                // The store page opens only when isNetworkAvailable confirms a connected active
                // network; otherwise a short toast is shown.
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            }else{
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();

            }


        }

        return false;
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected.
        NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
        // A null active network returns false before isConnected is called.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();


    }
}
