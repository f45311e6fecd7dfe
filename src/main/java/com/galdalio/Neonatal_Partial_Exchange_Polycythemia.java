/*
 * Shows a neonatal partial-exchange calculator: weight, initial hematocrit, goal hematocrit and a
 * term or pre-term choice give a replacement-fluid volume. onCreate styles the action bar and
 * status bar, inflates the form, wires a reference screen and attaches one listener per input.
 * Each listener updates its own validity flag or the age string and then calls calculateFunction,
 * which reads all that shared state. It shows the result only when every flag is set and an age is
 * chosen. Otherwise it prompts for the first missing item. onOptionsItemSelected and
 * onCreateOptionsMenu handle the shared menu.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.text.DecimalFormat;

public class Neonatal_Partial_Exchange_Polycythemia extends MainActivity {


    public static final String TAG = "Neonatal_Partial_Exchange_Polycythemia";
    View rootView;
    EditText ed_hematocrit_goal, ed_hematocrit_initial, ed_weight;
    RadioGroup age_rdgrup;
    TextView txt_result, txt_ml, txt_temp, txt_result2;
    FrameLayout content;
    /**
     * Builds the activity object straight from its constructor and sets nothing on it.
     */
    public static  Neonatal_Partial_Exchange_Polycythemia newInstance() {
        Neonatal_Partial_Exchange_Polycythemia fragment = new Neonatal_Partial_Exchange_Polycythemia();
        return fragment;
    }

    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the outgoing action-bar layer; onCreate then replaces it with the
     * teal used for the incoming layer.
     */
    private int currentColor = 0xFF666666;
    /**
     * Stays empty until a radio button is picked; calculateFunction treats an empty value as an
     * unfinished form.
     */
    String age = "";
    /**
     * Each flag is true only while its field holds a value inside that field's allowed range; the
     * text watchers keep them current.
     */
    boolean weight = false, hematocrit_initial = false, hematocrit_goal = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Opens the notifications database, writes "1" for the "C151" entry and closes it before
        // the screen is built.
        NotificationsInAppDBAdapter dbOpenHelper1 = new NotificationsInAppDBAdapter(this);
        dbOpenHelper1.Open();
        dbOpenHelper1.updateNotificationMenuRead("C151", "1");
        dbOpenHelper1.close();

        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Overrides only onDrawerOpened, so opening the drawer calls menuRun with this
        // calculator's "C151" key.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C151", true);
            }
        };

        drawerLayout.setDrawerListener(mDrawerToggle);
        // Hides the drawer icon; the home button is set up below as an up arrow instead.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        // The status bar takes its own color only after the window is allowed to draw system-bar
        // backgrounds and translucency is cleared.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Builds the outgoing background: the grey color under the shared bottom drawable.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        oldBackground = ld;
        // Builds the incoming background the same way with the teal color, so both layers have
        // matching shapes for the cross-fade.
        currentColor = Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        getSupportActionBar().setBackgroundDrawable(ld);

        // The transition starts on the grey layer and fades to teal over 20 ms; oldBackground then
        // holds the teal layer.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(td);

        // fade the action bar from the old background to the new one
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld;
        setBanner("MCI");
        getSupportActionBar().setTitle( "Partial Exchange for Polycythemia in Neonates");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the view gets its parent when it is added to the content frame
        // at the end of onCreate.
        rootView = inflater.inflate(R.layout.neonatal_partial_exchange_polycythemia, null, false);

        RelativeLayout rll_toolbar = (RelativeLayout)rootView.findViewById(R.id.layout_reference);

        // Reference


        rll_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The reference text is passed as an HTML string; the viewport meta tag fixes the
                // scale for whatever screen renders it.
                String text = "<html><head>"

                        + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"

                        + "</head>"

                        + "<body>"
                        + "<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
                        "<li>Black VD, Rumack CM, Lubchenco LO, Koops BL. Gastrointestinal injury in polycythemic term infants. Pediatrics. 1985;76(2):225-31.</li>" +
                        "</ul>"
                        + "<br />"
                        + "</body></html>";

                // The reference screen gets the calculator title in "calcname" and the HTML in
                // "reftext".
                Intent i = new Intent(Neonatal_Partial_Exchange_Polycythemia.this, CalcRefrence.class);
                i.putExtra("calcname", "Partial Exchange for Polycythemia in Neonates");
                i.putExtra("reftext", text);
                startActivity(i);

            }
        });


        ed_weight = (EditText) rootView.findViewById(R.id.ed_weight);
        ed_hematocrit_initial = (EditText) rootView.findViewById(R.id.ed_hematocrit_initial);
        ed_hematocrit_goal = (EditText) rootView.findViewById(R.id.ed_hematocrit_goal);
        age_rdgrup = (RadioGroup) rootView.findViewById(R.id.age_rdgrup);
        txt_result = (TextView) rootView.findViewById(R.id.txt_result);
        txt_ml = (TextView) rootView.findViewById(R.id.txt_ml);
        txt_temp = (TextView) rootView.findViewById(R.id.txt_temp);
        txt_result2 = (TextView) rootView.findViewById(R.id.txt_result2);
        // Runs once before any input exists; all flags are false, so the weight prompt shows at
        // start.
        calculateFunction();


        ed_weight.addTextChangedListener(new TextWatcher() {


            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Weight counts as valid only when the text parses to a number from 0 to 10 kg
                // inclusive; empty text or anything outside that range clears the flag.
                if (ed_weight.getText().length() != 0) {

                    if (parseDoubleOrNaN(fullstop(ed_weight)) >= 0 && parseDoubleOrNaN(fullstop(ed_weight)) <= 10) {
                        weight = true;

                    } else {
                        weight = false;

                    }
                } else {
                    weight = false;
                }

                calculateFunction();
            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            public void afterTextChanged(Editable s) {


            }
        });


        ed_hematocrit_initial.addTextChangedListener(new TextWatcher() {


            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Initial hematocrit must be from 0 to 100 inclusive.
                if (fullstop(ed_hematocrit_initial).length() != 0) {

                    if (parseDoubleOrNaN(fullstop(ed_hematocrit_initial).toString()) >= 0 && parseDoubleOrNaN(fullstop(ed_hematocrit_initial).toString()) <= 100) {
                        hematocrit_initial = true;

                    } else {
                        hematocrit_initial = false;

                    }
                } else {
                    hematocrit_initial = false;
                }

                calculateFunction();
            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            public void afterTextChanged(Editable s) {


            }
        });
        ed_hematocrit_goal.addTextChangedListener(new TextWatcher() {


            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (fullstop(ed_hematocrit_goal).length() != 0) {

                    // Goal hematocrit has a lower bound of 40, unlike the initial value.
                    if (parseDoubleOrNaN(fullstop(ed_hematocrit_goal).toString()) >= 40 && parseDoubleOrNaN(fullstop(ed_hematocrit_goal).toString()) <= 100) {
                        hematocrit_goal = true;

                    } else {
                        hematocrit_goal = false;
                    }
                } else {
                    hematocrit_goal = false;
                }

                calculateFunction();
            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            public void afterTextChanged(Editable s) {


            }
        });


        age_rdgrup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Reads the checked button from the group and not from checkedId.
                int Id = age_rdgrup.getCheckedRadioButtonId();

                // read the label of the selected radio button
                RadioButton rb = (RadioButton) findViewById(Id);


                // Only a label reading "pre-term" (any case, trimmed) gives Pre-term; every other
                // label gives Term.
                if (rb.getText().toString().toLowerCase().trim().equals("pre-term")) {

                    age = "Pre-term";
                } else {
                    age = "Term";
                }
                calculateFunction();
            }


        });


        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 puts the form below any other child already in the content frame.
        content.addView(rootView, 0);


    }


    /**
     * Writes to the four result views on each call, so every input change redraws them fully. It
     * re-parses the field text, relying on the flags to mean the text is numeric and in range.
     */
    public void calculateFunction() {

        // All three flags plus a chosen age are needed; otherwise control drops to the prompt
        // branch.
        if (weight && hematocrit_initial && hematocrit_goal && !age.equals("")) {
            if (age.toLowerCase().trim().equals("pre-term")) {

                // Requiring initial above goal also keeps the divisor non-zero: goal is at least
                // 40, so initial is above 40.
                if (Double.parseDouble(fullstop(ed_hematocrit_initial).toString()) > Double.parseDouble(fullstop(ed_hematocrit_goal).toString())) {

                    // Pre-term blood volume is 100 mL per kg.
                    double Blood_volume = ((Double.parseDouble(fullstop(ed_weight)))*100);
                    // Volume = (initial − goal)/100 × blood volume ÷ (initial/100). Example: 2 kg
                    // pre-term gives 200 mL; initial 65 and goal 55 give 0.10 × 200 / 0.65 ≈
                    // 30.77, shown as 31.
                    double Net_result = ((((Double.parseDouble(fullstop(ed_hematocrit_initial).toString())/100) - (Double.parseDouble(fullstop(ed_hematocrit_goal).toString())/100))*Blood_volume)/(Double.parseDouble(fullstop(ed_hematocrit_initial).toString())/100));
                    txt_temp.setText("Replacement fluid volume");
                    txt_ml.setText("ml");
                    txt_result.setText(String.valueOf(roundDecimals(Net_result)));
                    // The same rounded figure is used for blood removed and crystalloid given, so
                    // the two volumes always match.
                    txt_result2.setText("Remove " + String.valueOf(roundDecimals(Net_result)) + " mL whole blood, replace " + String.valueOf(roundDecimals(Net_result)) + " mL crystalloid (blood volume = " + String.valueOf(roundDecimals(Blood_volume)) + "mL)");

                } else {
                    txt_temp.setText("");
                    txt_ml.setText("");
                    txt_result.setText("Goal hematocrit should be less than initial. Please re-check values.");
                    txt_result2.setText("");
                }


            } else if (age.toLowerCase().trim().equals("term")) {

                if (Double.parseDouble(fullstop(ed_hematocrit_initial).toString()) > Double.parseDouble(fullstop(ed_hematocrit_goal).toString())) {

                    // Term blood volume is 85 mL per kg. Example: 3 kg gives 255 mL; initial 70
                    // and goal 55 give 0.15 × 255 / 0.70 ≈ 54.64, shown as 55.
                    double Blood_volume = ((Double.parseDouble(fullstop(ed_weight)))*85);
                    double Net_result = ((((Double.parseDouble(fullstop(ed_hematocrit_initial).toString())/100) - (Double.parseDouble(fullstop(ed_hematocrit_goal).toString())/100))*Blood_volume)/(Double.parseDouble(fullstop(ed_hematocrit_initial).toString())/100));
                    txt_temp.setText("Replacement fluid volume");
                    txt_ml.setText("ml");
                    txt_result.setText(String.valueOf(roundDecimals(Net_result)));
                    txt_result2.setText("Remove " + String.valueOf(roundDecimals(Net_result)) + " mL whole blood, replace " + String.valueOf(roundDecimals(Net_result)) + " mL crystalloid (blood volume = " + String.valueOf(roundDecimals(Blood_volume)) + "mL)");


                } else {
                    txt_temp.setText("");
                    txt_ml.setText("");
                    txt_result.setText("Goal hematocrit should be less than initial. Please re-check values.");
                    txt_result2.setText("");
                }

            }
        } else {
            // Prompts are checked in a fixed order (weight, initial, goal), so only the first
            // failing field is named.
            if (!weight) {
                txt_temp.setText("Please enter weight between 0 to 10kg.");
                txt_ml.setText("");
                txt_result.setText("Result : ");
                txt_result2.setText("");
            } else  if (!hematocrit_initial) {
                txt_temp.setText("Please enter hematocrit initial between 0 to 100.");
                txt_ml.setText("");
                txt_result.setText("Result : ");
                txt_result2.setText("");
            } else  if (!hematocrit_goal) {
                txt_temp.setText("Please enter hematocrit goal between 40 to 100.");
                txt_ml.setText("");
                txt_result.setText("Result : ");
                txt_result2.setText("");
            } else { txt_temp.setText("Please fill out required fields.");
                txt_ml.setText("");
                txt_result.setText("Result : ");
                txt_result2.setText("");}
        }
    }
    /**
     * The "#" pattern formats to a whole number with DecimalFormat's default half-even rounding,
     * so 54.64 becomes 55 and 2.5 becomes 2. The text is then parsed back to a double.
     */
    double roundDecimals(double input) {
        input = Double.valueOf(new DecimalFormat("#").format(input));
        return input;
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }



    /**
     * Returns false for every item, including the ones handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The up arrow acts like the back button.
        if (id == android.R.id.home) {

            super.onBackPressed();

        } else if (id == R.id.action_share) {

            // Sends the app's share subject and text as plain text through a system chooser.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            i.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            i.setType("text/plain");
            startActivity(Intent.createChooser(i, "Share This"));

        } else if (id == R.id.action_about) {
            startActivity(new Intent(this, About.class));
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(Neonatal_Partial_Exchange_Polycythemia.this, Settings.class));
        }else if (id == R.id.action_send_feedback) {
            // The feedback screen reads its heading from the "title" extra.
            Intent i = null;
            Bundle b = null;
            b = new Bundle();

            b.putString("title", "Send Feedback");


            i = new Intent(this,  PostFeedback.class);

            i.putExtras(b);
            startActivity(i);
        } else if (id == R.id.action_rate) {

            // Checks connectivity before opening the store link and shows a toast instead when
            // offline.
            if (isNetworkAvailable())
                MainActivity.startLink(Neonatal_Partial_Exchange_Polycythemia.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            else {
                Toast.makeText(Neonatal_Partial_Exchange_Polycythemia.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as unavailable.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared menu is built by the superclass first, so menuSearch exists before it is
        // hidden.
        super.onCreateOptionsMenu(menu);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String my_var = extras.getString("frmsrch");

            // Hides search only when this screen was opened with "frmsrch" set to "y".
            if (my_var != null && my_var.equals("y")) {
                menuSearch.setVisible(false);
            }
        }

        return true;
    }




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
