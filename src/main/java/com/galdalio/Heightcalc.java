/*
 * Lets a user enter a child's age in years and months, sex and height in cm, inches or feet, and
 * reports the height's centile band under the selected reference ("CDC", "IAP" or "WHO"). onCreate
 * inflates the form, wires its controls and adds it to the inherited content frame. The Enter
 * handler validates and converts the input, calls DrawChart to plot the curves and the entered
 * point, and then calls the matching *_Height_Calculation method to write the verdict into the
 * result view. The chart builders and the calculation methods each open GrowthCalc19_DB_Adapter,
 * read centile rows for the checked sex and close it again. CalculationType and txt_mquery_unttxt
 * are the shared state that the radio handlers set and the other methods read.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.Period;

/**
 * Extends MainActivity and uses mDrawerToggle and menuSearch without declaring them, so both come
 * from it. The views looked up on the activity itself (left_drawer, drawer_layout, content) must
 * already be in the content view when onCreate reaches those lookups.
 */
public class Heightcalc extends com.galdalio.MainActivity {
    public static final String TAG = "Heightcalc";

    /**
     * Builds an instance through the plain constructor with no extras attached, so the fields
     * start at their declared defaults: the "CDC" reference and "cm" as the height unit.
     */
    public static Heightcalc newInstance() {
        Heightcalc fragment = new Heightcalc();
        return fragment;
    }

    /**
     * Frame looked up from the activity's own layout. onCreate adds rootView into it at index 0 as
     * its final step.
     */
    FrameLayout content;
    /**
     * Inflated heightcalc layout. Every form control and the chart are found through it, and the
     * Draw*Chart methods look up radioMale through it on each call, so it must be assigned before
     * the first draw.
     */
    View rootView;
    /**
     * The single chart that all three Draw*Chart methods write into. Each call replaces its data,
     * axis limits and description, so nothing from an earlier draw survives.
     */
    LineChart linechart;
    /**
     * Filled in onCreate with fixed choices: "Month"/"Years" for the first and "Boy"/"Girl" for
     * the second.
     */
    private Spinner spinner1, spinner2;
    /**
     * Created on the thread that constructs the activity. drawableCallback posts drawable
     * animation steps to it and removes them from it.
     */
    private final Handler handler = new Handler();
    /**
     * Background that the action-bar fade starts from. By the end of onCreate it holds the layered
     * drawable built with the new colour, which is the end state of that fade.
     */
    private Drawable oldBackground = null;
    /**
     * Colour of the first action-bar layer. onCreate replaces it with the colour of the second
     * layer before that layer is built.
     */
    private int currentColor = 0xFF666666;
    /**
     * Selected reference, one of "CDC", "IAP" or "WHO". The reference radios and the reset button
     * set it. The Enter handler, DrawChart and CDC_Height_Calculation read it. For any other value
     * DrawChart draws nothing, and the Enter handler computes no verdict.
     */
    String CalculationType = "CDC";
    /**
     * Unit the height field currently holds: "cm", "in" or "ft". Each unit radio converts the
     * field from this unit and then overwrites it with its own. The Enter handler does not read
     * it; it checks which unit radio is selected.
     */
    String txt_mquery_unttxt = "cm";

    /**
     * Drawable.Callback for animated drawables. An invalidation sets the drawable again as the
     * action-bar background so the change is repainted. Scheduled frames are posted to handler at
     * their uptime-based time, and unscheduling removes them from handler.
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
     * Builds the screen in one pass. It marks the drawer entry, updates the notification record,
     * styles the status bar and action bar, prepares the growth database, draws an empty chart,
     * wires the listeners and attaches rootView. The listeners capture the local views found here,
     * so each lookup must stay above the listener that uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first. The lookups of left_drawer, drawer_layout and content, and every
        // getSupportActionBar call below, need the activity's view hierarchy and action bar to be
        // in place.
        super.onCreate(savedInstanceState);
        ListView mDrawerList = (ListView)findViewById(R.id.left_drawer);
        // Marks drawer row 2 (zero-based) as checked. This is the same index that menuRun receives
        // when the drawer opens.
        mDrawerList.setItemChecked(2,true);

        // The adapter is opened and closed around a single update, so no database handle stays
        // open past this block. "C1" is the same key that menuRun receives below.
        NotificationsInAppDBAdapter notificationsInAppDBHelper = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBHelper.Open();
        notificationsInAppDBHelper.updateNotificationMenuRead("C1","1");
        notificationsInAppDBHelper.close();

        setBanner("MCI");

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // is not translucent. Both flags are therefore set before the colour.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Start image for the fade: the initial currentColor layered under actionbar_bottom. It is
        // kept only as oldBackground.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        oldBackground = ld;
        // currentColor changes before the second pair is built. The two layered drawables
        // therefore differ only in their colour layer.
        currentColor = Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        getSupportActionBar().setBackgroundDrawable(newBackground);

        // The transition replaces the plain background set just above and cross-fades from the old
        // layers to the new ones over 20 ms. oldBackground then holds the end state, ready to be
        // the start of any later fade.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = newBackground;

        DrawerLayout mdrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // Only onDrawerOpened is overridden; it reports drawer row 2 and key "C1" to menuRun. With
        // the drawer indicator disabled and home-as-up enabled, the action bar shows an up arrow,
        // and onOptionsItemSelected receives its click as android.R.id.home.
        mDrawerToggle = new ActionBarDrawerToggle(this, mdrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(2, "C1", true);
            }
        };
        mdrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        getSupportActionBar().setTitle("Height Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and attached to content only at the end of onCreate. The
        // lookups below all go through rootView, because its views are not yet part of the
        // activity's hierarchy.
        rootView = inflater.inflate(R.layout.heightcalc, null, false);

        // Runs before the first DrawChart call, which reads the growth tables through
        // GrowthCalc19_DB_Adapter. An IOException is rethrown as an unchecked Error that
        // propagates out of onCreate.
        GrowthCalc_DB_Manager dbManager = new GrowthCalc_DB_Manager(this);
        try {
            dbManager.createDataBase();
        } catch (IOException e) {

            throw new Error("Unable to create database");
        }
        dbManager.close();

        // Captured by the listeners below. The first field holds whole years and the second holds
        // months on top of them; the months may exceed 11, since they are simply added to years ×
        // 12.
        EditText txt_ageinyrmon  = (EditText) rootView.findViewById(R.id.txt_ageinyrmon);
        EditText txt_ageinyrmonths  = (EditText) rootView.findViewById(R.id.txt_ageinyrmonths);
        EditText txt_heightincm = (EditText) rootView.findViewById(R.id.txt_heightincm);

        TextView heightresult = (TextView) rootView.findViewById(R.id.heightresult);
        TextView txt_ageinyrmonthstxt = (TextView)rootView.findViewById(R.id.monthtext);
        // Must be assigned before the DrawChart call just below, because each Draw*Chart method
        // writes into linechart.
        linechart = (LineChart)rootView.findViewById(R.id.linechart);

        // A zero height makes the Draw*Chart methods skip the "Your Value" set. This call
        // therefore shows only the centile curves for the default "CDC" reference and the checked
        // sex.
        Double x = Double.valueOf(0);
        Double y = Double.valueOf(0);
        DrawChart(x, y);
        ScrollView scrollBody = (ScrollView)rootView.findViewById(R.id.bodyscroll);
        // A tap on the scroll body hides the keyboard. Any exception while doing so is swallowed,
        // because the tap has no other effect to protect.
        scrollBody.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txt_heightincm.getWindowToken(), 0);
                } catch (Exception err) {
                }
            }
        });

        spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);

        List<String> list = new ArrayList<String>();
        list.add("Month");
        list.add("Years");

        // Both spinners use the platform's simple item layouts, with a separate layout for the
        // opened drop-down list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);

        spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);

        List<String> list1 = new ArrayList<String>();
        list1.add("Boy");
        list1.add("Girl");

        ArrayAdapter<String> dataAdapter_2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, list1);
        dataAdapter_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(dataAdapter_2);

        RadioButton radioMonth = (RadioButton) rootView.findViewById(R.id.radioMonth);
        RadioButton radioYear = (RadioButton) rootView.findViewById(R.id.radioYear);
        RadioButton radioMale = (RadioButton) rootView.findViewById(R.id.radioMale);
        RadioButton radioFemale = (RadioButton) rootView.findViewById(R.id.radioFemale);

        RadioButton radioCDC = (RadioButton) rootView.findViewById(R.id.radiocdch);
        RadioButton radioIAP = (RadioButton) rootView.findViewById(R.id.radioiaph);
        RadioButton radioWHO = (RadioButton) rootView.findViewById(R.id.radiowhoh);

        // Unit radios. Each one converts the height text from the unit in txt_mquery_unttxt to its
        // own unit, rounds to two decimals and records its unit. Example: 100 cm to inches is 100
        // × 0.393701 = 39.3701, shown as 39.37. Converting back to cm gives 39.37 / 0.393701 ≈
        // 99.9997, shown as 100.0.
        RadioButton radiocmmh = (RadioButton) rootView.findViewById(R.id.radiocmmh);
        RadioButton radioinchmh = (RadioButton) rootView.findViewById(R.id.radioinchmh);
        RadioButton radiofeetmh = (RadioButton) rootView.findViewById(R.id.radiofeetmh);

        radiocmmh.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // An empty or malformed height field only switches the recorded unit; nothing is converted.
                if (fullstop(txt_heightincm).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {

                    // Parsed with Float.parseFloat and then widened to double, so the value
                    // carries float precision before the factor is applied.
                    double txt_wtl_sel = Float.parseFloat(fullstop(txt_heightincm));

                    // Already in cm: no factor is applied, but the value is still rounded when
                    // written back, so "170.456" becomes "170.46".
                    if (txt_mquery_unttxt.equals("cm")) {

                    } else if (txt_mquery_unttxt.equals("in")) {

                        Double txt_wtl_cal = 0.393701;

                        // Inches divided by inches-per-centimetre give centimetres: 39.37 /
                        // 0.393701 ≈ 100.0.
                        txt_wtl_sel = txt_wtl_sel / txt_wtl_cal;

                    } else if (txt_mquery_unttxt.equals("ft")) {

                        Double txt_wtl_cal = 0.0328084;

                        // Feet divided by feet-per-centimetre give centimetres: 3.28 / 0.0328084 ≈
                        // 99.974, shown as 99.97.
                        txt_wtl_sel = txt_wtl_sel / txt_wtl_cal;

                    }
                    txt_heightincm.setText("" + roundnum(txt_wtl_sel, 2));
                }
                // The unit is recorded after the conversion, because the conversion must read the
                // old unit. Swapping the two steps would leave every later switch reading its own
                // unit and applying no factor.
                txt_mquery_unttxt = "cm";
            }
        });

        // Converts to inches. From cm the value is multiplied: 150 × 0.393701 = 59.06. From feet
        // it is divided by feet-per-inch: 5 / 0.0833333 ≈ 60.0. Inches to inches only re-rounds.
        radioinchmh.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (fullstop(txt_heightincm).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {

                    // Same float parse as the cm radio, so an input such as "59.055" reaches the
                    // factor with float precision.
                    double txt_wtl_sel = Float.parseFloat(fullstop(txt_heightincm));

                    if (txt_mquery_unttxt.equals("cm")) {

                        Double txt_wtl_cal = 0.393701;

                        txt_wtl_sel = txt_wtl_sel * txt_wtl_cal;

                    } else if (txt_mquery_unttxt.equals("in")) {

                    } else if (txt_mquery_unttxt.equals("ft")) {

                        Double txt_wtl_cal = 0.0833333;

                        txt_wtl_sel = txt_wtl_sel / txt_wtl_cal;

                    }
                    // The rounded value is written back as text, so the next switch starts from
                    // the two-decimal figure rather than the unrounded one.
                    txt_heightincm.setText("" + roundnum(txt_wtl_sel, 2));
                }
                txt_mquery_unttxt = "in";
            }
        });

        // Converts to feet. From cm: 150 × 0.0328084 = 4.92126, shown as 4.92. From inches: 60 ×
        // 0.0833333 = 4.999998, shown as 5.0. Feet to feet matches neither branch and only
        // re-rounds.
        radiofeetmh.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (fullstop(txt_heightincm).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {

                    double txt_wtl_sel = Float.parseFloat(fullstop(txt_heightincm));

                    if (txt_mquery_unttxt.equals("cm")) {

                        Double txt_wtl_cal = 0.0328084;

                        txt_wtl_sel = txt_wtl_sel * txt_wtl_cal;

                    } else if (txt_mquery_unttxt.equals("in")) {

                        Double txt_wtl_cal = 0.0833333;

                        txt_wtl_sel = txt_wtl_sel * txt_wtl_cal;

                    }
                    txt_heightincm.setText("" + roundnum(txt_wtl_sel, 2));
                }
                txt_mquery_unttxt = "ft";
            }
        });

        // Found here, but its click listener is attached further down, after the unit, sex and
        // reference radios, because the handler reads their checked state.
        Button btnenter = (Button)rootView.findViewById(R.id.btnenter);

        Button btnreset = (Button)rootView.findViewById(R.id.btnreset);
        // Returns the form to its start state: blank age, height and result fields, "Month",
        // "Male" and "CDC" checked, and an empty chart. The unit radios and txt_mquery_unttxt are
        // left as they are, so the height unit carries over.
        btnreset.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                txt_ageinyrmon.setText("");
                txt_heightincm.setText("");
                heightresult.setText("");
                txt_ageinyrmonths.setText("");

                radioMonth.setChecked(true);
                radioYear.setChecked(false);
                radioMale.setChecked(true);
                radioFemale.setChecked(false);
                radioCDC.setChecked(true);
                radioIAP.setChecked(false);
                radioWHO.setChecked(false);
                // Set before DrawChart so that the empty chart is drawn from the "CDC" tables,
                // matching the radio just checked.
                CalculationType = "CDC";
                Double x = Double.valueOf(0);
                Double y = Double.valueOf(0);
                DrawChart(x, y);
            }
        });

        // Changing the sex clears the previous verdict, which belonged to the other sex, and
        // redraws the empty curves. The Draw*Chart methods read radioMale themselves, and this
        // runs after the radio has changed state, so the redraw uses the new sex.
        radioMale.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                heightresult.setText("");
                Double x = Double.valueOf(0);
                Double y = Double.valueOf(0);
                DrawChart(x, y);
            }
        });

        // Same as the male radio: clears the verdict and redraws, and DrawChart reads the now
        // unchecked radioMale to pick "Girl".
        radioFemale.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                heightresult.setText("");
                Double x = Double.valueOf(0);
                Double y = Double.valueOf(0);
                DrawChart(x, y);
            }
        });

        // Each reference radio sets CalculationType first, because DrawChart chooses the chart
        // from it. It then clears the old verdict and draws that reference's empty chart.
        radioCDC.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                CalculationType="CDC";
                heightresult.setText("");
                Double x = Double.valueOf(0);
                Double y = Double.valueOf(0);
                DrawChart(x, y);
                // The IAP button does not change the months field's visibility.
                txt_ageinyrmonths.setVisibility(View.VISIBLE);
                txt_ageinyrmonthstxt.setVisibility(View.VISIBLE);

            }
        });

        radioIAP.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                CalculationType="IAP";
                heightresult.setText("");
                Double x = Double.valueOf(0);
                Double y = Double.valueOf(0);
                DrawChart(x, y);
            }
        });

        radioWHO.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // Same order as the "CDC" radio. Like it, it also makes the months field and its
                // label visible again.
                CalculationType="WHO";
                heightresult.setText("");
                Double x = Double.valueOf(0);
                Double y = Double.valueOf(0);
                DrawChart(x,y);
                txt_ageinyrmonths.setVisibility(View.VISIBLE);
                txt_ageinyrmonthstxt.setVisibility(View.VISIBLE);

            }
        });

        // Validates the age, checks it against the reference's range, validates the height and
        // converts it to cm, then plots the point and writes the verdict. Each failure shows one
        // centred toast and stops there. Example with "CDC": 2 years, 6 months and 3 ft give 30
        // months, inside 0–35, and 3 × 30.48 = 91.44 cm, plotted at x = 30.
        btnenter.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Log.d("height","stp1");

                // A blank years or months field is written back as 0, so entering only one of the
                // two parts is accepted. Both blank asks for the age.
                boolean noAge = fullstop(txt_ageinyrmon).matches("") && fullstop(txt_ageinyrmonths).matches("");
                if (!noAge && fullstop(txt_ageinyrmon).matches("")) {
                    txt_ageinyrmon.setText("" + 0);
                }
                if (!noAge && fullstop(txt_ageinyrmonths).matches("")) {
                    txt_ageinyrmonths.setText("" + 0);
                }

                // False only when both age fields are still blank, which leads to "Please Enter
                // Age."
                if (!(fullstop(txt_ageinyrmon).matches("")) || !(fullstop(txt_ageinyrmonths).matches(""))) {
                    Log.d("height","stp2");
                    // Both fields must match [0-9]+, so a sign or a decimal point in either one
                    // leads to the "Decimal values are not allowed" toast.
                    if ((fullstop(txt_ageinyrmon).matches("[0-9]+")) && (fullstop(txt_ageinyrmonths).matches("[0-9]+")))
                    {
                        Log.d("height","stp3");
                        Double ageinyrmon = Double.parseDouble(fullstop(txt_ageinyrmon));
                        Double ageinyrmonths = Double.parseDouble(fullstop(txt_ageinyrmonths));

                        // These defaults apply only when CalculationType is none of the three
                        // references. Each known reference below sets the age and both limits
                        // itself.
                        Double heightperc_calcage = 0.0;

                        int heightperc_ETmax = 36;
                        int heightperc_ETmin = 0;

                        if (CalculationType.equals("CDC"))
                        {
                            // Age in months since birth: 2 years and 6 months give 2 × 12 + 6 =
                            // 30, and 1 year and 14 months give 26. Accepted "CDC" ages run from 0
                            // to 35 months.
                            heightperc_calcage = (ageinyrmon * 12) + ageinyrmonths;
                            heightperc_ETmin = 0;
                            heightperc_ETmax = 35;
                        }
                        else if (CalculationType.equals("IAP"))
                        {
                            heightperc_calcage = (ageinyrmon * 12) + ageinyrmonths;
                            // "IAP" accepts 60 to 216 months, which is 5 to 18 whole years.
                            heightperc_ETmin = 60;
                            heightperc_ETmax = 216;
                        }
                        else if(CalculationType.equals("WHO")) {
                            heightperc_calcage = (ageinyrmon * 12) + ageinyrmonths;
                            // "WHO" accepts 0 to 60 months.
                            heightperc_ETmin = 0;
                            heightperc_ETmax = 60;
                        }

                        boolean heightperc_ETmin_boo = true;
                        boolean heightperc_ETmax_boo = true;

                        // Below the minimum. The toast gives the limit in whole years by integer
                        // division, so the "IAP" limit of 60 shows as 5. The "CDC" and "WHO"
                        // minimums are 0, and a digits-only age can never fall below 0.
                        if (heightperc_calcage < heightperc_ETmin) {
                            heightperc_ETmin_boo = false;

                            int heightperc_ETmin_y = heightperc_ETmin;

                            if (CalculationType.equals("CDC"))
                            {
                                heightperc_ETmin_y = heightperc_ETmin / 12;
                            }
                            else if (CalculationType.equals("IAP"))
                            {
                                heightperc_ETmin_y = heightperc_ETmin / 12;
                            }
                            else if(CalculationType.equals("WHO")){
                                heightperc_ETmin_y = heightperc_ETmin / 12;
                            }

                            Toast toast = Toast.makeText(Heightcalc.this, "The age should be  " + heightperc_ETmin_y + " years or above.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }

                        // Above the maximum. The "IAP" limit of 216 shows as 18 years and the
                        // "WHO" limit of 60 as 5. "CDC" uses fixed text instead: 35 / 12 is 2 in
                        // integer division, while 35 months is 2 years and 11 months.
                        if (heightperc_calcage > heightperc_ETmax) {
                            heightperc_ETmax_boo = false;
                            int heightperc_ETmax_y = heightperc_ETmax;

                            if (CalculationType.equals("CDC"))
                            {
                                heightperc_ETmax_y = heightperc_ETmax / 12;
                            }
                            else if (CalculationType.equals("IAP"))
                            {
                                heightperc_ETmax_y = heightperc_ETmax / 12;
                            }
                            else if(CalculationType.equals("WHO")){
                                heightperc_ETmax_y = heightperc_ETmax / 12;
                            }

                            if (CalculationType.equals("CDC"))
                            {
                                Toast toast = Toast.makeText(Heightcalc.this, "The age should be 2 years, 11 mnonths or below.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                            else {
                                Toast toast = Toast.makeText(Heightcalc.this, "The age should be " + heightperc_ETmax_y + " years or below.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }

                        // Both flags stay true only when min ≤ age ≤ max. An out-of-range age has
                        // already shown its toast, and nothing further happens.
                        if ((heightperc_ETmin_boo && heightperc_ETmax_boo)) {
                            Log.d("height","stp4");
                            if (!(fullstop(txt_heightincm).matches(""))) {
                                // Accepts "170", "170.", "170.5" and ".5". A sign, a second point
                                // or any letter leads to "Only Numbers are allowed." A height of
                                // "0" passes, but a zero height draws no marker on the chart.
                                if (fullstop(txt_heightincm).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {

                                    double txt_wtl_sel = Double.parseDouble(fullstop(txt_heightincm));

                                        Double txt_wtl_cal;

                                        // A height already in cm is left unchanged. Inches and
                                        // feet are scaled to cm: 60 in × 2.54 = 152.4 cm, and 5 ft
                                        // × 30.48 = 152.4 cm. If no unit radio is checked, the
                                        // number is treated as cm.
                                        if (radiocmmh.isChecked()) {

                                        } else if (radioinchmh.isChecked()) {

                                            txt_wtl_cal = 2.54;

                                            txt_wtl_sel = txt_wtl_sel * txt_wtl_cal;

                                        } else if (radiofeetmh.isChecked()) {

                                            txt_wtl_cal = 30.48;

                                            txt_wtl_sel = txt_wtl_sel * txt_wtl_cal;

                                        }

                                        // The keyboard is hidden before the chart and the verdict
                                        // update, so the result is not covered.
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(txt_heightincm.getWindowToken(), 0);

                                        Double heightper = txt_wtl_sel;

                                        // The label is passed unchanged to the calculation method,
                                        // where it is the sex argument of the database fetch.
                                        // Unchecked radioMale means "Girl".
                                        String gender = "Boy";
                                        if (radioMale.isChecked()) {
                                            gender = "Boy";
                                        } else {
                                            gender = "Girl";
                                        }

                                        // DrawChart takes the height first and the age second. For
                                        // "CDC" the age is the plain month count, so 30 months
                                        // plots at x = 30.
                                        if (CalculationType.equals("CDC"))
                                        {
                                            DrawChart(heightper,heightperc_calcage);
                                        }
                                        else if (CalculationType.equals("IAP"))
                                        {
                                            // A Period from a fixed start day splits the month
                                            // count into years and months: 89 months give 7 years
                                            // and 5 months. Since 5 is in 4–9, the point plots at
                                            // 7.5. 7 years and 10 months plot at 8.0, and 7 years
                                            // and 2 months at 7.0.
                                            LocalDate birthdate = new LocalDate(2000, 1, 1);
                                            LocalDate nowdate = new LocalDate(2000, 1, 1).plusMonths((int) (double) heightperc_calcage);

                                            Period period = new Period(birthdate, nowdate);

                                            int year_Im = period.getYears();

                                            int month_Im = period.getMonths();

                                            Double y = Double.parseDouble(String.valueOf(year_Im));

                                            // round the age to the nearest half year
                                            if ((month_Im >= 4) && (month_Im <= 9))
                                            {
                                                y += 0.5;
                                            }
                                            else if (month_Im > 9)
                                            {
                                                y += 1;
                                            }

                                            DrawChart(heightper, y);
                                        }
                                        else if (CalculationType.equals("WHO"))
                                        {
                                            // The "WHO" chart's x axis is in days, so the month
                                            // count is multiplied by 30: 24 months plot at 720.
                                            DrawChart(heightper,(30.0 * heightperc_calcage));
                                        }

                                        // The verdict is computed after the chart, from the same
                                        // month count and cm height. The months field value is
                                        // passed so that the heading can leave out the months when
                                        // it was 0.
                                        if (CalculationType.equals("CDC"))
                                        {
                                            CDC_Height_Calculation(heightperc_calcage,gender,heightper,heightresult,ageinyrmon,ageinyrmonths);
                                        }
                                        else if (CalculationType.equals("IAP"))
                                        {
                                            IAP_Height_Calculation(heightperc_calcage,gender,heightper,heightresult,ageinyrmon,ageinyrmonths);
                                        }
                                        else if(CalculationType.equals("WHO"))
                                        {
                                            WHO_Height_Calculation(heightperc_calcage,gender,heightper,heightresult,ageinyrmon,ageinyrmonths);
                                        }

                                    } else {
                                        Toast toast = Toast.makeText(Heightcalc.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                            } else {
                                Toast toast = Toast.makeText(Heightcalc.this, "Please Enter Height.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    }
                    else {
                        // Reached when either age field, including one just filled with "0" above,
                        // is not all digits.
                        Toast toast = Toast.makeText(Heightcalc.this, "Only Numbers are allowed. Decimal values are not allowed.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                else {
                    Toast toast = Toast.makeText(Heightcalc.this, "Please Enter Age.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });

        // Attached last, at index 0 of the inherited frame, once every listener is in place.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);

    }

    /**
     * Lets the superclass build the menu, then hides the search item when the launching intent
     * carries extra "frmsrch" equal to "y". menuSearch must already be set by then. Returning true
     * keeps the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String extended = bundle.getString("frmsrch");
            if (extended != null) {
                if (extended.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;
    }

    /**
     * Dispatches on the item id: home goes back, share opens a chooser, and about, settings and
     * feedback start their screens. Rate opens the store link only when a network is connected.
     * Every branch, including ids not listed, returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Bundle bundle;
        Intent intent;
        Intent sendIntent;

        if (id == android.R.id.home) {
            // Calls the superclass's back handling directly. This class's own override only
            // delegates to it, so the effect is the same.
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");
            // The chooser lets the user pick the app that sends the plain-text subject and body
            // from the string resources.
            startActivity(Intent.createChooser(sendIntent, "Share This"));
        } else if (id == R.id.action_about) {
            startActivity(new Intent(this, About.class));
        } else if (id == R.id.action_settings) {
            intent = new Intent(this, Settings.class);
            startActivity(intent);
        } else if (id == R.id.action_send_feedback) {
            // PostFeedback receives its heading through the "title" extra.
            bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            intent = new Intent(this, PostFeedback.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.action_rate) {
            // With no connected network, only a toast is shown and no intent is built. Otherwise
            // the market URI intent is handed to MainActivity.startLink.
            if (isNetworkAvailable()) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, intent);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Rounds to i decimals by scaling, rounding half up with Math.round and scaling back. With i =
     * 2, 39.3701 becomes 3937.01, then 3937, then 39.37. The result is a double, so 100 prints as
     * "100.0".
     */
    public double roundnum(double val, int i) {
        double p = Math.pow(10, i);
        val = val * p;
        double tmp = Math.round(val);
        return tmp/p;
    }

    /**
     * Fetches the "CDC" centile row for the age in months and the sex, compares the cm height with
     * P3…P97, and writes the heading, the P3–P97 normal range and the band into viewweig.
     * Months_month only decides whether the heading shows months.
     */
    public void CDC_Height_Calculation(double AgeInmonths_val,String Gender_val, double PerYear_Value, TextView viewweig, double Months_year, double Months_month)
    {
        Log.d("agemonthsgndr",AgeInmonths_val+"  ,,  "+Gender_val);
        String rstr = "Result:\n";
        // Adding the total months to a fixed start day and taking the Period splits them again, so
        // 0 years and 14 months read "For age 1 Years, 2 Months". When the months field was 0,
        // only years appear: 24 months give "For age 2 Years".
        LocalDate birthdate = new LocalDate(2000, 1, 1);
        LocalDate nowdate = new LocalDate(2000, 1, 1).plusMonths((int)AgeInmonths_val);
        Period period = new Period(birthdate, nowdate);
        if (Months_month==0)
        {
            rstr = rstr + "For age " + period.getYears() + " Years";
        }
        else
        {
            rstr = rstr + "For age " + period.getYears() + " Years, " + period.getMonths() + " Months";
        }

        GrowthCalc19_DB_Adapter growthcalcDatabaseHelper = new GrowthCalc19_DB_Adapter(this);
        growthcalcDatabaseHelper.Open();

        // The first row of this cursor supplies the table's smallest age (column 0) and largest
        // age (column 1). An age equal to either end uses the exact-age fetch, and any other age
        // uses the from–to fetch.
        Cursor CursorMinMaxVal = growthcalcDatabaseHelper.fetchCDCHeightMinMaxDatas();
        Double CursorMinMaxVal_MinAge = CursorMinMaxVal.getDouble(0);
        Double CursorMinMaxVal_MaxAge = CursorMinMaxVal.getDouble(1);

        Cursor CursorVal;

        // Double.equals compares exact values. With a stored minimum of 0.0, an age of 0 months
        // matches it and is fetched as "0.0".
        if ((Double.valueOf(AgeInmonths_val).equals(CursorMinMaxVal_MinAge)) || (Double.valueOf(AgeInmonths_val).equals(CursorMinMaxVal_MaxAge)))
        {
            Double AgeInmonth_val_CDC = AgeInmonths_val;

            // Under "CDC", an age of exactly 36 months is looked up as 35.5 instead.
            if ((CalculationType.equals("CDC")) && (AgeInmonths_val==36))
            {
                AgeInmonth_val_CDC = 35.5;
            }

            CursorVal = growthcalcDatabaseHelper.fetchCDCHeightDatas1((AgeInmonth_val_CDC.toString()), Gender_val);
        }
        else
        {
            Double AgeInmonth_valfrTo_CDC = AgeInmonths_val;

            if ((CalculationType.equals("CDC")) && (AgeInmonths_val==36))
            {
                AgeInmonth_valfrTo_CDC = 35.5;
            }

            // Away from the table ends, the row is searched between the age and one month later:
            // 30 months pass "30.0" and "31.0".
            CursorVal = growthcalcDatabaseHelper.fetchCDCHeightDatas(AgeInmonth_valfrTo_CDC.toString(), String.valueOf(AgeInmonth_valfrTo_CDC + 1.0), Gender_val);
        }

        Log.d("ValCursorCnt", CursorVal.getCount()+"");

        // Only the cursor's current row is read. Each value is trimmed here, and each comparison
        // below parses it again.
        String ValP_3 = CursorVal.getString(CursorVal.getColumnIndex("P3")).trim();

        String ValP_5 = CursorVal.getString(CursorVal.getColumnIndex("P5")).trim();

        String ValP_10 = CursorVal.getString(CursorVal.getColumnIndex("P10")).trim();

        String ValP_25 = CursorVal.getString(CursorVal.getColumnIndex("P25")).trim();

        String ValP_50 = CursorVal.getString(CursorVal.getColumnIndex("P50")).trim();

        String ValP_75 = CursorVal.getString(CursorVal.getColumnIndex("P75")).trim();

        String ValP_90 = CursorVal.getString(CursorVal.getColumnIndex("P90")).trim();

        String ValP_95 = CursorVal.getString(CursorVal.getColumnIndex("P95")).trim();

        String ValP_97 = CursorVal.getString(CursorVal.getColumnIndex("P97")).trim();

        // Outside P3…P97 the band tests are skipped and only the side is reported: strictly below
        // P3 is "Less than", and strictly above P97 is "More than". A height exactly equal to P3
        // or P97 goes to the else branch and is named as that centile.
        if ((Double.parseDouble(ValP_3) > PerYear_Value) || (Double.parseDouble(ValP_97) < PerYear_Value))
        {
            if (Double.parseDouble(ValP_3) > PerYear_Value) {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Less than 3rd centile.");
            } else {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: More than 97th centile.");
            }
        }
        else
        {
            // later matches overwrite earlier ones, so an exact centile wins over a range
            if (Double.parseDouble(ValP_3) <= PerYear_Value && Double.parseDouble(ValP_5) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 3rd and 5th centile.");
            }

            // Each band is half-open, [lower, upper). When the centile values rise from P3 to P97,
            // at most one band test passes for a given height.
            if (Double.parseDouble(ValP_5) <= PerYear_Value && Double.parseDouble(ValP_10) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 5th and 10th centile.");
            }

            if (Double.parseDouble(ValP_10) <= PerYear_Value && Double.parseDouble(ValP_25) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + "cm.\n"
                        + "Current Height: Between 10th and 25th centile.");
            }

            if (Double.parseDouble(ValP_25) <= PerYear_Value && Double.parseDouble(ValP_50) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + "cm.\n"
                        + "Current Height: Between 25th and 50th centile.");
            }

            if (Double.parseDouble(ValP_50) <= PerYear_Value && Double.parseDouble(ValP_75) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 50th and 75th centile.");
            }

            if (Double.parseDouble(ValP_75) <= PerYear_Value && Double.parseDouble(ValP_90) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 75th and 90th centile.");
            }

            if (Double.parseDouble(ValP_90) <= PerYear_Value && Double.parseDouble(ValP_95) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 90th and 95th centile.");
            }

            if (Double.parseDouble(ValP_95) <= PerYear_Value && Double.parseDouble(ValP_97) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 95th and 97th centile.");
            }

            // These are exact double comparisons. A cm height typed with the same decimal text as
            // the stored value parses to the same double and is named as that centile.
            if (Double.parseDouble(ValP_3) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 3rd centile.");
            }

            if (Double.parseDouble(ValP_5) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 5th centile.");
            }

            if (Double.parseDouble(ValP_10) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 10th centile.");
            }

            if (Double.parseDouble(ValP_25) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 25th centile.");
            }

            if (Double.parseDouble(ValP_50) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 50th centile.");
            }

            if (Double.parseDouble(ValP_75) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 75th centile.");
            }

            if (Double.parseDouble(ValP_90) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 90th centile.");
            }

            if (Double.parseDouble(ValP_95) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 95th centile.");
            }

            if (Double.parseDouble(ValP_97) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 97th centile.");
            }
        }

        // Both cursors are closed before the adapter that produced them.
        CursorVal.close();
        CursorMinMaxVal.close();
        growthcalcDatabaseHelper.close();
    }

    /**
     * Same verdict scheme as the "CDC" method, on the seven "IAP" centiles. The row is looked up
     * by age in years rounded to the half year, and an age outside the table's range falls back to
     * the end row.
     */
    public void IAP_Height_Calculation(double AgeInmonths_val,String Gender_val, double PerYear_Value, TextView viewweig, double Months_year, double Months_month)
    {
        Log.d("agemonthsgndr",AgeInmonths_val+"  ,,  "+Gender_val);
        String rstr;
        rstr = "Result:\n";

        LocalDate birthdate = new LocalDate(2000, 1, 1);
        LocalDate nowdate = new LocalDate(2000, 1, 1).plusMonths((int)AgeInmonths_val);

        Period period = new Period(birthdate, nowdate);

        if (Months_month==0)
        {
            rstr = rstr + "For age " + period.getYears() + " Years";
        }
        else
        {
            rstr = rstr + "For age " + period.getYears() + " Years, " + period.getMonths() + " Months";
        }

        // Splits the months again, the same way as for the heading, to get the years and the
        // leftover months that are rounded below.
        LocalDate birthdate1_Im = new LocalDate(2000, 1, 1);
        LocalDate nowdate1_Im = new LocalDate(2000, 1, 1).plusMonths((int) AgeInmonths_val);

        Period period1_Im= new Period(birthdate1_Im, nowdate1_Im);

        Log.d("year & mon val","yearsBetween:"+period1_Im.getYears()
                +" :: monthsBetween:"+period1_Im.getMonths());

        int year_Im = period1_Im.getYears();

        int month_Im = period1_Im.getMonths();

        // Whole years as a Double, ready to take the half-year adjustment and to be passed as text
        // to the fetch.
        Double y = Double.parseDouble(String.valueOf(year_Im));

        // round the age to the nearest half year
        if ((month_Im >= 4) && (month_Im<= 9))
        {
            y += 0.5;
        }
        else if (month_Im > 9)
        {
            y += 1;
        }

        Log.d("valyears::","val years :"+y);

        GrowthCalc19_DB_Adapter growthcalcDatabaseHelper = new GrowthCalc19_DB_Adapter(this);
        growthcalcDatabaseHelper.Open();

        Cursor CursorMinMaxVal = growthcalcDatabaseHelper.fetchIAPHeightMinMaxDatas();
        Double CursorMinMaxVal_MinAge = CursorMinMaxVal.getDouble(0);
        Double CursorMinMaxVal_MaxAge = CursorMinMaxVal.getDouble(1);

        Cursor CursorVal;

        // A rounded age outside the table uses the nearest end row: if the smallest stored age
        // were 5.0, a y of 4.5 would fetch "5.0". Inside the range, y itself is passed, so 7.5
        // fetches "7.5".
        if (y < CursorMinMaxVal_MinAge)
        {
            CursorVal = growthcalcDatabaseHelper.fetchIAPHeightDatas1(CursorMinMaxVal_MinAge.toString(), Gender_val);
        }
        else if (y > CursorMinMaxVal_MaxAge)
        {
            CursorVal = growthcalcDatabaseHelper.fetchIAPHeightDatas1(CursorMinMaxVal_MaxAge.toString(), Gender_val);
        }
        else
        {
            CursorVal = growthcalcDatabaseHelper.fetchIAPHeightDatas1((y.toString()), Gender_val);
        }

        Log.d("ValCursorCnt", CursorVal.getCount()+"");

        String ValP_3 = CursorVal.getString(CursorVal.getColumnIndex("P3")).trim();

        String ValP_10 = CursorVal.getString(CursorVal.getColumnIndex("P10")).trim();

        String ValP_25 = CursorVal.getString(CursorVal.getColumnIndex("P25")).trim();

        String ValP_50 = CursorVal.getString(CursorVal.getColumnIndex("P50")).trim();

        String ValP_75 = CursorVal.getString(CursorVal.getColumnIndex("P75")).trim();

        String ValP_90 = CursorVal.getString(CursorVal.getColumnIndex("P90")).trim();

        String ValP_97 = CursorVal.getString(CursorVal.getColumnIndex("P97")).trim();

        // Same outer test as the "CDC" method: strictly below P3 or strictly above P97.
        if ((Double.parseDouble(ValP_3) > PerYear_Value) || (Double.parseDouble(ValP_97) < PerYear_Value))
        {
            if (Double.parseDouble(ValP_3) > PerYear_Value) {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Less than 3rd centile.");
            } else {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: More than 97th centile.");
            }
        }
        else
        {
            // The "IAP" table has no P5 or P95 columns, so the outer bands are 3rd–10th and
            // 90th–97th.
            if (Double.parseDouble(ValP_3) <= PerYear_Value && Double.parseDouble(ValP_10) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 3rd and 10th centile.");
            }

            if (Double.parseDouble(ValP_10) <= PerYear_Value && Double.parseDouble(ValP_25) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 10th and 25th centile.");
            }

            if (Double.parseDouble(ValP_25) <= PerYear_Value && Double.parseDouble(ValP_50) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 25th and 50th centile.");
            }

            if (Double.parseDouble(ValP_50) <= PerYear_Value && Double.parseDouble(ValP_75) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 50th and 75th centile.");
            }

            if (Double.parseDouble(ValP_75) <= PerYear_Value && Double.parseDouble(ValP_90) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 75th and 90th centile.");
            }

            if (Double.parseDouble(ValP_90) <= PerYear_Value && Double.parseDouble(ValP_97) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 90th and 97th centile.");
            }

            // Exact matches run after the band tests and so replace their text, as in the "CDC"
            // method.
            if (Double.parseDouble(ValP_3) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 3rd centile.");
            }

            if (Double.parseDouble(ValP_10) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 10th centile.");
            }

            if (Double.parseDouble(ValP_25) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 25th centile.");
            }

            if (Double.parseDouble(ValP_50) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 50th centile.");
            }

            if (Double.parseDouble(ValP_75) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 75th centile.");
            }

            if (Double.parseDouble(ValP_90) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 90th centile.");
            }

            if (Double.parseDouble(ValP_97) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 97th centile.");
            }
        }

        // Both cursors are closed before the adapter.
        CursorVal.close();
        CursorMinMaxVal.close();
        growthcalcDatabaseHelper.close();
    }

    /**
     * Same verdict scheme on the eleven "WHO" centiles, which add P5, P15, P85 and P95. There is
     * no min/max lookup; the row is fetched directly for the age converted to days.
     */
    public void WHO_Height_Calculation(double AgeInmonths_val,String Gender_val, double PerYear_Value, TextView viewweig, double Months_year, double Months_month)
    {
        Log.d("agemonthsgndr",AgeInmonths_val+"  ,,  "+Gender_val);
        String rstr = "Result:\n";
        LocalDate birthdate = new LocalDate(2000, 1, 1);
        LocalDate nowdate = new LocalDate(2000, 1, 1).plusMonths((int)AgeInmonths_val);
        Period period = new Period(birthdate, nowdate);
        if (Months_month==0)
        {
            rstr = rstr + "For age " + period.getYears() + " Years";
        }
        else
        {
            rstr = rstr + "For age " + period.getYears() + " Years, " + period.getMonths() + " Months";
        }

        GrowthCalc19_DB_Adapter growthcalcDatabaseHelper = new GrowthCalc19_DB_Adapter(this);
        growthcalcDatabaseHelper.Open();
        // WHO data is keyed by age in days
        Double AgeInmonths_daysval = (AgeInmonths_val * 30.0);

        // 18 months become 540.0 days and are passed as "540.0".
        Cursor CursorVal = growthcalcDatabaseHelper.fetchWHOHeightDatas(AgeInmonths_daysval.toString(), Gender_val);

        Log.d("ValCursorCnt", CursorVal.getCount()+"");

        String ValP_3 = CursorVal.getString(CursorVal.getColumnIndex("P3")).trim();

        String ValP_5 = CursorVal.getString(CursorVal.getColumnIndex("P5")).trim();

        String ValP_10 = CursorVal.getString(CursorVal.getColumnIndex("P10")).trim();

        String ValP_15 = CursorVal.getString(CursorVal.getColumnIndex("P15")).trim();

        String ValP_25 = CursorVal.getString(CursorVal.getColumnIndex("P25")).trim();

        String ValP_50 = CursorVal.getString(CursorVal.getColumnIndex("P50")).trim();

        String ValP_75 = CursorVal.getString(CursorVal.getColumnIndex("P75")).trim();

        String ValP_85 = CursorVal.getString(CursorVal.getColumnIndex("P85")).trim();

        String ValP_90 = CursorVal.getString(CursorVal.getColumnIndex("P90")).trim();

        String ValP_95 = CursorVal.getString(CursorVal.getColumnIndex("P95")).trim();

        String ValP_97 = CursorVal.getString(CursorVal.getColumnIndex("P97")).trim();

        // Outside P3…P97, only the side is reported, as in the other two methods.
        if ((Double.parseDouble(ValP_3) > PerYear_Value) || (Double.parseDouble(ValP_97) < PerYear_Value))
        {
            if (Double.parseDouble(ValP_3) > PerYear_Value) {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Less than 3rd centile.");
            } else {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: More than 97th centile.");
            }
        }
        else
        {
            // Half-open bands across the eleven centiles. When several tests pass, the later one's
            // text remains, and the exact matches further down run last.
            if (Double.parseDouble(ValP_3) <= PerYear_Value && Double.parseDouble(ValP_5) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 3rd and 5th centile.");
            }

            if (Double.parseDouble(ValP_5) <= PerYear_Value && Double.parseDouble(ValP_10) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 5rd and 10th centile.");
            }

            if (Double.parseDouble(ValP_10) <= PerYear_Value && Double.parseDouble(ValP_15) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 10th and 15th centile.");
            }

            if (Double.parseDouble(ValP_15) <= PerYear_Value && Double.parseDouble(ValP_25) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + "\n"
                        + "Current Height: Between 15th and 25th centile.");
            }

            if (Double.parseDouble(ValP_25) <= PerYear_Value && Double.parseDouble(ValP_50) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 25th and 50th centile.");
            }

            if (Double.parseDouble(ValP_50) <= PerYear_Value && Double.parseDouble(ValP_75) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 50th and 75th centile.");
            }

            if (Double.parseDouble(ValP_75) <= PerYear_Value && Double.parseDouble(ValP_85) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 75th and 85th centile.");
            }

            if (Double.parseDouble(ValP_85) <= PerYear_Value && Double.parseDouble(ValP_90) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 85th and 90th centile.");
            }

            if (Double.parseDouble(ValP_90) <= PerYear_Value && Double.parseDouble(ValP_95) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 90th and 95th centile.");
            }

            if (Double.parseDouble(ValP_95) <= PerYear_Value && Double.parseDouble(ValP_97) > PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: Between 95th and 97th centile.");
            }

            if (Double.parseDouble(ValP_3) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 3rd centile.");
            }

            if (Double.parseDouble(ValP_5) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 5th centile.");
            }

            if (Double.parseDouble(ValP_10) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 10th centile.");
            }

            if (Double.parseDouble(ValP_15) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 15th centile.");
            }

            if (Double.parseDouble(ValP_25) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 25th centile.");
            }

            if (Double.parseDouble(ValP_50) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 50th centile.");
            }

            if (Double.parseDouble(ValP_75) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 75th centile.");
            }

            if (Double.parseDouble(ValP_85) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 85th centile.");
            }

            if (Double.parseDouble(ValP_90) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 90th centile.");
            }

            if (Double.parseDouble(ValP_95) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 95th centile.");
            }

            if (Double.parseDouble(ValP_97) == PerYear_Value)
            {
                viewweig.setText(rstr + "\nNormal Range: " + Double.parseDouble(ValP_3) + " to " + Double.parseDouble(ValP_97) + " cm.\n"
                        + "Current Height: 97th centile.");
            }
        }

        // There is only one cursor to close here, because this method makes no min/max query.
        CursorVal.close();
        growthcalcDatabaseHelper.close();
    }

    /**
     * Chooses the chart builder from CalculationType. The first argument is the height and the
     * second is the age, in the same order the builders take them. An unrecognised type draws
     * nothing and leaves the current chart as it is.
     */
    public void DrawChart(Double yval, Double xval)
    {
        if (CalculationType.equals("CDC"))
        {
            DrawCDCChart(yval,xval);
        }
        else if (CalculationType.equals("IAP"))
        {
            DrawIAPChart(yval,xval);
        }
        else if (CalculationType.equals("WHO"))
        {
            DrawWHOChart(yval,xval);
        }
    }

    /**
     * Rebuilds the chart from scratch. It reads the sex radio, loads every "CDC" row for that sex
     * plus the age range, makes one curve per centile, optionally adds the entered point, and sets
     * fixed axes. setData replaces whatever the chart showed before.
     */
    public void DrawCDCChart(Double yval, Double xval)
    {
        List<Entry> entries1 = new ArrayList<Entry>();
        List<Entry> entries2 = new ArrayList<Entry>();
        List<Entry> entries3 = new ArrayList<Entry>();
        List<Entry> entries4 = new ArrayList<Entry>();
        List<Entry> entries5 = new ArrayList<Entry>();
        List<Entry> entries6 = new ArrayList<Entry>();
        List<Entry> entries7 = new ArrayList<Entry>();
        List<Entry> entries8 = new ArrayList<Entry>();
        List<Entry> entries9 = new ArrayList<Entry>();

        String Gender_val = "Boy";

        // The sex is read from the radio on every draw, so callers do not pass it. rootView must
        // already be inflated.
        RadioButton radioMale = (RadioButton) rootView.findViewById(R.id.radioMale);
        if (radioMale.isChecked())
        {
            Gender_val = "Boy";
        }
        else
        {
            Gender_val = "Girl";
        }

        GrowthCalc19_DB_Adapter growthcalcDatabaseHelper = new GrowthCalc19_DB_Adapter(this);
        growthcalcDatabaseHelper.Open();
        Cursor CursorVal = growthcalcDatabaseHelper.fetchallCDCHeightDatasComplete(Gender_val);
        // The min/max ages are used here only as the x-axis limits.
        Cursor CursorMinMaxVal = growthcalcDatabaseHelper.fetchCDCHeightMinMaxDatas();

        Double CursorMinMaxVal_MinAge = CursorMinMaxVal.getDouble(0);
        Double CursorMinMaxVal_MaxAge = CursorMinMaxVal.getDouble(1);

        // Each row adds one point to each of the nine curves, with x the Age column and y the
        // centile value, in the order the cursor returns the rows.
        if (CursorVal!=null)
        {
            CursorVal.moveToFirst();
            for (int i = 0;i<CursorVal.getCount();i++)
            {
                String ValAge = CursorVal.getString(CursorVal.getColumnIndex("Age"));

                String ValP_3 = CursorVal.getString(CursorVal.getColumnIndex("P3"));
                String ValP_5 = CursorVal.getString(CursorVal.getColumnIndex("P5"));
                String ValP_10 = CursorVal.getString(CursorVal.getColumnIndex("P10"));
                String ValP_25 = CursorVal.getString(CursorVal.getColumnIndex("P25"));
                String ValP_50 = CursorVal.getString(CursorVal.getColumnIndex("P50"));
                String ValP_75 = CursorVal.getString(CursorVal.getColumnIndex("P75"));
                String ValP_90 = CursorVal.getString(CursorVal.getColumnIndex("P90"));
                String ValP_95 = CursorVal.getString(CursorVal.getColumnIndex("P95"));
                String ValP_97 = CursorVal.getString(CursorVal.getColumnIndex("P97"));


                entries1.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_3)));
                entries2.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_5)));
                entries3.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_10)));
                entries4.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_25)));
                entries5.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_50)));
                entries6.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_75)));
                entries7.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_90)));
                entries8.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_95)));
                entries9.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_97)));

                CursorVal.moveToNext();
            }
        }

        // Closed before the chart is built. The entry lists already hold every value, so nothing
        // reads the cursors afterwards.
        CursorVal.close();
        CursorMinMaxVal.close();
        growthcalcDatabaseHelper.close();

        // Curves come in matching pairs around the green median: P3/P97 black, P5/P95 grey,
        // P10/P90 magenta and P25/P75 blue. Circles and value labels are off, so only the lines
        // show.
        LineDataSet line1 = new LineDataSet(entries1, "P3");
        line1.setColors(new int[]{Color.BLACK});
        line1.setCircleColor(Color.TRANSPARENT);
        line1.setDrawCircles(false);
        line1.setDrawValues(false);

        LineDataSet line2 = new LineDataSet(entries2, "P5");
        line2.setColors(new int[]{Color.GRAY});
        line2.setCircleColor(Color.TRANSPARENT);
        line2.setDrawCircles(false);
        line2.setDrawValues(false);

        LineDataSet line3 = new LineDataSet(entries3, "P10");
        line3.setColors(new int[]{Color.MAGENTA});
        line3.setCircleColor(Color.TRANSPARENT);
        line3.setDrawCircles(false);
        line3.setDrawValues(false);

        LineDataSet line4 = new LineDataSet(entries4, "P25");
        line4.setColors(new int[]{Color.BLUE});
        line4.setCircleColor(Color.TRANSPARENT);
        line4.setDrawCircles(false);
        line4.setDrawValues(false);

        LineDataSet line5 = new LineDataSet(entries5, "P50");
        line5.setColors(new int[]{Color.GREEN});
        line5.setCircleColor(Color.TRANSPARENT);
        line5.setDrawCircles(false);
        line5.setDrawValues(false);

        LineDataSet line6 = new LineDataSet(entries6, "P75");
        line6.setColors(new int[]{Color.BLUE});
        line6.setCircleColor(Color.TRANSPARENT);
        line6.setDrawCircles(false);
        line6.setDrawValues(false);

        LineDataSet line7 = new LineDataSet(entries7, "P90");
        line7.setColors(new int[]{Color.MAGENTA});
        line7.setCircleColor(Color.TRANSPARENT);
        line7.setDrawCircles(false);
        line7.setDrawValues(false);

        LineDataSet line8 = new LineDataSet(entries8, "P95");
        line8.setColors(new int[]{Color.GRAY});
        line8.setCircleColor(Color.TRANSPARENT);
        line8.setDrawCircles(false);
        line8.setDrawValues(false);

        LineDataSet line9 = new LineDataSet(entries9, "P97");
        line9.setColors(new int[]{Color.BLACK});
        line9.setCircleColor(Color.TRANSPARENT);
        line9.setDrawCircles(false);
        line9.setDrawValues(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(line1);
        dataSets.add(line2);
        dataSets.add(line3);
        dataSets.add(line4);
        dataSets.add(line5);
        dataSets.add(line6);
        dataSets.add(line7);
        dataSets.add(line8);
        dataSets.add(line9);    // add the datasets

        // A one-point set drawn as a red circle labelled with its value. Both Doubles pass through
        // String.valueOf to become floats, so 30 months and 91.44 cm plot at (30.0, 91.44).
        if (!(yval.equals(0.0)))    // mark the entered value
        {
            List<Entry> entries10 = new ArrayList<Entry>();
            entries10.add(new Entry(Float.parseFloat(String.valueOf(xval)), Float.parseFloat(String.valueOf(yval))));
            LineDataSet set1 = new LineDataSet(entries10, "Your Value");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColors(new int[]{Color.RED});
            set1.setCircleColor(Color.RED);
            set1.setDrawCircles(true);
            set1.setDrawValues(true);

            dataSets.add(set1);
        }

        // animateY(20) plays a 20 ms vertical animation on every redraw. Scaling is disabled, so
        // the user cannot zoom away from the fixed axes set below.
        LineData lineData = new LineData(dataSets);
        linechart.setData(lineData);
        linechart.animateY(20);
        linechart.setScaleEnabled(false);
        linechart.getLegend().setWordWrapEnabled(true);

        // The x limits come from the table's age range. The y range is fixed at 40–110 cm on both
        // axes, and setLabelCount(10, true) forces exactly ten evenly spaced labels.
        linechart.getXAxis().setAxisMinimum(Float.parseFloat(String.valueOf(CursorMinMaxVal_MinAge)));
        linechart.getXAxis().setAxisMaximum(Float.parseFloat(String.valueOf(CursorMinMaxVal_MaxAge)));

        XAxis xAxis = linechart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(10,true);

        YAxis leftAxis = linechart.getAxisLeft(); // left y-axis
        leftAxis.setAxisMinimum(40);
        leftAxis.setAxisMaximum(110);
        leftAxis.setLabelCount(10,true);

        YAxis rightAxis = linechart.getAxisRight(); // right y-axis
        rightAxis.setAxisMinimum(40);
        rightAxis.setAxisMaximum(110);
        rightAxis.setLabelCount(10,true);

        // The description names the reference and the sex read above, so it changes when the sex
        // radio does.
        Description desc = new Description();
        desc.setText("CDC - "+Gender_val+" Height Chart");
        linechart.setDescription(desc);

        linechart.invalidate();
    }

    /**
     * Same build as DrawCDCChart with the eleven "WHO" curves, ages in days on the x axis and a y
     * range of 40–125 cm.
     */
    public void DrawWHOChart(Double yval, Double xval)
    {
        List<Entry> entries1 = new ArrayList<Entry>();
        List<Entry> entries2 = new ArrayList<Entry>();
        List<Entry> entries3 = new ArrayList<Entry>();
        List<Entry> entries4 = new ArrayList<Entry>();
        List<Entry> entries5 = new ArrayList<Entry>();
        List<Entry> entries6 = new ArrayList<Entry>();
        List<Entry> entries7 = new ArrayList<Entry>();
        List<Entry> entries8 = new ArrayList<Entry>();
        List<Entry> entries9 = new ArrayList<Entry>();
        List<Entry> entries10 = new ArrayList<Entry>();
        List<Entry> entries11 = new ArrayList<Entry>();

        String Gender_val = "Boy";

        RadioButton radioMale = (RadioButton) rootView.findViewById(R.id.radioMale);
        if (radioMale.isChecked())
        {
            Gender_val = "Boy";
        }
        else
        {
            Gender_val = "Girl";
        }

        GrowthCalc19_DB_Adapter growthcalcDatabaseHelper = new GrowthCalc19_DB_Adapter(this);
        growthcalcDatabaseHelper.Open();
        Cursor CursorVal = growthcalcDatabaseHelper.fetchWHOHeightDatasComplete(Gender_val);
        Cursor CursorMinMaxVal = growthcalcDatabaseHelper.fetchWHOHeightMinMaxDatas();

        Double CursorMinMaxVal_MinAge = CursorMinMaxVal.getDouble(0);
        Double CursorMinMaxVal_MaxAge = CursorMinMaxVal.getDouble(1);

        // Eleven curves per row: P15 and P85 come in addition to the "CDC" set.
        if (CursorVal!=null)
        {
            CursorVal.moveToFirst();
            for (int i = 0;i<CursorVal.getCount();i++)
            {
                String ValAge = CursorVal.getString(CursorVal.getColumnIndex("Age"));

                String ValP_3 = CursorVal.getString(CursorVal.getColumnIndex("P3"));
                String ValP_5 = CursorVal.getString(CursorVal.getColumnIndex("P5"));
                String ValP_10 = CursorVal.getString(CursorVal.getColumnIndex("P10"));
                String ValP_15 = CursorVal.getString(CursorVal.getColumnIndex("P15"));
                String ValP_25 = CursorVal.getString(CursorVal.getColumnIndex("P25"));
                String ValP_50 = CursorVal.getString(CursorVal.getColumnIndex("P50"));
                String ValP_75 = CursorVal.getString(CursorVal.getColumnIndex("P75"));
                String ValP_85 = CursorVal.getString(CursorVal.getColumnIndex("P85"));
                String ValP_90 = CursorVal.getString(CursorVal.getColumnIndex("P90"));
                String ValP_95 = CursorVal.getString(CursorVal.getColumnIndex("P95"));
                String ValP_97 = CursorVal.getString(CursorVal.getColumnIndex("P97"));


                entries1.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_3)));
                entries2.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_5)));
                entries3.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_10)));
                entries4.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_15)));
                entries5.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_25)));
                entries6.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_50)));
                entries7.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_75)));
                entries8.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_85)));
                entries9.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_90)));
                entries10.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_95)));
                entries11.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_97)));

                CursorVal.moveToNext();
            }
        }

        CursorVal.close();
        CursorMinMaxVal.close();
        growthcalcDatabaseHelper.close();

        // Pairs around the green median: P3/P97 black, P5/P95 grey, P10/P90 magenta, P15/P85 blue
        // and P25/P75 cyan.
        LineDataSet line1 = new LineDataSet(entries1, "P3");
        line1.setColors(new int[]{Color.BLACK});
        line1.setCircleColor(Color.TRANSPARENT);
        line1.setDrawCircles(false);
        line1.setDrawValues(false);

        LineDataSet line2 = new LineDataSet(entries2, "P5");
        line2.setColors(new int[]{Color.GRAY});
        line2.setCircleColor(Color.TRANSPARENT);
        line2.setDrawCircles(false);
        line2.setDrawValues(false);

        LineDataSet line3 = new LineDataSet(entries3, "P10");
        line3.setColors(new int[]{Color.MAGENTA});
        line3.setCircleColor(Color.TRANSPARENT);
        line3.setDrawCircles(false);
        line3.setDrawValues(false);

        LineDataSet line4 = new LineDataSet(entries4, "P15");
        line4.setColors(new int[]{Color.BLUE});
        line4.setCircleColor(Color.TRANSPARENT);
        line4.setDrawCircles(false);
        line4.setDrawValues(false);

        LineDataSet line5 = new LineDataSet(entries5, "P25");
        line5.setColors(new int[]{Color.CYAN});
        line5.setCircleColor(Color.TRANSPARENT);
        line5.setDrawCircles(false);
        line5.setDrawValues(false);

        LineDataSet line6 = new LineDataSet(entries6, "P50");
        line6.setColors(new int[]{Color.GREEN});
        line6.setCircleColor(Color.TRANSPARENT);
        line6.setDrawCircles(false);
        line6.setDrawValues(false);

        LineDataSet line7 = new LineDataSet(entries7, "P75");
        line7.setColors(new int[]{Color.CYAN});
        line7.setCircleColor(Color.TRANSPARENT);
        line7.setDrawCircles(false);
        line7.setDrawValues(false);

        LineDataSet line8 = new LineDataSet(entries8, "P85");
        line8.setColors(new int[]{Color.BLUE});
        line8.setCircleColor(Color.TRANSPARENT);
        line8.setDrawCircles(false);
        line8.setDrawValues(false);

        LineDataSet line9 = new LineDataSet(entries9, "P90");
        line9.setColors(new int[]{Color.MAGENTA});
        line9.setCircleColor(Color.TRANSPARENT);
        line9.setDrawCircles(false);
        line9.setDrawValues(false);

        LineDataSet line10 = new LineDataSet(entries10, "P95");
        line10.setColors(new int[]{Color.GRAY});
        line10.setCircleColor(Color.TRANSPARENT);
        line10.setDrawCircles(false);
        line10.setDrawValues(false);

        LineDataSet line11 = new LineDataSet(entries11, "P97");
        line11.setColors(new int[]{Color.BLACK});
        line11.setCircleColor(Color.TRANSPARENT);
        line11.setDrawCircles(false);
        line11.setDrawValues(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(line1);
        dataSets.add(line2);
        dataSets.add(line3);
        dataSets.add(line4);
        dataSets.add(line5);
        dataSets.add(line6);
        dataSets.add(line7);
        dataSets.add(line8);
        dataSets.add(line9);
        dataSets.add(line10);
        dataSets.add(line11);    // add the datasets

        // The caller passes the age already in days, so 24 months appear here as x = 720.
        if (!(yval.equals(0.0)))    // mark the entered value
        {
            List<Entry> entries12 = new ArrayList<Entry>();
            entries12.add(new Entry(Float.parseFloat(String.valueOf(xval)), Float.parseFloat(String.valueOf(yval))));
            LineDataSet set1 = new LineDataSet(entries12, "Your Value");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColors(new int[]{Color.RED});
            set1.setCircleColor(Color.RED);
            set1.setDrawCircles(true);
            set1.setDrawValues(true);

            dataSets.add(set1);
        }

        LineData lineData = new LineData(dataSets);
        linechart.setData(lineData);
        linechart.animateY(20);
        linechart.setScaleEnabled(false);
        linechart.getLegend().setWordWrapEnabled(true);

        // The x limits come from the "WHO" table's smallest and largest ages, in days.
        linechart.getXAxis().setAxisMinimum(Float.parseFloat(String.valueOf(CursorMinMaxVal_MinAge)));
        linechart.getXAxis().setAxisMaximum(Float.parseFloat(String.valueOf(CursorMinMaxVal_MaxAge)));

        XAxis xAxis = linechart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(10,true);

        YAxis leftAxis = linechart.getAxisLeft(); // left y-axis
        leftAxis.setAxisMinimum(40);
        leftAxis.setAxisMaximum(125);
        leftAxis.setLabelCount(10,true);

        YAxis rightAxis = linechart.getAxisRight(); // right y-axis
        rightAxis.setAxisMinimum(40);
        rightAxis.setAxisMaximum(125);
        rightAxis.setLabelCount(10,true);

        Description desc = new Description();
        desc.setText("WHO - "+Gender_val+" Height Chart");
        linechart.setDescription(desc);

        linechart.invalidate();
    }

    /**
     * Same build with the seven "IAP" curves, ages in years on the x axis and a y range of 90–190
     * cm.
     */
    public void DrawIAPChart(Double yval, Double xval)
    {

        List<Entry> entries1 = new ArrayList<Entry>();
        List<Entry> entries2 = new ArrayList<Entry>();
        List<Entry> entries3 = new ArrayList<Entry>();
        List<Entry> entries4 = new ArrayList<Entry>();
        List<Entry> entries5 = new ArrayList<Entry>();
        List<Entry> entries6 = new ArrayList<Entry>();
        List<Entry> entries7 = new ArrayList<Entry>();

        String Gender_val = "Boy";

        RadioButton radioMale = (RadioButton) rootView.findViewById(R.id.radioMale);
        if (radioMale.isChecked())
        {
            Gender_val = "Boy";
        }
        else
        {
            Gender_val = "Girl";
        }

        GrowthCalc19_DB_Adapter growthcalcDatabaseHelper = new GrowthCalc19_DB_Adapter(this);
        growthcalcDatabaseHelper.Open();
        Cursor CursorVal = growthcalcDatabaseHelper.fetchallIAPHeightDatasComplete(Gender_val);
        Cursor CursorMinMaxVal = growthcalcDatabaseHelper.fetchIAPHeightMinMaxDatas();

        Double CursorMinMaxVal_MinAge = CursorMinMaxVal.getDouble(0);
        Double CursorMinMaxVal_MaxAge = CursorMinMaxVal.getDouble(1);

        // Seven curves per row; there are no P5, P15, P85 or P95 columns in this table.
        if (CursorVal!=null)
        {
            CursorVal.moveToFirst();
            for (int i = 0;i<CursorVal.getCount();i++)
            {
                String ValAge = CursorVal.getString(CursorVal.getColumnIndex("Age"));

                String ValP_3 = CursorVal.getString(CursorVal.getColumnIndex("P3"));
                String ValP_10 = CursorVal.getString(CursorVal.getColumnIndex("P10"));
                String ValP_25 = CursorVal.getString(CursorVal.getColumnIndex("P25"));
                String ValP_50 = CursorVal.getString(CursorVal.getColumnIndex("P50"));
                String ValP_75 = CursorVal.getString(CursorVal.getColumnIndex("P75"));
                String ValP_90 = CursorVal.getString(CursorVal.getColumnIndex("P90"));
                String ValP_97 = CursorVal.getString(CursorVal.getColumnIndex("P97"));

                entries1.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_3)));
                entries2.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_10)));
                entries3.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_25)));
                entries4.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_50)));
                entries5.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_75)));
                entries6.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_90)));
                entries7.add(new Entry(Float.parseFloat(ValAge), Float.parseFloat(ValP_97)));

                CursorVal.moveToNext();
            }
        }

        CursorVal.close();
        CursorMinMaxVal.close();
        growthcalcDatabaseHelper.close();

        // Pairs around the green median: P3/P97 black, P10/P90 grey and P25/P75 magenta.
        LineDataSet line1 = new LineDataSet(entries1, "P3");
        line1.setColors(new int[]{Color.BLACK});
        line1.setCircleColor(Color.TRANSPARENT);
        line1.setDrawCircles(false);
        line1.setDrawValues(false);

        LineDataSet line2 = new LineDataSet(entries2, "P10");
        line2.setColors(new int[]{Color.GRAY});
        line2.setCircleColor(Color.TRANSPARENT);
        line2.setDrawCircles(false);
        line2.setDrawValues(false);

        LineDataSet line3 = new LineDataSet(entries3, "P25");
        line3.setColors(new int[]{Color.MAGENTA});
        line3.setCircleColor(Color.TRANSPARENT);
        line3.setDrawCircles(false);
        line3.setDrawValues(false);

        LineDataSet line4 = new LineDataSet(entries4, "P50");
        line4.setColors(new int[]{Color.GREEN});
        line4.setCircleColor(Color.TRANSPARENT);
        line4.setDrawCircles(false);
        line4.setDrawValues(false);

        LineDataSet line5 = new LineDataSet(entries5, "P75");
        line5.setColors(new int[]{Color.MAGENTA});
        line5.setCircleColor(Color.TRANSPARENT);
        line5.setDrawCircles(false);
        line5.setDrawValues(false);

        LineDataSet line6 = new LineDataSet(entries6, "P90");
        line6.setColors(new int[]{Color.GRAY});
        line6.setCircleColor(Color.TRANSPARENT);
        line6.setDrawCircles(false);
        line6.setDrawValues(false);

        LineDataSet line7 = new LineDataSet(entries7, "P97");
        line7.setColors(new int[]{Color.BLACK});
        line7.setCircleColor(Color.TRANSPARENT);
        line7.setDrawCircles(false);
        line7.setDrawValues(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(line1);
        dataSets.add(line2);
        dataSets.add(line3);
        dataSets.add(line4);
        dataSets.add(line5);
        dataSets.add(line6);
        dataSets.add(line7);    // add the datasets

        // The caller passes the age in years rounded to the half year, so 7 years and 5 months
        // plot at x = 7.5.
        if (!(yval.equals(0.0)))    // mark the entered value
        {
            List<Entry> entries8 = new ArrayList<Entry>();
            entries8.add(new Entry(Float.parseFloat(String.valueOf(xval)), Float.parseFloat(String.valueOf(yval))));
            LineDataSet set1 = new LineDataSet(entries8, "Your Value");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColors(new int[]{Color.RED});
            set1.setCircleColor(Color.RED);
            set1.setDrawCircles(true);
            set1.setDrawValues(true);

            dataSets.add(set1);
        }

        LineData lineData = new LineData(dataSets);
        linechart.setData(lineData);
        linechart.animateY(20);
        linechart.setScaleEnabled(false);
        linechart.getLegend().setWordWrapEnabled(true);

        // The x limits come from the "IAP" table's smallest and largest ages, in years.
        linechart.getXAxis().setAxisMinimum(Float.parseFloat(String.valueOf(CursorMinMaxVal_MinAge)));
        linechart.getXAxis().setAxisMaximum(Float.parseFloat(String.valueOf(CursorMinMaxVal_MaxAge)));

        XAxis xAxis = linechart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(10,true);

        YAxis leftAxis = linechart.getAxisLeft(); // left y-axis
        leftAxis.setAxisMinimum(90);
        leftAxis.setAxisMaximum(190);
        leftAxis.setLabelCount(10,true);

        YAxis rightAxis = linechart.getAxisRight(); // right y-axis
        rightAxis.setAxisMinimum(90);
        rightAxis.setAxisMaximum(190);
        rightAxis.setLabelCount(10,true);

        Description desc = new Description();
        desc.setText("IAP - "+Gender_val+" Height Chart");
        linechart.setDescription(desc);
        linechart.setHovered(false);

        linechart.invalidate();

    }

}
