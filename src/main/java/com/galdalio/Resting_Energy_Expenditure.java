/*
 * Shows a resting energy expenditure calculator inside the drawer screen inherited from
 * MainActivity. onCreate colours the status and action bars, wires the drawer toggle, inflates the
 * form into the content frame and attaches listeners to it. The age spinner and gender radio group
 * store their choices in select_item and select_gender, and the unit labels beside height and
 * weight work as toggles that convert the typed value in place. The calculate button checks
 * gender, age, height and weight in that order, and only then calls calculateFunction, which
 * converts to cm and kg and writes REE and BMR using a linear formula chosen by gender and age
 * band.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Locale;

public class Resting_Energy_Expenditure extends MainActivity {

    FrameLayout content;
    public static final String TAG = Resting_Energy_Expenditure.class
            .getSimpleName();
    View rootView;
    Spinner spinner_age;
    RelativeLayout layout_reference;
    EditText ed_height, ed_weight;
    TextView txt_weight, txt_height;
    Button btn_calculate, btn_reset;
    RadioGroup rdgrup_gender;
    RadioButton rdbtnmale, rdbtnfmale;
    TextView txt_bmr_result, txt_ree_result;
    /**
     * Main-thread handler that drawableCallback uses to post and cancel the Runnables a drawable
     * schedules.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the action bar background the next transition starts from; onCreate sets it to the
     * teal layer once the transition is built.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque gray (0xFF666666) so the first layer of the transition is gray; onCreate
     * then replaces it with the teal colour.
     */
    private int currentColor = 0xFF666666;
    /**
     * Both start empty, and the calculate button treats empty as "not chosen". select_gender only
     * ever holds "male", "female" or "", because the radio listener and the reset button are the
     * only places that write it.
     */
    String select_item = "", select_gender = "";
    /**
     * Height in cm and weight in kg, filled by calculateFunction from the fields and their unit
     * labels; they are fields, so they keep their last values between calculations.
     */
    double height_value = 0, weight_value = 0;

    /**
     * Builds the screen through its constructor and returns it; it sets no state beyond the field
     * initialisers.
     */
    public static Resting_Energy_Expenditure newInstance() {
        Resting_Energy_Expenditure fragment = new Resting_Energy_Expenditure();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks entry 2 as checked in the inherited left drawer list so the drawer shows this
        // screen as selected.
        ListView mLLeft = (ListView) findViewById(R.id.left_drawer);
        mLLeft.setItemChecked(2, true);

        // Opens the notifications adapter, records "C200" with the value "1" through
        // updateNotificationMenuRead, and closes it again before the rest of setup runs.
        NotificationsInAppDBAdapter settings = new NotificationsInAppDBAdapter(
                this);

        settings.Open();
        settings.updateNotificationMenuRead("C200", "1");
        settings.close();

        setBanner("MCI");

        // Draw the status bar background with a solid colour instead of translucency
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // The gray background is built first so the TransitionDrawable below can fade from it to
        // the teal one.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        currentColor = Color.parseColor("#FF097679");
        Drawable colorDrawable1 = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable1, bottomDrawable1});
        // This call is overwritten two lines later by the TransitionDrawable, which contains ld as
        // its end layer.
        getSupportActionBar().setBackgroundDrawable(ld);
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(td);
        // Fades from the first layer (gray) to the second (teal) over 20 ms.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Remembers the teal background, so any later transition would start from teal instead of
        // gray.
        oldBackground = ld;

        DrawerLayout drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        // Each time the drawer settles fully open, the toggle calls menuRun with this screen's
        // drawer position 2 and code "C200".
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(2, "C200", true);
            }
        };

        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the hamburger indicator off, the action bar shows the up arrow enabled below, and
        // onOptionsItemSelected handles a tap on it as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        getSupportActionBar().setTitle("Resting Energy Expenditure");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and not attached here; it is added to the content frame at the
        // end of onCreate, once all listeners are in place.
        rootView = inflater.inflate(R.layout.resting_energy_expenditure, null,
                false);

        layout_reference = (RelativeLayout) rootView
                .findViewById(R.id.layout_reference2);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Resting_Energy_Expenditure.this,
                        CalcRefrence.class);
                startActivity(i);
            }
        });

        spinner_age = (Spinner) rootView.findViewById(R.id.spinner_age);
        ed_height = (EditText) rootView.findViewById(R.id.ed_height);
        ed_weight = (EditText) rootView.findViewById(R.id.ed_weight);
        txt_weight = (TextView) rootView.findViewById(R.id.txt_weight);
        txt_height = (TextView) rootView.findViewById(R.id.txt_height);
        rdgrup_gender = (RadioGroup) rootView.findViewById(R.id.rdgrup_gender);
        btn_calculate = (Button) rootView.findViewById(R.id.btn_calculate);
        btn_reset = (Button) rootView.findViewById(R.id.btn_reset);
        txt_bmr_result = (TextView) rootView.findViewById(R.id.txt_bmr_result);
        txt_ree_result = (TextView) rootView.findViewById(R.id.txt_ree_result);


        // Entry 0 is a placeholder, and the calculate button rejects it. The other four strings
        // must match, character for character, the strings that calculateFunction compares
        // against.
        String spin[] = {"--Select Age--", "0 to 3 years", "3 to 10 years", "10 to 18 years", "18 to 30 years"};
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, spin);
        spinner_age.setAdapter(spinnerArrayAdapter);

        rdbtnmale = (RadioButton) rootView.findViewById(R.id.rdbtnmale);
        rdbtnfmale = (RadioButton) rootView.findViewById(R.id.rdbtnfmale);

        btn_reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ed_height.setText("");
                ed_weight.setText("");
                // Moving back to position 0 lets the spinner listener store the placeholder in
                // select_item, which makes the calculate button ask for age again.
                spinner_age.setSelection(0);
                rdbtnfmale.setChecked(false);
                rdbtnmale.setChecked(false);
                // Cleared directly here so the calculate button's first check fails after a reset,
                // whatever the radio listener did when the buttons were unchecked.
                select_gender = "";
                txt_bmr_result.setText("");
                txt_ree_result.setText("");
            }
        });

        spinner_age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Stores the visible label itself, not the position, because calculateFunction
                // chooses its formula by comparing this string.
                select_item = spinner_age.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        txt_height.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Converts only when the field is non-empty; otherwise a toast asks for height and
                // the unit label stays as it is.
                if (fullstop(ed_height).length() != 0) {
                    if (txt_height.getText().toString().toLowerCase().trim()
                            .equals("cm")) {
                        txt_height.setText("inch");
                        // For example, 170 cm becomes 170 × 0.3937 = 66.929, shown as "66.93", and
                        // the label changes to inch.
                        double ind = Double.parseDouble(fullstop(ed_height).toString()) * 0.3937;
                        // Locale.US keeps a dot as the decimal separator, so the text can be
                        // parsed again later by Double.parseDouble.
                        ed_height.setText(String.format(Locale.US, "%.2f", ind));
                    } else if (txt_height.getText().toString().toLowerCase().trim()
                            .equals("inch")) {
                        txt_height.setText("cm");
                        // For example, 66.93 inch becomes 66.93 × 2.54 = 170.0022, shown as
                        // "170.00". Rounding to two places on each toggle can shift the value
                        // slightly after several round trips.
                        double ind = Double.parseDouble(fullstop(ed_height).toString()) * 2.54;
                        ed_height.setText(String.format(Locale.US, "%.2f", ind));
                    }
                } else {
                    Toast toast = Toast.makeText(Resting_Energy_Expenditure.this,
                            "Please enter height.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        txt_weight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (fullstop(ed_weight).length() != 0) {
                    if (txt_weight.getText().toString().toLowerCase().trim()
                            .equals("kg")) {
                        txt_weight.setText("lbs");
                        // For example, 70 kg × 2.2046 = 154.322, shown as "154.32" with the label
                        // switched to lbs.
                        double ind = Double.parseDouble(fullstop(ed_weight).toString()) * 2.2046;
                        ed_weight.setText(String.format(Locale.US, "%.2f", ind));
                    } else if (txt_weight.getText().toString().toLowerCase().trim()
                            .equals("lbs")) {
                        txt_weight.setText("kg");
                        // Pounds to kilograms: 154.32 × 0.45359237 ≈ 70.00.
                        double ind = Double.parseDouble(fullstop(ed_weight).toString()) * 0.45359237;
                        ed_weight.setText(String.format(Locale.US, "%.2f", ind));
                    }
                } else {
                    Toast toast = Toast.makeText(Resting_Energy_Expenditure.this,
                            "Please enter weight.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        rdgrup_gender
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Reads the checked id from the group and looks the button up in the
                        // activity, after the form has been added to the content frame, so that
                        // its label becomes the stored gender.
                        int selectedId = rdgrup_gender.getCheckedRadioButtonId();
                        RadioButton radioButton = (RadioButton) findViewById(selectedId);
                        select_gender = radioButton.getText().toString();

                        // Compares lower-cased and trimmed, so a label such as "Male " is still
                        // stored as "male". Any other label clears the choice.
                        if (select_gender.toLowerCase().trim().equals("male")) {
                            select_gender = "male";
                        } else if (select_gender.toLowerCase().trim().equals("female")) {
                            select_gender = "female";
                        } else {
                            select_gender = "";
                        }
                    }
                });

        btn_calculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: gender, then age, then height, then weight. Only
                // the first missing input is reported, and calculateFunction runs only when all
                // four are present.
                if (!select_gender.equals("")) {
                    if (!select_item.equals("") && !select_item.equals("--Select Age--")) {
                        if (fullstop(ed_height).length() != 0) {
                            if (fullstop(ed_weight).length() != 0) {
                                calculateFunction();
                            } else {
                                Toast toast = Toast.makeText(Resting_Energy_Expenditure.this,
                                        "Please enter weight.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else {
                            Toast toast = Toast.makeText(Resting_Energy_Expenditure.this,
                                    "Please enter height.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        Toast toast = Toast.makeText(Resting_Energy_Expenditure.this,
                                "Please select age.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    Toast toast = Toast.makeText(Resting_Energy_Expenditure.this,
                            "Please select gender.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the form first among the frame's children, so any other children of the
        // frame are drawn on top of it.
        content.addView(rootView, 0);
    }

    private void calculateFunction() {
        // Whatever unit is shown, the value is converted to cm here: an inch value is multiplied
        // by 2.54. The field text itself is left unchanged.
        if (txt_height.getText().toString().toLowerCase().trim().equals("cm")) {
            height_value = Double.parseDouble(fullstop(ed_height).toString());
        } else if (txt_height.getText().toString().toLowerCase().trim()
                .equals("inch")) {
            height_value = Double.parseDouble(fullstop(ed_height).toString()) * 2.54;
        }
        // Likewise, the weight is converted to kg here: a lbs value is multiplied by 0.45359237.
        if (txt_weight.getText().toString().toLowerCase().trim().equals("kg")) {
            weight_value = Double.parseDouble(fullstop(ed_weight).toString());
        } else if (txt_weight.getText().toString().toLowerCase().trim()
                .equals("lbs")) {
            weight_value = Double.parseDouble(fullstop(ed_weight).toString()) * 0.45359237;
        }
        double height = height_value;
        double weight = weight_value;
        double bmr = 0, ree = 0;
        // Only "male" takes this branch. Every other value reaches the else branch, and because
        // the button handler requires a non-empty gender, that branch runs only for "female".
        if (select_gender.toLowerCase().trim().equals("male")) {
            // Each age band has its own pair of formulas: REE depends only on weight, and BMR on
            // weight and height. The four labels match the spinner entries, so one branch always
            // runs once the age check has passed.
            if (select_item.equals("0 to 3 years")) {
                ree = (60.9 * weight) - 54;
                txt_ree_result.setText("REE : " + String.format("%.2f", ree) + " Kcal/day");
                bmr = (0.167 * weight) + (15.174 * height) - 617.6;
                txt_bmr_result.setText("BMR : " + String.format("%.2f", bmr) + " Kcal/day");
            } else if (select_item.equals("3 to 10 years")) {
                ree = (22.7 * weight) + 495;
                txt_ree_result.setText("REE : " + String.format("%.2f", ree) + " Kcal/day");
                bmr = (19.59 * weight) + (1.303 * height) + 414.9;
                txt_bmr_result.setText("BMR : " + String.format("%.2f", bmr) + " Kcal/day");
            } else if (select_item.equals("10 to 18 years")) {
                ree = (17.5 * weight) + 651;
                txt_ree_result.setText("REE : " + String.format("%.2f", ree) + " Kcal/day");
                bmr = (16.25 * weight) + (1.372 * height) + 515.5;
                txt_bmr_result.setText("BMR : " + String.format("%.2f", bmr) + " Kcal/day");
            } else if (select_item.equals("18 to 30 years")) {
                // Worked example for a male aged 18 to 30 weighing 70 kg and 175 cm tall: REE =
                // 15.3 × 70 + 679 = 1750.00, and BMR = 15.057 × 70 + 1.004 × 175 + 705.8 = 1053.99
                // + 175.7 + 705.8 = 1935.49.
                ree = (15.3 * weight) + 679;
                txt_ree_result.setText("REE : " + String.format("%.2f", ree) + " Kcal/day");
                bmr = (15.057 * weight) + (1.004 * height) + 705.8;
                txt_bmr_result.setText("BMR : " + String.format("%.2f", bmr) + " Kcal/day");
            }
        } else {
            if (select_item.equals("0 to 3 years")) {
                // Female formulas follow the same shape as the male ones, with different
                // coefficients for each band.
                ree = (61 * weight) - 51;
                txt_ree_result.setText("REE : " + String.format("%.2f", ree) + " Kcal/day");
                bmr = (16.252 * weight) + (10.232 * height) - 413.5;
                txt_bmr_result.setText("BMR : " + String.format("%.2f", bmr) + " Kcal/day");
            } else if (select_item.equals("3 to 10 years")) {
                ree = (22.5 * weight) + 499;
                txt_ree_result.setText("REE : " + String.format("%.2f", ree) + " Kcal/day");
                bmr = (16.969 * weight) + (1.618 * height) + 371.2;
                txt_bmr_result.setText("BMR : " + String.format("%.2f", bmr) + " Kcal/day");
            } else if (select_item.equals("10 to 18 years")) {
                ree = (12.2 * weight) + 746;
                txt_ree_result.setText("REE : " + String.format("%.2f", ree) + " Kcal/day");
                bmr = (8.365 * weight) + (4.65 * height) + 200;
                txt_bmr_result.setText("BMR : " + String.format("%.2f", bmr) + " Kcal/day");
            } else if (select_item.equals("18 to 30 years")) {
                ree = (14.7 * weight) + 496;
                txt_ree_result.setText("REE : " + String.format("%.2f", ree) + " Kcal/day");
                bmr = (13.623 * weight) + (2.83 * height) + 98.2;
                txt_bmr_result.setText("BMR : " + String.format("%.2f", bmr) + " Kcal/day");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is no default case, so ids not listed here do nothing, and every path returns
        // false.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes back exactly as the system back button does.
                super.onBackPressed();

                break;
            case R.id.action_share:
                // Opens a chooser to share the subject and body strings from resources as plain
                // text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent
                        .putExtra(
                                Intent.EXTRA_SUBJECT,
                                this.getResources().getString(
                                        R.string.ShareMailSubject));
                sendIntent
                        .putExtra(
                                Intent.EXTRA_TEXT,
                                this.getResources().getString(
                                        R.string.Share_Mail_Text));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share This"));
                break;

            case R.id.action_about:// action about
                Intent intent = new Intent(this, About.class);
                startActivity(intent);
                break;

            case R.id.action_settings:
                Intent intent2 = new Intent(this, Settings.class);
                startActivity(intent2);
                break;

            case R.id.action_send_feedback:
                // Passes the screen title under the key "title" to PostFeedback.
                Bundle b = new Bundle();
                b.putString("title", "Send Feedback");
                Intent feedback = new Intent(this, PostFeedback.class);
                feedback.putExtras(b);
                startActivity(feedback);
                break;

            case R.id.action_rate:
                // The store page opens only when isNetworkAvailable reports a connected network;
                // otherwise a short toast is shown and nothing is launched.
                if (isNetworkAvailable()) {
                    MainActivity.startLink(Resting_Energy_Expenditure.this, new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=com.galdalio")));
                } else {
                    Toast.makeText(Resting_Energy_Expenditure.this,
                            "Internet connectivity currently not available.",
                            Toast.LENGTH_SHORT).show();
                }
                break;

        }
        return false;
    }

    // check network connection
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which is why the
        // null check comes before isConnected.
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(this.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected. That does not mean the store link
        // will load.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Lets MainActivity build the menu first, which also sets the menuSearch item that is used
        // below.
        super.onCreateOptionsMenu(menu);
        Bundle i = getIntent().getExtras();
        // Search is hidden only when the launching intent has extras and its "frmsrch" string
        // equals "y". Each null check guards the next call.
        if (i != null) {
            if (i.getString("frmsrch") != null) {
                if (i.getString("frmsrch").equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }

        return true;
    }

    /**
     * Callback that redirects a drawable's invalidations to the action bar background and runs its
     * scheduled frames on the main-thread handler.
     */
    private final Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Setting the drawable again as the background makes the action bar redraw with its
            // current state.
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // `when` is an uptime timestamp, not a delay, which matches Handler.postAtTime.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removes every pending post of that Runnable from the handler, whichever drawable
            // scheduled it.
            handler.removeCallbacks(what);
        }
    };

}
