/*
 * Calculates a cervical readiness score from five rows of radio buttons and shows the total with
 * one of three result texts. onCreate calls the notification adapter with key "C96", styles the
 * action bar and status bar, inflates the score layout into the content frame, and gives each
 * option a click handler. The handlers write the five int row fields and call Bishop_Scoreulation,
 * which reads all five and rewrites the Result view. onSaveInstanceState and onCreate carry those
 * fields across recreation, and the options menu starts share, about, settings, feedback and
 * rating actions.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Bishop_Score extends MainActivity {

    /**
     * Only constructs the object. Nothing here starts it, so onCreate has not run, no views are
     * looked up, and Result stays null until the activity goes through its normal lifecycle.
     */
    public static Bishop_Score newInstance() {
        Bishop_Score fragment = new Bishop_Score();
        return fragment;

    }
    /**
     * Output view for Bishop_Scoreulation. It is null until onCreate finds it in the inflated
     * layout, so scoring must not run before that lookup.
     */
    TextView Result;
    /**
     * Inflated score layout. It is created without a parent and added to the content frame by hand
     * at the end of onCreate.
     */
    View rootView;
    FrameLayout content;
    public static final String TAG = "Bishop_Score";

    /**
     * Created with the activity, so it posts to the thread that built it. drawableCallback uses it
     * to run and cancel the runnables that drawables schedule.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the action bar background to fade from. After onCreate it points at the new layered
     * background, so any later transition starts from what is on screen.
     */
    private Drawable oldBackground = null;
    /**
     * Gray is used only for the first layer of the starting background. onCreate then replaces it
     * with the teal color.
     */
    @ColorInt
    private int currentColor = 0xFF666666;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is opened before the update and closed right after it, so no database handle
        // is held while the rest of the screen is set up.
        NotificationsInAppDBAdapter openHelper = new NotificationsInAppDBAdapter(this);
        openHelper.Open();
        openHelper.updateNotificationMenuRead("C96", "1");
        openHelper.close();
        getSupportActionBar().setTitle(""+getResources().getString(R.string.Acetonogrph));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Only onDrawerOpened is overridden, so other drawer events keep the toggle's default
        // handling. On open it calls menuRun with the same "C96" key used in the database update
        // above.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C96", true);
            }
        };

        //Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows the up arrow enabled above rather
        // than the drawer icon. syncState applies that state right away.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent status flag is cleared, so both flag changes must come before the color is
        // set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        // Starting background: the gray color under the actionbar_bottom drawable, stacked in a
        // LayerDrawable.
        ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable oldBackgroundDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldBackgroundDrawable});

        // Target background: the same stack with teal underneath, so only the color changes across
        // the fade.
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bd = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bd});

        getSupportActionBar().setBackgroundDrawable(ld);
        // TransitionDrawable cross-fades from its first layer (old gray stack) to its second (teal
        // stack) once startTransition runs, here over 20 ms. It replaces ld, which was set on the
        // line above.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Remembers the teal stack as the current background for any later transition.
        oldBackground = ld;

        setBanner("MCI");
        // This title replaces the string resource title set at the top of onCreate.
        getSupportActionBar().setTitle("Bishop Score for Vaginal Delivery and Induction of Labor");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed, so the layout root's own layout params are not applied. The view is
        // attached to the content frame at the end of onCreate instead.
        rootView = inflater.inflate(R.layout.bishop_score, null, false);
        Result = rootView.findViewById(R.id.bishopscrrslt_txtvw);
        // Each row's buttons map to points by position: four each for dilation, effacement and
        // station (0 to 3), and three each for position and consistency (0 to 2). That gives a top
        // total of 3+3+3+2+2 = 13.
        final RadioButton Dltn_Opt1_Rdobtn = rootView.findViewById(R.id.bishopscrrg_dltn_opt1);
        final RadioButton Dltn_Opt2_Rdobtn = rootView.findViewById(R.id.bishopscrrg_dltn_opt2);
        final RadioButton Dltn_Opt3_Rdobtn = rootView.findViewById(R.id.bishopscrrg_dltn_opt3);
        final RadioButton Dltn_Opt4_Rdobtn = rootView.findViewById(R.id.bishopscrrg_dltn_opt4);
        final RadioButton Efmt_Opt1_Rdobtn = rootView.findViewById(R.id.bishopscrrg_efmt_opt1);
        final RadioButton Efmt_Opt2_Rdobtn = rootView.findViewById(R.id.bishopscrrg_efmt_opt2);
        final RadioButton Efmt_Opt3_Rdobtn = rootView.findViewById(R.id.bishopscrrg_efmt_opt3);
        final RadioButton Efmt_Opt4_Rdobtn = rootView.findViewById(R.id.bishopscrrg_efmt_opt4);
        final RadioButton Stn_Opt1_Rdobtn = rootView.findViewById(R.id.bishopscrrg_stn_opt1);
        final RadioButton Stn_Opt2_Rdobtn = rootView.findViewById(R.id.bishopscrrg_stn_opt2);
        final RadioButton Stn_Opt3_Rdobtn = rootView.findViewById(R.id.bishopscrrg_stn_opt3);
        final RadioButton Stn_Opt4_Rdobtn = rootView.findViewById(R.id.bishopscrrg_stn_opt4);
        final RadioButton Psn_Opt1_Rdobtn = rootView.findViewById(R.id.bishopscrrg_psn_opt1);
        final RadioButton Psn_Opt2_Rdobtn = rootView.findViewById(R.id.bishopscrrg_psn_opt2);
        final RadioButton Psn_Opt3_Rdobtn = rootView.findViewById(R.id.bishopscrrg_psn_opt3);
        final RadioButton Cnstcncy_Opt1_Rdobtn = rootView.findViewById(R.id.bishopscrrg_cnstcncy_opt1);
        final RadioButton Cnstcncy_Opt2_Rdobtn = rootView.findViewById(R.id.bishopscrrg_cnstcncy_opt2);
        final RadioButton Cnstcncy_Opt3_Rdobtn = rootView.findViewById(R.id.bishopscrrg_cnstcncy_opt3);

        RelativeLayout rel_ref = rootView.findViewById(R.id.layout_reference);

        // Builds the reference as an HTML page and opens CalcRefrence with the calculator name and
        // that HTML as extras.
        rel_ref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reftext = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Bishop EH. Pelvic scoring for elective induction. Obstet Gynecol. 1964;24: 266–8. PMID 14199536.</li></ul>";
                reftext += "<br />";
                reftext += "</body></html>";
                Intent it=new Intent(Bishop_Score.this,CalcRefrence.class);
                it.putExtra("calcname","Bishop Score for Vaginal Delivery and Induction of Labor");
                it.putExtra("reftext",reftext);
                startActivity(it);

            }
        });
        // Restores the row points saved in onSaveInstanceState. A missing key falls back to 0, the
        // same as a fresh start.
        if (savedInstanceState != null) {
            Dltn = savedInstanceState.getInt("Dltn", 0);
            Efmt = savedInstanceState.getInt("Efmt", 0);
            Stn = savedInstanceState.getInt("Stn", 0);
            Psn = savedInstanceState.getInt("Psn", 0);
            Cnstcncy = savedInstanceState.getInt("Cnstcncy", 0);
        }
        // Runs once before any click so the result view is filled at start. All fields start at 0
        // unless restored above, so a new screen shows "0 Points" in the lowest band. This must
        // stay after Result is looked up above, or setText has no view to write to.
        Bishop_Scoreulation();
        // Each dilation handler stores its option's points, rescores, then unchecks the other
        // three dilation buttons, so only one stays checked. The effacement and station rows
        // repeat this pattern.
        Dltn_Opt1_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dltn = 0;
                Bishop_Scoreulation();
                Dltn_Opt2_Rdobtn.setChecked(false);
                Dltn_Opt3_Rdobtn.setChecked(false);
                Dltn_Opt4_Rdobtn.setChecked(false);
            }
        });

        Dltn_Opt2_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dltn = 1;
                Bishop_Scoreulation();
                Dltn_Opt1_Rdobtn.setChecked(false);
                Dltn_Opt3_Rdobtn.setChecked(false);
                Dltn_Opt4_Rdobtn.setChecked(false);
            }
        });

        Dltn_Opt3_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dltn = 2;
                Bishop_Scoreulation();
                Dltn_Opt1_Rdobtn.setChecked(false);
                Dltn_Opt2_Rdobtn.setChecked(false);
                Dltn_Opt4_Rdobtn.setChecked(false);
            }
        });
        Dltn_Opt4_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dltn = 3;
                Bishop_Scoreulation();
                Dltn_Opt1_Rdobtn.setChecked(false);
                Dltn_Opt2_Rdobtn.setChecked(false);
                Dltn_Opt3_Rdobtn.setChecked(false);
            }
        });

        Efmt_Opt1_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Efmt = 0;
                Bishop_Scoreulation();
                Efmt_Opt2_Rdobtn.setChecked(false);
                Efmt_Opt3_Rdobtn.setChecked(false);
                Efmt_Opt4_Rdobtn.setChecked(false);
            }
        });

        Efmt_Opt2_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Efmt = 1;
                Bishop_Scoreulation();
                Efmt_Opt1_Rdobtn.setChecked(false);
                Efmt_Opt3_Rdobtn.setChecked(false);
                Efmt_Opt4_Rdobtn.setChecked(false);
            }
        });

        Efmt_Opt3_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Efmt = 2;
                Bishop_Scoreulation();
                Efmt_Opt1_Rdobtn.setChecked(false);
                Efmt_Opt2_Rdobtn.setChecked(false);
                Efmt_Opt4_Rdobtn.setChecked(false);
            }
        });
        Efmt_Opt4_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Efmt = 3;
                Bishop_Scoreulation();
                Efmt_Opt1_Rdobtn.setChecked(false);
                Efmt_Opt2_Rdobtn.setChecked(false);
                Efmt_Opt3_Rdobtn.setChecked(false);
            }
        });

        Stn_Opt1_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Stn = 0;
                Bishop_Scoreulation();
                Stn_Opt2_Rdobtn.setChecked(false);
                Stn_Opt3_Rdobtn.setChecked(false);
                Stn_Opt4_Rdobtn.setChecked(false);
            }
        });

        Stn_Opt2_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Stn = 1;
                Bishop_Scoreulation();
                Stn_Opt1_Rdobtn.setChecked(false);
                Stn_Opt3_Rdobtn.setChecked(false);
                Stn_Opt4_Rdobtn.setChecked(false);
            }
        });

        Stn_Opt3_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Stn = 2;
                Bishop_Scoreulation();
                Stn_Opt1_Rdobtn.setChecked(false);
                Stn_Opt2_Rdobtn.setChecked(false);
                Stn_Opt4_Rdobtn.setChecked(false);
            }
        });
        Stn_Opt4_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Stn = 3;
                Bishop_Scoreulation();
                Stn_Opt1_Rdobtn.setChecked(false);
                Stn_Opt2_Rdobtn.setChecked(false);
                Stn_Opt3_Rdobtn.setChecked(false);
            }
        });
        // Unlike the three rows above, the position and consistency handlers only set the points
        // and rescore. They do not uncheck the row's other buttons.
        Psn_Opt1_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Psn = 0;
                Bishop_Scoreulation();
            }
        });

        Psn_Opt2_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Psn = 1;
                Bishop_Scoreulation();
            }
        });

        Psn_Opt3_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Psn = 2;
                Bishop_Scoreulation();
            }
        });
        Cnstcncy_Opt1_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cnstcncy = 0;
                Bishop_Scoreulation();
            }
        });

        Cnstcncy_Opt2_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cnstcncy = 1;
                Bishop_Scoreulation();
            }
        });

        Cnstcncy_Opt3_Rdobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cnstcncy = 2;
                Bishop_Scoreulation();
            }
        });
        // The content frame belongs to the activity's own layout. Adding rootView at index 0
        // places it before any existing children, so it draws beneath them.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);


    }

    /**
     * Sends drawable redraw requests to the action bar as its new background, and timed frame
     * callbacks to the activity's handler.
     */
    private final Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            // postAtTime takes an uptime-based time, which is the base Drawable uses for when.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    /**
     * Current points per row, set only by the option click handlers. Each stays 0 until its row is
     * first clicked. They are saved in onSaveInstanceState and restored in onCreate.
     */
    int Dltn=0,Efmt=0,Stn=0,Psn=0,Cnstcncy=0;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreate, or restored rows fall back to 0.
        super.onSaveInstanceState(outState);
        outState.putInt("Dltn", Dltn);
        outState.putInt("Efmt", Efmt);
        outState.putInt("Stn", Stn);
        outState.putInt("Psn", Psn);
        outState.putInt("Cnstcncy", Cnstcncy);
    }
    /**
     * Each branch ends at the shared return false, so the selection is reported as not consumed
     * even after it has been handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

// Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home/up button behaves like the back button.
                super.onBackPressed();

                break;
            case R.id.action_share:
                // Opens a chooser for a plain-text share whose subject and body come from string
                // resources.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Share This"));

                break;
            case R.id.action_about:
                Intent it=new Intent(this,About.class);
                startActivity(it);

                break;
            case R.id.action_settings:
                Intent settings=new Intent(this,Settings.class);
                startActivity(settings);

                break;

            case R.id.action_send_feedback:
                // The feedback screen gets its title as a bundle extra.
                Bundle b1=new Bundle();
                b1.putString("title","Send Feedback");
                Intent feedback=new Intent(this,PostFeedback.class);
                feedback.putExtras(b1);
                startActivity(feedback);

                break;
            case R.id.action_rate:
                // The rating link is started only when a connected network exists. Otherwise a
                // short toast is shown and nothing is opened.
                boolean isinternetpresent=isNetworkAvailable();
                if (isinternetpresent) {
                    Intent rat = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(this, rat);
                } else{
                    Toast.makeText(this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
                }

                break;

        }


        return false;
    }
    /**
     * True only when an active network exists and is connected. It does not check that the network
     * reaches the internet.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sums the five row fields and picks one of three result texts. Because Ttl is an int, the
     * bands at 5 or below, 6 to 7, and 8 or above cover every value, so exactly one setText runs.
     * For example, dilation 2, effacement 1, station 2, position 1 and consistency 1 give 7 and
     * the middle band. A total of 5 gives the first band, and 8 gives the last.
     */
    private void Bishop_Scoreulation() {
        int Ttl;

        Ttl = (Dltn + Efmt + Stn + Psn + Cnstcncy);

        if (Ttl <= 5) {
            Result.setText("Result : " + Ttl + " Points. \n\nScores ≤ 5 suggest an unfavorable cervix, and that induction may be necessary for successful vaginal delivery.\n\nNote: Success rates tend to vary based on indication for induction and weeks gestation.");

        } else if (Ttl > 5 && Ttl < 8) {
            Result.setText("Result : " + Ttl + " Points. \n\nScores 6-7 do not definitively predict whether or not induction will be successful. Consider induction or augmentation of labor based on clinical judgment.\n\nNote: Success rates tend to vary based on indication for induction and weeks gestation.");

        } else if (Ttl >= 8) {
            Result.setText("Result : " + Ttl + " Points. \n\nScores ≥ 8 suggest spontaneous vaginal delivery is more likely and augmentation or induction may be unnecessary.\n\nNote: Success rates tend to vary based on indication for induction and weeks gestation.");

        }

    }

    /**
     * The parent builds the menu first, and only then is menuSearch hidden. This happens when the
     * launching intent carries extra frmsrch equal to "y". Returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String strval = extras.getString("frmsrch");
            if(strval!=null) {
                if (strval.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;

    }
}
