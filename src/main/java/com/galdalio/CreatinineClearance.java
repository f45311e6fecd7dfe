/*
 * Runs a creatinine clearance calculator screen inside the navigation shell that MainActivity
 * provides, inflating its own layout into the shared content frame during onCreate. All validation
 * and arithmetic run in click listeners built in onCreate, and those listeners share the unit
 * strings and the numeric fields of the instance. The unit radios rewrite the child height and
 * weight text in place and record which unit that text is now in. The calculate button reads the
 * text back, converts it to centimetres and kilograms, and scales a child's timed-urine clearance
 * to a body surface area of 1.73; an adult result is shown unscaled. The two unit strings are
 * saved in onSaveInstanceState and read back in onCreate.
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
import android.widget.AdapterView;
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
 * Relies on members inherited from MainActivity (mDrawerToggle, menuSearch, fullstop, setBanner,
 * menuRun, startLink). The drawer list, drawer layout and content frame it looks up are not part
 * of this screen's own inflated layout.
 */
public class CreatinineClearance extends MainActivity {
    public static final String TAG = "CreatinineClearance";
    /**
     * Text shown in fractionresult. It is rebuilt from its label on each successful calculation.
     */
    String Result;
    FrameLayout content;
    View rootView;
    /**
     * Clearance after scaling to 1.73 body surface area. Only the child path of the calculate
     * button writes it.
     */
    double CrCl;
    /**
     * Unscaled clearance in ml/min from the timed urine sample. Both paths compute it, and the
     * adult path shows it directly.
     */
    double total;
    /**
     * Collection time in minutes, which is the hours entered times 60.
     */
    double col_time;
    /**
     * Inputs of the last calculation that passed every check, in the order they are read: t1
     * hours, t2 urine volume, t3 urine creatinine, t4 plasma creatinine.
     */
    double  t1,t2,t3,t4;
    /**
     * Child height in centimetres and weight in kilograms once the calculate button has converted
     * them, plus the Du Bois body surface area in square metres derived from the two.
     */
    double height,weight,bsa;
    private Spinner spinner1, spinner2, spinner3;
    /**
     * Bound to the looper of the thread that constructs the activity. drawableCallback posts
     * drawable animation steps through it and removes them from it.
     */
    private final Handler handler = new Handler();
    RelativeLayout layout_reference;
    /**
     * Unit that the text of txt_childht and txt_childwt is currently in. Height uses "cm" or "in";
     * weight uses "kg" or "lbs". The radio listeners compare against these exact strings, so any
     * new value must match their comparisons.
     */
    String height_unttxt = "cm", weight_unttxt = "kg";

    /**
     * Builds an instance with the no-argument constructor and nothing more; no lifecycle method
     * runs on it here.
     */
    public static CreatinineClearance newInstance() {
        CreatinineClearance fragment = new CreatinineClearance();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every view lookup and listener below is set up once, here. The superclass runs first
        // because the drawer list, drawer layout and content frame looked up afterwards are not in
        // this screen's layout.
        super.onCreate(savedInstanceState);
        // Marks entry 3 of the drawer list as the current screen. The same index goes to menuRun
        // when the drawer opens.
        ListView lv = findViewById(R.id.left_drawer);
        lv.setItemChecked(3, true);
        // Marks the "C15" entry through the adapter. The adapter is opened, updated and closed in
        // that order, so no connection stays open after setup.
        NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
        db.Open();
        db.updateNotificationMenuRead("C15", "1");
        db.close();
        DrawerLayout mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);

        // Replaces the inherited toggle with one whose onDrawerOpened calls menuRun with index 3
        // and key "C15", the same values used just above.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close){

            public void onDrawerOpened(View drawerView){

                menuRun(3,"C15",true);

            }
        };

        // Registers the toggle so the drawer's open and close events reach the overridden
        // onDrawerOpened.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // With the drawer indicator off, the action bar shows the Up arrow enabled below. Presses
        // on it arrive in onOptionsItemSelected as android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Creatinine Clearance");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The layout is inflated with no parent, so its root has to be attached by hand to the
        // content frame at the end of onCreate. Every field below is looked up on rootView, not on
        // the activity.
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = vi.inflate(R.layout.creatinineclearance, null);
        layout_reference = rootView.findViewById(R.id.layout_reference);
        // Tapping the reference area opens CalcRefrence.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent calc = new Intent(CreatinineClearance.this,CalcRefrence.class);
                startActivity(calc);

            }
        });
        setBanner("MCI");
        // The window has to draw its own system bar backgrounds, with translucency cleared, for
        // the status bar colour set next to take effect.
        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        // currentColor still holds its field initializer here, because it is only reassigned
        // further down. The old layer pairs that colour with the actionbar_bottom drawable.
        final ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable actionbar_bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColor, actionbar_bottom});
        currentColor = Color.parseColor("#FF097679");
        final ColorDrawable newBackground = new ColorDrawable(currentColor);
        // Reloaded so that each layer holds a Drawable object of its own instead of sharing the
        // one already placed inside the old layer.
        actionbar_bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable layerDrawable1 = new LayerDrawable(new Drawable[]{newBackground, actionbar_bottom});
        getSupportActionBar().setBackgroundDrawable(layerDrawable1);
        // Fades the action bar from the old layered background to the new one. This transition
        // replaces the background that was set just above.
        final TransitionDrawable trans = new TransitionDrawable(new Drawable[]{
                oldBackground, layerDrawable1});
        getSupportActionBar().setBackgroundDrawable(trans);

        // The duration is in milliseconds, so the fade is almost immediate.
        trans.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the new layer as the starting point for any later fade.
        oldBackground=layerDrawable1;

        final RelativeLayout CaptionPane2=(RelativeLayout)rootView.findViewById(R.id.CaptionPane2);
        final RadioButton radioCM=(RadioButton)rootView.findViewById(R.id.radioCM);
        final RadioButton radioIN=(RadioButton)rootView.findViewById(R.id.radioIN);
        final RadioButton radioKG=(RadioButton)rootView.findViewById(R.id.radioKG);
        final RadioButton radioLB=(RadioButton)rootView.findViewById(R.id.radioLB);
        final RadioButton radioAdult=(RadioButton)rootView.findViewById(R.id.radioAdult);
        final RadioButton radioChild=(RadioButton)rootView.findViewById(R.id.radioChild);
        // The adult and child radios each show or hide CaptionPane2 based on their own checked
        // state. setChecked does not invoke these click listeners, so code that checks a radio
        // programmatically must set the visibility itself, as the reset button does.
        radioAdult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(radioAdult.isChecked())
                    CaptionPane2.setVisibility(View.GONE);
                else
                    CaptionPane2.setVisibility(View.VISIBLE);
            }
        });
        radioChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioChild.isChecked())
                    CaptionPane2.setVisibility(View.VISIBLE);
                else
                    CaptionPane2.setVisibility(View.GONE);
            }
        });

        // spinner1 lists Adult then Child, so position 0, which reset selects, is Adult.
        spinner1 = rootView.findViewById(R.id.spinner1);


        // Spinner Drop down elements
        List<String> list = new ArrayList<String>();
        list.add("Adult");
        list.add("Child");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner1.setAdapter(dataAdapter);



        // Position 0 is cm, matching the default of height_unttxt.
        spinner2 = rootView.findViewById(R.id.spinner2);


        // Spinner Drop down elements
        List<String> list2 = new ArrayList<String>();
        list2.add("cm");
        list2.add("in");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item, list2);

        // Drop down layout style - list view with radio button
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner2.setAdapter(dataAdapter2);


        // Position 0 is kg, matching the default of weight_unttxt.
        spinner3 = rootView.findViewById(R.id.spinner3);


        // Spinner Drop down elements
        List<String> list3 = new ArrayList<String>();
        list3.add("kg");
        list3.add("lb");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this, R.layout.spinner_item, list3);

        // Drop down layout style - list view with radio button
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner3.setAdapter(dataAdapter3);



        // These are final locals so that the anonymous listeners below can read them. Each is
        // looked up on rootView once and shared by every listener.
        final TextView childHeightLabel = rootView.findViewById(R.id.childht);
        final EditText txt_childht = rootView.findViewById(R.id.txt_childht);
        final TextView childWeightLabel = rootView.findViewById(R.id.childwt);
        final EditText txt_childwt = rootView.findViewById(R.id.txt_childwt);
        final EditText txt_utime = rootView.findViewById(R.id.txt_utime);
        final EditText txt_uvol = rootView.findViewById(R.id.txt_uvol);
        final EditText txt_urinecr = rootView.findViewById(R.id.txt_urinecr);
        final EditText txt_plasmacr = rootView.findViewById(R.id.txt_plasmacr);

        // The unit radios clear this when they rewrite an input, and reset clears it too, so a
        // result does not stay next to values it was not computed from.
        final TextView fractionresult = rootView.findViewById(R.id.fractionresult);


        Button btncalc = rootView.findViewById(R.id.btncalctemp);
        Button btnreset = rootView.findViewById(R.id.btnreset);
        // Returns the form to its defaults: Adult, cm, kg, with every text field and the result
        // empty.
        btnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                spinner1.setSelection(0);
                // Set directly because the radio and spinner changes below never pass through the
                // adult radio's click listener.
                CaptionPane2.setVisibility(View.GONE);
                txt_childht.setText("");
                spinner2.setSelection(0);

                txt_childwt.setText("");
                spinner3.setSelection(0);

                txt_utime.setText("");
                txt_uvol.setText("");
                txt_urinecr.setText("");
                txt_plasmacr.setText("");

                fractionresult.setText("");
                // setChecked does not fire the unit click listeners, so no text conversion runs
                // here. The fields were already emptied above.
                radioCM.setChecked(true);
                radioIN.setChecked(false);
                radioKG.setChecked(true);
                radioLB.setChecked(false);
                // Needed because the unit listeners were bypassed. Without these lines, a unit
                // left at "in" or "lbs" would make the next radio click convert newly typed text
                // in the wrong direction.
                height_unttxt = "cm";
                weight_unttxt = "kg";
                radioAdult.setChecked(true);
                radioChild.setChecked(false);

            }
        });
        // The unit each field's text is in, kept across a rotation with the radios and the text.
        if (savedInstanceState != null) {
            // The defaults match the field initializers, so a bundle without these keys changes
            // nothing.
            height_unttxt = savedInstanceState.getString("height_unttxt", "cm");
            weight_unttxt = savedInstanceState.getString("weight_unttxt", "kg");
        }
        // Converts the height text to centimetres if it was in inches; otherwise it rewrites the
        // same number. It then records cm. For example, 39.3701 in divided by 0.393701 gives about
        // 100 cm.
        radioCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty field, or one that is not a number, there is nothing to convert,
                // and only the unit state is updated.
                if(fullstop(txt_childht).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
                {
                    // The text is parsed at float precision, widened, and written back without
                    // roundnum, so the rewritten text can carry more digits than were typed.
                    double trvalue=Float.parseFloat(fullstop(txt_childht));
                    double chng;
                    // Converts only when height_unttxt, the unit recorded by the last radio click,
                    // says the text is in inches.
                    if (height_unttxt.equals("in"))
                    {
                        chng=trvalue/0.393701;
                        txt_childht.setText(chng+"");



                    }
                    else
                    {
                        // The text is already in cm, so the number is written back in its parsed
                        // form; for example "5" becomes "5.0".
                        txt_childht.setText(trvalue+"");
                    }

                    fractionresult.setText("");
                }
                // Set even when the field was empty or not a number, so that text typed afterwards
                // is read as centimetres.
                height_unttxt = "cm";
            }
        });
        // Mirrors the cm listener. For example, 100 cm times 0.393701 gives 39.3701 in, and text
        // already in inches is rewritten unchanged.
        radioIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fullstop(txt_childht).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
                {
                    double trvalue=Float.parseFloat(fullstop(txt_childht));
                    double chng;
                    if (height_unttxt.equals("cm"))
                    {
                        chng=trvalue*0.393701;
                        txt_childht.setText(chng+"");
                    }
                    else
                    {
                        txt_childht.setText(trvalue+"");

                    }
                    fractionresult.setText("");
                }
                height_unttxt = "in";
            }
        });
        // Weight conversions are rounded to two places through roundnum. For example, 22.05 lb
        // times 0.453592 is 10.0017..., shown as 10.0.
        radioKG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fullstop(txt_childwt).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
                {
                    double trval=Double.parseDouble(fullstop(txt_childwt));
                    double chng;
                    // Compares against "lbs", the exact string that radioLB stores.
                    if(weight_unttxt.equals("lbs"))
                    {
                        chng=trval*0.453592;
                        txt_childwt.setText(roundnum(chng,2)+"");


                    }
                    else
                    {
                        txt_childwt.setText(roundnum(trval,2)+"");
                    }
                    fractionresult.setText("");
                }
                weight_unttxt = "kg";
            }
        });
        // For example, 10 kg divided by 0.453592 is 22.0462..., shown as 22.05.
        radioLB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fullstop(txt_childwt).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
                {
                    double trval=Double.parseDouble(fullstop(txt_childwt));
                    double chng;
                    if(weight_unttxt.equals("kg"))
                    {
                        chng=trval/0.453592;
                        txt_childwt.setText(roundnum(chng,2)+"");


                    }
                    else
                    {
                        txt_childwt.setText(roundnum(trval,2)+"");
                    }
                    fractionresult.setText("");
                }
                // Stored as "lbs", the string that radioKG compares against.
                weight_unttxt = "lbs";
            }
        });



        btncalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks only whether the child height and weight passed. The later fields report
                // failure by toast and stop nesting, without touching this flag.
                boolean val=true;

                // The branch is chosen by radioChild, not by spinner1. The child branch checks
                // height and weight first and, only when both are valid, runs the same time,
                // volume and creatinine checks as the adult branch.
                if(radioChild.isChecked())
                {
                    // Checks run in the order height present, weight present, then both numeric.
                    // The first failure shows one toast and skips the rest, so each tap shows at
                    // most one message.
                    if(fullstop(txt_childht).matches(""))
                    {
                        Toast toast1 = Toast.makeText(CreatinineClearance.this, "Please Enter Child Height.", Toast.LENGTH_SHORT);
                        toast1.setGravity(Gravity.CENTER, 0, 0);
                        toast1.show();
                        val = false;
                    }
                    else
                    {
                        if(fullstop(txt_childwt).matches(""))
                        {
                            Toast toast1 = Toast.makeText(CreatinineClearance.this, "Please Enter Weight.", Toast.LENGTH_SHORT);
                            toast1.setGravity(Gravity.CENTER, 0, 0);
                            toast1.show();
                            val = false;
                        }
                        else
                        {
                            // The pattern accepts forms such as 12, 12., 12.5 and .5, and rejects
                            // signs, exponents and spaces. matches requires the whole string to
                            // fit, so Double.parseDouble cannot throw on text that passed.
                            if(!fullstop(txt_childht).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+") || !fullstop(txt_childwt).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
                            {
                                Toast toast1 = Toast.makeText(CreatinineClearance.this, "Only Numbers are allowed. Decimal values are not allowed.", Toast.LENGTH_SHORT);
                                toast1.setGravity(Gravity.CENTER, 0, 0);
                                toast1.show();
                                val = false;
                            }
                            else
                            {
                                // Parsed before the range checks. If a check fails, these fields
                                // keep the rejected values, but the method returns before using
                                // them.
                                weight = Double.parseDouble(fullstop(txt_childwt));
                                height = Double.parseDouble(fullstop(txt_childht));

                                double temp_ht;
                                // The unit is taken from radioCM's checked state, not from
                                // height_unttxt. Inches must lie in (0, 78] and are multiplied by
                                // 2.54; for example, 43.3 in becomes 109.982 cm.
                                if (!radioCM.isChecked())
                                {
                                    if (!((Double.parseDouble(fullstop(txt_childht))) > 0) || !((Double.parseDouble(fullstop(txt_childht))) <= 78))
                                    {

                                        Toast toast = Toast.makeText(CreatinineClearance.this, "Enter Valid Height Upto 78 inch.", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();

                                        val = false;
                                    }
                                    else
                                    {
                                        temp_ht = height * 2.54;
                                        height = temp_ht * 100 / 100;
                                    }
                                }
                                else
                                {
                                    // Centimetres must lie in (0, 200]. Zero fails the
                                    // greater-than test.
                                    if (!((Double.parseDouble(fullstop(txt_childht))) > 0) || !((Double.parseDouble(fullstop(txt_childht))) <= 200))
                                    {

                                        Toast toast = Toast.makeText(CreatinineClearance.this, "Enter Height Upto 200cm.", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();

                                        val = false;
                                    }
                                }

                                double temp_wt;
                                // Weight is checked only when height passed, which keeps each tap
                                // to one toast.
                                if (val == true)
                                {
                                    if (!radioKG.isChecked())
                                    {
                                        // The unit comes from radioKG's checked state. Pounds must
                                        // lie in (0, 1543] and are divided by 2.2046; for example,
                                        // 44.092 lb gives 20.0 kg.
                                        if ((Double.parseDouble(fullstop(txt_childwt))) > 0 && (Double.parseDouble(fullstop(txt_childwt))) <= 1543)
                                        {
                                            temp_wt = (weight / 2.2046);
                                            weight = temp_wt * 100 / 100;
                                        }
                                        else
                                        {


                                            Toast toast = Toast.makeText(CreatinineClearance.this, "Enter Weight Upto 1543lb.", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                            val = false;


                                        }
                                    }
                                    else
                                    {
                                        // Kilograms must lie in (0, 700]. The empty branch means
                                        // an accepted weight is used exactly as typed.
                                        if ((Double.parseDouble(fullstop(txt_childwt))) > 0 && (Double.parseDouble(fullstop(txt_childwt))) <= 700)
                                        {
                                        }

                                        else
                                        {


                                            Toast toast = Toast.makeText(CreatinineClearance.this, "Enter Weight Upto 700kg.", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                            val = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Without a valid height and weight there is no body surface to scale by.
                    if (val == false)
                        return;
                    // Each of the four fields must be present, numeric and in range. A failure
                    // ends the tap with one toast and leaves the shown result unchanged.
                    if(fullstop(txt_utime).matches(""))
                    {
                        Toast toast = Toast.makeText(CreatinineClearance.this, "Please Enter Time in hours.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    else
                    {
                        if(!fullstop(txt_utime).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
                        {
                            Toast toast = Toast.makeText(CreatinineClearance.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        else
                        {
                            // Time must lie in (0, 24] hours. The negated comparisons reject 0 as
                            // well as anything above 24.
                            if(!((Double.parseDouble(fullstop(txt_utime))) > 0) || !((Double.parseDouble(fullstop(txt_utime))) <= 24))
                            {



                                Toast toast = Toast.makeText(CreatinineClearance.this, "Enter Time Upto 24 hours.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                            else
                            {
                                if(fullstop(txt_uvol).matches(""))
                                {
                                    Toast toast = Toast.makeText(CreatinineClearance.this, "Please Enter Urine Volume.", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                                else
                                {
                                    if(!fullstop(txt_uvol).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
                                    {
                                        Toast toast = Toast.makeText(CreatinineClearance.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                    else
                                    {
                                        // Volume must lie in (0, 9999] ml.
                                        if(!((Double.parseDouble(fullstop(txt_uvol))) > 0) ||
                                                !((Double.parseDouble(fullstop(txt_uvol))) <= 9999))
                                        {



                                            Toast toast = Toast.makeText(CreatinineClearance.this, "Enter Volume Upto 9999 ml.", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        }
                                        else
                                        {
                                            if(fullstop(txt_urinecr).matches(""))
                                            {
                                                Toast toast = Toast.makeText(CreatinineClearance.this, "Please Enter Urine Creatine.", Toast.LENGTH_SHORT);
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.show();
                                            }
                                            else
                                            {
                                                if(!fullstop(txt_urinecr).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
                                                {
                                                    Toast toast = Toast.makeText(CreatinineClearance.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                    toast.show();
                                                }
                                                else
                                                {
                                                    // Urine creatinine must lie in (0, 1000] mg/dL.
                                                    if(!((Double.parseDouble(fullstop(txt_urinecr))) > 0) ||
                                                            !((Double.parseDouble(fullstop(txt_urinecr))) <= 1000))
                                                    {


                                                        Toast toast = Toast.makeText(CreatinineClearance.this, "Enter Urine Creatine Upto 1000 mg/dL.", Toast.LENGTH_SHORT);
                                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                                        toast.show();
                                                    }
                                                    else
                                                    {
                                                        if(fullstop(txt_plasmacr).matches(""))
                                                        {
                                                            Toast toast = Toast.makeText(CreatinineClearance.this, "Please Enter Plasma Creatine.", Toast.LENGTH_SHORT);
                                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                                            toast.show();
                                                        }
                                                        else
                                                        {
                                                            if(!fullstop(txt_plasmacr).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
                                                            {
                                                                Toast toast = Toast.makeText(CreatinineClearance.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                                toast.show();
                                                            }
                                                            else
                                                            {
                                                                // Plasma creatinine must lie in (0, 25] mg/dL.
                                                                // Because it is above zero and the time is too, the
                                                                // divisor below cannot be zero.
                                                                if(!((Double.parseDouble(fullstop(txt_plasmacr))) > 0) ||
                                                                        !((Double.parseDouble(fullstop(txt_plasmacr))) <= 25))
                                                                {

                                                                    Toast toast = Toast.makeText(CreatinineClearance.this, "Enter Plasma Creatine Upto 25 mg/dL.", Toast.LENGTH_SHORT);
                                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                                    toast.show();
                                                                }
                                                                else
                                                                {
                                                                    // Hides the keyboard only after every check has
                                                                    // passed.
                                                                    final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                    imm.hideSoftInputFromWindow(txt_plasmacr.getWindowToken(), 0);

                                                                    // The values are read again from the text rather
                                                                    // than reused from the checks, and are stored in
                                                                    // instance fields.
                                                                    t1=Double.parseDouble(fullstop(txt_utime));
                                                                    t2= Double.parseDouble(fullstop(txt_uvol));
                                                                    t3=Double.parseDouble(fullstop(txt_urinecr));
                                                                    t4 =Double.parseDouble(fullstop(txt_plasmacr));
                                                                    col_time=t1*60;
                                                                    // Clearance in ml/min is urine creatinine times
                                                                    // volume, divided by plasma creatinine times
                                                                    // minutes. For example, 100 mg/dL, 1440 ml and 1
                                                                    // mg/dL over 24 h give 100 × 1440 / (1 × 1440) =
                                                                    // 100. The creatinine units cancel, so only the
                                                                    // volume and time units reach the result.
                                                                    total = (t3 * t2) / (t4 * col_time);

                                                                    height = height * 100 / 100;
                                                                    weight = weight * 100 / 100;
                                                                    // Du Bois body surface area from kilograms and
                                                                    // centimetres. For example, 20 kg and 110 cm give
                                                                    // 0.007184 × 3.572 × 30.20, about 0.775 m².
                                                                    bsa = Math.pow(weight, 0.425) * Math.pow(height, 0.725) * 0.007184;
                                                                    // Normalises to 1.73 m². Continuing the example, 100
                                                                    // × 1.73 / 0.775 is about 223.2 ml/min.
                                                                    CrCl = total * 1.73;
                                                                    CrCl = CrCl / bsa;
                                                                    Result ="Creatinine Clearance : ";

                                                                    // roundnum keeps two decimals, and string
                                                                    // concatenation writes the double as it is, so a
                                                                    // whole value such as 100 appears as 100.0.
                                                                    Result = Result + roundnum(CrCl, 2) + " ml/min";




                                                                    fractionresult.setText(Result);

                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }//if(childradio) closing
                else
                {
                    // Adult path. No height, weight or body surface area is used, and val is never
                    // cleared here.
                    if(fullstop(txt_utime).matches(""))
                    {

                        Toast toast = Toast.makeText(CreatinineClearance.this, "Please Enter Time in hours.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    else
                    {
                        if(!fullstop(txt_utime).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
                        {

                            Toast toast = Toast.makeText(CreatinineClearance.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        else
                        {
                            if(!((Double.parseDouble(fullstop(txt_utime))) > 0) || !((Double.parseDouble(fullstop(txt_utime))) <= 24))
                            {

                                Toast toast = Toast.makeText(CreatinineClearance.this, "Enter Time Upto 24 hours.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                            else
                            {
                                if(fullstop(txt_uvol).matches(""))
                                {

                                    Toast toast = Toast.makeText(CreatinineClearance.this, "Please Enter Urine Volume.", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                                else
                                {
                                    if(!fullstop(txt_uvol).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
                                    {

                                        Toast toast = Toast.makeText(CreatinineClearance.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                    else
                                    {
                                        if(!((Double.parseDouble(fullstop(txt_uvol))) > 0) ||
                                                !((Double.parseDouble(fullstop(txt_uvol))) <= 9999))
                                        {

                                            Toast toast = Toast.makeText(CreatinineClearance.this, "Enter Volume Upto 9999 ml.", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        }
                                        else
                                        {
                                            if(fullstop(txt_urinecr).matches(""))
                                            {

                                                Toast toast = Toast.makeText(CreatinineClearance.this, "Please Enter Urine Creatine.", Toast.LENGTH_SHORT);
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.show();
                                            }
                                            else
                                            {
                                                if(!fullstop(txt_urinecr).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
                                                {

                                                    Toast toast = Toast.makeText(CreatinineClearance.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                    toast.show();
                                                }
                                                else
                                                {
                                                    if(!((Double.parseDouble(fullstop(txt_urinecr))) > 0) ||
                                                            !((Double.parseDouble(fullstop(txt_urinecr))) <= 1000))
                                                    {

                                                        Toast toast = Toast.makeText(CreatinineClearance.this, "Enter Urine Creatine Upto 1000 mg/dL.", Toast.LENGTH_SHORT);
                                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                                        toast.show();
                                                    }
                                                    else
                                                    {
                                                        if(fullstop(txt_plasmacr).matches(""))
                                                        {

                                                            Toast toast = Toast.makeText(CreatinineClearance.this, "Please Enter Plasma Creatine.", Toast.LENGTH_SHORT);
                                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                                            toast.show();
                                                        }
                                                        else
                                                        {
                                                            if(!fullstop(txt_plasmacr).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
                                                            {

                                                                Toast toast = Toast.makeText(CreatinineClearance.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                                toast.show();
                                                            }
                                                            else
                                                            {
                                                                if(!((Double.parseDouble(fullstop(txt_plasmacr))) > 0) ||
                                                                        !((Double.parseDouble(fullstop(txt_plasmacr))) <= 25))
                                                                {


                                                                    Toast toast = Toast.makeText(CreatinineClearance.this, "Enter Plasma Creatine Upto 25 mg/dL.", Toast.LENGTH_SHORT);
                                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                                    toast.show();
                                                                }
                                                                else
                                                                {
                                                                    final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                    imm.hideSoftInputFromWindow(txt_plasmacr.getWindowToken(), 0);

                                                                    t1=Double.parseDouble(fullstop(txt_utime));
                                                                    t2= Double.parseDouble(fullstop(txt_uvol));
                                                                    t3=Double.parseDouble(fullstop(txt_urinecr));
                                                                    t4 =Double.parseDouble(fullstop(txt_plasmacr));
                                                                    col_time=t1*60;
                                                                    // Same formula as the child path. With the earlier
                                                                    // example inputs this shows 100.0 ml/min, because no
                                                                    // scaling follows.
                                                                    total = (t3 * t2) / (t4 * col_time);
                                                                    Result ="Creatinine Clearance : ";

                                                                    Result = Result + roundnum(total, 2) + " ml/min";



                                                                    fractionresult.setText(Result);

                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }


            }//closing on click
        });






        // Shows or hides CaptionPane2 based on the spinner's text. Trimming lets an entry with
        // stray spaces still match "Child", and any other entry hides the pane.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapter, final View v, int position, long id) {

                String item = spinner1.getSelectedItem().toString();
                item = item.trim();
                if (!item.equals("Child")) {
                    CaptionPane2.setVisibility(View.GONE);
                } else {
                    CaptionPane2.setVisibility(View.VISIBLE);
                }
            }

            // Nothing to do here; visibility stays as it was last set.
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });






        // The inflated screen goes into the shared content frame at index 0, so it is drawn
        // beneath any children the frame already holds.
        content = findViewById(R.id.content);
        content.addView(rootView, 0);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass builds the menu first. After that, the search item is hidden only when
        // the launching intent's extras hold frmsrch equal to "y".
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String getfrm = extras.getString("frmsrch");
            // Missing extras or a missing key leave the search item as the superclass set it.
            if (getfrm != null) {
                if (getfrm.equals("y")) {

                    menuSearch.setVisible(false);

                }
            }
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up behaves exactly like Back.
                super.onBackPressed();
                break;
            case R.id.action_share:

                // Shares the subject and body string resources as plain text through the system
                // chooser.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);

                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));

                share.setType("text/plain");
                startActivity(Intent.createChooser(share, "Share This"));


                break;

            case R.id.action_about:
                Intent intent = new Intent(this, About.class);
                startActivity(intent);
                break;

            case R.id.action_settings:
                Intent settings = new Intent(this, Settings.class);
                startActivity(settings);
                break;
            case R.id.action_send_feedback:
                // PostFeedback receives its title through the "title" extra.
                Bundle b = new Bundle();
                b.putString("title","Send Feedback");

                Intent feedback = new Intent(this, PostFeedback.class);
                feedback.putExtras(b);
                startActivity(feedback);
                break;

            case R.id.action_rate:
                // Connectivity is checked before the store intent is handed to
                // MainActivity.startLink. When offline, only a toast appears.
                boolean internetavailable = isNetworkAvailable();
                if(internetavailable) {
                    MainActivity.startLink(CreatinineClearance.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
                }
                else
                {
                    Toast.makeText(CreatinineClearance.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();

                }

                break;


        }
        // Returns false for every item, including those handled above.
        return false;
    }
    private boolean isNetworkAvailable() {
        // Asks ConnectivityManager for information about the active default network.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no default network is active. A non-null result
        // counts only when it is connected.
        if (netInfo == null || !netInfo.isConnected()) {
            return false;
        }
        return true;
    }
    @Override
    public void onBackPressed() {
        // Only defers to MainActivity.
        super.onBackPressed();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the two unit strings that onCreate reads back. The field text itself is not
        // written here.
        super.onSaveInstanceState(outState);
        outState.putString("height_unttxt", height_unttxt);
        outState.putString("weight_unttxt", weight_unttxt);
    }
    /**
     * Puts a redrawn drawable back as the action bar background, and runs or cancels its scheduled
     * frames on handler. Drawable scheduling passes uptime-based times, which is the clock
     * postAtTime expects.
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
    /**
     * Background that the action bar fade starts from. onCreate replaces it with the new layer
     * after starting the transition.
     */
    private Drawable oldBackground = null;
    /**
     * onCreate reads this initial value to build the old layer, then overwrites it with the
     * screen's own colour.
     */
    private int currentColor = 0xFF666666;
    /**
     * Rounds n to nn decimal places by scaling by 10^nn, rounding to a whole number and scaling
     * back. For example, n = 12.3456 with nn = 2 gives 1234.56, rounded to 1235, returned as
     * 12.35. Math.round sends halves upward, so -0.125 becomes -0.12. Scaled values beyond the
     * long range saturate at Long.MAX_VALUE or Long.MIN_VALUE.
     */
    public double roundnum(double n, int nn)
    {
        double numb=Math.pow(10,nn);

        double val=Math.round(n*numb)/numb;
        return  val;
    }




}//class
