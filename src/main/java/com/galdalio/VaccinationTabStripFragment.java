/*
 * Sets up an activity screen, built on MainActivity, that shows two vaccination pages in a
 * swipeable tab strip. onCreate runs once in a fixed order: it titles the action bar, colours the
 * status bar, marks drawer item 11 checked and its in-app notifications read, and wires the drawer
 * toggle. It then fades the action bar from grey to blue, and finally inflates the pager layout
 * and adds it to the content frame. MyPagerAdapter supplies the two tab titles and builds one
 * VaccinationCardFragment per page from its position.
 */
package com.galdalio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

public class VaccinationTabStripFragment extends MainActivity {

    public static final String TAG = "VaccinationTabStripFragment";

    /**
     * Takes no arguments and returns a fresh instance on each call; nothing is cached.
     */
    public static VaccinationTabStripFragment newInstance(){
        return new VaccinationTabStripFragment();
    }

    private FrameLayout content;

    private final Handler handler = new Handler();

    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey (alpha ff, RGB 66 66 66). onCreate uses it for the starting
     * background, then overwrites it with the blue shade, so after onCreate it holds the current
     * action bar colour.
     */
    private int currentColor = 0xff666666;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("Vaccine Reminder");

        Window window = this.getWindow();
        // Both flags must be set this way before setStatusBarColor has any effect: the window has
        // to draw the system bar backgrounds itself, and a translucent status bar would ignore the
        // colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_vaccination));

        final ListView left_drawer = (ListView)this.findViewById(R.id.left_drawer);
        // Index 11 is the same drawer position passed to menuRun when the drawer opens, so the
        // highlighted row matches this screen.
        left_drawer.setItemChecked(11, true);

        // mark unread as read
        NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
        // The adapter must be opened before the update and closed right after it; the update
        // targets entries for the code IZ with the value 1.
        db.Open();
        db.updateNotificationMenuRead("IZ", "1");
        db.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Assigns the inherited toggle field. The title then alternates between the screen name
        // while the drawer is closed and the app-wide name while it is open.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {
            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("Vaccine Reminder");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("Pediatric Oncall");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()

                menuRun(11, "IZ",true);
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        mDrawerToggle.setDrawerIndicatorEnabled(true);

        // Run after the listener is set, this matches the indicator icon to whether the drawer is
        // currently open.
        mDrawerToggle.syncState();

        final ColorDrawable cd = new ColorDrawable(currentColor);
        final Drawable[] arrayDrawable = new Drawable[2];
        arrayDrawable[0] = cd;
        arrayDrawable[1] = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Each background is a two-layer stack: a solid colour underneath and the actionbar_bottom
        // drawable over it, so only the colour layer differs between the start and end images.
        oldBackground = new LayerDrawable(arrayDrawable);

        currentColor = Color.parseColor("#FF4D6299");
        final ColorDrawable newBackground = new ColorDrawable(currentColor);
        final Drawable[] arrayDrawableNewImage = new Drawable[2];
        arrayDrawableNewImage[0] = newBackground;
        arrayDrawableNewImage[1] = getResources().getDrawable(R.drawable.actionbar_bottom);
        final Drawable newImage = new LayerDrawable(arrayDrawableNewImage);

        getSupportActionBar().setBackgroundDrawable(newImage);

        // TransitionDrawable to fading between two drawables
        final Drawable[] arrayDrawableTransition = new Drawable[2];
        arrayDrawableTransition[0] = oldBackground;
        arrayDrawableTransition[1] = newImage;
        // Layer 0 is shown first and layer 1 fades in over it.
        final TransitionDrawable trans = new TransitionDrawable(arrayDrawableTransition);
        getSupportActionBar().setBackgroundDrawable(trans);

        // fading time in ms
        final int transitionTime = 20;
        // At 20 ms the grey-to-blue fade is nearly instant.
        trans.startTransition(transitionTime);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // oldBackground now holds the blue layered image that the fade ends on.
        oldBackground = newImage;

        setBanner("VCH");


        final LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached, so the view stays detached until it is added
        // to the content frame below.
        final View view = inflater.inflate(R.layout.pager, null, false);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);

        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The strip reads the page count and titles from the pager's adapter, so the adapter is
        // set first.
        tabs.setViewPager(pager);
        tabs.setIndicatorColor(Color.parseColor("#FF4D6299"));

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the pager first among the frame's children, so it is drawn beneath any
        // views already there.
        content.addView(view, 0);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * With two titles, getCount returns 2 and positions run 0 and 1. getPageTitle(1) gives
         * Immunization, and any other position would throw.
         */
        private final String[] TITLES = { "Vaccine Reminder", "Immunization"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment from the position; for example, position 0 yields
            // VaccinationCardFragment.newInstance(0).
            return VaccinationCardFragment.newInstance(position);
        }

    }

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
