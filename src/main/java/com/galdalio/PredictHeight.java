/*
 * Builds a mid-parental height calculator screen on top of the inherited MainActivity shell.
 * onCreate does all the setup: it marks the menu entry as read, styles the action bar and status
 * bar, inflates the form, and attaches click handlers. The unit radio buttons rewrite the text
 * already typed into the father and mother fields. The two string fields txt_query_unttxt and
 * txt_mquery_unttxt record which unit that text is in, so every toggle converts from the last unit
 * and then stores the new one. The enter button validates both fields, converts them to
 * centimetres from whichever radio is checked, and writes the rounded prediction into the result
 * view.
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

public class PredictHeight extends MainActivity {

    public static final String TAG = "PredictHeight";
    RelativeLayout layout_reference;

    public static PredictHeight newInstance() {
        PredictHeight fragment = new PredictHeight();
        return fragment;
    }

    View rootView;
    FrameLayout content;
    private Spinner spinner1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run first, because it provides the left drawer, the drawer
        // layout, the action bar and the content frame that the following lines look up by id.
        super.onCreate(savedInstanceState);
        ((ListView) findViewById(R.id.left_drawer)).setItemChecked(3, true);

        // The adapter is opened, used for one update that flags the "C4" notification entry as
        // read, and closed straight away, so no database handle stays open for the activity's
        // life.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C4","1");
        notificationsInAppDBAdapter.close();

        // A new toggle replaces the inherited one so that opening the drawer calls menuRun with
        // index 3 and key "C4", the same index checked in the drawer list above.
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C4", true);
            }

        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the action bar shows the up arrow enabled below, and
        // onOptionsItemSelected handles it as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Predict Height Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so nothing shows until it is added to the
        // content frame at the end of onCreate.
        rootView = inflater.inflate(R.layout.predictheight, null, false);
        Window w = getWindow();
        // A custom status bar colour takes effect only when the window draws the system bar
        // backgrounds and the translucent status flag is cleared.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        // At this point currentColor still holds the field's starting value, so the old layer is
        // the default bar colour with the bottom drawable stacked on it.
        ColorDrawable newColor1 = new ColorDrawable(currentColor);
        Drawable d1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{newColor1, d1});
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable newColor = new ColorDrawable(currentColor);
        Drawable d = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{newColor, d});
        getSupportActionBar().setBackgroundDrawable(newBackground);
        // The cross-fade runs from the old background to the new one over 20 ms. oldBackground is
        // then set to the new layer, so any later transition starts from the colour shown now.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = newBackground;
        setBanner("MCI");
        final EditText txt_query = (EditText) rootView.findViewById(R.id.txt_query);
        final EditText txt_mquery = (EditText) rootView.findViewById(R.id.txt_mquery);
         final TextView txt_pquery = (TextView) rootView.findViewById(R.id.txt_pquery);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reference text is built as a full HTML page and handed to CalcRefrence as
                // the "reftext" extra, with "calcname" as its title. The page is rebuilt on every
                // tap.
                String reftext = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; " +
                        "maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br />" +
                        "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
                        "<li>Gray, Horace. \"Prediction of Adult Stature\". Child Development Volume 19 Number 3. 3 September 1948. Society for Research in Child Development.</li><br />" +
                        "<li>Khamis, Harry J and Roche, Alex F. \"Predicting Adult Stature Without Using Skeletal Age: The Khamis-Roche Method\". " +
                        "Pediatrics. October 1994. American Academy of Pediatrics.</li>" +
                        "</ul>";
                reftext += "<br />";

                reftext += "</body></html>";

                Intent myintent = new Intent(PredictHeight.this, CalcRefrence.class);
                myintent.putExtra("calcname", "Predict Height");
                myintent.putExtra("reftext", reftext);
                startActivity(myintent);
            }
        });

        // Position 0 is a placeholder entry, and the reset button returns the spinner to it.
        spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
        List<String> list = new ArrayList<String>();
        list.add("---Select---");
        list.add("Boy");
        list.add("Girl");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PredictHeight.this, R.layout.spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);
        final RadioButton radioMale = (RadioButton) rootView.findViewById(R.id.radioMale);
        final RadioButton radioFemale = (RadioButton) rootView.findViewById(R.id.radioFemale);

        final RadioButton radiocmfh = (RadioButton) rootView.findViewById(R.id.radiocmfh);
        final RadioButton radioinchfh = (RadioButton) rootView.findViewById(R.id.radioinchfh);
        final RadioButton radiofeetfh = (RadioButton) rootView.findViewById(R.id.radiofeetfh);

        final RadioButton radiocmmh = (RadioButton) rootView.findViewById(R.id.radiocmmh);
        final RadioButton radioinchmh = (RadioButton) rootView.findViewById(R.id.radioinchmh);
        final RadioButton radiofeetmh = (RadioButton) rootView.findViewById(R.id.radiofeetmh);


        // This converts the father's text into centimetres from the unit recorded in
        // txt_query_unttxt. For example, 66.93 in divided by 0.393701 (inches per cm) gives
        // 170.0003, which is shown as 170.0. Text that fails the number pattern is left untouched.
        radiocmfh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pattern accepts digits with an optional point and decimals, or a point
                // followed by digits. Signs, exponents and empty text do not match, so parseFloat
                // below sees only plain decimals.
                if (fullstop(txt_query).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                    double txtnocal = Float.parseFloat(fullstop(txt_query));
                    if (txt_query_unttxt.equals("cm")) {
                        // already in centimetres
                    } else if (txt_query_unttxt.equals("in")) {
                        txtnocal = txtnocal / 0.393701;
                    } else if (txt_query_unttxt.equals("ft")) {
                        txtnocal = txtnocal / 0.0328084;
                    }

                    // Rounding to two places on each toggle keeps round trips close. 170 cm
                    // becomes 66.93 in and then 170.0 cm again.
                    txt_query.setText("" + roundnum(txtnocal, 2));
                }
                // The unit is recorded even when the field is empty or not a number, so a number
                // typed afterwards is read in this unit by the next toggle.
                txt_query_unttxt = "cm";
            }
        });

        // This converts to inches from the recorded unit. Centimetres are multiplied by 0.393701,
        // so 170 cm gives 66.93. Feet are divided by 0.0833333 (feet per inch), so 5.5 ft gives
        // 66.0.
        radioinchfh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullstop(txt_query).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                    double txtnocal = Float.parseFloat(fullstop(txt_query));
                    if (txt_query_unttxt.equals("cm")) {
                        txtnocal = txtnocal * 0.393701;
                    } else if (txt_query_unttxt.equals("in")) {
                        // already in inches
                    } else if (txt_query_unttxt.equals("ft")) {
                        txtnocal = txtnocal / 0.0833333;
                    }

                    txt_query.setText("" + roundnum(txtnocal, 2));
                }
                // The unit is stored even when no conversion happened, for the same reason as in
                // the centimetre handler.
                txt_query_unttxt = "in";
            }
        });


        // This converts to feet. Centimetres are multiplied by 0.0328084, so 170 cm gives 5.58.
        // Inches are multiplied by 0.0833333, so 66 in gives 5.5.
        radiofeetfh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullstop(txt_query).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                    double txtnocal = Float.parseFloat(fullstop(txt_query));
                    if (txt_query_unttxt.equals("cm")) {
                        txtnocal = txtnocal * 0.0328084;
                    } else if (txt_query_unttxt.equals("in")) {
                        txtnocal = txtnocal * 0.0833333;
                    } else if (txt_query_unttxt.equals("ft")) {
                        // already in feet
                    }
                    txt_query.setText("" + roundnum(txtnocal, 2));
                }
                txt_query_unttxt = "ft";
            }
        });

        //Mother
        radiocmmh.setOnClickListener(new View.OnClickListener() {
            // The mother's handlers mirror the father's. They use txt_mquery and its own unit
            // field txt_mquery_unttxt, so the two heights can be in different units.
            @Override
            public void onClick(View v) {
                if (fullstop(txt_mquery).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                    double txtnocal = Float.parseFloat(fullstop(txt_mquery));
                    if (txt_mquery_unttxt.equals("cm")) {
                        // already in centimetres
                    } else if (txt_mquery_unttxt.equals("in")) {
                        txtnocal = txtnocal / 0.393701;
                    } else if (txt_mquery_unttxt.equals("ft")) {
                        txtnocal = txtnocal / 0.0328084;
                    }

                    txt_mquery.setText("" + roundnum(txtnocal, 2));
                }
                // Recording the unit here keeps txt_mquery_unttxt in step with the checked radio,
                // even when the field holds no number.
                txt_mquery_unttxt = "cm";
            }
        });

        // This converts the mother's text to inches: 0.393701 per cm, or dividing feet by
        // 0.0833333.
        radioinchmh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullstop(txt_mquery).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                    double txtnocal = Float.parseFloat(fullstop(txt_mquery));
                    if (txt_mquery_unttxt.equals("cm")) {
                        txtnocal = txtnocal * 0.393701;
                    } else if (txt_mquery_unttxt.equals("in")) {
                        // already in inches
                    } else if (txt_mquery_unttxt.equals("ft")) {
                        txtnocal = txtnocal / 0.0833333;
                    }

                    txt_mquery.setText("" + roundnum(txtnocal, 2));
                }
                // Once this is stored, the next mother toggle reads the text as inches.
                txt_mquery_unttxt = "in";
            }
        });

        // This converts the mother's text to feet: 0.0328084 per cm, or 0.0833333 per inch.
        radiofeetmh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullstop(txt_mquery).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                    double txtnocal = Float.parseFloat(fullstop(txt_mquery));
                    if (txt_mquery_unttxt.equals("cm")) {
                        txtnocal = txtnocal * 0.0328084;
                    } else if (txt_mquery_unttxt.equals("in")) {
                        txtnocal = txtnocal * 0.0833333;
                    } else if (txt_mquery_unttxt.equals("ft")) {
                        // already in feet
                    }
                    txt_mquery.setText("" + roundnum(txtnocal, 2));
                }
                txt_mquery_unttxt = "ft";
            }
        });

        final Button btnenter = (Button) rootView.findViewById(R.id.btnenter);
        Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
        // Reset sets the result to "0", checks boy and centimetres for both parents, and also sets
        // both unit strings back to "cm". Without that, the next toggle would convert from a stale
        // unit.
        btnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_query.setText("");
                txt_mquery.setText("");
                txt_pquery.setText("0");
                spinner1.setSelection(0);
                radioMale.setChecked(true);
                radioFemale.setChecked(false);
                radiocmfh.setChecked(true);
                radioinchfh.setChecked(false);
                radiofeetfh.setChecked(false);
                radiocmmh.setChecked(true);
                radioinchmh.setChecked(false);
                radiofeetmh.setChecked(false);
                txt_query_unttxt = "cm";
                txt_mquery_unttxt = "cm";
            }
        });

        // Checks run in a fixed order: father empty, father not a number, father out of range,
        // then the same three for the mother. The first failure shows a centred short toast and
        // nothing is calculated.
        btnenter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                double h1, h2, cgHeight;

                if (!fullstop(txt_query).matches("")) {
                    if (fullstop(txt_query).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                        // The 0 to 200 bound is tested on the number as typed, before any unit
                        // conversion. So 200 is accepted whether the radio says cm, in or ft.
                        if ((Double.parseDouble(fullstop(txt_query)) > 0) && (Double.parseDouble(fullstop(txt_query)) <= 200)) {
                            if (!fullstop(txt_mquery).matches("")) {
                                if (fullstop(txt_mquery).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                                    if ((Double.parseDouble(fullstop(txt_mquery)) > 0) && (Double.parseDouble(fullstop(txt_mquery)) <= 200)) {
                                        // The keyboard is hidden only once both inputs have
                                        // passed, so it stays open while the user corrects an
                                        // error.
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(txt_mquery.getWindowToken(), 0);
                                        double s1 = Double.parseDouble(fullstop(txt_query));
                                        double s2 = Double.parseDouble(fullstop(txt_mquery));

                                        // This conversion reads the checked radio, not
                                        // txt_query_unttxt. Inches are multiplied by 2.54 and feet
                                        // by 30.48, and with no radio checked the value is taken
                                        // as centimetres. For example, 6 ft gives 182.88.
                                        if (radiocmfh.isChecked()) {
                                            h1 = s1;
                                        } else {
                                            if (radioinchfh.isChecked()) {
                                                h1 = s1 * 2.54;
                                            } else if (radiofeetfh.isChecked()) {
                                                h1 = s1 * 30.48;
                                            } else {
                                                h1 = s1;
                                            }
                                        }
                                        // The mother's height is converted the same way. For
                                        // example, 65 in gives 165.1.
                                        if (radiocmmh.isChecked()) {
                                            h2 = s2;
                                        } else {
                                            if (radioinchmh.isChecked()) {
                                                h2 = s2 * 2.54;
                                            } else if (radiofeetmh.isChecked()) {
                                                h2 = s2 * 30.48;
                                            } else {
                                                h2 = s2;
                                            }
                                        }
                                        // Mid-parental height: average the two heights in cm, then
                                        // add 6.5 cm for a boy or subtract it for a girl. Father
                                        // 180 and mother 160 give 170, so 176.5 for a boy and
                                        // 163.5 for a girl.
                                        double calh1 = (h1 + h2) / 2;
                                        // The result depends on the boy/girl radio, not the
                                        // spinner. With 182.88 and 165.1, the average is 173.99,
                                        // so a girl gets 167.49 and a boy gets 180.49.
                                        if (radioMale.isChecked()) {
                                            cgHeight = calh1 + 6.5;
                                        } else {
                                            cgHeight = calh1 - 6.5;
                                        }
                                        // The result is rounded to two decimals, and
                                        // String.valueOf prints whole values with a trailing ".0".
                                        txt_pquery.setText(String.valueOf(roundnum(cgHeight, 2)));
                                    } else {
                                        Toast toast = Toast.makeText(PredictHeight.this, "Enter valid height upto 200cm.", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                } else {
                                    Toast toast = Toast.makeText(PredictHeight.this, "Only numbers are allowed.", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            } else {
                                Toast toast = Toast.makeText(PredictHeight.this, "Please enter mother height.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else {
                            Toast toast = Toast.makeText(PredictHeight.this, "Enter valid height upto 200cm.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        Toast toast = Toast.makeText(PredictHeight.this, "Only numbers are allowed.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    Toast toast = Toast.makeText(PredictHeight.this, "Please enter father height.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        // Inserting at index 0 puts the form beneath any views the base layout already placed in
        // the content frame.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    /**
     * This callback forwards invalidation of an animated drawable to the action bar by resetting
     * it as the background. Its scheduled frames are posted and removed through the activity's
     * handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @SuppressWarnings("deprecation")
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
     * The handler binds to the looper of the thread that creates the activity, so scheduled
     * drawable frames run on that thread.
     */
    private final Handler handler = new Handler();

    private Drawable oldBackground = null;
    /**
     * This is the starting bar colour. onCreate reads it for the old background before replacing
     * it with the screen's own colour.
     */
    private int currentColor = 0xFF666666;
    /**
     * This holds the unit the father's text is currently written in, as "cm", "in" or "ft". Every
     * toggle reads it before converting and then overwrites it.
     */
    String txt_query_unttxt = "cm";
    /**
     * This is the mother's counterpart, kept separate so each field converts from its own last
     * unit.
     */
    String txt_mquery_unttxt = "cm";

    // Rounds a value to the given number of decimal places
    public double roundnum(double val, int decimal) {
        // The value is scaled by 10 to the power of decimal, rounded to the nearest long, and
        // scaled back. For example, 176.456 with 2 gives 17645.6, then 17646, then 176.46.
        int dec = decimal;
        return Math.round(val * Math.pow(10, dec)) / Math.pow(10, dec);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // After the inherited menu is built, the search item is hidden when the launching intent
        // carries "frmsrch" equal to "y". A missing bundle or extra leaves it visible.
        super.onCreateOptionsMenu(menu);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String frmsrch = bundle.getString("frmsrch");
            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognised item starts its own screen or action. The method returns false in every
        // case, including unrecognised ids.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow goes straight to the base class's back handling rather than to a parent
            // screen.
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share This"));
        } else if (id == R.id.action_about) {
            Intent cmpint_about = new Intent(PredictHeight.this, About.class);
            startActivity(cmpint_about);
        } else if (id == R.id.action_settings) {
            Intent cmpint_settings = new Intent(PredictHeight.this, Settings.class);
            startActivity(cmpint_settings);
        } else if (id == R.id.action_send_feedback) {
            Bundle b = new Bundle();
            b.putString("title", "Send Feedback");
            Intent cmpint_send_feedback = new Intent(PredictHeight.this, PostFeedback.class);
            cmpint_send_feedback.putExtras(b);
            startActivity(cmpint_send_feedback);
        } else if (id == R.id.action_rate) {
            // The store link opens only when a connected network exists. Otherwise a short toast
            // explains why nothing happened.
            if (isNetworkAvailable()) {
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * This returns false when there is no active network at all, as well as when one exists but is
     * not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // This only delegates to the base class, so back behaves the same here as in MainActivity.
        super.onBackPressed();
    }
}
