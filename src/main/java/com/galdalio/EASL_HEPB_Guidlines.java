/*
 * Runs a stepwise hepatitis B guideline flow made of four two-option questions, where each answer
 * shows or hides the following question sections and sets the recommendation text. onCreate marks
 * a notification entry as read, fades the action bar to its color, inflates the layout, wires the
 * reference link, calls radios() to attach the listeners, and finally inserts the view into the
 * content frame. Each listener writes the shared message field and hands it to calculate, which
 * shows it in resultView2. The options menu covers back, share, about, settings, feedback and
 * rating.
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

public class EASL_HEPB_Guidlines extends MainActivity {

    /**
     * Only runs the constructor; the object gets a window and lifecycle only when Android starts
     * the activity through an Intent.
     */
    public static EASL_HEPB_Guidlines newInstance()
    {
        return new EASL_HEPB_Guidlines();
    }

     /**
      * Latest recommendation text; each radio listener overwrites it before calling calculate.
      */
     String message;
    /**
     * Each flag becomes 1 once the matching question gets a checked button; clearing a group does
     * not set it back to 0.
     */
    int answered1=0,answered2=0,answered3 =0,answered4 =0,answered5=0,answered6=0;

    RelativeLayout section1,section2,section3,section4;
    View rootView;
    FrameLayout content;
    RelativeLayout layout_reference;
    TextView resultView2,resultView3;
    RadioGroup radioGroup1,radioGroup2,radioGroup3,radioGroup4;
    RadioButton radioButton11,radioButton12,radioButton21,radioButton22,radioButton31,radioButton32,radioButton41,radioButton42;
    /**
     * Each selection field holds 0 when the first button of its group was picked and 1 for the
     * second.
     */
    int selection1,selection2,selection3,selection4,selection5,selection6;

    public static final String TAG = "EASL_HEPB_Guidlines";
    /**
     * Created with the instance on the main thread, so the drawable frames posted below run on the
     * UI thread.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting color for the layer that is faded out; onCreate replaces it with the target color
     * further down.
     */
    private int currentColor = 0xFF666666;

    /**
     * Lets an animated drawable redraw the action bar by setting it again as the background, and
     * routes its frame runnables through handler.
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

        super.onCreate(savedInstanceState);

        // Opens the adapter, marks entry "C261" with "1", then closes it, so the adapter is held
        // only for this one update.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C261","1");
        notificationsInAppDBAdapter.close();

        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Opening the drawer calls menuRun(3, "C261", true).
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View view) {
                menuRun(3,"C261",true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home slot shows the up arrow enabled further down
        // instead of the drawer icon.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        // update the action bar color to match.

        Window window = this.getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the translucent status flag is cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


        // initialize the color drawable with that color

        ColorDrawable colorDrawable = new ColorDrawable(currentColor);

        // Each background is a two-layer stack, with the color layer on top and the
        // actionbar_bottom drawable beneath it.
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

        // create the layerdrawable which is the colordrawable above the bottomdrawable

        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable,bottomDrawable});




        // Target color; newBackground is built from it.
        currentColor = Color.parseColor("#FF097679");

        ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable2,bottomDrawable2});

        getSupportActionBar().setBackgroundDrawable(newBackground);

        // Cross-fades from oldBackground to newBackground in 20 ms, replacing the plain background
        // that was set just before.
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground,newBackground});

        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        transitionDrawable.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the current background as the starting point for any later fade.
        oldBackground=newBackground;


        setBanner("MCI");

        getSupportActionBar().setTitle("EASL Hepatitis B Guidelines");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and only attached at the end of onCreate, so every view lookup
        // below goes through rootView rather than the activity.
        rootView = inflater.inflate(R.layout.activity_e_a_s_l__h_e_p_b__guidlines,null,false);

        //------------------Reference------------------------------------
        layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        // Builds a small HTML page and passes it, with the calculator name, to CalcRefrence under
        // the extras "calcname" and "reftext".
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String htmlString = null;

                htmlString = "<html><head><meta name=\"viewport\" " +
                        "content=\"width=device-width; " +
                        "initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>" +
                        "<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>EASL 2017 Clinical Practice Guidelines on the management of hepatitis B virus infection https://www.journal-of-hepatology.eu/article/S0168-8278(17)30185-X/fulltext</li></ul>" +
                        "</body></html>";


                Intent intent_ref = new Intent(EASL_HEPB_Guidlines.this,CalcRefrence.class);
                intent_ref.putExtra("calcname","EASL Hepatitis B Guidelines");
                intent_ref.putExtra("reftext",htmlString);
                startActivity(intent_ref);
            }
        });
        //-----------------------------------------------------------------------------------

        radioGroup1 = (RadioGroup)rootView.findViewById(R.id.radio1);
        radioGroup2 = (RadioGroup)rootView.findViewById(R.id.radio2);
        radioGroup3 = (RadioGroup)rootView.findViewById(R.id.radio3);
        radioGroup4 = (RadioGroup)rootView.findViewById(R.id.radio4);

        radioButton11 = (RadioButton)rootView.findViewById(R.id.rad11);
        radioButton12 = (RadioButton)rootView.findViewById(R.id.rad12);
        radioButton21 = (RadioButton)rootView.findViewById(R.id.rad21);
        radioButton22 = (RadioButton)rootView.findViewById(R.id.rad22);
        radioButton31 = (RadioButton)rootView.findViewById(R.id.rad31);
        radioButton32 = (RadioButton)rootView.findViewById(R.id.rad32);
        radioButton41 = (RadioButton)rootView.findViewById(R.id.rad41);
        radioButton42 = (RadioButton)rootView.findViewById(R.id.rad42);

        resultView2 = (TextView) rootView.findViewById(R.id.result2);
        resultView3 = (TextView) rootView.findViewById(R.id.result3);

        section1 = (RelativeLayout) rootView.findViewById(R.id.l1);
        section2 = (RelativeLayout) rootView.findViewById(R.id.l2);
        section3 = (RelativeLayout) rootView.findViewById(R.id.l3);
        section4 = (RelativeLayout) rootView.findViewById(R.id.l4);

        // Only the first question starts visible; the later sections appear as the answers lead to
        // them.
        section2.setVisibility(View.GONE);
        section3.setVisibility(View.GONE);
        section4.setVisibility(View.GONE);

        // Must run after every view field above is assigned, because the listeners dereference
        // them.
        radios();

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 puts the inflated view first among content's children.
        content.addView(rootView,0);

    }

    /**
     * Attaches the decision-tree listeners. For example, picking rad12 shows section two; then
     * rad21 shows section three; then rad32 hides section four, and the result reads "Start
     * antiviral treatment!".
     */
    public void radios() {

        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Branches on isChecked rather than checkedId. When clearCheck fires this listener
                // with nothing checked, neither branch runs and calculate shows the previous
                // message again.
                if (radioButton11.isChecked()) {
                    selection1=0;
                    answered1=1;
                    section2.setVisibility(View.GONE);
                    section3.setVisibility(View.GONE);
                    section4.setVisibility(View.GONE);
                    // Resets the later answers. Each clear fires that group's listener before
                    // message is replaced here, so those nested calls briefly show the old text.
                    radioGroup2.clearCheck();
                    radioGroup3.clearCheck();
                    radioGroup4.clearCheck();
                    message = "No specialist follow-up but inform patient and general practitioner about the potential risk of HBV reactivation" + ", In case of immunosuppression, start oral antiviral prophylaxis or monitor";

                } else if (radioButton12.isChecked()) {
                    selection1=1;
                    answered1=1;
                    section2.setVisibility(View.VISIBLE);
                    section3.setVisibility(View.GONE);
                    section4.setVisibility(View.GONE);
                    message = "No Interpretaion's Detected";

                }
                calculate(message);

            }
        });

        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radioButton21.isChecked()) {
                    selection2=0;
                    answered2=1;
                    // Question three is reset before it is shown, so its section opens with
                    // nothing checked and section four stays hidden.
                    radioGroup3.clearCheck();
                    section3.setVisibility(View.VISIBLE);
                    section4.setVisibility(View.GONE);
                    message = "No Interpretaion's Detected";


                } else if (radioButton22.isChecked()) {
                    selection2=1;
                    answered2=1;
                    section3.setVisibility(View.GONE);
                    section4.setVisibility(View.GONE);
                    message = "Start antiviral treatment!";

                }
                calculate(message);

            }
        });

        radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radioButton31.isChecked()) {
                    selection3=0;
                    answered3=1;
                    // A first-option answer here opens the last question with its previous answer
                    // cleared.
                    section4.setVisibility(View.VISIBLE);
                    radioGroup4.clearCheck();
                    message = "No Interpretaion's Detected";

                } else if (radioButton32.isChecked()) {
                    selection3=1;
                    answered3=1;
                    section4.setVisibility(View.GONE);
                    radioGroup4.clearCheck();
                    message = "Start antiviral treatment!";

                }
                calculate(message);

            }
        });

        radioGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radioButton41.isChecked()) {
                    selection4=0;
                    answered4=1;
                    message = "No Interpretaion's Detected";
                    // Clearing question three and hiding section four sends the flow back to
                    // question three, which the user must answer again.
                    radioGroup3.clearCheck();
                    section4.setVisibility(View.GONE);
                } else if (radioButton42.isChecked()) {
                    selection4=1;
                    answered4=1;
                    message = "Start antiviral treatment!";

                }
                calculate(message);

            }
        });

    }


    /**
     * Performs no calculation; it only puts the given text in the first result view.
     */
    public void calculate(String msg) {

        resultView2.setText(msg);


    }

    public void showreqresult(String msg) {

        // Writes to the second result view, separate from the one calculate uses.
        resultView3.setText(msg);


    }



    /**
     * Scales by 10^places, rounds half up with Math.round, then scales back. For example,
     * round(1.236, 2) gives 123.6, which rounds to 124 and returns 1.24. Negative places throw.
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
        // Returns false for every item, including the ones handled here.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Goes straight to the parent's back handling; this class's onBackPressed only
                // forwards there.
                super.onBackPressed();
                break;

            case R.id.action_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, "Share This"));
                break;

            case R.id.action_about:
                startActivity(new Intent(EASL_HEPB_Guidlines.this, About.class));
                break;

            case R.id.action_settings:
                startActivity(new Intent(this, Settings.class));
                break;

            case R.id.action_send_feedback:
                // PostFeedback receives its screen title through the "title" extra.
                Bundle b = new Bundle();

                b.putString("title", "Send Feedback");

                Intent mIntent = new Intent(EASL_HEPB_Guidlines.this, PostFeedback.class);

                mIntent.putExtras(b);

                startActivity(mIntent);
                break;

            case R.id.action_rate:

                // Opens the store page only when isNetworkAvailable reports a connected network;
                // otherwise it shows a short toast and does nothing else.
                if (isNetworkAvailable()) {
                    MainActivity.startLink(EASL_HEPB_Guidlines.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));


                } else {
                    Toast.makeText(EASL_HEPB_Guidlines.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();

                }
                break;

        }

        return false;
    }

    /**
     * True only when an active network exists and is connected. A null record means there is no
     * default network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {

        // Adds nothing to the parent's back behavior.
        super.onBackPressed();
        return;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The parent builds the menu first; the search item is then hidden only when the activity
        // was started with the extra "frmsrch" equal to "y". A missing extras bundle or key leaves
        // the item as it is.
        super.onCreateOptionsMenu(menu);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String search = extras.getString("frmsrch");
            if (search != null) {
                if (search.equals("y")) {
                    menuSearch.setVisible(false);
                }

            }
        }


        // Returning true makes the menu display.
        return true;
    }

}
