/*
 * Second step of the flow that pews_calculator starts: it shows a radio group from pews_calc_cdv
 * and passes both the earlier choice and the new one to pews_calculator_res. onCreate sets up the
 * drawer toggle, fills the content frame, styles the status bar and action bar, registers a finish
 * receiver, then reads "bvr_n" and "bvr_s" from its intent. Choosing a handled option reads a
 * label from string resources and starts pews_calculator_res with "cdv_n" and "cdv_s" beside the
 * two incoming values, which pass through unchanged. Unlike the previous screen it neither touches
 * the notifications database nor sets a banner.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class pews_calculator_cdv extends MainActivity {


    /**
     * Labels read from resources when an option is chosen; each handled branch writes its own
     * field just before sending it as "cdv_s".
     */
    String cdv_sa_1;
    String cdv_sa_2;
    String cdv_sa_3;
    String cdv_sa_4;
    String cdv_sa_5;
    String cdv_sa_6;

    /**
     * Returns a new instance and sets nothing on it; activities the system starts from an intent
     * do not pass through here.
     */
    public static pews_calculator_cdv newInstance() {
        pews_calculator_cdv fragment = new pews_calculator_cdv();
        return fragment;
    }
    FrameLayout content;
    View rootView;

    public static final String TAG = "pews_calculator_cdv";
    /**
     * Each onCreate overwrites this static field; it is separate from pews_calculator.finish, so
     * each class keeps its own latest instance.
     */
    public static Activity finish;
    BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checks the same drawer entry 3 as the previous screen; left_drawer must exist in the
        // layout set by super.onCreate or tempLv is null and this throws.
        ListView tempLv = (ListView) findViewById(R.id.left_drawer);
        tempLv.setItemChecked(3, true);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Replaces the inherited mDrawerToggle with one that runs menuRun for position 3 and id
        // "C71" when the drawer opens, matching the previous screen.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View v) {
                String nButton_id = "C71";
                menuRun(3, nButton_id, true);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the indicator off, the home button shows the up arrow enabled further down, and
        // taps arrive in onOptionsItemSelected as android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so addView gives it FrameLayout's default match_parent
        // params, and index 0 keeps it beneath any children content already has.
        rootView = inflater.inflate(R.layout.pews_calc_cdv, null, false);

        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);


        Window window = getWindow();
        // The status bar colour applies only once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, which is why both flag calls come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));




        // Built before currentColor changes, so the starting background uses the initial
        // 0xFF666666 and the ending background uses the parsed colour.
        final Drawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        currentColor = Color.parseColor("#FF097679");
        final Drawable newColorDrawable = new ColorDrawable(currentColor);
        final Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        final LayerDrawable newBackground = new LayerDrawable(new Drawable[] { newColorDrawable, newBottomDrawable });

        getSupportActionBar().setBackgroundDrawable(newBackground);
        final TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
        // td replaces the background set just before it and fades from the old layers to the new
        // ones over 20 milliseconds.
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        oldBackground = newBackground;
        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.header)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Every instance registers its own receiver for the same action. One "finish_activity"
        // broadcast therefore closes this screen and the previous one together while both are
        // alive. Only that action passes the filter, so getAction() is never null here. Each
        // instance unregisters its receiver in onDestroy.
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

        Intent cdv_intent = getIntent();

        // getIntExtra falls back to 0 when "bvr_n" is absent, the same index the first behaviour
        // option sends, and getStringExtra gives null for a missing "bvr_s", which is forwarded as
        // is. Both are final so the listener below can capture them.
        final Integer bvr_n =  cdv_intent.getIntExtra("bvr_n",0);
        final String bvr_s = cdv_intent.getStringExtra("bvr_s");
        Log.d("test", "message" + bvr_n);
        Log.d("test", "message" + bvr_s);


        // Looked up in rootView, the inflated screen that holds the radio group.
        final RadioGroup rGroup = (RadioGroup)rootView.findViewById(R.id.radiogroup_cdv);
        final RadioButton c_opt_1 = (RadioButton)rootView.findViewById(R.id.cdv_opt1);
        final RadioButton c_opt_2 = (RadioButton)rootView.findViewById(R.id.cdv_opt2);
        final RadioButton c_opt_3 = (RadioButton)rootView.findViewById(R.id.cdv_opt3);
        final RadioButton c_opt_4 = (RadioButton)rootView.findViewById(R.id.cdv_opt4);
        final RadioButton c_opt_5 = (RadioButton)rootView.findViewById(R.id.cdv_opt5);
        final RadioButton c_opt_6 = (RadioButton)rootView.findViewById(R.id.cdv_opt6);




        // The listener ignores checkedId and tests c_opt_1 to c_opt_4 in order. For example,
        // arriving with bvr_n 2 and choosing cdv_opt2 sends cdv_n 1, bvr_n 2, the same bvr_s, and
        // the temp6 text as cdv_s. It fires only on a change, so re-tapping the checked option
        // after coming back starts nothing.
        rGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId) {

                        if(c_opt_1.isChecked()) {


                            // The label is read at selection time, so it follows the resources in
                            // force when the user taps.
                            cdv_sa_1 = getResources().getString(R.string.temp5);




                            Intent res_intent1 = new Intent(pews_calculator_cdv.this, pews_calculator_res.class);
                            res_intent1.putExtra("cdv_n", 0);
                            res_intent1.putExtra("bvr_n", bvr_n);
                            res_intent1.putExtra("bvr_s", bvr_s);
                            res_intent1.putExtra("cdv_s", cdv_sa_1);
                            startActivity(res_intent1);
                        }
                        else if(c_opt_2.isChecked()){
                            cdv_sa_2 = getResources().getString(R.string.temp6);




                            Intent res_intent2 = new Intent(pews_calculator_cdv.this, pews_calculator_res.class);
                            res_intent2.putExtra("cdv_n", 1);
                            res_intent2.putExtra("bvr_n", bvr_n);
                            res_intent2.putExtra("bvr_s", bvr_s);
                            res_intent2.putExtra("cdv_s", cdv_sa_2);
                            startActivity(res_intent2);


                        }
                        else if(c_opt_3.isChecked()){
                            cdv_sa_3 = getResources().getString(R.string.temp7);




                            Intent res_intent3 = new Intent(pews_calculator_cdv.this, pews_calculator_res.class);
                            res_intent3.putExtra("cdv_n", 2);
                            res_intent3.putExtra("bvr_n", bvr_n);
                            res_intent3.putExtra("bvr_s", bvr_s);
                            res_intent3.putExtra("cdv_s", cdv_sa_3);
                            startActivity(res_intent3);

                        }
                        else if(c_opt_4.isChecked()){
                            cdv_sa_4 = getResources().getString(R.string.temp8);



                            Intent res_intent4 = new Intent(pews_calculator_cdv.this, pews_calculator_res.class);
                            res_intent4.putExtra("cdv_n", 3);
                            res_intent4.putExtra("bvr_n", bvr_n);
                            res_intent4.putExtra("bvr_s", bvr_s);
                            res_intent4.putExtra("cdv_s", cdv_sa_4);
                            startActivity(res_intent4);

                        }



                    }

                });


    }

    /**
     * Undoes the registration from onCreate before the superclass tears down; unregistering a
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
                // Up is handled like Back, through the superclass's onBackPressed, so it returns
                // to whatever screen started this one.
                super.onBackPressed();

                break;


            case R.id.action_share:
                // Plain-text share with subject and body from string resources; the chooser
                // appears even when a default app is set.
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
                // PostFeedback gets its title from the extras bundle under the key "title".
                Bundle bundle = new Bundle();
                bundle.putString("title", "Send Feedback");

                Intent i = new Intent(this, PostFeedback.class);
                i.putExtras(bundle);
                this.startActivity(i);

                break;
            case R.id.action_rate:

                // The store link is built and passed to MainActivity.startLink only while a
                // network is connected; offline, only a short toast appears.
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

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The null check guards the case where no default network exists, so isConnected is never
        // called on null.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
