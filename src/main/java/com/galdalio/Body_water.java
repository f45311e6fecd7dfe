/*
 * Runs a Total Body Water calculator screen. onCreate styles the status bar and the action bar,
 * inflates the calculator layout into the inherited content frame, and wires up the reference
 * link, the two unit radio groups and the calculate button. The unit-group listeners convert the
 * number already typed in the height or weight field into the newly chosen unit, rounded to two
 * decimals, or clear the field when the value is out of range. The button handler installed by
 * calculate() validates the three fields, converts inches to centimetres and pounds to kilograms
 * where needed, applies a sex-specific linear formula and shows the result in litres. The options
 * menu opens the share, about, settings, feedback and store-rating screens.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Reuses the inherited drawer, content frame, banner and menu fields, so this screen only adds its
 * own layout and listeners to what the superclass sets up.
 */
public class Body_water extends MainActivity {

    public static final String TAG = Body_water.class.getSimpleName();
    /**
     * Holds the last validation message built by the calculate handler, which is then shown in a
     * toast.
     */
    String msg;
    private RadioButton heightInchRadio;
    private RadioButton heightCmRadio;
    private RadioButton weightKgRadio;
    private RadioButton weightLbRadio;
    private RadioGroup heightUnitGroup;
    private RadioGroup weightUnitGroup;
    /**
     * Each of the three inputs holds its number in whatever unit is currently checked in the
     * matching radio group. The unit listeners rewrite the height and weight fields in place.
     */
    EditText heightInput;
    EditText weightInput;
    EditText ageInput;
    private RadioButton Male;
    private RadioButton Female;
    private Button calculateButton;
    TextView result;

    FrameLayout content;
    View rootView;

    RelativeLayout layout_reference;


    //ActionBar Color
    private final Handler handler = new Handler();
    /**
     * Starts as the layer drawable built from the initial currentColor. It is then replaced by the
     * new layer once the transition has been set up.
     */
    private Drawable oldBackground = null;
    /**
     * Packed ARGB int. It is reassigned in onCreate to the parsed color used for the second
     * action-bar layer.
     */
    private int currentColor = 0xFF666666;

    /**
     * Redraws by setting the invalidated drawable again as the action-bar background, and maps
     * animation scheduling onto the handler's post and remove calls on the main thread.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens the notifications adapter, records the "C221" entry with the value "1", and closes
        // it again before the screen is built.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(Body_water.this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C221", "1");
        notificationsInAppDBAdapter.close();


        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The only override is onDrawerOpened, which calls menuRun with this screen's code "C221"
        // each time the drawer settles fully open.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

              /* Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C221", true);

            }
        };


        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Hides the drawer icon in the action bar. The home button set up further down then works
        // as an up arrow.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        // Drawing system bar backgrounds must be enabled and translucent status cleared for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        //ActionBar color
        Drawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Each layer stacks a solid color under the actionbar_bottom drawable. This first one uses
        // the initial currentColor.
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        oldBackground = ld;

        currentColor = Color.parseColor("#FF097679");
        Drawable color2Drawable = new ColorDrawable(currentColor);
        Drawable bottom2Drawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld2 = new LayerDrawable(new Drawable[]{color2Drawable, bottom2Drawable});
        getSupportActionBar().setBackgroundDrawable(ld2);


        // Cross-fades from the old layer to the new one over 20 ms. It replaces ld2, which was set
        // as the background just above.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld2});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the new layer so that any later transition would start from the color currently
        // shown.
        oldBackground = ld2;

        setBanner("MCI");
        getSupportActionBar().setTitle("Total Body Water Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it is attached only when it is added to the content frame at
        // the end of onCreate.
        rootView = inflater.inflate(R.layout.activity_body_water, null, false);


        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference2);
        // Tapping the reference area opens CalcRefrence, passing the calculator name and an HTML
        // page holding the citation as extras.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                // The viewport meta tag pins the page width to the device width and turns off
                // zooming.
                text = "<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
                        + "</head>"
                        + "<body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Brecher ME, Shaz BH, Schwartz J. Look This Up, Too! A Quick Reference in Apheresis. 3rd Ed. AABB Press, Bethesda MD 2013. </li></ul>"
                        + "</body></html>";


                Intent refrence = new Intent(Body_water.this, CalcRefrence.class);
                refrence.putExtra("calcname", "Total Body Water Calculator");
                refrence.putExtra("reftext", text);
                Body_water.this.startActivity(refrence);
            }
        });

        //Radiobutton assign
        heightInchRadio = (RadioButton) rootView.findViewById(R.id.radioin);
        // All views are looked up in rootView rather than the activity, because the layout is not
        // attached to the window yet.
        heightCmRadio = (RadioButton) rootView.findViewById(R.id.radiocm);
        weightKgRadio = (RadioButton) rootView.findViewById(R.id.radiokg);
        weightLbRadio = (RadioButton) rootView.findViewById(R.id.radiolb);
        heightUnitGroup = (RadioGroup) rootView.findViewById(R.id.radioheigth);
        weightUnitGroup = (RadioGroup) rootView.findViewById(R.id.radioweigth);

        //EditText
        heightInput = (EditText) rootView.findViewById(R.id.et1);
        weightInput = (EditText) rootView.findViewById(R.id.et2);
        ageInput = (EditText) rootView.findViewById(R.id.et3);
        Male = (RadioButton) rootView.findViewById(R.id.radioMale);
        Female = (RadioButton) rootView.findViewById(R.id.radioFemale);
        calculateButton = (Button) rootView.findViewById(R.id.body);
        result = (TextView) rootView.findViewById(R.id.result);
        // Only registers the button's click listener. The unit listeners call it again after each
        // conversion, and each call simply replaces the listener with an equivalent one.
        calculate();

        //Radio-button height
        heightUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            // Fires after the checked button has changed, so the field still holds the value in
            // the previous unit. An empty field shows a toast and nothing is converted.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                String num = heightInput.getText().toString();
                if (num.equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();
                    heightInput.setText("");
                } else {
                    Double height_input;

                    // A value such as ".5" is rewritten as "0.5" in the field before it is read
                    // back and parsed.
                    if (num.startsWith(".")) {
                        num = "0" + num;

                        heightInput.setText(num);
                    }
                    height_input = Double.valueOf(heightInput.getText().toString());

                    // Centimetres is now checked, so the number is still in inches. Any value
                    // above 84 is rejected and the field is cleared, with a message that speaks of
                    // inches.
                    if (heightCmRadio.isChecked() && height_input > 84) {
                        Toast.makeText(getApplicationContext(), "Enter Height value between 0-84(in)", Toast.LENGTH_SHORT).show();
                        heightInput.setText("");

                    } else if (heightCmRadio.isChecked() && height_input <= 84) {

                        // Inches to centimetres: 70 / 0.3937 = 177.8003…, and rounding to
                        // hundredths gives 177.8.
                        Double inputs = Double.valueOf(height_input / 0.3937);
                        Double height = (double) Math.round(inputs * 100) / 100;

                        heightInput.setText(Double.valueOf(height).toString());
                        calculate();

                    } else if (heightInchRadio.isChecked() && height_input > 214) {
                        // Inches is now checked, so the number is still in centimetres, and any
                        // value above 214 is rejected.
                        Toast.makeText(getApplicationContext(), "Enter Height value between 0-214(cm)", Toast.LENGTH_SHORT).show();
                        heightInput.setText("");

                    } else if (heightInchRadio.isChecked() && height_input <= 214) {
                        // Centimetres to inches: 180 × 0.3937 = 70.866, which rounds to 70.87.
                        Double height = Double.valueOf(height_input * 0.3937);
                        height = (double) Math.round(height * 100) / 100;

                        heightInput.setText(Double.valueOf(height).toString());
                        heightInchRadio.setChecked(true);
                        calculate();

                    }
                }
            }
        });

        //Radio-button weight
        weightUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same flow as the height listener: empty input gives a toast, a leading dot gets
                // a zero in front, then the value is range-checked in the old unit and converted.
                String num = weightInput.getText().toString();
                if (num.equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_SHORT).show();
                    weightInput.setText("");

                } else {
                    double inputWeight, weight;
                    if (num.startsWith(".")) {
                        num = "0" + num;

                        weightInput.setText(num);
                    }
                    inputWeight = Double.valueOf(weightInput.getText().toString());
                    // Pounds is now checked, so the number is still in kilograms, and anything
                    // above 250 is rejected.
                    if (weightLbRadio.isChecked() && (inputWeight > 250)) {
                        Toast.makeText(getApplicationContext(), "Enter Weight value between 0-250(kg)", Toast.LENGTH_SHORT).show();
                        weightInput.setText("");

                    } else if (weightLbRadio.isChecked() && inputWeight <= 250) {
                        // Kilograms to pounds: 70 × 2.2046 = 154.322, which rounds to 154.32.
                        weight = inputWeight * 2.2046;
                        weight = (double) Math.round(weight * 100) / 100;
                        weightInput.setText(Double.valueOf(weight).toString());
                        calculate();

                    } else if (weightKgRadio.isChecked() && inputWeight > 552) {
                        // Kilograms is now checked, so the number is still in pounds, and anything
                        // above 552 is rejected.
                        Toast.makeText(getApplicationContext(), "Enter Weight value between 0-552(lbs)", Toast.LENGTH_SHORT).show();
                        weightInput.setText("");

                    } else if (weightKgRadio.isChecked() && inputWeight <= 552) {
                        // Pounds to kilograms: 154 / 2.2046 = 69.8539…, which rounds to 69.85.
                        weight = inputWeight / 2.2046;
                        weight = (double) Math.round(weight * 100) / 100;

                        weightInput.setText(Double.valueOf(weight).toString());
                        calculate();

                    }
                }


            }
        });

        // Inserts the calculator view as the first child of the content frame.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);

    }


    public Body_water() {
    }


    /**
     * Creates a plain instance with the no-argument constructor. This call does not run onCreate
     * or any view setup.
     */
    public static Body_water newInstance() {
        return (new Body_water());
    }

    public void calculate() {
        // All the work happens when the button is tapped. Calling this method only sets the
        // listener.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weight = weightInput.getText().toString();
                String height = heightInput.getText().toString();
                String ageInput1 = ageInput.getText().toString();

                // Fields are checked in order: height, then weight, then age. The first empty one
                // shows a toast and hides any earlier result.
                if (height.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Height Value!", Toast.LENGTH_SHORT).show();
                    result.setVisibility(View.GONE);
                } else if (weight.equals("")) {

                    Toast.makeText(getApplicationContext(), "Please Enter Weight Value!", Toast.LENGTH_SHORT).show();
                    result.setVisibility(View.GONE);
                } else if (ageInput1.equals("")) {

                    Toast.makeText(getApplicationContext(), "Please Enter Age Value!", Toast.LENGTH_SHORT).show();
                    result.setVisibility(View.GONE);
                } else {
                    if (height.startsWith(".")) {
                        // Pads a leading-dot entry on both sides, so ".5" becomes "0.50", and
                        // writes it back to the field.
                        height = "0" + height + "0";
                        heightInput.setText(height);
                    }
                    if (weight.startsWith(".")) {
                        weight = "0" + weight + "0";
                        weightInput.setText(weight);
                    }
                    if (ageInput1.startsWith(".")) {
                        ageInput1 = "0" + ageInput1 + "0";
                        ageInput.setText(ageInput1);
                    }
                    double A, W, H;
                    double Age;
                    double mAge;
                    double mHeight, mWeight;
                    double total_body_water;

                    H = Double.valueOf(height);
                    W = Double.valueOf(weight);
                    A = Double.valueOf(ageInput1);

                    // Limits are applied in the checked unit: 210 cm or 84 in, and 250 kg or 552
                    // lb. Only the first field that fails is cleared and reported, and the result
                    // is hidden.
                    if ((heightCmRadio.isChecked() && H > 210) || (heightInchRadio.isChecked() && H > 84)) {
                        heightInput.setText("");
                        msg = "Enter Height value below 210(cm) or 84(in)";
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                        result.setVisibility(View.GONE);

                    } else if ((weightKgRadio.isChecked() && W > 250) || (weightLbRadio.isChecked() && W > 552)) {
                        weightInput.setText("");
                        msg = "Enter Weight value below 250(kg) or 552(lbs)";
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                        result.setVisibility(View.GONE);

                    } else if (A>150)
                    {
                        // Age is unitless, so a single limit of 150 applies whatever units are
                        // chosen.
                        ageInput.setText("");
                        msg = "Enter age value below 150";
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                        result.setVisibility(View.GONE);
                    }else if (Male.isChecked()) {
                        // Male formula in cm and kg: 2.447 − 0.09156·age + 0.1074·height +
                        // 0.3362·weight. For age 40, 175 cm and 70 kg: 2.447 − 3.6624 + 18.795 +
                        // 23.534 = 41.1136, shown as 41.11 L.
                        if (heightCmRadio.isChecked() && weightKgRadio.isChecked()) {
                            Age = A;
                            mAge = 0.09156 * Age;
                            mHeight = 0.1074 * H;
                            mWeight = 0.3362 * W;
                            total_body_water = 2.447 - mAge + mHeight + mWeight;

                            // Multiplying by 100, rounding to a long and dividing by 100.0 keeps
                            // two decimals: 4111.36 rounds to 4111, giving 41.11.
                            total_body_water = Math.round(total_body_water * 100) / 100.0;
                            result.setText("Result: " + total_body_water + " L");
                            result.setVisibility(View.VISIBLE);

                        } else if (heightCmRadio.isChecked() && weightLbRadio.isChecked()) {
                            double convertedWeight;
                            Age = A;
                            mAge = 0.09156 * Age;
                            mHeight = 0.1074 * H;
                            // Pounds are turned into kilograms (× 0.453592) before the weight
                            // coefficient is applied. For example, 154 lb becomes 69.853 kg.
                            convertedWeight = W * 0.453592;
                            mWeight = 0.3362 * convertedWeight;
                            total_body_water = 2.447 - mAge + mHeight + mWeight;

                            total_body_water = Math.round(total_body_water * 100) / 100.0;
                            result.setText("Result: " + total_body_water + " L");
                            result.setVisibility(View.VISIBLE);

                        } else if (heightInchRadio.isChecked() && weightKgRadio.isChecked()) {
                            double convertedHeight;
                            Age = A;
                            mAge = 0.09156 * Age;
                            // Inches are turned into centimetres (× 2.54) before the height
                            // coefficient is applied. For example, 70 in becomes 177.8 cm.
                            convertedHeight = H * 2.54;

                            mHeight = 0.1074 * convertedHeight;
                            mWeight = 0.3362 * W;
                            total_body_water = 2.447 - mAge + mHeight + mWeight;

                            total_body_water = Math.round(total_body_water * 100) / 100.0;
                            result.setText("Result: " + total_body_water + " L");
                            result.setVisibility(View.VISIBLE);

                        } else if (heightInchRadio.isChecked() && weightLbRadio.isChecked()) {
                            // Both conversions are applied here, so the formula always works in
                            // centimetres and kilograms.
                            double convertedWeight, convertedHeight;
                            Age = A;
                            mAge = 0.09156 * Age;
                            convertedHeight = H * 2.54;

                            mHeight = 0.1074 * convertedHeight;
                            convertedWeight = W * 0.453592;
                            mWeight = 0.3362 * convertedWeight;
                            total_body_water = 2.447 - mAge + mHeight + mWeight;

                            total_body_water = Math.round(total_body_water * 100) / 100.0;
                            result.setText("Result: " + total_body_water + " L");
                            result.setVisibility(View.VISIBLE);

                        }

                    } else if (Female.isChecked()) {
                        // Female formula in cm and kg: −2.097 + 0.1069·height + 0.2466·weight,
                        // with no age term. For 165 cm and 60 kg: −2.097 + 17.6385 + 14.796 =
                        // 30.3375, shown as 30.34 L.
                        if (heightCmRadio.isChecked() && weightKgRadio.isChecked()) {
                            mHeight = 0.1069 * H;
                            mWeight = 0.2466 * W;
                            total_body_water = -2.097 + mHeight + mWeight;

                            total_body_water = Math.round(total_body_water * 100) / 100.0;
                            result.setText("Result: " + total_body_water + " L");
                            result.setVisibility(View.VISIBLE);

                        } else if (heightCmRadio.isChecked() && weightLbRadio.isChecked()) {
                            // Same formula as the branch above, but with the weight first
                            // converted from pounds to kilograms.
                            double convertedWeight;

                            mHeight = 0.1069 * H;
                            convertedWeight = W * 0.453592;
                            mWeight = 0.2466 * convertedWeight;
                            total_body_water = -2.097 + mHeight + mWeight;

                            total_body_water = Math.round(total_body_water * 100) / 100.0;
                            result.setText("Result: " + total_body_water + " L");
                            result.setVisibility(View.VISIBLE);

                        } else if (heightInchRadio.isChecked() && weightKgRadio.isChecked()) {
                            // Same formula as above, but with the height first converted from
                            // inches to centimetres.
                            double convertedHeight;

                            convertedHeight = H * 2.54;
                            mHeight = 0.1069 * convertedHeight;
                            mWeight = 0.2466 * W;
                            total_body_water = -2.097 + mHeight + mWeight;

                            total_body_water = Math.round(total_body_water * 100) / 100.0;
                            result.setText("Result: " + total_body_water + " L");
                            result.setVisibility(View.VISIBLE);

                        } else if (heightInchRadio.isChecked() && weightLbRadio.isChecked()) {
                            // Both inputs are converted to centimetres and kilograms before the
                            // female formula is applied.
                            double convertedWeight, convertedHeight;

                            convertedHeight = H * 2.54;
                            mHeight = 0.1069 * convertedHeight;
                            convertedWeight = W * 0.453592;
                            mWeight = 0.2466 * convertedWeight;

                            total_body_water = -2.097 + mHeight + mWeight;

                            total_body_water = Math.round(total_body_water * 100) / 100.0;
                            result.setText("Result: " + total_body_water + " L");
                            result.setVisibility(View.VISIBLE);

                        }
                    }

                }
            }

        });
    }


    /**
     * Every branch returns false once its action has run.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home (up) button acts the same way as the back button.
                super.onBackPressed();

                break;

            case R.id.action_share:

                // Sends the subject and body strings as plain text through the system chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Share This"));

                break;
            case R.id.action_about:

                Intent about = new Intent(Body_water.this, About.class);
                startActivity(about);
                break;


            case R.id.action_settings:

                Intent settings = new Intent(Body_water.this, Settings.class);
                startActivity(settings);

                break;


            case R.id.action_send_feedback:


                // PostFeedback receives the screen title through a bundle under the key "title".
                Bundle bundle_feedback = new Bundle();

                bundle_feedback.putString("title", "Send Feedback");
                Intent postfeedbackintent = new Intent(Body_water.this, PostFeedback.class);
                postfeedbackintent.putExtras(bundle_feedback);
                startActivity(postfeedbackintent);
                break;


            case R.id.action_rate:

                // The store link is opened only when isNetworkAvailable reports a connected
                // network. Otherwise a toast is shown.
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + "com.galdalio"));
                    MainActivity.startLink(Body_water.this, intent);
                } else {
                    Toast.makeText(Body_water.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }


                break;


            default:

                break;
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Calls the superclass first. When the launching intent carries "frmsrch" equal to "y",
     * menuSearch is then hidden. With no extras or no such key, the menu is left as it is.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle data = this.getIntent().getExtras();
        if (data != null) {
            String fromCalc = data.getString("frmsrch");
            if (fromCalc != null) {

                if (fromCalc.equals("y")) {

                    menuSearch.setVisible(false);
                }
            }
        }
        return true;
    }

}
