/*
 * Computes a DIC score from four radio-button groups. Each option's click listener writes a fixed
 * point value into FE, VRBZTN, BP or Fib and calls BOPS_Calculation, which adds the four values
 * and rewrites the Result text. onCreate works in a set order: it records the notification entry,
 * sets up the drawer toggle, status bar and animated action bar, inflates the layout, wires the
 * reference panel and the options, restores any saved points and shows the first score. Only then
 * does it attach the view to the content frame. onSaveInstanceState writes the same four keys that
 * onCreate reads back, so the score survives recreation of the activity.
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

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class coagulation_profile_new extends MainActivity {
    public static final String TAG = "coagulation_profile_new";
    private final Handler handler = new Handler();
    View rootView;
    FrameLayout content;
    /**
     * Holds the drawable that the next action-bar fade starts from. onCreate sets it to the grey
     * layered background, fades away from it, and then replaces it with the final layered
     * background.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey, so the first fade in onCreate begins from grey. onCreate then
     * overwrites it with the final action-bar colour.
     */
    private int currentColor = 0xFF666666;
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

public static coagulation_profile_new newInstance() {
        coagulation_profile_new fragment = new coagulation_profile_new();
        return fragment;
    }
    
    public coagulation_profile_new() {}

    /**
     * Looked up from the inflated layout in onCreate. It must be assigned before the first
     * BOPS_Calculation call, because that method writes to it without a null check.
     */
    TextView Result;
    /**
     * Each option group writes one of these; they start at 0, so the first result shown is a score
     * of 0. After a rotation onCreate restores them. Possible values are FE 0–2, VRBZTN 0, 2 or 3,
     * BP 0–2 and Fib 0–1, so the total runs from 0 to 8.
     */
    int FE=0;
    int VRBZTN=0;
    int BP=0;
    int Fib=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens the notifications adapter, passes key C35 and "1" to updateNotificationMenuRead,
        // and closes the adapter, all before any view is built. menuRun below receives the same
        // key C35 whenever the drawer opens.
        NotificationsInAppDBAdapter NotobjNotificationsInAppDBAdapter = new NotificationsInAppDBAdapter(coagulation_profile_new.this);
        NotobjNotificationsInAppDBAdapter.Open();
        NotobjNotificationsInAppDBAdapter.updateNotificationMenuRead("C35","1");
        NotobjNotificationsInAppDBAdapter.close();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
         // The toggle's only override runs menuRun(3, "C35", true) each time the drawer finishes
         // opening.
         mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C35".toString(), true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();


        Window window = this.getWindow();
        // Drawing system-bar backgrounds has to be on and translucent status off, otherwise the
        // setStatusBarColor call below has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // The starting layer is the grey currentColor under the actionbar_bottom drawable. This
        // must be built before currentColor is overwritten two steps later.
        ColorDrawable previousDrawable = new ColorDrawable(currentColor);

        Drawable drawableBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{previousDrawable, drawableBottom});

        int finalColor = Color.parseColor("#FF097679");
        currentColor = finalColor;
        ColorDrawable colorDrawable = new ColorDrawable(finalColor);

        Drawable drawableBottom1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] arrayDrawable = new Drawable[]{colorDrawable, drawableBottom1};

        LayerDrawable ld = new LayerDrawable(arrayDrawable);
        getSupportActionBar().setBackgroundDrawable(ld);

        // Begin the transition...
        TransitionDrawable trans = new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(trans);
        // Cross-fades from the grey layered background to ld over 20 milliseconds. The
        // TransitionDrawable stays as the action-bar background afterwards, replacing the ld set
        // just above.
        trans.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // The final layer becomes oldBackground, so any later fade would start from the colour now
        // on screen.
        oldBackground = ld;

        setBanner("MCI");

        getSupportActionBar().setTitle("Coagulation Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can be added to the content frame by hand at the end of
        // onCreate. Until then, every view lookup below must search rootView, not the activity,
        // because the view is not yet attached.
        rootView = inflater.inflate(R.layout.coagulation_new, null, false);




        Result =(TextView)rootView.findViewById(R.id.bopsrslt_txtvw);
        // The A, B and C options come from the fe, vrbztn and bp groups in the layout and set FE,
        // VRBZTN and BP. The fibro options set Fib.
        RadioButton OptionA1 =(RadioButton)rootView.findViewById(R.id.bopsrg_fe_opt1);
        RadioButton OptionA2 =(RadioButton)rootView.findViewById(R.id.bopsrg_fe_opt2);
        RadioButton OptionA3 =(RadioButton)rootView.findViewById(R.id.bopsrg_fe_opt3);
        RadioButton OptionB1 =(RadioButton)rootView.findViewById(R.id.bopsrg_vrbztn_opt1);
        RadioButton OptionB2 =(RadioButton)rootView.findViewById(R.id.bopsrg_vrbztn_opt2);
        RadioButton OptionB3 =(RadioButton)rootView.findViewById(R.id.bopsrg_vrbztn_opt3);
        RadioButton OptionC1 =(RadioButton)rootView.findViewById(R.id.bopsrg_bp_opt1);
        RadioButton OptionC2 =(RadioButton)rootView.findViewById(R.id.bopsrg_bp_opt2);
        RadioButton OptionC3 =(RadioButton)rootView.findViewById(R.id.bopsrg_bp_opt3);
        RadioButton rdgrp_fib_opt1=(RadioButton)rootView.findViewById(R.id.fibro_rdgrp_opt1);
        RadioButton rdgrp_fib_opt2=(RadioButton)rootView.findViewById(R.id.fibro_rdgrp_opt2);


        RelativeLayout layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a small HTML page with a viewport meta tag, a bold Reference heading and
                // a one-item list holding the citation. It is handed to CalcRefrence as extra
                // reftext, with the calculator name as calcname.
                String ref = "<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>"
                        +"<body><span style='font-size:15px;font-weight:bold;'>Reference</span><br />";

                ref=ref+"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>International Society on Thrombosis and Haemostasis (ISTH) Scientific Subcommittee on DIC. Towards definition, clinical and laboratory criteria, and a scoring system for disseminated intravascular coagulation. Thromb Haemost 2001; 86:1327-30.</li></ul>";
                ref=ref+"<br />";

                ref=ref+ "</body></html>";
                Intent i = new Intent(coagulation_profile_new.this, CalcRefrence.class);
                i.putExtra("calcname", "Coagulation Profile");
                i.putExtra("reftext", ref);
                startActivity(i);

            }
        });

        // On recreation the four point values come back from the keys written by
        // onSaveInstanceState. A missing key falls back to 0, the same as a fresh start.
        if (savedInstanceState != null) {
            FE = savedInstanceState.getInt("FE", 0);
            VRBZTN = savedInstanceState.getInt("VRBZTN", 0);
            BP = savedInstanceState.getInt("BP", 0);
            Fib = savedInstanceState.getInt("Fib", 0);
        }

        // Shows the score for the starting (or restored) values before any option is tapped.
        BOPS_Calculation();

        OptionA1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The FE options give 0, 1 or 2 points.
                FE=0;
                BOPS_Calculation();
            }
        });
        OptionA2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FE=1;

                BOPS_Calculation();
            }
        });
        OptionA3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FE=2;

                BOPS_Calculation();
            }
        });
        OptionB1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VRBZTN=0;

                BOPS_Calculation();
            }
        });
        OptionB2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second VRBZTN option jumps straight to 2 points, and the third gives 3. No
                // VRBZTN option yields 1.
                VRBZTN=2;

                BOPS_Calculation();
            }
        });
        OptionB3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VRBZTN=3;

                BOPS_Calculation();
            }
        });
        OptionC1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BP=0;

                BOPS_Calculation();
            }
        });
        OptionC2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BP=1;

                BOPS_Calculation();
            }
        });
        OptionC3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BP=2;

                BOPS_Calculation();
            }
        });
        rdgrp_fib_opt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fib=0;
                BOPS_Calculation();
            }
        });
        rdgrp_fib_opt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fib=1;
                BOPS_Calculation();
            }
        });
        content = (FrameLayout)findViewById(R.id.content);

        // The inflated view goes in at index 0, beneath any children the content frame already
        // has, and only after every listener is attached.
        content.addView(rootView, 0);

    }



    /**
     * super runs first. The search item is then hidden only when the launching Intent carries
     * extra frmsrch equal to "y". With no extras, no frmsrch key or any other value, the item is
     * left as super set it. Returning true lets the menu show.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle bl = getIntent().getExtras();
        if (bl != null) {
            String conditionfrmsrch = bl.getString("frmsrch");
            if (conditionfrmsrch != null) {
                if (conditionfrmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Dispatches on the item id. Home acts as Back, and share opens a chooser for a text/plain
        // send intent built from string resources. About, settings and feedback start their
        // activities, with feedback given the title "Send Feedback". Rate opens the store page
        // only if isNetworkAvailable passes, and shows a toast otherwise. Every path returns
        // false.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // app icon
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);


            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share This"));
        } else if (id == R.id.action_about) {

            Intent htmlIntent = new Intent(this, About.class);
            startActivity(htmlIntent);
        } else if (id == R.id.action_settings) {
            Intent htmlIntent = new Intent(this, Settings.class);

            startActivity(htmlIntent);
        } else if (id == R.id.action_send_feedback) {
            Bundle bndlanimation = new Bundle();
            bndlanimation.putString("title", "Send Feedback");

            Intent intent = new Intent(this, PostFeedback.class);
            intent.putExtras(bndlanimation);
            startActivity(intent);
        } else if (id == R.id.action_rate) {
            if (isNetworkAvailable()) {
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }

    /**
     * True only when an active network exists and is connected. It does not test whether the store
     * can actually be reached.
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads, or restored scores silently fall back to
        // 0.
        outState.putInt("FE", FE);
        outState.putInt("VRBZTN", VRBZTN);
        outState.putInt("BP", BP);
        outState.putInt("Fib", Fib);
    }
    private void BOPS_Calculation(){
        // The sum runs from 0 to 8. For example, FE 2 plus VRBZTN 3 gives 5, which produces the
        // overt-DIC text. FE 1 plus BP 2 plus Fib 1 gives 4, which produces the non-overt text.
        int Total=FE+VRBZTN+BP+Fib;

        // The threshold is inclusive, so a total of exactly 5 already counts as compatible with
        // overt DIC. Either message opens with the score, followed by its interpretation on a new
        // line.
        if(Total >=5){
            Result.setText(" Score : "+Total + "\n Compatible with overt DIC; treat for DIC as appropriate and repeat scoring daily.\n");
        }
        else{
            Result.setText(" Score : "+Total+"\nNot suggestive of overt DIC, may be non-overt DIC; repeat within next 1-2 days and manage clinically as appropriate.\n");
        }
    }
}
