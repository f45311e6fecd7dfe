package com.galdalio;

import android.app.Activity;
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
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class DSM5_SDC extends MainActivity{

    public static final String TAG = "DSM5_SDC";

    View rootView;
    FrameLayout content;
    RelativeLayout layout_reference;
    CheckBox chk1, chk2, chk3, chk4, chk11, chk12, chk13, chk14;
    TextView txt_result;
    public static DSM5_SDC newInstance() {
        DSM5_SDC fragment = new DSM5_SDC();
        return fragment;
    }

    /**
     * Runs drawable animation frames at their requested uptime and drops them on request; it is
     * bound to the looper of the thread that constructs the activity.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the layer the action bar fades from during onCreate; afterwards it points at the final
     * layer.
     */
    private Drawable oldBackground = null;
    /**
     * Opaque grey start colour; onCreate replaces it with the target colour only after the start
     * layer has been built from it.
     */
    private int currentColor = 0xFF666666;

    int i = 0;
    /**
     * Relays a drawable's animation requests: an invalidation sets that drawable as the action bar
     * background again, and frame scheduling and cancelling go through handler.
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

        // Opens the adapter, marks the in-app notification entry C163 with "1", and closes it
        // before any view setup; the drawer listener below passes the same key to menuRun.
        NotificationsInAppDBAdapter notifApt = new NotificationsInAppDBAdapter(this);
        notifApt.Open();
        notifApt.updateNotificationMenuRead("C163", "1");
        notifApt.close();
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                menuRun(3,"C163",true);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows the up arrow enabled further down,
        // and its press arrives in onOptionsItemSelected as android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        mDrawerToggle.syncState();

        Window window = getWindow();
        // The status bar colour only takes effect when the window draws system bar backgrounds and
        // the translucent-status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Calculate background
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Start layer: the grey colour under the bottom drawable.
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,  bottomDrawable });
        currentColor = Color.parseColor("#FF097679");

        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        getSupportActionBar().setBackgroundDrawable(layerDrawable);

        // Cross-fades from the start layer to the target layer over 20 ms; this TransitionDrawable
        // replaces the plain layer set just above, so the fade is what the bar shows.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, layerDrawable });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);



        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        oldBackground = layerDrawable;
        setBanner("MCI");
        getSupportActionBar().setTitle("DSM-5 Social (Pragmatic) Communication Disorder (SCD) Comparison");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the XML layout params of the root are not applied; it is
        // attached to the content frame at the end of onCreate.
        rootView = inflater.inflate(R.layout.dsm5_sdc, null, false);



        layout_reference = (RelativeLayout) rootView
                .findViewById(R.id.layout_reference);

        layout_reference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(DSM5_SDC.this, CalcRefrence.class);
                startActivity(i);


            }
        });

        // chk1 is the parent of chk11 to chk14; chk2 to chk4 are the other top-level criteria.
        chk1 = (CheckBox) rootView.findViewById(R.id.dsm5sdc_opt1);
        chk11 = (CheckBox) rootView.findViewById(R.id.dsm5sdcopt1_opt1);
        chk12 = (CheckBox) rootView.findViewById(R.id.dsm5sdcopt1_opt2);
        chk13 = (CheckBox) rootView.findViewById(R.id.dsm5sdcopt1_opt3);
        chk14 = (CheckBox) rootView.findViewById(R.id.dsm5sdcopt1_opt4);
        chk2 = (CheckBox) rootView.findViewById(R.id.dsm5sdc_opt2);
        chk3 = (CheckBox) rootView.findViewById(R.id.dsm5sdc_opt3);
        chk4 = (CheckBox) rootView.findViewById(R.id.dsm5sdc_opt4);
        txt_result = (TextView) rootView.findViewById(R.id.dsm5sdc_result);
        // Runs before any listener is attached, so the sync of chk1 and the first result text
        // happen without triggering callbacks.
        calculateResult();
        // Checking chk1 fills the sub-boxes one by one, and each fill reruns calculateResult.
        // After chk11 alone, calculateResult unchecks chk1, which re-enters this listener in the
        // else branch, where the all-four guard keeps the partly filled boxes. Once chk14 is set,
        // calculateResult checks chk1 again. The nested call then has nothing left to change,
        // because setChecked only notifies on a real change.
        chk1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chk1.isChecked())
                {
                    chk11.setChecked(true);
                    chk12.setChecked(true);
                    chk13.setChecked(true);
                    chk14.setChecked(true);

                }
                else {
                    // Unchecking chk1 by hand while all four sub-boxes are set clears them all;
                    // when calculateResult drops chk1 because some sub-box is off, the others stay
                    // as they are.
                    if (chk11.isChecked() && chk12.isChecked() && chk13.isChecked() && chk14.isChecked()) {
                        chk11.setChecked(false);
                        chk12.setChecked(false);
                        chk13.setChecked(false);
                        chk14.setChecked(false);
                    }
                }
                calculateResult();
            }
        });

        chk11.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk12.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk13.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk14.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        chk4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }


    /**
     * chk1 is recomputed from chk11 to chk14 before the verdict, so the verdict rests on the
     * sub-boxes plus chk2 to chk4. Example: chk11 to chk13 on and chk14 off give chk1 off and the
     * not-met text, even with chk2 to chk4 all on.
     */
    public void calculateResult()
    {
        if(chk11.isChecked() && chk12.isChecked() && chk13.isChecked() && chk14.isChecked()) {
            chk1.setChecked(true);
        }
        else
        {
            chk1.setChecked(false);
        }

        // Met only when chk1 to chk4 are all on; Html.fromHtml renders the bold markup and the
        // line break.
        if(chk1.isChecked() && chk2.isChecked() && chk3.isChecked() && chk4.isChecked())
        {
            txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b>Social (Pragmatic) Communication Disorder (SCD)</b>"));
        }
        else
        {
            txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // Home goes straight to the superclass back handling; every case here starts its
            // action and returns false.
            case android.R.id.home:


                super.onBackPressed();
                return false;
            case R.id.action_share:
                // Offers a plain-text share through the system chooser, with subject and body
                // taken from string resources.
                Intent emailIntent1 = new Intent(Intent.ACTION_SEND);
                emailIntent1.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                emailIntent1.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));



                emailIntent1.setType("text/plain");
                startActivity(Intent.createChooser(emailIntent1, "Share This"));
                return false;
            case R.id.action_about:
                Intent in=new Intent(DSM5_SDC.this,About.class);
                startActivity(in);
                return false;
            case R.id.action_settings:
                Intent in2=new Intent(DSM5_SDC.this,Settings.class);
                startActivity(in2);
                return false;
            case R.id.action_send_feedback:
                Bundle extras = new Bundle();
                extras.putString("title", "Send Feedback");
                Intent in3 = new Intent(DSM5_SDC.this, PostFeedback.class);
                in3.putExtras(extras);
                startActivity(in3);
                return false;
            case R.id.action_rate:
                // Opens the store page through MainActivity.startLink only when a connected
                // network exists; otherwise a short toast explains why nothing opens.
                if(isNetworkAvailable()) {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(DSM5_SDC.this, intent1);
                }
                else {
                    Toast toast1 = Toast.makeText(DSM5_SDC.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                    toast1.show();
                }
                return false;
            default:
                return false;
        }


    }

    /**
     * True only when an active network exists and is connected. A null NetworkInfo means there is
     * no default network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // A launch carrying the extra frmsrch equal to "y" hides the search item; no extras, no
        // such key or any other value leaves it unchanged, and returning true keeps the menu
        // shown.
        Bundle b1 = getIntent().getExtras();
        if (b1 != null) {
            String f = b1.getString("frmsrch");
            if (f != null) {
                if (f.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }

        return true;
    }
}
