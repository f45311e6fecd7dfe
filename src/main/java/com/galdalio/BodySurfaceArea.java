/*
 * Runs a body surface area calculator on top of the inherited drawer activity. onCreate marks this
 * screen's drawer entry and notification as read, recolours the action bar and status bar,
 * inflates the calculator layout, wires its listeners while it is still detached, and finally adds
 * it to the content frame. The unit radio buttons convert the number already typed in place, and
 * height_unttxt and weight_unttxt record which unit that number is in. The calculate button
 * validates both fields, converts them to centimetres and kilograms based on the checked radios,
 * and shows the Du Bois result rounded by roundnum. The options menu leads to share, about,
 * settings, feedback and store-rating actions.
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

/**
 * Relies on super.onCreate having set a layout that holds the left_drawer list, the drawer_layout
 * and the content frame, since onCreate looks all three up by id.
 */
public class BodySurfaceArea extends MainActivity {

    /**
     * spinner1 lists height units and spinner2 lists weight units; the calculation reads the radio
     * buttons, and the spinners are only moved back to their first entry by reset.
     */
    private Spinner spinner1, spinner2;
    public static final String TAG = "BodySurfaceArea";
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity; drawableCallback schedules and cancels drawable frames through it.
     */
    final private Handler handler = new Handler();
    FrameLayout content;
    RelativeLayout layout_reference;
    View rootView;
    /**
     * The action bar background a fade starts from: the grey layer before the transition, then the
     * new layer once the fade has begun.
     */
    private Drawable oldBackground = null;
    /**
     * ARGB colour for the action bar; it holds the grey start value until onCreate replaces it
     * with the parsed colour.
     */
    private int currentColor = 0xFF666666;
    /**
     * Unit of the number currently in the height field, "cm" or "in"; the radio listeners compare
     * it to decide whether to convert before switching.
     */
    String height_unttxt = "cm";
    /**
     * Unit of the number in the weight field, "kg" or "lbs"; radioKG tests for "lbs", so radioLB
     * must keep storing that exact spelling rather than the spinner's "lb".
     */
    String weight_unttxt = "kg";

    /**
     * Returns an instance made with the no-argument constructor, with nothing else set on it.
     */
    public static BodySurfaceArea newInstance() {
        BodySurfaceArea fragment = new BodySurfaceArea();
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ListView) findViewById(R.id.left_drawer)).setItemChecked(3, true);

        // The adapter is opened before the update and closed right after, so it is used only
        // within this block.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(BodySurfaceArea.this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C6", "1");//Notification Drawer Menu Item C6 : Body Surface Area
        notificationsInAppDBAdapter.close();

        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Opening the drawer calls menuRun with the same index 3 and key "C6" used for the checked
        // item and the notification above.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerOpened(View drawerView) {

                menuRun(3,"C6",true);
            }
        };

        // With the drawer indicator disabled, the home button shows the up arrow enabled below;
        // syncState then aligns the toggle with the drawer's current state.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Body Surface Area");
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home and is treated as a
        // back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = null;
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent and without attaching, so every lookup and listener below
        // works on the detached tree until it is added to content at the end.
        rootView = inflater.inflate(R.layout.bodysurfacearea, null, false);


        Window window = BodySurfaceArea.this.getWindow();

        // setStatusBarColor takes effect only when the window draws system bar backgrounds and the
        // status bar is not translucent, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        ColorDrawable color = new ColorDrawable(currentColor);
        Drawable bottom = getResources().getDrawable(
                R.drawable.actionbar_bottom);
        // Starting image for the fade: the grey colour layered under actionbar_bottom.
        oldBackground = new LayerDrawable(new Drawable[]{color, bottom});

        currentColor = Color.parseColor("#FF097679");

        color = new ColorDrawable(currentColor);
        bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{color,
                bottom});
        // The new layer is set directly, then immediately replaced by a transition that fades from
        // the old layer into it.
        getSupportActionBar().setBackgroundDrawable(newBackground);

        TransitionDrawable background = new TransitionDrawable(new Drawable[]{
                oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(background);
        // Cross-fades from the old to the new background over 20 milliseconds.
        background.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the new layer as the starting point for any later fade.
        oldBackground = newBackground;

        setBanner("MCI");

        layout_reference = (RelativeLayout) rootView
                .findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Builds an HTML page with a fixed-scale, non-zoomable viewport and a single
                // reference entry, which CalcRefrence receives as the "reftext" extra alongside
                // the "calcname" title.
                String text = "<html>"
                        + "<head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
                        + "</head>"
                        + "<body>"
                        + "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />"
                        + "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
                        + "<li>Du Bois D, Du Bois EF (Jun 1916). \"A formula to estimate the approximate surface area if height and weight be known\". Archives of Internal Medicine 17 (6): 863-71. PMID 2520314. Retrieved 2012-09-09.</li>"
                        + "</ul>" + "<br />" + "</body></html>";

                Intent intent = new Intent(BodySurfaceArea.this,
                        CalcRefrence.class);
                intent.putExtra("calcname", "Body Surface Area");
                intent.putExtra("reftext", text);
                startActivity(intent);
            }
        });


        spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
        List<String> list = new ArrayList<String>();

        // Order matters: "cm" sits at index 0, which is where reset's setSelection(0) returns.
        list.add("cm");
        list.add("in");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                BodySurfaceArea.this, R.layout.spinner_item, list);

        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner1.setAdapter(dataAdapter);

        spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);
        List<String> list1 = new ArrayList<String>();
        // "kg" sits at index 0, matching reset's setSelection(0).
        list1.add("kg");
        list1.add("lb");

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(
                BodySurfaceArea.this, R.layout.spinner_item, list1);

        dataAdapter1
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(dataAdapter1);

        final EditText txt_query = (EditText) rootView
                .findViewById(R.id.txt_query);
        final EditText txt_wquery = (EditText) rootView
                .findViewById(R.id.txt_wquery);

        final TextView txtbsa = (TextView) rootView.findViewById(R.id.bsa);
        Button button = (Button) rootView.findViewById(R.id.btnreset);

        // These four radios, not the spinners, decide the units used by the conversions and by the
        // calculation.
        final RadioButton radioCM = (RadioButton) rootView
                .findViewById(R.id.radioCM);
        final RadioButton radioIN = (RadioButton) rootView
                .findViewById(R.id.radioIN);
        final RadioButton radioKG = (RadioButton) rootView
                .findViewById(R.id.radioKG);
        final RadioButton radioLB = (RadioButton) rootView
                .findViewById(R.id.radioLB);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clearing the result along with both inputs leaves no stale answer next to empty
                // fields.
                txtbsa.setText("");
                txt_query.setText("");
                txt_wquery.setText("");

                // Reset puts both spinners, radio groups and unit trackers back to cm and kg.
                height_unttxt = "cm";
                weight_unttxt = "kg";
                spinner1.setSelection(0);
                spinner2.setSelection(0);
                radioCM.setChecked(true);
                radioIN.setChecked(false);
                radioKG.setChecked(true);
                radioLB.setChecked(false);
            }

        });

        // Converts the height to centimetres by dividing by 0.393701, unrounded: 70 in becomes
        // about 177.8. If the tracker already says "cm", the value is only rewritten in double
        // form, so "70" becomes "70.0". An empty field just changes the tracker.
        radioCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (!fullstop(txt_query).equals("")) {
                    double total = Float.parseFloat(fullstop(txt_query));
                    if (height_unttxt.equals("in")) {
                        total = total / .393701;
                    }
                    txt_query.setText(total + "");

                }
                height_unttxt = "cm";
            }

        });

        // Converts centimetres to inches by multiplying by 0.393701, unrounded: 180 cm becomes
        // about 70.866. Repeated clicks on the same radio only reformat the number.
        radioIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!fullstop(txt_query).equals("")) {
                    double total = Float.parseFloat(fullstop(txt_query));
                    if (height_unttxt.equals("cm")) {
                        total = total * .393701;
                    }
                    txt_query.setText(total + "");

                }
                height_unttxt = "in";
            }
        });

        // Converts pounds back to kilograms by multiplying by 0.453592 and rounds to two places:
        // 154.32 lb gives 69.998..., shown as 70.0.
        radioKG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!fullstop(txt_wquery).equals("")) {
                    double total = Double.parseDouble(fullstop(txt_wquery));
                    if (weight_unttxt.equals("lbs")) {
                        total = total * .453592;
                    }
                    txt_wquery.setText("" + roundnum(total, 2));

                }
                weight_unttxt = "kg";
            }

        });
        // Converts kilograms to pounds by dividing by 0.453592 and rounds to two places: 70 kg
        // becomes 154.32.
        radioLB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!fullstop(txt_wquery).equals("")) {
                    double total = Double.parseDouble(fullstop(txt_wquery));
                    if (weight_unttxt.equals("kg")) {
                        total = total / .453592;
                    }
                    txt_wquery.setText("" + roundnum(total, 2));

                }
                weight_unttxt = "lbs";
            }
        });


        Button butt_calc = (Button) rootView.findViewById(R.id.btcalculate);
        // Checks run in a fixed order: height present, weight present, both numeric, height in
        // range, then weight in range. Each failure shows one centred toast and stops, so only the
        // first problem is reported.
        butt_calc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (!fullstop(txt_query).matches("")) {
                    if (!fullstop(txt_wquery).matches("")) {
                        // Accepts forms such as "12", "12.", "12.5" and ".5". Signs, exponents,
                        // commas and a second dot are rejected. "0" passes here but fails the
                        // later greater-than-zero checks.
                        if (fullstop(txt_query).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")
                                && fullstop(txt_wquery).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                            // Acts as a pass flag: it is set to 1 when the height is in range, and
                            // the weight is checked only then, being reset to 0 if the weight
                            // fails.
                            int result = 0;

                            double weight = Double
                                    .parseDouble(fullstop(txt_wquery));
                            double height = Double.parseDouble(fullstop(txt_query));

                            // The unit comes from whether radioCM is checked, not from
                            // height_unttxt. Inches must be in (0, 79] and are converted with 2.54
                            // and rounded to two places: 70 in becomes 177.8 cm.
                            if (!radioCM.isChecked()) {

                                if (Double.parseDouble(fullstop(txt_query)) > 0
                                        && Double
                                        .parseDouble(fullstop(txt_query)) <= 79) {
                                    height = Math.round(height * 2.54 * 100.0) / 100.0;

                                    result = 1;

                                } else {
                                    Toast tot = Toast.makeText(
                                            BodySurfaceArea.this,
                                            "Enter Valid Height Upto 79 inch.",
                                            Toast.LENGTH_SHORT);
                                    tot.setGravity(Gravity.CENTER, 0, 0);
                                    tot.show();
                                }

                            } else {
                                // Centimetres must be in (0, 200]; the value is only rounded to
                                // two places.
                                if (Double.parseDouble(fullstop(txt_query)) > 0
                                        && Double
                                        .parseDouble(fullstop(txt_query)) <= 200) {
                                    height = Math.round(height * 100.0) / 100.0;
                                    result = 1;

                                } else {
                                    Toast tot = Toast.makeText(
                                            BodySurfaceArea.this,
                                            "Enter Valid Height Upto 200cm.",
                                            Toast.LENGTH_SHORT);
                                    tot.setGravity(Gravity.CENTER, 0, 0);
                                    tot.show();

                                }
                            }
                            if (result == 1) {
                                // Pounds must be in (0, 1543] and are divided by 2.2046, then
                                // rounded to two places: 154 lb becomes 69.85 kg.
                                if (!radioKG.isChecked()) {
                                    if (Double
                                            .parseDouble(fullstop(txt_wquery)) > 0
                                            && Double
                                            .parseDouble(fullstop(txt_wquery)) <= 1543) {
                                        weight = (weight / 2.2046);

                                        weight = Math
                                                .round(weight * 100.0) / 100.0;
                                        result = 1;

                                    } else {
                                        Toast tot = Toast
                                                .makeText(BodySurfaceArea.this,
                                                        "Enter Weight Upto 1543lb.",
                                                        Toast.LENGTH_SHORT);
                                        tot.setGravity(Gravity.CENTER, 0, 0);
                                        tot.show();
                                        result = 0;
                                    }
                                } else {

                                    // Kilograms must be in (0, 700]; the value is only rounded to
                                    // two places.
                                    if (Double
                                            .parseDouble(fullstop(txt_wquery)) > 0
                                            && Double
                                            .parseDouble(fullstop(txt_wquery)) <= 700) {

                                        weight = Math
                                                .round(weight * 100.0) / 100.0;
                                        result = 1;

                                    } else {
                                        Toast tot = Toast
                                                .makeText(BodySurfaceArea.this,
                                                        "Enter Weight Upto 700kg.",
                                                        Toast.LENGTH_SHORT);
                                        tot.setGravity(Gravity.CENTER, 0, 0);
                                        tot.show();
                                        result = 0;
                                    }

                                }
                                if (result == 1) {

                                    // The keyboard is hidden only on success, so it stays up while
                                    // a toast asks for a correction.
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(
                                            txt_query.getWindowToken(), 0);

                                    // Du Bois formula
                                    double value = Math.pow(weight, 0.425)
                                            * Math.pow(height, 0.725) * 0.007184;
                                    // Worked case: 70 kg and 175 cm give 70^0.425 ≈ 6.084 and
                                    // 175^0.725 ≈ 42.29, and their product times 0.007184 ≈
                                    // 1.8482, shown as "1.848 m²".
                                    double value_rounded = roundnum(value, 3);
                                    txtbsa.setText("Your Body Surface Area is "
                                            + value_rounded + " m\u00B2");

                                }
                            }
                        }else{
                            Toast tot = Toast
                                    .makeText(BodySurfaceArea.this,
                                            "Only Numbers are allowed.",
                                            Toast.LENGTH_SHORT);
                            tot.setGravity(Gravity.CENTER, 0, 0);
                            tot.show();
                        }
                    } else {
                        Toast tot = Toast.makeText(BodySurfaceArea.this,
                                "Please Enter Weight.", Toast.LENGTH_SHORT);
                        tot.setGravity(Gravity.CENTER, 0, 0);
                        tot.show();
                    }

                } else {
                    Toast tot = Toast.makeText(BodySurfaceArea.this,
                            "Please Enter Height.", Toast.LENGTH_SHORT);
                    tot.setGravity(Gravity.CENTER, 0, 0);
                    tot.show();
                }

            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    /**
     * Scales by 10^noofplaces, rounds to the nearest long with Math.round (halves go up), and
     * scales back: roundnum(1.84825, 3) gives 1848.25, which rounds to 1848 and returns 1.848.
     */
    public double roundnum(double number, int noofplaces) {

        double tens = Math.pow(10, noofplaces);
        double result = Math.round(number * tens) / tens;
        return result;

    }

    /**
     * Runs a drawable's animation frames on handler and cancels them there. On each invalidation
     * it sets the drawable as the action bar background again, so the redrawn image is shown.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {

            handler.removeCallbacks(what);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            handler.postAtTime(what, when);

        }

        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }
    };

    /**
     * The inherited menu setup runs first; menuSearch is hidden only when the starting intent
     * carries "frmsrch" equal to "y". Returning true keeps the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            if (frmsrch != null) {
                if (frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;
    }

    /**
     * Every branch returns false, including the ones that handle the item.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves exactly like the back button.
                super.onBackPressed();
                return false;
            case R.id.action_share:
                // Sends a plain-text subject and body from string resources through the system
                // chooser titled "Share This".
                Intent textIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                textIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        getString(R.string.ShareMailSubject));
                textIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        getString(R.string.Share_Mail_Text));
                textIntent.setType("text/plain");
                startActivity(Intent.createChooser(textIntent, "Share This"));
                return false;
            case R.id.action_about:
                startActivity(new Intent(this, About.class));
                return false;
            case R.id.action_settings:
                startActivity(new Intent(this, Settings.class));
                return false;
            case R.id.action_send_feedback:
                // The feedback screen gets its title through the "title" extra.
                Bundle bundle = new Bundle();
                bundle.putString("title", "Send Feedback");
                Intent i = new Intent(this, PostFeedback.class);
                i.putExtras(bundle);
                startActivity(i);
                return false;
            case R.id.action_rate:
                // Hands the store URI for this package to MainActivity.startLink only when a
                // connected network is found; otherwise a short toast is shown.
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(BodySurfaceArea.this, intent);
                } else {
                    Toast.makeText(BodySurfaceArea.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
                return false;
            default:
                return false;
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // below covers.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Keeps the inherited back behaviour unchanged.
     */
    public void onBackPressed() {

        super.onBackPressed();
    }

}
