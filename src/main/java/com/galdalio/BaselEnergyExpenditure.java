/*
 * Runs a basal metabolic rate calculator screen inside the inherited drawer layout. onCreate
 * inflates the form, wires its listeners, and only then attaches it to the content frame. Height
 * and weight can be typed in either of two units. The unit radio buttons convert the typed value
 * in place and record the current unit in height_unttxt and weight_unttxt, which the reset button
 * also writes. The calculate button runs checks in a fixed order, converts the inputs to
 * centimetres, kilograms and years, and applies one of two sex-specific linear equations; the
 * options menu opens sharing, about, settings, feedback and store-rating screens.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class BaselEnergyExpenditure extends MainActivity {
    View rootView;
    public static final String TAG = "BaselEnergyExpenditure";
    FrameLayout content;
    RelativeLayout layout_reference;
    /**
     * Used only by drawableCallback below, to run and cancel scheduled drawable steps.
     */
    private final Handler handler = new Handler();
    /**
     * Builds an instance with the plain constructor and does no other setup.
     */
    public static BaselEnergyExpenditure newInstance() {
        BaselEnergyExpenditure fragment = new BaselEnergyExpenditure();
        return fragment;

    }
    /**
     * Layered action bar background used as the starting frame of the colour transition; at the
     * end of onCreate it holds the teal layer.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the first frame of the transition and is replaced with the teal
     * colour during onCreate.
     */
    private int currentColor = 0xFF666666;
    /**
     * Unit the height text is currently in, either "cm" or "in". The radio listeners read it to
     * decide whether to convert, then overwrite it, and reset restores "cm".
     */
    String height_unttxt = "cm";
    /**
     * Unit the weight text is currently in, either "kg" or the three-letter "lbs", which is the
     * exact string the kg listener compares against.
     */
    String weight_unttxt = "kg";

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        ListView mDrawerList = (ListView)findViewById(R.id.left_drawer);
        // Highlights position 3 of the inherited navigation list, the same position menuRun
        // receives when the drawer opens.
        mDrawerList.setItemChecked(3, true);
        // Marks the "C8" menu notification as read; the adapter is opened just before this single
        // update and closed right after it.
        NotificationsInAppDBAdapter notification_db = new NotificationsInAppDBAdapter(BaselEnergyExpenditure.this);
        notification_db.Open();
        notification_db.updateNotificationMenuRead("C8","1");
        notification_db.close();

        // drawer toggle that refreshes the menu when the drawer is opened
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer indicator is disabled below, so the action bar shows the up arrow instead.
        // Opening the drawer reruns menuRun for position 3 and key "C8".
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open,R.string.drawer_close) {
        /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                menuRun(3,"C8",true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Basal Metabolic Rate");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so the listeners can be wired first; it is added to the
        // content frame only at the end of onCreate.
        rootView=layoutInflater.inflate(R.layout.baselenergyexpenditure, null, false);
        layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference2);
        // Opens the reference screen with a small HTML page built inline. The page is passed as
        // the "reftext" extra, together with the calculator name.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String text_reference = "";
                String temp = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Harris J, Benedict F. 1919. A biometric study of basal metabolism in man. Washington DC: Carnegie Institute of Washington.</li></ul>";
                text_reference=temp+"<br />";
                text_reference=text_reference+"</body></html>";
                Intent  intentfdr = new Intent(BaselEnergyExpenditure.this, CalcRefrence.class);
                intentfdr.putExtra("calcname","Basal Metabolic Rate");
                intentfdr.putExtra("reftext",text_reference);
                startActivity(intentfdr);
            }
        });

        Window window = BaselEnergyExpenditure.this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // the translucent status flag is cleared, which is why both flags are adjusted first.
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Starting frame: the grey colour layered under the shared bottom drawable.
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        currentColor = Color.parseColor("#FF097679");


        ColorDrawable colorDrawable_new = new ColorDrawable(currentColor);
        Drawable bottomDrawable_new = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld_new = new LayerDrawable(new Drawable[]{colorDrawable_new, bottomDrawable_new});
        // The teal layer is set directly first, then replaced below by a transition from the grey
        // layer to it.
        getSupportActionBar().setBackgroundDrawable(ld_new);

        // Transit to new background
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld_new });
        getSupportActionBar().setBackgroundDrawable(td);
        // The cross-fade lasts 20 milliseconds.
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Records the teal layer as the current background.
        oldBackground = ld_new;

        setBanner("MCI");

        final RadioButton radioCM = (RadioButton)rootView.findViewById(R.id.radioCM);
        final RadioButton radioIN = (RadioButton)rootView.findViewById(R.id.radioIN);
        final RadioButton radioKG = (RadioButton)rootView.findViewById(R.id.radioKG);
        final RadioButton radioLB = (RadioButton)rootView.findViewById(R.id.radioLB);
        final RadioButton radioMale = (RadioButton)rootView.findViewById(R.id.radioMale);
        final RadioButton radioFemale = (RadioButton)rootView.findViewById(R.id.radioFemale);

        final EditText txt_query = (EditText)rootView.findViewById(R.id.txt_query);
        final EditText txt_wquery = (EditText)rootView.findViewById(R.id.txt_wquery);
        final EditText txt_age = (EditText)rootView.findViewById(R.id.txt_age);
        final EditText txt_age_month = (EditText)rootView.findViewById(R.id.txt_age_month);
        final TextView txt_bmr = (TextView)rootView.findViewById(R.id.result2);


        //Reset Button
        //Set click event to reset button
        final Button reset_data = (Button)rootView.findViewById(R.id.btnreset);
        // Restores the form to its starting state: empty inputs, with cm, kg and male selected.
        // The unit trackers are reset to match the checked buttons, so later conversions start
        // from the right unit.
        reset_data.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                txt_bmr.setText("Calculated BMR: 0");
                txt_query.setText("");
                txt_wquery.setText("");
                txt_age.setText("");
                txt_age_month.setText("");
                radioCM.setChecked(true);
                radioIN.setChecked(false);
                radioKG.setChecked(true);
                radioLB.setChecked(false);
                height_unttxt="cm";
                weight_unttxt="kg";
                radioMale.setChecked(true);
                radioFemale.setChecked(false);
            }
        });

        // Set click event to height unit selection
        radioCM.setOnClickListener(new View.OnClickListener() {
            // Converts the height text to centimetres only when it was in inches, dividing by
            // 0.393701, so 70 in becomes about 177.8. If the text was already in cm it is just
            // rewritten as a double, so 180 becomes 180.0. Text that does not parse is left alone,
            // but the unit is still switched.
            public void onClick(View v) {
                double editvl = 0;
                double convrt_hgt = 0;
                if(isNumber(fullstop(txt_query))) {
                    editvl = Float.parseFloat(fullstop(txt_query));
                    if(height_unttxt.equals("in")){
                        editvl=editvl/0.393701;
                    }
                    convrt_hgt=editvl;
                    txt_query.setText("" +convrt_hgt);
                }
                height_unttxt="cm";
            }
        });

        // Set click event to height unit selection
        radioIN.setOnClickListener(new View.OnClickListener() {
            // Mirrors the cm listener: it multiplies by 0.393701 when the text was in centimetres,
            // so 180 cm becomes about 70.87, shown without rounding.
            public void onClick(View v) {
                double editvl = 0;
                double cnvt_height = 0;
                if(isNumber(fullstop(txt_query))) {
                    editvl = Float.parseFloat(fullstop(txt_query));
                    if(height_unttxt.equals("cm")){
                        editvl=editvl*0.393701;
                    }
                    cnvt_height=editvl;
                    txt_query.setText("" +cnvt_height);
                }
                height_unttxt="in";
            }
        });

        // Set click event to weight unit selection
        radioKG.setOnClickListener(new View.OnClickListener() {
            // Multiplies by 0.453592 when the text was in pounds, then rounds to two places, so
            // 154.32 lbs gives 69.998 and shows 70.0.
            public void onClick(View v) {
                double editvl = 0;
                double convrt_hgt = 0;
                if(isNumber(fullstop(txt_wquery))) {
                    editvl = Double.parseDouble(fullstop(txt_wquery));
                    if(weight_unttxt.equals("lbs")){
                        editvl=editvl*0.453592;
                    }
                    convrt_hgt=editvl;
                    txt_wquery.setText("" + String.valueOf(roundnum(convrt_hgt, 2)));
                }
                weight_unttxt="kg";
            }
        });

        // Set click event to weight unit selection
        radioLB.setOnClickListener(new View.OnClickListener() {
            // Divides by 0.453592 when the text was in kg, then rounds to two places, so 70 kg
            // gives about 154.3237 and shows 154.32.
            public void onClick(View v) {
                double editvl = 0;
                double convrt_hgt = 0;
                if(isNumber(fullstop(txt_wquery))) {
                    editvl = Double.parseDouble(fullstop(txt_wquery));
                    if(weight_unttxt.equals("kg")){
                        editvl=editvl/0.453592;
                    }
                    convrt_hgt=editvl;
                    txt_wquery.setText("" + String.valueOf(roundnum(convrt_hgt, 2)));
                }
                weight_unttxt="lbs";
            }
        });

        // setting click event to calculate button
        Button calculate_water = (Button)rootView.findViewById(R.id.btcalculate);
        // Checks run in a fixed order, and only the first failing one shows a toast. The result
        // text is reset to 0 first, so a failed run never leaves an old result on screen.
        calculate_water.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                txt_bmr.setText("Calculated BMR: 0");

                // Blank age fields are filled with 0 before any check, so a blank year or month
                // counts as zero instead of being rejected.
                if(fullstop(txt_age).matches("")){
                    txt_age.setText("0");
                }
                if(fullstop(txt_age_month).matches("")){
                    txt_age_month.setText("0");
                }

                if(fullstop(txt_query).matches("")) {
                    Toast toast=Toast.makeText(BaselEnergyExpenditure.this,"Please Enter Height." , Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                else if(fullstop(txt_wquery).matches("")) {
                    Toast toast=Toast.makeText(BaselEnergyExpenditure.this,"Please Enter Weight." , Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else if(fullstop(txt_age).matches("") || !fullstop(txt_age).matches("[0-9]+")) {
                    Toast toast=Toast.makeText(BaselEnergyExpenditure.this,"Please Enter Age in Numerics." , Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else if(fullstop(txt_age_month).matches("") || !fullstop(txt_age_month).matches("[0-9]+")) {
                    Toast toast=Toast.makeText(BaselEnergyExpenditure.this,"Please Enter Age in Numerics." , Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else if(fullstop(txt_query).matches("[0-9.]+") == false || fullstop(txt_wquery).matches("[0-9.]+") == false || !isNumber(fullstop(txt_query)) || !isNumber(fullstop(txt_wquery))) {
                    Toast toast=Toast.makeText(BaselEnergyExpenditure.this,"Only Numbers are allowed in Height and Weight." , Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else{
                    double  dblHeight = Double.parseDouble(fullstop(txt_query));
                    double  dblWeight = Double.parseDouble(fullstop(txt_wquery));
                    double  dblAge = Double.parseDouble(fullstop(txt_age));
                    // From here hgt_cls records whether every range check so far has passed; each
                    // later stage runs only while it is still true.
                    boolean hgt_cls=false;
                    // The checked radio button, not height_unttxt, picks the branch. Height must
                    // be in (0, 200] cm, or in (0, 79] inches; inches are multiplied by 2.54, so
                    // 70 in becomes 177.8 cm.
                    if(radioCM.isChecked())
                    {
                        if(Double.parseDouble(fullstop(txt_query))>0 && Double.parseDouble(fullstop(txt_query))<=200){
                            hgt_cls=true;
                        } else {
                            Toast toast = Toast.makeText(BaselEnergyExpenditure.this, "Enter Valid Height Upto 200 cm." , Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        if(Double.parseDouble(fullstop(txt_query))>0 && Double.parseDouble(fullstop(txt_query))<=79){
                            dblHeight=dblHeight*2.54;
                            hgt_cls=true;
                        } else {
                            Toast toast=Toast.makeText(BaselEnergyExpenditure.this,"Enter Valid Height Upto 79 inch." , Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }

                    if(hgt_cls){
                        // Weight must be in (0, 700] kg, or in (0, 1543] lb; pounds are divided by
                        // 2.2, so 154 lb becomes 70 kg.
                        if(radioKG.isChecked())
                        {
                            if(Double.parseDouble(fullstop(txt_wquery))>0 && Double.parseDouble(fullstop(txt_wquery))<=700){
                                hgt_cls=true;
                            } else {
                                Toast toast=Toast.makeText(BaselEnergyExpenditure.this,"Enter Weight Upto 700kg." , Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                hgt_cls=false;
                            }
                        }
                        else{
                            if(Double.parseDouble(fullstop(txt_wquery))>0 && Double.parseDouble(fullstop(txt_wquery))<=1543){
                                dblWeight=dblWeight/2.2;
                                hgt_cls=true;
                            } else {
                                Toast toast=Toast.makeText(BaselEnergyExpenditure.this,"Enter Weight Upto 1543lb." , Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                hgt_cls=false;
                            }
                        }
                    }

                    if(hgt_cls){
                        // Age becomes fractional years through total months, so 15 years 6 months
                        // gives 186 / 12 = 15.5. Anything over 20 is rejected: 20 years 0 months
                        // passes, but 20 years 1 month, about 20.08, does not.
                        dblAge = (Double.parseDouble(fullstop(txt_age))*12)+Double.parseDouble(fullstop(txt_age_month));
                        dblAge = dblAge/12;
                        if(dblAge>20){
                            Toast toast=Toast.makeText(BaselEnergyExpenditure.this,"The maximum value for age is 20 years." , Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            hgt_cls=false;
                        }
                    }

                    // Inputs are rounded to two decimals before the equation. This runs even after
                    // a failed check, but the values are used only when hgt_cls is true.
                    dblHeight = Math.round(dblHeight * 100) / 100.0;
                    dblWeight = Math.round(dblWeight * 100) / 100.0;
                    dblAge = Math.round(dblAge * 100) / 100.0;

                    if(hgt_cls==true) {
                        // The soft keyboard is hidden only on a successful calculation.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(txt_age.getWindowToken(), 0);
                        double dblReporedtm;
                        // Any state other than male checked uses the female coefficients. Worked
                        // male case: 70 kg, 175 cm and 20 years give 66.5 + 962.5 + 875.525 -
                        // 135.5 = 1769.025, shown as "Calculated BMR: 1769.0" after rounding.
                        if(!radioMale.isChecked()){
                            dblReporedtm = 655.1 + (9.563 * dblWeight) + (1.850 * dblHeight) - (4.676 * dblAge);
                        } else {
                            dblReporedtm = 66.5 + (13.75 * dblWeight) + (5.003 * dblHeight) - (6.775 * dblAge);
                        }
                        dblReporedtm = Math.round(dblReporedtm);
                        txt_bmr.setText("Calculated BMR: " + String.valueOf(dblReporedtm));
                    }
                }
            }
        });

        content  = (FrameLayout) findViewById(R.id.content);
        // Inserted at index 0 of the inherited content frame, ahead of any children it already
        // holds.
        content.addView(rootView, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null) {
            String frmsrch = bundle.getString("frmsrch");
            if(frmsrch!=null && frmsrch.equals("y")){
                menuSearch.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // finish current activities when click on the ActionBar home button
                super.onBackPressed();
                break;
            case R.id.action_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share This"));
                break;
            case R.id.action_about:
                Intent intent = new Intent(BaselEnergyExpenditure.this, About.class);
                startActivity(intent);
                break;
            case R.id.action_settings:
                Intent settings = new Intent(BaselEnergyExpenditure.this, Settings.class);
                startActivity(settings);
                break;
            case R.id.action_send_feedback:
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "Send Feedback");
                Intent intent5 = new Intent(BaselEnergyExpenditure.this, PostFeedback.class);
                intent5.putExtras(mBundle);
                startActivity(intent5);
                break;
            case R.id.action_rate:
                // Rating opens the store page through MainActivity.startLink only when
                // isNetworkAvailable reports a connection; otherwise a short toast is shown.
                if(isNetworkAvailable()) {
                    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
                    break;
                } else {
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        // With no active network, getActiveNetworkInfo gives null and the result is false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return net != null && net.isConnected();
    }

    //    base method of back Key
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Rounds half up to the given number of decimals by scaling. For example, 154.3237 with 2
     * places scales to 15432.37, rounds to 15432, and divides back to 154.32.
     */
    public double roundnum(double value, int places) {
        double d = Math.pow(10, places);
        return Math.round(value * d) / d;
    }

    /**
     * Reports whether Double.parseDouble accepts the text, returning false when it throws
     * NumberFormatException.
     */
    private boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // declare callback for animation
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        // Re-applies the drawable as the action bar background each time it asks to be redrawn.
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Posts the drawable's step runnable at the uptime the drawable requests, on the
            // shared handler.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Cancels a pending step runnable on the same handler.
            handler.removeCallbacks(what);
        }
    };
}
