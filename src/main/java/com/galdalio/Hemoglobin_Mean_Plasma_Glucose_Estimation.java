/*
 * Estimates mean plasma glucose from a hemoglobin A1C value typed by the user, in the unit and
 * number of decimals picked from two spinners. onCreate builds the screen on top of the inherited
 * MainActivity layout: it tints the bars, inflates the calculator view into the content frame,
 * fills the three spinners, and wires them and the input field to calculateFunction. Each listener
 * first stores its selection, or whether the field is empty, in a field and then calls
 * calculateFunction. That method reads these shared fields, applies 35.6 × A1C − 77.3, may convert
 * to mmol/L and rounds. The options menu opens share, about, settings, feedback and store pages.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Class to estimate mean plasma glucose from Hemoglobin A1C and display the result
 *
 */
public class Hemoglobin_Mean_Plasma_Glucose_Estimation extends MainActivity {

    /**
     * Parent frame from the inherited layout; the inflated calculator view is added to it at the
     * end of onCreate.
     */
    FrameLayout content;
    /**
     * Created during field initialization, so it is bound to the thread that constructs the
     * activity; drawableCallback posts and removes drawable animation steps on it.
     */
    private final Handler handler = new Handler();

    /**
     * Background the action bar shows before a change; onCreate first sets it to the start layer,
     * then to the end layer once the transition has begun.
     */
    private Drawable oldBackground = null;
    /**
     * Color of the start layer; onCreate overwrites it with the parsed end color before it builds
     * the end layer.
     */
    private int currentColor = 0xFF666666;
    View rootView;
    TextView txt_hb_result;
    EditText ed_hb;
    /**
     * Lets an animated drawable redraw through the action bar: each invalidation sets that
     * drawable again as the bar background, and each frame step is posted to handler at the given
     * uptime or removed from it.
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
    Spinner decimal_spinner;
    Spinner hb_result_spinner;
    Spinner hb_spinner;
    /**
     * True while the text that fullstop returns for ed_hb is non-empty; calculateFunction clears
     * the result whenever it is false.
     */
    boolean hb = false;

    /**
     * Current spinner texts, empty until each spinner's listener first fires; while one is empty
     * and the field has text, calculateFunction matches no branch and leaves the result as it was.
     */
    String hd_result_spinner_selectitem = "";
    String hd_spinner_selectitem = "";
    String decimal_spinner_selectitem = "";


    public static Hemoglobin_Mean_Plasma_Glucose_Estimation newInstance() {
        Hemoglobin_Mean_Plasma_Glucose_Estimation fragment = new Hemoglobin_Mean_Plasma_Glucose_Estimation();
        return fragment;
    }

    public static final String TAG = "Steroid_Conversion_Calculator";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is opened before updateNotificationMenuRead("C135", "1") and closed right
        // after it, so the update runs only while the adapter is open.
        NotificationsInAppDBAdapter permAdapter = new NotificationsInAppDBAdapter(this);
        permAdapter.Open();
        permAdapter.updateNotificationMenuRead("C135", "1");
        permAdapter.close();

        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            /**
             * Called when drawer is open
             */
            public void onDrawerOpened(View drawerView) {

                menuRun(3, "C135", true);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Disabling the indicator hides the drawer icon on the bar; syncState then matches the
        // toggle to whether the drawer is open or closed.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // The status bar color takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, which is why those flags are changed first.
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Start layer: the initial currentColor under the actionbar_bottom drawable, kept in
        // oldBackground as the first frame of the transition.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        oldBackground = ld;

        currentColor = Color.parseColor("#FF097679");

        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);

        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);

        LayerDrawable ld1 = new LayerDrawable(new Drawable[]{colorDrawable1, bottomDrawable1});

        getSupportActionBar().setBackgroundDrawable(ld1);

        // Fades from the start layer to the end layer over 20 ms; the bar ends up showing this
        // TransitionDrawable, not the plain ld1 set just before.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld1});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Records the end layer so a later transition would start from the layer now shown.
        oldBackground = ld1;

        setBanner("MCI");
        getSupportActionBar().setTitle("Hemoglobin A1C to Mean Plasma Glucose Estimation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout_ attributes are ignored; when it is
        // added to content below, it gets FrameLayout's default params, which fill the parent.
        rootView = inflater.inflate(R.layout.hemoglobin_mean_plasma_glucose, null, false);

        decimal_spinner = (Spinner) rootView.findViewById(R.id.decimal_spinner);
        hb_result_spinner = (Spinner) rootView.findViewById(R.id.hb_result_spinner);
        hb_spinner = (Spinner) rootView.findViewById(R.id.hb_spinner);
        txt_hb_result = (TextView) rootView.findViewById(R.id.txt_hb_result);
        ed_hb = (EditText) rootView.findViewById(R.id.ed_hb);


        RelativeLayout refView = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Opens CalcRefrence with the calculator name in the "calcname" extra and a small HTML
        // page holding the citation in the "reftext" extra.
        refView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                String htmlcontent = "";


                htmlcontent = "<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
                        + "</head><body>";
                htmlcontent += "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />";


                htmlcontent += "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
                        "<li>Rohlfing CL, Wiedmeyer HM, Little RR, et. al. Defining the relationship between plasma glucose and HbA(1c): analysis of glucose profiles and HbA(1c) in the Diabetes Control and Complications Trial. Diabetes Care. 2002 Feb;25(2):275-8.</li>" +
                        "</ul>";

                htmlcontent += "<br />";
                htmlcontent += "</body></html>";
                Intent refIntent = new Intent(Hemoglobin_Mean_Plasma_Glucose_Estimation.this, CalcRefrence.class);
                refIntent.putExtra("calcname", "Hemoglobin A1C to Mean Plasma Glucose Estimation");
                refIntent.putExtra("reftext", htmlcontent);
                startActivity(refIntent);

            }
        });


        // After lowercasing and trimming, these entries must equal the strings calculateFunction
        // compares against: "%", "fraction", "mg/dl", "mmol/l" and the digits 0 to 3.
        final String[] stl_spinner = new String[]{
                "%", "fraction"
        };
        final String[] stl_result_spinner = new String[]{
                "mg/dL", "mmol/L"
        };
        final String[] decimal_spinner_data = new String[]{
                "0", "1", "2", "3"
        };

        ArrayAdapter<String> stl_dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stl_spinner);
        hb_spinner.setAdapter(stl_dataAdapter);


        ArrayAdapter<String> stl_result_dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stl_result_spinner);
        hb_result_spinner.setAdapter(stl_result_dataAdapter);

        ArrayAdapter<String> decimal_spinner_dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, decimal_spinner_data);
        decimal_spinner.setAdapter(decimal_spinner_dataAdapter);

        // Defaults are two decimals, mg/dL and percent input. The listeners attached below still
        // receive them, because a Spinner reports its initial selection through onItemSelected on
        // a later layout pass, which fills the three selection fields.
        decimal_spinner.setSelection(2);
        hb_result_spinner.setSelection(0);
        hb_spinner.setSelection(0);

        hb_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Storing the unit before recomputing lets a unit change update the result without
                // retyping the value.
                hd_spinner_selectitem = hb_spinner.getItemAtPosition(position).toString();

                calculateFunction();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        hb_result_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Output unit stored as shown, for example "mmol/L"; calculateFunction lowercases
                // it before comparing.
                hd_result_spinner_selectitem = hb_result_spinner.getItemAtPosition(position).toString();

                calculateFunction();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        decimal_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Digit text "0" to "3"; calculateFunction compares it as a string to choose the
                // rounding method.
                decimal_spinner_selectitem = decimal_spinner.getItemAtPosition(position).toString();

                calculateFunction();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ed_hb.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // hb follows whether fullstop's text is empty, so the recompute below either shows
                // a value or blanks the result.
                if (fullstop(ed_hb).length() != 0) {
                    hb = true;
                } else {
                    hb = false;
                }
                calculateFunction();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Index 0 places the calculator first among content's children, so any later children are
        // drawn above it.
        content = (FrameLayout) findViewById(R.id.content);

        //Add the created layout to the parent
        content.addView(rootView, 0);
    }

    /**
     * Function to estimate the mean plasma glucose from Hemoglobin A1C
     */


    public void calculateFunction() {
        // The field text must parse as a double, because parseDouble throws NumberFormatException
        // otherwise. Unit texts are lowercased and trimmed before comparing, so "mg/dL" matches
        // "mg/dl".
        if (hb == true) {

            // For percent input, mg/dL = 35.6 × A1C − 77.3, so 7 gives 249.2 − 77.3 = 171.9 and 6
            // gives 136.3. Inputs below about 2.17 give negative values, which are shown as they
            // are.
            if (hd_spinner_selectitem.toLowerCase().trim().equals("%")) {


                // Logs the unrounded mg/dL value under the tag "calculate", whichever unit or
                // decimal count is picked.
                Log.d("calculate", String.valueOf((Double.parseDouble(fullstop(ed_hb).toString()) * 35.6) - 77.3));
                // Each branch fixes one unit and one decimal count. 171.9 shows as 172.0 with 0
                // decimals and as 171.9 with 1, 2 or 3, because the patterns drop trailing zeros
                // and String.valueOf prints the returned double.
                if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mg/dl") && decimal_spinner_selectitem.equals("0")) {
                    double result = (Double.parseDouble(fullstop(ed_hb).toString()) * 35.6) - 77.3;

                    txt_hb_result.setText(String.valueOf(roundDecimals(result)));
                } else if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mg/dl") && decimal_spinner_selectitem.equals("1")) {
                    double result = (Double.parseDouble(fullstop(ed_hb).toString()) * 35.6) - 77.3;

                    txt_hb_result.setText(String.valueOf(roundOneDecimals(result)));
                } else if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mg/dl") && decimal_spinner_selectitem.equals("2")) {
                    double result = (Double.parseDouble(fullstop(ed_hb).toString()) * 35.6) - 77.3;

                    txt_hb_result.setText(String.valueOf(roundTwoDecimals(result)));
                } else if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mg/dl") && decimal_spinner_selectitem.equals("3")) {
                    double result = (Double.parseDouble(fullstop(ed_hb).toString()) * 35.6) - 77.3;

                    txt_hb_result.setText(String.valueOf(roundThreeDecimals(result)));
                } else if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mmol/l") && decimal_spinner_selectitem.equals("0")) {
                    // The mmol/L value is the mg/dL value divided by 18.02, so 7 % gives 171.9 /
                    // 18.02 ≈ 9.5394, shown as 10 when no decimals are chosen.
                    double result = ((Double.parseDouble(fullstop(ed_hb).toString()) * 35.6) - 77.3) / (18.02);

                    txt_hb_result.setText(String.valueOf(roundDecimals(result)));
                } else if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mmol/l") && decimal_spinner_selectitem.equals("1")) {
                    double result = ((Double.parseDouble(fullstop(ed_hb).toString()) * 35.6) - 77.3) / (18.02);

                    txt_hb_result.setText(String.valueOf(roundOneDecimals(result)));
                } else if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mmol/l") && decimal_spinner_selectitem.equals("2")) {
                    double result = ((Double.parseDouble(fullstop(ed_hb).toString()) * 35.6) - 77.3) / (18.02);

                    txt_hb_result.setText(String.valueOf(roundTwoDecimals(result)));
                } else if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mmol/l") && decimal_spinner_selectitem.equals("3")) {
                    double result = ((Double.parseDouble(fullstop(ed_hb).toString()) * 35.6) - 77.3) / (18.02);

                    txt_hb_result.setText(String.valueOf(roundThreeDecimals(result)));
                }
            } else if (hd_spinner_selectitem.toLowerCase().trim().equals("fraction")) {

                // Logs the unrounded mg/dL value for fraction input under the tag
                // "calculate_fraction".
                Log.d("calculate_fraction", String.valueOf((Double.parseDouble(fullstop(ed_hb).toString()) * 100 * 35.6) - 77.3));
                if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mg/dl") && decimal_spinner_selectitem.equals("0")) {
                    double result = (Double.parseDouble(fullstop(ed_hb).toString()) * 100 * 35.6) - 77.3;

                    txt_hb_result.setText(String.valueOf(roundDecimals(result)));
                } else if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mg/dl") && decimal_spinner_selectitem.equals("1")) {
                    double result = (Double.parseDouble(fullstop(ed_hb).toString()) * 100 * 35.6) - 77.3;

                    txt_hb_result.setText(String.valueOf(roundOneDecimals(result)));
                } else if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mg/dl") && decimal_spinner_selectitem.equals("2")) {
                    double result = (Double.parseDouble(fullstop(ed_hb).toString()) * 100 * 35.6) - 77.3;

                    txt_hb_result.setText(String.valueOf(roundTwoDecimals(result)));
                } else if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mg/dl") && decimal_spinner_selectitem.equals("3")) {
                    double result = (Double.parseDouble(fullstop(ed_hb).toString()) * 100 * 35.6) - 77.3;

                    txt_hb_result.setText(String.valueOf(roundThreeDecimals(result)));
                } else if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mmol/l") && decimal_spinner_selectitem.equals("0")) {
                    double result = ((Double.parseDouble(fullstop(ed_hb).toString()) * 100 * 35.6) - 77.3) / (18.02);

                    txt_hb_result.setText(String.valueOf(roundDecimals(result)));
                } else if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mmol/l") && decimal_spinner_selectitem.equals("1")) {
                    double result = ((Double.parseDouble(fullstop(ed_hb).toString()) * 100 * 35.6) - 77.3) / (18.02);

                    txt_hb_result.setText(String.valueOf(roundOneDecimals(result)));
                } else if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mmol/l") && decimal_spinner_selectitem.equals("2")) {
                    double result = ((Double.parseDouble(fullstop(ed_hb).toString()) * 100 * 35.6) - 77.3) / (18.02);

                    txt_hb_result.setText(String.valueOf(roundTwoDecimals(result)));
                } else if (hd_result_spinner_selectitem.toLowerCase().trim().equals("mmol/l") && decimal_spinner_selectitem.equals("3")) {
                    double result = ((Double.parseDouble(fullstop(ed_hb).toString()) * 100 * 35.6) - 77.3) / (18.02);

                    txt_hb_result.setText(String.valueOf(roundThreeDecimals(result)));
                }

            }
        } else {
            // An empty field blanks the result instead of leaving the value from the last input.
            txt_hb_result.setText("");
        }


    }

    /**
     * Rounding the value up to two decimal
     *
     * @param value - The vlue to round
     * @return - Rounded vlaue
     */
    double roundTwoDecimals(double value) {


        // US symbols make the decimal separator a dot, which Double.valueOf can parse on any
        // device locale. DecimalFormat rounds half-even by default and keeps at most two decimals,
        // so 9.5394 becomes 9.54.
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(twoDForm.format(value));
    }

    /**
     * Rounding the value up to one decimal
     *
     * @param value - The vlue to round
     * @return - Rounded vlaue
     */
    double roundOneDecimals(double value) {


        // At most one decimal, so 9.5394 becomes 9.5 and 171.9 stays 171.9.
        DecimalFormat twoDForm = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(twoDForm.format(value));
    }

    /**
     * Rounding the value up to no decimal
     *
     * @param value - The vlue to round
     * @return - Rounded vlaue
     */
    double roundDecimals(double value) {


        // No fraction digits, so 9.5394 becomes 10.0; callers still print a trailing ".0" because
        // the value comes back as a double.
        DecimalFormat twoDForm = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(twoDForm.format(value));
    }

    /**
     * Rounding the value up to three decimal
     *
     * @param value - The vlue to round
     * @return - Rounded vlaue
     */
    double roundThreeDecimals(double value) {


        // At most three decimals, so 9.5394 becomes 9.539; values with fewer digits keep them, and
        // 171.9 stays 171.9.
        DecimalFormat twoDForm = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(twoDForm.format(value));
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognized item starts another screen or the share chooser; false is returned in
        // every case.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The action bar's up arrow behaves like the back key.
            super.onBackPressed();
        } else if (id == R.id.action_share) {

            // Plain-text share whose subject and body come from string resources; the chooser
            // titled "Share This" lets the user pick the target app.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share This"));

        } else if (id == R.id.action_about) {


            Intent intcalc = new Intent(Hemoglobin_Mean_Plasma_Glucose_Estimation.this, About.class);
            Hemoglobin_Mean_Plasma_Glucose_Estimation.this.startActivity(intcalc);
        } else if (id == R.id.action_settings) {

            Intent intcalc = new Intent(Hemoglobin_Mean_Plasma_Glucose_Estimation.this, Settings.class);
            Hemoglobin_Mean_Plasma_Glucose_Estimation.this.startActivity(intcalc);

        } else if (id == R.id.action_send_feedback) {

            // The feedback screen gets its title through the "title" extra.
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent intcalc = new Intent(Hemoglobin_Mean_Plasma_Glucose_Estimation.this, PostFeedback.class);
            intcalc.putExtras(bundle);


            Hemoglobin_Mean_Plasma_Glucose_Estimation.this.startActivity(intcalc);
        } else if (id == R.id.action_rate) {
            // An active network counts here only when it is connected. Without one, only a toast is
            // shown and the store page is not opened.
            if (isNetworkAvailable()) {
                MainActivity.startLink(Hemoglobin_Mean_Plasma_Glucose_Estimation.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            } else {
                Toast.makeText(Hemoglobin_Mean_Plasma_Glucose_Estimation.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }

        }

        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // A launch whose extra "frmsrch" equals "y" hides menuSearch; missing extras, a missing
        // key or any other value leave it unchanged.
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            String frmsearch = intent.getString("frmsrch");
            if (frmsearch != null) {
                if (frmsearch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        // Returning true lets the menu be displayed.
        return true;
    }
}
