/*
 * Runs a reflux finding score calculator screen inside the inherited activity frame. onCreate
 * marks the "C224" notification entry as read and sets up the drawer toggle, the status bar and a
 * cross-faded action bar background. It then inflates the calculator layout into the content frame
 * and calls radios() to attach a listener to each of the eight radio groups. Each listener maps
 * the checked button's label to points in its own rad field and calls calculateFunction, which
 * sums all eight fields into result2, so the score is rebuilt from shared state on every change.
 * The options menu routes home, share, about, settings, feedback and rating actions.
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
 * Extends MainActivity, from which it uses mDrawerToggle, menuSearch, setBanner and menuRun, and
 * calls the static startLink.
 */
public class Reflux_Finding_Score extends MainActivity {

public static final String TAG = "Reflux_Finding_Score";

    /**
     * Created with the constructing thread's Looper; mDrawableCallback posts and removes drawable
     * animation runnables through it.
     */
    private final Handler handler = new Handler();
    /**
     * Button references looked up in onCreate; the listeners score each group by the checked
     * button's label text, not through these fields.
     */
    RadioButton mild1, moderate1, severe1, polypoid1, mild2, moderate2, severe2, obstructing1, mild3,moderate3,
            severe3, obstructing2, difradio, abradio1, preradio1, abradio2, preradio2, abradio3, preradio3, parradio, comradio, aryradio;
    /**
     * The eight question groups; radios() gives each one listener, and that listener writes only
     * its matching rad field.
     */
    RadioGroup radio1, radio2, radio3, radio4, radio5, radio6, radio7, radio8;
    FrameLayout content;
    /**
     * Of these three, only result2 is written in this class, by calculateFunction.
     */
    TextView result1, result2, result3;

    /**
     * Builds an instance with the default constructor and does no further setup.
     */
    public static Reflux_Finding_Score newInstance() {
        Reflux_Finding_Score fragment = new Reflux_Finding_Score();
        return fragment;
    }

// Set up references to some objects.
    View rootView;
    /**
     * Tappable reference row; its click opens CalcRefrence.
     */
    RelativeLayout layout_reference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens the notification database, flags the "C224" menu entry with "1" and closes it
        // again before any UI setup, so the adapter is not held open past this step.
        NotificationsInAppDBAdapter dbAdapter = new NotificationsInAppDBAdapter(this);

        dbAdapter.Open();
        dbAdapter.updateNotificationMenuRead("C224", "1");
        dbAdapter.close();


        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Drawer toggle whose only override reacts to the drawer settling fully open; with the
        // indicator disabled below, the home button serves as up navigation, handled in
        // onOptionsItemSelected.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                // Hands the inherited menuRun the same "C224" key used above when the notification
                // entry was marked read.
                menuRun(3,"C224",true);

            }
        };
        // Registering the toggle lets it receive drawer open and close events, and syncState then
        // aligns it with the drawer's current state.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window win = getWindow();


        // The status bar color only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // the translucent status flag cleared, so both calls must come before setStatusBarColor.
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        win.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


        // currentColor still holds its field default 0xFF666666 here, because field initializers
        // run at construction, so the starting background is that color layered under the
        // actionbar_bottom drawable.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottom});

        // currentColor is replaced before the second layer stack is built, so the two stacks
        // differ only in their color layer.
        currentColor = Color.parseColor("#FF097679");

        colorDrawable = new ColorDrawable(currentColor);
        bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottom});

        getSupportActionBar().setBackgroundDrawable(ld);
        // The transition begins on the old layer stack and cross-fades to ld over 20 milliseconds
        // once startTransition runs; it replaces the plain ld background set on the line above.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the finished background as the starting point for any later transition.
        oldBackground=ld;

        setBanner("MCI");

        getSupportActionBar().setTitle("Reflux Finding Score");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Inflate the calculator layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are only applied when it is added
        // to content at the end of onCreate.
        rootView = inflater.inflate(R.layout.activity_reflux__finding__score, null, false);


        layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);

        // Any tap on the reference row starts CalcRefrence on top of this screen.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Reflux_Finding_Score.this, CalcRefrence.class);
                startActivity(myIntent);
            }
        });

        // Lookups go through rootView because it is not attached to the window yet, so the
        // activity's own findViewById could not reach these views at this point.
        radio1 = (RadioGroup) rootView.findViewById(R.id.radio1);
        radio2 = (RadioGroup) rootView.findViewById(R.id.radio2);
        radio3 = (RadioGroup) rootView.findViewById(R.id.radio3);
        radio4 = (RadioGroup) rootView.findViewById(R.id.radio4);
        radio5 = (RadioGroup) rootView.findViewById(R.id.radio5);
        radio6 = (RadioGroup) rootView.findViewById(R.id.radio6);
        radio7 = (RadioGroup) rootView.findViewById(R.id.radio7);
        radio8 = (RadioGroup) rootView.findViewById(R.id.radio8);

        result1 = (TextView) rootView.findViewById(R.id.result1);
        result2 = (TextView) rootView.findViewById(R.id.result2);
        result3 = (TextView) rootView.findViewById(R.id.result3);

        abradio1 = (RadioButton) rootView.findViewById(R.id.abradio1);
        preradio1 = (RadioButton) rootView.findViewById(R.id.preradio1);
        abradio1 = (RadioButton) rootView.findViewById(R.id.abradio1);
        parradio = (RadioButton) rootView.findViewById(R.id.parradio);
        comradio = (RadioButton) rootView.findViewById(R.id.comradio);
        aryradio = (RadioButton) rootView.findViewById(R.id.aryradio);
        difradio = (RadioButton) rootView.findViewById(R.id.difradio);
        mild1 = (RadioButton) rootView.findViewById(R.id.mild1);
        moderate1 = (RadioButton) rootView.findViewById(R.id.moderate1);
        severe1 = (RadioButton) rootView.findViewById(R.id.severe1);
        polypoid1= (RadioButton) rootView.findViewById(R.id.polypoid1);
        mild2 = (RadioButton) rootView.findViewById(R.id.mild2);
        moderate2 = (RadioButton) rootView.findViewById(R.id.moderate2);
        severe2 = (RadioButton) rootView.findViewById(R.id.severe2);
        obstructing1 = (RadioButton) rootView.findViewById(R.id.obstructing1);
        mild3 = (RadioButton) rootView.findViewById(R.id.mild3);
        moderate3=(RadioButton) rootView.findViewById(R.id.moderate3);
        severe3 = (RadioButton) rootView.findViewById(R.id.severe3);
        obstructing2 = (RadioButton) rootView.findViewById(R.id.obstructing2);
        abradio2 = (RadioButton) rootView.findViewById(R.id.abradio2);
        preradio2 = (RadioButton) rootView.findViewById(R.id.preradio2);
        abradio3 = (RadioButton) rootView.findViewById(R.id.abradio3);
        preradio3 = (RadioButton) rootView.findViewById(R.id.preradio3);

        // Listeners are attached before rootView joins the content frame; they only fire on user
        // input, by which time the view is attached and each listener's activity-level
        // findViewById can resolve the checked button.
        radios();
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the calculator beneath any children already in content.
        content.addView(rootView, 0);
    }

    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    /**
     * Points per group, all starting at 0, so an unanswered group adds nothing to the total.
     * Groups 2 and 3 have no zero-valued label, so they contribute 0 only until first answered.
     */
    int rad1 = 0, rad2 = 0, rad3 = 0, rad4 = 0, rad5 = 0, rad6 = 0, rad7 = 0, rad8=0;
    /**
     * One marker per group, set to a fixed word when its listener runs; calculateFunction does not
     * read them.
     */
    String rdgrup1 = "", rdgrup2 = "", rdgrup3 = "", rdgrup4 = "", rdgrup5 = "", rdgrup6 = "", rdgrup7 = "", rdgrup8 = "";

    /**
     * Installs one listener per group. Each resolves the checked button by id, lowercases its
     * label and compares it to fixed strings; a label that matches none leaves that group's
     * previous points in place.
     */
    public void radios() {
        radio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //find out which radio button is selected
                int selectedId = group.getCheckedRadioButtonId();
                // This is the activity's findViewById, which can find the button only once
                // rootView is inside the content frame.
                RadioButton myRadioButton = (RadioButton) findViewById(selectedId);
                String rbcntnt = myRadioButton.getText().toString();
                rdgrup1 = "first";
                // Absent scores 0 and present 2, so this group ranges from 0 to 2.
                if (rbcntnt.toLowerCase().equals("absent")) {
                    rad1 = 0;
                }
                if (rbcntnt.toLowerCase().equals("present")) {
                    rad1 = 2;
                }
                calculateFunction();

            }
        });

        radio2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //find out which radio button is selected
                int selectedId = group.getCheckedRadioButtonId();
                RadioButton myRadioButton = (RadioButton) findViewById(selectedId);
                String rbcntnt = myRadioButton.getText().toString();
                rdgrup2 = "second";
                // Partial scores 2 and complete 4; with no zero label, this group adds at least 2
                // once answered.
                if (rbcntnt.toLowerCase().equals("partial")) {
                    rad2 = 2;
                }
                if (rbcntnt.toLowerCase().equals("complete")) {
                    rad2 = 4;
                }
                calculateFunction();
            }
        });
        radio3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //find out which radio button is selected
                int selectedId = group.getCheckedRadioButtonId();
                RadioButton myRadioButton = (RadioButton) findViewById(selectedId);
                String rbcntnt = myRadioButton.getText().toString();
                rdgrup3 = "third";
                // The whole lowercased label is compared, so "arytenoids only" must match exactly;
                // it scores 2, against 4 for diffuse.
                if (rbcntnt.toLowerCase().equals("arytenoids only")) {
                    rad3 = 2;
                }
                if (rbcntnt.toLowerCase().equals("diffuse")) {
                    rad3 = 4;
                }
                calculateFunction();
            }
        });
        radio4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //find out which radio button is selected
                int selectedId = group.getCheckedRadioButtonId();
                RadioButton myRadioButton = (RadioButton) findViewById(selectedId);
                String rbcntnt = myRadioButton.getText().toString();
                rdgrup4 = "fourth";
                // Severity scale from 1 for mild to 4 for polypoid; radio5 and radio6 use the same
                // steps with obstructing as the top one.
                if (rbcntnt.toLowerCase().equals("mild")) {
                    rad4 = 1;
                }
                if (rbcntnt.toLowerCase().equals("moderate")) {
                    rad4 = 2;
                }
                if (rbcntnt.toLowerCase().equals("severe")) {
                    rad4 = 3;
                }
                if (rbcntnt.toLowerCase().equals("polypoid")) {
                    rad4 = 4;
                }
                calculateFunction();
            }
        });
        radio5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //find out which radio button is selected
                int selectedId = group.getCheckedRadioButtonId();
                RadioButton myRadioButton = (RadioButton) findViewById(selectedId);
                String rbcntnt = myRadioButton.getText().toString();
                rdgrup5 = "fifth";
                if (rbcntnt.toLowerCase().equals("mild")) {
                    rad5 = 1;
                }
                if (rbcntnt.toLowerCase().equals("moderate")) {
                    rad5 = 2;
                }
                if (rbcntnt.toLowerCase().equals("severe")) {
                    rad5 = 3;
                }
                if (rbcntnt.toLowerCase().equals("obstructing")) {
                    rad5 = 4;
                }
                calculateFunction();
            }
        });
        radio6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //find out which radio button is selected
                int selectedId = group.getCheckedRadioButtonId();
                RadioButton myRadioButton = (RadioButton) findViewById(selectedId);
                String rbcntnt = myRadioButton.getText().toString();
                rdgrup6 = "sixth";
                if (rbcntnt.toLowerCase().equals("mild")) {
                    rad6 = 1;
                }
                if (rbcntnt.toLowerCase().equals("moderate")) {
                    rad6 = 2;
                }
                if (rbcntnt.toLowerCase().equals("severe")) {
                    rad6 = 3;
                }
                if (rbcntnt.toLowerCase().equals("obstructing")) {
                    rad6 = 4;
                }
                calculateFunction();
            }
        });
        radio7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //find out which radio button is selected
                int selectedId = group.getCheckedRadioButtonId();
                RadioButton myRadioButton = (RadioButton) findViewById(selectedId);
                String rbcntnt = myRadioButton.getText().toString();
                rdgrup7 = "seventh";
                // Same 0 or 2 scoring as radio1 and radio8.
                if (rbcntnt.toLowerCase().equals("absent")) {
                    rad7 = 0;

                }
                if (rbcntnt.toLowerCase().equals("present")) {
                    rad7 = 2;

                }
                calculateFunction();
            }
        });
        radio8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //find out which radio button is selected
                int selectedId = group.getCheckedRadioButtonId();
                RadioButton myRadioButton = (RadioButton) findViewById(selectedId);
                String rbcntnt = myRadioButton.getText().toString();
                rdgrup8 = "eith";
                if (rbcntnt.toLowerCase().equals("absent")) {
                    rad8 = 0;

                }
                if (rbcntnt.toLowerCase().equals("present")) {
                    rad8 = 2;

                }
                calculateFunction();
            }
        });

        //radio8 ends here
    }
    //end of radiosrgoups


    public void calculateFunction() {
        // Recomputes from all eight fields on every call rather than adjusting by a difference, so
        // changing an answer replaces its old points. Example: partial 2, diffuse 4 and moderate 2
        // for radio4, with the rest unanswered, totals 8; the largest possible total is
        // 2+4+4+4+4+4+2+2 = 26.
        int total = rad1 + rad2 + rad3 + rad4 + rad5 + rad6 + rad7 + rad8;
        result2.setText("Reflux finding score: " + String.valueOf(total));

    }//end of calculateFunction


    /**
     * Each invalidation sets the drawable again as the action bar background; scheduled frames are
     * posted to handler at their uptime and removed from it when unscheduled.
     */
    private final Drawable.Callback mDrawableCallback = new Drawable.Callback() {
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
     * Handles each known item id and ignores any other; the method always returns false, whether
     * or not an item was handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:
                // The up arrow delegates to the inherited back handling.
                super.onBackPressed();
                break;
            case R.id.action_share:
                // Sends the subject and text string resources as plain text through a system
                // chooser titled "Share This".
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share This"));
                break;

            case R.id.action_about:

                Intent intent_about = new Intent(this, About.class);
                startActivity(intent_about);
                break;

            case R.id.action_settings:
                Intent intent_settings = new Intent(this, Settings.class);
                startActivity(intent_settings);
                break;

            case R.id.action_send_feedback:


                // Passes "Send Feedback" under the "title" key in the intent extras.
                Bundle bundlefb = new Bundle();
                bundlefb.putString("title", "Send Feedback");


                Intent intent_postFeedback = new Intent(this, PostFeedback.class);
                intent_postFeedback.putExtras(bundlefb);

                startActivity(intent_postFeedback);
                break;

            case R.id.action_rate:

                // Opens the store listing only when a connected network exists; otherwise a short
                // toast says connectivity is unavailable.
                if (isNetworkAvailable()== true) {
                    Intent marketintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(this, marketintent);
                }
                else
                {
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }

                break;

        }
        return false;
    }
    //end of onOptionSelected

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected. That does not prove it can actually
        // reach the store.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // must come before isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }


    @Override
    public void onBackPressed() {
        // Only delegates to MainActivity.
        super.onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Calls the parent first, then hides menuSearch when the launching intent carried
        // "frmsrch" equal to "y"; with no extras or any other value, the search item is left as it
        // was.
        super.onCreateOptionsMenu(menu);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);

            }
        }

        // Returning true lets the menu be shown.
        return true;
    }


}
