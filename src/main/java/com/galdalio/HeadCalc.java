/*
 * Runs a head circumference calculator screen inside the app's drawer layout. onCreate inflates
 * the form, colors the action bar and wires every button and radio handler, and only then adds the
 * form to the content frame. Two fields hold shared state: CalculationType ("CDC" or "WHO") and
 * height_unttxt (the unit the head circumference text is in), and the handlers read and change
 * them. The enter handler validates age and head circumference, converts inches to cm, and calls
 * DrawChart and then CDC_HDC_Calculation or WHO_HDC_Calculation. Those methods read percentile
 * rows through GrowthCalc19_DB_Adapter to plot the curves and write the centile band, while
 * gender, standard and reset changes clear the result and redraw the curves without a point.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.Period;

/**
 * Extends MainActivity, so the drawer, the content frame, mDrawerToggle, menuSearch, setBanner,
 * menuRun and fullstop come from that class or its parents; this screen fills the frame with the
 * R.layout.headcalc form.
 */
public class HeadCalc extends MainActivity {

    /**
     * Returns a HeadCalc made with the no-argument constructor; it sets no extras and runs no
     * lifecycle method.
     */
    public static HeadCalc newInstance() {
        HeadCalc cal = new HeadCalc();
        return cal;
    }

    public static final String TAG = "HeadCalc";
    /**
     * CalculationType is "CDC" or "WHO" and picks both the chart method and the lookup method.
     * height_unttxt is "cm" or "in" and records which unit the head circumference text was last
     * written in, so the unit handlers know whether to convert.
     */
    String CalculationType = "CDC", height_unttxt = "cm";
    /**
     * Frame taken from the activity's layout; rootView is added to it as the last step of
     * onCreate.
     */
    FrameLayout content;
    /**
     * Inflated form. The chart methods find the gender radio button through it, so it must be set
     * before the first DrawChart call.
     */
    View rootView;
    private final Handler handler = new Handler();
    /**
     * Background the action bar fades from; after onCreate it holds the background now shown.
     */
    private Drawable oldBackground = null;
    /**
     * Start color for the fade; onCreate layers it under actionbar_bottom for the old background
     * and then replaces it with this screen's own color.
     */
    private int currentColor = 0xFF666666;

    /**
     * Shared by DrawCDCChart and DrawWHOChart. Each call replaces the chart's whole data, so only
     * one standard is shown at a time.
     */
    LineChart linechart;

    private android.graphics.drawable.Drawable.Callback drawableCallback = new android.graphics.drawable.Drawable.Callback() {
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
     * Builds the screen in a fixed order: drawer and action bar setup, inflation of the form,
     * action bar coloring, view lookups, a first chart draw, then the listeners. Only at the end
     * is the form added to the content frame, which is why the form's views are looked up through
     * rootView and not through the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the activity-level findViewById calls for left_drawer, drawer_layout and
        // content, which look in the activity's layout and not in rootView.
        super.onCreate(savedInstanceState);

        // Check the right item in the navigation drawer
        ListView lv_mpnList = (ListView) findViewById(R.id.left_drawer);
        // Marks position 2 as the checked drawer row, the same index that menuRun receives when
        // the drawer opens.
        lv_mpnList.setItemChecked(2, true);

        // Opens the notifications table, writes "1" for the "C3" entry through
        // updateNotificationMenuRead, and closes it again right away, so no handle stays open past
        // this step.
        final NotificationsInAppDBAdapter nMenuDB = new NotificationsInAppDBAdapter(HeadCalc.this);
        nMenuDB.Open();
        nMenuDB.updateNotificationMenuRead("C3", "1");
        nMenuDB.close();

        DrawerLayout mDrawerLayout;

        // Hook the drawer's events to the Action Bar
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle overrides only onDrawerOpened, which calls menuRun with index 2 and key "C3",
        // the values used above.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(2, "C3", true);
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows the up arrow enabled below. Its
        // clicks reach onOptionsItemSelected as android.R.id.home, which goes back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // Aligns the toggle with the drawer's current open or closed state.
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Head Circumference Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached; content.addView attaches it at the end of
        // onCreate.
        rootView = inflater.inflate(R.layout.headcalc, null, false);

        setBanner("MCI");

        Window window = getWindow();
        // This call is required before you call setStatusBarColor(int) or setNavigationBarColor(int).
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //Clear the FLAG_TRANSLUCENT_STATUS flag from the window flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // The old background puts the start color under the actionbar_bottom drawable. A
        // LayerDrawable draws its layers in array order, so the drawable sits on top of the color.
        ColorDrawable newColor = new ColorDrawable(currentColor);
        Drawable oldDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { newColor, oldDrawable });

        // currentColor now switches to this screen's color. The new background gets the same
        // two-layer shape, so the transition changes only the color layer.
        currentColor = Color.parseColor("#FF097679");
        newColor = new ColorDrawable(currentColor);
        Drawable newDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[] { newColor, newDrawable });

        getSupportActionBar().setBackgroundDrawable(newBackground);

        // TransitionDrawable cross-fades from its first layer to its second. startTransition(20)
        // runs the fade over 20 milliseconds, and the action bar ends on newBackground.
        final TransitionDrawable transition = new TransitionDrawable(new Drawable[] {
                oldBackground, newBackground });
        getSupportActionBar().setBackgroundDrawable(transition);
        transition.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Afterwards oldBackground holds the background now shown, so a later fade would start
        // from it.
        oldBackground = newBackground;

            // Tapping the reference row opens CalcRefrence with a plain intent and no extras.
            final RelativeLayout layout_ref = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
            layout_ref.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent in_cblood  = new Intent(HeadCalc.this, CalcRefrence.class);
                    startActivity(in_cblood);
                }
            });

        // Must be assigned before the DrawChart call below, because both chart methods write to
        // this field.
        linechart = (LineChart) rootView.findViewById(R.id.linechart);

        final EditText txt_ageinyrmon = (EditText) rootView.findViewById(R.id.txt_ageinyrmon);
        final EditText txt_ageinyrmonths = (EditText) rootView.findViewById(R.id.txt_ageinyrmonths);

        final EditText txt_headcircum = (EditText) rootView.findViewById(R.id.txt_headcircum);
        final TextView headcircumresult = (TextView) rootView.findViewById(R.id.headcircumresult);

        // The first draw shows only the CDC percentile curves, because CalculationType starts as
        // "CDC" and a 0.0 value adds no user point. The gender comes from radioMale's state in the
        // layout.
        DrawChart(0.0,0.0);

        // The spinners are filled with Month/Years and Boy/Girl, but the calculation reads the
        // radio buttons. The reset handler returns both spinners to their first item.
        spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
        List<String> categories1 = new ArrayList<String>();
        categories1.add("Month");
        categories1.add("Years");
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(HeadCalc.this, android.R.layout.simple_spinner_item, categories1);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter1);

        spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);
        List<String> categories2 = new ArrayList<String>();
        categories2.add("Boy");
        categories2.add("Girl");
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(HeadCalc.this, android.R.layout.simple_spinner_item, categories2);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(dataAdapter2);

        final RadioButton rb_month = (RadioButton) rootView.findViewById(R.id.radioMonth);
        final RadioButton rb_year = (RadioButton) rootView.findViewById(R.id.radioYear);

        final RadioButton rb_male = (RadioButton) rootView.findViewById(R.id.radioMale);
        final RadioButton rb_female = (RadioButton) rootView.findViewById(R.id.radioFemale);

        // These two radio buttons set CalculationType; rb_cm and rb_in below set height_unttxt.
        final RadioButton rb_cdc = (RadioButton) rootView.findViewById(R.id.radiocdchdc);
        final RadioButton rb_who = (RadioButton) rootView.findViewById(R.id.radiowhohdc);

        final RadioButton rb_cm = (RadioButton) rootView.findViewById(R.id.radioCM);
        final RadioButton rb_in = (RadioButton) rootView.findViewById(R.id.radioIN);

        // The enter button's listener is attached further down, after the unit handlers.
        Button btn_enter = (Button) rootView.findViewById(R.id.btnenter);

        Button btn_reset = (Button) rootView.findViewById(R.id.btnreset);
        // Restores the start state: empty fields and result, first spinner items, and months, male
        // and CDC checked. CalculationType is set to "CDC" before the redraw so the CDC chart is
        // used. The cm and in buttons and height_unttxt are left as they are.
        btn_reset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                txt_ageinyrmon.setText("");
                txt_headcircum.setText("");
                headcircumresult.setText("");

                spinner1.setSelection(0);
                spinner2.setSelection(0);

                txt_ageinyrmonths.setText("");
                rb_month.setChecked(true);
                rb_year.setChecked(false);
                rb_male.setChecked(true);
                rb_female.setChecked(false);
                rb_cdc.setChecked(true);
                rb_who.setChecked(false);
                CalculationType = "CDC";

                DrawChart(0.0,0.0);

            }
        });

        // A gender change clears the old result and redraws the curves without a point.
        // DrawCDCChart and DrawWHOChart read radioMale themselves, so no gender is passed in.
        rb_male.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                headcircumresult.setText("");

                DrawChart(0.0,0.0);

            }
        });

        // Same as the male handler; the redraw takes the gender from radioMale at the time of the
        // click.
        rb_female.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                headcircumresult.setText("");

                DrawChart(0.0,0.0);

            }
        });

        // Sets the standard before redrawing, because DrawChart dispatches on CalculationType. The
        // result is cleared since it may belong to the other standard.
        rb_cdc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CalculationType = "CDC";
                headcircumresult.setText("");
                DrawChart(0.0,0.0);
            }
        });

        // Same for WHO: the redraw uses the WHO table and its axis ranges, and a later enter press
        // applies the 60-month limit.
        rb_who.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CalculationType = "WHO";
                headcircumresult.setText("");
                DrawChart(0.0,0.0);
            }
        });

        rb_cm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The entered value is rewritten in the new unit. It is converted only when the
                // previous unit was inches, so clicking "cm" twice does not divide twice. Example:
                // 20 in / 0.393701 ≈ 50.8 cm. Text that is not a number only switches the unit.
                if (fullstop(txt_headcircum).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                    double headcircum = Double.parseDouble(fullstop(txt_headcircum));
                    if(height_unttxt.equals("in")) {
                        headcircum = headcircum / 0.393701;
                    }
                    // The text is rewritten from the double even when no conversion happens, so
                    // "50" shows as "50.0".
                    txt_headcircum.setText(headcircum+"");
                }
                height_unttxt = "cm";
            }

        });

        // Mirror of the cm handler. A number is multiplied by 0.393701 only when the previous unit
        // was cm, for example 50.8 cm becomes about 20.0 in, so a second press on in leaves the
        // number unchanged. height_unttxt is set even when the text is not a number.
        rb_in.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (fullstop(txt_headcircum).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                    double headcircum = Double.parseDouble(fullstop(txt_headcircum));
                    if(height_unttxt.equals("cm")) {
                        headcircum = headcircum * 0.393701;
                    }
                    // As in the cm handler, the text passes through Double, so "20" becomes
                    // "20.0".
                    txt_headcircum.setText(headcircum+"");
                }
                height_unttxt = "in";
            }
        });

        // Checks run in order: some age is given, both age fields are whole numbers, the age is
        // within the standard's month limit, and a numeric head circumference is given. Only when
        // all pass does it convert to cm, hide the keyboard, draw the chart and write the result;
        // each failure shows one centered toast and stops.
        btn_enter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Double ageinmonths = 0.0;

                // True only when both the years field and the months field are empty in the text
                // fullstop returns.
                boolean noAge = fullstop(txt_ageinyrmon).matches("") && fullstop(txt_ageinyrmonths).matches("");

                // When only one age field is blank, it is filled with "0", so it counts as zero
                // in the digit check and the sum below. Both blank asks for the age.
                if(!noAge && fullstop(txt_ageinyrmon).matches("")){
                    txt_ageinyrmon.setText("0");
                }
                if(!noAge && fullstop(txt_ageinyrmonths).matches("")){
                    txt_ageinyrmonths.setText("0");
                }

                // Both age fields blank: shows the age toast and does nothing else.
                if(noAge){
                    Toast toast = Toast.makeText(HeadCalc.this, "Please Enter Age.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Both age fields must be digits only. A decimal point, sign or space in
                    // either one leads to the whole-numbers toast at the end.
                    if(fullstop(txt_ageinyrmon).matches("[0-9]+") && fullstop(txt_ageinyrmonths).matches("[0-9]+")){

                        double ageinyrs = Double.parseDouble(fullstop(txt_ageinyrmon));
                        double ageinmns = Double.parseDouble(fullstop(txt_ageinyrmonths));

                        int min_limit = 0;

                        // Upper age limit in months: 36 for CDC, 60 for WHO
                        int max_limit = 36;

                        if (CalculationType.equals("CDC")) {
                            // Total age in months is years times 12 plus months; 2 years and 5
                            // months give 29. The months field has no upper bound of its own, so 1
                            // year and 18 months give 30.
                            ageinmonths = (ageinyrs * 12) + ageinmns;
                        } else if (CalculationType.equals("WHO")) {
                            ageinmonths = (ageinyrs * 12) + ageinmns;
                            max_limit = 60;
                        }

                        // mnthorvalid and valid stay 1 while the age passes the lower and upper
                        // checks; either one set to 0 stops the flow before the head circumference
                        // is read.
                        int mnthorvalid = 1;

                        Log.d("min_limit",min_limit+"  ,,  "+ageinmonths);

                        if(!(ageinmonths >= min_limit)){

                            Log.d("min_limit1",min_limit+"  ,,  "+ageinmonths);

                            if (CalculationType.equals("CDC")) {

                            } else if (CalculationType.equals("WHO")) {

                            }

                            Toast toast = Toast.makeText(HeadCalc.this, "The age should be " +" " + min_limit
                                    + " years or above." , Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                            mnthorvalid = 0;
                        }

                        int valid = 1;

                        // Above the limit, max_limit becomes whole years by integer division for
                        // the message: 36 becomes 3 and 60 becomes 5. For example CDC with 3 years
                        // 1 month gives 37 months, which is above 36, so the toast says 3 years or
                        // below. Exactly 36 or 60 months still passes.
                        if(ageinmonths > max_limit){

                            if(CalculationType.equals("CDC")) {
                                max_limit = max_limit / 12;
                            }
                            else if(CalculationType.equals("WHO")){
                                max_limit = max_limit / 12;
                            }

                            Toast toast = Toast.makeText(HeadCalc.this, "The age should be " + max_limit
                                    + " years or below.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                            valid = 0;
                        }

                        if (mnthorvalid == 1) {
                            if (valid == 1) {
                                // A blank head circumference gets its own toast. A non-blank one
                                // must match the same decimal pattern as the unit handlers, which
                                // accepts "45", "45.", "45.5" and ".5" but rejects signs and
                                // exponents.
                                if (!fullstop(txt_headcircum).matches("")) {
                                    if (fullstop(txt_headcircum).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                                        double headcircum = Double.parseDouble(fullstop(txt_headcircum));
                                        // Converts to cm from the checked unit button, not from
                                        // height_unttxt. Values in cm pass through and inch values
                                        // are multiplied by 2.54, so 18 in becomes 45.72 cm. The
                                        // chart and both centile methods expect cm.
                                        if (rb_cm.isChecked()) {
                                            headcircum = headcircum;
                                        } else if (rb_in.isChecked()) {
                                            headcircum = headcircum * 2.54;
                                        }

                                        // Hides the soft keyboard through the head circumference
                                        // field's window token before the result appears.
                                        InputMethodManager inputManager =
                                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                                        inputManager.hideSoftInputFromWindow(txt_headcircum.getWindowToken(), 0);

                                        // The lookup uses "Boy" when rb_male is checked and "Girl"
                                        // otherwise, the same rule the chart methods use.
                                        String cren_gndr = "Boy";
                                        if (rb_male.isChecked()) {
                                            cren_gndr = "Boy";
                                        } else {
                                            cren_gndr = "Girl";
                                        }

                                        // The chart is drawn before the result text is set. For
                                        // WHO the user's x position is the month count times 30,
                                        // the same scale WHO_HDC_Calculation uses for its table
                                        // key, so 29 months is plotted at 870.
                                        if (CalculationType.equals("CDC")) {
                                            DrawChart(headcircum,ageinmonths);
                                        } else if (CalculationType.equals("WHO")) {
                                            DrawChart(headcircum,ageinmonths*30);
                                        }

                                        // Both lookup methods receive the head circumference in cm
                                        // together with the total months and the two raw age
                                        // parts. Of the raw parts, only the months value is used,
                                        // and only to choose the age wording.
                                        if (CalculationType.equals("CDC")) {
                                            CDC_HDC_Calculation(ageinmonths, cren_gndr,
                                                    headcircum, headcircumresult,ageinyrs,ageinmns);
                                        } else if (CalculationType.equals("WHO")) {
                                            WHO_HDC_Calculation(ageinmonths, cren_gndr,
                                                    headcircum, headcircumresult,ageinyrs,ageinmns);
                                        }
                                    } else {
                                        Toast toast = Toast.makeText(HeadCalc.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                } else {
                                    Toast toast = Toast.makeText(HeadCalc.this, "Please Enter Head Circumference.", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            }
                        }
                    } else {
                        // Reached when either age field holds anything but digits after the blank
                        // one was filled with "0".
                        Toast toast = Toast.makeText(HeadCalc.this, "Only Numbers are allowed. Decimal values are not allowed.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    /**
     * Assigned in onCreate and read by the reset handler from its inner class.
     */
    private Spinner spinner1, spinner2;

    /**
     * Lets the parent class build the menu, then hides menuSearch when the intent's extras carry
     * frmsrch equal to "y". Missing extras or a missing key leave it visible, and returning true
     * shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle b_val = getIntent().getExtras();
        if(b_val!=null){
            String frmsrch = b_val.getString("frmsrch");
            if(frmsrch!=null){
                if(frmsrch.equals("y")){
                    menuSearch.setVisible(false);
                }
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            super.onBackPressed();
        } else if (id == R.id.action_share) {

            // Shares fixed subject and body strings as plain text through a chooser titled "Share
            // This".
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            emailIntent.setType("text/plain");
            startActivity(Intent.createChooser(emailIntent, "Share This"));

        } else if(id == R.id.action_about){
            // About and Settings open with plain intents and no extras.
            Intent in = new Intent(HeadCalc.this,
                    About.class);
            startActivity(in);
        } else if(id == R.id.action_settings){
            Intent activity = new Intent(HeadCalc.this, Settings.class);
            startActivity(activity);
        } else if (id == R.id.action_send_feedback) {
            // PostFeedback receives its title in a Bundle under the key "title".
            Bundle data = new Bundle();
            data.putString("title", "Send Feedback");

            Intent intentSubCats = new Intent(HeadCalc.this, PostFeedback.class);
            intentSubCats.putExtras(data);
            startActivity(intentSubCats);
        } else if (id == R.id.action_rate) {
            // The store page opens only when isNetworkAvailable reports a connected network;
            // otherwise a short toast says connectivity is missing.
            if (isNetworkAvailable()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(HeadCalc.this, intent);
            } else {
                Toast.makeText(HeadCalc.this, "Internet connectivity currently not available.",
                        Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }

    /**
     * Asks ConnectivityManager for the active network; no active network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Rounds to the given number of decimal places by scaling, rounding to the nearest whole
     * number and scaling back: 3.14159 with 2 places gives 314.159, then 314, then 3.14. Negative
     * places round to tens, hundreds and so on, for example 1234 with -1 gives 1230.
     */
    public double roundnum(double value, int places) {
        double d = value * Math.pow(10, places);
        d = Math.round(d);
        d = d/ Math.pow(10, places);
        return (d);
    }

    /**
     * Classifies a head circumference in cm against the CDC percentile row for the age and gender,
     * and writes the age, the P3 to P97 normal range and the centile band into result. The weight
     * parameter receives the head circumference from the enter handler. The method opens
     * GrowthCalc19_DB_Adapter, reads the table's minimum and maximum age, fetches the matching
     * row, and closes both cursors and the adapter at the end.
     */
    public void CDC_HDC_Calculation(double agemonths, String gndr, double weight, TextView result,double ageinyrs,double ageinmns){

        Log.d("agemonthsgndr",agemonths+"  ,,  "+gndr);

        String cren_age = "Yr";

        // The age wording comes from a Joda Period between two fixed first-of-month dates that are
        // agemonths apart, which splits the months into years and months: 29 months gives 2 years
        // 5 months. The int cast drops any fraction.
        LocalDate dateofbirth = new LocalDate(2000, 1, 1);
        LocalDate normaldate = new LocalDate(2000, 1, 1).plusMonths((int)agemonths);
        Period p = new org.joda.time.Period(dateofbirth, normaldate);

        // The months part is left out only when the months field was 0. So 2 years 0 months reads
        // "2 Years", while 1 year and 12 months reads "2 Years, 0 Months".
        if(ageinmns == 0){
            cren_age = (p.getYears()+" Years");
        } else {
            cren_age = (p.getYears()+" Years, "+p.getMonths()+" Months");
        }

        final GrowthCalc19_DB_Adapter weightfordb = new GrowthCalc19_DB_Adapter(HeadCalc.this);
        weightfordb.Open();
        Cursor minmaxagecursor = weightfordb.fetchCDCHDCMinMaxDatas();
        Double cdc_min_age = minmaxagecursor.getDouble(0);
        Double cdc_max_age = minmaxagecursor.getDouble(1);
        Double agenew = agemonths;
        Cursor fetchwtforcursor;
        // At the table's first or last age a single-age fetch is used. Any other age goes to
        // fetchCDCHDCDatas with the age and the age plus one, both as text such as "29.0" and
        // "30.0". Double.equals compares exact values, so only ages equal to those bounds take the
        // first branch.
        if(agenew.equals(cdc_min_age) || agenew.equals(cdc_max_age)){
            fetchwtforcursor = weightfordb.fetchCDCHDCDatas1(String.valueOf(agenew),gndr);
        } else {
            fetchwtforcursor = weightfordb.fetchCDCHDCDatas(String.valueOf(agenew),String.valueOf(agenew+1),gndr);
        }
        Log.d("ValCursorCnt",""+fetchwtforcursor.getCount());

        // Each percentile is stored as text, which is trimmed and parsed; a non-numeric cell makes
        // Double.parseDouble throw NumberFormatException.
        double P3 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P3")).trim());
        double P5 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P5")).trim());
        double P10 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P10")).trim());
        double P25 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P25")).trim());
        double P50 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P50")).trim());
        double P75 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P75")).trim());
        double P90 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P90")).trim());
        double P95 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P95")).trim());
        double P97 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P97")).trim());

        // Outside P3 to P97 only the below or above message is written. Inside, each band test
        // covers the range from its lower percentile up to but not including the next one, so a
        // value on a band's lower edge falls into that band. The equality checks run afterwards
        // and replace the band text, because the last setText wins. A value equal to P50 first
        // gets "Between 50th and 75th" and then "50th centile"; a value equal to P97 matches no
        // band and only the last equality check.
        if(P3 > weight || P97 < weight){
            if(P3 > weight) {
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Less than 3rd centile.");
            } else {
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: More than 97th centile.");
            }
        } else {
            if(P3 <= weight && P5 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 3rd and 5th centile.");
            }

            if(P5 <= weight && P10 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 5th and 10th centile.");
            }

            if(P10 <= weight && P25 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 10th and 25th centile.");
            }

            if(P25 <= weight && P50 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 25th and 50th centile.");
            }

            if(P50 <= weight && P75 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 50th and 75th centile.");
            }

            if(P75 <= weight && P90 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 75th and 90th centile.");
            }

            if(P90 <= weight && P95 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 90th and 95th centile.");
            }

            if(P95 <= weight && P97 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 95th and 97th centile.");
            }

            // For 3rd 5th 10th 25th 50th 75th 90th 95th 97th percentiles...

            if(P3 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 3rd centile.");
            }

            // When neighboring percentiles share one value and the measurement equals it, the
            // later equality check overwrites the earlier one, so the higher centile is reported.
            if(P5 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 5th centile.");
            }

            if(P10 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 10th centile.");
            }

            if(P25 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 25th centile.");
            }

            if(P50 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 50th centile.");
            }

            if(P75 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 75th centile.");
            }

            if(P90 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 90th centile.");
            }

            if(P95 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 95th centile.");
            }

            if(P97 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 97th centile.");
            }
        }

        // The cursors are closed before the adapter they came from.
        fetchwtforcursor.close();
        minmaxagecursor.close();
        weightfordb.close();
    }

    /**
     * Same flow as CDC_HDC_Calculation, but for the WHO table, whose extra P15 and P85 columns
     * give two more bands. The row comes from a single fetch keyed by the month count times 30,
     * with no special case for the table's first or last age, and no min-max cursor is opened.
     */
    public void WHO_HDC_Calculation(double agemonths, String gndr, double weight, TextView result,double ageinyrs,double ageinmns){

        Log.d("agemonthsgndr",agemonths+"  ,,  "+gndr);

        String cren_age = "Yr";

        LocalDate dateofbirth = new LocalDate(2000, 1, 1);
        LocalDate normaldate = new LocalDate(2000, 1, 1).plusMonths((int)agemonths);
        Period p = new org.joda.time.Period(dateofbirth, normaldate);
        if(ageinmns == 0){
            cren_age = (p.getYears()+" Years");
        } else {
            cren_age = (p.getYears()+" Years, "+p.getMonths()+" Months");
        }

        final GrowthCalc19_DB_Adapter weightfordb = new GrowthCalc19_DB_Adapter(HeadCalc.this);
        weightfordb.Open();

        // 29 months gives the key 870.0, which is passed as the text "870.0".
        double agenew = agemonths*30;

        Cursor fetchwtforcursor = weightfordb.fetchWHOHDCDatas(String.valueOf(agenew),gndr);
        Log.d("ValCursorCnt",""+fetchwtforcursor.getCount());

        double P3 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P3")).trim());
        double P5 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P5")).trim());
        double P10 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P10")).trim());
        double P15 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P15")).trim());
        double P25 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P25")).trim());
        double P50 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P50")).trim());
        double P75 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P75")).trim());
        double P85 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P85")).trim());
        double P90 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P90")).trim());
        double P95 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P95")).trim());
        double P97 = Double.parseDouble(fetchwtforcursor.getString(fetchwtforcursor.getColumnIndex("P97")).trim());

        // Same classification as the CDC method: out-of-range messages first, then bands that
        // include their lower edge, then equality checks that replace the band text.
        if(P3 > weight || P97 < weight){
            if(P3 > weight) {
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Less than 3rd centile.");
            } else {
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: More than 97th centile.");
            }
        } else {
            if(P3 <= weight && P5 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 3rd and 5th centile.");
            }

            if(P5 <= weight && P10 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 5rd and 10th centile.");
            }

            // P15 and P85 split the 10th to 25th and 75th to 90th ranges into two bands each.
            if(P10 <= weight && P15 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 10th and 15th centile.");
            }

            if(P15 <= weight && P25 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 15th and 25th centile.");
            }

            if(P25 <= weight && P50 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 25th and 50th centile.");
            }

            if(P50 <= weight && P75 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 50th and 75th centile.");
            }

            if(P75 <= weight && P85 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 75th and 85th centile.");
            }

            if(P85 <= weight && P90 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 85th and 90th centile.");
            }

            if(P90 <= weight && P95 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 90th and 95th centile.");
            }

            if(P95 <= weight && P97 > weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: Between 95th and 97th centile.");
            }

            // For 3rd 5th 10th 15th 25th 50th 75th 85th 90th 95th 97th percentiles...

            if(P3 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 3rd centile.");
            }

            if(P5 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 5th centile.");
            }

            if(P10 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 10th centile.");
            }

            if(P15 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 15th centile.");
            }

            if(P25 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 25th centile.");
            }

            if(P50 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 50th centile.");
            }

            if(P75 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 75th centile.");
            }

            if(P85 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 85th centile.");
            }

            if(P90 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 90th centile.");
            }

            if(P95 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 95th centile.");
            }

            if(P97 == weight){
                result.setText("Result:\nFor age " + cren_age +
                        "\nNormal Range: " + P3 + " to " + P97 + " cm." +
                        "\n" + "Current Head Circumference: 97th centile.");
            }
        }

        // Only the row cursor and the adapter are open here.
        fetchwtforcursor.close();
        weightfordb.close();
    }

    /**
     * Dispatches on CalculationType, and any other value draws nothing. userweight is the head
     * circumference in cm and userage its x position. A userweight of 0.0 means no user point,
     * which is how the reset and radio handlers redraw only the curves.
     */
    public void DrawChart(Double userweight,Double userage) {

        if (CalculationType.equals("CDC")) {
            DrawCDCChart(userweight,userage);
        } else if (CalculationType.equals("WHO")) {
            DrawWHOChart(userweight,userage);
        }
    }

    /**
     * Rebuilds the whole chart. It loads every CDC row for the gender read from radioMale and
     * turns each percentile column into one line with Age as x. It then adds the user's point when
     * userweight is not 0.0 and fixes the axes: x from the table's min and max ages, y from 25 to
     * 60.
     */
    public void DrawCDCChart(Double userweight,Double userage) {

        List<Entry> cdc_P3_Entries = new ArrayList<>();
        List<Entry> cdc_P5_Entries = new ArrayList<>();
        List<Entry> cdc_P10_Entries = new ArrayList<>();
        List<Entry> cdc_P25_Entries = new ArrayList<>();
        List<Entry> cdc_P50_Entries = new ArrayList<>();
        List<Entry> cdc_P75_Entries = new ArrayList<>();
        List<Entry> cdc_P90_Entries = new ArrayList<>();
        List<Entry> cdc_P95_Entries = new ArrayList<>();
        List<Entry> cdc_P97_Entries = new ArrayList<>();

        String gndr = "Boy";

        if(((RadioButton)rootView.findViewById(R.id.radioMale)).isChecked()){
            gndr = "Boy";
        } else {
            gndr = "Girl";
        }

        // CDC
        final GrowthCalc19_DB_Adapter wt_adapter = new GrowthCalc19_DB_Adapter(this);
        wt_adapter.Open();
        Cursor wt_cursor = wt_adapter.fetchallCDCHDCDatasComplete(gndr);
        Cursor minMaxcursor = wt_adapter.fetchCDCHDCMinMaxDatas();

        // The loop reads the current row, adds one entry to each of the nine lists and moves on,
        // so it must start on the first row; it runs getCount times.
        wt_cursor.moveToFirst();
        Double cdc_min_age = minMaxcursor.getDouble(0);
        Double cdc_max_age = minMaxcursor.getDouble(1);

        if(wt_cursor!=null){
            for(int i=0;i<wt_cursor.getCount();i++){
                String age = wt_cursor.getString(wt_cursor.getColumnIndex("Age"));

                String P3 = wt_cursor.getString(wt_cursor.getColumnIndex("P3"));
                String P5 = wt_cursor.getString(wt_cursor.getColumnIndex("P5"));
                String P10= wt_cursor.getString(wt_cursor.getColumnIndex("P10"));
                String P25 = wt_cursor.getString(wt_cursor.getColumnIndex("P25"));
                String P50 = wt_cursor.getString(wt_cursor.getColumnIndex("P50"));
                String P75 = wt_cursor.getString(wt_cursor.getColumnIndex("P75"));
                String P90 = wt_cursor.getString(wt_cursor.getColumnIndex("P90"));
                String P95 = wt_cursor.getString(wt_cursor.getColumnIndex("P95"));
                String P97 = wt_cursor.getString(wt_cursor.getColumnIndex("P97"));


                // Age and percentile texts are parsed as float, and each list keeps the cursor's
                // row order.
                cdc_P3_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P3)));
                cdc_P5_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P5)));
                cdc_P10_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P10)));
                cdc_P25_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P25)));
                cdc_P50_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P50)));
                cdc_P75_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P75)));
                cdc_P90_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P90)));
                cdc_P95_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P95)));
                cdc_P97_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P97)));

                wt_cursor.moveToNext();
            }
        }

        // All values are already in the entry lists, so the cursors and adapter can be closed
        // before the chart is built.
        wt_cursor.close();
        minMaxcursor.close();
        wt_adapter.close();

        // Lines are colored in mirror pairs around P50: P3 and P97 black, P5 and P95 gray, P10 and
        // P90 magenta, P25 and P75 blue, and P50 green. Circles and value labels are off so only
        // the curves show.
        LineDataSet P3Set = new LineDataSet(cdc_P3_Entries, "P3");
        P3Set.setColors(new int[] {Color.BLACK});
        P3Set.setCircleColor(Color.TRANSPARENT);
        P3Set.setDrawCircles(false);
        P3Set.setDrawValues(false);

        LineDataSet P5Set = new LineDataSet(cdc_P5_Entries, "P5");
        P5Set.setColors(new int[] {Color.GRAY});
        P5Set.setCircleColor(Color.TRANSPARENT);
        P5Set.setDrawCircles(false);
        P5Set.setDrawValues(false);

        LineDataSet P10Set = new LineDataSet(cdc_P10_Entries, "P10");
        P10Set.setColors(new int[] {Color.MAGENTA});
        P10Set.setCircleColor(Color.TRANSPARENT);
        P10Set.setDrawCircles(false);
        P10Set.setDrawValues(false);

        LineDataSet P25Set = new LineDataSet(cdc_P25_Entries, "P25");
        P25Set.setColors(new int[] {Color.BLUE});
        P25Set.setCircleColor(Color.TRANSPARENT);
        P25Set.setDrawCircles(false);
        P25Set.setDrawValues(false);

        LineDataSet P50Set = new LineDataSet(cdc_P50_Entries, "P50");
        P50Set.setColors(new int[] {Color.GREEN});
        P50Set.setCircleColor(Color.TRANSPARENT);
        P50Set.setDrawCircles(false);
        P50Set.setDrawValues(false);

        LineDataSet P75Set = new LineDataSet(cdc_P75_Entries, "P75");
        P75Set.setColors(new int[] {Color.BLUE});
        P75Set.setCircleColor(Color.TRANSPARENT);
        P75Set.setDrawCircles(false);
        P75Set.setDrawValues(false);

        LineDataSet P90Set = new LineDataSet(cdc_P90_Entries, "P90");
        P90Set.setColors(new int[] {Color.MAGENTA});
        P90Set.setCircleColor(Color.TRANSPARENT);
        P90Set.setDrawCircles(false);
        P90Set.setDrawValues(false);

        LineDataSet P95Set = new LineDataSet(cdc_P95_Entries, "P95");
        P95Set.setColors(new int[] {Color.GRAY});
        P95Set.setCircleColor(Color.TRANSPARENT);
        P95Set.setDrawCircles(false);
        P95Set.setDrawValues(false);

        LineDataSet P97Set = new LineDataSet(cdc_P97_Entries, "P97");
        P97Set.setColors(new int[] {Color.BLACK});
        P97Set.setCircleColor(Color.TRANSPARENT);
        P97Set.setDrawCircles(false);
        P97Set.setDrawValues(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(P3Set);
        dataSets.add(P5Set);
        dataSets.add(P10Set);
        dataSets.add(P25Set);
        dataSets.add(P50Set);
        dataSets.add(P75Set);
        dataSets.add(P90Set);
        dataSets.add(P95Set);
        dataSets.add(P97Set);

        // The user's value is a one-entry data set tied to the left axis, with a red circle and
        // its value drawn. It is added last, after all percentile lines.
        if(!userweight.equals(0.0)){
            List<Entry> yourvalue_Entries = new ArrayList<>();
            // The Double is converted to float through its text form, so 45.72 becomes 45.72f.
            yourvalue_Entries.add(new Entry(Float.parseFloat(String.valueOf(userage)), Float.parseFloat(String.valueOf(userweight))));
            LineDataSet yourvalueSet = new LineDataSet(yourvalue_Entries, "Your Value");
            yourvalueSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            yourvalueSet.setColors(new int[] {Color.RED});
            yourvalueSet.setCircleColor(Color.RED);
            yourvalueSet.setDrawCircles(true);
            yourvalueSet.setDrawValues(true);
            dataSets.add(yourvalueSet);
        }

        // setData replaces whatever the chart showed before, including an earlier user point.
        LineData linedata = new LineData(dataSets);

        linechart.setData(linedata);

        // Animates the Y values over 20 milliseconds; then scaling is turned off and the legend
        // wraps its entries across lines.
        linechart.animateY(20);

        linechart.setScaleEnabled(false);
        Legend lgd = linechart.getLegend();
        lgd.setWordWrapEnabled(true);

        // The x axis spans the minimum and maximum ages from fetchCDCHDCMinMaxDatas, with 15
        // labels forced to even steps across that span.
        XAxis xAxis = linechart.getXAxis();
        xAxis.setAxisMinimum(Float.parseFloat(String.valueOf(cdc_min_age)));
        xAxis.setAxisMaximum(Float.parseFloat(String.valueOf(cdc_max_age)));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(15,true);

        // Both y axes are fixed to 25 to 60 with 10 labels, so the axes do not stretch to fit a
        // user value outside that range.
        YAxis yAxisLeft = linechart.getAxisLeft();
        yAxisLeft.setAxisMinimum(25);
        yAxisLeft.setAxisMaximum(60);
        yAxisLeft.setLabelCount(10,true);

        YAxis yAxisRight = linechart.getAxisRight();
        yAxisRight.setAxisMinimum(25);
        yAxisRight.setAxisMaximum(60);
        yAxisRight.setLabelCount(10,true);

        // The description names the standard and the gender, such as "CDC - Girl Head Cirum.
        // Chart".
        Description description = new Description();
        description.setText("CDC - "+gndr+" Head Cirum. Chart");
        linechart.setDescription(description);

        // invalidate makes the chart redraw with the new data and axis settings.
        linechart.invalidate();
    }


    /**
     * Same steps as DrawCDCChart but for the WHO table, with eleven percentile lines because of
     * P15 and P85, 10 x labels and a y range fixed at 30 to 55. The enter handler passes the
     * user's x position already multiplied by 30.
     */
    public void DrawWHOChart(Double userweight,Double userage) {

        List<Entry> who_P3_Entries = new ArrayList<>();
        List<Entry> who_P5_Entries = new ArrayList<>();
        List<Entry> who_P10_Entries = new ArrayList<>();
        List<Entry> who_P15_Entries = new ArrayList<>();
        List<Entry> who_P25_Entries = new ArrayList<>();
        List<Entry> who_P50_Entries = new ArrayList<>();
        List<Entry> who_P75_Entries = new ArrayList<>();
        List<Entry> who_P85_Entries = new ArrayList<>();
        List<Entry> who_P90_Entries = new ArrayList<>();
        List<Entry> who_P95_Entries = new ArrayList<>();
        List<Entry> who_P97_Entries = new ArrayList<>();

        String gndr = "Boy";

        if(((RadioButton)rootView.findViewById(R.id.radioMale)).isChecked()){
            gndr = "Boy";
        } else {
            gndr = "Girl";
        }

        // WHO
        final GrowthCalc19_DB_Adapter wt_adapter = new GrowthCalc19_DB_Adapter(this);
        wt_adapter.Open();
        Cursor wt_cursor = wt_adapter.fetchWHOHDCDatasComplete(gndr);
        Cursor minMaxcursor = wt_adapter.fetchWHOHDCMinMaxDatas();

        // Starts on the first row and reads getCount rows, adding one entry to each of the eleven
        // lists per row.
        wt_cursor.moveToFirst();
        Double who_min_age = minMaxcursor.getDouble(0);
        Double who_max_age = minMaxcursor.getDouble(1);

        if(wt_cursor!=null){
            for(int i=0;i<wt_cursor.getCount();i++){
                String age = wt_cursor.getString(wt_cursor.getColumnIndex("Age"));

                String P3 = wt_cursor.getString(wt_cursor.getColumnIndex("P3"));
                String P5 = wt_cursor.getString(wt_cursor.getColumnIndex("P5"));
                String P10= wt_cursor.getString(wt_cursor.getColumnIndex("P10"));
                String P15 = wt_cursor.getString(wt_cursor.getColumnIndex("P15"));
                String P25 = wt_cursor.getString(wt_cursor.getColumnIndex("P25"));
                String P50 = wt_cursor.getString(wt_cursor.getColumnIndex("P50"));
                String P75 = wt_cursor.getString(wt_cursor.getColumnIndex("P75"));
                String P85 = wt_cursor.getString(wt_cursor.getColumnIndex("P85"));
                String P90 = wt_cursor.getString(wt_cursor.getColumnIndex("P90"));
                String P95 = wt_cursor.getString(wt_cursor.getColumnIndex("P95"));
                String P97 = wt_cursor.getString(wt_cursor.getColumnIndex("P97"));


                who_P3_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P3)));
                who_P5_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P5)));
                who_P10_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P10)));
                who_P15_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P15)));
                who_P25_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P25)));
                who_P50_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P50)));
                who_P75_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P75)));
                who_P85_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P85)));
                who_P90_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P90)));
                who_P95_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P95)));
                who_P97_Entries.add(new Entry(Float.parseFloat(age), Float.parseFloat(P97)));

                wt_cursor.moveToNext();
            }
        }

        // Closed before the chart is built, as in the CDC chart.
        wt_cursor.close();
        minMaxcursor.close();
        wt_adapter.close();

        // Colors mirror around P50 with one pair more than CDC: P3 and P97 black, P5 and P95 gray,
        // P10 and P90 magenta, P15 and P85 blue, P25 and P75 cyan, and P50 green.
        LineDataSet P3Set = new LineDataSet(who_P3_Entries, "P3");
        P3Set.setColors(new int[] {Color.BLACK});
        P3Set.setCircleColor(Color.TRANSPARENT);
        P3Set.setDrawCircles(false);
        P3Set.setDrawValues(false);

        LineDataSet P5Set = new LineDataSet(who_P5_Entries, "P5");
        P5Set.setColors(new int[] {Color.GRAY});
        P5Set.setCircleColor(Color.TRANSPARENT);
        P5Set.setDrawCircles(false);
        P5Set.setDrawValues(false);

        LineDataSet P10Set = new LineDataSet(who_P10_Entries, "P10");
        P10Set.setColors(new int[] {Color.MAGENTA});
        P10Set.setCircleColor(Color.TRANSPARENT);
        P10Set.setDrawCircles(false);
        P10Set.setDrawValues(false);

        LineDataSet P15Set = new LineDataSet(who_P15_Entries, "P15");
        P15Set.setColors(new int[] {Color.BLUE});
        P15Set.setCircleColor(Color.TRANSPARENT);
        P15Set.setDrawCircles(false);
        P15Set.setDrawValues(false);

        LineDataSet P25Set = new LineDataSet(who_P25_Entries, "P25");
        P25Set.setColors(new int[] {Color.CYAN});
        P25Set.setCircleColor(Color.TRANSPARENT);
        P25Set.setDrawCircles(false);
        P25Set.setDrawValues(false);

        LineDataSet P50Set = new LineDataSet(who_P50_Entries, "P50");
        P50Set.setColors(new int[] {Color.GREEN});
        P50Set.setCircleColor(Color.TRANSPARENT);
        P50Set.setDrawCircles(false);
        P50Set.setDrawValues(false);

        LineDataSet P75Set = new LineDataSet(who_P75_Entries, "P75");
        P75Set.setColors(new int[] {Color.CYAN});
        P75Set.setCircleColor(Color.TRANSPARENT);
        P75Set.setDrawCircles(false);
        P75Set.setDrawValues(false);

        LineDataSet P85Set = new LineDataSet(who_P85_Entries, "P85");
        P85Set.setColors(new int[] {Color.BLUE});
        P85Set.setCircleColor(Color.TRANSPARENT);
        P85Set.setDrawCircles(false);
        P85Set.setDrawValues(false);

        LineDataSet P90Set = new LineDataSet(who_P90_Entries, "P90");
        P90Set.setColors(new int[] {Color.MAGENTA});
        P90Set.setCircleColor(Color.TRANSPARENT);
        P90Set.setDrawCircles(false);
        P90Set.setDrawValues(false);

        LineDataSet P95Set = new LineDataSet(who_P95_Entries, "P95");
        P95Set.setColors(new int[] {Color.GRAY});
        P95Set.setCircleColor(Color.TRANSPARENT);
        P95Set.setDrawCircles(false);
        P95Set.setDrawValues(false);

        LineDataSet P97Set = new LineDataSet(who_P97_Entries, "P97");
        P97Set.setColors(new int[] {Color.BLACK});
        P97Set.setCircleColor(Color.TRANSPARENT);
        P97Set.setDrawCircles(false);
        P97Set.setDrawValues(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(P3Set);
        dataSets.add(P5Set);
        dataSets.add(P10Set);
        dataSets.add(P15Set);
        dataSets.add(P25Set);
        dataSets.add(P50Set);
        dataSets.add(P75Set);
        dataSets.add(P85Set);
        dataSets.add(P90Set);
        dataSets.add(P95Set);
        dataSets.add(P97Set);

        // A one-point red data set as in the CDC chart, added only when userweight is not 0.0.
        if(!userweight.equals(0.0)){
            List<Entry> yourvalue_Entries = new ArrayList<>();
            yourvalue_Entries.add(new Entry(Float.parseFloat(String.valueOf(userage)), Float.parseFloat(String.valueOf(userweight))));
            LineDataSet yourvalueSet = new LineDataSet(yourvalue_Entries, "Your Value");
            yourvalueSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            yourvalueSet.setColors(new int[] {Color.RED});
            yourvalueSet.setCircleColor(Color.RED);
            yourvalueSet.setDrawCircles(true);
            yourvalueSet.setDrawValues(true);
            dataSets.add(yourvalueSet);
        }

        LineData linedata = new LineData(dataSets);

        linechart.setData(linedata);

        linechart.animateY(20);

        linechart.setScaleEnabled(false);
        Legend lgd = linechart.getLegend();
        lgd.setWordWrapEnabled(true);

        // The x range comes from fetchWHOHDCMinMaxDatas, on the same scale as the table's Age
        // column.
        XAxis xAxis = linechart.getXAxis();
        xAxis.setAxisMinimum(Float.parseFloat(String.valueOf(who_min_age)));
        xAxis.setAxisMaximum(Float.parseFloat(String.valueOf(who_max_age)));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(10,true);

        // Both y axes are fixed to 30 to 55 with 10 labels each.
        YAxis yAxisLeft = linechart.getAxisLeft();
        yAxisLeft.setAxisMinimum(30);
        yAxisLeft.setAxisMaximum(55);
        yAxisLeft.setLabelCount(10,true);

        YAxis yAxisRight = linechart.getAxisRight();
        yAxisRight.setAxisMinimum(30);
        yAxisRight.setAxisMaximum(55);
        yAxisRight.setLabelCount(10,true);

        Description description = new Description();
        // The description names WHO and the gender, such as "WHO - Boy Head Circum. Chart".
        description.setText("WHO - "+gndr+" Head Circum. Chart");
        linechart.setDescription(description);

        linechart.invalidate();
    }
}
