/*
 * Builds a screen inside the frame that MainActivity provides, with a radio group of four
 * behaviour options and a reference panel. onCreate marks one in-app notification as read, styles
 * the status bar and action bar, inflates pews_calc_bvr into the content frame and registers a
 * broadcast receiver that onDestroy unregisters. Picking an option starts pews_calculator_cdv with
 * the option's index, 0 to 3, under "bvr_n" and its label under "bvr_s", and that screen carries
 * both forward. The options menu handles up navigation, share, about, settings, feedback and
 * rating, and rating runs only when a network is connected.
 */
package com.galdalio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class pews_calculator extends MainActivity {

    /**
     * Returns a new instance and sets nothing on it; activities the system starts from an intent
     * do not pass through here.
     */
    public static pews_calculator newInstance() {
        pews_calculator fragment = new pews_calculator();
        return fragment;
    }


    /**
     * The shared frame from the superclass layout that rootView is added to.
     */
    FrameLayout content;
    View rootView;

    RelativeLayout layout_reference;

    public static final String TAG = "pews_calculator";
    /**
     * Each onCreate overwrites this static field, so it refers to the most recently created
     * instance of this class.
     */
    public static Activity finish;
    BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The drawer list is looked up after super.onCreate, which must already have set a layout
        // containing left_drawer, or tempLv is null and setItemChecked throws.
        ListView tempLv = (ListView) findViewById(R.id.left_drawer);
        tempLv.setItemChecked(3, true);
        // Opens the notifications database, sets the read value of entry "C71" to "1" and closes
        // it again, so the adapter is held only for this one update.
        NotificationsInAppDBAdapter nDbHelper = new NotificationsInAppDBAdapter(this);
        nDbHelper.Open();
        String nButton_id = "C71";
        String nValueRead = "1";
        nDbHelper.updateNotificationMenuRead(nButton_id, nValueRead);
        nDbHelper.close();
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Replaces the inherited mDrawerToggle with one whose onDrawerOpened runs menuRun for
        // position 3 and id "C71", the same position and id used above.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View v) {
                String nButton_id = "C71";
                menuRun(3, nButton_id, true);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows the up arrow enabled below, and
        // taps on it reach onOptionsItemSelected as android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, so both flag calls must come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // colorDrawable is built before currentColor is reassigned, so the old background uses the
        // field's initial value 0xFF666666 and the new background uses the colour parsed three
        // lines down.
        final Drawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        currentColor = Color.parseColor("#FF097679");
        final Drawable newColorDrawable = new ColorDrawable(currentColor);
        final Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        final LayerDrawable newBackground = new LayerDrawable(new Drawable[] { newColorDrawable, newBottomDrawable });

        getSupportActionBar().setBackgroundDrawable(newBackground);
        final TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
        // Setting td replaces the newBackground set just before; startTransition(20) then fades
        // from the old layers to the new ones over 20 milliseconds.
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        final String banner = "MCI";
        setBanner(banner);

        // From here oldBackground holds the background the transition ends on.
        oldBackground = newBackground;
        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.header)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout size attributes are dropped and addView
        // below gives it FrameLayout's default params, match_parent in both directions; index 0
        // places it beneath any children content already has.
        rootView = inflater.inflate(R.layout.pews_calc_bvr, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference2);
        // Tapping the reference panel opens CalcRefrence without passing any extras.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(pews_calculator.this, CalcRefrence.class);
                startActivity(intent);
            }
        });
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);

        // Any broadcast with action "finish_activity" closes this screen. The filter only admits
        // that action, so getAction() is never null here. It is unregistered in onDestroy.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("finish_activity")) {
                    finish();
                }
            }
        };

        registerReceiver(receiver, new IntentFilter("finish_activity"));
        finish =  this;




        // These views are found in rootView, not in the activity's own layout, because the
        // inflated screen is their parent.
        final RadioGroup rGroup = (RadioGroup)rootView.findViewById(R.id.radiogroup_bvr);
        final RadioButton b_opt_1 = (RadioButton)rootView.findViewById(R.id.bvr_opt1);
        final RadioButton b_opt_2 = (RadioButton)rootView.findViewById(R.id.bvr_opt2);
        final RadioButton b_opt_3 = (RadioButton)rootView.findViewById(R.id.bvr_opt3);
        final RadioButton b_opt_4 = (RadioButton)rootView.findViewById(R.id.bvr_opt4);




        // The listener ignores checkedId and tests the buttons in order, so the checked one
        // decides; for example, choosing bvr_opt3 sends bvr_n 2 and "behavior : Irritable". It
        // fires only when the checked button changes, so tapping the option that is already
        // checked after coming back does not start the next screen again.
        rGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId) {

                        if(b_opt_1.isChecked()){


                            Intent intent_bvr = new Intent(pews_calculator.this, pews_calculator_cdv.class);
                            intent_bvr.putExtra("bvr_n", 0);
                            intent_bvr.putExtra("bvr_s",  "behavior : Playing/Appropriate");
                            startActivity(intent_bvr);

                        }
                        else if(b_opt_2.isChecked()){
                            Intent intent_bvr = new Intent(pews_calculator.this, pews_calculator_cdv.class);
                            intent_bvr.putExtra("bvr_n", 1);
                            intent_bvr.putExtra("bvr_s",  "behavior : Sleeping");
                            startActivity(intent_bvr);
                        }
                        else if(b_opt_3.isChecked()){
                            Intent intent_bvr = new Intent(pews_calculator.this, pews_calculator_cdv.class);
                            intent_bvr.putExtra("bvr_n", 2);
                            intent_bvr.putExtra("bvr_s",  "behavior : Irritable");
                            startActivity(intent_bvr);

                        }
                        else if(b_opt_4.isChecked()){
                            Intent intent_bvr = new Intent(pews_calculator.this, pews_calculator_cdv.class);
                            intent_bvr.putExtra("bvr_n", 3);
                            intent_bvr.putExtra("bvr_s",  "behavior : Lethargic/Confused or Reduced Response to Pain");
                            startActivity(intent_bvr);

                        }


                    }

                });

    }


    /**
     * Undoes the registration made in onCreate before the superclass tears down; unregistering a
     * receiver that was never registered throws IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }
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
        switch (item.getItemId()) {
            // respond to menu item selection
            case android.R.id.home:
                // The up arrow is handled the same way as Back, through the superclass's
                // onBackPressed, rather than by navigating to a parent screen.
                super.onBackPressed();

                break;


            case R.id.action_share:
                // Shares plain text whose subject and body come from string resources;
                // createChooser shows the picker even when the user has a default app for text.
                Intent share_intent = new Intent(android.content.Intent.ACTION_SEND);
                share_intent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
                share_intent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
                share_intent.setType("text/plain");
                startActivity(Intent.createChooser(share_intent, "Share This"));



                break;
            case R.id.action_about:
                Intent about_intent = new Intent(this,About.class);
                this.startActivity(about_intent);
                break;

            case R.id.action_settings:
                Intent sittings_intent = new Intent(this,Settings.class);
                this.startActivity(sittings_intent);
                break;
            case R.id.action_send_feedback:
                // PostFeedback receives its title through the extras bundle under the key "title".
                Bundle bundle = new Bundle();
                bundle.putString("title", "Send Feedback");

                Intent i = new Intent(this, PostFeedback.class);
                i.putExtras(bundle);
                this.startActivity(i);

                break;
            case R.id.action_rate:

                // Only with a connected network is the store link built from the fixed package
                // name and handed to MainActivity.startLink; otherwise a short toast is shown and
                // nothing is opened.
                if(isNetworkAvailable()) {

                    final String appPackageName = "com.galdalio";

                    Intent rate_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    MainActivity.startLink(this, rate_intent);
                }
                else {
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
                break;


            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);

        // Hides the inherited menuSearch item only when the starting intent carries "frmsrch"
        // equal to "y"; no extras, no such key or any other value leave it as the superclass set
        // it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            String value = extras.getString("frmsrch");
            if(value!=null)
            { if (value.equals("y"))
            {  menuSearch.setVisible(false);}}}
        // Returning true makes the menu display.
        return true;
    }
    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // comes first and short-circuits before isConnected is called.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



}
