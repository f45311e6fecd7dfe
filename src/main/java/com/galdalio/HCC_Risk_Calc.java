/*
 * Runs a three-year hepatocellular carcinoma (HCC) risk calculator screen inside the app's shared
 * activity frame. onCreate styles the status bar and action bar, inflates the form into the
 * inherited content frame, and wires the reference row and the calculate and reset buttons. It
 * then calls radios() to attach choice listeners, which turn each radio and spinner pick into a
 * small integer code. Each radio change and the calculate button call calculate(). calculate()
 * reads the text fields and those codes, reports the first missing input, or else picks one of
 * four cirrhosis/SVR coefficient groups. It then sums banded coefficients and converts the sum
 * into a percentage using that group's baseline survival value.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on MainActivity, so the drawer layout, the R.id.content frame, mDrawerToggle, menuSearch
 * and the base options menu come from the parent. This screen adds only its own form, listeners
 * and calculation on top.
 */
public class HCC_Risk_Calc extends MainActivity {

    /**
     * The single output line of the screen. It shows a prompt naming the first missing input, the
     * "Enter valid values!" parse error, or the final "3 year HCC risk" percentage.
     */
    TextView result2;
    /**
     * Frame taken from the parent's layout; the inflated form is inserted into it as its first
     * child at the end of onCreate.
     */
    FrameLayout content;
    public static final String TAG = "HCC_Risk_Calc";
    /**
     * The eight numeric inputs. calculate() reads them as strings, checks each for emptiness in a
     * fixed order, and parses them only once all are non-empty.
     */
    EditText txt_bmi,txt_age,txt_pltcnt,txt_ast,txt_alt,txt_alb,txt_inr,txt_hem;
    /**
     * The four two-choice groups; each gets a listener in radios() that maps the checked button to
     * a code and recalculates.
     */
    RadioGroup radcir,radsvr,radgen,radgeno;
    RadioButton cir1,cir2,svr1,svr2,radm,radf,gen1,gen2;
    /**
     * Choice codes filled by the radio listeners. 0 is the int default and means "not chosen yet",
     * which calculate() reports as missing. Otherwise each holds 1 or 2. The reset button does not
     * clear them, so earlier choices carry into the next calculation.
     */
    int mycirrhosis,mysvr,mygender,mygenotype;
    /**
     * Ethnicity picker; its five entries are added in onCreate, and the selected position feeds
     * myrace.
     */
    Spinner ethnicity;
    Button calc,reset;
    /**
     * Ethnicity code 1 to 5, equal to the spinner position plus one. It stays 0, and calculate()
     * stops at "Select Ethnicity Value!", until the spinner reports a selection.
     */
    int myrace;
    int reservedInt6, reservedInt7, reservedInt8, reservedInt9, reservedInt10, reservedInt11, reservedInt12,
            reservedInt13, reservedInt14, reservedInt15, reservedInt16, reservedInt17;
    String msg;
    /**
     * Row in the form that opens the reference screen when tapped.
     */
    RelativeLayout layout_reference;
    public static HCC_Risk_Calc newInstance() {
        HCC_Risk_Calc hcc_risk_calc = new HCC_Risk_Calc();
        return hcc_risk_calc;
    }

    /**
     * Root of the inflated form. Every widget is looked up through it because, during these
     * lookups, it has not yet been added to the activity's view tree, so the activity's own
     * findViewById would not find them.
     */
    View rootView;
    private final Handler handler = new Handler();
    /**
     * Background the action bar fades from; after onCreate it holds the layer that is finally
     * shown.
     */
    private Drawable oldBackground = null;
    /**
     * Color of the first action bar layer; onCreate overwrites it with the target color so it
     * matches the shown background afterwards.
     */
    private int currentColor = 0xFF666666;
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
@SuppressWarnings("deprecation")
@Override
public void onCreate(Bundle savedInstanceState) {
    // Must run first: this class never sets a content view itself, so R.id.drawer_layout and
    // R.id.content can only be found after the parent has built its layout.
    super.onCreate(savedInstanceState);
    // Opens the notifications adapter, updates the entry keyed "C265" with "1", and closes it
    // again. The update needs the adapter to be open, so the three calls must stay in this order.
    NotificationsInAppDBAdapter obj1 = new NotificationsInAppDBAdapter(this);
    obj1.Open();
    obj1.updateNotificationMenuRead("C265","1");
    obj1.close();
    DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
    // Drawer toggle for this screen; the only extra behavior is calling the inherited menuRun with
    // this screen's key whenever the drawer opens.
    mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
        @Override
        public void onDrawerOpened(View drawerView) {
            menuRun(3,"C265",true);
        }
    };

    // Set the drawer toggle as the DrawerListener
    mDrawerLayout.setDrawerListener(mDrawerToggle);
    // With the drawer indicator off, the toggle shows the home-as-up arrow enabled further down
    // instead of the drawer icon. syncState then aligns the toggle with the drawer's current open
    // or closed state.
    mDrawerToggle.setDrawerIndicatorEnabled(false);
    mDrawerToggle.syncState();

    // The system-bar-backgrounds flag is needed for setStatusBarColor to take effect. The
    // translucent-status flag is cleared because it would otherwise keep the status bar
    // see-through over the chosen color.
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
    // Initialize the Action Bar color
    Drawable colorDrawable = new ColorDrawable(currentColor);
    Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
    // First layer stack: a solid color under the shared action bar bottom drawable. It becomes the
    // start image of the cross-fade.
    LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

    oldBackground = ld;
    // Target color. The second stack is built the same way as the first, so the two transition
    // layers differ only in color.
    currentColor = Color.parseColor("#FF097679");
    colorDrawable = new ColorDrawable(currentColor);
    bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
    LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
    getSupportActionBar().setBackgroundDrawable(ld2);
    // A TransitionDrawable shows layer 0 (oldBackground) until startTransition is called, then
    // cross-fades to layer 1 (ld2). Setting td as the action bar background is what makes the fade
    // visible.
    TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });
    getSupportActionBar().setBackgroundDrawable(td);
    // Fade from the old color to the new one over 20 ms.
    td.startTransition(20);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
    // After the fade, the stored old background and currentColor both describe what the action bar
    // now shows.
    oldBackground = ld2;

    setBanner("MCI");
    getSupportActionBar().setTitle("Hepatocellular carcinoma(HCC) Risk Calculator");
    // Shows the up arrow. A tap on it arrives in onOptionsItemSelected as android.R.id.home and
    // goes back.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent and attachToRoot false, so the form is not yet in any view group. It
    // is placed into the content frame only at the end of onCreate.
    rootView = inflater.inflate(R.layout.activity_h_c_c__risk__calc, null, false);
    layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
    // The reference row builds a small HTML page and hands it, with the calculator title, to
    // CalcRefrence. The extras use the keys "calcname" and "reftext".
    layout_reference.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String text2 = "<html><head>"
                    + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>"
                    + "<body>"
                    + "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />"
                    + "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
                    + "<li>Ioannou J Hep 2018 (69): 1088-1098) and NAFLD/ALD-cirrhosis (Ioannou J Hep 2019 (71): 523-533).</li>"
                    + "</ul>"+
                    "</body></html>";
            // Explicit intent to the in-app reference screen, started from this activity as the
            // context.
            Intent ndintent = new Intent(HCC_Risk_Calc.this,CalcRefrence.class);
            ndintent.putExtra("calcname", "Hepatocellular carcinoma(HCC) Risk Calculator");
            ndintent.putExtra("reftext",text2);
            startActivity(ndintent);
        }
    });
    // All eight inputs are looked up through rootView; the ids here must exist in
    // activity_h_c_c__risk__calc, or the later reads in calculate() fail with a null reference.
    txt_bmi = (EditText) rootView.findViewById(R.id.txtbmi);
    txt_age = (EditText) rootView.findViewById(R.id.txt_age);
    txt_pltcnt = (EditText) rootView.findViewById(R.id.txt_pltcnt);
    txt_ast = (EditText) rootView.findViewById(R.id.txt_ast);
    txt_alt = (EditText) rootView.findViewById(R.id.txt_alt);
    txt_alb = (EditText) rootView.findViewById(R.id.txt_albu);
    txt_inr = (EditText) rootView.findViewById(R.id.txt_inr);
    txt_hem = (EditText) rootView.findViewById(R.id.txt_hemo);

    // Radio groups and their buttons must be looked up before radios() runs, since radios()
    // attaches listeners to these fields directly.
    radcir = (RadioGroup) rootView.findViewById(R.id.radcir);
    radsvr = (RadioGroup) rootView.findViewById(R.id.radsvr);
    radgen = (RadioGroup) rootView.findViewById(R.id.radgender);
    radgeno = (RadioGroup) rootView.findViewById(R.id.radgeno);

    // Each group has exactly two buttons. The listeners test these buttons' isChecked() rather
    // than the checkedId argument.
    cir1 = (RadioButton) rootView.findViewById(R.id.cir1);
    cir2 = (RadioButton) rootView.findViewById(R.id.cir2);

    svr1 = (RadioButton) rootView.findViewById(R.id.svr1);
    svr2 = (RadioButton) rootView.findViewById(R.id.svr2);

    radm = (RadioButton) rootView.findViewById(R.id.radm);
    radf = (RadioButton) rootView.findViewById(R.id.radf);

    gen1 = (RadioButton) rootView.findViewById(R.id.gen1);
    gen2 = (RadioButton) rootView.findViewById(R.id.gen2);

    ethnicity = (Spinner) rootView.findViewById(R.id.ethnicity);

    calc = (Button) rootView.findViewById(R.id.btncalctemp);
    reset = (Button) rootView.findViewById(R.id.btnreset);
    // Output view; it keeps its layout text until the first calculate() call or reset.
    result2 = (TextView) rootView.findViewById(R.id.result2);
    // Runs after every widget lookup above, including the spinner at 173, because each listener it
    // attaches dereferences these fields.
    radios();

    // The order of these labels is part of the model: position i becomes myrace i+1 in radios(),
    // and the race coefficients in calculate() are keyed on that number.
    List<String> list1 = new ArrayList<String>();
    list1.add("White, non-Hispanic");
    list1.add("Black, non-Hispanic");
    list1.add("Hispanic");
    list1.add("Asian, Pac IsI, AIAN");
    list1.add("Declined to answer, missing");

    // Standard platform layouts for the closed spinner and its drop-down rows.
    ArrayAdapter<String> aa2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list1);
    aa2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    ethnicity.setAdapter(aa2);
    // The calculate button runs the same calculate() that every radio change triggers, so pressing
    // it after a radio change simply repeats the result.
    calc.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            calculate();
        }
    });
    // Reset clears only the eight text fields and restores the prompt. Radio selections, the
    // spinner and the stored codes remain. For example, with cirrhosis and SVR still chosen, the
    // next calculate() stops at "Enter age Value!".
    reset.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_age.setText("");
            txt_alb.setText("");
            txt_alt.setText("");
            txt_ast.setText("");
            txt_bmi.setText("");
            txt_hem.setText("");
            txt_inr.setText("");
            txt_pltcnt.setText("");
            result2.setText("Please fill out the required fields!");
        }
    });
    // The parent's content frame. Index 0 makes the form the frame's first child, drawn beneath
    // any children the parent already put there.
    content = (FrameLayout) findViewById(R.id.content);
    content.addView(rootView, 0);
}
    /**
     * Attaches one listener per radio group plus one for the spinner. Radio listeners store a 1/2
     * code and recalculate at once, so partly filled forms show the next missing-input prompt
     * while the user is still choosing.
     */
    public void radios(){
        radcir.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // If neither button is checked, for example after the group is cleared, the stored
                // code keeps its previous value.
                if (cir1.isChecked()) {
                    mycirrhosis = 1;
                } else if(cir2.isChecked()){
                    mycirrhosis=2;
                }
                // Recalculating on every change keeps result2 in step with the current choices
                // without needing the calculate button.
                calculate();
            }
        });

        radsvr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The codes here are reversed relative to the other groups: the first button gives
                // 2 and the second gives 1. calculate() combines mysvr with mycirrhosis, so
                // swapping these values would swap the coefficient groups used.
                if (svr1.isChecked()) {
                    mysvr = 2;
                } else if(svr2.isChecked()){
                    mysvr=1;
                }
                calculate();
            }
        });

        radgen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Code 2 (the second gender button) is the only value that picks up a gender
                // coefficient, and only in coefficient group 3.
                if (radm.isChecked()) {
                    mygender = 1;
                } else if(radf.isChecked()){
                    mygender=2;
                }
                calculate();
            }
        });

        radgeno.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Code 2 (the second genotype button) adds a genotype coefficient in groups 3 and
                // 4 only.
                if (gen1.isChecked()) {
                    mygenotype = 1;
                } else if(gen2.isChecked()){
                    mygenotype=2;
                }
                calculate();
            }
        });
            // Maps spinner positions 0 to 4 onto myrace 1 to 5. Unlike the radio listeners, this
            // one does not call calculate(), so a new ethnicity shows only after the next radio
            // change or button press.
            ethnicity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if(ethnicity.getSelectedItemPosition()==0){
                            myrace=1;
                        } else if(ethnicity.getSelectedItemPosition()==1){
                            myrace=2;
                        } else if(ethnicity.getSelectedItemPosition()==2){
                            myrace=3;
                        } else if(ethnicity.getSelectedItemPosition()==3){
                            myrace=4;
                        } else if(ethnicity.getSelectedItemPosition()==4){
                            myrace=5;
                        }

                    }

                    // Leaves myrace unchanged when the spinner reports no selection.
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
    }
    /**
     * Reads every input, then walks the checks in order: cirrhosis, SVR, age, gender, BMI,
     * ethnicity, genotype, platelets, AST, ALT, albumin, INR, hemoglobin. Only the first missing
     * item is reported. When all are present it parses the numbers, looks up one coefficient per
     * predictor from the table of the selected group, adds them, and writes the rounded three-year
     * risk to result2.
     */
    public void calculate(){
        String my_ptage,mybmi,pltcnt,ast,alt,alb,inr,hem;
        my_ptage = txt_age.getText().toString();
        mybmi = txt_bmi.getText().toString();
        pltcnt = txt_pltcnt.getText().toString();
        ast = txt_ast.getText().toString();
        alt = txt_alt.getText().toString();
        alb = txt_alb.getText().toString();
        inr = txt_inr.getText().toString();
        hem = txt_hem.getText().toString();
        if(mycirrhosis!=0){
            if(mysvr!=0){
                // The empty test is exact, so a field holding only spaces passes here and is
                // turned away later when Double.valueOf fails on it.
                if(my_ptage.equals("")){
                    result2.setText("Enter age Value!");
                } else{
                    if(mygender!=0){
                        if(mybmi.equals("")){
                            result2.setText("Enter BMI Value!");
                        } else{
                            if(myrace!=0){
                                if(mygenotype!=0){
                                    if(pltcnt.equals("")){
                                        result2.setText("Enter Platelet Count!");
                                    } else{
                                        if(ast.equals("")){
                                            result2.setText("Enter AST Value!");
                                        } else{
                                            if(alt.equals("")){
                                                result2.setText("Enter ALT Value!");
                                            } else{
                                                if(alb.equals("")){
                                                    result2.setText("Enter Albumin Value!");
                                                } else{
                                                    if(inr.equals("")){
                                                        result2.setText("Enter INR Value!");
                                                    } else{
                                                        if(hem.equals("")){
                                                            result2.setText("Enter Hemoglobin Value!");
                                                        } else{
                                                            // The parsed numbers are assigned only inside the
                                                            // try block below. This compiles because the catch
                                                            // always returns, so no path reaches the calculation
                                                            // with an unassigned value.
                                                            double v_age,v_BMI,v_pltcnt,v_ast,v_alt,v_alb,v_inr,v_hem;
                                                    double k3,sum;
                                                    // One coefficient per predictor, chosen by cirrhosis/SVR group
                                                    double hxage=0,hxgender=0,hxbmi=0,hxrace=0,hxgenotype=0,hxpltcnt=0,hxratio=0,hxalb=0,hxinr=0,hxhem=0;
                                                    // Every field is parsed with Double.valueOf. Text
                                                    // that is not a number, such as a lone ".", is
                                                    // turned away with a message.
                                                    try {
                                                    v_age = Double.valueOf(my_ptage);
                                                    v_BMI = Double.valueOf(mybmi);
                                                    v_pltcnt = Double.valueOf(pltcnt);
                                                    v_ast = Double.valueOf(ast);
                                                    v_alt = Double.valueOf(alt);
                                                    v_alb = Double.valueOf(alb);
                                                    v_inr = Double.valueOf(inr);
                                                    v_hem = Double.valueOf(hem);
                                                    } catch (NumberFormatException e) {
                                                        result2.setText("Enter valid values!");
                                                        return;
                                                    }
                                                            // aminus holds the ALT value, the divisor of the
                                                            // AST/ALT ratio below.
                                                            double aminus=0,b_select=0;
                                                    // An ALT of 0 makes the divisor 0. The ratio is then
                                                    // Infinity for a positive AST, landing in each
                                                    // group's top band, or NaN for an AST of 0. A
                                                    // negative ALT also gives NaN. A NaN fails every
                                                    // band test, so hxratio stays 0.
                                                    aminus=Double.valueOf(v_alt);
                                                    // AST divided by the square root of ALT
                                                    double ratioastalt = Double.valueOf(v_ast)/Math.sqrt(aminus);

                                                    // Both codes are 1 or 2 by now, so exactly one group
                                                    // is chosen. The mapping is cirrhosis 1 with SVR 1
                                                    // to group 1, 1/2 to group 2, 2/1 to group 3 and 2/2
                                                    // to group 4. For example, the first cirrhosis
                                                    // button with the first SVR button gives codes 1 and
                                                    // 2, which selects group 2.
                                                    if(mycirrhosis==1&&mysvr==1){
                                                        b_select = 1;
                                                    }
                                                    if(mycirrhosis==1&&mysvr==2){
                                                        b_select=2;
                                                    }
                                                    if(mycirrhosis==2&&mysvr==1){
                                                        b_select = 3;
                                                    }
                                                    if(mycirrhosis==2&&mysvr==2){
                                                        b_select=4;
                                                    }
                                                    // Age bands are open below and closed above:
                                                    // (56,60], (60,64], (64,67] and over 67. For
                                                    // example, age 62 in group 1 gives 0.24559258, and
                                                    // age 60 still falls in the first band.
                                                    if(b_select==1){
                                                        if(v_age>56&&v_age<=60){
                                                            hxage = -0.07629258;
                                                        }

                                                        if(v_age>60&&v_age<=64){
                                                            hxage = 0.24559258;
                                                        }
                                                        if(v_age>64&&v_age<=67){
                                                            hxage = 0.65200233;
                                                        }
                                                        if(v_age>67){
                                                            hxage = 0.48753430;
                                                        }
                                                    }
                                                    // Groups 2 to 4 also spell out the 56-or-under band
                                                    // as 0.00, which matches the default left by group
                                                    // 1.
                                                    if(b_select==2){
                                                        if(v_age<=56){
                                                            hxage = 0.00;
                                                        }
                                                        if(v_age>56&&v_age<=60){
                                                            hxage = 0.49259068;
                                                        }

                                                        if(v_age>60&&v_age<=64){
                                                            hxage = 0.69785494;
                                                        }
                                                        if(v_age>64&&v_age<=67){
                                                            hxage = 0.88983446;
                                                        }
                                                        if(v_age>67){
                                                            hxage = 0.95135939;
                                                        }
                                                    }
                                                    if(b_select==3){
                                                        if(v_age<=56){
                                                            hxage = 0.00;
                                                        }
                                                        if(v_age>56&&v_age<=60){
                                                            hxage = 0.84098232;
                                                        }

                                                        if(v_age>60&&v_age<=64){
                                                            hxage = 1.20709850;
                                                        }
                                                        if(v_age>64&&v_age<=67){
                                                            hxage = 1.14903909;
                                                        }
                                                        if(v_age>67){
                                                            hxage = 1.67885463;
                                                        }
                                                    }
                                                    if(b_select==4){
                                                        if(v_age<=56){
                                                            hxage = 0.00;
                                                        }
                                                        if(v_age>56&&v_age<=60){
                                                            hxage = 0.57246703;
                                                        }

                                                        if(v_age>60&&v_age<=64){
                                                            hxage = 0.99929620;
                                                        }
                                                        if(v_age>64&&v_age<=67){
                                                            hxage = 0.90511897;
                                                        }
                                                        if(v_age>67){
                                                            hxage = 0.94703914;
                                                        }
                                                    }

                                                    // Gender adds a term only for code 2 in group 3
                                                    // (-1.831). Group 4 assigns 0 for both codes, and
                                                    // groups 1 and 2 leave it at 0.
                                                    if(b_select==3){
                                                        if(mygender==2){
                                                            hxgender=-1.831;
                                                        }
                                                    }
                                                    if(b_select==4){
                                                        if(mygender==1){
                                                            hxgender=0.00;
                                                        }
                                                        if(mygender==2)
                                                        {
                                                            hxgender=0.00;
                                                        }
                                                    }
                                                    // BMI bands are closed below and open above: under
                                                    // 20, [20,25), [25,30), [30,35) and 35 or more. For
                                                    // example, BMI 25 in group 1 gives -0.113464730,
                                                    // while [20,25) is the zero reference band.
                                                    if(b_select==1){
                                                        if(v_BMI<20){
                                                            hxbmi=-0.565879360;
                                                        }
                                                        if(v_BMI>=20&&v_BMI<25){
                                                            hxbmi=0.00;
                                                        }
                                                        if(v_BMI>=25&&v_BMI<30){
                                                            hxbmi=-0.113464730;
                                                        }
                                                        if(v_BMI>=30&&v_BMI<35){
                                                            hxbmi=-0.377140550;
                                                        }
                                                        if(v_BMI>=35){
                                                            hxbmi=-0.280212150;
                                                        }
                                                    }
                                                    // In group 2 every BMI band assigns 0, so BMI does
                                                    // not change that group's result.
                                                    if(b_select==2){
                                                        if(v_BMI<20){
                                                            hxbmi=0.00;
                                                        }
                                                        if(v_BMI>=20&&v_BMI<25){
                                                            hxbmi=0.0;
                                                        }
                                                        if(v_BMI>=25&&v_BMI<30){
                                                            hxbmi=0.0;
                                                        }
                                                        if(v_BMI>=30&&v_BMI<35){
                                                            hxbmi= 0.0;
                                                        }
                                                        if(v_BMI>=35){
                                                            hxbmi=0.0;
                                                        }
                                                    }
                                                    if(b_select==3){
                                                        if(v_BMI<20){
                                                            hxbmi=-0.36176602;
                                                        }
                                                        if(v_BMI>=20&&v_BMI<25){
                                                            hxbmi=0.00;
                                                        }
                                                        if(v_BMI>=25&&v_BMI<30){
                                                            hxbmi=0.31257375;
                                                        }
                                                        if(v_BMI>=30&&v_BMI<35){
                                                            hxbmi= -0.13883549;
                                                        }
                                                        if(v_BMI>=35){
                                                            hxbmi=-0.19939168;
                                                        }
                                                    }
                                                    if(b_select==4){
                                                        if(v_BMI<20){
                                                            hxbmi=-0.21375491;
                                                        }
                                                        if(v_BMI>=20&&v_BMI<25){
                                                            hxbmi=0.00;
                                                        }
                                                        if(v_BMI>=25&&v_BMI<30){
                                                            hxbmi=-0.28005576;
                                                        }
                                                        if(v_BMI>=30&&v_BMI<35){
                                                            hxbmi=0.006032200;
                                                        }
                                                        if(v_BMI>=35){
                                                            hxbmi=-0.94888324;
                                                        }
                                                    }
                                                    // Race code 1 leaves group 1 at 0. Codes 2 to 5
                                                    // carry their own terms in groups 1 and 2, while
                                                    // groups 3 and 4 assign 0 for every code.
                                                    if(b_select==1){
                                                        if(myrace==2){
                                                            hxrace=-0.10876192;
                                                        }
                                                        if(myrace==3){
                                                            hxrace=0.01556826;
                                                        }
                                                        if(myrace==4){
                                                            hxrace=0.74493097;
                                                        }
                                                        if(myrace==5){
                                                            hxrace=-0.28080416;
                                                        }
                                                    }
                                                    if(b_select==2){
                                                        if(myrace==1){
                                                            hxrace=0.00;
                                                        }
                                                        if(myrace==2){
                                                            hxrace=-0.64865635;
                                                        }
                                                        if(myrace==3){
                                                            hxrace=-0.19843320;
                                                        }
                                                        if(myrace==4){
                                                            hxrace= -0.30629653;
                                                        }
                                                        if(myrace==5){
                                                            hxrace=-0.24110540;
                                                        }
                                                    }
                                                    if(b_select==3){
                                                        if(myrace==1){
                                                            hxrace=0.00;
                                                        }
                                                        if(myrace==2){
                                                            hxrace=0.00;
                                                        }
                                                        if(myrace==3){
                                                            hxrace=0.00;
                                                        }
                                                        if(myrace==4){
                                                            hxrace= 0.00;
                                                        }
                                                        if(myrace==5){
                                                            hxrace=0.00;
                                                        }
                                                    }
                                                    if(b_select==4){
                                                        if(myrace==1){
                                                            hxrace=0.00;
                                                        }
                                                        if(myrace==2){
                                                            hxrace=0.00;
                                                        }
                                                        if(myrace==3){
                                                            hxrace=0.00;
                                                        }
                                                        if(myrace==4){
                                                            hxrace= 0.00;
                                                        }
                                                        if(myrace==5){
                                                            hxrace=0.00;
                                                        }
                                                    }
                                                    // Genotype code 2 adds 0.63114956 in group 3 or
                                                    // 0.59408124 in group 4. Code 1 and groups 1 and 2
                                                    // contribute nothing.
                                                    if(b_select==3){
                                                        if(mygenotype==2){
                                                            hxgenotype=0.63114956;
                                                        }
                                                    }
                                                    if(b_select==4){
                                                        if(mygenotype==1){
                                                            hxgenotype=0.00;
                                                        }
                                                        if(mygenotype==2)
                                                        {
                                                            hxgenotype=0.59408124;
                                                        }
                                                    }
                                                    // Platelet bands are closed above. Groups 1 and 2
                                                    // cut at 61, 87, 123 and 167; groups 3 and 4 cut at
                                                    // 120, 153, 192 and 234. Counts above the top cut
                                                    // add 0 in every group. For example, 150 in group 3
                                                    // falls in (120,153] and gives 0.81889645.
                                                    if(b_select==1){
                                                        if(v_pltcnt<=61){
                                                            hxpltcnt = 0.72112803;
                                                        }
                                                        if(v_pltcnt>61&&v_pltcnt<=87){
                                                            hxpltcnt = 0.77386390;
                                                        }

                                                        if(v_pltcnt>87&&v_pltcnt<=123){
                                                            hxpltcnt = 0.33971140;
                                                        }
                                                        if(v_pltcnt>123&&v_pltcnt<=167){
                                                            hxpltcnt = 0.19079135;
                                                        }
                                                    }
                                                    if(b_select==2){
                                                        if(v_pltcnt<=61){
                                                            hxpltcnt = 0.89036222;
                                                        }
                                                        if(v_pltcnt>61&&v_pltcnt<=87){
                                                            hxpltcnt = 0.75223760;
                                                        }

                                                        if(v_pltcnt>87&&v_pltcnt<=123){
                                                            hxpltcnt = 0.31168796;
                                                        }
                                                        if(v_pltcnt>123&&v_pltcnt<=167){
                                                            hxpltcnt = 0.13365491;
                                                        }
                                                        if(v_pltcnt>167){
                                                            hxpltcnt = 0.00;
                                                        }
                                                    }
                                                    if(b_select==3){
                                                        if(v_pltcnt<=120){
                                                            hxpltcnt = 0.78191323;
                                                        }
                                                        if(v_pltcnt>120&&v_pltcnt<=153){
                                                            hxpltcnt = 0.81889645;
                                                        }

                                                        if(v_pltcnt>153&&v_pltcnt<=192){
                                                            hxpltcnt = 0.18252098;
                                                        }
                                                        if(v_pltcnt>192&&v_pltcnt<=234){
                                                            hxpltcnt = -0.21967806;
                                                        }
                                                        if(v_pltcnt>234){
                                                            hxpltcnt = 0.00;
                                                        }
                                                    }
                                                    if(b_select==4){
                                                        if(v_pltcnt<=120){
                                                            hxpltcnt = 0.88941729;
                                                        }
                                                        if(v_pltcnt>120&&v_pltcnt<=153){
                                                            hxpltcnt = 0.67492031;
                                                        }

                                                        if(v_pltcnt>153&&v_pltcnt<=192){
                                                            hxpltcnt = -0.15399233;
                                                        }
                                                        if(v_pltcnt>192&&v_pltcnt<=234){
                                                            hxpltcnt = -0.04910590;
                                                        }
                                                        if(v_pltcnt>234){
                                                            hxpltcnt = 0.00;
                                                        }
                                                    }
                                                    // Ratio bands are closed above. Groups 1 and 2 cut
                                                    // at 6.5, 8.49, 11.01 and 13.9; groups 3 and 4 cut
                                                    // at 5.2, 6.310000000000001, 8.06 and 10.43. For
                                                    // example, AST 80 and ALT 64 give 80/8 = 10. In
                                                    // group 1 that is (8.49,11.01], giving 0.81158703;
                                                    // in group 3 it is (8.06,10.43], giving 1.27159656.
                                                    if(b_select==1){
                                                        if(ratioastalt>6.5&&ratioastalt<=8.49){
                                                            hxratio = 0.70901615;
                                                        }

                                                        if(ratioastalt>8.49&&ratioastalt<=11.01){
                                                            hxratio = 0.81158703;
                                                        }
                                                        if(ratioastalt>11.01&&ratioastalt<=13.9){
                                                            hxratio = 0.88487226;
                                                        }
                                                        if(ratioastalt>13.9){
                                                            hxratio = 0.72750496;
                                                        }
                                                    }
                                                    if(b_select==2){
                                                        if(ratioastalt<=6.5){
                                                            hxratio = 0.00;
                                                        }
                                                        if(ratioastalt>6.5&&ratioastalt<=8.49){
                                                            hxratio = 0.36627961;
                                                        }

                                                        if(ratioastalt>8.49&&ratioastalt<=11.01){
                                                            hxratio = 0.38149101;
                                                        }
                                                        if(ratioastalt>11.01&&ratioastalt<=13.9){
                                                            hxratio = 0.38201962;
                                                        }
                                                        if(ratioastalt>13.9){
                                                            hxratio = 0.14645960;
                                                        }
                                                    }
                                                    if(b_select==3){
                                                        if(ratioastalt<=5.2){
                                                            hxratio = 0.00;
                                                        }
                                                        // Because this cut sits just above 6.31, a ratio of
                                                        // exactly 6.31 still falls in this lower band.
                                                        if(ratioastalt>5.2&&ratioastalt<=6.310000000000001){
                                                            hxratio = 0.52353539;
                                                        }

                                                        if(ratioastalt>6.310000000000001&&ratioastalt<=8.06){
                                                            hxratio = 0.69019309;
                                                        }
                                                        if(ratioastalt>8.06&&ratioastalt<=10.43){
                                                            hxratio = 1.27159656;
                                                        }
                                                        if(ratioastalt>10.43){
                                                            hxratio = 1.33497339;
                                                        }
                                                    }
                                                    if(b_select==4){
                                                        if(ratioastalt<=5.2){
                                                            hxratio = 0.00;
                                                        }
                                                        if(ratioastalt>5.2&&ratioastalt<=6.310000000000001){
                                                            hxratio = 0.27115214;
                                                        }

                                                        if(ratioastalt>6.310000000000001&&ratioastalt<=8.06){
                                                            hxratio = 0.71924101;
                                                        }
                                                        if(ratioastalt>8.06&&ratioastalt<=10.43){
                                                            hxratio = 1.46156570;
                                                        }
                                                        if(ratioastalt>10.43){
                                                            hxratio = 1.43288121;
                                                        }
                                                    }
                                                    // Albumin bands are closed above. Groups 1 and 2 cut
                                                    // at 2.9, 3.3, 3.7 and 4; groups 3 and 4 cut at 3.5,
                                                    // 3.8, 4 and 4.3. Values above the top cut add 0.
                                                    // For example, 3.5 in group 3 falls in the lowest
                                                    // band and gives 0.69790616.
                                                    if(b_select==1){
                                                        if(v_alb<= 2.9){
                                                            hxalb = 0.77691634;
                                                        }
                                                        if(v_alb>2.9&&v_alb<=3.3){
                                                            hxalb = 0.96391837;
                                                        }
                                                        if(v_alb>3.3&&v_alb<=3.7){
                                                            hxalb = 0.49337479;
                                                        }
                                                        if(v_alb>3.7&&v_alb<=4){
                                                            hxalb = 0.10729154;
                                                        }
                                                    }
                                                    if(b_select==2){
                                                        if(v_alb<= 2.9){
                                                            hxalb = 1.10752787;
                                                        }
                                                        if(v_alb>2.9&&v_alb<=3.3){
                                                            hxalb = 0.67961485;
                                                        }
                                                        if(v_alb>3.3&&v_alb<=3.7){
                                                            hxalb = 0.50866344;
                                                        }
                                                        if(v_alb>3.7&&v_alb<=4){
                                                            hxalb = 0.26117076;
                                                        }
                                                        if(v_alb>4){
                                                            hxalb = 0.00;
                                                        }
                                                    }
                                                    if(b_select==3){
                                                        if(v_alb<= 3.5){
                                                            hxalb = 0.69790616;
                                                        }
                                                        if(v_alb>3.5&&v_alb<=3.8){
                                                            hxalb = 0.32635718;
                                                        }
                                                        if(v_alb>3.8&&v_alb<=4){
                                                            hxalb = 0.12300947;
                                                        }
                                                        if(v_alb>4&&v_alb<=4.3){
                                                            hxalb = 0.06517987;
                                                        }
                                                        if(v_alb>4.3){
                                                            hxalb = 0.00;
                                                        }
                                                    }
                                                    if(b_select==4){
                                                        if(v_alb<= 3.5){
                                                            hxalb = 0.86187338;
                                                        }
                                                        if(v_alb>3.5&&v_alb<=3.8){
                                                            hxalb = 0.32125996;
                                                        }
                                                        if(v_alb>3.8&&v_alb<=4){
                                                            hxalb = 0.22181036;
                                                        }
                                                        if(v_alb>4&&v_alb<=4.3){
                                                            hxalb = -0.19818722;
                                                        }
                                                        if(v_alb>4.3){
                                                            hxalb = 0.00;
                                                        }
                                                    }
                                                    // INR contributes only in group 4: (1,1.18] gives
                                                    // 0.38044433, above 1.18 gives 0.13946625, and 1 or
                                                    // below leaves 0. For example, INR 1.1 gives
                                                    // 0.38044433.
                                                    if(b_select==4){
                                                        if(v_inr>1&&v_inr<=1.18){
                                                            hxinr = 0.38044433;
                                                        }
                                                        if(v_inr>1.18)
                                                        {
                                                            hxinr=0.13946625;
                                                        }
                                                    }
                                                    // Hemoglobin contributes only in group 3, with bands
                                                    // closed above at 12.7, 13.7, 14.8 and 15.7; values
                                                    // above 15.7 leave 0. For example, 13.0 falls in
                                                    // (12.7,13.7] and gives -0.10873267. Group 4 assigns
                                                    // 0 in every band.
                                                    if(b_select==3){
                                                        if(v_hem>14.8&&v_hem<=15.7){
                                                            hxhem = 0.00586675;
                                                        }
                                                        if(v_hem>13.7&&v_hem<=14.8)
                                                        {
                                                            hxhem = -0.12614781;
                                                        }
                                                        if(v_hem > 12.7&&v_hem<=13.7)
                                                        {
                                                            hxhem = -0.10873267;
                                                        }
                                                        if(v_hem<=12.7){
                                                            hxhem = -0.64576632;
                                                        }
                                                    }
                                                    if(b_select==4){
                                                        if(v_hem > 15.7){
                                                            hxhem = 0.00;
                                                        }
                                                        if(v_hem>14.8&&v_hem<=15.7){
                                                            hxhem = 0.00;
                                                        }
                                                        if(v_hem>13.7&&v_hem<=14.8)
                                                        {
                                                            hxhem = 0.00;
                                                        }
                                                        if(v_hem > 12.7&&v_hem<=13.7)
                                                        {
                                                            hxhem = 0.00;
                                                        }
                                                        if(v_hem<=12.7){
                                                            hxhem = 0.00;
                                                        }
                                                    }


                                                    // Each coefficient enters with weight 1, because the
                                                    // tables already hold the per-band log-hazard value.
                                                    // The sum is the patient's linear score for the
                                                    // selected group.
                                                    sum = 1*hxage + 1*hxgender + 1*hxbmi + 1*hxrace + 1*hxgenotype + 1*hxpltcnt + 1*hxratio + 1*hxalb +
                                                                1*hxinr + 1*hxhem;
                                                            // Baseline 3-year survival of the selected group
                                                            k3 = 0;
                                                            if(b_select==1){
                                                        k3 = 0.9672;
                                                    }
                                                    if(b_select==2){
                                                        k3 = 0.9854;
                                                    }
                                                    if(b_select==3){
                                                        k3 = 0.9963;
                                                    }
                                                    if(b_select==4){
                                                        k3 = 0.9988;
                                                    }

                                                            // Risk is 1 minus the baseline survival raised to
                                                            // exp(sum). With sum 0 in group 3, exp is 1,
                                                            // survival is 0.9963 and risk is 0.0037. With sum ln
                                                            // 2 (about 0.693), exp is 2, survival is 0.9963² =
                                                            // 0.99261369 and risk is about 0.00739. A higher sum
                                                            // always raises the risk.
                                                            double expsum = Math.exp(sum);
                                                    double ppexpsum = Math.pow(k3,expsum);
                                                    double c3yrp = 1- ppexpsum;
                                                    // Converts the fraction to a percentage with two
                                                    // decimals. For example, 0.00738631 becomes
                                                    // 0.738631, which round() turns into 0.74, so the
                                                    // screen shows "3 year HCC risk : 0.74 %".
                                                    double res3year= round(c3yrp*100.00,2);
                                                    // String.valueOf prints the rounded double as Java
                                                    // formats it, so a whole value appears with a
                                                    // trailing ".0" (for example "1.0").
                                                    String str3year = String.valueOf(res3year);
                                                    result2.setText("3 year HCC risk : "+str3year+" %");

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else{
                                    result2.setText("Select Genotype Value!");
                                }
                            } else{
                                result2.setText("Select Ethnicity Value!");
                            }
                        }
                    } else{
                        result2.setText("Select your Gender!");
                    }
                }
            } else{
                result2.setText("Select whether SVR or not!");
            }
        } else{
            result2.setText("Select whether Cirrhotic or not!");
        }
    }
    /**
     * Rounds to the given number of decimal places by scaling up, rounding to a long and scaling
     * back. For example, with places 2, 0.125 becomes 12.5, Math.round gives 13, and 13/100
     * returns 0.13. Math.round sends ties toward positive infinity, so -0.125 becomes -12.5,
     * rounds to -12 and returns -0.12. A negative place count is rejected before any work is done.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // 10 to the power of places, held as a long so that Math.round's long result can be
        // divided by it directly.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp/factor;
    }
    /**
     * Handles the action bar items. Up goes back, share opens a plain-text chooser, about,
     * settings and feedback open their screens, and rate opens the store page only when a
     * connection is present. Every path, handled or not, returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Calls the parent's back handling directly; this class's own onBackPressed only
                // delegates to it anyway.
                super.onBackPressed();
                break;
            case R.id.action_share:
                // ACTION_SEND with type text/plain, wrapped in a chooser titled "Share This", so
                // the user picks which app receives the subject and text.
                Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
                shareintent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
                shareintent.putExtra(Intent.EXTRA_TEXT,(getString(R.string.Share_Mail_Text)));
                shareintent.setType("text/plain");
                startActivity(Intent.createChooser(shareintent, "Share This"));
                break;
            case R.id.action_about:
                startActivity(new Intent(HCC_Risk_Calc.this,About.class));
                break;
            case R.id.action_settings:
                startActivity(new Intent(HCC_Risk_Calc.this,Settings.class));
                break;
            case R.id.action_send_feedback:
                // The feedback screen receives its title through the extras bundle under the key
                // "title".
                Bundle params = new Bundle();
                params.putString("title", "Send Feedback");
                Intent intent1 = new Intent(HCC_Risk_Calc.this,PostFeedback.class);
                intent1.putExtras(params);
                startActivity(intent1);

                break;
            case R.id.action_rate:
                // Network is checked first, so without a connection only a short toast appears and
                // no intent is sent.
                if (isNetworkAvailable()) {
                    MainActivity.startLink(HCC_Risk_Calc.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
                } else {
                    Toast.makeText(HCC_Risk_Calc.this,
                            "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
        return false;
    }
    /**
     * Returns true only when an active network exists and reports itself connected. A missing
     * active network gives null and so false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Only delegates to the parent; no screen-specific back behavior is added.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Builds the parent's menu first, then hides the inherited search item when the starting
     * intent carries "frmsrch" equal to "y". Returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle bundleCheckFullEdit = getIntent().getExtras();
        // Extras are null when the screen is started without any, so both checks are needed before
        // reading the flag.
        if (bundleCheckFullEdit != null) {
            String sourceFromSearch = bundleCheckFullEdit.getString("frmsrch");
            if (sourceFromSearch != null && sourceFromSearch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        return true;
    }
}
