/*
 * Shows a two-checkbox screen titled "DSM-5 Bipolar I Disorder Comparison" inside the content
 * frame inherited from MainActivity, and reports "Result : True." only while both boxes are
 * ticked. onCreate does all setup in one pass: it marks the "C170" notification entry read, wires
 * the drawer toggle, colors the status bar and action bar, inflates the layout and finds the
 * views. It then writes the first result and hooks both checkboxes to calculateResult.
 * calculateResult reads the view fields that onCreate assigns, so it must not run before those
 * lookups. The options menu leads to sharing, about, settings, feedback and a store rating link.
 */
package com.galdalio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class DSM5_BIDC extends MainActivity {
    public static final String TAG = "DSM5_BIDC";
    public static DSM5_BIDC newInstance() {
        return new DSM5_BIDC();
    }
    /**
     * Created with no arguments while the activity is constructed, so it posts to that thread's
     * looper; only drawableCallback uses it, to run and cancel drawable frame callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the layered background the action bar fades from; at the end of onCreate it is pointed
     * at the new layered background instead.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as the opaque grey base of the first background; onCreate replaces it with the parsed
     * target color before building the second background.
     */
    private int currentColor = 0xFF666666;
    RelativeLayout layout_reference;
    int i = 0;
    FrameLayout content;
    View rootView;
    CheckBox chk1,chk2;
    TextView txt_result;
    //:::::::::::::::::::::::::::::::::::::: On Create ::::::::::::::::::::::::::::::::::::::::::
    @SuppressLint("SourceLockedOrientationActivity") @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is opened and closed around this single update, which marks the "C170" entry
        // with "1".
        NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
        db.Open();
        db.updateNotificationMenuRead("C170","1");
        db.close();
        DrawerLayout dLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle's one override calls the inherited menuRun with the same "C170" key each time
        // the drawer finishes opening.
        mDrawerToggle = new ActionBarDrawerToggle(DSM5_BIDC.this, dLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C170", true);
            }
        };
        dLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the toggle draws no drawer icon; syncState then applies
        // that state to the action bar.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        // setStatusBarColor only shows when the window draws system bar backgrounds and is not
        // translucent, so both flag changes come before the color is set.
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        // Both backgrounds stack the same actionbar_bottom drawable over a plain color, so only
        // the base color changes during the fade.
        ColorDrawable oldbottom = new ColorDrawable(currentColor);
        Resources myResources = getResources();
        Drawable myDrawable2 = myResources.getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldbottom, myDrawable2});

        currentColor = Color.parseColor("#FF097679");
        ColorDrawable newcolor = new ColorDrawable(currentColor);
        Resources myResources3 = getResources();
        Drawable myDrawable4 = myResources3.getDrawable(R.drawable.actionbar_bottom);
        Drawable[] arrayDrawable = new Drawable[]{newcolor, myDrawable4};
        LayerDrawable ld = new LayerDrawable(arrayDrawable);
        getSupportActionBar().setBackgroundDrawable(ld);
        // The transition replaces the plain layered background set just above; startTransition(20)
        // crossfades from the first layer to the second over 20 milliseconds.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(td);
        // Begin the transition...
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld;
        setBanner("MCI");
        getSupportActionBar().setTitle("DSM-5 Bipolar I Disorder Comparison");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //inflate your activity layout here!
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent leaves the view unattached; it is added by hand as the
        // first child of the content frame at the end of onCreate.
        rootView = inflater.inflate(R.layout.dsm5_bidc, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Tapping the reference row opens CalcRefrence with no extras.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DSM5_BIDC.this, CalcRefrence.class);
                startActivity(intent);
            }
        });
        chk1=(CheckBox)rootView.findViewById(R.id.dsm5bidc_opt1);
        chk2=(CheckBox)rootView.findViewById(R.id.dsm5bidc_opt2);
        txt_result=(TextView)rootView.findViewById(R.id.dsm5bidc_result);
        // Run once before the listeners are attached so the text matches the boxes' initial
        // states; it needs chk1, chk2 and txt_result found just above.
        calculateResult();
        chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });
        chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 puts rootView first in the frame, so it is drawn beneath any views the frame
        // already holds.
        content.addView(rootView, 0);
    }
    //******************************************** calculateResult *******************************************
    public void calculateResult()
    {
        // Example: chk1 ticked and chk2 clear gives "Result : False."; only both ticked gives
        // "Result : True.".
        if (chk1.isChecked() && chk2.isChecked()) {
            txt_result.setText("Result : True.");
        }
        else
        {
            txt_result.setText("Result : False.");
        }
    }
    //************************************** Get Clicked ****************************************************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back through the superclass; share wraps a plain-text ACTION_SEND in a
        // chooser; about and settings start their activities; feedback passes a "title" extra;
        // rate checks the network first. Any other id falls through, and every path returns false.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_share:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                i.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share This"));
                break;
            case R.id.action_about:
                startActivity(new Intent(this, About.class));
                break;
            case R.id.action_settings:
                startActivity(new Intent(this, Settings.class));
                break;
            case R.id.action_send_feedback:
                Bundle b = new Bundle();
                b.putString("title", "Send Feedback");
                Intent in = new Intent(this, PostFeedback.class);
                in.putExtras(b);
                startActivity(in);
                break;
            case R.id.action_rate:
                if (isNetworkAvailable()) {
                    // The rate link is built from the fixed package string and handed to
                    // MainActivity.startLink; when offline only a short toast is shown.
                    MainActivity.startLink(DSM5_BIDC.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.galdalio")));
                } else {
                    Toast.makeText(DSM5_BIDC.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, hence the null check
        // before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Passes a drawable's redraw request on by setting it again as the action bar background, and
     * passes its frame timing to handler: postAtTime schedules a frame and removeCallbacks cancels
     * it.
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

    /**
     * When the starting intent carries "frmsrch" equal to "y", the inherited menuSearch item is
     * hidden; missing extras or a missing key leave it as is. Returning true lets the menu show.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Intent i = getIntent();
        Bundle b = i.getExtras();
        if (b != null) {
            String forSearch = b.getString("frmsrch");
            if (forSearch != null && forSearch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        return true;
    }
}
