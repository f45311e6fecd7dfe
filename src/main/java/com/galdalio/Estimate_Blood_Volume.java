/*
 * Estimates blood volume from a body weight and a patient category. onCreate marks this screen's
 * notification entry, wires the drawer toggle, recolours the bars, inflates the form and attaches
 * two listeners that share the weight field. Switching the unit radio group converts the typed
 * number between kilograms and pounds in place. The calculate button reads the field, converts it
 * to kilograms when pounds is selected, and multiplies it by a per-category volume in mL per kg.
 * The reference row passes an HTML citation to the reference screen, and the options menu sends
 * share, about, settings, feedback and rate actions elsewhere.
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

public class Estimate_Blood_Volume extends MainActivity {
    public static final String TAG = "Estimate_Blood_Volume";
    FrameLayout content;
    View rootView;
    RelativeLayout layout_reference;
    RadioGroup radioweight, radioblood, radiovol;
    /**
     * Kg and Lb are the unit choices in radioweight; M, W, I, N and PN are the categories in
     * radioblood, each tied to a multiplier in the calculate listener.
     */
    private RadioButton Kg, Lb, M, W, I, N, PN;
    Button calculate;
    TextView result, result2;
    /**
     * The single weight input; the unit listener rewrites its text so the number follows whichever
     * unit was just checked.
     */
    EditText w;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting colour of the action bar fade; onCreate replaces it with the target colour after
     * building the old background from it.
     */
    private int currentColor = 0xFF666666;


    public static ANC_Calc newInstance() {

        return new ANC_Calc();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens the notification database only to update the entry keyed C222 with "1", then
        // closes it.
        NotificationsInAppDBAdapter NIADB=new NotificationsInAppDBAdapter(this); NIADB.Open();
        NIADB.updateNotificationMenuRead("C222","1");
        NIADB.close();

        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // When the drawer opens, menuRun receives drawer index 3 and this screen's notification
        // code.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            /** Called when drawer is open */
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C222", true);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        mDrawerToggle.syncState();

        final Window window = getWindow();
        // These two flag changes are what let setStatusBarColor take visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        currentColor = Color.parseColor("#FF097679");

        ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
        Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        final LayerDrawable newBackground = new LayerDrawable(new Drawable[]{newColorDrawable, newBottomDrawable});
        getSupportActionBar().setBackgroundDrawable(newBackground);

        // Cross-fades in 20 ms from the grey layered background to the new one, replacing the
        // direct set above.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The finished background becomes the starting point for any later fade.
        oldBackground = newBackground;
        setBanner("MCI");

        getSupportActionBar().setTitle("Estimated Blood Volume");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is added to the content frame at the end of onCreate, and
        // all lookups below go through it.
        rootView = inflater.inflate(R.layout.activity_blood__volume, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The citation is built as a full HTML page with a viewport meta tag, and the
                // closing body and html tags are appended on the next line.
                String strReferenceResources="";

                strReferenceResources="<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Morgan, Mikhail, and Murray. Clinical Anesthesiology. 3rd Edition. </li></ul>";
                strReferenceResources=strReferenceResources+"</body></html>";

                // CalcRefrence receives the screen title under calcname and the HTML under
                // reftext.
                Intent i=new Intent(Estimate_Blood_Volume.this,CalcRefrence.class);
                i.putExtra("calcname","Estimated Blood Volume");
                i.putExtra("reftext",strReferenceResources);
                startActivity(i);
            }
        });

        w = (EditText) rootView.findViewById(R.id.et1);
        radioweight = (RadioGroup) rootView.findViewById(R.id.radioweigth);
        Kg = (RadioButton) rootView.findViewById(R.id.kg);
        Lb = (RadioButton) rootView.findViewById(R.id.lb);
        M = (RadioButton) rootView.findViewById(R.id.Men);
        W = (RadioButton) rootView.findViewById(R.id.Women);
        I = (RadioButton) rootView.findViewById(R.id.infant);
        N = (RadioButton) rootView.findViewById(R.id.neon);
        PN = (RadioButton) rootView.findViewById(R.id.pneon);
        radioblood = (RadioGroup) rootView.findViewById(R.id.radioblood);
        result = (TextView) rootView.findViewById(R.id.result1);
        result2 = (TextView) rootView.findViewById(R.id.result2);
        calculate = (Button) rootView.findViewById(R.id.calculate);

        // This runs after the checked unit has already changed. So Lb.isChecked() means the field
        // still holds kilograms that must become pounds, and Kg.isChecked() means it holds pounds
        // that must become kilograms.
        radioweight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String w1 = fullstop(w);
                // An empty field only raises a toast and is cleared; nothing is converted.
                if (w1.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_SHORT);
                    toast.show();
                    w.setText("");
                } else {

                    // A leading dot gets a 0 in front and is written back, so ".5" becomes "0.5"
                    // before the field is read again for parsing.
                    if (w1.startsWith(".")) {
                        w1 = "0" + w1;
                    }
                    w.setText(w1);
                    Double strWeight = Double.valueOf(fullstop(w));

                    // Limits are checked in the unit being converted from: more than 250 kg cannot
                    // become pounds, and more than 552 lb cannot become kilograms. Either case
                    // clears the field.
                    if (Lb.isChecked() && strWeight > 250) {
                        Toast.makeText(getApplicationContext(), "Invalid Weight!", Toast.LENGTH_SHORT).show();
                        w.setText("");
                    } else if (Lb.isChecked() && strWeight <= 250) {
                        // Kilograms to pounds, rounded to two places: 100 kg gives round(22046.0)
                        // / 100.0 = 220.46.
                        strWeight = Math.round(strWeight * 2.2046 * 100.0) / 100.0;
                        String strValue = strWeight.toString();
                        w.setText(strValue);
                    } else if (Kg.isChecked() && strWeight > 552) {
                        Toast.makeText(getApplicationContext(), "Invalid Weight!", Toast.LENGTH_SHORT).show();
                        w.setText("");
                    } else if (Kg.isChecked() && strWeight <= 552) {
                        // Pounds to kilograms, rounded to two places: 220.46 lb divided by 2.2046
                        // is 100, times 100 rounds to 10000, giving 100.0.
                        strWeight = Math.round((strWeight / 2.2046) * 100.0) / 100.0;
                        String strValue = strWeight.toString();
                        w.setText(strValue);
                    }
                }
            }
        });

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A missing weight clears the result and shows a toast.
                if (fullstop(w).equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Weight Value!", Toast.LENGTH_SHORT).show();
                    result2.setText("");
                } else {
                    Double strValue = Double.valueOf(fullstop(w));
                    // Converts to kilograms only when pounds is selected; 154.32 lb becomes 154.32
                    // / 2.2046 = 70 kg.
                    double kg = Lb.isChecked() ? strValue / 2.2046 : strValue;

                    // && binds tighter than ||, so this rejects more than 250 when the unit is
                    // kilograms, or more than 552 when it is pounds, each judged in the unit as
                    // typed.
                    if (Kg.isChecked() && strValue > 250 || Lb.isChecked() && strValue > 552) {
                        Toast.makeText(getApplicationContext(), "Please Enter Weight Value below 250(kg) and 552(lbs)", Toast.LENGTH_SHORT).show();
                        result2.setText("");

                    } else if (M.isChecked()) {
                        result2.setText(" " + (kg * 75) + " mL");
                    } else if (W.isChecked()) {
                        result2.setText(" " + (kg * 65) + " mL");
                    } else if (I.isChecked()) {
                        result2.setText(" " + (kg * 80) + " mL");
                    } else if (N.isChecked()) {
                        result2.setText(" " + (kg * 85) + " mL");
                    } else if (PN.isChecked()) {
                        result2.setText(" " + (kg * 96) + " mL");
                    }
                }
            }

        });
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 makes the form the first child of the frame, so any other children draw above
        // it.
        content.addView(rootView, 0);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action buttons
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like the back button.
                super.onBackPressed();
                break;
            case R.id.action_share:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
                i.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share This"));
                break;
            case R.id.action_about:
                Intent i1=new Intent(Estimate_Blood_Volume.this,About.class);
                startActivity(i1);
                break;
            case R.id.action_settings:
                Intent i2=new Intent(Estimate_Blood_Volume.this,Settings.class);
                startActivity(i2);
                break;
            case R.id.action_send_feedback:
                Bundle b3=new Bundle();
                b3.putString("title","Send Feedback");
                Intent i3=new Intent(Estimate_Blood_Volume.this,PostFeedback.class);
                i3.putExtras(b3);
                startActivity(i3);
                break;
            case R.id.action_rate:
                // The store link opens only with a connection; without one, a toast is shown
                // instead.
                if (isNetworkAvailable()) {
                    Intent i4=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(Estimate_Blood_Volume.this, i4);
                }
                else
                {
                    Toast.makeText(Estimate_Blood_Volume.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return false;
    }


    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network, which the check below turns into false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sends invalidation of a drawable to the action bar background and runs its scheduled frames
     * on this activity's handler, using the uptime time base that postAtTime expects.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass call runs first; menuSearch is only touched after it.
        super.onCreateOptionsMenu(menu);
        Bundle b = getIntent().getExtras();

        if(b!=null) {
            String frmsrch = b.getString("frmsrch");
            if (frmsrch != null) {
                // The search item hides only when the launching intent carried frmsrch exactly
                // equal to "y"; missing extras, a missing key or any other value leave it visible.
                if (frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }

        return true;
    }
}
