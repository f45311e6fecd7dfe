/*
 * Computes endotracheal tube sizes and insertion depth from a child's age typed in years, months
 * or weeks. onCreate does all setup once: it marks the drawer entry, updates the notification
 * record, styles the action bar and status bar, inflates the calculator layout into the content
 * frame and attaches every listener. The three unit buttons share the age_unit field, which
 * records the unit the text field currently holds, so a switch converts the typed number in place;
 * the calculate button reads the checked button instead. roundnum rounds every shown number to two
 * places, and the options menu opens share, about, settings, feedback or rating screens.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class EtSize extends MainActivity {
    public static final String TAG = "EtSize";
    View rootView;
    FrameLayout content;
    RelativeLayout layout_reference;
    protected String strHtml;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting colour of the action bar fade; onCreate overwrites it with the parsed target colour
     * once the starting layer is built.
     */
    private int currentColor = 0xFF666666;
    /**
     * Unit of the number currently in the age field, one of "year", "month" or "week"; the unit
     * buttons read it to pick a conversion and then set it, and reset puts it back to "year".
     */
    String age_unit = "year";

    public static EtSize newInstance() {
        EtSize fragment = new EtSize();
        return fragment;
    }

    public EtSize() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ListView) findViewById(R.id.left_drawer)).setItemChecked(3, true);

        NotificationsInAppDBAdapter openCon = new NotificationsInAppDBAdapter(EtSize.this);
        // The adapter is opened before the update and closed right after, so no connection is held
        // for the life of the screen.
        openCon.Open();
        openCon.updateNotificationMenuRead("C26", "1");
        openCon.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle(this,
                mDrawerLayout, R.string.drawer_open,
                R.string.drawer_close) {
            // Opening the drawer hands position 3 and the same key used in the update above to the
            // inherited menuRun.
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C26", true);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer icon turned off, the home button shows the up arrow enabled below, and
        // onOptionsItemSelected maps it to back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Endotracheal Tube Size");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can be added to the content frame at the end of
        // onCreate.
        rootView = inflater.inflate(R.layout.etsize, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View on) {
                // Builds a small HTML page holding the citation and hands it, with the calculator
                // title, to CalcRefrence under the "reftext" and "calcname" extras.
                String content = "";

                String title1 = "<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Singh NC et al, Physiological responses to endotracheal and oral suctioning in paediatric patients: the influence of endotracheal tube sizes and suction pressures. Clin Intensive Care. 1991; 2: 345-350.</li></ul>" + "<br />";


                content = title1;

                String strHtml = "<html><head>" +
                        "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>"
                        + content + "</body></html>";
                Intent mynewIntent = new Intent(EtSize.this, CalcRefrence.class);
                mynewIntent.putExtra("calcname", "Endotracheal Tube Size");
                mynewIntent.putExtra("reftext", strHtml);
                startActivity(mynewIntent);
            }
        });

        setBanner("MCI");

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS cleared for
        // setStatusBarColor to take effect.
        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color

        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Both backgrounds are a colour layer with the same bottom drawable over it, so only the
        // colour changes during the fade.
        final ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable oldFadeTo = getResources().getDrawable(R.drawable.actionbar_bottom);

        oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldFadeTo});


        String color5 = "#FF097679";


        currentColor = Color.parseColor(color5);
        final ColorDrawable newColor = new ColorDrawable(currentColor);

        Drawable newFadeTo = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable mTitlebg = new LayerDrawable(new Drawable[]{newColor, newFadeTo});
        getSupportActionBar().setBackgroundDrawable(mTitlebg);

        // The transition draws the starting layer and cross-fades to the new one;
        // startTransition(20) runs that fade over 20 milliseconds.
        final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground, mTitlebg});

        getSupportActionBar().setBackgroundDrawable(transitionDrawable);

        transitionDrawable.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = mTitlebg;

        final EditText txt_query = (EditText) rootView.findViewById(R.id.txt_query);
        final TextView etresult = (TextView) rootView.findViewById(R.id.etresult);
        final RadioButton rdyear = (RadioButton) rootView.findViewById(R.id.radioyears);
        final RadioButton rdmonth = (RadioButton) rootView.findViewById(R.id.radiomonth);
        final RadioButton rdweek = (RadioButton) rootView.findViewById(R.id.radioweek);
        rdyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the field holds a number, it is converted from the previous unit to years,
                // written back rounded, and the old result is cleared since it no longer matches;
                // e.g. 18 months becomes 1.5 and weeks are divided by 52.14.
                if (!fullstop(txt_query).equals("")) {
                    double ans = Double.parseDouble(fullstop(txt_query));

                    if (age_unit.equals("month")) {
                        ans = (ans / (12));
                    } else if (age_unit.equals("week")) {
                        ans = (ans / (52.14));
                    }


                    age_unit = "year";
                    txt_query.setText("" + roundnum(ans, 2));
                    etresult.setText("");
                }
                // age_unit is set even when the field is empty, so a number typed next is taken to
                // be in years.
                age_unit = "year";

            }
        });

        rdmonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fullstop(txt_query).equals("")) {
                    double ans = Double.parseDouble(fullstop(txt_query));

                    // Years are multiplied by 12 and weeks divided by 4.35, e.g. 2 years becomes
                    // 24.0 months.
                    if (age_unit.equals("year")) {
                        ans = (ans * 12);
                    } else if (age_unit.equals("week")) {
                        ans = (ans / 4.35);
                    }
                    age_unit = "month";
                    txt_query.setText("" + roundnum(ans, 2));
                    etresult.setText("");
                }
                age_unit = "month";

            }
        });

        rdweek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fullstop(txt_query).equals("")) {
                    double ans = Double.parseDouble(fullstop(txt_query));

                    // Years are multiplied by 52.14 and months by 4.35, e.g. 6 months becomes 26.1
                    // weeks.
                    if (age_unit.equals("year")) {
                        ans = (ans * 52.14);
                    } else if (age_unit.equals("month")) {
                        ans = (ans * 4.35);
                    }
                    age_unit = "week";
                    // Each switch writes back a rounded value, so a chain of switches need not
                    // return the starting number: 10 years becomes 120.0 months, then 522.0 weeks,
                    // then 10.01 years.
                    txt_query.setText("" + roundnum(ans, 2));
                    etresult.setText("");
                }
                age_unit = "week";
            }
        });

        final Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);

        Button btnres = (Button) rootView.findViewById(R.id.btnreset);

        btnres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns the screen to its starting state: empty field and result, years checked
                // and age_unit matching it, so the next unit switch converts from years.
                txt_query.setText("");
                etresult.setText("");
                rdyear.setChecked(true);
                rdmonth.setChecked(false);
                rdweek.setChecked(false);
                age_unit = "year";
            }
        });

        btncalctemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches("") is true only for an empty string, so this branch needs some text;
                // the keyboard is hidden before the result is shown.
                if (!fullstop(txt_query).matches("")) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);


                    double age = Double.parseDouble(fullstop(txt_query));

                    // The checked button, not age_unit, picks the conversion to years; the unit
                    // listeners set age_unit to match whichever button was clicked.
                    if (rdmonth.isChecked()) {
                        age = (age / 12);
                    } else if (rdweek.isChecked()) {
                        age = (age / 52.14);
                    }
                    // All three outputs are linear in age in years; for 4 years: uncuffed 4/4+4 =
                    // 5.0 mm, cuffed 4.0 mm, depth 4/2+12 = 14.0 cm.
                    double uncuffed = (age / 4) + 4;
                    double cuffed = (age / 4) + 3;
                    double depth = (age / 2) + 12;

                    // Only ages above half a year get sizes; exactly 0.5, e.g. 6 months, or 26
                    // weeks (about 0.499 years) gets the weight message instead.
                    if (age > 0.5) {
                        // Values are rounded for display only; 18 months gives 1.5 years, so
                        // uncuffed 4.375 shows as 4.38, cuffed 3.38 and depth 12.75.
                        etresult.setText("Uncuffed ETT size : " + roundnum(uncuffed, 2) + " mm(ID).\n \n"
                                + "Cuffed ETT size : " + roundnum(cuffed, 2) + " mm(ID)." + "\n \n"
                                + "Insertion depth : " + roundnum(depth, 2) + " cm  ");
                    } else {
                        etresult.setText("For neonates and children below 6 months, insertion depth should be corrected according to the child's weight");
                    }
                } else {

                    // With an empty field a centred toast asks for the age and any earlier result
                    // is cleared.
                    Toast msg = Toast.makeText(EtSize.this, "Please Enter Age.", Toast.LENGTH_SHORT);
                    msg.setGravity(Gravity.CENTER, 0, 0);
                    msg.show();
                    etresult.setText("");
                }
            }
        });
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the calculator beneath any other children of the content frame, since a
        // FrameLayout draws later children on top.
        content.addView(rootView, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // menuSearch is an inherited item; it is hidden when the launching intent carries
        // "frmsrch" equal to "y", and returning true keeps the menu shown.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            if (frmsrch != null) {
                if (frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home behaves like back; the other ids each start one screen, share going through a
        // chooser with a plain-text subject and body from string resources. Every branch returns
        // false.
        if (id == android.R.id.home) {
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            String sAux = getString(R.string.Share_Mail_Text);
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            i.setType("text/plain");
            startActivity(Intent.createChooser(i, "Share This"));
        } else if (id == R.id.action_about) {
            Intent i = new Intent(this, About.class);
            startActivity(i);
        } else if (id == R.id.action_settings) {
            Intent i = new Intent(this, Settings.class);
            startActivity(i);
        } else if (id == R.id.action_send_feedback) {

            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent i = new Intent(this, PostFeedback.class);
            i.putExtras(bundle);
            startActivity(i);
        } else if (id == R.id.action_rate) {
            // Rating opens the store page through MainActivity.startLink only when
            // isNetworkAvailable reports a connection; otherwise a toast says connectivity is
            // missing.
            if (isNetworkAvailable()) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, i);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Lets an animated drawable redraw by setting it again as the action bar background, and runs
     * its frame callbacks on the activity handler; postAtTime reads the time on the uptime clock,
     * the clock Drawable scheduling uses.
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Rounds half up through a long: roundnum(4.375, 2) scales to 437.5, Math.round gives 438, and
     * dividing back gives 4.38. Math.round moves halves toward positive infinity, so -0.125 gives
     * -0.12.
     */
    public double roundnum(double val, int places) {
        double factor = Math.pow(10, places);
        // Shift the decimal the correct number of places
        // to the right.
        val = val * factor;
        // round to the nearest whole number.
        long tmp = Math.round(val);
        // Shift the decimal the correct number of places
        // back to the left.
        return (double) tmp / factor;
    }

}
