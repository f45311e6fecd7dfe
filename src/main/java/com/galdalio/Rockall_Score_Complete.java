/*
 * Shows a five-question Rockall scoring screen inside the drawer layout inherited from
 * MainActivity. onCreate styles the window and action bar, marks drawer row 2 and notification
 * entry C202, inflates the calculator layout, binds its radio groups and adds the result to the
 * content frame. Each radio group listener turns the chosen option's position into points in one
 * of rad1 to rad5 and then calls calculateFunction. That method sums the five values and writes
 * the score, a risk band and rebleeding and mortality figures. The options menu sends home to back
 * navigation and the other items to sharing, about, settings, feedback or a store link.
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Rockall_Score_Complete extends MainActivity {

    public static final String TAG = "Rockall_Score_Complete";
    FrameLayout content;
    View rootView;
    /**
     * Main-thread handler that runs and cancels the Runnables passed to drawableCallback's
     * scheduling methods.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the first action bar layer, then onCreate reassigns it to the teal
     * end colour of the transition.
     */
    private int currentColor = 0xFF666666;
    /**
     * Points from each of the five radio groups. All start at 0 and are summed by
     * calculateFunction, so the total runs from 0 to 2+2+3+2+2 = 11.
     */
    int rad1 = 0, rad2 = 0, rad3 = 0, rad4 = 0, rad5 = 0;
    TextView txt_risk, txt_score;
    RadioGroup radgrup1, radgrup2, radgrup3, radgrup4, radgrup5;
    RadioButton rdbtn11, rdbtn12, rdbtn13;
    RadioButton rdbtn21, rdbtn22, rdbtn23;
    RadioButton rdbtn31, rdbtn32, rdbtn33;
    RadioButton rdbtn41, rdbtn42, rdbtn43, rdbtn44;
    RadioButton rdbtn51, rdbtn52, rdbtn53, rdbtn54, rdbtn55;
    RelativeLayout layout_reference;

    // Forwards drawable updates to the action bar background
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // The when argument is an uptime-based time, which matches what Handler.postAtTime
            // expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    /**
     * Returns an instance built directly with its no-argument constructor, with nothing set on it.
     */
    public static Rockall_Score_Complete newInstance() {
        Rockall_Score_Complete fragment = new Rockall_Score_Complete();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListView listView = findViewById(R.id.left_drawer);
        // Highlights position 2 in the inherited navigation drawer list as the current screen.
        listView.setItemChecked(2, true);

        NotificationsInAppDBAdapter objNotificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        // The adapter is opened before the update and closed right after, so the database is only
        // held open for this single call.
        objNotificationsInAppDBAdapter.Open();
        objNotificationsInAppDBAdapter.updateNotificationMenuRead("C202", "1");
        objNotificationsInAppDBAdapter.close();

        setBanner("MCI");

        Window w = getWindow(); // in Activity's onCreate() for instance
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the translucent status flag is cleared, so both flag changes come first.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        // Kept as the starting layer of the transition below. It is replaced by ld2 once the
        // transition is set up.
        oldBackground = ld;

        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld2 = new LayerDrawable(new Drawable[]{colorDrawable2, bottomDrawable2});

        getSupportActionBar().setBackgroundDrawable(ld2);

        // Fades the action bar from the grey layer to the teal layer over 20 ms. Both layers put
        // the same actionbar_bottom drawable over their colour.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld2});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld2;


        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The drawer toggle re-runs the menu handling for row 2 and code C202, the same values
        // used above, whenever the drawer opens.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View view) {
                menuRun(2, "C202", true);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows an up arrow instead of the drawer
        // icon. onOptionsItemSelected handles that arrow as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Rockall Score for Upper GI Bleeding (Complete)");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached. The view is added to the content frame at the
        // end of onCreate.
        rootView = inflater.inflate(R.layout.rockall_complete_calculator, null, false);


        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Rockall_Score_Complete.this, CalcRefrence.class);
                startActivity(intent);
            }
        });

        radgrup1 = rootView.findViewById(R.id.radgrup1);
        radgrup2 = rootView.findViewById(R.id.radgrup2);
        radgrup3 = rootView.findViewById(R.id.radgrup3);
        radgrup4 = rootView.findViewById(R.id.radgrup4);
        radgrup5 = rootView.findViewById(R.id.radgrup5);

        rdbtn11 = rootView.findViewById(R.id.rdbtn11);
        rdbtn12 = rootView.findViewById(R.id.rdbtn12);
        rdbtn13 = rootView.findViewById(R.id.rdbtn13);

        rdbtn21 = rootView.findViewById(R.id.rdbtn21);
        rdbtn22 = rootView.findViewById(R.id.rdbtn22);
        rdbtn23 = rootView.findViewById(R.id.rdbtn23);

        rdbtn31 = rootView.findViewById(R.id.rdbtn31);
        rdbtn32 = rootView.findViewById(R.id.rdbtn32);
        rdbtn33 = rootView.findViewById(R.id.rdbtn33);

        rdbtn41 = rootView.findViewById(R.id.rdbtn41);
        rdbtn42 = rootView.findViewById(R.id.rdbtn42);
        rdbtn43 = rootView.findViewById(R.id.rdbtn43);
        rdbtn44 = rootView.findViewById(R.id.rdbtn44);

        rdbtn51 = rootView.findViewById(R.id.rdbtn51);
        rdbtn52 = rootView.findViewById(R.id.rdbtn52);
        rdbtn53 = rootView.findViewById(R.id.rdbtn53);
        rdbtn54 = rootView.findViewById(R.id.rdbtn54);
        rdbtn55 = rootView.findViewById(R.id.rdbtn55);

        txt_risk = rootView.findViewById(R.id.txt_risk);
        txt_score = rootView.findViewById(R.id.txt_score);

        // Runs after txt_score and txt_risk are bound, because calculateFunction writes to them.
        // With every rad value at 0, the screen opens showing score 0 and the Low Risk text.
        calculateFunction();

        radgrup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The selection is found by its position among the group's children, so the order
                // of children in the layout decides the points. If the position matches no case,
                // rad1 keeps its previous value.
                int selectedId = radgrup1.getCheckedRadioButtonId();
                View radioButton = radgrup1.findViewById(selectedId);
                final int radioId = radgrup1.indexOfChild(radioButton);

                switch (radioId) {
                    case 0:
                        rad1 = 0;
                        break;
                    case 1:
                        rad1 = 1;
                        break;
                    case 2:
                        rad1 = 2;
                        break;
                }

                calculateFunction();
            }
        });

        radgrup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = radgrup2.getCheckedRadioButtonId();
                View radioButton = radgrup2.findViewById(selectedId);
                final int radioId = radgrup2.indexOfChild(radioButton);

                switch (radioId) {
                    case 0:
                        rad2 = 0;
                        break;
                    case 1:
                        rad2 = 1;
                        break;
                    case 2:
                        rad2 = 2;
                        break;
                }

                calculateFunction();
            }
        });

        radgrup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = radgrup3.getCheckedRadioButtonId();
                View radioButton = radgrup3.findViewById(selectedId);
                final int radioId = radgrup3.indexOfChild(radioButton);

                // The positions score 0, 2 and 3, skipping 1. For example, picking the third
                // option sets rad3 to 3.
                switch (radioId) {
                    case 0:
                        rad3 = 0;
                        break;
                    case 1:
                        rad3 = 2;
                        break;
                    case 2:
                        rad3 = 3;
                        break;
                }

                calculateFunction();
            }
        });


        radgrup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = radgrup4.getCheckedRadioButtonId();
                View radioButton = radgrup4.findViewById(selectedId);
                final int radioId = radgrup4.indexOfChild(radioButton);

                // The first two positions both score 0, the third scores 1 and the fourth scores
                // 2.
                switch (radioId) {
                    case 0:
                        rad4 = 0;
                        break;
                    case 1:
                        rad4 = 0;
                        break;
                    case 2:
                        rad4 = 1;
                        break;
                    case 3:
                        rad4 = 2;
                        break;
                }

                calculateFunction();
            }
        });

        radgrup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = radgrup5.getCheckedRadioButtonId();
                View radioButton = radgrup5.findViewById(selectedId);
                final int radioId = radgrup5.indexOfChild(radioButton);

                // Positions 0 and 1 score 0, and positions 2, 3 and 4 each score 2.
                switch (radioId) {
                    case 0:
                        rad5 = 0;
                        break;
                    case 1:
                        rad5 = 0;
                        break;
                    case 2:
                        rad5 = 2;
                        break;
                    case 3:
                        rad5 = 2;
                        break;
                    case 4:
                        rad5 = 2;
                        break;
                }

                calculateFunction();
            }
        });

        content = findViewById(R.id.content);
        // Inserts the calculator at index 0 of the content frame, so it sits beneath any children
        // already in that frame.
        content.addView(rootView, 0);

    }

    private void calculateFunction() {

        // Worked example: rad1=2, rad2=1, rad3=2, rad4=0 and rad5=0 give 5, which shows "Rockall
        // score: 5" and High Risk.
        int total = rad1 + rad2 + rad3 + rad4 + rad5;

        String risk = "";
        txt_score.setText("Rockall score: " + String.valueOf(total));

        // Bands: 0 to 1 is Low, 2 to 4 is Intermediate, and 5 or more is High. The total is never
        // negative, so every total gets a band.
        if (total == 0 || total == 1)
            risk = "Low Risk";
        else if (total >= 2 && total <= 4)
            risk = "Intermediate Risk";
        else if (total >= 5)
            risk = "High Risk";


        // Each total from 0 to 7 has its own rebleeding and mortality line. The final branch
        // covers every total from 8 up to the maximum of 11.
        if (total == 0) {
            txt_risk.setText(risk.concat("\n4.9% rebleeding risk.\n0% mortality.\n"));
        } else if (total == 1) {
            txt_risk.setText(risk.concat("\n3.4% rebleeding risk.\n0% mortality.\n"));
        } else if (total == 2) {
            txt_risk.setText(risk.concat("\n5.3% rebleeding risk.\n0.2% mortality.\n"));
        } else if (total == 3) {
            txt_risk.setText(risk.concat("\n11.2% rebleeding risk.\n2.9% mortality.\n"));
        } else if (total == 4) {
            txt_risk.setText(risk.concat("\n14.1% rebleeding risk.\n5.3% mortality.\n"));
        } else if (total == 5) {
            txt_risk.setText(risk.concat("\n24.1% rebleeding risk.\n10.8% mortality.\n"));
        } else if (total == 6) {
            txt_risk.setText(risk.concat("\n32.9% rebleeding risk.\n17.3% mortality.\n"));
        } else if (total == 7) {
            txt_risk.setText(risk.concat("\n43.8% rebleeding risk.\n27% mortality.\n"));
        } else if (total >= 8) {
            txt_risk.setText(risk.concat("\n41.8% rebleeding risk.\n41.1% mortality.\n"));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home runs back navigation. Any id not listed below falls through with no action.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {


            super.onBackPressed();

        } else if (item.getItemId() == R.id.action_share) {
            // Builds a plain-text send intent with a subject and body from string resources, then
            // lets the user pick the receiving app.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share This"));

        } else if (item.getItemId() == R.id.action_about) {
            startActivity(new Intent(this, About.class));

        } else if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));

        } else if (item.getItemId() == R.id.action_send_feedback) {
            Bundle bundle = new Bundle();
            // The feedback screen receives its title through the "title" extra.
            bundle.putString("title", "Send Feedback");
            Intent intent = new Intent(this, PostFeedback.class);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (item.getItemId() == R.id.action_rate) {

            // The store link is only opened when isNetworkAvailable reports a connected network.
            // Otherwise a short toast is shown instead.
            if (isNetworkAvailable()) {
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }

        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Extras are null when the screen is started with none, so they are checked before
        // "frmsrch" is read.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            if (frmsrch != null) {
                // menuSearch is an inherited field. It is only hidden when the screen was opened
                // with frmsrch set to "y".
                if (frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }

        return true;
    }

}
