/*
 * Screens a patient against four classification criteria for granulomatosis with polyangiitis.
 * Each of four check boxes sets a 0/1 flag, and every click reruns calculateFunction, which
 * reports the criteria as met when at least two flags are set. onCreate builds the screen inside
 * the activity's content frame, styles the action bar and status bar, marks the notification for
 * code C210 as read, and opens a reference page on request. onSaveInstanceState saves the flags
 * and whether the verdict is showing, and onCreate reads them back so the verdict is rebuilt after
 * a configuration change.
 */
package com.galdalio;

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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Granulomatosis extends MainActivity {

    public static final String TAG = "Granulomatosis";
    public static Granulomatosis newInstance() {
        return new Granulomatosis();
    }
    /**
     * Created with the activity on the thread that constructs it; drawableCallback uses it to run
     * and cancel a drawable's scheduled work.
     */
    private final Handler handler = new Handler();

    View rootView;
    RelativeLayout layout_reference;
    TextView result1, result2, result3;
    CheckBox cb1, cb2, cb3, cb4;
    FrameLayout content;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationsInAppDBAdapter g_dbAdapter = new NotificationsInAppDBAdapter(this);
        g_dbAdapter.Open();
        // mark this calculator's notification as read
        g_dbAdapter.updateNotificationMenuRead("C210", "1");
        g_dbAdapter.close();

        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        // Opening the drawer passes the same calculator code, C210, to menuRun.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C210", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // The drawer icon is hidden. With home-as-up enabled below, the home button reaches
        // onOptionsItemSelected as android.R.id.home, which goes back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the status bar is not translucent, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // currentColor still holds its field default 0xFF666666 here, so this first layer pair is
        // the grey starting background.
        ColorDrawable newColor = new ColorDrawable(currentColor);
        Drawable[] layers = new Drawable[2];
        Drawable myDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        layers[0] = newColor;
        layers[1] = myDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        oldBackground = layerDrawable;
        // Switches to the teal colour and builds a second layer pair over the same bottom-edge
        // drawable.
        currentColor = Color.parseColor("#FF097679");
        layers[0] = new ColorDrawable(currentColor);
        layers[1] = getResources().getDrawable(R.drawable.actionbar_bottom);
        layerDrawable = new LayerDrawable(layers);
        // Set the new image
        getSupportActionBar().setBackgroundDrawable(layerDrawable);
        TransitionDrawable transition =new TransitionDrawable(new Drawable[] { oldBackground, layerDrawable });
        // Set the TransitionDrawable as ActionBar's background
        getSupportActionBar().setBackgroundDrawable(transition);
        // Fades from the grey background to the teal one over 20 ms; oldBackground then keeps the
        // teal one as the latest background.
        transition.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = layerDrawable;
        setBanner("MCI");

        getSupportActionBar().setTitle("Granulomatosis with Polyangiitis (Wegener)");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is attached to the content frame only at the end of
        // onCreate.
        rootView = inflater.inflate(R.layout.activity_granulomatosis, null, false);
        layout_reference = rootView.findViewById( R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            // Builds a small HTML page with the criteria's source and hands it to CalcRefrence as
            // the reftext extra, with the calculator title as calcname.
            public void onClick(View xx) {
                String textfile = "";
                textfile = ("<html>" +
                        "<head>" +
                        "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">" +
                        "</head>" +
                        "<body>" +
                        "<span style='font-size:15px;font-weight:bold;'>Reference</span>" +
                        "<br />" +
                        "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
                        "<li>Leavitt et al. The American College of Rheumatology 1990 criteria. </li>" +
                        "</ul>" +
                        "" +
                        "</body></html>");
                Intent intent = new Intent(Granulomatosis.this, CalcRefrence.class);
                intent.putExtra( "calcname", "Granulomatosis with Polyangiitis (Wegener)");
                intent.putExtra( "reftext", textfile);
                startActivity(intent);
            }
        });

        result1 = (TextView) rootView.findViewById( R.id.result1);
        result2 = (TextView) rootView.findViewById( R.id.result2);
        result3 = (TextView) rootView.findViewById( R.id.result3);

        cb1 = (CheckBox) rootView.findViewById ( R.id.cb1 );
        cb2 = (CheckBox) rootView.findViewById ( R.id.cb2 );
        cb3 = (CheckBox) rootView.findViewById ( R.id.cb3 );
        cb4 = (CheckBox) rootView.findViewById ( R.id.cb4 );

        // result2 stays hidden in this code, and result3 stays hidden until calculateFunction
        // first runs.
        result2.setVisibility(View.GONE);
        result3.setVisibility(View.GONE);

        // Each box keeps its flag in step with its ticked state and recomputes at once, so after
        // every click the verdict reflects all four flags.
        cb1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View xx) {
                if(cb1.isChecked()){
                    chb1= 1;
                } else {
                    chb1= 0;
                }
                calculateFunction();
            }
        });
        cb2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View xx) {
                if(cb2.isChecked()){
                    chb2= 1;
                } else {
                    chb2= 0;
                }
                calculateFunction();
            }
        });
        cb3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View xx) {
                if(cb3.isChecked()){
                    chb3= 1;
                } else {
                    chb3= 0;
                }
                calculateFunction();
            }
        });
        cb4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View xx) {
                if(cb4.isChecked()){
                    chb4= 1;
                } else {
                    chb4= 0;
                }
                calculateFunction();
            }
        });



        // This must run after result3 has been looked up and the listeners set, because
        // calculateFunction writes to result3. A missing key reads as 0, an unticked box.
        if (savedInstanceState != null) {
            chb1 = savedInstanceState.getInt("chb1", 0);
            chb2 = savedInstanceState.getInt("chb2", 0);
            chb3 = savedInstanceState.getInt("chb3", 0);
            chb4 = savedInstanceState.getInt("chb4", 0);
            // result3 is shown again only if it was shown before the rotation.
            if (savedInstanceState.getBoolean("shown"))
                calculateFunction();
        }

        content = (FrameLayout)findViewById( R.id.content );
        content.addView( rootView , 0);
    }

    /**
     * These hold 0 or 1 and start at 0, matching the unticked boxes (restored in onCreate after a
     * rotation, as the boxes are).
     */
    int chb1= 0;
    int chb2= 0;
    int chb3= 0;
    int chb4= 0;
    /**
     * Adds the four 0/1 flags, so the sum runs from 0 to 4. With boxes 1 and 3 ticked the sum is 2
     * and the criteria are met; with one box ticked the sum is 1 and they are not. Either way
     * result3 is made visible, so the verdict shows after the first click.
     */
    public void calculateFunction() {

        int sum = chb1+chb2+chb3+chb4;
        if (sum >= 2) {
            result3.setText("GRANULOATOSIS WITH POLYANGIITIS (WEGENER'S):\nsensitivity 88.2%, specificity 92.0%.");
            result3.setVisibility(View.VISIBLE);
        } else {
            result3.setText("GRANULOATOSIS WITH POLYANGIITIS (WEGENER'S) criteria not met.");
            result3.setVisibility(View.VISIBLE);
        }
    }//calculateFunction

    /**
     * Home goes back through the superclass's back handling. Share opens a chooser with a
     * plain-text subject and body. Rate opens the store listing only when isNetworkAvailable
     * reports a connected network, and otherwise shows a short toast. Every branch, including an
     * unmatched id, ends by returning false.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        else if (id == R.id.action_share) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share This"));
        }
        else if (id == R.id.action_about) {
            startActivity(new Intent(this, About.class));
        }
        else if (id == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));
        }
        else if (id == R.id.action_send_feedback) {
            //define bundle for the parameters
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            //define intent with activity and bundle
            Intent intent = new Intent(this, PostFeedback.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if (id == R.id.action_rate) {
            if(isNetworkAvailable()) {
                // The market: scheme targets the app store's listing for the package com.galdalio.
                String linktoopen = ("market://details?id=com.galdalio");
                final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linktoopen));
                MainActivity.startLink(this, rateIntent);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("chb1", chb1);
        outState.putInt("chb2", chb2);
        outState.putInt("chb3", chb3);
        outState.putInt("chb4", chb4);
        // Once any box has been clicked, calculateFunction has made result3 visible, so this flag
        // is true from then on and tells onCreate to recompute after recreation.
        outState.putBoolean("shown", result3.getVisibility() == View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // When the screen was opened from search, signalled by the extra frmsrch equal to "y", the
        // inherited search item is hidden. This runs after the superclass's own menu setup.
        Bundle bndlsearch = getIntent().getExtras();
        if (bndlsearch != null) {
            String frmsrch = bndlsearch.getString("frmsrch");
            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        return true;
    }//onCreateOptionsMenu

    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    /**
     * Routes a drawable's callbacks back to the action bar. An invalidation re-sets the drawable
     * as the bar's background, and scheduled work goes through handler, posted at the given uptime
     * or removed again.
     */
    private Drawable.Callback drawableCallback  = new Drawable.Callback() {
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
}//END
