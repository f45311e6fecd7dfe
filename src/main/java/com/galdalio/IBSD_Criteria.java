/*
 * Displays a checklist of bowel symptoms and derives a diagnostic verdict from how many boxes are
 * ticked. onCreate styles the window and action bar, inflates the checklist layout into the
 * activity's content frame, wires a link to a reference screen, and registers a listener on every
 * checkbox. Each listener reruns the same scoring method, which reads all eleven boxes from
 * scratch and overwrites the result text, so no count is kept between events. The PC_ boxes and
 * AC_ boxes are counted separately, and the pair of counts selects the message. Menu handling and
 * menu creation build on the parent activity's versions.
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
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class IBSD_Criteria extends MainActivity {
    public static final String TAG = "IBSD_Criteria";
    FrameLayout content;
    TextView Result;
    View rootView;
    public static IBSD_Criteria newInstance() {
        return new IBSD_Criteria();
    }
    /**
     * PC_ boxes feed the first count and AC_ boxes the second; all are looked up from the inflated
     * layout in onCreate, so they are only usable after that point.
     */
    CheckBox PC_OPLMB,PC_LSAOP,PC_PRPS,PC_NAP,PC_DMT,PC_SIET,AC_AY,AC_WL,AC_BS,AC_Anemia,AC_Fever;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starts as the grey default and is read once to build the starting layer of the action bar
     * fade, after which onCreate replaces it with the target colour.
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

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the notification entry keyed "C132" as read; the adapter is opened just for this
        // update and closed straight after.
        NotificationsInAppDBAdapter mMessage = new NotificationsInAppDBAdapter(IBSD_Criteria.this);
        mMessage.Open();
        mMessage.updateNotificationMenuRead("C132", "1");
        mMessage.close();
        //----------------------------Menu Icon Setup--------------------------------//
        DrawerLayout mDrawerLayout;
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Only onDrawerOpened is overridden, so opening the drawer hands the same "C132" key to
        // menuRun while the other drawer callbacks keep the toggle's default behaviour.
        mDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout, R.string.drawer_open,R.string.drawer_close)
        {
            public void onDrawerOpened(View drawerView) {
                menuRun(3,"C132",true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Hides the drawer indicator, leaving the up arrow enabled further down in its place.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = IBSD_Criteria.this.getWindow();
        // System bar backgrounds must be flagged and translucent status cleared, otherwise
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

        // The starting layer is built from currentColor before it is reassigned; swapping these
        // steps would make the fade run from the new colour to itself.
        ColorDrawable oldColorDrawable=new ColorDrawable(currentColor);
        Drawable oldImageDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = (LayerDrawable) new LayerDrawable(new Drawable[]{oldColorDrawable,oldImageDrawable});
        currentColor= Color.parseColor("#FF097679");
        ColorDrawable colorDrawable=new ColorDrawable(currentColor);
        Drawable imageDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] {colorDrawable,imageDrawable} );
        getSupportActionBar().setBackgroundDrawable(ld);
        // Cross-fades from the starting layer to the new layer over 20 ms; this replaces the plain
        // layer set just above as the bar background.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{ oldBackground, ld });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the current background as the starting layer for any later transition.
        oldBackground = ld;
        setBanner("MCI");
        //----------------------------Menu Icon Setup--------------------------------//

        getSupportActionBar().setTitle("Irritable Bowel Syndrome Diagnostic Criteria (Manning Criteria");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater li=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the view is only attached when it is added to the content
        // frame at the end of onCreate.
        rootView = li.inflate(R.layout.ibsd_criteria, null, false);
        Result=(TextView) rootView.findViewById(R.id.ibsdrslt_txtvw);
        PC_OPLMB=(CheckBox) rootView.findViewById(R.id.ibsd_oplmb_chkbx);
        PC_LSAOP=(CheckBox) rootView.findViewById(R.id.ibsd_lsaop_chkbx);
        PC_PRPS=(CheckBox) rootView.findViewById(R.id.ibsd_prps_chkbx);
        PC_NAP=(CheckBox) rootView.findViewById(R.id.ibsd_nab_chkbx);
        PC_DMT=(CheckBox) rootView.findViewById(R.id.ibsd_dmt_chkbx);
        PC_SIET=(CheckBox) rootView.findViewById(R.id.ibsd_siet_chkbx);
        AC_AY=(CheckBox) rootView.findViewById(R.id.ibsd_ay_chkbx);
        AC_WL=(CheckBox) rootView.findViewById(R.id.ibsd_wl_chkbx);
        AC_BS=(CheckBox) rootView.findViewById(R.id.ibsd_bs_chkbx);
        AC_Anemia=(CheckBox) rootView.findViewById(R.id.ibsd_anemia_chkbx);
        AC_Fever=(CheckBox) rootView.findViewById(R.id.ibsd_fever_chkbx);

        // -- References----------------------------------
        RelativeLayout reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a small HTML page listing the references; the body and html tags are
                // closed after the list so CalcRefrence receives complete markup under "reftext",
                // together with the calculator name under "calcname".
                String ABGRefrenceText = "<html>" +
                        "<head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>" +
                        "<body><span style='font-size:15px;font-weight:bold;'>References</span><br />" +
                        "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
                        "<li>Drossman DA, Funch-Jensen P, Janssens J, et al. Identification of subgroups of functional bowel disorders. Gastroenterol International. 1990;3:15.</li>" +
                        "<li>Talley NJ, Phillips SF, Melton LJ, et al. Diagnostic value of the Manning criteria in irritable bowel syndrome. Gut. 1990;31:77-81. BMJ Publishing Group, London, England.</li>" +
                        "</ul>";
                String abgHTML = ABGRefrenceText + "<br />";
                abgHTML += "</body></html>";

                Intent calcRefrence = new Intent(IBSD_Criteria.this, CalcRefrence.class);
                calcRefrence.putExtra("calcname", "Irritable Bowel Syndrome Diagnostic Criteria (Manning Criteria)");
                calcRefrence.putExtra("reftext", abgHTML);
                startActivity(calcRefrence);
            }
        });

        // Runs once before the listeners are attached so the result text reflects the boxes'
        // initial states instead of staying empty until the first tap.
        IBSD_Criteria_Calcuulation();

        // Every listener ignores its arguments and rescores all boxes, so the order in which boxes
        // change does not affect the result.
        PC_OPLMB.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IBSD_Criteria_Calcuulation();
            }
        });

        PC_LSAOP.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IBSD_Criteria_Calcuulation();
            }
        });

        PC_PRPS.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IBSD_Criteria_Calcuulation();
            }
        });

        PC_NAP.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IBSD_Criteria_Calcuulation();
            }
        });

        PC_DMT.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IBSD_Criteria_Calcuulation();
            }
        });

        PC_SIET.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IBSD_Criteria_Calcuulation();
            }
        });

        AC_AY.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IBSD_Criteria_Calcuulation();
            }
        });

        AC_WL.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IBSD_Criteria_Calcuulation();
            }
        });

        AC_BS.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IBSD_Criteria_Calcuulation();
            }
        });

        AC_Anemia.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IBSD_Criteria_Calcuulation();
            }
        });

        AC_Fever.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IBSD_Criteria_Calcuulation();
            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        // Inserting at index 0 makes the checklist the first child of the frame, so any views it
        // already holds draw on top of it.
        content.addView(rootView, 0);
    }
    @Override
    public boolean onOptionsItemSelected (final MenuItem item) {
        // The home button acts as back and the other ids launch screens; false is returned for
        // every item, including the handled ones.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_share:
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Share This"));
                break;
            case R.id.action_about:
                Intent about = new Intent(this, About.class);
                startActivity(about);
                break;
            case R.id.action_settings:
                Intent setting = new Intent(this, Settings.class);
                startActivity(setting);
                break;
            case R.id.action_send_feedback:
                // The feedback screen receives its title through the bundle key "title".
                Bundle b = new Bundle();
                b.putString("title", "Send Feedback");
                Intent Rateus = new Intent(this, PostFeedback.class);
                Rateus.putExtras(b);
                startActivity(Rateus);
                break;
            case R.id.action_rate:
                // The store page is opened only when a connected network exists; otherwise a short
                // toast is shown and nothing is launched.
                if(isNetworkAvailable()){
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(IBSD_Criteria.this, i);
                }else{
                    Toast.makeText(IBSD_Criteria.this, "Internet connectivity currently not available." , Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return false;
    }

    /**
     * Treats the device as online only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cManager.getActiveNetworkInfo();
        return nInfo != null && nInfo.isConnected();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each checked box counts 1, so PCCOunt ranges 0 to 6 and ACCOunt 0 to 5. The branches
     * together cover every pair of counts, so exactly one message is always written. For example,
     * two PC_ boxes and one AC_ box give 2 <= 2 and 1 >= 1, selecting the first negative message,
     * while three PC_ boxes and no AC_ box skip both AC_ branches and reach the positive one.
     */
    private void IBSD_Criteria_Calcuulation()
    {
        int OPLMB,LSAOP,PRPS,NAP,DMT,SIET,PCCOunt,AY,WL,BS,Anemia,Fever,ACCOunt;
        OPLMB=(PC_OPLMB.isChecked())?1:0;
        LSAOP=(PC_LSAOP.isChecked())?1:0;
        PRPS=(PC_PRPS.isChecked())?1:0;
        NAP=(PC_NAP.isChecked())?1:0;
        DMT=(PC_DMT.isChecked())?1:0;
        SIET=(PC_SIET.isChecked())?1:0;
        PCCOunt=OPLMB+LSAOP+PRPS+NAP+DMT+SIET;

        AY=(AC_AY.isChecked())?1:0;
        WL=(AC_WL.isChecked())?1:0;
        BS=(AC_BS.isChecked())?1:0;
        Anemia=(AC_Anemia.isChecked())?1:0;
        Fever=(AC_Fever.isChecked())?1:0;
        ACCOunt=AY+WL+BS+Anemia+Fever;


        // Any ticked AC_ box is handled by these first two branches: up to two PC_ boxes gives the
        // negative result, three or more gives the inconclusive one.
        if(PCCOunt <= 2 && ACCOunt >= 1){
            Result.setText("Diagnostic Result\nNegative\nPatient unlikely suffers from IBS. If ≥ 1 “red flag” signs present, consider assessment for other pathology.");
        }
        else if(PCCOunt > 2 && ACCOunt >= 1){
            Result.setText("Diagnostic Result\nInconclusive\nUnable to diagnose IBS from Manning Criteria alone. If any \"red flag(s)\" present, consider assessment for other pathology.");
        }
        else if(PCCOunt == 1 && ACCOunt == 0){
            Result.setText("Diagnostic Result\nNegative\nUnlikely IBS.");
        }
        else if(PCCOunt == 2 && ACCOunt == 0){
            Result.setText("Diagnostic Result\nNegative\nUnlikely IBS.\n84 - 94 % sensitive, 55 - 76 % specific for IBS.");
        }
        else if(PCCOunt > 2 && ACCOunt == 0){
            Result.setText("Diagnostic Result\nPositive\n63 - 90 % sensitive, 70 - 93 % specific for IBS.");
        }
        else if(PCCOunt == 0 && ACCOunt == 0){
            Result.setText("Diagnostic Result\nNegative\nUnlikely IBS.");
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // A "frmsrch" extra equal to "y" hides menuSearch; the extras bundle and the key may both
        // be absent, hence the two null checks.
        Bundle extra=getIntent().getExtras();
        if(extra!=null){
            String fmsrch =extra.getString("frmsrch");
            if(fmsrch!=null && fmsrch.equals("y")){
                menuSearch.setVisible(false);
            }
        }
        // Returning true keeps the menu displayed.
        return true;
    }
}
