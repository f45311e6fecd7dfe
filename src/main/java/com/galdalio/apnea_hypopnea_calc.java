/*
 * Shows a sleep apnea calculator inside the shared MainActivity frame. It divides the entered
 * event count by the hours slept and maps the result to one of four severity labels. onCreate does
 * all setup in one pass: it marks this screen's notification entry read, wires the drawer, styles
 * the status bar, fades the action bar color, inflates the calculator layout and attaches the
 * reset and calculate handlers. Only at the end does it add the inflated view to the content
 * frame. The calculate handler reads both fields through fullstop, checks them one at a time and
 * stops at the first failure with a centered toast.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class apnea_hypopnea_calc extends MainActivity {
    public static final String TAG = "apnea_hypopnea_calc";
    View rootView;
    FrameLayout content;
    RelativeLayout layout_reference;

    /**
     * Only constructs the object; none of the setup in onCreate happens here.
     */
    public static apnea_hypopnea_calc newInstance() {
        return new apnea_hypopnea_calc();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is opened, used for one update that flags the "C54" menu entry as read with
        // value "1", and closed again, so the database handle is held only for that call.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C54", "1");
        notificationsInAppDBAdapter.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                // Each time the drawer settles fully open, index 3 and this screen's code "C54"
                // are passed to the inherited menuRun.
                menuRun(3, "C54", true);
            }
        };
        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Disable App Icon Navigation
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // syncState aligns the toggle with the drawer's current state; with the indicator
        // disabled, the home button shows the up arrow enabled below instead of the drawer icon.
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Apnea_Hypopnea_Index)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent and attachToRoot false returns a detached view; it becomes
        // visible only once it is added to the content frame at the end of onCreate.
        rootView = layoutInflater.inflate(R.layout.apnea_hypopnea_calc, null, false);

        layout_reference=(RelativeLayout) rootView.findViewById(R.id.layout_reference);

        // Tapping the reference area opens the CalcRefrence screen on top of this one.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(apnea_hypopnea_calc.this, CalcRefrence.class);
                startActivity(intent);
            }
        });

        // The window must draw system bar backgrounds, with translucent status cleared, for
        // setStatusBarColor to take effect.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // currentColor still holds its field initializer here, so the old layer pairs the starting
        // color with the same bottom drawable used by the new layer.
        Drawable oldBackgroundColor = new ColorDrawable(currentColor);
        Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] {oldBackgroundColor, oldBottomDrawable});

        // Reassigned before the new layer is built, so the old and new layers differ only in their
        // color layer.
        currentColor = Color.parseColor("#FF097679");
        Drawable newBackgroundColor = new ColorDrawable(currentColor);
        Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] layers = new Drawable[2];
        layers[0] = newBackgroundColor;
        layers[1] = newBottomDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        getSupportActionBar().setBackgroundDrawable(layerDrawable);
        // The transition starts on its first layer and cross-fades to the second; setting it as
        // the action bar background replaces the plain layer set just above.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] {
                oldBackground,
                layerDrawable
        });

        //Set the background and start the animation
        getSupportActionBar().setBackgroundDrawable(td);

        // The fade lasts 20 ms, so the action bar reaches the new color almost at once.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // After setup, oldBackground refers to the layer now shown as the action bar background.
        oldBackground = layerDrawable;

        setBanner("C54I");

        final EditText txt_apnea_events = (EditText)rootView.findViewById(R.id.txt_apnea_events);
        final EditText txt_hours_sleep = (EditText)rootView.findViewById(R.id.txt_hours_sleep);
        final TextView tempresult = (TextView) rootView.findViewById(R.id.tempresult);
        Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
        Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
        // Reset clears both inputs and the result; no other field holds calculation state, so
        // nothing else needs clearing.
        btnreset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                txt_apnea_events.setText("");
                txt_hours_sleep.setText("");
                tempresult.setText("");
            }
        });

        btncalctemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  apnea_events, hours_sleep;
                apnea_events=fullstop(txt_apnea_events);
                // fullstop returns the typed text unchanged apart from a leading "0" before a
                // leading ".", so an empty field stays empty and matching "" means nothing was
                // entered.
                if (!apnea_events.matches("")) {

                    float fapnea_events = Float.parseFloat(fullstop(txt_apnea_events));

                    // Events must lie in 0.1 to 9999 inclusive; 0 or 10000 goes to the range toast
                    // and hours are never read.
                    if ((fapnea_events >= 0.1) && (fapnea_events <= 9999)) {

                        hours_sleep=fullstop(txt_hours_sleep);
                        if (!hours_sleep.matches("")) {

                            float fhours_sleep = Float.parseFloat(fullstop(txt_hours_sleep));

                            // Because hours must be at least 0.1, the division below never has a
                            // zero denominator.
                            if ((fhours_sleep >= 0.1) && (fhours_sleep <= 9999)) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(txt_apnea_events.getWindowToken(), 0);
                                String finterpretation = "";
                                // The range checks parsed each field as float, but the index
                                // re-parses both as double; for example, 45 events over 6 hours
                                // gives 7.5.
                                Double dridi = Double.parseDouble(fullstop(txt_apnea_events)) / Double.parseDouble(fullstop(txt_hours_sleep));
                                // The buckets are half-open: below 5 is Normal, 5 up to 15 is
                                // Mild, 15 up to 30 is Moderate, and 30 or more is Severe; 7.5
                                // lands in Mild, and exactly 15 counts as Moderate.
                                if (dridi < 5) {
                                    finterpretation = getResources().getString(R.string.Normal);
                                } else if (dridi>=5 && dridi<15) {
                                    finterpretation = getResources().getString(R.string.Mild_Sleep_Apnea);
                                } else if (dridi>=15 && dridi<30) {
                                    finterpretation = getResources().getString(R.string.Moderate_Sleep_Apnea);
                                } else if (dridi>=30) {
                                    finterpretation = getResources().getString(R.string.Severe_Sleep_Apnea);
                                }
                                // The text shows the index rounded to two decimals, a blank line
                                // and the interpretation; 7.5 prints as "7.5" because a double's
                                // string form drops trailing zeros.
                                tempresult.setText(getResources().getString(R.string.Apne_Hypopnea_Index) + roundnum(dridi, 2) + "\n\n" + getResources().getString(R.string.Interpretation) + ": " + finterpretation);
                            } else {
                                // Every failure branch shows a short toast centered on screen;
                                // here the limit 9999 is appended as text after the localized
                                // message.
                                Toast toast = Toast.makeText(apnea_hypopnea_calc.this,
                                        getResources().getString(R.string.Enter_Valid_hours_Upto) +"9999", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else {
                            Toast toast = Toast.makeText(apnea_hypopnea_calc.this,
                                    getResources().getString(R.string.Please_Enter_Hours), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }

                    } else {
                        Toast toast = Toast.makeText(apnea_hypopnea_calc.this,
                                getResources().getString(R.string.Enter_Valid_Apnea_Events_Upto) +"9999", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                } else {
                    Toast toast = Toast.makeText(apnea_hypopnea_calc.this,
                            getResources().getString(R.string.Please_Enter_Apnea_Events), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        content = (FrameLayout)findViewById(R.id.content);
        // In a FrameLayout, index 0 is drawn first, so the calculator sits beneath any children
        // the content frame already holds.
        content.addView(rootView, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Extras are null when the activity was started without any, so the bundle is checked
        // before it is read.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            String frmsrch = bundle.getString("frmsrch");
            // Only when the "frmsrch" extra equals "y" is the inherited search item hidden, after
            // the superclass has built the menu.
            if(frmsrch != null && frmsrch.equals("y"))
                menuSearch.setVisible(false);
        }
        // Returning true keeps the menu displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle bundle;
        // Handle item selection
        switch (item.getItemId())
        {
            // The up button in the action bar behaves like the back key.
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_share:
                // The subject and body are sent as plain text through a chooser, so the user picks
                // the target app.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, "Share This"));
                break;
            case R.id.action_about:
                Intent aboutIntent = new Intent(this, About.class);
                startActivity(aboutIntent);
                break;
            case R.id.action_settings:
                Intent settingsIntent = new Intent(this, Settings.class);
                startActivity(settingsIntent);
                break;
            case R.id.action_send_feedback:
                // The feedback screen receives its heading through the "title" extra.
                bundle = new Bundle();
                bundle.putString("title", "Send Feedback");
                Intent intent = new Intent(this, PostFeedback.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.action_rate:
                // The market link is handed to MainActivity.startLink only when a connected
                // network is found; otherwise a toast explains why nothing opened.
                if(isNetworkAvailable())
                    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
                else
                {
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
        }
        // Every branch, including the handled ones, ends here with false.
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Scales by 10^scale, rounds half up to a long and scales back: roundnum(7.4567, 2) computes
     * round(745.67) = 746, which gives 7.46.
     */
    public double roundnum(double number, int scale) {
        double pow = Math.pow(10.0, scale);
        return Math.round(number * pow) / pow;
    }

    /**
     * Only a leading dot is normalized, so ".5" becomes "0.5"; any other text, including empty
     * text, is returned as typed.
     */
    @Override
    public String fullstop(EditText numberField) {
        String inputstate;
        inputstate = numberField.getText().toString();
        if (inputstate.startsWith(".")){
            inputstate = "0" + inputstate;
        }
        return inputstate;
    }
    /**
     * Created along with the activity, so it posts to the looper of the thread that constructed
     * it; drawableCallback schedules drawable frames through it.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * The starting action bar color, read by onCreate for the old layer before it is replaced.
     */
    private int currentColor = 0xFF666666;

    /**
     * Routes a drawable's redraw requests to the action bar background and its timed frames to
     * handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // The drawable's time is passed on as is, because Handler.postAtTime takes the same
            // uptime-based clock.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };


}
