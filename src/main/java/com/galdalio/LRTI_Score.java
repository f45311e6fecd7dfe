/*
 * Runs a calculator screen that adds up points from seven radio-button questions into an LRTI
 * score and reports whether the cause is probably viral or bacterial. onCreate marks the
 * calculator's in-app notification as read, styles the window and action bar, inflates the form,
 * binds every group and button to fields, and then calls radios() to attach the listeners. Each
 * listener records the points for the chosen answer, marks its question as answered and calls
 * calculate(). calculate() shows a verdict only once all seven questions are answered. The options
 * menu handles home, share, about, settings, feedback and rate actions.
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
 * Extends MainActivity and uses inherited members it does not declare, such as mDrawerToggle,
 * menuSearch, menuRun and setBanner.
 */
public class LRTI_Score extends MainActivity {
    public static final String TAG = "LRTI_Score";
    FrameLayout content;
    View rootView;
    public  static LRTI_Score newInstance() {
        LRTI_Score fragment = new LRTI_Score();
        return fragment;
    }


    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity; drawableCallback uses it to schedule drawable frames.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the action bar background that the fade starts from; after onCreate it holds the
     * current background.
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // This class never calls setContentView, so the drawer_layout and content views looked up
        // below must come from the superclass's onCreate.
        super.onCreate(savedInstanceState);
        // mark this calculator's notification menu entry as read
        NotificationsInAppDBAdapter mDBInApp = new NotificationsInAppDBAdapter(this);
        // The adapter is opened before the single update and closed right after it, so no database
        // handle outlives this block.
        mDBInApp.Open();
        mDBInApp.updateNotificationMenuRead("C275", "1");
        mDBInApp.close();
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Replaces the inherited toggle so that opening the drawer runs menuRun with this
        // calculator's code, the same "C275" marked read above.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close)
        {
            @Override
            public void onDrawerOpened(View drawerView)
            {
                //SEE MainActivity
                menuRun(3, "C275", true);
            }
        };
        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        mDrawerToggle.syncState();
        Window window = getWindow();
        // The status bar colour takes effect only when the window draws system bar backgrounds and
        // is not translucent, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Builds the starting background: a colour layer with the actionbar_bottom drawable drawn
        // on top of it.
        ColorDrawable drawable = new ColorDrawable(currentColor);
        Drawable b = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{drawable, b});
        currentColor = Color.parseColor("#FF097679");
        drawable = new ColorDrawable(currentColor);

        b = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable layerlist=new LayerDrawable(new Drawable[]{drawable, b});


        getSupportActionBar().setBackgroundDrawable(layerlist);


        // fade the action bar from the old background to the new one
        final TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, layerlist});

        getSupportActionBar().setBackgroundDrawable(td);
        // Fades from the old layers to the new ones over 20 ms, so the colour change shows almost
        // at once.
        td.startTransition(20);




        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = layerlist;

        setBanner("MCI");


        getSupportActionBar().setTitle("Scoring System For LRTI");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = mInflater .inflate(R.layout.activity_lrti_score, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        // A tap builds a small HTML reference page and opens CalcRefrence with the calculator name
        // and the page text as extras.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reftext = "";
                // The viewport meta sets the page to device width and turns off user zoom.
                reftext = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>"
                        + "<span style='font-size:15px;font-weight:bold;'>"
                        + "References"
                        + "</span>"
                        + "<br />"
                        + "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
                        + "<li>Kendig's Textbook of Pediatric Respiratory Disorders."
                        + "</li></ul>";
                reftext = reftext + "<br />";
                reftext = reftext + "</body></html>";
                Intent intent = new Intent(LRTI_Score.this, CalcRefrence.class);
                intent.putExtra("calcname", "Scoring System For LRTI");
                intent.putExtra("reftext", reftext);
                startActivity(intent);

            }
        });

        // All of these lookups must finish before radios() runs, because its listeners read these
        // fields.
        radio1 = (RadioGroup) rootView.findViewById(R.id.radio1);
        radio2 = (RadioGroup) rootView.findViewById(R.id.radio2);
        radio3 = (RadioGroup) rootView.findViewById(R.id.radio3);
        radio4 = (RadioGroup) rootView.findViewById(R.id.radio4);
        radio5 = (RadioGroup) rootView.findViewById(R.id.radio5);
        radio6 = (RadioGroup) rootView.findViewById(R.id.radio6);
        radio7 = (RadioGroup) rootView.findViewById(R.id.radio7);
        radio11 = (RadioButton) rootView.findViewById(R.id.rad11);
        radio12 = (RadioButton) rootView.findViewById(R.id.rad12);
        radio13 = (RadioButton) rootView.findViewById(R.id.rad13);
        radio21 = (RadioButton) rootView.findViewById(R.id.rad21);
        radio22 = (RadioButton) rootView.findViewById(R.id.rad22);
        radio23 = (RadioButton) rootView.findViewById(R.id.rad23);
        radio31 = (RadioButton) rootView.findViewById(R.id.rad31);
        radio32 = (RadioButton) rootView.findViewById(R.id.rad32);
        radio41 = (RadioButton) rootView.findViewById(R.id.rad41);
        radio42 = (RadioButton) rootView.findViewById(R.id.rad42);
        radio51 = (RadioButton) rootView.findViewById(R.id.rad51);
        radio52 = (RadioButton) rootView.findViewById(R.id.rad52);
        radio61 = (RadioButton) rootView.findViewById(R.id.rad61);
        radio62 = (RadioButton) rootView.findViewById(R.id.rad62);
        radio63 = (RadioButton) rootView.findViewById(R.id.rad63);
        radio64 = (RadioButton) rootView.findViewById(R.id.rad64);
        radio71 = (RadioButton) rootView.findViewById(R.id.rad71);
        radio72 = (RadioButton) rootView.findViewById(R.id.rad72);
        result2=(TextView)rootView.findViewById(R.id.result2);
        result3=(TextView)rootView.findViewById(R.id.result3);
        TextView type=(TextView)rootView.findViewById(R.id.type);
        TextView type2=(TextView)rootView.findViewById(R.id.type2);
        TextView type3=(TextView)rootView.findViewById(R.id.type3);
        TextView type4=(TextView)rootView.findViewById(R.id.type4);



        // Calling this any earlier would dereference radio groups that are still null.
        radios();
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 makes the form the first child of the content frame, so it is drawn behind any
        // other children.
        content.addView(rootView, 0);
    }
    //*****************************************
    // radio code starts here
	RelativeLayout radiopanel1,radiopanel2,radiopanel3;
    RelativeLayout layout_reference;
    RadioGroup radio1, radio2, radio3,radio4,radio5,radio6,radio7;
    RadioButton radio11, radio12, radio13, radio21, radio22, radio23,radio31,radio32, radio41,radio42, radio51,radio52, radio61, radio62, radio63, radio64, radio71, radio72;
    /**
     * Points for the latest choice in each question; Java sets them to 0 until a choice is made.
     */
    int score1, score2, score3,score4,score5,score6,score7;
    /**
     * Each flag becomes 1 on the first choice in its question, and this class never sets it back
     * to 0, so their sum counts answered questions from 0 to 7.
     */
    int answered1 = 0, answered2 = 0, answered3 = 0,answered4 = 0,answered5 = 0,answered6 = 0,answered7 = 0;;
    TextView result2,result3;
    String msg;



    /**
     * Points per question, in button order: 1 → 2/1/-1, 2 → 1/1/-1, 3 → 1/2, 4 → 1/2, 5 → -1/1, 6
     * → 1/0/0/0, 7 → 1/0.
     */
    public void radios(){
        radio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The branches test the buttons, not checkedId; if nothing is checked, as after
                // clearCheck, no branch runs and the old score and flag stay.
                if (radio11.isChecked()) {
                    score1=2;
                    answered1=1;
                } else if (radio12.isChecked()) {
                    score1=1;
                    answered1=1;
                } else if (radio13.isChecked()) {
                    score1=-1;
                    answered1=1;
                }
                calculate();
            }
        });

        radio2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radio21.isChecked()) {
                    score2=1;
                    answered2=1;
                } else if (radio22.isChecked()) {
                    score2=1;
                    answered2=1;
                } else if (radio23.isChecked()) {
                    score2=-1;
                    answered2=1;
                }
                calculate();
            }
        });

        radio3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radio31.isChecked()) {
                    score3=1;
                    answered3=1;
                } else if (radio32.isChecked()) {
                    score3=2;
                    answered3=1;
                }
                calculate();
            }
        });

        radio4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radio41.isChecked()) {
                    score4=1;
                    answered4=1;
                } else if (radio42.isChecked()) {
                    score4=2;
                    answered4=1;
                }
                calculate();
            }
        });

        radio5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radio51.isChecked()) {
                    score5=-1;
                    answered5=1;
                } else if (radio52.isChecked()) {
                    score5=1;
                    answered5=1;
                }
                calculate();
            }
        });

        radio6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radio61.isChecked()) {
                    score6=1;
                    answered6=1;
                } else if (radio62.isChecked()) {
                    score6=0;
                    answered6=1;
                } else if (radio63.isChecked()) {
                    score6=0;
                    answered6=1;
                } else if (radio64.isChecked()) {
                    score6=0;
                    answered6=1;
                }
                calculate();
            }
        });

        radio7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radio71.isChecked()) {
                    score7=1;
                    answered7=1;
                } else if (radio72.isChecked()) {
                    score7=0;
                    answered7=1;
                }
                calculate();
            }
        });




    }

    public void calculate( ){
        // The sum ranges from -1 to 10. For example, rad13, rad23, rad31, rad41, rad51, rad62 and
        // rad72 give -1-1+1+1-1+0+0 = -1.
        int result=score1+score2+score3+score4+score5+score6+score7;
        int total = answered1+answered2+answered3+answered4+answered5+answered6+answered7;
        // A total of 7 is reached only when every question has a choice, so partial answers never
        // show a score.
        if (total ==7) {
            result2.setText("LRTI Score is: " + result+".");
            // Only sums of -1 or 0 give the viral verdict; the example above, -1, is viral, while
            // rad11, rad21, rad31, rad41, rad51, rad61 and rad71 give 6, which is bacterial.
            if(result<=0){
                result2.append("\nProbable viral cause.");
            }
            else{
                result2.append("\nProbable bacterial cause.");
            }
        } else {
            result2.setText("Please fill out all required field's.");
        }
    }
    /**
     * Writes the given text into the second result view, separate from the score line in result2.
     */
    public void showreqresult(String text){
        result3.setText(text);
    }

    /**
     * Scales the value by 10^places, rounds half up with Math.round, then scales back; for
     * example, round(2.345, 2) gives 234.5 → 235 → 2.35. A negative places value throws.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // For places above 18, 10^places is outside the long range and the cast clamps it to
        // Long.MAX_VALUE.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // menu link handler
        int id = item.getItemId();

        // The up arrow acts the same as the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            // Shares plain text with a subject and body taken from string resources, through a
            // system chooser.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share This"));
        } else if (id == R.id.action_about) {
            startActivity(new Intent(this, About.class));
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));
        } else if (id == R.id.action_send_feedback) {
            // PostFeedback receives its screen title through the "title" extra.
            Bundle args = new Bundle();
            args.putString("title", "Send Feedback");
            Intent i1 = new Intent(LRTI_Score.this, PostFeedback.class);
            i1.putExtras(args);
            startActivity(i1);
        } else if (id == R.id.action_rate) {
            // An active network counts as available only when it is connected; with none, only a
            // toast is shown.
            if (isNetworkAvailable()) {
                // Opens the store listing through the market scheme with MainActivity.startLink.
                MainActivity.startLink(LRTI_Score.this, new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.galdalio")));
            } else {
                Toast.makeText(LRTI_Score.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        // menu link handler ends

        return false;
    }
    /**
     * Reads the current active network from the system connectivity service.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Adds nothing; back behaves exactly as in the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    //*****************************************

    // menu link handler
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuSearch is read only after super, so the inherited menu items already exist.
        super.onCreateOptionsMenu(menu);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // When the screen was started with frmsrch set to "y", the search item is hidden; a
            // missing bundle or key leaves it visible.
            String frmsrch = bundle.getString("frmsrch");
            if (frmsrch != null) {
                if (frmsrch.equals("y"))
                    menuSearch.setVisible(false);
            }
        }

        // Returning true makes the menu show.
        return true;
    }

    /**
     * Redraws by setting the changed drawable again as the action bar background, and passes frame
     * scheduling to handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // The time given is on the uptime clock, which is the time base that postAtTime
            // expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };
}
