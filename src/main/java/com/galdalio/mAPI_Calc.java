/*
 * Runs one screen of a yes/no risk calculator: it marks its notification entry read, styles the
 * status and action bars, inflates its form into the inherited content frame and shows a Positive
 * or Negative result text. Seven int flags, each 0 or 1, are the only shared state. Every
 * radio-button listener writes one flag and then calls mAPI_Calculation, which reads all seven and
 * rewrites Result. onSaveInstanceState writes the flags to the Bundle, and onCreate reads them
 * back before its first calculation, so the shown result survives activity recreation.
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

/**
 * Depends on MainActivity for the inherited mDrawerToggle and menuSearch fields, and for the
 * setBanner, menuRun and startLink members used below.
 */
public class mAPI_Calc extends MainActivity {
    View rootView;
    TextView Result;
    FrameLayout content;
    /**
     * Uses only the default constructor and sets nothing, so every view field stays null until
     * onCreate runs on the returned object.
     */
    public static mAPI_Calc newInstance() {
        mAPI_Calc fragment = new mAPI_Calc();
        return fragment;
    }
    public static final String TAG = "mAPI_Calc";
    ///////////////actionbar color change////////////////////////////////////
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Holds the colour of the outgoing action-bar layer until onCreate builds the old background,
     * then is overwritten with the target colour, so those two steps must stay in that order.
     */
    private int currentColor = 0xFF666666;
    /**
     * Lets an animated drawable redraw itself by re-setting it as the action-bar background, and
     * routes its frame scheduling through handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawable scheduling times are on the uptime clock, which is the clock postAtTime
            // also uses, so 'when' is passed through unchanged.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };
    ///////////////actionbar color change////////////////////////////////////

    ///////////////////radio group var///////////////////
    int WEY = 0;
    /**
     * The three MjrC_ flags are added together in mAPI_Calculation, so each must stay 0 or 1 for
     * the sum to count how many are set.
     */
    int MjrC_PWA = 0;
    int MjrC_PAD = 0;
    int MjrC_PAS = 0;
    /**
     * The three MnrC_ flags are summed the same way, and the result needs at least two of them
     * set.
     */
    int MnrC_WUC = 0;
    int MnrC_ECBC = 0;
    int MnrC_PAMEP = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before any findViewById or getSupportActionBar call below, which look up views and
        // the action bar on this activity.
        super.onCreate(savedInstanceState);
        // Opens the adapter, marks the "C109" entry as read with "1" and closes it again. "C109"
        // is the same key that menuRun gets when the drawer opens.
        NotificationsInAppDBAdapter DBCC = new NotificationsInAppDBAdapter(this);
        DBCC.Open();
        DBCC.updateNotificationMenuRead("C109","1");
        DBCC.close();
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Stored in the inherited mDrawerToggle. The drawer indicator is disabled, so the home
        // button keeps the Up arrow, and opening the drawer calls menuRun with this screen's key.
        mDrawerToggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3,"C109",true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        ///////////////////status bar color////////////////////////////////////////////
        Window w = getWindow();
        // setStatusBarColor takes effect only when the window draws system bar backgrounds and the
        // status bar is not translucent, so both flag changes come first.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));
        ///////////////actionbar color change////////////////////////////////////
        ColorDrawable layer1 = new ColorDrawable(currentColor);
        Drawable layer2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { layer1, layer2});
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable layer1new = new ColorDrawable(currentColor);
        Drawable layer2new = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[] { layer1new, layer2new});
        getSupportActionBar().setBackgroundDrawable(newBackground);
        // Cross-fades from layer 0 (old) to layer 1 (new); startTransition(20) runs the fade over
        // 20 milliseconds. It replaces the plain newBackground that was set just before.
        final TransitionDrawable background = new TransitionDrawable(
                new Drawable[] {oldBackground,newBackground});
        getSupportActionBar().setBackgroundDrawable(background);
        background.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the new background as the starting point for any later colour change.
        oldBackground = newBackground;
        ///////////////actionbar color change////////////////////////////////////
        setBanner("MCI");
        String Atitle = "Modified Asthma Predictive Index (mAPI)";
        getSupportActionBar().setTitle(Atitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater =  (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and attached to the content frame manually at the end of
        // onCreate.
        rootView = (View)inflater.inflate(R.layout.mapi_calc, null, false);
        Result = (TextView)rootView.findViewById(R.id.mapicmnrcrslt_txtvw);
        RadioButton Rwey_no = (RadioButton) rootView.findViewById(R.id.mapicrg_wey_no);
        RadioButton Rwey_yes = (RadioButton) rootView.findViewById(R.id.mapicrg_wey_yes);
        RadioButton RjrPWA_no = (RadioButton) rootView.findViewById(R.id.mapicmjrcrg_pwa_no);
        RadioButton RjrPWA_yes = (RadioButton) rootView.findViewById(R.id.mapicmjrcrg_pwa_yes);
        RadioButton RjrPAD_no = (RadioButton) rootView.findViewById(R.id.mapicmjrcrg_pad_no);
        RadioButton RjrPAD_yes = (RadioButton) rootView.findViewById(R.id.mapicmjrcrg_pad_yes);
        RadioButton RjrPAS_no = (RadioButton) rootView.findViewById(R.id.mapicmjrcrg_pas_no);
        RadioButton RjrPAS_yes = (RadioButton) rootView.findViewById(R.id.mapicmjrcrg_pas_yes);
        RadioButton RnrWUC_no = (RadioButton) rootView.findViewById(R.id.mapicmnrcrg_wuc_no);
        RadioButton RnrWUC_yes = (RadioButton) rootView.findViewById(R.id.mapicmnrcrg_wuc_yes);
        RadioButton RnrECBC_no = (RadioButton) rootView.findViewById(R.id.mapicmnrcrg_ecbc_no);
        RadioButton RnrECBC_yes = (RadioButton) rootView.findViewById(R.id.mapicmnrcrg_ecbc_yes);
        RadioButton RnrPAMEP_no = (RadioButton) rootView.findViewById(R.id.mapicmnrcrg_pamep_no);
        RadioButton RnrPAMEP_yes = (RadioButton) rootView.findViewById(R.id.mapicmnrcrg_pamep_yes);
        // Tapping the reference row builds an HTML page and passes it with the screen name to
        // CalcRefrence under the extras "calcname" and "reftext".
        final RelativeLayout rl_refrence = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        rl_refrence.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String refCaseText = "";
                refCaseText = "<html>"+
                        "<head>"+
                        "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"+
                        "</head>"+
                        "<body>"+
                        "<span style='font-size:15px;font-weight:bold;'>References</span><br />"+
                        "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
                        "<li>Guilbert TW, et al. Long-term inhaled corticosteroids in preschool children at high risk for asthma. N Engl J Med. 2006 May 11;354(19):1985-97" +
                        "</li><li>Chang TS, Lemanske RF, Guilbert TW, et al. Evaluation of the Modified Asthma Predictive Index in High-Risk Preschool Children. The journal of allergy and clinical immunology in practice. 2013; 1(2):10.1016/j.jaip.2012.10.008. doi:10.1016/j.jaip.2012.10.008." +
                        "</li></ul>"+"<br />";
                // The body and html tags are closed only after the list, so the reference text is
                // one complete HTML page.
                refCaseText = refCaseText+"</body></html>";
                Intent iref = new Intent(mAPI_Calc.this,CalcRefrence.class);
                iref.putExtra("calcname","Modified Asthma Predictive Index (mAPI)");
                iref.putExtra("reftext",refCaseText);
                startActivity(iref);
            }
        });
        // A missing key falls back to 0. Restoring here, before the first mAPI_Calculation call,
        // makes the first text match the restored flags.
        if (savedInstanceState != null) {
            WEY = savedInstanceState.getInt("WEY", 0);
            MjrC_PWA = savedInstanceState.getInt("MjrC_PWA", 0);
            MjrC_PAD = savedInstanceState.getInt("MjrC_PAD", 0);
            MjrC_PAS = savedInstanceState.getInt("MjrC_PAS", 0);
            MnrC_WUC = savedInstanceState.getInt("MnrC_WUC", 0);
            MnrC_ECBC = savedInstanceState.getInt("MnrC_ECBC", 0);
            MnrC_PAMEP = savedInstanceState.getInt("MnrC_PAMEP", 0);
        }
        // All inputs start at 0 here unless restored above, so a new screen first shows the
        // Negative text.
        mAPI_Calculation();
        // Each of the fourteen listeners writes a fixed 0 or 1 into one flag and recomputes at
        // once. Clicking an already selected button writes the same value again and shows the same
        // text.
        Rwey_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WEY = 0;
                mAPI_Calculation();
            }
        });
        Rwey_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WEY = 1;
                mAPI_Calculation();
            }
        });
        RjrPWA_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MjrC_PWA = 0;
                mAPI_Calculation();
            }
        });
        RjrPWA_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MjrC_PWA = 1;
                mAPI_Calculation();
            }
        });
        RjrPAD_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MjrC_PAD = 0;
                mAPI_Calculation();
            }
        });
        RjrPAD_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MjrC_PAD = 1;
                mAPI_Calculation();
            }
        });
        RjrPAS_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MjrC_PAS = 0;
                mAPI_Calculation();
            }
        });
        RjrPAS_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MjrC_PAS = 1;
                mAPI_Calculation();
            }
        });
        RnrWUC_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MnrC_WUC = 0;
                mAPI_Calculation();
            }
        });
        RnrWUC_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MnrC_WUC = 1;
                mAPI_Calculation();
            }
        });
        RnrECBC_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MnrC_ECBC = 0;
                mAPI_Calculation();
            }
        });
        RnrECBC_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MnrC_ECBC = 1;
                mAPI_Calculation();
            }
        });
        RnrPAMEP_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MnrC_PAMEP = 0;
                mAPI_Calculation();
            }
        });
        RnrPAMEP_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MnrC_PAMEP = 1;
                mAPI_Calculation();
            }
        });
        // Index 0 makes the form the frame's first child, so later children of the FrameLayout
        // draw above it.
        content= (FrameLayout)findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Home, shown as Up because setDisplayHomeAsUpEnabled(true) was called in onCreate,
            // acts like the back key.
            super.onBackPressed();
        } else if (itemId == R.id.action_share) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share This"));
        } else if (itemId == R.id.action_about) {
            Intent sendIntent = new Intent(this, About.class);
            startActivity(sendIntent);
        } else if (itemId == R.id.action_settings) {
            Intent sendIntent = new Intent(this, Settings.class);
            startActivity(sendIntent);
        } else if (itemId == R.id.action_send_feedback) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent sendIntent = new Intent(this, PostFeedback.class);
            sendIntent.putExtras(bundle);
            startActivity(sendIntent);
        } else if (itemId == R.id.action_rate) {
            // Opens the store listing through MainActivity.startLink only when isNetworkAvailable
            // reports a connection. Otherwise it shows a short toast.
            if (isNetworkAvailable()) {
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            }
            else
            {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which is why null is
        // checked before isConnected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    @Override
    public void onBackPressed() {
        // Only delegates, so back behaves exactly as in MainActivity.
        super.onBackPressed();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves each flag under the same key that onCreate reads back, so a renamed key would
        // silently restore 0.
        super.onSaveInstanceState(outState);
        outState.putInt("WEY", WEY);
        outState.putInt("MjrC_PWA", MjrC_PWA);
        outState.putInt("MjrC_PAD", MjrC_PAD);
        outState.putInt("MjrC_PAS", MjrC_PAS);
        outState.putInt("MnrC_WUC", MnrC_WUC);
        outState.putInt("MnrC_ECBC", MnrC_ECBC);
        outState.putInt("MnrC_PAMEP", MnrC_PAMEP);
    }
    // Positive when wheezing is present with at least one major or two minor criteria
    private void mAPI_Calculation(){
        // Example: flag WEY 1 with MnrC_WUC and MnrC_ECBC set gives MnrC_Sum 2 and the Positive
        // text. With only one minor flag and no major one, the text is Negative. A WEY value other
        // than 0 or 1 leaves the text unchanged.
        int MjrC_Sum = MjrC_PWA + MjrC_PAD + MjrC_PAS;
        int MnrC_Sum = MnrC_WUC + MnrC_ECBC + MnrC_PAMEP;
        if(WEY == 0){
            Result.setText(" Result : Negative\n Patient less likely to develop asthma by age 11.");
        }else if(WEY == 1){
            if(MjrC_Sum >= 1){
                Result.setText(" Result : Positive\n >98% specific for asthma diagnosis by age 11.");
            }else if(MnrC_Sum >= 2){
                Result.setText(" Result : Positive\n >98% specific for asthma diagnosis by age 11.");
            }else{
                Result.setText(" Result : Negative\n Patient less likely to develop asthma by age 11.");
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Calls the base version before touching menuSearch, an inherited field. The search item
        // is hidden only when the start intent carries the extra "frmsrch" equal to "y".
        super.onCreateOptionsMenu(menu);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            String frmsrch = bundle.getString("frmsrch");
            if(frmsrch != null){
                if(frmsrch.equals("y")){
                    menuSearch.setVisible(false);
                }
            }
        }
        // Returning true keeps the options menu shown.
        return true;
    }
}
