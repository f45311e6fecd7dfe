/*
 * Shows a Modified Leipzig Score calculator for Wilson disease inside the content frame inherited
 * from MainActivity. onCreate marks an in-app notification entry as read, styles the status bar
 * and action bar, inflates the calculator layout, fills nine spinners with fixed choices and gives
 * each spinner its own listener. Each listener turns the chosen position into a point value in its
 * own int field and then calls calculateFuntion, which adds up all nine fields and writes the
 * score and a diagnosis band into two text views. The options menu opens share, about, settings,
 * feedback and store-rating screens, and rating runs only when a connected network exists.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Wilson_Disease_Scoring_System_Modified extends MainActivity {

    public static final String TAG = "Wilson_Disease_Scoring_System_Modified";
    public static Wilson_Disease_Scoring_System_Modified newInstance() {
        return new Wilson_Disease_Scoring_System_Modified();
    }

    /**
     * One spinner per scoring criterion. Each one is read only through its own listener, which
     * writes to the matching int field declared further down.
     */
    Spinner ring_spinner,serum_spinner,urinary_spinner,coomb_spinner,liver_spinner,neuro_spinner,mri_spinner,family_spinner,mutation_spinner;
    TextView txt_score,txt_result;
    RelativeLayout layout_reference;
    View rootView;
    FrameLayout content;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is opened, the entry keyed "C278" is set to "1", and the adapter is closed
        // at once, so the database is held only for this single update.
        NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
        db.Open();
        db.updateNotificationMenuRead("C278","1");
        db.close();

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer passes this screen's key, the same one marked read above, to the
        // inherited menuRun.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,R.string.drawer_open,R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3,"C278", true);
            }
        };

        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer icon turned off, the home button enabled further down shows as an up
        // arrow, and onOptionsItemSelected handles it as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        // setStatusBarColor takes effect only when the window draws system bar backgrounds and the
        // translucent status flag is cleared, so both flag calls must come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // currentColor still holds its field initializer here (0xFF666666), because it is
        // reassigned only a few lines below, so the old layer uses that colour.
        ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable oldBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldBottom});

        currentColor = Color.parseColor("#FF097679");
        ColorDrawable draw = new ColorDrawable(currentColor);

        Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{draw, bottom});
        // This background is replaced right away by the transition below. The same layerDrawable
        // becomes the end state of that transition.
        getSupportActionBar().setBackgroundDrawable(layerDrawable);

        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{oldBackground, layerDrawable});
        getSupportActionBar().setBackgroundDrawable(transition);
        // The bar fades from the old layer to the new one over 20 ms.
        transition.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The new layer is kept as the old background, so a later transition in this activity
        // would start from the current colour.
        oldBackground=layerDrawable;
        setBanner("MCI");
        getSupportActionBar().setTitle("Modified Leipzig Score");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and is attached to the content frame only at the
        // end of onCreate.
        rootView = inflater.inflate(R.layout.wilson_disease_scoring_system_modified, null, false);

        layout_reference  = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Tapping the reference area builds an HTML page and sends it, together with the
        // calculator name, as the "calcname" and "reftext" extras to CalcRefrence.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                String newline="<br />";
                String header="<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
                String bodyText = header+"<span style='font-size:15px;font-weight:bold;'>References</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Nagral A, Sarma MS, Matthai J, Kukkle PL, Devarbhavi H, Sinha S, Alam S, Bavdekar A, Dhiman RK, Eapen CE, Goyal V, Mohan N, Kandadai RM, Sathiyasekaran M, Poddar U, Sibal A, Sankaranarayanan S, Srivastava A, Thapa BR, Wadia PM, Yachha SK, Dhawan A. Wilson's Disease: Clinical Practice Guidelines of the Indian National Association for Study of the Liver, the Indian Society of Pediatric Gastroenterology, Hepatology and Nutrition, and the Movement Disorders Society of India. J Clin Exp Hepatol. 2019 Jan-Feb;9(1):74-98. doi: 10.1016/j.jceh.2018.08.009. Epub 2018 Sep 3. Erratum in: J Clin Exp Hepatol. 2020 Jan-Feb;10(1):99. PMID: 30765941; PMCID: PMC6363961.</li></ul>"+newline+"</body></html>";
                Intent intent=new Intent(Wilson_Disease_Scoring_System_Modified.this, CalcRefrence.class);
                intent.putExtra("calcname", "Modified Leipzig Score");
                intent.putExtra("reftext", bodyText);
                startActivity(intent);
            }
        });

        // Views are looked up in rootView and not in the activity, because rootView is not yet
        // part of the window at this point.
        ring_spinner = (Spinner)rootView.findViewById(R.id.ring_spinner);
        serum_spinner = (Spinner)rootView.findViewById(R.id.serum_spinner);
        urinary_spinner = (Spinner)rootView.findViewById(R.id.urinary_spinner);
        coomb_spinner = (Spinner)rootView.findViewById(R.id.coomb_spinner);
        mutation_spinner = (Spinner)rootView.findViewById(R.id.mutation_spinner);
        liver_spinner = (Spinner)rootView.findViewById(R.id.liver_spinner);
        neuro_spinner = (Spinner)rootView.findViewById(R.id.neuro_spinner);
        mri_spinner = (Spinner)rootView.findViewById(R.id.mri_spinner);
        family_spinner = (Spinner)rootView.findViewById(R.id.family_spinner);
        txt_result = (TextView)rootView.findViewById(R.id.txt_result);
        txt_score = (TextView)rootView.findViewById(R.id.txt_score);

        // The order of each array sets the positions that its listener checks. Reordering or
        // inserting an entry changes which points a choice gives, unless the matching listener is
        // changed with it.
        String[] ring_ary = {"Absent","Present"};
        String[] serum_ary = {"Normal (>20 mg/dl)","0-5 mg/dl","6-11 mg/dl","11-20 mg/dl"};
        String[] urinary_ary = {"<40 mcg","40-100",">100 mcg"};
        String[] coomb_ary = {"Absent","Present"};
        String[] mutation_ary = {"No mutation detected/test not done","On one chromosome detected","On both chromosomes detected"};
        String[] liver_ary = {"Absent","Present"};
        String[] neuro_ary = {"Absent","Present"};
        String[] mri_ary = {"Absent","Present"};
        String[] family_ary = {"Absent","Present"};

        ArrayAdapter<String> ring_spinner_Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, ring_ary);
        ring_spinner.setAdapter(ring_spinner_Adapter);

        ArrayAdapter<String> serum_spinner_Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,serum_ary);
        serum_spinner.setAdapter(serum_spinner_Adapter);

        ArrayAdapter<String> urinary_spinner_Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,urinary_ary);
        urinary_spinner.setAdapter(urinary_spinner_Adapter);

        ArrayAdapter<String> coomb_spinner_Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,coomb_ary);
        coomb_spinner.setAdapter(coomb_spinner_Adapter);

        ArrayAdapter<String> mutation_spinner_Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,mutation_ary);
        mutation_spinner.setAdapter(mutation_spinner_Adapter);

        ArrayAdapter<String> liver_spinner_Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,liver_ary);
        liver_spinner.setAdapter(liver_spinner_Adapter);

        ArrayAdapter<String> neuro_spinner_Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,neuro_ary);
        neuro_spinner.setAdapter(neuro_spinner_Adapter);

        ArrayAdapter<String> mri_spinner_Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,mri_ary);
        mri_spinner.setAdapter(mri_spinner_Adapter);

        ArrayAdapter<String> family_spinner_Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,family_ary);
        family_spinner.setAdapter(family_spinner_Adapter);

        // Runs once before any listener is attached. Every score field starts at 0, so the text
        // reads 0 points and the lowest band. The text views must already be looked up, because
        // the method writes to them.
        calculateFuntion();

        ring_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> ring_spinner, View view, int position, long id) {

                ring_spinner.getItemAtPosition(position).toString();
                // Present gives 2 points and absent gives 0.
                if (position == 0) {
                    ring=0;
                }
                else if(position==1)
                {
                    ring=2;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> ring_spinner) {

            }
        });

        serum_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> serum_spinner, View view, int position, long id) {

                serum_spinner.getItemAtPosition(position).toString();
                // Points rise as the listed range falls. Normal gives 0, 11-20 gives 1, 6-11 gives
                // 2 and 0-5 gives 3.
                if (position == 0) {
                    serum=0;
                }
                else if (position==1)
                {
                    serum=3;
                }
                else if (position==2)
                {
                    serum=2;
                }
                else if (position==3)
                {
                    serum=1;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> serum_spinner) {

            }
        });

        urinary_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> urinary_spinner, View view, int position, long id) {

                urinary_spinner.getItemAtPosition(position).toString();
                // Here the position is the score itself: 0, 1 or 2 points across the three bands.
                if (position == 0) {
                    urinary=0;
                }
                else if (position==1)
                {
                    urinary=1;
                }
                else if (position==2)
                {
                    urinary=2;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> urinary_spinner) {

            }
        });

        coomb_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> coomb_spinner, View view, int position, long id) {

                coomb_spinner.getItemAtPosition(position).toString();
                // Present gives 1 point. The liver, MRI and family listeners below use the same
                // 0/1 scheme.
                if (position == 0) {
                    coomb=0;
                }
                else if (position==1)
                {
                    coomb=1;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> coomb_spinner) {

            }
        });

        mutation_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> mutation_spinner, View view, int position, long id) {

                mutation_spinner.getItemAtPosition(position).toString();
                // One chromosome gives 1 point and both chromosomes give 4. So that single choice
                // reaches the established band with no other findings.
                if (position == 0) {
                    mutation=0;
                }
                else if (position==1)
                {
                    mutation=1;
                }
                else if (position==2)
                {
                    mutation=4;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> mutation_spinner) {

            }
        });

        liver_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> liver_spinner, View view, int position, long id) {

                liver_spinner.getItemAtPosition(position).toString();
                if (position == 0) {
                    liver=0;
                }
                else if (position==1)
                {
                    liver=1;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> liver_spinner) {

            }
        });

        neuro_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> neuro_spinner, View view, int position, long id) {

                neuro_spinner.getItemAtPosition(position).toString();
                // Like the ring finding, a present neurological finding is worth 2 points.
                if (position == 0) {
                    neuro=0;
                }
                else if (position==1)
                {
                    neuro=2;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> neuro_spinner) {

            }
        });

        mri_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> mri_spinner, View view, int position, long id) {

                mri_spinner.getItemAtPosition(position).toString();
                if (position == 0) {
                    mri=0;
                }
                else if (position==1)
                {
                    mri=1;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> mri_spinner) {

            }
        });

        family_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> family_spinner, View view, int position, long id) {

                family_spinner.getItemAtPosition(position).toString();
                if (position == 0) {
                    family=0;
                }
                else if (position==1)
                {
                    family=1;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> family_spinner) {

            }
        });

        // The content frame comes from the inherited layout. Adding at index 0 places the
        // calculator below any other children already in that frame.
        content  = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);

    }

    /**
     * These fields hold the current points for each criterion. Their default of 0 matches position
     * 0 (absent, normal or no mutation) of every spinner, so the sum is correct before any
     * selection arrives.
     */
    int ring=0,neuro=0;
    int serum=0,coomb=0,liver=0,urinary=0;
    int mutation=0,mri=0,family=0;

    /**
     * Adds the nine point fields and picks a band. The sum runs from 0 up to 17
     * (2+3+2+1+4+1+2+1+1). For example, ring present (2) plus serum 6-11 (2) gives 4, which is
     * shown as diagnosis established. The same sum at 3 would show as possible, and at 2 or less
     * as very unlikely.
     */
    public void calculateFuntion()
    {
        int res=0;
        res=ring + serum+urinary+coomb+mutation+ liver+neuro+mri+family;

        // The sum is logged under the "score" tag on every recalculation.
        Log.d("score",String.valueOf(res));
        if(res<=2)
        {
            txt_result.setText("Diagnosis very unlikely.");
            txt_score.setText("Modified Leipzig Score: "+String.valueOf(res)+" points.");
        }
        else if(res==3)
        {
            txt_result.setText("Diagnosis possible, more tests needed.");
            txt_score.setText("Modified Leipzig Score: "+String.valueOf(res)+" points.");
        }
         else if(res>=4)
        {
            txt_score.setText("Modified Leipzig Score: "+String.valueOf(res)+" points.");
            txt_result.setText("Diagnosis established.");
        }
        else
        {
            txt_score.setText("Modified Leipzig Score: "+String.valueOf(res)+" points.");
            txt_result.setText("");
        }
    }
    /**
     * The handler is used only by drawableCallback, to post and remove drawable animation steps.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * This value seeds the old layer of the first action bar transition in onCreate, before it is
     * changed to the calculator colour.
     */
    private int currentColor = 0xFF666666;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    /**
     * Each handled item starts its own screen or action. The method returns false for every item,
     * including unhandled ones.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:{
                // The home (up) button acts exactly like the back button.
                super.onBackPressed();
            }
            break;

            case R.id.action_share: {
                // The shared subject and body come from string resources, and the system chooser
                // lets the user pick the target app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
                sendIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share This"));
            }
            break;

            case R.id.action_about: {
                Intent intent=new Intent(this, About.class);
                startActivity(intent);
            }
            break;

            case R.id.action_settings: {
                Intent intent=new Intent(this, Settings.class);
                startActivity(intent);
            }
            break;

            case R.id.action_send_feedback: {
                // The feedback screen gets its title through a bundle under the key "title".
                Bundle useB=new Bundle();
                useB.putString("title", "Send Feedback");
                Intent intent=new Intent(this, PostFeedback.class);
                intent.putExtras(useB); startActivity(intent);
            }
            break;

            case R.id.action_rate: {
                // The market: URI is opened through MainActivity.startLink only when a network is
                // connected. Otherwise a short toast explains why nothing happened.
                if(isNetworkAvailable()) {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(this, rateIntent);
                }else{
                    Toast.makeText(this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // has to come before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Runs after super.onCreateOptionsMenu has set up the menu. If this screen was opened with
        // the extra "frmsrch" equal to "y", the inherited search item is hidden.
        Bundle getFrmSrch= getIntent().getExtras();
        if(getFrmSrch != null){
            String receivedmsg =getFrmSrch.getString("frmsrch");
            if (receivedmsg!=null  && receivedmsg.equals("y")) {
                MenuItem srch_itemMenu = menuSearch;
                srch_itemMenu.setVisible(false);
            }
        }
        return true;
    }

    /**
     * On invalidation, the action bar background is set again from the drawable. Scheduling and
     * unscheduling are routed through the shared handler, so timed drawable frames run on the
     * handler's thread.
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
}
