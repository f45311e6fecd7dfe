/*
 * Looks up a glucose infusion rate range in mg/kg/min for an age group and a stage chosen in two
 * spinners, and shows it when the result button is pressed. onCreate sets up the drawer, the
 * status bar and a grey-to-teal action bar fade, then inflates the layout, fills both spinners and
 * wires the button. The handler reads the age by position and the stage by its text, so the arrays
 * and the branches must change together. The options menu, network check and search hiding handle
 * the same actions as the GFR screen.
 */
package com.galdalio;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Shows the glucose infusion rate range for the selected age group and stage.
 *
 */

public class Glucose_Infusion_Rate extends MainActivity {

    View rootView;
    FrameLayout content;
    /**
     * Main-thread handler that drawableCallback uses to post and cancel a drawable's scheduled
     * runnables.
     */
    private final Handler handler = new Handler();
    /**
     * Keeps the previous action bar background as the start of the fade; it points at the teal
     * stack once onCreate finishes.
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    RelativeLayout layout_reference;
    private Spinner spinner1, spinner2;
    public static final String TAG = "Glucose_Infusion_Rate";

    /**
     * Builds an instance with the no-argument constructor and sets nothing on it.
     */
    public static Glucose_Infusion_Rate newInstance() {
        return new Glucose_Infusion_Rate();

    }


    /**
     * For a drawable given this as its callback, invalidations replace the action bar background
     * and its timed runnables go through handler.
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

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ListView mDrawerList = (ListView)findViewById(R.id.left_drawer);
        // Marks drawer row index 3 as this screen, the same index menuRun receives when the drawer
        // opens.
        mDrawerList.setItemChecked(3, true);

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // With the indicator disabled, the home slot shows the up arrow enabled below; opening the
        // drawer still runs menuRun for item 3.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                R.string.drawer_open,
                R.string.drawer_close
        ) {

            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C95",true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();

        // Both flag changes are needed before setStatusBarColor has a visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


        // Background actionbar
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        currentColor = Color.parseColor("#FF097679");
        // Code color for Fill Action Bar
        ColorDrawable colorDrawable_ = new ColorDrawable(currentColor);
        Drawable bottomDrawable_ = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable_, bottomDrawable_ });

        // set background APP BAR
        getSupportActionBar().setBackgroundDrawable(ld);

        // color change Actionbar
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });

        // Replaces the plain teal background set just before with a 20 ms crossfade from the grey
        // stack to the teal one.
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld;

        setBanner("C1I");
        // Update Action Bar Title
        getSupportActionBar().setTitle("Glucose Infusion Rate");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Initialize
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added to content only at the end of onCreate, after the
        // button is wired.
        rootView = inflater.inflate(R.layout.altastggt, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        content = (FrameLayout) findViewById(R.id.content);
        // Opens CalcRefrence with no extras, unlike the GFR screen, which passes a title and HTML
        // text.
        layout_reference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Glucose_Infusion_Rate.this, CalcRefrence.class);
                startActivity(i);
            }
        });
        Spinner age_spinner = (Spinner) rootView.findViewById(R.id.age_spinner);
        Spinner value_spinner = (Spinner) rootView.findViewById(R.id.value_spinner);
        Button btn_result = (Button) rootView.findViewById(R.id.btn_result);
        final TextView txt_result = (TextView) rootView.findViewById(R.id.txt_result);
        // Position 0 is a prompt, so the handler treats index 0 as no age chosen and indexes 1 to
        // 3 as the real groups.
        String age[] = {"---Select Age---", "< 1 yr", "1-10 yr", "> 10 yr"};

        ArrayAdapter<String> adapterRegistry1 = new ArrayAdapter<String>
                (this,	android.R.layout.simple_spinner_item, age);
        adapterRegistry1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        age_spinner.setAdapter(adapterRegistry1);
        // The handler matches these strings with equals, including the spelling "Intiate";
        // renaming one without changing its branch leaves that stage with an empty result.
        String val[] = {"Intiate", "Advance", "Maximum"};

        ArrayAdapter<String> adapterRegistry = new ArrayAdapter<String>
                (this,	android.R.layout.simple_spinner_item, val);
        adapterRegistry.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        value_spinner.setAdapter(adapterRegistry);

        // Clears the result, then picks the text from the age position and the stage name.
        // Example: "< 1 yr" with "Maximum" shows 10-12 mg/kg/min, while "> 10 yr" with "Maximum"
        // shows 5-6 mg/kg/min. A pair that matches no branch leaves the result empty.
        btn_result.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                txt_result.setText("");
                String sp1= value_spinner.getSelectedItem().toString();

                if(age_spinner.getSelectedItemPosition()==0){
                    // With no age chosen, a short toast asks for one and the result stays empty
                    // whatever stage is selected.
                    Toast.makeText(getApplicationContext(), "Please Select Age.", Toast.LENGTH_SHORT).show();
                    txt_result.setText("");
                }
                else if(age_spinner.getSelectedItemPosition() ==1){
                    if(sp1.equals("Intiate")){
                        txt_result.setText("Glucose Infusion Rate : "+" 6-9 mg/kg/min");
                    }
                    else if(sp1.equals("Advance")){
                        txt_result.setText("Glucose Infusion Rate : "+" 1-2 mg/kg/min");

                    }else if(sp1.equals("Maximum")){
                        txt_result.setText("Glucose Infusion Rate : "+" 10-12 mg/kg/min");

                    }}else if(age_spinner.getSelectedItemPosition() ==2){

                    // For 1-10 yr, Intiate and Advance both give 1-2 mg/kg/min; only Maximum
                    // differs, at 8-10.
                    if(sp1.equals("Intiate")){
                        txt_result.setText("Glucose Infusion Rate : "+" 1-2 mg/kg/min");
                    }
                    else if(sp1.equals("Advance")){
                        txt_result.setText("Glucose Infusion Rate : "+" 1-2 mg/kg/min");

                    }else if(sp1.equals("Maximum")){
                        txt_result.setText("Glucose Infusion Rate : "+" 8-10 mg/kg/min");

                    }

                }else if(age_spinner.getSelectedItemPosition() ==3){

                    if(sp1.equals("Intiate")){
                        txt_result.setText("Glucose Infusion Rate : "+" 1-2 mg/kg/min");
                    }
                    else if(sp1.equals("Advance")){
                        txt_result.setText("Glucose Infusion Rate : "+" 1-2 mg/kg/min");

                    }else if(sp1.equals("Maximum")){
                        txt_result.setText("Glucose Infusion Rate : "+" 5-6 mg/kg/min");

                    }

                }}

        });
        content.addView(rootView, 0);
    }

    /**
     * Every path returns false, whether handled or not. Home acts as back, share sends a
     * plain-text chooser, about, settings and feedback each start their own activity (feedback
     * with a "title" extra), and rate needs a connected network or shows a toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {

            super.onBackPressed();
        } else

        if (id == R.id.action_share) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share This"));
        } else if (id == R.id.action_about) {

            startActivity(new Intent(this, About.class));
        } else if (id == R.id.action_settings) {

            startActivity(new Intent(this, Settings.class));
        } else if (id == R.id.action_send_feedback) {

            Bundle args = new Bundle();
            args.putString("title", "Send Feedback");

            Intent i = new Intent(this, PostFeedback.class);
            i.putExtras(args);
            startActivity(i);
        } else if (id == R.id.action_rate) {

            if(isNetworkAvailable()){
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            }else{
                Toast.makeText(this, "Internet connectivity currently not available." , Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * True only when getActiveNetworkInfo returns a non-null network that reports being connected;
     * a null result, as when there is no default network, gives false.
     */
    private boolean isNetworkAvailable() {

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isConnected()){
            return true;
        }
        return false;
    }


    /**
     * Hides menuSearch only when the intent's frmsrch extra equals "y"; no extras, no key or
     * another value keep it visible. Always returns true, so the menu is displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);

        /** Hide search when opened from search */
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            String search = extras.getString("frmsrch");
            if (search != null && search.equals("y")) {
                menuSearch.setVisible(false);
            }
        }


        return true;
    }


}
