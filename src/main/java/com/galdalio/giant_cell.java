/*
 * Shows a five-item Giant Cell Arteritis checklist inside the activity's content frame and reports
 * whether the criteria are met. onCreate marks the "C215" notification entry read, fades the
 * action bar from grey to teal, inflates the layout, and wires each checkbox to a 0/1 counter that
 * calculateFunction sums; a tap on the reference row opens CalcRefrence with an HTML citation. The
 * counters survive recreation through onSaveInstanceState and the restore block at the end of
 * onCreate, and the options menu adds share, about, settings, feedback and rate actions.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class giant_cell extends MainActivity {
    public static final String TAG = "ANC_Calc";

    public static giant_cell newInstance() {
        return new giant_cell();
    }

    FrameLayout content;
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity; drawableCallback schedules and cancels drawable frames through it.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Grey start colour of the action bar fade; onCreate replaces it with the teal end colour
     * after the first layer has been built from it.
     */
    private int currentColor = 0xFF666666;
    /**
     * Forwards a drawable's invalidations to the action bar background and its timed frames to
     * handler.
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
    View rootView;
    RelativeLayout layout_reference;

    TextView result1,result2,result3;
    CheckBox cb1,cb2,cb3,cb4,cb5;
    /**
     * These counters mirror the checkboxes as 0 or 1 and start at 0. The click listeners below
     * change them, onCreate restores them after a rotation, and calculateFunction reads nothing
     * else.
     */
    int chb1=0,chb2=0,chb3=0,chb4=0,chb5=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store is opened, updated and closed in one go each time this screen is created, so
        // the "C215" entry is set to "1" again even after a rotation.
        NotificationsInAppDBAdapter NotInAppDBAdapter=new NotificationsInAppDBAdapter(this);
        NotInAppDBAdapter.Open();
        NotInAppDBAdapter.updateNotificationMenuRead("C215","1");
        NotInAppDBAdapter.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Only the fully-open event is overridden; it hands this screen's code "C215" to the
        // parent's menuRun.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state */
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3,"C215",true);
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer icon switched off, the up arrow enabled further down is shown in its
        // place.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        final Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the translucent status flag is off, hence the two flag changes first.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Start frame of the fade: the grey colour with the actionbar_bottom drawable layered on
        // top.
        oldBackground = new LayerDrawable(new Drawable[] { oldColorDrawable, bottomDrawable });

        // Change ActionBar's background color
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable currentLayerDrawable = new LayerDrawable(new Drawable[] { newColorDrawable, bottomDrawable1 });
        getSupportActionBar().setBackgroundDrawable(currentLayerDrawable);
        // This transition replaces the plain layer set just above; startTransition(20) cross-fades
        // from the grey frame to the teal one over 20 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, currentLayerDrawable });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Set the current background colour to the one we have just
        // transitioned to
        oldBackground = currentLayerDrawable;
        setBanner("MCI");
        getSupportActionBar().setTitle("Giant Cell Arteritis");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is given, so the root's layout_ attributes from the XML are not applied here;
        // the view is attached only at the end of onCreate.
        rootView = inflater.inflate(R.layout.activity_giant_cell, null, false);
        layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);

        layout_reference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds a small HTML page with one citation and passes it, with the screen title,
                // to CalcRefrence as the "reftext" and "calcname" extras.
                String reftext = "";
                reftext = "<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; "
                        + "initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
                        + "</head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
                reftext += "<li>Hunder et al. The American College of Rheumatology 1990 criteria for the classification of giant cell arteritis. Arthritis Rheum 1990;33(8):1122-8. </li>";
                reftext += "</ul>";

                reftext+="</body></html>";

                Intent calc_intent = new Intent(giant_cell.this, CalcRefrence.class);
                calc_intent.putExtra("calcname", "Giant Cell Arteritis");
                calc_intent.putExtra("reftext", reftext);
                startActivity(calc_intent);

            }
        });

        // Lookups go through rootView, not the activity, because the inflated layout is not
        // attached to the window yet.
        result1 = (TextView) rootView.findViewById(R.id.result1);
        result2 = (TextView) rootView.findViewById(R.id.result2);
        result3 = (TextView) rootView.findViewById(R.id.result3);
        cb1=(CheckBox)rootView.findViewById(R.id.cb1);
        cb2=(CheckBox)rootView.findViewById(R.id.cb2);
        cb3=(CheckBox)rootView.findViewById(R.id.cb3);
        cb4=(CheckBox)rootView.findViewById(R.id.cb4);
        cb5=(CheckBox)rootView.findViewById(R.id.cb5);
        // Both result lines start hidden. result3 is shown on the first checkbox click (or on a
        // restore after a rotation), and nothing in this class makes result2 visible.
        result2.setVisibility(View.GONE);
        result3.setVisibility(View.GONE);

        // A CheckBox toggles its state before calling the click listener, so isChecked already
        // reports the new value; each of the five listeners follows the same pattern.
        cb1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(cb1.isChecked()) {
                    chb1 = 1;
                }else{
                    chb1 = 0;
                }
                calculateFunction();
            }
        });
        cb2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(cb2.isChecked()) {
                    chb2 = 1;
                }else{
                    chb2 = 0;
                }
                calculateFunction();
            }
        });
        cb3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(cb3.isChecked()) {
                    chb3 = 1;
                }else{
                    chb3 = 0;
                }
                calculateFunction();
            }
        });
        cb4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(cb4.isChecked()) {
                    chb4 = 1;
                }else{
                    chb4 = 0;
                }
                calculateFunction();
            }
        });

        cb5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(cb5.isChecked()) {
                    chb5 = 1;
                }else{
                    chb5 = 0;
                }
                calculateFunction();
            }
        });

        // Only a recreated activity has a bundle; the counters come back from the keys written in
        // onSaveInstanceState, defaulting to 0, and the result is recomputed so result3 reappears.
        if (savedInstanceState != null) {
            chb1 = savedInstanceState.getInt("chb1", 0);
            chb2 = savedInstanceState.getInt("chb2", 0);
            chb3 = savedInstanceState.getInt("chb3", 0);
            chb4 = savedInstanceState.getInt("chb4", 0);
            chb5 = savedInstanceState.getInt("chb5", 0);
            calculateFunction();
        }

        // content is looked up on the activity itself; adding at index 0 places this screen
        // beneath any other children of the frame.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    /**
     * Sums the five counters and meets the criteria at three or more. For example, cb1, cb3 and
     * cb5 checked give 1+0+1+0+1 = 3 and the sensitivity text; with only two checked the sum is 2
     * and the not-met text shows. Either way result3 becomes visible.
     */
    public void calculateFunction()
    {
        if(chb1+chb2+chb3+chb4+chb5>=3)
        {
            result3.setText("Giant Cell Arteritis.\nSensitivity 93.5%, specificity 91.2%.");
            result3.setVisibility(View.VISIBLE);
        }
        else
        {
            result3.setText("Giant Cell Arteritis criteria not met.");
            result3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for every item, including those handled here.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Calls the parent's onBackPressed directly; this class's own override only delegates
            // to it anyway.
            super.onBackPressed();
        } else if (itemId == R.id.action_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share This"));
        } else if (itemId == R.id.action_about) {
            Intent about_intent = new Intent(this, About.class);
            startActivity(about_intent);
        } else if (itemId == R.id.action_settings) {
            Intent settings_intent = new Intent(this, Settings.class);
            startActivity(settings_intent);
        } else if (itemId == R.id.action_send_feedback) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent feedback_intent = new Intent(this, PostFeedback.class);
            feedback_intent.putExtras(bundle);
            startActivity(feedback_intent);
        } else if (itemId == R.id.action_rate) {
            // The store link is opened through MainActivity.startLink only when isNetworkAvailable
            // reports a connection; otherwise a short toast is shown and nothing is launched.
            if (isNetworkAvailable()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, intent);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which the check
        // below treats as offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The five keys written here must match those read back in onCreate; the parent's state is
		// saved first.
		super.onSaveInstanceState(outState);
		outState.putInt("chb1", chb1);
		outState.putInt("chb2", chb2);
		outState.putInt("chb3", chb3);
		outState.putInt("chb4", chb4);
		outState.putInt("chb5", chb5);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // The parent's menu setup runs first; menuSearch is a parent field used below.
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Hide search when opened from search results
            String frmsrch = extras.getString("frmsrch");
            // Only the exact extra "frmsrch" equal to "y" hides search; no extras, a missing key
            // or any other value leave it visible, and returning true keeps the menu shown.
            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        return true;
	}
}
