/*
 * Implements a screen that classifies familial hypercholesterolemia from three inputs: the
 * patient's age band, the degree of the closest affected relative, and total cholesterol. The two
 * radio groups, the cholesterol text field and the unit toggle each update shared fields: three
 * readiness flags, the age and degree codes, and a cholesterol value normalised to mg/dL. Each
 * handler then calls calculateFunction, which prints the verdict only once all three flags are
 * set. Layout and listeners are wired in onCreate, and the inflated view is attached to the
 * inherited content frame last. The class also carries the shared option-menu actions and an
 * action-bar colour transition.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.Callback;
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

import java.util.Locale;

/**
 * Activity for the calculator, reusing the drawer, banner and menu set up by MainActivity.
 */
public class US_Diagnostic_Criteria extends MainActivity {
    public static final String TAG = "US_Diagnostic_Criteria";
    FrameLayout content;
    RadioGroup rdgrup_degree, rdgrup_age;
    /**
     * Cholesterol in mg/dL whatever unit is shown. Every path that sets it converts mmol/L input
     * by 38.67, so the thresholds in calculateFunction can be compared in mg/dL only.
     */
    double cholestrol_in;
    View rootView;
    TextView txt_result, txt_measure_total_cholesterol;
    EditText ed_total_cholesterol;
    RelativeLayout rel_total_cholesterol;
    private final Handler handler = new Handler();
    /**
     * Last action-bar background; becomes the starting layer of the next colour transition.
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    /**
     * Readiness flags. A radio flag turns true on the first selection and never resets. The
     * cholestrol flag is true only while the entered value lies inside the accepted range for the
     * current unit.
     */
    boolean cholestrol = false, degree = false, age = false;
    /**
     * rad1 is the age-band code (1 <20, 2 20-29, 3 30-39, 4 >40) and rad2 the relative-degree code
     * (1 to 3); 0 means nothing chosen yet.
     */
    int rad1 = 0, rad2 = 0;

    /**
     * Factory returning a plain instance; onCreate still sets the activity up.
     */
    public static US_Diagnostic_Criteria newInstance() {
        return new US_Diagnostic_Criteria();
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the notification adapter, sets the record keyed "C126" to "1" and closes it again
        // before the rest of setup runs.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C126", "1");
        notificationsInAppDBAdapter.close();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Drawer toggle whose only override reacts to the drawer opening; the indicator is
        // disabled just after, so no hamburger icon is shown.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C126", true);

            }
        };


        drawer.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        Window window = getWindow();
        // Drawing system-bar backgrounds and clearing translucency are both needed for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        // Builds the grey starting layer (currentColor's initial value) over the bottom-edge
        // drawable, then a teal layer of the same shape, and cross-fades grey to teal in 20 ms.
        // The teal layer is kept in oldBackground for any later transition.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        oldBackground = ld;
        currentColor = Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        getSupportActionBar().setBackgroundDrawable(ld);
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld;
        setBanner("MCI");
        getSupportActionBar().setTitle("US (MEDPED) Diagnostic Criteria for Familial Hypercholesterolemia (FH)");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can be added to the content frame at the end of
        // onCreate.
        rootView = inflater.inflate(R.layout.us_diagnostic_criteria, null, false);
        rdgrup_age = (RadioGroup) rootView.findViewById(R.id.rdgrup_age);
        rdgrup_degree = (RadioGroup) rootView.findViewById(R.id.rdgrup_degree);
        ed_total_cholesterol = (EditText) rootView.findViewById(R.id.ed_total_cholesterol);
        txt_measure_total_cholesterol = (TextView) rootView.findViewById(R.id.txt_measure_total_cholesterol);
        rel_total_cholesterol = (RelativeLayout) rootView.findViewById(R.id.rel_total_cholesterol);
        txt_result = (TextView) rootView.findViewById(R.id.txt_result);
        // The field starts in mmol/L, so the hint and unit label match that unit.
        ed_total_cholesterol.setHint("Norm: 3.9-5.2");
        txt_measure_total_cholesterol.setText("mmol/L");
        RelativeLayout layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an HTML page holding the citation and hands it, with the calculator
                // title, to CalcRefrence through the "calcname" and "reftext" extras.
                String text = "<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
                        + "</head>"
                        + "<body>"
                        + "<span style='font-size:15px;font-weight:bold;'>Reference</span>"
                        + "<br />"
                        + "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
                        + "<li>Williams RR, Hunt SC, Schumacher MC, Hegele RA, Leppert MF, Ludwig EH, et al. Diagnosing heterozygous familial hypercholesterolemia using new practical criteria validated by molecular genetics.Am J Cardiol 1993. Jul;72(2):171-176 10.1016/0002-9149(93)90155-6.</li>"
                        + "</ul>"
                        + "<br />";
                text += "</body></html>";
                Intent i = new Intent(US_Diagnostic_Criteria.this, CalcRefrence.class);
                i.putExtra("calcname", "US (MEDPED) Diagnostic Criteria for Familial Hypercholesterolemia (FH)");
                i.putExtra("reftext", text);
                startActivity(i);
            }
        });
        // No flag is set yet, so this first call shows the "please fill out" prompt.
        calculateFunction();
        // Degree of relative selection
        rdgrup_degree.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any checked change marks the degree as given. The button's label is compared in
                // lower case, and a label matching none of the three leaves rad2 at its previous
                // value.
                degree = true;
                String selectedText = null;
                int selectedId = rdgrup_degree.getCheckedRadioButtonId();
                RadioButton btn = (RadioButton) findViewById(selectedId);
                selectedText = btn.getText().toString();
                if (selectedText.toLowerCase().equals("1st degree")) {
                    rad2 = 1;
                }
                if (selectedText.toLowerCase().equals("2nd degree")) {
                    rad2 = 2;
                }
                if (selectedText.toLowerCase().equals("3rd degree")) {
                    rad2 = 3;
                }

                calculateFunction();
            }

        });
        rdgrup_age.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Same pattern for age: the checked button's text maps to codes 1-4. The ">40"
                // label must match exactly after lower-casing, or rad1 keeps its old value.
                age = true;
                String selectedText = null;
                int selectedId = rdgrup_age.getCheckedRadioButtonId();
                RadioButton btn = (RadioButton) findViewById(selectedId);
                selectedText = btn.getText().toString();
                if (selectedText.toLowerCase().equals("<20")) {
                    rad1 = 1;
                }
                if (selectedText.toLowerCase().equals("20-29")) {
                    rad1 = 2;
                }
                if (selectedText.toLowerCase().equals("30-39")) {
                    rad1 = 3;
                }
                if (selectedText.toLowerCase().equals(">40")) {
                    rad1 = 4;

                }


                calculateFunction();
            }

        });
        // Toggles the cholesterol unit between mmol/L and mg/dL
        rel_total_cholesterol.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a value present, converts it and flips the unit. The label is changed
                // before setText, because setText fires the text watcher below, which reads the
                // label to decide how to interpret the new text and recomputes cholestrol and
                // cholestrol_in. Example: 6.50 mmol/L becomes 251.36 mg/dL (6.50 × 38.67 =
                // 251.355).
                if (fullstop(ed_total_cholesterol).length() != 0) {
                    if (txt_measure_total_cholesterol.getText().toString().toLowerCase().equals("mmol/l")) {
                        txt_measure_total_cholesterol.setText("mg/dL");
                        // 38.67 is the mmol/L to mg/dL factor used across the class. Multiplying
                        // here goes to mg/dL.
                        double factor = 38.67;

                        double d = Double.parseDouble(fullstop(ed_total_cholesterol).toString()) * factor;
                        ed_total_cholesterol.setText(String.valueOf(String.format(Locale.US, "%.2f", d)));
                        cholestrol_in = d;
                        // The mg/dL acceptance range is 100-1000, matching the watcher's check for
                        // this unit.
                        if (Double.parseDouble(fullstop(ed_total_cholesterol).toString()) >= 100 && Double.parseDouble(fullstop(ed_total_cholesterol).toString()) <= 1000) {
                            cholestrol = true;
                        } else {
                            cholestrol = false;
                            Toast.makeText(US_Diagnostic_Criteria.this, "Please enter cholestrol between 100 to 1000mg/dL.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        txt_measure_total_cholesterol.setText("mmol/L");
                        double factor = 38.67;
                        // Going back to mmol/L divides by 38.67. The value stored re-multiplies
                        // the unrounded result, so cholestrol_in stays in mg/dL.
                        double d = Double.parseDouble(fullstop(ed_total_cholesterol).toString()) / factor;
                        ed_total_cholesterol.setText(String.valueOf(String.format(Locale.US, "%.2f", d)));
                        cholestrol_in = d * 38.67;
                        // The mmol/L range is 2.59-25, about 100-967 mg/dL. The toast text rounds
                        // the lower bound to 2.6.
                        if (Double.parseDouble(fullstop(ed_total_cholesterol).toString()) >= 2.59 && Double.parseDouble(fullstop(ed_total_cholesterol).toString()) <= 25) {
                            cholestrol = true;
                        } else {
                            cholestrol = false;
                            Toast.makeText(US_Diagnostic_Criteria.this, "Please enter cholestrol between 2.6 to 25mmol/L.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // With an empty field only the unit label and its normal-range hint switch;
                    // there is no value to convert.
                    if (txt_measure_total_cholesterol.getText().toString().toLowerCase().equals("mmol/l")) {
                        txt_measure_total_cholesterol.setText("mg/dL");
                        ed_total_cholesterol.setHint("Norm: 150-200");
                    } else {
                        txt_measure_total_cholesterol.setText("mmol/L");
                        ed_total_cholesterol.setHint("Norm: 3.9-5.2");
                    }
                }
                calculateFunction();
            }
        });

        ed_total_cholesterol.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit and on every programmatic setText. It validates the text
                // against the range for the unit on the label and stores the mg/dL equivalent. A
                // toast is shown for each out-of-range keystroke, for example while typing the "1"
                // of "150".
                if (fullstop(ed_total_cholesterol).length() != 0) {
                    if (txt_measure_total_cholesterol.getText().toString().toLowerCase().equals("mmol/l")) {
                        if (Double.parseDouble(fullstop(ed_total_cholesterol).toString()) >= 2.59 && Double.parseDouble(fullstop(ed_total_cholesterol).toString()) <= 25) {
                            cholestrol = true;
                        } else {
                            cholestrol = false;
                            Toast.makeText(US_Diagnostic_Criteria.this, "Please enter cholestrol between 2.6 to 25mmol/L.", Toast.LENGTH_SHORT).show();
                        }
                        // In mmol/L mode the stored value is converted, e.g. 5.0 → 193.35 mg/dL.
                        cholestrol_in = Double.parseDouble(fullstop(ed_total_cholesterol).toString()) * 38.67;
                    } else {
                        if (Double.parseDouble(fullstop(ed_total_cholesterol).toString()) >= 100 && Double.parseDouble(fullstop(ed_total_cholesterol).toString()) <= 1000) {
                            cholestrol = true;
                        } else {
                            cholestrol = false;
                            Toast.makeText(US_Diagnostic_Criteria.this, "Please enter cholestrol between 100 to 1000mg/dL.", Toast.LENGTH_SHORT).show();
                        }
                        // In mg/dL mode the parsed text is stored as is.
                        cholestrol_in = Double.parseDouble(fullstop(ed_total_cholesterol).toString());
                    }
                } else {
                    // Clearing the field withdraws the cholesterol input, so the result falls back
                    // to the prompt; the hint is restored for the current unit.
                    cholestrol = false;
                    if (txt_measure_total_cholesterol.getText().toString().toLowerCase().equals("mmol/l")) {
                        ed_total_cholesterol.setHint("Norm: 3.9-5.2");
                    } else {
                        ed_total_cholesterol.setHint("Norm: 150-200");
                    }
                }
                calculateFunction();
            }

        });
        // The inflated layout goes in at index 0 of the inherited content frame, which puts it
        // beneath any other child views already there.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);

    }

    /**
     * Picks a mg/dL threshold from the age band and relative degree, then reports Definite when
     * cholestrol_in reaches it and Unlikely below it. Thresholds rise 10 mg/dL per step from
     * first- to third-degree relative, and with each older age band. The final else arms catch
     * rad2 == 3 and rad1 == 4. Example: age 20-29 (rad1 2), second-degree relative (rad2 2), 6.5
     * mmol/L → 251.355 mg/dL ≥ 250 → Definite.
     */
    public void calculateFunction() {
        if (age && degree && cholestrol) {
            // Under 20: thresholds 220 / 230 / 240 for first / second / third degree.
            if (rad1 == 1) {
                if (rad2 == 1) {
                    if (cholestrol_in < 220) {
                        txt_result.setText("Familial Hypercholesterolemia : Unlikely");
                    } else {
                        txt_result.setText("Familial Hypercholesterolemia : Definite");
                    }
                } else if (rad2 == 2) {
                    if (cholestrol_in < 230) {
                        txt_result.setText("Familial Hypercholesterolemia : Unlikely");
                    } else {
                        txt_result.setText("Familial Hypercholesterolemia : Definite");
                    }
                } else {
                    if (cholestrol_in < 240) {
                        txt_result.setText("Familial Hypercholesterolemia : Unlikely");
                    } else {
                        txt_result.setText("Familial Hypercholesterolemia : Definite");
                    }
                }
            } else if (rad1 == 2) {
                if (rad2 == 1) {
                    if (cholestrol_in < 240) {
                        txt_result.setText("Familial Hypercholesterolemia : Unlikely");
                    } else {
                        txt_result.setText("Familial Hypercholesterolemia : Definite");
                    }
                } else if (rad2 == 2) {
                    if (cholestrol_in < 250) {
                        txt_result.setText("Familial Hypercholesterolemia : Unlikely");
                    } else {
                        txt_result.setText("Familial Hypercholesterolemia : Definite");
                    }
                } else {
                    if (cholestrol_in < 260) {
                        txt_result.setText("Familial Hypercholesterolemia : Unlikely");
                    } else {
                        txt_result.setText("Familial Hypercholesterolemia : Definite");
                    }
                }
            } else if (rad1 == 3) {
                if (rad2 == 1) {
                    if (cholestrol_in < 270) {
                        txt_result.setText("Familial Hypercholesterolemia : Unlikely");
                    } else {
                        txt_result.setText("Familial Hypercholesterolemia : Definite");
                    }
                } else if (rad2 == 2) {
                    if (cholestrol_in < 280) {
                        txt_result.setText("Familial Hypercholesterolemia : Unlikely");
                    } else {
                        txt_result.setText("Familial Hypercholesterolemia : Definite");
                    }
                } else {
                    if (cholestrol_in < 290) {
                        txt_result.setText("Familial Hypercholesterolemia : Unlikely");
                    } else {
                        txt_result.setText("Familial Hypercholesterolemia : Definite");
                    }
                }
            } else {
                if (rad2 == 1) {
                    if (cholestrol_in < 290) {
                        txt_result.setText("Familial Hypercholesterolemia : Unlikely");
                    } else {
                        txt_result.setText("Familial Hypercholesterolemia : Definite");
                    }
                } else if (rad2 == 2) {
                    if (cholestrol_in < 300) {
                        txt_result.setText("Familial Hypercholesterolemia : Unlikely");
                    } else {
                        txt_result.setText("Familial Hypercholesterolemia : Definite");
                    }
                } else {
                    if (cholestrol_in < 310) {
                        txt_result.setText("Familial Hypercholesterolemia : Unlikely");
                    } else {
                        txt_result.setText("Familial Hypercholesterolemia : Definite");
                    }
                }
            }

        } else {
            // Shown whenever any of the three inputs is missing or the cholesterol is outside its
            // accepted range.
            txt_result.setText("Result:\nPlease fill out required field.");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * Handles the shared menu entries: home navigates back, and share opens a chooser for a
     * plain-text message built from string resources. About, settings and feedback each start
     * their screen, and rate is tried only when a network is available. Every branch returns
     * false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;

            case R.id.action_share:

                Intent sendInt = new Intent(android.content.Intent.ACTION_SEND);
                sendInt.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                sendInt.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                sendInt.setType("text/plain");
                startActivity(Intent.createChooser(sendInt, "Share This"));
                break;
            case R.id.action_about:
                startActivity(new Intent(this, About.class));
                break;
            case R.id.action_settings:
                startActivity(new Intent(this, Settings.class));
                break;
            case R.id.action_send_feedback:
                // The feedback screen receives its title through a "title" extra.
                Bundle bundle = new Bundle();
                bundle.putString("title", "Send Feedback");
                Intent feedIntent = new Intent(this, PostFeedback.class);
                feedIntent.putExtras(bundle);
                startActivity(feedIntent);
                break;
            case R.id.action_rate:
                if (isNetworkAvailable()) {
                    // Opens the app's market listing through MainActivity.startLink. Without a
                    // connection the user gets a toast instead.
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

    /**
     * Called only from the rate action.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Drawable callback that makes invalidations repaint by re-setting the action-bar background,
     * and runs scheduled drawable frames through the class's handler.
     */
    private Callback drawableCallback = new Callback() {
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
     * Hides the inherited search item when the launching intent carries frmsrch = "y". It must run
     * after the super call, and returning true lets the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);

            }
        }
        return true;
    }

}
