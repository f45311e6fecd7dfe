/*
 * Builds a drug dose calculator screen on top of the inherited drawer activity. The user picks a
 * drug, then a concentration, and for weight-based rows enters a weight that Calculate multiplies
 * by the stored factor and clamps to the stored minimum and maximum. Drug names and each row's
 * unit, range, factor and notes come from a PIC_Adapter opened once in onCreate and shared by
 * every listener. The drug listener fills the concentration spinner, the concentration listener
 * decides from the row whether a weight is needed, and Calculate re-reads the same row before
 * computing. Selected_drug_name and weight_unttxt are the shared state that links these listeners.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawer, banner, search menu item, mDrawerToggle and helpers such as fullstop, setBanner and
 * menuRun are not declared here, so they come from the superclass chain; onCreate builds
 * everything else.
 */
public class pic_calc extends MainActivity {
    public static final String TAG = "pic_calc";
    /**
     * Handler bound to the looper of the thread that constructs the activity; drawableCallback
     * uses it to run and cancel scheduled drawable frames.
     */
    private final Handler handler = new Handler();
    View rootView;

    /**
     * Holds the action bar background currently shown, so the next transition can fade from it.
     */
    private Drawable oldBackground = null;
    /**
     * Colour of the first layer of the starting background; onCreate later replaces it with the
     * target colour.
     */
    private int currentColor = 0xFF666666;

    /**
     * wt is the weight in kilograms that Calculate multiplies by the stored factor, after any
     * pound conversion.
     */
    double ht,wt,bsa,CrCl,total,t4,age;
    /**
     * weight_unttxt records which unit the weight field currently shows ("kg" or "lbs"), so a
     * radio click converts only when the unit really changes.
     */
    String height_unttxt="cm", weight_unttxt="kg";
    private Spinner drug_spinner,concen_spinner;
    /**
     * Name of the drug chosen in drug_spinner, or empty while the placeholder is selected; both
     * the concentration lookup and Calculate query by it.
     */
    String Selected_drug_name =  "";
    String strHtml,strHtml1;
    RelativeLayout layout_reference;

    FrameLayout content;
    public static pic_calc newInstance() {
        return new pic_calc();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens the notification adapter just long enough to mark the key "C269" with the flag
        // "1", then closes it.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C269","1");
        notificationsInAppDBAdapter.close();

        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);

        // Highlights drawer entry 3; the toggle below passes the same index to menuRun when the
        // drawer opens.
        mDrawerList.setItemChecked(3, true);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open,R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C55", true);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // With the drawer indicator off, the home button shows an up arrow, which
        // onOptionsItemSelected handles as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.ped_intense_care_unit)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent so that the listeners can be wired first; the view is attached
        // to the content frame only at the end of onCreate.
        rootView = inflater.inflate(R.layout.pic_calc, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        // Tapping the reference area opens CalcRefrence.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(pic_calc.this, CalcRefrence.class);
                startActivity(intent);
            }
        });

        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and is
        // not using a translucent status bar, so both flags are set before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        ColorDrawable layer1;
        Drawable layer2;
        ColorDrawable layer3;


        layer1 = new ColorDrawable(currentColor);
        layer2 = getResources().getDrawable(R.drawable.actionbar_bottom);

        // Starting background: the old colour layer under the shared bottom drawable.
        oldBackground = new LayerDrawable(new Drawable[] {layer1, layer2});

        currentColor = Color.parseColor("#FF097679");
        layer3 = new ColorDrawable(currentColor);
        // Target background: the same bottom drawable over the new colour layer.
        LayerDrawable layerDrawable1 = new LayerDrawable(new Drawable[] {layer3, getResources().getDrawable(R.drawable.actionbar_bottom)});

        getSupportActionBar().setBackgroundDrawable(layerDrawable1);
        TransitionDrawable td = new TransitionDrawable(new Drawable[] {oldBackground, layerDrawable1});
        // The transition replaces the plain target set just above, so the bar cross-fades from the
        // old stack to the new one.
        getSupportActionBar().setBackgroundDrawable(td);
        // Runs the cross-fade over 20 milliseconds.
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);


        // The faded-to stack becomes the background that any later transition would start from.
        oldBackground = layerDrawable1;

        setBanner("C269I");

        final RadioButton radioKG = (RadioButton) rootView.findViewById(R.id.radioKG);
        final RadioButton radioLB= (RadioButton) rootView.findViewById(R.id.radioLB);
        final EditText txt_weight = (EditText) rootView.findViewById(R.id.txt_weight);
        final TextView txtresult = (TextView) rootView.findViewById(R.id.txtresult);
        final TextView txtnotes = (TextView) rootView.findViewById(R.id.txtnotes);


        final RelativeLayout layout_concentrate = (RelativeLayout) rootView.findViewById(R.id.layout_concentrate);
        final RelativeLayout layout_wight = (RelativeLayout) rootView.findViewById(R.id.layout_wight);


        drug_spinner = (Spinner) rootView.findViewById(R.id.drug_spinner);
        concen_spinner = (Spinner) rootView.findViewById(R.id.concen_spinner);

        List<String> list = new ArrayList<String>();
        final PIC_Adapter mCalcDBHelper =new PIC_Adapter(this);
        mCalcDBHelper.Open();

        Cursor cur = mCalcDBHelper.fetchalldrugnames();
        cur.moveToFirst();

        // The placeholder sits at index 0, so database names start at position 1, and selection
        // checks compare against this exact text.
        list.add("-- Select Drug --");
        // Reads each row exactly once: it moves forward only while not on the last row, and an
        // empty cursor skips the loop and leaves only the placeholder.
        for(int i=0; i < cur.getCount();i++)
        {
            String name = cur.getString(cur.getColumnIndex("drug_name"));
            list.add(name.trim());
            if (!cur.isLast())
            {
                cur.moveToNext();
            }
        }
        cur.close();

        ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
                R.layout.spinner_item1, list);
        adp1.setDropDownViewResource(R.layout.spinner_item);
        drug_spinner.setAdapter(adp1);

        // A drug choice resets the form and loads that drug's concentrations; choosing the
        // placeholder hides the concentration and weight sections and clears the stored drug name.
        drug_spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                final String drugname = adapterView.getItemAtPosition(position).toString();

                if(!drugname.equals("-- Select Drug --")) {
                    Selected_drug_name = drugname;

                    // If the drug has no concentration rows, the concentration section and the old
                    // result stay as they were.
                    Cursor c = mCalcDBHelper.fetchconcentrate(drugname);
                    if((c!=null) && (c.getCount()!=0)){
                        layout_concentrate.setVisibility(View.VISIBLE);

                        txt_weight.setText("");
                        txtresult.setText("");
                        txtnotes.setText("");

                        // With a single concentration there is nothing to choose, so the spinner
                        // is shown but disabled.
                        if(c.getCount() > 1) {
                            concen_spinner.setEnabled(true);
                        }else {
                            concen_spinner.setEnabled(false);
                        }

                        List<String> list1 = new ArrayList<String>();

                        for(int i=0; i < c.getCount();i++)
                        {
                            list1.add(c.getString(c.getColumnIndex("concentration")));
                            if (!c.isLast())
                            {
                                c.moveToNext();
                            }
                        }

                        ArrayAdapter<String> adp2 = new ArrayAdapter<String>(pic_calc.this,
                                R.layout.spinner_item1, list1);
                        adp2.setDropDownViewResource(R.layout.spinner_item);
                        // Setting a new adapter makes the concentration spinner report a
                        // selection, which runs the concentration listener for the first entry.
                        concen_spinner.setAdapter(adp2);
                    }
                    if (c != null) c.close();

                }else {
                    layout_concentrate.setVisibility(View.GONE);
                    layout_wight.setVisibility(View.GONE);

                    txtresult.setText("");
                    txtnotes.setText("");
                    txt_weight.setText("");

                    Selected_drug_name="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        // Decides from the drug and concentration row how to present it, before any weight is
        // entered.
        concen_spinner.setOnItemSelectedListener( new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String str = adapterView.getItemAtPosition(position).toString();

                // Queries with the shared Selected_drug_name, so it relies on the drug listener
                // having set it first.
                Cursor c = mCalcDBHelper.fetchrangeformula(Selected_drug_name,str);
                if((c!=null) && (c.getCount()!=0)) {
                    String drug_unit = c.getString(c.getColumnIndex("drug_unit"));
                    String drug_range_min = c.getString(c.getColumnIndex("drug_range_min"));
                    String drug_range_max = c.getString(c.getColumnIndex("drug_range_max"));
                    String forumla = c.getString(c.getColumnIndex("forumla"));
                    String notes = c.getString(c.getColumnIndex("notes"));

                    // A stored factor of "0.0" means the row has no dose to compute: only the
                    // notes are shown and the weight section is hidden.
                    if (forumla.equals("0.0")) {
                        txtresult.setText("");
                        txtnotes.setText(notes);
                        layout_wight.setVisibility(View.GONE);
                    } else if (drug_range_min.equals("0.0") && drug_range_max.equals("0.0")) {
                        // With both range bounds "0.0" the factor is itself a fixed dose, shown
                        // with its unit and no weight; for example a factor "5" with unit "mg"
                        // shows "5 mg".
                        txtresult.setText(forumla + " " + drug_unit);
                        txtnotes.setText(notes);
                        layout_wight.setVisibility(View.GONE);
                    } else {
                        // Any other row is weight-based, so the weight section opens empty and the
                        // result waits for Calculate.
                        layout_wight.setVisibility(View.VISIBLE);
                        txtresult.setText("");
                        txt_weight.setText("");
                    }
                }
                if (c != null) c.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Button btncalculate = (Button) rootView.findViewById(R.id.btncalctemp);

        Button btnreset = (Button) rootView.findViewById(R.id.btnreset);

        // Hides both dependent sections, clears the inputs and outputs, and restores the kilogram
        // unit for both the radios and weight_unttxt.
        final View.OnClickListener resetListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                layout_concentrate.setVisibility(View.GONE);
                layout_wight.setVisibility(View.GONE);

                txt_weight.setText("");

                txtresult.setText("");
                txtnotes.setText("");

                // Returning to the placeholder runs the drug listener only when the selection
                // actually changes, which is what clears Selected_drug_name.
                drug_spinner.setSelection(0);

                radioKG.setChecked(true);
                radioLB .setChecked(false);
                weight_unttxt = "kg";

            }
        };

        btnreset.setOnClickListener(resetListener);


        // Converts the displayed weight to kilograms only when the field was in pounds; for
        // example 22.05 lb becomes 22.05 × 0.453592 = 10.0016, rounded to 10.0.
        radioKG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!fullstop(txt_weight).equals("")) {

                    double impWght = Double.parseDouble(fullstop(txt_weight));

                    if (weight_unttxt.equals("lbs"))
                        impWght = impWght * .453592;

                    txt_weight.setText("" + String.valueOf(roundnum(impWght, 2)));
                }
                // The unit is recorded even when the field is empty, so a later switch back
                // converts correctly.
                weight_unttxt = "kg";
            }

        });

        radioLB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!fullstop(txt_weight).equals("")) {

                    double impWght = Double.parseDouble(fullstop(txt_weight));


                    // Kilograms to pounds divides by 0.453592; for example 10 kg gives 22.046,
                    // rounded to 22.05. Clicking the radio already checked leaves the number alone
                    // because the stored unit matches.
                    if (weight_unttxt.equals("kg"))
                        impWght = (impWght / .453592);

                    txt_weight.setText("" + String.valueOf(roundnum(impWght, 2)));
                }
                weight_unttxt = "lbs";
            }

        });

        // Validates the drug, the weight text and its range, then re-reads the selected row and
        // computes the dose; each failure shows a centred toast and clears the result and notes.
        btncalculate.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (!drug_spinner.getSelectedItem().toString().trim().equals("-- Select Drug --")) {

                    if (!fullstop(txt_weight).matches("")) {

                        // The whole text must be digits with at most one point, such as "12",
                        // "12." , "12.5" or ".5"; a sign, exponent, comma or space is rejected
                        // before parseDouble can throw.
                        if (fullstop(txt_weight).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                            boolean validweight=true;

                            wt = Double.parseDouble(fullstop(txt_weight));
                            // The radio state, not weight_unttxt, decides which unit the entered
                            // number is read in.
                            if (!radioKG.isChecked()) {

                                // The pound limit of 154 matches the 70 kg limit: 154 / 2.2046 ≈
                                // 69.85 kg. Zero is rejected in both units.
                                if(Double.parseDouble(fullstop(txt_weight)) > 0 && Double.parseDouble(fullstop(txt_weight)) <= 154  ) {

                                    // Converts pounds to kilograms; for example 44 lb gives 44 /
                                    // 2.2046 ≈ 19.96 kg.
                                    wt = wt / 2.2046;
                                    wt = wt * 100 / 100.0;

                                }else {
                                    Toast toast = Toast.makeText(pic_calc.this, "Enter Weight Upto 154 lb.", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    txtresult.setText("");
                                    txtnotes.setText("");
                                    validweight=false;
                                }
                            }else {

                                if(Double.parseDouble(fullstop(txt_weight)) > 0 && Double.parseDouble(fullstop(txt_weight)) <= 70  ) {
                                    wt = wt * 100 / 100.0;

                                }else {
                                    Toast toast = Toast.makeText(pic_calc.this, "Enter Weight Upto 70 kg.", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    txtresult.setText("");
                                    txtnotes.setText("");
                                    validweight=false;
                                }
                            }

                            if(validweight) {
                                // Reads the concentration spinner's current selection; a drug with
                                // concentrations always has one, since the spinner is filled
                                // whenever the drug changes.
                                String concen = concen_spinner.getSelectedItem().toString().trim();

                                // The row is fetched again rather than reused from the
                                // concentration listener, so Calculate always works from the
                                // current pair of selections.
                                Cursor c = mCalcDBHelper.fetchrangeformula(Selected_drug_name, concen);
                                if ((c != null) && (c.getCount() != 0)) {
                                    String drug_unit = c.getString(c.getColumnIndex("drug_unit"));

                                    String drug_range_min = c.getString(c.getColumnIndex("drug_range_min"));
                                    String drug_range_max = c.getString(c.getColumnIndex("drug_range_max"));

                                    String strformula = c.getString(c.getColumnIndex("forumla"));

                                    String notes = c.getString(c.getColumnIndex("notes"));

                                    if (strformula.equals("0.0")) {
                                        txtresult.setText("");
                                        txtnotes.setText(notes);
                                        layout_wight.setVisibility(View.GONE);

                                    } else if (drug_range_min.equals("0.0") && drug_range_max.equals("0.0")) {
                                        // Fixed-dose rows repeat the stored dose here with a
                                        // "Result:" prefix, which the concentration listener's
                                        // display does not use.
                                        txtresult.setText("Result: " + strformula + " " + drug_unit);
                                        txtnotes.setText(notes);
                                        layout_wight.setVisibility(View.GONE);

                                    } else {
                                        layout_wight.setVisibility(View.VISIBLE);

                                        txtresult.setText("");

                                        // The stored strings are parsed only on this branch, so
                                        // the other branches work even when the text is not a
                                        // number.
                                        double dbformula = Double.parseDouble(strformula);
                                        double db_range_min = Double.parseDouble(drug_range_min);
                                        double db_range_max = Double.parseDouble(drug_range_max);



                                        // Dose is factor times kilograms, then clamped: with
                                        // factor 0.1, range 1 to 5 and 20 kg the result is 2.0; at
                                        // 60 kg the product 6.0 is limited to 5.0, and at 5 kg the
                                        // product 0.5 is raised to 1.0.
                                        double result = dbformula * wt ;

                                        // clamp the dose into the drug's range
                                        if (result < db_range_min) {
                                            result = db_range_min;
                                        } else if (result > db_range_max) {
                                            result = db_range_max;
                                        }
                                        // The double is shown unrounded, so a product such as 0.1
                                        // × 19.96 prints with all its digits.
                                        txtresult.setText(result + " " + drug_unit);
                                        txtnotes.setText(notes);
                                    }
                                }
                                if (c != null) c.close();
                            }
                        } else {

                            Toast toast = Toast.makeText(pic_calc.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            txtresult.setText("");
                            txtnotes.setText("");

                        }
                    } else {

                        Toast toast = Toast.makeText(pic_calc.this, "Please Enter Weight.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        txtresult.setText("");
                        txtnotes.setText("");

                    }
                }else {
                    Toast toast = Toast.makeText(pic_calc.this, "Please Select Drug.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    txtresult.setText("");
                    txtnotes.setText("");

                }
            }
        });
        // Attaches the finished form at index 0 of the inherited content frame, behind any of its
        // other children.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    /**
     * Lets an animated drawable redraw by setting itself again as the action bar background and
     * time its frames through the handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // postAtTime expects an uptime-based time, which is the form the callback's when
            // argument takes.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    /**
     * Handles the up arrow and the overflow actions; every case returns false after acting.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                // The up arrow behaves exactly like the back button.
                super.onBackPressed();
                break;
            case R.id.action_share:
                // Plain-text share intent built from string resources, offered through a chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Share This"));
                break;

            case R.id.action_about:
                Intent about = new Intent(this, com.galdalio.About.class);
                startActivity(about);
                break;

            case R.id.action_settings:

                Intent setting = new Intent(this, Settings.class);
                startActivity(setting);
                break;

            // The title travels in the extras bundle under the key "title" for PostFeedback.
            case R.id.action_send_feedback:
                Bundle bundle = new Bundle();
                bundle.putString("title", "Send Feedback");
                Intent feedbk = new Intent(this, PostFeedback.class);
                feedbk.putExtras(bundle);
                startActivity(feedbk);

                break;

            case R.id.action_rate:
                // The rating page opens only when isNetworkAvailable reports a connected network;
                // otherwise a toast explains why nothing happened.
                if (isNetworkAvailable()) {
                    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
                } else {
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is why null is
        // checked first.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The search item is hidden only when the launching intent carries "frmsrch" equal to "y";
        // no extras or a missing key leaves it visible.
        Bundle b = getIntent().getExtras(); // for search menu

        if (b != null) {
            String frmsearch = b.getString("frmsrch");
            if (frmsearch != null) { //when there is bundle with key "frmsrch"
                if (frmsearch.equals("y")) { // hide search when opened from search
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;
    }

    /**
     * Rounds half up to decimalPlace digits by scaling, rounding to a whole number and scaling
     * back; for example 22.0462 at 2 places gives round(2204.62) = 2205, then 22.05.
     */
    public double roundnum(double number, int decimalPlace) {

        double rounded = 0d;

        // The result is still a double, so a value such as 0.1 × 3 rounded may print with more
        // digits than decimalPlace.
        rounded = (Math.round(number * (Math.pow(10, decimalPlace))) / (Math.pow(10, decimalPlace)));
        return rounded;
    }

}
