/*
 * Computes predicted lung-function values (a peak expiratory flow, PEFR, FVC, FEF50 and FEF75)
 * from a height and an age typed into an inflated form, using separate equation sets for the Boys
 * and Girls options. onCreate styles the action bar, inflates the form and binds every widget to a
 * field, then calls radios() and textboxes() to attach listeners, so those fields must be set
 * first. Each edit of height or age is range-checked in a TextWatcher and, if it passes, runs
 * calculate(); switching the gender radio also runs calculate(). Switching a unit radio rewrites
 * the typed value in the new unit, which in turn fires the watcher. calculate() normalises units
 * through getheight() and getage(), rounds through round() and writes five result lines.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Predicting_PEFR_FVC_FEF50_FEF75 extends MainActivity {
    public static final String TAG = "Predicting_PEFR_FVC_FEF50_FEF75";
    RadioButton radiomo, radioyr, radioin, radiocm, Boys, Girls;
    RadioGroup radioage, radioheight, radiogender;
    TextView result2, result3, result4, result5, result6;
    EditText txt_height, txt_age;
    String msg;
    FrameLayout content;
    RelativeLayout layout_reference;
    View rootView;
    private final Handler handler = new Handler();





    public static Predicting_PEFR_FVC_FEF50_FEF75 newInstance() {
        return new Predicting_PEFR_FVC_FEF50_FEF75();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Database Operations to set Notification Read.
        NotificationsInAppDBAdapter oDBA1 = new NotificationsInAppDBAdapter(this);
        // Marks menu entry C257 as read; the adapter is opened just before the update and closed
        // straight after, so no connection outlives this step.
        oDBA1.Open();
        oDBA1.updateNotificationMenuRead("C257", "1");
        oDBA1.close();

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle overrides only onDrawerOpened, passing this screen's C257 key to menuRun each
        // time the drawer opens; the drawer indicator is then disabled so the home button acts as
        // Up (see onOptionsItemSelected).
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C257", true);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // currentColor still holds its field initialiser 0xFF666666 here, because field
        // initialisers run before onCreate, so the starting background is a grey layer with the
        // actionbar_bottom image on top.
        ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable oldBarImage = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { oldColor,oldBarImage});


        // Only now is currentColor switched to the teal target; swapping this with the block above
        // would make the transition fade between two identical backgrounds.
        currentColor=Color.parseColor("#FF097679");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable barImage=getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] layers = new Drawable[] {colorDrawable,barImage};
        LayerDrawable transitionDrawable = new LayerDrawable(layers);
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);

        // Cross-fades from the grey layered background to the teal one over 20 ms once it is set
        // on the action bar.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{ oldBackground,transitionDrawable });

        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the teal layer as the starting point for any later transition built from
        // oldBackground.
        oldBackground=transitionDrawable;
        setBanner("MCI");

        getSupportActionBar().setTitle("Predicting PEFR/FVC/FEF50/FEF75");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Adding mInflater
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and attachToRoot false, so the form stays detached until addView
        // at the end of onCreate; the findViewById calls below search only this inflated tree.
        rootView = mInflater.inflate(R.layout.activity_fef50_in_northindian, null, false);
        
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Tapping the reference row opens CalcRefrence, passing the calculator's display name as
        // the calcname extra.
        layout_reference.setOnClickListener(new View.OnClickListener() 
        
				{
				@Override
				public void onClick(View v)  
				{
				Intent intent = new Intent(Predicting_PEFR_FVC_FEF50_FEF75.this, CalcRefrence.class);
				intent.putExtra("calcname", "Predicting PEFR/FVC/FEF50/FEF75");
				startActivity(intent);
				}
				}); 
        

        // All widget fields are bound before radios() and textboxes() run, because those listeners
        // read the fields whenever they fire.
        txt_height = (EditText) rootView.findViewById(R.id.txt_height);
        txt_age = (EditText) rootView.findViewById(R.id.txt_age);
        radioheight = (RadioGroup) rootView.findViewById(R.id.radioheight);
        radioage = (RadioGroup) rootView.findViewById(R.id.radioage);
        radiogender=(RadioGroup)rootView.findViewById(R.id.radiogender);
        radioin = (RadioButton) rootView.findViewById(R.id.radioin);
        radiocm = (RadioButton) rootView.findViewById(R.id.radiocm);
        radioyr = (RadioButton) rootView.findViewById(R.id.radioyr);
        radiomo = (RadioButton) rootView.findViewById(R.id.radiomo);
        Boys=(RadioButton)rootView.findViewById(R.id.Boys);
        Girls=(RadioButton)rootView.findViewById(R.id.Girls);
        result2 = (TextView) rootView.findViewById(R.id.result2);
        result3 = (TextView) rootView.findViewById(R.id.result3);
        result4 = (TextView) rootView.findViewById(R.id.result4);
        result5 = (TextView) rootView.findViewById(R.id.result5);
        result6 = (TextView) rootView.findViewById(R.id.result6);
        radios();
        textboxes();
        
        //Adding the Child into content Frame Layout
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the form beneath any children the content frame already holds.
        content.addView(rootView, 0);			

    }

    /**
     * Parses the height text and multiplies by 2.54 when radioin is checked together with either
     * age radio, e.g. 60 becomes 152.4; otherwise the value is returned as entered. Text that
     * Double.valueOf cannot parse throws NumberFormatException.
     */
    public double getheight(String h1) {
        Double heigth = Double.valueOf(h1);
        if (radioin.isChecked() && (radioyr.isChecked())) {
            heigth = heigth * 2.54;
        } else if (radioin.isChecked() && (radiomo.isChecked())) {
            heigth = heigth * 2.54;
        }
        return heigth;
    }

    /**
     * Parses the age text and divides by 12 when radiomo is checked together with either height
     * radio, so 30 becomes 2.5; otherwise the value is returned as entered.
     */
    public double getage(String h2) {
        Double age = Double.valueOf(h2);
        if (radiocm.isChecked() && (radiomo.isChecked())) {
            age = age / 12;
        } else if (radioin.isChecked() && (radiomo.isChecked())) {
            age = age / 12;
        }
        return age;
    }

    /**
     * Wires the three radio groups: the height and age groups convert the value already typed into
     * the newly chosen unit, and the gender group triggers a recalculation.
     */
    public void radios() {
        radioheight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When the field is empty the same toast appears whichever unit is now checked,
                // and nothing is converted.
                String h1 = fullstop(txt_height);
                if (h1.equals("")) {
                    if (radiocm.isChecked()) {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();

                    }
                } else {
                    // A leading dot is padded to a leading zero before parsing, e.g. ".5" becomes
                    // "0.5".
                    if (h1.startsWith(".")) {
                        h1 = "0" + h1;
                    }
                    Double he1 = Double.valueOf(h1);
                    // radiocm now checked means the typed value is read as inches: above 84 it is
                    // cleared, otherwise divided by 0.3937 and rounded to two places, e.g. 60
                    // becomes 152.4. Writing the converted text back fires the height TextWatcher,
                    // which checks it against the cm range and recalculates.
                    if (radiocm.isChecked() && he1 > 84) {
                        Toast.makeText(getApplicationContext(), "Enter Height value between 0-84(in)!", Toast.LENGTH_SHORT).show();
                        txt_height.setText("");
                    } else if (radiocm.isChecked() && he1 <= 84) {
                        Double gh1 = he1 / 0.3937;
                        gh1 = Math.round(gh1 * 100.0) / 100.0;
                        String d1 = Double.valueOf(gh1).toString();
                        txt_height.setText(d1);
                    } else if (radioin.isChecked() && he1 > 214) {
                        Toast.makeText(getApplicationContext(), "Enter Height value between 0-214(cm)!", Toast.LENGTH_SHORT).show();
                        txt_height.setText("");
                    } else if (radioin.isChecked() && he1 <= 214) {
                        Double gh1 = he1 * 0.3937;
                        gh1 = Math.round(gh1 * 100.0) / 100.0;
                        String d1 = Double.valueOf(gh1).toString();
                        txt_height.setText(d1);
                    }
                }
            }

        });
        radioage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String h2 = fullstop(txt_age);
                if (h2.equals("")) {
                    if (radiomo.isChecked()) {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();

                    }
                } else {
                    if (h2.startsWith(".")) {
                        h2 = "0" + h2;
                    }

                    Double he2 = Double.valueOf(h2);
                    // radiomo now checked means the value is read as years: above 110 it is
                    // cleared, otherwise multiplied by 12 and rounded to a whole number, e.g. 2.5
                    // becomes "30.0", since Double.toString keeps the .0.
                    if (radiomo.isChecked() && he2 > 110) {
                        Toast.makeText(getApplicationContext(), "Enter age value between 0-1320(months)!", Toast.LENGTH_SHORT).show();
                        txt_age.setText("");
                    } else if (radiomo.isChecked() && he2 <= 110) {
                        Double gh2 = he2 * 12;
                        gh2 = (double) Math.round(gh2);
                        String d1 = Double.valueOf(gh2).toString();
                        txt_age.setText(d1);
                    } else if (radioyr.isChecked() && he2 > 1320) {
                        Toast.makeText(getApplicationContext(), "Enter age value between 0-110(years)!", Toast.LENGTH_SHORT).show();
                        txt_age.setText("");
                    } else if (radioyr.isChecked() && he2 <= 1320) {
                        Double gh2 = he2 / 12;
                        gh2 = Math.round(gh2 * 100.0) / 100.0;
                        String d1 = Double.valueOf(gh2).toString();
                        txt_age.setText(d1);
                    }
                }

            }

        });
        radiogender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // A gender change recalculates at once with whatever height and age are present;
                // calculate() shows a toast if either is empty.
                calculate();
            }

        });

    }


    /**
     * Reads both fields, stops with a toast naming the first empty one, and otherwise evaluates
     * the equation set for whichever gender radio is checked; with neither checked nothing
     * happens. Both branches share the same checks and the same peak-flow line, height × 5.3 −
     * 433, and differ in the other four equations.
     */
    public void calculate() {
        String h1 = fullstop(txt_height);
        String h2 = fullstop(txt_age);
        if ((Boys.isChecked())) {
            if (h1.equals("")) {
                msg = "Enter Height Value!";
                Toast toast = Toast.makeText(getApplicationContext(),
                        "" + msg, Toast.LENGTH_SHORT);
                toast.show();
            } else if (h2.equals("")) {
                msg = "Enter Age Value!";
                Toast toast = Toast.makeText(getApplicationContext(),
                        "" + msg, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // A leading dot gains a leading and a trailing zero, e.g. ".5" becomes "0.50", and
                // is written back to the field; that setText re-enters the TextWatcher, which
                // calls calculate() again from inside this call.
                if (h1.startsWith(".")) {
                    h1 = "0" + h1 + "0";
                    txt_height.setText(h1);
                }
                if (h2.startsWith(".")) {
                    h2 = "0" + h2 + "0";
                    txt_age.setText(h2);
                }

                // Height in cm, age in years
                Double height = getheight(h1);
                Double age = getage(h2);
                // Worked example for height 150 cm and age 10 years: peak flow = 150 × 5.3 − 433 =
                // 362, and FEF50 = 239.1 − 7.641 + 3.22 = 234.679, shown as 234.68 after round().
                double PEFrate = (height * 5.3) - 433;
                double fef50 = (height * 1.594) + (-7.641) + (age * 0.322);
                double fef75 = (height * 0.011) + (-2.008) + (age * 0.049);
                double fvc = (height * 0.016) + (-1.687) + (age * 0.022);
                double pefr = (height * 0.009) + (-0.319) + (age * 0.051);


                PEFrate=round(PEFrate,2);
                pefr=round(pefr,2);
                fef50=round(fef50,2);
                fef75=round(fef75,2);
                fvc=round(fvc,2);

                result2.setText("Peak Expiratory Flow : " + PEFrate);
                result3.setText("PEFR : " + pefr);
                result4.setText("FVC : " + fvc);
                result5.setText("FEF50 : " + fef50);
                result6.setText("FEF75 : " + fef75);
                // Only result2 is made visible here; result3 to result6 are updated but keep
                // whatever visibility the layout gives them.
                result2.setVisibility(View.VISIBLE);

            }


        } else if ((Girls.isChecked())) {
            if (h1.equals("")) {
                msg = "Enter Height Value!";
                Toast toast = Toast.makeText(getApplicationContext(),
                        "" + msg, Toast.LENGTH_SHORT);
                toast.show();
            } else if (h2.equals("")) {
                msg = "Enter Age Value!";
                Toast toast = Toast.makeText(getApplicationContext(),
                        "" + msg, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                if (h1.startsWith(".")) {
                    h1 = "0" + h1 + "0";
                    txt_height.setText(h1);
                }
                if (h2.startsWith(".")) {
                    h2 = "0" + h2 + "0";
                    txt_age.setText(h2);
                }

                Double height = getheight(h1);
                Double age = getage(h2);
                double PEFR1 = (height * 5.3) - 433;
                double fef50 = (height * 0.027) + (-2.258) + (age * 0.125);
                double fef75 = (height * 1.676) + (-9.139) + (age * 0.468);
                double fvc = (height * 2.018) + (-9.989) + (age * 0.324);
                // Unlike the Boys branch, PEFR here uses natural logarithms of height and age; for
                // 150 cm and 10 years, 5.0106 × 1.362 − 6.341 + 2.3026 × 0.469 ≈ 1.5634, shown as
                // 1.56.
                double pefr = (Math.log(height) * 1.362) + (-6.341) + (Math.log(age) * 0.469);


                PEFR1=round(PEFR1,2);
                pefr=round(pefr,2);
                fef50=round(fef50,2);
                fef75=round(fef75,2);
                fvc=round(fvc,2);

                result2.setText("Peak Expiratory Flow : " + PEFR1);
                result3.setText("PEFR : " + pefr);
                result4.setText("FVC : " + fvc);
                result5.setText("FEF50 : " + fef50);
                result6.setText("FEF75 : " + fef75);
                result2.setVisibility(View.VISIBLE);

            }


        }
    }

    /**
     * Attaches TextWatchers to height and age that act only in afterTextChanged: a non-empty value
     * is padded, parsed and range-checked against the checked unit before calculate() runs, and an
     * empty field resets all five result lines to 0.
     */
    public void textboxes() {

        txt_height.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String h1 = fullstop(txt_height);
                if (!h1.equals("")) {
                    if (h1.startsWith(".")) {
                        h1 = "0" + h1 + "0";
                    }
                    Double he1 = Double.valueOf(h1);
                    // Java groups this as (radioin checked and he1 > 84) or he1 == 0, so a zero is
                    // caught by this first branch whichever unit is checked. Clearing the field
                    // re-enters this watcher with empty text, which takes the else branch and
                    // zeroes the results.
                    if (radioin.isChecked() && he1 > 84 || he1 == 0.0) {
                        Toast.makeText(getApplicationContext(), "Enter Heigth Value between 1-84(in)", Toast.LENGTH_SHORT).show();
                        txt_height.setText("");
                    } else if (radiocm.isChecked() && he1 > 214 || he1 == 0.0) {
                        Toast.makeText(getApplicationContext(), "Enter Heigth Value between 1-214(cm)", Toast.LENGTH_SHORT).show();
                        txt_height.setText("");
                    } else {
                        calculate();
                    }
                } else {
                    // Empty input shows zeros, using the same labels calculate() writes, so no
                    // result from an earlier value stays on screen.
                    result2.setText("Peak Expiratory Flow : 0");
                    result3.setText("PEFR : 0");
                    result4.setText("FVC : 0");
                    result5.setText("FEF50 : 0");
                    result6.setText("FEF75 : 0");
                }
            }
        });
        txt_age.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String h1 = fullstop(txt_age);

                if (!h1.equals("")) {
                    if (h1.startsWith(".")) {
                        h1 = "0" + h1 + "0";
                    }
                    Double he1 = Double.valueOf(h1);
                    // Same grouping as the height check, (radioyr checked and he1 > 110) or he1 ==
                    // 0, so a zero always gets the years message.
                    if (radioyr.isChecked() && he1 > 110 || he1 == 0.0) {
                        Toast.makeText(getApplicationContext(), "Enter Age Value between 1-110(years)", Toast.LENGTH_SHORT).show();
                        txt_age.setText("");
                    } else if (radiomo.isChecked() && he1 > 1320 || he1 == 0.0) {
                        Toast.makeText(getApplicationContext(), "Enter Age Value between 1-1320(months)", Toast.LENGTH_SHORT).show();
                        txt_age.setText("");
                    } else {
                        calculate();

                    }
                } else {
                    result2.setText("Peak Expiratory Flow : 0");
                    result3.setText("PEFR : 0");
                    result4.setText("FVC : 0");
                    result5.setText("FEF50 : 0");
                    result6.setText("FEF75 : 0");
                }
            }


        });

    }

    /**
     * Scales by 10^places, rounds half up to a long with Math.round and scales back, e.g.
     * round(152.456, 2): 15245.6 → 15246 → 152.46. Math.round saturates at Long.MAX_VALUE, so a
     * very large value or places count loses accuracy.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu pMenu) {
        // When the launching Intent carries frmsrch equal to "y", the inherited menuSearch item is
        // hidden; a missing extras bundle or missing key leaves it visible.
        super.onCreateOptionsMenu(pMenu);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmfrdnsearch = extras.getString("frmsrch");
            if (frmfrdnsearch != null && frmfrdnsearch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }

        // Return true to display menu
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each item id is tested in its own if rather than else-if, and the method returns false
        // whichever item was handled.
        int id = item.getItemId();

        // For the Ancestral Navigation
        if (id == android.R.id.home) {
            // Up in the action bar behaves exactly like the back button.
            super.onBackPressed();

        }
        if (id == R.id.action_share) {
            // Sharing sends plain text built from two string resources through a chooser titled
            // "Share This".
            Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
            myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            myIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            myIntent.setType("text/plain");
            startActivity(Intent.createChooser(myIntent, "Share This"));
        }
        if (id == R.id.action_about) {

            startActivity(new Intent(Predicting_PEFR_FVC_FEF50_FEF75.this, About.class));
        }
        if (id == R.id.action_settings) {

            Intent i = new Intent(Predicting_PEFR_FVC_FEF50_FEF75.this, Settings.class);
            startActivity(i);

        }
        if (id == R.id.action_send_feedback) {
            Bundle b = new Bundle();
            b.putString("title", "Send Feedback");
            Intent i = new Intent(this, PostFeedback.class);
            i.putExtras(b);
            startActivity(i);
        }
        if (id == R.id.action_rate) {

            // The store link is opened through MainActivity.startLink only when isNetworkAvailable
            // reports a connected network; otherwise a toast explains why nothing opens.
            if (isNetworkAvailable() == true) {

                Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri
                        .parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, goToMarket);

            }
            else
            {
                Toast.makeText(this, "Internet connectivity currently not available." , Toast.LENGTH_SHORT).show();

            }
        }
        return false;
    }
    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * oldBackground holds the action bar background that the next transition fades from;
     * currentColor starts grey and is set to teal in onCreate.
     */
    private Drawable oldBackground = null;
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

    @Override
    public void onBackPressed() {
        // Delegates unchanged to the parent, so back behaves as it does in MainActivity.
        super.onBackPressed();
    }

}
