/*
 * Runs a screen that corrects a serum calcium value for low albumin, from three inputs: calcium,
 * the patient's albumin and a normal albumin. onCreate builds everything: it styles the action
 * bar, inflates the form, and wires per-field unit radios, text watchers and calculate and reset
 * buttons. All of these share the three unit flags and the Result view. A radio handler rescales
 * the typed text when its unit changes, and that setText re-runs the field's watcher. Watchers and
 * the calculate button convert to mmol/L and g/L before any range check, and the result is shown
 * in the calcium field's unit.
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
import android.view.Gravity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.text.DecimalFormat;

//cch_
public class CalciumCrtnHypoal extends MainActivity {

    public static final String TAG = "CalciumCrtnHypoal";
    public static CalciumCrtnHypoal newInstance() {
        return new CalciumCrtnHypoal();
    }
    /**
     * Shared by every listener below: it shows range errors, the computed result, or a blank when
     * an input or unit changes.
     */
    TextView Result;
    View rootView;
    FrameLayout content;


    /**
     * Built while the activity object is constructed, so it posts to that thread's looper;
     * drawableCallback uses it for scheduling.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the action bar background the next fade starts from. onCreate first builds it from the
     * grey currentColor, then points it at the teal background.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the first layer of the starting background. onCreate then replaces
     * it with the teal colour of the final background.
     */
    private int currentColor = 0xFF666666;
    /**
     * Each flag records the unit the matching field's text is in right now: 0 for the first radio
     * unit (mmol/L, g/L) and 1 for the second (mg/dL, g/dL). The radio handlers check it so a
     * value is rescaled only once per real unit change. Clicking the already-active unit leaves
     * the text alone. The flags are saved in onSaveInstanceState and restored in onCreate, as the
     * radios and the text keep their state across a rotation.
     */
    int Calcium_Int = 0, Albumin_Int = 0, NorAlbumin_Int = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: this method never calls setContentView, so drawer_layout and content
        // below are looked up in the layout that super.onCreate installed.
        super.onCreate(savedInstanceState);
        // Open and close bracket the single updateNotificationMenuRead call. The same "C130" code
        // is passed to menuRun when the drawer opens.
        NotificationsInAppDBAdapter notificationDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationDBAdapter.Open();
        notificationDBAdapter.updateNotificationMenuRead("C130","1");
        notificationDBAdapter.close();
        DrawerLayout mDrawerLayout= (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle's only override calls menuRun with code 3 and "C130" each time the drawer
        // finishes opening.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.string.drawer_open,R.string.drawer_close){
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3,"C130",true);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer icon turned off, the home button shows the up arrow enabled further
        // down, and its tap reaches the home case in onOptionsItemSelected.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        Window window = this.getWindow();
        // Drawing system bar backgrounds and clearing the translucent flag are both needed for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

        // use ColorDrawable and LayerDrawable
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        // Layers paint in array order, so actionbar_bottom is drawn over the flat colour.
        Drawable drawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, drawable });

        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
        Drawable drawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable2, drawable2 });
        // This background lasts only until setBackgroundDrawable is called again below, with a
        // transition that ends on the same ld layers.
        getSupportActionBar().setBackgroundDrawable(ld);


        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });

        getSupportActionBar().setBackgroundDrawable(td);

        // Cross-fades from the grey starting layers to the teal ld over 20 ms.
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // From here on, ld is the starting point for any later fade.
        oldBackground = ld;
        setBanner("MCI");
        getSupportActionBar().setTitle("Calcium Correction for Hypoalbuminemia");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent. It is attached to the content frame at the end of onCreate,
        // after every listener is wired.
        rootView = inflater.inflate(R.layout.calciumcrtnhypoal,null,false);
        Result = ((TextView) rootView.findViewById(R.id.result2));



        final EditText Calcium=((EditText) rootView.findViewById(R.id.cch_calcium_edttxt));
        final EditText Albumin=((EditText) rootView.findViewById(R.id.cch_albumin_edttxt));
        final EditText NorAlbumin=((EditText) rootView.findViewById(R.id.cch_noralbumin_edttxt));


        final TextView Calcium_WrngTxt=((TextView) rootView.findViewById(R.id.cch_calcium_wrngtxt));
        final TextView Albumin_WrngTxt=((TextView) rootView.findViewById(R.id.cch_albumin_wrngtxt));
        final TextView NorAlbumin_WrngTxt=((TextView) rootView.findViewById(R.id.cch_noralbumin_wrngtxt));


        final RadioButton Calcium_Unit1_RdoBtn=((RadioButton) rootView.findViewById(R.id.cchcrg_unt1_rdobtn));
        final RadioButton Calcium_Unit2_RdoBtn=((RadioButton) rootView.findViewById(R.id.cchcrg_unt2_rdobtn));
        final RadioButton Albumin_Unit1_RdoBtn=((RadioButton) rootView.findViewById(R.id.ccharg_unt1_rdobtn));
        final RadioButton Albumin_Unit2_RdoBtn=((RadioButton) rootView.findViewById(R.id.ccharg_unt2_rdobtn));
        final RadioButton NorAlbumin_Unit1_RdoBtn=((RadioButton) rootView.findViewById(R.id.cchnbrg_unt1_rdobtn));
        final RadioButton NorAlbumin_Unit2_RdoBtn=((RadioButton) rootView.findViewById(R.id.cchnbrg_unt2_rdobtn));

        // Defaults every field to its first unit (mmol/L or g/L), which matches the flag value 0
        // the fields start with.
        Calcium_Unit1_RdoBtn.setChecked(true);
        Albumin_Unit1_RdoBtn.setChecked(true);
        NorAlbumin_Unit1_RdoBtn.setChecked(true);
        if (savedInstanceState != null) {
            Calcium_Int = savedInstanceState.getInt("Calcium_Int", 0);
            Albumin_Int = savedInstanceState.getInt("Albumin_Int", 0);
            NorAlbumin_Int = savedInstanceState.getInt("NorAlbumin_Int", 0);
        }

        Button calculateButton = (Button) rootView.findViewById(R.id.cch_calculate_btn);
        Button resetButton =  (Button) rootView.findViewById(R.id.cch_reset_btn);


        // Converts mg/dL back to mmol/L by multiplying by 0.25, so 10 becomes 2.5. The Calcium_Int
        // check makes a click on the already-active unit do nothing. With an empty field, only the
        // norm label and the flag change.
        Calcium_Unit1_RdoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(fullstop(Calcium).toString().equals("")){
                    if(Calcium_Int==1) {
                        Calcium_WrngTxt.setText("Norm : 2.25 - 2.625 mmol/L");
                        Result.setText("");
                        Calcium_Int = 0;
                    }
                }else{
                    if(Calcium_Int==1) {
                        double Calcium_Val = Double.parseDouble(fullstop(Calcium).toString())*0.25;

                        Calcium_WrngTxt.setText("Norm : 2.25 - 2.625 mmol/L");
                        // setText re-runs the calcium watcher, which reads the newly checked radio
                        // and replaces the norm label just set with its own verdict. For example,
                        // 2.5 mmol/L is in range, so the label ends up blank.
                        Calcium.setText(""+Calcium_Val);
                        Result.setText("");

                        Calcium_Int = 0;
                    }

                }
            }
        });

        // Dividing by 0.25 is the same as multiplying by 4, the factor the watcher and calculate
        // use, so 2.5 mmol/L becomes 10.0 mg/dL. The text is written in Double's default string
        // form.
        Calcium_Unit2_RdoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(fullstop(Calcium).toString().equals("")){
                    if(Calcium_Int==0) {
                        Calcium_WrngTxt.setText("Norm : 9 - 10.5 mg/dL");
                        Calcium_Int = 1;
                    }
                }else{
                    if(Calcium_Int==0) {
                        double Calcium_Val = Double.parseDouble(fullstop(Calcium).toString())/0.25;

                        Calcium_WrngTxt.setText("Norm : 9 - 10.5 mg/dL");
                        Calcium.setText(""+Calcium_Val);
                        Result.setText("");

                        Calcium_Int = 1;
                    }

                }
            }
        });

        // Multiplies by 10 to go from g/dL back to g/L, so 3.8 becomes 38.0. It runs only while
        // the flag still says the text is in g/dL.
        Albumin_Unit1_RdoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fullstop(Albumin).toString().equals("")){
                    if(Albumin_Int==1) {

                        Albumin_WrngTxt.setText("Norm : 35 - 55 g/L");
                        Albumin_Int = 0;
                    }
                }else{
                    if(Albumin_Int==1) {

                        double Albumin_Val = Double.parseDouble(fullstop(Albumin).toString())*10;

                        Albumin_WrngTxt.setText("Norm : 35 - 55 g/L");
                        Albumin.setText(""+Albumin_Val);
                        Result.setText("");
                        Albumin_Int = 0;
                    }

                }
            }
        });
        // Divides by 10 to go from g/L to g/dL, so 38 becomes 3.8, the inverse of the unit-1
        // handler above.
        Albumin_Unit2_RdoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fullstop(Albumin).toString().equals("")){
                    if(Albumin_Int==0) {

                        Albumin_WrngTxt.setText("Norm : 3.5 - 5.5 g/dL");
                        Albumin_Int = 1;
                    }
                }else{
                    if(Albumin_Int==0) {

                        double Albumin_Val = Double.parseDouble(fullstop(Albumin).toString())/10;

                        Albumin_WrngTxt.setText("Norm : 3.5 - 5.5 g/dL");
                        Albumin.setText(""+Albumin_Val);
                        Result.setText("");

                        Albumin_Int = 1;
                    }

                }
            }
        });

        // Same rescaling as the albumin radios, applied to the normal albumin field and its own
        // flag.
        NorAlbumin_Unit1_RdoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fullstop(NorAlbumin).toString().equals("")){
                    if(NorAlbumin_Int==1) {

                        NorAlbumin_WrngTxt.setText("Norm : 35 - 55 g/L");

                        NorAlbumin_Int = 0;
                    }
                }else{
                    if(NorAlbumin_Int==1) {

                        double Albumin_Val = Double.parseDouble(fullstop(NorAlbumin).toString())*10;

                        NorAlbumin_WrngTxt.setText("Norm : 35 - 55 g/L");
                        NorAlbumin.setText(""+Albumin_Val);
                        Result.setText("");
                        NorAlbumin_Int = 0;
                    }

                }
            }
        });

        // Divides by 10 for g/dL, e.g. 40 g/L becomes 4.0, and sets NorAlbumin_Int to 1 so a
        // repeat click does nothing.
        NorAlbumin_Unit2_RdoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fullstop(NorAlbumin).toString().equals("")){
                    if(NorAlbumin_Int==0) {
                        NorAlbumin_WrngTxt.setText("Norm : 3.5 - 5.5 g/dL");
                        NorAlbumin_Int = 1;
                    }
                }else{
                    if(NorAlbumin_Int==0) {

                        double Albumin_Val = Double.parseDouble(fullstop(NorAlbumin).toString())/10;
                        NorAlbumin_WrngTxt.setText("Norm : 3.5 - 5.5 g/dL");
                        NorAlbumin.setText(""+Albumin_Val);
                        Result.setText("");
                        NorAlbumin_Int = 1;
                    }

                }
            }
        });

        // Tapping the reference row opens CalcRefrence with the screen title and an HTML page
        // holding one citation.
        RelativeLayout layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference2);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder disclaimer = new StringBuilder("");
                // reftext first holds only the opening tag used to build the head string. It is
                // reassigned to the whole page once the builder is done.
                String reftext = "<html>";
                String head = reftext+"<head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>";
                disclaimer.append(head);
                disclaimer.append("<body><span style='font-size:15px;font-weight:bold;'>Reference</span>");
                disclaimer.append("<br />");
                disclaimer.append("<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>");
                disclaimer.append("<li>Payne RB, Little AJ, Williams RB, Milner JR. Interpretation of Serum Calcium in Patients with Abnormal Serum Proteins. British Medical Journal. 1973;4(5893):643-646</li>");
                disclaimer.append("</ul>");
                disclaimer.append("<br />");
                disclaimer.append("</body></html>");

                reftext = disclaimer.toString();
                Intent refrc = new Intent(CalciumCrtnHypoal.this, CalcRefrence.class);
                refrc.putExtra("calcname", "Calcium Correction for Hypoalbuminemia");
                refrc.putExtra("reftext" , reftext);
                startActivity(refrc);
            }
        });
        // Re-checks the calcium range after every edit, including the edits made by the unit
        // radios and by reset.
        Calcium.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void afterTextChanged(Editable editable) {

                // An empty field gets a grey norm label for whichever unit radio is checked.
                if(fullstop(Calcium).toString().equals("")){
                    Calcium_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));
                    if(Calcium_Unit1_RdoBtn.isChecked())
                        Calcium_WrngTxt.setText("Norm : 2.25 - 2.625 mmol/L");
                    else if(Calcium_Unit2_RdoBtn.isChecked())
                        Calcium_WrngTxt.setText("Norm : 9 - 10.5 mg/dL");
                }else{
                    double Calcium_Val = Double.parseDouble(fullstop(Calcium).toString());
                    // The bands below are in mmol/L, so mg/dL input is divided by 4 first. 12
                    // mg/dL becomes 3.0 and passes; 14 becomes 3.5 and is flagged very high.
                    if(Calcium_Unit2_RdoBtn.isChecked())//if Unit2(mg/dL) checked then value/4
                        Calcium_Val=Calcium_Val/4;

                    // Only zero and values above 4.5 also write an error into Result. The two
                    // yellow bands warn in the label but leave Result as it was.
                    if (Calcium_Val == 0) {
                        Calcium_WrngTxt.setText("Very low; double-check.");
                        Calcium_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
                        Result.setText("Please enter valid Calcium Value");
                    } else if (Calcium_Val > 0 && Calcium_Val < 1.5) {
                        Calcium_WrngTxt.setText("Very low; double-check.");
                        Calcium_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
                    } else if (Calcium_Val > 3.25 && Calcium_Val <= 4.5) {
                        Calcium_WrngTxt.setText("Very high; double-check.");
                        Calcium_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
                    } else if (Calcium_Val > 4.5) {
                        Calcium_WrngTxt.setText("Too high; please change.");
                        Calcium_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
                        Result.setText("Please enter valid Calcium Value");
                    }
                    else{
                        // Reached for values from 1.5 to 3.25 inclusive. Clearing Result here
                        // removes any earlier corrected value once calcium is edited.
                        Calcium_WrngTxt.setText("");
                        Result.setText("");
                    }
                }

            }
        });





        // Applies g/L range bands to the patient albumin field after every edit, in the same way
        // as the calcium watcher.
        Albumin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void afterTextChanged(Editable editable) {

                if(fullstop(Albumin).toString().equals("")){
                    Albumin_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));
                    if(Albumin_Unit1_RdoBtn.isChecked())
                        Albumin_WrngTxt.setText("Norm : 35 - 55 g/L");
                    else if(Albumin_Unit2_RdoBtn.isChecked())
                        Albumin_WrngTxt.setText("Norm : 3.5 - 5.5 g/dL");
                }else{
                    double Albumin_Val = Double.parseDouble(fullstop(Albumin).toString());
                    // The bands are in g/L, so g/dL input is multiplied by 10. 0.8 g/dL becomes 8
                    // and is flagged very low; 6.5 becomes 65 and is flagged very high.
                    if(Albumin_Unit2_RdoBtn.isChecked())//if Unit2(g/dL) checked then value*10
                        Albumin_Val=Albumin_Val*10;

                    // This check heads the else-if chain below, so a zero value is handled here
                    // only.
                    if (Albumin_Val == 0) {
                        Albumin_WrngTxt.setText("Very low; double-check.");
                        Albumin_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
                        Result.setText("Please enter valid Albumin Value");
                    }

                    else if (Albumin_Val > 0 && Albumin_Val<=9) {
                        Albumin_WrngTxt.setText("Very low; double-check.");
                        Albumin_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
                    } else if (Albumin_Val > 60 && Albumin_Val<=70) {
                        Albumin_WrngTxt.setText("Very high; double-check.");
                        Albumin_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
                    } else if (Albumin_Val > 70) {
                        Albumin_WrngTxt.setText("Too high; please change.");
                        Albumin_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
                        Result.setText("Please enter valid Albumin Value");
                    } else {
                        // Values above 9 up to 60 inclusive fall through to here and clear both
                        // the label and Result.
                        Albumin_WrngTxt.setText("");
                        Result.setText("");
                    }
                }
            }
        });


        // Same g/L bands as the albumin watcher, applied to the normal albumin field, with
        // messages that name Normal Albumin.
        NorAlbumin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (fullstop(NorAlbumin).toString().equals("")) {

                    NorAlbumin_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));
                    // Also resets the patient albumin label's colour to grey, while leaving its
                    // text unchanged.
                    Albumin_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));
                    if(NorAlbumin_Unit1_RdoBtn.isChecked())
                        NorAlbumin_WrngTxt.setText("Norm : 35 - 55 g/L");
                    else if(NorAlbumin_Unit2_RdoBtn.isChecked())
                        NorAlbumin_WrngTxt.setText("Norm : 3.5 - 5.5 g/dL");
                } else {
                    double Albumin_Val = Double.parseDouble(fullstop(NorAlbumin).toString());
                    if(NorAlbumin_Unit2_RdoBtn.isChecked())//if Unit2(g/dL) checked then value*10
                        Albumin_Val=Albumin_Val*10;

                    if (Albumin_Val == 0) {
                        NorAlbumin_WrngTxt.setText("Very low; double-check.");
                        NorAlbumin_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
                        Result.setText("Please enter valid Normal Albumin Value");
                    }

                    else if (Albumin_Val > 0 && Albumin_Val<=9) {
                        NorAlbumin_WrngTxt.setText("Very low; double-check.");
                        NorAlbumin_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
                    } else if (Albumin_Val > 60 && Albumin_Val <=70) {
                        NorAlbumin_WrngTxt.setText("Very high; double-check.");
                        NorAlbumin_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
                    } else if (Albumin_Val > 70) {
                        NorAlbumin_WrngTxt.setText("Too high; please change.");
                        NorAlbumin_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
                        Result.setText("Please enter valid Normal Albumin Value");
                    }
                    else{
                        NorAlbumin_WrngTxt.setText("");
                        Result.setText("");
                    }
                }
            }
        });


//        Calculate Button Click Listener
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches("") is true only for an empty string, so each test is an emptiness
                // check. Fields are tested in the order calcium, albumin, normal albumin, and only
                // the first empty one gets a toast.
                if(!fullstop(Calcium).toString().matches(""))
                {
                    if (!fullstop(Albumin).toString().matches(""))
                    {
                        if (!fullstop(NorAlbumin).toString().matches(""))
                        {
                            double Calcium_Val = Double.parseDouble(fullstop(Calcium).toString()), Albumin_Val;
                            // Calcium is checked in mmol/L. Zero or anything above 4.5 stops the
                            // calculation, while values the watcher only warns about, such as 1.2,
                            // still go through.
                            if(Calcium_Unit2_RdoBtn.isChecked())//if Unit2(mg/dL) checked then value/4
                                Calcium_Val=Calcium_Val/4;

                            if(Calcium_Val == 0)
                            {
                                Toast message = Toast.makeText(CalciumCrtnHypoal.this, "Please Enter vaild Calcium Value.", Toast.LENGTH_SHORT);
                                message.setGravity(Gravity.CENTER, 0, 0);
                                message.show();
                                Result.setText("Please enter valid Calcium Value");
                            }
                            else if(Calcium_Val <= 4.5)
                            {
                                Albumin_Val = Double.parseDouble(fullstop(Albumin).toString());
                                // Both albumin values are brought to g/L, and each must be
                                // non-zero and at most 70 for the calculation to go on.
                                if(Albumin_Unit2_RdoBtn.isChecked())//if Unit2(g/dL) checked then value*10
                                    Albumin_Val = Albumin_Val*10;

                                if(Albumin_Val == 0)
                                {
                                    Toast message = Toast.makeText(CalciumCrtnHypoal.this, "Please enter valid Albumin value.", Toast.LENGTH_SHORT);
                                    message.setGravity(Gravity.CENTER, 0, 0);
                                    message.show();
                                    Result.setText("Please enter valid Albumin value.");
                                }
                                else if(Albumin_Val <= 70)
                                {
                                    double NorAlbumin_Val = Double.parseDouble(fullstop(NorAlbumin).toString());
                                    if(NorAlbumin_Unit2_RdoBtn.isChecked())//if Unit2(g/dL) checked then value*10
                                        NorAlbumin_Val = NorAlbumin_Val*10;

                                    // Zero and values above 70 stop here with a toast and an error
                                    // in Result, in the same way as for the patient albumin.
                                    if(NorAlbumin_Val == 0)
                                    {
                                        Toast message = Toast.makeText(CalciumCrtnHypoal.this, "Please enter valid Normal Albumin value.", Toast.LENGTH_SHORT);
                                        message.setGravity(Gravity.CENTER, 0, 0);
                                        message.show();
                                        Result.setText("Please enter valid Normal Albumin value.");
                                    }
                                    else if(NorAlbumin_Val <= 70)
                                    {
                                                    /*
                                                    Corrected Calcium
                                                    : Calcium value + 0.8 x (Normal Albumin - Patient's Albumin)
                                                    in mg/dL and g/dL, that is 0.02 x the difference in g/L here in mmol/L
                                                    */

                                        Double Corrected_Calcium = Calcium_Val + (0.8/4)*((NorAlbumin_Val-Albumin_Val)/10);
                                        // With calcium 2.0 mmol/L, albumin 25 g/L and normal
                                        // albumin 40 g/L, the line above gives 2.0 + 0.2 × (15 /
                                        // 10) = 2.3. The pattern shows at most one decimal and
                                        // drops a trailing zero, rounding half-even: 2.26 shows as
                                        // 2.3 and 2.0 as 2.
                                        DecimalFormat Precision_Val = new DecimalFormat("##.#");

                                        // The output unit depends on Calcium_Int alone, as the
                                        // first two branches both print mmol/L. A calcium field in
                                        // mg/dL gets the mmol/L result times 4, so 2.3 is shown as
                                        // 9.2 mg/dL.
                                        if(Calcium_Int==0 && Albumin_Int==0 && NorAlbumin_Int==0) {
                                            Result.setText("Corrected Calcium : " + Precision_Val.format(Corrected_Calcium) + " mmol/L");
                                        } else if(Calcium_Int==0){
                                            Result.setText("Corrected Calcium : " +Precision_Val.format(Corrected_Calcium) + " mmol/L");
                                        }else{
                                            Result.setText("Corrected Calcium : " +Precision_Val.format(Corrected_Calcium*4) + " mg/dL");
                                        }
                                    }
                                    else if(NorAlbumin_Val > 70)
                                    {
                                        // The only case left after the zero and ≤ 70 tests. It
                                        // reports the error the same way as zero does.
                                        Toast message = Toast.makeText(CalciumCrtnHypoal.this, "Please enter valid Normal Albumin value.", Toast.LENGTH_SHORT);
                                        message.setGravity(Gravity.CENTER, 0, 0);
                                        message.show();
                                        Result.setText("Please enter valid Normal Albumin value.");
                                    }
                                }
                                else if(Albumin_Val > 70)
                                {
                                    Toast message = Toast.makeText(CalciumCrtnHypoal.this, "Please enter valid Albumin value.", Toast.LENGTH_SHORT);
                                    message.setGravity(Gravity.CENTER, 0, 0);
                                    message.show();
                                    Result.setText("Please enter valid Albumin value.");
                                }
                            }
                            else if(Calcium_Val > 4.5)
                            {
                                // Calcium above 4.5 mmol/L (18 mg/dL) is refused before either
                                // albumin value is parsed.
                                Toast message = Toast.makeText(CalciumCrtnHypoal.this, "Please Enter vaild Calcium Value.", Toast.LENGTH_SHORT);
                                message.setGravity(Gravity.CENTER, 0, 0);
                                message.show();
                                Result.setText("Please enter valid Calcium Value");
                            }
                        }
                        else{
                            // Toasts for a missing field leave Result untouched, unlike the range
                            // errors above.
                            Toast message = Toast.makeText(CalciumCrtnHypoal.this, "Please Enter Normal Albumin.", Toast.LENGTH_SHORT);
                            message.setGravity(Gravity.CENTER, 0, 0);
                            message.show();
                        }
                    }
                    else{
                        Toast message = Toast.makeText(CalciumCrtnHypoal.this, "Please Enter Albumin.", Toast.LENGTH_SHORT);
                        message.setGravity(Gravity.CENTER, 0, 0);
                        message.show();
                    }
                }
                else{
                    Toast message = Toast.makeText(CalciumCrtnHypoal.this, "Please Enter Calcium.", Toast.LENGTH_SHORT);
                    message.setGravity(Gravity.CENTER, 0, 0);
                    message.show();
                }
            }
        });

        // Clearing the three fields fires each watcher, which puts back the grey norm labels. The
        // unit radios and flags are left as they are, so the fields keep their current units.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("height", "stp1");
                Calcium.setText("");
                Albumin.setText("");
                NorAlbumin.setText("");
                Result.setText("");
            }
        });

        // The form is added at index 0 of the content frame, so it is drawn beneath any children
        // already there.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView,0);
    }
    /**
     * Lets an animated drawable drive the action bar. Each invalidate sets that drawable as the
     * background again; scheduled frames are posted on handler at the uptime the drawable gives
     * and are removed on unschedule.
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
     * Every case, including the default, returns false after handling its item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up behaves like the back button and closes this screen.
                super.onBackPressed();
                return false;
            case R.id.action_share:
                Intent share_intent = new Intent(android.content.Intent.ACTION_SEND);
                share_intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                share_intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                // The chooser lists apps that accept plain text, and both the subject and the body
                // come from string resources.
                share_intent.setType("text/plain");
                startActivity(Intent.createChooser(share_intent, "Share This"));
                return false;

            case R.id.action_about:
                Intent about_intent = new Intent(CalciumCrtnHypoal.this, About.class);
                startActivity(about_intent);

                return false;

            case R.id.action_settings:
                Intent settings_intent = new Intent(CalciumCrtnHypoal.this, Settings.class);
                startActivity(settings_intent);
                return false;

            case R.id.action_send_feedback:
                // The feedback screen gets its title through the bundle key "title".
                Bundle Feedback_Bundle = new Bundle();
                Feedback_Bundle.putString("title", "Send Feedback");
                Intent feedback_intent = new Intent(CalciumCrtnHypoal.this, PostFeedback.class);
                feedback_intent.putExtras(Feedback_Bundle);
                startActivity(feedback_intent);
                return false;

            case R.id.action_rate:
                // The store link opens only when isNetworkAvailable reports a connection.
                // Otherwise a toast explains why nothing happens.
                if (isNetworkAvailable())
                    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
                else
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                return false;


            default:
                break;
        }

        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = conMan.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which is why the null
        // test comes before isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Adds the three unit flags after the base class state, under the same keys onCreate reads
     * back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("Calcium_Int", Calcium_Int);
        outState.putInt("Albumin_Int", Albumin_Int);
        outState.putInt("NorAlbumin_Int", NorAlbumin_Int);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuSearch is used only after super.onCreateOptionsMenu has run. The search item is
        // hidden when the launching intent carries frmsrch equal to "y", and returning true shows
        // the menu.
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            String frmSearch = extras.getString("frmsrch");
            if(frmSearch!=null && frmSearch.equals("y"))
                menuSearch.setVisible(false);
        }
        return true;
    }
}
