/*
 * Shows a calculator screen that estimates corrected serum sodium from a measured sodium and
 * glucose, using a Katz factor of 0.016 and a Hillier factor of 0.024 per mg/dL of glucose above
 * 100. onCreate styles the bars, inflates the form into the inherited content frame and wires
 * listeners. Each text watcher or unit tap re-validates its input, updates the sodium or glucose
 * flag and the mg/dL value in glucose_in, then calls calculateFunction. calculateFunction shows
 * both results only while both flags are true. The options menu opens sharing, about, settings,
 * feedback and store-rating screens.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Locale;

public class Sodium_Correction_Hyperglycemia extends MainActivity{
    FrameLayout content;
    public static final String TAG = "Sodium_Correction_Hyperglycemia";
    View rootView;
    EditText ed_sodium,ed_glucose;
    TextView txt_measure,txt_measure_glucose,txt_katz_result,txt_katz_unit,txt_katz_correctsodium;
    TextView txt_hillier_result,txt_hillier_unit,txt_hillier_correctsodium;
    RelativeLayout rel_glucose,rel_sodium,rel2;
    /**
     * Runs the drawable callbacks below on the main thread's queue.
     */
    private final Handler handler = new Handler();
    /**
     * Background the next action bar transition fades from, starting as the grey layer built in
     * onCreate.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey and is replaced by the teal action bar colour in onCreate.
     */
    private int currentColor = 0xFF666666;
    /**
     * True only while the sodium field holds a value from 90 to 200; gates calculateFunction.
     */
    boolean sodium = false;
    /**
     * True only while the glucose field is within range for its current unit; gates
     * calculateFunction.
     */
    boolean glucose = false;
    /**
     * Converted glucose, in mg/dL whichever unit is shown, fed into both correction formulas.
     */
    double glucose_in;

    // Keeps the action bar background in sync with an animating drawable
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Reapplying the drawable each time it invalidates makes each animation frame show on
            // the action bar.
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

    public static Sodium_Correction_Hyperglycemia newInstance() {

        Sodium_Correction_Hyperglycemia f = new Sodium_Correction_Hyperglycemia();

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Opens the notifications store, marks the menu entry coded C122 as read, then closes it
        // so the store is only held open for this update.
        NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(Sodium_Correction_Hyperglycemia.this);
        db.Open();
        db.updateNotificationMenuRead("C122", "1");
        db.close();
        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer calls the inherited menuRun with this screen's code C122.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C122", true);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home-as-up arrow set below shows instead of the
        // drawer icon.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();


        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Clearing the translucent flag and drawing system bar backgrounds are both needed for
        // setStatusBarColor to take effect.
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Builds the old grey background and the new teal one, each layered with the
        // actionbar_bottom drawable, so the transition only changes the colour.
        Drawable d = new ColorDrawable(currentColor);
        Drawable d1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{d, d1});
        String actionbarColor = "#FF097679";
        currentColor = Color.parseColor(actionbarColor);
        Drawable newBackground = new ColorDrawable(currentColor);
        Drawable d2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        newBackground = new LayerDrawable(new Drawable[]{newBackground, d2});
        getSupportActionBar().setBackgroundDrawable(newBackground);
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                oldBackground,
                newBackground
        });


        // Replaces the plain teal background set just above with a cross-fade from grey to teal
        // that lasts 20 ms.
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Stores the teal background so any later transition fades from it rather than from grey.
        oldBackground = newBackground;

        setBanner("MCI");

        getSupportActionBar().setTitle("Sodium Correction for Hyperglycemia");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater mInflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is added to the content frame at the end of onCreate.
        rootView = mInflate.inflate(
                R.layout.sodium_correction_hyperglycemia, null, false);
        ed_sodium = (EditText) rootView.findViewById(R.id.ed_sodium);
        ed_glucose = (EditText) rootView.findViewById(R.id.ed_glucose);
        txt_measure = (TextView) rootView.findViewById(R.id.txt_measure);
        txt_measure_glucose = (TextView) rootView.findViewById(R.id.txt_measure_glucose);
        rel_glucose = (RelativeLayout) rootView.findViewById(R.id.rel_glucose);
        txt_katz_result = (TextView) rootView.findViewById(R.id.txt_katz_result);
        txt_katz_unit = (TextView) rootView.findViewById(R.id.txt_katz_unit);
        txt_katz_correctsodium = (TextView) rootView.findViewById(R.id.txt_katz_correctsodium);
        txt_hillier_result = (TextView) rootView.findViewById(R.id.txt_hillier_result);
        txt_hillier_unit = (TextView) rootView.findViewById(R.id.txt_hillier_unit);
        txt_hillier_correctsodium = (TextView) rootView.findViewById(R.id.txt_hillier_correctsodium);
        rel2 = (RelativeLayout) rootView.findViewById(R.id.rel2);
        rel_sodium = (RelativeLayout) rootView.findViewById(R.id.rel_sodium);
        // Both units start as mmol/L; the labels themselves are the unit state that the watchers,
        // toggles and calculateFunction read.
        txt_measure.setText("mmol/L");
        txt_measure_glucose.setText("mmol/L");
        ed_sodium.setHint("Norm: 136-145");
        ed_glucose.setHint("Norm: 3.9-5.8");
        RelativeLayout layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the reference page as one HTML string and hands it to CalcRefrence in the
                // calcname and reftext extras.
                String myRef = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
                String ref = "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />";
                ref = ref + "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
                ref = ref + "<li>Katz MA. Hyperglycemia-induced hyponatremia--calculation of expected serum sodium depression. N Engl J Med. 1973 Oct 18;289(16):843-4. PubMed PMID: 4763428.</li><br />";
                ref = ref + "<li>Hillier TA, Abbott RD, Barrett EJ. Hyponatremia: evaluating the correction factor for hyperglycemia. Am J Med. 1999 Apr;106(4):399-403. PubMed PMID: 10225241</li>";
                ref = ref + "</ul>";
                myRef = myRef + ref+"<br />";
                myRef = myRef + "</body></html>";
                Intent myIntent = new Intent(Sodium_Correction_Hyperglycemia.this,
                        CalcRefrence.class);
                myIntent.putExtra("calcname", "Sodium Correction for Hyperglycemia");
                myIntent.putExtra("reftext", myRef);
                startActivity(myIntent);

            }
        });
        // Called before any watcher is attached, so both flags are still false and the screen
        // opens with results hidden and the fill-out prompt shown.
        calculateFunction();
        ed_sodium.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The check runs on every keystroke, so typing 135 passes through 1 and 13, and
                // each of those shows the out-of-range toast before the final value sets the flag.
                if (fullstop(ed_sodium).length() != 0) {
                    double temp = Double.parseDouble(fullstop(ed_sodium).toString());
                    if(temp>=90 && temp<=200)
                        sodium=true;
                    else {
                        sodium=false;
                        Toast.makeText(Sodium_Correction_Hyperglycemia.this, "Please enter sodium between 90 to 200.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An emptied field clears the flag without a toast.
                    sodium=false;
                }
                calculateFunction();
            }
        });
        ed_glucose.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, 
                                      int before, int count) {
                if (fullstop(ed_glucose).length() != 0) {
                    double temp = Double.parseDouble(fullstop(ed_glucose).toString());
                    // The valid range follows the unit label: 1 to 89 for mmol/L, 1 to 1600 for
                    // mg/dL, both inclusive.
                    if (txt_measure_glucose.getText().toString().toLowerCase().equals("mmol/l")) {
                        if(temp>=1 && temp<=89)
                            glucose=true;
                        else {
                            Toast.makeText(Sodium_Correction_Hyperglycemia.this, "Please enter glucose value between 1 to 89 mmol/L.", Toast.LENGTH_SHORT).show();
                            glucose=false;
                        }
                        // glucose_in is always kept in mg/dL
                        glucose_in = (Double.parseDouble(
                                fullstop(ed_glucose).toString()) * 18.018018);
                    } else {
                        if(temp>=1 && temp<=1600)
                            glucose=true;
                        else {
                            Toast.makeText(Sodium_Correction_Hyperglycemia.this, "Please enter glucose value between 1 to 1600 mg/dL.", Toast.LENGTH_SHORT).show();
                            glucose=false;
                        }
                        glucose_in = Double.parseDouble(
                                fullstop(ed_glucose).toString());
                    }
                } else {
                    glucose=false;
                    // With the field empty, only the hint changes, showing the normal range for
                    // the current unit.
                    if (txt_measure_glucose.getText().toString().toLowerCase().equals("mmol/l"))
                        ed_glucose.setHint("Norm: 3.9-5.8");
                    else
                        ed_glucose.setHint("Norm: 70-105");
                }
                calculateFunction();
            }
        });

        // Tapping the glucose unit swaps the label and converts any entered value into the other
        // unit.
        rel_glucose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                if (fullstop(ed_glucose).length() != 0) {

                    if (txt_measure_glucose.getText().toString().toLowerCase().equals("mmol/l")) {
                        // The label is switched before the field is rewritten, so the watcher
                        // fired by setText validates the new text against the new unit's range.
                        txt_measure_glucose.setText("mg/dL");
                        // For example, 10 mmol/L gives 10 × 18.018 = 180.18, shown as 180.18
                        // mg/dL.
                        double temp=Double.parseDouble(fullstop(ed_glucose).toString()) * 18.018;
                        // Locale.US keeps a dot as the decimal mark, so the watcher and the checks
                        // below can parse the text back with parseDouble.
                        ed_glucose.setText(String.valueOf(String.format(Locale.US, "%.2f", (temp))));
                        // Overwrites the value the watcher just computed from the rounded text
                        // with the unrounded product.
                        glucose_in=temp;

                        if(Double.parseDouble(fullstop(ed_glucose).toString()) >= 1){
                            if(Double.parseDouble(fullstop(ed_glucose).toString()) <= 1600) {
                                glucose = true;
                            }
                            else{
                                Toast.makeText(Sodium_Correction_Hyperglycemia.this,"Please enter glucose value between 1 to 1600mg/dL.",Toast.LENGTH_SHORT).show();
                                glucose=false;
                            }
                        }
                        else{
                            Toast.makeText(Sodium_Correction_Hyperglycemia.this,"Please enter glucose value between 1 to 1600mg/dL.",Toast.LENGTH_SHORT).show();
                            glucose=false;
                        }
                    } else {
                        txt_measure_glucose.setText("mmol/L");
                        // For example, 180.18 mg/dL gives 180.18 × 0.0555 = 9.99999, shown as
                        // 10.00 mmol/L.
                        double temp=Double.parseDouble(fullstop(ed_glucose).toString()) * 0.0555;
                        ed_glucose.setText(String.valueOf(String.format(Locale.US, "%.2f", (temp))));
                        // Converts the unrounded mmol/L figure back to mg/dL, because glucose_in
                        // must stay in mg/dL.
                        glucose_in=temp*18.018;

                        if(Double.parseDouble(fullstop(ed_glucose).toString()) >= 1){
                            if(Double.parseDouble(fullstop(ed_glucose).toString()) <= 89) {
                                glucose = true;
                            }
                            else{
                                Toast.makeText(Sodium_Correction_Hyperglycemia.this,"Please enter glucose value between 1 to 89mmol/L.",Toast.LENGTH_SHORT).show();
                                glucose=false;
                            }
                        }
                        else{
                            Toast.makeText(Sodium_Correction_Hyperglycemia.this,"Please enter glucose value between 1 to 89mmol/L.",Toast.LENGTH_SHORT).show();
                            glucose=false;
                        }
                    }

                } else {
                    // With no value, the tap only swaps the label and the hint for that unit.
                    glucose=false;
                    if (txt_measure_glucose.getText().toString().toLowerCase().equals("mmol/l")) {
                        txt_measure_glucose.setText("mg/dL");
                        ed_glucose.setHint("Norm: 70-105");
                    } else {
                        txt_measure_glucose.setText("mmol/L");
                        ed_glucose.setHint("Norm: 3.9-5.8");
                    }
                }
                calculateFunction();
            }
        });

        // Tapping the sodium unit re-validates the value and swaps the label between mmol/L and
        // mEq/L without changing the number.
        rel_sodium.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (fullstop(ed_sodium).length() != 0) {
                    if(Double.parseDouble(fullstop(ed_sodium).toString()) >= 90 && Double.parseDouble(fullstop(ed_sodium).toString()) <= 200)
                        sodium=true;
                    else{
                        Toast.makeText(Sodium_Correction_Hyperglycemia.this,"Please enter sodium between 90 to 200.",Toast.LENGTH_SHORT).show();
                        sodium=false;
                    }

                    if (txt_measure.getText().toString().toLowerCase().equals("mmol/l"))
                        txt_measure.setText("mEq/L");
                    else
                        txt_measure.setText("mmol/L");

                } else {
                    sodium=false;
                    if (txt_measure.getText().toString().toLowerCase().equals("mmol/l")) {
                        txt_measure.setText("mEq/L");
                        ed_sodium.setHint("Norm: 136-145");

                    } else {
                        txt_measure.setText("mmol/L");
                        ed_sodium.setHint("Norm: 136-145");
                    }
                }
                calculateFunction();
            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);


    }

    /**
     * Recomputes and shows both corrected sodium values when both inputs are valid; otherwise it
     * hides the result block and shows a prompt.
     */
    public void calculateFunction(){
        if(sodium && glucose){
        // The result unit reads mmol/L only when both labels are mmol/L; any other combination
        // shows mEq/L.
        if (txt_measure.getText().toString().toLowerCase()
                .equals("mmol/l")
                && txt_measure_glucose.getText().toString().toLowerCase()
                .equals("mmol/l")) {
            txt_katz_unit.setText("mmol/L");
            txt_hillier_unit.setText("mmol/L");
        } else {
            txt_katz_unit.setText("mEq/L");
            txt_hillier_unit.setText("mEq/L");
        }


        // For example, sodium 130 with glucose 20 mmol/L gives glucose_in 360.36, so Katz is 130 +
        // 260.36 × 0.016 = 134.17 and Hillier is 130 + 260.36 × 0.024 = 136.25. Glucose below 100
        // mg/dL lowers both values.
        double temp_katz = Double.parseDouble(fullstop(ed_sodium)
                .toString()) + ((glucose_in - 100) * 0.016);
        double temp_hillier = Double.parseDouble(fullstop(ed_sodium)
                .toString()) + ((glucose_in - 100) *0.024);

        rel2.setVisibility(View.VISIBLE);
        txt_katz_result.setText(String.valueOf(String.format(
                "%.2f", (temp_katz))));
        txt_katz_correctsodium.setText("Kartz Corrected Sodium");
        txt_hillier_result.setText(String.valueOf(String.format(
                "%.2f", (temp_hillier))));
        txt_hillier_correctsodium.setText("Hillier Corrected Sodium");
    } else {
        // Only the Katz text views are reset here; the Hillier ones stay hidden inside rel2.
        rel2.setVisibility(View.GONE);
        txt_katz_result.setText("Result:");
        txt_katz_unit.setText("");
        txt_katz_correctsodium
                .setText("Please fill out required field.");
    }}

    /**
     * Only delegates to the inherited back handling.
     */
    public void onBackPressed(){
        super.onBackPressed();
    }

    /**
     * Handles each menu action by starting the matching screen or intent; it returns false whether
     * or not an item matched.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the back key.
                super.onBackPressed();
                break;
            case R.id.action_share:
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                share.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, "Share This"));
                break;
            case R.id.action_about:

                Intent myIntentAbout = new Intent(Sodium_Correction_Hyperglycemia.this, About.class);
                startActivity(myIntentAbout);

                break;

            case R.id.action_settings:

                Intent myIntent = new Intent(Sodium_Correction_Hyperglycemia.this, Settings.class);
                startActivity(myIntent);
                break;
            case R.id.action_send_feedback:
                Bundle args = new Bundle();
                args.putString("title", "Send Feedback");
                Intent myIntent1 = new Intent(Sodium_Correction_Hyperglycemia.this, PostFeedback.class);
                myIntent1.putExtras(args);
                startActivity(myIntent1);
                break;
            case R.id.action_rate:
                // The store page opens through MainActivity.startLink only when the check below
                // finds a connected network; otherwise a toast is shown.
                if (isNetworkAvailable())
                    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
                else
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;

        }
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Lets the inherited menu set-up run first, since menuSearch is used below, then hides search
     * when the screen was started with the frmsrch extra set to y.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String value = extras.getString("frmsrch");
            if (value != null) {
                if (value.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;

    }

}
