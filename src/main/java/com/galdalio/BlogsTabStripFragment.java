/*
 * Builds the blog screen as an activity that inherits the shared drawer and banner from
 * MainActivity, then adds a two-tab pager inflated from blog_pager into the content frame.
 * onCreate runs all setup in order: action bar colour and title, drawer state, pager and tabs,
 * then a local login and profile lookup that decides whether the add-blog image stays visible. The
 * same image view is handed to every page the adapter creates. Tapping the image needs a connected
 * network and an addblog preference of exactly "True" before BlogAdd opens.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

public class BlogsTabStripFragment extends MainActivity {
    public static final String TAG = "BlogsTabStripFragment";
    private final Handler handler = new Handler();
    private LoginDBAdapter ChkLogin;

    /**
     * Holds the action bar background being replaced; onCreate starts it as the grey layers and
     * ends with it pointing at the orange ones.
     */
    private Drawable oldBackground = null;
    /**
     * Starting grey, used only for the first frame of the transition; onCreate overwrites it with
     * the orange value before building the second frame.
     */
    private int currentColor = 0xFF666666;
    ProgressDialog progressBar;
    private Handler progressBarHandler = new Handler();
    private ProfileDBAdapter ChkNewLogin;
    /**
     * Set from the login row's Email_Id column when a login exists; stays null otherwise.
     */
    private String uemail;
    /**
     * Both flags start false and are set only by the login check in onCreate; if either ends true,
     * the add-blog image is hidden.
     */
    boolean parentlogin=false;
    boolean nologin=false;

    private FrameLayout content;
    ImageView ivLaunchPicker;




    public static BlogsTabStripFragment newInstance() {
        BlogsTabStripFragment fragment = new BlogsTabStripFragment();
        return fragment;
    }

    public BlogsTabStripFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Pediatric Blogs");

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Grey fill stacked under the actionbar_bottom drawable; this pair is the starting frame
        // of the transition below.
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable2});
        oldBackground = ld;
        currentColor = Color.parseColor("#FFD24726");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable2});
        getSupportActionBar().setBackgroundDrawable(newld);
        // Cross-fades from the grey layers to the orange ones, replacing newld as the background
        // set just above; startTransition(20) runs the fade over 20 milliseconds.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newld});
        // setBackgroundDrawable accepts Drawable objects.
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Records the orange layers as the current background once the fade has started.
        oldBackground = newld;


        setBanner("PBH");

        ListView lstView = (ListView) findViewById(R.id.left_drawer);
        // Marks drawer row 16 as checked so the drawer highlights this screen; the same index goes
        // to menuRun whenever the drawer opens.
        lstView.setItemChecked(16, true);

        NotificationsInAppDBAdapter notificationDBAdapter=new NotificationsInAppDBAdapter(this);
        notificationDBAdapter.Open();
        notificationDBAdapter.updateNotificationMenuRead("PB","1");
        notificationDBAdapter.close();

        DrawerLayout main = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle swaps the title between the screen name when closed and the app name when
        // open, and on each open also calls menuRun with the row index and key used above.
        mDrawerToggle = new ActionBarDrawerToggle(this,main,R.string.drawer_open, R.string.drawer_close){
            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("Pediatric Blogs");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("Pediatric Oncall");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                menuRun(16,"PB",true);
            }
        };

        main.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // syncState comes after the indicator is enabled so the icon matches the drawer's current
        // open or closed state.
        mDrawerToggle.syncState();


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       // Inflated with no parent so it can be inserted into the shared content frame below as its
       // first child.
       final View rootView = inflater.inflate(R.layout.blog_pager, null, false);


        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        // PagerSlidingTabStrip needs the pager to already have its adapter when setViewPager is
        // called, since the tabs take their titles from it.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(pager);
        tabs.setIndicatorColor(Color.parseColor("#FFD24726"));

        content = (FrameLayout)findViewById(R.id.content);

        // Must be assigned before the pager asks for pages, because getItem passes this view to
        // each page.
        ivLaunchPicker = (ImageView) rootView.findViewById(R.id.ivLaunchPicker);


        content.addView(rootView, 0);




        //Check Login
        ChkLogin = new LoginDBAdapter(this);
        ChkNewLogin = new ProfileDBAdapter(this);
        ChkLogin.Open();
        // A non-empty login table means someone is logged in; the Email_Id of the cursor's current
        // row is kept in uemail.
        Cursor cursor = ChkLogin.fetchalllogin();
        if (cursor.getCount() != 0) {
            String u_email=cursor.getString(cursor.getColumnIndex("Email_Id"));
            uemail=u_email;
            ChkNewLogin.Open();
            Cursor ProfCursor = ChkNewLogin.fetchallProfileDetails();
            // A profile row marks a parent login only when its parent column equals "True"
            // exactly; any other text leaves parentlogin false, while any exception while reading,
            // including a null value hitting equals, sets it true. With no profile row,
            // parentlogin stays false.
            if (ProfCursor.getCount() != 0) {
                try
                {
                    String parent=ProfCursor.getString(ProfCursor
                            .getColumnIndex("parent"));
                    if(parent.equals("True"))
                    {
                        parentlogin=true;
                    }
                }catch(Exception ex)
                {
                    parentlogin=true;
                }

            }
            ProfCursor.close();
            ChkNewLogin.close();
        }
        else
        {
            // No login row at all, so the add-blog image will be hidden.
            nologin=true;
        }
        // Every cursor and adapter opened here is closed before onCreate continues, so the login
        // check keeps no database open.
        cursor.close();
        ChkLogin.close();

        // Example: a logged-in profile whose parent column is "False" leaves both flags false and
        // the image visible; a parent login or no login hides it.
        if(parentlogin||nologin)
        {
            ivLaunchPicker.setVisibility(View.GONE);
        }



        ivLaunchPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Connectivity is checked first, so with no network the permission preference is
                // never read.
                if (isNetworkAvailable()) {

                    // loadSavedPreferences returns "false" when addblog was never saved, and only
                    // the exact string "True" opens BlogAdd, so "true" or an unset key shows the
                    // no-permission toast.
                    String sadd =loadSavedPreferences("addblog");
                    if (sadd.equals("True")) {
                        Intent i1 = new Intent(BlogsTabStripFragment.this, BlogAdd.class);
                        startActivity(i1);
                    } else {
                        Toast validationToast = Toast.makeText(view.getContext(), "You have no permission to add blog.", Toast.LENGTH_SHORT);
                        validationToast.setGravity(Gravity.CENTER, 0, 0);
                        validationToast.show();
                    }
                }
                else
                {
                    Toast validationToast = Toast.makeText(view.getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                    validationToast.setGravity(Gravity.CENTER, 0, 0);
                    validationToast.show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Page count and titles both come from this array: position 0 is "Blog Home", position 1
         * is "My Blogs"; adding a title adds a page.
         */
        private final String[] TITLES = {"Blog Home", "My Blogs"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes TITLES directly, relying on the pager asking only for positions below
            // getCount.
            return TITLES[position];

        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives its position and the activity's ivLaunchPicker, so both tabs get
            // the same image view.
            return BlogscardStripFragment.newInstance(position,ivLaunchPicker);
        }

    }

    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which the check
        // below treats as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Writes one string into the default shared preferences; commit writes synchronously, unlike
     * apply.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Reads the same default preferences file that savePreferences writes, returning "false" for a
     * missing key.
     */
    private String loadSavedPreferences(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return sharedPreferences.getString(key, "false");
    }

    /**
     * Routes a drawable's redraw request to reapplying it as the action bar background, and posts
     * or removes its scheduled frames on the activity's handler.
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
