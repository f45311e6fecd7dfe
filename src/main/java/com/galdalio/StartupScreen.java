/*
 * Shows the pre-login start screen: it themes the status and action bars, asks for notification
 * permission on newer Android versions, fills an image slider, and leads to the email sign-in
 * screen when a network is connected. onCreate does all setup in one pass, and the sign-in click
 * listener checks connectivity before it starts the next activity. The back button needs two
 * presses within two seconds to exit. RemindTask holds a fixed 0→1→2→3→0 paging cycle for the
 * pager field, run on the UI thread, and shares page and firststart with it. drawableCallback
 * sends drawable redraws and scheduled frames to the action bar and the shared handler.
 */
package com.galdalio;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as both the slide click listener and the page change listener of the slider;
 * all of those callbacks are empty, so they only satisfy the interfaces.
 */
public class StartupScreen extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,ViewPagerEx.OnPageChangeListener {

    ViewPager pager ;
    RelativeLayout signin,main;
    Timer	timer;
    String from = "";
    int[] images;
    String[] text;
    /**
     * Index of the page RemindTask last moved to; it starts at 3, but the first RemindTask run
     * sets it to 0 before it is read.
     */
    int page = 3;
    /**
     * Makes the first RemindTask run jump straight to page 0 instead of stepping on from the
     * current item.
     */
    boolean firststart=true;
    /* drawer variables */
    private DrawerLayout mDrawerLayout;
    protected ActionBarDrawerToggle mDrawerToggle;

    protected CharSequence mDrawerTitle;
    protected CharSequence mTitle;

    /**
     * Start layer of the action bar colour crossfade; after onCreate it holds the finished layer,
     * so a later transition could start from the colour now shown.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey in ARGB form and becomes the target colour once onCreate parses it.
     */
    private int currentColor = 0xFF666666;
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_startup);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));
        // Looks up the installed version code of the named package only to log it; if that package
        // is not installed, the NameNotFoundException is printed and startup goes on.
        try {
            int versioncode = 0;
            Log.d("asd_get","please show");
            versioncode =this.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
            Log.d("asd",""+versioncode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        getSupportActionBar().setTitle("Pediatric Oncall");
        // Builds two backgrounds of the same shape (a solid colour under the actionbar_bottom
        // drawable): one in the grey start colour and one in the parsed target colour.
        Drawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        oldBackground = ld;
        currentColor = Color.parseColor("#FFAE132A");
        colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld1 = new LayerDrawable(new Drawable[] {colorDrawable,bottomDrawable1});
        getSupportActionBar().setBackgroundDrawable(ld1);
        // The TransitionDrawable replaces the plain ld1 background set just above and crossfades
        // from the grey layer to the new one over 20 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld1 });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // shouldShowRequestPermissionRationale returns false both before the first request and
            // after the user chooses not to be asked again, so the request runs in those cases and
            // is skipped when a rationale would be due.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                getNotificationPermission();

            }
        }
        main = (RelativeLayout)findViewById(R.id.themain);
        signin =(RelativeLayout)findViewById(R.id.btn_signin);
        SliderLayout sliderLayout = (SliderLayout)findViewById(R.id.slider);
        // Each key becomes a slide caption and each value an image; the empty key gives a slide
        // with no caption.
        HashMap<String,Integer> file_maps = new HashMap<String, Integer>();
        file_maps.put("",R.drawable.slide1);
        file_maps.put("Diseases and Conditions",R.drawable.slide2);
        file_maps.put("Ask a Doctor",R.drawable.slide3);
        file_maps.put("Teaching Files",R.drawable.slide4);

        HashMap<String,Integer> file_maps1 = new HashMap<String, Integer>();
        file_maps1.put("",R.drawable.slide1);
        file_maps1.put("",R.drawable.slide2);
        file_maps1.put("",R.drawable.slide3);
        file_maps1.put("",R.drawable.slide4);
        // HashMap iteration order is not the insertion order, so slides may appear in a different
        // order from the puts above.
        for(String name : file_maps.keySet()){
            TextSliderView textSliderView = new TextSliderView(this);
            // initialize a SliderLayout
            textSliderView
                    .description(name).image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            // Stores the caption under "extra" so that a click handler could read which slide was
            // tapped from its bundle.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra",name);
            sliderLayout.addSlider(textSliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        // Slides change automatically every 3000 ms, with an accordion page transform and a
        // centred bottom indicator.
        sliderLayout.setDuration(3000);
        sliderLayout.addOnPageChangeListener(this);
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a connected network the user stays here and sees a toast instead of the
                // email screen.
                if(isNetworkAvailable()){
                    Intent i = new Intent(StartupScreen.this, EnterEmailScreen.class);
                    startActivity(i);
                }
                else{
                    Toast.makeText(StartupScreen.this, "No internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * True only when an active network exists and is connected. It does not test whether the
     * internet can actually be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Becomes true on the first back press and is cleared by a delayed runnable, which opens a
     * two-second window for a second press.
     */
    boolean doubleBackToExitPressedOnce;
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {

            CloseApp.exitApplicationAnRemoveFromRecent(StartupScreen.this);
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Press Back again to exit", Toast.LENGTH_SHORT).show();

        // Resets the flag after 2000 ms, so two presses further apart than that only show the
        // toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;

            }
        }, 2000);
    }
    /**
     * Ties the request made in getNotificationPermission to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 112;
    public void getNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The version check is repeated here so the method can be called from anywhere
                // without asking for a permission that older systems do not have.
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        PERMISSION_REQUEST_CODE
                );

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // grantResults can be empty when the permission dialog is dismissed, so index 0 is
                // read only after the length check.
                if (grantResults.length > 0) {
                    boolean notification = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {

    }


    /**
     * Runs on a Timer thread, so every pager access is posted to the UI thread through
     * runOnUiThread.
     */
    class RemindTask extends TimerTask {
        public void run() {
            // As the TimerTask run on a seprate thread from UI thread we have
            // to call runOnUiThread to do work on UI thread.
            runOnUiThread(new Runnable() {
                public void run() {

                    if(firststart==true)
                    {
                        pager.setCurrentItem(0);
                        page =0;
                        firststart = false;

                    }
                    else
                    {
                        // Reads the pager's real position each tick, so a manual swipe changes
                        // where the cycle goes on from; for example, item 2 moves to 3 and item 3
                        // wraps to 0, while any index outside 0–3 leaves the pager where it is.
                        page =pager.getCurrentItem();
                        if(page ==0)
                        {
                            pager.setCurrentItem(1);
                            page =1;
                        }
                        else if(page ==1)
                        {
                            pager.setCurrentItem(2);
                            page =2;
                        }
                        else if(page ==2)
                        {
                            pager.setCurrentItem(3);
                            page =3;
                        }
                        else if(page ==3)
                        {
                            pager.setCurrentItem(0);
                            page =0;
                        }

                    }



                }
            });
        }
    }

    /**
     * Lets an animated drawable redraw by setting itself again as the action bar background, and
     * runs its frame callbacks on the activity's handler at the requested uptime.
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

}
