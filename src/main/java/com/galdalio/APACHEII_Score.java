/*
 * Computes an APACHE II severity score and shows the total along with an estimated mortality band.
 * onCreate sets up the drawer, status bar, action bar and title, inflates the calculator layout,
 * looks up every input view, and then wires the listeners through radios() and textboxes(). For
 * each accepted entry, a text watcher checks the range, maps the value to points in one of the int
 * fields field1..field17, and calls calculate(), which sums those fields and writes result2 and
 * result3. The unit radio groups rewrite the typed value in the new unit, and that setText
 * re-enters the matching watcher. So the listeners share state only through the point fields and
 * the checked state of the radio buttons.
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
 * Activity holding the whole calculator. It uses mDrawerToggle, menuSearch, setBanner, menuRun and
 * startLink from its superclass MainActivity, and keeps all scoring state in its own instance
 * fields. A fresh instance therefore starts with every point field at zero, and nothing is carried
 * between launches.
 */
public class APACHEII_Score extends MainActivity{
    // debug tag
    public static final String TAG = "APACHEII_Score";

    /**
     * radio1 is a yes/no choice whose yes reveals radiopanel3 with the surgery-type group radio11.
     * radio2, radio3, radio4, radio5 and radio7 switch units for temperature, sodium, potassium,
     * creatinine and WBC. radio6 is the renal-failure choice used for field10, and radio8 picks
     * the FiO₂ range, which decides whether radio9 or radio10 is scored.
     */
    RadioGroup  radio1, radio2, radio3, radio4, radio5, radio6,
            radio7, radio8, radio9, radio10, radio11;
    /**
     * Individual buttons read directly by the listeners and by calculate(). Scoring depends on
     * isChecked() of these buttons rather than on the checkedId passed to each listener; radio9
     * and radio10 are the only listeners that also look at checkedId.
     */
    RadioButton radiono1, radiono2, radioyes1,radioyes2, emergency,
            elective, nonoperative, radioc, radiof, radiomm1, radiomm2,
            radiomeq1, radiomeq2, radiommol, radiomgdl,
            radiotentonine,radiotentothree, radioless5, radiogre50,
            radio91,radio92, radio93, radio94, radio101, radio102,
            radio103, radio104;
    /**
     * One input box per numeric variable. Each gets its own TextWatcher in textboxes(), and some
     * are also rewritten by a unit radio group.
     */
    EditText txt_age, txt_temp, txt_map, txt_ph, txt_hrtp, txt_resprate,
            txt_sodium, txt_pota, txt_creatinine, txt_hematocrit, txt_wbc,
            txt_gcs;

    /**
     * Points per variable, summed by calculate(). As int fields they start at 0, and a watcher
     * sets its field back to 0 when its box is emptied. field1 holds the surgery points, field2 to
     * field13 follow the FIELD-n notes in textboxes(), and field16 and field17 hold the points
     * from radio9 and radio10. Right after a pick in either of those groups, at most one of the
     * two is non-zero.
     */
    int field1, field2, field3, field4, field5, field6,
            field7, field8, field9, field10, field11, field12,
            field13, field14, field15, field16, field17;

    /**
     * result2 shows the point total. result3 shows either the mortality estimate written by
     * calculate() or a prompt set by a listener, so whichever writes last wins.
     */
    TextView Result, result2, result3;
    /**
     * radio8 shows radiopanel1 for FiO₂ below 50 and radiopanel2 otherwise; radio1 shows
     * radiopanel3 on yes. All three are hidden in onCreate.
     */
    RelativeLayout radiopanel1, radiopanel2, radiopanel3;
    Button calculate;
    String msg;


    /**
     * The inflated calculator layout. Every input view is found inside it rather than through the
     * activity, because it is attached to the content frame only at the end of onCreate.
     */
    View rootView;
    RelativeLayout layout_reference;
    FrameLayout content;

    /**
     * Created on the thread that builds the activity, so drawableCallback posts a drawable's
     * scheduled runnables back onto that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the action bar background. After onCreate it references the new color layer stack, so
     * a later transition could start from what is currently shown.
     */
    private Drawable oldBackground = null;
    /**
     * ARGB start color for the action bar transition. onCreate overwrites it with the parsed
     * target color.
     */
    private int currentColor = 0xFF666666;
    /**
     * Callback that lets an animating drawable drive the action bar. Invalidation sets the
     * drawable again as the background, and scheduling goes through the handler, so frames run at
     * their uptime deadlines and can be cancelled.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // postAtTime compares `when` against SystemClock.uptimeMillis, which is the clock
            // drawables use for scheduling.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    /**
     * Creates a new instance of APACHEII_Score.
     *
     * @return A new instance of APACHEII_Score.
     */

    public static APACHEII_Score newInstance() {
        // Builds the object with the default constructor only. No lifecycle method runs, so every
        // view field stays null until the system calls onCreate on a launched instance.
        APACHEII_Score fragment = new APACHEII_Score();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before the lookups of drawer_layout and content below, which search the
        // activity's own view hierarchy rather than rootView.
        super.onCreate(savedInstanceState);

        /**
         * Change notifications in database, status read flag change
         */
        NotificationsInAppDBAdapter readdb = new NotificationsInAppDBAdapter(this);
        // Opens the notification table, flags the entry keyed "C236" with "1", and closes the
        // adapter again before any view work starts.
        readdb.Open();
        readdb.updateNotificationMenuRead("C236", "1");
        readdb.close();
        /**
         * menu drawer items
         */
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle reacts only once the drawer has settled fully open, calling menuRun with 3,
        // "C236" and true. This is the same key whose read flag is set above.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close) {
            /** Called when a drawer has settled in a completely open state */
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C236", true);
            }
        };

        // Set the drawer toggle as the DrawerListener
        drawer.setDrawerListener(mDrawerToggle);
        // With the drawer indicator disabled, the toolbar shows the up arrow enabled further down
        // instead of the drawer icon. syncState then aligns the toggle with the drawer's current
        // open or closed state.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        /**
         * statusbar color change
         */
        Window window = this.getWindow();
        // draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect. The
        // translucent flag is cleared because it would otherwise draw its own scrim over the
        // color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        /**
         * actionbar color transition
         */
        ColorDrawable oldColor = new ColorDrawable(currentColor);
        // The old background stacks the start color under the actionbar_bottom drawable. Both ends
        // of the transition share that bottom layer, so only the color appears to fade.
        Drawable oldBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldBottom});

        // The parsed color becomes both the new layer's color and the stored currentColor.
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable newColor = new ColorDrawable(currentColor);
        Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] layers = new Drawable[]
                {
                        newColor,
                        bottom
                };
        LayerDrawable newBackground = new LayerDrawable(layers);

        // Set the background after we change the color programmatically
        getSupportActionBar().setBackgroundDrawable(newBackground);

        // Crossfades from the old stack to the new one over 20 ms. Setting newBackground just
        // above is replaced at once by this transition drawable, which ends showing newBackground.
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]
                {
                        oldBackground,
                        newBackground
                });
        getSupportActionBar().setBackgroundDrawable(transition);
        transition.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Kept so that any further color change would fade from the background now on screen.
        oldBackground = newBackground; // store the current background
        setBanner("MCI");
        getSupportActionBar().setTitle("APACHE II score"); // set actionbar title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // go actionbar backbutton
        // Inflate the calculator layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and attachToRoot false. The layout stays a detached tree until
        // addView at the end of onCreate puts it into the content frame.
        rootView = inflater.inflate(R.layout.activity_apacheii__score, null, false);
        //layout_reference in content
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Tapping the reference area opens CalcRefrence, passing the calculator name as "calcname"
        // and a small HTML page as "reftext".
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String str_reftext="<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Knaus WA, et al. APACHE II: a severity of disease classification system. Crit Care Med. 1985 Oct;13(10):818-29.</li></ul>";
                // The closing tags are appended separately, so reftext holds one complete HTML
                // document.
                str_reftext=str_reftext+"</body></html>";

                Intent intent = new Intent(APACHEII_Score.this, CalcRefrence.class);
                intent.putExtra("calcname", "APACHE II score");
                intent.putExtra("reftext", str_reftext);
                APACHEII_Score.this.startActivity(intent);
            }
        });

        txt_temp = (EditText) rootView.findViewById(R.id.txt_temp);
        txt_age = (EditText) rootView.findViewById(R.id.txt_age);
        txt_creatinine = (EditText) rootView.findViewById(R.id.txt_creatinine);
        txt_gcs = (EditText) rootView.findViewById(R.id.txt_gcs);
        txt_hematocrit = (EditText) rootView.findViewById(R.id.txt_hematocrit);
        txt_hrtp = (EditText) rootView.findViewById(R.id.txt_hrtp);
        txt_map = (EditText) rootView.findViewById(R.id.txt_map);
        txt_ph = (EditText) rootView.findViewById(R.id.txt_ph);
        txt_pota = (EditText) rootView.findViewById(R.id.txt_pota);
        txt_resprate = (EditText) rootView.findViewById(R.id.txt_resprate);
        txt_sodium = (EditText) rootView.findViewById(R.id.txt_sodium);
        txt_wbc = (EditText) rootView.findViewById(R.id.txt_wbc);

        radio1 = (RadioGroup) rootView.findViewById(R.id.radio1);
        radio2 = (RadioGroup) rootView.findViewById(R.id.radio2);
        radio3 = (RadioGroup) rootView.findViewById(R.id.radio3);
        radio4 = (RadioGroup) rootView.findViewById(R.id.radio4);
        radio5 = (RadioGroup) rootView.findViewById(R.id.radio5);
        radio6 = (RadioGroup) rootView.findViewById(R.id.radio6);
        radio7 = (RadioGroup) rootView.findViewById(R.id.radio7);
        radio8 = (RadioGroup) rootView.findViewById(R.id.radio8);
        radio9 = (RadioGroup) rootView.findViewById(R.id.radio9);
        radio10 = (RadioGroup) rootView.findViewById(R.id.radio10);
        radio11 = (RadioGroup) rootView.findViewById(R.id.radio11);

        // Layout ids and field names are offset by one. R.id.radiono and R.id.radioyes become
        // radiono1 and radioyes1, the choice read by radio1. R.id.radiono1 and R.id.radioyes1
        // become radiono2 and radioyes2, the renal-failure choice read for field10.
        radiono1 = (RadioButton) rootView.findViewById(R.id.radiono);
        radioyes1 = (RadioButton) rootView.findViewById(R.id.radioyes);

        radiono2 = (RadioButton) rootView.findViewById(R.id.radiono1);
        radioyes2 = (RadioButton) rootView.findViewById(R.id.radioyes1);

        radioc = (RadioButton) rootView.findViewById(R.id.radioc);
        radiof = (RadioButton) rootView.findViewById(R.id.radiof);

        radiomm1 = (RadioButton) rootView.findViewById(R.id.radiomm1);
        radiomeq1 = (RadioButton) rootView.findViewById(R.id.radiomeq1);
        radiomm2 = (RadioButton) rootView.findViewById(R.id.radiomm2);
        radiomeq2 = (RadioButton) rootView.findViewById(R.id.radiomeq2);

        radiommol = (RadioButton) rootView.findViewById(R.id.radiommol);
        radiomgdl = (RadioButton) rootView.findViewById(R.id.radiomgdl);

        // tentonine and tentothree are the two WBC unit buttons read by radio7. less50 and gre50
        // are the FiO₂ choices read by radio8.
        radiotentonine = (RadioButton) rootView.findViewById(R.id.tentonine);
        radiotentothree = (RadioButton) rootView.findViewById(R.id.tentothree);

        radioless5 = (RadioButton) rootView.findViewById(R.id.less50);
        radiogre50 = (RadioButton) rootView.findViewById(R.id.gre50);

        // rad91 to rad94 set field16 to 0, 1, 3 and 4 points; rad101 to rad104 set field17 to 0,
        // 2, 3 and 4.
        radio91 = (RadioButton) rootView.findViewById(R.id.rad91);
        radio92 = (RadioButton) rootView.findViewById(R.id.rad92);
        radio93 = (RadioButton) rootView.findViewById(R.id.rad93);
        radio94 = (RadioButton) rootView.findViewById(R.id.rad94);

        radio101 = (RadioButton) rootView.findViewById(R.id.rad101);
        radio102 = (RadioButton) rootView.findViewById(R.id.rad102);
        radio103 = (RadioButton) rootView.findViewById(R.id.rad103);
        radio104 = (RadioButton) rootView.findViewById(R.id.rad104);

        // Surgery-type buttons read by radio11 for field1 and by calculate(), which picks which
        // mortality column to show from them.
        elective = (RadioButton) rootView.findViewById(R.id.elective);
        emergency = (RadioButton) rootView.findViewById(R.id.emergency);
        nonoperative = (RadioButton) rootView.findViewById(R.id.nonoperative);

        result2 = (TextView) rootView.findViewById(R.id.result2);
        result3 = (TextView) rootView.findViewById(R.id.result3);

        radiopanel1 = (RelativeLayout) rootView.findViewById(R.id.radiopanel1);
        radiopanel2 = (RelativeLayout) rootView.findViewById(R.id.radiopanel2);
        radiopanel3 = (RelativeLayout) rootView.findViewById(R.id.radiopanel3);

        // The optional panels start hidden and appear only through the radio1 and radio8
        // listeners.
        radiopanel1.setVisibility(View.GONE);
        radiopanel2.setVisibility(View.GONE);
        radiopanel3.setVisibility(View.GONE);

        // These groups are cleared before radios() registers any listener, so the clears fire no
        // callbacks, toasts or calculate() calls during setup.
        radio1.clearCheck(); radio8.clearCheck();
        radio9.clearCheck(); radio10.clearCheck();
        radio11.clearCheck();

        // Listeners are attached only after every view field above is assigned, because the
        // callbacks read many of those fields.
        radios();
        textboxes();

        /**
         * Add the calculator view to the content frame
         */
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 puts the calculator first among the frame's children, so it is drawn beneath any
        // views the frame already holds.
        content.addView(rootView, 0);
    }

    /*
    Creatinine in mg/dL; converts from µmol/L when that unit is selected
     */
    public double getcreatinine(String creatinine)
    {
        // Returns creatinine in mg/dL for the field10 bands. Callers must not pass an empty
        // string, since Double.valueOf would throw NumberFormatException; radio6 skips scoring an
        // empty box for that reason.
        Double crea = 0.0;

        if(!creatinine.equals("") || !creatinine.startsWith("."))
        {
            crea = Double.valueOf(creatinine);
            if(radioc.isChecked() && radiommol.isChecked())
            {
                // µmol/L to mg/dL. For example, 177 × 0.0113 = 2.0001, which lands in the 2–3.49
                // band: 3 points, or 6 with renal failure.
                crea = crea*0.0113;
            }
            else if(radiof.isChecked() && radiommol.isChecked())
            {
                crea = crea*0.0113;
            }
        }

        // Without a conversion, the parsed value is returned as typed.
        return crea;
    }

    /*
    Temperature in °C; converts from °F when that unit is selected
     */
    public double gettemperature(String temperature)
    {
        // Double.valueOf throws on empty or non-numeric text. The txt_temp watcher calls this only
        // after the same string has already parsed.
        Double temp = Double.valueOf(temperature);
        if(radiof.isChecked() && radiommol.isChecked())
        {
            // Fahrenheit to Celsius. For example, 104 gives (72 × 5) / 9 = 40, which the txt_temp
            // watcher scores as 3 points.
            temp = ((temp-32)*5)/9;
        }
        else if(radiof.isChecked() && radiomgdl.isChecked())
        {
            temp = ((temp-32)*5)/9;
        }
        // Returned unrounded, so the band edges in the watcher compare against the exact converted
        // value.
        return temp;

    }

    /**
     * Registers every radio group listener. The scoring groups radio1, radio11, radio6, radio9 and
     * radio10 end in calculate(). The unit groups instead rewrite their text box and rely on that
     * box's watcher to rescore. radio8 only changes panels and clears a group, whose own listener
     * then recalculates.
     */
    public void radios() {
        radio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // At no, the surgery panel hides and field1 drops to 0 before the total is
                // recomputed.
                if (radiono1.isChecked()) {
                    radiopanel3.setVisibility(View.GONE);
                    field1 = 0;
                } else if(radioyes1.isChecked()){
                    // At yes, radio11 is cleared so a type must be chosen again. If a type was
                    // checked, the clear runs radio11's listener, which prompts for the type and
                    // leaves field1 unchanged.
                    radio11.clearCheck();
                    radiopanel3.setVisibility(View.VISIBLE);
                }
                // Runs after either branch, so the mortality text follows the new answer at once.
                // With yes and no type checked, neither mortality branch in calculate() applies,
                // and result3 keeps its prompt.
                calculate();
            }
        });

        radio11.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Nonoperative or emergency gives 5 points, elective gives 2. For example,
                // elective with 12 points elsewhere totals 14, which is still in the 10–14 band.
                if(radioyes1.isChecked()&& (nonoperative.isChecked()|| emergency.isChecked()))
                {
                    field1=5;
                }
                else if(elective.isChecked())
                {
                    field1=2;
                }
                else
                {
                    // Reached when radio11 is cleared. field1 is not touched here, so it keeps
                    // whatever value it last had.
                    result3.setText("Select Type of surgery!");
                }
                calculate();
            }
        });
        radio2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Runs after the unit button has changed. An empty box only gets a toast and a
                // unit-specific hint; nothing is converted or scored.
                String str=txt_temp.getText().toString();
                if(str.equals("")) {

                    if (radioc.isChecked()) {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();
                        txt_temp.setHint("Norm:37.8-39.1");
                    } else {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();
                        txt_temp.setHint("Norm:97-100");
                    }
                }
                else
                {
                    if(str.startsWith("."))
                    {
                        str="0"+str;
                    }

                    Double temp = Double.valueOf(str);
                    if(radioc.isChecked() && temp > 120)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Temperature value between 0-120(F)!", Toast.LENGTH_SHORT).show();
                        // An out-of-range value is cleared instead of converted. Clearing
                        // re-enters the txt_temp watcher through its empty path, which zeroes
                        // field3.
                        txt_temp.setText("");
                    }
                    else if(radioc.isChecked() && temp <=120)
                    {
                        // This listener runs after the new unit is already checked. So when radioc
                        // is checked, the box still holds Fahrenheit, and this converts it to
                        // Celsius kept to two decimals, e.g. 100.4 becomes 38.0. The setText then
                        // re-enters the txt_temp watcher, which rescores field3 in the new unit.
                        Double newtemp = ((temp-32)*5)/9;
                        txt_temp.setText(Double.valueOf(round(newtemp, 2)).toString());
                    }
                    else if(radiof.isChecked() && temp > 48.89)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Temperature value between 0-48(C)!", Toast.LENGTH_SHORT).show();
                        txt_temp.setText("");
                    }
                    else if(radiof.isChecked() && temp <= 48.89)
                    {
                        // radiof is now checked, so the box holds Celsius. For example, 38.0
                        // becomes 38.0 × 9 / 5 + 32 = 100.4 after rounding to two decimals, and
                        // the setText makes the watcher rescore in Fahrenheit.
                        double newtemp = ((temp*9)/5)+32;
                        double newnewtemp = (Math.round(newtemp*100))/100.0;
                        txt_temp.setText(Double.valueOf(newnewtemp).toString());
                    }
                }
            }
        });

        radio3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String str=txt_sodium.getText().toString();
                if(str.equals("")) {

                    if (radiomm1.isChecked()) {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();
                        txt_sodium.setHint("Norm:136-145");
                    } else {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();
                        txt_sodium.setHint("Norm:136-145");
                    }
                }
                else
                {
                    if(str.startsWith("."))
                    {
                        str="0"+str;
                    }

                    // Both sodium units keep the same number here, so each branch only rounds to
                    // two decimals; for example, 141.236 becomes 141.24. Writing it back still
                    // makes the sodium watcher rescore field8.
                    Double temp = Double.valueOf(str);
                    // Values above 200 are cleared in either unit, and the watcher then sets
                    // field8 to 0.
                    if(radiomm1.isChecked() && temp > 200)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Sodium value between 1-200(mmol/L)!", Toast.LENGTH_SHORT).show();
                        txt_sodium.setText("");
                    }
                    else if(radiomm1.isChecked() && temp <=200)
                    {
                        Double newtemp = Math.round((temp*100))/100.0;
                        txt_sodium.setText(Double.valueOf(newtemp).toString());
                    }
                    else if(radiomeq1.isChecked() && temp > 200)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Temperature value between 1-200(mEq/L)!", Toast.LENGTH_SHORT).show();
                        txt_sodium.setText("");
                    }
                    else if(radiomeq1.isChecked() && temp <= 200)
                    {
                        double newnewtemp = Math.round((temp*100))/100.0;
                        txt_sodium.setText(Double.valueOf(newnewtemp).toString());
                    }
                }

            }
        });
        radio4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String str=txt_pota.getText().toString();
                if(str.equals("")) {

                    if (radiomm2.isChecked()) {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();
                        txt_pota.setHint("Norm:3.5-5");
                    } else {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();
                        txt_pota.setHint("Norm:3.5-5");
                    }
                }
                else
                {
                    if(str.startsWith("."))
                    {
                        str="0"+str;
                    }

                    // As with sodium, both potassium units keep the number and only round it; for
                    // example, 4.567 becomes 4.57. The setText re-runs the potassium watcher, and
                    // values above 10 are cleared instead.
                    Double temp = Double.valueOf(str);
                    if(radiomm2.isChecked() && temp > 10)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Potassium value between 1-10(mmol/L)!", Toast.LENGTH_SHORT).show();
                        txt_pota.setText("");
                    }
                    else if(radiomm2.isChecked() && temp <=10)
                    {
                        Double newtemp = Math.round((temp*100))/100.0;
                        txt_pota.setText(Double.valueOf(newtemp).toString());
                    }
                    else if(radiomeq2.isChecked() && temp > 10)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Potassium value between 1-10(mEq/L)!", Toast.LENGTH_SHORT).show();
                        txt_pota.setText("");
                    }
                    else if(radiomeq2.isChecked() && temp <= 10)
                    {
                        double newnewtemp = Math.round((temp*100))/100.0;
                        txt_pota.setText(Double.valueOf(newnewtemp).toString());
                    }
                }
            }
        });
        radio5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String str=txt_creatinine.getText().toString();
                if(str.equals("")) {

                    if (radiommol.isChecked()) {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();
                        txt_creatinine.setHint("Norm:62-115");
                    } else {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();
                        txt_creatinine.setHint("Norm:0.7-1.3");
                    }
                }
                else
                {
                    if(str.startsWith("."))
                    {
                        str="0"+str;
                    }

                    // Unlike sodium and potassium, the creatinine number really changes. The
                    // checks below use the unit the box held before the switch, because the new
                    // button is already checked.
                    Double temp = Double.valueOf(str);

                    if(radiommol.isChecked() && temp > 40)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Creatinine value between 0-40(mg/dL)!", Toast.LENGTH_SHORT).show();
                        txt_creatinine.setText("");
                    }
                    else if(radiommol.isChecked() && temp <=40)
                    {
                        // radiommol is now checked, so the box held mg/dL. For example, 2.0 /
                        // 0.0113 = 176.99 µmol/L after rounding. A value above 40 is taken as out
                        // of range for mg/dL and cleared.
                        Double newtemp = temp/0.0113;
                        txt_creatinine.setText(Double.valueOf( round(newtemp, 2)).toString());
                    }
                    else if(radiomgdl.isChecked() && temp > 3540)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Creatinine value between 1-3540(µmol/L)!", Toast.LENGTH_SHORT).show();
                        txt_creatinine.setText("");
                    }
                    else if(radiomgdl.isChecked() && temp <= 3540)
                    {
                        // radiomgdl is now checked, so the box held µmol/L. For example, 177 ×
                        // 0.0113 = 2.0001, rounded to 2.0 mg/dL, and the creatinine watcher then
                        // rescores field10.
                        double newnewtemp = temp*0.0113;
                        txt_creatinine.setText(Double.valueOf(round(newnewtemp,2)).toString());
                    }
                }
            }
        });
        radio6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Recomputes field10 when the renal failure choice changes, using the creatinine
                // already entered. An empty box scores nothing.
                String str=txt_creatinine.getText().toString();

                if(str.equals(""))
                {
                    field10 = 0;
                    calculate();
                    return;
                }
                else if(str.startsWith("."))
                {
                    str="0"+str;
                }
                // getcreatinine converts µmol/L to mg/dL when radiommol and a temperature unit are
                // checked, so the bands compare mg/dL. For example, 300 µmol/L becomes 3.39, which
                // scores 6 with renal failure and 3 without.
                Double creatnine = getcreatinine(str);
                // Renal failure (radioyes2) doubles the points: 8, 6 and 4 instead of 4, 3 and 2
                // for ≥3.5, 2–3.49 and 1.5–1.99. Below 1.5 the answer does not matter. With
                // neither answer checked, a value of 1.5 or more matches no branch, and field10
                // keeps its previous value.
                if (creatnine>= 3.5 && radioyes2.isChecked()) {
                    field10 = 8;
                }
                else if (creatnine >= 2 && creatnine < 3.5 && radioyes2.isChecked()) {
                    field10 = 6;
                }
                else if (creatnine >= 3.5 && radiono2.isChecked()) {
                    field10 = 4;
                } else if (creatnine >= 1.5 && creatnine < 2 && radioyes2.isChecked()) {
                    field10 = 4;
                } else if (creatnine >= 2 && creatnine < 3.5 && radiono2.isChecked()) {
                    field10 = 3;
                } else if (creatnine >= 1.5 && creatnine < 2 && radiono2.isChecked()) {
                    field10 = 2;
                } else if (creatnine >= 0.6 && creatnine < 1.5) {
                    field10 = 0;
                } else if (creatnine < 0.6) {
                    field10 = 2;
                }
                calculate();
            }
        });
        radio7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String str=txt_wbc.getText().toString();
                if(str.equals("")) {

                    if (radiotentothree.isChecked()) {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();
                        txt_wbc.setHint("Norm:3.7-10.7");
                    } else {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();
                        txt_wbc.setHint("Norm:3.7-10.7");
                    }
                }
                else{
                    if(str.startsWith("."))
                    {
                        str="0"+str;
                    }

                    // Both WBC units keep the number. The value is only checked against 500 and
                    // rounded to two decimals, and writing it back re-runs the WBC watcher.
                    Double temp = Double.valueOf(str);
                    if(radiotentothree.isChecked() && temp > 500)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Potassium value between 1-500(wbc count)!", Toast.LENGTH_SHORT).show();
                        txt_wbc.setText("");
                    }
                    else if(radiotentothree.isChecked() && temp <= 500)
                    {
                        Double newtemp = Math.round((temp*100))/100.0;
                        txt_wbc.setText(Double.valueOf(newtemp).toString());
                    }
                    else if(radiotentonine.isChecked() && temp > 500)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Potassium value between 1-500(wbc count)!", Toast.LENGTH_SHORT).show();
                        txt_wbc.setText("");
                    }
                    else if(radiotentonine.isChecked() && temp <= 500)
                    {
                        double newnewtemp = Math.round((temp*100))/100.0;
                        txt_wbc.setText(Double.valueOf(newnewtemp).toString());
                    }
                }
            }
        });
        radio8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The FiO₂ choice decides which oxygenation panel is shown. Each branch clears one
                // of radio9 or radio10. clearCheck fires that group's listener, which shows a
                // prompt and recalculates. field16 and field17 keep their last values until an
                // item is picked in the other group, which sets the other field to 0. This
                // listener does not call calculate itself.
                if (radioless5.isChecked()) {
                    radiopanel1.setVisibility(View.VISIBLE);
                    radiopanel2.setVisibility(View.GONE);
                    radio9.clearCheck();
                } else if(radiogre50.isChecked()) {
                    radio10.clearCheck();
                    radiopanel1.setVisibility(View.GONE);
                    radiopanel2.setVisibility(View.VISIBLE);
                }
                else
                {
                    result3.setText("Select FiO₂ Oxygenation!");
                }
            }
        });
        radio9.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               // checkedId is -1 when radio8 clears this group. Only a real pick zeroes field17,
               // so the other scale's points leave the total.
               if(checkedId != -1) {
                   field17 = 0;
               }
               // For example, rad93 sets field16 to 3. With field17 now 0, the oxygenation part of
               // the total is exactly 3.
               if(radio91.isChecked()) {
                   field16 = 0;
               }
               else if(radio92.isChecked()) {
                   field16 = 1;
               }
               else if(radio93.isChecked()) {
                   field16 = 3;
               }
               else if(radio94.isChecked()) {
                   field16 = 4;
                    }
               else
               {
                   // Reached on a clear, where field16 keeps its earlier value. calculate() below
                   // may overwrite this prompt with mortality text when radio1 is at no.
                   result3.setText("Select PaO₂,mmHg proportion!");
               }
                calculate();
            }
        });
        radio10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                 // Mirror of radio9: a real pick zeroes field16, so only the A-a gradient points
                 // count. A clear from radio8 arrives as -1 and leaves both fields as they were.
                 if(checkedId != -1) {
                     field16 = 0;
                 }
                 // For example, rad102 sets field17 to 2, so the oxygenation part of the total
                 // becomes 2.
                 if(radio101.isChecked()) {
                      field17 = 0;
                    }
                    else if(radio102.isChecked()) {
                      field17 = 2;
                     }
                    else if(radio103.isChecked()) {
                      field17 = 3;
                     }
                    else if(radio104.isChecked()) {
                      field17 = 4;
                    }
                 else
                 {
                    result3.setText("Select A-a gradient proportion!");
                 }
                calculate();
            }
        });
    }

    /**
     * Sums the seventeen point fields, logs them, shows the total in result2, and chooses the
     * mortality text in result3 from radio1 and the surgery type. It reads only field values and
     * checked states, so any listener can call it in any order.
     */
    public void calculate() {
        // Fields not yet scored are still 0 and add nothing. For example, age 70 (5) plus pulse
        // 120 (1) plus GCS 9 (6) gives 12.
        int result = field1 + field2 + field3 + field4 + field5 + field6 + field7 + field8 + field9 + field10 + field11 + field12 + field13 + field14 + field15+ field16+ field17;
        Log.d("apatch_score",field1+":"+field2+":"+field3+":"+field4+":"+field5+":"+field6+":"+field7+":"+ field8+":"+field9+":"+field10+":"+field11+":"+field12+":"+field13+":"+field14+":"+field15+":"+ field16+":"+field17);
        result2.setText("APACHE-II SCORE: " + result+" points");
        if (result >= 0) {
            // With radio1 at no, both estimates are shown. For example, 12 points falls in the
            // 10–14 band and reads 7% postoperative and 15% nonoperative. The bands are five
            // points wide up to 34, and anything above 34 uses the top row.
            if (radiono1.isChecked())
            {
                if (result >= 0 && result <=4)
                    result3.setText("1% estimated postoperative mortality\n4% estimated nonoperative mortality\n");
                else if (result >= 5 && result <=9 )
                    result3.setText("3% estimated postoperative mortality\n8% estimated nonoperative mortality\n");
                else if (result >= 10 && result <=14 )
                    result3.setText("7% estimated postoperative mortality\n15% estimated nonoperative mortality\n");
                else if (result >= 15 && result <=19 )
                    result3.setText("12% estimated postoperative mortality\n25% estimated nonoperative mortality\n");
                else if (result >= 20 && result <=24 )
                    result3.setText("30% estimated postoperative mortality\n40% estimated nonoperative mortality\n");
                else if (result >= 25 && result <=29 )
                    result3.setText("35% estimated postoperative mortality\n55% estimated nonoperative mortality\n");
                else if (result >= 30 && result <=34 )
                    result3.setText("73% estimated postoperative mortality\n73% estimated nonoperative mortality\n");
                else if (result >34 )
                    result3.setText("88% estimated postoperative mortality\n85% estimated nonoperative mortality\n");

            }
            else if(radioyes1.isChecked())
            {
                // With yes, only the estimate for the checked surgery type is shown. With no type
                // checked, result3 is left as it was.
                if(nonoperative.isChecked())
                {
                    if (result >= 0 && result <=4)
                        result3.setText("4% estimated nonoperative mortality");
                    else if (result >= 5 && result <=9 )
                        result3.setText("8% estimated nonoperative mortality");
                    else if (result >= 10 && result <=14 )
                        result3.setText("15% estimated nonoperative mortality");
                    else if (result >= 15 && result <=19 )
                        result3.setText("25% estimated nonoperative mortality");
                    else if (result >= 20 && result <=24 )
                        result3.setText("40% estimated nonoperative mortality");
                    else if (result >= 25 && result <=29 )
                        result3.setText("55% estimated nonoperative mortality");
                    else if (result >= 30 && result <=34 )
                        result3.setText("73% estimated nonoperative mortality");
                    else if (result >34 )
                        result3.setText("85% estimated nonoperative mortality");
                }
                else if(emergency.isChecked() || elective.isChecked())
                {
                    // Emergency and elective share the postoperative column.
                    if (result >= 0 && result <=4)
                        result3.setText("1% estimated postoperative mortality");
                    else if (result >= 5 && result <=9 )
                        result3.setText("3% estimated postoperative mortality");
                    else if (result >= 10 && result <=14 )
                        result3.setText("7% estimated postoperative mortality");
                    else if (result >= 15 && result <=19 )
                        result3.setText("12% estimated postoperative mortality");
                    else if (result >= 20 && result <=24 )
                        result3.setText("30% estimated postoperative mortality");
                    else if (result >= 25 && result <=29 )
                        result3.setText("35% estimated postoperative mortality");
                    else if (result >= 30 && result <=34 )
                        result3.setText("73% estimated postoperative mortality");
                    else if (result >34 )
                        result3.setText("88% estimated postoperative mortality");

                }
            }
        }
        else
        {
            result3.setText("Enter required fields!");
        }

    }
     /**
      * Writes msg into result3 as given, replacing any mortality text or earlier prompt.
      */
     public void showreqresult(String msg)
     {
         result3.setText(msg);
     }
    /**
     * Attaches one TextWatcher per input box, all following the same pattern. Empty text resets
     * the display and zeroes the box's field without calling calculate(). Out-of-range text shows
     * a toast and clears the box, which re-enters the watcher through the empty path. Accepted
     * text is mapped to a band in its field, and then calculate() updates the total.
     */
    public void textboxes()
    {
       /*
        FIELD-2:
        Age
        <=44  = 0,
        45-54 =2,
        55-64 = 3,
        65-74 = 5,
        >=75  = 6
        */
        txt_age.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Reads the box rather than the Editable argument; both hold the same text once
                // the change is done.
                String str = txt_age.getText().toString();
                if(!str.equals(""))
                {
                    if(str.startsWith("."))
                    {
                        // A leading dot is padded on both sides before parsing; for example, ".5"
                        // becomes "0.50".
                        str="0"+str+"0";
                    }

                    Double temp = Double.valueOf(str);
                    // Zero and values above 120 are rejected. The toast text and this check share
                    // no constant, so changing one does not change the other.
                    if(temp>120 || temp == 0)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Age Value between 1-200(years)", Toast.LENGTH_SHORT).show();
                        // Clearing the box re-enters this watcher with empty text, which shows 0
                        // points, sets field2 to 0 and asks for the age again.
                        txt_age.setText("");
                    }
                    else
                    {
                        // For example, 70 matches 65–74 and sets field2 to 5; 50 matches 45–54 and
                        // sets it to 2.
                        if (temp > 74 && temp <=120) {
                            field2 = 6;

                        }
                        else if (temp >= 65 && temp <= 74) {
                            field2 = 5;
                        } else if (temp >= 55 && temp <= 64) {
                            field2 = 3;
                        } else if (temp >= 45 && temp <= 54) {
                            field2 = 2;
                        } else if (temp <= 44) {
                            field2 = 0;
                        }
                        calculate();
                    }
                }
                else
                {
                    // The display is reset and this field's score set to 0, so the next
                    // accepted input shows the real total again.
                    result2.setText("APACHE-II SCORE: 0 points");
                    result3.setText("Enter Age value for approximation!");
                    field2 = 0;
                }

            }
        });

     /*
        FIELD-3:
        Temperatura Acida/Body temperature
        >=41 = 4
        39-41 = 3
        38.5-39 = 1
        36-38.5 = 0
        34-36 = 1
        32-34 = 2
        30-32 = 3
        <30 = 4
     */
        txt_temp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = txt_temp.getText().toString();
                if(!str.equals(""))
                {
                    if(str.startsWith("."))
                    {
                        str="0"+str+"0";
                    }

                    Double temp = Double.valueOf(str);
                    // The upper limit depends on the unit checked: 48.89 in Celsius and 120 in
                    // Fahrenheit. Zero is rejected in both.
                    if( (radioc.isChecked() && temp > 48.89) || temp == 0)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Temperature Value between 1-48(°C)", Toast.LENGTH_SHORT).show();
                        txt_temp.setText("");
                    }
                    else if((radiof.isChecked() && temp > 120) || temp == 0)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Temperature Value between 1-120(°F)", Toast.LENGTH_SHORT).show();
                        txt_temp.setText("");
                    }
                    else
                    {
                        // Converted by gettemperature before banding. For example, 35.2 in Celsius
                        // falls in 34–36 and scores 1.
                        Double temop = gettemperature(str);
                        if (temop >= 41)
                            field3 = 4;
                        else if (temop >= 39 && temop < 41)
                            field3 = 3;
                        else if (temop >= 38.5 && temop < 39)
                            field3= 1;
                        else if (temop >= 36 && temop < 38.5)
                            field3= 0;
                        else if (temop >= 34 && temop < 36)
                            field3= 1;
                        else if (temop >= 32 && temop < 34)
                            field3 = 2;
                        else if (temop >= 30 && temop < 32)
                            field3 = 3;
                        else if (temop < 30)
                            field3 = 4;
                        calculate();
                    }
                }
                else
                {
                    // Also reached when radio2 clears an out-of-range value on a unit switch, so
                    // the old temperature points are gone from the next total.
                    result2.setText("APACHE-II SCORE: 0 points");
                    result3.setText("Enter Temperature value for approximation!");
                    field3 = 0;
                }

            }
        });

      /*
        FIELD-4:
        Mean Arterial Pressure/Tensión arterial promedio
        >=160 = 4
        130-159 = 3
        110-129 = 2
        70-109 = 0
        50-69 = 2
        <50 = 4
     */
        txt_map.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = txt_map.getText().toString();
                if(!str.equals(""))
                {
                    if(str.startsWith("."))
                    {
                        str="0"+str+"0";
                    }

                    Double temp = Double.valueOf(str);
                    if(temp>210 || temp == 0)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Mean arterial pressure Value between 1-210(mm Hg)", Toast.LENGTH_SHORT).show();
                        txt_map.setText("");
                    }
                    else
                    {
                        // Bands use strict lower bounds, so fractional values still fall into a
                        // band. For example, 69.5 is above 69 and scores 0, while 65 is in 50–69
                        // and scores 2.
                        if (temp >159 && temp <= 210) {
                            field4 = 4;

                        }
                        else if (temp >129 && temp <= 159) {
                            field4 = 3;
                        } else if (temp > 109 && temp <= 129) {
                            field4 = 2;
                        } else if (temp > 69 && temp <= 109) {
                            field4 = 0;
                        } else if (temp >49 && temp <= 69) {
                            field4 = 2;
                        }
                        else if (temp <=49) {
                            field4 = 4;
                        }
                        calculate();
                    }
                }
                else
                {
                    result2.setText("APACHE-II SCORE: 0 points");
                    result3.setText("Enter MAP value for approximation!");
                    field4 = 0;
                }

            }
        });

       /*
        FIELD-5:
        Acid base/acidbase
        >=7.7 = 4
        7.6-7.69 = 3
        7.5-7.59 = 1
        7.33-7.49 = 0
        7.25-7.32 = 2
        7.15-7.24= 3
        <7.15 = 4
     */
        txt_ph.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = txt_ph.getText().toString();
                if(!str.equals(""))
                {
                    if(str.startsWith("."))
                    {
                        str="0"+str+"0";
                    }

                    Double temp = Double.valueOf(str);
                    // Accepts 6.5 to 8.5. Zero is rejected here by the lower limit rather than by
                    // a separate check.
                    if(temp>8.5 || temp<6.5)
                    {
                        Toast.makeText(getApplicationContext(), "Enter pH Value between 7-8", Toast.LENGTH_SHORT).show();
                        txt_ph.setText("");
                    }
                    else
                    {
                        // For example, 7.28 is in 7.25–7.32 and sets field5 to 2; anything from
                        // 7.7 up to 8.5 scores 4.
                        if (temp >= 7.7 && temp <= 8.5) {
                            field5 = 4;

                        }
                        else if (temp >=7.6 && temp< 7.7) {
                            field5 = 3;
                        } else if (temp >= 7.5 && temp < 7.6) {
                            field5 = 1;
                        } else if (temp >= 7.33 && temp < 7.5) {
                            field5 = 0;
                        } else if (temp >= 7.25 && temp < 7.33) {
                            field5 = 2;
                        } else if (temp >=7.15 && temp < 7.25) {
                            field5 = 3;
                        }
                        else if (temp < 7.15) {
                            field5 = 4;
                        }
                        calculate();
                    }
                }
                else
                {
                    result2.setText("APACHE-II SCORE: 0 points");
                    result3.setText("Enter pH value for approximation!");
                    field5 = 0;
                }

            }
        });
        /*
        FIELD-6:
        Heart Rate/Frecuencia Cardiaca
        >=180 = 4
        140-179 = 3
        110-139 = 1
        70-109= 0
        55-69 = 2
        40-54 = 3
        <40 = 4
     */
        txt_hrtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = txt_hrtp.getText().toString();
                if(!str.equals(""))
                {
                    if(str.startsWith("."))
                    {
                        str="0"+str+"0";
                    }

                    Double temp = Double.valueOf(str);
                    if(temp>300 || temp == 0)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Heart rate/pulse Value between 10-300", Toast.LENGTH_SHORT).show();
                        txt_hrtp.setText("");
                    }
                    else
                    {
                        // For example, 120 falls in 110–139 and scores 1; 185 scores 4.
                        if (temp >= 180 && temp <= 300) {
                            field6 = 4;

                        }
                        else if (temp >= 140 && temp < 180) {
                            field6 = 3;
                        } else if (temp >= 110 && temp < 140) {
                            field6 = 1;
                        } else if (temp >= 70 && temp < 110) {
                            field6 = 0;
                        } else if (temp >= 55 && temp < 70) {
                            field6 = 2;
                        } else if (temp >= 40 && temp < 55) {
                            // Reached for 40 up to below 55, because 55–69 is taken by the
                            // branch before.
                            field6 = 3;
                        }
                        else if (temp < 40) {
                            field6 = 4;
                        }
                        calculate();
                    }
                }
                else
                {
                    result2.setText("APACHE-II SCORE: 0 points");
                    result3.setText("Enter Heartrate/pulse value for approximation!");
                    field6 = 0;
                }

            }
        });

    /*
        FIELD-7:
        Respiratory Rate/frecuencia respiratoria
        >=50 = 4
        35-49 = 3
        25-34= 1
        12-24 = 0
        10-11 = 1
        6-9 = 2
        <6 = 4
     */
        txt_resprate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = txt_resprate.getText().toString();
                if(!str.equals(""))
                {
                    if(str.startsWith("."))
                    {
                        str="0"+str+"0";
                    }

                    Double temp = Double.valueOf(str);
                    if(temp>90 || temp == 0)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Respiratory rate Value between 0-90", Toast.LENGTH_SHORT).show();
                        txt_resprate.setText("");
                    }
                    else
                    {
                        // For example, 30 breaths per minute lies in 25–34 and scores 1; 8 lies in
                        // 6–9 and scores 2.
                        if (temp >= 50 && temp <= 90) {
                            field7 = 4;

                        }
                        else if (temp >= 35 && temp < 50) {
                            field7 = 3;
                        } else if (temp >= 25 && temp < 35) {
                            field7 = 1;
                        } else if (temp >= 12 && temp < 25) {
                            field7 = 0;
                        } else if (temp >= 10 && temp < 12) {
                            field7 = 1;
                        } else if (temp >= 6 && temp < 10) {
                            field7 = 2;
                        }
                        else if (temp < 6) {
                            field7 = 4;
                        }
                        calculate();
                    }
                }
                else
                {
                    result2.setText("APACHE-II SCORE: 0 points");
                    result3.setText("Enter Respiration rate value for approximation!");
                    field7 = 0;
                }

            }
        });

    /*
        FIELD-8:
        Sodium
        >=180 = 4
        160-179 = 3
        155-159 = 2
        150-154 = 1
        130-149 = 0
        120-129 = 2
        111-119 = 3
        <111 = 4
     */
        txt_sodium.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = txt_sodium.getText().toString();
                if(!str.equals(""))
                {
                    if(str.startsWith("."))
                    {
                        str="0"+str+"0";
                    }

                    Double temp = Double.valueOf(str);
                    if(temp>200 || temp == 0)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Sodium Value between 1-200", Toast.LENGTH_SHORT).show();
                        txt_sodium.setText("");
                    }
                    else
                    {
                        // For example, 125 lies in 120–129 and scores 2; 152 lies in 150–154 and
                        // scores 1.
                        if (temp >= 180 && temp <= 200) {
                            field8 = 4;

                        }
                        else if (temp >= 160 && temp < 180) {
                            field8 = 3;
                        } else if (temp >= 155 && temp < 160) {
                            field8 = 2;
                        } else if (temp >= 150 && temp < 155) {
                            field8 = 1;
                        } else if (temp >= 130 && temp < 150) {
                            field8 = 0;
                        } else if (temp >=120 && temp < 130) {
                            field8 = 2;
                        } else if (temp >= 111 && temp < 120) {
                            field8 = 3;
                        }
                        else if (temp < 111) {
                            field8 = 4;
                        }
                        calculate();
                    }
                }
                else
                {
                    result2.setText("APACHE-II SCORE: 0 points");
                    result3.setText("Enter Sodium value for approximation!");
                    field8 = 0;
                }

            }
        });

    /*
        FIELD-9:
        Potassium/potasio
        >=7 = 4
        6-6.99 = 3
        5.5-5.9 = 1
        3.5-5.49 = 0
        3-3.49 = 1
        2.5-2.9= 2
        <2.5 = 4
     */
        txt_pota.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = txt_pota.getText().toString();
                if(!str.equals(""))
                {
                    if(str.startsWith("."))
                    {
                        str="0"+str+"0";
                    }

                    Double temp = Double.valueOf(str);
                    if(temp>10 || temp == 0)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Potassium Value between 1-10", Toast.LENGTH_SHORT).show();
                        txt_pota.setText("");
                    }
                    else
                    {
                        // For example, 3.2 lies in 3–3.49 and scores 1; 5.7 lies in 5.5–5.9 and
                        // also scores 1.
                        if (temp >= 7 && temp <= 10) {
                            field9 = 4;

                        }
                        else if (temp >= 6 && temp < 7) {
                            field9 = 3;
                        } else if (temp >= 5.5 && temp < 6) {
                            field9 = 1;
                        } else if (temp >= 3.5 && temp < 5.5) {
                            field9 = 0;
                        } else if (temp >= 3 && temp < 3.5) {
                            field9 = 1;
                        } else if (temp >= 2.5 && temp < 3) {
                            field9 = 2;
                        }
                        else if (temp < 2.5) {
                            field9 = 4;
                        }
                        calculate();
                    }
                }
                else
                {
                    result2.setText("APACHE-II SCORE: 0 points");
                    result3.setText("Enter Potassium value for approximation!");
                    field9 = 0;
                }

            }
        });

    /*
        FIELD-10:
        Creatinine (mg/dL), points with acute renal failure in brackets
        >=3.5 = 4 (8)
        2-3.49 = 3 (6)
        1.5-1.99 = 2 (4)
        0.6-1.49 = 0
        <0.6 = 2
     */
        txt_creatinine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = txt_creatinine.getText().toString();
                if(!str.equals(""))
                {


                    if(str.startsWith("."))
                    {
                        str="0"+str+"0";
                    }
                    Double temp = Double.valueOf(str);

                    // Unlike the other boxes, 0 is accepted here. Only values beyond the checked
                    // unit's limit, 3540 µmol/L or 40 mg/dL, are cleared.
                    if((radiommol.isChecked() && temp > 3540) || temp < 0)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Creatinine Value between 0-3540(µmol/L)", Toast.LENGTH_SHORT).show();
                        txt_creatinine.setText("");
                    }
                    else if((radiomgdl.isChecked() && temp > 40) || temp < 0)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Creatinine Value between 0-40(mg/dL)", Toast.LENGTH_SHORT).show();
                        txt_creatinine.setText("");
                    }
                    else
                    {

                        // Converted to mg/dL by getcreatinine, then scored with the same branches
                        // as radio6's listener. For example, 2.4 mg/dL scores 6 with renal failure
                        // and 3 without.
                        Double creatnine = getcreatinine(str);
                        if (creatnine>= 3.5 && radioyes2.isChecked()) {
                            field10 = 8;
                        }
                        else if (creatnine >= 2 && creatnine < 3.5 && radioyes2.isChecked()) {
                            field10 = 6;
                        }
                        else if (creatnine >= 3.5 && radiono2.isChecked()) {
                            field10 = 4;
                        } else if (creatnine >= 1.5 && creatnine < 2 && radioyes2.isChecked()) {
                            field10 = 4;
                        } else if (creatnine >= 2 && creatnine < 3.5 && radiono2.isChecked()) {
                            field10 = 3;
                        } else if (creatnine >= 1.5 && creatnine < 2 && radiono2.isChecked()) {
                            field10 = 2;
                        } else if (creatnine >= 0.6 && creatnine < 1.5) {
                            field10 = 0;
                        } else if (creatnine < 0.6) {
                            field10 = 2;
                        }
                        calculate();
                    }
                }
                else
                {
                    result2.setText("APACHE-II SCORE: 0 points");
                    result3.setText("Enter Creatinine value for approximation!");
                    field10 = 0;
                }

            }
        });

    /*
        FIELD-11:
        Hematocrit
        >= 60 = 4
        50-59.9 = 2
        46-49.9 = 1
        30-45.9 = 0
        20-29.9 = 2
        < 20= 4
     */

        txt_hematocrit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = txt_hematocrit.getText().toString();
                if(!str.equals(""))
                {
                    if(str.startsWith("."))
                    {
                        str="0"+str+"0";
                    }

                    Double temp = Double.valueOf(str);
                    if(temp>70 || temp == 0)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Hematocrit Value between 1-70(%)", Toast.LENGTH_SHORT).show();
                        txt_hematocrit.setText("");
                    }
                    else
                    {
                        // For example, 48 lies in 46–49.9 and scores 1; 25 lies in 20–29.9 and
                        // scores 2.
                        if (temp >= 60 && temp <= 70) {
                            field11 = 4;

                        }
                        else if (temp >= 50 && temp < 60) {
                            field11 = 2;
                        } else if (temp >= 46 && temp < 50) {
                            field11 = 1;
                        } else if (temp >= 30 && temp < 46) {
                            field11 = 0;
                        } else if (temp >= 20 && temp < 30) {
                            field11 = 2;
                        }
                        else if (temp < 20) {
                            field11 = 4;
                        }
                        calculate();
                    }
                }
                else
                {
                    result2.setText("APACHE-II SCORE: 0 points");
                    result3.setText("Enter Hematocrit value for approximation!");
                    field11 = 0;
                }

            }
        });


    /*
        FIELD-12:
        WBC Count
        >=40 = 4
        20-39.9 = 2
        15-19.9 = 1
        3-14.9 = 0
        1-2.9 = 2
        <1 = 4

     */
        txt_wbc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = txt_wbc.getText().toString();
                if(!str.equals(""))
                {
                    if(str.startsWith("."))
                    {
                        str="0"+str+"0";
                    }

                    Double temp = Double.valueOf(str);
                    if(temp>500 || temp == 0)
                    {
                        Toast.makeText(getApplicationContext(), "Enter WBC count Value between 1-500(× 10³ cells/µL)", Toast.LENGTH_SHORT).show();
                        txt_wbc.setText("");
                    }
                    else
                    {
                        // For example, 2.5 lies in 1–2.9 and scores 2; 18 lies in 15–19.9 and
                        // scores 1.
                        if (temp >= 40 && temp <= 500) {
                            field12 = 4;

                        }
                        else if (temp >= 20 && temp < 40) {
                            field12 = 2;
                        } else if (temp >= 15 && temp < 20) {
                            field12= 1;
                        } else if (temp >= 3 && temp < 15) {
                            field12 = 0;
                        } else if (temp >= 1 && temp < 3) {
                            field12 = 2;
                        }
                        else if (temp < 1) {
                            field12 = 4;
                        }
                        calculate();
                    }
                }
                else
                {
                    result2.setText("APACHE-II SCORE: 0 points");
                    result3.setText("Enter WBC count value for approximation!");
                    field12 = 0;
                }

            }
        });

    /*
        FIELD-13:
        3-15 Glasgow Coma Scale
        points = 15 - GCS (12, 11..0)
     */

        txt_gcs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = txt_gcs.getText().toString();
                if(!str.equals(""))
                {
                    if(str.startsWith("."))
                    {
                        str="0"+str+"0";
                    }
                    Double temp = Double.valueOf(str);

                    // Accepts 3 to 15, the full range of the scale.
                    if(temp>15 || temp < 3)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Glasgow Coma Scale Value between 3-15(points)", Toast.LENGTH_SHORT).show();
                        txt_gcs.setText("");
                    }
                    else
                    {
                        // Points equal 15 minus the scale value, matched by exact equality; for
                        // example, 9 gives 6. A fractional entry such as 9.5 passes the range
                        // check but matches no branch, so field13 keeps its previous value while
                        // calculate() still runs.
                        if (temp == 3)
                        {
                            field13 =12;
                        }
                        else if (temp == 4)
                        {
                            field13 = 11;
                        }
                        else if (temp == 5)
                        {
                            field13 = 10;
                        }
                        else if (temp == 6)
                        {
                            field13 = 9;
                        }
                        else if (temp == 7)
                        {
                            field13 = 8;
                        }
                        else if (temp == 8)
                        {
                            field13 = 7;
                        }
                        else if (temp == 9)
                        {
                            field13 = 6;
                        }
                        else if (temp == 10)
                        {
                            field13 = 5;
                        }
                        else if (temp == 11)
                        {
                            field13 = 4;
                        }
                        else if (temp == 12)
                        {
                            field13 = 3;
                        }
                        else if (temp == 13)
                        {
                            field13 = 2;
                        }
                        else if (temp == 14)
                        {
                            field13 = 1;
                        }
                        else if (temp == 15)
                        {
                            field13 = 0;
                        }

                        calculate();
                    }
                }
                else
                {
                    result2.setText("APACHE-II SCORE: 0 points");
                    result3.setText("Enter GCS score value for approximation!");
                    field13 = 0;
                }

            }
        });


    }

    /**
     * Scales by 10^places, rounds to a long with Math.round (halves go up), and divides back. For
     * example, round(176.9911, 2) gives 17699.11, then 17699, then 176.99. A negative places value
     * throws IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // Casting tmp back to double before dividing keeps the decimals that integer division
        // would lose.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        // The search item is hidden only when the activity was started with the extra "frmsrch"
        // equal to "y". Missing extras or any other value leave it visible.
        if (extras != null) {
            String frmsrch= extras.getString("frmsrch");
            if(frmsrch!=null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        // Returning true keeps the options menu displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch starts another screen, a chooser or a store link. The method returns false
        // for every item.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The up arrow enabled in onCreate behaves the same as the back key.
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            // Shares plain text through the system chooser, with the subject and body taken from
            // string resources.
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "Share This"));
        } else if (id == R.id.action_about) {
            Intent i = new Intent(this, About.class);
            startActivity(i);
        } else if (id == R.id.action_settings) {
            Intent i = new Intent(this, Settings.class);
            startActivity(i);
        } else if (id == R.id.action_send_feedback) {
            Bundle b = new Bundle();
            b.putString("title", "Send Feedback");
            Intent intent = new Intent(this, PostFeedback.class);
            intent.putExtras(b);
            startActivity(intent);
        } else if (id == R.id.action_rate) {
            // open the app's store page
            if (isNetworkAvailable() == true) {
                // The market: link is opened through MainActivity.startLink only when
                // isNetworkAvailable() reports a connection; otherwise a toast explains why
                // nothing opened.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, i);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }

    /**
     * check current mobile internet is available or not
     *
     * @return boolean
     */
    private boolean isNetworkAvailable() {
        // An active network counts only when it is connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is why null is
        // checked before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
