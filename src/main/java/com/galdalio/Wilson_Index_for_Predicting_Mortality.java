/*
 * Scores a five-question form in which each radio group is worth 0 to 4 points, adds the points,
 * and shows the total with a transplant verdict once it reaches 11. onCreate marks a notification
 * entry read, sets up the drawer toggle, status bar and a fading action bar colour, then inflates
 * the layout, binds its views and calls radios() to attach listeners. Each listener stores its
 * group's points in one of five int fields and calls calculateFunction, which reads all five. Menu
 * handlers open share, about, settings, feedback or the store page, and the store page is opened
 * only when isNetworkAvailable reports a connection.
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
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Extends MainActivity, which supplies the mDrawerToggle field and the menuRun, setBanner,
 * startLink and menuSearch members used below; none of them are declared here.
 */
public class Wilson_Index_for_Predicting_Mortality extends MainActivity {
    public static final String TAG = Wilson_Index_for_Predicting_Mortality.class
            .getSimpleName();

    /**
     * Returns a bare object from the constructor; onCreate and the view setup only run when the
     * framework starts this activity through an Intent.
     */
    public static Wilson_Index_for_Predicting_Mortality newInstance() {
        return new Wilson_Index_for_Predicting_Mortality();
    }

    /**
     * content is the frame from the parent layout, and rootView is this screen's inflated layout,
     * which is placed into content at the end of onCreate.
     */
    FrameLayout content;
    View rootView;

    TextView Result;
    TextView result1, result2, result3;
    RadioGroup radio1, radio2, radio3, radio4, radio5;
    RadioButton rad11, rad12, rad13, rad14, rad15;
    RadioButton rad21, rad22, rad23, rad24, rad25;
    RadioButton rad31, rad32, rad33, rad34, rad35;
    RadioButton rad41, rad42, rad43, rad44, rad45;
    RadioButton rad51, rad52, rad53, rad54, rad55;
    RelativeLayout layout_reference;

    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Grey start colour for the action bar fade; onCreate replaces it with the teal target once
     * the starting background has been built from it.
     */
    private int currentColor = 0xFF666666;

    /**
     * Point values, one per radio group, each 0 to 4; they start at 0, so groups the user has not
     * touched add nothing to the total.
     */
    int rad111 = 0;
    int rad222 = 0;
    int rad333 = 0;
    int rad444 = 0;
    int rad555 = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The adapter is opened before the update and closed right after, so the database is held
        // only for this one write that marks "C233" read.
        NotificationsInAppDBAdapter mdb = new NotificationsInAppDBAdapter(this);
        mdb.Open();
        mdb.updateNotificationMenuRead("C233", "1");
        mdb.close();
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer calls menuRun(3, "C233", true). The drawer indicator is disabled so
        // that the up arrow enabled further down shows instead.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C233", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = this.getWindow();
        // The status bar colour only takes effect when the window draws system bar backgrounds and
        // the translucent status flag is cleared, hence both flag changes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

        // Builds the grey and teal backgrounds, each layered over the same bottom drawable, and
        // fades from grey to teal in 20 ms; the plain setBackgroundDrawable(newBackground) call is
        // replaced at once by the transition.
        Drawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        currentColor = Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        getSupportActionBar().setBackgroundDrawable(newBackground);
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the teal layer as the starting point for any later colour fade.
        oldBackground = newBackground;
        setBanner("MCI");
        getSupportActionBar().setTitle("Wilson Index for Predicting Mortality");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent so it can be filled in before being attached to content.
        rootView = inflater.inflate(R.layout.activity_wilson__index_for__predicting__mortality, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        // Tapping the reference row opens CalcRefrence, passing the calculator name under
        // "calcname" and an HTML reference page under "reftext".
        layout_reference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The viewport meta tag makes the page render at device width without zoom.
                String refText = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>" +
                        "<span style='font-size:15px;font-weight:bold;'>" + "Reference" + "</span>" + "<br />" +
                        "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
                        "<li>European Association for Study of Liver. EASL Clinical Practice Guidelines: Wilson’s disease. J Hepatol. 2012 Mar;56(3):671-85. PMID: 22340672.</li>" +
                        "</ul>" + "</body></html>";
                Intent nxt = new Intent(Wilson_Index_for_Predicting_Mortality.this, CalcRefrence.class);
                nxt.putExtra("calcname", "Wilson Index for Predicting Mortality");
                nxt.putExtra("reftext", refText);
                startActivity(nxt);
            }
        });

        // Views are looked up through rootView because it is not yet attached to the window, so
        // the activity's own findViewById could not reach them at this point.
        radio1 = (RadioGroup) rootView.findViewById(R.id.radio1);
        radio2 = (RadioGroup) rootView.findViewById(R.id.radio2);
        radio3 = (RadioGroup) rootView.findViewById(R.id.radio3);
        radio4 = (RadioGroup) rootView.findViewById(R.id.radio4);
        radio5 = (RadioGroup) rootView.findViewById(R.id.radio5);

        result1 = (TextView) rootView.findViewById(R.id.result1);
        result2 = (TextView) rootView.findViewById(R.id.result2);
        result3 = (TextView) rootView.findViewById(R.id.result3);

        rad11 = (RadioButton) rootView.findViewById(R.id.rad11);
        rad12 = (RadioButton) rootView.findViewById(R.id.rad12);
        rad13 = (RadioButton) rootView.findViewById(R.id.rad13);
        rad14 = (RadioButton) rootView.findViewById(R.id.rad14);
        rad15 = (RadioButton) rootView.findViewById(R.id.rad15);

        rad21 = (RadioButton) rootView.findViewById(R.id.rad21);
        rad22 = (RadioButton) rootView.findViewById(R.id.rad22);
        rad23 = (RadioButton) rootView.findViewById(R.id.rad23);
        rad24 = (RadioButton) rootView.findViewById(R.id.rad24);
        rad25 = (RadioButton) rootView.findViewById(R.id.rad25);

        rad31 = (RadioButton) rootView.findViewById(R.id.rad31);
        rad32 = (RadioButton) rootView.findViewById(R.id.rad32);
        rad33 = (RadioButton) rootView.findViewById(R.id.rad33);
        rad34 = (RadioButton) rootView.findViewById(R.id.rad34);
        rad35 = (RadioButton) rootView.findViewById(R.id.rad35);

        rad41 = (RadioButton) rootView.findViewById(R.id.rad41);
        rad42 = (RadioButton) rootView.findViewById(R.id.rad42);
        rad43 = (RadioButton) rootView.findViewById(R.id.rad43);
        rad44 = (RadioButton) rootView.findViewById(R.id.rad44);
        rad45 = (RadioButton) rootView.findViewById(R.id.rad45);

        rad51 = (RadioButton) rootView.findViewById(R.id.rad51);
        rad52 = (RadioButton) rootView.findViewById(R.id.rad52);
        rad53 = (RadioButton) rootView.findViewById(R.id.rad53);
        rad54 = (RadioButton) rootView.findViewById(R.id.rad54);
        rad55 = (RadioButton) rootView.findViewById(R.id.rad55);

        // Listeners are attached but no score is computed here; result2 and result3 keep their
        // layout text until the first selection.
        radios();

        // Index 0 puts the screen beneath any other children already in the frame.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    /**
     * Installs one listener per radio group; all five follow the same pattern of mapping the
     * checked button to points and then recalculating.
     */
    public void radios() {

        radio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = group.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                radioButton.getText().toString();

                // The button position gives the points: the first button is 0 and the fifth 4, so
                // picking rad13 sets rad111 to 2. If none of the five is checked, rad111 keeps its
                // previous value.
                if (rad11.isChecked()) {

                    rad111 = 0;
                }
                if (rad12.isChecked()) {

                    rad111 = 1;
                }
                if (rad13.isChecked()) {

                    rad111 = 2;
                }
                if (rad14.isChecked()) {

                    rad111 = 3;
                }
                if (rad15.isChecked()) {

                    rad111 = 4;
                }
                // Recalculates on every change, combining this group's new value with the values
                // last stored by the other four groups.
                calculateFunction();

            }
        });

        radio2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = group.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                radioButton.getText().toString();

                // Same mapping for the second group: rad21 gives 0 up to rad25 giving 4, stored in
                // rad222.
                if (rad21.isChecked()) {
                    rad222 = 0;
                }
                if (rad22.isChecked()) {
                    rad222 = 1;
                }
                if (rad23.isChecked()) {
                    rad222 = 2;
                }
                if (rad24.isChecked()) {
                    rad222 = 3;
                }
                if (rad25.isChecked()) {
                    rad222 = 4;
                }
                calculateFunction();
            }
        });

        radio3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = group.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                radioButton.getText().toString();

                // Same mapping for the third group into rad333, from 0 for rad31 to 4 for rad35.
                if (rad31.isChecked()) {

                    rad333 = 0;
                }
                if (rad32.isChecked()) {

                    rad333 = 1;
                }
                if (rad33.isChecked()) {

                    rad333 = 2;
                }
                if (rad34.isChecked()) {

                    rad333 = 3;
                }
                if (rad35.isChecked()) {

                    rad333 = 4;
                }
                calculateFunction();
            }
        });

        radio4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = group.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                radioButton.getText().toString();

                // Same mapping for the fourth group into rad444, from 0 for rad41 to 4 for rad45.
                if (rad41.isChecked()) {

                    rad444 = 0;
                }
                if (rad42.isChecked()) {

                    rad444 = 1;
                }
                if (rad43.isChecked()) {

                    rad444 = 2;
                }
                if (rad44.isChecked()) {

                    rad444 = 3;
                }
                if (rad45.isChecked()) {

                    rad444 = 4;
                }
                calculateFunction();
            }
        });

        radio5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = group.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                radioButton.getText().toString();

                // Same mapping for the fifth group into rad555, from 0 for rad51 to 4 for rad55.
                if (rad51.isChecked()) {

                    rad555 = 0;
                }
                if (rad52.isChecked()) {

                    rad555 = 1;
                }
                if (rad53.isChecked()) {

                    rad555 = 2;
                }
                if (rad54.isChecked()) {

                    rad555 = 3;
                }
                if (rad55.isChecked()) {

                    rad555 = 4;
                }
                calculateFunction();
            }
        });

    }

    /**
     * Sums the five stored points, from 0 to 20, and splits at 11. For example, 3+2+2+2+2 = 11
     * gives "Need for liver transplant", while 2+2+2+2+2 = 10 gives "No Need for liver
     * transplant".
     */
    public void calculateFunction() {

        int totalResult = rad111 + rad222 + rad333 + rad444 + rad555;
        result2.setText("Wilson Index: " + String.valueOf(totalResult));

        if (totalResult >= 11) {
            result3.setText("Need for liver transplant");
        } else {
            result3.setText("No Need for liver transplant");
        }
    }

    /**
     * Relays a drawable's redraw and animation scheduling to the action bar and the activity's
     * Handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Setting the same drawable again makes the action bar redraw it.
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawable scheduling uses uptime-based times, which postAtTime also uses, so the
            // runnable fires when the drawable asked.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    /**
     * super runs first. Then, when the launching Intent carries "frmsrch" equal to "y", the
     * inherited menuSearch item is hidden. Missing extras or a missing key leave it visible, and
     * returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String isfromsearch = extras.getString("frmsrch");
            if (isfromsearch != null
                    && isfromsearch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Dispatches on the item id; every branch falls through to return false.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow behaves the same as the back button.
            super.onBackPressed();

        } else if (id == R.id.action_share) {

            // Shares a plain-text subject and body, both from string resources, through a system
            // chooser titled "Share This".
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.ShareMailSubject));
            sharingIntent.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.Share_Mail_Text));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share This"));

        } else if (id == R.id.action_about) {
            Intent nxt4 = new Intent(this, About.class);
            startActivity(nxt4);

        } else if (id == R.id.action_settings) {
            Intent nxt = new Intent(this, Settings.class);

            startActivity(nxt);

        } else if (id == R.id.action_send_feedback) {

            // The feedback screen receives its title in a Bundle under the key "title".
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent nxt = new Intent(this, PostFeedback.class);

            nxt.putExtras(bundle);

            startActivity(nxt);

        } else if (id == R.id.action_rate) {

            // The store link is handed to MainActivity.startLink only while a connection exists;
            // otherwise a short toast explains why nothing opened.
            if (isNetworkAvailable()) {
                Intent marketIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, marketIntent);
            } else {
                Toast.makeText(
                        this,
                        "Internet connectivity currently not available.",
                        Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isConnected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Only delegates to the inherited back handling, which the home branch above also uses.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

}
