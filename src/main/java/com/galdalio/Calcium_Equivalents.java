/*
 * Converts one entered quantity into eleven related amounts at once, on a screen titled Calcium
 * Equivalents that is built inside the inherited MainActivity layout. onCreate styles the bars,
 * inflates the form, wires one button per input field and then adds the form to the content frame.
 * Pressing a field's button reads that field and multiplies it by the field's own factor to get an
 * amount in field one's unit. DoConvert divides that amount by each field's factor, rounds every
 * result to two places with round and overwrites all eleven fields. The options menu opens other
 * screens or goes back.
 */
package com.galdalio;

import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

public class Calcium_Equivalents extends MainActivity {
    public static final String TAG = "ANC_Calc";
    Button calculate,reset,calc1,calc2,calc3,calc4,calc5,calc6,calc7,calc8,calc9,calc10,calc11;
    EditText et1,et2,et3,et4,et5,et6,et7,et8,et9,et10,et11;

    /**
     * Holds the message of the latest blank-field toast; each calc listener overwrites it just
     * before showing it.
     */
    String error;

    RelativeLayout layout_reference;

    public static Calcium_Equivalents newInstance() {
        Calcium_Equivalents calcium_Equivalents = new Calcium_Equivalents();
        return calcium_Equivalents;
    }

    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting action bar colour as opaque ARGB grey; onCreate layers it under the bottom drawable
     * as the fade's start, then replaces it with the colour parsed from "#FF097679".
     */
    private int currentColor = 0xFF666666;
    FrameLayout content;
    View rootView;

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the key "C226", the same key handed to menuRun when the drawer opens, to
        // updateNotificationMenuRead; the adapter is opened just before and closed right after, so
        // no handle outlives this step.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C226", "1");
        notificationsInAppDBAdapter.close();

        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        //ActionBarDrawer Toggle Implementation
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            /**
             * Called when a drawer has settled in a completely open state.
             */
            @Override
            public void onDrawerOpened(View drawerView) {
                // Runs each time the drawer settles fully open, passing 3, the "C226" key and true
                // to menuRun.
                menuRun(3, "C226", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the toggle draws no drawer icon, so the home button shows
        // the up arrow enabled later; syncState then applies the drawer's current open or closed
        // state to the toggle.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, so one flag is added and the other cleared first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


        // The fade's start background is the grey currentColor under the actionbar_bottom
        // drawable, stacked in a LayerDrawable so the bottom drawable stays painted over the
        // colour.
        final ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
        Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { oldColorDrawable, oldBottomDrawable });
        oldBackground = ld;

        //Change the color and apply the new drawable to the action bar, start animation
        currentColor = Color.parseColor("#FF097679");
        final ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
        Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newLayers = new LayerDrawable(new Drawable[] { newColorDrawable, newBottomDrawable });

        //Apply  the new layers
        getSupportActionBar().setBackgroundDrawable(newLayers);
        // Crossfades the action bar from the grey layers to the new layers over 20 milliseconds;
        // both stacks use the same bottom drawable resource, so only the colour appears to change.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newLayers });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps oldBackground equal to the layers the action bar now shows.
        oldBackground = newLayers;

        setBanner("MCI");
        getSupportActionBar().setTitle("Calcium Equivalents");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater)this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the form is not yet in the window; every lookup below goes
        // through rootView rather than the activity until content.addView attaches it at the end
        // of onCreate.
        rootView = inflater.inflate(R.layout.activity_calcium__equivalents, null, false);

        //References
        layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        // Tapping the reference row opens CalcRefrence on top of this screen.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go_to_cal_reference = new Intent(Calcium_Equivalents.this,CalcRefrence.class);
                startActivity(go_to_cal_reference);
            }
        });

        calculate=(Button)rootView.findViewById(R.id.calculate);
        et1 = (EditText)rootView.findViewById(R.id.et1);
        et2 = (EditText)rootView.findViewById(R.id.et2);
        et3 = (EditText)rootView.findViewById(R.id.et3);
        et4 = (EditText)rootView.findViewById(R.id.et4);
        et5 = (EditText)rootView.findViewById(R.id.et5);
        et6 = (EditText)rootView.findViewById(R.id.et6);
        et7 = (EditText)rootView.findViewById(R.id.et7);
        et8 = (EditText)rootView.findViewById(R.id.et8);
        et9 = (EditText)rootView.findViewById(R.id.et9);
        et10 = (EditText)rootView.findViewById(R.id.et10);
        et11 = (EditText)rootView.findViewById(R.id.et11);

        reset=(Button)rootView.findViewById(R.id.reset);
        calc1=(Button)rootView.findViewById(R.id.calc1);
        calc2=(Button)rootView.findViewById(R.id.calc2);
        calc3=(Button)rootView.findViewById(R.id.calc3);
        calc4=(Button)rootView.findViewById(R.id.calc4);
        calc5=(Button)rootView.findViewById(R.id.calc5);
        calc6=(Button)rootView.findViewById(R.id.calc6);
        calc7=(Button)rootView.findViewById(R.id.calc7);
        calc8=(Button)rootView.findViewById(R.id.calc8);
        calc9=(Button)rootView.findViewById(R.id.calc9);
        calc10=(Button)rootView.findViewById(R.id.calc10);
        calc11=(Button)rootView.findViewById(R.id.calc11);


        // Field one's factor is 1.0, so its value is already the base amount handed to DoConvert.
        // Example: entering 100 gives field two 100 / 20.039 = 4.990, shown as 4.99, and field
        // three 100 / 40.078 = 2.495, shown as 2.5. A blank result from fullstop shows a toast and
        // leaves every field untouched.
        calc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value= fullstop(et1);
                if(value.equals(""))
                {
                    error="Elemental Ca (mg) should not be blank.";
                    Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    float amount= Float.valueOf(value);
                    double Ca2 = 1.0;
                    DoConvert(amount,Ca2);
                }
            }
        });

        // Multiplying by 20.039 turns field two's value into field one's unit. Entering 2 gives a
        // base of 40.078, so DoConvert writes 40.08 into field one, 2.0 back into field two and
        // 1.0 into field three.
        calc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value= fullstop(et2);
                if(value.equals(""))
                {
                    error="Elemental Ca(mEq) should not be blank.";
                    Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    float amount= Float.valueOf(value);
                    double Ca2 = 20.039;
                    DoConvert(amount,Ca2);
                }
            }
        });

        // Uses 40.078, the same divisor DoConvert applies for field three, so the entered value
        // comes back unchanged after rounding while the other fields are recomputed from it.
        calc3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value= fullstop(et3);
                if(value.equals(""))
                {
                    error="Elemental Ca(mEq) should not be blank.";
                    Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    float amount= Float.valueOf(value);
                    double Ca2 = 40.078;
                    DoConvert(amount,Ca2);
                }
            }
        });

        // Factor 272.53 is field four's divisor in DoConvert. Entering 1 gives a base of 272.53,
        // so field one shows 272.53 and field five shows 10.0, because 272.53 / 27.253 = 10.
        calc4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value= fullstop(et4);
                if(value.equals(""))
                {
                    error="CaChloride(g) should not be blank.";
                    Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    float amount= Float.valueOf(value);
                    double Ca3 = 272.53;
                    DoConvert(amount,Ca3);
                }
            }
        });
        // Field five's factor is a tenth of field four's, so a value entered here becomes one
        // tenth as much in field four; for example 10 gives a base of 272.53 and field four shows
        // 1.0.
        calc5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value= fullstop(et5);
                if(value.equals(""))
                {
                    error="CaChloride 10%(ml) should not be blank.";
                    Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    float amount= Float.valueOf(value);
                    double Ca3 = 27.253;
                    DoConvert(amount,Ca3);
                }
            }
        });

        // Fields six and seven form the same tenfold pair as four and five: 92.981 here against
        // 9.2981 for field seven.
        calc6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value= fullstop(et6);
                if(value.equals(""))
                {
                    error="CaGluconate(g) should not be blank.";
                    Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    float amount= Float.valueOf(value);
                    double Ca3 = 92.981;
                    DoConvert(amount,Ca3);
                }
            }
        });
        // Entering 10 here gives a base of 92.981, so field six shows 1.0.
        calc7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value= fullstop(et7);
                if(value.equals(""))
                {
                    error="CaGluconate(ml) should not be blank.";
                    Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    float amount= Float.valueOf(value);
                    double Ca3 = 9.2981;
                    DoConvert(amount,Ca3);
                }
            }
        });
        // Factor 253.37 matches DoConvert's divisor for field eight; this and the remaining
        // buttons repeat the blank check, parse and DoConvert steps with only the field, the
        // message and the factor changed.
        calc8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value= fullstop(et8);
                if(value.equals(""))
                {
                    error="CaAcetate(g) should not be blank.";
                    Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    float amount= Float.valueOf(value);
                    double Ca3 = 253.37;
                    DoConvert(amount,Ca3);
                }
            }
        });
        calc9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value= fullstop(et9);
                if(value.equals(""))
                {
                    error="CaCarbonate(g) should not be blank.";
                    Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    float amount= Float.valueOf(value);
                    double Ca3 = 399.18;
                    DoConvert(amount,Ca3);
                }
            }
        });
        calc10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value= fullstop(et10);
                if(value.equals(""))
                {
                    error="CaCitrate(g) should not be blank.";
                    Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    float amount= Float.valueOf(value);
                    double Ca3 = 210.53;
                    DoConvert(amount,Ca3);
                }
            }
        });
        // Last field. Entering 1 gives a base of 65.728, so field one shows 65.73 (6572.8 rounds
        // to 6573).
        calc11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value= fullstop(et11);
                if(value.equals(""))
                {
                    error="CaGlubionate(g) should not be blank.";
                    Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    float amount= Float.valueOf(value);
                    double Ca3 = 65.728;
                    DoConvert(amount,Ca3);
                }
            }
        });

        // Clears all eleven fields without recomputing; a later button press starts only from the
        // one field it reads.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et1.setText("");
                et2.setText("");
                et3.setText("");
                et4.setText("");
                et5.setText("");
                et6.setText("");
                et7.setText("");
                et8.setText("");
                et9.setText("");
                et10.setText("");
                et11.setText("");
            }
        });

        // Index 0 places the form beneath any views the content frame already holds.
        content = (FrameLayout)findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    /**
     * Each line computes (d / divisor) * Z, which equals the base amount d * Z divided by that
     * field's divisor, so the field whose factor equals Z gets d back. The divisors, in order B to
     * L, must match the factors passed by calc1 to calc11, and the results go to et1 to et11 in
     * that same order; changing one field means changing both places. An input of 0 writes 0.0
     * into every field.
     */
    public void DoConvert(double d,double Z)
    {
        double B = (d / 1.0)*Z;
        double C = (d / 20.039)*Z;
        double D = (d / 40.078)*Z;
        double E = (d / 272.53) * Z;
        double F = (d / 27.253) * Z;
        double G = (d / 92.981) * Z;
        double H = (d / 9.2981) * Z;
        double I = (d / 253.37) * Z;
        double J = (d / 399.18) * Z;
        double K = (d / 210.53) * Z;
        double L = (d / 65.728) * Z;

        // Rounding to two places keeps String.valueOf output short, such as 40.08 or 2.0; results
        // of ten million or more still print in scientific form such as 1.0E7.
        B=round(B,2);
        C=round(C,2);
        D=round(D,2);
        E=round(E,2);
        F=round(F,2);
        G=round(G,2);
        H=round(H,2);
        I=round(I,2);
        J=round(J,2);
        K=round(K,2);
        L=round(L,2);

        et1.setText(String.valueOf(B));
        et2.setText(String.valueOf(C));
        et3.setText(String.valueOf(D));
        et4.setText(String.valueOf(E));
        et5.setText(String.valueOf(F));
        et6.setText(String.valueOf(G));
        et7.setText(String.valueOf(H));
        et8.setText(String.valueOf(I));
        et9.setText(String.valueOf(J));
        et10.setText(String.valueOf(K));
        et11.setText(String.valueOf(L));

    }


    /**
     * Scales by 10 to the power places, rounds to the nearest long, then scales back: 40.078 with
     * 2 places becomes 4007.8, then 4008, then 40.08. Math.round sends halves toward positive
     * infinity, so -0.125 becomes -12.5, then -12, then -0.12.
     */
    public static double round(double value, int places) {
        // A negative count would make the cast below produce a factor of 0, and the final division
        // would then yield infinity or NaN instead of a rounded value.
        if (places < 0)
        {
            throw new IllegalArgumentException();
        }
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        // Scaled values beyond the long range are clamped by Math.round to Long.MIN_VALUE or
        // Long.MAX_VALUE, so very large inputs lose their true magnitude.
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Runs fullstop over all eleven fields without using what it returns, then shows a dialog
     * titled Error with the given message. Because it is not cancelable, back presses and outside
     * taps do nothing; only its BACK button closes it, by cancelling it.
     */
    public void ShowAlert(String error1)
    {
        fullstop(et1);
        fullstop(et2);
        fullstop(et3);
        fullstop(et4);
        fullstop(et5);
        fullstop(et6);
        fullstop(et7);
        fullstop(et8);
        fullstop(et9);
        fullstop(et10);
        fullstop(et11);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(error1);
        builder.setTitle("Error");
        builder.setCancelable(false);
        builder.setPositiveButton("BACK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognised item starts its own screen or action, and the home arrow goes straight
        // to the superclass back handling. The method returns false for every item, handled or
        // not.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home://For back Button
                super.onBackPressed();
                break;
            case R.id.action_share:
                // Wraps a plain-text ACTION_SEND in a chooser titled "Share This", so the user
                // picks the receiving app on every share.
                Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share This"));
                break;
            case R.id.action_about:
                Intent about = new Intent(this, About.class);
                startActivity(about);
                break;
            case R.id.action_settings:
                Intent setting = new Intent(this, Settings.class);
                startActivity(setting);
                break;
            case R.id.action_send_feedback:
                //Start Feedback activity
                Bundle feedbackBundle = new Bundle();
                // PostFeedback receives its "title" extra through this bundle.
                feedbackBundle.putString("title", "Send Feedback");
                Intent feedback = new Intent(this, PostFeedback.class);
                feedback.putExtras(feedbackBundle);
                startActivity(feedback);
                break;
            case R.id.action_rate:
                // The store link opens only when isNetworkAvailable reports a connected network;
                // otherwise a toast is shown and nothing is launched.
                if(isNetworkAvailable()) {
                    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.galdalio")));
                } else {
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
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
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no default network exists, which is why null is
        // checked before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The parent's menu setup runs first. menuSearch is hidden only when the launching intent
        // has extras whose "frmsrch" string is exactly "y"; missing extras, a missing key or any
        // other value leave it as it is. Returning true lets the menu be shown.
        super.onCreateOptionsMenu(menu);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String frmsrch = bundle.getString("frmsrch");
            if (frmsrch != null) {
                if (frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;
    }
}
