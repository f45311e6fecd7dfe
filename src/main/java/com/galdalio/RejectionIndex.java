/*
 * Runs a rejection activity index calculator screen. Three criteria, each picked from three radio
 * buttons scoring 1 to 3, are summed and graded as mild, moderate or severe. onCreate marks a
 * notification read, fades the action bar to a new colour and inflates the form into the
 * activity's content frame. It then restores any saved scores and wires each button to set its
 * criterion and rerun the calculation. The scores Cry, FE and VR are state shared by the click
 * listeners, the calculation and the saved-instance bundle, where they persist under keys of the
 * same names. A reference panel opens another screen with an HTML citation list.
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
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RejectionIndex extends MainActivity {

    private final Handler handler = new Handler();
    public static final String TAG = "RejectionIndex";
    TextView Result;
    View rootView;
    FrameLayout content;
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    /**
     * Each criterion score is 0 until one of its radio buttons is clicked, then 1 to 3; only Cry,
     * FE and VR enter the calculation and the saved state.
     */
    int Cry = 0,FE=0,VR=0,Torso=0,WE=0,Legs=0;

    /**
     * Forwards drawable callbacks to the action bar and this activity's handler. An invalidation
     * sets the drawable again as the action bar background, and scheduled frames are posted
     * through the handler's postAtTime, keyed by the Runnable so they can be removed.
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

    /**
     * Only constructs the object; no views or state are set up until onCreate runs.
     */
    public static RejectionIndex newInstance() {
        RejectionIndex fragment = new RejectionIndex();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // The notification entry with code C273 is marked read each time this screen is created;
        // the adapter is opened before the update and closed after it.
        NotificationsInAppDBAdapter Notificationdb_adapter = new NotificationsInAppDBAdapter(RejectionIndex.this);
        Notificationdb_adapter.Open();
        Notificationdb_adapter.updateNotificationMenuRead("C273", "1");
        Notificationdb_adapter.close();

        // Built from the starting colour before currentColor is reassigned below, so the
        // transition starts from that colour; each layer stacks a solid colour under the
        // actionbar_bottom drawable.
        oldBackground = new LayerDrawable(new Drawable[] { new ColorDrawable(currentColor), getResources().getDrawable(R.drawable.actionbar_bottom) });
        currentColor = Color.parseColor("#FF097679");
        Drawable ly1 = new LayerDrawable(new Drawable[] { new ColorDrawable(currentColor), getResources().getDrawable(R.drawable.actionbar_bottom) });
        getSupportActionBar().setBackgroundDrawable(ly1);
        String look ="D'Antiga, L. (Ed.) Pediatric Hepatology and Liver Transplantation (Springer, 2019). https://doi.org/10.1007/978-3-319-96400-3.</li>";
        // Crossfades from the old layer set to the new one over 20 ms, replacing ly1, which was
        // set as the background just above.
        final TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ly1 });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);


        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Any later transition would start from the new colour rather than the starting one.
        oldBackground=ly1;
        setBanner("MCI");
        getSupportActionBar().setTitle("Rejection Activity Index");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the form appears only when it is added to the content
        // frame at the end of onCreate.
        rootView = inflater.inflate(R.layout.rejection_index, null, false);
        Result = (TextView) rootView.findViewById(R.id.cheopsrslt_txtvw);

        RadioButton rdbt_cr_op1,rdbt_cr_op2,rdbt_cr_op3;
        rdbt_cr_op1=(RadioButton)rootView.findViewById(R.id.cheopsrg_cry_opt1);
        rdbt_cr_op2=(RadioButton)rootView.findViewById(R.id.cheopsrg_cry_opt2);
        rdbt_cr_op3=(RadioButton)rootView.findViewById(R.id.cheopsrg_cry_opt3);

        RadioButton rdbt_fa_op1,rdbt_fa_op2,rdbt_fa_op3;
        rdbt_fa_op1=(RadioButton)rootView.findViewById(R.id.cheopsrg_fe_opt1);
        rdbt_fa_op2=(RadioButton)rootView.findViewById(R.id.cheopsrg_fe_opt2);
        rdbt_fa_op3=(RadioButton)rootView.findViewById(R.id.cheopsrg_fe_opt3);

        RadioButton rdbt_VR_op1,rdbt_VR_op2,rdbt_VR_op3;
        rdbt_VR_op1=(RadioButton)rootView.findViewById(R.id.cheopsrg_vr_opt1);
        rdbt_VR_op2=(RadioButton)rootView.findViewById(R.id.cheopsrg_vr_opt2);
        rdbt_VR_op3=(RadioButton)rootView.findViewById(R.id.cheopsrg_vr_opt3);

        final RelativeLayout reference_lay = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        reference_lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The HTML is rebuilt on each click: a heading, then a list holding the look
                // citation and one journal citation, wrapped in a page with a fixed viewport. It
                // is passed as reftext, together with calcname, to CalcRefrence.
                String instructions = "<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";

                instructions = instructions + "<li>" + look;
                instructions = instructions + "<li>";
                instructions = instructions + "Demetris A, Adams D, Bellamy C et al (2000) Update of the International Banff Schema for Liver Allo- graft Rejection: working recommendations for the histopathologic staging and reporting of chronic rejection. An International Panel. " + "Hepatology 31:792-799.";

                instructions += "</li>";
                instructions = instructions + "</ul>";
                instructions = instructions + "<br />";
                String ref_text = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>" + instructions + "</body></html>";
                Intent ref_intent = new Intent(RejectionIndex.this, CalcRefrence.class);
                ref_intent.putExtra("calcname", "Rejection Activity Index");
                ref_intent.putExtra("reftext", ref_text);
                startActivity(ref_intent);

            }
        });

        // Only Cry, FE and VR are restored, using the same keys and default 0 as
        // onSaveInstanceState, so recreation keeps the chosen scores and the call below shows the
        // result again.
        if (savedInstanceState != null) {
            Cry = savedInstanceState.getInt("Cry", 0);
            FE = savedInstanceState.getInt("FE", 0);
            VR = savedInstanceState.getInt("VR", 0);
        }

        // Runs once before any click, so the prompt to select all criteria shows unless all three
        // criteria were restored above.
        CHEOP_Scale_Calculation();

        // Each of the nine listeners sets one criterion to its option number, 1 to 3, and
        // recomputes, so the last click in a group decides that group's score.
        rdbt_cr_op1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cry=1;
                CHEOP_Scale_Calculation();
            }
        });
        rdbt_cr_op2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cry=2;
                CHEOP_Scale_Calculation();
            }
        });
        rdbt_cr_op3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cry=3;
                CHEOP_Scale_Calculation();
            }
        });
        rdbt_fa_op1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FE=1;
                CHEOP_Scale_Calculation();
            }
        });
        rdbt_fa_op2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FE=2;
                CHEOP_Scale_Calculation();
            }
        });
        rdbt_fa_op3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FE=3;
                CHEOP_Scale_Calculation();
            }
        });
        rdbt_VR_op1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VR=1;
                CHEOP_Scale_Calculation();
            }
        });
        rdbt_VR_op2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VR=2;
                CHEOP_Scale_Calculation();
            }
        });
        rdbt_VR_op3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VR=3;
                CHEOP_Scale_Calculation();
            }
        });



        // R.id.content is looked up in the activity's own view hierarchy; index 0 puts the form
        // first among the frame's children, so it is drawn beneath any others.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);


    }//OnCreate


    /**
     * The super call runs first and menuSearch comes from the parent class. The search item is
     * hidden only when the launching intent carries frmsrch equal to "y", and returning true shows
     * the menu.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String callingAltivity = extras.getString("frmsrch");
            if (callingAltivity != null) {
                if (callingAltivity.equals("y"))
                    menuSearch.setVisible(false);
            }
        }

        return true;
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
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate, or the scores reset to 0 on
        // recreation.
        outState.putInt("Cry", Cry);
        outState.putInt("FE", FE);
        outState.putInt("VR", VR);
    }


    /**
     * Shows the prompt while any criterion is still 0. Otherwise the sum runs from 3 to 9 and is
     * graded: 3 is mild, 4 to 6 moderate, 7 to 9 severe. For example, Cry 2, FE 3 and VR 2 give 7,
     * shown as score 7 and Severe Rejection, followed by the usage note.
     */
    private void CHEOP_Scale_Calculation(){
        int sum=Cry+FE+VR;
        if(Cry==0 || FE==0 || VR==0){
            Result.setText("Result :\n" + "Please select all the criteria.\n");
        }
        else {
            if(sum>0){
                String rslt = "Result :\nRejection Activity Index Score: ";
                rslt += sum + ".\n";
                // setText replaces the earlier result, so the grade and note are appended after
                // the new score line instead of piling up across clicks.
                Result.setText(rslt);
                if (sum < 4)
                    Result.append("Mild Rejection.");
                else if (sum > 3 && sum < 7)
                    Result.append("Moderate Rejection.");
                else if (sum > 6)
                    Result.append("Severe Rejection.");
                Result.append(" Criteria can be used to score liver allograft biopsies with acute rejection.");
            }

            else {
                String rslt1 = "Result :\n Rejection Activity Index Score: ";
                rslt1 += "0 .\n";
                Result.setText(rslt1);
            }
        }
    }

}
