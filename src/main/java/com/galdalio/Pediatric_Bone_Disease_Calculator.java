/*
 * Runs a pediatric bone density calculator screen. At startup it loads four XML reference tables
 * from the app assets into lists. It then reads height, dates or age in months, sex, a
 * black/non-black choice, a body site and a measured value from the form, and writes a height
 * z-score plus an unadjusted and a height-adjusted bone z-score into three text views. calculate()
 * is the one computation path; the Calculate button, the spinner and the race and sex radios all
 * call it, and it reaches the tables only through getLMS_Height, getLMS_BDMC, getLMS_HAZ and
 * getConfig, which match sex, age and race as exact strings and return 0.0 or "" when nothing
 * matches. The date picker fragments write back through static fields and the static rootView, so
 * they fill whichever layout onCreate inflated last.
 */
package com.galdalio;

import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Inherits drawer, banner, menu and input helpers from MainActivity, among them mDrawerToggle,
 * menuRun, setBanner, fullstop, startLink and menuSearch, all used below without being declared
 * here.
 */
public class Pediatric_Bone_Disease_Calculator extends MainActivity {

    public final static String TAG="Pediatric_Bone_Disease_Calculator";

    String msg;

    /**
     * Created with the no-argument constructor while the activity object is built, so it posts to
     * the main thread's looper; drawableCallback uses it to run scheduled drawable frames.
     */
    private final android.os.Handler handler = new android.os.Handler();
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey (alpha FF) and serves as the first colour of the action-bar fade;
     * onCreate then reassigns it to the teal end colour.
     */
    private int currentColor = 0xFF666666;
    /**
     * Length of the most recent date string given to DateCheck; DateCheck writes it and uses it as
     * the end index for the year substring.
     */
    int dLen = 0;

    // forwards drawable updates to the action bar background
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        // When this callback is attached to a drawable, each invalidate re-applies that drawable
        // to the action bar, so the bar repaints with the drawable's current frame.
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // postAtTime takes an uptimeMillis timestamp, which is the clock drawables use when
            // they schedule their next frame, so the value can be passed straight through.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removes only the given runnable; anything else posted to the same handler stays
            // queued.
            handler.removeCallbacks(what);
        }
    };

    RadioGroup radage;

    RadioGroup radioheight;
    RadioButton radiocm,radioin;

    RadioButton radiodob,radiomo;

    RadioGroup radgender;
    RadioButton Boys,Girls;

    RadioGroup radcolor;
    RadioButton radb,radnb;

    Spinner bpart;
    /**
     * Static so the static populateSetDate1 and populateSetDate2, called from the date picker
     * fragments, can write into them; calculate reads the dates from these fields as mm/dd/yyyy
     * text.
     */
    public static TextView txt_dob,txt_doe;
    EditText txt_height,txt_bpval,txt_mo;

    Button calc,reset;
    /**
     * doblayout and molayout hold the two ways of giving age; onCreate hides molayout, and the
     * radage listener swaps which of the two is visible.
     */
    RelativeLayout doblayout,molayout,
            layout_reference;
    /**
     * result2 carries prompts, errors and the height z-score; result3 and result4 carry the two
     * bone z-scores and are hidden at start, on reset and when the age is out of range.
     */
    TextView result2,result3,result4;
    FrameLayout content;
    DatePickerDialog datePickerDialog1,datePickerDialog2;

    //for create view
    static  View rootView;

    /**
     * Builds an instance with the no-argument constructor; no fields are set beyond their declared
     * initial values.
     */
    public static Pediatric_Bone_Disease_Calculator newInstance() {
        return new Pediatric_Bone_Disease_Calculator();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the in-app notification menu entry keyed "C262" as read, opening the adapter for
        // this single update and closing it straight after.
        NotificationsInAppDBAdapter dbAdapterNotificationInApp=new NotificationsInAppDBAdapter(this);
        dbAdapterNotificationInApp.Open();
        dbAdapterNotificationInApp.updateNotificationMenuRead("C262","1");
        dbAdapterNotificationInApp.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer toggle overrides only the open hook: whenever the drawer opens, menuRun is
        // called with this screen's key "C262" and true.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close)
        {
            @Override
            public void onDrawerOpened(View drawerView)
            {
                menuRun(3, "C262", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator disabled the toggle does not draw the hamburger icon, so the
        // home-as-up arrow enabled further down is what shows; syncState applies this at once.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent status flag is cleared, so both flag changes come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The status bar uses the colour resource status_bar_medical_calc, set independently of
        // the action-bar colours below.
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


        // The starting background is the grey currentColor with the actionbar_bottom drawable
        // layered on top of it in a LayerDrawable.
        final ColorDrawable oldColor = new ColorDrawable(currentColor);
        final Drawable oldActionbarBg = getResources().getDrawable(R.drawable.actionbar_bottom);
        final LayerDrawable oldBackgrounds = new LayerDrawable(new Drawable[] { oldColor, oldActionbarBg } );

        // currentColor is switched to teal here, and the same bottom drawable is layered over the
        // new colour to form the end background.
        currentColor = Color.parseColor("#FF097679");
        final ColorDrawable newColor = new ColorDrawable(currentColor);
        final Drawable newActionBarBg = getResources().getDrawable(R.drawable.actionbar_bottom);
        final LayerDrawable newbackgroud = new LayerDrawable(new Drawable[] { newColor, newActionBarBg } );
        // This first setBackgroundDrawable is replaced at once by the transition drawable a few
        // lines below; the teal LayerDrawable is then reused as the transition's second layer.
        getSupportActionBar().setBackgroundDrawable(newbackgroud);

        // create TransitionDrawable which will transition between ald nad new background
        final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { oldBackgrounds, newbackgroud } );

        getSupportActionBar().setBackgroundDrawable(transitionDrawable);

        // The fade from the grey layers to the teal layers lasts 20 milliseconds, so the bar looks
        // teal almost straight away.
        transitionDrawable.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // oldBackground keeps the teal background, the state the bar ends in after the transition.
        oldBackground=newbackgroud;
        setBanner("MCI");
        getSupportActionBar().setTitle("Pediatric Bone Disease Calculator");
        // Enables the up arrow; a tap on it reaches onOptionsItemSelected as android.R.id.home,
        // which goes back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater layoutinflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and stored in the static rootView; it is attached to the
        // content frame only at the end of onCreate, after every view and listener is set up, and
        // populateSetDate1 and populateSetDate2 search it later.
        rootView=layoutinflater.inflate(R.layout.activity_pediatric__bone__disease__calculator, null,false);

        layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);
        // Tapping the reference row opens CalcRefrence with this screen's title and an HTML
        // citation page, passed as the "calcname" and "reftext" extras.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg="<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br />" +
                        "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
                        "<li>Zemel, et al. (2011). Revised Reference Curves for Bone Mineral Content and Areal Bone Mineral Density According to</li>" +
                        "<li>Age and Sex for Black and Non-Black Children:</li>" +
                        "<li>Results of the Bone Mineral Density in Childhood Study. J Clin Endocrinol Metab, 96(10), 3160–3169.\n" +
                        "</li></ul>";
                // The closing body and html tags are appended before the string is passed to the
                // intent.
                msg=msg+"</body></html>";
                Intent reference=new Intent(Pediatric_Bone_Disease_Calculator.this,CalcRefrence.class);
                reference.putExtra("calcname", "Pediatric Bone Disease Calculator");
                reference.putExtra("reftext", msg);
                startActivity(reference);
            }
        });

        // Every input is found in rootView rather than in the activity because the inflated layout
        // is not attached to the window yet.
        txt_height  =  (EditText)rootView.findViewById(R.id.txtheight);
        txt_dob   =  (TextView)rootView.findViewById(R.id.txtdob);
        txt_doe   =  (TextView)rootView.findViewById(R.id.txtdoe);
        txt_bpval=  (EditText)rootView.findViewById(R.id.txtbpval);

        txt_mo=(EditText)rootView.findViewById(R.id.txtmo);

        radioheight=(RadioGroup)rootView.findViewById(R.id.radheight);
        radgender=(RadioGroup)rootView.findViewById(R.id.radgender);
        radcolor=(RadioGroup)rootView.findViewById(R.id.radcolor);

        radage=(RadioGroup)rootView.findViewById(R.id.radage);

        radioin=(RadioButton)rootView.findViewById(R.id.radin);
        radiocm=(RadioButton)rootView.findViewById(R.id.radcm);
        radiodob=(RadioButton)rootView.findViewById(R.id.raddob);
        radiomo=(RadioButton)rootView.findViewById(R.id.radmo);
        radb   =(RadioButton)rootView.findViewById(R.id.radb);
        radnb  =(RadioButton)rootView.findViewById(R.id.radnb);
        Boys   =(RadioButton)rootView.findViewById(R.id.radm);
        Girls  =(RadioButton)rootView.findViewById(R.id.radf);

        bpart=(Spinner)rootView.findViewById(R.id.calsp);

        calc   =(Button)rootView.findViewById(R.id.btncalc);
        reset  =(Button)rootView.findViewById(R.id.btnreset);

        molayout=(RelativeLayout)rootView.findViewById(R.id.molayout);
        doblayout=(RelativeLayout)rootView.findViewById(R.id.doblayout);
        // The months input starts hidden, so date of birth plus date of exam is the default way to
        // enter age.
        molayout.setVisibility(View.GONE);

        // Each label here is both the spinner text and the key getConfig compares with the
        // bodyPart column of bmiCal.xml, so these strings must equal those values exactly or every
        // lookup for that site returns "".
        ArrayList<String> bodypart= new ArrayList<String>();

        bodypart.add("Total Body Less Head (BMC)");
        bodypart.add("Total Body Less Head (BMD)");
        bodypart.add("Lumbar Spine (BMC)");
        bodypart.add("Lumbar Spine (BMD)");
        bodypart.add("Total Body (BMC)");
        bodypart.add("Total Body (BMD)");
        bodypart.add("Hip (BMC)");
        bodypart.add("Hip (BMD)");
        bodypart.add("Neck (BMC)");
        bodypart.add("Neck (BMD)");
        bodypart.add("1/3 radius (BMC)");
        bodypart.add("1/3 radius (BMD)");

        // The adapter uses the platform's simple spinner layouts for the closed view and the
        // drop-down list.
        ArrayAdapter dataAdapter1 = new ArrayAdapter(this,android.R.layout.simple_spinner_item,bodypart);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bpart.setAdapter(dataAdapter1);

        // Any selection reruns calculate, including the one a Spinner reports after its first
        // layout; with the fields still empty that call only writes a prompt into result2.
        bpart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                calculate();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The Calculate button is the only trigger for the height, body part value, date and
        // months inputs, since none of those inputs calls calculate when it changes.
        calc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                calculate();
            }
        });

        // Reset restores the prompt in result2, hides both bone results and clears height, months
        // and body part value; dates, radios and the spinner keep their values. Clearing
        // txt_height runs its text watcher with an empty string, which the watcher skips.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result2.setText("Please enter required fields.");
                result3.setVisibility(View.GONE);
                result4.setVisibility(View.GONE);
                txt_height.findFocus();
                txt_height.setText("");

                txt_mo.setText("");

                txt_bpval.setText("");
            }
        });


        //define CONTENT part of layout
        result2=(TextView)rootView.findViewById(R.id.result2);
        result3=(TextView)rootView.findViewById(R.id.result3);
        result4=(TextView)rootView.findViewById(R.id.result4);
        // Both bone result views start hidden; calculate shows them only when it writes a full
        // result.
        result3.setVisibility(View.GONE);
        result4.setVisibility(View.GONE);

        // radios wires the unit, age-mode, race and sex radio groups; textboxes adds the range
        // check on height.
        radios();
        textboxes();

        //do parse bone xml files
        parseXML1();
        // The four parsers fill htlist, bdmclist, bmilist and hazlist from height.xml, bdmc.xml,
        // bmiCal.xml and haz.xml in the assets. The lists start as empty fields, so any lookup
        // before parsing, or after a parse that failed, returns 0.0 or "".
        parseXML2();
        parseXML3();
        parseXML4();

        //add view
        content=(FrameLayout)findViewById(R.id.content);
        // Index 0 places this layout below any other children already in the content frame.
        content.addView(rootView, 0);


    }//on create

    /**
     * Parses a height string and returns centimetres, multiplying by 2.54 when the inches radio is
     * checked: "50" in inches gives 127.0. Text that is not a number makes Double.valueOf throw
     * NumberFormatException.
     */
    public double getheight(String height) {
        double cm;
        Double a=null;
        a=Double.valueOf(height);
        if(radioin.isChecked())
        {
            a=a*(2.54);
        }
        cm=a.doubleValue();
        return cm;
    }

    public void radios()
    {
        // The listener runs after the selection has changed, so radiocm and radioin already show
        // the new unit while the number in the box is still in the old one.
        radioheight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioheight, int checkedId) {
                // fullstop supplies the height text; its result decides whether there is anything
                // to convert.
                String number=fullstop(txt_height);
                // An empty height only shows the same toast for either unit; nothing is converted.
                if(number.equals(""))
                {
                    if(radiocm.isChecked())
                    {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();
                    }
                }

                else
                {
                    Double a=null;
                    a=Double.valueOf(number);

                    Double ret=null;
                    if(radiocm.isChecked())
                    {
                        // Switching to cm divides the inch value by 0.3937 and keeps two decimals:
                        // 50 becomes 127.0002, then 127.0. Math.round works on the value times
                        // 100, so 12700.02 rounds to 12700.
                        a=a/(0.3937);
                        ret= Math.round(a * 100.0)/100.0;
                        txt_height.setText(String.valueOf(ret.doubleValue()));

                    }
                    else
                        if(radioin.isChecked())
                        {

                            // Switching to inches multiplies by 0.3937: 127 gives 49.9999, stored
                            // as 50.0. Each setText fires the height watcher, which then checks
                            // the converted value against the new unit's range.
                            a=a*(0.3937);
                            ret= Math.round(a * 100.0)/100.0;
                            txt_height.setText(String.valueOf(ret.doubleValue()));
                        }
                }
            }
        });

        // Only swaps which age input is visible; it neither clears the hidden input nor
        // recomputes.
        radage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(radiomo.isChecked())
                {
                    doblayout.setVisibility(View.GONE);
                    molayout.setVisibility(View.VISIBLE);
                }
                else if(radiodob.isChecked())
                {
                    doblayout.setVisibility(View.VISIBLE);
                    molayout.setVisibility(View.GONE);
                }
            }
        });
        // Race changes recompute straight away, so a shown result follows the new race at once.
        radcolor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                calculate();
            }
        });

        // Sex changes recompute straight away as well; calculate reads the Boys and Girls buttons
        // each time it runs.
        radgender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                calculate();
            }
        });
    }

    public void textboxes()
    {
        // The check runs in afterTextChanged, after the edit is in the box, so clearing the box
        // from here starts one more pass through the watcher.
        txt_height.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String number=fullstop(txt_height);
                // Empty text is skipped, which also covers the pass caused by the setText("")
                // calls below.
                if(!number.equals(""))
                {
                    // A leading dot is padded into a number, so ".5" is read as "0.50" and
                    // Double.valueOf does not throw on the bare dot.
                    if(number.startsWith("."))
                    {
                        number="0"+number+"0";
                    }
                    Double a=null;
                    a=Double.valueOf(number);

                    // The inch limit is 84 and the cm limit 214, and zero is refused; a value
                    // outside the range shows a toast and empties the box.
                    if((radioin.isChecked() && a>84) || (a==0))
                    {
                        Toast.makeText(getApplicationContext(), "Enter Heigth Value between 1-84(in)",
                                Toast.LENGTH_SHORT).show();
                        txt_height.setText("");

                    }
                    else if((radiocm.isChecked() && a>214) || a==0)
                    {
                        Toast.makeText(getApplicationContext(), "Enter Heigth Value between 1-214(cm)",
                                Toast.LENGTH_SHORT).show();
                        txt_height.setText("");
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });

    }

    //-----------------------------age in years between two dates---------------------------
    public double AgeCalcInYear(String dob,String doe)
    {
        // Returns the years between two mm/dd/yyyy strings, rounded to one decimal. Each string is
        // cut at its first two slashes, so text without two slashes, or with non-digits between
        // them, throws from substring or Integer.valueOf.
        double ageInYear = 0.0;
        int dobLen,doeLen=0;
        int slashInd =0;
        int slashInd2=0;
        int iDobMM = 0;
        int iDobDD = 0;
        int iDobYY = 0;
        int iDoeMM=0;
        int iDoeDD=0;
        int iDoeYY=0;
        // The lengths mark where each year part ends, since the year runs from the second slash to
        // the end of the string.
        dobLen = dob.length();
        doeLen = doe.length();

        // The second indexOf starts one past the first slash, so it finds the slash that ends the
        // day.
        slashInd  = dob.indexOf("/");
        slashInd2 = dob.indexOf("/",slashInd+1);
        iDobMM = Integer.valueOf(dob.substring(0,slashInd) );
        iDobDD = Integer.valueOf(dob.substring(slashInd+1,slashInd2) );
        iDobYY = Integer.valueOf(dob.substring(slashInd2+1,dobLen) );


        slashInd  = doe.indexOf("/");
        slashInd2 = doe.indexOf("/",slashInd+1);
        iDoeMM = Integer.valueOf(doe.substring(0,slashInd) );
        iDoeDD = Integer.valueOf(doe.substring(slashInd+1,slashInd2) );
        iDoeYY = Integer.valueOf(doe.substring(slashInd2+1,doeLen) );

        // Both calendars start from the current moment and keep its time of day; only year, month
        // and day are set, so the difference between them is close to a whole number of days.
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        // Both dates are set in exactly the same way, so they shift together and their difference
        // in days stays the same.
        calendar1.set(iDobYY, iDobMM, iDobDD);
        calendar2.set(iDoeYY,iDoeMM,iDoeDD);

        long milliseconds1 = calendar1.getTimeInMillis();
        long milliseconds2 = calendar2.getTimeInMillis();
        long diff = milliseconds2-milliseconds1;

        // Milliseconds become days and then years of 365.25 days: a span of 3652 days gives 9.9986
        // years.
        double diffDays = diff / (24.0 * 60 * 60 * 1000);
        double diffYears=diffDays/365.25;

        // One decimal is kept, so the 9.9986 above becomes 10.0; calculate later uses this text,
        // such as "10.0", as the age key for bdmc.xml.
        ageInYear=round(diffYears,1);
        return ageInYear;

    }


    //-----------------------------age in months to age in years---------------------------
    public double AgeMonthCalcInYear(double ageInYear)
    {
        // Divides months by 12 and keeps one decimal: 123 months gives 10.25, scaled to 102.5,
        // rounded up to 103, so 10.3 is returned. The Double.valueOf wrapper leaves the value
        // unchanged.
        double ret=Double.valueOf(ageInYear/12);
        ret=round(ret,1);
        return ret;
    }

    //-----------------------------age in months between two dates---------------------------
    public double AgeCalc(String dob,String doe)
    {
        // Returns age in months from whole-year and whole-month differences plus the day
        // difference taken over a 30.417-day month; it works from the parsed numbers without
        // Calendar.
        double yearsDiff = 0.0;
        double monthsDiff = 0.0;
        double agemonths = 0.0;
        int dobLen,doeLen=0;
        int slashInd =0;
        int slashInd2=0;
        int iDobMM = 0;
        int iDobDD = 0;
        int iDobYY = 0;

        dobLen = dob.length();
        doeLen = doe.length();

        // The date strings are parsed the same way as in AgeCalcInYear, and the same malformed
        // inputs throw.
        slashInd  = dob.indexOf("/");
        slashInd2 = dob.indexOf("/", slashInd + 1);
        iDobMM = Integer.valueOf(dob.substring(0, slashInd));
        iDobDD = Integer.valueOf(dob.substring(slashInd + 1, slashInd2));
        iDobYY = Integer.valueOf(dob.substring(slashInd2 + 1, dobLen));


        int iAdmMM = 0;
        int iAdmDD = 0;
        int iAdmYY = 0;
        slashInd  = doe.indexOf("/");
        slashInd2 = doe.indexOf("/", slashInd + 1);
        iAdmMM = Integer.valueOf(doe.substring(0, slashInd));
        iAdmDD = Integer.valueOf(doe.substring(slashInd + 1, slashInd2));
        iAdmYY = Integer.valueOf(doe.substring(slashInd2 + 1, doeLen));

        // Example: birth in month 3 on day 15 and exam ten years later in month 6 on day 1 give
        // 120 + 3 - 14/30.417, about 122.54 months; calculate rounds that to 123.
        yearsDiff = iAdmYY - iDobYY;
        monthsDiff = iAdmMM - iDobMM;
        // The day difference can be negative and moves the total by a fraction of a month: a
        // 14-day shortfall takes off about 0.46.
        monthsDiff = monthsDiff + (iAdmDD - iDobDD) / 30.417;
        agemonths = (yearsDiff * 12.0) + monthsDiff;
        // A result below zero or above 240 months (20 years) comes back as -1.
        if (agemonths < 0) {
            agemonths = -1;
        } else if (agemonths > 240) {
            agemonths = -1;
        }
        return agemonths;


    }


    /**
     * Reads height.xml from the assets into htlist. If the parser throws XmlPullParserException or
     * IOException, the empty catch blocks leave htlist as it was, the empty initial list on first
     * run.
     */
    private void parseXML1() {
        try
        {
             //Create a new XmlPullParserFactory instance
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

             //get a new XMLPullParser object from Factory
            XmlPullParser xpp = factory.newPullParser();

             //ASSETS
            InputStream in_s = getAssets().open("height.xml");
            // With namespace processing off, tag names come back exactly as written, which is what
            // the string comparisons in the processParsing methods expect.
            xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect the encoding from the stream itself.
            xpp.setInput(in_s, null);
            // The field is replaced only after the whole document parses; a failure part way
            // through keeps the previous list.
            htlist= processParsing1(xpp);

        } catch (XmlPullParserException e) {

        }
        catch (IOException e)
        {
        }
    }
    /**
     * Same steps as parseXML1, for bdmc.xml, whose rows hold the L, M and S values for bone
     * measurements.
     */
    private void parseXML2()
    {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            InputStream in_s = getAssets().open("bdmc.xml");
            xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xpp.setInput(in_s, null);
            // bdmclist is assigned only when the whole parse succeeds; otherwise getLMS_BDMC scans
            // an empty list and returns 0.0.
            bdmclist=processParsing2(xpp);
        }
        catch (XmlPullParserException e)
        {
        }
        catch (IOException e)
        {
        }
    }
    /**
     * Same steps for bmiCal.xml, which ties each spinner label to its tag suffixes and captions.
     */
    private void parseXML3()
    {
        try
        {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            InputStream in_s = getAssets().open("bmiCal.xml");
            xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xpp.setInput(in_s, null);
            // If this parse fails, getConfig returns "" for every body part, and every tag built
            // from it matches nothing.
            bmilist=processParsing3(xpp);

        }
        catch (XmlPullParserException e){

        }
        catch (IOException e){

        }

    }
    /**
     * Same steps for haz.xml, the source of the a_ and b_ pairs used in the height adjustment.
     */
    private void parseXML4() {
        try
        {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            InputStream in_s = getAssets().open("haz.xml");
            xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xpp.setInput(in_s, null);
            // hazlist keeps its previous contents on failure, so getLMS_HAZ then returns 0.0.
            hazlist = processParsing4(xpp);

        }
        catch (XmlPullParserException e)
        {

        }
        catch (IOException e)
        {

        }

    }

    /////------------------HEIGHT XML BINDING---------------------------------
    ArrayList<Height> htlist=new ArrayList<Height>();
    /**
     * Walks pull-parser events until END_DOCUMENT. Each Row start tag creates a new Height
     * appended to the result, and later start tags named SEX, AGEMOS, LLG, MLG or SLG fill that
     * most recent row through nextText. Values are kept as text; getLMS_Height converts them when
     * it reads them.
     */
    private ArrayList<Height> processParsing1(XmlPullParser parser) throws IOException, XmlPullParserException {
        ArrayList<Height> data = new ArrayList<Height>();
        int eventType = parser.getEventType();
        Height ht= null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name=null;
            switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // The row is added to the list before its fields are read, so the child tags
                    // that follow write into the object already in the list.
                    if ("Row".equals(name)) {

                        ht=new Height();
                        data.add(ht);
                    }
                    else
                    {
                        // Tags that come before the first Row, such as the root element, are
                        // skipped because no row exists yet.
                        if(ht!=null)
                        {
                            if ("SEX".equals(name))
                            {
                                // nextText returns the element's text and leaves the parser on the
                                // element's end tag, so the next() at the bottom of the loop moves
                                // past it.
                                ht.sex = parser.nextText();
                            }
                            else
                            if ("AGEMOS".equals(name)) {
                                ht.age = parser.nextText();
                            }
                            else
                                if ("LLG".equals(name))
                                {
                                    ht.llg = parser.nextText();
                                }
                                else
                                    if ("MLG".equals(name)) {
                                        ht.mlg = parser.nextText();
                                    }
                                    else
                                        if ("SLG".equals(name)) {
                                            ht.slg = parser.nextText();
                                        }

                        }
                    }
                    break;
            }
            // Only START_TAG events do any work; text, end tags and all other events are simply
            // stepped over here.
            eventType = parser.next();
        }
        // Rows come back in document order; lookups that find more than one match end up with the
        // last one.
        return data;
    }
    /////------------------BDMC XML BINDING---------------------------------
    ArrayList<Bdmc> bdmclist=new ArrayList<Bdmc>();
    /**
     * Same Row-based walk as processParsing1, for bdmc.xml: each Row becomes a Bdmc whose sex,
     * black, age_mos and age_yrs plus an l_, m_ and s_ value for each site and measure are copied
     * as text. These tag names are the same strings getLMS_BDMC matches.
     */
    private ArrayList<Bdmc> processParsing2(XmlPullParser parser) throws IOException, XmlPullParserException {
        ArrayList<Bdmc> data = new ArrayList<Bdmc>();
        int eventType = parser.getEventType();
        Bdmc bdmc= null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name=null;
            switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // A new Bdmc starts at each Row, so a tag that repeats inside one row
                    // overwrites that row's earlier value.
                    if ("Row".equals(name)) {

                        bdmc=new Bdmc();
                        data.add(bdmc);
                    }
                    else
                    {
                        // Before the first Row there is no object to fill, so those tags are
                        // ignored; tags with names not listed below are ignored as well.
                        if(bdmc!=null)
                        {
                            if ("sex".equals(name)) {
                                bdmc.sex = parser.nextText();
                            }
                            else
                                if ("black".equals(name)) {
                                    bdmc.black = parser.nextText();
                                }
                                else
                                    if ("age_mos".equals(name)) {
                                        bdmc.age_mos = parser.nextText();
                                    }
                                    else
                                        if ("age_yrs".equals(name)) {
                                            bdmc.age_yrs = parser.nextText();
                                        }
                                        else
                                            if ("l_wbtot_bmc".equals(name)) {
                                                bdmc.l_wbtot_bmc = parser.nextText();
                                            }
                                            else
                                                if ("m_wbtot_bmc".equals(name)) {
                                                    bdmc.m_wbtot_bmc = parser.nextText();
                                                }
                                                else
                                                    if ("s_wbtot_bmc".equals(name)) {
                                                        bdmc.s_wbtot_bmc = parser.nextText();
                                                    }
                                                    else
                                                        if ("l_wbtot_bmd".equals(name)) {
                                                            bdmc.l_wbtot_bmd = parser.nextText();
                                                        }
                                                        else
                                                            if ("m_wbtot_bmd".equals(name)) {
                                                                bdmc.m_wbtot_bmd = parser.nextText();
                                                            }
                                                            else
                                                                if ("s_wbtot_bmd".equals(name)) {
                                                                    bdmc.s_wbtot_bmd = parser.nextText();
                                                                }
                                                                else
                                                                    if ("l_subtot_bmc".equals(name)) {
                                                                        bdmc.l_subtot_bmc = parser.nextText();
                                                                    }
                                                                    else
                                                                        if ("m_subtot_bmc".equals(name)) {
                                                                            bdmc.m_subtot_bmc = parser.nextText();
                                                                        }
                                                                        else
                                                                            if ("s_subtot_bmc".equals(name)) {
                                                                                bdmc.s_subtot_bmc = parser.nextText();
                                                                            }
                                                                            else
                                                                                if ("l_subtot_bmd".equals(name)) {
                                                                                    bdmc.l_subtot_bmd = parser.nextText();
                                                                                }
                                                                                else
                                                                                    if ("m_subtot_bmd".equals(name)) {
                                                                                        bdmc.m_subtot_bmd = parser.nextText();
                                                                                    }
                                                                                    else
                                                                                        if ("s_subtot_bmd".equals(name)) {
                                                                                            bdmc.s_subtot_bmd = parser.nextText();
                                                                                        }
                                                                                        else
                                                                                            if ("l_lumbar_bmc".equals(name)) {
                                                                                                bdmc.l_lumbar_bmc = parser.nextText();
                                                                                            }
                                                                                            else
                                                                                                if ("m_lumbar_bmc".equals(name)) {
                                                                                                    bdmc.m_lumbar_bmc = parser.nextText();
                                                                                                }
                                                                                                else
                                                                                                    if ("s_lumbar_bmc".equals(name)) {
                                                                                                        bdmc.s_lumbar_bmc = parser.nextText();
                                                                                                    }
                                                                                                    else
                                                                                                        if ("l_lumbar_bmd".equals(name)) {
                                                                                                            bdmc.l_lumbar_bmd = parser.nextText();
                                                                                                        }
                                                                                                        else
                                                                                                            if ("m_lumbar_bmd".equals(name)) {
                                                                                                                bdmc.m_lumbar_bmd = parser.nextText();
                                                                                                            }
                                                                                                            else
                                                                                                                if ("s_lumbar_bmd".equals(name)) {
                                                                                                                    bdmc.s_lumbar_bmd = parser.nextText();
                                                                                                                }
                                                                                                                else
                                                                                                                    if ("l_hip_tot_bmc".equals(name)) {
                                                                                                                        bdmc.l_hip_tot_bmc = parser.nextText();
                                                                                                                    }
                                                                                                                    else
                                                                                                                        if ("m_hip_tot_bmc".equals(name)) {
                                                                                                                            bdmc.m_hip_tot_bmc = parser.nextText();
                                                                                                                        }
                                                                                                                        else
                                                                                                                            if ("s_hip_tot_bmc".equals(name)) {
                                                                                                                                bdmc.s_hip_tot_bmc = parser.nextText();
                                                                                                                            }
                                                                                                                            else
                                                                                                                                if ("l_hip_tot_bmd".equals(name)) {
                                                                                                                                    bdmc.l_hip_tot_bmd = parser.nextText();
                                                                                                                                }
                                                                                                                                else
                                                                                                                                    if ("m_hip_tot_bmd".equals(name)) {
                                                                                                                                        bdmc.m_hip_tot_bmd = parser.nextText();
                                                                                                                                    }
                                                                                                                                    else
                                                                                                                                        if ("s_hip_tot_bmd".equals(name)) {
                                                                                                                                            bdmc.s_hip_tot_bmd = parser.nextText();
                                                                                                                                        }
                                                                                                                                        else
                                                                                                                                            if ("l_hip_neck_bmc".equals(name)) {
                                                                                                                                                bdmc.l_hip_neck_bmc = parser.nextText();
                                                                                                                                            }
                                                                                                                                            else
                                                                                                                                                if ("m_hip_neck_bmc".equals(name)) {
                                                                                                                                                    bdmc.m_hip_neck_bmc = parser.nextText();
                                                                                                                                                }
                                                                                                                                                else
                                                                                                                                                    if ("s_hip_neck_bmc".equals(name)) {
                                                                                                                                                        bdmc.s_hip_neck_bmc = parser.nextText();
                                                                                                                                                    }
                                                                                                                                                    else
                                                                                                                                                        if ("l_hip_neck_bmd".equals(name)) {
                                                                                                                                                            bdmc.l_hip_neck_bmd = parser.nextText();
                                                                                                                                                        }
                                                                                                                                                        else
                                                                                                                                                            if ("m_hip_neck_bmd".equals(name)) {
                                                                                                                                                                bdmc.m_hip_neck_bmd = parser.nextText();
                                                                                                                                                            }
                                                                                                                                                            else
                                                                                                                                                                if ("s_hip_neck_bmd".equals(name)) {
                                                                                                                                                                    bdmc.s_hip_neck_bmd = parser.nextText();
                                                                                                                                                                }
                                                                                                                                                                else
                                                                                                                                                                    if ("l_radius_13_bmc".equals(name)) {
                                                                                                                                                                        bdmc.l_radius_13_bmc = parser.nextText();
                                                                                                                                                                    }
                                                                                                                                                                    else
                                                                                                                                                                        if ("m_radius_13_bmc".equals(name)) {
                                                                                                                                                                            bdmc.m_radius_13_bmc = parser.nextText();
                                                                                                                                                                        }
                                                                                                                                                                        else
                                                                                                                                                                            if ("s_radius_13_bmc".equals(name)) {
                                                                                                                                                                                bdmc.s_radius_13_bmc = parser.nextText();
                                                                                                                                                                            }
                                                                                                                                                                            else
                                                                                                                                                                                if ("l_radius_13_bmd".equals(name)) {
                                                                                                                                                                                    bdmc.l_radius_13_bmd = parser.nextText();
                                                                                                                                                                                }
                                                                                                                                                                                else
                                                                                                                                                                                    if ("m_radius_13_bmd".equals(name)) {
                                                                                                                                                                                        bdmc.m_radius_13_bmd = parser.nextText();
                                                                                                                                                                                    }
                                                                                                                                                                                    else
                                                                                                                                                                                        if ("s_radius_13_bmd".equals(name)) {
                                                                                                                                                                                            bdmc.s_radius_13_bmd = parser.nextText();
                                                                                                                                                                                        }



                        }
                    }
                    break;
            }
            eventType = parser.next();
        }

        return data;
    }
    ////-----------------BMICAL XML BINDING--------------------------------------------
    ArrayList<Bmical> bmilist=new ArrayList<Bmical>();
    /**
     * Builds one Bmical per Row from bmiCal.xml. Each row maps a spinner label in bodyPart to the
     * haz suffix used for haz.xml tags, the bdmc suffix used for bdmc.xml tags, and the captions
     * msg1 and msg2 for result3 and result4.
     */
    private ArrayList<Bmical> processParsing3(XmlPullParser parser) throws IOException, XmlPullParserException {
        ArrayList<Bmical> data = new ArrayList<Bmical>();
        int eventType = parser.getEventType();
        Bmical bmical= null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name=null;
            switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if ("Row".equals(name)) {
                        bmical=new Bmical();
                        data.add(bmical);
                    }
                    else
                    {
                        // Tags outside any Row, and names other than the five below, leave no
                        // trace in the result.
                        if(bmical!=null)
                        {

                            if ("bodyPart".equals(name)) {
                                bmical.bodyPart = parser.nextText();
                            }
                            else
                                if ("haz".equals(name)) {
                                    bmical.haz = parser.nextText();
                                }
                                else
                                    if ("bdmc".equals(name)) {
                                        bmical.bdmc = parser.nextText();
                                    }
                                    else
                                        if ("msg1".equals(name)) {
                                            bmical.msg1 = parser.nextText();
                                        }
                                        else
                                            if ("msg2".equals(name)) {
                                                bmical.msg2 = parser.nextText();
                                            }
                        }
                    }
                    break;
            }
            eventType = parser.next();
        }
        return data;
    }
    /////------------------HAZ XML BINDING---------------------------------
    ArrayList<Haz> hazlist=new ArrayList<Haz>();
    /**
     * Builds one Haz per Row from haz.xml, holding age in whole years, race flag, sex and an a_
     * and b_ value for each site and measure; getLMS_HAZ reads them by tag name.
     */
    private ArrayList<Haz> processParsing4(XmlPullParser parser) throws IOException, XmlPullParserException {
        ArrayList<Haz> data = new ArrayList<Haz>();
        int eventType = parser.getEventType();
        Haz haz= null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name=null;
            switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // Each Row starts a fresh Haz, and the child tags after it fill that object
                    // until the next Row appears.
                    if ("Row".equals(name)) {

                        haz=new Haz();
                        data.add(haz);
                    }
                    else
                    {
                        if(haz!=null)
                        {
                            if ("age_yrs".equals(name)) {
                                haz.age_yrs = parser.nextText();
                            }
                            else
                                if ("black".equals(name)) {
                                    haz.black = parser.nextText();
                                }
                                else
                                    if ("sex".equals(name)) {
                                        haz.sex = parser.nextText();
                                    }
                                    else
                                        if ("a_tblh_bmc".equals(name)) {
                                            haz.a_tblh_bmc = parser.nextText();
                                        }
                                        else
                                            if ("b_tblh_bmc".equals(name)) {
                                                haz.b_tblh_bmc = parser.nextText();
                                            }
                                            else
                                                if ("a_tblh_bmd".equals(name)) {
                                                    haz.a_tblh_bmd = parser.nextText();
                                                }
                                                else
                                                    if ("b_tblh_bmd".equals(name)) {
                                                        haz.b_tblh_bmd = parser.nextText();
                                                    }
                                                    else
                                                        if ("a_ls_bmc".equals(name)) {
                                                            haz.a_ls_bmc = parser.nextText();
                                                        }
                                                        else
                                                            if ("b_ls_bmc".equals(name)) {
                                                                haz.b_ls_bmc = parser.nextText();
                                                            }
                                                            else
                                                                if ("a_ls_bmd".equals(name)) {
                                                                    haz.a_ls_bmd = parser.nextText();
                                                                }
                                                                else
                                                                    if ("b_ls_bmd".equals(name)) {
                                                                        haz.b_ls_bmd = parser.nextText();
                                                                    }
                                                                    else
                                                                        if ("a_tb_bmc".equals(name)) {
                                                                            haz.a_tb_bmc = parser.nextText();
                                                                        }
                                                                        else
                                                                            if ("b_tb_bmc".equals(name)) {
                                                                                haz.b_tb_bmc = parser.nextText();
                                                                            }
                                                                            else
                                                                                if ("a_tb_bmd".equals(name)) {
                                                                                    haz.a_tb_bmd = parser.nextText();
                                                                                }
                                                                                else
                                                                                    if ("b_tb_bmd".equals(name)) {
                                                                                        haz.b_tb_bmd = parser.nextText();
                                                                                    }
                                                                                    else
                                                                                        if ("a_hip_bmc".equals(name)) {
                                                                                            haz.a_hip_bmc = parser.nextText();
                                                                                        }
                                                                                        else
                                                                                            if ("b_hip_bmc".equals(name)) {
                                                                                                haz.b_hip_bmc = parser.nextText();
                                                                                            }
                                                                                            else
                                                                                                if ("a_hip_bmd".equals(name)) {
                                                                                                    haz.a_hip_bmd = parser.nextText();
                                                                                                }
                                                                                                else
                                                                                                    if ("b_hip_bmd".equals(name)) {
                                                                                                        haz.b_hip_bmd = parser.nextText();
                                                                                                    }
                                                                                                    else
                                                                                                        if ("a_neck_bmc".equals(name)) {
                                                                                                            haz.a_neck_bmc = parser.nextText();
                                                                                                        }
                                                                                                        else
                                                                                                            if ("b_neck_bmc".equals(name)) {
                                                                                                                haz.b_neck_bmc = parser.nextText();
                                                                                                            }
                                                                                                            else
                                                                                                                if ("a_neck_bmd".equals(name)) {
                                                                                                                    haz.a_neck_bmd = parser.nextText();
                                                                                                                }
                                                                                                                else
                                                                                                                    if ("b_neck_bmd".equals(name)) {
                                                                                                                        haz.b_neck_bmd = parser.nextText();
                                                                                                                    }
                                                                                                                    else
                                                                                                                        if ("a_1_3_radius_bmc".equals(name)) {
                                                                                                                            haz.a_1_3_radius_bmc = parser.nextText();
                                                                                                                        }
                                                                                                                        else
                                                                                                                            if ("b_1_3_radius_bmc".equals(name)) {
                                                                                                                                haz.b_1_3_radius_bmc = parser.nextText();
                                                                                                                            }
                                                                                                                            else
                                                                                                                                if ("a_1_3_radius_bmd".equals(name)) {
                                                                                                                                    haz.a_1_3_radius_bmd = parser.nextText();
                                                                                                                                }
                                                                                                                                else
                                                                                                                                    if ("b_1_3_radius_bmd".equals(name)) {
                                                                                                                                        haz.b_1_3_radius_bmd = parser.nextText();
                                                                                                                                    }



                        }
                    }
                    break;
            }
            eventType = parser.next();
        }

        return data;
    }


    /**
     * Returns the LLG, MLG or SLG value of the height row for this sex and age in months, or 0.0
     * when no row matches or line names none of the three. age must equal the AGEMOS text exactly,
     * so "123.0" does not match a cell holding "123". The loop does not stop at a match, so the
     * last matching row wins.
     */
    public double getLMS_Height(String sex,String age,String line)
    {
        int s=0;double ans=0.0;
        // The SEX column is compared with a number code: "M" gives "1", "F" gives "2", and any
        // other value leaves "0".
        if(sex=="M")s=1;else if(sex=="F")s=2;

        for(Height ht:htlist)
        {

            // Both keys are compared as strings, so the caller must format age exactly as the
            // table does; calculate passes String.valueOf of a double.
            if(ht.sex.equals(String.valueOf(s)) && ht.age.equals(age))
            {
                // Cell text that is not a number makes Double.valueOf throw NumberFormatException
                // here.
                if (line.equals("LLG"))ans=Double.valueOf(ht.llg);
                else if (line.equals("MLG"))ans=Double.valueOf(ht.mlg);
                else if (line.equals("SLG"))ans=Double.valueOf(ht.slg);
            }

        }
        // calculate treats a 0.0 LLG as "row not found" and falls back to blending two
        // neighbouring rows.
        return ans;

    }
    /**
     * Returns one value from the bone table for sex ("M" or "F", compared as given, unlike the
     * height table's number codes), race flag ("1" or "0") and age in years as text, chosen by a
     * tag such as "m_lumbar_bmd". Returns 0.0 when no row or tag matches.
     */
    public double getLMS_BDMC(String sex,String black, String ageInYear,String tag)
    {
        double ans=0.0;

        for(Bdmc bm:bdmclist)
        {
            // ageInYear comes from String.valueOf of a one-decimal double such as "10.3", so the
            // age_yrs column must use exactly that form to match.
            if(bm.sex.equals(sex) && bm.age_yrs.equals(ageInYear) && bm.black.equals(black))
            {
                // Each tag check stands alone rather than in an else chain; at most one of them
                // can match a given tag, so the result is the same.
                if(tag.equals("l_wbtot_bmc"))ans=Double.valueOf(bm.l_wbtot_bmc);
                if(tag.equals("m_wbtot_bmc"))ans=Double.valueOf(bm.m_wbtot_bmc);
                if(tag.equals("s_wbtot_bmc"))ans=Double.valueOf(bm.s_wbtot_bmc);

                if(tag.equals("l_wbtot_bmd"))ans=Double.valueOf(bm.l_wbtot_bmd);
                if(tag.equals("m_wbtot_bmd"))ans=Double.valueOf(bm.m_wbtot_bmd);
                if(tag.equals("s_wbtot_bmd"))ans=Double.valueOf(bm.s_wbtot_bmd);

                if(tag.equals("l_subtot_bmc"))ans=Double.valueOf(bm.l_subtot_bmc);
                if(tag.equals("m_subtot_bmc"))ans=Double.valueOf(bm.m_subtot_bmc);
                if(tag.equals("s_subtot_bmc"))ans=Double.valueOf(bm.s_subtot_bmc);

                if(tag.equals("l_subtot_bmd"))ans=Double.valueOf(bm.l_subtot_bmd);
                if(tag.equals("m_subtot_bmd"))ans=Double.valueOf(bm.m_subtot_bmd);
                if(tag.equals("s_subtot_bmd"))ans=Double.valueOf(bm.s_subtot_bmd);

                if(tag.equals("l_lumbar_bmc"))ans=Double.valueOf(bm.l_lumbar_bmc);
                if(tag.equals("m_lumbar_bmc"))ans=Double.valueOf(bm.m_lumbar_bmc);
                if(tag.equals("s_lumbar_bmc"))ans=Double.valueOf(bm.s_lumbar_bmc);

                if(tag.equals("l_lumbar_bmd"))ans=Double.valueOf(bm.l_lumbar_bmd);
                if(tag.equals("m_lumbar_bmd"))ans=Double.valueOf(bm.m_lumbar_bmd);
                if(tag.equals("s_lumbar_bmd"))ans=Double.valueOf(bm.s_lumbar_bmd);

                if(tag.equals("l_hip_tot_bmc"))ans=Double.valueOf(bm.l_hip_tot_bmc);
                if(tag.equals("m_hip_tot_bmc"))ans=Double.valueOf(bm.m_hip_tot_bmc);
                if(tag.equals("s_hip_tot_bmc"))ans=Double.valueOf(bm.s_hip_tot_bmc);

                if(tag.equals("l_hip_tot_bmd"))ans=Double.valueOf(bm.l_hip_tot_bmd);
                if(tag.equals("m_hip_tot_bmd"))ans=Double.valueOf(bm.m_hip_tot_bmd);
                if(tag.equals("s_hip_tot_bmd"))ans=Double.valueOf(bm.s_hip_tot_bmd);

                if(tag.equals("l_hip_neck_bmc"))ans=Double.valueOf(bm.l_hip_neck_bmc);
                if(tag.equals("m_hip_neck_bmc"))ans=Double.valueOf(bm.m_hip_neck_bmc);
                if(tag.equals("s_hip_neck_bmc"))ans=Double.valueOf(bm.s_hip_neck_bmc);

                if(tag.equals("l_hip_neck_bmd"))ans=Double.valueOf(bm.l_hip_neck_bmd);
                if(tag.equals("m_hip_neck_bmd"))ans=Double.valueOf(bm.m_hip_neck_bmd);
                if(tag.equals("s_hip_neck_bmd"))ans=Double.valueOf(bm.s_hip_neck_bmd);

                if(tag.equals("l_radius_13_bmc"))ans=Double.valueOf(bm.l_radius_13_bmc);
                if(tag.equals("m_radius_13_bmc"))ans=Double.valueOf(bm.m_radius_13_bmc);
                if(tag.equals("s_radius_13_bmc"))ans=Double.valueOf(bm.s_radius_13_bmc);

                if(tag.equals("l_radius_13_bmd"))ans=Double.valueOf(bm.l_radius_13_bmd);
                if(tag.equals("m_radius_13_bmd"))ans=Double.valueOf(bm.m_radius_13_bmd);
                if(tag.equals("s_radius_13_bmd"))ans=Double.valueOf(bm.s_radius_13_bmd);

            }
        }


        // When several rows match, ans holds the value from the last one.
        return ans;



    }

    /**
     * Returns the a_ or b_ coefficient for sex, race flag and whole-year age from haz.xml, chosen
     * by a tag such as "a_ls_bmd", or 0.0 when nothing matches.
     */
    public double getLMS_HAZ(String sex,String black,double ageInYear,String tag)
    {
        int y=0;
        // The int cast truncates, so 10.9 would become 10; calculate passes the already rounded
        // age2, so 10.0 becomes 10.
        y=(int)ageInYear;

        double ans=0.0;
        for(Haz hz:hazlist)
        {

            // The age is compared as the plain integer text, such as "10", so the age_yrs column
            // here must hold whole numbers without a decimal part.
            if(hz.sex.equals(sex) && hz.age_yrs.equals(String.valueOf(y)) && hz.black.equals(black))
            {

                if(tag.equals("a_tblh_bmc"))ans=Double.valueOf(hz.a_tblh_bmc);
                if(tag.equals("b_tblh_bmc"))ans=Double.valueOf(hz.b_tblh_bmc);

                if(tag.equals("a_tblh_bmd"))ans=Double.valueOf(hz.a_tblh_bmd);
                if(tag.equals("b_tblh_bmd"))ans=Double.valueOf(hz.b_tblh_bmd);

                if(tag.equals("a_ls_bmc"))ans=Double.valueOf(hz.a_ls_bmc);
                if(tag.equals("b_ls_bmc"))ans=Double.valueOf(hz.b_ls_bmc);

                if(tag.equals("a_ls_bmd"))ans=Double.valueOf(hz.a_ls_bmd);
                if(tag.equals("b_ls_bmd"))ans=Double.valueOf(hz.b_ls_bmd);

                if(tag.equals("a_tb_bmc"))ans=Double.valueOf(hz.a_tb_bmc);
                if(tag.equals("b_tb_bmc"))ans=Double.valueOf(hz.b_tb_bmc);

                if(tag.equals("a_tb_bmd"))ans=Double.valueOf(hz.a_tb_bmd);
                if(tag.equals("b_tb_bmd"))ans=Double.valueOf(hz.b_tb_bmd);

                if(tag.equals("a_hip_bmc"))ans=Double.valueOf(hz.a_hip_bmc);
                if(tag.equals("b_hip_bmc"))ans=Double.valueOf(hz.b_hip_bmc);

                if(tag.equals("a_hip_bmd"))ans=Double.valueOf(hz.a_hip_bmd);
                if(tag.equals("b_hip_bmd"))ans=Double.valueOf(hz.b_hip_bmd);

                if(tag.equals("a_neck_bmc"))ans=Double.valueOf(hz.a_neck_bmc);
                if(tag.equals("b_neck_bmc"))ans=Double.valueOf(hz.b_neck_bmc);

                if(tag.equals("a_neck_bmd"))ans=Double.valueOf(hz.a_neck_bmd);
                if(tag.equals("b_neck_bmd"))ans=Double.valueOf(hz.b_neck_bmd);

                if(tag.equals("a_1_3_radius_bmc"))ans=Double.valueOf(hz.a_1_3_radius_bmc);
                if(tag.equals("b_1_3_radius_bmc"))ans=Double.valueOf(hz.b_1_3_radius_bmc);

                if(tag.equals("a_1_3_radius_bmd"))ans=Double.valueOf(hz.a_1_3_radius_bmd);
                if(tag.equals("b_1_3_radius_bmd"))ans=Double.valueOf(hz.b_1_3_radius_bmd);


            }
        }


        return ans;
    }

    /**
     * Returns the haz, bdmc, msg1 or msg2 value of the bmiCal.xml row whose bodyPart equals the
     * given label, or "" when there is no such row or field. With "" as a suffix calculate builds
     * tags such as "l_" that match no column, so the table lookups return 0.0.
     */
    public String getConfig(String bodyPart,String field)
    {
        String val="";
        for(Bmical cg:bmilist)
        {
            // The match is exact and case-sensitive against the spinner label.
            if(cg.bodyPart.equals(bodyPart))
            {
                if(field.equals("haz"))
                {
                    if(cg.bodyPart.equals(bodyPart))val=cg.haz;
                }
                else if(field.equals("bdmc"))
                {
                    if(cg.bodyPart.equals(bodyPart))val=cg.bdmc;
                }
                else if(field.equals("msg1"))
                {
                    if(cg.bodyPart.equals(bodyPart))val=cg.msg1;
                }
                else if(field.equals("msg2"))
                {
                    if(cg.bodyPart.equals(bodyPart))val=cg.msg2;
                }

            }
        }

        // If several rows share a bodyPart, the value comes from the last of them.
        return val;
    }


    /**
     * Returns true when every character of DateArg appears somewhere in Char. An empty DateArg or
     * an empty Char gives true because the loops do not run. Example: "12" against the digits
     * gives true and "1a" gives false.
     */
    public boolean isIn(String DateArg,String Char)
    {
        char c;
        int i=0,j=0,len=0;
        boolean ret;
        len = DateArg.length();
        ret = true;
        // Each character of DateArg is checked on its own; one miss sets ret to false, and nothing
        // sets it back to true.
        for(i=0;i<len;i++)
        {
            c=DateArg.charAt(i);
            for(j=0;j<Char.length();j++)
            {
                if(c==Char.charAt(j)){break;}
                // A miss is recorded only after the last character of Char has been compared,
                // because a match breaks out of the loop first.
                if(j==(Char.length()-1)){ret=false;}
            }
        }
        return ret;
    }

    /**
     * Returns true when DateEntered is a valid mm/dd/yyyy date: two slashes, year 1900 to 2050,
     * digit-only parts, month 1 to 12 and a day within that month's length. Empty input is
     * invalid.
     */
    public boolean DateCheck(String Text,String DateEntered)
    {
        String tmm = "";
        String tdd = "";
        String tyy = "";
        // The format is set to mm/dd/yyyy right here, so of the branches below only the mm/dd/yyyy
        // one runs.
        String DateCheckString = "mm/dd/yyyy";
        int slashInd=0,slashInd2=0;

        boolean re=false;
        boolean Invalid=false;
        dLen = DateEntered.length();
        // An empty string is marked invalid before any substring call.
        if(dLen==0){Invalid=true;}

        else if(DateCheckString=="mm/yy" || DateCheckString=="mm/yyyy"){
            slashInd = DateEntered.indexOf("/");
            tmm = DateEntered.substring(0,slashInd);
            tyy = DateEntered.substring(slashInd+1,dLen);
            if(tmm=="" || tyy==""){Invalid=true;}
            else if(!isIn(tmm,"0123456789")){Invalid=true;}
            else if(!isIn(tyy,"0123456789")){Invalid=true;}
            else{
                if (Integer.valueOf(tyy)>1900)tyy =(String.valueOf(Integer.valueOf(tyy) - 1900));
                if((Integer.valueOf(tmm)<1) || (Integer.valueOf(tmm)>12)){Invalid=true;}
            }
        }
        else if(DateCheckString=="mm/dd/yyyy"){
            slashInd  = DateEntered.indexOf("/");
            slashInd2 = DateEntered.indexOf("/",slashInd+1);

            // A string lacking either slash is invalid before anything is parsed, which keeps the
            // substrings below in range.
            if(slashInd==-1||slashInd2==-1){Invalid=true;}
            else{
                tmm = DateEntered.substring(0,slashInd);
                tdd = DateEntered.substring(slashInd+1,slashInd2);
                // The year runs from after the second slash to the end, so "03/07/" would give an
                // empty year.
                tyy = DateEntered.substring(slashInd2+1,dLen);
                if(tmm=="" || tdd=="" || tyy==""){Invalid=true;}
                else if(Integer.valueOf(tyy)<1900 || Integer.valueOf(tyy)>2050){Invalid=true;}
                else if(!isIn(tmm,"0123456789")){Invalid=true;}
                else if(!isIn(tdd,"0123456789")){Invalid=true;}
                else if(!isIn(tyy,"0123456789")){Invalid=true;}
                else{
                    // A month outside 1 to 12 sets Invalid, and since the day checks below cover
                    // only months 1 to 12, such a date gets no day check.
                    if( (Integer.valueOf(tmm)<1) || (Integer.valueOf(tmm)>12) ){Invalid=true;}
                    if( Integer.valueOf(tmm)==1  || Integer.valueOf(tmm)==3 || Integer.valueOf(tmm)==5 || Integer.valueOf(tmm)==7 ||
                            Integer.valueOf(tmm)==8|| Integer.valueOf(tmm)==10|| Integer.valueOf(tmm)==12 )
                    {
                        // Months 1, 3, 5, 7, 8, 10 and 12 allow days 1 to 31, months 4, 6, 9 and
                        // 11 allow 1 to 30.
                        if( (Integer.valueOf(tdd)<1) || (Integer.valueOf(tdd)>31) ){Invalid=true;}
                    }
                    if( Integer.valueOf(tmm)==4 || Integer.valueOf(tmm)==6 || Integer.valueOf(tmm)==9 || Integer.valueOf(tmm)==11 )
                    {
                        if( (Integer.valueOf(tdd)<1) || (Integer.valueOf(tdd)>30) ){Invalid=true;}
                    }
                    if(Integer.valueOf(tmm)==2){
                        // Integer division makes tyy/4 a whole number, so Math.round leaves it
                        // unchanged and the test holds exactly when the year divides by 4; those
                        // years allow a 29th of February, other years stop at 28.
                        if(Integer.valueOf(tyy)==(Math.round(Integer.valueOf(tyy)/4))*4){
                            if( (Integer.valueOf(tdd)<1) || (Integer.valueOf(tdd)>29) ){Invalid=true;}
                        }
                        else if( (Integer.valueOf(tdd)<1) || (Integer.valueOf(tdd)>28) ){Invalid=true;}
                    }
                }
            }
        }
        // re ends up as the negation of Invalid.
        if(Invalid==true)
        {
            re=false;
        }
        else if(Invalid==false)
        {
            re=true;
        }
        return re;
    }

    public boolean validateDateFormat(String date)
    {
        // pure JavaScript
        String pattern = "/^(0[1-9]|1[0-2])\\/(0[1-9]|1\\d|2\\d|3[01])\\/(19|20)\\d{2}$/";
        return Pattern.compile(pattern).pattern().matches(date);

    }

    /**
     * Reads every input and checks in turn that DOB, DOE, height and body part value are filled;
     * at the first gap it writes a prompt into result2 and stops. It then follows the date path or
     * the months path. Both paths convert height to cm, work out age in months and years, refuse
     * ages outside 5 to 20 after rounding, and build the height z-score from the height table, the
     * bone z-score from bdmc.xml and its height-adjusted form from haz.xml. DOB and DOE must be
     * filled even in months mode, because those checks come first.
     */
    public void calculate()
    {
        // All values are read as text at the start; the nested checks below then decide which
        // prompt to show.
        String height2 = txt_height.getText().toString();
        String bpval   = txt_bpval.getText().toString();

        String dob     = txt_dob.getText().toString();
        String doe     = txt_doe.getText().toString();

        String months  = txt_mo.getText().toString();

        String h1 = "";

        // h1 labels the unit in the height prompt and tells the paths below whether to multiply by
        // 2.54.
        if(radiocm.isChecked()){
            h1 = "cm";
        } else{ h1 = "in"; }
        // g starts as "F", so the girls' rows are used when neither sex button is checked.
        String g="F";
        if(Boys.isChecked())
        {
            g="M";
        }
        else
            if(Girls.isChecked())
            {
                g="F";
            }


        // aid stays "" when neither age radio is checked; then neither path below runs and result2
        // keeps its earlier text.
        String aid="";
        if(radiodob.isChecked()){aid="dob";}
        else if(radiomo.isChecked()){aid = "mo";}

        // The prompts come in a fixed order, DOB, DOE, height, body part value, and only the first
        // missing one is shown.
        if(dob.equals("")){result2.setText("Please enter DOB (mm/dd/yyyy).");}
        else{
            if(dob.startsWith(".")){dob="0"+dob+"0";}
            if(doe.equals("")){result2.setText("Please enter DOE (mm/dd/yyyy).");}
            else{
                if(doe.startsWith(".")){doe="0"+doe+"0";}
                if(height2.equals("")){result2.setText("Please enter height ("+h1+").");}
                else{
                    // A leading dot in height is padded the same way as in the height watcher, so
                    // ".5" becomes "0.50".
                    if(height2.startsWith(".")){height2="0"+height2+"0";}
                    if(bpval.equals("")){result2.setText("Please enter body part value (g).");}
                    else{
                        if(bpval.startsWith(".")){bpval="0"+bpval+"0";}
                        // Date path. It validates DOB and writes a full result, then validates DOE
                        // and, when that is valid, works the result out again and writes it over
                        // the first one.
                        if(aid=="dob")
                        {
                            boolean test = false;
                            String myDob=txt_dob.getText().toString();
                            // DateCheck parses only its second argument, here the dob string read
                            // at the top of calculate.
                            test = DateCheck(myDob,dob);
                            if (!test)
                            {
                                result2.setText( "Invalid DOB.");
                            }
                            else
                            {
                                // Height is parsed as a float and, in inches, multiplied by 2.54:
                                // 50 in gives 127.0 cm.
                                double height=Float.parseFloat(height2);
                                if(h1=="in")height=Float.valueOf(height2)*2.54;

                                int b=0;
                                // b is the race flag used in both table keys: 1 when the black
                                // button is checked, otherwise 0.
                                if(radb.isChecked())b=1;
                                else
                                    if(radnb.isChecked())b=0;

                                double age1=0,age=0;

                                // In this path aid is always "dob", so age1 is AgeCalc's months
                                // rounded to whole months and age is AgeCalcInYear's one-decimal
                                // years.
                                if(aid=="dob" ){age1=Double.valueOf(round(AgeCalc(dob,doe),0));}else{age1=round(Double.valueOf(months),0);}

                                if(aid=="dob"){age=AgeCalcInYear(dob, doe);}else{age=AgeMonthCalcInYear(age1);}
                                double age2;
                                // age2 is the age in whole years; it drives the 5 to 20 limit and
                                // the haz.xml key, while the one-decimal age keys bdmc.xml. An age
                                // of 4.6 gives age2 5.0 and passes.
                                age2=round(age,0);
                                // Out of range, only result2 changes and both bone results are
                                // hidden.
                                if(age2<5 || age2>20)
                                {
                                    result2.setText("Age is outside limits (5 to 20 years old).");
                                    result3.setVisibility(View.GONE);
                                    result4.setVisibility(View.GONE);
                                }
                                else
                                {
                                    // The selected label is the key getConfig uses in bmiCal.xml.
                                    String bp=bpart.getSelectedItem().toString();

                                    // The body part value was padded like height above; text that
                                    // is not a number throws NumberFormatException here.
                                    double bpvalue=Double.valueOf(bpval);

                                    double lLLG=0,lMLG=0,lSLG=0,llg1=0,mlg1=0,slg1=0;
                                    // First tries a height row at exactly age1, keyed as text such
                                    // as "123.0"; a nonzero LLG is taken to mean that row exists.
                                    lLLG=getLMS_Height(g,String.valueOf(age1),"LLG");
                                    if(lLLG!=0)
                                    {
                                        lMLG=getLMS_Height(g,String.valueOf(age1),"MLG");

                                        lSLG=getLMS_Height(g,String.valueOf(age1),"SLG");

                                    }
                                    else
                                    {
                                        // interpolate between the neighbouring half-month rows
                                        double a=Math.floor(age1);
                                        // age1 is a whole number here, so age1 < d always holds: e
                                        // = age1 - 0.5, f = age1 + 0.5 and d1 = 0.5. For 123
                                        // months the values are the midpoint of the 122.5 and
                                        // 123.5 rows.
                                        double d=a+0.5;
                                        double e,f;

                                        if(age1<d)
                                        {
                                            e=d-1;
                                            f=d;
                                        }
                                        else
                                        {

                                            e=d;
                                            f=d+1;

                                        }
                                        // Both neighbour rows are looked up by the text of e and
                                        // f, such as "122.5" and "123.5".
                                        llg1=getLMS_Height(g,String.valueOf(e),"LLG");
                                        // A missing lower row puts a diagnostic into result2, and
                                        // its L, M and S enter the blend as 0.0.
                                        if(llg1==0){result2.setText("Error in height.xml retreiving LLG1: gender="+g+",agestart="+e);}
                                        mlg1=getLMS_Height(g,String.valueOf(e),"MLG");
                                        slg1=getLMS_Height(g,String.valueOf(e),"SLG");
                                        double llg2=0,mlg2=0,slg2=0;

                                        llg2=getLMS_Height(g,String.valueOf(f),"LLG");
                                        if(llg2==0){result2.setText("Error in height.xml retreiving LLG2: gender="+g+",ageEnd="+f);}
                                        mlg2=getLMS_Height(g, String.valueOf(f), "MLG");
                                        slg2=getLMS_Height(g,String.valueOf(f),"SLG");


                                        // d1 is the fraction of the way from e to f, and L, M and
                                        // S are each blended linearly with it.
                                        double d1=(age1-e)/(f-e);
                                        lMLG=mlg1+(mlg2-mlg1)*d1;

                                        lSLG=slg1+(slg2-slg1)*d1;

                                        lLLG=llg1+(llg2-llg1)*d1;


                                    }

                                    // Height z-score by the LMS formula z = ((X/M)^L - 1)/(L*S).
                                    // The values pass through float, so about seven significant
                                    // digits survive. Example: X = 140, M = 138, L = 1, S = 0.05
                                    // gives (1.01449 - 1)/0.05, about 0.29. An L or S of 0 makes
                                    // the divisor zero.
                                    double ad1=Float.parseFloat(String.valueOf(height))/Float.parseFloat(String.valueOf(lMLG));
                                    double ad2=Math.pow(ad1,Float.parseFloat(String.valueOf(lLLG)))-1;
                                    double ad3=ad2/(Float.parseFloat(String.valueOf(lLLG))*Float.parseFloat(String.valueOf(lSLG)));
                                    double heightZ=ad3;


                                    // haz and bdmc are tag suffixes for the two tables; msg1 and
                                    // msg2 become the captions of result3 and result4.
                                    String haz=getConfig(bp,"haz");
                                    String bdmc=getConfig(bp,"bdmc");
                                    String msg1=getConfig(bp,"msg1");
                                    String msg2=getConfig(bp,"msg2");

                                    double l_mc = 0.0, m_mc = 0.0, s_mc = 0.0;
                                    // The tag is prefix plus suffix, so the bdmc suffix must
                                    // complete a column name known to processParsing2, for
                                    // instance "lumbar_bmd" to give "l_lumbar_bmd".
                                    l_mc=getLMS_BDMC(g,String.valueOf(b),String.valueOf(age),"l_"+bdmc);
                                    if(l_mc==0){	result2.setText("Error in bdmc.xml retreiving LMS: gender="+g+",ageInYear="+age+",black="+b+", tag=;_"+bdmc); }
                                    // M and S come from the same row as L, keyed by sex, race flag
                                    // and the one-decimal age text.
                                    m_mc=getLMS_BDMC(g,String.valueOf(b),String.valueOf(age),"m_"+bdmc);
                                    s_mc=getLMS_BDMC(g,String.valueOf(b),String.valueOf(age),"s_"+bdmc);

                                    double a_mc = 0.0, c_mc = 0.0;
                                    // The haz.xml pair is read with the rounded age2; a_mc takes
                                    // the a_ value and c_mc the b_ value.
                                    a_mc=getLMS_HAZ(g,String.valueOf(b),age2,"a_"+haz);
                                    if(a_mc==0){ result2.setText("Error in haz.xml retreiving values: gender="+g+",ageInYear="+age+",black="+b+", tag=;_"+haz); }
                                    c_mc=getLMS_HAZ(g,String.valueOf(b),age2,"b_"+haz);


                                    double temp2bone=0.0;
                                    double zBoneValue=0.0;
                                    double zBoneValueAdj=0.0;

                                    // Bone z-score by the same LMS formula with the entered value
                                    // as X: value 40, M 38, L 1, S 0.1 gives (1.0526 - 1)/0.1,
                                    // about 0.53. An M of 0.0 from a missed lookup divides by
                                    // zero.
                                    temp2bone=Math.pow(bpvalue/m_mc,l_mc)-1;
                                    zBoneValue=temp2bone/(l_mc*s_mc);


                                    // The adjusted score subtracts a + b × heightZ: with a = 0.1,
                                    // b = 0.5 and heightZ = 0.29, 0.53 - (0.1 + 0.145) gives about
                                    // 0.285.
                                    zBoneValueAdj = zBoneValue -(a_mc+ heightZ*c_mc);

                                    String tbl="";

                                    double bpValueR=round(heightZ,0);
                                    double n1=round(zBoneValue,0);
                                    double rounded2=round(zBoneValueAdj,0);



                                    if(aid=="dob"){tbl="<table id='output' cellspacing='0'><thead><th class='title'>DOB</th><th class='title'>DOE</th>";}
                                    else{tbl="<table id='output' cellspacing='0'><thead><th class='title'>Age In Months</th>";}
                                    tbl += "<th class='title'>Gender</th><th class='title'>Black</th>"+
                                            "<th class='title'>Height</th><th class='title'>Body Part</th><th class='title'>Body Part Value</th><th class='title'>Age In Months</th><th class='title'>Age In Years</th><th class='title'>Age In Years (Rounded)</th>"+
                                            "</thead><tbody><tr>";
                                    if(aid=="dob"){tbl += "<td>"+dob+"</td><td>"+doe+"</td>";}
                                    else {tbl += "<td>"+months+"</td>";}
                                    String bodypart=bpart.getSelectedItem().toString();
                                    // Values are rounded to two places only here, after
                                    // zBoneValueAdj has already used the unrounded heightZ.
                                    heightZ=round(heightZ,2);
                                    zBoneValue=round(zBoneValue,2);
                                    zBoneValueAdj=round(zBoneValueAdj,2);

                                    //send data into result2, result3 & result4
                                    result2.setText("Height Z-Score : "+heightZ);
                                    // Both bone results are made visible again, since an earlier
                                    // age-limit run or reset may have hidden them.
                                    result3.setVisibility(View.VISIBLE);
                                    result3.setText(msg1+" : "+zBoneValue);
                                    result4.setVisibility(View.VISIBLE);
                                    result4.setText(msg2+" : "+zBoneValueAdj);
                                }
                            }

                            // DOE is validated next; "Invalid DOE." replaces whatever result2
                            // shows, and a valid DOE leads to the computation below, whose output
                            // replaces the values written above.
                            String myDoe=txt_doe.getText().toString();
                            test = DateCheck(myDoe,doe);
                            if (!test)
                            {
                                result2.setText("Invalid DOE.");
                            }
                            else
                            {
                                // From here the steps match the DOB block: height in cm, race
                                // flag, ages, limit check, height and bone scores.
                                double height=Float.parseFloat(height2);
                                if(h1=="in")height=Float.valueOf(height2)*2.54;

                                int b=0;
                                if(radb.isChecked())b=1;
                                else
                                    if(radnb.isChecked())b=0;

                                double age1=0,age=0;

                                // As above, aid is "dob" in this path, so both ages come from the
                                // two date strings.
                                if(aid=="dob" ){age1=Double.valueOf(round(AgeCalc(dob,doe),0));}else{age1=round(Double.valueOf(months),0);}

                                if(aid=="dob"){age=AgeCalcInYear(dob, doe);}else{age=AgeMonthCalcInYear(age1);}
                                double age2;
                                age2=round(age,0);
                                if(age2<5 || age2>20)
                                {
                                    result2.setText("Age is outside limits (5 to 20 years old).");
                                    result3.setVisibility(View.GONE);
                                    result4.setVisibility(View.GONE);
                                }
                                else
                                {
                                    String bp=bpart.getSelectedItem().toString();

                                    double bpvalue=Double.valueOf(bpval);

                                    double lLLG=0,lMLG=0,lSLG=0,llg1=0,mlg1=0,slg1=0;
                                    // The same exact-row test on the height table; only a 0.0 LLG
                                    // switches to the half-month blend.
                                    lLLG=getLMS_Height(g,String.valueOf(age1),"LLG");
                                    if(lLLG!=0)
                                    {
                                        lMLG=getLMS_Height(g,String.valueOf(age1),"MLG");

                                        lSLG=getLMS_Height(g,String.valueOf(age1),"SLG");

                                    }
                                    else
                                    {
                                        // interpolate between the neighbouring half-month rows
                                        double a=Math.floor(age1);
                                        double d=a+0.5;
                                        double e,f;

                                        if(age1<d)
                                        {
                                            e=d-1;
                                            f=d;
                                        }
                                        else
                                        {

                                            e=d;
                                            f=d+1;

                                        }
                                        llg1=getLMS_Height(g,String.valueOf(e),"LLG");
                                        if(llg1==0){result2.setText("Error in height.xml retreiving LLG1: gender="+g+",agestart="+e);}
                                        mlg1=getLMS_Height(g,String.valueOf(e),"MLG");
                                        slg1=getLMS_Height(g,String.valueOf(e),"SLG");
                                        double llg2=0,mlg2=0,slg2=0;

                                        llg2=getLMS_Height(g,String.valueOf(f),"LLG");
                                        if(llg2==0){result2.setText("Error in height.xml retreiving LLG2: gender="+g+",ageEnd="+f);}
                                        mlg2=getLMS_Height(g, String.valueOf(f), "MLG");
                                        slg2=getLMS_Height(g,String.valueOf(f),"SLG");


                                        double d1=(age1-e)/(f-e);
                                        lMLG=mlg1+(mlg2-mlg1)*d1;

                                        lSLG=slg1+(slg2-slg1)*d1;

                                        lLLG=llg1+(llg2-llg1)*d1;


                                    }

                                    // Same float-based LMS height z-score as before, from the L, M
                                    // and S just found.
                                    double ad1=Float.parseFloat(String.valueOf(height))/Float.parseFloat(String.valueOf(lMLG));
                                    double ad2=Math.pow(ad1,Float.parseFloat(String.valueOf(lLLG)))-1;
                                    double ad3=ad2/(Float.parseFloat(String.valueOf(lLLG))*Float.parseFloat(String.valueOf(lSLG)));
                                    double heightZ=ad3;


                                    String haz=getConfig(bp,"haz");
                                    String bdmc=getConfig(bp,"bdmc");
                                    String msg1=getConfig(bp,"msg1");
                                    String msg2=getConfig(bp,"msg2");

                                    double l_mc = 0.0, m_mc = 0.0, s_mc = 0.0;
                                    // The bone LMS lookups use the same keys as above: sex, race
                                    // flag and the one-decimal age text.
                                    l_mc=getLMS_BDMC(g,String.valueOf(b),String.valueOf(age),"l_"+bdmc);
                                    if(l_mc==0){	result2.setText("Error in bdmc.xml retreiving LMS: gender="+g+",ageInYear="+age+",black="+b+", tag=;_"+bdmc); }
                                    m_mc=getLMS_BDMC(g,String.valueOf(b),String.valueOf(age),"m_"+bdmc);
                                    s_mc=getLMS_BDMC(g,String.valueOf(b),String.valueOf(age),"s_"+bdmc);

                                    double a_mc = 0.0, c_mc = 0.0;
                                    a_mc=getLMS_HAZ(g,String.valueOf(b),age2,"a_"+haz);
                                    if(a_mc==0){ result2.setText("Error in haz.xml retreiving values: gender="+g+",ageInYear="+age+",black="+b+", tag=;_"+haz); }
                                    c_mc=getLMS_HAZ(g,String.valueOf(b),age2,"b_"+haz);


                                    double temp2bone=0.0;
                                    double zBoneValue=0.0;
                                    double zBoneValueAdj=0.0;

                                    // Same LMS bone z-score and height adjustment, so identical
                                    // inputs give identical results in both passes.
                                    temp2bone=Math.pow(bpvalue/m_mc,l_mc)-1;
                                    zBoneValue=temp2bone/(l_mc*s_mc);


                                    zBoneValueAdj = zBoneValue -(a_mc+ heightZ*c_mc);

                                    String tbl="";
                                    if(aid=="dob"){tbl="<table id='output' cellspacing='0'><thead><th class='title'>DOB</th><th class='title'>DOE</th>";}
                                    else{tbl="<table id='output' cellspacing='0'><thead><th class='title'>Age In Months</th>";}
                                    tbl += "<th class='title'>Gender</th><th class='title'>Black</th>"+
                                            "<th class='title'>Height</th><th class='title'>Body Part</th><th class='title'>Body Part Value</th><th class='title'>Age In Months</th><th class='title'>Age In Years</th><th class='title'>Age In Years (Rounded)</th>"+
                                            "</thead><tbody><tr>";
                                    // The two-place rounding happens just before display, as in
                                    // the first pass.
                                    heightZ=round(heightZ,2);
                                    zBoneValue=round(zBoneValue,2);
                                    zBoneValueAdj=round(zBoneValueAdj,2);

                                    //send data into result2, result3 & result4
                                    result2.setText("Height Z-Score : "+heightZ);
                                    result3.setVisibility(View.VISIBLE);
                                    result3.setText(msg1+" : "+zBoneValue);
                                    result4.setVisibility(View.VISIBLE);
                                    result4.setText(msg2+" : "+zBoneValueAdj);
                                }
                            }
                        }//dob
                        else if(aid=="mo"){
                            //MONTHS
                            if(months.equals("")){result2.setText("Please enter age in months.");}
                            else
                            {
                                // Months path, reached only when the months radio is checked:
                                // height, race flag and ages are worked out as in the date path,
                                // but age comes from the months box.
                                double height=Float.parseFloat(height2);
                                if(h1=="in")height=Float.valueOf(height2)*2.54;

                                int b=0;
                                if(radb.isChecked())b=1;
                                else if(radnb.isChecked())b=0;

                                double age1=0,age=0;

                                // aid is "mo" here, so age1 is the entered months rounded to whole
                                // months and age comes from AgeMonthCalcInYear: 123 months gives
                                // 10.3 years and age2 10. A months value that is not a number
                                // throws from Double.valueOf.
                                if(aid=="dob" ){age1=Double.valueOf(round(AgeCalc(dob,doe),0));}else{age1=round(Double.valueOf(months),0);}

                                if(aid=="dob" ){age=AgeCalcInYear(dob,doe);}else{age=AgeMonthCalcInYear(age1);}
                                double age2;
                                age2=round(age,0);
                                // The same 5 to 20 year limit, so entries from 54 to 245 months
                                // pass: 54 months gives 4.5, which rounds to 5, and 245 gives
                                // 20.4, which rounds to 20.
                                if(age2<5 || age2>20)
                                {
                                    result2.setText("Age is outside limits (5 to 20 years old).");
                                    result3.setVisibility(View.GONE);
                                    result4.setVisibility(View.GONE);
                                }
                                else
                                {
                                    String bp=bpart.getSelectedItem().toString();

                                    double bpvalue=Double.valueOf(bpval);

                                    double lLLG=0,lMLG=0,lSLG=0,llg1=0,mlg1=0,slg1=0;
                                    // The height row is keyed by the rounded months as text, such
                                    // as "123.0", just as in the date path.
                                    lLLG=getLMS_Height(g,String.valueOf(age1),"LLG");
                                    if(lLLG!=0)
                                    {
                                        lMLG=getLMS_Height(g,String.valueOf(age1),"MLG");

                                        lSLG=getLMS_Height(g,String.valueOf(age1),"SLG");

                                    }
                                    else
                                    {
                                        // interpolate between the neighbouring half-month rows
                                        double a=Math.floor(age1);
                                        double d=a+0.5;
                                        double e,f;

                                        if(age1<d)
                                        {
                                            e=d-1;
                                            f=d;
                                        }
                                        else
                                        {

                                            e=d;
                                            f=d+1;

                                        }
                                        llg1=getLMS_Height(g,String.valueOf(e),"LLG");
                                        if(llg1==0){result2.setText("Error in height.xml retreiving LLG1: gender="+g+",agestart="+e);}
                                        mlg1=getLMS_Height(g,String.valueOf(e),"MLG");
                                        slg1=getLMS_Height(g,String.valueOf(e),"SLG");
                                        double llg2=0,mlg2=0,slg2=0;

                                        llg2=getLMS_Height(g,String.valueOf(f),"LLG");
                                        if(llg2==0){result2.setText("Error in height.xml retreiving LLG2: gender="+g+",ageEnd="+f);}
                                        mlg2=getLMS_Height(g, String.valueOf(f), "MLG");
                                        slg2=getLMS_Height(g,String.valueOf(f),"SLG");


                                        // Same half-month blend as the date path; L, M and S are
                                        // assigned in a different order, which gives the same
                                        // values.
                                        double d1=(age1-e)/(f-e);

                                        lSLG=slg1+(slg2-slg1)*d1;
                                        lLLG=llg1+(llg2-llg1)*d1;
                                        lMLG=mlg1+(mlg2-mlg1)*d1;


                                    }

                                    // The height z-score follows the same float-based LMS formula
                                    // as the other paths.
                                    double ad1=Float.parseFloat(String.valueOf(height))/Float.parseFloat(String.valueOf(lMLG));
                                    double ad2=Math.pow(ad1,Float.parseFloat(String.valueOf(lLLG)))-1;
                                    double ad3=ad2/(Float.parseFloat(String.valueOf(lLLG))*Float.parseFloat(String.valueOf(lSLG)));
                                    double heightZ=ad3;


                                    String haz=getConfig(bp,"haz");
                                    String bdmc=getConfig(bp,"bdmc");
                                    String msg1=getConfig(bp,"msg1");
                                    String msg2=getConfig(bp,"msg2");

                                    double l_mc = 0.0, m_mc = 0.0, s_mc = 0.0;
                                    // The bone lookups use the one-decimal years from
                                    // AgeMonthCalcInYear, such as "10.3", as the age_yrs key.
                                    l_mc=getLMS_BDMC(g,String.valueOf(b),String.valueOf(age),"l_"+bdmc);
                                    if(l_mc==0){	result2.setText("Error in bdmc.xml retreiving LMS: gender="+g+",ageInYear="+age+",black="+b+", tag=;_"+bdmc); }
                                    m_mc=getLMS_BDMC(g,String.valueOf(b),String.valueOf(age),"m_"+bdmc);
                                    s_mc=getLMS_BDMC(g,String.valueOf(b),String.valueOf(age),"s_"+bdmc);

                                    double a_mc = 0.0, c_mc = 0.0;
                                    a_mc=getLMS_HAZ(g,String.valueOf(b),age2,"a_"+haz);
                                    if(a_mc==0){ result2.setText("Error in haz.xml retreiving values: gender="+g+",ageInYear="+age+",black="+b+", tag=;_"+haz); }
                                    c_mc=getLMS_HAZ(g,String.valueOf(b),age2,"b_"+haz);


                                    double temp2bone=0.0;
                                    double zBoneValue=0.0;
                                    double zBoneValueAdj=0.0;

                                    temp2bone=Math.pow(bpvalue/m_mc,l_mc)-1;
                                    zBoneValue=temp2bone/(l_mc*s_mc);


                                    // Adjusted bone z-score, subtracting a + b × heightZ with the
                                    // coefficients from haz.xml.
                                    zBoneValueAdj = zBoneValue -(a_mc+ heightZ*c_mc);

                                    String tbl="";

                                    double bpValueR=round(heightZ,0);
                                    double n1=round(zBoneValue,0);
                                    double rounded2=round(zBoneValueAdj,0);



                                    if(aid=="dob"){tbl="<table id='output' cellspacing='0'><thead><th class='title'>DOB</th><th class='title'>DOE</th>";}
                                    else{tbl="<table id='output' cellspacing='0'><thead><th class='title'>Age In Months</th>";}
                                    tbl += "<th class='title'>Gender</th><th class='title'>Black</th>"+
                                            "<th class='title'>Height</th><th class='title'>Body Part</th><th class='title'>Body Part Value</th><th class='title'>Age In Months</th><th class='title'>Age In Years</th><th class='title'>Age In Years (Rounded)</th>"+
                                            "</thead><tbody><tr>";
                                    if(aid=="dob"){tbl += "<td>"+dob+"</td><td>"+doe+"</td>";}
                                    else {tbl += "<td>"+months+"</td>";}
                                    String bodypart=bpart.getSelectedItem().toString();
                                    // Rounded to two places for display only; the numbers above
                                    // used the full values.
                                    heightZ=round(heightZ,2);
                                    zBoneValue=round(zBoneValue,2);
                                    zBoneValueAdj=round(zBoneValueAdj,2);

                                    //send data into result2, result3 & result4
                                    result2.setText("Height Z-Score : "+heightZ);
                                    result3.setVisibility(View.VISIBLE);
                                    result3.setText(msg1+" : "+zBoneValue);
                                    result4.setVisibility(View.VISIBLE);
                                    result4.setText(msg2+" : "+zBoneValueAdj);


                                }

                            }
                        }//mo

                    }//bp val
                }// ht val
            }// doe val
        }//dob val


    }
    /**
     * Rounds half up to the given number of decimals by scaling with 10^places, applying
     * Math.round and dividing back; negative places throw IllegalArgumentException. round(9.9986,
     * 1) scales to 99.986, rounds to 100 and returns 10.0.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // 10^places becomes a long, so places = 0 gives 1 and the value is rounded to a whole
        // number.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        // Math.round rounds .5 toward positive infinity: 102.5 gives 103, and -2.5 gives -2.
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Handles the action bar items: home goes back, share opens a chooser for a plain-text
     * message, about, settings and feedback open their screens, and rate opens the store page only
     * when a network is connected. It returns false for every item, handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int itemId=item.getItemId();

        // android.R.id.home is the up arrow enabled in onCreate.
        if (itemId == android.R.id.home) {
            super.onBackPressed();
        } else if (itemId == R.id.action_share) {
            // The share subject and text come from string resources, and createChooser always
            // shows the app picker with the title "Share This".
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share This"));

        } else if (itemId == R.id.action_about) {
            startActivity(new Intent(this, About.class));
        } else if (itemId == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));
        } else if (itemId == R.id.action_send_feedback) {
            // Feedback opens with a "title" extra of "Send Feedback" in its bundle.
            Bundle mBundle = new Bundle();
            mBundle.putString("title", "Send Feedback");
            Intent intSendFeedback=new Intent(this, PostFeedback.class);
            intSendFeedback.putExtras(mBundle);
            startActivity(intSendFeedback);
        } else if (itemId==R.id.action_rate) {
            // Without a connection only a short toast is shown, and no intent is started.
            if(isNetworkAvailable())
            {
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.galdalio")));
            }
            else
            {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }

        }

        // false is returned even when an item was handled here.
        return false;
    }

    /** To check if there is internet connectivity **/
    private boolean isNetworkAvailable(){
        // Connected means an active network exists and reports isConnected; when there is no
        // active network, getActiveNetworkInfo returns null and the result is false.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    // date picker...............................
    public void selectDate1(View v) {
        // Shows the date-of-birth picker; its chosen date comes back through populateSetDate1.
        DialogFragment dFragment1 = new SelectDateFragment1();
        // Show the date picker dialog fragment
        dFragment1.show(getSupportFragmentManager(), "DatePicker");

    }
    public void selectDate2(View v) {
        // Shows the exam-date picker; its chosen date comes back through populateSetDate2.
        DialogFragment dFragment2 = new SelectDateFragment2();
        // Show the date picker dialog fragment
        dFragment2.show(getSupportFragmentManager(), "DatePicker");

    }
    // date picker fragment
    public static class SelectDateFragment1 extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Opens on today's date, read from a fresh Calendar, and the picker's maximum is set to
         * now, so future dates cannot be picked.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);

            // setMaxDate takes milliseconds since the epoch, which Date.getTime supplies.
            dialog.getDatePicker().setMaxDate(new Date().getTime());

            return dialog;

        }

        /**
         * Turns the picked date into mm/dd/yyyy text and passes it to populateSetDate1.
         */
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            // DatePicker months are 0-based, so one is added before formatting.
            mm = mm + 1;
            String setyy = String.valueOf(yy);
            String setdd = String.valueOf(dd);
            String setmm = String.valueOf(mm);
            // Day and month are padded to two digits, so month value 2 and day 7 become "03" and
            // "07" and the text always has two-digit month and day.
            if (dd < 10) {
                setdd = "0" + setdd;
            }

            if (mm < 10) {
                setmm = "0" + setmm;
            }
            // The static call needs no reference to the activity; it writes into the layout held
            // in the static rootView.
            populateSetDate1(setyy, setmm, setdd);
        }
    }
    /**
     * Same picker as SelectDateFragment1, with today as both start and maximum, but the chosen
     * date fills the exam-date field.
     */
    public static class SelectDateFragment2 extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            dialog.getDatePicker().setMaxDate(new Date().getTime());

            return dialog;

        }

        /**
         * Formats the picked date exactly as SelectDateFragment1 does: month plus one, then
         * two-digit month and day.
         */
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            mm = mm + 1;
            String setyy = String.valueOf(yy);
            String setdd = String.valueOf(dd);
            String setmm = String.valueOf(mm);
            if (dd < 10) {
                setdd = "0" + setdd;
            }

            if (mm < 10) {
                setmm = "0" + setmm;
            }
            // The exam date goes into txt_doe through the static rootView, so it is read from
            // there the next time calculate runs.
            populateSetDate2(setyy, setmm, setdd);
        }

    }

    /**
     * Looks up the DOB view again in the static rootView and writes month/day/year into it, also
     * storing it in the static txt_dob that calculate reads; if another instance has inflated
     * since, this writes into that instance's layout. The date does not trigger calculate.
     */
    public static void populateSetDate1(String year, String month, String day) {
        txt_dob  = (TextView)rootView.findViewById(R.id.txtdob);
        txt_dob.setText(month + "/" + day + "/" + year);
    }
    /**
     * Does the same for the exam date, writing month/day/year into txt_doe without recomputing.
     */
    public static void populateSetDate2(String year, String month, String day) {
        txt_doe  = (TextView)rootView.findViewById(R.id.txtdoe);
        txt_doe.setText(month + "/" + day + "/" + year);
    }

    /**
     * Builds the menu, then hides the inherited search item when the screen was started with extra
     * "frmsrch" equal to "y"; any other value, or no extras, leaves it visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass builds the menu before menuSearch is touched here.
        super.onCreateOptionsMenu(menu);
        Bundle localBundle = getIntent().getExtras();
        if (localBundle != null)
        {
            String fromSearch = localBundle.getString("frmsrch");
            if (fromSearch != null)
            {
                if (fromSearch.equals("y"))
                {
                    // menuSearch is only hidden here; this method never makes it visible again.
                    menuSearch.setVisible(false);
                }
            }
        }
        // Returning true makes the built menu show.
        return true;
    }

}
