/*
 * Runs a DSM-5 generalized anxiety disorder criteria checklist inside the frame of its parent
 * activity. onCreate marks the C171 notification read, styles the status and action bars, inflates
 * the checklist layout, wires listeners and then adds the layout to the content frame. Every
 * checkbox and the age radio group funnel into calculateResult, which rewrites the result text
 * from the box states, the age field and the sub-item count held in the chk31_int to chk36_int
 * fields. chk3 and its six sub-items drive each other: its listener sets them, and calculateResult
 * sets it, so one toggle can cascade through several listeners. The options menu handles back,
 * share, about, settings, feedback and rating actions.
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
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class DSM5_GADC extends MainActivity {
    public static final String TAG = "DSM5_GADC";
    public static DSM5_GADC newInstance() {
        DSM5_GADC tabFragment = new DSM5_GADC();
        return tabFragment;
    }
    CheckBox chk1,chk2,chk3,chk31,chk32,chk33,chk34,chk35,chk36,chk4,chk5,chk6;
    TextView txt_result,txt_note;
    RadioGroup rdgrupage;
    RelativeLayout layout_reference;
    View rootView;
    FrameLayout content;
    private final Handler handler = new Handler();
    /**
     * Holds the layer stack currently shown on the action bar so it can be the starting layer of a
     * TransitionDrawable; onCreate moves it from the grey stack to the teal one once the fade has
     * started.
     */
    private Drawable oldBackground = null;
    /**
     * Opaque grey for the first layer stack; it is overwritten with the teal color before the
     * second stack is built, so ld and ld1 differ only in their color layer.
     */
    private int currentColor = 0xFF666666;
    /**
     * Set only to 0 or 1 from the checked radio button's index and picks the sub-item threshold in
     * calculateResult: 1 sub-item when 0, 3 when 1. It starts at 0, so the threshold of 1 applies
     * before the user picks an option.
     */
    int age=0;
    /**
     * Each chk3N_int mirrors its checkbox as 0 or 1 and is written only by that box's listener, so
     * the sum in calculateResult counts the checked sub-items without querying the views.
     */
    int i=0,chk31_int=0,chk32_int=0,chk33_int=0,chk34_int=0,chk35_int=0,chk36_int=0;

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
        super.onCreate(savedInstanceState);

        NotificationsInAppDBAdapter notifInappDbAdapter = new NotificationsInAppDBAdapter(this);
        // The adapter is opened just for this one update and closed right after it.
        notifInappDbAdapter.Open();

        notifInappDbAdapter.updateNotificationMenuRead("C171", "1");
        notifInappDbAdapter.close();

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close
        ) {

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer calls the inherited menuRun with the same C171 key that was
                // marked read above.
                menuRun(3, "C171", true);
            }
        };

        drawerLayout.setDrawerListener(mDrawerToggle);

        // With the drawer indicator off, the home button shows the up arrow enabled below, and
        // pressing it reaches onOptionsItemSelected as android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();


        Window window = getWindow();
        // setStatusBarColor takes effect only when the window draws system bar backgrounds and the
        // status bar is not translucent, so both flag changes must come before it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


        ColorDrawable colorDrawable = new ColorDrawable(currentColor);

        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

        // Grey color with the actionbar_bottom drawable on top; this is the look the bar fades
        // from.
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        oldBackground  = ld;


        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);

        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);

        LayerDrawable ld1 = new LayerDrawable(new Drawable[]{colorDrawable1, bottomDrawable1});

        getSupportActionBar().setBackgroundDrawable(ld1);

        // First layer is the grey stack and second the teal one; because it is set after ld1, this
        // transition is the background the bar keeps, ending on teal after 20 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld1 });

        getSupportActionBar().setBackgroundDrawable(td);

        // Begin the transition...
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Records the teal stack as the current background, ready to be the starting layer of any
        // later transition.
        oldBackground = ld1;

        setBanner("MCI");

        getSupportActionBar().setTitle("DSM-5 Generalized Anxiety Disorder Comparison");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the layout root's layout_ attributes are not applied;
        // addView at the end of onCreate gives it FrameLayout default parameters instead.
        rootView = (View)inflater.inflate(R.layout.dsm5_gadc,null,false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        layout_reference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent IntentCalcRef = new Intent(DSM5_GADC.this,
                        CalcRefrence.class);

                startActivity(IntentCalcRef);

            }});

        // Views are looked up through rootView because it is not yet attached to the activity's
        // window.
        chk1 = (CheckBox) rootView.findViewById(R.id.dsm5gadc_opt1);
        chk2 = (CheckBox) rootView.findViewById(R.id.dsm5gadc_opt2);
        chk3 = (CheckBox) rootView.findViewById(R.id.dsm5gadc_opt3);
        chk31 = (CheckBox) rootView.findViewById(R.id.dsm5gadcopt3_opt1);
        chk32 = (CheckBox) rootView.findViewById(R.id.dsm5gadcopt3_opt2);
        chk33 = (CheckBox) rootView.findViewById(R.id.dsm5gadcopt3_opt3);
        chk34 = (CheckBox) rootView.findViewById(R.id.dsm5gadcopt3_opt4);
        chk35 = (CheckBox) rootView.findViewById(R.id.dsm5gadcopt3_opt5);
        chk36 = (CheckBox) rootView.findViewById(R.id.dsm5gadcopt3_opt6);
        chk4 = (CheckBox) rootView.findViewById(R.id.dsm5gadc_opt4);
        chk5 = (CheckBox) rootView.findViewById(R.id.dsm5gadc_opt5);
        chk6 = (CheckBox) rootView.findViewById(R.id.dsm5gadc_opt6);

        txt_result = (TextView) rootView.findViewById(R.id.dsm5gadc_result);
        txt_note = (TextView) rootView.findViewById(R.id.txt_note);
        rdgrupage = (RadioGroup) rootView.findViewById(R.id.rdgrupage);
        // Html.fromHtml turns the tagged string into styled text so only the word Note shows in
        // bold.
        txt_note.setText(Html.fromHtml("<b>Note </b>" + ":" + "Only one item is required in children"));

        // chk3 combines the six sub-items chk31..chk36; it is checked only
        // when all of them are checked, otherwise it is set to false

        calculateResult();

        // these call back functions are used to track the checkbox state change
        chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();

            }
        });

        chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();

            }
        });

        chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking chk3 sets all six sub-items; each setChecked fires that sub-item's
                // listener, whose calculateResult unchecks chk3 again until the sixth is set and
                // all six match, leaving chk3 checked. The else branch clears the sub-items only
                // while all six are still checked, which happens when the user unchecks chk3
                // directly; when calculateResult unchecks chk3 because a sub-item was cleared, the
                // other sub-items are left alone.
                if(chk3.isChecked()){
                    chk31.setChecked(true);
                    chk32.setChecked(true);
                    chk33.setChecked(true);
                    chk34.setChecked(true);
                    chk35.setChecked(true);
                    chk36.setChecked(true);
                } else if(chk31.isChecked() && chk32.isChecked() && chk33.isChecked() && chk34.isChecked() && chk35.isChecked() && chk36.isChecked()){

                    chk31.setChecked(false);
                    chk32.setChecked(false);
                    chk33.setChecked(false);
                    chk34.setChecked(false);
                    chk35.setChecked(false);
                    chk36.setChecked(false);
                }
                calculateResult();
            }
        });

        chk31.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The count field must be updated before calculateResult runs, since the sum there
                // is read from these fields, not from the views.
                if(chk31.isChecked())
                    chk31_int = 1;
                else
                    chk31_int =0;

                calculateResult();
            }
        });


        chk32.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chk32.isChecked())
                    chk32_int =1;
                else
                    chk32_int=0;

                calculateResult();
            }
        });

        chk33.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chk33.isChecked())
                    chk33_int = 1;
                else
                    chk33_int =0;

                calculateResult();
            }
        });

        chk34.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chk34.isChecked())
                    chk34_int = 1;
                else
                    chk34_int =0;

                calculateResult();
            }
        });

        chk35.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chk35.isChecked())
                    chk35_int = 1;
                else
                    chk35_int =0;

                calculateResult();
            }
        });

        chk36.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chk36.isChecked())
                    chk36_int = 1;
                else
                    chk36_int =0;

                calculateResult();
            }
        });

        chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();

            }
        });

        chk5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();

            }
        });

        chk6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();

            }
        });


        rdgrupage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // This will get the radiobutton selected
            // in the radiogroup on check
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The checked id is mapped to the button's position among rdgrupage's children, so
                // the age rule depends on the order of the buttons in the layout, not on their
                // ids.
                int selectedId = rdgrupage.getCheckedRadioButtonId();

                // find which radioButton is checked by id
                View radioButton = rdgrupage.findViewById(selectedId);
                int idx = rdgrupage.indexOfChild(radioButton);

                // For any index other than 0 or 1, age keeps its previous value and only the
                // result text is refreshed.
                if(idx == 0){

                    age = 0;

                }else if(idx == 1){

                    age = 1;

                }

                calculateResult();
            }
        });



        content = (FrameLayout) this.findViewById(R.id.content);

        // Index 0 makes the checklist the first child of the frame, so any children added later
        // are drawn above it.
        content.addView(rootView, 0);



    }

    /**
     * Rebuilds the result text from scratch on every call, so it can be called from any listener
     * in any order. It first makes chk3 mirror the six sub-items; because setChecked fires chk3's
     * listener only when the state changes, this can re-enter calculateResult once through that
     * listener.
     */
    public void calculateResult(){

        // the combined checkbox is checked only when all six sub-items are

        if((chk31.isChecked() && chk32.isChecked() && chk33.isChecked() && chk34.isChecked() && chk35.isChecked() && chk36.isChecked()) )
            chk3.setChecked(true);
        else
            chk3.setChecked(false);

        // Ranges from 0 to 6; for example, with chk31 and chk34 checked it is 1 + 0 + 0 + 1 + 0 +
        // 0 = 2.
        int sizeSelected = chk31_int +chk32_int+chk33_int+chk34_int+chk35_int+chk36_int;

        if(age == 0){

            // Criteria are met only when chk1, chk2, chk4, chk5 and chk6 are all checked and
            // either chk3 is checked or at least one sub-item is; with those five checked and
            // sizeSelected 1, the text reads met.
            if((chk1.isChecked() && chk2.isChecked() && (chk3.isChecked() || sizeSelected >=1 ) && chk4.isChecked() && chk5.isChecked() && chk6.isChecked() ) ){

                txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b> Generalized Anxiety Disorder.</b>"));


            }else{

                txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));

            }

        }else if(age==1){

            // Same rule with a threshold of 3 sub-items; with the five main boxes checked and
            // sizeSelected 2, the text reads not met, and checking one more sub-item makes it met.
            if((chk1.isChecked() && chk2.isChecked() && (chk3.isChecked() || sizeSelected >=3 ) && chk4.isChecked() && chk5.isChecked() && chk6.isChecked() ) ){

                txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b> Generalized Anxiety Disorder.</b>"));


            }else{

                txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));

            }

        }else{
            txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));

        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home, shown as the up arrow, behaves like the back key.
                super.onBackPressed();
                break;

            case R.id.action_share:
                // Plain-text share through a chooser titled Share This, with the subject and body
                // taken from string resources.
                Intent SharingIntent = new Intent(Intent.ACTION_SEND);
                SharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.ShareMailSubject));
                SharingIntent.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.Share_Mail_Text));
                SharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(SharingIntent, "Share This"));
                break;

            case R.id.action_about:
                Intent intentabout = new Intent(this, About.class);
                startActivity(intentabout);
                break;

            case R.id.action_settings:
                Intent intent = new Intent(this, Settings.class);
                startActivity(intent);
                break;

            case R.id.action_send_feedback:

                // The title extra passes the heading Send Feedback to the feedback screen.
                Bundle extras1 = new Bundle();
                extras1.putString("title", "Send Feedback");
                Intent i1 = new Intent(this, PostFeedback.class);
                i1.putExtras(extras1);
                startActivity(i1);

                break;

            case R.id.action_rate:

                // The market link opens only when a connected network exists; otherwise a short
                // toast is shown and nothing is launched.
                if (isNetworkAvailable()) {
                    Intent rateapprct = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(this, rateapprct);
                } else {
                    Toast.makeText(this,
                            "Internet connectivity currently not available.",
                            Toast.LENGTH_SHORT).show();
                }

                break;
        }

        // Returns false on every path, including those that handled the item.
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
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        // Extras are null when the activity was started without any, and the frmsrch key may be
        // absent, so both null checks come before the comparison; only the exact value y hides the
        // search item.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            String str = extras.getString("frmsrch");
            if (str != null) {
                if (str.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }

        }

        // Returning true lets the menu built by the superclass be displayed.
        return true;

    }
}
