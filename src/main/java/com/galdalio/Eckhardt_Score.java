/*
 * Activity screen that scores four questions, each answered by one of four radio buttons worth 0
 * to 3, and shows the total and its reading once all four are answered. onCreate styles the window
 * and action bar, inflates the screen layout into the inherited content frame, looks up every
 * radio view and then calls radios(). The listeners that radios() installs write the shared score
 * and answered fields and call calculate() after every change. A reference panel opens
 * CalcRefrence with an HTML list of citations, and the options menu routes to share, about,
 * settings, feedback and rating actions.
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
 * Relies on inherited members that are not declared here, such as mDrawerToggle, menuSearch,
 * setBanner, menuRun and startLink.
 */
public class Eckhardt_Score extends MainActivity {

    public final static String TAG = "Eckhardt_Score";

    public static Eckhardt_Score newInstance() {
        return new Eckhardt_Score();
    }

    /**
     * Each score holds 0 to 3 for the chosen answer of its group; all start at 0, so an unanswered
     * group adds nothing to the sum.
     */
    int score1, score2, score3, score4;
    RadioGroup radio1, radio2, radio3, radio4;
    RadioButton radio11, radio12, radio13, radio14;
    RadioButton radio21, radio22, radio23, radio24;
    RadioButton radio31, radio32, radio33, radio34;
    RadioButton radio41, radio42, radio43, radio44;
    TextView result2,result3;
    RelativeLayout radiopanel1, radiopanel2, radiopanel3;
    String msg;
    RelativeLayout layout_reference;
    View rootView;
    FrameLayout content;

    /**
     * A Handler created with no looper argument posts to the looper of the thread that builds the
     * activity; drawableCallback schedules and cancels drawable animation steps on it.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starts as the grey start colour of the action bar fade; onCreate then overwrites it with the
     * target colour.
     */
    private int currentColor = 0xFF666666;

    /**
     * Sends drawable invalidations to the action bar background and routes scheduled animation
     * frames through handler.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This class never sets a content view, and drawer_layout and content are looked up below,
        // so super.onCreate has to run before those lookups.
        super.onCreate(savedInstanceState);

        /* Update notification Menu Read */
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(Eckhardt_Score.this);
        // The adapter must be opened before the update and closed after it; "C277" is the same
        // code passed to menuRun when the drawer opens.
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C277", "1");
        notificationsInAppDBAdapter.close();

        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer calls menuRun with this screen's code; the indicator is turned off,
        // so the home button acts as the up arrow enabled further down.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C277", true);
            }

        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        /* BEGIN Set the status bar colour*/
        Window window = this.getWindow();

        // draw the system bar backgrounds:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // clear FLAG_TRANSLUCENT_STATUS flag, then change the color
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        /* END Set the status bar colour*/

        /*Action Bar Color Timing*/
        final LayerDrawable newBackground;
        // Two layer stacks share the same bottom drawable, one over grey and one over the target
        // colour; the TransitionDrawable below cross-fades from the first to the second over 20
        // ms.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,bottomDrawable });
        oldBackground = ld;
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2,bottomDrawable2 });
        newBackground = ld2;
        getSupportActionBar().setBackgroundDrawable(newBackground);
        TransitionDrawable crossfader = new TransitionDrawable(new Drawable[] {oldBackground, newBackground });
        getSupportActionBar().setBackgroundDrawable(crossfader);
        crossfader.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the finished background as the start point for any later fade.
        oldBackground = newBackground;
        /*Action Bar Color Timing END*/

        setBanner("MCI");
        getSupportActionBar().setTitle("Eckhardt score");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and no attaching; the view is added into the content frame
        // at the end of onCreate.
        rootView = inflater.inflate(R.layout.activity_eckhardt_score, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The HTML is built on each click, so nothing is held between clicks; CalcRefrence
                // receives it through the "reftext" extra.
                String msg = "";
                msg += "<html>";
                msg += "<head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>";
                msg += "<body>";
                msg += "<span style='font-size:15px;font-weight:bold;'>References</span><br />";
                msg += "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
                msg += "<li>Cisternas D, Taft T, Carlson D et al. The Brief Esophageal Dysphagia Questionnaire Shows Better Discriminative Capacity for Clinical and Manometric Findings Than the Eckardt Score: Results from a Multicenter Study. Neurogastroenterol Motil. 2022;34(4):e14228. doi:10.1111/nmo.14228 - Pubmed.</li>";
                msg += "<li>Eckardt V, Aignherr C, Bernhard G. Predictors of Outcome in Patients with Achalasia Treated by Pneumatic Dilation. Gastroenterology. 1992;103(6):1732-8. doi:10.1016/0016-5085(92)91428-7 - Pubmed.</li>";
                msg += "<li>Shemmeri E, Aye R, Farivar A, Bograd A, Louie B. Use of a Report Card to Evaluate Outcomes of Achalasia Surgery: Beyond the Eckardt Score. Surg Endosc. 2020;34(4):1856-62. doi:10.1007/s00464-019-06952-2 - Pubmed.</li>";
                msg += "</ul>";
                msg += "<br />";
                msg += "</body>";
                msg += "</html>";
                Intent intent;
                // CalcRefrence gets the screen title as "calcname" together with the HTML body.
                intent = new Intent(Eckhardt_Score.this, CalcRefrence.class);
                intent.putExtra("calcname", "Eckhardt score");
                intent.putExtra("reftext", msg);
                startActivity(intent);
            }
        });
        // All radio groups, buttons and result2 must be found before radios() runs, because its
        // listeners read these fields.
        radio1 = (RadioGroup) rootView.findViewById(R.id.radio1);
        radio2 = (RadioGroup) rootView.findViewById(R.id.radio2);
        radio3 = (RadioGroup) rootView.findViewById(R.id.radio3);
        radio4 = (RadioGroup) rootView.findViewById(R.id.radio4);

        radio11 = (RadioButton) rootView.findViewById(R.id.rad11);
        radio12 = (RadioButton) rootView.findViewById(R.id.rad12);
        radio13 = (RadioButton) rootView.findViewById(R.id.rad13);
        radio14 = (RadioButton) rootView.findViewById(R.id.rad14);

        radio21 = (RadioButton) rootView.findViewById(R.id.rad21);
        radio22 = (RadioButton) rootView.findViewById(R.id.rad22);
        radio23 = (RadioButton) rootView.findViewById(R.id.rad23);
        radio24 = (RadioButton) rootView.findViewById(R.id.rad24);

        radio31 = (RadioButton) rootView.findViewById(R.id.rad31);
        radio32 = (RadioButton) rootView.findViewById(R.id.rad32);
        radio33 = (RadioButton) rootView.findViewById(R.id.rad33);
        radio34 = (RadioButton) rootView.findViewById(R.id.rad34);

        radio41 = (RadioButton) rootView.findViewById(R.id.rad41);
        radio42 = (RadioButton) rootView.findViewById(R.id.rad42);
        radio43 = (RadioButton) rootView.findViewById(R.id.rad43);
        radio44 = (RadioButton) rootView.findViewById(R.id.rad44);

        result2 = (TextView) rootView.findViewById(R.id.result2);
        result3 = (TextView) rootView.findViewById(R.id.result3);

        // Installs the four listeners; the results stay empty until the user changes a selection.
        radios();

        content = (FrameLayout) findViewById(R.id.content);

        // Index 0 makes this inflated view the first child of the content frame.
        content.addView(rootView, 0);
    }
    /**
     * Each listener maps the checked button 1 to 4 of its group to a score of 0 to 3, sets the
     * matching answered flag to 1 and calls calculate(); for example, checking rad23 sets score2
     * to 2. If no button in the group is checked, the earlier score and flag stay as they were.
     */
    public void radios() {

        radio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radio11.isChecked()) {
                    score1 = 0;
                    answered1 = 1;
                } else if (radio12.isChecked()) {
                    score1 = 1;
                    answered1 = 1;
                } else if (radio13.isChecked()) {
                    score1 = 2;
                    answered1 = 1;
                } else if (radio14.isChecked()) {
                    score1 = 3;
                    answered1 = 1;
                }
                calculate();
            }
        });
        radio2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radio21.isChecked()) {
                    score2 = 0;
                    answered2 = 1;
                } else if (radio22.isChecked()) {
                    score2 = 1;
                    answered2 = 1;
                } else if (radio23.isChecked()) {
                    score2 = 2;
                    answered2 = 1;
                } else if (radio24.isChecked()) {
                    score2 = 3;
                    answered2 = 1;
                }
                calculate();
            }
        });
        radio3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radio31.isChecked()) {
                    score3 = 0;
                    answered3 = 1;
                } else if (radio32.isChecked()) {
                    score3 = 1;
                    answered3 = 1;
                } else if (radio33.isChecked()) {
                    score3 = 2;
                    answered3 = 1;
                } else if (radio34.isChecked()) {
                    score3 = 3;
                    answered3 = 1;
                }
                calculate();
            }
        });
        radio4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radio41.isChecked()) {
                    score4 = 0;
                    answered4 = 1;
                } else if (radio42.isChecked()) {
                    score4 = 1;
                    answered4 = 1;
                } else if (radio43.isChecked()) {
                    score4 = 2;
                    answered4 = 1;
                } else if (radio44.isChecked()) {
                    score4 = 3;
                    answered4 = 1;
                }
                calculate();
            }
        });
    }

    /**
     * Each flag is 0 until its group first gets a selection and then 1; the shown code never sets
     * one back to 0, so their sum reaches 4 only once every group has been answered.
     */
    int answered1 = 0;
    int answered2 = 0;
    int answered3 = 0;
    int answered4 = 0;

    /**
     * Recomputes the result after every change. Example: answers scored 1, 1, 1 and 1 give 4,
     * which is reported as active achalasia.
     */
    public void calculate() {
        // The total ranges from 0 to 12; for example, answers worth 3, 2, 0 and 1 give 6, which is
        // then reported as active.
        int rez = score1 + score2 + score3 + score4;
        int answered = answered1 + answered2 + answered3 + answered4;
        if (answered == 4) {
            result2.setText("Eckhardt score is: " + rez + ".");
            // A total of more than 3 is read as active achalasia, and 0 to 3 as negative.
            if (rez > 3) {
                result2.append("\nActive Achalasia.");
            } else {
                result2.append("\nNegative Achalasia.");
            }
        } else {
            // No partial total is shown while any group is still unanswered.
            result2.setText("Please fill out all required field's.");
        }
    }

    /**
     * Multiplies by 10 to the power places, rounds to the nearest long and divides back:
     * round(1.25, 1) gives 12.5, which rounds to 13 and returns 1.3. A negative places is
     * rejected.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        int itemId = item.getItemId();
        // The home button behaves like the back button.
        if (itemId == android.R.id.home) {
            super.onBackPressed();
        }
        else if (itemId == R.id.action_share) {
            // Sends the subject and body text from string resources as plain text through a
            // chooser.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share This"));
        }
        else if (itemId == R.id.action_about)
        {
            Intent intent = new Intent(Eckhardt_Score.this, About.class);
            startActivity(intent);
        }
        else if(itemId==R.id.action_settings)
        {
            Intent intent = new Intent(Eckhardt_Score.this, Settings.class);
            startActivity(intent);
        }
        else if (itemId == R.id.action_send_feedback) {
            Bundle extras = new Bundle();
            extras.putString("title","Send Feedback");
            Intent intent = new Intent(Eckhardt_Score.this, PostFeedback.class)
                    .putExtras(extras);

            startActivity(intent);
        }
        else if (itemId == R.id.action_rate)
        {
            // The rating intent is started only when a connected network exists; otherwise a short
            // toast is shown.
            if(isNetworkAvailable())
            {
                MainActivity.startLink(Eckhardt_Score.this, new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.galdalio")));
            }
            else
            {
                Toast.makeText(Eckhardt_Score.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }

        // Returns false for every item, including the ones handled above.
        return false;
    }

    /**
     * With no active network the result is null, and the method returns false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuSearch is not created in this class; the parent call runs before it is hidden.
        super.onCreateOptionsMenu(menu);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            // A screen opened with the extra "frmsrch" set to "y" hides the search item; the null
            // test comes first, so a missing extra is skipped without an exception.
            if (null != frmsrch && frmsrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        // Returning true lets the menu be shown.
        return true;
    }
}
