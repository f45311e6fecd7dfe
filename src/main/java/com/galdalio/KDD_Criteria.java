/*
 * Shows a checkbox form for the Kawasaki disease diagnostic criteria and prints a Positive or
 * Negative result inside the content frame of the inherited MainActivity screen. onCreate styles
 * the action bar and status bar, inflates the form, wires every checkbox to one shared scoring
 * method and opens a reference page on request. Scoring rereads all eight checkboxes on each
 * change, so the result depends only on which boxes are checked, not on the order of clicks. The
 * options menu sends share, about, settings, feedback and rate actions to other screens.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Runs as a full activity and uses members inherited from MainActivity: the mDrawerToggle field,
 * menuSearch, setBanner and menuRun.
 */
public class KDD_Criteria  extends MainActivity {

    /**
     * Builds an instance with the default constructor and sets no arguments or state on it.
     */
    public static KDD_Criteria newInstance() {
        KDD_Criteria fragment = new KDD_Criteria();
        return fragment;
    }

    public static final String TAG = "KDD_Criteria";
    View rootView;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starts as the grey used for the old action bar layer; onCreate then replaces it with the
     * parsed target color.
     */
    private int currentColor = 0xFF666666;
    TextView Result;
    FrameLayout content;
    CheckBox FFD, ACE, SCE, PE, BBCIWE, CLOC, CL, CADDCA;

    // Forwards drawable invalidation and scheduling to the action bar and handler
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // postAtTime takes an absolute uptime timestamp, so when is a point in time rather
            // than a delay.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is opened before the update and closed right after it, so no database handle
        // stays open once onCreate moves on.
        NotificationsInAppDBAdapter mDBAdapter = new NotificationsInAppDBAdapter(this);
        mDBAdapter.Open();
        mDBAdapter.updateNotificationMenuRead("C105", "1");
        mDBAdapter.close();

        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Acetonogrph)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Opening the drawer calls menuRun with the same "C105" key that is marked read above.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View view) {
                menuRun(3, "C105", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator disabled, the toggle shows the up arrow enabled above instead
        // of the drawer icon; syncState then applies that state.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();


        Window window = getWindow();
        // Status bar coloring needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent flag
        // cleared, or setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // The old background is a grey ColorDrawable layered under the bottom drawable, and the
        // new background uses the same layering with the new color, so the transition fades only
        // the color.
        ColorDrawable cd = new ColorDrawable(currentColor);
        Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{cd, bottom});
        currentColor = Color.parseColor("#FF097679");
        cd = new ColorDrawable(currentColor);
        Drawable newBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{cd, newBottom});
        getSupportActionBar().setBackgroundDrawable(newBackground);

        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        // The crossfade from the old to the new background runs over 20 ms; afterwards
        // oldBackground holds the new layer so a later transition would start from it.
        transitionDrawable.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = newBackground;

        setBanner("MCI");

        // This title replaces the one set from resources earlier in onCreate, so this text is the
        // one shown.
        getSupportActionBar().setTitle("Kawasaki Disease Diagnostic Criteria");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater mInflate = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent and attachToRoot false returns the form's own root view,
        // which is only added to the screen at the end of onCreate.
        rootView = mInflate.inflate(R.layout.kdd_criteria,null,false);

        Result = (TextView) rootView.findViewById(R.id.kddcrslt_txtvw);
        FFD = (CheckBox) rootView.findViewById(R.id.kddc_ffd_chkbx);
        ACE = (CheckBox) rootView.findViewById(R.id.kddc_ace_chkbx);
        SCE = (CheckBox) rootView.findViewById(R.id.kddc_sce_chkbx);
        PE = (CheckBox) rootView.findViewById(R.id.kddc_pe_chkbx);
        BBCIWE = (CheckBox) rootView.findViewById(R.id.kddc_bbciwe_chkbx);
        CLOC = (CheckBox) rootView.findViewById(R.id.kddc_cloc_chkbx);
        CL = (CheckBox) rootView.findViewById(R.id.kddc_cl_chkbx);
        CADDCA = (CheckBox) rootView.findViewById(R.id.kddc_caddca_chkbx);

        RelativeLayout layout_ref = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_ref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the HTML reference page, which is passed with the calculator name as the
                // "reftext" and "calcname" extras to CalcRefrence for display.
                String text = "<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; "
                        + "initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
                        + "</head>"
                        + "<body>"
                        + "<span style='font-size:15px;font-weight:bold;'>Reference</span>"
                        + "<br />"
                        + "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
                        + "<li>Newburger JW, et al. Diagnosis, Treatment, and Long-Term Management of Kawasaki Disease: A Statement for Health Professionals From the Committee on Rheumatic Fever, Endocarditis and Kawasaki Disease, Council on Cardiovascular Disease in the Young, American Heart Association. Circulation.2004; 110(17), 2747-2771. doi:10.1161/01.cir.0000145143.19711.78</li>"
                        + "</ul>"

                        + "<br />"
                        + "</body></html>";

                Intent in = new Intent(KDD_Criteria.this, CalcRefrence.class);
                in.putExtra("calcname", "Kawasaki Disease Diagnostic Criteria");
                in.putExtra("reftext", text);
                startActivity(in);
            }
        });

        // Computes the result once before any listener is attached, so the text reflects the
        // checkboxes' initial state instead of staying empty.
        KDD_Criteria_Calcuulation();

        // Each listener ignores isChecked and reruns the full scoring, which reads every checkbox
        // itself.
        FFD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KDD_Criteria_Calcuulation();
            }
        });

        ACE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KDD_Criteria_Calcuulation();
            }
        });

        SCE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KDD_Criteria_Calcuulation();
            }
        });
        PE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KDD_Criteria_Calcuulation();
            }
        });
        BBCIWE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KDD_Criteria_Calcuulation();
            }
        });
        CLOC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KDD_Criteria_Calcuulation();
            }
        });
        CL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KDD_Criteria_Calcuulation();
            }
        });
        CADDCA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KDD_Criteria_Calcuulation();
            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the form first among the content frame's children, beneath any views
        // already there.
        content.addView(rootView, 0);

    }

    /**
     * Every handled item returns false, and an unknown id also returns false without calling the
     * superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar home button triggers the same back navigation as the hardware back key.
            super.onBackPressed();
            return false;
        } else if (id == R.id.action_share) {
            // Sends a plain-text share intent through a chooser titled "Share This", using the
            // subject and body from string resources.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            share.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, "Share This"));
            return false;
        } else if (id == R.id.action_about) {
            Intent intent = new Intent(this, About.class);
            startActivity(intent);
            return false;
        } else if (id == R.id.action_settings) {
            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);
            return false;
        } else if (id == R.id.action_send_feedback) {
            Bundle extras = new Bundle();
            extras.putString("title", "Send Feedback");
            Intent intent = new Intent(this, PostFeedback.class);
            intent.putExtras(extras);
            startActivity(intent);
            return false;
        } else if (id == R.id.action_rate) {
            // Opens the market details link only when a connected network exists; otherwise it
            // shows a short toast and stays on this screen.
            if (isNetworkAvailable()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, intent);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        return false;
    }

    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // turns into false.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Adds 2 points each for ACE and SCE and 4 points each for PE, BBCIWE, CLOC and CL, up to 20
     * in total. FFD is required for any Positive result. With FFD, CADDCA alone gives Positive;
     * without CADDCA the score must reach 14. Example: PE, BBCIWE and CLOC give 12, which is
     * Negative; adding ACE makes 14, which is Positive. Four 4-point boxes give 16, which is also
     * Positive. Without FFD the result is always Negative.
     */
    private void KDD_Criteria_Calcuulation() {
        int Crit = 0;
        if(ACE.isChecked()) Crit = Crit + 2;
        if(SCE.isChecked()) Crit = Crit + 2;
        if(PE.isChecked()) Crit = Crit + 4;
        if(BBCIWE.isChecked()) Crit = Crit + 4;
        if(CLOC.isChecked()) Crit = Crit + 4;
        if(CL.isChecked()) Crit = Crit + 4;

        if(FFD.isChecked() && CADDCA.isChecked()) {
            Result.setText("Kawasaki Disease Diagnostic Result : Positive");
        } else if(FFD.isChecked() && Crit >= 14) {
            Result.setText("Kawasaki Disease Diagnostic Result : Positive");
        } else {
            Result.setText("Kawasaki Disease Diagnostic Result : Negative");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The superclass builds the menu first; this method only changes the visibility of the
        // inherited search item.
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            // The search item is hidden only when the launching intent carries "frmsrch" equal to
            // "y"; missing extras or a missing key leave it unchanged.
            if (frmsrch != null) {
                if (frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }

        // Returning true makes the built menu visible.
        return true;
    }
}
