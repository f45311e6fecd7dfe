/*
 * An activity that computes the alveolar–arterial oxygen gradient from FiO2, PaCO2, PaO2, age and
 * atmospheric pressure, on top of the drawer and menu it inherits from MainActivity. onCreate
 * marks the C25 notification read, sets up the drawer, the action bar fade and the status bar,
 * then inflates the form, wires its unit toggles and its reset and calculate buttons, and only
 * then attaches it to the content frame. Each of three radio groups rescales its own field between
 * kPa and mm Hg by 7.52 when switched. The calculate handler validates the fields in a fixed
 * order, converts kPa inputs to mm Hg, and shows the gradient and an age-expected value in mm Hg
 * or kPa. The options menu handles back, share, about, settings, feedback and store rating.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * mDrawerToggle, menuSearch, setBanner, menuRun and fullstop are not declared here and so come
 * from MainActivity; the calculate handler reads every input through fullstop before parsing it.
 */
public class AAGradient extends MainActivity {
    public static final String TAG = "AAGradient";
    FrameLayout content;
    RelativeLayout layout_reference;
    /**
     * The inflated form; all input and result views are looked up in it, not in the activity's own
     * layout.
     */
    View rootView;
    private final Handler handler = new Handler();
    /**
     * The background the action bar fades from; once the fade starts it is replaced by the new
     * layered background.
     */
    private Drawable oldBackground = null;
    /**
     * Colour of the starting action bar layer; onCreate overwrites it after that layer is built,
     * so the second layer gets the new colour.
     */
    private int currentColor = -10066330;
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable drawable) {
            AAGradient.this.getSupportActionBar().setBackgroundDrawable(drawable);
        }

        @Override
        public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
            AAGradient.this.handler.postAtTime(runnable, when);
        }

        @Override
        public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
            AAGradient.this.handler.removeCallbacks(runnable);
        }
    };

    public static AAGradient newInstance() {
        return new AAGradient();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((ListView) findViewById(R.id.left_drawer)).setItemChecked(3, true);
        // Marks the C25 entry as read; the adapter is opened before the single update and closed
        // right after it.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C25", "1");
        notificationsInAppDBAdapter.close();
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle is subclassed so that each opening of the drawer calls menuRun with this
        // screen's position and code.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View view) {
                AAGradient.this.menuRun(3, "C25", true);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows the up arrow enabled just below,
        // and onOptionsItemSelected treats it as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        getSupportActionBar().setTitle("Alveolar arterial Gradient");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The view is inflated without a parent and only attached to the content frame at the end,
        // after all its listeners are wired.
        this.rootView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.aagradient, null,
                false);
        // Tapping the reference area opens the CalcRefrence screen.
        RelativeLayout relativeLayout = (RelativeLayout) this.rootView.findViewById(R.id.layout_reference);
        this.layout_reference = relativeLayout;
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AAGradient.this, CalcRefrence.class));
            }
        });
        setBanner("MCI");
        Window window = getWindow();
        // setStatusBarColor only takes effect with the first set and the second cleared, so keep
        // this order.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        // The starting layer is built from the initial currentColor before that field changes, so
        // the two layers differ only in colour.
        ColorDrawable colorDrawable = new ColorDrawable(this.currentColor);
        Drawable drawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        this.oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, drawable });
        this.currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable2 = new ColorDrawable(this.currentColor);
        Drawable drawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { colorDrawable2, drawable2 });
        getSupportActionBar().setBackgroundDrawable(layerDrawable);
        // Cross-fades from the old layered background to the new one over 20 ms; this replaces the
        // plain layered background set on the line before.
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { this.oldBackground, layerDrawable });
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        transitionDrawable.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The new background becomes the starting point for any later fade.
        this.oldBackground = layerDrawable;
        final TextView interpretationText = (TextView) this.rootView.findViewById(R.id.txt_interpretation);
        final EditText atmosPressureText = (EditText) this.rootView.findViewById(R.id.txt_atmos_pressure);
        final EditText fio2Text = (EditText) this.rootView.findViewById(R.id.txt_query);
        final EditText paco2Text = (EditText) this.rootView.findViewById(R.id.txt_gquery);
        final EditText pao2Text = (EditText) this.rootView.findViewById(R.id.txt_bquery);
        final EditText ageText = (EditText) this.rootView.findViewById(R.id.txt_age);
        final TextView gradientText = (TextView) this.rootView.findViewById(R.id.txt_oxygengradient);
        final TextView gradientAgeText = (TextView) this.rootView.findViewById(R.id.txt_oxygengradient_age);
        // Each kPa/mm Hg pair belongs to one group: 1 for atmospheric pressure, 2 for PaCO2, 3 for
        // PaO2.
        final RadioButton kpaButton1 = (RadioButton) this.rootView.findViewById(R.id.radiokpa1);
        final RadioButton mmhgButton1 = (RadioButton) this.rootView.findViewById(R.id.radiommhg1);
        final RadioButton kpaButton2 = (RadioButton) this.rootView.findViewById(R.id.radiokpa2);
        final RadioButton mmhgButton2 = (RadioButton) this.rootView.findViewById(R.id.radiommhg2);
        final RadioButton kpaButton3 = (RadioButton) this.rootView.findViewById(R.id.radiokpa3);
        final RadioButton mmhgButton3 = (RadioButton) this.rootView.findViewById(R.id.radiommhg3);
        RadioGroup pressureGroup = (RadioGroup) this.rootView.findViewById(R.id.radio_grp1);
        RadioGroup paco2Group = (RadioGroup) this.rootView.findViewById(R.id.radio_grp2);
        RadioGroup pao2Group = (RadioGroup) this.rootView.findViewById(R.id.radio_grp3);
        // 7.52 is used as the factor between kPa and mm Hg
        pressureGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Runs after the check has moved, so the checked button is the new unit. For
                // example, 760 switched to kPa becomes 760 / 7.52 ≈ 101.06, and switching back
                // multiplies by 7.52. A field that does not parse, such as an empty one, is left
                // unchanged.
                String text = atmosPressureText.getText().toString();
                if (!AAGradient.this.isParsableNumber(text)) {
                    return;
                }
                double amount = Double.parseDouble(text);
                if (kpaButton1.isChecked()) {
                    atmosPressureText.setText(String.valueOf(amount / 7.52d));
                } else if (mmhgButton1.isChecked()) {
                    atmosPressureText.setText(String.valueOf(amount * 7.52d));
                }
            }
        });
        // Same rescaling as above, applied to the PaCO2 field.
        paco2Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String text = paco2Text.getText().toString();
                if (!AAGradient.this.isParsableNumber(text)) {
                    return;
                }
                double amount = Double.parseDouble(text);
                if (kpaButton2.isChecked()) {
                    paco2Text.setText(String.valueOf(amount / 7.52d));
                } else if (mmhgButton2.isChecked()) {
                    paco2Text.setText(String.valueOf(amount * 7.52d));
                }
            }
        });
        // Same rescaling, applied to the PaO2 field.
        pao2Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String text = pao2Text.getText().toString();
                if (!AAGradient.this.isParsableNumber(text)) {
                    return;
                }
                double amount = Double.parseDouble(text);
                if (kpaButton3.isChecked()) {
                    pao2Text.setText(String.valueOf(amount / 7.52d));
                } else if (mmhgButton3.isChecked()) {
                    pao2Text.setText(String.valueOf(amount * 7.52d));
                }
            }
        });
        Button calcButton = (Button) this.rootView.findViewById(R.id.btncalctemp);
        ((Button) this.rootView.findViewById(R.id.btnreset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every input and sets both results to 0; the unit radio buttons keep their
                // state.
                fio2Text.setText("");
                paco2Text.setText("");
                gradientText.setText("0");
                gradientAgeText.setText("0");
                pao2Text.setText("");
                ageText.setText("");
                atmosPressureText.setText("");
            }
        });
        calcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the main result is reset before validation, so a failed check leaves it at
                // 0 while the age-expected value keeps its old text.
                gradientText.setText("0");
                // set once a check has failed and its message has been shown
                boolean invalid = false;
                // FiO2 must be non-empty and parse to a value from 0.1 to 0.9 inclusive; unlike
                // PaCO2 and PaO2, no digits-and-dots pattern is applied to it.
                if (!AAGradient.this.fullstop(fio2Text).matches("")) {
                    if (!(AAGradient.this.isParsableNumber(AAGradient.this.fullstop(fio2Text))
                            && Float.parseFloat(AAGradient.this.fullstop(fio2Text)) >= 0.1d
                            && Float.parseFloat(AAGradient.this.fullstop(fio2Text)) <= 0.9d)) {
                        Toast toast = Toast.makeText(AAGradient.this, "Enter FiO2 between 0.1 to 0.9.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        invalid = true;
                    }
                } else {
                    Toast toast = Toast.makeText(AAGradient.this, "Please Enter FiO2 Value.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    invalid = true;
                }
                // Each later check runs only when every earlier one passed, so a tap shows at most
                // one toast.
                if (!invalid) {
                    if (AAGradient.this.fullstop(paco2Text).matches("")) {
                        Toast toast = Toast.makeText(AAGradient.this, "Please Enter PaCO2 Value.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        invalid = true;
                    } else {
                        // The pattern allows only digits and dots, so a minus sign or an exponent
                        // is rejected before parsing; a string such as 1.2.3 matches the pattern
                        // but fails the parse.
                        if (!AAGradient.this.fullstop(paco2Text).matches("[0-9\\.]+")
                                || !AAGradient.this.isParsableNumber(AAGradient.this.fullstop(paco2Text))) {
                            Toast toast = Toast.makeText(AAGradient.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            invalid = true;
                        } else if (Double.parseDouble(AAGradient.this.fullstop(paco2Text)) < 0.0d
                                || Double.parseDouble(AAGradient.this.fullstop(paco2Text)) > 999.0d) {
                            Toast toast = Toast.makeText(AAGradient.this, "Enter PaCO2 Upto 999.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            invalid = true;
                        }
                    }
                }
                if (!invalid) {
                    if (AAGradient.this.fullstop(pao2Text).matches("")) {
                        Toast toast = Toast.makeText(AAGradient.this, "Please Enter PaO2 Value.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        invalid = true;
                    } else {
                        // PaO2 goes through the same empty, pattern and 0 to 999 checks as PaCO2.
                        if (!AAGradient.this.fullstop(pao2Text).matches("[0-9\\.]+")
                                || !AAGradient.this.isParsableNumber(AAGradient.this.fullstop(pao2Text))) {
                            Toast toast = Toast.makeText(AAGradient.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            invalid = true;
                        } else if (Double.parseDouble(AAGradient.this.fullstop(pao2Text)) < 0.0d
                                || Double.parseDouble(AAGradient.this.fullstop(pao2Text)) > 999.0d) {
                            Toast toast = Toast.makeText(AAGradient.this, "Enter PaO2 Upto 999.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            invalid = true;
                        }
                    }
                }
                if (invalid) {
                    return;
                }
                // Age has no separate empty check: an empty value fails the digits-and-dots
                // pattern and gets the numbers-only message.
                if (!AAGradient.this.fullstop(ageText).matches("[0-9\\.]+")
                        || !AAGradient.this.isParsableNumber(AAGradient.this.fullstop(ageText))) {
                    Toast toast = Toast.makeText(AAGradient.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // Age must lie between 0 and 100 inclusive.
                if (Double.parseDouble(AAGradient.this.fullstop(ageText)) < 0.0d
                        || Double.parseDouble(AAGradient.this.fullstop(ageText)) > 100.0d) {
                    Toast toast = Toast.makeText(AAGradient.this, "Enter age Upto 100.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // Atmospheric pressure only has to parse; no range is enforced.
                if (!AAGradient.this.isParsableNumber(AAGradient.this.fullstop(atmosPressureText))) {
                    Toast toast = Toast.makeText(AAGradient.this, "Please Enter Atmospheric Pressure Value.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                ((InputMethodManager) AAGradient.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(pao2Text.getWindowToken(), 0);
                // Every field read here has passed its check above.
                double pressure = Double.parseDouble(AAGradient.this.fullstop(atmosPressureText));
                double fio2 = Double.parseDouble(AAGradient.this.fullstop(fio2Text));
                double paco2 = Double.parseDouble(AAGradient.this.fullstop(paco2Text));
                double pao2 = Double.parseDouble(AAGradient.this.fullstop(pao2Text));
                double age = Double.parseDouble(AAGradient.this.fullstop(ageText));
                // Values entered in kPa are first brought to mm Hg, so the formula below works in
                // mm Hg whenever the buttons mark kPa.
                if (kpaButton1.isChecked()) {
                    pressure *= 7.52d;
                }
                if (kpaButton2.isChecked()) {
                    paco2 *= 7.52d;
                }
                if (kpaButton3.isChecked()) {
                    pao2 *= 7.52d;
                }
                // The result is shown in mm Hg when any of the three mm Hg buttons is checked; the
                // kPa branch is taken only when none is checked.
                if (mmhgButton1.isChecked() || mmhgButton2.isChecked() || mmhgButton3.isChecked()) {
                    // Alveolar gas equation minus measured PaO2, with 47 mm Hg water vapour
                    // pressure and a respiratory quotient of 0.8. For example, pressure 760, FiO2
                    // 0.21, PaCO2 40 and PaO2 90 give 0.21 × 713 − 50 − 90 = 9.73, shown as 9.7 mm
                    // Hg.
                    double gradient = ((fio2 * (pressure - 47.0d)) - (paco2 / 0.8d)) - pao2;
                    // Age-expected value: age 40 gives 40 / 4 + 4 = 14 mm Hg.
                    double expectedGradient = (age / 4.0d) + 4.0d;
                    gradientText.setText(String.valueOf(AAGradient.this.roundnum(gradient, 1)) + " mm Hg");
                    gradientAgeText.setText(String.valueOf(AAGradient.this.roundnum(expectedGradient, 1)) + " mm Hg");
                    return;
                }
                // Same formula converted to kPa: with the inputs of the example above, 9.73 / 7.52
                // ≈ 1.29 is shown as 1.3 kPa, and the age-40 value 14 / 7.52 ≈ 1.86 is shown as
                // 1.9 kPa.
                double gradient = (((fio2 * (pressure - 47.0d)) - (paco2 / 0.8d)) - pao2) / 7.52d;
                double expectedGradient = ((age / 4.0d) + 4.0d) / 7.52d;
                gradientText.setText(String.valueOf(AAGradient.this.roundnum(gradient, 1)) + " kPa");
                gradientAgeText.setText(String.valueOf(AAGradient.this.roundnum(expectedGradient, 1)) + " kPa");
            }
        });
        // Index 0 places the form beneath any views the content frame already holds.
        this.content = (FrameLayout) findViewById(R.id.content);
        this.content.addView(this.rootView, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        String string;
        Bundle extras = getIntent().getExtras();
        // When the screen is opened with the extra frmsrch set to y, the search item is hidden; a
        // missing extras bundle or a missing key leaves it visible.
        if (extras != null && (string = extras.getString("frmsrch")) != null && string.equals("y")) {
            this.menuSearch.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The up arrow acts as the back button.
        if (itemId == android.R.id.home) {
            super.onBackPressed();
        } else if (itemId == R.id.action_share) {
            // Shares a plain-text subject and body through the system chooser.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "Share This"));
        } else if (itemId == R.id.action_about) {
            startActivity(new Intent(this, About.class));
        } else if (itemId == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));
        } else if (itemId == R.id.action_send_feedback) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent intent2 = new Intent(this, PostFeedback.class);
            intent2.putExtras(bundle);
            startActivity(intent2);
        } else if (itemId == R.id.action_rate) {
            // The store page is opened only when the device reports a connected network; otherwise
            // a toast is shown instead.
            if (isNetworkAvailable()) {
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.galdalio")));
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        // An active network counts only when it is connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Adds no behaviour of its own; back handling is left to the superclass.
        super.onBackPressed();
    }

    public double roundnum(double value, int places) {
        // Scales by 10^places, rounds to the nearest long, then scales back: 9.73 with 1 place
        // gives round(97.3) = 97, then 9.7. Halves round toward positive infinity, so −1.25
        // becomes −1.2.
        double pow = Math.pow(10.0d, places);
        return Math.round(value * pow) / pow;
    }

    private boolean isParsableNumber(String text) {
        // True for any string Double.parseDouble accepts, which includes exponent forms and
        // surrounding whitespace; an empty or non-numeric string gives false.
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
