/*
 * Screen that estimates endotracheal tube depth from the front teeth and, from an ideal body
 * weight, tidal volumes at 6 and 8 mL/kg, given a height in cm or inches and a chosen sex.
 * onCreate inflates the layout into the inherited content frame. It then wires the unit and sex
 * radios through radios and the height field through textboxes, and both lead to calculate, which
 * re-reads the field on each call and writes the three result views. Switching units rewrites the
 * field in the new unit, and that rewrite fires the watcher, so one change can run calculate more
 * than once.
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class endotracheal_tube_depth_and_tidal_volume extends MainActivity {
    public static final String TAG = "endotracheal_tube_depth_and_tidal_volume";
    EditText txt_height, txt_bpval,txt_doe;
    EditText txt_dob;
    View rootView;
    RelativeLayout layout_reference;
    RadioButton radioin, radiocm, Boys, Girls;
    RadioButton radnb, radb, radiodob, radiomo;
    RadioGroup radioheight, radgender, radage, radcolor;
    String msg;
    TextView txtett, txtstv, txtetv,txtibw;
    Button calc, reset;

    /**
     * Posts and removes the animation steps that drawableCallback schedules.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;

    /**
     * Starts as the grey used for the old layer of the action bar fade; onCreate then replaces it
     * with the teal used for the new layer.
     */
    private int currentColor = 0xFF666666;

    /**
     * Sends drawable redraws to the action bar background and passes timed animation steps to
     * handler.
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

    FrameLayout content;
    String ibw;

    public static endotracheal_tube_depth_and_tidal_volume newInstance() {
        endotracheal_tube_depth_and_tidal_volume fragment = new endotracheal_tube_depth_and_tidal_volume();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the "C267" notification menu entry as read, opening and closing the adapter around
        // that single update.
        NotificationsInAppDBAdapter ntfMenuMCI22 = new NotificationsInAppDBAdapter(this);
        ntfMenuMCI22.Open();
        ntfMenuMCI22.updateNotificationMenuRead("C267","1");
        ntfMenuMCI22.close();

        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer calls the inherited menuRun with this screen's "C267" code.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C267",true);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Change Background Color
        ColorDrawable newBackgroundLayer0 = new ColorDrawable(currentColor);
        // The old background layers a grey colour under the bottom drawable, and the new one uses
        // the same drawable over teal, so the fade changes only the colour.
        Drawable newBackgroundLayer1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable oldBackgroundLayers[] = {newBackgroundLayer0, newBackgroundLayer1};
        oldBackground = new LayerDrawable(oldBackgroundLayers);

        currentColor = Color.parseColor("#FF097679");

        ColorDrawable newBackgroundLayer = new ColorDrawable(currentColor);
        Drawable newBackgroundLayer1222 = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable newBackgroundLayers[] = {newBackgroundLayer, newBackgroundLayer1222};
        Drawable newBackground = new LayerDrawable(newBackgroundLayers);


        getSupportActionBar().setBackgroundDrawable(newBackground);

        // The cross-fade from old to new takes 20 ms, and it replaces the plain new background set
        // just above.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                oldBackground,
                newBackground
        });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(Boolean.valueOf(true));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Kept so that a later colour change can fade from the current background.
        oldBackground = newBackground;

        setBanner("MCI");

        getSupportActionBar().setTitle("Endotracheal Tube Depth and Tidal Volume");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater lf = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // this is the variable holding the new layout content
        rootView = lf.inflate(R.layout.activity_endotracheal_tube_depth_and_tidal_volume, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reference text is built as HTML and handed to CalcRefrence as the "reftext"
                // extra, with the calculator's name as "calcname".
                String html1 = "";

                html1 = html1 + "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>December 1979 Volume 95, Issue 6, Pages 1050–1051,Journal of Perinatology volume 40, pages595–599(2020)</li></ul>";

                html1 = html1 + "</body></html>";

                Intent intent = new Intent(endotracheal_tube_depth_and_tidal_volume.this, CalcRefrence.class);
                intent.putExtra("calcname", "Endotracheal Tube Depth and Tidal Volume");
                intent.putExtra("reftext", html1);
                startActivity(intent);
            }
        });


        {
            // Views are looked up in rootView rather than the activity, because rootView is not
            // attached until addView at the end of onCreate.
            txt_height = (EditText) rootView.findViewById(R.id.txtheight);

            //RadioGroup Element
            radioheight = (RadioGroup) rootView.findViewById(R.id.radheight);
            radgender=(RadioGroup)rootView.findViewById(R.id.radgender);


            // Rado element

            radioin = (RadioButton) rootView.findViewById(R.id.radin);
            radiocm = (RadioButton) rootView.findViewById(R.id.radcm);

            Boys = (RadioButton) rootView.findViewById(R.id.radm);
            Girls = (RadioButton) rootView.findViewById(R.id.radf);


            // TextView


            txtett = (TextView) rootView.findViewById(R.id.result1);
            txtstv = (TextView) rootView.findViewById(R.id.result2);
            txtetv = (TextView) rootView.findViewById(R.id.result3);

            // Button
            calc = (Button) rootView.findViewById(R.id.btncal);
            reset = (Button) rootView.findViewById(R.id.btnres);


            {
                // Listeners are wired only after every view is found, since each handler reads the
                // height field, the radios and the result views.
                radios();
                textboxes();
                // On Click
                calc.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        calculate();
                    }
                });

                reset.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {


                        // Clearing the field also fires the watcher's empty branch, which resets
                        // the same texts; the lines below set that state directly as well.
                        txt_height.setText("");
                        txtett.setText("ETT depth from front teeth: 0 cm");
                        txtstv.setVisibility(View.GONE);
                        txtetv.setVisibility(View.GONE);
                    }
                });
            }

            // content comes from the activity's own layout; index 0 places rootView beneath any
            // other children of that frame.
            content = (FrameLayout) findViewById(R.id.content);
            // add the previously created layout to the content frame
            content.addView(rootView, 0);
        }
    }

    /**
     * Gives the entered height in cm: with inches checked the value is multiplied by 2.54, so "67"
     * gives 170.18, and otherwise it is returned as entered. Text that is not a number throws
     * NumberFormatException.
     */
    public double getettheight(String v) {
        Double result = Double.valueOf(v);

        if (radioin.isChecked()) {
            result = result * 2.54;  // Converting in to cm

        }
        return result;
    }

    /**
     * Works the other way round: with cm checked the value is divided by 2.54, so "170" gives
     * about 66.93 inches.
     */
    public double getibwheight(String v) {
        Double result = Double.valueOf(v);

        if (radiocm.isChecked()) {
            result = result / 2.54; // Converting cm to in
        }
        return result;
    }


    public void radios() {


        // When the unit changes, the field still holds a number in the old unit, so it is
        // converted to the newly checked unit and rounded to a whole number. For example, 67 in
        // becomes 67 / 0.3937 = 170.18 and is shown as 170.0, while 170 cm becomes 66.93 and is
        // shown as 67.0.
        radioheight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                String hgh = fullstop(txt_height);

                // If nothing entered
                if (hgh.equals("")) {
                    // Both branches show the same prompt; the field stays empty and no calculation
                    // runs.
                    if (radiocm.isChecked()) {

                        Toast.makeText(getApplicationContext(), "Enter Height value", Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(getApplicationContext(), "Enter Height value", Toast.LENGTH_LONG).show();

                    }
                } // Nothing Entered test's over


                //If Something Entered
                else {

                    Double height = Double.valueOf(hgh);

                    // if CHecked Centimeter
                    if (radiocm.isChecked()) {

                        // Converting Height value entered i.e inches to cm

                        Double height_cm = round((height / 0.3937), 0);
                        // setText fires the height watcher, which checks the converted value
                        // against the new unit's range and recalculates; calculate below then runs
                        // once more.
                        txt_height.setText(Double.valueOf(height_cm).toString());

                    }

                    // If checked Inches
                    else {

                        if (radioin.isChecked()) {
                            // Converting Height value entered i.e cm to in

                            Double height_in = round((height * 0.3937), 0);
                            txt_height.setText(Double.valueOf(height_in).toString());
                        }
                    }

                    calculate();
                }
            }


        });


        // A calculation runs whenever a sex radio is checked or unchecked.
        Boys.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculate();
            }
        });

        Girls.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculate();
            }
        });
    }

    /**
     * Nothing is cached between calls, and if neither sex radio is checked no result view changes.
     */
    public void calculate() {
        double tv6,tv8,vol6,vol8;
        String hgh = fullstop(txt_height);

        if (hgh.equals("")) {
            if (hgh.equals("")) {

                txtett.setText("Enter the Height value!");
            }
        } else if (hgh.startsWith(".")) {
            // Prefix and suffix a zero; the text watcher recalculates
            String s;

            s = hgh;


            String s1 = "0";
            String s2 = "0";
            // For example, ".5" is written back as "0.50".
            String s3 = s1 + s + s2;

            txt_height.setText(s3);

        } else {
            Double height = Double.valueOf(hgh);


            // Childs sub menu don't enter decimals
            Double height_value = round(Double.valueOf(height), 0);
            // The male and female branches differ only in the IBW base: 50 kg for males and 45.5
            // kg for females.
            if (Boys.isChecked()) {
                double ett,result1,result;
                if (radiocm.isChecked()) {
                    // The height is first rounded to whole centimetres, so 170.4 cm gives a depth
                    // of 170 × 0.1 + 4 = 21 cm.
                    ett = height_value * 0.1 + 4 ;

                    result1 = Double.valueOf(round(height_value * 0.3937, 0));
                    // IBW in kg is 50 plus 2.3 per inch over 60 in, using the rounded inch height.
                    // For example, 170 cm gives 67 in, which gives 66.1 kg, shown as 66 with 396.0
                    // and 528.0 mL. The formula holds from 60 in up, so below that the tidal
                    // volumes are hidden and only the ETT depth shows.
                    result = 50 + 2.3* (result1-60);

                    // Math.round gives whole kilograms as a long, which is then multiplied by the
                    // mL per kg, so the text shows values such as 396.0.
                    tv6=Math.round(result)*6;
                    tv8=Math.round(result)*8;

                    txtett.setText("ETT depth from front teeth : "+ett+" cm");
                    txtstv.setText("Tidal volume if target is 6 mL/kg, IBW "+Math.round(result) +" kg : "+tv6 +" mL");
                    txtetv.setText("Tidal volume if target is 8 mL/kg, IBW "+Math.round(result)+" kg : "+tv8+" mL" );

                    txtstv.setVisibility(result1 < 60 ? View.GONE : View.VISIBLE);
                    txtetv.setVisibility(result1 < 60 ? View.GONE : View.VISIBLE);



                } else if (radioin.isChecked()) {


                    // An inch entry is turned into whole centimetres and then back into whole
                    // inches, so depth and IBW use the same rounded values as the cm path. For
                    // example, 67 in gives 170 cm, a depth of 21 cm and 67 in again for IBW.
                    Double height_cm = round((height_value / 0.3937), 0);

                    ett = height_cm * 0.1 + 4;

                    result1 = Double.valueOf(round(height_cm * 0.3937, 0));
                    result = 50 + 2.3 * (result1-60);

                    tv6=Math.round(result)*6;
                    tv8=Math.round(result)*8;

                    txtett.setText("ETT depth from front teeth : "+ett+" cm");
                    txtstv.setText("Tidal volume if target is 6 mL/kg, IBW "+Math.round(result) +" kg : "+tv6 +" mL");
                    txtetv.setText("Tidal volume if target is 8 mL/kg, IBW "+Math.round(result)+" kg : "+tv8+" mL" );

                    txtstv.setVisibility(result1 < 60 ? View.GONE : View.VISIBLE);
                    txtetv.setVisibility(result1 < 60 ? View.GONE : View.VISIBLE);

                } else {
                    // With neither unit checked, every result shows zero and both volume lines
                    // stay visible.
                    ett = 0.0;
                    result = 0.0;

                    tv6=Math.round(result)*6;
                    tv8=Math.round(result)*8;

                    txtett.setText("ETT depth from front teeth : "+ett+" cm");
                    txtstv.setText("Tidal volume if target is 6 mL/kg, IBW "+Math.round(result) +" kg : "+tv6 +" mL");
                    txtetv.setText("Tidal volume if target is 8 mL/kg, IBW "+Math.round(result)+" kg : "+tv8+" mL" );

                    txtstv.setVisibility(View.VISIBLE);
                    txtetv.setVisibility(View.VISIBLE);
                }
            }


            // if curent girls


            else if (Girls.isChecked()) {
                double ett,result1,result;

                if (radiocm.isChecked()) {
                    ett= height_value * 0.1 + 4 ;

                    result1 = Double.valueOf(round(height_value * 0.3937, 0));
                    // For example, 160 cm gives 62.99, rounded to 63 in, and 45.5 + 2.3 × 3 = 52.4
                    // kg, shown as 52 with 312.0 and 416.0 mL.
                    result = 45.5+ 2.3* (result1-60);

                    tv6=Math.round(result)*6;
                    tv8=Math.round(result)*8;

                    txtett.setText("ETT depth from front teeth : "+ett+" cm");
                    txtstv.setText("Tidal volume if target is 6 mL/kg, IBW "+Math.round(result) +" kg : "+tv6 +" mL");
                    txtetv.setText("Tidal volume if target is 8 mL/kg, IBW "+Math.round(result)+" kg : "+tv8+" mL" );

                    // The 60-inch cut-off works as in the male branch.
                    txtstv.setVisibility(result1 < 60 ? View.GONE : View.VISIBLE);
                    txtetv.setVisibility(result1 < 60 ? View.GONE : View.VISIBLE);



                } else if (radioin.isChecked()) {


                    Double height_cm = round((height_value / 0.3937), 0);

                    ett = height_cm * 0.1 + 4;

                    // The inch path rounds through centimetres in the same way as the male inch
                    // path.
                    result1 = Double.valueOf(round(height_cm * 0.3937, 0));
                    result = 45.5 + 2.3 * (result1-60);

                    tv6=Math.round(result)*6;
                    tv8=Math.round(result)*8;

                    txtett.setText("ETT depth from front teeth : "+ett+" cm");
                    txtstv.setText("Tidal volume if target is 6 mL/kg, IBW "+Math.round(result) +" kg : "+tv6 +" mL");
                    txtetv.setText("Tidal volume if target is 8 mL/kg, IBW "+Math.round(result)+" kg : "+tv8+" mL" );

                    txtstv.setVisibility(result1 < 60 ? View.GONE : View.VISIBLE);
                    txtetv.setVisibility(result1 < 60 ? View.GONE : View.VISIBLE);

                } else {
                    // With neither unit checked the results show zero, as in the male branch.
                    ett = 0.0;
                    result = 0.0;

                    tv6=Math.round(result)*6;
                    tv8=Math.round(result)*8;

                    txtett.setText("ETT depth from front teeth : "+ett+" cm");
                    txtstv.setText("Tidal volume if target is 6 mL/kg, IBW "+Math.round(result) +" kg : "+tv6 +" mL");
                    txtetv.setText("Tidal volume if target is 8 mL/kg, IBW "+Math.round(result)+" kg : "+tv8+" mL" );

                    txtstv.setVisibility(View.VISIBLE);
                    txtetv.setVisibility(View.VISIBLE);
                }
            }
        }


    }


    public void textboxes() {

        // Each edit is checked against the selected unit's range and then recalculated.
        txt_height.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {


                String height = txt_height.getText().toString();

                if (!height.equals("")) {
                    String s;
                    // The leading dot is padded only for parsing ("0" + ".5" + "0"); the field
                    // itself is not changed here.
                    if (height.startsWith(".")) {

                        s=height;
                        String s1 = "0";
                        String s2 = "0";
                        String s3 = s1 + s + s2;
                        height = s3;
                    }
                    // Text that is not a number makes parseDouble throw.
                    Double height2 = Double.parseDouble(height);

                    // for Inches

                    if (radioin.isChecked() && (height2 > 90) || height2 == 0.0) {
                        // Because && binds tighter than ||, a zero height matches this first
                        // branch whatever unit is checked, so zero always shows the inches
                        // message; an inch value above 90 also lands here.
                        Toast.makeText(getApplicationContext(), "Enter Heigth Value between 1-84(in)", Toast.LENGTH_SHORT).show();
                        txt_height.setText("");

                    }

                    // for centimeter
                    else if (radiocm.isChecked() && (height2 > 214) || height2 == 0.0) {
                        // A value above 214 cm is rejected here. Clearing the field re-enters this
                        // watcher through its empty branch before the calculate below runs.
                        Toast.makeText(getApplicationContext(), "Enter Heigth Value between 1-214(cm)", Toast.LENGTH_SHORT).show();
                        txt_height.setText("");


                    }

                    // This runs even after a rejected value has been cleared, and the now-empty
                    // field makes calculate show "Enter the Height value!".
                    calculate();
                } else {
                    // An empty field resets the depth text and hides the volume lines without
                    // calling calculate.
                    txtett.setText("ETT depth from front teeth: 0 cm");
                    txtstv.setVisibility(View.GONE);
                    txtetv.setVisibility(View.GONE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start,
                                      int before, int count) {

            }
        });

    }

    /**
     * Multiplies by 10 to the power of places, rounds half up with Math.round and divides back, so
     * round(66.929, 0) is 67.0. Negative places throw IllegalArgumentException, and results beyond
     * the long range are clamped by Math.round.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }


    //----------------------------------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The home button acts like back.
        if (id == android.R.id.home) {
            super.onBackPressed();
        } else if (id == R.id.action_share) {

            // Shares plain text, with the subject and body taken from string resources, through a
            // system chooser.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share This"));


        } else if (id == R.id.action_about) {
            startActivity(new Intent(this, About.class));
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));

        } else if (id == R.id.action_send_feedback) {

            // The feedback screen receives its title in a Bundle under "title".
            Bundle bnd = new Bundle();
            bnd.putString("title", "Send Feedback");
            Intent i = new Intent(this, PostFeedback.class);
            i.putExtras(bnd);
            startActivity(i);

        } else if (id == R.id.action_rate) {
            // The store link opens only when isNetworkAvailable is true; otherwise a toast is
            // shown.
            if (isNetworkAvailable()) {
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));

            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }

        }

        // Returns false for every item, including the ones handled above.
        return false;
    }


    /**
     * True only when an active network exists and is connected. getActiveNetworkInfo returns null
     * when there is none.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // When the screen was launched with "frmsrch" set to "y", the search item is hidden after
        // the parent builds the menu.
        Bundle gt = getIntent().getExtras();
        if (gt != null) {
            String frmsrch = gt.getString("frmsrch");

            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }

        return true;
    }
}
