/*
 * Runs an IV flow-rate calculator screen that turns a fluid volume, a period and a drop
 * calibration factor into drops per minute. onCreate does all the setup in one pass. It marks
 * drawer row 3 and notification code "C58", then installs the drawer toggle. It inflates the
 * layout and fades the action bar from gray to teal. Finally it wires the Reset and Calculate
 * buttons before attaching the inflated view to the inherited content frame. The options menu
 * handlers launch other screens or a share chooser, and the rate action depends on
 * isNetworkAvailable. roundnum formats the computed rate.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends MainActivity and uses its drawer toggle field, menuSearch item, menuRun, setBanner,
 * startLink and fullstop helpers instead of defining its own.
 */
public class IVRates extends MainActivity {

    public static IVRates newInstance() {
        return new IVRates();
    }

    public static final String TAG = "IVRates";
    FrameLayout content;
    View rootView;
    RelativeLayout layout_reference;
    private Spinner spinner1;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity; drawableCallback posts and removes drawable frames through it.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the action bar background currently on screen so that a color change can start its
     * fade from it; onCreate ends with it pointing at the teal layer.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque gray for the first frame of the fade, then is replaced by the teal color
     * inside onCreate.
     */
    private int currentColor = 0xFF666666;

    public void onCreate(Bundle aInInstance) {
        super.onCreate(aInInstance);

        ListView lst = (ListView) findViewById(R.id.left_drawer);
        // Position 3 is the same index passed to menuRun whenever the drawer opens, so the
        // highlighted row and the drawer action refer to the same entry.
        lst.setItemChecked(3, true);

        // The adapter is opened before the update and closed straight after, marking menu code
        // "C58" with the value "1" each time this screen is created.
        NotificationsInAppDBAdapter objNiAppDB = new NotificationsInAppDBAdapter(IVRates.this);
        objNiAppDB.Open();
        objNiAppDB.updateNotificationMenuRead("C58", "1");
        objNiAppDB.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C58", true);

            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows the up arrow enabled below, and
        // onOptionsItemSelected treats a tap on it as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Flow rate Calculator");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent so that layout params are not applied yet; the view is only
        // added to the content frame at the end of onCreate, at index 0.
        rootView = inflater.inflate(R.layout.ivrates, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intnt_ref = new Intent(IVRates.this, CalcRefrence.class);
                startActivity(intnt_ref);
            }
        });

        setBanner("MCI");

        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

        // Builds the starting frame of the fade: the gray color layered under the actionbar_bottom
        // drawable.
        ColorDrawable colorDraw = new ColorDrawable(currentColor);
        Drawable bottomDraw = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDraw, bottomDraw});

        currentColor = Color.parseColor("#FF097679");
        colorDraw = new ColorDrawable(currentColor);
        bottomDraw = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable bot = new LayerDrawable(new Drawable[]{colorDraw, bottomDraw});
        getSupportActionBar().setBackgroundDrawable(bot);
        // The transition holds the gray layer as its first frame and the teal layer as its second.
        // Because it is set last, it replaces the plain teal background set just above.
        // startTransition(20) cross-fades the two over 20 ms.
        TransitionDrawable trans = new TransitionDrawable(new Drawable[]{oldBackground, bot});

        getSupportActionBar().setBackgroundDrawable(trans);

        trans.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the teal layer so that any later transition fades from what is now shown rather
        // than from gray.
        oldBackground = bot;

        final EditText txt_fluidvolume = (EditText) rootView.findViewById(R.id.txt_fluidvolume);
        final EditText txt_hours = (EditText) rootView.findViewById(R.id.txt_hours);
        final EditText txt_calibration = (EditText) rootView.findViewById(R.id.calibration_edttxt);
        final TextView txt_flowrate = (TextView) rootView.findViewById(R.id.flowrate);
        spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);

        // The adapter shows the labels in insertion order, so position 0, the one Reset selects,
        // is "Microdrip".
        List<String> lables = new ArrayList<String>();
        lables.add("Microdrip");
        lables.add("Macrodrip");

        ArrayAdapter<String> adaptercourses = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);
        adaptercourses.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adaptercourses);

        final RadioButton radiohours = (RadioButton) rootView.findViewById(R.id.huhrs_rdbtn);
        final RadioButton radiominutes = (RadioButton) rootView.findViewById(R.id.humnts_rdbtn);

        Button button2 = (Button) rootView.findViewById(R.id.btncalctemp);
        Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
        // Reset restores the screen's starting state: empty inputs, the zero-rate text, the first
        // spinner item and the hours period unit.
        btnreset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_fluidvolume.setText("");
                txt_hours.setText("");
                txt_flowrate.setText("The Flow Rate : 0 gtt/min");
                spinner1.setSelection(0);
                radiohours.setChecked(true);
                radiominutes.setChecked(false);
                txt_calibration.setText("");
            }
        });
        button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // hrs ends up holding the period in minutes, once the hours branch has multiplied
                // it.
                double result, calibrationvalue, vl, hrs = 0.0;
                String tmp;
                double flowrate = 0.0D;
                // Clears any earlier result first, so a failed validation leaves the zero-rate
                // text rather than a stale rate.
                txt_flowrate.setText("The Flow Rate : 0 gtt/min");

                // Checks run in a fixed order: volume present, volume numeric, period present,
                // period numeric, calibration present, calibration numeric. The first failure
                // shows a centered toast and nothing is computed. The pattern accepts digits with
                // an optional dot and fraction, or a dot followed by digits: "12", "12.", "12.5"
                // and ".5" pass, while "-1", "1e3" and "1.2.3" fail. As a result, parsed values
                // can never be negative.
                if (!fullstop(txt_fluidvolume).matches("")) {
                    tmp = fullstop(txt_fluidvolume);
                    if (tmp.matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                        if (!fullstop(txt_hours).matches("")) {
                            tmp = fullstop(txt_hours);
                            if (tmp.matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                                if (!fullstop(txt_calibration).matches("")) {
                                    tmp = fullstop(txt_calibration);
                                    if (tmp.matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                                        // The period is the divisor below, so zero ("0", "0.00")
                                        // is rejected here before any division happens.
                                        if (Double.parseDouble(fullstop(txt_hours)) == 0) {
                                            Toast toast = Toast.makeText(IVRates.this, "Period must be greater than zero.", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                            return;
                                        }
                                        // The keyboard is hidden only once every input is valid,
                                        // so after an error it stays open for correction.
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(txt_calibration.getWindowToken(), 0);
                                        vl = Double.parseDouble(fullstop(txt_fluidvolume));
                                        hrs = Double.parseDouble(fullstop(txt_hours));
                                        calibrationvalue = Double.parseDouble(fullstop(txt_calibration));
                                        // drops per minute = volume * drop factor / period in minutes
                                        if (radiohours.isChecked()) {
                                            // Hours example: volume 1000, factor 20 and 8 hours
                                            // give 20000 drops over 480 minutes, which is 41.666…,
                                            // shown as 41.67. If neither radio button is checked,
                                            // flowrate stays 0.0.
                                            result = vl * calibrationvalue;
                                            hrs *= 60;
                                            flowrate = result / hrs;
                                        } else if (radiominutes.isChecked()) {
                                            // The period is already in minutes here: 100 × 60 / 30
                                            // gives 200.0.
                                            result = vl * calibrationvalue;
                                            flowrate = result / hrs;
                                        }
                                        txt_flowrate.setText("The Flow Rate is " + String.valueOf(roundnum(flowrate, 2)) + " gtt/min");
                                    } else {
                                        Toast toast = Toast.makeText(IVRates.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                } else {
                                    Toast toast = Toast.makeText(IVRates.this, "Please Enter Calibration.", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            } else {
                                Toast toast = Toast.makeText(IVRates.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else {
                            Toast toast = Toast.makeText(IVRates.this, "Please Enter Period.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        Toast toast = Toast.makeText(IVRates.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    Toast toast = Toast.makeText(IVRates.this, "Please Enter Total Fluid Value.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // When the screen was started with the extra "frmsrch" set to "y", the inherited search
        // item is hidden. A missing bundle, a missing key or any other value leaves it visible.
        // Returning true keeps the menu shown.
        Bundle bExtraInfo = getIntent().getExtras();

        if (bExtraInfo != null) {
            String frmsrch = bExtraInfo.getString("frmsrch");
            if (frmsrch != null) {
                if (frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The method returns false for every item, including the ones handled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_share:
                Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
                shareintent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                shareintent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                shareintent.setType("text/plain");
                startActivity(Intent.createChooser(shareintent, "Share This"));
                break;
            case R.id.action_about:
                Intent about = new Intent(this, About.class);
                startActivity(about);
                break;
            case R.id.action_settings:
                Intent Setting = new Intent(this, Settings.class);
                startActivity(Setting);
                break;
            case R.id.action_send_feedback:
                Bundle postfback = new Bundle();
                postfback.putString("title", "Send Feedback");
                Intent send_feedback = new Intent(this, PostFeedback.class);
                send_feedback.putExtras(postfback);
                startActivity(send_feedback);
                break;
            case R.id.action_rate:

                // The Play Store link opens only when a connected network is reported. Otherwise a
                // short toast explains why nothing happened.
                if (isNetworkAvailable()) {
                    Intent playStore = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(this, playStore);

                } else {
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }


                break;
        }


        return false;

    }

    /**
     * True only when an active network exists and is connected. It does not check whether that
     * network can actually reach the internet.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Scales by 10^places, rounds to the nearest long with Math.round (halves go toward positive
     * infinity), then scales back down. For example, 41.6667 with places 2 becomes 4166.67, then
     * 4167, then 41.67. Magnitudes past the long range after scaling are clamped by Math.round.
     */
    public double roundnum(double val, int places) {
        double factor = Math.pow(10, places);
        val = val * factor;
        long tmp = Math.round(val);
        return tmp / factor;
    }

    /**
     * Forwards drawable callbacks to the screen. An invalidation re-sets the invalidated drawable
     * as the action bar background. A scheduled frame is posted to the handler at the uptime-based
     * time it gives, and an unschedule removes that runnable again.
     */
    private final Drawable.Callback drawableCallback = new Drawable.Callback() {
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
