/*
 * Shows a four-item checklist calculator inside the inherited drawer layout and reports a
 * four-year event-free survival sentence for the current score. onCreate styles the status and
 * action bars, wires the drawer and the reference link, inflates the form into the content frame
 * and attaches a listener to each checkbox. Every listener moves the shared counter i up or down
 * by one and passes it to calculateFunction, which picks the result sentence. The options menu
 * opens share, about, settings, feedback and store-rating screens. The search item is hidden when
 * the launching intent marks the screen as opened from search.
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
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Childhood_Hodgkin_International_Prognostic_Score extends MainActivity {
    /**
     * Returns a new object from the no-argument constructor; no views or bars are set up until
     * onCreate runs on an instance the framework starts.
     */
    public static Childhood_Hodgkin_International_Prognostic_Score newInstance() {
        Childhood_Hodgkin_International_Prognostic_Score content = new Childhood_Hodgkin_International_Prognostic_Score();
        return content;
    }
    RelativeLayout layout_reference;
    public static final String TAG = "Childhood_Hodgkin_International_Prognostic_Score";
    CheckBox chk1,chk2,chk3,chk4;
    TextView txt_result;
    View rootView;
    FrameLayout content;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, and
     * drawableCallback uses it to run and cancel animation frames.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey so the first background layer built in onCreate uses it; onCreate then
     * replaces it with the colour parsed for the new background.
     */
    private int currentColor = 0xFF666666;
    /**
     * Sends a drawable's redraws to the action bar background and its animation frames to handler;
     * postAtTime reads when on the uptimeMillis clock, which is the clock Drawable scheduling
     * supplies.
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
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks position 2 of the navigation drawer list as selected, the same position passed to
        // menuRun when the drawer opens.
        ListView mNavigationDrawerList = (ListView) findViewById(R.id.left_drawer);
        mNavigationDrawerList.setItemChecked(2, true);
        // Opens the notifications store, sets the entry keyed "C198" to "1", and closes the store
        // again before any UI work.
        NotificationsInAppDBAdapter nadb=new NotificationsInAppDBAdapter(this);
        nadb.Open();
        nadb.updateNotificationMenuRead("C198", "1");
        nadb.close();
        setBanner("MCI");
        // Drawing system bar backgrounds has to be enabled and translucency cleared, otherwise
        // setStatusBarColor has no visible effect.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));
        // The start stack pairs the grey currentColor with the bar's bottom drawable, and the
        // second LayerDrawable repeats that stack with the new colour, so only the colour changes
        // during the fade.
        ColorDrawable cd = new ColorDrawable(currentColor);
        Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{cd,bottom});
        currentColor = Color.parseColor("#FF097679");
        cd = new ColorDrawable(currentColor);
        bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{cd, bottom});
        getSupportActionBar().setBackgroundDrawable(ld);
        // The TransitionDrawable replaces the plain ld set just above and cross-fades from the
        // grey stack to the new one over 20 ms; ld is kept in oldBackground for a later colour
        // change.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                oldBackground, ld
        });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld;

        DrawerLayout mDrawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
        // Opening the drawer calls menuRun with position 2 and key "C198". With the drawer
        // indicator disabled, the home button shows the up arrow enabled below, and
        // onOptionsItemSelected treats it as back.
        mDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout,R.string.drawer_open,R.string.drawer_close){
            @Override
            public void onDrawerOpened(View view){
                menuRun(2,"C198",true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        getSupportActionBar().setTitle("Childhood Hodgkin International Prognostic Score");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         // Inflated with no parent, so the root's layout params are not resolved here; the view is
         // attached to the content frame at the end of onCreate.
         rootView = inflater.inflate(R.layout.childhood_hodgkin_international_prognostic_score,null,false);
        layout_reference=(RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Tapping the reference block opens CalcRefrence on top of this screen.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent in = new Intent(Childhood_Hodgkin_International_Prognostic_Score.this, CalcRefrence.class);
                startActivity(in);
            }
        });
        chk3=(CheckBox)rootView.findViewById(R.id.chk3);
        chk2=(CheckBox)rootView.findViewById(R.id.chk2);
        chk4=(CheckBox)rootView.findViewById(R.id.chk4);
        chk1=(CheckBox)rootView.findViewById(R.id.chk1);
        txt_result=(TextView) rootView.findViewById(R.id.txt_result);
        // Shows the zero-score sentence before any listener exists. i is already 0 here because
        // field initializers run before onCreate.
        calculateFunction(i);
        // All four listeners add one on check and subtract one on uncheck, so i equals the number
        // of checked boxes as long as all boxes start unchecked. Example: checking chk1 and chk3
        // gives i = 2 and the 77.6% sentence, and unchecking chk3 drops it to 1 and the 88.5%
        // sentence.
        chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    i++;
                }
                else {
                    i--;
                }
                calculateFunction(i);
            }
        });
        chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {

                    i++;
                }
                else {
                    i--;
                }
                calculateFunction(i);
            }
        });
        chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {

                    i++;
                }
                else {
                    i--;
                }
                calculateFunction(i);
            }
        });
        chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {

                    i++;
                }
                else {
                    i--;
                }
                calculateFunction(i);
            }
        });
        // Index 0 puts the form beneath any views the inherited content frame already holds.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }
    /**
     * The running score shared by all four checkbox listeners; it changes only in steps of one.
     */
    int i = 0;
    /**
     * Maps the score to one fixed sentence. Any value of 3 or more, including 4 when every box is
     * checked, takes the last branch. A negative value matches no branch and leaves the previous
     * text in place.
     */
    private void calculateFunction(int CHIPS) {
            if (CHIPS == 0) {
                txt_result.setText("Four-year EFS was 93.1% for patients with CHIPS = 0");
            } else if (CHIPS == 1) {
                txt_result.setText("Four-year EFS was 88.5% for patients with CHIPS = 1");
            } else if (CHIPS == 2) {
                txt_result.setText("Four-year EFS was 77.6% for patients with CHIPS = 2 ");
            } else if (CHIPS >= 3) {
                txt_result.setText("Four-year EFS was 69.2% for patients with CHIPS = 3");
            }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Home acts like the back key. Share opens a chooser for a plain-text ACTION_SEND built from
     * two string resources. Rate opens the store page for com.galdalio only when
     * isNetworkAvailable reports a connection, and shows a short toast otherwise. The method
     * returns false in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
                Intent in = new Intent(this, com.galdalio.About.class);
                startActivity(in);
                break;
            case R.id.action_settings:
                Intent in1 = new Intent(this, com.galdalio.Settings.class);
                startActivity(in1);
                break;

            case R.id.action_send_feedback:
                Bundle bundle = new Bundle();
                bundle.putString("title", "Send Feedback");
                Intent in2 = new Intent(this, PostFeedback.class);
                in2.putExtras(bundle);
                startActivity(in2);
                break;

            case R.id.action_rate:
                if (isNetworkAvailable()) {
                    String link = "market://details?id=com.galdalio";
                    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

                } else {
                    Toast.makeText(this, "Internet connectivity currently not " + "available.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return false;
    }

    /**
     * True only when an active network exists and is connected. This does not check that the
     * internet can actually be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The inherited menu setup runs first. If the launching intent then carries frmsrch equal to
     * "y", the inherited menuSearch item is hidden. Missing extras or a missing key leave the menu
     * unchanged, and returning true keeps the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            if(frmsrch!= null) {
                if(frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;

    }
}
